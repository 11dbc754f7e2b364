/*
 * Models a Greenplum sequence as a typed, multi-level schema object with an owner, combining the
 * generic sequence and typing contracts with the shared PostgreSQL catalog contracts. Four
 * property keys cover its default expression, a not-null flag, a SequenceIdentity value and a
 * state number. Unlike rules or triggers, the sequence hangs directly under a schema, so getSchema
 * simply returns the parent.
 */
package com.intellij.database.dialects.greenplum.model;

import com.intellij.database.dialects.postgresbase.model.PgBaseCatalogObject;
import com.intellij.database.dialects.postgresbase.model.PgBaseObjectWithOwner;
import com.intellij.database.model.SequenceIdentity;
import com.intellij.database.model.basic.BasicElement;
import com.intellij.database.model.basic.BasicIdentifiedElement;
import com.intellij.database.model.basic.BasicModElement;
import com.intellij.database.model.basic.BasicModIdentifiedElement;
import com.intellij.database.model.basic.BasicModMultiLevelObject;
import com.intellij.database.model.basic.BasicModNamedElement;
import com.intellij.database.model.basic.BasicModSequence;
import com.intellij.database.model.basic.BasicModTypedElement;
import com.intellij.database.model.basic.BasicMultiLevelObject;
import com.intellij.database.model.basic.BasicNamedElement;
import com.intellij.database.model.basic.BasicSequence;
import com.intellij.database.model.basic.BasicTypedElement;
import com.intellij.database.model.meta.BasicMetaPropertyId;
import com.intellij.database.model.properties.BasicReference;
import com.intellij.database.model.properties.Level;
import com.intellij.database.types.DasType;

import java.math.BigInteger;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * A Greenplum sequence element of the metadata model.
 */
public interface GPlumSequence extends BasicElement, BasicIdentifiedElement, BasicModElement, BasicModIdentifiedElement, BasicModMultiLevelObject, BasicModNamedElement, BasicModSequence, BasicModTypedElement, BasicMultiLevelObject, BasicNamedElement, BasicSequence, BasicTypedElement, PgBaseCatalogObject, PgBaseObjectWithOwner {
  /**
   * Default-expression and not-null keys are declared again here under the same names used on
   * arguments and view columns, giving the sequence type its own constants.
   */
  BasicMetaPropertyId<String> DEFAULT_EXPRESSION = BasicMetaPropertyId.create("DefaultExpression");
  BasicMetaPropertyId<Boolean> NOT_NULL = BasicMetaPropertyId.create("NotNull");
  /**
   * Key whose value is a whole SequenceIdentity object rather than plain text or a number.
   */
  BasicMetaPropertyId<SequenceIdentity> SEQUENCE_IDENTITY = BasicMetaPropertyId.create("SequenceIdentity");
  BasicMetaPropertyId<Long> STATE_NUMBER = BasicMetaPropertyId.create("StateNumber");

  /**
   * The owner may be null when no role is recorded.
   */
  @Nullable GPlumRole getOwner();
  @Nullable GPlumSchema getParent();
  @Override
  default @Nullable GPlumSchema getSchema() {
    // Here getSchema is the default method and equals the parent, since a sequence's parent is its
    // schema; a missing parent gives null.
    return (GPlumSchema)getParent();
  }
}
