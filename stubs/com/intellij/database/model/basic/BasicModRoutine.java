// Stand-in for the host IDE's BasicModRoutine model interface: the members that the Greenplum model calls or overrides.
package com.intellij.database.model.basic;

import com.intellij.database.model.DasRoutine;

import org.jetbrains.annotations.NotNull;

public interface BasicModRoutine extends BasicRoutine, BasicModElement {
  void setDeterministic(boolean deterministic);
  void setRoutineKind(@NotNull DasRoutine.Kind routineKind);
}
