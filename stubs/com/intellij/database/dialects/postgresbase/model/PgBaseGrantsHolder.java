// Stand-in for the host IDE's PgBaseGrantsHolder model interface: the members that the Greenplum model calls or overrides.
package com.intellij.database.dialects.postgresbase.model;

import com.intellij.database.model.meta.BasicMetaPropertyId;
import com.intellij.database.dialects.postgresbase.model.properties.PgObjectGrant;
import com.intellij.database.model.basic.BasicElement;
import com.intellij.database.model.properties.Grants;

import org.jetbrains.annotations.NotNull;

public interface PgBaseGrantsHolder extends BasicElement {
  BasicMetaPropertyId<Grants<PgObjectGrant>> GRANTS = BasicMetaPropertyId.create("Grants");

  @NotNull Grants<PgObjectGrant> getGrants();
  void setGrants(@NotNull Grants<PgObjectGrant> grants);
}
