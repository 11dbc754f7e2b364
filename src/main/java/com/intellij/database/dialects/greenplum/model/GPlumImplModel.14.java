/*
 * Holds the in-memory Greenplum model: a BaseModel subclass whose META ties the Greenplum dbms to
 * a root meta object and a model constructor, with nested light element classes for the root, a
 * database, a language and a schema. Elements keep properties in private fields, and booleans and
 * small nullable enums are packed together into one byte or short through PropertyConverter's
 * prepare, apply and extract calls. A language is filled from name-value input by a static
 * importProperties whose keys and fallbacks mirror its _PROPERTIES table, and its BasicMetaObject
 * hands that method and a constructor reference to the framework. Schema property setters call
 * checkFrozen before writing, and null contracts end in a helper that throws
 * IllegalArgumentException for a null argument or IllegalStateException for a null result.
 */
package com.intellij.database.dialects.greenplum.model;

import com.intellij.database.Dbms;
import com.intellij.database.dialects.postgresbase.model.PgBaseCatalogObject;
import com.intellij.database.dialects.postgresbase.model.PgBaseLanguage;
import com.intellij.database.dialects.postgresbase.model.properties.PgObjectGrant;
import com.intellij.database.dialects.postgresbase.model.properties.PgObjectGrantController;
import com.intellij.database.model.BaseModel;
import com.intellij.database.model.ModelConsts;
import com.intellij.database.model.NameValueGetter;
import com.intellij.database.model.ObjectKind;
import com.intellij.database.model.basic.BasicElement;
import com.intellij.database.model.basic.BasicIdentifiedElement;
import com.intellij.database.model.basic.BasicModElement;
import com.intellij.database.model.basic.BasicModIdentifiedElement;
import com.intellij.database.model.basic.BasicModNamedElement;
import com.intellij.database.model.basic.BasicNamedElement;
import com.intellij.database.model.families.ModNamingIdentifyingFamily;
import com.intellij.database.model.meta.BasicMetaModel;
import com.intellij.database.model.meta.BasicMetaObject;
import com.intellij.database.model.meta.BasicMetaProperty;
import com.intellij.database.model.properties.Grants;
import com.intellij.database.model.properties.Level;
import com.intellij.database.model.properties.PropertyConverter;
import com.intellij.util.containers.JBIterable;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Model implementation for Greenplum; the nested Light classes are its element types, nested as
 * root, then database, then language or schema.
 */
final class GPlumImplModel extends BaseModel implements GPlumModel {
  /**
   * The meta model passes Dbms.GREENPLUM, the root's meta object, the GPlumModel interface and
   * GPlumImplModel::new, so the framework can build a model of this kind from this one constant.
   */
  public static final BasicMetaModel<GPlumModel> META = new BasicMetaModel<>(Dbms.GREENPLUM, LightRoot.META, GPlumModel.class, GPlumImplModel::new);

  /**
   * Root element of the model; it adds a stored hash code, a packed flag byte and a grants field
   * to the base root.
   */
  static final class LightRoot extends BaseModel.LightBaseRoot implements GPlumRoot {
    /**
     * Hash code kept in a field; it starts at 0.
     */
    private int myHashCode;

    // bit-packed boolean and enum properties
    private byte _compact0 = (byte)(PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 2, 4) |
                                    PropertyConverter.prepareCompact(PropertyConverter.compactNullableEnum(null), 0, 3));

    @NotNull
    private Grants<PgObjectGrant> myGrants = PgObjectGrantController.INSTANCE.getNoGrants();

    /**
     * The root declares no reference properties, so this is null rather than an empty array.
     */
    static final BasicMetaProperty<GPlumRoot,?>[] _REFERENCES = null;

    /**
     * Database element under the root, holding a nullable comment, grants and a stored hash code.
     */
    static final class LightDatabase extends BaseModel.LightBaseRegularElement implements GPlumDatabase {
      private int myHashCode;

      /**
       * Stays null until a comment is set.
       */
      @Nullable
      private String myComment = null;

      /**
       * Starts as the shared no-grants value, as on the root.
       */
      @NotNull
      private Grants<PgObjectGrant> myGrants = PgObjectGrantController.INSTANCE.getNoGrants();

      /**
       * Language element; its properties are filled either one by one through setters or in bulk
       * by importProperties from name-value strings.
       */
      static final class LightLanguage extends BaseModel.LightBaseRegularElement implements GPlumLanguage {
        /**
         * Delegates to the static form with this object as the target, so both entry points apply
         * the same keys and fallbacks.
         */
        public void importProperties(@NotNull NameValueGetter<String> _properties) {
          if (_properties == null) $$$reportNull$$$0(8);
          importProperties(this, _properties);
        }

        /**
         * Reads all fifteen keys first, then applies each through the target's setter, converting
         * strings with PropertyConverter and using a fixed fallback when a key is absent.
         */
        static void importProperties(@NotNull GPlumLanguage _obj, @NotNull NameValueGetter<String> _properties) {
          if (_obj == null) $$$reportNull$$$0(9);
          if (_properties == null) $$$reportNull$$$0(10);
          // A missing key yields null here, and that null is what selects the fallback below
          // rather than a conversion.
          String comment = _properties.get("Comment");
          String handlerName = _properties.get("HandlerName");
          String handlerSchema = _properties.get("HandlerSchema");
          String inlineHandlerName = _properties.get("InlineHandlerName");
          String inlineHandlerSchema = _properties.get("InlineHandlerSchema");
          String name = _properties.get("Name");
          String nameQuoted = _properties.get("NameQuoted");
          String nameScripted = _properties.get("NameScripted");
          String nameSurrogate = _properties.get("NameSurrogate");
          String objectId = _properties.get("ObjectId");
          String outdated = _properties.get("Outdated");
          String stateNumber = _properties.get("StateNumber");
          String trusted = _properties.get("Trusted");
          String validatorName = _properties.get("ValidatorName");
          String validatorSchema = _properties.get("ValidatorSchema");

          // Nullable string properties keep null when absent, which matches the null default in
          // the _PROPERTIES table.
          _obj.setComment(comment != null ? PropertyConverter.importString(comment) : null);
          _obj.setHandlerName(handlerName != null ? PropertyConverter.importString(handlerName) : null);
          _obj.setHandlerSchema(handlerSchema != null ? PropertyConverter.importString(handlerSchema) : null);
          _obj.setInlineHandlerName(inlineHandlerName != null ? PropertyConverter.importString(inlineHandlerName) : null);
          _obj.setInlineHandlerSchema(inlineHandlerSchema != null ? PropertyConverter.importString(inlineHandlerSchema) : null);
          // Name falls back to ModelConsts.NO_NAME instead of null, the same default the NAME row
          // declares.
          _obj.setName(name != null ? PropertyConverter.importString(name) : ModelConsts.NO_NAME);
          // The three name flags, Outdated and Trusted all fall back to false when their key is
          // missing.
          _obj.setNameQuoted(nameQuoted != null ? PropertyConverter.importBoolean(nameQuoted) : false);
          _obj.setNameScripted(nameScripted != null ? PropertyConverter.importBoolean(nameScripted) : false);
          _obj.setNameSurrogate(nameSurrogate != null ? PropertyConverter.importBoolean(nameSurrogate) : false);
          // An absent object id becomes Long.MIN_VALUE, the same default as the OBJECT_ID row; a
          // present value goes through importLong.
          _obj.setObjectId(objectId != null ? PropertyConverter.importLong(objectId) : Long.MIN_VALUE);
          _obj.setOutdated(outdated != null ? PropertyConverter.importBoolean(outdated) : false);
          // An absent state number becomes 0; the table declares it as 0L because the property is
          // a long.
          _obj.setStateNumber(stateNumber != null ? PropertyConverter.importLong(stateNumber) : 0);
          _obj.setTrusted(trusted != null ? PropertyConverter.importBoolean(trusted) : false);
          _obj.setValidatorName(validatorName != null ? PropertyConverter.importString(validatorName) : null);
          _obj.setValidatorSchema(validatorSchema != null ? PropertyConverter.importString(validatorSchema) : null);
        }

        /**
         * One row per language property, in the same alphabetical order as the keys read by
         * importProperties, each giving the default, a getter reference and a setter reference.
         * The defaults equal the fallbacks used in importProperties, so an element imported with a
         * key missing ends up holding the value this table reports as default. OBJECT_ID, OUTDATED
         * and STATE_NUMBER carry 1 in the last argument, all other rows carry 0.
         */
        static final BasicMetaProperty<GPlumLanguage,?>[] _PROPERTIES = new BasicMetaProperty[]{
          new BasicMetaProperty<>(COMMENT, null, BasicNamedElement::getComment, BasicModNamedElement::setComment, 0),
          new BasicMetaProperty<>(HANDLER_NAME, null, PgBaseLanguage::getHandlerName, PgBaseLanguage::setHandlerName, 0),
          new BasicMetaProperty<>(HANDLER_SCHEMA, null, PgBaseLanguage::getHandlerSchema, PgBaseLanguage::setHandlerSchema, 0),
          new BasicMetaProperty<>(INLINE_HANDLER_NAME, null, PgBaseLanguage::getInlineHandlerName, PgBaseLanguage::setInlineHandlerName, 0),
          new BasicMetaProperty<>(INLINE_HANDLER_SCHEMA, null, PgBaseLanguage::getInlineHandlerSchema, PgBaseLanguage::setInlineHandlerSchema, 0),
          new BasicMetaProperty<>(NAME, ModelConsts.NO_NAME, BasicNamedElement::getName, BasicModNamedElement::setName, 0),
          new BasicMetaProperty<>(NAME_QUOTED, false, BasicNamedElement::isNameQuoted, BasicModNamedElement::setNameQuoted, 0),
          new BasicMetaProperty<>(NAME_SCRIPTED, false, BasicNamedElement::isNameScripted, BasicModNamedElement::setNameScripted, 0),
          new BasicMetaProperty<>(NAME_SURROGATE, false, BasicNamedElement::isNameSurrogate, BasicModNamedElement::setNameSurrogate, 0),
          new BasicMetaProperty<>(OBJECT_ID, Long.MIN_VALUE, BasicIdentifiedElement::getObjectId, BasicModIdentifiedElement::setObjectId, 1),
          new BasicMetaProperty<>(OUTDATED, false, BasicElement::isOutdated, BasicModElement::setOutdated, 1),
          new BasicMetaProperty<>(STATE_NUMBER, 0L, PgBaseCatalogObject::getStateNumber, PgBaseCatalogObject::setStateNumber, 1),
          new BasicMetaProperty<>(TRUSTED, false, PgBaseLanguage::isTrusted, PgBaseLanguage::setTrusted, 0),
          new BasicMetaProperty<>(VALIDATOR_NAME, null, PgBaseLanguage::getValidatorName, PgBaseLanguage::setValidatorName, 0),
          new BasicMetaProperty<>(VALIDATOR_SCHEMA, null, PgBaseLanguage::getValidatorSchema, PgBaseLanguage::setValidatorSchema, 0),
        };

        /**
         * A language declares no reference properties.
         */
        static final BasicMetaProperty<GPlumLanguage,?>[] _REFERENCES = null;

        /**
         * Declared after _PROPERTIES and _REFERENCES because static fields initialize in textual
         * order; placed above them it would capture nulls. It passes the constructor, the static
         * importProperties and the two tables, with a null array of child meta objects.
         */
        static BasicMetaObject<GPlumLanguage> META = new BasicMetaObject<>(ObjectKind.LANGUAGE, GPlumLanguage.class, LightLanguage::new, LightLanguage::importProperties, _PROPERTIES, _REFERENCES, (BasicMetaObject[])null);

        /**
         * Returns the shared static META; the null check throws IllegalStateException through code
         * 11 if the field was ever left null.
         */
        @NotNull
        public BasicMetaObject<GPlumLanguage> getMetaObject() {
          BasicMetaObject object = META;
          if (object == null) $$$reportNull$$$0(11);
          return object;
        }

        /**
         * Turns a numeric code into a null-contract failure and always throws. Codes 1, 3, 4, 5
         * and 11 mean a method returned null; all others mean a parameter was null.
         */
        private static void $$$reportNull$$$0(int i) {
          String s;
          // Picks the message template: return codes get the two-slot method message, argument
          // codes the three-slot parameter message.
          switch (i) {
            case 1:
            case 3:
            case 4:
            case 5:
            case 11:
              s = "@NotNull method %s.%s must not return null";
              break;
            default:
              s = "Argument for @NotNull parameter '%s' of %s.%s must not be null";
              break;
          }
          int i1;
          // Sizes the format arguments to match the template: two for a return code, three for an
          // argument code.
          switch (i) {
            case 1:
            case 3:
            case 4:
            case 5:
            case 11:
              i1 = 2;
              break;
            default:
              i1 = 3;
              break;
          }
          Object[] os = new Object[i1];
          // For return codes the first slot is the class path; for argument codes it is the
          // parameter name, with unlisted codes such as 0 naming meta.
          switch (i) {
            case 1:
            case 3:
            case 4:
            case 5:
            case 11:
              os[0] = "com/intellij/database/dialects/greenplum/model/GPlumImplModel$LightRoot$LightDatabase$LightLanguage";
              break;
            case 2:
              os[0] = "other";
              break;
            case 6:
              os[0] = "name";
              break;
            case 7:
              os[0] = "consumer";
              break;
            case 8:
            case 10:
              os[0] = "_properties";
              break;
            case 9:
              os[0] = "_obj";
              break;
            default:
              os[0] = "meta";
              break;
          }
          // For return codes the second slot is the method name; for argument codes it is the
          // class path.
          switch (i) {
            case 1:
              os[1] = "getPredecessors";
              break;
            case 3:
              os[1] = "identity";
              break;
            case 4:
              os[1] = "getDisplayName";
              break;
            case 5:
              os[1] = "getName";
              break;
            case 11:
              os[1] = "getMetaObject";
              break;
            default:
              os[1] = "com/intellij/database/dialects/greenplum/model/GPlumImplModel$LightRoot$LightDatabase$LightLanguage";
              break;
          }
          // Return codes leave no third slot; argument codes put the method name here, with
          // unlisted codes giving the constructor name.
          switch (i) {
            case 1:
            case 3:
            case 4:
            case 5:
            case 11:
              break;
            case 2:
              os[2] = "getDisplayOrder";
              break;
            case 6:
              os[2] = "setName";
              break;
            case 7:
              os[2] = "exportProperties";
              break;
            case 8:
            case 9:
            case 10:
              os[2] = "importProperties";
              break;
            default:
              os[2] = "<init>";
              break;
          }
          // Example: code 8 gives "Argument for @NotNull parameter '_properties' of
          // com/intellij/database/dialects/greenplum/model/GPlumImplModel$LightRoot$LightDatabase$LightLanguage.importProperties
          // must not be null", while code 11 gives "@NotNull method …LightLanguage.getMetaObject
          // must not return null".
          String s1 = String.format(s, os);
          RuntimeException e;
          // A null argument is the caller's fault, so it raises IllegalArgumentException; a null
          // result raises IllegalStateException.
          switch (i) {
            case 1:
            case 3:
            case 4:
            case 5:
            case 11:
              e = new IllegalStateException(s1);
              break;
            default:
              e = new IllegalArgumentException(s1);
              break;
          }
          throw e;
        }

      }

      /**
       * Schema element; it reports no parent, returns the shared empty family for every kind of
       * child object, and delegates naming, ordering and identity to GPlumGeneratedModelUtil.
       */
      static final class LightSchema extends BaseModel.LightBaseRegularElement implements GPlumSchema {
        private int myHashCode;

        /**
         * The meta argument is checked for null, then the assertion requires it to be this class's
         * own META.
         */
        LightSchema(@NotNull BasicMetaObject<GPlumSchema> meta) {
          super();
          if (meta == null) $$$reportNull$$$0(0);
          // Runs only when assertions are enabled; a different meta object then fails with
          // "Invalid meta passed".
          assert META == meta : "Invalid meta passed";
        }

        /**
         * Returns null, so a schema here has no parent element.
         */
        @Override
        @Nullable
        public Database getParent() {
          return null;
        }

        /**
         * No parent family is returned either, consistent with the null parent.
         */
        @Override
        @Nullable
        public ModNamingIdentifyingFamily<GPlumSchema> getParentFamily() {
          return null;
        }

        /**
         * Returns null; the schema is not linked to a database object.
         */
        @Override
        public GPlumDatabase getDatabase() {
          return null;
        }

        /**
         * A schema is its own schema, so code that asks any element for its schema gets this
         * object back.
         */
        @Override
        public GPlumSchema getSchema() {
          return this;
        }

        /**
         * Stores a hash code supplied by the caller; nothing here computes it.
         */
        protected void setStoredHashCode(int hashCode) {
          myHashCode = hashCode;
        }

        public int getStoredHashCode() {
          return myHashCode;
        }

        /**
         * Each child-family getter from here on returns the same BaseModel.NullFamily.INSTANCE
         * cast to the requested family type, so every kind of child collection is the one shared
         * empty family.
         */
        @Override
        @NotNull
        public ModNamingIdentifyingFamily<GPlumAggregate> getAggregates() {
          BaseModel.NullFamily family = BaseModel.NullFamily.INSTANCE;
          if (family == null) $$$reportNull$$$0(1);
          return (ModNamingIdentifyingFamily)family;
        }

        @Override
        @NotNull
        public ModNamingIdentifyingFamily<GPlumCollation> getCollations() {
          BaseModel.NullFamily family = BaseModel.NullFamily.INSTANCE;
          if (family == null) $$$reportNull$$$0(2);
          return (ModNamingIdentifyingFamily)family;
        }

        @Override
        @NotNull
        public ModNamingIdentifyingFamily<GPlumExternalTable> getExternalTables() {
          BaseModel.NullFamily family = BaseModel.NullFamily.INSTANCE;
          if (family == null) $$$reportNull$$$0(3);
          return (ModNamingIdentifyingFamily)family;
        }

        @Override
        @NotNull
        public ModNamingIdentifyingFamily<GPlumMatView> getMatViews() {
          BaseModel.NullFamily family = BaseModel.NullFamily.INSTANCE;
          if (family == null) $$$reportNull$$$0(4);
          return (ModNamingIdentifyingFamily)family;
        }

        @Override
        @NotNull
        public ModNamingIdentifyingFamily<GPlumDefType> getDefTypes() {
          BaseModel.NullFamily family = BaseModel.NullFamily.INSTANCE;
          if (family == null) $$$reportNull$$$0(5);
          return (ModNamingIdentifyingFamily)family;
        }

        @Override
        @NotNull
        public ModNamingIdentifyingFamily<GPlumOperator> getOperators() {
          BaseModel.NullFamily family = BaseModel.NullFamily.INSTANCE;
          if (family == null) $$$reportNull$$$0(6);
          return (ModNamingIdentifyingFamily)family;
        }

        @Override
        @NotNull
        public ModNamingIdentifyingFamily<GPlumOperatorClass> getOperatorClasses() {
          BaseModel.NullFamily family = BaseModel.NullFamily.INSTANCE;
          if (family == null) $$$reportNull$$$0(7);
          return (ModNamingIdentifyingFamily)family;
        }

        @Override
        @NotNull
        public ModNamingIdentifyingFamily<GPlumOperatorFamily> getOperatorFamilies() {
          BaseModel.NullFamily family = BaseModel.NullFamily.INSTANCE;
          if (family == null) $$$reportNull$$$0(8);
          return (ModNamingIdentifyingFamily)family;
        }

        @Override
        @NotNull
        public ModNamingIdentifyingFamily<GPlumRoutine> getRoutines() {
          BaseModel.NullFamily family = BaseModel.NullFamily.INSTANCE;
          if (family == null) $$$reportNull$$$0(9);
          return (ModNamingIdentifyingFamily)family;
        }

        @Override
        @NotNull
        public ModNamingIdentifyingFamily<GPlumSequence> getSequences() {
          BaseModel.NullFamily family = BaseModel.NullFamily.INSTANCE;
          if (family == null) $$$reportNull$$$0(10);
          return (ModNamingIdentifyingFamily)family;
        }

        @Override
        @NotNull
        public ModNamingIdentifyingFamily<GPlumLocalTable> getTables() {
          BaseModel.NullFamily family = BaseModel.NullFamily.INSTANCE;
          if (family == null) $$$reportNull$$$0(11);
          return (ModNamingIdentifyingFamily)family;
        }

        @Override
        @NotNull
        public ModNamingIdentifyingFamily<GPlumView> getViews() {
          BaseModel.NullFamily family = BaseModel.NullFamily.INSTANCE;
          if (family == null) $$$reportNull$$$0(12);
          return (ModNamingIdentifyingFamily)family;
        }

        @Override
        @NotNull
        public ModNamingIdentifyingFamily<GPlumForeignTable> getForeignTables() {
          BaseModel.NullFamily family = BaseModel.NullFamily.INSTANCE;
          if (family == null) $$$reportNull$$$0(13);
          return (ModNamingIdentifyingFamily)family;
        }

        /**
         * Real and natural names both come from GPlumGeneratedModelUtil applied to this element as
         * a named element.
         */
        @Nullable
        public String getRealName() {
          return GPlumGeneratedModelUtil.getRealName((BasicNamedElement)this);
        }

        @Nullable
        public String getNaturalName() {
          return GPlumGeneratedModelUtil.getNaturalName((BasicNamedElement)this);
        }

        /**
         * The result is declared non-null; a null from the helper is reported as a null-result
         * failure.
         */
        @NotNull
        public Iterable<? extends BasicElement> getPredecessors() {
          JBIterable predecessors = GPlumGeneratedModelUtil.getPredecessors((BasicElement)this);
          if (predecessors == null) $$$reportNull$$$0(14);
          return predecessors;
        }

        @NotNull
        public boolean isElementSurrogate() {
          return GPlumGeneratedModelUtil.isElementSurrogate(this);
        }

        /**
         * Ordering is only defined between schemas; any other element kind gets 0.
         */
        @NotNull
        public int getDisplayOrder(@NotNull BasicElement other) {
          if (other == null) $$$reportNull$$$0(15);
          // Returns 0 before the cast, so the cast below cannot fail.
          if (!(other instanceof GPlumSchema)) return 0;
          return GPlumGeneratedModelUtil.getDisplayOrder(this, (GPlumSchema)other);
        }

        /**
         * The three flags pass straight to the helper; a null identity is reported rather than
         * returned.
         */
        @NotNull
        public String identity(boolean includingSurrogate, boolean forPath, boolean normalize) {
          String s = GPlumGeneratedModelUtil.identity((BasicElement)this, includingSurrogate, forPath, normalize);
          if (s == null) $$$reportNull$$$0(16);
          return s;
        }

        @NotNull
        public String getDisplayName() {
          String displayName = GPlumGeneratedModelUtil.getDisplayName((BasicElement)this);
          if (displayName == null) $$$reportNull$$$0(17);
          return displayName;
        }

        /**
         * Derived through the helper, not stored in a field.
         */
        public boolean isAutoCreated() {
          return GPlumGeneratedModelUtil.getAutoCreated(this);
        }

        /**
         * Does nothing, so the substituted state cannot change.
         */
        public void setSubstituted(boolean substituted) {
        }

        /**
         * Always false, matching the empty setter above.
         */
        public boolean isSubstituted() {
          return false;
        }

        // bit-packed boolean and enum properties
        private short _compact0 = (short)(PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 10, 1024) |
                                          PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 9, 512) |
                                          PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 8, 256) |
                                          PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 7, 128) |
                                          PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 6, 64) |
                                          PropertyConverter.prepareCompact(PropertyConverter.compactNullableEnum(null), 4, 48) |
                                          PropertyConverter.prepareCompact(PropertyConverter.compactNullableEnum(null), 2, 12) |
                                          PropertyConverter.prepareCompact(PropertyConverter.compactNullableEnum(null), 0, 3));

        /**
         * The packed short holds five booleans at bits 10 down to 6 and three two-bit enums, whose
         * masks 48, 12 and 3 cover bits 4-5, 2-3 and 0-1; for example mask 12 is 3 shifted left by
         * 2. The auto introspection level sits in bits 2-3.
         */
        @Override
        @Nullable
        public Level getAutoIntrospectionLevel() {
          return PropertyConverter.extractNullableEnum(PropertyConverter.extractCompact(_compact0, 2, 12), PropertyConverter.T_LEVEL);
        }

        /**
         * Writes only bits 2-3 through applyCompact, leaving the other packed values unchanged.
         */
        @Override
        public void setAutoIntrospectionLevel(@Nullable Level autoIntrospectionLevel) {
          // The frozen check runs before the write, so no packed bits are changed when the check
          // fails.
          checkFrozen();
          _compact0 = (short)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactNullableEnum(autoIntrospectionLevel), 2, 12);
        }



        /**
         * Stays null until setComment stores a value.
         */
        @Nullable
        private String myComment = null;

        @Override
        @Nullable
        public String getComment() {
          return myComment;
        }

        /**
         * The comment passes through GPlumGeneratedModelUtil.deduplicateNullable before it is
         * stored.
         */
        @Override
        public void setComment(@Nullable String comment) {
          checkFrozen();
          myComment = GPlumGeneratedModelUtil.deduplicateNullable(comment);
        }

        /**
         * The current flag is the single bit 6 (mask 64) of the packed short.
         */
        public boolean isCurrent() {
          return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 6, 64));
        }

        @Override
        public void setCurrent(boolean current) {
          checkFrozen();
          _compact0 = (short)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(current), 6, 64);
        }

        /**
         * The explicit introspection level lives in bits 4-5 (mask 48), next to the auto level in
         * bits 2-3.
         */
        @Override
        @Nullable
        public Level getExplicitIntrospectionLevel() {
          return PropertyConverter.extractNullableEnum(PropertyConverter.extractCompact(_compact0, 4, 48), PropertyConverter.T_LEVEL);
        }

        @Override
        public void setExplicitIntrospectionLevel(@Nullable Level explicitIntrospectionLevel) {
          checkFrozen();
          _compact0 = (short)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactNullableEnum(explicitIntrospectionLevel), 4, 48);
        }



        /**
         * Starts as the shared no-grants value, so getGrants does not return null.
         */
        @NotNull
        private Grants<PgObjectGrant> myGrants = PgObjectGrantController.INSTANCE.getNoGrants();

        @Override
        @NotNull
        public Grants<PgObjectGrant> getGrants() {
          Grants myGrants = this.myGrants;
          if (myGrants == null) $$$reportNull$$$0(18);
          return myGrants;
        }

        /**
         * The null argument check comes before checkFrozen, so a null is reported as an argument
         * failure rather than reaching the freeze check.
         */
        @Override
        public void setGrants(@NotNull Grants<PgObjectGrant> grants) {
          if (grants == null) $$$reportNull$$$0(19);
          checkFrozen();
          myGrants = grants;
        }



        /**
         * Starts at 0 and changes only through the setter below, which checks the frozen state
         * first.
         */
        private long myLastIntrospectionL1Xid = 0;

        @Override
        public long getLastIntrospectionL1Xid() {
          return myLastIntrospectionL1Xid;
        }

        @Override
        public void setLastIntrospectionL1Xid(long lastIntrospectionL1Xid) {
          checkFrozen();
          myLastIntrospectionL1Xid = lastIntrospectionL1Xid;
        }



        /**
         * Starts at 0; only a getter for this value appears in this class.
         */
        private long myLastIntrospectionL2Xid = 0;

        @Override
        public long getLastIntrospectionL2Xid() {
          return myLastIntrospectionL2Xid;
        }

      }

    }

  }

}
