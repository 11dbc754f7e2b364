/*
 * Models a Greenplum tablespace as an owned, named catalog object that sits at the root of the
 * model rather than under a database or schema. It adds an options list and a state number under
 * named property keys, and getRoot casts the parent to GPlumRoot.
 */
package com.intellij.database.dialects.greenplum.model;

import com.intellij.database.dialects.postgresbase.model.PgBaseCatalogObject;
import com.intellij.database.dialects.postgresbase.model.PgBaseObjectWithOwner;
import com.intellij.database.dialects.postgresgreenplumbase.model.PgGPlumBaseTablespace;
import com.intellij.database.model.basic.BasicElement;
import com.intellij.database.model.basic.BasicIdentifiedElement;
import com.intellij.database.model.basic.BasicModElement;
import com.intellij.database.model.basic.BasicModIdentifiedElement;
import com.intellij.database.model.basic.BasicModNamedElement;
import com.intellij.database.model.basic.BasicNamedElement;
import com.intellij.database.model.meta.BasicMetaPropertyId;
import com.intellij.database.model.properties.BasicReference;

import java.util.List;

import org.jetbrains.annotations.Nullable;

/**
 * A Greenplum tablespace element of the metadata model.
 */
public interface GPlumTablespace extends BasicElement, BasicIdentifiedElement, BasicModElement, BasicModIdentifiedElement, BasicModNamedElement, BasicNamedElement, PgBaseCatalogObject, PgBaseObjectWithOwner, PgGPlumBaseTablespace {
  /**
   * Key for the tablespace options, stored as a list of strings rather than a single joined text.
   */
  BasicMetaPropertyId<List<String>> OPTIONS = BasicMetaPropertyId.create("Options");
  BasicMetaPropertyId<Long> STATE_NUMBER = BasicMetaPropertyId.create("StateNumber");

  @Nullable GPlumRole getOwner();
  /**
   * The parent is the model root, so unlike schema objects a tablespace has no schema getter here.
   */
  @Nullable GPlumRoot getParent();
  /**
   * The root that holds this element.
   */
  default @Nullable GPlumRoot getRoot() {
    // Same object as getParent; null when no root is attached.
    return (GPlumRoot)getParent();
  }
}
