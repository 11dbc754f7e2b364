/*
 * Defines operator-family and operator-class element wrappers inside a Greenplum model, each
 * forwarding property reads to a delegate object and guarding every write. Each setter first
 * compares the new value with the current one and returns early when they match; otherwise it
 * calls modifying(true) before writing to the delegate. Name-affecting setters capture the old
 * name part beforehand and pass it to handleRename afterwards, and the object-id setter re-keys
 * the element in the database index. References are stored raw and resolved on each read through
 * BasicMetaUtils, while identity, display and naming logic is shared through
 * GPlumGeneratedModelUtil.
 */
package com.intellij.database.dialects.greenplum.model;
import com.intellij.database.dialects.postgresgreenplumbase.model.PgGPlumBaseOperatorAmHolder;
import com.intellij.database.dialects.postgresgreenplumbase.model.properties.PgAmOp;
import com.intellij.database.dialects.postgresgreenplumbase.model.properties.PgAmProc;
import com.intellij.database.model.BaseModel;
import com.intellij.database.model.NameValueConsumer;
import com.intellij.database.model.NameValueGetter;
import com.intellij.database.model.ObjectKind;
import com.intellij.database.model.basic.BasicDatabase;
import com.intellij.database.model.basic.BasicElement;
import com.intellij.database.model.basic.BasicModElement;
import com.intellij.database.model.basic.BasicNamedElement;
import com.intellij.database.model.families.ModFamily;
import com.intellij.database.model.meta.BasicMetaUtils;
import com.intellij.database.model.properties.BasicReference;
import com.intellij.database.model.properties.BasicReferenceInfo;
import com.intellij.database.model.properties.Level;
import com.intellij.database.types.DasType;
import com.intellij.database.util.ObjectNamePart;
import com.intellij.util.containers.JBIterable;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Model implementation whose nested static classes are the concrete element types; both shown
 * classes extend BaseRegularElement and cast getDelegate() to their own interface to reach stored
 * values.
 */
final class GPlumImplModel extends BaseModel implements GPlumModel {
  /**
   * Operator family element: it has no child families, and every property lives in the delegate
   * behind change-guarded setters.
   */
  final static class OperatorFamily extends BaseRegularElement<GPlumOperatorFamily> implements GPlumOperatorFamily {

    /**
     * Any element that is not an operator family gets 0, so ordering against other kinds is
     * neutral; only same-kind pairs reach the shared ordering helper.
     */
    public @NotNull int getDisplayOrder(@NotNull BasicElement other) {
      if (!(other instanceof GPlumOperatorFamily)) return 0;
      return GPlumGeneratedModelUtil.getDisplayOrder(this, (GPlumOperatorFamily)other);
    }

    public @NotNull String identity(boolean includingSurrogate, boolean forPath, boolean normalize) {
      // The cast to PgGPlumBaseOperatorAmHolder selects the helper overload for access-method
      // holders, which operator classes share.
      return GPlumGeneratedModelUtil.identity((PgGPlumBaseOperatorAmHolder)this, includingSurrogate, forPath, normalize);
    }

    public @NotNull String getDisplayName() {
      return GPlumGeneratedModelUtil.getDisplayName((BasicElement)this);
    }

    public boolean isAutoCreated() {
      return GPlumGeneratedModelUtil.getAutoCreated(this);
    }

    @Override
    public BasicDatabase getDatabase() {
      // A missing parent yields a null database instead of a NullPointerException.
      BasicElement parent = getParent();
      return parent == null ? null : parent.getDatabase();
    }

    @Nullable
    @Override
    public BaseFamily<?> familyOf(@NotNull ObjectKind kind) {
      // Returns null for every kind, because this element owns no child families.
      return null;
    }

    public @NotNull List<PgAmOp> getAmOps() {
      List<PgAmOp> amop = ((GPlumOperatorFamily)getDelegate()).getAmOps();
      return amop;
    }

    public void setAmOps(@Nullable List<PgAmOp> amop) {
      // A null list and an empty list count as the same value. For example, current [] with
      // argument null returns with no change, while current [op] with argument null goes on and
      // hands null to the delegate.
      if ((amop == null || amop.isEmpty()) && getAmOps().isEmpty()) return;
      modifying(true);
      ((GPlumOperatorFamily)getDelegate()).setAmOps(amop);
    }

    /**
     * A call with zero arguments becomes an empty list, which the guard above treats as a no-op
     * when the stored list is already empty.
     */
    public void setAmOps(PgAmOp... amop) { setAmOps(Arrays.asList(amop)); }

    public @NotNull List<PgAmProc> getAmProcs() {
      List<PgAmProc> amproc = ((GPlumOperatorFamily)getDelegate()).getAmProcs();
      return amproc;
    }

    public void setAmProcs(@Nullable List<PgAmProc> amproc) {
      // Same null-or-empty rule as setAmOps, applied to the support-procedure list.
      if ((amproc == null || amproc.isEmpty()) && getAmProcs().isEmpty()) return;
      modifying(true);
      ((GPlumOperatorFamily)getDelegate()).setAmProcs(amproc);
    }

    public void setAmProcs(PgAmProc... amproc) { setAmProcs(Arrays.asList(amproc)); }

    public String getComment() {
      return ((GPlumOperatorFamily)getDelegate()).getComment();
    }

    public void setComment(String comment) {
      // Returns without marking a change when GPlumGeneratedModelUtil.eq reports the old and new
      // comment equal.
      if (GPlumGeneratedModelUtil.eq(getComment(), comment)) return;
      modifying(true);
      ((GPlumOperatorFamily)getDelegate()).setComment(comment);
    }

    public Level getDetailsLevel() {
      return ((GPlumOperatorFamily)getDelegate()).getDetailsLevel();
    }

    public void setDetailsLevel(Level detailsLevel) {
      if (GPlumGeneratedModelUtil.eq(getDetailsLevel(), detailsLevel)) return;
      modifying(true);
      ((GPlumOperatorFamily)getDelegate()).setDetailsLevel(detailsLevel);
    }

    public @NotNull String getName() {
      String name = getNameImpl();
      return name;
    }

    public void setName(@NotNull String name) {
      // The old name part is computed before modifying(true) and the delegate write, so
      // handleRename receives the name as it was before the change.
      if (getName().equals(name)) return;
      ObjectNamePart oldName = BaseModel.computeNamePart(this);
      modifying(true);
      ((GPlumOperatorFamily)getDelegate()).setName(name);
      GPlumGeneratedModelUtil.handleRename(this, oldName);
    }

    public boolean isNameQuoted() {
      return isNameQuotedImpl();
    }

    public void setNameQuoted(boolean nameQuoted) {
      // Quoting is part of the name part, so this setter follows the same capture, write and
      // handleRename order as setName.
      if (isNameQuoted() == nameQuoted) return;
      ObjectNamePart oldName = BaseModel.computeNamePart(this);
      modifying(true);
      ((GPlumOperatorFamily)getDelegate()).setNameQuoted(nameQuoted);
      GPlumGeneratedModelUtil.handleRename(this, oldName);
    }

    public boolean isNameScripted() {
      return isNameScriptedImpl();
    }

    public void setNameScripted(boolean nameScripted) {
      // Scripted status also feeds the name part, so the rename sequence is repeated here.
      if (isNameScripted() == nameScripted) return;
      ObjectNamePart oldName = BaseModel.computeNamePart(this);
      modifying(true);
      ((GPlumOperatorFamily)getDelegate()).setNameScripted(nameScripted);
      GPlumGeneratedModelUtil.handleRename(this, oldName);
    }

    public boolean isNameSurrogate() {
      return ((GPlumOperatorFamily)getDelegate()).isNameSurrogate();
    }

    public void setNameSurrogate(boolean nameSurrogate) {
      // Unlike the other name flags, the surrogate flag triggers no handleRename call.
      if (isNameSurrogate() == nameSurrogate) return;
      modifying(true);
      ((GPlumOperatorFamily)getDelegate()).setNameSurrogate(nameSurrogate);
    }

    public long getObjectId() {
      return ((GPlumOperatorFamily)getDelegate()).getObjectId();
    }

    public void setObjectId(long objectId) {
      if (getObjectId() == objectId) return;
      // The order matters: unregister under the old id, write the new id, then register under it.
      // For a change from 10 to 42, the index drops key 10 before this element is registered under
      // 42, so no stale entry remains.
      Database database = ((Database)getDatabase());
      database.getIndex().unregisterIdentifiedElement(getObjectId(), this);
      modifying(true);
      ((GPlumOperatorFamily)getDelegate()).setObjectId(objectId);
      database.getIndex().registerIdentifiedElement(getObjectId(), this);
    }

    public boolean isOutdated() {
      return ((GPlumOperatorFamily)getDelegate()).isOutdated();
    }

    public void setOutdated(boolean outdated) {
      if (isOutdated() == outdated) return;
      modifying(true);
      ((GPlumOperatorFamily)getDelegate()).setOutdated(outdated);
    }

    public long getStateNumber() {
      return ((GPlumOperatorFamily)getDelegate()).getStateNumber();
    }

    public void setStateNumber(long stateNumber) {
      if (getStateNumber() == stateNumber) return;
      modifying(true);
      ((GPlumOperatorFamily)getDelegate()).setStateNumber(stateNumber);
    }

    @Override
    public @Nullable GPlumAccessMethod getAccessMethod() {
      // Resolves the stored raw reference on each call rather than caching it; the result is
      // nullable.
      return (GPlumAccessMethod)BasicMetaUtils.resolve(this, ACCESS_METHOD_REF, getAccessMethodRef());
    }

    public @Nullable BasicReference getAccessMethodRef() {
      return ((GPlumOperatorFamily)getDelegate()).getAccessMethodRef();
    }

    public @Nullable BasicReferenceInfo<? extends GPlumAccessMethod> getAccessMethodRefInfo() {
      // Wraps the reference together with its property descriptor so callers can inspect it
      // without resolving it.
      return BasicReferenceInfo.create(this, ACCESS_METHOD_REF, getAccessMethodRef());
    }

    public void setAccessMethodRef(@Nullable BasicReference ref) {
      // The reference is simplified before comparing, and the simplified form is also what gets
      // stored, so the equality check tests exactly what would be written.
      BasicReference sRef = BasicMetaUtils.simplify(this, ACCESS_METHOD_REF, ref);
      if (Objects.equals(sRef, getAccessMethodRef())) return;
      modifying(true);
      ((GPlumOperatorFamily)getDelegate()).setAccessMethodRef(sRef);
    }

    @Override
    public @Nullable GPlumRole getOwner() {
      return (GPlumRole)BasicMetaUtils.resolve(this, OWNER_REF, getOwnerRef());
    }

    public @Nullable BasicReference getOwnerRef() {
      return ((GPlumOperatorFamily)getDelegate()).getOwnerRef();
    }

    public @Nullable BasicReferenceInfo<? extends GPlumRole> getOwnerRefInfo() {
      return BasicReferenceInfo.create(this, OWNER_REF, getOwnerRef());
    }

    public void setOwnerRef(@Nullable BasicReference ref) {
      // Same simplify, compare, then store sequence as setAccessMethodRef, applied to the owner
      // reference.
      BasicReference sRef = BasicMetaUtils.simplify(this, OWNER_REF, ref);
      if (Objects.equals(sRef, getOwnerRef())) return;
      modifying(true);
      ((GPlumOperatorFamily)getDelegate()).setOwnerRef(sRef);
    }

    /**
     * Public entry point that lets callers trigger the shared rename handling with an externally
     * captured old name part.
     */
    public void handleRename(@NotNull ObjectNamePart oldName) { GPlumGeneratedModelUtil.handleRename(this, oldName); }
  }

  /**
   * Operator class element, a leaf under a Schema that adds a default-class flag and two stored
   * data types to the family's properties.
   */
  final static class OperatorClass extends BaseRegularElement<GPlumOperatorClass> implements GPlumOperatorClass {
    @NotNull
    public ObjectKind getKind() {
      return ObjectKind.OPERATOR_CLASS;
    }

    /**
     * Private constructor; instances are bound to their parent family and an entity id at
     * creation.
     */
    private OperatorClass(@NotNull BaseFamily<OperatorClass> parentFamily, int entityId) {
      super(parentFamily, entityId);
    }

    @Override
    public @NotNull Schema getParent() {
      //noinspection CastToConcreteClass
      return ((Schema)((BaseNamingIdentifyingFamily<OperatorClass>)getParentFamily()).owner);
    }

    @Override
    public @NotNull BaseNamingIdentifyingFamily<OperatorClass> getParentFamily() {
      // The raw-to-generic cast is unchecked; it holds only if the family was created for
      // OperatorClass elements.
      @SuppressWarnings("unchecked") BaseNamingIdentifyingFamily<OperatorClass> family =
        (BaseNamingIdentifyingFamily)super.getParentFamily();
      return family;
    }

    @Override
    public @NotNull BasicElement getDasParent() {
      Schema parent = getParent();
      return parent;
    }

    @Override
    public void exportProperties(@NotNull NameValueConsumer<String> consumer) {
      ((GPlumOperatorClass)getDelegate()).exportProperties(consumer);
    }

    /**
     * Deserialization goes through the meta object's dataDeserializer, while export is handed
     * straight to the delegate.
     */
    public void importProperties(@NotNull NameValueGetter<String> _properties) {
      getMetaObject().dataDeserializer.accept(this, _properties);
    }

    @NotNull
    public JBIterable<@NotNull ? extends BasicModElement> getDasChildren(@Nullable ObjectKind kind) {
      return GPlumGeneratedModelUtil.getDasChildren((BasicModElement)this, kind);
    }

    @NotNull
    public JBIterable<@NotNull ? extends BasicModElement> getChildren() {
      // The element has no model children: getChildren is empty, getFamilies is empty and
      // hasChildren is false.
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

    @NotNull
    public boolean isElementSurrogate() {
      // Surrogate status of the element as a whole comes from the shared helper, separately from
      // the name-surrogate property.
      return GPlumGeneratedModelUtil.isElementSurrogate(this);
    }

    public @NotNull int getDisplayOrder(@NotNull BasicElement other) {
      // Non-operator-class elements get 0, as in the family's ordering.
      if (!(other instanceof GPlumOperatorClass)) return 0;
      return GPlumGeneratedModelUtil.getDisplayOrder(this, (GPlumOperatorClass)other);
    }

    public @NotNull String identity(boolean includingSurrogate, boolean forPath, boolean normalize) {
      return GPlumGeneratedModelUtil.identity((PgGPlumBaseOperatorAmHolder)this, includingSurrogate, forPath, normalize);
    }

    public @NotNull String getDisplayName() {
      return GPlumGeneratedModelUtil.getDisplayName((BasicElement)this);
    }

    public boolean isAutoCreated() {
      return GPlumGeneratedModelUtil.getAutoCreated(this);
    }

    @Override
    public BasicDatabase getDatabase() {
      BasicElement parent = getParent();
      return parent == null ? null : parent.getDatabase();
    }

    @Nullable
    @Override
    public BaseFamily<?> familyOf(@NotNull ObjectKind kind) {
      return null;
    }

    public @NotNull List<PgAmOp> getAmOps() {
      List<PgAmOp> amop = ((GPlumOperatorClass)getDelegate()).getAmOps();
      return amop;
    }

    public void setAmOps(@Nullable List<PgAmOp> amop) {
      // Same null-or-empty rule as the family's setAmOps: a null or empty list is skipped only
      // when nothing is stored yet.
      if ((amop == null || amop.isEmpty()) && getAmOps().isEmpty()) return;
      modifying(true);
      ((GPlumOperatorClass)getDelegate()).setAmOps(amop);
    }

    public void setAmOps(PgAmOp... amop) { setAmOps(Arrays.asList(amop)); }

    public @NotNull List<PgAmProc> getAmProcs() {
      List<PgAmProc> amproc = ((GPlumOperatorClass)getDelegate()).getAmProcs();
      return amproc;
    }

    public void setAmProcs(@Nullable List<PgAmProc> amproc) {
      if ((amproc == null || amproc.isEmpty()) && getAmProcs().isEmpty()) return;
      modifying(true);
      ((GPlumOperatorClass)getDelegate()).setAmProcs(amproc);
    }

    public void setAmProcs(PgAmProc... amproc) { setAmProcs(Arrays.asList(amproc)); }

    public String getComment() {
      return ((GPlumOperatorClass)getDelegate()).getComment();
    }

    public void setComment(String comment) {
      if (GPlumGeneratedModelUtil.eq(getComment(), comment)) return;
      modifying(true);
      ((GPlumOperatorClass)getDelegate()).setComment(comment);
    }

    public boolean isDefaultClass() {
      return ((GPlumOperatorClass)getDelegate()).isDefaultClass();
    }

    public void setDefaultClass(boolean defaultClass) {
      // A plain boolean comparison; calling modifying(true) is skipped when the flag is unchanged.
      if (isDefaultClass() == defaultClass) return;
      modifying(true);
      ((GPlumOperatorClass)getDelegate()).setDefaultClass(defaultClass);
    }

    public Level getDetailsLevel() {
      return ((GPlumOperatorClass)getDelegate()).getDetailsLevel();
    }

    public void setDetailsLevel(Level detailsLevel) {
      if (GPlumGeneratedModelUtil.eq(getDetailsLevel(), detailsLevel)) return;
      modifying(true);
      ((GPlumOperatorClass)getDelegate()).setDetailsLevel(detailsLevel);
    }

    public @NotNull DasType getInStoredType() {
      DasType inStoredType = ((GPlumOperatorClass)getDelegate()).getInStoredType();
      return inStoredType;
    }

    public void setInStoredType(@NotNull DasType inStoredType) {
      // The current in-stored type is non-null, so equals is called on it; a change is marked only
      // when the types differ.
      if (getInStoredType().equals(inStoredType)) return;
      modifying(true);
      ((GPlumOperatorClass)getDelegate()).setInStoredType(inStoredType);
    }

    public @NotNull DasType getKeyStoredType() {
      DasType keyStoredType = ((GPlumOperatorClass)getDelegate()).getKeyStoredType();
      return keyStoredType;
    }

    public void setKeyStoredType(@NotNull DasType keyStoredType) {
      // Same equality guard as setInStoredType, applied to the key stored type.
      if (getKeyStoredType().equals(keyStoredType)) return;
      modifying(true);
      ((GPlumOperatorClass)getDelegate()).setKeyStoredType(keyStoredType);
    }

    public @NotNull String getName() {
      String name = getNameImpl();
      return name;
    }

    public void setName(@NotNull String name) {
      // Captures the old name part before the write and passes it to handleRename afterwards, as
      // in the family's setName.
      if (getName().equals(name)) return;
      ObjectNamePart oldName = BaseModel.computeNamePart(this);
      modifying(true);
      ((GPlumOperatorClass)getDelegate()).setName(name);
      GPlumGeneratedModelUtil.handleRename(this, oldName);
    }

    public boolean isNameQuoted() {
      // The quoted flag is read through isNameQuotedImpl, not straight from the delegate as
      // isNameSurrogate is.
      return isNameQuotedImpl();
    }

  }
}
