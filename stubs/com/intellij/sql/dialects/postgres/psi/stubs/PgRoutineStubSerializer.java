// Stand-in for the host IDE's Postgres routine stub serializer.
package com.intellij.sql.dialects.postgres.psi.stubs;

import com.intellij.psi.stubs.ObjectStubSerializer;
import com.intellij.psi.tree.IElementType;
import org.jetbrains.annotations.NotNull;

public class PgRoutineStubSerializer extends ObjectStubSerializer {
  public PgRoutineStubSerializer(@NotNull IElementType elementType) {
    super(elementType);
  }
}
