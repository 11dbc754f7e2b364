// Stand-in for the host IDE's PostgreSQL element types: the ones that the Greenplum dialect reuses.
package com.intellij.sql.dialects.postgres;

import com.intellij.sql.psi.SqlCompositeElementType;

public interface PgElementTypes {
  interface Misc {
    /** The dollar-quoted routine body ($$ ... $$) that holds the lazily parsed code block. */
    SqlCompositeElementType PG_LAZY_CODE_BLOCK_PARENT = new SqlCompositeElementType("PG_LAZY_CODE_BLOCK_PARENT");
  }
}
