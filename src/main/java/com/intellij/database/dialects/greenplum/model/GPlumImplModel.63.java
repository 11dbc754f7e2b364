/*
 * Greenplum model elements for a sequence and a user-defined type, where each element reads and
 * writes its state through a GPlumDefType delegate. Setters on DefType share one pattern: compare
 * with the current value and return if unchanged, call modifying(true), then write to the
 * delegate. Setters that change how the name is formed also capture the old name part first and
 * call handleRename afterwards. Child checks and attributes live in two families owned by the
 * type. Base-type and owner links are stored as simplified references and resolved on each read.
 */
package com.intellij.database.dialects.greenplum.model;
import com.intellij.database.dialects.postgresbase.model.properties.PgDataTypeSubKind;
import com.intellij.database.model.BaseModel;
import com.intellij.database.model.NameValueConsumer;
import com.intellij.database.model.NameValueGetter;
import com.intellij.database.model.ObjectKind;
import com.intellij.database.model.basic.BasicDatabase;
import com.intellij.database.model.basic.BasicElement;
import com.intellij.database.model.basic.BasicModElement;
import com.intellij.database.model.basic.BasicNamedElement;
import com.intellij.database.model.families.ModFamily;
import com.intellij.database.model.families.ModNamingIdentifyingFamily;
import com.intellij.database.model.families.ModPositioningNamingFamily;
import com.intellij.database.model.meta.BasicMetaUtils;
import com.intellij.database.model.properties.BasicReference;
import com.intellij.database.model.properties.BasicReferenceInfo;
import com.intellij.database.model.properties.Level;
import com.intellij.database.util.ObjectNamePart;
import com.intellij.util.Functions;
import com.intellij.util.containers.JBIterable;
import java.util.Arrays;
import java.util.List;
import java.util.Objects;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

@SuppressWarnings({"UnusedDeclaration", "UnnecessaryInterfaceModifier", "ConstantConditions", "DuplicatedCode"})
final class GPlumImplModel extends BaseModel implements com.intellij.database.dialects.greenplum.model.GPlumModel {

  // A sequence element whose only own behavior is forwarding rename notifications to the shared
  // model utility with the name part it had before the change.
  static final class Sequence extends BaseRegularElement<GPlumSequence> implements GPlumSequence {

    public void handleRename(@NotNull ObjectNamePart oldName) {
      GPlumGeneratedModelUtil.handleRename(this, oldName);
    }
  }

  // A user-defined type inside a schema, with check constraints and attributes as child families;
  // almost every property accessor forwards to the delegate.
  static final class DefType extends BaseRegularElement<GPlumDefType> implements GPlumDefType {
    /**
     * Positioning family, so attributes keep their order as well as their names; it is assigned in
     * the constructor, so it is never null after construction.
     */
    private final BasePositioningNamingFamily<DefTypeAttribute> myAttributes;
    /**
     * Checks are looked up by name, and new entries are built through the DefTypeCheck constructor
     * reference.
     */
    private final BaseNamingIdentifyingFamily<DefTypeCheck> myChecks = new BaseNamingIdentifyingFamily<>(this, ObjectKind.CHECK, DefTypeCheck::new);

    private DefType(@NotNull BaseFamily<DefType> parentFamily, int entityId) {
      super(parentFamily, entityId);
      myAttributes = new BasePositioningNamingFamily<>(this, ObjectKind.OBJECT_ATTRIBUTE, DefTypeAttribute::new);
    }

    public @NotNull ObjectKind getKind() {
      return ObjectKind.OBJECT_TYPE;
    }

    @Override
    public @NotNull Schema getParent() {
      // The owner of the parent family is cast to Schema, so a DefType placed in a family owned by
      // anything else fails here with a ClassCastException.
      return (Schema) (getParentFamily().owner);
    }

    @Override
    public @NotNull BaseNamingIdentifyingFamily<DefType> getParentFamily() {
      return (BaseNamingIdentifyingFamily<DefType>) super.getParentFamily();
    }

    @Override
    public @NotNull BasicElement getDasParent() {
      return getParent();
    }

    @Override
    public void exportProperties(@NotNull NameValueConsumer<String> consumer) {
      ((GPlumDefType) getDelegate()).exportProperties(consumer)
      ;
    }

    public void importProperties(@NotNull NameValueGetter<String> _properties) {
      getMetaObject().dataDeserializer.accept(this, _properties);
    }

    /**
     * The kind filter is applied by the shared utility rather than through familyOf.
     */
    public @NotNull JBIterable<@NotNull ? extends @NotNull BasicModElement> getDasChildren(@Nullable ObjectKind kind) {
      return GPlumGeneratedModelUtil.getDasChildren((BasicModElement) this, kind)
          ;
    }

    public @NotNull JBIterable<@NotNull ? extends @NotNull BasicModElement> getChildren() {
      // Flattens the families in the order getFamilies gives them, so checks come before
      // attributes in the result.
      return JBIterable.from(getFamilies()).flatten(Functions.id())
          ;
    }

    public @NotNull List<? extends @NotNull ModFamily<? extends @NotNull BasicModElement>> getFamilies() {
      // A fresh fixed-size list over the two fields on each call; the order here sets the child
      // iteration order.
      return Arrays.asList(myChecks, myAttributes);
    }

    public boolean hasChildren() {
      // Checks both families directly instead of building the flattened iterable.
      return !myChecks.isEmpty() || !myAttributes.isEmpty();
    }

    public @Nullable String getRealName() {
      return GPlumGeneratedModelUtil.getRealName((BasicNamedElement) this)
          ;
    }

    public @Nullable String getNaturalName() {
      return GPlumGeneratedModelUtil.getNaturalName((BasicNamedElement) this)
          ;
    }

    public @NotNull Iterable<? extends BasicElement> getPredecessors() {
      return GPlumGeneratedModelUtil.getPredecessors((BasicElement) this)
          ;
    }

    public @NotNull boolean isElementSurrogate() {
      return GPlumGeneratedModelUtil.isElementSurrogate(this)
          ;
    }

    public @NotNull int getDisplayOrder(@NotNull BasicElement other) {
      // Types are only ordered relative to other GPlumDefType elements; any other element compares
      // as equal (0).
      if (!(other instanceof GPlumDefType)) return 0;
      return GPlumGeneratedModelUtil.getDisplayOrder(this, (GPlumDefType) other)
          ;
    }

    public @NotNull String identity(boolean includingSurrogate, boolean forPath, boolean normalize) {
      return GPlumGeneratedModelUtil.identity((BasicElement) this, includingSurrogate, forPath, normalize)
          ;
    }

    public @NotNull String getDisplayName() {
      return GPlumGeneratedModelUtil.getDisplayName((BasicElement) this)
          ;
    }

    public boolean isAutoCreated() {
      return GPlumGeneratedModelUtil.getAutoCreated(this)
          ;
    }

    @Override
    public BasicDatabase getDatabase() {
      BasicElement parent = getParent();
      // A null parent yields a null database instead of throwing.
      return parent != null ? parent.getDatabase() : null;
    }

    @Override
    public @NotNull ModNamingIdentifyingFamily<? extends GPlumDefTypeCheck> getChecks_2() {
      return myChecks;
    }

    @Override
    public @NotNull ModPositioningNamingFamily<? extends GPlumDefTypeAttribute> getAttributes() {
      return myAttributes;
    }

    @Override
    public @Nullable BaseFamily<?> familyOf(@NotNull ObjectKind kind) {
      // Only CHECK and OBJECT_ATTRIBUTE map to a family; any other kind gives null, so callers
      // must handle a missing family.
      if (kind == ObjectKind.CHECK) return myChecks;
      if (kind == ObjectKind.OBJECT_ATTRIBUTE) return myAttributes;
      return null;
    }

    @Override
    public @Nullable String getComment() {
      return ((GPlumDefType) getDelegate()).getComment()
          ;
    }

    @Override
    public void setComment(@Nullable String comment) {
      // Null-aware comparison; when the value is unchanged the early return keeps the element from
      // being marked modified.
      if (GPlumGeneratedModelUtil.eq(getComment(), comment)) return;
      modifying(true);
      ((GPlumDefType) getDelegate()).setComment(comment)
      ;
    }

    @Override
    public @Nullable String getDefaultExpression() {
      return ((GPlumDefType) getDelegate()).getDefaultExpression()
          ;
    }

    @Override
    public void setDefaultExpression(@Nullable String defaultExpression) {
      if (GPlumGeneratedModelUtil.eq(getDefaultExpression(), defaultExpression)) return;
      modifying(true);
      ((GPlumDefType) getDelegate()).setDefaultExpression(defaultExpression)
      ;
    }

    @Override
    public @Nullable String getDefinition() {
      return ((GPlumDefType) getDelegate()).getDefinition()
          ;
    }

    @Override
    public void setDefinition(@Nullable String definition) {
      if (GPlumGeneratedModelUtil.eq(getDefinition(), definition)) return;
      modifying(true);
      ((GPlumDefType) getDelegate()).setDefinition(definition)
      ;
    }

    @Override
    public @Nullable Level getDetailsLevel() {
      return ((GPlumDefType) getDelegate()).getDetailsLevel()
          ;
    }

    @Override
    public void setDetailsLevel(@Nullable Level detailsLevel) {
      if (GPlumGeneratedModelUtil.eq(getDetailsLevel(), detailsLevel)) return;
      modifying(true);
      ((GPlumDefType) getDelegate()).setDetailsLevel(detailsLevel)
      ;
    }

    @Override
    public @NotNull List<String> getLabels() {
      return ((GPlumDefType) getDelegate()).getLabels()
          ;
    }

    @Override
    public void setLabels(@Nullable List<String> labels) {
      // Only an empty-to-empty update is skipped; a non-empty list is written and marks the
      // element modified even when it equals the current labels.
      if (labels.isEmpty() && getLabels().isEmpty()) return;
      modifying(true);
      ((GPlumDefType) getDelegate()).setLabels(labels)
      ;
    }

    public void setLabels(String... labels) {
      // Varargs convenience; Arrays.asList wraps the array, so it goes through the same empty-list
      // shortcut.
      setLabels(Arrays.asList(labels));
    }

    @Override
    public @NotNull String getName() {
      return getNameImpl()
          ;
    }

    @Override
    public void setName(@NotNull String name) {
      if (getName().equals(name)) return;
      // The old name part must be captured before the delegate changes, because handleRename
      // compares against it afterwards.
      ObjectNamePart oldName = BaseModel.computeNamePart(this);
      modifying(true);
      ((GPlumDefType) getDelegate()).setName(name)
      ;
      // Runs after the write so that dependents see the new name together with the old name part.
      GPlumGeneratedModelUtil.handleRename(this, oldName);
    }

    @Override
    public boolean isNameQuoted() {
      return isNameQuotedImpl()
          ;
    }

    @Override
    public void setNameQuoted(boolean nameQuoted) {
      if (isNameQuoted() == nameQuoted) return;
      // Quoting changes how the name is rendered, so it takes the same capture, write and notify
      // path as setName.
      ObjectNamePart oldName = BaseModel.computeNamePart(this);
      modifying(true);
      ((GPlumDefType) getDelegate()).setNameQuoted(nameQuoted)
      ;
      GPlumGeneratedModelUtil.handleRename(this, oldName);
    }

    @Override
    public boolean isNameScripted() {
      return isNameScriptedImpl()
          ;
    }

    @Override
    public void setNameScripted(boolean nameScripted) {
      if (isNameScripted() == nameScripted) return;
      // Same rename path as setName and setNameQuoted, since the scripted flag is also part of the
      // computed name part.
      ObjectNamePart oldName = BaseModel.computeNamePart(this);
      modifying(true);
      ((GPlumDefType) getDelegate()).setNameScripted(nameScripted)
      ;
      GPlumGeneratedModelUtil.handleRename(this, oldName);
    }

    @Override
    public boolean isNameSurrogate() {
      return ((GPlumDefType) getDelegate()).isNameSurrogate()
          ;
    }

    @Override
    public void setNameSurrogate(boolean nameSurrogate) {
      // Unlike the other name flags, the surrogate flag does not capture the old name part or call
      // handleRename.
      if (isNameSurrogate() == nameSurrogate) return;
      modifying(true);
      ((GPlumDefType) getDelegate()).setNameSurrogate(nameSurrogate)
      ;
    }

    @Override
    public boolean isNotNull() {
      return ((GPlumDefType) getDelegate()).isNotNull()
          ;
    }

    @Override
    public void setNotNull(boolean notNull) {
      if (isNotNull() == notNull) return;
      modifying(true);
      ((GPlumDefType) getDelegate()).setNotNull(notNull)
      ;
    }

    @Override
    public long getObjectId() {
      return ((GPlumDefType) getDelegate()).getObjectId()
          ;
    }

    @Override
    public void setObjectId(long objectId) {
      if (getObjectId() == objectId) return;
      // The cast assumes the owning database is this dialect's Database; a null database would
      // fail at the next line.
      Database database = (Database) getDatabase();
      // The index is keyed by object id, so the entry has to be removed under the old id before
      // the write. For example, changing 10 to 20 runs unregister(10), then the write, then
      // register(20); without this step a stale entry would stay under 10.
      database.getIndex().unregisterIdentifiedElement(getObjectId(), this);
      modifying(true);
      ((GPlumDefType) getDelegate()).setObjectId(objectId)
      ;
      // Reads the id back from the delegate, so registration uses the value as it was actually
      // stored.
      database.getIndex().registerIdentifiedElement(getObjectId(), this);
    }

    @Override
    public boolean isOutdated() {
      return ((GPlumDefType) getDelegate()).isOutdated()
          ;
    }

    @Override
    public void setOutdated(boolean outdated) {
      if (isOutdated() == outdated) return;
      modifying(true);
      ((GPlumDefType) getDelegate()).setOutdated(outdated)
      ;
    }

    @Override
    public long getStateNumber() {
      return ((GPlumDefType) getDelegate()).getStateNumber()
          ;
    }

    @Override
    public void setStateNumber(long stateNumber) {
      if (getStateNumber() == stateNumber) return;
      modifying(true);
      ((GPlumDefType) getDelegate()).setStateNumber(stateNumber)
      ;
    }

    @Override
    public @NotNull PgDataTypeSubKind getSubKind() {
      return ((GPlumDefType) getDelegate()).getSubKind()
          ;
    }

    @Override
    public void setSubKind(@NotNull PgDataTypeSubKind subKind) {
      // getSubKind is declared non-null, so equals is called on the current value and the argument
      // does not need a null check.
      if (getSubKind().equals(subKind)) return;
      modifying(true);
      ((GPlumDefType) getDelegate()).setSubKind(subKind)
      ;
    }

    @Override
    public @Nullable GPlumDefType getBaseType() {
      // Resolves the stored reference against this element on each call; the result is null when
      // the reference is null or cannot be resolved.
      return (GPlumDefType) BasicMetaUtils.resolve(this, BASE_TYPE_REF, getBaseTypeRef());
    }

    @Override
    public @Nullable BasicReference getBaseTypeRef() {
      return ((GPlumDefType) getDelegate()).getBaseTypeRef()
          ;
    }

    public @Nullable BasicReferenceInfo<? extends @NotNull GPlumDefType> getBaseTypeRefInfo() {
      // Wraps the raw reference with its reference descriptor so callers can inspect it without
      // resolving the target.
      return BasicReferenceInfo.create(this, BASE_TYPE_REF, getBaseTypeRef());
    }

    @Override
    public void setBaseTypeRef(@Nullable BasicReference ref) {
      // The reference is simplified before the comparison, so a new reference that simplifies to
      // the stored one returns early instead of marking the element modified.
      BasicReference sRef = BasicMetaUtils.simplify(this, BASE_TYPE_REF, ref);
      if (Objects.equals(sRef, getBaseTypeRef())) return;
      modifying(true);
      ((GPlumDefType) getDelegate()).setBaseTypeRef(sRef)
      ;
    }

    @Override
    public @Nullable GPlumRole getOwner() {
      // Same lazy resolution as getBaseType, but through OWNER_REF, and the result is cast to a
      // role.
      return (GPlumRole) BasicMetaUtils.resolve(this, OWNER_REF, getOwnerRef());
    }

    @Override
    public @Nullable BasicReference getOwnerRef() {
      return ((GPlumDefType) getDelegate()).getOwnerRef()
          ;
    }

    public @Nullable BasicReferenceInfo<? extends @NotNull GPlumRole> getOwnerRefInfo() {
      return BasicReferenceInfo.create(this, OWNER_REF, getOwnerRef());
    }

    @Override
    public void setOwnerRef(@Nullable BasicReference ref) {
      // Simplified with the owner descriptor, so the stored form depends on OWNER_REF rather than
      // BASE_TYPE_REF.
      BasicReference sRef = BasicMetaUtils.simplify(this, OWNER_REF, ref);
      if (Objects.equals(sRef, getOwnerRef())) return;
      modifying(true);
      ((GPlumDefType) getDelegate()).setOwnerRef(sRef)
      ;
    }

    /**
     * Public hook through which rename handling for this type reaches the shared utility; setName,
     * setNameQuoted and setNameScripted call the utility directly.
     */
    public void handleRename(@NotNull ObjectNamePart oldName) {
      GPlumGeneratedModelUtil.handleRename(this, oldName);
    }
  }
}
