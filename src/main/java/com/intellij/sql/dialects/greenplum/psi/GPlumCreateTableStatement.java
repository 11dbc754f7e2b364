/*
 * PSI element for a Greenplum CREATE TABLE statement, built on the Postgres one. Inheritance is
 * read from a Greenplum-specific INHERITS clause, and LIKE clauses also count as an inheritance
 * method. Declared partitions are added to the database-model children. The partition list is
 * cached on the element and depends on this element for invalidation. It comes from stub children
 * when a stub exists; otherwise it comes from the first partition clause in the tree that holds
 * definitions.
 */
package com.intellij.sql.dialects.greenplum.psi;

import com.intellij.database.model.ObjectKind;
import com.intellij.database.model.PsiObject;
import com.intellij.database.symbols.PsiColumnWithSymbol;
import com.intellij.lang.ASTNode;
import com.intellij.psi.PsiElement;
import com.intellij.psi.util.CachedValueProvider;
import com.intellij.psi.util.CachedValuesManager;
import com.intellij.psi.util.PsiTreeUtil;
import com.intellij.sql.dialects.greenplum.GPlumElementTypes;
import com.intellij.sql.dialects.greenplum.GPlumTypes;
import com.intellij.sql.dialects.postgres.psi.PgCreateTableStatementImpl;
import com.intellij.sql.psi.SqlClause;
import com.intellij.sql.psi.SqlCompositeElementType;
import com.intellij.sql.psi.SqlCompositeElementTypes;
import com.intellij.sql.psi.stubs.SqlStubbedDefinitionImpl;
import com.intellij.sql.psi.stubs.elementStubs.SqlTableStub;
import com.intellij.util.containers.ContainerUtil;
import com.intellij.util.containers.JBIterable;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.jetbrains.annotations.Unmodifiable;

public class GPlumCreateTableStatement extends PgCreateTableStatementImpl {
  public GPlumCreateTableStatement(@NotNull ASTNode node) {
    super(node);
  }

  public GPlumCreateTableStatement(SqlTableStub stub) {
    super(stub);
  }

  @NotNull
  @Override
  protected SqlCompositeElementType getInheritanceElementType() {
    return GPlumElementTypes.Misc.GPLUM_INHERITS_TABLE_CLAUSE;
  }

  @Override
  @SuppressWarnings("unchecked")
  protected List<PsiColumnWithSymbol> @NotNull [] getAdditionalColumnsLists() {
    return ContainerUtil.ar(getAdditionalColumnsImpl(GPlumElementTypes.Misc.GPLUM_INHERITS_TABLE_CLAUSE));
  }

  /**
   * Shared array of the two clause types treated as inheritance, INHERITS and LIKE. It is returned
   * as is, so callers must not modify it.
   */
  private static final Object[] INHERITANCE_METHODS = {
    GPlumElementTypes.Misc.GPLUM_INHERITS_TABLE_CLAUSE, SqlCompositeElementTypes.SQL_LIKE_TABLE_CLAUSE
  };

  @Override
  public Object @NotNull [] getInheritanceMethods() {
    return INHERITANCE_METHODS;
  }

  @Override
  public @NotNull JBIterable<PsiObject> getDasChildren(@Nullable ObjectKind kind) {
    JBIterable<PsiObject> result = super.getDasChildren(kind);

    // A null or NONE kind asks for every child kind, so partitions are appended to the base
    // children. Any kind other than PARTITION returns the base result unchanged.
    boolean all = kind == null || kind == ObjectKind.NONE;

    if (kind == ObjectKind.PARTITION || all) {
      result = result.append(getDeclaredPartitions());
    }

    return result;
  }

  private @NotNull List<SqlStubbedDefinitionImpl> getDeclaredPartitions() {
    // The cached list depends on this element, so it is recomputed after this element's PSI
    // changes rather than on every call.
    return CachedValuesManager.getCachedValue(this, () ->
        CachedValueProvider.Result.create(calcDeclaredPartitions(), this)
    );
  }

  private @Unmodifiable List<SqlStubbedDefinitionImpl> calcDeclaredPartitions() {
    // When a stub exists, partition definitions are read through getStubOrPsiChildren, so no AST
    // walk is needed.
    if (getStub() != null) {
      return Arrays.asList(getStubOrPsiChildren(
        SqlCompositeElementTypes.SQL_PARTITION_DEFINITION,
        SqlStubbedDefinitionImpl[]::new));
    }

    // Without a stub, only direct clause children are scanned, and a null result means there are
    // none.
    SqlClause[] clauses = PsiTreeUtil.getChildrenOfType(this, SqlClause.class);
    if (clauses == null) return ContainerUtil.emptyList();

    for (var clause : clauses) {
      PsiElement child = clause.getFirstChild();
      // A clause with no first child ends the scan with an empty list instead of checking later
      // clauses.
      if (child == null) return ContainerUtil.emptyList();

      // The first clause that starts with the PARTITION token and holds any definitions wins. Its
      // definitions are collected at any depth and copied into a new list. A partition clause with
      // no definitions is skipped, and the scan goes on.
      if (child.getNode().getElementType() == GPlumTypes.GPLUM_PARTITION) {
        Collection<SqlStubbedDefinitionImpl> def = PsiTreeUtil.findChildrenOfType(clause, SqlStubbedDefinitionImpl.class);

        if (!def.isEmpty()) {
          return new ArrayList<>(def);
        }
      }
    }

    return ContainerUtil.emptyList();
  }
}
