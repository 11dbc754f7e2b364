// Stand-in for the host IDE's PgBaseSchema model interface: the members that the Greenplum model calls or overrides.
package com.intellij.database.dialects.postgresbase.model;

import com.intellij.database.model.meta.BasicMetaPropertyId;
import com.intellij.database.model.basic.BasicElement;

public interface PgBaseSchema extends BasicElement {
  BasicMetaPropertyId<Long> LAST_INTROSPECTIONL1_XID = BasicMetaPropertyId.create("LastIntrospectionl1Xid");
  BasicMetaPropertyId<Long> LAST_INTROSPECTIONL2_XID = BasicMetaPropertyId.create("LastIntrospectionl2Xid");
  BasicMetaPropertyId<Long> LAST_INTROSPECTIONL3_XID = BasicMetaPropertyId.create("LastIntrospectionl3Xid");

  long getLastIntrospectionL1Xid();
  long getLastIntrospectionL2Xid();
  long getLastIntrospectionL3Xid();
  void setLastIntrospectionL1Xid(long lastIntrospectionL1Xid);
  void setLastIntrospectionL2Xid(long lastIntrospectionL2Xid);
  void setLastIntrospectionL3Xid(long lastIntrospectionL3Xid);
}
