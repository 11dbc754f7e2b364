// Stand-in for the host IDE's PgPsiUtil: finds the body statement of a PostgreSQL-like routine.
package com.intellij.sql.dialects.postgres.psi;

import com.intellij.lang.ASTNode;
import com.intellij.psi.PsiElement;
import com.intellij.psi.tree.IElementType;
import com.intellij.psi.util.PsiTreeUtil;
import com.intellij.sql.psi.SqlStatement;
import com.intellij.sql.psi.impl.SqlImplUtil;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import java.util.List;

public final class PgPsiUtil {
  private PgPsiUtil() {
  }

  /**
   * The first statement in the code block (of blockType) that the first body element (of
   * parentType) under the element holds; null when there is none.
   */
  public static @Nullable SqlStatement getPgBody(@NotNull PsiElement element, @NotNull IElementType parentType, @NotNull IElementType blockType) {
    PsiElement block = SqlImplUtil.getChildOfType(findFirst(element, parentType), blockType);
    List<SqlStatement> statements = PsiTreeUtil.getChildrenOfTypeAsList(block, SqlStatement.class);
    return statements.isEmpty() ? null : statements.get(0);
  }

  private static @Nullable PsiElement findFirst(@NotNull PsiElement element, @NotNull IElementType type) {
    for (PsiElement child = element.getFirstChild(); child != null; child = child.getNextSibling()) {
      ASTNode node = child.getNode();
      if (node != null && node.getElementType() == type) return child;
      PsiElement found = findFirst(child, type);
      if (found != null) return found;
    }
    return null;
  }
}
