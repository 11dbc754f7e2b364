// Stand-in for the host IDE's BasicModElement: a model element that can be changed.
package com.intellij.database.model.basic;

import com.intellij.database.model.NameValueGetter;
import com.intellij.database.model.ObjectKind;
import com.intellij.database.model.families.ModFamily;
import com.intellij.util.containers.JBIterable;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import java.util.List;

public interface BasicModElement extends BasicElement {
  @Override
  @Nullable BasicModElement getParent();

  @Nullable ModFamily<? extends BasicModElement> getParentFamily();

  @Override
  @NotNull JBIterable<? extends BasicModElement> getDasChildren(@Nullable ObjectKind kind);

  @NotNull JBIterable<? extends BasicModElement> getChildren();

  @NotNull List<? extends ModFamily<? extends BasicModElement>> getFamilies();

  void setOutdated(boolean outdated);

  /** Sets every property from its text form; a property that is missing gets its default. */
  void importProperties(@NotNull NameValueGetter<String> properties);
}
