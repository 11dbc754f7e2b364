/*
 * Describes the Greenplum database model as nested element classes: root, database, schema,
 * external table, and under the external table its columns and rules. Each element class publishes
 * static tables of value properties and references; a meta object combines these with a
 * constructor and an import routine. The column class keeps its boolean flags as bits of one byte
 * and its other values in plain fields. Every column setter except setTypeRef calls checkFrozen
 * before writing. exportProperties sends only non-default values to a name/value consumer, and
 * importProperties reads them back, using the same defaults for any missing key.
 */
package com.intellij.database.dialects.greenplum.model;

import com.intellij.database.Dbms;
import com.intellij.database.dialects.postgresbase.model.PgBaseLikeColumn;
import com.intellij.database.dialects.postgresbase.model.PgBaseObjectWithOwner;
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
import com.intellij.database.model.properties.references.BasicRefImporter;
import com.intellij.database.types.DasType;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

final class GPlumImplModel extends BaseModel implements GPlumModel {
  /**
   * Combines the Greenplum Dbms constant, the root element's meta object and a constructor
   * reference, so the model is built through its meta model and not by a direct constructor call.
   */
  public static final BasicMetaModel<GPlumModel> META = new BasicMetaModel<>(Dbms.GREENPLUM, LightRoot.META, GPlumModel.class, GPlumImplModel::new);

  static final class LightRoot extends LightBaseRoot implements GPlumRoot {
    // default compact state: a boolean property at shift 2 and a nullable enum property in the low bits
    private byte _compact0 = (byte)(PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 2, 4)
                                    | PropertyConverter.prepareCompact(PropertyConverter.compactNullableEnum(null), 0, 3));
    /**
     * Null, not an empty array: the root element declares no reference properties of its own.
     */
    static final BasicMetaProperty<GPlumRoot, ?>[] _REFERENCES = null;

    static final class LightDatabase extends LightBaseRegularElement implements GPlumDatabase {

      static final class LightSchema extends LightBaseRegularElement implements GPlumSchema {

        private long myStateNumber = 0L;

        /**
         * The schema's only reference is its owner, read and written through the
         * PgBaseObjectWithOwner accessors.
         */
        static final BasicMetaProperty<GPlumSchema, ?>[] _REFERENCES = new BasicMetaProperty[]{
          new BasicMetaReference<>(OWNER_REF, PgBaseObjectWithOwner::getOwnerRef, PgBaseObjectWithOwner::setOwnerRef, 0)
        };

        /**
         * Declares an external table. Like the schema, it carries one owner reference and a state
         * number that starts at zero.
         */
        static final class LightExternalTable extends LightBaseRegularElement implements GPlumExternalTable {

          private long myStateNumber = 0L;

          /**
           * The same owner reference entry as the schema's, typed here for GPlumExternalTable.
           */
          static final BasicMetaProperty<GPlumExternalTable, ?>[] _REFERENCES = new BasicMetaProperty[]{
            new BasicMetaReference<>(OWNER_REF, PgBaseObjectWithOwner::getOwnerRef, PgBaseObjectWithOwner::setOwnerRef, 0)
          };

          /**
           * Declares a column of an external table. Boolean flags share the _compact0 byte, and
           * every other value has its own field. Its meta object below declares no child kinds,
           * which agrees with hasChildren returning false.
           */
          static final class LightExternalTableColumn extends LightBaseRegularElement implements GPlumExternalTableColumn {

            @Override
            public void setNameQuoted(boolean nameQuoted) {
              // Called before the byte is touched, so a frozen column is never half-updated.
              checkFrozen();
              // NameQuoted uses the bit picked by shift 3 and mask 8. The other flags in the byte
              // keep their values.
              _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(nameQuoted), 3, 8);
            }

            @Override
            public boolean isNameScripted() {
              // Reads the NameScripted bit with shift 4 and mask 16.
              return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 4, 16));
            }

            @Override
            public void setNameScripted(boolean nameScripted) {
              checkFrozen();
              _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(nameScripted), 4, 16);
            }

            @Override
            public boolean isNameSurrogate() {
              // Reads the NameSurrogate bit with shift 5 and mask 32, the highest flag bit this
              // class uses.
              return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 5, 32));
            }

            @Override
            public void setNameSurrogate(boolean nameSurrogate) {
              checkFrozen();
              _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(nameSurrogate), 5, 32);
            }

            @Override
            public boolean isNotNull() {
              // Reads NotNull with shift 1 and mask 2. For example, a byte of 6 (binary 110) has
              // both NotNull and Outdated set. Masking with 2 gives 2, and shifting by 1 gives 1,
              // so the result is true.
              return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 1, 2));
            }

            @Override
            public void setNotNull(boolean notNull) {
              checkFrozen();
              _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(notNull), 1, 2);
            }

            @Override
            public boolean isOutdated() {
              // Reads Outdated with shift 2 and mask 4. It sits beside NotNull at mask 2 and
              // NameQuoted at mask 8.
              return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 2, 4));
            }

            @Override
            public void setOutdated(boolean outdated) {
              checkFrozen();
              _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(outdated), 2, 4);
            }

            /**
             * Zero is the default position, and export leaves the value out when it equals zero.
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

            /**
             * Zero means no state number, so export skips it and import restores it when the key
             * is missing.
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
             * Starts at the NO_DAS_TYPE sentinel rather than null, so the getter can promise a
             * non-null value.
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

            /**
             * Returns null in every case. The column's type is held only as the unresolved
             * reference in myType.
             */
            @Override
            @Nullable
            public GPlumDefType getType_2() {
              return null;
            }

            @Nullable
            public BasicReferenceInfo<? extends GPlumDefType> getTypeRefInfo() {
              // Combines this column, the TYPE_REF key and the current reference, which may be
              // null, into one info object.
              return BasicReferenceInfo.create(this, TYPE_REF, getTypeRef());
            }

            private BasicReference myType = null;

            @Override
            @Nullable
            public BasicReference getTypeRef() {
              return myType;
            }

            @Override
            public void setTypeRef(@Nullable BasicReference ref) {
              // Replaces the reference directly. Unlike the value setters, it makes no checkFrozen
              // call.
              myType = ref;
            }

            public boolean hasChildren() {
              // Always false; the column's meta object lists no child kinds.
              return false;
            }

            @Override
            public void exportProperties(@NotNull NameValueConsumer<String> consumer) {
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
              // A name is skipped when it is null or equals the NO_NAME sentinel, which is the
              // value import puts back for a missing Name key.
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
              // Zero is treated as absent here, just as the zero default is used on import.
              short position = getPosition();
              if (position != 0) {
                consumer.accept("Position", PropertyConverter.export(position));
              }
              long stateNumber = getStateNumber();
              if (stateNumber != 0L) {
                consumer.accept("StateNumber", PropertyConverter.export(stateNumber));
              }
              DasType storedType = getStoredType();
              // NO_DAS_TYPE counts as absent, which keeps export in step with the field's initial
              // value and with the import fallback.
              if (storedType != null && !GPlumGeneratedModelUtil.eq(storedType, ModelConsts.NO_DAS_TYPE)) {
                consumer.accept("StoredType", PropertyConverter.export(storedType));
              }
              // The type reference goes last and is written by BasicRefImporter under the TYPE_REF
              // key, not by consumer.accept.
              BasicReference type = getTypeRef();
              GPlumGeneratedModelUtil.refImporter();
              BasicRefImporter.exportReference(type, TYPE_REF, consumer);
            }

            public void importProperties(@NotNull NameValueGetter<String> _properties) {
              // Delegates to the static form, which the column's meta object also uses as its
              // import function.
              importProperties(this, _properties);
            }

            /**
             * First reads every key, then applies each value through the public setters, so the
             * target must not be frozen. A missing key gets the same default that _PROPERTIES
             * declares and that export leaves out, so exporting and then importing brings back the
             * same values. For example, an input holding only Name "id" and Position "2" yields
             * name id, position 2, every flag false, state number 0 and stored type NO_DAS_TYPE.
             */
            static void importProperties(final @NotNull GPlumExternalTableColumn _obj, @NotNull NameValueGetter<String> _properties) {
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
              // A missing key means false, the same default that export relies on when it skips
              // false flags.
              _obj.setInherited(inherited != null ? PropertyConverter.importBoolean(inherited) : false);
              _obj.setName(name != null ? PropertyConverter.importString(name) : ModelConsts.NO_NAME);
              _obj.setNameQuoted(nameQuoted != null ? PropertyConverter.importBoolean(nameQuoted) : false);
              _obj.setNameScripted(nameScripted != null ? PropertyConverter.importBoolean(nameScripted) : false);
              _obj.setNameSurrogate(nameSurrogate != null ? PropertyConverter.importBoolean(nameSurrogate) : false);
              _obj.setNotNull(notNull != null ? PropertyConverter.importBoolean(notNull) : false);
              _obj.setOutdated(outdated != null ? PropertyConverter.importBoolean(outdated) : false);
              _obj.setPosition(position != null ? PropertyConverter.importShort(position) : (short)0);
              _obj.setStateNumber(stateNumber != null ? PropertyConverter.importLong(stateNumber) : 0L);
              // Passes the column as the second argument when the stored type text is converted.
              _obj.setStoredType(storedType != null ? PropertyConverter.importDasType(storedType, _obj) : ModelConsts.NO_DAS_TYPE);
              // The type reference comes from the shared reference importer, keyed by this
              // column's meta object and TYPE_REF.
              _obj.setTypeRef(GPlumGeneratedModelUtil.refImporter().importReference(_obj.getMetaObject(), TYPE_REF, _properties));
            }

            /**
             * Each entry gives a property key, its default, a getter and a setter. The defaults
             * must match those used by importProperties and the skip tests in exportProperties.
             * AUTO_INC, COMPUTED and SEQUENCE_IDENTITY appear here but are neither written nor
             * read by the export and import routines above.
             */
            static final BasicMetaProperty<GPlumExternalTableColumn, ?>[] _PROPERTIES = new BasicMetaProperty[]{
              new BasicMetaProperty<GPlumExternalTableColumn, Boolean>(AUTO_INC, false, BasicTableColumn::isAutoInc, BasicModTableColumn::setAutoInc, 2),
              new BasicMetaProperty<GPlumExternalTableColumn, String>(COMMENT, null, BasicNamedElement::getComment, BasicModNamedElement::setComment, 0),
              new BasicMetaProperty<GPlumExternalTableColumn, Boolean>(COMPUTED, false, BasicTableOrViewColumn::isComputed, BasicModTableOrViewColumn::setComputed, 2),
              new BasicMetaProperty<GPlumExternalTableColumn, String>(DEFAULT_EXPRESSION, null, BasicTypedElement::getDefaultExpression, BasicModTypedElement::setDefaultExpression, 0),
              new BasicMetaProperty<GPlumExternalTableColumn, Boolean>(INHERITED, false, PgGPlumBaseTableColumn::isInherited, PgGPlumBaseTableColumn::setInherited, 1),
              new BasicMetaProperty<GPlumExternalTableColumn, String>(NAME, ModelConsts.NO_NAME, BasicNamedElement::getName, BasicModNamedElement::setName, 0),
              new BasicMetaProperty<GPlumExternalTableColumn, Boolean>(NAME_QUOTED, false, BasicNamedElement::isNameQuoted, BasicModNamedElement::setNameQuoted, 0),
              new BasicMetaProperty<GPlumExternalTableColumn, Boolean>(NAME_SCRIPTED, false, BasicNamedElement::isNameScripted, BasicModNamedElement::setNameScripted, 0),
              new BasicMetaProperty<GPlumExternalTableColumn, Boolean>(NAME_SURROGATE, false, BasicNamedElement::isNameSurrogate, BasicModNamedElement::setNameSurrogate, 0),
              new BasicMetaProperty<GPlumExternalTableColumn, Boolean>(NOT_NULL, false, BasicTypedElement::isNotNull, BasicModTypedElement::setNotNull, 0),
              new BasicMetaProperty<GPlumExternalTableColumn, Boolean>(OUTDATED, false, BasicElement::isOutdated, BasicModElement::setOutdated, 1),
              new BasicMetaProperty<GPlumExternalTableColumn, Short>(POSITION, (short)0, BasicArrangedElement::getPosition, BasicModArrangedElement::setPosition, 1),
              new BasicMetaProperty<>(SEQUENCE_IDENTITY, null, BasicTableColumn::getSequenceIdentity, BasicModTableColumn::setSequenceIdentity, 2),
              new BasicMetaProperty<GPlumExternalTableColumn, Long>(STATE_NUMBER, 0L, PgBaseLikeColumn::getStateNumber, PgBaseLikeColumn::setStateNumber, 1),
              new BasicMetaProperty<GPlumExternalTableColumn, DasType>(STORED_TYPE, ModelConsts.NO_DAS_TYPE, BasicTypedElement::getStoredType, BasicModTypedElement::setStoredType, 0)
            };

            /**
             * TYPE_REF is the column's single reference, and it is accessed through the
             * PgGPlumBaseTableColumn accessors.
             */
            static final BasicMetaProperty<GPlumExternalTableColumn, ?>[] _REFERENCES = new BasicMetaProperty[]{
              new BasicMetaReference<>(TYPE_REF, PgGPlumBaseTableColumn::getTypeRef, PgGPlumBaseTableColumn::setTypeRef, 1)
            };

            /**
             * Registers the column as ObjectKind.COLUMN with its constructor, its static import
             * routine, its property and reference tables, and a null array of child meta objects.
             */
            static BasicMetaObject<GPlumExternalTableColumn> META =
              new BasicMetaObject<GPlumExternalTableColumn>(ObjectKind.COLUMN, GPlumExternalTableColumn.class, LightExternalTableColumn::new,
                                                            LightExternalTableColumn::importProperties, _PROPERTIES, _REFERENCES,
                                                            (BasicMetaObject[])null);

            @Override
            @NotNull
            public BasicMetaObject<GPlumExternalTableColumn> getMetaObject() { return META; }
          }

          /**
           * Declares a rule under an external table. It reuses the _PROPERTIES and the import
           * routine that come from LightRuleBase, and it declares no references.
           */
          static final class LightRule extends LightRuleBase implements GPlumRule {
            static final BasicMetaProperty<GPlumRule, ?>[] _REFERENCES = null;

            static BasicMetaObject<GPlumRule> META =
              new BasicMetaObject<GPlumRule>(ObjectKind.RULE, GPlumRule.class, LightRule::new,
                                             LightRuleBase::importProperties, _PROPERTIES, _REFERENCES,
                                             (BasicMetaObject[])null);

            LightRule(@NotNull BasicMetaObject<GPlumRule> meta) {
              super();
              // Checked only when assertions are enabled. If they are, passing any meta object
              // other than this class's META throws an AssertionError.
              assert META == meta: "Invalid meta passed";
            }

            @NotNull
            public BasicMetaObject<GPlumRule> getMetaObject() { return META; }
          }
        }
      }
    }
  }
}
