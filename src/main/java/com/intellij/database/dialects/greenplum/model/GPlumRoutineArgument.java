package com.intellij.database.dialects.greenplum.model;

import com.intellij.database.dialects.postgresgreenplumbase.model.PgGPlumBaseArgument;
import com.intellij.database.model.ArgumentDirection;
import com.intellij.database.model.basic.BasicArgument;
import com.intellij.database.model.basic.BasicArrangedElement;
import com.intellij.database.model.basic.BasicElement;
import com.intellij.database.model.basic.BasicModArgument;
import com.intellij.database.model.basic.BasicModArrangedElement;
import com.intellij.database.model.basic.BasicModElement;
import com.intellij.database.model.basic.BasicModNamedElement;
import com.intellij.database.model.basic.BasicModTypedElement;
import com.intellij.database.model.basic.BasicNamedElement;
import com.intellij.database.model.basic.BasicTypedElement;
import com.intellij.database.model.meta.BasicMetaPropertyId;
import com.intellij.database.types.DasType;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * A Greenplum routine argument element of the metadata model.
 */
public interface GPlumRoutineArgument extends BasicArgument, BasicArrangedElement, BasicElement, BasicModArgument, BasicModArrangedElement, BasicModElement, BasicModNamedElement, BasicModTypedElement, BasicNamedElement, BasicTypedElement, PgGPlumBaseArgument {
  BasicMetaPropertyId<ArgumentDirection> ARGUMENT_DIRECTION = BasicMetaPropertyId.create("ArgumentDirection");
  BasicMetaPropertyId<String> COMMENT = BasicMetaPropertyId.create("Comment");
  BasicMetaPropertyId<String> DEFAULT_EXPRESSION = BasicMetaPropertyId.create("DefaultExpression");
  BasicMetaPropertyId<String> NAME = BasicMetaPropertyId.create("Name");
  BasicMetaPropertyId<Boolean> NAME_QUOTED = BasicMetaPropertyId.create("NameQuoted");
  BasicMetaPropertyId<Boolean> NAME_SCRIPTED = BasicMetaPropertyId.create("NameScripted");
  BasicMetaPropertyId<Boolean> NAME_SURROGATE = BasicMetaPropertyId.create("NameSurrogate");
  BasicMetaPropertyId<Boolean> NOT_NULL = BasicMetaPropertyId.create("NotNull");
  BasicMetaPropertyId<Boolean> OUTDATED = BasicMetaPropertyId.create("Outdated");
  BasicMetaPropertyId<Short> POSITION = BasicMetaPropertyId.create("Position");
  BasicMetaPropertyId<DasType> STORED_TYPE = BasicMetaPropertyId.create("StoredType");
  BasicMetaPropertyId<Boolean> VARIADIC = BasicMetaPropertyId.create("Variadic");

  @Nullable GPlumRoutine getParent();
  @Nullable GPlumSchema getSchema();
  /**
   * The routine that holds this element.
   */
  default @Nullable GPlumRoutine getRoutine() {
    return (GPlumRoutine)getParent();
  }
}
