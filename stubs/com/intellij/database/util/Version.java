// Stand-in for the host IDE's version number, such as a server version "9.4.26".
package com.intellij.database.util;

import org.jetbrains.annotations.NotNull;

import java.util.Arrays;
import java.util.stream.Collectors;

public final class Version {
  private final int @NotNull [] myParts;

  public Version(int @NotNull ... parts) {
    myParts = parts.clone();
  }

  public int @NotNull [] getParts() {
    return myParts.clone();
  }

  /**
   * Reads the dotted form written by {@link #toString()}.
   */
  public static @NotNull Version parse(@NotNull String text) {
    return new Version(Arrays.stream(text.split("\\.")).mapToInt(Integer::parseInt).toArray());
  }

  @Override
  public boolean equals(Object o) {
    return o instanceof Version && Arrays.equals(myParts, ((Version)o).myParts);
  }

  @Override
  public int hashCode() {
    return Arrays.hashCode(myParts);
  }

  @Override
  public String toString() {
    return Arrays.stream(myParts).mapToObj(Integer::toString).collect(Collectors.joining("."));
  }
}
