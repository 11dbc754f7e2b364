/*
 * Implements the Greenplum model's foreign data wrappers and foreign servers as elements whose
 * property values are held in a delegate object. Each setter first compares the new value with the
 * current one and returns early when nothing changes. Otherwise it calls modifying(true) and then
 * writes to the delegate. Name-related setters capture the old name part before the write and pass
 * it to handleRename afterwards, while object id changes re-key the element in the owning
 * database's index. References are simplified before they are stored and resolved through
 * BasicMetaUtils when read, and a foreign server exposes its user mappings as its only child
 * family.
 */
package com.intellij.database.dialects.greenplum.model;

import com.intellij.database.model.BaseModel;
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
import com.intellij.database.util.ObjectNamePart;
import com.intellij.util.Functions;
import com.intellij.util.containers.JBIterable;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

final class GPlumImplModel extends BaseModel implements GPlumModel {

  /**
   * Holds its properties in the delegate and reports no child family for any kind, so child
   * lookups on a wrapper come back empty.
   */
  static final class ForeignDataWrapper extends BaseRegularElement<GPlumForeignDataWrapper> implements GPlumForeignDataWrapper {

    @NotNull
    public String getDisplayName() {
      return GPlumGeneratedModelUtil.getDisplayName((BasicElement)this);
    }

    public boolean isAutoCreated() {
      return GPlumGeneratedModelUtil.getAutoCreated(this);
    }

    @Nullable
    @Override
    public BasicSchema getSchema() {
      GPlumDatabase database = getDatabase();
      // The schema is taken from the enclosing database, so an element with no database has no
      // schema either.
      return database != null ? database.getSchema() : null;
    }

    @Nullable
    @Override
    public BaseFamily<?> familyOf(@NotNull ObjectKind kind) {
      // Every kind maps to no family here, unlike ForeignServer, which answers for user mappings.
      return null;
    }

    @Nullable
    @Override
    public String getComment() {
      return getDelegate().getComment();
    }

    @Override
    public void setComment(@Nullable String comment) {
      // Equal values return before modifying(true), so setting the same comment again does not
      // mark the element as changed.
      if (GPlumGeneratedModelUtil.eq(getComment(), comment)) return;
      modifying(true);
      getDelegate().setComment(comment);
    }

    @NotNull
    @Override
    public String getName() {
      return getNameImpl();
    }

    @Override
    public void setName(@NotNull String name) {
      if (getName().equals(name)) return;
      // The old name part must be computed before the delegate is written, because afterwards only
      // the new name can be read back; handleRename is given the old part to compare against.
      ObjectNamePart oldName = BaseModel.computeNamePart(this);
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
      // Quoting is part of the computed name part, so toggling it goes through the same
      // capture-then-handleRename sequence as a name change.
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
      // The scripted flag also feeds the name part, so it takes the same rename path as setName
      // and setNameQuoted.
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
      // Unlike the name, quoted and scripted setters, this flag is written without computing a
      // name part or calling handleRename.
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
      // The database index is keyed by object id, so the element is unregistered under its old id
      // before the write and registered under the new one after it; for example, changing 10 to 42
      // calls unregister(10), writes 42, then calls register(42).
      Database database = (Database)getDatabase();
      database.getIndex().unregisterIdentifiedElement(getObjectId(), this);
      modifying(true);
      getDelegate().setObjectId(objectId);
      database.getIndex().registerIdentifiedElement(getObjectId(), this);
    }

    @NotNull
    @Override
    public List<String> getOptions() {
      return getDelegate().getOptions();
    }

    @Override
    public void setOptions(@Nullable List<String> options) {
      // A null list and an empty list count as the same, so the call returns only when both the
      // new and current lists are empty; any non-empty list is written and marks the element
      // modified, even if it equals the current one.
      if ((options == null || options.isEmpty()) && getOptions().isEmpty()) return;
      modifying(true);
      getDelegate().setOptions(options);
    }

    /**
     * Wraps the arguments with Arrays.asList, so calling it with no arguments passes an empty list
     * and is a no-op when the current options are already empty.
     */
    public void setOptions(String... options) {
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
    public GPlumRoutine getHandler() {
      // Resolves the stored reference through the HANDLER_REF metadata and casts the result to a
      // routine; a null reference or a failed resolution is returned as null.
      return (GPlumRoutine)BasicMetaUtils.resolve(this, HANDLER_REF, getHandlerRef());
    }

    @Nullable
    @Override
    public BasicReference getHandlerRef() {
      return getDelegate().getHandlerRef();
    }

    @Nullable
    public BasicReferenceInfo<? extends GPlumRoutine> getHandlerRefInfo() {
      // Pairs the raw handler reference with its metadata without resolving it, which lets callers
      // inspect the reference separately from its target.
      return BasicReferenceInfo.create(this, HANDLER_REF, getHandlerRef());
    }

    @Override
    public void setHandlerRef(@Nullable BasicReference ref) {
      // The reference is simplified before the comparison, so two inputs that simplify to the same
      // value do not count as a change, and only the simplified form is stored.
      BasicReference sRef = BasicMetaUtils.simplify(this, HANDLER_REF, ref);
      if (Objects.equals(sRef, getHandlerRef())) return;
      modifying(true);
      getDelegate().setHandlerRef(sRef);
    }

    @Nullable
    @Override
    public GPlumRole getOwner() {
      // The owner is resolved on every call from the stored reference, so it reflects the current
      // model rather than a cached role.
      return (GPlumRole)BasicMetaUtils.resolve(this, OWNER_REF, getOwnerRef());
    }

    @Nullable
    @Override
    public BasicReference getOwnerRef() {
      return getDelegate().getOwnerRef();
    }

    @Nullable
    public BasicReferenceInfo<? extends GPlumRole> getOwnerRefInfo() {
      return BasicReferenceInfo.create(this, OWNER_REF, getOwnerRef());
    }

    @Override
    public void setOwnerRef(@Nullable BasicReference ref) {
      // Uses the same simplify-then-compare rule as the handler reference, applied with OWNER_REF.
      BasicReference sRef = BasicMetaUtils.simplify(this, OWNER_REF, ref);
      if (Objects.equals(sRef, getOwnerRef())) return;
      modifying(true);
      getDelegate().setOwnerRef(sRef);
    }

    @Nullable
    @Override
    public GPlumRoutine getValidator() {
      // Resolves through VALIDATOR_REF and casts to a routine, just as the handler is resolved.
      return (GPlumRoutine)BasicMetaUtils.resolve(this, VALIDATOR_REF, getValidatorRef());
    }

    @Nullable
    @Override
    public BasicReference getValidatorRef() {
      return getDelegate().getValidatorRef();
    }

    @Nullable
    public BasicReferenceInfo<? extends GPlumRoutine> getValidatorRefInfo() {
      return BasicReferenceInfo.create(this, VALIDATOR_REF, getValidatorRef());
    }

    @Override
    public void setValidatorRef(@Nullable BasicReference ref) {
      // Stores only the simplified validator reference and skips the write when it matches the
      // current one.
      BasicReference sRef = BasicMetaUtils.simplify(this, VALIDATOR_REF, ref);
      if (Objects.equals(sRef, getValidatorRef())) return;
      modifying(true);
      getDelegate().setValidatorRef(sRef);
    }

    /**
     * Public entry point that forwards to the shared rename handling, which the name setters also
     * call after their writes.
     */
    public void handleRename(@NotNull ObjectNamePart oldName) {
      GPlumGeneratedModelUtil.handleRename(this, oldName);
    }
  }

  /**
   * A regular element of kind SERVER whose single child family holds its user mappings, and whose
   * parent is the database that owns its parent family.
   */
  static final class ForeignServer extends BaseRegularElement<GPlumForeignServer> implements GPlumForeignServer {

    /**
     * The family is bound to this server as owner with kind USER_MAPPING, and it creates its
     * members with UserMapping::new.
     */
    private final BaseNamingIdentifyingFamily<UserMapping> myUserMappings =
      new BaseNamingIdentifyingFamily<>(this, ObjectKind.USER_MAPPING, UserMapping::new);

    @NotNull
    public ObjectKind getKind() {
      return ObjectKind.SERVER;
    }

    /**
     * Private, so servers are created only inside this model class, each with the family it
     * belongs to and its entity id.
     */
    private ForeignServer(@NotNull BaseModel.BaseFamily<ForeignServer> parentFamily, int entityId) {
      super(parentFamily, entityId);
    }

    @NotNull
    @Override
    public Database getParent() {
      // The parent is read from the parent family's owner, which is always cast to Database.
      Database owner = (Database)getParentFamily().owner;
      return owner;
    }

    @NotNull
    @Override
    public BaseNamingIdentifyingFamily<ForeignServer> getParentFamily() {
      // Narrows the inherited family to the naming-identifying family type through a raw cast,
      // with no check.
      BaseNamingIdentifyingFamily parentFamily = (BaseNamingIdentifyingFamily)super.getParentFamily();
      return parentFamily;
    }

    @NotNull
    @Override
    public BasicElement getDasParent() {
      Database parent = getParent();
      return parent;
    }

    @Override
    public void exportProperties(@NotNull NameValueConsumer<String> consumer) {
      getDelegate().exportProperties(consumer);
    }

    public void importProperties(@NotNull NameValueGetter<String> _properties) {
      getMetaObject().dataDeserializer.accept(this, _properties);
    }

    @NotNull
    public JBIterable<@NotNull ? extends BasicModElement> getDasChildren(@Nullable ObjectKind kind) {
      // The raw local narrows the helper's result to the declared wildcard return type.
      JBIterable dasChildren = GPlumGeneratedModelUtil.getDasChildren((BasicModElement)this, kind);
      return dasChildren;
    }

    @NotNull
    public JBIterable<@NotNull ? extends BasicModElement> getChildren() {
      // Flattens every family into one sequence; because getFamilies returns only the user mapping
      // family, the children are exactly the user mappings.
      JBIterable iterable = JBIterable.from(getFamilies()).flatten(Functions.id());
      return iterable;
    }

    @NotNull
    public List<? extends ModFamily<? extends BasicModElement>> getFamilies() {
      // A singleton list, so user mappings are the only family this server reports.
      List list = Collections.singletonList(myUserMappings);
      return list;
    }

    public boolean hasChildren() {
      // Has children exactly when the user mapping family is non-empty, which stays consistent
      // with getChildren.
      return !myUserMappings.isEmpty();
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
      JBIterable predecessors = GPlumGeneratedModelUtil.getPredecessors((BasicElement)this);
      return predecessors;
    }

    @NotNull
    public boolean isElementSurrogate() {
      return GPlumGeneratedModelUtil.isElementSurrogate(this);
    }

    @NotNull
    public int getDisplayOrder(@NotNull BasicElement other) {
      // Elements that are not foreign servers have no ordering relative to this one and get 0;
      // only server-to-server comparisons are delegated.
      if (!(other instanceof GPlumForeignServer)) return 0;
      return GPlumGeneratedModelUtil.getDisplayOrder(this, (GPlumForeignServer)other);
    }

    @NotNull
    public String identity(boolean includingSurrogate, boolean forPath, boolean normalize) {
      // The three flags are passed unchanged to the shared identity helper, which builds the
      // identity string.
      String s = GPlumGeneratedModelUtil.identity((BasicElement)this, includingSurrogate, forPath, normalize);
      return s;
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
    public BasicSchema getSchema() {
      // Same database-derived schema lookup as in ForeignDataWrapper, returning null when no
      // database is present.
      GPlumDatabase database = getDatabase();
      return database != null ? database.getSchema() : null;
    }

    @NotNull
    @Override
    public ModNamingIdentifyingFamily<? extends GPlumUserMapping> getUserMappings() {
      BaseNamingIdentifyingFamily myUserMappings = this.myUserMappings;
      return myUserMappings;
    }

    @Nullable
    @Override
    public BaseFamily<?> familyOf(@NotNull ObjectKind kind) {
      // USER_MAPPING is the only kind answered with a family; all other kinds get null.
      if (kind == ObjectKind.USER_MAPPING) return myUserMappings;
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

    @NotNull
    @Override
    public String getName() {
      return getNameImpl();
    }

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

    @Override
    public void setObjectId(long objectId) {
      if (getObjectId() == objectId) return;
      // Re-keys the server in the database index around the write, following the same unregister,
      // write, register order as the wrapper.
      Database database = (Database)getDatabase();
      database.getIndex().unregisterIdentifiedElement(getObjectId(), this);
      modifying(true);
      getDelegate().setObjectId(objectId);
      database.getIndex().registerIdentifiedElement(getObjectId(), this);
    }

    @NotNull
    @Override
    public List<String> getOptions() {
      return getDelegate().getOptions();
    }

    @Override
    public void setOptions(@Nullable List<String> options) {
      // Null and empty lists are equivalent only when the current options are empty; otherwise the
      // new list is always written.
      if ((options == null || options.isEmpty()) && getOptions().isEmpty()) return;
      modifying(true);
      getDelegate().setOptions(options);
    }

    public void setOptions(String... options) {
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
    public String getType() {
      return getDelegate().getType();
    }

    @Override
    public void setType(@Nullable String type) {
      // Skips the write, and the modifying(true) call, when the new type equals the current one
      // according to eq.
      if (GPlumGeneratedModelUtil.eq(getType(), type)) return;
      modifying(true);
      getDelegate().setType(type);
    }

    @Nullable
    @Override
    public String getVersion() {
      return getDelegate().getVersion();
    }

    @Override
    public void setVersion(@Nullable String version) {
      // Version changes follow the same equality check before marking the element modified.
      if (GPlumGeneratedModelUtil.eq(getVersion(), version)) return;
      modifying(true);
      getDelegate().setVersion(version);
    }

    @Nullable
    @Override
    public GPlumForeignDataWrapper getForeignDataWrapper() {
      // Resolves the stored wrapper reference through FOREIGN_DATA_WRAPPER_REF on each call and
      // casts the result to a foreign data wrapper.
      return (GPlumForeignDataWrapper)BasicMetaUtils.resolve(this, FOREIGN_DATA_WRAPPER_REF, getForeignDataWrapperRef());
    }

  }
}
