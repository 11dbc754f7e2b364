// Stand-in for the host IDE's PgGPlumBaseForeignServer model interface: the members that the Greenplum model calls or overrides.
package com.intellij.database.dialects.postgresgreenplumbase.model;

import com.intellij.database.model.meta.BasicMetaPropertyId;
import com.intellij.database.model.basic.BasicElement;
import com.intellij.database.model.properties.BasicReference;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface PgGPlumBaseForeignServer extends BasicElement {
  BasicMetaPropertyId<BasicReference> FOREIGN_DATA_WRAPPER_REF = BasicMetaPropertyId.create("ForeignDataWrapper");

  @Nullable BasicReference getForeignDataWrapperRef();
  @NotNull List<String> getOptions();
  @Nullable String getType();
  @Nullable String getVersion();
  void setForeignDataWrapperRef(@Nullable BasicReference ref);
  void setOptions(@NotNull List<String> options);
  void setType(@NotNull String type);
  void setVersion(@Nullable String version);
}
