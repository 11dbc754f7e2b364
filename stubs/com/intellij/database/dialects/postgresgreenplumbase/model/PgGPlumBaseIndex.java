// Stand-in for the host IDE's PgGPlumBaseIndex model interface: the members that the Greenplum model calls or overrides.
package com.intellij.database.dialects.postgresgreenplumbase.model;

import com.intellij.database.model.meta.BasicMetaPropertyId;
import com.intellij.database.model.basic.BasicElement;
import com.intellij.database.model.properties.BasicReference;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface PgGPlumBaseIndex extends BasicElement {
  BasicMetaPropertyId<List<BasicReference>> CLASS_REFS = BasicMetaPropertyId.create("Class");
  BasicMetaPropertyId<List<BasicReference>> COLLATION_REFS = BasicMetaPropertyId.create("Collation");
  BasicMetaPropertyId<List<String>> INCLUDED_COL_NAMES = BasicMetaPropertyId.create("IncludedColNames");

  @Nullable BasicReference getAccessMethodRef();
  @NotNull List<BasicReference> getClassRefs();
  @NotNull List<BasicReference> getCollationRefs();
  @NotNull List<String> getIncludedColNames();
  @Nullable BasicReference getTablespaceRef();
  boolean isPrimary();
  void setAccessMethodRef(@Nullable BasicReference ref);
  void setClassRefs(@NotNull List<BasicReference> ref);
  void setCollationRefs(@NotNull List<BasicReference> ref);
  void setIncludedColNames(@NotNull List<String> includedColNames);
  void setPrimary(boolean primary);
  void setTablespaceRef(@Nullable BasicReference ref);
}
