// Stand-in for the host IDE's generic SQL alter statement stub factory.
package com.intellij.sql.psi.stubs.factories;

import com.intellij.psi.stubs.StubElementFactory;
import com.intellij.psi.tree.IElementType;
import org.jetbrains.annotations.NotNull;

public class SqlAlterStatementStubElementFactory extends StubElementFactory {
  public SqlAlterStatementStubElementFactory(@NotNull IElementType elementType) {
    super(elementType);
  }
}
