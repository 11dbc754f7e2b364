// Stand-in for the host IDE's composite text: the source text of an object, as the model keeps it.
package com.intellij.database.model.properties;

import org.jetbrains.annotations.NotNull;

public final class CompositeText {
  private final @NotNull String myText;

  public CompositeText(@NotNull String text) {
    myText = text;
  }

  public @NotNull String getText() {
    return myText;
  }

  @Override
  public boolean equals(Object o) {
    return o instanceof CompositeText && myText.equals(((CompositeText)o).myText);
  }

  @Override
  public int hashCode() {
    return myText.hashCode();
  }

  @Override
  public String toString() {
    return myText;
  }
}
