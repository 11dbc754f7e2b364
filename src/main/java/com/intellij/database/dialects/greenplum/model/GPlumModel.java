package com.intellij.database.dialects.greenplum.model;

import com.intellij.database.model.meta.BasicMetaModel;
import com.intellij.database.model.meta.BasicMetaPropertyId;
import com.intellij.database.model.properties.BasicReference;

import java.util.List;

import org.jetbrains.annotations.NotNull;

/**
 * A Greenplum model element of the metadata model.
 */
public interface GPlumModel {
  BasicMetaPropertyId<BasicReference> ACCESS_METHOD_REF = BasicMetaPropertyId.create("AccessMethod");
  BasicMetaPropertyId<BasicReference> BASE_TYPE_REF = BasicMetaPropertyId.create("BaseType");
  BasicMetaPropertyId<BasicReference> CALL_ROUTINE_REF = BasicMetaPropertyId.create("CallRoutine");
  BasicMetaPropertyId<BasicReference> CAST_FUNCTION_REF = BasicMetaPropertyId.create("CastFunction");
  BasicMetaPropertyId<List<BasicReference>> CLASS_REFS = BasicMetaPropertyId.create("Class");
  BasicMetaPropertyId<List<BasicReference>> COLLATION_REFS = BasicMetaPropertyId.create("Collation");
  BasicMetaPropertyId<BasicReference> COMMUTE_OPERATOR_REF = BasicMetaPropertyId.create("CommuteOperator");
  BasicMetaPropertyId<List<BasicReference>> EXCLUSION_OPERATOR_REFS = BasicMetaPropertyId.create("ExclusionOperator");
  BasicMetaPropertyId<BasicReference> EXT_SCHEMA_REF = BasicMetaPropertyId.create("ExtSchema");
  BasicMetaPropertyId<BasicReference> FINAL_REF = BasicMetaPropertyId.create("Final");
  BasicMetaPropertyId<BasicReference> FOREIGN_DATA_WRAPPER_REF = BasicMetaPropertyId.create("ForeignDataWrapper");
  BasicMetaPropertyId<BasicReference> HANDLER_REF = BasicMetaPropertyId.create("Handler");
  BasicMetaPropertyId<BasicReference> JOIN_ROUTINE_REF = BasicMetaPropertyId.create("JoinRoutine");
  BasicMetaPropertyId<BasicReference> LANGUAGE_REF = BasicMetaPropertyId.create("Language");
  BasicMetaPropertyId<List<BasicReference>> MEMBER_REFS = BasicMetaPropertyId.create("Member");
  BasicMetaPropertyId<BasicReference> NEGATE_OPERATOR_REF = BasicMetaPropertyId.create("NegateOperator");
  BasicMetaPropertyId<BasicReference> OPERATOR_FAMILY_REF = BasicMetaPropertyId.create("OperatorFamily");
  BasicMetaPropertyId<BasicReference> OWNER_REF = BasicMetaPropertyId.create("Owner");
  BasicMetaPropertyId<BasicReference> REF_KEY_REF = BasicMetaPropertyId.create("RefKey");
  BasicMetaPropertyId<BasicReference> REF_TABLE_REF = BasicMetaPropertyId.create("RefTable");
  BasicMetaPropertyId<BasicReference> RESTRICT_ROUTINE_REF = BasicMetaPropertyId.create("RestrictRoutine");
  BasicMetaPropertyId<BasicReference> SEQUENCE_REF = BasicMetaPropertyId.create("Sequence");
  BasicMetaPropertyId<BasicReference> SERVER_REF = BasicMetaPropertyId.create("Server");
  BasicMetaPropertyId<BasicReference> SORT_OPERATOR_REF = BasicMetaPropertyId.create("SortOperator");
  BasicMetaPropertyId<BasicReference> SOURCE_TYPE_REF = BasicMetaPropertyId.create("SourceType");
  BasicMetaPropertyId<BasicReference> TABLESPACE_REF = BasicMetaPropertyId.create("Tablespace");
  BasicMetaPropertyId<BasicReference> TARGET_TYPE_REF = BasicMetaPropertyId.create("TargetType");
  BasicMetaPropertyId<BasicReference> TRANSITION_REF = BasicMetaPropertyId.create("Transition");
  BasicMetaPropertyId<BasicReference> TYPE_REF = BasicMetaPropertyId.create("Type");
  BasicMetaPropertyId<BasicReference> UNDERLYING_INDEX_REF = BasicMetaPropertyId.create("UnderlyingIndex");
  BasicMetaPropertyId<BasicReference> VALIDATOR_REF = BasicMetaPropertyId.create("Validator");

  @NotNull BasicMetaModel<? extends GPlumModel> getMetaModel();
}
