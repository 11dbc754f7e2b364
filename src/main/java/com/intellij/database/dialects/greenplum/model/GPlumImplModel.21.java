/*
 * Greenplum's in-memory metamodel, built as a chain of nested light element classes: root,
 * database, schema, external table, and, under the external table, check and external-table
 * column. Each level keeps its own name, comment and stored hash code. Descriptor arrays
 * (`_PROPERTIES`, `_REFERENCES`) pair each property key with a default value and a getter/setter
 * pair, and `BasicMetaObject` instances bind those arrays to a constructor and an importer.
 * `importProperties` turns string values looked up by property name into typed setter calls, using
 * the same defaults as the descriptors. Groups of flags are packed into single bytes and read or
 * written through `PropertyConverter` offset/mask pairs, and the field-storing setters shown all
 * call `checkFrozen` before writing.
 */
package com.intellij.database.dialects.greenplum.model;

import com.intellij.database.Dbms;
import com.intellij.database.dialects.greenplum.model.properties.GPlumExternalTableFormat;
import com.intellij.database.dialects.greenplum.model.properties.GPlumExternalTableRejectLimitType;
import com.intellij.database.dialects.greenplum.model.properties.GPlumPropertyConverter;
import com.intellij.database.dialects.postgresbase.model.PgBaseCatalogObject;
import com.intellij.database.dialects.postgresbase.model.PgBaseObjectWithOwner;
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
import java.util.Collections;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

final class GPlumImplModel extends BaseModel implements GPlumModel {
  /**
   * Model-level descriptor that ties the Greenplum DBMS and the root element's meta to the model
   * interface; `GPlumImplModel::new` is the factory this descriptor calls to create a model.
   */
  public static final BasicMetaModel<GPlumModel> META = new BasicMetaModel<>(Dbms.GREENPLUM, LightRoot.META, GPlumModel.class, GPlumImplModel::new);

  /**
   * Top element of the Greenplum tree; the database, schema and table classes are nested inside
   * it, so each inner class is reached through its enclosing levels.
   */
  static final class LightRoot extends LightBaseRoot implements GPlumRoot {
    /**
     * Holds a hash value stored from outside; nothing in this class computes it.
     */
    private int myHashCode;

    /**
     * Packs two root properties into one byte: a nullable enum in the two low bits (mask 3) and a
     * boolean in bit 2 (mask 4). The masks share no bits, so OR-ing the two prepared values loses
     * nothing. Both start empty: false and null.
     */
    private byte _compact0 = (byte)(PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 2, 4)
                                    | PropertyConverter.prepareCompact(PropertyConverter.compactNullableEnum(null), 0, 3));
    /**
     * The root declares no reference properties, so this descriptor array is null rather than
     * empty.
     */
    static final BasicMetaProperty<GPlumRoot, ?>[] _REFERENCES = null;

    static final class LightDatabase extends LightBaseRegularElement implements GPlumDatabase {
      private int myHashCode;

      private @Nullable String myComment = null;

      /**
       * The default name goes through the same `deduplicate` call that name values use, so a fresh
       * database starts with `NO_NAME` in that form.
       */
      private @NotNull String myName = GPlumGeneratedModelUtil.deduplicate(ModelConsts.NO_NAME);

      static final class LightSchema extends LightBaseRegularElement implements GPlumSchema {
        private int myHashCode;

        private @Nullable String myComment = null;

        private @NotNull String myName = GPlumGeneratedModelUtil.deduplicate(ModelConsts.NO_NAME);

        /**
         * A schema's only reference is its owner, read and written through the
         * `PgBaseObjectWithOwner` accessors.
         */
        static final BasicMetaProperty<GPlumSchema, ?> @NotNull [] _REFERENCES = new BasicMetaProperty[]{
          new BasicMetaReference<>(OWNER_REF,
                                   PgBaseObjectWithOwner::getOwnerRef,
                                   PgBaseObjectWithOwner::setOwnerRef, 0)
        };

        static final class LightExternalTable extends LightBaseRegularElement implements GPlumExternalTable {
          private int myHashCode;

          private @Nullable String myComment = null;

          private @NotNull String myName = GPlumGeneratedModelUtil.deduplicate(ModelConsts.NO_NAME);

          /**
           * Fills an external table from string values looked up by property name. A key whose
           * lookup returns null gets the same default that `_PROPERTIES` lists, so importing from
           * an empty source leaves every imported field at its descriptor default.
           */
          static void importProperties(@NotNull GPlumExternalTable obj, @NotNull NameValueGetter<String> properties) {
            // All 24 named values are read before any setter runs; each one is converted by the
            // matching `PropertyConverter` or `GPlumPropertyConverter` importer below.
            String ancestorIds = properties.get("AncestorIds");
            String command = properties.get("Command");
            String comment = properties.get("Comment");
            String detailsLevel = properties.get("DetailsLevel");
            String distributedRandomly = properties.get("DistributedRandomly");
            String distributionKeys = properties.get("DistributionKeys");
            String encoding = properties.get("Encoding");
            String execLocation = properties.get("ExecLocation");
            String format = properties.get("Format");
            String formatOptions = properties.get("FormatOptions");
            String locations = properties.get("Locations");
            String name = properties.get("Name");
            String nameQuoted = properties.get("NameQuoted");
            String nameScripted = properties.get("NameScripted");
            String nameSurrogate = properties.get("NameSurrogate");
            String objectId = properties.get("ObjectId");
            String options = properties.get("Options");
            String outdated = properties.get("Outdated");
            String rejectLimit = properties.get("RejectLimit");
            String rejectLimitType = properties.get("RejectLimitType");
            String stateNumber = properties.get("StateNumber");
            String successorIds = properties.get("SuccessorIds");
            String system = properties.get("System");
            String writable = properties.get("Writable");
            // Missing ancestor IDs become an empty immutable list, not null, so readers can
            // iterate without a null check.
            obj.setAncestorIds(ancestorIds != null ? PropertyConverter.importListOfLong(ancestorIds) : Collections.emptyList());
            obj.setCommand(command != null ? PropertyConverter.importString(command) : null);
            obj.setComment(comment != null ? PropertyConverter.importString(comment) : null);
            obj.setDetailsLevel(detailsLevel != null ? PropertyConverter.importLevel(detailsLevel) : null);
            // A missing flag falls back to false. The string only reaches `importBoolean` when the
            // lookup returned a value.
            obj.setDistributedRandomly(distributedRandomly != null ? PropertyConverter.importBoolean(distributedRandomly) : false);
            // Distribution keys are imported as integers, while the ancestor and successor IDs
            // around them are imported as longs.
            obj.setDistributionKeys(distributionKeys != null ? PropertyConverter.importListOfInteger(distributionKeys) : Collections.emptyList());
            obj.setEncoding(encoding != null ? PropertyConverter.importString(encoding) : null);
            obj.setExecLocation(execLocation != null ? PropertyConverter.importString(execLocation) : null);
            // With no "Format" value the table is treated as TEXT, which matches the FORMAT
            // descriptor's default.
            obj.setFormat(format != null ? GPlumPropertyConverter.importGPlumExternalTableFormat(format) : GPlumExternalTableFormat.TEXT);
            obj.setFormatOptions(formatOptions != null ? PropertyConverter.importString(formatOptions) : null);
            obj.setLocations(locations != null ? PropertyConverter.importListOfString(locations) : Collections.emptyList());
            // A missing name becomes `NO_NAME`, so the non-null name contract holds even when the
            // source has no "Name" key.
            obj.setName(name != null ? PropertyConverter.importString(name) : ModelConsts.NO_NAME);
            obj.setNameQuoted(nameQuoted != null ? PropertyConverter.importBoolean(nameQuoted) : false);
            obj.setNameScripted(nameScripted != null ? PropertyConverter.importBoolean(nameScripted) : false);
            obj.setNameSurrogate(nameSurrogate != null ? PropertyConverter.importBoolean(nameSurrogate) : false);
            // `Long.MIN_VALUE` is the fallback object ID here, the same value the OBJECT_ID
            // descriptor gives as its default.
            obj.setObjectId(objectId != null ? PropertyConverter.importLong(objectId) : Long.MIN_VALUE);
            obj.setOptions(options != null ? PropertyConverter.importListOfString(options) : Collections.emptyList());
            obj.setOutdated(outdated != null ? PropertyConverter.importBoolean(outdated) : false);
            // With neither limit key present the table ends up with limit 0 of type ROWS.
            obj.setRejectLimit(rejectLimit != null ? PropertyConverter.importInt(rejectLimit) : 0);
            obj.setRejectLimitType(rejectLimitType != null ? GPlumPropertyConverter.importGPlumExternalTableRejectLimitType(rejectLimitType) : GPlumExternalTableRejectLimitType.ROWS);
            obj.setStateNumber(stateNumber != null ? PropertyConverter.importLong(stateNumber) : 0L);
            // Successor IDs are imported as a set, so a repeated ID appears once, whereas ancestor
            // IDs keep list order and repeats.
            obj.setSuccessorIds(successorIds != null ? PropertyConverter.importSetOfLong(successorIds) : Collections.emptySet());
            obj.setSystem(system != null ? PropertyConverter.importBoolean(system) : false);
            obj.setWritable(writable != null ? PropertyConverter.importBoolean(writable) : false);
            // The owner reference is not read from a single named string. The shared reference
            // importer receives the table's meta object, the `OWNER_REF` key and the whole
            // property getter. This runs last, after every scalar setter.
            obj.setOwnerRef(GPlumGeneratedModelUtil.refImporter().importReference(obj.getMetaObject(), OWNER_REF, properties));
          }

          /**
           * Property descriptors, sorted by key name. Each entry pairs a key with its default, a
           * getter from whichever interface in the table hierarchy declares it, and the matching
           * setter from the modifiable counterpart. The trailing integer is 0, 1 or 2 per entry
           * and is passed to the constructor as is; only TEMPORARY uses 2.
           */
          static final BasicMetaProperty<GPlumExternalTable, ?> @NotNull [] _PROPERTIES = new BasicMetaProperty[]{
            new BasicMetaProperty<>(ANCESTOR_IDS,
                                    Collections.emptyList(),
                                    PgGPlumBaseTable::getAncestorIds,
                                    PgGPlumBaseTable::setAncestorIds, 1),
            new BasicMetaProperty<>(COMMAND,
                                    null,
                                    GPlumExternalTable::getCommand,
                                    GPlumExternalTable::setCommand, 0),
            new BasicMetaProperty<>(COMMENT,
                                    null,
                                    BasicNamedElement::getComment,
                                    BasicModNamedElement::setComment, 0),
            new BasicMetaProperty<>(DETAILS_LEVEL,
                                    null,
                                    BasicMultiLevelObject::getDetailsLevel,
                                    BasicModMultiLevelObject::setDetailsLevel, 1),
            new BasicMetaProperty<>(DISTRIBUTED_RANDOMLY,
                                    false,
                                    GPlumTable::isDistributedRandomly,
                                    GPlumTable::setDistributedRandomly, 0),
            new BasicMetaProperty<>(DISTRIBUTION_KEYS,
                                    Collections.emptyList(),
                                    GPlumTable::getDistributionKeys,
                                    GPlumTable::setDistributionKeys, 0),
            new BasicMetaProperty<>(ENCODING,
                                    null,
                                    GPlumExternalTable::getEncoding,
                                    GPlumExternalTable::setEncoding, 0),
            new BasicMetaProperty<>(EXEC_LOCATION,
                                    null,
                                    GPlumExternalTable::getExecLocation,
                                    GPlumExternalTable::setExecLocation, 0),
            new BasicMetaProperty<>(FORMAT,
                                    GPlumExternalTableFormat.TEXT,
                                    GPlumExternalTable::getFormat,
                                    GPlumExternalTable::setFormat, 0),
            new BasicMetaProperty<>(FORMAT_OPTIONS,
                                    null,
                                    GPlumExternalTable::getFormatOptions,
                                    GPlumExternalTable::setFormatOptions, 0),
            new BasicMetaProperty<>(LOCATIONS,
                                    Collections.emptyList(),
                                    GPlumExternalTable::getLocations,
                                    GPlumExternalTable::setLocations, 0),
            new BasicMetaProperty<>(NAME,
                                    ModelConsts.NO_NAME,
                                    BasicNamedElement::getName,
                                    BasicModNamedElement::setName, 0),
            new BasicMetaProperty<>(NAME_QUOTED,
                                    false,
                                    BasicNamedElement::isNameQuoted,
                                    BasicModNamedElement::setNameQuoted, 0),
            new BasicMetaProperty<>(NAME_SCRIPTED,
                                    false,
                                    BasicNamedElement::isNameScripted,
                                    BasicModNamedElement::setNameScripted, 0),
            new BasicMetaProperty<>(NAME_SURROGATE,
                                    false,
                                    BasicNamedElement::isNameSurrogate,
                                    BasicModNamedElement::setNameSurrogate, 0),
            new BasicMetaProperty<>(OBJECT_ID,
                                    Long.MIN_VALUE,
                                    BasicIdentifiedElement::getObjectId,
                                    BasicModIdentifiedElement::setObjectId, 1),
            new BasicMetaProperty<>(OPTIONS,
                                    Collections.emptyList(),
                                    PgGPlumBaseLikeMatTable::getOptions,
                                    PgGPlumBaseLikeMatTable::setOptions, 0),
            new BasicMetaProperty<>(OUTDATED,
                                    false,
                                    BasicElement::isOutdated,
                                    BasicModElement::setOutdated, 1),
            new BasicMetaProperty<>(REJECT_LIMIT,
                                    0,
                                    GPlumExternalTable::getRejectLimit,
                                    GPlumExternalTable::setRejectLimit, 0),
            new BasicMetaProperty<>(REJECT_LIMIT_TYPE,
                                    GPlumExternalTableRejectLimitType.ROWS,
                                    GPlumExternalTable::getRejectLimitType,
                                    GPlumExternalTable::setRejectLimitType, 0),
            new BasicMetaProperty<>(STATE_NUMBER,
                                    0L,
                                    PgBaseCatalogObject::getStateNumber,
                                    PgBaseCatalogObject::setStateNumber, 1),
            new BasicMetaProperty<>(SUCCESSOR_IDS,
                                    Collections.emptySet(),
                                    PgGPlumBaseTable::getSuccessorIds,
                                    PgGPlumBaseTable::setSuccessorIds, 1),
            new BasicMetaProperty<>(SYSTEM,
                                    false,
                                    BasicTableOrView::isSystem,
                                    BasicModTableOrView::setSystem, 1),
            new BasicMetaProperty<>(TEMPORARY,
                                    false,
                                    BasicTableOrView::isTemporary,
                                    BasicModTableOrView::setTemporary, 2),
            new BasicMetaProperty<>(WRITABLE,
                                    false,
                                    GPlumExternalTable::isWritable,
                                    GPlumExternalTable::setWritable, 0)
          };
          /**
           * An external table has the same single owner reference as a schema, with the same
           * accessors and trailing 0.
           */
          static final BasicMetaProperty<GPlumExternalTable, ?> @NotNull [] _REFERENCES = new BasicMetaProperty[]{
            new BasicMetaReference<>(OWNER_REF,
                                     PgBaseObjectWithOwner::getOwnerRef,
                                     PgBaseObjectWithOwner::setOwnerRef, 0)
          };
          /**
           * Check constraint under an external table. Its behaviour comes from `LightCheckBase`;
           * this class only supplies the meta descriptor and the constructor check.
           */
          static final class LightCheck extends LightCheckBase implements GPlumCheck {
            static final BasicMetaProperty<GPlumCheck, ?>[] _REFERENCES = null;
            /**
             * `LightCheck._PROPERTIES` is not declared in this class, so it resolves to a static
             * field of a supertype. Import goes through `LightCheckBase::importProperties`, and
             * the reference array is null because checks declare no references here.
             */
            static BasicMetaObject<GPlumCheck> META = new BasicMetaObject<>(ObjectKind.CHECK, GPlumCheck.class, LightCheck::new,
                                                                             LightCheckBase::importProperties, LightCheck._PROPERTIES,
                                                                             LightCheck._REFERENCES, null);

            /**
             * The assert compares by identity, so only the exact `META` instance passes, and only
             * when assertions are enabled.
             */
            LightCheck(@NotNull BasicMetaObject<GPlumCheck> meta) {
              assert META == meta : "Invalid meta passed";
            }

            public @NotNull BasicMetaObject<GPlumCheck> getMetaObject() {
              return META;
            }
          }

          /**
           * Column of an external table; name, comment, default expression and packed flags are
           * stored here, and most other behaviour is handed to `GPlumGeneratedModelUtil`.
           */
          static final class LightExternalTableColumn extends LightBaseRegularElement implements GPlumExternalTableColumn {
            private int myHashCode;

            LightExternalTableColumn(@NotNull BasicMetaObject<GPlumExternalTableColumn> meta) {
              assert META == meta : "Invalid meta passed";
            }

            @Override
            public @Nullable ExternalTable getParent() {
              return null;
            }

            public @Nullable BasicMajorObject getMajorObject() {
              return null;
            }

            @Override
            public @Nullable ModPositioningNamingFamily<GPlumExternalTableColumn> getParentFamily() {
              return null;
            }

            @Override
            public GPlumSchema getSchema() {
              return null;
            }

            /**
             * Holds a hash value supplied by the caller; `getStoredHashCode` returns it unchanged,
             * and it is 0 until set.
             */
            protected void setStoredHashCode(int hashCode) {
              myHashCode = hashCode;
            }

            public int getStoredHashCode() {
              return myHashCode;
            }

            public @Nullable String getRealName() {
              // The cast picks the `BasicNamedElement` overload of the utility at compile time.
              // The element casts below do the same for their helpers.
              return GPlumGeneratedModelUtil.getRealName((BasicNamedElement)this);
            }

            public @Nullable String getNaturalName() {
              return GPlumGeneratedModelUtil.getNaturalName((BasicNamedElement)this);
            }

            public @NotNull Iterable<? extends BasicElement> getPredecessors() {
              return GPlumGeneratedModelUtil.getPredecessors((BasicElement)this);
            }

            @NotNull
            public boolean isElementSurrogate() {
              return GPlumGeneratedModelUtil.isElementSurrogate(this);
            }

            @NotNull
            public int getDisplayOrder(@NotNull BasicElement other) {
              // Against any element that is not an external-table column, for example a
              // `LightCheck`, the order is 0. Only column-to-column comparisons reach the utility.
              if (!(other instanceof GPlumExternalTableColumn)) {
                return 0;
              }
              return GPlumGeneratedModelUtil.getDisplayOrder(this, (GPlumExternalTableColumn)other);
            }

            public @NotNull String identity(boolean includingSurrogate, boolean forPath, boolean normalize) {
              // The three flags are forwarded unchanged, so the identity string's form is decided
              // entirely by the utility.
              return GPlumGeneratedModelUtil.identity((BasicElement)this, includingSurrogate, forPath, normalize);
            }

            public @NotNull String getDisplayName() {
              return GPlumGeneratedModelUtil.getDisplayName((BasicElement)this);
            }

            @Override
            public boolean isAutoInc() {
              // Auto-increment, computed state and sequence identity have no fields in this class;
              // reads and writes all go through the utility with this column as the subject.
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

            @Override
            public @Nullable SequenceIdentity getSequenceIdentity() {
              return GPlumGeneratedModelUtil.getSequenceIdentity(this);
            }

            @Override
            public void setSequenceIdentity(@Nullable SequenceIdentity sequenceIdentity) {
              GPlumGeneratedModelUtil.setSequenceIdentity(this, sequenceIdentity);
            }

            public boolean isAutoCreated() {
              // The `isAutoCreated` name maps to the utility's `getAutoCreated`.
              return GPlumGeneratedModelUtil.getAutoCreated(this);
            }

            // boolean properties packed into single bits
            private byte _compact0 = (byte)(PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 5, 32)
                                            | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 4, 16)
                                            | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 3, 8)
                                            | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 2, 4)
                                            | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 1, 2)
                                            | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 0, 1));
            /**
             * Nullable comment, null by default. A null comment is allowed and stays null after
             * the setter.
             */
            private @Nullable String myComment = null;

            @Override
            public @Nullable String getComment() {
              return myComment;
            }

            @Override
            public void setComment(@Nullable String comment) {
              // The frozen check runs before the field is written, so the model's frozen state is
              // consulted before any change.
              checkFrozen();
              // Uses the nullable variant of the utility, because a comment may be null while a
              // name may not.
              myComment = GPlumGeneratedModelUtil.deduplicateNullable(comment);
            }

            /**
             * SQL default-expression text, null when none is set; the setter below follows the
             * same pattern as the comment setter.
             */
            private @Nullable String myDefaultExpression = null;

            @Override
            public @Nullable String getDefaultExpression() {
              return myDefaultExpression;
            }

            @Override
            public void setDefaultExpression(@Nullable String defaultExpression) {
              checkFrozen();
              myDefaultExpression = GPlumGeneratedModelUtil.deduplicateNullable(defaultExpression);
            }

            @Override
            public boolean isInherited() {
              // The inherited flag lives in bit 0 of `_compact0` (offset 0, mask 1). The six
              // packed flags use offsets 0 to 5 with masks 1, 2, 4, 8, 16 and 32, one bit each,
              // and all start false.
              return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 0, 1));
            }

            @Override
            public void setInherited(boolean inherited) {
              checkFrozen();
              // `applyCompact` rewrites only the masked bit, so setting inherited to true leaves
              // bit 3 (name-quoted) and the other four flags unchanged.
              _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(inherited), 0, 1);
            }

            /**
             * Never null: starts as the deduplicated `NO_NAME` and is replaced only through
             * `setName`.
             */
            private @NotNull String myName = GPlumGeneratedModelUtil.deduplicate(ModelConsts.NO_NAME);

            @Override
            public @NotNull String getName() {
              return myName;
            }

            @Override
            public void setName(@NotNull String name) {
              checkFrozen();
              // The name is checked against the frozen state, then stored through `deduplicate`;
              // its non-null contract means callers must supply a value, as the importer's
              // `NO_NAME` fallback does.
              myName = GPlumGeneratedModelUtil.deduplicate(name);
            }

            @Override
            public boolean isNameQuoted() {
              // Reads bit 3 (offset 3, mask 8) of the same packed byte, which writes to the
              // inherited bit never touch.
              return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 3, 8));
            }
          }
        }
      }
    }
  }
}
