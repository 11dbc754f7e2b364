/*
 * Greenplum model elements, where Schema is the one with real content: it owns thirteen child
 * families, one per object kind, each created in the constructor with a constructor reference that
 * builds its elements. Child listing, emptiness checks and kind lookup all walk the same set of
 * families, so the four places that name them must stay in step. Most property getters read from
 * the object returned by getDelegate(). Setters compare against the current value, return early
 * when nothing changes, and otherwise call modifying(true) before writing to the delegate. Naming,
 * identity, display order and surrogate queries are forwarded to GPlumGeneratedModelUtil.
 */
package com.intellij.database.dialects.greenplum.model;

import com.intellij.database.dialects.postgresbase.model.properties.PgObjectGrant;
import com.intellij.database.model.BaseModel;
import com.intellij.database.model.NameValueConsumer;
import com.intellij.database.model.NameValueGetter;
import com.intellij.database.model.ObjectKind;
import com.intellij.database.model.basic.BasicElement;
import com.intellij.database.model.basic.BasicModElement;
import com.intellij.database.model.basic.BasicModNamespace;
import com.intellij.database.model.basic.BasicNamedElement;
import com.intellij.database.model.families.ModFamily;
import com.intellij.database.model.families.ModNamingIdentifyingFamily;
import com.intellij.database.model.properties.Grants;
import com.intellij.database.model.properties.Level;
import com.intellij.util.Functions;
import com.intellij.util.containers.JBIterable;
import java.time.Instant;
import java.util.Arrays;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * The unchecked warning is suppressed because several members cast generic family types, as
 * getParentFamily does when it narrows to BaseNamingIdentifyingFamily<Schema>.
 */
@SuppressWarnings("unchecked")
final class GPlumImplModel extends BaseModel implements GPlumModel {
  /**
   * Declares no members, so all of its behaviour comes from BaseRegularElement.
   */
  static final class Language extends BaseRegularElement<GPlumLanguage> implements GPlumLanguage {

  }

  /**
   * A schema element whose children live in per-kind families and whose stored properties sit in a
   * delegate reached through getDelegate().
   */
  static final class Schema extends BaseRegularElement<GPlumSchema> implements GPlumSchema {
    /**
     * Each family is final and created once in the constructor with this schema as owner, so a
     * schema's set of child kinds is fixed for its lifetime.
     */
    private final BaseNamingIdentifyingFamily<Aggregate> myAggregates;
    private final BaseNamingIdentifyingFamily<Collation> myCollations;
    private final BaseNamingIdentifyingFamily<ExternalTable> myExternalTables;
    private final BaseNamingIdentifyingFamily<MatView> myMatViews;
    private final BaseNamingIdentifyingFamily<DefType> myDefTypes;
    private final BaseNamingIdentifyingFamily<Operator> myOperators;
    private final BaseNamingIdentifyingFamily<OperatorClass> myOperatorClasses;
    private final BaseNamingIdentifyingFamily<OperatorFamily> myOperatorFamilies;
    private final BaseNamingIdentifyingFamily<Routine> myRoutines;
    private final BaseNamingIdentifyingFamily<Sequence> mySequences;
    private final BaseNamingIdentifyingFamily<LocalTable> myTables;
    private final BaseNamingIdentifyingFamily<View> myViews;
    private final BaseNamingIdentifyingFamily<ForeignTable> myForeignTables;
    private boolean mySubstituted = false;

    @Override
    public @NotNull ObjectKind getKind() {
      return ObjectKind.SCHEMA;
    }

    /**
     * The kind given to each family must match the pairs in familyOf: FOREIGN_TABLE goes with
     * ExternalTable and VIRTUAL_TABLE with ForeignTable, so changing a kind here needs the same
     * change there.
     */
    private Schema(@NotNull BaseFamily<Schema> parentFamily, int entityId) {
      super(parentFamily, entityId);
      myAggregates = new BaseNamingIdentifyingFamily<>(this, ObjectKind.AGGREGATE, Aggregate::new);
      myCollations = new BaseNamingIdentifyingFamily<>(this, ObjectKind.COLLATION, Collation::new);
      myExternalTables = new BaseNamingIdentifyingFamily<>(this, ObjectKind.FOREIGN_TABLE, ExternalTable::new);
      myMatViews = new BaseNamingIdentifyingFamily<>(this, ObjectKind.MAT_VIEW, MatView::new);
      myDefTypes = new BaseNamingIdentifyingFamily<>(this, ObjectKind.OBJECT_TYPE, DefType::new);
      myOperators = new BaseNamingIdentifyingFamily<>(this, ObjectKind.OPERATOR, Operator::new);
      myOperatorClasses = new BaseNamingIdentifyingFamily<>(this, ObjectKind.OPERATOR_CLASS, OperatorClass::new);
      myOperatorFamilies = new BaseNamingIdentifyingFamily<>(this, ObjectKind.OPERATOR_FAMILY, OperatorFamily::new);
      myRoutines = new BaseNamingIdentifyingFamily<>(this, ObjectKind.ROUTINE, Routine::new);
      mySequences = new BaseNamingIdentifyingFamily<>(this, ObjectKind.SEQUENCE, Sequence::new);
      myTables = new BaseNamingIdentifyingFamily<>(this, ObjectKind.TABLE, LocalTable::new);
      myViews = new BaseNamingIdentifyingFamily<>(this, ObjectKind.VIEW, View::new);
      myForeignTables = new BaseNamingIdentifyingFamily<>(this, ObjectKind.VIRTUAL_TABLE, ForeignTable::new);
    }

    @Override
    public @NotNull Database getParent() {
      // The parent is the owner of the family that holds this schema, cast to Database, so a
      // schema must only be placed in a family owned by a Database.
      return (Database)getParentFamily().owner;
    }

    @Override
    public @NotNull BaseNamingIdentifyingFamily<Schema> getParentFamily() {
      // Narrows the inherited family type so that callers get the naming-identifying family
      // without casting it themselves.
      return (BaseNamingIdentifyingFamily<Schema>)super.getParentFamily();
    }

    @Override
    public @NotNull BasicElement getDasParent() {
      return getParent();
    }

    /**
     * Export goes through the delegate's own exportProperties, while import below uses the meta
     * object's deserializer, so the two directions run through different code.
     */
    @Override
    public void exportProperties(@NotNull NameValueConsumer<String> consumer) {
      ((GPlumSchema)getDelegate()).exportProperties(consumer);
    }

    @Override
    public void importProperties(@NotNull NameValueGetter<String> _properties) {
      // The deserializer receives this element, not the delegate, so any property it sets passes
      // through this class.
      getMetaObject().dataDeserializer.accept(this, _properties);
    }

    @Override
    public @NotNull JBIterable<@NotNull ? extends BasicModElement> getDasChildren(@Nullable ObjectKind kind) {
      return GPlumGeneratedModelUtil.getDasChildren((BasicModNamespace)this, kind);
    }

    @Override
    public @NotNull JBIterable<@NotNull ? extends BasicModElement> getChildren() {
      // Flattens the families in the order getFamilies lists them, so children come out grouped by
      // kind, with aggregates first and foreign tables last.
      return JBIterable.from(getFamilies()).flatten(Functions.id());
    }

    @Override
    public @NotNull List<? extends ModFamily<? extends BasicModElement>> getFamilies() {
      // A new list is built on each call, and its order sets the order of getChildren; a family
      // left out here would not show up among the children.
      return Arrays.asList(myAggregates, myCollations, myExternalTables, myMatViews, myDefTypes, myOperators, myOperatorClasses, myOperatorFamilies, myRoutines, mySequences, myTables, myViews, myForeignTables);
    }

    @Override
    public boolean hasChildren() {
      // Stops at the first family that is not empty. It must name the same thirteen families as
      // getFamilies, or it can disagree with getChildren.
      return !myAggregates.isEmpty() || !myCollations.isEmpty() || !myExternalTables.isEmpty() || !myMatViews.isEmpty() || !myDefTypes.isEmpty() || !myOperators.isEmpty() || !myOperatorClasses.isEmpty() || !myOperatorFamilies.isEmpty() || !myRoutines.isEmpty() || !mySequences.isEmpty() || !myTables.isEmpty() || !myViews.isEmpty() || !myForeignTables.isEmpty();
    }

    @Override
    public @Nullable String getRealName() {
      return GPlumGeneratedModelUtil.getRealName((BasicNamedElement)this);
    }

    @Override
    public @Nullable String getNaturalName() {
      return GPlumGeneratedModelUtil.getNaturalName((BasicNamedElement)this);
    }

    @Override
    public @NotNull Iterable<? extends BasicElement> getPredecessors() {
      return GPlumGeneratedModelUtil.getPredecessors((BasicElement)this);
    }

    @Override
    public boolean isElementSurrogate() {
      return GPlumGeneratedModelUtil.isElementSurrogate(this);
    }

    @Override
    public @NotNull int getDisplayOrder(@NotNull BasicElement other) {
      // Any element that is not a schema gets 0, so no order is set between a schema and other
      // kinds.
      if (!(other instanceof GPlumSchema)) return 0;
      return GPlumGeneratedModelUtil.getDisplayOrder(this, (GPlumSchema)other);
    }

    @Override
    public @NotNull String identity(boolean includingSurrogate, boolean forPath, boolean normalize) {
      return GPlumGeneratedModelUtil.identity((BasicElement)this, includingSurrogate, forPath, normalize);
    }

    @Override
    public @NotNull String getDisplayName() {
      return GPlumGeneratedModelUtil.getDisplayName((BasicElement)this);
    }

    @Override
    public boolean isAutoCreated() {
      return GPlumGeneratedModelUtil.getAutoCreated(this);
    }

    @Override
    public @Nullable GPlumSchema getSchema() {
      // A schema reports itself as its own schema.
      return this;
    }

    @Override
    public @NotNull ModNamingIdentifyingFamily<? extends GPlumAggregate> getAggregates() {
      return myAggregates;
    }

    @Override
    public @NotNull ModNamingIdentifyingFamily<? extends GPlumCollation> getCollations() {
      return myCollations;
    }

    @Override
    public @NotNull ModNamingIdentifyingFamily<? extends GPlumExternalTable> getExternalTables() {
      return myExternalTables;
    }

    @Override
    public @NotNull ModNamingIdentifyingFamily<? extends GPlumMatView> getMatViews() {
      return myMatViews;
    }

    @Override
    public @NotNull ModNamingIdentifyingFamily<? extends GPlumDefType> getDefTypes() {
      return myDefTypes;
    }

    @Override
    public @NotNull ModNamingIdentifyingFamily<? extends GPlumOperator> getOperators() {
      return myOperators;
    }

    @Override
    public @NotNull ModNamingIdentifyingFamily<? extends GPlumOperatorClass> getOperatorClasses() {
      return myOperatorClasses;
    }

    @Override
    public @NotNull ModNamingIdentifyingFamily<? extends GPlumOperatorFamily> getOperatorFamilies() {
      return myOperatorFamilies;
    }

    @Override
    public @NotNull ModNamingIdentifyingFamily<? extends GPlumRoutine> getRoutines() {
      return myRoutines;
    }

    @Override
    public @NotNull ModNamingIdentifyingFamily<? extends GPlumSequence> getSequences() {
      return mySequences;
    }

    @Override
    public @NotNull ModNamingIdentifyingFamily<? extends GPlumLocalTable> getTables() {
      return myTables;
    }

    @Override
    public @NotNull ModNamingIdentifyingFamily<? extends GPlumView> getViews() {
      return myViews;
    }

    @Override
    public @NotNull ModNamingIdentifyingFamily<? extends GPlumForeignTable> getForeignTables() {
      return myForeignTables;
    }

    @Override
    public @Nullable BaseFamily<?> familyOf(@NotNull ObjectKind kind) {
      // Maps each child kind to its family by reference comparison. Kinds that a schema does not
      // hold, such as SCHEMA itself, fall through to null, so callers must handle a null family.
      if (kind == ObjectKind.AGGREGATE) return myAggregates;
      if (kind == ObjectKind.COLLATION) return myCollations;
      if (kind == ObjectKind.FOREIGN_TABLE) return myExternalTables;
      if (kind == ObjectKind.MAT_VIEW) return myMatViews;
      if (kind == ObjectKind.OBJECT_TYPE) return myDefTypes;
      if (kind == ObjectKind.OPERATOR) return myOperators;
      if (kind == ObjectKind.OPERATOR_CLASS) return myOperatorClasses;
      if (kind == ObjectKind.OPERATOR_FAMILY) return myOperatorFamilies;
      if (kind == ObjectKind.ROUTINE) return myRoutines;
      if (kind == ObjectKind.SEQUENCE) return mySequences;
      if (kind == ObjectKind.TABLE) return myTables;
      if (kind == ObjectKind.VIEW) return myViews;
      if (kind == ObjectKind.VIRTUAL_TABLE) return myForeignTables;
      return null;
    }

    @Override
    public @Nullable Level getAutoIntrospectionLevel() {
      return ((GPlumSchema)getDelegate()).getAutoIntrospectionLevel();
    }

    @Override
    public void setAutoIntrospectionLevel(@Nullable Level autoIntrospectionLevel) {
      // When GPlumGeneratedModelUtil.eq reports the new level equal to the current one, the method
      // returns before modifying(true), so writes that change nothing signal no modification.
      // Otherwise modifying(true) runs before the delegate is written.
      if (GPlumGeneratedModelUtil.eq(getAutoIntrospectionLevel(), autoIntrospectionLevel)) return;
      modifying(true);
      ((GPlumSchema)getDelegate()).setAutoIntrospectionLevel(autoIntrospectionLevel);
    }

    @Override
    public @Nullable String getComment() {
      // The comment is held by the delegate, and this method only forwards the read.
      return ((GPlumSchema)getDelegate()).getComment();
    }

    @Override
    public void setComment(@Nullable String comment) {
      // Uses the same compare-then-signal order as the level setters.
      if (GPlumGeneratedModelUtil.eq(getComment(), comment)) return;
      modifying(true);
      ((GPlumSchema)getDelegate()).setComment(comment);
    }

    @Override
    public boolean isCurrent() {
      // Reads through isCurrentImpl rather than the delegate, while setCurrent writes the
      // delegate. The change check in setCurrent compares against this value.
      return isCurrentImpl();
    }

    @Override
    public void setCurrent(boolean current) {
      // Primitive booleans are compared directly, so setting the same value does nothing.
      if (isCurrent() == current) return;
      modifying(true);
      ((GPlumSchema)getDelegate()).setCurrent(current);
    }

    @Override
    public @Nullable Level getExplicitIntrospectionLevel() {
      // The explicit level is read from the delegate apart from the automatic and last
      // introspection levels, and each of the three has its own setter.
      return ((GPlumSchema)getDelegate()).getExplicitIntrospectionLevel();
    }

    @Override
    public void setExplicitIntrospectionLevel(@Nullable Level explicitIntrospectionLevel) {
      if (GPlumGeneratedModelUtil.eq(getExplicitIntrospectionLevel(), explicitIntrospectionLevel)) return;
      modifying(true);
      ((GPlumSchema)getDelegate()).setExplicitIntrospectionLevel(explicitIntrospectionLevel);
    }

    @Override
    public @NotNull Grants<PgObjectGrant> getGrants() {
      // Grants are declared non-null, so setGrants can call equals on the current value without a
      // null check.
      return ((GPlumSchema)getDelegate()).getGrants();
    }

    @Override
    public void setGrants(@NotNull Grants<PgObjectGrant> grants) {
      // Uses equals rather than GPlumGeneratedModelUtil.eq, which works because both sides are
      // declared non-null.
      if (getGrants().equals(grants)) return;
      modifying(true);
      ((GPlumSchema)getDelegate()).setGrants(grants);
    }

    @Override
    public long getLastIntrospectionL1Xid() {
      // The three transaction-id properties are primitive longs, so they have no null state and
      // their setters compare with ==.
      return ((GPlumSchema)getDelegate()).getLastIntrospectionL1Xid();
    }

    @Override
    public void setLastIntrospectionL1Xid(long lastIntrospectionL1Xid) {
      // A write of the current id, for example 42 over 42, returns here and signals no
      // modification.
      if (getLastIntrospectionL1Xid() == lastIntrospectionL1Xid) return;
      modifying(true);
      ((GPlumSchema)getDelegate()).setLastIntrospectionL1Xid(lastIntrospectionL1Xid);
    }

    @Override
    public long getLastIntrospectionL2Xid() {
      return ((GPlumSchema)getDelegate()).getLastIntrospectionL2Xid();
    }

    @Override
    public void setLastIntrospectionL2Xid(long lastIntrospectionL2Xid) {
      if (getLastIntrospectionL2Xid() == lastIntrospectionL2Xid) return;
      modifying(true);
      ((GPlumSchema)getDelegate()).setLastIntrospectionL2Xid(lastIntrospectionL2Xid);
    }

    @Override
    public long getLastIntrospectionL3Xid() {
      return ((GPlumSchema)getDelegate()).getLastIntrospectionL3Xid();
    }

    @Override
    public void setLastIntrospectionL3Xid(long lastIntrospectionL3Xid) {
      if (getLastIntrospectionL3Xid() == lastIntrospectionL3Xid) return;
      modifying(true);
      ((GPlumSchema)getDelegate()).setLastIntrospectionL3Xid(lastIntrospectionL3Xid);
    }

    @Override
    public @Nullable Level getLastIntrospectionLevel() {
      // The last introspection level is nullable, so its setter compares through
      // GPlumGeneratedModelUtil.eq.
      return ((GPlumSchema)getDelegate()).getLastIntrospectionLevel();
    }

    @Override
    public void setLastIntrospectionLevel(@Nullable Level lastIntrospectionLevel) {
      if (GPlumGeneratedModelUtil.eq(getLastIntrospectionLevel(), lastIntrospectionLevel)) return;
      modifying(true);
      ((GPlumSchema)getDelegate()).setLastIntrospectionLevel(lastIntrospectionLevel);
    }

    @Override
    public @Nullable Instant getLastIntrospectionLocalTimestamp() {
      // The timestamp is a nullable Instant read straight from the delegate.
      return ((GPlumSchema)getDelegate()).getLastIntrospectionLocalTimestamp();
    }

    @Override
    public void setLastIntrospectionLocalTimestamp(@Nullable Instant lastIntrospectionLocalTimestamp) {
      // Compared through GPlumGeneratedModelUtil.eq like the other nullable properties, before
      // modifying(true) and the delegate write.
      if (GPlumGeneratedModelUtil.eq(getLastIntrospectionLocalTimestamp(), lastIntrospectionLocalTimestamp)) return;
      modifying(true);
      ((GPlumSchema)getDelegate()).setLastIntrospectionLocalTimestamp(lastIntrospectionLocalTimestamp);
    }

    @Override
    public int getLastIntrospectionVersion() {
      // Only a getter is declared here, so this class gives no way to change the version through
      // the schema.
      return ((GPlumSchema)getDelegate()).getLastIntrospectionVersion();
    }
  }
}
