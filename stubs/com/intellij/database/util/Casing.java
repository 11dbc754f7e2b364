// Stand-in for the host IDE's identifier casing: how a database stores plain and quoted names.
package com.intellij.database.util;

import org.jetbrains.annotations.NotNull;

public final class Casing {
  public enum Case {
    UNKNOWN,
    LOWER,
    UPPER,
    EXACT
  }

  private final @NotNull Case myPlain;
  private final @NotNull Case myQuoted;

  public Casing(@NotNull Case plain, @NotNull Case quoted) {
    myPlain = plain;
    myQuoted = quoted;
  }

  public @NotNull Case getPlain() {
    return myPlain;
  }

  public @NotNull Case getQuoted() {
    return myQuoted;
  }

  @Override
  public boolean equals(Object o) {
    if (!(o instanceof Casing)) return false;
    Casing other = (Casing)o;
    return myPlain == other.myPlain && myQuoted == other.myQuoted;
  }

  @Override
  public int hashCode() {
    return 31 * myPlain.hashCode() + myQuoted.hashCode();
  }

  @Override
  public String toString() {
    return myPlain + "/" + myQuoted;
  }
}
