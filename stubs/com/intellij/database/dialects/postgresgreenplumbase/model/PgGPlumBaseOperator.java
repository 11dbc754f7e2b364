// Stand-in for the host IDE's PgGPlumBaseOperator model interface: the members that the Greenplum model calls or overrides.
package com.intellij.database.dialects.postgresgreenplumbase.model;

import com.intellij.database.model.meta.BasicMetaPropertyId;
import com.intellij.database.model.basic.BasicElement;

public interface PgGPlumBaseOperator extends BasicElement {
  BasicMetaPropertyId<Boolean> MERGES = BasicMetaPropertyId.create("Merges");

  boolean isMerges();
  void setMerges(boolean merges);
}
