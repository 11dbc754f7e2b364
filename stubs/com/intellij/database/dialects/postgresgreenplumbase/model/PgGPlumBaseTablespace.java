// Stand-in for the host IDE's PgGPlumBaseTablespace model interface: the members that the Greenplum model calls or overrides.
package com.intellij.database.dialects.postgresgreenplumbase.model;

import com.intellij.database.model.meta.BasicMetaPropertyId;
import com.intellij.database.model.basic.BasicElement;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface PgGPlumBaseTablespace extends BasicElement {
  BasicMetaPropertyId<String> LOCATION = BasicMetaPropertyId.create("Location");

  @Nullable String getLocation();
  @NotNull List<String> getOptions();
  void setLocation(@Nullable String location);
  void setOptions(@NotNull List<String> options);
}
