// Stand-in for the host IDE's meta object: one element kind of a model with its data class,
// data object factory, property tables and child kinds.
package com.intellij.database.model.meta;

import com.intellij.database.model.NameValueGetter;
import com.intellij.database.model.ObjectKind;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.function.BiConsumer;
import java.util.function.Function;

public class BasicMetaObject<E> {
  public final ObjectKind kind;
  public final Class<E> dataClass;
  private final Function<BasicMetaObject<E>, ? extends E> myFactory;
  public final BiConsumer<? super E, NameValueGetter<String>> dataDeserializer;
  private final BasicMetaProperty<E, ?>[] myProperties;
  private final BasicMetaProperty<E, ?>[] myReferences;
  private final BasicMetaObject<?>[] myChildren;

  public BasicMetaObject(@NotNull ObjectKind kind,
                         @NotNull Class<E> dataClass,
                         @NotNull Function<BasicMetaObject<E>, ? extends E> factory,
                         @NotNull BiConsumer<? super E, NameValueGetter<String>> dataDeserializer,
                         BasicMetaProperty<E, ?> @Nullable [] properties,
                         BasicMetaProperty<E, ?> @Nullable [] references,
                         BasicMetaObject<?> @Nullable [] children) {
    this.kind = kind;
    this.dataClass = dataClass;
    myFactory = factory;
    this.dataDeserializer = dataDeserializer;
    myProperties = properties;
    myReferences = references;
    myChildren = children;
  }

  /** A new free-standing data object of this kind, with every property at its default. */
  public @NotNull E newDataObject() {
    return myFactory.apply(this);
  }

  public @NotNull List<BasicMetaProperty<E, ?>> getProperties() {
    return myProperties == null ? Collections.emptyList() : Arrays.asList(myProperties);
  }

  public @NotNull List<BasicMetaObject<?>> getChildren() {
    return myChildren == null ? Collections.emptyList() : Arrays.asList(myChildren);
  }

  public @Nullable BasicMetaObject<?> getChild(@NotNull ObjectKind kind) {
    for (BasicMetaObject<?> child : getChildren()) {
      if (child.kind == kind) return child;
    }
    return null;
  }

  /** The reference property with this id; fails when the kind has none. */
  public @NotNull BasicMetaReference<E, ?> getReference(@NotNull BasicMetaPropertyId<?> id) {
    if (myReferences != null) {
      for (BasicMetaProperty<E, ?> reference : myReferences) {
        if (reference.id == id) return (BasicMetaReference<E, ?>)reference;
      }
    }
    throw new IllegalArgumentException(kind + " has no reference " + id);
  }

  @Override
  public String toString() {
    return kind.toString();
  }
}
