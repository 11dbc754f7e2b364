/*
 * Defines a chain of lightweight model element classes (root, database, schema, routine) in which
 * the routine class holds a database routine's properties in fields and in one packed bit field.
 * Every routine property setter shown except the two reference setters calls checkFrozen() before
 * changing state. Strings go through GPlumGeneratedModelUtil deduplication helpers, and lists are
 * stored through its immutable helper. Source text, debug info and the auto-created flag are not
 * stored here; those accessors pass this element to GPlumGeneratedModelUtil. exportProperties
 * writes only values that differ from the field defaults, and importProperties hands the element
 * to a static importProperties of the outer class.
 */
package com.intellij.database.dialects.greenplum.model;
import com.intellij.database.dialects.postgresbase.model.properties.PgBasePropertyConverter;
import com.intellij.database.dialects.postgresbase.model.properties.PgVolatilityKind;
import com.intellij.database.model.BaseModel;
import com.intellij.database.model.ModelConsts;
import com.intellij.database.model.NameValueConsumer;
import com.intellij.database.model.NameValueGetter;
import com.intellij.database.model.properties.BasicReference;
import com.intellij.database.model.properties.BasicReferenceInfo;
import com.intellij.database.model.properties.CompositeText;
import com.intellij.database.model.properties.Level;
import com.intellij.database.model.properties.PropertyConverter;
import com.intellij.database.model.properties.SourceError;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Outer model class whose nested light element types form the root, database, schema and routine
 * levels; the routine's importProperties calls back into a static importProperties declared on
 * this class.
 */
final class GPlumImplModel extends BaseModel implements GPlumModel {

  /**
   * Root element that packs its only shown state, one boolean and one nullable enum, into a single
   * byte.
   */
  static final class LightRoot extends BaseModel.LightBaseRoot implements GPlumRoot {

    // Boolean and enum properties packed into bit fields (value, shift, mask)
    private byte _compact0 = (byte) (PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 2, 4) |
                                      PropertyConverter.prepareCompact(PropertyConverter.compactNullableEnum(null), 0, 3));

    /**
     * Database element; the shown fields are a nullable comment, a name that starts as the
     * deduplicated NO_NAME constant, an object id and an owner reference.
     */
    static final class LightDatabase extends BaseModel.LightBaseRegularElement implements GPlumDatabase {

      @Nullable
      private String myComment = null;

      @NotNull
      private String myName = GPlumGeneratedModelUtil.deduplicate(ModelConsts.NO_NAME);

      /**
       * Long.MIN_VALUE is the starting object id, the same value the routine's export treats as
       * not set.
       */
      private long myObjectId = Long.MIN_VALUE;

      private BasicReference myOwner = null;

      /**
       * Schema element with the same kinds of fields as the database, plus a state number that
       * starts at 0.
       */
      static final class LightSchema extends BaseModel.LightBaseRegularElement implements GPlumSchema {

        @Nullable
        private String myComment = null;

        @NotNull
        private String myName = GPlumGeneratedModelUtil.deduplicate(ModelConsts.NO_NAME);

        private long myObjectId = Long.MIN_VALUE;

        private long myStateNumber = 0;

        private BasicReference myOwner = null;

        /**
         * Routine element and a leaf of this hierarchy, since hasChildren always returns false.
         */
        static final class LightRoutine extends BaseModel.LightBaseRegularElement implements GPlumRoutine {

          @Override
          @Nullable
          public CompositeText getSourceText() {
            // No field in this class holds the source text; the helper receives this element and
            // does the lookup.
            return GPlumGeneratedModelUtil.getSourceText(this);
          }

          @Override
          public void setSourceText(@Nullable final CompositeText sourceText) {
            GPlumGeneratedModelUtil.setSourceText(this, sourceText);
          }

          @Override
          public boolean isWithDebugInfo() {
            // The debug-info flag is also kept outside the compact bit field and read through the
            // helper with this element.
            return GPlumGeneratedModelUtil.isWithDebugInfo(this);
          }

          @Override
          public void setWithDebugInfo(boolean withDebugInfo) {
            GPlumGeneratedModelUtil.setWithDebugInfo(this, withDebugInfo);
          }

          public boolean isAutoCreated() {
            // The auto-created flag is only read here; this class has no setter for it.
            return GPlumGeneratedModelUtil.getAutoCreated(this);
          }


          // Boolean and enum properties packed into bit fields (value, shift, mask)
          private short _compact0 = (short) (PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 12, 4096) |
                                             PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 11, 2048) |
                                             PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 10, 1024) |
                                             PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 9, 512) |
                                             PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 8, 256) |
                                             PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 7, 128) |
                                             PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 6, 64) |
                                             PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 5, 32) |
                                             PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 4, 16) |
                                             PropertyConverter.prepareCompact(PropertyConverter.compactNullableEnum(null), 2, 12) |
                                             PropertyConverter.prepareCompact(PropertyConverter.compactEnum(PgVolatilityKind.VOLATILE),
                                                                               0, 3));

          /**
           * Null means no arguments definition, and exportProperties then omits the entry.
           */
          @Nullable
          private String myArgumentsDefinition = null;

          @Override
          @Nullable
          public String getArgumentsDefinition() {
            return myArgumentsDefinition;
          }

          @Override
          public void setArgumentsDefinition(@Nullable final String argumentsDefinition) {
            checkFrozen();
            // checkFrozen runs before the assignment, so a rejected call leaves the old value in
            // place; the nullable deduplication helper accepts null here.
            myArgumentsDefinition = GPlumGeneratedModelUtil.deduplicateNullable(argumentsDefinition);
          }

          @Nullable
          private String myComment = null;

          @Override
          @Nullable
          public String getComment() {
            return myComment;
          }

          @Override
          public void setComment(@Nullable final String comment) {
            checkFrozen();
            myComment = GPlumGeneratedModelUtil.deduplicateNullable(comment);
          }

          @NotNull
          private List<String> myConfigurationParameters = GPlumGeneratedModelUtil.immutable(Collections.emptyList());

          @Override
          @NotNull
          public List<String> getConfigurationParameters() {
            return myConfigurationParameters;
          }

          @Override
          public void setConfigurationParameters(@Nullable final List<String> configurationParameters) {
            checkFrozen();
            // The incoming list, which may be null per the annotation, is stored through the
            // immutable helper after the frozen check.
            myConfigurationParameters = GPlumGeneratedModelUtil.immutable(configurationParameters);
          }

          public void setConfigurationParameters(String... configurationParameters) {
            // The varargs form wraps the array with Arrays.asList and routes it through the list
            // setter, so the frozen check and immutable wrapping happen in one place.
            setConfigurationParameters(Arrays.asList(configurationParameters));
          }

          /**
           * 100.0F is the default cost, and exportProperties compares against exactly this
           * literal, so changing one means changing the other.
           */
          private float myCost = 100.0F;

          @Override
          public float getCost() {
            return myCost;
          }

          @Override
          public void setCost(float cost) {
            checkFrozen();
            myCost = cost;
          }

          @Override
          @Nullable
          public Level getDetailsLevel() {
            // The details level lives in bits 2–3 (mask 12 is binary 1100) and is decoded with
            // T_LEVEL; the nullable decoding lets null be stored in those bits.
            return PropertyConverter.extractNullableEnum(PropertyConverter.extractCompact(_compact0, 2, 12), PropertyConverter.T_LEVEL);
          }

          @Override
          public void setDetailsLevel(@Nullable Level detailsLevel) {
            checkFrozen();
            // applyCompact writes the new encoding into bits 2–3 using the same shift and mask as
            // the getter, and the int result is cast back to a short.
            _compact0 = (short)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactNullableEnum(detailsLevel), 2, 12);
          }

          @NotNull
          private List<SourceError> myErrors = GPlumGeneratedModelUtil.immutable(Collections.emptyList());

          @Override
          @NotNull
          public List<SourceError> getErrors() {
            return myErrors;
          }

          @Override
          public void setErrors(@Nullable final List<SourceError> errors) {
            checkFrozen();
            myErrors = GPlumGeneratedModelUtil.immutable(errors);
          }

          public void setErrors(SourceError... errors) {
            // Varargs form that funnels into the list setter above.
            setErrors(Arrays.asList(errors));
          }

          @Override
          public boolean isInvalid() {
            // Invalid is bit 8: mask 256 is 1<<8, so this flag takes a single bit.
            return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 8, 256));
          }

          @Override
          public void setInvalid(boolean invalid) {
            checkFrozen();
            // Each boolean setter passes the same shift and mask as its getter; a mismatched pair
            // would read or overwrite a neighbouring flag.
            _compact0 = (short)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(invalid), 8, 256);
          }

          @Override
          public boolean isLeakproof() {
            return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 4, 16));
          }

          @Override
          public void setLeakproof(boolean leakproof) {
            checkFrozen();
            _compact0 = (short)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(leakproof), 4, 16);
          }

          @NotNull
          private String myName = GPlumGeneratedModelUtil.deduplicate(ModelConsts.NO_NAME);

          @Override
          @NotNull
          public String getName() {
            return myName;
          }

          @Override
          public void setName(@NotNull final String name) {
            checkFrozen();
            // The name is non-null per its annotation and is stored through the non-nullable
            // deduplicate helper.
            myName = GPlumGeneratedModelUtil.deduplicate(name);
          }

          @Override
          public boolean isNameQuoted() {
            // NameQuoted sits in bit 10 (mask 1024).
            return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 10, 1024));
          }

          @Override
          public void setNameQuoted(boolean nameQuoted) {
            checkFrozen();
            _compact0 = (short)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(nameQuoted), 10, 1024);
          }

          @Override
          public boolean isNameScripted() {
            // NameScripted sits in bit 11 (mask 2048).
            return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 11, 2048));
          }

          @Override
          public void setNameScripted(boolean nameScripted) {
            checkFrozen();
            _compact0 = (short)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(nameScripted), 11, 2048);
          }

          @Override
          public boolean isNameSurrogate() {
            // NameSurrogate sits in bit 12 (mask 4096), the highest bit of the layout.
            return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 12, 4096));
          }

          @Override
          public void setNameSurrogate(boolean nameSurrogate) {
            checkFrozen();
            _compact0 = (short)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(nameSurrogate), 12, 4096);
          }

          /**
           * Long.MIN_VALUE is the starting object id, so a real id of 0 is still exported.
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
            // Outdated sits in bit 9 (mask 512).
            return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 9, 512));
          }

          @Override
          public void setOutdated(boolean outdated) {
            checkFrozen();
            _compact0 = (short)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(outdated), 9, 512);
          }

          @Nullable
          private String myResultsDefinition = null;

          @Override
          @Nullable
          public String getResultsDefinition() {
            return myResultsDefinition;
          }

          @Override
          public void setResultsDefinition(@Nullable final String resultsDefinition) {
            checkFrozen();
            myResultsDefinition = GPlumGeneratedModelUtil.deduplicateNullable(resultsDefinition);
          }

          @Override
          public boolean isReturnsSet() {
            // ReturnsSet sits in bit 6 (mask 64).
            return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 6, 64));
          }

          @Override
          public void setReturnsSet(boolean returnsSet) {
            checkFrozen();
            _compact0 = (short)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(returnsSet), 6, 64);
          }

          @Override
          public boolean isSecurityDefiner() {
            // SecurityDefiner sits in bit 7 (mask 128).
            return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 7, 128));
          }

          @Override
          public void setSecurityDefiner(boolean securityDefiner) {
            checkFrozen();
            _compact0 = (short)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(securityDefiner), 7, 128);
          }

          /**
           * Zero is the starting length and is left out of the export.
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
           * The state number starts at 0 and is exported only when it is non-zero.
           */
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

          @Override
          public boolean isStrict() {
            // Strict sits in bit 5 (mask 32).
            return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 5, 32));
          }

          @Override
          public void setStrict(boolean strict) {
            checkFrozen();
            _compact0 = (short)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(strict), 5, 32);
          }

          @Override
          @NotNull
          public PgVolatilityKind getVolatilityKind() {
            // Volatility occupies bits 0–1 (mask 3) and is decoded with the Pg volatility
            // converter; with no setter call it decodes to VOLATILE.
            PgVolatilityKind kind = PropertyConverter.extractEnum(PropertyConverter.extractCompact(_compact0, 0, 3), PgBasePropertyConverter.T_PG_VOLATILITY_KIND);
            return kind;
          }

          @Override
          public void setVolatilityKind(@NotNull PgVolatilityKind volatilityKind) {
            checkFrozen();
            // The volatility parameter is non-null, so the non-nullable enum encoding is used,
            // unlike the nullable one for details level.
            _compact0 = (short)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactEnum(volatilityKind), 0, 3);
          }

          @Override
          @Nullable
          public GPlumLanguage getLanguage() {
            return null;
          }

          @Nullable
          public BasicReferenceInfo<? extends GPlumLanguage> getLanguageRefInfo() {
            // Bundles this element, the LANGUAGE_REF key and the stored language reference into
            // one info object.
            return BasicReferenceInfo.create(this, LANGUAGE_REF, getLanguageRef());
          }

          private BasicReference myLanguage = null;

          @Override
          @Nullable
          public BasicReference getLanguageRef() {
            return myLanguage;
          }

          @Override
          public void setLanguageRef(@Nullable final BasicReference ref) {
            // The reference is stored exactly as passed.
            myLanguage = ref;
          }

          @Override
          @Nullable
          public GPlumRole getOwner() {
            return null;
          }

          @Nullable
          public BasicReferenceInfo<? extends GPlumRole> getOwnerRefInfo() {
            // Same bundling as for the language, with the OWNER_REF key and the owner reference.
            return BasicReferenceInfo.create(this, OWNER_REF, getOwnerRef());
          }

          private BasicReference myOwner = null;

          @Override
          @Nullable
          public BasicReference getOwnerRef() {
            return myOwner;
          }

          @Override
          public void setOwnerRef(@Nullable final BasicReference ref) {
            // The owner reference is stored exactly as passed.
            myOwner = ref;
          }

          /**
           * A routine has no child elements in this model.
           */
          public boolean hasChildren() {
            return false;
          }

          /**
           * Emits name/value pairs in a fixed order: scalar properties by name, then the language
           * and owner references. Each value is checked against its field default, and only values
           * that differ are sent. For example, a cost of 100.0F is skipped, while 250.0F is
           * exported under "Cost".
           */
          @Override
          public void exportProperties(@NotNull NameValueConsumer<String> consumer) {
            String tmpArgumentsDefinition = getArgumentsDefinition();
            if (tmpArgumentsDefinition != null) consumer.accept("ArgumentsDefinition", PropertyConverter.export(tmpArgumentsDefinition));
            String tmpComment = getComment();
            if (tmpComment != null) consumer.accept("Comment", PropertyConverter.export(tmpComment));
            List<String> tmpConfigurationParameters = getConfigurationParameters();
            if (!tmpConfigurationParameters.isEmpty()) consumer.accept("ConfigurationParameters", PropertyConverter.exportListOfString(tmpConfigurationParameters));
            float tmpCost = getCost();
            // This is an exact float comparison with the field's default literal.
            if (tmpCost != 100.0F) consumer.accept("Cost", PropertyConverter.export(tmpCost));
            Level tmpDetailsLevel = getDetailsLevel();
            if (tmpDetailsLevel != null) consumer.accept("DetailsLevel", PropertyConverter.export(tmpDetailsLevel));
            List<SourceError> tmpErrors = getErrors();
            if (!tmpErrors.isEmpty()) consumer.accept("Errors", PropertyConverter.exportListOfSourceError(tmpErrors));
            boolean tmpInvalid = isInvalid();
            if (tmpInvalid) consumer.accept("Invalid", PropertyConverter.export(tmpInvalid));
            boolean tmpLeakproof = isLeakproof();
            if (tmpLeakproof) consumer.accept("Leakproof", PropertyConverter.export(tmpLeakproof));
            String tmpName = getName();
            // A name equal to NO_NAME counts as absent, matching the field's starting value.
            if (tmpName != null && !GPlumGeneratedModelUtil.eq(tmpName, ModelConsts.NO_NAME)) consumer.accept("Name", PropertyConverter.export(tmpName));
            boolean tmpNameQuoted = isNameQuoted();
            if (tmpNameQuoted) consumer.accept("NameQuoted", PropertyConverter.export(tmpNameQuoted));
            boolean tmpNameScripted = isNameScripted();
            if (tmpNameScripted) consumer.accept("NameScripted", PropertyConverter.export(tmpNameScripted));
            boolean tmpNameSurrogate = isNameSurrogate();
            if (tmpNameSurrogate) consumer.accept("NameSurrogate", PropertyConverter.export(tmpNameSurrogate));
            long tmpObjectId = getObjectId();
            // Long.MIN_VALUE marks the object id as not set, so it is not exported.
            if (tmpObjectId != Long.MIN_VALUE) consumer.accept("ObjectId", PropertyConverter.export(tmpObjectId));
            boolean tmpOutdated = isOutdated();
            if (tmpOutdated) consumer.accept("Outdated", PropertyConverter.export(tmpOutdated));
            String tmpResultsDefinition = getResultsDefinition();
            if (tmpResultsDefinition != null) consumer.accept("ResultsDefinition", PropertyConverter.export(tmpResultsDefinition));
            boolean tmpReturnsSet = isReturnsSet();
            if (tmpReturnsSet) consumer.accept("ReturnsSet", PropertyConverter.export(tmpReturnsSet));
            boolean tmpSecurityDefiner = isSecurityDefiner();
            if (tmpSecurityDefiner) consumer.accept("SecurityDefiner", PropertyConverter.export(tmpSecurityDefiner));
            int tmpSourceTextLength = getSourceTextLength();
            if (tmpSourceTextLength != 0) consumer.accept("SourceTextLength", PropertyConverter.export(tmpSourceTextLength));
            long tmpStateNumber = getStateNumber();
            if (tmpStateNumber != 0) consumer.accept("StateNumber", PropertyConverter.export(tmpStateNumber));
            boolean tmpStrict = isStrict();
            if (tmpStrict) consumer.accept("Strict", PropertyConverter.export(tmpStrict));
            PgVolatilityKind tmpVolatilityKind = getVolatilityKind();
            // VOLATILE is the default encoded in the bit field, so only other volatility kinds are
            // exported.
            if (tmpVolatilityKind != null && !GPlumGeneratedModelUtil.eq(tmpVolatilityKind, PgVolatilityKind.VOLATILE)) consumer.accept("VolatilityKind", PropertyConverter.export(tmpVolatilityKind));
            BasicReference tmpLanguage = getLanguageRef();
            // The reference importer receives the reference together with its key constant and
            // writes it to the same consumer.
            GPlumGeneratedModelUtil.refImporter().exportReference(tmpLanguage, LANGUAGE_REF, consumer);
            BasicReference tmpOwner = getOwnerRef();
            GPlumGeneratedModelUtil.refImporter().exportReference(tmpOwner, OWNER_REF, consumer);
          }

          public void importProperties(@NotNull NameValueGetter<String> _properties) {
            // Passes this element to the outer class's static importer, which fills the properties
            // from the name/value getter.
            GPlumImplModel.importProperties(this, _properties);
          }

        }
      }
    }
  }
}
