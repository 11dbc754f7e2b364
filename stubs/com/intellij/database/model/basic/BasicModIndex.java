// Stand-in for the host IDE's BasicModIndex model interface: the members that the Greenplum model calls or overrides.
package com.intellij.database.model.basic;


import java.util.Set;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface BasicModIndex extends BasicIndex, BasicModElement {
  void setClustering(boolean clustering);
  void setCondition(@Nullable String condition);
  void setFunctionBased(boolean functionBased);
  void setReverseColNames(@NotNull Set<String> reverseColNames);
  void setUnique(boolean unique);
}
