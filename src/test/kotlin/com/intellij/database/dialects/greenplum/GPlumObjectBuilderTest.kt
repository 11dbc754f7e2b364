/*
 * Checks that GPlumObjectBuilder copies what Greenplum CREATE TABLE and CREATE EXTERNAL TABLE
 * statements say into model elements, and that it also builds routines. Statements are assembled
 * in memory with the SqlTreeBuilder helpers. Their PSI goes to the builder together with a target
 * element created under one shared schema, and the test reads the element's properties back.
 * Partitions are built only after their table, one per PARTITION child that the statement reports.
 * The last test builds from stubs instead of trees, to check which stub values carry over and when
 * the stub's name wins.
 */
package com.intellij.database.dialects.greenplum

import com.intellij.database.dialects.greenplum.model.GPlumExternalTable
import com.intellij.database.dialects.greenplum.model.GPlumLocalTable
import com.intellij.database.dialects.greenplum.model.GPlumModel
import com.intellij.database.dialects.greenplum.model.GPlumPartition
import com.intellij.database.dialects.greenplum.model.GPlumSchema
import com.intellij.database.dialects.greenplum.model.properties.GPlumExternalTableFormat
import com.intellij.database.dialects.greenplum.model.properties.GPlumPartitionKind
import com.intellij.database.model.DasObject
import com.intellij.database.model.ObjectKind
import com.intellij.database.model.SqlObjectBuilder
import com.intellij.database.model.basic.BasicModElement
import com.intellij.database.model.basic.BasicObjectNode
import com.intellij.sql.dialects.greenplum.GPlumElementTypes.Stubs.GPLUM_CREATE_EXTERNAL_TABLE_STATEMENT
import com.intellij.sql.dialects.greenplum.GPlumElementTypes.Stubs.GPLUM_CREATE_TABLE_STATEMENT
import com.intellij.sql.dialects.greenplum.GPlumTypes.*
import com.intellij.sql.dialects.greenplum.psi.GPlumCreateTableStatement
import com.intellij.sql.psi.SqlCompositeElementTypes.SQL_GENERIC_SETTINGS_CLAUSE
import com.intellij.sql.psi.SqlCompositeElementTypes.SQL_PARTITION_DEFINITION
import com.intellij.sql.psi.impl.SqlTreeBuilder.clause
import com.intellij.sql.psi.impl.SqlTreeBuilder.columns
import com.intellij.sql.psi.impl.SqlTreeBuilder.ident
import com.intellij.sql.psi.impl.SqlTreeBuilder.node
import com.intellij.sql.psi.impl.SqlTreeBuilder.number
import com.intellij.sql.psi.impl.SqlTreeBuilder.reference
import com.intellij.sql.psi.impl.SqlTreeBuilder.string
import com.intellij.sql.psi.stubs.SqlStubbedDefinitionImpl
import com.intellij.sql.psi.stubs.elementStubs.SqlDefinitionStub
import com.intellij.sql.psi.stubs.elementStubs.SqlTableStub
import example.addOneStatement
import example.extInStatement
import example.extOutStatement
import example.extWebStatement
import example.salesStatement
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertNull
import org.junit.jupiter.api.Test

class GPlumObjectBuilderTest {
  /**
   * JUnit creates a new instance for each test method, so each test starts from its own empty
   * model and createOrGet never sees elements from another test.
   */
  private val schema: GPlumSchema = GPlumModel.META.newModel().root.databases.createOrGet("db").schemas.createOrGet("public")

  /**
   * Runs the builder on the receiver and returns that same receiver, so it chains after
   * createOrGet. stubBuilder goes into SqlObjectBuilder.Context and is set true only by the stub
   * test, where it decides whether the element takes the stub's name.
   */
  private fun <E : BasicModElement> E.builtFrom(source: DasObject, stubBuilder: Boolean = false): E =
    also { GPlumObjectBuilder().build(it, source, SqlObjectBuilder.Context(stubBuilder)) }

  /**
   * Puts the given clauses after a fixed header with columns a (position 1) and b (position 2), so
   * only the clauses vary between calls. The distribution test relies on those positions.
   */
  private fun external(vararg clauses: Any): GPlumExternalTable {
    val statement = node(GPLUM_CREATE_EXTERNAL_TABLE_STATEMENT, "create external table", ident("t"), columns("a int", "b text"), *clauses)
    return schema.externalTables.createOrGet("t").builtFrom(statement.psi as GPlumCreateTableStatement)
  }

  /** The partitions of a table partitioned by range (d), each built from its definition. */
  private fun partitions(vararg parts: Any): List<GPlumPartition> {
    // Every part goes inside the parentheses after PARTITION BY RANGE (d), and d is column 2. That
    // is why range partitions below are expected over column 2.
    val statement = node(GPLUM_CREATE_TABLE_STATEMENT, "create table", ident("t"), columns("a int", "d int"),
                         clause(GPLUM_PARTITION, "by", GPLUM_RANGE, "(", reference("d"), ") (", *parts, ")")).psi as GPlumCreateTableStatement
    val table = schema.tables.createOrGet("t").builtFrom(statement)
    // The table is built first, because each partition element is created under table.partitions.
    // It uses the name its definition reports, which is the qualified one for nested partitions.
    return statement.getDasChildren(ObjectKind.PARTITION).map { table.partitions.createOrGet(it.name).builtFrom(it) }
  }

  private fun partition(name: String, vararg parts: Any) = node(SQL_PARTITION_DEFINITION, GPLUM_PARTITION, ident(name), *parts)

  /**
   * Writes keyword (value) followed by optional modifiers; for example, bound(GPLUM_END, 5,
   * GPLUM_INCLUSIVE) gives END (5) INCLUSIVE.
   */
  private fun bound(keyword: Any, value: Long, vararg after: Any) = clause(keyword, "(", number(value), ")", *after)

  @Test
  fun buildsTheExampleStatements() {
    val out = schema.externalTables.createOrGet("ext_out").builtFrom(extOutStatement())
    // Each assertion compares a list of expected values with properties read in the same order, so
    // one failure shows every value at once.
    assertEquals(listOf(true, "cat > /tmp/out", null, GPlumExternalTableFormat.TEXT, "delimiter '|'", "UTF8", listOf(1)),
                 listOf(out.isWritable, out.command, out.execLocation, out.format, out.formatOptions, out.encoding, out.distributionKeys))
    val input = schema.externalTables.createOrGet("ext_in").builtFrom(extInStatement())
    // The numeric ENCODING 6 is expected as the text "6", the same way encodingAsNameOrNumber
    // keeps a number as its digits.
    assertEquals(listOf(listOf("gpfdist://h1:8081/a.csv", "gpfdist://h2:8081/b.csv"), "ALL_SEGMENTS", GPlumExternalTableFormat.CSV, "header", "6", 5),
                 listOf(input.locations, input.execLocation, input.format, input.formatOptions, input.encoding, input.rejectLimit))
    val web = schema.externalTables.createOrGet("ext_web").builtFrom(extWebStatement())
    assertEquals(listOf("hostname", "HOST:h1", GPlumExternalTableFormat.TEXT, false), listOf(web.command, web.execLocation, web.format, web.isWritable))

    val statement = salesStatement()
    val sales = schema.tables.createOrGet("sales").builtFrom(statement)
    assertEquals(listOf(2), sales.distributionKeys)
    assertEquals(listOf("id", "d"), sales.columns.map { it.name })
    // Destructuring takes the first two partitions in definition order. Their objectIds are
    // expected as 1 and 2, and the first has an empty name.
    val (first, other) = statement.getDasChildren(ObjectKind.PARTITION).map { sales.partitions.createOrGet(it.name).builtFrom(it) }
    assertEquals(listOf("", GPlumPartitionKind.RANGE, listOf(2), "1", "10", "5", true, false, false, 1L),
                 listOf(first.name, first.partitionKind, first.columns, first.startValue, first.endValue, first.everyValue,
                        first.isStartInclusive, first.isEndInclusive, first.isDefaultPartition, first.objectId))
    assertEquals(listOf("other", true, null, 2L), listOf(other.name, other.isDefaultPartition, other.startValue, other.objectId))
    // The tree prints parent:objectId pairs separated by commas, so both partitions (ids 1 and 2)
    // sit under the root 0.
    assertEquals("0:1,0:2", sales.partitionsTree.toString())

    val routine = schema.routines.createOrGet("add_one").builtFrom(addOneStatement())
    // sourceText is nullable, hence the safe call; a null body fails as a mismatch instead of
    // throwing.
    assertEquals("begin return a + 1; end", routine.sourceText?.text)
  }

  @Test
  fun execLocationOfEachOnForm() {
    // a FORMAT string and an ENCODING number follow, and must not be taken for a host or segment
    fun on(vararg parts: Any) =
      external(clause(GPLUM_EXECUTE, string("cmd"), clause(GPLUM_ON, *parts)), clause(GPLUM_FORMAT, string("text")), clause(GPLUM_ENCODING, number(6))).execLocation
    // The stored form is a keyword string. Where a value is given, the host name, segment id or
    // segment count is appended after a colon.
    assertEquals("ALL_SEGMENTS", on(GPLUM_ALL))
    assertEquals("MASTER_ONLY", on(GPLUM_MASTER))
    assertEquals("HOST:h1", on(GPLUM_HOST, string("h1")))
    // ON HOST without a name means one process per host, stored as PER_HOST rather than HOST with
    // an empty name.
    assertEquals("PER_HOST", on(GPLUM_HOST))
    assertEquals("SEGMENT_ID:2", on(GPLUM_SEGMENT, number(2)))
    // ON SEGMENT without a number has nothing to store, so execLocation stays null instead of
    // falling back to another form.
    assertNull(on(GPLUM_SEGMENT))
    // A bare number after ON is read as a segment count: 3 becomes TOTAL_SEGS:3.
    assertEquals("TOTAL_SEGS:3", on(number(3)))
    // An ON clause that follows LOCATION instead of EXECUTE is read the same way.
    assertEquals("MASTER_ONLY", external(clause(GPLUM_LOCATION, "(", string("file://h/x"), ")", clause(GPLUM_ON, GPLUM_MASTER))).execLocation)
  }

  @Test
  fun formatNameInAnyCaseOrUnknown() {
    // The parenthesised settings clause "header" is what formatOptions is expected to hold.
    fun format(name: String) = external(clause(GPLUM_FORMAT, string(name), "(", node(SQL_GENERIC_SETTINGS_CLAUSE, "header"), ")"))
    assertEquals(GPlumExternalTableFormat.CSV, format("CSV").format)
    // Format names are matched regardless of case: "Custom" gives CUSTOM.
    assertEquals(GPlumExternalTableFormat.CUSTOM, format("Custom").format)
    val unknown = format("avro")
    // An unknown format name falls back to TEXT, but its options are still kept.
    assertEquals(listOf(GPlumExternalTableFormat.TEXT, "header"), listOf(unknown.format, unknown.formatOptions))
  }

  @Test
  fun encodingAsNameOrNumber() {
    assertEquals("LATIN1", external(clause(GPLUM_ENCODING, string("LATIN1"))).encoding)
    // Both forms are kept as text: a name as written, a number as its digits.
    assertEquals("8", external(clause(GPLUM_ENCODING, number(8))).encoding)
  }

  @Test
  fun distributedRandomlyOrByKeys() {
    val random = external(clause(GPLUM_DISTRIBUTED, GPLUM_RANDOMLY))
    assertEquals(listOf(true, emptyList<Int>()), listOf(random.isDistributedRandomly, random.distributionKeys))
    val keyed = external(clause(GPLUM_DISTRIBUTED, "by (", reference("b"), ",", reference("a"), ")"))
    // Keys are 1-based column positions in the order named: (b, a) gives [2, 1]. RANDOMLY instead
    // sets the flag and leaves the key list empty.
    assertEquals(listOf(false, listOf(2, 1)), listOf(keyed.isDistributedRandomly, keyed.distributionKeys))
  }

  @Test
  fun startAndEndInclusiveOrExclusive() {
    // Without INCLUSIVE or EXCLUSIVE, START is expected inclusive and END exclusive. p1 shows the
    // start default with an explicit inclusive end; p2 shows an explicit exclusive start with the
    // end default.
    val (p1, p2) = partitions(
      partition("p1", clause(bound(GPLUM_START, 1), bound(GPLUM_END, 5, GPLUM_INCLUSIVE))), ",",
      partition("p2", clause(bound(GPLUM_START, 5, GPLUM_EXCLUSIVE), bound(GPLUM_END, 9))))
    assertEquals(listOf(true, true), listOf(p1.isStartInclusive, p1.isEndInclusive))
    assertEquals(listOf(false, false), listOf(p2.isStartInclusive, p2.isEndInclusive))
  }

  @Test
  fun defaultPartition() {
    val (p1, other) = partitions(partition("p1", clause(GPLUM_VALUES, "(", number(1), ")")), ",",
                                 node(SQL_PARTITION_DEFINITION, GPLUM_DEFAULT, GPLUM_PARTITION, ident("other")))
    // DEFAULT before PARTITION marks the default partition, which has no VALUES, so its values are
    // null. p1's VALUES (1) comes back as the text "1".
    assertEquals(listOf(false, "1", true, null), listOf(p1.isDefaultPartition, p1.values, other.isDefaultPartition, other.values))
  }

  @Test
  fun nestedPartitionNameIsQualified() {
    // p2 sits in the subpartition list that follows p1's definition
    val (p1, p2) = partitions(partition("p1", clause(bound(GPLUM_START, 1), bound(GPLUM_END, 5))),
                              clause("(", node(SQL_PARTITION_DEFINITION, "subpartition", ident("p2"), clause(GPLUM_VALUES, "(", string("x"), ")")), ")"))
    assertEquals(listOf("p1", GPlumPartitionKind.RANGE), listOf(p1.name, p1.partitionKind))
    // VALUES ('x') makes the subpartition a LIST partition, with its values kept as the quoted
    // literal. Its name is prefixed by its parent's name.
    assertEquals(listOf("p1.p2", GPlumPartitionKind.LIST, "'x'"), listOf(p2.name, p2.partitionKind, p2.values))
  }

  @Test
  fun definitionFromItsStubKeepsTheStubsValues() {
    val table = schema.externalTables.createOrGet("t")
    // The data object is a detached instance of the element's own meta class. It is filled here
    // and handed to the stub, so the statement has no tree to read from.
    val tableData = ((table as BasicObjectNode).metaObject.newDataObject() as GPlumExternalTable).apply {
      locations = listOf("gpfdist://h/x"); execLocation = "MASTER_ONLY"; rejectLimit = 7; isWritable = true
    }
    // The statement exists only as a stub, so every value asserted below must come from tableData.
    val statement = GPlumCreateTableStatement(SqlTableStub(null, GPLUM_CREATE_EXTERNAL_TABLE_STATEMENT, "t", tableData))
    table.builtFrom(statement)
    assertEquals(listOf(listOf("gpfdist://h/x"), "MASTER_ONLY", 7, true), listOf(table.locations, table.execLocation, table.rejectLimit, table.isWritable))

    val local: GPlumLocalTable = schema.tables.createOrGet("l")
    val partition = local.partitions.createOrGet("p")
    val partitionData = ((partition as BasicObjectNode).metaObject.newDataObject() as GPlumPartition).apply {
      name = "data name"; startValue = "1"; endValue = "5"; isEndInclusive = true; partitionKind = GPlumPartitionKind.RANGE
    }
    // The table stub carries no data. It is only the parent of the partition's definition stub,
    // which carries partitionData.
    val tableStub = SqlTableStub(null, GPLUM_CREATE_TABLE_STATEMENT, "l", null)
    val definition = SqlStubbedDefinitionImpl(SqlDefinitionStub(tableStub, SQL_PARTITION_DEFINITION, "p", partitionData))
    // With stubBuilder true the name comes from the stub ("p"), while the bounds, the inclusivity
    // and the kind come from the data.
    partition.builtFrom(definition, stubBuilder = true)
    assertEquals(listOf("p", "1", "5", true, GPlumPartitionKind.RANGE),
                 listOf(partition.name, partition.startValue, partition.endValue, partition.isEndInclusive, partition.partitionKind))
    // Without the flag, the data's own name "data name" wins over the stub's name.
    assertEquals("data name", partition.builtFrom(definition).name)
  }
}
