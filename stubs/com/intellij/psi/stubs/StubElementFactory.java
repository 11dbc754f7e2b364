// Stand-in for the host IDE's stub element factory: makes the stubs of one element type.
package com.intellij.psi.stubs;

import com.intellij.psi.tree.IElementType;
import org.jetbrains.annotations.NotNull;

public abstract class StubElementFactory {
  private final IElementType myElementType;

  protected StubElementFactory(@NotNull IElementType elementType) {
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
