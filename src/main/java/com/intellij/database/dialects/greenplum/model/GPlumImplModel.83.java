/*
 * Model elements for rules and triggers that keep their stored property values in a delegate
 * reached through getDelegate(), and wrap every write so the owning model hears about it. Each
 * stored-property setter compares the new value with the current one, returns early when nothing
 * changes, and otherwise calls modifying(true) before writing through to the delegate. Setters
 * that alter the name capture the old name part first and pass it to
 * GPlumGeneratedModelUtil.handleRename afterwards, and the object-id setter moves the element's
 * entry in the database index. Columns, condition, disabled flag, names, identity and display data
 * come from GPlumGeneratedModelUtil rather than from fields of the wrapper.
 */
package com.intellij.database.dialects.greenplum.model;

import com.intellij.database.dialects.postgresgreenplumbase.model.PgGPlumBaseLikeTrigger;
import com.intellij.database.dialects.postgresgreenplumbase.model.PgGPlumBaseRoutine;
import com.intellij.database.dialects.postgresgreenplumbase.model.properties.PgFireMode;
import com.intellij.database.model.BaseModel;
import com.intellij.database.model.NameValueConsumer;
import com.intellij.database.model.NameValueGetter;
import com.intellij.database.model.ObjectKind;
import com.intellij.database.model.TrigEvent;
import com.intellij.database.model.TrigTurn;
import com.intellij.database.model.basic.BasicColumniation;
import com.intellij.database.model.basic.BasicDatabase;
import com.intellij.database.model.basic.BasicElement;
import com.intellij.database.model.basic.BasicMajorObject;
import com.intellij.database.model.basic.BasicMixinElement;
import com.intellij.database.model.basic.BasicModColumniation;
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

  /**
   * Rule element backed by a GPlumRule delegate; it exposes the outdated flag, source text length,
   * state number and turn, each guarded by the same compare-then-write pattern.
   */
  final static class Rule extends BaseModel.BaseRegularElement<GPlumRule> implements GPlumRule {

    /**
     * @see GPlumRule#isOutdated()
     */
    @Override
    public boolean isOutdated() {
      return getDelegate().isOutdated();
    }

    /**
     * @see GPlumRule#setOutdated(boolean)
     */
    @Override
    public void setOutdated(boolean _outdated) {
      // The early return means modifying(true) runs only when the stored value will actually
      // differ, so a no-op write raises no change notification.
      if (isOutdated() == _outdated) return;
      // modifying(true) comes before the delegate write, and every setter in both classes keeps
      // this order.
      modifying(true);
      getDelegate().setOutdated(_outdated);
    }

    /**
     * @see GPlumRule#getSourceTextLength()
     */
    @Override
    public int getSourceTextLength() {
      return getDelegate().getSourceTextLength();
    }

    /**
     * @see GPlumRule#setSourceTextLength(int)
     */
    @Override
    public void setSourceTextLength(int _sourceTextLength) {
      // Plain int comparison; for example, with a stored length of 120, passing 120 returns at
      // once and the delegate is left untouched.
      if (getSourceTextLength() == _sourceTextLength) return;
      modifying(true);
      getDelegate().setSourceTextLength(_sourceTextLength);
    }

    @Override
    public long getStateNumber() {
      return getDelegate().getStateNumber();
    }

    @Override
    public void setStateNumber(long _stateNumber) {
      if (getStateNumber() == _stateNumber) return;
      modifying(true);
      getDelegate().setStateNumber(_stateNumber);
    }

    /**
     * @see GPlumRule#getTurn()
     */
    @Override
    @NotNull
    public TrigTurn getTurn() {
      final TrigTurn data = getDelegate().getTurn();
      return data;
    }

    /**
     * @see GPlumRule#setTurn(TrigTurn)
     */
    @Override
    public void setTurn(@NotNull TrigTurn _turn) {
      // getTurn is declared @NotNull, so calling equals on the current value needs no null check
      // on the receiver.
      if (getTurn().equals(_turn)) return;
      modifying(true);
      getDelegate().setTurn(_turn);
    }

    /**
     * Forwards to the shared rename handling with the name part the rule had before the change.
     */
    public void handleRename(@NotNull ObjectNamePart oldName) {
      GPlumGeneratedModelUtil.handleRename(this, oldName);
    }
  }

  /**
   * Trigger element backed by a GPlumTrigger delegate; it is a leaf of the tree, sits under a
   * stored-table-like parent and can refer to the routine it calls.
   */
  final static class Trigger extends BaseModel.BaseRegularElement<GPlumTrigger>
    implements GPlumTrigger {

    /**
     * Private, so triggers are created only from inside this model with their family and index
     * within it.
     */
    private Trigger(@NotNull BaseModel.BaseFamily<Trigger> parentFamily, int idx) {
      super(parentFamily, idx);
    }

    @Override
    @NotNull
    public ObjectKind getKind() {
      final ObjectKind data = ObjectKind.TRIGGER;
      return data;
    }

    @Override
    @NotNull
    public GPlumLikeStoredTable getParent() {
      // The parent is the owner of the family that holds this trigger, cast to
      // GPlumLikeStoredTable, so trigger families are expected to be owned by such tables.
      final GPlumLikeStoredTable data = (GPlumLikeStoredTable)getParentFamily().owner;
      return data;
    }

    @Nullable
    @Override
    public BasicMajorObject getMajorObject() {
      // Walks up the parent chain with parentOrNull and yields the first BasicMajorObject found,
      // or null when none exists.
      return BasicMixinElement.parentOrNull(this, BasicMajorObject.class);
    }

    @Override
    @NotNull
    public BaseNamingIdentifyingFamily<Trigger> getParentFamily() {
      // Narrows the family from super to the naming and identifying kind with an unchecked cast.
      final BaseModel.BaseNamingIdentifyingFamily<Trigger> data = (BaseModel.BaseNamingIdentifyingFamily<Trigger>)super.getParentFamily();
      return data;
    }

    @Override
    @NotNull
    public BasicElement getDasParent() {
      // The DAS parent is the same table that getParent returns.
      final GPlumLikeStoredTable data = this.getParent();
      return data;
    }

    /**
     * @see GPlumTrigger#exportProperties(NameValueConsumer)
     */
    @Override
    public void exportProperties(@NotNull NameValueConsumer<String> _consumer) {
      // Export reads straight from the delegate, while import below hands this wrapper, not the
      // delegate, to the meta object's deserializer.
      getDelegate().exportProperties(_consumer);
    }

    /**
     * @see GPlumTrigger#importProperties(NameValueGetter)
     */
    @Override
    public void importProperties(@NotNull NameValueGetter<String> _properties) {
      getMetaObject().dataDeserializer.accept(this, _properties);
    }

    @Override
    @NotNull
    public JBIterable<@NotNull ? extends BasicModElement> getDasChildren(@Nullable ObjectKind kind) {
      // DAS children are computed by the utility class even though getChildren below reports none.
      final JBIterable<? extends BasicModElement> data = GPlumGeneratedModelUtil.getDasChildren((BasicModElement)this, kind);
      return data;
    }

    @Override
    @NotNull
    public JBIterable<@NotNull ? extends BasicModElement> getChildren() {
      // A trigger has no children and no families: hasChildren is false and familyOf returns null
      // for every kind.
      final JBIterable<? extends BasicModElement> data = JBIterable.empty();
      return data;
    }

    @Override
    @NotNull
    public List<? extends ModFamily<? extends BasicModElement>> getFamilies() {
      final List<? extends ModFamily<? extends BasicModElement>> data = Collections.emptyList();
      return data;
    }

    @Override
    public boolean hasChildren() {
      return false;
    }

    @Override
    @Nullable
    public java.lang.String getRealName() {
      return GPlumGeneratedModelUtil.getRealName((BasicNamedElement)this);
    }

    @Override
    @Nullable
    public java.lang.String getNaturalName() {
      return GPlumGeneratedModelUtil.getNaturalName((BasicNamedElement)this);
    }

    @Override
    @NotNull
    public Iterable<? extends BasicElement> getPredecessors() {
      final Iterable<? extends BasicElement> data = GPlumGeneratedModelUtil.getPredecessors((BasicColumniation)this);
      return data;
    }

    @Override
    public boolean isElementSurrogate() {
      return GPlumGeneratedModelUtil.isElementSurrogate(this);
    }

    @Override
    public int getDisplayOrder(@NotNull BasicElement el) {
      // Elements that are not triggers get order 0; only trigger pairs are ranked by the utility
      // class.
      if (!(el instanceof GPlumTrigger)) return 0;
      else return GPlumGeneratedModelUtil.getDisplayOrder(this, (GPlumTrigger)el);
    }

    @Override
    @NotNull
    public String identity(boolean realId, boolean reflectDeletion, boolean normalizeName) {
      final String data = GPlumGeneratedModelUtil.identity((BasicElement)this, realId, reflectDeletion, normalizeName);
      return data;
    }

    @NotNull
    @Override
    public String getDisplayName() {
      final String data = GPlumGeneratedModelUtil.getDisplayName((BasicElement)this);
      return data;
    }

    /**
     * @see GPlumTrigger#getColNames()
     */
    @Override
    @NotNull
    public List<String> getColNames() {
      // Column names are derived by the utility class through the columniation view of this
      // trigger, not read from the delegate.
      final java.util.List<java.lang.String> data = GPlumGeneratedModelUtil.getColNames((BasicColumniation)this);
      return data;
    }

    /**
     * @see GPlumTrigger#setColNames(List)
     */
    @Override
    public void setColNames(@NotNull List<String> _colNames) {
      GPlumGeneratedModelUtil.setColNames((BasicModColumniation)this, _colNames);
    }

    /**
     * @see GPlumTrigger#setColNames(String...)
     */
    @Override
    public void setColNames(String... _colNames) {
      // The varargs form wraps the array with Arrays.asList and goes through the list setter, so
      // both forms behave the same.
      setColNames(Arrays.asList(_colNames));
    }

    /**
     * @see GPlumTrigger#getCondition()
     */
    @Override
    public @Nullable String getCondition() {
      return GPlumGeneratedModelUtil.getCondition(this);
    }

    /**
     * @see GPlumTrigger#setCondition(String)
     */
    @Override
    public void setCondition(@Nullable String _condition) {
      GPlumGeneratedModelUtil.setCondition(this, _condition);
    }

    /**
     * @see GPlumTrigger#isDisabled()
     */
    @Override
    public boolean isDisabled() {
      // The disabled flag is read and written through the PgGPlumBaseLikeTrigger view by the
      // utility class.
      return GPlumGeneratedModelUtil.isDisabled((PgGPlumBaseLikeTrigger)this);
    }

    /**
     * @see GPlumTrigger#setDisabled(boolean)
     */
    @Override
    public void setDisabled(boolean _disabled) {
      GPlumGeneratedModelUtil.setDisabled((PgGPlumBaseLikeTrigger)this, _disabled);
    }

    @Override
    public boolean isAutoCreated() {
      // Reported by GPlumGeneratedModelUtil.getAutoCreated rather than stored in the delegate.
      return GPlumGeneratedModelUtil.getAutoCreated(this);
    }

    @Override
    public BasicDatabase getDatabase() {
      // The database is taken from the parent table.
      final GPlumLikeStoredTable parent = getParent();
      return parent == null ? null : parent.getDatabase();
    }

    @Override
    public @Nullable GPlumSchema getSchema() {
      // The schema comes from the like-stored table, and is null when that table is null.
      final GPlumLikeStoredTable c = getLikeStoredTable();
      return c == null ? null : c.getSchema();
    }

    @Override
    @Nullable
    public BaseModel.BaseFamily<?> familyOf(@NotNull ObjectKind kind) {
      return null;
    }

    /**
     * @see GPlumTrigger#getCallArgs()
     */
    @Override
    @NotNull
    public List<String> getCallArgs() {
      final java.util.List<java.lang.String> data = getDelegate().getCallArgs();
      return data;
    }

    /**
     * @see GPlumTrigger#setCallArgs(List)
     */
    @Override
    public void setCallArgs(@Nullable List<String> _callArgs) {
      // Only the case where both the new and the current list are empty counts as no change; for
      // example, current [] and new [] returns, but current ["a"] and new ["a"] still calls
      // modifying and writes.
      if (_callArgs.isEmpty() && getCallArgs().isEmpty()) return;
      modifying(true);
      getDelegate().setCallArgs(_callArgs);
    }

    /**
     * @see GPlumTrigger#setCallArgs(String...)
     */
    @Override
    public void setCallArgs(String... _callArgs) {
      setCallArgs(Arrays.asList(_callArgs));
    }

    /**
     * @see GPlumTrigger#getComment()
     */
    @Override
    public @Nullable String getComment() {
      return getDelegate().getComment();
    }

    /**
     * @see GPlumTrigger#setComment(String)
     */
    @Override
    public void setComment(@Nullable String _comment) {
      // Both the stored and the new comment are nullable, so the comparison goes through
      // GPlumGeneratedModelUtil.eq instead of equals on one side.
      if (GPlumGeneratedModelUtil.eq(getComment(), _comment)) return;
      modifying(true);
      getDelegate().setComment(_comment);
    }

    /**
     * @see GPlumTrigger#getEvents()
     */
    @Override
    @NotNull
    public Set<TrigEvent> getEvents() {
      final java.util.Set<com.intellij.database.model.TrigEvent> data = getDelegate().getEvents();
      return data;
    }

    /**
     * @see GPlumTrigger#setEvents(Set)
     */
    @Override
    public void setEvents(@Nullable Set<TrigEvent> _events) {
      // Same rule as the call arguments: the write is skipped only when both sets are empty.
      if (_events.isEmpty() && getEvents().isEmpty()) return;
      modifying(true);
      getDelegate().setEvents(_events);
    }

    /**
     * @see GPlumTrigger#getFireMode()
     */
    @Override
    @NotNull
    public PgFireMode getFireMode() {
      final com.intellij.database.dialects.postgresgreenplumbase.model.properties.PgFireMode data = getDelegate().getFireMode();
      return data;
    }

    /**
     * @see GPlumTrigger#setFireMode(PgFireMode)
     */
    @Override
    public void setFireMode(@NotNull PgFireMode _fireMode) {
      if (getFireMode().equals(_fireMode)) return;
      modifying(true);
      getDelegate().setFireMode(_fireMode);
    }

    /**
     * @see GPlumTrigger#getName()
     */
    @Override
    @NotNull
    public String getName() {
      // The name is read through getNameImpl instead of asking the delegate directly.
      final java.lang.String data = getNameImpl();
      return data;
    }

    /**
     * @see GPlumTrigger#setName(String)
     */
    @Override
    public void setName(@NotNull String _name) {
      // Rename sequence: return if equal, capture the old name part while the old name is still
      // stored, signal modification, write, then handle the rename with the captured part.
      // Capturing after the write would pass the new name as the old one.
      if (getName().equals(_name)) return;
      final com.intellij.database.util.ObjectNamePart oldName = computeNamePart(this);
      modifying(true);
      getDelegate().setName(_name);
      GPlumGeneratedModelUtil.handleRename(this, oldName);
    }

    /**
     * @see GPlumTrigger#isNameQuoted()
     */
    @Override
    public boolean isNameQuoted() {
      return isNameQuotedImpl();
    }

    /**
     * @see GPlumTrigger#setNameQuoted(boolean)
     */
    @Override
    public void setNameQuoted(boolean _nameQuoted) {
      if (isNameQuoted() == _nameQuoted) return;
      // Quoting changes the name part, so it follows the same capture, write and handleRename
      // sequence as setName.
      final com.intellij.database.util.ObjectNamePart oldName = computeNamePart(this);
      modifying(true);
      getDelegate().setNameQuoted(_nameQuoted);
      GPlumGeneratedModelUtil.handleRename(this, oldName);
    }

    /**
     * @see GPlumTrigger#isNameScripted()
     */
    @Override
    public boolean isNameScripted() {
      return isNameScriptedImpl();
    }

    /**
     * @see GPlumTrigger#setNameScripted(boolean)
     */
    @Override
    public void setNameScripted(boolean _nameScripted) {
      if (isNameScripted() == _nameScripted) return;
      // The scripted flag also feeds the name part and uses the rename sequence.
      final com.intellij.database.util.ObjectNamePart oldName = computeNamePart(this);
      modifying(true);
      getDelegate().setNameScripted(_nameScripted);
      GPlumGeneratedModelUtil.handleRename(this, oldName);
    }

    /**
     * @see GPlumTrigger#isNameSurrogate()
     */
    @Override
    public boolean isNameSurrogate() {
      return getDelegate().isNameSurrogate();
    }

    /**
     * @see GPlumTrigger#setNameSurrogate(boolean)
     */
    @Override
    public void setNameSurrogate(boolean _nameSurrogate) {
      // Unlike the other name flags, the surrogate flag is written without capturing an old name
      // part or calling handleRename.
      if (isNameSurrogate() == _nameSurrogate) return;
      modifying(true);
      getDelegate().setNameSurrogate(_nameSurrogate);
    }

    /**
     * @see GPlumTrigger#getObjectId()
     */
    @Override
    public long getObjectId() {
      return getDelegate().getObjectId();
    }

    /**
     * @see GPlumTrigger#setObjectId(long)
     */
    @Override
    public void setObjectId(long _objectId) {
      if (getObjectId() == _objectId) return;
      // The database index keys this trigger by its object id. It unregisters the entry under the
      // old id before the write and registers it under the new id after. For example, a change
      // from 100 to 200 calls unregister(100), stores 200, then calls register(200); unregistering
      // after the write would look up 200 instead.
      Database database = (Database)getDatabase();
      database.getIndex().unregisterIdentifiedElement(getObjectId(), this);
      modifying(true);
      getDelegate().setObjectId(_objectId);
      database.getIndex().registerIdentifiedElement(getObjectId(), this);
    }

    /**
     * @see GPlumTrigger#isOutdated()
     */
    @Override
    public boolean isOutdated() {
      return getDelegate().isOutdated();
    }

    /**
     * @see GPlumTrigger#setOutdated(boolean)
     */
    @Override
    public void setOutdated(boolean _outdated) {
      if (isOutdated() == _outdated) return;
      modifying(true);
      getDelegate().setOutdated(_outdated);
    }

    @Override
    public long getStateNumber() {
      return getDelegate().getStateNumber();
    }

    @Override
    public void setStateNumber(long _stateNumber) {
      if (getStateNumber() == _stateNumber) return;
      modifying(true);
      getDelegate().setStateNumber(_stateNumber);
    }

    /**
     * @see GPlumTrigger#getTurn()
     */
    @Override
    @NotNull
    public TrigTurn getTurn() {
      final TrigTurn data = getDelegate().getTurn();
      return data;
    }

    /**
     * @see GPlumTrigger#setTurn(TrigTurn)
     */
    @Override
    public void setTurn(@NotNull TrigTurn _turn) {
      if (getTurn().equals(_turn)) return;
      modifying(true);
      getDelegate().setTurn(_turn);
    }

    @Nullable
    public GPlumRoutine getCallRoutine_2() {
      // Resolves the stored call-routine reference through CALL_ROUTINE_REF into a GPlumRoutine;
      // getCallRoutine returns this result.
      return BasicMetaUtils.resolve(this, CALL_ROUTINE_REF, getCallRoutineRef());
    }

    @Override
    public @Nullable BasicReference getCallRoutineRef() {
      return getDelegate().getCallRoutineRef();
    }

    public @Nullable BasicReferenceInfo<? extends GPlumRoutine> getCallRoutineRefInfo() {
      // Builds reference info for the same CALL_ROUTINE_REF reference that getCallRoutine_2
      // resolves.
      return BasicReferenceInfo.create(this, CALL_ROUTINE_REF, getCallRoutineRef());
    }

    @Override
    public void setCallRoutineRef(@Nullable BasicReference ref) {
      // The reference is simplified before the comparison, and the simplified form is what gets
      // stored. Two inputs that simplify to the same reference therefore count as unchanged.
      final BasicReference sRef = BasicMetaUtils.simplify(this, CALL_ROUTINE_REF, ref);
      if (Objects.equals(sRef, getCallRoutineRef())) return;
      modifying(true);
      getDelegate().setCallRoutineRef(sRef);
    }

    /**
     * Forwards to the shared rename handling, as the name setters above do after their writes.
     */
    public void handleRename(@NotNull ObjectNamePart oldName) {
      GPlumGeneratedModelUtil.handleRename(this, oldName);
    }

    @Override
    public @Nullable PgGPlumBaseRoutine getCallRoutine() {
      // Returns the routine resolved by getCallRoutine_2 under the wider PgGPlumBaseRoutine type
      // that the interface declares.
      return getCallRoutine_2();
    }
  }
}
