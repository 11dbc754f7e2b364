/*
 * Defines the Greenplum element classes for a table key and a foreign key. Each keeps its
 * properties in the object returned by getDelegate. Most setters compare the new value with the
 * current one and return early when nothing differs; otherwise they call modifying(true) before
 * writing to the delegate. Name setters capture the old name part before the write and pass it to
 * the rename handler afterward. Computed values such as identity, display name, display order and
 * some column lists come from GPlumGeneratedModelUtil. References to operators and indexes are
 * stored in simplified form and resolved only when read.
 */
package com.intellij.database.dialects.greenplum.model;

import com.intellij.database.model.BaseModel;
import com.intellij.database.model.NameValueConsumer;
import com.intellij.database.model.NameValueGetter;
import com.intellij.database.model.ObjectKind;
import com.intellij.database.model.basic.BasicDatabase;
import com.intellij.database.model.basic.BasicElement;
import com.intellij.database.model.basic.BasicForeignKey;
import com.intellij.database.model.basic.BasicKey;
import com.intellij.database.model.basic.BasicMajorObject;
import com.intellij.database.model.basic.BasicMixinElement;
import com.intellij.database.model.basic.BasicModElement;
import com.intellij.database.model.basic.BasicModKey;
import com.intellij.database.model.basic.BasicModToggleable;
import com.intellij.database.model.basic.BasicNamedElement;
import com.intellij.database.model.basic.BasicToggleable;
import com.intellij.database.model.families.ModFamily;
import com.intellij.database.model.meta.BasicMetaUtils;
import com.intellij.database.model.properties.BasicReference;
import com.intellij.database.model.properties.BasicReferenceInfo;
import com.intellij.database.util.ObjectNamePart;
import com.intellij.util.containers.JBIterable;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Dialect model root built on BaseModel; the nested classes below are the element types it
 * supplies, each placed in a family owned by a parent element.
 */
final class GPlumImplModel extends BaseModel implements GPlumModel {

  /**
   * Key element whose flags, name, comment and references live in the delegate and are changed
   * only through the guarded setters below.
   */
  static final class Key extends BaseModel.BaseRegularElement<GPlumKey> implements GPlumKey {
    @NotNull
    public boolean isElementSurrogate() {
      return GPlumGeneratedModelUtil.isElementSurrogate(this);
    }

    @NotNull
    public int getDisplayOrder(@NotNull BasicElement other) {
      // A null argument fails fast: code 11 makes $$$reportNull$$$0 throw IllegalArgumentException
      // naming parameter 'other' of getDisplayOrder.
      if (other == null) {
        $$$reportNull$$$0(11);
      }

      // Any element that is not a GPlumKey gets order 0, so mixed kinds rank as equal; only two
      // keys are ranked by the utility.
      if (!(other instanceof GPlumKey)) return 0;
      return GPlumGeneratedModelUtil.getDisplayOrder(this, (GPlumKey) other);
    }

    @NotNull
    public String identity(boolean includingSurrogate, boolean forPath, boolean normalize) {
      // The three flags pass through unchanged, and the utility builds the identity string from
      // this element.
      String s = GPlumGeneratedModelUtil.identity((BasicElement) this, includingSurrogate, forPath, normalize);
      if (s == null) {
        $$$reportNull$$$0(12);
      }

      return s;
    }

    @NotNull
    public String getDisplayName() {
      String displayName = GPlumGeneratedModelUtil.getDisplayName((BasicElement) this);
      if (displayName == null) {
        $$$reportNull$$$0(13);
      }

      return displayName;
    }

    @Override
    @NotNull
    public List<String> getColNames() {
      // Key column names come from the utility rather than straight from the delegate, unlike
      // ForeignKey.getColNames.
      List colNames = GPlumGeneratedModelUtil.getColNames((BasicKey) this);
      if (colNames == null) {
        $$$reportNull$$$0(14);
      }

      return colNames;
    }

    @Override
    public void setColNames(@NotNull List<String> colNames) {
      if (colNames == null) {
        $$$reportNull$$$0(15);
      }

      // There is no equality check here; any change tracking is left to the utility.
      GPlumGeneratedModelUtil.setColNames((BasicModKey) this, colNames);
    }

    public void setColNames(String... colNames) {
      // Arrays.asList wraps the array as a fixed-size list; for example, setColNames("a", "b")
      // passes the two-element list [a, b].
      setColNames(Arrays.asList(colNames));
    }

    @Override
    public boolean isDisabled() {
      return GPlumGeneratedModelUtil.isDisabled((BasicToggleable) this);
    }

    @Override
    public void setDisabled(boolean disabled) {
      GPlumGeneratedModelUtil.setDisabled((BasicModToggleable) this, disabled);
    }

    public boolean isAutoCreated() {
      return GPlumGeneratedModelUtil.getAutoCreated(this);
    }

    @Override
    public BasicDatabase getDatabase() {
      // Returns null when the key has no parent; otherwise it asks the parent for its database.
      BasicElement parent = getParent();
      return parent == null ? null : parent.getDatabase();
    }

    @Override
    public @Nullable GPlumSchema getSchema() {
      // The schema is taken from the owning local table, so a key with no local table has no
      // schema.
      GPlumLocalTable localTable = getLocalTable();
      return localTable == null ? null : localTable.getSchema();
    }

    @Override
    public @Nullable BaseFamily<?> familyOf(@NotNull ObjectKind kind) {
      if (kind == null) {
        $$$reportNull$$$0(16);
      }

      // Keys own no child families, so every kind gets null; only a null kind is rejected.
      return null;
    }

    @Override
    public @Nullable String getComment() {
      return getDelegate().getComment();
    }

    @Override
    public void setComment(@Nullable String comment) {
      // Equal comments, as judged by GPlumGeneratedModelUtil.eq, cause no write and no
      // modification mark.
      if (GPlumGeneratedModelUtil.eq(getComment(), comment)) return;
      // modifying(true) runs before the delegate write, so the change is flagged before the stored
      // value changes.
      modifying(true);
      getDelegate().setComment(comment);
    }

    @Override
    public boolean isDeferrable() {
      return getDelegate().isDeferrable();
    }

    @Override
    public void setDeferrable(boolean deferrable) {
      if (isDeferrable() == deferrable) return;
      modifying(true);
      getDelegate().setDeferrable(deferrable);
    }

    @Override
    public boolean isInitiallyDeferred() {
      return getDelegate().isInitiallyDeferred();
    }

    @Override
    public void setInitiallyDeferred(boolean initiallyDeferred) {
      if (isInitiallyDeferred() == initiallyDeferred) return;
      modifying(true);
      getDelegate().setInitiallyDeferred(initiallyDeferred);
    }

    @Override
    @NotNull
    public String getName() {
      // A null from getNameImpl breaks the @NotNull contract and throws IllegalStateException via
      // code 17.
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

      // Setting the same name is a no-op, so it does not mark the key modified or trigger rename
      // handling.
      if (getName().equals(name)) return;
      // The old name part must be captured before the delegate write; afterward, only the new name
      // can be read.
      ObjectNamePart oldName = computeNamePart(this);
      modifying(true);
      getDelegate().setName(name);
      // handleRename receives the pre-change name part, so anything tied to the old name can be
      // updated.
      GPlumGeneratedModelUtil.handleRename(this, oldName);
    }

    @Override
    public boolean isNameQuoted() {
      return isNameQuotedImpl();
    }

    @Override
    public void setNameQuoted(boolean nameQuoted) {
      if (isNameQuoted() == nameQuoted) return;
      // Changing the quoting changes how the name is written, so it uses the same capture, write
      // and handleRename sequence as setName.
      ObjectNamePart oldName = computeNamePart(this);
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
      // The scripted flag is also part of the name, so it follows the same rename sequence.
      ObjectNamePart oldName = computeNamePart(this);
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
      // Unlike the other name flags, the surrogate flag does not call handleRename.
      if (isNameSurrogate() == nameSurrogate) return;
      modifying(true);
      getDelegate().setNameSurrogate(nameSurrogate);
    }

    @Override
    public boolean isNotEnforced() {
      return getDelegate().isNotEnforced();
    }

    @Override
    public void setNotEnforced(boolean notEnforced) {
      if (isNotEnforced() == notEnforced) return;
      modifying(true);
      getDelegate().setNotEnforced(notEnforced);
    }

    @Override
    public boolean isNotValidated() {
      return getDelegate().isNotValidated();
    }

    @Override
    public void setNotValidated(boolean notValidated) {
      if (isNotValidated() == notValidated) return;
      modifying(true);
      getDelegate().setNotValidated(notValidated);
    }

    @Override
    public long getObjectId() {
      return getDelegate().getObjectId();
    }

    @Override
    public void setObjectId(long objectId) {
      if (getObjectId() == objectId) return;
      // the database id index is keyed by object id, so re-register under the new id
      Database database = (Database)getDatabase();
      // Unregistering must use the old id, so it runs before the delegate write; for example,
      // moving from id 10 to 42 removes the entry at 10 and then adds one at 42.
      database.getIndex().unregisterIdentifiedElement(getObjectId(), this);
      modifying(true);
      getDelegate().setObjectId(objectId);
      // getObjectId now returns the new value, so the element is registered under the id just
      // stored.
      database.getIndex().registerIdentifiedElement(getObjectId(), this);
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
    public boolean isPrimary() {
      return getDelegate().isPrimary();
    }

    @Override
    public void setPrimary(boolean primary) {
      if (isPrimary() == primary) return;
      modifying(true);
      getDelegate().setPrimary(primary);
    }

    @Override
    public long getStateNumber() {
      return getDelegate().getStateNumber();
    }

    @Override
    public void setStateNumber(long stateNumber) {
      // The state number follows the usual pattern: no write if equal, otherwise mark modified and
      // store.
      if (getStateNumber() == stateNumber) return;
      modifying(true);
      getDelegate().setStateNumber(stateNumber);
    }

    @NotNull
    public List<? extends GPlumOperator> getExclusionOperators() {
      // Each stored reference is resolved to an operator through the EXCLUSION_OPERATOR_REFS meta
      // property.
      List list = BasicMetaUtils.resolve(this, EXCLUSION_OPERATOR_REFS, getExclusionOperatorRefs());
      if (list == null) {
        $$$reportNull$$$0(19);
      }

      return list;
    }

    @Override
    @NotNull
    public List<BasicReference> getExclusionOperatorRefs() {
      List exclusionOperatorRefs = getDelegate().getExclusionOperatorRefs();
      if (exclusionOperatorRefs == null) {
        $$$reportNull$$$0(20);
      }

      return exclusionOperatorRefs;
    }

    @NotNull
    public List<? extends BasicReferenceInfo<? extends GPlumOperator>> getExclusionOperatorRefInfos() {
      // Builds reference-info objects for the same stored references without resolving them to
      // operators.
      List list = BasicReferenceInfo.create(this, EXCLUSION_OPERATOR_REFS, getExclusionOperatorRefs());
      if (list == null) {
        $$$reportNull$$$0(21);
      }

      return list;
    }

    @Override
    public void setExclusionOperatorRefs(@NotNull List<BasicReference> ref) {
      if (ref == null) {
        $$$reportNull$$$0(22);
      }

      // The input is simplified before it is compared, so a list that simplifies to the stored one
      // is neither written nor marked modified.
      List<BasicReference> sRef = BasicMetaUtils.simplify(this, EXCLUSION_OPERATOR_REFS, ref);
      if (Objects.equals(sRef, getExclusionOperatorRefs())) return;
      modifying(true);
      getDelegate().setExclusionOperatorRefs(sRef);
    }

    @Override
    public @Nullable GPlumIndex getUnderlyingIndex() {
      // Resolution may give null, for example when no reference is stored; the result is cast to
      // GPlumIndex.
      return (GPlumIndex) BasicMetaUtils.resolve(this, UNDERLYING_INDEX_REF, getUnderlyingIndexRef());
    }

    @Override
    public @Nullable BasicReference getUnderlyingIndexRef() {
      return getDelegate().getUnderlyingIndexRef();
    }

    public @Nullable BasicReferenceInfo<? extends GPlumIndex> getUnderlyingIndexRefInfo() {
      return BasicReferenceInfo.create(this, UNDERLYING_INDEX_REF, getUnderlyingIndexRef());
    }

    @Override
    public void setUnderlyingIndexRef(@Nullable BasicReference ref) {
      // A null reference is allowed and goes through simplify; if the simplified value equals the
      // stored one, nothing changes.
      BasicReference sRef = BasicMetaUtils.simplify(this, UNDERLYING_INDEX_REF, ref);
      if (Objects.equals(sRef, getUnderlyingIndexRef())) return;
      modifying(true);
      getDelegate().setUnderlyingIndexRef(sRef);
    }

    public void handleRename(@NotNull ObjectNamePart oldName) {
      if (oldName == null) {
        $$$reportNull$$$0(23);
      }

      // Public entry that sends rename handling for this key to the utility; the old name part
      // must not be null (code 23).
      GPlumGeneratedModelUtil.handleRename(this, oldName);
    }

    private static void $$$reportNull$$$0(int i) {
      String s;
      switch (i) {
        case 1:
        case 5:
        case 6:
        case 11:
        case 15:
        case 16:
        case 18:
        case 22:
        case 23:
          s = "Argument for @NotNull parameter '%s' of %s.%s must not be null";
          break;
        default:
          s = "@NotNull method %s.%s must not return null";
          break;
      }
      // The parameter message has three placeholders (parameter, class, method) and the return
      // message has two (class, method), so the array is sized to match.
      int i1;
      switch (i) {
        case 1:
        case 5:
        case 6:
        case 11:
        case 15:
        case 16:
        case 18:
        case 22:
        case 23:
          i1 = 3;
          break;
        default:
          i1 = 2;
          break;
      }
      Object[] os = new Object[i1];
      // Slot 0 holds the parameter name for argument codes, or the class name for return codes.
      switch (i) {
        case 1:
          os[0] = "parentFamily";
          break;
        case 5:
          os[0] = "consumer";
          break;
        case 6:
          os[0] = "_properties";
          break;
        case 11:
          os[0] = "other";
          break;
        case 15:
          os[0] = "colNames";
          break;
        case 16:
          os[0] = "kind";
          break;
        case 18:
          os[0] = "name";
          break;
        case 22:
          os[0] = "ref";
          break;
        case 23:
          os[0] = "oldName";
          break;
        default:
          os[0] = "com/intellij/database/dialects/greenplum/model/GPlumImplModel$Key";
          break;
      }
      // Slot 1 holds the class for argument codes and the method name for return codes; the
      // default, getKind, covers code 0.
      switch (i) {
        case 1:
        case 5:
        case 6:
        case 11:
        case 15:
        case 16:
        case 18:
        case 22:
        case 23:
          os[1] = "com/intellij/database/dialects/greenplum/model/GPlumImplModel$Key";
          break;
        case 2:
          os[1] = "getParent";
          break;
        case 3:
          os[1] = "getParentFamily";
          break;
        case 4:
          os[1] = "getDasParent";
          break;
        case 7:
          os[1] = "getDasChildren";
          break;
        case 8:
          os[1] = "getChildren";
          break;
        case 9:
          os[1] = "getFamilies";
          break;
        case 10:
          os[1] = "getPredecessors";
          break;
        case 12:
          os[1] = "identity";
          break;
        case 13:
          os[1] = "getDisplayName";
          break;
        case 14:
          os[1] = "getColNames";
          break;
        case 17:
          os[1] = "getName";
          break;
        case 19:
          os[1] = "getExclusionOperators";
          break;
        case 20:
          os[1] = "getExclusionOperatorRefs";
          break;
        case 21:
          os[1] = "getExclusionOperatorRefInfos";
          break;
        default:
          os[1] = "getKind";
          break;
      }
      // Slot 2 holds the method name, and only argument codes have this slot; return codes use a
      // two-element array, so they leave it alone.
      switch (i) {
        case 1:
          os[2] = "<init>";
          break;
        case 5:
          os[2] = "exportProperties";
          break;
        case 6:
          os[2] = "importProperties";
          break;
        case 11:
          os[2] = "getDisplayOrder";
          break;
        case 15:
          os[2] = "setColNames";
          break;
        case 16:
          os[2] = "familyOf";
          break;
        case 18:
          os[2] = "setName";
          break;
        case 22:
          os[2] = "setExclusionOperatorRefs";
          break;
        case 23:
          os[2] = "handleRename";
          break;
        default:
          break;
      }
      // For example, code 18 formats to "Argument for @NotNull parameter 'name' of
      // com/intellij/database/dialects/greenplum/model/GPlumImplModel$Key.setName must not be
      // null".
      String s1 = String.format(s, os);
      RuntimeException e;
      switch (i) {
        case 1:
        case 5:
        case 6:
        case 11:
        case 15:
        case 16:
        case 18:
        case 22:
        case 23:
          e = new IllegalArgumentException(s1);
          break;
        default:
          e = new IllegalStateException(s1);
          break;
      }
      throw e;
    }
  }

  /**
   * Foreign key element owned by a local table through a naming and identifying family; it has no
   * child elements or families of its own.
   */
  static final class ForeignKey extends BaseModel.BaseRegularElement<GPlumForeignKey> implements GPlumForeignKey {
    @NotNull
    public ObjectKind getKind() {
      // The kind is always the FOREIGN_KEY constant.
      ObjectKind kind = ObjectKind.FOREIGN_KEY;
      if (kind == null) {
        $$$reportNull$$$0(0);
      }

      return kind;
    }

    /**
     * The family and entity id go to the base class; the constructor is private, so instances are
     * made only inside this class.
     */
    private ForeignKey(@NotNull BaseModel.BaseFamily<ForeignKey> parentFamily, int entityId) {
      super(parentFamily, entityId);
      if (parentFamily == null) {
        $$$reportNull$$$0(1);
      }
    }

    @Override
    @NotNull
    public LocalTable getParent() {
      // The parent is the owner of the parent family, cast to LocalTable; an owner of another type
      // would cause a ClassCastException.
      LocalTable owner = ((LocalTable)getParentFamily().owner);
      if (owner == null) {
        $$$reportNull$$$0(2);
      }

      return owner;
    }

    public @Nullable BasicMajorObject getMajorObject() {
      // Walks up the parents for the nearest BasicMajorObject and returns null if there is none.
      return (BasicMajorObject) BasicMixinElement.parentOrNull(this, BasicMajorObject.class);
    }

    @Override
    @NotNull
    public BaseNamingIdentifyingFamily<ForeignKey> getParentFamily() {
      // The base family is narrowed to a naming and identifying family; a null result throws via
      // code 3.
      BaseModel.BaseNamingIdentifyingFamily parentFamily = (BaseModel.BaseNamingIdentifyingFamily) super.getParentFamily();
      if (parentFamily == null) {
        $$$reportNull$$$0(3);
      }

      return parentFamily;
    }

    @Override
    @NotNull
    public BasicElement getDasParent() {
      // The structural parent and the data-source parent are the same LocalTable.
      LocalTable parent = getParent();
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

      // Export goes through the delegate, while import below uses the meta object's deserializer.
      getDelegate().exportProperties(consumer);
    }

    public void importProperties(@NotNull NameValueGetter<String> _properties) {
      if (_properties == null) {
        $$$reportNull$$$0(6);
      }

      // The meta object's dataDeserializer reads values from the getter into this element.
      getMetaObject().dataDeserializer.accept(this, _properties);
    }

    @NotNull
    public JBIterable<@NotNull ? extends BasicModElement> getDasChildren(@Nullable ObjectKind kind) {
      // The utility filters children by kind; a null kind is passed on as is.
      JBIterable dasChildren = GPlumGeneratedModelUtil.getDasChildren((BasicModElement) this, kind);
      if (dasChildren == null) {
        $$$reportNull$$$0(7);
      }

      return dasChildren;
    }

    @NotNull
    public JBIterable<@NotNull ? extends BasicModElement> getChildren() {
      // getChildren, getFamilies and hasChildren agree: a foreign key always reports no children
      // and no families.
      JBIterable iterable = JBIterable.empty();
      if (iterable == null) {
        $$$reportNull$$$0(8);
      }

      return iterable;
    }

    @NotNull
    public List<? extends ModFamily<? extends BasicModElement>> getFamilies() {
      List list = Collections.emptyList();
      if (list == null) {
        $$$reportNull$$$0(9);
      }

      return list;
    }

    public boolean hasChildren() {
      return false;
    }

    public @Nullable String getRealName() {
      // The real and natural names are both computed by the utility from this named element and
      // may be null.
      return GPlumGeneratedModelUtil.getRealName((BasicNamedElement) this);
    }

    public @Nullable String getNaturalName() {
      return GPlumGeneratedModelUtil.getNaturalName((BasicNamedElement) this);
    }

    @NotNull
    public Iterable<? extends BasicElement> getPredecessors() {
      // Predecessors come from the foreign-key overload of the utility, so they can depend on
      // foreign-key data.
      Iterable predecessors = GPlumGeneratedModelUtil.getPredecessors((BasicForeignKey) this);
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

      // As in Key, an element of another kind gets display order 0.
      if (!(other instanceof GPlumForeignKey)) return 0;
      return GPlumGeneratedModelUtil.getDisplayOrder(this, (GPlumForeignKey) other);
    }

    @NotNull
    public String identity(boolean includingSurrogate, boolean forPath, boolean normalize) {
      String s = GPlumGeneratedModelUtil.identity((BasicElement) this, includingSurrogate, forPath, normalize);
      if (s == null) {
        $$$reportNull$$$0(12);
      }

      return s;
    }

    @NotNull
    public String getDisplayName() {
      String displayName = GPlumGeneratedModelUtil.getDisplayName((BasicElement) this);
      if (displayName == null) {
        $$$reportNull$$$0(13);
      }

      return displayName;
    }

    @Override
    public boolean isDisabled() {
      return GPlumGeneratedModelUtil.isDisabled((BasicToggleable) this);
    }

    @Override
    public void setDisabled(boolean disabled) {
      GPlumGeneratedModelUtil.setDisabled((BasicModToggleable) this, disabled);
    }

    @Override
    @NotNull
    public List<String> getRefColNames() {
      // Referenced column names are computed by the utility, separately from the local columns
      // held in the delegate.
      List refColNames = GPlumGeneratedModelUtil.getRefColNames(this);
      if (refColNames == null) {
        $$$reportNull$$$0(14);
      }

      return refColNames;
    }

    public void setRefColNames(@NotNull List<String> refColNames) {
      if (refColNames == null) {
        $$$reportNull$$$0(15);
      }

      // Like Key.setColNames, this has no local equality check and hands the list to the utility.
      GPlumGeneratedModelUtil.setRefColNames(this, refColNames);
    }

    public void setRefColNames(String... refColNames) {
      setRefColNames(Arrays.asList(refColNames));
    }

    public boolean isAutoCreated() {
      return GPlumGeneratedModelUtil.getAutoCreated(this);
    }

    @Override
    public BasicDatabase getDatabase() {
      // getParent is annotated @NotNull, so the database normally comes from the owning local
      // table.
      BasicElement parent = getParent();
      return parent == null ? null : parent.getDatabase();
    }

    @Override
    public @Nullable GPlumSchema getSchema() {
      GPlumLocalTable localTable = getLocalTable();
      return localTable == null ? null : localTable.getSchema();
    }

    @Override
    public @Nullable BaseFamily<?> familyOf(@NotNull ObjectKind kind) {
      if (kind == null) {
        $$$reportNull$$$0(16);
      }

      return null;
    }

    @Override
    @NotNull
    public List<String> getColNames() {
      // Unlike Key, the local column names are read straight from the delegate.
      List colNames = getDelegate().getColNames();
      if (colNames == null) {
        $$$reportNull$$$0(17);
      }

      return colNames;
    }

    @Override
    public void setColNames(@Nullable List<String> colNames) {
      // null and an empty list both count as empty: with none stored, setColNames(null) returns
      // early. With ["a"] stored, null is written and the key is marked modified. A non-empty
      // argument is always written, even if it equals the stored list.
      if ((colNames == null || colNames.isEmpty()) && getColNames().isEmpty()) return;
      modifying(true);
      getDelegate().setColNames(colNames);
    }

    public void setColNames(String... colNames) {
      // The varargs form wraps its arguments with Arrays.asList, so it never passes null; calling
      // it with no arguments gives an empty list.
      setColNames(Arrays.asList(colNames));
    }

    @Override
    public @Nullable String getComment() {
      return getDelegate().getComment();
    }

    @Override
    public void setComment(@Nullable String comment) {
      if (GPlumGeneratedModelUtil.eq(getComment(), comment)) return;
      modifying(true);
      getDelegate().setComment(comment);
    }

    @Override
    public boolean isDeferrable() {
      return getDelegate().isDeferrable();
    }

    @Override
    public void setDeferrable(boolean deferrable) {
      // Setting the same deferrable value does nothing; otherwise the key is marked modified and
      // the delegate is updated.
      if (isDeferrable() == deferrable) return;
      modifying(true);
      getDelegate().setDeferrable(deferrable);
    }

  }
}
