// Stand-in for the host IDE's PgGPlumBaseKey model interface: the members that the Greenplum model calls or overrides.
package com.intellij.database.dialects.postgresgreenplumbase.model;

import com.intellij.database.model.meta.BasicMetaPropertyId;
import com.intellij.database.model.basic.BasicElement;
import com.intellij.database.model.properties.BasicReference;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public interface PgGPlumBaseKey extends BasicElement {
  BasicMetaPropertyId<List<BasicReference>> EXCLUSION_OPERATOR_REFS = BasicMetaPropertyId.create("ExclusionOperator");

  @NotNull List<BasicReference> getExclusionOperatorRefs();
  void setExclusionOperatorRefs(@NotNull List<BasicReference> ref);
}
