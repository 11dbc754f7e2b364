// Stand-in for the host IDE's PgBaseDefType model interface: the members that the Greenplum model calls or overrides.
package com.intellij.database.dialects.postgresbase.model;

import com.intellij.database.model.meta.BasicMetaPropertyId;
import com.intellij.database.dialects.postgresbase.model.properties.PgDataTypeSubKind;
import com.intellij.database.model.basic.BasicElement;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface PgBaseDefType extends BasicElement {
  BasicMetaPropertyId<String> DEFINITION = BasicMetaPropertyId.create("Definition");
  BasicMetaPropertyId<PgDataTypeSubKind> SUB_KIND = BasicMetaPropertyId.create("SubKind");

  @Nullable String getDefaultExpression();
  @Nullable String getDefinition();
  @NotNull PgDataTypeSubKind getSubKind();
  boolean isNotNull();
  void setDefaultExpression(@Nullable String defaultExpression);
  void setDefinition(@Nullable String definition);
  void setNotNull(boolean notNull);
  void setSubKind(@NotNull PgDataTypeSubKind subKind);
}
