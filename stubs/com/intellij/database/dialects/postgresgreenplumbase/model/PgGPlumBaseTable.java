// Stand-in for the host IDE's PgGPlumBaseTable model interface: the members that the Greenplum model calls or overrides.
package com.intellij.database.dialects.postgresgreenplumbase.model;

import com.intellij.database.model.meta.BasicMetaPropertyId;
import com.intellij.database.model.basic.BasicElement;

import java.util.List;
import java.util.Set;

import org.jetbrains.annotations.NotNull;

public interface PgGPlumBaseTable extends BasicElement {
  BasicMetaPropertyId<List<Long>> ANCESTOR_IDS = BasicMetaPropertyId.create("AncestorIds");
  BasicMetaPropertyId<Set<Long>> SUCCESSOR_IDS = BasicMetaPropertyId.create("SuccessorIds");

  @NotNull List<Long> getAncestorIds();
  @NotNull Set<Long> getSuccessorIds();
  void setAncestorIds(@NotNull List<Long> ancestorIds);
  void setSuccessorIds(@NotNull Set<Long> successorIds);
}
