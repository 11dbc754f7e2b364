// Stand-in for the host IDE's PSI class of a column definition.
package com.intellij.sql.psi.impl;

import com.intellij.lang.ASTNode;
import com.intellij.psi.util.PsiTreeUtil;
import com.intellij.sql.psi.SqlColumnDefinition;
import com.intellij.sql.psi.stubs.SqlStubbedDefinitionImpl;
import org.jetbrains.annotations.NotNull;

public class SqlColumnDefinitionImpl extends SqlStubbedDefinitionImpl implements SqlColumnDefinition {
  public SqlColumnDefinitionImpl(@NotNull ASTNode node) {
    super(node);
  }

  @Override
  public int getPosition() {
    return PsiTreeUtil.getChildrenOfTypeAsList(getParent(), SqlColumnDefinition.class).indexOf(this) + 1;
  }
}
