package com.intellij.database.dialects.greenplum.model;

import com.intellij.database.dialects.postgresbase.model.PgBaseCatalogObject;
import com.intellij.database.dialects.postgresbase.model.PgBaseLanguage;
import com.intellij.database.model.basic.BasicElement;
import com.intellij.database.model.basic.BasicIdentifiedElement;
import com.intellij.database.model.basic.BasicModElement;
import com.intellij.database.model.basic.BasicModIdentifiedElement;
import com.intellij.database.model.basic.BasicModNamedElement;
import com.intellij.database.model.basic.BasicNamedElement;
import com.intellij.database.model.meta.BasicMetaPropertyId;

import org.jetbrains.annotations.Nullable;

/**
 * A Greenplum language element of the metadata model.
 */
public interface GPlumLanguage extends BasicElement, BasicIdentifiedElement, BasicModElement, BasicModIdentifiedElement, BasicModNamedElement, BasicNamedElement, PgBaseCatalogObject, PgBaseLanguage {
  BasicMetaPropertyId<String> COMMENT = BasicMetaPropertyId.create("Comment");
  BasicMetaPropertyId<String> HANDLER_NAME = BasicMetaPropertyId.create("HandlerName");
  BasicMetaPropertyId<String> HANDLER_SCHEMA = BasicMetaPropertyId.create("HandlerSchema");
  BasicMetaPropertyId<String> INLINE_HANDLER_NAME = BasicMetaPropertyId.create("InlineHandlerName");
  BasicMetaPropertyId<String> INLINE_HANDLER_SCHEMA = BasicMetaPropertyId.create("InlineHandlerSchema");
  BasicMetaPropertyId<String> NAME = BasicMetaPropertyId.create("Name");
  BasicMetaPropertyId<Boolean> NAME_QUOTED = BasicMetaPropertyId.create("NameQuoted");
  BasicMetaPropertyId<Boolean> NAME_SCRIPTED = BasicMetaPropertyId.create("NameScripted");
  BasicMetaPropertyId<Boolean> NAME_SURROGATE = BasicMetaPropertyId.create("NameSurrogate");
  BasicMetaPropertyId<Long> OBJECT_ID = BasicMetaPropertyId.create("ObjectId");
  BasicMetaPropertyId<Boolean> OUTDATED = BasicMetaPropertyId.create("Outdated");
  BasicMetaPropertyId<Long> STATE_NUMBER = BasicMetaPropertyId.create("StateNumber");
  BasicMetaPropertyId<Boolean> TRUSTED = BasicMetaPropertyId.create("Trusted");
  BasicMetaPropertyId<String> VALIDATOR_NAME = BasicMetaPropertyId.create("ValidatorName");
  BasicMetaPropertyId<String> VALIDATOR_SCHEMA = BasicMetaPropertyId.create("ValidatorSchema");

  @Nullable GPlumDatabase getParent();
  @Override
  default @Nullable GPlumDatabase getDatabase() {
    return (GPlumDatabase)getParent();
  }
}
