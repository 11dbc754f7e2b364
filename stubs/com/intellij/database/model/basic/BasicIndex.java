// Stand-in for the host IDE's BasicIndex model interface: the members that the Greenplum model calls or overrides.
package com.intellij.database.model.basic;


import com.intellij.database.model.meta.BasicMetaPropertyId;
import java.util.Set;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface BasicIndex extends BasicElement {
  BasicMetaPropertyId<Boolean> CLUSTERING = BasicMetaPropertyId.create("Clustering");
  BasicMetaPropertyId<Boolean> FUNCTION_BASED = BasicMetaPropertyId.create("FunctionBased");
  BasicMetaPropertyId<Set<String>> REVERSE_COL_NAMES = BasicMetaPropertyId.create("ReverseColNames");
  BasicMetaPropertyId<Boolean> UNIQUE = BasicMetaPropertyId.create("Unique");

  @Nullable String getCondition();
  @NotNull Set<String> getReverseColNames();
  boolean isClustering();
  boolean isFunctionBased();
  boolean isUnique();
}
