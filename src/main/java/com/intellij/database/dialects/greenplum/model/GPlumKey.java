/*
 * Models the Greenplum key, which is both a constraint and a toggleable key over columns. It has
 * property keys for its primary flag and state number and can point to an underlying GPlumIndex.
 * Its parent is narrowed to GPlumLocalTable, matching the GPlumKey family that
 * GPlumLocalTable.getKeys exposes. getLocalTable reuses getParent.
 */
package com.intellij.database.dialects.greenplum.model;

import com.intellij.database.dialects.postgresbase.model.PgBaseCatalogObject;
import com.intellij.database.dialects.postgresgreenplumbase.model.PgGPlumBaseConstraint;
import com.intellij.database.dialects.postgresgreenplumbase.model.PgGPlumBaseKey;
import com.intellij.database.model.basic.BasicColumniation;
import com.intellij.database.model.basic.BasicConstraint;
import com.intellij.database.model.basic.BasicElement;
import com.intellij.database.model.basic.BasicIdentifiedElement;
import com.intellij.database.model.basic.BasicKey;
import com.intellij.database.model.basic.BasicModColumniation;
import com.intellij.database.model.basic.BasicModConstraint;
import com.intellij.database.model.basic.BasicModElement;
import com.intellij.database.model.basic.BasicModIdentifiedElement;
import com.intellij.database.model.basic.BasicModKey;
import com.intellij.database.model.basic.BasicModNamedElement;
import com.intellij.database.model.basic.BasicModToggleable;
import com.intellij.database.model.basic.BasicNamedElement;
import com.intellij.database.model.basic.BasicToggleable;
import com.intellij.database.model.meta.BasicMetaPropertyId;
import com.intellij.database.model.properties.BasicReference;

import java.util.List;

import org.jetbrains.annotations.Nullable;

/**
 * A Greenplum key element of the metadata model.
 */
public interface GPlumKey extends BasicColumniation, BasicConstraint, BasicElement, BasicIdentifiedElement, BasicKey, BasicModColumniation, BasicModConstraint, BasicModElement, BasicModIdentifiedElement, BasicModKey, BasicModNamedElement, BasicModToggleable, BasicNamedElement, BasicToggleable, PgBaseCatalogObject, PgGPlumBaseConstraint, PgGPlumBaseKey {
  BasicMetaPropertyId<Boolean> PRIMARY = BasicMetaPropertyId.create("Primary");
  BasicMetaPropertyId<Long> STATE_NUMBER = BasicMetaPropertyId.create("StateNumber");

  /**
   * Links the key to a GPlumIndex, the same type held by the owning table's getIndices family; it
   * is annotated nullable, so callers must handle a key with no index.
   */
  @Nullable GPlumIndex getUnderlyingIndex();
  @Nullable GPlumLocalTable getParent();
  @Nullable GPlumSchema getSchema();
  /**
   * The local table that holds this element.
   */
  default @Nullable GPlumLocalTable getLocalTable() {
    // Returns null whenever getParent does, without throwing, because a cast of null is allowed.
    return (GPlumLocalTable)getParent();
  }
}
