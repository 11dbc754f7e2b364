// Stand-in for the host IDE's PgBaseRole model interface: the members that the Greenplum model calls or overrides.
package com.intellij.database.dialects.postgresbase.model;

import com.intellij.database.model.meta.BasicMetaPropertyId;
import com.intellij.database.model.basic.BasicElement;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface PgBaseRole extends BasicElement {
  BasicMetaPropertyId<List<String>> CONFIG = BasicMetaPropertyId.create("Config");
  BasicMetaPropertyId<Long> CONNECTION_LIMIT = BasicMetaPropertyId.create("ConnectionLimit");
  BasicMetaPropertyId<Boolean> CREATE_DB = BasicMetaPropertyId.create("CreateDb");
  BasicMetaPropertyId<Boolean> SUPER_ROLE = BasicMetaPropertyId.create("SuperRole");
  BasicMetaPropertyId<String> VALID_UNTIL = BasicMetaPropertyId.create("ValidUntil");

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
