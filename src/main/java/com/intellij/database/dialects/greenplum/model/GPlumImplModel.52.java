/*
 * Describes element types for one database dialect as light, in-memory model classes nested root,
 * database, schema, foreign table and foreign server. Each level carries a static metaobject that
 * ties together an object kind, its interface, a constructor, property import, properties,
 * references and the metaobjects of its allowed children, so the model can build and walk the tree
 * from the root down. Element state lives in plain fields plus one packed flag byte, and every
 * shown property setter calls checkFrozen before it writes. Strings pass through deduplicate
 * helpers and lists through immutable before they are stored.
 */
package com.intellij.database.dialects.greenplum.model;

import com.intellij.database.Dbms;
import com.intellij.database.dialects.postgresbase.model.PgBaseObjectWithOwner;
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
import com.intellij.database.model.meta.BasicMetaReference;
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
   * Model-level metaobject that binds the dialect constant, the root metaobject, the model
   * interface and GPlumImplModel::new as the factory, so the model is created through this entry.
   */
  public static final BasicMetaModel<GPlumModel> META = new BasicMetaModel<GPlumModel>(Dbms.GREENPLUM, LightRoot.META, GPlumModel.class, GPlumImplModel::new);

  static final class LightRoot extends BaseModel.LightBaseRoot implements GPlumRoot {
    private int myHashCode;
    /**
     * Packs two root properties into one byte: shift 2 with mask 4 holds a boolean at bit value 4,
     * and shift 0 with mask 3 holds a nullable enum in the two low bits, so the two never overlap.
     */
    private byte _compact0 = (byte)(PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 2, 4)|PropertyConverter.prepareCompact(PropertyConverter.compactNullableEnum(null), 0, 3));
    /**
     * The root declares no references, so this is null rather than an empty array.
     */
    static final BasicMetaProperty<GPlumRoot, ?>[] _REFERENCES = null;

    static final class LightDatabase extends BaseModel.LightBaseRegularElement implements GPlumDatabase {
      private int myHashCode;

      @Nullable
      private String myComment = null;

      @NotNull
      private String myName = GPlumGeneratedModelUtil.deduplicate(ModelConsts.NO_NAME);

      /**
       * Starts at Long.MIN_VALUE, so a database whose id was never set differs from one set to 0.
       */
      private long myObjectId = Long.MIN_VALUE;

      private BasicReference myOwner = null;

      static final class LightSchema extends BaseModel.LightBaseRegularElement implements GPlumSchema {
        /**
         * A single reference descriptor for the schema owner, read and written through the
         * PgBaseObjectWithOwner accessors with index 0. It is declared before META so that static
         * initialization has already filled it when META is built, since Java runs static
         * initializers in text order.
         */
        static final BasicMetaProperty<GPlumSchema, ?>[] _REFERENCES = new BasicMetaProperty[]{new BasicMetaReference<GPlumSchema, GPlumRole, PgBaseObjectWithOwner>(LightSchema.OWNER_REF, PgBaseObjectWithOwner::getOwnerRef, PgBaseObjectWithOwner::setOwnerRef, 0)};

        static final class LightForeignTable extends BaseModel.LightBaseRegularElement implements GPlumForeignTable {
          /**
           * Metaobject for a virtual-table kind whose allowed children are checks, columns, rules
           * and triggers, in that listed order.
           */
          static BasicMetaObject<GPlumForeignTable> META = new BasicMetaObject<GPlumForeignTable>(
            ObjectKind.VIRTUAL_TABLE,
            GPlumForeignTable.class,
            LightForeignTable::new,
            LightForeignTable::importProperties,
            _PROPERTIES,
            _REFERENCES,
            new BasicMetaObject[]{LightCheck.META, LightForeignTableColumn.META, LightRule.META, LightTrigger.META}
          );

          /**
           * @return the metaobject of this object
           */
          @NotNull
          @Override
          public BasicMetaObject<GPlumForeignTable> getMetaObject() {
            return META;
          }
        }

        /**
         * Schema metaobject whose child list names thirteen element metaobjects, from aggregates
         * through foreign tables; each child metaobject must be initialized when this array is
         * built, or a null entry would be stored.
         */
        static BasicMetaObject<GPlumSchema> META = new BasicMetaObject<GPlumSchema>(
          ObjectKind.SCHEMA,
          GPlumSchema.class,
          LightSchema::new,
          LightSchema::importProperties,
          _PROPERTIES,
          _REFERENCES,
          new BasicMetaObject[]{LightAggregate.META, LightCollation.META, LightExternalTable.META, LightMatView.META, LightDefType.META, LightOperator.META, LightOperatorClass.META, LightOperatorFamily.META, LightRoutine.META, LightSequence.META, LightLocalTable.META, LightView.META, LightForeignTable.META}
        );

        /**
         * @return the metaobject of this object
         */
        @NotNull
        @Override
        public BasicMetaObject<GPlumSchema> getMetaObject() {
          return META;
        }
      }

      static final class LightForeignServer extends BaseModel.LightBaseRegularElement implements GPlumForeignServer {
        private int myHashCode;

        LightForeignServer(@NotNull BasicMetaObject<GPlumForeignServer> meta) {
          // Compares by identity, not equals, and only when JVM assertions are enabled; otherwise
          // the argument is ignored and the object is built anyway.
          assert META == meta : "Invalid meta passed";
        }

        @Override
        @Nullable
        public Database getParent() {
          // Returns null rather than a parent database, and the next three methods also return
          // null for the parent family, database and schema.
          return null;
        }

        @Override
        @Nullable
        public ModNamingIdentifyingFamily<GPlumForeignServer> getParentFamily() {
          return null;
        }

        @Override
        public GPlumDatabase getDatabase() {
          return null;
        }

        @Override
        public BasicSchema getSchema() {
          return null;
        }

        /**
         * Stores a precomputed hash code; the field starts at 0 until this is called, and
         * getStoredHashCode simply returns it.
         */
        protected void setStoredHashCode(int hashCode) {
          myHashCode = hashCode;
        }

        public int getStoredHashCode() {
          return myHashCode;
        }

        @Override
        @NotNull
        public ModNamingIdentifyingFamily<GPlumUserMapping> getUserMappings() {
          // Returns the shared empty family singleton through a raw cast, so user mappings are
          // never held per server.
          return (ModNamingIdentifyingFamily)BaseModel.NullFamily.INSTANCE;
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

        @NotNull
        public boolean isElementSurrogate() {
          return GPlumGeneratedModelUtil.isElementSurrogate(this);
        }

        @NotNull
        public int getDisplayOrder(@NotNull BasicElement other) {
          // Only another foreign server is ordered by the util helper; any other kind gets 0, for
          // example comparing a server with a schema yields 0 without a call.
          if (!(other instanceof GPlumForeignServer)) {
            return 0;
          }
          return GPlumGeneratedModelUtil.getDisplayOrder(this, (GPlumForeignServer)other);
        }

        @NotNull
        public String identity(boolean includingSurrogate, boolean forPath, boolean normalize) {
          // Delegates identity building, passing the three flags through unchanged so the helper
          // decides how surrogates, path form and normalization affect the string.
          return GPlumGeneratedModelUtil.identity((BasicElement)this, includingSurrogate, forPath, normalize);
        }

        @NotNull
        public String getDisplayName() {
          return GPlumGeneratedModelUtil.getDisplayName((BasicElement)this);
        }

        public boolean isAutoCreated() {
          return GPlumGeneratedModelUtil.getAutoCreated(this);
        }

        // packed flags: bit 0 outdated, bit 1 name quoted, bit 2 name scripted, bit 3 name surrogate
        private byte _compact0 = (byte)(PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 3, 8)|PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 2, 4)|PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 1, 2)|PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 0, 1));

        @Nullable
        private String myComment = null;

        @Override
        @Nullable
        public String getComment() {
          return myComment;
        }

        @Override
        public void setComment(@Nullable String comment) {
          // checkFrozen runs before the field is touched, so a rejected call leaves the old
          // comment in place; deduplicateNullable accepts null, which clears the comment.
          checkFrozen();
          myComment = GPlumGeneratedModelUtil.deduplicateNullable(comment);
        }

        @NotNull
        private String myName = GPlumGeneratedModelUtil.deduplicate(ModelConsts.NO_NAME);

        @Override
        @NotNull
        public String getName() {
          return myName;
        }

        @Override
        public void setName(@NotNull String name) {
          checkFrozen();
          // Unlike the comment setter, this uses the non-null deduplicate, matching the @NotNull
          // field that starts as the deduplicated NO_NAME constant.
          myName = GPlumGeneratedModelUtil.deduplicate(name);
        }

        @Override
        public boolean isNameQuoted() {
          // Reads bit 1 (shift 1, mask 2) of the packed byte; the other flags sit at masks 1, 4
          // and 8 as the field comment lists.
          return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 1, 2));
        }

        @Override
        public void setNameQuoted(boolean nameQuoted) {
          checkFrozen();
          // applyCompact rewrites only the masked bit, so with the byte at 0b1001 and nameQuoted
          // true the result is 0b1011 and the outdated and surrogate flags survive.
          _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(nameQuoted), 1, 2);
        }

        @Override
        public boolean isNameScripted() {
          return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 2, 4));
        }

        @Override
        public void setNameScripted(boolean nameScripted) {
          checkFrozen();
          // Same pattern on bit 2 (mask 4); the cast back to byte is needed because applyCompact's
          // result is wider than the field.
          _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(nameScripted), 2, 4);
        }

        @Override
        public boolean isNameSurrogate() {
          return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 3, 8));
        }

        @Override
        public void setNameSurrogate(boolean nameSurrogate) {
          checkFrozen();
          // Bit 3 (mask 8) is the highest flag used, so all four flags fit in the low half of the
          // byte.
          _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(nameSurrogate), 3, 8);
        }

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

        @NotNull
        private List<String> myOptions = GPlumGeneratedModelUtil.immutable(Collections.emptyList());

        @Override
        @NotNull
        public List<String> getOptions() {
          return myOptions;
        }

        @Override
        public void setOptions(@Nullable List<String> options) {
          checkFrozen();
          // The nullable argument goes through immutable, so the stored list is what immutable
          // returns for it, never the caller's list stored directly.
          myOptions = GPlumGeneratedModelUtil.immutable(options);
        }

        public void setOptions(String... options) {
          // Arrays.asList wraps the varargs array in a fixed-size list, which then passes through
          // the same checkFrozen and immutable path as the list overload.
          setOptions(Arrays.asList(options));
        }

        @Override
        public boolean isOutdated() {
          return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 0, 1));
        }

        @Override
        public void setOutdated(boolean outdated) {
          checkFrozen();
          // Bit 0 (mask 1) carries the outdated flag alongside the three name flags.
          _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(outdated), 0, 1);
        }

        /**
         * Starts at 0, unlike the object id, and is only changed through setStateNumber.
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

        @Nullable
        private String myType = null;

        @Override
        @Nullable
        public String getType() {
          return myType;
        }

        @Override
        public void setType(@Nullable String type) {
          checkFrozen();
          myType = GPlumGeneratedModelUtil.deduplicateNullable(type);
        }

        @Nullable
        private String myVersion = null;

        @Override
        @Nullable
        public String getVersion() {
          return myVersion;
        }

        @Override
        public void setVersion(@Nullable String version) {
          checkFrozen();
          myVersion = GPlumGeneratedModelUtil.deduplicateNullable(version);
        }

        @Override
        @Nullable
        public GPlumForeignDataWrapper getForeignDataWrapper() {
          // Always returns null; the stored reference is exposed through getForeignDataWrapperRef
          // and wrapped with its property descriptor by getForeignDataWrapperRefInfo.
          return null;
        }

        @Nullable
        public BasicReferenceInfo<? extends GPlumForeignDataWrapper> getForeignDataWrapperRefInfo() {
          // Builds reference info from this element, the FOREIGN_DATA_WRAPPER_REF descriptor and
          // the current stored reference, which may be null.
          return BasicReferenceInfo.create(this, FOREIGN_DATA_WRAPPER_REF, getForeignDataWrapperRef());
        }

        private BasicReference myForeignDataWrapper = null;

        @Override
        @Nullable
        public BasicReference getForeignDataWrapperRef() {
          return myForeignDataWrapper;
        }

        @Override
        public void setForeignDataWrapperRef(@Nullable BasicReference ref) {
          // Stores the reference without the checkFrozen call made by the property setters above.
          myForeignDataWrapper = ref;
        }

        @Override
        @Nullable
        public GPlumRole getOwner() {
          // Returns null; the owner is carried only as the stored reference returned by
          // getOwnerRef and wrapped by getOwnerRefInfo.
          return null;
        }

        @Nullable
        public BasicReferenceInfo<? extends GPlumRole> getOwnerRefInfo() {
          return BasicReferenceInfo.create(this, OWNER_REF, getOwnerRef());
        }

        private BasicReference myOwner = null;

        @Override
        @Nullable
        public BasicReference getOwnerRef() {
          return myOwner;
        }

        @Override
        public void setOwnerRef(@Nullable BasicReference ref) {
          // Writes the owner reference directly, again without a checkFrozen call.
          myOwner = ref;
        }

        public boolean hasChildren() {
          // Returns false for every foreign server, matching the empty user-mapping family
          // returned above.
          return false;
        }
      }
    }
  }
}
