// Stand-in for the host IDE's PgBaseLanguage model interface: the members that the Greenplum model calls or overrides.
package com.intellij.database.dialects.postgresbase.model;

import com.intellij.database.model.meta.BasicMetaPropertyId;
import com.intellij.database.model.basic.BasicElement;

import org.jetbrains.annotations.Nullable;

public interface PgBaseLanguage extends BasicElement {
  BasicMetaPropertyId<String> HANDLER_NAME = BasicMetaPropertyId.create("HandlerName");
  BasicMetaPropertyId<String> HANDLER_SCHEMA = BasicMetaPropertyId.create("HandlerSchema");
  BasicMetaPropertyId<String> INLINE_HANDLER_NAME = BasicMetaPropertyId.create("InlineHandlerName");
  BasicMetaPropertyId<String> INLINE_HANDLER_SCHEMA = BasicMetaPropertyId.create("InlineHandlerSchema");
  BasicMetaPropertyId<Boolean> TRUSTED = BasicMetaPropertyId.create("Trusted");
  BasicMetaPropertyId<String> VALIDATOR_NAME = BasicMetaPropertyId.create("ValidatorName");
  BasicMetaPropertyId<String> VALIDATOR_SCHEMA = BasicMetaPropertyId.create("ValidatorSchema");

  @Nullable String getHandlerName();
  @Nullable String getHandlerSchema();
  @Nullable String getInlineHandlerName();
  @Nullable String getInlineHandlerSchema();
  @Nullable String getValidatorName();
  @Nullable String getValidatorSchema();
  boolean isTrusted();
  void setHandlerName(@Nullable String handlerName);
  void setHandlerSchema(@Nullable String handlerSchema);
  void setInlineHandlerName(@Nullable String inlineHandlerName);
  void setInlineHandlerSchema(@Nullable String inlineHandlerSchema);
  void setTrusted(boolean trusted);
  void setValidatorName(@Nullable String validatorName);
  void setValidatorSchema(@Nullable String validatorSchema);
}
