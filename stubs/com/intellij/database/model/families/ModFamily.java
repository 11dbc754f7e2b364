// Stand-in for the host IDE's model family: the children of one kind under one element.
package com.intellij.database.model.families;

import com.intellij.database.model.basic.BasicModElement;

public interface ModFamily<E extends BasicModElement> extends Iterable<E> {
  boolean isEmpty();

  int size();
}
