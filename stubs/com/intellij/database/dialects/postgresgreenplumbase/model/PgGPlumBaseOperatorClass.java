// Stand-in for the host IDE's PgGPlumBaseOperatorClass model interface: the members that the Greenplum model calls or overrides.
package com.intellij.database.dialects.postgresgreenplumbase.model;

import com.intellij.database.model.meta.BasicMetaPropertyId;
import com.intellij.database.model.basic.BasicElement;
import com.intellij.database.model.properties.BasicReference;
import com.intellij.database.types.DasType;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface PgGPlumBaseOperatorClass extends BasicElement {
  BasicMetaPropertyId<Boolean> DEFAULT_CLASS = BasicMetaPropertyId.create("DefaultClass");
  BasicMetaPropertyId<DasType> IN_STORED_TYPE = BasicMetaPropertyId.create("InStoredType");
  BasicMetaPropertyId<DasType> KEY_STORED_TYPE = BasicMetaPropertyId.create("KeyStoredType");
  BasicMetaPropertyId<BasicReference> OPERATOR_FAMILY_REF = BasicMetaPropertyId.create("OperatorFamily");

  @NotNull DasType getInStoredType();
  @NotNull DasType getKeyStoredType();
  @Nullable BasicReference getOperatorFamilyRef();
  boolean isDefaultClass();
  void setDefaultClass(boolean defaultClass);
  void setInStoredType(@NotNull DasType inStoredType);
  void setKeyStoredType(@NotNull DasType keyStoredType);
  void setOperatorFamilyRef(@Nullable BasicReference basicReference);
}
