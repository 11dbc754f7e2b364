/*
 * Implements the Greenplum aggregate and aggregate-argument elements as thin wrappers around a
 * delegate that holds their data. Every setter that writes the delegate first compares the new
 * value with the current one and returns early when nothing changes. Otherwise it calls
 * modifying(true) and then writes through, so unchanged assignments leave the element unmarked.
 * Reference properties are stored as simplified BasicReference values and resolved into typed
 * objects through BasicMetaUtils on every read. Setters that alter a name part capture the old
 * ObjectNamePart before the write and pass it to GPlumGeneratedModelUtil.handleRename afterwards;
 * an argument's type or direction change renames the parent aggregate instead.
 */
package com.intellij.database.dialects.greenplum.model;
import com.intellij.database.model.ArgumentDirection;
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
import com.intellij.database.types.DasType;
import com.intellij.database.util.ObjectNamePart;
import com.intellij.util.containers.JBIterable;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Serves as the container for the nested element implementations; the body declares the aggregate
 * and aggregate-argument classes.
 */
final class GPlumImplModel extends BaseModel implements GPlumModel {

    /**
     * Aggregate element backed by a GPlumAggregate delegate. Its final, owner, sort-operator and
     * transition links are kept as references, and its transition state type is kept as a DasType.
     */
    final static class Aggregate extends BaseRegularElement<GPlumAggregate> implements GPlumAggregate {

        @Override
        @NotNull
        public DasType getTransitionStoredType() {
            return getDelegate().getTransitionStoredType();
        }

        @Override
        public void setTransitionStoredType(@NotNull DasType transitionStoredType) {
            // An equal type returns before modifying(true), so re-assigning the current type
            // leaves the element unmarked; the comparison relies on the getter's non-null result.
            if (getTransitionStoredType().equals(transitionStoredType)) return;
            // The change is signalled before the delegate is written, the same order every
            // delegate-writing setter in this file follows.
            modifying(true);
            getDelegate().setTransitionStoredType(transitionStoredType);
        }

        @Override
        @Nullable
        public GPlumRoutine getFinal() {
            // Resolves the stored reference on each call, with nothing cached here; the cast
            // assumes FINAL_REF targets a GPlumRoutine.
            return (GPlumRoutine)BasicMetaUtils.resolve(this, FINAL_REF, getFinalRef());
        }

        @Override
        @Nullable
        public BasicReference getFinalRef() {
            return getDelegate().getFinalRef();
        }

        @Nullable
        public BasicReferenceInfo<? extends GPlumRoutine> getFinalRefInfo() {
            // Wraps the same reference that getFinal resolves, keyed by FINAL_REF, but does not
            // resolve it.
            return BasicReferenceInfo.create(this, FINAL_REF, getFinalRef());
        }

        @Override
        public void setFinalRef(@Nullable BasicReference public_final) {
            // The incoming reference is simplified first, and the simplified form is the one
            // compared and stored. Two references that simplify to the same value therefore count
            // as no change.
            BasicReference sRef = BasicMetaUtils.simplify(this, FINAL_REF, public_final);
            if (Objects.equals(sRef, getFinalRef())) return;
            modifying(true);
            // Stores sRef rather than the caller's original reference, so getFinalRef returns the
            // simplified form.
            getDelegate().setFinalRef(sRef);
        }

        @Override
        @Nullable
        public GPlumRole getOwner() {
            // Same resolve-on-read pattern as getFinal, keyed by OWNER_REF and cast to GPlumRole.
            return (GPlumRole)BasicMetaUtils.resolve(this, OWNER_REF, getOwnerRef());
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
        public void setOwnerRef(@Nullable BasicReference owner) {
            // Simplify, compare, mark and store, as in setFinalRef.
            BasicReference sRef = BasicMetaUtils.simplify(this, OWNER_REF, owner);
            if (Objects.equals(sRef, getOwnerRef())) return;
            modifying(true);
            getDelegate().setOwnerRef(sRef);
        }

        @Override
        @Nullable
        public GPlumOperator getSortOperator() {
            // Resolves through SORT_OPERATOR_REF and casts the result to GPlumOperator.
            return (GPlumOperator)BasicMetaUtils.resolve(this, SORT_OPERATOR_REF, getSortOperatorRef());
        }

        @Override
        @Nullable
        public BasicReference getSortOperatorRef() {
            return getDelegate().getSortOperatorRef();
        }

        @Nullable
        public BasicReferenceInfo<? extends GPlumOperator> getSortOperatorRefInfo() {
            return BasicReferenceInfo.create(this, SORT_OPERATOR_REF, getSortOperatorRef());
        }

        @Override
        public void setSortOperatorRef(@Nullable BasicReference sort_operator) {
            // Equality is checked on the simplified reference, as in the other reference setters.
            BasicReference sRef = BasicMetaUtils.simplify(this, SORT_OPERATOR_REF, sort_operator);
            if (Objects.equals(sRef, getSortOperatorRef())) return;
            modifying(true);
            getDelegate().setSortOperatorRef(sRef);
        }

        @Override
        @Nullable
        public GPlumRoutine getTransition() {
            // Resolves the transition routine through TRANSITION_REF on every read.
            return (GPlumRoutine)BasicMetaUtils.resolve(this, TRANSITION_REF, getTransitionRef());
        }

        @Override
        @Nullable
        public BasicReference getTransitionRef() {
            return getDelegate().getTransitionRef();
        }

        @Nullable
        public BasicReferenceInfo<? extends GPlumRoutine> getTransitionRefInfo() {
            return BasicReferenceInfo.create(this, TRANSITION_REF, getTransitionRef());
        }

        @Override
        public void setTransitionRef(@Nullable BasicReference transition) {
            // Simplify, compare, mark and store, the same four steps as the other reference
            // setters.
            BasicReference sRef = BasicMetaUtils.simplify(this, TRANSITION_REF, transition);
            if (Objects.equals(sRef, getTransitionRef())) return;
            modifying(true);
            getDelegate().setTransitionRef(sRef);
        }

        /**
         * oldName must be the name part from before the change, because the shared handler works
         * from the old and the current name.
         */
        public void handleRename(@NotNull ObjectNamePart oldName) {
            if (oldName == null) {
              // Index 26 maps to the oldName parameter of handleRename in the reporter below.
              $$$reportNull$$$0(26);
            }
            GPlumGeneratedModelUtil.handleRename(this, oldName);
        }

        // Reports a null argument or a null result of an annotated member of Aggregate.
        private static void $$$reportNull$$$0(int i) {
            // Builds its text in stages by index. For example, i = 24 takes the return template
            // with args
            // {"com/intellij/database/dialects/greenplum/model/GPlumImplModel$Aggregate",
            // "getTransitionStoredType"} and throws IllegalStateException("@NotNull method
            // com/intellij/database/dialects/greenplum/model/GPlumImplModel$Aggregate.getTransitionStoredType
            // must not return null").
            String message;
            // The eleven parameter indices (1, 5, 6, 11, 15, 17, 19, 21, 23, 25, 26) select the
            // argument template, and every other index selects the return template.
            switch (i) {
                case 1:
                case 5:
                case 6:
                case 11:
                case 15:
                case 17:
                case 19:
                case 21:
                case 23:
                case 25:
                case 26:
                    message = "Argument for @NotNull parameter '%s' of %s.%s must not be null";
                    break;
                default:
                    message = "@NotNull method %s.%s must not return null";
                    break;
            }
            // The argument template has three %s slots (parameter, class, method) and the return
            // template has two (class, method), so the array length follows the template.
            int argCount;
            switch (i) {
                case 1:
                case 5:
                case 6:
                case 11:
                case 15:
                case 17:
                case 19:
                case 21:
                case 23:
                case 25:
                case 26:
                    argCount = 3;
                    break;
                default:
                    argCount = 2;
                    break;
            }
            Object[] args = new Object[argCount];
            // For parameter cases, slot 0 holds the parameter name; for return cases it holds the
            // class path.
            switch (i) {
                case 1:
                    args[0] = "parentFamily";
                    break;
                case 5:
                    args[0] = "consumer";
                    break;
                case 6:
                    args[0] = "_properties";
                    break;
                case 11:
                    args[0] = "other";
                    break;
                case 15:
                    args[0] = "errors";
                    break;
                case 17:
                    args[0] = "routineKind";
                    break;
                case 19:
                    args[0] = "kind";
                    break;
                case 21:
                    args[0] = "aggregateKind";
                    break;
                case 23:
                    args[0] = "name";
                    break;
                case 25:
                    args[0] = "transitionStoredType";
                    break;
                case 26:
                    args[0] = "oldName";
                    break;
                default:
                    args[0] = "com/intellij/database/dialects/greenplum/model/GPlumImplModel$Aggregate";
                    break;
            }
            // Parameter cases put the class path in slot 1, and return cases put the method name
            // there. Index 0 and any unlisted index fall to the default, getKind.
            switch (i) {
                case 1:
                case 5:
                case 6:
                case 11:
                case 15:
                case 17:
                case 19:
                case 21:
                case 23:
                case 25:
                case 26:
                    args[1] = "com/intellij/database/dialects/greenplum/model/GPlumImplModel$Aggregate";
                    break;
                case 2:
                    args[1] = "getParent";
                    break;
                case 3:
                    args[1] = "getParentFamily";
                    break;
                case 4:
                    args[1] = "getDasParent";
                    break;
                case 7:
                    args[1] = "getDasChildren";
                    break;
                case 8:
                    args[1] = "getChildren";
                    break;
                case 9:
                    args[1] = "getFamilies";
                    break;
                case 10:
                    args[1] = "getPredecessors";
                    break;
                case 12:
                    args[1] = "identity";
                    break;
                case 13:
                    args[1] = "getDisplayName";
                    break;
                case 14:
                    args[1] = "getErrors";
                    break;
                case 16:
                    args[1] = "getRoutineKind";
                    break;
                case 18:
                    args[1] = "getArguments";
                    break;
                case 20:
                    args[1] = "getAggregateKind";
                    break;
                case 22:
                    args[1] = "getName";
                    break;
                case 24:
                    args[1] = "getTransitionStoredType";
                    break;
                default:
                    args[1] = "getKind";
                    break;
            }
            // Only parameter cases have a third slot and receive the method name here; return
            // cases hit the empty default and their two-slot array stays untouched.
            switch (i) {
                case 1:
                    args[2] = "<init>";
                    break;
                case 5:
                    args[2] = "exportProperties";
                    break;
                case 6:
                    args[2] = "importProperties";
                    break;
                case 11:
                    args[2] = "getDisplayOrder";
                    break;
                case 15:
                    args[2] = "setErrors";
                    break;
                case 17:
                    args[2] = "setRoutineKind";
                    break;
                case 19:
                    args[2] = "familyOf";
                    break;
                case 21:
                    args[2] = "setAggregateKind";
                    break;
                case 23:
                    args[2] = "setName";
                    break;
                case 25:
                    args[2] = "setTransitionStoredType";
                    break;
                case 26:
                    args[2] = "handleRename";
                    break;
                default:
                    break;
            }
            String text = String.format(message, args);
            RuntimeException exception;
            // A null parameter is the caller's error and yields IllegalArgumentException; a null
            // result yields IllegalStateException.
            switch (i) {
                case 1:
                case 5:
                case 6:
                case 11:
                case 15:
                case 17:
                case 19:
                case 21:
                case 23:
                case 25:
                case 26:
                    exception = new IllegalArgumentException(text);
                    break;
                default:
                    exception = new IllegalStateException(text);
                    break;
            }
            // Always throws, so a call to this method never returns normally.
            throw exception;
        }
    }

    /**
     * Argument of an aggregate, implemented as a leaf element in its parent's family. Its stored
     * type and direction form part of the parent aggregate's name.
     */
    final static class AggregateArgument extends BaseRegularElement<GPlumAggregateArgument> implements GPlumAggregateArgument {

        @NotNull
        public ObjectKind getKind() {
            // The kind is fixed as ARGUMENT for every instance.
            ObjectKind kind = ObjectKind.ARGUMENT;
            if (kind == null) {
              $$$reportNull$$$0(0);
            }
            return kind;
        }

        /**
         * The constructor is private, so only code inside GPlumImplModel can create arguments.
         */
        private AggregateArgument(@NotNull BaseFamily<AggregateArgument> parentFamily, int entityId) {
            super(parentFamily, entityId);
        }

        @NotNull
        @Override
        public Aggregate getParent() {
            // The owner of the parent family is cast to Aggregate; a family owned by any other
            // element type would fail with ClassCastException.
            Aggregate owner = (Aggregate)getParentFamily().owner;
            if (owner == null) {
              $$$reportNull$$$0(2);
            }
            return owner;
        }

        @NotNull
        @Override
        public BasePositioningNamingFamily<AggregateArgument> getParentFamily() {
            // The base family is narrowed to BasePositioningNamingFamily, and a family of another
            // type would fail this cast.
            BasePositioningNamingFamily<AggregateArgument> parentFamily =
                (BasePositioningNamingFamily<AggregateArgument>)super.getParentFamily();
            if (parentFamily == null) {
              $$$reportNull$$$0(3);
            }
            return parentFamily;
        }

        @Override
        @NotNull
        public BasicElement getDasParent() {
            // The DAS parent is the owning aggregate returned by getParent.
            Aggregate parent = getParent();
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
            // Export goes straight to the delegate, which hands its stored properties to the
            // consumer.
            getDelegate().exportProperties(consumer);
        }

        public void importProperties(@NotNull NameValueGetter<String> _properties) {
            if (_properties == null) {
              $$$reportNull$$$0(6);
            }
            // Import goes through the meta object's dataDeserializer rather than the delegate, so
            // values read from _properties are applied to this element.
            getMetaObject().dataDeserializer.accept(this, _properties);
        }

        @NotNull
        public JBIterable<? extends BasicModElement> getDasChildren(@Nullable ObjectKind kind) {
            // The optional kind filter is passed through to the shared helper, and kind may be
            // null.
            JBIterable<? extends BasicModElement> dasChildren = GPlumGeneratedModelUtil.getDasChildren((BasicModElement)this, kind);
            if (dasChildren == null) {
              $$$reportNull$$$0(7);
            }
            return dasChildren;
        }

        @NotNull
        public JBIterable<? extends BasicModElement> getChildren() {
            // An argument is a leaf: this method, getFamilies, hasChildren and familyOf all report
            // nothing below it.
            JBIterable<? extends BasicModElement> iterable = JBIterable.empty();
            if (iterable == null) {
              $$$reportNull$$$0(8);
            }
            return iterable;
        }

        @NotNull
        public List<? extends ModFamily<? extends BasicModElement>> getFamilies() {
            List<ModFamily<AggregateArgument>> families = Collections.emptyList();
            if (families == null) {
              $$$reportNull$$$0(9);
            }
            return families;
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
            JBIterable<? extends BasicElement> predecessors = GPlumGeneratedModelUtil.getPredecessors((BasicElement)this);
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
        public int getDisplayOrder(@NotNull BasicElement other) {
            if (other == null) {
              $$$reportNull$$$0(11);
            }
            // Only another aggregate argument is ordered against this one; any other element gets
            // 0, which means equal display order.
            if (!(other instanceof GPlumAggregateArgument)) return 0;
            return GPlumGeneratedModelUtil.getDisplayOrder(this, (GPlumAggregateArgument)other);
        }

        @NotNull
        public String identity(boolean includingSurrogate, boolean forPath, boolean normalize) {
            // The three flags are passed through unchanged to the shared identity builder.
            String s = GPlumGeneratedModelUtil.identity((BasicElement)this, includingSurrogate, forPath, normalize);
            if (s == null) {
              $$$reportNull$$$0(12);
            }
            return s;
        }

        @NotNull
        public String getDisplayName() {
            String displayName = GPlumGeneratedModelUtil.getDisplayName((BasicElement)this);
            if (displayName == null) {
              $$$reportNull$$$0(13);
            }
            return displayName;
        }

        @Override
        @Nullable
        public String getComment() {
            // Comment, default expression and not-null go through GPlumGeneratedModelUtil rather
            // than the delegate, so the early-return and modifying(true) steps are not done in
            // these methods.
            return GPlumGeneratedModelUtil.getComment(this);
        }

        @Override
        public void setComment(@Nullable String comment) {
            GPlumGeneratedModelUtil.setComment(this, comment);
        }

        @Override
        @Nullable
        public String getDefaultExpression() {
            return GPlumGeneratedModelUtil.getDefaultExpression(this);
        }

        @Override
        public void setDefaultExpression(@Nullable String defaultExpression) {
            GPlumGeneratedModelUtil.setDefaultExpression(this, defaultExpression);
        }

        @Override
        public boolean isNotNull() {
            return GPlumGeneratedModelUtil.isNotNull(this);
        }

        @Override
        public void setNotNull(boolean notNull) {
            GPlumGeneratedModelUtil.setNotNull(this, notNull);
        }

        public boolean isAutoCreated() {
            return GPlumGeneratedModelUtil.getAutoCreated(this);
        }

        @Override
        public BasicDatabase getDatabase() {
            // Uses the owning aggregate's database, and yields null when there is no parent.
            BasicElement parent = getParent();
            return parent != null ? parent.getDatabase() : null;
        }

        @Override
        @Nullable
        public GPlumSchema getSchema() {
            // Takes the schema of the aggregate returned by getAggregate, and returns null when
            // there is no aggregate.
            GPlumAggregate aggregate = getAggregate();
            return aggregate != null ? aggregate.getSchema() : null;
        }

        @Override
        @Nullable
        public BaseFamily<?> familyOf(@NotNull ObjectKind kind) {
            if (kind == null) {
              $$$reportNull$$$0(14);
            }
            return null;
        }

        @Override
        @NotNull
        public ArgumentDirection getArgumentDirection() {
            ArgumentDirection argumentDirection = getDelegate().getArgumentDirection();
            if (argumentDirection == null) {
              $$$reportNull$$$0(15);
            }
            return argumentDirection;
        }

        @Override
        public void setArgumentDirection(@NotNull ArgumentDirection argumentDirection) {
            if (argumentDirection == null) {
              $$$reportNull$$$0(16);
            }
            // An unchanged direction returns before the parent's name is computed or anything is
            // marked.
            if (getArgumentDirection().equals(argumentDirection)) return;
            // the direction is part of the parent's name, so the parent is renamed as well
            BasicModElement parent = getParent();
            // The parent's name part is captured before the delegate write. Taken afterwards, it
            // would already reflect the new direction and handleRename would receive no old value
            // to work from.
            ObjectNamePart oldParentName = computeNamePart((BasicElement)parent);
            modifying(true);
            getDelegate().setArgumentDirection(argumentDirection);
            // The rename step is skipped when there is no parent, but the new direction is still
            // stored.
            if (parent != null) {
              GPlumGeneratedModelUtil.handleRename(parent, oldParentName);
            }
        }

        @Override
        @NotNull
        public String getName() {
            // The name comes from getNameImpl and not directly from the delegate.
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
            // An equal name returns early, so no rename is triggered.
            if (getName().equals(name)) return;
            // The old name part must be computed before setName on the delegate, because
            // afterwards it would already hold the new name.
            ObjectNamePart oldName = computeNamePart(this);
            modifying(true);
            getDelegate().setName(name);
            // The rename is reported only after the delegate holds the new name, so the handler
            // sees both the old part and the new name.
            GPlumGeneratedModelUtil.handleRename(this, oldName);
        }

        @Override
        public boolean isNameQuoted() {
            return isNameQuotedImpl();
        }

        @Override
        public void setNameQuoted(boolean quoted) {
            // Quoting counts as part of the name part, so a change here goes through the same
            // capture, write and rename sequence as setName.
            if (isNameQuoted() == quoted) return;
            ObjectNamePart oldName = computeNamePart(this);
            modifying(true);
            getDelegate().setNameQuoted(quoted);
            GPlumGeneratedModelUtil.handleRename(this, oldName);
        }

        @Override
        public boolean isNameScripted() {
            return isNameScriptedImpl();
        }

        @Override
        public void setNameScripted(boolean scripted) {
            // The scripted flag also changes the name part and triggers handleRename like setName.
            if (isNameScripted() == scripted) return;
            ObjectNamePart oldName = computeNamePart(this);
            modifying(true);
            getDelegate().setNameScripted(scripted);
            GPlumGeneratedModelUtil.handleRename(this, oldName);
        }

        @Override
        public boolean isNameSurrogate() {
            return getDelegate().isNameSurrogate();
        }

        @Override
        public void setNameSurrogate(boolean surrogate) {
            // Unlike the other name flags, a surrogate change is only marked and stored; no rename
            // follows.
            if (isNameSurrogate() == surrogate) return;
            modifying(true);
            getDelegate().setNameSurrogate(surrogate);
        }

        @Override
        public boolean isOutdated() {
            return getDelegate().isOutdated();
        }

        @Override
        public void setOutdated(boolean value) {
            // The outdated flag is marked and stored without any rename.
            if (isOutdated() == value) return;
            modifying(true);
            getDelegate().setOutdated(value);
        }

        @Override
        public short getPosition() {
            return getDelegate().getPosition();
        }

        @Override
        public void setPosition(short position) {
            // Position is a short and is compared by value; a move only marks and stores the
            // change, with no rename.
            if (getPosition() == position) return;
            modifying(true);
            getDelegate().setPosition(position);
        }

        @Override
        @NotNull
        public DasType getStoredType() {
            DasType storedType = getDelegate().getStoredType();
            if (storedType == null) {
              $$$reportNull$$$0(19);
            }
            return storedType;
        }

        @Override
        public void setStoredType(@NotNull DasType storedType) {
            if (storedType == null) {
              $$$reportNull$$$0(20);
            }
            // An unchanged stored type returns before any parent name is computed.
            if (getStoredType().equals(storedType)) return;
            // the stored type is part of the parent's name, so the parent is renamed as well
            BasicModElement parent = getParent();
            // The parent's old name part is taken before the write, for the same reason as in
            // setArgumentDirection.
            ObjectNamePart oldParentName = computeNamePart((BasicElement)parent);
            modifying(true);
            getDelegate().setStoredType(storedType);
            if (parent != null) {
              GPlumGeneratedModelUtil.handleRename(parent, oldParentName);
            }
        }

        /**
         * Returns true, in line with the setters above that rename the parent when the argument's
         * type or direction changes.
         */
        protected boolean affectsParentPath() {
            return true;
        }

        public void handleRename(@NotNull ObjectNamePart oldName) {
            if (oldName == null) {
              $$$reportNull$$$0(21);
            }
            // The caller must pass the name part captured before the change.
            GPlumGeneratedModelUtil.handleRename(this, oldName);
        }

        // Reports a null argument or a null result of an annotated member of AggregateArgument.
        private static void $$$reportNull$$$0(int i) {
            // Parameters use indices 5, 6, 11, 14, 16, 18, 20 and 21, and every other index is a
            // method result. For example, i = 18 throws IllegalArgumentException("Argument for
            // @NotNull parameter is null (index 18) in
            // com/intellij/database/dialects/greenplum/model/GPlumImplModel$AggregateArgument"),
            // while i = 17 throws IllegalStateException with "@NotNull method result is null
            // (index 17)".
            boolean argument = i == 5 || i == 6 || i == 11 || i == 14 || i == 16 || i == 18 || i == 20 || i == 21;
            String text = (argument ? "Argument for @NotNull parameter" : "@NotNull method result") + " is null (index " + i
                          + ") in com/intellij/database/dialects/greenplum/model/GPlumImplModel$AggregateArgument";
            throw argument ? new IllegalArgumentException(text) : new IllegalStateException(text);
        }
    }
}
