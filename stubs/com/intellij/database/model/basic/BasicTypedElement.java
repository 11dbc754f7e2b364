// Stand-in for the host IDE's BasicTypedElement model interface: the members that the Greenplum model calls or overrides.
package com.intellij.database.model.basic;

import com.intellij.database.types.DasType;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface BasicTypedElement extends BasicElement {
  @Nullable String getDefaultExpression();
  @NotNull DasType getStoredType();
  boolean isNotNull();
}
