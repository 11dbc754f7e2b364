/*
 * Builds the Greenplum statement that removes a partition from its table; the DropProducer base
 * drives the work and calls produceDrop.
 */
package com.intellij.database.dialects.greenplum.generator.producers

import com.intellij.database.dialects.base.generator.ScriptingContext
import com.intellij.database.dialects.base.generator.producers.DropProducer
import com.intellij.database.dialects.greenplum.model.GPlumPartition

/**
 * "alter table t drop partition p", or "alter table t drop default partition".
 */
class GPlumDropPartition(
  context: ScriptingContext,
  element: GPlumPartition,
) : DropProducer<GPlumPartition>(context, element) {

  /**
   * The !! on localTable throws when the partition has no table, so a detached partition cannot be
   * dropped here.
   */
  override fun ScriptingContext.NewCodingAdapter.produceDrop() {
    +"alter table" + fqName(element.localTable!!) + "drop"
    // A default partition is dropped by keyword alone with no name; any other partition is quoted
    // by name after the if-exists part, e.g. p1 gives "alter table <table> drop partition <if
    // exists> p1".
    if (element.isDefaultPartition) +"default partition" + ifExists()
    else +"partition" + ifExists() + quote(element.name)
    // The cascade part is appended after either branch, so both forms end the same way.
    this + cascade()
  }
}
