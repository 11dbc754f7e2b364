// Stand-in for the host IDE's BasicModArgument model interface: the members that the Greenplum model calls or overrides.
package com.intellij.database.model.basic;

import com.intellij.database.model.ArgumentDirection;

import org.jetbrains.annotations.NotNull;

public interface BasicModArgument extends BasicArgument, BasicModElement {
  void setArgumentDirection(@NotNull ArgumentDirection argumentDirection);
}
