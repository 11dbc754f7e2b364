/*
 * Models a Greenplum schema, the namespace that groups a database's objects in the model. Each
 * family getter hands back the collection for one object kind, such as aggregates, routines,
 * tables, views, sequences, operators, and external and foreign tables. All of these getters are
 * declared non-null, so callers can iterate without a null check. The schema sits under a
 * GPlumDatabase, which getDatabase reaches by casting the parent, and it may have a GPlumRole as
 * owner.
 */
package com.intellij.database.dialects.greenplum.model;

import com.intellij.database.dialects.postgresbase.model.PgBaseCatalogObject;
import com.intellij.database.dialects.postgresbase.model.PgBaseGrantsHolder;
import com.intellij.database.dialects.postgresbase.model.PgBaseObjectWithOwner;
import com.intellij.database.dialects.postgresbase.model.PgBaseSchema;
import com.intellij.database.dialects.postgresbase.model.properties.PgObjectGrant;
import com.intellij.database.model.basic.BasicElement;
import com.intellij.database.model.basic.BasicIdentifiedElement;
import com.intellij.database.model.basic.BasicIntrospectableArea;
import com.intellij.database.model.basic.BasicModElement;
import com.intellij.database.model.basic.BasicModIdentifiedElement;
import com.intellij.database.model.basic.BasicModIntrospectableArea;
import com.intellij.database.model.basic.BasicModMultiLevelIntrospectableArea;
import com.intellij.database.model.basic.BasicModMultiLevelSchema;
import com.intellij.database.model.basic.BasicModNamedElement;
import com.intellij.database.model.basic.BasicModNamespace;
import com.intellij.database.model.basic.BasicModSchema;
import com.intellij.database.model.basic.BasicMultiLevelIntrospectableArea;
import com.intellij.database.model.basic.BasicMultiLevelSchema;
import com.intellij.database.model.basic.BasicNamedElement;
import com.intellij.database.model.basic.BasicNamespace;
import com.intellij.database.model.basic.BasicSchema;
import com.intellij.database.model.families.ModNamingIdentifyingFamily;
import com.intellij.database.model.meta.BasicMetaPropertyId;
import com.intellij.database.model.properties.BasicReference;
import com.intellij.database.model.properties.Grants;
import com.intellij.database.model.properties.Level;

import java.time.Instant;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * A Greenplum schema element of the metadata model.
 */
public interface GPlumSchema extends BasicElement, BasicIdentifiedElement, BasicIntrospectableArea, BasicModElement, BasicModIdentifiedElement, BasicModIntrospectableArea, BasicModMultiLevelIntrospectableArea, BasicModMultiLevelSchema, BasicModNamedElement, BasicModNamespace, BasicModSchema, BasicMultiLevelIntrospectableArea, BasicMultiLevelSchema, BasicNamedElement, BasicNamespace, BasicSchema, PgBaseCatalogObject, PgBaseGrantsHolder, PgBaseObjectWithOwner, PgBaseSchema {
  /**
   * Key for the schema's state number, stored as a Long.
   */
  BasicMetaPropertyId<Long> STATE_NUMBER = BasicMetaPropertyId.create("StateNumber");

  /**
   * The wildcard bound lets an implementation return a family of a more specific element type, so
   * callers can read elements as GPlumAggregate but cannot pass elements into methods typed by the
   * wildcard.
   */
  @NotNull ModNamingIdentifyingFamily<? extends GPlumAggregate> getAggregates();
  @NotNull ModNamingIdentifyingFamily<? extends GPlumCollation> getCollations();
  @NotNull ModNamingIdentifyingFamily<? extends GPlumExternalTable> getExternalTables();
  @NotNull ModNamingIdentifyingFamily<? extends GPlumMatView> getMatViews();
  @NotNull ModNamingIdentifyingFamily<? extends GPlumDefType> getDefTypes();
  @NotNull ModNamingIdentifyingFamily<? extends GPlumOperator> getOperators();
  @NotNull ModNamingIdentifyingFamily<? extends GPlumOperatorClass> getOperatorClasses();
  @NotNull ModNamingIdentifyingFamily<? extends GPlumOperatorFamily> getOperatorFamilies();
  @NotNull ModNamingIdentifyingFamily<? extends GPlumRoutine> getRoutines();
  @NotNull ModNamingIdentifyingFamily<? extends GPlumSequence> getSequences();
  /**
   * Typed by GPlumLocalTable; external tables and foreign tables have their own getters above and
   * below.
   */
  @NotNull ModNamingIdentifyingFamily<? extends GPlumLocalTable> getTables();
  @NotNull ModNamingIdentifyingFamily<? extends GPlumView> getViews();
  @NotNull ModNamingIdentifyingFamily<? extends GPlumForeignTable> getForeignTables();
  /**
   * The owner may be null, so code that shows or compares owners must handle a missing role.
   */
  @Nullable GPlumRole getOwner();
  @Nullable GPlumDatabase getParent();
  /**
   * Declared with a Greenplum return type even on a schema; what it returns for the schema itself
   * is left to the implementation.
   */
  @Nullable GPlumSchema getSchema();
  @Override
  default @Nullable GPlumDatabase getDatabase() {
    // Overrides the generic database getter by casting the parent, so a schema without a parent
    // gives null.
    return (GPlumDatabase)getParent();
  }
}
