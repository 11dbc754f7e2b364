/*
 * Models a Greenplum trigger on a stored table, joining the generic trigger, toggle and column
 * contracts with the shared PostgreSQL and Greenplum trigger contracts. Beyond the condition and
 * state number it shares with rules, it records the routine it calls. That routine is kept under a
 * reference key and read back as a routine object. Varargs setters accept column names and call
 * arguments, and getLikeStoredTable narrows the parent.
 */
package com.intellij.database.dialects.greenplum.model;

import com.intellij.database.dialects.postgresbase.model.PgBaseCatalogObject;
import com.intellij.database.dialects.postgresgreenplumbase.model.PgGPlumBaseLikeTrigger;
import com.intellij.database.dialects.postgresgreenplumbase.model.PgGPlumBaseRoutine;
import com.intellij.database.dialects.postgresgreenplumbase.model.PgGPlumBaseTrigger;
import com.intellij.database.dialects.postgresgreenplumbase.model.properties.PgFireMode;
import com.intellij.database.model.TrigEvent;
import com.intellij.database.model.TrigTurn;
import com.intellij.database.model.basic.BasicColumniation;
import com.intellij.database.model.basic.BasicElement;
import com.intellij.database.model.basic.BasicIdentifiedElement;
import com.intellij.database.model.basic.BasicMajorObject;
import com.intellij.database.model.basic.BasicModColumniation;
import com.intellij.database.model.basic.BasicModElement;
import com.intellij.database.model.basic.BasicModIdentifiedElement;
import com.intellij.database.model.basic.BasicModNamedElement;
import com.intellij.database.model.basic.BasicModToggleable;
import com.intellij.database.model.basic.BasicModTrigger;
import com.intellij.database.model.basic.BasicNamedElement;
import com.intellij.database.model.basic.BasicToggleable;
import com.intellij.database.model.basic.BasicTrigger;
import com.intellij.database.model.meta.BasicMetaPropertyId;
import com.intellij.database.model.properties.BasicReference;

import java.util.List;
import java.util.Set;

import org.jetbrains.annotations.Nullable;

/**
 * A Greenplum trigger element of the metadata model.
 */
public interface GPlumTrigger extends BasicColumniation, BasicElement, BasicIdentifiedElement, BasicModColumniation, BasicModElement, BasicModIdentifiedElement, BasicModNamedElement, BasicModToggleable, BasicModTrigger, BasicNamedElement, BasicToggleable, BasicTrigger, PgBaseCatalogObject, PgGPlumBaseLikeTrigger, PgGPlumBaseTrigger {
  /**
   * Key for the called routine, stored as a BasicReference, while getCallRoutine below returns the
   * routine object itself.
   */
  BasicMetaPropertyId<BasicReference> CALL_ROUTINE_REF = BasicMetaPropertyId.create("CallRoutine");
  /**
   * Condition text, declared with the same key name as on GPlumRule.
   */
  BasicMetaPropertyId<String> CONDITION = BasicMetaPropertyId.create("Condition");
  BasicMetaPropertyId<Long> STATE_NUMBER = BasicMetaPropertyId.create("StateNumber");

  /**
   * Typed by the shared PostgreSQL and Greenplum routine type rather than GPlumRoutine, and may be
   * null.
   */
  @Nullable PgGPlumBaseRoutine getCallRoutine();
  @Nullable BasicMajorObject getMajorObject();
  /**
   * With varargs, a call with no arguments passes an empty array, and a list can be passed as an
   * array.
   */
  void setColNames(String... colNames);
  /**
   * Same varargs form as setColNames, taking the arguments passed to the called routine.
   */
  void setCallArgs(String... callArgs);
  /**
   * As with rules, the parent may be a table or a view, since both extend GPlumLikeStoredTable.
   */
  @Nullable GPlumLikeStoredTable getParent();
  @Nullable GPlumSchema getSchema();
  /**
   * The like stored table that holds this element.
   */
  default @Nullable GPlumLikeStoredTable getLikeStoredTable() {
    // Returns getParent's result unchanged, null included.
    return (GPlumLikeStoredTable)getParent();
  }
}
