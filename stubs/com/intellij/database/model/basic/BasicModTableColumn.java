// Stand-in for the host IDE's BasicModTableColumn model interface: the members that the Greenplum model calls or overrides.
package com.intellij.database.model.basic;

import com.intellij.database.model.SequenceIdentity;

import org.jetbrains.annotations.Nullable;

public interface BasicModTableColumn extends BasicTableColumn, BasicModElement {
  void setAutoInc(boolean autoInc);
  void setSequenceIdentity(@Nullable SequenceIdentity sequenceIdentity);
}
