/*
 * Describes a check on a Greenplum user-defined type: a Long StateNumber key, links to its major
 * object, its type and its schema, and a getDefType shortcut over the parent.
 */
package com.intellij.database.dialects.greenplum.model;

import com.intellij.database.dialects.postgresbase.model.PgBaseCatalogObject;
import com.intellij.database.model.basic.BasicElement;
import com.intellij.database.model.basic.BasicIdentifiedElement;
import com.intellij.database.model.basic.BasicLikeCheck;
import com.intellij.database.model.basic.BasicMajorObject;
import com.intellij.database.model.basic.BasicModElement;
import com.intellij.database.model.basic.BasicModIdentifiedElement;
import com.intellij.database.model.basic.BasicModLikeCheck;
import com.intellij.database.model.basic.BasicModNamedElement;
import com.intellij.database.model.basic.BasicNamedElement;
import com.intellij.database.model.meta.BasicMetaPropertyId;

import org.jetbrains.annotations.Nullable;

/**
 * A Greenplum def type check element of the metadata model.
 */
public interface GPlumDefTypeCheck extends BasicElement, BasicIdentifiedElement, BasicLikeCheck, BasicModElement, BasicModIdentifiedElement, BasicModLikeCheck, BasicModNamedElement, BasicNamedElement, PgBaseCatalogObject {
  /**
   * Typed key for the Long property named StateNumber.
   */
  BasicMetaPropertyId<Long> STATE_NUMBER = BasicMetaPropertyId.create("StateNumber");

  /**
   * Typed only as BasicMajorObject, held apart from the GPlumDefType parent.
   */
  @Nullable BasicMajorObject getMajorObject();
  @Nullable GPlumDefType getParent();
  /**
   * The schema has its own getter here.
   */
  @Nullable GPlumSchema getSchema();
  /**
   * The def type that holds this element.
   */
  default @Nullable GPlumDefType getDefType() {
    // Null when the check has no parent.
    return (GPlumDefType)getParent();
  }
}
