/*
 * Describes a column of a Greenplum foreign table as an element of the metadata model. It carries
 * the same column contracts as the external table column and adds the Postgres-family foreign
 * column contract. It declares ids for default expression, not-null, options, sequence identity
 * and state number. It narrows the major object, type, parent family, parent and schema accessors,
 * and adds a typed shortcut to the owning foreign table.
 */
package com.intellij.database.dialects.greenplum.model;

import com.intellij.database.dialects.postgresbase.model.PgBaseLikeColumn;
import com.intellij.database.dialects.postgresgreenplumbase.model.PgGPlumBaseForeignTableColumn;
import com.intellij.database.dialects.postgresgreenplumbase.model.PgGPlumBaseTableColumn;
import com.intellij.database.model.SequenceIdentity;
import com.intellij.database.model.basic.BasicArrangedElement;
import com.intellij.database.model.basic.BasicElement;
import com.intellij.database.model.basic.BasicMajorObject;
import com.intellij.database.model.basic.BasicModArrangedElement;
import com.intellij.database.model.basic.BasicModElement;
import com.intellij.database.model.basic.BasicModNamedElement;
import com.intellij.database.model.basic.BasicModTableColumn;
import com.intellij.database.model.basic.BasicModTableOrViewColumn;
import com.intellij.database.model.basic.BasicModTypedElement;
import com.intellij.database.model.basic.BasicNamedElement;
import com.intellij.database.model.basic.BasicTableColumn;
import com.intellij.database.model.basic.BasicTableOrViewColumn;
import com.intellij.database.model.basic.BasicTypedElement;
import com.intellij.database.model.families.ModPositioningNamingFamily;
import com.intellij.database.model.meta.BasicMetaPropertyId;
import com.intellij.database.model.properties.BasicReference;
import com.intellij.database.types.DasType;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * A Greenplum foreign table column element of the metadata model.
 */
public interface GPlumForeignTableColumn extends BasicArrangedElement, BasicElement, BasicModArrangedElement, BasicModElement, BasicModNamedElement, BasicModTableColumn, BasicModTableOrViewColumn, BasicModTypedElement, BasicNamedElement, BasicTableColumn, BasicTableOrViewColumn, BasicTypedElement, PgBaseLikeColumn, PgGPlumBaseForeignTableColumn, PgGPlumBaseTableColumn {
  BasicMetaPropertyId<String> DEFAULT_EXPRESSION = BasicMetaPropertyId.create("DefaultExpression");
  BasicMetaPropertyId<Boolean> NOT_NULL = BasicMetaPropertyId.create("NotNull");
  /**
   * OPTIONS sets this column apart from the external table column's property ids; it holds a list
   * of strings.
   */
  BasicMetaPropertyId<List<String>> OPTIONS = BasicMetaPropertyId.create("Options");
  BasicMetaPropertyId<SequenceIdentity> SEQUENCE_IDENTITY = BasicMetaPropertyId.create("SequenceIdentity");
  BasicMetaPropertyId<Long> STATE_NUMBER = BasicMetaPropertyId.create("StateNumber");

  /**
   * Returns the generic BasicMajorObject type rather than a Greenplum kind; callers must allow for
   * null.
   */
  @Nullable BasicMajorObject getMajorObject();
  @Nullable GPlumDefType getType_2();
  /**
   * The family is a positioning naming family of foreign table columns.
   * GPlumGeneratedModelUtil.getPredecessors walks this family, and its handleRename re-files a
   * renamed column only when the family is a BaseModel.BaseNamingFamily.
   */
  @NotNull @ SuppressWarnings("unchecked") public ModPositioningNamingFamily<? extends GPlumForeignTableColumn> getParentFamily();
  /**
   * getForeignTable below depends on the parent being declared as GPlumForeignTable.
   */
  @Nullable GPlumForeignTable getParent();
  @Nullable GPlumSchema getSchema();
  /**
   * The foreign table that holds this element.
   */
  default @Nullable GPlumForeignTable getForeignTable() {
    // getParent already returns GPlumForeignTable, so the cast cannot throw, and a column without
    // a parent yields null.
    return (GPlumForeignTable)getParent();
  }
}
