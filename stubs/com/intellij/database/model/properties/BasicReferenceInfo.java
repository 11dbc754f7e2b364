// Stand-in for the host IDE's reference info: a stored reference together with the element that holds it and the property it is stored under.
package com.intellij.database.model.properties;

import com.intellij.database.model.basic.BasicElement;
import com.intellij.database.model.meta.BasicMetaPropertyId;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import java.util.ArrayList;
import java.util.List;

public final class BasicReferenceInfo<T extends BasicElement> {
  public final BasicElement owner;
  public final BasicMetaPropertyId<?> id;
  public final BasicReference reference;

  private BasicReferenceInfo(@NotNull BasicElement owner, @NotNull BasicMetaPropertyId<?> id, @NotNull BasicReference reference) {
    this.owner = owner;
    this.id = id;
    this.reference = reference;
  }

  /** Null when there is no reference. */
  public static <T extends BasicElement> @Nullable BasicReferenceInfo<T> create(@NotNull BasicElement owner,
                                                                               @NotNull BasicMetaPropertyId<BasicReference> id,
                                                                               @Nullable BasicReference reference) {
    return reference == null ? null : new BasicReferenceInfo<>(owner, id, reference);
  }

  public static <T extends BasicElement> @NotNull List<BasicReferenceInfo<T>> create(@NotNull BasicElement owner,
                                                                                    @NotNull BasicMetaPropertyId<List<BasicReference>> id,
                                                                                    @NotNull List<BasicReference> references) {
    List<BasicReferenceInfo<T>> result = new ArrayList<>();
    for (BasicReference reference : references) result.add(new BasicReferenceInfo<>(owner, id, reference));
    return result;
  }
}
