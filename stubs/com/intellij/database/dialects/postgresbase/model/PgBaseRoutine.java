// Stand-in for the host IDE's PgBaseRoutine model interface: the members that the Greenplum model calls or overrides.
package com.intellij.database.dialects.postgresbase.model;

import com.intellij.database.dialects.postgresbase.model.properties.PgRoutineKind;
import com.intellij.database.dialects.postgresbase.model.properties.PgVolatilityKind;
import com.intellij.database.model.basic.BasicElement;
import com.intellij.database.model.basic.BasicModRoutine;
import com.intellij.database.model.properties.BasicReference;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface PgBaseRoutine extends BasicElement, BasicModRoutine {
  @Nullable String getArgumentsDefinition();
  @NotNull List<String> getConfigurationParameters();
  @Nullable BasicReference getLanguageRef();
  @NotNull PgRoutineKind getPgRoutineKind();
  @Nullable String getResultsDefinition();
  @NotNull PgVolatilityKind getVolatilityKind();
  boolean isReturnsSet();
  boolean isSecurityDefiner();
  void setArgumentsDefinition(@Nullable String argumentsDefinition);
  void setConfigurationParameters(@NotNull List<String> configurationParameters);
  void setLanguageRef(@Nullable BasicReference ref);
  void setPgRoutineKind(@NotNull PgRoutineKind pgRoutineKind);
  void setResultsDefinition(@Nullable String resultsDefinition);
  void setReturnsSet(boolean returnsSet);
  void setSecurityDefiner(boolean securityDefiner);
  void setVolatilityKind(@NotNull PgVolatilityKind volatilityKind);
}
