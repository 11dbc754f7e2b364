// Stand-in for the host IDE's PgGPlumBaseDefType model interface: the members that the Greenplum model calls or overrides.
package com.intellij.database.dialects.postgresgreenplumbase.model;

import com.intellij.database.model.meta.BasicMetaPropertyId;
import com.intellij.database.model.basic.BasicElement;
import com.intellij.database.model.properties.BasicReference;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface PgGPlumBaseDefType extends BasicElement {
  BasicMetaPropertyId<BasicReference> BASE_TYPE_REF = BasicMetaPropertyId.create("BaseType");
  BasicMetaPropertyId<List<String>> LABELS = BasicMetaPropertyId.create("Labels");

  @Nullable BasicReference getBaseTypeRef();
  @NotNull List<String> getLabels();
  void setBaseTypeRef(@Nullable BasicReference ref);
  void setLabels(@NotNull List<String> labels);
}
