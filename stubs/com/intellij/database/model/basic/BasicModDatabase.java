// Stand-in for the host IDE's BasicModDatabase model interface: the members that the Greenplum model calls or overrides.
package com.intellij.database.model.basic;

public interface BasicModDatabase extends BasicDatabase, BasicModElement {
  void setAllowConnections(boolean allowConnections);
}
