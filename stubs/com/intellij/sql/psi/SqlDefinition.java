// Stand-in for the host IDE's SqlDefinition: a SQL element that defines a database object.
package com.intellij.sql.psi;

import com.intellij.database.model.PsiObject;

public interface SqlDefinition extends PsiObject {
}
