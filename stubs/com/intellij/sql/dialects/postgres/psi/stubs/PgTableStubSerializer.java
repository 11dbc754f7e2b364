// Stand-in for the host IDE's Postgres table stub serializer.
package com.intellij.sql.dialects.postgres.psi.stubs;

import com.intellij.psi.stubs.ObjectStubSerializer;
import com.intellij.psi.tree.IElementType;
import org.jetbrains.annotations.NotNull;

public class PgTableStubSerializer extends ObjectStubSerializer {
  public PgTableStubSerializer(@NotNull IElementType elementType) {
    super(elementType);
  }
}
