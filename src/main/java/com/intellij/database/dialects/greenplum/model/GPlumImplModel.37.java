/*
 * Models Greenplum database metadata in memory as a chain of nested element classes: root,
 * database, schema and sequence. Each element holds its properties either in plain fields or as
 * bits packed into one byte. A sequence is loaded by importProperties from a name-to-string
 * source, changed through setters that each call checkFrozen before writing, and written out by
 * exportProperties, which skips every value equal to its default. The static _PROPERTIES and
 * _REFERENCES tables repeat those defaults alongside getter and setter references. META combines
 * them with the constructor and the importer so the model can create and load sequences without
 * knowing the concrete class.
 */
package com.intellij.database.dialects.greenplum.model;

import com.intellij.database.Dbms;
import com.intellij.database.dialects.postgresbase.model.PgBaseCatalogObject;
import com.intellij.database.dialects.postgresbase.model.PgBaseObjectWithOwner;
import com.intellij.database.model.BaseModel;
import com.intellij.database.model.ModelConsts;
import com.intellij.database.model.NameValueConsumer;
import com.intellij.database.model.NameValueGetter;
import com.intellij.database.model.ObjectKind;
import com.intellij.database.model.SequenceIdentity;
import com.intellij.database.model.basic.BasicElement;
import com.intellij.database.model.basic.BasicIdentifiedElement;
import com.intellij.database.model.basic.BasicModElement;
import com.intellij.database.model.basic.BasicModIdentifiedElement;
import com.intellij.database.model.basic.BasicModMultiLevelObject;
import com.intellij.database.model.basic.BasicModNamedElement;
import com.intellij.database.model.basic.BasicModSequence;
import com.intellij.database.model.basic.BasicModTypedElement;
import com.intellij.database.model.basic.BasicMultiLevelObject;
import com.intellij.database.model.basic.BasicNamedElement;
import com.intellij.database.model.basic.BasicSequence;
import com.intellij.database.model.basic.BasicTypedElement;
import com.intellij.database.model.meta.BasicMetaModel;
import com.intellij.database.model.meta.BasicMetaObject;
import com.intellij.database.model.meta.BasicMetaProperty;
import com.intellij.database.model.meta.BasicMetaReference;
import com.intellij.database.model.properties.BasicReference;
import com.intellij.database.model.properties.BasicReferenceInfo;
import com.intellij.database.model.properties.Level;
import com.intellij.database.model.properties.PropertyConverter;
import com.intellij.database.types.DasType;

import java.math.BigInteger;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

final class GPlumImplModel extends BaseModel implements GPlumModel {

  /**
   * Model-level descriptor that ties the GREENPLUM dialect to the root element's meta object and
   * uses the GPlumImplModel constructor as its factory.
   */
  public static final BasicMetaModel<GPlumModel> META = new BasicMetaModel<>(Dbms.GREENPLUM, LightRoot.META, GPlumModel.class, GPlumImplModel::new);

  static final class LightRoot extends LightBaseRoot implements GPlumRoot {

    /**
     * Packs small properties into one byte, addressed by an offset and a mask that starts at that
     * offset: details level 0/3 (two bits), cycled 2/4, outdated 3/8, name quoted 4/16, name
     * scripted 5/32 and name surrogate 6/64. The masks do not overlap and add up to 127, so every
     * value fits in the seven low bits and writing one leaves the others untouched. The initial
     * value combines the defaults for cycled (false) and details level (null).
     */
    private byte _compact0 = (byte) (PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 2, 4) | PropertyConverter.prepareCompact(PropertyConverter.compactNullableEnum(null), 0, 3));

    /**
     * The root declares no reference properties, so this table is null.
     */
    final static BasicMetaProperty<GPlumRoot, ?>[] _REFERENCES = null;

    /**
     * Database element whose fields start at the same defaults as the sequence's: no comment, the
     * NO_NAME placeholder, object id Long.MIN_VALUE and no owner reference.
     */
    static final class LightDatabase extends LightBaseRegularElement implements GPlumDatabase {

      @Nullable
      private String myComment = null;

      @NotNull
      private String myName = GPlumGeneratedModelUtil.deduplicate(ModelConsts.NO_NAME);

      /**
       * Long.MIN_VALUE stands for an object id that has not been set; the sequence's
       * exportProperties leaves the same value out for that reason.
       */
      private long myObjectId = Long.MIN_VALUE;

      private BasicReference myOwner = null;

      /**
       * Schema element; compared with the database it adds a state number starting at 0, and it
       * declares the owner as a reference property in _REFERENCES.
       */
      static final class LightSchema extends LightBaseRegularElement implements GPlumSchema {

        @Nullable
        private String myComment = null;

        @NotNull
        private String myName = GPlumGeneratedModelUtil.deduplicate(ModelConsts.NO_NAME);

        private long myObjectId = Long.MIN_VALUE;

        private long myStateNumber = 0L;

        private BasicReference myOwner = null;

        /**
         * The schema's only reference property is its owner, read and written through the
         * PgBaseObjectWithOwner accessors with a trailing flag of 0.
         */
        final static BasicMetaProperty<GPlumSchema, ?>[] _REFERENCES = new BasicMetaProperty[]{
          new BasicMetaReference<>(
          OWNER_REF,
          PgBaseObjectWithOwner::getOwnerRef,
          PgBaseObjectWithOwner::setOwnerRef,
          0)
        };

        /**
         * Sequence element, a leaf of the hierarchy: hasChildren returns false and META registers
         * no child kinds.
         */
        static final class LightSequence extends LightBaseRegularElement implements GPlumSequence {

          @Nullable
          private String myComment = null;

          @Override
          public void setComment(@Nullable String comment) {
            checkFrozen();
            // The comment is nullable, so it goes through deduplicateNullable, while setName
            // passes its non-null value through deduplicate.
            myComment = GPlumGeneratedModelUtil.deduplicateNullable(comment);
          }

          @Override
          public boolean isCycled() {
            // Reads the single bit at offset 2 (mask 4) of the packed byte.
            return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 2, 4));
          }

          @Override
          public void setCycled(boolean cycled) {
            checkFrozen();
            // applyCompact replaces only the bits under mask 4, so the details level and the other
            // flags keep their values. The int result is narrowed back to byte, and no bit is lost
            // because every mask lies in the low seven bits.
            _compact0 = (byte) PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(cycled), 2, 4);
          }

          @Override
          @Nullable
          public Level getDetailsLevel() {
            // Two bits at offset 0 hold the nullable enum, which is decoded with the T_LEVEL
            // converter and cast back to Level.
            return (Level) PropertyConverter.extractNullableEnum(PropertyConverter.extractCompact(_compact0, 0, 3), PropertyConverter.T_LEVEL);
          }

          @Override
          public void setDetailsLevel(@Nullable Level detailsLevel) {
            checkFrozen();
            // Writes the level into the same two low bits that the getter reads, leaving the
            // boolean flags at offsets 2 to 6 unchanged.
            _compact0 = (byte) PropertyConverter.applyCompact(_compact0, PropertyConverter.compactNullableEnum(detailsLevel), 0, 3);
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
            myName = GPlumGeneratedModelUtil.deduplicate(name);
          }

          /**
           * The three name flags use adjacent bits at offsets 4, 5 and 6 (masks 16, 32 and 64),
           * just above the outdated flag at offset 3.
           */
          @Override
          public boolean isNameQuoted() {
            return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 4, 16));
          }

          @Override
          public void setNameQuoted(boolean nameQuoted) {
            checkFrozen();
            _compact0 = (byte) PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(nameQuoted), 4, 16);
          }

          @Override
          public boolean isNameScripted() {
            return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 5, 32));
          }

          @Override
          public void setNameScripted(boolean nameScripted) {
            checkFrozen();
            _compact0 = (byte) PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(nameScripted), 5, 32);
          }

          @Override
          public boolean isNameSurrogate() {
            return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 6, 64));
          }

          @Override
          public void setNameSurrogate(boolean nameSurrogate) {
            checkFrozen();
            _compact0 = (byte) PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(nameSurrogate), 6, 64);
          }

          /**
           * Same sentinel as on the database and schema, so a freshly created sequence exports no
           * ObjectId key.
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
            // Offset 3 (mask 8) sits between the cycled bit and the first name flag.
            return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 3, 8));
          }

          @Override
          public void setOutdated(boolean outdated) {
            checkFrozen();
            _compact0 = (byte) PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(outdated), 3, 8);
          }

          /**
           * UNKNOWN is the default: export leaves it out, and import restores it when the key is
           * absent.
           */
          @NotNull
          private SequenceIdentity mySequenceIdentity = SequenceIdentity.UNKNOWN;

          @Override
          @NotNull
          public SequenceIdentity getSequenceIdentity() {
            return mySequenceIdentity;
          }

          @Override
          public void setSequenceIdentity(@NotNull SequenceIdentity sequenceIdentity) {
            checkFrozen();
            mySequenceIdentity = sequenceIdentity;
          }

          /**
           * Null means no start value. It is a BigInteger, so the value is not limited to the
           * range of a long.
           */
          @Nullable
          private BigInteger myStartValue = null;

          @Override
          @Nullable
          public BigInteger getStartValue() {
            return myStartValue;
          }

          @Override
          public void setStartValue(@Nullable BigInteger startValue) {
            checkFrozen();
            myStartValue = startValue;
          }

          /**
           * Default 0, which export treats as not set.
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
           * The NO_DAS_TYPE placeholder is the default; export compares against it with
           * GPlumGeneratedModelUtil.eq, so only a real type is written.
           */
          @NotNull
          private DasType myStoredType = ModelConsts.NO_DAS_TYPE;

          @Override
          @NotNull
          public DasType getStoredType() {
            return myStoredType;
          }

          @Override
          public void setStoredType(@NotNull DasType storedType) {
            checkFrozen();
            myStoredType = storedType;
          }

          @Override
          @Nullable
          public GPlumRole getOwner() {
            // Returns null in every case; the stored owner can be reached through getOwnerRef and
            // getOwnerRefInfo.
            return null;
          }

          @Nullable
          public BasicReferenceInfo<? extends GPlumRole> getOwnerRefInfo() {
            // Bundles this element, the OWNER_REF property and the current reference, which may be
            // null, into one info object.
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

          public boolean hasChildren() {
            // A sequence has no child elements, which matches the null child-kind array passed to
            // META.
            return false;
          }

          /**
           * Writes each property under a fixed key in alphabetical order, skipping any value equal
           * to its default: cache size 1, a null comment, false flags, NO_NAME, object id
           * Long.MIN_VALUE, UNKNOWN identity, a null start value, state number 0 and NO_DAS_TYPE.
           * For example, a sequence that has only object id 42 and cycled set emits just Cycled
           * and ObjectId, plus whatever the reference exporter writes for the owner. Importing
           * that output sets every skipped property back to the same default.
           */
          @Override
          public void exportProperties(@NotNull NameValueConsumer<String> consumer) {
            long cacheSize = this.getCacheSize();

            if (cacheSize != 1L) {
              consumer.accept("CacheSize", PropertyConverter.export(cacheSize));
            }

            String comment = this.getComment();
            if (comment != null) {
              consumer.accept("Comment", PropertyConverter.export(comment));
            }

            boolean cycled = this.isCycled();

            if (cycled) {
              consumer.accept("Cycled", PropertyConverter.export(cycled));
            }

            Level detailsLevel = this.getDetailsLevel();
            if (detailsLevel != null) {
              consumer.accept("DetailsLevel", PropertyConverter.export(detailsLevel));
            }

            // The NO_NAME placeholder counts as unnamed and produces no Name key.
            String name = this.getName();

            if (name != null && !GPlumGeneratedModelUtil.eq(name, ModelConsts.NO_NAME)) {
              consumer.accept("Name", PropertyConverter.export(name));
            }

            boolean nameQuoted = this.isNameQuoted();

            if (nameQuoted) {
              consumer.accept("NameQuoted", PropertyConverter.export(nameQuoted));
            }

            boolean nameScripted = this.isNameScripted();

            if (nameScripted) {
              consumer.accept("NameScripted", PropertyConverter.export(nameScripted));
            }

            boolean nameSurrogate = this.isNameSurrogate();

            if (nameSurrogate) {
              consumer.accept("NameSurrogate", PropertyConverter.export(nameSurrogate));
            }

            long objectId = this.getObjectId();

            if (objectId != Long.MIN_VALUE) {
              consumer.accept("ObjectId", PropertyConverter.export(objectId));
            }

            boolean outdated = this.isOutdated();

            if (outdated) {
              consumer.accept("Outdated", PropertyConverter.export(outdated));
            }

            SequenceIdentity sequenceIdentity = this.getSequenceIdentity();

            if (sequenceIdentity != null && !GPlumGeneratedModelUtil.eq(sequenceIdentity, SequenceIdentity.UNKNOWN)) {
              consumer.accept("SequenceIdentity", PropertyConverter.export(sequenceIdentity));
            }

            BigInteger startValue = this.getStartValue();
            if (startValue != null) {
              consumer.accept("StartValue", PropertyConverter.export(startValue));
            }

            long stateNumber = this.getStateNumber();

            if (stateNumber != 0L) {
              consumer.accept("StateNumber", PropertyConverter.export(stateNumber));
            }

            DasType storedType = this.getStoredType();

            if (storedType != null && !GPlumGeneratedModelUtil.eq(storedType, ModelConsts.NO_DAS_TYPE)) {
              consumer.accept("StoredType", PropertyConverter.export(storedType));
            }

            BasicReference owner = this.getOwnerRef();
            // The owner is exported through the shared reference helper under OWNER_REF rather
            // than as a plain value; a null reference is passed on unchanged.
            GPlumGeneratedModelUtil.refImporter().exportReference(owner, OWNER_REF, consumer);
          }

          public void importProperties(@NotNull NameValueGetter<String> _properties) {
            // Delegates to the static overload so that the same code serves this instance and
            // META, which needs a function taking the target object and the property source.
            importProperties(this, _properties);
          }

          /**
           * Reads every key first and then sets every property, including those whose key is
           * missing, which fall back to their defaults. Importing onto an existing sequence
           * therefore replaces its whole state rather than merging into it. Each setter calls
           * checkFrozen, so the target must still be modifiable.
           */
          static void importProperties(@NotNull GPlumSequence _obj, @NotNull NameValueGetter<String> _properties) {
            String _cacheSize = _properties.get("CacheSize");
            String _comment = _properties.get("Comment");
            String _cycled = _properties.get("Cycled");
            String _detailsLevel = _properties.get("DetailsLevel");
            String _name = _properties.get("Name");
            String _nameQuoted = _properties.get("NameQuoted");
            String _nameScripted = _properties.get("NameScripted");
            String _nameSurrogate = _properties.get("NameSurrogate");
            String _objectId = _properties.get("ObjectId");
            String _outdated = _properties.get("Outdated");
            String _sequenceIdentity = _properties.get("SequenceIdentity");
            String _startValue = _properties.get("StartValue");
            String _stateNumber = _properties.get("StateNumber");
            String _storedType = _properties.get("StoredType");
            // The fallbacks here match the defaults that exportProperties omits and the defaults
            // listed in _PROPERTIES; if one of them changes, the others must change with it or the
            // round trip will lose values.
            _obj.setCacheSize(_cacheSize != null ? PropertyConverter.importLong(_cacheSize) : 1L);
            _obj.setComment(_comment != null ? PropertyConverter.importString(_comment) : null);
            _obj.setCycled(_cycled != null ? PropertyConverter.importBoolean(_cycled) : false);
            _obj.setDetailsLevel(_detailsLevel != null ? PropertyConverter.importLevel(_detailsLevel) : null);
            _obj.setName(_name != null ? PropertyConverter.importString(_name) : ModelConsts.NO_NAME);
            _obj.setNameQuoted(_nameQuoted != null ? PropertyConverter.importBoolean(_nameQuoted) : false);
            _obj.setNameScripted(_nameScripted != null ? PropertyConverter.importBoolean(_nameScripted) : false);
            _obj.setNameSurrogate(_nameSurrogate != null ? PropertyConverter.importBoolean(_nameSurrogate) : false);
            _obj.setObjectId(_objectId != null ? PropertyConverter.importLong(_objectId) : Long.MIN_VALUE);
            _obj.setOutdated(_outdated != null ? PropertyConverter.importBoolean(_outdated) : false);
            _obj.setSequenceIdentity(_sequenceIdentity != null ? PropertyConverter.importSequenceIdentity(_sequenceIdentity) : SequenceIdentity.UNKNOWN);
            _obj.setStartValue(_startValue != null ? PropertyConverter.importBigInteger(_startValue) : null);
            _obj.setStateNumber(_stateNumber != null ? PropertyConverter.importLong(_stateNumber) : 0L);
            // The stored type is parsed with the target object as context, whereas the other
            // converters take only the string.
            _obj.setStoredType(_storedType != null ? PropertyConverter.importDasType(_storedType, _obj) : ModelConsts.NO_DAS_TYPE);
            // Rebuilds the owner reference from the same property source, using the meta object
            // and OWNER_REF; this is the counterpart of the export call.
            _obj.setOwnerRef(GPlumGeneratedModelUtil.refImporter().importReference(_obj.getMetaObject(), OWNER_REF, _properties));
          }

          /**
           * Property table with one entry per property id in alphabetical order, each giving its
           * default, getter, setter and a trailing flag. The getters and setters are referenced
           * through the interfaces that declare them, for example BasicSequence for cache size and
           * PgBaseCatalogObject for the state number.
           */
          final static BasicMetaProperty<GPlumSequence, ?>[] _PROPERTIES = new BasicMetaProperty[]{
            new BasicMetaProperty<>(
            CACHE_SIZE,
            1L,
            BasicSequence::getCacheSize,
            BasicModSequence::setCacheSize,
            0),
            new BasicMetaProperty<>(
            COMMENT,
            null,
            BasicNamedElement::getComment,
            BasicModNamedElement::setComment,
            0),
            new BasicMetaProperty<>(
            CYCLED,
            false,
            BasicSequence::isCycled,
            BasicModSequence::setCycled,
            0),
            new BasicMetaProperty<>(
            DEFAULT_EXPRESSION,
            null,
            BasicTypedElement::getDefaultExpression,
            BasicModTypedElement::setDefaultExpression,
            2),
            new BasicMetaProperty<>(
            DETAILS_LEVEL,
            null,
            BasicMultiLevelObject::getDetailsLevel,
            BasicModMultiLevelObject::setDetailsLevel,
            1),
            new BasicMetaProperty<>(
            NAME,
            ModelConsts.NO_NAME,
            BasicNamedElement::getName,
            BasicModNamedElement::setName,
            0),
            new BasicMetaProperty<>(
            NAME_QUOTED,
            false,
            BasicNamedElement::isNameQuoted,
            BasicModNamedElement::setNameQuoted,
            0),
            new BasicMetaProperty<>(
            NAME_SCRIPTED,
            false,
            BasicNamedElement::isNameScripted,
            BasicModNamedElement::setNameScripted,
            0),
            new BasicMetaProperty<>(
            NAME_SURROGATE,
            false,
            BasicNamedElement::isNameSurrogate,
            BasicModNamedElement::setNameSurrogate,
            0),
            new BasicMetaProperty<>(
            NOT_NULL,
            false,
            BasicTypedElement::isNotNull,
            BasicModTypedElement::setNotNull,
            2),
            new BasicMetaProperty<>(
            OBJECT_ID,
            Long.MIN_VALUE,
            BasicIdentifiedElement::getObjectId,
            BasicModIdentifiedElement::setObjectId,
            1),
            new BasicMetaProperty<>(
            OUTDATED,
            false,
            BasicElement::isOutdated,
            BasicModElement::setOutdated,
            1),
            new BasicMetaProperty<>(
            SEQUENCE_IDENTITY,
            SequenceIdentity.UNKNOWN,
            BasicSequence::getSequenceIdentity,
            BasicModSequence::setSequenceIdentity,
            0),
            new BasicMetaProperty<>(
            START_VALUE,
            null,
            BasicSequence::getStartValue,
            BasicModSequence::setStartValue,
            0),
            new BasicMetaProperty<>(
            STATE_NUMBER,
            0L,
            PgBaseCatalogObject::getStateNumber,
            PgBaseCatalogObject::setStateNumber,
            1),
            new BasicMetaProperty<>(
            STORED_TYPE,
            ModelConsts.NO_DAS_TYPE,
            BasicTypedElement::getStoredType,
            BasicModTypedElement::setStoredType,
            0)
          };

          /**
           * A single reference property, the owner, declared the same way as on the schema.
           */
          final static BasicMetaProperty<GPlumSequence, ?>[] _REFERENCES = new BasicMetaProperty[]{
            new BasicMetaReference<>(
            OWNER_REF,
            PgBaseObjectWithOwner::getOwnerRef,
            PgBaseObjectWithOwner::setOwnerRef,
            0)
          };

          /**
           * Registers the sequence kind with its constructor, the static importer, both tables and
           * no child kinds. Every instance returns this shared object from getMetaObject.
           */
          static BasicMetaObject<GPlumSequence> META = new BasicMetaObject<>(
            ObjectKind.SEQUENCE,
            GPlumSequence.class,
            LightSequence::new,
            LightSequence::importProperties,
            _PROPERTIES,
            _REFERENCES,
            (BasicMetaObject[]) null
          );

          @Override
          @NotNull
          public BasicMetaObject<GPlumSequence> getMetaObject() {
            return META;
          }
        }
      }
    }
  }
}
