// Stand-in for the host IDE's BasicTableOrView model interface: the members that the Greenplum model calls or overrides.
package com.intellij.database.model.basic;

public interface BasicTableOrView extends BasicLikeTable {
  boolean isSystem();
  boolean isTemporary();
}
