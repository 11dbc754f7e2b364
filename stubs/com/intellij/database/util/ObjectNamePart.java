// Stand-in for the host IDE's object name part: an element's name as it was, kept to tell what a
// rename changed.
package com.intellij.database.util;

import org.jetbrains.annotations.NotNull;

public final class ObjectNamePart {
  private final @NotNull String myName;
  private final boolean myQuoted;
  private final boolean myScripted;

  public ObjectNamePart(@NotNull String name, boolean quoted, boolean scripted) {
    myName = name;
    myQuoted = quoted;
    myScripted = scripted;
  }

  public @NotNull String getName() {
    return myName;
  }

  public boolean isQuoted() {
    return myQuoted;
  }

  public boolean isScripted() {
    return myScripted;
  }

  @Override
  public boolean equals(Object o) {
    if (!(o instanceof ObjectNamePart)) return false;
    ObjectNamePart other = (ObjectNamePart)o;
    return myName.equals(other.myName) && myQuoted == other.myQuoted && myScripted == other.myScripted;
  }

  @Override
  public int hashCode() {
    return (31 * myName.hashCode() + (myQuoted ? 1 : 0)) * 31 + (myScripted ? 1 : 0);
  }

  @Override
  public String toString() {
    return myQuoted ? "\"" + myName + "\"" : myName;
  }
}
