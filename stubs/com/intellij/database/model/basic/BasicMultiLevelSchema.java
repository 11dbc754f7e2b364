// Stand-in for the host IDE's BasicMultiLevelSchema model interface: the members that the Greenplum model calls or overrides.
package com.intellij.database.model.basic;

import com.intellij.database.model.meta.BasicMetaPropertyId;
import com.intellij.database.model.properties.Level;

import org.jetbrains.annotations.Nullable;

public interface BasicMultiLevelSchema extends BasicElement {
  BasicMetaPropertyId<Level> AUTO_INTROSPECTION_LEVEL = BasicMetaPropertyId.create("AutoIntrospectionLevel");
  BasicMetaPropertyId<Level> LAST_INTROSPECTION_LEVEL = BasicMetaPropertyId.create("LastIntrospectionLevel");

  @Nullable Level getAutoIntrospectionLevel();
  @Nullable Level getLastIntrospectionLevel();
}
