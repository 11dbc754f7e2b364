package com.intellij.database.dialects.greenplum.generator.producers

import com.intellij.database.dialects.base.generator.ScriptingContext
import com.intellij.database.dialects.base.generator.producers.CreateProducer
import com.intellij.database.dialects.greenplum.model.GPlumExternalTableColumn

/**
 * An external table's column is a name and a type only; added on its own, it is
 * "alter external table t add column c type".
 */
class GPlumCreateExternalTableColumn(
  context: ScriptingContext,
  element: GPlumExternalTableColumn,
) : CreateProducer<GPlumExternalTableColumn>(context, element) {

  override fun getObjectType(): String = "column"

  /**
   * The header writes the whole statement, definition included.
   */
  override fun ScriptingContext.NewCodingAdapter.produceHeader() {
    +"alter external table" + fqName(element.externalTable!!) + "add column"
    produceDefinition()
  }

  /**
   * Name and type only: a default or not-null is never written here.
   */
  override fun ScriptingContext.NewCodingAdapter.produceDefinition() {
    +quote(element.name) + element.storedType.specification
  }
}
