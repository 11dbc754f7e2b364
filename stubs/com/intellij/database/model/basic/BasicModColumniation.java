// Stand-in for the host IDE's BasicModColumniation model interface: the members that the Greenplum model calls or overrides.
package com.intellij.database.model.basic;


import java.util.List;

import org.jetbrains.annotations.Nullable;

public interface BasicModColumniation extends BasicColumniation, BasicModElement {
  void setColNames(@Nullable List<String> colNames);
}
