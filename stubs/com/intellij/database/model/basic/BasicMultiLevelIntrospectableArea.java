// Stand-in for the host IDE's BasicMultiLevelIntrospectableArea model interface: the members that the Greenplum model calls or overrides.
package com.intellij.database.model.basic;

import com.intellij.database.model.meta.BasicMetaPropertyId;
import com.intellij.database.model.properties.Level;

import org.jetbrains.annotations.Nullable;

public interface BasicMultiLevelIntrospectableArea extends BasicElement {
  BasicMetaPropertyId<Level> EXPLICIT_INTROSPECTION_LEVEL = BasicMetaPropertyId.create("ExplicitIntrospectionLevel");

  @Nullable Level getExplicitIntrospectionLevel();
}
