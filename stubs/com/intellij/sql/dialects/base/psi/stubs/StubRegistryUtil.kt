// Stand-in for the host IDE's helpers that register the generic alter and definition stub
// factory and serializer for an element type.
package com.intellij.sql.dialects.base.psi.stubs

import com.intellij.psi.stubs.StubRegistry
import com.intellij.psi.tree.IElementType
import com.intellij.sql.psi.stubs.factories.SqlAlterStatementStubElementFactory
import com.intellij.sql.psi.stubs.factories.SqlDefinitionStubElementFactory
import com.intellij.sql.psi.stubs.serializers.SqlAlterStatementStubSerializer
import com.intellij.sql.psi.stubs.serializers.SqlDefinitionStubSerializer

fun StubRegistry.registerAlterStatementStub(type: IElementType) {
  registerStubFactory(type, SqlAlterStatementStubElementFactory(type))
  registerStubSerializer(type, SqlAlterStatementStubSerializer(type))
}

fun StubRegistry.registerDefinitionStub(type: IElementType) {
  registerStubFactory(type, SqlDefinitionStubElementFactory(type))
  registerStubSerializer(type, SqlDefinitionStubSerializer(type))
}
