// Stand-in for the host IDE's cast context: in which contexts a cast is applied without being written.
package com.intellij.database.dialects.postgresbase.model.properties;

public enum PgCastContext {
  EXPLICIT,
  ASSIGNMENT,
  IMPLICIT
}
