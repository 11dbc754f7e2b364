// Stand-in for the host IDE's BasicMultiLevelObject model interface: the members that the Greenplum model calls or overrides.
package com.intellij.database.model.basic;

import com.intellij.database.model.meta.BasicMetaPropertyId;
import com.intellij.database.model.properties.Level;

import org.jetbrains.annotations.Nullable;

public interface BasicMultiLevelObject extends BasicElement {
  BasicMetaPropertyId<Level> DETAILS_LEVEL = BasicMetaPropertyId.create("DetailsLevel");

  @Nullable Level getDetailsLevel();
}
