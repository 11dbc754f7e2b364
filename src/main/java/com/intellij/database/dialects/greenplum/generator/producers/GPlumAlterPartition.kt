package com.intellij.database.dialects.greenplum.generator.producers

import com.intellij.database.dialects.base.generator.ScriptingContext
import com.intellij.database.dialects.base.generator.producers.AlterProducerBase
import com.intellij.database.dialects.greenplum.model.GPlumPartition
import com.intellij.database.model.ElementAlteration

/**
 * A partition is renamed through its table; changed bounds or values drop and add it again.
 */
class GPlumAlterPartition(
  context: ScriptingContext,
  alteration: ElementAlteration<GPlumPartition>,
) : AlterProducerBase<GPlumPartition>(context, alteration) {

  override fun getObjectType(): String = "partition"

  /**
   * E.g. "alter table t rename partition a to b".
   */
  override fun produceRename() = renameInTable(element.localTable!!, "partition")
}
