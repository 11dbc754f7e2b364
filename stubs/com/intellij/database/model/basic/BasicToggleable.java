// Stand-in for the host IDE's BasicToggleable model interface: the members that the Greenplum model calls or overrides.
package com.intellij.database.model.basic;

public interface BasicToggleable extends BasicElement {
  boolean isDisabled();
}
