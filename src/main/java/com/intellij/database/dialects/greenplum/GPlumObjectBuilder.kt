/*
 * Builds Greenplum model objects for external tables, partitions and local tables from one of
 * three sources: a model object of the same kind, the element held by a stubbed element's stub, or
 * the parsed CREATE statement tree. Each build step first runs the base builder's table or element
 * work. It then picks a ready source object or fills a fresh data object by walking child clauses
 * and matching their first token's element type. Finally it copies that object's fields onto the
 * target. Partitions also get a 1-based id and are linked into their local table's partition tree.
 */
package com.intellij.database.dialects.greenplum

import com.intellij.database.dialects.greenplum.model.GPlumExternalTable
import com.intellij.database.dialects.greenplum.model.GPlumLocalTable
import com.intellij.database.dialects.greenplum.model.GPlumPartition
import com.intellij.database.dialects.greenplum.model.properties.GPlumExternalTableFormat
import com.intellij.database.dialects.greenplum.model.properties.GPlumPartitionKind
import com.intellij.database.dialects.greenplum.model.properties.GPlumPartitionTree
import com.intellij.database.dialects.postgresgreenplumbase.PgGPlumBaseObjectBuilder
import com.intellij.database.model.DasObject
import com.intellij.database.model.PsiObject
import com.intellij.database.model.SqlObjectBuilder
import com.intellij.database.model.basic.BasicModElement
import com.intellij.database.model.basic.BasicObjectNode
import com.intellij.openapi.util.text.StringUtil
import com.intellij.psi.PsiElement
import com.intellij.psi.tree.IElementType
import com.intellij.psi.util.CachedValueProvider
import com.intellij.psi.util.CachedValuesManager
import com.intellij.psi.util.PsiTreeUtil
import com.intellij.psi.util.elementType
import com.intellij.sql.dialects.greenplum.GPlumElementTypes
import com.intellij.sql.dialects.greenplum.GPlumTypes
import com.intellij.sql.dialects.greenplum.psi.GPlumCreateTableStatement
import com.intellij.sql.psi.SqlClause
import com.intellij.sql.psi.SqlColumnDefinition
import com.intellij.sql.psi.SqlCompositeElementTypes
import com.intellij.sql.psi.SqlDefinition
import com.intellij.sql.psi.SqlExpression
import com.intellij.sql.psi.SqlReferenceExpression
import com.intellij.sql.psi.SqlStringLiteralExpression
import com.intellij.sql.psi.impl.SqlImplUtil
import com.intellij.sql.psi.stubs.SqlStubbedElement
import com.intellij.sql.psi.stubs.elementStubs.SqlDefinitionStub
import com.intellij.util.containers.JBIterable

class GPlumObjectBuilder : PgGPlumBaseObjectBuilder() {
  override fun getLazyCodeBlock(): IElementType = GPlumElementTypes.Misc.GPLUM_LAZY_CODE_BLOCK

  /**
   * Dispatches on the model type; any other object goes to the base builder unchanged.
   */
  override fun build(obj: BasicModElement, source: DasObject, context: SqlObjectBuilder.Context) {
    when (obj) {
      is GPlumExternalTable -> buildExternalTable(obj, source, context)
      is GPlumPartition -> buildPartition(obj, source, context)
      is GPlumLocalTable -> buildLocalTable(obj, source, context)
      else -> super.build(obj, source, context)
    }
  }

  private fun buildPartition(obj: GPlumPartition, source: DasObject, context: SqlObjectBuilder.Context) {
    super.buildBasicElement(obj, source, context)

    // A model partition is used as is, and a stubbed element yields its stub's element if that
    // element is a partition; otherwise a new data object is filled from the PSI definition below.
    val src = when {
      source is GPlumPartition -> source
      source is SqlStubbedElement -> (source.greenStub as? SqlDefinitionStub)?.element as? GPlumPartition
      else -> null
    } ?: ((obj as BasicObjectNode).metaObject.newDataObject() as GPlumPartition).also { partition ->
      val def = source as? SqlDefinition
      // A clause whose first token is VALUES gives the list values; a nested clause is scanned for
      // START, END and EVERY parts of a range partition.
      forEachChild(def) {
        val child = it.firstChild
        when {
          it is SqlClause -> {
            when {
              // Joins the direct expression children's text with ", ", so VALUES ('a', 'b') is
              // stored as "'a', 'b'".
              child.node.elementType == GPlumTypes.GPLUM_VALUES -> partition.values = joinExpressions(it)
              child is SqlClause -> forEachChild(it) { e ->
                val firstChild = e.firstChild
                val elementType = firstChild?.node?.elementType
                when {
                  elementType == GPlumTypes.GPLUM_START -> {
                    partition.startValue = joinExpressions(e)
                    // Start is inclusive unless EXCLUSIVE appears, while end is exclusive unless
                    // INCLUSIVE appears, so START (1) END (10) gives an inclusive start and an
                    // exclusive end.
                    partition.isStartInclusive = SqlImplUtil.getChildOfType(e, GPlumTypes.GPLUM_EXCLUSIVE) == null
                  }
                  elementType == GPlumTypes.GPLUM_END -> {
                    partition.endValue = joinExpressions(e)
                    partition.isEndInclusive = SqlImplUtil.getChildOfType(e, GPlumTypes.GPLUM_INCLUSIVE) != null
                  }
                  elementType == GPlumTypes.GPLUM_EVERY -> partition.everyValue = joinExpressions(e)
                }
              }
            }
          }
        }
      }
      partition.isDefaultPartition = SqlImplUtil.getChildOfType(def, GPlumTypes.GPLUM_DEFAULT) != null
      // The clause enclosing the definition holds the RANGE keyword and the partition key column
      // references.
      val clause = def?.parent as? SqlClause
      partition.partitionKind = clause.findPartitionKind()
      partition.columns = clause.findColumns()
      // PSI sources get a dotted name that includes their enclosing partitions; other sources keep
      // their plain name.
      partition.name = when (source) {
        is PsiObject -> source.getPartitionName()
        else -> source.name
      }
    }
    // The name is copied only outside stub building; every other field is copied in both cases.
    if(!context.isStubBuilder) {
      obj.name = src.name
    }

    // copy fields
    obj.partitionKind = src.partitionKind
    obj.columns = src.columns
    obj.values = src.values
    obj.startValue = src.startValue
    obj.endValue = src.endValue
    obj.everyValue = src.everyValue
    obj.isStartInclusive = src.isStartInclusive
    obj.isEndInclusive = src.isEndInclusive
    obj.isDefaultPartition = src.isDefaultPartition

    // Uses the table's partition tree, creating it if needed, then computes the id after the
    // fields are set and links it under node 0 only when the partition was found in the table's
    // list.
    obj.localTable
      .getOrCreateTree()
      .also { obj.objectId = obj.calcPartitionId() }
      .let {
        if (obj.objectId != Long.MIN_VALUE) {
          it.addEdge(0L, obj.objectId)
        }
      }
  }

  /**
   * Cached per element and recomputed when the element changes. It walks outward through the
   * non-object ancestors and takes the first PsiObject among the children of each ancestor's
   * parent. If that object is this one, the plain name is used; otherwise that object's own name
   * is prefixed recursively, so a subpartition sp1 found under p1 yields "p1.sp1".
   */
  private fun PsiObject.getPartitionName(): String = CachedValuesManager.getCachedValue(this) {
    JBIterable.generate(parent) { it.parent }
      .takeWhile { it !is PsiObject }
      .flatten { SqlImplUtil.childrenIt(it.parent) }
      .filter(PsiObject::class.java)
      .first()
      .let { if (it == this) null else it }
      ?.let { "${it.getPartitionName()}.${this.name}" }
      .let { it ?: this.name }
      .let { CachedValueProvider.Result.create(it, this) }
  }

  /**
   * Any RANGE token in the clause gives RANGE; every other case is treated as LIST.
   */
  private fun SqlClause?.findPartitionKind(): GPlumPartitionKind =
    SqlImplUtil.getChildOfType(this, GPlumTypes.GPLUM_RANGE)?.let { GPlumPartitionKind.RANGE } ?: GPlumPartitionKind.LIST

  /**
   * Stores a newly created tree on the table; with a null table the new tree is returned without
   * being stored.
   */
  private fun GPlumLocalTable?.getOrCreateTree(): GPlumPartitionTree =
    this?.partitionsTree ?: GPlumPartitionTree().also { this?.partitionsTree = it }

  /**
   * Resolves each key reference to its column definition and keeps that column's position;
   * unresolved references are dropped, and a null clause yields an empty list.
   */
  private fun SqlClause?.findColumns(): List<Int> =
    PsiTreeUtil.getChildrenOfType(this, SqlReferenceExpression::class.java)
      ?.mapNotNull {
        (it.resolve() as? SqlColumnDefinition)?.position
      } ?: emptyList()

  /* 1-based index among the table's partitions, or Long.MIN_VALUE when the partition is not found */
  private fun GPlumPartition.calcPartitionId(): Long =
    localTable?.partitions?.indexOf(this).takeIf { it != -1 }?.plus(1L) ?: Long.MIN_VALUE

  private fun joinExpressions(e: PsiElement): String =
    PsiTreeUtil.getChildrenOfTypeAsList(e, SqlExpression::class.java).joinToString { it.text }

  /**
   * Distribution keys come from a model or stubbed source if available; otherwise they are parsed
   * from the CREATE statement's DISTRIBUTED clause.
   */
  private fun buildLocalTable(obj: GPlumLocalTable, source: DasObject, context: SqlObjectBuilder.Context) {
    super.buildTable(obj, source, context)
    val stubbed = when {
      source is GPlumLocalTable -> source
      source is SqlStubbedElement -> (source.greenStub as? SqlDefinitionStub)?.element as? GPlumLocalTable
      else -> null
    }
    obj.distributionKeys = if (stubbed != null) stubbed.distributionKeys else {
      var distributionKeys = emptyList<Int>()
      (source as? GPlumCreateTableStatement)
        ?.let { statement ->
          forEachChild(statement) {
            // If more than one DISTRIBUTED clause matches, the last one wins; with none, the keys
            // stay empty.
            if (it is SqlClause && it.firstChild?.elementType == GPlumTypes.GPLUM_DISTRIBUTED) {
              distributionKeys = it.findDistributedKeys()
            }
          }
        }
      distributionKeys
    }
  }

  private fun buildExternalTable(obj: GPlumExternalTable, source: DasObject, context: SqlObjectBuilder.Context) {
    super.buildTable(obj, source, context)
    // Uses the same source choice as partitions: a ready model or stub element, or else a fresh
    // object filled from the CREATE statement's children.
    val src = when {
      source is GPlumExternalTable -> source
      source is SqlStubbedElement -> (source.greenStub as? SqlDefinitionStub)?.element as? GPlumExternalTable
      else -> null
    } ?: ((obj as BasicObjectNode).metaObject.newDataObject() as GPlumExternalTable).also { table ->
      (source as? GPlumCreateTableStatement)
        ?.let { statement ->
          forEachChild(statement) {
            if (it.elementType == GPlumTypes.GPLUM_WRITABLE) {
              table.isWritable = true
            }
            if (it.elementType == GPlumTypes.GPLUM_EXTERNAL_TABLE_ERROR_HANDLING) {
              // The reject limit is set only when a number is found in the error-handling element.
              it.findNumber()?.let { n -> table.rejectLimit = n.toInt() }
            }
            if (it is SqlClause) {
              it.firstChild?.let { first ->
                val elementType = first.elementType
                when (elementType) {
                  GPlumTypes.GPLUM_LOCATION -> {
                    // All string literals of the LOCATION clause become locations, and an ON part
                    // sets where it runs.
                    table.locations = it.findStrings()
                    table.execLocation = it.findExecLocation()
                  }
                  GPlumTypes.GPLUM_EXECUTE -> {
                    table.command = first.findString()
                    table.execLocation = it.findExecLocation()
                  }
                  GPlumTypes.GPLUM_FORMAT -> {
                    // The format name is lowercased and matched to a known format, so 'CSV'
                    // becomes csv; unknown names fall back to TEXT, and options are read only when
                    // a name string exists.
                    first.findString()?.let { s -> StringUtil.toLowerCase(s) }?.let { format ->
                      table.format = GPlumExternalTableFormat.values().firstOrNull { f -> f.getName() == format } ?: GPlumExternalTableFormat.TEXT
                      table.formatOptions = it.findFormatOptions()
                    }
                  }
                  GPlumTypes.GPLUM_ENCODING -> {
                    table.encoding = first.findString()
                    // Uses the number form of the encoding when no string form is present.
                    if (table.encoding == null) {
                      table.encoding = it.findNumber()?.toString()
                    }
                  }
                  // RANDOMLY sets the random flag and leaves the keys untouched; otherwise the
                  // listed columns become the keys.
                  GPlumTypes.GPLUM_DISTRIBUTED -> if (SqlImplUtil.getChildOfType(it, GPlumTypes.GPLUM_RANDOMLY) != null) {
                    table.isDistributedRandomly = true
                  }
                  else {
                    table.distributionKeys = it.findDistributedKeys()
                  }
                  else -> Unit
                }
              }
            }
          }
        }
    }


    obj.isWritable = src.isWritable
    obj.locations = src.locations
    obj.command = src.command
    obj.execLocation = src.execLocation
    obj.format = src.format
    obj.formatOptions = src.formatOptions
    obj.encoding = src.encoding
    obj.rejectLimit = src.rejectLimit
    obj.distributionKeys = src.distributionKeys
    obj.isDistributedRandomly = src.isDistributedRandomly
  }

  /**
   * Maps each referenced column to its 1-based position among the table's column definitions, so
   * DISTRIBUTED BY (b) over columns (a, b) gives [2]; unresolved references are dropped.
   */
  private fun SqlClause.findDistributedKeys(): List<Int> =
    PsiTreeUtil.getChildrenOfTypeAsList(this, SqlReferenceExpression::class.java)
      .mapNotNull { ref ->
        val definition = ref.resolve() as? SqlColumnDefinition ?: return@mapNotNull null
        definition.calcPosition()
      }

  /**
   * Position is counted among the column definitions sharing this column's SQL parent; a column
   * not found there gives null.
   */
  private fun SqlColumnDefinition.calcPosition(): Int? =
    PsiTreeUtil.getChildrenOfType(SqlImplUtil.sqlParent(this), SqlColumnDefinition::class.java)
      ?.indexOfFirst { it == this }
      ?.takeIf { it != -1 }
      ?.plus(1)

  /**
   * Joins the text of each generic settings child with a space; no options give an empty string.
   */
  private fun PsiElement.findFormatOptions(): String {
    val formatOptions = mutableListOf<String>()

    forEachChild(this) {
      if (it.elementType == SqlCompositeElementTypes.SQL_GENERIC_SETTINGS_CLAUSE) {
        formatOptions += it.text
      }
    }

    return formatOptions.joinToString(" ")
  }

  /**
   * The first child starting with ON decides the result, and the return ends the search. ON ALL
   * gives "ALL_SEGMENTS", a host string gives "HOST:name", HOST without a string gives "PER_HOST",
   * SEGMENT 3 gives "SEGMENT_ID:3", and a bare number 5 gives "TOTAL_SEGS:5".
   */
  private fun PsiElement.findExecLocation(): String? {
    forEachChild(this) {
      if (it.firstChild?.elementType == GPlumTypes.GPLUM_ON) {
        return when {
          SqlImplUtil.getChildOfType(it, GPlumTypes.GPLUM_ALL) != null -> "ALL_SEGMENTS"
          SqlImplUtil.getChildOfType(it, GPlumTypes.GPLUM_MASTER) != null -> "MASTER_ONLY"
          SqlImplUtil.getChildOfType(it, GPlumTypes.GPLUM_HOST) != null -> {
            it.firstChild.findString()?.let { host ->
              "HOST:$host"
            } ?: "PER_HOST"
          }
          SqlImplUtil.getChildOfType(it, GPlumTypes.GPLUM_SEGMENT) != null -> it.findNumber()?.let { segment ->
            "SEGMENT_ID:$segment"
          }
          else -> it.findNumber()?.let { totalSegments ->
            "TOTAL_SEGS:$totalSegments"
          }
        }
      }
    }

    // Reached only when no child starts with ON.
    return null
  }

  /**
   * Takes the value of each direct string literal child, dropping literals without a value.
   */
  private fun SqlClause.findStrings(): List<String> =
    PsiTreeUtil.getChildrenOfTypeAsList(this, SqlStringLiteralExpression::class.java).mapNotNull { it.value }
}
