// Stand-in for the host IDE's PgGPlumBaseRole model interface: the members that the Greenplum model calls or overrides.
package com.intellij.database.dialects.postgresgreenplumbase.model;

import com.intellij.database.model.meta.BasicMetaPropertyId;
import com.intellij.database.dialects.postgresgreenplumbase.model.properties.PgRoleGrant;
import com.intellij.database.model.basic.BasicElement;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public interface PgGPlumBaseRole extends BasicElement {
  BasicMetaPropertyId<Boolean> CAN_LOGIN = BasicMetaPropertyId.create("CanLogin");
  BasicMetaPropertyId<Boolean> CREATE_ROLE = BasicMetaPropertyId.create("CreateRole");
  BasicMetaPropertyId<Boolean> INHERIT = BasicMetaPropertyId.create("Inherit");
  BasicMetaPropertyId<List<PgRoleGrant>> ROLE_GRANTS = BasicMetaPropertyId.create("RoleGrants");

  @NotNull List<PgRoleGrant> getRoleGrants();
  boolean isCanLogin();
  boolean isCreateRole();
  boolean isInherit();
  void setCanLogin(boolean canLogin);
  void setCreateRole(boolean createRole);
  void setInherit(boolean inherit);
  void setRoleGrants(@NotNull List<PgRoleGrant> roleGrants);
}
