// Stand-in for the host IDE's BasicTrigger model interface: the members that the Greenplum model calls or overrides.
package com.intellij.database.model.basic;

import com.intellij.database.model.meta.BasicMetaPropertyId;
import com.intellij.database.model.TrigEvent;
import com.intellij.database.model.TrigTurn;

import java.util.Set;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface BasicTrigger extends BasicElement {
  BasicMetaPropertyId<Set<TrigEvent>> EVENTS = BasicMetaPropertyId.create("Events");
  BasicMetaPropertyId<TrigTurn> TURN = BasicMetaPropertyId.create("Turn");

  @Nullable String getCondition();
  @NotNull Set<TrigEvent> getEvents();
  @NotNull TrigTurn getTurn();
}
