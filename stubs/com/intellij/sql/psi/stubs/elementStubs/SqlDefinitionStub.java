// Stand-in for the host IDE's SqlDefinitionStub: the stub of a SQL definition, which keeps the
// model data object that the object builder filled from the definition while stubs were built.
package com.intellij.sql.psi.stubs.elementStubs;

import com.intellij.database.model.basic.BasicElement;
import com.intellij.psi.stubs.StubBase;
import com.intellij.psi.tree.IElementType;
import com.intellij.sql.psi.SqlDefinition;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class SqlDefinitionStub extends SqlNamedElementStub<SqlDefinition> {
  private final @Nullable BasicElement myElement;

  public SqlDefinitionStub(@Nullable StubBase parent, @NotNull IElementType type, @NotNull String name, @Nullable BasicElement element) {
    super(parent, type, name);
    myElement = element;
  }

  public @Nullable BasicElement getElement() {
    return myElement;
  }
}
