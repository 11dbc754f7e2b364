/*
 * Implements the Greenplum database model as a tree of lightweight element classes, nested as
 * root, database, schema, local table, and then index and key. The outer META ties Dbms.GREENPLUM
 * to the root's meta object and to the model constructor. Each element keeps its scalar properties
 * in fields and packs its boolean or small enum properties into one compact integer, read and
 * written through PropertyConverter with fixed shift and mask pairs. Reference properties are
 * described by _REFERENCES arrays, and each element's META binds its object kind, interface,
 * constructor, property importer, property list and reference list. Export writes only values that
 * differ from the field defaults.
 */
package com.intellij.database.dialects.greenplum.model;

import com.intellij.database.Dbms;
import com.intellij.database.dialects.postgresbase.model.PgBaseObjectWithOwner;
import com.intellij.database.dialects.postgresgreenplumbase.model.PgGPlumBaseIndex;
import com.intellij.database.model.BaseModel;
import com.intellij.database.model.ModelConsts;
import com.intellij.database.model.NameValueConsumer;
import com.intellij.database.model.NameValueGetter;
import com.intellij.database.model.ObjectKind;
import com.intellij.database.model.basic.BasicColumniation;
import com.intellij.database.model.basic.BasicElement;
import com.intellij.database.model.basic.BasicKey;
import com.intellij.database.model.basic.BasicMajorObject;
import com.intellij.database.model.basic.BasicModKey;
import com.intellij.database.model.basic.BasicModToggleable;
import com.intellij.database.model.basic.BasicNamedElement;
import com.intellij.database.model.basic.BasicToggleable;
import com.intellij.database.model.families.ModNamingIdentifyingFamily;
import com.intellij.database.model.meta.BasicMetaModel;
import com.intellij.database.model.meta.BasicMetaObject;
import com.intellij.database.model.meta.BasicMetaProperty;
import com.intellij.database.model.meta.BasicMetaReference;
import com.intellij.database.model.meta.BasicMetaReferenceList;
import com.intellij.database.model.properties.BasicReference;
import com.intellij.database.model.properties.BasicReferenceInfo;
import com.intellij.database.model.properties.PropertyConverter;
import com.intellij.database.model.properties.references.BasicRefImporter;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

final class GPlumImplModel extends BaseModel implements GPlumModel {
  /**
   * Model-level descriptor that the framework uses to build a GPlumImplModel through the
   * constructor reference, starting from the root's meta object.
   */
  public static final BasicMetaModel<GPlumModel> META = new BasicMetaModel(Dbms.GREENPLUM, LightRoot.META, GPlumModel.class, GPlumImplModel::new);

  /**
   * Top element of the tree; the database element is nested inside it, which mirrors the
   * containment of the model objects.
   */
  static final class LightRoot extends BaseModel.LightBaseRoot implements GPlumRoot {
    /**
     * Holds a stored hash value for this element; nothing in this class computes it.
     */
    private int myHashCode;

    /**
     * Packs the root's flags into one byte: a boolean at shift 2 under mask 4 (bit 2) and a
     * nullable enum at shift 0 under mask 3 (bits 0 and 1, so four codes). The two masks do not
     * overlap, so writing one field leaves the other intact.
     */
    private byte _compact0 = (byte)(0
        | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 2, 4)
        | PropertyConverter.prepareCompact(PropertyConverter.compactNullableEnum(null), 0, 3)
    );

    /**
     * Null here means the root declares no reference-valued properties.
     */
    static final BasicMetaProperty<GPlumRoot, ?>[] _REFERENCES = null;

    static final class LightDatabase extends BaseModel.LightBaseRegularElement implements GPlumDatabase {
      private int myHashCode;

      @Nullable private String myComment = null;

      @NotNull private String myName = GPlumGeneratedModelUtil.deduplicate(ModelConsts.NO_NAME);

      /**
       * Long.MIN_VALUE serves as the "no id" default, the same value that LightKey's export treats
       * as absent.
       */
      private long myObjectId = Long.MIN_VALUE;

      static final class LightSchema extends BaseModel.LightBaseRegularElement implements GPlumSchema {
        private int myHashCode;

        @Nullable private String myComment = null;

        @NotNull private String myName = GPlumGeneratedModelUtil.deduplicate(ModelConsts.NO_NAME);

        private long myObjectId = Long.MIN_VALUE;

        /**
         * The default of 0 matches the value that export skips, so an untouched element writes no
         * state number.
         */
        private long myStateNumber = 0L;

        /**
         * Describes the schema's single reference, its owner, by pairing the OWNER_REF property
         * with the PgBaseObjectWithOwner getter and setter so that generic code can read and write
         * it.
         */
        static final BasicMetaProperty<GPlumSchema, ?>[] _REFERENCES = new BasicMetaProperty[]{
          new BasicMetaReference(LightSchema.OWNER_REF,
                                 PgBaseObjectWithOwner::getOwnerRef,
                                 PgBaseObjectWithOwner::setOwnerRef,
                                 0)
        };

        static final class LightLocalTable extends BaseModel.LightBaseRegularElement implements GPlumLocalTable {
          private int myHashCode;

          @Nullable private String myComment = null;

          @NotNull private String myName = GPlumGeneratedModelUtil.deduplicate(ModelConsts.NO_NAME);

          private long myObjectId = Long.MIN_VALUE;

          private long myStateNumber = 0L;

          static final class LightIndex extends LightIndexBase implements GPlumIndex {
            /**
             * Lists the index's four reference properties: access method and tablespace are single
             * references, while operator classes and collations are reference lists, each wired to
             * the matching PgGPlumBaseIndex accessor pair.
             */
            static final BasicMetaProperty<GPlumIndex, ?>[] _REFERENCES = new BasicMetaProperty[]{
              new BasicMetaReference(LightIndex.ACCESS_METHOD_REF,
                                     PgGPlumBaseIndex::getAccessMethodRef,
                                     PgGPlumBaseIndex::setAccessMethodRef,
                                     0),
              new BasicMetaReferenceList(LightIndex.CLASS_REFS,
                                         PgGPlumBaseIndex::getClassRefs,
                                         PgGPlumBaseIndex::setClassRefs,
                                         0),
              new BasicMetaReferenceList(LightIndex.COLLATION_REFS,
                                         PgGPlumBaseIndex::getCollationRefs,
                                         PgGPlumBaseIndex::setCollationRefs,
                                         0),
              new BasicMetaReference(LightIndex.TABLESPACE_REF,
                                     PgGPlumBaseIndex::getTablespaceRef,
                                     PgGPlumBaseIndex::setTablespaceRef,
                                     0)
            };

            /**
             * Binds the INDEX kind to GPlumIndex and the LightIndex constructor, and reuses the
             * property importer and property list of LightIndexBase together with the reference
             * list above.
             */
            static BasicMetaObject<GPlumIndex> META = new BasicMetaObject(ObjectKind.INDEX,
                                                                          GPlumIndex.class,
                                                                          LightIndex::new,
                                                                          LightIndexBase::importProperties,
                                                                          LightIndex._PROPERTIES,
                                                                          LightIndex._REFERENCES,
                                                                          (BasicMetaObject<GPlumIndex>[])null);

            LightIndex(@NotNull BasicMetaObject<GPlumIndex> meta) {
              super();
              // Only this class's own META may be passed; when assertions are enabled, any other
              // meta object fails here instead of producing an element whose descriptor does not
              // match getMetaObject.
              assert META == meta : "Invalid meta passed";
            }

            @Override
            @NotNull
            public BasicMetaObject<GPlumIndex> getMetaObject() {
              return META;
            }
          }

          /**
           * Stores one key or constraint of a local table: comment, name, object id, state number,
           * nine packed flags and two references. Naming, identity, ordering, column and toggle
           * logic is delegated to GPlumGeneratedModelUtil.
           */
          static final class LightKey extends BaseModel.LightBaseRegularElement implements GPlumKey {
            LightKey(@NotNull BasicMetaObject<GPlumKey> meta) {
              super();
              // Same guard as in LightIndex: the factory must pass LightKey.META, otherwise
              // assertion-enabled runs fail at construction.
              assert META == meta: "Invalid meta passed";
            }

            private int myHashCode;

            /**
             * The parent-, major-object-, family- and schema-lookups of this class return null
             * rather than walking up the tree.
             */
            @Nullable
            @Override
            public LocalTable getParent() {
              return null;
            }

            @Nullable
            public BasicMajorObject getMajorObject() {
              return null;
            }

            @Override
            @Nullable
            public ModNamingIdentifyingFamily<GPlumKey> getParentFamily() {
              return null;
            }

            @Override
            public GPlumSchema getSchema() {
              return null;
            }

            /**
             * The hash cache is only stored and returned here; whoever calls setStoredHashCode
             * decides when the value is valid.
             */
            protected void setStoredHashCode(int value) { myHashCode = value; }

            public int getStoredHashCode() { return myHashCode; }

            @Nullable
            public String getRealName() {
              return GPlumGeneratedModelUtil.getRealName((BasicNamedElement)this);
            }

            @Nullable
            public String getNaturalName() {
              return GPlumGeneratedModelUtil.getNaturalName((BasicNamedElement)this);
            }

            /**
             * Casts itself to BasicColumniation so that the util overload for column-based
             * elements computes the predecessors.
             */
            @NotNull
            public Iterable<? extends BasicElement> getPredecessors() {
              return GPlumGeneratedModelUtil.getPredecessors((BasicColumniation)this);
            }

            @NotNull
            public boolean isElementSurrogate() {
              return GPlumGeneratedModelUtil.isElementSurrogate(this);
            }

            @NotNull
            public int getDisplayOrder(@NotNull BasicElement other) {
              // Only another GPlumKey gets a real comparison; any other element kind yields 0, so
              // keys are not ordered against indexes or other siblings.
              if (!(other instanceof GPlumKey)) {
                return 0;
              }
              return GPlumGeneratedModelUtil.getDisplayOrder(this, (GPlumKey)other);
            }

            @NotNull
            public String identity(boolean includingSurrogate, boolean forPath, boolean normalize) {
              return GPlumGeneratedModelUtil.identity((BasicElement)this, includingSurrogate, forPath, normalize);
            }

            @NotNull
            public String getDisplayName() {
              return GPlumGeneratedModelUtil.getDisplayName((BasicElement)this);
            }

            @Override
            @NotNull
            public List<String> getColNames() {
              return GPlumGeneratedModelUtil.getColNames((BasicKey)this);
            }

            @Override
            public void setColNames(@NotNull List<String> colNames) {
              GPlumGeneratedModelUtil.setColNames((BasicModKey)this, colNames);
            }

            /**
             * Convenience overload: setColNames("a", "b") becomes the list [a, b] and goes through
             * the list setter, so both paths share one storage rule.
             */
            public void setColNames(String... colNames) {
              setColNames(Arrays.asList(colNames));
            }

            /**
             * The disabled state is not kept in this class's fields; reads and writes go through
             * the util, which receives this key as a toggleable element.
             */
            @Override
            public boolean isDisabled() {
              return GPlumGeneratedModelUtil.isDisabled((BasicToggleable)this);
            }

            @Override
            public void setDisabled(boolean disabled) {
              GPlumGeneratedModelUtil.setDisabled((BasicModToggleable)this, disabled);
            }

            public boolean isAutoCreated() {
              return GPlumGeneratedModelUtil.getAutoCreated(this);
            }

            // flag bits: primary(0), notValidated(1), notEnforced(2), initiallyDeferred(3), deferrable(4),
            // outdated(5), nameQuoted(6), nameScripted(7), nameSurrogate(8)
            private short _compact0 = (short)(0
                | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 8, 256)
                | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 7, 128)
                | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 6, 64)
                | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 5, 32)
                | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 4, 16)
                | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 3, 8)
                | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 2, 4)
                | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 1, 2)
                | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 0, 1)
            );

            @Nullable private String myComment = null;

            @Override
            @Nullable
            public String getComment() { return myComment; }

            @Override
            public void setComment(@Nullable String value) {
              // Every scalar setter checks the frozen state before writing, so a frozen model
              // rejects the change before the field is touched.
              checkFrozen();
              // A null comment is accepted and stored as null, which export then omits.
              myComment = GPlumGeneratedModelUtil.deduplicateNullable(value);
            }

            @Override
            public boolean isDeferrable() {
              // Reads bit 4 (mask 16); setDeferrable passes the same shift and mask, so the getter
              // and setter pair address one and the same bit.
              return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 4, 16));
            }

            @Override
            public void setDeferrable(boolean value) {
              checkFrozen();
              // The result of applyCompact is cast back to short; the masks used here, up to 256,
              // fit in a short.
              _compact0 = (short)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(value), 4, 16);
            }

            @Override
            public boolean isInitiallyDeferred() {
              return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 3, 8));
            }

            @Override
            public void setInitiallyDeferred(boolean value) {
              checkFrozen();
              _compact0 = (short)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(value), 3, 8);
            }

            @NotNull private String myName = GPlumGeneratedModelUtil.deduplicate(ModelConsts.NO_NAME);

            @Override
            @NotNull
            public String getName() { return myName; }

            @Override
            public void setName(@NotNull String value) {
              checkFrozen();
              // The name is normalized through deduplicate before it is stored; the field starts
              // out as NO_NAME, which export treats as "unnamed".
              myName = GPlumGeneratedModelUtil.deduplicate(value);
            }

            @Override
            public boolean isNameQuoted() {
              return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 6, 64));
            }

            @Override
            public void setNameQuoted(boolean value) {
              checkFrozen();
              _compact0 = (short)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(value), 6, 64);
            }

            @Override
            public boolean isNameScripted() {
              return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 7, 128));
            }

            @Override
            public void setNameScripted(boolean value) {
              checkFrozen();
              _compact0 = (short)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(value), 7, 128);
            }

            @Override
            public boolean isNameSurrogate() {
              // Bit 8 (mask 256) is the highest flag and the only one outside the low byte, which
              // is why _compact0 is a short rather than a byte.
              return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 8, 256));
            }

            @Override
            public void setNameSurrogate(boolean value) {
              checkFrozen();
              _compact0 = (short)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(value), 8, 256);
            }

            @Override
            public boolean isNotEnforced() {
              return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 2, 4));
            }

            @Override
            public void setNotEnforced(boolean value) {
              checkFrozen();
              _compact0 = (short)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(value), 2, 4);
            }

            @Override
            public boolean isNotValidated() {
              return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 1, 2));
            }

            @Override
            public void setNotValidated(boolean value) {
              checkFrozen();
              _compact0 = (short)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(value), 1, 2);
            }

            /**
             * Long.MIN_VALUE marks an id that was never set; export skips exactly this value, so
             * real ids include 0 and negative numbers.
             */
            private long myObjectId = Long.MIN_VALUE;

            @Override
            public long getObjectId() { return myObjectId; }

            @Override
            public void setObjectId(long value) {
              checkFrozen();
              myObjectId = value;
            }

            @Override
            public boolean isOutdated() {
              return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 5, 32));
            }

            @Override
            public void setOutdated(boolean value) {
              checkFrozen();
              _compact0 = (short)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(value), 5, 32);
            }

            @Override
            public boolean isPrimary() {
              // Bit 0 (mask 1) holds the primary flag; setPrimary writes the same bit.
              return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 0, 1));
            }

            @Override
            public void setPrimary(boolean value) {
              checkFrozen();
              _compact0 = (short)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(value), 0, 1);
            }

            private long myStateNumber = 0L;

            @Override
            public long getStateNumber() { return myStateNumber; }

            @Override
            public void setStateNumber(long value) {
              checkFrozen();
              myStateNumber = value;
            }

            @NotNull
            public List<? extends GPlumOperator> getExclusionOperators() { return Collections.emptyList(); }

            @NotNull
            public List<? extends BasicReferenceInfo<? extends GPlumOperator>> getExclusionOperatorRefInfos() {
              // Wraps the stored exclusion-operator references together with this element and
              // their property constant, so a caller can resolve them later.
              return BasicReferenceInfo.create(this, EXCLUSION_OPERATOR_REFS, getExclusionOperatorRefs());
            }

            /**
             * Starts as the empty list so that the getter never returns null before a setter has
             * run.
             */
            private List<BasicReference> myExclusionOperators = Collections.emptyList();

            @Override
            @NotNull
            public List<BasicReference> getExclusionOperatorRefs() { return myExclusionOperators; }

            /**
             * The list passed in is stored by reference, not copied.
             */
            @Override
            public void setExclusionOperatorRefs(@NotNull List<BasicReference> value) { myExclusionOperators = value; }

            @Nullable
            @Override
            public GPlumIndex getUnderlyingIndex() {
              return null;
            }

            @Nullable
            public BasicReferenceInfo<? extends GPlumIndex> getUnderlyingIndexRefInfo() {
              // Built from the stored reference; if no underlying index was set,
              // getUnderlyingIndexRef returns null and that null is what gets passed to create.
              return BasicReferenceInfo.create(this, UNDERLYING_INDEX_REF, getUnderlyingIndexRef());
            }

            private BasicReference myUnderlyingIndex = null;

            @Override
            @Nullable
            public BasicReference getUnderlyingIndexRef() { return myUnderlyingIndex; }

            @Override
            public void setUnderlyingIndexRef(@Nullable BasicReference value) { myUnderlyingIndex = value; }

            /**
             * Keys are leaf elements in this tree and report no children.
             */
            public boolean hasChildren() {
              return false;
            }

            @Override
            public void exportProperties(@NotNull NameValueConsumer<String> consumer) {
              String comment = getComment();
              if (comment != null) {
                consumer.accept("Comment", PropertyConverter.export(comment));
              }
              boolean deferrable = isDeferrable();
              if (deferrable) {
                consumer.accept("Deferrable", PropertyConverter.export(deferrable));
              }
              boolean initiallyDeferred = isInitiallyDeferred();
              if (initiallyDeferred) {
                consumer.accept("InitiallyDeferred", PropertyConverter.export(initiallyDeferred));
              }
              String name = getName();
              // eq is used rather than identity, so a name equal to NO_NAME is suppressed even
              // when it is a different string instance.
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
              boolean notEnforced = isNotEnforced();
              if (notEnforced) {
                consumer.accept("NotEnforced", PropertyConverter.export(notEnforced));
              }
              boolean notValidated = isNotValidated();
              if (notValidated) {
                consumer.accept("NotValidated", PropertyConverter.export(notValidated));
              }
              long objectId = getObjectId();
              if (objectId != Long.MIN_VALUE) {
                consumer.accept("ObjectId", PropertyConverter.export(objectId));
              }
              boolean outdated = isOutdated();
              if (outdated) {
                consumer.accept("Outdated", PropertyConverter.export(outdated));
              }
              boolean primary = isPrimary();
              if (primary) {
                consumer.accept("Primary", PropertyConverter.export(primary));
              }
              long stateNumber = getStateNumber();
              if (stateNumber != 0L) {
                consumer.accept("StateNumber", PropertyConverter.export(stateNumber));
              }
              List<BasicReference> exclusionOperators = getExclusionOperatorRefs();
              GPlumGeneratedModelUtil.refImporter();
              // The references are exported last, through BasicRefImporter, under their property
              // constants, so the reference encoding stays in one place instead of being handled
              // here.
              BasicRefImporter.exportReference(exclusionOperators, EXCLUSION_OPERATOR_REFS, consumer);
              BasicReference underlyingIndex = getUnderlyingIndexRef();
              GPlumGeneratedModelUtil.refImporter();
              BasicRefImporter.exportReference(underlyingIndex, UNDERLYING_INDEX_REF, consumer);
            }

            /**
             * Instance entry point that passes this key to the static importProperties overload,
             * so both entry points fill the same element.
             */
            public void importProperties(@NotNull NameValueGetter<String> _properties) {
              importProperties(this, _properties);
            }

            /**
             * Binds the KEY kind to GPlumKey, the LightKey constructor, the importer, and the
             * _PROPERTIES and _REFERENCES inherited by LightKey. The constructor's assertion
             * compares against this field, so it must be the object the factory hands in.
             */
            static BasicMetaObject<GPlumKey> META = new BasicMetaObject(ObjectKind.KEY,
                                                                        GPlumKey.class,
                                                                        LightKey::new,
                                                                        LightKey::importProperties,
                                                                        LightKey._PROPERTIES,
                                                                        LightKey._REFERENCES,
                                                                        (BasicMetaObject<GPlumKey>[])null);
          }
        }
      }
    }
  }
}
