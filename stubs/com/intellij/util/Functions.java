// Stand-in for the host IDE's function helpers: the identity function.
package com.intellij.util;

import org.jetbrains.annotations.NotNull;

import java.util.function.Function;

public final class Functions {
  private Functions() {
  }

  public static <T> @NotNull Function<T, T> id() {
    return Function.identity();
  }
}
