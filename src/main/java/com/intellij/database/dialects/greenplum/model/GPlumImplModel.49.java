/*
 * Holds an in-memory metadata model whose element classes nest as root, database, schema and
 * foreign table, each keeping its properties in plain fields or in bits of a packed byte. The
 * foreign table's property setters call checkFrozen before writing, while its owner and server
 * reference setters write directly. Lists and sets are stored through
 * GPlumGeneratedModelUtil.immutable and strings through deduplicate. exportProperties walks the
 * properties in alphabetical order and passes only non-default values to a NameValueConsumer, and
 * importProperties hands the reverse work to a static routine on the model class.
 */
package com.intellij.database.dialects.greenplum.model;

import com.intellij.database.Dbms;
import com.intellij.database.model.BaseModel;
import com.intellij.database.model.ModelConsts;
import com.intellij.database.model.NameValueConsumer;
import com.intellij.database.model.NameValueGetter;
import com.intellij.database.model.basic.BasicElement;
import com.intellij.database.model.basic.BasicModForeignKey;
import com.intellij.database.model.basic.BasicModIndex;
import com.intellij.database.model.basic.BasicModKey;
import com.intellij.database.model.basic.BasicNamedElement;
import com.intellij.database.model.families.ModFamily;
import com.intellij.database.model.families.ModNamingFamily;
import com.intellij.database.model.families.ModNamingIdentifyingFamily;
import com.intellij.database.model.families.ModPositioningNamingFamily;
import com.intellij.database.model.meta.BasicMetaModel;
import com.intellij.database.model.meta.BasicMetaObject;
import com.intellij.database.model.properties.BasicReference;
import com.intellij.database.model.properties.BasicReferenceInfo;
import com.intellij.database.model.properties.Level;
import com.intellij.database.model.properties.PropertyConverter;
import com.intellij.database.model.properties.references.BasicRefImporter;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Set;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

final class GPlumImplModel extends BaseModel implements GPlumModel {
  /**
   * Meta model for the Dbms.GREENPLUM dialect, built from the root element's meta and the
   * GPlumImplModel::new constructor reference as the model factory.
   */
  public static final BasicMetaModel<GPlumModel> META = new BasicMetaModel<>(Dbms.GREENPLUM, LightRoot.META, GPlumModel.class, GPlumImplModel::new);

  /**
   * Root element class; the database, schema and foreign table classes are nested inside it, one
   * level per containment step.
   */
  static final class LightRoot extends LightBaseRoot implements GPlumRoot {
    private int myHashCode;

    /**
     * Packs a boolean at bit 2 (mask 4) and a nullable enum code in bits 0-1 (mask 3), starting at
     * false and null; the foreign table below uses the same positions for its first flag and its
     * details level.
     */
    private byte _compact0 = (byte) (PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 2, 4)
                                     | PropertyConverter.prepareCompact(PropertyConverter.compactNullableEnum(null), 0, 3));

    static final class LightDatabase extends LightBaseRegularElement implements GPlumDatabase {
      private int myHashCode;

      @Nullable
      private String myComment = null;

      /**
       * Starts as the deduplicated ModelConsts.NO_NAME placeholder rather than null, so the name
       * field is never null from construction on.
       */
      @NotNull
      private String myName = GPlumGeneratedModelUtil.deduplicate(ModelConsts.NO_NAME);

      /**
       * Long.MIN_VALUE marks an object id that was never assigned.
       */
      private long myObjectId = Long.MIN_VALUE;

      private BasicReference myOwner = null;

      static final class LightSchema extends LightBaseRegularElement implements GPlumSchema {
        private int myHashCode;

        @Nullable
        private String myComment = null;

        @NotNull
        private String myName = GPlumGeneratedModelUtil.deduplicate(ModelConsts.NO_NAME);

        private long myObjectId = Long.MIN_VALUE;

        /**
         * Zero is the default state number.
         */
        private long myStateNumber = 0L;

        private BasicReference myOwner = null;

        /**
         * Foreign table element: property storage, export, and stubs for the table-like API that
         * report no children and no resolved parent, owner or server.
         */
        static final class LightForeignTable extends LightBaseRegularElement implements GPlumForeignTable {
          // packed flags: details level in bits 0-1, boolean properties in bits 2-7
          private byte _compact0 = (byte) (PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 7, 128)
                                           | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 6, 64)
                                           | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 5, 32)
                                           | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 4, 16)
                                           | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 3, 8)
                                           | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 2, 4)
                                           | PropertyConverter.prepareCompact(PropertyConverter.compactNullableEnum(null), 0, 3));
          /**
           * Default is an empty immutable list, which exportProperties treats as "not set" and
           * skips.
           */
          @NotNull
          private List<Long> myAncestorIds = GPlumGeneratedModelUtil.immutable(Collections.emptyList());
          @Nullable
          private String myComment = null;
          @Override
          @NotNull
          public List<Long> getAncestorIds() {
            return myAncestorIds;
          }

          /**
           * The parameter is nullable; GPlumGeneratedModelUtil.immutable decides what a null
           * becomes, and the getter is declared never to return null.
           */
          @Override
          public void setAncestorIds(@Nullable final List<Long> ancestorIds) {
            checkFrozen();
            myAncestorIds = GPlumGeneratedModelUtil.immutable(ancestorIds);
          }

          /**
           * Varargs form wraps the array with Arrays.asList and reuses the list setter, so the
           * frozen check runs there; passing a null array reference throws NullPointerException
           * inside Arrays.asList.
           */
          public void setAncestorIds(Long... ancestorIds) {
            setAncestorIds(Arrays.asList(ancestorIds));
          }

          @Override
          @Nullable
          public String getComment() {
            return myComment;
          }

          @Override
          public void setComment(@Nullable String comment) {
            checkFrozen();
            // Unlike the name, the comment may stay null, so the nullable variant of deduplicate
            // is used.
            myComment = GPlumGeneratedModelUtil.deduplicateNullable(comment);
          }

          @Override
          @Nullable
          public Level getDetailsLevel() {
            // Reads bits 0-1 (mask 3) of the packed byte and maps that small code back to a Level
            // through the T_LEVEL converter; two bits leave room for four codes.
            return (Level) PropertyConverter.extractNullableEnum(PropertyConverter.extractCompact(_compact0, 0, 3), PropertyConverter.T_LEVEL);
          }

          @Override
          public void setDetailsLevel(@Nullable Level detailsLevel) {
            checkFrozen();
            // Only the two details-level bits are rewritten with the new code; the boolean flags
            // in bits 2-7 are passed in with _compact0 and kept.
            _compact0 = (byte) PropertyConverter.applyCompact(_compact0, PropertyConverter.compactNullableEnum(detailsLevel), 0, 3);
          }

          @Override
          public boolean isDistributedRandomly() {
            // Mask 4 equals 1 << 2, so this flag lives in bit 2 of the packed byte.
            return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 2, 4));
          }

          @Override
          public void setDistributedRandomly(boolean distributedRandomly) {
            checkFrozen();
            // The (byte) cast keeps the low eight bits of the int that applyCompact returns, which
            // is enough because every mask used here fits in bits 0-7.
            _compact0 = (byte) PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(distributedRandomly), 2, 4);
          }

          /**
           * Empty immutable list by default; the export skips it while empty.
           */
          @NotNull
          private List<Integer> myDistributionKeys = GPlumGeneratedModelUtil.immutable(Collections.emptyList());

          @NotNull
          @Override
          public List<Integer> getDistributionKeys() {
            return myDistributionKeys;
          }

          @Override
          public void setDistributionKeys(@Nullable final List<Integer> distributionKeys) {
            checkFrozen();
            myDistributionKeys = GPlumGeneratedModelUtil.immutable(distributionKeys);
          }

          /**
           * Varargs overload declared by the interface; it forwards to the list setter, so the
           * frozen check and immutability wrapping happen there.
           */
          @Override
          public void setDistributionKeys(Integer... distributionKeys) {
            setDistributionKeys(Arrays.asList(distributionKeys));
          }

          /**
           * Varargs convenience that forwards to the list form of setOptions declared further
           * down.
           */
          public void setOptions(String... options) {
            setOptions(Arrays.asList(options));
          }

          @NotNull
          @Override
          public String getName() {
            return myName;
          }

          @Override
          public void setName(@NotNull String name) {
            checkFrozen();
            // Names are deduplicated on every write so equal strings can share one instance.
            myName = GPlumGeneratedModelUtil.deduplicate(name);
          }

          /**
           * Field initializers run in textual order, but none of them depends on another, so
           * declaring fields between methods does not change their starting values.
           */
          @NotNull
          private String myName = GPlumGeneratedModelUtil.deduplicate(ModelConsts.NO_NAME);

          @Override
          public boolean isNameQuoted() {
            // Mask 32 equals 1 << 5, so nameQuoted occupies bit 5.
            return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 5, 32));
          }

          @Override
          public void setNameQuoted(boolean nameQuoted) {
            checkFrozen();
            _compact0 = (byte) PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(nameQuoted), 5, 32);
          }

          @Override
          public boolean isNameScripted() {
            return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 6, 64));
          }

          @Override
          public void setNameScripted(boolean nameScripted) {
            checkFrozen();
            _compact0 = (byte) PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(nameScripted), 6, 64);
          }

          @Override
          public boolean isNameSurrogate() {
            // Mask 128 equals 1 << 7, the top bit of the byte; once it is set the stored byte is
            // negative, so readers always go through extractCompact with this mask rather than
            // comparing _compact0 directly.
            return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 7, 128));
          }

          @Override
          public void setNameSurrogate(boolean nameSurrogate) {
            checkFrozen();
            _compact0 = (byte) PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(nameSurrogate), 7, 128);
          }

          /**
           * Long.MIN_VALUE is the "no object id" sentinel; exportProperties omits the id only when
           * it equals this value, so 0 and negative ids are still written.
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

          @NotNull
          private List<String> myOptions = GPlumGeneratedModelUtil.immutable(Collections.emptyList());

          @NotNull
          @Override
          public List<String> getOptions() {
            return myOptions;
          }

          @Override
          public void setOptions(@Nullable final List<String> options) {
            checkFrozen();
            myOptions = GPlumGeneratedModelUtil.immutable(options);
          }

          @Override
          public boolean isOutdated() {
            // Bit 4 (mask 16) holds the outdated flag.
            return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 4, 16));
          }

          @Override
          public void setOutdated(boolean outdated) {
            checkFrozen();
            _compact0 = (byte) PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(outdated), 4, 16);
          }

          /**
           * State number zero counts as unset and is left out of the export.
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

          /**
           * Successor ids are a set, unlike ancestor ids, and are exported with the set-of-long
           * converter.
           */
          @NotNull
          private Set<Long> mySuccessorIds = GPlumGeneratedModelUtil.immutable(Collections.emptySet());

          @NotNull
          @Override
          public Set<Long> getSuccessorIds() {
            return mySuccessorIds;
          }

          @Override
          public void setSuccessorIds(@Nullable final Set<Long> successorIds) {
            checkFrozen();
            mySuccessorIds = GPlumGeneratedModelUtil.immutable(successorIds);
          }

          @Override
          public boolean isSystem() {
            // Bit 3 (mask 8) holds the system flag, which completes bits 2-7 for the six booleans.
            return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 3, 8));
          }

          @Override
          public void setSystem(boolean system) {
            checkFrozen();
            _compact0 = (byte) PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(system), 3, 8);
          }

          /**
           * Holds a hash code placed here by setStoredHashCode; nothing in this class computes it.
           */
          private int myHashCode;

          /**
           * Emits properties in alphabetical key order and skips each one at its default: empty
           * collections, null comment or level, false flags, the NO_NAME name, Long.MIN_VALUE id
           * and zero state number. For example, a table named t1 with object id 42 and everything
           * else default produces only Name and ObjectId before the two references are handed to
           * exportReference.
           */
          @Override
          public void exportProperties(@NotNull NameValueConsumer<String> consumer) {
            List<Long> ancestorIds = getAncestorIds();
            if (!ancestorIds.isEmpty()) {
              consumer.accept("AncestorIds", PropertyConverter.exportListOfLong(ancestorIds));
            }
            String comment = getComment();
            if (comment != null) {
              consumer.accept("Comment", PropertyConverter.export(comment));
            }
            Level detailsLevel = getDetailsLevel();
            if (detailsLevel != null) {
              consumer.accept("DetailsLevel", PropertyConverter.export(detailsLevel));
            }
            boolean distributedRandomly = isDistributedRandomly();
            if (distributedRandomly) {
              consumer.accept("DistributedRandomly", PropertyConverter.export(distributedRandomly));
            }
            List<Integer> distributionKeys = getDistributionKeys();
            if (!distributionKeys.isEmpty()) {
              consumer.accept("DistributionKeys", PropertyConverter.exportListOfInteger(distributionKeys));
            }
            String name = getName();
            // The name is compared with the NO_NAME placeholder through
            // GPlumGeneratedModelUtil.eq, so a table still carrying the initial placeholder
            // exports no Name entry.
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
            long objectId = getObjectId();
            if (objectId != Long.MIN_VALUE) {
              consumer.accept("ObjectId", PropertyConverter.export(objectId));
            }
            List<String> options = getOptions();
            if (!options.isEmpty()) {
              consumer.accept("Options", PropertyConverter.exportListOfString(options));
            }
            boolean outdated = isOutdated();
            if (outdated) {
              consumer.accept("Outdated", PropertyConverter.export(outdated));
            }
            long stateNumber = getStateNumber();
            if (stateNumber != 0L) {
              consumer.accept("StateNumber", PropertyConverter.export(stateNumber));
            }
            Set<Long> successorIds = getSuccessorIds();
            if (!successorIds.isEmpty()) {
              consumer.accept("SuccessorIds", PropertyConverter.exportSetOfLong(successorIds));
            }
            boolean system = isSystem();
            if (system) {
              consumer.accept("System", PropertyConverter.export(system));
            }
            // References are written last, owner before server, through BasicRefImporter under the
            // OWNER_REF and SERVER_REF keys, whatever their stored values.
            BasicReference owner = getOwnerRef();
            GPlumGeneratedModelUtil.refImporter();
            BasicRefImporter.exportReference(owner, OWNER_REF, consumer);
            BasicReference server = getServerRef();
            GPlumGeneratedModelUtil.refImporter();
            BasicRefImporter.exportReference(server, SERVER_REF, consumer);
          }

          /**
           * Delegates to the model's static importProperties, which receives this element and the
           * name-value source.
           */
          public void importProperties(@NotNull NameValueGetter<String> properties) {
            GPlumImplModel.importProperties(this, properties);
          }

          /**
           * The meta argument is only checked by identity against META under assertions and is not
           * stored; with assertions disabled any meta is accepted.
           */
          LightForeignTable(@NotNull BasicMetaObject<GPlumForeignTable> meta) {
            assert META == meta : "Invalid meta passed";
          }

          @Override
          public @Nullable Schema getParent() {
            return null;
          }
          @Override
          @Nullable
          public ModNamingIdentifyingFamily<GPlumForeignTable> getParentFamily() {
            return null;
          }

          @Override
          public GPlumSchema getSchema() {
            return null;
          }

          /**
           * Stores an externally computed hash; getStoredHashCode returns the same value
           * unchanged.
           */
          protected void setStoredHashCode(final int hashCode) {
            myHashCode = hashCode;
          }

          public int getStoredHashCode() {
            return myHashCode;
          }

          @NotNull
          @Override
          public ModFamily<BasicModIndex> getIndices() {
            // Every child-family getter returns the shared BaseModel.NullFamily.INSTANCE through a
            // raw cast, so a foreign table exposes no indices, keys, checks, columns, rules or
            // triggers, matching hasChildren returning false.
            return (ModFamily) BaseModel.NullFamily.INSTANCE;
          }

          @NotNull
          @Override
          public ModNamingFamily<BasicModKey> getKeys() {
            return (ModNamingFamily) BaseModel.NullFamily.INSTANCE;
          }

          @NotNull
          @Override
          public ModNamingFamily<BasicModForeignKey> getForeignKeys() {
            return (ModNamingFamily) BaseModel.NullFamily.INSTANCE;
          }

          @NotNull
          @Override
          public ModNamingIdentifyingFamily<GPlumCheck> getChecks() {
            return (ModNamingIdentifyingFamily) BaseModel.NullFamily.INSTANCE;
          }

          @NotNull
          @Override
          public ModPositioningNamingFamily<GPlumForeignTableColumn> getColumns() {
            return (ModPositioningNamingFamily) BaseModel.NullFamily.INSTANCE;
          }

          @NotNull
          @Override
          public ModNamingIdentifyingFamily<GPlumRule> getRules() {
            return (ModNamingIdentifyingFamily) BaseModel.NullFamily.INSTANCE;
          }

          @NotNull
          @Override
          public ModNamingIdentifyingFamily<GPlumTrigger> getTriggers() {
            return (ModNamingIdentifyingFamily) BaseModel.NullFamily.INSTANCE;
          }

          @Nullable
          public String getRealName() {
            // Real name, natural name, predecessors, identity and display name all go to
            // GPlumGeneratedModelUtil, with casts choosing its BasicNamedElement or BasicElement
            // overloads.
            return GPlumGeneratedModelUtil.getRealName((BasicNamedElement) this);
          }

          @Nullable
          public String getNaturalName() {
            return GPlumGeneratedModelUtil.getNaturalName((BasicNamedElement) this);
          }

          @NotNull
          public Iterable<? extends BasicElement> getPredecessors() {
            return GPlumGeneratedModelUtil.getPredecessors((BasicElement) this);
          }

          public @NotNull boolean isElementSurrogate() {
            return GPlumGeneratedModelUtil.isElementSurrogate(this);
          }

          /**
           * Elements that are not foreign tables compare as equal with 0; only two foreign tables
           * get an ordering from GPlumGeneratedModelUtil.getDisplayOrder.
           */
          public @NotNull int getDisplayOrder(@NotNull BasicElement other) {
            if (!(other instanceof GPlumForeignTable)) return 0;
            return GPlumGeneratedModelUtil.getDisplayOrder(this, (GPlumForeignTable)other);
          }

          public @NotNull String identity(boolean includingSurrogate, boolean forPath, boolean normalize) {
            return GPlumGeneratedModelUtil.identity((BasicElement) this, includingSurrogate, forPath, normalize);
          }

          public @NotNull String getDisplayName() {
            return GPlumGeneratedModelUtil.getDisplayName((BasicElement) this);
          }

          public boolean isAutoCreated() { return GPlumGeneratedModelUtil.getAutoCreated(this); }

          @Override
          public boolean isTemporary() {
            return GPlumGeneratedModelUtil.isTemporary(this);
          }

          /**
           * The temporary flag is not among the packed bits; both reading and writing it go
           * through GPlumGeneratedModelUtil.
           */
          @Override
          public void setTemporary(boolean temporary) {
            GPlumGeneratedModelUtil.setTemporary(this, temporary);
          }

          public boolean hasChildren() {
            return false;
          }

          @Override
          @Nullable
          public GPlumRole getOwner() {
            return null;
          }

          /**
           * Built from the stored owner reference and the OWNER_REF key, so the info is available
           * even though getOwner resolves nothing and returns null.
           */
          @Nullable
          public BasicReferenceInfo<? extends GPlumRole> getOwnerRefInfo() {
            return BasicReferenceInfo.create(this, OWNER_REF, getOwnerRef());
          }

          private BasicReference myOwner = null;

          @Nullable
          @Override
          public BasicReference getOwnerRef() {
            return myOwner;
          }

          /**
           * Writes the reference without calling checkFrozen, unlike the property setters above.
           */
          @Override
          public void setOwnerRef(@Nullable BasicReference ref) {
            myOwner = ref;
          }

          @Override
          @Nullable
          public GPlumForeignServer getServer() {
            return null;
          }

          @Override
          @Nullable
          public BasicReferenceInfo<? extends GPlumForeignServer> getServerRefInfo() {
            // Same pattern as the owner: the info wraps the stored server reference under
            // SERVER_REF, while getServer returns null.
            return BasicReferenceInfo.create(this, SERVER_REF, getServerRef());
          }

          private BasicReference myServer = null;

          @Nullable
          @Override
          public BasicReference getServerRef() {
            return myServer;
          }

          /**
           * Like setOwnerRef, this replaces the stored reference directly and accepts null.
           */
          @Override
          public void setServerRef(@Nullable BasicReference ref) {
            myServer = ref;
          }
        }
      }
    }
  }
}
