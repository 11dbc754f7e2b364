/*
 * Holds part of a Greenplum database model: two abstract element bases, one for rules and one for
 * triggers. Each base has a meta-property table that pairs a property key with a default, a
 * getter, a setter and a trailing numeric level. LightRuleBase.importProperties reads named string
 * values and passes each one, or its default when absent, to a GPlumRule through its setters.
 * LightTriggerBase keeps some values in fields and packs several small ones into one short. It
 * forwards column names, condition, disabled and auto-created to GPlumGeneratedModelUtil, and the
 * setters that write its own fields call checkFrozen before the write.
 */
package com.intellij.database.dialects.greenplum.model;

import com.intellij.database.dialects.postgresbase.model.PgBaseCatalogObject;
import com.intellij.database.dialects.postgresgreenplumbase.model.PgGPlumBaseLikeTrigger;
import com.intellij.database.dialects.postgresgreenplumbase.model.PgGPlumBaseTrigger;
import com.intellij.database.dialects.postgresgreenplumbase.model.properties.PgFireMode;
import com.intellij.database.dialects.postgresgreenplumbase.model.properties.PgGPlumBasePropertyConverter;
import com.intellij.database.model.BaseModel;
import com.intellij.database.model.ModelConsts;
import com.intellij.database.model.NameValueGetter;
import com.intellij.database.model.TrigEvent;
import com.intellij.database.model.TrigTurn;
import com.intellij.database.model.basic.BasicColumniation;
import com.intellij.database.model.basic.BasicElement;
import com.intellij.database.model.basic.BasicIdentifiedElement;
import com.intellij.database.model.basic.BasicMajorObject;
import com.intellij.database.model.basic.BasicModColumniation;
import com.intellij.database.model.basic.BasicModElement;
import com.intellij.database.model.basic.BasicModIdentifiedElement;
import com.intellij.database.model.basic.BasicModNamedElement;
import com.intellij.database.model.basic.BasicModSourceAware;
import com.intellij.database.model.basic.BasicModToggleable;
import com.intellij.database.model.basic.BasicModTrigger;
import com.intellij.database.model.basic.BasicNamedElement;
import com.intellij.database.model.basic.BasicSourceAware;
import com.intellij.database.model.basic.BasicToggleable;
import com.intellij.database.model.basic.BasicTrigger;
import com.intellij.database.model.families.ModNamingIdentifyingFamily;
import com.intellij.database.model.meta.BasicMetaProperty;
import com.intellij.database.model.properties.BasicReference;
import com.intellij.database.model.properties.PropertyConverter;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Set;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Model class implementing GPlumModel on BaseModel; the nested abstract bases below supply the
 * storage and property tables for rule and trigger elements.
 */
final class GPlumImplModel extends BaseModel implements GPlumModel {

  /**
   * Abstract base for rule elements; at this level it adds no instance fields, only the static
   * import routine, the null reporter and the property table.
   */
  abstract static class LightRuleBase extends LightBaseRegularElement implements GPlumRule {

    /**
     * Copies one set of named string values into a rule. Each key is looked up once, and when get
     * returns null the setter receives a default equal to the one in the matching _PROPERTIES
     * entry: for example, no "Turn" gives TrigTurn.AFTER_ROW and no "ObjectId" gives
     * Long.MIN_VALUE. ColNames, Condition, Disabled, SourceText and the other keys not read here
     * are left as the rule already holds them.
     */
    static void importProperties(@NotNull final GPlumRule _obj, @NotNull final NameValueGetter<String> _properties) {
      // Each @NotNull parameter is checked first; code 16 reports _obj and code 17 reports
      // _properties, both as IllegalArgumentException from importProperties.
      if (_obj == null) {
        $$$reportNull$$$0(16);
      }
      if (_properties == null) {
        $$$reportNull$$$0(17);
      }
      // Every lookup runs before any setter, so a failing get leaves the rule unchanged, while a
      // conversion that throws part way through leaves the earlier setters applied.
      final String comment = _properties.get("Comment");
      final String errors = _properties.get("Errors");
      final String events = _properties.get("Events");
      final String fireMode = _properties.get("FireMode");
      final String invalid = _properties.get("Invalid");
      final String name = _properties.get("Name");
      final String nameQuoted = _properties.get("NameQuoted");
      final String nameScripted = _properties.get("NameScripted");
      final String nameSurrogate = _properties.get("NameSurrogate");
      final String objectId = _properties.get("ObjectId");
      final String outdated = _properties.get("Outdated");
      final String sourceTextLength = _properties.get("SourceTextLength");
      final String stateNumber = _properties.get("StateNumber");
      final String turn = _properties.get("Turn");
    
      // Comment is the only value here whose default is null; the list and set properties fall
      // back to empty Collections instances instead.
      _obj.setComment(comment != null ? PropertyConverter.importString(comment) : null);
      _obj.setErrors(errors != null ? PropertyConverter.importListOfSourceError(errors) : Collections.emptyList());
      _obj.setEvents(events != null ? PropertyConverter.importSetOfTrigEvent(events) : Collections.emptySet());
      // Fire mode is parsed through the Postgres/Greenplum converter rather than
      // PropertyConverter, and defaults to PgFireMode.ORIGIN.
      _obj.setFireMode(fireMode != null ? PgGPlumBasePropertyConverter.importPgFireMode(fireMode) : PgFireMode.ORIGIN);
      _obj.setInvalid(invalid != null ? PropertyConverter.importBoolean(invalid) : false);
      // A missing name becomes ModelConsts.NO_NAME, so the @NotNull name setter never receives
      // null from this path.
      _obj.setName(name != null ? PropertyConverter.importString(name) : ModelConsts.NO_NAME);
      _obj.setNameQuoted(nameQuoted != null ? PropertyConverter.importBoolean(nameQuoted) : false);
      _obj.setNameScripted(nameScripted != null ? PropertyConverter.importBoolean(nameScripted) : false);
      _obj.setNameSurrogate(nameSurrogate != null ? PropertyConverter.importBoolean(nameSurrogate) : false);
      // The default Long.MIN_VALUE matches the initial myObjectId of LightTriggerBase, whereas an
      // absent StateNumber defaults to 0L.
      _obj.setObjectId(objectId != null ? PropertyConverter.importLong(objectId) : Long.MIN_VALUE);
      _obj.setOutdated(outdated != null ? PropertyConverter.importBoolean(outdated) : false);
      _obj.setSourceTextLength(sourceTextLength != null ? PropertyConverter.importInt(sourceTextLength) : 0);
      _obj.setStateNumber(stateNumber != null ? PropertyConverter.importLong(stateNumber) : 0L);
      _obj.setTurn(turn != null ? PropertyConverter.importTrigTurn(turn) : TrigTurn.AFTER_ROW);
    }
    
    private static void $$$reportNull$$$0(int n) {
      String format;
      switch (n) {
        case 1: 
        case 5: 
        case 9: 
        case 11: 
        case 13: 
        case 14: 
        case 15: 
        case 16: 
        case 17: 
          format = "Argument for @NotNull parameter '%s' of %s.%s must not be null";
          break;
        default: 
          format = "@NotNull method %s.%s must not return null";
          break;
      }
      // The array length equals the number of %s placeholders in the chosen format: parameter,
      // class and method for arguments; class and method for returns.
      int argCount;
      switch (n) {
        case 1: 
        case 5: 
        case 9: 
        case 11: 
        case 13: 
        case 14: 
        case 15: 
        case 16: 
        case 17: 
          argCount = 3;
          break;
        default: 
          argCount = 2;
          break;
      }
      // args[0] holds the parameter name for argument codes but the class path for return codes,
      // so the class always fills the first placeholder of the return format.
      Object[] args = new Object[argCount];
      switch (n) {
        case 1: 
          args[0] = "other";
          break;
        case 5: 
          args[0] = "colNames";
          break;
        case 9: 
          args[0] = "fireMode";
          break;
        case 11: 
          args[0] = "name";
          break;
        case 13: 
          args[0] = "turn";
          break;
        case 14: 
          args[0] = "consumer";
          break;
        case 15: 
        case 17: 
          args[0] = "_properties";
          break;
        case 16: 
          args[0] = "_obj";
          break;
        default: 
          args[0] = "com/intellij/database/dialects/greenplum/model/GPlumImplModel$LightRuleBase";
          break;
      }
      // args[1] is the class path for argument codes and the method name for return codes; a code
      // with no case of its own, such as 0, falls back to getPredecessors.
      switch (n) {
        case 1: 
        case 5: 
        case 9: 
        case 11: 
        case 13: 
        case 14: 
        case 15: 
        case 16: 
        case 17: 
          args[1] = "com/intellij/database/dialects/greenplum/model/GPlumImplModel$LightRuleBase";
          break;
        case 2: 
          args[1] = "identity";
          break;
        case 3: 
          args[1] = "getDisplayName";
          break;
        case 4: 
          args[1] = "getColNames";
          break;
        case 6: 
          args[1] = "getErrors";
          break;
        case 7: 
          args[1] = "getEvents";
          break;
        case 8: 
          args[1] = "getFireMode";
          break;
        case 10: 
          args[1] = "getName";
          break;
        case 12: 
          args[1] = "getTurn";
          break;
        default: 
          args[1] = "getPredecessors";
          break;
      }
      // The default branch writes nothing on purpose: return codes allocate only two slots, and
      // writing args[2] would throw ArrayIndexOutOfBoundsException instead of the intended
      // message.
      switch (n) {
        case 1: 
          args[2] = "getDisplayOrder";
          break;
        case 5: 
          args[2] = "setColNames";
          break;
        case 9: 
          args[2] = "setFireMode";
          break;
        case 11: 
          args[2] = "setName";
          break;
        case 13: 
          args[2] = "setTurn";
          break;
        case 14: 
          args[2] = "exportProperties";
          break;
        case 15: 
        case 16: 
        case 17: 
          args[2] = "importProperties";
          break;
        default: 
          break;
      }
      // For code 1 this formats to "Argument for @NotNull parameter 'other' of
      // .../LightRuleBase.getDisplayOrder must not be null".
      String msg = String.format(format, args);
      RuntimeException exception;
      switch (n) {
        case 1: 
        case 5: 
        case 9: 
        case 11: 
        case 13: 
        case 14: 
        case 15: 
        case 16: 
        case 17: 
          exception = new IllegalArgumentException(msg);
          break;
        default: 
          exception = new IllegalStateException(msg);
          break;
      }
      throw exception;
    }

    /**
     * Rule property table, listed in alphabetical key order. Each entry gives the key, the
     * default, a getter and a setter taken from the interface that declares them, and a trailing
     * level from 0 to 3 that BasicMetaProperty interprets. The defaults agree with those
     * importProperties applies to missing values.
     */
    static final BasicMetaProperty<GPlumRule, ?>[] _PROPERTIES = {
      new BasicMetaProperty(LightRuleBase.COL_NAMES, Collections.emptyList(), BasicColumniation::getColNames, BasicModColumniation::setColNames, 2),
      new BasicMetaProperty(LightRuleBase.COMMENT, null, BasicNamedElement::getComment, BasicModNamedElement::setComment, 0),
      new BasicMetaProperty(LightRuleBase.CONDITION, null, BasicTrigger::getCondition, BasicModTrigger::setCondition, 2),
      new BasicMetaProperty(LightRuleBase.DISABLED, false, BasicToggleable::isDisabled, BasicModToggleable::setDisabled, 2),
      new BasicMetaProperty(LightRuleBase.ERRORS, Collections.emptyList(), BasicSourceAware::getErrors, BasicModSourceAware::setErrors, 1),
      new BasicMetaProperty(LightRuleBase.EVENTS, Collections.emptySet(), BasicTrigger::getEvents, BasicModTrigger::setEvents, 0),
      new BasicMetaProperty(LightRuleBase.FIRE_MODE, PgFireMode.ORIGIN, PgGPlumBaseLikeTrigger::getFireMode, PgGPlumBaseLikeTrigger::setFireMode, 0),
      new BasicMetaProperty(LightRuleBase.INVALID, false, BasicSourceAware::isInvalid, BasicModSourceAware::setInvalid, 1),
      new BasicMetaProperty(LightRuleBase.NAME, ModelConsts.NO_NAME, BasicNamedElement::getName, BasicModNamedElement::setName, 0),
      new BasicMetaProperty(LightRuleBase.NAME_QUOTED, false, BasicNamedElement::isNameQuoted, BasicModNamedElement::setNameQuoted, 0),
      new BasicMetaProperty(LightRuleBase.NAME_SCRIPTED, false, BasicNamedElement::isNameScripted, BasicModNamedElement::setNameScripted, 0),
      new BasicMetaProperty(LightRuleBase.NAME_SURROGATE, false, BasicNamedElement::isNameSurrogate, BasicModNamedElement::setNameSurrogate, 0),
      new BasicMetaProperty(LightRuleBase.OBFUSCATED, false, BasicSourceAware::isObfuscated, BasicModSourceAware::setObfuscated, 3),
      new BasicMetaProperty(LightRuleBase.OBJECT_ID, Long.MIN_VALUE, BasicIdentifiedElement::getObjectId, BasicModIdentifiedElement::setObjectId, 1),
      new BasicMetaProperty(LightRuleBase.OUTDATED, false, BasicElement::isOutdated, BasicModElement::setOutdated, 1),
      new BasicMetaProperty(LightRuleBase.SOURCE_TEXT, null, BasicSourceAware::getSourceText, BasicModSourceAware::setSourceText, 2),
      new BasicMetaProperty(LightRuleBase.SOURCE_TEXT_LENGTH, 0, BasicSourceAware::getSourceTextLength, BasicModSourceAware::setSourceTextLength, 1),
      new BasicMetaProperty(LightRuleBase.STATE_NUMBER, 0L, PgBaseCatalogObject::getStateNumber, PgBaseCatalogObject::setStateNumber, 1),
      new BasicMetaProperty(LightRuleBase.TURN, TrigTurn.AFTER_ROW, BasicTrigger::getTurn, BasicModTrigger::setTurn, 0),
      new BasicMetaProperty(LightRuleBase.WITH_DEBUG_INFO, false, BasicSourceAware::isWithDebugInfo, BasicModSourceAware::setWithDebugInfo, 3)};
  }
  /**
   * Abstract base for trigger elements: call arguments, comment, events, name, object id and state
   * number live in fields, while the name flags, outdated flag, fire mode and turn share
   * _compact0.
   */
  abstract static class LightTriggerBase extends LightBaseRegularElement implements GPlumTrigger {
    @NotNull
    private List<String> myCallArgs = GPlumGeneratedModelUtil.immutable(Collections.emptyList());
    @Nullable
    private String myComment = null;
    @NotNull
    private Set<TrigEvent> myEvents = GPlumGeneratedModelUtil.immutable(Collections.emptySet());
    /**
     * Initialized through deduplicate, the same path setName uses, so the default name and any
     * later name are handled alike.
     */
    @NotNull
    private String myName = GPlumGeneratedModelUtil.deduplicate(ModelConsts.NO_NAME);
    /**
     * Long.MIN_VALUE is the starting object id and agrees with the OBJECT_ID default in
     * _PROPERTIES.
     */
    private long myObjectId = Long.MIN_VALUE;
    private long myStateNumber = 0L;
    private BasicReference myCallRoutine = null;
    
    // Packed flags: name surrogate (bit 8), name scripted (7), name quoted (6), outdated (5), fire mode (3-4), turn (0-2)
    private short _compact0 = (short)((PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 8, 0x100)) | (PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 7, 0x80)) | (PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 6, 0x40)) | (PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 5, 0x20)) | (PropertyConverter.prepareCompact(PropertyConverter.compactEnum(PgFireMode.ORIGIN), 3, 0x18)) | (PropertyConverter.prepareCompact(PropertyConverter.compactEnum(TrigTurn.AFTER_ROW), 0, 0x7)));
    /**
     * Stored hash value; it is only written by setStoredHashCode and read by getStoredHashCode,
     * and nothing in this class computes it.
     */
    private int myHashCode;
    /**
     * Trigger property table, laid out like the rule table; it adds CALL_ARGS and has no
     * source-text, error, invalid or debug entries. Its defaults agree with the field initializers
     * above, e.g. ORIGIN and AFTER_ROW are the fire mode and turn packed into _compact0 at
     * construction.
     */
    static final BasicMetaProperty<GPlumTrigger, ?>[] _PROPERTIES = {
      new BasicMetaProperty(LightTriggerBase.CALL_ARGS, Collections.emptyList(), PgGPlumBaseTrigger::getCallArgs, PgGPlumBaseTrigger::setCallArgs, 0),
      new BasicMetaProperty(LightTriggerBase.COL_NAMES, Collections.emptyList(), BasicColumniation::getColNames, BasicModColumniation::setColNames, 2),
      new BasicMetaProperty(LightTriggerBase.COMMENT, null, BasicNamedElement::getComment, BasicModNamedElement::setComment, 0),
      new BasicMetaProperty(LightTriggerBase.CONDITION, null, BasicTrigger::getCondition, BasicModTrigger::setCondition, 2),
      new BasicMetaProperty(LightTriggerBase.DISABLED, false, BasicToggleable::isDisabled, BasicModToggleable::setDisabled, 2),
      new BasicMetaProperty(LightTriggerBase.EVENTS, Collections.emptySet(), BasicTrigger::getEvents, BasicModTrigger::setEvents, 0),
      new BasicMetaProperty(LightTriggerBase.FIRE_MODE, PgFireMode.ORIGIN, PgGPlumBaseLikeTrigger::getFireMode, PgGPlumBaseLikeTrigger::setFireMode, 0),
      new BasicMetaProperty(LightTriggerBase.NAME, ModelConsts.NO_NAME, BasicNamedElement::getName, BasicModNamedElement::setName, 0),
      new BasicMetaProperty(LightTriggerBase.NAME_QUOTED, false, BasicNamedElement::isNameQuoted, BasicModNamedElement::setNameQuoted, 0),
      new BasicMetaProperty(LightTriggerBase.NAME_SCRIPTED, false, BasicNamedElement::isNameScripted, BasicModNamedElement::setNameScripted, 0),
      new BasicMetaProperty(LightTriggerBase.NAME_SURROGATE, false, BasicNamedElement::isNameSurrogate, BasicModNamedElement::setNameSurrogate, 0),
      new BasicMetaProperty(LightTriggerBase.OBJECT_ID, Long.MIN_VALUE, BasicIdentifiedElement::getObjectId, BasicModIdentifiedElement::setObjectId, 1),
      new BasicMetaProperty(LightTriggerBase.OUTDATED, false, BasicElement::isOutdated, BasicModElement::setOutdated, 1),
      new BasicMetaProperty(LightTriggerBase.STATE_NUMBER, 0L, PgBaseCatalogObject::getStateNumber, PgBaseCatalogObject::setStateNumber, 1),
      new BasicMetaProperty(LightTriggerBase.TURN, TrigTurn.AFTER_ROW, BasicTrigger::getTurn, BasicModTrigger::setTurn, 0)};
    /**
     * At this level the parent, major object, parent family and schema are all returned as null.
     */
    @Override
    @Nullable
    public GPlumLikeStoredTable getParent() { return null; }
    @Nullable
    public BasicMajorObject getMajorObject() { return null; }
    @Override
    @Nullable
    public ModNamingIdentifyingFamily<GPlumTrigger> getParentFamily() { return null; }
    @Override
    public GPlumSchema getSchema() { return null; }
    protected void setStoredHashCode(int hashCode) {
      myHashCode = hashCode;
    }
    public int getStoredHashCode() {
      return myHashCode;
    }
    @Nullable
    public String getRealName() { return GPlumGeneratedModelUtil.getRealName((BasicNamedElement)this); }
    @Nullable
    public String getNaturalName() { return GPlumGeneratedModelUtil.getNaturalName((BasicNamedElement)this); }
    @Override
    @NotNull
    public Iterable<? extends BasicElement> getPredecessors() {
      // Predecessors come from GPlumGeneratedModelUtil; a null result is passed to
      // $$$reportNull$$$0 with code 0 instead of being returned.
      Iterable res = GPlumGeneratedModelUtil.getPredecessors((BasicColumniation)this);
      if (res == null) {
        $$$reportNull$$$0(0);
      }
      return res;
    }
    @NotNull
    public boolean isElementSurrogate() { return GPlumGeneratedModelUtil.isElementSurrogate(this); }
    /**
     * Only another GPlumTrigger is ordered against this one through GPlumGeneratedModelUtil; any
     * other element type returns 0.
     */
    @NotNull
    public int getDisplayOrder(@NotNull final BasicElement other) {
      if (other == null) {
        $$$reportNull$$$0(1);
      }
      if (!(other instanceof GPlumTrigger)) {
        return 0;
      }
      return GPlumGeneratedModelUtil.getDisplayOrder(this, (GPlumTrigger)other);
    }
    @NotNull
    public String identity(boolean includingSurrogate, boolean forPath, boolean normalize) {
      // Identity text is built by GPlumGeneratedModelUtil from the three flags, and a null result
      // is reported with code 2.
      String res = GPlumGeneratedModelUtil.identity((BasicElement)this, includingSurrogate, forPath, normalize);
      if (res == null) {
        $$$reportNull$$$0(2);
      }
      return res;
    }
    @NotNull
    public String getDisplayName() {
      String res = GPlumGeneratedModelUtil.getDisplayName((BasicElement)this);
      if (res == null) {
        $$$reportNull$$$0(3);
      }
      return res;
    }
    @Override
    @NotNull
    public List<String> getColNames() {
      // Column names are not kept in a field; they are read and written through
      // GPlumGeneratedModelUtil.
      List res = GPlumGeneratedModelUtil.getColNames((BasicColumniation)this);
      if (res == null) {
        $$$reportNull$$$0(4);
      }
      return res;
    }
    @Override
    public void setColNames(@NotNull final List<String> colNames) {
      if (colNames == null) {
        $$$reportNull$$$0(5);
      }
      GPlumGeneratedModelUtil.setColNames((BasicModColumniation)this, colNames);
    }
    /**
     * The varargs form wraps the array with Arrays.asList, a fixed-size list backed by that array,
     * and goes through the list setter so its null check and delegation still apply.
     */
    public void setColNames(String... colNames) {
      setColNames(Arrays.asList(colNames));
    }
    @Override
    @Nullable
    public String getCondition() {
      // Condition, like disabled and auto-created below, is delegated rather than stored in this
      // class.
      return GPlumGeneratedModelUtil.getCondition(this);
    }
    @Override
    public void setCondition(@Nullable final String condition) {
      GPlumGeneratedModelUtil.setCondition(this, condition);
    }
    @Override
    public boolean isDisabled() {
      return GPlumGeneratedModelUtil.isDisabled((PgGPlumBaseLikeTrigger)this);
    }
    @Override
    public void setDisabled(boolean disabled) {
      GPlumGeneratedModelUtil.setDisabled((PgGPlumBaseLikeTrigger)this, disabled);
    }
    public boolean isAutoCreated() {
      return GPlumGeneratedModelUtil.getAutoCreated(this);
    }
    @Override
    @NotNull
    public List<String> getCallArgs() {
      List res = myCallArgs;
      if (res == null) {
        $$$reportNull$$$0(6);
      }
      return res;
    }
    @Override
    public void setCallArgs(@Nullable final List<String> callArgs) {
      // checkFrozen runs before the field is replaced; null is accepted and passed to immutable as
      // is.
      checkFrozen();
      myCallArgs = GPlumGeneratedModelUtil.immutable(callArgs);
    }
    public void setCallArgs(String... callArgs) {
      // Arrays.asList gives a list view of the arguments, which the list setter then hands to
      // immutable.
      setCallArgs(Arrays.asList(callArgs));
    }
    @Override
    @Nullable
    public String getComment() {
      return myComment;
    }
    @Override
    public void setComment(@Nullable final String comment) {
      checkFrozen();
      // Unlike setName, a null comment is allowed, so the nullable deduplicate variant is used.
      myComment = GPlumGeneratedModelUtil.deduplicateNullable(comment);
    }
    @Override
    @NotNull
    public Set<TrigEvent> getEvents() {
      Set res = myEvents;
      if (res == null) {
        $$$reportNull$$$0(7);
      }
      return res;
    }
    @Override
    public void setEvents(@Nullable final Set<TrigEvent> events) {
      checkFrozen();
      // Null events are accepted here and passed to immutable; getEvents then checks the stored
      // result against null with code 7.
      myEvents = GPlumGeneratedModelUtil.immutable(events);
    }
    @Override
    @NotNull
    public PgFireMode getFireMode() {
      // Reads the two bits under mask 0x18 (bits 3 and 4, so at most four distinct values) and
      // turns that number back into a PgFireMode through the T_PG_FIRE_MODE descriptor; with the
      // initial packing the result is ORIGIN.
      PgFireMode res = (PgFireMode)PropertyConverter.extractEnum(PropertyConverter.extractCompact(_compact0, 3, 0x18), PgGPlumBasePropertyConverter.T_PG_FIRE_MODE);
      if (res == null) {
        $$$reportNull$$$0(8);
      }
      return res;
    }
    @Override
    public void setFireMode(@NotNull final PgFireMode fireMode) {
      if (fireMode == null) {
        $$$reportNull$$$0(9);
      }
      checkFrozen();
      // applyCompact replaces only the bits under 0x18 and leaves the name flags, outdated flag
      // and turn bits as they were; the cast back to short keeps every used bit, since the highest
      // mask, 0x100, is bit 8.
      _compact0 = (short)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactEnum(fireMode), 3, 0x18);
    }
    @Override
    @NotNull
    public String getName() {
      String res = myName;
      if (res == null) {
        $$$reportNull$$$0(10);
      }
      return res;
    }
    @Override
    public void setName(@NotNull final String name) {
      if (name == null) {
        $$$reportNull$$$0(11);
      }
      checkFrozen();
      // Names pass through deduplicate so equal names can share one String instance.
      myName = GPlumGeneratedModelUtil.deduplicate(name);
    }
    @Override
    public boolean isNameQuoted() {
      // Bit 6 (0x40): if _compact0 holds 0x40 plus the turn and fire-mode bits, this returns true
      // while the scripted and surrogate flags return false.
      return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 6, 0x40));
    }
    @Override
    public void setNameQuoted(boolean nameQuoted) {
      checkFrozen();
      // Writing one flag leaves the other eight packed bits unchanged, because applyCompact is
      // limited to mask 0x40.
      _compact0 = (short)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(nameQuoted), 6, 0x40);
    }
    @Override
    public boolean isNameScripted() {
      return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 7, 0x80));
    }
    @Override
    public void setNameScripted(boolean nameScripted) {
      checkFrozen();
      _compact0 = (short)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(nameScripted), 7, 0x80);
    }
    @Override
    public boolean isNameSurrogate() {
      return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 8, 0x100));
    }
    @Override
    public void setNameSurrogate(boolean nameSurrogate) {
      checkFrozen();
      _compact0 = (short)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(nameSurrogate), 8, 0x100);
    }
    @Override
    public long getObjectId() {
      return myObjectId;
    }
    @Override
    public void setObjectId(long objectId) {
      checkFrozen();
      // Plain long field, so unlike the packed values any long, including Long.MIN_VALUE, can be
      // stored.
      myObjectId = objectId;
    }
    @Override
    public boolean isOutdated() {
      // Outdated is read from bit 5 (mask 0x20) of the same packed short.
      return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 5, 0x20));
    }
  }
}
