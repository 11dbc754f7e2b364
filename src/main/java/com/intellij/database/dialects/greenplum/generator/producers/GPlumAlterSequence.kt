package com.intellij.database.dialects.greenplum.generator.producers

import com.intellij.database.dialects.base.generator.ScriptingContext
import com.intellij.database.dialects.base.generator.producers.AlterProducerBase
import com.intellij.database.dialects.greenplum.model.GPlumSequence
import com.intellij.database.model.ElementAlteration

/**
 * A changed increment, start, cache or cycle option is written "alter sequence s <option>".
 */
class GPlumAlterSequence(
  context: ScriptingContext,
  alteration: ElementAlteration<GPlumSequence>,
) : AlterProducerBase<GPlumSequence>(context, alteration) {

  override fun produceChange(property: String): Boolean {
    // The sequence identity holds both the increment and the start: only what changed is written.
    val changed = if (property != "SequenceIdentity") listOf(property) else listOfNotNull(
      property.takeIf { source.sequenceIdentity.increment != element.sequenceIdentity.increment },
      "StartValue".takeIf { source.sequenceIdentity.start != element.sequenceIdentity.start },
    )
    // A returning false from inside map leaves produceChange before any statement is written, so
    // nothing is written halfway.
    val options = changed.map { sequenceOption(element, it) ?: return false }
    // One statement per changed option, e.g. "alter sequence s increment by 2".
    options.forEach { option -> statement { +"alter" + getObjectType() + fqName() + option } }
    return true
  }
}
