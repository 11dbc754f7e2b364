/*
 * Describes a user-defined type of a Greenplum schema: typed keys for a default expression, a
 * not-null flag and a StateNumber, a family of check children, a family of attribute children, a
 * link to a base type and an owning role. Both child kinds answer getDefType by casting their
 * parent back to this type. Casts refer to this type for their source and target.
 */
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
  /**
   * Keys for the String DefaultExpression, Boolean NotNull and Long StateNumber properties, used
   * by code that reads properties by id.
   */
  BasicMetaPropertyId<String> DEFAULT_EXPRESSION = BasicMetaPropertyId.create("DefaultExpression");
  BasicMetaPropertyId<Boolean> NOT_NULL = BasicMetaPropertyId.create("NotNull");
  BasicMetaPropertyId<Long> STATE_NUMBER = BasicMetaPropertyId.create("StateNumber");

  /**
   * The check family is reached through getChecks_2; its members are GPlumDefTypeCheck elements
   * whose getDefType leads back here.
   */
  @NotNull ModNamingIdentifyingFamily<? extends GPlumDefTypeCheck> getChecks_2();
  /**
   * Members are GPlumDefTypeAttribute elements, which are arranged elements.
   */
  @NotNull ModPositioningNamingFamily<? extends GPlumDefTypeAttribute> getAttributes();
  /**
   * Another GPlumDefType, null when no base type is linked.
   */
  @Nullable GPlumDefType getBaseType();
  @Nullable GPlumRole getOwner();
  @Nullable GPlumSchema getParent();
  @Override
  default @Nullable GPlumSchema getSchema() {
    // Served by the parent link, so it is null when the type has no parent.
    return (GPlumSchema)getParent();
  }
}
