// Stand-in for the host IDE's BasicModSourceAware model interface: the members that the Greenplum model calls or overrides.
package com.intellij.database.model.basic;

import com.intellij.database.model.properties.CompositeText;
import com.intellij.database.model.properties.SourceError;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface BasicModSourceAware extends BasicSourceAware, BasicModElement {
  void setErrors(@NotNull List<SourceError> list);
  void setInvalid(boolean invalid);
  void setObfuscated(boolean obfuscated);
  void setSourceText(@Nullable CompositeText compositeText);
  void setSourceTextLength(int sourceTextLength);
  void setWithDebugInfo(boolean withDebugInfo);
}
