// Stand-in for the host IDE's PgBaseOperator model interface: the members that the Greenplum model calls or overrides.
package com.intellij.database.dialects.postgresbase.model;

import com.intellij.database.model.meta.BasicMetaPropertyId;
import com.intellij.database.dialects.postgresbase.model.properties.PgOperatorKind;
import com.intellij.database.model.basic.BasicElement;
import com.intellij.database.model.properties.BasicReference;
import com.intellij.database.types.DasType;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface PgBaseOperator extends BasicElement {
  BasicMetaPropertyId<BasicReference> COMMUTE_OPERATOR_REF = BasicMetaPropertyId.create("CommuteOperator");
  BasicMetaPropertyId<Boolean> HASHES = BasicMetaPropertyId.create("Hashes");
  BasicMetaPropertyId<BasicReference> JOIN_ROUTINE_REF = BasicMetaPropertyId.create("JoinRoutine");
  BasicMetaPropertyId<DasType> LEFT_STORED_TYPE = BasicMetaPropertyId.create("LeftStoredType");
  BasicMetaPropertyId<BasicReference> NEGATE_OPERATOR_REF = BasicMetaPropertyId.create("NegateOperator");
  BasicMetaPropertyId<PgOperatorKind> OPERATOR_KIND = BasicMetaPropertyId.create("OperatorKind");
  BasicMetaPropertyId<BasicReference> RESTRICT_ROUTINE_REF = BasicMetaPropertyId.create("RestrictRoutine");
  BasicMetaPropertyId<DasType> RESULT_STORED_TYPE = BasicMetaPropertyId.create("ResultStoredType");
  BasicMetaPropertyId<DasType> RIGHT_STORED_TYPE = BasicMetaPropertyId.create("RightStoredType");

  @Nullable BasicReference getCallRoutineRef();
  @Nullable BasicReference getCommuteOperatorRef();
  @Nullable BasicReference getJoinRoutineRef();
  @NotNull DasType getLeftStoredType();
  @Nullable BasicReference getNegateOperatorRef();
  @NotNull PgOperatorKind getOperatorKind();
  @Nullable BasicReference getRestrictRoutineRef();
  @NotNull DasType getResultStoredType();
  @NotNull DasType getRightStoredType();
  boolean isHashes();
  void setCallRoutineRef(@Nullable BasicReference ref);
  void setCommuteOperatorRef(@Nullable BasicReference ref);
  void setHashes(boolean hashes);
  void setJoinRoutineRef(@Nullable BasicReference ref);
  void setLeftStoredType(@NotNull DasType leftStoredType);
  void setNegateOperatorRef(@Nullable BasicReference ref);
  void setOperatorKind(@NotNull PgOperatorKind operatorKind);
  void setRestrictRoutineRef(@Nullable BasicReference ref);
  void setResultStoredType(@NotNull DasType resultStoredType);
  void setRightStoredType(@NotNull DasType rightStoredType);
}
