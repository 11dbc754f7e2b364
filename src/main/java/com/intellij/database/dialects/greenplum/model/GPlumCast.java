package com.intellij.database.dialects.greenplum.model;

import com.intellij.database.dialects.postgresbase.model.PgBaseCast;
import com.intellij.database.dialects.postgresbase.model.PgBaseCatalogObject;
import com.intellij.database.dialects.postgresbase.model.properties.PgCastContext;
import com.intellij.database.dialects.postgresbase.model.properties.PgCastMethod;
import com.intellij.database.model.basic.BasicElement;
import com.intellij.database.model.basic.BasicIdentifiedElement;
import com.intellij.database.model.basic.BasicModElement;
import com.intellij.database.model.basic.BasicModIdentifiedElement;
import com.intellij.database.model.basic.BasicModNamedElement;
import com.intellij.database.model.basic.BasicNamedElement;
import com.intellij.database.model.meta.BasicMetaPropertyId;
import com.intellij.database.model.properties.BasicReference;

import org.jetbrains.annotations.Nullable;

/**
 * A Greenplum cast element of the metadata model.
 */
public interface GPlumCast extends BasicElement, BasicIdentifiedElement, BasicModElement, BasicModIdentifiedElement, BasicModNamedElement, BasicNamedElement, PgBaseCast, PgBaseCatalogObject {
  BasicMetaPropertyId<BasicReference> CAST_FUNCTION_REF = BasicMetaPropertyId.create("CastFunction");
  BasicMetaPropertyId<String> COMMENT = BasicMetaPropertyId.create("Comment");
  BasicMetaPropertyId<PgCastContext> CONTEXT = BasicMetaPropertyId.create("Context");
  BasicMetaPropertyId<PgCastMethod> METHOD = BasicMetaPropertyId.create("Method");
  BasicMetaPropertyId<String> NAME = BasicMetaPropertyId.create("Name");
  BasicMetaPropertyId<Boolean> NAME_QUOTED = BasicMetaPropertyId.create("NameQuoted");
  BasicMetaPropertyId<Boolean> NAME_SCRIPTED = BasicMetaPropertyId.create("NameScripted");
  BasicMetaPropertyId<Boolean> NAME_SURROGATE = BasicMetaPropertyId.create("NameSurrogate");
  BasicMetaPropertyId<Long> OBJECT_ID = BasicMetaPropertyId.create("ObjectId");
  BasicMetaPropertyId<Boolean> OUTDATED = BasicMetaPropertyId.create("Outdated");
  BasicMetaPropertyId<BasicReference> SOURCE_TYPE_REF = BasicMetaPropertyId.create("SourceType");
  BasicMetaPropertyId<Long> STATE_NUMBER = BasicMetaPropertyId.create("StateNumber");
  BasicMetaPropertyId<BasicReference> TARGET_TYPE_REF = BasicMetaPropertyId.create("TargetType");

  @Nullable GPlumRoutine getCastFunction();
  @Nullable GPlumDefType getSourceType();
  @Nullable GPlumDefType getTargetType();
  @Nullable GPlumDatabase getParent();
  @Override
  default @Nullable GPlumDatabase getDatabase() {
    return (GPlumDatabase)getParent();
  }
}
