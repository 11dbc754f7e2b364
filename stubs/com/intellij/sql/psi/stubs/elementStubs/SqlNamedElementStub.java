// Stand-in for the host IDE's SqlNamedElementStub: the stub of a named SQL element; T is the PSI
// class made from it.
package com.intellij.sql.psi.stubs.elementStubs;

import com.intellij.psi.PsiElement;
import com.intellij.psi.stubs.StubBase;
import com.intellij.psi.tree.IElementType;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class SqlNamedElementStub<T extends PsiElement> extends StubBase {
  private final String myName;

  public SqlNamedElementStub(@Nullable StubBase parent, @NotNull IElementType type, @NotNull String name) {
    super(parent, type);
    myName = name;
  }

  public @NotNull String getName() {
    return myName;
  }

  @Override
  @SuppressWarnings("unchecked")
  public @Nullable T getPsi() {
    return (T)super.getPsi();
  }
}
