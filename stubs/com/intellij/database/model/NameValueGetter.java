// Stand-in for the host IDE's name-value getter: gives the properties that an element imports.
package com.intellij.database.model;

import org.jetbrains.annotations.NotNull;

@FunctionalInterface
public interface NameValueGetter<T> {
  T get(@NotNull String name);
}
