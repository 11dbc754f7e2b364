/*
 * Models a Greenplum foreign server as a named, identified catalog object that has an owner and
 * lives under a database. It declares property ids for options, state number, type and version.
 * Its child user mappings are kept in a family that names and identifies them. It resolves the
 * foreign data wrapper it uses and its owning role to Greenplum kinds.
 */
package com.intellij.database.dialects.greenplum.model;

import com.intellij.database.dialects.postgresbase.model.PgBaseCatalogObject;
import com.intellij.database.dialects.postgresbase.model.PgBaseObjectWithOwner;
import com.intellij.database.dialects.postgresgreenplumbase.model.PgGPlumBaseForeignServer;
import com.intellij.database.model.basic.BasicElement;
import com.intellij.database.model.basic.BasicIdentifiedElement;
import com.intellij.database.model.basic.BasicModElement;
import com.intellij.database.model.basic.BasicModIdentifiedElement;
import com.intellij.database.model.basic.BasicModNamedElement;
import com.intellij.database.model.basic.BasicNamedElement;
import com.intellij.database.model.families.ModNamingIdentifyingFamily;
import com.intellij.database.model.meta.BasicMetaPropertyId;
import com.intellij.database.model.properties.BasicReference;
import com.intellij.database.util.Version;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * A Greenplum foreign server element of the metadata model.
 */
public interface GPlumForeignServer extends BasicElement, BasicIdentifiedElement, BasicModElement, BasicModIdentifiedElement, BasicModNamedElement, BasicNamedElement, PgBaseCatalogObject, PgBaseObjectWithOwner, PgGPlumBaseForeignServer {
  BasicMetaPropertyId<List<String>> OPTIONS = BasicMetaPropertyId.create("Options");
  BasicMetaPropertyId<Long> STATE_NUMBER = BasicMetaPropertyId.create("StateNumber");
  BasicMetaPropertyId<String> TYPE = BasicMetaPropertyId.create("Type");
  BasicMetaPropertyId<String> VERSION = BasicMetaPropertyId.create("Version");

  /**
   * User mappings are children of the server, in a family whose members have names and ids.
   */
  @NotNull ModNamingIdentifyingFamily<? extends GPlumUserMapping> getUserMappings();
  /**
   * Resolves the wrapper this server uses; null is a possible result.
   */
  @Nullable GPlumForeignDataWrapper getForeignDataWrapper();
  @Nullable GPlumRole getOwner();
  @Nullable GPlumDatabase getParent();
  @Override
  default @Nullable GPlumDatabase getDatabase() {
    // getParent is already typed GPlumDatabase, so the cast cannot throw, and a server without a
    // parent reports a null database.
    return (GPlumDatabase)getParent();
  }
}
