// Stand-in for the host IDE's BasicModColumniation model interface: the members that the Greenplum model calls or overrides.
package com.intellij.database.model.basic;


import java.util.List;

import org.jetbrains.annotations.NotNull;

public interface BasicModColumniation extends BasicColumniation, BasicModElement {
  void setColNames(@NotNull List<String> colNames);
}
