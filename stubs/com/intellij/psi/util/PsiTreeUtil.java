// Stand-in for the host IDE's PsiTreeUtil: finds the children or descendants of a PSI element that
// are of a given class.
package com.intellij.psi.util;

import com.intellij.psi.PsiElement;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import java.lang.reflect.Array;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public final class PsiTreeUtil {
  private PsiTreeUtil() {
  }

  /** The direct children of that class, in order; null when there are none. */
  @SuppressWarnings("unchecked")
  public static <T extends PsiElement> T @Nullable [] getChildrenOfType(@Nullable PsiElement element, @NotNull Class<T> aClass) {
    List<T> children = getChildrenOfTypeAsList(element, aClass);
    return children.isEmpty() ? null : children.toArray((T[])Array.newInstance(aClass, children.size()));
  }

  /** The direct children of that class, in order. */
  public static <T extends PsiElement> @NotNull List<T> getChildrenOfTypeAsList(@Nullable PsiElement element, @NotNull Class<T> aClass) {
    List<T> result = new ArrayList<>();
    if (element == null) return result;
    for (PsiElement child = element.getFirstChild(); child != null; child = child.getNextSibling()) {
      if (aClass.isInstance(child)) result.add(aClass.cast(child));
    }
    return result;
  }

  /** The descendants of that class (the element itself left out), depth first. */
  public static <T extends PsiElement> @NotNull Collection<T> findChildrenOfType(@Nullable PsiElement element, @NotNull Class<T> aClass) {
    List<T> result = new ArrayList<>();
    if (element != null) collect(element, aClass, result);
    return result;
  }

  private static <T extends PsiElement> void collect(@NotNull PsiElement element, @NotNull Class<T> aClass, @NotNull List<T> result) {
    for (PsiElement child = element.getFirstChild(); child != null; child = child.getNextSibling()) {
      if (aClass.isInstance(child)) result.add(aClass.cast(child));
      collect(child, aClass, result);
    }
  }
}
