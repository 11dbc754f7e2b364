// Stand-in for the host IDE's PgGPlumBaseCheck model interface: the members that the Greenplum model calls or overrides.
package com.intellij.database.dialects.postgresgreenplumbase.model;

import com.intellij.database.model.meta.BasicMetaPropertyId;
import com.intellij.database.model.basic.BasicElement;

public interface PgGPlumBaseCheck extends BasicElement {
  BasicMetaPropertyId<Boolean> NO_INHERIT = BasicMetaPropertyId.create("NoInherit");

  boolean isNoInherit();
  void setNoInherit(boolean noInherit);
}
