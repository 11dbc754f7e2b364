// Stand-in for the host IDE's PgBaseRoutine model interface: the members that the Greenplum model calls or overrides.
package com.intellij.database.dialects.postgresbase.model;

import com.intellij.database.model.meta.BasicMetaPropertyId;
import com.intellij.database.dialects.postgresbase.model.properties.PgRoutineKind;
import com.intellij.database.dialects.postgresbase.model.properties.PgVolatilityKind;
import com.intellij.database.model.basic.BasicElement;
import com.intellij.database.model.basic.BasicModRoutine;
import com.intellij.database.model.properties.BasicReference;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface PgBaseRoutine extends BasicElement, BasicModRoutine {
  BasicMetaPropertyId<String> ARGUMENTS_DEFINITION = BasicMetaPropertyId.create("ArgumentsDefinition");
  BasicMetaPropertyId<List<String>> CONFIGURATION_PARAMETERS = BasicMetaPropertyId.create("ConfigurationParameters");
  BasicMetaPropertyId<BasicReference> LANGUAGE_REF = BasicMetaPropertyId.create("Language");
  BasicMetaPropertyId<PgRoutineKind> PG_ROUTINE_KIND = BasicMetaPropertyId.create("PgRoutineKind");
  BasicMetaPropertyId<String> RESULTS_DEFINITION = BasicMetaPropertyId.create("ResultsDefinition");
  BasicMetaPropertyId<Boolean> RETURNS_SET = BasicMetaPropertyId.create("ReturnsSet");
  BasicMetaPropertyId<Boolean> SECURITY_DEFINER = BasicMetaPropertyId.create("SecurityDefiner");
  BasicMetaPropertyId<PgVolatilityKind> VOLATILITY_KIND = BasicMetaPropertyId.create("VolatilityKind");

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
