// Stand-in for the host IDE's PgGPlumBaseCollation model interface: the members that the Greenplum model calls or overrides.
package com.intellij.database.dialects.postgresgreenplumbase.model;

import com.intellij.database.model.meta.BasicMetaPropertyId;
import com.intellij.database.model.basic.BasicElement;

import org.jetbrains.annotations.Nullable;

public interface PgGPlumBaseCollation extends BasicElement {
  BasicMetaPropertyId<String> COLLATE = BasicMetaPropertyId.create("Collate");
  BasicMetaPropertyId<String> C_TYPE = BasicMetaPropertyId.create("CType");

  @Nullable String getCType();
  @Nullable String getCollate();
  void setCType(@Nullable String cType);
  void setCollate(@Nullable String collate);
}
