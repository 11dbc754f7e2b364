/*
 * Defines the Greenplum database model as a tree of light element classes: a root, a database, a
 * schema, and under the schema a collation and an external table. META registers the model under
 * Dbms.GREENPLUM, with LightRoot.META as the root's meta object and GPlumImplModel::new as its
 * factory. Each element keeps its properties in plain fields, or packs them into bit-compacted
 * byte or short fields through PropertyConverter. Mutating setters call checkFrozen before
 * writing. The collation exports its state as name/value strings, leaving out default values, and
 * reads that state back through a static importer that its META object also uses as a callback.
 */
package com.intellij.database.dialects.greenplum.model;

import com.intellij.database.Dbms;
import com.intellij.database.dialects.greenplum.model.properties.GPlumExternalTableFormat;
import com.intellij.database.dialects.greenplum.model.properties.GPlumExternalTableRejectLimitType;
import com.intellij.database.dialects.postgresbase.model.PgBaseCatalogObject;
import com.intellij.database.dialects.postgresbase.model.PgBaseObjectWithOwner;
import com.intellij.database.dialects.postgresgreenplumbase.model.PgGPlumBaseCollation;
import com.intellij.database.model.BaseModel;
import com.intellij.database.model.ModelConsts;
import com.intellij.database.model.NameValueConsumer;
import com.intellij.database.model.NameValueGetter;
import com.intellij.database.model.ObjectKind;
import com.intellij.database.model.basic.BasicElement;
import com.intellij.database.model.basic.BasicIdentifiedElement;
import com.intellij.database.model.basic.BasicModElement;
import com.intellij.database.model.basic.BasicModForeignKey;
import com.intellij.database.model.basic.BasicModIdentifiedElement;
import com.intellij.database.model.basic.BasicModIndex;
import com.intellij.database.model.basic.BasicModKey;
import com.intellij.database.model.basic.BasicModMultiLevelObject;
import com.intellij.database.model.basic.BasicModNamedElement;
import com.intellij.database.model.basic.BasicMultiLevelObject;
import com.intellij.database.model.basic.BasicNamedElement;
import com.intellij.database.model.families.ModFamily;
import com.intellij.database.model.families.ModNamingFamily;
import com.intellij.database.model.families.ModNamingIdentifyingFamily;
import com.intellij.database.model.families.ModPositioningNamingFamily;
import com.intellij.database.model.meta.BasicMetaModel;
import com.intellij.database.model.meta.BasicMetaObject;
import com.intellij.database.model.meta.BasicMetaProperty;
import com.intellij.database.model.meta.BasicMetaReference;
import com.intellij.database.model.properties.BasicReference;
import com.intellij.database.model.properties.BasicReferenceInfo;
import com.intellij.database.model.properties.Level;
import com.intellij.database.model.properties.PropertyConverter;
import com.intellij.util.containers.JBIterable;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

final class GPlumImplModel extends BaseModel implements GPlumModel {
  /**
   * Binds the Greenplum dialect, the root element's meta object and the model constructor
   * together, so the model machinery can create GPlumImplModel instances for this dialect.
   */
  @SuppressWarnings("unchecked")
  public static final BasicMetaModel<GPlumModel> META = new BasicMetaModel<>(
    Dbms.GREENPLUM,
    LightRoot.META,
    GPlumModel.class,  GPlumImplModel::new);

  /**
   * Root of the element tree; the database, schema, collation and external table classes are
   * nested beneath it in that order.
   */
  static final class LightRoot extends LightBaseRoot implements GPlumRoot {
    private int myHashCode;

    /**
     * Packs two properties into one byte; the two trailing arguments of each prepareCompact call
     * act as shift and mask. The boolean sits in bit 2 (mask 4) with default false, and the
     * nullable enum fills bits 0–1 (mask 3) with default null, so the two masks never overlap.
     */
    private byte _compact0 = (byte)(
      PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 2, 4) |
        PropertyConverter.prepareCompact(PropertyConverter.compactNullableEnum(null), 0, 3));

    /**
     * The root declares no reference properties, so this array is null rather than empty.
     */
    static final BasicMetaProperty<GPlumRoot,?>[] _REFERENCES = null;

    static final class LightDatabase extends LightBaseRegularElement implements GPlumDatabase {
      private int myHashCode;

      /**
       * Long.MIN_VALUE marks an unset object id; the collation's export and import below treat
       * this same sentinel as absent.
       */
      private long myObjectId = Long.MIN_VALUE;

      /**
       * Holds the owner as an unresolved reference; null means no owner has been recorded.
       */
      private BasicReference myOwner = null;

      static final class LightSchema extends LightBaseRegularElement implements GPlumSchema {
        private int myHashCode;

        private long myObjectId = Long.MIN_VALUE;

        /**
         * Zero is the default state number, and the collation's export leaves out a zero state
         * number.
         */
        private long myStateNumber = 0L;

        private BasicReference myOwner = null;

        /**
         * Declares one reference property, the owner, and binds it to the getOwnerRef/setOwnerRef
         * pair from PgBaseObjectWithOwner.
         */
        static final BasicMetaProperty<GPlumSchema,?>[] _REFERENCES = new BasicMetaProperty[]{
          new BasicMetaReference<>(LightSchema.OWNER_REF, PgBaseObjectWithOwner::getOwnerRef, PgBaseObjectWithOwner::setOwnerRef, 0)
        };

        /**
         * Collation leaf under a schema, with string CType/Collate values, naming flags, an id, a
         * state number and an owner reference.
         */
        static final class LightCollation extends LightBaseRegularElement implements GPlumCollation {
          private long myObjectId = Long.MIN_VALUE;

          @Override
          public void setObjectId(long objectId) {
            // The frozen check runs before the field is written, so a frozen element throws
            // without changing its id.
            checkFrozen();
            myObjectId = objectId;
          }

          @Override
          public boolean isOutdated() {
            // Reads the outdated flag from bit 2 of the compact field: extractCompact isolates the
            // bits under mask 4, and extractBoolean turns them into a boolean.
            return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 2, 4));
          }

          @Override
          public void setOutdated(boolean outdated) {
            checkFrozen();
            // applyCompact replaces only the bits under mask 4, so the enum bits 0–1 survive. For
            // example, a compact value of 0b011 with outdated=true becomes 0b111.
            _compact0 = (byte) PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(outdated), 2, 4);
          }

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

          @Override
          @Nullable
          public GPlumRole getOwner() {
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
            myOwner = ref;
          }

          /**
           * A collation is a leaf, which matches the null child meta array passed to META below.
           */
          public boolean hasChildren() {
            return false;
          }

          @Override
          public void exportProperties(@NotNull NameValueConsumer<String> consumer) {
            if (consumer == null) {
              // Code 7 makes the reporter throw an IllegalArgumentException that names parameter
              // 'consumer' of exportProperties.
              $$$reportNull$$$0(7);
            }
            String _CType = getCType();
            if (_CType != null) consumer.accept("CType", PropertyConverter.export(_CType));
            String _Collate = getCollate();
            if (_Collate != null) consumer.accept("Collate", PropertyConverter.export(_Collate));
            String _Comment = getComment();
            if (_Comment != null) consumer.accept("Comment", PropertyConverter.export(_Comment));
            Level _DetailsLevel = getDetailsLevel();
            if (_DetailsLevel != null) consumer.accept("DetailsLevel", PropertyConverter.export(_DetailsLevel));
            String _Name = getName();
            // A name equal to ModelConsts.NO_NAME counts as the default and is left out; import
            // restores NO_NAME when the key is missing.
            if (_Name != null && !GPlumGeneratedModelUtil.eq(_Name, ModelConsts.NO_NAME)) consumer.accept("Name", PropertyConverter.export(_Name));
            boolean _NameQuoted = isNameQuoted();
            if (_NameQuoted) consumer.accept("NameQuoted", PropertyConverter.export(_NameQuoted));
            boolean _NameScripted = isNameScripted();
            if (_NameScripted) consumer.accept("NameScripted", PropertyConverter.export(_NameScripted));
            boolean _NameSurrogate = isNameSurrogate();
            if (_NameSurrogate) consumer.accept("NameSurrogate", PropertyConverter.export(_NameSurrogate));
            long _ObjectId = getObjectId();
            if (_ObjectId != Long.MIN_VALUE) consumer.accept("ObjectId", PropertyConverter.export(_ObjectId));
            boolean _Outdated = isOutdated();
            if (_Outdated) consumer.accept("Outdated", PropertyConverter.export(_Outdated));
            long _StateNumber = getStateNumber();
            if (_StateNumber != 0) consumer.accept("StateNumber", PropertyConverter.export(_StateNumber));
            BasicReference ownerRef = getOwnerRef();
            // The owner reference is written by the shared reference importer under the OWNER_REF
            // key, even when ownerRef is null; what it emits in that case is decided there.
            GPlumGeneratedModelUtil.refImporter().exportReference(ownerRef, OWNER_REF, consumer);
          }

          /**
           * Delegates to the static overload, so this method and META's import callback run the
           * same code.
           */
          public void importProperties(@NotNull NameValueGetter<String> _properties) {
            if (_properties == null) {
              $$$reportNull$$$0(8);
            }
            importProperties(this, _properties);
          }

          /**
           * Replaces every property rather than merging: each missing key resets its property to
           * the default. For example, a map without "Outdated" sets outdated to false even if it
           * was true before. The defaults used here match the defaults in _PROPERTIES and the skip
           * rules in exportProperties.
           */
          static void importProperties(@NotNull GPlumCollation _obj,
                                       @NotNull NameValueGetter<String> _properties) {
            if (_obj == null) {
              $$$reportNull$$$0(9);
            }
            if (_properties == null) {
              $$$reportNull$$$0(10);
            }
            // All raw strings are read before any setter runs; each value is then converted by the
            // PropertyConverter import method for its type.
            String _0_C_TYPE = _properties.get("CType");
            String _1_COLLATE = _properties.get("Collate");
            String _2_COMMENT = _properties.get("Comment");
            String _3_DETAILS_LEVEL = _properties.get("DetailsLevel");
            String _4_NAME = _properties.get("Name");
            String _5_NAME_QUOTED = _properties.get("NameQuoted");
            String _6_NAME_SCRIPTED = _properties.get("NameScripted");
            String _7_NAME_SURROGATE = _properties.get("NameSurrogate");
            String _8_OBJECT_ID = _properties.get("ObjectId");
            String _9_OUTDATED = _properties.get("Outdated");
            String _10_STATE_NUMBER = _properties.get("StateNumber");
            _obj.setCType(_0_C_TYPE != null ? PropertyConverter.importString(_0_C_TYPE) : null);
            _obj.setCollate(_1_COLLATE != null ? PropertyConverter.importString(_1_COLLATE) : null);
            _obj.setComment(_2_COMMENT != null ? PropertyConverter.importString(_2_COMMENT) : null);
            _obj.setDetailsLevel(_3_DETAILS_LEVEL != null ? PropertyConverter.importLevel(_3_DETAILS_LEVEL) : null);
            // Name falls back to NO_NAME instead of null, so an element imported without a name
            // still has a name value.
            _obj.setName(_4_NAME != null ? PropertyConverter.importString(_4_NAME) : ModelConsts.NO_NAME);
            _obj.setNameQuoted(_5_NAME_QUOTED != null ? PropertyConverter.importBoolean(_5_NAME_QUOTED) : false);
            _obj.setNameScripted(_6_NAME_SCRIPTED != null ? PropertyConverter.importBoolean(_6_NAME_SCRIPTED) : false);
            _obj.setNameSurrogate(_7_NAME_SURROGATE != null ? PropertyConverter.importBoolean(_7_NAME_SURROGATE) : false);
            // A missing ObjectId restores the Long.MIN_VALUE sentinel, the same value the export
            // treats as unset.
            _obj.setObjectId(_8_OBJECT_ID != null ? PropertyConverter.importLong(_8_OBJECT_ID) : Long.MIN_VALUE);
            _obj.setOutdated(_9_OUTDATED != null ? PropertyConverter.importBoolean(_9_OUTDATED) : false);
            _obj.setStateNumber(_10_STATE_NUMBER != null ? PropertyConverter.importLong(_10_STATE_NUMBER) : 0L);
            // The owner reference is imported last, through the shared importer, using this
            // object's meta object and the OWNER_REF key.
            _obj.setOwnerRef(GPlumGeneratedModelUtil.refImporter().importReference(_obj.getMetaObject(), OWNER_REF, _properties));
          }

          /**
           * One descriptor per stored property, giving the property id, its default value, a
           * getter and a setter. The entries follow the same alphabetical order as the export. The
           * trailing int is 1 for DetailsLevel, ObjectId, Outdated and StateNumber and 0 for the
           * rest.
           */
          static final BasicMetaProperty<GPlumCollation,?>[] _PROPERTIES = new BasicMetaProperty[]{
            new BasicMetaProperty<>(C_TYPE, null, PgGPlumBaseCollation::getCType, PgGPlumBaseCollation::setCType, 0),
            new BasicMetaProperty<>(COLLATE, null, PgGPlumBaseCollation::getCollate, PgGPlumBaseCollation::setCollate, 0),
            new BasicMetaProperty<>(COMMENT, null, BasicNamedElement::getComment, BasicModNamedElement::setComment, 0),
            new BasicMetaProperty<>(DETAILS_LEVEL, null, BasicMultiLevelObject::getDetailsLevel, BasicModMultiLevelObject::setDetailsLevel, 1),
            new BasicMetaProperty<>(NAME, ModelConsts.NO_NAME, BasicNamedElement::getName, BasicModNamedElement::setName, 0),
            new BasicMetaProperty<>(NAME_QUOTED, false, BasicNamedElement::isNameQuoted, BasicModNamedElement::setNameQuoted, 0),
            new BasicMetaProperty<>(NAME_SCRIPTED, false, BasicNamedElement::isNameScripted, BasicModNamedElement::setNameScripted, 0),
            new BasicMetaProperty<>(NAME_SURROGATE, false, BasicNamedElement::isNameSurrogate, BasicModNamedElement::setNameSurrogate, 0),
            new BasicMetaProperty<>(OBJECT_ID, Long.MIN_VALUE, BasicIdentifiedElement::getObjectId, BasicModIdentifiedElement::setObjectId, 1),
            new BasicMetaProperty<>(OUTDATED, false, BasicElement::isOutdated, BasicModElement::setOutdated, 1),
            new BasicMetaProperty<>(STATE_NUMBER, 0L, PgBaseCatalogObject::getStateNumber, PgBaseCatalogObject::setStateNumber, 1)
          };
          /**
           * The only reference the collation declares is its owner, using the same accessor pair
           * as the schema's owner descriptor.
           */
          static final BasicMetaProperty<GPlumCollation,?>[] _REFERENCES = new BasicMetaProperty[]{
            new BasicMetaReference<>(LightCollation.OWNER_REF, PgBaseObjectWithOwner::getOwnerRef, PgBaseObjectWithOwner::setOwnerRef, 0)
          };
          /**
           * Registers the collation kind with its constructor, its static importer and its
           * property and reference descriptors. The null last argument means it has no child meta
           * objects.
           */
          @SuppressWarnings("unchecked")
          static BasicMetaObject<GPlumCollation> META = new BasicMetaObject<>(
            ObjectKind.COLLATION,
            GPlumCollation.class, LightCollation::new, LightCollation::importProperties,
            _PROPERTIES,
            _REFERENCES,
            (BasicMetaObject[]) null);

          @Override
          @NotNull
          public BasicMetaObject<GPlumCollation> getMetaObject() {
            // Returns the static META; if it were null, code 11 would throw an
            // IllegalStateException naming getMetaObject.
            BasicMetaObject object = META;
            if (object == null) {
              $$$reportNull$$$0(11);
            }
            return object;
          }

          private static void $$$reportNull$$$0(int i) {
            String s;
            switch (i) {
              default:
                s = "Argument for @NotNull parameter '%s' of %s.%s must not be null";
                break;
              case 1:
              case 3:
              case 4:
              case 5:
              case 11:
                s = "@NotNull method %s.%s must not return null";
                break;
            }
            int i1;
            switch (i) {
              default:
                i1 = 3;
                break;
              case 1:
              case 3:
              case 4:
              case 5:
              case 11:
                i1 = 2;
                break;
            }
            // The array size matches the template's placeholders: 2 for the return template
            // (class, method) and 3 for the argument template (parameter, class, method).
            Object[] os = new Object[i1];
            switch (i) {
              default:
                os[0] = "meta";
                break;
              case 1:
              case 3:
              case 4:
              case 5:
              case 11:
                os[0] = "com/intellij/database/dialects/greenplum/model/GPlumImplModel$LightRoot$LightDatabase$LightSchema$LightCollation";
                break;
              case 2:
                os[0] = "other";
                break;
              case 6:
                os[0] = "name";
                break;
              case 7:
                os[0] = "consumer";
                break;
              case 8:
              case 10:
                os[0] = "_properties";
                break;
              case 9:
                os[0] = "_obj";
                break;
            }
            switch (i) {
              default:
                os[1] = "com/intellij/database/dialects/greenplum/model/GPlumImplModel$LightRoot$LightDatabase$LightSchema$LightCollation";
                break;
              case 1:
                os[1] = "getPredecessors";
                break;
              case 3:
                os[1] = "identity";
                break;
              case 4:
                os[1] = "getDisplayName";
                break;
              case 5:
                os[1] = "getName";
                break;
              case 11:
                os[1] = "getMetaObject";
                break;
            }
            switch (i) {
              default:
                os[2] = "<init>";
                break;
              case 1:
              case 3:
              case 4:
              case 5:
              case 11:
                // These codes leave slot 2 unset, because their array has only two slots.
                break;
              case 2:
                os[2] = "getDisplayOrder";
                break;
              case 6:
                os[2] = "setName";
                break;
              case 7:
                os[2] = "exportProperties";
                break;
              case 8:
              case 9:
              case 10:
                os[2] = "importProperties";
                break;
            }
            // String.format fills the placeholders in array order, so os[0] through os[2] must
            // follow the order of the template's placeholders.
            String s1 = String.format(s, os);
            RuntimeException e;
            switch (i) {
              default:
                e = new IllegalArgumentException(s1);
                break;
              case 1:
              case 3:
              case 4:
              case 5:
              case 11:
                e = new IllegalStateException(s1);
                break;
            }
            // Reached on every path, so this method never returns normally.
            throw e;
          }
        }

        /**
         * External table under a schema; most of its behaviour is delegated to
         * GPlumGeneratedModelUtil, and its flags and enums are packed into a short.
         */
        static final class LightExternalTable extends LightBaseRegularElement implements GPlumExternalTable {
          private int myHashCode;

          LightExternalTable(@NotNull BasicMetaObject<GPlumExternalTable> meta) {
            super();
            // Checks that the given meta object is the very same instance as META; like any Java
            // assert, it only runs when assertions are enabled.
            assert META == meta : "Invalid meta passed";
          }

          @Nullable
          @Override
          public Schema getParent() {
            return null;
          }

          @Nullable
          @Override
          public ModNamingIdentifyingFamily<GPlumExternalTable> getParentFamily() {
            return null;
          }

          @Override
          public GPlumSchema getSchema() {
            return null;
          }

          /**
           * Lets the hash value be stored on the element and read back without recomputing it.
           */
          protected void setStoredHashCode(int hashCode) {
            myHashCode = hashCode;
          }

          public int getStoredHashCode() {
            return myHashCode;
          }

          @NotNull
          @Override
          public ModFamily<BasicModIndex> getIndices() {
            // The index family, like the key, foreign-key, check, column, rule and trigger
            // families below, is the shared NullFamily.INSTANCE seen through a raw type. Each
            // getter's null check passes its own reporter code, 1 through 7.
            ModFamily family = NullFamily.INSTANCE;
            if (family == null) {
              $$$reportNull$$$0(1);
            }
            return family;
          }

          @NotNull
          @Override
          public ModNamingFamily<BasicModKey> getKeys() {
            ModNamingFamily family = NullFamily.INSTANCE;
            if (family == null) {
              $$$reportNull$$$0(2);
            }
            return family;
          }

          @NotNull
          @Override
          public ModNamingFamily<BasicModForeignKey> getForeignKeys() {
            ModNamingFamily family = NullFamily.INSTANCE;
            if (family == null) {
              $$$reportNull$$$0(3);
            }
            return family;
          }

          @NotNull
          @Override
          public ModNamingIdentifyingFamily<GPlumCheck> getChecks() {
            ModNamingIdentifyingFamily family = NullFamily.INSTANCE;
            if (family == null) {
              $$$reportNull$$$0(4);
            }
            return family;
          }

          @NotNull
          @Override
          public ModPositioningNamingFamily<GPlumExternalTableColumn> getColumns() {
            ModPositioningNamingFamily family = NullFamily.INSTANCE;
            if (family == null) {
              $$$reportNull$$$0(5);
            }
            return family;
          }

          @NotNull
          @Override
          public ModNamingIdentifyingFamily<GPlumRule> getRules() {
            ModNamingIdentifyingFamily family = NullFamily.INSTANCE;
            if (family == null) {
              $$$reportNull$$$0(6);
            }
            return family;
          }

          @NotNull
          @Override
          public ModNamingIdentifyingFamily<GPlumTrigger> getTriggers() {
            ModNamingIdentifyingFamily family = NullFamily.INSTANCE;
            if (family == null) {
              $$$reportNull$$$0(7);
            }
            return family;
          }

          @Nullable
          public String getRealName() {
            // Real and natural names are both computed by the utility class from the element's
            // naming state; no name is stored in this class.
            return GPlumGeneratedModelUtil.getRealName((BasicNamedElement) this);
          }

          @Nullable
          public String getNaturalName() {
            return GPlumGeneratedModelUtil.getNaturalName((BasicNamedElement) this);
          }

          @NotNull
          public Iterable<? extends BasicElement> getPredecessors() {
            // The utility returns a JBIterable; code 8 guards against a null result before it is
            // handed back as a plain Iterable.
            JBIterable predecessors = GPlumGeneratedModelUtil.getPredecessors((BasicElement) this);
            if (predecessors == null) {
              $$$reportNull$$$0(8);
            }
            return predecessors;
          }

          @NotNull
          public boolean isElementSurrogate() {
            // The surrogate status is computed by the utility, not read from a stored field.
            return GPlumGeneratedModelUtil.isElementSurrogate(this);
          }

          @NotNull
          public int getDisplayOrder(@NotNull BasicElement other) {
            if (other == null) {
              $$$reportNull$$$0(9);
            }
            if (!(other instanceof GPlumExternalTable)) {
              return 0;
            }
            return GPlumGeneratedModelUtil.getDisplayOrder(this, (GPlumExternalTable) other);
          }

          @NotNull
          public String identity(boolean includingSurrogate, boolean forPath, boolean normalize) {
            // All three flags are passed through unchanged, and code 10 guards against a null
            // identity string.
            String s = GPlumGeneratedModelUtil.identity((BasicElement) this, includingSurrogate, forPath, normalize);
            if (s == null) {
              $$$reportNull$$$0(10);
            }
            return s;
          }

          @NotNull
          public String getDisplayName() {
            // The display name comes from the utility; code 11 guards against null.
            String displayName = GPlumGeneratedModelUtil.getDisplayName((BasicElement) this);
            if (displayName == null) {
              $$$reportNull$$$0(11);
            }
            return displayName;
          }

          @Override
          public boolean isTemporary() {
            // The temporary flag is read and written through the utility rather than through a
            // field of this class, so both accessors share whatever storage the utility uses.
            return GPlumGeneratedModelUtil.isTemporary(this);
          }

          @Override
          public void setTemporary(boolean temporary) {
            GPlumGeneratedModelUtil.setTemporary(this, temporary);
          }

          public boolean isAutoCreated() {
            // Auto-creation is derived by the utility on each call.
            return GPlumGeneratedModelUtil.getAutoCreated(this);
          }

          /**
           * Packs ten properties into 13 bits of a short. Seven booleans sit in bits 6–12 (masks
           * 64 to 4096), the reject-limit type in bit 5 (mask 32, default ROWS), a nullable enum
           * in bits 3–4 (mask 24, default null) and the format in bits 0–2 (mask 7, default TEXT).
           * The masks add up to 8128+32+24+7 = 8191, so no two fields overlap.
           */
          private short _compact0 = (short)(
            PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 12, 4096) |
              PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 11, 2048) |
              PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 10, 1024) |
              PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 9, 512) |
              PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 8, 256) |
              PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 7, 128) |
              PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 6, 64) |
              PropertyConverter.prepareCompact(PropertyConverter.compactEnum(GPlumExternalTableRejectLimitType.ROWS), 5, 32) |
              PropertyConverter.prepareCompact(PropertyConverter.compactNullableEnum(null), 3, 24) |
              PropertyConverter.prepareCompact(PropertyConverter.compactEnum(GPlumExternalTableFormat.TEXT), 0, 7));
          /**
           * Starts as the utility's immutable wrapper around an empty list, so the getter never
           * returns null for a new element.
           */
          @NotNull
          private List<Long> myAncestorIds = GPlumGeneratedModelUtil.immutable(Collections.emptyList());

          @NotNull
          @Override
          public List<Long> getAncestorIds() {
            // Copies the field into a local so the null check and the return value use the same
            // read.
            List myAncestorIds = this.myAncestorIds;
            if (myAncestorIds == null) {
              $$$reportNull$$$0(12);
            }
            return myAncestorIds;
          }

          @Override
          public void setAncestorIds(@Nullable List<Long> ancestorIds) {
            // Checks frozen state first, then stores the list only after passing it through the
            // utility's immutable wrapper.
            checkFrozen();
            myAncestorIds = GPlumGeneratedModelUtil.immutable(ancestorIds);
          }

          /**
           * Wraps the varargs array with Arrays.asList and goes through the List overload, so the
           * frozen check and the wrapping apply here too. For example, setAncestorIds(3L, 7L)
           * stores a list of [3, 7].
           */
          public void setAncestorIds(Long... ancestorIds) {
            setAncestorIds(Arrays.asList(ancestorIds));
          }

          /**
           * The command string defaults to null.
           */
          @Nullable
          private String myCommand = null;

          @Override
          @Nullable
          public String getCommand() {
            return myCommand;
          }

        }
      }

    }

  }
}
