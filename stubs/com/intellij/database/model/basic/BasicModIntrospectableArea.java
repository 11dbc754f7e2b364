// Stand-in for the host IDE's BasicModIntrospectableArea model interface: the members that the Greenplum model calls or overrides.
package com.intellij.database.model.basic;

public interface BasicModIntrospectableArea extends BasicIntrospectableArea, BasicModElement {
  void setModificationVersion(int modificationVersion);
}
