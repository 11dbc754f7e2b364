/*
 * Base alter producer for Greenplum tables, which the local table's alter producer extends. Its
 * object word is the helper's table term for the altered table.
 */
package com.intellij.database.dialects.greenplum.generator.producers

import com.intellij.database.dialects.base.generator.ScriptingContext
import com.intellij.database.dialects.base.generator.producers.AlterProducerBase
import com.intellij.database.dialects.greenplum.generator.GPlumScriptGeneratorHelper
import com.intellij.database.dialects.greenplum.model.GPlumTable
import com.intellij.database.model.ElementAlteration

open class GPlumAlterTable<T : GPlumTable>(
  context: ScriptingContext,
  alteration: ElementAlteration<T>,
) : AlterProducerBase<T>(context, alteration) {

  /**
   * The term comes from `element`, the target state, not from `source`.
   */
  override fun getObjectType(): String = GPlumScriptGeneratorHelper.getTableTerm(element)
}
