// Stand-in for the host IDE's PgGPlumBaseDatabase model interface: the members that the Greenplum model calls or overrides.
package com.intellij.database.dialects.postgresgreenplumbase.model;

import com.intellij.database.model.meta.BasicMetaPropertyId;
import com.intellij.database.model.basic.BasicElement;
import com.intellij.database.model.properties.BasicReference;

import org.jetbrains.annotations.Nullable;

public interface PgGPlumBaseDatabase extends BasicElement {
  BasicMetaPropertyId<Boolean> TEMPLATE = BasicMetaPropertyId.create("Template");

  @Nullable BasicReference getTablespaceRef();
  boolean isTemplate();
  void setTablespaceRef(@Nullable BasicReference ref);
  void setTemplate(boolean template);
}
