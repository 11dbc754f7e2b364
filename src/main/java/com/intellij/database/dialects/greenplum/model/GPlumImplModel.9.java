/*
 * Defines the Greenplum in-memory database model: a meta model whose factory builds
 * GPlumImplModel, plus nested lightweight element classes for the root, databases and access
 * methods. Element state lives in plain fields and in a packed byte where boolean flags and a
 * small enum share bits, read and written through PropertyConverter with a shift and a mask.
 * Properties move to and from string name/value pairs. Export writes only values that differ from
 * their defaults, and import sets every property, using those same defaults when a key is absent,
 * so a skipped default and a missing key give the same value.
 */
package com.intellij.database.dialects.greenplum.model;

import com.intellij.database.Dbms;
import com.intellij.database.dialects.postgresbase.model.PgBaseDatabase;
import com.intellij.database.dialects.postgresbase.model.PgBaseGrantsHolder;
import com.intellij.database.dialects.postgresbase.model.PgBaseObjectWithOwner;
import com.intellij.database.dialects.postgresbase.model.properties.PgBasePropertyConverter;
import com.intellij.database.dialects.postgresbase.model.properties.PgObjectGrantController;
import com.intellij.database.dialects.postgresgreenplumbase.model.PgGPlumBaseDatabase;
import com.intellij.database.dialects.postgresgreenplumbase.model.properties.PgAccessMethodType;
import com.intellij.database.dialects.postgresgreenplumbase.model.properties.PgGPlumBasePropertyConverter;
import com.intellij.database.model.BaseModel;
import com.intellij.database.model.ModelConsts;
import com.intellij.database.model.NameValueConsumer;
import com.intellij.database.model.NameValueGetter;
import com.intellij.database.model.basic.BasicDatabase;
import com.intellij.database.model.basic.BasicElement;
import com.intellij.database.model.basic.BasicIdentifiedElement;
import com.intellij.database.model.basic.BasicIntrospectableArea;
import com.intellij.database.model.basic.BasicModDatabase;
import com.intellij.database.model.basic.BasicModElement;
import com.intellij.database.model.basic.BasicModIdentifiedElement;
import com.intellij.database.model.basic.BasicModIntrospectableArea;
import com.intellij.database.model.basic.BasicModMultiLevelIntrospectableArea;
import com.intellij.database.model.basic.BasicModNamedElement;
import com.intellij.database.model.basic.BasicModNamespace;
import com.intellij.database.model.basic.BasicMultiLevelIntrospectableArea;
import com.intellij.database.model.basic.BasicNamedElement;
import com.intellij.database.model.basic.BasicNamespace;
import com.intellij.database.model.basic.BasicSchema;
import com.intellij.database.model.families.ModNamingIdentifyingFamily;
import com.intellij.database.model.meta.BasicMetaModel;
import com.intellij.database.model.meta.BasicMetaObject;
import com.intellij.database.model.meta.BasicMetaProperty;
import com.intellij.database.model.meta.BasicMetaReference;
import com.intellij.database.model.properties.BasicReference;
import com.intellij.database.model.properties.BasicReferenceInfo;
import com.intellij.database.model.properties.PropertyConverter;
import com.intellij.database.model.properties.references.BasicRefImporter;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Concrete Greenplum model; instances are created through the constructor reference that META
 * holds as its factory, and element data is held by the nested Light classes.
 */
final class GPlumImplModel extends BaseModel implements GPlumModel {
  /**
   * Meta model for Greenplum: ties Dbms.GREENPLUM, the root's meta object and the GPlumModel
   * interface together, and uses GPlumImplModel::new to create model instances.
   */
  public static final BasicMetaModel<GPlumModel> META = new BasicMetaModel<>(Dbms.GREENPLUM, LightRoot.META, GPlumModel.class, GPlumImplModel::new);

  /**
   * Root element of the light model; LightDatabase is nested inside it, and LightAccessMethod
   * inside that.
   */
  static final class LightRoot extends LightBaseRoot implements GPlumRoot {
    /**
     * Cached hash value for the root, kept apart from the property fields.
     */
    private int myHashCode;

    /**
     * Initial packed state of the root: a false boolean at shift 2 (mask 4, bit 2) and a null
     * nullable enum in the two low bits (shift 0, mask 3), OR-ed into one byte because the masks
     * do not overlap.
     */
    private byte _compact0 = (byte)(PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 2, 4) | PropertyConverter.prepareCompact(PropertyConverter.compactNullableEnum(null), 0, 3));

    /**
     * The root declares no reference properties; the array is null rather than empty, so any
     * reader of it must check for null.
     */
    static final BasicMetaProperty<GPlumRoot, ?>[] _REFERENCES = null;

    /**
     * Light database element; its static importProperties and the _PROPERTIES and _REFERENCES
     * tables describe how database properties are read, defaulted and accessed.
     */
    static final class LightDatabase extends LightBaseRegularElement implements GPlumDatabase {
      private int myHashCode;

      /**
       * Null means no comment.
       */
      private @Nullable String myComment = null;

      /**
       * Starts as the deduplicated NO_NAME placeholder, so the name is never null even before
       * import.
       */
      private @NotNull String myName = GPlumGeneratedModelUtil.deduplicate(ModelConsts.NO_NAME);

      /**
       * Long.MIN_VALUE marks an object id that has not been set; importProperties uses the same
       * value when ObjectId is absent.
       */
      private long myObjectId = Long.MIN_VALUE;

      /**
       * Light access method element: the name, comment, ids, flags and type are stored here, and
       * handler lookup is kept as a BasicReference rather than a resolved routine.
       */
      static final class LightAccessMethod extends LightBaseRegularElement implements GPlumAccessMethod {
        LightAccessMethod(@NotNull BasicMetaObject<GPlumAccessMethod> meta) {
          super();
          // Rejects any meta object other than this class's own META, compared by identity; the
          // check only runs when Java assertions are enabled.
          assert META == meta : "Invalid meta passed";
        }


        /**
         * Stored hash, read back through getStoredHashCode; it is not derived from the properties.
         */
        private int myHashCode;

        protected void setStoredHashCode(int hashCode) {
          myHashCode = hashCode;
        }

        public int getStoredHashCode() {
          return myHashCode;
        }

        @Override
        public @Nullable Database getParent() {
          // Returns null, so no parent database can be reached through this element.
          return null;
        }

        @Override
        public @Nullable ModNamingIdentifyingFamily<GPlumAccessMethod> getParentFamily() {
          return null;
        }

        @Override
        public GPlumDatabase getDatabase() {
          // Returns null, like getParent and getSchema, so callers cannot reach an enclosing
          // database from here.
          return null;
        }

        @Override
        public BasicSchema getSchema() {
          return null;
        }

        public @Nullable String getRealName() {
          return GPlumGeneratedModelUtil.getRealName((BasicNamedElement) this);
        }

        public @Nullable String getNaturalName() {
          return GPlumGeneratedModelUtil.getNaturalName((BasicNamedElement) this);
        }

        public @NotNull Iterable<? extends BasicElement> getPredecessors() {
          return GPlumGeneratedModelUtil.getPredecessors((BasicElement) this);
        }

        public boolean isElementSurrogate() {
          return GPlumGeneratedModelUtil.isElementSurrogate(this);
        }

        /**
         * Other elements that are not access methods compare as 0, meaning no order between them;
         * two access methods are ordered by GPlumGeneratedModelUtil.getDisplayOrder.
         */
        public @NotNull int getDisplayOrder(@NotNull BasicElement other) {
          if (!(other instanceof GPlumAccessMethod)) return 0;
          return GPlumGeneratedModelUtil.getDisplayOrder(this, ((GPlumAccessMethod) other));
        }

        public @NotNull String identity(boolean includingSurrogate, boolean forPath, boolean normalize) {
          return GPlumGeneratedModelUtil.identity((BasicElement) this, includingSurrogate, forPath, normalize);
        }

        public @NotNull String getDisplayName() {
          return GPlumGeneratedModelUtil.getDisplayName((BasicElement) this);
        }

        public boolean isAutoCreated() {
          return GPlumGeneratedModelUtil.getAutoCreated(this);
        }

        // Packs the name/outdated flags and the access method type into one byte.
        private byte _compact0 = (byte)(PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 5, 32) | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 4, 16) | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 3, 8) | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 2, 4) | PropertyConverter.prepareCompact(PropertyConverter.compactEnum(PgAccessMethodType.UNKNOWN), 0, 3));

        private @Nullable String myComment = null;

        @Override
        public @Nullable String getComment() {
          return myComment;
        }

        @Override
        public void setComment(@Nullable String comment) {
          // checkFrozen runs before the field is written, so if it throws, the old comment stays
          // unchanged.
          checkFrozen();
          // Null is allowed here; deduplicateNullable passes it through while sharing equal
          // non-null strings.
          myComment = GPlumGeneratedModelUtil.deduplicateNullable(comment);
        }

        private @NotNull String myName = GPlumGeneratedModelUtil.deduplicate(ModelConsts.NO_NAME);

        @Override
        public @NotNull String getName() {
          return myName;
        }

        @Override
        public void setName(@NotNull String name) {
          checkFrozen();
          // Names go through deduplicate so equal strings share one instance; a null name is not
          // expected here.
          myName = GPlumGeneratedModelUtil.deduplicate(name);
        }

        @Override
        public boolean isNameQuoted() {
          // Reads bit 3 (mask 8) of the packed byte; for example, when _compact0 is 8, only this
          // flag is set and isNameQuoted returns true.
          return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 3, 8));
        }

        @Override
        public void setNameQuoted(boolean nameQuoted) {
          checkFrozen();
          // applyCompact rewrites only the bits under mask 8, so the other flags and the type bits
          // keep their values; the cast back to byte is needed because the result is an int.
          _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(nameQuoted), 3, 8);
        }

        @Override
        public boolean isNameScripted() {
          // Name-scripted flag lives at shift 4, mask 16.
          return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 4, 16));
        }

        @Override
        public void setNameScripted(boolean nameScripted) {
          checkFrozen();
          // Touches only mask 16 of the packed byte.
          _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(nameScripted), 4, 16);
        }

        @Override
        public boolean isNameSurrogate() {
          // Name-surrogate flag lives at shift 5, mask 32, which is the highest bit used in this
          // byte.
          return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 5, 32));
        }

        @Override
        public void setNameSurrogate(boolean nameSurrogate) {
          checkFrozen();
          // Touches only mask 32, leaving the lower flags and the type unchanged.
          _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(nameSurrogate), 5, 32);
        }

        /**
         * Long.MIN_VALUE means no object id; exportProperties skips it, and importProperties
         * restores it when ObjectId is absent.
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
          // Outdated flag lives at shift 2, mask 4.
          return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 2, 4));
        }

        @Override
        public void setOutdated(boolean outdated) {
          checkFrozen();
          // Touches only mask 4 of the packed byte.
          _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(outdated), 2, 4);
        }

        /**
         * Zero is the default state number; it is not exported and is restored on import when
         * StateNumber is absent.
         */
        private long myStateNumber = 0;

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
        public @NotNull PgAccessMethodType getType() {
          // The type is kept in the two low bits (shift 0, mask 3) and turned back into a
          // PgAccessMethodType through the T_PG_ACCESS_METHOD_TYPE converter; the initial value is
          // UNKNOWN.
          return (PgAccessMethodType)PropertyConverter.extractEnum(PropertyConverter.extractCompact(_compact0, 0, 3), PgGPlumBasePropertyConverter.T_PG_ACCESS_METHOD_TYPE);
        }

        @Override
        public void setType(@NotNull PgAccessMethodType type) {
          checkFrozen();
          // Overwrites only the two low bits, so the flag bits above them survive a type change.
          _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactEnum(type), 0, 3);
        }

        /**
         * Access methods never have child elements.
         */
        public boolean hasChildren() {
          return false;
        }

        @Override
        public void exportProperties(@NotNull NameValueConsumer<String> consumer) {
          // Writes a property only when it differs from the default that importProperties would
          // use, so output stays small. For example, a fresh element with only its name set
          // exports just Name and whatever the handler reference export adds.
          String comment = getComment();
          if (comment != null) consumer.accept("Comment", PropertyConverter.export(comment));
          String name = getName();
          // NO_NAME is the placeholder default, so it is never written; a missing Name on import
          // brings back NO_NAME.
          if (name != null && !GPlumGeneratedModelUtil.eq(name, ModelConsts.NO_NAME)) consumer.accept("Name", PropertyConverter.export(name));
          boolean nameQuoted = isNameQuoted();
          if (nameQuoted) consumer.accept("NameQuoted", PropertyConverter.export(nameQuoted));
          boolean nameScripted = isNameScripted();
          if (nameScripted) consumer.accept("NameScripted", PropertyConverter.export(nameScripted));
          boolean nameSurrogate = isNameSurrogate();
          if (nameSurrogate) consumer.accept("NameSurrogate", PropertyConverter.export(nameSurrogate));
          long objectId = getObjectId();
          // The Long.MIN_VALUE sentinel is skipped, matching the import default.
          if (objectId != Long.MIN_VALUE) consumer.accept("ObjectId", PropertyConverter.export(objectId));
          boolean outdated = isOutdated();
          if (outdated) consumer.accept("Outdated", PropertyConverter.export(outdated));
          long stateNumber = getStateNumber();
          if (stateNumber != 0) consumer.accept("StateNumber", PropertyConverter.export(stateNumber));
          PgAccessMethodType type = getType();
          // UNKNOWN is the default type and is left out.
          if (type != null && !GPlumGeneratedModelUtil.eq(type, PgAccessMethodType.UNKNOWN)) consumer.accept("Type", PropertyConverter.export(type));
          BasicReference handler = getHandlerRef();
          GPlumGeneratedModelUtil.refImporter();
          // The handler reference is written under the HANDLER_REF key by the shared reference
          // importer, not as a plain string.
          BasicRefImporter.exportReference(handler, HANDLER_REF, consumer);
        }

        /**
         * Instance form that passes this element to the static importer.
         */
        public void importProperties(@NotNull NameValueGetter<String> _properties) {
          importProperties(this, _properties);
        }

        /**
         * Reads every key first, then calls every setter, so a property missing from _properties
         * is reset to its default rather than left as it was; the element therefore must not be
         * frozen, since the setters call checkFrozen.
         */
        static void importProperties(@NotNull GPlumAccessMethod _obj, @NotNull NameValueGetter<String> _properties) {
          String comment = _properties.get("Comment");
          String name = _properties.get("Name");
          String nameQuoted = _properties.get("NameQuoted");
          String nameScripted = _properties.get("NameScripted");
          String nameSurrogate = _properties.get("NameSurrogate");
          String objectId = _properties.get("ObjectId");
          String outdated = _properties.get("Outdated");
          String stateNumber = _properties.get("StateNumber");
          String type = _properties.get("Type");
          // A missing Comment clears the comment to null.
          _obj.setComment(comment != null ? PropertyConverter.importString(comment) : null);
          _obj.setName(name != null ? PropertyConverter.importString(name) : ModelConsts.NO_NAME);
          _obj.setNameQuoted(nameQuoted != null ? PropertyConverter.importBoolean(nameQuoted) : false);
          _obj.setNameScripted(nameScripted != null ? PropertyConverter.importBoolean(nameScripted) : false);
          _obj.setNameSurrogate(nameSurrogate != null ? PropertyConverter.importBoolean(nameSurrogate) : false);
          // A missing ObjectId resets the id to the Long.MIN_VALUE sentinel.
          _obj.setObjectId(objectId != null ? PropertyConverter.importLong(objectId) : Long.MIN_VALUE);
          _obj.setOutdated(outdated != null ? PropertyConverter.importBoolean(outdated) : false);
          _obj.setStateNumber(stateNumber != null ? PropertyConverter.importLong(stateNumber) : 0);
          // Missing Type falls back to UNKNOWN, the same default that exportProperties leaves out.
          _obj.setType(type != null ? PgGPlumBasePropertyConverter.importPgAccessMethodType(type) : PgAccessMethodType.UNKNOWN);
          // The handler reference is rebuilt from the same property set by the shared ref
          // importer, keyed on this element's meta object and HANDLER_REF.
          _obj.setHandlerRef(GPlumGeneratedModelUtil.refImporter().importReference(_obj.getMetaObject(), HANDLER_REF, _properties));
        }

        @Override
        public @Nullable GPlumRoutine getHandler() {
          // Always returns null here; the handler is reachable only as the stored reference from
          // getHandlerRef.
          return null;
        }

        public @Nullable BasicReferenceInfo<? extends GPlumRoutine> getHandlerRefInfo() {
          // Pairs this element, the HANDLER_REF key and the current stored reference, which may be
          // null.
          return BasicReferenceInfo.create(this, HANDLER_REF, getHandlerRef());
        }

        /**
         * Unresolved handler reference; null means no handler is recorded.
         */
        private @Nullable BasicReference myHandler = null;

        @Override
        public @Nullable BasicReference getHandlerRef() {
          return myHandler;
        }

        @Override
        public void setHandlerRef(@Nullable BasicReference ref) {
          // Stores the reference as given.
          myHandler = ref;
        }
      }

      /**
       * Sets every database property from the name/value pairs, with a default for each missing
       * key: AllowConnections defaults to true, unlike the other flags, Grants to the controller's
       * empty grant set, and ExplicitIntrospectionLevel to null. Because every setter is called,
       * values not present in _properties are reset rather than kept.
       */
      static void importProperties(@NotNull GPlumDatabase _obj, @NotNull NameValueGetter<String> _properties) {
        String allowConnections = _properties.get("AllowConnections");
        String comment = _properties.get("Comment");
        String current = _properties.get("Current");
        String explicitIntrospectionLevel = _properties.get("ExplicitIntrospectionLevel");
        String grants = _properties.get("Grants");
        String introspectionStateNumber = _properties.get("IntrospectionStateNumber");
        String name = _properties.get("Name");
        String nameQuoted = _properties.get("NameQuoted");
        String nameScripted = _properties.get("NameScripted");
        String nameSurrogate = _properties.get("NameSurrogate");
        String objectId = _properties.get("ObjectId");
        String outdated = _properties.get("Outdated");
        String template = _properties.get("Template");
        // A missing AllowConnections yields true, which matches the default in _PROPERTIES.
        _obj.setAllowConnections(allowConnections != null ? PropertyConverter.importBoolean(allowConnections) : true);
        _obj.setComment(comment != null ? PropertyConverter.importString(comment) : null);
        _obj.setCurrent(current != null ? PropertyConverter.importBoolean(current) : false);
        _obj.setExplicitIntrospectionLevel(explicitIntrospectionLevel != null ? PropertyConverter.importLevel(explicitIntrospectionLevel) : null);
        // Grants are parsed by the Postgres-base converter; when absent, the shared no-grants
        // value from PgObjectGrantController is used.
        _obj.setGrants(grants != null ? PgBasePropertyConverter.importGrantsPgObjectGrant(grants) : PgObjectGrantController.INSTANCE.getNoGrants());
        _obj.setIntrospectionStateNumber(introspectionStateNumber != null ? PropertyConverter.importLong(introspectionStateNumber) : 0);
        _obj.setName(name != null ? PropertyConverter.importString(name) : ModelConsts.NO_NAME);
        _obj.setNameQuoted(nameQuoted != null ? PropertyConverter.importBoolean(nameQuoted) : false);
        _obj.setNameScripted(nameScripted != null ? PropertyConverter.importBoolean(nameScripted) : false);
        _obj.setNameSurrogate(nameSurrogate != null ? PropertyConverter.importBoolean(nameSurrogate) : false);
        _obj.setObjectId(objectId != null ? PropertyConverter.importLong(objectId) : Long.MIN_VALUE);
        _obj.setOutdated(outdated != null ? PropertyConverter.importBoolean(outdated) : false);
        _obj.setTemplate(template != null ? PropertyConverter.importBoolean(template) : false);
        // Owner and tablespace references are imported by the shared ref importer, each under its
        // own key, against this database's meta object.
        _obj.setOwnerRef(GPlumGeneratedModelUtil.refImporter().importReference(_obj.getMetaObject(), OWNER_REF, _properties));
        _obj.setTablespaceRef(GPlumGeneratedModelUtil.refImporter().importReference(_obj.getMetaObject(), TABLESPACE_REF, _properties));
      }

      /**
       * Property table for databases: each entry gives the property key, its default, a getter, a
       * setter and an int flag. Defaults agree with importProperties (for example
       * ALLOW_CONNECTIONS true, OBJECT_ID Long.MIN_VALUE). MODIFICATION_VERSION and SUBSTITUTED
       * appear here although importProperties does not read them.
       */
      static final BasicMetaProperty<GPlumDatabase, ?>[] _PROPERTIES = new BasicMetaProperty[]{
        new BasicMetaProperty<>(LightDatabase.ALLOW_CONNECTIONS, true, BasicDatabase::isAllowConnections, BasicModDatabase::setAllowConnections, 0),
        new BasicMetaProperty<>(LightDatabase.COMMENT, null, BasicNamedElement::getComment, BasicModNamedElement::setComment, 0),
        new BasicMetaProperty<>(LightDatabase.CURRENT, false, BasicNamespace::isCurrent, BasicModNamespace::setCurrent, 1),
        new BasicMetaProperty<>(LightDatabase.EXPLICIT_INTROSPECTION_LEVEL, null, BasicMultiLevelIntrospectableArea::getExplicitIntrospectionLevel, BasicModMultiLevelIntrospectableArea::setExplicitIntrospectionLevel, 1),
        new BasicMetaProperty<>(LightDatabase.GRANTS, PgObjectGrantController.INSTANCE.getNoGrants(), PgBaseGrantsHolder::getGrants, PgBaseGrantsHolder::setGrants, 1),
        new BasicMetaProperty<>(LightDatabase.INTROSPECTION_STATE_NUMBER, 0L, PgBaseDatabase::getIntrospectionStateNumber, PgBaseDatabase::setIntrospectionStateNumber, 1),
        new BasicMetaProperty<>(LightDatabase.MODIFICATION_VERSION, 0, BasicIntrospectableArea::getModificationVersion, BasicModIntrospectableArea::setModificationVersion, 5),
        new BasicMetaProperty<>(LightDatabase.NAME, ModelConsts.NO_NAME, BasicNamedElement::getName, BasicModNamedElement::setName, 0),
        new BasicMetaProperty<>(LightDatabase.NAME_QUOTED, false, BasicNamedElement::isNameQuoted, BasicModNamedElement::setNameQuoted, 0),
        new BasicMetaProperty<>(LightDatabase.NAME_SCRIPTED, false, BasicNamedElement::isNameScripted, BasicModNamedElement::setNameScripted, 0),
        new BasicMetaProperty<>(LightDatabase.NAME_SURROGATE, false, BasicNamedElement::isNameSurrogate, BasicModNamedElement::setNameSurrogate, 0),
        new BasicMetaProperty<>(LightDatabase.OBJECT_ID, Long.MIN_VALUE, BasicIdentifiedElement::getObjectId, BasicModIdentifiedElement::setObjectId, 1),
        new BasicMetaProperty<>(LightDatabase.OUTDATED, false, BasicElement::isOutdated, BasicModElement::setOutdated, 1),
        new BasicMetaProperty<>(LightDatabase.SUBSTITUTED, false, BasicNamespace::isSubstituted, BasicModNamespace::setSubstituted, 5),
        new BasicMetaProperty<>(LightDatabase.TEMPLATE, false, PgGPlumBaseDatabase::isTemplate, PgGPlumBaseDatabase::setTemplate, 0)
      };

      /**
       * Reference table for databases: owner and tablespace, each with its getter and setter. The
       * raw BasicMetaProperty cast lets BasicMetaReference entries be stored in an array typed for
       * properties.
       */
      static final BasicMetaProperty<GPlumDatabase, ?>[] _REFERENCES = new BasicMetaProperty[]{
        (BasicMetaProperty)new BasicMetaReference<>(LightDatabase.OWNER_REF, PgBaseObjectWithOwner::getOwnerRef, PgBaseObjectWithOwner::setOwnerRef, 0),
        (BasicMetaProperty)new BasicMetaReference<>(LightDatabase.TABLESPACE_REF, PgGPlumBaseDatabase::getTablespaceRef, PgGPlumBaseDatabase::setTablespaceRef, 0)
      };
    }
  }
}
