/*
 * Describes one argument of a Greenplum routine in the database model by joining the generic
 * argument, ordering, naming and typing contracts with the shared PostgreSQL and Greenplum
 * argument contract. Parent lookups are narrowed to Greenplum types, two property keys name the
 * default expression and the not-null flag, and getRoutine is a typed alias of getParent.
 */
package com.intellij.database.dialects.greenplum.model;

import com.intellij.database.dialects.postgresgreenplumbase.model.PgGPlumBaseArgument;
import com.intellij.database.model.ArgumentDirection;
import com.intellij.database.model.basic.BasicArgument;
import com.intellij.database.model.basic.BasicArrangedElement;
import com.intellij.database.model.basic.BasicElement;
import com.intellij.database.model.basic.BasicModArgument;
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
 * A Greenplum routine argument element of the metadata model.
 */
public interface GPlumRoutineArgument extends BasicArgument, BasicArrangedElement, BasicElement, BasicModArgument, BasicModArrangedElement, BasicModElement, BasicModNamedElement, BasicModTypedElement, BasicNamedElement, BasicTypedElement, PgGPlumBaseArgument {
  /**
   * Key for the argument's default expression, held as text; sequences and view columns declare
   * their own key under the same name.
   */
  BasicMetaPropertyId<String> DEFAULT_EXPRESSION = BasicMetaPropertyId.create("DefaultExpression");
  BasicMetaPropertyId<Boolean> NOT_NULL = BasicMetaPropertyId.create("NotNull");

  @Nullable GPlumRoutine getParent();
  @Nullable GPlumSchema getSchema();
  /**
   * The routine that holds this element.
   */
  default @Nullable GPlumRoutine getRoutine() {
    // Delegates to getParent, so a missing parent yields null rather than an exception; the cast
    // adds no runtime check because getParent already returns GPlumRoutine.
    return (GPlumRoutine)getParent();
  }
}
