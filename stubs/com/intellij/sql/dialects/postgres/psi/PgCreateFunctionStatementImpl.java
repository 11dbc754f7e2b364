// Stand-in for the host IDE's PostgreSQL CREATE FUNCTION PSI class. Abstract here: only its
// Greenplum subclass is made, which says where the body is.
package com.intellij.sql.dialects.postgres.psi;

import com.intellij.lang.ASTNode;
import com.intellij.sql.psi.SqlStatement;
import com.intellij.sql.psi.stubs.SqlStubbedDefinitionImpl;
import com.intellij.sql.psi.stubs.elementStubs.SqlNamedElementStub;
import com.intellij.util.containers.JBIterable;
import org.jetbrains.annotations.NotNull;

public abstract class PgCreateFunctionStatementImpl extends SqlStubbedDefinitionImpl {
  protected PgCreateFunctionStatementImpl(@NotNull ASTNode node) {
    super(node);
  }

  protected PgCreateFunctionStatementImpl(@NotNull SqlNamedElementStub<?> stub) {
    super(stub);
  }

  /** The statements of the function's body. */
  public abstract @NotNull JBIterable<SqlStatement> getBody();
}
