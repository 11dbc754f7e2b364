// Stand-in for the host IDE's BasicOverloadable model interface: the members that the Greenplum model calls or overrides.
package com.intellij.database.model.basic;

public interface BasicOverloadable extends BasicElement {

}
