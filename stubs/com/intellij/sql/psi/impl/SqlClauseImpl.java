// Stand-in for the host IDE's SQL clause PSI class.
package com.intellij.sql.psi.impl;

import com.intellij.lang.ASTNode;
import com.intellij.psi.impl.PsiElementBase;
import com.intellij.sql.psi.SqlClause;
import org.jetbrains.annotations.NotNull;

public class SqlClauseImpl extends PsiElementBase implements SqlClause {
  public SqlClauseImpl(@NotNull ASTNode node) {
    super(node);
  }
}
