/*
 * Greenplum model elements for schemas and sequences, each keeping most of its properties in a
 * delegate reached through getDelegate(). Nearly every setter follows the same steps: return early
 * if the value is unchanged, call modifying, then write to the delegate. Setters that change the
 * name, its quoting or its scripting also capture the old name part first and pass it to
 * GPlumGeneratedModelUtil.handleRename afterwards. Changing an object id re-registers the element
 * in the database index under the new id. A sequence is a leaf under a schema, and some of its
 * properties are computed through GPlumGeneratedModelUtil rather than stored.
 */
package com.intellij.database.dialects.greenplum.model;

import com.intellij.database.model.BaseModel;
import com.intellij.database.model.NameValueConsumer;
import com.intellij.database.model.NameValueGetter;
import com.intellij.database.model.ObjectKind;
import com.intellij.database.model.SequenceIdentity;
import com.intellij.database.model.basic.BasicDatabase;
import com.intellij.database.model.basic.BasicElement;
import com.intellij.database.model.basic.BasicModElement;
import com.intellij.database.model.basic.BasicNamedElement;
import com.intellij.database.model.families.ModFamily;
import com.intellij.database.model.meta.BasicMetaUtils;
import com.intellij.database.model.properties.BasicReference;
import com.intellij.database.model.properties.BasicReferenceInfo;
import com.intellij.database.model.properties.Level;
import com.intellij.database.types.DasType;
import com.intellij.database.util.ObjectNamePart;
import com.intellij.util.containers.JBIterable;

import java.math.BigInteger;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Container for the concrete element classes; Schema and Sequence both extend BaseRegularElement,
 * typed by the interface each one implements.
 */
final class GPlumImplModel extends BaseModel implements GPlumModel {

  /**
   * Schema element whose state lives in the delegate, except for the substitution flag, which is
   * held in a field on the element.
   */
  static final class Schema extends BaseRegularElement<GPlumSchema> implements GPlumSchema {

    /**
     * Written only by setSubstituted; unlike the other properties it is not kept in the delegate.
     */
    private boolean mySubstituted = false;

    @Override
    public void setLastIntrospectionVersion(int lastIntrospectionVersion) {
      // The early return means an unchanged value never reaches modifying, so a no-op set does not
      // count as a change; every setter here uses this guard.
      if (getLastIntrospectionVersion() == lastIntrospectionVersion) return;
      // modifying runs before the delegate write, while the old value can still be read.
      modifying(true);
      getDelegate().setLastIntrospectionVersion(lastIntrospectionVersion);
    }

    @Override
    public int getModificationVersion() {
      return getDelegate().getModificationVersion();
    }

    @Override
    public void setModificationVersion(int modificationVersion) {
      if (getModificationVersion() == modificationVersion) return;
      modifying(true);
      getDelegate().setModificationVersion(modificationVersion);
    }

    @Override
    public @NotNull String getName() {
      String nameImpl = getNameImpl();
      return nameImpl;
    }

    @Override
    public void setName(@NotNull String name) {
      if (getName().equals(name)) return;
      // The old name part must be computed before the delegate changes, because computeNamePart
      // afterwards would see the new name. For example, renaming "sales" to "orders" captures the
      // part for "sales", writes "orders", then hands the "sales" part to handleRename.
      ObjectNamePart oldName = computeNamePart(this);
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
      // The quoting flag is handled like the name: capture the old part, write, then call
      // handleRename.
      if (isNameQuoted() == nameQuoted) return;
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
      // The scripted flag follows the same capture, write and handleRename sequence as the name.
      if (isNameScripted() == nameScripted) return;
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
      // Unlike the other name-related setters, a change of the surrogate flag does not call
      // handleRename.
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
      // The index entry is keyed by id, so the element is unregistered under the old id before the
      // write and registered again after it. For example, moving from 100 to 205 unregisters under
      // 100, writes 205, and registers under 205, which getObjectId() now returns. Reversing the
      // steps would leave an entry under 100.
      if (getObjectId() == objectId) return;
      Database database = (Database)getDatabase();
      database.getIndex().unregisterIdentifiedElement(getObjectId(), this);
      modifying(true);
      getDelegate().setObjectId(objectId);
      database.getIndex().registerIdentifiedElement(getObjectId(), this);
    }

    @Override
    public boolean isOutdated() {return getDelegate().isOutdated();}

    @Override
    public void setOutdated(boolean outdated) {
      if (isOutdated() == outdated) return;
      modifying(true);
      getDelegate().setOutdated(outdated);
    }

    @Override
    public long getStateNumber() {return getDelegate().getStateNumber();}

    @Override
    public void setStateNumber(long stateNumber) {
      if (getStateNumber() == stateNumber) return;
      modifying(true);
      getDelegate().setStateNumber(stateNumber);
    }

    public boolean isSubstituted() {
      return mySubstituted;
    }

    @Override
    public void setSubstituted(boolean substituted) {
      if (isSubstituted() == substituted) return;
      // This setter passes false to modifying, unlike the others, and it writes the field rather
      // than the delegate.
      modifying(false);
      mySubstituted = substituted;
      // Called after the field is updated, so the utility sees the new flag.
      GPlumGeneratedModelUtil.setSubstituted(this);
    }


    @Override
    public @Nullable GPlumRole getOwner() {return (GPlumRole)BasicMetaUtils.resolve(this, OWNER_REF, getOwnerRef());}

    @Override
    public @Nullable BasicReference getOwnerRef() {return getDelegate().getOwnerRef();}

    public @Nullable BasicReferenceInfo<? extends GPlumRole> getOwnerRefInfo() { return BasicReferenceInfo.create(this, OWNER_REF, getOwnerRef());}

    @Override
    public void setOwnerRef(@Nullable BasicReference ref) {
      // The reference is simplified before the comparison, so a reference that simplifies to the
      // one already stored causes no modification, and only the simplified form is stored.
      BasicReference sRef = BasicMetaUtils.simplify(this, OWNER_REF, ref);
      if (Objects.equals(sRef, getOwnerRef())) return;
      modifying(true);
      getDelegate().setOwnerRef(sRef);
    }

    /**
     * Lets callers trigger the rename handling with an old name part they captured themselves.
     */
    public void handleRename(@NotNull ObjectNamePart oldName) {
      GPlumGeneratedModelUtil.handleRename(this, oldName);
    }

  }


  /**
   * Sequence element under a schema. Stored properties go through the delegate, while default
   * expression, not-null and auto-created state are read and written through
   * GPlumGeneratedModelUtil.
   */
  static final class Sequence extends BaseRegularElement<GPlumSequence> implements GPlumSequence {

    public @NotNull ObjectKind getKind() {
      ObjectKind kind = ObjectKind.SEQUENCE;
      return kind;
    }

    /**
     * Private: the parent family passed here supplies the owner that getParent returns.
     */
    private Sequence(@NotNull BaseFamily<Sequence> parentFamily, int entityId) {
      super(parentFamily, entityId);
    }


    @Override
    public @NotNull Schema getParent() {
      // The parent is the owner of the parent family, cast to Schema, so a sequence is expected to
      // sit only in a schema's family.
      Schema owner = (Schema)getParentFamily().owner;
      return owner;
    }


    @Override
    public @NotNull BaseNamingIdentifyingFamily<Sequence> getParentFamily() {
      // Narrows the family type returned by super so that callers get the naming and identifying
      // family without casting.
      BaseNamingIdentifyingFamily parentFamily = (BaseNamingIdentifyingFamily)super.getParentFamily();
      return parentFamily;
    }


    @Override
    public @NotNull BasicElement getDasParent() {
      Schema parent = getParent();
      return parent;
    }


    @Override
    public void exportProperties(@NotNull NameValueConsumer<String> consumer) {
      getDelegate().exportProperties(consumer);
    }


    public void importProperties(@NotNull NameValueGetter<String> _properties) {
      // Import goes through the meta object's deserializer, which applies the name-value pairs to
      // this element, while export goes straight to the delegate.
      getMetaObject().dataDeserializer.accept(this, _properties);
    }


    public @NotNull JBIterable<@NotNull ? extends BasicModElement> getDasChildren(@Nullable ObjectKind kind) {
      // Children by kind are computed by the utility rather than taken from families, since a
      // sequence has no families of its own.
      JBIterable dasChildren = GPlumGeneratedModelUtil.getDasChildren((BasicModElement)this, kind);
      return dasChildren;
    }


    public @NotNull JBIterable<@NotNull ? extends BasicModElement> getChildren() {
      // A sequence has no children; getFamilies, hasChildren and familyOf agree by returning
      // empty, false and null.
      JBIterable iterable = JBIterable.empty();
      return iterable;
    }


    public @NotNull List<? extends ModFamily<? extends BasicModElement>> getFamilies() {
      List list = Collections.emptyList();
      return list;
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
      JBIterable predecessors = GPlumGeneratedModelUtil.getPredecessors((BasicElement)this);
      return predecessors;
    }

    public @NotNull boolean isElementSurrogate() {
      return GPlumGeneratedModelUtil.isElementSurrogate(this);
    }

    public @NotNull int getDisplayOrder(@NotNull BasicElement other) {
      // Ordering is defined only against other sequences; any other element compares as 0.
      if (!(other instanceof GPlumSequence)) return 0;
      return GPlumGeneratedModelUtil.getDisplayOrder(this, (GPlumSequence)other);
    }


    public @NotNull String identity(boolean includingSurrogate, boolean forPath, boolean normalize) {
      String s = GPlumGeneratedModelUtil.identity((BasicElement)this, includingSurrogate, forPath, normalize);
      return s;
    }


    public @NotNull String getDisplayName() {
      String displayName = GPlumGeneratedModelUtil.getDisplayName((BasicElement)this);
      return displayName;
    }

    @Override
    public @Nullable String getDefaultExpression() {
      // No delegate value backs this property, so the getter and setter have no equality guard or
      // modifying call of their own.
      return GPlumGeneratedModelUtil.getDefaultExpression(this);
    }

    @Override
    public void setDefaultExpression(@Nullable String defaultExpression) {
      GPlumGeneratedModelUtil.setDefaultExpression(this, defaultExpression);
    }

    @Override
    public boolean isNotNull() {
      // Not-null state is also read and written through the utility, like the default expression.
      return GPlumGeneratedModelUtil.isNotNull(this);
    }

    @Override
    public void setNotNull(boolean notNull) {
      GPlumGeneratedModelUtil.setNotNull(this, notNull);
    }

    public boolean isAutoCreated() {
      // Auto-created state is computed by the utility and has no setter here.
      return GPlumGeneratedModelUtil.getAutoCreated(this);
    }

    @Override
    public BasicDatabase getDatabase() {
      // The database is reached through the parent schema; the null check covers a parent that is
      // not set.
      BasicElement parent = getParent();
      return parent != null? parent.getDatabase() : null;
    }

    @Override
    public @Nullable BaseFamily<?> familyOf(@NotNull ObjectKind kind) {
      // Returns null for every kind because a sequence owns no child families.
      return null;
    }

    @Override
    public long getCacheSize() {return getDelegate().getCacheSize();}

    @Override
    public void setCacheSize(long cacheSize) {
      if (getCacheSize() == cacheSize) return;
      modifying(true);
      getDelegate().setCacheSize(cacheSize);
    }

    @Override
    public @Nullable String getComment() {return getDelegate().getComment();}

    @Override
    public void setComment(@Nullable String comment) {
      // Nullable values such as the comment are compared with GPlumGeneratedModelUtil.eq, while
      // non-null ones such as the stored type and the sequence identity use equals directly.
      if (GPlumGeneratedModelUtil.eq(getComment(), comment)) return;
      modifying(true);
      getDelegate().setComment(comment);
    }

    @Override
    public boolean isCycled() {return getDelegate().isCycled();}

    @Override
    public void setCycled(boolean cycled) {
      if (isCycled() == cycled) return;
      modifying(true);
      getDelegate().setCycled(cycled);
    }

    @Override
    public @Nullable Level getDetailsLevel() {return getDelegate().getDetailsLevel();}

    @Override
    public void setDetailsLevel(@Nullable Level detailsLevel) {
      if (GPlumGeneratedModelUtil.eq(getDetailsLevel(), detailsLevel)) return;
      modifying(true);
      getDelegate().setDetailsLevel(detailsLevel);
    }

    @Override
    public @NotNull String getName() {
      String nameImpl = getNameImpl();
      return nameImpl;
    }

    @Override
    public void setName(@NotNull String name) {
      if (getName().equals(name)) return;
      // Same capture-before-write order as Schema.setName: the old name part is taken before the
      // delegate changes.
      ObjectNamePart oldName = computeNamePart(this);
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
      // As in Schema, the surrogate flag does not trigger handleRename.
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
      // Here getDatabase goes through the parent schema, and the index is updated in the same
      // unregister, write, register order as for schemas.
      Database database = (Database)getDatabase();
      database.getIndex().unregisterIdentifiedElement(getObjectId(), this);
      modifying(true);
      getDelegate().setObjectId(objectId);
      database.getIndex().registerIdentifiedElement(getObjectId(), this);
    }

    @Override
    public boolean isOutdated() {return getDelegate().isOutdated();}

    @Override
    public void setOutdated(boolean outdated) {
      if (isOutdated() == outdated) return;
      modifying(true);
      getDelegate().setOutdated(outdated);
    }

    @Override
    public @NotNull SequenceIdentity getSequenceIdentity() {
      SequenceIdentity sequenceIdentity = getDelegate().getSequenceIdentity();
      return sequenceIdentity;
    }

    @Override
    public void setSequenceIdentity(@NotNull SequenceIdentity sequenceIdentity) {
      // The sequence identity is never null, so equals is called on the current value without a
      // null check.
      if (getSequenceIdentity().equals(sequenceIdentity)) return;
      modifying(true);
      getDelegate().setSequenceIdentity(sequenceIdentity);
    }

    @Override
    public @Nullable BigInteger getStartValue() {return getDelegate().getStartValue();}

    @Override
    public void setStartValue(@Nullable BigInteger startValue) {
      // The start value is a nullable BigInteger and is compared with eq; a null start value is
      // allowed.
      if (GPlumGeneratedModelUtil.eq(getStartValue(), startValue)) return;
      modifying(true);
      getDelegate().setStartValue(startValue);
    }

    @Override
    public long getStateNumber() {return getDelegate().getStateNumber();}

    @Override
    public void setStateNumber(long stateNumber) {
      if (getStateNumber() == stateNumber) return;
      modifying(true);
      getDelegate().setStateNumber(stateNumber);
    }

    @Override
    public @NotNull DasType getStoredType() {
      DasType storedType = getDelegate().getStoredType();
      return storedType;
    }

    @Override
    public void setStoredType(@NotNull DasType storedType) {
      // The stored type is never null and is compared by equals before any change.
      if (getStoredType().equals(storedType)) return;
      modifying(true);
      getDelegate().setStoredType(storedType);
    }


    @Override
    public @Nullable GPlumRole getOwner() {return (GPlumRole)BasicMetaUtils.resolve(this, OWNER_REF, getOwnerRef());}

    @Override
    public @Nullable BasicReference getOwnerRef() {return getDelegate().getOwnerRef();}

    public @Nullable BasicReferenceInfo<? extends GPlumRole> getOwnerRefInfo() { return BasicReferenceInfo.create(this, OWNER_REF, getOwnerRef());}

    @Override
    public void setOwnerRef(@Nullable BasicReference ref) {
      // As for schemas, the owner reference is simplified first, and only a simplified reference
      // that differs from the stored one is written.
      BasicReference sRef = BasicMetaUtils.simplify(this, OWNER_REF, ref);
      if (Objects.equals(sRef, getOwnerRef())) return;
      modifying(true);
      getDelegate().setOwnerRef(sRef);
    }

  }

}
