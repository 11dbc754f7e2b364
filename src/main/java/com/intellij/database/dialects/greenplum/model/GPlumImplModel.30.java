/*
 * Models Greenplum database metadata as a tree of nested light classes: root, database, schema and
 * operator, each storing one object's properties in plain fields. The operator packs its boolean
 * flags, details level and operator kind into the _compact0 bit field. Its other values sit in
 * ordinary fields, and its links to routines, other operators and the owning role are kept as
 * BasicReference values. Value setters call checkFrozen before they write. exportProperties writes
 * scalar properties to a name/value consumer only when they differ from their defaults, and
 * importProperties reads the same keys back with those same defaults, so exporting and then
 * importing restores the object.
 */
package com.intellij.database.dialects.greenplum.model;

import com.intellij.database.Dbms;
import com.intellij.database.dialects.postgresbase.model.PgBaseRoutine;
import com.intellij.database.dialects.postgresbase.model.properties.PgBasePropertyConverter;
import com.intellij.database.dialects.postgresbase.model.properties.PgOperatorKind;
import com.intellij.database.model.BaseModel;
import com.intellij.database.model.ModelConsts;
import com.intellij.database.model.NameValueConsumer;
import com.intellij.database.model.NameValueGetter;
import com.intellij.database.model.meta.BasicMetaModel;
import com.intellij.database.model.meta.BasicMetaObject;
import com.intellij.database.model.properties.BasicReference;
import com.intellij.database.model.properties.BasicReferenceInfo;
import com.intellij.database.model.properties.Level;
import com.intellij.database.model.properties.PropertyConverter;
import com.intellij.database.types.DasType;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Top-level model for the GREENPLUM dialect; its element classes are nested inside it, so each
 * level's fields sit next to the elements it contains.
 */
final class GPlumImplModel extends BaseModel implements GPlumModel{
  /**
   * Meta model that ties together the dialect constant, the root's META, the GPlumModel interface
   * and a constructor reference, which is how new GPlumImplModel instances are made.
   */
  public static final BasicMetaModel<GPlumModel> META = new BasicMetaModel<>(Dbms.GREENPLUM, LightRoot.META, GPlumModel.class, GPlumImplModel::new);

  /**
   * Root element of the tree; databases are nested beneath it as LightDatabase.
   */
  static final class LightRoot extends LightBaseRoot implements GPlumRoot{
    /**
     * The initial packed value ORs two prepared parts: a false boolean at shift 2 with mask 4, and
     * a null nullable enum at shift 0 with mask 3. Because mask 4 covers bit 2 and mask 3 covers
     * bits 0 and 1, the two parts do not overlap.
     */
    private byte _compact0 = (byte)(PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 2, 4) | PropertyConverter.prepareCompact(PropertyConverter.compactNullableEnum(null), 0, 3));

    /**
     * Database element: a name, an object id and an owner reference, with schemas nested under it.
     */
    static final class LightDatabase extends LightBaseRegularElement implements GPlumDatabase{
      /**
       * NO_NAME is passed through deduplicate, the same call setName would use, so the default and
       * any set names are stored in the same form.
       */
      private @NotNull String myName = GPlumGeneratedModelUtil.deduplicate(ModelConsts.NO_NAME);
      /**
       * Long.MIN_VALUE is the "no id" marker; the operator's export uses the same value to decide
       * whether to write ObjectId.
       */
      private long myObjectId = Long.MIN_VALUE;
      private BasicReference myOwner = null;

      /**
       * Schema element; unlike the database it also keeps a state number, with operators nested
       * under it.
       */
      static final class LightSchema extends LightBaseRegularElement implements GPlumSchema{
        private @NotNull String myName = GPlumGeneratedModelUtil.deduplicate(ModelConsts.NO_NAME);
        private long myObjectId = Long.MIN_VALUE;
        /**
         * Zero is the default state number, and export skips it at that value.
         */
        private long myStateNumber = 0;
        private BasicReference myOwner = null;

        /**
         * Operator element. Scalar values live in fields or in bits of _compact0, and related
         * objects are held only as BasicReference values under keys such as CALL_ROUTINE_REF.
         */
        static final class LightOperator extends LightBaseRegularElement implements GPlumOperator{
          private @NotNull DasType myLeftStoredType = ModelConsts.NO_DAS_TYPE;
          private @NotNull String myName = GPlumGeneratedModelUtil.deduplicate(ModelConsts.NO_NAME);
          private long myObjectId = Long.MIN_VALUE;
          private @NotNull DasType myResultStoredType = ModelConsts.NO_DAS_TYPE;
          private @NotNull DasType myRightStoredType = ModelConsts.NO_DAS_TYPE;
          private long myStateNumber = 0;
          /**
           * References hold no resolved object; the matching *RefInfo methods wrap them together
           * with this element and their key.
           */
          private BasicReference myCallRoutine = null;
          private BasicReference myCommuteOperator = null;
          private BasicReference myJoinRoutine = null;
          private BasicReference myNegateOperator = null;
          private BasicReference myOwner = null;
          private BasicReference myRestrictRoutine = null;

          @Override
          public @Nullable Level getDetailsLevel() {
            // Shift 2 with mask 12 reads bits 2 and 3, two bits for the nullable Level, extracted
            // with PropertyConverter.T_LEVEL.
            return PropertyConverter.extractNullableEnum(PropertyConverter.extractCompact(_compact0, 2, 12), PropertyConverter.T_LEVEL);
          }

          @Override
          public void setDetailsLevel(@Nullable Level detailsLevel) {
            checkFrozen();
            // applyCompact replaces only the masked bits, so writing the level leaves the operator
            // kind in bits 0 and 1 and the flags from bit 4 upward untouched.
            _compact0 = (short)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactNullableEnum(detailsLevel), 2, 12);
          }

          @Override
          public boolean isHashes() {
            // Mask 32 is bit 5; the flag is kept as one bit instead of a separate boolean field.
            return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 5, 32));
          }

          @Override
          public void setHashes(boolean hashes) {
            checkFrozen();
            _compact0 = (short)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(hashes), 5, 32);
          }

          @Override
          public @NotNull DasType getLeftStoredType() {
            @NotNull DasType myLeftStoredType = this.myLeftStoredType;
            if (myLeftStoredType == null) $$$reportNull$$$0(5);
            return myLeftStoredType;
          }

          /**
           * The null check runs before checkFrozen, so a null argument is reported even on an
           * element that is not frozen.
           */
          @Override
          public void setLeftStoredType(@NotNull DasType leftStoredType) {
            if (leftStoredType == null) $$$reportNull$$$0(6);
            checkFrozen();
            myLeftStoredType = leftStoredType;
          }

          @Override
          public boolean isMerges() {
            // Mask 16 is bit 4, the flag directly above the two details-level bits.
            return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 4, 16));
          }

          @Override
          public void setMerges(boolean merges) {
            checkFrozen();
            _compact0 = (short)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(merges), 4, 16);
          }

          @Override
          public @NotNull String getName() {
            @NotNull String myName = this.myName;
            if (myName == null) $$$reportNull$$$0(7);
            return myName;
          }

          @Override
          public void setName(@NotNull String name) {
            if (name == null) $$$reportNull$$$0(8);
            checkFrozen();
            // Names are passed through deduplicate on every write, as the field initialiser does.
            myName = GPlumGeneratedModelUtil.deduplicate(name);
          }

          @Override
          public boolean isNameQuoted() {
            // Mask 128 is bit 7. Together with NameScripted at 256 and NameSurrogate at 512, the
            // name flags take bits 7 to 9, the highest bits this class uses, which is why a short
            // cast is applied on write.
            return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 7, 128));
          }

          @Override
          public void setNameQuoted(boolean nameQuoted) {
            checkFrozen();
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
          public long getObjectId() {
            // Long.MIN_VALUE here means no id has been set; see the export check below.
            return myObjectId;
          }

          @Override
          public void setObjectId(long objectId) {
            checkFrozen();
            myObjectId = objectId;
          }

          @Override
          public @NotNull PgOperatorKind getOperatorKind() {
            // Shift 0 with mask 3 reads the lowest two bits, giving four slots for the operator
            // kind. The getter is @NotNull, so the extracted enum is checked before it is
            // returned.
            @NotNull PgOperatorKind operatorKind = PropertyConverter.extractEnum(PropertyConverter.extractCompact(_compact0, 0, 3), PgBasePropertyConverter.T_PG_OPERATOR_KIND);
            if (operatorKind == null) $$$reportNull$$$0(9);
            return operatorKind;
          }

          @Override
          public void setOperatorKind(@NotNull PgOperatorKind operatorKind) {
            if (operatorKind == null) $$$reportNull$$$0(10);
            checkFrozen();
            // compactEnum is used here, not compactNullableEnum as for the details level, because
            // the setter rejects null before encoding.
            _compact0 = (short)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactEnum(operatorKind), 0, 3);
          }

          @Override
          public boolean isOutdated() {
            // Mask 64 is bit 6, placed between Hashes at bit 5 and the name flags starting at bit
            // 7.
            return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 6, 64));
          }

          @Override
          public void setOutdated(boolean outdated) {
            checkFrozen();
            _compact0 = (short)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(outdated), 6, 64);
          }

          /**
           * Checked the same way as the left stored type; the default is NO_DAS_TYPE, not null.
           */
          @Override
          public @NotNull DasType getResultStoredType() {
            @NotNull DasType myResultStoredType = this.myResultStoredType;
            if (myResultStoredType == null) $$$reportNull$$$0(11);
            return myResultStoredType;
          }

          @Override
          public void setResultStoredType(@NotNull DasType resultStoredType) {
            if (resultStoredType == null) $$$reportNull$$$0(12);
            checkFrozen();
            myResultStoredType = resultStoredType;
          }

          @Override
          public @NotNull DasType getRightStoredType() {
            @NotNull DasType myRightStoredType = this.myRightStoredType;
            if (myRightStoredType == null) $$$reportNull$$$0(13);
            return myRightStoredType;
          }

          @Override
          public void setRightStoredType(@NotNull DasType rightStoredType) {
            if (rightStoredType == null) $$$reportNull$$$0(14);
            checkFrozen();
            myRightStoredType = rightStoredType;
          }

          @Override
          public long getStateNumber() {
            // Zero is both the initial value and the value export treats as absent.
            return myStateNumber;
          }

          @Override
          public void setStateNumber(long stateNumber) {
            checkFrozen();
            myStateNumber = stateNumber;
          }

          /**
           * Typed accessor for the call routine. The override getCallRoutine at the end of the
           * class returns this method's result under the wider PgBaseRoutine type.
           */
          public @Nullable GPlumRoutine getCallRoutine_2() {
            return null;
          }

          /**
           * Bundles this element, the CALL_ROUTINE_REF key and the stored reference; the reference
           * comes from getCallRoutineRef, not from the field directly.
           */
          public @Nullable BasicReferenceInfo<? extends GPlumRoutine> getCallRoutineRefInfo() {
            return BasicReferenceInfo.create(this, CALL_ROUTINE_REF, getCallRoutineRef());
          }

          @Override
          public @Nullable BasicReference getCallRoutineRef() {
            return myCallRoutine;
          }

          @Override
          public void setCallRoutineRef(@Nullable BasicReference ref) {
            // The reference is stored as given, null included; a null value clears the link.
            myCallRoutine = ref;
          }

          @Override
          public @Nullable GPlumOperator getCommuteOperator() {
            // Returns null; the commute operator is available only as a reference through
            // getCommuteOperatorRef and its RefInfo.
            return null;
          }

          public @Nullable BasicReferenceInfo<? extends GPlumOperator> getCommuteOperatorRefInfo() {
            return BasicReferenceInfo.create(this, COMMUTE_OPERATOR_REF, getCommuteOperatorRef());
          }

          @Override
          public @Nullable BasicReference getCommuteOperatorRef() {
            return myCommuteOperator;
          }

          @Override
          public void setCommuteOperatorRef(@Nullable BasicReference ref) {
            myCommuteOperator = ref;
          }

          @Override
          public @Nullable GPlumRoutine getJoinRoutine() {
            return null;
          }

          public @Nullable BasicReferenceInfo<? extends GPlumRoutine> getJoinRoutineRefInfo() {
            // Built the same way as getCallRoutineRefInfo, with JOIN_ROUTINE_REF as the key.
            return BasicReferenceInfo.create(this, JOIN_ROUTINE_REF, getJoinRoutineRef());
          }

          @Override
          public @Nullable BasicReference getJoinRoutineRef() {
            return myJoinRoutine;
          }

          @Override
          public void setJoinRoutineRef(@Nullable BasicReference ref) {
            myJoinRoutine = ref;
          }

          @Override
          public @Nullable GPlumOperator getNegateOperator() {
            return null;
          }

          public @Nullable BasicReferenceInfo<? extends GPlumOperator> getNegateOperatorRefInfo() {
            return BasicReferenceInfo.create(this, NEGATE_OPERATOR_REF, getNegateOperatorRef());
          }

          @Override
          public @Nullable BasicReference getNegateOperatorRef() {
            return myNegateOperator;
          }

          @Override
          public void setNegateOperatorRef(@Nullable BasicReference ref) {
            myNegateOperator = ref;
          }

          @Override
          public @Nullable GPlumRole getOwner() {
            // Returns null; the owning role is reachable through getOwnerRef and getOwnerRefInfo.
            return null;
          }

          public @Nullable BasicReferenceInfo<? extends GPlumRole> getOwnerRefInfo() {
            return BasicReferenceInfo.create(this, OWNER_REF, getOwnerRef());
          }

          @Override
          public @Nullable BasicReference getOwnerRef() {
            return myOwner;
          }

          @Override
          public void setOwnerRef(@Nullable BasicReference ref) {
            myOwner = ref;
          }

          @Override
          public @Nullable GPlumRoutine getRestrictRoutine() {
            return null;
          }

          public @Nullable BasicReferenceInfo<? extends GPlumRoutine> getRestrictRoutineRefInfo() {
            return BasicReferenceInfo.create(this, RESTRICT_ROUTINE_REF, getRestrictRoutineRef());
          }

          @Override
          public @Nullable BasicReference getRestrictRoutineRef() {
            return myRestrictRoutine;
          }

          @Override
          public void setRestrictRoutineRef(@Nullable BasicReference ref) {
            myRestrictRoutine = ref;
          }

          /**
           * Operators are leaves of the model tree, so this reports no children.
           */
          public boolean hasChildren() {
            return false;
          }

          /**
           * Emits each scalar property under a fixed key only when it differs from its default.
           * For example, an operator with objectId 42 and every flag false emits ObjectId but no
           * flag keys. References are handed to the shared reference importer, which decides what
           * to write for them.
           */
          @Override
          public void exportProperties(@NotNull NameValueConsumer<String> consumer) {
            if (consumer == null) $$$reportNull$$$0(15);
            // The comment is read through getComment, which is not declared in this class, and is
            // emitted only when non-null.
            String comment = getComment();
            if (comment != null) {
              consumer.accept("Comment", PropertyConverter.export(comment));
            }
            Level detailsLevel = getDetailsLevel();
            if (detailsLevel != null) {
              consumer.accept("DetailsLevel", PropertyConverter.export(detailsLevel));
            }
            boolean hashes = isHashes();
            if (hashes) {
              consumer.accept("Hashes", PropertyConverter.export(hashes));
            }
            DasType leftStoredType = getLeftStoredType();
            // The null test cannot fail for a @NotNull getter; the comparison with NO_DAS_TYPE is
            // what keeps default types out of the output.
            if (leftStoredType != null && !GPlumGeneratedModelUtil.eq(leftStoredType, ModelConsts.NO_DAS_TYPE)) {
              consumer.accept("LeftStoredType", PropertyConverter.export(leftStoredType));
            }
            boolean merges = isMerges();
            if (merges) {
              consumer.accept("Merges", PropertyConverter.export(merges));
            }
            String name = getName();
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
            // Long.MIN_VALUE is skipped, so an id of 0 is still exported as a real value.
            if (objectId != Long.MIN_VALUE) {
              consumer.accept("ObjectId", PropertyConverter.export(objectId));
            }
            PgOperatorKind operatorKind = getOperatorKind();
            // UNKNOWN is the default kind that import falls back to, so it is omitted here.
            if (operatorKind != null && !GPlumGeneratedModelUtil.eq(operatorKind, PgOperatorKind.UNKNOWN)) {
              consumer.accept("OperatorKind", PropertyConverter.export(operatorKind));
            }
            boolean outdated = isOutdated();
            if (outdated) {
              consumer.accept("Outdated", PropertyConverter.export(outdated));
            }
            DasType resultStoredType = getResultStoredType();
            if (resultStoredType != null && !GPlumGeneratedModelUtil.eq(resultStoredType, ModelConsts.NO_DAS_TYPE)) {
              consumer.accept("ResultStoredType", PropertyConverter.export(resultStoredType));
            }
            DasType rightStoredType = getRightStoredType();
            if (rightStoredType != null && !GPlumGeneratedModelUtil.eq(rightStoredType, ModelConsts.NO_DAS_TYPE)) {
              consumer.accept("RightStoredType", PropertyConverter.export(rightStoredType));
            }
            long stateNumber = getStateNumber();
            // A zero state number is skipped, matching the default restored on import.
            if (stateNumber != 0) {
              consumer.accept("StateNumber", PropertyConverter.export(stateNumber));
            }
            // The six references are exported in a fixed order, each under its own key constant,
            // after all scalar properties.
            BasicReference callRoutine = getCallRoutineRef();
            GPlumGeneratedModelUtil.refImporter().exportReference(callRoutine, CALL_ROUTINE_REF, consumer);
            BasicReference commuteOperator = getCommuteOperatorRef();
            GPlumGeneratedModelUtil.refImporter().exportReference(commuteOperator, COMMUTE_OPERATOR_REF, consumer);
            BasicReference joinRoutine = getJoinRoutineRef();
            GPlumGeneratedModelUtil.refImporter().exportReference(joinRoutine, JOIN_ROUTINE_REF, consumer);
            BasicReference negateOperator = getNegateOperatorRef();
            GPlumGeneratedModelUtil.refImporter().exportReference(negateOperator, NEGATE_OPERATOR_REF, consumer);
            BasicReference owner = getOwnerRef();
            GPlumGeneratedModelUtil.refImporter().exportReference(owner, OWNER_REF, consumer);
            BasicReference restrictRoutine = getRestrictRoutineRef();
            GPlumGeneratedModelUtil.refImporter().exportReference(restrictRoutine, RESTRICT_ROUTINE_REF, consumer);
          }

          public void importProperties(@NotNull NameValueGetter<String> _properties) {
            if (_properties == null) $$$reportNull$$$0(16);
            // Delegates to the static overload so that the same import logic can fill any
            // GPlumOperator, not just this class.
            importProperties(this, _properties);
          }

          /**
           * Resets every property: a missing key sets the property to the default that export
           * omits, so stale values from an earlier state are overwritten rather than kept.
           */
          static void importProperties(@NotNull GPlumOperator _obj, @NotNull NameValueGetter<String> _properties) {
            if (_obj == null) $$$reportNull$$$0(17);
            if (_properties == null) $$$reportNull$$$0(18);
            // All keys are read before any setter runs, so reading the properties never observes a
            // partly updated object.
            String comment = _properties.get("Comment");
            String detailsLevel = _properties.get("DetailsLevel");
            String hashes = _properties.get("Hashes");
            String leftStoredType = _properties.get("LeftStoredType");
            String merges = _properties.get("Merges");
            String name = _properties.get("Name");
            String nameQuoted = _properties.get("NameQuoted");
            String nameScripted = _properties.get("NameScripted");
            String nameSurrogate = _properties.get("NameSurrogate");
            String objectId = _properties.get("ObjectId");
            String operatorKind = _properties.get("OperatorKind");
            String outdated = _properties.get("Outdated");
            String resultStoredType = _properties.get("ResultStoredType");
            String rightStoredType = _properties.get("RightStoredType");
            String stateNumber = _properties.get("StateNumber");
            // A missing Comment clears the comment to null rather than keeping the current one.
            _obj.setComment(comment != null ? PropertyConverter.importString(comment) : null);
            _obj.setDetailsLevel(detailsLevel != null ? PropertyConverter.importLevel(detailsLevel) : null);
            _obj.setHashes(hashes != null ? PropertyConverter.importBoolean(hashes) : false);
            // Stored types are parsed with the operator passed as context, and a missing key falls
            // back to NO_DAS_TYPE.
            _obj.setLeftStoredType(leftStoredType != null ? PropertyConverter.importDasType(leftStoredType, _obj) : ModelConsts.NO_DAS_TYPE);
            _obj.setMerges(merges != null ? PropertyConverter.importBoolean(merges) : false);
            _obj.setName(name != null ? PropertyConverter.importString(name) : ModelConsts.NO_NAME);
            _obj.setNameQuoted(nameQuoted != null ? PropertyConverter.importBoolean(nameQuoted) : false);
            _obj.setNameScripted(nameScripted != null ? PropertyConverter.importBoolean(nameScripted) : false);
            _obj.setNameSurrogate(nameSurrogate != null ? PropertyConverter.importBoolean(nameSurrogate) : false);
            // A missing ObjectId restores Long.MIN_VALUE, the same marker export checks for.
            _obj.setObjectId(objectId != null ? PropertyConverter.importLong(objectId) : Long.MIN_VALUE);
            // Parsed by the Postgres-base converter, since the operator kind type comes from that
            // dialect package.
            _obj.setOperatorKind(operatorKind != null ? PgBasePropertyConverter.importPgOperatorKind(operatorKind) : PgOperatorKind.UNKNOWN);
            _obj.setOutdated(outdated != null ? PropertyConverter.importBoolean(outdated) : false);
            _obj.setResultStoredType(resultStoredType != null ? PropertyConverter.importDasType(resultStoredType, _obj) : ModelConsts.NO_DAS_TYPE);
            _obj.setRightStoredType(rightStoredType != null ? PropertyConverter.importDasType(rightStoredType, _obj) : ModelConsts.NO_DAS_TYPE);
            _obj.setStateNumber(stateNumber != null ? PropertyConverter.importLong(stateNumber) : 0);
            // Each reference is rebuilt by the reference importer from this element's meta object,
            // the key constant and the same property source; setting the result replaces any
            // earlier link.
            _obj.setCallRoutineRef(GPlumGeneratedModelUtil.refImporter().importReference(_obj.getMetaObject(), CALL_ROUTINE_REF, _properties));
            _obj.setCommuteOperatorRef(GPlumGeneratedModelUtil.refImporter().importReference(_obj.getMetaObject(), COMMUTE_OPERATOR_REF, _properties));
            _obj.setJoinRoutineRef(GPlumGeneratedModelUtil.refImporter().importReference(_obj.getMetaObject(), JOIN_ROUTINE_REF, _properties));
            _obj.setNegateOperatorRef(GPlumGeneratedModelUtil.refImporter().importReference(_obj.getMetaObject(), NEGATE_OPERATOR_REF, _properties));
            _obj.setOwnerRef(GPlumGeneratedModelUtil.refImporter().importReference(_obj.getMetaObject(), OWNER_REF, _properties));
            _obj.setRestrictRoutineRef(GPlumGeneratedModelUtil.refImporter().importReference(_obj.getMetaObject(), RESTRICT_ROUTINE_REF, _properties));
          }

          @Override
          public @NotNull BasicMetaObject<GPlumOperator> getMetaObject() {
            // Returns the META constant in scope and checks it against null, because the method
            // promises a non-null meta object.
            BasicMetaObject<GPlumOperator> object = META;
            if (object == null) $$$reportNull$$$0(19);
            return object;
          }

          @Override
          public @Nullable PgBaseRoutine getCallRoutine() {
            // Widens getCallRoutine_2 to the PgBaseRoutine return type that the Postgres-base
            // interface declares.
            return getCallRoutine_2();
          }
        }

      }
    }
  }
}
