// Stand-in for the host IDE's BasicSourceAware model interface: the members that the Greenplum model calls or overrides.
package com.intellij.database.model.basic;

import com.intellij.database.model.meta.BasicMetaPropertyId;
import com.intellij.database.model.properties.CompositeText;
import com.intellij.database.model.properties.SourceError;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface BasicSourceAware extends BasicElement {
  BasicMetaPropertyId<List<SourceError>> ERRORS = BasicMetaPropertyId.create("Errors");
  BasicMetaPropertyId<Boolean> INVALID = BasicMetaPropertyId.create("Invalid");
  BasicMetaPropertyId<Boolean> OBFUSCATED = BasicMetaPropertyId.create("Obfuscated");
  BasicMetaPropertyId<CompositeText> SOURCE_TEXT = BasicMetaPropertyId.create("SourceText");
  BasicMetaPropertyId<Integer> SOURCE_TEXT_LENGTH = BasicMetaPropertyId.create("SourceTextLength");
  BasicMetaPropertyId<Boolean> WITH_DEBUG_INFO = BasicMetaPropertyId.create("WithDebugInfo");

  @NotNull List<SourceError> getErrors();
  @Nullable CompositeText getSourceText();
  int getSourceTextLength();
  boolean isInvalid();
  boolean isObfuscated();
  boolean isWithDebugInfo();
}
