/*
 * Defines two Greenplum table elements of an in-memory database model: external tables and local
 * tables. Every getter reads from a delegate object. Every setter first compares the new value
 * with the current one and returns when they match; otherwise it calls modifying(true) and then
 * writes to the delegate. ExternalTable owns four child families (checks, columns, rules,
 * triggers), which its child iteration, emptiness test and kind lookup all read. Naming, identity,
 * display and temporary-flag logic is passed on to GPlumGeneratedModelUtil, and LocalTable stores
 * its owner and tablespace links as references that are simplified on write and resolved on read.
 */
package com.intellij.database.dialects.greenplum.model;
import com.intellij.database.dialects.greenplum.model.properties.GPlumExternalTableFormat;
import com.intellij.database.model.BaseModel;
import com.intellij.database.model.NameValueConsumer;
import com.intellij.database.model.NameValueGetter;
import com.intellij.database.model.ObjectKind;
import com.intellij.database.model.basic.BasicDatabase;
import com.intellij.database.model.basic.BasicElement;
import com.intellij.database.model.basic.BasicModElement;
import com.intellij.database.model.basic.BasicModForeignKey;
import com.intellij.database.model.basic.BasicModIndex;
import com.intellij.database.model.basic.BasicModKey;
import com.intellij.database.model.basic.BasicNamedElement;
import com.intellij.database.model.families.ModFamily;
import com.intellij.database.model.families.ModNamingFamily;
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
import java.util.Set;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Holds the concrete element classes as static nested types, so their private constructors can be
 * reached anywhere inside this class.
 */
final class GPlumImplModel extends BaseModel implements GPlumModel {

  // external table
  static final class ExternalTable extends BaseRegularElement<GPlumExternalTable> implements GPlumExternalTable {
    /**
     * Reports the foreign-table kind, so any code that dispatches on ObjectKind treats an external
     * table like a foreign table.
     */
    @NotNull
    @Override
    public ObjectKind getKind() {
      return ObjectKind.FOREIGN_TABLE;
    }

    /**
     * Each family is built with this table as owner, the kind of child it holds, and a constructor
     * reference used to create children of that kind.
     */
    private final BaseNamingIdentifyingFamily<Check> myChecks = new BaseNamingIdentifyingFamily<Check>(this, ObjectKind.CHECK, Check::new);
    /**
     * Columns sit in a positioning family, so besides names they keep an ordinal position.
     */
    private final BasePositioningNamingFamily<ExternalTableColumn> myColumns = new BasePositioningNamingFamily<ExternalTableColumn>(this, ObjectKind.COLUMN, ExternalTableColumn::new);
    private final BaseNamingIdentifyingFamily<Rule> myRules = new BaseNamingIdentifyingFamily<Rule>(this, ObjectKind.RULE, Rule::new);
    private final BaseNamingIdentifyingFamily<Trigger> myTriggers = new BaseNamingIdentifyingFamily<Trigger>(this, ObjectKind.TRIGGER, Trigger::new);

    /**
     * Private, so instances can only be made from code inside GPlumImplModel.
     */
    private ExternalTable(@NotNull final BaseFamily<ExternalTable> parentFamily, final int entityId) {
      super(parentFamily, entityId);
    }

    @NotNull
    @Override
    public Schema getParent() {
      // Casts the owner of the parent family to Schema; an owner of any other type would throw
      // ClassCastException here.
      return (Schema)getParentFamily().owner;
    }

    @NotNull
    @Override
    public BaseNamingIdentifyingFamily<ExternalTable> getParentFamily() {
      // Narrows the inherited family type to the naming-identifying family that holds external
      // tables within a schema.
      return (BaseNamingIdentifyingFamily<ExternalTable>)super.getParentFamily();
    }

    @NotNull
    @Override
    public BasicElement getDasParent() {
      return getParent();
    }

    public void importProperties(@NotNull final NameValueGetter<String> _properties) {
      // Fills this element from name/value pairs through the deserializer of its meta object, with
      // this table as the target.
      getMetaObject().dataDeserializer.accept(this, _properties);
    }

    @Override
    public void exportProperties(@NotNull final NameValueConsumer<String> consumer) {
      // Export is read straight from the delegate that holds the stored values.
      getDelegate().exportProperties(consumer);
    }

    @NotNull
    public JBIterable<? extends BasicModElement> getDasChildren(@Nullable final ObjectKind kind) {
      return GPlumGeneratedModelUtil.getDasChildren((BasicModElement)this, kind);
    }

    @NotNull
    public JBIterable<? extends BasicModElement> getChildren() {
      // Flattens the families into one sequence in the order getFamilies returns them: checks,
      // then columns, rules and triggers.
      return JBIterable.from(getFamilies()).flatten(Functions.id());
    }

    @NotNull
    public List<? extends ModFamily<? extends BasicModElement>> getFamilies() {
      // Builds a new fixed-size list on each call; the order of this list decides the order in
      // getChildren.
      return Arrays.asList(myChecks, myColumns, myRules, myTriggers);
    }

    public boolean hasChildren() {
      // Short-circuits on the first non-empty family, so later families are not checked once one
      // has children.
      return !myChecks.isEmpty() || !myColumns.isEmpty() || !myRules.isEmpty() || !myTriggers.isEmpty();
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

    public boolean isElementSurrogate() {
      return GPlumGeneratedModelUtil.isElementSurrogate(this);
    }

    public int getDisplayOrder(@NotNull final BasicElement other) {
      // Any element that is not an external table gets 0, meaning no ordering preference against
      // it.
      if (!(other instanceof GPlumExternalTable)) return 0;
      return GPlumGeneratedModelUtil.getDisplayOrder(this, (GPlumExternalTable)other);
    }

    @NotNull
    public String identity(final boolean includingSurrogate, final boolean forPath, final boolean normalize) {
      return GPlumGeneratedModelUtil.identity((BasicElement)this, includingSurrogate, forPath, normalize);
    }

    @NotNull
    public String getDisplayName() {
      return GPlumGeneratedModelUtil.getDisplayName((BasicElement)this);
    }

    @Override
    public boolean isTemporary() {
      return GPlumGeneratedModelUtil.isTemporary(this);
    }

    @Override
    public void setTemporary(final boolean temporary) {
      GPlumGeneratedModelUtil.setTemporary(this, temporary);
    }

    public boolean isAutoCreated() {
      return GPlumGeneratedModelUtil.getAutoCreated(this);
    }

    @Nullable
    @Override
    public BasicDatabase getDatabase() {
      final BasicElement parent = getParent();
      // When a parent exists, the database is taken from it, so the table's database is always its
      // schema's database.
      return parent != null ? parent.getDatabase() : null;
    }

    @NotNull
    @Override
    public ModFamily<? extends BasicModIndex> getIndices() {
      // The raw cast lets the shared NullFamily singleton fill the generic return type; external
      // tables expose no indices, and the same holds for keys and foreign keys below.
      return (ModFamily)NullFamily.INSTANCE;
    }

    @NotNull
    @Override
    public ModNamingFamily<? extends BasicModKey> getKeys() {
      return (ModNamingFamily)NullFamily.INSTANCE;
    }

    @NotNull
    @Override
    public ModNamingFamily<? extends BasicModForeignKey> getForeignKeys() {
      return (ModNamingFamily)NullFamily.INSTANCE;
    }

    @NotNull
    @Override
    public ModNamingIdentifyingFamily<? extends GPlumCheck> getChecks() {
      return myChecks;
    }

    @NotNull
    @Override
    public ModPositioningNamingFamily<? extends GPlumExternalTableColumn> getColumns() {
      return myColumns;
    }

    @NotNull
    @Override
    public ModNamingIdentifyingFamily<? extends GPlumRule> getRules() {
      return myRules;
    }

    @NotNull
    @Override
    public ModNamingIdentifyingFamily<? extends GPlumTrigger> getTriggers() {
      return myTriggers;
    }

    @Nullable
    @Override
    public BaseFamily<?> familyOf(@NotNull ObjectKind kind) {
      // Returns only the four owned families; any other kind, such as INDEX, gives null, even
      // though getIndices returns a NullFamily.
      if (kind == ObjectKind.CHECK) return myChecks;
      if (kind == ObjectKind.COLUMN) return myColumns;
      if (kind == ObjectKind.RULE) return myRules;
      if (kind == ObjectKind.TRIGGER) return myTriggers;

      return null;
    }


    @NotNull
    @Override
    public List<Long> getAncestorIds() {
      return getDelegate().getAncestorIds();
    }

    @Override
    public void setAncestorIds(@Nullable final List<Long> ancestorIds) {
      // Skips the write only when both the new and current lists are empty; for example replacing
      // [3, 4] with an equal [3, 4] still calls modifying(true) and writes.
      if (ancestorIds.isEmpty() && getAncestorIds().isEmpty()) return;
      // The element is marked as being modified before the delegate takes the new value.
      modifying(true);
      getDelegate().setAncestorIds(ancestorIds);
    }


    public void setAncestorIds(final Long... ancestorIds) {
      // The varargs form wraps its arguments with Arrays.asList and goes through the list setter,
      // so it keeps the same emptiness check.
      setAncestorIds(Arrays.asList(ancestorIds));
    }

    @Nullable
    @Override
    public String getCommand() {
      return getDelegate().getCommand();
    }

    @Override
    public void setCommand(@Nullable final String command) {
      // GPlumGeneratedModelUtil.eq decides equality, so a matching command leaves the element
      // unmodified.
      if (GPlumGeneratedModelUtil.eq(getCommand(), command)) return;
      modifying(true);
      getDelegate().setCommand(command);
    }

    @Nullable
    @Override
    public String getComment() {
      return getDelegate().getComment();
    }

    @Override
    public void setComment(@Nullable final String comment) {
      if (GPlumGeneratedModelUtil.eq(getComment(), comment)) return;
      modifying(true);
      getDelegate().setComment(comment);
    }

    @Nullable
    @Override
    public Level getDetailsLevel() {
      return getDelegate().getDetailsLevel();
    }

    @Override
    public void setDetailsLevel(@Nullable final Level detailsLevel) {
      // Same compare-then-modify pattern as the string setters, applied to the detail level.
      if (GPlumGeneratedModelUtil.eq(getDetailsLevel(), detailsLevel)) return;
      modifying(true);
      getDelegate().setDetailsLevel(detailsLevel);
    }

    @Override
    public boolean isDistributedRandomly() {
      return getDelegate().isDistributedRandomly();
    }

    @Override
    public void setDistributedRandomly(final boolean distributedRandomly) {
      // A primitive flag, so plain == is enough to detect no change.
      if (isDistributedRandomly() == distributedRandomly) return;
      modifying(true);
      getDelegate().setDistributedRandomly(distributedRandomly);
    }

    @NotNull
    @Override
    public List<Integer> getDistributionKeys() {
      return getDelegate().getDistributionKeys();
    }

    @Override
    public void setDistributionKeys(@Nullable final List<Integer> distributionKeys) {
      // Like the ancestor ids, the write is skipped only when both lists are empty, not when their
      // contents are equal.
      if (distributionKeys.isEmpty() && getDistributionKeys().isEmpty()) return;
      modifying(true);
      getDelegate().setDistributionKeys(distributionKeys);
    }


    @Override
    public void setDistributionKeys(final Integer... distributionKeys) {
      // Forwards to the list version, so an empty varargs call on a table with no keys changes
      // nothing.
      setDistributionKeys(Arrays.asList(distributionKeys));
    }

    @Nullable
    @Override
    public String getEncoding() {
      return getDelegate().getEncoding();
    }

    @Override
    public void setEncoding(@Nullable final String encoding) {
      if (GPlumGeneratedModelUtil.eq(getEncoding(), encoding)) return;
      modifying(true);
      getDelegate().setEncoding(encoding);
    }

    @Nullable
    @Override
    public String getExecLocation() {
      return getDelegate().getExecLocation();
    }

    @Override
    public void setExecLocation(@Nullable final String execLocation) {
      if (GPlumGeneratedModelUtil.eq(getExecLocation(), execLocation)) return;
      modifying(true);
      getDelegate().setExecLocation(execLocation);
    }

    @NotNull
    @Override
    public GPlumExternalTableFormat getFormat() {
      return getDelegate().getFormat();
    }

    @Override
    public void setFormat(@NotNull final GPlumExternalTableFormat format) {
      // The format is never null on either side, so equals can be called on the current value
      // directly.
      if (getFormat().equals(format)) return;
      modifying(true);
      getDelegate().setFormat(format);
    }

    @Nullable
    @Override
    public String getFormatOptions() {
      return getDelegate().getFormatOptions();
    }

    @Override
    public void setFormatOptions(@Nullable final String formatOptions) {
      if (GPlumGeneratedModelUtil.eq(getFormatOptions(), formatOptions)) return;
      modifying(true);
      getDelegate().setFormatOptions(formatOptions);
    }

    @NotNull
    @Override
    public List<String> getLocations() {
      return getDelegate().getLocations();
    }

    @Override
    public void setLocations(@Nullable final List<String> locations) {
      // Locations follow the same empty-versus-empty rule as the other list properties.
      if (locations.isEmpty() && getLocations().isEmpty()) return;
      modifying(true);
      getDelegate().setLocations(locations);
    }


    @Override
    public void setLocations(final String... locations) {
      setLocations(Arrays.asList(locations));
    }


    @NotNull
    @Override
    public String getName() {
      // The name comes from getNameImpl.
      return getNameImpl();
    }

  }

  // local table
  static final class LocalTable extends BaseRegularElement<GPlumLocalTable> implements GPlumLocalTable {
    @Override
    public void setSuccessorIds(@Nullable final Set<Long> successorIds) {
      // Works on a set of successor ids; the write is skipped only when both sets are empty.
      if (successorIds.isEmpty() && getSuccessorIds().isEmpty()) return;
      modifying(true);
      getDelegate().setSuccessorIds(successorIds);
    }



    @Override
    public boolean isSystem() {
      return getDelegate().isSystem();
    }

    @Override
    public void setSystem(final boolean system) {
      // No modification is recorded when the system flag already has the requested value.
      if (isSystem() == system) return;
      modifying(true);
      getDelegate().setSystem(system);
    }

    @Override
    public boolean isWithOids() {
      return getDelegate().isWithOids();
    }

    @Override
    public void setWithOids(final boolean withOids) {
      if (isWithOids() == withOids) return;
      modifying(true);
      getDelegate().setWithOids(withOids);
    }

    @Nullable
    @Override
    public GPlumRole getOwner() {
      // Turns the stored reference into a role through the OWNER_REF meta property; the result is
      // nullable.
      return (GPlumRole)BasicMetaUtils.resolve(this, OWNER_REF, getOwnerRef());
    }

    @Nullable
    @Override
    public BasicReference getOwnerRef() {
      return getDelegate().getOwnerRef();
    }

    @Nullable
    public BasicReferenceInfo<? extends GPlumRole> getOwnerRefInfo() {
      // Pairs the stored owner reference with its meta property so callers can inspect it without
      // resolving it.
      return BasicReferenceInfo.create(this, OWNER_REF, getOwnerRef());
    }

    @Override
    public void setOwnerRef(@Nullable final BasicReference ref) {
      // The incoming reference is simplified first and that simplified form is both compared and
      // stored, so two references that simplify alike cause no modification.
      BasicReference sRef = BasicMetaUtils.simplify(this, OWNER_REF, ref);
      if (Objects.equals(sRef, getOwnerRef())) return;
      modifying(true);
      getDelegate().setOwnerRef(sRef);
    }

    @Nullable
    @Override
    public GPlumTablespace getTablespace() {
      // Resolves the stored tablespace reference through TABLESPACE_REF, the same way the owner is
      // resolved.
      return (GPlumTablespace)BasicMetaUtils.resolve(this, TABLESPACE_REF, getTablespaceRef());
    }

    @Nullable
    @Override
    public BasicReference getTablespaceRef() {
      return getDelegate().getTablespaceRef();
    }

    @Nullable
    public BasicReferenceInfo<? extends GPlumTablespace> getTablespaceRefInfo() {
      return BasicReferenceInfo.create(this, TABLESPACE_REF, getTablespaceRef());
    }

    @Override
    public void setTablespaceRef(@Nullable final BasicReference ref) {
      // As for the owner, only a simplified reference that differs from the stored one marks the
      // element modified.
      BasicReference sRef = BasicMetaUtils.simplify(this, TABLESPACE_REF, ref);
      if (Objects.equals(sRef, getTablespaceRef())) return;
      modifying(true);
      getDelegate().setTablespaceRef(sRef);
    }

    public void handleRename(@NotNull final ObjectNamePart oldName) {
      // Rename handling for a local table is passed to GPlumGeneratedModelUtil together with the
      // previous name part.
      GPlumGeneratedModelUtil.handleRename(this, oldName);
    }

  }
}
