/*
 * Lightweight in-memory model classes for a Greenplum catalog, nested as root, database, schema,
 * aggregate and aggregate argument, and tied together by the static META model. Each element keeps
 * its properties either in plain fields or packed into a single byte through the PropertyConverter
 * compact helpers. Every setter shown calls checkFrozen before it writes. Properties move in and
 * out as string name/value pairs: import fills absent keys with the same defaults listed in the
 * meta property tables, and export writes only values that differ from those defaults. References
 * to other catalog objects are resolved separately through a reference importer keyed by meta
 * object and reference constant.
 */
package com.intellij.database.dialects.greenplum.model;

import com.intellij.database.Dbms;
import com.intellij.database.dialects.postgresbase.model.PgBaseAggregate;
import com.intellij.database.dialects.postgresbase.model.PgBaseCatalogObject;
import com.intellij.database.dialects.postgresbase.model.PgBaseObjectWithOwner;
import com.intellij.database.dialects.postgresgreenplumbase.model.PgGPlumBaseAggregate;
import com.intellij.database.dialects.postgresgreenplumbase.model.properties.PgAggregateKind;
import com.intellij.database.dialects.postgresgreenplumbase.model.properties.PgGPlumBasePropertyConverter;
import com.intellij.database.model.ArgumentDirection;
import com.intellij.database.model.BaseModel;
import com.intellij.database.model.DasRoutine;
import com.intellij.database.model.ModelConsts;
import com.intellij.database.model.NameValueConsumer;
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
 * Model entry point; new instances are created through the constructor reference that META holds
 * as its factory.
 */
final class GPlumImplModel extends BaseModel implements GPlumModel {
  /**
   * Binds the Greenplum DBMS, the root element's meta object, the public model interface and the
   * factory into one meta model.
   */
  public static final BasicMetaModel<GPlumModel> META = new BasicMetaModel<>(Dbms.GREENPLUM,
                                                                      LightRoot.META, GPlumModel.class, GPlumImplModel::new);


  static final class LightRoot extends LightBaseRoot implements GPlumRoot {
    /**
     * Holds whatever hash code is handed in through a stored-hash-code setter; nothing here
     * computes it.
     */
    private int myHashCode;

    /**
     * One byte with two fields: a boolean under mask 1 << 2 = 4, so bit 2, and a nullable enum
     * under mask (1 << 2) - 1 = 3, so bits 0 and 1. Both start at their empty defaults, false and
     * null.
     */
    private byte _compact0 = (byte)(PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 2, 1 << 2) |
                             PropertyConverter.prepareCompact(PropertyConverter.compactNullableEnum(null), 0, (1 << 2) - 1));

    /**
     * The root declares no reference properties, so this table is null rather than an empty array.
     */
    static final BasicMetaProperty<GPlumRoot, ?>[] _REFERENCES = null;

    static final class LightDatabase extends LightBaseRegularElement implements GPlumDatabase {
      private int myHashCode;

      /**
       * Names start as the NO_NAME constant, passed through deduplicate like every later value set
       * on them.
       */
      @NotNull private String myName = GPlumGeneratedModelUtil.deduplicate(ModelConsts.NO_NAME);

      static final class LightSchema extends LightBaseRegularElement implements GPlumSchema {
        private int myHashCode;

        @NotNull private String myName = GPlumGeneratedModelUtil.deduplicate(ModelConsts.NO_NAME);

        /**
         * The schema has one reference, its owner, read and written through the generic
         * owner-reference accessors.
         */
        static final BasicMetaProperty<GPlumSchema, ?>[] _REFERENCES = {
          (BasicMetaProperty)new BasicMetaReference(LightSchema.OWNER_REF, PgBaseObjectWithOwner::getOwnerRef, PgBaseObjectWithOwner::setOwnerRef, 0)};

        //  Lightweight implementation for GPlumSchema.

        static final class LightAggregate extends LightBaseRegularElement implements GPlumAggregate {
          private int myHashCode;

          @NotNull private String myName = GPlumGeneratedModelUtil.deduplicate(ModelConsts.NO_NAME);

          static void importProperties(@NotNull GPlumAggregate _obj, @NotNull NameValueGetter<String> _properties) {
            String aggregateKind = _properties.get("AggregateKind");
            String comment = _properties.get("Comment");
            String detailsLevel = _properties.get("DetailsLevel");
            String directArgs = _properties.get("DirectArgs");
            String initialValue = _properties.get("InitialValue");
            String name = _properties.get("Name");
            String nameQuoted = _properties.get("NameQuoted");
            String nameScripted = _properties.get("NameScripted");
            String nameSurrogate = _properties.get("NameSurrogate");
            String objectId = _properties.get("ObjectId");
            String outdated = _properties.get("Outdated");
            String sourceTextLength = _properties.get("SourceTextLength");
            String stateNumber = _properties.get("StateNumber");
            String transitionStoredType = _properties.get("TransitionStoredType");
            // Each default here equals the default in the matching _PROPERTIES entry. For example,
            // a missing "ObjectId" gives Long.MIN_VALUE, and a missing "DirectArgs" gives 0.
            _obj.setAggregateKind(aggregateKind != null ? PgGPlumBasePropertyConverter.importPgAggregateKind(aggregateKind) : PgAggregateKind.NORMAL);
            _obj.setComment(comment != null ? PropertyConverter.importString(comment) : null);
            _obj.setDetailsLevel(detailsLevel != null ? PropertyConverter.importLevel(detailsLevel) : null);
            _obj.setDirectArgs(directArgs != null ? PropertyConverter.importInt(directArgs) : 0);
            _obj.setInitialValue(initialValue != null ? PropertyConverter.importString(initialValue) : null);
            _obj.setName(name != null ? PropertyConverter.importString(name) : ModelConsts.NO_NAME);
            _obj.setNameQuoted(nameQuoted != null ? PropertyConverter.importBoolean(nameQuoted) : false);
            _obj.setNameScripted(nameScripted != null ? PropertyConverter.importBoolean(nameScripted) : false);
            _obj.setNameSurrogate(nameSurrogate != null ? PropertyConverter.importBoolean(nameSurrogate) : false);
            _obj.setObjectId(objectId != null ? PropertyConverter.importLong(objectId) : Long.MIN_VALUE);
            _obj.setOutdated(outdated != null ? PropertyConverter.importBoolean(outdated) : false);
            _obj.setSourceTextLength(sourceTextLength != null ? PropertyConverter.importInt(sourceTextLength) : 0);
            _obj.setStateNumber(stateNumber != null ? PropertyConverter.importLong(stateNumber) : 0L);
            // The stored type is parsed with the object itself as context, unlike the other scalar
            // properties, which are converted from the string alone.
            _obj.setTransitionStoredType(transitionStoredType != null ? PropertyConverter.importDasType(transitionStoredType, _obj) : ModelConsts.NO_DAS_TYPE);
            // Each reference is looked up in the same property map using the element's meta object
            // and the reference constant. This keeps reference keys apart from the scalar keys
            // read above.
            _obj.setFinalRef(GPlumGeneratedModelUtil.refImporter().importReference(_obj.getMetaObject(), FINAL_REF, _properties));
            _obj.setOwnerRef(GPlumGeneratedModelUtil.refImporter().importReference(_obj.getMetaObject(), OWNER_REF, _properties));
            _obj.setSortOperatorRef(GPlumGeneratedModelUtil.refImporter().importReference(_obj.getMetaObject(), SORT_OPERATOR_REF, _properties));
            _obj.setTransitionRef(GPlumGeneratedModelUtil.refImporter().importReference(_obj.getMetaObject(), TRANSITION_REF, _properties));
          }

          /**
           * Each entry lists the property constant, its default, its getter, its setter and a
           * trailing number. Entries whose number is 0 or 1 are exactly the ones importProperties
           * reads; those with 2 or 3 are not imported.
           */
          static final BasicMetaProperty<GPlumAggregate, ?>[] _PROPERTIES = {
            new BasicMetaProperty(LightAggregate.AGGREGATE_KIND, PgAggregateKind.NORMAL, PgGPlumBaseAggregate::getAggregateKind, PgGPlumBaseAggregate::setAggregateKind, 0),
            new BasicMetaProperty(LightAggregate.COMMENT, null, BasicNamedElement::getComment, BasicModNamedElement::setComment, 0),
            new BasicMetaProperty(LightAggregate.DETAILS_LEVEL, null, BasicMultiLevelObject::getDetailsLevel, BasicModMultiLevelObject::setDetailsLevel, 1),
            new BasicMetaProperty(LightAggregate.DETERMINISTIC, false, BasicRoutine::isDeterministic, BasicModRoutine::setDeterministic, 2),
            new BasicMetaProperty(LightAggregate.DIRECT_ARGS, 0, PgGPlumBaseAggregate::getDirectArgs, PgGPlumBaseAggregate::setDirectArgs, 0),
            new BasicMetaProperty(LightAggregate.ERRORS, Collections.emptyList(), BasicSourceAware::getErrors, BasicModSourceAware::setErrors, 3),
            new BasicMetaProperty(LightAggregate.INITIAL_VALUE, null, PgBaseAggregate::getInitialValue, PgBaseAggregate::setInitialValue, 0),
            new BasicMetaProperty(LightAggregate.INVALID, false, BasicSourceAware::isInvalid, BasicModSourceAware::setInvalid, 3),
            new BasicMetaProperty(LightAggregate.NAME, ModelConsts.NO_NAME, BasicNamedElement::getName, BasicModNamedElement::setName, 0),
            new BasicMetaProperty(LightAggregate.NAME_QUOTED, false, BasicNamedElement::isNameQuoted, BasicModNamedElement::setNameQuoted, 0),
            new BasicMetaProperty(LightAggregate.NAME_SCRIPTED, false, BasicNamedElement::isNameScripted, BasicModNamedElement::setNameScripted, 0),
            new BasicMetaProperty(LightAggregate.NAME_SURROGATE, false, BasicNamedElement::isNameSurrogate, BasicModNamedElement::setNameSurrogate, 0),
            new BasicMetaProperty(LightAggregate.OBFUSCATED, false, BasicSourceAware::isObfuscated, BasicModSourceAware::setObfuscated, 3),
            new BasicMetaProperty(LightAggregate.OBJECT_ID, Long.MIN_VALUE, BasicIdentifiedElement::getObjectId, BasicModIdentifiedElement::setObjectId, 1),
            new BasicMetaProperty(LightAggregate.OUTDATED, false, BasicElement::isOutdated, BasicModElement::setOutdated, 1),
            new BasicMetaProperty(LightAggregate.ROUTINE_KIND, DasRoutine.Kind.NONE, BasicRoutine::getRoutineKind, BasicModRoutine::setRoutineKind, 2),
            new BasicMetaProperty(LightAggregate.SOURCE_TEXT, null, BasicSourceAware::getSourceText, BasicModSourceAware::setSourceText, 2),
            new BasicMetaProperty(LightAggregate.SOURCE_TEXT_LENGTH, 0, BasicSourceAware::getSourceTextLength, BasicModSourceAware::setSourceTextLength, 1),
            new BasicMetaProperty(LightAggregate.STATE_NUMBER, 0L, PgBaseCatalogObject::getStateNumber, PgBaseCatalogObject::setStateNumber, 1),
            new BasicMetaProperty(LightAggregate.TRANSITION_STORED_TYPE, ModelConsts.NO_DAS_TYPE, PgBaseAggregate::getTransitionStoredType, PgBaseAggregate::setTransitionStoredType, 0),
            new BasicMetaProperty(LightAggregate.WITH_DEBUG_INFO, false, BasicSourceAware::isWithDebugInfo, BasicModSourceAware::setWithDebugInfo, 3)};

          /**
           * The four references the aggregate can point to: final, owner, sort operator and
           * transition. They match the four reference imports in importProperties.
           */
          static final BasicMetaProperty<GPlumAggregate, ?>[] _REFERENCES = {
            (BasicMetaProperty)new BasicMetaReference(LightAggregate.FINAL_REF, PgBaseAggregate::getFinalRef, PgBaseAggregate::setFinalRef, 0),
            (BasicMetaProperty)new BasicMetaReference(LightAggregate.OWNER_REF, PgBaseObjectWithOwner::getOwnerRef, PgBaseObjectWithOwner::setOwnerRef, 0),
            (BasicMetaProperty)new BasicMetaReference(LightAggregate.SORT_OPERATOR_REF, PgGPlumBaseAggregate::getSortOperatorRef, PgGPlumBaseAggregate::setSortOperatorRef, 0),
            (BasicMetaProperty)new BasicMetaReference(LightAggregate.TRANSITION_REF, PgBaseAggregate::getTransitionRef, PgBaseAggregate::setTransitionRef, 0)};

          //  Lightweight implementation for GPlumAggregate.

          static final class LightAggregateArgument extends LightBaseRegularElement implements GPlumAggregateArgument {
            private int myHashCode;

            /**
             * The meta argument is checked only by assertion, by reference identity against META,
             * so with assertions disabled any value is accepted.
             */
            LightAggregateArgument(@NotNull BasicMetaObject<GPlumAggregateArgument> meta) {
              super();
              assert META == meta : "Invalid meta passed";
            }

            @Override
            @Nullable
            public Aggregate getParent() {
              return null;
            }

            @Override
            @Nullable
            public ModPositioningNamingFamily<GPlumAggregateArgument> getParentFamily() {
              return null;
            }

            @Override
            public GPlumSchema getSchema() {
              return null;
            }

            /**
             * The hash code is stored as given, so whoever computes it must set it again after any
             * change that affects it.
             */
            protected void setStoredHashCode(int hashCode) {
              myHashCode = hashCode;
            }

            public int getStoredHashCode() {
              return myHashCode;
            }

            @Nullable
            public String getRealName() {
              return GPlumGeneratedModelUtil.getRealName(this);
            }

            @Nullable
            public String getNaturalName() {
              return GPlumGeneratedModelUtil.getNaturalName(this);
            }

            @NotNull
            public Iterable<? extends BasicElement> getPredecessors() {
              // The result is returned as a plain Iterable although the utility yields a
              // JBIterable.
              JBIterable<? extends BasicElement> predecessors = GPlumGeneratedModelUtil.getPredecessors(this);
              return predecessors;
            }

            @NotNull
            public boolean isElementSurrogate() {
              return GPlumGeneratedModelUtil.isElementSurrogate(this);
            }

            /**
             * Ordering is defined only between aggregate arguments; any other element type yields
             * 0, which makes it rank level with this one.
             */
            @NotNull
            public int getDisplayOrder(@NotNull BasicElement other) {
              if (!(other instanceof GPlumAggregateArgument)) return 0;
              return GPlumGeneratedModelUtil.getDisplayOrder(this, (GPlumAggregateArgument)other);
            }

            @NotNull
            public String identity(boolean includingSurrogate, boolean forPath, boolean normalize) {
              return GPlumGeneratedModelUtil.identity(this, includingSurrogate, forPath, normalize);
            }

            @NotNull
            public String getDisplayName() {
              return GPlumGeneratedModelUtil.getDisplayName(this);
            }

            //  Property GPlumAggregateArgument.Comment

            @Override
            @Nullable
            public String getComment() {
              // The comment is not held in a field of this class; reads and writes both go through
              // the shared model utility.
              return GPlumGeneratedModelUtil.getComment(this);
            }

            @Override
            public void setComment(@Nullable String comment) {
              GPlumGeneratedModelUtil.setComment(this, comment);
            }

            //  Property GPlumAggregateArgument.DefaultExpression

            @Override
            @Nullable
            public String getDefaultExpression() {
              // Like the comment, the default expression lives outside this object and is reached
              // only through the utility.
              return GPlumGeneratedModelUtil.getDefaultExpression(this);
            }

            @Override
            public void setDefaultExpression(@Nullable String defaultExpression) {
              GPlumGeneratedModelUtil.setDefaultExpression(this, defaultExpression);
            }

            //  Property GPlumAggregateArgument.NotNull

            @Override
            public boolean isNotNull() {
              // Not-null is delegated as well, so it takes no bit in _compact0 and has no field
              // here.
              return GPlumGeneratedModelUtil.isNotNull(this);
            }

            @Override
            public void setNotNull(boolean notNull) {
              GPlumGeneratedModelUtil.setNotNull(this, notNull);
            }

            public boolean isAutoCreated() {
              return GPlumGeneratedModelUtil.getAutoCreated(this);
            }

            /**
             * Packs five properties into one byte. NameSurrogate is at bit 6 (mask 64),
             * NameScripted at bit 5 (mask 32), NameQuoted at bit 4 (mask 16) and Outdated at bit 3
             * (mask 8). ArgumentDirection takes bits 0 to 2 (mask 7), which leaves room for up to
             * eight enum ordinals. The initial value encodes all flags false and direction IN,
             * matching the export defaults.
             */
            private byte _compact0 = (byte)(
              PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 6, 1 << 6) |
              PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 5, 1 << 5) |
              PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 4, 1 << 4) |
              PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 3, 1 << 3) |
              PropertyConverter.prepareCompact(PropertyConverter.compactEnum(ArgumentDirection.IN), 0, (1 << 3) - 1));

            //  Property GPlumAggregateArgument.ArgumentDirection

            @Override
            @NotNull
            public ArgumentDirection getArgumentDirection() {
              // Masks out bits 0 to 2 and maps the result back to an ArgumentDirection through the
              // enum table for that type.
              return PropertyConverter.extractEnum(PropertyConverter.extractCompact(_compact0, 0, (1 << 3) - 1), PropertyConverter.T_ARGUMENT_DIRECTION);
            }

            @Override
            public void setArgumentDirection(@NotNull ArgumentDirection argumentDirection) {
              checkFrozen();
              // applyCompact replaces only the masked bits, so changing the direction leaves the
              // four flag bits intact. The same pattern is used by every flag setter below with
              // its own shift and mask.
              _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactEnum(argumentDirection), 0, (1 << 3) - 1);
            }

            //  Property GPlumAggregateArgument.Name

            @NotNull private String myName = GPlumGeneratedModelUtil.deduplicate(ModelConsts.NO_NAME);

            @Override
            @NotNull
            public String getName() {
              return myName;
            }

            @Override
            public void setName(@NotNull String name) {
              // checkFrozen runs before the write, so a frozen element rejects the change before
              // myName is touched.
              checkFrozen();
              myName = GPlumGeneratedModelUtil.deduplicate(name);
            }

            //  Property GPlumAggregateArgument.NameQuoted

            @Override
            public boolean isNameQuoted() {
              // Reads only bit 4, mask 16; the other packed fields do not affect the result.
              return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 4, 1 << 4));
            }

            @Override
            public void setNameQuoted(boolean nameQuoted) {
              checkFrozen();
              // Writes bit 4 alone; setting it on a fresh argument leaves the direction bits still
              // encoding IN.
              _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(nameQuoted), 4, 1 << 4);
            }

            //  Property GPlumAggregateArgument.NameScripted

            @Override
            public boolean isNameScripted() {
              // Reads bit 5, mask 32, of the packed byte.
              return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 5, 1 << 5));
            }

            @Override
            public void setNameScripted(boolean nameScripted) {
              checkFrozen();
              // Updates bit 5 only, leaving the other flags and the direction as they were.
              _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(nameScripted), 5, 1 << 5);
            }

            //  Property GPlumAggregateArgument.NameSurrogate

            @Override
            public boolean isNameSurrogate() {
              // Reads bit 6, mask 64, the highest bit used in _compact0, so the byte's sign bit is
              // never touched.
              return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 6, 1 << 6));
            }

            @Override
            public void setNameSurrogate(boolean nameSurrogate) {
              checkFrozen();
              // Updates bit 6 only; the cast back to byte is safe because no used bit goes past
              // bit 6.
              _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(nameSurrogate), 6, 1 << 6);
            }

            //  Property GPlumAggregateArgument.Outdated

            @Override
            public boolean isOutdated() {
              // Reads bit 3, mask 8, which sits just above the three direction bits.
              return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 3, 1 << 3));
            }

            @Override
            public void setOutdated(boolean outdated) {
              checkFrozen();
              // Writes bit 3 alone; it must not overlap mask 7, or direction values would be
              // corrupted.
              _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(outdated), 3, 1 << 3);
            }

            //  Property GPlumAggregateArgument.Position

            private short myPosition = 0;

            @Override
            public short getPosition() {
              return myPosition;
            }

            @Override
            public void setPosition(short position) {
              // Position is a short stored directly; 0 is its default and is not exported.
              checkFrozen();
              myPosition = position;
            }

            //  Property GPlumAggregateArgument.StoredType

            @NotNull private DasType myStoredType = ModelConsts.NO_DAS_TYPE;

            @Override
            @NotNull
            public DasType getStoredType() {
              return myStoredType;
            }

            /**
             * The stored type starts as NO_DAS_TYPE and is replaced wholesale, with no merging of
             * type details.
             */
            @Override
            public void setStoredType(@NotNull DasType storedType) {
              checkFrozen();
              myStoredType = storedType;
            }

            /**
             * Arguments are leaves in this model, so they always report having no children.
             */
            public boolean hasChildren() {
              return false;
            }

            /**
             * Emits a pair only when a value differs from its default. For example, an argument
             * named "x" at position 2 with direction IN and every flag false exports just "Name"
             * and "Position". Keys come out in a fixed order: direction, name, the four flags,
             * position, stored type.
             */
            @Override
            public void exportProperties(@NotNull NameValueConsumer<String> _properties) {
              ArgumentDirection argumentDirection = getArgumentDirection();
              // IN is the default direction, so only non-IN directions are written, for example
              // OUT.
              if (argumentDirection != null && !GPlumGeneratedModelUtil.eq(argumentDirection, ArgumentDirection.IN)) {
                _properties.accept("ArgumentDirection", PropertyConverter.export(argumentDirection));
              }

              String name = getName();
              // A name equal to NO_NAME counts as unset and is left out.
              if (name != null && !GPlumGeneratedModelUtil.eq(name, ModelConsts.NO_NAME)) {
                _properties.accept("Name", PropertyConverter.export(name));
              }

              boolean nameQuoted = isNameQuoted();
              // The boolean flags are written only when true, because false is their default.
              if (nameQuoted) {
                _properties.accept("NameQuoted", PropertyConverter.export(nameQuoted));
              }

              boolean nameScripted = isNameScripted();
              if (nameScripted) {
                _properties.accept("NameScripted", PropertyConverter.export(nameScripted));
              }

              boolean nameSurrogate = isNameSurrogate();
              if (nameSurrogate) {
                _properties.accept("NameSurrogate", PropertyConverter.export(nameSurrogate));
              }

              boolean outdated = isOutdated();
              if (outdated) {
                _properties.accept("Outdated", PropertyConverter.export(outdated));
              }

              short position = getPosition();
              // Position 0 is the default, so only non-zero positions appear in the output.
              if (position != 0) {
                _properties.accept("Position", PropertyConverter.export(position));
              }

              DasType storedType = getStoredType();
              // A stored type equal to NO_DAS_TYPE is treated as unset and omitted.
              if (storedType != null && !GPlumGeneratedModelUtil.eq(storedType, ModelConsts.NO_DAS_TYPE)) {
                _properties.accept("StoredType", PropertyConverter.export(storedType));
              }
            }

            /**
             * Instance form of import that hands this element and the property map to the static
             * importer by name.
             */
            public void importProperties(@NotNull NameValueGetter<String> _properties) {
              importProperties(this, _properties);
            }
          }

        }
      }
    }
  }
}
