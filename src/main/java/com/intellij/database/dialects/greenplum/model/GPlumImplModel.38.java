/*
 * Defines the Greenplum model: a BaseModel subclass whose META descriptor links the GREENPLUM
 * dbms, a root element type and a constructor reference, plus nested lightweight element classes
 * for root, database, schema, sequence and local table. The local-table class keeps most of its
 * state in plain fields and packs its boolean and enum flags into one short, reading and writing
 * each flag through PropertyConverter with a fixed shift and mask. Each property setter calls
 * checkFrozen before storing, and list, set and string values pass through GPlumGeneratedModelUtil
 * helpers first. The table returns no parent, schema, owner or tablespace object and the shared
 * NullFamily for every child collection, so it acts as a leaf.
 */
package com.intellij.database.dialects.greenplum.model;

import com.intellij.database.Dbms;
import com.intellij.database.dialects.greenplum.model.properties.GPlumPartitionTree;
import com.intellij.database.dialects.postgresgreenplumbase.model.PgGPlumBaseLocalTable;
import com.intellij.database.dialects.postgresgreenplumbase.model.properties.PgGPlumBasePropertyConverter;
import com.intellij.database.dialects.postgresgreenplumbase.model.properties.PgPersistence;
import com.intellij.database.model.BaseModel;
import com.intellij.database.model.ModelConsts;
import com.intellij.database.model.basic.BasicElement;
import com.intellij.database.model.basic.BasicNamedElement;
import com.intellij.database.model.families.ModNamingIdentifyingFamily;
import com.intellij.database.model.families.ModPositioningNamingFamily;
import com.intellij.database.model.meta.BasicMetaModel;
import com.intellij.database.model.meta.BasicMetaObject;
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

final class GPlumImplModel extends BaseModel implements GPlumModel {
  /**
   * The model descriptor: it pairs Dbms.GREENPLUM with the root's META and uses
   * GPlumImplModel::new as the factory for new model instances.
   */
  public static final BasicMetaModel<GPlumModel> META = new BasicMetaModel<>(Dbms.GREENPLUM, LightRoot.META, GPlumModel.class, GPlumImplModel::new);

  static final class LightRoot extends LightBaseRoot implements GPlumRoot {
    /**
     * Holds a hash code stored from outside; it stays 0 until something stores a value.
     */
    private int myHashCode;

    /**
     * Two flags packed into one byte. A nullable enum sits in bits 0–1 (mask 3) and a boolean in
     * bit 2 (mask 4). Both start from their encoded defaults, false and null.
     */
    private byte _compact0 = (byte)(PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 2, 4)
    | PropertyConverter.prepareCompact(PropertyConverter.compactNullableEnum(null), 0, 3));

    static final class LightDatabase extends LightBaseRegularElement implements GPlumDatabase {
      private int myHashCode;

      static final class LightSchema extends LightBaseRegularElement implements GPlumSchema {
        private int myHashCode;

        /**
         * The schema keeps the same kinds of backing fields as the table below: comment, name,
         * object id, state number and owner reference. No accessors for them appear in this class
         * body.
         */
        private @Nullable String myComment = null;

        /**
         * The default name is ModelConsts.NO_NAME passed through deduplicate, the same treatment
         * setName gives later values.
         */
        private @NotNull String myName = GPlumGeneratedModelUtil.deduplicate(ModelConsts.NO_NAME);

        /**
         * The object id starts at Long.MIN_VALUE rather than 0.
         */
        private long myObjectId = Long.MIN_VALUE;

        private long myStateNumber = 0L;

        private BasicReference myOwner = null;

        /**
         * Declared with an empty body, so all of its behaviour comes from LightBaseRegularElement
         * and the GPlumSequence interface defaults.
         */
        static final class LightSequence extends LightBaseRegularElement implements GPlumSequence {
        }

        static final class LightLocalTable extends LightBaseRegularElement implements GPlumLocalTable {
          private int myHashCode;

          LightLocalTable(@NotNull BasicMetaObject<GPlumLocalTable> meta) {
            super();
            // With assertions enabled, this checks that the caller passed the META in scope here.
            // The meta object is checked but not stored.
            assert META == meta: "Invalid meta passed";
          }

          /**
           * The table reports no parent, and getSchema and getParentFamily below also return null.
           * Callers that walk up the tree from this element stop here.
           */
          @Override
          public @Nullable Schema getParent() {
            return null;
          }

          @Override
          public @Nullable ModNamingIdentifyingFamily<GPlumLocalTable> getParentFamily() {
            return null;
          }

          @Override
          public GPlumSchema getSchema() {
            return null;
          }

          /**
           * Stores the hash code in myHashCode. getStoredHashCode returns whatever was last
           * stored, or 0 if nothing was.
           */
          protected void setStoredHashCode(int hashCode) {
            myHashCode = hashCode;
          }

          public int getStoredHashCode() {
            return myHashCode;
          }

          /**
           * Every child-family getter in this class returns the one NullFamily.INSTANCE. The raw
           * cast lets that single object satisfy each generic return type. This matches
           * hasChildren returning false.
           */
          @Override
          public @NotNull ModNamingIdentifyingFamily<GPlumCheck> getChecks() {
            return (ModNamingIdentifyingFamily)NullFamily.INSTANCE;
          }

          @Override
          public @NotNull ModPositioningNamingFamily<GPlumLocalTableColumn> getColumns() {
            return (ModPositioningNamingFamily)NullFamily.INSTANCE;
          }

          @Override
          public @NotNull ModNamingIdentifyingFamily<GPlumForeignKey> getForeignKeys() {
            return (ModNamingIdentifyingFamily)NullFamily.INSTANCE;
          }

          @Override
          public @NotNull ModNamingIdentifyingFamily<GPlumIndex> getIndices() {
            return (ModNamingIdentifyingFamily)NullFamily.INSTANCE;
          }

          @Override
          public @NotNull ModNamingIdentifyingFamily<GPlumKey> getKeys() {
            return (ModNamingIdentifyingFamily)NullFamily.INSTANCE;
          }

          @Override
          public @NotNull ModNamingIdentifyingFamily<GPlumPartition> getPartitions() {
            return (ModNamingIdentifyingFamily)NullFamily.INSTANCE;
          }

          @Override
          public @NotNull ModNamingIdentifyingFamily<GPlumRule> getRules() {
            return (ModNamingIdentifyingFamily)NullFamily.INSTANCE;
          }

          @Override
          public @NotNull ModNamingIdentifyingFamily<GPlumTrigger> getTriggers() {
            return (ModNamingIdentifyingFamily)NullFamily.INSTANCE;
          }

          /**
           * The naming, identity and display methods below each hand this element to a
           * GPlumGeneratedModelUtil helper and return its result unchanged.
           */
          public @Nullable String getRealName() {
            return GPlumGeneratedModelUtil.getRealName((BasicNamedElement)this);
          }

          public @Nullable String getNaturalName() {
            return GPlumGeneratedModelUtil.getNaturalName((BasicNamedElement)this);
          }

          public @NotNull Iterable<? extends BasicElement> getPredecessors() {
            return GPlumGeneratedModelUtil.getPredecessors((GPlumLocalTable)this);
          }

          public boolean isElementSurrogate() {
            return GPlumGeneratedModelUtil.isElementSurrogate(this);
          }

          /**
           * Only another GPlumLocalTable is ordered through the helper. For any other element the
           * result is 0, so the two rank equal.
           */
          public @NotNull int getDisplayOrder(@NotNull BasicElement other) {
            if(other instanceof GPlumLocalTable) {
              return GPlumGeneratedModelUtil.getDisplayOrder(this, (GPlumLocalTable) other);
            }
            else return 0;
          }

          public @NotNull String identity(boolean includingSurrogate, boolean forPath, boolean normalize) {
            return GPlumGeneratedModelUtil.identity((BasicElement)this, includingSurrogate, forPath, normalize);
          }

          public @NotNull String getDisplayName() {
            return GPlumGeneratedModelUtil.getDisplayName((BasicElement)this);
          }

          @Override
          public boolean isTemporary() {
            // Temporary status is not kept in a field of this class. Both the getter and the
            // setter go through the helper, with the element cast to PgGPlumBaseLocalTable.
            return GPlumGeneratedModelUtil.isTemporary((PgGPlumBaseLocalTable)this);
          }

          @Override
          public void setTemporary(boolean temporary) {
            GPlumGeneratedModelUtil.setTemporary((PgGPlumBaseLocalTable)this, temporary);
          }

          /**
           * The value comes from the helper's getAutoCreated, not from a stored field.
           */
          public boolean isAutoCreated() {
            return GPlumGeneratedModelUtil.getAutoCreated(this);
          }

          // Boolean and enum properties packed into bit ranges of one short
          private short _compact0 = (short)(PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 10, 1024)
          | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 9, 512)
          | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 8, 256)
          | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 7, 128)
          | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 6, 64)
          | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 5, 32)
          | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 4, 16)
          | PropertyConverter.prepareCompact(PropertyConverter.compactEnum(PgPersistence.PERSISTENT), 2, 12)
          | PropertyConverter.prepareCompact(PropertyConverter.compactNullableEnum(null), 0, 3));

          /**
           * properties - ancestorIds
           */
          private @NotNull List<Long> myAncestorIds = GPlumGeneratedModelUtil.immutable(Collections.emptyList());

          @Override
          public @NotNull List<Long> getAncestorIds() {
            // Returns the stored list as is. Replacing it requires setAncestorIds, which runs the
            // new value through immutable.
            return myAncestorIds;
          }

          @Override
          public void setAncestorIds(@Nullable List<Long> ancestorIds) {
            // checkFrozen runs before the field changes, so any exception it throws leaves the
            // previous list in place. The same order holds in every property setter here.
            checkFrozen();
            myAncestorIds = GPlumGeneratedModelUtil.immutable(ancestorIds);
          }

          /**
           * The varargs form wraps the arguments with Arrays.asList and delegates to the List
           * setter, so it gets the same frozen check and immutable wrapping.
           */
          public void setAncestorIds(Long... ancestorIds) {
            setAncestorIds(Arrays.asList(ancestorIds));
          }

          /**
           * properties - comment
           */
          private @Nullable String myComment = null;

          @Override
          public @Nullable String getComment() {
            return myComment;
          }

          @Override
          public void setComment(@Nullable String comment) {
            checkFrozen();
            // Comments go through deduplicateNullable, the null-tolerant counterpart of the
            // deduplicate call setName uses.
            myComment = GPlumGeneratedModelUtil.deduplicateNullable(comment);
          }

          @Override
          public @Nullable Level getDetailsLevel() {
            // The details level lives in bits 0–1 of _compact0 (mask 3). The extracted bits are
            // decoded with T_LEVEL into a Level or null.
            return (Level)PropertyConverter.extractNullableEnum(PropertyConverter.extractCompact(_compact0, 0, 3), PropertyConverter.T_LEVEL);
          }

          @Override
          public void setDetailsLevel(@Nullable Level detailsLevel) {
            checkFrozen();
            // applyCompact rewrites only the slot given by shift 0 and mask 3. The result is cast
            // back to short because the packed field is a short.
            _compact0 = (short)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactNullableEnum(detailsLevel), 0, 3);
          }

          @Override
          public boolean isDistributedRandomly() {
            // Bit 4 (mask 16) holds this flag. The field initializer set it to false.
            return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 4, 16));
          }

          @Override
          public void setDistributedRandomly(boolean distributedRandomly) {
            checkFrozen();
            // The other flags keep their values here, because only the slot at shift 4 with mask
            // 16 is rewritten.
            _compact0 = (short)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(distributedRandomly), 4, 16);
          }

          /**
           * properties - distributionKeys
           */
          private @NotNull List<Integer> myDistributionKeys = GPlumGeneratedModelUtil.immutable(Collections.emptyList());

          @Override
          public @NotNull List<Integer> getDistributionKeys() {
            return myDistributionKeys;
          }

          @Override
          public void setDistributionKeys(@Nullable List<Integer> distributionKeys) {
            checkFrozen();
            // A null argument is accepted here and handed to immutable, while the getter promises
            // a non-null list.
            myDistributionKeys = GPlumGeneratedModelUtil.immutable(distributionKeys);
          }

          @Override
          public void setDistributionKeys(Integer... distributionKeys) {
            setDistributionKeys(Arrays.asList(distributionKeys));
          }

          /**
           * properties - name
           */
          private @NotNull String myName = GPlumGeneratedModelUtil.deduplicate(ModelConsts.NO_NAME);

          @Override
          public @NotNull String getName() {
            return myName;
          }

          @Override
          public void setName(@NotNull String name) {
            checkFrozen();
            // setName uses deduplicate, not deduplicateNullable, matching its @NotNull parameter.
            myName = GPlumGeneratedModelUtil.deduplicate(name);
          }

          @Override
          public boolean isNameQuoted() {
            // The three name flags occupy neighbouring single bits: quoted at bit 8 (mask 256),
            // scripted at bit 9 (mask 512) and surrogate at bit 10 (mask 1024). Bit 10 is the
            // highest bit this short uses.
            return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 8, 256));
          }

          @Override
          public void setNameQuoted(boolean nameQuoted) {
            checkFrozen();
            _compact0 = (short)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(nameQuoted), 8, 256);
          }

          @Override
          public boolean isNameScripted() {
            return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 9, 512));
          }

          @Override
          public void setNameScripted(boolean nameScripted) {
            checkFrozen();
            _compact0 = (short)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(nameScripted), 9, 512);
          }

          @Override
          public boolean isNameSurrogate() {
            return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 10, 1024));
          }

          @Override
          public void setNameSurrogate(boolean nameSurrogate) {
            checkFrozen();
            _compact0 = (short)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(nameSurrogate), 10, 1024);
          }

          /**
           * properties - objectId
           */
          private long myObjectId = Long.MIN_VALUE;

          @Override
          public long getObjectId() {
            return myObjectId;
          }

          @Override
          public void setObjectId(long objectId) {
            checkFrozen();
            // The object id is stored directly after the frozen check, with no deduplication or
            // range check.
            myObjectId = objectId;
          }

          /**
           * properties - options
           */
          private @NotNull List<String> myOptions = GPlumGeneratedModelUtil.immutable(Collections.emptyList());

          @Override
          public @NotNull List<String> getOptions() {
            return myOptions;
          }

          @Override
          public void setOptions(@Nullable List<String> options) {
            checkFrozen();
            myOptions = GPlumGeneratedModelUtil.immutable(options);
          }

          public void setOptions(String... options) {
            setOptions(Arrays.asList(options));
          }

          @Override
          public boolean isOutdated() {
            // The outdated flag is bit 7 (mask 128).
            return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 7, 128));
          }

          @Override
          public void setOutdated(boolean outdated) {
            checkFrozen();
            _compact0 = (short)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(outdated), 7, 128);
          }

          /**
           * properties - partitionsTree
           */
          private @Nullable GPlumPartitionTree myPartitionsTree = null;

          @Override
          public @Nullable GPlumPartitionTree getPartitionsTree() {
            return myPartitionsTree;
          }

          @Override
          public void setPartitionsTree(@Nullable GPlumPartitionTree partitionsTree) {
            checkFrozen();
            // The partition tree is stored as the given reference, with no wrapping, and may be
            // null.
            myPartitionsTree = partitionsTree;
          }

          @Override
          public @NotNull PgPersistence getPersistence() {
            // Persistence takes the two-bit slot at bits 2–3 (mask 12) and is decoded with
            // T_PG_PERSISTENCE. Unlike the details level it is a non-nullable enum and defaults to
            // PERSISTENT.
            final PgPersistence persistence = (PgPersistence)PropertyConverter.extractEnum(PropertyConverter.extractCompact(_compact0, 2, 12), PgGPlumBasePropertyConverter.T_PG_PERSISTENCE);
            return persistence;
          }

          @Override
          public void setPersistence(@NotNull PgPersistence persistence) {
            checkFrozen();
            // compactEnum is the non-nullable encoder, in line with the @NotNull parameter. The
            // details level uses compactNullableEnum instead.
            _compact0 = (short)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactEnum(persistence), 2, 12);
          }

          /**
           * properties - stateNumber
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
           * properties - successorIds
           */
          private @NotNull Set<Long> mySuccessorIds = GPlumGeneratedModelUtil.immutable(Collections.emptySet());

          @Override
          public @NotNull Set<Long> getSuccessorIds() {
            // Successor ids are a Set, while ancestor ids are a List. Both default to an immutable
            // empty collection.
            return mySuccessorIds;
          }

          @Override
          public void setSuccessorIds(@Nullable Set<Long> successorIds) {
            checkFrozen();
            mySuccessorIds = GPlumGeneratedModelUtil.immutable(successorIds);
          }

          @Override
          public boolean isSystem() {
            // The system flag is bit 5 (mask 32), and with-oids, just below, is bit 6 (mask 64).
            return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 5, 32));
          }

          @Override
          public void setSystem(boolean system) {
            checkFrozen();
            _compact0 = (short)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(system), 5, 32);
          }

          @Override
          public boolean isWithOids() {
            return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 6, 64));
          }

          @Override
          public void setWithOids(boolean withOids) {
            checkFrozen();
            _compact0 = (short)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(withOids), 6, 64);
          }

          /**
           * refs - owner
           */
          @Override
          public @Nullable GPlumRole getOwner() {
            // The resolved owner is always null here. Only the raw reference in myOwner is kept,
            // and it is reachable through getOwnerRef and getOwnerRefInfo.
            return null;
          }

          public @Nullable BasicReferenceInfo<? extends GPlumRole> getOwnerRefInfo() {
            // Builds the info from this element, the OWNER_REF descriptor and the current
            // reference, which may be null.
            return BasicReferenceInfo.create(this, OWNER_REF, getOwnerRef());
          }

          private BasicReference myOwner = null;

          @Override
          public @Nullable BasicReference getOwnerRef() {
            return myOwner;
          }

          @Override
          public void setOwnerRef(@Nullable BasicReference ref) {
            // Stores the reference directly, without passing it through a GPlumGeneratedModelUtil
            // helper.
            myOwner = ref;
          }

          /**
           * refs - tablespace
           */
          @Override
          public @Nullable GPlumTablespace getTablespace() {
            // As with the owner, the tablespace object is always null and only its reference is
            // stored.
            return null;
          }

          public @Nullable BasicReferenceInfo<? extends GPlumTablespace> getTablespaceRefInfo() {
            // Combines this element, TABLESPACE_REF and the reference in myTablespace, which is
            // null until setTablespaceRef stores one.
            return BasicReferenceInfo.create(this, TABLESPACE_REF, getTablespaceRef());
          }

          private BasicReference myTablespace = null;

          @Override
          public @Nullable BasicReference getTablespaceRef() {
            return myTablespace;
          }

          @Override
          public void setTablespaceRef(@Nullable BasicReference ref) {
            myTablespace = ref;
          }

          /**
           * Always false, consistent with every child family above being NullFamily.INSTANCE.
           */
          public boolean hasChildren() {
            return false;
          }
        }
      }

      /**
       * The database carries its own comment, name, object id, owner and tablespace reference
       * fields, with the same defaults the schema and table use. No accessors for them appear in
       * this class body.
       */
      private @Nullable String myComment = null;

      private @NotNull String myName = GPlumGeneratedModelUtil.deduplicate(ModelConsts.NO_NAME);

      private long myObjectId = Long.MIN_VALUE;

      private BasicReference myOwner = null;

      private BasicReference myTablespace = null;
    }
  }
}
