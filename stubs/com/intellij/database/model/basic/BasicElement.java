// Stand-in for the host IDE's BasicElement: what every model element offers for reading.
package com.intellij.database.model.basic;

import com.intellij.database.model.meta.BasicMetaPropertyId;
import com.intellij.database.model.NameValueConsumer;
import com.intellij.database.model.ObjectKind;
import com.intellij.database.model.meta.BasicMetaObject;
import com.intellij.util.containers.JBIterable;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface BasicElement {
  BasicMetaPropertyId<Boolean> OUTDATED = BasicMetaPropertyId.create("Outdated");

  @NotNull ObjectKind getKind();

  @NotNull BasicMetaObject<?> getMetaObject();

  @Nullable BasicElement getParent();

  @Nullable BasicElement getDasParent();

  /** The nearest database among the ancestors. */
  default @Nullable BasicDatabase getDatabase() {
    BasicElement e = getParent();
    while (e != null && !(e instanceof BasicDatabase)) e = e.getParent();
    return (BasicDatabase)e;
  }

  /** The nearest schema among the ancestors. */
  default @Nullable BasicSchema getSchema() {
    BasicElement e = getParent();
    while (e != null && !(e instanceof BasicSchema)) e = e.getParent();
    return (BasicSchema)e;
  }

  @NotNull JBIterable<? extends BasicElement> getDasChildren(@Nullable ObjectKind kind);

  boolean hasChildren();

  boolean isOutdated();

  @Nullable String getRealName();

  @Nullable String getNaturalName();

  @NotNull Iterable<? extends BasicElement> getPredecessors();

  boolean isElementSurrogate();

  int getDisplayOrder(@NotNull BasicElement other);

  @NotNull String identity(boolean includingSurrogate, boolean forPath, boolean normalize);

  @NotNull String getDisplayName();

  boolean isAutoCreated();

  /** Hands each property that differs from its default to the consumer, by name, as text. */
  void exportProperties(@NotNull NameValueConsumer<String> consumer);
}
