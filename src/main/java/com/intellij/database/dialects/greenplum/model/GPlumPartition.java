/*
 * Models a partition of a Greenplum local table. Each property has a typed key and a getter and
 * setter pair. Columns are an integer list and the default partition and start or end
 * inclusiveness are booleans. Start, end, every and values are nullable strings, level, order and
 * table id are ints, and the partition kind is a non-null GPlumPartitionKind. The parent is
 * narrowed to GPlumLocalTable, whose getPartitions family holds these elements, and getLocalTable
 * reuses getParent.
 */
package com.intellij.database.dialects.greenplum.model;

import com.intellij.database.dialects.greenplum.model.properties.GPlumPartitionKind;
import com.intellij.database.model.basic.BasicElement;
import com.intellij.database.model.basic.BasicIdentifiedElement;
import com.intellij.database.model.basic.BasicModElement;
import com.intellij.database.model.basic.BasicModIdentifiedElement;
import com.intellij.database.model.basic.BasicModNamedElement;
import com.intellij.database.model.basic.BasicNamedElement;
import com.intellij.database.model.meta.BasicMetaPropertyId;
import com.intellij.database.model.properties.Level;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * A Greenplum partition element of the metadata model.
 */
public interface GPlumPartition extends BasicElement, BasicIdentifiedElement, BasicModElement, BasicModIdentifiedElement, BasicModNamedElement, BasicNamedElement {
  /**
   * Columns are a list of integers, the same shape as GPlumLocalTable.DISTRIBUTION_KEYS.
   */
  BasicMetaPropertyId<List<Integer>> COLUMNS = BasicMetaPropertyId.create("Columns");
  BasicMetaPropertyId<Boolean> DEFAULT_PARTITION = BasicMetaPropertyId.create("DefaultPartition");
  BasicMetaPropertyId<Boolean> END_INCLUSIVE = BasicMetaPropertyId.create("EndInclusive");
  /**
   * Start, end, every and values are plain strings, so the model keeps them as text rather than as
   * typed values.
   */
  BasicMetaPropertyId<String> END_VALUE = BasicMetaPropertyId.create("EndValue");
  BasicMetaPropertyId<String> EVERY_VALUE = BasicMetaPropertyId.create("EveryValue");
  BasicMetaPropertyId<Integer> LEVEL = BasicMetaPropertyId.create("Level");
  BasicMetaPropertyId<Integer> ORDER = BasicMetaPropertyId.create("Order");
  BasicMetaPropertyId<GPlumPartitionKind> PARTITION_KIND = BasicMetaPropertyId.create("PartitionKind");
  BasicMetaPropertyId<Boolean> START_INCLUSIVE = BasicMetaPropertyId.create("StartInclusive");
  BasicMetaPropertyId<String> START_VALUE = BasicMetaPropertyId.create("StartValue");
  BasicMetaPropertyId<Integer> TABLE_ID = BasicMetaPropertyId.create("TableId");
  BasicMetaPropertyId<String> VALUES = BasicMetaPropertyId.create("Values");

  @NotNull List<Integer> getColumns();
  /**
   * The list setter takes a non-null list; the varargs overload passes an empty array when called
   * with no arguments.
   */
  void setColumns(@NotNull List<Integer> columns);
  void setColumns(Integer... columns);
  boolean isDefaultPartition();
  void setDefaultPartition(boolean defaultPartition);
  boolean isEndInclusive();
  void setEndInclusive(boolean endInclusive);
  @Nullable String getEndValue();
  void setEndValue(@Nullable String endValue);
  @Nullable String getEveryValue();
  void setEveryValue(@Nullable String everyValue);
  /**
   * Level, order and table id are primitive ints, so these getters cannot return null, and an
   * unset value reads as whatever the implementation supplies.
   */
  int getLevel();
  void setLevel(int level);
  int getOrder();
  void setOrder(int order);
  /**
   * Partition kind is annotated non-null for both getter and setter, unlike the nullable string
   * values.
   */
  @NotNull GPlumPartitionKind getPartitionKind();
  void setPartitionKind(@NotNull GPlumPartitionKind partitionKind);
  boolean isStartInclusive();
  void setStartInclusive(boolean startInclusive);
  @Nullable String getStartValue();
  void setStartValue(@Nullable String startValue);
  int getTableId();
  void setTableId(int tableId);
  @Nullable String getValues();
  void setValues(@Nullable String values);
  @Nullable GPlumLocalTable getParent();
  @Nullable GPlumSchema getSchema();
  /**
   * The local table that holds this element.
   */
  default @Nullable GPlumLocalTable getLocalTable() {
    return (GPlumLocalTable)getParent();
  }
}
