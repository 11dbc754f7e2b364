/*
 * Defines the Greenplum light model: the META descriptor that builds GPlumImplModel instances on
 * the LightRoot meta, an abstract trigger element base, and the root element. Both element classes
 * keep their properties either in plain fields or in slots packed into a shared _compact0 field,
 * and their setters call checkFrozen before any packed or field write. exportProperties hands each
 * property to a NameValueConsumer under a fixed key, skipping values equal to their default. The
 * trigger's import reads those keys back and puts the same default in place of any missing key, so
 * skipped values return on import.
 */
package com.intellij.database.dialects.greenplum.model;

import com.intellij.database.Dbms;
import com.intellij.database.dialects.postgresbase.model.properties.PgBasePropertyConverter;
import com.intellij.database.dialects.postgresbase.model.properties.PgDateInputStyle;
import com.intellij.database.dialects.postgresbase.model.properties.PgObjectGrant;
import com.intellij.database.dialects.postgresbase.model.properties.PgObjectGrantController;
import com.intellij.database.dialects.postgresbase.model.properties.PgTimeZone;
import com.intellij.database.dialects.postgresgreenplumbase.model.PgGPlumBaseRoutine;
import com.intellij.database.dialects.postgresgreenplumbase.model.properties.PgFireMode;
import com.intellij.database.dialects.postgresgreenplumbase.model.properties.PgGPlumBasePropertyConverter;
import com.intellij.database.model.BaseModel;
import com.intellij.database.model.ModelConsts;
import com.intellij.database.model.NameValueConsumer;
import com.intellij.database.model.NameValueGetter;
import com.intellij.database.model.TrigEvent;
import com.intellij.database.model.TrigTurn;
import com.intellij.database.model.basic.BasicElement;
import com.intellij.database.model.basic.BasicModRoot;
import com.intellij.database.model.basic.BasicNamespace;
import com.intellij.database.model.basic.BasicRoot;
import com.intellij.database.model.basic.BasicSchema;
import com.intellij.database.model.families.ModNamingIdentifyingFamily;
import com.intellij.database.model.families.ModSingletonFamily;
import com.intellij.database.model.meta.BasicMetaModel;
import com.intellij.database.model.meta.BasicMetaObject;
import com.intellij.database.model.properties.BasicReference;
import com.intellij.database.model.properties.BasicReferenceInfo;
import com.intellij.database.model.properties.Grants;
import com.intellij.database.model.properties.PropertyConverter;
import com.intellij.database.util.Casing;
import com.intellij.database.util.Version;
import com.intellij.util.containers.JBIterable;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

final class GPlumImplModel extends BaseModel implements GPlumModel {
  /**
   * Ties the Greenplum Dbms, the root meta object LightRoot.META, the GPlumModel interface and the
   * GPlumImplModel constructor together, so model creation for this dialect goes through this one
   * descriptor.
   */
  public static final BasicMetaModel<GPlumModel> META = new BasicMetaModel<GPlumModel>(
    Dbms.GREENPLUM, LightRoot.META, GPlumModel.class, GPlumImplModel::new
  );

  /**
   * Trigger properties are split between fields (state number, call routine reference), the
   * inherited packed _compact0 (turn and outdated flag) and inherited accessors for the rest;
   * export and import below cover all of them under one key set.
   */
  abstract static class LightTriggerBase extends LightBaseRegularElement implements GPlumTrigger {
    private long myStateNumber = 0L;
    private BasicReference myCallRoutine = null;

    @Override
    public void setOutdated(boolean outdated) {
      checkFrozen();
      // The outdated flag is written into the (5, 32) slot of _compact0, and the turn uses the (0,
      // 7) slot; both are read and written through PropertyConverter with the same pairs. The
      // short cast keeps the field's own width.
      _compact0 = (short)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(outdated), 5, 32);
    }

    @Override
    public long getStateNumber() {
      return myStateNumber;
    }

    @Override
    public void setStateNumber(long stateNumber) {
      checkFrozen();
      myStateNumber = stateNumber;
    }

    @Override
    @NotNull
    public TrigTurn getTurn() {
      // Decodes the (0, 7) slot through the T_TRIG_TURN enum table; a new value must be encoded by
      // setTurn with the same slot pair or this read returns another turn.
      TrigTurn converted = (TrigTurn)PropertyConverter.extractEnum(PropertyConverter.extractCompact(_compact0, 0, 7), PropertyConverter.T_TRIG_TURN);

      return converted;
    }

    @Override
    public void setTurn(@NotNull TrigTurn turn) {
      checkFrozen();
      _compact0 = (short)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactEnum(turn), 0, 7);
    }

    @Nullable
    public GPlumRoutine getCallRoutine_2() {
      return null;
    }

    @Nullable
    public BasicReferenceInfo<? extends GPlumRoutine> getCallRoutineRefInfo() {
      // Pairs the stored reference with the CALL_ROUTINE_REF descriptor so callers get the
      // reference together with its metadata.
      return BasicReferenceInfo.create(this, CALL_ROUTINE_REF, getCallRoutineRef());
    }

    @Override
    @Nullable
    public BasicReference getCallRoutineRef() {
      return myCallRoutine;
    }

    @Override
    public void setCallRoutineRef(@Nullable BasicReference ref) {
      myCallRoutine = ref;
    }

    public boolean hasChildren() {
      return false;
    }

    /**
     * Keys are written in alphabetical order and only when the value differs from its import
     * default: empty call args or events, null comment, FireMode ORIGIN, Name NO_NAME, false
     * flags, ObjectId Long.MIN_VALUE, StateNumber 0 and Turn AFTER_ROW are all omitted. For
     * example, a trigger whose only non-default value is state number 7 emits just StateNumber,
     * plus whatever the reference exporter writes.
     */
    @Override
    public void exportProperties(@NotNull NameValueConsumer<String> consumer) {
      List<String> callArgs = getCallArgs();
      if (!callArgs.isEmpty()) {
        consumer.accept("CallArgs", PropertyConverter.exportListOfString(callArgs));
      }

      String comment = getComment();
      if (comment != null) {
        consumer.accept("Comment", PropertyConverter.export(comment));
      }

      Set<TrigEvent> events = getEvents();
      if (!events.isEmpty()) {
        consumer.accept("Events", PropertyConverter.exportSetOfTrigEvent(events));
      }

      PgFireMode fireMode = getFireMode();
      // A null fire mode and ORIGIN are both left out; import then restores ORIGIN, so a null here
      // comes back as ORIGIN.
      if (fireMode != null && !GPlumGeneratedModelUtil.eq(fireMode, PgFireMode.ORIGIN)) {
        consumer.accept("FireMode", PropertyConverter.export(fireMode));
      }

      String name = getName();
      if (name != null && !GPlumGeneratedModelUtil.eq(name, ModelConsts.NO_NAME)) {
        consumer.accept("Name", PropertyConverter.export(name));
      }

      boolean nameQuoted = isNameQuoted();
      if (nameQuoted) {
        consumer.accept("NameQuoted", PropertyConverter.export(nameQuoted));
      }

      boolean nameScripted = isNameScripted();
      if (nameScripted) {
        consumer.accept("NameScripted", PropertyConverter.export(nameScripted));
      }

      boolean nameSurrogate = isNameSurrogate();
      if (nameSurrogate) {
        consumer.accept("NameSurrogate", PropertyConverter.export(nameSurrogate));
      }

      long objectId = getObjectId();
      // Long.MIN_VALUE is the "no object id" value, matching the import default; an id of 0 is
      // still exported.
      if (objectId != Long.MIN_VALUE) {
        consumer.accept("ObjectId", PropertyConverter.export(objectId));
      }

      boolean outdated = isOutdated();
      if (outdated) {
        consumer.accept("Outdated", PropertyConverter.export(outdated));
      }

      long stateNumber = getStateNumber();
      if (stateNumber != 0L) {
        consumer.accept("StateNumber", PropertyConverter.export(stateNumber));
      }

      TrigTurn turn = getTurn();
      if (turn != null && !GPlumGeneratedModelUtil.eq(turn, TrigTurn.AFTER_ROW)) {
        consumer.accept("Turn", PropertyConverter.export(turn));
      }

      BasicReference callRoutine = getCallRoutineRef();
      // The call routine reference is written last through the shared reference importer under
      // CALL_ROUTINE_REF; importReference below reads it back with the same descriptor.
      GPlumGeneratedModelUtil.refImporter().exportReference(callRoutine, CALL_ROUTINE_REF, consumer);
    }

    /**
     * Instance entry point that fills this trigger through the static overload.
     */
    public void importProperties(@NotNull NameValueGetter<String> _properties) {
      importProperties(this, _properties);
    }

    /**
     * Static so any GPlumTrigger can be filled, not just this class. Every setter is called, so a
     * key absent from _properties resets that property to its default instead of keeping the old
     * value. The setters that call checkFrozen make this fail on a frozen object.
     */
    static void importProperties(@NotNull GPlumTrigger _obj, @NotNull NameValueGetter<String> _properties) {
      String callArgs = _properties.get("CallArgs");
      String comment = _properties.get("Comment");
      String events = _properties.get("Events");
      String fireMode = _properties.get("FireMode");
      String name = _properties.get("Name");
      String nameQuoted = _properties.get("NameQuoted");
      String nameScripted = _properties.get("NameScripted");
      String nameSurrogate = _properties.get("NameSurrogate");
      String objectId = _properties.get("ObjectId");
      String outdated = _properties.get("Outdated");
      String stateNumber = _properties.get("StateNumber");
      String turn = _properties.get("Turn");

      // Each fallback here must equal the value exportProperties skips, otherwise an export
      // followed by an import would change that property.
      _obj.setCallArgs(callArgs != null ? PropertyConverter.importListOfString(callArgs) : Collections.emptyList());
      _obj.setComment(comment != null ? PropertyConverter.importString(comment) : null);
      _obj.setEvents(events != null ? PropertyConverter.importSetOfTrigEvent(events) : Collections.emptySet());
      _obj.setFireMode(fireMode != null ? PgGPlumBasePropertyConverter.importPgFireMode(fireMode) : PgFireMode.ORIGIN);
      _obj.setName(name != null ? PropertyConverter.importString(name) : ModelConsts.NO_NAME);
      // Booleans missing from the input become false, the same value export omits.
      _obj.setNameQuoted(nameQuoted != null ? PropertyConverter.importBoolean(nameQuoted) : false);
      _obj.setNameScripted(nameScripted != null ? PropertyConverter.importBoolean(nameScripted) : false);
      _obj.setNameSurrogate(nameSurrogate != null ? PropertyConverter.importBoolean(nameSurrogate) : false);
      _obj.setObjectId(objectId != null ? PropertyConverter.importLong(objectId) : Long.MIN_VALUE);
      _obj.setOutdated(outdated != null ? PropertyConverter.importBoolean(outdated) : false);
      _obj.setStateNumber(stateNumber != null ? PropertyConverter.importLong(stateNumber) : 0L);
      // AFTER_ROW is the fallback turn, matching the default export leaves out.
      _obj.setTurn(turn != null ? PropertyConverter.importTrigTurn(turn) : TrigTurn.AFTER_ROW);
      // The reference is read using this object's meta object and the CALL_ROUTINE_REF descriptor,
      // the same pair used when exporting.
      _obj.setCallRoutineRef(
        GPlumGeneratedModelUtil.refImporter().importReference(_obj.getMetaObject(), CALL_ROUTINE_REF, _properties)
      );
    }

    @Override
    @Nullable
    public PgGPlumBaseRoutine getCallRoutine() {
      // Delegates to getCallRoutine_2, which this class answers with null.
      return getCallRoutine_2();
    }
  }

  /**
   * Root of the Greenplum light model: it has no parent, parent family or schema, returns
   * NullFamily.INSTANCE for its databases, roles and tablespaces, and holds server-wide values
   * such as date style, grants, introspection state, server version, startup time and time zones.
   */
  static final class LightRoot extends LightBaseRoot implements GPlumRoot {
    private int myHashCode;

    LightRoot(@NotNull BasicMetaObject<GPlumRoot> meta) {
      super();
      // Checked only when assertions are enabled; a wrong meta is otherwise accepted.
      assert META == meta : "Invalid meta passed";
    }

    @Override
    @Nullable
    public BasicModRoot getParent() {
      return null;
    }

    @Override
    @Nullable
    public ModSingletonFamily<GPlumRoot> getParentFamily() {
      return null;
    }

    @Override
    public BasicSchema getSchema() {
      return null;
    }

    /**
     * The hash code is only stored and returned here; nothing in this class computes it.
     */
    protected void setStoredHashCode(int hashCode) {
      myHashCode = hashCode;
    }

    public int getStoredHashCode() {
      return myHashCode;
    }

    @Override
    @NotNull
    public ModNamingIdentifyingFamily<GPlumDatabase> getDatabases() {
      // Databases, roles and tablespaces all answer with the same NullFamily singleton, cast to
      // the expected family type; the null check reports a breach of the @NotNull contract through
      // $$$reportNull$$$0 with an index naming the site.
      NullFamily family = NullFamily.INSTANCE;

      if (family == null) {
        $$$reportNull$$$0(1);
      }

      return (ModNamingIdentifyingFamily)family;
    }

    @Override
    @NotNull
    public ModNamingIdentifyingFamily<GPlumRole> getRoles() {
      NullFamily family = NullFamily.INSTANCE;

      if (family == null) {
        $$$reportNull$$$0(2);
      }

      return (ModNamingIdentifyingFamily)family;
    }

    @Override
    @NotNull
    public ModNamingIdentifyingFamily<GPlumTablespace> getTablespaces() {
      NullFamily family = NullFamily.INSTANCE;

      if (family == null) {
        $$$reportNull$$$0(3);
      }

      return (ModNamingIdentifyingFamily)family;
    }

    @Nullable
    public String getRealName() {
      String result = GPlumGeneratedModelUtil.getRealName(this);

      return result;
    }

    @Nullable
    public String getNaturalName() {
      String result = GPlumGeneratedModelUtil.getNaturalName(this);

      return result;
    }

    @NotNull
    public Iterable<? extends BasicElement> getPredecessors() {
      JBIterable<? extends BasicElement> predecessors = GPlumGeneratedModelUtil.getPredecessors(this);

      if (predecessors == null) {
        $$$reportNull$$$0(4);
      }

      return predecessors;
    }

    @NotNull
    public boolean isElementSurrogate() {
      boolean result = GPlumGeneratedModelUtil.isElementSurrogate(this);

      return result;
    }

    /**
     * A root is ordered only against other roots; any other element gets 0, meaning no preference.
     */
    @NotNull
    public int getDisplayOrder(@NotNull BasicElement other) {
      if (other == null) {
        $$$reportNull$$$0(5);
      }

      if (!(other instanceof GPlumRoot)) {
        return 0;
      }

      int result = GPlumGeneratedModelUtil.getDisplayOrder(this, (GPlumRoot)other);

      return result;
    }

    @NotNull
    public String identity(boolean includingSurrogate, boolean forPath, boolean normalize) {
      String identity = GPlumGeneratedModelUtil.identity((BasicRoot)this, includingSurrogate, forPath, normalize);

      if (identity == null) {
        $$$reportNull$$$0(6);
      }

      return identity;
    }

    @NotNull
    public String getDisplayName() {
      String result = GPlumGeneratedModelUtil.getDisplayName(this);

      if (result == null) {
        $$$reportNull$$$0(7);
      }

      return result;
    }

    @Override
    @NotNull
    public Casing getDefaultCasing() {
      // The casing is always PLAIN_LOWER_CASING; setDefaultCasing below only checks its argument
      // for null, so calling it does not change this result.
      Casing casing = BasicNamespace.PLAIN_LOWER_CASING;

      if (casing == null) {
        $$$reportNull$$$0(8);
      }

      return casing;
    }

    public void setDefaultCasing(@NotNull Casing defaultCasing) {
      if (defaultCasing == null) {
        $$$reportNull$$$0(9);
      }
    }

    public boolean isAutoCreated() {
      boolean result = GPlumGeneratedModelUtil.getAutoCreated(this);

      return result;
    }

    // Packs the outdated flag and the date style into one byte.
    private byte _compact0 = (byte)(
      PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 2, 4) |
      PropertyConverter.prepareCompact(PropertyConverter.compactNullableEnum(null), 0, 3)
    );

    @Override
    @Nullable
    public PgDateInputStyle getDateStyle() {
      // Uses the nullable enum decoding, so the slot can also hold "no date style", which reads
      // back as null.
      return (PgDateInputStyle)PropertyConverter.extractNullableEnum(PropertyConverter.extractCompact(_compact0, 0, 3), PgBasePropertyConverter.T_PG_DATE_INPUT_STYLE);
    }

    @Override
    public void setDateStyle(@Nullable PgDateInputStyle dateStyle) {
      checkFrozen();
      // Writes only the (0, 3) slot, leaving the outdated bits in (2, 4) as they were; the byte
      // cast keeps the field's width.
      _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactNullableEnum(dateStyle), 0, 3);
    }

    @NotNull
    private Dbms myDbms = validateDbms(Dbms.GREENPLUM);

    @Override
    @NotNull
    public Dbms getDbms() {
      Dbms dbms = myDbms;

      if (dbms == null) {
        $$$reportNull$$$0(10);
      }

      return dbms;
    }

    @Override
    public void setDbms(@NotNull Dbms dbms) {
      if (dbms == null) {
        $$$reportNull$$$0(11);
      }

      checkFrozen();
      myDbms = validateDbms(dbms);
    }

    @NotNull
    private Grants<PgObjectGrant> myGrants = PgObjectGrantController.INSTANCE.getNoGrants();

    @Override
    @NotNull
    public Grants<PgObjectGrant> getGrants() {
      Grants<PgObjectGrant> grants = myGrants;

      if (grants == null) {
        $$$reportNull$$$0(12);
      }

      return grants;
    }

    @Override
    public void setGrants(@NotNull Grants<PgObjectGrant> grants) {
      if (grants == null) {
        $$$reportNull$$$0(13);
      }

      checkFrozen();
      myGrants = grants;
    }

    private long myIntrospectionStateNumber = 0L;

    @Override
    public long getIntrospectionStateNumber() {
      return myIntrospectionStateNumber;
    }

    @Override
    public void setIntrospectionStateNumber(long introspectionStateNumber) {
      checkFrozen();
      myIntrospectionStateNumber = introspectionStateNumber;
    }

    private int myModificationVersion = 0;

    @Override
    public int getModificationVersion() {
      return myModificationVersion;
    }

    @Override
    public void setModificationVersion(int modificationVersion) {
      checkFrozen();
      myModificationVersion = modificationVersion;
    }

    @Override
    public boolean isOutdated() {
      // Reads the (2, 4) slot, which setDateStyle leaves untouched, so the two properties can
      // change independently.
      return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 2, 4));
    }

    @Override
    public void setOutdated(boolean outdated) {
      checkFrozen();
      _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(outdated), 2, 4);
    }

    @Nullable
    private Version myServerVersion = null;

    @Override
    @Nullable
    public Version getServerVersion() {
      return myServerVersion;
    }

    @Override
    public void setServerVersion(@Nullable Version serverVersion) {
      checkFrozen();
      myServerVersion = serverVersion;
    }

    private long myStartupTime = 0L;

    @Override
    public long getStartupTime() {
      return myStartupTime;
    }

    @Override
    public void setStartupTime(long startupTime) {
      checkFrozen();
      myStartupTime = startupTime;
    }

    @NotNull
    private Map<String, PgTimeZone> myTimeZones = GPlumGeneratedModelUtil.immutable(Collections.emptyMap());

    @Override
    @NotNull
    public Map<String, PgTimeZone> getTimeZones() {
      Map<String, PgTimeZone> timeZones = myTimeZones;

      if (timeZones == null) {
        $$$reportNull$$$0(14);
      }

      return timeZones;
    }

    @Override
    public void setTimeZones(@Nullable Map<String, PgTimeZone> timeZones) {
      checkFrozen();
      myTimeZones = GPlumGeneratedModelUtil.immutable(timeZones);
    }

    public boolean hasChildren() {
      return false;
    }

    /**
     * Writes keys alphabetically and skips defaults: a null date style, Dbms GREENPLUM, the
     * no-grants value, zero state number and startup time, false outdated, null server version and
     * an empty time-zone map. For example, a fresh root with only a server version set emits just
     * ServerVersion.
     */
    @Override
    public void exportProperties(@NotNull NameValueConsumer<String> consumer) {
      if (consumer == null) {
        $$$reportNull$$$0(15);
      }

      PgDateInputStyle dateStyle = getDateStyle();
      if (dateStyle != null) {
        consumer.accept("DateStyle", PropertyConverter.export(dateStyle));
      }

      Dbms dbms = getDbms();
      // The Dbms key appears only for a root moved off Greenplum, since GREENPLUM is the field's
      // initial value.
      if (dbms != null && !GPlumGeneratedModelUtil.eq(dbms, Dbms.GREENPLUM)) {
        consumer.accept("Dbms", PropertyConverter.export(dbms));
      }

      Grants<PgObjectGrant> grants = getGrants();
      if (grants != null && !GPlumGeneratedModelUtil.eq(grants, PgObjectGrantController.INSTANCE.getNoGrants())) {
        consumer.accept("Grants", PropertyConverter.export(grants));
      }

      long introspectionStateNumber = getIntrospectionStateNumber();
      if (introspectionStateNumber != 0L) {
        consumer.accept("IntrospectionStateNumber", PropertyConverter.export(introspectionStateNumber));
      }

      boolean outdated = isOutdated();
      if (outdated) {
        consumer.accept("Outdated", PropertyConverter.export(outdated));
      }

      Version serverVersion = getServerVersion();
      if (serverVersion != null) {
        consumer.accept("ServerVersion", PropertyConverter.export(serverVersion));
      }

      long startupTime = getStartupTime();
      if (startupTime != 0L) {
        consumer.accept("StartupTime", PropertyConverter.export(startupTime));
      }

      Map<String, PgTimeZone> timeZones = getTimeZones();
      if (!timeZones.isEmpty()) {
        consumer.accept("TimeZones", PgBasePropertyConverter.exportMapOfStringPgTimeZone(timeZones));
      }
    }

    public void importProperties(@NotNull NameValueGetter<String> _properties) {
      if (_properties == null) {
        $$$reportNull$$$0(16);
      }

      importProperties(this, _properties);
    }
  }
}
