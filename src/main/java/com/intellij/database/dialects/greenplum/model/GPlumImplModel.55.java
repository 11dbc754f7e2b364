/*
 * Defines the in-memory Greenplum database model: a meta-model that ties the Greenplum DBMS to a
 * root element type and a model factory, plus lightweight role and tablespace element classes.
 * Each element keeps its properties either in plain fields or as bits packed into one byte, and
 * every setter calls checkFrozen before it changes any state. Roles convert to and from string
 * name/value pairs: exportProperties emits only values that differ from their defaults, and
 * importProperties assigns every property, using the same defaults for missing keys, so an export
 * followed by an import restores the element. The role's _PROPERTIES table and META object bind
 * each property key to its default, getter and setter for code that handles properties
 * generically.
 */
package com.intellij.database.dialects.greenplum.model;

import com.intellij.database.Dbms;
import com.intellij.database.dialects.postgresbase.model.PgBaseRole;
import com.intellij.database.dialects.postgresgreenplumbase.model.PgGPlumBaseRole;
import com.intellij.database.dialects.postgresgreenplumbase.model.properties.PgGPlumBasePropertyConverter;
import com.intellij.database.dialects.postgresgreenplumbase.model.properties.PgRoleGrant;
import com.intellij.database.model.BaseModel;
import com.intellij.database.model.ModelConsts;
import com.intellij.database.model.NameValueConsumer;
import com.intellij.database.model.NameValueGetter;
import com.intellij.database.model.ObjectKind;
import com.intellij.database.model.basic.BasicElement;
import com.intellij.database.model.basic.BasicIdentifiedElement;
import com.intellij.database.model.basic.BasicModElement;
import com.intellij.database.model.basic.BasicModIdentifiedElement;
import com.intellij.database.model.basic.BasicModNamedElement;
import com.intellij.database.model.basic.BasicNamedElement;
import com.intellij.database.model.basic.BasicSchema;
import com.intellij.database.model.families.ModNamingIdentifyingFamily;
import com.intellij.database.model.meta.BasicMetaModel;
import com.intellij.database.model.meta.BasicMetaObject;
import com.intellij.database.model.meta.BasicMetaProperty;
import com.intellij.database.model.properties.BasicReference;
import com.intellij.database.model.properties.BasicReferenceInfo;
import com.intellij.database.model.properties.PropertyConverter;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

final class GPlumImplModel extends BaseModel implements GPlumModel {
  /**
   * Registers LightRoot.META as the meta object of the root element and the GPlumImplModel
   * constructor reference as the factory BasicMetaModel uses to build models.
   */
  public static final BasicMetaModel<GPlumModel> META = new BasicMetaModel<>(
    Dbms.GREENPLUM, LightRoot.META, GPlumModel.class, GPlumImplModel::new);

  static final class LightRoot extends BaseModel.LightBaseRoot implements GPlumRoot {
    /**
     * LightTablespace declares its own myHashCode, which shadows this field inside that class, so
     * the tablespace's stored-hash accessors never touch the root's value.
     */
    private int myHashCode;

    /**
     * Two initial values are packed into one byte: a false boolean with offset 2 and mask 4, and a
     * null nullable enum with offset 0 and mask 3; masks 3 and 4 cover disjoint bits, so OR-ing
     * the prepared parts keeps them apart.
     */
    private byte _compact0 = (byte) (0
      | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 2, 4)
      | PropertyConverter.prepareCompact(PropertyConverter.compactNullableEnum(null), 0, 3));
    static final BasicMetaProperty<GPlumRoot, ?>[] _REFERENCES = null;


    static final class LightRole extends BaseModel.LightBaseRegularElement implements GPlumRole {
      /**
       * Starts as an immutable empty list, matching the empty-list default used in _PROPERTIES and
       * in importProperties, so a fresh role exports no RoleGrants key.
       */
      private @NotNull List<PgRoleGrant> myRoleGrants = GPlumGeneratedModelUtil.immutable(Collections.emptyList());
      @Override
      public void setRoleGrants(@Nullable List<PgRoleGrant> roleGrants) {
        checkFrozen();
        myRoleGrants = GPlumGeneratedModelUtil.immutable(roleGrants);
      }

      /**
       * The varargs overload wraps the array with Arrays.asList and delegates, so the frozen check
       * and the immutable wrapping happen in one place.
       */
      public void setRoleGrants(PgRoleGrant... roleGrants) {
        setRoleGrants(Arrays.asList(roleGrants));
      }

      @Override
      public boolean isSuperRole() {
        // The super-role flag is read with offset 1 and mask 2, and setSuperRole writes with the
        // same pair; changing one without the other would make the getter read a different bit
        // than the setter wrote. A clear bit reads as false, the default.
        return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 1, 2));
      }

      @Override
      public void setSuperRole(boolean superRole) {
        checkFrozen();
        _compact0 = (byte) PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(superRole), 1, 2);
      }

      private @Nullable String myValidUntil = null;
      @Override
      public @Nullable String getValidUntil() {
        return myValidUntil;
      }

      @Override
      public void setValidUntil(@Nullable String validUntil) {
        checkFrozen();
        myValidUntil = GPlumGeneratedModelUtil.deduplicateNullable(validUntil);
      }

      /**
       * Roles report no child elements.
       */
      public boolean hasChildren() {
        return false;
      }

      @Override
      public void exportProperties(@NotNull NameValueConsumer<String> consumer) {
        // Keys are emitted in alphabetical order, and each only when its value differs from the
        // default in _PROPERTIES: false for most booleans, true for Inherit, -1 for
        // ConnectionLimit, Long.MIN_VALUE for ObjectId, null for Comment and ValidUntil, empty for
        // lists. For example, a role with connection limit 10 and inherit true emits
        // ConnectionLimit but no Inherit key.
        boolean canLogin = isCanLogin();
        if (canLogin) {
          consumer.accept("CanLogin", PropertyConverter.export(canLogin));
        }
        String comment = getComment();
        if (comment != null) {
          consumer.accept("Comment", PropertyConverter.export(comment));
        }
        List<String> config = getConfig();
        if (!config.isEmpty()) {
          consumer.accept("Config", PropertyConverter.exportListOfString(config));
        }
        long connectionLimit = getConnectionLimit();
        if (connectionLimit != -1) {
          consumer.accept("ConnectionLimit", PropertyConverter.export(connectionLimit));
        }
        boolean createDb = isCreateDb();
        if (createDb) {
          consumer.accept("CreateDb", PropertyConverter.export(createDb));
        }
        boolean createRole = isCreateRole();
        if (createRole) {
          consumer.accept("CreateRole", PropertyConverter.export(createRole));
        }
        boolean inherit = isInherit();
        // Inherit defaults to true, so this test is inverted: only a false value is worth writing.
        if (!inherit) {
          consumer.accept("Inherit", PropertyConverter.export(inherit));
        }
        String name = getName();
        // The name is skipped both when null and when equal to ModelConsts.NO_NAME, so an unnamed
        // role writes no Name key; importProperties maps a missing Name back to NO_NAME.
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
        if (objectId != Long.MIN_VALUE) {
          consumer.accept("ObjectId", PropertyConverter.export(objectId));
        }
        boolean outdated = isOutdated();
        if (outdated) {
          consumer.accept("Outdated", PropertyConverter.export(outdated));
        }
        List<PgRoleGrant> roleGrants = getRoleGrants();
        if (!roleGrants.isEmpty()) {
          consumer.accept("RoleGrants", PgGPlumBasePropertyConverter.exportListOfPgRoleGrant(roleGrants));
        }
        boolean superRole = isSuperRole();
        if (superRole) {
          consumer.accept("SuperRole", PropertyConverter.export(superRole));
        }
        String validUntil = getValidUntil();
        if (validUntil != null) {
          consumer.accept("ValidUntil", PropertyConverter.export(validUntil));
        }
      }

      /**
       * Delegates to the static form with this element, so the parsing logic exists once.
       */
      public void importProperties(@NotNull NameValueGetter<String> _properties) {
        importProperties(this, _properties);
      }

      /**
       * All keys are read first, then every setter runs, including for absent keys, so a property
       * missing from the input is reset to its default instead of keeping its previous value. For
       * example, with no Inherit key setInherit(true) is called, and with no ConnectionLimit key
       * setConnectionLimit(-1L). The target must not be frozen, since each setter on LightRole
       * calls checkFrozen.
       */
      static void importProperties(@NotNull GPlumRole _obj, @NotNull NameValueGetter<String> _properties) {
        String canLogin = _properties.get("CanLogin");
        String comment = _properties.get("Comment");
        String config = _properties.get("Config");
        String connectionLimit = _properties.get("ConnectionLimit");
        String createDb = _properties.get("CreateDb");
        String createRole = _properties.get("CreateRole");
        String inherit = _properties.get("Inherit");
        String name = _properties.get("Name");
        String nameQuoted = _properties.get("NameQuoted");
        String nameScripted = _properties.get("NameScripted");
        String nameSurrogate = _properties.get("NameSurrogate");
        String objectId = _properties.get("ObjectId");
        String outdated = _properties.get("Outdated");
        String roleGrants = _properties.get("RoleGrants");
        String superRole = _properties.get("SuperRole");
        String validUntil = _properties.get("ValidUntil");
        _obj.setCanLogin(canLogin != null ? PropertyConverter.importBoolean(canLogin) : false);
        _obj.setComment(comment != null ? PropertyConverter.importString(comment) : null);
        _obj.setConfig(config != null ? PropertyConverter.importListOfString(config) : Collections.emptyList());
        _obj.setConnectionLimit(connectionLimit != null ? PropertyConverter.importLong(connectionLimit) : -1L);
        _obj.setCreateDb(createDb != null ? PropertyConverter.importBoolean(createDb) : false);
        _obj.setCreateRole(createRole != null ? PropertyConverter.importBoolean(createRole) : false);
        _obj.setInherit(inherit != null ? PropertyConverter.importBoolean(inherit) : true);
        _obj.setName(name != null ? PropertyConverter.importString(name) : ModelConsts.NO_NAME);
        _obj.setNameQuoted(nameQuoted != null ? PropertyConverter.importBoolean(nameQuoted) : false);
        _obj.setNameScripted(nameScripted != null ? PropertyConverter.importBoolean(nameScripted) : false);
        _obj.setNameSurrogate(nameSurrogate != null ? PropertyConverter.importBoolean(nameSurrogate) : false);
        _obj.setObjectId(objectId != null ? PropertyConverter.importLong(objectId) : Long.MIN_VALUE);
        _obj.setOutdated(outdated != null ? PropertyConverter.importBoolean(outdated) : false);
        _obj.setRoleGrants(roleGrants != null ? PgGPlumBasePropertyConverter.importListOfPgRoleGrant(roleGrants) : Collections.emptyList());
        _obj.setSuperRole(superRole != null ? PropertyConverter.importBoolean(superRole) : false);
        _obj.setValidUntil(validUntil != null ? PropertyConverter.importString(validUntil) : null);
      }

      /**
       * One entry per exported key, in the same alphabetical order, each with the same default
       * that exportProperties skips and importProperties substitutes; adding a property needs an
       * entry here plus matching export and import lines with that default.
       */
      static final BasicMetaProperty<GPlumRole, ?>[] _PROPERTIES = {
        new BasicMetaProperty<>(CAN_LOGIN, false, PgGPlumBaseRole::isCanLogin, PgGPlumBaseRole::setCanLogin, 0),
        new BasicMetaProperty<>(COMMENT, null, BasicNamedElement::getComment, BasicModNamedElement::setComment, 0),
        new BasicMetaProperty<>(CONFIG, Collections.<String>emptyList(), PgBaseRole::getConfig, PgBaseRole::setConfig, 0),
        new BasicMetaProperty<>(CONNECTION_LIMIT, -1L, PgBaseRole::getConnectionLimit, PgBaseRole::setConnectionLimit, 0),
        new BasicMetaProperty<>(CREATE_DB, false, PgBaseRole::isCreateDb, PgBaseRole::setCreateDb, 0),
        new BasicMetaProperty<>(CREATE_ROLE, false, PgGPlumBaseRole::isCreateRole, PgGPlumBaseRole::setCreateRole, 0),
        new BasicMetaProperty<>(INHERIT, true, PgGPlumBaseRole::isInherit, PgGPlumBaseRole::setInherit, 0),
        new BasicMetaProperty<>(NAME, ModelConsts.NO_NAME, BasicNamedElement::getName, BasicModNamedElement::setName, 0),
        new BasicMetaProperty<>(NAME_QUOTED, false, BasicNamedElement::isNameQuoted, BasicModNamedElement::setNameQuoted, 0),
        new BasicMetaProperty<>(NAME_SCRIPTED, false, BasicNamedElement::isNameScripted, BasicModNamedElement::setNameScripted, 0),
        new BasicMetaProperty<>(NAME_SURROGATE, false, BasicNamedElement::isNameSurrogate, BasicModNamedElement::setNameSurrogate, 0),
        new BasicMetaProperty<>(OBJECT_ID, Long.MIN_VALUE, BasicIdentifiedElement::getObjectId, BasicModIdentifiedElement::setObjectId, 1),
        new BasicMetaProperty<>(OUTDATED, false, BasicElement::isOutdated, BasicModElement::setOutdated, 1),
        new BasicMetaProperty<>(ROLE_GRANTS, Collections.<PgRoleGrant>emptyList(), PgGPlumBaseRole::getRoleGrants, PgGPlumBaseRole::setRoleGrants, 1),
        new BasicMetaProperty<>(SUPER_ROLE, false, PgBaseRole::isSuperRole, PgBaseRole::setSuperRole, 0),
        new BasicMetaProperty<>(VALID_UNTIL, null, PgBaseRole::getValidUntil, PgBaseRole::setValidUntil, 0),
      };

      static final BasicMetaProperty<GPlumRole, ?>[] _REFERENCES = null;

      // declared after the property tables so that they are initialized first
      static BasicMetaObject<GPlumRole> META = new BasicMetaObject<>(ObjectKind.ROLE, GPlumRole.class, LightRole::new, LightRole::importProperties,
                                                                     LightRole._PROPERTIES, LightRole._REFERENCES, null);

      public @NotNull BasicMetaObject<GPlumRole> getMetaObject() {
        return META;
      }
    }

    static final class LightTablespace extends BaseModel.LightBaseRegularElement implements GPlumTablespace {
      /**
       * The meta argument is used only in the assertion, which compares it by identity with META;
       * with assertions disabled it is ignored.
       */
      LightTablespace(@NotNull BasicMetaObject<GPlumTablespace> meta) {
        super();
        assert META == meta: "Invalid meta passed";
      }

      @Override
      public @Nullable Root getParent() {
        return null;
      }

      @Override
      public @Nullable ModNamingIdentifyingFamily<GPlumTablespace> getParentFamily() {
        return null;
      }

      @Override
      public BasicSchema getSchema() {
        return null;
      }

      /**
       * Writes the tablespace's own myHashCode, declared below, not the root's field of the same
       * name.
       */
      protected void setStoredHashCode(int hashCode) {
        myHashCode = hashCode;
      }

      public int getStoredHashCode() {
        return myHashCode;
      }

      private int myHashCode;

      public @Nullable String getRealName() {
        // The casts to BasicNamedElement and BasicElement choose, at compile time, which
        // GPlumGeneratedModelUtil overload each of these delegating methods calls.
        return GPlumGeneratedModelUtil.getRealName((BasicNamedElement)this);
      }

      public @Nullable String getNaturalName() {
        return GPlumGeneratedModelUtil.getNaturalName((BasicNamedElement)this);
      }

      public @NotNull Iterable<? extends BasicElement> getPredecessors() {
        return GPlumGeneratedModelUtil.getPredecessors((BasicElement)this);
      }

      public boolean isElementSurrogate() {
        return GPlumGeneratedModelUtil.isElementSurrogate(this);
      }

      public int getDisplayOrder(@NotNull BasicElement other) {
        // Any element that is not a tablespace compares as 0, giving no ordering preference
        // against other kinds.
        if (!(other instanceof GPlumTablespace)) return 0;
        return GPlumGeneratedModelUtil.getDisplayOrder(this, (GPlumTablespace)other);
      }

      public @NotNull String identity(boolean includingSurrogate, boolean forPath, boolean normalize) {
        return GPlumGeneratedModelUtil.identity((BasicElement)this, includingSurrogate, forPath, normalize);
      }

      public @NotNull String getDisplayName() {
        return GPlumGeneratedModelUtil.getDisplayName((BasicElement)this);
      }

      public boolean isAutoCreated() {
        return GPlumGeneratedModelUtil.getAutoCreated(this);
      }

      // packed flags: name surrogate (8), name scripted (4), name quoted (2), outdated (1)
      private byte _compact0 = (byte) (0
        | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 3, 8)
        | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 2, 4)
        | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 1, 2)
        | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 0, 1));

      private @Nullable String myComment = null;
      @Override
      public @Nullable String getComment() {
        return myComment;
      }

      @Override
      public void setComment(@Nullable String comment) {
        checkFrozen();
        myComment = GPlumGeneratedModelUtil.deduplicateNullable(comment);
      }

      private @Nullable String myLocation = null;
      @Override
      public @Nullable String getLocation() {
        return myLocation;
      }

      @Override
      public void setLocation(@Nullable String location) {
        checkFrozen();
        myLocation = GPlumGeneratedModelUtil.deduplicateNullable(location);
      }

      /**
       * The name is never null: it starts as ModelConsts.NO_NAME and setName accepts only a
       * non-null value.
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
        // Each flag accessor uses the offset and mask listed in the comment above _compact0; a
        // getter and its setter must use the same pair, and no two flags may share a mask bit.
        return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 1, 2));
      }

      @Override
      public void setNameQuoted(boolean nameQuoted) {
        checkFrozen();
        _compact0 = (byte) PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(nameQuoted), 1, 2);
      }

      @Override
      public boolean isNameScripted() {
        return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 2, 4));
      }

      @Override
      public void setNameScripted(boolean nameScripted) {
        checkFrozen();
        _compact0 = (byte) PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(nameScripted), 2, 4);
      }

      @Override
      public boolean isNameSurrogate() {
        return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 3, 8));
      }

      @Override
      public void setNameSurrogate(boolean nameSurrogate) {
        checkFrozen();
        _compact0 = (byte) PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(nameSurrogate), 3, 8);
      }

      /**
       * Defaults to Long.MIN_VALUE, the same value role export treats as absent.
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
       * Starts as an immutable empty list; setOptions wraps whatever it is given the same way.
       */
      private @NotNull List<String> myOptions = GPlumGeneratedModelUtil.immutable(Collections.emptyList());
      @Override
      public @NotNull List<String> getOptions() {
        return myOptions;
      }

      @Override
      public void setOptions(@Nullable List<String> options) {
        checkFrozen();
        myOptions = GPlumGeneratedModelUtil.immutable(options);
      }

      /**
       * The varargs overload converts through Arrays.asList and delegates, keeping the frozen
       * check in one setter.
       */
      public void setOptions(String... options) {
        setOptions(Arrays.asList(options));
      }

      @Override
      public boolean isOutdated() {
        return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 0, 1));
      }

      @Override
      public void setOutdated(boolean outdated) {
        checkFrozen();
        _compact0 = (byte) PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(outdated), 0, 1);
      }

      /**
       * Starts at 0 and, like the other properties, can only change through the setter while the
       * element is not frozen.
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
      public @Nullable GPlumRole getOwner() {
        return null;
      }

      public @Nullable BasicReferenceInfo<? extends GPlumRole> getOwnerRefInfo() {
        // Builds reference info from this element, the OWNER_REF property and the current owner
        // reference returned by getOwnerRef.
        return BasicReferenceInfo.create(this, OWNER_REF, getOwnerRef());
      }

      private BasicReference myOwner = null;
    }
  }
}
