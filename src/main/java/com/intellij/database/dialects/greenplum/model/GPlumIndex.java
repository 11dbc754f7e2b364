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
  BasicMetaPropertyId<BasicReference> ACCESS_METHOD_REF = BasicMetaPropertyId.create("AccessMethod");
  BasicMetaPropertyId<List<BasicReference>> CLASS_REFS = BasicMetaPropertyId.create("Class");
  BasicMetaPropertyId<Boolean> CLUSTERING = BasicMetaPropertyId.create("Clustering");
  BasicMetaPropertyId<List<BasicReference>> COLLATION_REFS = BasicMetaPropertyId.create("Collation");
  BasicMetaPropertyId<List<String>> COL_NAMES = BasicMetaPropertyId.create("ColNames");
  BasicMetaPropertyId<String> COMMENT = BasicMetaPropertyId.create("Comment");
  BasicMetaPropertyId<String> CONDITION = BasicMetaPropertyId.create("Condition");
  BasicMetaPropertyId<Boolean> FUNCTION_BASED = BasicMetaPropertyId.create("FunctionBased");
  BasicMetaPropertyId<List<String>> INCLUDED_COL_NAMES = BasicMetaPropertyId.create("IncludedColNames");
  BasicMetaPropertyId<String> NAME = BasicMetaPropertyId.create("Name");
  BasicMetaPropertyId<Boolean> NAME_QUOTED = BasicMetaPropertyId.create("NameQuoted");
  BasicMetaPropertyId<Boolean> NAME_SCRIPTED = BasicMetaPropertyId.create("NameScripted");
  BasicMetaPropertyId<Boolean> NAME_SURROGATE = BasicMetaPropertyId.create("NameSurrogate");
  BasicMetaPropertyId<Long> OBJECT_ID = BasicMetaPropertyId.create("ObjectId");
  BasicMetaPropertyId<Boolean> OUTDATED = BasicMetaPropertyId.create("Outdated");
  BasicMetaPropertyId<Boolean> PRIMARY = BasicMetaPropertyId.create("Primary");
  BasicMetaPropertyId<Set<String>> REVERSE_COL_NAMES = BasicMetaPropertyId.create("ReverseColNames");
  BasicMetaPropertyId<Long> STATE_NUMBER = BasicMetaPropertyId.create("StateNumber");
  BasicMetaPropertyId<BasicReference> TABLESPACE_REF = BasicMetaPropertyId.create("Tablespace");
  BasicMetaPropertyId<Boolean> UNIQUE = BasicMetaPropertyId.create("Unique");

  @Nullable GPlumAccessMethod getAccessMethod();
  @Nullable GPlumTablespace getTablespace();
  @Nullable GPlumLikeStoredTable getParent();
  @Nullable GPlumSchema getSchema();
  /**
   * The like stored table that holds this element.
   */
  default @Nullable GPlumLikeStoredTable getTable() {
    return (GPlumLikeStoredTable)getParent();
  }
}
