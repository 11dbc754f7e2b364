/*
 * Models the root of a Greenplum metadata model, the element that GPlumModel.getRoot returns. It
 * holds families of databases, roles and tablespaces. Databases are parents of elements such as
 * GPlumLanguage. Roles and tablespaces are reached from tables, views and indices through getOwner
 * and getTablespace. It also records an introspection state number.
 */
package com.intellij.database.dialects.greenplum.model;

import com.intellij.database.Dbms;
import com.intellij.database.dialects.postgresbase.model.PgBaseGrantsHolder;
import com.intellij.database.dialects.postgresbase.model.PgBaseRoot;
import com.intellij.database.dialects.postgresbase.model.properties.PgDateInputStyle;
import com.intellij.database.dialects.postgresbase.model.properties.PgObjectGrant;
import com.intellij.database.dialects.postgresbase.model.properties.PgTimeZone;
import com.intellij.database.dialects.postgresgreenplumbase.model.PgGPlumBaseRoot;
import com.intellij.database.model.basic.BasicElement;
import com.intellij.database.model.basic.BasicIntrospectableArea;
import com.intellij.database.model.basic.BasicModElement;
import com.intellij.database.model.basic.BasicModIntrospectableArea;
import com.intellij.database.model.basic.BasicModRoot;
import com.intellij.database.model.basic.BasicRoot;
import com.intellij.database.model.families.ModNamingIdentifyingFamily;
import com.intellij.database.model.meta.BasicMetaPropertyId;
import com.intellij.database.model.properties.Grants;
import com.intellij.database.util.Casing;
import com.intellij.database.util.Version;

import java.util.Map;

import org.jetbrains.annotations.NotNull;

/**
 * A Greenplum root element of the metadata model.
 */
public interface GPlumRoot extends BasicElement, BasicIntrospectableArea, BasicModElement, BasicModIntrospectableArea, BasicModRoot, BasicRoot, PgBaseGrantsHolder, PgBaseRoot, PgGPlumBaseRoot {
  /**
   * Typed as Long under a root-level name, distinct from the StateNumber keys that individual
   * elements declare.
   */
  BasicMetaPropertyId<Long> INTROSPECTION_STATE_NUMBER = BasicMetaPropertyId.create("IntrospectionStateNumber");

  /**
   * Each family is annotated non-null, so callers can iterate it without a null check even when it
   * holds no elements.
   */
  @NotNull ModNamingIdentifyingFamily<? extends GPlumDatabase> getDatabases();
  @NotNull ModNamingIdentifyingFamily<? extends GPlumRole> getRoles();
  @NotNull ModNamingIdentifyingFamily<? extends GPlumTablespace> getTablespaces();
}
