/*
 * Models the Greenplum role, held directly by GPlumRoot through its getRoles family. It is
 * returned as the owner of local tables, mat views, operators, routines, operator classes and
 * operator families. getRoot reuses getParent.
 */
package com.intellij.database.dialects.greenplum.model;

import com.intellij.database.dialects.postgresbase.model.PgBaseRole;
import com.intellij.database.dialects.postgresgreenplumbase.model.PgGPlumBaseRole;
import com.intellij.database.dialects.postgresgreenplumbase.model.properties.PgRoleGrant;
import com.intellij.database.model.basic.BasicElement;
import com.intellij.database.model.basic.BasicIdentifiedElement;
import com.intellij.database.model.basic.BasicModElement;
import com.intellij.database.model.basic.BasicModIdentifiedElement;
import com.intellij.database.model.basic.BasicModNamedElement;
import com.intellij.database.model.basic.BasicNamedElement;
import com.intellij.database.model.meta.BasicMetaPropertyId;

import java.util.List;

import org.jetbrains.annotations.Nullable;

/**
 * A Greenplum role element of the metadata model.
 */
public interface GPlumRole extends BasicElement, BasicIdentifiedElement, BasicModElement, BasicModIdentifiedElement, BasicModNamedElement, BasicNamedElement, PgBaseRole, PgGPlumBaseRole {

  /**
   * Narrowed to GPlumRoot, since roles sit at the top of the tree beside databases and
   * tablespaces.
   */
  @Nullable GPlumRoot getParent();
  /**
   * The root that holds this element.
   */
  default @Nullable GPlumRoot getRoot() {
    // A null parent gives null, as casting null never throws.
    return (GPlumRoot)getParent();
  }
}
