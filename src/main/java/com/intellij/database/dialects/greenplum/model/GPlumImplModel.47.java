/*
 * Defines the model for the Dbms.GREENPLUM dialect as a BaseModel, together with a tree of
 * lightweight element classes nested by containment: root, database, schema, view and view column.
 * Elements hold their properties either in plain fields or as small values packed into one byte,
 * _compact0, and their mutators guard writes with checkFrozen. A view turns its state into string
 * name/value pairs with exportProperties and rebuilds it with importProperties. Both methods treat
 * the same values as defaults, so a default is left out on export and restored on import. The
 * static _PROPERTIES and _REFERENCES arrays pair each property key with its default, getter and
 * setter, while many derived column answers are delegated to GPlumGeneratedModelUtil.
 */
package com.intellij.database.dialects.greenplum.model;

import com.intellij.database.Dbms;
import com.intellij.database.dialects.postgresbase.model.PgBaseCatalogObject;
import com.intellij.database.dialects.postgresbase.model.PgBaseObjectWithOwner;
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
import com.intellij.database.model.properties.references.BasicRefImporter;
import com.intellij.database.types.DasType;
import com.intellij.util.containers.JBIterable;
import java.util.Collections;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Top-level model type; all element classes are nested inside it, following the order root,
 * database, schema, view, column.
 */
final class GPlumImplModel extends BaseModel implements GPlumModel {
  /**
   * Binds the GREENPLUM dialect, the root's meta object and the GPlumImplModel::new constructor
   * reference, which acts as the factory that creates instances of this model.
   */
  public static final BasicMetaModel<GPlumModel> META =
    new BasicMetaModel<>(Dbms.GREENPLUM, LightRoot.META, GPlumModel.class, GPlumImplModel::new);

  /**
   * Root element of the model tree; its packed flags live in _compact0 instead of separate fields.
   */
  static final class LightRoot extends LightBaseRoot
    implements GPlumRoot {
    private int myHashCode;

    /**
     * Packs two initial values into one byte: a boolean false in the slot with position 2 and mask
     * 4, and a null nullable enum in the slot with position 0 and mask 3, which is two bits wide.
     */
    private byte _compact0 = (byte)((PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 2, 4)) |
                                    (PropertyConverter.prepareCompact(PropertyConverter.compactNullableEnum(null), 0, 3)));

    /**
     * Null here, so the root declares no reference-typed properties.
     */
    static final BasicMetaProperty<GPlumRoot, ?>[] _REFERENCES = null;

    /**
     * Database element; it carries a comment, a name and an owner reference, each starting unset.
     */
    static final class LightDatabase extends LightBaseRegularElement
      implements GPlumDatabase {
      private int myHashCode;

      @Nullable
      private String myComment = null;

      /**
       * Starts at ModelConsts.NO_NAME, the same sentinel that export and import use to mean the
       * name is absent.
       */
      @NotNull
      private String myName = GPlumGeneratedModelUtil.deduplicate(ModelConsts.NO_NAME);

      /**
       * Unresolved owner reference; null means no owner has been recorded.
       */
      private BasicReference myOwner = null;

      /**
       * Schema element nested in a database; besides name and comment it tracks a state number and
       * an owner reference.
       */
      static final class LightSchema extends LightBaseRegularElement
        implements GPlumSchema {
        private int myHashCode;

        @Nullable
        private String myComment = null;

        @NotNull
        private String myName = GPlumGeneratedModelUtil.deduplicate(ModelConsts.NO_NAME);

        /**
         * Zero is the default state number, and a view omits the same value from export.
         */
        private long myStateNumber = 0L;

        private BasicReference myOwner = null;

        /**
         * Lists exactly one reference property, the owner, read and written through the
         * PgBaseObjectWithOwner accessors under OWNER_REF.
         */
        static final BasicMetaProperty<GPlumSchema, ?>[] _REFERENCES = {
          (BasicMetaProperty)new BasicMetaReference(LightSchema.OWNER_REF, PgBaseObjectWithOwner::getOwnerRef,
                                                    PgBaseObjectWithOwner::setOwnerRef, 0)};

        /**
         * View element nested in a schema; it serializes its own properties and keeps one owner
         * reference.
         */
        static final class LightView extends LightBaseRegularElement
          implements GPlumView {
          private int myHashCode;
          @Nullable
          private String myComment = null;

          @NotNull
          private String myName = GPlumGeneratedModelUtil.deduplicate(ModelConsts.NO_NAME);

          @Override
          public void setOutdated(boolean outdated) {
            checkFrozen();
            // Rewrites only the slot with position 4 and mask 16 in the packed byte, leaving the
            // other packed flags as they were.
            _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(outdated), 4, 16);
          }

          /**
           * Zero is treated as the default: exportProperties skips it and importProperties
           * restores it when the key is missing.
           */
          private int mySourceTextLength = 0;

          @Override
          public int getSourceTextLength() {
            return mySourceTextLength;
          }

          @Override
          public void setSourceTextLength(int sourceTextLength) {
            checkFrozen();
            this.mySourceTextLength = sourceTextLength;
          }

          private long myStateNumber = 0L;

          @Override
          public long getStateNumber() {
            return myStateNumber;
          }

          @Override
          public void setStateNumber(long stateNumber) {
            checkFrozen();
            this.myStateNumber = stateNumber;
          }

          @Override
          public boolean isSystem() {
            // Reads the slot with position 2 and mask 4 of the packed byte; setSystem below writes
            // the same slot.
            return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 2, 4));
          }

          @Override
          public void setSystem(boolean system) {
            checkFrozen();
            _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(system), 2, 4);
          }


          @Override
          @Nullable
          public GPlumRole getOwner() {
            // Returns null in every case; the owner is held here only as the unresolved
            // BasicReference in myOwner.
            return null;
          }

          @Nullable
          public BasicReferenceInfo<? extends GPlumRole> getOwnerRefInfo() {
            // Bundles this element, the OWNER_REF key and the current reference (possibly null)
            // into one info object.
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
            // Stores the reference as given; null clears the owner.
            myOwner = ref;
          }

          public boolean hasChildren() {
            // A view reports no children, although LightViewColumn is nested inside it as a class.
            return false;
          }

          @Override
          public void exportProperties(@NotNull NameValueConsumer<String> consumer) {
            String Comment = getComment();
            if (Comment != null) consumer.accept("Comment", PropertyConverter.export(Comment));
            Level DetailsLevel = getDetailsLevel();
            if (DetailsLevel != null) consumer.accept("DetailsLevel", PropertyConverter.export(DetailsLevel));
            List<SourceError> Errors = getErrors();
            if (!Errors.isEmpty()) consumer.accept("Errors", PropertyConverter.exportListOfSourceError(Errors));
            boolean Invalid = isInvalid();
            if (Invalid) consumer.accept("Invalid", PropertyConverter.export(Invalid));
            String Name = getName();
            // ModelConsts.NO_NAME counts as no name and is compared with
            // GPlumGeneratedModelUtil.eq; any other non-null name is written.
            if (Name != null && !GPlumGeneratedModelUtil.eq(Name, ModelConsts.NO_NAME)) consumer.accept("Name", PropertyConverter.export(Name));
            boolean NameQuoted = isNameQuoted();
            if (NameQuoted) consumer.accept("NameQuoted", PropertyConverter.export(NameQuoted));
            boolean NameScripted = isNameScripted();
            if (NameScripted) consumer.accept("NameScripted", PropertyConverter.export(NameScripted));
            boolean NameSurrogate = isNameSurrogate();
            if (NameSurrogate) consumer.accept("NameSurrogate", PropertyConverter.export(NameSurrogate));
            long ObjectId = getObjectId();
            // Long.MIN_VALUE is the sentinel for an unknown object id, so it is never exported; an
            // id of 0 is exported.
            if (ObjectId != Long.MIN_VALUE) consumer.accept("ObjectId", PropertyConverter.export(ObjectId));
            boolean Outdated = isOutdated();
            if (Outdated) consumer.accept("Outdated", PropertyConverter.export(Outdated));
            int SourceTextLength = getSourceTextLength();
            if (SourceTextLength != 0) consumer.accept("SourceTextLength", PropertyConverter.export(SourceTextLength));
            long StateNumber = getStateNumber();
            if (StateNumber != 0L) consumer.accept("StateNumber", PropertyConverter.export(StateNumber));
            boolean System = isSystem();
            if (System) consumer.accept("System", PropertyConverter.export(System));
            BasicReference Owner = getOwnerRef();
            GPlumGeneratedModelUtil.refImporter();
            // Writes the owner under the OWNER_REF key through BasicRefImporter.
            BasicRefImporter.exportReference(Owner, OWNER_REF, consumer);
          }

          public void importProperties(@NotNull NameValueGetter<String> _properties) {
            // Delegates to the static overload, which also works on any GPlumView passed to it.
            importProperties(this, _properties);
          }

          static void importProperties(@NotNull GPlumView _obj, @NotNull NameValueGetter<String> _properties) {
            // Fetches every key first and applies the setters afterwards; a missing key becomes
            // null here and is mapped below to the same default that exportProperties omits.
            String Comment = _properties.get("Comment");
            String DetailsLevel = _properties.get("DetailsLevel");
            String Errors = _properties.get("Errors");
            String Invalid = _properties.get("Invalid");
            String Name = _properties.get("Name");
            String NameQuoted = _properties.get("NameQuoted");
            String NameScripted = _properties.get("NameScripted");
            String NameSurrogate = _properties.get("NameSurrogate");
            String ObjectId = _properties.get("ObjectId");
            String Outdated = _properties.get("Outdated");
            String SourceTextLength = _properties.get("SourceTextLength");
            String StateNumber = _properties.get("StateNumber");
            String System = _properties.get("System");
            // Setters guarded by checkFrozen need an unfrozen target. For example, input holding
            // only Name="v1" gives name "v1", ObjectId Long.MIN_VALUE, an empty error list, false
            // flags and zero counters.
            _obj.setComment(Comment != null ? PropertyConverter.importString(Comment) : null);
            _obj.setDetailsLevel(DetailsLevel != null ? PropertyConverter.importLevel(DetailsLevel) : null);
            // A missing Errors key becomes an empty list rather than null, matching the isEmpty
            // check on export.
            _obj.setErrors(Errors != null ? PropertyConverter.importListOfSourceError(Errors) : Collections.emptyList());
            _obj.setInvalid(Invalid != null ? PropertyConverter.importBoolean(Invalid) : false);
            _obj.setName(Name != null ? PropertyConverter.importString(Name) : ModelConsts.NO_NAME);
            _obj.setNameQuoted(NameQuoted != null ? PropertyConverter.importBoolean(NameQuoted) : false);
            _obj.setNameScripted(NameScripted != null ? PropertyConverter.importBoolean(NameScripted) : false);
            _obj.setNameSurrogate(NameSurrogate != null ? PropertyConverter.importBoolean(NameSurrogate) : false);
            _obj.setObjectId(ObjectId != null ? PropertyConverter.importLong(ObjectId) : Long.MIN_VALUE);
            _obj.setOutdated(Outdated != null ? PropertyConverter.importBoolean(Outdated) : false);
            _obj.setSourceTextLength(SourceTextLength != null ? PropertyConverter.importInt(SourceTextLength) : 0);
            _obj.setStateNumber(StateNumber != null ? PropertyConverter.importLong(StateNumber) : 0L);
            _obj.setSystem(System != null ? PropertyConverter.importBoolean(System) : false);
            // The owner is imported last, read from the same getter, and resolved against the
            // object's meta object and the OWNER_REF key.
            _obj.setOwnerRef(GPlumGeneratedModelUtil.refImporter().importReference(_obj.getMetaObject(), OWNER_REF, _properties));
          }

          /**
           * Each entry gives the property key, its default value, getter and setter, plus a
           * trailing integer. The defaults agree with the fallbacks used in importProperties, such
           * as Long.MIN_VALUE for OBJECT_ID and an empty list for ERRORS.
           */
          static final BasicMetaProperty<GPlumView, ?>[] _PROPERTIES = {
            new BasicMetaProperty(LightView.COMMENT, null, BasicNamedElement::getComment, BasicModNamedElement::setComment, 0),
            new BasicMetaProperty(LightView.DETAILS_LEVEL, null, BasicMultiLevelObject::getDetailsLevel, BasicModMultiLevelObject::setDetailsLevel, 1),
            new BasicMetaProperty(LightView.ERRORS, Collections.emptyList(), BasicSourceAware::getErrors, BasicModSourceAware::setErrors, 1),
            new BasicMetaProperty(LightView.INVALID, false, BasicSourceAware::isInvalid, BasicModSourceAware::setInvalid, 1),
            new BasicMetaProperty(LightView.NAME, ModelConsts.NO_NAME, BasicNamedElement::getName, BasicModNamedElement::setName, 0),
            new BasicMetaProperty(LightView.NAME_QUOTED, false, BasicNamedElement::isNameQuoted, BasicModNamedElement::setNameQuoted, 0),
            new BasicMetaProperty(LightView.NAME_SCRIPTED, false, BasicNamedElement::isNameScripted, BasicModNamedElement::setNameScripted, 0),
            new BasicMetaProperty(LightView.NAME_SURROGATE, false, BasicNamedElement::isNameSurrogate, BasicModNamedElement::setNameSurrogate, 0),
            new BasicMetaProperty(LightView.OBFUSCATED, false, BasicSourceAware::isObfuscated, BasicModSourceAware::setObfuscated, 3),
            new BasicMetaProperty(LightView.OBJECT_ID, Long.MIN_VALUE, BasicIdentifiedElement::getObjectId, BasicModIdentifiedElement::setObjectId, 1),
            new BasicMetaProperty(LightView.OUTDATED, false, BasicElement::isOutdated, BasicModElement::setOutdated, 1),
            new BasicMetaProperty(LightView.SOURCE_TEXT, null, BasicSourceAware::getSourceText, BasicModSourceAware::setSourceText, 2),
            new BasicMetaProperty(LightView.SOURCE_TEXT_LENGTH, 0, BasicSourceAware::getSourceTextLength, BasicModSourceAware::setSourceTextLength, 1),
            new BasicMetaProperty(LightView.STATE_NUMBER, 0L, PgBaseCatalogObject::getStateNumber, PgBaseCatalogObject::setStateNumber, 1),
            new BasicMetaProperty(LightView.SYSTEM, false, BasicTableOrView::isSystem, BasicModTableOrView::setSystem, 1),
            new BasicMetaProperty(LightView.TEMPORARY, false, BasicTableOrView::isTemporary, BasicModTableOrView::setTemporary, 2),
            new BasicMetaProperty(LightView.WITH_DEBUG_INFO, false, BasicSourceAware::isWithDebugInfo, BasicModSourceAware::setWithDebugInfo, 3)
          };
          /**
           * The view's single reference property is its owner, declared in the same way as the
           * schema's.
           */
          static final BasicMetaProperty<GPlumView, ?>[] _REFERENCES = {
            (BasicMetaProperty)new BasicMetaReference(LightView.OWNER_REF, PgBaseObjectWithOwner::getOwnerRef,
                                                      PgBaseObjectWithOwner::setOwnerRef, 0)};

          /**
           * Column of a view; it keeps five boolean flags in one packed byte and scalar properties
           * in fields.
           */
          static final class LightViewColumn extends LightBaseRegularElement
            implements GPlumViewColumn {
            private int myHashCode;

            LightViewColumn(@NotNull BasicMetaObject<GPlumViewColumn> meta) {
              super();
              // Only checks that the meta object passed in is the same instance as META; when
              // assertions are off, the argument has no effect.
              assert META == meta : "Invalid meta passed";
            }

            @Nullable
            @Override
            public View getParent() {
              // Returns null in every case; this class keeps no link to its view.
              return null;
            }

            @Nullable
            public BasicMajorObject getMajorObject() {
              // Returns null in every case, as do getParentFamily and getSchema below.
              return null;
            }

            @Nullable
            @Override
            public ModPositioningNamingFamily<GPlumViewColumn> getParentFamily() {
              return null;
            }

            @Override
            public GPlumSchema getSchema() {
              return null;
            }

            protected void setStoredHashCode(int hashCode) {
              // Stores a precomputed hash code for later reads by getStoredHashCode; nothing in
              // this class computes it.
              this.myHashCode = hashCode;
            }

            public int getStoredHashCode() {
              return myHashCode;
            }

            @Nullable
            public String getRealName() {
              // Both name helpers delegate to GPlumGeneratedModelUtil, with the cast choosing the
              // BasicNamedElement overload.
              return GPlumGeneratedModelUtil.getRealName((BasicNamedElement)this);
            }

            @Nullable
            public String getNaturalName() {
              return GPlumGeneratedModelUtil.getNaturalName((BasicNamedElement)this);
            }

            @NotNull
            public Iterable<? extends BasicElement> getPredecessors() {
              // The raw JBIterable from the helper is returned unchanged under the generic
              // iterable type.
              JBIterable predecessors = GPlumGeneratedModelUtil.getPredecessors((BasicElement)this);
              return predecessors;
            }

            public boolean isElementSurrogate() {
              return GPlumGeneratedModelUtil.isElementSurrogate(this);
            }

            public int getDisplayOrder(@NotNull BasicElement other) {
              // Elements of any other type compare as equal (0); only two columns are ordered by
              // the helper.
              if (!(other instanceof GPlumViewColumn)) return 0;
              return GPlumGeneratedModelUtil.getDisplayOrder(this, (GPlumViewColumn)other);
            }

            @NotNull
            public String identity(boolean includingSurrogate, boolean forPath, boolean normalize) {
              // Passes the three flags straight through; the identity string itself is built
              // entirely by the helper.
              return GPlumGeneratedModelUtil.identity((BasicElement)this, includingSurrogate, forPath, normalize);
            }

            @NotNull
            public String getDisplayName() {
              return GPlumGeneratedModelUtil.getDisplayName((BasicElement)this);
            }

            @Override
            public boolean isComputed() {
              // The computed flag is read and written through GPlumGeneratedModelUtil, not through
              // any field of this class.
              return GPlumGeneratedModelUtil.isComputed(this);
            }

            @Override
            public void setComputed(boolean computed) {
              GPlumGeneratedModelUtil.setComputed(this, computed);
            }

            @Override
            @Nullable
            public String getDefaultExpression() {
              // The default expression is likewise held outside this class's fields and reached
              // through the helper.
              return GPlumGeneratedModelUtil.getDefaultExpression(this);
            }

            @Override
            public void setDefaultExpression(@Nullable String defaultExpression) {
              GPlumGeneratedModelUtil.setDefaultExpression(this, defaultExpression);
            }

            public boolean isAutoCreated() {
              return GPlumGeneratedModelUtil.getAutoCreated(this);
            }

            /**
             * Packs five booleans, all false at first: notNull (position 0, mask 1), outdated (1,
             * 2), nameQuoted (2, 4), nameScripted (3, 8) and nameSurrogate (4, 16). Each setter
             * changes only its own slot, so setNameScripted(true) leaves isNameQuoted reading its
             * old value.
             */
            private byte _compact0 = (byte)((PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 4, 16)) |
                                            (PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 3, 8)) |
                                            (PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 2, 4)) |
                                            (PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 1, 2)) |
                                            (PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 0, 1)));

            @Nullable
            private String myComment = null;

            @Nullable
            @Override
            public String getComment() {
              return myComment;
            }

            @Override
            public void setComment(@Nullable String comment) {
              checkFrozen();
              // Null stays null; any other value goes through
              // GPlumGeneratedModelUtil.deduplicateNullable before it is stored.
              this.myComment = GPlumGeneratedModelUtil.deduplicateNullable(comment);
            }

            @NotNull
            private String myName = GPlumGeneratedModelUtil.deduplicate(ModelConsts.NO_NAME);

            @Override
            @NotNull
            public String getName() {
              return myName;
            }

            @Override
            public void setName(@NotNull String name) {
              checkFrozen();
              // Every name is stored only after passing through
              // GPlumGeneratedModelUtil.deduplicate.
              this.myName = GPlumGeneratedModelUtil.deduplicate(name);
            }

            @Override
            public boolean isNameQuoted() {
              return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 2, 4));
            }

            @Override
            public void setNameQuoted(boolean nameQuoted) {
              checkFrozen();
              _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(nameQuoted), 2, 4);
            }

            @Override
            public boolean isNameScripted() {
              return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 3, 8));
            }

            @Override
            public void setNameScripted(boolean nameScripted) {
              checkFrozen();
              _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(nameScripted), 3, 8);
            }

            @Override
            public boolean isNameSurrogate() {
              return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 4, 16));
            }

            @Override
            public void setNameSurrogate(boolean nameSurrogate) {
              checkFrozen();
              _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(nameSurrogate), 4, 16);
            }

            @Override
            public boolean isNotNull() {
              return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 0, 1));
            }

            @Override
            public void setNotNull(boolean notNull) {
              checkFrozen();
              _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(notNull), 0, 1);
            }

            @Override
            public boolean isOutdated() {
              return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 1, 2));
            }

            @Override
            public void setOutdated(boolean outdated) {
              checkFrozen();
              _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(outdated), 1, 2);
            }

            /**
             * Position is kept as a short and starts at 0.
             */
            private short myPosition = 0;

            @Override
            public short getPosition() {
              return myPosition;
            }

            @Override
            public void setPosition(short position) {
              checkFrozen();
              this.myPosition = position;
            }

            /**
             * Starts at zero, the default state number used throughout this model.
             */
            private long myStateNumber = 0L;

            @Override
            public long getStateNumber() {
              return myStateNumber;
            }

            @Override
            public void setStateNumber(long stateNumber) {
              checkFrozen();
              this.myStateNumber = stateNumber;
            }

            @NotNull
            private DasType myStoredType = ModelConsts.NO_DAS_TYPE;

            @NotNull
            @Override
            public DasType getStoredType() {
              return myStoredType;
            }

            @Override
            public void setStoredType(@NotNull DasType storedType) {
              checkFrozen();
              this.myStoredType = storedType;
            }

            public boolean hasChildren() {
              // A column has no child elements.
              return false;
            }
          }
        }
      }
    }
  }
}
