// Stand-in for the host IDE's create producer: writes the create statement of one element, as a
// header, a footer of clauses, its owner (for an owner-aware producer) and a comment, and
// registers it in a create script's operations.
package com.intellij.database.dialects.base.generator.producers

import com.intellij.database.dialects.base.generator.BaseCreateGenerator
import com.intellij.database.dialects.base.generator.Operation
import com.intellij.database.dialects.base.generator.ScriptingContext
import com.intellij.database.dialects.postgresbase.generator.producers.PgBaseOwnerAwareProducer
import com.intellij.database.dialects.postgresbase.generator.producers.produceOwner
import com.intellij.database.model.basic.BasicElement
import com.intellij.database.model.basic.BasicNamedElement
import com.intellij.database.script.generator.ScriptingOptionStatic

abstract class CreateProducer<T : BasicElement>(context: ScriptingContext, element: T) : ElementProducer<T>(context, element) {
  var operation: Operation? = null
    private set

  /** Adds this producer's operation under [root] and returns it. */
  open fun register(generator: BaseCreateGenerator, root: Operation): Operation =
    Operation(this, root).also { operation = it }

  /**
   * Whether the children's operations are written inside this element's statement (see
   * [produceChild]); otherwise each child is written as a statement of its own after it.
   */
  open fun shouldProduceChildren(): Boolean = false

  open fun ScriptingContext.NewCodingAdapter.produceHeader() {
    +"create" + getObjectType() + ifNotExists() + fqName()
  }

  /** "if not exists" where the helper supports it for the element's kind and the option is on. */
  fun ifNotExists(): String? =
    if (element.kind in context.helper.supportsCreateIfNotExists && context[ScriptingOptionStatic.IF_NOT_EXISTS]) "if not exists" else null

  /** The element list that follows the header; none by default. */
  protected open fun produceElements() {}

  open fun produceFooter() {}

  /** The element as written inside its parent's statement, e.g. a column in its table's column list. */
  open fun ScriptingContext.NewCodingAdapter.produceDefinition() {
    +quote(element.name)
  }

  /** [exists]: whether the element existed before the script; a created one did not. */
  open fun produceComment(exists: Boolean, comment: String?) = commentStatement(getObjectType(), comment)

  override fun produce() {
    statement {
      produceHeader()
      produceElements()
      produceFooter()
    }
    if (this is PgBaseOwnerAwareProducer) produceOwner()
    produceOwnComment()
    processOperationsNoDeps {
      if (shouldProduceChildren()) it.producer?.produceOwnComment() else it.producer?.produce()
    }
  }

  private fun produceOwnComment() {
    (element as? BasicNamedElement)?.comment?.let { produceComment(false, it) }
  }

  /** Runs [action] on the child operations in the order they were registered. */
  fun processOperationsNoDeps(action: (Operation) -> Unit) {
    operation?.children?.forEach(action)
  }

  /** Writes the child operation's element as its definition. */
  fun ScriptingContext.NewCodingAdapter.produceChild(operation: Operation) {
    val child = operation.producer ?: return
    with(child) { this@produceChild.produceDefinition() }
  }
}

/** A create producer of a table-like element: the header is followed by its element list. */
open class CreateLikeTable<T : BasicElement>(context: ScriptingContext, element: T) : CreateProducer<T>(context, element) {
  override fun produceElements() = context.elementList { produceElementList() }

  /** Writes the items of the element list, each with [sqlClause]; none by default. */
  open fun produceElementList() {}
}
