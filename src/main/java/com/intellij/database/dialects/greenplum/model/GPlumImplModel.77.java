/*
 * Greenplum model element implementations that keep no property values of their own: getters read
 * from `getDelegate()`, and setters write back to it. Every setter compares the new value with the
 * current one and returns early if nothing changes; otherwise it calls `modifying(true)` before
 * writing. Name-affecting setters capture the old name part first and pass it to `handleRename`
 * afterwards. `setObjectId` also re-keys the element in the database index. `Aggregate`
 * additionally owns a positional family of arguments that serves as its only child collection.
 */
package com.intellij.database.dialects.greenplum.model;

import com.intellij.database.dialects.postgresbase.model.properties.PgVolatilityKind;
import com.intellij.database.dialects.postgresgreenplumbase.model.properties.PgAggregateKind;
import com.intellij.database.model.BaseModel;
import com.intellij.database.model.DasRoutine;
import com.intellij.database.model.NameValueConsumer;
import com.intellij.database.model.NameValueGetter;
import com.intellij.database.model.ObjectKind;
import com.intellij.database.model.basic.BasicDatabase;
import com.intellij.database.model.basic.BasicElement;
import com.intellij.database.model.basic.BasicModElement;
import com.intellij.database.model.basic.BasicModRoutine;
import com.intellij.database.model.basic.BasicNamedElement;
import com.intellij.database.model.basic.BasicOverloadable;
import com.intellij.database.model.basic.BasicRoutine;
import com.intellij.database.model.families.ModFamily;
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
import java.util.Collections;
import java.util.List;
import java.util.Objects;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Model class whose nested element types, `Aggregate` and `Routine`, wrap delegates and route
 * shared behaviour through `GPlumGeneratedModelUtil`.
 */
final class GPlumImplModel extends BaseModel implements GPlumModel {

  /**
   * Aggregate routine element living in a schema; its scalar properties live in the delegate, and
   * its arguments live in `myArguments`.
   */
  static final class Aggregate extends BaseModel.BaseRegularElement<GPlumAggregate> implements GPlumAggregate {
    /**
     * Argument family ordered by position and addressed by name, building an `AggregateArgument`
     * for each entry; it is the only family here, so `getFamilies`, `getChildren`, `hasChildren`
     * and `familyOf` all answer from it.
     */
    private final BaseModel.BasePositioningNamingFamily<AggregateArgument> myArguments = new BaseModel.BasePositioningNamingFamily<>(this, ObjectKind.ARGUMENT, AggregateArgument::new);

    public @NotNull ObjectKind getKind() {
      return ObjectKind.AGGREGATE;
    }

    /**
     * Private, so instances come from the owning family, which passes itself and the entity id.
     */
    private Aggregate(@NotNull BaseModel.BaseFamily<Aggregate> parentFamily, int entityId) {
      super(parentFamily, entityId);
    }

    @Override
    public @NotNull Schema getParent() {
      // The family holding aggregates is owned by a schema, so the owner is cast straight to
      // `Schema`.
      return (Schema)getParentFamily().owner;
    }

    @Override
    public @NotNull BaseModel.BaseNamingIdentifyingFamily<Aggregate> getParentFamily() {
      // Raw cast narrowing the inherited family type to the naming and identifying family that
      // aggregates are kept in.
      return (BaseModel.BaseNamingIdentifyingFamily)super.getParentFamily();
    }

    @Override
    public @NotNull BasicElement getDasParent() {
      return getParent();
    }

    /**
     * Writing properties out goes through the delegate, while `importProperties` below reads them
     * through the meta object's deserializer.
     */
    @Override
    public void exportProperties(@NotNull NameValueConsumer<String> consumer) {
      ((GPlumAggregate)getDelegate()).exportProperties(consumer);
    }

    public void importProperties(@NotNull NameValueGetter<String> _properties) {
      getMetaObject().dataDeserializer.accept(this, _properties);
    }

    public @NotNull JBIterable<@NotNull ? extends BasicModElement> getDasChildren(@Nullable ObjectKind kind) {
      return GPlumGeneratedModelUtil.getDasChildren((BasicModElement)this, kind);
    }

    public @NotNull JBIterable<@NotNull ? extends BasicModElement> getChildren() {
      // Flattens every family into one iterable; with only the argument family, this yields the
      // arguments in their family order.
      return JBIterable.from(getFamilies()).flatten(Functions.id());
    }

    public @NotNull List<? extends ModFamily<? extends BasicModElement>> getFamilies() {
      return Collections.singletonList(myArguments);
    }

    public boolean hasChildren() {
      // Children exist only when at least one argument is present.
      return !myArguments.isEmpty();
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

    public boolean isElementSurrogate() {
      return GPlumGeneratedModelUtil.isElementSurrogate(this);
    }

    public int getDisplayOrder(@NotNull BasicElement other) {
      // Any element that is not an aggregate gets 0; two aggregates are ordered by the
      // overloadable comparison.
      return !(other instanceof GPlumAggregate) ? 0 : GPlumGeneratedModelUtil.getDisplayOrder((BasicOverloadable)this, (BasicOverloadable)(GPlumAggregate)other);
    }

    public @NotNull String identity(boolean includingSurrogate, boolean forPath, boolean normalize) {
      // Builds identity treating the aggregate as an overloadable element, with the three flags
      // passed through unchanged.
      return GPlumGeneratedModelUtil.identity((BasicOverloadable)this, includingSurrogate, forPath, normalize);
    }

    public @NotNull String getDisplayName() {
      return GPlumGeneratedModelUtil.getDisplayName((BasicElement)this);
    }

    @Override
    public boolean isDeterministic() {
      return GPlumGeneratedModelUtil.isDeterministic(this);
    }

    @Override
    public void setDeterministic(boolean deterministic) {
      GPlumGeneratedModelUtil.setDeterministic(this, deterministic);
    }

    @Override
    public @NotNull List<SourceError> getErrors() {
      return GPlumGeneratedModelUtil.getErrors(this);
    }

    @Override
    public void setErrors(@NotNull List<SourceError> errors) {
      GPlumGeneratedModelUtil.setErrors(this, errors);
    }

    /**
     * Varargs convenience that wraps the array with `Arrays.asList` and reuses the list setter, so
     * a call with no arguments sets an empty list.
     */
    public void setErrors(SourceError... errors) {
      setErrors(Arrays.asList(errors));
    }

    @Override
    public boolean isInvalid() {
      return GPlumGeneratedModelUtil.isInvalid(this);
    }

    @Override
    public void setInvalid(boolean invalid) {
      GPlumGeneratedModelUtil.setInvalid(this, invalid);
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
    public @NotNull DasRoutine.Kind getRoutineKind() {
      return GPlumGeneratedModelUtil.getRoutineKind((BasicRoutine)this);
    }

    @Override
    public void setRoutineKind(@NotNull DasRoutine.Kind routineKind) {
      GPlumGeneratedModelUtil.setRoutineKind((BasicModRoutine)this, routineKind);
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
    public boolean isWithDebugInfo() {
      return GPlumGeneratedModelUtil.isWithDebugInfo(this);
    }

    @Override
    public void setWithDebugInfo(boolean withDebugInfo) {
      GPlumGeneratedModelUtil.setWithDebugInfo(this, withDebugInfo);
    }

    public boolean isAutoCreated() {
      // Reported through the util's `getAutoCreated`; no setter is defined in this class.
      return GPlumGeneratedModelUtil.getAutoCreated(this);
    }

    @Override
    public BasicDatabase getDatabase() {
      // Database is taken from the parent schema, and the null check yields null when no parent is
      // present.
      BasicElement parent = getParent();
      return parent != null ? parent.getDatabase() : null;
    }

    @Override
    public @NotNull ModPositioningNamingFamily<? extends GPlumAggregateArgument> getArguments() {
      return myArguments;
    }

    @Override
    public @Nullable BaseModel.BaseFamily<?> familyOf(@NotNull ObjectKind kind) {
      // Only `ARGUMENT` maps to a family; every other kind returns null.
      return kind == ObjectKind.ARGUMENT ? myArguments : null;
    }

    @Override
    public @NotNull PgAggregateKind getAggregateKind() {
      return ((GPlumAggregate)getDelegate()).getAggregateKind();
    }

    @Override
    public void setAggregateKind(@NotNull PgAggregateKind aggregateKind) {
      // Equal kinds return before `modifying(true)`, so assigning the current value records no
      // change; `modifying` is called before the delegate write.
      if (getAggregateKind().equals(aggregateKind)) return;
      modifying(true);
      ((GPlumAggregate)getDelegate()).setAggregateKind(aggregateKind);
    }

    @Override
    public @Nullable String getComment() {
      return ((GPlumAggregate)getDelegate()).getComment();
    }

    @Override
    public void setComment(@Nullable String comment) {
      // Compared with `eq` because the old or new comment may be null.
      if (GPlumGeneratedModelUtil.eq(getComment(), comment)) return;
      modifying(true);
      ((GPlumAggregate)getDelegate()).setComment(comment);
    }

    @Override
    public @Nullable Level getDetailsLevel() {
      return ((GPlumAggregate)getDelegate()).getDetailsLevel();
    }

    @Override
    public void setDetailsLevel(@Nullable Level detailsLevel) {
      // Same early return as the comment setter, applied to the nullable details level.
      if (GPlumGeneratedModelUtil.eq(getDetailsLevel(), detailsLevel)) return;
      modifying(true);
      ((GPlumAggregate)getDelegate()).setDetailsLevel(detailsLevel);
    }

    @Override
    public int getDirectArgs() {
      return ((GPlumAggregate)getDelegate()).getDirectArgs();
    }

    @Override
    public void setDirectArgs(int directArgs) {
      // Primitive comparison; for example, setting 2 when the delegate already holds 2 leaves the
      // element unmodified.
      if (getDirectArgs() == directArgs) return;
      modifying(true);
      ((GPlumAggregate)getDelegate()).setDirectArgs(directArgs);
    }

    @Override
    public @Nullable String getInitialValue() {
      return ((GPlumAggregate)getDelegate()).getInitialValue();
    }

    @Override
    public void setInitialValue(@Nullable String initialValue) {
      // Initial value is nullable text, so it also goes through `eq` before any modification.
      if (GPlumGeneratedModelUtil.eq(getInitialValue(), initialValue)) return;
      modifying(true);
      ((GPlumAggregate)getDelegate()).setInitialValue(initialValue);
    }

    @Override
    public @NotNull String getName() {
      // Name comes from `getNameImpl` rather than the delegate getter, although `setName` writes
      // through the delegate.
      return getNameImpl();
    }

    @Override
    public void setName(@NotNull String name) {
      if (getName().equals(name)) return;
      // The old name part is computed before the write, so `handleRename` receives the previous
      // name; renaming `agg1` to `agg2` hands it the part for `agg1`.
      ObjectNamePart oldName = computeNamePart(this);
      modifying(true);
      ((GPlumAggregate)getDelegate()).setName(name);
      GPlumGeneratedModelUtil.handleRename(this, oldName);
    }

    @Override
    public boolean isNameQuoted() {
      return isNameQuotedImpl();
    }

    @Override
    public void setNameQuoted(boolean nameQuoted) {
      if (isNameQuoted() == nameQuoted) return;
      // Quoting is part of the name part, so it gets the same capture, write and `handleRename`
      // sequence as a rename.
      ObjectNamePart oldName = computeNamePart(this);
      modifying(true);
      ((GPlumAggregate)getDelegate()).setNameQuoted(nameQuoted);
      GPlumGeneratedModelUtil.handleRename(this, oldName);
    }

    @Override
    public boolean isNameScripted() {
      return isNameScriptedImpl();
    }

    @Override
    public void setNameScripted(boolean nameScripted) {
      if (isNameScripted() == nameScripted) return;
      // Scripted flag also changes the name part and follows the same rename sequence.
      ObjectNamePart oldName = computeNamePart(this);
      modifying(true);
      ((GPlumAggregate)getDelegate()).setNameScripted(nameScripted);
      GPlumGeneratedModelUtil.handleRename(this, oldName);
    }

    @Override
    public boolean isNameSurrogate() {
      return ((GPlumAggregate)getDelegate()).isNameSurrogate();
    }

    @Override
    public void setNameSurrogate(boolean nameSurrogate) {
      // Surrogate flag changes skip rename handling and only mark the element modified.
      if (isNameSurrogate() == nameSurrogate) return;
      modifying(true);
      ((GPlumAggregate)getDelegate()).setNameSurrogate(nameSurrogate);
    }

    @Override
    public long getObjectId() {
      return ((GPlumAggregate)getDelegate()).getObjectId();
    }

    @Override
    public void setObjectId(long objectId) {
      if (getObjectId() == objectId) return;
      // Requires the element to already sit in a database whose index tracks it.
      Database database = (Database)getDatabase();
      // Unregistering uses the old id, so it must run before the delegate write; registering after
      // the write uses the new id.
      database.getIndex().unregisterIdentifiedElement(getObjectId(), this);
      modifying(true);
      ((GPlumAggregate)getDelegate()).setObjectId(objectId);
      database.getIndex().registerIdentifiedElement(getObjectId(), this);
    }

    @Override
    public boolean isOutdated() {
      return ((GPlumAggregate)getDelegate()).isOutdated();
    }

    @Override
    public void setOutdated(boolean outdated) {
      if (isOutdated() == outdated) return;
      modifying(true);
      ((GPlumAggregate)getDelegate()).setOutdated(outdated);
    }

    @Override
    public int getSourceTextLength() {
      return ((GPlumAggregate)getDelegate()).getSourceTextLength();
    }

    @Override
    public void setSourceTextLength(int sourceTextLength) {
      // Source text length is stored separately from the source text and compared as a plain int.
      if (getSourceTextLength() == sourceTextLength) return;
      modifying(true);
      ((GPlumAggregate)getDelegate()).setSourceTextLength(sourceTextLength);
    }

    @Override
    public long getStateNumber() {
      return ((GPlumAggregate)getDelegate()).getStateNumber();
    }

    @Override
    public void setStateNumber(long stateNumber) {
      // State number follows the same compare, mark and write sequence as the other setters.
      if (getStateNumber() == stateNumber) return;
      modifying(true);
      ((GPlumAggregate)getDelegate()).setStateNumber(stateNumber);
    }
  }

  /**
   * Routine element whose shown members cover strictness, volatility, language and owner
   * references, and rename handling, all backed by the delegate.
   */
  static final class Routine extends BaseModel.BaseRegularElement<GPlumRoutine> implements GPlumRoutine {

    @Override
    public void setStateNumber(long stateNumber) {
      if (getStateNumber() == stateNumber) return;
      modifying(true);
      ((GPlumRoutine)getDelegate()).setStateNumber(stateNumber);
    }

    @Override
    public boolean isStrict() {
      return ((GPlumRoutine)getDelegate()).isStrict();
    }

    @Override
    public void setStrict(boolean strict) {
      // Flag setters return early on an equal value, so only real changes call `modifying(true)`.
      if (isStrict() == strict) return;
      modifying(true);
      ((GPlumRoutine)getDelegate()).setStrict(strict);
    }

    @Override
    public @NotNull PgVolatilityKind getVolatilityKind() {
      return ((GPlumRoutine)getDelegate()).getVolatilityKind();
    }

    @Override
    public void setVolatilityKind(@NotNull PgVolatilityKind volatilityKind) {
      // Volatility kinds are compared with `equals` before marking the routine modified.
      if (getVolatilityKind().equals(volatilityKind)) return;
      modifying(true);
      ((GPlumRoutine)getDelegate()).setVolatilityKind(volatilityKind);
    }

    @Override
    public @Nullable GPlumLanguage getLanguage() {
      // The stored language reference is resolved through `BasicMetaUtils` under `LANGUAGE_REF`;
      // the result is null when there is no reference or it does not resolve.
      return (GPlumLanguage)BasicMetaUtils.resolve(this, LANGUAGE_REF, getLanguageRef());
    }

    @Override
    public @Nullable BasicReference getLanguageRef() {
      return ((GPlumRoutine)getDelegate()).getLanguageRef();
    }

    public @Nullable BasicReferenceInfo<? extends GPlumLanguage> getLanguageRefInfo() {
      // Wraps the same reference and `LANGUAGE_REF` in a reference info object instead of
      // resolving it.
      return BasicReferenceInfo.create(this, LANGUAGE_REF, getLanguageRef());
    }

    @Override
    public void setLanguageRef(@Nullable BasicReference ref) {
      // The incoming reference is simplified before comparison, so a reference equal after
      // simplification to the stored one causes no modification, and the simplified form is what
      // gets stored.
      BasicReference sRef = BasicMetaUtils.simplify(this, LANGUAGE_REF, ref);
      if (Objects.equals(sRef, getLanguageRef())) return;
      modifying(true);
      ((GPlumRoutine)getDelegate()).setLanguageRef(sRef);
    }

    @Override
    public @Nullable GPlumRole getOwner() {
      // Owner role is resolved from the stored owner reference in the same way as the language.
      return (GPlumRole)BasicMetaUtils.resolve(this, OWNER_REF, getOwnerRef());
    }

    @Override
    public @Nullable BasicReference getOwnerRef() {
      return ((GPlumRoutine)getDelegate()).getOwnerRef();
    }

    public @Nullable BasicReferenceInfo<? extends GPlumRole> getOwnerRefInfo() {
      return BasicReferenceInfo.create(this, OWNER_REF, getOwnerRef());
    }

    @Override
    public void setOwnerRef(@Nullable BasicReference ref) {
      // Simplifies the owner reference first, so equal simplified references return early and only
      // the simplified form is written.
      BasicReference sRef = BasicMetaUtils.simplify(this, OWNER_REF, ref);
      if (Objects.equals(sRef, getOwnerRef())) return;
      modifying(true);
      ((GPlumRoutine)getDelegate()).setOwnerRef(sRef);
    }

    /**
     * Public entry that hands a previously captured name part to the shared rename handling for
     * this routine.
     */
    public void handleRename(@NotNull ObjectNamePart oldName) {
      GPlumGeneratedModelUtil.handleRename(this, oldName);
    }
  }
}
