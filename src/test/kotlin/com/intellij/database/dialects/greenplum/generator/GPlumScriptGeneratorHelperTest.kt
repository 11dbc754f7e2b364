/*
 * Checks how GPlumScriptGeneratorHelper picks a script producer for each element kind, and how its
 * scripts name tables, indices and triggers. The fields build one fresh schema with a local, an
 * external and a foreign table, a column on the first two, a partition, a sequence and a cast; the
 * producer lookups share them. The other tests write scripts through script, compare the whole
 * text, and put sources and targets in separate new schemas.
 */
package com.intellij.database.dialects.greenplum.generator

import com.intellij.database.dialects.base.generator.ScriptingContext
import com.intellij.database.dialects.base.generator.producers.AlterColumn
import com.intellij.database.dialects.base.generator.producers.CreateColumn
import com.intellij.database.dialects.base.generator.producers.DropProducer
import com.intellij.database.dialects.greenplum.generator.producers.*
import com.intellij.database.dialects.postgresgreenplumbase.generator.producers.PgGPlumBaseAlterCast
import com.intellij.database.dialects.postgresgreenplumbase.generator.producers.PgGPlumBaseCreateCast
import com.intellij.database.dialects.postgresgreenplumbase.generator.producers.PgGPlumBaseDropCast
import com.intellij.database.model.ElementAlteration
import com.intellij.database.model.SequenceIdentity
import com.intellij.database.model.basic.BasicElement
import com.intellij.database.model.properties.BasicReference
import com.intellij.database.script.generator.ScriptCategory
import com.intellij.database.script.generator.ScriptingOptionStatic
import com.intellij.database.script.generator.ScriptingTask
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Test
import java.math.BigInteger

class GPlumScriptGeneratorHelperTest {
  private val helper = GPlumScriptGeneratorHelper
  private val context = ScriptingContext(helper)
  private val schema = newSchema()
  private val local = schema.tables.createOrGet("t")
  private val external = schema.externalTables.createOrGet("e")
  private val foreign = schema.foreignTables.createOrGet("f")
  private val localColumn = local.columns.add("c", "integer")
  private val externalColumn = external.columns.add("c", "integer")
  private val partition = local.partitions.createOrGet("p")
  private val sequence = schema.sequences.createOrGet("s")
  private val cast = schema.database!!.casts.createOrGet("int4::text")

  /**
   * Source and target are the same element. That is enough for a lookup the test checks by
   * producer class alone.
   */
  private fun alteration(element: BasicElement) = ElementAlteration(element, element)

  @Test
  fun producerForEachElementKind() {
    val create = mapOf(
      local to GPlumCreateLocalTable::class, external to GPlumCreateExternalTable::class, foreign to GPlumCreateTable::class,
      externalColumn to GPlumCreateExternalTableColumn::class, partition to GPlumCreatePartition::class,
      sequence to GPlumCreateSequence::class, cast to PgGPlumBaseCreateCast::class, localColumn to CreateColumn::class,
    )
    // The element is the failure message, so a mismatch shows which lookup went wrong. Local
    // columns get the generic CreateColumn, while external table columns get their own producer.
    create.forEach { (element, producer) -> assertEquals(producer, helper.createProducerImpl(context, element)::class, "$element") }

    val alter = mapOf(
      local to GPlumAlterLocalTable::class, external to GPlumAlterExternalTable::class, foreign to GPlumAlterTable::class,
      externalColumn to GPlumAlterExternalTableColumn::class, partition to GPlumAlterPartition::class,
      sequence to GPlumAlterSequence::class, local.rules.createOrGet("r") to GPlumAlterRule::class,
      schema.defTypes.createOrGet("d") to GPlumAlterDefType::class, local.keys.createOrGet("k") to GPlumAlterKey::class,
      local.foreignKeys.createOrGet("fk") to GPlumAlterForeignKey::class, local.checks.createOrGet("ch") to GPlumAlterCheck::class,
      cast to PgGPlumBaseAlterCast::class, localColumn to AlterColumn::class,
    )
    // Local columns fall back to the generic AlterColumn, and casts use the producers shared with
    // PostgreSQL.
    alter.forEach { (element, producer) -> assertEquals(producer, helper.createAlterProducerImpl(context, alteration(element))::class, "$element") }

    val drop = mapOf(
      local to GPlumDropTable::class, external to GPlumDropExternalTable::class, foreign to GPlumDropTable::class,
      externalColumn to GPlumDropExternalTableColumn::class, partition to GPlumDropPartition::class,
      cast to PgGPlumBaseDropCast::class, sequence to DropProducer::class,
    )
    // Foreign tables share GPlumDropTable with local ones, and sequences get the generic
    // DropProducer.
    drop.forEach { (element, producer) -> assertEquals(producer, helper.createDropProducerImpl(context, element)::class, "$element") }
  }

  @Test
  fun tableTermPerKind() {
    assertEquals("table", helper.getTableTerm(local))
    assertEquals("external table", helper.getTableTerm(external))
    assertEquals("foreign table", helper.getTableTerm(foreign))
    // With no table given, the plain "table" term is used.
    assertEquals("table", helper.getTableTerm(null))
    // External tables are created, altered and dropped as "external table"; the drop that follows
    // the rename names the table by its new name.
    val renamed = schema.externalTables.createOrGet("e2").apply { columns.add("c", "integer") }
    assertEquals("""
      create external table public.e (
        c integer
      )
      format 'TEXT';
      alter external table public.e rename to e2;
      drop external table public.e2;
      drop foreign table public.f;
      drop table public.t;
    """.trimIndent(), script { create(external); alter(ElementAlteration(external, renamed)); drop(external, foreign, local) })
  }

  @Test
  fun foreignTableWithItsServerAndColumnsInTheDialectsTerm() {
    schema.database!!.foreignServers.createOrGet("srv")
    foreign.serverRef = BasicReference.create("srv")
    // Options stored as name=value entries are written in OPTIONS as name 'value' pairs.
    foreign.options = listOf("format=csv", "delimiter=,")
    val column = foreign.columns.add("c", "integer")
    // Adding and dropping a column use ALTER FOREIGN TABLE, the same term as the table itself.
    assertEquals("""
      create foreign table public.f (
        c integer
      )
      server srv options (format 'csv', delimiter ',');
      alter foreign table public.f add column c integer;
      alter foreign table public.f drop column c;
    """.trimIndent(), script { create(foreign) } + "\n" + script { create(column); drop(column) })
  }

  @Test
  fun sequenceAlterWritesTheChangedOptionOnly() {
    fun sequence(start: Long) = newSchema().sequences.createOrGet("s").apply {
      setSequenceIdentity(SequenceIdentity(BigInteger.valueOf(start), BigInteger.valueOf(5)))
    }
    // Only the first value of the identity differs between the two sequences, so only START WITH
    // is written.
    assertEquals("alter sequence public.s start with 100;", script { alter(ElementAlteration(sequence(1), sequence(100))) })
  }

  @Test
  fun ownerChangedInPlace() {
    // The index is the same in source and target, so the only statement for the table is the owner
    // change; nothing is recreated.
    fun table(owner: String) = newSchema().tables.createOrGet("orders").apply {
      columns.add("id", "integer")
      ownerRef = BasicReference.create(owner)
      indices.createOrGet("orders_id_idx").colNames = listOf("id")
    }
    fun sequence(owner: String) = newSchema().sequences.createOrGet("s").apply { ownerRef = BasicReference.create(owner) }
    assertEquals("""
      alter table public.orders owner to report_owner;
      alter sequence public.s owner to etl;
    """.trimIndent(), script {
      alter(ElementAlteration(table("etl_owner"), table("report_owner")))
      alter(ElementAlteration(sequence("admin"), sequence("etl")))
    })
  }

  @Test
  fun indicesNamedInTheSchemaTriggersOnTheirTable() {
    fun table(index: String, trigger: String) = newSchema().tables.createOrGet("orders").apply {
      indices.createOrGet(index)
      triggers.createOrGet(trigger)
    }
    val source = table("orders_idx", "orders_touch")
    val target = table("orders_idx2", "orders_touch2")
    // Indices are named through the schema (public.orders_idx), while triggers are named by their
    // own name ON their table.
    assertEquals("""
      drop index public.orders_idx;
      alter index public.orders_idx rename to orders_idx2;
      alter trigger orders_touch on public.orders rename to orders_touch2;
    """.trimIndent(), script {
      drop(source.indices.get("orders_idx")!!)
      alter(ElementAlteration(source.indices.get("orders_idx")!!, target.indices.get("orders_idx2")!!))
      alter(ElementAlteration(source.triggers.get("orders_touch")!!, target.triggers.get("orders_touch2")!!))
    })
  }

  @Test
  fun childrenAfterARenameNameTheTableByItsNewName() {
    // The target has no columns, so the alteration renames the table and drops legacy. The drop
    // comes second and names the table ro2.
    val source = newSchema().tables.createOrGet("region_orders").apply { columns.add("legacy", "integer") }
    val target = newSchema().tables.createOrGet("ro2")
    assertEquals("""
      alter table public.region_orders rename to ro2;
      alter table public.ro2 drop column legacy;
    """.trimIndent(), script { alter(ElementAlteration(source, target)) })
  }

  @Test
  fun truncateOptions() {
    // The sets are compared as a whole, so any extra option offered for either category fails the
    // test.
    assertEquals(setOf(ScriptingOptionStatic.USE_DELETE, ScriptingOptionStatic.CASCADE), helper.availableOptions(ScriptingTask(ScriptCategory.TRUNCATE)))
    assertEquals(setOf(ScriptingOptionStatic.IF_EXISTS, ScriptingOptionStatic.CASCADE), helper.availableOptions(ScriptingTask(ScriptCategory.DROP)))
  }
}
