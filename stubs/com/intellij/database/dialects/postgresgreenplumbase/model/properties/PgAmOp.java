// Stand-in for the host IDE's access method operator: an operator of an operator family or class
// with its strategy number.
package com.intellij.database.dialects.postgresgreenplumbase.model.properties;

import com.intellij.database.model.properties.PropertyConverter;
import org.jetbrains.annotations.NotNull;

import java.util.List;

public final class PgAmOp {
  private final int myStrategy;
  private final @NotNull String myOperator;

  public PgAmOp(int strategy, @NotNull String operator) {
    myStrategy = strategy;
    myOperator = operator;
  }

  public int getStrategy() {
    return myStrategy;
  }

  public @NotNull String getOperator() {
    return myOperator;
  }

  /**
   * Reads the text form written by {@link #toString()}.
   */
  public static @NotNull PgAmOp parse(@NotNull String text) {
    List<String> parts = PropertyConverter.importListOfString(text);
    return new PgAmOp(Integer.parseInt(parts.get(0)), parts.get(1));
  }

  @Override
  public boolean equals(Object o) {
    if (!(o instanceof PgAmOp)) return false;
    PgAmOp other = (PgAmOp)o;
    return myStrategy == other.myStrategy && myOperator.equals(other.myOperator);
  }

  @Override
  public int hashCode() {
    return 31 * myStrategy + myOperator.hashCode();
  }

  /**
   * The text form: strategy and operator as a list.
   */
  @Override
  public String toString() {
    return PropertyConverter.exportListOfString(List.of(Integer.toString(myStrategy), myOperator));
  }
}
