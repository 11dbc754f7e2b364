// Stand-in for the host IDE's BasicTableOrViewColumn model interface: the members that the Greenplum model calls or overrides.
package com.intellij.database.model.basic;

public interface BasicTableOrViewColumn extends BasicElement {
  boolean isComputed();
}
