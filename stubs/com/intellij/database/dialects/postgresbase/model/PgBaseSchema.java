// Stand-in for the host IDE's PgBaseSchema model interface: the members that the Greenplum model calls or overrides.
package com.intellij.database.dialects.postgresbase.model;

import com.intellij.database.model.basic.BasicElement;

public interface PgBaseSchema extends BasicElement {
  long getLastIntrospectionL1Xid();
  long getLastIntrospectionL2Xid();
  long getLastIntrospectionL3Xid();
  void setLastIntrospectionL1Xid(long lastIntrospectionL1Xid);
  void setLastIntrospectionL2Xid(long lastIntrospectionL2Xid);
  void setLastIntrospectionL3Xid(long lastIntrospectionL3Xid);
}
