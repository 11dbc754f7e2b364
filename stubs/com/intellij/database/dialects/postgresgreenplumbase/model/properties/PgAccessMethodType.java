// Stand-in for the host IDE's access method type: what an access method serves.
package com.intellij.database.dialects.postgresgreenplumbase.model.properties;

public enum PgAccessMethodType {
  UNKNOWN,
  INDEX,
  TABLE
}
