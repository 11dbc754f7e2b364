// Stand-in for the host IDE's BasicSchema model interface: the members that the Greenplum model calls or overrides.
package com.intellij.database.model.basic;


import com.intellij.database.model.meta.BasicMetaPropertyId;
import java.time.Instant;

import org.jetbrains.annotations.Nullable;

public interface BasicSchema extends BasicElement {
  BasicMetaPropertyId<Instant> LAST_INTROSPECTION_LOCAL_TIMESTAMP = BasicMetaPropertyId.create("LastIntrospectionLocalTimestamp");
  BasicMetaPropertyId<Integer> LAST_INTROSPECTION_VERSION = BasicMetaPropertyId.create("LastIntrospectionVersion");

  @Nullable Instant getLastIntrospectionLocalTimestamp();
  int getLastIntrospectionVersion();
}
