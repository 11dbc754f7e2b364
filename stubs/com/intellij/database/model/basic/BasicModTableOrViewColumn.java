// Stand-in for the host IDE's BasicModTableOrViewColumn model interface: the members that the Greenplum model calls or overrides.
package com.intellij.database.model.basic;

public interface BasicModTableOrViewColumn extends BasicTableOrViewColumn, BasicModElement {
  void setComputed(boolean computed);
}
