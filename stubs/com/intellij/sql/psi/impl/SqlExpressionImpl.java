// Stand-in for the host IDE's PSI class of a SQL expression (a number, an operation).
package com.intellij.sql.psi.impl;

import com.intellij.lang.ASTNode;
import com.intellij.psi.impl.PsiElementBase;
import com.intellij.sql.psi.SqlExpression;
import org.jetbrains.annotations.NotNull;

public class SqlExpressionImpl extends PsiElementBase implements SqlExpression {
  public SqlExpressionImpl(@NotNull ASTNode node) {
    super(node);
  }
}
