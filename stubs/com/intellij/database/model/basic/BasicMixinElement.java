// Stand-in for the host IDE's BasicMixinElement model interface: the members that the Greenplum model calls or overrides.
package com.intellij.database.model.basic;


import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface BasicMixinElement extends BasicElement {
  /** The nearest ancestor of the given class, or null. */
  static <T> @Nullable T parentOrNull(@NotNull BasicElement element, @NotNull Class<T> type) {
    BasicElement e = element.getParent();
    while (e != null && !type.isInstance(e)) e = e.getParent();
    return type.cast(e);
  }

}
