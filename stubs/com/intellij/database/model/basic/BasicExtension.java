// Stand-in for the host IDE's BasicExtension model interface: the members that the Greenplum model calls or overrides.
package com.intellij.database.model.basic;

import com.intellij.database.model.meta.BasicMetaPropertyId;
import com.intellij.database.model.properties.BasicReference;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public interface BasicExtension extends BasicElement {
  BasicMetaPropertyId<List<BasicReference>> MEMBER_REFS = BasicMetaPropertyId.create("Member");

  @NotNull List<BasicReference> getMemberRefs();
}
