// Stand-in for the host IDE's PgGPlumBaseLocalTable model interface: the members that the Greenplum model calls or overrides.
package com.intellij.database.dialects.postgresgreenplumbase.model;

import com.intellij.database.model.meta.BasicMetaPropertyId;
import com.intellij.database.dialects.postgresgreenplumbase.model.properties.PgPersistence;
import com.intellij.database.model.basic.BasicElement;
import com.intellij.database.model.properties.BasicReference;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface PgGPlumBaseLocalTable extends BasicElement {
  BasicMetaPropertyId<PgPersistence> PERSISTENCE = BasicMetaPropertyId.create("Persistence");
  BasicMetaPropertyId<Boolean> WITH_OIDS = BasicMetaPropertyId.create("WithOids");

  @NotNull PgPersistence getPersistence();
  @Nullable BasicReference getTablespaceRef();
  boolean isWithOids();
  void setPersistence(@NotNull PgPersistence persistence);
  void setTablespaceRef(@Nullable BasicReference ref);
  void setWithOids(boolean withOids);
}
