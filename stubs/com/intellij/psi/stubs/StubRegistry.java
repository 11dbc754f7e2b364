// Stand-in for the host IDE's stub registry: keeps, for each element type, the stub factory and
// the stub serializer registered for it.
package com.intellij.psi.stubs;

import com.intellij.psi.tree.IElementType;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import java.util.LinkedHashMap;
import java.util.Map;

public class StubRegistry {
  private final Map<IElementType, StubElementFactory> myFactories = new LinkedHashMap<>();
  private final Map<IElementType, ObjectStubSerializer> mySerializers = new LinkedHashMap<>();

  public void registerStubFactory(@NotNull IElementType type, @NotNull StubElementFactory factory) {
    myFactories.put(type, factory);
  }

  public void registerStubSerializer(@NotNull IElementType type, @NotNull ObjectStubSerializer serializer) {
    mySerializers.put(type, serializer);
  }

  public @Nullable StubElementFactory getStubFactory(@NotNull IElementType type) {
    return myFactories.get(type);
  }

  public @Nullable ObjectStubSerializer getStubSerializer(@NotNull IElementType type) {
    return mySerializers.get(type);
  }

  /** Every element type that got a factory or a serializer, in registration order. */
  public @NotNull Iterable<IElementType> getRegisteredTypes() {
    var types = new java.util.LinkedHashSet<>(mySerializers.keySet());
    types.addAll(myFactories.keySet());
    return types;
  }
}
