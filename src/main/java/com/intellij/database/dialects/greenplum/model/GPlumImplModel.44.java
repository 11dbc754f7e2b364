/*
 * Describes the Greenplum flavour of the database model as nested static element classes: a root,
 * a database, a schema, a local table, a key and a partition. META registers the root's metadata
 * and the model constructor for Dbms.GREENPLUM. Each element class declares BasicMetaProperty and
 * reference tables that pair a property constant with its default, getter and setter, and
 * LightKey.importProperties fills a key from named string values. Setters call checkFrozen before
 * writing; strings go through deduplicate, lists are wrapped by immutable, and booleans and small
 * enums share one byte, each at its own offset and mask. Partition naming, identity, ordering and
 * comment logic is handed to GPlumGeneratedModelUtil.
 */
package com.intellij.database.dialects.greenplum.model;

import com.intellij.database.Dbms;
import com.intellij.database.dialects.greenplum.model.properties.GPlumPartitionKind;
import com.intellij.database.dialects.postgresbase.model.PgBaseCatalogObject;
import com.intellij.database.dialects.postgresbase.model.PgBaseObjectWithOwner;
import com.intellij.database.dialects.postgresgreenplumbase.model.PgGPlumBaseConstraint;
import com.intellij.database.dialects.postgresgreenplumbase.model.PgGPlumBaseKey;
import com.intellij.database.model.BaseModel;
import com.intellij.database.model.ModelConsts;
import com.intellij.database.model.NameValueGetter;
import com.intellij.database.model.ObjectKind;
import com.intellij.database.model.basic.BasicColumniation;
import com.intellij.database.model.basic.BasicConstraint;
import com.intellij.database.model.basic.BasicElement;
import com.intellij.database.model.basic.BasicIdentifiedElement;
import com.intellij.database.model.basic.BasicKey;
import com.intellij.database.model.basic.BasicModColumniation;
import com.intellij.database.model.basic.BasicModConstraint;
import com.intellij.database.model.basic.BasicModElement;
import com.intellij.database.model.basic.BasicModIdentifiedElement;
import com.intellij.database.model.basic.BasicModKey;
import com.intellij.database.model.basic.BasicModNamedElement;
import com.intellij.database.model.basic.BasicModToggleable;
import com.intellij.database.model.basic.BasicNamedElement;
import com.intellij.database.model.basic.BasicToggleable;
import com.intellij.database.model.families.ModNamingIdentifyingFamily;
import com.intellij.database.model.meta.BasicMetaModel;
import com.intellij.database.model.meta.BasicMetaObject;
import com.intellij.database.model.meta.BasicMetaProperty;
import com.intellij.database.model.meta.BasicMetaReference;
import com.intellij.database.model.meta.BasicMetaReferenceList;
import com.intellij.database.model.properties.PropertyConverter;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

final class GPlumImplModel extends BaseModel implements GPlumModel {
  /**
   * Ties the Greenplum dialect to the root element's metadata (LightRoot.META) and to
   * GPlumImplModel::new, which builds a model instance for that metadata.
   */
  public static final BasicMetaModel<GPlumModel> META = new BasicMetaModel<>(Dbms.GREENPLUM, LightRoot.META, GPlumModel.class, GPlumImplModel::new);

  static final class LightRoot extends LightBaseRoot implements GPlumRoot {
    /**
     * Holds whatever hash code setStoredHashCode supplies. Elements keep it in a field instead of
     * recomputing it on each request.
     */
    private int myHashCode;

    /**
     * The root packs two values into one byte: a boolean at offset 2 (mask 4) and a nullable enum
     * at offset 0 (mask 3, so two bits). Both start from their defaults, false and null.
     */
    private byte _compact0 = (byte)(
      PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 2, 4) |
      PropertyConverter.prepareCompact(PropertyConverter.compactNullableEnum(null), 0, 3));
    /**
     * The root declares no reference properties, so this table is null rather than empty.
     */
    static final BasicMetaProperty<GPlumRoot, ?>[] _REFERENCES = null;

    static final class LightDatabase extends LightBaseRegularElement implements GPlumDatabase {
      private int myHashCode;

      @NotNull
      private String myName = GPlumGeneratedModelUtil.deduplicate(ModelConsts.NO_NAME);

      static final class LightSchema extends LightBaseRegularElement implements GPlumSchema {
        private int myHashCode;

        @NotNull
        private String myName = GPlumGeneratedModelUtil.deduplicate(ModelConsts.NO_NAME);
        /**
         * The schema's only reference is its owner, read and written through the
         * PgBaseObjectWithOwner accessors.
         */
        static final BasicMetaProperty<GPlumSchema, ?>[] _REFERENCES = {
          new BasicMetaReference<>(OWNER_REF, PgBaseObjectWithOwner::getOwnerRef, PgBaseObjectWithOwner::setOwnerRef, 0),
        };

        static final class LightLocalTable extends LightBaseRegularElement implements GPlumLocalTable {
          private int myHashCode;

          @NotNull
          private String myName = GPlumGeneratedModelUtil.deduplicate(ModelConsts.NO_NAME);

          static final class LightKey extends LightBaseRegularElement implements GPlumKey {
            @NotNull
            @Override
            public BasicMetaObject<GPlumKey> getMetaObject() {
              return META;
            }

            /**
             * Reads each property as a string by its exact key, such as "Deferrable". An absent
             * key yields the same default as the matching _PROPERTIES entry: false for flags,
             * NO_NAME for the name, Long.MIN_VALUE for the object id and 0 for the state number.
             * The comment alone stays null when missing.
             */
            static void importProperties(@NotNull GPlumKey _obj, @NotNull NameValueGetter<String> _properties) {
              String v_comment = (String)_properties.get("Comment");
              String v_deferrable = (String)_properties.get("Deferrable");
              String v_initiallyDeferred = (String)_properties.get("InitiallyDeferred");
              String v_name = (String)_properties.get("Name");
              String v_nameQuoted = (String)_properties.get("NameQuoted");
              String v_nameScripted = (String)_properties.get("NameScripted");
              String v_nameSurrogate = (String)_properties.get("NameSurrogate");
              String v_notEnforced = (String)_properties.get("NotEnforced");
              String v_notValidated = (String)_properties.get("NotValidated");
              String v_objectId = (String)_properties.get("ObjectId");
              String v_outdated = (String)_properties.get("Outdated");
              String v_primary = (String)_properties.get("Primary");
              String v_stateNumber = (String)_properties.get("StateNumber");
              // Every value is read before the first setter runs. Each present value is converted
              // by the PropertyConverter import method that matches the setter's type. For
              // example, a "StateNumber" of "42" becomes 42L through importLong.
              _obj.setComment(v_comment != null ? PropertyConverter.importString(v_comment) : null);
              _obj.setDeferrable(v_deferrable != null ? PropertyConverter.importBoolean(v_deferrable) : false);
              _obj.setInitiallyDeferred(v_initiallyDeferred != null ? PropertyConverter.importBoolean(v_initiallyDeferred) : false);
              _obj.setName(v_name != null ? PropertyConverter.importString(v_name) : ModelConsts.NO_NAME);
              _obj.setNameQuoted(v_nameQuoted != null ? PropertyConverter.importBoolean(v_nameQuoted) : false);
              _obj.setNameScripted(v_nameScripted != null ? PropertyConverter.importBoolean(v_nameScripted) : false);
              _obj.setNameSurrogate(v_nameSurrogate != null ? PropertyConverter.importBoolean(v_nameSurrogate) : false);
              _obj.setNotEnforced(v_notEnforced != null ? PropertyConverter.importBoolean(v_notEnforced) : false);
              _obj.setNotValidated(v_notValidated != null ? PropertyConverter.importBoolean(v_notValidated) : false);
              _obj.setObjectId(v_objectId != null ? PropertyConverter.importLong(v_objectId) : Long.MIN_VALUE);
              _obj.setOutdated(v_outdated != null ? PropertyConverter.importBoolean(v_outdated) : false);
              _obj.setPrimary(v_primary != null ? PropertyConverter.importBoolean(v_primary) : false);
              _obj.setStateNumber(v_stateNumber != null ? PropertyConverter.importLong(v_stateNumber) : 0);
              // References are not plain strings, so they go through the shared reference
              // importer. It receives this key's metadata and the reference constant, and reads
              // from the same name/value source.
              _obj.setExclusionOperatorRefs(GPlumGeneratedModelUtil.refImporter().importReference(_obj.getMetaObject(), EXCLUSION_OPERATOR_REFS, _properties));
              _obj.setUnderlyingIndexRef(GPlumGeneratedModelUtil.refImporter().importReference(_obj.getMetaObject(), UNDERLYING_INDEX_REF, _properties));
            }

            /**
             * Lists every stored key property with its default value, getter and setter, plus a
             * trailing integer whose values here are 0, 1 or 2. The defaults match the fallbacks
             * in importProperties, so an imported key with no values equals a freshly built one.
             */
            static final BasicMetaProperty<GPlumKey, ?>[] _PROPERTIES = {
              new BasicMetaProperty<>(COL_NAMES, Collections.emptyList(), BasicColumniation::getColNames, BasicModColumniation::setColNames, 2),
              new BasicMetaProperty<>(COMMENT, null, BasicNamedElement::getComment, BasicModNamedElement::setComment, 0),
              new BasicMetaProperty<>(DEFERRABLE, false, BasicConstraint::isDeferrable, BasicModConstraint::setDeferrable, 0),
              new BasicMetaProperty<>(DISABLED, false, BasicToggleable::isDisabled, BasicModToggleable::setDisabled, 2),
              new BasicMetaProperty<>(INITIALLY_DEFERRED, false, BasicConstraint::isInitiallyDeferred, BasicModConstraint::setInitiallyDeferred, 0),
              new BasicMetaProperty<>(NAME, ModelConsts.NO_NAME, BasicNamedElement::getName, BasicModNamedElement::setName, 0),
              new BasicMetaProperty<>(NAME_QUOTED, false, BasicNamedElement::isNameQuoted, BasicModNamedElement::setNameQuoted, 0),
              new BasicMetaProperty<>(NAME_SCRIPTED, false, BasicNamedElement::isNameScripted, BasicModNamedElement::setNameScripted, 0),
              new BasicMetaProperty<>(NAME_SURROGATE, false, BasicNamedElement::isNameSurrogate, BasicModNamedElement::setNameSurrogate, 0),
              new BasicMetaProperty<>(NOT_ENFORCED, false, PgGPlumBaseConstraint::isNotEnforced, PgGPlumBaseConstraint::setNotEnforced, 0),
              new BasicMetaProperty<>(NOT_VALIDATED, false, PgGPlumBaseConstraint::isNotValidated, PgGPlumBaseConstraint::setNotValidated, 0),
              new BasicMetaProperty<>(OBJECT_ID, Long.MIN_VALUE, BasicIdentifiedElement::getObjectId, BasicModIdentifiedElement::setObjectId, 1),
              new BasicMetaProperty<>(OUTDATED, false, BasicElement::isOutdated, BasicModElement::setOutdated, 1),
              new BasicMetaProperty<>(PRIMARY, false, BasicKey::isPrimary, BasicModKey::setPrimary, 0),
              new BasicMetaProperty<>(STATE_NUMBER, 0L, PgBaseCatalogObject::getStateNumber, PgBaseCatalogObject::setStateNumber, 1),
            };

            /**
             * The exclusion operators form a list reference, while the underlying index is a
             * single reference. Both are filled in by importProperties through the shared
             * reference importer.
             */
            static final BasicMetaProperty<GPlumKey, ?>[] _REFERENCES = {
              new BasicMetaReferenceList<>(EXCLUSION_OPERATOR_REFS, PgGPlumBaseKey::getExclusionOperatorRefs, PgGPlumBaseKey::setExclusionOperatorRefs, 0),
              new BasicMetaReference<>(UNDERLYING_INDEX_REF, BasicKey::getUnderlyingIndexRef, BasicModKey::setUnderlyingIndexRef, 1),
            };

            /**
             * Gathers the key's kind, interface, constructor, importer and the two tables above
             * into one metadata object, which getMetaObject returns. The final argument is passed
             * as null.
             */
            static BasicMetaObject<GPlumKey> META = new BasicMetaObject<>(ObjectKind.KEY, GPlumKey.class, LightKey::new, LightKey::importProperties, _PROPERTIES, _REFERENCES, null);
          }

          static final class LightPartition extends LightBaseRegularElement implements GPlumPartition {
            private int myHashCode;

            /**
             * The assertion compares the given metadata by identity, and it only runs when Java
             * assertions are enabled.
             */
            LightPartition(@NotNull BasicMetaObject<GPlumPartition> meta) {
              super();
              assert META == meta : "Invalid meta passed";
            }

            @Nullable
            @Override
            public LocalTable getParent() {
              return null;
            }

            @Nullable
            @Override
            public ModNamingIdentifyingFamily<GPlumPartition> getParentFamily() {
              return null;
            }

            @Override
            public GPlumSchema getSchema() {
              return null;
            }

            /**
             * Stores an externally computed hash code; getStoredHashCode returns it unchanged, and
             * the initial value is 0.
             */
            protected void setStoredHashCode(int hashCode) {
              myHashCode = hashCode;
            }

            public int getStoredHashCode() {
              return myHashCode;
            }

            @Nullable
            public String getRealName() {
              return GPlumGeneratedModelUtil.getRealName(this);
            }

            @Nullable
            public String getNaturalName() {
              return GPlumGeneratedModelUtil.getNaturalName(this);
            }

            @NotNull
            public Iterable<? extends BasicElement> getPredecessors() {
              return GPlumGeneratedModelUtil.getPredecessors(this);
            }

            public boolean isElementSurrogate() {
              return GPlumGeneratedModelUtil.isElementSurrogate(this);
            }

            /**
             * An element of another kind gives order 0, which ranks it neither before nor after
             * this one. Only another partition is passed on for a real comparison.
             */
            public int getDisplayOrder(@NotNull BasicElement other) {
              if (!(other instanceof GPlumPartition)) {
                return 0;
              }
              return GPlumGeneratedModelUtil.getDisplayOrder(this, (GPlumPartition)other);
            }

            @NotNull
            public String identity(boolean includingSurrogate, boolean forPath, boolean normalize) {
              return GPlumGeneratedModelUtil.identity(this, includingSurrogate, forPath, normalize);
            }

            @NotNull
            public String getDisplayName() {
              return GPlumGeneratedModelUtil.getDisplayName(this);
            }

            /**
             * The comment has no field of its own here. Both reading and writing go through
             * GPlumGeneratedModelUtil.
             */
            @Nullable
            @Override
            public String getComment() {
              return GPlumGeneratedModelUtil.getComment(this);
            }

            @Override
            public void setComment(@Nullable String _comment) {
              GPlumGeneratedModelUtil.setComment(this, _comment);
            }

            public boolean isAutoCreated() {
              return GPlumGeneratedModelUtil.getAutoCreated(this);
            }

            @NotNull
            @Override
            public List<Integer> getColumns() {
              return myColumns;
            }

            /**
             * The freeze check runs before the field changes. The incoming list, which may be
             * null, is replaced by the helper's immutable form, so later changes to the caller's
             * list cannot reach it through a separate copy.
             */
            @Override
            public void setColumns(@Nullable List<Integer> _columns) {
              checkFrozen();
              myColumns = GPlumGeneratedModelUtil.immutable(_columns);
            }

            @Override
            public void setColumns(Integer... columns) {
              setColumns(Arrays.asList(columns));
            }

            @Override
            public boolean isDefaultPartition() {
              // Bit 0 (mask 1) holds the default-partition flag. extractCompact isolates that bit
              // and extractBoolean turns it back into a boolean.
              return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 0, 1));
            }

            @Override
            public void setDefaultPartition(boolean _defaultPartition) {
              checkFrozen();
              // applyCompact replaces only the masked bit and leaves the other seven unchanged.
              // For example, if bits 0 and 7 are the only ones set, the int 129 narrows to the
              // byte -127 and still keeps all eight bits.
              _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(_defaultPartition), 0, 1);
            }

            @Override
            public boolean isEndInclusive() {
              // The end-inclusive flag lives at offset 1 with mask 2.
              return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 1, 2));
            }

            @Override
            public void setEndInclusive(boolean _endInclusive) {
              checkFrozen();
              _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(_endInclusive), 1, 2);
            }

            @Nullable
            @Override
            public String getEndValue() {
              return myEndValue;
            }

            @Override
            public void setEndValue(@Nullable String _endValue) {
              checkFrozen();
              // Null is allowed here and stays null; any other value is deduplicated before it is
              // stored.
              myEndValue = GPlumGeneratedModelUtil.deduplicateNullable(_endValue);
            }

            @Nullable
            @Override
            public String getEveryValue() {
              // Holds the partition's EVERY value as a nullable string, stored through the same
              // deduplication as the end value.
              return myEveryValue;
            }

            @Override
            public void setEveryValue(@Nullable String _everyValue) {
              checkFrozen();
              myEveryValue = GPlumGeneratedModelUtil.deduplicateNullable(_everyValue);
            }

            @Override
            public int getLevel() {
              return myLevel;
            }

            /**
             * Stores any int without a range check once the freeze check has run.
             */
            @Override
            public void setLevel(int _level) {
              checkFrozen();
              myLevel = _level;
            }

            @NotNull
            @Override
            public String getName() {
              return myName;
            }

            @Override
            public void setName(@NotNull String _name) {
              checkFrozen();
              myName = GPlumGeneratedModelUtil.deduplicate(_name);
            }

            @Override
            public boolean isNameQuoted() {
              // The three name flags occupy the top bits: quoted at offset 5 (mask 32), scripted
              // at 6 (mask 64) and surrogate at 7 (mask 128). The mask in each call is 2 raised to
              // the offset.
              return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 5, 32));
            }

            @Override
            public void setNameQuoted(boolean _nameQuoted) {
              checkFrozen();
              _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(_nameQuoted), 5, 32);
            }

            @Override
            public boolean isNameScripted() {
              return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 6, 64));
            }

            @Override
            public void setNameScripted(boolean _nameScripted) {
              checkFrozen();
              _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(_nameScripted), 6, 64);
            }

            @Override
            public boolean isNameSurrogate() {
              return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 7, 128));
            }

            @Override
            public void setNameSurrogate(boolean _nameSurrogate) {
              checkFrozen();
              _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(_nameSurrogate), 7, 128);
            }

            /**
             * Starts at Long.MIN_VALUE, the same value the key metadata uses as its object id
             * default.
             */
            private long myObjectId = Long.MIN_VALUE;
            @NotNull
            private List<Integer> myColumns = GPlumGeneratedModelUtil.immutable(Collections.emptyList());
            @Nullable
            private String myEndValue = null;
            @Nullable
            private String myEveryValue = null;
            /**
             * Starts at 0, and setLevel can later store any int.
             */
            private int myLevel = 0;
            @NotNull
            private String myName = GPlumGeneratedModelUtil.deduplicate(ModelConsts.NO_NAME);
            // boolean flags packed one per bit, with the partition kind at bit 3
            private byte _compact0 = (byte)(
              PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 7, 128) |
              PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 6, 64) |
              PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 5, 32) |
              PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 4, 16) |
              PropertyConverter.prepareCompact(PropertyConverter.compactEnum(GPlumPartitionKind.LIST), 3, 8) |
              PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 2, 4) |
              PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 1, 2) |
              PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 0, 1));
          }
        }
      }
    }
  }
}
