// Stand-in for the host IDE's BasicModExtension model interface: the members that the Greenplum model calls or overrides.
package com.intellij.database.model.basic;

import com.intellij.database.model.properties.BasicReference;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public interface BasicModExtension extends BasicExtension, BasicModElement {
  void setMemberRefs(@NotNull List<BasicReference> ref);
}
