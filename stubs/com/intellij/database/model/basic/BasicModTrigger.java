// Stand-in for the host IDE's BasicModTrigger model interface: the members that the Greenplum model calls or overrides.
package com.intellij.database.model.basic;

import com.intellij.database.model.TrigEvent;
import com.intellij.database.model.TrigTurn;

import java.util.Set;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface BasicModTrigger extends BasicTrigger, BasicModElement {
  void setCondition(@Nullable String condition);
  void setEvents(@NotNull Set<TrigEvent> set);
  void setTurn(@NotNull TrigTurn turn);
}
