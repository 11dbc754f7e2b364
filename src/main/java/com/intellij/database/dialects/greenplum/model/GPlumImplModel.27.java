/*
 * Defines the Greenplum model: a meta model registered for Dbms.GREENPLUM and element classes
 * nested inside one another in the order root, database, schema, def type and def type check. Each
 * element keeps its properties in plain fields, with some booleans packed into a single byte.
 * Properties convert to and from string name-value pairs: export writes only values that differ
 * from their defaults, and import restores those defaults for any missing key. Static _PROPERTIES
 * and _REFERENCES arrays describe the same properties generically, each with its getter, setter
 * and default. In the check element, every setter calls checkFrozen before it writes.
 */
package com.intellij.database.dialects.greenplum.model;

import com.intellij.database.Dbms;
import com.intellij.database.dialects.postgresbase.model.PgBaseCatalogObject;
import com.intellij.database.dialects.postgresbase.model.PgBaseDefType;
import com.intellij.database.dialects.postgresbase.model.PgBaseObjectWithOwner;
import com.intellij.database.dialects.postgresbase.model.properties.PgBasePropertyConverter;
import com.intellij.database.dialects.postgresbase.model.properties.PgDataTypeSubKind;
import com.intellij.database.dialects.postgresgreenplumbase.model.PgGPlumBaseDefType;
import com.intellij.database.model.BaseModel;
import com.intellij.database.model.ModelConsts;
import com.intellij.database.model.NameValueConsumer;
import com.intellij.database.model.NameValueGetter;
import com.intellij.database.model.basic.BasicElement;
import com.intellij.database.model.basic.BasicIdentifiedElement;
import com.intellij.database.model.basic.BasicMajorObject;
import com.intellij.database.model.basic.BasicModElement;
import com.intellij.database.model.basic.BasicModIdentifiedElement;
import com.intellij.database.model.basic.BasicModMultiLevelObject;
import com.intellij.database.model.basic.BasicModNamedElement;
import com.intellij.database.model.basic.BasicMultiLevelObject;
import com.intellij.database.model.basic.BasicNamedElement;
import com.intellij.database.model.families.ModNamingIdentifyingFamily;
import com.intellij.database.model.meta.BasicMetaModel;
import com.intellij.database.model.meta.BasicMetaObject;
import com.intellij.database.model.meta.BasicMetaProperty;
import com.intellij.database.model.meta.BasicMetaReference;
import com.intellij.database.model.properties.BasicReference;
import com.intellij.database.model.properties.Level;
import com.intellij.database.model.properties.PropertyConverter;
import java.util.Collections;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Concrete Greenplum model on top of BaseModel; instances are built through the constructor
 * reference held in META rather than by direct calls elsewhere in this class.
 */
final class GPlumImplModel extends BaseModel implements GPlumModel {

  /**
   * Binds Dbms.GREENPLUM, the root's meta object LightRoot.META, the GPlumModel interface and
   * GPlumImplModel::new, so the meta model can both describe and construct this model.
   */
  public static final BasicMetaModel<GPlumModel> META =
    new BasicMetaModel<>(Dbms.GREENPLUM, LightRoot.META, GPlumModel.class, GPlumImplModel::new);

  static final class LightRoot extends LightBaseRoot implements GPlumRoot {
    /**
     * Slot for a stored hash code, in the same role as the setStoredHashCode and getStoredHashCode
     * pair shown for the check element.
     */
    private int myHashCode;

    /**
     * Packs two root values into one byte: a boolean at position 2 with mask 4 and a nullable enum
     * at position 0 with mask 3, which spans bits 0 and 1. Masks 4 and 3 share no bits, so the
     * slots cannot overwrite each other. The initial state is false and null.
     */
    private byte _compact0 = (byte)(PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 2, 4)
                                    | PropertyConverter.prepareCompact(PropertyConverter.compactNullableEnum(null), 0, 3));

    /**
     * The root declares no reference properties, and this array is null rather than empty, so any
     * code that reads it must check for null.
     */
    static final BasicMetaProperty<GPlumRoot, ?>[] _REFERENCES = null;

    static final class LightDatabase extends LightBaseRegularElement implements GPlumDatabase {
      private int myHashCode;

      /**
       * Defaults to null, which matches the comment handling in the export methods below, where a
       * null comment emits no key.
       */
      @Nullable private String myComment = null;

      /**
       * Starts as the deduplicated NO_NAME value, the same "no name" default that the export
       * methods skip and the import methods fall back to.
       */
      private @NotNull String myName = GPlumGeneratedModelUtil.deduplicate(ModelConsts.NO_NAME);

      /**
       * Long.MIN_VALUE marks the object id as unset; the export methods below skip that value, and
       * import restores it when the ObjectId key is absent.
       */
      private long myObjectId = Long.MIN_VALUE;

      static final class LightSchema extends LightBaseRegularElement implements GPlumSchema {
        private int myHashCode;

        @Nullable private String myComment = null;

        private @NotNull String myName = GPlumGeneratedModelUtil.deduplicate(ModelConsts.NO_NAME);

        private long myObjectId = Long.MIN_VALUE;

        /**
         * Zero is the default state number; export omits a zero value and import falls back to 0
         * when the key is missing.
         */
        private long myStateNumber = 0;

        /**
         * One reference descriptor, the owner, read and written through the PgBaseObjectWithOwner
         * accessors with a trailing 0, just like the owner entry in the def type's reference
         * array.
         */
        static final BasicMetaProperty<GPlumSchema, ?>[] _REFERENCES = new BasicMetaProperty[]{
          new BasicMetaReference<>(OWNER_REF,
                                   PgBaseObjectWithOwner::getOwnerRef,
                                   PgBaseObjectWithOwner::setOwnerRef,
                                   0),
        };

        static final class LightDefType extends LightBaseRegularElement implements GPlumDefType {
          private int myHashCode;

          /**
           * Same null default as the comment in the other elements, so that export and import
           * agree when no comment is set.
           */
          @Nullable private String myComment = null;

          private @NotNull String myName = GPlumGeneratedModelUtil.deduplicate(ModelConsts.NO_NAME);

          /**
           * The Long.MIN_VALUE sentinel here must match the check in exportProperties and the
           * fallback in importProperties, or an unset id would be written out or read back
           * wrongly.
           */
          private long myObjectId = Long.MIN_VALUE;

          private long myStateNumber = 0;

          /**
           * Writes each property only when it differs from its default, with keys in alphabetical
           * order, then hands both references to refImporter. For example, a type with only the
           * name "t" and object id 42 emits just Name and ObjectId, plus whatever exportReference
           * writes for the two references.
           */
          @Override
          public void exportProperties(final @NotNull NameValueConsumer<String> _consumer) {
            final String comment = getComment();
            if (comment != null) {
              _consumer.accept("Comment", PropertyConverter.export(comment));
            }
            final String defaultExpression = getDefaultExpression();
            if (defaultExpression != null) {
              _consumer.accept("DefaultExpression", PropertyConverter.export(defaultExpression));
            }
            final String definition = getDefinition();
            if (definition != null) {
              _consumer.accept("Definition", PropertyConverter.export(definition));
            }
            final Level detailsLevel = getDetailsLevel();
            if (detailsLevel != null) {
              _consumer.accept("DetailsLevel", PropertyConverter.export(detailsLevel));
            }
            final List<String> labels = getLabels();
            if (!labels.isEmpty()) {
              _consumer.accept("Labels", PropertyConverter.exportListOfString(labels));
            }
            final String name = getName();
            // The name is skipped both when null and when it equals NO_NAME, so an unnamed type
            // emits no Name key and import then restores NO_NAME.
            if (name != null && !GPlumGeneratedModelUtil.eq(name, ModelConsts.NO_NAME)) {
              _consumer.accept("Name", PropertyConverter.export(name));
            }
            final boolean nameQuoted = isNameQuoted();
            if (nameQuoted) {
              _consumer.accept("NameQuoted", PropertyConverter.export(nameQuoted));
            }
            final boolean nameScripted = isNameScripted();
            if (nameScripted) {
              _consumer.accept("NameScripted", PropertyConverter.export(nameScripted));
            }
            final boolean nameSurrogate = isNameSurrogate();
            if (nameSurrogate) {
              _consumer.accept("NameSurrogate", PropertyConverter.export(nameSurrogate));
            }
            final boolean notNull = isNotNull();
            if (notNull) {
              _consumer.accept("NotNull", PropertyConverter.export(notNull));
            }
            final long objectId = getObjectId();
            if (objectId != Long.MIN_VALUE) {
              _consumer.accept("ObjectId", PropertyConverter.export(objectId));
            }
            final boolean outdated = isOutdated();
            if (outdated) {
              _consumer.accept("Outdated", PropertyConverter.export(outdated));
            }
            final long stateNumber = getStateNumber();
            if (stateNumber != 0) {
              _consumer.accept("StateNumber", PropertyConverter.export(stateNumber));
            }
            // NONE counts as the default sub kind here, matching the SUB_KIND default in
            // _PROPERTIES and the import fallback.
            final PgDataTypeSubKind subKind = getSubKind();
            if (subKind != null && !GPlumGeneratedModelUtil.eq(subKind, PgDataTypeSubKind.NONE)) {
              _consumer.accept("SubKind", PropertyConverter.export(subKind));
            }
            // References get no default check at this point; each is passed with its constant,
            // BASE_TYPE_REF or OWNER_REF, to exportReference, which decides what to emit.
            final BasicReference baseType = getBaseTypeRef();
            GPlumGeneratedModelUtil.refImporter().exportReference(baseType, BASE_TYPE_REF, _consumer);
            final BasicReference owner = getOwnerRef();
            GPlumGeneratedModelUtil.refImporter().exportReference(owner, OWNER_REF, _consumer);
          }

          /**
           * Delegates to the static overload, so the same import logic can fill any GPlumDefType,
           * not only this class.
           */
          public void importProperties(@NotNull NameValueGetter<String> _properties) {
            importProperties(this, _properties);
          }

          /**
           * Reads all fourteen plain keys first, then calls every setter without condition, so a
           * missing key resets its property to the default instead of keeping the current value.
           * For example, a bag holding only Name=t leaves comment null, labels empty, object id
           * Long.MIN_VALUE, state number 0 and sub kind NONE.
           */
          static void importProperties(@NotNull GPlumDefType _obj, @NotNull NameValueGetter<String> _properties) {
            final String comment = _properties.get("Comment");
            final String defaultExpression = _properties.get("DefaultExpression");
            final String definition = _properties.get("Definition");
            final String detailsLevel = _properties.get("DetailsLevel");
            final String labels = _properties.get("Labels");
            final String name = _properties.get("Name");
            final String nameQuoted = _properties.get("NameQuoted");
            final String nameScripted = _properties.get("NameScripted");
            final String nameSurrogate = _properties.get("NameSurrogate");
            final String notNull = _properties.get("NotNull");
            final String objectId = _properties.get("ObjectId");
            final String outdated = _properties.get("Outdated");
            final String stateNumber = _properties.get("StateNumber");
            final String subKind = _properties.get("SubKind");
            _obj.setComment(comment != null ? PropertyConverter.importString(comment) : null);
            _obj.setDefaultExpression(defaultExpression != null ? PropertyConverter.importString(defaultExpression) : null);
            _obj.setDefinition(definition != null ? PropertyConverter.importString(definition) : null);
            // A missing DetailsLevel becomes null, the DETAILS_LEVEL default, which
            // exportProperties likewise skips.
            _obj.setDetailsLevel(detailsLevel != null ? PropertyConverter.importLevel(detailsLevel) : null);
            // The empty-list fallback mirrors the isEmpty check in exportProperties and the LABELS
            // default, so an empty label list survives a round trip without a key.
            _obj.setLabels(labels != null ? PropertyConverter.importListOfString(labels) : Collections.emptyList());
            _obj.setName(name != null ? PropertyConverter.importString(name) : ModelConsts.NO_NAME);
            _obj.setNameQuoted(nameQuoted != null ? PropertyConverter.importBoolean(nameQuoted) : false);
            _obj.setNameScripted(nameScripted != null ? PropertyConverter.importBoolean(nameScripted) : false);
            _obj.setNameSurrogate(nameSurrogate != null ? PropertyConverter.importBoolean(nameSurrogate) : false);
            _obj.setNotNull(notNull != null ? PropertyConverter.importBoolean(notNull) : false);
            // Falls back to the Long.MIN_VALUE sentinel, the same value exportProperties leaves
            // out.
            _obj.setObjectId(objectId != null ? PropertyConverter.importLong(objectId) : Long.MIN_VALUE);
            _obj.setOutdated(outdated != null ? PropertyConverter.importBoolean(outdated) : false);
            _obj.setStateNumber(stateNumber != null ? PropertyConverter.importLong(stateNumber) : 0);
            // The sub kind is parsed by PgBasePropertyConverter rather than PropertyConverter, and
            // an absent key becomes PgDataTypeSubKind.NONE.
            _obj.setSubKind(subKind != null ? PgBasePropertyConverter.importPgDataTypeSubKind(subKind) : PgDataTypeSubKind.NONE);
            // References are imported last, through refImporter with this element's meta object
            // and the matching reference constant, using the same constants that exportProperties
            // passes.
            _obj.setBaseTypeRef(GPlumGeneratedModelUtil.refImporter().importReference(_obj.getMetaObject(), BASE_TYPE_REF, _properties));
            _obj.setOwnerRef(GPlumGeneratedModelUtil.refImporter().importReference(_obj.getMetaObject(), OWNER_REF, _properties));
          }

          /**
           * Generic descriptors, one per plain property, each giving its constant, default value,
           * getter and setter. Every default equals the value that exportProperties skips and
           * importProperties substitutes, so a changed default must be changed in all three
           * places. The trailing number is 1 for DETAILS_LEVEL, OBJECT_ID, OUTDATED and
           * STATE_NUMBER, and 0 for the rest.
           */
          static final BasicMetaProperty<GPlumDefType, ?>[] _PROPERTIES = new BasicMetaProperty[]{
            new BasicMetaProperty<>(COMMENT, null,
                                    BasicNamedElement::getComment,
                                    BasicModNamedElement::setComment,
                                    0),
            new BasicMetaProperty<>(DEFAULT_EXPRESSION, null,
                                    PgBaseDefType::getDefaultExpression,
                                    PgBaseDefType::setDefaultExpression,
                                    0),
            new BasicMetaProperty<>(DEFINITION, null,
                                    PgBaseDefType::getDefinition,
                                    PgBaseDefType::setDefinition,
                                    0),
            new BasicMetaProperty<>(DETAILS_LEVEL, null,
                                    BasicMultiLevelObject::getDetailsLevel,
                                    BasicModMultiLevelObject::setDetailsLevel,
                                    1),
            new BasicMetaProperty<>(LABELS, Collections.emptyList(),
                                    PgGPlumBaseDefType::getLabels,
                                    PgGPlumBaseDefType::setLabels,
                                    0),
            new BasicMetaProperty<>(NAME, ModelConsts.NO_NAME,
                                    BasicNamedElement::getName,
                                    BasicModNamedElement::setName,
                                    0),
            new BasicMetaProperty<>(NAME_QUOTED, false,
                                    BasicNamedElement::isNameQuoted,
                                    BasicModNamedElement::setNameQuoted,
                                    0),
            new BasicMetaProperty<>(NAME_SCRIPTED, false,
                                    BasicNamedElement::isNameScripted,
                                    BasicModNamedElement::setNameScripted,
                                    0),
            new BasicMetaProperty<>(NAME_SURROGATE, false,
                                    BasicNamedElement::isNameSurrogate,
                                    BasicModNamedElement::setNameSurrogate,
                                    0),
            new BasicMetaProperty<>(NOT_NULL, false,
                                    PgBaseDefType::isNotNull,
                                    PgBaseDefType::setNotNull,
                                    0),
            new BasicMetaProperty<>(OBJECT_ID, Long.MIN_VALUE,
                                    BasicIdentifiedElement::getObjectId,
                                    BasicModIdentifiedElement::setObjectId,
                                    1),
            new BasicMetaProperty<>(OUTDATED, false,
                                    BasicElement::isOutdated,
                                    BasicModElement::setOutdated,
                                    1),
            new BasicMetaProperty<>(STATE_NUMBER, 0L,
                                    PgBaseCatalogObject::getStateNumber,
                                    PgBaseCatalogObject::setStateNumber,
                                    1),
            new BasicMetaProperty<>(SUB_KIND, PgDataTypeSubKind.NONE,
                                    PgBaseDefType::getSubKind,
                                    PgBaseDefType::setSubKind,
                                    0),
          };

          /**
           * Describes the two reference properties handled by export and import, base type with
           * trailing 1 and owner with trailing 0, using the same BASE_TYPE_REF and OWNER_REF
           * constants.
           */
          static final BasicMetaProperty<GPlumDefType, ?>[] _REFERENCES = new BasicMetaProperty[]{
            new BasicMetaReference<>(BASE_TYPE_REF,
                                     PgGPlumBaseDefType::getBaseTypeRef,
                                     PgGPlumBaseDefType::setBaseTypeRef,
                                     1),
            new BasicMetaReference<>(OWNER_REF,
                                     PgBaseObjectWithOwner::getOwnerRef,
                                     PgBaseObjectWithOwner::setOwnerRef,
                                     0),
          };

          static final class LightDefTypeCheck extends LightBaseRegularElement implements GPlumDefTypeCheck {
            private int myHashCode;

            /**
             * The assertion runs only when the JVM has assertions enabled; it checks that the
             * caller passed exactly the META instance, by identity.
             */
            LightDefTypeCheck(@NotNull BasicMetaObject<GPlumDefTypeCheck> meta) {
              super();
              assert META == meta : "Invalid meta passed";
            }

            /**
             * Returns null, so any caller walking upward from a check gets no parent here and must
             * handle null; the three methods that follow do the same.
             */
            @Override
            public @Nullable DefType getParent() {
              return null;
            }

            public @Nullable BasicMajorObject getMajorObject() {
              return null;
            }

            @Override
            public @Nullable ModNamingIdentifyingFamily<GPlumDefTypeCheck> getParentFamily() {
              return null;
            }

            @Override
            public GPlumSchema getSchema() {
              return null;
            }

            /**
             * Stores a hash handed in by the caller; the class never computes it, and
             * getStoredHashCode returns 0 until this has been called.
             */
            protected void setStoredHashCode(int hashCode) {
              myHashCode = hashCode;
            }

            public int getStoredHashCode() {
              return myHashCode;
            }

            /**
             * Name resolution is delegated to GPlumGeneratedModelUtil, with a cast that selects
             * the BasicNamedElement overload.
             */
            public @Nullable String getRealName() {
              return GPlumGeneratedModelUtil.getRealName((BasicNamedElement)this);
            }

            public @Nullable String getNaturalName() {
              return GPlumGeneratedModelUtil.getNaturalName((BasicNamedElement)this);
            }

            /**
             * Predecessors come from GPlumGeneratedModelUtil with this element cast to
             * BasicElement.
             */
            public @NotNull Iterable<? extends BasicElement> getPredecessors() {
              return GPlumGeneratedModelUtil.getPredecessors((BasicElement)this);
            }

            @NotNull
            public boolean isElementSurrogate() {
              return GPlumGeneratedModelUtil.isElementSurrogate(this);
            }

            /**
             * Any element that is not a GPlumDefTypeCheck yields 0, so mixed-type pairs always get
             * 0 here; only two checks reach the util comparison.
             */
            @NotNull
            public int getDisplayOrder(@NotNull BasicElement other) {
              if (!(other instanceof GPlumDefTypeCheck)) {
                return 0;
              }
              return GPlumGeneratedModelUtil.getDisplayOrder(this, (GPlumDefTypeCheck)other);
            }

            /**
             * Passes all three flags through unchanged to the shared identity routine.
             */
            public @NotNull String identity(boolean includingSurrogate, boolean forPath, boolean normalize) {
              return GPlumGeneratedModelUtil.identity((BasicElement)this, includingSurrogate, forPath, normalize);
            }

            public @NotNull String getDisplayName() {
              return GPlumGeneratedModelUtil.getDisplayName((BasicElement)this);
            }

            /**
             * Delegates to getAutoCreated in GPlumGeneratedModelUtil.
             */
            public boolean isAutoCreated() {
              return GPlumGeneratedModelUtil.getAutoCreated(this);
            }

            // packed flags: bit 0 outdated, bit 1 nameQuoted, bit 2 nameScripted, bit 3 nameSurrogate
            private byte _compact0 = (byte)(PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 3, 8)
                                            | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 2, 4)
                                            | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 1, 2)
                                            | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 0, 1));

            /**
             * Holds the deduplicated comment; null means no comment, and export then omits the
             * key.
             */
            @Nullable private String myComment = null;

            @Override
            public @Nullable String getComment() {
              return myComment;
            }

            @Override
            public void setComment(@Nullable String comment) {
              // Runs checkFrozen before touching the field, so the write happens only after that
              // check returns.
              checkFrozen();
              // Routes the value through deduplicateNullable, the nullable counterpart of the
              // deduplicate call used for the name.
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
              // Stores the deduplicated name; passing NO_NAME makes exportProperties emit no Name
              // key.
              myName = GPlumGeneratedModelUtil.deduplicate(name);
            }

            @Override
            public boolean isNameQuoted() {
              // Reads position 1 with mask 2, which is the same pair used by the initializer and
              // setNameQuoted; the pairs must stay identical across all three or the flags would
              // mix.
              return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 1, 2));
            }

            @Override
            public void setNameQuoted(boolean nameQuoted) {
              checkFrozen();
              // applyCompact rewrites only the slot given by position 1 and mask 2, leaving the
              // other three flags alone. The int result is cast back to byte, which is safe
              // because only the low four bits are used.
              _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(nameQuoted), 1, 2);
            }

            @Override
            public boolean isNameScripted() {
              // Position 2 with mask 4, per the packed layout described above the field.
              return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 2, 4));
            }

            @Override
            public void setNameScripted(boolean nameScripted) {
              checkFrozen();
              _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(nameScripted), 2, 4);
            }

            @Override
            public boolean isNameSurrogate() {
              // Position 3 with mask 8 is the highest of the four packed flags.
              return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 3, 8));
            }

            @Override
            public void setNameSurrogate(boolean nameSurrogate) {
              checkFrozen();
              _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(nameSurrogate), 3, 8);
            }

            /**
             * Long.MIN_VALUE means unset, matching the skip test in exportProperties.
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
              // The outdated flag occupies the lowest slot, position 0 with mask 1.
              return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 0, 1));
            }

            @Override
            public void setOutdated(boolean outdated) {
              checkFrozen();
              _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(outdated), 0, 1);
            }

            /**
             * The predicate is the only property of the check beyond the shared name, id and state
             * fields; it is stored deduplicated and is nullable.
             */
            @Nullable private String myPredicate = null;

            @Override
            public @Nullable String getPredicate() {
              return myPredicate;
            }

            @Override
            public void setPredicate(@Nullable String predicate) {
              checkFrozen();
              myPredicate = GPlumGeneratedModelUtil.deduplicateNullable(predicate);
            }

            /**
             * A state number of 0 is treated as the default and is not exported.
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

            /**
             * Always false: the check has no nested element classes.
             */
            public boolean hasChildren() {
              return false;
            }

            /**
             * Follows the same rule as the def type's export: keys in alphabetical order, and a
             * value only when it is not the default. There are at most nine keys and no
             * references. For example, a fresh check with only a predicate set emits just the
             * Predicate key.
             */
            @Override
            public void exportProperties(final @NotNull NameValueConsumer<String> _consumer) {
              final String comment = getComment();
              if (comment != null) {
                _consumer.accept("Comment", PropertyConverter.export(comment));
              }
              final String name = getName();
              // The null test and the NO_NAME comparison together keep an unnamed check from
              // emitting a Name key.
              if (name != null && !GPlumGeneratedModelUtil.eq(name, ModelConsts.NO_NAME)) {
                _consumer.accept("Name", PropertyConverter.export(name));
              }
              final boolean nameQuoted = isNameQuoted();
              if (nameQuoted) {
                _consumer.accept("NameQuoted", PropertyConverter.export(nameQuoted));
              }
              final boolean nameScripted = isNameScripted();
              if (nameScripted) {
                _consumer.accept("NameScripted", PropertyConverter.export(nameScripted));
              }
              final boolean nameSurrogate = isNameSurrogate();
              if (nameSurrogate) {
                _consumer.accept("NameSurrogate", PropertyConverter.export(nameSurrogate));
              }
              final long objectId = getObjectId();
              if (objectId != Long.MIN_VALUE) {
                _consumer.accept("ObjectId", PropertyConverter.export(objectId));
              }
              final boolean outdated = isOutdated();
              if (outdated) {
                _consumer.accept("Outdated", PropertyConverter.export(outdated));
              }
              final String predicate = getPredicate();
              // A null predicate is omitted, so it reads back as null.
              if (predicate != null) {
                _consumer.accept("Predicate", PropertyConverter.export(predicate));
              }
              final long stateNumber = getStateNumber();
              if (stateNumber != 0) {
                _consumer.accept("StateNumber", PropertyConverter.export(stateNumber));
              }
            }

            /**
             * Delegates to a two-argument importProperties overload, passing this element.
             */
            public void importProperties(@NotNull NameValueGetter<String> _properties) {
              importProperties(this, _properties);
            }
          }
        }
      }
    }
  }
}
