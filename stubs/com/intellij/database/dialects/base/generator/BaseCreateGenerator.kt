// Stand-in for the host IDE's create-script generator: prepares the producer of each element
// under a parent operation, then writes the root's operations in order.
package com.intellij.database.dialects.base.generator

import com.intellij.database.model.basic.BasicElement

class BaseCreateGenerator(val context: ScriptingContext) {
  val root: Operation = Operation(null, null)
  private val prepared = HashMap<BasicElement, Operation>()

  /** Registers the element's create producer under [parent]; an element is prepared once. */
  fun prepareElement(element: BasicElement, parent: Operation): Operation =
    prepared[element] ?: context.helper.createProducerImpl(context, element).register(this, parent).also { prepared[element] = it }

  fun produce() = root.children.forEach { it.producer?.produce() }
}
