// Stand-in for the host IDE's BasicObjectNode: a model element node that knows its meta object.
package com.intellij.database.model.basic;

import com.intellij.database.model.meta.BasicMetaObject;
import org.jetbrains.annotations.NotNull;

public interface BasicObjectNode {
  @NotNull BasicMetaObject<?> getMetaObject();
}
