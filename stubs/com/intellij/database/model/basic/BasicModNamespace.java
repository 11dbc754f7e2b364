// Stand-in for the host IDE's BasicModNamespace model interface: the members that the Greenplum model calls or overrides.
package com.intellij.database.model.basic;

public interface BasicModNamespace extends BasicNamespace, BasicModElement {
  void setCurrent(boolean current);
  void setSubstituted(boolean substituted);
}
