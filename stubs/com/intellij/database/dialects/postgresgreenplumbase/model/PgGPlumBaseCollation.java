// Stand-in for the host IDE's PgGPlumBaseCollation model interface: the members that the Greenplum model calls or overrides.
package com.intellij.database.dialects.postgresgreenplumbase.model;

import com.intellij.database.model.basic.BasicElement;

import org.jetbrains.annotations.Nullable;

public interface PgGPlumBaseCollation extends BasicElement {
  @Nullable String getCType();
  @Nullable String getCollate();
  void setCType(@Nullable String cType);
  void setCollate(@Nullable String collate);
}
