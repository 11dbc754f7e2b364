package com.intellij.database.dialects.greenplum.model;

import com.intellij.database.dialects.postgresbase.model.PgBaseCatalogObject;
import com.intellij.database.dialects.postgresbase.model.PgBaseDefType;
import com.intellij.database.dialects.postgresbase.model.PgBaseObjectWithOwner;
import com.intellij.database.dialects.postgresbase.model.properties.PgDataTypeSubKind;
import com.intellij.database.dialects.postgresgreenplumbase.model.PgGPlumBaseDefType;
import com.intellij.database.model.basic.BasicElement;
import com.intellij.database.model.basic.BasicIdentifiedElement;
import com.intellij.database.model.basic.BasicModElement;
import com.intellij.database.model.basic.BasicModIdentifiedElement;
import com.intellij.database.model.basic.BasicModMultiLevelObject;
import com.intellij.database.model.basic.BasicModNamedElement;
import com.intellij.database.model.basic.BasicMultiLevelObject;
import com.intellij.database.model.basic.BasicNamedElement;
import com.intellij.database.model.families.ModNamingIdentifyingFamily;
import com.intellij.database.model.families.ModPositioningNamingFamily;
import com.intellij.database.model.meta.BasicMetaPropertyId;
import com.intellij.database.model.properties.BasicReference;
import com.intellij.database.model.properties.Level;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * A Greenplum def type element of the metadata model.
 */
public interface GPlumDefType extends BasicElement, BasicIdentifiedElement, BasicModElement, BasicModIdentifiedElement, BasicModMultiLevelObject, BasicModNamedElement, BasicMultiLevelObject, BasicNamedElement, PgBaseCatalogObject, PgBaseDefType, PgBaseObjectWithOwner, PgGPlumBaseDefType {
  BasicMetaPropertyId<BasicReference> BASE_TYPE_REF = BasicMetaPropertyId.create("BaseType");
  BasicMetaPropertyId<String> COMMENT = BasicMetaPropertyId.create("Comment");
  BasicMetaPropertyId<String> DEFAULT_EXPRESSION = BasicMetaPropertyId.create("DefaultExpression");
  BasicMetaPropertyId<String> DEFINITION = BasicMetaPropertyId.create("Definition");
  BasicMetaPropertyId<Level> DETAILS_LEVEL = BasicMetaPropertyId.create("DetailsLevel");
  BasicMetaPropertyId<List<String>> LABELS = BasicMetaPropertyId.create("Labels");
  BasicMetaPropertyId<String> NAME = BasicMetaPropertyId.create("Name");
  BasicMetaPropertyId<Boolean> NAME_QUOTED = BasicMetaPropertyId.create("NameQuoted");
  BasicMetaPropertyId<Boolean> NAME_SCRIPTED = BasicMetaPropertyId.create("NameScripted");
  BasicMetaPropertyId<Boolean> NAME_SURROGATE = BasicMetaPropertyId.create("NameSurrogate");
  BasicMetaPropertyId<Boolean> NOT_NULL = BasicMetaPropertyId.create("NotNull");
  BasicMetaPropertyId<Long> OBJECT_ID = BasicMetaPropertyId.create("ObjectId");
  BasicMetaPropertyId<Boolean> OUTDATED = BasicMetaPropertyId.create("Outdated");
  BasicMetaPropertyId<BasicReference> OWNER_REF = BasicMetaPropertyId.create("Owner");
  BasicMetaPropertyId<Long> STATE_NUMBER = BasicMetaPropertyId.create("StateNumber");
  BasicMetaPropertyId<PgDataTypeSubKind> SUB_KIND = BasicMetaPropertyId.create("SubKind");

  @NotNull ModNamingIdentifyingFamily<? extends GPlumDefTypeCheck> getChecks_2();
  @NotNull ModPositioningNamingFamily<? extends GPlumDefTypeAttribute> getAttributes();
  @Nullable GPlumDefType getBaseType();
  @Nullable GPlumRole getOwner();
  @Nullable GPlumSchema getParent();
  @Override
  default @Nullable GPlumSchema getSchema() {
    return (GPlumSchema)getParent();
  }
}
