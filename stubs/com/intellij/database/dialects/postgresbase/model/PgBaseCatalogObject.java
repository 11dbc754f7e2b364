// Stand-in for the host IDE's PgBaseCatalogObject model interface: the members that the Greenplum model calls or overrides.
package com.intellij.database.dialects.postgresbase.model;

import com.intellij.database.model.basic.BasicElement;

public interface PgBaseCatalogObject extends BasicElement {
  long getStateNumber();
  void setStateNumber(long stateNumber);
}
