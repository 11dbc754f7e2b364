/*
 * Implements two editable schema elements, a foreign key and a check constraint, as wrappers that
 * read and write their properties through a delegate object. Each setter compares the new value
 * with the current one and returns early when nothing changes. Otherwise it calls modifying(true)
 * before writing to the delegate, so only real changes mark the element as modified. Changes to
 * the name, its quoting or its scripting also record the old name part first and pass it to
 * GPlumGeneratedModelUtil.handleRename afterwards. Null values that break a @NotNull contract end
 * in each nested class's $$$reportNull$$$0, which throws IllegalArgumentException for bad
 * arguments and IllegalStateException for bad results.
 */
package com.intellij.database.dialects.greenplum.model;

import com.intellij.database.dialects.postgresbase.model.properties.PgMatchType;
import com.intellij.database.model.BaseModel;
import com.intellij.database.model.NameValueConsumer;
import com.intellij.database.model.NameValueGetter;
import com.intellij.database.model.ObjectKind;
import com.intellij.database.model.basic.BasicColumniation;
import com.intellij.database.model.basic.BasicDatabase;
import com.intellij.database.model.basic.BasicElement;
import com.intellij.database.model.basic.BasicMajorObject;
import com.intellij.database.model.basic.BasicMixinElement;
import com.intellij.database.model.basic.BasicModElement;
import com.intellij.database.model.basic.BasicModToggleable;
import com.intellij.database.model.basic.BasicNamedElement;
import com.intellij.database.model.basic.BasicToggleable;
import com.intellij.database.model.families.ModFamily;
import com.intellij.database.model.meta.BasicMetaUtils;
import com.intellij.database.model.properties.BasicReference;
import com.intellij.database.model.properties.BasicReferenceInfo;
import com.intellij.database.model.properties.CascadeRule;
import com.intellij.database.util.ObjectNamePart;
import com.intellij.util.containers.JBIterable;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * BaseModel subclass for the GPlum model; its nested element classes share BaseModel's delegate,
 * naming and modification machinery.
 */
final class GPlumImplModel extends BaseModel implements GPlumModel {

  /**
   * Foreign key element whose getters read the GPlumForeignKey delegate and whose setters follow
   * the compare, modifying(true), write order.
   */
  static final class ForeignKey extends BaseModel.BaseRegularElement<GPlumForeignKey> implements GPlumForeignKey {
    @Override
    public boolean isInitiallyDeferred() {
      return this.getDelegate().isInitiallyDeferred();
    }

    /**
     * Writing the value it already holds returns before modifying(true), so the element is not
     * marked as changed.
     */
    @Override
    public void setInitiallyDeferred(boolean initiallyDeferred) {
      if (isInitiallyDeferred() == initiallyDeferred) return;
      this.modifying(true);
      this.getDelegate().setInitiallyDeferred(initiallyDeferred);
    }

    @Override
    public @NotNull PgMatchType getMatchType() {
      PgMatchType result = this.getDelegate().getMatchType();
      if (result == null) {
        $$$reportNull$$$0(18);
      }
      return result;
    }

    /**
     * A null argument is rejected before equals runs; equality is checked against the current
     * match type, so an equal value causes no modification.
     */
    @Override
    public void setMatchType(@NotNull PgMatchType matchType) {
      if (matchType == null) {
        $$$reportNull$$$0(19);
      }
      if (this.getMatchType().equals(matchType)) return;
      this.modifying(true);
      this.getDelegate().setMatchType(matchType);
    }

    @Override
    public @NotNull String getName() {
      String result = this.getNameImpl();
      if (result == null) {
        $$$reportNull$$$0(20);
      }
      return result;
    }

    /**
     * The old name part is computed before the delegate is written, because computing it
     * afterwards would already show the new name and handleRename would get no trace of the old
     * one.
     */
    @Override
    public void setName(@NotNull String name) {
      if (name == null) {
        $$$reportNull$$$0(21);
      }
      if (this.getName().equals(name)) return;
      ObjectNamePart oldName = BaseModel.computeNamePart(this);
      this.modifying(true);
      this.getDelegate().setName(name);
      GPlumGeneratedModelUtil.handleRename(this, oldName);
    }

    @Override
    public boolean isNameQuoted() {
      return this.isNameQuotedImpl();
    }

    /**
     * Quoting counts as part of the name, so toggling it runs the same rename flow as setName,
     * with the old name part captured first.
     */
    @Override
    public void setNameQuoted(boolean nameQuoted) {
      if (this.isNameQuoted() == nameQuoted) return;
      ObjectNamePart oldName = BaseModel.computeNamePart(this);
      this.modifying(true);
      this.getDelegate().setNameQuoted(nameQuoted);
      GPlumGeneratedModelUtil.handleRename(this, oldName);
    }

    @Override
    public boolean isNameScripted() {
      return this.isNameScriptedImpl();
    }

    /**
     * Same rename flow as setNameQuoted: capture the old name part, mark modified, write, then
     * handleRename.
     */
    @Override
    public void setNameScripted(boolean nameScripted) {
      if (this.isNameScripted() == nameScripted) return;
      ObjectNamePart oldName = BaseModel.computeNamePart(this);
      this.modifying(true);
      this.getDelegate().setNameScripted(nameScripted);
      GPlumGeneratedModelUtil.handleRename(this, oldName);
    }

    @Override
    public boolean isNameSurrogate() {
      return this.getDelegate().isNameSurrogate();
    }

    /**
     * Unlike the other name flags, this one does not capture a name part or call handleRename.
     */
    @Override
    public void setNameSurrogate(boolean nameSurrogate) {
      if (this.isNameSurrogate() == nameSurrogate) return;
      this.modifying(true);
      this.getDelegate().setNameSurrogate(nameSurrogate);
    }

    @Override
    public boolean isNotEnforced() {
      return this.getDelegate().isNotEnforced();
    }

    @Override
    public void setNotEnforced(boolean notEnforced) {
      if (this.isNotEnforced() == notEnforced) return;
      this.modifying(true);
      this.getDelegate().setNotEnforced(notEnforced);
    }

    @Override
    public boolean isNotValidated() {
      return this.getDelegate().isNotValidated();
    }

    @Override
    public void setNotValidated(boolean notValidated) {
      if (this.isNotValidated() == notValidated) return;
      this.modifying(true);
      this.getDelegate().setNotValidated(notValidated);
    }

    @Override
    public long getObjectId() {
      return this.getDelegate().getObjectId();
    }

    /**
     * The index entry must move with the id. The element is unregistered while getObjectId() still
     * returns the old id and registered after the write, when it returns the new one. For example,
     * going from 10 to 42 removes the entry under 10 and adds one under 42. Reversing the steps
     * would leave a stale entry. getDatabase() must return a Database, or the cast throws
     * ClassCastException.
     */
    @Override
    public void setObjectId(long objectId) {
      if (this.getObjectId() == objectId) return;
      Database database = (Database)this.getDatabase();
      database.getIndex().unregisterIdentifiedElement(this.getObjectId(), this);
      this.modifying(true);
      this.getDelegate().setObjectId(objectId);
      database.getIndex().registerIdentifiedElement(this.getObjectId(), this);
    }

    @Override
    public @NotNull CascadeRule getOnDelete() {
      CascadeRule result = this.getDelegate().getOnDelete();
      if (result == null) {
        $$$reportNull$$$0(22);
      }
      return result;
    }

    /**
     * A null rule is rejected with IllegalArgumentException (index 23); an equal rule returns
     * without marking the element.
     */
    @Override
    public void setOnDelete(@NotNull CascadeRule onDelete) {
      if (onDelete == null) {
        $$$reportNull$$$0(23);
      }
      if (this.getOnDelete().equals(onDelete)) return;
      this.modifying(true);
      this.getDelegate().setOnDelete(onDelete);
    }

    @Override
    public @NotNull CascadeRule getOnUpdate() {
      CascadeRule result = this.getDelegate().getOnUpdate();
      if (result == null) {
        $$$reportNull$$$0(24);
      }
      return result;
    }

    /**
     * Same contract as setOnDelete, using index 25 for a null argument.
     */
    @Override
    public void setOnUpdate(@NotNull CascadeRule onUpdate) {
      if (onUpdate == null) {
        $$$reportNull$$$0(25);
      }
      if (this.getOnUpdate().equals(onUpdate)) return;
      this.modifying(true);
      this.getDelegate().setOnUpdate(onUpdate);
    }

    @Override
    public boolean isOutdated() {
      return this.getDelegate().isOutdated();
    }

    @Override
    public void setOutdated(boolean outdated) {
      if (this.isOutdated() == outdated) return;
      this.modifying(true);
      this.getDelegate().setOutdated(outdated);
    }

    @Override
    public long getStateNumber() {
      return this.getDelegate().getStateNumber();
    }

    /**
     * The state number is a plain stored long with no index or rename side effects.
     */
    @Override
    public void setStateNumber(long stateNumber) {
      if (this.getStateNumber() == stateNumber) return;
      this.modifying(true);
      this.getDelegate().setStateNumber(stateNumber);
    }

    /**
     * Each call resolves the stored reference again through BasicMetaUtils.resolve under
     * REF_KEY_REF, so the result is null when there is no reference or it cannot be resolved.
     */
    @Override
    public @Nullable GPlumKey getRefKey() {
      return BasicMetaUtils.resolve(this, REF_KEY_REF, this.getRefKeyRef());
    }

    @Override
    public @Nullable BasicReference getRefKeyRef() {
      return this.getDelegate().getRefKeyRef();
    }

    /**
     * Wraps the same stored reference and property as getRefKey, without resolving it to a key.
     */
    public @Nullable BasicReferenceInfo<? extends GPlumKey> getRefKeyRefInfo() {
      return BasicReferenceInfo.create(this, REF_KEY_REF, this.getRefKeyRef());
    }

    /**
     * The reference is simplified first and the simplified form is compared and stored, so two
     * references that simplify to the same value do not mark a change. Objects.equals lets null
     * clear a set reference, or do nothing when none is stored.
     */
    @Override
    public void setRefKeyRef(@Nullable BasicReference ref) {
      BasicReference sRef = BasicMetaUtils.simplify(this, REF_KEY_REF, ref);
      if (Objects.equals(sRef, this.getRefKeyRef())) return;
      this.modifying(true);
      this.getDelegate().setRefKeyRef(sRef);
    }

    /**
     * Resolves the table reference under REF_TABLE_REF the same way getRefKey resolves the key.
     */
    @Override
    public @Nullable GPlumTable getRefTable() {
      return BasicMetaUtils.resolve(this, REF_TABLE_REF, this.getRefTableRef());
    }

    @Override
    public @Nullable BasicReference getRefTableRef() {
      return this.getDelegate().getRefTableRef();
    }

    public @Nullable BasicReferenceInfo<? extends GPlumTable> getRefTableRefInfo() {
      return BasicReferenceInfo.create(this, REF_TABLE_REF, this.getRefTableRef());
    }

    /**
     * Same simplify, compare and store order as setRefKeyRef, applied to the table reference.
     */
    @Override
    public void setRefTableRef(@Nullable BasicReference ref) {
      BasicReference sRef = BasicMetaUtils.simplify(this, REF_TABLE_REF, ref);
      if (Objects.equals(sRef, this.getRefTableRef())) return;
      this.modifying(true);
      this.getDelegate().setRefTableRef(sRef);
    }

    /**
     * Runs rename handling with a caller-supplied old name part without changing any property; a
     * null part throws IllegalArgumentException (index 26).
     */
    public void handleRename(@NotNull ObjectNamePart oldName) {
      if (oldName == null) {
        $$$reportNull$$$0(26);
      }
      GPlumGeneratedModelUtil.handleRename(this, oldName);
    }

    // Builds and throws the exception for a violated @NotNull contract; the index selects parameter or method.
    private static void $$$reportNull$$$0(int index) {
      // The argument indexes 1, 5, 6, 11, 15, 16, 19, 21, 23, 25 and 26 get the parameter
      // template; every other index gets the template for a null result.
      String message;
      switch (index) {
        case 1:
        case 5:
        case 6:
        case 11:
        case 15:
        case 16:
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
      // The parameter template has three placeholders (parameter, class, method); the result
      // template has two (class, method).
      int argCount;
      switch (index) {
        case 1:
        case 5:
        case 6:
        case 11:
        case 15:
        case 16:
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
      // Slot 0 holds the parameter name for argument indexes and the class name for result
      // indexes.
      switch (index) {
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
          args[0] = "refColNames";
          break;
        case 16:
          args[0] = "kind";
          break;
        case 19:
          args[0] = "matchType";
          break;
        case 21:
          args[0] = "name";
          break;
        case 23:
          args[0] = "onDelete";
          break;
        case 25:
          args[0] = "onUpdate";
          break;
        case 26:
          args[0] = "oldName";
          break;
        default:
          args[0] = "com/intellij/database/dialects/greenplum/model/GPlumImplModel$ForeignKey";
          break;
      }
      // Slot 1 is the class for argument indexes and the method name for result indexes; an index
      // with no case of its own, such as 0, falls to getKind.
      switch (index) {
        case 1:
        case 5:
        case 6:
        case 11:
        case 15:
        case 16:
        case 19:
        case 21:
        case 23:
        case 25:
        case 26:
          args[1] = "com/intellij/database/dialects/greenplum/model/GPlumImplModel$ForeignKey";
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
          args[1] = "getRefColNames";
          break;
        case 17:
          args[1] = "getColNames";
          break;
        case 18:
          args[1] = "getMatchType";
          break;
        case 20:
          args[1] = "getName";
          break;
        case 22:
          args[1] = "getOnDelete";
          break;
        case 24:
          args[1] = "getOnUpdate";
          break;
        default:
          args[1] = "getKind";
          break;
      }
      // Slot 2, the method name, exists only for argument indexes; for result indexes the array
      // has just two slots and nothing is set.
      switch (index) {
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
          args[2] = "setRefColNames";
          break;
        case 16:
          args[2] = "familyOf";
          break;
        case 19:
          args[2] = "setMatchType";
          break;
        case 21:
          args[2] = "setName";
          break;
        case 23:
          args[2] = "setOnDelete";
          break;
        case 25:
          args[2] = "setOnUpdate";
          break;
        case 26:
          args[2] = "handleRename";
          break;
        default:
          break;
      }
      // For example, index 19 gives "Argument for @NotNull parameter 'matchType' of
      // …$ForeignKey.setMatchType must not be null", and index 18 gives "@NotNull method
      // …$ForeignKey.getMatchType must not return null".
      String text = String.format(message, args);
      RuntimeException exception;
      // Argument indexes throw IllegalArgumentException; all others throw IllegalStateException.
      switch (index) {
        case 1:
        case 5:
        case 6:
        case 11:
        case 15:
        case 16:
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
      throw exception;
    }
  }

  /**
   * Check constraint element owned by a table. It has no child families, and its properties live
   * in a GPlumCheck delegate.
   */
  static final class Check extends BaseModel.BaseRegularElement<GPlumCheck> implements GPlumCheck {
    /**
     * Every check reports the constant kind CHECK.
     */
    public @NotNull ObjectKind getKind() {
      ObjectKind result = ObjectKind.CHECK;
      if (result == null) {
        $$$reportNull$$$0(0);
      }
      return result;
    }

    /**
     * A null parent family is rejected before super runs, so no element is built with a null
     * family.
     */
    private Check(@NotNull BaseModel.BaseFamily<GPlumImplModel.Check> parent, int id) {
      if (parent == null) {
        $$$reportNull$$$0(1);
      }
      super(parent, id);
    }

    /**
     * The parent is the owner of the parent family, cast to GPlumTable; a null owner raises
     * IllegalStateException (index 2).
     */
    @Override
    public @NotNull GPlumTable getParent() {
      GPlumTable parent = (GPlumTable)this.getParentFamily().owner;
      if (parent == null) {
        $$$reportNull$$$0(2);
      }
      return parent;
    }

    /**
     * Returns the nearest ancestor that is a BasicMajorObject, or null if there is none.
     */
    public @Nullable BasicMajorObject getMajorObject() {
      return BasicMixinElement.parentOrNull(this, BasicMajorObject.class);
    }

    /**
     * Narrows the inherited family to the naming-identifying family type that checks are stored
     * in.
     */
    @Override
    public @NotNull BaseModel.BaseNamingIdentifyingFamily<GPlumImplModel.Check> getParentFamily() {
      BaseModel.BaseNamingIdentifyingFamily<GPlumImplModel.Check> result = (BaseModel.BaseNamingIdentifyingFamily<GPlumImplModel.Check>)super.getParentFamily();
      if (result == null) {
        $$$reportNull$$$0(3);
      }
      return result;
    }

    /**
     * The DAS parent is the same table that getParent returns.
     */
    @Override
    public @NotNull BasicElement getDasParent() {
      GPlumTable parent = this.getParent();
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
      this.getDelegate().exportProperties(consumer);
    }

    /**
     * Property values are read by the meta object's dataDeserializer, not by the delegate, unlike
     * exportProperties.
     */
    public void importProperties(@NotNull NameValueGetter<String> _properties) {
      if (_properties == null) {
        $$$reportNull$$$0(6);
      }
      this.getMetaObject().dataDeserializer.accept(this, _properties);
    }

    /**
     * A null kind is passed on unchanged to GPlumGeneratedModelUtil.getDasChildren.
     */
    public @NotNull JBIterable<@NotNull ? extends BasicModElement> getDasChildren(@Nullable ObjectKind kind) {
      JBIterable<? extends BasicModElement> result = GPlumGeneratedModelUtil.getDasChildren((BasicModElement)this, kind);
      if (result == null) {
        $$$reportNull$$$0(7);
      }
      return result;
    }

    /**
     * getChildren, getFamilies and hasChildren agree that a check has no children: an empty
     * iterable, an empty list and false.
     */
    public @NotNull JBIterable<@NotNull ? extends BasicModElement> getChildren() {
      JBIterable<? extends BasicModElement> result = JBIterable.empty();
      if (result == null) {
        $$$reportNull$$$0(8);
      }
      return result;
    }

    public @NotNull List<? extends ModFamily<? extends BasicModElement>> getFamilies() {
      List<? extends ModFamily<? extends BasicModElement>> result = Collections.emptyList();
      if (result == null) {
        $$$reportNull$$$0(9);
      }
      return result;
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

    /**
     * Predecessors come from GPlumGeneratedModelUtil, which treats this check as a
     * BasicColumniation.
     */
    public @NotNull Iterable<? extends BasicElement> getPredecessors() {
      Iterable<? extends BasicElement> result = GPlumGeneratedModelUtil.getPredecessors((BasicColumniation)this);
      if (result == null) {
        $$$reportNull$$$0(10);
      }
      return result;
    }

    public @NotNull boolean isElementSurrogate() {
      return GPlumGeneratedModelUtil.isElementSurrogate(this);
    }

    /**
     * Only two checks are ordered relative to each other; any other element type gives 0, for
     * example a column compared with a check.
     */
    public @NotNull int getDisplayOrder(@NotNull BasicElement other) {
      if (other == null) {
        $$$reportNull$$$0(11);
      }
      if (!(other instanceof GPlumCheck)) return 0;
      return GPlumGeneratedModelUtil.getDisplayOrder(this, (GPlumCheck)other);
    }

    public @NotNull String identity(boolean includingSurrogate, boolean forPath, boolean normalize) {
      String result = GPlumGeneratedModelUtil.identity((BasicElement)this, includingSurrogate, forPath, normalize);
      if (result == null) {
        $$$reportNull$$$0(12);
      }
      return result;
    }

    public @NotNull String getDisplayName() {
      String result = GPlumGeneratedModelUtil.getDisplayName((BasicElement)this);
      if (result == null) {
        $$$reportNull$$$0(13);
      }
      return result;
    }

    /**
     * Disabled state is read and written through GPlumGeneratedModelUtil; neither method calls
     * modifying here.
     */
    @Override
    public boolean isDisabled() {
      return GPlumGeneratedModelUtil.isDisabled((BasicToggleable)this);
    }

    @Override
    public void setDisabled(boolean disabled) {
      GPlumGeneratedModelUtil.setDisabled((BasicModToggleable)this, disabled);
    }

    public boolean isAutoCreated() {
      return GPlumGeneratedModelUtil.getAutoCreated(this);
    }

    /**
     * The database is taken from the parent table; the null branch covers a parent that is absent.
     */
    @Override
    public BasicDatabase getDatabase() {
      BasicElement parent = this.getParent();
      return parent != null ? parent.getDatabase() : null;
    }

    /**
     * The schema comes from getTable(); with no table the result is null.
     */
    @Override
    public @Nullable GPlumSchema getSchema() {
      GPlumTable table = this.getTable();
      return table != null ? table.getSchema() : null;
    }

    /**
     * Since a check has no child families, every kind yields null once the null check has passed.
     */
    @Override
    public @Nullable BaseModel.BaseFamily<?> familyOf(@NotNull ObjectKind kind) {
      if (kind == null) {
        $$$reportNull$$$0(14);
      }
      return null;
    }

    /**
     * A null list from the delegate raises IllegalStateException with index 15.
     */
    @Override
    public @NotNull List<String> getColNames() {
      List<String> result = this.getDelegate().getColNames();
      if (result == null) {
        $$$reportNull$$$0(15);
      }
      return result;
    }

    @Override
    public void setColNames(@Nullable List<String> colNames) {
      // The early return applies only when both the old and the new list are empty (null counts as
      // empty). Any non-empty list marks the element as modified, even if it equals the current one.
      if ((colNames == null || colNames.isEmpty()) && this.getColNames().isEmpty()) return;
      this.modifying(true);
      this.getDelegate().setColNames(colNames);
    }

    /**
     * The varargs are wrapped by Arrays.asList and follow the rule of the list overload. For
     * example, setColNames() with no names returns early when the current list is empty, and
     * setColNames("a") always marks a change.
     */
    public void setColNames(String... colNames) {
      this.setColNames(Arrays.asList(colNames));
    }

    @Override
    public @Nullable String getComment() {
      return this.getDelegate().getComment();
    }

    /**
     * The current and new comments are compared through GPlumGeneratedModelUtil.eq before anything
     * is written, so an equal comment causes no modification.
     */
    @Override
    public void setComment(@Nullable String comment) {
      if (GPlumGeneratedModelUtil.eq(this.getComment(), comment)) return;
      this.modifying(true);
      this.getDelegate().setComment(comment);
    }

    @Override
    public boolean isDeferrable() {
      return this.getDelegate().isDeferrable();
    }

    /**
     * The deferrable flag is a plain stored boolean with the usual compare, mark and write order.
     */
    @Override
    public void setDeferrable(boolean deferrable) {
      if (this.isDeferrable() == deferrable) return;
      this.modifying(true);
      this.getDelegate().setDeferrable(deferrable);
    }

    @Override
    public boolean isInitiallyDeferred() {
      return this.getDelegate().isInitiallyDeferred();
    }

    @Override
    public void setInitiallyDeferred(boolean initiallyDeferred) {
      if (this.isInitiallyDeferred() == initiallyDeferred) return;
      this.modifying(true);
      this.getDelegate().setInitiallyDeferred(initiallyDeferred);
    }

    @Override
    public @NotNull String getName() {
      String result = this.getNameImpl();
      if (result == null) {
        $$$reportNull$$$0(16);
      }
      return result;
    }

    /**
     * Same rename order as in ForeignKey.setName: take the old name part, mark modified, write the
     * name, then handleRename.
     */
    @Override
    public void setName(@NotNull String name) {
      if (name == null) {
        $$$reportNull$$$0(17);
      }
      if (this.getName().equals(name)) return;
      ObjectNamePart oldName = BaseModel.computeNamePart(this);
      this.modifying(true);
      this.getDelegate().setName(name);
      GPlumGeneratedModelUtil.handleRename(this, oldName);
    }

    @Override
    public boolean isNameQuoted() {
      return this.isNameQuotedImpl();
    }

    @Override
    public void setNameQuoted(boolean nameQuoted) {
      if (this.isNameQuoted() == nameQuoted) return;
      ObjectNamePart oldName = BaseModel.computeNamePart(this);
      this.modifying(true);
      this.getDelegate().setNameQuoted(nameQuoted);
      GPlumGeneratedModelUtil.handleRename(this, oldName);
    }

    @Override
    public boolean isNameScripted() {
      return this.isNameScriptedImpl();
    }

    @Override
    public void setNameScripted(boolean nameScripted) {
      if (this.isNameScripted() == nameScripted) return;
      ObjectNamePart oldName = BaseModel.computeNamePart(this);
      this.modifying(true);
      this.getDelegate().setNameScripted(nameScripted);
      GPlumGeneratedModelUtil.handleRename(this, oldName);
    }

    /**
     * The surrogate flag changes no name part, so no rename handling runs.
     */
    @Override
    public boolean isNameSurrogate() {
      return this.getDelegate().isNameSurrogate();
    }

    @Override
    public void setNameSurrogate(boolean nameSurrogate) {
      if (this.isNameSurrogate() == nameSurrogate) return;
      this.modifying(true);
      this.getDelegate().setNameSurrogate(nameSurrogate);
    }

    /**
     * The no-inherit flag is only read here and comes straight from the delegate.
     */
    @Override
    public boolean isNoInherit() {
      return this.getDelegate().isNoInherit();
    }

    // Throws the exception for a violated @NotNull contract; parameter indexes get IllegalArgumentException.
    private static void $$$reportNull$$$0(int index) {
      // The listed indexes come from argument checks. For example, a null name in setName (index
      // 17) throws IllegalArgumentException, while a null result from getName (index 16) throws
      // IllegalStateException.
      boolean param = index == 1 || index == 5 || index == 6 || index == 11 || index == 14 || index == 17;
      String text = "@NotNull contract violated in com/intellij/database/dialects/greenplum/model/GPlumImplModel$Check, index " + index;
      throw param ? new IllegalArgumentException(text) : new IllegalStateException(text);
    }
  }
}
