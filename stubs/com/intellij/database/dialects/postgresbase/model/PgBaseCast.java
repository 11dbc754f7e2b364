// Stand-in for the host IDE's PgBaseCast model interface: the members that the Greenplum model calls or overrides.
package com.intellij.database.dialects.postgresbase.model;

import com.intellij.database.dialects.postgresbase.model.properties.PgCastContext;
import com.intellij.database.dialects.postgresbase.model.properties.PgCastMethod;
import com.intellij.database.model.basic.BasicElement;
import com.intellij.database.model.properties.BasicReference;

import org.jetbrains.annotations.Nullable;

public interface PgBaseCast extends BasicElement {
  @Nullable BasicReference getCastFunctionRef();
  @Nullable PgCastContext getContext();
  @Nullable PgCastMethod getMethod();
  @Nullable BasicReference getSourceTypeRef();
  @Nullable BasicReference getTargetTypeRef();
  void setCastFunctionRef(@Nullable BasicReference ref);
  void setContext(@Nullable PgCastContext context);
  void setMethod(@Nullable PgCastMethod method);
  void setSourceTypeRef(@Nullable BasicReference ref);
  void setTargetTypeRef(@Nullable BasicReference ref);
}
