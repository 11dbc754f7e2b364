// Stand-in for the host IDE's BasicLikeCheck model interface: the members that the Greenplum model calls or overrides.
package com.intellij.database.model.basic;


import com.intellij.database.model.meta.BasicMetaPropertyId;
import org.jetbrains.annotations.Nullable;

public interface BasicLikeCheck extends BasicElement {
  BasicMetaPropertyId<String> PREDICATE = BasicMetaPropertyId.create("Predicate");

  @Nullable String getPredicate();
}
