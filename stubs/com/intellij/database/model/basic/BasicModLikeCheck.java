// Stand-in for the host IDE's BasicModLikeCheck model interface: the members that the Greenplum model calls or overrides.
package com.intellij.database.model.basic;


import org.jetbrains.annotations.Nullable;

public interface BasicModLikeCheck extends BasicLikeCheck, BasicModElement {
  void setPredicate(@Nullable String predicate);
}
