// Stand-in for the host IDE's BasicModKey model interface: the members that the Greenplum model calls or overrides.
package com.intellij.database.model.basic;

import com.intellij.database.model.properties.BasicReference;

import org.jetbrains.annotations.Nullable;

public interface BasicModKey extends BasicKey, BasicModElement, BasicModColumniation {
  void setPrimary(boolean primary);
  void setUnderlyingIndexRef(@Nullable BasicReference ref);
}
