// Stand-in for the host IDE's CachedValueProvider: computes a value for CachedValuesManager, with
// the things the value depends on.
package com.intellij.psi.util;

import org.jetbrains.annotations.Nullable;

@FunctionalInterface
public interface CachedValueProvider<T> {
  @Nullable Result<T> compute();

  final class Result<T> {
    private final T myValue;
    private final Object[] myDependencies;

    private Result(T value, Object... dependencies) {
      myValue = value;
      myDependencies = dependencies;
    }

    public static <T> Result<T> create(@Nullable T value, Object... dependencies) {
      return new Result<>(value, dependencies);
    }

    public T getValue() {
      return myValue;
    }

    public Object[] getDependencies() {
      return myDependencies;
    }
  }
}
