// Stand-in for the host IDE's BasicTableOrViewColumn model interface: the members that the Greenplum model calls or overrides.
package com.intellij.database.model.basic;

import com.intellij.database.model.meta.BasicMetaPropertyId;

public interface BasicTableOrViewColumn extends BasicElement {
  BasicMetaPropertyId<Boolean> COMPUTED = BasicMetaPropertyId.create("Computed");

  boolean isComputed();
}
