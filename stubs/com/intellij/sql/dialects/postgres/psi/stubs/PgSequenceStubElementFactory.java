// Stand-in for the host IDE's Postgres sequence stub factory.
package com.intellij.sql.dialects.postgres.psi.stubs;

import com.intellij.psi.stubs.StubElementFactory;
import com.intellij.psi.tree.IElementType;
import org.jetbrains.annotations.NotNull;

public class PgSequenceStubElementFactory extends StubElementFactory {
  public PgSequenceStubElementFactory(@NotNull IElementType elementType) {
    super(elementType);
  }
}
