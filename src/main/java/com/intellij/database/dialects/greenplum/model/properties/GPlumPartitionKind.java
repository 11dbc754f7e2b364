package com.intellij.database.dialects.greenplum.model.properties;

/**
 * How a Greenplum partitioned table splits its rows: by ranges of values or by lists of values.
 */
public enum GPlumPartitionKind {
  /**
   * Declaration order fixes the order of the converter's list built from values().
   */
  RANGE,
  LIST
}
