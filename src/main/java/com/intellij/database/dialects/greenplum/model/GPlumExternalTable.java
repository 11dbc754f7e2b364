/*
 * Describes a Greenplum external table in the metadata model. It is held by a schema and extends
 * GPlumTable, so code written for tables, such as the producers' getDistribution, works on it as
 * well. Besides the usual table children, it holds properties of its own, such as a command,
 * locations, format and format options, encoding, execution location, a reject limit with its
 * type, and a writable flag. Each property has a typed key naming it, and most have getter and
 * setter pairs. Its columns are GPlumExternalTableColumn elements, which the drop-column producer
 * removes with "alter external table".
 */
package com.intellij.database.dialects.greenplum.model;

import com.intellij.database.dialects.greenplum.model.properties.GPlumExternalTableFormat;
import com.intellij.database.dialects.greenplum.model.properties.GPlumExternalTableRejectLimitType;
import com.intellij.database.dialects.postgresbase.model.PgBaseCatalogObject;
import com.intellij.database.dialects.postgresbase.model.PgBaseObjectWithOwner;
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
import com.intellij.database.model.properties.Level;

import java.util.List;
import java.util.Set;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * A Greenplum external table element of the metadata model.
 */
public interface GPlumExternalTable extends BasicElement, BasicIdentifiedElement, BasicModElement, BasicModIdentifiedElement, BasicModMultiLevelObject, BasicModNamedElement, BasicModTableOrView, BasicMultiLevelObject, BasicNamedElement, BasicTableOrView, PgBaseCatalogObject, PgBaseObjectWithOwner, PgGPlumBaseLikeMatTable, PgGPlumBaseTable, GPlumTable {
  /**
   * Keys name each property for code that reads or writes it by id; the strings are the model's
   * property names.
   */
  BasicMetaPropertyId<String> COMMAND = BasicMetaPropertyId.create("Command");
  /**
   * getDistribution uses this flag only when no key matches a column, e.g. keys [9] on a
   * two-column table with the flag set give "distributed randomly", and with it unset give null.
   */
  BasicMetaPropertyId<Boolean> DISTRIBUTED_RANDOMLY = BasicMetaPropertyId.create("DistributedRandomly");
  /**
   * Distribution keys are column positions, matched against each column's position by columnList
   * in the producers; e.g. keys [2] on columns a at 1 and b at 2 give "distributed by (b)".
   */
  BasicMetaPropertyId<List<Integer>> DISTRIBUTION_KEYS = BasicMetaPropertyId.create("DistributionKeys");
  BasicMetaPropertyId<String> ENCODING = BasicMetaPropertyId.create("Encoding");
  BasicMetaPropertyId<String> EXEC_LOCATION = BasicMetaPropertyId.create("ExecLocation");
  BasicMetaPropertyId<GPlumExternalTableFormat> FORMAT = BasicMetaPropertyId.create("Format");
  BasicMetaPropertyId<String> FORMAT_OPTIONS = BasicMetaPropertyId.create("FormatOptions");
  BasicMetaPropertyId<List<String>> LOCATIONS = BasicMetaPropertyId.create("Locations");
  BasicMetaPropertyId<List<String>> OPTIONS = BasicMetaPropertyId.create("Options");
  /**
   * The reject limit is an int, and its type is a separate enum key, so the two are read together.
   */
  BasicMetaPropertyId<Integer> REJECT_LIMIT = BasicMetaPropertyId.create("RejectLimit");
  BasicMetaPropertyId<GPlumExternalTableRejectLimitType> REJECT_LIMIT_TYPE = BasicMetaPropertyId.create("RejectLimitType");
  BasicMetaPropertyId<Long> STATE_NUMBER = BasicMetaPropertyId.create("StateNumber");
  BasicMetaPropertyId<Boolean> WRITABLE = BasicMetaPropertyId.create("Writable");

  /**
   * Indices, keys and foreign keys are typed only with the base Basic interfaces, not with
   * Greenplum types.
   */
  @NotNull ModFamily<? extends BasicModIndex> getIndices();
  @NotNull ModNamingFamily<? extends BasicModKey> getKeys();
  @NotNull ModNamingFamily<? extends BasicModForeignKey> getForeignKeys();
  /**
   * Checks are the same GPlumCheck type that plain tables use, since a check's parent is typed
   * GPlumTable.
   */
  @NotNull ModNamingIdentifyingFamily<? extends GPlumCheck> getChecks();
  /**
   * Each column is a GPlumExternalTableColumn, the element the drop-column producer works on.
   */
  @NotNull ModPositioningNamingFamily<? extends GPlumExternalTableColumn> getColumns();
  @NotNull ModNamingIdentifyingFamily<? extends GPlumRule> getRules();
  @NotNull ModNamingIdentifyingFamily<? extends GPlumTrigger> getTriggers();
  /**
   * The command and the encoding, execution location and format options are nullable strings; null
   * means the property is not set.
   */
  @Nullable String getCommand();
  void setCommand(@Nullable String command);
  boolean isDistributedRandomly();
  void setDistributedRandomly(boolean distributedRandomly);
  /**
   * Never null by its annotation; a table with no keys gets an empty list, which columnList turns
   * into null, so getDistribution then falls back to the randomly flag.
   */
  @NotNull List<Integer> getDistributionKeys();
  void setDistributionKeys(@NotNull List<Integer> distributionKeys);
  /**
   * The varargs overload sets the same property as the list form.
   */
  void setDistributionKeys(Integer... distributionKeys);
  @Nullable String getEncoding();
  void setEncoding(@Nullable String encoding);
  @Nullable String getExecLocation();
  void setExecLocation(@Nullable String execLocation);
  /**
   * Format is never null, so every external table has one GPlumExternalTableFormat value.
   */
  @NotNull GPlumExternalTableFormat getFormat();
  void setFormat(@NotNull GPlumExternalTableFormat format);
  @Nullable String getFormatOptions();
  void setFormatOptions(@Nullable String formatOptions);
  /**
   * Locations is a non-null list of strings; the varargs setter fills the same property.
   */
  @NotNull List<String> getLocations();
  void setLocations(@NotNull List<String> locations);
  void setLocations(String... locations);
  /**
   * A primitive int, so it cannot be null; use the reject limit type to read its meaning.
   */
  int getRejectLimit();
  void setRejectLimit(int rejectLimit);
  /**
   * Never null by its annotation.
   */
  @NotNull GPlumExternalTableRejectLimitType getRejectLimitType();
  void setRejectLimitType(@NotNull GPlumExternalTableRejectLimitType rejectLimitType);
  /**
   * A primitive flag, false unless set.
   */
  boolean isWritable();
  void setWritable(boolean writable);
  /**
   * The owner is a GPlumRole, null when none is known.
   */
  @Nullable GPlumRole getOwner();
  @Nullable GPlumSchema getParent();
  @Override
  default @Nullable GPlumSchema getSchema() {
    // Served by the parent link, so it is null when the external table has no parent.
    return (GPlumSchema)getParent();
  }
}
