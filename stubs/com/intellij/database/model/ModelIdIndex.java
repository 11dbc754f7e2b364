// Stand-in for the host IDE's index of a database's elements by object id.
package com.intellij.database.model;

import com.intellij.database.model.basic.BasicElement;
import org.jetbrains.annotations.NotNull;

import java.util.HashMap;
import java.util.Map;

public class ModelIdIndex {
  public interface Provider {
    @NotNull ModelIdIndex getIndex();
  }

  private final Map<Long, BasicElement> myElements = new HashMap<>();

  public void registerIdentifiedElement(long objectId, @NotNull BasicElement element) {
    myElements.put(objectId, element);
  }

  public void unregisterIdentifiedElement(long objectId, @NotNull BasicElement element) {
    myElements.remove(objectId, element);
  }
}
