/*
 * Adds to the stored-table contract a list of integer distribution keys and a distributed-randomly
 * flag, each with a getter and setter; the key list is non-null both when read and when set.
 */
package com.intellij.database.dialects.greenplum.model;


import java.util.List;

import org.jetbrains.annotations.NotNull;

/**
 * A Greenplum table element of the metadata model.
 */
public interface GPlumTable extends GPlumLikeStoredTable {
  @NotNull List<Integer> getDistributionKeys();
  boolean isDistributedRandomly();
  void setDistributedRandomly(boolean distributedRandomly);
  void setDistributionKeys(@NotNull List<Integer> distributionKeys);
}
