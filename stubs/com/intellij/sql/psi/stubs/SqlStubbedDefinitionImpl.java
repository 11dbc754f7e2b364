// Stand-in for the host IDE's SqlStubbedDefinitionImpl: the PSI class of a SQL definition (a
// partition; the base of statement and column definitions), made over a syntax node or from a stub.
// Its name is its stub's name, or the text of its first identifier child ("" when it has none).
package com.intellij.sql.psi.stubs;

import com.intellij.database.model.ObjectKind;
import com.intellij.database.model.PsiObject;
import com.intellij.lang.ASTNode;
import com.intellij.psi.PsiElement;
import com.intellij.psi.impl.PsiElementBase;
import com.intellij.psi.stubs.StubBase;
import com.intellij.psi.tree.IElementType;
import com.intellij.sql.psi.SqlDefinition;
import com.intellij.sql.psi.SqlTokens;
import com.intellij.sql.psi.impl.SqlImplUtil;
import com.intellij.sql.psi.stubs.elementStubs.SqlNamedElementStub;
import com.intellij.util.containers.JBIterable;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import java.util.ArrayList;
import java.util.List;
import java.util.function.IntFunction;

public class SqlStubbedDefinitionImpl extends PsiElementBase implements SqlStubbedElement, SqlDefinition {
  private final @Nullable SqlNamedElementStub<?> myStub;

  public SqlStubbedDefinitionImpl(@NotNull ASTNode node) {
    super(node);
    myStub = null;
  }

  public SqlStubbedDefinitionImpl(@NotNull SqlNamedElementStub<?> stub) {
    super(null);
    myStub = stub;
    stub.setPsi(this);
  }

  public @Nullable SqlNamedElementStub<?> getStub() {
    return myStub;
  }

  @Override
  public @Nullable SqlNamedElementStub<?> getGreenStub() {
    return myStub;
  }

  @Override
  public @Nullable PsiElement getParent() {
    if (myStub == null) return super.getParent();
    StubBase parent = myStub.getParentStub();
    return parent == null ? null : parent.getPsi();
  }

  @Override
  public @NotNull String getName() {
    if (myStub != null) return myStub.getName();
    PsiElement identifier = SqlImplUtil.getChildOfType(this, SqlTokens.SQL_IDENT);
    return identifier == null ? "" : identifier.getText();
  }

  @Override
  public @NotNull JBIterable<? extends PsiObject> getDasChildren(@Nullable ObjectKind kind) {
    return JBIterable.empty();
  }

  /** The children of that type: from the stub's children when there is a stub, else from the tree. */
  @SuppressWarnings("unchecked")
  public <T extends PsiElement> T @NotNull [] getStubOrPsiChildren(@NotNull IElementType type, @NotNull IntFunction<T[]> arrayFactory) {
    List<T> result = new ArrayList<>();
    if (myStub != null) {
      for (StubBase child : myStub.getChildrenStubs()) {
        if (child.getStubType() == type && child.getPsi() != null) result.add((T)child.getPsi());
      }
    }
    else {
      for (PsiElement child = getFirstChild(); child != null; child = child.getNextSibling()) {
        ASTNode node = child.getNode();
        if (node != null && node.getElementType() == type) result.add((T)child);
      }
    }
    return result.toArray(arrayFactory.apply(0));
  }
}
