/*
 * Holds the Greenplum database model as nested element types, one inside another (root, database,
 * schema, operator and operator class), each extending a light base element from BaseModel. The
 * fully built one is LightOperatorClass, which keeps its properties in plain fields plus one
 * packed byte of flags and a small enum. Every property setter first calls checkFrozen, then
 * stores the value, passing strings and lists through GPlumGeneratedModelUtil helpers.
 * exportProperties reads the same getters back and hands only non-default values to a
 * NameValueConsumer, while importProperties delegates to a shared static routine.
 */
package com.intellij.database.dialects.greenplum.model;

import com.intellij.database.Dbms;
import com.intellij.database.dialects.postgresgreenplumbase.model.PgGPlumBaseOperatorAmHolder;
import com.intellij.database.dialects.postgresgreenplumbase.model.properties.PgAmOp;
import com.intellij.database.dialects.postgresgreenplumbase.model.properties.PgAmProc;
import com.intellij.database.dialects.postgresgreenplumbase.model.properties.PgGPlumBasePropertyConverter;
import com.intellij.database.model.BaseModel;
import com.intellij.database.model.ModelConsts;
import com.intellij.database.model.NameValueConsumer;
import com.intellij.database.model.NameValueGetter;
import com.intellij.database.model.basic.BasicElement;
import com.intellij.database.model.basic.BasicNamedElement;
import com.intellij.database.model.families.ModNamingIdentifyingFamily;
import com.intellij.database.model.meta.BasicMetaModel;
import com.intellij.database.model.meta.BasicMetaObject;
import com.intellij.database.model.properties.BasicReference;
import com.intellij.database.model.properties.BasicReferenceInfo;
import com.intellij.database.model.properties.Level;
import com.intellij.database.model.properties.PropertyConverter;
import com.intellij.database.types.DasType;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

final class GPlumImplModel extends BaseModel implements GPlumModel {
  /**
   * Meta model for this dialect: it ties Dbms.GREENPLUM to the root's meta object and the
   * GPlumModel interface, and supplies GPlumImplModel::new as the factory for new model instances.
   */
  public static final BasicMetaModel<GPlumModel> META = new BasicMetaModel(Dbms.GREENPLUM, LightRoot.META,
    GPlumModel.class, GPlumImplModel::new);

  /**
   * Root element; its only state is a cached hash code and one packed byte, with no child
   * collections declared here.
   */
  static final class LightRoot extends BaseModel.LightBaseRoot implements GPlumRoot {
    private int myHashCode;

    /**
     * Packs a false boolean at shift 2 (mask 4) and a null enum at shift 0 (mask 3) into one byte,
     * the same layout the operator class uses for its default-class flag and details level.
     */
    private byte _compact0 = (byte)(
      PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 2, 4) |
      PropertyConverter.prepareCompact(PropertyConverter.compactNullableEnum(null), 0, 3)
    );

    static final class LightDatabase extends BaseModel.LightBaseRegularElement implements GPlumDatabase {
      private int myHashCode;
      private @Nullable String myComment = null;
      /**
       * Starts at ModelConsts.NO_NAME, the placeholder that export code treats as "no name set".
       */
      private @NotNull String myName = GPlumGeneratedModelUtil.deduplicate(ModelConsts.NO_NAME);
      /**
       * Long.MIN_VALUE marks an unknown object id, the same sentinel the operator class checks
       * before exporting.
       */
      private long myObjectId = Long.MIN_VALUE;
      private BasicReference myOwner = null;

      /**
       * Schema element, holding the same kinds of fields as the database plus a state number that
       * starts at 0.
       */
      static final class LightSchema extends BaseModel.LightBaseRegularElement implements GPlumSchema {
        private int myHashCode;
        private @Nullable String myComment = null;
        private @NotNull String myName = GPlumGeneratedModelUtil.deduplicate(ModelConsts.NO_NAME);
        private long myObjectId = Long.MIN_VALUE;
        private long myStateNumber = 0L;
        private BasicReference myOwner = null;

        /**
         * Operator element with an empty body, so all of its behaviour comes from the base class.
         */
        static final class LightOperator extends BaseModel.LightBaseRegularElement implements GPlumOperator {
        }

        /**
         * Operator class element, stored as a leaf (hasChildren is false) that reaches its access
         * method, operator family and owner only through BasicReference fields.
         */
        static final class LightOperatorClass extends BaseModel.LightBaseRegularElement implements GPlumOperatorClass {
          private int myHashCode;

          LightOperatorClass(@NotNull BasicMetaObject<GPlumOperatorClass> meta) {
            super();
            // Checks the passed meta object against the META constant in scope; this runs only
            // when JVM assertions are enabled, so without them a wrong meta is accepted silently.
            assert META == meta : "Invalid meta passed";
          }

          /**
           * Returns null rather than a schema, and getParentFamily and getSchema below do the
           * same, so callers cannot walk upward from this element through these methods.
           */
          @Override
          public @Nullable Schema getParent() {
            return null;
          }

          @Override
          public @Nullable ModNamingIdentifyingFamily<GPlumOperatorClass> getParentFamily() {
            return null;
          }

          @Override
          public GPlumSchema getSchema() {
            return null;
          }

          /**
           * Cache for a hash code computed elsewhere; it is 0 until setStoredHashCode is called,
           * and this class never recomputes it.
           */
          protected void setStoredHashCode(int hashCode) {
            myHashCode = hashCode;
          }

          public int getStoredHashCode() {
            return myHashCode;
          }

          public @Nullable String getRealName() {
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

          /**
           * Elements of any other type rank equal (0), so only two operator classes are ordered
           * against each other through the shared helper.
           */
          @NotNull
          public int getDisplayOrder(@NotNull BasicElement other) {
            if (!(other instanceof GPlumOperatorClass)) {
              return 0;
            }
            return GPlumGeneratedModelUtil.getDisplayOrder(this, (GPlumOperatorClass)other);
          }

          public @NotNull String identity(boolean includingSurrogate, boolean forPath, boolean normalize) {
            // Identity is built through the operator-access-method holder view of this element, so
            // the flags passed in are handed to the helper unchanged.
            return GPlumGeneratedModelUtil.identity((PgGPlumBaseOperatorAmHolder)this, includingSurrogate, forPath, normalize);
          }

          public @NotNull String getDisplayName() {
            return GPlumGeneratedModelUtil.getDisplayName((BasicElement)this);
          }

          public boolean isAutoCreated() {
            return GPlumGeneratedModelUtil.getAutoCreated(this);
          }

          /**
           * Six properties share one byte: details level in bits 0–1 (mask 3), then one bit each
           * for default class (4), outdated (8), name quoted (16), name scripted (32) and name
           * surrogate (64). The masks do not overlap, so each setter's applyCompact changes only
           * its own bits.
           */
          private byte _compact0 = (byte)(
            PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 6, 64) |
            PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 5, 32) |
            PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 4, 16) |
            PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 3, 8) |
            PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 2, 4) |
            PropertyConverter.prepareCompact(PropertyConverter.compactNullableEnum(null), 0, 3)
          );

          /**
           * Starts as an immutable empty list, so getAmOps never returns null before a setter has
           * run.
           */
          private @NotNull List<PgAmOp> myAmOps = GPlumGeneratedModelUtil.immutable(Collections.emptyList());

          @Override
          public @NotNull List<PgAmOp> getAmOps() {
            return myAmOps;
          }

          @Override
          public void setAmOps(@Nullable List<PgAmOp> amOps) {
            // checkFrozen runs before the assignment, so on a frozen element the stored list is
            // left as it was.
            checkFrozen();
            myAmOps = GPlumGeneratedModelUtil.immutable(amOps);
          }

          /**
           * Varargs form wraps its arguments with Arrays.asList; a call with no arguments stores
           * an empty list, which export then skips.
           */
          public void setAmOps(PgAmOp... amOps) {
            setAmOps(Arrays.asList(amOps));
          }

          private @NotNull List<PgAmProc> myAmProcs = GPlumGeneratedModelUtil.immutable(Collections.emptyList());

          @Override
          public @NotNull List<PgAmProc> getAmProcs() {
            return myAmProcs;
          }

          @Override
          public void setAmProcs(@Nullable List<PgAmProc> amProcs) {
            checkFrozen();
            myAmProcs = GPlumGeneratedModelUtil.immutable(amProcs);
          }

          public void setAmProcs(PgAmProc... amProcs) {
            setAmProcs(Arrays.asList(amProcs));
          }

          private @Nullable String myComment = null;

          @Override
          public @Nullable String getComment() {
            return myComment;
          }

          @Override
          public void setComment(@Nullable String comment) {
            checkFrozen();
            // Stores the comment through deduplicateNullable, so a null comment stays null and
            // export leaves out the Comment entry.
            myComment = GPlumGeneratedModelUtil.deduplicateNullable(comment);
          }

          @Override
          public boolean isDefaultClass() {
            // Reads only bit 2 of the packed byte; for example, after setDefaultClass(true) the
            // byte has 4 set, and extracting with shift 2 and mask 4 yields true.
            return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 2, 4));
          }

          @Override
          public void setDefaultClass(boolean defaultClass) {
            checkFrozen();
            _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(defaultClass), 2, 4);
          }

          @Override
          public @Nullable Level getDetailsLevel() {
            // The two low bits hold the compacted enum and are turned back into a Level through
            // PropertyConverter.T_LEVEL; a null level was packed by compactNullableEnum and comes
            // back as null.
            return (Level)PropertyConverter.extractNullableEnum(PropertyConverter.extractCompact(_compact0, 0, 3), PropertyConverter.T_LEVEL);
          }

          @Override
          public void setDetailsLevel(@Nullable Level detailsLevel) {
            checkFrozen();
            _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactNullableEnum(detailsLevel), 0, 3);
          }

          /**
           * NO_DAS_TYPE marks "no type", so export compares against it and leaves the entry out
           * instead of writing the placeholder.
           */
          private @NotNull DasType myInStoredType = ModelConsts.NO_DAS_TYPE;

          @Override
          public @NotNull DasType getInStoredType() {
            return myInStoredType;
          }

          @Override
          public void setInStoredType(@NotNull DasType inStoredType) {
            checkFrozen();
            myInStoredType = inStoredType;
          }

          private @NotNull DasType myKeyStoredType = ModelConsts.NO_DAS_TYPE;

          @Override
          public @NotNull DasType getKeyStoredType() {
            return myKeyStoredType;
          }

          @Override
          public void setKeyStoredType(@NotNull DasType keyStoredType) {
            checkFrozen();
            myKeyStoredType = keyStoredType;
          }

          private @NotNull String myName = GPlumGeneratedModelUtil.deduplicate(ModelConsts.NO_NAME);

          @Override
          public @NotNull String getName() {
            return myName;
          }

          @Override
          public void setName(@NotNull String name) {
            checkFrozen();
            // Names go through the same deduplicate helper as the field initializer, so every
            // stored name, including the NO_NAME default, passes through it.
            myName = GPlumGeneratedModelUtil.deduplicate(name);
          }

          @Override
          public boolean isNameQuoted() {
            return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 4, 16));
          }

          @Override
          public void setNameQuoted(boolean nameQuoted) {
            checkFrozen();
            _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(nameQuoted), 4, 16);
          }

          @Override
          public boolean isNameScripted() {
            return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 5, 32));
          }

          @Override
          public void setNameScripted(boolean nameScripted) {
            checkFrozen();
            _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(nameScripted), 5, 32);
          }

          @Override
          public boolean isNameSurrogate() {
            return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 6, 64));
          }

          @Override
          public void setNameSurrogate(boolean nameSurrogate) {
            checkFrozen();
            _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(nameSurrogate), 6, 64);
          }

          /**
           * Long.MIN_VALUE means unset; calling setObjectId(Long.MIN_VALUE) makes export leave
           * ObjectId out, exactly as if it had never been set.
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
          public boolean isOutdated() {
            return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 3, 8));
          }

          @Override
          public void setOutdated(boolean outdated) {
            checkFrozen();
            _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(outdated), 3, 8);
          }

          /**
           * A state number of 0 is treated as the default and is not exported.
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

          /**
           * Always returns null here; the link is kept only as the reference from
           * getAccessMethodRef, and getOperatorFamily and getOwner below follow the same pattern.
           */
          @Override
          public @Nullable GPlumAccessMethod getAccessMethod() {
            return null;
          }

          public @Nullable BasicReferenceInfo<? extends GPlumAccessMethod> getAccessMethodRefInfo() {
            // Pairs the stored reference with ACCESS_METHOD_REF and this element, so the reference
            // kind travels with its value.
            return BasicReferenceInfo.create(this, ACCESS_METHOD_REF, getAccessMethodRef());
          }

          private BasicReference myAccessMethod = null;

          @Override
          public @Nullable BasicReference getAccessMethodRef() {
            return myAccessMethod;
          }

          /**
           * Stores the reference directly, without checkFrozen or any dedupe step, unlike the
           * property setters above.
           */
          @Override
          public void setAccessMethodRef(@Nullable BasicReference ref) {
            myAccessMethod = ref;
          }

          @Override
          public @Nullable GPlumOperatorFamily getOperatorFamily() {
            return null;
          }

          public @Nullable BasicReferenceInfo<? extends GPlumOperatorFamily> getOperatorFamilyRefInfo() {
            return BasicReferenceInfo.create(this, OPERATOR_FAMILY_REF, getOperatorFamilyRef());
          }

          private BasicReference myOperatorFamily = null;

          @Override
          public @Nullable BasicReference getOperatorFamilyRef() {
            return myOperatorFamily;
          }

          @Override
          public void setOperatorFamilyRef(@Nullable BasicReference ref) {
            myOperatorFamily = ref;
          }

          @Override
          public @Nullable GPlumRole getOwner() {
            return null;
          }

          public @Nullable BasicReferenceInfo<? extends GPlumRole> getOwnerRefInfo() {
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

          public boolean hasChildren() {
            return false;
          }

          /**
           * Emits each property only when it differs from its initial value: non-empty lists,
           * non-null comment and level, true flags, a type or name other than its placeholder,
           * object id other than Long.MIN_VALUE, and state number other than 0. A fresh element
           * therefore writes no property entries here, and references are handed to the reference
           * exporter last.
           */
          @Override
          public void exportProperties(@NotNull NameValueConsumer<String> consumer) {
            List<PgAmOp> amOps = getAmOps();
            if (!amOps.isEmpty()) {
              consumer.accept("AmOps", PgGPlumBasePropertyConverter.exportListOfPgAmOp(amOps));
            }
            List<PgAmProc> amProcs = getAmProcs();
            if (!amProcs.isEmpty()) {
              consumer.accept("AmProcs", PgGPlumBasePropertyConverter.exportListOfPgAmProc(amProcs));
            }
            String comment = getComment();
            if (comment != null) {
              consumer.accept("Comment", PropertyConverter.export(comment));
            }
            boolean defaultClass = isDefaultClass();
            if (defaultClass) {
              consumer.accept("DefaultClass", PropertyConverter.export(defaultClass));
            }
            Level detailsLevel = getDetailsLevel();
            if (detailsLevel != null) {
              consumer.accept("DetailsLevel", PropertyConverter.export(detailsLevel));
            }
            DasType inStoredType = getInStoredType();
            // The null check guards the getter's result before eq compares it with the NO_DAS_TYPE
            // placeholder.
            if (inStoredType != null && !GPlumGeneratedModelUtil.eq(inStoredType, ModelConsts.NO_DAS_TYPE)) {
              consumer.accept("InStoredType", PropertyConverter.export(inStoredType));
            }
            DasType keyStoredType = getKeyStoredType();
            if (keyStoredType != null && !GPlumGeneratedModelUtil.eq(keyStoredType, ModelConsts.NO_DAS_TYPE)) {
              consumer.accept("KeyStoredType", PropertyConverter.export(keyStoredType));
            }
            String name = getName();
            // A name equal to NO_NAME is treated as unset and skipped.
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
            long objectId = getObjectId();
            if (objectId != Long.MIN_VALUE) {
              consumer.accept("ObjectId", PropertyConverter.export(objectId));
            }
            boolean outdated = isOutdated();
            if (outdated) {
              consumer.accept("Outdated", PropertyConverter.export(outdated));
            }
            long stateNumber = getStateNumber();
            if (stateNumber != 0L) {
              consumer.accept("StateNumber", PropertyConverter.export(stateNumber));
            }
            // Each reference is passed to exportReference together with its REF key, even when it
            // is null, so that call decides what is written.
            BasicReference accessMethod = getAccessMethodRef();
            GPlumGeneratedModelUtil.refImporter().exportReference(accessMethod, ACCESS_METHOD_REF, consumer);
            BasicReference operatorFamily = getOperatorFamilyRef();
            GPlumGeneratedModelUtil.refImporter().exportReference(operatorFamily, OPERATOR_FAMILY_REF, consumer);
            BasicReference owner = getOwnerRef();
            GPlumGeneratedModelUtil.refImporter().exportReference(owner, OWNER_REF, consumer);
          }

          /**
           * Instance entry point that passes this element and the getter to the static
           * importProperties routine.
           */
          public void importProperties(@NotNull NameValueGetter<String> _properties) {
            importProperties(this, _properties);
          }
        }
      }
    }
  }
}
