// Stand-in for the host IDE's alter producer: writes the statements that turn an alteration's
// source element into its target: a rename, the changed properties (an owner as the element's
// create producer writes it), the children's alterations (which name the element by its new name)
// and the comment; an element whose change can't be written in place is dropped and created again.
package com.intellij.database.dialects.base.generator.producers

import com.intellij.database.dialects.base.generator.ScriptingContext
import com.intellij.database.dialects.postgresbase.generator.producers.PgBaseOwnerAwareProducer
import com.intellij.database.dialects.postgresbase.generator.producers.produceOwner
import com.intellij.database.dialects.postgresbase.model.PgBaseObjectWithOwner
import com.intellij.database.model.ElementAlteration
import com.intellij.database.model.basic.BasicElement
import com.intellij.database.model.basic.BasicModElement
import com.intellij.database.model.basic.BasicNamedElement

open class AlterProducerBase<T : BasicElement>(context: ScriptingContext, val alteration: ElementAlteration<out T>) :
  ElementProducer<T>(context, alteration.targetElement) {

  val source: T get() = alteration.sourceElement

  override fun produce() {
    val mark = context.mark()
    if (source.name != element.name) produceRename()
    if (!changedProperties().all { it == PgBaseObjectWithOwner.OWNER_REF.name && produceOwnerChange() || produceChange(it) }) {
      context.rollback(mark)
      return recreate()
    }
    // the children's statements that follow name the element as the rename left it
    if (source.name != element.name) context.renamed(source, element.name)
    alterChildren()
    val comment = (element as? BasicNamedElement)?.comment
    if (comment != (source as? BasicNamedElement)?.comment) produceComment(comment)
  }

  open fun produceRename() = statement { +"alter" + getObjectType() + fqName(source) + "rename to" + quote(element.name) }

  /** Writes the owner statement that the element's create producer writes; false when it writes none. */
  private fun produceOwnerChange(): Boolean {
    val producer = context.helper.createProducerImpl(context, element)
    if (producer is PgBaseOwnerAwareProducer) producer.produceOwner()
    return producer is PgBaseOwnerAwareProducer
  }

  /** Writes what changes [property] in place; false when it can't be changed so. */
  open fun produceChange(property: String): Boolean = false

  open fun produceComment(comment: String?) = commentStatement(getObjectType(), comment)

  fun recreate() {
    context.drop(source)
    context.create(element)
  }

  /** The names of the properties whose values differ, less names, comments, ids and positions. */
  fun changedProperties(): Set<String> {
    val before = exported(source)
    val after = exported(element)
    return (before.keys + after.keys).filterTo(LinkedHashSet()) { it !in IGNORED && before[it] != after[it] }
  }

  /** Drops the children that only the source has, alters the matching ones, creates the new ones. */
  private fun alterChildren() {
    val before = children(source)
    val after = children(element)
    before.filterKeys { it !in after }.values.forEach { context.drop(it) }
    after.forEach { (key, child) ->
      val old = before[key]
      if (old != null) context.alter(ElementAlteration(old, child)) else context.create(child)
    }
  }

  private fun children(element: BasicElement): Map<Pair<Any, String>, BasicModElement> =
    (element as? BasicModElement)?.children?.associateBy { it.kind to it.name } ?: emptyMap()

  private fun exported(element: BasicElement): Map<String, String> =
    buildMap { element.exportProperties { name, value -> put(name, value) } }

  companion object {
    private val IGNORED = setOf("Name", "NameQuoted", "NameScripted", "NameSurrogate", "Comment", "ObjectId", "StateNumber", "Position", "Outdated")
  }
}

/** The alteration as one of [element]'s type, [element] being its source. */
@Suppress("UNCHECKED_CAST")
fun <T : BasicElement> ElementAlteration<*>.cast(element: T): ElementAlteration<T> {
  require(sourceElement === element) { "not the alteration's source element" }
  return this as ElementAlteration<T>
}
