/*
 * Defines two GPlum model element classes, a materialized view and a collation, which keep their
 * data in a delegate and route most derived behaviour through GPlumGeneratedModelUtil. A MatView
 * belongs to a Schema and owns four child families (columns, indices, rules, triggers), which
 * together back its child listing, lookup by kind and emptiness checks. Each setter first compares
 * the new value with the current one and returns early if they match, then calls modifying(true)
 * before writing to the delegate, so unchanged writes never mark the model modified.
 * Name-affecting setters capture the old name part before the write and pass it to handleRename
 * afterwards, and object id changes re-register the element in the database index.
 */
package com.intellij.database.dialects.greenplum.model;
import com.intellij.database.model.BaseModel;
import com.intellij.database.model.NameValueConsumer;
import com.intellij.database.model.NameValueGetter;
import com.intellij.database.model.ObjectKind;
import com.intellij.database.model.basic.BasicDatabase;
import com.intellij.database.model.basic.BasicElement;
import com.intellij.database.model.basic.BasicModCheck;
import com.intellij.database.model.basic.BasicModElement;
import com.intellij.database.model.basic.BasicModForeignKey;
import com.intellij.database.model.basic.BasicModKey;
import com.intellij.database.model.basic.BasicNamedElement;
import com.intellij.database.model.families.ModFamily;
import com.intellij.database.model.families.ModNamingFamily;
import com.intellij.database.model.families.ModNamingIdentifyingFamily;
import com.intellij.database.model.families.ModPositioningNamingFamily;
import com.intellij.database.model.meta.BasicMetaUtils;
import com.intellij.database.model.properties.BasicReference;
import com.intellij.database.model.properties.BasicReferenceInfo;
import com.intellij.database.model.properties.CompositeText;
import com.intellij.database.model.properties.Level;
import com.intellij.database.model.properties.SourceError;
import com.intellij.database.util.ObjectNamePart;
import com.intellij.util.Functions;
import com.intellij.util.containers.JBIterable;
import java.util.Arrays;
import java.util.List;
import java.util.Objects;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

final class GPlumImplModel extends BaseModel implements GPlumModel {

  static final class MatView extends BaseRegularElement<GPlumMatView> implements GPlumMatView {
    /**
     * Columns use a positioning family, so they keep an order, unlike the other three families;
     * each family is owned by this view and builds its children with the given constructor
     * reference.
     */
    private final BasePositioningNamingFamily<MatViewColumn> myColumns = new BasePositioningNamingFamily<>(this, ObjectKind.COLUMN, MatViewColumn::new);

    private final BaseNamingIdentifyingFamily<Index> myIndices = new BaseNamingIdentifyingFamily<>(this, ObjectKind.INDEX, Index::new);

    private final BaseNamingIdentifyingFamily<Rule> myRules = new BaseNamingIdentifyingFamily<>(this, ObjectKind.RULE, Rule::new);

    private final BaseNamingIdentifyingFamily<Trigger> myTriggers = new BaseNamingIdentifyingFamily<>(this, ObjectKind.TRIGGER, Trigger::new);

    public @NotNull ObjectKind getKind() {
      return ObjectKind.MAT_VIEW;
    }

    /**
     * Private, so only code inside GPlumImplModel can create views; the parent family and entity
     * id are handed to the base element.
     */
    private MatView(@NotNull BaseFamily<MatView> parentFamily, int entityId) {
      super(parentFamily, entityId);
    }

    @Override
    public @NotNull Schema getParent() {
      // The owner of the parent family is the schema that holds this view, so the cast relies on
      // views only being placed in schema-owned families.
      return (@NotNull Schema)getParentFamily().owner;
    }

    @Override
    public @NotNull BaseNamingIdentifyingFamily<MatView> getParentFamily() {
      return (@NotNull BaseNamingIdentifyingFamily<MatView>)super.getParentFamily();
    }

    @Override
    public @NotNull BasicElement getDasParent() {
      return getParent();
    }

    @Override
    public void exportProperties(@NotNull NameValueConsumer<String> consumer) {
      getDelegate().exportProperties(consumer);
    }

    public void importProperties(@NotNull NameValueGetter<String> _properties) {
      // Deserialization is driven by the meta object's deserializer rather than by the individual
      // setters here.
      getMetaObject().dataDeserializer.accept(this, _properties);
    }

    public @NotNull JBIterable<? extends BasicModElement> getDasChildren(@Nullable ObjectKind kind) {
      return GPlumGeneratedModelUtil.getDasChildren((BasicModElement)this, kind);
    }

    public @NotNull JBIterable<? extends BasicModElement> getChildren() {
      // Flattens the families from getFamilies with the identity function, so children come out in
      // family order: all columns, then indices, rules and triggers.
      return JBIterable.from(getFamilies()).flatten(Functions.id());
    }

    public @NotNull List<? extends ModFamily<? extends BasicModElement>> getFamilies() {
      // The order of this list sets the order of getChildren; a new child family must also be
      // added to hasChildren and familyOf.
      return Arrays.asList(myColumns, myIndices, myRules, myTriggers);
    }

    public boolean hasChildren() {
      // Short-circuits on the first non-empty family, so it does not walk children the way
      // getChildren would.
      return !myColumns.isEmpty() || !myIndices.isEmpty() || !myRules.isEmpty() || !myTriggers.isEmpty();
    }

    public @Nullable String getRealName() {
      return GPlumGeneratedModelUtil.getRealName((BasicNamedElement)this);
    }

    public @Nullable String getNaturalName() {
      return GPlumGeneratedModelUtil.getNaturalName((BasicNamedElement)this);
    }

    public @NotNull Iterable<? extends BasicElement> getPredecessors() {
      return GPlumGeneratedModelUtil.getPredecessors((BasicElement)this);
    }

    public @NotNull boolean isElementSurrogate() {
      return GPlumGeneratedModelUtil.isElementSurrogate(this);
    }

    public @NotNull int getDisplayOrder(@NotNull BasicElement other) {
      // Anything other than a materialized view gets 0, meaning no preferred order relative to
      // this view.
      if (!(other instanceof GPlumMatView)) return 0;
      return GPlumGeneratedModelUtil.getDisplayOrder(this, (GPlumMatView)other);
    }

    public @NotNull String identity(boolean includingSurrogate, boolean forPath, boolean normalize) {
      return GPlumGeneratedModelUtil.identity((BasicElement)this, includingSurrogate, forPath, normalize);
    }

    public @NotNull String getDisplayName() {
      return GPlumGeneratedModelUtil.getDisplayName((BasicElement)this);
    }

    @Override
    public boolean isObfuscated() {
      return GPlumGeneratedModelUtil.isObfuscated(this);
    }

    @Override
    public void setObfuscated(boolean obfuscated) {
      GPlumGeneratedModelUtil.setObfuscated(this, obfuscated);
    }

    @Override
    public @Nullable CompositeText getSourceText() {
      return GPlumGeneratedModelUtil.getSourceText(this);
    }

    @Override
    public void setSourceText(@Nullable CompositeText sourceText) {
      GPlumGeneratedModelUtil.setSourceText(this, sourceText);
    }

    @Override
    public boolean isTemporary() {
      return GPlumGeneratedModelUtil.isTemporary(this);
    }

    @Override
    public void setTemporary(boolean temporary) {
      GPlumGeneratedModelUtil.setTemporary(this, temporary);
    }

    @Override
    public boolean isWithDebugInfo() {
      return GPlumGeneratedModelUtil.isWithDebugInfo(this);
    }

    @Override
    public void setWithDebugInfo(boolean withDebugInfo) {
      GPlumGeneratedModelUtil.setWithDebugInfo(this, withDebugInfo);
    }

    public boolean isAutoCreated() {
      return GPlumGeneratedModelUtil.getAutoCreated(this);
    }

    @Override
    public BasicDatabase getDatabase() {
      BasicElement parent = getParent();
      // Returns null for the database if the parent is missing instead of failing here.
      return parent != null ? parent.getDatabase() : null;
    }

    @Override
    public @NotNull ModNamingFamily<? extends BasicModKey> getKeys() {
      // Views have no keys, foreign keys or checks, so these getters hand back the shared
      // NullFamily instance, cast through a raw type to fit the declared family types.
      return (ModNamingFamily)NullFamily.INSTANCE;
    }

    @Override
    public @NotNull ModNamingFamily<? extends BasicModForeignKey> getForeignKeys() {
      return (ModNamingFamily)NullFamily.INSTANCE;
    }

    @Override
    public @NotNull ModNamingFamily<? extends BasicModCheck> getChecks() {
      return (ModNamingFamily)NullFamily.INSTANCE;
    }

    @Override
    public @NotNull ModPositioningNamingFamily<? extends GPlumMatViewColumn> getColumns() {
      return myColumns;
    }

    @Override
    public @NotNull ModNamingIdentifyingFamily<? extends GPlumIndex> getIndices() {
      return myIndices;
    }

    @Override
    public @NotNull ModNamingIdentifyingFamily<? extends GPlumRule> getRules() {
      return myRules;
    }

    @Override
    public @NotNull ModNamingIdentifyingFamily<? extends GPlumTrigger> getTriggers() {
      return myTriggers;
    }

    @Override
    public @Nullable BaseFamily<?> familyOf(@NotNull ObjectKind kind) {
      // Maps a child kind to its family; any other kind, such as ObjectKind.MAT_VIEW itself,
      // yields null, so callers must handle an unsupported kind.
      if (kind == ObjectKind.COLUMN) return myColumns;
      if (kind == ObjectKind.INDEX) return myIndices;
      if (kind == ObjectKind.RULE) return myRules;
      if (kind == ObjectKind.TRIGGER) return myTriggers;
      return null;
    }

    @Override
    public @Nullable String getComment() {
      return getDelegate().getComment();
    }

    @Override
    public void setComment(@Nullable String comment) {
      // GPlumGeneratedModelUtil.eq is used rather than equals so that a null comment can be
      // compared; setting the same comment again leaves the model unmodified.
      if (GPlumGeneratedModelUtil.eq(getComment(), comment)) return;
      modifying(true);
      getDelegate().setComment(comment);
    }

    @Override
    public @Nullable Level getDetailsLevel() {
      return getDelegate().getDetailsLevel();
    }

    @Override
    public void setDetailsLevel(@Nullable Level detailsLevel) {
      if (GPlumGeneratedModelUtil.eq(getDetailsLevel(), detailsLevel)) return;
      modifying(true);
      getDelegate().setDetailsLevel(detailsLevel);
    }

    @Override
    public @NotNull List<SourceError> getErrors() {
      return getDelegate().getErrors();
    }

    @Override
    public void setErrors(@Nullable List<SourceError> errors) {
      // Null and an empty list are treated alike: setErrors(null) with no current errors is a
      // no-op, while setErrors(empty list) when errors exist clears them and marks the model
      // modified.
      if ((errors == null || errors.isEmpty()) && getErrors().isEmpty()) return;
      modifying(true);
      getDelegate().setErrors(errors);
    }

    public void setErrors(SourceError... errors) {
      // With no arguments this passes an empty list, which the overload above ignores when there
      // are no current errors.
      setErrors(Arrays.asList(errors));
    }

    @Override
    public boolean isInvalid() {
      return getDelegate().isInvalid();
    }

    @Override
    public void setInvalid(boolean invalid) {
      if (isInvalid() == invalid) return;
      modifying(true);
      getDelegate().setInvalid(invalid);
    }

    @Override
    public @NotNull String getName() {
      return getNameImpl();
    }

    @Override
    public void setName(@NotNull String name) {
      if (getName().equals(name)) return;
      // The old name part must be computed before the delegate is changed; afterwards only the new
      // name would be visible, and handleRename could not update anything keyed by the old one.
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
      // Quoting changes how the name is treated, so it is handled like a rename with the same
      // old-name capture.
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
      // Same rename sequence as setName: snapshot first, then modify, then notify.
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
      // Surrogate status is not treated as a rename, so no name part is captured here.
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
      // the database id index is keyed by object id, so re-register under the new one
      Database db = (Database)getDatabase();
      // Unregistering uses getObjectId() before the delegate changes, so the old id is removed;
      // the register call after the write then picks up the new id.
      db.getIndex().unregisterIdentifiedElement(getObjectId(), this);
      modifying(true);
      getDelegate().setObjectId(objectId);
      db.getIndex().registerIdentifiedElement(getObjectId(), this);
    }

    @Override
    public @NotNull List<String> getOptions() {
      return getDelegate().getOptions();
    }

    @Override
    public void setOptions(@Nullable List<String> options) {
      // Same null-or-empty rule as setErrors: clearing options that are already empty does
      // nothing.
      if ((options == null || options.isEmpty()) && getOptions().isEmpty()) return;
      modifying(true);
      getDelegate().setOptions(options);
    }

    public void setOptions(String... options) {
      // Wraps the varargs array in a fixed-size list view before delegating.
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
    public int getSourceTextLength() {
      return getDelegate().getSourceTextLength();
    }

    @Override
    public void setSourceTextLength(int sourceTextLength) {
      // Compares plain int values, so re-setting the same length is a no-op.
      if (getSourceTextLength() == sourceTextLength) return;
      modifying(true);
      getDelegate().setSourceTextLength(sourceTextLength);
    }

    @Override
    public long getStateNumber() {
      return getDelegate().getStateNumber();
    }

    @Override
    public void setStateNumber(long stateNumber) {
      // The state number is compared by value; only a different number marks the view modified.
      if (getStateNumber() == stateNumber) return;
      modifying(true);
      getDelegate().setStateNumber(stateNumber);
    }

    @Override
    public boolean isSystem() {
      return getDelegate().isSystem();
    }

    @Override
    public void setSystem(boolean system) {
      if (isSystem() == system) return;
      modifying(true);
      getDelegate().setSystem(system);
    }

    @Override
    public @Nullable GPlumRole getOwner() {
      // The stored reference is resolved against the OWNER_REF property into a role object; this
      // returns null when there is no reference to resolve.
      return (GPlumRole)BasicMetaUtils.resolve(this, OWNER_REF, getOwnerRef());
    }

    @Override
    public @Nullable BasicReference getOwnerRef() {
      return getDelegate().getOwnerRef();
    }

    @Nullable
    public BasicReferenceInfo<? extends GPlumRole> getOwnerRefInfo() {
      // Wraps the raw owner reference with its property so callers can inspect it without
      // resolving it.
      return BasicReferenceInfo.create(this, OWNER_REF, getOwnerRef());
    }

    @Override
    public void setOwnerRef(@Nullable BasicReference ref) {
      // The reference is simplified before comparing, so a new reference that simplifies to the
      // stored one causes no modification, and only the simplified form is stored.
      BasicReference sRef = BasicMetaUtils.simplify(this, OWNER_REF, ref);
      if (Objects.equals(sRef, getOwnerRef())) return;
      modifying(true);
      getDelegate().setOwnerRef(sRef);
    }

    @Override
    public @Nullable GPlumTablespace getTablespace() {
      // Resolved the same way as the owner, but through TABLESPACE_REF, and cast to a tablespace.
      return (GPlumTablespace)BasicMetaUtils.resolve(this, TABLESPACE_REF, getTablespaceRef());
    }

    @Override
    public @Nullable BasicReference getTablespaceRef() {
      return getDelegate().getTablespaceRef();
    }

  }

  /**
   * A collation has no child families; it keeps an outdated flag, a state number and an owner
   * reference, each with the same compare-then-modify setters as the view.
   */
  static final class Collation extends BaseRegularElement<GPlumCollation> implements GPlumCollation {

    @Override
    public boolean isOutdated() {
      return getDelegate().isOutdated();
    }

    @Override
    public void setOutdated(boolean outdated) {
      // Equal values return early so that modifying(true) runs only on a real change.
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

    @Override
    public @Nullable GPlumRole getOwner() {
      // Resolves the owner reference exactly as MatView.getOwner does, against OWNER_REF.
      return (GPlumRole)BasicMetaUtils.resolve(this, OWNER_REF, getOwnerRef());
    }

    @Override
    public @Nullable BasicReference getOwnerRef() {
      return getDelegate().getOwnerRef();
    }

    @Nullable
    public BasicReferenceInfo<? extends GPlumRole> getOwnerRefInfo() {
      return BasicReferenceInfo.create(this, OWNER_REF, getOwnerRef());
    }

    @Override
    public void setOwnerRef(@Nullable BasicReference ref) {
      // Simplify-then-compare keeps equivalent owner references from marking the collation
      // modified.
      BasicReference sRef = BasicMetaUtils.simplify(this, OWNER_REF, ref);
      if (Objects.equals(sRef, getOwnerRef())) return;
      modifying(true);
      getDelegate().setOwnerRef(sRef);
    }

    /**
     * Public entry point for rename handling; the caller must supply the name part captured before
     * the change.
     */
    public void handleRename(@NotNull ObjectNamePart oldName) {
      GPlumGeneratedModelUtil.handleRename(this, oldName);
    }

  }

}
