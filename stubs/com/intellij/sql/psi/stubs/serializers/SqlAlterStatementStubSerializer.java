// Stand-in for the host IDE's generic SQL alter statement stub serializer.
package com.intellij.sql.psi.stubs.serializers;

import com.intellij.psi.stubs.ObjectStubSerializer;
import com.intellij.psi.tree.IElementType;
import org.jetbrains.annotations.NotNull;

public class SqlAlterStatementStubSerializer extends ObjectStubSerializer {
  public SqlAlterStatementStubSerializer(@NotNull IElementType elementType) {
    super(elementType);
  }
}
