/*
 * Registers the Greenplum stub extension into a fresh StubRegistry. For every element type held as
 * a field of GPlumElementTypes.Stubs, it then checks that the registered factory and serializer
 * report that same type.
 */
package com.intellij.sql.dialects.greenplum.psi.stubs

import com.intellij.psi.stubs.StubRegistry
import com.intellij.sql.dialects.greenplum.GPlumElementTypes
import com.intellij.sql.dialects.greenplum.GPlumParserDefinition.GP_SQL_FILE
import com.intellij.sql.psi.SqlCompositeElementType
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertNull
import org.junit.jupiter.api.Test

class GPlumStubRegistryExtensionTest {
  @Test
  fun everyStatementTypeGetsFactoryAndSerializerOfItsOwnType() {
    val registry = StubRegistry()
    GPlumStubRegistryExtension().register(registry)

    // Reads every public field with a null receiver, as static fields. The count check fails when
    // a field is added or removed, so the loop cannot silently cover fewer types.
    val statementTypes = GPlumElementTypes.Stubs::class.java.fields.map { it.get(null) as SqlCompositeElementType }
    assertEquals(28, statementTypes.size)
    for (type in statementTypes) {
      assertEquals(type, registry.getStubFactory(type)?.elementType, "factory of $type")
      assertEquals(type, registry.getStubSerializer(type)?.elementType, "serializer of $type")
    }
    // The file type gets a serializer but no factory.
    assertEquals(GP_SQL_FILE, registry.getStubSerializer(GP_SQL_FILE)?.elementType)
    assertNull(registry.getStubFactory(GP_SQL_FILE))
  }
}
