/*
 * Builds the Greenplum flavour of the database model as a nested hierarchy of light element
 * classes: root, database, schema, view, and the view's columns, rules and triggers. Each element
 * class holds a static BasicMetaObject that bundles its object kind, a constructor reference, an
 * importer, a property table and a reference table. The view's meta object names the column, rule
 * and trigger metas as its children, which is how the nesting is declared to the model. View
 * columns also turn themselves into name/value string pairs and back: export skips values equal to
 * their defaults, and import puts those defaults back when a key is absent.
 */
package com.intellij.database.dialects.greenplum.model;

import com.intellij.database.Dbms;
import com.intellij.database.dialects.postgresbase.model.PgBaseLikeColumn;
import com.intellij.database.dialects.postgresbase.model.PgBaseObjectWithOwner;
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
import com.intellij.database.model.basic.BasicModTableOrViewColumn;
import com.intellij.database.model.basic.BasicModTypedElement;
import com.intellij.database.model.basic.BasicNamedElement;
import com.intellij.database.model.basic.BasicTableOrViewColumn;
import com.intellij.database.model.basic.BasicTypedElement;
import com.intellij.database.model.meta.BasicMetaModel;
import com.intellij.database.model.meta.BasicMetaObject;
import com.intellij.database.model.meta.BasicMetaProperty;
import com.intellij.database.model.meta.BasicMetaReference;
import com.intellij.database.model.properties.PropertyConverter;
import com.intellij.database.types.DasType;

import org.jetbrains.annotations.NotNull;

/**
 * Model entry point; its META is the single object that connects this class to the Greenplum dbms
 * and to the root element's meta.
 */
final class GPlumImplModel extends BaseModel implements GPlumModel {

  /**
   * Registers Dbms.GREENPLUM with LightRoot.META as the top of the element hierarchy and
   * GPlumImplModel::new as the factory for model instances.
   */
  public static final BasicMetaModel<GPlumModel> META = new BasicMetaModel<>(Dbms.GREENPLUM, LightRoot.META,
                                                                             GPlumModel.class, GPlumImplModel::new);

  static final class LightRoot extends LightBaseRoot implements GPlumRoot {

    static final BasicMetaProperty<GPlumRoot, ?>[] _REFERENCES = null;


    static final class LightDatabase extends LightBaseRegularElement implements GPlumDatabase {


      static final class LightSchema extends LightBaseRegularElement implements GPlumSchema {

        /**
         * Schemas carry one reference property, the owner, read and written through the
         * PgBaseObjectWithOwner accessors.
         */
        static final BasicMetaProperty<GPlumSchema, ?>[] _REFERENCES = new BasicMetaProperty[]{
          new BasicMetaReference<>(OWNER_REF, PgBaseObjectWithOwner::getOwnerRef, PgBaseObjectWithOwner::setOwnerRef, 0)
        };


        static final class LightView extends LightBaseRegularElement implements GPlumView {

          /**
           * Views carry the same single owner reference as schemas.
           */
          static final BasicMetaProperty<GPlumView, ?>[] _REFERENCES = new BasicMetaProperty[]{
            new BasicMetaReference<>(OWNER_REF, PgBaseObjectWithOwner::getOwnerRef, PgBaseObjectWithOwner::setOwnerRef, 0)
          };


          static final class LightViewColumn extends LightBaseRegularElement implements GPlumViewColumn {

            /**
             * Emits only values that differ from their defaults, so each skipped key matches the
             * fallback used by importProperties below. For example, a column with position 3,
             * NotNull set and everything else at its default produces entries for Position and
             * NotNull, plus Name when it is not NO_NAME.
             */
            @Override
            public void exportProperties(@NotNull NameValueConsumer<String> consumer) {
              String comment = getComment();
              if (comment != null) {
                consumer.accept("Comment", PropertyConverter.export(comment));
              }

              String name = getName();
              // NO_NAME is treated as "no name" and left out, since the importer turns a missing
              // Name back into NO_NAME.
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

              // Position 0 is the default and is not written; a missing Position is read back as
              // 0.
              short position = getPosition();
              if (position != 0) {
                consumer.accept("Position", PropertyConverter.export(position));
              }

              // A zero state number is omitted for the same reason, and the importer restores 0.
              long stateNumber = getStateNumber();
              if (stateNumber != 0) {
                consumer.accept("StateNumber", PropertyConverter.export(stateNumber));
              }

              DasType storedType = getStoredType();
              // NO_DAS_TYPE plays the role of an unset type, so it is skipped like null.
              if (storedType != null && !GPlumGeneratedModelUtil.eq(storedType, ModelConsts.NO_DAS_TYPE)) {
                consumer.accept("StoredType", PropertyConverter.export(storedType));
              }
            }

            /**
             * The static overload is the one META refers to as the importer; this instance form
             * just applies it to the current column.
             */
            public void importProperties(@NotNull NameValueGetter<String> _properties) {
              importProperties(this, _properties);
            }

            static void importProperties(@NotNull GPlumViewColumn _obj, @NotNull NameValueGetter<String> _properties) {
              // All keys are read first and then every setter is called, so a key absent from the
              // input resets that field to its default instead of leaving an earlier value in
              // place.
              String comment = _properties.get("Comment");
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
              // An absent Name becomes NO_NAME rather than null, mirroring the check on export.
              _obj.setName(name != null ? PropertyConverter.importString(name) : ModelConsts.NO_NAME);
              _obj.setNameQuoted(nameQuoted != null ? PropertyConverter.importBoolean(nameQuoted) : false);
              _obj.setNameScripted(nameScripted != null ? PropertyConverter.importBoolean(nameScripted) : false);
              _obj.setNameSurrogate(nameSurrogate != null ? PropertyConverter.importBoolean(nameSurrogate) : false);
              _obj.setNotNull(notNull != null ? PropertyConverter.importBoolean(notNull) : false);
              _obj.setOutdated(outdated != null ? PropertyConverter.importBoolean(outdated) : false);
              // The literal 0 converts to short here, so a missing Position is stored as position
              // 0.
              _obj.setPosition(position != null ? PropertyConverter.importShort(position) : 0);
              _obj.setStateNumber(stateNumber != null ? PropertyConverter.importLong(stateNumber) : 0);
              // The column itself is passed to the type importer, so parsing the stored type can
              // use the column as context.
              _obj.setStoredType(storedType != null ? PropertyConverter.importDasType(storedType, _obj) : ModelConsts.NO_DAS_TYPE);
            }

            /**
             * Property table for view columns: each entry gives the property id, its default, a
             * getter, a setter and a trailing integer. The defaults match the fallbacks in
             * importProperties, and COMPUTED and DEFAULT_EXPRESSION also appear here with defaults
             * false and null.
             */
            static final BasicMetaProperty<GPlumViewColumn, ?>[] _PROPERTIES = new BasicMetaProperty[]{
              new BasicMetaProperty<>(COMMENT, null, BasicNamedElement::getComment, BasicModNamedElement::setComment, 0),
              new BasicMetaProperty<>(COMPUTED, false, BasicTableOrViewColumn::isComputed, BasicModTableOrViewColumn::setComputed, 2),
              new BasicMetaProperty<>(DEFAULT_EXPRESSION, null, BasicTypedElement::getDefaultExpression, BasicModTypedElement::setDefaultExpression, 2),
              new BasicMetaProperty<>(NAME, ModelConsts.NO_NAME, BasicNamedElement::getName, BasicModNamedElement::setName, 0),
              new BasicMetaProperty<>(NAME_QUOTED, false, BasicNamedElement::isNameQuoted, BasicModNamedElement::setNameQuoted, 0),
              new BasicMetaProperty<>(NAME_SCRIPTED, false, BasicNamedElement::isNameScripted, BasicModNamedElement::setNameScripted, 0),
              new BasicMetaProperty<>(NAME_SURROGATE, false, BasicNamedElement::isNameSurrogate, BasicModNamedElement::setNameSurrogate, 0),
              new BasicMetaProperty<>(NOT_NULL, false, BasicTypedElement::isNotNull, BasicModTypedElement::setNotNull, 0),
              new BasicMetaProperty<>(OUTDATED, false, BasicElement::isOutdated, BasicModElement::setOutdated, 1),
              new BasicMetaProperty<>(POSITION, (short)0, BasicArrangedElement::getPosition, BasicModArrangedElement::setPosition, 1),
              new BasicMetaProperty<>(STATE_NUMBER, 0L, PgBaseLikeColumn::getStateNumber, PgBaseLikeColumn::setStateNumber, 1),
              new BasicMetaProperty<>(STORED_TYPE, ModelConsts.NO_DAS_TYPE, BasicTypedElement::getStoredType, BasicModTypedElement::setStoredType, 0)
            };

            /**
             * View columns have no reference properties, so null is passed as their reference
             * table.
             */
            static final BasicMetaProperty<GPlumViewColumn, ?>[] _REFERENCES = null;

            /**
             * Column meta: kind COLUMN, built by LightViewColumn::new, filled by the static
             * importer, with no child metas.
             */
            static BasicMetaObject<GPlumViewColumn> META =
              new BasicMetaObject<>(ObjectKind.COLUMN, GPlumViewColumn.class, LightViewColumn::new, LightViewColumn::importProperties,
                                    _PROPERTIES, _REFERENCES, null);

            public @NotNull BasicMetaObject<GPlumViewColumn> getMetaObject() {
              return META;
            }
          }


          /**
           * Rules take their property table and importer from LightRuleBase and add only the meta
           * wiring.
           */
          static final class LightRule extends LightRuleBase implements GPlumRule {

            static final BasicMetaProperty<GPlumRule, ?>[] _REFERENCES = null;

            /**
             * The property table comes from LightRuleBase; only the kind, interface and
             * constructor are specific to Greenplum rules.
             */
            static BasicMetaObject<GPlumRule> META =
              new BasicMetaObject<>(ObjectKind.RULE, GPlumRule.class, LightRule::new, LightRuleBase::importProperties,
                                    _PROPERTIES, _REFERENCES, null);

            /**
             * The meta argument is used only for an assertion that the factory passed this class's
             * own META, which is checked only when assertions are enabled.
             */
            LightRule(@NotNull BasicMetaObject<GPlumRule> meta) {
              super();
              assert META == meta : "Invalid meta passed";
            }

            public @NotNull BasicMetaObject<GPlumRule> getMetaObject() {
              return META;
            }
          }


          /**
           * Triggers extend LightTriggerBase and add one reference to the routine the trigger
           * calls.
           */
          static final class LightTrigger extends LightTriggerBase implements GPlumTrigger {

            /**
             * The call-routine reference is read and written through the PgGPlumBaseTrigger
             * accessors.
             */
            static final BasicMetaProperty<GPlumTrigger, ?>[] _REFERENCES = new BasicMetaProperty[]{
              new BasicMetaReference<>(CALL_ROUTINE_REF, PgGPlumBaseTrigger::getCallRoutineRef, PgGPlumBaseTrigger::setCallRoutineRef, 0)
            };

            static BasicMetaObject<GPlumTrigger> META =
              new BasicMetaObject<>(ObjectKind.TRIGGER, GPlumTrigger.class, LightTrigger::new, LightTriggerBase::importProperties,
                                    _PROPERTIES, _REFERENCES, null);

            /**
             * As with rules, the meta argument exists only to assert it is this class's META.
             */
            LightTrigger(@NotNull BasicMetaObject<GPlumTrigger> meta) {
              super();
              assert META == meta : "Invalid meta passed";
            }

            @Override
            public @NotNull BasicMetaObject<GPlumTrigger> getMetaObject() {
              return META;
            }
          }

          /**
           * View meta: its children array lists the column, rule and trigger metas, so those three
           * element kinds can sit under a view. Those metas are static fields of nested classes,
           * and Java initialises each nested class on first access, so they are set up when this
           * array is built.
           */
          static BasicMetaObject<GPlumView> META =
            new BasicMetaObject<>(ObjectKind.VIEW, GPlumView.class, LightView::new, LightView::importProperties,
                                  _PROPERTIES, _REFERENCES,
                                  new BasicMetaObject[]{LightViewColumn.META, LightRule.META, LightTrigger.META});

          /**
           * Always returns the shared static META; instances keep no meta of their own.
           */
          @Override
          public @NotNull BasicMetaObject<GPlumView> getMetaObject() {
            return META;
          }
        }
      }

    }
  }

}
