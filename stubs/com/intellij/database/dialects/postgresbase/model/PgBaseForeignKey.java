// Stand-in for the host IDE's PgBaseForeignKey model interface: the members that the Greenplum model calls or overrides.
package com.intellij.database.dialects.postgresbase.model;

import com.intellij.database.model.meta.BasicMetaPropertyId;
import com.intellij.database.dialects.postgresbase.model.properties.PgMatchType;
import com.intellij.database.model.basic.BasicElement;

import org.jetbrains.annotations.NotNull;

public interface PgBaseForeignKey extends BasicElement {
  BasicMetaPropertyId<PgMatchType> MATCH_TYPE = BasicMetaPropertyId.create("MatchType");

  @NotNull PgMatchType getMatchType();
  void setMatchType(@NotNull PgMatchType matchType);
}
