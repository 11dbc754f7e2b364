// Stand-in for the host IDE's PgBaseRoot model interface: the members that the Greenplum model calls or overrides.
package com.intellij.database.dialects.postgresbase.model;

import com.intellij.database.model.meta.BasicMetaPropertyId;
import com.intellij.database.dialects.postgresbase.model.properties.PgDateInputStyle;
import com.intellij.database.dialects.postgresbase.model.properties.PgTimeZone;
import com.intellij.database.model.basic.BasicElement;

import java.util.Map;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface PgBaseRoot extends BasicElement {
  BasicMetaPropertyId<PgDateInputStyle> DATE_STYLE = BasicMetaPropertyId.create("DateStyle");
  BasicMetaPropertyId<Map<String, PgTimeZone>> TIME_ZONES = BasicMetaPropertyId.create("TimeZones");

  @Nullable PgDateInputStyle getDateStyle();
  long getIntrospectionStateNumber();
  @NotNull Map<String, PgTimeZone> getTimeZones();
  void setDateStyle(@Nullable PgDateInputStyle dateStyle);
  void setIntrospectionStateNumber(long introspectionStateNumber);
  void setTimeZones(@NotNull Map<String, PgTimeZone> timeZones);
}
