// Stand-in for the host IDE's table persistence.
package com.intellij.database.dialects.postgresgreenplumbase.model.properties;

public enum PgPersistence {
  PERSISTENT,
  UNLOGGED,
  TEMPORARY
}
