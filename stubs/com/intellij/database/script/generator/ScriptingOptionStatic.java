// Stand-in for the host IDE's well-known scripting options.
package com.intellij.database.script.generator;

import org.jetbrains.annotations.NotNull;

public final class ScriptingOptionStatic {
  /** Create scripts write "if not exists" for the element kinds that support it. */
  public static final @NotNull ScriptingOption<Boolean> IF_NOT_EXISTS = new ScriptingOption<>("IF_NOT_EXISTS", false);
  /** Drop scripts write "if exists". */
  public static final @NotNull ScriptingOption<Boolean> IF_EXISTS = new ScriptingOption<>("IF_EXISTS", false);
  /** Drop and truncate scripts write "cascade". */
  public static final @NotNull ScriptingOption<Boolean> CASCADE = new ScriptingOption<>("CASCADE", false);
  /** Truncate scripts delete the rows instead of truncating. */
  public static final @NotNull ScriptingOption<Boolean> USE_DELETE = new ScriptingOption<>("USE_DELETE", false);
  /** Truncate scripts restart the sequences owned by the table's columns. */
  public static final @NotNull ScriptingOption<Boolean> RESTART_IDENTITY = new ScriptingOption<>("RESTART_IDENTITY", false);

  private ScriptingOptionStatic() {
  }
}
