/*
 * Checks the CREATE TABLE script of local Greenplum tables and the statements that follow it.
 * table gives every table columns a and b at positions 1 and 2. footer keeps only what follows the
 * column list, so assertions see just the distribution and partition clauses. Partitions are
 * written inside the create statement, nested by partitionsTree when one is set. Partition changes
 * and distribution changes are written as separate ALTER TABLE statements.
 */
package com.intellij.database.dialects.greenplum.generator

import com.intellij.database.dialects.base.generator.ScriptingContext
import com.intellij.database.dialects.greenplum.model.GPlumLocalTable
import com.intellij.database.dialects.greenplum.model.properties.GPlumPartitionKind
import com.intellij.database.dialects.greenplum.model.properties.GPlumPartitionTree
import com.intellij.database.model.ElementAlteration
import com.intellij.database.model.TrigEvent
import com.intellij.database.model.TrigTurn
import com.intellij.database.model.properties.BasicReference
import com.intellij.database.script.generator.ScriptingOptionStatic
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.Test

class GPlumCreateLocalTableTest {
  private fun table(setup: GPlumLocalTable.() -> Unit) = newSchema().tables.createOrGet("t").apply {
    columns.add("a", "integer")
    columns.add("b", "text")
    setup()
  }

  /** The clauses after the column list, without the closing ';'. */
  private fun footer(setup: GPlumLocalTable.() -> Unit) =
    script { create(table(setup)) }.substringAfter("\n)").removePrefix("\n").removeSuffix(";")

  @Test
  fun distribution() {
    assertEquals("distributed by (b, a)", footer { distributionKeys = listOf(2, 1) })
    assertEquals("distributed randomly", footer { isDistributedRandomly = true })
    // When both are set the keys win over the random flag, and key 7, which matches no column, is
    // left out: [1, 7] gives (a).
    assertEquals("distributed by (a)", footer { distributionKeys = listOf(1, 7); isDistributedRandomly = true })
    assertEquals("", footer {})
  }

  @Test
  fun ownerIndicesAndTriggersAfterTheTable() {
    // The events set is written in insert, update, delete order, whatever order the set has. Only
    // update carries the column list ("of b, a"). The mixed-case owner name is quoted.
    val table = table {
      ownerRef = BasicReference.create("Admin")
      indices.createOrGet("t_b").apply { colNames = listOf("b"); isUnique = true; condition = "a > 0" }
      triggers.createOrGet("t_log").apply {
        turn = TrigTurn.BEFORE_ROW
        events = setOf(TrigEvent.DELETE, TrigEvent.UPDATE, TrigEvent.INSERT)
        colNames = listOf("b", "a")
        condition = "new.b <> old.b"
        callRoutineRef = BasicReference.create("public", "audit")
      }
    }
    assertEquals("""
      alter table public.t owner to "Admin";
      create unique index t_b on public.t (b) where (a > 0);
      create trigger t_log before insert or update of b, a or delete on public.t for each row when (new.b <> old.b) execute procedure public.audit();
    """.trimIndent(), script { create(table) }.substringAfter(");\n"))
    // the option reaches indices only
    val script = ScriptingContext(GPlumScriptGeneratorHelper, mapOf(ScriptingOptionStatic.IF_NOT_EXISTS to true)).apply { create(table) }.script
    // The whole script is the failure message, so a mismatch prints everything that was written.
    assertTrue(script.startsWith("create table public.t (") && "create unique index if not exists t_b on public.t (b) where (a > 0);" in script, script)
  }

  @Test
  fun rangePartitions() {
    // Only p1 sets a kind, yet all three are written in range form. PARTITION BY RANGE (a) follows
    // p1's kind and column 1. p2's START is written exclusive because it never sets
    // isStartInclusive, and an END is exclusive unless isEndInclusive is set.
    assertEquals("""
      partition by range (a) (
        partition p1 start (1) inclusive end (10) exclusive every (5),
        partition p2 start (10) exclusive end (20) inclusive,
        default partition other
      )
    """.trimIndent(), footer {
      partitions.createOrGet("p1").apply { partitionKind = GPlumPartitionKind.RANGE; columns = listOf(1); startValue = "1"; isStartInclusive = true; endValue = "10"; everyValue = "5" }
      partitions.createOrGet("p2").apply { columns = listOf(1); startValue = "10"; endValue = "20"; isEndInclusive = true }
      partitions.createOrGet("other").apply { columns = listOf(1); isDefaultPartition = true }
    })
  }

  @Test
  fun subpartitionsInsideTheirParent() {
    // A level-1 partition makes a SUBPARTITION BY line, here list (b) from s1's kind and columns.
    // Subpartitions are written inside their parent's parentheses.
    assertEquals("""
      partition by range (a)
      subpartition by list (b) (
        partition p1 start (1) inclusive (
          subpartition s1 values ('x'),
          default subpartition s2
        ),
        partition p2 start (5) inclusive
      )
    """.trimIndent(), footer {
      partitions.createOrGet("p1").apply { objectId = 1; partitionKind = GPlumPartitionKind.RANGE; columns = listOf(1); startValue = "1"; isStartInclusive = true }
      // s1 follows p1; s2 follows p2, but the partitions tree names p1 its parent
      partitions.createOrGet("s1").apply { level = 1; partitionKind = GPlumPartitionKind.LIST; columns = listOf(2); values = "'x'" }
      partitions.createOrGet("p2").apply { objectId = 2; columns = listOf(1); startValue = "5"; isStartInclusive = true }
      partitions.createOrGet("s2").apply { objectId = 4; level = 1; isDefaultPartition = true }
      // The pairs read parent:objectId: p1 and p2 under the root 0, and s2 (objectId 4) under p1.
      // s1 has no entry and stays under the partition it follows.
      partitionsTree = GPlumPartitionTree.parse("0:1,0:2,1:4")
    })
  }

  @Test
  fun reservedWordsAreQuoted() {
    val table = newSchema().tables.createOrGet("order").apply { columns.add("select", "integer"); columns.add("selected", "integer") }
    // order and select are quoted as reserved words while selected is not, so quoting matches
    // whole words only.
    assertEquals("create table public.\"order\" (\n  \"select\" integer,\n  selected integer\n);", script { create(table) })
  }

  @Test
  fun listPartitions() {
    // DISTRIBUTED BY is written before PARTITION BY.
    assertEquals("""
      distributed by (a)
      partition by list (b) (
        partition girls values ('F'),
        partition boys values ('M')
      )
    """.trimIndent(), footer {
      distributionKeys = listOf(1)
      for ((name, value) in listOf("girls" to "'F'", "boys" to "'M'")) {
        partitions.createOrGet(name).apply { partitionKind = GPlumPartitionKind.LIST; columns = listOf(2); values = value }
      }
    })
  }

  @Test
  fun partitionsAddedRenamedAndDropped() {
    val source = table { partitions.createOrGet("old").apply { startValue = "1" } }
    val target = table {
      partitions.createOrGet("new").apply { startValue = "1" }
      partitions.createOrGet("other").isDefaultPartition = true
    }
    // isNameSurrogate marks the name as not real, so ADD PARTITION is written without one. The
    // unset START inclusivity gives "exclusive".
    target.partitions.createOrGet("unnamed").apply { isNameSurrogate = true; startValue = "20" }
    val old = source.partitions.get("old")!!
    // An alteration between differently named partitions becomes RENAME PARTITION. Dropping a
    // default partition writes DROP DEFAULT PARTITION without its name.
    assertEquals("""
      alter table public.t rename partition old to new;
      alter table public.t add default partition other;
      alter table public.t add partition start (20) exclusive;
      alter table public.t drop partition old;
      alter table public.t drop default partition;
    """.trimIndent(), script {
      alter(ElementAlteration(old, target.partitions.get("new")!!))
      create(target.partitions.get("other")!!, target.partitions.get("unnamed")!!)
      drop(old, target.partitions.get("other")!!)
    })
    // Changing only the distribution keys gives a single SET DISTRIBUTED BY.
    assertEquals("alter table public.t set distributed by (b)", script { alter(ElementAlteration(table {}, table { distributionKeys = listOf(2) })) }.removeSuffix(";"))
  }
}
