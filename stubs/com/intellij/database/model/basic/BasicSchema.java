// Stand-in for the host IDE's BasicSchema model interface: the members that the Greenplum model calls or overrides.
package com.intellij.database.model.basic;


import java.time.Instant;

import org.jetbrains.annotations.Nullable;

public interface BasicSchema extends BasicElement {
  @Nullable Instant getLastIntrospectionLocalTimestamp();
  int getLastIntrospectionVersion();
}
