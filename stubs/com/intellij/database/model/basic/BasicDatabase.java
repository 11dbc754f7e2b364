// Stand-in for the host IDE's BasicDatabase model interface: the members that the Greenplum model calls or overrides.
package com.intellij.database.model.basic;

import com.intellij.database.model.meta.BasicMetaPropertyId;

public interface BasicDatabase extends BasicElement {
  BasicMetaPropertyId<Boolean> ALLOW_CONNECTIONS = BasicMetaPropertyId.create("AllowConnections");

  boolean isAllowConnections();
}
