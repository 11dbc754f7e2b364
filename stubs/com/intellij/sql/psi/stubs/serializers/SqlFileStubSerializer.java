// Stand-in for the host IDE's SQL file stub serializer.
package com.intellij.sql.psi.stubs.serializers;

import com.intellij.psi.stubs.ObjectStubSerializer;
import com.intellij.psi.tree.IElementType;
import org.jetbrains.annotations.NotNull;

public class SqlFileStubSerializer extends ObjectStubSerializer {
  public SqlFileStubSerializer(@NotNull IElementType elementType) {
    super(elementType);
  }
}
