// Stand-in for the host IDE's routine volatility.
package com.intellij.database.dialects.postgresbase.model.properties;

public enum PgVolatilityKind {
  IMMUTABLE,
  STABLE,
  VOLATILE
}
