// Stand-in for the host IDE's BasicModTableOrView model interface: the members that the Greenplum model calls or overrides.
package com.intellij.database.model.basic;

public interface BasicModTableOrView extends BasicTableOrView, BasicModElement {
  void setSystem(boolean system);
  void setTemporary(boolean temporary);
}
