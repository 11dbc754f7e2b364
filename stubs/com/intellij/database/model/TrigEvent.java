// Stand-in for the host IDE's trigger event: a statement kind that fires a trigger.
package com.intellij.database.model;

public enum TrigEvent {
  INSERT,
  UPDATE,
  DELETE,
  TRUNCATE
}
