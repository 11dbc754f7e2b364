/*
 * Greenplum model element classes that keep their property values in a delegate object
 * (getDelegate) and forward reads straight to it. Each setter first compares the new value with
 * the current one and returns early when nothing changed; otherwise it calls modifying(true)
 * before writing to the delegate. Name-related setters capture the old name part before the write
 * and pass it to handleRename afterwards, and the object-id setter re-registers the element in the
 * database index. Extension sits under a Database and Partition under a LocalTable; neither
 * exposes child families.
 */
package com.intellij.database.dialects.greenplum.model;

import com.intellij.database.model.BaseModel;
import com.intellij.database.model.NameValueConsumer;
import com.intellij.database.model.NameValueGetter;
import com.intellij.database.model.ObjectKind;
import com.intellij.database.model.basic.BasicElement;
import com.intellij.database.model.basic.BasicModElement;
import com.intellij.database.model.basic.BasicSchema;
import com.intellij.database.model.families.ModFamily;
import com.intellij.database.model.meta.BasicMetaUtils;
import com.intellij.database.model.properties.BasicReference;
import com.intellij.database.model.properties.BasicReferenceInfo;
import com.intellij.database.util.ObjectNamePart;
import com.intellij.util.containers.JBIterable;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

final class GPlumImplModel extends BaseModel implements GPlumModel {

  /**
   * Trigger adds no members of its own, so whatever it does comes from BaseRegularElement and
   * GPlumTrigger.
   */
  static final class Trigger extends BaseRegularElement<GPlumTrigger> implements GPlumTrigger {
  }

  /**
   * Extension wraps a GPlumExtension delegate and adds change detection, modification marking, id
   * reindexing and rename handling around it.
   */
  static final class Extension extends BaseRegularElement<GPlumExtension> implements GPlumExtension {
    public @NotNull ObjectKind getKind() {
      return ObjectKind.EXTENSION;
    }

    /**
     * Private, so instances can only be constructed from code inside GPlumImplModel.
     */
    private Extension(@NotNull BaseFamily<Extension> parentFamily, int entityId) { super(parentFamily, entityId); }

    @Override
    public void exportProperties(@NotNull NameValueConsumer<String> consumer) {
      ((GPlumExtension)getDelegate()).exportProperties(consumer);
    }

    /**
     * Import goes through the meta object's dataDeserializer and is handed this wrapper rather
     * than the delegate, whereas export is forwarded to the delegate.
     */
    public void importProperties(@NotNull NameValueGetter<String> _properties) {
      getMetaObject().dataDeserializer.accept(this, _properties);
    }

    @Override
    public @NotNull Database getParent() {
      // The owner of the parent family is cast to Database, so the family must be owned by a
      // Database or this cast throws ClassCastException.
      Database owner = ((Database)getParentFamily().owner);
      return owner;
    }

    @Override
    public @NotNull BaseNamingIdentifyingFamily<Extension> getParentFamily() {
      // Raw cast that narrows the family type returned by the base class; the compiler does not
      // check it.
      BaseNamingIdentifyingFamily parentFamily = (BaseNamingIdentifyingFamily)super.getParentFamily();
      return parentFamily;
    }

    @Override
    public @NotNull BasicElement getDasParent() {
      Database parent = getParent();
      return parent;
    }

    public @NotNull JBIterable<@NotNull ? extends BasicModElement> getDasChildren(@Nullable final ObjectKind kind) {
      JBIterable dasChildren = GPlumGeneratedModelUtil.getDasChildren(this, kind);
      return dasChildren;
    }

    /**
     * The wrapper reports no children, no families and hasChildren false, while getDasChildren
     * still asks GPlumGeneratedModelUtil with the requested kind.
     */
    public @NotNull JBIterable<@NotNull ? extends BasicModElement> getChildren() {
      JBIterable iterable = JBIterable.empty();
      return iterable;
    }

    public @NotNull List<? extends ModFamily<? extends BasicModElement>> getFamilies() {
      List list = Collections.emptyList();
      return list;
    }

    public boolean hasChildren() {
      return false;
    }

    public @Nullable String getRealName() {
      return GPlumGeneratedModelUtil.getRealName(this);
    }

    public @Nullable String getNaturalName() {
      return GPlumGeneratedModelUtil.getNaturalName(this);
    }

    public @NotNull Iterable<? extends BasicElement> getPredecessors() {
      JBIterable predecessors = GPlumGeneratedModelUtil.getPredecessors(this);
      return predecessors;
    }

    public boolean isElementSurrogate() {
      return GPlumGeneratedModelUtil.isElementSurrogate(this);
    }

    public int getDisplayOrder(@NotNull BasicElement other) {
      // Any element that is not a GPlumExtension compares as 0, so it gets no ordering relative to
      // this one.
      if (!(other instanceof GPlumExtension)) return 0;
      return GPlumGeneratedModelUtil.getDisplayOrder(this, (GPlumExtension)other);
    }

    public @NotNull String identity(boolean includingSurrogate, boolean forPath, boolean normalize) {
      String s = GPlumGeneratedModelUtil.identity(this, includingSurrogate, forPath, normalize);
      return s;
    }

    public @NotNull String getDisplayName() {
      String displayName = GPlumGeneratedModelUtil.getDisplayName(this);
      return displayName;
    }

    public boolean isAutoCreated() {
      return GPlumGeneratedModelUtil.getAutoCreated(this);
    }

    @Override
    public @Nullable BaseFamily<?> familyOf(@NotNull ObjectKind kind) {
      // Returns null for every kind, which matches the empty family list above.
      return null;
    }

    @Override
    public @Nullable BasicSchema getSchema() {
      // The schema is taken from the owning database and is null when getDatabase returns null.
      GPlumDatabase database = getDatabase();
      return database != null? database.getSchema() : null;
    }

    @Override
    public @NotNull List<String> getAvailableUpdates() {
      List list = ((GPlumExtension)getDelegate()).getAvailableUpdates();
      return list;
    }

    @Override
    public void setAvailableUpdates(@Nullable List<String> availableUpdates) {
      // Null and an empty list count as the same value. For example, setAvailableUpdates(null) on
      // an extension with no updates returns without marking a modification, but on one holding
      // ["1.1"] it passes null to the delegate.
      if ((availableUpdates == null || availableUpdates.isEmpty()) && getAvailableUpdates().isEmpty()) return;
      modifying(true);
      ((GPlumExtension)getDelegate()).setAvailableUpdates(availableUpdates);
    }

    /**
     * Arrays.asList wraps the varargs array. With no arguments this gives an empty list, which
     * hits the early return when the current list is also empty.
     */
    public void setAvailableUpdates(String... availableUpdates) {
      setAvailableUpdates(Arrays.asList(availableUpdates));
    }

    @Override
    public @Nullable String getComment() {
      return ((GPlumExtension)getDelegate()).getComment();
    }

    @Override
    public void setComment(@Nullable String comment) {
      // GPlumGeneratedModelUtil.eq decides whether the comment changed; when it says they are
      // equal, modifying is not called.
      if (GPlumGeneratedModelUtil.eq(getComment(), comment)) return;
      modifying(true);
      ((GPlumExtension)getDelegate()).setComment(comment);
    }

    @Override
    public @NotNull String getName() {
      return getNameImpl();
    }

    @Override
    public void setName(@NotNull String name) {
      if (getName().equals(name)) return;
      // The old name part must be computed before the delegate write so that handleRename receives
      // the previous name; computing it afterwards would yield the new name.
      ObjectNamePart oldName = computeNamePart(this);
      modifying(true);
      ((GPlumExtension)getDelegate()).setName(name);
      handleRename(oldName);
    }

    @Override
    public boolean isNameQuoted() {
      return isNameQuotedImpl();
    }

    @Override
    public void setNameQuoted(boolean nameQuoted) {
      if (isNameQuoted() == nameQuoted) return;
      // A change of quoting is handled like a rename, with the same capture-write-notify order.
      ObjectNamePart oldName = computeNamePart(this);
      modifying(true);
      ((GPlumExtension)getDelegate()).setNameQuoted(nameQuoted);
      handleRename(oldName);
    }

    @Override
    public boolean isNameScripted() {
      return isNameScriptedImpl();
    }

    @Override
    public void setNameScripted(boolean nameScripted) {
      if (isNameScripted() == nameScripted) return;
      // A change of the scripted flag also goes through rename handling, in the same order.
      ObjectNamePart oldName = computeNamePart(this);
      modifying(true);
      ((GPlumExtension)getDelegate()).setNameScripted(nameScripted);
      handleRename(oldName);
    }

    @Override
    public boolean isNameSurrogate() {
      return ((GPlumExtension)getDelegate()).isNameSurrogate();
    }

    @Override
    public void setNameSurrogate(boolean nameSurrogate) {
      // Unlike the other name flags, a change of the surrogate flag does not call handleRename.
      if (isNameSurrogate() == nameSurrogate) return;
      modifying(true);
      ((GPlumExtension)getDelegate()).setNameSurrogate(nameSurrogate);
    }

    @Override
    public long getObjectId() {
      return ((GPlumExtension)getDelegate()).getObjectId();
    }

    @Override
    public void setObjectId(long objectId) {
      if (getObjectId() == objectId) return;
      // re-register in the database id index under the new id
      Database database = (Database)getDatabase();
      // Unregistering must use the old id before the write, and registering must use the new id
      // after it. For example, changing 10 to 42 unregisters under 10 and registers under 42;
      // swapping the steps would leave the index keyed by the wrong id.
      database.getIndex().unregisterIdentifiedElement(getObjectId(), this);
      modifying(true);
      ((GPlumExtension)getDelegate()).setObjectId(objectId);
      database.getIndex().registerIdentifiedElement(getObjectId(), this);
    }

    @Override
    public boolean isOutdated() {
      return ((GPlumExtension)getDelegate()).isOutdated();
    }

    @Override
    public void setOutdated(boolean outdated) {
      if (isOutdated() == outdated) return;
      modifying(true);
      ((GPlumExtension)getDelegate()).setOutdated(outdated);
    }

    @Override
    public long getStateNumber() {
      return ((GPlumExtension)getDelegate()).getStateNumber();
    }

    @Override
    public void setStateNumber(long stateNumber) {
      // An equal state number returns early, so re-setting the same value does not mark the
      // element modified.
      if (getStateNumber() == stateNumber) return;
      modifying(true);
      ((GPlumExtension)getDelegate()).setStateNumber(stateNumber);
    }

    @Override
    public @Nullable String getVersion() {
      return ((GPlumExtension)getDelegate()).getVersion();
    }

    @Override
    public void setVersion(@Nullable String version) {
      if (GPlumGeneratedModelUtil.eq(getVersion(), version)) return;
      modifying(true);
      ((GPlumExtension)getDelegate()).setVersion(version);
    }

    @Override
    public @Nullable GPlumSchema getExtSchema() {
      // The stored reference is resolved through the EXT_SCHEMA_REF property on each call, and the
      // result is cast to GPlumSchema.
      return (GPlumSchema)BasicMetaUtils.resolve(this, EXT_SCHEMA_REF, getExtSchemaRef());
    }

    @Override
    public @Nullable BasicReference getExtSchemaRef() {
      return ((GPlumExtension)getDelegate()).getExtSchemaRef();
    }

    public @Nullable BasicReferenceInfo<? extends GPlumSchema> getExtSchemaRefInfo() {
      return BasicReferenceInfo.create(this, EXT_SCHEMA_REF, getExtSchemaRef());
    }

    @Override
    public void setExtSchemaRef(@Nullable BasicReference ref) {
      // The reference is simplified before it is compared and stored, so two references that
      // simplify to the same value do not count as a change.
      BasicReference sRef = BasicMetaUtils.simplify(this, EXT_SCHEMA_REF, ref);
      if (Objects.equals(sRef, getExtSchemaRef())) return;
      modifying(true);
      ((GPlumExtension)getDelegate()).setExtSchemaRef(sRef);
    }

    public @NotNull List<? extends BasicModElement> getMembers() {
      // Members are resolved from the stored references on every call rather than kept as objects.
      List list = BasicMetaUtils.resolve(this, MEMBER_REFS, getMemberRefs());
      return list;
    }

    @Override
    public @NotNull List<BasicReference> getMemberRefs() {
      List list = ((GPlumExtension)getDelegate()).getMemberRefs();
      return list;
    }

    public @NotNull List<? extends BasicReferenceInfo<? extends BasicModElement>> getMemberRefInfos() {
      List list = BasicReferenceInfo.create(this, MEMBER_REFS, getMemberRefs());
      return list;
    }

    @Override
    public void setMemberRefs(@NotNull List<BasicReference> ref) {
      // The list is simplified first, and the simplified list is both compared with the current
      // one and written, in the same way as the schema reference.
      List<BasicReference> sRef = BasicMetaUtils.simplify(this, MEMBER_REFS, ref);
      if (Objects.equals(sRef, getMemberRefs())) return;
      modifying(true);
      ((GPlumExtension)getDelegate()).setMemberRefs(sRef);
    }

    public void handleRename(@NotNull ObjectNamePart oldName) {
      // Passes the pre-change name part to GPlumGeneratedModelUtil, which the name setters rely on
      // after writing the new value.
      GPlumGeneratedModelUtil.handleRename(this, oldName);
    }
  }

  /**
   * Partition is an element owned by a LocalTable, with its kind, parent lookup, property
   * import/export and naming defined here and no child families.
   */
  static final class Partition extends BaseRegularElement<GPlumPartition> implements GPlumPartition {
    public @NotNull ObjectKind getKind() {
      return ObjectKind.PARTITION;
    }

    private Partition(@NotNull BaseFamily<Partition> parentFamily, int entityId) { super(parentFamily, entityId); }

    @Override
    public void exportProperties(@NotNull NameValueConsumer<String> consumer) {
      ((GPlumPartition)getDelegate()).exportProperties(consumer);
    }

    public void importProperties(@NotNull NameValueGetter<String> _properties) {
      getMetaObject().dataDeserializer.accept(this, _properties);
    }

    @Override
    public @NotNull LocalTable getParent() {
      // The owner of the parent family is cast to LocalTable, so a partition's family must belong
      // to a LocalTable.
      LocalTable owner = ((LocalTable)getParentFamily().owner);
      return owner;
    }

    @Override
    public @NotNull BaseNamingIdentifyingFamily<Partition> getParentFamily() {
      BaseNamingIdentifyingFamily parentFamily = (BaseNamingIdentifyingFamily)super.getParentFamily();
      return parentFamily;
    }

    @Override
    public @NotNull BasicElement getDasParent() {
      LocalTable parent = getParent();
      return parent;
    }

    public @NotNull JBIterable<@NotNull ? extends BasicModElement> getDasChildren(@Nullable final ObjectKind kind) {
      // DAS child lookup is forwarded to GPlumGeneratedModelUtil with the requested kind, although
      // getChildren and getFamilies below are empty.
      JBIterable dasChildren = GPlumGeneratedModelUtil.getDasChildren(this, kind);
      return dasChildren;
    }

    public @NotNull JBIterable<@NotNull ? extends BasicModElement> getChildren() {
      JBIterable iterable = JBIterable.empty();
      return iterable;
    }

    public @NotNull List<? extends ModFamily<? extends BasicModElement>> getFamilies() {
      List list = Collections.emptyList();
      return list;
    }

    public boolean hasChildren() {
      return false;
    }

    public @Nullable String getRealName() {
      // Both name lookups are computed by GPlumGeneratedModelUtil from this element and may return
      // null.
      return GPlumGeneratedModelUtil.getRealName(this);
    }

    public @Nullable String getNaturalName() {
      return GPlumGeneratedModelUtil.getNaturalName(this);
    }
  }
}
