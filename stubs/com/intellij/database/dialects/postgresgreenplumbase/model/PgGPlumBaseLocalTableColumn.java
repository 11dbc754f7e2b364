// Stand-in for the host IDE's PgGPlumBaseLocalTableColumn model interface: the members that the Greenplum model calls or overrides.
package com.intellij.database.dialects.postgresgreenplumbase.model;

import com.intellij.database.model.meta.BasicMetaPropertyId;
import com.intellij.database.model.basic.BasicElement;
import com.intellij.database.model.properties.BasicReference;

import org.jetbrains.annotations.Nullable;

public interface PgGPlumBaseLocalTableColumn extends BasicElement {
  BasicMetaPropertyId<BasicReference> SEQUENCE_REF = BasicMetaPropertyId.create("Sequence");

  @Nullable BasicReference getSequenceRef();
  void setSequenceRef(@Nullable BasicReference ref);
}
