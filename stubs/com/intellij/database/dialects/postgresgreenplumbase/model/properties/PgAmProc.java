// Stand-in for the host IDE's access method procedure: a support function of an operator family
// or class with its support number.
package com.intellij.database.dialects.postgresgreenplumbase.model.properties;

import com.intellij.database.model.properties.PropertyConverter;
import org.jetbrains.annotations.NotNull;

import java.util.List;

public final class PgAmProc {
  private final int myNumber;
  private final @NotNull String myFunction;

  public PgAmProc(int number, @NotNull String function) {
    myNumber = number;
    myFunction = function;
  }

  public int getNumber() {
    return myNumber;
  }

  public @NotNull String getFunction() {
    return myFunction;
  }

  /**
   * Reads the text form written by {@link #toString()}.
   */
  public static @NotNull PgAmProc parse(@NotNull String text) {
    List<String> parts = PropertyConverter.importListOfString(text);
    return new PgAmProc(Integer.parseInt(parts.get(0)), parts.get(1));
  }

  @Override
  public boolean equals(Object o) {
    if (!(o instanceof PgAmProc)) return false;
    PgAmProc other = (PgAmProc)o;
    return myNumber == other.myNumber && myFunction.equals(other.myFunction);
  }

  @Override
  public int hashCode() {
    return 31 * myNumber + myFunction.hashCode();
  }

  /**
   * The text form: support number and function as a list.
   */
  @Override
  public String toString() {
    return PropertyConverter.exportListOfString(List.of(Integer.toString(myNumber), myFunction));
  }
}
