// Stand-in for the host IDE's create-script operation: one element's producer in the tree of a
// create script, with the operations of the children that it writes.
package com.intellij.database.dialects.base.generator

import com.intellij.database.dialects.base.generator.producers.CreateProducer

class Operation(val producer: CreateProducer<*>?, val parent: Operation?) {
  val children: MutableList<Operation> = mutableListOf()

  init {
    parent?.children?.add(this)
  }
}
