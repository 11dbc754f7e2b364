/*
 * Describes one attribute of a Greenplum user-defined type: typed keys for a String default
 * expression and a Boolean not-null flag, links to its major object, its type and its schema, and
 * a getDefType shortcut over the parent.
 */
package com.intellij.database.dialects.greenplum.model;

import com.intellij.database.model.basic.BasicArrangedElement;
import com.intellij.database.model.basic.BasicElement;
import com.intellij.database.model.basic.BasicMajorObject;
import com.intellij.database.model.basic.BasicModArrangedElement;
import com.intellij.database.model.basic.BasicModElement;
import com.intellij.database.model.basic.BasicModNamedElement;
import com.intellij.database.model.basic.BasicModTypedElement;
import com.intellij.database.model.basic.BasicNamedElement;
import com.intellij.database.model.basic.BasicTypedElement;
import com.intellij.database.model.meta.BasicMetaPropertyId;
import com.intellij.database.types.DasType;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * A Greenplum def type attribute element of the metadata model.
 */
public interface GPlumDefTypeAttribute extends BasicArrangedElement, BasicElement, BasicModArrangedElement, BasicModElement, BasicModNamedElement, BasicModTypedElement, BasicNamedElement, BasicTypedElement {
  /**
   * Keys for the DefaultExpression and NotNull properties, read by id.
   */
  BasicMetaPropertyId<String> DEFAULT_EXPRESSION = BasicMetaPropertyId.create("DefaultExpression");
  BasicMetaPropertyId<Boolean> NOT_NULL = BasicMetaPropertyId.create("NotNull");

  /**
   * The major object is typed only as BasicMajorObject, and is a getter separate from the parent.
   */
  @Nullable BasicMajorObject getMajorObject();
  @Nullable GPlumDefType getParent();
  /**
   * The schema has its own getter and is not derived from the parent.
   */
  @Nullable GPlumSchema getSchema();
  /**
   * The def type that holds this element.
   */
  default @Nullable GPlumDefType getDefType() {
    // Goes through getParent, so it is null exactly when the attribute has no parent.
    return (GPlumDefType)getParent();
  }
}
