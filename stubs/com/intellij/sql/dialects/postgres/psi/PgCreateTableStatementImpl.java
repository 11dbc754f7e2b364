// Stand-in for the host IDE's PostgreSQL CREATE TABLE PSI class: the table's columns (declared,
// then those of the tables it inherits from) and its inheritance clause. Abstract here: only its
// Greenplum subclass is made, which names the inheritance clause types.
package com.intellij.sql.dialects.postgres.psi;

import com.intellij.database.model.ObjectKind;
import com.intellij.database.model.PsiObject;
import com.intellij.database.symbols.PsiColumnWithSymbol;
import com.intellij.lang.ASTNode;
import com.intellij.psi.PsiElement;
import com.intellij.psi.tree.IElementType;
import com.intellij.psi.util.PsiTreeUtil;
import com.intellij.sql.psi.SqlColumnDefinition;
import com.intellij.sql.psi.SqlCompositeElementType;
import com.intellij.sql.psi.SqlReferenceExpression;
import com.intellij.sql.psi.impl.SqlImplUtil;
import com.intellij.sql.psi.stubs.SqlStubbedDefinitionImpl;
import com.intellij.sql.psi.stubs.elementStubs.SqlTableStub;
import com.intellij.util.containers.JBIterable;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import java.util.ArrayList;
import java.util.List;

public abstract class PgCreateTableStatementImpl extends SqlStubbedDefinitionImpl {
  protected PgCreateTableStatementImpl(@NotNull ASTNode node) {
    super(node);
  }

  protected PgCreateTableStatementImpl(@NotNull SqlTableStub stub) {
    super(stub);
  }

  /** The type of the clause that names the tables this one inherits from. */
  protected abstract @NotNull SqlCompositeElementType getInheritanceElementType();

  /** Lists of columns that the table has beside its declared ones. */
  protected abstract List<PsiColumnWithSymbol> @NotNull [] getAdditionalColumnsLists();

  /** The clause types through which a table takes columns from other tables. */
  public abstract Object @NotNull [] getInheritanceMethods();

  /** The inheritance clause of this statement, if it has one. */
  public @Nullable PsiElement getInheritsClause() {
    return SqlImplUtil.getChildOfType(this, getInheritanceElementType());
  }

  /** The columns of the tables that the clause of that type names, in order. */
  protected @NotNull List<PsiColumnWithSymbol> getAdditionalColumnsImpl(@NotNull IElementType clauseType) {
    List<PsiColumnWithSymbol> columns = new ArrayList<>();
    PsiElement clause = SqlImplUtil.getChildOfType(this, clauseType);
    for (SqlReferenceExpression reference : PsiTreeUtil.findChildrenOfType(clause, SqlReferenceExpression.class)) {
      if (reference.resolve() instanceof PgCreateTableStatementImpl table) {
        for (PsiObject column : table.getDasChildren(ObjectKind.COLUMN)) {
          if (column instanceof PsiColumnWithSymbol c) columns.add(c);
        }
      }
    }
    return columns;
  }

  /**
   * For COLUMN, NONE or null: the column definitions in the statement's tree, then each list of
   * additional columns; other kinds: none. Columns of a statement made from a stub only are not
   * kept here.
   */
  @Override
  public @NotNull JBIterable<PsiObject> getDasChildren(@Nullable ObjectKind kind) {
    if (kind != null && kind != ObjectKind.NONE && kind != ObjectKind.COLUMN) return JBIterable.empty();
    List<PsiObject> columns = new ArrayList<>(PsiTreeUtil.findChildrenOfType(this, SqlColumnDefinition.class));
    for (List<PsiColumnWithSymbol> list : getAdditionalColumnsLists()) columns.addAll(list);
    return JBIterable.from(columns);
  }
}
