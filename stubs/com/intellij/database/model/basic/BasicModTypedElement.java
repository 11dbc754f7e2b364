// Stand-in for the host IDE's BasicModTypedElement model interface: the members that the Greenplum model calls or overrides.
package com.intellij.database.model.basic;

import com.intellij.database.types.DasType;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface BasicModTypedElement extends BasicTypedElement, BasicModElement {
  void setDefaultExpression(@Nullable String defaultExpression);
  void setNotNull(boolean notNull);
  void setStoredType(@NotNull DasType storedType);
}
