/*
 * Describes the Greenplum procedural language, a catalog object whose parent is a GPlumDatabase;
 * GPlumRoutine.getLanguage returns this type.
 */
package com.intellij.database.dialects.greenplum.model;

import com.intellij.database.dialects.postgresbase.model.PgBaseCatalogObject;
import com.intellij.database.dialects.postgresbase.model.PgBaseLanguage;
import com.intellij.database.model.basic.BasicElement;
import com.intellij.database.model.basic.BasicIdentifiedElement;
import com.intellij.database.model.basic.BasicModElement;
import com.intellij.database.model.basic.BasicModIdentifiedElement;
import com.intellij.database.model.basic.BasicModNamedElement;
import com.intellij.database.model.basic.BasicNamedElement;
import com.intellij.database.model.meta.BasicMetaPropertyId;

import org.jetbrains.annotations.Nullable;

/**
 * A Greenplum language element of the metadata model.
 */
public interface GPlumLanguage extends BasicElement, BasicIdentifiedElement, BasicModElement, BasicModIdentifiedElement, BasicModNamedElement, BasicNamedElement, PgBaseCatalogObject, PgBaseLanguage {
  BasicMetaPropertyId<Long> STATE_NUMBER = BasicMetaPropertyId.create("StateNumber");

  /**
   * Narrows the parent type so that getDatabase below can return it as a GPlumDatabase.
   */
  @Nullable GPlumDatabase getParent();
  @Override
  default @Nullable GPlumDatabase getDatabase() {
    // Overrides the inherited getDatabase with the parent itself; a null parent yields null,
    // because casting null does not throw.
    return (GPlumDatabase)getParent();
  }
}
