/*
 * Models one column of a Greenplum view as an ordered, typed, named element under a GPlumView,
 * joined with the shared PostgreSQL column-like contract. It carries default-expression, not-null
 * and state-number keys, and getView casts the parent to its view.
 */
package com.intellij.database.dialects.greenplum.model;

import com.intellij.database.dialects.postgresbase.model.PgBaseLikeColumn;
import com.intellij.database.model.basic.BasicArrangedElement;
import com.intellij.database.model.basic.BasicElement;
import com.intellij.database.model.basic.BasicModArrangedElement;
import com.intellij.database.model.basic.BasicModElement;
import com.intellij.database.model.basic.BasicModNamedElement;
import com.intellij.database.model.basic.BasicModTableOrViewColumn;
import com.intellij.database.model.basic.BasicModTypedElement;
import com.intellij.database.model.basic.BasicNamedElement;
import com.intellij.database.model.basic.BasicTableOrViewColumn;
import com.intellij.database.model.basic.BasicTypedElement;
import com.intellij.database.model.meta.BasicMetaPropertyId;
import com.intellij.database.types.DasType;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * A Greenplum view column element of the metadata model.
 */
public interface GPlumViewColumn extends BasicArrangedElement, BasicElement, BasicModArrangedElement, BasicModElement, BasicModNamedElement, BasicModTableOrViewColumn, BasicModTypedElement, BasicNamedElement, BasicTableOrViewColumn, BasicTypedElement, PgBaseLikeColumn {
  /**
   * Same key names as on routine arguments and sequences, declared again so each interface has its
   * own constants.
   */
  BasicMetaPropertyId<String> DEFAULT_EXPRESSION = BasicMetaPropertyId.create("DefaultExpression");
  BasicMetaPropertyId<Boolean> NOT_NULL = BasicMetaPropertyId.create("NotNull");
  BasicMetaPropertyId<Long> STATE_NUMBER = BasicMetaPropertyId.create("StateNumber");

  /**
   * The parent is always typed as a view here; table columns are not modelled by this interface.
   */
  @Nullable GPlumView getParent();
  @Nullable GPlumSchema getSchema();
  /**
   * The view that holds this element.
   */
  default @Nullable GPlumView getView() {
    // Returns getParent's result cast to GPlumView, or null when the column has no parent.
    return (GPlumView)getParent();
  }
}
