// Stand-in for the host IDE's name-value consumer: takes the properties that an element exports.
package com.intellij.database.model;

import org.jetbrains.annotations.NotNull;

@FunctionalInterface
public interface NameValueConsumer<T> {
  void accept(@NotNull String name, T value);
}
