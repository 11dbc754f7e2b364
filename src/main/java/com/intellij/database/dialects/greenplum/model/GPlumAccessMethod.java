package com.intellij.database.dialects.greenplum.model;

import com.intellij.database.dialects.postgresbase.model.PgBaseCatalogObject;
import com.intellij.database.dialects.postgresgreenplumbase.model.PgGPlumBaseAccessMethod;
import com.intellij.database.dialects.postgresgreenplumbase.model.properties.PgAccessMethodType;
import com.intellij.database.model.basic.BasicElement;
import com.intellij.database.model.basic.BasicIdentifiedElement;
import com.intellij.database.model.basic.BasicModElement;
import com.intellij.database.model.basic.BasicModIdentifiedElement;
import com.intellij.database.model.basic.BasicModNamedElement;
import com.intellij.database.model.basic.BasicNamedElement;
import com.intellij.database.model.meta.BasicMetaPropertyId;
import com.intellij.database.model.properties.BasicReference;

import org.jetbrains.annotations.Nullable;

/**
 * A Greenplum access method element of the metadata model.
 */
public interface GPlumAccessMethod extends BasicElement, BasicIdentifiedElement, BasicModElement, BasicModIdentifiedElement, BasicModNamedElement, BasicNamedElement, PgBaseCatalogObject, PgGPlumBaseAccessMethod {
  BasicMetaPropertyId<String> COMMENT = BasicMetaPropertyId.create("Comment");
  BasicMetaPropertyId<BasicReference> HANDLER_REF = BasicMetaPropertyId.create("Handler");
  BasicMetaPropertyId<String> NAME = BasicMetaPropertyId.create("Name");
  BasicMetaPropertyId<Boolean> NAME_QUOTED = BasicMetaPropertyId.create("NameQuoted");
  BasicMetaPropertyId<Boolean> NAME_SCRIPTED = BasicMetaPropertyId.create("NameScripted");
  BasicMetaPropertyId<Boolean> NAME_SURROGATE = BasicMetaPropertyId.create("NameSurrogate");
  BasicMetaPropertyId<Long> OBJECT_ID = BasicMetaPropertyId.create("ObjectId");
  BasicMetaPropertyId<Boolean> OUTDATED = BasicMetaPropertyId.create("Outdated");
  BasicMetaPropertyId<Long> STATE_NUMBER = BasicMetaPropertyId.create("StateNumber");
  BasicMetaPropertyId<PgAccessMethodType> TYPE = BasicMetaPropertyId.create("Type");

  @Nullable GPlumRoutine getHandler();
  @Nullable GPlumDatabase getParent();
  @Override
  default @Nullable GPlumDatabase getDatabase() {
    return (GPlumDatabase)getParent();
  }
}
