package com.intellij.database.dialects.greenplum.model;

import com.intellij.database.dialects.postgresbase.model.PgBaseRole;
import com.intellij.database.dialects.postgresgreenplumbase.model.PgGPlumBaseRole;
import com.intellij.database.dialects.postgresgreenplumbase.model.properties.PgRoleGrant;
import com.intellij.database.model.basic.BasicElement;
import com.intellij.database.model.basic.BasicIdentifiedElement;
import com.intellij.database.model.basic.BasicModElement;
import com.intellij.database.model.basic.BasicModIdentifiedElement;
import com.intellij.database.model.basic.BasicModNamedElement;
import com.intellij.database.model.basic.BasicNamedElement;
import com.intellij.database.model.meta.BasicMetaPropertyId;

import java.util.List;

import org.jetbrains.annotations.Nullable;

/**
 * A Greenplum role element of the metadata model.
 */
public interface GPlumRole extends BasicElement, BasicIdentifiedElement, BasicModElement, BasicModIdentifiedElement, BasicModNamedElement, BasicNamedElement, PgBaseRole, PgGPlumBaseRole {
  BasicMetaPropertyId<Boolean> CAN_LOGIN = BasicMetaPropertyId.create("CanLogin");
  BasicMetaPropertyId<String> COMMENT = BasicMetaPropertyId.create("Comment");
  BasicMetaPropertyId<List<String>> CONFIG = BasicMetaPropertyId.create("Config");
  BasicMetaPropertyId<Long> CONNECTION_LIMIT = BasicMetaPropertyId.create("ConnectionLimit");
  BasicMetaPropertyId<Boolean> CREATE_DB = BasicMetaPropertyId.create("CreateDb");
  BasicMetaPropertyId<Boolean> CREATE_ROLE = BasicMetaPropertyId.create("CreateRole");
  BasicMetaPropertyId<Boolean> INHERIT = BasicMetaPropertyId.create("Inherit");
  BasicMetaPropertyId<String> NAME = BasicMetaPropertyId.create("Name");
  BasicMetaPropertyId<Boolean> NAME_QUOTED = BasicMetaPropertyId.create("NameQuoted");
  BasicMetaPropertyId<Boolean> NAME_SCRIPTED = BasicMetaPropertyId.create("NameScripted");
  BasicMetaPropertyId<Boolean> NAME_SURROGATE = BasicMetaPropertyId.create("NameSurrogate");
  BasicMetaPropertyId<Long> OBJECT_ID = BasicMetaPropertyId.create("ObjectId");
  BasicMetaPropertyId<Boolean> OUTDATED = BasicMetaPropertyId.create("Outdated");
  BasicMetaPropertyId<List<PgRoleGrant>> ROLE_GRANTS = BasicMetaPropertyId.create("RoleGrants");
  BasicMetaPropertyId<Boolean> SUPER_ROLE = BasicMetaPropertyId.create("SuperRole");
  BasicMetaPropertyId<String> VALID_UNTIL = BasicMetaPropertyId.create("ValidUntil");

  @Nullable GPlumRoot getParent();
  /**
   * The root that holds this element.
   */
  default @Nullable GPlumRoot getRoot() {
    return (GPlumRoot)getParent();
  }
}
