/*
 * Describes a Greenplum aggregate in the metadata model. It is held by a schema, owns a family of
 * GPlumAggregateArgument children, and links to other model elements: final and transition
 * routines, a sort operator and an owning role. getSchema is answered from the parent link, while
 * each argument's getAggregate leads back the other way to this element, so the two form the
 * parent–child pair.
 */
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
  /**
   * Typed key for the Long property named StateNumber; several other Greenplum elements in this
   * package declare a key with the same name.
   */
  BasicMetaPropertyId<Long> STATE_NUMBER = BasicMetaPropertyId.create("StateNumber");

  /**
   * Never null by its annotation; each member is a GPlumAggregateArgument whose getAggregate
   * returns this aggregate.
   */
  @NotNull ModPositioningNamingFamily<? extends GPlumAggregateArgument> getArguments();
  /**
   * The final and transition links are both GPlumRoutine elements, and either may be null when the
   * aggregate has none.
   */
  @Nullable GPlumRoutine getFinal();
  /**
   * The owner is a GPlumRole, null when none is known.
   */
  @Nullable GPlumRole getOwner();
  /**
   * A GPlumOperator link, null when no sort operator is set.
   */
  @Nullable GPlumOperator getSortOperator();
  @Nullable GPlumRoutine getTransition();
  @Nullable GPlumSchema getParent();
  /**
   * Served by the parent link, so it returns the schema that holds the aggregate, or null when it
   * has no parent.
   */
  @Override
  default @Nullable GPlumSchema getSchema() {
    return (GPlumSchema)getParent();
  }
}
