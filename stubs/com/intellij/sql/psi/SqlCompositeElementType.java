// Stand-in for the host IDE's SQL composite element type: the type of a SQL PSI node, with the
// factory of the PSI class that a node of this type gets (none: a plain PSI element).
package com.intellij.sql.psi;

import com.intellij.lang.ASTNode;
import com.intellij.psi.PsiElement;
import com.intellij.psi.tree.IElementType;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import java.util.function.Function;

public class SqlCompositeElementType extends IElementType {
  private final @Nullable Function<ASTNode, ? extends PsiElement> myPsiFactory;

  public SqlCompositeElementType(@NotNull String debugName) {
    this(debugName, null);
  }

  public SqlCompositeElementType(@NotNull String debugName, @Nullable Function<ASTNode, ? extends PsiElement> psiFactory) {
    super(debugName);
    myPsiFactory = psiFactory;
  }

  public @Nullable Function<ASTNode, ? extends PsiElement> getPsiFactory() {
    return myPsiFactory;
  }
}
