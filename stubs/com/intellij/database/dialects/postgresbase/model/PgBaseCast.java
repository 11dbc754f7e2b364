// Stand-in for the host IDE's PgBaseCast model interface: the members that the Greenplum model calls or overrides.
package com.intellij.database.dialects.postgresbase.model;

import com.intellij.database.model.meta.BasicMetaPropertyId;
import com.intellij.database.dialects.postgresbase.model.properties.PgCastContext;
import com.intellij.database.dialects.postgresbase.model.properties.PgCastMethod;
import com.intellij.database.model.basic.BasicElement;
import com.intellij.database.model.properties.BasicReference;

import org.jetbrains.annotations.Nullable;

public interface PgBaseCast extends BasicElement {
  BasicMetaPropertyId<BasicReference> CAST_FUNCTION_REF = BasicMetaPropertyId.create("CastFunction");
  BasicMetaPropertyId<PgCastContext> CONTEXT = BasicMetaPropertyId.create("Context");
  BasicMetaPropertyId<PgCastMethod> METHOD = BasicMetaPropertyId.create("Method");
  BasicMetaPropertyId<BasicReference> SOURCE_TYPE_REF = BasicMetaPropertyId.create("SourceType");
  BasicMetaPropertyId<BasicReference> TARGET_TYPE_REF = BasicMetaPropertyId.create("TargetType");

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
