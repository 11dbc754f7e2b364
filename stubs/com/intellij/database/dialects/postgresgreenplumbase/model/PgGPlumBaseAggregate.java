// Stand-in for the host IDE's PgGPlumBaseAggregate model interface: the members that the Greenplum model calls or overrides.
package com.intellij.database.dialects.postgresgreenplumbase.model;

import com.intellij.database.model.meta.BasicMetaPropertyId;
import com.intellij.database.dialects.postgresgreenplumbase.model.properties.PgAggregateKind;
import com.intellij.database.model.basic.BasicElement;
import com.intellij.database.model.properties.BasicReference;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface PgGPlumBaseAggregate extends BasicElement {
  BasicMetaPropertyId<PgAggregateKind> AGGREGATE_KIND = BasicMetaPropertyId.create("AggregateKind");
  BasicMetaPropertyId<Integer> DIRECT_ARGS = BasicMetaPropertyId.create("DirectArgs");
  BasicMetaPropertyId<BasicReference> SORT_OPERATOR_REF = BasicMetaPropertyId.create("SortOperator");

  @NotNull PgAggregateKind getAggregateKind();
  int getDirectArgs();
  @Nullable BasicReference getSortOperatorRef();
  void setAggregateKind(@NotNull PgAggregateKind aggregateKind);
  void setDirectArgs(int directArgs);
  void setSortOperatorRef(@Nullable BasicReference sort_operator);
}
