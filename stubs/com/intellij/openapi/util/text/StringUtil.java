// Stand-in for the host IDE's StringUtil: the string helpers that the project calls.
package com.intellij.openapi.util.text;

import org.jetbrains.annotations.NotNull;

import java.util.Locale;

public final class StringUtil {
  private StringUtil() {
  }

  public static @NotNull String toLowerCase(@NotNull String s) {
    return s.toLowerCase(Locale.ROOT);
  }
}
