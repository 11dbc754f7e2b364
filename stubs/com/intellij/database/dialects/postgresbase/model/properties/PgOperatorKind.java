// Stand-in for the host IDE's operator kind: where an operator's operands stand.
package com.intellij.database.dialects.postgresbase.model.properties;

public enum PgOperatorKind {
  UNKNOWN,
  INFIX,
  PREFIX,
  POSTFIX
}
