// Stand-in for the host IDE's PgGPlumBaseConstraint model interface: the members that the Greenplum model calls or overrides.
package com.intellij.database.dialects.postgresgreenplumbase.model;

import com.intellij.database.model.meta.BasicMetaPropertyId;
import com.intellij.database.model.basic.BasicElement;

public interface PgGPlumBaseConstraint extends BasicElement {
  BasicMetaPropertyId<Boolean> NOT_ENFORCED = BasicMetaPropertyId.create("NotEnforced");
  BasicMetaPropertyId<Boolean> NOT_VALIDATED = BasicMetaPropertyId.create("NotValidated");

  boolean isNotEnforced();
  boolean isNotValidated();
  void setNotEnforced(boolean notEnforced);
  void setNotValidated(boolean notValidated);
}
