// Stand-in for the host IDE's SqlObjectBuilder: fills a model element from a database object
// (a parsed definition, its stub or another model element).
package com.intellij.database.model;

import com.intellij.database.model.basic.BasicModElement;
import org.jetbrains.annotations.NotNull;

public interface SqlObjectBuilder {
  void build(@NotNull BasicModElement obj, @NotNull DasObject source, @NotNull Context context);

  /** What a build is for: filling a stub (while stubs are built) or a model element. */
  final class Context {
    private final boolean myStubBuilder;

    public Context(boolean stubBuilder) {
      myStubBuilder = stubBuilder;
    }

    public boolean isStubBuilder() {
      return myStubBuilder;
    }
  }
}
