// Stand-in for the host IDE's aggregate kind.
package com.intellij.database.dialects.postgresgreenplumbase.model.properties;

public enum PgAggregateKind {
  NORMAL,
  ORDERED_SET,
  HYPOTHETICAL
}
