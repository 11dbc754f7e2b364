/*
 * Models Greenplum catalog objects in memory as nested light element classes: a root, a database,
 * a schema, a materialized view and a view column. Each element keeps its properties in plain
 * fields or in bits of a compact byte. Setters call checkFrozen before writing, and strings pass
 * through the deduplication helpers. exportProperties writes only values that differ from their
 * defaults as name/value strings. The static importProperties reads the same keys back and puts
 * those defaults in place of absent keys, so an export followed by an import restores every listed
 * property.
 */
package com.intellij.database.dialects.greenplum.model;

import com.intellij.database.Dbms;
import com.intellij.database.dialects.postgresbase.model.PgBaseCatalogObject;
import com.intellij.database.dialects.postgresbase.model.PgBaseObjectWithOwner;
import com.intellij.database.dialects.postgresgreenplumbase.model.PgGPlumBaseLikeMatTable;
import com.intellij.database.dialects.postgresgreenplumbase.model.PgGPlumBaseMatView;
import com.intellij.database.model.BaseModel;
import com.intellij.database.model.ModelConsts;
import com.intellij.database.model.NameValueConsumer;
import com.intellij.database.model.NameValueGetter;
import com.intellij.database.model.basic.BasicElement;
import com.intellij.database.model.basic.BasicIdentifiedElement;
import com.intellij.database.model.basic.BasicMajorObject;
import com.intellij.database.model.basic.BasicModElement;
import com.intellij.database.model.basic.BasicModIdentifiedElement;
import com.intellij.database.model.basic.BasicModMultiLevelObject;
import com.intellij.database.model.basic.BasicModNamedElement;
import com.intellij.database.model.basic.BasicModSourceAware;
import com.intellij.database.model.basic.BasicModTableOrView;
import com.intellij.database.model.basic.BasicMultiLevelObject;
import com.intellij.database.model.basic.BasicNamedElement;
import com.intellij.database.model.basic.BasicSourceAware;
import com.intellij.database.model.basic.BasicTableOrView;
import com.intellij.database.model.families.ModPositioningNamingFamily;
import com.intellij.database.model.meta.BasicMetaModel;
import com.intellij.database.model.meta.BasicMetaObject;
import com.intellij.database.model.meta.BasicMetaProperty;
import com.intellij.database.model.meta.BasicMetaReference;
import com.intellij.database.model.properties.BasicReference;
import com.intellij.database.model.properties.BasicReferenceInfo;
import com.intellij.database.model.properties.Level;
import com.intellij.database.model.properties.PropertyConverter;
import com.intellij.database.model.properties.SourceError;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

final class GPlumImplModel extends BaseModel implements GPlumModel {
  /**
   * The metamodel for the GREENPLUM dialect is rooted at LightRoot.META, typed by GPlumModel, and
   * uses this class's constructor as the factory for new model instances.
   */
  public static final BasicMetaModel<GPlumModel> META = new BasicMetaModel<>(Dbms.GREENPLUM, LightRoot.META, GPlumModel.class, GPlumImplModel::new);
  static final class LightRoot extends LightBaseRoot implements GPlumRoot {
    private int myHashCode;

    /**
     * Packs two root properties into one byte: a boolean at bit 2 (mask 1 << 2 = 4) and a nullable
     * enum at offset 0 under mask 3, which covers bits 0 and 1. The two masks share no bits, so
     * OR-ing the prepared parts leaves both intact.
     */
    private byte _compact0 = (byte) (PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 2, 1 << 2) |
                                     PropertyConverter.prepareCompact(PropertyConverter.compactNullableEnum(null), 0, 3));
    static final BasicMetaProperty<GPlumRoot, ?>[] _REFERENCES = null;

    static final class LightDatabase extends LightBaseRegularElement implements GPlumDatabase {
      private int myHashCode;

      @Nullable
      private String myComment = null;

      @NotNull
      private String myName = GPlumGeneratedModelUtil.deduplicate(ModelConsts.NO_NAME);

      /**
       * Long.MIN_VALUE is the "no object id" value; nothing is stored as an id until a real one is
       * set.
       */
      private long myObjectId = Long.MIN_VALUE;

      private BasicReference myOwner = null;

      private BasicReference myTablespace = null;

      /**
       * The schema keeps comment, name, object id, state number and owner reference in the same
       * default-valued field style as the database.
       */
      static final class LightSchema extends LightBaseRegularElement implements GPlumSchema {
        private int myHashCode;

        @Nullable
        private String myComment = null;

        @NotNull
        private String myName = GPlumGeneratedModelUtil.deduplicate(ModelConsts.NO_NAME);

        private long myObjectId = Long.MIN_VALUE;

        private long myStateNumber = 0L;

        private BasicReference myOwner = null;
        /**
         * The schema declares a single reference, its owner, read and written through the
         * PgBaseObjectWithOwner accessors.
         */
        static final BasicMetaProperty<GPlumSchema, ?>[] _REFERENCES = new BasicMetaProperty[]{
          new BasicMetaReference<>(LightSchema.OWNER_REF, PgBaseObjectWithOwner::getOwnerRef, PgBaseObjectWithOwner::setOwnerRef, 0)};

        /**
         * The materialized view element adds options, outdated and system flags, source text
         * length, state number, and owner and tablespace references to the naming fields. It
         * serialises them through exportProperties and importProperties.
         */
        static final class LightMatView extends LightBaseRegularElement implements GPlumMatView {
          private int myHashCode;

          @Nullable
          private String myComment = null;

          @NotNull
          private String myName = GPlumGeneratedModelUtil.deduplicate(ModelConsts.NO_NAME);

          private long myObjectId = Long.MIN_VALUE;

          @Override
          public long getObjectId() {
            return myObjectId;
          }

          @Override
          public void setObjectId(long objectId) {
            // The freeze check runs before the assignment, so if it throws, the previous id stays
            // in place.
            checkFrozen();
            myObjectId = objectId;
          }

          @NotNull
          private List<String> myOptions = GPlumGeneratedModelUtil.immutable(Collections.emptyList());

          @Override
          public @NotNull List<String> getOptions() {
            return myOptions;
          }

          @Override
          public void setOptions(@Nullable List<String> options) {
            checkFrozen();
            // The field holds whatever immutable returns for the argument; the @NotNull getter
            // depends on that result and not on the raw argument.
            myOptions = GPlumGeneratedModelUtil.immutable(options);
          }

          public void setOptions(String... options) {
            // The varargs form goes through the list setter via Arrays.asList, so the freeze check
            // and the immutable wrapping apply to it too.
            setOptions(Arrays.asList(options));
          }

          @Override
          public boolean isOutdated() {
            // Reads the flag at bit 4 (mask 1 << 4 = 16). For example, a byte of 0b10100 (20) has
            // bit 4 set, so outdated is true, and bit 2 set, so system is true.
            return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 4, 1 << 4));
          }

          @Override
          public void setOutdated(boolean outdated) {
            checkFrozen();
            // Writes the flag at the same position and mask that isOutdated reads. The cast
            // narrows applyCompact's int result back to the byte field.
            _compact0 = (byte) PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(outdated), 4, 1 << 4);
          }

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

          @Override
          public boolean isSystem() {
            // System uses bit 2 (mask 4), separate from the outdated bit 4, so setting one flag
            // does not change the other.
            return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 2, 1 << 2));
          }

          @Override
          public void setSystem(boolean system) {
            checkFrozen();
            _compact0 = (byte) PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(system), 2, 1 << 2);
          }

          @Override
          public @Nullable GPlumRole getOwner() {
            return null;
          }

          public @Nullable BasicReferenceInfo<? extends GPlumRole> getOwnerRefInfo() {
            // Bundles this element, the OWNER_REF key and the stored owner reference, which may be
            // null, into a reference-info object.
            return BasicReferenceInfo.create(this, OWNER_REF, getOwnerRef());
          }

          private BasicReference myOwner = null;

          @Override
          public @Nullable BasicReference getOwnerRef() {
            return myOwner;
          }

          @Override
          public void setOwnerRef(@Nullable BasicReference ref) {
            myOwner = ref;
          }

          @Override
          public @Nullable GPlumTablespace getTablespace() {
            return null;
          }

          public @Nullable BasicReferenceInfo<? extends GPlumTablespace> getTablespaceRefInfo() {
            // Builds the tablespace counterpart of getOwnerRefInfo from TABLESPACE_REF and the
            // stored tablespace reference.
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

          public boolean hasChildren() {
            return false;
          }

          @Override
          public void exportProperties(@NotNull NameValueConsumer<String> consumer) {
            final String comment = getComment();
            if (comment != null) consumer.accept("Comment", PropertyConverter.export(comment));
            final Level detailsLevel = getDetailsLevel();
            if (detailsLevel != null) consumer.accept("DetailsLevel", PropertyConverter.export(detailsLevel));
            final List<SourceError> errors = getErrors();
            if (!errors.isEmpty()) consumer.accept("Errors", PropertyConverter.exportListOfSourceError(errors));
            final boolean invalid = isInvalid();
            if (invalid) consumer.accept("Invalid", PropertyConverter.export(invalid));
            final String name = getName();
            // The name is skipped both when null and when it still equals the NO_NAME placeholder,
            // so an unnamed view writes no Name key.
            if (name != null && !GPlumGeneratedModelUtil.eq(name, ModelConsts.NO_NAME)) consumer.accept("Name", PropertyConverter.export(name));
            final boolean nameQuoted = isNameQuoted();
            if (nameQuoted) consumer.accept("NameQuoted", PropertyConverter.export(nameQuoted));
            final boolean nameScripted = isNameScripted();
            if (nameScripted) consumer.accept("NameScripted", PropertyConverter.export(nameScripted));
            final boolean nameSurrogate = isNameSurrogate();
            if (nameSurrogate) consumer.accept("NameSurrogate", PropertyConverter.export(nameSurrogate));
            final long objectId = getObjectId();
            // The Long.MIN_VALUE check matches the unset-id default, so a view whose id was never
            // assigned writes no ObjectId key.
            if (objectId != Long.MIN_VALUE) consumer.accept("ObjectId", PropertyConverter.export(objectId));
            final List<String> options = getOptions();
            if (!options.isEmpty()) consumer.accept("Options", PropertyConverter.exportListOfString(options));
            final boolean outdated = isOutdated();
            if (outdated) consumer.accept("Outdated", PropertyConverter.export(outdated));
            final int sourceTextLength = getSourceTextLength();
            if (sourceTextLength != 0) consumer.accept("SourceTextLength", PropertyConverter.export(sourceTextLength));
            final long stateNumber = getStateNumber();
            if (stateNumber != 0L) consumer.accept("StateNumber", PropertyConverter.export(stateNumber));
            final boolean system = isSystem();
            if (system) consumer.accept("System", PropertyConverter.export(system));
            final BasicReference owner = getOwnerRef();
            // The shared reference importer serialises the owner and tablespace under their
            // reference keys, so the import side can read them back by the same keys.
            GPlumGeneratedModelUtil.refImporter().exportReference(owner, OWNER_REF, consumer);
            final BasicReference tablespace = getTablespaceRef();
            GPlumGeneratedModelUtil.refImporter().exportReference(tablespace, TABLESPACE_REF, consumer);
          }

          public void importProperties(@NotNull NameValueGetter<String> properties) {
            // The instance form passes this to the static form, which takes any GPlumMatView and
            // needs only the interface's setters.
            importProperties(this, properties);
          }

          /**
           * All keys are read before any setter runs. Each value is then converted, or replaced by
           * the default that export omits, which keeps the two methods symmetric.
           */
          static void importProperties(@NotNull final GPlumMatView obj, @NotNull NameValueGetter<String> properties) {
            final String comment = properties.get("Comment");
            final String detailsLevel = properties.get("DetailsLevel");
            final String errors = properties.get("Errors");
            final String invalid = properties.get("Invalid");
            final String name = properties.get("Name");
            final String nameQuoted = properties.get("NameQuoted");
            final String nameScripted = properties.get("NameScripted");
            final String nameSurrogate = properties.get("NameSurrogate");
            final String objectId = properties.get("ObjectId");
            final String options = properties.get("Options");
            final String outdated = properties.get("Outdated");
            final String sourceTextLength = properties.get("SourceTextLength");
            final String stateNumber = properties.get("StateNumber");
            final String system = properties.get("System");

            // Each fallback matches the default in _PROPERTIES. For example, a missing "ObjectId"
            // key sets Long.MIN_VALUE, and a later export leaves that key out again.
            obj.setComment(comment != null ? PropertyConverter.importString(comment) : null);
            obj.setDetailsLevel(detailsLevel != null ? PropertyConverter.importLevel(detailsLevel) : null);
            obj.setErrors(errors != null ? PropertyConverter.importListOfSourceError(errors) : java.util.Collections.<SourceError>emptyList());
            obj.setInvalid(invalid != null ? PropertyConverter.importBoolean(invalid) : false);
            obj.setName(name != null ? PropertyConverter.importString(name) : ModelConsts.NO_NAME);
            obj.setNameQuoted(nameQuoted != null ? PropertyConverter.importBoolean(nameQuoted) : false);
            obj.setNameScripted(nameScripted != null ? PropertyConverter.importBoolean(nameScripted) : false);
            obj.setNameSurrogate(nameSurrogate != null ? PropertyConverter.importBoolean(nameSurrogate) : false);
            // The id is parsed with importLong; without the key the sentinel Long.MIN_VALUE is
            // restored, not zero.
            obj.setObjectId(objectId != null ? PropertyConverter.importLong(objectId) : Long.MIN_VALUE);
            obj.setOptions(options != null ? PropertyConverter.importListOfString(options) : java.util.Collections.<String>emptyList());
            obj.setOutdated(outdated != null ? PropertyConverter.importBoolean(outdated) : false);
            obj.setSourceTextLength(sourceTextLength != null ? PropertyConverter.importInt(sourceTextLength) : 0);
            obj.setStateNumber(stateNumber != null ? PropertyConverter.importLong(stateNumber) : 0L);
            obj.setSystem(system != null ? PropertyConverter.importBoolean(system) : false);

            // References are set last. The importer uses obj.getMetaObject() to resolve each
            // reference key against this element's metadata.
            obj.setOwnerRef(GPlumGeneratedModelUtil.refImporter().importReference(obj.getMetaObject(), OWNER_REF, properties));
            obj.setTablespaceRef(GPlumGeneratedModelUtil.refImporter().importReference(obj.getMetaObject(), TABLESPACE_REF, properties));
          }

          static final BasicMetaProperty<GPlumMatView, ?>[] _PROPERTIES = new BasicMetaProperty[]{
            new BasicMetaProperty<>(LightMatView.COMMENT, null, BasicNamedElement::getComment, BasicModNamedElement::setComment, 0),
            new BasicMetaProperty<>(LightMatView.DETAILS_LEVEL, null, BasicMultiLevelObject::getDetailsLevel, BasicModMultiLevelObject::setDetailsLevel, 1),
            new BasicMetaProperty<>(LightMatView.ERRORS, Collections.emptyList(), BasicSourceAware::getErrors, BasicModSourceAware::setErrors, 1),
            new BasicMetaProperty<>(LightMatView.INVALID, false, BasicSourceAware::isInvalid, BasicModSourceAware::setInvalid, 1),
            new BasicMetaProperty<>(LightMatView.NAME, ModelConsts.NO_NAME, BasicNamedElement::getName, BasicModNamedElement::setName, 0),
            new BasicMetaProperty<>(LightMatView.NAME_QUOTED, false, BasicNamedElement::isNameQuoted, BasicModNamedElement::setNameQuoted, 0),
            new BasicMetaProperty<>(LightMatView.NAME_SCRIPTED, false, BasicNamedElement::isNameScripted, BasicModNamedElement::setNameScripted, 0),
            new BasicMetaProperty<>(LightMatView.NAME_SURROGATE, false, BasicNamedElement::isNameSurrogate, BasicModNamedElement::setNameSurrogate, 0),
            new BasicMetaProperty<>(LightMatView.OBFUSCATED, false, BasicSourceAware::isObfuscated, BasicModSourceAware::setObfuscated, 3),
            new BasicMetaProperty<>(LightMatView.OBJECT_ID, Long.MIN_VALUE, BasicIdentifiedElement::getObjectId, BasicModIdentifiedElement::setObjectId, 1),
            new BasicMetaProperty<>(LightMatView.OPTIONS, Collections.emptyList(), PgGPlumBaseLikeMatTable::getOptions, PgGPlumBaseLikeMatTable::setOptions, 0),
            new BasicMetaProperty<>(LightMatView.OUTDATED, false, BasicElement::isOutdated, BasicModElement::setOutdated, 1),
            new BasicMetaProperty<>(LightMatView.SOURCE_TEXT, null, BasicSourceAware::getSourceText, BasicModSourceAware::setSourceText, 2),
            new BasicMetaProperty<>(LightMatView.SOURCE_TEXT_LENGTH, 0, BasicSourceAware::getSourceTextLength, BasicModSourceAware::setSourceTextLength, 1),
            new BasicMetaProperty<>(LightMatView.STATE_NUMBER, 0L, PgBaseCatalogObject::getStateNumber, PgBaseCatalogObject::setStateNumber, 1),
            new BasicMetaProperty<>(LightMatView.SYSTEM, false, BasicTableOrView::isSystem, BasicModTableOrView::setSystem, 1),
            new BasicMetaProperty<>(LightMatView.TEMPORARY, false, BasicTableOrView::isTemporary, BasicModTableOrView::setTemporary, 2),
            new BasicMetaProperty<>(LightMatView.WITH_DEBUG_INFO, false, BasicSourceAware::isWithDebugInfo, BasicModSourceAware::setWithDebugInfo, 3)};
          /**
           * The owner and tablespace references are listed here apart from plain properties,
           * matching the two references that export and import handle after the properties.
           */
          static final BasicMetaProperty<GPlumMatView, ?>[] _REFERENCES = new BasicMetaProperty[]{
            new BasicMetaReference<>(LightMatView.OWNER_REF, PgBaseObjectWithOwner::getOwnerRef, PgBaseObjectWithOwner::setOwnerRef, 0),
            new BasicMetaReference<>(LightMatView.TABLESPACE_REF, PgGPlumBaseMatView::getTablespaceRef, PgGPlumBaseMatView::setTablespaceRef, 0)};

          /**
           * The column element takes its naming, ordering, identity and computed or
           * default-expression behaviour from GPlumGeneratedModelUtil, and keeps comment, name and
           * flag bits locally.
           */
          static final class LightMatViewColumn extends LightBaseRegularElement implements GPlumMatViewColumn {
            private int myHashCode;

            LightMatViewColumn(@NotNull final BasicMetaObject<GPlumMatViewColumn> meta) {
              // With assertions enabled, building a column from any meta object other than its own
              // META fails at construction.
              assert META == meta : "Invalid meta passed";
            }

            @Override
            public @Nullable MatView getParent() {
              return null;
            }

            public @Nullable BasicMajorObject getMajorObject() {
              return null;
            }

            @Override
            public @Nullable ModPositioningNamingFamily<GPlumMatViewColumn> getParentFamily() {
              return null;
            }

            @Override
            public GPlumSchema getSchema() {
              return null;
            }

            protected void setStoredHashCode(int hashCode) {
              // The stored hash code is only saved here and handed back by getStoredHashCode; it
              // is not recomputed from the element's fields.
              myHashCode = hashCode;
            }

            public int getStoredHashCode() {
              return myHashCode;
            }

            // Naming
            public @Nullable String getRealName() {
              // The casts to BasicNamedElement and BasicElement pick the helper overload that
              // takes that type.
              return GPlumGeneratedModelUtil.getRealName((BasicNamedElement)this);
            }

            public @Nullable String getNaturalName() {
              return GPlumGeneratedModelUtil.getNaturalName((BasicNamedElement)this);
            }

            public @NotNull Iterable<? extends BasicElement> getPredecessors() {
              return GPlumGeneratedModelUtil.getPredecessors((BasicElement)this);
            }

            public @NotNull boolean isElementSurrogate() {
              return GPlumGeneratedModelUtil.isElementSurrogate(this);
            }

            public @NotNull int getDisplayOrder(@NotNull final BasicElement other) {
              // Columns compare only with other columns. Any other element yields 0, so no order
              // is implied between a column and a different kind of element.
              if (!(other instanceof GPlumMatViewColumn)) return 0;
              return GPlumGeneratedModelUtil.getDisplayOrder(this, (GPlumMatViewColumn)other);
            }

            public @NotNull String identity(boolean includingSurrogate, boolean forPath, boolean normalize) {
              return GPlumGeneratedModelUtil.identity((BasicElement)this, includingSurrogate, forPath, normalize);
            }

            public @NotNull String getDisplayName() {
              return GPlumGeneratedModelUtil.getDisplayName((BasicElement)this);
            }

            @Override
            public boolean isComputed() {
              // Computed state and the default expression have no field in this class; their
              // getters and setters read and write through the helper.
              return GPlumGeneratedModelUtil.isComputed(this);
            }

            @Override
            public void setComputed(final boolean computed) {
              GPlumGeneratedModelUtil.setComputed(this, computed);
            }

            @Override
            public @Nullable String getDefaultExpression() {
              return GPlumGeneratedModelUtil.getDefaultExpression(this);
            }

            @Override
            public void setDefaultExpression(@Nullable String defaultExpression) {
              GPlumGeneratedModelUtil.setDefaultExpression(this, defaultExpression);
            }

            public boolean isAutoCreated() {
              // The auto-created flag is also derived by the helper, not stored on the column.
              return GPlumGeneratedModelUtil.getAutoCreated(this);
            }

            // Properties
            private byte _compact0 = (byte) (PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 4, 1 << 4) |
                                             PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 3, 1 << 3) |
                                             PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 2, 1 << 2) |
                                             PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 1, 1 << 1) |
                                             PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 0, 1 << 0));

            /**
             * The comment may be null. Unlike the name, it has no placeholder, so null means no
             * comment.
             */
            @Nullable
            private String myComment = null;

            @Override
            public @Nullable String getComment() {
              return myComment;
            }

            @Override
            public void setComment(@Nullable String comment) {
              checkFrozen();
              // deduplicateNullable accepts null, so clearing the comment passes through the same
              // path as setting it.
              myComment = GPlumGeneratedModelUtil.deduplicateNullable(comment);
            }

            @NotNull
            private String myName = GPlumGeneratedModelUtil.deduplicate(ModelConsts.NO_NAME);

            @Override
            public @NotNull String getName() {
              return myName;
            }

            @Override
            public void setName(@NotNull String name) {
              checkFrozen();
              // Names go through deduplicate, the @NotNull counterpart used for the comment, so
              // the field keeps the NotNull contract.
              myName = GPlumGeneratedModelUtil.deduplicate(name);
            }

            @Override
            public boolean isNameQuoted() {
              // The column's five flags sit at bits 0 to 4 of its own compact byte; quoted-name
              // uses bit 2 (mask 4).
              return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 2, 1 << 2));
            }
          }
        }
      }
    }
  }
}
