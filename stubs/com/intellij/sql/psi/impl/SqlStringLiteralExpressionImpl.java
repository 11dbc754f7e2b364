// Stand-in for the host IDE's PSI class of a quoted string literal.
package com.intellij.sql.psi.impl;

import com.intellij.lang.ASTNode;
import com.intellij.sql.psi.SqlStringLiteralExpression;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class SqlStringLiteralExpressionImpl extends SqlExpressionImpl implements SqlStringLiteralExpression {
  public SqlStringLiteralExpressionImpl(@NotNull ASTNode node) {
    super(node);
  }

  @Override
  public @Nullable String getValue() {
    String text = getText();
    if (text.length() < 2 || !text.startsWith("'") || !text.endsWith("'")) return null;
    return text.substring(1, text.length() - 1).replace("''", "'");
  }
}
