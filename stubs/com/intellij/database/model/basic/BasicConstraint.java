// Stand-in for the host IDE's BasicConstraint model interface: the members that the Greenplum model calls or overrides.
package com.intellij.database.model.basic;

public interface BasicConstraint extends BasicElement {
  boolean isDeferrable();
  boolean isInitiallyDeferred();
}
