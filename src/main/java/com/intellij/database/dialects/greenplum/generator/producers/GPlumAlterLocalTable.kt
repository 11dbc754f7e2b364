package com.intellij.database.dialects.greenplum.generator.producers

import com.intellij.database.dialects.base.generator.ScriptingContext
import com.intellij.database.dialects.greenplum.model.GPlumLocalTable
import com.intellij.database.model.ElementAlteration

/**
 * A changed distribution is written "alter table t set distributed by (c)" or "... set distributed
 * randomly"; partitions are altered one by one as the table's children.
 */
class GPlumAlterLocalTable(
  context: ScriptingContext,
  alteration: ElementAlteration<GPlumLocalTable>,
) : GPlumAlterTable<GPlumLocalTable>(context, alteration) {

  /**
   * DistributionKeys and DistributedRandomly can both change in one alteration; one "set
   * distributed" statement covers both.
   */
  private var distributionWritten = false

  override fun produceChange(property: String): Boolean =
    when (property) {
      "DistributionKeys", "DistributedRandomly" -> produceDistribution()
      "PartitionsTree" -> true
      else -> super.produceChange(property)
    }

  /** A table that loses both its keys and its flag can't be altered so; it is created again. */
  private fun produceDistribution(): Boolean {
    val distribution = getDistribution(element) ?: return false
    if (!distributionWritten) {
      // E.g. "alter table public.sales set distributed by (id)".
      statement { +"alter" + getObjectType() + fqName() + "set" + distribution }
      distributionWritten = true
    }
    return true
  }
}
