// Stand-in for the host IDE's BasicRoot model interface: the members that the Greenplum model calls or overrides.
package com.intellij.database.model.basic;

import com.intellij.database.model.meta.BasicMetaPropertyId;
import com.intellij.database.Dbms;
import com.intellij.database.util.Casing;
import com.intellij.database.util.Version;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface BasicRoot extends BasicElement {
  BasicMetaPropertyId<Dbms> DBMS = BasicMetaPropertyId.create("Dbms");
  BasicMetaPropertyId<Casing> DEFAULT_CASING = BasicMetaPropertyId.create("DefaultCasing");
  BasicMetaPropertyId<Version> SERVER_VERSION = BasicMetaPropertyId.create("ServerVersion");

  Casing UNKNOWN_CASING = new Casing(Casing.Case.UNKNOWN, Casing.Case.UNKNOWN);

  @NotNull Dbms getDbms();
  @NotNull Casing getDefaultCasing();
  @Nullable Version getServerVersion();
}
