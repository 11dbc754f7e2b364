// Stand-in for the host IDE's BasicColumniation model interface: the members that the Greenplum model calls or overrides.
package com.intellij.database.model.basic;


import java.util.List;

import org.jetbrains.annotations.NotNull;

public interface BasicColumniation extends BasicElement {
  @NotNull List<String> getColNames();
}
