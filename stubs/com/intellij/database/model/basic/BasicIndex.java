// Stand-in for the host IDE's BasicIndex model interface: the members that the Greenplum model calls or overrides.
package com.intellij.database.model.basic;


import java.util.Set;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface BasicIndex extends BasicElement {
  @Nullable String getCondition();
  @NotNull Set<String> getReverseColNames();
  boolean isClustering();
  boolean isFunctionBased();
  boolean isUnique();
}
