/*
 * Two element classes nested in GPlumImplModel keep database-model properties in a delegate:
 * Partition holds partition bounds, columns and kind, and Collation holds collation settings under
 * a schema. Every getter reads from getDelegate(). Each setter returns early when the value is
 * unchanged, and otherwise calls modifying(true) before writing to the delegate. The name, quoting
 * and scripting setters also capture the old ObjectNamePart and pass it to handleRename after the
 * write. setObjectId moves the element in the database index from the old id to the new one.
 * Naming, identity, display order and similar queries are forwarded to GPlumGeneratedModelUtil.
 */
package com.intellij.database.dialects.greenplum.model;

import com.intellij.database.dialects.greenplum.model.properties.GPlumPartitionKind;
import com.intellij.database.model.BaseModel;
import com.intellij.database.model.NameValueConsumer;
import com.intellij.database.model.NameValueGetter;
import com.intellij.database.model.ObjectKind;
import com.intellij.database.model.basic.BasicDatabase;
import com.intellij.database.model.basic.BasicElement;
import com.intellij.database.model.basic.BasicModElement;
import com.intellij.database.model.basic.BasicNamedElement;
import com.intellij.database.model.families.ModFamily;
import com.intellij.database.model.properties.Level;
import com.intellij.database.util.ObjectNamePart;
import com.intellij.util.containers.JBIterable;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

final class GPlumImplModel extends BaseModel implements GPlumModel {

  /**
   * A partition element that stores its column list as Integer values, start and end values with
   * inclusive flags, an every value, a values string, a level, a partition kind and a table id.
   */
  static final class Partition extends BaseRegularElement<GPlumPartition> implements GPlumPartition {

    public @NotNull Iterable<? extends BasicElement> getPredecessors() {
      return GPlumGeneratedModelUtil.getPredecessors((BasicElement) this);
    }

    public @NotNull boolean isElementSurrogate() {
      return GPlumGeneratedModelUtil.isElementSurrogate(this);
    }

    /**
     * Only another GPlumPartition is ranked by the utility; any other element kind gets 0, which
     * ranks the two as equal.
     */
    public @NotNull int getDisplayOrder(@NotNull BasicElement other) {
      if (!(other instanceof GPlumPartition)) {
        return 0;
      }
      return GPlumGeneratedModelUtil.getDisplayOrder(this, (GPlumPartition) other);
    }

    public @NotNull String identity(boolean includingSurrogate, boolean forPath, boolean normalize) {
      // The cast to GPlumPartition makes Java pick the utility overload for that type, while
      // Collation casts to BasicElement and so reaches a different overload.
      return GPlumGeneratedModelUtil.identity((GPlumPartition) this, includingSurrogate, forPath, normalize);
    }

    public @NotNull String getDisplayName() {
      return GPlumGeneratedModelUtil.getDisplayName((BasicElement) this);
    }

    @Override
    public @Nullable String getComment() {
      // The partition comment is read and written through the utility rather than the delegate,
      // unlike Collation, which keeps its comment in its delegate.
      return GPlumGeneratedModelUtil.getComment(this);
    }

    @Override
    public void setComment(@Nullable String comment) {
      GPlumGeneratedModelUtil.setComment(this, comment);
    }

    public boolean isAutoCreated() {
      return GPlumGeneratedModelUtil.getAutoCreated(this);
    }

    @Override
    public BasicDatabase getDatabase() {
      // The database is reached through the parent, so an element without a parent reports a null
      // database.
      BasicElement parent = getParent();
      return parent != null ? parent.getDatabase() : null;
    }

    @Override
    public @Nullable GPlumSchema getSchema() {
      // The schema comes from the local table, not from the parent, and is null when there is no
      // local table.
      GPlumLocalTable localTable = getLocalTable();
      return localTable != null ? localTable.getSchema() : null;
    }

    @Override
    public @Nullable BaseFamily<?>familyOf(@NotNull ObjectKind kind) {
      // No object kind maps to a family here, so every call returns null.
      BaseFamily<?> result = null;
      return result;
    }

    @Override
    public @NotNull List<Integer> getColumns() {
      return getDelegate().getColumns();
    }

    @Override
    public void setColumns(@Nullable List<Integer> columns) {
      // A null list and an empty list count as the same: with current [] and incoming null or [],
      // nothing is marked modified. With current [3] and incoming null, the check fails and null
      // is passed to the delegate.
      if ((columns == null || columns.isEmpty()) && getColumns().isEmpty()) return;
      modifying(true);
      getDelegate().setColumns(columns);
    }

    @Override
    public void setColumns(Integer... columns) {
      // Arrays.asList gives a fixed-size list backed by the varargs array. A call with no
      // arguments yields an empty list, so it returns early when the current list is empty.
      setColumns(Arrays.asList(columns));
    }

    @Override
    public boolean isDefaultPartition() {
      return getDelegate().isDefaultPartition();
    }

    @Override
    public void setDefaultPartition(boolean defaultPartition) {
      if (isDefaultPartition() == defaultPartition) return;
      modifying(true);
      getDelegate().setDefaultPartition(defaultPartition);
    }

    @Override
    public boolean isEndInclusive() {
      return getDelegate().isEndInclusive();
    }

    @Override
    public void setEndInclusive(boolean endInclusive) {
      if (isEndInclusive() == endInclusive) return;
      modifying(true);
      getDelegate().setEndInclusive(endInclusive);
    }

    @Override
    public @Nullable String getEndValue() {
      return getDelegate().getEndValue();
    }

    @Override
    public void setEndValue(@Nullable String endValue) {
      // The utility's eq decides equality for these nullable values, so its notion of equal
      // decides whether a change is recorded.
      if (GPlumGeneratedModelUtil.eq(getEndValue(), endValue)) return;
      modifying(true);
      getDelegate().setEndValue(endValue);
    }

    @Override
    public @Nullable String getEveryValue() {
      return getDelegate().getEveryValue();
    }

    @Override
    public void setEveryValue(@Nullable String everyValue) {
      if (GPlumGeneratedModelUtil.eq(getEveryValue(), everyValue)) return;
      modifying(true);
      getDelegate().setEveryValue(everyValue);
    }

    @Override
    public int getLevel() {
      return getDelegate().getLevel();
    }

    @Override
    public void setLevel(int level) {
      // The same unchanged-value guard keeps repeated writes of the same level from marking the
      // element modified.
      if (getLevel() == level) return;
      modifying(true);
      getDelegate().setLevel(level);
    }

    @Override
    public @NotNull String getName() {
      return getNameImpl();
    }

    @Override
    public void setName(@NotNull String name) {
      // The name is @NotNull, so equals on the current name is enough to detect a repeat.
      if (getName().equals(name)) return;
      // The old name part must be captured before the delegate changes; taken afterwards, it would
      // already hold the new name and handleRename could not tell what changed.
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
      // Quoting is part of the name, so toggling it goes through the same capture, write and
      // handleRename steps as a rename.
      if (isNameQuoted() == nameQuoted) return;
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
      // Scripting is also treated as part of the name and follows the rename sequence.
      if (isNameScripted() == nameScripted) return;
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
      // Unlike quoting and scripting, the surrogate flag does not call handleRename.
      if (isNameSurrogate() == nameSurrogate) return;
      modifying(true);
      getDelegate().setNameSurrogate(nameSurrogate);
    }

    @Override
    public long getObjectId() {
      return getDelegate().getObjectId();
    }

    @Override
    public void setObjectId(long objectId) {
      if (getObjectId() == objectId) return;
      // The database index is keyed by object id. Example: changing 10 to 42 unregisters the
      // element under 10, writes 42, then registers it under 42. Swapping the steps would leave a
      // stale entry under 10.
      Database database = (Database) getDatabase();
      database.getIndex().unregisterIdentifiedElement(getObjectId(), this);
      modifying(true);
      getDelegate().setObjectId(objectId);
      database.getIndex().registerIdentifiedElement(getObjectId(), this);
    }

    @Override
    public int getOrder() {
      return getDelegate().getOrder();
    }

    @Override
    public void setOrder(int order) {
      if (getOrder() == order) return;
      modifying(true);
      getDelegate().setOrder(order);
    }

    @Override
    public boolean isOutdated() {
      return getDelegate().isOutdated();
    }

    @Override
    public void setOutdated(boolean outdated) {
      if (isOutdated() == outdated) return;
      modifying(true);
      getDelegate().setOutdated(outdated);
    }

    @Override
    public @NotNull GPlumPartitionKind getPartitionKind() {
      return getDelegate().getPartitionKind();
    }

    @Override
    public void setPartitionKind(@NotNull GPlumPartitionKind partitionKind) {
      // The partition kind is @NotNull, so equals is called on the current kind directly.
      if (getPartitionKind().equals(partitionKind)) return;
      modifying(true);
      getDelegate().setPartitionKind(partitionKind);
    }

    @Override
    public boolean isStartInclusive() {
      return getDelegate().isStartInclusive();
    }

    @Override
    public void setStartInclusive(boolean startInclusive) {
      if (isStartInclusive() == startInclusive) return;
      modifying(true);
      getDelegate().setStartInclusive(startInclusive);
    }

    @Override
    public @Nullable String getStartValue() {
      return getDelegate().getStartValue();
    }

    @Override
    public void setStartValue(@Nullable String startValue) {
      if (GPlumGeneratedModelUtil.eq(getStartValue(), startValue)) return;
      modifying(true);
      getDelegate().setStartValue(startValue);
    }

    @Override
    public int getTableId() {
      return getDelegate().getTableId();
    }

    @Override
    public void setTableId(int tableId) {
      if (getTableId() == tableId) return;
      modifying(true);
      getDelegate().setTableId(tableId);
    }

    @Override
    public @Nullable String getValues() {
      return getDelegate().getValues();
    }

    @Override
    public void setValues(@Nullable String values) {
      if (GPlumGeneratedModelUtil.eq(getValues(), values)) return;
      modifying(true);
      getDelegate().setValues(values);
    }

    /**
     * This exposes the same rename hook the name setters use, so callers can report a rename given
     * the old name part.
     */
    public void handleRename(@NotNull ObjectNamePart oldName) {
      GPlumGeneratedModelUtil.handleRename(this, oldName);
    }
  }

  /**
   * A collation element owned by a schema through a naming-identifying family. It is a leaf: it
   * reports no children and no families.
   */
  static final class Collation extends BaseRegularElement<GPlumCollation> implements GPlumCollation {

    /**
     * The element id and parent family are handed to the base class, which uses them to find the
     * delegate and the owner.
     */
    private Collation(@NotNull BaseFamily<Collation> parentFamily, int elementId) {
      super(parentFamily, elementId);
    }

    @Override
    public @NotNull Schema getParent() {
      // The owner of the parent family is cast to Schema; Class.cast throws ClassCastException if
      // that owner is some other type.
      return Schema.class.cast(((BaseNamingIdentifyingFamily<Collation>)getParentFamily()).owner);
    }

    @Override
    public @NotNull BaseNamingIdentifyingFamily<Collation> getParentFamily() {
      // This narrows the base family type so getParent can reach the owner field without a further
      // cast at each call.
      return (BaseNamingIdentifyingFamily<Collation>)super.getParentFamily();
    }

    @Override
    public @NotNull BasicElement getDasParent() {
      // The DAS parent is the same schema that getParent returns.
      return getParent();
    }

    @Override
    public void exportProperties(@NotNull NameValueConsumer<String> consumer) {
      // Export goes straight to the delegate, but import goes through the meta object's
      // dataDeserializer, which writes values through this element.
      getDelegate().exportProperties(consumer);
    }

    public void importProperties(@NotNull NameValueGetter<String> _properties) {
      getMetaObject().dataDeserializer.accept(this, _properties);
    }

    public @NotNull JBIterable<@NotNull ? extends BasicModElement> getDasChildren(@Nullable ObjectKind kind) {
      // DAS children are still computed by the utility, even though getChildren below is always
      // empty.
      return GPlumGeneratedModelUtil.getDasChildren((BasicModElement) this, kind);
    }

    public @NotNull JBIterable<@NotNull ? extends BasicModElement> getChildren() {
      return JBIterable.empty();
    }

    public @NotNull List<? extends ModFamily<? extends BasicModElement>> getFamilies() {
      return Collections.emptyList();
    }

    public boolean hasChildren() {
      // This matches the empty children and families above, so a collation never reports children.
      return false;
    }

    public @Nullable String getRealName() {
      // The real and natural names are both derived by the utility from this element's
      // named-element view.
      return GPlumGeneratedModelUtil.getRealName((BasicNamedElement) this);
    }

    public @Nullable String getNaturalName() {
      return GPlumGeneratedModelUtil.getNaturalName((BasicNamedElement) this);
    }

    public @NotNull Iterable<? extends BasicElement> getPredecessors() {
      return GPlumGeneratedModelUtil.getPredecessors((BasicElement) this);
    }

    public @NotNull boolean isElementSurrogate() {
      return GPlumGeneratedModelUtil.isElementSurrogate(this);
    }

    public @NotNull int getDisplayOrder(@NotNull BasicElement other) {
      // As with partitions, only another GPlumCollation is ranked by the utility; other kinds get
      // 0.
      if (!(other instanceof GPlumCollation)) {
        return 0;
      }
      return GPlumGeneratedModelUtil.getDisplayOrder(this, (GPlumCollation) other);
    }

    public @NotNull String identity(boolean includingSurrogate, boolean forPath, boolean normalize) {
      return GPlumGeneratedModelUtil.identity((BasicElement) this, includingSurrogate, forPath, normalize);
    }

    public @NotNull String getDisplayName() {
      return GPlumGeneratedModelUtil.getDisplayName((BasicElement) this);
    }

    public boolean isAutoCreated() {
      return GPlumGeneratedModelUtil.getAutoCreated(this);
    }

    @Override
    public BasicDatabase getDatabase() {
      BasicElement parent = getParent();
      return parent != null ? parent.getDatabase() : null;
    }

    @Override
    public @Nullable BaseFamily<?>familyOf(@NotNull ObjectKind kind) {
      // Collations declare no child families, so every kind maps to null.
      BaseFamily<?> result = null;
      return result;
    }

    @Override
    public @Nullable String getCType() {
      return getDelegate().getCType();
    }

    @Override
    public void setCType(@Nullable String cType) {
      // The C type and collate strings are nullable; the eq guard skips the write and the modified
      // flag when they match.
      if (GPlumGeneratedModelUtil.eq(getCType(), cType)) return;
      modifying(true);
      getDelegate().setCType(cType);
    }

    @Override
    public @Nullable String getCollate() {
      return getDelegate().getCollate();
    }

    @Override
    public void setCollate(@Nullable String collate) {
      if (GPlumGeneratedModelUtil.eq(getCollate(), collate)) return;
      modifying(true);
      getDelegate().setCollate(collate);
    }

    @Override
    public @Nullable String getComment() {
      return getDelegate().getComment();
    }

    @Override
    public void setComment(@Nullable String comment) {
      // Here the comment lives in the delegate and follows the usual guard, mark-modified, write
      // sequence.
      if (GPlumGeneratedModelUtil.eq(getComment(), comment)) return;
      modifying(true);
      getDelegate().setComment(comment);
    }

    @Override
    public @Nullable Level getDetailsLevel() {
      return getDelegate().getDetailsLevel();
    }

    @Override
    public void setDetailsLevel(@Nullable Level detailsLevel) {
      // The details level is nullable, and eq covers the case where both sides are null.
      if (GPlumGeneratedModelUtil.eq(getDetailsLevel(), detailsLevel)) return;
      modifying(true);
      getDelegate().setDetailsLevel(detailsLevel);
    }

    @Override
    public @NotNull String getName() {
      return getNameImpl();
    }

    @Override
    public void setName(@NotNull String name) {
      // The rename steps match Partition's: check for a repeat, capture the old name part, mark
      // modified, write, then notify through handleRename.
      if (getName().equals(name)) return;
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
      if (isNameQuoted() == nameQuoted) return;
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
      if (isNameScripted() == nameScripted) return;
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
      if (isNameSurrogate() == nameSurrogate) return;
      modifying(true);
      getDelegate().setNameSurrogate(nameSurrogate);
    }

    @Override
    public long getObjectId() {
      return getDelegate().getObjectId();
    }

    @Override
    public void setObjectId(long objectId) {
      if (getObjectId() == objectId) return;
      // The index entry moves from the old id to the new one, in the same order as in Partition,
      // so lookups by id stay consistent.
      Database database = (Database) getDatabase();
      database.getIndex().unregisterIdentifiedElement(getObjectId(), this);
      modifying(true);
      getDelegate().setObjectId(objectId);
      database.getIndex().registerIdentifiedElement(getObjectId(), this);
    }

    /**
     * The kind is fixed as COLLATION and does not depend on the delegate.
     */
    public @NotNull
    ObjectKind getKind() {
      return ObjectKind.COLLATION;
    }
  }
}
