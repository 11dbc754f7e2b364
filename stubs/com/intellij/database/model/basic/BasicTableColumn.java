// Stand-in for the host IDE's BasicTableColumn model interface: the members that the Greenplum model calls or overrides.
package com.intellij.database.model.basic;

import com.intellij.database.model.meta.BasicMetaPropertyId;
import com.intellij.database.model.SequenceIdentity;

import org.jetbrains.annotations.Nullable;

public interface BasicTableColumn extends BasicElement {
  BasicMetaPropertyId<Boolean> AUTO_INC = BasicMetaPropertyId.create("AutoInc");

  @Nullable SequenceIdentity getSequenceIdentity();
  boolean isAutoInc();
}
