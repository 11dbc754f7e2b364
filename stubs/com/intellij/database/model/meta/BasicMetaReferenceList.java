// Stand-in for the host IDE's meta reference that holds a list of references.
package com.intellij.database.model.meta;

import com.intellij.database.model.properties.BasicReference;
import org.jetbrains.annotations.NotNull;

import java.util.List;
import java.util.function.BiConsumer;
import java.util.function.Function;

public class BasicMetaReferenceList<E> extends BasicMetaReference<E, Object> {
  public BasicMetaReferenceList(@NotNull BasicMetaPropertyId<List<BasicReference>> id,
                                @NotNull Function<? super E, ? extends List<BasicReference>> getter,
                                @NotNull BiConsumer<? super E, ? super List<BasicReference>> setter,
                                int flags) {
    super(id, getter, setter, flags, null);
  }
}
