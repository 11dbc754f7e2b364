// Stand-in for the host IDE's BasicColumniation model interface: the members that the Greenplum model calls or overrides.
package com.intellij.database.model.basic;


import com.intellij.database.model.meta.BasicMetaPropertyId;
import java.util.List;

import org.jetbrains.annotations.NotNull;

public interface BasicColumniation extends BasicElement {
  BasicMetaPropertyId<List<String>> COL_NAMES = BasicMetaPropertyId.create("ColNames");

  @NotNull List<String> getColNames();
}
