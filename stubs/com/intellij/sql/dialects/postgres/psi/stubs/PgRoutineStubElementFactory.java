// Stand-in for the host IDE's Postgres routine stub factory.
package com.intellij.sql.dialects.postgres.psi.stubs;

import com.intellij.psi.stubs.StubElementFactory;
import com.intellij.psi.tree.IElementType;
import org.jetbrains.annotations.NotNull;

public class PgRoutineStubElementFactory extends StubElementFactory {
  public PgRoutineStubElementFactory(@NotNull IElementType elementType) {
    super(elementType);
  }
}
