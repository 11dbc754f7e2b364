/*
 * Defines the in-memory Greenplum database model as nested light element classes (root, database,
 * schema, local table, column), with the column class as the only one that carries full behaviour.
 * A column keeps its properties in plain fields plus one byte packing six boolean flags, and every
 * plain setter runs checkFrozen before writing. exportProperties turns the column into string
 * name-value pairs, skipping default values, and importProperties reads them back, resetting any
 * missing key to its default, so the two round-trip. Static tables (_PROPERTIES, _REFERENCES,
 * META) describe the column's properties and references to the model framework, and the top-level
 * META binds the model to Greenplum.
 */
package com.intellij.database.dialects.greenplum.model;

import com.intellij.database.Dbms;
import com.intellij.database.dialects.postgresbase.model.PgBaseLikeColumn;
import com.intellij.database.dialects.postgresbase.model.PgBaseObjectWithOwner;
import com.intellij.database.dialects.postgresgreenplumbase.model.PgGPlumBaseLocalTableColumn;
import com.intellij.database.dialects.postgresgreenplumbase.model.PgGPlumBaseTableColumn;
import com.intellij.database.model.BaseModel;
import com.intellij.database.model.ModelConsts;
import com.intellij.database.model.NameValueConsumer;
import com.intellij.database.model.NameValueGetter;
import com.intellij.database.model.ObjectKind;
import com.intellij.database.model.basic.BasicArrangedElement;
import com.intellij.database.model.basic.BasicElement;
import com.intellij.database.model.basic.BasicModArrangedElement;
import com.intellij.database.model.basic.BasicModElement;
import com.intellij.database.model.basic.BasicModNamedElement;
import com.intellij.database.model.basic.BasicModTableColumn;
import com.intellij.database.model.basic.BasicModTableOrViewColumn;
import com.intellij.database.model.basic.BasicModTypedElement;
import com.intellij.database.model.basic.BasicNamedElement;
import com.intellij.database.model.basic.BasicTableColumn;
import com.intellij.database.model.basic.BasicTableOrViewColumn;
import com.intellij.database.model.basic.BasicTypedElement;
import com.intellij.database.model.meta.BasicMetaModel;
import com.intellij.database.model.meta.BasicMetaObject;
import com.intellij.database.model.meta.BasicMetaProperty;
import com.intellij.database.model.meta.BasicMetaReference;
import com.intellij.database.model.properties.BasicReference;
import com.intellij.database.model.properties.BasicReferenceInfo;
import com.intellij.database.model.properties.PropertyConverter;
import com.intellij.database.types.DasType;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

final class GPlumImplModel extends BaseModel implements GPlumModel {
  /**
   * Model-level metadata: pairs Dbms.GREENPLUM with the root's metadata and uses the constructor
   * reference as the factory that creates new model instances.
   */
  public static final BasicMetaModel<GPlumModel> META = new BasicMetaModel<>(Dbms.GREENPLUM, LightRoot.META, GPlumModel.class, GPlumImplModel::new);

  static final class LightRoot extends BaseModel.LightBaseRoot implements GPlumRoot {

    /**
     * Packs two root properties into one byte: a boolean in bit 2 (mask 4) and a nullable enum in
     * the low two bits (mask 3, so at most four encodings including null); both start at their
     * empty defaults.
     */
    private byte _compact0 = (byte) (PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 2, 4) |
                                     PropertyConverter.prepareCompact(PropertyConverter.compactNullableEnum(null), 0, 3));
    /**
     * The root declares no reference metadata, unlike the schema and column levels below.
     */
    static final BasicMetaProperty<GPlumRoot, ?>[] _REFERENCES = null;
    static final class LightDatabase extends BaseModel.LightBaseRegularElement implements GPlumDatabase {

      @Nullable private String myComment = null;

      /**
       * The name starts as the NO_NAME sentinel rather than null, so code reading it never has to
       * handle a missing name.
       */
      @NotNull private String myName = GPlumGeneratedModelUtil.deduplicate(ModelConsts.NO_NAME);

      static final class LightSchema extends BaseModel.LightBaseRegularElement implements GPlumSchema {

        @Nullable private String myComment = null;

        @NotNull private String myName = GPlumGeneratedModelUtil.deduplicate(ModelConsts.NO_NAME);

        /**
         * Zero is the default state number; the column's exportProperties omits this value.
         */
        private long myStateNumber = 0L;

        /**
         * The schema's only reference is its owner, read and written through the owner accessors
         * shared with other owned objects.
         */
        static final BasicMetaProperty<GPlumSchema, ?>[] _REFERENCES = new BasicMetaProperty[]{
          new BasicMetaReference<>(OWNER_REF, PgBaseObjectWithOwner::getOwnerRef, PgBaseObjectWithOwner::setOwnerRef, 0)
        };

        static final class LightLocalTable extends BaseModel.LightBaseRegularElement implements GPlumLocalTable {

          @Nullable private String myComment = null;

          @NotNull private String myName = GPlumGeneratedModelUtil.deduplicate(ModelConsts.NO_NAME);

          private long myStateNumber = 0L;

          static final class LightLocalTableColumn extends BaseModel.LightBaseRegularElement implements GPlumLocalTableColumn {
            // Packed flags: bit 0 inherited, 1 notNull, 2 outdated, 3 nameQuoted, 4 nameScripted, 5 nameSurrogate
                                                     private byte _compact0 = (byte) (PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 5, 32) |
                                                                                      PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 4, 16) |
                                                                                      PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 3, 8) |
                                                                                      PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 2, 4) |
                                                                                      PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 1, 2) |
                                                                                      PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 0, 1));

            @Nullable private String myComment = null;
            @Override
            public @Nullable String getComment() {
              return myComment;
            }
            @Override
            public void setComment(@Nullable String comment) {
              checkFrozen();
              // Runs after checkFrozen, so if that check throws the stored comment stays
              // unchanged; null is passed through to deduplicateNullable, which is how a comment
              // is cleared.
              myComment = GPlumGeneratedModelUtil.deduplicateNullable(comment);
            }

            @Nullable private String myDefaultExpression = null;
            @Override
            public @Nullable String getDefaultExpression() {
              return myDefaultExpression;
            }
            @Override
            public void setDefaultExpression(@Nullable String defaultExpression) {
              checkFrozen();
              myDefaultExpression = GPlumGeneratedModelUtil.deduplicateNullable(defaultExpression);
            }

            @Override
            public boolean isInherited() {
              // Reads bit 0 through the same shift and mask used by the setter; the pair must stay
              // identical in both places or flags would read each other's bits.
              return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 0, 1));
            }
            @Override
            public void setInherited(boolean inherited) {
              checkFrozen();
              // Rewrites only the masked bit and keeps the other five flags; the cast back to byte
              // is safe because all masks fit in the low six bits.
              _compact0 = (byte) PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(inherited), 0, 1);
            }

            @NotNull private String myName = GPlumGeneratedModelUtil.deduplicate(ModelConsts.NO_NAME);
            @Override
            public @NotNull String getName() {
              return myName;
            }
            @Override
            public void setName(@NotNull String name) {
              checkFrozen();
              // Unlike the comment setter, this uses the non-null deduplicate, matching the
              // field's NotNull contract.
              myName = GPlumGeneratedModelUtil.deduplicate(name);
            }

            @Override
            public boolean isNameQuoted() {
              // Bit 3 (mask 8), the slot also initialised in the constructor expression for this
              // flag.
              return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 3, 8));
            }
            @Override
            public void setNameQuoted(boolean nameQuoted) {
              checkFrozen();
              _compact0 = (byte) PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(nameQuoted), 3, 8);
            }

            @Override
            public boolean isNameScripted() {
              return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 4, 16));
            }
            @Override
            public void setNameScripted(boolean nameScripted) {
              checkFrozen();
              _compact0 = (byte) PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(nameScripted), 4, 16);
            }

            @Override
            public boolean isNameSurrogate() {
              // Bit 5 (mask 32) is the highest slot in use, leaving bits 6 and 7 of the byte free.
              return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 5, 32));
            }
            @Override
            public void setNameSurrogate(boolean nameSurrogate) {
              checkFrozen();
              _compact0 = (byte) PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(nameSurrogate), 5, 32);
            }

            @Override
            public boolean isNotNull() {
              return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 1, 2));
            }
            @Override
            public void setNotNull(boolean notNull) {
              checkFrozen();
              _compact0 = (byte) PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(notNull), 1, 2);
            }

            @Override
            public boolean isOutdated() {
              return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 2, 4));
            }
            @Override
            public void setOutdated(boolean outdated) {
              checkFrozen();
              _compact0 = (byte) PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(outdated), 2, 4);
            }

            /**
             * A short, so positions are limited to the range -32768 to 32767; zero is the unset
             * default and is never exported.
             */
            private short myPosition = 0;
            @Override
            public short getPosition() {
              return myPosition;
            }
            @Override
            public void setPosition(short position) {
              checkFrozen();
              myPosition = position;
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

            /**
             * Starts at the NO_DAS_TYPE sentinel rather than null; export compares against that
             * sentinel to decide whether to write the type.
             */
            @NotNull private DasType myStoredType = ModelConsts.NO_DAS_TYPE;
            @Override
            public @NotNull DasType getStoredType() {
              return myStoredType;
            }
            @Override
            public void setStoredType(@NotNull DasType storedType) {
              checkFrozen();
              myStoredType = storedType;
            }

            @Override
            public @Nullable GPlumSequence getSequence() {
              // The resolved sequence object is never produced here; callers work with the raw
              // reference from getSequenceRef or the wrapped form from getSequenceRefInfo.
              return null;
            }
            public @Nullable BasicReferenceInfo<? extends GPlumSequence> getSequenceRefInfo() {
              // Wraps this column, the SEQUENCE_REF key and the currently stored reference into
              // one info object, so it reflects whatever setSequenceRef last stored.
              return BasicReferenceInfo.create(this, SEQUENCE_REF, getSequenceRef());
            }

            private BasicReference mySequence = null;
            @Override
            public @Nullable BasicReference getSequenceRef() {
              return mySequence;
            }
            @Override
            public void setSequenceRef(@Nullable BasicReference ref) {
              // This setter writes without a checkFrozen call, unlike the plain property setters
              // above.
              mySequence = ref;
            }

            @Override
            public @Nullable GPlumDefType getType_2() {
              return null;
            }
            public @Nullable BasicReferenceInfo<? extends GPlumDefType> getTypeRefInfo() {
              // Same pattern as getSequenceRefInfo, pairing this column with TYPE_REF and the
              // reference from getTypeRef.
              return BasicReferenceInfo.create(this, TYPE_REF, getTypeRef());
            }

            private BasicReference myType = null;
            @Override
            public @Nullable BasicReference getTypeRef() {
              return myType;
            }
            @Override
            public void setTypeRef(@Nullable BasicReference ref) {
              myType = ref;
            }

            public boolean hasChildren() {
              // Columns are leaves in this model, so they always report no children.
              return false;
            }

            @Override
            public void exportProperties(@NotNull NameValueConsumer<String> consumer) {
              // Writes each property only when it differs from its default (null, false, 0 or a
              // sentinel); importProperties restores those defaults for absent keys, so nothing is
              // lost. Example: a column named "id" with notNull true and position 1 emits Name,
              // NotNull and Position, plus whatever the reference exporter writes.
              String comment = getComment();
              if (comment != null) {
                consumer.accept("Comment", PropertyConverter.export(comment));
              }

              String defaultExpression = getDefaultExpression();
              if (defaultExpression != null) {
                consumer.accept("DefaultExpression", PropertyConverter.export(defaultExpression));
              }

              boolean inherited = isInherited();
              if (inherited) {
                consumer.accept("Inherited", PropertyConverter.export(inherited));
              }

              String name = getName();
              // Both checks are needed to skip a name that was never set: the field starts as
              // NO_NAME, not null.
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

              boolean notNull = isNotNull();
              if (notNull) {
                consumer.accept("NotNull", PropertyConverter.export(notNull));
              }

              boolean outdated = isOutdated();
              if (outdated) {
                consumer.accept("Outdated", PropertyConverter.export(outdated));
              }

              short position = getPosition();
              // A position of 0 is treated as unset and produces no key, which import turns back
              // into 0.
              if (position != 0) {
                consumer.accept("Position", PropertyConverter.export(position));
              }

              long stateNumber = getStateNumber();
              if (stateNumber != 0L) {
                consumer.accept("StateNumber", PropertyConverter.export(stateNumber));
              }

              DasType storedType = getStoredType();
              // The sentinel comparison keeps an unset type out of the output; import maps a
              // missing StoredType key back to NO_DAS_TYPE.
              if (storedType != null && !GPlumGeneratedModelUtil.eq(storedType, ModelConsts.NO_DAS_TYPE)) {
                consumer.accept("StoredType", PropertyConverter.export(storedType));
              }

              BasicReference sequence = getSequenceRef();
              // References are written by the shared reference importer under their metadata key
              // rather than by a direct consumer call, so their key format is decided there.
              GPlumGeneratedModelUtil.refImporter().exportReference(sequence, SEQUENCE_REF, consumer);

              BasicReference type = getTypeRef();
              GPlumGeneratedModelUtil.refImporter().exportReference(type, TYPE_REF, consumer);
            }
            public void importProperties(@NotNull NameValueGetter<String> _properties) {
              // Delegates to the static form so both paths share one import routine.
              importProperties(this, _properties);
            }
            /**
             * Static form takes the target explicitly so META can use it as the import function.
             * All keys are read first, then every setter runs in a fixed order; because each
             * absent key falls back to its default, an import fully replaces the column's state
             * instead of merging with it.
             */
            static void importProperties(@NotNull GPlumLocalTableColumn _obj, @NotNull NameValueGetter<String> _properties) {
              String comment = _properties.get("Comment");

              String defaultExpression = _properties.get("DefaultExpression");

              String inherited = _properties.get("Inherited");

              String name = _properties.get("Name");

              String nameQuoted = _properties.get("NameQuoted");

              String nameScripted = _properties.get("NameScripted");

              String nameSurrogate = _properties.get("NameSurrogate");

              String notNull = _properties.get("NotNull");

              String outdated = _properties.get("Outdated");

              String position = _properties.get("Position");

              String stateNumber = _properties.get("StateNumber");

              String storedType = _properties.get("StoredType");

              _obj.setComment(comment != null ? PropertyConverter.importString(comment) : null);

              _obj.setDefaultExpression(defaultExpression != null ? PropertyConverter.importString(defaultExpression) : null);

              // A missing Inherited key resets the flag to false rather than leaving the earlier
              // value; the same holds for the other five flags.
              _obj.setInherited(inherited != null ? PropertyConverter.importBoolean(inherited) : false);

              // A missing Name restores the NO_NAME sentinel, which export treats as unset.
              _obj.setName(name != null ? PropertyConverter.importString(name) : ModelConsts.NO_NAME);

              _obj.setNameQuoted(nameQuoted != null ? PropertyConverter.importBoolean(nameQuoted) : false);

              _obj.setNameScripted(nameScripted != null ? PropertyConverter.importBoolean(nameScripted) : false);

              _obj.setNameSurrogate(nameSurrogate != null ? PropertyConverter.importBoolean(nameSurrogate) : false);

              _obj.setNotNull(notNull != null ? PropertyConverter.importBoolean(notNull) : false);

              _obj.setOutdated(outdated != null ? PropertyConverter.importBoolean(outdated) : false);

              _obj.setPosition(position != null ? PropertyConverter.importShort(position) : (short) 0);

              _obj.setStateNumber(stateNumber != null ? PropertyConverter.importLong(stateNumber) : 0L);

              // The stored type is parsed with the column itself as context, so parsing can depend
              // on the target object.
              _obj.setStoredType(storedType != null ? PropertyConverter.importDasType(storedType, _obj) : ModelConsts.NO_DAS_TYPE);

              // References are looked up through this column's metadata object, so getMetaObject
              // must return META before import runs.
              _obj.setSequenceRef(GPlumGeneratedModelUtil.refImporter().importReference(_obj.getMetaObject(), SEQUENCE_REF, _properties));

              _obj.setTypeRef(GPlumGeneratedModelUtil.refImporter().importReference(_obj.getMetaObject(), TYPE_REF, _properties));
            }
            /**
             * Metadata for each plain property: key, default, getter, setter and a trailing
             * number. The defaults must match the field initialisers and the import fallbacks, or
             * default detection and round trips would disagree. AUTO_INC, COMPUTED and
             * SEQUENCE_IDENTITY have no field here and are reached through the column interfaces'
             * accessors.
             */
            static final BasicMetaProperty<GPlumLocalTableColumn, ?>[] _PROPERTIES = new BasicMetaProperty[]{
              new BasicMetaProperty<>(AUTO_INC, false, BasicTableColumn::isAutoInc, BasicModTableColumn::setAutoInc, 2),
              new BasicMetaProperty<>(COMMENT, null, BasicNamedElement::getComment, BasicModNamedElement::setComment, 0),
              new BasicMetaProperty<>(COMPUTED, false, BasicTableOrViewColumn::isComputed, BasicModTableOrViewColumn::setComputed, 2),
              new BasicMetaProperty<>(DEFAULT_EXPRESSION, null, BasicTypedElement::getDefaultExpression, BasicModTypedElement::setDefaultExpression, 0),
              new BasicMetaProperty<>(INHERITED, false, PgGPlumBaseTableColumn::isInherited, PgGPlumBaseTableColumn::setInherited, 1),
              new BasicMetaProperty<>(NAME, ModelConsts.NO_NAME, BasicNamedElement::getName, BasicModNamedElement::setName, 0),
              new BasicMetaProperty<>(NAME_QUOTED, false, BasicNamedElement::isNameQuoted, BasicModNamedElement::setNameQuoted, 0),
              new BasicMetaProperty<>(NAME_SCRIPTED, false, BasicNamedElement::isNameScripted, BasicModNamedElement::setNameScripted, 0),
              new BasicMetaProperty<>(NAME_SURROGATE, false, BasicNamedElement::isNameSurrogate, BasicModNamedElement::setNameSurrogate, 0),
              new BasicMetaProperty<>(NOT_NULL, false, BasicTypedElement::isNotNull, BasicModTypedElement::setNotNull, 0),
              new BasicMetaProperty<>(OUTDATED, false, BasicElement::isOutdated, BasicModElement::setOutdated, 1),
              new BasicMetaProperty<>(POSITION, (short) 0, BasicArrangedElement::getPosition, BasicModArrangedElement::setPosition, 1),
              new BasicMetaProperty<>(SEQUENCE_IDENTITY, null, BasicTableColumn::getSequenceIdentity, BasicModTableColumn::setSequenceIdentity, 2),
              new BasicMetaProperty<>(STATE_NUMBER, 0L, PgBaseLikeColumn::getStateNumber, PgBaseLikeColumn::setStateNumber, 1),
              new BasicMetaProperty<>(STORED_TYPE, ModelConsts.NO_DAS_TYPE, BasicTypedElement::getStoredType, BasicModTypedElement::setStoredType, 0)
            };
            /**
             * The two references this column can hold, bound to the same getters and setters as
             * its sequence and type reference accessors.
             */
            static final BasicMetaProperty<GPlumLocalTableColumn, ?>[] _REFERENCES = new BasicMetaProperty[]{
              new BasicMetaReference<>(SEQUENCE_REF, PgGPlumBaseLocalTableColumn::getSequenceRef, PgGPlumBaseLocalTableColumn::setSequenceRef, 0),
              new BasicMetaReference<>(TYPE_REF, PgGPlumBaseTableColumn::getTypeRef, PgGPlumBaseTableColumn::setTypeRef, 1)
            };
            /**
             * Ties the column kind to this class's constructor, its static importer and the two
             * metadata tables; the final slot is null.
             */
            static BasicMetaObject<GPlumLocalTableColumn> META = new BasicMetaObject<>(ObjectKind.COLUMN, GPlumLocalTableColumn.class, LightLocalTableColumn::new, LightLocalTableColumn::importProperties, _PROPERTIES, _REFERENCES, null);

            @Override
            public @NotNull BasicMetaObject<GPlumLocalTableColumn> getMetaObject() {
              // Returns the shared static META, so every column instance reports the same metadata
              // object.
              return META;
            }
          }
        }
      }
    }
  }
}
