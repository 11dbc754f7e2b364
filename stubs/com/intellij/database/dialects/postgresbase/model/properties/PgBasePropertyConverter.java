// Stand-in for the host IDE's property converter of the PostgreSQL-based dialects: enum tables
// and text forms of their own property types.
package com.intellij.database.dialects.postgresbase.model.properties;

import com.intellij.database.model.properties.Grants;
import com.intellij.database.model.properties.PropertyConverter;
import org.jetbrains.annotations.NotNull;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class PgBasePropertyConverter extends PropertyConverter {
  public static final List<PgCastContext> T_PG_CAST_CONTEXT = List.of(PgCastContext.values());
  public static final List<PgCastMethod> T_PG_CAST_METHOD = List.of(PgCastMethod.values());
  public static final List<PgDataTypeSubKind> T_PG_DATA_TYPE_SUB_KIND = List.of(PgDataTypeSubKind.values());
  public static final List<PgDateInputStyle> T_PG_DATE_INPUT_STYLE = List.of(PgDateInputStyle.values());
  public static final List<PgMatchType> T_PG_MATCH_TYPE = List.of(PgMatchType.values());
  public static final List<PgOperatorKind> T_PG_OPERATOR_KIND = List.of(PgOperatorKind.values());
  public static final List<PgVolatilityKind> T_PG_VOLATILITY_KIND = List.of(PgVolatilityKind.values());

  protected PgBasePropertyConverter() {
  }

  public static @NotNull PgCastContext importPgCastContext(@NotNull String text) {
    return PgCastContext.valueOf(text);
  }

  public static @NotNull PgCastMethod importPgCastMethod(@NotNull String text) {
    return PgCastMethod.valueOf(text);
  }

  public static @NotNull PgDataTypeSubKind importPgDataTypeSubKind(@NotNull String text) {
    return PgDataTypeSubKind.valueOf(text);
  }

  public static @NotNull PgDateInputStyle importPgDateInputStyle(@NotNull String text) {
    return PgDateInputStyle.valueOf(text);
  }

  public static @NotNull PgMatchType importPgMatchType(@NotNull String text) {
    return PgMatchType.valueOf(text);
  }

  public static @NotNull PgOperatorKind importPgOperatorKind(@NotNull String text) {
    return PgOperatorKind.valueOf(text);
  }

  public static @NotNull PgVolatilityKind importPgVolatilityKind(@NotNull String text) {
    return PgVolatilityKind.valueOf(text);
  }

  public static @NotNull Grants<PgObjectGrant> importGrantsPgObjectGrant(@NotNull String text) {
    return new Grants<>(importList(text, PgObjectGrant::parse));
  }

  /**
   * The text form: a list of entries, each entry a list of the key and the time zone's text.
   */
  public static @NotNull String exportMapOfStringPgTimeZone(@NotNull Map<String, PgTimeZone> value) {
    return exportList(value.entrySet(),
                      entry -> exportListOfString(List.of(entry.getKey(), entry.getValue().toString())));
  }

  public static @NotNull Map<String, PgTimeZone> importMapOfStringPgTimeZone(@NotNull String text) {
    Map<String, PgTimeZone> result = new LinkedHashMap<>();
    for (String entry : importListOfString(text)) {
      List<String> keyAndValue = importListOfString(entry);
      result.put(keyAndValue.get(0), PgTimeZone.parse(keyAndValue.get(1)));
    }
    return Collections.unmodifiableMap(result);
  }
}
