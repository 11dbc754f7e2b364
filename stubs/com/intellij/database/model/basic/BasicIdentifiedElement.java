// Stand-in for the host IDE's BasicIdentifiedElement model interface: the members that the Greenplum model calls or overrides.
package com.intellij.database.model.basic;

import com.intellij.database.model.meta.BasicMetaPropertyId;

public interface BasicIdentifiedElement extends BasicElement {
  BasicMetaPropertyId<Long> OBJECT_ID = BasicMetaPropertyId.create("ObjectId");

  long getObjectId();
}
