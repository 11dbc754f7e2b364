// Stand-in for the host IDE's PgGPlumBaseArgument model interface: the members that the Greenplum model calls or overrides.
package com.intellij.database.dialects.postgresgreenplumbase.model;

import com.intellij.database.model.meta.BasicMetaPropertyId;
import com.intellij.database.model.basic.BasicElement;

public interface PgGPlumBaseArgument extends BasicElement {
  BasicMetaPropertyId<Boolean> VARIADIC = BasicMetaPropertyId.create("Variadic");

  boolean isVariadic();
  void setVariadic(boolean variadic);
}
