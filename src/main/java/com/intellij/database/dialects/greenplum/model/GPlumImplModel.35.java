/*
 * Holds the Greenplum model's element classes, nested as root, database, schema, routine and
 * routine argument, and registers them through META with GPlumImplModel::new as the model factory.
 * Routine properties are described twice. The _PROPERTIES and _REFERENCES tables pair each key
 * with a default, a getter and a setter, and importProperties reads string values by those keys
 * and pushes them through the same setters. Routine arguments keep their state in plain fields
 * plus one packed byte, _compact0, whose bit ranges are read and written with matching shift/mask
 * pairs. Every argument setter calls checkFrozen before it changes any field.
 */
package com.intellij.database.dialects.greenplum.model;

import com.intellij.database.Dbms;
import com.intellij.database.dialects.postgresbase.model.PgBaseCatalogObject;
import com.intellij.database.dialects.postgresbase.model.PgBaseObjectWithOwner;
import com.intellij.database.dialects.postgresbase.model.PgBaseRoutine;
import com.intellij.database.dialects.postgresbase.model.properties.PgBasePropertyConverter;
import com.intellij.database.dialects.postgresbase.model.properties.PgRoutineKind;
import com.intellij.database.dialects.postgresbase.model.properties.PgVolatilityKind;
import com.intellij.database.dialects.postgresgreenplumbase.model.PgGPlumBaseRoutine;
import com.intellij.database.model.ArgumentDirection;
import com.intellij.database.model.BaseModel;
import com.intellij.database.model.DasRoutine;
import com.intellij.database.model.ModelConsts;
import com.intellij.database.model.NameValueGetter;
import com.intellij.database.model.basic.BasicElement;
import com.intellij.database.model.basic.BasicIdentifiedElement;
import com.intellij.database.model.basic.BasicModElement;
import com.intellij.database.model.basic.BasicModIdentifiedElement;
import com.intellij.database.model.basic.BasicModMultiLevelObject;
import com.intellij.database.model.basic.BasicModNamedElement;
import com.intellij.database.model.basic.BasicModRoutine;
import com.intellij.database.model.basic.BasicModSourceAware;
import com.intellij.database.model.basic.BasicMultiLevelObject;
import com.intellij.database.model.basic.BasicNamedElement;
import com.intellij.database.model.basic.BasicRoutine;
import com.intellij.database.model.basic.BasicSourceAware;
import com.intellij.database.model.families.ModPositioningNamingFamily;
import com.intellij.database.model.meta.BasicMetaModel;
import com.intellij.database.model.meta.BasicMetaObject;
import com.intellij.database.model.meta.BasicMetaProperty;
import com.intellij.database.model.meta.BasicMetaReference;
import com.intellij.database.model.properties.PropertyConverter;
import com.intellij.database.types.DasType;
import com.intellij.util.containers.JBIterable;
import java.util.Collections;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Its only member shown here is META, which ties Dbms.GREENPLUM, the root's meta object, the
 * GPlumModel interface and the constructor reference together.
 */
final class GPlumImplModel extends BaseModel implements GPlumModel {
  /**
   * LightRoot.META supplies the meta object for the root element, and GPlumImplModel::new is the
   * factory the meta model uses to build model instances.
   */
  public static final BasicMetaModel<GPlumModel> META = new BasicMetaModel(Dbms.GREENPLUM, LightRoot.META,
                                                                           GPlumModel.class, GPlumImplModel::new);

  /**
   * Root element of the model; it adds a packed state byte and a reference table to the
   * LightBaseRoot base.
   */
  static final class LightRoot extends LightBaseRoot implements GPlumRoot {
    private int myHashCode;

    /**
     * Packs two root properties into one byte. Mask 4 covers bit 2 for a boolean that starts
     * false, and mask 3 covers bits 0..1 for a nullable enum that starts null. Because the masks
     * do not overlap, OR-ing the two prepared values keeps them apart.
     */
    private byte _compact0 = (byte)(PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 2, 4)
                                    | PropertyConverter.prepareCompact(PropertyConverter.compactNullableEnum(null), 0, 3));
    /**
     * The root declares no references; this field holds null, not an empty array.
     */
    static final BasicMetaProperty<GPlumRoot, ?>[] _REFERENCES = null;

    /**
     * Database element; like the other nested elements here it carries a stored hash code slot and
     * a name field.
     */
    static final class LightDatabase extends LightBaseRegularElement implements GPlumDatabase {
      private int myHashCode;

      /**
       * Starts as ModelConsts.NO_NAME, passed through deduplicate at initialization, the same
       * helper the argument's setName applies to every new name.
       */
      @NotNull
      private String myName = GPlumGeneratedModelUtil.deduplicate(ModelConsts.NO_NAME);

      /**
       * Schema element, nested inside the database class; the owner reference is its only
       * reference.
       */
      static final class LightSchema extends LightBaseRegularElement implements GPlumSchema {
        private int myHashCode;

        @NotNull
        private String myName = GPlumGeneratedModelUtil.deduplicate(ModelConsts.NO_NAME);
        /**
         * BasicMetaReference pairs the OWNER_REF key with PgBaseObjectWithOwner's getter and
         * setter. The raw cast lets the reference sit in an array typed as BasicMetaProperty.
         */
        static final BasicMetaProperty<GPlumSchema, ?>[] _REFERENCES = {
          (BasicMetaProperty)new BasicMetaReference<>(LightSchema.OWNER_REF,
                                                      PgBaseObjectWithOwner::getOwnerRef,
                                                      PgBaseObjectWithOwner::setOwnerRef,
                                                      0)
        };

        /**
         * Routine element; its property and reference tables drive importProperties, and routine
         * arguments are nested inside it.
         */
        static final class LightRoutine extends LightBaseRegularElement implements GPlumRoutine {
          private int myHashCode;

          @NotNull
          private String myName = GPlumGeneratedModelUtil.deduplicate(ModelConsts.NO_NAME);

          /**
           * Property table for routines, kept in alphabetical order of key. Each entry names the
           * key, the default value, the getter and the setter. importProperties falls back to the
           * same defaults when a key is missing (Cost 100.0F, ObjectId Long.MIN_VALUE,
           * VolatilityKind VOLATILE, lists empty), so a default changed here has to be changed
           * there as well.
           */
          static final BasicMetaProperty<GPlumRoutine, ?>[] _PROPERTIES = {
            new BasicMetaProperty<>(ARGUMENTS_DEFINITION, null,
                                    PgBaseRoutine::getArgumentsDefinition,
                                    PgBaseRoutine::setArgumentsDefinition,
                                    1),
            new BasicMetaProperty<>(GPlumRoutine.COMMENT, null,
                                    BasicNamedElement::getComment,
                                    BasicModNamedElement::setComment,
                                    0),
            new BasicMetaProperty<>(CONFIGURATION_PARAMETERS, Collections.emptyList(),
                                    PgBaseRoutine::getConfigurationParameters,
                                    PgBaseRoutine::setConfigurationParameters,
                                    0),
            new BasicMetaProperty<>(COST, 100.0F,
                                    PgGPlumBaseRoutine::getCost,
                                    PgGPlumBaseRoutine::setCost,
                                    0),
            new BasicMetaProperty<>(DETAILS_LEVEL, null,
                                    BasicMultiLevelObject::getDetailsLevel,
                                    BasicModMultiLevelObject::setDetailsLevel,
                                    1),
            new BasicMetaProperty<>(DETERMINISTIC, false,
                                    BasicRoutine::isDeterministic,
                                    BasicModRoutine::setDeterministic,
                                    2),
            new BasicMetaProperty<>(ERRORS, Collections.emptyList(),
                                    BasicSourceAware::getErrors,
                                    BasicModSourceAware::setErrors,
                                    1),
            new BasicMetaProperty<>(INVALID, false,
                                    BasicSourceAware::isInvalid,
                                    BasicModSourceAware::setInvalid,
                                    1),
            new BasicMetaProperty<>(LEAKPROOF, false,
                                    PgGPlumBaseRoutine::isLeakproof,
                                    PgGPlumBaseRoutine::setLeakproof,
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
            new BasicMetaProperty<>(OBFUSCATED, false,
                                    BasicSourceAware::isObfuscated,
                                    BasicModSourceAware::setObfuscated,
                                    3),
            new BasicMetaProperty<>(OBJECT_ID, Long.MIN_VALUE,
                                    BasicIdentifiedElement::getObjectId,
                                    BasicModIdentifiedElement::setObjectId,
                                    1),
            new BasicMetaProperty<>(OUTDATED, false,
                                    BasicElement::isOutdated,
                                    BasicModElement::setOutdated,
                                    1),
            new BasicMetaProperty<>(PG_ROUTINE_KIND, PgRoutineKind.PG_FUNCTION,
                                    PgBaseRoutine::getPgRoutineKind,
                                    PgBaseRoutine::setPgRoutineKind,
                                    2),
            new BasicMetaProperty<>(RESULTS_DEFINITION, null,
                                    PgBaseRoutine::getResultsDefinition,
                                    PgBaseRoutine::setResultsDefinition,
                                    1),
            new BasicMetaProperty<>(RETURNS_SET, false,
                                    PgBaseRoutine::isReturnsSet,
                                    PgBaseRoutine::setReturnsSet,
                                    0),
            new BasicMetaProperty<>(ROUTINE_KIND, DasRoutine.Kind.NONE,
                                    BasicRoutine::getRoutineKind,
                                    BasicModRoutine::setRoutineKind,
                                    2),
            new BasicMetaProperty<>(SECURITY_DEFINER, false,
                                    PgBaseRoutine::isSecurityDefiner,
                                    PgBaseRoutine::setSecurityDefiner,
                                    0),
            new BasicMetaProperty<>(SOURCE_TEXT, null,
                                    BasicSourceAware::getSourceText,
                                    BasicModSourceAware::setSourceText,
                                    2),
            new BasicMetaProperty<>(SOURCE_TEXT_LENGTH, 0,
                                    BasicSourceAware::getSourceTextLength,
                                    BasicModSourceAware::setSourceTextLength,
                                    1),
            new BasicMetaProperty<>(STATE_NUMBER, 0L,
                                    PgBaseCatalogObject::getStateNumber,
                                    PgBaseCatalogObject::setStateNumber,
                                    1),
            new BasicMetaProperty<>(STRICT, false,
                                    PgGPlumBaseRoutine::isStrict,
                                    PgGPlumBaseRoutine::setStrict,
                                    0),
            new BasicMetaProperty<>(VOLATILITY_KIND, PgVolatilityKind.VOLATILE,
                                    PgBaseRoutine::getVolatilityKind,
                                    PgBaseRoutine::setVolatilityKind,
                                    0),
            new BasicMetaProperty<>(WITH_DEBUG_INFO, false,
                                    BasicSourceAware::isWithDebugInfo,
                                    BasicModSourceAware::setWithDebugInfo,
                                    3)
          };

          /**
           * Two references, language and owner, in that order; importProperties resolves both
           * through refImporter, not through string conversion.
           */
          static final BasicMetaProperty<GPlumRoutine, ?>[] _REFERENCES = {
            (BasicMetaProperty)new BasicMetaReference<>(LANGUAGE_REF,
                                                        PgBaseRoutine::getLanguageRef,
                                                        PgBaseRoutine::setLanguageRef,
                                                        0),
            (BasicMetaProperty)new BasicMetaReference<>(OWNER_REF,
                                                        PgBaseObjectWithOwner::getOwnerRef,
                                                        PgBaseObjectWithOwner::setOwnerRef,
                                                        0)
          };

          /**
           * Copies a routine's properties from string values keyed by property name. All values
           * are looked up first, then each setter receives either the converted value or the
           * default listed in _PROPERTIES when the key is absent. For example, a missing Cost
           * gives 100.0F, while Cost "2.5" gives importFloat("2.5"). Only the keys read here are
           * written; Deterministic, PgRoutineKind, RoutineKind, SourceText and WithDebugInfo are
           * among the properties not read, so their current values stay as they are.
           */
          static void importProperties(@NotNull GPlumRoutine _obj, @NotNull NameValueGetter<String> _properties) {
            // Each lookup may come back null; the setter lines below treat null as a missing key.
            String argumentsDefinition = _properties.get("ArgumentsDefinition");
            String comment = _properties.get("Comment");
            String configurationParameters = _properties.get("ConfigurationParameters");
            String cost = _properties.get("Cost");
            String detailsLevel = _properties.get("DetailsLevel");
            String errors = _properties.get("Errors");
            String invalid = _properties.get("Invalid");
            String leakproof = _properties.get("Leakproof");
            String name = _properties.get("Name");
            String nameQuoted = _properties.get("NameQuoted");
            String nameScripted = _properties.get("NameScripted");
            String nameSurrogate = _properties.get("NameSurrogate");
            String objectId = _properties.get("ObjectId");
            String outdated = _properties.get("Outdated");
            String resultsDefinition = _properties.get("ResultsDefinition");
            String returnsSet = _properties.get("ReturnsSet");
            String securityDefiner = _properties.get("SecurityDefiner");
            String sourceTextLength = _properties.get("SourceTextLength");
            String stateNumber = _properties.get("StateNumber");
            String strict = _properties.get("Strict");
            String volatilityKind = _properties.get("VolatilityKind");
            // String values go through importString instead of being stored as read; a missing key
            // sets null.
            _obj.setArgumentsDefinition(argumentsDefinition != null ? PropertyConverter.importString(argumentsDefinition) : null);
            _obj.setComment(comment != null ? PropertyConverter.importString(comment) : null);
            // List-valued properties fall back to an empty list rather than null, matching the
            // table defaults.
            _obj.setConfigurationParameters(configurationParameters != null ? PropertyConverter.importListOfString(configurationParameters) : Collections.emptyList());
            // Example: a value of "2.5" is parsed by importFloat, and a missing key leaves 100.0F.
            _obj.setCost(cost != null ? PropertyConverter.importFloat(cost) : 100.0F);
            // DetailsLevel has no default value; a missing key clears it to null.
            _obj.setDetailsLevel(detailsLevel != null ? PropertyConverter.importLevel(detailsLevel) : null);
            _obj.setErrors(errors != null ? PropertyConverter.importListOfSourceError(errors) : Collections.emptyList());
            _obj.setInvalid(invalid != null ? PropertyConverter.importBoolean(invalid) : false);
            _obj.setLeakproof(leakproof != null ? PropertyConverter.importBoolean(leakproof) : false);
            // A missing name resets to ModelConsts.NO_NAME, so the @NotNull name is never set to
            // null here.
            _obj.setName(name != null ? PropertyConverter.importString(name) : ModelConsts.NO_NAME);
            _obj.setNameQuoted(nameQuoted != null ? PropertyConverter.importBoolean(nameQuoted) : false);
            _obj.setNameScripted(nameScripted != null ? PropertyConverter.importBoolean(nameScripted) : false);
            _obj.setNameSurrogate(nameSurrogate != null ? PropertyConverter.importBoolean(nameSurrogate) : false);
            // A missing ObjectId sets Long.MIN_VALUE, the same default the table declares.
            _obj.setObjectId(objectId != null ? PropertyConverter.importLong(objectId) : Long.MIN_VALUE);
            _obj.setOutdated(outdated != null ? PropertyConverter.importBoolean(outdated) : false);
            _obj.setResultsDefinition(resultsDefinition != null ? PropertyConverter.importString(resultsDefinition) : null);
            _obj.setReturnsSet(returnsSet != null ? PropertyConverter.importBoolean(returnsSet) : false);
            _obj.setSecurityDefiner(securityDefiner != null ? PropertyConverter.importBoolean(securityDefiner) : false);
            // Both numeric counters default to zero: an int here and a long on the next line.
            _obj.setSourceTextLength(sourceTextLength != null ? PropertyConverter.importInt(sourceTextLength) : 0);
            _obj.setStateNumber(stateNumber != null ? PropertyConverter.importLong(stateNumber) : 0L);
            _obj.setStrict(strict != null ? PropertyConverter.importBoolean(strict) : false);
            // Volatility uses the Postgres-base converter, PgBasePropertyConverter, and defaults
            // to VOLATILE.
            _obj.setVolatilityKind(volatilityKind != null ? PgBasePropertyConverter.importPgVolatilityKind(volatilityKind) : PgVolatilityKind.VOLATILE);
            // References are built from the whole property set, not from one key. refImporter
            // receives the routine's meta object, the reference key and _properties, and the
            // result is set unconditionally, so the existing reference is always replaced by
            // whatever importReference returns.
            _obj.setLanguageRef(GPlumGeneratedModelUtil.refImporter().importReference(_obj.getMetaObject(), LANGUAGE_REF, _properties));
            _obj.setOwnerRef(GPlumGeneratedModelUtil.refImporter().importReference(_obj.getMetaObject(), OWNER_REF, _properties));
          }

          /**
           * Routine argument element; besides name and comment it carries direction, default
           * expression, position, stored type and a variadic flag.
           */
          static final class LightRoutineArgument extends LightBaseRegularElement implements GPlumRoutineArgument {
            private int myHashCode;

            /**
             * The meta object is only checked, never stored. With assertions enabled, a meta
             * object that is not the same instance as META fails with "Invalid meta passed"; with
             * assertions off, nothing is checked.
             */
            LightRoutineArgument(@NotNull BasicMetaObject<GPlumRoutineArgument> meta) {
              super();
              assert META == meta : "Invalid meta passed";
            }

            @Override
            @Nullable
            public Routine getParent() {
              return null;
            }

            @Override
            @Nullable
            public ModPositioningNamingFamily<GPlumRoutineArgument> getParentFamily() {
              return null;
            }

            @Override
            public GPlumSchema getSchema() {
              return null;
            }

            /**
             * Stores a precomputed hash code; getStoredHashCode returns it unchanged and yields 0
             * until it is set.
             */
            protected void setStoredHashCode(int hashCode) {
              myHashCode = hashCode;
            }

            public int getStoredHashCode() {
              return myHashCode;
            }

            @Nullable
            public String getRealName() {
              return GPlumGeneratedModelUtil.getRealName((BasicNamedElement)this);
            }

            @Nullable
            public String getNaturalName() {
              return GPlumGeneratedModelUtil.getNaturalName((BasicNamedElement)this);
            }

            @NotNull
            public Iterable<? extends BasicElement> getPredecessors() {
              // The helper's raw JBIterable is handed back directly as the Iterable result.
              JBIterable predecessors = GPlumGeneratedModelUtil.getPredecessors((BasicElement)this);
              return predecessors;
            }

            @NotNull
            public boolean isElementSurrogate() {
              return GPlumGeneratedModelUtil.isElementSurrogate(this);
            }

            /**
             * Orders only against other routine arguments. Any other kind of element compares as
             * 0, and the helper is never called with a non-argument.
             */
            @NotNull
            public int getDisplayOrder(@NotNull BasicElement other) {
              if (!(other instanceof GPlumRoutineArgument)) {
                return 0;
              }
              return GPlumGeneratedModelUtil.getDisplayOrder(this, (GPlumRoutineArgument)other);
            }

            /**
             * The three flags are passed through unchanged; this class adds nothing to the
             * identity string.
             */
            @NotNull
            public String identity(boolean includingSurrogate, boolean forPath, boolean normalize) {
              return GPlumGeneratedModelUtil.identity((BasicElement)this, includingSurrogate, forPath, normalize);
            }

            @NotNull
            public String getDisplayName() {
              return GPlumGeneratedModelUtil.getDisplayName((BasicElement)this);
            }

            /**
             * There is no comment field in this class, so both reading and writing go through the
             * helper, and neither method calls checkFrozen itself.
             */
            @Override
            @Nullable
            public String getComment() {
              return GPlumGeneratedModelUtil.getComment(this);
            }

            @Override
            public void setComment(@Nullable String comment) {
              GPlumGeneratedModelUtil.setComment(this, comment);
            }

            /**
             * NotNull also has no field of its own and is delegated in both directions, like the
             * comment.
             */
            @Override
            public boolean isNotNull() {
              return GPlumGeneratedModelUtil.isNotNull(this);
            }

            @Override
            public void setNotNull(boolean notNull) {
              GPlumGeneratedModelUtil.setNotNull(this, notNull);
            }

            /**
             * AutoCreated is only read here, and its value comes entirely from the helper.
             */
            public boolean isAutoCreated() {
              return GPlumGeneratedModelUtil.getAutoCreated(this);
            }

            // Bits 3..7 hold the boolean flags, bits 0..2 hold the argument direction.
            private byte _compact0 = (byte)(PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 7, 128)
                                            | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 6, 64)
                                            | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 5, 32)
                                            | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 4, 16)
                                            | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 3, 8)
                                            | PropertyConverter.prepareCompact(PropertyConverter.compactEnum(ArgumentDirection.IN), 0, 7));

            /**
             * The direction lives in bits 0..2 (mask 7). extractCompact pulls that field out, and
             * extractEnum maps it back through the T_ARGUMENT_DIRECTION table.
             */
            @Override
            @NotNull
            public ArgumentDirection getArgumentDirection() {
              return (ArgumentDirection)PropertyConverter.extractEnum(PropertyConverter.extractCompact(_compact0, 0, 7),
                                                                      PropertyConverter.T_ARGUMENT_DIRECTION);
            }

            /**
             * The direction must not be null; checkFrozen runs before the byte is rewritten.
             */
            @Override
            public void setArgumentDirection(@NotNull ArgumentDirection argumentDirection) {
              checkFrozen();
              // applyCompact replaces only the bits under mask 7, so setting a direction leaves
              // the five flags in bits 3..7 as they were.
              _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactEnum(argumentDirection), 0, 7);
            }

            /**
             * Null is a valid value and is the initial state.
             */
            @Nullable
            private String myDefaultExpression = null;

            @Override
            @Nullable
            public String getDefaultExpression() {
              return myDefaultExpression;
            }

            @Override
            public void setDefaultExpression(@Nullable String defaultExpression) {
              checkFrozen();
              // Uses deduplicateNullable because null has to pass through, where the name setter
              // uses deduplicate.
              myDefaultExpression = GPlumGeneratedModelUtil.deduplicateNullable(defaultExpression);
            }

            /**
             * Starts as ModelConsts.NO_NAME; the setter below is the only other place that writes
             * it.
             */
            @NotNull
            private String myName = GPlumGeneratedModelUtil.deduplicate(ModelConsts.NO_NAME);

            @Override
            @NotNull
            public String getName() {
              return myName;
            }

            @Override
            public void setName(@NotNull String name) {
              checkFrozen();
              // Each new name goes through deduplicate after the frozen check.
              myName = GPlumGeneratedModelUtil.deduplicate(name);
            }

            @Override
            public boolean isNameQuoted() {
              // NameQuoted is bit 5 (mask 32), which does not overlap the direction bits or the
              // other flags.
              return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 5, 32));
            }

            @Override
            public void setNameQuoted(boolean nameQuoted) {
              checkFrozen();
              // Only bit 5 changes; for example, setting true then false restores the byte to its
              // earlier value.
              _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(nameQuoted), 5, 32);
            }

            @Override
            public boolean isNameScripted() {
              // NameScripted is bit 6 (mask 64).
              return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 6, 64));
            }

            @Override
            public void setNameScripted(boolean nameScripted) {
              checkFrozen();
              // Rewrites bit 6 alone and leaves the rest of the byte as it was.
              _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(nameScripted), 6, 64);
            }

            @Override
            public boolean isNameSurrogate() {
              // NameSurrogate is bit 7 (mask 128), the sign bit of a Java byte. The stored byte is
              // negative while this flag is set, so reads always go through the mask instead of
              // comparing the byte directly.
              return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 7, 128));
            }

            @Override
            public void setNameSurrogate(boolean nameSurrogate) {
              checkFrozen();
              // Setting this flag to true makes _compact0 negative; the (byte) cast keeps the
              // value inside the byte.
              _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(nameSurrogate), 7, 128);
            }

            @Override
            public boolean isOutdated() {
              // Outdated is bit 4 (mask 16).
              return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 4, 16));
            }

            @Override
            public void setOutdated(boolean outdated) {
              checkFrozen();
              // Rewrites bit 4 alone; the direction and the other flags are left as they were.
              _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(outdated), 4, 16);
            }

            /**
             * Zero-based default of 0; the setter stores any short value without a range check.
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
             * Never null: it starts as ModelConsts.NO_DAS_TYPE and the setter only accepts
             * non-null types.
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
              // The type is stored as given, with no deduplication step, unlike the string fields.
              myStoredType = storedType;
            }

            @Override
            public boolean isVariadic() {
              // Variadic is bit 3 (mask 8), the lowest flag bit, just above the direction field.
              return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 3, 8));
            }

            @Override
            public void setVariadic(boolean variadic) {
              checkFrozen();
              // Rewrites bit 3 alone; for example, after setVariadic(true) and
              // setNameQuoted(true), bits 3 and 5 (8 + 32 = 40) are set next to the direction
              // bits.
              _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(variadic), 3, 8);
            }

            /**
             * A routine argument always reports that it has no child elements.
             */
            public boolean hasChildren() {
              return false;
            }
          }
        }
      }
    }
  }
}
