// Stand-in for the host IDE's extension point through which a language registers its stubs.
package com.intellij.psi.stubs;

import org.jetbrains.annotations.NotNull;

public interface StubRegistryExtension {
  void register(@NotNull StubRegistry registry);
}
