// Stand-in for the host IDE's SqlExpression: a SQL expression in the PSI tree.
package com.intellij.sql.psi;

import com.intellij.psi.PsiElement;

public interface SqlExpression extends PsiElement {
}
