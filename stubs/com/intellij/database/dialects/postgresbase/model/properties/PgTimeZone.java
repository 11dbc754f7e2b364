// Stand-in for the host IDE's time zone entry of a server: abbreviation, offset from UTC and
// whether daylight saving is in effect.
package com.intellij.database.dialects.postgresbase.model.properties;

import com.intellij.database.model.properties.PropertyConverter;
import org.jetbrains.annotations.NotNull;

import java.util.List;

public final class PgTimeZone {
  private final @NotNull String myAbbreviation;
  private final int myUtcOffsetSeconds;
  private final boolean myDaylightSaving;

  public PgTimeZone(@NotNull String abbreviation, int utcOffsetSeconds, boolean daylightSaving) {
    myAbbreviation = abbreviation;
    myUtcOffsetSeconds = utcOffsetSeconds;
    myDaylightSaving = daylightSaving;
  }

  public @NotNull String getAbbreviation() {
    return myAbbreviation;
  }

  public int getUtcOffsetSeconds() {
    return myUtcOffsetSeconds;
  }

  public boolean isDaylightSaving() {
    return myDaylightSaving;
  }

  /**
   * Reads the text form written by {@link #toString()}.
   */
  public static @NotNull PgTimeZone parse(@NotNull String text) {
    List<String> parts = PropertyConverter.importListOfString(text);
    return new PgTimeZone(parts.get(0), Integer.parseInt(parts.get(1)), Boolean.parseBoolean(parts.get(2)));
  }

  @Override
  public boolean equals(Object o) {
    if (!(o instanceof PgTimeZone)) return false;
    PgTimeZone other = (PgTimeZone)o;
    return myAbbreviation.equals(other.myAbbreviation) && myUtcOffsetSeconds == other.myUtcOffsetSeconds &&
           myDaylightSaving == other.myDaylightSaving;
  }

  @Override
  public int hashCode() {
    return (myAbbreviation.hashCode() * 31 + myUtcOffsetSeconds) * 31 + (myDaylightSaving ? 1 : 0);
  }

  /**
   * The text form: abbreviation, offset in seconds and daylight saving as a list.
   */
  @Override
  public String toString() {
    return PropertyConverter.exportListOfString(
      List.of(myAbbreviation, Integer.toString(myUtcOffsetSeconds), Boolean.toString(myDaylightSaving)));
  }
}
