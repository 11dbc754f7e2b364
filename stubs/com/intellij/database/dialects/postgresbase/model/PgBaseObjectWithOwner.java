// Stand-in for the host IDE's PgBaseObjectWithOwner model interface: the members that the Greenplum model calls or overrides.
package com.intellij.database.dialects.postgresbase.model;

import com.intellij.database.model.meta.BasicMetaPropertyId;
import com.intellij.database.model.basic.BasicElement;
import com.intellij.database.model.properties.BasicReference;

import org.jetbrains.annotations.Nullable;

public interface PgBaseObjectWithOwner extends BasicElement {
  BasicMetaPropertyId<BasicReference> OWNER_REF = BasicMetaPropertyId.create("Owner");

  @Nullable BasicReference getOwnerRef();
  void setOwnerRef(@Nullable BasicReference ref);
}
