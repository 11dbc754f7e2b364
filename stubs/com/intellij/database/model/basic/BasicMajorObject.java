// Stand-in for the host IDE's BasicMajorObject model interface: the members that the Greenplum model calls or overrides.
package com.intellij.database.model.basic;

public interface BasicMajorObject extends BasicElement {

}
