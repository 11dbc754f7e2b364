// Stand-in for the host IDE's BasicConstraint model interface: the members that the Greenplum model calls or overrides.
package com.intellij.database.model.basic;

import com.intellij.database.model.meta.BasicMetaPropertyId;

public interface BasicConstraint extends BasicElement {
  BasicMetaPropertyId<Boolean> DEFERRABLE = BasicMetaPropertyId.create("Deferrable");
  BasicMetaPropertyId<Boolean> INITIALLY_DEFERRED = BasicMetaPropertyId.create("InitiallyDeferred");

  boolean isDeferrable();
  boolean isInitiallyDeferred();
}
