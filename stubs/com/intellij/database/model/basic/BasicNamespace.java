// Stand-in for the host IDE's BasicNamespace model interface: the members that the Greenplum model calls or overrides.
package com.intellij.database.model.basic;

import com.intellij.database.model.meta.BasicMetaPropertyId;
import com.intellij.database.util.Casing;

public interface BasicNamespace extends BasicElement {
  BasicMetaPropertyId<Boolean> CURRENT = BasicMetaPropertyId.create("Current");
  BasicMetaPropertyId<Boolean> SUBSTITUTED = BasicMetaPropertyId.create("Substituted");

  Casing PLAIN_LOWER_CASING = new Casing(Casing.Case.LOWER, Casing.Case.EXACT);

  boolean isCurrent();
  boolean isSubstituted();
}
