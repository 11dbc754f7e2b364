/*
 * Models a Greenplum view as a source-aware table-or-view object owned by a role and held in a
 * schema. It also extends GPlumLikeStoredTable, so rules and triggers can attach to a view as well
 * as to a table. Its getters expose families of indices, keys, foreign keys, checks, columns,
 * rules and triggers. The parent family and the schema are narrowed to Greenplum types.
 */
package com.intellij.database.dialects.greenplum.model;

import com.intellij.database.dialects.postgresbase.model.PgBaseCatalogObject;
import com.intellij.database.dialects.postgresbase.model.PgBaseObjectWithOwner;
import com.intellij.database.model.basic.BasicElement;
import com.intellij.database.model.basic.BasicIdentifiedElement;
import com.intellij.database.model.basic.BasicModCheck;
import com.intellij.database.model.basic.BasicModElement;
import com.intellij.database.model.basic.BasicModForeignKey;
import com.intellij.database.model.basic.BasicModIdentifiedElement;
import com.intellij.database.model.basic.BasicModIndex;
import com.intellij.database.model.basic.BasicModKey;
import com.intellij.database.model.basic.BasicModMultiLevelObject;
import com.intellij.database.model.basic.BasicModNamedElement;
import com.intellij.database.model.basic.BasicModSourceAware;
import com.intellij.database.model.basic.BasicModTableOrView;
import com.intellij.database.model.basic.BasicMultiLevelObject;
import com.intellij.database.model.basic.BasicNamedElement;
import com.intellij.database.model.basic.BasicSourceAware;
import com.intellij.database.model.basic.BasicTableOrView;
import com.intellij.database.model.families.ModFamily;
import com.intellij.database.model.families.ModNamingFamily;
import com.intellij.database.model.families.ModNamingIdentifyingFamily;
import com.intellij.database.model.families.ModPositioningNamingFamily;
import com.intellij.database.model.meta.BasicMetaPropertyId;
import com.intellij.database.model.properties.BasicReference;
import com.intellij.database.model.properties.CompositeText;
import com.intellij.database.model.properties.Level;
import com.intellij.database.model.properties.SourceError;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * A Greenplum view element of the metadata model.
 */
public interface GPlumView extends BasicElement, BasicIdentifiedElement, BasicModElement, BasicModIdentifiedElement, BasicModMultiLevelObject, BasicModNamedElement, BasicModSourceAware, BasicModTableOrView, BasicMultiLevelObject, BasicNamedElement, BasicSourceAware, BasicTableOrView, PgBaseCatalogObject, PgBaseObjectWithOwner, GPlumLikeStoredTable {
  /**
   * Key for the view's state number, stored as a Long.
   */
  BasicMetaPropertyId<Long> STATE_NUMBER = BasicMetaPropertyId.create("StateNumber");

  /**
   * These four families use the generic modifiable element types rather than Greenplum ones, and
   * indices come as a plain family without naming.
   */
  @NotNull ModFamily<? extends BasicModIndex> getIndices();
  @NotNull ModNamingFamily<? extends BasicModKey> getKeys();
  @NotNull ModNamingFamily<? extends BasicModForeignKey> getForeignKeys();
  @NotNull ModNamingFamily<? extends BasicModCheck> getChecks();
  /**
   * Columns are kept in a positioning naming family, and its elements are GPlumViewColumn.
   */
  @NotNull ModPositioningNamingFamily<? extends GPlumViewColumn> getColumns();
  /**
   * Rules and triggers come as naming and identifying families whose elements report this view as
   * their GPlumLikeStoredTable parent.
   */
  @NotNull ModNamingIdentifyingFamily<? extends GPlumRule> getRules();
  @NotNull ModNamingIdentifyingFamily<? extends GPlumTrigger> getTriggers();
  @Nullable GPlumRole getOwner();
  /**
   * Narrows the family that holds this view to one of GPlumView elements; the annotation silences
   * unchecked-cast warnings.
   */
  @NotNull @ SuppressWarnings("unchecked") public ModNamingIdentifyingFamily<? extends GPlumView> getParentFamily();
  @Nullable GPlumSchema getParent();
  @Override
  default @Nullable GPlumSchema getSchema() {
    // A view's parent is its schema, so getSchema just casts getParent and gives null with no
    // parent.
    return (GPlumSchema)getParent();
  }
}
