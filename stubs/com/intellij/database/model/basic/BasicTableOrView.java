// Stand-in for the host IDE's BasicTableOrView model interface: the members that the Greenplum model calls or overrides.
package com.intellij.database.model.basic;

import com.intellij.database.model.meta.BasicMetaPropertyId;

public interface BasicTableOrView extends BasicLikeTable {
  BasicMetaPropertyId<Boolean> SYSTEM = BasicMetaPropertyId.create("System");
  BasicMetaPropertyId<Boolean> TEMPORARY = BasicMetaPropertyId.create("Temporary");

  boolean isSystem();
  boolean isTemporary();
}
