/*
 * Defines the Greenplum in-memory database model: a meta model tied to Dbms.GREENPLUM and a tree
 * of nested light element classes for the root, database, schema and materialized view, plus the
 * view's columns, indexes and rules. Each element class with a META field builds a static
 * BasicMetaObject from its object kind, its interface, a constructor reference, an import
 * function, and tables of property and reference descriptors, and getMetaObject hands that object
 * out. The materialized-view column keeps its values in plain fields plus one byte of packed
 * flags, and every one of its setters calls checkFrozen before writing. Its exportProperties and
 * importProperties form a round trip over string name/value pairs: defaults are left out on export
 * and put back on import.
 */
package com.intellij.database.dialects.greenplum.model;

import com.intellij.database.Dbms;
import com.intellij.database.dialects.postgresbase.model.PgBaseLikeColumn;
import com.intellij.database.dialects.postgresbase.model.PgBaseObjectWithOwner;
import com.intellij.database.dialects.postgresgreenplumbase.model.PgGPlumBaseIndex;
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
import com.intellij.database.model.basic.BasicModTableOrViewColumn;
import com.intellij.database.model.basic.BasicModTypedElement;
import com.intellij.database.model.basic.BasicNamedElement;
import com.intellij.database.model.basic.BasicTableOrViewColumn;
import com.intellij.database.model.basic.BasicTypedElement;
import com.intellij.database.model.meta.BasicMetaModel;
import com.intellij.database.model.meta.BasicMetaObject;
import com.intellij.database.model.meta.BasicMetaProperty;
import com.intellij.database.model.meta.BasicMetaReference;
import com.intellij.database.model.meta.BasicMetaReferenceList;
import com.intellij.database.model.properties.PropertyConverter;
import com.intellij.database.types.DasType;

import org.jetbrains.annotations.NotNull;

/**
 * The concrete Greenplum model, reached through the GPlumModel interface; instances are created
 * via the constructor reference stored in META.
 */
final class GPlumImplModel extends BaseModel implements GPlumModel {

  /**
   * Links the Greenplum dialect, the root element's meta object and the model interface to a
   * factory (GPlumImplModel::new) that builds new model instances.
   */
  public static final BasicMetaModel<GPlumModel> META = new BasicMetaModel<>(Dbms.GREENPLUM, LightRoot.META, GPlumModel.class, GPlumImplModel::new);

  final static class LightRoot extends LightBaseRoot implements GPlumRoot {

    /**
     * Packs two root properties into one byte. The boolean sits in bit 2 (shift 2, mask 4), and
     * the nullable enum sits in bits 0 and 1 (shift 0, mask 3). The masks 3 and 4 share no bits,
     * so each value can be written without disturbing the other.
     */
    private byte _compact0 = (byte) (
      PropertyConverter.prepareCompact(
        PropertyConverter.compactBoolean(false), 2, 4) |
      PropertyConverter.prepareCompact(
        PropertyConverter.compactNullableEnum(null), 0, 3));
    /**
     * A null reference table means the root declares no reference properties.
     */
    static final BasicMetaProperty<GPlumRoot, ?>[] _REFERENCES = null;

    final static class LightDatabase extends LightBaseRegularElement implements GPlumDatabase {

      final static class LightSchema extends LightBaseRegularElement implements GPlumSchema {

        private long myStateNumber = 0;

        /**
         * The schema's only reference descriptor links the owner reference to the
         * PgBaseObjectWithOwner getter and setter, so the model can read and replace it
         * generically.
         */
        static final BasicMetaProperty<GPlumSchema, ?>[] _REFERENCES = new BasicMetaProperty[] {

          new BasicMetaReference<>(OWNER_REF,
            PgBaseObjectWithOwner::getOwnerRef, PgBaseObjectWithOwner::setOwnerRef, 
            0)
        };

        final static class LightMatView extends LightBaseRegularElement implements GPlumMatView {

          private long myStateNumber = 0;

          /**
           * A column of a materialized view. It holds no children, keeps five boolean flags as
           * separate bits of _compact0, and stores position, state number and stored type in their
           * own fields.
           */
          final static class LightMatViewColumn extends LightBaseRegularElement implements GPlumMatViewColumn {

            @Override
            public void setNameQuoted(boolean nameQuoted) {
              checkFrozen();
              // Each mask equals 1 shifted left by its shift: 1, 2, 4, 8 and 16 for NotNull,
              // Outdated, NameQuoted, NameScripted and NameSurrogate. Each flag therefore owns one
              // bit, and the setters keep the shift and mask pairs aligned with the matching
              // getters.
              _compact0 = (byte) PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(nameQuoted), 2, 4);
            }

            @Override
            public boolean isNameScripted() {
              // Reads bit 3 (mask 8), the same bit that setNameScripted writes.
              return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 3, 8));
            }

            @Override
            public void setNameScripted(boolean nameScripted) {
              checkFrozen();
              _compact0 = (byte) PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(nameScripted), 3, 8);
            }

            @Override
            public boolean isNameSurrogate() {
              return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 4, 16));
            }

            @Override
            public void setNameSurrogate(boolean nameSurrogate) {
              checkFrozen();
              _compact0 = (byte) PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(nameSurrogate), 4, 16);
            }

            @Override
            public boolean isNotNull() {
              // NotNull lives in bit 0 (mask 1). Outdated uses the next bit up (mask 2), so the
              // two never overlap.
              return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 0, 1));
            }

            @Override
            public void setNotNull(boolean notNull) {
              checkFrozen();
              _compact0 = (byte) PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(notNull), 0, 1);
            }

            @Override
            public boolean isOutdated() {
              return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 1, 2));
            }

            @Override
            public void setOutdated(boolean outdated) {
              checkFrozen();
              _compact0 = (byte) PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(outdated), 1, 2);
            }
            /**
             * Zero is the default. exportProperties skips it, and importProperties restores it
             * when the Position key is absent.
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
            @NotNull private DasType myStoredType = ModelConsts.NO_DAS_TYPE;

            @NotNull
            @Override
            public DasType getStoredType() {
              return myStoredType;
            }

            @Override
            public void setStoredType(@NotNull DasType storedType) {
              checkFrozen();
              myStoredType = storedType;
            }

            /*
             * Properties handling
             */
            public boolean hasChildren() {
              // A column is a leaf in the element tree, so this always reports no children.
              return false;
            }

            /**
             * Emits only properties that differ from their defaults, so an untouched column
             * produces no pairs at all. For example, position 3 produces a "Position" pair, while
             * position 0 produces nothing.
             */
            @Override
            public void exportProperties(@NotNull NameValueConsumer<String> consumer) {

              final String comment = getComment();
              if (comment != null) consumer.accept("Comment", PropertyConverter.export(comment));

              final String name = getName();
              // The name is exported only when it is non-null and not the NO_NAME sentinel. On
              // import, that sentinel is also what a missing "Name" becomes.
              if (name != null && !GPlumGeneratedModelUtil.eq(name, ModelConsts.NO_NAME)) consumer.accept("Name", PropertyConverter.export(name));

              final boolean nameQuoted = isNameQuoted();
              // Boolean flags are written only when true; a missing key reads back as false on
              // import.
              if (nameQuoted) consumer.accept("NameQuoted", PropertyConverter.export(nameQuoted));

              final boolean nameScripted = isNameScripted();
              if (nameScripted) consumer.accept("NameScripted", PropertyConverter.export(nameScripted));

              final boolean nameSurrogate = isNameSurrogate();
              if (nameSurrogate) consumer.accept("NameSurrogate", PropertyConverter.export(nameSurrogate));

              final boolean notNull = isNotNull();
              if (notNull) consumer.accept("NotNull", PropertyConverter.export(notNull));

              final boolean outdated = isOutdated();
              if (outdated) consumer.accept("Outdated", PropertyConverter.export(outdated));

              short position = getPosition();
              if (position != 0) consumer.accept("Position", PropertyConverter.export(position));

              long stateNumber = getStateNumber();
              if (stateNumber != 0L) consumer.accept("StateNumber", PropertyConverter.export(stateNumber));

              DasType storedType = getStoredType();
              // The sentinel NO_DAS_TYPE counts as "no type" and is left out, just as NO_NAME is
              // for the name.
              if (storedType != null && !GPlumGeneratedModelUtil.eq(storedType, ModelConsts.NO_DAS_TYPE)) consumer.accept("StoredType", PropertyConverter.export(storedType));
            }

            /**
             * Hands this instance to the static importer, the same function META uses, so both
             * import paths share one piece of code.
             */
            public void importProperties(@NotNull final NameValueGetter<String> _properties) {
              importProperties(this, _properties);
            }

            /**
             * Reads every key first and then calls every setter, including for absent keys, which
             * get the defaults the exporter leaves out. A column that was populated earlier is
             * therefore fully reset to the imported state. Because each setter runs checkFrozen,
             * the import goes through the same checks as a direct edit.
             */
            static void importProperties(@NotNull GPlumMatViewColumn _obj, @NotNull final NameValueGetter<String> _properties) {
              final String comment = _properties.get("Comment");
              final String name = _properties.get("Name");
              final String nameQuoted = _properties.get("NameQuoted");
              final String nameScripted = _properties.get("NameScripted");
              final String nameSurrogate = _properties.get("NameSurrogate");
              final String notNull = _properties.get("NotNull");
              final String outdated = _properties.get("Outdated");
              final String position = _properties.get("Position");
              final String stateNumber = _properties.get("StateNumber");
              final String storedType = _properties.get("StoredType");

              // A missing comment becomes null, which matches the null default in the COMMENT
              // descriptor below.
              _obj.setComment(
                comment != null ? PropertyConverter.importString(comment) : null);

              // A missing name falls back to NO_NAME, not null.
              _obj.setName(
                name != null ? PropertyConverter.importString(name) : ModelConsts.NO_NAME);

              _obj.setNameQuoted(
                nameQuoted != null ? PropertyConverter.importBoolean(nameQuoted) : false);

              _obj.setNameScripted(
                nameScripted != null ? PropertyConverter.importBoolean(nameScripted) : false);

              _obj.setNameSurrogate(
                nameSurrogate != null ? PropertyConverter.importBoolean(nameSurrogate) : false);

              _obj.setNotNull(
                notNull != null ? PropertyConverter.importBoolean(notNull) : false);

              _obj.setOutdated(
                outdated != null ? PropertyConverter.importBoolean(outdated) : false);

              // Both the parse and the default produce a short, matching the short type of the
              // position field. For example, "7" gives 7 and an absent key gives 0.
              _obj.setPosition(
                position != null ? PropertyConverter.importShort(position) : (short) 0);

              _obj.setStateNumber(
                stateNumber != null ? PropertyConverter.importLong(stateNumber) : 0L);

              // The column itself is passed to the type importer along with the string, giving it
              // the element the type belongs to.
              _obj.setStoredType(
                storedType != null ? PropertyConverter.importDasType(storedType, _obj) : ModelConsts.NO_DAS_TYPE);
            }

            /*
             * Static members for meta object
             */
            static final BasicMetaProperty<GPlumMatViewColumn, ?>[] _PROPERTIES = new BasicMetaProperty[] {

              new BasicMetaProperty<>(COMMENT,
                null,
                BasicNamedElement::getComment, BasicModNamedElement::setComment, 
                0),

              new BasicMetaProperty<>(COMPUTED,
                false,
                BasicTableOrViewColumn::isComputed, BasicModTableOrViewColumn::setComputed, 
                2),

              new BasicMetaProperty<>(DEFAULT_EXPRESSION,
                null,
                BasicTypedElement::getDefaultExpression, BasicModTypedElement::setDefaultExpression, 
                2),

              new BasicMetaProperty<>(NAME,
                ModelConsts.NO_NAME,
                BasicNamedElement::getName, BasicModNamedElement::setName, 
                0),

              new BasicMetaProperty<>(NAME_QUOTED,
                false,
                BasicNamedElement::isNameQuoted, BasicModNamedElement::setNameQuoted, 
                0),

              new BasicMetaProperty<>(NAME_SCRIPTED,
                false,
                BasicNamedElement::isNameScripted, BasicModNamedElement::setNameScripted, 
                0),

              new BasicMetaProperty<>(NAME_SURROGATE,
                false,
                BasicNamedElement::isNameSurrogate, BasicModNamedElement::setNameSurrogate, 
                0),

              new BasicMetaProperty<>(NOT_NULL,
                false,
                BasicTypedElement::isNotNull, BasicModTypedElement::setNotNull, 
                0),

              new BasicMetaProperty<>(OUTDATED,
                false,
                BasicElement::isOutdated, BasicModElement::setOutdated, 
                1),

              new BasicMetaProperty<>(POSITION,
                (short) 0,
                BasicArrangedElement::getPosition, BasicModArrangedElement::setPosition, 
                1),

              new BasicMetaProperty<>(STATE_NUMBER,
                0L,
                PgBaseLikeColumn::getStateNumber, PgBaseLikeColumn::setStateNumber, 
                1),

              new BasicMetaProperty<>(STORED_TYPE,
                ModelConsts.NO_DAS_TYPE,
                BasicTypedElement::getStoredType, BasicModTypedElement::setStoredType, 
                0)
            };
            /**
             * The column declares no reference properties.
             */
            static final BasicMetaProperty<GPlumMatViewColumn, ?>[] _REFERENCES = null;
            /**
             * Static fields initialize in the order they are written, so _PROPERTIES and
             * _REFERENCES must stay above this line. If this line moved above them, META would
             * capture a null properties table.
             */
            static BasicMetaObject<GPlumMatViewColumn> META = new BasicMetaObject<>(ObjectKind.COLUMN, GPlumMatViewColumn.class, LightMatViewColumn::new, LightMatViewColumn::importProperties, _PROPERTIES, _REFERENCES, null);

            @NotNull
            public BasicMetaObject<GPlumMatViewColumn> getMetaObject() {
              return META;
            }
          }

          final static class LightIndex extends LightIndexBase implements GPlumIndex {

            /**
             * Describes the index's links: a single reference each for the access method and
             * tablespace, and reference lists for operator classes and collations. Each one is
             * wired to a PgGPlumBaseIndex getter and setter.
             */
            static final BasicMetaProperty<GPlumIndex, ?>[] _REFERENCES = new BasicMetaProperty[] {

              new BasicMetaReference<>(ACCESS_METHOD_REF,
                PgGPlumBaseIndex::getAccessMethodRef, PgGPlumBaseIndex::setAccessMethodRef, 
                0),

              new BasicMetaReferenceList<>(CLASS_REFS,
                PgGPlumBaseIndex::getClassRefs, PgGPlumBaseIndex::setClassRefs, 
                0),

              new BasicMetaReferenceList<>(COLLATION_REFS,
                PgGPlumBaseIndex::getCollationRefs, PgGPlumBaseIndex::setCollationRefs, 
                0),

              new BasicMetaReference<>(TABLESPACE_REF,
                PgGPlumBaseIndex::getTablespaceRef, PgGPlumBaseIndex::setTablespaceRef, 
                0)
            };
            /**
             * Pairs the index factory with LightIndexBase's importer, so index property import
             * goes through LightIndexBase::importProperties.
             */
            static BasicMetaObject<GPlumIndex> META = new BasicMetaObject<>(ObjectKind.INDEX, GPlumIndex.class, LightIndex::new, LightIndexBase::importProperties, _PROPERTIES, _REFERENCES, null);

            /**
             * The meta argument is used only in the assertion. When assertions are enabled,
             * construction fails unless it is this class's own META, so a factory can't be
             * registered under the wrong meta object.
             */
            LightIndex(@NotNull BasicMetaObject<GPlumIndex> meta) {
              super();
              assert META == meta : "Invalid meta passed";
            }

            /*
             * Meta object
             */
            @Override
            @NotNull
            public BasicMetaObject<GPlumIndex> getMetaObject() {
              return META;
            }
          }

          final static class LightRule extends LightRuleBase implements GPlumRule {

            /**
             * Rules declare no reference properties.
             */
            static final BasicMetaProperty<GPlumRule, ?>[] _REFERENCES = null;
            /**
             * Built like the index meta object, with the import function taken from LightRuleBase.
             */
            static BasicMetaObject<GPlumRule> META = new BasicMetaObject<>(ObjectKind.RULE, GPlumRule.class, LightRule::new, LightRuleBase::importProperties, _PROPERTIES, _REFERENCES, null);

            LightRule(@NotNull BasicMetaObject<GPlumRule> meta) {
              super();
              // With assertions on, this rejects any meta object other than LightRule.META. With
              // them off, the argument is ignored.
              assert META == meta : "Invalid meta passed";
            }

            @NotNull
            public BasicMetaObject<GPlumRule> getMetaObject() {
              return META;
            }
          }

        }

      }

    }

  }
}
