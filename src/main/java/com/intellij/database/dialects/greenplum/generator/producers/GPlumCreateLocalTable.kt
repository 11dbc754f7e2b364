package com.intellij.database.dialects.greenplum.generator.producers

import com.intellij.database.dialects.base.generator.ScriptingContext
import com.intellij.database.dialects.greenplum.model.GPlumLocalTable

class GPlumCreateLocalTable(
  context: ScriptingContext,
  element: GPlumLocalTable,
) : GPlumCreateTable<GPlumLocalTable>(context, element) {

  override fun produceFooter() {
    sqlClause {
      getDistribution(element)?.let { +it }
    }
    // The partition kind and columns are those of the first partition, e.g.
    // "partition by range (d) (partition p1 start (1) inclusive end (10) exclusive, ...)".
    val partitions = element.partitions.toList()
    val first = partitions.firstOrNull() ?: return
    sqlClause {
      +"partition by" + first.partitionKind.name.lowercase() + columnList(element, first.columns)
      context.elementList {
        partitions.forEach { partition ->
          sqlClause { producePartition(context, partition) }
        }
      }
    }
  }
}
