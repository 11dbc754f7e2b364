// Stand-in for the host IDE's family that holds at most one element.
package com.intellij.database.model.families;

import com.intellij.database.model.basic.BasicModElement;

public interface ModSingletonFamily<E extends BasicModElement> extends ModFamily<E> {
}
