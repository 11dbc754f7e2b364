/*
 * Greenplum model elements (a role, the root and a tablespace) are nested inside a BaseModel
 * subclass, and most Root and Tablespace properties are kept in a delegate object reached through
 * getDelegate(). Setters share one pattern: compare the incoming value with the current one and
 * return early when nothing changes, then call modifying(true) before writing to the delegate.
 * Setters that change how a tablespace is named first capture the old ObjectNamePart and pass it
 * to GPlumGeneratedModelUtil.handleRename after the write. A tablespace is a leaf whose parent is
 * the Root that owns its family, and its owner role is stored as a reference and resolved on each
 * read.
 */
package com.intellij.database.dialects.greenplum.model;

import com.intellij.database.Dbms;
import com.intellij.database.dialects.postgresbase.model.properties.PgDateInputStyle;
import com.intellij.database.dialects.postgresbase.model.properties.PgObjectGrant;
import com.intellij.database.dialects.postgresbase.model.properties.PgTimeZone;
import com.intellij.database.model.BaseModel;
import com.intellij.database.model.NameValueConsumer;
import com.intellij.database.model.NameValueGetter;
import com.intellij.database.model.ObjectKind;
import com.intellij.database.model.basic.BasicDatabase;
import com.intellij.database.model.basic.BasicElement;
import com.intellij.database.model.basic.BasicModElement;
import com.intellij.database.model.basic.BasicNamedElement;
import com.intellij.database.model.basic.BasicSchema;
import com.intellij.database.model.families.ModFamily;
import com.intellij.database.model.meta.BasicMetaUtils;
import com.intellij.database.model.properties.BasicReference;
import com.intellij.database.model.properties.BasicReferenceInfo;
import com.intellij.database.model.properties.Grants;
import com.intellij.database.util.ObjectNamePart;
import com.intellij.database.util.Version;
import com.intellij.util.containers.JBIterable;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Model class that hosts the Greenplum element implementations; the nested classes are
 * package-level static types, so they hold no reference to an enclosing model instance.
 */
final class GPlumImplModel extends BaseModel implements GPlumModel {

  /**
   * Role adds only its kind; all other behaviour comes from BaseRegularElement.
   */
  static final class Role extends BaseRegularElement<GPlumRole> implements GPlumRole {

    @NotNull
    public ObjectKind getKind() {
      return ObjectKind.ROLE;
    }
  }

  /**
   * Root holds server-wide state such as date style, DBMS, grants, time zones and introspection
   * counters, each forwarded to its delegate.
   */
  static final class Root extends BaseRoot<GPlumRoot> implements GPlumRoot {

    @Nullable
    @Override
    public PgDateInputStyle getDateStyle() {
      return getDelegate().getDateStyle();
    }

    @Override
    public void setDateStyle(@Nullable PgDateInputStyle dateStyle) {
      // Either side may be null here, so the comparison goes through GPlumGeneratedModelUtil.eq
      // rather than calling equals on the current value.
      if (GPlumGeneratedModelUtil.eq(getDateStyle(), dateStyle)) return;
      // Because modifying(true) follows the equality check, re-setting the same value leaves the
      // model unmarked; swapping these two steps would flag a modification on every call.
      modifying(true);
      getDelegate().setDateStyle(dateStyle);
    }

    @NotNull
    @Override
    public Dbms getDbms() {
      return getDelegate().getDbms();
    }

    @Override
    public void setDbms(@NotNull Dbms dbms) {
      // getDbms is declared @NotNull, so equals can be called directly on the current value.
      if (getDbms().equals(dbms)) return;
      modifying(true);
      getDelegate().setDbms(dbms);
    }

    @NotNull
    @Override
    public Grants<PgObjectGrant> getGrants() {
      return getDelegate().getGrants();
    }

    @Override
    public void setGrants(@NotNull Grants<PgObjectGrant> grants) {
      if (getGrants().equals(grants)) return;
      modifying(true);
      getDelegate().setGrants(grants);
    }

    @Override
    public long getIntrospectionStateNumber() {
      return getDelegate().getIntrospectionStateNumber();
    }

    @Override
    public void setIntrospectionStateNumber(long introspectionStateNumber) {
      // Primitive fields compare with ==; for example setting 42 when the delegate already holds
      // 42 returns without touching the model.
      if (getIntrospectionStateNumber() == introspectionStateNumber) return;
      modifying(true);
      getDelegate().setIntrospectionStateNumber(introspectionStateNumber);
    }

    @Override
    public int getModificationVersion() {
      return getDelegate().getModificationVersion();
    }

    @Override
    public void setModificationVersion(int modificationVersion) {
      if (getModificationVersion() == modificationVersion) return;
      modifying(true);
      getDelegate().setModificationVersion(modificationVersion);
    }

    @Override
    public boolean isOutdated() {
      return getDelegate().isOutdated();
    }

    @Override
    public void setOutdated(boolean outdated) {
      if (isOutdated() == outdated) return;
      modifying(true);
      getDelegate().setOutdated(outdated);
    }

    @Nullable
    @Override
    public Version getServerVersion() {
      return getDelegate().getServerVersion();
    }

    @Override
    public void setServerVersion(@Nullable Version serverVersion) {
      if (GPlumGeneratedModelUtil.eq(getServerVersion(), serverVersion)) return;
      modifying(true);
      getDelegate().setServerVersion(serverVersion);
    }

    @Override
    public long getStartupTime() {
      return getDelegate().getStartupTime();
    }

    @Override
    public void setStartupTime(long startupTime) {
      if (getStartupTime() == startupTime) return;
      modifying(true);
      getDelegate().setStartupTime(startupTime);
    }

    @NotNull
    @Override
    public Map<String, PgTimeZone> getTimeZones() {
      return getDelegate().getTimeZones();
    }

    @Override
    public void setTimeZones(@Nullable Map<String, PgTimeZone> timeZones) {
      // The early return applies only when both the new and the current map are empty; if either
      // is non-empty the map is written even when its contents equal the current ones.
      if (timeZones.isEmpty() && getTimeZones().isEmpty()) return;
      modifying(true);
      getDelegate().setTimeZones(timeZones);
    }
    /**
     * Runs the shared rename handling with the name part the root had before a change.
     */
    public void handleRename(@NotNull ObjectNamePart oldName) {
      GPlumGeneratedModelUtil.handleRename(this, oldName);
    }
  }

  /**
   * Tablespace is a named, owned leaf element stored in a family owned by the Root.
   */
  static final class Tablespace extends BaseRegularElement<GPlumTablespace> implements GPlumTablespace {

    @NotNull
    public ObjectKind getKind() {
      return ObjectKind.TABLESPACE;
    }


    /**
     * Private constructor, so instances come only from code inside this model that supplies the
     * owning family and an entity id.
     */
    private Tablespace(@NotNull BaseFamily<Tablespace> parentFamily, int entityId) {
      super(parentFamily, entityId);
    }

    @NotNull
    @Override
    public Root getParent() {
      // The parent is whatever owns the family; the cast assumes that owner is always the Root.
      return (Root)getParentFamily().owner;
    }

    @NotNull
    @Override
    public BaseNamingIdentifyingFamily<Tablespace> getParentFamily() {
      // Narrows the inherited family type so callers get the naming and identifying family without
      // casting.
      return (BaseNamingIdentifyingFamily<Tablespace>)super.getParentFamily();
    }

    @NotNull
    @Override
    public BasicElement getDasParent() {
      return getParent();
    }

    @Override
    public void exportProperties(@NotNull NameValueConsumer<String> consumer) {
      getDelegate().exportProperties(consumer);
    }

    public void importProperties(@NotNull NameValueGetter<String> _properties) {
      // Import goes through the meta object's data deserializer, while export on the line above
      // goes straight to the delegate.
      getMetaObject().dataDeserializer.accept(this, _properties);
    }

    @NotNull
    public JBIterable<? extends BasicModElement> getDasChildren(@Nullable ObjectKind kind) {
      return GPlumGeneratedModelUtil.getDasChildren((BasicModElement)this, kind);
    }

    @NotNull
    public JBIterable<? extends BasicModElement> getChildren() {
      // A tablespace has no child elements, so this, getFamilies and hasChildren all report empty
      // results.
      return JBIterable.empty();
    }

    @NotNull
    public List<? extends ModFamily<? extends BasicModElement>> getFamilies() {
      return Collections.emptyList();
    }

    public boolean hasChildren() {
      return false;
    }

    @Nullable
    public String getRealName() {
      return GPlumGeneratedModelUtil.getRealName((BasicNamedElement)this);
    }

    @Nullable
    public String getNaturalName() {
      return GPlumGeneratedModelUtil.getNaturalName((BasicNamedElement)this);
    }

    @NotNull
    public Iterable<? extends BasicElement> getPredecessors() {
      return GPlumGeneratedModelUtil.getPredecessors((BasicElement)this);
    }

    public boolean isElementSurrogate() {
      return GPlumGeneratedModelUtil.isElementSurrogate(this);
    }

    public int getDisplayOrder(@NotNull BasicElement other) {
      // Ordering is only defined between tablespaces; comparing with any other kind of element,
      // such as a role, yields 0, meaning no preference.
      return !(other instanceof GPlumTablespace) ? 0 :GPlumGeneratedModelUtil.getDisplayOrder(this, (GPlumTablespace)other);
    }

    @NotNull
    public String identity(boolean includingSurrogate, boolean forPath, boolean normalize) {
      return GPlumGeneratedModelUtil.identity((BasicElement)this, includingSurrogate, forPath, normalize);
    }

    @NotNull
    public String getDisplayName() {
      return GPlumGeneratedModelUtil.getDisplayName((BasicElement)this);
    }

    public boolean isAutoCreated() {
      return GPlumGeneratedModelUtil.getAutoCreated(this);
    }

    @Nullable
    @Override
    public BasicDatabase getDatabase() {
      BasicElement parent = getParent();
      // The database is looked up through the parent rather than stored on the tablespace.
      return parent != null ? parent.getDatabase() : null;
    }

    @Override
    @Nullable
    public BasicSchema getSchema() {
      GPlumRoot root = getRoot();
      // The schema is taken from the root rather than from this element.
      return root != null ? root.getSchema() : null;
    }

    @Nullable
    @Override
    public BaseFamily<?> familyOf(@NotNull ObjectKind kind) {
      // Returns null for every kind, matching the empty family list above.
      return null;
    }
    @Nullable
    @Override
    public String getComment() {
      return getDelegate().getComment();
    }

    @Override
    public void setComment(@Nullable String comment) {
      if (GPlumGeneratedModelUtil.eq(getComment(), comment)) return;
      modifying(true);
      getDelegate().setComment(comment);
    }

    @Nullable
    @Override
    public String getLocation() {
      return getDelegate().getLocation();
    }

    @Override
    public void setLocation(@Nullable String location) {
      if (GPlumGeneratedModelUtil.eq(getLocation(), location)) return;
      modifying(true);
      getDelegate().setLocation(location);
    }

    @NotNull
    @Override
    public String getName() {
      return getNameImpl();
    }

    @Override
    public void setName(@NotNull String name) {
      if (getName().equals(name)) return;
      // The old name part must be computed before the delegate changes, so that handleRename
      // receives the name as it was; renaming "ts_a" to "ts_b" passes the part for "ts_a".
      ObjectNamePart oldName = computeNamePart(this);
      modifying(true);
      getDelegate().setName(name);
      GPlumGeneratedModelUtil.handleRename(this, oldName);
    }

    @Override
    public boolean isNameQuoted() {
      return isNameQuotedImpl();
    }

    @Override
    public void setNameQuoted(boolean nameQuoted) {
      if (isNameQuoted() == nameQuoted) return;
      // Quoting changes how the name is written, so it follows the same capture, write and rename
      // sequence as setName.
      ObjectNamePart oldName = computeNamePart(this);
      modifying(true);
      getDelegate().setNameQuoted(nameQuoted);
      GPlumGeneratedModelUtil.handleRename(this, oldName);
    }

    @Override
    public boolean isNameScripted() {
      return isNameScriptedImpl();
    }

    @Override
    public void setNameScripted(boolean nameScripted) {
      if (isNameScripted() == nameScripted) return;
      // Scripted-name changes likewise report the previous name part to the rename handling.
      ObjectNamePart oldName = computeNamePart(this);
      modifying(true);
      getDelegate().setNameScripted(nameScripted);
      GPlumGeneratedModelUtil.handleRename(this, oldName);
    }

    @Override
    public boolean isNameSurrogate() {
      return getDelegate().isNameSurrogate();
    }

    @Override
    public void setNameSurrogate(boolean nameSurrogate) {
      // Unlike the name setters, the surrogate flag is written without any rename handling.
      if (isNameSurrogate() == nameSurrogate) return;
      modifying(true);
      getDelegate().setNameSurrogate(nameSurrogate);
    }

    @Override
    public long getObjectId() {
      return getDelegate().getObjectId();
    }

    @Override
    public void setObjectId(long objectId) {
      if (getObjectId() == objectId) return;
      modifying(true);
      getDelegate().setObjectId(objectId);
    }

    @NotNull
    @Override
    public List<String> getOptions() {
      return getDelegate().getOptions();
    }

    @Override
    public void setOptions(@Nullable List<String> options) {
      // As with time zones, only the case where both lists are empty skips the write; equal
      // non-empty lists still mark the model modified.
      if (options.isEmpty() && getOptions().isEmpty()) return;
      modifying(true);
      getDelegate().setOptions(options);
    }

    public void setOptions(String... options) {
      // Arrays.asList wraps the varargs array in a fixed-size list backed by that array, then
      // reuses the list setter and its checks.
      setOptions(Arrays.asList(options));
    }

    @Override
    public boolean isOutdated() {
      return getDelegate().isOutdated();
    }

    @Override
    public void setOutdated(boolean outdated) {
      if (isOutdated() == outdated) return;
      modifying(true);
      getDelegate().setOutdated(outdated);
    }

    @Override
    public long getStateNumber() {
      return getDelegate().getStateNumber();
    }

    @Override
    public void setStateNumber(long stateNumber) {
      if (getStateNumber() == stateNumber) return;
      modifying(true);
      getDelegate().setStateNumber(stateNumber);
    }

    @Nullable
    @Override
    public GPlumRole getOwner() {
      // The owner is resolved from the stored reference through OWNER_REF on every call, so it can
      // be null when the reference is absent or does not resolve.
      return (GPlumRole)BasicMetaUtils.resolve(this, OWNER_REF, getOwnerRef());
    }
    @Nullable
    @Override
    public BasicReference getOwnerRef() {
      return getDelegate().getOwnerRef();
    }
    @Nullable
    public BasicReferenceInfo<? extends GPlumRole> getOwnerRefInfo() {
      // Builds reference info for OWNER_REF from the same stored reference that getOwner resolves.
      return BasicReferenceInfo.create(this, OWNER_REF, getOwnerRef());
    }
    @Override
    public void setOwnerRef(@Nullable BasicReference ref) {
      // The reference is simplified before comparison, and the simplified form is what gets
      // stored, so two equivalent references that simplify to the same value do not count as a
      // change.
      BasicReference sRef = BasicMetaUtils.simplify(this, OWNER_REF, ref);
      if (Objects.equals(sRef, getOwnerRef())) return;
      modifying(true);
      getDelegate().setOwnerRef(sRef);
    }
    public void handleRename(@NotNull ObjectNamePart oldName) {
      // Tablespace rename handling, shared with the name setters above, which call the same
      // utility directly.
      GPlumGeneratedModelUtil.handleRename(this, oldName);
    }
  }
}
