/*
 * Holds a Greenplum model as in-memory objects. GPlumImplModel ties a BaseModel to a META
 * descriptor. LightRoot keeps root-level fields and the table of root properties. LightDatabase
 * stores one database's properties: booleans and the introspection level are packed into one
 * compact field through PropertyConverter mask helpers, while strings, grants, ids and references
 * sit in plain fields. Its property setters, other than setOwnerRef and setTablespaceRef, call
 * checkFrozen before writing. Properties move as named strings: importProperties reads them from a
 * NameValueGetter and exportProperties writes only non-default values to a NameValueConsumer.
 */
package com.intellij.database.dialects.greenplum.model;

import com.intellij.database.Dbms;
import com.intellij.database.dialects.postgresbase.model.PgBaseGrantsHolder;
import com.intellij.database.dialects.postgresbase.model.PgBaseRoot;
import com.intellij.database.dialects.postgresbase.model.properties.PgBasePropertyConverter;
import com.intellij.database.dialects.postgresbase.model.properties.PgObjectGrant;
import com.intellij.database.dialects.postgresbase.model.properties.PgObjectGrantController;
import com.intellij.database.dialects.postgresgreenplumbase.model.PgGPlumBaseRoot;
import com.intellij.database.model.BaseModel;
import com.intellij.database.model.ModelConsts;
import com.intellij.database.model.NameValueConsumer;
import com.intellij.database.model.NameValueGetter;
import com.intellij.database.model.basic.BasicElement;
import com.intellij.database.model.basic.BasicIntrospectableArea;
import com.intellij.database.model.basic.BasicModElement;
import com.intellij.database.model.basic.BasicModIntrospectableArea;
import com.intellij.database.model.basic.BasicModRoot;
import com.intellij.database.model.basic.BasicRoot;
import com.intellij.database.model.basic.BasicSchema;
import com.intellij.database.model.families.ModNamingIdentifyingFamily;
import com.intellij.database.model.meta.BasicMetaModel;
import com.intellij.database.model.meta.BasicMetaObject;
import com.intellij.database.model.meta.BasicMetaProperty;
import com.intellij.database.model.properties.BasicReference;
import com.intellij.database.model.properties.BasicReferenceInfo;
import com.intellij.database.model.properties.Grants;
import com.intellij.database.model.properties.Level;
import com.intellij.database.model.properties.PropertyConverter;
import java.util.Collections;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

final class GPlumImplModel extends BaseModel implements GPlumModel {
  /**
   * META pairs Dbms.GREENPLUM with the root's meta object, the model interface and a constructor
   * reference, so the meta model can build instances of this class without naming it directly.
   */
  public static final BasicMetaModel<GPlumModel> META = new BasicMetaModel<>(Dbms.GREENPLUM, LightRoot.META, GPlumModel.class, GPlumImplModel::new);

  /**
   * Root element of the model. It holds the root's own fields, and its static tables describe the
   * root properties by name, default, getter and setter.
   */
  static final class LightRoot extends LightBaseRoot implements GPlumRoot {
    private int myHashCode;

    // packed flags: bit 2 holds a boolean, bits 0-1 a nullable enum
    private byte _compact0 =
      (byte) (PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 2, 0x4) |
              PropertyConverter.prepareCompact(PropertyConverter.compactNullableEnum(null), 0, 0x3));

    /**
     * Starts as the shared no-grants value, the same default that importProperties and _PROPERTIES
     * use when Grants is absent.
     */
    private @NotNull Grants<PgObjectGrant> myGrants = PgObjectGrantController.INSTANCE.getNoGrants();

    /**
     * Zero is the "not set" value here, and importProperties falls back to it when
     * IntrospectionStateNumber is absent.
     */
    private long myIntrospectionStateNumber = 0L;

    private int myModificationVersion = 0;

    /**
     * Reads eight root properties by name and calls one setter for each. A missing key does not
     * leave the old value in place; the setter gets a fixed default instead. For example, when
     * "Outdated" is absent, setOutdated(false) is called even if the root was outdated before.
     * DefaultCasing and ModificationVersion are not read here, so importing leaves them as they
     * were.
     */
    static void importProperties(@NotNull GPlumRoot _obj, @NotNull NameValueGetter<String> _properties) {
      String s_DateStyle = _properties.get("DateStyle");
      String s_Dbms = _properties.get("Dbms");
      String s_Grants = _properties.get("Grants");
      String s_IntrospectionStateNumber = _properties.get("IntrospectionStateNumber");
      String s_Outdated = _properties.get("Outdated");
      String s_ServerVersion = _properties.get("ServerVersion");
      String s_StartupTime = _properties.get("StartupTime");
      String s_TimeZones = _properties.get("TimeZones");
      // DateStyle and ServerVersion fall back to null, StartupTime and IntrospectionStateNumber to
      // 0, and TimeZones to an empty map.
      _obj.setDateStyle(s_DateStyle != null ? PgBasePropertyConverter.importPgDateInputStyle(s_DateStyle) : null);
      // When no Dbms is stored the root is taken to be Greenplum, matching the DBMS default in
      // _PROPERTIES.
      _obj.setDbms(s_Dbms != null ? PropertyConverter.importDbms(s_Dbms) : Dbms.GREENPLUM);
      _obj.setGrants(s_Grants != null ? PgBasePropertyConverter.importGrantsPgObjectGrant(s_Grants) : PgObjectGrantController.INSTANCE.getNoGrants());
      _obj.setIntrospectionStateNumber(s_IntrospectionStateNumber != null ? PropertyConverter.importLong(s_IntrospectionStateNumber) : 0);
      _obj.setOutdated(s_Outdated != null ? PropertyConverter.importBoolean(s_Outdated) : false);
      _obj.setServerVersion(s_ServerVersion != null ? PropertyConverter.importVersion(s_ServerVersion) : null);
      _obj.setStartupTime(s_StartupTime != null ? PropertyConverter.importLong(s_StartupTime) : 0);
      _obj.setTimeZones(s_TimeZones != null ? PgBasePropertyConverter.importMapOfStringPgTimeZone(s_TimeZones) : Collections.emptyMap());
    }

    /**
     * One entry per root property, each giving its name constant, default value, getter, setter
     * and an integer. The defaults match the fallbacks in importProperties, so a property absent
     * from the input and a property left at its default hold the same value.
     */
    static final BasicMetaProperty<GPlumRoot, ?>[] _PROPERTIES = {new BasicMetaProperty<>(DATE_STYLE, null, PgBaseRoot::getDateStyle, PgBaseRoot::setDateStyle, 1),new BasicMetaProperty<>(DBMS, Dbms.GREENPLUM, BasicRoot::getDbms, BasicModRoot::setDbms, 1),new BasicMetaProperty<>(DEFAULT_CASING, UNKNOWN_CASING, BasicRoot::getDefaultCasing, BasicModRoot::setDefaultCasing, 2),new BasicMetaProperty<>(GRANTS, PgObjectGrantController.INSTANCE.getNoGrants(), PgBaseGrantsHolder::getGrants, PgBaseGrantsHolder::setGrants, 1),new BasicMetaProperty<>(INTROSPECTION_STATE_NUMBER, 0L, PgBaseRoot::getIntrospectionStateNumber, PgBaseRoot::setIntrospectionStateNumber, 1),new BasicMetaProperty<>(MODIFICATION_VERSION, 0, BasicIntrospectableArea::getModificationVersion, BasicModIntrospectableArea::setModificationVersion, 5),new BasicMetaProperty<>(OUTDATED, false, BasicElement::isOutdated, BasicModElement::setOutdated, 1),new BasicMetaProperty<>(SERVER_VERSION, null, BasicRoot::getServerVersion, BasicModRoot::setServerVersion, 1),new BasicMetaProperty<>(STARTUP_TIME, 0L, PgGPlumBaseRoot::getStartupTime, PgGPlumBaseRoot::setStartupTime, 0),new BasicMetaProperty<>(TIME_ZONES, Collections.emptyMap(), PgBaseRoot::getTimeZones, PgBaseRoot::setTimeZones, 1),};
    /**
     * The root declares no reference properties, so this table is null rather than an empty array.
     */
    @SuppressWarnings("unchecked")
    static final BasicMetaProperty<GPlumRoot, ?>[] _REFERENCES = null;


    /**
     * A database element with no parent, schema or child families of its own. It keeps its
     * properties in fields on this object and delegates naming, identity and ordering to
     * GPlumGeneratedModelUtil.
     */
    static final class LightDatabase extends LightBaseRegularElement implements GPlumDatabase {
      LightDatabase(@NotNull BasicMetaObject<GPlumDatabase> meta) {
        super();
        // With assertions on, a meta object other than the META in scope fails at construction, so
        // each instance is tied to exactly one meta descriptor.
        assert META == meta : "Invalid meta passed";
      }

      /**
       * A database here sits at the top with no parent element, so getParent, getParentFamily and
       * getSchema all return null.
       */
      @Override
      public @Nullable Root getParent() {
        return null;
      }

      @Override
      public @Nullable ModNamingIdentifyingFamily<GPlumDatabase> getParentFamily() {
        return null;
      }

      @Override
      public BasicSchema getSchema() {
        return null;
      }

      /**
       * Stores a hash code that is set from outside; this class does not compute it.
       */
      private int myHashCode;

      protected void setStoredHashCode(int hashCode) { myHashCode = hashCode; }
      public int getStoredHashCode() {return myHashCode;}

      /**
       * Every child-family getter returns the same shared NullFamily instance through a raw cast,
       * so this class holds no accessor methods, casts, extensions, wrappers, languages, schemas
       * or servers.
       */
      @Override
      public @NotNull ModNamingIdentifyingFamily<GPlumAccessMethod> getAccessMethods() { return (ModNamingIdentifyingFamily) NullFamily.INSTANCE; }

      @Override
      public @NotNull ModNamingIdentifyingFamily<GPlumCast> getCasts() { return (ModNamingIdentifyingFamily) NullFamily.INSTANCE; }

      @Override
      public @NotNull ModNamingIdentifyingFamily<GPlumExtension> getExtensions() { return (ModNamingIdentifyingFamily) NullFamily.INSTANCE; }

      @Override
      public @NotNull ModNamingIdentifyingFamily<GPlumForeignDataWrapper> getForeignDataWrappers() { return (ModNamingIdentifyingFamily) NullFamily.INSTANCE; }

      @Override
      public @NotNull ModNamingIdentifyingFamily<GPlumLanguage> getLanguages() { return (ModNamingIdentifyingFamily) NullFamily.INSTANCE; }

      @Override
      public @NotNull ModNamingIdentifyingFamily<GPlumSchema> getSchemas() { return (ModNamingIdentifyingFamily) NullFamily.INSTANCE; }

      @Override
      public @NotNull ModNamingIdentifyingFamily<GPlumForeignServer> getForeignServers() { return (ModNamingIdentifyingFamily) NullFamily.INSTANCE; }

      /**
       * The real and natural names are worked out by GPlumGeneratedModelUtil from this element,
       * not stored in a field.
       */
      public @Nullable String getRealName() {return GPlumGeneratedModelUtil.getRealName(this);}
      public @Nullable String getNaturalName() {return GPlumGeneratedModelUtil.getNaturalName(this);}

      public @NotNull Iterable<? extends BasicElement> getPredecessors() {
        return GPlumGeneratedModelUtil.getPredecessors(this);
      }

      public boolean isElementSurrogate() {
        return GPlumGeneratedModelUtil.isElementSurrogate(this);
      }

      /**
       * Only another GPlumDatabase is ranked; any other element compares as 0, meaning no order
       * between them.
       */
      public int getDisplayOrder(@NotNull BasicElement other) {
        if (!(other instanceof GPlumDatabase)) return 0;
        return GPlumGeneratedModelUtil.getDisplayOrder(this, ((GPlumDatabase) other));
      }

      public @NotNull String identity(boolean includingSurrogate, boolean forPath, boolean normalize) {
        return GPlumGeneratedModelUtil.identity(this, includingSurrogate, forPath, normalize);
      }

      public @NotNull String getDisplayName(){
        return GPlumGeneratedModelUtil.getDisplayName(this);
      }

      public boolean isAutoCreated(){
        return GPlumGeneratedModelUtil.getAutoCreated(this);
      }

      /**
       * Substitution is not tracked for this element: the setter ignores its argument and
       * isSubstituted always reports false.
       */
      public void setSubstituted(boolean substituted) {

      }

      public boolean isSubstituted() {
        return false;
      }

      // packed flags: bits 2-8 hold booleans, bits 0-1 the explicit introspection level
      private short _compact0 =
        (short) (PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 8, 0x100) |
                 PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 7, 0x80) |
                 PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 6, 0x40) |
                 PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 5, 0x20) |
                 PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 4, 0x10) |
                 PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 3, 0x8) |
                 PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(true), 2, 0x4) |
                 PropertyConverter.prepareCompact(PropertyConverter.compactNullableEnum(null), 0, 0x3));

      /**
       * Bit 2, under mask 0x4, is the only flag whose initial value is true. A database therefore
       * allows connections until the flag is cleared, and exportProperties writes the flag only
       * when it is false.
       */
      @Override
      public boolean isAllowConnections() {
        return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 2, 0x4));
      }

      @Override
      public void setAllowConnections(boolean allowConnections) {
        // Runs before the masked write so that a frozen element rejects the change before any bits
        // move. applyCompact replaces only the bits under 0x4 and keeps the other flags.
        checkFrozen();
        _compact0 = (short) PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(allowConnections), 2, 0x4);
      }


      private @Nullable String myComment = null;

      @Override
      public @Nullable String getComment() {
        return myComment;
      }

      @Override
      public void setComment(@Nullable String comment) {
        checkFrozen();
        // Comments are passed through deduplicateNullable, which takes null as well, so a null
        // comment is allowed and is left out of the export.
        myComment = GPlumGeneratedModelUtil.deduplicateNullable(comment);
      }



      /**
       * Bit 4, under mask 0x10, holds the current flag. It is false initially and exported only
       * when true.
       */
      public boolean isCurrent() {
        return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 4, 0x10));
      }

      @Override
      public void setCurrent(boolean current) {
        checkFrozen();
        _compact0 = (short) PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(current), 4, 0x10);
      }



      /**
       * Bits 0 and 1 (mask 0x3) encode a nullable Level using the T_LEVEL table, so the two bits
       * must hold both "no level" and each Level value.
       */
      @Override
      public @Nullable Level getExplicitIntrospectionLevel() {
        //noinspection unchecked,rawtypes
        return (Level) PropertyConverter.extractNullableEnum(PropertyConverter.extractCompact(_compact0, 0, 0x3), PropertyConverter.T_LEVEL);
      }

      @Override
      public void setExplicitIntrospectionLevel(@Nullable Level explicitIntrospectionLevel) {
        checkFrozen();
        _compact0 = (short) PropertyConverter.applyCompact(_compact0, PropertyConverter.compactNullableEnum(explicitIntrospectionLevel), 0, 0x3);
      }



      /**
       * Starts as the shared no-grants value; exportProperties compares against that same value to
       * decide whether to write Grants.
       */
      private @NotNull Grants<PgObjectGrant> myGrants = PgObjectGrantController.INSTANCE.getNoGrants();

      @Override
      public @NotNull Grants<PgObjectGrant> getGrants() {
        return myGrants;
      }

      @Override
      public void setGrants(@NotNull Grants<PgObjectGrant> grants) {
        checkFrozen();
        myGrants = grants;
      }



      /**
       * Zero means unset; exportProperties skips this value when it is 0L.
       */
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



      /**
       * Starts as the deduplicated NO_NAME constant. exportProperties leaves Name out while it
       * still equals NO_NAME, and setName deduplicates every new name the same way.
       */
      private @NotNull String myName = GPlumGeneratedModelUtil.deduplicate(ModelConsts.NO_NAME);

      @Override
      public @NotNull String getName() {
        return myName;
      }

      @Override
      public void setName(@NotNull String name) {
        checkFrozen();
        myName = GPlumGeneratedModelUtil.deduplicate(name);
      }

      @Override
      public boolean isNameQuoted() {
        return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 6, 0x40));
      }

      @Override
      public void setNameQuoted(boolean nameQuoted) {
        checkFrozen();
        _compact0 = (short) PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(nameQuoted), 6, 0x40);
      }

      @Override
      public boolean isNameScripted() {
        return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 7, 0x80));
      }

      @Override
      public void setNameScripted(boolean nameScripted) {
        checkFrozen();
        _compact0 = (short) PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(nameScripted), 7, 0x80);
      }

      @Override
      public boolean isNameSurrogate() {
        // Bit 8, under mask 0x100, is the highest flag. It lies above the eight bits a byte holds,
        // which is why _compact0 is a short here while the root's is a byte.
        return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 8, 0x100));
      }

      @Override
      public void setNameSurrogate(boolean nameSurrogate) {
        checkFrozen();
        _compact0 = (short) PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(nameSurrogate), 8, 0x100);
      }



      /**
       * Long.MIN_VALUE stands for "no object id", so 0 and negative ids are still valid values;
       * exportProperties writes ObjectId only when it differs from this.
       */
      private long myObjectId = Long.MIN_VALUE;

      @Override
      public long getObjectId() {
        return myObjectId;
      }

      @Override
      public void setObjectId(long objectId) {
        checkFrozen();
        myObjectId = objectId;
      }



      @Override
      public boolean isOutdated() {
        return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 5, 0x20));
      }

      @Override
      public void setOutdated(boolean outdated) {
        checkFrozen();
        _compact0 = (short) PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(outdated), 5, 0x20);
      }



      @Override
      public boolean isTemplate() {
        return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 3, 0x8));
      }

      @Override
      public void setTemplate(boolean template) {
        checkFrozen();
        _compact0 = (short) PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(template), 3, 0x8);
      }



      /**
       * The owner is never resolved here and getOwner always returns null; only the raw
       * BasicReference is kept, and getOwnerRefInfo wraps it with OWNER_REF for callers that
       * resolve it.
       */
      @Override
      public @Nullable GPlumRole getOwner() {return null;}
      /**
       * Builds the reference info each time from this element, the OWNER_REF key and the stored
       * reference, which may be null.
       */
      public @Nullable BasicReferenceInfo<? extends GPlumRole> getOwnerRefInfo() {
        return BasicReferenceInfo.create(this, OWNER_REF, getOwnerRef());
      }
      private BasicReference myOwner = null;

      @Override
      public @Nullable BasicReference getOwnerRef() {
        return myOwner;
      }

      @Override
      public void setOwnerRef(@Nullable BasicReference ref) {
        myOwner = ref;
      }



      @Override
      public @Nullable GPlumTablespace getTablespace() {return null;}
      public @Nullable BasicReferenceInfo<? extends GPlumTablespace> getTablespaceRefInfo() {
        return BasicReferenceInfo.create(this, TABLESPACE_REF, getTablespaceRef());
      }
      private BasicReference myTablespace = null;

      @Override
      public @Nullable BasicReference getTablespaceRef() {
        return myTablespace;
      }

      @Override
      public void setTablespaceRef(@Nullable BasicReference ref) {
        myTablespace = ref;
      }

      /**
       * Consistent with the NullFamily getters above: this element reports no children.
       */
      public boolean hasChildren() {
        return false;
      }

      /**
       * Writes only values that differ from their initial values, so a new element exports nothing
       * but its references. Each scalar is read through its getter, checked against its default
       * and passed through PropertyConverter.export under a fixed key; the owner and tablespace
       * references come last through the reference importer.
       */
      @SuppressWarnings("DuplicatedCode")
      @Override
      public void exportProperties(@NotNull NameValueConsumer<String> consumer) {
        boolean allowConnections = isAllowConnections();
        // The check is inverted because AllowConnections defaults to true: only a false value is
        // written, as "AllowConnections" with the exported false.
        if (!allowConnections) consumer.accept("AllowConnections", PropertyConverter.export(allowConnections));
        String comment = getComment();
        if (comment != null) consumer.accept("Comment", PropertyConverter.export(comment));
        boolean current = isCurrent();
        if (current) consumer.accept("Current", PropertyConverter.export(current));
        Level explicitIntrospectionLevel = getExplicitIntrospectionLevel();
        if (explicitIntrospectionLevel != null) consumer.accept("ExplicitIntrospectionLevel", PropertyConverter.export(explicitIntrospectionLevel));
        Grants<PgObjectGrant> grants = getGrants();
        // Grants are written only when they differ from the shared no-grants value by
        // GPlumGeneratedModelUtil.eq, not merely when they are a different object.
        if (grants != null && !GPlumGeneratedModelUtil.eq(grants, PgObjectGrantController.INSTANCE.getNoGrants())) consumer.accept("Grants", PropertyConverter.export(grants));
        long introspectionStateNumber = getIntrospectionStateNumber();
        if (introspectionStateNumber != 0L) consumer.accept("IntrospectionStateNumber", PropertyConverter.export(introspectionStateNumber));
        String name = getName();
        if (name != null && !GPlumGeneratedModelUtil.eq(name, ModelConsts.NO_NAME)) consumer.accept("Name", PropertyConverter.export(name));
        boolean nameQuoted = isNameQuoted();
        if (nameQuoted) consumer.accept("NameQuoted", PropertyConverter.export(nameQuoted));
        boolean nameScripted = isNameScripted();
        if (nameScripted) consumer.accept("NameScripted", PropertyConverter.export(nameScripted));
        boolean nameSurrogate = isNameSurrogate();
        if (nameSurrogate) consumer.accept("NameSurrogate", PropertyConverter.export(nameSurrogate));
        long objectId = getObjectId();
        // Comparing against Long.MIN_VALUE rather than 0 means an object id of 0 is still
        // exported.
        if (objectId != Long.MIN_VALUE) consumer.accept("ObjectId", PropertyConverter.export(objectId));
        boolean outdated = isOutdated();
        if (outdated) consumer.accept("Outdated", PropertyConverter.export(outdated));
        boolean template = isTemplate();
        if (template) consumer.accept("Template", PropertyConverter.export(template));
        BasicReference owner = getOwnerRef();
        // The reference importer gets each reference with its key constant and the consumer, and
        // decides itself how a null reference is written.
        GPlumGeneratedModelUtil.refImporter().exportReference(owner, OWNER_REF, consumer);
        BasicReference tablespace = getTablespaceRef();
        GPlumGeneratedModelUtil.refImporter().exportReference(tablespace, TABLESPACE_REF, consumer);
      }

      /**
       * Delegates to the two-argument importProperties with this element as the target object.
       */
      public void importProperties(@NotNull NameValueGetter<String> properties) { importProperties(this, properties); }
    }
  }
}
