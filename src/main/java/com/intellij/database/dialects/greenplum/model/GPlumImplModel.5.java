package com.intellij.database.dialects.greenplum.model;
import com.intellij.database.dialects.postgresbase.model.PgBaseCatalogObject;
import com.intellij.database.dialects.postgresgreenplumbase.model.PgGPlumBaseCheck;
import com.intellij.database.dialects.postgresgreenplumbase.model.PgGPlumBaseConstraint;
import com.intellij.database.dialects.postgresgreenplumbase.model.PgGPlumBaseLikeTrigger;
import com.intellij.database.dialects.postgresgreenplumbase.model.properties.PgFireMode;
import com.intellij.database.dialects.postgresgreenplumbase.model.properties.PgGPlumBasePropertyConverter;
import com.intellij.database.model.BaseModel;
import com.intellij.database.model.ModelConsts;
import com.intellij.database.model.NameValueConsumer;
import com.intellij.database.model.NameValueGetter;
import com.intellij.database.model.TrigEvent;
import com.intellij.database.model.TrigTurn;
import com.intellij.database.model.basic.BasicColumniation;
import com.intellij.database.model.basic.BasicConstraint;
import com.intellij.database.model.basic.BasicElement;
import com.intellij.database.model.basic.BasicIdentifiedElement;
import com.intellij.database.model.basic.BasicLikeCheck;
import com.intellij.database.model.basic.BasicMajorObject;
import com.intellij.database.model.basic.BasicModColumniation;
import com.intellij.database.model.basic.BasicModConstraint;
import com.intellij.database.model.basic.BasicModElement;
import com.intellij.database.model.basic.BasicModIdentifiedElement;
import com.intellij.database.model.basic.BasicModLikeCheck;
import com.intellij.database.model.basic.BasicModNamedElement;
import com.intellij.database.model.basic.BasicModToggleable;
import com.intellij.database.model.basic.BasicNamedElement;
import com.intellij.database.model.basic.BasicToggleable;
import com.intellij.database.model.families.ModNamingIdentifyingFamily;
import com.intellij.database.model.meta.BasicMetaProperty;
import com.intellij.database.model.properties.CompositeText;
import com.intellij.database.model.properties.PropertyConverter;
import com.intellij.database.model.properties.SourceError;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Set;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

final class GPlumImplModel extends BaseModel implements GPlumModel {
  abstract static class LightCheckBase extends BaseModel.LightBaseRegularElement implements GPlumCheck {
    /**
     * Meta-property table for checks: each entry pairs a property name with its default value,
     * getter and setter. Defaults mirror the "not set" values, such as Long.MIN_VALUE for
     * OBJECT_ID and ModelConsts.NO_NAME for NAME.
     */
    static final BasicMetaProperty<GPlumCheck, ?>[] _PROPERTIES = {
      new BasicMetaProperty<>(COL_NAMES, Collections.emptyList(), BasicColumniation::getColNames, BasicModColumniation::setColNames, 1),
      new BasicMetaProperty<>(COMMENT, null, BasicNamedElement::getComment, BasicModNamedElement::setComment, 0),
      new BasicMetaProperty<>(DEFERRABLE, false, BasicConstraint::isDeferrable, BasicModConstraint::setDeferrable, 0),
      new BasicMetaProperty<>(DISABLED, false, BasicToggleable::isDisabled, BasicModToggleable::setDisabled, 2),
      new BasicMetaProperty<>(INITIALLY_DEFERRED, false, BasicConstraint::isInitiallyDeferred, BasicModConstraint::setInitiallyDeferred, 0),
      new BasicMetaProperty<>(NAME, ModelConsts.NO_NAME, BasicNamedElement::getName, BasicModNamedElement::setName, 0),
      new BasicMetaProperty<>(NAME_QUOTED, false, BasicNamedElement::isNameQuoted, BasicModNamedElement::setNameQuoted, 0),
      new BasicMetaProperty<>(NAME_SCRIPTED, false, BasicNamedElement::isNameScripted, BasicModNamedElement::setNameScripted, 0),
      new BasicMetaProperty<>(NAME_SURROGATE, false, BasicNamedElement::isNameSurrogate, BasicModNamedElement::setNameSurrogate, 0),
      new BasicMetaProperty<>(NO_INHERIT, false, PgGPlumBaseCheck::isNoInherit, PgGPlumBaseCheck::setNoInherit, 0),
      new BasicMetaProperty<>(NOT_ENFORCED, false, PgGPlumBaseConstraint::isNotEnforced, PgGPlumBaseConstraint::setNotEnforced, 0),
      new BasicMetaProperty<>(NOT_VALIDATED, false, PgGPlumBaseConstraint::isNotValidated, PgGPlumBaseConstraint::setNotValidated, 0),
      new BasicMetaProperty<>(OBJECT_ID, Long.MIN_VALUE, BasicIdentifiedElement::getObjectId, BasicModIdentifiedElement::setObjectId, 1),
      new BasicMetaProperty<>(OUTDATED, false, BasicElement::isOutdated, BasicModElement::setOutdated, 1),
      new BasicMetaProperty<>(PREDICATE, null, BasicLikeCheck::getPredicate, BasicModLikeCheck::setPredicate, 0),
      new BasicMetaProperty<>(STATE_NUMBER, 0L, PgBaseCatalogObject::getStateNumber, PgBaseCatalogObject::setStateNumber, 1),
    };
  }

  /**
   * Rule element with no attached parent, major object, family or schema; those getters always
   * return null, so callers must handle a detached rule.
   */
  abstract static class LightRuleBase extends BaseModel.LightBaseRegularElement implements GPlumRule {
    @Override
    public @Nullable GPlumLikeStoredTable getParent() { return null; }

    public @Nullable BasicMajorObject getMajorObject() { return null; }

    @Override
    public @Nullable ModNamingIdentifyingFamily<GPlumRule> getParentFamily() { return null; }

    @Override
    public GPlumSchema getSchema() { return null; }

    /**
     * The hash is stored rather than computed. It is set from subclasses only, and is not guarded
     * by checkFrozen.
     */
    protected void setStoredHashCode(int hash) { myHashCode = hash; }

    public int getStoredHashCode() { return myHashCode; }

    /**
     * The casts pick the BasicNamedElement overload of the helper at compile time. Removing them
     * can change which overload is called.
     */
    public @Nullable String getRealName() { return GPlumGeneratedModelUtil.getRealName((BasicNamedElement)this); }

    public @Nullable String getNaturalName() { return GPlumGeneratedModelUtil.getNaturalName((BasicNamedElement)this); }

    public @NotNull Iterable<? extends BasicElement> getPredecessors() {
      Iterable<? extends BasicElement> value = GPlumGeneratedModelUtil.getPredecessors((BasicColumniation)this);
      return value;
    }

    public @NotNull boolean isElementSurrogate() { return GPlumGeneratedModelUtil.isElementSurrogate(this); }

    public @NotNull int getDisplayOrder(@NotNull BasicElement other) {
      // Only another rule has a defined ordering; any other element type compares as equal (0).
      return other instanceof GPlumRule ? GPlumGeneratedModelUtil.getDisplayOrder(this, (GPlumRule)other) : 0;
    }

    public @NotNull String identity(boolean includingSurrogate, boolean forPath, boolean normalize) {
      String value = GPlumGeneratedModelUtil.identity((BasicElement)this, includingSurrogate, forPath, normalize);
      return value;
    }

    public @NotNull String getDisplayName() {
      String value = GPlumGeneratedModelUtil.getDisplayName((BasicElement)this);
      return value;
    }

    @Override
    public @NotNull List<String> getColNames() {
      List<String> value = GPlumGeneratedModelUtil.getColNames((BasicColumniation)this);
      return value;
    }

    @Override
    public void setColNames(@NotNull List<String> value) {
      GPlumGeneratedModelUtil.setColNames((BasicModColumniation)this, value);
    }

    /**
     * The varargs form wraps the array with Arrays.asList and goes through the List setter, so the
     * same helper logic applies.
     */
    public void setColNames(String... value) { setColNames(Arrays.asList(value)); }

    @Override
    public @Nullable String getCondition() { return GPlumGeneratedModelUtil.getCondition(this); }

    @Override
    public void setCondition(@Nullable String value) { GPlumGeneratedModelUtil.setCondition(this, value); }

    @Override
    public boolean isDisabled() { return GPlumGeneratedModelUtil.isDisabled((PgGPlumBaseLikeTrigger)this); }

    @Override
    public void setDisabled(boolean value) { GPlumGeneratedModelUtil.setDisabled((PgGPlumBaseLikeTrigger)this, value); }

    @Override
    public boolean isObfuscated() { return GPlumGeneratedModelUtil.isObfuscated(this); }

    @Override
    public void setObfuscated(boolean value) { GPlumGeneratedModelUtil.setObfuscated(this, value); }

    @Override
    public @Nullable CompositeText getSourceText() { return GPlumGeneratedModelUtil.getSourceText(this); }

    @Override
    public void setSourceText(@Nullable CompositeText value) { GPlumGeneratedModelUtil.setSourceText(this, value); }

    @Override
    public boolean isWithDebugInfo() { return GPlumGeneratedModelUtil.isWithDebugInfo(this); }

    @Override
    public void setWithDebugInfo(boolean value) { GPlumGeneratedModelUtil.setWithDebugInfo(this, value); }

    public boolean isAutoCreated() { return GPlumGeneratedModelUtil.getAutoCreated(this); }

    // Packed flags: bits 0-2 turn, 3-4 fire mode, 5 invalid, 6 outdated, 7 name quoted, 8 name scripted, 9 name surrogate
    private short _compact0 = (short)(PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 9, 512) | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 8, 256) | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 7, 128) | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 6, 64) | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 5, 32) | PropertyConverter.prepareCompact(PropertyConverter.compactEnum(PgFireMode.ORIGIN), 3, 24) | PropertyConverter.prepareCompact(PropertyConverter.compactEnum(TrigTurn.AFTER_ROW), 0, 7));
    private @Nullable String myComment = null;

    @Override
    public @Nullable String getComment() { return myComment; }

    @Override
    public void setComment(@Nullable String comment) {
      // Every setter calls checkFrozen before touching state, so a frozen element is rejected
      // before any field changes.
      checkFrozen();
      // Null is kept as null. Non-null text is deduplicated so equal strings share one instance.
      myComment = GPlumGeneratedModelUtil.deduplicateNullable(comment);
    }

    private @NotNull List<SourceError> myErrors = GPlumGeneratedModelUtil.immutable(Collections.emptyList());

    @Override
    public @NotNull List<SourceError> getErrors() {
      return myErrors;
    }

    @Override
    public void setErrors(@Nullable List<SourceError> errors) {
      checkFrozen();
      myErrors = GPlumGeneratedModelUtil.immutable(errors);
    }

    /**
     * Varargs overload; an empty call stores an empty list.
     */
    public void setErrors(SourceError... errors) { setErrors(Arrays.asList(errors)); }

    /**
     * Same null and immutability handling as the error list.
     */
    private @NotNull Set<TrigEvent> myEvents = GPlumGeneratedModelUtil.immutable(Collections.emptySet());

    @Override
    public @NotNull Set<TrigEvent> getEvents() {
      return myEvents;
    }

    @Override
    public void setEvents(@Nullable Set<TrigEvent> events) {
      checkFrozen();
      myEvents = GPlumGeneratedModelUtil.immutable(events);
    }

    @Override
    public @NotNull PgFireMode getFireMode() { return (PgFireMode)PropertyConverter.extractEnum(PropertyConverter.extractCompact(_compact0, 3, 24), PgGPlumBasePropertyConverter.T_PG_FIRE_MODE); }

    @Override
    public void setFireMode(@NotNull PgFireMode enumValue) {
      checkFrozen();
      // applyCompact writes only under mask 24, leaving turn bits 0-2 and flag bits 5-9 as they
      // were.
      _compact0 = (short)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactEnum(enumValue), 3, 24);
    }

    /**
     * Bit 5, mask 32.
     */
    @Override
    public boolean isInvalid() { return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 5, 32)); }

    @Override
    public void setInvalid(boolean value) {
      checkFrozen();
      _compact0 = (short)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(value), 5, 32);
    }

    /**
     * The default name is ModelConsts.NO_NAME, which exportProperties treats as "no name" and
     * skips.
     */
    private @NotNull String myName = GPlumGeneratedModelUtil.deduplicate(ModelConsts.NO_NAME);

    @Override
    public @NotNull String getName() { return myName; }

    @Override
    public void setName(@NotNull String name) {
      checkFrozen();
      myName = GPlumGeneratedModelUtil.deduplicate(name);
    }

    /**
     * Bit 7, mask 128.
     */
    @Override
    public boolean isNameQuoted() { return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 7, 128)); }

    @Override
    public void setNameQuoted(boolean value) {
      checkFrozen();
      _compact0 = (short)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(value), 7, 128);
    }

    /**
     * Bit 8, mask 256.
     */
    @Override
    public boolean isNameScripted() { return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 8, 256)); }

    @Override
    public void setNameScripted(boolean value) {
      checkFrozen();
      _compact0 = (short)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(value), 8, 256);
    }

    /**
     * Bit 9, mask 512. This is the highest bit used, so the packed value fits in 10 bits and the
     * (short) casts lose nothing.
     */
    @Override
    public boolean isNameSurrogate() { return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 9, 512)); }

    @Override
    public void setNameSurrogate(boolean value) {
      checkFrozen();
      _compact0 = (short)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(value), 9, 512);
    }

    /**
     * Long.MIN_VALUE means no object id has been assigned; export omits it.
     */
    private long myObjectId = Long.MIN_VALUE;

    @Override
    public long getObjectId() { return myObjectId; }

    @Override
    public void setObjectId(long value) {
      checkFrozen();
      myObjectId = value;
    }

    /**
     * Bit 6, mask 64.
     */
    @Override
    public boolean isOutdated() { return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 6, 64)); }

    @Override
    public void setOutdated(boolean value) {
      checkFrozen();
      _compact0 = (short)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(value), 6, 64);
    }

    private int mySourceTextLength = 0;

    @Override
    public int getSourceTextLength() { return mySourceTextLength; }

    @Override
    public void setSourceTextLength(int length) {
      checkFrozen();
      mySourceTextLength = length;
    }

    private long myStateNumber = 0;

    @Override
    public long getStateNumber() { return myStateNumber; }

    @Override
    public void setStateNumber(long stateNumber) {
      checkFrozen();
      myStateNumber = stateNumber;
    }

    /**
     * Turn lives in bits 0-2 (mask 7 = 0b111), which leaves room for eight codes. The field's
     * default code is TrigTurn.AFTER_ROW.
     */
    @Override
    public @NotNull TrigTurn getTurn() { return (TrigTurn)PropertyConverter.extractEnum(PropertyConverter.extractCompact(_compact0, 0, 7), PropertyConverter.T_TRIG_TURN); }

    @Override
    public void setTurn(@NotNull TrigTurn enumValue) {
      checkFrozen();
      // Writes only under mask 7; fire mode and flag bits are preserved.
      _compact0 = (short)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactEnum(enumValue), 0, 7);
    }

    /**
     * Rules here never have child elements.
     */
    public boolean hasChildren() { return false; }

    private int myHashCode;

    /**
     * Only values that differ from their defaults are written: null comment, empty errors or
     * events, ORIGIN fire mode, false flags, NO_NAME, Long.MIN_VALUE id, zero length and state
     * number, AFTER_ROW turn. These defaults must match the field initializers and the initial
     * packed value, or a default-valued property would be exported.
     */
    @Override
    public void exportProperties(@NotNull NameValueConsumer<String> consumer) {
      {
        String comment = getComment();
        if (comment != null) {
          consumer.accept("Comment", PropertyConverter.export(comment));
        }
      }
      {
        List<SourceError> errors = getErrors();
        if (!errors.isEmpty()) {
          consumer.accept("Errors", PropertyConverter.exportListOfSourceError(errors));
        }
      }
      {
        Set<TrigEvent> events = getEvents();
        if (!events.isEmpty()) {
          consumer.accept("Events", PropertyConverter.exportSetOfTrigEvent(events));
        }
      }
      {
        PgFireMode fireMode = getFireMode();
        // ORIGIN matches the default code in the packed field, so it is left out.
        if (fireMode != null && !GPlumGeneratedModelUtil.eq(fireMode, PgFireMode.ORIGIN)) {
          consumer.accept("FireMode", PropertyConverter.export(fireMode));
        }
      }
      {
        boolean invalid = isInvalid();
        if (invalid) {
          consumer.accept("Invalid", PropertyConverter.export(invalid));
        }
      }
      {
        String name = getName();
        // NO_NAME is the initial name, so an unnamed rule exports no Name entry.
        if (name != null && !GPlumGeneratedModelUtil.eq(name, ModelConsts.NO_NAME)) {
          consumer.accept("Name", PropertyConverter.export(name));
        }
      }
      {
        boolean nameQuoted = isNameQuoted();
        if (nameQuoted) {
          consumer.accept("NameQuoted", PropertyConverter.export(nameQuoted));
        }
      }
      {
        boolean nameScripted = isNameScripted();
        if (nameScripted) {
          consumer.accept("NameScripted", PropertyConverter.export(nameScripted));
        }
      }
      {
        boolean nameSurrogate = isNameSurrogate();
        if (nameSurrogate) {
          consumer.accept("NameSurrogate", PropertyConverter.export(nameSurrogate));
        }
      }
      {
        long objectId = getObjectId();
        // Long.MIN_VALUE, not zero, is the unset marker; an id of 0 is still exported.
        if (objectId != Long.MIN_VALUE) {
          consumer.accept("ObjectId", PropertyConverter.export(objectId));
        }
      }
      {
        boolean outdated = isOutdated();
        if (outdated) {
          consumer.accept("Outdated", PropertyConverter.export(outdated));
        }
      }
      {
        int sourceTextLength = getSourceTextLength();
        // Zero is the initial length, so it is not exported.
        if (sourceTextLength != 0) {
          consumer.accept("SourceTextLength", PropertyConverter.export(sourceTextLength));
        }
      }
      {
        long stateNumber = getStateNumber();
        if (stateNumber != 0) {
          consumer.accept("StateNumber", PropertyConverter.export(stateNumber));
        }
      }
      {
        TrigTurn turn = getTurn();
        // AFTER_ROW matches the default turn code in the packed field, so it is left out.
        if (turn != null && !GPlumGeneratedModelUtil.eq(turn, TrigTurn.AFTER_ROW)) {
          consumer.accept("Turn", PropertyConverter.export(turn));
        }
      }
    }

    /**
     * Delegates to the two-argument importProperties, passing this element as the target.
     */
    public void importProperties(@NotNull NameValueGetter<String> _properties) {
      importProperties(this, _properties);
    }
  }
}
