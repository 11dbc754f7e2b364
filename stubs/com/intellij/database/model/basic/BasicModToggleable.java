// Stand-in for the host IDE's BasicModToggleable model interface: the members that the Greenplum model calls or overrides.
package com.intellij.database.model.basic;

public interface BasicModToggleable extends BasicToggleable, BasicModElement {
  void setDisabled(boolean disabled);
}
