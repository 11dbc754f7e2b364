/*
 * Defines two element classes of a database model: a column that belongs to a foreign table, and a
 * view that belongs to a schema. Property values are read from and written to the object returned
 * by getDelegate, while naming, identity, display order and child lookup go through
 * GPlumGeneratedModelUtil. Each setter first compares the new value with the current one and
 * returns early if nothing changes. Otherwise it calls modifying(true) before writing to the
 * delegate. Setters that affect the name also capture the old name part first, so handleRename can
 * react after the write. The view owns three child families (columns, rules and triggers), while
 * the column owns none.
 */
package com.intellij.database.dialects.greenplum.model;
import com.intellij.database.model.BaseModel;
import com.intellij.database.model.NameValueConsumer;
import com.intellij.database.model.NameValueGetter;
import com.intellij.database.model.ObjectKind;
import com.intellij.database.model.SequenceIdentity;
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
import com.intellij.database.model.properties.CompositeText;
import com.intellij.database.types.DasType;
import com.intellij.database.util.ObjectNamePart;
import com.intellij.util.Functions;
import com.intellij.util.containers.JBIterable;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/*
 * Nested element implementations for foreign table columns and views, which delegate
 * their properties and naming to the delegate objects and the generated model utilities.
 */
final class GPlumImplModel extends BaseModel implements GPlumModel {
  /**
   * Leaf element of kind COLUMN whose parent is a ForeignTable, reached through the owner of its
   * parent family. It has no child families, so every child query below returns an empty result.
   */
  static final class ForeignTableColumn extends BaseModel.BaseRegularElement<GPlumForeignTableColumn> implements GPlumForeignTableColumn {
    @NotNull
    public ObjectKind getKind() {
      return ObjectKind.COLUMN;
    }

    /**
     * Private, so columns are only created from inside the enclosing model, given the family that
     * will hold them and their entity id.
     */
    private ForeignTableColumn(@NotNull BaseModel.BaseFamily<ForeignTableColumn> parentFamily, int entityId) {
      super(parentFamily, entityId);
    }

    @Override
    @NotNull
    public GPlumImplModel.ForeignTable getParent() {
      // Casts the owner of the parent family to ForeignTable, so a column placed in a family owned
      // by any other element type fails here with a ClassCastException.
      return (GPlumImplModel.ForeignTable)getParentFamily().owner;
    }

    @Nullable
    public BasicMajorObject getMajorObject() {
      // Walks up the parent chain with BasicMixinElement.parentOrNull to the first
      // BasicMajorObject, returning null when no ancestor is one.
      return (BasicMajorObject)BasicMixinElement.parentOrNull(this, BasicMajorObject.class);
    }

    @Override
    @NotNull
    @SuppressWarnings("unchecked")
    public BasePositioningNamingFamily<ForeignTableColumn> getParentFamily() {
      // The cast assumes the family passed to the constructor is a BasePositioningNamingFamily.
      return (BasePositioningNamingFamily<ForeignTableColumn>)super.getParentFamily();
    }

    @Override
    @NotNull
    public BasicElement getDasParent() {
      GPlumImplModel.ForeignTable p = getParent();
      return p;
    }

    @Override
    public void exportProperties(@NotNull NameValueConsumer<String> consumer) {
      ((GPlumForeignTableColumn)getDelegate()).exportProperties(consumer);
    }

    public void importProperties(@NotNull NameValueGetter<String> _properties) {

      // Loading goes through the meta object's data deserializer, which receives this element and
      // the name-value source, whereas export above hands the consumer to the delegate.
      getMetaObject().dataDeserializer.accept(this, _properties);

    }

    @NotNull
    public JBIterable<? extends BasicModElement> getDasChildren(@Nullable ObjectKind kind) {
      return GPlumGeneratedModelUtil.getDasChildren((BasicModElement)this, kind);
    }

    /**
     * Returns the same answer as getFamilies, hasChildren and familyOf: a column never has
     * children, so all four report empty or null.
     */
    @NotNull
    public JBIterable<? extends BasicModElement> getChildren() {
      return JBIterable.empty();
    }

    @NotNull
    public List<? extends ModFamily<? extends BasicModElement>> getFamilies() {
      return Collections.emptyList();
    }

    public boolean hasChildren() {
      return false;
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

    public @NotNull boolean isElementSurrogate() {
      return GPlumGeneratedModelUtil.isElementSurrogate(this);
    }

    public @NotNull int getDisplayOrder(@NotNull BasicElement other) {
      // Only another foreign table column is ranked through the util; any other element gets 0,
      // meaning no ordering between them.
      if (!(other instanceof GPlumForeignTableColumn)) return 0;
      return GPlumGeneratedModelUtil.getDisplayOrder(this, (GPlumForeignTableColumn)other);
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
    public boolean isAutoInc() {
      return GPlumGeneratedModelUtil.isAutoInc(this);
    }

    @Override
    public void setAutoInc(boolean autoInc) {
      GPlumGeneratedModelUtil.setAutoInc(this, autoInc);
    }

    @Override
    public boolean isComputed() {
      return GPlumGeneratedModelUtil.isComputed(this);
    }

    @Override
    public void setComputed(boolean computed) {
      GPlumGeneratedModelUtil.setComputed(this, computed);
    }

    @Nullable
    @Override
    public SequenceIdentity getSequenceIdentity() {
      return GPlumGeneratedModelUtil.getSequenceIdentity(this);
    }

    @Override
    public void setSequenceIdentity(@Nullable SequenceIdentity sequenceIdentity) {
      GPlumGeneratedModelUtil.setSequenceIdentity(this, sequenceIdentity);
    }

    public boolean isAutoCreated() {
      // Backed by getAutoCreated in the util, not by a delegate property.
      return GPlumGeneratedModelUtil.getAutoCreated(this);
    }

    @Nullable
    @Override
    public BasicDatabase getDatabase() {
      // The parent found through the family owner supplies the database.
      BasicElement parent = getParent();
      return parent != null ? parent.getDatabase() : null;
    }

    @Nullable
    @Override
    public GPlumSchema getSchema() {
      // The schema is taken from the foreign table returned by getForeignTable, and is null when
      // that table is null.
      GPlumForeignTable foreignTable = getForeignTable();
      return foreignTable != null ? foreignTable.getSchema() : null;
    }

    @Nullable
    @Override
    public BaseModel.BaseFamily<?> familyOf(@NotNull ObjectKind kind) {
      // A column owns no families, so every kind maps to null.
      return null;
    }

    // delegate methods -----------
    
    @Nullable
    @Override
    public String getComment() {
      return getDelegate().getComment();
    }
    
    @Override
    public void setComment(@Nullable String comment) {
      // Comparison uses GPlumGeneratedModelUtil.eq, so modifying(true) runs only for a real change
      // and always before the delegate is written.
      if (GPlumGeneratedModelUtil.eq(getComment(), comment)) return;
      modifying(true);
      getDelegate().setComment(comment);
    }
    
    @Nullable
    @Override
    public String getDefaultExpression() {
      return getDelegate().getDefaultExpression();
    }
    
    @Override
    public void setDefaultExpression(@Nullable String defaultExpression) {
      if (GPlumGeneratedModelUtil.eq(getDefaultExpression(), defaultExpression)) return;
      modifying(true);
      getDelegate().setDefaultExpression(defaultExpression);
    }
    
    @Override
    public boolean isInherited() {
      return getDelegate().isInherited();
    }
    
    @Override
    public void setInherited(boolean inherited) {
      if (isInherited() == inherited) return;
      modifying(true);
      getDelegate().setInherited(inherited);
    }
    
    @NotNull
    @Override
    public String getName() {
      return getNameImpl();
    }
    
    @Override
    public void setName(@NotNull String name) {
      // The equality check skips the rename path entirely when the same name is set again.
      if (getName().equals(name)) return;
      // The old name part must be computed before the delegate changes. Computed afterwards, it
      // would already reflect the new name and handleRename would see no difference.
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
      // Quoting is part of the name part, so toggling it follows the same capture, modify, write
      // and handleRename order as setName.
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
      // Follows the same order as setName, because the scripted flag also feeds into
      // computeNamePart.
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
      // Unlike the other name flags, the surrogate flag triggers no handleRename call.
      if (isNameSurrogate() == nameSurrogate) return;
      modifying(true);
      getDelegate().setNameSurrogate(nameSurrogate);
    }
    
    @Override
    public boolean isNotNull() {
      return getDelegate().isNotNull();
    }
    
    @Override
    public void setNotNull(boolean notNull) {
      if (isNotNull() == notNull) return;
      modifying(true);
      getDelegate().setNotNull(notNull);
    }
    
    @Override
    @NotNull
    public List<String> getOptions() {
      return getDelegate().getOptions();
    }
    
    @Override
    public void setOptions(@Nullable List<String> options) {
      // Null and empty are treated as equal. If the current list is [] and null or [] is passed,
      // the call returns early. Any other case counts as a change, even an identical non-empty
      // list: current ["a"] with new ["a"] still calls modifying(true).
      if ((options == null || options.isEmpty()) && getOptions().isEmpty()) return;
      modifying(true);
      getDelegate().setOptions(options);
    }

    public void setOptions(String... options) {
      // Arrays.asList wraps the varargs array, so calling setOptions() with no arguments passes an
      // empty list and is a no-op when the current options are empty.
      setOptions(Arrays.asList(options));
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
    public short getPosition() {
      return getDelegate().getPosition();
    }
    
    @Override
    public void setPosition(short position) {
      if (getPosition() == position) return;
      modifying(true);
      getDelegate().setPosition(position);
    }
    
    @Override
    public long getStateNumber() {
      return getDelegate().getStateNumber();
    }
    
    @Override
    public void setStateNumber(long stateNumber) {
      // Follows the same early-return pattern as the other setters, so writing the current state
      // number again leaves the element unmodified.
      if (getStateNumber() == stateNumber) return;
      modifying(true);
      getDelegate().setStateNumber(stateNumber);
    }
    
    @NotNull
    @Override
    public DasType getStoredType() {
      return getDelegate().getStoredType();
    }
    
    @Override
    public void setStoredType(@NotNull DasType storedType) {
      // getStoredType is non-null, so equals is called on the current type and the incoming value
      // must not be null.
      if (getStoredType().equals(storedType)) return;
      modifying(true);
      getDelegate().setStoredType(storedType);
    }
    
    
    @Nullable
    @Override
    public GPlumDefType getType_2() {
      // Resolves the reference from getTypeRef against TYPE_REF with BasicMetaUtils and casts the
      // result to GPlumDefType; the result may be null.
      return (GPlumDefType)BasicMetaUtils.resolve(this, TYPE_REF, getTypeRef());
    }
    
    
    @Nullable
    @Override
    public BasicReference getTypeRef() {
      return getDelegate().getTypeRef();
    }
    
    @Nullable
    public BasicReferenceInfo<? extends GPlumDefType> getTypeRefInfo() {
      // Wraps the same TYPE_REF and current reference as getType_2, without resolving them.
      return BasicReferenceInfo.create(this, TYPE_REF, getTypeRef());
    }
    
    
    @Override
    public void setTypeRef(@Nullable BasicReference ref) {
      // The incoming reference is simplified before the comparison. Two references that simplify
      // to the same value leave the element unchanged, and the simplified form is the one that
      // gets stored.
      BasicReference sRef = BasicMetaUtils.simplify(this, TYPE_REF, ref);
      if (Objects.equals(sRef, getTypeRef())) return;
      modifying(true);
      getDelegate().setTypeRef(sRef);
    }
  
    
    /**
     * Public entry to the same util call the name setters make after their write, for callers that
     * change the name by other means.
     */
    public void handleRename(@NotNull ObjectNamePart oldName) {
      GPlumGeneratedModelUtil.handleRename(this, oldName);
    }

  }

  /**
   * Element of kind VIEW whose parent is a Schema. Each instance creates its own column, rule and
   * trigger families at construction, and these back the child queries.
   */
  static final class View extends BaseModel.BaseRegularElement<GPlumView> implements GPlumView {
    /**
     * Each family receives this view as its owner, the kind of element it holds, and a constructor
     * reference it uses to build new children. Columns use a positioning family, while rules and
     * triggers use naming and identifying families.
     */
    private final BasePositioningNamingFamily<ViewColumn> myColumns = new BasePositioningNamingFamily<>(this, ObjectKind.COLUMN, ViewColumn::new);
    private final BaseNamingIdentifyingFamily<Rule> myRules = new BaseNamingIdentifyingFamily<>(this, ObjectKind.RULE, Rule::new);
    private final BaseNamingIdentifyingFamily<Trigger> myTriggers = new BaseNamingIdentifyingFamily<>(this, ObjectKind.TRIGGER, Trigger::new);
    @NotNull
    public ObjectKind getKind() {
      return ObjectKind.VIEW;
    }

    private View(@NotNull BaseModel.BaseFamily<View> parentFamily, int entityId) {
      super(parentFamily, entityId);
    }

    @Override
    @NotNull
    public GPlumImplModel.Schema getParent() {
      // The owner of the parent family is cast to Schema, so a view held by any other element type
      // fails with a ClassCastException.
      return (GPlumImplModel.Schema)getParentFamily().owner;
    }

    @Override
    @NotNull
    @SuppressWarnings("unchecked")
    public BaseNamingIdentifyingFamily<View> getParentFamily() {
      return (BaseNamingIdentifyingFamily<View>)super.getParentFamily();
    }

    @Override
    @NotNull
    public BasicElement getDasParent() {
      GPlumImplModel.Schema p = getParent();
      return p;
    }

    @Override
    public void exportProperties(@NotNull NameValueConsumer<String> consumer) {
      ((GPlumView)getDelegate()).exportProperties(consumer);
    }

    public void importProperties(@NotNull NameValueGetter<String> _properties) {

      getMetaObject().dataDeserializer.accept(this, _properties);

    }

    @NotNull
    public JBIterable<? extends BasicModElement> getDasChildren(@Nullable ObjectKind kind) {
      return GPlumGeneratedModelUtil.getDasChildren((BasicModElement)this, kind);
    }

    @NotNull
    public JBIterable<? extends BasicModElement> getChildren() {
      // Flattens the families in getFamilies order, so columns come first, then rules, then
      // triggers.
      return JBIterable.from(getFamilies()).flatten(Functions.id());
    }

    @NotNull
    public List<? extends ModFamily<? extends BasicModElement>> getFamilies() {
      // The list order set here is the order getChildren yields.
      return Arrays.asList(myColumns, myRules, myTriggers);
    }

    public boolean hasChildren() {
      // True as soon as any one of the three families holds an element.
      return !myColumns.isEmpty() || !myRules.isEmpty() || !myTriggers.isEmpty();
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

    public @NotNull boolean isElementSurrogate() {
      return GPlumGeneratedModelUtil.isElementSurrogate(this);
    }

    public @NotNull int getDisplayOrder(@NotNull BasicElement other) {
      // As with columns, only another view is ranked; any other element yields 0.
      if (!(other instanceof GPlumView)) return 0;
      return GPlumGeneratedModelUtil.getDisplayOrder(this, (GPlumView)other);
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
    public boolean isObfuscated() {
      return GPlumGeneratedModelUtil.isObfuscated(this);
    }

    @Override
    public void setObfuscated(boolean obfuscated) {
      GPlumGeneratedModelUtil.setObfuscated(this, obfuscated);
    }

    @Nullable
    @Override
    public CompositeText getSourceText() {
      // Source text is kept through the util, not the delegate, so this setter makes no
      // modifying(true) call or equality check of its own.
      return GPlumGeneratedModelUtil.getSourceText(this);
    }

    @Override
    public void setSourceText(@Nullable CompositeText sourceText) {
      GPlumGeneratedModelUtil.setSourceText(this, sourceText);
    }
  }

}
