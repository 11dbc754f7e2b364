package com.intellij.database.dialects.greenplum.generator.producers

import com.intellij.database.dialects.base.generator.ScriptingContext
import com.intellij.database.dialects.greenplum.model.GPlumLocalTable

class GPlumCreateLocalTable(
  context: ScriptingContext,
  element: GPlumLocalTable,
) : GPlumCreateTable<GPlumLocalTable>(context, element) {

  override fun produceFooter() {
    sqlClause {
      // A table with no distribution gets no distribution clause.
      getDistribution(element)?.let { +it }
    }
    // The partition kind and columns are those of the first partition of each level, e.g.
    // "partition by range (d) (partition p1 start (1) inclusive end (10) exclusive, ...)". A
    // partition of level 1 is written inside its parent: the one whose children the table's
    // partitions tree lists it among, else the last partition of level 0 before it.
    val partitions = element.partitions.sortedBy { it.order }
    val (subpartitions, tops) = partitions.partition { it.level > 0 }
    // Without a partition of level 0 no partition clause is written, sub-partitions included.
    val first = tops.firstOrNull() ?: return
    val tree = element.partitionsTree
    // A sub-partition with no parent in the tree and no top partition before it is keyed under
    // null and written under no partition.
    val children = subpartitions.groupBy { sub ->
      tops.firstOrNull { tree != null && sub.objectId in tree.getChildren(it.objectId) }
      ?: tops.lastOrNull { partitions.indexOf(it) < partitions.indexOf(sub) }
    }
    sqlClause {
      +"partition by" + first.partitionKind.name.lowercase() + columnList(element, first.columns)
      // The sub-partition kind and columns come from the first sub-partition only.
      subpartitions.firstOrNull()?.let {
        newLine()
        +"subpartition by" + it.partitionKind.name.lowercase() + columnList(element, it.columns)
      }
      context.elementList {
        tops.forEach { partition ->
          sqlClause {
            producePartition(context, partition)
            children[partition]?.let { subs ->
              context.elementList { subs.forEach { sqlClause { producePartition(context, it, "subpartition") } } }
            }
          }
        }
      }
    }
  }
}
