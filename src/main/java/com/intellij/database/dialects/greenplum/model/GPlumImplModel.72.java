/*
 * Holds the Greenplum model elements for view columns and indexes, each a thin wrapper whose
 * property values live in a delegate obtained through getDelegate(). Every setter reads the
 * current value first and returns early when nothing changes; otherwise it calls modifying(true)
 * before writing to the delegate. Setters that affect the name capture the old ObjectNamePart
 * first and pass it to GPlumGeneratedModelUtil.handleRename afterwards. Reference properties are
 * simplified through BasicMetaUtils before they are compared and stored, and are resolved back
 * into model objects when read. Index is a leaf with no child families.
 */
package com.intellij.database.dialects.greenplum.model;

import com.intellij.database.model.BaseModel;
import com.intellij.database.model.NameValueConsumer;
import com.intellij.database.model.NameValueGetter;
import com.intellij.database.model.ObjectKind;
import com.intellij.database.model.basic.BasicColumniation;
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
import com.intellij.database.types.DasType;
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
   * View column element; all its state is read from and written to the delegate, and it defines no
   * constructor or parent accessors of its own.
   */
  static final class ViewColumn extends BaseRegularElement<GPlumViewColumn> implements GPlumViewColumn {
    @Override
    public void setNameScripted(boolean nameScripted) {
      if (isNameScripted() == nameScripted) return;
      // The old name part is computed before the flag changes, so handleRename receives the name
      // as it was rather than the updated one.
      ObjectNamePart oldName = computeNamePart(this);
      modifying(true);
      getDelegate().setNameScripted(nameScripted);
      // Runs only after the delegate holds the new flag, so the rename handling sees both the old
      // name part and the current state.
      GPlumGeneratedModelUtil.handleRename(this, oldName);
    }

    @Override
    public boolean isNameSurrogate() {
      return getDelegate().isNameSurrogate();
    }

    @Override
    public void setNameSurrogate(boolean nameSurrogate) {
      // Unlike the quoted and scripted flags, the surrogate flag is not treated as a rename, so no
      // old name part is captured here.
      if (isNameSurrogate() == nameSurrogate) return;
      modifying(true);
      getDelegate().setNameSurrogate(nameSurrogate);
    }

    @Override
    public boolean isNotNull() {
      return getDelegate().isNotNull();
    }

    @Override
    public void setNotNull(boolean notNull) {
      if (isNotNull() == notNull) return;
      modifying(true);
      getDelegate().setNotNull(notNull);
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
    public short getPosition() {
      return getDelegate().getPosition();
    }

    @Override
    public void setPosition(short position) {
      // Position is a short, so callers must keep column positions within the short range.
      if (getPosition() == position) return;
      modifying(true);
      getDelegate().setPosition(position);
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
    @NotNull
    public DasType getStoredType() {
      return getDelegate().getStoredType();
    }

    @Override
    public void setStoredType(@NotNull DasType storedType) {
      // Compared with equals on the current stored type; a null argument is outside the @NotNull
      // contract.
      if (getStoredType().equals(storedType)) return;
      modifying(true);
      getDelegate().setStoredType(storedType);
    }

    /**
     * Lets callers that already hold the previous name part run the same rename handling that the
     * name setters trigger.
     */
    public void handleRename(@NotNull ObjectNamePart oldName) {
      GPlumGeneratedModelUtil.handleRename(this, oldName);
    }

  }

  /**
   * Index element owned by a stored table; it has no child families, so its child and family
   * queries return empty results.
   */
  static final class Index extends BaseRegularElement<GPlumIndex> implements GPlumIndex {
    public @NotNull ObjectKind getKind() {
      return ObjectKind.INDEX;
    }

    private Index(@NotNull BaseFamily<Index> parentFamily, int entityId) {
      super(parentFamily, entityId);
    }

    @Override
    @NotNull
    public GPlumLikeStoredTable getParent() {
      // The owner of the parent family is cast directly, which requires index families to be owned
      // only by GPlumLikeStoredTable instances.
      return (GPlumLikeStoredTable)getParentFamily().owner;
    }

    @Nullable
    public BasicMajorObject getMajorObject() {
      // Walks up the parents and returns the first BasicMajorObject, or null when there is none.
      return (BasicMajorObject)BasicMixinElement.parentOrNull(this, BasicMajorObject.class);
    }

    @Override
    public @NotNull BaseNamingIdentifyingFamily<Index> getParentFamily() {
      return (BaseNamingIdentifyingFamily<Index>)super.getParentFamily();
    }

    @Override
    public @NotNull BasicElement getDasParent() {
      return getParent();
    }

    @Override
    public void exportProperties(@NotNull NameValueConsumer<String> consumer) {
      // Export writes straight from the delegate, while import goes through the meta object's data
      // deserializer, so both sides must agree on property names.
      getDelegate().exportProperties(consumer);
    }

    public void importProperties(@NotNull NameValueGetter<String> _properties) {
      getMetaObject().dataDeserializer.accept(this, _properties);
    }

    public @NotNull JBIterable<@NotNull ? extends BasicModElement> getDasChildren(@Nullable ObjectKind kind) {
      // Delegates to the shared utility even though getChildren is empty, so kind filtering stays
      // consistent with other elements.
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
      return GPlumGeneratedModelUtil.getPredecessors((BasicColumniation)this);
    }

    public @NotNull boolean isElementSurrogate() {
      return GPlumGeneratedModelUtil.isElementSurrogate(this);
    }

    public @NotNull int getDisplayOrder(@NotNull BasicElement other) {
      // Anything that is not a GPlumIndex, for example a column, compares as 0, meaning no
      // relative order.
      if (!(other instanceof GPlumIndex)) return 0;
      return GPlumGeneratedModelUtil.getDisplayOrder(this, (GPlumIndex)other);
    }

    public @NotNull String identity(boolean includingSurrogate, boolean forPath, boolean normalize) {
      return GPlumGeneratedModelUtil.identity((BasicElement)this, includingSurrogate, forPath, normalize);
    }

    public @NotNull String getDisplayName() {
      return GPlumGeneratedModelUtil.getDisplayName((BasicElement)this);
    }

    @Override
    public boolean isClustering() {
      return GPlumGeneratedModelUtil.isClustering(this);
    }

    @Override
    public void setClustering(boolean clustering) {
      GPlumGeneratedModelUtil.setClustering(this, clustering);
    }

    public boolean isAutoCreated() {
      return GPlumGeneratedModelUtil.getAutoCreated(this);
    }

    @Override
    public BasicDatabase getDatabase() {
      BasicElement parent = getParent();
      // The database is taken from the owning table, not stored on the index itself.
      return parent == null ? null : parent.getDatabase();
    }

    @Override
    public @Nullable GPlumSchema getSchema() {
      GPlumLikeStoredTable table = getTable();
      return table == null ? null : table.getSchema();
    }

    @Override
    public @Nullable BaseFamily<?> familyOf(@NotNull ObjectKind kind) {
      // Returns null for every kind because an index owns no families.
      return null;
    }

    @Override
    @NotNull
    public List<String> getColNames() {
      return getDelegate().getColNames();
    }

    @Override
    public void setColNames(@Nullable List<String> colNames) {
      // Only an empty-to-empty assignment is skipped; any other call marks the element modified,
      // even when the new list has the same contents as the stored one.
      if (colNames.isEmpty() && getColNames().isEmpty()) return;
      modifying(true);
      getDelegate().setColNames(colNames);
    }

    public void setColNames(String... colNames) {
      // Varargs convenience: setColNames("a", "b") stores the list [a, b], and a call with no
      // arguments passes an empty list, which is a no-op when no column names are stored.
      setColNames(Arrays.asList(colNames));
    }

    @Override
    @Nullable
    public String getComment() {
      return getDelegate().getComment();
    }

    @Override
    public void setComment(@Nullable String comment) {
      // Compared with GPlumGeneratedModelUtil.eq because the current and new comments may each be
      // null.
      if (GPlumGeneratedModelUtil.eq(getComment(), comment)) return;
      modifying(true);
      getDelegate().setComment(comment);
    }

    @Override
    @Nullable
    public String getCondition() {
      return getDelegate().getCondition();
    }

    @Override
    public void setCondition(@Nullable String condition) {
      if (GPlumGeneratedModelUtil.eq(getCondition(), condition)) return;
      modifying(true);
      getDelegate().setCondition(condition);
    }

    @Override
    public boolean isFunctionBased() {
      return getDelegate().isFunctionBased();
    }

    @Override
    public void setFunctionBased(boolean functionBased) {
      if (isFunctionBased() == functionBased) return;
      modifying(true);
      getDelegate().setFunctionBased(functionBased);
    }

    @Override
    @NotNull
    public List<String> getIncludedColNames() {
      return getDelegate().getIncludedColNames();
    }

    @Override
    public void setIncludedColNames(@Nullable List<String> includedColNames) {
      // Same rule as setColNames: only an empty list replacing an empty list avoids marking the
      // element modified.
      if (includedColNames.isEmpty() && getIncludedColNames().isEmpty()) return;
      modifying(true);
      getDelegate().setIncludedColNames(includedColNames);
    }

    public void setIncludedColNames(String... includedColNames) {
      setIncludedColNames(Arrays.asList(includedColNames));
    }

    @Override
    @NotNull
    public String getName() {
      return getNameImpl();
    }

    @Override
    public void setName(@NotNull String name) {
      if (getName().equals(name)) return;
      // The old name part must be taken before the delegate is updated; handleRename relies on it
      // to react to the old name.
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
      // Quoting changes the name part, so this flag goes through the same rename sequence as
      // setName.
      if (isNameQuoted() == nameQuoted) return;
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
      // keep the database id index in sync with the new object id
      Database database = (Database)getDatabase();
      // Unregistering must use the id still held by the delegate, before the next lines overwrite
      // it.
      database.getIndex().unregisterIdentifiedElement(getObjectId(), this);
      modifying(true);
      getDelegate().setObjectId(objectId);
      // Re-registers under the new id; for example, changing 10 to 42 removes the entry for 10,
      // writes 42, then registers 42.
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

    @Override
    public boolean isPrimary() {
      return getDelegate().isPrimary();
    }

    @Override
    public void setPrimary(boolean primary) {
      if (isPrimary() == primary) return;
      modifying(true);
      getDelegate().setPrimary(primary);
    }

    @Override
    @NotNull
    public Set<String> getReverseColNames() {
      return getDelegate().getReverseColNames();
    }

    @Override
    public void setReverseColNames(@Nullable Set<String> reverseColNames) {
      // Same empty-to-empty shortcut as the list setters, applied here to a set.
      if (reverseColNames.isEmpty() && getReverseColNames().isEmpty()) return;
      modifying(true);
      getDelegate().setReverseColNames(reverseColNames);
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
    public boolean isUnique() {
      return getDelegate().isUnique();
    }

    @Override
    public void setUnique(boolean unique) {
      if (isUnique() == unique) return;
      modifying(true);
      getDelegate().setUnique(unique);
    }

    @Override
    @Nullable
    public GPlumAccessMethod getAccessMethod() {
      // Resolves the stored reference through ACCESS_METHOD_REF; the result may be null.
      return (GPlumAccessMethod)BasicMetaUtils.resolve(this, ACCESS_METHOD_REF, getAccessMethodRef());
    }

    @Override
    @Nullable
    public BasicReference getAccessMethodRef() {
      return getDelegate().getAccessMethodRef();
    }

    @Nullable
    public BasicReferenceInfo<? extends GPlumAccessMethod> getAccessMethodRefInfo() {
      // Wraps the raw reference with its property descriptor, without resolving it into an access
      // method.
      return BasicReferenceInfo.create(this, ACCESS_METHOD_REF, getAccessMethodRef());
    }

    @Override
    public void setAccessMethodRef(@Nullable BasicReference ref) {
      // The reference is simplified before the comparison, so a reference that simplifies to the
      // stored one leaves the element unmodified.
      BasicReference sRef = BasicMetaUtils.simplify(this, ACCESS_METHOD_REF, ref);
      if (Objects.equals(sRef, getAccessMethodRef())) return;
      modifying(true);
      getDelegate().setAccessMethodRef(sRef);
    }

    public @NotNull List<? extends GPlumOperatorClass> getClasses() {
      // Resolves each stored class reference through CLASS_REFS into operator class objects.
      return BasicMetaUtils.resolve(this, CLASS_REFS, getClassRefs());
    }

    @Override
    public @NotNull List<BasicReference> getClassRefs() {
      return getDelegate().getClassRefs();
    }

    public @NotNull List<? extends BasicReferenceInfo<? extends GPlumOperatorClass>> getClassRefInfos() {
      return BasicReferenceInfo.create(this, CLASS_REFS, getClassRefs());
    }

    @Override
    public void setClassRefs(@NotNull List<BasicReference> ref) {
      // The list is simplified first and then compared as a whole with Objects.equals, so a change
      // in order counts as a modification.
      List<BasicReference> sRef = BasicMetaUtils.simplify(this, CLASS_REFS, ref);
      if (Objects.equals(sRef, getClassRefs())) return;
      modifying(true);
      getDelegate().setClassRefs(sRef);
    }

    public @NotNull List<? extends GPlumCollation> getCollations() {
      // Resolves each stored collation reference through COLLATION_REFS into collation objects.
      return BasicMetaUtils.resolve(this, COLLATION_REFS, getCollationRefs());
    }

    @Override
    public @NotNull List<BasicReference> getCollationRefs() {
      return getDelegate().getCollationRefs();
    }

    public @NotNull List<? extends BasicReferenceInfo<? extends GPlumCollation>> getCollationRefInfos() {
      return BasicReferenceInfo.create(this, COLLATION_REFS, getCollationRefs());
    }

    @Override
    public void setCollationRefs(@NotNull List<BasicReference> ref) {
      // Simplified before comparing, so only a real difference in the simplified list marks the
      // element modified and is written to the delegate.
      List<BasicReference> sRef = BasicMetaUtils.simplify(this, COLLATION_REFS, ref);
      if (Objects.equals(sRef, getCollationRefs())) return;
      modifying(true);
      getDelegate().setCollationRefs(sRef);
    }

  }

}
