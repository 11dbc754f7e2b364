// Stand-in for the host IDE's Kotlin PSI helper `elementType`: the element type of a PSI element's
// syntax node.
package com.intellij.psi.util

import com.intellij.psi.PsiElement
import com.intellij.psi.tree.IElementType

/**
 * An element with no syntax node gives null in this stub; the platform reads a stub-based
 * element's type from its stub instead.
 */
val PsiElement.elementType: IElementType?
  get() = node?.elementType
