/*
 * Holds an in-memory Greenplum model as nested light element classes: a root, a database inside
 * it, a schema inside the database, and an external table inside the schema. The external table
 * keeps its strings, lists and numbers in plain fields. It packs its flags and small enums into
 * the shared value _compact0, which PropertyConverter reads and writes using one bit shift and
 * mask per property. Setters such as setName run checkFrozen before storing. exportProperties
 * walks the table's properties in alphabetical name order and passes each non-default one to a
 * name/value consumer. importProperties hands a name/value getter to the shared two-argument
 * import routine.
 */
package com.intellij.database.dialects.greenplum.model;

import com.intellij.database.dialects.greenplum.model.properties.GPlumExternalTableFormat;
import com.intellij.database.dialects.greenplum.model.properties.GPlumExternalTableRejectLimitType;
import com.intellij.database.dialects.greenplum.model.properties.GPlumPropertyConverter;
import com.intellij.database.model.BaseModel;
import com.intellij.database.model.ModelConsts;
import com.intellij.database.model.NameValueConsumer;
import com.intellij.database.model.NameValueGetter;
import com.intellij.database.model.properties.BasicReference;
import com.intellij.database.model.properties.BasicReferenceInfo;
import com.intellij.database.model.properties.Level;
import com.intellij.database.model.properties.PropertyConverter;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Set;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * GPlumModel built on BaseModel; the element classes below are nested to follow the containment
 * they model: root, then database, then schema, then external table.
 */
final class GPlumImplModel extends BaseModel implements GPlumModel {

  /**
   * Root element of the model, carrying its own packed byte of small properties.
   */
  static final class LightRoot extends LightBaseRoot implements GPlumRoot {
    /**
     * Starts with a false boolean at shift 2 (mask 4) OR-ed with a null nullable enum at shift 0
     * (mask 3), so both packed root properties begin in their empty state without overlapping
     * bits.
     */
    private byte _compact0 = (byte)(PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 2, 4) | PropertyConverter.prepareCompact(PropertyConverter.compactNullableEnum(null), 0, 3));

    /**
     * Database element under the root; here it carries only fields for comment, name, object id
     * and owner reference.
     */
    static final class LightDatabase extends LightBaseRegularElement implements GPlumDatabase {
      @Nullable
      private String myComment = null;

      @NotNull
      private String myName = GPlumGeneratedModelUtil.deduplicate(ModelConsts.NO_NAME);

      /**
       * Long.MIN_VALUE marks an object id that has not been set, the same convention the external
       * table's export relies on.
       */
      private long myObjectId = Long.MIN_VALUE;

      private BasicReference myOwner = null;

      /**
       * Schema element under the database; it has the database's fields plus a state number
       * starting at 0.
       */
      static final class LightSchema extends LightBaseRegularElement implements GPlumSchema {
        @Nullable
        private String myComment = null;

        @NotNull
        private String myName = GPlumGeneratedModelUtil.deduplicate(ModelConsts.NO_NAME);

        private long myObjectId = Long.MIN_VALUE;

        private long myStateNumber = 0;

        private BasicReference myOwner = null;

        /**
         * External table element, a leaf of the model, with bits 0 to 12 of _compact0 shared among
         * its flags and enums and separate fields for everything else.
         */
        static final class LightExternalTable extends LightBaseRegularElement implements GPlumExternalTable {
          @Nullable
          private String myCommand = null;

          @Override
          public void setCommand(@Nullable String command) {
            // The frozen check comes before the assignment, so the field is only touched after the
            // check has run; the other value setters below use the same order.
            checkFrozen();
            // Null is accepted here and passed through deduplicateNullable, while setName, whose
            // value must be non-null, uses deduplicate instead.
            myCommand = GPlumGeneratedModelUtil.deduplicateNullable(command);
          }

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
            myComment = GPlumGeneratedModelUtil.deduplicateNullable(comment);
          }

          @Override
          @Nullable
          public Level getDetailsLevel() {
            // Details level lives in bits 3 and 4 (mask 24 = 8 + 16, shift 3); the nullable enum
            // converter turns the extracted code into a Level or null.
            return (Level)PropertyConverter.extractNullableEnum(PropertyConverter.extractCompact(_compact0, 3, 24), PropertyConverter.T_LEVEL);
          }

          @Override
          public void setDetailsLevel(@Nullable Level detailsLevel) {
            checkFrozen();
            // Uses the same shift 3 and mask 24 as the getter, so a written level is read back
            // from the same two bits.
            _compact0 = (short)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactNullableEnum(detailsLevel), 3, 24);
          }

          @Override
          public boolean isDistributedRandomly() {
            // Distributed-randomly flag is bit 7 (mask 128).
            return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 7, 128));
          }

          @Override
          public void setDistributedRandomly(boolean distributedRandomly) {
            checkFrozen();
            _compact0 = (short)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(distributedRandomly), 7, 128);
          }

          /**
           * Defaults to an empty list, so export leaves DistributionKeys out until keys are set.
           */
          @NotNull
          private List<Integer> myDistributionKeys = GPlumGeneratedModelUtil.immutable(Collections.emptyList());

          @Override
          @NotNull
          public List<Integer> getDistributionKeys() {
            // The field is read once into a local, so the value checked for null is exactly the
            // value returned.
            List<Integer> distributionKeys = myDistributionKeys;
            if (distributionKeys == null) {
              $$$reportNull$$$0(13);
            }
            return distributionKeys;
          }

          @Override
          public void setDistributionKeys(@Nullable List<Integer> distributionKeys) {
            checkFrozen();
            // The list passes through the immutable helper before it is stored, and the getter
            // returns that stored value.
            myDistributionKeys = GPlumGeneratedModelUtil.immutable(distributionKeys);
          }

          @Override
          public void setDistributionKeys(Integer... distributionKeys) {
            // Wraps the array with Arrays.asList and reuses the list setter, so the frozen check
            // and the immutable wrapping happen in one place.
            setDistributionKeys(Arrays.asList(distributionKeys));
          }

          @Nullable
          private String myEncoding = null;

          @Override
          @Nullable
          public String getEncoding() {
            return myEncoding;
          }

          @Override
          public void setEncoding(@Nullable String encoding) {
            checkFrozen();
            myEncoding = GPlumGeneratedModelUtil.deduplicateNullable(encoding);
          }

          @Nullable
          private String myExecLocation = null;

          @Override
          @Nullable
          public String getExecLocation() {
            return myExecLocation;
          }

          @Override
          public void setExecLocation(@Nullable String execLocation) {
            checkFrozen();
            myExecLocation = GPlumGeneratedModelUtil.deduplicateNullable(execLocation);
          }

          @Override
          @NotNull
          public GPlumExternalTableFormat getFormat() {
            // Format uses the three low bits (shift 0, mask 7), giving codes 0 to 7; the non-null
            // extractEnum is used, and a null result is reported under index 14.
            GPlumExternalTableFormat format = (GPlumExternalTableFormat)PropertyConverter.extractEnum(PropertyConverter.extractCompact(_compact0, 0, 7), GPlumPropertyConverter.T_G_PLUM_EXTERNAL_TABLE_FORMAT);
            if (format == null) {
              $$$reportNull$$$0(14);
            }
            return format;
          }

          @Override
          public void setFormat(@NotNull GPlumExternalTableFormat format) {
            // A null argument is reported under index 15 before the frozen check and the write.
            if (format == null) {
              $$$reportNull$$$0(15);
            }
            checkFrozen();
            // Writes the format code into bits 0 to 2 with the same shift and mask the getter
            // reads.
            _compact0 = (short)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactEnum(format), 0, 7);
          }

          @Nullable
          private String myFormatOptions = null;

          @Override
          @Nullable
          public String getFormatOptions() {
            return myFormatOptions;
          }

          @Override
          public void setFormatOptions(@Nullable String formatOptions) {
            checkFrozen();
            myFormatOptions = GPlumGeneratedModelUtil.deduplicateNullable(formatOptions);
          }

          /**
           * Defaults to an empty list; export writes Locations only when at least one location is
           * present.
           */
          @NotNull
          private List<String> myLocations = GPlumGeneratedModelUtil.immutable(Collections.emptyList());

          @Override
          @NotNull
          public List<String> getLocations() {
            List<String> locations = myLocations;
            if (locations == null) {
              $$$reportNull$$$0(16);
            }
            return locations;
          }

          @Override
          public void setLocations(@Nullable List<String> locations) {
            checkFrozen();
            myLocations = GPlumGeneratedModelUtil.immutable(locations);
          }

          @Override
          public void setLocations(String... locations) {
            // Varargs form; it delegates to the list setter so the same checks and wrapping apply.
            setLocations(Arrays.asList(locations));
          }

          /**
           * Defaults to the NO_NAME placeholder, which export treats as having no name.
           */
          @NotNull
          private String myName = GPlumGeneratedModelUtil.deduplicate(ModelConsts.NO_NAME);

          @Override
          @NotNull
          public String getName() {
            String name = myName;
            if (name == null) {
              $$$reportNull$$$0(17);
            }
            return name;
          }

          @Override
          public void setName(@NotNull String name) {
            if (name == null) {
              $$$reportNull$$$0(18);
            }
            checkFrozen();
            // Non-null names go through deduplicate after the null report and the frozen check.
            myName = GPlumGeneratedModelUtil.deduplicate(name);
          }

          @Override
          public boolean isNameQuoted() {
            // The three name flags use consecutive bits: quoted at 10 (1024), scripted at 11
            // (2048) and surrogate at 12 (4096).
            return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 10, 1024));
          }

          @Override
          public void setNameQuoted(boolean nameQuoted) {
            checkFrozen();
            _compact0 = (short)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(nameQuoted), 10, 1024);
          }

          @Override
          public boolean isNameScripted() {
            return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 11, 2048));
          }

          @Override
          public void setNameScripted(boolean nameScripted) {
            checkFrozen();
            _compact0 = (short)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(nameScripted), 11, 2048);
          }

          @Override
          public boolean isNameSurrogate() {
            return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 12, 4096));
          }

          @Override
          public void setNameSurrogate(boolean nameSurrogate) {
            checkFrozen();
            _compact0 = (short)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(nameSurrogate), 12, 4096);
          }

          /**
           * Long.MIN_VALUE means no object id; export omits ObjectId while the field keeps this
           * value.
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

          /**
           * Defaults to an empty list, so export skips Options until options are stored.
           */
          @NotNull
          private List<String> myOptions = GPlumGeneratedModelUtil.immutable(Collections.emptyList());

          @Override
          @NotNull
          public List<String> getOptions() {
            List<String> options = myOptions;
            if (options == null) {
              $$$reportNull$$$0(19);
            }
            return options;
          }

          @Override
          public void setOptions(@Nullable List<String> options) {
            checkFrozen();
            myOptions = GPlumGeneratedModelUtil.immutable(options);
          }

          public void setOptions(String... options) {
            // Varargs form; it delegates to the list setter so the frozen check and immutable
            // wrapping run once.
            setOptions(Arrays.asList(options));
          }

          @Override
          public boolean isOutdated() {
            // Outdated is bit 9 (mask 512), next to the system flag at bit 8 (mask 256).
            return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 9, 512));
          }

          @Override
          public void setOutdated(boolean outdated) {
            checkFrozen();
            _compact0 = (short)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(outdated), 9, 512);
          }

          /**
           * A limit of 0 is the default and is not exported; its unit is given by the reject limit
           * type.
           */
          private int myRejectLimit = 0;

          @Override
          public int getRejectLimit() {
            return myRejectLimit;
          }

          @Override
          public void setRejectLimit(int rejectLimit) {
            checkFrozen();
            myRejectLimit = rejectLimit;
          }

          @Override
          @NotNull
          public GPlumExternalTableRejectLimitType getRejectLimitType() {
            // Reject limit type occupies the single bit 5 (mask 32), so only codes 0 and 1 can be
            // stored; a null result is reported under index 20.
            GPlumExternalTableRejectLimitType type = (GPlumExternalTableRejectLimitType)PropertyConverter.extractEnum(PropertyConverter.extractCompact(_compact0, 5, 32), GPlumPropertyConverter.T_G_PLUM_EXTERNAL_TABLE_REJECT_LIMIT_TYPE);
            if (type == null) {
              $$$reportNull$$$0(20);
            }
            return type;
          }

          @Override
          public void setRejectLimitType(@NotNull GPlumExternalTableRejectLimitType rejectLimitType) {
            if (rejectLimitType == null) {
              $$$reportNull$$$0(21);
            }
            checkFrozen();
            // A null argument is reported under index 21 first, then the code is written to bit 5
            // with the getter's shift and mask.
            _compact0 = (short)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactEnum(rejectLimitType), 5, 32);
          }

          /**
           * Defaults to 0, which export treats as unset.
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

          /**
           * Defaults to an empty set, so export skips SuccessorIds until a set with members is
           * stored.
           */
          @NotNull
          private Set<Long> mySuccessorIds = GPlumGeneratedModelUtil.immutable(Collections.emptySet());

          @Override
          @NotNull
          public Set<Long> getSuccessorIds() {
            Set<Long> successorIds = mySuccessorIds;
            if (successorIds == null) {
              $$$reportNull$$$0(22);
            }
            return successorIds;
          }

          @Override
          public void setSuccessorIds(@Nullable Set<Long> successorIds) {
            checkFrozen();
            mySuccessorIds = GPlumGeneratedModelUtil.immutable(successorIds);
          }

          @Override
          public boolean isSystem() {
            return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 8, 256));
          }

          @Override
          public void setSystem(boolean system) {
            checkFrozen();
            _compact0 = (short)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(system), 8, 256);
          }

          @Override
          public boolean isWritable() {
            // Writable is bit 6 (mask 64); for example a packed value of 65 (writable bit 64 plus
            // format code 1) yields true here, because only bit 6 is masked out.
            return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 6, 64));
          }

          @Override
          public void setWritable(boolean writable) {
            checkFrozen();
            _compact0 = (short)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(writable), 6, 64);
          }

          @Nullable
          @Override
          public GPlumRole getOwner() {
            return null;
          }

          @Nullable
          public BasicReferenceInfo<? extends GPlumRole> getOwnerRefInfo() {
            // Builds reference info from this element, the OWNER_REF key and the currently stored
            // reference, which may be null.
            return BasicReferenceInfo.create(this, OWNER_REF, getOwnerRef());
          }

          private BasicReference myOwner = null;

          @Override
          @Nullable
          public BasicReference getOwnerRef() {
            return myOwner;
          }

          @Override
          public void setOwnerRef(@Nullable BasicReference ref) {
            // Stores the reference as given, with no deduplication or copying in this method.
            myOwner = ref;
          }

          public boolean hasChildren() {
            // An external table is a leaf and reports no child elements.
            return false;
          }

          @Override
          public void exportProperties(@NotNull NameValueConsumer<String> consumer) {
            if (consumer == null) {
              $$$reportNull$$$0(23);
            }
            // Each property is emitted only when it differs from its default (null, empty, false,
            // 0, Long.MIN_VALUE, NO_NAME, TEXT or ROWS), so default values stay out of the output.
            // Entries are passed in alphabetical property order.
            var ancestorIds = getAncestorIds();
            if (!ancestorIds.isEmpty()) {
              // Ancestor ids come from the inherited getAncestorIds and are exported only when the
              // list is non-empty.
              consumer.accept("AncestorIds", PropertyConverter.exportListOfLong(ancestorIds));
            }
            var command = getCommand();
            if (command != null) {
              consumer.accept("Command", PropertyConverter.export(command));
            }
            var comment = getComment();
            if (comment != null) {
              consumer.accept("Comment", PropertyConverter.export(comment));
            }
            var detailsLevel = getDetailsLevel();
            if (detailsLevel != null) {
              consumer.accept("DetailsLevel", PropertyConverter.export(detailsLevel));
            }
            var distributedRandomly = isDistributedRandomly();
            if (distributedRandomly) {
              // Boolean flags are exported only when true, so false values produce no entry.
              consumer.accept("DistributedRandomly", PropertyConverter.export(distributedRandomly));
            }
            var distributionKeys = getDistributionKeys();
            if (!distributionKeys.isEmpty()) {
              consumer.accept("DistributionKeys", PropertyConverter.exportListOfInteger(distributionKeys));
            }
            var encoding = getEncoding();
            if (encoding != null) {
              consumer.accept("Encoding", PropertyConverter.export(encoding));
            }
            var execLocation = getExecLocation();
            if (execLocation != null) {
              consumer.accept("ExecLocation", PropertyConverter.export(execLocation));
            }
            var format = getFormat();
            // A table whose format is TEXT exports no Format entry.
            if (format != null && !GPlumGeneratedModelUtil.eq(format, GPlumExternalTableFormat.TEXT)) {
              consumer.accept("Format", PropertyConverter.export(format));
            }
            var formatOptions = getFormatOptions();
            if (formatOptions != null) {
              consumer.accept("FormatOptions", PropertyConverter.export(formatOptions));
            }
            var locations = getLocations();
            if (!locations.isEmpty()) {
              consumer.accept("Locations", PropertyConverter.exportListOfString(locations));
            }
            var name = getName();
            // Name is skipped while it still equals the NO_NAME placeholder that the field starts
            // with.
            if (name != null && !GPlumGeneratedModelUtil.eq(name, ModelConsts.NO_NAME)) {
              consumer.accept("Name", PropertyConverter.export(name));
            }
            var nameQuoted = isNameQuoted();
            if (nameQuoted) {
              consumer.accept("NameQuoted", PropertyConverter.export(nameQuoted));
            }
            var nameScripted = isNameScripted();
            if (nameScripted) {
              consumer.accept("NameScripted", PropertyConverter.export(nameScripted));
            }
            var nameSurrogate = isNameSurrogate();
            if (nameSurrogate) {
              consumer.accept("NameSurrogate", PropertyConverter.export(nameSurrogate));
            }
            var objectId = getObjectId();
            // Object id is exported unless it is still Long.MIN_VALUE, so an id of 0 is exported.
            if (objectId != Long.MIN_VALUE) {
              consumer.accept("ObjectId", PropertyConverter.export(objectId));
            }
            var options = getOptions();
            if (!options.isEmpty()) {
              consumer.accept("Options", PropertyConverter.exportListOfString(options));
            }
            var outdated = isOutdated();
            if (outdated) {
              consumer.accept("Outdated", PropertyConverter.export(outdated));
            }
            var rejectLimit = getRejectLimit();
            // Only zero is tested, so a negative limit such as -5 is still exported.
            if (rejectLimit != 0) {
              consumer.accept("RejectLimit", PropertyConverter.export(rejectLimit));
            }
            var rejectLimitType = getRejectLimitType();
            // ROWS is treated as the default type and left out; any other type is exported.
            if (rejectLimitType != null && !GPlumGeneratedModelUtil.eq(rejectLimitType, GPlumExternalTableRejectLimitType.ROWS)) {
              consumer.accept("RejectLimitType", PropertyConverter.export(rejectLimitType));
            }
            var stateNumber = getStateNumber();
            // State number is exported unless it is 0.
            if (stateNumber != 0) {
              consumer.accept("StateNumber", PropertyConverter.export(stateNumber));
            }
            var successorIds = getSuccessorIds();
            if (!successorIds.isEmpty()) {
              consumer.accept("SuccessorIds", PropertyConverter.exportSetOfLong(successorIds));
            }
            var system = isSystem();
            if (system) {
              consumer.accept("System", PropertyConverter.export(system));
            }
            var writable = isWritable();
            if (writable) {
              consumer.accept("Writable", PropertyConverter.export(writable));
            }
            var owner = getOwnerRef();
            // The owner reference goes through the shared reference exporter under the OWNER_REF
            // key on every call, with a null reference passed along as is.
            GPlumGeneratedModelUtil.refImporter().exportReference(owner, GPlumExternalTable.OWNER_REF, consumer);
          }

          public void importProperties(@NotNull NameValueGetter<String> _properties) {
            if (_properties == null) {
              $$$reportNull$$$0(24);
            }
            // Delegates to the two-argument importProperties with this element as the target,
            // after the null report for the getter under index 24.
            importProperties(this, _properties);
          }
        }
      }
    }
  }
}
