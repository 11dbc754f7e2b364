package com.intellij.database.dialects.greenplum.model;

import com.intellij.database.dialects.postgresbase.model.PgBaseCatalogObject;
import com.intellij.database.dialects.postgresbase.model.PgBaseObjectWithOwner;
import com.intellij.database.dialects.postgresbase.model.PgBaseRoutine;
import com.intellij.database.dialects.postgresbase.model.properties.PgRoutineKind;
import com.intellij.database.dialects.postgresbase.model.properties.PgVolatilityKind;
import com.intellij.database.dialects.postgresgreenplumbase.model.PgGPlumBaseRoutine;
import com.intellij.database.model.DasRoutine;
import com.intellij.database.model.basic.BasicElement;
import com.intellij.database.model.basic.BasicIdentifiedElement;
import com.intellij.database.model.basic.BasicModElement;
import com.intellij.database.model.basic.BasicModIdentifiedElement;
import com.intellij.database.model.basic.BasicModMultiLevelObject;
import com.intellij.database.model.basic.BasicModNamedElement;
import com.intellij.database.model.basic.BasicModRoutine;
import com.intellij.database.model.basic.BasicModSourceAware;
import com.intellij.database.model.basic.BasicMultiLevelObject;
import com.intellij.database.model.basic.BasicNamedElement;
import com.intellij.database.model.basic.BasicOverloadable;
import com.intellij.database.model.basic.BasicRoutine;
import com.intellij.database.model.basic.BasicSourceAware;
import com.intellij.database.model.families.ModPositioningNamingFamily;
import com.intellij.database.model.meta.BasicMetaPropertyId;
import com.intellij.database.model.properties.BasicReference;
import com.intellij.database.model.properties.CompositeText;
import com.intellij.database.model.properties.Level;
import com.intellij.database.model.properties.SourceError;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * A Greenplum routine element of the metadata model.
 */
public interface GPlumRoutine extends BasicElement, BasicIdentifiedElement, BasicModElement, BasicModIdentifiedElement, BasicModMultiLevelObject, BasicModNamedElement, BasicModRoutine, BasicModSourceAware, BasicMultiLevelObject, BasicNamedElement, BasicOverloadable, BasicRoutine, BasicSourceAware, PgBaseCatalogObject, PgBaseObjectWithOwner, PgBaseRoutine, PgGPlumBaseRoutine {
  BasicMetaPropertyId<String> ARGUMENTS_DEFINITION = BasicMetaPropertyId.create("ArgumentsDefinition");
  BasicMetaPropertyId<String> COMMENT = BasicMetaPropertyId.create("Comment");
  BasicMetaPropertyId<List<String>> CONFIGURATION_PARAMETERS = BasicMetaPropertyId.create("ConfigurationParameters");
  BasicMetaPropertyId<Float> COST = BasicMetaPropertyId.create("Cost");
  BasicMetaPropertyId<Level> DETAILS_LEVEL = BasicMetaPropertyId.create("DetailsLevel");
  BasicMetaPropertyId<Boolean> DETERMINISTIC = BasicMetaPropertyId.create("Deterministic");
  BasicMetaPropertyId<List<SourceError>> ERRORS = BasicMetaPropertyId.create("Errors");
  BasicMetaPropertyId<Boolean> INVALID = BasicMetaPropertyId.create("Invalid");
  BasicMetaPropertyId<BasicReference> LANGUAGE_REF = BasicMetaPropertyId.create("Language");
  BasicMetaPropertyId<Boolean> LEAKPROOF = BasicMetaPropertyId.create("Leakproof");
  BasicMetaPropertyId<String> NAME = BasicMetaPropertyId.create("Name");
  BasicMetaPropertyId<Boolean> NAME_QUOTED = BasicMetaPropertyId.create("NameQuoted");
  BasicMetaPropertyId<Boolean> NAME_SCRIPTED = BasicMetaPropertyId.create("NameScripted");
  BasicMetaPropertyId<Boolean> NAME_SURROGATE = BasicMetaPropertyId.create("NameSurrogate");
  BasicMetaPropertyId<Boolean> OBFUSCATED = BasicMetaPropertyId.create("Obfuscated");
  BasicMetaPropertyId<Long> OBJECT_ID = BasicMetaPropertyId.create("ObjectId");
  BasicMetaPropertyId<Boolean> OUTDATED = BasicMetaPropertyId.create("Outdated");
  BasicMetaPropertyId<BasicReference> OWNER_REF = BasicMetaPropertyId.create("Owner");
  BasicMetaPropertyId<PgRoutineKind> PG_ROUTINE_KIND = BasicMetaPropertyId.create("PgRoutineKind");
  BasicMetaPropertyId<String> RESULTS_DEFINITION = BasicMetaPropertyId.create("ResultsDefinition");
  BasicMetaPropertyId<Boolean> RETURNS_SET = BasicMetaPropertyId.create("ReturnsSet");
  BasicMetaPropertyId<DasRoutine.Kind> ROUTINE_KIND = BasicMetaPropertyId.create("RoutineKind");
  BasicMetaPropertyId<Boolean> SECURITY_DEFINER = BasicMetaPropertyId.create("SecurityDefiner");
  BasicMetaPropertyId<CompositeText> SOURCE_TEXT = BasicMetaPropertyId.create("SourceText");
  BasicMetaPropertyId<Integer> SOURCE_TEXT_LENGTH = BasicMetaPropertyId.create("SourceTextLength");
  BasicMetaPropertyId<Long> STATE_NUMBER = BasicMetaPropertyId.create("StateNumber");
  BasicMetaPropertyId<Boolean> STRICT = BasicMetaPropertyId.create("Strict");
  BasicMetaPropertyId<PgVolatilityKind> VOLATILITY_KIND = BasicMetaPropertyId.create("VolatilityKind");
  BasicMetaPropertyId<Boolean> WITH_DEBUG_INFO = BasicMetaPropertyId.create("WithDebugInfo");

  @NotNull ModPositioningNamingFamily<? extends GPlumRoutineArgument> getArguments();
  @Nullable GPlumLanguage getLanguage();
  @Nullable GPlumRole getOwner();
  @Nullable GPlumSchema getParent();
  @Override
  default @Nullable GPlumSchema getSchema() {
    return (GPlumSchema)getParent();
  }
}
