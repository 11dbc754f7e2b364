// Stand-in for the host IDE's BasicIntrospectableArea model interface: the members that the Greenplum model calls or overrides.
package com.intellij.database.model.basic;

import com.intellij.database.model.meta.BasicMetaPropertyId;

public interface BasicIntrospectableArea extends BasicElement {
  BasicMetaPropertyId<Integer> MODIFICATION_VERSION = BasicMetaPropertyId.create("ModificationVersion");

  int getModificationVersion();
}
