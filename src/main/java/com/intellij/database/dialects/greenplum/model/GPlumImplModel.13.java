/*
 * Defines Greenplum model element classes: a root, a database, a foreign data wrapper and a
 * language. Each class stores its properties in plain fields, and packs some booleans into a
 * single byte. The foreign data wrapper is filled from string name-value pairs by
 * importProperties, where a missing key falls back to the same default listed in its _PROPERTIES
 * table. The language writes itself back out through exportProperties, which skips every value
 * still equal to that default. Static META objects bind each class to its object kind, factory,
 * importer and property tables, and the language's setters call checkFrozen before changing any
 * field.
 */
package com.intellij.database.dialects.greenplum.model;

import com.intellij.database.Dbms;
import com.intellij.database.model.BaseModel;
import com.intellij.database.model.ModelConsts;
import com.intellij.database.model.NameValueConsumer;
import com.intellij.database.model.NameValueGetter;
import com.intellij.database.model.ObjectKind;
import com.intellij.database.model.basic.BasicElement;
import com.intellij.database.model.basic.BasicNamedElement;
import com.intellij.database.model.basic.BasicSchema;
import com.intellij.database.model.families.ModNamingIdentifyingFamily;
import com.intellij.database.model.meta.BasicMetaModel;
import com.intellij.database.model.meta.BasicMetaObject;
import com.intellij.database.model.meta.BasicMetaProperty;
import com.intellij.database.model.meta.BasicMetaReference;
import com.intellij.database.model.properties.PropertyConverter;
import java.util.Collections;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Model implementation for the Greenplum dialect; the nested Light classes hold the per-element
 * data for it.
 */
final class GPlumImplModel extends BaseModel implements GPlumModel {

  /**
   * Combines Dbms.GREENPLUM, the root's meta object and GPlumImplModel::new as the factory that
   * BasicMetaModel uses to create instances of this model.
   */
  public static final BasicMetaModel<GPlumModel> META = new BasicMetaModel<>(Dbms.GREENPLUM, LightRoot.META, GPlumModel.class, GPlumImplModel::new);

  static final class LightRoot extends LightBaseRoot implements GPlumRoot {

    private int myHashCode;

    // packed flags: a boolean at bit 2 and a nullable enum in bits 0..1
    private byte _compact0 = (byte) (PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 2, 4)
        | PropertyConverter.prepareCompact(PropertyConverter.compactNullableEnum(null), 0, 3));
    /**
     * The root has no reference table; the field is null rather than an empty array, so any reader
     * of it sees null.
     */
    static final BasicMetaProperty<GPlumRoot, ?>[] _REFERENCES = null;

    /**
     * Database element with a comment, a name and an object id, each starting at the default that
     * the import and export code treats as unset.
     */
    static final class LightDatabase extends LightBaseRegularElement implements GPlumDatabase {

      private int myHashCode;

      private @Nullable String myComment = null;

      /**
       * Starts at ModelConsts.NO_NAME, the same sentinel that export code compares against to
       * decide that an element has no name.
       */
      private @NotNull String myName = GPlumGeneratedModelUtil.deduplicate(ModelConsts.NO_NAME);

      /**
       * Long.MIN_VALUE marks an unknown object id; importers fall back to it when the ObjectId key
       * is absent, and export skips it.
       */
      private long myObjectId = Long.MIN_VALUE;

      /**
       * Foreign data wrapper defined mostly by static tables: importProperties fills an instance
       * from name-value pairs, _PROPERTIES and _REFERENCES list its properties with defaults and
       * accessors, and META ties them to ObjectKind.FOREIGN_DATA_WRAPPER.
       */
      static final class LightForeignDataWrapper extends LightBaseRegularElement implements GPlumForeignDataWrapper {

        /**
         * All keys are read first and every setter is then called whether or not its key was
         * present, so a missing key resets that property to its default. For example, a getter
         * with only Name=x yields name x, object id Long.MIN_VALUE, state number 0 and an empty
         * options list.
         */
        static void importProperties(@NotNull GPlumForeignDataWrapper _obj, @NotNull NameValueGetter<String> _properties) {
          String _comment = _properties.get("Comment");
          String _name = _properties.get("Name");
          String _nameQuoted = _properties.get("NameQuoted");
          String _nameScripted = _properties.get("NameScripted");
          String _nameSurrogate = _properties.get("NameSurrogate");
          String _objectId = _properties.get("ObjectId");
          String _options = _properties.get("Options");
          String _outdated = _properties.get("Outdated");
          String _stateNumber = _properties.get("StateNumber");
          _obj.setComment(_comment != null ? PropertyConverter.importString(_comment) : null);
          // An absent Name becomes NO_NAME rather than null, which keeps the name non-null as the
          // @NotNull setter requires.
          _obj.setName(_name != null ? PropertyConverter.importString(_name) : ModelConsts.NO_NAME);
          // The three name flags and Outdated default to false, matching the defaults in
          // _PROPERTIES.
          _obj.setNameQuoted(_nameQuoted != null ? PropertyConverter.importBoolean(_nameQuoted) : false);
          _obj.setNameScripted(_nameScripted != null ? PropertyConverter.importBoolean(_nameScripted) : false);
          _obj.setNameSurrogate(_nameSurrogate != null ? PropertyConverter.importBoolean(_nameSurrogate) : false);
          _obj.setObjectId(_objectId != null ? PropertyConverter.importLong(_objectId) : Long.MIN_VALUE);
          // An absent Options key gives Collections.emptyList(), which is immutable, so callers
          // must not add to the list returned here.
          _obj.setOptions(_options != null ? PropertyConverter.importListOfString(_options) : Collections.emptyList());
          _obj.setOutdated(_outdated != null ? PropertyConverter.importBoolean(_outdated) : false);
          _obj.setStateNumber(_stateNumber != null ? PropertyConverter.importLong(_stateNumber) : 0);
          // The reference importer receives the whole property getter together with the reference
          // constant, and reads from it whatever keys that reference needs.
          _obj.setHandlerRef(GPlumGeneratedModelUtil.refImporter().importReference(_obj.getMetaObject(), HANDLER_REF, _properties));
          _obj.setOwnerRef(GPlumGeneratedModelUtil.refImporter().importReference(_obj.getMetaObject(), OWNER_REF, _properties));
          _obj.setValidatorRef(GPlumGeneratedModelUtil.refImporter().importReference(_obj.getMetaObject(), VALIDATOR_REF, _properties));
        }
        /**
         * Each entry pairs a property constant with its default, getter and setter, plus a
         * trailing int that is 1 only for OBJECT_ID, OUTDATED and STATE_NUMBER. These defaults
         * must stay equal to the fallbacks in importProperties.
         */
        static final BasicMetaProperty<GPlumForeignDataWrapper, ?>[] _PROPERTIES = {
          new BasicMetaProperty<>(COMMENT, null, GPlumForeignDataWrapper::getComment, GPlumForeignDataWrapper::setComment, 0),
          new BasicMetaProperty<>(NAME, ModelConsts.NO_NAME, GPlumForeignDataWrapper::getName, GPlumForeignDataWrapper::setName, 0),
          new BasicMetaProperty<>(NAME_QUOTED, false, GPlumForeignDataWrapper::isNameQuoted, GPlumForeignDataWrapper::setNameQuoted, 0),
          new BasicMetaProperty<>(NAME_SCRIPTED, false, GPlumForeignDataWrapper::isNameScripted, GPlumForeignDataWrapper::setNameScripted, 0),
          new BasicMetaProperty<>(NAME_SURROGATE, false, GPlumForeignDataWrapper::isNameSurrogate, GPlumForeignDataWrapper::setNameSurrogate, 0),
          new BasicMetaProperty<>(OBJECT_ID, Long.MIN_VALUE, GPlumForeignDataWrapper::getObjectId, GPlumForeignDataWrapper::setObjectId, 1),
          new BasicMetaProperty<>(OPTIONS, Collections.emptyList(), GPlumForeignDataWrapper::getOptions, GPlumForeignDataWrapper::setOptions, 0),
          new BasicMetaProperty<>(OUTDATED, false, GPlumForeignDataWrapper::isOutdated, GPlumForeignDataWrapper::setOutdated, 1),
          new BasicMetaProperty<>(STATE_NUMBER, 0L, GPlumForeignDataWrapper::getStateNumber, GPlumForeignDataWrapper::setStateNumber, 1)
        };
        /**
         * Lists the same three reference constants that importProperties reads, each with its
         * getter and setter.
         */
        static final BasicMetaProperty<GPlumForeignDataWrapper, ?>[] _REFERENCES = {
          new BasicMetaReference<>(HANDLER_REF, GPlumForeignDataWrapper::getHandlerRef, GPlumForeignDataWrapper::setHandlerRef, 0),
          new BasicMetaReference<>(OWNER_REF, GPlumForeignDataWrapper::getOwnerRef, GPlumForeignDataWrapper::setOwnerRef, 0),
          new BasicMetaReference<>(VALIDATOR_REF, GPlumForeignDataWrapper::getValidatorRef, GPlumForeignDataWrapper::setValidatorRef, 0)
        };

        /**
         * The cast types the last argument as a BasicMetaObject array that is null, rather than
         * leaving a bare null literal.
         */
        static BasicMetaObject<GPlumForeignDataWrapper> META = new BasicMetaObject<>(ObjectKind.FOREIGN_DATA_WRAPPER, GPlumForeignDataWrapper.class, LightForeignDataWrapper::new, LightForeignDataWrapper::importProperties, _PROPERTIES, _REFERENCES, (BasicMetaObject[]) null);

        @Override
        public @NotNull BasicMetaObject<GPlumForeignDataWrapper> getMetaObject() {
          // Returns the shared static META, so all foreign data wrappers report the same meta
          // object.
          return GPlumImplModel.LightRoot.LightDatabase.LightForeignDataWrapper.META;
        }

      }

      /**
       * Language element with full storage: string fields for comment, name, handler, inline
       * handler and validator, two long fields, and five booleans packed into one byte. It also
       * writes non-default values out through exportProperties.
       */
      static final class LightLanguage extends LightBaseRegularElement implements GPlumLanguage {

        private int myHashCode;

        LightLanguage(@NotNull BasicMetaObject<GPlumLanguage> meta) {
          // Compares meta by identity with the META in scope. The check runs only when assertions
          // are enabled, and the argument is otherwise not used.
          assert META == meta : "Invalid meta passed";
        }

        /**
         * Parent, parent family, database and schema all return null, so walking up from a
         * language through these methods reaches no container.
         */
        @Override
        public @Nullable Database getParent() {
          return null;
        }

        @Override
        public @Nullable ModNamingIdentifyingFamily<GPlumLanguage> getParentFamily() {
          return null;
        }

        @Override
        public GPlumDatabase getDatabase() {
          return null;
        }

        @Override
        public BasicSchema getSchema() {
          return null;
        }

        /**
         * Holds a hash value set from outside; it stays 0 until set, and getStoredHashCode returns
         * it unchanged.
         */
        protected void setStoredHashCode(int hashCode) {
          myHashCode = hashCode;
        }

        public int getStoredHashCode() {
          return myHashCode;
        }

        /**
         * This method and the ones after it up to isAutoCreated compute nothing themselves; they
         * delegate to GPlumGeneratedModelUtil, casting this where the helper takes a base type.
         */
        public @Nullable String getRealName() {
          return GPlumGeneratedModelUtil.getRealName((BasicNamedElement) this);
        }

        public @Nullable String getNaturalName() {
          return GPlumGeneratedModelUtil.getNaturalName((BasicNamedElement) this);
        }

        public @NotNull Iterable<? extends BasicElement> getPredecessors() {
          return GPlumGeneratedModelUtil.getPredecessors((BasicElement) this);
        }

        public @NotNull boolean isElementSurrogate() {
          return GPlumGeneratedModelUtil.isElementSurrogate(this);
        }

        /**
         * Returns 0 for any element that is not a GPlumLanguage, so mixed kinds get no relative
         * order from here. Two languages are ordered by the helper.
         */
        public @NotNull int getDisplayOrder(@NotNull BasicElement other) {
          if (!(other instanceof GPlumLanguage)) {
            return 0;
          }
          return GPlumGeneratedModelUtil.getDisplayOrder(this, (GPlumLanguage) other);
        }

        public @NotNull String identity(boolean includingSurrogate, boolean forPath, boolean normalize) {
          return GPlumGeneratedModelUtil.identity((BasicElement) this, includingSurrogate, forPath, normalize);
        }

        public @NotNull String getDisplayName() {
          return GPlumGeneratedModelUtil.getDisplayName((BasicElement) this);
        }

        public boolean isAutoCreated() {
          return GPlumGeneratedModelUtil.getAutoCreated(this);
        }

        // packed flags: bit 0 trusted, 1 outdated, 2 name quoted, 3 name scripted, 4 name surrogate
        private byte _compact0 = (byte) (PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 4, 16)
            | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 3, 8)
            | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 2, 4)
            | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 1, 2)
            | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 0, 1));

        private @Nullable String myComment = null;

        @Override
        public @Nullable String getComment() {
          return myComment;
        }

        @Override
        public void setComment(@Nullable String comment) {
          // checkFrozen runs before the assignment, so if it rejects the call the old comment
          // stays in place; the other setters follow the same order.
          checkFrozen();
          myComment = GPlumGeneratedModelUtil.deduplicateNullable(comment);
        }

        private @Nullable String myHandlerName = null;

        @Override
        public @Nullable String getHandlerName() {
          return myHandlerName;
        }

        @Override
        public void setHandlerName(@Nullable String handlerName) {
          checkFrozen();
          myHandlerName = GPlumGeneratedModelUtil.deduplicateNullable(handlerName);
        }

        private @Nullable String myHandlerSchema = null;

        @Override
        public @Nullable String getHandlerSchema() {
          return myHandlerSchema;
        }

        @Override
        public void setHandlerSchema(@Nullable String handlerSchema) {
          checkFrozen();
          myHandlerSchema = GPlumGeneratedModelUtil.deduplicateNullable(handlerSchema);
        }

        private @Nullable String myInlineHandlerName = null;

        @Override
        public @Nullable String getInlineHandlerName() {
          return myInlineHandlerName;
        }

        @Override
        public void setInlineHandlerName(@Nullable String inlineHandlerName) {
          checkFrozen();
          myInlineHandlerName = GPlumGeneratedModelUtil.deduplicateNullable(inlineHandlerName);
        }

        private @Nullable String myInlineHandlerSchema = null;

        @Override
        public @Nullable String getInlineHandlerSchema() {
          return myInlineHandlerSchema;
        }

        @Override
        public void setInlineHandlerSchema(@Nullable String inlineHandlerSchema) {
          checkFrozen();
          myInlineHandlerSchema = GPlumGeneratedModelUtil.deduplicateNullable(inlineHandlerSchema);
        }

        /**
         * Uses the non-null deduplicate variant, unlike the nullable string fields, because the
         * name always holds a value and starts at NO_NAME.
         */
        private @NotNull String myName = GPlumGeneratedModelUtil.deduplicate(ModelConsts.NO_NAME);

        @Override
        public @NotNull String getName() {
          return myName;
        }

        @Override
        public void setName(@NotNull String name) {
          checkFrozen();
          myName = GPlumGeneratedModelUtil.deduplicate(name);
        }

        /**
         * Reads bit 2 using shift 2 and mask 4 (binary 100). A byte of 5 (binary 101) has this
         * flag set, while 3 (binary 011) does not.
         */
        @Override
        public boolean isNameQuoted() {
          return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 2, 4));
        }

        @Override
        public void setNameQuoted(boolean nameQuoted) {
          checkFrozen();
          // applyCompact replaces only the masked bit, leaving the other four flags unchanged. The
          // result is cast back to byte; the highest mask, 16, fits easily.
          _compact0 = (byte) PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(nameQuoted), 2, 4);
        }

        @Override
        public boolean isNameScripted() {
          return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 3, 8));
        }

        @Override
        public void setNameScripted(boolean nameScripted) {
          checkFrozen();
          _compact0 = (byte) PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(nameScripted), 3, 8);
        }

        @Override
        public boolean isNameSurrogate() {
          // Name surrogate is the highest packed bit: shift 4 with mask 16.
          return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 4, 16));
        }

        @Override
        public void setNameSurrogate(boolean nameSurrogate) {
          checkFrozen();
          _compact0 = (byte) PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(nameSurrogate), 4, 16);
        }

        /**
         * Long.MIN_VALUE is the unset marker that exportProperties checks for, so an id of 0 is
         * still exported.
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
          // Outdated is bit 1 (mask 2). For example, a byte of 2 reads as outdated but not
          // trusted.
          return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 1, 2));
        }

        @Override
        public void setOutdated(boolean outdated) {
          checkFrozen();
          _compact0 = (byte) PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(outdated), 1, 2);
        }

        /**
         * A state number of 0 counts as the default and is not exported.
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

        @Override
        public boolean isTrusted() {
          // Trusted sits in the lowest bit (shift 0, mask 1), so any odd byte value reads as
          // trusted.
          return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 0, 1));
        }

        @Override
        public void setTrusted(boolean trusted) {
          checkFrozen();
          _compact0 = (byte) PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(trusted), 0, 1);
        }

        private @Nullable String myValidatorName = null;

        @Override
        public @Nullable String getValidatorName() {
          return myValidatorName;
        }

        @Override
        public void setValidatorName(@Nullable String validatorName) {
          checkFrozen();
          myValidatorName = GPlumGeneratedModelUtil.deduplicateNullable(validatorName);
        }

        private @Nullable String myValidatorSchema = null;

        @Override
        public @Nullable String getValidatorSchema() {
          return myValidatorSchema;
        }

        @Override
        public void setValidatorSchema(@Nullable String validatorSchema) {
          checkFrozen();
          myValidatorSchema = GPlumGeneratedModelUtil.deduplicateNullable(validatorSchema);
        }

        /**
         * A language reports no children regardless of its state.
         */
        public boolean hasChildren() {
          return false;
        }

        @Override
        public void exportProperties(@NotNull NameValueConsumer<String> consumer) {
          String comment = getComment();
          if (comment != null) {
            consumer.accept("Comment", PropertyConverter.export(comment));
          }
          String handlerName = getHandlerName();
          if (handlerName != null) {
            consumer.accept("HandlerName", PropertyConverter.export(handlerName));
          }
          String handlerSchema = getHandlerSchema();
          if (handlerSchema != null) {
            consumer.accept("HandlerSchema", PropertyConverter.export(handlerSchema));
          }
          String inlineHandlerName = getInlineHandlerName();
          if (inlineHandlerName != null) {
            consumer.accept("InlineHandlerName", PropertyConverter.export(inlineHandlerName));
          }
          String inlineHandlerSchema = getInlineHandlerSchema();
          if (inlineHandlerSchema != null) {
            consumer.accept("InlineHandlerSchema", PropertyConverter.export(inlineHandlerSchema));
          }
          String name = getName();
          // The name is also compared with NO_NAME, so an unnamed language emits no Name key, and
          // an import that falls back to NO_NAME restores the same state.
          if (name != null && !GPlumGeneratedModelUtil.eq(name, ModelConsts.NO_NAME)) {
            consumer.accept("Name", PropertyConverter.export(name));
          }
          boolean nameQuoted = isNameQuoted();
          // False booleans are never written, which relies on importers defaulting absent flags to
          // false.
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
          long objectId = getObjectId();
          // Only the Long.MIN_VALUE sentinel is skipped; negative ids above it are still written.
          if (objectId != Long.MIN_VALUE) {
            consumer.accept("ObjectId", PropertyConverter.export(objectId));
          }
          boolean outdated = isOutdated();
          if (outdated) {
            consumer.accept("Outdated", PropertyConverter.export(outdated));
          }
          long stateNumber = getStateNumber();
          // Zero is skipped because it is the default for StateNumber.
          if (stateNumber != 0L) {
            consumer.accept("StateNumber", PropertyConverter.export(stateNumber));
          }
          boolean trusted = isTrusted();
          if (trusted) {
            consumer.accept("Trusted", PropertyConverter.export(trusted));
          }
          String validatorName = getValidatorName();
          // Validator name and schema are written independently, so either one can appear without
          // the other.
          if (validatorName != null) {
            consumer.accept("ValidatorName", PropertyConverter.export(validatorName));
          }
          String validatorSchema = getValidatorSchema();
          if (validatorSchema != null) {
            consumer.accept("ValidatorSchema", PropertyConverter.export(validatorSchema));
          }
        }

      }

    }

  }

}
