package com.intellij.database.dialects.greenplum.generator.producers

import com.intellij.database.dialects.base.generator.ScriptingContext
import com.intellij.database.dialects.base.generator.producers.AlterProducerBase
import com.intellij.database.dialects.base.generator.producers.ElementProducer
import com.intellij.database.dialects.base.generator.producers.name
import com.intellij.database.dialects.greenplum.generator.GPlumScriptGeneratorHelper
import com.intellij.database.dialects.greenplum.model.GPlumPartition
import com.intellij.database.dialects.greenplum.model.GPlumTable
import com.intellij.database.model.ObjectKind
import com.intellij.database.model.basic.BasicArrangedElement
import com.intellij.database.model.basic.BasicElement
import com.intellij.database.model.basic.BasicLikeTable

/**
 * The distribution clause of a table: "distributed by (columns)" from its distribution keys,
 * else "distributed randomly" from its flag; null when neither is set.
 */
fun ElementProducer<*>.getDistribution(table: GPlumTable): String? =
  columnList(table, table.distributionKeys)?.let { "distributed by $it" }
  ?: if (table.isDistributedRandomly) "distributed randomly" else null

/**
 * The table's columns at the 1-based [positions] as "(a, b)"; a position that no column has is
 * left out, and null is returned when none is left.
 */
fun ElementProducer<*>.columnList(table: BasicElement, positions: List<Int>): String? {
  // Only arranged children have a position, so other column children are skipped.
  val columns = table.getDasChildren(ObjectKind.COLUMN).filter(BasicArrangedElement::class.java).toList()
  // Names come out in the order of [positions], not column order: [3, 1] gives the third column,
  // then the first. A repeated position repeats its name.
  val names = positions.mapNotNull { position -> columns.firstOrNull { it.position.toInt() == position }?.name }
  // An empty key list gives null here, so getDistribution falls through to the random flag.
  return if (names.isEmpty()) null else names.joinToString(", ", "(", ")") { quote(it) }
}

/**
 * One partition as its table's "partition by" list and "add partition" write it, e.g.
 * "partition p1 start (1) inclusive end (10) exclusive every (1)", "partition p2 values ('a')",
 * "default partition other"; a partition with a surrogate name is written without its name. A
 * partition of level 1 is written with [word] "subpartition".
 */
fun ScriptingContext.NewCodingAdapter.producePartition(context: ScriptingContext, partition: GPlumPartition, word: String = "partition") {
  // A default partition always writes its name, even a surrogate one. Other partitions write
  // theirs only when it is not a surrogate.
  if (partition.isDefaultPartition) +"default $word" + context.quote(partition.name)
  else if (!partition.isNameSurrogate) +word + context.quote(partition.name)
  // Each clause is written only when its value is set, so a partition may have none of them.
  partition.values?.let { (+"values (" - it) - ")" }
  // The inclusive or exclusive word is written only together with a start value. The flag alone
  // writes nothing.
  partition.startValue?.let { (+"start (" - it) - ")" + if (partition.isStartInclusive) "inclusive" else "exclusive" }
  // Same rule as start: the inclusive flag only matters when an end value is set.
  partition.endValue?.let { (+"end (" - it) - ")" + if (partition.isEndInclusive) "inclusive" else "exclusive" }
  partition.everyValue?.let { (+"every (" - it) - ")" }
}

/** Writes "alter <table term> <table> rename <what> <old name> to <new name>". */
fun AlterProducerBase<*>.renameInTable(table: BasicElement, what: String) = statement {
  +"alter" + GPlumScriptGeneratorHelper.getTableTerm(table as? BasicLikeTable) + fqName(table) +
  "rename" + what + quote(source.name) + "to" + quote(element.name)
}
