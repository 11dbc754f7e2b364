// Stand-in for the host IDE's DasRoutine: only its routine kinds are used.
package com.intellij.database.model;

public interface DasRoutine {
  enum Kind { NONE, FUNCTION, PROCEDURE, AGGREGATE }
}
