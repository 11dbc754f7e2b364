package com.intellij.database.dialects.greenplum.generator.producers

import com.intellij.database.dialects.base.generator.ScriptingContext
import com.intellij.database.dialects.base.generator.producers.AlterProducerBase
import com.intellij.database.dialects.greenplum.model.GPlumForeignKey
import com.intellij.database.model.ElementAlteration

/**
 * A constraint is renamed through its table: "alter table t rename constraint a to b"; any other
 * change drops and adds it again.
 */
class GPlumAlterForeignKey(
  context: ScriptingContext,
  alteration: ElementAlteration<GPlumForeignKey>,
) : AlterProducerBase<GPlumForeignKey>(context, alteration) {

  /**
   * The key's own table, not the one it references.
   */
  override fun produceRename() = renameInTable(element.localTable!!, "constraint")
}
