// Stand-in for the host IDE's routine kind.
package com.intellij.database.dialects.postgresbase.model.properties;

public enum PgRoutineKind {
  PG_FUNCTION,
  PG_PROCEDURE,
  PG_AGGREGATE,
  PG_WINDOW
}
