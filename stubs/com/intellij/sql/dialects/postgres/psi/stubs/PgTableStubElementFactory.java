// Stand-in for the host IDE's Postgres table stub factory.
package com.intellij.sql.dialects.postgres.psi.stubs;

import com.intellij.psi.stubs.StubElementFactory;
import com.intellij.psi.tree.IElementType;
import org.jetbrains.annotations.NotNull;

public class PgTableStubElementFactory extends StubElementFactory {
  public PgTableStubElementFactory(@NotNull IElementType elementType) {
    super(elementType);
  }
}
