// Stand-in for the host IDE's CachedValuesManager: keeps, per PSI element and per provider class,
// the value that the provider computed. The trees here are never changed after they are built, so
// a kept value stays valid and is not recomputed.
package com.intellij.psi.util;

import com.intellij.psi.PsiElement;
import org.jetbrains.annotations.NotNull;

import java.util.HashMap;
import java.util.Map;
import java.util.WeakHashMap;

public final class CachedValuesManager {
  private static final Map<PsiElement, Map<Class<?>, Object>> ourCache = new WeakHashMap<>();
  private static final Object NULL = new Object();

  private CachedValuesManager() {
  }

  @SuppressWarnings("unchecked")
  public static <T> T getCachedValue(@NotNull PsiElement element, @NotNull CachedValueProvider<T> provider) {
    Map<Class<?>, Object> values = ourCache.computeIfAbsent(element, e -> new HashMap<>());
    Object value = values.get(provider.getClass());
    // A kept value is never recomputed here, unlike the platform, which recomputes it once a
    // dependency changes.
    if (value == null) {
      CachedValueProvider.Result<T> result = provider.compute();
      T computed = result == null ? null : result.getValue();
      values.put(provider.getClass(), computed == null ? NULL : computed);
      return computed;
    }
    return value == NULL ? null : (T)value;
  }
}
