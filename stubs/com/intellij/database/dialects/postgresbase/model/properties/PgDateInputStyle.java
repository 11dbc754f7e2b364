// Stand-in for the host IDE's date input style: the order of day, month and year in date input.
package com.intellij.database.dialects.postgresbase.model.properties;

public enum PgDateInputStyle {
  MDY,
  DMY,
  YMD
}
