// Stand-in for the host IDE's property converter shared by the PostgreSQL and Greenplum dialects:
// enum tables and text forms of their own property types.
package com.intellij.database.dialects.postgresgreenplumbase.model.properties;

import com.intellij.database.dialects.postgresbase.model.properties.PgBasePropertyConverter;
import org.jetbrains.annotations.NotNull;

import java.util.List;

public class PgGPlumBasePropertyConverter extends PgBasePropertyConverter {
  public static final List<PgAccessMethodType> T_PG_ACCESS_METHOD_TYPE = List.of(PgAccessMethodType.values());
  public static final List<PgAggregateKind> T_PG_AGGREGATE_KIND = List.of(PgAggregateKind.values());
  public static final List<PgFireMode> T_PG_FIRE_MODE = List.of(PgFireMode.values());
  public static final List<PgPersistence> T_PG_PERSISTENCE = List.of(PgPersistence.values());

  protected PgGPlumBasePropertyConverter() {
  }

  public static @NotNull PgAccessMethodType importPgAccessMethodType(@NotNull String text) {
    return PgAccessMethodType.valueOf(text);
  }

  public static @NotNull PgAggregateKind importPgAggregateKind(@NotNull String text) {
    return PgAggregateKind.valueOf(text);
  }

  public static @NotNull PgFireMode importPgFireMode(@NotNull String text) {
    return PgFireMode.valueOf(text);
  }

  public static @NotNull PgPersistence importPgPersistence(@NotNull String text) {
    return PgPersistence.valueOf(text);
  }

  public static @NotNull String exportListOfPgAmOp(@NotNull List<PgAmOp> value) {
    return exportList(value, PgAmOp::toString);
  }

  public static @NotNull List<PgAmOp> importListOfPgAmOp(@NotNull String text) {
    return importList(text, PgAmOp::parse);
  }

  public static @NotNull String exportListOfPgAmProc(@NotNull List<PgAmProc> value) {
    return exportList(value, PgAmProc::toString);
  }

  public static @NotNull List<PgAmProc> importListOfPgAmProc(@NotNull String text) {
    return importList(text, PgAmProc::parse);
  }

  public static @NotNull String exportListOfPgRoleGrant(@NotNull List<PgRoleGrant> value) {
    return exportList(value, PgRoleGrant::toString);
  }

  public static @NotNull List<PgRoleGrant> importListOfPgRoleGrant(@NotNull String text) {
    return importList(text, PgRoleGrant::parse);
  }
}
