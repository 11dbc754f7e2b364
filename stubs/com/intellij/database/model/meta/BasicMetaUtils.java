// Stand-in for the host IDE's meta utilities: resolves a stored reference to the element it names,
// within the scope and among the target kinds that its meta reference is bound to.
package com.intellij.database.model.meta;

import com.intellij.database.model.basic.BasicElement;
import com.intellij.database.model.basic.BasicNamedElement;
import com.intellij.database.model.properties.BasicReference;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public final class BasicMetaUtils {
  private BasicMetaUtils() {
  }

  @SuppressWarnings("unchecked")
  public static <T extends BasicElement> @Nullable T resolve(@NotNull BasicElement element,
                                                            @NotNull BasicMetaPropertyId<BasicReference> id,
                                                            @Nullable BasicReference reference) {
    if (reference == null) return null;
    BasicMetaReference<?, ?> meta = element.getMetaObject().getReference(id);
    BasicElement scope;
    if (meta.getScope() instanceof BasicMetaReference) {
      BasicMetaReference<?, ?> scopeReference = (BasicMetaReference<?, ?>)meta.getScope();
      BasicMetaPropertyId<BasicReference> scopeId = (BasicMetaPropertyId<BasicReference>)(BasicMetaPropertyId<?>)scopeReference.id;
      scope = resolve(element, scopeId, (BasicReference)((BasicMetaProperty<BasicElement, ?>)scopeReference).get(element));
    }
    else {
      scope = element;
      while (scope != null && scope.getMetaObject() != meta.getScope()) scope = scope.getParent();
    }
    return scope == null ? null : (T)find(scope, Arrays.asList(meta.getTargets()), reference.getNames());
  }

  @SuppressWarnings("unchecked")
  public static <T extends BasicElement> @NotNull List<T> resolve(@NotNull BasicElement element,
                                                                 @NotNull BasicMetaPropertyId<List<BasicReference>> id,
                                                                 @NotNull List<BasicReference> references) {
    BasicMetaPropertyId<BasicReference> single = (BasicMetaPropertyId<BasicReference>)(BasicMetaPropertyId<?>)id;
    List<T> result = new ArrayList<>();
    for (BasicReference reference : references) {
      BasicElement target = resolve(element, single, reference);
      if (target != null) result.add((T)target);
    }
    return result;
  }

  /** The stored form of a reference; a reference is kept as it was given. */
  public static <R> @Nullable R simplify(@NotNull BasicElement element, @NotNull BasicMetaPropertyId<R> id, @Nullable R reference) {
    return reference;
  }

  private static @Nullable BasicElement find(@NotNull BasicElement parent, @NotNull List<BasicMetaObject<?>> targets, @NotNull List<String> names) {
    for (BasicElement child : parent.getDasChildren(null)) {
      String name = child instanceof BasicNamedElement ? ((BasicNamedElement)child).getName() : null;
      boolean last = names.size() == 1;
      if (last && targets.contains(child.getMetaObject()) && names.get(0).equals(name)) return child;
      if (!last && names.get(0).equals(name)) {
        BasicElement found = find(child, targets, names.subList(1, names.size()));
        if (found != null) return found;
      }
      if (last) {
        BasicElement found = find(child, targets, names);
        if (found != null) return found;
      }
    }
    return null;
  }
}
