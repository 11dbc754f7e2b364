/*
 * Drop producer for external tables. It sets the object word to "external table", the same word
 * the external table's alter producer uses.
 */
package com.intellij.database.dialects.greenplum.generator.producers

import com.intellij.database.dialects.base.generator.ScriptingContext
import com.intellij.database.dialects.base.generator.producers.DropProducer
import com.intellij.database.dialects.greenplum.model.GPlumExternalTable

class GPlumDropExternalTable(
  context: ScriptingContext,
  element: GPlumExternalTable,
) : DropProducer<GPlumExternalTable>(context, element) {

  override fun getObjectType(): String = "external table"
}
