package com.intellij.database.dialects.greenplum.generator.producers

import com.intellij.database.dialects.base.generator.ScriptingContext
import com.intellij.database.dialects.base.generator.producers.AlterProducerBase
import com.intellij.database.dialects.greenplum.model.GPlumKey
import com.intellij.database.model.ElementAlteration

/**
 * A constraint is renamed through its table: "alter table t rename constraint a to b"; any other
 * change drops and adds it again.
 */
class GPlumAlterKey(
  context: ScriptingContext,
  alteration: ElementAlteration<GPlumKey>,
) : AlterProducerBase<GPlumKey>(context, alteration) {

  /**
   * The table holding the key.
   */
  override fun produceRename() = renameInTable(element.localTable!!, "constraint")
}
