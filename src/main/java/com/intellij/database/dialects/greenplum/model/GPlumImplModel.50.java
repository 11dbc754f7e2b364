/*
 * Builds the in-memory object model for the Greenplum dialect as a chain of nested light classes:
 * root, database, schema, foreign table, and the table's check and column. META is the entry
 * point; it ties the dialect to the root's meta object and to the constructor reference used to
 * create the model. Each level keeps its values in fields that start at defaults, so name is
 * NO_NAME, options is an empty list and state number is 0. A foreign table's values come from a
 * name-to-string map through importProperties, and the typed accessors are listed in the
 * _PROPERTIES and _REFERENCES tables. In the column class, every setter that writes a field calls
 * checkFrozen first, and the boolean flags share one packed byte.
 */
package com.intellij.database.dialects.greenplum.model;

import com.intellij.database.Dbms;
import com.intellij.database.dialects.postgresbase.model.PgBaseCatalogObject;
import com.intellij.database.dialects.postgresbase.model.PgBaseObjectWithOwner;
import com.intellij.database.dialects.postgresgreenplumbase.model.PgGPlumBaseForeignTable;
import com.intellij.database.dialects.postgresgreenplumbase.model.PgGPlumBaseLikeMatTable;
import com.intellij.database.dialects.postgresgreenplumbase.model.PgGPlumBaseTable;
import com.intellij.database.model.BaseModel;
import com.intellij.database.model.ModelConsts;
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
import com.intellij.database.model.properties.PropertyConverter;
import com.intellij.util.containers.JBIterable;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Set;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

final class GPlumImplModel extends BaseModel implements GPlumModel {

  /**
   * The meta model is created from Dbms.GREENPLUM, the root's META and the GPlumModel interface,
   * and GPlumImplModel::new is the factory it is given for making model instances.
   */
  public static final BasicMetaModel<GPlumModel> META = new BasicMetaModel<GPlumModel>(Dbms.GREENPLUM, LightRoot.META, GPlumModel.class, GPlumImplModel::new);

  static final class LightRoot extends BaseModel.LightBaseRoot implements GPlumRoot {

    private int myHashCode;

    /**
     * The root packs two values into one byte: a boolean at bit 2 (mask 4) and a nullable enum in
     * the two low bits (mask 3), starting from false and null.
     */
    private byte _compact0 = (byte)(PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 2, 4) |
                                    PropertyConverter.prepareCompact(PropertyConverter.compactNullableEnum(null), 0, 3));

    /**
     * The root declares no reference properties, so this is null rather than an empty array, and
     * any code that reads it must accept null.
     */
    static final BasicMetaProperty<GPlumRoot, ?>[] _REFERENCES = null;

    static final class LightDatabase extends BaseModel.LightBaseRegularElement implements GPlumDatabase {

      private int myHashCode;

      @Nullable
      private String myComment = null;

      @NotNull
      private String myName = GPlumGeneratedModelUtil.deduplicate(ModelConsts.NO_NAME);

      static final class LightSchema extends BaseModel.LightBaseRegularElement implements GPlumSchema {

        private int myHashCode;

        @Nullable
        private String myComment = null;

        @NotNull
        private String myName = GPlumGeneratedModelUtil.deduplicate(ModelConsts.NO_NAME);

        /**
         * Stays 0 until an import or setter supplies a catalog state number, and matches the 0L
         * fallback used when importing foreign tables.
         */
        private long myStateNumber = 0L;

        /**
         * A schema has a single reference, its owning role, which is read and written through the
         * PgBaseObjectWithOwner accessors.
         */
        static final BasicMetaProperty<GPlumSchema, ?>[] _REFERENCES = new BasicMetaProperty[]{
          new BasicMetaReference<GPlumSchema, GPlumRole>(OWNER_REF, PgBaseObjectWithOwner::getOwnerRef, PgBaseObjectWithOwner::setOwnerRef, 0),
        };

        static final class LightForeignTable extends BaseModel.LightBaseRegularElement implements GPlumForeignTable {

          private int myHashCode;

          @Nullable
          private String myComment = null;

          @NotNull
          private String myName = GPlumGeneratedModelUtil.deduplicate(ModelConsts.NO_NAME);

          /**
           * The field is never null because it starts as an empty list wrapped by immutable.
           */
          @NotNull
          private List<String> myOptions = GPlumGeneratedModelUtil.immutable(Collections.emptyList());

          private long myStateNumber = 0L;

          /**
           * Fills a foreign table from string properties. Every key is read first, then each typed
           * setter is called with the converted value, or with that property's default when the
           * key is missing. The references are resolved last, from the same property map.
           */
          static void importProperties(@NotNull GPlumForeignTable _obj, @NotNull NameValueGetter<String> _properties) {
            String ancestorIds = _properties.get("AncestorIds");
            String comment = _properties.get("Comment");
            String detailsLevel = _properties.get("DetailsLevel");
            String distributedRandomly = _properties.get("DistributedRandomly");
            String distributionKeys = _properties.get("DistributionKeys");
            String name = _properties.get("Name");
            String nameQuoted = _properties.get("NameQuoted");
            String nameScripted = _properties.get("NameScripted");
            String nameSurrogate = _properties.get("NameSurrogate");
            String objectId = _properties.get("ObjectId");
            String options = _properties.get("Options");
            String outdated = _properties.get("Outdated");
            String stateNumber = _properties.get("StateNumber");
            String successorIds = _properties.get("SuccessorIds");
            String system = _properties.get("System");
            // A missing key falls back to the same default that the matching _PROPERTIES entry
            // declares. For example, with no "DistributionKeys" the keys become an empty list, and
            // with no "Name" the name becomes ModelConsts.NO_NAME.
            _obj.setAncestorIds(ancestorIds != null ? PropertyConverter.importListOfLong(ancestorIds) : Collections.emptyList());
            _obj.setComment(comment != null ? PropertyConverter.importString(comment) : null);
            _obj.setDetailsLevel(detailsLevel != null ? PropertyConverter.importLevel(detailsLevel) : null);
            _obj.setDistributedRandomly(distributedRandomly != null ? PropertyConverter.importBoolean(distributedRandomly) : false);
            _obj.setDistributionKeys(distributionKeys != null ? PropertyConverter.importListOfInteger(distributionKeys) : Collections.emptyList());
            _obj.setName(name != null ? PropertyConverter.importString(name) : ModelConsts.NO_NAME);
            _obj.setNameQuoted(nameQuoted != null ? PropertyConverter.importBoolean(nameQuoted) : false);
            _obj.setNameScripted(nameScripted != null ? PropertyConverter.importBoolean(nameScripted) : false);
            _obj.setNameSurrogate(nameSurrogate != null ? PropertyConverter.importBoolean(nameSurrogate) : false);
            // A missing "ObjectId" gives Long.MIN_VALUE rather than 0, the same default the
            // OBJECT_ID entry uses, so an id that was never set stays apart from a real id of 0.
            _obj.setObjectId(objectId != null ? PropertyConverter.importLong(objectId) : Long.MIN_VALUE);
            _obj.setOptions(options != null ? PropertyConverter.importListOfString(options) : Collections.emptyList());
            _obj.setOutdated(outdated != null ? PropertyConverter.importBoolean(outdated) : false);
            _obj.setStateNumber(stateNumber != null ? PropertyConverter.importLong(stateNumber) : 0L);
            _obj.setSuccessorIds(successorIds != null ? PropertyConverter.importSetOfLong(successorIds) : Collections.emptySet());
            _obj.setSystem(system != null ? PropertyConverter.importBoolean(system) : false);
            // The owner and server references are rebuilt by refImporter from the object's own
            // meta object, the reference key and the full property map, after all plain properties
            // are set.
            _obj.setOwnerRef(GPlumGeneratedModelUtil.refImporter().importReference(_obj.getMetaObject(), OWNER_REF, _properties));
            _obj.setServerRef(GPlumGeneratedModelUtil.refImporter().importReference(_obj.getMetaObject(), SERVER_REF, _properties));
          }

          /**
           * Describes each foreign-table property as its key, its default, a getter and a setter.
           * The entries are kept in alphabetical order of key, and each default matches the
           * fallback in importProperties, so a property that was never imported reads the same as
           * its declared default.
           */
          static final BasicMetaProperty<GPlumForeignTable, ?>[] _PROPERTIES = new BasicMetaProperty[]{
            new BasicMetaProperty<GPlumForeignTable, List<Long>>(ANCESTOR_IDS, Collections.emptyList(), PgGPlumBaseTable::getAncestorIds, PgGPlumBaseTable::setAncestorIds, 1),
            new BasicMetaProperty<GPlumForeignTable, String>(COMMENT, null, BasicNamedElement::getComment, BasicModNamedElement::setComment, 0),
            new BasicMetaProperty(DETAILS_LEVEL, null, BasicMultiLevelObject::getDetailsLevel, BasicModMultiLevelObject::setDetailsLevel, 1),
            new BasicMetaProperty<GPlumForeignTable, Boolean>(DISTRIBUTED_RANDOMLY, false, GPlumTable::isDistributedRandomly, GPlumTable::setDistributedRandomly, 0),
            new BasicMetaProperty<GPlumForeignTable, List<Integer>>(DISTRIBUTION_KEYS, Collections.emptyList(), GPlumTable::getDistributionKeys, GPlumTable::setDistributionKeys, 0),
            new BasicMetaProperty<GPlumForeignTable, String>(NAME, ModelConsts.NO_NAME, BasicNamedElement::getName, BasicModNamedElement::setName, 0),
            new BasicMetaProperty<GPlumForeignTable, Boolean>(NAME_QUOTED, false, BasicNamedElement::isNameQuoted, BasicModNamedElement::setNameQuoted, 0),
            new BasicMetaProperty<GPlumForeignTable, Boolean>(NAME_SCRIPTED, false, BasicNamedElement::isNameScripted, BasicModNamedElement::setNameScripted, 0),
            new BasicMetaProperty<GPlumForeignTable, Boolean>(NAME_SURROGATE, false, BasicNamedElement::isNameSurrogate, BasicModNamedElement::setNameSurrogate, 0),
            new BasicMetaProperty<GPlumForeignTable, Long>(OBJECT_ID, Long.MIN_VALUE, BasicIdentifiedElement::getObjectId, BasicModIdentifiedElement::setObjectId, 1),
            new BasicMetaProperty<GPlumForeignTable, List<String>>(OPTIONS, Collections.emptyList(), PgGPlumBaseLikeMatTable::getOptions, PgGPlumBaseLikeMatTable::setOptions, 0),
            new BasicMetaProperty<GPlumForeignTable, Boolean>(OUTDATED, false, BasicElement::isOutdated, BasicModElement::setOutdated, 1),
            new BasicMetaProperty<GPlumForeignTable, Long>(STATE_NUMBER, 0L, PgBaseCatalogObject::getStateNumber, PgBaseCatalogObject::setStateNumber, 1),
            new BasicMetaProperty<GPlumForeignTable, Set<Long>>(SUCCESSOR_IDS, Collections.emptySet(), PgGPlumBaseTable::getSuccessorIds, PgGPlumBaseTable::setSuccessorIds, 1),
            new BasicMetaProperty<GPlumForeignTable, Boolean>(SYSTEM, false, BasicTableOrView::isSystem, BasicModTableOrView::setSystem, 1),
            new BasicMetaProperty<GPlumForeignTable, Boolean>(TEMPORARY, false, BasicTableOrView::isTemporary, BasicModTableOrView::setTemporary, 2),
          };

          /**
           * The two references, owner role and foreign server, are the same two that
           * importProperties resolves, and they also follow alphabetical order.
           */
          static final BasicMetaProperty<GPlumForeignTable, ?>[] _REFERENCES = new BasicMetaProperty[]{
            new BasicMetaReference<GPlumForeignTable, GPlumRole>(OWNER_REF, PgBaseObjectWithOwner::getOwnerRef, PgBaseObjectWithOwner::setOwnerRef, 0),
            new BasicMetaReference<GPlumForeignTable, GPlumForeignServer>(SERVER_REF, PgGPlumBaseForeignTable::getServerRef, PgGPlumBaseForeignTable::setServerRef, 0),
          };

          /**
           * A check constraint under a foreign table. It reuses LightCheckBase for its data and
           * import logic and adds only its own meta object.
           */
          static final class LightCheck extends LightCheckBase implements GPlumCheck {

            @SuppressWarnings("unchecked")
            static final BasicMetaProperty<GPlumCheck, ?>[] _REFERENCES = null;
            /**
             * The meta object pairs ObjectKind.CHECK with the LightCheck constructor and the
             * shared LightCheckBase.importProperties, and passes null for references because a
             * check declares none.
             */
            static BasicMetaObject<GPlumCheck> META = new BasicMetaObject<GPlumCheck>(ObjectKind.CHECK, GPlumCheck.class, LightCheck::new, LightCheckBase::importProperties, (BasicMetaProperty<GPlumCheck, ?>[])LightCheck._PROPERTIES, (BasicMetaProperty<GPlumCheck, ?>[])_REFERENCES, null);

            LightCheck(@NotNull BasicMetaObject<GPlumCheck> meta) {
              // Only this class's own META may build an instance. The assertion is checked only
              // when the JVM runs with assertions enabled.
              assert META == meta : "Invalid meta passed";
            }

            @NotNull
            @Override
            public BasicMetaObject<GPlumCheck> getMetaObject() {
              return META;
            }
          }

          /**
           * A foreign table column holding its own field values. Identity, naming, ordering and
           * the identity-column settings are delegated to GPlumGeneratedModelUtil, and the boolean
           * flags live in the packed _compact0 byte.
           */
          static final class LightForeignTableColumn extends BaseModel.LightBaseRegularElement implements GPlumForeignTableColumn {

            LightForeignTableColumn(@NotNull BasicMetaObject<GPlumForeignTableColumn> meta) {
              assert META == meta : "Invalid meta passed";
            }

            @Nullable
            @Override
            public ForeignTable getParent() {
              // This light column reports no parent, and likewise no major object, parent family
              // or schema, so callers walking up from it get null and must handle that.
              return null;
            }

            @Nullable
            @Override
            public BasicMajorObject getMajorObject() {
              return null;
            }

            @Nullable
            @Override
            public ModPositioningNamingFamily<GPlumForeignTableColumn> getParentFamily() {
              return null;
            }

            @Override
            public GPlumSchema getSchema() {
              return null;
            }

            @Nullable
            @Override
            public String getRealName() {
              // Real and natural names are both worked out by GPlumGeneratedModelUtil from this
              // element rather than stored in fields.
              return GPlumGeneratedModelUtil.getRealName(this);
            }

            @Nullable
            @Override
            public String getNaturalName() {
              return GPlumGeneratedModelUtil.getNaturalName(this);
            }

            @NotNull
            @Override
            public Iterable<? extends BasicElement> getPredecessors() {
              // Predecessors come from GPlumGeneratedModelUtil as a JBIterable and are returned
              // unchanged.
              JBIterable<? extends BasicElement> predecessors = GPlumGeneratedModelUtil.getPredecessors(this);
              return predecessors;
            }

            @NotNull
            @Override
            public boolean isElementSurrogate() {
              return GPlumGeneratedModelUtil.isElementSurrogate(this);
            }

            @NotNull
            @Override
            public int getDisplayOrder(@NotNull BasicElement other) {
              // Comparing against anything that is not a foreign table column yields 0, so such
              // pairs rank as equal. For example, comparing a column with a check returns 0
              // without calling the util.
              if (!(other instanceof GPlumForeignTableColumn)) {
                return 0;
              }
              return GPlumGeneratedModelUtil.getDisplayOrder(this, (GPlumForeignTableColumn)other);
            }

            @NotNull
            @Override
            public String identity(boolean includingSurrogate, boolean forPath, boolean normalize) {
              // The three flags are passed straight through, so the util decides how surrogate
              // names, path form and normalization change the identity string.
              String identity = GPlumGeneratedModelUtil.identity(this, includingSurrogate, forPath, normalize);
              return identity;
            }

            @NotNull
            @Override
            public String getDisplayName() {
              String displayName = GPlumGeneratedModelUtil.getDisplayName(this);
              return displayName;
            }

            /**
             * Holds the hash code the base class hands over through setStoredHashCode, so it is
             * stored rather than recomputed on each read.
             */
            private int myHashCode;

            @Override
            protected void setStoredHashCode(int hashCode) {
              myHashCode = hashCode;
            }

            @Override
            public int getStoredHashCode() {
              return myHashCode;
            }

            @Override
            public boolean isAutoInc() {
              // Auto-increment, computed and sequence identity are not stored in this class; their
              // getters and setters delegate to GPlumGeneratedModelUtil, and these setters do not
              // call checkFrozen themselves.
              return GPlumGeneratedModelUtil.isAutoInc(this);
            }

            @Override
            public void setAutoInc(boolean autoInc) {
              GPlumGeneratedModelUtil.setAutoInc(this, autoInc);
            }

            @Override
            public boolean isComputed() {
              return GPlumGeneratedModelUtil.isComputed(this);
            }

            @Override
            public void setComputed(boolean computed) {
              GPlumGeneratedModelUtil.setComputed(this, computed);
            }

            @Nullable
            @Override
            public SequenceIdentity getSequenceIdentity() {
              return GPlumGeneratedModelUtil.getSequenceIdentity(this);
            }

            @Override
            public void setSequenceIdentity(@Nullable SequenceIdentity sequenceIdentity) {
              GPlumGeneratedModelUtil.setSequenceIdentity(this, sequenceIdentity);
            }

            // Packed flags: inherited (bit 0), not null (1), outdated (2), name quoted (3), name scripted (4), name surrogate (5)
            private byte _compact0 = (byte)(PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 0, 1) |
                                            PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 1, 2) |
                                            PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 2, 4) |
                                            PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 3, 8) |
                                            PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 4, 16) |
                                            PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 5, 32));

            @Override
            public boolean isAutoCreated() {
              // The auto-created state is derived by GPlumGeneratedModelUtil, and this class has
              // no setter or field for it.
              return GPlumGeneratedModelUtil.getAutoCreated(this);
            }

            @Nullable
            private String myComment = null;

            @Nullable
            @Override
            public String getComment() {
              return myComment;
            }

            @Override
            public void setComment(@Nullable String comment) {
              // The frozen check comes before the assignment, so a rejected call leaves the old
              // comment in place.
              checkFrozen();
              // Null stays allowed, so deduplicateNullable is used here instead of deduplicate.
              myComment = GPlumGeneratedModelUtil.deduplicateNullable(comment);
            }

            @Nullable
            private String myDefaultExpression = null;

            @Nullable
            @Override
            public String getDefaultExpression() {
              return myDefaultExpression;
            }

            @Override
            public void setDefaultExpression(@Nullable String defaultExpression) {
              checkFrozen();
              myDefaultExpression = GPlumGeneratedModelUtil.deduplicateNullable(defaultExpression);
            }

            @Override
            public boolean isInherited() {
              // Reads bit 0 of the packed byte. For example, if _compact0 is 5 (binary 101),
              // inherited is set, not-null is clear and outdated is set.
              return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 0, 1));
            }

            @Override
            public void setInherited(boolean inherited) {
              checkFrozen();
              // applyCompact rewrites only the masked bit and leaves the other five flags as they
              // were; the result is cast back to byte to fit the field.
              _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(inherited), 0, 1);
            }

            @NotNull
            private String myName = GPlumGeneratedModelUtil.deduplicate(ModelConsts.NO_NAME);

            @NotNull
            @Override
            public String getName() {
              return myName;
            }

            @Override
            public void setName(@NotNull String name) {
              checkFrozen();
              // The name is never null, and each new value goes through deduplicate, as the
              // initial NO_NAME did.
              myName = GPlumGeneratedModelUtil.deduplicate(name);
            }

            @Override
            public boolean isNameQuoted() {
              // Name quoted, scripted and surrogate use bits 3, 4 and 5 (masks 8, 16 and 32), and
              // each getter and setter pair must use the same position and mask.
              return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 3, 8));
            }

            @Override
            public void setNameQuoted(boolean nameQuoted) {
              checkFrozen();
              _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(nameQuoted), 3, 8);
            }

            @Override
            public boolean isNameScripted() {
              return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 4, 16));
            }

            @Override
            public void setNameScripted(boolean nameScripted) {
              checkFrozen();
              _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(nameScripted), 4, 16);
            }

            @Override
            public boolean isNameSurrogate() {
              return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 5, 32));
            }

            @Override
            public void setNameSurrogate(boolean nameSurrogate) {
              checkFrozen();
              _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(nameSurrogate), 5, 32);
            }

            @Override
            public boolean isNotNull() {
              // Not-null uses bit 1 (mask 2); changing its position here alone would make it read
              // another flag's bit.
              return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 1, 2));
            }

            @Override
            public void setNotNull(boolean notNull) {
              checkFrozen();
              _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(notNull), 1, 2);
            }

            @NotNull
            private List<String> myOptions = GPlumGeneratedModelUtil.immutable(Collections.emptyList());

            @NotNull
            @Override
            public List<String> getOptions() {
              return myOptions;
            }

            @Override
            public void setOptions(@Nullable List<String> options) {
              checkFrozen();
              // The stored list is whatever immutable returns for the given list, so callers of
              // getOptions receive that list rather than the caller's original.
              myOptions = GPlumGeneratedModelUtil.immutable(options);
            }

            public void setOptions(String... options) {
              // Convenience form: the arguments are wrapped by Arrays.asList and passed to the
              // checked setter. Called with no arguments, it stores an empty list.
              setOptions(Arrays.asList(options));
            }

            @Override
            public boolean isOutdated() {
              // Outdated uses bit 2 (mask 4), the same position and mask the root's packed byte
              // uses for its boolean.
              return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 2, 4));
            }

            @Override
            public void setOutdated(boolean outdated) {
              checkFrozen();
              _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(outdated), 2, 4);
            }

            /**
             * Column position is held as a short, so it is limited to -32768 through 32767, and it
             * starts at 0 until set.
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

            private long myStateNumber = 0;

            @Override
            public long getStateNumber() {
              return myStateNumber;
            }

            @Override
            public void setStateNumber(long stateNumber) {
              // The state number can be changed only on an element that is not frozen, like every
              // other stored field of this column.
              checkFrozen();
              myStateNumber = stateNumber;
            }
          }
        }
      }
    }
  }
}
