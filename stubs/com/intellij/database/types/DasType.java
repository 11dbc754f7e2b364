// Stand-in for the host IDE's data type of a column, argument or attribute: the type as its SQL
// specification.
package com.intellij.database.types;

import org.jetbrains.annotations.NotNull;

public final class DasType {
  private final @NotNull String mySpecification;

  public DasType(@NotNull String specification) {
    mySpecification = specification;
  }

  public @NotNull String getSpecification() {
    return mySpecification;
  }

  @Override
  public boolean equals(Object o) {
    return o instanceof DasType && mySpecification.equals(((DasType)o).mySpecification);
  }

  @Override
  public int hashCode() {
    return mySpecification.hashCode();
  }

  @Override
  public String toString() {
    return mySpecification;
  }
}
