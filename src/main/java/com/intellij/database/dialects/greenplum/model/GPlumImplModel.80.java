/*
 * Models database operators and operator families as elements of a larger in-memory model, each
 * keeping its state in a delegate object reached through getDelegate(). Every Operator setter
 * first compares the new value with the current one and returns early when nothing changes;
 * otherwise it calls modifying(true) before writing to the delegate, so only real edits are
 * flagged. Name-related setters capture the old name part before the write and pass it to
 * GPlumGeneratedModelUtil.handleRename afterwards, while setObjectId moves the element to its new
 * id in the database index. References to routines, operators and the owning role are stored as
 * BasicReference values, simplified on write and resolved on read through BasicMetaUtils.
 * OperatorFamily is a childless leaf whose parent is the Schema owning its family. Each class
 * turns a null in a @NotNull position into an exception through its private $$$reportNull$$$0.
 */
package com.intellij.database.dialects.greenplum.model;
import com.intellij.database.dialects.postgresbase.model.properties.PgOperatorKind;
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
import java.util.Collections;
import java.util.List;
import java.util.Objects;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Holds the element classes of this model as nested types, sharing the BaseModel element machinery
 * and the GPlumModel contract.
 */
final class GPlumImplModel extends BaseModel implements GPlumModel {

  /**
   * Operator element: every property getter reads the GPlumOperator delegate, and every setter
   * writes through it only after a change check.
   */
  static final class Operator extends BaseModel.BaseRegularElement<GPlumOperator> implements GPlumOperator {

    @NotNull
    public String getDisplayName() {
      // A null display name is reported with code 13, which $$$reportNull$$$0 turns into an
      // IllegalStateException naming getDisplayName.
      String displayName = GPlumGeneratedModelUtil.getDisplayName((BasicElement)this);
      if (displayName == null) {
        $$$reportNull$$$0(13);
      }
      return displayName;
    }

    public boolean isAutoCreated() {
      return GPlumGeneratedModelUtil.getAutoCreated(this);
    }

    @Override
    public BasicDatabase getDatabase() {
      // Yields null for an element with no parent, so callers of getDatabase must handle null.
      BasicElement parent = getParent();
      return parent != null ? parent.getDatabase() : null;
    }

    @Override
    @Nullable
    public BaseModel.BaseFamily<?> familyOf(@NotNull ObjectKind kind) {
      // The null check still rejects a null kind with IllegalArgumentException (code 14) even
      // though the result does not depend on kind.
      if (kind == null) {
        $$$reportNull$$$0(14);
      }
      // Returns null for every kind: an operator exposes no child families.
      return null;
    }

    @Override
    @Nullable
    public String getComment() {
      return ((GPlumOperator)getDelegate()).getComment();
    }

    @Override
    public void setComment(@Nullable String comment) {
      // GPlumGeneratedModelUtil.eq is used instead of equals because both the current and the new
      // comment may be null.
      if (GPlumGeneratedModelUtil.eq(getComment(), comment)) {
        return;
      }
      // modifying(true) runs only after the equality check, so setting the same value again never
      // marks the element as modified; it also always precedes the delegate write.
      modifying(true);
      ((GPlumOperator)getDelegate()).setComment(comment);
    }

    @Override
    @Nullable
    public Level getDetailsLevel() {
      return ((GPlumOperator)getDelegate()).getDetailsLevel();
    }

    @Override
    public void setDetailsLevel(@Nullable Level detailsLevel) {
      if (GPlumGeneratedModelUtil.eq(getDetailsLevel(), detailsLevel)) {
        return;
      }
      modifying(true);
      ((GPlumOperator)getDelegate()).setDetailsLevel(detailsLevel);
    }

    @Override
    public boolean isHashes() {
      return ((GPlumOperator)getDelegate()).isHashes();
    }

    @Override
    public void setHashes(boolean hashes) {
      // Primitive flags are compared with ==, so no null handling is needed for boolean or long
      // properties.
      if (isHashes() == hashes) {
        return;
      }
      modifying(true);
      ((GPlumOperator)getDelegate()).setHashes(hashes);
    }

    @Override
    @NotNull
    public DasType getLeftStoredType() {
      DasType leftStoredType = ((GPlumOperator)getDelegate()).getLeftStoredType();
      if (leftStoredType == null) {
        $$$reportNull$$$0(15);
      }
      return leftStoredType;
    }

    @Override
    public void setLeftStoredType(@NotNull DasType leftStoredType) {
      if (leftStoredType == null) {
        $$$reportNull$$$0(16);
      }
      // getLeftStoredType() never returns null (it throws first), so calling equals on it is
      // always possible here.
      if (getLeftStoredType().equals(leftStoredType)) {
        return;
      }
      modifying(true);
      ((GPlumOperator)getDelegate()).setLeftStoredType(leftStoredType);
    }

    @Override
    public boolean isMerges() {
      return ((GPlumOperator)getDelegate()).isMerges();
    }

    @Override
    public void setMerges(boolean merges) {
      if (isMerges() == merges) {
        return;
      }
      modifying(true);
      ((GPlumOperator)getDelegate()).setMerges(merges);
    }

    @Override
    @NotNull
    public String getName() {
      // The name comes from the base element's getNameImpl rather than from the delegate; a null
      // result throws IllegalStateException with code 17.
      String nameImpl = getNameImpl();
      if (nameImpl == null) {
        $$$reportNull$$$0(17);
      }
      return nameImpl;
    }

    @Override
    public void setName(@NotNull String name) {
      if (name == null) {
        $$$reportNull$$$0(18);
      }
      if (getName().equals(name)) {
        return;
      }
      // The old name part must be computed before modifying and the delegate write, because
      // afterwards computeNamePart would already reflect the new name and handleRename would see
      // no change.
      ObjectNamePart oldName = BaseModel.computeNamePart(this);
      modifying(true);
      ((GPlumOperator)getDelegate()).setName(name);
      GPlumGeneratedModelUtil.handleRename(this, oldName);
    }

    @Override
    public boolean isNameQuoted() {
      return isNameQuotedImpl();
    }

    @Override
    public void setNameQuoted(boolean nameQuoted) {
      if (isNameQuoted() == nameQuoted) {
        return;
      }
      // Quoting is part of the computed name part, so toggling it is handled as a rename with the
      // same before/after sequence as setName.
      ObjectNamePart oldName = BaseModel.computeNamePart(this);
      modifying(true);
      ((GPlumOperator)getDelegate()).setNameQuoted(nameQuoted);
      GPlumGeneratedModelUtil.handleRename(this, oldName);
    }

    @Override
    public boolean isNameScripted() {
      return isNameScriptedImpl();
    }

    @Override
    public void setNameScripted(boolean nameScripted) {
      if (isNameScripted() == nameScripted) {
        return;
      }
      // Toggling the scripted flag also goes through the rename sequence, snapshotting the name
      // part first.
      ObjectNamePart oldName = BaseModel.computeNamePart(this);
      modifying(true);
      ((GPlumOperator)getDelegate()).setNameScripted(nameScripted);
      GPlumGeneratedModelUtil.handleRename(this, oldName);
    }

    @Override
    public boolean isNameSurrogate() {
      return ((GPlumOperator)getDelegate()).isNameSurrogate();
    }

    @Override
    public void setNameSurrogate(boolean nameSurrogate) {
      if (isNameSurrogate() == nameSurrogate) {
        return;
      }
      modifying(true);
      ((GPlumOperator)getDelegate()).setNameSurrogate(nameSurrogate);
    }

    @Override
    public long getObjectId() {
      return ((GPlumOperator)getDelegate()).getObjectId();
    }

    @Override
    public void setObjectId(long objectId) {
      if (getObjectId() == objectId) {
        return;
      }
      // The element must have a parent here: with none, getDatabase returns null and
      // database.getIndex() throws NullPointerException.
      Database database = (Database)getDatabase();
      // Unregistering must use the id still in the delegate, so it happens before the write; for
      // example changing 100 to 200 removes the entry under 100, writes 200, then registers under
      // 200.
      database.getIndex().unregisterIdentifiedElement(getObjectId(), this);
      modifying(true);
      ((GPlumOperator)getDelegate()).setObjectId(objectId);
      // getObjectId() now reads the new value from the delegate, so the element is registered
      // under its updated id.
      database.getIndex().registerIdentifiedElement(getObjectId(), this);
    }

    @Override
    @NotNull
    public PgOperatorKind getOperatorKind() {
      PgOperatorKind operatorKind = ((GPlumOperator)getDelegate()).getOperatorKind();
      if (operatorKind == null) {
        $$$reportNull$$$0(19);
      }
      return operatorKind;
    }

    @Override
    public void setOperatorKind(@NotNull PgOperatorKind operatorKind) {
      if (operatorKind == null) {
        $$$reportNull$$$0(20);
      }
      // A non-null operatorKind is guaranteed by the check above and by getOperatorKind's own null
      // check, so equals cannot hit null.
      if (getOperatorKind().equals(operatorKind)) {
        return;
      }
      modifying(true);
      ((GPlumOperator)getDelegate()).setOperatorKind(operatorKind);
    }

    @Override
    public boolean isOutdated() {
      return ((GPlumOperator)getDelegate()).isOutdated();
    }

    @Override
    public void setOutdated(boolean outdated) {
      if (isOutdated() == outdated) {
        return;
      }
      modifying(true);
      ((GPlumOperator)getDelegate()).setOutdated(outdated);
    }

    @Override
    @NotNull
    public DasType getResultStoredType() {
      DasType resultStoredType = ((GPlumOperator)getDelegate()).getResultStoredType();
      if (resultStoredType == null) {
        $$$reportNull$$$0(21);
      }
      return resultStoredType;
    }

    @Override
    public void setResultStoredType(@NotNull DasType resultStoredType) {
      if (resultStoredType == null) {
        $$$reportNull$$$0(22);
      }
      if (getResultStoredType().equals(resultStoredType)) {
        return;
      }
      modifying(true);
      ((GPlumOperator)getDelegate()).setResultStoredType(resultStoredType);
    }

    @Override
    @NotNull
    public DasType getRightStoredType() {
      DasType rightStoredType = ((GPlumOperator)getDelegate()).getRightStoredType();
      if (rightStoredType == null) {
        $$$reportNull$$$0(23);
      }
      return rightStoredType;
    }

    @Override
    public void setRightStoredType(@NotNull DasType rightStoredType) {
      if (rightStoredType == null) {
        $$$reportNull$$$0(24);
      }
      if (getRightStoredType().equals(rightStoredType)) {
        return;
      }
      modifying(true);
      ((GPlumOperator)getDelegate()).setRightStoredType(rightStoredType);
    }

    @Override
    public long getStateNumber() {
      return ((GPlumOperator)getDelegate()).getStateNumber();
    }

    @Override
    public void setStateNumber(long stateNumber) {
      if (getStateNumber() == stateNumber) {
        return;
      }
      modifying(true);
      ((GPlumOperator)getDelegate()).setStateNumber(stateNumber);
    }

    @Override
    @Nullable
    public GPlumRoutine getCallRoutine() {
      // Resolves the stored reference against CALL_ROUTINE_REF metadata; the result is null when
      // no reference is stored or it does not resolve.
      return (GPlumRoutine)BasicMetaUtils.resolve(this, CALL_ROUTINE_REF, getCallRoutineRef());
    }

    @Override
    @Nullable
    public BasicReference getCallRoutineRef() {
      return ((GPlumOperator)getDelegate()).getCallRoutineRef();
    }

    @Nullable
    public BasicReferenceInfo<? extends GPlumRoutine> getCallRoutineRefInfo() {
      // Bundles this element, the reference metadata and the raw reference so callers can inspect
      // the link without resolving it.
      return BasicReferenceInfo.create(this, CALL_ROUTINE_REF, getCallRoutineRef());
    }

    @Override
    public void setCallRoutineRef(@Nullable BasicReference ref) {
      // The reference is simplified first, and both the change test and the stored value use the
      // simplified form; Objects.equals covers a null on either side.
      BasicReference sRef = BasicMetaUtils.simplify(this, CALL_ROUTINE_REF, ref);
      if (Objects.equals(sRef, getCallRoutineRef())) {
        return;
      }
      modifying(true);
      ((GPlumOperator)getDelegate()).setCallRoutineRef(sRef);
    }

    @Override
    @Nullable
    public GPlumOperator getCommuteOperator() {
      // The commute link resolves to another operator of the same model type, not to a routine.
      return (GPlumOperator)BasicMetaUtils.resolve(this, COMMUTE_OPERATOR_REF, getCommuteOperatorRef());
    }

    @Override
    @Nullable
    public BasicReference getCommuteOperatorRef() {
      return ((GPlumOperator)getDelegate()).getCommuteOperatorRef();
    }

    @Nullable
    public BasicReferenceInfo<? extends GPlumOperator> getCommuteOperatorRefInfo() {
      return BasicReferenceInfo.create(this, COMMUTE_OPERATOR_REF, getCommuteOperatorRef());
    }

    @Override
    public void setCommuteOperatorRef(@Nullable BasicReference ref) {
      BasicReference sRef = BasicMetaUtils.simplify(this, COMMUTE_OPERATOR_REF, ref);
      if (Objects.equals(sRef, getCommuteOperatorRef())) {
        return;
      }
      modifying(true);
      ((GPlumOperator)getDelegate()).setCommuteOperatorRef(sRef);
    }

    @Override
    @Nullable
    public GPlumRoutine getJoinRoutine() {
      // Join routine links follow the same read path as the call routine: raw reference from the
      // delegate, resolved via JOIN_ROUTINE_REF.
      return (GPlumRoutine)BasicMetaUtils.resolve(this, JOIN_ROUTINE_REF, getJoinRoutineRef());
    }

    @Override
    @Nullable
    public BasicReference getJoinRoutineRef() {
      return ((GPlumOperator)getDelegate()).getJoinRoutineRef();
    }

    @Nullable
    public BasicReferenceInfo<? extends GPlumRoutine> getJoinRoutineRefInfo() {
      return BasicReferenceInfo.create(this, JOIN_ROUTINE_REF, getJoinRoutineRef());
    }

    @Override
    public void setJoinRoutineRef(@Nullable BasicReference ref) {
      BasicReference sRef = BasicMetaUtils.simplify(this, JOIN_ROUTINE_REF, ref);
      if (Objects.equals(sRef, getJoinRoutineRef())) {
        return;
      }
      modifying(true);
      ((GPlumOperator)getDelegate()).setJoinRoutineRef(sRef);
    }

    @Override
    @Nullable
    public GPlumOperator getNegateOperator() {
      // The negate link also resolves to an operator, using NEGATE_OPERATOR_REF metadata.
      return (GPlumOperator)BasicMetaUtils.resolve(this, NEGATE_OPERATOR_REF, getNegateOperatorRef());
    }

    @Override
    @Nullable
    public BasicReference getNegateOperatorRef() {
      return ((GPlumOperator)getDelegate()).getNegateOperatorRef();
    }

    @Nullable
    public BasicReferenceInfo<? extends GPlumOperator> getNegateOperatorRefInfo() {
      return BasicReferenceInfo.create(this, NEGATE_OPERATOR_REF, getNegateOperatorRef());
    }

    @Override
    public void setNegateOperatorRef(@Nullable BasicReference ref) {
      BasicReference sRef = BasicMetaUtils.simplify(this, NEGATE_OPERATOR_REF, ref);
      if (Objects.equals(sRef, getNegateOperatorRef())) {
        return;
      }
      modifying(true);
      ((GPlumOperator)getDelegate()).setNegateOperatorRef(sRef);
    }

    @Override
    @Nullable
    public GPlumRole getOwner() {
      // The owner is resolved to a role; an unresolvable or absent owner reference gives null.
      return (GPlumRole)BasicMetaUtils.resolve(this, OWNER_REF, getOwnerRef());
    }

    @Override
    @Nullable
    public BasicReference getOwnerRef() {
      return ((GPlumOperator)getDelegate()).getOwnerRef();
    }

    @Nullable
    public BasicReferenceInfo<? extends GPlumRole> getOwnerRefInfo() {
      return BasicReferenceInfo.create(this, OWNER_REF, getOwnerRef());
    }

    @Override
    public void setOwnerRef(@Nullable BasicReference ref) {
      BasicReference sRef = BasicMetaUtils.simplify(this, OWNER_REF, ref);
      if (Objects.equals(sRef, getOwnerRef())) {
        return;
      }
      modifying(true);
      ((GPlumOperator)getDelegate()).setOwnerRef(sRef);
    }

    @Override
    @Nullable
    public GPlumRoutine getRestrictRoutine() {
      // Restrict routine links resolve through RESTRICT_ROUTINE_REF in the same way as the other
      // routine references.
      return (GPlumRoutine)BasicMetaUtils.resolve(this, RESTRICT_ROUTINE_REF, getRestrictRoutineRef());
    }

    @Override
    @Nullable
    public BasicReference getRestrictRoutineRef() {
      return ((GPlumOperator)getDelegate()).getRestrictRoutineRef();
    }

    @Nullable
    public BasicReferenceInfo<? extends GPlumRoutine> getRestrictRoutineRefInfo() {
      return BasicReferenceInfo.create(this, RESTRICT_ROUTINE_REF, getRestrictRoutineRef());
    }

    @Override
    public void setRestrictRoutineRef(@Nullable BasicReference ref) {
      BasicReference sRef = BasicMetaUtils.simplify(this, RESTRICT_ROUTINE_REF, ref);
      if (Objects.equals(sRef, getRestrictRoutineRef())) {
        return;
      }
      modifying(true);
      ((GPlumOperator)getDelegate()).setRestrictRoutineRef(sRef);
    }

    /**
     * Lets a caller that has already changed the name elsewhere pass the previous name part,
     * running the same rename handling the setters trigger.
     */
    public void handleRename(@NotNull ObjectNamePart oldName) {
      if (oldName == null) {
        $$$reportNull$$$0(25);
      }
      GPlumGeneratedModelUtil.handleRename(this, oldName);
    }

    /**
     * Builds and throws the null-violation exception for a code: e.g. code 18 gives a
     * three-argument message with "name", the class path and "setName" as
     * IllegalArgumentException, while code 15 gives a two-argument message with the class path and
     * "getLeftStoredType" as IllegalStateException.
     */
    private static void $$$reportNull$$$0(int i) {
      String s;
      switch (i) {
        case 1:
        case 5:
        case 6:
        case 11:
        case 14:
        case 16:
        case 18:
        case 20:
        case 22:
        case 24:
        case 25:
          // Parameter codes share a template with three placeholders: parameter name, class,
          // method.
          s = "Argument for @NotNull parameter '%s' of %s.%s must not be null";
          break;
        default:
          // All other codes are return-value violations, whose template has two placeholders:
          // class, method.
          s = "@NotNull method %s.%s must not return null";
          break;
      }
      int i1;
      switch (i) {
        case 1:
        case 5:
        case 6:
        case 11:
        case 14:
        case 16:
        case 18:
        case 20:
        case 22:
        case 24:
        case 25:
          // The array size matches the placeholder count of the chosen template, 3 for parameters
          // and 2 for return values.
          i1 = 3;
          break;
        default:
          i1 = 2;
          break;
      }
      Object[] os = new Object[i1];
      switch (i) {
        case 1:
          os[0] = "parentFamily";
          break;
        case 5:
          os[0] = "consumer";
          break;
        case 6:
          os[0] = "_properties";
          break;
        case 11:
          os[0] = "other";
          break;
        case 14:
          os[0] = "kind";
          break;
        case 16:
          os[0] = "leftStoredType";
          break;
        case 18:
          os[0] = "name";
          break;
        case 20:
          os[0] = "operatorKind";
          break;
        case 22:
          os[0] = "resultStoredType";
          break;
        case 24:
          os[0] = "rightStoredType";
          break;
        case 25:
          os[0] = "oldName";
          break;
        default:
          // For return-value codes the first argument is the class path, because that template
          // starts with the class.
          os[0] = "com/intellij/database/dialects/greenplum/model/GPlumImplModel$Operator";
          break;
      }
      switch (i) {
        case 1:
        case 5:
        case 6:
        case 11:
        case 14:
        case 16:
        case 18:
        case 20:
        case 22:
        case 24:
        case 25:
          // For parameter codes the class path moves to the second slot, after the parameter name.
          os[1] = "com/intellij/database/dialects/greenplum/model/GPlumImplModel$Operator";
          break;
        case 2:
          os[1] = "getParent";
          break;
        case 3:
          os[1] = "getParentFamily";
          break;
        case 4:
          os[1] = "getDasParent";
          break;
        case 7:
          os[1] = "getDasChildren";
          break;
        case 8:
          os[1] = "getChildren";
          break;
        case 9:
          os[1] = "getFamilies";
          break;
        case 10:
          os[1] = "getPredecessors";
          break;
        case 12:
          os[1] = "identity";
          break;
        case 13:
          os[1] = "getDisplayName";
          break;
        case 15:
          os[1] = "getLeftStoredType";
          break;
        case 17:
          os[1] = "getName";
          break;
        case 19:
          os[1] = "getOperatorKind";
          break;
        case 21:
          os[1] = "getResultStoredType";
          break;
        case 23:
          os[1] = "getRightStoredType";
          break;
        default:
          // Code 0, the only one not listed, maps to getKind.
          os[1] = "getKind";
          break;
      }
      switch (i) {
        case 1:
          os[2] = "<init>";
          break;
        case 5:
          os[2] = "exportProperties";
          break;
        case 6:
          os[2] = "importProperties";
          break;
        case 11:
          os[2] = "getDisplayOrder";
          break;
        case 14:
          os[2] = "familyOf";
          break;
        case 16:
          os[2] = "setLeftStoredType";
          break;
        case 18:
          os[2] = "setName";
          break;
        case 20:
          os[2] = "setOperatorKind";
          break;
        case 22:
          os[2] = "setResultStoredType";
          break;
        case 24:
          os[2] = "setRightStoredType";
          break;
        case 25:
          os[2] = "handleRename";
          break;
        // Return-value codes leave no third slot, since their array has length 2.
        default:
          break;
      }
      String s1 = String.format(s, os);
      RuntimeException e;
      switch (i) {
        case 1:
        case 5:
        case 6:
        case 11:
        case 14:
        case 16:
        case 18:
        case 20:
        case 22:
        case 24:
        case 25:
          // Null arguments become IllegalArgumentException, null results IllegalStateException.
          e = new IllegalArgumentException(s1);
          break;
        default:
          e = new IllegalStateException(s1);
          break;
      }
      throw e;
    }

  }

  /**
   * Operator family element: a leaf under a schema that has no children and no child families.
   */
  static final class OperatorFamily extends BaseModel.BaseRegularElement<GPlumOperatorFamily> implements GPlumOperatorFamily {

    /**
     * The null check on parentFamily runs after super has stored it, so a null argument is
     * reported with code 1 rather than prevented.
     */
    private  OperatorFamily(@NotNull BaseModel.BaseFamily<OperatorFamily> parentFamily, int entityId) {
      super(parentFamily, entityId);
      if (parentFamily == null) {
        $$$reportNull$$$0(1);
      }
    }

    @Override
    @NotNull
    public Schema getParent() {
      // The parent is the owner of the family this element belongs to, cast to Schema; a null
      // owner throws IllegalStateException with code 2.
      Schema owner = (Schema) getParentFamily().owner;
      if (owner == null) {
        $$$reportNull$$$0(2);
      }
      return owner;
    }

    @Override
    @NotNull
    public BaseModel.BaseNamingIdentifyingFamily<OperatorFamily> getParentFamily() {
      // The base parent family is narrowed to a naming-identifying family, the type the
      // constructor's family is expected to have.
      BaseModel.BaseNamingIdentifyingFamily parentFamily = (BaseModel.BaseNamingIdentifyingFamily)super.getParentFamily();
      if (parentFamily == null) {
        $$$reportNull$$$0(3);
      }
      return parentFamily;
    }

    @Override
    @NotNull
    public BasicElement getDasParent() {
      // The DAS parent is the same Schema returned by getParent.
      Schema parent = getParent();
      if (parent == null) {
        $$$reportNull$$$0(4);
      }
      return parent;
    }

    @Override
    public void exportProperties(@NotNull NameValueConsumer<String> consumer) {
      if (consumer == null) {
        $$$reportNull$$$0(5);
      }
      ((GPlumOperatorFamily)getDelegate()).exportProperties(consumer);
    }

    public void importProperties(@NotNull NameValueGetter<String> _properties) {
      if (_properties == null) {
        $$$reportNull$$$0(6);
      }
      // Import does not use the delegate: the meta object's dataDeserializer fills this element
      // from the name/value getter.
      getMetaObject().dataDeserializer.accept(this, _properties);
    }

    @NotNull
    public JBIterable<@NotNull ? extends BasicModElement> getDasChildren(@Nullable ObjectKind kind) {
      // Children are looked up by kind through the shared util; a null kind is accepted.
      JBIterable dasChildren = GPlumGeneratedModelUtil.getDasChildren((BasicModElement)this, kind);
      if (dasChildren == null) {
        $$$reportNull$$$0(7);
      }
      return dasChildren;
    }

    @NotNull
    public JBIterable<@NotNull ? extends BasicModElement> getChildren() {
      // Always empty, consistent with getFamilies returning an empty list and hasChildren
      // returning false.
      JBIterable iterable = JBIterable.empty();
      if (iterable == null) {
        $$$reportNull$$$0(8);
      }
      return iterable;
    }

    @NotNull
    public List<? extends ModFamily<? extends BasicModElement>> getFamilies() {
      List list = Collections.emptyList();
      if (list == null) {
        $$$reportNull$$$0(9);
      }
      return list;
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
      // Predecessors come from the shared util; a null result throws IllegalStateException with
      // code 10.
      JBIterable predecessors = GPlumGeneratedModelUtil.getPredecessors((BasicElement)this);
      if (predecessors == null) {
        $$$reportNull$$$0(10);
      }
      return predecessors;
    }

    @NotNull
    public boolean isElementSurrogate() {
      return GPlumGeneratedModelUtil.isElementSurrogate(this);
    }

    @NotNull
    public ObjectKind getKind() {
      // The kind is the fixed OPERATOR_FAMILY constant for every instance.
      ObjectKind kind = ObjectKind.OPERATOR_FAMILY;
      if (kind == null) {
        $$$reportNull$$$0(0);
      }
      return kind;
    }

    private static void $$$reportNull$$$0(int i) {
      // The array index equals the report code, so code 0 names getKind and code 10 names
      // getPredecessors.
      String[] methods = {"getKind", "<init>", "getParent", "getParentFamily", "getDasParent", "exportProperties",
        "importProperties", "getDasChildren", "getChildren", "getFamilies", "getPredecessors"};
      String cls = "com/intellij/database/dialects/greenplum/model/GPlumImplModel$OperatorFamily";
      // Only codes 1, 5 and 6 are parameter violations; e.g. code 6 yields "_properties" with
      // methods[6] = "importProperties" and throws IllegalArgumentException.
      String param = i == 1 ? "parentFamily" : i == 5 ? "consumer" : i == 6 ? "_properties" : null;
      if (param != null) {
        throw new IllegalArgumentException(String.format("Argument for @NotNull parameter '%s' of %s.%s must not be null", param, cls, methods[i]));
      }
      // Any other code, such as 2 for getParent, is treated as a null return and throws
      // IllegalStateException.
      throw new IllegalStateException(String.format("@NotNull method %s.%s must not return null", cls, methods[i]));
    }
  }
}
