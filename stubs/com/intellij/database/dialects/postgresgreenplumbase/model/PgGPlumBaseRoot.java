// Stand-in for the host IDE's PgGPlumBaseRoot model interface: the members that the Greenplum model calls or overrides.
package com.intellij.database.dialects.postgresgreenplumbase.model;

import com.intellij.database.model.meta.BasicMetaPropertyId;
import com.intellij.database.model.basic.BasicElement;

public interface PgGPlumBaseRoot extends BasicElement {
  BasicMetaPropertyId<Long> STARTUP_TIME = BasicMetaPropertyId.create("StartupTime");

  long getStartupTime();
  void setStartupTime(long startupTime);
}
