/*
 * Builds the in-memory Greenplum database model as a tree of nested light element classes: a root
 * holds databases, a database holds schemas, and a schema holds materialized views (with triggers)
 * and a user type class. Each element stores its scalar properties in plain fields and packs
 * booleans and small enums into a compact bit field. Setters of stored values call checkFrozen
 * before writing, and strings pass through GPlumGeneratedModelUtil deduplication helpers. Static
 * META objects bind each kind to its interface, constructor, property importer, property and
 * reference tables, and child kinds; the model uses them to create and walk elements.
 */
package com.intellij.database.dialects.greenplum.model;

import com.intellij.database.Dbms;
import com.intellij.database.dialects.postgresbase.model.PgBaseObjectWithOwner;
import com.intellij.database.dialects.postgresbase.model.properties.PgBasePropertyConverter;
import com.intellij.database.dialects.postgresbase.model.properties.PgDataTypeSubKind;
import com.intellij.database.dialects.postgresgreenplumbase.model.PgGPlumBaseTrigger;
import com.intellij.database.model.BaseModel;
import com.intellij.database.model.ModelConsts;
import com.intellij.database.model.ObjectKind;
import com.intellij.database.model.basic.BasicElement;
import com.intellij.database.model.basic.BasicNamedElement;
import com.intellij.database.model.families.ModNamingIdentifyingFamily;
import com.intellij.database.model.families.ModPositioningNamingFamily;
import com.intellij.database.model.meta.BasicMetaModel;
import com.intellij.database.model.meta.BasicMetaObject;
import com.intellij.database.model.meta.BasicMetaProperty;
import com.intellij.database.model.meta.BasicMetaReference;
import com.intellij.database.model.properties.BasicReference;
import com.intellij.database.model.properties.BasicReferenceInfo;
import com.intellij.database.model.properties.Level;
import com.intellij.database.model.properties.PropertyConverter;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

final class GPlumImplModel extends BaseModel implements GPlumModel {
  /**
   * Pairs Dbms.GREENPLUM with LightRoot.META as the root kind and supplies GPlumImplModel::new as
   * the factory, so a model built from this meta starts its tree at a LightRoot.
   */
  public static final BasicMetaModel<GPlumModel> META =
    new BasicMetaModel<>(Dbms.GREENPLUM, LightRoot.META, GPlumModel.class, GPlumImplModel::new);

  static final class LightRoot extends BaseModel.LightBaseRoot implements GPlumRoot {
    private int myHashCode;

    /**
     * Two properties share one byte: a boolean in bit 2 (mask 4) starting false, and a nullable
     * enum in bits 0-1 (mask 3) starting null; the highest used bit is 2, so the byte cast loses
     * nothing.
     */
    private byte _compact0 = (byte)(PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 2, 4) |
                    PropertyConverter.prepareCompact(PropertyConverter.compactNullableEnum(null), 0, 3));

    /**
     * A null table means the root declares no reference properties, unlike the schema and trigger
     * classes below.
     */
    static final BasicMetaProperty<GPlumRoot, ?>[] _REFERENCES = null;

    static final class LightDatabase extends BaseModel.LightBaseRegularElement implements GPlumDatabase {
      private int myHashCode;

      @Nullable
      private String myComment = null;

      @NotNull
      private String myName = GPlumGeneratedModelUtil.deduplicate(ModelConsts.NO_NAME);

      /**
       * Starts at Long.MIN_VALUE rather than 0, so a fresh element's id never equals an id of
       * zero.
       */
      private long myObjectId = Long.MIN_VALUE;

      private BasicReference myOwner = null;

      static final class LightSchema extends BaseModel.LightBaseRegularElement implements GPlumSchema {
        private int myHashCode;

        @Nullable
        private String myComment = null;

        @NotNull
        private String myName = GPlumGeneratedModelUtil.deduplicate(ModelConsts.NO_NAME);

        private long myObjectId = Long.MIN_VALUE;

        private long myStateNumber = 0;

        private BasicReference myOwner = null;

        /**
         * A single reference property, the owner, which is read and written through the
         * PgBaseObjectWithOwner accessors; the trailing 0 is passed on to BasicMetaReference as
         * given.
         */
        static final BasicMetaProperty<GPlumSchema, ?>[] _REFERENCES = new BasicMetaProperty[]{
          new BasicMetaReference<>(OWNER_REF, PgBaseObjectWithOwner::getOwnerRef, PgBaseObjectWithOwner::setOwnerRef, 0)
        };

        static final class LightMatView extends BaseModel.LightBaseRegularElement implements GPlumMatView {

          static final class LightTrigger extends LightTriggerBase implements GPlumTrigger {

            LightTrigger(@NotNull BasicMetaObject<GPlumTrigger> meta) {
              super();
              // With assertions enabled, a meta other than the static META aborts construction;
              // without them, the argument is not used.
              assert META == meta : "Invalid meta passed";
            }

            @Override
            @NotNull
            public BasicMetaObject<GPlumTrigger> getMetaObject() {
              // Returns the static META, not the constructor argument; the assertion in the
              // constructor is what keeps the two the same.
              BasicMetaObject<GPlumTrigger> _meta = META;
              return _meta;
            }

            /**
             * The trigger's only reference is the routine it calls, reached through the
             * PgGPlumBaseTrigger getter and setter.
             */
            static final BasicMetaProperty<GPlumTrigger, ?>[] _REFERENCES = new BasicMetaProperty[]{
              new BasicMetaReference<>(CALL_ROUTINE_REF, PgGPlumBaseTrigger::getCallRoutineRef, PgGPlumBaseTrigger::setCallRoutineRef, 0)
            };

            /**
             * Reuses LightTriggerBase::importProperties and the _PROPERTIES table, and passes null
             * for child metas, so a trigger has no child kinds.
             */
            static BasicMetaObject<GPlumTrigger> META = new BasicMetaObject<>(
              ObjectKind.TRIGGER, GPlumTrigger.class, LightTrigger::new,
              LightTriggerBase::importProperties, _PROPERTIES, _REFERENCES, (BasicMetaObject[])null
            );
          }

          @Override
          @NotNull
          public BasicMetaObject<GPlumMatView> getMetaObject() {
            BasicMetaObject<GPlumMatView> _meta = META;
            return _meta;
          }

          /**
           * Lists the child kinds a materialized view can hold, in this order: columns, indexes,
           * rules and triggers.
           */
          static BasicMetaObject<GPlumMatView> META =
            new BasicMetaObject<>(ObjectKind.MAT_VIEW, GPlumMatView.class, LightMatView::new, LightMatView::importProperties,
              LightMatView._PROPERTIES, LightMatView._REFERENCES,
              new BasicMetaObject[]{LightMatViewColumn.META, LightIndex.META, LightRule.META, LightTrigger.META}
            );
        }

        static final class LightDefType extends BaseModel.LightBaseRegularElement implements GPlumDefType {

          LightDefType(@NotNull BasicMetaObject<GPlumDefType> meta) {
            super();
            // Same guard as the trigger constructor: with assertions on, only the class's own META
            // may be passed.
            assert META == meta : "Invalid meta passed";
          }

          /**
           * getParent, getParentFamily and getSchema all return null here, so code walking upward
           * from a def type must handle a missing parent.
           */
          @Override
          @Nullable
          public Schema getParent() {
            return null;
          }

          @Override
          @Nullable
          public ModNamingIdentifyingFamily<GPlumDefType> getParentFamily() {
            return null;
          }

          @Override
          public GPlumSchema getSchema() {
            return null;
          }

          private int myHashCode;

          protected void setStoredHashCode(int hashCode) {
            // The hash code is only stored and returned; nothing in this class computes it.
            this.myHashCode = hashCode;
          }

          public int getStoredHashCode() {
            return this.myHashCode;
          }

          @NotNull
          @Override
          public ModNamingIdentifyingFamily<GPlumDefTypeCheck> getChecks_2() {
            // Checks and attributes both return the shared NullFamily instance, cast through a raw
            // type to the family type each interface asks for; this matches hasChildren returning
            // false.
            ModNamingIdentifyingFamily<GPlumDefTypeCheck> _d = (ModNamingIdentifyingFamily)NullFamily.INSTANCE;
            return _d;
          }

          @NotNull
          @Override
          public ModPositioningNamingFamily<GPlumDefTypeAttribute> getAttributes() {
            ModPositioningNamingFamily<GPlumDefTypeAttribute> _d = (ModPositioningNamingFamily)NullFamily.INSTANCE;
            return _d;
          }

          public @Nullable String getRealName() {
            // The naming, predecessor and surrogate queries that follow all delegate to
            // GPlumGeneratedModelUtil, passing this element cast to the base type the helper
            // takes.
            return GPlumGeneratedModelUtil.getRealName((BasicNamedElement)this);
          }

          public @Nullable String getNaturalName() {
            return GPlumGeneratedModelUtil.getNaturalName((BasicNamedElement)this);
          }

          public @NotNull Iterable<? extends BasicElement> getPredecessors() {
            Iterable<? extends BasicElement> _d = GPlumGeneratedModelUtil.getPredecessors((BasicElement)this);
            return _d;
          }

          public boolean isElementSurrogate() {
            return GPlumGeneratedModelUtil.isElementSurrogate(this);
          }

          public int getDisplayOrder(@NotNull BasicElement other) {
            // Any other kind of element compares as 0, meaning no preference; only two def types
            // get an ordering from the helper.
            if (!(other instanceof GPlumDefType)) return 0;
            return GPlumGeneratedModelUtil.getDisplayOrder(this, (GPlumDefType)other);
          }

          @NotNull
          public String identity(boolean includingSurrogate, boolean forPath, boolean normalize) {
            // The three identity flags go through unchanged; the helper builds the string.
            String _d = GPlumGeneratedModelUtil.identity((BasicElement)this, includingSurrogate, forPath, normalize);
            return _d;
          }

          @NotNull
          public String getDisplayName() {
            String _d = GPlumGeneratedModelUtil.getDisplayName((BasicElement)this);
            return _d;
          }

          public boolean hasChildren() {
            return false;
          }

          public boolean isAutoCreated() {
            return GPlumGeneratedModelUtil.getAutoCreated(this);
          }

          // packed: subKind bits 0-2, detailsLevel bits 3-4, notNull 5, outdated 6, nameQuoted 7, nameScripted 8, nameSurrogate 9
          private short _compact0 = (short)(PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 9, 512) |
                          PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 8, 256) |
                          PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 7, 128) |
                          PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 6, 64) |
                          PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 5, 32) |
                          PropertyConverter.prepareCompact(PropertyConverter.compactNullableEnum(null), 3, 24) |
                          PropertyConverter.prepareCompact(PropertyConverter.compactEnum(PgDataTypeSubKind.NONE), 0, 7));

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
            // A null comment stays null; a non-null one is stored as the value deduplicateNullable
            // returns.
            myComment = GPlumGeneratedModelUtil.deduplicateNullable(comment);
          }

          @Nullable
          private String myDefaultExpression = null;

          @Override
          @Nullable
          public String getDefaultExpression() {
            return myDefaultExpression;
          }

          @Override
          public void setDefaultExpression(@Nullable String defaultExpression) {
            checkFrozen();
            // Same pattern as setComment: checkFrozen first, then a deduplicated nullable string.
            myDefaultExpression = GPlumGeneratedModelUtil.deduplicateNullable(defaultExpression);
          }

          @Nullable
          private String myDefinition = null;

          @Override
          @Nullable
          public String getDefinition() {
            return myDefinition;
          }

          @Override
          public void setDefinition(@Nullable String definition) {
            checkFrozen();
            myDefinition = GPlumGeneratedModelUtil.deduplicateNullable(definition);
          }

          @Override
          @Nullable
          public Level getDetailsLevel() {
            // Reads bits 3-4 (mask 24) and converts them with T_LEVEL; two bits give four codes,
            // which null and the Level values share.
            return (Level)PropertyConverter.extractNullableEnum(PropertyConverter.extractCompact(_compact0, 3, 24), PropertyConverter.T_LEVEL);
          }

          @Override
          public void setDetailsLevel(@Nullable Level detailsLevel) {
            checkFrozen();
            // applyCompact replaces only the bits under mask 24 and leaves the other properties in
            // the short untouched; the highest mask bit is 9, so the short cast keeps every field.
            _compact0 = (short)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactNullableEnum(detailsLevel), 3, 24);
          }

          @NotNull
          private List<String> myLabels = GPlumGeneratedModelUtil.immutable(Collections.emptyList());

          @Override
          @NotNull
          public List<String> getLabels() {
            List<String> _d = myLabels;
            return _d;
          }

          @Override
          public void setLabels(@Nullable List<String> labels) {
            checkFrozen();
            // Accepts null; the field holds whatever immutable returns for the argument.
            myLabels = GPlumGeneratedModelUtil.immutable(labels);
          }

          public void setLabels(String... labels) {
            // The varargs form routes through the List overload, so the frozen check and the
            // immutable wrapping stay in one place.
            setLabels(Arrays.asList(labels));
          }

          @NotNull
          private String myName = GPlumGeneratedModelUtil.deduplicate(ModelConsts.NO_NAME);

          @Override
          @NotNull
          public String getName() {
            String _d = myName;
            return _d;
          }

          @Override
          public void setName(@NotNull String name) {
            checkFrozen();
            // Stores the deduplicated form of the name, the same way the field initializer does.
            myName = GPlumGeneratedModelUtil.deduplicate(name);
          }

          @Override
          public boolean isNameQuoted() {
            // Each name flag has its own bit: quoted is bit 7 (128), scripted bit 8 (256) and
            // surrogate bit 9 (512).
            return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 7, 128));
          }

          @Override
          public void setNameQuoted(boolean nameQuoted) {
            checkFrozen();
            // If compactBoolean(true) encodes as 1, shifting it by 7 yields 128, equal to the
            // mask, so only bit 7 changes and the sub-kind and level bits keep their values.
            _compact0 = (short)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(nameQuoted), 7, 128);
          }

          @Override
          public boolean isNameScripted() {
            return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 8, 256));
          }

          @Override
          public void setNameScripted(boolean nameScripted) {
            checkFrozen();
            _compact0 = (short)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(nameScripted), 8, 256);
          }

          @Override
          public boolean isNameSurrogate() {
            return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 9, 512));
          }

          @Override
          public void setNameSurrogate(boolean nameSurrogate) {
            checkFrozen();
            _compact0 = (short)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(nameSurrogate), 9, 512);
          }

          @Override
          public boolean isNotNull() {
            // notNull is bit 5 (mask 32), between the level field and the outdated flag.
            return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 5, 32));
          }

          @Override
          public void setNotNull(boolean notNull) {
            checkFrozen();
            _compact0 = (short)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(notNull), 5, 32);
          }

          private long myObjectId = Long.MIN_VALUE;

          @Override
          public long getObjectId() {
            return myObjectId;
          }

          @Override
          public void setObjectId(long objectId) {
            checkFrozen();
            // Stored as given; the Long.MIN_VALUE initial value is replaced only through this
            // setter.
            myObjectId = objectId;
          }

          @Override
          public boolean isOutdated() {
            // outdated is bit 6 (mask 64).
            return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 6, 64));
          }

          @Override
          public void setOutdated(boolean outdated) {
            checkFrozen();
            _compact0 = (short)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(outdated), 6, 64);
          }

          /**
           * The state number starts at 0, unlike the object id.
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
          @NotNull
          public PgDataTypeSubKind getSubKind() {
            // Bits 0-2 (mask 7) give eight codes for PgDataTypeSubKind; the field initializer puts
            // NONE there, so a new element reports NONE.
            PgDataTypeSubKind _d = (PgDataTypeSubKind)PropertyConverter.extractEnum(PropertyConverter.extractCompact(_compact0, 0, 7), PgBasePropertyConverter.T_PG_DATA_TYPE_SUB_KIND);
            return _d;
          }

          @Override
          public void setSubKind(@NotNull PgDataTypeSubKind subKind) {
            checkFrozen();
            // Uses compactEnum rather than compactNullableEnum, matching the @NotNull parameter;
            // every value stored here is a real sub-kind.
            _compact0 = (short)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactEnum(subKind), 0, 7);
          }

          @Override
          @Nullable
          public GPlumDefType getBaseType() {
            // Always returns null; the base type is held only as a reference through
            // getBaseTypeRef and getBaseTypeRefInfo.
            return null;
          }

          @Nullable
          public BasicReferenceInfo<? extends GPlumDefType> getBaseTypeRefInfo() {
            // Builds the info from this element, the BASE_TYPE_REF key and the currently stored
            // reference, so it reflects the last setBaseTypeRef call.
            return BasicReferenceInfo.create(this, BASE_TYPE_REF, getBaseTypeRef());
          }

          private BasicReference myBaseType = null;

          @Override
          @Nullable
          public BasicReference getBaseTypeRef() {
            return myBaseType;
          }

          @Override
          public void setBaseTypeRef(@Nullable BasicReference ref) {
            // Stores the reference as given, including null.
            myBaseType = ref;
          }

          @Override
          @Nullable
          public GPlumRole getOwner() {
            // Always returns null; the owner is held only as a reference through getOwnerRef and
            // getOwnerRefInfo.
            return null;
          }

          @Nullable
          public BasicReferenceInfo<? extends GPlumRole> getOwnerRefInfo() {
            // Combines this element, the OWNER_REF key and the stored owner reference, the same
            // way the base type info is built.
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
            // Stores the owner reference as given, including null.
            myOwner = ref;
          }
        }
      }
    }
  }

}
