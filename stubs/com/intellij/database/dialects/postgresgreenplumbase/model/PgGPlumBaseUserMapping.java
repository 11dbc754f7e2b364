// Stand-in for the host IDE's PgGPlumBaseUserMapping model interface: the members that the Greenplum model calls or overrides.
package com.intellij.database.dialects.postgresgreenplumbase.model;

import com.intellij.database.model.meta.BasicMetaPropertyId;
import com.intellij.database.model.basic.BasicElement;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface PgGPlumBaseUserMapping extends BasicElement {
  BasicMetaPropertyId<String> USER = BasicMetaPropertyId.create("User");

  @NotNull List<String> getOptions();
  @Nullable String getUser();
  void setOptions(@NotNull List<String> options);
  void setUser(@Nullable String user);
}
