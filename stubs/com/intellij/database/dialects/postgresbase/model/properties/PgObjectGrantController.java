// Stand-in for the host IDE's object grant controller: gives the shared value of an object
// without grants.
package com.intellij.database.dialects.postgresbase.model.properties;

import com.intellij.database.model.properties.Grants;
import org.jetbrains.annotations.NotNull;

import java.util.List;

public final class PgObjectGrantController {
  public static final PgObjectGrantController INSTANCE = new PgObjectGrantController();

  private final Grants<PgObjectGrant> myNoGrants = new Grants<>(List.of());

  private PgObjectGrantController() {
  }

  public @NotNull Grants<PgObjectGrant> getNoGrants() {
    return myNoGrants;
  }
}
