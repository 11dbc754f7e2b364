// Stand-in for the host IDE's PgGPlumBaseTrigger model interface: the members that the Greenplum model calls or overrides.
package com.intellij.database.dialects.postgresgreenplumbase.model;

import com.intellij.database.model.meta.BasicMetaPropertyId;
import com.intellij.database.model.basic.BasicElement;
import com.intellij.database.model.properties.BasicReference;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface PgGPlumBaseTrigger extends BasicElement {
  BasicMetaPropertyId<List<String>> CALL_ARGS = BasicMetaPropertyId.create("CallArgs");

  @NotNull List<String> getCallArgs();
  @Nullable BasicReference getCallRoutineRef();
  void setCallArgs(@NotNull List<String> callArgs);
  void setCallRoutineRef(@Nullable BasicReference ref);
}
