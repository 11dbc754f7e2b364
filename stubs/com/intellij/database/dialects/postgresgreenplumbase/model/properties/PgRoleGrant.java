// Stand-in for the host IDE's role grant: membership in a role, with or without the admin option.
package com.intellij.database.dialects.postgresgreenplumbase.model.properties;

import com.intellij.database.model.properties.PropertyConverter;
import org.jetbrains.annotations.NotNull;

import java.util.List;

public final class PgRoleGrant {
  private final @NotNull String myRole;
  private final boolean myWithAdminOption;

  public PgRoleGrant(@NotNull String role, boolean withAdminOption) {
    myRole = role;
    myWithAdminOption = withAdminOption;
  }

  public @NotNull String getRole() {
    return myRole;
  }

  public boolean isWithAdminOption() {
    return myWithAdminOption;
  }

  /**
   * Reads the text form written by {@link #toString()}.
   */
  public static @NotNull PgRoleGrant parse(@NotNull String text) {
    List<String> parts = PropertyConverter.importListOfString(text);
    return new PgRoleGrant(parts.get(0), Boolean.parseBoolean(parts.get(1)));
  }

  @Override
  public boolean equals(Object o) {
    if (!(o instanceof PgRoleGrant)) return false;
    PgRoleGrant other = (PgRoleGrant)o;
    return myRole.equals(other.myRole) && myWithAdminOption == other.myWithAdminOption;
  }

  @Override
  public int hashCode() {
    return 31 * myRole.hashCode() + (myWithAdminOption ? 1 : 0);
  }

  /**
   * The text form: role and admin option as a list.
   */
  @Override
  public String toString() {
    return PropertyConverter.exportListOfString(List.of(myRole, Boolean.toString(myWithAdminOption)));
  }
}
