/*
 * Holds the Greenplum model's element classes, each of which keeps its stored values in a delegate
 * and exposes them through getters and setters. Every setter shown follows one protocol: it
 * compares the new value with the current one and returns early if nothing changed, calls
 * modifying(true), and only then writes to the delegate. Setters that affect how the name is
 * rendered also capture the old name part before the write and pass it to handleRename afterwards.
 * References to other objects are stored as BasicReference values and resolved to elements only
 * when a getter asks for them.
 */
package com.intellij.database.dialects.greenplum.model;
import com.intellij.database.dialects.postgresgreenplumbase.model.PgGPlumBaseLikeTrigger;
import com.intellij.database.dialects.postgresgreenplumbase.model.properties.PgFireMode;
import com.intellij.database.model.BaseModel;
import com.intellij.database.model.NameValueConsumer;
import com.intellij.database.model.NameValueGetter;
import com.intellij.database.model.ObjectKind;
import com.intellij.database.model.TrigEvent;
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
import com.intellij.database.model.properties.CompositeText;
import com.intellij.database.model.properties.SourceError;
import com.intellij.database.util.ObjectNamePart;
import com.intellij.util.containers.JBIterable;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Objects;
import java.util.Set;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Outer model class that nests the concrete element implementations; each nested class extends
 * BaseModel.BaseRegularElement parameterised with its interface.
 */
final class GPlumImplModel extends BaseModel implements GPlumModel {
  /**
   * Operator class element that carries three resolvable references (access method, operator
   * family and owner role) along with the usual name, id and state flags.
   */
  static final class OperatorClass extends BaseModel.BaseRegularElement<GPlumOperatorClass> implements GPlumOperatorClass {

    @Override
    public void setNameQuoted(boolean nameQuoted) {
      // Returning early on an unchanged value means a no-op call neither marks the model as
      // modified nor triggers rename handling.
      if (isNameQuoted() == nameQuoted) {
        return;
      }
      // The old name part must be computed before the delegate is touched, because afterwards
      // computeNamePart would already reflect the new quoting flag.
      ObjectNamePart oldName = BaseModel.computeNamePart(this);
      // modifying(true) always precedes the delegate write, in this and every other setter of the
      // file.
      modifying(true);
      getDelegate().setNameQuoted(nameQuoted);
      // handleRename receives this element together with the name part captured before the change.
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
      if (isNameSurrogate() == nameSurrogate) {
        return;
      }
      // Unlike the quoted and scripted flags, changing the surrogate flag does not compute an old
      // name part or call handleRename.
      modifying(true);
      getDelegate().setNameSurrogate(nameSurrogate);
    }

    @Override
    public long getObjectId() {
      return getDelegate().getObjectId();
    }

    @Override
    public void setObjectId(long objectId) {
      if (getObjectId() == objectId) {
        return;
      }
      // keep the database's id index pointing at this element under its new id
      Database database = (Database) getDatabase();
      // Unregistering must use the old id, so it runs before the delegate write; the later
      // register call reads getObjectId() again and gets the new value. For example, changing 10
      // to 42 unregisters under 10, stores 42, then registers under 42.
      database.getIndex().unregisterIdentifiedElement(getObjectId(), this);
      modifying(true);
      getDelegate().setObjectId(objectId);
      database.getIndex().registerIdentifiedElement(getObjectId(), this);
    }

    @Override
    public boolean isOutdated() {
      return getDelegate().isOutdated();
    }

    @Override
    public void setOutdated(boolean outdated) {
      if (isOutdated() == outdated) {
        return;
      }
      modifying(true);
      getDelegate().setOutdated(outdated);
    }

    @Override
    public long getStateNumber() {
      return getDelegate().getStateNumber();
    }

    @Override
    public void setStateNumber(long stateNumber) {
      if (getStateNumber() == stateNumber) {
        return;
      }
      modifying(true);
      getDelegate().setStateNumber(stateNumber);
    }

    @Override
    @Nullable
    public GPlumAccessMethod getAccessMethod() {
      // The stored reference is resolved against the ACCESS_METHOD_REF property and cast; the
      // result is null when there is nothing to resolve.
      return (GPlumAccessMethod) BasicMetaUtils.resolve(this, ACCESS_METHOD_REF, getAccessMethodRef());
    }

    @Override
    @Nullable
    public BasicReference getAccessMethodRef() {
      return getDelegate().getAccessMethodRef();
    }

    @Nullable
    public BasicReferenceInfo<? extends GPlumAccessMethod> getAccessMethodRefInfo() {
      // Unlike the resolving getter, this bundles the element, the property key and the raw
      // reference into an info object without casting a resolved target.
      return BasicReferenceInfo.create(this, ACCESS_METHOD_REF, getAccessMethodRef());
    }

    @Override
    public void setAccessMethodRef(@Nullable BasicReference basicReference) {
      // The incoming reference is simplified first, and that simplified form is used both for the
      // equality check and for the value stored. An input that simplifies to the current reference
      // is therefore a no-op.
      var sRef = BasicMetaUtils.simplify(this, ACCESS_METHOD_REF, basicReference);
      if (Objects.equals(sRef, getAccessMethodRef())) {
        return;
      }
      modifying(true);
      getDelegate().setAccessMethodRef(sRef);
    }

    @Override
    @Nullable
    public GPlumOperatorFamily getOperatorFamily() {
      return (GPlumOperatorFamily) BasicMetaUtils.resolve(this, OPERATOR_FAMILY_REF, getOperatorFamilyRef());
    }

    @Override
    @Nullable
    public BasicReference getOperatorFamilyRef() {
      return getDelegate().getOperatorFamilyRef();
    }

    @Nullable
    public BasicReferenceInfo<? extends GPlumOperatorFamily> getOperatorFamilyRefInfo() {
      return BasicReferenceInfo.create(this, OPERATOR_FAMILY_REF, getOperatorFamilyRef());
    }

    @Override
    public void setOperatorFamilyRef(@Nullable BasicReference basicReference) {
      var sRef = BasicMetaUtils.simplify(this, OPERATOR_FAMILY_REF, basicReference);
      if (Objects.equals(sRef, getOperatorFamilyRef())) {
        return;
      }
      modifying(true);
      getDelegate().setOperatorFamilyRef(sRef);
    }

    @Override
    @Nullable
    public GPlumRole getOwner() {
      // Owner resolution follows the same path as the other references, using the OWNER_REF
      // property and casting to GPlumRole.
      return (GPlumRole) BasicMetaUtils.resolve(this, OWNER_REF, getOwnerRef());
    }

    @Override
    @Nullable
    public BasicReference getOwnerRef() {
      return getDelegate().getOwnerRef();
    }

    @Nullable
    public BasicReferenceInfo<? extends GPlumRole> getOwnerRefInfo() {
      return BasicReferenceInfo.create(this, OWNER_REF, getOwnerRef());
    }

    @Override
    public void setOwnerRef(@Nullable BasicReference basicReference) {
      var sRef = BasicMetaUtils.simplify(this, OWNER_REF, basicReference);
      if (Objects.equals(sRef, getOwnerRef())) {
        return;
      }
      modifying(true);
      getDelegate().setOwnerRef(sRef);
    }

    /**
     * Public entry point that forwards to the shared rename handler with this element as the
     * subject.
     */
    public void handleRename(@NotNull ObjectNamePart oldName) {
      GPlumGeneratedModelUtil.handleRename(this, oldName);
    }
  }

  /**
   * Rule element of kind RULE whose parent is a stored-table-like object. It has no child
   * families, and most of its columniation and source-text properties are routed through
   * GPlumGeneratedModelUtil rather than the delegate.
   */
  static final class Rule extends BaseModel.BaseRegularElement<GPlumRule> implements GPlumRule {
    public @NotNull ObjectKind getKind() {
      return ObjectKind.RULE;
    }

    /**
     * Private constructor; a rule is created through its parent family, which supplies the entity
     * id.
     */
    private Rule(@NotNull BaseModel.BaseFamily<Rule> parentFamily, int entityId) {
      super(parentFamily, entityId);
    }

    @Override
    public @NotNull GPlumLikeStoredTable getParent() {
      // The parent is the owner of the family this rule belongs to, cast to the table type.
      return (GPlumLikeStoredTable) getParentFamily().owner;
    }

    public @Nullable BasicMajorObject getMajorObject() {
      return BasicMixinElement.parentOrNull(this, BasicMajorObject.class);
    }

    @Override
    public @NotNull BaseModel.BaseNamingIdentifyingFamily<Rule> getParentFamily() {
      // Narrows the inherited family type to the naming-and-identifying family that holds rules.
      return ((BaseModel.BaseNamingIdentifyingFamily<Rule>) super.getParentFamily());
    }

    @Override
    public @NotNull BasicElement getDasParent() {
      return getParent();
    }


    @Override
    public void exportProperties(@NotNull NameValueConsumer<String> nameValueConsumer) {
      getDelegate().exportProperties(nameValueConsumer);
    }

    public void importProperties(final @NotNull NameValueGetter<String> nameValueGetter) {
      // Import goes through the meta object's deserializer, whereas export writes straight from
      // the delegate, so the two directions take different paths.
      getMetaObject().dataDeserializer.accept(this, nameValueGetter);
    }

    public @NotNull JBIterable<? extends @NotNull BasicModElement> getDasChildren(@Nullable ObjectKind objectKind) {
      return GPlumGeneratedModelUtil.getDasChildren((BasicModElement) this, objectKind);
    }

    public @NotNull JBIterable<? extends @NotNull BasicModElement> getChildren() {
      // A rule has no children: this empty iterable matches the empty family list, hasChildren
      // returning false, and familyOf returning null for every kind.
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
      return GPlumGeneratedModelUtil.getPredecessors((BasicColumniation) this);
    }


    public @NotNull boolean isElementSurrogate() {
      return GPlumGeneratedModelUtil.isElementSurrogate(this);
    }


    public @NotNull int getDisplayOrder(@NotNull BasicElement element) {
      // Elements that are not rules always get display order 0; only rule-to-rule comparisons
      // reach the shared helper.
      if (!(element instanceof GPlumRule)) {
        return 0;
      }
      return GPlumGeneratedModelUtil.getDisplayOrder(this, (GPlumRule) element);
    }


    public @NotNull String identity(boolean includingSurrogate, boolean forPath, boolean normalize) {
      return GPlumGeneratedModelUtil.identity((BasicElement) this, includingSurrogate, forPath, normalize);
    }


    public @NotNull String getDisplayName() {
      return GPlumGeneratedModelUtil.getDisplayName((BasicElement) this);
    }


    @Override
    public @NotNull List<String> getColNames() {
      return GPlumGeneratedModelUtil.getColNames((BasicColumniation) this);
    }


    @Override
    public void setColNames(@NotNull List<String> list) {
      GPlumGeneratedModelUtil.setColNames((BasicModColumniation) this, list);
    }


    public void setColNames(String... varargs) {
      setColNames(Arrays.asList(varargs));
    }


    @Override
    public @Nullable String getCondition() {
      return GPlumGeneratedModelUtil.getCondition(this);
    }


    @Override
    public void setCondition(@Nullable String condition) {
      GPlumGeneratedModelUtil.setCondition(this, condition);
    }


    @Override
    public boolean isDisabled() {
      return GPlumGeneratedModelUtil.isDisabled((PgGPlumBaseLikeTrigger) this);
    }


    @Override
    public void setDisabled(boolean disabled) {
      GPlumGeneratedModelUtil.setDisabled((PgGPlumBaseLikeTrigger) this, disabled);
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
    public void setSourceText(@Nullable CompositeText compositeText) {
      GPlumGeneratedModelUtil.setSourceText(this, compositeText);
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
    public @Nullable GPlumSchema getSchema() {
      // The schema is read from the owning table, and null is returned when getLikeStoredTable
      // yields no table.
      var table = getLikeStoredTable();
      return table != null ? table.getSchema() : null;
    }


    @Override
    public BasicDatabase getDatabase() {
      BasicElement parent = getParent();
      // The database is taken from the parent, with null returned if the parent is null.
      return parent != null ? parent.getDatabase() : null;
    }


    @Override
    public @Nullable BaseModel.@Nullable BaseFamily<?> familyOf(@NotNull ObjectKind objectKind) {
      return null;
    }


    @Override
    public @Nullable String getComment() {
      return getDelegate().getComment();
    }


    @Override
    public void setComment(@Nullable String comment) {
      // Comments are nullable, so the comparison goes through the null-tolerant eq helper instead
      // of equals.
      if (GPlumGeneratedModelUtil.eq(getComment(), comment)) {
        return;
      }
      modifying(true);
      getDelegate().setComment(comment);
    }


    @Override
    public @NotNull List<SourceError> getErrors() {
      return getDelegate().getErrors();
    }


    @Override
    public void setErrors(@Nullable List<SourceError> list) {
      // Null and an empty list count as the same state. With no current errors, setErrors(null)
      // does nothing. With one current error, setErrors(null) marks the model modified and passes
      // null to the delegate.
      if ((list == null || list.isEmpty()) && getErrors().isEmpty()) {
        return;
      }
      modifying(true);
      getDelegate().setErrors(list);
    }


    public void setErrors(SourceError... varargs) {
      setErrors(Arrays.asList(varargs));
    }


    @Override
    public @NotNull Set<TrigEvent> getEvents() {
      return getDelegate().getEvents();
    }


    @Override
    public void setEvents(@Nullable Set<TrigEvent> set) {
      // Events use the same empty-equals-null rule: clearing an already empty event set is
      // skipped, and any other change is written.
      if ((set == null || set.isEmpty()) && getEvents().isEmpty()) {
        return;
      }
      modifying(true);
      getDelegate().setEvents(set);
    }


    @Override
    public @NotNull PgFireMode getFireMode() {
      return getDelegate().getFireMode();
    }


    @Override
    public void setFireMode(@NotNull PgFireMode pgFireMode) {
      // getFireMode is declared non-null, so equals can be called on the current value even when
      // the argument differs.
      if (getFireMode().equals(pgFireMode)) {
        return;
      }
      modifying(true);
      getDelegate().setFireMode(pgFireMode);
    }


    @Override
    public boolean isInvalid() {
      return getDelegate().isInvalid();
    }


    @Override
    public void setInvalid(boolean invalid) {
      if (isInvalid() == invalid) {
        return;
      }
      modifying(true);
      getDelegate().setInvalid(invalid);
    }


    @Override
    public @NotNull String getName() {
      return getNameImpl();
    }


    @Override
    public void setName(@NotNull String name) {
      // Renaming follows the same sequence as the name flags: capture the old name part, mark
      // modified, write, then call handleRename with the old part.
      if (getName().equals(name)) {
        return;
      }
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
      if (isNameQuoted() == nameQuoted) {
        return;
      }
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
      if (isNameScripted() == nameScripted) {
        return;
      }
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
      if (isNameSurrogate() == nameSurrogate) {
        return;
      }
      // As in the operator class, the surrogate flag is written without calling rename handling.
      modifying(true);
      getDelegate().setNameSurrogate(nameSurrogate);
    }


    @Override
    public long getObjectId() {
      return getDelegate().getObjectId();
    }


    @Override
    public void setObjectId(long objectId) {
      if (getObjectId() == objectId) {
        return;
      }
      // keep the database's id index pointing at this element under its new id
      Database database = (Database) getDatabase();
      // Same re-registration order as the operator class: drop the old id from the database index,
      // store the new id, then register it.
      database.getIndex().unregisterIdentifiedElement(getObjectId(), this);
      modifying(true);
      getDelegate().setObjectId(objectId);
      database.getIndex().registerIdentifiedElement(getObjectId(), this);
    }

  }
}
