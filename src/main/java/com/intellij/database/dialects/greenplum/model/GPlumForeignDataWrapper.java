/*
 * Models a Greenplum foreign data wrapper as a named, identified catalog object that has an owner
 * and sits under a database. It holds a name with quoted, scripted and surrogate flags, a comment,
 * an object id, an option list, a state number and an outdated flag. It also holds references to a
 * handler routine, a validator routine and an owning role. Each reference is set as a raw
 * BasicReference and read back either raw or resolved to its Greenplum kind. getDatabase maps the
 * inherited database accessor onto the declared parent.
 */
package com.intellij.database.dialects.greenplum.model;

import com.intellij.database.dialects.postgresbase.model.PgBaseCatalogObject;
import com.intellij.database.dialects.postgresbase.model.PgBaseObjectWithOwner;
import com.intellij.database.model.basic.BasicElement;
import com.intellij.database.model.basic.BasicIdentifiedElement;
import com.intellij.database.model.basic.BasicModElement;
import com.intellij.database.model.basic.BasicModIdentifiedElement;
import com.intellij.database.model.basic.BasicModNamedElement;
import com.intellij.database.model.basic.BasicNamedElement;
import com.intellij.database.model.meta.BasicMetaPropertyId;
import com.intellij.database.model.properties.BasicReference;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * A Greenplum foreign data wrapper element of the metadata model.
 */
public interface GPlumForeignDataWrapper extends BasicElement, BasicIdentifiedElement, BasicModElement, BasicModIdentifiedElement, BasicModNamedElement, BasicNamedElement, PgBaseCatalogObject, PgBaseObjectWithOwner {
  /**
   * HANDLER_REF and VALIDATOR_REF hold references rather than routines; getHandler and
   * getValidator return what they resolve to.
   */
  BasicMetaPropertyId<BasicReference> HANDLER_REF = BasicMetaPropertyId.create("Handler");
  BasicMetaPropertyId<List<String>> OPTIONS = BasicMetaPropertyId.create("Options");
  BasicMetaPropertyId<Long> STATE_NUMBER = BasicMetaPropertyId.create("StateNumber");
  BasicMetaPropertyId<BasicReference> VALIDATOR_REF = BasicMetaPropertyId.create("Validator");

  void setComment(@Nullable String comment);
  void setName(@NotNull String name);
  void setNameQuoted(boolean nameQuoted);
  void setNameScripted(boolean nameScripted);
  void setNameSurrogate(boolean nameSurrogate);
  long getObjectId();
  void setObjectId(long objectId);
  @NotNull List<String> getOptions();
  void setOptions(@NotNull List<String> options);
  long getStateNumber();
  void setStateNumber(long stateNumber);
  /**
   * Resolved form of getHandlerRef; it is nullable, so callers must handle the case where no
   * routine comes back.
   */
  @Nullable GPlumRoutine getHandler();
  @Nullable BasicReference getHandlerRef();
  void setHandlerRef(@Nullable BasicReference handlerRef);
  /**
   * The owner follows the same pattern as the handler: getOwnerRef and setOwnerRef work on the raw
   * reference, and this method returns the resolved role.
   */
  @Nullable GPlumRole getOwner();
  @Nullable BasicReference getOwnerRef();
  void setOwnerRef(@Nullable BasicReference ownerRef);
  @Nullable GPlumRoutine getValidator();
  @Nullable BasicReference getValidatorRef();
  void setValidatorRef(@Nullable BasicReference validatorRef);
  @Nullable GPlumDatabase getParent();
  @Override
  default @Nullable GPlumDatabase getDatabase() {
    return (GPlumDatabase)getParent();
  }
  boolean isNameSurrogate();
  boolean isNameQuoted();
  boolean isNameScripted();
  void setOutdated(boolean outdated);
  boolean isOutdated();
  @NotNull String getName();
  @Nullable String getComment();
}
