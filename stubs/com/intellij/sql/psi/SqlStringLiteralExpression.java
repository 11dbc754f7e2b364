// Stand-in for the host IDE's SqlStringLiteralExpression: a quoted string literal.
package com.intellij.sql.psi;

import org.jetbrains.annotations.Nullable;

public interface SqlStringLiteralExpression extends SqlExpression {
  /** The string without its quotes, '' read as '; null when the text is not a quoted string. */
  @Nullable String getValue();
}
