// Stand-in for the host IDE's BasicTypedElement model interface: the members that the Greenplum model calls or overrides.
package com.intellij.database.model.basic;

import com.intellij.database.model.meta.BasicMetaPropertyId;
import com.intellij.database.types.DasType;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface BasicTypedElement extends BasicElement {
  BasicMetaPropertyId<DasType> STORED_TYPE = BasicMetaPropertyId.create("StoredType");

  @Nullable String getDefaultExpression();
  @NotNull DasType getStoredType();
  boolean isNotNull();
}
