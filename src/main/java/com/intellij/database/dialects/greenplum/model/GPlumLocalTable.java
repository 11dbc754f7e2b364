/*
 * Models the Greenplum local table, the main table container under a GPlumSchema. It exposes
 * families of child elements: checks, columns, foreign keys, indices, keys, partitions, rules and
 * triggers. Several of those element types, such as GPlumKey, GPlumPartition and
 * GPlumLocalTableColumn, name GPlumLocalTable as their parent, so navigation goes down through the
 * families and back up through getParent. Greenplum-specific state covers random distribution,
 * distribution keys, options, a partition tree, a state number and a tablespace, each with a typed
 * property key. getSchema reuses getParent.
 */
package com.intellij.database.dialects.greenplum.model;

import com.intellij.database.dialects.greenplum.model.properties.GPlumPartitionTree;
import com.intellij.database.dialects.postgresbase.model.PgBaseCatalogObject;
import com.intellij.database.dialects.postgresbase.model.PgBaseObjectWithOwner;
import com.intellij.database.dialects.postgresgreenplumbase.model.PgGPlumBaseLikeMatTable;
import com.intellij.database.dialects.postgresgreenplumbase.model.PgGPlumBaseLocalTable;
import com.intellij.database.dialects.postgresgreenplumbase.model.PgGPlumBaseTable;
import com.intellij.database.dialects.postgresgreenplumbase.model.properties.PgPersistence;
import com.intellij.database.model.basic.BasicElement;
import com.intellij.database.model.basic.BasicIdentifiedElement;
import com.intellij.database.model.basic.BasicModElement;
import com.intellij.database.model.basic.BasicModIdentifiedElement;
import com.intellij.database.model.basic.BasicModMultiLevelObject;
import com.intellij.database.model.basic.BasicModNamedElement;
import com.intellij.database.model.basic.BasicModTableOrView;
import com.intellij.database.model.basic.BasicMultiLevelObject;
import com.intellij.database.model.basic.BasicNamedElement;
import com.intellij.database.model.basic.BasicTableOrView;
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
 * A Greenplum local table element of the metadata model.
 */
public interface GPlumLocalTable extends BasicElement, BasicIdentifiedElement, BasicModElement, BasicModIdentifiedElement, BasicModMultiLevelObject, BasicModNamedElement, BasicModTableOrView, BasicMultiLevelObject, BasicNamedElement, BasicTableOrView, PgBaseCatalogObject, PgBaseObjectWithOwner, PgGPlumBaseLikeMatTable, PgGPlumBaseLocalTable, PgGPlumBaseTable, GPlumTable {
  BasicMetaPropertyId<Boolean> DISTRIBUTED_RANDOMLY = BasicMetaPropertyId.create("DistributedRandomly");
  /**
   * Distribution keys are a list of integers rather than element references, the same shape
   * GPlumPartition uses for its Columns property.
   */
  BasicMetaPropertyId<List<Integer>> DISTRIBUTION_KEYS = BasicMetaPropertyId.create("DistributionKeys");
  BasicMetaPropertyId<List<String>> OPTIONS = BasicMetaPropertyId.create("Options");
  BasicMetaPropertyId<GPlumPartitionTree> PARTITIONS_TREE = BasicMetaPropertyId.create("PartitionsTree");
  BasicMetaPropertyId<Long> STATE_NUMBER = BasicMetaPropertyId.create("StateNumber");
  BasicMetaPropertyId<BasicReference> TABLESPACE_REF = BasicMetaPropertyId.create("Tablespace");

  @NotNull ModNamingIdentifyingFamily<? extends GPlumCheck> getChecks();
  /**
   * Columns use a ModPositioningNamingFamily, while every other child family declared here is a
   * ModNamingIdentifyingFamily.
   */
  @NotNull ModPositioningNamingFamily<? extends GPlumLocalTableColumn> getColumns();
  @NotNull ModNamingIdentifyingFamily<? extends GPlumForeignKey> getForeignKeys();
  @NotNull ModNamingIdentifyingFamily<? extends GPlumIndex> getIndices();
  @NotNull ModNamingIdentifyingFamily<? extends GPlumKey> getKeys();
  /**
   * Partition children are GPlumPartition elements whose getParent returns this table type; the
   * partitions tree below is a separate single property value.
   */
  @NotNull ModNamingIdentifyingFamily<? extends GPlumPartition> getPartitions();
  @NotNull ModNamingIdentifyingFamily<? extends GPlumRule> getRules();
  @NotNull ModNamingIdentifyingFamily<? extends GPlumTrigger> getTriggers();
  boolean isDistributedRandomly();
  void setDistributedRandomly(boolean distributedRandomly);
  @NotNull List<Integer> getDistributionKeys();
  /**
   * Two setters for one property: the list form takes a non-null list, while the varargs form
   * takes individual values and, when called with no arguments, passes an empty array.
   */
  void setDistributionKeys(@NotNull List<Integer> distributionKeys);
  void setDistributionKeys(Integer... distributionKeys);
  /**
   * Annotated nullable, and setPartitionsTree accepts null, so this property can be cleared.
   */
  @Nullable GPlumPartitionTree getPartitionsTree();
  void setPartitionsTree(@Nullable GPlumPartitionTree partitionsTree);
  @Nullable GPlumRole getOwner();
  @Nullable GPlumTablespace getTablespace();
  @Nullable GPlumSchema getParent();
  @Override
  default @Nullable GPlumSchema getSchema() {
    // Returns the parent as a schema; a null parent yields null, because casting null never
    // throws.
    return (GPlumSchema)getParent();
  }
}
