// Stand-in for the host IDE's BasicArrangedElement model interface: the members that the Greenplum model calls or overrides.
package com.intellij.database.model.basic;

import com.intellij.database.model.meta.BasicMetaPropertyId;

public interface BasicArrangedElement extends BasicElement {
  BasicMetaPropertyId<Short> POSITION = BasicMetaPropertyId.create("Position");

  short getPosition();
}
