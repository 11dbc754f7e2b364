/*
 * PSI element for a Greenplum CREATE FUNCTION statement, built from either a parsed AST node or a
 * stub. It reuses the Postgres implementation and changes only how the function body is found.
 */
package com.intellij.sql.dialects.greenplum.psi;

import com.intellij.lang.ASTNode;
import com.intellij.sql.dialects.greenplum.GPlumElementTypes;
import com.intellij.sql.dialects.postgres.PgElementTypes;
import com.intellij.sql.dialects.postgres.psi.PgCreateFunctionStatementImpl;
import com.intellij.sql.dialects.postgres.psi.PgPsiUtil;
import com.intellij.sql.psi.SqlStatement;
import com.intellij.sql.psi.stubs.elementStubs.SqlNamedElementStub;
import com.intellij.util.containers.JBIterable;

import org.jetbrains.annotations.NotNull;

public class GPlumCreateFunctionStatement extends PgCreateFunctionStatementImpl {
  public GPlumCreateFunctionStatement(@NotNull ASTNode node) {
    super(node);
  }

  public GPlumCreateFunctionStatement(SqlNamedElementStub<?> stub) {
    super(stub);
  }

  @Override
  public @NotNull JBIterable<SqlStatement> getBody() {
    // The body is looked up by PgPsiUtil.getPgBody using the Postgres lazy-block parent type
    // together with the Greenplum lazy code block type. The result is wrapped as a single-item
    // iterable.
    return JBIterable.of(
      PgPsiUtil.getPgBody(this, PgElementTypes.Misc.PG_LAZY_CODE_BLOCK_PARENT, GPlumElementTypes.Misc.GPLUM_LAZY_CODE_BLOCK)
    );
  }
}
