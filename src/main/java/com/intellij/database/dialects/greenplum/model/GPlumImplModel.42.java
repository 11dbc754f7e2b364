/*
 * Greenplum database model metadata, centred on the foreign key element: nested classes mirror the
 * containment root, database, schema, local table, foreign key, and each level carries static
 * descriptors of its properties and references. A foreign key's descriptor pairs every property
 * key with a default value, a getter and a setter, and the static META object ties these arrays to
 * the element kind, its constructor and its import routine. exportProperties turns the current
 * values into name and string pairs, writing a value only when it differs from its default.
 * importProperties reads the same names back and substitutes those defaults for any name that is
 * absent. Plain properties are handled first, then the referenced key and table go through the
 * shared reference importer.
 */
package com.intellij.database.dialects.greenplum.model;

import com.intellij.database.Dbms;
import com.intellij.database.dialects.postgresbase.model.PgBaseCatalogObject;
import com.intellij.database.dialects.postgresbase.model.PgBaseForeignKey;
import com.intellij.database.dialects.postgresbase.model.PgBaseObjectWithOwner;
import com.intellij.database.dialects.postgresbase.model.properties.PgBasePropertyConverter;
import com.intellij.database.dialects.postgresbase.model.properties.PgMatchType;
import com.intellij.database.dialects.postgresgreenplumbase.model.PgGPlumBaseConstraint;
import com.intellij.database.model.BaseModel;
import com.intellij.database.model.ModelConsts;
import com.intellij.database.model.NameValueConsumer;
import com.intellij.database.model.NameValueGetter;
import com.intellij.database.model.ObjectKind;
import com.intellij.database.model.basic.BasicColumniation;
import com.intellij.database.model.basic.BasicConstraint;
import com.intellij.database.model.basic.BasicElement;
import com.intellij.database.model.basic.BasicForeignKey;
import com.intellij.database.model.basic.BasicIdentifiedElement;
import com.intellij.database.model.basic.BasicModColumniation;
import com.intellij.database.model.basic.BasicModConstraint;
import com.intellij.database.model.basic.BasicModElement;
import com.intellij.database.model.basic.BasicModForeignKey;
import com.intellij.database.model.basic.BasicModIdentifiedElement;
import com.intellij.database.model.basic.BasicModNamedElement;
import com.intellij.database.model.basic.BasicModToggleable;
import com.intellij.database.model.basic.BasicNamedElement;
import com.intellij.database.model.basic.BasicToggleable;
import com.intellij.database.model.meta.BasicMetaModel;
import com.intellij.database.model.meta.BasicMetaObject;
import com.intellij.database.model.meta.BasicMetaProperty;
import com.intellij.database.model.meta.BasicMetaReference;
import com.intellij.database.model.properties.BasicReference;
import com.intellij.database.model.properties.CascadeRule;
import com.intellij.database.model.properties.PropertyConverter;
import com.intellij.database.model.properties.references.BasicRefImporter;
import java.util.Collections;
import java.util.List;

import org.jetbrains.annotations.NotNull;

final class GPlumImplModel extends BaseModel implements GPlumModel {
  /**
   * Model-level descriptor: binds the Greenplum dialect, the root's meta object, the model
   * interface and the constructor reference used as the factory for new model instances.
   */
  public static final BasicMetaModel<GPlumModel> META = new BasicMetaModel<>(Dbms.GREENPLUM, LightRoot.META, GPlumModel.class, GPlumImplModel::new);


  static final class LightRoot extends LightBaseRoot implements GPlumRoot {
    /**
     * Null here, so the root declares no reference properties of its own.
     */
    static final BasicMetaProperty<GPlumRoot, ?>[] _REFERENCES = null;

    static final class LightDatabase extends LightBaseRegularElement implements GPlumDatabase {

      static final class LightSchema extends LightBaseRegularElement implements GPlumSchema {
        /**
         * The schema's single reference is its owner, read and written through the owner accessors
         * shared by Postgres-based objects.
         */
        static final BasicMetaProperty<GPlumSchema, ?>[] _REFERENCES = new BasicMetaProperty[]{
          new BasicMetaReference<>(LightSchema.OWNER_REF,
                                   PgBaseObjectWithOwner::getOwnerRef,
                                   PgBaseObjectWithOwner::setOwnerRef,
                                   0)};

        static final class LightLocalTable extends LightBaseRegularElement implements GPlumLocalTable {

          static final class LightForeignKey extends LightBaseRegularElement implements GPlumForeignKey {
            /**
             * Keys are listed alphabetically, and the second argument of each entry is its
             * default; exportProperties omits exactly these defaults and importProperties restores
             * them. If a default changes here, the matching comparison in exportProperties and the
             * fallback in importProperties must change with it, or values will be silently dropped
             * or altered on a round trip. Defaults cover an empty list, null, false, SIMPLE,
             * NO_NAME, Long.MIN_VALUE and 0L.
             */
            static final BasicMetaProperty<GPlumForeignKey, ?>[] _PROPERTIES = new BasicMetaProperty[]{
              new BasicMetaProperty<>(
                LightForeignKey.COL_NAMES,
                Collections.emptyList(),
                BasicColumniation::getColNames,
                BasicModColumniation::setColNames,
                0),
              new BasicMetaProperty<>(
                LightForeignKey.COMMENT,
                null,
                BasicNamedElement::getComment,
                BasicModNamedElement::setComment,
                0),
              new BasicMetaProperty<>(
                LightForeignKey.DEFERRABLE,
                false,
                BasicConstraint::isDeferrable,
                BasicModConstraint::setDeferrable,
                0),
              new BasicMetaProperty<>(
                LightForeignKey.DISABLED,
                false,
                BasicToggleable::isDisabled,
                BasicModToggleable::setDisabled,
                2),
              new BasicMetaProperty<>(
                LightForeignKey.INITIALLY_DEFERRED,
                false,
                BasicConstraint::isInitiallyDeferred,
                BasicModConstraint::setInitiallyDeferred,
                0),
              new BasicMetaProperty<>(
                LightForeignKey.MATCH_TYPE,
                PgMatchType.SIMPLE,
                PgBaseForeignKey::getMatchType,
                PgBaseForeignKey::setMatchType,
                0),
              new BasicMetaProperty<>(
                LightForeignKey.NAME,
                ModelConsts.NO_NAME,
                BasicNamedElement::getName,
                BasicModNamedElement::setName,
                0),
              new BasicMetaProperty<>(
                LightForeignKey.NAME_QUOTED,
                false,
                BasicNamedElement::isNameQuoted,
                BasicModNamedElement::setNameQuoted,
                0),
              new BasicMetaProperty<>(
                LightForeignKey.NAME_SCRIPTED,
                false,
                BasicNamedElement::isNameScripted,
                BasicModNamedElement::setNameScripted,
                0),
              new BasicMetaProperty<>(
                LightForeignKey.NAME_SURROGATE,
                false,
                BasicNamedElement::isNameSurrogate,
                BasicModNamedElement::setNameSurrogate,
                0),
              new BasicMetaProperty<>(
                LightForeignKey.NOT_ENFORCED,
                false,
                PgGPlumBaseConstraint::isNotEnforced,
                PgGPlumBaseConstraint::setNotEnforced,
                0),
              new BasicMetaProperty<>(
                LightForeignKey.NOT_VALIDATED,
                false,
                PgGPlumBaseConstraint::isNotValidated,
                PgGPlumBaseConstraint::setNotValidated,
                0),
              new BasicMetaProperty<>(
                LightForeignKey.OBJECT_ID,
                Long.MIN_VALUE,
                BasicIdentifiedElement::getObjectId,
                BasicModIdentifiedElement::setObjectId,
                1),
              new BasicMetaProperty<>(
                LightForeignKey.ON_DELETE,
                CascadeRule.no_action,
                BasicForeignKey::getOnDelete,
                BasicModForeignKey::setOnDelete,
                0),
              new BasicMetaProperty<>(
                LightForeignKey.ON_UPDATE,
                CascadeRule.no_action,
                BasicForeignKey::getOnUpdate,
                BasicModForeignKey::setOnUpdate,
                0),
              new BasicMetaProperty<>(
                LightForeignKey.OUTDATED,
                false,
                BasicElement::isOutdated,
                BasicModElement::setOutdated,
                1),
              new BasicMetaProperty<>(
                LightForeignKey.REF_COL_NAMES,
                Collections.emptyList(),
                BasicForeignKey::getRefColNames,
                BasicModForeignKey::setRefColNames,
                2),
              new BasicMetaProperty<>(
                LightForeignKey.STATE_NUMBER,
                0L,
                PgBaseCatalogObject::getStateNumber,
                PgBaseCatalogObject::setStateNumber,
                1)};
            /**
             * References to other model elements, the referenced key and the referenced table,
             * kept apart from plain properties because they are exported and imported through the
             * reference importer rather than PropertyConverter.
             */
            static final BasicMetaProperty<GPlumForeignKey, ?>[] _REFERENCES = new BasicMetaProperty[]{
              new BasicMetaReference<>(
                LightForeignKey.REF_KEY_REF,
                BasicForeignKey::getRefKeyRef,
                BasicModForeignKey::setRefKeyRef,
                1),
              new BasicMetaReference<>(
                LightForeignKey.REF_TABLE_REF,
                BasicForeignKey::getRefTableRef,
                BasicModForeignKey::setRefTableRef,
                0)};

            /**
             * Per-kind descriptor shared by every foreign key: it supplies the kind, the
             * interface, a constructor, the static import routine and the two descriptor arrays,
             * and getMetaObject returns it.
             */
            static BasicMetaObject<GPlumForeignKey> META = new BasicMetaObject<>(ObjectKind.FOREIGN_KEY, GPlumForeignKey.class,
                                                                                 LightForeignKey::new, LightForeignKey::importProperties,
                                                                                 _PROPERTIES, _REFERENCES, null);

            /**
             * Emits one pair per non-default value, with names capitalised to match those
             * importProperties reads. A key whose only non-default value is an ON DELETE CASCADE
             * rule produces just an "OnDelete" pair plus whatever the two reference exports write,
             * which keeps stored output small while import rebuilds the rest from defaults.
             */
            @Override
            public void exportProperties(@NotNull NameValueConsumer<String> consumer) {
              List<String> colNames = getColNames();
              // An empty column list is the default and is left out; import turns a missing
              // "ColNames" back into an empty list.
              if (!colNames.isEmpty()) {
                consumer.accept("ColNames", PropertyConverter.exportListOfString(colNames));
              }
              String comment = getComment();
              // Null is the comment default, so only a present comment is written, even an empty
              // one.
              if (comment != null) {
                consumer.accept("Comment", PropertyConverter.export(comment));
              }
              boolean deferrable = isDeferrable();
              // Boolean flags default to false, so each is written only when true.
              if (deferrable) {
                consumer.accept("Deferrable", PropertyConverter.export(deferrable));
              }
              boolean initiallyDeferred = isInitiallyDeferred();
              if (initiallyDeferred) {
                consumer.accept("InitiallyDeferred", PropertyConverter.export(initiallyDeferred));
              }
              PgMatchType matchType = getMatchType();
              // A null match type and SIMPLE are both omitted, and a missing "MatchType" imports
              // as SIMPLE, so a null match type comes back as SIMPLE after a round trip.
              if (matchType != null && !GPlumGeneratedModelUtil.eq(matchType, PgMatchType.SIMPLE)) {
                consumer.accept("MatchType", PropertyConverter.export(matchType));
              }
              String name = getName();
              // Likewise a null name and NO_NAME are both skipped, and import restores NO_NAME in
              // either case.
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
              boolean notEnforced = isNotEnforced();
              if (notEnforced) {
                consumer.accept("NotEnforced", PropertyConverter.export(notEnforced));
              }
              boolean notValidated = isNotValidated();
              if (notValidated) {
                consumer.accept("NotValidated", PropertyConverter.export(notValidated));
              }
              long objectId = getObjectId();
              // Long.MIN_VALUE is the sentinel for no object id; any other value, zero included,
              // is written.
              if (objectId != Long.MIN_VALUE) {
                consumer.accept("ObjectId", PropertyConverter.export(objectId));
              }
              CascadeRule onDelete = getOnDelete();
              if (onDelete != null && !GPlumGeneratedModelUtil.eq(onDelete, CascadeRule.no_action)) {
                consumer.accept("OnDelete", PropertyConverter.export(onDelete));
              }
              CascadeRule onUpdate = getOnUpdate();
              if (onUpdate != null && !GPlumGeneratedModelUtil.eq(onUpdate, CascadeRule.no_action)) {
                consumer.accept("OnUpdate", PropertyConverter.export(onUpdate));
              }
              boolean outdated = isOutdated();
              if (outdated) {
                consumer.accept("Outdated", PropertyConverter.export(outdated));
              }
              long stateNumber = getStateNumber();
              // A state number of zero is the default and is not written.
              if (stateNumber != 0L) {
                consumer.accept("StateNumber", PropertyConverter.export(stateNumber));
              }
              BasicReference refKey = getRefKeyRef();
              GPlumGeneratedModelUtil.refImporter();
              // References are written after all plain properties, each under its own meta key so
              // that importReference can find it again by the same key.
              BasicRefImporter.exportReference(refKey, REF_KEY_REF, consumer);
              BasicReference refTable = getRefTableRef();
              GPlumGeneratedModelUtil.refImporter();
              BasicRefImporter.exportReference(refTable, REF_TABLE_REF, consumer);
            }

            /**
             * Delegates to the static overload, the one also registered in META, so instance
             * import and descriptor-driven import run the same code.
             */
            public void importProperties(@NotNull NameValueGetter<String> _properties) {
              importProperties(this, _properties);
            }

            /**
             * Fetches every raw string before calling any setter, then assigns each property,
             * falling back to the defaults from _PROPERTIES when a name is absent. For example, a
             * map holding only "Name" and "OnUpdate" yields that name and update rule, SIMPLE
             * match type, no_action on delete, object id Long.MIN_VALUE and state number 0.
             */
            static void importProperties(@NotNull GPlumForeignKey _obj, @NotNull NameValueGetter<String> _properties) {
              String colNames = _properties.get("ColNames");
              String comment = _properties.get("Comment");
              String deferrable = _properties.get("Deferrable");
              String initiallyDeferred = _properties.get("InitiallyDeferred");
              String matchType = _properties.get("MatchType");
              String name = _properties.get("Name");
              String nameQuoted = _properties.get("NameQuoted");
              String nameScripted = _properties.get("NameScripted");
              String nameSurrogate = _properties.get("NameSurrogate");
              String notEnforced = _properties.get("NotEnforced");
              String notValidated = _properties.get("NotValidated");
              String objectId = _properties.get("ObjectId");
              String onDelete = _properties.get("OnDelete");
              String onUpdate = _properties.get("OnUpdate");
              String outdated = _properties.get("Outdated");
              String stateNumber = _properties.get("StateNumber");
              // An absent column list becomes an empty list rather than null, matching the default
              // the exporter compares against.
              _obj.setColNames(colNames != null ? PropertyConverter.importListOfString(colNames) : Collections.emptyList());
              // Unlike the other properties, the comment falls back to null, its declared default.
              _obj.setComment(comment != null ? PropertyConverter.importString(comment) : null);
              _obj.setDeferrable(deferrable != null ? PropertyConverter.importBoolean(deferrable) : false);
              _obj.setInitiallyDeferred(initiallyDeferred != null ? PropertyConverter.importBoolean(initiallyDeferred) : false);
              // The match type is parsed by the Postgres-specific converter, since PgMatchType is
              // not one of the general property types.
              _obj.setMatchType(matchType != null ? PgBasePropertyConverter.importPgMatchType(matchType) : PgMatchType.SIMPLE);
              _obj.setName(name != null ? PropertyConverter.importString(name) : ModelConsts.NO_NAME);
              _obj.setNameQuoted(nameQuoted != null ? PropertyConverter.importBoolean(nameQuoted) : false);
              _obj.setNameScripted(nameScripted != null ? PropertyConverter.importBoolean(nameScripted) : false);
              _obj.setNameSurrogate(nameSurrogate != null ? PropertyConverter.importBoolean(nameSurrogate) : false);
              _obj.setNotEnforced(notEnforced != null ? PropertyConverter.importBoolean(notEnforced) : false);
              _obj.setNotValidated(notValidated != null ? PropertyConverter.importBoolean(notValidated) : false);
              // A missing id falls back to Long.MIN_VALUE, which the exporter again omits, so an
              // unidentified key stays unidentified across a round trip.
              _obj.setObjectId(objectId != null ? PropertyConverter.importLong(objectId) : Long.MIN_VALUE);
              // Both cascade rules fall back to no_action independently, so a stored "OnDelete"
              // alone leaves the update rule at no_action.
              _obj.setOnDelete(onDelete != null ? PropertyConverter.importCascadeRule(onDelete) : CascadeRule.no_action);
              _obj.setOnUpdate(onUpdate != null ? PropertyConverter.importCascadeRule(onUpdate) : CascadeRule.no_action);
              _obj.setOutdated(outdated != null ? PropertyConverter.importBoolean(outdated) : false);
              _obj.setStateNumber(stateNumber != null ? PropertyConverter.importLong(stateNumber) : 0L);
              // The references are resolved last, through the shared importer, using this
              // element's meta object and the same keys the exporter wrote them under.
              _obj.setRefKeyRef(GPlumGeneratedModelUtil.refImporter().importReference(_obj.getMetaObject(), REF_KEY_REF,
                                                                                      _properties));
              _obj.setRefTableRef(GPlumGeneratedModelUtil.refImporter()
                                    .importReference(_obj.getMetaObject(), REF_TABLE_REF, _properties));
            }

            @Override
            public @NotNull BasicMetaObject<GPlumForeignKey> getMetaObject() {
              // Returns the static descriptor rather than a per-instance one, so every foreign key
              // reports the same property and reference arrays.
              return META;
            }
          }
        }
      }
    }
  }
}
