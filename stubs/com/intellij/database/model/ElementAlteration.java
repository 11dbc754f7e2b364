// Stand-in for the host IDE's element alteration: a model element as it is (the source) and as it
// is to become (the target), the pair that an alter script is written for.
package com.intellij.database.model;

import com.intellij.database.model.basic.BasicElement;
import org.jetbrains.annotations.NotNull;

public final class ElementAlteration<E extends BasicElement> {
  private final E mySourceElement;
  private final E myTargetElement;

  public ElementAlteration(@NotNull E sourceElement, @NotNull E targetElement) {
    mySourceElement = sourceElement;
    myTargetElement = targetElement;
  }

  public @NotNull E getSourceElement() {
    return mySourceElement;
  }

  public @NotNull E getTargetElement() {
    return myTargetElement;
  }
}
