/*
 * Models a Greenplum operator class, owned by a GPlumSchema and implementing
 * PgGPlumBaseOperatorAmHolder like GPlumOperatorFamily. Its access method property key stores a
 * BasicReference, while getAccessMethod returns the GPlumAccessMethod element. It can belong to a
 * GPlumOperatorFamily that declares the same access method key name. An owner role and a state
 * number complete it, and getSchema reuses getParent.
 */
package com.intellij.database.dialects.greenplum.model;

import com.intellij.database.dialects.postgresbase.model.PgBaseCatalogObject;
import com.intellij.database.dialects.postgresbase.model.PgBaseObjectWithOwner;
import com.intellij.database.dialects.postgresgreenplumbase.model.PgGPlumBaseOperatorAmHolder;
import com.intellij.database.dialects.postgresgreenplumbase.model.PgGPlumBaseOperatorClass;
import com.intellij.database.dialects.postgresgreenplumbase.model.properties.PgAmOp;
import com.intellij.database.dialects.postgresgreenplumbase.model.properties.PgAmProc;
import com.intellij.database.model.basic.BasicElement;
import com.intellij.database.model.basic.BasicIdentifiedElement;
import com.intellij.database.model.basic.BasicModElement;
import com.intellij.database.model.basic.BasicModIdentifiedElement;
import com.intellij.database.model.basic.BasicModMultiLevelObject;
import com.intellij.database.model.basic.BasicModNamedElement;
import com.intellij.database.model.basic.BasicMultiLevelObject;
import com.intellij.database.model.basic.BasicNamedElement;
import com.intellij.database.model.meta.BasicMetaPropertyId;
import com.intellij.database.model.properties.BasicReference;
import com.intellij.database.model.properties.Level;
import com.intellij.database.types.DasType;

import java.util.List;

import org.jetbrains.annotations.Nullable;

/**
 * A Greenplum operator class element of the metadata model.
 */
public interface GPlumOperatorClass extends BasicElement, BasicIdentifiedElement, BasicModElement, BasicModIdentifiedElement, BasicModMultiLevelObject, BasicModNamedElement, BasicMultiLevelObject, BasicNamedElement, PgBaseCatalogObject, PgBaseObjectWithOwner, PgGPlumBaseOperatorAmHolder, PgGPlumBaseOperatorClass {
  BasicMetaPropertyId<BasicReference> ACCESS_METHOD_REF = BasicMetaPropertyId.create("AccessMethod");
  BasicMetaPropertyId<Long> STATE_NUMBER = BasicMetaPropertyId.create("StateNumber");

  /**
   * Returns the access method element rather than the stored reference, annotated nullable.
   */
  @Nullable GPlumAccessMethod getAccessMethod();
  /**
   * Links the class to a GPlumOperatorFamily, which declares the same ACCESS_METHOD_REF property
   * name.
   */
  @Nullable GPlumOperatorFamily getOperatorFamily();
  @Nullable GPlumRole getOwner();
  @Nullable GPlumSchema getParent();
  @Override
  default @Nullable GPlumSchema getSchema() {
    // Returns the parent as a schema; a null parent gives null.
    return (GPlumSchema)getParent();
  }
}
