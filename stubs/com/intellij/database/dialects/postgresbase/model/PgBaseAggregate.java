// Stand-in for the host IDE's PgBaseAggregate model interface: the members that the Greenplum model calls or overrides.
package com.intellij.database.dialects.postgresbase.model;

import com.intellij.database.model.meta.BasicMetaPropertyId;
import com.intellij.database.model.basic.BasicElement;
import com.intellij.database.model.properties.BasicReference;
import com.intellij.database.types.DasType;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface PgBaseAggregate extends BasicElement {
  BasicMetaPropertyId<BasicReference> FINAL_REF = BasicMetaPropertyId.create("Final");
  BasicMetaPropertyId<String> INITIAL_VALUE = BasicMetaPropertyId.create("InitialValue");
  BasicMetaPropertyId<BasicReference> TRANSITION_REF = BasicMetaPropertyId.create("Transition");
  BasicMetaPropertyId<DasType> TRANSITION_STORED_TYPE = BasicMetaPropertyId.create("TransitionStoredType");

  @Nullable BasicReference getFinalRef();
  @Nullable String getInitialValue();
  @Nullable BasicReference getTransitionRef();
  @NotNull DasType getTransitionStoredType();
  void setFinalRef(@Nullable BasicReference public_final);
  void setInitialValue(@Nullable String initialValue);
  void setTransitionRef(@Nullable BasicReference transition);
  void setTransitionStoredType(@NotNull DasType transitionStoredType);
}
