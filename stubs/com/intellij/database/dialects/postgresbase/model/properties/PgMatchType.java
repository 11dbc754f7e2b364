// Stand-in for the host IDE's foreign key match type.
package com.intellij.database.dialects.postgresbase.model.properties;

public enum PgMatchType {
  SIMPLE,
  FULL,
  PARTIAL
}
