/*
 * Checks, for every element kind reachable from the Greenplum model's root meta object, that each
 * property is stored apart from the others and that all of an element's properties survive export
 * to name/value text and import into a fresh data object. The kinds list is built once by walking
 * the meta tree level by level. otherValue probes a property with typed candidate values, and both
 * tests use it to move properties off their defaults before checking.
 */
package com.intellij.database.dialects.greenplum.model

import com.intellij.database.model.NameValueGetter
import com.intellij.database.model.basic.BasicModElement
import com.intellij.database.model.meta.BasicMetaObject
import com.intellij.database.model.meta.BasicMetaProperty
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Test

/** The rules every element kind's data object rests on: packed properties and the text round trip. */
class GPlumModelPropertiesTest {
  /**
   * Walks the meta tree breadth first: each step maps the current level to all its children, and
   * takeIf returns null on an empty level, which ends generateSequence. Flatten then lists the
   * root, its children, its grandchildren and so on, in level order. The cast to Any lets
   * properties be read and set without knowing the element type.
   */
  private val kinds: List<BasicMetaObject<Any>> = generateSequence(listOf<BasicMetaObject<*>>(GPlumModel.META.newModel().root.metaObject)) { metas ->
    metas.flatMap { it.children }.takeIf { it.isNotEmpty() }
  }.flatten().map { @Suppress("UNCHECKED_CAST") (it as BasicMetaObject<Any>) }.toList()

  /** A value other than the property's default, or null when none of the known kinds fits. */
  private fun otherValue(property: BasicMetaProperty<Any, *>, data: Any): Any? {
    val default = property.defaultValue
    // Candidates follow the default's runtime type. For example, an Int default of 0 gives 7, and
    // a Boolean false gives true. An enum gets its last constant other than the default. Lists and
    // sets try several element types, because an empty default does not reveal which one the
    // property holds.
    val candidates: List<Any> = when (default) {
      is Boolean -> listOf(!default)
      is Enum<*> -> default.declaringJavaClass.enumConstants.filter { it != default }.takeLast(1)
      is Long -> listOf(default + 7)
      is Int -> listOf(default + 7)
      is Short -> listOf((default + 7).toShort())
      is String -> listOf(default + "x")
      is List<*> -> listOf(listOf("a,b", "c"), listOf(3, 1), listOf(3L, 1L))
      is Set<*> -> listOf(setOf("a", "b"), setOf(3L, 1L))
      // A null default gives no type to go by, so a string with a comma and quotes is tried first.
      // That string also exercises escaping in the text round trip. Then the nullable enum values
      // are tried.
      null -> listOf("text, with \"quotes\"") + kindsOfNullableEnums()
      else -> emptyList()
    }
    for (candidate in candidates) {
      // A ClassCastException from set or from export means the property holds another type, and
      // the loop moves on to the next candidate.
      try {
        @Suppress("UNCHECKED_CAST")
        (property as BasicMetaProperty<Any, Any?>).set(data, candidate)
        try {
          // a list of the wrong element type is only seen when it is written out
          (data as BasicModElement).exportProperties { _, _ -> }
          // A candidate counts only if it reads back equal to what was set.
          if (property.get(data) == candidate) return candidate
        }
        finally {
          // Once set has succeeded, the default is put back whether the candidate is accepted,
          // rejected or fails in export, so the data object is at its default again when this
          // returns.
          property.set(data, default)
        }
      }
      catch (e: ClassCastException) {
        // not this property's type
      }
    }
    // Null means no candidate fitted, and both tests then leave the property at its default.
    return null
  }

  private fun kindsOfNullableEnums(): List<Any> =
    listOf(com.intellij.database.model.properties.Level.DEFINITIONS)

  @Test
  fun eachPropertySetAloneLeavesTheOthersAsTheyWere() {
    // Counts only the properties for which otherValue found a value; the assertion at the end
    // needs this count.
    var checked = 0
    for (meta in kinds) {
      val data = meta.newDataObject()
      @Suppress("UNCHECKED_CAST")
      val properties = meta.properties as List<BasicMetaProperty<Any, Any?>>
      for (property in properties) {
        val value = otherValue(property, data) ?: continue
        // Snapshots every property's value, keyed by id name, before the single set.
        val before = properties.associate { it.id.name to it.get(data) }
        property.set(data, value)
        for (other in properties) {
          // The property just set must read back the new value, and every other property its
          // snapshot value. A failure names the kind and both properties.
          val expected = if (other === property) value else before[other.id.name]
          assertEquals(expected, other.get(data), "${meta.kind}: setting ${property.id} changed ${other.id}")
        }
        // Restores the previous value, so the next property's snapshot is taken with this one at
        // its default.
        property.set(data, before[property.id.name])
        checked++
      }
    }
    // Guards against otherValue skipping most properties, which would make the loop above pass
    // while checking little.
    assert(checked > 300) { "only $checked properties checked" }
  }

  @Test
  fun exportThenImportGivesBackEveryProperty() {
    for (meta in kinds) {
      val data = meta.newDataObject() as BasicModElement
      @Suppress("UNCHECKED_CAST")
      val properties = meta.properties as List<BasicMetaProperty<Any, Any?>>
      for (property in properties) {
        // Moves every property that has a fitting candidate off its default, so the round trip
        // compares values that differ from a fresh object's. Properties with no candidate keep
        // their defaults.
        otherValue(property, data)?.let { property.set(data, it) }
      }
      val exported = buildMap { data.exportProperties { name, value -> put(name, value) } }
      val copy = meta.newDataObject() as BasicModElement
      // The copy asks for each property by name; a name missing from the exported map answers
      // null.
      copy.importProperties(NameValueGetter { exported[it] })
      // flag 4 marks a property that lives only in memory and is not exported
      for (property in properties.filter { it.flags and 4 == 0 }) {
        assertEquals(property.get(data), property.get(copy), "${meta.kind}: ${property.id} after export and import")
      }
    }
  }
}
