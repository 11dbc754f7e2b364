// Stand-in for the host IDE's sequence identity: start and increment of an identity sequence.
package com.intellij.database.model;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import java.math.BigInteger;
import java.util.Objects;

public final class SequenceIdentity {
  public static final @NotNull SequenceIdentity UNKNOWN = new SequenceIdentity(null, null);

  private final @Nullable BigInteger myStart;
  private final @Nullable BigInteger myIncrement;

  public SequenceIdentity(@Nullable BigInteger start, @Nullable BigInteger increment) {
    myStart = start;
    myIncrement = increment;
  }

  public @Nullable BigInteger getStart() {
    return myStart;
  }

  public @Nullable BigInteger getIncrement() {
    return myIncrement;
  }

  /**
   * Reads the text form written by {@link #toString()}.
   */
  public static @NotNull SequenceIdentity parse(@NotNull String text) {
    int colon = text.indexOf(':');
    return new SequenceIdentity(parseNumber(text.substring(0, colon)), parseNumber(text.substring(colon + 1)));
  }

  private static @Nullable BigInteger parseNumber(@NotNull String text) {
    return text.isEmpty() ? null : new BigInteger(text);
  }

  @Override
  public boolean equals(Object o) {
    if (!(o instanceof SequenceIdentity)) return false;
    SequenceIdentity other = (SequenceIdentity)o;
    return Objects.equals(myStart, other.myStart) && Objects.equals(myIncrement, other.myIncrement);
  }

  @Override
  public int hashCode() {
    return Objects.hash(myStart, myIncrement);
  }

  /**
   * The text form: "start:increment", a missing number left empty.
   */
  @Override
  public String toString() {
    return (myStart == null ? "" : myStart.toString()) + ":" + (myIncrement == null ? "" : myIncrement.toString());
  }
}
