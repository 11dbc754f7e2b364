/*
 * Describes a Greenplum access method in the metadata model: it is held by a database, links to a
 * handler routine, and carries typed keys for a Long StateNumber property and a PgAccessMethodType
 * Type property.
 */
package com.intellij.database.dialects.greenplum.model;

import com.intellij.database.dialects.postgresbase.model.PgBaseCatalogObject;
import com.intellij.database.dialects.postgresgreenplumbase.model.PgGPlumBaseAccessMethod;
import com.intellij.database.dialects.postgresgreenplumbase.model.properties.PgAccessMethodType;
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
 * A Greenplum access method element of the metadata model.
 */
public interface GPlumAccessMethod extends BasicElement, BasicIdentifiedElement, BasicModElement, BasicModIdentifiedElement, BasicModNamedElement, BasicNamedElement, PgBaseCatalogObject, PgGPlumBaseAccessMethod {
  /**
   * Typed keys let code read or write these properties by id; the strings are the property names
   * in the model.
   */
  BasicMetaPropertyId<Long> STATE_NUMBER = BasicMetaPropertyId.create("StateNumber");
  BasicMetaPropertyId<PgAccessMethodType> TYPE = BasicMetaPropertyId.create("Type");

  /**
   * Null when no handler routine is linked.
   */
  @Nullable GPlumRoutine getHandler();
  @Nullable GPlumDatabase getParent();
  /**
   * getDatabase is answered from the parent link, so it returns the database that holds this
   * access method, or null when there is no parent.
   */
  @Override
  default @Nullable GPlumDatabase getDatabase() {
    return (GPlumDatabase)getParent();
  }
}
