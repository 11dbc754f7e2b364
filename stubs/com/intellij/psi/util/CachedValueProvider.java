// Stand-in for the host IDE's CachedValueProvider: computes a value for CachedValuesManager, with
// the things the value depends on (not tracked here: the trees are never changed once built).
package com.intellij.psi.util;

import org.jetbrains.annotations.Nullable;

@FunctionalInterface
public interface CachedValueProvider<T> {
  @Nullable Result<T> compute();

  final class Result<T> {
    private final T myValue;

    private Result(T value) {
      myValue = value;
    }

    /**
     * The dependencies are ignored in this stub; the platform uses them to tell when the value
     * goes stale.
     */
    public static <T> Result<T> create(@Nullable T value, Object... dependencies) {
      return new Result<>(value);
    }

    public T getValue() {
      return myValue;
    }
  }
}
