// Stand-in for the host IDE's SqlTableStub: the stub of a table definition.
package com.intellij.sql.psi.stubs.elementStubs;

import com.intellij.database.model.basic.BasicElement;
import com.intellij.psi.stubs.StubBase;
import com.intellij.psi.tree.IElementType;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class SqlTableStub extends SqlDefinitionStub {
  public SqlTableStub(@Nullable StubBase parent, @NotNull IElementType type, @NotNull String name, @Nullable BasicElement element) {
    super(parent, type, name, element);
  }
}
