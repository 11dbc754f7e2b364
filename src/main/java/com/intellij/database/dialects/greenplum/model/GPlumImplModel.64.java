/*
 * Models two kinds of child elements of a Greenplum defined type as nested classes: a typed
 * attribute and a named check constraint. Each class is a wrapper whose getters read from a
 * delegate element and whose setters change that delegate. A setter returns early when the value
 * is unchanged; otherwise it calls modifying(true) and then writes the new value. Setters that
 * change how a name is spelled, quoted or scripted record the old name part first and pass it to
 * the rename handler afterwards. Both kinds are leaves: they report no children and no families.
 * Their parent is the DefType that owns their family.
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
import com.intellij.database.types.DasType;
import com.intellij.database.util.ObjectNamePart;
import com.intellij.util.containers.JBIterable;
import java.util.Collections;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Outer model class that holds the element wrappers; the nested classes use its BaseModel base
 * types such as BaseRegularElement and BaseFamily.
 */
final class GPlumImplModel extends BaseModel implements GPlumModel {

  /**
   * Attribute of a defined type: it has a name, a position and a stored DasType, plus an optional
   * default expression and a not-null flag.
   */
  static final class DefTypeAttribute extends BaseModel.BaseRegularElement<GPlumDefTypeAttribute> implements GPlumDefTypeAttribute {
    @Override
    public @NotNull ObjectKind getKind() {
      return ObjectKind.OBJECT_ATTRIBUTE;
    }

    /**
     * The constructor is private, so instances are created only from code in this file, inside a
     * family owned by a DefType.
     */
    private DefTypeAttribute(final @NotNull BaseFamily<DefTypeAttribute> parentFamily, final int entityId) {
      super(parentFamily, entityId);
    }

    /**
     * The parent is the owner of the containing family, cast to DefType; if the family has some
     * other owner, the cast throws ClassCastException.
     */
    @Override
    public @NotNull DefType getParent() {
      final DefType owner = (DefType)getParentFamily().owner;
      
      if (owner == null) {
        $$$reportNull$$$0(2);
      }
      return owner;
    }

    @Override
    public @Nullable BasicMajorObject getMajorObject() {
      return BasicMixinElement.parentOrNull(this, BasicMajorObject.class);
    }

    /**
     * Attributes live in a positioning and naming family, which is why this element has
     * get/setPosition; the cast fails if the element was placed in a different kind of family.
     */
    @Override
    public @NotNull BasePositioningNamingFamily<DefTypeAttribute> getParentFamily() {
      final BasePositioningNamingFamily<DefTypeAttribute> basePositioningNamingFamily = (BasePositioningNamingFamily<DefTypeAttribute>)super.getParentFamily();
      
      if (basePositioningNamingFamily == null) {
        $$$reportNull$$$0(3);
      }
      return basePositioningNamingFamily;
    }

    /**
     * Returns the same object as getParent, widened to BasicElement for callers that work with
     * generic elements.
     */
    @Override
    public @NotNull BasicElement getDasParent() {
      
      final @NotNull DefType parent = getParent();
      
      if (parent == null) {
        $$$reportNull$$$0(4);
      }
      return parent;
    }

    /**
     * Export reads the delegate's properties, while import below sends values through the meta
     * object's deserializer on this wrapper; the two paths therefore do not touch the same object.
     */
    @Override
    public void exportProperties(@NotNull NameValueConsumer<String> _properties) {
      if (_properties == null) $$$reportNull$$$0(5);
      ((GPlumDefTypeAttribute)getDelegate()).exportProperties(_properties);
    }

    /**
     * The deserializer receives this wrapper, not the delegate, so imported values reach the
     * delegate through this class's own code paths.
     */
    @Override
    public void importProperties(@NotNull NameValueGetter<String> _properties) {
      if (_properties == null) $$$reportNull$$$0(6);
      getMetaObject().dataDeserializer.accept(this, _properties);
    }

    /**
     * Unlike getChildren, which is always empty, this result comes from GPlumGeneratedModelUtil
     * filtered by kind, and a null kind is passed through unchanged.
     */
    @Override
    public @NotNull JBIterable<@NotNull ? extends BasicModElement> getDasChildren(@Nullable ObjectKind kind) {
      final JBIterable<@NotNull ? extends BasicModElement> iterable = GPlumGeneratedModelUtil.getDasChildren((BasicModElement)this, kind);
      if (iterable == null) {
        $$$reportNull$$$0(7);
      }
      return iterable;
    }

    /**
     * An attribute has no child families, so both the child list and the family list below are
     * fixed empty values and hasChildren returns false.
     */
    @Override
    public @NotNull JBIterable<@NotNull ? extends BasicModElement> getChildren() {
      final JBIterable<@NotNull ? extends BasicModElement> iterable = JBIterable.empty();
      
      if (iterable == null) {
        $$$reportNull$$$0(8);
      }
      return iterable;
    }

    /**
     * The list is the shared immutable empty list, so callers must not add to it.
     */
    @Override
    public @NotNull List<? extends ModFamily<? extends BasicModElement>> getFamilies() {
      
      final List<? extends ModFamily<? extends BasicModElement>> list = Collections.emptyList();
      
      if (list == null) {
        $$$reportNull$$$0(9);
      }
      return list;
    }

    
    /**
     * This matches the empty getChildren and getFamilies; keep these three consistent if children
     * are ever added.
     */
    @Override
    public boolean hasChildren() {
      return false;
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
      
      final @NotNull JBIterable<? extends BasicElement> predecessors = GPlumGeneratedModelUtil.getPredecessors((BasicElement)this);
      if (predecessors == null) {
        $$$reportNull$$$0(10);
      }
      return predecessors;
    }

    @Override
    public @NotNull boolean isElementSurrogate() {
      return GPlumGeneratedModelUtil.isElementSurrogate(this);
    }

    /**
     * Ordering is defined only between two attributes. Any other element type gets 0, so it sorts
     * as equal to this attribute and does not cause an exception.
     */
    @Override
    public @NotNull int getDisplayOrder(@NotNull BasicElement _element) {
      if (_element == null) $$$reportNull$$$0(11);
      
      if (!(_element instanceof GPlumDefTypeAttribute)) return 0;
      return GPlumGeneratedModelUtil.getDisplayOrder(this, (GPlumDefTypeAttribute)_element);
    }

    @Override
    public @NotNull String identity(boolean includingSurrogate, boolean forPath, boolean normalize) {
      
      final @NotNull String string = GPlumGeneratedModelUtil.identity((BasicElement)this, includingSurrogate, forPath, normalize);
      if (string == null) {
        $$$reportNull$$$0(12);
      }
      return string;
    }

    @Override
    public @NotNull String getDisplayName() {
      final @NotNull String displayName = GPlumGeneratedModelUtil.getDisplayName((BasicElement)this);
      
      if (displayName == null) {
        $$$reportNull$$$0(13);
      }
      return displayName;
    }

    @Override
    public @Nullable String getDefaultExpression() {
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

    @Override
    public boolean isAutoCreated() {
      return GPlumGeneratedModelUtil.getAutoCreated(this);
    }

    /**
     * Walks up to the owning DefType and asks it for the database, so the result depends on the
     * parent's own link.
     */
    @Override
    public BasicDatabase getDatabase() {
      final BasicElement parent = getParent();
      return parent != null ? parent.getDatabase() : null;
    }

    /**
     * The schema is taken from the defined type returned by getDefType, not from getParent
     * directly. The result is null when that type is null.
     */
    @Override
    public @Nullable GPlumSchema getSchema() {
      final GPlumDefType type = getDefType();
      return type != null ? type.getSchema() : null;
    }

    /**
     * Returns null for every kind because this element holds no child families.
     */
    @Override
    public @Nullable BaseFamily<?> familyOf(@NotNull ObjectKind _kind) {
      if (_kind == null) $$$reportNull$$$0(14);
      
      return null;
    }

    @Override
    public @Nullable String getComment() {
      return ((GPlumDefTypeAttribute)getDelegate()).getComment();
    }

    /**
     * Uses the null-aware eq comparison because both the old and the new comment may be null. For
     * example, setting null over an existing null returns early without marking a change.
     */
    @Override
    public void setComment(@Nullable String comment) {
      if (GPlumGeneratedModelUtil.eq(getComment(), comment)) return;
      modifying(true);
      ((GPlumDefTypeAttribute)getDelegate()).setComment(comment);
    }

    @Override
    public @NotNull String getName() {
      
      final String nameImpl = getNameImpl();
      
      if (nameImpl == null) {
        $$$reportNull$$$0(15);
      }
      return nameImpl;
    }

    /**
     * The early return compares with equals, which is safe because getName is non-null. Renaming
     * "a" to "a" is therefore a no-op and triggers no rename handling.
     */
    @Override
    public void setName(@NotNull String name) {
      if (name == null) $$$reportNull$$$0(16);
      if (getName().equals(name)) return;
      
      // The old name part must be captured before the delegate is written; after setName it would
      // already hold the new name and handleRename could not map the old one.
      ObjectNamePart oldName = computeNamePart(this);
      modifying(true);
      ((GPlumDefTypeAttribute)getDelegate()).setName(name);
      
      // The rename handler runs after the delegate has changed, so it sees both the old name part
      // and the new name.
      GPlumGeneratedModelUtil.handleRename(this, oldName);
    }

    @Override
    public boolean isNameQuoted() {
      return isNameQuotedImpl();
    }

    /**
     * Quoting changes the identity of the name even when the text stays the same, so it follows
     * the same capture, write, handleRename sequence as setName.
     */
    @Override
    public void setNameQuoted(boolean quoted) {
      if (isNameQuoted() == quoted) return;
      
      ObjectNamePart oldName = computeNamePart(this);
      modifying(true);
      ((GPlumDefTypeAttribute)getDelegate()).setNameQuoted(quoted);
      
      GPlumGeneratedModelUtil.handleRename(this, oldName);
    }

    @Override
    public boolean isNameScripted() {
      return isNameScriptedImpl();
    }

    @Override
    public void setNameScripted(boolean scripted) {
      if (isNameScripted() == scripted) return;
      
      ObjectNamePart oldName = computeNamePart(this);
      modifying(true);
      ((GPlumDefTypeAttribute)getDelegate()).setNameScripted(scripted);
      
      GPlumGeneratedModelUtil.handleRename(this, oldName);
    }

    @Override
    public boolean isNameSurrogate() {
      return ((GPlumDefTypeAttribute)getDelegate()).isNameSurrogate();
    }

    /**
     * The surrogate flag only marks a modification; unlike the name, quoting and scripting
     * setters, it does not capture a name part or call handleRename.
     */
    @Override
    public void setNameSurrogate(boolean surrogate) {
      if (isNameSurrogate() == surrogate) return;
      
      modifying(true);
      ((GPlumDefTypeAttribute)getDelegate()).setNameSurrogate(surrogate);
    }

    @Override
    public boolean isOutdated() {
      return ((GPlumDefTypeAttribute)getDelegate()).isOutdated();
    }

    @Override
    public void setOutdated(boolean outdated) {
      if (isOutdated() == outdated) return;
      
      modifying(true);
      ((GPlumDefTypeAttribute)getDelegate()).setOutdated(outdated);
    }

    @Override
    public short getPosition() {
      return ((GPlumDefTypeAttribute)getDelegate()).getPosition();
    }

    /**
     * The position is a short, so values range from -32768 to 32767. Setting the current value,
     * for example 3 over 3, returns before modifying is called.
     */
    @Override
    public void setPosition(short position) {
      if (getPosition() == position) return;
      
      modifying(true);
      ((GPlumDefTypeAttribute)getDelegate()).setPosition(position);
    }

    @Override
    public @NotNull DasType getStoredType() {
      final @NotNull DasType storedType = ((GPlumDefTypeAttribute)getDelegate()).getStoredType();
      
      if (storedType == null) {
        $$$reportNull$$$0(17);
      }
      return storedType;
    }

    /**
     * A null argument is rejected before the comparison, because getStoredType().equals(null)
     * would be false and would otherwise let null through to the delegate.
     */
    @Override
    public void setStoredType(@NotNull DasType storedType) {
      if (storedType == null) $$$reportNull$$$0(18);
      if (getStoredType().equals(storedType)) return;
      
      modifying(true);
      ((GPlumDefTypeAttribute)getDelegate()).setStoredType(storedType);
    }

    /**
     * Public entry point for rename handling that takes a name part captured elsewhere; it runs
     * the same handler the setters call internally.
     */
    @Override
    public void handleRename(@NotNull ObjectNamePart oldName) {
      if (oldName == null) $$$reportNull$$$0(19);
      GPlumGeneratedModelUtil.handleRename(this, oldName);
    }
  }

  
  /**
   * Check constraint on a defined type, with a predicate text, an object id and a state number.
   * Like the attribute, it is a leaf under a DefType.
   */
  static final class DefTypeCheck extends BaseModel.BaseRegularElement<GPlumDefTypeCheck> implements GPlumDefTypeCheck {
    @Override
    public @NotNull ObjectKind getKind() {
      return ObjectKind.CHECK;
    }

    /**
     * The constructor is private, so a check is created only from code in this file, inside a
     * family owned by a DefType.
     */
    private DefTypeCheck(final @NotNull BaseFamily<DefTypeCheck> parentFamily, final int entityId) {
      super(parentFamily, entityId);
    }

    @Override
    public @NotNull DefType getParent() {
      final DefType owner = (DefType)getParentFamily().owner;
      
      if (owner == null) {
        $$$reportNull$$$0(2);
      }
      return owner;
    }

    @Override
    public @Nullable BasicMajorObject getMajorObject() {
      return BasicMixinElement.parentOrNull(this, BasicMajorObject.class);
    }

    /**
     * Checks live in a naming and identifying family rather than a positioning one, which matches
     * their object id instead of a position.
     */
    @Override
    public @NotNull BaseNamingIdentifyingFamily<DefTypeCheck> getParentFamily() {
      final BaseNamingIdentifyingFamily<DefTypeCheck> baseNamingIdentifyingFamily = (BaseNamingIdentifyingFamily<DefTypeCheck>)super.getParentFamily();
      
      if (baseNamingIdentifyingFamily == null) {
        $$$reportNull$$$0(3);
      }
      return baseNamingIdentifyingFamily;
    }

    @Override
    public @NotNull BasicElement getDasParent() {
      
      final @NotNull DefType parent = getParent();
      
      if (parent == null) {
        $$$reportNull$$$0(4);
      }
      return parent;
    }

    @Override
    public void exportProperties(@NotNull NameValueConsumer<String> _properties) {
      if (_properties == null) $$$reportNull$$$0(5);
      ((GPlumDefTypeCheck)getDelegate()).exportProperties(_properties);
    }

    @Override
    public void importProperties(@NotNull NameValueGetter<String> _properties) {
      if (_properties == null) $$$reportNull$$$0(6);
      getMetaObject().dataDeserializer.accept(this, _properties);
    }

    @Override
    public @NotNull JBIterable<@NotNull ? extends BasicModElement> getDasChildren(@Nullable ObjectKind kind) {
      final JBIterable<@NotNull ? extends BasicModElement> iterable = GPlumGeneratedModelUtil.getDasChildren((BasicModElement)this, kind);
      if (iterable == null) {
        $$$reportNull$$$0(7);
      }
      return iterable;
    }

    @Override
    public @NotNull JBIterable<@NotNull ? extends BasicModElement> getChildren() {
      final JBIterable<@NotNull ? extends BasicModElement> iterable = JBIterable.empty();
      
      if (iterable == null) {
        $$$reportNull$$$0(8);
      }
      return iterable;
    }

    @Override
    public @NotNull List<? extends ModFamily<? extends BasicModElement>> getFamilies() {
      
      final List<? extends ModFamily<? extends BasicModElement>> list = Collections.emptyList();
      
      if (list == null) {
        $$$reportNull$$$0(9);
      }
      return list;
    }

    
    @Override
    public boolean hasChildren() {
      return false;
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
      
      final @NotNull JBIterable<? extends BasicElement> predecessors = GPlumGeneratedModelUtil.getPredecessors((BasicElement)this);
      if (predecessors == null) {
        $$$reportNull$$$0(10);
      }
      return predecessors;
    }

    @Override
    public @NotNull boolean isElementSurrogate() {
      return GPlumGeneratedModelUtil.isElementSurrogate(this);
    }

    /**
     * Ordering is defined only between two checks; any other element type gets 0.
     */
    @Override
    public @NotNull int getDisplayOrder(@NotNull BasicElement _element) {
      if (_element == null) $$$reportNull$$$0(11);
      
      if (!(_element instanceof GPlumDefTypeCheck)) return 0;
      return GPlumGeneratedModelUtil.getDisplayOrder(this, (GPlumDefTypeCheck)_element);
    }

    @Override
    public @NotNull String identity(boolean includingSurrogate, boolean forPath, boolean normalize) {
      
      final @NotNull String string = GPlumGeneratedModelUtil.identity((BasicElement)this, includingSurrogate, forPath, normalize);
      if (string == null) {
        $$$reportNull$$$0(12);
      }
      return string;
    }

    @Override
    public @NotNull String getDisplayName() {
      final @NotNull String displayName = GPlumGeneratedModelUtil.getDisplayName((BasicElement)this);
      
      if (displayName == null) {
        $$$reportNull$$$0(13);
      }
      return displayName;
    }

    @Override
    public boolean isAutoCreated() {
      return GPlumGeneratedModelUtil.getAutoCreated(this);
    }

    /**
     * Asks the owning DefType for the database; setObjectId uses this result to reach the id
     * index.
     */
    @Override
    public BasicDatabase getDatabase() {
      final BasicElement parent = getParent();
      return parent != null ? parent.getDatabase() : null;
    }

    /**
     * The schema comes from the defined type returned by getDefType and is null when that type is
     * null.
     */
    @Override
    public @Nullable GPlumSchema getSchema() {
      final GPlumDefType type = getDefType();
      return type != null ? type.getSchema() : null;
    }

    @Override
    public @Nullable BaseFamily<?> familyOf(@NotNull ObjectKind _kind) {
      if (_kind == null) $$$reportNull$$$0(14);
      
      return null;
    }

    @Override
    public @Nullable String getComment() {
      return ((GPlumDefTypeCheck)getDelegate()).getComment();
    }

    /**
     * Uses the null-aware eq comparison because the comment may be null on either side; an
     * unchanged value returns before modifying is called.
     */
    @Override
    public void setComment(@Nullable String comment) {
      if (GPlumGeneratedModelUtil.eq(getComment(), comment)) return;
      modifying(true);
      ((GPlumDefTypeCheck)getDelegate()).setComment(comment);
    }

    @Override
    public @NotNull String getName() {
      
      final String nameImpl = getNameImpl();
      
      if (nameImpl == null) {
        $$$reportNull$$$0(15);
      }
      return nameImpl;
    }

    /**
     * Same rename sequence as the attribute: compare, capture the old name part, mark modified,
     * write to the delegate, then call handleRename.
     */
    @Override
    public void setName(@NotNull String name) {
      if (name == null) $$$reportNull$$$0(16);
      if (getName().equals(name)) return;
      
      ObjectNamePart oldName = computeNamePart(this);
      modifying(true);
      ((GPlumDefTypeCheck)getDelegate()).setName(name);
      
      GPlumGeneratedModelUtil.handleRename(this, oldName);
    }

    @Override
    public boolean isNameQuoted() {
      return isNameQuotedImpl();
    }

    @Override
    public void setNameQuoted(boolean quoted) {
      if (isNameQuoted() == quoted) return;
      
      ObjectNamePart oldName = computeNamePart(this);
      modifying(true);
      ((GPlumDefTypeCheck)getDelegate()).setNameQuoted(quoted);
      
      GPlumGeneratedModelUtil.handleRename(this, oldName);
    }

    @Override
    public boolean isNameScripted() {
      return isNameScriptedImpl();
    }

    @Override
    public void setNameScripted(boolean scripted) {
      if (isNameScripted() == scripted) return;
      
      ObjectNamePart oldName = computeNamePart(this);
      modifying(true);
      ((GPlumDefTypeCheck)getDelegate()).setNameScripted(scripted);
      
      GPlumGeneratedModelUtil.handleRename(this, oldName);
    }

    @Override
    public boolean isNameSurrogate() {
      return ((GPlumDefTypeCheck)getDelegate()).isNameSurrogate();
    }

    @Override
    public void setNameSurrogate(boolean surrogate) {
      if (isNameSurrogate() == surrogate) return;
      
      modifying(true);
      ((GPlumDefTypeCheck)getDelegate()).setNameSurrogate(surrogate);
    }

    @Override
    public long getObjectId() {
      return ((GPlumDefTypeCheck)getDelegate()).getObjectId();
    }

    /**
     * Besides storing the id, this keeps the database's identified-element index in step with it.
     */
    @Override
    public void setObjectId(long id) {
      if (getObjectId() == id) return;
      
      // the database id index is keyed by object id, so move the entry to the new id
      Database database = (Database)getDatabase();
      // Unregistering must use the current id before the delegate changes. For example, moving
      // from 10 to 42 calls unregister(10), writes 42, then register(42); doing the write first
      // would leave the entry for 10 behind.
      database.getIndex().unregisterIdentifiedElement(getObjectId(), this);
      
      modifying(true);
      ((GPlumDefTypeCheck)getDelegate()).setObjectId(id);
      
      // getObjectId now returns the new id, so the element is registered under it. The cast to
      // Database assumes getDatabase returns this model's Database.
      database.getIndex().registerIdentifiedElement(getObjectId(), this);
    }

    @Override
    public boolean isOutdated() {
      return ((GPlumDefTypeCheck)getDelegate()).isOutdated();
    }

    @Override
    public void setOutdated(boolean outdated) {
      if (isOutdated() == outdated) return;
      
      modifying(true);
      ((GPlumDefTypeCheck)getDelegate()).setOutdated(outdated);
    }

    @Override
    public @Nullable String getPredicate() {
      return ((GPlumDefTypeCheck)getDelegate()).getPredicate();
    }

    /**
     * The predicate may be null, so eq is used for the no-change test instead of equals.
     */
    @Override
    public void setPredicate(@Nullable String predicate) {
      if (GPlumGeneratedModelUtil.eq(getPredicate(), predicate)) return;
      modifying(true);
      ((GPlumDefTypeCheck)getDelegate()).setPredicate(predicate);
    }

    @Override
    public long getStateNumber() {
      return ((GPlumDefTypeCheck)getDelegate()).getStateNumber();
    }

    /**
     * The state number is a plain long; an equal value returns before modifying is called, and any
     * other value is written to the delegate as given.
     */
    @Override
    public void setStateNumber(long stateNumber) {
      if (getStateNumber() == stateNumber) return;
      modifying(true);
      ((GPlumDefTypeCheck)getDelegate()).setStateNumber(stateNumber);
    }
  }
}
