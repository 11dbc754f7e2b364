package com.intellij.database.dialects.greenplum.generator.producers

import com.intellij.database.dialects.base.generator.ScriptingContext
import com.intellij.database.dialects.base.generator.producers.AlterProducerBase
import com.intellij.database.dialects.base.generator.producers.commentStatement
import com.intellij.database.dialects.greenplum.model.GPlumExternalTable
import com.intellij.database.model.ElementAlteration

/**
 * Only an external table's name, columns and comment are altered in place; a changed location,
 * command, format or other property makes it dropped and created again.
 */
class GPlumAlterExternalTable(
  context: ScriptingContext,
  alteration: ElementAlteration<GPlumExternalTable>,
) : AlterProducerBase<GPlumExternalTable>(context, alteration) {

  /**
   * Alter statements head with "external table", while the comment statement below keeps "table".
   */
  override fun getObjectType(): String = "external table"

  // The comment statement uses "table" as the object type, as the create producer's does.
  override fun produceComment(comment: String?) = commentStatement("table", comment)
}
