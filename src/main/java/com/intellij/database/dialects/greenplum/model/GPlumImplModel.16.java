/*
 * Nested in-memory element classes for a Greenplum database model, with a root that contains a
 * database, which contains a schema, which contains an aggregate. The aggregate keeps some
 * properties in plain fields and packs six small ones (four flags and two enums) into one shared
 * byte, read and written through masked bit operations. Most property setters call checkFrozen
 * before changing state. Many behaviours are delegated to static helpers in
 * GPlumGeneratedModelUtil. Properties leave the aggregate through exportProperties, which writes
 * only non-default values, and come back in through the enclosing model's static importProperties.
 */
package com.intellij.database.dialects.greenplum.model;

import com.intellij.database.dialects.postgresgreenplumbase.model.properties.PgAggregateKind;
import com.intellij.database.dialects.postgresgreenplumbase.model.properties.PgGPlumBasePropertyConverter;
import com.intellij.database.model.BaseModel;
import com.intellij.database.model.DasRoutine;
import com.intellij.database.model.ModelConsts;
import com.intellij.database.model.NameValueConsumer;
import com.intellij.database.model.NameValueGetter;
import com.intellij.database.model.basic.BasicElement;
import com.intellij.database.model.basic.BasicModRoutine;
import com.intellij.database.model.basic.BasicNamedElement;
import com.intellij.database.model.basic.BasicOverloadable;
import com.intellij.database.model.basic.BasicRoutine;
import com.intellij.database.model.families.ModNamingIdentifyingFamily;
import com.intellij.database.model.families.ModPositioningNamingFamily;
import com.intellij.database.model.properties.BasicReference;
import com.intellij.database.model.properties.BasicReferenceInfo;
import com.intellij.database.model.properties.CompositeText;
import com.intellij.database.model.properties.Level;
import com.intellij.database.model.properties.PropertyConverter;
import com.intellij.database.model.properties.SourceError;
import com.intellij.database.model.properties.references.BasicRefImporter;
import com.intellij.database.types.DasType;
import com.intellij.util.containers.JBIterable;
import java.util.Arrays;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Enclosing model class; the aggregate's importProperties calls its static importProperties, so
 * that method is where imported name-value pairs are applied to an aggregate.
 */
final class GPlumImplModel extends BaseModel implements GPlumModel {

  /**
   * Top of the light element nesting; the classes below are nested inside it rather than defined
   * at top level.
   */
  static final class LightRoot extends BaseModel.LightBaseRoot implements GPlumRoot {
    private int myHashCode;

    /**
     * Packs a boolean at bit 2 (mask 0x4) and a nullable enum in bits 0-1 (mask 0x3) into one
     * byte; both start at their defaults of false and null.
     */
    private byte _compact0 =
      (byte)(PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 2, 0x4) |
             PropertyConverter.prepareCompact(PropertyConverter.compactNullableEnum(null), 0, 0x3));

    /**
     * Database element nested in the root; it holds a comment, a name, an object id and an owner
     * reference in plain fields.
     */
    static final class LightDatabase extends BaseModel.LightBaseRegularElement implements GPlumDatabase {
      private int myHashCode;

      @Nullable
      private String myComment = null;

      /**
       * Starts as the deduplicated ModelConsts.NO_NAME rather than null, so the name stays
       * non-null before any setter runs.
       */
      @NotNull
      private String myName = GPlumGeneratedModelUtil.deduplicate(ModelConsts.NO_NAME);

      /**
       * Long.MIN_VALUE marks an unset id, so 0 remains a real id; the aggregate's exportProperties
       * uses the same sentinel.
       */
      private long myObjectId = Long.MIN_VALUE;

      private BasicReference myOwner = null;

      /**
       * Schema element nested in the database, with the same basic fields as the database plus a
       * state number.
       */
      static final class LightSchema extends BaseModel.LightBaseRegularElement implements GPlumSchema {
        private int myHashCode;

        @Nullable
        private String myComment = null;

        @NotNull
        private String myName = GPlumGeneratedModelUtil.deduplicate(ModelConsts.NO_NAME);

        private long myObjectId = Long.MIN_VALUE;

        /**
         * Defaults to 0, the value the aggregate's exportProperties treats as "no state number".
         */
        private long myStateNumber = 0L;

        private BasicReference myOwner = null;

        /**
         * Aggregate element nested in the schema. Its scalar properties live in fields and in the
         * packed byte, its links to other objects are stored as BasicReference values, and derived
         * facts such as identity and display name are computed by GPlumGeneratedModelUtil.
         */
        static final class LightAggregate extends BaseModel.LightBaseRegularElement implements GPlumAggregate {
          private int myHashCode;

          /**
           * Returns null rather than the enclosing schema; getParentFamily and getSchema below do
           * the same.
           */
          @Override
          @Nullable
          public Schema getParent() {
            return null;
          }

          @Override
          @Nullable
          public ModNamingIdentifyingFamily<GPlumAggregate> getParentFamily() {
            return null;
          }

          protected void setStoredHashCode(int hashCode) {
            myHashCode = hashCode;
          }

          public int getStoredHashCode() {
            return myHashCode;
          }

          /**
           * Returns the shared NullFamily.INSTANCE in place of a family of argument elements; this
           * agrees with hasChildren returning false.
           */
          @Override
          @NotNull
          public ModPositioningNamingFamily<GPlumAggregateArgument> getArguments() {
            ModPositioningNamingFamily<GPlumAggregateArgument> modPositioningNamingFamily = NullFamily.INSTANCE;
            if (modPositioningNamingFamily == null) $$$reportNull$$$0(1);
            return modPositioningNamingFamily;
          }

          @Override
          public GPlumSchema getSchema() {
            return null;
          }

          @Nullable
          public String getRealName() {
            return GPlumGeneratedModelUtil.getRealName((BasicNamedElement)this);
          }

          @Nullable
          public String getNaturalName() {
            return GPlumGeneratedModelUtil.getNaturalName((BasicNamedElement)this);
          }

          /**
           * The helper's iterable is handed back as is, typed as a plain Iterable.
           */
          @NotNull
          public Iterable<? extends BasicElement> getPredecessors() {
            JBIterable<? extends BasicElement> it = GPlumGeneratedModelUtil.getPredecessors((BasicElement)this);
            if (it == null) $$$reportNull$$$0(2);
            return it;
          }

          /**
           * Computed by the helper from this element; no surrogate field is stored here, unlike
           * the nameSurrogate bit.
           */
          @NotNull
          public boolean isElementSurrogate() {
            return GPlumGeneratedModelUtil.isElementSurrogate(this);
          }

          /**
           * Only another GPlumAggregate is ordered against this one, through the overload-aware
           * helper; any other element type gives 0, meaning no preference. For example, comparing
           * against a schema element returns 0 without calling the helper.
           */
          @NotNull
          public int getDisplayOrder(@NotNull BasicElement o) {
            if (o == null) $$$reportNull$$$0(3);
            if (!(o instanceof GPlumAggregate)) return 0;
            return GPlumGeneratedModelUtil.getDisplayOrder((BasicOverloadable)this, (BasicOverloadable)(GPlumAggregate)o);
          }

          /**
           * The three flags are passed unchanged to the overload-aware helper, which builds the
           * identity string.
           */
          @NotNull
          public String identity(boolean includingSurrogate, boolean forPath, boolean normalize) {
            String str = GPlumGeneratedModelUtil.identity((BasicOverloadable)this, includingSurrogate, forPath, normalize);
            if (str == null) $$$reportNull$$$0(4);
            return str;
          }

          @NotNull
          public String getDisplayName() {
            String str = GPlumGeneratedModelUtil.getDisplayName((BasicElement)this);
            if (str == null) $$$reportNull$$$0(5);
            return str;
          }

          /**
           * The deterministic, errors, invalid and source-text accessors below have no fields
           * here; each get and set goes through GPlumGeneratedModelUtil.
           */
          @Override
          public boolean isDeterministic() {
            return GPlumGeneratedModelUtil.isDeterministic(this);
          }

          @Override
          public void setDeterministic(boolean deterministic) {
            GPlumGeneratedModelUtil.setDeterministic(this, deterministic);
          }

          @Override
          @NotNull
          public List<SourceError> getErrors() {
            List<SourceError> list = GPlumGeneratedModelUtil.getErrors(this);
            if (list == null) $$$reportNull$$$0(6);
            return list;
          }

          @Override
          public void setErrors(@NotNull List<SourceError> errors) {
            if (errors == null) $$$reportNull$$$0(7);
            GPlumGeneratedModelUtil.setErrors(this, errors);
          }

          /**
           * Wraps the varargs array in a fixed-size list view and passes it to the List overload,
           * so both setters share one path.
           */
          public void setErrors(SourceError... errors) {
            setErrors(Arrays.asList(errors));
          }

          @Override
          public boolean isInvalid() {
            return GPlumGeneratedModelUtil.isInvalid(this);
          }

          @Override
          public void setInvalid(boolean invalid) {
            GPlumGeneratedModelUtil.setInvalid(this, invalid);
          }

          @Override
          public boolean isObfuscated() {
            return GPlumGeneratedModelUtil.isObfuscated(this);
          }

          @Override
          public void setObfuscated(boolean obfuscated) {
            GPlumGeneratedModelUtil.setObfuscated(this, obfuscated);
          }

          @Override
          @NotNull
          public DasRoutine.Kind getRoutineKind() {
            DasRoutine.Kind kind = GPlumGeneratedModelUtil.getRoutineKind((BasicRoutine)this);
            if (kind == null) $$$reportNull$$$0(8);
            return kind;
          }

          @Override
          public void setRoutineKind(@NotNull DasRoutine.Kind routineKind) {
            if (routineKind == null) $$$reportNull$$$0(9);
            GPlumGeneratedModelUtil.setRoutineKind((BasicModRoutine)this, routineKind);
          }

          @Override
          @Nullable
          public CompositeText getSourceText() {
            return GPlumGeneratedModelUtil.getSourceText(this);
          }

          @Override
          public void setSourceText(@Nullable CompositeText sourceText) {
            GPlumGeneratedModelUtil.setSourceText(this, sourceText);
          }

          @Override
          public boolean isWithDebugInfo() {
            return GPlumGeneratedModelUtil.isWithDebugInfo(this);
          }

          @Override
          public void setWithDebugInfo(boolean withDebugInfo) {
            GPlumGeneratedModelUtil.setWithDebugInfo(this, withDebugInfo);
          }

          /**
           * Read-only view of the helper's auto-created flag; there is no setter for it on this
           * class.
           */
          public boolean isAutoCreated() {
            return GPlumGeneratedModelUtil.getAutoCreated(this);
          }

          // Packed bits: 7 nameSurrogate, 6 nameScripted, 5 nameQuoted, 4 outdated, 2-3 detailsLevel, 0-1 aggregateKind
          private byte _compact0 =
            (byte)(PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 7, 0x80) |
                   PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 6, 0x40) |
                   PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 5, 0x20) |
                   PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 4, 0x10) |
                   PropertyConverter.prepareCompact(PropertyConverter.compactNullableEnum(null), 2, 0xC) |
                   PropertyConverter.prepareCompact(PropertyConverter.compactEnum(PgAggregateKind.NORMAL), 0, 0x3));

          /**
           * Takes bits 0-1 of the packed byte with mask 0x3 and maps the small code back to a
           * PgAggregateKind through T_PG_AGGREGATE_KIND. It starts as NORMAL because the field
           * initializer encodes that value.
           */
          @Override
          @NotNull
          public PgAggregateKind getAggregateKind() {
            PgAggregateKind kind = (PgAggregateKind)PropertyConverter.extractEnum(
              PropertyConverter.extractCompact(_compact0, 0, 0x3), PgGPlumBasePropertyConverter.T_PG_AGGREGATE_KIND);
            if (kind == null) $$$reportNull$$$0(10);
            return kind;
          }

          @Override
          public void setAggregateKind(@NotNull PgAggregateKind aggregateKind) {
            if (aggregateKind == null) $$$reportNull$$$0(11);
            // The frozen check comes before the write, so if it fails the packed byte keeps its
            // old value.
            checkFrozen();
            // Only the bits under mask 0x3 are replaced. The six masks 0x80, 0x40, 0x20, 0x10, 0xC
            // and 0x3 do not overlap and together make 0xFF, so changing the kind leaves the four
            // flags and the details level untouched.
            _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactEnum(aggregateKind), 0, 0x3);
          }

          /**
           * Null means no comment; exportProperties writes a Comment key only when this is
           * non-null.
           */
          @Nullable
          private String myComment = null;

          @Override
          @Nullable
          public String getComment() {
            return myComment;
          }

          @Override
          public void setComment(@Nullable String comment) {
            checkFrozen();
            // Null is allowed here, which is why the nullable variant of deduplicate is used and
            // not the one used for names.
            myComment = GPlumGeneratedModelUtil.deduplicateNullable(comment);
          }

          @Override
          @Nullable
          public Level getDetailsLevel() {
            // Reads two bits at shift 2 (mask 0xC) as a nullable Level. Its initializer encodes
            // null, so the level is null until a setter stores one.
            return (Level)PropertyConverter.extractNullableEnum(PropertyConverter.extractCompact(_compact0, 2, 0xC),
                                                               PropertyConverter.T_LEVEL);
          }

          @Override
          public void setDetailsLevel(@Nullable Level detailsLevel) {
            checkFrozen();
            _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactNullableEnum(detailsLevel), 2, 0xC);
          }

          /**
           * Zero is the default, and exportProperties skips this value when it is 0.
           */
          private int myDirectArgs = 0;

          @Override
          public int getDirectArgs() {
            return myDirectArgs;
          }

          @Override
          public void setDirectArgs(int directArgs) {
            checkFrozen();
            myDirectArgs = directArgs;
          }

          /**
           * Kept as text and passed through deduplicateNullable on write; null means it is not
           * set.
           */
          @Nullable
          private String myInitialValue = null;

          @Override
          @Nullable
          public String getInitialValue() {
            return myInitialValue;
          }

          @Override
          public void setInitialValue(@Nullable String initialValue) {
            checkFrozen();
            myInitialValue = GPlumGeneratedModelUtil.deduplicateNullable(initialValue);
          }

          /**
           * Defaults to the deduplicated NO_NAME marker, which exportProperties compares against
           * to avoid writing a placeholder name.
           */
          @NotNull
          private String myName = GPlumGeneratedModelUtil.deduplicate(ModelConsts.NO_NAME);

          @Override
          @NotNull
          public String getName() {
            // The null check on the stored value can only see null if a write bypassed setName,
            // since setName rejects null and the default is non-null.
            String str = myName;
            if (str == null) $$$reportNull$$$0(12);
            return str;
          }

          @Override
          public void setName(@NotNull String name) {
            if (name == null) $$$reportNull$$$0(13);
            checkFrozen();
            myName = GPlumGeneratedModelUtil.deduplicate(name);
          }

          @Override
          public boolean isNameQuoted() {
            // Bit 5 of the packed byte. The name flags occupy bits 5, 6 and 7, and outdated
            // occupies bit 4.
            return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 5, 0x20));
          }

          @Override
          public void setNameQuoted(boolean nameQuoted) {
            checkFrozen();
            _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(nameQuoted), 5, 0x20);
          }

          @Override
          public boolean isNameScripted() {
            return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 6, 0x40));
          }

          @Override
          public void setNameScripted(boolean nameScripted) {
            checkFrozen();
            _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(nameScripted), 6, 0x40);
          }

          @Override
          public boolean isNameSurrogate() {
            return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 7, 0x80));
          }

          @Override
          public void setNameSurrogate(boolean nameSurrogate) {
            checkFrozen();
            _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(nameSurrogate), 7, 0x80);
          }

          /**
           * Long.MIN_VALUE means unset. An id of 0 is exported as a real value, while
           * Long.MIN_VALUE is skipped.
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
            return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 4, 0x10));
          }

          @Override
          public void setOutdated(boolean outdated) {
            checkFrozen();
            _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(outdated), 4, 0x10);
          }

          /**
           * Counts as set only when non-zero for export purposes.
           */
          private int mySourceTextLength = 0;

          @Override
          public int getSourceTextLength() {
            return mySourceTextLength;
          }

          @Override
          public void setSourceTextLength(int sourceTextLength) {
            checkFrozen();
            mySourceTextLength = sourceTextLength;
          }

          /**
           * A value of 0 means no state number and is left out of the export.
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

          @NotNull
          private DasType myTransitionStoredType = ModelConsts.NO_DAS_TYPE;

          @Override
          @NotNull
          public DasType getTransitionStoredType() {
            DasType dasType = myTransitionStoredType;
            if (dasType == null) $$$reportNull$$$0(14);
            return dasType;
          }

          @Override
          public void setTransitionStoredType(@NotNull DasType transitionStoredType) {
            if (transitionStoredType == null) $$$reportNull$$$0(15);
            checkFrozen();
            myTransitionStoredType = transitionStoredType;
          }

          /**
           * Always null here; the link to the final routine exists only as the reference returned
           * by getFinalRef.
           */
          @Override
          @Nullable
          public GPlumRoutine getFinal() {
            return null;
          }

          /**
           * Bundles this element, the FINAL_REF key and the stored reference into one
           * BasicReferenceInfo; the other RefInfo getters follow the same pattern with their own
           * keys.
           */
          @Nullable
          public BasicReferenceInfo<? extends GPlumRoutine> getFinalRefInfo() {
            return BasicReferenceInfo.create(this, FINAL_REF, getFinalRef());
          }

          private BasicReference myFinal = null;

          @Override
          @Nullable
          public BasicReference getFinalRef() {
            return myFinal;
          }

          /**
           * Unlike the scalar setters, this one does not call checkFrozen before storing; the
           * other reference setters below behave the same way.
           */
          @Override
          public void setFinalRef(@Nullable BasicReference _finalRef) {
            myFinal = _finalRef;
          }

          /**
           * Returns null; the owner role is known only through the reference in myOwner.
           */
          @Override
          @Nullable
          public GPlumRole getOwner() {
            return null;
          }

          @Nullable
          public BasicReferenceInfo<? extends GPlumRole> getOwnerRefInfo() {
            return BasicReferenceInfo.create(this, OWNER_REF, getOwnerRef());
          }

          private BasicReference myOwner = null;

          @Override
          @Nullable
          public BasicReference getOwnerRef() {
            return myOwner;
          }

          @Override
          public void setOwnerRef(@Nullable BasicReference _ownerRef) {
            myOwner = _ownerRef;
          }

          /**
           * Returns null; the sort operator is reachable only through getSortOperatorRef and
           * getSortOperatorRefInfo.
           */
          @Override
          @Nullable
          public GPlumOperator getSortOperator() {
            return null;
          }

          @Nullable
          public BasicReferenceInfo<? extends GPlumOperator> getSortOperatorRefInfo() {
            return BasicReferenceInfo.create(this, SORT_OPERATOR_REF, getSortOperatorRef());
          }

          private BasicReference mySortOperator = null;

          @Override
          @Nullable
          public BasicReference getSortOperatorRef() {
            return mySortOperator;
          }

          @Override
          public void setSortOperatorRef(@Nullable BasicReference _sortOperatorRef) {
            mySortOperator = _sortOperatorRef;
          }

          /**
           * Returns null; the transition routine is held only as the reference in myTransition.
           */
          @Override
          @Nullable
          public GPlumRoutine getTransition() {
            return null;
          }

          @Nullable
          public BasicReferenceInfo<? extends GPlumRoutine> getTransitionRefInfo() {
            return BasicReferenceInfo.create(this, TRANSITION_REF, getTransitionRef());
          }

          private BasicReference myTransition = null;

          @Override
          @Nullable
          public BasicReference getTransitionRef() {
            return myTransition;
          }

          @Override
          public void setTransitionRef(@Nullable BasicReference _transitionRef) {
            myTransition = _transitionRef;
          }

          /**
           * Always false, which agrees with getArguments returning the empty NullFamily.
           */
          public boolean hasChildren() {
            return false;
          }

          /**
           * Writes each property as a name-value pair only when it differs from its default, in
           * alphabetical key order, then writes the four references. For example, a fresh
           * aggregate whose only change is setDirectArgs(2) exports DirectArgs plus whatever the
           * reference exporter writes for the null references.
           */
          @Override
          public void exportProperties(@NotNull NameValueConsumer<String> _consumer) {
            if (_consumer == null) $$$reportNull$$$0(16);

            PgAggregateKind aggregateKind = getAggregateKind();
            // NORMAL is the initial kind, so only non-NORMAL kinds such as a hypothetical or
            // ordered-set kind reach the consumer.
            if (aggregateKind != null && !GPlumGeneratedModelUtil.eq(aggregateKind, PgAggregateKind.NORMAL)) {
              _consumer.accept("AggregateKind", PropertyConverter.export(aggregateKind));
            }
            String comment = getComment();
            if (comment != null) {
              _consumer.accept("Comment", PropertyConverter.export(comment));
            }
            Level detailsLevel = getDetailsLevel();
            if (detailsLevel != null) {
              _consumer.accept("DetailsLevel", PropertyConverter.export(detailsLevel));
            }
            int directArgs = getDirectArgs();
            if (directArgs != 0) {
              _consumer.accept("DirectArgs", PropertyConverter.export(directArgs));
            }
            String initialValue = getInitialValue();
            if (initialValue != null) {
              _consumer.accept("InitialValue", PropertyConverter.export(initialValue));
            }
            String name = getName();
            // Skips the NO_NAME placeholder so an unnamed aggregate exports no Name key.
            if (name != null && !GPlumGeneratedModelUtil.eq(name, ModelConsts.NO_NAME)) {
              _consumer.accept("Name", PropertyConverter.export(name));
            }
            boolean nameQuoted = isNameQuoted();
            // Each boolean flag is exported only when true, because false is the packed default.
            if (nameQuoted) {
              _consumer.accept("NameQuoted", PropertyConverter.export(nameQuoted));
            }
            boolean nameScripted = isNameScripted();
            if (nameScripted) {
              _consumer.accept("NameScripted", PropertyConverter.export(nameScripted));
            }
            boolean nameSurrogate = isNameSurrogate();
            if (nameSurrogate) {
              _consumer.accept("NameSurrogate", PropertyConverter.export(nameSurrogate));
            }
            long objectId = getObjectId();
            // Compared against the Long.MIN_VALUE sentinel, not 0, so an id of 0 is still written.
            if (objectId != Long.MIN_VALUE) {
              _consumer.accept("ObjectId", PropertyConverter.export(objectId));
            }
            boolean outdated = isOutdated();
            if (outdated) {
              _consumer.accept("Outdated", PropertyConverter.export(outdated));
            }
            int sourceTextLength = getSourceTextLength();
            if (sourceTextLength != 0) {
              _consumer.accept("SourceTextLength", PropertyConverter.export(sourceTextLength));
            }
            long stateNumber = getStateNumber();
            if (stateNumber != 0) {
              _consumer.accept("StateNumber", PropertyConverter.export(stateNumber));
            }
            DasType type = getTransitionStoredType();
            // Skips the NO_DAS_TYPE marker; any other type is exported under TransitionStoredType.
            if (type != null && !GPlumGeneratedModelUtil.eq(type, ModelConsts.NO_DAS_TYPE)) {
              _consumer.accept("TransitionStoredType", PropertyConverter.export(type));
            }
            // Each reference is exported under its own key constant by
            // BasicRefImporter.exportReference, whether or not it is null; handling of a null
            // reference is left to that method.
            BasicReference _finalRef = getFinalRef();
            GPlumGeneratedModelUtil.refImporter();
            BasicRefImporter.exportReference(_finalRef, FINAL_REF, _consumer);
            BasicReference _ownerRef = getOwnerRef();
            GPlumGeneratedModelUtil.refImporter();
            BasicRefImporter.exportReference(_ownerRef, OWNER_REF, _consumer);
            BasicReference _sortOperatorRef = getSortOperatorRef();
            GPlumGeneratedModelUtil.refImporter();
            BasicRefImporter.exportReference(_sortOperatorRef, SORT_OPERATOR_REF, _consumer);
            BasicReference _transitionRef = getTransitionRef();
            GPlumGeneratedModelUtil.refImporter();
            BasicRefImporter.exportReference(_transitionRef, TRANSITION_REF, _consumer);
          }

          /**
           * Rejects a null getter, then hands this element and the pairs to the enclosing model's
           * static importProperties, which reads the values back.
           */
          public void importProperties(@NotNull NameValueGetter<String> _properties) {
            if (_properties == null) $$$reportNull$$$0(17);
            GPlumImplModel.importProperties(this, _properties);
          }
        }
      }
    }
  }
}
