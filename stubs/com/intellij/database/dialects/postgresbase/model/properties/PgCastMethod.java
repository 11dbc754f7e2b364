// Stand-in for the host IDE's cast method: how a cast converts a value.
package com.intellij.database.dialects.postgresbase.model.properties;

public enum PgCastMethod {
  FUNCTION,
  INOUT,
  BINARY
}
