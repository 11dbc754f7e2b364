// Stand-in for the host IDE's meta model: the dbms, the root kind and the factory of one model type.
package com.intellij.database.model.meta;

import com.intellij.database.Dbms;
import com.intellij.database.model.ModelTextStorage;
import org.jetbrains.annotations.NotNull;

import java.util.function.Function;

public class BasicMetaModel<M> {
  public final Dbms dbms;
  public final BasicMetaObject<?> root;
  public final Class<M> modelClass;
  private final Function<ModelTextStorage, ? extends M> myFactory;

  public BasicMetaModel(@NotNull Dbms dbms,
                        @NotNull BasicMetaObject<?> root,
                        @NotNull Class<M> modelClass,
                        @NotNull Function<ModelTextStorage, ? extends M> factory) {
    this.dbms = dbms;
    this.root = root;
    this.modelClass = modelClass;
    myFactory = factory;
  }

  public @NotNull M newModel() {
    return myFactory.apply(new ModelTextStorage());
  }
}
