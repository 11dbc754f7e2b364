// Stand-in for the host IDE's IElementType: the type of a node in a PSI tree, known by its debug name.
package com.intellij.psi.tree;

import org.jetbrains.annotations.NotNull;

public class IElementType {
  private final String myDebugName;

  /**
   * Unlike the platform's IElementType, this one takes no language and is not entered in a
   * registry.
   */
  public IElementType(@NotNull String debugName) {
    myDebugName = debugName;
  }

  @Override
  public String toString() {
    return myDebugName;
  }
}
