/*
 * Greenplum column elements that act as change-tracking wrappers. Reads are forwarded to a
 * delegate obtained from getDelegate(). Setters that write the delegate directly first compare the
 * new value with the current one and call modifying(true) only when it differs. Sequence and type
 * properties are kept as BasicReference values that BasicMetaUtils simplifies on write and
 * resolves into model objects on read. Setters that change the name capture the old name part
 * before writing and then pass it to GPlumGeneratedModelUtil.handleRename.
 */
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
import com.intellij.database.model.families.ModFamily;
import com.intellij.database.model.meta.BasicMetaUtils;
import com.intellij.database.model.properties.BasicReference;
import com.intellij.database.model.properties.BasicReferenceInfo;
import com.intellij.database.types.DasType;
import com.intellij.database.util.ObjectNamePart;
import com.intellij.util.containers.JBIterable;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

final class GPlumImplModel extends BaseModel implements GPlumModel {

  /**
   * Column of a local table. Besides its delegated plain properties, it keeps two references, one
   * to a sequence and one to a type, and stores each as a BasicReference that is resolved only
   * when asked for.
   */
  static final class LocalTableColumn extends BaseModel.BaseRegularElement<GPlumLocalTableColumn> implements GPlumLocalTableColumn {

    @Override
    public void setStateNumber(long stateNumber) {
      // Returning early on an unchanged value means modifying(true) is never called for a no-op
      // set. Every guarded setter in this document follows the same pattern.
      if (getStateNumber() == stateNumber) return;
      // modifying(true) runs before the delegate is written, so it always precedes the new state
      // becoming visible through the getters.
      modifying(true);
      ((GPlumLocalTableColumn)getDelegate()).setStateNumber(stateNumber);
    }

    @Override
    @NotNull
    public DasType getStoredType() {
      return ((GPlumLocalTableColumn)getDelegate()).getStoredType();
    }

    @Override
    public void setStoredType(@NotNull DasType storedType) {
      // getStoredType is @NotNull, so equals can safely be called on the current value. The
      // argument is also declared @NotNull.
      if (getStoredType().equals(storedType)) return;
      modifying(true);
      ((GPlumLocalTableColumn)getDelegate()).setStoredType(storedType);
    }

    @Override
    @Nullable
    public GPlumSequence getSequence() {
      // Resolution uses the SEQUENCE_REF descriptor together with the stored reference, and the
      // result is cast to GPlumSequence. The method is @Nullable, so callers must handle a missing
      // sequence.
      return (GPlumSequence)BasicMetaUtils.resolve(this, SEQUENCE_REF, getSequenceRef());
    }

    @Override
    @Nullable
    public BasicReference getSequenceRef() {
      return ((GPlumLocalTableColumn)getDelegate()).getSequenceRef();
    }

    @Nullable
    public BasicReferenceInfo<? extends GPlumSequence> getSequenceRefInfo() {
      // Unlike getSequence, this does not resolve the reference. It pairs the raw stored reference
      // with its descriptor.
      return BasicReferenceInfo.create(this, SEQUENCE_REF, getSequenceRef());
    }

    @Override
    public void setSequenceRef(@Nullable BasicReference ref) {
      // The incoming reference is simplified before the comparison, so a reference that simplifies
      // to the stored value counts as no change. Objects.equals accepts null on either side, which
      // lets a null ref clear the property.
      BasicReference sRef = BasicMetaUtils.simplify(this, SEQUENCE_REF, ref);
      if (Objects.equals(sRef, getSequenceRef())) return;
      modifying(true);
      ((GPlumLocalTableColumn)getDelegate()).setSequenceRef(sRef);
    }

    @Override
    @Nullable
    public GPlumDefType getType_2() {
      // Same resolution scheme as getSequence, but with the TYPE_REF descriptor, and the result is
      // cast to GPlumDefType.
      return (GPlumDefType)BasicMetaUtils.resolve(this, TYPE_REF, getTypeRef());
    }

    @Override
    @Nullable
    public BasicReference getTypeRef() {
      return ((GPlumLocalTableColumn)getDelegate()).getTypeRef();
    }

    @Nullable
    public BasicReferenceInfo<? extends GPlumDefType> getTypeRefInfo() {
      return BasicReferenceInfo.create(this, TYPE_REF, getTypeRef());
    }

    @Override
    public void setTypeRef(@Nullable BasicReference ref) {
      // Simplify-then-compare, exactly as in setSequenceRef, so equivalent references do not mark
      // the model modified.
      BasicReference sRef = BasicMetaUtils.simplify(this, TYPE_REF, ref);
      if (Objects.equals(sRef, getTypeRef())) return;
      modifying(true);
      ((GPlumLocalTableColumn)getDelegate()).setTypeRef(sRef);
    }


    /**
     * Receives the name part that was captured before a rename and forwards it, together with this
     * element, to the shared utility.
     */
    public void handleRename(@NotNull ObjectNamePart oldName) {
      GPlumGeneratedModelUtil.handleRename(this, oldName);
    }
  }

  /**
   * Column of an external table. It is a leaf of kind COLUMN that reports no children, no families
   * and no family for any kind, and its parent is the ExternalTable that owns its parent family.
   */
  static final class ExternalTableColumn extends BaseModel.BaseRegularElement<GPlumExternalTableColumn> implements GPlumExternalTableColumn {
    @NotNull
    public ObjectKind getKind() {
      return ObjectKind.COLUMN;
    }

    /**
     * Private, so instances come only from code inside this model, and each is bound to a parent
     * family and an entity id.
     */
    private ExternalTableColumn(@NotNull BaseModel.BaseFamily<ExternalTableColumn> parentFamily, int entityId) {
      super(parentFamily, entityId);
    }

    @Override
    @NotNull
    public ExternalTable getParent() {
      // The parent is not stored on the column. It is read from the owner of the parent family and
      // cast to ExternalTable.
      return (ExternalTable)this.getParentFamily().owner;
    }

    public @Nullable BasicMajorObject getMajorObject() {
      return BasicMixinElement.parentOrNull(this, BasicMajorObject.class);
    }

    @Override
    @NotNull
    public BasePositioningNamingFamily<ExternalTableColumn> getParentFamily() {
      // The raw cast narrows the inherited family type to BasePositioningNamingFamily, which the
      // caller is expected to supply.
      return (BasePositioningNamingFamily)super.getParentFamily();
    }

    @Override
    @NotNull
    public BasicElement getDasParent() {
      return getParent();
    }

    @Override
    public void exportProperties(@NotNull NameValueConsumer<String> consumer) {
      ((GPlumExternalTableColumn)getDelegate()).exportProperties(consumer);
    }

    public void importProperties(@NotNull NameValueGetter<String> _properties) {
      // Import does not go property by property. The meta object's dataDeserializer fills this
      // element from the getter in one call, while export is handed wholly to the delegate.
      getMetaObject().dataDeserializer.accept(this, _properties);
    }

    @NotNull
    public JBIterable<@NotNull ? extends BasicModElement> getDasChildren(@Nullable ObjectKind kind) {
      return GPlumGeneratedModelUtil.getDasChildren(this, kind);
    }

    @NotNull
    public JBIterable<@NotNull ? extends BasicModElement> getChildren() {
      // The element has no own children: this iterable is empty, getFamilies is empty, and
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
      return GPlumGeneratedModelUtil.getRealName(this);
    }

    @Nullable
    public String getNaturalName() {
      return GPlumGeneratedModelUtil.getNaturalName(this);
    }

    @NotNull
    public Iterable<? extends BasicElement> getPredecessors() {
      return GPlumGeneratedModelUtil.getPredecessors(this);
    }

    @NotNull
    public boolean isElementSurrogate() {
      return GPlumGeneratedModelUtil.isElementSurrogate(this);
    }

    @NotNull
    public int getDisplayOrder(@NotNull BasicElement other) {
      // Only another external table column is ordered against this one. Any other element yields
      // 0, meaning no preference.
      if (!(other instanceof GPlumExternalTableColumn)) return 0;
      return GPlumGeneratedModelUtil.getDisplayOrder(this, (GPlumExternalTableColumn)other);
    }

    @NotNull
    public String identity(boolean includingSurrogate, boolean forPath, boolean normalize) {
      return GPlumGeneratedModelUtil.identity(this, includingSurrogate, forPath, normalize);
    }

    @NotNull
    public String getDisplayName() {
      return GPlumGeneratedModelUtil.getDisplayName(this);
    }

    @Override
    public boolean isAutoInc() {
      // The auto-increment, computed and sequence-identity accessors all go through
      // GPlumGeneratedModelUtil, so these setters have no equality guard or modifying call of
      // their own.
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
      // The database is taken from the parent table and is null when there is no parent.
      BasicElement parent = getParent();
      return parent != null ? parent.getDatabase() : null;
    }

    @Override
    @Nullable
    public GPlumSchema getSchema() {
      // The schema comes from the owning external table, and a null table yields a null schema.
      GPlumExternalTable table = getExternalTable();
      return table != null ? table.getSchema() : null;
    }

    @Override
    @Nullable
    public BaseModel.BaseFamily<?> familyOf(@NotNull ObjectKind kind) {
      // Returns null for every kind, which is consistent with the column having no child families.
      return null;
    }

    @Override
    @Nullable
    public String getComment() {
      return ((GPlumExternalTableColumn)getDelegate()).getComment();
    }

    @Override
    public void setComment(@Nullable String comment) {
      // GPlumGeneratedModelUtil.eq is used for the nullable string comparison, so setting the same
      // comment, or null over null, is a no-op.
      if (GPlumGeneratedModelUtil.eq(getComment(), comment)) return;
      modifying(true);
      ((GPlumExternalTableColumn)getDelegate()).setComment(comment);
    }

    @Override
    @Nullable
    public String getDefaultExpression() {
      return ((GPlumExternalTableColumn)getDelegate()).getDefaultExpression();
    }

    @Override
    public void setDefaultExpression(@Nullable String defaultExpression) {
      if (GPlumGeneratedModelUtil.eq(getDefaultExpression(), defaultExpression)) return;
      modifying(true);
      ((GPlumExternalTableColumn)getDelegate()).setDefaultExpression(defaultExpression);
    }

    @Override
    public boolean isInherited() {
      return ((GPlumExternalTableColumn)getDelegate()).isInherited();
    }

    @Override
    public void setInherited(boolean inherited) {
      if (isInherited() == inherited) return;
      modifying(true);
      ((GPlumExternalTableColumn)getDelegate()).setInherited(inherited);
    }

    @Override
    @NotNull
    public String getName() {
      return getNameImpl();
    }

    @Override
    public void setName(@NotNull String name) {
      // Order matters here. The old name part must be computed before the delegate is written,
      // because afterwards it can no longer be derived, and handleRename then receives that old
      // part.
      if (getName().equals(name)) return;
      ObjectNamePart oldName = BaseModel.computeNamePart(this);
      modifying(true);
      ((GPlumExternalTableColumn)getDelegate()).setName(name);
      GPlumGeneratedModelUtil.handleRename(this, oldName);
    }

    @Override
    public boolean isNameQuoted() {
      return isNameQuotedImpl();
    }

    @Override
    public void setNameQuoted(boolean nameQuoted) {
      if (isNameQuoted() == nameQuoted) return;
      // Quoting is part of the name part, so it follows the same capture, write and handleRename
      // sequence as setName.
      ObjectNamePart oldName = BaseModel.computeNamePart(this);
      modifying(true);
      ((GPlumExternalTableColumn)getDelegate()).setNameQuoted(nameQuoted);
      GPlumGeneratedModelUtil.handleRename(this, oldName);
    }

    @Override
    public boolean isNameScripted() {
      return isNameScriptedImpl();
    }

    @Override
    public void setNameScripted(boolean nameScripted) {
      if (isNameScripted() == nameScripted) return;
      // The scripted flag also feeds the name part and is handled like setName and setNameQuoted.
      ObjectNamePart oldName = BaseModel.computeNamePart(this);
      modifying(true);
      ((GPlumExternalTableColumn)getDelegate()).setNameScripted(nameScripted);
      GPlumGeneratedModelUtil.handleRename(this, oldName);
    }

    @Override
    public boolean isNameSurrogate() {
      return ((GPlumExternalTableColumn)getDelegate()).isNameSurrogate();
    }

    @Override
    public void setNameSurrogate(boolean nameSurrogate) {
      // Unlike the other three name flags, changing the surrogate flag does not call handleRename.
      if (isNameSurrogate() == nameSurrogate) return;
      modifying(true);
      ((GPlumExternalTableColumn)getDelegate()).setNameSurrogate(nameSurrogate);
    }

    @Override
    public boolean isNotNull() {
      return ((GPlumExternalTableColumn)getDelegate()).isNotNull();
    }

    @Override
    public void setNotNull(boolean notNull) {
      if (isNotNull() == notNull) return;
      modifying(true);
      ((GPlumExternalTableColumn)getDelegate()).setNotNull(notNull);
    }

    @Override
    public boolean isOutdated() {
      return ((GPlumExternalTableColumn)getDelegate()).isOutdated();
    }

    @Override
    public void setOutdated(boolean outdated) {
      if (isOutdated() == outdated) return;
      modifying(true);
      ((GPlumExternalTableColumn)getDelegate()).setOutdated(outdated);
    }

    @Override
    public short getPosition() {
      return ((GPlumExternalTableColumn)getDelegate()).getPosition();
    }

    @Override
    public void setPosition(short position) {
      // The position is a short, so the comparison is a plain primitive check with no boxing.
      if (getPosition() == position) return;
      modifying(true);
      ((GPlumExternalTableColumn)getDelegate()).setPosition(position);
    }

    @Override
    public long getStateNumber() {
      return ((GPlumExternalTableColumn)getDelegate()).getStateNumber();
    }

    @Override
    public void setStateNumber(long stateNumber) {
      if (getStateNumber() == stateNumber) return;
      modifying(true);
      ((GPlumExternalTableColumn)getDelegate()).setStateNumber(stateNumber);
    }

    @Override
    @NotNull
    public DasType getStoredType() {
      return ((GPlumExternalTableColumn)getDelegate()).getStoredType();
    }

    @Override
    public void setStoredType(@NotNull DasType storedType) {
      if (getStoredType().equals(storedType)) return;
      modifying(true);
      ((GPlumExternalTableColumn)getDelegate()).setStoredType(storedType);
    }

    @Override
    @Nullable
    public GPlumDefType getType_2() {
      return (GPlumDefType)BasicMetaUtils.resolve(this, TYPE_REF, getTypeRef());
    }

    @Override
    @Nullable
    public BasicReference getTypeRef() {
      return ((GPlumExternalTableColumn)getDelegate()).getTypeRef();
    }

    @Nullable
    public BasicReferenceInfo<? extends GPlumDefType> getTypeRefInfo() {
      return BasicReferenceInfo.create(this, TYPE_REF, getTypeRef());
    }

    @Override
    public void setTypeRef(@Nullable BasicReference ref) {
      // Simplify-then-compare, identical to the local column's setTypeRef.
      BasicReference sRef = BasicMetaUtils.simplify(this, TYPE_REF, ref);
      if (Objects.equals(sRef, getTypeRef())) return;
      modifying(true);
      ((GPlumExternalTableColumn)getDelegate()).setTypeRef(sRef);
    }


    /**
     * Rename hook shared with setName, setNameQuoted and setNameScripted, which call the utility
     * directly with the captured old name.
     */
    public void handleRename(@NotNull ObjectNamePart oldName) {
      GPlumGeneratedModelUtil.handleRename(this, oldName);
    }
  }

}
