package com.intellij.sql.dialects.greenplum;

import com.intellij.psi.tree.IFileElementType;

/**
 * Parser definition of the Greenplum SQL dialect.
 */
public class GPlumParserDefinition {
  /**
   * Element type of a Greenplum SQL file.
   */
  public static final IFileElementType GP_SQL_FILE = new IFileElementType("GP_SQL_FILE");
}
