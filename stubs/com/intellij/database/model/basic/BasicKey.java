// Stand-in for the host IDE's BasicKey model interface: the members that the Greenplum model calls or overrides.
package com.intellij.database.model.basic;

import com.intellij.database.model.meta.BasicMetaPropertyId;
import com.intellij.database.model.properties.BasicReference;

import org.jetbrains.annotations.Nullable;

public interface BasicKey extends BasicElement, BasicColumniation {
  BasicMetaPropertyId<BasicReference> UNDERLYING_INDEX_REF = BasicMetaPropertyId.create("UnderlyingIndex");

  @Nullable BasicReference getUnderlyingIndexRef();
  boolean isPrimary();
}
