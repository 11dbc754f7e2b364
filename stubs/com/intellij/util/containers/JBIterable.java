// Stand-in for the host IDE's JBIterable: a lazy, chainable Iterable.
package com.intellij.util.containers;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.function.Function;
import java.util.function.Predicate;

/**
 * Wraps any Iterable so that calls can be chained. In this stub, append, flatten, filter and
 * takeWhile walk the source and copy the elements into a new list as soon as they are called. The
 * host IDE's JBIterable is lazy instead: it evaluates these operations only when the result is
 * iterated.
 */
public abstract class JBIterable<E> implements Iterable<E> {
  private static <E> @NotNull JBIterable<E> wrap(@NotNull Iterable<E> iterable) {
    return new JBIterable<>() {
      @Override
      public @NotNull Iterator<E> iterator() {
        return iterable.iterator();
      }
    };
  }

  public static <E> @NotNull JBIterable<E> empty() {
    return wrap(Collections.emptyList());
  }

  @SuppressWarnings("unchecked")
  public static <E> @NotNull JBIterable<E> from(@Nullable Iterable<? extends E> iterable) {
    if (iterable == null) return empty();
    return iterable instanceof JBIterable ? (JBIterable<E>)iterable : wrap((Iterable<E>)iterable);
  }

  public static <E> @NotNull JBIterable<E> of(@Nullable E element) {
    return element == null ? empty() : wrap(Collections.singletonList(element));
  }

  /** first, then next(first), next(next(first)) ... up to the first null. */
  public static <E> @NotNull JBIterable<E> generate(@Nullable E first, @NotNull Function<? super E, ? extends E> next) {
    return wrap(() -> new Iterator<>() {
      E current = first;

      @Override
      public boolean hasNext() {
        return current != null;
      }

      @Override
      public E next() {
        E result = current;
        current = next.apply(current);
        return result;
      }
    });
  }

  public final @NotNull JBIterable<E> append(@NotNull Iterable<? extends E> other) {
    List<E> list = toList();
    for (E e : other) list.add(e);
    return wrap(list);
  }

  public final <T> @NotNull JBIterable<T> flatten(@NotNull Function<? super E, ? extends Iterable<? extends T>> function) {
    List<T> list = new ArrayList<>();
    for (E e : this) {
      Iterable<? extends T> children = function.apply(e);
      if (children != null) for (T t : children) list.add(t);
    }
    return wrap(list);
  }

  public final @NotNull JBIterable<E> filter(@NotNull Predicate<? super E> condition) {
    List<E> list = new ArrayList<>();
    for (E e : this) if (condition.test(e)) list.add(e);
    return wrap(list);
  }

  @SuppressWarnings("unchecked")
  public final <T> @NotNull JBIterable<T> filter(@NotNull Class<T> type) {
    return (JBIterable<T>)filter(type::isInstance);
  }

  public final @NotNull JBIterable<E> takeWhile(@NotNull Predicate<? super E> condition) {
    List<E> list = new ArrayList<>();
    for (E e : this) {
      if (!condition.test(e)) break;
      list.add(e);
    }
    return wrap(list);
  }

  public final @Nullable E first() {
    Iterator<E> iterator = iterator();
    return iterator.hasNext() ? iterator.next() : null;
  }

  public final boolean isEmpty() {
    return !iterator().hasNext();
  }

  public final @NotNull List<E> toList() {
    List<E> list = new ArrayList<>();
    for (E e : this) list.add(e);
    return list;
  }
}
