/*
 * Renders a CREATE statement for a Greenplum external table in three parts. The header names the
 * table's kind, the column list is built from child operations, and the footer holds the data
 * source, execution location, format, encoding, reject limit and, for writable tables, the
 * distribution. register must run first so that the column operations exist when
 * produceElementList walks them.
 */
package com.intellij.database.dialects.greenplum.generator.producers

import com.intellij.database.dialects.base.generator.BaseCreateGenerator
import com.intellij.database.dialects.base.generator.Operation
import com.intellij.database.dialects.base.generator.ScriptingContext
import com.intellij.database.dialects.base.generator.getSqlString
import com.intellij.database.dialects.base.generator.producers.CreateLikeTable
import com.intellij.database.dialects.base.generator.producers.commentStatement
import com.intellij.database.dialects.greenplum.model.GPlumExternalTable
import com.intellij.database.dialects.postgresbase.generator.producers.PgBaseOwnerAwareProducer

class GPlumCreateExternalTable(
  context: ScriptingContext,
  element: GPlumExternalTable,
) : CreateLikeTable<GPlumExternalTable>(context, element), PgBaseOwnerAwareProducer {

  override fun getObjectType(): String = "external table"

  /**
   * Columns are queued under this table's own operation so they render inside its column list;
   * rules and triggers go under root as separate statements.
   */
  override fun register(generator: BaseCreateGenerator, root: Operation): Operation {
    val operation = super.register(generator, root)
    element.columns.forEach {
      generator.prepareElement(it, operation)
    }
    element.rules.forEach {
      generator.prepareElement(it, root)
    }
    element.triggers.forEach {
      generator.prepareElement(it, root)
    }
    return operation
  }

  override fun produceElementList() {
    processOperationsNoDeps { operation ->
      sqlClause {
        produceChild(operation)
      }
    }
  }

  override fun shouldProduceChildren(): Boolean = true

  /**
   * The exists flag is unused; the comment is always targeted at "table".
   */
  override fun produceComment(exists: Boolean, comment: String?) {
    commentStatement("table", comment)
  }

  override fun ScriptingContext.NewCodingAdapter.produceHeader() {
    +"create" + kind() + fqName()
  }

  private fun kind(): String {
    // E.g. a writable table with a command yields "writable external web table".
    var kind = if (element.isWritable) "writable external" else "external"
    if (element.command != null) kind += " web"
    return kind + " table"
  }

  override fun produceFooter() = sqlClause {
    element.locations.let {
      // Locations take precedence: the execute clause is emitted only when there are none and a
      // command is set.
      if (it.isNotEmpty()) {
        (+"location (" - it.joinToString { loc -> loc.sqlString }) - ")"
        newLine()
      }
      else if (element.command != null) {
        +"execute" + element.command?.sqlString
        newLine()
      }
    }
    // execution location is stored as a keyword or a "PREFIX:value" pair
    element.execLocation?.let {
      when {
        it == "ALL_SEGMENTS" -> +"on all"
        it == "MASTER_ONLY"  -> +"on master"
        it == "PER_HOST"    -> +"on host"
        // E.g. "TOTAL_SEGS:4" renders as "on 4"; an unrecognised value emits no clause but still
        // ends the line.
        it.startsWith("TOTAL_SEGS:") -> +"on" + it.substring("TOTAL_SEGS:".length)
        it.startsWith("HOST:")       -> +"on host" + it.substring("HOST:".length).sqlString
        it.startsWith("SEGMENT_ID:") -> +"on segment" + it.substring("SEGMENT_ID:".length)
      }
      newLine()
    }
    +"format" + element.format.name.sqlString
    element.getFormatOptions()?.let {
      var value = it
      // E.g. "formatter 'x'" becomes "formatter = 'x'".
      if (value.startsWith("formatter")) {
        value = "formatter =" + value.substring("formatter".length)
      }
      (+"(" - value) - ")"
    }
    newLine()
    element.getEncoding()?.let {
      +"encoding =" + it
    }
    // A zero limit omits the whole reject-limit clause.
    if (element.rejectLimit != 0) {
      +"segment reject limit" + element.rejectLimit.toString() + element.rejectLimitType.name
    }
    if (element.isWritable) {
      this@GPlumCreateExternalTable.getDistribution(element)?.let {
        newLine()
        +it
      }
    }
  }
}
