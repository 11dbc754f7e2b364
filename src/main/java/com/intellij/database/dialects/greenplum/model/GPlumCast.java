/*
 * Describes a Greenplum cast in the metadata model: it is held by a database, links a source and a
 * target GPlumDefType, and names the GPlumRoutine used as its cast function; each of these links
 * may be null.
 */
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
  /**
   * Typed key for the Long property named StateNumber.
   */
  BasicMetaPropertyId<Long> STATE_NUMBER = BasicMetaPropertyId.create("StateNumber");

  /**
   * Null when the cast has no function linked.
   */
  @Nullable GPlumRoutine getCastFunction();
  /**
   * Source and target are GPlumDefType elements, the same type that GPlumDefType.getBaseType
   * returns.
   */
  @Nullable GPlumDefType getSourceType();
  @Nullable GPlumDefType getTargetType();
  @Nullable GPlumDatabase getParent();
  @Override
  default @Nullable GPlumDatabase getDatabase() {
    // getDatabase is answered from the parent link, so it is null when the cast has no parent.
    return (GPlumDatabase)getParent();
  }
}
