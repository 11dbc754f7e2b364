// Stand-in for the host IDE's SQL trigger definition stub serializer.
package com.intellij.sql.psi.stubs.serializers;

import com.intellij.psi.stubs.ObjectStubSerializer;
import com.intellij.psi.tree.IElementType;
import org.jetbrains.annotations.NotNull;

public class SqlTriggerDefinitionStubSerializer extends ObjectStubSerializer {
  public SqlTriggerDefinitionStubSerializer(@NotNull IElementType elementType) {
    super(elementType);
  }
}
