/*
 * Defines the Greenplum index element of the metadata model, with typed property keys for its
 * access method, condition, primary flag, state number and tablespace, plus getters for the
 * related Greenplum elements. Its parent is narrowed to GPlumLikeStoredTable. GPlumMatView extends
 * that type, and its getIndices family yields GPlumIndex, so a mat view can be an index's parent.
 * getTable reuses getParent.
 */
package com.intellij.database.dialects.greenplum.model;

import com.intellij.database.dialects.postgresbase.model.PgBaseCatalogObject;
import com.intellij.database.dialects.postgresgreenplumbase.model.PgGPlumBaseIndex;
import com.intellij.database.model.basic.BasicColumniation;
import com.intellij.database.model.basic.BasicElement;
import com.intellij.database.model.basic.BasicIdentifiedElement;
import com.intellij.database.model.basic.BasicIndex;
import com.intellij.database.model.basic.BasicModColumniation;
import com.intellij.database.model.basic.BasicModElement;
import com.intellij.database.model.basic.BasicModIdentifiedElement;
import com.intellij.database.model.basic.BasicModIndex;
import com.intellij.database.model.basic.BasicModNamedElement;
import com.intellij.database.model.basic.BasicNamedElement;
import com.intellij.database.model.meta.BasicMetaPropertyId;
import com.intellij.database.model.properties.BasicReference;

import java.util.List;
import java.util.Set;

import org.jetbrains.annotations.Nullable;

/**
 * A Greenplum index element of the metadata model.
 */
public interface GPlumIndex extends BasicColumniation, BasicElement, BasicIdentifiedElement, BasicIndex, BasicModColumniation, BasicModElement, BasicModIdentifiedElement, BasicModIndex, BasicModNamedElement, BasicNamedElement, PgBaseCatalogObject, PgGPlumBaseIndex {
  /**
   * The access method and tablespace keys are typed as BasicReference, while getAccessMethod and
   * getTablespace return the Greenplum elements themselves.
   */
  BasicMetaPropertyId<BasicReference> ACCESS_METHOD_REF = BasicMetaPropertyId.create("AccessMethod");
  BasicMetaPropertyId<String> CONDITION = BasicMetaPropertyId.create("Condition");
  /**
   * Same property name as GPlumKey.PRIMARY, so both element kinds expose this flag under one name.
   */
  BasicMetaPropertyId<Boolean> PRIMARY = BasicMetaPropertyId.create("Primary");
  BasicMetaPropertyId<Long> STATE_NUMBER = BasicMetaPropertyId.create("StateNumber");
  BasicMetaPropertyId<BasicReference> TABLESPACE_REF = BasicMetaPropertyId.create("Tablespace");

  @Nullable GPlumAccessMethod getAccessMethod();
  @Nullable GPlumTablespace getTablespace();
  @Nullable GPlumLikeStoredTable getParent();
  @Nullable GPlumSchema getSchema();
  /**
   * The like stored table that holds this element.
   */
  default @Nullable GPlumLikeStoredTable getTable() {
    // Returns whatever getParent returns, so a null parent gives null, since casting null never
    // throws.
    return (GPlumLikeStoredTable)getParent();
  }
}
