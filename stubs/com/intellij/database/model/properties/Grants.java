// Stand-in for the host IDE's grants value: the immutable list of the grants held on an object.
package com.intellij.database.model.properties;

import org.jetbrains.annotations.NotNull;

import java.util.List;

/**
 * The text form of each grant is its {@code toString()}.
 */
public final class Grants<T> {
  private final @NotNull List<T> myGrants;

  public Grants(@NotNull List<? extends T> grants) {
    myGrants = List.copyOf(grants);
  }

  public @NotNull List<T> getGrants() {
    return myGrants;
  }

  public boolean isEmpty() {
    return myGrants.isEmpty();
  }

  @Override
  public boolean equals(Object o) {
    return o instanceof Grants && myGrants.equals(((Grants<?>)o).myGrants);
  }

  @Override
  public int hashCode() {
    return myGrants.hashCode();
  }

  @Override
  public String toString() {
    return myGrants.toString();
  }
}
