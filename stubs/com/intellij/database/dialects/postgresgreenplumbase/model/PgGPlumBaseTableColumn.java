// Stand-in for the host IDE's PgGPlumBaseTableColumn model interface: the members that the Greenplum model calls or overrides.
package com.intellij.database.dialects.postgresgreenplumbase.model;

import com.intellij.database.model.meta.BasicMetaPropertyId;
import com.intellij.database.model.basic.BasicElement;
import com.intellij.database.model.properties.BasicReference;

import org.jetbrains.annotations.Nullable;

public interface PgGPlumBaseTableColumn extends BasicElement {
  BasicMetaPropertyId<Boolean> INHERITED = BasicMetaPropertyId.create("Inherited");
  BasicMetaPropertyId<BasicReference> TYPE_REF = BasicMetaPropertyId.create("Type");

  @Nullable BasicReference getTypeRef();
  boolean isInherited();
  void setInherited(boolean inherited);
  void setTypeRef(@Nullable BasicReference ref);
}
