// Stand-in for the host IDE's PgGPlumBaseForeignTable model interface: the members that the Greenplum model calls or overrides.
package com.intellij.database.dialects.postgresgreenplumbase.model;

import com.intellij.database.model.meta.BasicMetaPropertyId;
import com.intellij.database.model.basic.BasicElement;
import com.intellij.database.model.properties.BasicReference;

import org.jetbrains.annotations.Nullable;

public interface PgGPlumBaseForeignTable extends BasicElement {
  BasicMetaPropertyId<BasicReference> SERVER_REF = BasicMetaPropertyId.create("Server");

  @Nullable BasicReference getServerRef();
  void setServerRef(@Nullable BasicReference ref);
}
