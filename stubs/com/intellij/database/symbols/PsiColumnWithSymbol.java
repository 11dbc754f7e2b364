// Stand-in for the host IDE's PsiColumnWithSymbol: a column as a PSI object (a column definition).
package com.intellij.database.symbols;

import com.intellij.database.model.PsiObject;

public interface PsiColumnWithSymbol extends PsiObject {
}
