// Stand-in for the host IDE's PgBaseRole model interface: the members that the Greenplum model calls or overrides.
package com.intellij.database.dialects.postgresbase.model;

import com.intellij.database.model.basic.BasicElement;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface PgBaseRole extends BasicElement {
  @NotNull List<String> getConfig();
  long getConnectionLimit();
  @Nullable String getValidUntil();
  boolean isCreateDb();
  boolean isSuperRole();
  void setConfig(@NotNull List<String> config);
  void setConnectionLimit(long connectionLimit);
  void setCreateDb(boolean createDb);
  void setSuperRole(boolean superRole);
  void setValidUntil(@Nullable String validUntil);
}
