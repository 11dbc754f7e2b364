// Stand-in for the host IDE's SqlStubbedElement: a SQL PSI element that may be backed by a stub.
package com.intellij.sql.psi.stubs;

import com.intellij.psi.PsiElement;
import com.intellij.psi.stubs.StubBase;
import org.jetbrains.annotations.Nullable;

public interface SqlStubbedElement extends PsiElement {
  /** The stub of this element, if it has one. */
  @Nullable StubBase getGreenStub();
}
