// Stand-in for the host IDE's BasicArrangedElement model interface: the members that the Greenplum model calls or overrides.
package com.intellij.database.model.basic;

public interface BasicArrangedElement extends BasicElement {
  short getPosition();
}
