package example

import com.intellij.database.dialects.greenplum.GPlumObjectBuilder
import com.intellij.database.dialects.greenplum.model.GPlumModel
import com.intellij.database.model.ObjectKind
import com.intellij.database.model.SqlObjectBuilder
import com.intellij.sql.dialects.greenplum.GPlumElementTypes.Misc.GPLUM_LAZY_CODE_BLOCK
import com.intellij.sql.dialects.greenplum.GPlumElementTypes.Stubs.GPLUM_CREATE_EXTERNAL_TABLE_STATEMENT
import com.intellij.sql.dialects.greenplum.GPlumElementTypes.Stubs.GPLUM_CREATE_FUNCTION_STATEMENT
import com.intellij.sql.dialects.greenplum.GPlumElementTypes.Stubs.GPLUM_CREATE_TABLE_STATEMENT
import com.intellij.sql.dialects.greenplum.GPlumTypes.*
import com.intellij.sql.dialects.greenplum.psi.GPlumCreateFunctionStatement
import com.intellij.sql.dialects.greenplum.psi.GPlumCreateTableStatement
import com.intellij.sql.dialects.postgres.PgElementTypes.Misc.PG_LAZY_CODE_BLOCK_PARENT
import com.intellij.sql.psi.SqlCompositeElementTypes.SQL_BINARY_EXPRESSION
import com.intellij.sql.psi.SqlCompositeElementTypes.SQL_BLOCK_STATEMENT
import com.intellij.sql.psi.SqlCompositeElementTypes.SQL_GENERIC_SETTINGS_CLAUSE
import com.intellij.sql.psi.SqlCompositeElementTypes.SQL_PARTITION_DEFINITION
import com.intellij.sql.psi.impl.SqlTreeBuilder.clause
import com.intellij.sql.psi.impl.SqlTreeBuilder.columns
import com.intellij.sql.psi.impl.SqlTreeBuilder.ident
import com.intellij.sql.psi.impl.SqlTreeBuilder.node
import com.intellij.sql.psi.impl.SqlTreeBuilder.number
import com.intellij.sql.psi.impl.SqlTreeBuilder.reference
import com.intellij.sql.psi.impl.SqlTreeBuilder.string

// The statement trees that the host's parser gives for the example's statements.

/** create writable external web table ext_out (a int, b text) execute 'cat > /tmp/out' format 'TEXT' (delimiter '|') encoding 'UTF8' distributed by (a) */
fun extOutStatement() = node(
  GPLUM_CREATE_EXTERNAL_TABLE_STATEMENT, "create", GPLUM_WRITABLE, "external web table", ident("ext_out"), columns("a int", "b text"),
  clause(GPLUM_EXECUTE, string("cat > /tmp/out")),
  clause(GPLUM_FORMAT, string("TEXT"), "(", node(SQL_GENERIC_SETTINGS_CLAUSE, "delimiter", string("|")), ")"),
  clause(GPLUM_ENCODING, string("UTF8")),
  clause(GPLUM_DISTRIBUTED, "by (", reference("a"), ")"),
).psi as GPlumCreateTableStatement

/** create external table ext_in (a int, b text) location ('gpfdist://h1:8081/a.csv', 'gpfdist://h2:8081/b.csv') on all format 'csv' (header) encoding 6 segment reject limit 5 */
fun extInStatement() = node(
  GPLUM_CREATE_EXTERNAL_TABLE_STATEMENT, "create external table", ident("ext_in"), columns("a int", "b text"),
  clause(GPLUM_LOCATION, "(", string("gpfdist://h1:8081/a.csv"), ",", string("gpfdist://h2:8081/b.csv"), ")", clause(GPLUM_ON, GPLUM_ALL)),
  clause(GPLUM_FORMAT, string("csv"), "(", node(SQL_GENERIC_SETTINGS_CLAUSE, "header"), ")"),
  clause(GPLUM_ENCODING, number(6)),
  node(GPLUM_EXTERNAL_TABLE_ERROR_HANDLING, GPLUM_SEGMENT, "reject limit", number(5)),
).psi as GPlumCreateTableStatement

/** create external web table ext_web (a text) execute 'hostname' on host 'h1' format 'text' */
fun extWebStatement() = node(
  GPLUM_CREATE_EXTERNAL_TABLE_STATEMENT, "create external web table", ident("ext_web"), columns("a text"),
  clause(GPLUM_EXECUTE, string("hostname"), clause(GPLUM_ON, GPLUM_HOST, string("h1"))),
  clause(GPLUM_FORMAT, string("text")),
).psi as GPlumCreateTableStatement

/** create table sales (id int, d int) distributed by (d) partition by range (d) (start (1) end (10) every (5), default partition other) */
fun salesStatement() = node(
  GPLUM_CREATE_TABLE_STATEMENT, "create table", ident("sales"), columns("id int", "d int"),
  clause(GPLUM_DISTRIBUTED, "by (", reference("d"), ")"),
  clause(
    GPLUM_PARTITION, "by", GPLUM_RANGE, "(", reference("d"), ") (",
    node(SQL_PARTITION_DEFINITION, clause(
      clause(GPLUM_START, "(", number(1), ")"), clause(GPLUM_END, "(", number(10), ")"), clause(GPLUM_EVERY, "(", number(5), ")"))),
    ",",
    node(SQL_PARTITION_DEFINITION, GPLUM_DEFAULT, GPLUM_PARTITION, ident("other")),
    ")"),
).psi as GPlumCreateTableStatement

/** create function add_one(a int) returns int as $$ begin return a + 1; end $$ language plpgsql */
fun addOneStatement() = node(
  GPLUM_CREATE_FUNCTION_STATEMENT, "create function", ident("add_one"), "( a int ) returns int as",
  node(PG_LAZY_CODE_BLOCK_PARENT, "$$", node(GPLUM_LAZY_CODE_BLOCK, node(
    SQL_BLOCK_STATEMENT, "begin return", node(SQL_BINARY_EXPRESSION, reference("a"), "+", number(1)), "; end")), "$$"),
  "language plpgsql",
).psi as GPlumCreateFunctionStatement

/** The object building job: model elements filled from statement trees by GPlumObjectBuilder. */
fun buildObjects() {
  println("== object building")
  val schema = GPlumModel.META.newModel().root.databases.createOrGet("db").schemas.createOrGet("public")
  val builder = GPlumObjectBuilder()
  val context = SqlObjectBuilder.Context(false)

  for (statement in listOf(extOutStatement(), extInStatement(), extWebStatement())) {
    val table = schema.externalTables.createOrGet(statement.name)
    builder.build(table, statement, context)
    println("external table ${table.name} (${table.columns.joinToString { it.name }}): ${exported(table) - "Name"}")
  }

  val sales = salesStatement()
  val table = schema.tables.createOrGet(sales.name)
  builder.build(table, sales, context)
  println("table ${table.name} (${table.columns.joinToString { it.name }}): ${exported(table) - "Name"}")
  for (definition in sales.getDasChildren(ObjectKind.PARTITION)) {
    val partition = table.partitions.createOrGet(definition.name)
    builder.build(partition, definition, context)
    println("  partition '${partition.name}' from '${definition.text}': ${exported(partition) - "Name"}")
  }
  println("  partitions tree: ${table.partitionsTree}")
  println("  inherits clause: ${sales.inheritsClause?.text ?: "none"}; inheritance clause types: ${sales.inheritanceMethods.joinToString()}")

  val function = addOneStatement()
  val routine = schema.routines.createOrGet(function.name)
  builder.build(routine, function, context)
  println("routine ${routine.name}, body: ${function.body.joinToString { it.text }}; source text: ${routine.sourceText}")
}
