// Stand-in for the host IDE's BasicNamedElement model interface: the members that the Greenplum model calls or overrides.
package com.intellij.database.model.basic;

import com.intellij.database.model.DasObject;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface BasicNamedElement extends BasicElement, DasObject {
  @Nullable String getComment();
  @NotNull String getName();
  boolean isNameQuoted();
  boolean isNameScripted();
  boolean isNameSurrogate();
}
