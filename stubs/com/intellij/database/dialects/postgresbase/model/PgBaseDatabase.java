// Stand-in for the host IDE's PgBaseDatabase model interface: the members that the Greenplum model calls or overrides.
package com.intellij.database.dialects.postgresbase.model;

import com.intellij.database.model.basic.BasicElement;

public interface PgBaseDatabase extends BasicElement {
  long getIntrospectionStateNumber();
  void setIntrospectionStateNumber(long introspectionStateNumber);
}
