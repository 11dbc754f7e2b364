// Stand-in for the host IDE's BasicSourceAware model interface: the members that the Greenplum model calls or overrides.
package com.intellij.database.model.basic;

import com.intellij.database.model.properties.CompositeText;
import com.intellij.database.model.properties.SourceError;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface BasicSourceAware extends BasicElement {
  @NotNull List<SourceError> getErrors();
  @Nullable CompositeText getSourceText();
  int getSourceTextLength();
  boolean isInvalid();
  boolean isObfuscated();
  boolean isWithDebugInfo();
}
