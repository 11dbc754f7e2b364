/*
 * Builds the statement that drops one column of a Greenplum external table: the DropProducer base
 * calls produceDrop, which writes "alter external table", the table's qualified name, "drop
 * column", the optional if-exists part, the quoted column name and the cascade part.
 */
package com.intellij.database.dialects.greenplum.generator.producers

import com.intellij.database.dialects.base.generator.ScriptingContext
import com.intellij.database.dialects.base.generator.producers.DropProducer
import com.intellij.database.dialects.greenplum.model.GPlumExternalTableColumn

class GPlumDropExternalTableColumn(
  context: ScriptingContext,
  element: GPlumExternalTableColumn,
) : DropProducer<GPlumExternalTableColumn>(context, element) {

  /**
   * The !! on externalTable throws when the column has no owning external table, so this producer
   * only works for a column that is still attached.
   */
  override fun ScriptingContext.NewCodingAdapter.produceDrop() {
    +"alter external table" + fqName(element.externalTable!!) + "drop column" + ifExists() + quote(element.name) + cascade()
  }
}
