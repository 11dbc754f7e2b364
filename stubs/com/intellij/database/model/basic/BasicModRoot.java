// Stand-in for the host IDE's BasicModRoot model interface: the members that the Greenplum model calls or overrides.
package com.intellij.database.model.basic;

import com.intellij.database.Dbms;
import com.intellij.database.util.Casing;
import com.intellij.database.util.Version;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface BasicModRoot extends BasicRoot, BasicModElement {
  void setDbms(@NotNull Dbms dbms);
  void setDefaultCasing(@NotNull Casing defaultCasing);
  void setServerVersion(@Nullable Version serverVersion);
}
