// Stand-in for the host IDE's BasicDatabase model interface: the members that the Greenplum model calls or overrides.
package com.intellij.database.model.basic;

public interface BasicDatabase extends BasicElement {
  boolean isAllowConnections();
}
