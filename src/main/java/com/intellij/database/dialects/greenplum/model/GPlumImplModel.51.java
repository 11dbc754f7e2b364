/*
 * Defines the Greenplum dialect's model as a nested set of light element classes, from root
 * through database and schema down to foreign tables with their columns, rules and triggers. Each
 * element class holds static metadata in a BasicMetaObject or BasicMetaProperty arrays. That
 * metadata pairs every property or reference with its default value and its getter and setter
 * method references. The model-level META links the dialect to the root metadata and a
 * constructor. Foreign table columns can also turn their non-default values into name/value
 * strings and read them back.
 */
package com.intellij.database.dialects.greenplum.model;

import com.intellij.database.Dbms;
import com.intellij.database.dialects.postgresbase.model.PgBaseLikeColumn;
import com.intellij.database.dialects.postgresbase.model.PgBaseObjectWithOwner;
import com.intellij.database.dialects.postgresgreenplumbase.model.PgGPlumBaseForeignTableColumn;
import com.intellij.database.dialects.postgresgreenplumbase.model.PgGPlumBaseTableColumn;
import com.intellij.database.dialects.postgresgreenplumbase.model.PgGPlumBaseTrigger;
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
import java.util.Collections;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Concrete model for Greenplum; the framework reaches it through META, whose factory is this
 * class's constructor.
 */
final class GPlumImplModel extends BaseModel implements GPlumModel {

  /**
   * Binds Dbms.GREENPLUM, the root element's metadata, the GPlumModel interface and
   * GPlumImplModel::new, so a model of this dialect can be built starting from LightRoot.META.
   */
  public static final BasicMetaModel<GPlumModel> META = new BasicMetaModel<>(Dbms.GREENPLUM, LightRoot.META,
                                                                             GPlumModel.class,
                                                                             GPlumImplModel::new);

  /**
   * Root element of the element tree; database, schema and table classes are nested inside it.
   */
  static final class LightRoot extends LightBaseRoot implements GPlumRoot {
    /**
     * The root declares no reference properties and uses null here, as LightRule does below.
     */
    static final BasicMetaProperty<GPlumRoot, ?>[] _REFERENCES = null;
    /**
     * Database level, declaring no metadata arrays of its own in this class.
     */
    static final class LightDatabase extends LightBaseRegularElement implements GPlumDatabase {
      
      static final class LightSchema extends LightBaseRegularElement implements GPlumSchema {
        /**
         * The only reference a schema declares is its owner, read and written through the
         * PgBaseObjectWithOwner accessors.
         */
        static final BasicMetaProperty<GPlumSchema, ?>[] _REFERENCES = new BasicMetaProperty[]{
          new BasicMetaReference<>(LightSchema.OWNER_REF, PgBaseObjectWithOwner::getOwnerRef, PgBaseObjectWithOwner::setOwnerRef, 0),
        };

        /**
         * Foreign table level; its column, rule and trigger classes are nested inside.
         */
        static final class LightForeignTable extends LightBaseRegularElement implements GPlumForeignTable {

          /**
           * Column of a foreign table; stored type and type reference live in fields here, and the
           * other properties come through inherited getters and setters.
           */
          static final class LightForeignTableColumn extends LightBaseRegularElement implements GPlumForeignTableColumn {
            @NotNull
            private DasType myStoredType = ModelConsts.NO_DAS_TYPE;

            @NotNull
            @Override
            public DasType getStoredType() {
              return myStoredType;
            }

            @Override
            public void setStoredType(@NotNull DasType storedType) {
              // checkFrozen runs before the field is overwritten, so whatever it checks applies to
              // the old state.
              checkFrozen();
              myStoredType = storedType;
            }

            /**
             * Always null here; the column's type is reachable only as a reference via getTypeRef
             * or getTypeRefInfo.
             */
            @Nullable
            @Override
            public GPlumDefType getType() {
              return null;
            }

            @Nullable
            public BasicReferenceInfo<? extends GPlumDefType> getTypeRefInfo() {
              // Wraps the current reference together with this element and the TYPE_REF property
              // id, so the caller gets the reference along with where it came from.
              return BasicReferenceInfo.create(this, TYPE_REF, getTypeRef());
            }

            /**
             * Stays null until setTypeRef or importProperties assigns it; null stands for no type
             * reference.
             */
            private BasicReference myType = null;
            @Nullable
            @Override
            public BasicReference getTypeRef() {
              return myType;
            }

            @Override
            public void setTypeRef(@Nullable BasicReference ref) {
              myType = ref;
            }

            /**
             * Columns are leaves of the element tree.
             */
            public boolean hasChildren() {
              return false;
            }

            /**
             * Emits only values that differ from their _PROPERTIES defaults (null, false, 0, empty
             * list, NO_NAME, NO_DAS_TYPE), in key order, and leaves the type reference to the
             * reference importer last. For example, a column named id at position 3 with nothing
             * else set yields just Name and Position, plus whatever exportReference writes. Since
             * importProperties fills in the same defaults for missing keys, export then import
             * restores the values.
             */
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
              // The NO_NAME placeholder is treated as no name, so it never appears in the output.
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

              List<String> options = getOptions();
              if (!options.isEmpty()) {
                consumer.accept("Options", PropertyConverter.exportListOfString(options));
              }

              boolean outdated = isOutdated();
              if (outdated) {
                consumer.accept("Outdated", PropertyConverter.export(outdated));
              }

              // Position 0 counts as the default and is omitted; import sets 0 again when the key
              // is absent.
              short position = getPosition();
              if (position != 0) {
                consumer.accept("Position", PropertyConverter.export(position));
              }

              long stateNumber = getStateNumber();
              if (stateNumber != 0L) {
                consumer.accept("StateNumber", PropertyConverter.export(stateNumber));
              }

              DasType storedType = getStoredType();
              // The null test and the sentinel comparison together keep an unset stored type out
              // of the output.
              if (storedType != null && !GPlumGeneratedModelUtil.eq(storedType, ModelConsts.NO_DAS_TYPE)) {
                consumer.accept("StoredType", PropertyConverter.export(storedType));
              }

              BasicReference type = getTypeRef();
              // The reference goes through the shared reference importer with TYPE_REF as its key;
              // this handles a null myType too, with no separate check here.
              GPlumGeneratedModelUtil.refImporter().exportReference(type, TYPE_REF, consumer);
            }

            public void importProperties(@NotNull NameValueGetter<String> _properties) {
              // Delegates to the static form, which is the importer registered in META and takes
              // the target as a parameter.
              importProperties(this, _properties);
            }

            /**
             * Reads every key first, then assigns every property, replacing a missing key with its
             * default instead of keeping the current value. An import therefore fully overwrites
             * the column. For example, input holding only Name=x sets the name to x, inherited and
             * the other flags to false, options to an empty list, position and state number to 0
             * and stored type to NO_DAS_TYPE.
             */
            static void importProperties(@NotNull GPlumForeignTableColumn _obj, @NotNull NameValueGetter<String> _properties) {
              String comment = _properties.get("Comment");
              String defaultExpression = _properties.get("DefaultExpression");
              String inherited = _properties.get("Inherited");
              String name = _properties.get("Name");
              String nameQuoted = _properties.get("NameQuoted");
              String nameScripted = _properties.get("NameScripted");
              String nameSurrogate = _properties.get("NameSurrogate");
              String notNull = _properties.get("NotNull");
              String options = _properties.get("Options");
              String outdated = _properties.get("Outdated");
              String position = _properties.get("Position");
              String stateNumber = _properties.get("StateNumber");
              String storedType = _properties.get("StoredType");
              _obj.setComment((comment != null) ? PropertyConverter.importString(comment) : null);
              _obj.setDefaultExpression((defaultExpression != null) ? PropertyConverter.importString(defaultExpression) : null);
              _obj.setInherited((inherited != null) ? PropertyConverter.importBoolean(inherited) : false);
              _obj.setName((name != null) ? PropertyConverter.importString(name) : ModelConsts.NO_NAME);
              _obj.setNameQuoted((nameQuoted != null) ? PropertyConverter.importBoolean(nameQuoted) : false);
              _obj.setNameScripted((nameScripted != null) ? PropertyConverter.importBoolean(nameScripted) : false);
              _obj.setNameSurrogate((nameSurrogate != null) ? PropertyConverter.importBoolean(nameSurrogate) : false);
              _obj.setNotNull((notNull != null) ? PropertyConverter.importBoolean(notNull) : false);
              // A missing Options key gives Collections.emptyList(), matching the OPTIONS default
              // in _PROPERTIES and the isEmpty test in export.
              _obj.setOptions((options != null) ? PropertyConverter.importListOfString(options) : Collections.emptyList());
              _obj.setOutdated((outdated != null) ? PropertyConverter.importBoolean(outdated) : false);
              _obj.setPosition((position != null) ? PropertyConverter.importShort(position) : (short)0);
              _obj.setStateNumber((stateNumber != null) ? PropertyConverter.importLong(stateNumber) : 0L);
              // The column itself is passed as context for parsing the stored type string.
              _obj.setStoredType((storedType != null) ? PropertyConverter.importDasType(storedType, _obj) : ModelConsts.NO_DAS_TYPE);
              // The type reference is read from the same getter, keyed by this column's metadata
              // and TYPE_REF, and may come back null.
              _obj.setTypeRef(GPlumGeneratedModelUtil.refImporter().importReference(_obj.getMetaObject(), TYPE_REF, _properties));
            }

            /**
             * One entry per property, each giving the property id, its default, its getter and its
             * setter, with entries sorted by id. The defaults here match the fallbacks
             * importProperties uses, so both agree on what an unset value is.
             */
            static final BasicMetaProperty<GPlumForeignTableColumn, ?>[] _PROPERTIES = new BasicMetaProperty[]{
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
              new BasicMetaProperty<>(OPTIONS, Collections.emptyList(), PgGPlumBaseForeignTableColumn::getOptions, PgGPlumBaseForeignTableColumn::setOptions, 0),
              new BasicMetaProperty<>(OUTDATED, false, BasicElement::isOutdated, BasicModElement::setOutdated, 1),
              new BasicMetaProperty<>(POSITION, (short)0, BasicArrangedElement::getPosition, BasicModArrangedElement::setPosition, 1),
              new BasicMetaProperty<>(SEQUENCE_IDENTITY, null, BasicTableColumn::getSequenceIdentity, BasicModTableColumn::setSequenceIdentity, 2),
              new BasicMetaProperty<>(STATE_NUMBER, 0L, PgBaseLikeColumn::getStateNumber, PgBaseLikeColumn::setStateNumber, 1),
              new BasicMetaProperty<>(STORED_TYPE, ModelConsts.NO_DAS_TYPE, BasicTypedElement::getStoredType, BasicModTypedElement::setStoredType, 0),
            };
            /**
             * The single reference a foreign table column declares is its data type.
             */
            static final BasicMetaProperty<GPlumForeignTableColumn, ?>[] _REFERENCES = new BasicMetaProperty[]{
              new BasicMetaReference<>(TYPE_REF, PgGPlumBaseTableColumn::getTypeRef, PgGPlumBaseTableColumn::setTypeRef, 1),
            };

            /**
             * Shared descriptor for every column instance: object kind COLUMN, the interface, the
             * constructor, the static importer, and the property and reference tables above.
             */
            static BasicMetaObject<GPlumForeignTableColumn> META = new BasicMetaObject<>(
              ObjectKind.COLUMN,
              GPlumForeignTableColumn.class,
              LightForeignTableColumn::new,
              LightForeignTableColumn::importProperties,
              _PROPERTIES,
              _REFERENCES,
              null
            );

            @NotNull
            @Override
            public BasicMetaObject<GPlumForeignTableColumn> getMetaObject() {
              // Returns the static descriptor, so all instances share one metadata object.
              return META;
            }

          }

          /**
           * Rule element that reuses LightRuleBase's property table and importer and declares no
           * references.
           */
          static final class LightRule extends LightRuleBase implements GPlumRule {
            static final BasicMetaProperty<GPlumRule, ?>[] _REFERENCES = null;
            /**
             * Points at LightRule._PROPERTIES, which resolves to the table inherited from the rule
             * base class since this class declares none.
             */
            static BasicMetaObject<GPlumRule> META = new BasicMetaObject<>(ObjectKind.RULE, GPlumRule.class,
                                                                           LightRule::new,
                                                                           LightRuleBase::importProperties,
                                                                           LightRule._PROPERTIES,
                                                                           LightRule._REFERENCES,
                                                                           null);

            LightRule(@NotNull BasicMetaObject<GPlumRule> meta) {
              super();
              // The meta argument is used only in this assertion, so a mismatch is caught only
              // when assertions are enabled; getMetaObject always returns the static META in any
              // case.
              assert (META == meta) : "Invalid meta passed";
            }

            @NotNull
            public BasicMetaObject<GPlumRule> getMetaObject() {
              // Returns the static descriptor, whichever meta was passed to the constructor.
              return META;
            }

          }

          /**
           * Trigger element built on LightTriggerBase that adds a reference to the routine the
           * trigger calls.
           */
          static final class LightTrigger extends LightTriggerBase implements GPlumTrigger {

            /**
             * The only reference a trigger declares is the routine it calls, accessed through
             * PgGPlumBaseTrigger.
             */
            static final BasicMetaProperty<GPlumTrigger, ?>[] _REFERENCES = new BasicMetaProperty[]{
              new BasicMetaReference<>(CALL_ROUTINE_REF, PgGPlumBaseTrigger::getCallRoutineRef, PgGPlumBaseTrigger::setCallRoutineRef, 0),
            };
            /**
             * Combines the base trigger importer and inherited property table with this class's
             * routine reference table.
             */
            static BasicMetaObject<GPlumTrigger> META = new BasicMetaObject<>(ObjectKind.TRIGGER, GPlumTrigger.class,
                                                                              LightTrigger::new,
                                                                              LightTriggerBase::importProperties,
                                                                              LightTrigger._PROPERTIES,
                                                                              LightTrigger._REFERENCES,
                                                                              null);

            LightTrigger(@NotNull BasicMetaObject<GPlumTrigger> meta) {
              super();
              // As in LightRule, the constructor argument is checked only by this assertion and is
              // not stored.
              assert (META == meta) : "Invalid meta passed";
            }

            @NotNull
            @Override
            public BasicMetaObject<GPlumTrigger> getMetaObject() {
              // Returns the shared static descriptor declared above.
              return META;
            }

          }
        }

      }

    }

  }
}
