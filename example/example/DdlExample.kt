package example

import com.intellij.database.dialects.base.generator.ScriptingContext
import com.intellij.database.dialects.greenplum.generator.GPlumScriptGeneratorHelper
import com.intellij.database.dialects.greenplum.model.GPlumExternalTable
import com.intellij.database.dialects.greenplum.model.GPlumLocalTable
import com.intellij.database.dialects.greenplum.model.GPlumModel
import com.intellij.database.dialects.greenplum.model.GPlumSchema
import com.intellij.database.dialects.greenplum.model.properties.GPlumExternalTableFormat
import com.intellij.database.dialects.greenplum.model.properties.GPlumPartitionKind
import com.intellij.database.model.ElementAlteration
import com.intellij.database.model.TrigEvent
import com.intellij.database.model.TrigTurn
import com.intellij.database.model.properties.BasicReference
import com.intellij.database.types.DasType

/** The DDL job: create, drop and alter scripts of model elements, written by the Greenplum producers. */
fun writeScripts() {
  println("== ddl scripts")
  val schema = newSchema()
  val sales = salesTable(schema)
  val export = exportTable(schema)
  // Indices and triggers come out as statements of their own, not inside the create table.
  println(script { create(sales) })
  println(script { create(export) })
  // One script drops both tables, the local and the external one.
  println(script { drop(sales, export) })

  // The same table in another model, its amount column widened and the table given to another owner.
  val widened = salesTable(newSchema())
  // Both tables come from salesTable, so the owner and the amount column's type are the only
  // differences between them.
  widened.ownerRef = BasicReference.create("sales_reports")
  widened.columns.get("amount")!!.storedType = DasType("numeric(12,2)")
  // The alteration pairs the first table, as built, with its widened twin.
  println(script { alter(ElementAlteration(sales, widened)) })
}

/**
 * Each call starts a fresh ScriptingContext, so one printed script never carries statements from
 * an earlier call.
 */
private fun script(block: ScriptingContext.() -> Unit): String =
  ScriptingContext(GPlumScriptGeneratorHelper).apply(block).script

/**
 * Every call makes a new model, so a second table named "sales" can live beside the first without
 * clashing.
 */
private fun newSchema(): GPlumSchema =
  GPlumModel.META.newModel().root.databases.createOrGet("sales_db").schemas.createOrGet("public")

/**
 * A local table owned by a role, distributed by its id, with range partitions by its sale date
 * and list sub-partitions by its region, a partial index on the date and a trigger that logs each
 * insert and each update of the amount.
 */
private fun salesTable(schema: GPlumSchema): GPlumLocalTable {
  val table = schema.tables.createOrGet("sales")
  table.ownerRef = BasicReference.create("sales_admin")
  // Positions matter: distribution keys and partition columns name columns by position, so 1 is
  // id, 2 is sold and 4 is region.
  table.columns.createOrGet("id").apply { position = 1; storedType = DasType("integer"); isNotNull = true }
  table.columns.createOrGet("sold").apply { position = 2; storedType = DasType("date") }
  table.columns.createOrGet("amount").apply { position = 3; storedType = DasType("numeric(10,2)") }
  table.columns.createOrGet("region").apply { position = 4; storedType = DasType("text") }
  // Position 1, the id column.
  table.distributionKeys = listOf(1)
  // The first partition of level 0 sets the table's "partition by range (sold)".
  table.partitions.createOrGet("y2024").apply {
    partitionKind = GPlumPartitionKind.RANGE
    columns = listOf(2)
    startValue = "date '2024-01-01'"
    isStartInclusive = true
    endValue = "date '2025-01-01'"
    everyValue = "interval '1 month'"
  }
  // a sub-partition level by region: each partition of level 1 stands inside the partition before it
  table.partitions.createOrGet("usa").apply { level = 1; partitionKind = GPlumPartitionKind.LIST; columns = listOf(4); values = "'usa'" }
  // With no values and the default flag, this list sub-partition takes every region but usa.
  table.partitions.createOrGet("other_regions").apply { level = 1; partitionKind = GPlumPartitionKind.LIST; columns = listOf(4); isDefaultPartition = true }
  // Created after the sub-partitions, so they fall under y2024 and not under this default range
  // partition.
  table.partitions.createOrGet("other").apply {
    partitionKind = GPlumPartitionKind.RANGE
    columns = listOf(2)
    isDefaultPartition = true
  }
  // A partial index: only rows with a positive amount are indexed.
  table.indices.createOrGet("sales_sold_idx").apply { colNames = listOf("sold"); condition = "amount > 0" }
  table.triggers.createOrGet("sales_log").apply {
    turn = TrigTurn.AFTER_ROW
    events = setOf(TrigEvent.INSERT, TrigEvent.UPDATE)
    // Limits the update event to changes of the amount column.
    colNames = listOf("amount")
    condition = "new.amount is not null"
    // Names a routine in public that this model does not hold.
    callRoutineRef = BasicReference.create("public", "log_sale")
    callArgs = listOf("'sales'")
  }
  return table
}

/** A writable external web table, owned by a role, that runs a command on all segments. */
private fun exportTable(schema: GPlumSchema): GPlumExternalTable {
  val table = schema.externalTables.createOrGet("sales_out")
  table.ownerRef = BasicReference.create("etl")
  table.columns.createOrGet("id").apply { position = 1; storedType = DasType("integer") }
  table.columns.createOrGet("amount").apply { position = 2; storedType = DasType("numeric(10,2)") }
  table.isWritable = true
  // The escaped dollar keeps $GP_SEGMENT_ID literal in the Kotlin string, so each segment's shell
  // expands it to its own id.
  table.command = "cat > /tmp/sales_\$GP_SEGMENT_ID.txt"
  table.execLocation = "ALL_SEGMENTS"
  table.format = GPlumExternalTableFormat.TEXT
  table.formatOptions = "delimiter '|' null ''"
  table.encoding = "UTF8"
  // Up to 10 rejected rows are allowed.
  table.rejectLimit = 10
  // Position 1, the id column.
  table.distributionKeys = listOf(1)
  return table
}
