// Stand-in for the host IDE's property id: names one property of a model element kind.
package com.intellij.database.model.meta;

import org.jetbrains.annotations.NotNull;

public final class BasicMetaPropertyId<T> {
  private final String myName;

  private BasicMetaPropertyId(@NotNull String name) {
    myName = name;
  }

  public static <T> @NotNull BasicMetaPropertyId<T> create(@NotNull String name) {
    return new BasicMetaPropertyId<>(name);
  }

  public @NotNull String getName() {
    return myName;
  }

  @Override
  public String toString() {
    return myName;
  }
}
