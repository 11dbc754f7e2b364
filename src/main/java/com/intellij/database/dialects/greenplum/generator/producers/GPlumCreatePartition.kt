package com.intellij.database.dialects.greenplum.generator.producers

import com.intellij.database.dialects.base.generator.ScriptingContext
import com.intellij.database.dialects.base.generator.producers.CreateProducer
import com.intellij.database.dialects.greenplum.model.GPlumPartition

/**
 * A partition added to its table on its own: "alter table t add partition ...".
 */
class GPlumCreatePartition(
  context: ScriptingContext,
  element: GPlumPartition,
) : CreateProducer<GPlumPartition>(context, element) {

  override fun getObjectType(): String = "partition"

  /**
   * E.g. "alter table public.t add partition p1 start (1) end (10)".
   */
  override fun ScriptingContext.NewCodingAdapter.produceHeader() {
    +"alter table" + fqName(element.localTable!!) + "add"
    // the definition writes the word "partition" only with the name
    if (element.isNameSurrogate && !element.isDefaultPartition) +"partition"
    produceDefinition()
  }

  override fun ScriptingContext.NewCodingAdapter.produceDefinition() {
    // The same writer as the table's footer, so a partition reads alike in both.
    producePartition(context, element)
  }
}
