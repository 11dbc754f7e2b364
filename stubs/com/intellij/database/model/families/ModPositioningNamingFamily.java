// Stand-in for the host IDE's family of named elements kept in position order (columns, arguments).
package com.intellij.database.model.families;

import com.intellij.database.model.basic.BasicModElement;

public interface ModPositioningNamingFamily<E extends BasicModElement> extends ModNamingFamily<E> {
}
