/*
 * Models a Greenplum foreign table that lives in a schema, has an owner and reads through a
 * foreign server. It combines the table, multi-level object and catalog object contracts with the
 * Postgres-family foreign table contracts, and it is also a GPlumTable. It holds the distribution
 * setting, the options and the state number. It exposes the table's children through families:
 * indices, keys and foreign keys, plus checks, columns, rules and triggers. The owning role and
 * the foreign server can each be read back resolved, and the server can also be read as reference
 * info.
 */
package com.intellij.database.dialects.greenplum.model;

import com.intellij.database.dialects.postgresbase.model.PgBaseCatalogObject;
import com.intellij.database.dialects.postgresbase.model.PgBaseObjectWithOwner;
import com.intellij.database.dialects.postgresgreenplumbase.model.PgGPlumBaseForeignTable;
import com.intellij.database.dialects.postgresgreenplumbase.model.PgGPlumBaseLikeMatTable;
import com.intellij.database.dialects.postgresgreenplumbase.model.PgGPlumBaseTable;
import com.intellij.database.model.basic.BasicElement;
import com.intellij.database.model.basic.BasicIdentifiedElement;
import com.intellij.database.model.basic.BasicModElement;
import com.intellij.database.model.basic.BasicModForeignKey;
import com.intellij.database.model.basic.BasicModIdentifiedElement;
import com.intellij.database.model.basic.BasicModIndex;
import com.intellij.database.model.basic.BasicModKey;
import com.intellij.database.model.basic.BasicModMultiLevelObject;
import com.intellij.database.model.basic.BasicModNamedElement;
import com.intellij.database.model.basic.BasicModTableOrView;
import com.intellij.database.model.basic.BasicMultiLevelObject;
import com.intellij.database.model.basic.BasicNamedElement;
import com.intellij.database.model.basic.BasicTableOrView;
import com.intellij.database.model.families.ModFamily;
import com.intellij.database.model.families.ModNamingFamily;
import com.intellij.database.model.families.ModNamingIdentifyingFamily;
import com.intellij.database.model.families.ModPositioningNamingFamily;
import com.intellij.database.model.meta.BasicMetaPropertyId;
import com.intellij.database.model.properties.BasicReference;
import com.intellij.database.model.properties.BasicReferenceInfo;
import com.intellij.database.model.properties.Level;

import java.util.List;
import java.util.Set;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * A Greenplum foreign table element of the metadata model.
 */
public interface GPlumForeignTable extends BasicElement, BasicIdentifiedElement, BasicModElement, BasicModIdentifiedElement, BasicModMultiLevelObject, BasicModNamedElement, BasicModTableOrView, BasicMultiLevelObject, BasicNamedElement, BasicTableOrView, PgBaseCatalogObject, PgBaseObjectWithOwner, PgGPlumBaseForeignTable, PgGPlumBaseLikeMatTable, PgGPlumBaseTable, GPlumTable {
  /**
   * DistributedRandomly and DistributionKeys are stored as separate properties with their own
   * accessors.
   */
  BasicMetaPropertyId<Boolean> DISTRIBUTED_RANDOMLY = BasicMetaPropertyId.create("DistributedRandomly");
  BasicMetaPropertyId<List<Integer>> DISTRIBUTION_KEYS = BasicMetaPropertyId.create("DistributionKeys");
  BasicMetaPropertyId<List<String>> OPTIONS = BasicMetaPropertyId.create("Options");
  BasicMetaPropertyId<Long> STATE_NUMBER = BasicMetaPropertyId.create("StateNumber");

  boolean isDistributedRandomly();
  void setDistributedRandomly(boolean distributedRandomly);
  @NotNull List<Integer> getDistributionKeys();
  void setDistributionKeys(@NotNull List<Integer> distributionKeys);
  /**
   * Varargs overload of the list setter, letting callers pass keys directly, for example
   * setDistributionKeys(1, 2).
   */
  void setDistributionKeys(Integer... distributionKeys);
  /**
   * Indices, keys and foreign keys are typed by the generic modifiable interfaces. Checks,
   * columns, rules and triggers are typed by Greenplum kinds.
   */
  @NotNull ModFamily<? extends BasicModIndex> getIndices();
  @NotNull ModNamingFamily<? extends BasicModKey> getKeys();
  @NotNull ModNamingFamily<? extends BasicModForeignKey> getForeignKeys();
  @NotNull ModNamingIdentifyingFamily<? extends GPlumCheck> getChecks();
  /**
   * Columns sit in a positioning family, so they are ordered by position as well as named.
   * getDisplayOrder in GPlumGeneratedModelUtil sorts arranged elements by that position.
   */
  @NotNull ModPositioningNamingFamily<? extends GPlumForeignTableColumn> getColumns();
  @NotNull ModNamingIdentifyingFamily<? extends GPlumRule> getRules();
  @NotNull ModNamingIdentifyingFamily<? extends GPlumTrigger> getTriggers();
  @Nullable GPlumRole getOwner();
  /**
   * getServer returns the resolved server; getServerRefInfo returns the reference info typed to
   * GPlumForeignServer. Either one may be null.
   */
  @Nullable GPlumForeignServer getServer();
  @Nullable BasicReferenceInfo<? extends GPlumForeignServer> getServerRefInfo();
  @Nullable GPlumSchema getParent();
  @Override
  default @Nullable GPlumSchema getSchema() {
    // getParent is already typed GPlumSchema, so the cast cannot throw, and a table without a
    // parent reports a null schema.
    return (GPlumSchema)getParent();
  }
}
