// Stand-in for the host IDE's PsiElement: an element of a parsed file, with its place in the tree,
// its text and its syntax node. As in the host, the tree navigation results carry no nullability
// annotation: each is null when there is no such element.
package com.intellij.psi;

import com.intellij.lang.ASTNode;
import org.jetbrains.annotations.NotNull;

public interface PsiElement {
  PsiElement getParent();

  PsiElement getFirstChild();

  PsiElement getNextSibling();

  PsiElement @NotNull [] getChildren();

  /** The syntax node; null for an element made from a stub only. */
  ASTNode getNode();

  @NotNull String getText();
}
