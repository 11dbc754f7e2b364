// Stand-in for the host IDE's script generator helper: picks the producer that writes the create,
// alter or drop SQL of a model element, and lists the options of a scripting task. A dialect
// overrides the *Impl methods; these defaults cover columns, keys, foreign keys, checks, indices
// and elements that keep their source text.
package com.intellij.database.dialects.base.generator

import com.intellij.database.Dbms
import com.intellij.database.dialects.base.generator.producers.AlterColumn
import com.intellij.database.dialects.base.generator.producers.AlterProducerBase
import com.intellij.database.dialects.base.generator.producers.CreateColumn
import com.intellij.database.dialects.base.generator.producers.CreateConstraint
import com.intellij.database.dialects.base.generator.producers.CreateFromSource
import com.intellij.database.dialects.base.generator.producers.CreateIndex
import com.intellij.database.dialects.base.generator.producers.CreateProducer
import com.intellij.database.dialects.base.generator.producers.DropProducer
import com.intellij.database.dialects.base.generator.producers.objectTypeOf
import com.intellij.database.model.ElementAlteration
import com.intellij.database.model.ObjectKind
import com.intellij.database.model.basic.BasicElement
import com.intellij.database.model.basic.BasicSourceAware
import com.intellij.database.script.generator.ScriptingOption
import com.intellij.database.script.generator.ScriptingTask

abstract class ScriptGeneratorHelper(val dbms: Dbms) {
  /** The element kinds whose create statements may be written "create ... if not exists". */
  open val supportsCreateIfNotExists: Set<ObjectKind> = emptySet()

  open fun createProducerImpl(context: ScriptingContext, element: BasicElement): CreateProducer<*> =
    when {
      element.kind == ObjectKind.COLUMN -> CreateColumn(context, element)
      element.kind in CreateConstraint.KINDS -> CreateConstraint(context, element)
      element.kind == ObjectKind.INDEX -> CreateIndex(context, element)
      element is BasicSourceAware && element.sourceText != null -> CreateFromSource(context, element)
      else -> throw IllegalArgumentException("no create producer for ${element.kind}")
    }

  open fun createAlterProducerImpl(context: ScriptingContext, elements: ElementAlteration<*>): AlterProducerBase<*> =
    if (elements.sourceElement.kind == ObjectKind.COLUMN) AlterColumn(context, elements)
    else AlterProducerBase(context, elements)

  open fun createDropProducerImpl(context: ScriptingContext, element: BasicElement): DropProducer<*> =
    DropProducer(context, element)

  /** The object type of [element] as a statement on it or its children names it, e.g. "table". */
  open fun getObjectType(element: BasicElement): String = objectTypeOf(element)

  /** The options that a task of this kind offers; null when it offers none. */
  open fun availableOptions(task: ScriptingTask): Set<ScriptingOption<*>>? = null
}
