// Stand-in for the host IDE's PgGPlumBaseExtension model interface: the members that the Greenplum model calls or overrides.
package com.intellij.database.dialects.postgresgreenplumbase.model;

import com.intellij.database.model.meta.BasicMetaPropertyId;
import com.intellij.database.model.basic.BasicElement;
import com.intellij.database.model.properties.BasicReference;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface PgGPlumBaseExtension extends BasicElement {
  BasicMetaPropertyId<List<String>> AVAILABLE_UPDATES = BasicMetaPropertyId.create("AvailableUpdates");
  BasicMetaPropertyId<BasicReference> EXT_SCHEMA_REF = BasicMetaPropertyId.create("ExtSchema");

  @NotNull List<String> getAvailableUpdates();
  @Nullable BasicReference getExtSchemaRef();
  @Nullable String getVersion();
  void setAvailableUpdates(@NotNull List<String> availableUpdates);
  void setExtSchemaRef(@Nullable BasicReference ref);
  void setVersion(@Nullable String version);
}
