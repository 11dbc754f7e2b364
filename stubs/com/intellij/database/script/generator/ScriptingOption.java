// Stand-in for the host IDE's scripting option: a named setting of a scripting task with its
// default value.
package com.intellij.database.script.generator;

import org.jetbrains.annotations.NotNull;

public final class ScriptingOption<T> {
  private final String myName;
  private final T myDefaultValue;

  public ScriptingOption(@NotNull String name, @NotNull T defaultValue) {
    myName = name;
    myDefaultValue = defaultValue;
  }

  public @NotNull String getName() {
    return myName;
  }

  public @NotNull T getDefaultValue() {
    return myDefaultValue;
  }

  @Override
  public String toString() {
    return myName;
  }
}
