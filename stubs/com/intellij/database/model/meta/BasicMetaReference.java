// Stand-in for the host IDE's meta reference: a reference property of an element kind (T is the
// kind of element it names), bound to the scope it resolves in and the target kinds it may name.
// The scope is a meta object (the reference resolves under the nearest such ancestor) or another
// meta reference of the same element (it resolves under that reference's target).
package com.intellij.database.model.meta;

import com.intellij.database.model.properties.BasicReference;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import java.util.function.BiConsumer;
import java.util.function.Function;

public class BasicMetaReference<E, T> extends BasicMetaProperty<E, Object> {
  private Object myScope;
  private BasicMetaObject<?>[] myTargets = new BasicMetaObject[0];

  public BasicMetaReference(@NotNull BasicMetaPropertyId<BasicReference> id,
                            @NotNull Function<? super E, ? extends BasicReference> getter,
                            @NotNull BiConsumer<? super E, ? super BasicReference> setter,
                            int flags) {
    this(id, getter, setter, flags, null);
  }

  @SuppressWarnings({"unchecked", "rawtypes"})
  BasicMetaReference(@NotNull BasicMetaPropertyId<?> id, @NotNull Function getter, @NotNull BiConsumer setter, int flags, Void list) {
    super((BasicMetaPropertyId<Object>)id, null, getter, setter, flags);
  }

  public void bind(@NotNull Object scope, @NotNull BasicMetaObject<?> @NotNull [] targets) {
    myScope = scope;
    myTargets = targets;
  }

  /** A BasicMetaObject, a BasicMetaReference, or null when unbound. */
  public @Nullable Object getScope() {
    return myScope;
  }

  public @NotNull BasicMetaObject<?> @NotNull [] getTargets() {
    return myTargets;
  }
}
