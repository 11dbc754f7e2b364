// Stand-in for the host IDE's syntax tree node (what its parser builds): a leaf with its text or a
// composite with its children, and the PSI element made for it on first request. Whitespace is not
// kept as nodes: a composite's text is its children's texts one space apart, with no space after
// "(" and none before ")", "," or ";".
package com.intellij.psi.impl.source.tree;

import com.intellij.lang.ASTNode;
import com.intellij.psi.PsiElement;
import com.intellij.psi.tree.IElementType;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import java.util.List;
import java.util.function.Function;

public final class TreeElement implements ASTNode {
  private final IElementType myType;
  private final @Nullable String myLeafText;
  private final List<TreeElement> myChildren;
  private final Function<ASTNode, ? extends PsiElement> myPsiFactory;
  private @Nullable TreeElement myParent;
  private @Nullable PsiElement myPsi;

  /** A leaf when leafText is given, else a composite of the children, which it adopts. */
  public TreeElement(@NotNull IElementType type,
                     @Nullable String leafText,
                     @NotNull List<TreeElement> children,
                     @NotNull Function<ASTNode, ? extends PsiElement> psiFactory) {
    myType = type;
    myLeafText = leafText;
    myChildren = List.copyOf(children);
    myPsiFactory = psiFactory;
    for (TreeElement child : myChildren) {
      if (child.myParent != null) throw new IllegalArgumentException("Node already has a parent: " + child);
      child.myParent = this;
    }
  }

  @Override
  public @NotNull IElementType getElementType() {
    return myType;
  }

  @Override
  public @NotNull String getText() {
    if (myLeafText != null) return myLeafText;
    StringBuilder sb = new StringBuilder();
    String previous = null;
    for (TreeElement child : myChildren) {
      String text = child.getText();
      if (previous != null && !previous.endsWith("(") && !text.equals(")") && !text.equals(",") && !text.equals(";")) {
        sb.append(' ');
      }
      sb.append(text);
      previous = text;
    }
    return sb.toString();
  }

  @Override
  public @NotNull PsiElement getPsi() {
    if (myPsi == null) myPsi = myPsiFactory.apply(this);
    return myPsi;
  }

  @Override
  public @Nullable ASTNode getTreeParent() {
    return myParent;
  }

  @Override
  public @Nullable ASTNode getFirstChildNode() {
    return myChildren.isEmpty() ? null : myChildren.get(0);
  }

  @Override
  public @Nullable ASTNode getTreeNext() {
    if (myParent == null) return null;
    List<TreeElement> siblings = myParent.myChildren;
    int index = siblings.indexOf(this);
    return index + 1 < siblings.size() ? siblings.get(index + 1) : null;
  }

  @Override
  public String toString() {
    return myType + (myLeafText != null ? "(" + myLeafText + ")" : "");
  }
}
