/*
 * Implements the Greenplum database model and the lightweight element classes that fill it: META
 * registers the model for Dbms.GREENPLUM, tying it to the root's meta object and to this class's
 * constructor. The element classes are nested as root, database, schema, external table and
 * trigger, with the materialized view also nested in the schema. Each element kind pairs a static
 * BasicMetaObject with its instance state; that object carries the object kind, interface,
 * constructor, property importer, property table, reference descriptors and allowed child kinds.
 * Flags and small enums are packed into one byte per element, and strings pass through the shared
 * deduplicate helpers. Every setter shown calls checkFrozen before it writes.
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
import com.intellij.database.model.basic.BasicModKey;
import com.intellij.database.model.basic.BasicNamedElement;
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

final class GPlumImplModel extends BaseModel implements GPlumModel {
  /**
   * The meta model is the single entry point for building this model: it supplies the root meta
   * object and GPlumImplModel::new, so the framework constructs models through it.
   */
  public static final BasicMetaModel<GPlumModel> META = new BasicMetaModel<>(Dbms.GREENPLUM, LightRoot.META, GPlumModel.class, GPlumImplModel::new);

  /**
   * Root element of the model; it only holds packed flags and a stored hash, and declares no
   * references.
   */
  static final class LightRoot extends LightBaseRoot implements GPlumRoot {
    /**
     * Cached hash value kept per element, as in the nested element classes.
     */
    private int myHashCode;

    // packed flags: boolean at bit 2, nullable details level in bits 0-1
    private byte _compact0 = (byte)(
      PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 2, 0x4)
      | PropertyConverter.prepareCompact(PropertyConverter.compactNullableEnum(null), 0, 0x3)
    );

    /**
     * The root declares no reference properties, so the table is null rather than an empty array.
     */
    static final BasicMetaProperty<GPlumRoot, ?>[] _REFERENCES = null;

    /**
     * Database element; its name starts as the deduplicated NO_NAME placeholder until a real name
     * is set.
     */
    static final class LightDatabase extends LightBaseRegularElement implements GPlumDatabase {
      private int myHashCode;

      private String myComment = null;
      private @NotNull String myName = GPlumGeneratedModelUtil.deduplicate(ModelConsts.NO_NAME);

      /**
       * Schema element; unlike the root it declares one reference, its owner.
       */
      static final class LightSchema extends LightBaseRegularElement implements GPlumSchema {
        private int myHashCode;

        private String myComment = null;
        private @NotNull String myName = GPlumGeneratedModelUtil.deduplicate(ModelConsts.NO_NAME);

        /**
         * Index 0 in this table is the owner reference, read and written through the
         * PgBaseObjectWithOwner accessors so resolution works on the shared owner interface.
         */
        static final BasicMetaProperty<GPlumSchema, ?>[] _REFERENCES = new BasicMetaProperty[]{
          new BasicMetaReference(LightSchema.OWNER_REF,
                                 PgBaseObjectWithOwner::getOwnerRef, PgBaseObjectWithOwner::setOwnerRef, 0)
        };

        /**
         * External table, registered under ObjectKind.FOREIGN_TABLE; like the schema it resolves
         * an owner reference.
         */
        static final class LightExternalTable extends LightBaseRegularElement implements GPlumExternalTable {
          static final BasicMetaProperty<GPlumExternalTable, ?>[] _REFERENCES = new BasicMetaProperty[]{
            new BasicMetaReference(LightExternalTable.OWNER_REF, PgBaseObjectWithOwner::getOwnerRef, PgBaseObjectWithOwner::setOwnerRef,
                                   0)
          };

          /**
           * Trigger on an external table; its property import comes from LightTriggerBase and its
           * only reference is the routine the trigger calls.
           */
          static final class LightTrigger extends LightTriggerBase implements GPlumTrigger {
            /**
             * The call-routine reference is reached through PgGPlumBaseTrigger accessors, so the
             * same descriptor shape serves any trigger built on that base.
             */
            static final BasicMetaProperty<GPlumTrigger, ?>[] _REFERENCES = new BasicMetaProperty[]{
              new BasicMetaReference(LightTrigger.CALL_ROUTINE_REF,
                                     PgGPlumBaseTrigger::getCallRoutineRef, PgGPlumBaseTrigger::setCallRoutineRef, 0)
            };
            /**
             * The child array is null, so this meta object declares no nested element kinds
             * beneath a trigger.
             */
            static BasicMetaObject<GPlumTrigger> META = new BasicMetaObject<>(
              ObjectKind.TRIGGER, GPlumTrigger.class,
              LightTrigger::new,
              LightTriggerBase::importProperties,
              _PROPERTIES, _REFERENCES, (BasicMetaObject[])null
            );

            LightTrigger(@NotNull BasicMetaObject<GPlumTrigger> meta) {
              super();
              // With assertions enabled, a constructor call with any meta other than this class's
              // own META fails fast instead of building a mismatched element.
              assert META == meta : "Invalid meta passed";
            }

            @Override
            public @NotNull BasicMetaObject<GPlumTrigger> getMetaObject() {
              return META;
            }
          }

          /**
           * The child metas list the only kinds nested under an external table: checks, columns,
           * rules and triggers.
           */
          static BasicMetaObject<GPlumExternalTable> META = new BasicMetaObject<>(
            ObjectKind.FOREIGN_TABLE, GPlumExternalTable.class,
            LightExternalTable::new,
            LightExternalTable::importProperties,
            _PROPERTIES, _REFERENCES,
            new BasicMetaObject[]{LightCheck.META, LightExternalTableColumn.META, LightRule.META, LightTrigger.META}
          );
          @Override
          public @NotNull BasicMetaObject<GPlumExternalTable> getMetaObject() {
            return META;
          }
        }

        /**
         * Materialized view element; it keeps its own name, comment, errors, object id and packed
         * flags, and hands the remaining derived behaviour to GPlumGeneratedModelUtil.
         */
        static final class LightMatView extends LightBaseRegularElement implements GPlumMatView {
          /**
           * Holds the hash set through setStoredHashCode and returned by getStoredHashCode,
           * without recomputing it.
           */
          private int myHashCode;

          LightMatView(@NotNull BasicMetaObject<GPlumMatView> meta) {
            super();
            // The same meta guard as in the trigger constructor: only META is accepted.
            assert META == meta : "Invalid meta passed";
          }

          /**
           * This class keeps no parent link, so parent, parent family and schema lookups all
           * return null.
           */
          @Override
          public @Nullable Schema getParent() {
            return null;
          }

          @Override
          public @Nullable ModNamingIdentifyingFamily<GPlumMatView> getParentFamily() {
            return null;
          }

          @Override
          public GPlumSchema getSchema() {
            return null;
          }

          protected void setStoredHashCode(int hashCode) {
            myHashCode = hashCode;
          }

          public int getStoredHashCode() {
            return myHashCode;
          }

          /**
           * All child families (keys, foreign keys, checks, columns, indices, rules, triggers)
           * return the shared NullFamily instance, cast to the declared family type, so callers
           * get a non-null family instead of null.
           */
          @Override
          public @NotNull ModNamingFamily<BasicModKey> getKeys() {
            return (ModNamingFamily)NullFamily.INSTANCE;
          }

          @Override
          public @NotNull ModNamingFamily<BasicModForeignKey> getForeignKeys() {
            return (ModNamingFamily)NullFamily.INSTANCE;
          }

          @Override
          public @NotNull ModNamingFamily<BasicModCheck> getChecks() {
            return (ModNamingFamily)NullFamily.INSTANCE;
          }

          @Override
          public @NotNull ModPositioningNamingFamily<GPlumMatViewColumn> getColumns() {
            return (ModPositioningNamingFamily)NullFamily.INSTANCE;
          }

          @Override
          public @NotNull ModNamingIdentifyingFamily<GPlumIndex> getIndices() {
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
           * Real and natural names are worked out by the util helpers from this element as a
           * BasicNamedElement, not from myName alone.
           */
          public @Nullable String getRealName() {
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

          /**
           * Ordering is defined only between materialized views: any other kind of element
           * compares as 0, which means no preference, before the util is consulted.
           */
          public @NotNull int getDisplayOrder(@NotNull BasicElement other) {
            if (!(other instanceof GPlumMatView)) return 0;
            return GPlumGeneratedModelUtil.getDisplayOrder(this, (GPlumMatView)other);
          }

          /**
           * The three flags are passed through unchanged; the util decides whether surrogate names
           * are included, whether a path form is built and whether the text is normalized.
           */
          public @NotNull String identity(boolean includingSurrogate, boolean forPath, boolean normalize) {
            return GPlumGeneratedModelUtil.identity((BasicElement)this, includingSurrogate, forPath, normalize);
          }

          public @NotNull String getDisplayName() {
            return GPlumGeneratedModelUtil.getDisplayName((BasicElement)this);
          }

          /**
           * These flag and source-text accessors keep no field in this class; each get and set
           * goes through the util with this element.
           */
          @Override
          public boolean isObfuscated() {
            return GPlumGeneratedModelUtil.isObfuscated(this);
          }

          @Override
          public void setObfuscated(boolean obfuscated) {
            GPlumGeneratedModelUtil.setObfuscated(this, obfuscated);
          }

          @Override
          public @Nullable CompositeText getSourceText() {
            return GPlumGeneratedModelUtil.getSourceText(this);
          }

          @Override
          public void setSourceText(@Nullable CompositeText sourceText) {
            GPlumGeneratedModelUtil.setSourceText(this, sourceText);
          }

          @Override
          public boolean isTemporary() {
            return GPlumGeneratedModelUtil.isTemporary(this);
          }

          @Override
          public void setTemporary(boolean temporary) {
            GPlumGeneratedModelUtil.setTemporary(this, temporary);
          }

          @Override
          public boolean isWithDebugInfo() {
            return GPlumGeneratedModelUtil.isWithDebugInfo(this);
          }

          @Override
          public void setWithDebugInfo(boolean withDebugInfo) {
            GPlumGeneratedModelUtil.setWithDebugInfo(this, withDebugInfo);
          }

          /**
           * Auto-created status is read through the util and has no setter here.
           */
          public boolean isAutoCreated() {
            return GPlumGeneratedModelUtil.getAutoCreated(this);
          }

          /**
           * Packed byte layout: name surrogate at bit 7 (0x80), name scripted at bit 6 (0x40),
           * name quoted at bit 5 (0x20), invalid at bit 3 (0x08), further booleans at bits 4 and
           * 2, and the nullable details level in bits 0-1 (0x03). The masks
           * 0x80+0x40+0x20+0x10+0x08+0x04+0x03 add up to 0xFF, so all eight bits are used and none
           * overlap. Every boolean starts false and the level starts null.
           */
          private byte _compact0 = (byte)(
            PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 7, 0x80)
            | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 6, 0x40)
            | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 5, 0x20)
            | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 4, 0x10)
            | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 3, 0x8)
            | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 2, 0x4)
            | PropertyConverter.prepareCompact(PropertyConverter.compactNullableEnum(null), 0, 0x3)
          );
          private @Nullable String myComment = null;

          @Override
          public @Nullable String getComment() {
            return myComment;
          }

          @Override
          public void setComment(@Nullable String comment) {
            checkFrozen();
            // Comments are stored through deduplicateNullable, so null stays allowed, while names
            // use the non-null deduplicate.
            myComment = GPlumGeneratedModelUtil.deduplicateNullable(comment);
          }

          @Override
          public @Nullable Level /* nullable */ getDetailsLevel() {
            // The two-bit slot at shift 0 and mask 0x3 is taken out first, then mapped back to a
            // Level or null through the T_LEVEL converter.
            return (Level)PropertyConverter.extractNullableEnum(PropertyConverter.extractCompact(_compact0, 0, 0x3), PropertyConverter.T_LEVEL);
          }

          @Override
          public void setDetailsLevel(@Nullable Level detailsLevel) {
            checkFrozen();
            // applyCompact rewrites only the bits under mask 0x3, so setting the level leaves the
            // boolean flags in bits 2 to 7 as they were.
            _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactNullableEnum(detailsLevel), 0, 0x3);
          }

          /**
           * Starts as an immutable empty list, so getErrors never returns null, even before any
           * errors are set.
           */
          private @NotNull List<SourceError> myErrors = GPlumGeneratedModelUtil.immutable(Collections.emptyList());

          @Override
          public @NotNull List<SourceError> getErrors() {
            return myErrors;
          }

          @Override
          public void setErrors(@Nullable List<SourceError> errors) {
            checkFrozen();
            // The incoming list, which may be null, is passed through immutable before storing, so
            // the stored list is not the caller's own list.
            myErrors = GPlumGeneratedModelUtil.immutable(errors);
          }

          /**
           * The varargs form wraps its arguments with Arrays.asList and goes through the List
           * overload, so it gets the same frozen check and immutable copy.
           */
          public void setErrors(SourceError... errors) {
            setErrors(Arrays.<SourceError>asList(errors));
          }

          @Override
          public /* nonnull */ boolean isInvalid() {
            // Reads only bit 3: for example, a byte of 0x28 has both 0x20 (name quoted) and 0x08
            // set, and this returns the 0x08 flag alone.
            return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 3, 0x8));
          }

          @Override
          public void setInvalid(/* nonnull */ boolean invalid) {
            checkFrozen();
            // Mask 0x8 limits the write to bit 3; neighbouring flags such as 0x20 (name quoted)
            // and 0x10 keep their values.
            _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(invalid), 3, 0x8);
          }

          /**
           * Starts as the deduplicated NO_NAME placeholder so getName is non-null before setName
           * is called.
           */
          private @NotNull String myName = GPlumGeneratedModelUtil.deduplicate(ModelConsts.NO_NAME);

          @Override
          public @NotNull String getName() {
            return myName;
          }

          @Override
          public void setName(@NotNull String name) {
            checkFrozen();
            myName = GPlumGeneratedModelUtil.deduplicate(name);
          }

          /**
           * Quoted, scripted and surrogate name flags sit in bits 5, 6 and 7; each getter and
           * setter pair uses the matching mask 0x20, 0x40 or 0x80.
           */
          @Override
          public /* nonnull */ boolean isNameQuoted() {
            return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 5, 0x20));
          }

          @Override
          public void setNameQuoted(/* nonnull */ boolean nameQuoted) {
            checkFrozen();
            _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(nameQuoted), 5, 0x20);
          }

          @Override
          public /* nonnull */ boolean isNameScripted() {
            return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 6, 0x40));
          }

          @Override
          public void setNameScripted(/* nonnull */ boolean nameScripted) {
            checkFrozen();
            _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(nameScripted), 6, 0x40);
          }

          @Override
          public /* nonnull */ boolean isNameSurrogate() {
            return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 7, 0x80));
          }

          @Override
          public void setNameSurrogate(/* nonnull */ boolean nameSurrogate) {
            checkFrozen();
            _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(nameSurrogate), 7, 0x80);
          }

          /**
           * Long.MIN_VALUE is the starting object id, before any id is assigned.
           */
          private long myObjectId = Long.MIN_VALUE;
        }
      }
    }
  }
}
