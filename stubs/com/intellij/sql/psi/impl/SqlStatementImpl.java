// Stand-in for the host IDE's PSI class of a plain SQL statement (such as a block).
package com.intellij.sql.psi.impl;

import com.intellij.lang.ASTNode;
import com.intellij.psi.impl.PsiElementBase;
import com.intellij.sql.psi.SqlStatement;
import org.jetbrains.annotations.NotNull;

public class SqlStatementImpl extends PsiElementBase implements SqlStatement {
  public SqlStatementImpl(@NotNull ASTNode node) {
    super(node);
  }
}
