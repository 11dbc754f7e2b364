// Stand-in for the host IDE's trigger fire mode: in which session replication roles a trigger fires.
package com.intellij.database.dialects.postgresgreenplumbase.model.properties;

public enum PgFireMode {
  ORIGIN,
  ALWAYS,
  REPLICA,
  DISABLED
}
