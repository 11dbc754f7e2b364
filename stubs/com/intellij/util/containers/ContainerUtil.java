// Stand-in for the host IDE's ContainerUtil: the collection helpers that the project calls.
package com.intellij.util.containers;

import org.jetbrains.annotations.NotNull;

import java.util.Collections;
import java.util.List;

public final class ContainerUtil {
  private ContainerUtil() {
  }

  /** The arguments as an array. */
  @SafeVarargs
  public static <T> T @NotNull [] ar(T @NotNull ... elements) {
    return elements;
  }

  /** An empty list that can't be changed. */
  public static <T> @NotNull List<T> emptyList() {
    return Collections.emptyList();
  }
}
