/*
 * Holds the constant tables and text conversions for the Greenplum-only property types:
 * external-table formats, reject-limit units, partition kinds and partition trees. Enum values are
 * read back by exact constant name, and partition trees are written and read through their own
 * toString and parse. It extends the shared PostgreSQL and Greenplum converter, so it is used
 * through its static members.
 */
package com.intellij.database.dialects.greenplum.model.properties;

import com.intellij.database.dialects.postgresgreenplumbase.model.properties.PgGPlumBasePropertyConverter;
import org.jetbrains.annotations.NotNull;

import java.util.List;

/**
 * Enum tables and text forms of the Greenplum model's own property types.
 */
public class GPlumPropertyConverter extends PgGPlumBasePropertyConverter {
  /**
   * Each table lists the enum's constants in declaration order; List.of makes it unmodifiable.
   */
  public static final List<GPlumExternalTableFormat> T_G_PLUM_EXTERNAL_TABLE_FORMAT =
    List.of(GPlumExternalTableFormat.values());
  public static final List<GPlumExternalTableRejectLimitType> T_G_PLUM_EXTERNAL_TABLE_REJECT_LIMIT_TYPE =
    List.of(GPlumExternalTableRejectLimitType.values());
  public static final List<GPlumPartitionKind> T_G_PLUM_PARTITION_KIND = List.of(GPlumPartitionKind.values());

  /**
   * Protected, so the class is reached through its static members while subclasses can still
   * extend it.
   */
  protected GPlumPropertyConverter() {
  }

  /**
   * valueOf needs the exact constant name, for example "CSV" rather than "csv", and throws
   * IllegalArgumentException on unknown text and NullPointerException on null.
   */
  public static @NotNull GPlumExternalTableFormat importGPlumExternalTableFormat(@NotNull String text) {
    return GPlumExternalTableFormat.valueOf(text);
  }

  public static @NotNull GPlumExternalTableRejectLimitType importGPlumExternalTableRejectLimitType(
    @NotNull String text) {
    return GPlumExternalTableRejectLimitType.valueOf(text);
  }

  /**
   * Same exact-name rule: "RANGE" and "LIST" are accepted, other text throws.
   */
  public static @NotNull GPlumPartitionKind importGPlumPartitionKind(@NotNull String text) {
    return GPlumPartitionKind.valueOf(text);
  }

  /**
   * Writes the edge list form, for example "0:5,0:6,5:7", which importGPlumPartitionTree reads
   * back.
   */
  public static @NotNull String export(@NotNull GPlumPartitionTree value) {
    return value.toString();
  }

  /**
   * Empty text gives a tree with no edges; "0:5,5:7" gives children [5] for 0 and [7] for 5.
   */
  public static @NotNull GPlumPartitionTree importGPlumPartitionTree(@NotNull String text) {
    return GPlumPartitionTree.parse(text);
  }
}
