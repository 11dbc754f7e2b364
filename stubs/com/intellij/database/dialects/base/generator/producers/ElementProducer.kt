// Stand-in for the host IDE's element producer: what the create, alter and drop producers of an
// element share (its context, object type, names, and writing statements and clauses).
package com.intellij.database.dialects.base.generator.producers

import com.intellij.database.dialects.base.generator.ScriptingContext
import com.intellij.database.model.ObjectKind
import com.intellij.database.model.basic.BasicElement
import com.intellij.database.model.basic.BasicNamedElement
import com.intellij.database.model.properties.BasicReference

abstract class ElementProducer<T : BasicElement>(val context: ScriptingContext, val element: T) {
  /** Writes the element's statements into the context. */
  abstract fun produce()

  /** The object type as written after "create", "alter", "drop" or "comment on", e.g. "table". */
  open fun getObjectType(): String = context.helper.getObjectType(element)

  fun fqName(): String = context.fqName(element)

  fun fqName(element: BasicElement): String = context.fqName(element)

  fun quote(name: String): String = context.quote(name)

  /** The referenced element's names, each quoted where needed, joined by '.', e.g. public.f. */
  fun quote(ref: BasicReference): String = ref.names.joinToString(".") { quote(it) }

  fun statement(block: ScriptingContext.NewCodingAdapter.() -> Unit) = context.statement(block)

  fun sqlClause(block: ScriptingContext.NewCodingAdapter.() -> Unit) = context.sqlClause(block)
}

/** The element kind in words, e.g. "foreign key" becomes "constraint". */
fun objectTypeOf(element: BasicElement): String =
  when (element.kind) {
    ObjectKind.KEY, ObjectKind.FOREIGN_KEY, ObjectKind.CHECK -> "constraint"
    ObjectKind.OBJECT_TYPE -> "type"
    else -> element.kind.name.lowercase().replace('_', ' ')
  }

val BasicElement.name: String get() = (this as? BasicNamedElement)?.name ?: ""

/** Writes "comment on <object type> <qualified name> is <comment>", "is null" for no comment. */
fun ElementProducer<*>.commentStatement(objectType: String, comment: String?) =
  statement { +"comment on" + objectType + fqName() + "is" + (comment?.sqlString ?: "null") }
