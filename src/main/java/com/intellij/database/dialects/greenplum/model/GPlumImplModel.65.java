/*
 * Models a Greenplum database schema in memory, with LocalTable as the table element and
 * DefTypeCheck as a minimal element that only reacts to renames. LocalTable owns eight child
 * families, one each for checks, columns, foreign keys, indices, keys, partitions, rules and
 * triggers, and uses them for child listing, emptiness tests and lookup by kind. Its scalar
 * properties live in a delegate object; each setter shown first returns early when the new value
 * matches the current one, then calls modifying(true), then writes to the delegate. Renaming
 * setters also pass the pre-change name part to handleRename, and the object-id setter moves the
 * table's entry in the database index.
 */
package com.intellij.database.dialects.greenplum.model;
import com.intellij.database.dialects.greenplum.model.properties.GPlumPartitionTree;
import com.intellij.database.dialects.postgresgreenplumbase.model.PgGPlumBaseLocalTable;
import com.intellij.database.dialects.postgresgreenplumbase.model.properties.PgPersistence;
import com.intellij.database.model.BaseModel;
import com.intellij.database.model.NameValueConsumer;
import com.intellij.database.model.NameValueGetter;
import com.intellij.database.model.ObjectKind;
import com.intellij.database.model.basic.BasicDatabase;
import com.intellij.database.model.basic.BasicElement;
import com.intellij.database.model.basic.BasicModElement;
import com.intellij.database.model.basic.BasicNamedElement;
import com.intellij.database.model.families.ModFamily;
import com.intellij.database.model.families.ModNamingIdentifyingFamily;
import com.intellij.database.model.families.ModPositioningNamingFamily;
import com.intellij.database.model.properties.Level;
import com.intellij.database.util.ObjectNamePart;
import com.intellij.util.Functions;
import com.intellij.util.containers.JBIterable;
import java.util.Arrays;
import java.util.List;
import java.util.Set;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

@SuppressWarnings({"Duplicates", "MalformedFormatString"})
final class GPlumImplModel extends BaseModel implements GPlumModel {

  // Element whose only behaviour of its own is to forward rename notifications, with the previous
  // name part, to the shared model utility.
  static final class DefTypeCheck extends BaseRegularElement<GPlumDefTypeCheck> implements GPlumDefTypeCheck {

    public void handleRename(@NotNull ObjectNamePart oldName) {
      GPlumGeneratedModelUtil.handleRename(this, oldName);
    }
  }

  // Table element whose children are grouped into one family per object kind, each family created
  // with this table as its owner.
  static final class LocalTable extends BaseRegularElement<GPlumLocalTable> implements GPlumLocalTable {
    private final BasePositioningNamingFamily<LocalTableColumn> myColumns;
    private final BaseNamingIdentifyingFamily<Index> myIndices;
    private final BaseNamingIdentifyingFamily<Key> myKeys;
    private final BaseNamingIdentifyingFamily<ForeignKey> myForeignKeys;
    /**
     * Unlike the other families this one is built by a field initializer, which runs after
     * super(...) and before the constructor body, so all eight families exist once the constructor
     * returns.
     */
    private final BaseNamingIdentifyingFamily<Check> myChecks = new BaseNamingIdentifyingFamily<>(this, ObjectKind.CHECK, Check::new);
    private final BaseNamingIdentifyingFamily<Rule> myRules;
    private final BaseNamingIdentifyingFamily<Trigger> myTriggers;
    private final BaseNamingIdentifyingFamily<Partition> myPartitions;
    // overrides

    private LocalTable(@NotNull BaseFamily<LocalTable> parentFamily, int entityId) {
      super(parentFamily, entityId);
      myColumns = new BasePositioningNamingFamily<>(this, ObjectKind.COLUMN, LocalTableColumn::new);
      myForeignKeys = new BaseNamingIdentifyingFamily<>(this, ObjectKind.FOREIGN_KEY, ForeignKey::new);
      myIndices = new BaseNamingIdentifyingFamily<>(this, ObjectKind.INDEX, Index::new);
      myKeys = new BaseNamingIdentifyingFamily<>(this, ObjectKind.KEY, Key::new);
      myPartitions = new BaseNamingIdentifyingFamily<>(this, ObjectKind.PARTITION, Partition::new);
      myRules = new BaseNamingIdentifyingFamily<>(this, ObjectKind.RULE, Rule::new);
      myTriggers = new BaseNamingIdentifyingFamily<>(this, ObjectKind.TRIGGER, Trigger::new);
    }

    @Override
    @NotNull
    public ObjectKind getKind() {
      return ObjectKind.TABLE;
    }

    @Override
    @NotNull
    public Schema getParent() {
      // The owning object of the parent family is taken to be a Schema; a table placed in a family
      // owned by anything else would fail this cast.
      return (Schema)getParentFamily().owner;
    }

    @Override
    @NotNull
    public BaseNamingIdentifyingFamily<LocalTable> getParentFamily() {
      return (BaseNamingIdentifyingFamily<LocalTable>)super.getParentFamily();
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
      getMetaObject().dataDeserializer.accept(this, _properties);
    }
    // children

    @NotNull
    public JBIterable<? extends BasicModElement> getDasChildren(@Nullable ObjectKind kind) {
      //noinspection ConstantConditions
      return GPlumGeneratedModelUtil.getDasChildren((BasicModElement)this, kind);
    }

    @NotNull
    public JBIterable<? extends BasicModElement> getChildren() {
      // Children are yielded family by family, in the order getFamilies lists them, so all checks
      // come before all columns, and so on.
      return JBIterable.from(getFamilies()).flatten(Functions.id());
    }

    @NotNull
    public List<? extends ModFamily<? extends BasicModElement>> getFamilies() {
      // Same eight families, in the same order, that hasChildren tests and familyOf resolves; a
      // new child kind has to be added in all three places and to the constructor.
      return Arrays.asList(myChecks, myColumns, myForeignKeys, myIndices, myKeys, myPartitions, myRules, myTriggers);
    }

    public boolean hasChildren() {
      // Stops at the first non-empty family, so a table holding only a trigger still checks the
      // other seven families first.
      return !myChecks.isEmpty() ||
             !myColumns.isEmpty() ||
             !myForeignKeys.isEmpty() ||
             !myIndices.isEmpty() ||
             !myKeys.isEmpty() ||
             !myPartitions.isEmpty() ||
             !myRules.isEmpty() ||
             !myTriggers.isEmpty();
    }
    // synthetics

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
      return GPlumGeneratedModelUtil.getPredecessors((GPlumLocalTable)this);
    }

    public boolean isElementSurrogate() {
      return GPlumGeneratedModelUtil.isElementSurrogate(this);
    }

    public int getDisplayOrder(@NotNull BasicElement other) {
      // Any other element that is not a Greenplum local table gets 0, meaning no ordering
      // preference against it.
      return other instanceof GPlumLocalTable ? GPlumGeneratedModelUtil.getDisplayOrder(this, (GPlumLocalTable)other) : 0;
    }

    @NotNull
    public String identity(boolean includingSurrogate, boolean forPath, boolean normalize) {
      return GPlumGeneratedModelUtil.identity((BasicElement)this, includingSurrogate, forPath, normalize);
    }

    @NotNull
    public String getDisplayName() {
      return GPlumGeneratedModelUtil.getDisplayName((BasicElement)this);
    }

    @Override
    public boolean isTemporary() {
      return GPlumGeneratedModelUtil.isTemporary((PgGPlumBaseLocalTable)this);
    }

    @Override
    public void setTemporary(boolean temporary) {
      GPlumGeneratedModelUtil.setTemporary((PgGPlumBaseLocalTable)this, temporary);
    }

    public boolean isAutoCreated() {
      return GPlumGeneratedModelUtil.getAutoCreated(this);
    }

    @Override
    public BasicDatabase getDatabase() {
      BasicElement parent = getParent();
      // The parent is @NotNull by contract, but the null test means this returns null instead of
      // throwing if no parent is set.
      return parent != null ? parent.getDatabase() : null;
    }
    // children

    @Override
    @NotNull
    public ModNamingIdentifyingFamily<? extends GPlumCheck> getChecks() {
      return myChecks;
    }

    @Override
    @NotNull
    public ModPositioningNamingFamily<? extends GPlumLocalTableColumn> getColumns() {
      return myColumns;
    }

    @Override
    @NotNull
    public ModNamingIdentifyingFamily<? extends GPlumForeignKey> getForeignKeys() {
      return myForeignKeys;
    }

    @Override
    @NotNull
    public ModNamingIdentifyingFamily<? extends GPlumIndex> getIndices() {
      return myIndices;
    }

    @Override
    @NotNull
    public ModNamingIdentifyingFamily<? extends GPlumKey> getKeys() {
      return myKeys;
    }

    @Override
    @NotNull
    public ModNamingIdentifyingFamily<? extends GPlumPartition> getPartitions() {
      return myPartitions;
    }

    @Override
    @NotNull
    public ModNamingIdentifyingFamily<? extends GPlumRule> getRules() {
      return myRules;
    }

    @Override
    @NotNull
    public ModNamingIdentifyingFamily<? extends GPlumTrigger> getTriggers() {
      return myTriggers;
    }

    @Override
    @Nullable
    public BaseFamily<?> familyOf(@NotNull ObjectKind kind) {
      // Maps each child kind to its family; any kind outside these eight, such as ObjectKind.TABLE
      // itself, yields null.
      if (kind == ObjectKind.CHECK) return myChecks;
      if (kind == ObjectKind.COLUMN) return myColumns;
      if (kind == ObjectKind.FOREIGN_KEY) return myForeignKeys;
      if (kind == ObjectKind.INDEX) return myIndices;
      if (kind == ObjectKind.KEY) return myKeys;
      if (kind == ObjectKind.PARTITION) return myPartitions;
      if (kind == ObjectKind.RULE) return myRules;
      if (kind == ObjectKind.TRIGGER) return myTriggers;
      return null;
    }

    @Override
    @NotNull
    public List<Long> getAncestorIds() {
      return getDelegate().getAncestorIds();
    }

    @Override
    public void setAncestorIds(@Nullable List<Long> ancestorIds) {
      // The change is skipped only when both the new and the current list are empty; for example,
      // current [5] and new [5] still marks the table modified and rewrites the list.
      if (ancestorIds.isEmpty() && getAncestorIds().isEmpty()) return;

      // Marking the element as modifying comes before the delegate write, matching the order every
      // other setter here uses.
      this.modifying(true);
      getDelegate().setAncestorIds(ancestorIds);
    }

    /**
     * Varargs form wrapped with Arrays.asList; calling it with no arguments passes an empty list,
     * which is a no-op when no ancestors are stored.
     */
    public void setAncestorIds(Long... ancestorIds) { setAncestorIds(Arrays.asList(ancestorIds)); }

    @Override
    @Nullable
    public String getComment() {
      return getDelegate().getComment();
    }

    @Override
    public void setComment(@Nullable String comment) {
      // The eq helper is used instead of equals because both the stored comment and the new one
      // may be null.
      if (GPlumGeneratedModelUtil.eq(getComment(), comment)) return;

      this.modifying(true);
      getDelegate().setComment(comment);
    }

    @Override
    @Nullable
    public Level getDetailsLevel() {
      return getDelegate().getDetailsLevel();
    }

    @Override
    public void setDetailsLevel(@Nullable Level detailsLevel) {
      // Same null-tolerant comparison as for the comment, since the details level is nullable on
      // both sides.
      if (GPlumGeneratedModelUtil.eq(getDetailsLevel(), detailsLevel)) return;

      this.modifying(true);
      getDelegate().setDetailsLevel(detailsLevel);
    }

    @Override
    public boolean isDistributedRandomly() {
      return getDelegate().isDistributedRandomly();
    }

    @Override
    public void setDistributedRandomly(boolean distributedRandomly) {
      // Primitive comparison; setting the flag to its current value neither marks the element
      // modified nor touches the delegate.
      if (isDistributedRandomly() == distributedRandomly) return;

      this.modifying(true);
      getDelegate().setDistributedRandomly(distributedRandomly);
    }

    @Override
    @NotNull
    public List<Integer> getDistributionKeys() {
      return getDelegate().getDistributionKeys();
    }

    @Override
    public void setDistributionKeys(@Nullable List<Integer> distributionKeys) {
      // As with ancestor ids, only the both-empty case is skipped; for example, keys [1, 2]
      // replaced by [1, 2] still counts as a modification.
      if (distributionKeys.isEmpty() && getDistributionKeys().isEmpty()) return;

      this.modifying(true);
      getDelegate().setDistributionKeys(distributionKeys);
    }

    @Override
    public void setDistributionKeys(Integer... distributionKeys) { setDistributionKeys(Arrays.asList(distributionKeys)); }

    @Override
    @NotNull
    public String getName() {
      return getNameImpl();
    }

    @Override
    public void setName(@NotNull String name) {
      // Exact, case-sensitive comparison, so renaming "t" to "T" is treated as a real change and
      // goes through the rename path.
      if (getName().equals(name)) return;

      // Captured before the delegate changes so handleRename receives the name part as it was
      // before this call.
      ObjectNamePart oldName = BaseModel.computeNamePart(this);
      this.modifying(true);
      getDelegate().setName(name);
      // Runs only after the new name is stored, so the handler sees both the old name part and the
      // element's new state.
      GPlumGeneratedModelUtil.handleRename(this, oldName);
    }

    @Override
    public boolean isNameQuoted() {
      return isNameQuotedImpl();
    }

    @Override
    public void setNameQuoted(boolean nameQuoted) {
      if (isNameQuoted() == nameQuoted) return;

      // Quoting affects the name part, so toggling it follows the same capture, write and
      // handleRename sequence as setName.
      ObjectNamePart oldName = BaseModel.computeNamePart(this);
      this.modifying(true);
      getDelegate().setNameQuoted(nameQuoted);
      GPlumGeneratedModelUtil.handleRename(this, oldName);
    }

    @Override
    public boolean isNameScripted() {
      return isNameScriptedImpl();
    }

    @Override
    public void setNameScripted(boolean nameScripted) {
      if (isNameScripted() == nameScripted) return;

      // Scripted status is also part of the name part and goes through the same rename handling.
      ObjectNamePart oldName = BaseModel.computeNamePart(this);
      this.modifying(true);
      getDelegate().setNameScripted(nameScripted);
      GPlumGeneratedModelUtil.handleRename(this, oldName);
    }

    @Override
    public boolean isNameSurrogate() {
      return getDelegate().isNameSurrogate();
    }

    @Override
    public void setNameSurrogate(boolean nameSurrogate) {
      // The surrogate flag is written without handleRename, unlike the other name-related setters.
      if (isNameSurrogate() == nameSurrogate) return;

      this.modifying(true);
      getDelegate().setNameSurrogate(nameSurrogate);
    }

    @Override
    public long getObjectId() {
      return getDelegate().getObjectId();
    }

    @Override
    public void setObjectId(long objectId) {
      if (getObjectId() == objectId) return;

      // The database is expected to be the Database class of this model, because its index holds
      // elements by object id.
      Database database = (Database)getDatabase();
      // Unregistering must use the old id before it changes, and registering the new id after the
      // write; doing either in the other order would leave the index keyed on a stale id.
      database.getIndex().unregisterIdentifiedElement(getObjectId(), this);
      this.modifying(true);
      getDelegate().setObjectId(objectId);
      database.getIndex().registerIdentifiedElement(getObjectId(), this);
    }

    @Override
    @NotNull
    public List<String> getOptions() {
      return getDelegate().getOptions();
    }

    @Override
    public void setOptions(@Nullable List<String> options) {
      // Again only two empty lists are skipped; any other new list is written even if it equals
      // the current one.
      if (options.isEmpty() && getOptions().isEmpty()) return;

      this.modifying(true);
      getDelegate().setOptions(options);
    }

    /**
     * Varargs convenience; with no arguments this clears the options, a no-op when none are
     * stored.
     */
    public void setOptions(String... options) { setOptions(Arrays.asList(options)); }

    @Override
    public boolean isOutdated() {
      return getDelegate().isOutdated();
    }

    @Override
    public void setOutdated(boolean outdated) {
      if (isOutdated() == outdated) return;

      this.modifying(true);
      getDelegate().setOutdated(outdated);
    }

    @Override
    @Nullable
    public GPlumPartitionTree getPartitionsTree() {
      return getDelegate().getPartitionsTree();
    }

    @Override
    public void setPartitionsTree(@Nullable GPlumPartitionTree partitionsTree) {
      // The partition tree may be null on either side, so the null-tolerant eq helper decides
      // whether anything changed.
      if (GPlumGeneratedModelUtil.eq(getPartitionsTree(), partitionsTree)) return;

      this.modifying(true);
      getDelegate().setPartitionsTree(partitionsTree);
    }

    @Override
    @NotNull
    public PgPersistence getPersistence() {
      return getDelegate().getPersistence();
    }

    @Override
    public void setPersistence(@NotNull PgPersistence persistence) {
      // Persistence is non-null on both sides by contract, so plain equals can be called on the
      // current value.
      if (getPersistence().equals(persistence)) return;

      this.modifying(true);
      getDelegate().setPersistence(persistence);
    }

    @Override
    public long getStateNumber() {
      return getDelegate().getStateNumber();
    }

    @Override
    public void setStateNumber(long stateNumber) {
      // Setting the same state number is a no-op; any different value, higher or lower, is stored
      // and marks the element modified.
      if (getStateNumber() == stateNumber) return;

      this.modifying(true);
      getDelegate().setStateNumber(stateNumber);
    }

    @NotNull
    @Override
    public Set<Long> getSuccessorIds() {
      // Only a getter exists here; successor ids are read straight from the delegate, and
      // LocalTable has no setter for them.
      return getDelegate().getSuccessorIds();
    }
  }
}
