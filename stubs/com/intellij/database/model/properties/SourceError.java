// Stand-in for the host IDE's source error: an error found in an object's source text, at an
// offset of that text.
package com.intellij.database.model.properties;

import org.jetbrains.annotations.NotNull;

import java.util.List;

public final class SourceError {
  private final int myOffset;
  private final @NotNull String myMessage;

  public SourceError(int offset, @NotNull String message) {
    myOffset = offset;
    myMessage = message;
  }

  public int getOffset() {
    return myOffset;
  }

  public @NotNull String getMessage() {
    return myMessage;
  }

  /**
   * Reads the text form written by {@link #toString()}.
   */
  public static @NotNull SourceError parse(@NotNull String text) {
    List<String> parts = PropertyConverter.importListOfString(text);
    return new SourceError(Integer.parseInt(parts.get(0)), parts.get(1));
  }

  @Override
  public boolean equals(Object o) {
    if (!(o instanceof SourceError)) return false;
    SourceError other = (SourceError)o;
    return myOffset == other.myOffset && myMessage.equals(other.myMessage);
  }

  @Override
  public int hashCode() {
    return 31 * myOffset + myMessage.hashCode();
  }

  /**
   * The text form: offset and message as a list.
   */
  @Override
  public String toString() {
    return PropertyConverter.exportListOfString(List.of(Integer.toString(myOffset), myMessage));
  }
}
