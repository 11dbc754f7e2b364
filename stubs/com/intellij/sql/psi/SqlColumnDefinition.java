// Stand-in for the host IDE's SqlColumnDefinition: the definition of a table column.
package com.intellij.sql.psi;

import com.intellij.database.symbols.PsiColumnWithSymbol;

public interface SqlColumnDefinition extends SqlDefinition, PsiColumnWithSymbol {
  /** 1-based position among the column definitions beside it. */
  int getPosition();
}
