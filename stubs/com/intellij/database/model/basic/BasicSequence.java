// Stand-in for the host IDE's BasicSequence model interface: the members that the Greenplum model calls or overrides.
package com.intellij.database.model.basic;

import com.intellij.database.model.meta.BasicMetaPropertyId;
import com.intellij.database.model.SequenceIdentity;

import java.math.BigInteger;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface BasicSequence extends BasicElement {
  BasicMetaPropertyId<Long> CACHE_SIZE = BasicMetaPropertyId.create("CacheSize");
  BasicMetaPropertyId<Boolean> CYCLED = BasicMetaPropertyId.create("Cycled");
  BasicMetaPropertyId<BigInteger> START_VALUE = BasicMetaPropertyId.create("StartValue");

  long getCacheSize();
  @NotNull SequenceIdentity getSequenceIdentity();
  @Nullable BigInteger getStartValue();
  boolean isCycled();
}
