package com.intellij.sql.dialects.greenplum;

import com.intellij.psi.tree.IElementType;
import com.intellij.sql.psi.SqlCompositeElementType;

/**
 * Token and element types of the Greenplum dialect that the object builder and the PSI classes
 * read: the keywords of Greenplum's CREATE TABLE and CREATE EXTERNAL TABLE, and the error handling
 * part of an external table (SEGMENT REJECT LIMIT).
 */
public interface GPlumTypes {
  /**
   * Keywords of CREATE TABLE and CREATE EXTERNAL TABLE, in alphabetical order. GPLUM_ON opens the
   * ON part of both EXECUTE and LOCATION. After it, GPLUM_HOST may stand alone or take a host
   * string, and GPLUM_SEGMENT takes a segment number.
   */
  IElementType GPLUM_ALL = new IElementType("GPLUM_ALL");
  IElementType GPLUM_DEFAULT = new IElementType("GPLUM_DEFAULT");
  IElementType GPLUM_DISTRIBUTED = new IElementType("GPLUM_DISTRIBUTED");
  IElementType GPLUM_ENCODING = new IElementType("GPLUM_ENCODING");
  IElementType GPLUM_END = new IElementType("GPLUM_END");
  IElementType GPLUM_EVERY = new IElementType("GPLUM_EVERY");
  IElementType GPLUM_EXCLUSIVE = new IElementType("GPLUM_EXCLUSIVE");
  IElementType GPLUM_EXECUTE = new IElementType("GPLUM_EXECUTE");
  IElementType GPLUM_FORMAT = new IElementType("GPLUM_FORMAT");
  IElementType GPLUM_HOST = new IElementType("GPLUM_HOST");
  IElementType GPLUM_INCLUSIVE = new IElementType("GPLUM_INCLUSIVE");
  IElementType GPLUM_LOCATION = new IElementType("GPLUM_LOCATION");
  IElementType GPLUM_MASTER = new IElementType("GPLUM_MASTER");
  IElementType GPLUM_ON = new IElementType("GPLUM_ON");
  IElementType GPLUM_PARTITION = new IElementType("GPLUM_PARTITION");
  IElementType GPLUM_RANDOMLY = new IElementType("GPLUM_RANDOMLY");
  /**
   * INCLUSIVE and EXCLUSIVE may follow a START or END bound of a RANGE partition, and EVERY gives
   * the step between bounds.
   */
  IElementType GPLUM_RANGE = new IElementType("GPLUM_RANGE");
  IElementType GPLUM_SEGMENT = new IElementType("GPLUM_SEGMENT");
  IElementType GPLUM_START = new IElementType("GPLUM_START");
  IElementType GPLUM_VALUES = new IElementType("GPLUM_VALUES");
  IElementType GPLUM_WRITABLE = new IElementType("GPLUM_WRITABLE");

  /**
   * The error handling part of an external table: [LOG ERRORS] SEGMENT REJECT LIMIT n [ROWS | PERCENT].
   */
  SqlCompositeElementType GPLUM_EXTERNAL_TABLE_ERROR_HANDLING = new SqlCompositeElementType("GPLUM_EXTERNAL_TABLE_ERROR_HANDLING");
}
