// Stand-in for the host IDE's SqlStatement: a SQL statement in the PSI tree.
package com.intellij.sql.psi;

import com.intellij.psi.PsiElement;

public interface SqlStatement extends PsiElement {
}
