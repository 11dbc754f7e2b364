package com.intellij.database.dialects.greenplum.generator.producers

import com.intellij.database.dialects.base.generator.ScriptingContext
import com.intellij.database.dialects.base.generator.producers.AlterProducerBase
import com.intellij.database.dialects.greenplum.model.GPlumCheck
import com.intellij.database.model.ElementAlteration

/**
 * A constraint is renamed through its table: "alter table t rename constraint a to b"; any other
 * change drops and adds it again.
 */
class GPlumAlterCheck(
  context: ScriptingContext,
  alteration: ElementAlteration<GPlumCheck>,
) : AlterProducerBase<GPlumCheck>(context, alteration) {

  /**
   * A check needs its table here; one without a table throws instead of writing a headless
   * statement.
   */
  override fun produceRename() = renameInTable(element.table!!, "constraint")
}
