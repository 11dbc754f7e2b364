// Stand-in for the host IDE's stub tree node: the element type and parent of a stub, its child
// stubs, and the PSI element made from it.
package com.intellij.psi.stubs;

import com.intellij.psi.PsiElement;
import com.intellij.psi.tree.IElementType;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public abstract class StubBase {
  private final @Nullable StubBase myParent;
  private final IElementType myType;
  private final List<StubBase> myChildren = new ArrayList<>();
  private @Nullable PsiElement myPsi;

  /** A stub of that type, added as the last child of its parent. */
  protected StubBase(@Nullable StubBase parent, @NotNull IElementType type) {
    myParent = parent;
    myType = type;
    if (parent != null) parent.myChildren.add(this);
  }

  public @Nullable StubBase getParentStub() {
    return myParent;
  }

  public @NotNull IElementType getStubType() {
    return myType;
  }

  public @NotNull List<StubBase> getChildrenStubs() {
    return Collections.unmodifiableList(myChildren);
  }

  /** The PSI element made from this stub; null until one is made. */
  public @Nullable PsiElement getPsi() {
    return myPsi;
  }

  /** Called by the PSI element made from this stub. */
  public void setPsi(@NotNull PsiElement psi) {
    myPsi = psi;
  }
}
