/*
 * Defines the Greenplum metadata model: a model-level META descriptor plus light element classes
 * for the root, database, foreign server, user mapping and role, nested to mirror their
 * containment. Each element class publishes a static BasicMetaObject that names its object kind,
 * interface, constructor, property importer, property and reference tables, and the meta objects
 * of its child kinds; the database lists seven child kinds, the foreign server lists user
 * mappings, and user mappings and roles list none. Role properties live in plain fields, except
 * nine booleans packed into one short. Every role setter calls checkFrozen before it writes.
 */
package com.intellij.database.dialects.greenplum.model;

import com.intellij.database.Dbms;
import com.intellij.database.dialects.postgresgreenplumbase.model.properties.PgRoleGrant;
import com.intellij.database.model.BaseModel;
import com.intellij.database.model.ModelConsts;
import com.intellij.database.model.ObjectKind;
import com.intellij.database.model.basic.BasicElement;
import com.intellij.database.model.basic.BasicNamedElement;
import com.intellij.database.model.basic.BasicSchema;
import com.intellij.database.model.families.ModNamingIdentifyingFamily;
import com.intellij.database.model.meta.BasicMetaModel;
import com.intellij.database.model.meta.BasicMetaObject;
import com.intellij.database.model.meta.BasicMetaProperty;
import com.intellij.database.model.properties.PropertyConverter;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Greenplum model implementation: the root, database, foreign server,
 * user mapping and role light elements with their meta objects.
 */
final class GPlumImplModel extends BaseModel implements GPlumModel {
  /**
   * Ties the Greenplum Dbms to LightRoot.META as the root descriptor and to GPlumImplModel::new as
   * the factory that builds model instances.
   */
  public static final BasicMetaModel<GPlumModel> META = new BasicMetaModel<>(Dbms.GREENPLUM, LightRoot.META, GPlumModel.class, GPlumImplModel::new);

  /**
   * Root element of the model; its own META is not shown here, but the model descriptor reaches
   * the root through it.
   */
  @SuppressWarnings({"SpellCheckingInspection", "DuplicatedCode"})
  static final class LightRoot extends BaseModel.LightBaseRoot implements GPlumRoot {
    // Cached hash code slot; it stays 0 until something stores a value.
    private int myHashCode;
    static final BasicMetaProperty<GPlumRoot, ?>[] _REFERENCES = null;
    // Packs two root properties into one byte: a nullable enum in the low two bits (shift 0, mask
    // 3) and a boolean at bit 2 (shift 2, mask 4). Both start empty: the enum as null and the
    // boolean as false.
    private byte _compact0 = (byte)(PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 2, 4)
                                    | PropertyConverter.prepareCompact(PropertyConverter.compactNullableEnum(null), 0, 3));

    // Database element; its META lists, in order, access method, cast, extension, foreign data
    // wrapper, language, schema and foreign server as the kinds that may sit under a database.
    static final class LightDatabase extends BaseModel.LightBaseRegularElement implements GPlumDatabase {
      static BasicMetaObject<GPlumDatabase> META = new BasicMetaObject(
        ObjectKind.DATABASE, GPlumDatabase.class, LightDatabase::new, LightDatabase::importProperties, LightDatabase._PROPERTIES,
        LightDatabase._REFERENCES,
        new BasicMetaObject[]{LightAccessMethod.META, LightCast.META, LightExtension.META, LightForeignDataWrapper.META, LightLanguage.META,
          LightSchema.META, LightForeignServer.META});

      @NotNull
      @Override
      public BasicMetaObject<GPlumDatabase> getMetaObject() {
        return META;
      }

      /**
       * Foreign server nested under a database; its META allows user mappings as its only child
       * kind.
       */
      static final class LightForeignServer extends BaseModel.LightBaseRegularElement implements GPlumForeignServer {
        static BasicMetaObject<GPlumForeignServer> META = new BasicMetaObject(
          ObjectKind.SERVER, GPlumForeignServer.class, LightForeignServer::new, LightForeignServer::importProperties,
          LightForeignServer._PROPERTIES, LightForeignServer._REFERENCES, new BasicMetaObject[]{LightUserMapping.META});

        @NotNull
        @Override
        public BasicMetaObject<GPlumForeignServer> getMetaObject() {
          return META;
        }

        /**
         * Leaf element: its META passes a null child array and its reference table is null, so no
         * child kinds are declared beneath a user mapping.
         */
        static final class LightUserMapping extends BaseModel.LightBaseRegularElement implements GPlumUserMapping {
          static BasicMetaObject<GPlumUserMapping> META = new BasicMetaObject(
            ObjectKind.USER_MAPPING, GPlumUserMapping.class, LightUserMapping::new, LightUserMapping::importProperties,
            LightUserMapping._PROPERTIES, LightUserMapping._REFERENCES, (BasicMetaObject[])null);
          static final BasicMetaProperty<GPlumUserMapping, ?>[] _REFERENCES = null;

          @NotNull
          public BasicMetaObject<GPlumUserMapping> getMetaObject() {
            return META;
          }
        }
      }
    }

    // Role element; its META declares no child kinds.
    static final class LightRole extends BaseModel.LightBaseRegularElement implements GPlumRole {
      static BasicMetaObject<GPlumRole> META = new BasicMetaObject(
        ObjectKind.ROLE, GPlumRole.class, LightRole::new, LightRole::importProperties, LightRole._PROPERTIES, LightRole._REFERENCES,
        (BasicMetaObject[])null);
      /**
       * Backing store for setStoredHashCode/getStoredHashCode, 0 until set.
       */
      private int myHashCode;

      /**
       * The meta argument is only checked, not kept; getMetaObject returns the static META
       * regardless.
       */
      LightRole(@NotNull BasicMetaObject<GPlumRole> meta) {
        super();
        // Runs only with assertions enabled and rejects any descriptor other than this class's own
        // META instance.
        assert META == meta : "Invalid meta passed";
      }

      /**
       * Always returns null, so code that walks up from a role gets no parent object and must
       * handle that case.
       */
      @Override
      @Nullable
      public Root getParent() {
        return null;
      }

      /**
       * Returns null, so a role is given no parent family to be named or identified within.
       */
      @Nullable
      @Override
      public ModNamingIdentifyingFamily<GPlumRole> getParentFamily() {
        return null;
      }

      /**
       * Returns null because a role is not placed in any schema.
       */
      @Override
      public BasicSchema getSchema() {
        return null;
      }

      /**
       * Stores a precomputed hash so later reads need not recompute it.
       */
      protected void setStoredHashCode(int hashCode) {
        myHashCode = hashCode;
      }

      public int getStoredHashCode() {
        return myHashCode;
      }

      /**
       * The naming and identity methods below all delegate to GPlumGeneratedModelUtil, passing
       * this element, so shared logic decides the real name, natural name, predecessors, surrogate
       * status, identity and display name.
       */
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

      public boolean isElementSurrogate() {
        return GPlumGeneratedModelUtil.isElementSurrogate(this);
      }

      /**
       * Order is only compared role against role; for any other kind of element the result is 0,
       * meaning no preference either way.
       */
      public int getDisplayOrder(@NotNull BasicElement other) {
        return other instanceof GPlumRole ? GPlumGeneratedModelUtil.getDisplayOrder(this, (GPlumRole)other) : 0;
      }

      /**
       * The three flags are passed unchanged to the shared identity builder, which decides how
       * surrogates, path use and normalization change the string.
       */
      @NotNull
      public String identity(boolean includingSurrogate, boolean forPath, boolean normalize) {
        return GPlumGeneratedModelUtil.identity((BasicElement)this, includingSurrogate, forPath, normalize);
      }

      @NotNull
      public String getDisplayName() {
        return GPlumGeneratedModelUtil.getDisplayName((BasicElement)this);
      }

      public boolean isAutoCreated() {
        return GPlumGeneratedModelUtil.getAutoCreated(this);
      }

      // Boolean flags packed into bits: inherit, 1, canLogin, createRole, createDb, outdated, nameQuoted, nameScripted, nameSurrogate
      private short _compact0 =
        ((short) (PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(true), 0, 1)
                  | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 1, 2)
                  | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 2, 4)
                  | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 3, 8)
                  | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 4, 16)
                  | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 5, 32)
                  | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 6, 64)
                  | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 7, 128)
                  | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 8, 256)));

      /**
       * Reads bit 2 (mask 4) of _compact0; initially false because only the inherit bit starts
       * set.
       */
      @Override
      public boolean isCanLogin() {
        return (boolean)PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 2, 4));
      }

      @Override
      public void setCanLogin(boolean _canLogin) {
        checkFrozen();
        // applyCompact replaces only the bits under mask 4 and leaves the other eight flags as
        // they were. For example, setting canLogin and then inherit=false changes two independent
        // bits.
        this._compact0 = (short)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(_canLogin), 2, 4);
      }

      /**
       * Comment text, null when the role has none.
       */
      @Nullable
      private String myComment = null;

      @Nullable
      @Override
      public String getComment() {
        return myComment;
      }

      @Override
      public void setComment(@Nullable String _comment) {
        checkFrozen();
        // Null passes through deduplicateNullable, so clearing the comment is allowed.
        this.myComment = GPlumGeneratedModelUtil.deduplicateNullable(_comment);
      }

      @NotNull
      private List<String> myConfig = GPlumGeneratedModelUtil.immutable(Collections.<String>emptyList());

      @NotNull
      @Override
      public List<String> getConfig() {
        return myConfig;
      }

      @Override
      public void setConfig(@Nullable List<String> _config) {
        checkFrozen();
        // The stored list is the immutable form of the argument, so later changes made through the
        // returned list are not supported.
        this.myConfig = GPlumGeneratedModelUtil.immutable(_config);
      }

      /**
       * Varargs convenience that wraps the array with Arrays.asList and goes through the checked
       * list setter, so the frozen check and immutable wrapping still apply.
       */
      public void setConfig(String... _config) {
        setConfig(Arrays.asList(_config));
      }

      /**
       * Defaults to -1 until a value is set, which keeps it distinct from an explicit limit of 0.
       */
      private long myConnectionLimit = -1L;

      @Override
      public long getConnectionLimit() {
        return myConnectionLimit;
      }

      @Override
      public void setConnectionLimit(long _connectionLimit) {
        checkFrozen();
        this.myConnectionLimit = _connectionLimit;
      }

      /**
       * createDb sits at bit 4 (mask 16) and createRole at bit 3 (mask 8); swapping the shift or
       * mask pairs would make the two flags read each other's value.
       */
      @Override
      public boolean isCreateDb() {
        return (boolean)PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 4, 16));
      }

      @Override
      public void setCreateDb(boolean _createDb) {
        checkFrozen();
        this._compact0 = (short)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(_createDb), 4, 16);
      }

      @Override
      public boolean isCreateRole() {
        return (boolean)PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 3, 8));
      }

      @Override
      public void setCreateRole(boolean _createRole) {
        checkFrozen();
        this._compact0 = (short)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(_createRole), 3, 8);
      }

      /**
       * inherit is the one flag whose initial packed value is true, so a new role reports
       * isInherit() as true.
       */
      @Override
      public boolean isInherit() {
        return (boolean)PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 0, 1));
      }

      @Override
      public void setInherit(boolean _inherit) {
        checkFrozen();
        this._compact0 = (short)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(_inherit), 0, 1);
      }

      /**
       * A new role starts with the deduplicated ModelConsts.NO_NAME instead of null, so getName
       * never returns null.
       */
      @NotNull
      private String myName = GPlumGeneratedModelUtil.deduplicate(ModelConsts.NO_NAME);

      @Override
      @NotNull
      public String getName() {
        return myName;
      }

      @Override
      public void setName(@NotNull String _name) {
        checkFrozen();
        // Names are deduplicated on every set, so equal names can share one string instance.
        this.myName = GPlumGeneratedModelUtil.deduplicate(_name);
      }

      /**
       * The three name flags take bits 6, 7 and 8 (masks 64, 128, 256); bit 8 is why _compact0
       * must be a short, since a byte cannot hold mask 256.
       */
      @Override
      public boolean isNameQuoted() {
        return (boolean)PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 6, 64));
      }

      @Override
      public void setNameQuoted(boolean _nameQuoted) {
        checkFrozen();
        this._compact0 = (short)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(_nameQuoted), 6, 64);
      }

      @Override
      public boolean isNameScripted() {
        return (boolean)PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 7, 128));
      }

      @Override
      public void setNameScripted(boolean _nameScripted) {
        checkFrozen();
        this._compact0 = (short)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(_nameScripted), 7, 128);
      }

      @Override
      public boolean isNameSurrogate() {
        return (boolean)PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 8, 256));
      }

      @Override
      public void setNameSurrogate(boolean _nameSurrogate) {
        checkFrozen();
        this._compact0 = (short)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(_nameSurrogate), 8, 256);
      }

      /**
       * Long.MIN_VALUE marks a role with no object id assigned yet, keeping it distinct from a
       * real id such as 0.
       */
      private long myObjectId = Long.MIN_VALUE;

      @Override
      public long getObjectId() {
        return myObjectId;
      }

      @Override
      public void setObjectId(long _objectId) {
        checkFrozen();
        this.myObjectId = _objectId;
      }

      /**
       * outdated is at bit 5 (mask 32) and starts false for a new role.
       */
      @Override
      public boolean isOutdated() {
        return (boolean)PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 5, 32));
      }

      @Override
      public void setOutdated(boolean _outdated) {
        checkFrozen();
        this._compact0 = (short)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(_outdated), 5, 32);
      }

      /**
       * Role grants start as an immutable empty list, so getRoleGrants never returns null.
       */
      @NotNull
      private List<PgRoleGrant> myRoleGrants = GPlumGeneratedModelUtil.immutable(Collections.<PgRoleGrant>emptyList());

      @NotNull
      @Override
      public List<PgRoleGrant> getRoleGrants() {
        return myRoleGrants;
      }

    }
  }
}
