// Stand-in for the host IDE's BasicModConstraint model interface: the members that the Greenplum model calls or overrides.
package com.intellij.database.model.basic;

public interface BasicModConstraint extends BasicConstraint, BasicModElement {
  void setDeferrable(boolean deferrable);
  void setInitiallyDeferred(boolean initiallyDeferred);
}
