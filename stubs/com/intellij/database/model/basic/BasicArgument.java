// Stand-in for the host IDE's BasicArgument model interface: the members that the Greenplum model calls or overrides.
package com.intellij.database.model.basic;

import com.intellij.database.model.meta.BasicMetaPropertyId;
import com.intellij.database.model.ArgumentDirection;

import org.jetbrains.annotations.NotNull;

public interface BasicArgument extends BasicElement {
  BasicMetaPropertyId<ArgumentDirection> ARGUMENT_DIRECTION = BasicMetaPropertyId.create("ArgumentDirection");

  @NotNull ArgumentDirection getArgumentDirection();
}
