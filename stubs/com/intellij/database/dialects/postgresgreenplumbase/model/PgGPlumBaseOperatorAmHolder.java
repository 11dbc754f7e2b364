// Stand-in for the host IDE's PgGPlumBaseOperatorAmHolder model interface: the members that the Greenplum model calls or overrides.
package com.intellij.database.dialects.postgresgreenplumbase.model;

import com.intellij.database.model.meta.BasicMetaPropertyId;
import com.intellij.database.dialects.postgresgreenplumbase.model.properties.PgAmOp;
import com.intellij.database.dialects.postgresgreenplumbase.model.properties.PgAmProc;
import com.intellij.database.model.basic.BasicElement;
import com.intellij.database.model.properties.BasicReference;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface PgGPlumBaseOperatorAmHolder extends BasicElement {
  BasicMetaPropertyId<List<PgAmOp>> AM_OPS = BasicMetaPropertyId.create("AmOps");
  BasicMetaPropertyId<List<PgAmProc>> AM_PROCS = BasicMetaPropertyId.create("AmProcs");

  @Nullable BasicReference getAccessMethodRef();
  @NotNull List<PgAmOp> getAmOps();
  @NotNull List<PgAmProc> getAmProcs();
  void setAccessMethodRef(@Nullable BasicReference basicReference);
  void setAmOps(@NotNull List<PgAmOp> amop);
  void setAmProcs(@NotNull List<PgAmProc> amproc);
}
