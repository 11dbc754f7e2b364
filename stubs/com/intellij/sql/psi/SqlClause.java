// Stand-in for the host IDE's SqlClause: a SQL clause in the PSI tree.
package com.intellij.sql.psi;

import com.intellij.psi.PsiElement;

public interface SqlClause extends PsiElement {
}
