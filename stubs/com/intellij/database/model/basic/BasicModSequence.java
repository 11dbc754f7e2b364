// Stand-in for the host IDE's BasicModSequence model interface: the members that the Greenplum model calls or overrides.
package com.intellij.database.model.basic;

import com.intellij.database.model.SequenceIdentity;

import java.math.BigInteger;

import org.jetbrains.annotations.Nullable;

public interface BasicModSequence extends BasicSequence, BasicModElement {
  void setCacheSize(long cacheSize);
  void setCycled(boolean cycled);
  void setSequenceIdentity(@Nullable SequenceIdentity sequenceIdentity);
  void setStartValue(@Nullable BigInteger startValue);
}
