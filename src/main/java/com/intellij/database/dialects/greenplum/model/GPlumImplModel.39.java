/*
 * Defines the Greenplum implementation of the database model as a chain of nested light element
 * classes: root, database, schema, local table, check and local table column. META binds the
 * Greenplum dialect, the root meta object and the model constructor. The local table moves its
 * scalar properties to and from name/value strings: exportProperties writes a value only when it
 * differs from a default, and importProperties puts that same default back when a key is absent,
 * so values survive a round trip. Owner and tablespace references travel through BasicRefImporter.
 * The column class keeps almost no state of its own and hands most queries to
 * GPlumGeneratedModelUtil.
 */
package com.intellij.database.dialects.greenplum.model;

import com.intellij.database.Dbms;
import com.intellij.database.dialects.greenplum.model.properties.GPlumPartitionTree;
import com.intellij.database.dialects.greenplum.model.properties.GPlumPropertyConverter;
import com.intellij.database.dialects.postgresbase.model.PgBaseCatalogObject;
import com.intellij.database.dialects.postgresbase.model.PgBaseObjectWithOwner;
import com.intellij.database.dialects.postgresgreenplumbase.model.PgGPlumBaseLikeMatTable;
import com.intellij.database.dialects.postgresgreenplumbase.model.PgGPlumBaseLocalTable;
import com.intellij.database.dialects.postgresgreenplumbase.model.PgGPlumBaseTable;
import com.intellij.database.dialects.postgresgreenplumbase.model.properties.PgGPlumBasePropertyConverter;
import com.intellij.database.dialects.postgresgreenplumbase.model.properties.PgPersistence;
import com.intellij.database.model.BaseModel;
import com.intellij.database.model.ModelConsts;
import com.intellij.database.model.NameValueConsumer;
import com.intellij.database.model.NameValueGetter;
import com.intellij.database.model.ObjectKind;
import com.intellij.database.model.SequenceIdentity;
import com.intellij.database.model.basic.BasicElement;
import com.intellij.database.model.basic.BasicIdentifiedElement;
import com.intellij.database.model.basic.BasicMajorObject;
import com.intellij.database.model.basic.BasicModElement;
import com.intellij.database.model.basic.BasicModIdentifiedElement;
import com.intellij.database.model.basic.BasicModMultiLevelObject;
import com.intellij.database.model.basic.BasicModNamedElement;
import com.intellij.database.model.basic.BasicModTableOrView;
import com.intellij.database.model.basic.BasicMultiLevelObject;
import com.intellij.database.model.basic.BasicNamedElement;
import com.intellij.database.model.basic.BasicTableOrView;
import com.intellij.database.model.families.ModPositioningNamingFamily;
import com.intellij.database.model.meta.BasicMetaModel;
import com.intellij.database.model.meta.BasicMetaObject;
import com.intellij.database.model.meta.BasicMetaProperty;
import com.intellij.database.model.meta.BasicMetaReference;
import com.intellij.database.model.properties.BasicReference;
import com.intellij.database.model.properties.Level;
import com.intellij.database.model.properties.PropertyConverter;
import com.intellij.database.model.properties.references.BasicRefImporter;
import java.util.Collections;
import java.util.List;
import java.util.Set;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Model entry point; its element classes are nested below in the order of the containment
 * hierarchy, root to column.
 */
final class GPlumImplModel extends BaseModel implements GPlumModel {
  /**
   * Model descriptor pairing Dbms.GREENPLUM with the root's meta object, the GPlumModel interface
   * and a constructor reference, so the model can be created from the descriptor alone.
   */
  public static final BasicMetaModel<GPlumModel> META = new BasicMetaModel(
    Dbms.GREENPLUM,
    LightRoot.META,
    GPlumModel.class,
    GPlumImplModel::new
  );

  /**
   * Top of the element hierarchy; database, schema, table and column classes are nested inside it.
   */
  static final class LightRoot extends BaseModel.LightBaseRoot implements GPlumRoot {
    /**
     * Null here means the root declares no reference properties, unlike schema and local table.
     */
    static final BasicMetaProperty<GPlumRoot, ?>[] _REFERENCES = null;

    private int myHashCode;

    /**
     * Database level; it holds the schema class and takes no references of its own in the shown
     * code.
     */
    static final class LightDatabase extends BaseModel.LightBaseRegularElement implements GPlumDatabase {
      private int myHashCode;

      static final class LightSchema extends BaseModel.LightBaseRegularElement implements GPlumSchema {
        /**
         * A schema has exactly one reference, its owner, read and written through the
         * PgBaseObjectWithOwner accessors.
         */
        static final BasicMetaProperty<GPlumSchema, ?>[] _REFERENCES = new BasicMetaProperty[]{
          new BasicMetaReference(LightSchema.OWNER_REF, PgBaseObjectWithOwner::getOwnerRef, PgBaseObjectWithOwner::setOwnerRef, 0)
        };

        private int myHashCode;

        /**
         * Local table element; its exportProperties, importProperties and _PROPERTIES must agree
         * on key names and defaults, or a save and load would change values.
         */
        static final class LightLocalTable extends BaseModel.LightBaseRegularElement implements GPlumLocalTable {
          // Only values that differ from their defaults are written out.
          @Override
          public void exportProperties(@NotNull NameValueConsumer<String> consumer) {
            // An empty list is the default; it is skipped here because import fills in
            // Collections.emptyList() when the key is missing.
            final List<Long> ancestorIds = getAncestorIds();
            if (!ancestorIds.isEmpty()) {
              consumer.accept("AncestorIds", PropertyConverter.exportListOfLong(ancestorIds));
            }
            // A null comment is left out, and import turns a missing "Comment" back into null.
            final String comment = getComment();
            if (comment != null) {
              consumer.accept("Comment", PropertyConverter.export(comment));
            }
            // The details level is written only when set; import restores null otherwise.
            final Level detailsLevel = getDetailsLevel();
            if (detailsLevel != null) {
              consumer.accept("DetailsLevel", PropertyConverter.export(detailsLevel));
            }
            // Booleans are written only when true, because every boolean read in importProperties
            // falls back to false when its key is absent.
            final boolean distributedRandomly = isDistributedRandomly();
            if (distributedRandomly) {
              consumer.accept("DistributedRandomly", PropertyConverter.export(distributedRandomly));
            }
            // Distribution keys are integer positions and use the Integer list converter, not the
            // Long one used for ancestor ids.
            final List<Integer> distributionKeys = getDistributionKeys();
            if (!distributionKeys.isEmpty()) {
              consumer.accept("DistributionKeys", PropertyConverter.exportListOfInteger(distributionKeys));
            }
            // The name is skipped both when null and when it equals ModelConsts.NO_NAME, since
            // import sets NO_NAME for a missing "Name"; a table named "orders" writes "Name",
            // while an unnamed one writes nothing.
            final String name = getName();
            if (name != null && !GPlumGeneratedModelUtil.eq(name, ModelConsts.NO_NAME)) {
              consumer.accept("Name", PropertyConverter.export(name));
            }
            final boolean nameQuoted = isNameQuoted();
            if (nameQuoted) {
              consumer.accept("NameQuoted", PropertyConverter.export(nameQuoted));
            }
            final boolean nameScripted = isNameScripted();
            if (nameScripted) {
              consumer.accept("NameScripted", PropertyConverter.export(nameScripted));
            }
            final boolean nameSurrogate = isNameSurrogate();
            if (nameSurrogate) {
              consumer.accept("NameSurrogate", PropertyConverter.export(nameSurrogate));
            }
            // Long.MIN_VALUE marks an unset object id: an id of 16384 is written as "ObjectId",
            // while MIN_VALUE is omitted and comes back as MIN_VALUE on import.
            final long objectId = getObjectId();
            if (objectId != Long.MIN_VALUE) {
              consumer.accept("ObjectId", PropertyConverter.export(objectId));
            }
            final List<String> options = getOptions();
            if (!options.isEmpty()) {
              consumer.accept("Options", PropertyConverter.exportListOfString(options));
            }
            final boolean outdated = isOutdated();
            if (outdated) {
              consumer.accept("Outdated", PropertyConverter.export(outdated));
            }
            // The partition tree is Greenplum-specific, so it uses GPlumPropertyConverter instead
            // of the generic PropertyConverter.
            final GPlumPartitionTree partitionsTree = getPartitionsTree();
            if (partitionsTree != null) {
              consumer.accept("PartitionsTree", GPlumPropertyConverter.export(partitionsTree));
            }
            // PERSISTENT is the default persistence, so only other values are written; import
            // supplies PERSISTENT when the key is absent.
            final PgPersistence persistence = getPersistence();
            if (persistence != null && !GPlumGeneratedModelUtil.eq(persistence, PgPersistence.PERSISTENT)) {
              consumer.accept("Persistence", PgGPlumBasePropertyConverter.export(persistence));
            }
            // A state number of 0 is the default and is not written.
            final long stateNumber = getStateNumber();
            if (stateNumber != 0L) {
              consumer.accept("StateNumber", PropertyConverter.export(stateNumber));
            }
            // Successor ids are a set, not a list, and use the set converter; import restores an
            // empty set when the key is missing.
            final Set<Long> successorIds = getSuccessorIds();
            if (!successorIds.isEmpty()) {
              consumer.accept("SuccessorIds", PropertyConverter.exportSetOfLong(successorIds));
            }
            final boolean system = isSystem();
            if (system) {
              consumer.accept("System", PropertyConverter.export(system));
            }
            final boolean withOids = isWithOids();
            if (withOids) {
              consumer.accept("WithOids", PropertyConverter.export(withOids));
            }
            // References are written after the scalar values, keyed by OWNER_REF and
            // TABLESPACE_REF, the same keys importProperties reads at its end.
            final BasicReference owner = getOwnerRef();
            GPlumGeneratedModelUtil.refImporter();
            BasicRefImporter.exportReference(owner, OWNER_REF, consumer);
            final BasicReference tablespace = getTablespaceRef();
            GPlumGeneratedModelUtil.refImporter();
            BasicRefImporter.exportReference(tablespace, TABLESPACE_REF, consumer);
          }

          /**
           * Forwards to the static overload so the same reading code can fill any GPlumLocalTable
           * passed in, not only this instance.
           */
          public void importProperties(@NotNull NameValueGetter<String> _properties) {
            importProperties(this, _properties);
          }

          static void importProperties(
            @NotNull GPlumLocalTable _obj,
            @NotNull NameValueGetter<String> _properties
          ) {
            // All keys are read first; a key the getter does not have yields null, and null
            // selects the default in the setter calls below.
            final String ancestorIds = _properties.get("AncestorIds");
            final String comment = _properties.get("Comment");
            final String detailsLevel = _properties.get("DetailsLevel");
            final String distributedRandomly = _properties.get("DistributedRandomly");
            final String distributionKeys = _properties.get("DistributionKeys");
            final String name = _properties.get("Name");
            final String nameQuoted = _properties.get("NameQuoted");
            final String nameScripted = _properties.get("NameScripted");
            final String nameSurrogate = _properties.get("NameSurrogate");
            final String objectId = _properties.get("ObjectId");
            final String options = _properties.get("Options");
            final String outdated = _properties.get("Outdated");
            final String partitionsTree = _properties.get("PartitionsTree");
            final String persistence = _properties.get("Persistence");
            final String stateNumber = _properties.get("StateNumber");
            final String successorIds = _properties.get("SuccessorIds");
            final String system = _properties.get("System");
            final String withOids = _properties.get("WithOids");

            // Each fallback in these setter calls matches the default in _PROPERTIES and the skip
            // condition in exportProperties, and must stay in step with both.
            _obj.setAncestorIds(ancestorIds != null ? PropertyConverter.importListOfLong(ancestorIds)
              : Collections.emptyList());
            _obj.setComment(comment != null ? PropertyConverter.importString(comment)
              : null);
            _obj.setDetailsLevel(detailsLevel != null ? PropertyConverter.importLevel(detailsLevel)
              : null);
            _obj.setDistributedRandomly(distributedRandomly != null ? PropertyConverter.importBoolean(distributedRandomly)
              : false);
            _obj.setDistributionKeys(distributionKeys != null ? PropertyConverter.importListOfInteger(distributionKeys)
              : Collections.emptyList());
            // A missing name becomes ModelConsts.NO_NAME, never null, matching the skip rule in
            // exportProperties.
            _obj.setName(name != null ? PropertyConverter.importString(name)
              : ModelConsts.NO_NAME);
            _obj.setNameQuoted(nameQuoted != null ? PropertyConverter.importBoolean(nameQuoted)
              : false);
            _obj.setNameScripted(nameScripted != null ? PropertyConverter.importBoolean(nameScripted)
              : false);
            _obj.setNameSurrogate(nameSurrogate != null ? PropertyConverter.importBoolean(nameSurrogate)
              : false);
            // A missing object id becomes Long.MIN_VALUE, the same marker exportProperties leaves
            // out.
            _obj.setObjectId(objectId != null ? PropertyConverter.importLong(objectId)
              : Long.MIN_VALUE);
            _obj.setOptions(options != null ? PropertyConverter.importListOfString(options)
              : Collections.emptyList());
            _obj.setOutdated(outdated != null ? PropertyConverter.importBoolean(outdated)
              : false);
            _obj.setPartitionsTree(partitionsTree != null ? GPlumPropertyConverter.importGPlumPartitionTree(partitionsTree)
              : null);
            // A missing persistence becomes PgPersistence.PERSISTENT, since export omits that
            // value.
            _obj.setPersistence(persistence != null ? PgGPlumBasePropertyConverter.importPgPersistence(persistence)
              : PgPersistence.PERSISTENT);
            // The int literal 0 widens to long, giving the same default as the 0L in _PROPERTIES.
            _obj.setStateNumber(stateNumber != null ? PropertyConverter.importLong(stateNumber)
              : 0);
            _obj.setSuccessorIds(successorIds != null ? PropertyConverter.importSetOfLong(successorIds)
              : Collections.emptySet());
            _obj.setSystem(system != null ? PropertyConverter.importBoolean(system)
              : false);
            _obj.setWithOids(withOids != null ? PropertyConverter.importBoolean(withOids)
              : false);
            // References are rebuilt by the ref importer from the table's own meta object, the
            // reference key and the same property getter used for the scalar values.
            _obj.setOwnerRef(GPlumGeneratedModelUtil.refImporter().importReference(_obj.getMetaObject(), OWNER_REF, _properties));
            _obj.setTablespaceRef(GPlumGeneratedModelUtil.refImporter().importReference(_obj.getMetaObject(), TABLESPACE_REF, _properties));
          }

          /**
           * Property table for the local table: each entry pairs a key constant, its default
           * value, a getter and a setter; the keys are sorted by name.
           */
          static final BasicMetaProperty<GPlumLocalTable, ?>[] _PROPERTIES = new BasicMetaProperty[]{
            new BasicMetaProperty(
              LightLocalTable.ANCESTOR_IDS,
              Collections.emptyList(),
              PgGPlumBaseTable::getAncestorIds,
              PgGPlumBaseTable::setAncestorIds,
              1
            ),
            new BasicMetaProperty(
              LightLocalTable.COMMENT,
              null,
              BasicNamedElement::getComment,
              BasicModNamedElement::setComment,
              0
            ),
            new BasicMetaProperty(
              LightLocalTable.DETAILS_LEVEL,
              null,
              BasicMultiLevelObject::getDetailsLevel,
              BasicModMultiLevelObject::setDetailsLevel,
              1
            ),
            new BasicMetaProperty(
              LightLocalTable.DISTRIBUTED_RANDOMLY,
              false,
              GPlumTable::isDistributedRandomly,
              GPlumTable::setDistributedRandomly,
              0
            ),
            new BasicMetaProperty(
              LightLocalTable.DISTRIBUTION_KEYS,
              Collections.emptyList(),
              GPlumTable::getDistributionKeys,
              GPlumTable::setDistributionKeys,
              0
            ),
            new BasicMetaProperty(
              LightLocalTable.NAME,
              ModelConsts.NO_NAME,
              BasicNamedElement::getName,
              BasicModNamedElement::setName,
              0
            ),
            new BasicMetaProperty(
              LightLocalTable.NAME_QUOTED,
              false,
              BasicNamedElement::isNameQuoted,
              BasicModNamedElement::setNameQuoted,
              0
            ),
            new BasicMetaProperty(
              LightLocalTable.NAME_SCRIPTED,
              false,
              BasicNamedElement::isNameScripted,
              BasicModNamedElement::setNameScripted,
              0
            ),
            new BasicMetaProperty(
              LightLocalTable.NAME_SURROGATE,
              false,
              BasicNamedElement::isNameSurrogate,
              BasicModNamedElement::setNameSurrogate,
              0
            ),
            new BasicMetaProperty(
              LightLocalTable.OBJECT_ID,
              Long.MIN_VALUE,
              BasicIdentifiedElement::getObjectId,
              BasicModIdentifiedElement::setObjectId,
              1
            ),
            new BasicMetaProperty(
              LightLocalTable.OPTIONS,
              Collections.emptyList(),
              PgGPlumBaseLikeMatTable::getOptions,
              PgGPlumBaseLikeMatTable::setOptions,
              0
            ),
            new BasicMetaProperty(
              LightLocalTable.OUTDATED,
              false,
              BasicElement::isOutdated,
              BasicModElement::setOutdated,
              1
            ),
            new BasicMetaProperty(
              LightLocalTable.PARTITIONS_TREE,
              null,
              GPlumLocalTable::getPartitionsTree,
              GPlumLocalTable::setPartitionsTree,
              1
            ),
            new BasicMetaProperty(
              LightLocalTable.PERSISTENCE,
              PgPersistence.PERSISTENT,
              PgGPlumBaseLocalTable::getPersistence,
              PgGPlumBaseLocalTable::setPersistence,
              0
            ),
            new BasicMetaProperty(
              LightLocalTable.STATE_NUMBER,
              0L,
              PgBaseCatalogObject::getStateNumber,
              PgBaseCatalogObject::setStateNumber,
              1
            ),
            new BasicMetaProperty(
              LightLocalTable.SUCCESSOR_IDS,
              Collections.emptySet(),
              PgGPlumBaseTable::getSuccessorIds,
              PgGPlumBaseTable::setSuccessorIds,
              1
            ),
            new BasicMetaProperty(
              LightLocalTable.SYSTEM,
              false,
              BasicTableOrView::isSystem,
              BasicModTableOrView::setSystem,
              1
            ),
            new BasicMetaProperty(
              LightLocalTable.TEMPORARY,
              false,
              BasicTableOrView::isTemporary,
              BasicModTableOrView::setTemporary,
              2
            ),
            new BasicMetaProperty(
              LightLocalTable.WITH_OIDS,
              false,
              PgGPlumBaseLocalTable::isWithOids,
              PgGPlumBaseLocalTable::setWithOids,
              0
            ),
          };

          /**
           * The two references a local table carries, owner and tablespace, with the same
           * accessors that export and import use.
           */
          static final BasicMetaProperty<GPlumLocalTable, ?>[] _REFERENCES = new BasicMetaProperty[]{
            new BasicMetaReference(LightLocalTable.OWNER_REF, PgBaseObjectWithOwner::getOwnerRef, PgBaseObjectWithOwner::setOwnerRef, 0),
            new BasicMetaReference(LightLocalTable.TABLESPACE_REF, PgGPlumBaseLocalTable::getTablespaceRef, PgGPlumBaseLocalTable::setTablespaceRef, 0)
          };

          private int myHashCode;

          /**
           * Check constraint of a local table; it takes its state and property reading from
           * LightCheckBase.
           */
          static final class LightCheck extends LightCheckBase
          implements GPlumCheck {
            /**
             * Null here means a check declares no reference properties.
             */
            static final BasicMetaProperty<GPlumCheck, ?>[] _REFERENCES = null;

            /**
             * Meta object for checks: kind CHECK, constructor reference, LightCheckBase's
             * importer, the property table and no child meta objects. LightCheck._PROPERTIES
             * resolves to the field a supertype declares, because this class declares none.
             */
            static BasicMetaObject<GPlumCheck> META = new BasicMetaObject(
              ObjectKind.CHECK,
              GPlumCheck.class,
              LightCheck::new,
              LightCheckBase::importProperties,
              LightCheck._PROPERTIES,
              LightCheck._REFERENCES,
              (BasicMetaObject[]) null
            );

            /**
             * The meta argument is checked only by the assert, which runs just when assertions are
             * enabled; the instance always reports the static META.
             */
            LightCheck(@NotNull BasicMetaObject<GPlumCheck> meta) {
              super();
              assert META == meta : "Invalid meta passed";
            }

            @NotNull
            public BasicMetaObject<GPlumCheck> getMetaObject() {
              return META;
            }
          }

          /**
           * Column of a local table; it stores only its hash code and hands naming, identity,
           * ordering and column flags to GPlumGeneratedModelUtil.
           */
          static final class LightLocalTableColumn extends BaseModel.LightBaseRegularElement implements GPlumLocalTableColumn {
            /**
             * The value written by setStoredHashCode and returned by getStoredHashCode.
             */
            private int myHashCode;

            /**
             * Same rule as the check constructor: the assert rejects a meta other than META only
             * when assertions are enabled.
             */
            LightLocalTableColumn(@NotNull BasicMetaObject<GPlumLocalTableColumn> meta) {
              super();
              assert META == meta : "Invalid meta passed";
            }

            /**
             * Returns null, as do getMajorObject, getParentFamily and getSchema below, so callers
             * moving up from a column must handle null.
             */
            @Override
            @Nullable
            public LocalTable getParent() {
              return null;
            }


            @Nullable
            public BasicMajorObject getMajorObject() {
              return null;
            }

            @Override
            @Nullable
            public ModPositioningNamingFamily<GPlumLocalTableColumn> getParentFamily() {
              return null;
            }

            @Override
            public GPlumSchema getSchema() {
              return null;
            }

            /**
             * Lets the model store a hash it has computed, so getStoredHashCode can return it
             * without recomputing.
             */
            protected void setStoredHashCode(int hashCode) {
              myHashCode = hashCode;
            }

            public int getStoredHashCode() {
              return myHashCode;
            }

            /**
             * The real and natural names both come from the util with the column cast to
             * BasicNamedElement.
             */
            public @Nullable String getRealName() {
              return GPlumGeneratedModelUtil.getRealName((BasicNamedElement)this);
            }

            public @Nullable String getNaturalName() {
              return GPlumGeneratedModelUtil.getNaturalName((BasicNamedElement)this);
            }

            /**
             * Predecessors are found by the util from this element, not stored in a field here.
             */
            @NotNull
            public Iterable<? extends BasicElement> getPredecessors() {
              return GPlumGeneratedModelUtil.getPredecessors((BasicElement)this);
            }

            @NotNull
            public boolean isElementSurrogate() {
              return GPlumGeneratedModelUtil.isElementSurrogate(this);
            }

            /**
             * Any element that is not a local table column ranks equal (0); two columns are
             * compared by the util.
             */
            @NotNull
            public int getDisplayOrder(@NotNull BasicElement other) {
              if (!(other instanceof GPlumLocalTableColumn)) return 0;
              return GPlumGeneratedModelUtil.getDisplayOrder(this, (GPlumLocalTableColumn)other);
            }

            /**
             * Builds the identity string through the util; the three flags are passed through
             * unchanged.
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
             * The auto-increment flag is read and written through the util, since the class has no
             * field for it.
             */
            @Override
            public boolean isAutoInc() {
              return GPlumGeneratedModelUtil.isAutoInc(this);
            }

            @Override
            public void setAutoInc(boolean value) {
              GPlumGeneratedModelUtil.setAutoInc(this, value);
            }

            /**
             * The computed flag works the same way, through the util's getter and setter.
             */
            @Override
            public boolean isComputed() {
              return GPlumGeneratedModelUtil.isComputed(this);
            }

            @Override
            public void setComputed(boolean value) {
              GPlumGeneratedModelUtil.setComputed(this, value);
            }

            /**
             * The sequence identity is kept through the util and may be null.
             */
            @Override
            public @Nullable SequenceIdentity getSequenceIdentity() {
              return GPlumGeneratedModelUtil.getSequenceIdentity(this);
            }

            @Override
            public void setSequenceIdentity(@Nullable SequenceIdentity value) {
              GPlumGeneratedModelUtil.setSequenceIdentity(this, value);
            }

            /**
             * Reads the flag through GPlumGeneratedModelUtil.getAutoCreated; the class has no
             * setter for it.
             */
            public boolean isAutoCreated() {
              return GPlumGeneratedModelUtil.getAutoCreated(this);
            }
          }
        }
      }
    }
  }
}
