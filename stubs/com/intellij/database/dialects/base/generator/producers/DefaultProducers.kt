// Stand-in for the host IDE's producers of columns, constraints, indices and elements kept as
// source text, as the script generator helper picks them when a dialect does not: a column or
// constraint is written in its table's element list, or on its own as "alter table ... add ...".
package com.intellij.database.dialects.base.generator.producers

import com.intellij.database.dialects.base.generator.ScriptingContext
import com.intellij.database.model.ElementAlteration
import com.intellij.database.model.ObjectKind
import com.intellij.database.model.basic.BasicColumniation
import com.intellij.database.model.basic.BasicElement
import com.intellij.database.model.basic.BasicForeignKey
import com.intellij.database.model.basic.BasicIndex
import com.intellij.database.model.basic.BasicKey
import com.intellij.database.model.basic.BasicLikeCheck
import com.intellij.database.model.basic.BasicNamedElement
import com.intellij.database.model.basic.BasicSourceAware
import com.intellij.database.model.basic.BasicTypedElement

class CreateColumn(context: ScriptingContext, element: BasicElement) : CreateProducer<BasicElement>(context, element) {
  override fun ScriptingContext.NewCodingAdapter.produceHeader() {
    val table = element.parent!!
    +"alter" + context.helper.getObjectType(table) + fqName(table) + "add column"
    produceDefinition()
  }

  override fun ScriptingContext.NewCodingAdapter.produceDefinition() {
    val column = element as BasicTypedElement
    +quote(element.name) + column.storedType.specification + (if (column.isNotNull) "not null" else null) +
    column.defaultExpression?.let { "default $it" }
  }
}

/** An index on its table: "create [unique] index [if not exists] <name> on <table> (<columns>) [where (<condition>)]". */
class CreateIndex(context: ScriptingContext, element: BasicElement) : CreateProducer<BasicElement>(context, element) {
  override fun ScriptingContext.NewCodingAdapter.produceHeader() {
    val index = element as BasicIndex
    +"create" + (if (index.isUnique) "unique" else null) + "index" + ifNotExists() + quote(element.name) + "on" +
    fqName(element.parent!!) + (index as BasicColumniation).colNames.joinToString(", ", "(", ")") { quote(it) } +
    index.condition?.let { "where ($it)" }
  }
}

class CreateConstraint(context: ScriptingContext, element: BasicElement) : CreateProducer<BasicElement>(context, element) {
  override fun ScriptingContext.NewCodingAdapter.produceHeader() {
    val table = element.parent!!
    +"alter" + context.helper.getObjectType(table) + fqName(table) + "add"
    produceDefinition()
  }

  override fun ScriptingContext.NewCodingAdapter.produceDefinition() {
    if (!(element as BasicNamedElement).isNameSurrogate) +"constraint" + quote(element.name)
    when (val e = element) {
      is BasicKey -> +(if (e.isPrimary) "primary key" else "unique") + columns(e.colNames)
      is BasicForeignKey ->
        +"foreign key" + columns((e as BasicColumniation).colNames) + "references" +
        e.refTableRef?.let { quote(it) } + columns(e.refColNames)
      is BasicLikeCheck -> (+"check (" - e.predicate) - ")"
    }
  }

  private fun columns(names: List<String>): String? =
    if (names.isEmpty()) null else names.joinToString(", ", "(", ")") { quote(it) }

  companion object {
    val KINDS: Set<ObjectKind> = setOf(ObjectKind.KEY, ObjectKind.FOREIGN_KEY, ObjectKind.CHECK)
  }
}

/** An element written as the source text that it keeps, e.g. a rule. */
class CreateFromSource(context: ScriptingContext, element: BasicElement) : CreateProducer<BasicElement>(context, element) {
  override fun ScriptingContext.NewCodingAdapter.produceHeader() {
    +(element as BasicSourceAware).sourceText!!.text.trim().removeSuffix(";")
  }
}

/** Alters a column of a table in place: its name, type, not-null flag and default. */
class AlterColumn(context: ScriptingContext, alteration: ElementAlteration<*>) : AlterProducerBase<BasicElement>(context, alteration) {
  override fun produceRename() = alterTable { +"rename column" + quote(source.name) + "to" + quote(element.name) }

  override fun produceChange(property: String): Boolean {
    val column = element as BasicTypedElement
    val action = when (property) {
      "StoredType" -> "type " + column.storedType.specification
      "NotNull" -> if (column.isNotNull) "set not null" else "drop not null"
      "DefaultExpression" -> column.defaultExpression?.let { "set default $it" } ?: "drop default"
      else -> return false
    }
    alterTable { +"alter column" + quote(element.name) + action }
    return true
  }

  private fun alterTable(block: ScriptingContext.NewCodingAdapter.() -> Unit) = statement {
    val table = element.parent!!
    +"alter" + context.helper.getObjectType(table) + fqName(table)
    block()
  }
}
