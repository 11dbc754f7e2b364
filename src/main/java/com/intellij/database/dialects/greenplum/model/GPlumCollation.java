/*
 * Describes a Greenplum collation in the metadata model: it is held by a schema, has an owning
 * role and carries a Long StateNumber key; getSchema is answered from the parent link.
 */
package com.intellij.database.dialects.greenplum.model;

import com.intellij.database.dialects.postgresbase.model.PgBaseCatalogObject;
import com.intellij.database.dialects.postgresbase.model.PgBaseObjectWithOwner;
import com.intellij.database.dialects.postgresgreenplumbase.model.PgGPlumBaseCollation;
import com.intellij.database.model.basic.BasicElement;
import com.intellij.database.model.basic.BasicIdentifiedElement;
import com.intellij.database.model.basic.BasicModElement;
import com.intellij.database.model.basic.BasicModIdentifiedElement;
import com.intellij.database.model.basic.BasicModMultiLevelObject;
import com.intellij.database.model.basic.BasicModNamedElement;
import com.intellij.database.model.basic.BasicMultiLevelObject;
import com.intellij.database.model.basic.BasicNamedElement;
import com.intellij.database.model.meta.BasicMetaPropertyId;
import com.intellij.database.model.properties.BasicReference;
import com.intellij.database.model.properties.Level;

import org.jetbrains.annotations.Nullable;

/**
 * A Greenplum collation element of the metadata model.
 */
public interface GPlumCollation extends BasicElement, BasicIdentifiedElement, BasicModElement, BasicModIdentifiedElement, BasicModMultiLevelObject, BasicModNamedElement, BasicMultiLevelObject, BasicNamedElement, PgBaseCatalogObject, PgBaseObjectWithOwner, PgGPlumBaseCollation {
  /**
   * Typed key for the Long property named StateNumber.
   */
  BasicMetaPropertyId<Long> STATE_NUMBER = BasicMetaPropertyId.create("StateNumber");

  /**
   * The owner is a GPlumRole, null when none is known.
   */
  @Nullable GPlumRole getOwner();
  @Nullable GPlumSchema getParent();
  @Override
  default @Nullable GPlumSchema getSchema() {
    // Served by the parent link, so it is null when the collation has no parent.
    return (GPlumSchema)getParent();
  }
}
