// Stand-in for the host IDE's meta property: a property of an element kind with its default,
// getter and setter.
package com.intellij.database.model.meta;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import java.util.function.BiConsumer;
import java.util.function.Function;

public class BasicMetaProperty<E, T> {
  public final BasicMetaPropertyId<T> id;
  public final T defaultValue;
  private final Function<? super E, ? extends T> myGetter;
  private final BiConsumer<? super E, ? super T> mySetter;
  public final int flags;

  public BasicMetaProperty(@NotNull BasicMetaPropertyId<T> id,
                           @Nullable T defaultValue,
                           @NotNull Function<? super E, ? extends T> getter,
                           @NotNull BiConsumer<? super E, ? super T> setter,
                           int flags) {
    this.id = id;
    this.defaultValue = defaultValue;
    myGetter = getter;
    mySetter = setter;
    this.flags = flags;
  }

  public T get(@NotNull E element) {
    return myGetter.apply(element);
  }

  public void set(@NotNull E element, T value) {
    mySetter.accept(element, value);
  }
}
