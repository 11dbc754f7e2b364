/*
 * Checks the CREATE EXTERNAL TABLE script that the Greenplum helper writes. Each test sets a few
 * properties on an external table e in a fresh schema and slices the script. header keeps what
 * precedes the empty column list, and footer keeps the clauses after it. The expected texts fix
 * the clause order: LOCATION or EXECUTE first, then ON, FORMAT, and ENCODING sharing a line with
 * the reject limit, with DISTRIBUTED last.
 */
package com.intellij.database.dialects.greenplum.generator

import com.intellij.database.dialects.greenplum.model.GPlumExternalTable
import com.intellij.database.dialects.greenplum.model.properties.GPlumExternalTableFormat
import com.intellij.database.dialects.greenplum.model.properties.GPlumExternalTableRejectLimitType
import com.intellij.database.model.properties.BasicReference
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Test

class GPlumCreateExternalTableTest {
  /** The create script of an external table without columns, set up by [setup]. */
  private fun create(setup: GPlumExternalTable.() -> Unit): String {
    val table = newSchema().externalTables.createOrGet("e")
    table.setup()
    return script { create(table) }
  }

  /**
   * The table has no columns, so the script contains " ()" and everything before it is the header.
   * WEB appears once a command is set, and WRITABLE once isWritable is set.
   */
  private fun header(setup: GPlumExternalTable.() -> Unit) = create(setup).substringBefore(" ()")

  /** The clauses after the header, without the closing ';'. */
  private fun footer(setup: GPlumExternalTable.() -> Unit) = create(setup).substringAfter("()\n").removeSuffix(";")

  @Test
  fun header() {
    assertEquals("create external table public.e", header {})
    assertEquals("create writable external table public.e", header { isWritable = true })
    assertEquals("create external web table public.e", header { command = "c" })
    assertEquals("create writable external web table public.e", header { isWritable = true; command = "c" })
  }

  @Test
  fun ownerAfterTheCreateStatement() {
    // The owner is set by a separate ALTER EXTERNAL TABLE after the create statement, so only the
    // last line is checked.
    assertEquals("alter external table public.e owner to etl;", create { ownerRef = BasicReference.create("etl") }.substringAfterLast("\n"))
  }

  @Test
  fun locationsOverCommand() {
    // When both are set, the locations win and no EXECUTE is written. A quote inside the command
    // is doubled in the literal: it's becomes 'it''s'.
    assertEquals("location ('a', 'b')\nformat 'TEXT'", footer { locations = listOf("a", "b"); command = "c" })
    assertEquals("execute 'it''s'\nformat 'TEXT'", footer { command = "it's" })
  }

  @Test
  fun execLocations() {
    // Keys are stored execLocation forms, the same strings the object builder produces; values are
    // the ON clause expected for each.
    val forms = mapOf(
      "ALL_SEGMENTS" to "on all", "MASTER_ONLY" to "on master", "PER_HOST" to "on host", "TOTAL_SEGS:4" to "on 4",
      "HOST:h1" to "on host 'h1'", "SEGMENT_ID:2" to "on segment 2",
    )
    forms.forEach { (stored, written) ->
      assertEquals("execute 'c'\n$written\nformat 'TEXT'", footer { command = "c"; execLocation = stored })
    }
    // A form the helper does not know writes no ON clause at all instead of failing.
    assertEquals("execute 'c'\nformat 'TEXT'", footer { command = "c"; execLocation = "ELSEWHERE" })
  }

  @Test
  fun formatEncodingAndRejectLimit() {
    assertEquals("format 'CSV' (delimiter ';')", footer { format = GPlumExternalTableFormat.CSV; formatOptions = "delimiter ';'" })
    // Custom options are written with "=" between name and value: "formatter fixedwidth_in"
    // becomes "formatter = fixedwidth_in". CSV options are written unchanged.
    assertEquals("format 'CUSTOM' (formatter = fixedwidth_in)", footer { format = GPlumExternalTableFormat.CUSTOM; formatOptions = "formatter fixedwidth_in" })
    assertEquals("format 'TEXT'\nencoding = UTF8", footer { encoding = "UTF8" })
    // A reject limit of zero writes no clause. A limit of 5 with no type set is written as ROWS.
    assertEquals("format 'TEXT'", footer { rejectLimit = 0 })
    assertEquals("format 'TEXT'\nsegment reject limit 5 ROWS", footer { rejectLimit = 5 })
    assertEquals(
      "format 'TEXT'\nencoding = LATIN1 segment reject limit 2 PERCENT",
      footer { encoding = "LATIN1"; rejectLimit = 2; rejectLimitType = GPlumExternalTableRejectLimitType.PERCENT },
    )
  }

  @Test
  fun distributionOnlyWhenWritable() {
    // The column makes the list non-empty, so " ()" no longer occurs and the footer is cut at
    // ")\n" instead. Keys are dropped for a readable table.
    val keyed: GPlumExternalTable.() -> Unit = { columns.add("id", "integer"); distributionKeys = listOf(1) }
    assertEquals("format 'TEXT'", create(keyed).substringAfter(")\n").removeSuffix(";"))
    assertEquals("format 'TEXT'\ndistributed by (id)", create { keyed(); isWritable = true }.substringAfter(")\n").removeSuffix(";"))
    assertEquals("format 'TEXT'\ndistributed randomly", footer { isWritable = true; isDistributedRandomly = true })
  }
}
