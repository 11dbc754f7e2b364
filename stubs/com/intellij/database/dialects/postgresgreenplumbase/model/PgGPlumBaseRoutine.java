// Stand-in for the host IDE's PgGPlumBaseRoutine model interface: the members that the Greenplum model calls or overrides.
package com.intellij.database.dialects.postgresgreenplumbase.model;

import com.intellij.database.model.meta.BasicMetaPropertyId;
import com.intellij.database.model.basic.BasicElement;

public interface PgGPlumBaseRoutine extends BasicElement {
  BasicMetaPropertyId<Float> COST = BasicMetaPropertyId.create("Cost");
  BasicMetaPropertyId<Boolean> LEAKPROOF = BasicMetaPropertyId.create("Leakproof");
  BasicMetaPropertyId<Boolean> STRICT = BasicMetaPropertyId.create("Strict");

  float getCost();
  boolean isLeakproof();
  boolean isStrict();
  void setCost(float cost);
  void setLeakproof(boolean leakproof);
  void setStrict(boolean strict);
}
