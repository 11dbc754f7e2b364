// Stand-in for the host IDE's SQL trigger definition stub factory.
package com.intellij.sql.psi.stubs.factories;

import com.intellij.psi.stubs.StubElementFactory;
import com.intellij.psi.tree.IElementType;
import org.jetbrains.annotations.NotNull;

public class SqlTriggerDefinitionStubElementFactory extends StubElementFactory {
  public SqlTriggerDefinitionStubElementFactory(@NotNull IElementType elementType) {
    super(elementType);
  }
}
