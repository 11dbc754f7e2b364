/*
 * Greenplum's single scripting helper, built on the shared Postgres/Greenplum base. It decides
 * which producer class writes the create, alter or drop statement for each model element, which
 * keyword names a table, which kinds accept an if-not-exists guard, and which options a truncate
 * script offers. Each factory method matches the element's runtime type against Greenplum model
 * classes in a fixed order. Anything it does not recognise goes to the base helper, so a new
 * element type is supported by adding a branch above the more general ones.
 */
package com.intellij.database.dialects.greenplum.generator

import com.intellij.database.Dbms
import com.intellij.database.dialects.base.generator.ScriptingContext
import com.intellij.database.dialects.base.generator.producers.AlterProducerBase
import com.intellij.database.dialects.base.generator.producers.CreateProducer
import com.intellij.database.dialects.base.generator.producers.DropProducer
import com.intellij.database.dialects.base.generator.producers.cast
import com.intellij.database.dialects.greenplum.generator.producers.GPlumAlterCheck
import com.intellij.database.dialects.greenplum.generator.producers.GPlumAlterDefType
import com.intellij.database.dialects.greenplum.generator.producers.GPlumAlterExternalTable
import com.intellij.database.dialects.greenplum.generator.producers.GPlumAlterExternalTableColumn
import com.intellij.database.dialects.greenplum.generator.producers.GPlumAlterForeignKey
import com.intellij.database.dialects.greenplum.generator.producers.GPlumAlterKey
import com.intellij.database.dialects.greenplum.generator.producers.GPlumAlterLocalTable
import com.intellij.database.dialects.greenplum.generator.producers.GPlumAlterPartition
import com.intellij.database.dialects.greenplum.generator.producers.GPlumAlterRule
import com.intellij.database.dialects.greenplum.generator.producers.GPlumAlterSequence
import com.intellij.database.dialects.greenplum.generator.producers.GPlumAlterTable
import com.intellij.database.dialects.greenplum.generator.producers.GPlumCreateExternalTable
import com.intellij.database.dialects.greenplum.generator.producers.GPlumCreateExternalTableColumn
import com.intellij.database.dialects.greenplum.generator.producers.GPlumCreateLocalTable
import com.intellij.database.dialects.greenplum.generator.producers.GPlumCreatePartition
import com.intellij.database.dialects.greenplum.generator.producers.GPlumCreateSequence
import com.intellij.database.dialects.greenplum.generator.producers.GPlumCreateTable
import com.intellij.database.dialects.greenplum.generator.producers.GPlumDropExternalTable
import com.intellij.database.dialects.greenplum.generator.producers.GPlumDropExternalTableColumn
import com.intellij.database.dialects.greenplum.generator.producers.GPlumDropPartition
import com.intellij.database.dialects.greenplum.generator.producers.GPlumDropTable
import com.intellij.database.dialects.greenplum.model.GPlumCast
import com.intellij.database.dialects.greenplum.model.GPlumCheck
import com.intellij.database.dialects.greenplum.model.GPlumDefType
import com.intellij.database.dialects.greenplum.model.GPlumExternalTable
import com.intellij.database.dialects.greenplum.model.GPlumExternalTableColumn
import com.intellij.database.dialects.greenplum.model.GPlumForeignKey
import com.intellij.database.dialects.greenplum.model.GPlumKey
import com.intellij.database.dialects.greenplum.model.GPlumLocalTable
import com.intellij.database.dialects.greenplum.model.GPlumPartition
import com.intellij.database.dialects.greenplum.model.GPlumRule
import com.intellij.database.dialects.greenplum.model.GPlumSequence
import com.intellij.database.dialects.greenplum.model.GPlumTable
import com.intellij.database.dialects.postgresgreenplumbase.generator.PgGPlumBaseScriptGeneratorHelper
import com.intellij.database.dialects.postgresgreenplumbase.generator.producers.PgGPlumBaseAlterCast
import com.intellij.database.dialects.postgresgreenplumbase.generator.producers.PgGPlumBaseCreateCast
import com.intellij.database.dialects.postgresgreenplumbase.generator.producers.PgGPlumBaseDropCast
import com.intellij.database.model.ElementAlteration
import com.intellij.database.model.ObjectKind
import com.intellij.database.model.basic.BasicElement
import com.intellij.database.model.basic.BasicLikeTable
import com.intellij.database.script.generator.ScriptCategory
import com.intellij.database.script.generator.ScriptingOption
import com.intellij.database.script.generator.ScriptingOptionStatic
import com.intellij.database.script.generator.ScriptingTask

object GPlumScriptGeneratorHelper : PgGPlumBaseScriptGeneratorHelper(Dbms.GREENPLUM) {
  /**
   * Maps a table's kind to the keyword used in generated statements: FOREIGN_TABLE gives "external
   * table", VIRTUAL_TABLE gives "foreign table", and any other kind, or a null table, gives plain
   * "table". getObjectType uses this for every GPlumTable, so changing a term here changes every
   * statement that names such a table.
   */
  fun getTableTerm(table: BasicLikeTable?) =
    when (table?.kind) {
      ObjectKind.FOREIGN_TABLE -> "external table"
      ObjectKind.VIRTUAL_TABLE -> "foreign table"
      else                     -> "table"
    }

  /**
   * A table is named by the dialect's term, e.g. a column of a foreign table is added by "alter
   * foreign table".
   */
  override fun getObjectType(element: BasicElement): String =
    if (element is GPlumTable) getTableTerm(element) else super.getObjectType(element)

  /**
   * Only ObjectKind.INDEX is listed, so indexes are the one kind for which this helper reports
   * create-if-not-exists support.
   */
  override val supportsCreateIfNotExists: Set<ObjectKind> = setOf(ObjectKind.INDEX)

  /**
   * Picks the create producer by the element's runtime type. Branches are tried top-down and the
   * first match wins, so local and external tables reach their own producers before the general
   * GPlumTable branch. Casts reuse the shared Postgres/Greenplum cast producer, and unmatched
   * elements go to the base helper.
   */
  override fun createProducerImpl(context: ScriptingContext, element: BasicElement): CreateProducer<*> {
    return when (element) {
      is GPlumLocalTable         -> GPlumCreateLocalTable(context, element)
      is GPlumExternalTable      -> GPlumCreateExternalTable(context, element)
      is GPlumTable              -> GPlumCreateTable(context, element)
      is GPlumExternalTableColumn -> GPlumCreateExternalTableColumn(context, element)
      is GPlumPartition          -> GPlumCreatePartition(context, element)
      is GPlumSequence           -> GPlumCreateSequence(context, element)
      is GPlumCast                -> PgGPlumBaseCreateCast(context, element)
      else                          -> super.createProducerImpl(context, element)
    }
  }

  override fun createAlterProducerImpl(context: ScriptingContext, elements: ElementAlteration<*>): AlterProducerBase<*> {
    // Dispatch is keyed on the source side of the alteration. cast(element) re-types the
    // alteration to the matched class, so each producer receives an alteration of its own element
    // type.
    val element = elements.sourceElement
    // As in createProducerImpl, order matters: external and local tables are tested before
    // GPlumTable, so the general table producer only sees tables that match neither.
    return when (element) {
      is GPlumExternalTable       -> GPlumAlterExternalTable(context, elements.cast(element))
      is GPlumExternalTableColumn -> GPlumAlterExternalTableColumn(context, elements.cast(element))
      is GPlumLocalTable          -> GPlumAlterLocalTable(context, elements.cast(element))
      is GPlumTable               -> GPlumAlterTable(context, elements.cast(element))
      is GPlumPartition           -> GPlumAlterPartition(context, elements.cast(element))
      is GPlumSequence            -> GPlumAlterSequence(context, elements.cast(element))
      is GPlumRule                -> GPlumAlterRule(context, elements.cast(element))
      is GPlumDefType             -> GPlumAlterDefType(context, elements.cast(element))
      is GPlumKey                 -> GPlumAlterKey(context, elements.cast(element))
      is GPlumForeignKey          -> GPlumAlterForeignKey(context, elements.cast(element))
      is GPlumCheck               -> GPlumAlterCheck(context, elements.cast(element))
      is GPlumCast                 -> PgGPlumBaseAlterCast(context, elements.cast(element))
      else                           -> super.createAlterProducerImpl(context, elements)
    }
  }

  /**
   * Among tables, only external ones have a dedicated drop producer; any other GPlumTable is
   * dropped through GPlumDropTable, and unmatched elements fall back to the base helper.
   */
  override fun createDropProducerImpl(context: ScriptingContext, element: BasicElement): DropProducer<*> {
    return when (element) {
      is GPlumExternalTable       -> GPlumDropExternalTable(context, element)
      is GPlumTable               -> GPlumDropTable(context, element)
      is GPlumExternalTableColumn -> GPlumDropExternalTableColumn(context, element)
      is GPlumPartition           -> GPlumDropPartition(context, element)
      is GPlumCast                 -> PgGPlumBaseDropCast(context, element)
      else                           -> super.createDropProducerImpl(context, element)
    }
  }

  override fun availableOptions(task: ScriptingTask): Set<ScriptingOption<*>>? {
    // For truncate scripts the offered options are exactly USE_DELETE and CASCADE, returned in
    // place of whatever the base helper would offer. Every other category keeps the inherited
    // result, which may be null.
    return when (task.category) {
      ScriptCategory.TRUNCATE -> setOf(
        ScriptingOptionStatic.USE_DELETE,
        ScriptingOptionStatic.CASCADE,
      )
      else -> super.availableOptions(task)
    }
  }
}
