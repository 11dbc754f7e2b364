/*
 * Describes a check constraint on a Greenplum table. By its interfaces it is a toggleable
 * constraint and a BasicColumniation; it carries a StateNumber key and reaches its table through
 * the parent link. The same check type is returned by GPlumExternalTable.getChecks, and since
 * GPlumExternalTable extends GPlumTable, a check's parent may be either kind of table.
 */
package com.intellij.database.dialects.greenplum.model;

import com.intellij.database.dialects.postgresbase.model.PgBaseCatalogObject;
import com.intellij.database.dialects.postgresgreenplumbase.model.PgGPlumBaseCheck;
import com.intellij.database.dialects.postgresgreenplumbase.model.PgGPlumBaseConstraint;
import com.intellij.database.model.basic.BasicColumniation;
import com.intellij.database.model.basic.BasicConstraint;
import com.intellij.database.model.basic.BasicElement;
import com.intellij.database.model.basic.BasicIdentifiedElement;
import com.intellij.database.model.basic.BasicLikeCheck;
import com.intellij.database.model.basic.BasicModColumniation;
import com.intellij.database.model.basic.BasicModConstraint;
import com.intellij.database.model.basic.BasicModElement;
import com.intellij.database.model.basic.BasicModIdentifiedElement;
import com.intellij.database.model.basic.BasicModLikeCheck;
import com.intellij.database.model.basic.BasicModNamedElement;
import com.intellij.database.model.basic.BasicModToggleable;
import com.intellij.database.model.basic.BasicNamedElement;
import com.intellij.database.model.basic.BasicToggleable;
import com.intellij.database.model.meta.BasicMetaPropertyId;

import java.util.List;

import org.jetbrains.annotations.Nullable;

/**
 * A Greenplum check element of the metadata model.
 */
public interface GPlumCheck extends BasicColumniation, BasicConstraint, BasicElement, BasicIdentifiedElement, BasicLikeCheck, BasicModColumniation, BasicModConstraint, BasicModElement, BasicModIdentifiedElement, BasicModLikeCheck, BasicModNamedElement, BasicModToggleable, BasicNamedElement, BasicToggleable, PgBaseCatalogObject, PgGPlumBaseCheck, PgGPlumBaseConstraint {
  /**
   * Typed key for the Long property named StateNumber.
   */
  BasicMetaPropertyId<Long> STATE_NUMBER = BasicMetaPropertyId.create("StateNumber");

  /**
   * Typed as GPlumTable, which covers external tables too, because GPlumExternalTable extends
   * GPlumTable.
   */
  @Nullable GPlumTable getParent();
  /**
   * The schema has its own getter and is not derived from the table.
   */
  @Nullable GPlumSchema getSchema();
  /**
   * The table that holds this element.
   */
  default @Nullable GPlumTable getTable() {
    // Null when the check has no parent.
    return (GPlumTable)getParent();
  }
}
