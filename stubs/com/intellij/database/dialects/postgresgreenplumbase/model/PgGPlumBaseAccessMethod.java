// Stand-in for the host IDE's PgGPlumBaseAccessMethod model interface: the members that the Greenplum model calls or overrides.
package com.intellij.database.dialects.postgresgreenplumbase.model;

import com.intellij.database.model.meta.BasicMetaPropertyId;
import com.intellij.database.dialects.postgresgreenplumbase.model.properties.PgAccessMethodType;
import com.intellij.database.model.basic.BasicElement;
import com.intellij.database.model.properties.BasicReference;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface PgGPlumBaseAccessMethod extends BasicElement {
  BasicMetaPropertyId<BasicReference> HANDLER_REF = BasicMetaPropertyId.create("Handler");

  @Nullable BasicReference getHandlerRef();
  @NotNull PgAccessMethodType getType();
  void setHandlerRef(@Nullable BasicReference ref);
  void setType(@NotNull PgAccessMethodType type);
}
