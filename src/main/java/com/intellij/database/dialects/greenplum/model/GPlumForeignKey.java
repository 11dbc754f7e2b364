/*
 * Models a Greenplum foreign key constraint as part of the metadata model. It combines the
 * column-list, toggleable, constraint and foreign key contracts with the Postgres-family
 * constraint contracts. Besides a state-number id, it narrows the referenced key, referenced
 * table, parent and schema to Greenplum kinds. It also adds a typed shortcut to the local table
 * that holds the key.
 */
package com.intellij.database.dialects.greenplum.model;

import com.intellij.database.dialects.postgresbase.model.PgBaseCatalogObject;
import com.intellij.database.dialects.postgresbase.model.PgBaseForeignKey;
import com.intellij.database.dialects.postgresbase.model.properties.PgMatchType;
import com.intellij.database.dialects.postgresgreenplumbase.model.PgGPlumBaseConstraint;
import com.intellij.database.model.basic.BasicColumniation;
import com.intellij.database.model.basic.BasicConstraint;
import com.intellij.database.model.basic.BasicElement;
import com.intellij.database.model.basic.BasicForeignKey;
import com.intellij.database.model.basic.BasicIdentifiedElement;
import com.intellij.database.model.basic.BasicModColumniation;
import com.intellij.database.model.basic.BasicModConstraint;
import com.intellij.database.model.basic.BasicModElement;
import com.intellij.database.model.basic.BasicModForeignKey;
import com.intellij.database.model.basic.BasicModIdentifiedElement;
import com.intellij.database.model.basic.BasicModNamedElement;
import com.intellij.database.model.basic.BasicModToggleable;
import com.intellij.database.model.basic.BasicNamedElement;
import com.intellij.database.model.basic.BasicToggleable;
import com.intellij.database.model.meta.BasicMetaPropertyId;
import com.intellij.database.model.properties.BasicReference;
import com.intellij.database.model.properties.CascadeRule;

import java.util.List;

import org.jetbrains.annotations.Nullable;

/**
 * A Greenplum foreign key element of the metadata model.
 */
public interface GPlumForeignKey extends BasicColumniation, BasicConstraint, BasicElement, BasicForeignKey, BasicIdentifiedElement, BasicModColumniation, BasicModConstraint, BasicModElement, BasicModForeignKey, BasicModIdentifiedElement, BasicModNamedElement, BasicModToggleable, BasicNamedElement, BasicToggleable, PgBaseCatalogObject, PgBaseForeignKey, PgGPlumBaseConstraint {
  BasicMetaPropertyId<Long> STATE_NUMBER = BasicMetaPropertyId.create("StateNumber");

  /**
   * The referenced side is typed by Greenplum interfaces: getRefTable's declared type admits any
   * GPlumTable, GPlumForeignTable included, while the holder is always a local table.
   */
  @Nullable GPlumKey getRefKey();
  @Nullable GPlumTable getRefTable();
  /**
   * getLocalTable relies on this declared parent type.
   */
  @Nullable GPlumLocalTable getParent();
  @Nullable GPlumSchema getSchema();
  /**
   * The local table that holds this element.
   */
  default @Nullable GPlumLocalTable getLocalTable() {
    // getParent already returns GPlumLocalTable, so the cast cannot throw, and a key without a
    // parent yields null.
    return (GPlumLocalTable)getParent();
  }
}
