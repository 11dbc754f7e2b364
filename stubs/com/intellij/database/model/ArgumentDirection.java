// Stand-in for the host IDE's routine argument direction.
package com.intellij.database.model;

public enum ArgumentDirection {
  IN,
  OUT,
  INOUT,
  VARIADIC,
  TABLE,
  RETURN
}
