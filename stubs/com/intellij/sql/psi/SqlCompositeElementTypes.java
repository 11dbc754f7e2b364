// Stand-in for the host IDE's SQL composite element types: the dialect-neutral SQL node types, each
// with the PSI class of its nodes.
package com.intellij.sql.psi;

import com.intellij.sql.psi.impl.SqlClauseImpl;
import com.intellij.sql.psi.impl.SqlColumnDefinitionImpl;
import com.intellij.sql.psi.impl.SqlExpressionImpl;
import com.intellij.sql.psi.impl.SqlReferenceExpressionImpl;
import com.intellij.sql.psi.impl.SqlStatementImpl;
import com.intellij.sql.psi.impl.SqlStringLiteralExpressionImpl;
import com.intellij.sql.psi.stubs.SqlStubbedDefinitionImpl;

public interface SqlCompositeElementTypes {
  SqlCompositeElementType SQL_CLAUSE = new SqlCompositeElementType("SQL_CLAUSE", SqlClauseImpl::new);
  SqlCompositeElementType SQL_GENERIC_SETTINGS_CLAUSE = new SqlCompositeElementType("SQL_GENERIC_SETTINGS_CLAUSE", SqlClauseImpl::new);
  SqlCompositeElementType SQL_LIKE_TABLE_CLAUSE = new SqlCompositeElementType("SQL_LIKE_TABLE_CLAUSE", SqlClauseImpl::new);
  SqlCompositeElementType SQL_TABLE_ELEMENT_LIST = new SqlCompositeElementType("SQL_TABLE_ELEMENT_LIST");
  SqlCompositeElementType SQL_COLUMN_DEFINITION = new SqlCompositeElementType("SQL_COLUMN_DEFINITION", SqlColumnDefinitionImpl::new);
  SqlCompositeElementType SQL_PARTITION_DEFINITION = new SqlCompositeElementType("SQL_PARTITION_DEFINITION", SqlStubbedDefinitionImpl::new);
  SqlCompositeElementType SQL_REFERENCE_EXPRESSION = new SqlCompositeElementType("SQL_REFERENCE_EXPRESSION", SqlReferenceExpressionImpl::new);
  SqlCompositeElementType SQL_STRING_LITERAL = new SqlCompositeElementType("SQL_STRING_LITERAL", SqlStringLiteralExpressionImpl::new);
  SqlCompositeElementType SQL_NUMERIC_LITERAL = new SqlCompositeElementType("SQL_NUMERIC_LITERAL", SqlExpressionImpl::new);
  SqlCompositeElementType SQL_BINARY_EXPRESSION = new SqlCompositeElementType("SQL_BINARY_EXPRESSION", SqlExpressionImpl::new);
  SqlCompositeElementType SQL_BLOCK_STATEMENT = new SqlCompositeElementType("SQL_BLOCK_STATEMENT", SqlStatementImpl::new);
}
