/*
 * Mutable model nodes for a view and its columns, where each node keeps its property values in a
 * delegate object of the matching interface type. Every delegate-backed setter compares the new
 * value with the current one and returns early if nothing changed. Otherwise it calls
 * modifying(true) before writing to the delegate. Name-related setters also capture the old name
 * part before the write and pass it to handleRename afterwards. View owns column, rule and trigger
 * families created with itself as owner, and each ViewColumn finds its View through the owner of
 * its parent family.
 */
package com.intellij.database.dialects.greenplum.model;
import com.intellij.database.model.BaseModel;
import com.intellij.database.model.NameValueConsumer;
import com.intellij.database.model.NameValueGetter;
import com.intellij.database.model.ObjectKind;
import com.intellij.database.model.basic.BasicDatabase;
import com.intellij.database.model.basic.BasicElement;
import com.intellij.database.model.basic.BasicMajorObject;
import com.intellij.database.model.basic.BasicMixinElement;
import com.intellij.database.model.basic.BasicModCheck;
import com.intellij.database.model.basic.BasicModElement;
import com.intellij.database.model.basic.BasicModForeignKey;
import com.intellij.database.model.basic.BasicModIndex;
import com.intellij.database.model.basic.BasicModKey;
import com.intellij.database.model.basic.BasicNamedElement;
import com.intellij.database.model.families.ModFamily;
import com.intellij.database.model.families.ModNamingFamily;
import com.intellij.database.model.families.ModNamingIdentifyingFamily;
import com.intellij.database.model.families.ModPositioningNamingFamily;
import com.intellij.database.model.meta.BasicMetaUtils;
import com.intellij.database.model.properties.BasicReference;
import com.intellij.database.model.properties.BasicReferenceInfo;
import com.intellij.database.model.properties.Level;
import com.intellij.database.model.properties.SourceError;
import com.intellij.database.util.ObjectNamePart;
import com.intellij.util.containers.JBIterable;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

@SuppressWarnings({"MethodOverridesPrivateMethodOfSuperclass", "DuplicatedCode", "DeprecatedIsStillUsed", "RedundantSuppression", "UnusedReturnValue", "unchecked", "rawtypes"})
final class GPlumImplModel extends BaseModel implements GPlumModel {

  // View node: its children live in three families, and its indices, keys, foreign keys and checks
  // are always the shared NullFamily. The temporary, debug-info and auto-created flags go through
  // GPlumGeneratedModelUtil rather than the delegate.
  static final class View extends BaseModel.BaseRegularElement<GPlumView> implements GPlumView {
    /**
     * Each family is built with this view as owner and a constructor reference as factory. That
     * owner is what ViewColumn.getParent casts back to View, and the private ViewColumn
     * constructor is reachable here because both classes are nested in the same outer class.
     */
    private final BaseModel.BasePositioningNamingFamily<ViewColumn> myColumns = new BaseModel.BasePositioningNamingFamily(this, ObjectKind.COLUMN, ViewColumn::new);
    private final BaseModel.BaseNamingIdentifyingFamily<Rule> myRules = new BaseModel.BaseNamingIdentifyingFamily(this, ObjectKind.RULE, Rule::new);
    private final BaseModel.BaseNamingIdentifyingFamily<Trigger> myTriggers = new BaseModel.BaseNamingIdentifyingFamily(this, ObjectKind.TRIGGER, Trigger::new);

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
      return parent != null ? parent.getDatabase() : null;
    }

    @Override
    public @NotNull ModFamily<? extends BasicModIndex> getIndices() {
      //noinspection unchecked
      return NullFamily.INSTANCE;
    }

    @Override
    public @NotNull ModNamingFamily<? extends BasicModKey> getKeys() {
      //noinspection unchecked
      return NullFamily.INSTANCE;
    }

    @Override
    public @NotNull ModNamingFamily<? extends BasicModForeignKey> getForeignKeys() {
      //noinspection unchecked
      return NullFamily.INSTANCE;
    }

    @Override
    public @NotNull ModNamingFamily<? extends BasicModCheck> getChecks() {
      //noinspection unchecked
      return NullFamily.INSTANCE;
    }

    @Override
    public @NotNull ModPositioningNamingFamily<? extends GPlumViewColumn> getColumns() {
      return myColumns;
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
      if (kind == ObjectKind.COLUMN) return myColumns;
      if (kind == ObjectKind.RULE) return myRules;
      if (kind == ObjectKind.TRIGGER) return myTriggers;

      return null;
    }

    @Override
    public @Nullable String getComment() {
      return ((GPlumView)getDelegate()).getComment();
    }

    @Override
    public void setComment(@Nullable String _comment) {
      // GPlumGeneratedModelUtil.eq decides equality, so an unchanged comment neither marks the
      // model modified nor touches the delegate.
      if (GPlumGeneratedModelUtil.eq(getComment(), _comment)) return;
      // Called before the delegate write so the change is recorded as a modification; the same
      // order is used by every setter below.
      modifying(true);
      ((GPlumView)getDelegate()).setComment(_comment);
    }

    @Override
    public @Nullable Level getDetailsLevel() {
      return ((GPlumView)getDelegate()).getDetailsLevel();
    }

    @Override
    public void setDetailsLevel(@Nullable Level _detailsLevel) {
      if (GPlumGeneratedModelUtil.eq(getDetailsLevel(), _detailsLevel)) return;
      modifying(true);
      ((GPlumView)getDelegate()).setDetailsLevel(_detailsLevel);
    }

    @Override
    public @NotNull List<SourceError> getErrors() {
      return ((GPlumView)getDelegate()).getErrors();
    }

    @Override
    public void setErrors(@Nullable List<SourceError> _errors) {
      // Null and an empty list count as the same "no errors" value, but only when the stored list
      // is also empty. For example, stored [e1] with null passed still goes through, and the
      // delegate receives null.
      if ((_errors == null || _errors.isEmpty()) && getErrors().isEmpty()) return;
      modifying(true);
      ((GPlumView)getDelegate()).setErrors(_errors);
    }

    /**
     * Varargs overload: the array is wrapped with Arrays.asList, so a call with no arguments
     * passes an empty list and is a no-op when no errors are stored.
     */
    public void setErrors(SourceError... _errors) {
      setErrors(Arrays.asList(_errors));
    }

    @Override
    public boolean isInvalid() {
      return ((GPlumView)getDelegate()).isInvalid();
    }

    @Override
    public void setInvalid(boolean _invalid) {
      if (isInvalid() == _invalid) return;
      modifying(true);
      ((GPlumView)getDelegate()).setInvalid(_invalid);
    }

    @Override
    public @NotNull String getName() {
      return getNameImpl();
    }

    @Override
    public void setName(@NotNull String name) {
      if (getName().equals(name)) return;
      // The name part must be computed before the delegate changes, because handleRename needs the
      // identity the view had under its previous name.
      ObjectNamePart oldName = BaseModel.computeNamePart(this);
      modifying(true);
      ((GPlumView)getDelegate()).setName(name);
      GPlumGeneratedModelUtil.handleRename(this, oldName);
    }

    @Override
    public boolean isNameQuoted() {
      return isNameQuotedImpl();
    }

    @Override
    public void setNameQuoted(boolean _nameQuoted) {
      if (isNameQuoted() == _nameQuoted) return;
      // Quoting is part of the name's identity, so toggling it follows the same capture, write and
      // handleRename sequence as setName.
      ObjectNamePart oldName = BaseModel.computeNamePart(this);
      modifying(true);
      ((GPlumView)getDelegate()).setNameQuoted(_nameQuoted);
      GPlumGeneratedModelUtil.handleRename(this, oldName);
    }

    @Override
    public boolean isNameScripted() {
      return isNameScriptedImpl();
    }

    @Override
    public void setNameScripted(boolean _nameScripted) {
      if (isNameScripted() == _nameScripted) return;
      // Same sequence for the scripted flag, which handleRename also receives through the old name
      // part.
      ObjectNamePart oldName = BaseModel.computeNamePart(this);
      modifying(true);
      ((GPlumView)getDelegate()).setNameScripted(_nameScripted);
      GPlumGeneratedModelUtil.handleRename(this, oldName);
    }

    @Override
    public boolean isNameSurrogate() {
      return ((GPlumView)getDelegate()).isNameSurrogate();
    }

    @Override
    public void setNameSurrogate(boolean _nameSurrogate) {
      if (isNameSurrogate() == _nameSurrogate) return;
      // Unlike the other name flags, the surrogate flag is written without capturing the old name
      // part or calling handleRename.
      modifying(true);
      ((GPlumView)getDelegate()).setNameSurrogate(_nameSurrogate);
    }

    @Override
    public long getObjectId() {
      return ((GPlumView)getDelegate()).getObjectId();
    }

    @Override
    public void setObjectId(long _objectId) {
      if (getObjectId() == _objectId) return;
      // The database index keys this view by object id, so the view must have a parent yielding a
      // Database: the result is cast and dereferenced with no null check.
      Database database = (Database)getDatabase();
      // Unregister under the old id before the write and register under the new one after it. For
      // example, going from 5 to 7 calls unregister(5), stores 7, then register(7), because
      // getObjectId already returns 7 by then.
      database.getIndex().unregisterIdentifiedElement(getObjectId(), this);
      modifying(true);
      ((GPlumView)getDelegate()).setObjectId(_objectId);
      database.getIndex().registerIdentifiedElement(getObjectId(), this);
    }

    @Override
    public boolean isOutdated() {
      return ((GPlumView)getDelegate()).isOutdated();
    }

    @Override
    public void setOutdated(boolean _isOutdated) {
      if (isOutdated() == _isOutdated) return;
      modifying(true);
      ((GPlumView)getDelegate()).setOutdated(_isOutdated);
    }

    @Override
    public int getSourceTextLength() {
      return ((GPlumView)getDelegate()).getSourceTextLength();
    }

    @Override
    public void setSourceTextLength(int _sourceTextLength) {
      if (getSourceTextLength() == _sourceTextLength) return;
      modifying(true);
      ((GPlumView)getDelegate()).setSourceTextLength(_sourceTextLength);
    }

    @Override
    public long getStateNumber() {
      return ((GPlumView)getDelegate()).getStateNumber();
    }

    @Override
    public void setStateNumber(long _stateNumber) {
      if (getStateNumber() == _stateNumber) return;
      modifying(true);
      ((GPlumView)getDelegate()).setStateNumber(_stateNumber);
    }

    @Override
    public boolean isSystem() {
      return ((GPlumView)getDelegate()).isSystem();
    }

    @Override
    public void setSystem(boolean _isSystem) {
      if (isSystem() == _isSystem) return;
      modifying(true);
      ((GPlumView)getDelegate()).setSystem(_isSystem);
    }

    @Override
    public @Nullable GPlumRole getOwner() {
      // The owner is not stored directly; the stored reference is resolved against OWNER_REF each
      // time, yielding null when nothing matches.
      return BasicMetaUtils.resolve(this, OWNER_REF, getOwnerRef());
    }

    @Override
    public @Nullable BasicReference getOwnerRef() {
      return ((GPlumView)getDelegate()).getOwnerRef();
    }

    public @Nullable BasicReferenceInfo<? extends GPlumRole> getOwnerRefInfo() {
      // Wraps the same stored reference together with OWNER_REF, without resolving it.
      return BasicReferenceInfo.create(this, OWNER_REF, getOwnerRef());
    }

    @Override
    public void setOwnerRef(@Nullable BasicReference _ref) {
      // The incoming reference is simplified before comparing and storing, so an equivalent but
      // differently written reference to the current owner is a no-op.
      BasicReference sRef = BasicMetaUtils.simplify(this, OWNER_REF, _ref);
      if (Objects.equals(sRef, getOwnerRef())) return;
      modifying(true);
      ((GPlumView)getDelegate()).setOwnerRef(sRef);
    }

    /**
     * Public entry point so callers outside the setters can trigger the same rename handling with
     * a previously captured name part.
     */
    public void handleRename(@NotNull ObjectNamePart oldName) {
      GPlumGeneratedModelUtil.handleRename(this, oldName);
    }
  }

  // Leaf column of a view: familyOf returns null, and it reports no children and no families.
  // Name, quoting and comment are stored on the delegate, while the computed flag and default
  // expression go through GPlumGeneratedModelUtil.
  static final class ViewColumn extends BaseModel.BaseRegularElement<GPlumViewColumn> implements GPlumViewColumn {
    public @NotNull ObjectKind getKind() {
      return ObjectKind.COLUMN;
    }

    /**
     * Private; instances are created through the ViewColumn::new factory given to View.myColumns,
     * which passes the owning family and an entity id.
     */
    private ViewColumn(@NotNull BaseModel.BaseFamily<ViewColumn> parentFamily, int entityId) {
      super(parentFamily, entityId);
    }

    @Override
    public @NotNull View getParent() {
      // The family's owner is the View that created it, which makes this cast hold for columns
      // made by View.myColumns.
      return (View)getParentFamily().owner;
    }

    public @Nullable BasicMajorObject getMajorObject() {
      // Returns the nearest ancestor that is a BasicMajorObject, or null if none is found.
      return BasicMixinElement.parentOrNull(this, BasicMajorObject.class);
    }

    @Override
    public @NotNull BasePositioningNamingFamily<ViewColumn> getParentFamily() {
      // Narrowed because View stores its columns in a BasePositioningNamingFamily.
      return (BasePositioningNamingFamily<ViewColumn>)super.getParentFamily();
    }

    @Override
    public @NotNull BasicElement getDasParent() {
      return getParent();
    }

    @Override
    public void exportProperties(@NotNull NameValueConsumer<String> consumer) {
      ((GPlumViewColumn)getDelegate()).exportProperties(consumer);
    }

    public void importProperties(@NotNull NameValueGetter<String> _properties) {
      // Properties are read by the deserializer of this element's meta object, not by the
      // delegate, whereas exportProperties above writes through the delegate.
      getMetaObject().dataDeserializer.accept(this, _properties);
    }

    public @NotNull JBIterable<@NotNull ? extends BasicModElement> getDasChildren(@Nullable ObjectKind kind) {
      return GPlumGeneratedModelUtil.getDasChildren((BasicModElement)this, kind);
    }

    public @NotNull JBIterable<@NotNull ? extends BasicModElement> getChildren() {
      return JBIterable.empty();
    }

    public @NotNull List<? extends ModFamily<? extends BasicModElement>> getFamilies() {
      return Collections.emptyList();
    }

    public boolean hasChildren() {
      return false;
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
      // Elements that are not view columns get order 0; only column-to-column comparisons are
      // delegated.
      if (!(other instanceof GPlumViewColumn)) return 0;
      return GPlumGeneratedModelUtil.getDisplayOrder(this, (GPlumViewColumn)other);
    }

    public @NotNull String identity(boolean includingSurrogate, boolean forPath, boolean normalize) {
      return GPlumGeneratedModelUtil.identity((BasicElement)this, includingSurrogate, forPath, normalize);
    }

    public @NotNull String getDisplayName() {
      return GPlumGeneratedModelUtil.getDisplayName((BasicElement)this);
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
    public @Nullable String getDefaultExpression() {
      return GPlumGeneratedModelUtil.getDefaultExpression(this);
    }

    @Override
    public void setDefaultExpression(@Nullable String defaultExpression) {
      GPlumGeneratedModelUtil.setDefaultExpression(this, defaultExpression);
    }

    public boolean isAutoCreated() {
      return GPlumGeneratedModelUtil.getAutoCreated(this);
    }

    @Override
    public BasicDatabase getDatabase() {
      BasicElement parent = getParent();
      // The parent is annotated @NotNull, so in practice the database comes from the owning view.
      return parent != null ? parent.getDatabase() : null;
    }

    @Override
    public @Nullable GPlumSchema getSchema() {
      // The schema is taken from the view returned by getView, and is null if there is no view.
      GPlumView view = getView();
      return view != null ? view.getSchema() : null;
    }

    @Override
    public @Nullable BaseFamily<?> familyOf(@NotNull ObjectKind kind) {
      return null;
    }

    @Override
    public @Nullable String getComment() {
      return ((GPlumViewColumn)getDelegate()).getComment();
    }

    @Override
    public void setComment(@Nullable String _comment) {
      // Same equality rule as View.setComment: an unchanged comment causes no modification.
      if (GPlumGeneratedModelUtil.eq(getComment(), _comment)) return;
      modifying(true);
      ((GPlumViewColumn)getDelegate()).setComment(_comment);
    }

    @Override
    public @NotNull String getName() {
      return getNameImpl();
    }

    @Override
    public void setName(@NotNull String name) {
      if (getName().equals(name)) return;
      // The old name part is captured before the write so handleRename can update anything tied to
      // the column's former name.
      ObjectNamePart oldName = BaseModel.computeNamePart(this);
      modifying(true);
      ((GPlumViewColumn)getDelegate()).setName(name);
      GPlumGeneratedModelUtil.handleRename(this, oldName);
    }

    @Override
    public boolean isNameQuoted() {
      return isNameQuotedImpl();
    }

    @Override
    public void setNameQuoted(boolean _nameQuoted) {
      // Quoting changes the column's name identity, so it gets the same capture-and-rename
      // handling as setName.
      if (isNameQuoted() == _nameQuoted) return;
      ObjectNamePart oldName = BaseModel.computeNamePart(this);
      modifying(true);
      ((GPlumViewColumn)getDelegate()).setNameQuoted(_nameQuoted);
      GPlumGeneratedModelUtil.handleRename(this, oldName);
    }

    @Override
    public boolean isNameScripted() {
      return isNameScriptedImpl();
    }
  }
}
