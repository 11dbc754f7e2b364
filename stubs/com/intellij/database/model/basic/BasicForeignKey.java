// Stand-in for the host IDE's BasicForeignKey model interface: the members that the Greenplum model calls or overrides.
package com.intellij.database.model.basic;

import com.intellij.database.model.meta.BasicMetaPropertyId;
import com.intellij.database.model.properties.BasicReference;
import com.intellij.database.model.properties.CascadeRule;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface BasicForeignKey extends BasicElement {
  BasicMetaPropertyId<CascadeRule> ON_DELETE = BasicMetaPropertyId.create("OnDelete");
  BasicMetaPropertyId<CascadeRule> ON_UPDATE = BasicMetaPropertyId.create("OnUpdate");
  BasicMetaPropertyId<List<String>> REF_COL_NAMES = BasicMetaPropertyId.create("RefColNames");
  BasicMetaPropertyId<BasicReference> REF_KEY_REF = BasicMetaPropertyId.create("RefKey");
  BasicMetaPropertyId<BasicReference> REF_TABLE_REF = BasicMetaPropertyId.create("RefTable");

  @NotNull CascadeRule getOnDelete();
  @NotNull CascadeRule getOnUpdate();
  @NotNull List<String> getRefColNames();
  @Nullable BasicReference getRefKeyRef();
  @Nullable BasicReference getRefTableRef();
}
