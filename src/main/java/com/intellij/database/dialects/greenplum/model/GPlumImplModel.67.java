/*
 * Wraps Greenplum external and foreign tables as editable model elements whose state sits in a
 * delegate object. Every setter first compares the new value with the current one and returns
 * early if nothing changed. Otherwise it calls modifying(true) and then writes to the delegate.
 * Setters that affect the name capture the old name part first and pass it to the shared rename
 * handler afterwards, and the object id setter re-registers the element in the database index.
 * ForeignTable also owns four child families that drive its child iteration and kind lookup, and
 * each class reports @NotNull violations through its own throwing helper.
 */
package com.intellij.database.dialects.greenplum.model;
import com.intellij.database.dialects.greenplum.model.properties.GPlumExternalTableRejectLimitType;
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
 * The class-level suppression covers the raw and narrowing casts below, such as the parent family
 * cast and the NullFamily casts to specific family types.
 */
@SuppressWarnings("unchecked")
final class GPlumImplModel extends BaseModel implements GPlumModel {

  /**
   * Holds no fields of its own: every value is read from and written to the delegate cast to
   * GPlumExternalTable, and this class adds only change detection, rename propagation and id
   * re-registration around those calls.
   */
  static final class ExternalTable extends BaseRegularElement<GPlumExternalTable> implements GPlumExternalTable {

    @Override
    public void setName(@NotNull String name) {
      // Index 28 makes the helper throw IllegalArgumentException naming parameter 'name' of
      // setName.
      if (name == null) {
        $$$reportNull$$$0(28);
      }
      // An equal name returns before any bookkeeping, so nothing is marked modified. The
      // comparison is case-sensitive String.equals, so renaming "Ext" to "ext" counts as a change.
      if (getName().equals(name)) {
        return;
      }
      // The old name part must be computed before the delegate is written; afterwards
      // computeNamePart would already reflect the new name and handleRename could not see what it
      // replaced.
      ObjectNamePart oldName = computeNamePart(this);
      // Every setter in this class calls modifying(true) before the delegate write and never after
      // it.
      modifying(true);
      ((GPlumExternalTable)getDelegate()).setName(name);
      GPlumGeneratedModelUtil.handleRename(this, oldName);
    }

    @Override
    public boolean isNameQuoted() {
      return isNameQuotedImpl();
    }

    @Override
    public void setNameQuoted(boolean quoted) {
      // A change in quoting goes through the same old-name capture and handleRename call as
      // setName, so it is propagated like a rename.
      if (isNameQuoted() == quoted) {
        return;
      }
      ObjectNamePart oldName = computeNamePart(this);
      modifying(true);
      ((GPlumExternalTable)getDelegate()).setNameQuoted(quoted);
      GPlumGeneratedModelUtil.handleRename(this, oldName);
    }

    @Override
    public boolean isNameScripted() {
      return isNameScriptedImpl();
    }

    @Override
    public void setNameScripted(boolean scripted) {
      // A change in the scripted flag is also handled as a rename: the old name part is captured
      // first and passed on after the write.
      if (isNameScripted() == scripted) {
        return;
      }
      ObjectNamePart oldName = computeNamePart(this);
      modifying(true);
      ((GPlumExternalTable)getDelegate()).setNameScripted(scripted);
      GPlumGeneratedModelUtil.handleRename(this, oldName);
    }

    @Override
    public boolean isNameSurrogate() {
      return ((GPlumExternalTable)getDelegate()).isNameSurrogate();
    }

    /**
     * Unlike the quoted and scripted flags, the surrogate flag is written without capturing a name
     * part or calling handleRename.
     */
    @Override
    public void setNameSurrogate(boolean surrogate) {
      if (isNameSurrogate() == surrogate) {
        return;
      }
      modifying(true);
      ((GPlumExternalTable)getDelegate()).setNameSurrogate(surrogate);
    }

    @Override
    public long getObjectId() {
      return ((GPlumExternalTable)getDelegate()).getObjectId();
    }

    @Override
    public void setObjectId(long objectId) {
      // An unchanged id returns before the index is touched, so the element is not unregistered
      // needlessly.
      if (getObjectId() == objectId) {
        return;
      }
      // The old id is unregistered while getObjectId still returns it, and the new one is
      // registered after the write. For a change from 10 to 42 the sequence is unregister(10),
      // write 42, register(42). The cast expects getDatabase to return this model's Database.
      Database database = (Database)getDatabase();
      database.getIndex().unregisterIdentifiedElement(getObjectId(), this);
      modifying(true);
      ((GPlumExternalTable)getDelegate()).setObjectId(objectId);
      database.getIndex().registerIdentifiedElement(getObjectId(), this);
    }

    @Override
    @NotNull
    public List<String> getOptions() {
      // A null from the delegate is reported as index 29, which becomes an IllegalStateException
      // saying getOptions must not return null.
      List<String> _options = ((GPlumExternalTable)getDelegate()).getOptions();
      if (_options == null) {
        $$$reportNull$$$0(29);
      }
      return _options;
    }

    @Override
    public void setOptions(@Nullable List<String> options) {
      // Only the case where both lists are empty counts as no change. A non-empty list always
      // triggers modifying and a write, even when it has the same contents, so ["a"] replacing
      // ["a"] is still recorded.
      if (options.isEmpty() && getOptions().isEmpty()) {
        return;
      }
      modifying(true);
      ((GPlumExternalTable)getDelegate()).setOptions(options);
    }

    /**
     * Arrays.asList gives a fixed-size view over the varargs array, and that view is passed on to
     * the list setter.
     */
    public void setOptions(String... options) {
      setOptions(Arrays.asList(options));
    }

    @Override
    public boolean isOutdated() {
      return ((GPlumExternalTable)getDelegate()).isOutdated();
    }

    @Override
    public void setOutdated(boolean outdated) {
      if (isOutdated() == outdated) {
        return;
      }
      modifying(true);
      ((GPlumExternalTable)getDelegate()).setOutdated(outdated);
    }

    @Override
    public int getRejectLimit() {
      return ((GPlumExternalTable)getDelegate()).getRejectLimit();
    }

    @Override
    public void setRejectLimit(int rejectLimit) {
      if (getRejectLimit() == rejectLimit) {
        return;
      }
      modifying(true);
      ((GPlumExternalTable)getDelegate()).setRejectLimit(rejectLimit);
    }

    @Override
    @NotNull
    public GPlumExternalTableRejectLimitType getRejectLimitType() {
      // A null type from the delegate is reported as index 30, an IllegalStateException for
      // getRejectLimitType.
      GPlumExternalTableRejectLimitType rejectLimitType = ((GPlumExternalTable)getDelegate()).getRejectLimitType();
      if (rejectLimitType == null) {
        $$$reportNull$$$0(30);
      }
      return rejectLimitType;
    }

    @Override
    public void setRejectLimitType(@NotNull GPlumExternalTableRejectLimitType rejectLimitType) {
      if (rejectLimitType == null) {
        $$$reportNull$$$0(31);
      }
      // Equality is checked with equals on the stored type, which getRejectLimitType guarantees is
      // non-null.
      if (getRejectLimitType().equals(rejectLimitType)) {
        return;
      }
      modifying(true);
      ((GPlumExternalTable)getDelegate()).setRejectLimitType(rejectLimitType);
    }

    @Override
    public long getStateNumber() {
      return ((GPlumExternalTable)getDelegate()).getStateNumber();
    }

    @Override
    public void setStateNumber(long stateNumber) {
      if (getStateNumber() == stateNumber) {
        return;
      }
      modifying(true);
      ((GPlumExternalTable)getDelegate()).setStateNumber(stateNumber);
    }

    @Override
    @NotNull
    public Set<Long> getSuccessorIds() {
      Set<Long> _successorIds = ((GPlumExternalTable)getDelegate()).getSuccessorIds();
      if (_successorIds == null) {
        $$$reportNull$$$0(32);
      }
      return _successorIds;
    }

    @Override
    public void setSuccessorIds(@Nullable Set<Long> successorIds) {
      // Uses the same rule as setOptions: only two empty sets are treated as equal.
      if (successorIds.isEmpty() && getSuccessorIds().isEmpty()) {
        return;
      }
      modifying(true);
      ((GPlumExternalTable)getDelegate()).setSuccessorIds(successorIds);
    }

    @Override
    public boolean isSystem() {
      return ((GPlumExternalTable)getDelegate()).isSystem();
    }

    @Override
    public void setSystem(boolean system) {
      if (isSystem() == system) {
        return;
      }
      modifying(true);
      ((GPlumExternalTable)getDelegate()).setSystem(system);
    }

    @Override
    public boolean isWritable() {
      return ((GPlumExternalTable)getDelegate()).isWritable();
    }

    @Override
    public void setWritable(boolean writable) {
      if (isWritable() == writable) {
        return;
      }
      modifying(true);
      ((GPlumExternalTable)getDelegate()).setWritable(writable);
    }

    @Override
    @Nullable
    public GPlumRole getOwner() {
      // Resolves the raw reference from getOwnerRef through the OWNER_REF descriptor on each call;
      // the resolved role is not kept on this element.
      return (GPlumRole)BasicMetaUtils.resolve(this, OWNER_REF, getOwnerRef());
    }

    @Override
    @Nullable
    public BasicReference getOwnerRef() {
      return ((GPlumExternalTable)getDelegate()).getOwnerRef();
    }

    @Nullable
    public BasicReferenceInfo<? extends GPlumRole> getOwnerRefInfo() {
      // Pairs the stored reference with its descriptor without resolving it to a role.
      return BasicReferenceInfo.create(this, OWNER_REF, getOwnerRef());
    }

    @Override
    public void setOwnerRef(@Nullable BasicReference ref) {
      // The incoming reference is simplified before comparison. A reference that simplifies to the
      // stored one is therefore no change, and the delegate always receives the simplified form.
      BasicReference sRef = BasicMetaUtils.simplify(this, OWNER_REF, ref);
      if (Objects.equals(sRef, getOwnerRef())) {
        return;
      }
      modifying(true);
      ((GPlumExternalTable)getDelegate()).setOwnerRef(sRef);
    }

    /**
     * Passes a caller-supplied old name part to the shared rename handler. Unlike the setters, it
     * compares nothing and does not call modifying.
     */
    public void handleRename(@NotNull ObjectNamePart oldName) {
      if (oldName == null) {
        $$$reportNull$$$0(33);
      }
      GPlumGeneratedModelUtil.handleRename(this, oldName);
    }

    // Throws the exception for a violated @NotNull contract identified by the given index.
    private static void $$$reportNull$$$0(int i) {
      // Parameter indices use a three-placeholder message (parameter, class, method); return-value
      // indices use a two-placeholder one (class, method).
      String format;
      switch (i) {
        case 1:
        case 5:
        case 6:
        case 11:
        case 21:
        case 25:
        case 28:
        case 31:
        case 33:
          format = "Argument for @NotNull parameter '%s' of %s.%s must not be null";
          break;
        default:
          format = "@NotNull method %s.%s must not return null";
          break;
      }
      // The argument count matches the number of placeholders in the chosen format, so
      // String.format fills every slot.
      int argCount;
      switch (i) {
        case 1:
        case 5:
        case 6:
        case 11:
        case 21:
        case 25:
        case 28:
        case 31:
        case 33:
          argCount = 3;
          break;
        default:
          argCount = 2;
          break;
      }
      Object[] args = new Object[argCount];
      // For parameter cases args[0] holds the parameter name. For return cases it holds the class
      // path, so the fields shift by one between the two message shapes.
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
        case 21:
          args[0] = "kind";
          break;
        case 25:
          args[0] = "format";
          break;
        case 28:
          args[0] = "name";
          break;
        case 31:
          args[0] = "rejectLimitType";
          break;
        case 33:
          args[0] = "oldName";
          break;
        default:
          args[0] = "com/intellij/database/dialects/greenplum/model/GPlumImplModel$ExternalTable";
          break;
      }
      // For parameter cases the class path goes in args[1]. Return cases put the method name
      // there, and index 0 falls to the default getKind.
      switch (i) {
        case 1:
        case 5:
        case 6:
        case 11:
        case 21:
        case 25:
        case 28:
        case 31:
        case 33:
          args[1] = "com/intellij/database/dialects/greenplum/model/GPlumImplModel$ExternalTable";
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
          args[1] = "getIndices";
          break;
        case 15:
          args[1] = "getKeys";
          break;
        case 16:
          args[1] = "getForeignKeys";
          break;
        case 17:
          args[1] = "getChecks";
          break;
        case 18:
          args[1] = "getColumns";
          break;
        case 19:
          args[1] = "getRules";
          break;
        case 20:
          args[1] = "getTriggers";
          break;
        case 22:
          args[1] = "getAncestorIds";
          break;
        case 23:
          args[1] = "getDistributionKeys";
          break;
        case 24:
          args[1] = "getFormat";
          break;
        case 26:
          args[1] = "getLocations";
          break;
        case 27:
          args[1] = "getName";
          break;
        case 29:
          args[1] = "getOptions";
          break;
        case 30:
          args[1] = "getRejectLimitType";
          break;
        case 32:
          args[1] = "getSuccessorIds";
          break;
        default:
          args[1] = "getKind";
          break;
      }
      // Only parameter cases fill args[2] with the method name. For example, index 31 yields
      // "Argument for @NotNull parameter 'rejectLimitType' of …$ExternalTable.setRejectLimitType
      // must not be null".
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
        case 21:
          args[2] = "familyOf";
          break;
        case 25:
          args[2] = "setFormat";
          break;
        case 28:
          args[2] = "setName";
          break;
        case 31:
          args[2] = "setRejectLimitType";
          break;
        case 33:
          args[2] = "handleRename";
          break;
        default:
          break;
      }
      String message = String.format(format, args);
      RuntimeException exception;
      // Null arguments become IllegalArgumentException and null results become
      // IllegalStateException, which is the same split the format choice uses.
      switch (i) {
        case 1:
        case 5:
        case 6:
        case 11:
        case 21:
        case 25:
        case 28:
        case 31:
        case 33:
          exception = new IllegalArgumentException(message);
          break;
        default:
          exception = new IllegalStateException(message);
          break;
      }
      throw exception;
    }
  }

  /**
   * Unlike ExternalTable, it owns child families created with itself as owner, and these back all
   * of its child navigation.
   */
  static final class ForeignTable extends BaseRegularElement<GPlumForeignTable> implements GPlumForeignTable {
    /**
     * Each family gets this table as owner, the object kind it holds and a constructor reference
     * for its element type. Columns use a positioning family, so their order is kept alongside
     * their names.
     */
    private final BaseNamingIdentifyingFamily<Check> myChecks =
      new BaseNamingIdentifyingFamily<>(this, ObjectKind.CHECK, Check::new);
    private final BasePositioningNamingFamily<ForeignTableColumn> myColumns =
      new BasePositioningNamingFamily<>(this, ObjectKind.COLUMN, ForeignTableColumn::new);
    private final BaseNamingIdentifyingFamily<Rule> myRules =
      new BaseNamingIdentifyingFamily<>(this, ObjectKind.RULE, Rule::new);
    private final BaseNamingIdentifyingFamily<Trigger> myTriggers =
      new BaseNamingIdentifyingFamily<>(this, ObjectKind.TRIGGER, Trigger::new);

    @Override
    @NotNull
    public ObjectKind getKind() {
      // The kind is the constant VIRTUAL_TABLE, so kind-based code treats foreign tables as
      // virtual tables.
      ObjectKind kind = ObjectKind.VIRTUAL_TABLE;
      if (kind == null) {
        $$$reportNull$$$0(0);
      }
      return kind;
    }
    /**
     * Index 1 reports a null parent family as an IllegalArgumentException.
     */
    private ForeignTable(@NotNull BaseFamily<ForeignTable> parentFamily, int entityId) {
      if (parentFamily == null) {
        $$$reportNull$$$0(1);
      }
      super(parentFamily, entityId);
    }

    @Override
    @NotNull
    public Schema getParent() {
      // The parent is the owner of the family holding this table, cast to Schema.
      Schema owner = (Schema)getParentFamily().owner;
      if (owner == null) {
        $$$reportNull$$$0(2);
      }
      return owner;
    }

    @Override
    @NotNull
    public BaseNamingIdentifyingFamily<ForeignTable> getParentFamily() {
      // Narrows the base parent family to the naming-identifying family that holds foreign tables.
      BaseNamingIdentifyingFamily<ForeignTable> parentFamily = (BaseNamingIdentifyingFamily<ForeignTable>)super.getParentFamily();
      if (parentFamily == null) {
        $$$reportNull$$$0(3);
      }
      return parentFamily;
    }

    @Override
    @NotNull
    public BasicElement getDasParent() {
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
      ((GPlumForeignTable)getDelegate()).exportProperties(consumer);
    }

    public void importProperties(@NotNull NameValueGetter<String> _properties) {
      if (_properties == null) {
        $$$reportNull$$$0(6);
      }
      // Import goes through the meta object's data deserializer, while exportProperties goes
      // straight to the delegate.
      getMetaObject().dataDeserializer.accept(this, _properties);
    }

    @NotNull
    public JBIterable<@NotNull ? extends BasicModElement> getDasChildren(@Nullable ObjectKind kind) {
      // A null kind is passed through to the shared helper unchanged.
      JBIterable<@NotNull ? extends BasicModElement> dasChildren = GPlumGeneratedModelUtil.getDasChildren((BasicModElement)this, kind);
      if (dasChildren == null) {
        $$$reportNull$$$0(7);
      }
      return dasChildren;
    }

    @NotNull
    public JBIterable<@NotNull ? extends BasicModElement> getChildren() {
      // Functions.id() makes flatten iterate each family as its own elements, so children come out
      // as all checks, then columns, rules and triggers.
      JBIterable<@NotNull ? extends BasicModElement> iterable = JBIterable.from(getFamilies()).flatten(Functions.id());
      if (iterable == null) {
        $$$reportNull$$$0(8);
      }
      return iterable;
    }

    @NotNull
    public List<? extends ModFamily<? extends BasicModElement>> getFamilies() {
      // The order of this fixed-size list sets the order of getChildren.
      List<? extends ModFamily<? extends BasicModElement>> list =
        Arrays.asList(myChecks, myColumns, myRules, myTriggers);
      if (list == null) {
        $$$reportNull$$$0(9);
      }
      return list;
    }

    public boolean hasChildren() {
      // Stops at the first non-empty family.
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
      JBIterable<@NotNull ? extends BasicElement> predecessors = GPlumGeneratedModelUtil.getPredecessors((BasicElement)this);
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
      // Any other element that is not a foreign table compares as 0, meaning no ordering between
      // them.
      if (!(other instanceof GPlumForeignTable)) {
        return 0;
      }
      return GPlumGeneratedModelUtil.getDisplayOrder(this, (GPlumForeignTable)other);
    }

    @NotNull
    public String identity(boolean includingSurrogate, boolean forPath, boolean normalize) {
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
    public boolean isTemporary() {
      return GPlumGeneratedModelUtil.isTemporary(this);
    }

    @Override
    public void setTemporary(boolean temporary) {
      GPlumGeneratedModelUtil.setTemporary(this, temporary);
    }

    public boolean isAutoCreated() {
      return GPlumGeneratedModelUtil.getAutoCreated(this);
    }

    @Override
    public BasicDatabase getDatabase() {
      // The database is reached through the parent schema rather than stored on the table.
      BasicElement parent = getParent();
      return parent != null ? parent.getDatabase() : null;
    }

    @Override
    @NotNull
    public ModFamily<? extends BasicModIndex> getIndices() {
      // Indices, keys and foreign keys all return the one shared NullFamily instance, cast to each
      // expected family type. familyOf likewise maps none of these kinds.
      NullFamily family = BaseModel.NullFamily.INSTANCE;
      if (family == null) {
        $$$reportNull$$$0(14);
      }
      return (ModFamily)family;
    }

    @Override
    @NotNull
    public ModNamingFamily<? extends BasicModKey> getKeys() {
      NullFamily family = BaseModel.NullFamily.INSTANCE;
      if (family == null) {
        $$$reportNull$$$0(15);
      }
      return (ModNamingFamily)family;
    }

    @Override
    @NotNull
    public ModNamingFamily<? extends BasicModForeignKey> getForeignKeys() {
      NullFamily family = BaseModel.NullFamily.INSTANCE;
      if (family == null) {
        $$$reportNull$$$0(16);
      }
      return (ModNamingFamily)family;
    }

    @Override
    @NotNull
    public ModNamingIdentifyingFamily<? extends GPlumCheck> getChecks() {
      // Each family getter reads its field into a local, checks it against its own index (17 to
      // 20), and returns the same family instance on every call.
      BaseNamingIdentifyingFamily<Check> myChecks = this.myChecks;
      if (myChecks == null) {
        $$$reportNull$$$0(17);
      }
      return myChecks;
    }

    @Override
    @NotNull
    public ModPositioningNamingFamily<? extends GPlumForeignTableColumn> getColumns() {
      BasePositioningNamingFamily<ForeignTableColumn> myColumns = this.myColumns;
      if (myColumns == null) {
        $$$reportNull$$$0(18);
      }
      return myColumns;
    }

    @Override
    @NotNull
    public ModNamingIdentifyingFamily<? extends GPlumRule> getRules() {
      BaseNamingIdentifyingFamily<Rule> myRules = this.myRules;
      if (myRules == null) {
        $$$reportNull$$$0(19);
      }
      return myRules;
    }

    @Override
    @NotNull
    public ModNamingIdentifyingFamily<? extends GPlumTrigger> getTriggers() {
      BaseNamingIdentifyingFamily<Trigger> myTriggers = this.myTriggers;
      if (myTriggers == null) {
        $$$reportNull$$$0(20);
      }
      return myTriggers;
    }

    @Override
    @Nullable
    public BaseFamily<?> familyOf(@NotNull ObjectKind kind) {
      if (kind == null) {
        $$$reportNull$$$0(21);
      }
      // Only these four kinds map to a family. Any other kind, such as ObjectKind.INDEX, returns
      // null.
      if (kind == ObjectKind.CHECK) return myChecks;
      if (kind == ObjectKind.COLUMN) return myColumns;
      if (kind == ObjectKind.RULE) return myRules;
      if (kind == ObjectKind.TRIGGER) return myTriggers;
      return null;
    }

    @Override
    @NotNull
    public List<Long> getAncestorIds() {
      List<Long> _ancestorIds = ((GPlumForeignTable)getDelegate()).getAncestorIds();
      if (_ancestorIds == null) {
        $$$reportNull$$$0(22);
      }
      return _ancestorIds;
    }

    @Override
    public void setAncestorIds(@Nullable List<Long> ancestorIds) {
      // Uses the same emptiness rule as the other collection setters: a non-empty list always
      // counts as a change.
      if (ancestorIds.isEmpty() && getAncestorIds().isEmpty()) {
        return;
      }
      modifying(true);
      ((GPlumForeignTable)getDelegate()).setAncestorIds(ancestorIds);
    }

    public void setAncestorIds(Long... ancestorIds) {
      // The varargs form wraps the array with Arrays.asList and delegates to the list setter.
      setAncestorIds(Arrays.asList(ancestorIds));
    }

    @Override
    @Nullable
    public String getComment() {
      return ((GPlumForeignTable)getDelegate()).getComment();
    }

    @Override
    public void setComment(@Nullable String comment) {
      // The shared eq helper compares the values, since both the stored and the new comment are
      // declared nullable.
      if (GPlumGeneratedModelUtil.eq(getComment(), comment)) {
        return;
      }
      modifying(true);
      ((GPlumForeignTable)getDelegate()).setComment(comment);
    }

    @Override
    @Nullable
    public Level getDetailsLevel() {
      return ((GPlumForeignTable)getDelegate()).getDetailsLevel();
    }

    @Override
    public void setDetailsLevel(@Nullable Level detailsLevel) {
      // The details level is compared with the same helper, as both values may be null.
      if (GPlumGeneratedModelUtil.eq(getDetailsLevel(), detailsLevel)) {
        return;
      }
      modifying(true);
      ((GPlumForeignTable)getDelegate()).setDetailsLevel(detailsLevel);
    }

    @Override
    public boolean isDistributedRandomly() {
      return ((GPlumForeignTable)getDelegate()).isDistributedRandomly();
    }

    // Throws the exception for a violated @NotNull contract identified by the given index.
    private static void $$$reportNull$$$0(int i) {
      // Indices 1, 5, 6, 11 and 21 are this class's parameter checks. The message gives only the
      // class path and the index; for example, 21 yields "Argument for @NotNull parameter of
      // …$ForeignTable must not be null (21)".
      boolean argument = i == 1 || i == 5 || i == 6 || i == 11 || i == 21;
      String message = String.format(argument
                                     ? "Argument for @NotNull parameter of %s must not be null (%d)"
                                     : "@NotNull method of %s must not return null (%d)",
                                     "com/intellij/database/dialects/greenplum/model/GPlumImplModel$ForeignTable", i);
      throw argument ? new IllegalArgumentException(message) : new IllegalStateException(message);
    }

  }
}
