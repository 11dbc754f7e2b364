package com.intellij.database.dialects.greenplum.model.properties;

import org.jetbrains.annotations.NotNull;

import java.util.Locale;

/**
 * The data format of an external table's files.
 */
public enum GPlumExternalTableFormat {
  TEXT,
  CSV,
  CUSTOM;

  /**
   * The format as written in the FORMAT clause, in lower case, e.g. "csv".
   */
  public @NotNull String getName() {
    // Locale.ROOT keeps the result independent of the default locale. For example, CUSTOM gives
    // "custom".
    return name().toLowerCase(Locale.ROOT);
  }
}
