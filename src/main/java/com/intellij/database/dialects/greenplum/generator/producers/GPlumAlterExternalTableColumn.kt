package com.intellij.database.dialects.greenplum.generator.producers

import com.intellij.database.dialects.base.generator.ScriptingContext
import com.intellij.database.dialects.base.generator.producers.AlterProducerBase
import com.intellij.database.dialects.greenplum.model.GPlumExternalTableColumn
import com.intellij.database.model.ElementAlteration

/**
 * An external table's column is renamed or given another type through "alter external table";
 * any other change drops and adds it again.
 */
class GPlumAlterExternalTableColumn(
  context: ScriptingContext,
  alteration: ElementAlteration<GPlumExternalTableColumn>,
) : AlterProducerBase<GPlumExternalTableColumn>(context, alteration) {

  /**
   * Used for the drop and add that stand in for any change other than rename or type.
   */
  override fun getObjectType(): String = "column"

  override fun produceRename() = renameInTable(element.externalTable!!, "column")

  override fun produceChange(property: String): Boolean {
    // Returning false for any other property makes the column dropped and added again.
    if (property != "StoredType") return false
    // E.g. "alter external table public.t alter column c type text".
    statement {
      +"alter external table" + fqName(element.externalTable!!) + "alter column" + quote(element.name) +
      "type" + element.storedType.specification
    }
    return true
  }
}
