// Stand-in for the host IDE's PsiObject: a database object defined in parsed SQL (a table or column
// definition, a partition), with the objects that it holds.
package com.intellij.database.model;

import com.intellij.psi.PsiElement;
import com.intellij.util.containers.JBIterable;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface PsiObject extends DasObject, PsiElement {
  /** The objects of that kind that this one holds; all of them for null or NONE. */
  @NotNull JBIterable<? extends PsiObject> getDasChildren(@Nullable ObjectKind kind);
}
