// Stand-in for the host IDE's BasicModSchema model interface: the members that the Greenplum model calls or overrides.
package com.intellij.database.model.basic;


import java.time.Instant;

import org.jetbrains.annotations.Nullable;

public interface BasicModSchema extends BasicSchema, BasicModElement {
  void setLastIntrospectionLocalTimestamp(@Nullable Instant lastIntrospectionLocalTimestamp);
  void setLastIntrospectionVersion(int lastIntrospectionVersion);
}
