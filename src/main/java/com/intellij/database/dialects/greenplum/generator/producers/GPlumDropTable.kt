/*
 * Drops a Greenplum table through the DropProducer base, overriding only the object type word,
 * which GPlumScriptGeneratorHelper.getTableTerm picks for the given table so the statement names
 * the right kind of table.
 */
package com.intellij.database.dialects.greenplum.generator.producers

import com.intellij.database.dialects.base.generator.ScriptingContext
import com.intellij.database.dialects.base.generator.producers.DropProducer
import com.intellij.database.dialects.greenplum.generator.GPlumScriptGeneratorHelper
import com.intellij.database.dialects.greenplum.model.GPlumTable

class GPlumDropTable(
  context: ScriptingContext,
  element: GPlumTable,
) : DropProducer<GPlumTable>(context, element) {

  override fun getObjectType(): String = GPlumScriptGeneratorHelper.getTableTerm(element)
}
