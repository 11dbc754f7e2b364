package com.intellij.database.dialects.greenplum.model;

import com.intellij.database.model.BaseModel;
import com.intellij.database.model.NameValueConsumer;
import com.intellij.database.model.NameValueGetter;
import com.intellij.database.model.ObjectKind;
import com.intellij.database.model.SequenceIdentity;
import com.intellij.database.model.basic.BasicDatabase;
import com.intellij.database.model.basic.BasicElement;
import com.intellij.database.model.basic.BasicMajorObject;
import com.intellij.database.model.basic.BasicMixinElement;
import com.intellij.database.model.basic.BasicModElement;
import com.intellij.database.model.basic.BasicNamedElement;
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
import java.util.Set;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

final class GPlumImplModel extends BaseModel implements GPlumModel {


  static final class ForeignTable extends BaseRegularElement<GPlumForeignTable> implements GPlumForeignTable {
    @Override
    public void setDistributedRandomly(boolean distributedRandomly) {
      // Every setter returns early on an unchanged value, so modifying(true) fires only for a real
      // change. The delegate is written only after modifying(true).
      if (isDistributedRandomly() == distributedRandomly) return;

      modifying(true);
      ((GPlumForeignTable) getDelegate()).setDistributedRandomly(distributedRandomly);
    }

    @Override
    public @NotNull List<Integer> getDistributionKeys() {
      return ((GPlumForeignTable) getDelegate()).getDistributionKeys();
    }

    @Override
    public void setDistributionKeys(@Nullable List<Integer> distributionKeys) {
      // This only short-circuits when both lists are empty. Any non-empty argument is marked as
      // modified and stored, even if it equals the current keys.
      if (distributionKeys.isEmpty() && getDistributionKeys().isEmpty()) return;
      modifying(true);
      ((GPlumForeignTable) getDelegate()).setDistributionKeys(distributionKeys);
    }

    @Override
    public void setDistributionKeys(Integer... distributionKeys) {
      // Arrays.asList gives a fixed-size list backed by the caller's array, so later writes to
      // that array show through the stored list.
      setDistributionKeys(Arrays.asList(distributionKeys));
    }

    @Override
    public @NotNull String getName() {
      return getNameImpl();
    }

    @Override
    public void setName(@NotNull String name) {
      if (getName().equals(name)) return;
      // The old name part must be taken before the delegate changes, because handleRename needs
      // the name the element had before the rename.
      ObjectNamePart oldName = BaseModel.computeNamePart(this);
      modifying(true);
      ((GPlumForeignTable) getDelegate()).setName(name);
      GPlumGeneratedModelUtil.handleRename(this, oldName);
    }

    @Override
    public boolean isNameQuoted() {
      return isNameQuotedImpl();
    }

    @Override
    public void setNameQuoted(boolean nameQuoted) {
      if (isNameQuoted() == nameQuoted) return;
      // Quoting is part of the name identity, so toggling it is treated as a rename and gets the
      // same before-and-after handling as setName.
      ObjectNamePart oldName = BaseModel.computeNamePart(this);
      modifying(true);
      ((GPlumForeignTable) getDelegate()).setNameQuoted(nameQuoted);
      GPlumGeneratedModelUtil.handleRename(this, oldName);
    }

    @Override
    public boolean isNameScripted() {
      return isNameScriptedImpl();
    }

    @Override
    public void setNameScripted(boolean nameScripted) {
      if (isNameScripted() == nameScripted) return;
      // Scripted state also counts as part of the name, so it goes through the rename handling
      // too.
      ObjectNamePart oldName = BaseModel.computeNamePart(this);
      modifying(true);
      ((GPlumForeignTable) getDelegate()).setNameScripted(nameScripted);
      GPlumGeneratedModelUtil.handleRename(this, oldName);
    }

    @Override
    public boolean isNameSurrogate() {
      return ((GPlumForeignTable) getDelegate()).isNameSurrogate();
    }

    @Override
    public void setNameSurrogate(boolean nameSurrogate) {
      if (isNameSurrogate() == nameSurrogate) return;
      modifying(true);
      ((GPlumForeignTable) getDelegate()).setNameSurrogate(nameSurrogate);
    }

    @Override
    public long getObjectId() {
      return ((GPlumForeignTable) getDelegate()).getObjectId();
    }

    /**
     * The object id keys this element in the database index. The old id is unregistered before the
     * delegate changes and the new id registered after, so the index never holds a stale id for
     * this element. Reordering these steps would leave the old id registered.
     */
    @Override
    public void setObjectId(long objectId) {
      // An unchanged id returns early, so the index is not touched and no modification is
      // recorded.
      if (getObjectId() == objectId) return;
      Database database = (Database) getDatabase();
      // The database cast assumes this element always belongs to the dialect's own Database class.
      database.getIndex().unregisterIdentifiedElement(getObjectId(), this);
      modifying(true);
      ((GPlumForeignTable) getDelegate()).setObjectId(objectId);
      database.getIndex().registerIdentifiedElement(getObjectId(), this);
    }

    @Override
    public @NotNull List<String> getOptions() {
      return ((GPlumForeignTable) getDelegate()).getOptions();
    }

    @Override
    public void setOptions(@Nullable List<String> options) {
      // Only the empty-to-empty case is skipped; any other options list is always stored and
      // marked as modified.
      if (options.isEmpty() && getOptions().isEmpty()) return;
      modifying(true);
      ((GPlumForeignTable) getDelegate()).setOptions(options);
    }

    public void setOptions(String... options) {
      setOptions(Arrays.asList(options));
    }

    @Override
    public boolean isOutdated() {
      return ((GPlumForeignTable) getDelegate()).isOutdated();
    }

    @Override
    public void setOutdated(boolean outdated) {
      if (isOutdated() == outdated) return;

      modifying(true);
      ((GPlumForeignTable) getDelegate()).setOutdated(outdated);
    }

    @Override
    public long getStateNumber() {
      return ((GPlumForeignTable) getDelegate()).getStateNumber();
    }

    @Override
    public void setStateNumber(long stateNumber) {
      if (getStateNumber() == stateNumber) return;

      modifying(true);
      ((GPlumForeignTable) getDelegate()).setStateNumber(stateNumber);
    }

    @Override
    public @NotNull Set<Long> getSuccessorIds() {
      return ((GPlumForeignTable) getDelegate()).getSuccessorIds();
    }

    @Override
    public void setSuccessorIds(@Nullable Set<Long> successorIds) {
      // Only the empty-to-empty case is skipped here too; a non-empty set always records a
      // modification.
      if (successorIds.isEmpty() && getSuccessorIds().isEmpty()) return;
      modifying(true);
      ((GPlumForeignTable) getDelegate()).setSuccessorIds(successorIds);
    }

    @Override
    public boolean isSystem() {
      return ((GPlumForeignTable) getDelegate()).isSystem();
    }

    @Override
    public void setSystem(boolean system) {
      if (isSystem() == system) return;

      modifying(true);
      ((GPlumForeignTable) getDelegate()).setSystem(system);
    }

    @Override
    public @Nullable GPlumRole getOwner() {
      return (GPlumRole) BasicMetaUtils.resolve(this, OWNER_REF, getOwnerRef());
    }

    @Override
    public @Nullable BasicReference getOwnerRef() {
      return ((GPlumForeignTable) getDelegate()).getOwnerRef();
    }

    public @Nullable BasicReferenceInfo<? extends GPlumRole> getOwnerRefInfo() {
      return BasicReferenceInfo.create(this, OWNER_REF, getOwnerRef());
    }

    @Override
    public void setOwnerRef(@Nullable BasicReference ref) {
      // The reference is simplified before the comparison, so two forms of the same reference do
      // not count as a change.
      BasicReference sRef = BasicMetaUtils.simplify(this, OWNER_REF, ref);
      if (Objects.equals(sRef, getOwnerRef())) return;

      modifying(true);
      ((GPlumForeignTable) getDelegate()).setOwnerRef(sRef);
    }

    @Override
    public @Nullable GPlumForeignServer getServer() {
      return (GPlumForeignServer) BasicMetaUtils.resolve(this, SERVER_REF, getServerRef());
    }

    @Override
    public @Nullable BasicReference getServerRef() {
      return ((GPlumForeignTable) getDelegate()).getServerRef();
    }

    @Override
    public @Nullable BasicReferenceInfo<? extends GPlumForeignServer> getServerRefInfo() {
      return BasicReferenceInfo.create(this, SERVER_REF, getServerRef());
    }

    @Override
    public void setServerRef(@Nullable BasicReference ref) {
      // The server reference is simplified the same way before comparing and storing.
      BasicReference sRef = BasicMetaUtils.simplify(this, SERVER_REF, ref);
      if (Objects.equals(sRef, getServerRef())) return;

      modifying(true);
      ((GPlumForeignTable) getDelegate()).setServerRef(sRef);
    }

    /**
     * This lets callers start rename handling with a previously captured name part, separate from
     * the setters.
     */
    public void handleRename(@NotNull ObjectNamePart oldName) {
      GPlumGeneratedModelUtil.handleRename(this, oldName);
    }
  }




  /**
   * A column is a leaf element: it has no families or children, and familyOf returns null for
   * every kind.
   */
  static final class LocalTableColumn extends BaseRegularElement<GPlumLocalTableColumn> implements GPlumLocalTableColumn {
    private LocalTableColumn(@NotNull BaseFamily<LocalTableColumn> parentFamily, int entityId) {
      super(parentFamily, entityId);
    }

    public @NotNull ObjectKind getKind() {
      return ObjectKind.COLUMN;
    }

    @Override
    public @NotNull LocalTable getParent() {
      // The parent is the owner of the column family, so a column always belongs to a LocalTable.
      return (LocalTable) getParentFamily().owner;
    }

    public @Nullable BasicMajorObject getMajorObject() {
      return (BasicMajorObject) BasicMixinElement.parentOrNull(this, BasicMajorObject.class);
    }

    @Override
    public @NotNull BasePositioningNamingFamily<LocalTableColumn> getParentFamily() {
      // The parent family positions and names its columns, so column order and names are kept by
      // that family.
      return (BasePositioningNamingFamily<LocalTableColumn>) super.getParentFamily();
    }

    @Override
    public @NotNull BasicElement getDasParent() {
      return getParent();
    }

    @Override
    public void exportProperties(@NotNull NameValueConsumer<String> consumer) {
      ((GPlumLocalTableColumn) getDelegate()).exportProperties(consumer);
    }

    public void importProperties(@NotNull NameValueGetter<String> _properties) {
      getMetaObject().dataDeserializer.accept(this, _properties);
    }

    public @NotNull JBIterable<? extends @NotNull BasicModElement> getDasChildren(@Nullable ObjectKind kind) {
      return GPlumGeneratedModelUtil.getDasChildren((BasicModElement) this, kind);
    }

    public @NotNull JBIterable<? extends @NotNull BasicModElement> getChildren() {
      return JBIterable.empty();
    }

    public @NotNull List<? extends ModFamily<? extends BasicModElement>> getFamilies() {
      return Collections.emptyList();
    }

    public boolean hasChildren() {
      return false;
    }

    public @Nullable String getRealName() {
      return GPlumGeneratedModelUtil.getRealName((BasicNamedElement) this);
    }

    public @Nullable String getNaturalName() {
      return GPlumGeneratedModelUtil.getNaturalName((BasicNamedElement) this);
    }

    public @NotNull Iterable<? extends BasicElement> getPredecessors() {
      return GPlumGeneratedModelUtil.getPredecessors((BasicElement) this);
    }

    public @NotNull boolean isElementSurrogate() {
      return GPlumGeneratedModelUtil.isElementSurrogate(this);
    }

    public @NotNull int getDisplayOrder(@NotNull BasicElement other) {
      // Comparing against anything other than a local table column yields 0, meaning no relative
      // order.
      return !(other instanceof GPlumLocalTableColumn) ? 0 : GPlumGeneratedModelUtil.getDisplayOrder(this, (GPlumLocalTableColumn)other);
    }

    public @NotNull String identity(boolean includingSurrogate, boolean forPath, boolean normalize) {
      return GPlumGeneratedModelUtil.identity((BasicElement) this, includingSurrogate, forPath, normalize);
    }

    public @NotNull String getDisplayName() {
      return GPlumGeneratedModelUtil.getDisplayName((BasicElement) this);
    }

    @Override
    public boolean isAutoInc() {
      return GPlumGeneratedModelUtil.isAutoInc(this);
    }

    @Override
    public void setAutoInc(boolean autoInc) {
      GPlumGeneratedModelUtil.setAutoInc(this, autoInc);
    }

    @Override
    public boolean isComputed() {
      return GPlumGeneratedModelUtil.isComputed(this);
    }

    @Override
    public void setComputed(boolean computed) {
      GPlumGeneratedModelUtil.setComputed(this, computed);
    }

    @Override
    public @Nullable SequenceIdentity getSequenceIdentity() {
      return GPlumGeneratedModelUtil.getSequenceIdentity(this);
    }

    @Override
    public void setSequenceIdentity(@Nullable SequenceIdentity sequenceIdentity) {
      GPlumGeneratedModelUtil.setSequenceIdentity(this, sequenceIdentity);
    }

    public boolean isAutoCreated() {
      return GPlumGeneratedModelUtil.getAutoCreated(this);
    }

    @Override
    public BasicDatabase getDatabase() {
      BasicElement parent = getParent();
      return parent != null ? parent.getDatabase() : null;
    }

    @Override
    public @Nullable GPlumSchema getSchema() {
      // The schema is taken from the owning local table, and it is null when that table is
      // missing.
      GPlumLocalTable localTable = getLocalTable();
      return localTable != null ? localTable.getSchema() : null;
    }

    @Override
    public @Nullable BaseFamily<?> familyOf(@NotNull ObjectKind kind) {
      return null;
    }

    @Override
    public @Nullable String getComment() {
      return ((GPlumLocalTableColumn) getDelegate()).getComment();
    }

    @Override
    public void setComment(@Nullable String comment) {
      // The comment goes through GPlumGeneratedModelUtil.eq rather than equals, so a null current
      // comment can be compared without a null check here.
      if (GPlumGeneratedModelUtil.eq(getComment(), comment)) return;
      modifying(true);
      ((GPlumLocalTableColumn) getDelegate()).setComment(comment);
    }

    @Override
    public @Nullable String getDefaultExpression() {
      return ((GPlumLocalTableColumn) getDelegate()).getDefaultExpression();
    }

    @Override
    public void setDefaultExpression(@Nullable String defaultExpression) {
      // The default expression is compared with eq for the same reason, since either side may be
      // null.
      if (GPlumGeneratedModelUtil.eq(getDefaultExpression(), defaultExpression)) return;
      modifying(true);
      ((GPlumLocalTableColumn) getDelegate()).setDefaultExpression(defaultExpression);
    }

    @Override
    public boolean isInherited() {
      return ((GPlumLocalTableColumn) getDelegate()).isInherited();
    }

    @Override
    public void setInherited(boolean inherited) {
      if (isInherited() == inherited) return;

      modifying(true);
      ((GPlumLocalTableColumn) getDelegate()).setInherited(inherited);
    }

    @Override
    public @NotNull String getName() {
      return getNameImpl();
    }

    @Override
    public void setName(@NotNull String name) {
      if (getName().equals(name)) return;
      // The column takes the old name part before the delegate changes, so handleRename can update
      // anything keyed by the previous name.
      ObjectNamePart oldName = BaseModel.computeNamePart(this);
      modifying(true);
      ((GPlumLocalTableColumn) getDelegate()).setName(name);
      GPlumGeneratedModelUtil.handleRename(this, oldName);
    }

    @Override
    public boolean isNameQuoted() {
      return isNameQuotedImpl();
    }

    @Override
    public void setNameQuoted(boolean nameQuoted) {
      if (isNameQuoted() == nameQuoted) return;
      // Toggling quoting on a column is handled as a rename.
      ObjectNamePart oldName = BaseModel.computeNamePart(this);
      modifying(true);
      ((GPlumLocalTableColumn) getDelegate()).setNameQuoted(nameQuoted);
      GPlumGeneratedModelUtil.handleRename(this, oldName);
    }

    @Override
    public boolean isNameScripted() {
      return isNameScriptedImpl();
    }

    @Override
    public void setNameScripted(boolean nameScripted) {
      if (isNameScripted() == nameScripted) return;
      // Toggling scripting on a column is handled as a rename as well.
      ObjectNamePart oldName = BaseModel.computeNamePart(this);
      modifying(true);
      ((GPlumLocalTableColumn) getDelegate()).setNameScripted(nameScripted);
      GPlumGeneratedModelUtil.handleRename(this, oldName);
    }

    @Override
    public boolean isNameSurrogate() {
      return ((GPlumLocalTableColumn) getDelegate()).isNameSurrogate();
    }

    @Override
    public void setNameSurrogate(boolean nameSurrogate) {
      if (isNameSurrogate() == nameSurrogate) return;
      modifying(true);
      ((GPlumLocalTableColumn) getDelegate()).setNameSurrogate(nameSurrogate);
    }

    @Override
    public boolean isNotNull() {
      return ((GPlumLocalTableColumn) getDelegate()).isNotNull();
    }

    @Override
    public void setNotNull(boolean notNull) {
      if (isNotNull() == notNull) return;

      modifying(true);
      ((GPlumLocalTableColumn) getDelegate()).setNotNull(notNull);
    }

    @Override
    public boolean isOutdated() {
      return ((GPlumLocalTableColumn) getDelegate()).isOutdated();
    }

    @Override
    public void setOutdated(boolean outdated) {
      if (isOutdated() == outdated) return;

      modifying(true);
      ((GPlumLocalTableColumn) getDelegate()).setOutdated(outdated);
    }

    @Override
    public short getPosition() {
      return ((GPlumLocalTableColumn) getDelegate()).getPosition();
    }

    @Override
    public void setPosition(short position) {
      // Position is a short, so it is compared and stored without widening.
      if (getPosition() == position) return;

      modifying(true);
      ((GPlumLocalTableColumn) getDelegate()).setPosition(position);
    }

    @Override
    public long getStateNumber() {
      return ((GPlumLocalTableColumn) getDelegate()).getStateNumber();
    }
  }
}
