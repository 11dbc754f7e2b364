// Stand-in for the host IDE's ASTNode: a node of a parsed syntax tree, with its element type,
// text, place in the tree and the PSI element made for it.
package com.intellij.lang;

import com.intellij.psi.PsiElement;
import com.intellij.psi.tree.IElementType;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface ASTNode {
  @NotNull IElementType getElementType();

  @NotNull String getText();

  @NotNull PsiElement getPsi();

  @Nullable ASTNode getTreeParent();

  @Nullable ASTNode getFirstChildNode();

  @Nullable ASTNode getTreeNext();
}
