/*
 * Model elements here are thin wrappers: each getter reads a property from the element's delegate,
 * and each setter first compares the new value with the current one and returns early when they
 * match. Otherwise it calls modifying(true) and only then writes to the delegate. Changing an
 * object id also moves the element in the database index from the old id to the new one. A routine
 * owns a single family of arguments, and that family is its only source of children. A routine's
 * name changes capture the old name part before writing and pass it to
 * GPlumGeneratedModelUtil.handleRename afterwards. Many routine properties are computed by
 * GPlumGeneratedModelUtil rather than stored on the delegate.
 */
package com.intellij.database.dialects.greenplum.model;
import com.intellij.database.dialects.postgresbase.model.PgBaseRoutine;
import com.intellij.database.dialects.postgresbase.model.properties.PgRoutineKind;
import com.intellij.database.model.BaseModel;
import com.intellij.database.model.DasRoutine;
import com.intellij.database.model.NameValueConsumer;
import com.intellij.database.model.NameValueGetter;
import com.intellij.database.model.ObjectKind;
import com.intellij.database.model.basic.BasicDatabase;
import com.intellij.database.model.basic.BasicElement;
import com.intellij.database.model.basic.BasicModElement;
import com.intellij.database.model.basic.BasicNamedElement;
import com.intellij.database.model.basic.BasicOverloadable;
import com.intellij.database.model.families.ModFamily;
import com.intellij.database.model.families.ModPositioningNamingFamily;
import com.intellij.database.model.properties.CompositeText;
import com.intellij.database.model.properties.Level;
import com.intellij.database.model.properties.SourceError;
import com.intellij.database.util.ObjectNamePart;
import com.intellij.util.Functions;
import com.intellij.util.containers.JBIterable;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Only the nested element classes Check and Routine appear here; both keep their state in a
 * delegate obtained through getDelegate().
 */
final class GPlumImplModel extends BaseModel implements GPlumModel {

    /**
     * Check stores its flags, predicate, object id and state number in its delegate, and every
     * setter follows the compare, modifying(true), write sequence.
     */
    static final class Check extends BaseModel.BaseRegularElement<GPlumCheck> implements GPlumCheck {

        @Override
        public void setNoInherit(boolean noInherit) {
            // The early return means setting the current value again never reaches
            // modifying(true), so only real changes are reported.
            if (isNoInherit() == noInherit) {
                return;
            }
            // modifying(true) runs before the delegate is written, so it is invoked while the old
            // value is still in place.
            modifying(true);
            getDelegate().setNoInherit(noInherit);
        }

        @Override
        public boolean isNotEnforced() {
            return getDelegate().isNotEnforced();
        }

        @Override
        public void setNotEnforced(boolean notEnforced) {
            if (isNotEnforced() == notEnforced) {
                return;
            }
            modifying(true);
            getDelegate().setNotEnforced(notEnforced);
        }

        @Override
        public boolean isNotValidated() {
            return getDelegate().isNotValidated();
        }

        @Override
        public void setNotValidated(boolean notValidated) {
            if (isNotValidated() == notValidated) {
                return;
            }
            modifying(true);
            getDelegate().setNotValidated(notValidated);
        }

        @Override
        public long getObjectId() {
            return getDelegate().getObjectId();
        }

        @Override
        public void setObjectId(long objectId) {
            // When the id is unchanged, the element stays registered as it is and the index is not
            // touched.
            if (getObjectId() == objectId) {
                return;
            }
            // the database index is keyed by object id, so re-register under the new one
            Database database = (Database) getDatabase();
            // getObjectId() still returns the old id at this point, so the unregister call has to
            // come before the delegate write; if the order were swapped, the entry under the old
            // id would never be removed.
            database.getIndex().unregisterIdentifiedElement(getObjectId(), this);
            modifying(true);
            getDelegate().setObjectId(objectId);
            // After the write, getObjectId() returns the new id, so the element is registered
            // under it. For example, changing 17 to 42 removes the entry at 17 and adds one at 42.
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
        @Nullable
        public String getPredicate() {
            return getDelegate().getPredicate();
        }

        @Override
        public void setPredicate(@Nullable String predicate) {
            // GPlumGeneratedModelUtil.eq is used because either predicate may be null; a plain
            // equals call would need a non-null receiver.
            if (GPlumGeneratedModelUtil.eq(getPredicate(), predicate)) {
                return;
            }
            modifying(true);
            getDelegate().setPredicate(predicate);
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

        public void handleRename(@NotNull ObjectNamePart oldName) {
            // Callers pass the name part computed before the rename, as Routine's name setters
            // below do.
            GPlumGeneratedModelUtil.handleRename(this, oldName);
        }
    }

    /**
     * Routine keeps scalar properties in its delegate, derives others through
     * GPlumGeneratedModelUtil, and holds its arguments in the myArguments family.
     */
    static final class Routine extends BaseModel.BaseRegularElement<GPlumRoutine> implements GPlumRoutine {
        /**
         * myArguments is the routine's only family: it is created with ObjectKind.ARGUMENT and
         * RoutineArgument::new, and it is what getFamilies, getChildren, hasChildren, familyOf and
         * getArguments all return or inspect.
         */
        private final BaseModel.BasePositioningNamingFamily<RoutineArgument> myArguments = new BaseModel.BasePositioningNamingFamily<>(this,
                ObjectKind.ARGUMENT, RoutineArgument::new);

        @NotNull
        public ObjectKind getKind() {
            return ObjectKind.ROUTINE;
        }

        private Routine(@NotNull BaseModel.BaseFamily<Routine> parentFamily, int entityId) {
            super(parentFamily, entityId);
        }

        @Override
        @NotNull
        public Schema getParent() {
            // The owner of the parent family is cast to Schema, so a routine expects to sit in a
            // family owned by a schema.
            return (Schema) getParentFamily().owner;
        }

        @Override
        @NotNull
        public BaseModel.BaseNamingIdentifyingFamily<Routine> getParentFamily() {
            return (BaseModel.BaseNamingIdentifyingFamily) super.getParentFamily();
        }

        @Override
        @NotNull
        public BasicElement getDasParent() {
            return getParent();
        }

        @Override
        public void exportProperties(@NotNull NameValueConsumer<String> consumer) {
            getDelegate().exportProperties(consumer);
        }

        public void importProperties(@NotNull NameValueGetter<String> _properties) {
            // Properties are read back through the meta object's dataDeserializer rather than
            // through the delegate, so import is not the mirror path of exportProperties.
            getMetaObject().dataDeserializer.accept(this, _properties);
        }

        @NotNull
        public JBIterable<@NotNull ? extends BasicModElement> getDasChildren(@Nullable ObjectKind kind) {
            return GPlumGeneratedModelUtil.getDasChildren((BasicModElement) this, kind);
        }

        @NotNull
        public JBIterable<@NotNull ? extends BasicModElement> getChildren() {
            // The arguments family is flattened into one iterable; since getFamilies returns only
            // myArguments, the children are exactly the routine's arguments, in family order.
            JBIterable iterable = JBIterable.from(getFamilies()).flatten(Functions.id());
            return iterable;
        }

        @NotNull
        public List<? extends ModFamily<? extends BasicModElement>> getFamilies() {
            return Collections.singletonList(myArguments);
        }

        public boolean hasChildren() {
            // The check looks only at myArguments, which matches getChildren being built from that
            // single family.
            return !myArguments.isEmpty();
        }

        @Nullable
        public String getRealName() {
            return GPlumGeneratedModelUtil.getRealName((BasicNamedElement) this);
        }

        @Nullable
        public String getNaturalName() {
            return GPlumGeneratedModelUtil.getNaturalName((BasicNamedElement) this);
        }

        @NotNull
        public Iterable<? extends BasicElement> getPredecessors() {
            return GPlumGeneratedModelUtil.getPredecessors((BasicElement) this);
        }

        @NotNull
        public boolean isElementSurrogate() {
            return GPlumGeneratedModelUtil.isElementSurrogate(this);
        }

        @NotNull
        public int getDisplayOrder(@NotNull BasicElement other) {
            // Any other element that is not a routine compares as 0, so ordering is only computed
            // between two routines; for example, a routine compared with a table ranks equal.
            if (!(other instanceof GPlumRoutine)) {
                return 0;
            }
            return GPlumGeneratedModelUtil.getDisplayOrder((BasicOverloadable) this,
                    (BasicOverloadable) (GPlumRoutine) other);
        }

        @NotNull
        public String identity(boolean includingSurrogate, boolean forPath, boolean normalize) {
            return GPlumGeneratedModelUtil.identity((BasicOverloadable) this, includingSurrogate, forPath,
                    normalize);
        }

        @NotNull
        public String getDisplayName() {
            return GPlumGeneratedModelUtil.getDisplayName((BasicElement) this);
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
        public boolean isObfuscated() {
            return GPlumGeneratedModelUtil.isObfuscated(this);
        }

        @Override
        public void setObfuscated(boolean obfuscated) {
            GPlumGeneratedModelUtil.setObfuscated(this, obfuscated);
        }

        @Override
        @NotNull
        public PgRoutineKind getPgRoutineKind() {
            // The kind is constant: it is always PG_FUNCTION whatever was passed to the setter.
            return PgRoutineKind.PG_FUNCTION;
        }

        @Override
        public void setPgRoutineKind(@NotNull PgRoutineKind pgRoutineKind) {
            // the kind is fixed and not stored
        }

        @Override
        @NotNull
        public DasRoutine.Kind getRoutineKind() {
            return GPlumGeneratedModelUtil.getRoutineKind((PgBaseRoutine) this);
        }

        @Override
        public void setRoutineKind(@NotNull DasRoutine.Kind routineKind) {
            GPlumGeneratedModelUtil.setRoutineKind((PgBaseRoutine) this, routineKind);
        }

        @Override
        @Nullable
        public CompositeText getSourceText() {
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
            return GPlumGeneratedModelUtil.getAutoCreated(this);
        }

        @Override
        public BasicDatabase getDatabase() {
            BasicElement parent = getParent();
            // The null check guards only a null parent; with a parent present, the database comes
            // from the parent's own getDatabase.
            return parent != null ? parent.getDatabase() : null;
        }

        @Override
        @NotNull
        public ModPositioningNamingFamily<? extends GPlumRoutineArgument> getArguments() {
            return myArguments;
        }

        @Override
        @Nullable
        public BaseModel.BaseFamily<?> familyOf(@NotNull ObjectKind kind) {
            // ARGUMENT is the only kind with a family here; every other kind yields null.
            if (kind == ObjectKind.ARGUMENT) {
                return myArguments;
            }
            return null;
        }

        @Override
        @Nullable
        public String getArgumentsDefinition() {
            return getDelegate().getArgumentsDefinition();
        }

        @Override
        public void setArgumentsDefinition(@Nullable String argumentsDefinition) {
            if (GPlumGeneratedModelUtil.eq(getArgumentsDefinition(), argumentsDefinition)) {
                return;
            }
            modifying(true);
            getDelegate().setArgumentsDefinition(argumentsDefinition);
        }

        @Override
        @Nullable
        public String getComment() {
            return getDelegate().getComment();
        }

        @Override
        public void setComment(@Nullable String comment) {
            if (GPlumGeneratedModelUtil.eq(getComment(), comment)) {
                return;
            }
            modifying(true);
            getDelegate().setComment(comment);
        }

        @Override
        @NotNull
        public List<String> getConfigurationParameters() {
            return getDelegate().getConfigurationParameters();
        }

        @Override
        public void setConfigurationParameters(@Nullable List<String> configurationParameters) {
            // Null and an empty list count as the same "no parameters" state, so clearing an
            // already empty list does nothing. The lists are not compared by content: if the
            // current list is ["a"], setting ["a"] again still calls modifying(true) and writes.
            if ((configurationParameters == null || configurationParameters.isEmpty()) && getConfigurationParameters().isEmpty()) {
                return;
            }
            modifying(true);
            getDelegate().setConfigurationParameters(configurationParameters);
        }

        public void setConfigurationParameters(String... configurationParameters) {
            // Arrays.asList wraps the varargs array; with no arguments it gives an empty list,
            // which is a no-op when no parameters are stored.
            setConfigurationParameters(Arrays.asList(configurationParameters));
        }

        @Override
        public float getCost() {
            return getDelegate().getCost();
        }

        @Override
        public void setCost(float cost) {
            // The comparison uses float ==, so 0.0f and -0.0f count as equal and are skipped. NaN
            // never equals itself, so every NaN assignment calls modifying(true).
            if (getCost() == cost) {
                return;
            }
            modifying(true);
            getDelegate().setCost(cost);
        }

        @Override
        @Nullable
        public Level getDetailsLevel() {
            return getDelegate().getDetailsLevel();
        }

        @Override
        public void setDetailsLevel(@Nullable Level detailsLevel) {
            if (GPlumGeneratedModelUtil.eq(getDetailsLevel(), detailsLevel)) {
                return;
            }
            modifying(true);
            getDelegate().setDetailsLevel(detailsLevel);
        }

        @Override
        @NotNull
        public List<SourceError> getErrors() {
            return getDelegate().getErrors();
        }

        @Override
        public void setErrors(@Nullable List<SourceError> errors) {
            // As with configuration parameters, null and empty are treated alike. Any non-empty
            // list, even one equal to the stored errors, is written and reported.
            if ((errors == null || errors.isEmpty()) && getErrors().isEmpty()) {
                return;
            }
            modifying(true);
            getDelegate().setErrors(errors);
        }

        public void setErrors(SourceError... errors) {
            // With zero arguments, the call becomes an empty list and follows the empty-list rule
            // above.
            setErrors(Arrays.asList(errors));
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
        public boolean isLeakproof() {
            return getDelegate().isLeakproof();
        }

        @Override
        public void setLeakproof(boolean leakproof) {
            if (isLeakproof() == leakproof) {
                return;
            }
            modifying(true);
            getDelegate().setLeakproof(leakproof);
        }

        @Override
        @NotNull
        public String getName() {
            return getNameImpl();
        }

        @Override
        public void setName(@NotNull String name) {
            // getName() is non-null, so equals is called on it directly, and a null argument
            // simply compares as different.
            if (getName().equals(name)) {
                return;
            }
            // The old name part must be computed before the delegate is changed; after the write,
            // computeNamePart would reflect the new name and handleRename would get no trace of
            // the previous one.
            ObjectNamePart oldName = BaseModel.computeNamePart(this);
            modifying(true);
            getDelegate().setName(name);
            // handleRename runs only after the write, so it sees both the new name on the element
            // and the old name part passed to it.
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
            // Quoting is part of the name part, so toggling it is treated as a rename with the
            // same capture-before, handle-after order as setName.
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
            // The scripted flag is handled like quoting: old name part first, then the write, then
            // handleRename.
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
            // Unlike the other name flags, the surrogate flag is written without a rename step.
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
            // the database index is keyed by object id, so re-register under the new one
            Database database = (Database) getDatabase();
            // The element is removed under the old id before the delegate is written, in the same
            // order as Check.setObjectId.
            database.getIndex().unregisterIdentifiedElement(getObjectId(), this);
            modifying(true);
            getDelegate().setObjectId(objectId);
            // The element is registered again under the id now held by the delegate, which keeps
            // lookups by the new id pointing at this routine.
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
        @Nullable
        public String getResultsDefinition() {
            return getDelegate().getResultsDefinition();
        }

        @Override
        public void setResultsDefinition(@Nullable String resultsDefinition) {
            // Both definitions may be null, so the comparison goes through
            // GPlumGeneratedModelUtil.eq.
            if (GPlumGeneratedModelUtil.eq(getResultsDefinition(), resultsDefinition)) {
                return;
            }
            modifying(true);
            getDelegate().setResultsDefinition(resultsDefinition);
        }

        @Override
        public boolean isReturnsSet() {
            return getDelegate().isReturnsSet();
        }

        @Override
        public void setReturnsSet(boolean returnsSet) {
            if (isReturnsSet() == returnsSet) {
                return;
            }
            modifying(true);
            getDelegate().setReturnsSet(returnsSet);
        }

        @Override
        public boolean isSecurityDefiner() {
            return getDelegate().isSecurityDefiner();
        }

        @Override
        public void setSecurityDefiner(boolean securityDefiner) {
            if (isSecurityDefiner() == securityDefiner) {
                return;
            }
            modifying(true);
            getDelegate().setSecurityDefiner(securityDefiner);
        }

        @Override
        public int getSourceTextLength() {
            return getDelegate().getSourceTextLength();
        }

        @Override
        public void setSourceTextLength(int sourceTextLength) {
            // The length is compared as an int, independently of the source text accessed through
            // GPlumGeneratedModelUtil, so changing one does not update the other here.
            if (getSourceTextLength() == sourceTextLength) {
                return;
            }
            modifying(true);
            getDelegate().setSourceTextLength(sourceTextLength);
        }

        @Override
        public long getStateNumber() {
            // The state number is read from the delegate, the same way as in Check.
            return getDelegate().getStateNumber();
        }
    }
}
