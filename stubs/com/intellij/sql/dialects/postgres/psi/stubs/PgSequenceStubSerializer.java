// Stand-in for the host IDE's Postgres sequence stub serializer.
package com.intellij.sql.dialects.postgres.psi.stubs;

import com.intellij.psi.stubs.ObjectStubSerializer;
import com.intellij.psi.tree.IElementType;
import org.jetbrains.annotations.NotNull;

public class PgSequenceStubSerializer extends ObjectStubSerializer {
  public PgSequenceStubSerializer(@NotNull IElementType elementType) {
    super(elementType);
  }
}
