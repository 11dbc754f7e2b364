/*
 * Exercises a Greenplum model built in memory. Elements are made through their parent's families
 * with createOrGet, then checked for their exported properties, import into another element,
 * reference resolution, DAS children by kind and renaming. JUnit makes a new instance for each
 * test, so each test starts from a fresh model holding database db and schema public. exported
 * flattens an element into the name/value map that importProperties reads back.
 */
package com.intellij.database.dialects.greenplum.model

import com.intellij.database.dialects.greenplum.model.properties.GPlumExternalTableFormat
import com.intellij.database.model.NameValueGetter
import com.intellij.database.model.ObjectKind
import com.intellij.database.model.basic.BasicModElement
import com.intellij.database.model.properties.BasicReference
import com.intellij.database.model.properties.CompositeText
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertFalse
import org.junit.jupiter.api.Assertions.assertNull
import org.junit.jupiter.api.Assertions.assertSame
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.Test

class GPlumModelTest {
  private val model = GPlumModel.META.newModel()
  private val database = model.root.databases.createOrGet("db")
  private val schema = database.schemas.createOrGet("public")

  private fun exported(element: BasicModElement) = buildMap { element.exportProperties { name, value -> put(name, value) } }

  @Test
  fun modelFilledThroughFamiliesExportsImportsAndResolves() {
    val role = model.root.roles.createOrGet("alice")
    schema.ownerRef = BasicReference.create("alice")
    val table = schema.tables.createOrGet("sales")
    table.columns.createOrGet("id").position = 1
    table.setDistributionKeys(listOf(1))
    val external = schema.externalTables.createOrGet("ext")
    external.setLocations(listOf("gpfdist://h1:8081/a.csv"))
    external.format = GPlumExternalTableFormat.CSV

    // Only Name and DistributionKeys appear in the table's map: the id column is a child element,
    // not a property of the table. The distribution key list [1] is exported as "1".
    assertEquals(mapOf("Name" to "sales", "DistributionKeys" to "1"), exported(table))
    assertEquals(listOf("id"), table.columns.map { it.name })
    val copy = schema.externalTables.createOrGet("copy")
    // Import asks for each property by name. Name is answered with "copy" so the element keeps its
    // own name, and every other property comes from ext's export.
    copy.importProperties(NameValueGetter { if (it == "Name") "copy" else exported(external)[it] })
    // The copy's export must equal ext's with only Name replaced, so the locations and the CSV
    // format came through the import.
    assertEquals(exported(external) + ("Name" to "copy"), exported(copy))
    // The owner reference, given as a bare name, resolves to the role made beforehand.
    assertSame(role, schema.owner)
  }

  @Test
  fun valuesKeptForTheElementReadBackExportAndImport() {
    val table = schema.tables.createOrGet("orders")
    val key = table.keys.createOrGet("pk").apply { colNames = listOf("order_id") }
    val view = schema.views.createOrGet("v").apply { sourceText = CompositeText("select 1") }
    assertEquals(listOf("order_id"), key.colNames)
    // A one-element list exports as the plain name, order_id, with no brackets.
    assertEquals("order_id", exported(key)["ColNames"])
    assertEquals("select 1", exported(view)["SourceText"])

    // The copies get names different from the originals, because createOrGet on an existing name
    // returns that same element.
    val keyCopy = table.keys.createOrGet("pk2").apply { importProperties(NameValueGetter { if (it == "Name") "pk2" else exported(key)[it] }) }
    val viewCopy = schema.views.createOrGet("v2").apply { importProperties(NameValueGetter { if (it == "Name") "v2" else exported(view)[it] }) }
    assertEquals(listOf("order_id"), keyCopy.colNames)
    assertEquals(CompositeText("select 1"), viewCopy.sourceText)
    // an import without the value puts the default back
    keyCopy.importProperties(NameValueGetter { if (it == "Name") "pk2" else null })
    // The cleared key columns read back as an empty list, not null.
    assertEquals(emptyList<String>(), keyCopy.colNames)
  }

  @Test
  fun foreignDataWrapperIsCreatedAndCurrentFlagReadsBack() {
    val wrapper = database.foreignDataWrappers.createOrGet("pxf")
    // get on the same name returns the instance that createOrGet made.
    assertSame(wrapper, database.foreignDataWrappers.get("pxf"))
    // isCurrent is held separately on the database and the schema; clearing the schema's flag
    // reads back false.
    database.isCurrent = true
    schema.isCurrent = true
    assertTrue(database.isCurrent && schema.isCurrent)
    schema.isCurrent = false
    assertFalse(schema.isCurrent)
  }

  @Test
  fun referenceResolvesOnlyToBoundKindInBoundScope() {
    // A database named alice exists first, so a lookup by name alone would find it. owner must
    // stay null until a role of that name exists.
    model.root.databases.createOrGet("alice")
    schema.ownerRef = BasicReference.create("alice")
    assertNull(schema.owner, "a database of that name is not a role")
    val role = model.root.roles.createOrGet("alice")
    assertSame(role, schema.owner)

    // a cast's function resolves among the routines of its own database only
    val other = model.root.databases.createOrGet("other")
    val routine = other.schemas.createOrGet("public").routines.createOrGet("to_text")
    val cast = database.casts.createOrGet("c")
    // A two-part reference gives the schema, then the routine. At this point the only
    // public.to_text is in database other, so the cast in db finds nothing.
    cast.castFunctionRef = BasicReference.create("public", "to_text")
    assertNull(cast.castFunction)
    val local = schema.routines.createOrGet("to_text")
    // Once db has its own public.to_text, the same reference resolves to it.
    assertSame(local, cast.castFunction)
    // A cast in other resolves to other's routine, not db's, although both routines have the same
    // schema and name.
    assertSame(routine, other.casts.createOrGet("c").apply { castFunctionRef = BasicReference.create("public", "to_text") }.castFunction)
  }

  @Test
  fun dasChildrenByKind() {
    val table = schema.tables.createOrGet("t")
    val view = schema.views.createOrGet("v")
    assertEquals(listOf(table), schema.getDasChildren(ObjectKind.TABLE).toList())
    assertEquals(listOf(view), schema.getDasChildren(ObjectKind.VIEW).toList())
    // A null kind returns children of every kind. They are compared as a set because the order
    // across families is not asserted.
    assertEquals(setOf(table, view), schema.getDasChildren(null).toSet())
  }

  @Test
  fun renamedElementIsFoundUnderItsNewName() {
    val table = schema.tables.createOrGet("old")
    // Renaming re-keys the family lookup: the new name finds the element, the old one gives null,
    // and createOrGet on the new name returns the same element rather than making a second one.
    table.name = "new"
    assertSame(table, schema.tables.get("new"))
    assertNull(schema.tables.get("old"))
    assertSame(table, schema.tables.createOrGet("new"))
  }
}
