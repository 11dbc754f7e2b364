// Stand-in for the host IDE's script category: what kind of script a scripting task writes.
package com.intellij.database.script.generator;

public enum ScriptCategory {
  CREATE,
  ALTER,
  DROP,
  TRUNCATE
}
