/*
 * Runs one combined script of creates and drops for a partitioned local table and a writable
 * external web table, then an alteration of the local table. The expected text lists statements in
 * call order, each ended by ";".
 */
package com.intellij.database.dialects.greenplum.generator

import com.intellij.database.dialects.greenplum.model.GPlumSchema
import com.intellij.database.dialects.greenplum.model.properties.GPlumExternalTableFormat
import com.intellij.database.dialects.greenplum.model.properties.GPlumPartitionKind
import com.intellij.database.model.ElementAlteration
import com.intellij.database.types.DasType
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Test

/** The DDL job as the start runs it: create, drop and alter scripts through the helper. */
class GPlumDdlJobTest {
  /**
   * A function rather than a field, so the same table can be built in two schemas: one as the
   * alteration source and one as the target.
   */
  private fun sales(schema: GPlumSchema) = schema.tables.createOrGet("sales").apply {
    columns.add("id", "integer").isNotNull = true
    columns.add("sold", "date")
    columns.add("amount", "numeric(10,2)")
    distributionKeys = listOf(1)
    partitions.createOrGet("y2024").apply {
      partitionKind = GPlumPartitionKind.RANGE
      columns = listOf(2)
      startValue = "1"
      isStartInclusive = true
      endValue = "13"
      everyValue = "1"
    }
  }

  @Test
  fun createDropAndAlterScripts() {
    val schema = newSchema()
    val sales = sales(schema)
    val out = schema.externalTables.createOrGet("sales_out").apply {
      columns.add("id", "integer")
      isWritable = true
      command = "cat > /tmp/out"
      execLocation = "MASTER_ONLY"
      format = GPlumExternalTableFormat.CSV
      formatOptions = "delimiter ','"
      rejectLimit = 10
      distributionKeys = listOf(1)
    }
    assertEquals("""
      create table public.sales (
        id integer not null,
        sold date,
        amount numeric(10,2)
      )
      distributed by (id)
      partition by range (sold) (
        partition y2024 start (1) inclusive end (13) exclusive every (1)
      );
      create writable external web table public.sales_out (
        id integer
      )
      execute 'cat > /tmp/out'
      on master
      format 'CSV' (delimiter ',')
      segment reject limit 10 ROWS
      distributed by (id);
      drop table public.sales;
      drop external table public.sales_out;
    """.trimIndent(), script { create(sales, out); drop(sales, out) })

    // Only the differences between source and target are scripted: the distribution change first,
    // then the column type. The unchanged partition writes nothing.
    val target = sales(newSchema())
    target.columns.get("amount")!!.storedType = DasType("numeric(12,2)")
    target.isDistributedRandomly = true
    // The keys are emptied too, because keys win over the random flag when both are set, as the
    // local table tests show.
    target.distributionKeys = emptyList()
    assertEquals("""
      alter table public.sales set distributed randomly;
      alter table public.sales alter column amount type numeric(12,2);
    """.trimIndent(), script { alter(ElementAlteration(sales, target)) })
  }
}
