// Stand-in for the host IDE's BasicLikeCheck model interface: the members that the Greenplum model calls or overrides.
package com.intellij.database.model.basic;


import org.jetbrains.annotations.Nullable;

public interface BasicLikeCheck extends BasicElement {
  @Nullable String getPredicate();
}
