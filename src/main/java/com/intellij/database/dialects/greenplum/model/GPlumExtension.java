/*
 * Describes a Greenplum extension in the metadata model: it is held by a database, points to the
 * schema its objects live in, and carries typed keys for a Long StateNumber and a String Version
 * property; getDatabase is answered from the parent link.
 */
package com.intellij.database.dialects.greenplum.model;

import com.intellij.database.dialects.postgresbase.model.PgBaseCatalogObject;
import com.intellij.database.dialects.postgresgreenplumbase.model.PgGPlumBaseExtension;
import com.intellij.database.model.basic.BasicElement;
import com.intellij.database.model.basic.BasicExtension;
import com.intellij.database.model.basic.BasicIdentifiedElement;
import com.intellij.database.model.basic.BasicModElement;
import com.intellij.database.model.basic.BasicModExtension;
import com.intellij.database.model.basic.BasicModIdentifiedElement;
import com.intellij.database.model.basic.BasicModNamedElement;
import com.intellij.database.model.basic.BasicNamedElement;
import com.intellij.database.model.meta.BasicMetaPropertyId;
import com.intellij.database.model.properties.BasicReference;
import com.intellij.database.util.Version;

import java.util.List;

import org.jetbrains.annotations.Nullable;

/**
 * A Greenplum extension element of the metadata model.
 */
public interface GPlumExtension extends BasicElement, BasicExtension, BasicIdentifiedElement, BasicModElement, BasicModExtension, BasicModIdentifiedElement, BasicModNamedElement, BasicNamedElement, PgBaseCatalogObject, PgGPlumBaseExtension {
  BasicMetaPropertyId<Long> STATE_NUMBER = BasicMetaPropertyId.create("StateNumber");
  /**
   * The Version key is typed String in the model.
   */
  BasicMetaPropertyId<String> VERSION = BasicMetaPropertyId.create("Version");

  /**
   * The extension's schema is a separate link from its parent, which is a database, not a schema.
   */
  @Nullable GPlumSchema getExtSchema();
  @Nullable GPlumDatabase getParent();
  @Override
  default @Nullable GPlumDatabase getDatabase() {
    // Served by the parent link, so it is null when the extension has no parent.
    return (GPlumDatabase)getParent();
  }
}
