/*
 * Builds the in-memory Greenplum model: a meta model registered for Dbms.GREENPLUM, and nested
 * root, database and schema element classes that keep their property values in fields. Every
 * setter in the schema class except setOwnerRef calls checkFrozen before it writes. The schema
 * class turns its properties into named string values and back: exportProperties emits only values
 * that differ from their defaults, and importProperties reads each name and falls back to that
 * same default when the name is absent. The _PROPERTIES and _REFERENCES tables list the same
 * properties as data, each with its default, getter and setter. Several boolean and enum
 * properties share one packed field, _compact0, through PropertyConverter's compact helpers.
 */
package com.intellij.database.dialects.greenplum.model;

import com.intellij.database.Dbms;
import com.intellij.database.dialects.postgresbase.model.PgBaseCatalogObject;
import com.intellij.database.dialects.postgresbase.model.PgBaseGrantsHolder;
import com.intellij.database.dialects.postgresbase.model.PgBaseObjectWithOwner;
import com.intellij.database.dialects.postgresbase.model.PgBaseSchema;
import com.intellij.database.dialects.postgresbase.model.properties.PgBasePropertyConverter;
import com.intellij.database.dialects.postgresbase.model.properties.PgObjectGrant;
import com.intellij.database.dialects.postgresbase.model.properties.PgObjectGrantController;
import com.intellij.database.model.BaseModel;
import com.intellij.database.model.ModelConsts;
import com.intellij.database.model.NameValueConsumer;
import com.intellij.database.model.NameValueGetter;
import com.intellij.database.model.basic.BasicElement;
import com.intellij.database.model.basic.BasicIdentifiedElement;
import com.intellij.database.model.basic.BasicIntrospectableArea;
import com.intellij.database.model.basic.BasicModElement;
import com.intellij.database.model.basic.BasicModIdentifiedElement;
import com.intellij.database.model.basic.BasicModIntrospectableArea;
import com.intellij.database.model.basic.BasicModMultiLevelIntrospectableArea;
import com.intellij.database.model.basic.BasicModMultiLevelSchema;
import com.intellij.database.model.basic.BasicModNamedElement;
import com.intellij.database.model.basic.BasicModNamespace;
import com.intellij.database.model.basic.BasicModSchema;
import com.intellij.database.model.basic.BasicMultiLevelIntrospectableArea;
import com.intellij.database.model.basic.BasicMultiLevelSchema;
import com.intellij.database.model.basic.BasicNamedElement;
import com.intellij.database.model.basic.BasicNamespace;
import com.intellij.database.model.basic.BasicSchema;
import com.intellij.database.model.meta.BasicMetaModel;
import com.intellij.database.model.meta.BasicMetaObject;
import com.intellij.database.model.meta.BasicMetaProperty;
import com.intellij.database.model.meta.BasicMetaReference;
import com.intellij.database.model.properties.BasicReference;
import com.intellij.database.model.properties.BasicReferenceInfo;
import com.intellij.database.model.properties.Grants;
import com.intellij.database.model.properties.Level;
import com.intellij.database.model.properties.PropertyConverter;
import java.time.Instant;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Model implementation whose element classes are nested below, so each element type can use the
 * shared constants and fields of the classes that enclose it.
 */
final class GPlumImplModel extends BaseModel implements GPlumModel {

  /**
   * Links the GREENPLUM dbms, the root element's meta object and the constructor reference
   * GPlumImplModel::new, which lets the meta model create model instances without naming this
   * class.
   */
  public static final BasicMetaModel<GPlumModel> META = new BasicMetaModel<>(Dbms.GREENPLUM,LightRoot.META,GPlumModel.class,GPlumImplModel::new);

  /**
   * Root element of the model; the database and schema element classes are nested inside it.
   */
  static final class LightRoot extends LightBaseRoot implements GPlumRoot {

    // packed flag and enum properties
    private byte _compact0 = (byte) (PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false),2,4) | PropertyConverter.prepareCompact(PropertyConverter.compactNullableEnum(null),0,3));

    /**
     * Root modification counter; it starts at 0 for a new root.
     */
    private int myModificationVersion = 0;

    /**
     * The root declares no reference properties, so its reference table is null rather than an
     * array.
     */
    static final BasicMetaProperty<GPlumRoot, ?>[] _REFERENCES = null;

    /**
     * Database element holding a name, an object id and an owner reference with the same defaults
     * that the schema class uses.
     */
    static final class LightDatabase extends LightBaseRegularElement implements GPlumDatabase {

      private int myModificationVersion = 0;

      /**
       * The initial NO_NAME goes through deduplicate, the same path setName uses, so a default
       * name and an assigned name are stored the same way.
       */
      @NotNull private String myName = GPlumGeneratedModelUtil.deduplicate(ModelConsts.NO_NAME);

      /**
       * Long.MIN_VALUE is the default object id; the schema's export treats this value as unset
       * and skips it.
       */
      private long myObjectId = Long.MIN_VALUE;

      /**
       * Owner stays null until a reference is assigned.
       */
      private BasicReference myOwner = null;

      /**
       * Schema element: it holds introspection bookkeeping, naming flags, an object id, a state
       * number and an owner reference, and it converts them to and from named string properties.
       */
      static final class LightSchema extends LightBaseRegularElement implements GPlumSchema {

        /**
         * Transaction id recorded for level-2 introspection; the default 0 is left out of exported
         * properties.
         */
        private long myLastIntrospectionL2Xid = 0L;

        /**
         * The checkFrozen call comes before the write, so the field changes only after that check
         * has run.
         */
        @Override
        public void setLastIntrospectionL2Xid(long lastIntrospectionL2Xid) {
          checkFrozen();
          myLastIntrospectionL2Xid = lastIntrospectionL2Xid;
        }

        /**
         * Same default and export rule as the L2 field: 0 is treated as absent.
         */
        private long myLastIntrospectionL3Xid = 0L;

        @Override
        public long getLastIntrospectionL3Xid() {
          return myLastIntrospectionL3Xid;
        }

        @Override
        public void setLastIntrospectionL3Xid(long lastIntrospectionL3Xid) {
          checkFrozen();
          myLastIntrospectionL3Xid = lastIntrospectionL3Xid;
        }

        /**
         * The level is not kept in its own field but in the packed _compact0 value.
         */
        @Override
        @Nullable
        public Level getLastIntrospectionLevel() {
          // Reads the slot at offset 0 with mask 3 (the two low bits) of _compact0, then maps the
          // stored code back to a Level through T_LEVEL; the setter accepts null, so the code can
          // also stand for no level.
          return (Level) PropertyConverter.extractNullableEnum(PropertyConverter.extractCompact(_compact0,0,3),PropertyConverter.T_LEVEL);
        }

        @Override
        public void setLastIntrospectionLevel(@Nullable Level lastIntrospectionLevel) {
          checkFrozen();
          // Writes the encoded level into the offset-0, mask-3 slot of the packed field; the
          // boolean name flags are packed into the same field at other bits.
          _compact0 = (short) PropertyConverter.applyCompact(_compact0,PropertyConverter.compactNullableEnum(lastIntrospectionLevel),0,3);
        }

        /**
         * Null means no local timestamp has been recorded, and export omits it.
         */
        @Nullable private Instant myLastIntrospectionLocalTimestamp = null;

        @Override
        @Nullable
        public Instant getLastIntrospectionLocalTimestamp() {
          return myLastIntrospectionLocalTimestamp;
        }

        @Override
        public void setLastIntrospectionLocalTimestamp(@Nullable Instant lastIntrospectionLocalTimestamp) {
          checkFrozen();
          myLastIntrospectionLocalTimestamp = lastIntrospectionLocalTimestamp;
        }

        /**
         * Version number from the last introspection; 0 is the default and is not exported.
         */
        private int myLastIntrospectionVersion = 0;

        @Override
        public int getLastIntrospectionVersion() {
          return myLastIntrospectionVersion;
        }

        @Override
        public void setLastIntrospectionVersion(int lastIntrospectionVersion) {
          checkFrozen();
          myLastIntrospectionVersion = lastIntrospectionVersion;
        }

        /**
         * Modification counter for the schema. exportProperties and importProperties do not handle
         * it, so an import leaves it unchanged.
         */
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
         * Starts as the deduplicated NO_NAME; export skips a name equal to NO_NAME.
         */
        @NotNull private String myName = GPlumGeneratedModelUtil.deduplicate(ModelConsts.NO_NAME);

        @Override
        @NotNull
        public String getName() {
          // Reads the field once into a local and returns that value.
          String myName = this.myName;
          return myName;
        }

        @Override
        public void setName(@NotNull String name) {
          checkFrozen();
          // Stores the deduplicated form of the name. Import passes NO_NAME here when "Name" is
          // missing, so the default name also comes through this call.
          myName = GPlumGeneratedModelUtil.deduplicate(name);
        }

        @Override
        public boolean isNameQuoted() {
          // NameQuoted is bit 8 of the packed field: mask 256 is 1 << 8. In the same way
          // NameScripted uses bit 9 (512), NameSurrogate uses bit 10 (1024) and Outdated uses bit
          // 7 (128).
          return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0,8,256));
        }

        @Override
        public void setNameQuoted(boolean nameQuoted) {
          checkFrozen();
          // Rewrites bit 8 for the new value; bit 7, bits 9 and 10 and the level slot in bits 0 to
          // 1 use different masks.
          _compact0 = (short) PropertyConverter.applyCompact(_compact0,PropertyConverter.compactBoolean(nameQuoted),8,256);
        }

        @Override
        public boolean isNameScripted() {
          return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0,9,512));
        }

        @Override
        public void setNameScripted(boolean nameScripted) {
          checkFrozen();
          _compact0 = (short) PropertyConverter.applyCompact(_compact0,PropertyConverter.compactBoolean(nameScripted),9,512);
        }

        @Override
        public boolean isNameSurrogate() {
          return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0,10,1024));
        }

        @Override
        public void setNameSurrogate(boolean nameSurrogate) {
          checkFrozen();
          _compact0 = (short) PropertyConverter.applyCompact(_compact0,PropertyConverter.compactBoolean(nameSurrogate),10,1024);
        }

        /**
         * Long.MIN_VALUE means no object id has been assigned; export and import both use it as
         * the default.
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

        /**
         * Outdated is bit 7 of the packed field (mask 128 = 1 << 7).
         */
        @Override
        public boolean isOutdated() {
          return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0,7,128));
        }

        @Override
        public void setOutdated(boolean outdated) {
          checkFrozen();
          _compact0 = (short) PropertyConverter.applyCompact(_compact0,PropertyConverter.compactBoolean(outdated),7,128);
        }

        /**
         * Catalog state number; 0 is the default and is not exported.
         */
        private long myStateNumber = 0L;

        @Override
        public long getStateNumber() {
          return myStateNumber;
        }

        @Override
        public void setStateNumber(long stateNumber) {
          checkFrozen();
          myStateNumber = stateNumber;
        }

        /**
         * Returns null without resolving myOwner; the owner is available only as a raw reference
         * through getOwnerRef and getOwnerRefInfo.
         */
        @Override
        @Nullable
        public GPlumRole getOwner() {
          return null;
        }

        /**
         * Wraps this element, the OWNER_REF meta reference and the current reference, which may be
         * null, into one BasicReferenceInfo.
         */
        @Nullable
        public BasicReferenceInfo<? extends GPlumRole> getOwnerRefInfo() {
          return BasicReferenceInfo.create(this,OWNER_REF,getOwnerRef());
        }

        /**
         * Raw owner reference; import fills it from the properties through refImporter.
         */
        private BasicReference myOwner = null;

        @Override
        @Nullable
        public BasicReference getOwnerRef() {
          return myOwner;
        }

        @Override
        public void setOwnerRef(@Nullable BasicReference ref) {
          myOwner = ref;
        }

        /**
         * Always returns false, so a schema reports no children through this method.
         */
        public boolean hasChildren() {
          return false;
        }

        /**
         * Emits properties in alphabetical order of name and writes each one only when it differs
         * from its default: booleans only when true, numbers only when not 0 (ObjectId only when
         * not Long.MIN_VALUE), and objects only when not null. For example, a schema that has only
         * a name "s" and object id 42 exports Name=s and ObjectId=42 and nothing else apart from
         * whatever the owner reference export adds.
         */
        @Override
        public void exportProperties(@NotNull NameValueConsumer<String> consumer) {
          // The auto-introspection level, comment, current flag, explicit level, grants and L1 xid
          // come from getters not declared in this class.
          Level autoIntrospectionLevel = getAutoIntrospectionLevel();
          if (autoIntrospectionLevel != null) {
            consumer.accept("AutoIntrospectionLevel",PropertyConverter.export(autoIntrospectionLevel));
          }
          final String comment = getComment();
          if (comment != null) {
            consumer.accept("Comment",PropertyConverter.export(comment));
          }
          final boolean current = isCurrent();
          if (current) {
            consumer.accept("Current",PropertyConverter.export(current));
          }
          Level explicitIntrospectionLevel = getExplicitIntrospectionLevel();
          if (explicitIntrospectionLevel != null) {
            consumer.accept("ExplicitIntrospectionLevel",PropertyConverter.export(explicitIntrospectionLevel));
          }
          Grants<PgObjectGrant> grants = getGrants();
          // Grants equal to the controller's no-grants value are skipped, because import restores
          // exactly that value when "Grants" is absent.
          if (grants != null && !GPlumGeneratedModelUtil.eq(grants,PgObjectGrantController.INSTANCE.getNoGrants())) {
            consumer.accept("Grants",PropertyConverter.export(grants));
          }
          final long lastIntrospectionL1Xid = getLastIntrospectionL1Xid();
          if (lastIntrospectionL1Xid != 0L) {
            consumer.accept("LastIntrospectionL1Xid",PropertyConverter.export(lastIntrospectionL1Xid));
          }
          final long lastIntrospectionL2Xid = getLastIntrospectionL2Xid();
          if (lastIntrospectionL2Xid != 0L) {
            consumer.accept("LastIntrospectionL2Xid",PropertyConverter.export(lastIntrospectionL2Xid));
          }
          final long lastIntrospectionL3Xid = getLastIntrospectionL3Xid();
          if (lastIntrospectionL3Xid != 0L) {
            consumer.accept("LastIntrospectionL3Xid",PropertyConverter.export(lastIntrospectionL3Xid));
          }
          Level lastIntrospectionLevel = getLastIntrospectionLevel();
          if (lastIntrospectionLevel != null) {
            consumer.accept("LastIntrospectionLevel",PropertyConverter.export(lastIntrospectionLevel));
          }
          Instant lastIntrospectionLocalTimestamp = getLastIntrospectionLocalTimestamp();
          if (lastIntrospectionLocalTimestamp != null) {
            consumer.accept("LastIntrospectionLocalTimestamp",PropertyConverter.export(lastIntrospectionLocalTimestamp));
          }
          final int lastIntrospectionVersion = getLastIntrospectionVersion();
          if (lastIntrospectionVersion != 0) {
            consumer.accept("LastIntrospectionVersion",PropertyConverter.export(lastIntrospectionVersion));
          }
          final String name = getName();
          // Skips the name when it equals NO_NAME, the same default that import and the property
          // table use.
          if (name != null && !GPlumGeneratedModelUtil.eq(name,ModelConsts.NO_NAME)) {
            consumer.accept("Name",PropertyConverter.export(name));
          }
          final boolean nameQuoted = isNameQuoted();
          if (nameQuoted) {
            consumer.accept("NameQuoted",PropertyConverter.export(nameQuoted));
          }
          final boolean nameScripted = isNameScripted();
          if (nameScripted) {
            consumer.accept("NameScripted",PropertyConverter.export(nameScripted));
          }
          final boolean nameSurrogate = isNameSurrogate();
          if (nameSurrogate) {
            consumer.accept("NameSurrogate",PropertyConverter.export(nameSurrogate));
          }
          final long objectId = getObjectId();
          // Long.MIN_VALUE is the unset object id, so that value is not written.
          if (objectId != Long.MIN_VALUE) {
            consumer.accept("ObjectId",PropertyConverter.export(objectId));
          }
          final boolean outdated = isOutdated();
          if (outdated) {
            consumer.accept("Outdated",PropertyConverter.export(outdated));
          }
          final long stateNumber = getStateNumber();
          if (stateNumber != 0L) {
            consumer.accept("StateNumber",PropertyConverter.export(stateNumber));
          }
          BasicReference owner = getOwnerRef();
          // The owner goes out through refImporter under OWNER_REF rather than as a single accept
          // call, so its name-value form is defined there.
          GPlumGeneratedModelUtil.refImporter().exportReference(owner,OWNER_REF,consumer);
        }

        /**
         * The instance form delegates to the static form with this element as the target.
         */
        public void importProperties(@NotNull NameValueGetter<String> _properties) {
          importProperties(this,_properties);
        }

        /**
         * Reads every known name first and then assigns each property. A missing name resets that
         * property to its default rather than leaving the old value, so an import replaces the
         * whole state. For example, properties holding only Name=x give name x, object id
         * Long.MIN_VALUE, no-grants and false for every flag. ModificationVersion and Substituted
         * are not read.
         */
        static void importProperties(@NotNull GPlumSchema _obj, @NotNull NameValueGetter<String> _properties) {
          String autoIntrospectionLevel = _properties.get("AutoIntrospectionLevel");
          final String comment = _properties.get("Comment");
          final String current = _properties.get("Current");
          String explicitIntrospectionLevel = _properties.get("ExplicitIntrospectionLevel");
          String grants = _properties.get("Grants");
          final String lastIntrospectionL1Xid = _properties.get("LastIntrospectionL1Xid");
          final String lastIntrospectionL2Xid = _properties.get("LastIntrospectionL2Xid");
          final String lastIntrospectionL3Xid = _properties.get("LastIntrospectionL3Xid");
          String lastIntrospectionLevel = _properties.get("LastIntrospectionLevel");
          String lastIntrospectionLocalTimestamp = _properties.get("LastIntrospectionLocalTimestamp");
          final String lastIntrospectionVersion = _properties.get("LastIntrospectionVersion");
          final String name = _properties.get("Name");
          final String nameQuoted = _properties.get("NameQuoted");
          final String nameScripted = _properties.get("NameScripted");
          final String nameSurrogate = _properties.get("NameSurrogate");
          final String objectId = _properties.get("ObjectId");
          final String outdated = _properties.get("Outdated");
          final String stateNumber = _properties.get("StateNumber");

          // Each null check below picks the default used by exportProperties, so exporting and
          // then importing restores the same values.
          _obj.setAutoIntrospectionLevel(autoIntrospectionLevel != null ? PropertyConverter.importLevel(autoIntrospectionLevel) : null);
          _obj.setComment(comment != null ? PropertyConverter.importString(comment) : null);
          _obj.setCurrent(current != null ? PropertyConverter.importBoolean(current) : false);
          _obj.setExplicitIntrospectionLevel(explicitIntrospectionLevel != null ? PropertyConverter.importLevel(explicitIntrospectionLevel) : null);
          // Grants are parsed by the Postgres-base converter; when the key is missing they are set
          // to the shared no-grants value, not to null.
          _obj.setGrants(grants != null ? PgBasePropertyConverter.importGrantsPgObjectGrant(grants) : PgObjectGrantController.INSTANCE.getNoGrants());
          _obj.setLastIntrospectionL1Xid(lastIntrospectionL1Xid != null ? PropertyConverter.importLong(lastIntrospectionL1Xid) : 0L);
          _obj.setLastIntrospectionL2Xid(lastIntrospectionL2Xid != null ? PropertyConverter.importLong(lastIntrospectionL2Xid) : 0L);
          _obj.setLastIntrospectionL3Xid(lastIntrospectionL3Xid != null ? PropertyConverter.importLong(lastIntrospectionL3Xid) : 0L);
          _obj.setLastIntrospectionLevel(lastIntrospectionLevel != null ? PropertyConverter.importLevel(lastIntrospectionLevel) : null);
          _obj.setLastIntrospectionLocalTimestamp(lastIntrospectionLocalTimestamp != null ? PropertyConverter.importInstant(lastIntrospectionLocalTimestamp) : null);
          _obj.setLastIntrospectionVersion(lastIntrospectionVersion != null ? PropertyConverter.importInt(lastIntrospectionVersion) : 0);
          // A missing name becomes NO_NAME, which setName then deduplicates.
          _obj.setName(name != null ? PropertyConverter.importString(name) : ModelConsts.NO_NAME);
          _obj.setNameQuoted(nameQuoted != null ? PropertyConverter.importBoolean(nameQuoted) : false);
          _obj.setNameScripted(nameScripted != null ? PropertyConverter.importBoolean(nameScripted) : false);
          _obj.setNameSurrogate(nameSurrogate != null ? PropertyConverter.importBoolean(nameSurrogate) : false);
          // A missing ObjectId becomes Long.MIN_VALUE, the same unset value that export skips.
          _obj.setObjectId(objectId != null ? PropertyConverter.importLong(objectId) : Long.MIN_VALUE);
          _obj.setOutdated(outdated != null ? PropertyConverter.importBoolean(outdated) : false);
          _obj.setStateNumber(stateNumber != null ? PropertyConverter.importLong(stateNumber) : 0L);

          // The owner reference is read last, through refImporter, using this element's meta
          // object together with OWNER_REF.
          _obj.setOwnerRef(GPlumGeneratedModelUtil.refImporter().importReference(_obj.getMetaObject(),OWNER_REF,_properties));
        }

        /**
         * Property table for generic code, in alphabetical order. Each entry gives the property
         * id, its default, a getter, a setter and an integer argument. The defaults match those in
         * export and import: for example OBJECT_ID has Long.MIN_VALUE, GRANTS has the no-grants
         * value and NAME has NO_NAME.
         */
        static final BasicMetaProperty<GPlumSchema, ?>[] _PROPERTIES = {

          new BasicMetaProperty(AUTO_INTROSPECTION_LEVEL,null,BasicMultiLevelSchema::getAutoIntrospectionLevel,BasicModMultiLevelSchema::setAutoIntrospectionLevel,1),
          new BasicMetaProperty(COMMENT,null,BasicNamedElement::getComment,BasicModNamedElement::setComment,0),
          new BasicMetaProperty(CURRENT,false,BasicNamespace::isCurrent,BasicModNamespace::setCurrent,1),
          new BasicMetaProperty(EXPLICIT_INTROSPECTION_LEVEL,null,BasicMultiLevelIntrospectableArea::getExplicitIntrospectionLevel,BasicModMultiLevelIntrospectableArea::setExplicitIntrospectionLevel,1),
          new BasicMetaProperty(GRANTS,PgObjectGrantController.INSTANCE.getNoGrants(),PgBaseGrantsHolder::getGrants,PgBaseGrantsHolder::setGrants,1),
          new BasicMetaProperty(LAST_INTROSPECTIONL1_XID,0L,PgBaseSchema::getLastIntrospectionL1Xid,PgBaseSchema::setLastIntrospectionL1Xid,1),
          new BasicMetaProperty(LAST_INTROSPECTIONL2_XID,0L,PgBaseSchema::getLastIntrospectionL2Xid,PgBaseSchema::setLastIntrospectionL2Xid,1),
          new BasicMetaProperty(LAST_INTROSPECTIONL3_XID,0L,PgBaseSchema::getLastIntrospectionL3Xid,PgBaseSchema::setLastIntrospectionL3Xid,1),
          new BasicMetaProperty(LAST_INTROSPECTION_LEVEL,null,BasicMultiLevelSchema::getLastIntrospectionLevel,BasicModMultiLevelSchema::setLastIntrospectionLevel,1),
          new BasicMetaProperty(LAST_INTROSPECTION_LOCAL_TIMESTAMP,null,BasicSchema::getLastIntrospectionLocalTimestamp,BasicModSchema::setLastIntrospectionLocalTimestamp,1),
          new BasicMetaProperty(LAST_INTROSPECTION_VERSION,0,BasicSchema::getLastIntrospectionVersion,BasicModSchema::setLastIntrospectionVersion,1),
          new BasicMetaProperty(MODIFICATION_VERSION,0,BasicIntrospectableArea::getModificationVersion,BasicModIntrospectableArea::setModificationVersion,5),
          new BasicMetaProperty(NAME,ModelConsts.NO_NAME,BasicNamedElement::getName,BasicModNamedElement::setName,0),
          new BasicMetaProperty(NAME_QUOTED,false,BasicNamedElement::isNameQuoted,BasicModNamedElement::setNameQuoted,0),
          new BasicMetaProperty(NAME_SCRIPTED,false,BasicNamedElement::isNameScripted,BasicModNamedElement::setNameScripted,0),
          new BasicMetaProperty(NAME_SURROGATE,false,BasicNamedElement::isNameSurrogate,BasicModNamedElement::setNameSurrogate,0),
          new BasicMetaProperty(OBJECT_ID,Long.MIN_VALUE,BasicIdentifiedElement::getObjectId,BasicModIdentifiedElement::setObjectId,1),
          new BasicMetaProperty(OUTDATED,false,BasicElement::isOutdated,BasicModElement::setOutdated,1),
          new BasicMetaProperty(STATE_NUMBER,0L,PgBaseCatalogObject::getStateNumber,PgBaseCatalogObject::setStateNumber,1),
          new BasicMetaProperty(SUBSTITUTED,false,BasicNamespace::isSubstituted,BasicModNamespace::setSubstituted,5),
        };

        /**
         * The single owner reference is cast to BasicMetaProperty so that it fits the same array
         * type as the property table.
         */
        static final BasicMetaProperty<GPlumSchema, ?>[] _REFERENCES = {
          (BasicMetaProperty) new BasicMetaReference(OWNER_REF, PgBaseObjectWithOwner::getOwnerRef, PgBaseObjectWithOwner::setOwnerRef,0),
        };

        /**
         * Aggregate element type nested under the schema; it adds no properties here.
         */
        static final class LightAggregate extends LightBaseRegularElement implements GPlumAggregate {

          private int myHashCode;

          /**
           * Checks that the meta object passed in is the same instance as META. The assert runs
           * only when assertions are enabled, and a mismatch then fails with "Invalid meta
           * passed".
           */
          LightAggregate(@NotNull BasicMetaObject<GPlumAggregate> meta) {
            super();
            assert META == meta : "Invalid meta passed";
          }

        }

      }

    }

  }

}
