/*
 * Models a Greenplum user mapping as a named child of a foreign server, with an options list under
 * its own key; getForeignServer casts the parent to GPlumForeignServer.
 */
package com.intellij.database.dialects.greenplum.model;

import com.intellij.database.dialects.postgresgreenplumbase.model.PgGPlumBaseUserMapping;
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
 * A Greenplum user mapping element of the metadata model.
 */
public interface GPlumUserMapping extends BasicElement, BasicIdentifiedElement, BasicModElement, BasicModIdentifiedElement, BasicModNamedElement, BasicNamedElement, PgGPlumBaseUserMapping {
  /**
   * Options are kept as a list of strings, the same key name and type used by tablespaces.
   */
  BasicMetaPropertyId<List<String>> OPTIONS = BasicMetaPropertyId.create("Options");

  @Nullable GPlumForeignServer getParent();
  /**
   * The foreign server that holds this element.
   */
  default @Nullable GPlumForeignServer getForeignServer() {
    // Same object as getParent; null when the mapping has no server.
    return (GPlumForeignServer)getParent();
  }
}
