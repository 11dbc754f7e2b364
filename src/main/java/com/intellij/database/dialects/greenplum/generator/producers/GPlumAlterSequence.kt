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
    val option = sequenceOption(element, property) ?: return false
    statement { +"alter" + getObjectType() + fqName() + option }
    return true
  }
}
