// Stand-in for the host IDE's reference to another model element: the element's name path, the
// last name being the element's own (e.g. schema, routine).
package com.intellij.database.model.properties;

import org.jetbrains.annotations.NotNull;

import java.util.Arrays;
import java.util.List;

public final class BasicReference {
  private final List<String> myNames;

  private BasicReference(@NotNull List<String> names) {
    myNames = List.copyOf(names);
  }

  public static @NotNull BasicReference create(@NotNull String @NotNull ... names) {
    return new BasicReference(Arrays.asList(names));
  }

  public @NotNull List<String> getNames() {
    return myNames;
  }

  @Override
  public boolean equals(Object o) {
    return o instanceof BasicReference && myNames.equals(((BasicReference)o).myNames);
  }

  @Override
  public int hashCode() {
    return myNames.hashCode();
  }

  @Override
  public String toString() {
    return String.join(".", myNames);
  }
}
