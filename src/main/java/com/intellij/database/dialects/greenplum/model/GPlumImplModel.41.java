/*
 * Holds the in-memory Greenplum database model: a BaseModel subclass published through a static
 * META descriptor, with nested element classes for the root, databases, schemas, local tables,
 * their columns and foreign keys, nested in that containment order. Each element keeps its
 * properties in plain fields with fixed starting values (the deduplicated NO_NAME marker, object
 * id Long.MIN_VALUE, state number 0, null comment). Boolean flags and enum values are packed into
 * bit ranges of a single byte or short. Most setters call checkFrozen before writing, derived
 * values come from GPlumGeneratedModelUtil, and @NotNull results and parameters are checked at
 * runtime by per-class $$$reportNull$$$0 helpers that always throw.
 */
package com.intellij.database.dialects.greenplum.model;

import com.intellij.database.Dbms;
import com.intellij.database.dialects.postgresbase.model.properties.PgBasePropertyConverter;
import com.intellij.database.dialects.postgresbase.model.properties.PgMatchType;
import com.intellij.database.model.BaseModel;
import com.intellij.database.model.ModelConsts;
import com.intellij.database.model.basic.BasicElement;
import com.intellij.database.model.basic.BasicForeignKey;
import com.intellij.database.model.basic.BasicMajorObject;
import com.intellij.database.model.basic.BasicModToggleable;
import com.intellij.database.model.basic.BasicNamedElement;
import com.intellij.database.model.basic.BasicToggleable;
import com.intellij.database.model.families.ModNamingIdentifyingFamily;
import com.intellij.database.model.meta.BasicMetaModel;
import com.intellij.database.model.meta.BasicMetaObject;
import com.intellij.database.model.properties.BasicReference;
import com.intellij.database.model.properties.BasicReferenceInfo;
import com.intellij.database.model.properties.CascadeRule;
import com.intellij.database.model.properties.PropertyConverter;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Model implementation for Greenplum; instances are created through the constructor reference that
 * META passes to its meta model.
 */
final class GPlumImplModel extends BaseModel implements GPlumModel {
  /**
   * Binds the Greenplum Dbms, the root element's meta object, the GPlumModel interface and the
   * GPlumImplModel::new factory into one descriptor, so model creation goes through this constant.
   */
  public static final BasicMetaModel<GPlumModel> META = new BasicMetaModel<>(Dbms.GREENPLUM, LightRoot.META,
                                                                             GPlumModel.class, GPlumImplModel::new);

  /**
   * Top of the element nesting; it holds a stored hash and one packed byte of properties.
   */
  static final class LightRoot extends LightBaseRoot implements GPlumRoot {
    private int myHashCode;

    /**
     * Packs two properties into one byte: a boolean starting false at shift 2 with mask 4 (bit 2),
     * and a nullable enum starting null at shift 0 with mask 3 (bits 0 and 1).
     */
    private byte _compact0 = (byte)(PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false),2,4)|
                                    PropertyConverter.prepareCompact(PropertyConverter.compactNullableEnum(null),0,3));

    /**
     * Database element with a comment, a name and an object id; the name starts as the
     * deduplicated NO_NAME marker and the id as Long.MIN_VALUE until assigned.
     */
    static final class LightDatabase extends LightBaseRegularElement implements GPlumDatabase {
      private int myHashCode;

      @Nullable
      private String myComment = null;

      @NotNull
      private String myName = GPlumGeneratedModelUtil.deduplicate(ModelConsts.NO_NAME);

      private long myObjectId = Long.MIN_VALUE;

      /**
       * Schema element; beyond the database's fields it keeps a state number that starts at 0.
       */
      static final class LightSchema extends LightBaseRegularElement implements GPlumSchema {
        private int myHashCode;

        @Nullable
        private String myComment = null;

        @NotNull
        private String myName = GPlumGeneratedModelUtil.deduplicate(ModelConsts.NO_NAME);

        private long myObjectId = Long.MIN_VALUE;

        private long myStateNumber = 0L;

        /**
         * Local table element with the same comment, name, object id and state number fields as a
         * schema.
         */
        static final class LightLocalTable extends LightBaseRegularElement implements GPlumLocalTable {
          private int myHashCode;

          @Nullable
          private String myComment = null;

          @NotNull
          private String myName = GPlumGeneratedModelUtil.deduplicate(ModelConsts.NO_NAME);

          private long myObjectId = Long.MIN_VALUE;

          private long myStateNumber = 0L;

          /**
           * Column element nested in the local table; its null reporter covers return values and
           * parameters of its own methods by index.
           */
          static final class LightLocalTableColumn extends LightBaseRegularElement implements GPlumLocalTableColumn {

            /**
             * Always throws: builds a message from the index and throws IllegalStateException for
             * a null return value or IllegalArgumentException for a null argument.
             */
            private static void $$$reportNull$$$0(int i) {
              String s;
              // Indices 1, 3, 4, 5, 7 and 13 stand for a @NotNull method returning null, and use a
              // two-placeholder template; every other index stands for a null argument and uses
              // the three-placeholder template.
              switch (i) {
                case 1:
                case 3:
                case 4:
                case 5:
                case 7:
                case 13:
                  s = "@NotNull method %s.%s must not return null";
                  break;
                default:
                  s = "Argument for @NotNull parameter '%s' of %s.%s must not be null";
                  break;
              }
              // The argument array must match the template: two values for the return-value
              // message (class, method), three for the parameter message (parameter, class,
              // method).
              int argCount;
              switch (i) {
                case 1:
                case 3:
                case 4:
                case 5:
                case 7:
                case 13:
                  argCount = 2;
                  break;
                default:
                  argCount = 3;
                  break;
              }
              Object[] args = new Object[argCount];
              // First slot: the class path for return-value cases, otherwise the parameter name;
              // index 0 falls into the default and reports the constructor's "meta" parameter.
              switch (i) {
                case 1:
                case 3:
                case 4:
                case 5:
                case 7:
                case 13:
                  args[0] = "com/intellij/database/dialects/greenplum/model/GPlumImplModel$LightRoot$LightDatabase$LightSchema$LightLocalTable$LightLocalTableColumn";
                  break;
                case 2:
                  args[0] = "other";
                  break;
                case 6:
                  args[0] = "name";
                  break;
                case 8:
                  args[0] = "storedType";
                  break;
                case 9:
                  args[0] = "consumer";
                  break;
                case 10:
                case 12:
                  args[0] = "_properties";
                  break;
                case 11:
                  args[0] = "_obj";
                  break;
                default:
                  args[0] = "meta";
                  break;
              }
              // Second slot: the method name for return-value cases, otherwise the class path that
              // the parameter template prints after the parameter name.
              switch (i) {
                case 1:
                  args[1] = "getPredecessors";
                  break;
                case 3:
                  args[1] = "identity";
                  break;
                case 4:
                  args[1] = "getDisplayName";
                  break;
                case 5:
                  args[1] = "getName";
                  break;
                case 7:
                  args[1] = "getStoredType";
                  break;
                case 13:
                  args[1] = "getMetaObject";
                  break;
                default:
                  args[1] = "com/intellij/database/dialects/greenplum/model/GPlumImplModel$LightRoot$LightDatabase$LightSchema$LightLocalTable$LightLocalTableColumn";
                  break;
              }
              // The return-value cases leave the third slot untouched because their array has only
              // two elements; writing args[2] there would throw ArrayIndexOutOfBoundsException.
              switch (i) {
                case 1:
                case 3:
                case 4:
                case 5:
                case 7:
                case 13:
                  break;
                case 2:
                  args[2] = "getDisplayOrder";
                  break;
                case 6:
                  args[2] = "setName";
                  break;
                case 8:
                  args[2] = "setStoredType";
                  break;
                case 9:
                  args[2] = "exportProperties";
                  break;
                case 10:
                case 11:
                case 12:
                  args[2] = "importProperties";
                  break;
                default:
                  args[2] = "<init>";
                  break;
              }
              // Example: index 6 gives "Argument for @NotNull parameter 'name' of
              // ...LightLocalTableColumn.setName must not be null", and index 4 gives "@NotNull
              // method ...LightLocalTableColumn.getDisplayName must not return null".
              String message = String.format(s, args);
              RuntimeException e;
              // The exception type follows the same index split as the template, so a null return
              // value is reported as an illegal state and a null input as an illegal argument.
              switch (i) {
                case 1:
                case 3:
                case 4:
                case 5:
                case 7:
                case 13:
                  e = new IllegalStateException(message);
                  break;
                default:
                  e = new IllegalArgumentException(message);
                  break;
              }
              // The helper never returns normally, so a caller's code after a failed null check is
              // not reached.
              throw e;
            }
          }

          /**
           * Foreign key element: scalar flags and enums live in one packed short, the column and
           * name lists in fields, and most derived values come from GPlumGeneratedModelUtil.
           */
          static final class LightForeignKey extends LightBaseRegularElement implements GPlumForeignKey {
            /**
             * Backing field for setStoredHashCode and getStoredHashCode; this class only stores it
             * and does not compute it.
             */
            private int myHashCode;

            /**
             * Always throws. Indices 1, 3, 4, 5, 7, 8, 10, 12 and 14 describe a method that
             * returned null. Every other index describes a null argument.
             */
            private static void $$$reportNull$$$0(int i) {
              // The index is appended to each message so the failing check can be told apart; for
              // example, a null passed to setName reports index 11 as an IllegalArgumentException.
              switch (i) {
                case 1: case 3: case 4: case 5: case 7: case 8: case 10: case 12: case 14:
                  throw new IllegalStateException("@NotNull method of LightForeignKey must not return null (" + i + ")");
                default:
                  throw new IllegalArgumentException("Argument for @NotNull parameter of LightForeignKey must not be null (" + i + ")");
              }
            }

            /**
             * A null meta is rejected with index 0 before the assertion runs, so the caller gets
             * an IllegalArgumentException rather than an assertion failure.
             */
            LightForeignKey(@NotNull BasicMetaObject<GPlumForeignKey> meta) {
              super();
              if (meta == null) {
                $$$reportNull$$$0(0);
              }
              // Requires the very instance held in META, compared by reference; the check runs
              // only when Java assertions are enabled.
              assert META == meta : "Invalid meta passed";
            }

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
            public ModNamingIdentifyingFamily<GPlumForeignKey> getParentFamily() {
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

            @Nullable
            public String getRealName() {
              return GPlumGeneratedModelUtil.getRealName((BasicNamedElement)this);
            }

            @Nullable
            public String getNaturalName() {
              return GPlumGeneratedModelUtil.getNaturalName((BasicNamedElement)this);
            }

            @NotNull
            public Iterable<? extends BasicElement> getPredecessors() {
              // The helper computes the predecessors; a null result is turned into an
              // IllegalStateException with index 1 rather than returned.
              Iterable<? extends BasicElement> result = GPlumGeneratedModelUtil.getPredecessors((BasicForeignKey)this);
              if (result == null) {
                $$$reportNull$$$0(1);
              }
              return result;
            }

            public boolean isElementSurrogate() {
              return GPlumGeneratedModelUtil.isElementSurrogate(this);
            }

            /**
             * A null other throws IllegalArgumentException with index 2.
             */
            public int getDisplayOrder(@NotNull BasicElement other) {
              if (other == null) {
                $$$reportNull$$$0(2);
              }
              // Any element that is not a foreign key is ordered as equal (0) to this one; only
              // two foreign keys are compared by the helper.
              if (!(other instanceof GPlumForeignKey)) {
                return 0;
              }
              return GPlumGeneratedModelUtil.getDisplayOrder(this, (GPlumForeignKey)other);
            }

            @NotNull
            public String identity(boolean includingSurrogate, boolean forPath, boolean normalize) {
              // The three flags are passed unchanged to the shared identity helper; a null result
              // throws with index 3.
              String result = GPlumGeneratedModelUtil.identity((BasicElement)this, includingSurrogate, forPath, normalize);
              if (result == null) {
                $$$reportNull$$$0(3);
              }
              return result;
            }

            @NotNull
            public String getDisplayName() {
              // The display name comes from the helper; a null result throws with index 4.
              String result = GPlumGeneratedModelUtil.getDisplayName((BasicElement)this);
              if (result == null) {
                $$$reportNull$$$0(4);
              }
              return result;
            }

            @Override
            public boolean isDisabled() {
              // The disabled state has no field in this class; both reading and writing go through
              // the toggle helpers on the element's base interfaces.
              return GPlumGeneratedModelUtil.isDisabled((BasicToggleable)this);
            }

            @Override
            public void setDisabled(boolean disabled) {
              GPlumGeneratedModelUtil.setDisabled((BasicModToggleable)this, disabled);
            }

            @Override
            @NotNull
            public List<String> getRefColNames() {
              // Referenced column names are read through the helper and are not a field here; a
              // null result throws with index 5.
              List<String> result = GPlumGeneratedModelUtil.getRefColNames(this);
              if (result == null) {
                $$$reportNull$$$0(5);
              }
              return result;
            }

            /**
             * A null list throws with index 6 before the helper stores anything.
             */
            public void setRefColNames(@NotNull List<String> refColNames) {
              if (refColNames == null) {
                $$$reportNull$$$0(6);
              }
              GPlumGeneratedModelUtil.setRefColNames(this, refColNames);
            }

            /**
             * Wraps the array with Arrays.asList, a fixed-size list backed by that array, and
             * routes it through the list overload so the same null check and storage apply.
             */
            public void setRefColNames(String... refColNames) {
              setRefColNames(Arrays.asList(refColNames));
            }

            /**
             * The auto-created flag is computed by the helper's getAutoCreated and is not stored
             * in this class.
             */
            public boolean isAutoCreated() {
              return GPlumGeneratedModelUtil.getAutoCreated(this);
            }

            // Boolean flags and enum properties packed into bit ranges of one short
            private short _compact0 = (short)(PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false),15,1<<15)|
                                           PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false),14,1<<14)|
                                           PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false),13,1<<13)|
                                           PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false),12,1<<12)|
                                           PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false),11,1<<11)|
                                           PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false),10,1<<10)|
                                           PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false),9,1<<9)|
                                           PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false),8,1<<8)|
                                           PropertyConverter.prepareCompact(PropertyConverter.compactEnum(PgMatchType.SIMPLE),6,3<<6)|
                                           PropertyConverter.prepareCompact(PropertyConverter.compactEnum(CascadeRule.no_action),3,7<<3)|
                                           PropertyConverter.prepareCompact(PropertyConverter.compactEnum(CascadeRule.no_action),0,7<<0));
            /**
             * Starts as an immutable empty list, so getColNames has a non-null value before any
             * setter runs.
             */
            @NotNull
            private List<String> myColNames = GPlumGeneratedModelUtil.immutable(Collections.<String>emptyList());
            @Override
            public @NotNull List<String> getColNames() {
              // Guards the @NotNull contract; index 7 marks a null column list as an
              // IllegalStateException.
              if (myColNames == null) {
                $$$reportNull$$$0(7);
              }
              return myColNames;
            }
            @Override
            public void setColNames(@Nullable List<String> colNames) {
              // The frozen check comes before the assignment, so a frozen element keeps its old
              // list; null is accepted and handed to immutable as it is.
              checkFrozen();
              myColNames = GPlumGeneratedModelUtil.immutable(colNames);
            }
            /**
             * Varargs form that wraps the array with Arrays.asList and delegates to the list
             * setter, which runs the frozen check.
             */
            public void setColNames(String... colNames) {
              setColNames(Arrays.asList(colNames));
            }
            @Nullable
            private String myComment = null;
            @Override
            public @Nullable String getComment() {
              return myComment;
            }
            @Override
            public void setComment(@Nullable String comment) {
              checkFrozen();
              // Uses the nullable variant of deduplication, so a null comment is stored as null.
              myComment = GPlumGeneratedModelUtil.deduplicateNullable(comment);
            }
            /**
             * Layout of the packed short: bit 15 nameSurrogate, 14 nameScripted, 13 nameQuoted, 12
             * outdated, 11 deferrable, 10 initiallyDeferred, 9 notEnforced, 8 notValidated, bits
             * 6–7 matchType, bits 3–5 onDelete, bits 0–2 onUpdate; each getter reads the same
             * shift and mask its setter writes.
             */
            @Override
            public boolean isDeferrable() {
              // Bit 11, mask 1<<11 = 2048.
              return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0,11,1<<11));
            }
            @Override
            public void setDeferrable(boolean deferrable) {
              checkFrozen();
              // applyCompact rewrites only the masked range; for example, setDeferrable(true)
              // changes bit 11 and leaves onDelete in bits 3–5 and onUpdate in bits 0–2 as they
              // were.
              _compact0 = (short)(PropertyConverter.applyCompact(_compact0,PropertyConverter.compactBoolean(deferrable),11,1<<11));
            }
            @Override
            public boolean isInitiallyDeferred() {
              return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0,10,1<<10));
            }
            @Override
            public void setInitiallyDeferred(boolean initiallyDeferred) {
              checkFrozen();
              _compact0 = (short)(PropertyConverter.applyCompact(_compact0,PropertyConverter.compactBoolean(initiallyDeferred),10,1<<10));
            }
            @Override
            public @NotNull PgMatchType getMatchType() {
              // Two-bit field (mask 3<<6 = 192, starting as SIMPLE) decoded through the Postgres
              // match-type converter; a null result throws with index 8.
              PgMatchType result = (PgMatchType)PropertyConverter.extractEnum(PropertyConverter.extractCompact(_compact0,6,3<<6),PgBasePropertyConverter.T_PG_MATCH_TYPE);
              if (result == null) {
                $$$reportNull$$$0(8);
              }
              return result;
            }
            @Override
            public void setMatchType(@NotNull PgMatchType matchType) {
              // A null match type throws with index 9 before checkFrozen runs, so a null input is
              // reported even on a frozen element.
              if (matchType == null) {
                $$$reportNull$$$0(9);
              }
              checkFrozen();
              _compact0 = (short)(PropertyConverter.applyCompact(_compact0,PropertyConverter.compactEnum(matchType),6,3<<6));
            }
            @NotNull
            private String myName = GPlumGeneratedModelUtil.deduplicate(ModelConsts.NO_NAME);
            @Override
            public @NotNull String getName() {
              if (myName == null) {
                $$$reportNull$$$0(10);
              }
              return myName;
            }
            @Override
            public void setName(@NotNull String name) {
              if (name == null) {
                $$$reportNull$$$0(11);
              }
              checkFrozen();
              // The new name is deduplicated before storing; a null name has already thrown with
              // index 11.
              myName = GPlumGeneratedModelUtil.deduplicate(name);
            }
            @Override
            public boolean isNameQuoted() {
              // Bit 13, mask 1<<13 = 8192.
              return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0,13,1<<13));
            }
            @Override
            public void setNameQuoted(boolean nameQuoted) {
              checkFrozen();
              _compact0 = (short)(PropertyConverter.applyCompact(_compact0,PropertyConverter.compactBoolean(nameQuoted),13,1<<13));
            }
            @Override
            public boolean isNameScripted() {
              // Bit 14, mask 1<<14 = 16384.
              return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0,14,1<<14));
            }
            @Override
            public void setNameScripted(boolean nameScripted) {
              checkFrozen();
              _compact0 = (short)(PropertyConverter.applyCompact(_compact0,PropertyConverter.compactBoolean(nameScripted),14,1<<14));
            }
            @Override
            public boolean isNameSurrogate() {
              // Bit 15, the sign bit of the short: with nameSurrogate set, _compact0 is negative,
              // and the value is read through its mask 1<<15 = 32768.
              return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0,15,1<<15));
            }
            @Override
            public void setNameSurrogate(boolean nameSurrogate) {
              checkFrozen();
              _compact0 = (short)(PropertyConverter.applyCompact(_compact0,PropertyConverter.compactBoolean(nameSurrogate),15,1<<15));
            }
            @Override
            public boolean isNotEnforced() {
              // Bit 9, mask 1<<9 = 512.
              return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0,9,1<<9));
            }
            @Override
            public void setNotEnforced(boolean notEnforced) {
              checkFrozen();
              _compact0 = (short)(PropertyConverter.applyCompact(_compact0,PropertyConverter.compactBoolean(notEnforced),9,1<<9));
            }
            @Override
            public boolean isNotValidated() {
              // Bit 8, mask 1<<8 = 256, the lowest of the boolean bits; the enum fields sit below
              // it.
              return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0,8,1<<8));
            }
            @Override
            public void setNotValidated(boolean notValidated) {
              checkFrozen();
              _compact0 = (short)(PropertyConverter.applyCompact(_compact0,PropertyConverter.compactBoolean(notValidated),8,1<<8));
            }
            /**
             * Starts at Long.MIN_VALUE; setObjectId stores any long only after the frozen check.
             */
            private long myObjectId = Long.MIN_VALUE;
            @Override
            public long getObjectId() {
              return myObjectId;
            }
            @Override
            public void setObjectId(long objectId) {
              checkFrozen();
              myObjectId = objectId;
            }
            @Override
            public @NotNull CascadeRule getOnDelete() {
              // Three-bit field (mask 7<<3 = 56, starting as no_action) decoded with the
              // cascade-rule converter; a null result throws with index 12.
              CascadeRule result = (CascadeRule)PropertyConverter.extractEnum(PropertyConverter.extractCompact(_compact0,3,7<<3),PropertyConverter.T_CASCADE_RULE);
              if (result == null) {
                $$$reportNull$$$0(12);
              }
              return result;
            }
            @Override
            public void setOnDelete(@NotNull CascadeRule onDelete) {
              // Null is rejected with index 13 before the frozen check and before the bits are
              // rewritten.
              if (onDelete == null) {
                $$$reportNull$$$0(13);
              }
              checkFrozen();
              _compact0 = (short)(PropertyConverter.applyCompact(_compact0,PropertyConverter.compactEnum(onDelete),3,7<<3));
            }
            @Override
            public @NotNull CascadeRule getOnUpdate() {
              // Bits 0–2 (mask 7, starting as no_action) share the cascade-rule converter with
              // onDelete but sit in their own range, so setting one rule does not change the
              // other.
              CascadeRule result = (CascadeRule)PropertyConverter.extractEnum(PropertyConverter.extractCompact(_compact0,0,7<<0),PropertyConverter.T_CASCADE_RULE);
              if (result == null) {
                $$$reportNull$$$0(14);
              }
              return result;
            }
            @Override
            public void setOnUpdate(@NotNull CascadeRule onUpdate) {
              // Null is rejected with index 15 before the frozen check.
              if (onUpdate == null) {
                $$$reportNull$$$0(15);
              }
              checkFrozen();
              _compact0 = (short)(PropertyConverter.applyCompact(_compact0,PropertyConverter.compactEnum(onUpdate),0,7<<0));
            }

            @Override
            public boolean isOutdated() {
              // Bit 12, mask 1<<12 = 4096.
              return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0,12,1<<12));
            }

            @Override
            public void setOutdated(boolean outdated) {
              checkFrozen();
              _compact0 = (short)(PropertyConverter.applyCompact(_compact0,PropertyConverter.compactBoolean(outdated),12,1<<12));
            }
            /**
             * Starts at 0 and changes only through setStateNumber after the frozen check.
             */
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
            public @Nullable GPlumKey getRefKey() {
              return null;
            }

            /**
             * Pairs this element with the REF_KEY_REF property key and the stored reference, so
             * the reference info reflects whatever setRefKeyRef last stored, including null.
             */
            public @Nullable BasicReferenceInfo<? extends GPlumKey> getRefKeyRefInfo() {
              return BasicReferenceInfo.create(this, REF_KEY_REF, getRefKeyRef());
            }

            /**
             * Stored reference to the referenced key; it starts as null and is replaced by
             * setRefKeyRef.
             */
            private BasicReference myRefKey = null;

            @Override
            public @Nullable BasicReference getRefKeyRef() {
              return myRefKey;
            }

            @Override
            public void setRefKeyRef(@Nullable BasicReference ref) {
              // Stores the reference exactly as given, including null.
              myRefKey = ref;
            }

            @Override
            public @Nullable GPlumTable getRefTable() {
              return null;
            }

            /**
             * Same pattern as the key reference, using the REF_TABLE_REF key and the stored table
             * reference.
             */
            public @Nullable BasicReferenceInfo<? extends GPlumTable> getRefTableRefInfo() {
              return BasicReferenceInfo.create(this, REF_TABLE_REF, getRefTableRef());
            }

            /**
             * Stored reference to the referenced table; it starts as null and is replaced by
             * setRefTableRef.
             */
            private BasicReference myRefTable = null;

            @Override
            public @Nullable BasicReference getRefTableRef() {
              return myRefTable;
            }

            @Override
            public void setRefTableRef(@Nullable BasicReference ref) {
              myRefTable = ref;
            }

            public boolean hasChildren() {
              return false;
            }
          }
        }
      }
    }
  }
}
