// Stand-in for the host IDE's stub serializer: writes and reads the stubs of one element type.
package com.intellij.psi.stubs;

import com.intellij.psi.tree.IElementType;
import org.jetbrains.annotations.NotNull;

public abstract class ObjectStubSerializer {
  private final IElementType myElementType;

  protected ObjectStubSerializer(@NotNull IElementType elementType) {
    myElementType = elementType;
  }

  public @NotNull IElementType getElementType() {
    return myElementType;
  }

  @Override
  public String toString() {
    return getClass().getSimpleName() + "(" + myElementType + ")";
  }
}
