/*
 * Builds a Greenplum model through its meta model: a role, a schema owned by that role, a local
 * table with columns, a primary key, a partition and distribution keys, an external table and a
 * view. It prints the element tree, then fills a second external table from the first one's
 * exported properties. It checks that both hold the same properties apart from the name, and
 * prints the schema's owner, the key's columns and the view's text. `exported` turns the export
 * callback into a map, and `printTree` uses that map for each element it visits.
 */
package example

import com.intellij.database.dialects.greenplum.model.GPlumExternalTable
import com.intellij.database.dialects.greenplum.model.GPlumLocalTable
import com.intellij.database.dialects.greenplum.model.GPlumModel
import com.intellij.database.dialects.greenplum.model.GPlumSchema
import com.intellij.database.dialects.greenplum.model.properties.GPlumExternalTableFormat
import com.intellij.database.model.basic.BasicModElement
import com.intellij.database.model.properties.BasicReference
import com.intellij.database.model.properties.CompositeText

/** The model job: a Greenplum model made through the meta model, filled, exported, imported, resolved. */
fun buildModel(): GPlumModel {
  println("== model")
  val model = GPlumModel.META.newModel()
  val root = model.root
  val role = root.roles.createOrGet("alice")
  val schema: GPlumSchema = root.databases.createOrGet("sales_db").schemas.createOrGet("public")
  schema.ownerRef = BasicReference.create(role.name)
  schema.comment = "main schema"

  val table: GPlumLocalTable = schema.tables.createOrGet("sales")
  table.columns.createOrGet("id").apply { position = 1; isNotNull = true }
  table.columns.createOrGet("d").apply { position = 2 }
  table.keys.createOrGet("sales_pk").apply { colNames = listOf("id"); isPrimary = true }
  table.partitions.createOrGet("p1").apply { startValue = "1"; endValue = "10" }
  // The list holds column positions, so 2 picks column d, just as `listOf(1)` picks the id column
  // in the DDL example.
  table.distributionKeys = listOf(2)

  val external: GPlumExternalTable = schema.externalTables.createOrGet("ext_in")
  external.locations = listOf("gpfdist://h1:8081/a.csv", "gpfdist://h2:8081/b.csv")
  external.format = GPlumExternalTableFormat.CSV
  external.rejectLimit = 5
  val view = schema.views.createOrGet("big_sales")
  view.sourceText = CompositeText("select * from sales where id > 100")

  printTree(root, "")

  val copy = schema.externalTables.createOrGet("ext_copy")
  // The callback returns null for "Name", so the copy keeps its own name, ext_copy; every other
  // property is taken from ext_in's exported values.
  copy.importProperties { name -> exported(external)[name].takeIf { name != "Name" } }
  // "Name" is removed from both maps, since ext_copy and ext_in always differ there.
  println("imported copy of ext_in: ${exported(copy) - "Name" == exported(external) - "Name"}")
  println("owner of schema public: ${schema.owner?.name}")
  println("columns of key sales_pk: ${table.keys.get("sales_pk")?.colNames}; source text of view ${view.name}: ${view.sourceText}")
  return model
}

/**
 * If a name were reported twice, `put` keeps only the last value.
 */
fun exported(element: BasicModElement): Map<String, String> =
  buildMap { element.exportProperties { name, value -> put(name, value) } }

private fun printTree(element: BasicModElement, indent: String) {
  // Prints each element before its children, depth first, adding two spaces of indent per level.
  println("$indent${element.kind} ${exported(element)}")
  element.children.forEach { printTree(it, "$indent  ") }
}
