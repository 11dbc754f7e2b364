package com.intellij.database.dialects.greenplum.model;

import com.intellij.database.dialects.postgresbase.model.PgBaseAggregate;
import com.intellij.database.dialects.postgresbase.model.PgBaseCatalogObject;
import com.intellij.database.dialects.postgresbase.model.PgBaseObjectWithOwner;
import com.intellij.database.dialects.postgresgreenplumbase.model.PgGPlumBaseAggregate;
import com.intellij.database.dialects.postgresgreenplumbase.model.properties.PgAggregateKind;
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
import com.intellij.database.types.DasType;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * A Greenplum aggregate element of the metadata model.
 */
public interface GPlumAggregate extends BasicElement, BasicIdentifiedElement, BasicModElement, BasicModIdentifiedElement, BasicModMultiLevelObject, BasicModNamedElement, BasicModRoutine, BasicModSourceAware, BasicMultiLevelObject, BasicNamedElement, BasicOverloadable, BasicRoutine, BasicSourceAware, PgBaseAggregate, PgBaseCatalogObject, PgBaseObjectWithOwner, PgGPlumBaseAggregate {
  BasicMetaPropertyId<PgAggregateKind> AGGREGATE_KIND = BasicMetaPropertyId.create("AggregateKind");
  BasicMetaPropertyId<String> COMMENT = BasicMetaPropertyId.create("Comment");
  BasicMetaPropertyId<Level> DETAILS_LEVEL = BasicMetaPropertyId.create("DetailsLevel");
  BasicMetaPropertyId<Boolean> DETERMINISTIC = BasicMetaPropertyId.create("Deterministic");
  BasicMetaPropertyId<Integer> DIRECT_ARGS = BasicMetaPropertyId.create("DirectArgs");
  BasicMetaPropertyId<List<SourceError>> ERRORS = BasicMetaPropertyId.create("Errors");
  BasicMetaPropertyId<BasicReference> FINAL_REF = BasicMetaPropertyId.create("Final");
  BasicMetaPropertyId<String> INITIAL_VALUE = BasicMetaPropertyId.create("InitialValue");
  BasicMetaPropertyId<Boolean> INVALID = BasicMetaPropertyId.create("Invalid");
  BasicMetaPropertyId<String> NAME = BasicMetaPropertyId.create("Name");
  BasicMetaPropertyId<Boolean> NAME_QUOTED = BasicMetaPropertyId.create("NameQuoted");
  BasicMetaPropertyId<Boolean> NAME_SCRIPTED = BasicMetaPropertyId.create("NameScripted");
  BasicMetaPropertyId<Boolean> NAME_SURROGATE = BasicMetaPropertyId.create("NameSurrogate");
  BasicMetaPropertyId<Boolean> OBFUSCATED = BasicMetaPropertyId.create("Obfuscated");
  BasicMetaPropertyId<Long> OBJECT_ID = BasicMetaPropertyId.create("ObjectId");
  BasicMetaPropertyId<Boolean> OUTDATED = BasicMetaPropertyId.create("Outdated");
  BasicMetaPropertyId<BasicReference> OWNER_REF = BasicMetaPropertyId.create("Owner");
  BasicMetaPropertyId<DasRoutine.Kind> ROUTINE_KIND = BasicMetaPropertyId.create("RoutineKind");
  BasicMetaPropertyId<BasicReference> SORT_OPERATOR_REF = BasicMetaPropertyId.create("SortOperator");
  BasicMetaPropertyId<CompositeText> SOURCE_TEXT = BasicMetaPropertyId.create("SourceText");
  BasicMetaPropertyId<Integer> SOURCE_TEXT_LENGTH = BasicMetaPropertyId.create("SourceTextLength");
  BasicMetaPropertyId<Long> STATE_NUMBER = BasicMetaPropertyId.create("StateNumber");
  BasicMetaPropertyId<BasicReference> TRANSITION_REF = BasicMetaPropertyId.create("Transition");
  BasicMetaPropertyId<DasType> TRANSITION_STORED_TYPE = BasicMetaPropertyId.create("TransitionStoredType");
  BasicMetaPropertyId<Boolean> WITH_DEBUG_INFO = BasicMetaPropertyId.create("WithDebugInfo");

  @NotNull ModPositioningNamingFamily<? extends GPlumAggregateArgument> getArguments();
  @Nullable GPlumRoutine getFinal();
  @Nullable GPlumRole getOwner();
  @Nullable GPlumOperator getSortOperator();
  @Nullable GPlumRoutine getTransition();
  @Nullable GPlumSchema getParent();
  @Override
  default @Nullable GPlumSchema getSchema() {
    return (GPlumSchema)getParent();
  }
}
