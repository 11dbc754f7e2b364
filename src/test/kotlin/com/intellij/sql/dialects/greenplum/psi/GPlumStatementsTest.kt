/*
 * Checks what the Greenplum create-table PSI exposes: DAS children by kind, the inherits clause,
 * the inheritance methods, and a function's body. The trees come from the example builders, or are
 * put together by hand with the SqlTreeBuilder helpers. node wraps children under an element type.
 * Wrapping a statement under the file type gives it a parent file, where its references can
 * resolve against the other statements.
 */
package com.intellij.sql.dialects.greenplum.psi

import com.intellij.database.model.ObjectKind
import com.intellij.sql.dialects.greenplum.GPlumElementTypes.Misc.GPLUM_INHERITS_TABLE_CLAUSE
import com.intellij.sql.dialects.greenplum.GPlumElementTypes.Stubs.GPLUM_CREATE_TABLE_STATEMENT
import com.intellij.sql.dialects.greenplum.GPlumParserDefinition.GP_SQL_FILE
import com.intellij.sql.dialects.greenplum.GPlumTypes.GPLUM_PARTITION
import com.intellij.sql.dialects.greenplum.GPlumTypes.GPLUM_RANGE
import com.intellij.sql.psi.SqlCompositeElementTypes.SQL_LIKE_TABLE_CLAUSE
import com.intellij.sql.psi.SqlCompositeElementTypes.SQL_PARTITION_DEFINITION
import com.intellij.sql.psi.impl.SqlTreeBuilder.clause
import com.intellij.sql.psi.impl.SqlTreeBuilder.columns
import com.intellij.sql.psi.impl.SqlTreeBuilder.ident
import com.intellij.sql.psi.impl.SqlTreeBuilder.node
import com.intellij.sql.psi.impl.SqlTreeBuilder.reference
import example.addOneStatement
import example.salesStatement
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertNull
import org.junit.jupiter.api.Test

class GPlumStatementsTest {
  @Test
  fun partitionsAsChildrenInheritsClauseAndFunctionBody() {
    val sales = salesStatement()
    // The partitions are read by text: a range spec, then the default partition.
    assertEquals(listOf("start (1) end (10) every (5)", "default partition other"), sales.getDasChildren(ObjectKind.PARTITION).map { it.text })
    // With a null kind, the children come in order: the columns id and d, then the two partitions.
    // The range partition has no name and reads as "".
    assertEquals(listOf("id", "d", "", "other"), sales.getDasChildren(null).map { it.name })
    assertEquals(listOf("id", "d"), sales.getDasChildren(ObjectKind.COLUMN).map { it.name })
    assertNull(sales.inheritsClause)
    // inheritanceMethods lists the clause types through which a table may inherit, the inherits
    // clause before the like clause.
    assertEquals(listOf(GPLUM_INHERITS_TABLE_CLAUSE, SQL_LIKE_TABLE_CLAUSE), sales.inheritanceMethods.toList())

    val child = node(GPLUM_CREATE_TABLE_STATEMENT, "create table", ident("sales_2025"), columns("note text"),
                     node(GPLUM_INHERITS_TABLE_CLAUSE, "inherits (", reference("sales"), ")"))
    // Putting both statements under one file node lets reference("sales") find the sales table.
    node(GP_SQL_FILE, salesStatement().node, child)
    val inheriting = child.psi as GPlumCreateTableStatement
    assertEquals("inherits (sales)", inheriting.inheritsClause?.text)
    // The inheriting table lists its own column note first, then id and d taken from sales.
    assertEquals(listOf("note", "id", "d"), inheriting.getDasChildren(ObjectKind.COLUMN).map { it.name })

    // body yields the function's body as one element holding its text.
    assertEquals(listOf("begin return a + 1; end"), addOneStatement().body.map { it.text })
  }

  @Test
  fun partitionsComeFromTheFirstPartitionClauseThatHoldsAny() {
    fun partition(name: String) = node(SQL_PARTITION_DEFINITION, GPLUM_PARTITION, ident(name))
    // Three partition clauses: the first holds only "by range (d)" and no definitions, the second
    // p1 and p2, the third p3.
    val statement = node(GPLUM_CREATE_TABLE_STATEMENT, "create table", ident("t"), columns("d int"),
                         clause(GPLUM_PARTITION, "by", GPLUM_RANGE, "(", reference("d"), ")"),
                         clause(GPLUM_PARTITION, "(", partition("p1"), ",", partition("p2"), ")"),
                         clause(GPLUM_PARTITION, "(", partition("p3"), ")")).psi as GPlumCreateTableStatement
    // Partitions come only from the first clause that holds any, so p3 in the third clause is left
    // out.
    assertEquals(listOf("p1", "p2"), statement.getDasChildren(ObjectKind.PARTITION).map { it.name })
  }
}
