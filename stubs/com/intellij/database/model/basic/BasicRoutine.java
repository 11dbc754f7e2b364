// Stand-in for the host IDE's BasicRoutine model interface: the members that the Greenplum model calls or overrides.
package com.intellij.database.model.basic;

import com.intellij.database.model.meta.BasicMetaPropertyId;
import com.intellij.database.model.DasRoutine;

import org.jetbrains.annotations.NotNull;

public interface BasicRoutine extends BasicElement {
  BasicMetaPropertyId<Boolean> DETERMINISTIC = BasicMetaPropertyId.create("Deterministic");
  BasicMetaPropertyId<DasRoutine.Kind> ROUTINE_KIND = BasicMetaPropertyId.create("RoutineKind");

  @NotNull DasRoutine.Kind getRoutineKind();
  boolean isDeterministic();
}
