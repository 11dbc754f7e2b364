// Stand-in for the host IDE's BasicRoutine model interface: the members that the Greenplum model calls or overrides.
package com.intellij.database.model.basic;

import com.intellij.database.model.DasRoutine;

import org.jetbrains.annotations.NotNull;

public interface BasicRoutine extends BasicElement {
  @NotNull DasRoutine.Kind getRoutineKind();
  boolean isDeterministic();
}
