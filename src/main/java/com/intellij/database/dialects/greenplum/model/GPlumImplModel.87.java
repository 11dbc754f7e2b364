/*
 * Nested classes that expose materialized views, their columns and foreign data wrappers as model
 * elements, each backed by a delegate object that holds the actual property values. Getters read
 * from the delegate. Setters first compare the new value with the current one and return early
 * when nothing changes. Otherwise they call modifying(true) and then write to the delegate.
 * Setters that change how an element is named record the old name part before writing and call
 * handleRename afterwards. Columns and wrappers report no children and no families, so they act as
 * leaves under a materialized view or a database.
 */
package com.intellij.database.dialects.greenplum.model;

import com.intellij.database.model.BaseModel;
import com.intellij.database.model.NameValueConsumer;
import com.intellij.database.model.NameValueGetter;
import com.intellij.database.model.ObjectKind;
import com.intellij.database.model.basic.BasicDatabase;
import com.intellij.database.model.basic.BasicElement;
import com.intellij.database.model.basic.BasicMajorObject;
import com.intellij.database.model.basic.BasicMixinElement;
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
 * Container for the element implementations below; the model behaviour comes from BaseModel and
 * the element classes only adapt individual object kinds to it.
 */
final class GPlumImplModel extends BaseModel implements GPlumModel {

  /**
   * Materialized view element; the members here handle its tablespace reference and renames.
   */
  final static class MatView extends BaseModel.BaseRegularElement<GPlumMatView> implements GPlumMatView {

    @Nullable
    public BasicReferenceInfo<? extends GPlumTablespace> getTablespaceRefInfo() {
      // Wraps the current reference together with this element and the reference kind. The result
      // may be null, for example when no tablespace is set.
      return BasicReferenceInfo.create(this, TABLESPACE_REF, getTablespaceRef());
    }

    @Override
    public void setTablespaceRef(@Nullable BasicReference ref) {
      // The incoming reference is normalized first, so two spellings of the same target compare
      // equal below and do not mark the model as modified.
      BasicReference sRef = BasicMetaUtils.simplify(this, TABLESPACE_REF, ref);
      // Objects.equals treats two nulls as equal, so clearing an already empty reference is a
      // no-op.
      if (Objects.equals(sRef, getTablespaceRef())) return;
      // The modification mark comes before the delegate write, the same order used by every setter
      // in this document.
      modifying(true);
      ((GPlumMatView)getDelegate()).setTablespaceRef(sRef);
    }

    public void handleRename(@NotNull ObjectNamePart oldName) {
      GPlumGeneratedModelUtil.handleRename(this, oldName);
    }
  }

  /**
   * Column of a materialized view; it is a leaf with no child families, and its properties live in
   * the delegate.
   */
  final static class MatViewColumn extends BaseModel.BaseRegularElement<GPlumMatViewColumn> implements GPlumMatViewColumn {

    public @NotNull ObjectKind getKind() {
      return ObjectKind.COLUMN;
    }

    /**
     * Only created through its owning family; entityId identifies the element within that family.
     */
    private MatViewColumn(@NotNull BaseModel.BaseFamily<MatViewColumn> parentFamily, int entityId) {
      super(parentFamily, entityId);
    }

    @Override
    @NotNull
    public MatView getParent() {
      // The owner of the parent family is cast to MatView, which assumes columns are only placed
      // in families owned by a materialized view.
      return (MatView)getParentFamily().owner;
    }

    public @Nullable BasicMajorObject getMajorObject() {
      // Walks up the parents to the nearest element of the major object type, returning null if
      // there is none.
      return (BasicMajorObject)BasicMixinElement.parentOrNull(this, BasicMajorObject.class);
    }

    @Override
    public @NotNull BasePositioningNamingFamily<MatViewColumn> getParentFamily() {
      // The narrowed family type is what gives columns both an ordering and name lookup within
      // their view.
      return (BasePositioningNamingFamily<MatViewColumn>)super.getParentFamily();
    }

    @Override
    public @NotNull
    BasicElement getDasParent() {
      return getParent();
    }

    @Override
    public void exportProperties(@NotNull NameValueConsumer<String> consumer) {
      ((GPlumMatViewColumn)getDelegate()).exportProperties(consumer);
    }

    /**
     * Import goes through the meta object's deserializer rather than the delegate, while export
     * above writes straight from the delegate.
     */
    public void importProperties(@NotNull NameValueGetter<String> _properties) {
      //noinspection unchecked
      getMetaObject().dataDeserializer.accept(this, _properties);
    }

    @NotNull
    public JBIterable<@NotNull ? extends BasicModElement> getDasChildren(@Nullable ObjectKind kind) {
      // Kind-filtered children are delegated to the shared utility, even though getChildren
      // reports none for this element.
      return GPlumGeneratedModelUtil.getDasChildren((BasicModElement)this, kind);
    }

    /**
     * Leaf element: getChildren, getFamilies, hasChildren and familyOf all report an empty, false
     * or null result.
     */
    public @NotNull JBIterable<@NotNull ? extends BasicModElement> getChildren() {
      return JBIterable.empty();
    }

    public @NotNull List<? extends ModFamily<? extends BasicModElement>> getFamilies() {
      return Collections.emptyList();
    }

    public boolean hasChildren() {
      return false;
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

    public @NotNull boolean isElementSurrogate() {
      return GPlumGeneratedModelUtil.isElementSurrogate(this);
    }

    public @NotNull int getDisplayOrder(@NotNull BasicElement other) {
      // Only another column has a defined order. Against any other element type, for example a
      // foreign data wrapper, the result is 0.
      if (!(other instanceof GPlumMatViewColumn)) return 0;
      return GPlumGeneratedModelUtil.getDisplayOrder(this, (GPlumMatViewColumn)other);
    }

    public @NotNull String identity(boolean includingSurrogate, boolean forPath, boolean normalize) {
      return GPlumGeneratedModelUtil.identity((BasicElement)this, includingSurrogate, forPath, normalize);
    }

    public @NotNull String getDisplayName() {
      return GPlumGeneratedModelUtil.getDisplayName((BasicElement)this);
    }

    @Override
    public boolean isComputed() {
      return GPlumGeneratedModelUtil.isComputed(this);
    }

    @Override
    public void setComputed(boolean computed) {
      GPlumGeneratedModelUtil.setComputed(this, computed);
    }

    @Override
    public @Nullable String getDefaultExpression() {
      return GPlumGeneratedModelUtil.getDefaultExpression(this);
    }

    @Override
    public void setDefaultExpression(@Nullable String defaultExpression) {
      GPlumGeneratedModelUtil.setDefaultExpression(this, defaultExpression);
    }

    public boolean isAutoCreated() {
      return GPlumGeneratedModelUtil.getAutoCreated(this);
    }

    @Override
    public BasicDatabase getDatabase() {
      // The database is taken from the owning materialized view instead of being stored on the
      // column.
      BasicElement parent = getParent();
      return parent != null ? parent.getDatabase() : null;
    }

    @Override
    public @Nullable GPlumSchema getSchema() {
      // The schema comes from the owning materialized view and is null when that lookup yields
      // null.
      GPlumMatView matView = getMatView();
      return matView != null ? matView.getSchema() : null;
    }

    @Override
    public @Nullable BaseFamily<?> familyOf(@NotNull ObjectKind kind) {
      return null;
    }

    @Override
    public @Nullable String getComment() {
      return ((GPlumMatViewColumn)getDelegate()).getComment();
    }

    @Override
    public void setComment(@Nullable String comment) {
      // Uses a null-aware comparison, so setting a null comment on a column whose comment is
      // already null changes nothing.
      if (GPlumGeneratedModelUtil.eq(getComment(), comment)) return;
      modifying(true);
      ((GPlumMatViewColumn)getDelegate()).setComment(comment);
    }

    @Override
    public @NotNull String getName() {
      return getNameImpl();
    }

    @Override
    public void setName(@NotNull String name) {
      // The name is never null here, so a plain equals check is enough to skip an unchanged name.
      if(getName().equals(name)) return;
      // The old name part must be captured before the delegate write; computing it afterwards
      // would already reflect the new name and handleRename would see no difference.
      ObjectNamePart oldName = BaseModel.computeNamePart(this);
      modifying(true);
      ((GPlumMatViewColumn)getDelegate()).setName(name);
      GPlumGeneratedModelUtil.handleRename(this, oldName);
    }

    @Override
    public boolean isNameQuoted() {
      return isNameQuotedImpl();
    }

    @Override
    public void setNameQuoted(boolean nameQuoted) {
      // Quoting takes part in the name part, so toggling it follows the same
      // capture-then-handleRename sequence as setName.
      if (isNameQuoted() == nameQuoted) return;
      ObjectNamePart oldName = BaseModel.computeNamePart(this);
      modifying(true);
      ((GPlumMatViewColumn)getDelegate()).setNameQuoted(nameQuoted);
      GPlumGeneratedModelUtil.handleRename(this, oldName);
    }

    @Override
    public boolean isNameScripted() {
      return isNameScriptedImpl();
    }

    @Override
    public void setNameScripted(boolean nameScripted) {
      // The scripted flag is handled like a rename as well, with the old name part taken before
      // the write.
      if (isNameScripted() == nameScripted) return;
      ObjectNamePart oldName = BaseModel.computeNamePart(this);
      modifying(true);
      ((GPlumMatViewColumn)getDelegate()).setNameScripted(nameScripted);
      GPlumGeneratedModelUtil.handleRename(this, oldName);
    }

    @Override
    public boolean isNameSurrogate() {
      return ((GPlumMatViewColumn)getDelegate()).isNameSurrogate();
    }

    @Override
    public void setNameSurrogate(boolean nameSurrogate) {
      // Unlike the quoted and scripted flags, changing the surrogate flag does not trigger
      // handleRename.
      if(isNameSurrogate() == nameSurrogate) return;
      modifying(true);
      ((GPlumMatViewColumn)getDelegate()).setNameSurrogate(nameSurrogate);
    }

    @Override
    public boolean isNotNull() {
      return ((GPlumMatViewColumn)getDelegate()).isNotNull();
    }

    @Override
    public void setNotNull(boolean notNull) {
      // Plain boolean property: an equal value returns without calling modifying, so flags that
      // are already set do not register as edits.
      if(isNotNull() == notNull) return;
      modifying(true);
      ((GPlumMatViewColumn)getDelegate()).setNotNull(notNull);
    }

    @Override
    public boolean isOutdated() {
      return ((GPlumMatViewColumn)getDelegate()).isOutdated();
    }

    @Override
    public void setOutdated(boolean outdated) {
      if(isOutdated() == outdated) return;
      modifying(true);
      ((GPlumMatViewColumn)getDelegate()).setOutdated(outdated);
    }

    @Override
    public short getPosition() {
      return ((GPlumMatViewColumn)getDelegate()).getPosition();
    }

    @Override
    public void setPosition(short position) {
      // Position is a short; writing the same position again is ignored.
      if(getPosition() == position) return;
      modifying(true);
      ((GPlumMatViewColumn)getDelegate()).setPosition(position);
    }

    @Override
    public long getStateNumber() {
      return ((GPlumMatViewColumn)getDelegate()).getStateNumber();
    }

    @Override
    public void setStateNumber(long stateNumber) {
      // The state number is compared as a long before any modification is recorded.
      if(getStateNumber() == stateNumber) return;
      modifying(true);
      ((GPlumMatViewColumn)getDelegate()).setStateNumber(stateNumber);
    }

    @Override
    public @NotNull DasType getStoredType() {
      return ((GPlumMatViewColumn)getDelegate()).getStoredType();
    }

    @Override
    public void setStoredType(@NotNull DasType storedType) {
      // Types are compared with equals, so an equal but distinct DasType instance does not count
      // as a change.
      if(getStoredType().equals(storedType)) return;
      modifying(true);
      ((GPlumMatViewColumn)getDelegate()).setStoredType(storedType);
    }

    public void handleRename(@NotNull ObjectNamePart oldName) {
      GPlumGeneratedModelUtil.handleRename(this, oldName);
    }
  }

  /**
   * Foreign data wrapper element owned by a database; like a column, it is a leaf with no child
   * families.
   */
  final static class ForeignDataWrapper extends BaseModel.BaseRegularElement<GPlumForeignDataWrapper> implements GPlumForeignDataWrapper {

    public @NotNull ObjectKind getKind() {
      return ObjectKind.FOREIGN_DATA_WRAPPER;
    }

    private ForeignDataWrapper(@NotNull BaseModel.BaseFamily<ForeignDataWrapper> parentFamily, int entityId) {
      super(parentFamily, entityId);
    }

    @Override
    @NotNull
    public Database getParent() {
      // The owner of the parent family is cast to Database, so a wrapper is expected only in
      // families owned by a database.
      return (Database)getParentFamily().owner;
    }

    @Override
    public @NotNull BaseNamingIdentifyingFamily<ForeignDataWrapper> getParentFamily() {
      // Wrappers sit in a family that names and identifies its members but, unlike the column
      // family, does not position them.
      return (BaseNamingIdentifyingFamily<ForeignDataWrapper>)super.getParentFamily();
    }

    @Override
    public @NotNull
    BasicElement getDasParent() {
      return getParent();
    }

    @Override
    public void exportProperties(@NotNull NameValueConsumer<String> consumer) {
      ((GPlumForeignDataWrapper)getDelegate()).exportProperties(consumer);
    }

    /**
     * Properties are read in through the meta object's deserializer, mirroring the column element.
     */
    public void importProperties(@NotNull NameValueGetter<String> _properties) {
      //noinspection unchecked
      getMetaObject().dataDeserializer.accept(this, _properties);
    }

    @NotNull
    public JBIterable<@NotNull ? extends BasicModElement> getDasChildren(@Nullable ObjectKind kind) {
      return GPlumGeneratedModelUtil.getDasChildren((BasicModElement)this, kind);
    }

    public @NotNull JBIterable<@NotNull ? extends BasicModElement> getChildren() {
      return JBIterable.empty();
    }

    public @NotNull List<? extends ModFamily<? extends BasicModElement>> getFamilies() {
      return Collections.emptyList();
    }

    public boolean hasChildren() {
      return false;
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

    public @NotNull boolean isElementSurrogate() {
      return GPlumGeneratedModelUtil.isElementSurrogate(this);
    }

    public @NotNull int getDisplayOrder(@NotNull BasicElement other) {
      // Ordering is only defined between two wrappers; any other element type gives 0.
      if (!(other instanceof GPlumForeignDataWrapper)) return 0;
      return GPlumGeneratedModelUtil.getDisplayOrder(this, (GPlumForeignDataWrapper)other);
    }

    public @NotNull String identity(boolean includingSurrogate, boolean forPath, boolean normalize) {
      return GPlumGeneratedModelUtil.identity((BasicElement)this, includingSurrogate, forPath, normalize);
    }
  }
}
