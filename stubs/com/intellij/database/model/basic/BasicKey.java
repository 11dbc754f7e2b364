// Stand-in for the host IDE's BasicKey model interface: the members that the Greenplum model calls or overrides.
package com.intellij.database.model.basic;

import com.intellij.database.model.properties.BasicReference;

import org.jetbrains.annotations.Nullable;

public interface BasicKey extends BasicElement, BasicColumniation {
  @Nullable BasicReference getUnderlyingIndexRef();
  boolean isPrimary();
}
