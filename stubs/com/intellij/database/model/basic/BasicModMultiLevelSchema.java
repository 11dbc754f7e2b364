// Stand-in for the host IDE's BasicModMultiLevelSchema model interface: the members that the Greenplum model calls or overrides.
package com.intellij.database.model.basic;

import com.intellij.database.model.properties.Level;

import org.jetbrains.annotations.Nullable;

public interface BasicModMultiLevelSchema extends BasicMultiLevelSchema, BasicModElement {
  void setAutoIntrospectionLevel(@Nullable Level autoIntrospectionLevel);
  void setLastIntrospectionLevel(@Nullable Level lastIntrospectionLevel);
}
