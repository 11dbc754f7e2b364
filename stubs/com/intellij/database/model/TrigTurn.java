// Stand-in for the host IDE's trigger turn: when a trigger fires, and for each row or once per
// statement.
package com.intellij.database.model;

public enum TrigTurn {
  BEFORE_ROW,
  AFTER_ROW,
  INSTEAD_OF_ROW,
  BEFORE_STATEMENT,
  AFTER_STATEMENT,
  INSTEAD_OF_STATEMENT
}
