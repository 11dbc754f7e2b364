// Stand-in for the host IDE's object grant: one privilege on an object, given by a grantor to a
// grantee.
package com.intellij.database.dialects.postgresbase.model.properties;

import com.intellij.database.model.properties.PropertyConverter;
import org.jetbrains.annotations.NotNull;

import java.util.List;

public final class PgObjectGrant {
  private final @NotNull String myGrantee;
  private final @NotNull String myGrantor;
  private final @NotNull String myPrivilege;
  private final boolean myWithGrantOption;

  public PgObjectGrant(@NotNull String grantee, @NotNull String grantor, @NotNull String privilege,
                       boolean withGrantOption) {
    myGrantee = grantee;
    myGrantor = grantor;
    myPrivilege = privilege;
    myWithGrantOption = withGrantOption;
  }

  public @NotNull String getGrantee() {
    return myGrantee;
  }

  public @NotNull String getGrantor() {
    return myGrantor;
  }

  public @NotNull String getPrivilege() {
    return myPrivilege;
  }

  public boolean isWithGrantOption() {
    return myWithGrantOption;
  }

  /**
   * Reads the text form written by {@link #toString()}.
   */
  public static @NotNull PgObjectGrant parse(@NotNull String text) {
    List<String> parts = PropertyConverter.importListOfString(text);
    return new PgObjectGrant(parts.get(0), parts.get(1), parts.get(2), Boolean.parseBoolean(parts.get(3)));
  }

  @Override
  public boolean equals(Object o) {
    if (!(o instanceof PgObjectGrant)) return false;
    PgObjectGrant other = (PgObjectGrant)o;
    return myGrantee.equals(other.myGrantee) && myGrantor.equals(other.myGrantor) &&
           myPrivilege.equals(other.myPrivilege) && myWithGrantOption == other.myWithGrantOption;
  }

  @Override
  public int hashCode() {
    int result = myGrantee.hashCode() * 31 + myGrantor.hashCode();
    result = result * 31 + myPrivilege.hashCode();
    return result * 31 + (myWithGrantOption ? 1 : 0);
  }

  /**
   * The text form: grantee, grantor, privilege and grant option as a list.
   */
  @Override
  public String toString() {
    return PropertyConverter.exportListOfString(
      List.of(myGrantee, myGrantor, myPrivilege, Boolean.toString(myWithGrantOption)));
  }
}
