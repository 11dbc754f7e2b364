// Stand-in for the host IDE's generic SQL definition stub factory.
package com.intellij.sql.psi.stubs.factories;

import com.intellij.psi.stubs.StubElementFactory;
import com.intellij.psi.tree.IElementType;
import org.jetbrains.annotations.NotNull;

public class SqlDefinitionStubElementFactory extends StubElementFactory {
  public SqlDefinitionStubElementFactory(@NotNull IElementType elementType) {
    super(elementType);
  }
}
