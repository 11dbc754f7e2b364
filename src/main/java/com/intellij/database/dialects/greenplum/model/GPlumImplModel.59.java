/*
 * Implements the Greenplum database model, with a Database element that owns named families of
 * child objects (schemas, extensions, access methods, foreign data wrappers, foreign servers,
 * languages and casts) and a leaf Cast element that lives in one of those families. Most
 * properties are kept in a delegate, and each setter follows one order: compare with the current
 * value, return early if it is unchanged, call modifying, then write to the delegate. Name setters
 * record the old name part before the write and pass it to handleRename afterwards. Object ids are
 * kept in a per-database ModelIdIndex, which setObjectId updates around each change.
 */
package com.intellij.database.dialects.greenplum.model;

import com.intellij.database.dialects.postgresbase.model.PgBaseCast;
import com.intellij.database.dialects.postgresbase.model.properties.PgCastContext;
import com.intellij.database.dialects.postgresbase.model.properties.PgObjectGrant;
import com.intellij.database.dialects.postgresgreenplumbase.model.PgGPlumBaseDatabase;
import com.intellij.database.model.BaseModel;
import com.intellij.database.model.ModelIdIndex;
import com.intellij.database.model.NameValueConsumer;
import com.intellij.database.model.NameValueGetter;
import com.intellij.database.model.ObjectKind;
import com.intellij.database.model.basic.BasicElement;
import com.intellij.database.model.basic.BasicModElement;
import com.intellij.database.model.basic.BasicNamedElement;
import com.intellij.database.model.basic.BasicSchema;
import com.intellij.database.model.families.ModFamily;
import com.intellij.database.model.families.ModNamingIdentifyingFamily;
import com.intellij.database.model.meta.BasicMetaUtils;
import com.intellij.database.model.properties.BasicReference;
import com.intellij.database.model.properties.BasicReferenceInfo;
import com.intellij.database.model.properties.Grants;
import com.intellij.database.model.properties.Level;
import com.intellij.database.util.ObjectNamePart;
import com.intellij.util.containers.JBIterable;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

final class GPlumImplModel extends BaseModel implements GPlumModel {

  /**
   * Database element that also acts as the ModelIdIndex provider, so elements can be looked up by
   * object id through getIndex().
   */
  static final class Database extends BaseRegularElement<GPlumDatabase> implements GPlumDatabase, ModelIdIndex.Provider {
    /**
     * Kept in this element rather than in the delegate, which is why setSubstituted reads and
     * writes this field directly.
     */
    private boolean mySubstituted = false;
    /**
     * Child families keyed by name and identity; the typed getters below and familyOf hand out
     * these same instances.
     */
    private final BaseNamingIdentifyingFamily<Schema> mySchemas;
    private final BaseNamingIdentifyingFamily<Extension> myExtensions;
    private final BaseNamingIdentifyingFamily<AccessMethod> myAccessMethods;
    private final BaseNamingIdentifyingFamily<ForeignDataWrapper> myForeignDataWrappers;
    private final BaseNamingIdentifyingFamily<ForeignServer> myForeignServers;
    private final BaseNamingIdentifyingFamily<Language> myLanguages;
    private final BaseNamingIdentifyingFamily<Cast> myCasts;

    @Override
    @NotNull
    public ModNamingIdentifyingFamily<? extends GPlumCast> getCasts() {
      return myCasts;
    }

    @Override
    @NotNull
    public ModNamingIdentifyingFamily<? extends GPlumExtension> getExtensions() {
      return myExtensions;
    }

    @Override
    @NotNull
    public ModNamingIdentifyingFamily<? extends GPlumForeignDataWrapper> getForeignDataWrappers() {
      return myForeignDataWrappers;
    }

    @Override
    @NotNull
    public ModNamingIdentifyingFamily<? extends GPlumLanguage> getLanguages() {
      return myLanguages;
    }

    @Override
    @NotNull
    public ModNamingIdentifyingFamily<? extends GPlumSchema> getSchemas() {
      return mySchemas;
    }

    @Override
    @NotNull
    public ModNamingIdentifyingFamily<? extends GPlumForeignServer> getForeignServers() {
      return myForeignServers;
    }

    /**
     * Maps an object kind to the child family that holds it, and returns null for any kind not
     * listed, such as tables. Access methods have no typed getter here and are reached only
     * through this lookup.
     */
    @Override
    @Nullable
    public BaseFamily<?> familyOf(@NotNull ObjectKind kind) {
      if (kind == ObjectKind.ACCESS_METHOD) return myAccessMethods;
      if (kind == ObjectKind.CAST) return myCasts;
      if (kind == ObjectKind.EXTENSION) return myExtensions;
      if (kind == ObjectKind.FOREIGN_DATA_WRAPPER) return myForeignDataWrappers;
      if (kind == ObjectKind.LANGUAGE) return myLanguages;
      if (kind == ObjectKind.SCHEMA) return mySchemas;
      if (kind == ObjectKind.SERVER) return myForeignServers;
      return null;
    }

    @Override
    public boolean isAllowConnections() {
      return getDelegate().isAllowConnections();
    }

    @Override
    public void setAllowConnections(boolean allowConnections) {
      // Returning early when the value is unchanged means modifying is not called, so setting the
      // same value twice is not recorded as a change.
      if (isAllowConnections() == allowConnections) return;

      modifying(true);
      getDelegate().setAllowConnections(allowConnections);
    }

    @Override
    @Nullable
    public String getComment() {
      return getDelegate().getComment();
    }

    @Override
    public void setComment(@Nullable String comment) {
      // GPlumGeneratedModelUtil.eq is used because both values may be null, where a plain equals
      // call could fail.
      if (GPlumGeneratedModelUtil.eq(getComment(), comment)) return;

      modifying(true);
      getDelegate().setComment(comment);
    }

    /**
     * Reads through isCurrentImpl rather than the delegate, but setCurrent compares against this
     * value and then writes to the delegate.
     */
    public boolean isCurrent() {
      return isCurrentImpl();
    }

    @Override
    public void setCurrent(boolean current) {
      if (isCurrent() == current) return;

      modifying(true);
      getDelegate().setCurrent(current);
    }

    @Override
    @Nullable
    public Level getExplicitIntrospectionLevel() {
      return getDelegate().getExplicitIntrospectionLevel();
    }

    @Override
    public void setExplicitIntrospectionLevel(@Nullable Level explicitIntrospectionLevel) {
      if (GPlumGeneratedModelUtil.eq(getExplicitIntrospectionLevel(), explicitIntrospectionLevel)) return;

      modifying(true);
      getDelegate().setExplicitIntrospectionLevel(explicitIntrospectionLevel);
    }

    @Override
    @NotNull
    public Grants<PgObjectGrant> getGrants() {
      Grants<PgObjectGrant> grants = getDelegate().getGrants();
      return grants;
    }

    @Override
    public void setGrants(@NotNull Grants<PgObjectGrant> grants) {
      // Grants are never null here, so equals can be called on the current value directly.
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

    @NotNull
    @Override
    public String getName() {
      String nameImpl = getNameImpl();
      return nameImpl;
    }

    /**
     * The old name part is computed before the delegate write because afterwards it would already
     * show the new name. handleRename then gets both, for example a rename from "db1" to "db2"
     * passes the "db1" part.
     */
    @Override
    public void setName(@NotNull String name) {
      if (getName().equals(name)) return;

      ObjectNamePart oldName = BaseModel.computeNamePart(this);
      modifying(true);
      getDelegate().setName(name);
      GPlumGeneratedModelUtil.handleRename(this, oldName);
    }

    @Override
    public boolean isNameQuoted() {
      return isNameQuotedImpl();
    }

    /**
     * Quoting and scripting change how the name is formed, so these setters follow the same
     * capture-and-handleRename steps as setName.
     */
    @Override
    public void setNameQuoted(boolean nameQuoted) {
      if (isNameQuoted() == nameQuoted) return;

      ObjectNamePart oldName = BaseModel.computeNamePart(this);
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

      ObjectNamePart oldName = BaseModel.computeNamePart(this);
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
      if (isNameSurrogate() == nameSurrogate) return;

      modifying(true);
      getDelegate().setNameSurrogate(nameSurrogate);
    }

    @Override
    public long getObjectId() {
      return getDelegate().getObjectId();
    }

    /**
     * The element is unregistered under its old id before the write and registered under the new
     * one after it. Changing 10 to 42 removes the entry for 10 and adds one for 42. If the order
     * were reversed, the stale entry for 10 would stay in the index.
     */
    @Override
    public void setObjectId(long objectId) {
      if (getObjectId() == objectId) return;

      Database database = getDatabase();
      database.getIndex().unregisterIdentifiedElement(getObjectId(), this);
      modifying(true);
      getDelegate().setObjectId(objectId);
      database.getIndex().registerIdentifiedElement(getObjectId(), this);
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

    public boolean isSubstituted() {
      return mySubstituted;
    }

    /**
     * Calls modifying(false) rather than true, stores the flag locally, and then passes the
     * element, cast to PgGPlumBaseDatabase, to the shared setSubstituted helper.
     */
    @Override
    public void setSubstituted(boolean substituted) {
      if (isSubstituted() == substituted) return;

      modifying(false);
      mySubstituted = substituted;
      GPlumGeneratedModelUtil.setSubstituted((PgGPlumBaseDatabase)this);
    }

    @Override
    public boolean isTemplate() {
      return getDelegate().isTemplate();
    }

    @Override
    public void setTemplate(boolean template) {
      if (isTemplate() == template) return;

      modifying(true);
      getDelegate().setTemplate(template);
    }

    /**
     * Resolves the stored owner reference to a role through BasicMetaUtils; the result is null
     * when there is no reference or it cannot be resolved.
     */
    @Override
    @Nullable
    public GPlumRole getOwner() {
      return (GPlumRole)BasicMetaUtils.resolve(this, OWNER_REF, getOwnerRef());
    }

    @Override
    @Nullable
    public BasicReference getOwnerRef() {
      return getDelegate().getOwnerRef();
    }

    /**
     * Wraps the raw reference together with the OWNER_REF descriptor, so callers can inspect it
     * without resolving it.
     */
    @Nullable
    public BasicReferenceInfo<? extends GPlumRole> getOwnerRefInfo() {
      return BasicReferenceInfo.create(this, OWNER_REF, getOwnerRef());
    }

    @Override
    public void setOwnerRef(@Nullable BasicReference ref) {
      // The reference is simplified before it is compared, so a reference that simplifies to the
      // stored one counts as no change and is not written.
      BasicReference sRef = BasicMetaUtils.simplify(this, OWNER_REF, ref);
      if (Objects.equals(sRef, getOwnerRef())) return;

      modifying(true);
      getDelegate().setOwnerRef(sRef);
    }

    @Override
    @Nullable
    public GPlumTablespace getTablespace() {
      return (GPlumTablespace)BasicMetaUtils.resolve(this, TABLESPACE_REF, getTablespaceRef());
    }

    @Override
    @Nullable
    public BasicReference getTablespaceRef() {
      return getDelegate().getTablespaceRef();
    }

    @Nullable
    public BasicReferenceInfo<? extends GPlumTablespace> getTablespaceRefInfo() {
      return BasicReferenceInfo.create(this, TABLESPACE_REF, getTablespaceRef());
    }

    @Override
    public void setTablespaceRef(@Nullable BasicReference ref) {
      // Same simplify-then-compare steps as setOwnerRef, applied with the TABLESPACE_REF
      // descriptor.
      BasicReference sRef = BasicMetaUtils.simplify(this, TABLESPACE_REF, ref);
      if (Objects.equals(sRef, getTablespaceRef())) return;

      modifying(true);
      getDelegate().setTablespaceRef(sRef);
    }

    /**
     * Each database has its own id index, filled by setObjectId calls that register and unregister
     * elements.
     */
    private final ModelIdIndex myIdIndex = new ModelIdIndex();

    public ModelIdIndex getIndex() {
      return myIdIndex;
    }

    /**
     * Lets code outside this element trigger rename handling with a name part it has already
     * captured.
     */
    public void handleRename(@NotNull ObjectNamePart oldName) {
      GPlumGeneratedModelUtil.handleRename(this, oldName);
    }
  }

  /**
   * Cast element that stores its properties in a delegate and holds no child families.
   */
  static final class Cast extends BaseRegularElement<GPlumCast> implements GPlumCast {
    @Override
    public void exportProperties(@NotNull NameValueConsumer<String> consumer) {
      // Exporting goes through the delegate, while importing goes through the meta object's
      // deserializer, which writes into this element.
      getDelegate().exportProperties(consumer);
    }

    public void importProperties(@NotNull NameValueGetter<String> _properties) {
      getMetaObject().dataDeserializer.accept(this, _properties);
    }

    @NotNull
    public ObjectKind getKind() {
      ObjectKind kind = ObjectKind.CAST;
      return kind;
    }

    /**
     * Private constructor, so casts can only be created from inside this model class, tied to a
     * parent family and an entity id.
     */
    private Cast(@NotNull BaseFamily<Cast> parentFamily, int entityId) {
      super(parentFamily, entityId);
    }

    @Override
    @NotNull
    public Database getParent() {
      // The parent is the owner of the parent family, cast to Database, so a cast must sit in a
      // family owned by a Database.
      Database owner = (Database)getParentFamily().owner;
      return owner;
    }

    @Override
    @NotNull
    public BaseNamingIdentifyingFamily<Cast> getParentFamily() {
      BaseNamingIdentifyingFamily<Cast> parentFamily = (BaseNamingIdentifyingFamily<Cast>)super.getParentFamily();
      return parentFamily;
    }

    @NotNull
    @Override
    public BasicElement getDasParent() {
      Database parent = getParent();
      return parent;
    }

    @NotNull
    public JBIterable<@NotNull ? extends BasicModElement> getDasChildren(@Nullable ObjectKind kind) {
      JBIterable<@NotNull ? extends BasicModElement> dasChildren = GPlumGeneratedModelUtil.getDasChildren((BasicModElement)this, kind);
      return dasChildren;
    }

    /**
     * A cast has no children: this returns an empty iterable, getFamilies returns an empty list,
     * hasChildren is false and familyOf returns null for every kind.
     */
    @NotNull
    public JBIterable<@NotNull ? extends BasicModElement> getChildren() {
      JBIterable<@NotNull ? extends BasicModElement> iterable = JBIterable.empty();
      return iterable;
    }

    @NotNull
    public List<? extends ModFamily<? extends BasicModElement>> getFamilies() {
      List<? extends ModFamily<? extends BasicModElement>> list = Collections.emptyList();
      return list;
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
      Iterable<? extends BasicElement> predecessors = GPlumGeneratedModelUtil.getPredecessors((BasicElement)this);
      return predecessors;
    }

    @NotNull
    public boolean isElementSurrogate() {
      return GPlumGeneratedModelUtil.isElementSurrogate(this);
    }

    /**
     * Against an element that is not a cast this returns 0, meaning no ordering preference; only
     * cast-to-cast pairs are passed to the shared helper.
     */
    @NotNull
    public int getDisplayOrder(@NotNull BasicElement other) {
      if (!(other instanceof GPlumCast)) {
        return 0;
      }
      return GPlumGeneratedModelUtil.getDisplayOrder(this, (GPlumCast)other);
    }

    /**
     * The identity string comes from the shared cast helper; the flags choose whether surrogate
     * names count, whether the string is meant for a path, and whether it is normalized.
     */
    @NotNull
    public String identity(boolean includingSurrogate, boolean forPath, boolean normalize) {
      String s = GPlumGeneratedModelUtil.identity((PgBaseCast)this, includingSurrogate, forPath, normalize);
      return s;
    }

    @NotNull
    public String getDisplayName() {
      String displayName = GPlumGeneratedModelUtil.getDisplayName((PgBaseCast)this);
      return displayName;
    }

    public boolean isAutoCreated() {
      return GPlumGeneratedModelUtil.getAutoCreated(this);
    }

    /**
     * A cast has no schema of its own, so this returns the database's schema, or null when the
     * database is null.
     */
    @Override
    @Nullable
    public BasicSchema getSchema() {
      GPlumDatabase database = ((GPlumCast)this).getDatabase();
      return database != null ? database.getSchema() : null;
    }

    @Override
    @Nullable
    public BaseFamily<?> familyOf(@NotNull ObjectKind kind) {
      return null;
    }

    @Override
    @Nullable
    public String getComment() {
      return getDelegate().getComment();
    }

    @Override
    public void setComment(@Nullable String comment) {
      if (GPlumGeneratedModelUtil.eq(getComment(), comment)) return;

      modifying(true);
      getDelegate().setComment(comment);
    }

    @Override
    @Nullable
    public PgCastContext getContext() {
      return getDelegate().getContext();
    }

    @Override
    public void setContext(@Nullable PgCastContext context) {
      // The context may be null, so the comparison uses the null-aware eq before modifying is
      // called and the delegate is written.
      if (GPlumGeneratedModelUtil.eq(getContext(), context)) return;

      modifying(true);
      getDelegate().setContext(context);
    }
  }

}
