// Stand-in for the host IDE's BasicModForeignKey model interface: the members that the Greenplum model calls or overrides.
package com.intellij.database.model.basic;

import com.intellij.database.model.properties.BasicReference;
import com.intellij.database.model.properties.CascadeRule;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface BasicModForeignKey extends BasicForeignKey, BasicModElement {
  void setOnDelete(@NotNull CascadeRule onDelete);
  void setOnUpdate(@NotNull CascadeRule onUpdate);
  void setRefColNames(@NotNull List<String> refColNames);
  void setRefKeyRef(@Nullable BasicReference ref);
  void setRefTableRef(@Nullable BasicReference ref);
}
