package com.intellij.database.dialects.greenplum.model;

import com.intellij.database.dialects.postgresbase.model.PgBaseCatalogObject;
import com.intellij.database.dialects.postgresgreenplumbase.model.PgGPlumBaseConstraint;
import com.intellij.database.dialects.postgresgreenplumbase.model.PgGPlumBaseKey;
import com.intellij.database.model.basic.BasicColumniation;
import com.intellij.database.model.basic.BasicConstraint;
import com.intellij.database.model.basic.BasicElement;
import com.intellij.database.model.basic.BasicIdentifiedElement;
import com.intellij.database.model.basic.BasicKey;
import com.intellij.database.model.basic.BasicModColumniation;
import com.intellij.database.model.basic.BasicModConstraint;
import com.intellij.database.model.basic.BasicModElement;
import com.intellij.database.model.basic.BasicModIdentifiedElement;
import com.intellij.database.model.basic.BasicModKey;
import com.intellij.database.model.basic.BasicModNamedElement;
import com.intellij.database.model.basic.BasicModToggleable;
import com.intellij.database.model.basic.BasicNamedElement;
import com.intellij.database.model.basic.BasicToggleable;
import com.intellij.database.model.meta.BasicMetaPropertyId;
import com.intellij.database.model.properties.BasicReference;

import java.util.List;

import org.jetbrains.annotations.Nullable;

/**
 * A Greenplum key element of the metadata model.
 */
public interface GPlumKey extends BasicColumniation, BasicConstraint, BasicElement, BasicIdentifiedElement, BasicKey, BasicModColumniation, BasicModConstraint, BasicModElement, BasicModIdentifiedElement, BasicModKey, BasicModNamedElement, BasicModToggleable, BasicNamedElement, BasicToggleable, PgBaseCatalogObject, PgGPlumBaseConstraint, PgGPlumBaseKey {
  BasicMetaPropertyId<List<String>> COL_NAMES = BasicMetaPropertyId.create("ColNames");
  BasicMetaPropertyId<String> COMMENT = BasicMetaPropertyId.create("Comment");
  BasicMetaPropertyId<Boolean> DEFERRABLE = BasicMetaPropertyId.create("Deferrable");
  BasicMetaPropertyId<Boolean> DISABLED = BasicMetaPropertyId.create("Disabled");
  BasicMetaPropertyId<List<BasicReference>> EXCLUSION_OPERATOR_REFS = BasicMetaPropertyId.create("ExclusionOperator");
  BasicMetaPropertyId<Boolean> INITIALLY_DEFERRED = BasicMetaPropertyId.create("InitiallyDeferred");
  BasicMetaPropertyId<String> NAME = BasicMetaPropertyId.create("Name");
  BasicMetaPropertyId<Boolean> NAME_QUOTED = BasicMetaPropertyId.create("NameQuoted");
  BasicMetaPropertyId<Boolean> NAME_SCRIPTED = BasicMetaPropertyId.create("NameScripted");
  BasicMetaPropertyId<Boolean> NAME_SURROGATE = BasicMetaPropertyId.create("NameSurrogate");
  BasicMetaPropertyId<Boolean> NOT_ENFORCED = BasicMetaPropertyId.create("NotEnforced");
  BasicMetaPropertyId<Boolean> NOT_VALIDATED = BasicMetaPropertyId.create("NotValidated");
  BasicMetaPropertyId<Long> OBJECT_ID = BasicMetaPropertyId.create("ObjectId");
  BasicMetaPropertyId<Boolean> OUTDATED = BasicMetaPropertyId.create("Outdated");
  BasicMetaPropertyId<Boolean> PRIMARY = BasicMetaPropertyId.create("Primary");
  BasicMetaPropertyId<Long> STATE_NUMBER = BasicMetaPropertyId.create("StateNumber");
  BasicMetaPropertyId<BasicReference> UNDERLYING_INDEX_REF = BasicMetaPropertyId.create("UnderlyingIndex");

  @Nullable GPlumIndex getUnderlyingIndex();
  @Nullable GPlumLocalTable getParent();
  @Nullable GPlumSchema getSchema();
  /**
   * The local table that holds this element.
   */
  default @Nullable GPlumLocalTable getLocalTable() {
    return (GPlumLocalTable)getParent();
  }
}
