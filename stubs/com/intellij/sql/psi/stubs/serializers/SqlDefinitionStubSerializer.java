// Stand-in for the host IDE's generic SQL definition stub serializer.
package com.intellij.sql.psi.stubs.serializers;

import com.intellij.psi.stubs.ObjectStubSerializer;
import com.intellij.psi.tree.IElementType;
import org.jetbrains.annotations.NotNull;

public class SqlDefinitionStubSerializer extends ObjectStubSerializer {
  public SqlDefinitionStubSerializer(@NotNull IElementType elementType) {
    super(elementType);
  }
}
