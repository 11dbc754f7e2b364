// Stand-in for the host IDE's data type sub-kind: what a user-defined type is made of.
package com.intellij.database.dialects.postgresbase.model.properties;

public enum PgDataTypeSubKind {
  NONE,
  BASE,
  COMPOSITE,
  DOMAIN,
  ENUM,
  PSEUDO,
  RANGE
}
