/*
 * Describes the Greenplum object model as nested element classes, root to database to schema to
 * local table to partition and rule, each paired with meta descriptors that list its properties
 * with defaults, getters and setters. The top-level META binds the dialect, the root descriptor
 * and a constructor reference for this model class. Partition state lives in plain fields plus the
 * packed byte _compact0, and each setter shown calls checkFrozen before it writes.
 * exportProperties writes only values that differ from their defaults, while the static
 * importProperties sets every property and falls back to that same default for a missing key, so a
 * partition round-trips through a name-to-string map.
 */
package com.intellij.database.dialects.greenplum.model;

import com.intellij.database.Dbms;
import com.intellij.database.dialects.greenplum.model.properties.GPlumPartitionKind;
import com.intellij.database.dialects.greenplum.model.properties.GPlumPropertyConverter;
import com.intellij.database.dialects.postgresbase.model.PgBaseObjectWithOwner;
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
import com.intellij.database.model.meta.BasicMetaModel;
import com.intellij.database.model.meta.BasicMetaObject;
import com.intellij.database.model.meta.BasicMetaProperty;
import com.intellij.database.model.meta.BasicMetaReference;
import com.intellij.database.model.properties.PropertyConverter;
import java.util.Collections;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

final class GPlumImplModel extends BaseModel implements GPlumModel {
  /**
   * Model-level descriptor: Dbms.GREENPLUM selects the dialect, LightRoot.META describes the top
   * element, and GPlumImplModel::new is the factory used to create model instances of this class.
   */
  public static final BasicMetaModel<GPlumModel> META = new BasicMetaModel<>(Dbms.GREENPLUM, LightRoot.META, GPlumModel.class, GPlumImplModel::new);

  static final class LightRoot extends BaseModel.LightBaseRoot implements GPlumRoot {
    /**
     * Packs two slot values into one byte: a false boolean at slot arguments (2, 4) and a null
     * nullable enum at (0, 3), combined with bitwise OR. The cast keeps only the low eight bits of
     * the combined result, so the packed slots must fit inside a byte.
     */
    private byte _compact0 = (byte)(PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 2, 4) | PropertyConverter.prepareCompact(PropertyConverter.compactNullableEnum(null), 0, 3));
    /**
     * A null reference array here means the root declares no reference properties of its own.
     */
    static final BasicMetaProperty<GPlumRoot, ?>[] _REFERENCES = null;

    static final class LightDatabase extends BaseModel.LightBaseRegularElement implements GPlumDatabase {
      /**
       * Long.MIN_VALUE serves as the "no object id" value, the same value the partition export
       * skips and the partition import restores when the key is absent.
       */
      private long myObjectId = Long.MIN_VALUE;

      static final class LightSchema extends BaseModel.LightBaseRegularElement implements GPlumSchema {
        private long myObjectId = Long.MIN_VALUE;
        /**
         * The schema's only reference property is its owner, read and written through the
         * PgBaseObjectWithOwner accessors, with 0 as the final argument.
         */
        static final BasicMetaProperty<GPlumSchema, ?>[] _REFERENCES = { new BasicMetaReference<>(LightSchema.OWNER_REF, PgBaseObjectWithOwner::getOwnerRef, PgBaseObjectWithOwner::setOwnerRef, 0) };

        static final class LightLocalTable extends BaseModel.LightBaseRegularElement implements GPlumLocalTable {
          /**
           * Starts at the same Long.MIN_VALUE "no id" value as the database and schema levels.
           */
          private long myObjectId = Long.MIN_VALUE;

          /**
           * Leaf element for one table partition; hasChildren is false and its meta object passes
           * a null child array, so nothing is ever nested under it.
           */
          static final class LightPartition extends BaseModel.LightBaseRegularElement implements GPlumPartition {
            /**
             * Long.MIN_VALUE means no id is known; exportProperties omits the key in that case.
             */
            private long myObjectId = Long.MIN_VALUE;

            @Override
            public long getObjectId() {
              return myObjectId;
            }

            @Override
            public void setObjectId(long objectId) {
              // The same checkFrozen guard runs first in every setter here, so a frozen element is
              // never partly updated.
              checkFrozen();
              myObjectId = objectId;
            }

            /**
             * Defaults to 0, which is also the value that exportProperties omits and
             * importProperties restores when "Order" is missing.
             */
            private int myOrder = 0;

            @Override
            public int getOrder() {
              return myOrder;
            }

            @Override
            public void setOrder(int order) {
              checkFrozen();
              myOrder = order;
            }

            @Override
            public boolean isOutdated() {
              // Outdated, partition kind and start-inclusive are not separate fields; they share
              // the byte _compact0, addressed by slot arguments (4, 16), (3, 8) and (2, 4)
              // respectively.
              return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 4, 4 * 4));
            }

            @Override
            public void setOutdated(boolean outdated) {
              checkFrozen();
              // applyCompact rewrites only the outdated slot and leaves the other packed flags as
              // they were; the result is narrowed back to byte because _compact0 is a byte.
              _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(outdated), 4, 4 * 4);
            }

            @NotNull
            @Override
            public GPlumPartitionKind getPartitionKind() {
              // Reads the partition-kind slot and maps the stored value back to an enum constant
              // through the GPlumPartitionKind type descriptor.
              GPlumPartitionKind kind = (GPlumPartitionKind)PropertyConverter.extractEnum(PropertyConverter.extractCompact(_compact0, 3, 2 * 4), GPlumPropertyConverter.T_G_PLUM_PARTITION_KIND);
              return kind;
            }

            @Override
            public void setPartitionKind(@NotNull GPlumPartitionKind partitionKind) {
              checkFrozen();
              // compactEnum encodes the constant into the same (3, 8) slot that getPartitionKind
              // reads, so the setter and getter must keep matching slot arguments.
              _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactEnum(partitionKind), 3, 2 * 4);
            }

            @Override
            public boolean isStartInclusive() {
              // Uses slot (2, 4); changing these numbers without updating setStartInclusive would
              // make the two disagree about which bits hold the flag.
              return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 2, 4));
            }

            @Override
            public void setStartInclusive(boolean startInclusive) {
              checkFrozen();
              // Only the start-inclusive slot is replaced; outdated and partition kind in the same
              // byte are preserved.
              _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(startInclusive), 2, 4);
            }

            @Nullable
            private String myStartValue = null;

            @Nullable
            @Override
            public String getStartValue() {
              return myStartValue;
            }

            @Override
            public void setStartValue(@Nullable String startValue) {
              checkFrozen();
              // The string goes through deduplicateNullable before it is stored, which accepts
              // null as the nullable setter allows.
              myStartValue = GPlumGeneratedModelUtil.deduplicateNullable(startValue);
            }

            /**
             * A table id of 0 is the default: it is omitted on export and restored on import when
             * "TableId" is missing.
             */
            private int myTableId = 0;

            @Override
            public int getTableId() {
              return myTableId;
            }

            @Override
            public void setTableId(int tableId) {
              checkFrozen();
              myTableId = tableId;
            }

            @Nullable
            private String myValues = null;

            @Nullable
            @Override
            public String getValues() {
              return myValues;
            }

            @Override
            public void setValues(@Nullable String values) {
              checkFrozen();
              // Handled the same way as setStartValue, through deduplicateNullable.
              myValues = GPlumGeneratedModelUtil.deduplicateNullable(values);
            }

            @Override
            public boolean hasChildren() {
              return false;
            }

            /**
             * Emits properties in alphabetical key order and only when a value differs from its
             * default: non-empty columns, true booleans, non-null strings, non-zero numbers, a
             * name other than NO_NAME, an object id other than Long.MIN_VALUE and a kind other
             * than LIST. For example, a partition with order 3, kind LIST and every other value at
             * its default produces the single pair "Order" and the exported 3.
             */
            @Override
            public void exportProperties(@NotNull NameValueConsumer<String> consumer) {
              @Nullable final List<Integer> columns = getColumns();
              if (!columns.isEmpty()) {
                consumer.accept("Columns", PropertyConverter.exportListOfInteger(columns));
              }

              final boolean defaultPartition = isDefaultPartition();
              if (defaultPartition) {
                consumer.accept("DefaultPartition", PropertyConverter.export(defaultPartition));
              }

              final boolean endInclusive = isEndInclusive();
              if (endInclusive) {
                consumer.accept("EndInclusive", PropertyConverter.export(endInclusive));
              }

              @Nullable final String endValue = getEndValue();
              if (endValue != null) {
                consumer.accept("EndValue", PropertyConverter.export(endValue));
              }

              @Nullable final String everyValue = getEveryValue();
              if (everyValue != null) {
                consumer.accept("EveryValue", PropertyConverter.export(everyValue));
              }

              final int level = getLevel();
              if (level != 0) {
                consumer.accept("Level", PropertyConverter.export(level));
              }

              final String name = getName();
              // Skips both a null name and the NO_NAME placeholder, which is what importProperties
              // assigns when "Name" is absent, so an unnamed partition exports no name.
              if (name != null && !GPlumGeneratedModelUtil.eq(name, ModelConsts.NO_NAME)) {
                consumer.accept("Name", PropertyConverter.export(name));
              }

              final boolean nameQuoted = isNameQuoted();
              if (nameQuoted) {
                consumer.accept("NameQuoted", PropertyConverter.export(nameQuoted));
              }

              final boolean nameScripted = isNameScripted();
              if (nameScripted) {
                consumer.accept("NameScripted", PropertyConverter.export(nameScripted));
              }

              final boolean nameSurrogate = isNameSurrogate();
              if (nameSurrogate) {
                consumer.accept("NameSurrogate", PropertyConverter.export(nameSurrogate));
              }

              final long objectId = getObjectId();
              // Long.MIN_VALUE is the "no id" default, so an id of 0 is still exported while the
              // default is not.
              if (objectId != Long.MIN_VALUE) {
                consumer.accept("ObjectId", PropertyConverter.export(objectId));
              }

              final int order = getOrder();
              if (order != 0) {
                consumer.accept("Order", PropertyConverter.export(order));
              }

              final boolean outdated = isOutdated();
              if (outdated) {
                consumer.accept("Outdated", PropertyConverter.export(outdated));
              }

              @Nullable final GPlumPartitionKind partitionKind = getPartitionKind();
              // LIST is the default kind here and in importProperties and _PROPERTIES, so only
              // other kinds are written out.
              if (partitionKind != null && !GPlumGeneratedModelUtil.eq(partitionKind, GPlumPartitionKind.LIST)) {
                consumer.accept("PartitionKind", PropertyConverter.export(partitionKind));
              }

              final boolean startInclusive = isStartInclusive();
              if (startInclusive) {
                consumer.accept("StartInclusive", PropertyConverter.export(startInclusive));
              }

              @Nullable final String startValue = getStartValue();
              if (startValue != null) {
                consumer.accept("StartValue", PropertyConverter.export(startValue));
              }

              final int tableId = getTableId();
              if (tableId != 0) {
                consumer.accept("TableId", PropertyConverter.export(tableId));
              }

              @Nullable final String values = getValues();
              if (values != null) {
                consumer.accept("Values", PropertyConverter.export(values));
              }
            }

            /**
             * Instance form delegates to the static importer so both paths share one
             * implementation.
             */
            @Override
            public void importProperties(@NotNull NameValueGetter<String> _properties) {
              importProperties(this, _properties);
            }

            /**
             * Static so META can reference it as LightPartition::importProperties, and typed
             * against the GPlumPartition interface rather than this class. All keys are read first
             * and then every setter is called, so a key missing from the map resets that property
             * to its default instead of leaving the old value.
             */
            static void importProperties(@NotNull GPlumPartition _obj, @NotNull NameValueGetter<String> _properties) {
              @Nullable final String columns = _properties.get("Columns");
              @Nullable final String defaultPartition = _properties.get("DefaultPartition");
              @Nullable final String endInclusive = _properties.get("EndInclusive");
              @Nullable final String endValue = _properties.get("EndValue");
              @Nullable final String everyValue = _properties.get("EveryValue");
              @Nullable final String level = _properties.get("Level");
              @Nullable final String name = _properties.get("Name");
              @Nullable final String nameQuoted = _properties.get("NameQuoted");
              @Nullable final String nameScripted = _properties.get("NameScripted");
              @Nullable final String nameSurrogate = _properties.get("NameSurrogate");
              @Nullable final String objectId = _properties.get("ObjectId");
              @Nullable final String order = _properties.get("Order");
              @Nullable final String outdated = _properties.get("Outdated");
              @Nullable final String partitionKind = _properties.get("PartitionKind");
              @Nullable final String startInclusive = _properties.get("StartInclusive");
              @Nullable final String startValue = _properties.get("StartValue");
              @Nullable final String tableId = _properties.get("TableId");
              @Nullable final String values = _properties.get("Values");

              // Each fallback equals the default skipped in exportProperties, which makes export
              // followed by import reproduce the same state; an absent "Columns" becomes an empty
              // list, matching the isEmpty check on export.
              _obj.setColumns(columns != null ? PropertyConverter.importListOfInteger(columns) : Collections.emptyList());
              _obj.setDefaultPartition(defaultPartition != null ? PropertyConverter.importBoolean(defaultPartition) : false);
              _obj.setEndInclusive(endInclusive != null ? PropertyConverter.importBoolean(endInclusive) : false);
              _obj.setEndValue(endValue != null ? PropertyConverter.importString(endValue) : null);
              _obj.setEveryValue(everyValue != null ? PropertyConverter.importString(everyValue) : null);
              _obj.setLevel(level != null ? PropertyConverter.importInt(level) : 0);
              // A missing name becomes ModelConsts.NO_NAME, the value exportProperties treats as
              // no name.
              _obj.setName(name != null ? PropertyConverter.importString(name) : ModelConsts.NO_NAME);
              _obj.setNameQuoted(nameQuoted != null ? PropertyConverter.importBoolean(nameQuoted) : false);
              _obj.setNameScripted(nameScripted != null ? PropertyConverter.importBoolean(nameScripted) : false);
              _obj.setNameSurrogate(nameSurrogate != null ? PropertyConverter.importBoolean(nameSurrogate) : false);
              // Missing "ObjectId" restores Long.MIN_VALUE, the same initial value the field
              // starts with.
              _obj.setObjectId(objectId != null ? PropertyConverter.importLong(objectId) : Long.MIN_VALUE);
              _obj.setOrder(order != null ? PropertyConverter.importInt(order) : 0);
              _obj.setOutdated(outdated != null ? PropertyConverter.importBoolean(outdated) : false);
              // Kind is parsed through GPlumPropertyConverter, and a missing key restores LIST,
              // the kind export omits.
              _obj.setPartitionKind(partitionKind != null ? GPlumPropertyConverter.importGPlumPartitionKind(partitionKind) : GPlumPartitionKind.LIST);
              _obj.setStartInclusive(startInclusive != null ? PropertyConverter.importBoolean(startInclusive) : false);
              _obj.setStartValue(startValue != null ? PropertyConverter.importString(startValue) : null);
              _obj.setTableId(tableId != null ? PropertyConverter.importInt(tableId) : 0);
              _obj.setValues(values != null ? PropertyConverter.importString(values) : null);
            }

            /**
             * Lists each partition property with its key constant, default, getter, setter and a
             * trailing int (0 for most, 1 for object id and outdated, 2 for comment). Defaults
             * here match the import fallbacks; COMMENT is listed though exportProperties and
             * importProperties do not handle it.
             */
            static final BasicMetaProperty<GPlumPartition, ?>[] _PROPERTIES = { new BasicMetaProperty<>(LightPartition.COLUMNS, Collections.emptyList(), GPlumPartition::getColumns, GPlumPartition::setColumns, 0),
                                                                                new BasicMetaProperty<>(LightPartition.COMMENT, null, BasicNamedElement::getComment, BasicModNamedElement::setComment, 2),
                                                                                new BasicMetaProperty<>(LightPartition.DEFAULT_PARTITION, false, GPlumPartition::isDefaultPartition, GPlumPartition::setDefaultPartition, 0),
                                                                                new BasicMetaProperty<>(LightPartition.END_INCLUSIVE, false, GPlumPartition::isEndInclusive, GPlumPartition::setEndInclusive, 0),
                                                                                new BasicMetaProperty<>(LightPartition.END_VALUE, null, GPlumPartition::getEndValue, GPlumPartition::setEndValue, 0),
                                                                                new BasicMetaProperty<>(LightPartition.EVERY_VALUE, null, GPlumPartition::getEveryValue, GPlumPartition::setEveryValue, 0),
                                                                                new BasicMetaProperty<>(LightPartition.LEVEL, 0, GPlumPartition::getLevel, GPlumPartition::setLevel, 0),
                                                                                new BasicMetaProperty<>(LightPartition.NAME, ModelConsts.NO_NAME, BasicNamedElement::getName, BasicModNamedElement::setName, 0),
                                                                                new BasicMetaProperty<>(LightPartition.NAME_QUOTED, false, BasicNamedElement::isNameQuoted, BasicModNamedElement::setNameQuoted, 0),
                                                                                new BasicMetaProperty<>(LightPartition.NAME_SCRIPTED, false, BasicNamedElement::isNameScripted, BasicModNamedElement::setNameScripted, 0),
                                                                                new BasicMetaProperty<>(LightPartition.NAME_SURROGATE, false, BasicNamedElement::isNameSurrogate, BasicModNamedElement::setNameSurrogate, 0),
                                                                                new BasicMetaProperty<>(LightPartition.OBJECT_ID, Long.MIN_VALUE, BasicIdentifiedElement::getObjectId, BasicModIdentifiedElement::setObjectId, 1),
                                                                                new BasicMetaProperty<>(LightPartition.ORDER, 0, GPlumPartition::getOrder, GPlumPartition::setOrder, 0),
                                                                                new BasicMetaProperty<>(LightPartition.OUTDATED, false, BasicElement::isOutdated, BasicModElement::setOutdated, 1),
                                                                                new BasicMetaProperty<>(LightPartition.PARTITION_KIND, GPlumPartitionKind.LIST, GPlumPartition::getPartitionKind, GPlumPartition::setPartitionKind, 0),
                                                                                new BasicMetaProperty<>(LightPartition.START_INCLUSIVE, false, GPlumPartition::isStartInclusive, GPlumPartition::setStartInclusive, 0),
                                                                                new BasicMetaProperty<>(LightPartition.START_VALUE, null, GPlumPartition::getStartValue, GPlumPartition::setStartValue, 0),
                                                                                new BasicMetaProperty<>(LightPartition.TABLE_ID, 0, GPlumPartition::getTableId, GPlumPartition::setTableId, 0),
                                                                                new BasicMetaProperty<>(LightPartition.VALUES, null, GPlumPartition::getValues, GPlumPartition::setValues, 0) };
            /**
             * Partitions declare no reference properties, so null is passed through to META.
             */
            static final BasicMetaProperty<GPlumPartition, ?>[] _REFERENCES = null;

            /**
             * Ties the PARTITION kind to the interface, the constructor reference, the static
             * importer and the property table; the null child array matches hasChildren returning
             * false.
             */
            static BasicMetaObject<GPlumPartition> META = new BasicMetaObject<>(ObjectKind.PARTITION,
                                                                                GPlumPartition.class,
                                                                                LightPartition::new,
                                                                                LightPartition::importProperties,
                                                                                _PROPERTIES,
                                                                                _REFERENCES,
                                                                                (BasicMetaObject[])null);

            @NotNull
            @Override
            public BasicMetaObject<GPlumPartition> getMetaObject() {
              return META;
            }
          }

          /**
           * Rule element whose property table and importer both come from LightRuleBase; this
           * class only adds its own meta object.
           */
          static final class LightRule extends LightRuleBase implements GPlumRule {
            static final BasicMetaProperty<GPlumRule, ?>[] _REFERENCES = null;

            /**
             * Like the partition descriptor, it has no references and no child kinds, so both
             * arrays are null.
             */
            static BasicMetaObject<GPlumRule> META = new BasicMetaObject<>(ObjectKind.RULE,
                                                                           GPlumRule.class,
                                                                           LightRule::new,
                                                                           LightRuleBase::importProperties,
                                                                           _PROPERTIES,
                                                                           _REFERENCES,
                                                                           (BasicMetaObject[])null);

            @NotNull
            @Override
            public BasicMetaObject<GPlumRule> getMetaObject() {
              return META;
            }

            /**
             * Takes the meta object from the factory and requires it to be this class's META; the
             * check uses assert, so it runs only when assertions are enabled.
             */
            LightRule(@NotNull BasicMetaObject<GPlumRule> meta) {
              super();
              assert META == meta : "Invalid meta passed";
            }
          }
        }
      }
    }
  }
}
