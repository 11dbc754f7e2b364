package com.intellij.database.dialects.greenplum.model.properties;

/**
 * The unit of an external table's segment reject limit: a count of rows or a percentage of rows.
 */
public enum GPlumExternalTableRejectLimitType {
  /**
   * Declaration order fixes the order of the converter's list built from values().
   */
  ROWS,
  PERCENT
}
