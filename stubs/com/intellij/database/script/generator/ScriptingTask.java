// Stand-in for the host IDE's scripting task: a script to be written, of one category.
package com.intellij.database.script.generator;

import org.jetbrains.annotations.NotNull;

public final class ScriptingTask {
  private final ScriptCategory myCategory;

  public ScriptingTask(@NotNull ScriptCategory category) {
    myCategory = category;
  }

  public @NotNull ScriptCategory getCategory() {
    return myCategory;
  }
}
