// Stand-in for the host IDE's BasicModArrangedElement model interface: the members that the Greenplum model calls or overrides.
package com.intellij.database.model.basic;

public interface BasicModArrangedElement extends BasicArrangedElement, BasicModElement {
  void setPosition(short position);
}
