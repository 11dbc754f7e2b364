// Stand-in for the host IDE's SQL composite element type: the type of a SQL PSI node.
package com.intellij.sql.psi;

import com.intellij.psi.tree.IElementType;
import org.jetbrains.annotations.NotNull;

public class SqlCompositeElementType extends IElementType {
  public SqlCompositeElementType(@NotNull String debugName) {
    super(debugName);
  }
}
