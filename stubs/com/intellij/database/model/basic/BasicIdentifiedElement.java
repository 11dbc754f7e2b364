// Stand-in for the host IDE's BasicIdentifiedElement model interface: the members that the Greenplum model calls or overrides.
package com.intellij.database.model.basic;

public interface BasicIdentifiedElement extends BasicElement {
  long getObjectId();
}
