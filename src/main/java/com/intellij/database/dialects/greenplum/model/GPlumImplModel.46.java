/*
 * Describes Greenplum catalog objects as an in-memory model: a meta model registered under
 * Dbms.GREENPLUM is the root of a tree of nested element classes (root, database, schema, local
 * table, trigger, view). Each element class is paired with a static BasicMetaObject that records
 * its object kind, interface, constructor and property and reference descriptors, and lists the
 * child meta objects it may hold. Field-backed setters call checkFrozen before writing. Several
 * boolean flags and one enum share a single packed byte per element, read and written through
 * PropertyConverter with a shift and a mask.
 */
package com.intellij.database.dialects.greenplum.model;

import com.intellij.database.Dbms;
import com.intellij.database.dialects.postgresbase.model.PgBaseObjectWithOwner;
import com.intellij.database.dialects.postgresgreenplumbase.model.PgGPlumBaseTrigger;
import com.intellij.database.model.BaseModel;
import com.intellij.database.model.ModelConsts;
import com.intellij.database.model.ObjectKind;
import com.intellij.database.model.basic.BasicElement;
import com.intellij.database.model.basic.BasicModCheck;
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
import com.intellij.database.model.meta.BasicMetaProperty;
import com.intellij.database.model.meta.BasicMetaReference;
import com.intellij.database.model.properties.CompositeText;
import com.intellij.database.model.properties.Level;
import com.intellij.database.model.properties.PropertyConverter;
import com.intellij.database.model.properties.SourceError;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * The model type for the Greenplum dialect; BaseModel supplies the shared behaviour and GPlumModel
 * the dialect interface.
 */
final class GPlumImplModel extends BaseModel implements GPlumModel {
  /**
   * Binds the dialect, the root element's meta object, the model interface and the constructor
   * reference GPlumImplModel::new, so the model framework can create instances from this one
   * descriptor.
   */
  public static final BasicMetaModel<GPlumModel> META = new BasicMetaModel(Dbms.GREENPLUM, LightRoot.META, GPlumModel.class, GPlumImplModel::new);

  /**
   * Root of the element tree; its packed byte keeps one flag and the details level, as the comment
   * above it says.
   */
  static final class LightRoot extends LightBaseRoot implements GPlumRoot {
    private int myHashCode;

    // boolean flag at bit 2, details level in the two lowest bits
    private byte _compact0 = (byte)(PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 2, 0x4) | PropertyConverter.prepareCompact(PropertyConverter.compactNullableEnum(null), 0, 0x3));
    /**
     * The root declares no reference properties, so null is passed where other elements pass a
     * descriptor array.
     */
    static final BasicMetaProperty<GPlumRoot, ?>[] _REFERENCES = null;

    /**
     * Database element holding a comment, a name and an object id in plain fields.
     */
    static final class LightDatabase extends LightBaseRegularElement implements GPlumDatabase {
      private int myHashCode;

      @Nullable
      private String myComment = null;
      /**
       * The name starts as the deduplicated NO_NAME constant rather than null, which keeps the
       * NotNull contract from construction onward.
       */
      @NotNull
      private String myName = GPlumGeneratedModelUtil.deduplicate(ModelConsts.NO_NAME);
      /**
       * The object id starts at Long.MIN_VALUE until a value is assigned.
       */
      private long myObjectId = Long.MIN_VALUE;

      /**
       * Schema element; it has the same three plain fields as the database and adds one reference
       * property.
       */
      static final class LightSchema extends LightBaseRegularElement implements GPlumSchema {
        private int myHashCode;

        @Nullable
        private String myComment = null;
        @NotNull
        private String myName = GPlumGeneratedModelUtil.deduplicate(ModelConsts.NO_NAME);
        private long myObjectId = Long.MIN_VALUE;
        /**
         * Holds one reference descriptor, which reads and writes the owner reference through the
         * PgBaseObjectWithOwner accessors, so the owner can be resolved through the meta layer.
         */
        static final BasicMetaProperty<GPlumSchema, ?>[] _REFERENCES = new BasicMetaProperty[] {
          (BasicMetaProperty)new BasicMetaReference(LightSchema.OWNER_REF, PgBaseObjectWithOwner::getOwnerRef, PgBaseObjectWithOwner::setOwnerRef, 0),
         };

        static final class LightLocalTable extends LightBaseRegularElement implements GPlumLocalTable {

          /**
           * Trigger under a local table; its state comes from LightTriggerBase, and this class
           * adds only the meta wiring.
           */
          static final class LightTrigger extends LightTriggerBase implements GPlumTrigger {
            /**
             * Holds one reference descriptor, for the routine the trigger calls, read and written
             * through the PgGPlumBaseTrigger accessors.
             */
            static final BasicMetaProperty<GPlumTrigger, ?>[] _REFERENCES = new BasicMetaProperty[] {
              (BasicMetaProperty)new BasicMetaReference(LightTrigger.CALL_ROUTINE_REF, PgGPlumBaseTrigger::getCallRoutineRef, PgGPlumBaseTrigger::setCallRoutineRef, 0),
             };
            /**
             * The child array is null, so a trigger declares no nested object kinds.
             */
            static BasicMetaObject<GPlumTrigger> META = new BasicMetaObject(ObjectKind.TRIGGER, GPlumTrigger.class, LightTrigger::new, LightTriggerBase::importProperties, (BasicMetaProperty[])LightTrigger._PROPERTIES, (BasicMetaProperty[])LightTrigger._REFERENCES, (BasicMetaObject[])null);

            LightTrigger(@NotNull BasicMetaObject<GPlumTrigger> meta) {
              super();
              // The constructor accepts only this class's own META; with assertions enabled, any
              // other meta object fails here with "Invalid meta passed".
              assert META == meta : "Invalid meta passed";
            }

            @Override
            @NotNull
            public BasicMetaObject<GPlumTrigger> getMetaObject() {
              return META;
            }
          }

          /**
           * The child array names the eight kinds a local table may contain: checks, columns,
           * foreign keys, indices, keys, partitions, rules and triggers.
           */
          static BasicMetaObject<GPlumLocalTable> META = new BasicMetaObject(ObjectKind.TABLE, GPlumLocalTable.class, LightLocalTable::new, LightLocalTable::importProperties,
            (BasicMetaProperty[])LightLocalTable._PROPERTIES, (BasicMetaProperty[])LightLocalTable._REFERENCES,
            new BasicMetaObject[] {LightCheck.META, LightLocalTableColumn.META, LightForeignKey.META, LightIndex.META, LightKey.META, LightPartition.META, LightRule.META, LightTrigger.META});

          @Override
          @NotNull
          public BasicMetaObject<GPlumLocalTable> getMetaObject() {
            return META;
          }
        }

        /**
         * View element whose simple properties are stored in its own fields and packed byte; its
         * derived values are taken from GPlumGeneratedModelUtil.
         */
        static final class LightView extends LightBaseRegularElement implements GPlumView {
          private int myHashCode;

          LightView(@NotNull BasicMetaObject<GPlumView> meta) {
            super();
            // The same guard as the trigger: only this class's META may construct it.
            assert META == meta : "Invalid meta passed";
          }

          @Override
          @Nullable
          public Schema getParent() { return null; }
          @Override
          @Nullable
          public ModNamingIdentifyingFamily<GPlumView> getParentFamily() { return null; }
          @Override
          public GPlumSchema getSchema() { return null; }

          /**
           * The stored hash code is written without checkFrozen, unlike the property setters
           * below.
           */
          protected void setStoredHashCode(int _code) { myHashCode = _code; }
          public int getStoredHashCode() { return myHashCode; }

          /**
           * All seven family getters from here on return the single BaseModel.NullFamily.INSTANCE,
           * cast to each declared family type; the raw casts let one shared instance serve every
           * element type.
           */
          @Override
          @NotNull
          public ModFamily<BasicModIndex> getIndices() { return (ModFamily)BaseModel.NullFamily.INSTANCE; }
          @Override
          @NotNull
          public ModNamingFamily<BasicModKey> getKeys() { return (ModNamingFamily)BaseModel.NullFamily.INSTANCE; }
          @Override
          @NotNull
          public ModNamingFamily<BasicModForeignKey> getForeignKeys() { return (ModNamingFamily)BaseModel.NullFamily.INSTANCE; }
          @Override
          @NotNull
          public ModNamingFamily<BasicModCheck> getChecks() { return (ModNamingFamily)BaseModel.NullFamily.INSTANCE; }
          @Override
          @NotNull
          public ModPositioningNamingFamily<GPlumViewColumn> getColumns() { return (ModPositioningNamingFamily)BaseModel.NullFamily.INSTANCE; }
          @Override
          @NotNull
          public ModNamingIdentifyingFamily<GPlumRule> getRules() { return (ModNamingIdentifyingFamily)BaseModel.NullFamily.INSTANCE; }
          @Override
          @NotNull
          public ModNamingIdentifyingFamily<GPlumTrigger> getTriggers() { return (ModNamingIdentifyingFamily)BaseModel.NullFamily.INSTANCE; }

          /**
           * Each name and identity helper passes this element to GPlumGeneratedModelUtil, with a
           * cast that selects the overload for the base interface.
           */
          @Nullable
          public String getRealName() { return GPlumGeneratedModelUtil.getRealName((BasicNamedElement)this); }
          @Nullable
          public String getNaturalName() { return GPlumGeneratedModelUtil.getNaturalName((BasicNamedElement)this); }
          @NotNull
          public Iterable<? extends BasicElement> getPredecessors() { return GPlumGeneratedModelUtil.getPredecessors((BasicElement)this); }
          @NotNull
          public boolean isElementSurrogate() { return GPlumGeneratedModelUtil.isElementSurrogate(this); }
          @NotNull
          public int getDisplayOrder(@NotNull BasicElement other) {
            // Any non-view element compares as 0, so ordering is decided by the helper only when
            // both sides are views.
            if (!(other instanceof GPlumView)) return 0;
            return GPlumGeneratedModelUtil.getDisplayOrder(this, (GPlumView)other);
          }
          @NotNull
          public String identity(boolean includingSurrogate, boolean forPath, boolean normalize) {
            // The three flags are passed to the helper unchanged; this method adds no logic of its
            // own.
            return GPlumGeneratedModelUtil.identity((BasicElement)this, includingSurrogate, forPath, normalize);
          }
          @NotNull
          public String getDisplayName() { return GPlumGeneratedModelUtil.getDisplayName((BasicElement)this); }

          @Override
          public boolean isObfuscated() { return GPlumGeneratedModelUtil.isObfuscated(this); }
          @Override
          public void setObfuscated(boolean obfuscated) { GPlumGeneratedModelUtil.setObfuscated(this, obfuscated); }
          @Override
          @Nullable
          public CompositeText getSourceText() { return GPlumGeneratedModelUtil.getSourceText(this); }
          @Override
          public void setSourceText(@Nullable CompositeText sourceText) { GPlumGeneratedModelUtil.setSourceText(this, sourceText); }
          @Override
          public boolean isTemporary() { return GPlumGeneratedModelUtil.isTemporary(this); }
          @Override
          public void setTemporary(boolean temporary) { GPlumGeneratedModelUtil.setTemporary(this, temporary); }
          @Override
          public boolean isWithDebugInfo() { return GPlumGeneratedModelUtil.isWithDebugInfo(this); }
          @Override
          public void setWithDebugInfo(boolean withDebugInfo) { GPlumGeneratedModelUtil.setWithDebugInfo(this, withDebugInfo); }
          /**
           * Auto-created state is computed by the helper, not stored in this element's packed
           * byte.
           */
          public boolean isAutoCreated() { return GPlumGeneratedModelUtil.getAutoCreated(this); }

          // boolean flags at bits 2-7, details level in the two lowest bits
          private byte _compact0 = (byte)(PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 7, 0x80) | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 6, 0x40) | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 5, 0x20) | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 4, 0x10) | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 3, 0x8) | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 2, 0x4) | PropertyConverter.prepareCompact(PropertyConverter.compactNullableEnum(null), 0, 0x3));

          /**
           * The comment is kept in a plain field, outside the packed byte.
           */
          @Nullable
          private String myComment = null;
          @Override
          @Nullable
          public String getComment() { return myComment; }
          /**
           * checkFrozen runs before the assignment, and the new value is deduplicated, with null
           * allowed.
           */
          @Override
          public void setComment(@Nullable String _newValue) { checkFrozen(); myComment = GPlumGeneratedModelUtil.deduplicateNullable(_newValue); }

          /**
           * Reads the details level from bits 0 and 1 (mask 0x3) and maps that code to a Level
           * through PropertyConverter.T_LEVEL.
           */
          @Override
          @Nullable
          public Level getDetailsLevel() { return (Level)PropertyConverter.extractNullableEnum(PropertyConverter.extractCompact(_compact0, 0, 0x3), PropertyConverter.T_LEVEL); }
          /**
           * Shift 0 with mask 0x3 targets only the two level bits, so the boolean flags in bits 2
           * to 7 are not addressed by this write.
           */
          @Override
          public void setDetailsLevel(@Nullable Level detailsLevel) { checkFrozen(); _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactNullableEnum(detailsLevel), 0, 0x3); }

          /**
           * Errors start as an empty list wrapped by the immutable helper, so the getter has a
           * list to return before any setter runs.
           */
          @NotNull
          private List<SourceError> myErrors = GPlumGeneratedModelUtil.immutable(Collections.emptyList());
          @Override
          @NotNull
          public List<SourceError> getErrors() { return myErrors; }
          @Override
          public void setErrors(@Nullable List<SourceError> errors) { checkFrozen(); myErrors = GPlumGeneratedModelUtil.immutable(errors); }
          /**
           * Varargs convenience: the array is wrapped with Arrays.asList and sent through the list
           * overload, so it passes the same frozen check and wrapping.
           */
          public void setErrors(SourceError... errors) { setErrors(Arrays.asList(errors)); }

          /**
           * The invalid flag is bit 3; its mask 0x8 equals 1 shifted left by 3, and every flag in
           * this byte follows the same rule, so the masks never overlap.
           */
          @Override
          public boolean isInvalid() { return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 3, 0x8)); }
          @Override
          public void setInvalid(boolean invalid) { checkFrozen(); _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(invalid), 3, 0x8); }

          /**
           * Like the database and schema, the view's name starts as deduplicated NO_NAME and is
           * deduplicated again on each set.
           */
          @NotNull
          private String myName = GPlumGeneratedModelUtil.deduplicate(ModelConsts.NO_NAME);
          @Override
          @NotNull
          public String getName() { return myName; }
          @Override
          public void setName(@NotNull String _newValue) { checkFrozen(); myName = GPlumGeneratedModelUtil.deduplicate(_newValue); }

          /**
           * The three name flags sit at bits 5, 6 and 7, with masks 0x20, 0x40 and 0x80.
           */
          @Override
          public boolean isNameQuoted() { return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 5, 0x20)); }
          @Override
          public void setNameQuoted(boolean nameQuoted) { checkFrozen(); _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(nameQuoted), 5, 0x20); }
          @Override
          public boolean isNameScripted() { return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 6, 0x40)); }
          @Override
          public void setNameScripted(boolean nameScripted) { checkFrozen(); _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(nameScripted), 6, 0x40); }
          /**
           * Mask 0x80 is the sign bit of a Java byte; the (byte) casts in these setters keep only
           * the low eight bits, so the sign does not disturb the other flags.
           */
          @Override
          public boolean isNameSurrogate() { return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 7, 0x80)); }
          @Override
          public void setNameSurrogate(boolean nameSurrogate) { checkFrozen(); _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(nameSurrogate), 7, 0x80); }

          /**
           * The object id is a plain long that starts at Long.MIN_VALUE, the same starting value
           * used by the database and schema.
           */
          private long myObjectId = Long.MIN_VALUE;
          @Override
          public long getObjectId() { return myObjectId; }
          @Override
          public void setObjectId(long _objectId) { checkFrozen(); myObjectId = _objectId; }

          /**
           * The outdated flag is read from bit 4 (mask 0x10); this class has a getter for it but
           * no setter.
           */
          @Override
          public boolean isOutdated() { return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 4, 0x10)); }
        }
      }
    }
  }
}
