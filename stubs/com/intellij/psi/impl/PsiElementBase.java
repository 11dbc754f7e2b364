// Stand-in for the host IDE's base PSI element: a PSI element over a syntax node, which it reads
// its tree place and text from. An element made from a stub only has no node, children or text.
package com.intellij.psi.impl;

import com.intellij.lang.ASTNode;
import com.intellij.psi.PsiElement;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import java.util.ArrayList;
import java.util.List;

public class PsiElementBase implements PsiElement {
  private final @Nullable ASTNode myNode;

  public PsiElementBase(@Nullable ASTNode node) {
    myNode = node;
  }

  @Override
  public @Nullable ASTNode getNode() {
    return myNode;
  }

  @Override
  public @Nullable PsiElement getParent() {
    ASTNode parent = myNode == null ? null : myNode.getTreeParent();
    return parent == null ? null : parent.getPsi();
  }

  @Override
  public @Nullable PsiElement getFirstChild() {
    ASTNode child = myNode == null ? null : myNode.getFirstChildNode();
    return child == null ? null : child.getPsi();
  }

  @Override
  public @Nullable PsiElement getNextSibling() {
    ASTNode next = myNode == null ? null : myNode.getTreeNext();
    return next == null ? null : next.getPsi();
  }

  @Override
  public PsiElement @NotNull [] getChildren() {
    List<PsiElement> children = new ArrayList<>();
    for (PsiElement child = getFirstChild(); child != null; child = child.getNextSibling()) children.add(child);
    return children.toArray(PsiElement[]::new);
  }

  @Override
  public @NotNull String getText() {
    return myNode == null ? "" : myNode.getText();
  }

  @Override
  public String toString() {
    return getClass().getSimpleName() + "(" + (myNode == null ? "stub" : myNode.getElementType()) + ")";
  }
}
