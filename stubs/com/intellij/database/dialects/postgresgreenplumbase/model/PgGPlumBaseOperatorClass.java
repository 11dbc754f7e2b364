// Stand-in for the host IDE's PgGPlumBaseOperatorClass model interface: the members that the Greenplum model calls or overrides.
package com.intellij.database.dialects.postgresgreenplumbase.model;

import com.intellij.database.model.basic.BasicElement;
import com.intellij.database.model.properties.BasicReference;
import com.intellij.database.types.DasType;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface PgGPlumBaseOperatorClass extends BasicElement {
  @NotNull DasType getInStoredType();
  @NotNull DasType getKeyStoredType();
  @Nullable BasicReference getOperatorFamilyRef();
  boolean isDefaultClass();
  void setDefaultClass(boolean defaultClass);
  void setInStoredType(@NotNull DasType inStoredType);
  void setKeyStoredType(@NotNull DasType keyStoredType);
  void setOperatorFamilyRef(@Nullable BasicReference basicReference);
}
