// Stand-in for the host IDE's model constants: the values that stand for "no name" and "no type".
package com.intellij.database.model;

import com.intellij.database.types.DasType;
import org.jetbrains.annotations.NotNull;

public final class ModelConsts {
  public static final @NotNull String NO_NAME = "";
  public static final @NotNull DasType NO_DAS_TYPE = new DasType("");

  private ModelConsts() {
  }
}
