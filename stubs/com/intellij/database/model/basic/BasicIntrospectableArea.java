// Stand-in for the host IDE's BasicIntrospectableArea model interface: the members that the Greenplum model calls or overrides.
package com.intellij.database.model.basic;

public interface BasicIntrospectableArea extends BasicElement {
  int getModificationVersion();
}
