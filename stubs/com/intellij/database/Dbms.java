// Stand-in for the host IDE's database kind.
package com.intellij.database;

public enum Dbms {
  GREENPLUM
}
