// Stand-in for the host IDE's drop producer: writes the drop statement of one element, with
// "if exists" and "cascade" from the scripting options; a column or constraint is dropped from its
// table.
package com.intellij.database.dialects.base.generator.producers

import com.intellij.database.dialects.base.generator.ScriptingContext
import com.intellij.database.model.ObjectKind
import com.intellij.database.model.basic.BasicElement
import com.intellij.database.script.generator.ScriptingOptionStatic

open class DropProducer<T : BasicElement>(context: ScriptingContext, element: T) : ElementProducer<T>(context, element) {
  override fun produce() = statement { produceDrop() }

  open fun ScriptingContext.NewCodingAdapter.produceDrop() {
    val parent = element.parent
    when (element.kind) {
      ObjectKind.COLUMN, ObjectKind.KEY, ObjectKind.FOREIGN_KEY, ObjectKind.CHECK ->
        +"alter" + context.helper.getObjectType(parent!!) + fqName(parent) + "drop" + getObjectType() + ifExists() + quote(element.name) + cascade()
      else -> +"drop" + getObjectType() + ifExists() + fqName() + cascade()
    }
  }

  fun ifExists(): String? = if (context[ScriptingOptionStatic.IF_EXISTS]) "if exists" else null

  fun cascade(): String? = if (context[ScriptingOptionStatic.CASCADE]) "cascade" else null
}
