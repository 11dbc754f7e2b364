// Stand-in for the host IDE's PgGPlumBaseLikeTrigger model interface: the members that the Greenplum model calls or overrides.
package com.intellij.database.dialects.postgresgreenplumbase.model;

import com.intellij.database.model.meta.BasicMetaPropertyId;
import com.intellij.database.dialects.postgresgreenplumbase.model.properties.PgFireMode;
import com.intellij.database.model.basic.BasicElement;
import com.intellij.database.model.basic.BasicModToggleable;

import org.jetbrains.annotations.NotNull;

public interface PgGPlumBaseLikeTrigger extends BasicElement, BasicModToggleable {
  BasicMetaPropertyId<PgFireMode> FIRE_MODE = BasicMetaPropertyId.create("FireMode");

  @NotNull PgFireMode getFireMode();
  void setFireMode(@NotNull PgFireMode pgFireMode);
}
