// Stand-in for the host IDE's BasicModIdentifiedElement model interface: the members that the Greenplum model calls or overrides.
package com.intellij.database.model.basic;

public interface BasicModIdentifiedElement extends BasicIdentifiedElement, BasicModElement {
  void setObjectId(long objectId);
}
