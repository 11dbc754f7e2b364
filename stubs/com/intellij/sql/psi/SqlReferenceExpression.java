// Stand-in for the host IDE's SqlReferenceExpression: a name that refers to a definition.
package com.intellij.sql.psi;

import com.intellij.psi.PsiElement;
import org.jetbrains.annotations.Nullable;

public interface SqlReferenceExpression extends SqlExpression {
  /** The definition this name refers to; null when none is found. */
  @Nullable PsiElement resolve();
}
