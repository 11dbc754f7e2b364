/*
 * Greenplum model elements for routine arguments and operators, each a thin wrapper over a
 * delegate object that stores the actual property values. Getters read straight from the delegate.
 * The setters written out here return early when the value is unchanged, call modifying(true)
 * before writing to the delegate, and some then report the change through handleRename. Routine
 * arguments are owned by a Routine through a positioning family, and operators are owned by a
 * Schema through a naming-identifying family. Names, identity, display order and comments are
 * computed by GPlumGeneratedModelUtil. Neither element kind has children or child families.
 */
package com.intellij.database.dialects.greenplum.model;

import com.intellij.database.model.ArgumentDirection;
import com.intellij.database.model.BaseModel;
import com.intellij.database.model.NameValueConsumer;
import com.intellij.database.model.NameValueGetter;
import com.intellij.database.model.ObjectKind;
import com.intellij.database.model.basic.BasicDatabase;
import com.intellij.database.model.basic.BasicElement;
import com.intellij.database.model.basic.BasicModElement;
import com.intellij.database.model.basic.BasicNamedElement;
import com.intellij.database.model.basic.BasicOverloadable;
import com.intellij.database.model.families.ModFamily;
import com.intellij.database.types.DasType;
import com.intellij.database.util.ObjectNamePart;
import com.intellij.util.containers.JBIterable;
import java.util.Collections;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Model container for Greenplum; its nested element classes depend on the BaseModel family and
 * delegate machinery.
 */
final class GPlumImplModel extends BaseModel implements GPlumModel {
  /**
   * Adds no members of its own, so everything it does comes from BaseRegularElement and the
   * interface it implements.
   */
  static final class AggregateArgument extends BaseRegularElement<GPlumAggregateArgument> implements GPlumAggregateArgument {
  }

  /**
   * Element for one routine argument, whose direction and type feed into the owning routine's name
   * part.
   */
  static final class RoutineArgument extends BaseRegularElement<GPlumRoutineArgument> implements GPlumRoutineArgument {
    /**
     * Private, so only code within GPlumImplModel can create it; entityId identifies the stored
     * entity inside the given family.
     */
    private RoutineArgument(@NotNull BaseFamily<RoutineArgument> parentFamily, int entityId) {
      super(parentFamily, entityId);
    }
    
    @Override
    public boolean hasChildren() {
      return false;
    }

    @Override
    @NotNull
    public ObjectKind getKind() {
      return ObjectKind.ARGUMENT;
    }

    @Override
    @NotNull
    public Routine getParent() {
      // The owner of the parent family is cast to Routine, so an argument placed in a family owned
      // by anything else fails here with a ClassCastException.
      return (Routine)getParentFamily().owner;
    }

    @Override
    @NotNull
    public BasePositioningNamingFamily<RoutineArgument> getParentFamily() {
      // Narrowing cast: arguments are expected to live in a positioning naming family, which gives
      // them an ordered place among their routine's arguments.
      return (BasePositioningNamingFamily<RoutineArgument>)super.getParentFamily();
    }

    @Override
    @NotNull
    public BasicElement getDasParent() {
      return getParent();
    }

    /**
     * Writes out the delegate's stored values, not anything computed by this wrapper.
     */
    @Override
    public void exportProperties(@NotNull NameValueConsumer<@Nullable String> consumer) {
      ((GPlumRoutineArgument)getDelegate()).exportProperties(consumer);
    }

    @Override
    public void importProperties(@NotNull NameValueGetter<@Nullable String> _properties) {
      // Passes this wrapper, not the delegate, to the meta-object's deserializer, so imported
      // values are applied to this element.
      getMetaObject().dataDeserializer.accept(this, _properties);
    }

    @Override
    @NotNull
    public JBIterable<@NotNull ? extends BasicModElement> getDasChildren(@Nullable ObjectKind kind) {
      return GPlumGeneratedModelUtil.getDasChildren((BasicModElement)this, kind);
    }

    @Override
    @NotNull
    public JBIterable<@NotNull ? extends BasicModElement> getChildren() {
      return JBIterable.empty();
    }

    @Override
    @NotNull
    public List<? extends @NotNull ModFamily<? extends @NotNull BasicModElement>> getFamilies() {
      return Collections.emptyList();
    }

    @Override
    @Nullable
    public String getRealName() {
      return GPlumGeneratedModelUtil.getRealName((BasicNamedElement)this);
    }

    @Override
    @Nullable
    public String getNaturalName() {
      return GPlumGeneratedModelUtil.getNaturalName((BasicNamedElement)this);
    }

    @Override
    @NotNull
    public Iterable<? extends @NotNull BasicElement> getPredecessors() {
      return GPlumGeneratedModelUtil.getPredecessors((BasicElement)this);
    }

    @Override
    public boolean isElementSurrogate() {
      return GPlumGeneratedModelUtil.isElementSurrogate(this);
    }

    @Override
    public int getDisplayOrder(@NotNull BasicElement other) {
      // Returns 0, meaning no preference, when the other element is not a routine argument; two
      // arguments are ordered by the utility.
      return !(other instanceof GPlumRoutineArgument) ? 0 : GPlumGeneratedModelUtil.getDisplayOrder(this, (GPlumRoutineArgument)other);
    }

    @Override
    public @NotNull String identity(boolean includingSurrogate, boolean forPath, boolean normalize) {
      return GPlumGeneratedModelUtil.identity((BasicElement)this, includingSurrogate, forPath, normalize);
    }

    @Override
    @NotNull
    public String getDisplayName() {
      return GPlumGeneratedModelUtil.getDisplayName((BasicElement)this);
    }

    @Override
    @Nullable
    public String getComment() {
      return GPlumGeneratedModelUtil.getComment(this);
    }

    @Override
    public void setComment(@Nullable String comment) {
      GPlumGeneratedModelUtil.setComment(this, comment);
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

    @Override
    public BasicDatabase getDatabase() {
      // The database is reached through the owning routine rather than stored on the argument.
      BasicElement parent = getParent();
      return parent != null? parent.getDatabase() : null;
    }

    @Override
    @Nullable
    public GPlumSchema getSchema() {
      // The schema also comes from the routine, so an argument with no routine yields null.
      GPlumRoutine parent = this.getRoutine();
      return parent != null ? parent.getSchema() : null;
    }

    @Override
    @Nullable
    public BaseFamily<?> familyOf(@NotNull ObjectKind kind) {
      // This element has no child families, so every kind maps to null.
      return null;
    }

    @Override
    public @NotNull ArgumentDirection getArgumentDirection() {
      return ((GPlumRoutineArgument)getDelegate()).getArgumentDirection();
    }

    @Override
    public void setArgumentDirection(@NotNull ArgumentDirection argumentDirection) {
      // Direction is part of the owning routine's name part, so changing it renames the parent
      // rather than this argument.
      if (getArgumentDirection().equals(argumentDirection)) return;
      BasicModElement parentDas = getParent();
      // The parent's name part must be captured before the delegate changes; computed afterwards,
      // it would already reflect the new direction and handleRename would have no old name to
      // compare against.
      @Nullable ObjectNamePart oldParentName = computeNamePart((BasicElement)parentDas);
      // Marks the element as being modified before the write, matching the order used by every
      // setter here.
      modifying(true);
      ((GPlumRoutineArgument)getDelegate()).setArgumentDirection(argumentDirection);
      if(parentDas != null) GPlumGeneratedModelUtil.handleRename(parentDas, oldParentName);
    }

    @Override
    public @Nullable String getDefaultExpression() {
      return ((GPlumRoutineArgument)getDelegate()).getDefaultExpression();
    }

    @Override
    public void setDefaultExpression(@Nullable String defaultExpression) {
      // Compared with eq because either expression may be null; a default expression does not
      // touch any name part, so no rename follows.
      if (GPlumGeneratedModelUtil.eq(getDefaultExpression(), defaultExpression)) return;
      modifying(true);
      ((GPlumRoutineArgument)getDelegate()).setDefaultExpression(defaultExpression);
    }

    @Override
    public @NotNull String getName() {
      return getNameImpl();
    }

    @Override
    public void setName(@NotNull String name) {
      // For example, setName("a") on an argument already named "a" returns here, with no
      // modification mark and no rename notice.
      if (getName().equals(name)) return;
      // Old name part is taken before the write, so handleRename receives the name as it was.
      @NotNull ObjectNamePart oldName = computeNamePart(this);
      modifying(true);
      ((GPlumRoutineArgument)getDelegate()).setName(name);
      GPlumGeneratedModelUtil.handleRename(this, oldName);
    }

    @Override
    public boolean isNameQuoted() {
      return isNameQuotedImpl();
    }

    @Override
    public void setNameQuoted(boolean nameQuoted) {
      // Quoting changes how the name is rendered, so it goes through the same rename path as
      // setName.
      if (isNameQuoted() == nameQuoted) return;
      @NotNull ObjectNamePart oldName = computeNamePart(this);
      modifying(true);
      ((GPlumRoutineArgument)getDelegate()).setNameQuoted(nameQuoted);
      GPlumGeneratedModelUtil.handleRename(this, oldName);
    }

    @Override
    public boolean isNameScripted() {
      return isNameScriptedImpl();
    }

    @Override
    public void setNameScripted(boolean nameScripted) {
      // Like quoting, the scripted flag alters this argument's name part and triggers rename
      // handling.
      if (isNameScripted() == nameScripted) return;
      @NotNull ObjectNamePart oldName = computeNamePart(this);
      modifying(true);
      ((GPlumRoutineArgument)getDelegate()).setNameScripted(nameScripted);
      GPlumGeneratedModelUtil.handleRename(this, oldName);
    }

    @Override
    public boolean isNameSurrogate() {
      return ((GPlumRoutineArgument)getDelegate()).isNameSurrogate();
    }

    @Override
    public void setNameSurrogate(boolean nameSurrogate) {
      // The surrogate flag is stored without rename handling, unlike the other name flags.
      if (isNameSurrogate() == nameSurrogate) return;
      modifying(true);
      ((GPlumRoutineArgument)getDelegate()).setNameSurrogate(nameSurrogate);
    }

    @Override
    public boolean isOutdated() {
      return ((GPlumRoutineArgument)getDelegate()).isOutdated();
    }

    @Override
    public void setOutdated(boolean outdated) {
      // The outdated flag is written to the delegate without touching any name part.
      if (isOutdated() == outdated) return;
      modifying(true);
      ((GPlumRoutineArgument)getDelegate()).setOutdated(outdated);
    }

    @Override
    public short getPosition() {
      return ((GPlumRoutineArgument)getDelegate()).getPosition();
    }

    @Override
    public void setPosition(short position) {
      // Position is written without rename handling, even though it is held in a positioning
      // family.
      if (getPosition() == position) return;
      modifying(true);
      ((GPlumRoutineArgument)getDelegate()).setPosition(position);
    }

    @Override
    public @NotNull DasType getStoredType() {
      return ((GPlumRoutineArgument)getDelegate()).getStoredType();
    }

    @Override
    public void setStoredType(@NotNull DasType storedType) {
      // The stored type belongs to the routine's name part, so, as with direction, the parent's
      // old name part is captured first and the parent is renamed afterwards.
      if (getStoredType().equals(storedType)) return;
      BasicModElement parentDas = getParent();
      @Nullable ObjectNamePart oldParentName = computeNamePart((BasicElement)parentDas);
      modifying(true);
      ((GPlumRoutineArgument)getDelegate()).setStoredType(storedType);
      if(parentDas != null) GPlumGeneratedModelUtil.handleRename(parentDas, oldParentName);
    }

    @Override
    public boolean isVariadic() {
      return ((GPlumRoutineArgument)getDelegate()).isVariadic();
    }

    @Override
    public void setVariadic(boolean variadic) {
      // The variadic flag is written without rename handling, unlike direction and type.
      if (isVariadic() == variadic) return;
      modifying(true);
      ((GPlumRoutineArgument)getDelegate()).setVariadic(variadic);
    }

    @Override
    protected boolean affectsParentPath() {
      // Returns true, consistent with direction and type changes renaming the owning routine.
      return true;
    }

    @Override
    public void handleRename(@NotNull ObjectNamePart oldName) {
      // Public entry point for rename handling, forwarding this element and its previous name part
      // to the utility.
      GPlumGeneratedModelUtil.handleRename(this, oldName);
    }
  }

  /**
   * Element for an operator inside a schema; it has no children and is identified through an
   * overload-aware identity.
   */
  static final class Operator extends BaseRegularElement<GPlumOperator> implements GPlumOperator {
    /**
     * Private, like the argument constructor; the family argument is later narrowed to a
     * naming-identifying family.
     */
    private Operator(@NotNull BaseFamily<Operator> parentFamily, int entityId) {
      super(parentFamily, entityId);
    }
    
    @Override
    public boolean hasChildren() {
      return false;
    }

    @Override
    @NotNull
    public ObjectKind getKind() {
      return ObjectKind.OPERATOR;
    }

    @Override
    @NotNull
    public Schema getParent() {
      // The cast assumes the family owner is a Schema and throws if another kind of owner holds
      // the family.
      return (Schema)getParentFamily().owner;
    }

    @Override
    @NotNull
    public BaseNamingIdentifyingFamily<Operator> getParentFamily() {
      // Narrowing cast: operators live in a naming-identifying family, where name and identity
      // together locate an operator.
      return (BaseNamingIdentifyingFamily<Operator>)super.getParentFamily();
    }

    @Override
    @NotNull
    public BasicElement getDasParent() {
      return getParent();
    }

    @Override
    public void exportProperties(@NotNull NameValueConsumer<@Nullable String> consumer) {
      ((GPlumOperator)getDelegate()).exportProperties(consumer);
    }

    @Override
    public void importProperties(@NotNull NameValueGetter<@Nullable String> _properties) {
      // Import goes through the same meta-object deserializer path as for routine arguments.
      getMetaObject().dataDeserializer.accept(this, _properties);
    }

    @Override
    @NotNull
    public JBIterable<@NotNull ? extends BasicModElement> getDasChildren(@Nullable ObjectKind kind) {
      return GPlumGeneratedModelUtil.getDasChildren((BasicModElement)this, kind);
    }

    @Override
    @NotNull
    public JBIterable<@NotNull ? extends BasicModElement> getChildren() {
      return JBIterable.empty();
    }

    @Override
    @NotNull
    public List<? extends @NotNull ModFamily<? extends @NotNull BasicModElement>> getFamilies() {
      return Collections.emptyList();
    }

    @Override
    @Nullable
    public String getRealName() {
      return GPlumGeneratedModelUtil.getRealName((BasicNamedElement)this);
    }

    @Override
    @Nullable
    public String getNaturalName() {
      return GPlumGeneratedModelUtil.getNaturalName((BasicNamedElement)this);
    }

    @Override
    @NotNull
    public Iterable<? extends @NotNull BasicElement> getPredecessors() {
      return GPlumGeneratedModelUtil.getPredecessors((BasicElement)this);
    }

    @Override
    public boolean isElementSurrogate() {
      return GPlumGeneratedModelUtil.isElementSurrogate(this);
    }

    @Override
    public int getDisplayOrder(@NotNull BasicElement other) {
      // As with arguments, any non-operator compares as 0, and only two operators are ranked by
      // the utility.
      return !(other instanceof GPlumOperator) ? 0 : GPlumGeneratedModelUtil.getDisplayOrder(this, (GPlumOperator)other);
    }

    @Override
    public @NotNull String identity(boolean includingSurrogate, boolean forPath, boolean normalize) {
      // The cast to BasicOverloadable selects the overloadable form of identity, so operators that
      // share a name can still be told apart.
      return GPlumGeneratedModelUtil.identity((BasicOverloadable)this, includingSurrogate, forPath, normalize);
    }
  }
}
