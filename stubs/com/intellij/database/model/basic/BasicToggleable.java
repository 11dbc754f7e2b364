// Stand-in for the host IDE's BasicToggleable model interface: the members that the Greenplum model calls or overrides.
package com.intellij.database.model.basic;

import com.intellij.database.model.meta.BasicMetaPropertyId;

public interface BasicToggleable extends BasicElement {
  BasicMetaPropertyId<Boolean> DISABLED = BasicMetaPropertyId.create("Disabled");

  boolean isDisabled();
}
