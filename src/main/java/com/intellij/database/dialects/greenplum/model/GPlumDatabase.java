/*
 * Describes a Greenplum database in the metadata model, the element that sits under the root and
 * holds database-level children. Seven families hold those children: access methods, casts,
 * extensions, foreign data wrappers, languages, schemas and foreign servers. Elements such as
 * access methods, casts and extensions answer getDatabase by casting their parent to this type,
 * and this interface answers getDatabase with itself, so the walk up through getDatabase ends
 * here.
 */
package com.intellij.database.dialects.greenplum.model;

import com.intellij.database.dialects.postgresbase.model.PgBaseDatabase;
import com.intellij.database.dialects.postgresbase.model.PgBaseGrantsHolder;
import com.intellij.database.dialects.postgresbase.model.PgBaseObjectWithOwner;
import com.intellij.database.dialects.postgresbase.model.properties.PgObjectGrant;
import com.intellij.database.dialects.postgresgreenplumbase.model.PgGPlumBaseDatabase;
import com.intellij.database.model.basic.BasicDatabase;
import com.intellij.database.model.basic.BasicElement;
import com.intellij.database.model.basic.BasicIdentifiedElement;
import com.intellij.database.model.basic.BasicIntrospectableArea;
import com.intellij.database.model.basic.BasicModDatabase;
import com.intellij.database.model.basic.BasicModElement;
import com.intellij.database.model.basic.BasicModIdentifiedElement;
import com.intellij.database.model.basic.BasicModIntrospectableArea;
import com.intellij.database.model.basic.BasicModMultiLevelIntrospectableArea;
import com.intellij.database.model.basic.BasicModNamedElement;
import com.intellij.database.model.basic.BasicModNamespace;
import com.intellij.database.model.basic.BasicMultiLevelIntrospectableArea;
import com.intellij.database.model.basic.BasicNamedElement;
import com.intellij.database.model.basic.BasicNamespace;
import com.intellij.database.model.families.ModNamingIdentifyingFamily;
import com.intellij.database.model.meta.BasicMetaPropertyId;
import com.intellij.database.model.properties.BasicReference;
import com.intellij.database.model.properties.Grants;
import com.intellij.database.model.properties.Level;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * A Greenplum database element of the metadata model.
 */
public interface GPlumDatabase extends BasicDatabase, BasicElement, BasicIdentifiedElement, BasicIntrospectableArea, BasicModDatabase, BasicModElement, BasicModIdentifiedElement, BasicModIntrospectableArea, BasicModMultiLevelIntrospectableArea, BasicModNamedElement, BasicModNamespace, BasicMultiLevelIntrospectableArea, BasicNamedElement, BasicNamespace, PgBaseDatabase, PgBaseGrantsHolder, PgBaseObjectWithOwner, PgGPlumBaseDatabase {
  /**
   * Typed key for the Long property named IntrospectionStateNumber.
   */
  BasicMetaPropertyId<Long> INTROSPECTION_STATE_NUMBER = BasicMetaPropertyId.create("IntrospectionStateNumber");
  /**
   * The key stores the tablespace as a BasicReference, while getTablespace hands back a
   * GPlumTablespace element.
   */
  BasicMetaPropertyId<BasicReference> TABLESPACE_REF = BasicMetaPropertyId.create("Tablespace");

  /**
   * Each family is never null by its annotation; the children's getParent is typed back to
   * GPlumDatabase.
   */
  @NotNull ModNamingIdentifyingFamily<? extends GPlumAccessMethod> getAccessMethods();
  @NotNull ModNamingIdentifyingFamily<? extends GPlumCast> getCasts();
  @NotNull ModNamingIdentifyingFamily<? extends GPlumExtension> getExtensions();
  @NotNull ModNamingIdentifyingFamily<? extends GPlumForeignDataWrapper> getForeignDataWrappers();
  @NotNull ModNamingIdentifyingFamily<? extends GPlumLanguage> getLanguages();
  /**
   * Schemas are the parents of aggregates, collations, def types and external tables.
   */
  @NotNull ModNamingIdentifyingFamily<? extends GPlumSchema> getSchemas();
  @NotNull ModNamingIdentifyingFamily<? extends GPlumForeignServer> getForeignServers();
  /**
   * The owner is a GPlumRole, null when none is known.
   */
  @Nullable GPlumRole getOwner();
  @Nullable GPlumTablespace getTablespace();
  /**
   * The parent is the root of the model, typed GPlumRoot.
   */
  @Nullable GPlumRoot getParent();
  @Override
  default @Nullable GPlumDatabase getDatabase() {
    // A database is its own database, so callers that ask any element for getDatabase need no
    // special case here.
    return this;
  }
}
