// Stand-in for the host IDE's PgGPlumBaseMatView model interface: the members that the Greenplum model calls or overrides.
package com.intellij.database.dialects.postgresgreenplumbase.model;

import com.intellij.database.model.basic.BasicElement;
import com.intellij.database.model.properties.BasicReference;

import org.jetbrains.annotations.Nullable;

public interface PgGPlumBaseMatView extends BasicElement {
  @Nullable BasicReference getTablespaceRef();
  void setTablespaceRef(@Nullable BasicReference ref);
}
