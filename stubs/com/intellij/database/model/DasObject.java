// Stand-in for the host IDE's DasObject: a database object, as the model or a parsed statement
// describes it.
package com.intellij.database.model;

import org.jetbrains.annotations.NotNull;

public interface DasObject {
  @NotNull String getName();
}
