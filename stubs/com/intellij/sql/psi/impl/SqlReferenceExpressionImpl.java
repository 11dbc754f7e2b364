// Stand-in for the host IDE's PSI class of a name reference. It resolves in the nearest enclosing
// scope that defines the name: from its parent outwards, the first definition of that name (case
// ignored) among the descendants of each ancestor.
package com.intellij.sql.psi.impl;

import com.intellij.lang.ASTNode;
import com.intellij.psi.PsiElement;
import com.intellij.psi.util.PsiTreeUtil;
import com.intellij.sql.psi.SqlDefinition;
import com.intellij.sql.psi.SqlReferenceExpression;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class SqlReferenceExpressionImpl extends SqlExpressionImpl implements SqlReferenceExpression {
  public SqlReferenceExpressionImpl(@NotNull ASTNode node) {
    super(node);
  }

  @Override
  public @Nullable PsiElement resolve() {
    String name = getText();
    for (PsiElement scope = getParent(); scope != null; scope = scope.getParent()) {
      for (SqlDefinition definition : PsiTreeUtil.findChildrenOfType(scope, SqlDefinition.class)) {
        if (name.equalsIgnoreCase(definition.getName())) return definition;
      }
    }
    return null;
  }
}
