// Stand-in for the host IDE's family whose elements are found by name.
package com.intellij.database.model.families;

import com.intellij.database.model.basic.BasicModElement;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface ModNamingFamily<E extends BasicModElement> extends ModFamily<E> {
  @Nullable E get(@NotNull String name);

  /** The element of this name, created when there is none. */
  @NotNull E createOrGet(@NotNull String name);
}
