// Stand-in for the host IDE's BasicModCheck model interface: the members that the Greenplum model calls or overrides.
package com.intellij.database.model.basic;

public interface BasicModCheck extends BasicModElement {

}
