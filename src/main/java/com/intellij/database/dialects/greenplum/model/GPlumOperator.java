/*
 * Models a Greenplum operator, owned by a GPlumSchema and overloadable. It links to related
 * operators for commute and negate, to GPlumRoutine elements for join and restrict, and to an
 * owner role. It also links to a call routine, whose property key holds a BasicReference.
 * getSchema reuses getParent.
 */
package com.intellij.database.dialects.greenplum.model;

import com.intellij.database.dialects.postgresbase.model.PgBaseCatalogObject;
import com.intellij.database.dialects.postgresbase.model.PgBaseObjectWithOwner;
import com.intellij.database.dialects.postgresbase.model.PgBaseOperator;
import com.intellij.database.dialects.postgresbase.model.PgBaseRoutine;
import com.intellij.database.dialects.postgresbase.model.properties.PgOperatorKind;
import com.intellij.database.dialects.postgresgreenplumbase.model.PgGPlumBaseOperator;
import com.intellij.database.model.basic.BasicElement;
import com.intellij.database.model.basic.BasicIdentifiedElement;
import com.intellij.database.model.basic.BasicModElement;
import com.intellij.database.model.basic.BasicModIdentifiedElement;
import com.intellij.database.model.basic.BasicModMultiLevelObject;
import com.intellij.database.model.basic.BasicModNamedElement;
import com.intellij.database.model.basic.BasicMultiLevelObject;
import com.intellij.database.model.basic.BasicNamedElement;
import com.intellij.database.model.basic.BasicOverloadable;
import com.intellij.database.model.meta.BasicMetaPropertyId;
import com.intellij.database.model.properties.BasicReference;
import com.intellij.database.model.properties.Level;
import com.intellij.database.types.DasType;

import org.jetbrains.annotations.Nullable;

/**
 * A Greenplum operator element of the metadata model.
 */
public interface GPlumOperator extends BasicElement, BasicIdentifiedElement, BasicModElement, BasicModIdentifiedElement, BasicModMultiLevelObject, BasicModNamedElement, BasicMultiLevelObject, BasicNamedElement, BasicOverloadable, PgBaseCatalogObject, PgBaseObjectWithOwner, PgBaseOperator, PgGPlumBaseOperator {
  /**
   * Only the call routine has a reference-typed property key in this interface; the other links
   * have no key declared here.
   */
  BasicMetaPropertyId<BasicReference> CALL_ROUTINE_REF = BasicMetaPropertyId.create("CallRoutine");
  BasicMetaPropertyId<Long> STATE_NUMBER = BasicMetaPropertyId.create("StateNumber");

  /**
   * Commute and negate links return GPlumOperator, so they point to other operator elements, and
   * either may be null.
   */
  @Nullable GPlumOperator getCommuteOperator();
  @Nullable GPlumRoutine getJoinRoutine();
  @Nullable GPlumOperator getNegateOperator();
  @Nullable GPlumRole getOwner();
  @Nullable GPlumRoutine getRestrictRoutine();
  /**
   * Returns the wider PgBaseRoutine type, unlike the join and restrict getters, so a caller that
   * needs a GPlumRoutine must check the runtime type.
   */
  @Nullable PgBaseRoutine getCallRoutine();
  @Nullable GPlumSchema getParent();
  @Override
  default @Nullable GPlumSchema getSchema() {
    // Returns the parent as a schema; a null parent gives null without throwing.
    return (GPlumSchema)getParent();
  }
}
