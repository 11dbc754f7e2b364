// Stand-in for the host IDE's SqlImplUtil: PSI tree helpers of the SQL plugin.
package com.intellij.sql.psi.impl;

import com.intellij.lang.ASTNode;
import com.intellij.psi.PsiElement;
import com.intellij.psi.tree.IElementType;
import com.intellij.util.containers.JBIterable;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import java.util.Arrays;

public final class SqlImplUtil {
  private SqlImplUtil() {
  }

  /** The first direct child whose node is of that type. */
  public static @Nullable PsiElement getChildOfType(@Nullable PsiElement element, @NotNull IElementType type) {
    if (element == null) return null;
    for (PsiElement child = element.getFirstChild(); child != null; child = child.getNextSibling()) {
      ASTNode node = child.getNode();
      if (node != null && node.getElementType() == type) return child;
    }
    return null;
  }

  /** The direct children, in order. */
  public static @NotNull JBIterable<PsiElement> childrenIt(@Nullable PsiElement element) {
    return element == null ? JBIterable.empty() : JBIterable.from(Arrays.asList(element.getChildren()));
  }

  /** The element that holds this one in the SQL tree. */
  public static @Nullable PsiElement sqlParent(@Nullable PsiElement element) {
    return element == null ? null : element.getParent();
  }
}
