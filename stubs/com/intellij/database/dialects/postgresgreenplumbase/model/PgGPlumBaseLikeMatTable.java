// Stand-in for the host IDE's PgGPlumBaseLikeMatTable model interface: the members that the Greenplum model calls or overrides.
package com.intellij.database.dialects.postgresgreenplumbase.model;

import com.intellij.database.model.basic.BasicElement;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public interface PgGPlumBaseLikeMatTable extends BasicElement {
  @NotNull List<String> getOptions();
  void setOptions(@NotNull List<String> options);
}
