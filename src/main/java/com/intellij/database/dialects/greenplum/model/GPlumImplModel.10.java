/*
 * Holds the Greenplum model's in-memory element classes: a model type registered under
 * Dbms.GREENPLUM, a root, a database level under it, and access-method and cast elements inside
 * the database. The cast element keeps its properties in plain fields. Its booleans and two small
 * nullable enums are packed into one byte through PropertyConverter and read back with the same
 * shift and mask. A BasicMetaObject per element kind bundles the constructor, importProperties and
 * tables that pair each property with its default, getter and setter. exportProperties writes only
 * values that differ from those defaults. Null checks on annotated values end in one helper that
 * builds and throws the matching exception.
 */
package com.intellij.database.dialects.greenplum.model;

import com.intellij.database.Dbms;
import com.intellij.database.dialects.postgresbase.model.PgBaseCast;
import com.intellij.database.dialects.postgresbase.model.PgBaseCatalogObject;
import com.intellij.database.dialects.postgresbase.model.properties.PgBasePropertyConverter;
import com.intellij.database.dialects.postgresbase.model.properties.PgCastContext;
import com.intellij.database.dialects.postgresbase.model.properties.PgCastMethod;
import com.intellij.database.dialects.postgresgreenplumbase.model.PgGPlumBaseAccessMethod;
import com.intellij.database.dialects.postgresgreenplumbase.model.properties.PgAccessMethodType;
import com.intellij.database.model.BaseModel;
import com.intellij.database.model.ModelConsts;
import com.intellij.database.model.NameValueConsumer;
import com.intellij.database.model.NameValueGetter;
import com.intellij.database.model.ObjectKind;
import com.intellij.database.model.basic.BasicElement;
import com.intellij.database.model.basic.BasicIdentifiedElement;
import com.intellij.database.model.basic.BasicModElement;
import com.intellij.database.model.basic.BasicModIdentifiedElement;
import com.intellij.database.model.basic.BasicModNamedElement;
import com.intellij.database.model.basic.BasicNamedElement;
import com.intellij.database.model.basic.BasicSchema;
import com.intellij.database.model.families.ModNamingIdentifyingFamily;
import com.intellij.database.model.meta.BasicMetaModel;
import com.intellij.database.model.meta.BasicMetaObject;
import com.intellij.database.model.meta.BasicMetaProperty;
import com.intellij.database.model.meta.BasicMetaReference;
import com.intellij.database.model.properties.BasicReference;
import com.intellij.database.model.properties.BasicReferenceInfo;
import com.intellij.database.model.properties.PropertyConverter;
import com.intellij.util.containers.JBIterable;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Top-level Greenplum model; its META hands BaseModel machinery the Greenplum kind, the root's
 * meta object and a factory for new model instances.
 */
final class GPlumImplModel extends BaseModel implements GPlumModel {
  /**
   * Shared descriptor keyed by Dbms.GREENPLUM; the constructor reference lets the meta model
   * create instances without naming this class elsewhere.
   */
  public static final BasicMetaModel<GPlumModel> META = new BasicMetaModel<>(Dbms.GREENPLUM, LightRoot.META, GPlumModel.class, GPlumImplModel
    ::new);

  /**
   * Root element of the model tree, whose state is the packed byte below plus a stored hash; the
   * database class is nested inside it.
   */
  static final class LightRoot extends LightBaseRoot implements GPlumRoot {

    /**
     * Packs one boolean at shift 2 (mask 4, bit 2) and one nullable enum at shift 0 (mask 3, bits
     * 0 and 1), so the enum slot holds at most four codes, null included; both start at their
     * defaults, false and null.
     */
    private byte _compact0 = (byte)(
      PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 2, 4) |
      PropertyConverter.prepareCompact(PropertyConverter.compactNullableEnum(null), 0, 3)
    );

    /**
     * Cached hash value kept on the element rather than recomputed.
     */
    private int myHashCode;

    /**
     * The root declares no reference properties, so this table is null rather than empty.
     */
    static final BasicMetaProperty<GPlumRoot, ?>[] _REFERENCES = null;

    /**
     * Database element; the access-method and cast classes nested here are the kinds of objects it
     * owns.
     */
    static final class LightDatabase extends LightBaseRegularElement implements GPlumDatabase {

      private int myHashCode;

      @Nullable
      private String myComment = null;

      /**
       * Starts at ModelConsts.NO_NAME, the same placeholder that export treats as "no name" and
       * skips.
       */
      @NotNull
      private String myName = GPlumGeneratedModelUtil.deduplicate(ModelConsts.NO_NAME);

      /**
       * Long.MIN_VALUE marks an object id that has not been set; it matches the OBJECT_ID default
       * in the metadata tables and the value export skips.
       */
      private long myObjectId = Long.MIN_VALUE;

      /**
       * Access-method element whose properties are described by the tables below; it also owns the
       * helper that raises the null-check exceptions.
       */
      static final class LightAccessMethod extends LightBaseRegularElement implements GPlumAccessMethod {

        /**
         * Each entry pairs a property key with its default, getter and setter; the defaults (null
         * comment, NO_NAME, false flags, Long.MIN_VALUE id, 0 state number, UNKNOWN type) are the
         * values an untouched element reports.
         */
        static final BasicMetaProperty<GPlumAccessMethod, ?>[] _PROPERTIES = {
          new BasicMetaProperty<>(COMMENT, null, BasicNamedElement::getComment, BasicModNamedElement::setComment, 0),
          new BasicMetaProperty<>(NAME, ModelConsts.NO_NAME, BasicNamedElement::getName, BasicModNamedElement::setName, 0),
          new BasicMetaProperty<>(NAME_QUOTED, false, BasicNamedElement::isNameQuoted, BasicModNamedElement::setNameQuoted, 0),
          new BasicMetaProperty<>(NAME_SCRIPTED, false, BasicNamedElement::isNameScripted, BasicModNamedElement::setNameScripted, 0),
          new BasicMetaProperty<>(NAME_SURROGATE, false, BasicNamedElement::isNameSurrogate, BasicModNamedElement::setNameSurrogate, 0),
          new BasicMetaProperty<>(OBJECT_ID, Long.MIN_VALUE, BasicIdentifiedElement::getObjectId, BasicModIdentifiedElement::setObjectId, 1),
          new BasicMetaProperty<>(OUTDATED, false, BasicElement::isOutdated, BasicModElement::setOutdated, 1),
          new BasicMetaProperty<>(STATE_NUMBER, 0l, PgBaseCatalogObject::getStateNumber, PgBaseCatalogObject::setStateNumber, 1),
          new BasicMetaProperty<>(TYPE, PgAccessMethodType.UNKNOWN, PgGPlumBaseAccessMethod::getType, PgGPlumBaseAccessMethod::setType, 0),
        };
        /**
         * The only reference property is the handler, read and written through the
         * PgGPlumBaseAccessMethod accessors.
         */
        static final BasicMetaProperty<GPlumAccessMethod, ?>[] _REFERENCES = {
          new BasicMetaReference<>(HANDLER_REF, PgGPlumBaseAccessMethod::getHandlerRef, PgGPlumBaseAccessMethod::setHandlerRef, 0),
        };
        /**
         * Descriptor for the ACCESS_METHOD kind, combining the constructor, the static
         * importProperties, both tables and a null final argument.
         */
        static BasicMetaObject<GPlumAccessMethod> META = new BasicMetaObject<>(
          ObjectKind.ACCESS_METHOD,
          GPlumAccessMethod.class,
          LightAccessMethod::new,
          LightAccessMethod::importProperties,
          _PROPERTIES,
          _REFERENCES,
          null
        );

      /**
       * Returns the shared descriptor; a null META would raise IllegalStateException through code
       * 13 instead of returning null.
       */
      @Override
      @NotNull
      public BasicMetaObject<GPlumAccessMethod> getMetaObject() {
          BasicMetaObject object = META;
        if (object == null) $$$reportNull$$$0(13);
        return object;
      }

        private static void $$$reportNull$$$0(int i) {
          String message;
          // Codes 1, 3, 4, 5, 7 and 13 mark a method that returned null; every other code marks a
          // null argument, and each later switch repeats that split.
          switch (i) {
            case 1:
            case 3:
            case 4:
            case 5:
            case 7:
            case 13:
              message = "@NotNull method %s.%s must not return null";
              break;
            default:
              message = "Argument for @NotNull parameter '%s' of %s.%s must not be null";
              break;
          }
          int argCount;
          // Return-value messages need two placeholders (class, method); argument messages need
          // three (parameter, class, method), so the array is sized to match.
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
          // First argument: the class path for return-value codes, otherwise the parameter name;
          // code 0 and any unlisted code fall to "meta".
          switch (i) {
            case 1:
            case 3:
            case 4:
            case 5:
            case 7:
            case 13:
              args[0] = "com/intellij/database/dialects/greenplum/model/GPlumImplModel$LightRoot$LightDatabase$LightAccessMethod";
              break;
            case 2:
              args[0] = "other";
              break;
            case 6:
              args[0] = "name";
              break;
            case 8:
              args[0] = "type";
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
          // Second argument: the method name for return-value codes, the class path for argument
          // codes.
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
              args[1] = "getType";
              break;
            case 13:
              args[1] = "getMetaObject";
              break;
            default:
              args[1] = "com/intellij/database/dialects/greenplum/model/GPlumImplModel$LightRoot$LightDatabase$LightAccessMethod";
              break;
          }
          // Third argument exists only for argument codes and names the method; unlisted codes
          // default to "<init>", the constructor.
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
              args[2] = "setType";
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
          // Fills the chosen template in order; for code 13 it yields "@NotNull method
          // ...LightAccessMethod.getMetaObject must not return null".
          String formatted = String.format(message, args);
          RuntimeException exception;
          // A null return becomes IllegalStateException, a null argument IllegalArgumentException,
          // so callers can tell which side broke the contract.
          switch (i) {
            case 1:
            case 3:
            case 4:
            case 5:
            case 7:
            case 13:
              exception = new IllegalStateException(formatted);
              break;
            default:
              exception = new IllegalArgumentException(formatted);
              break;
          }
          throw exception;
        }
      }

      /**
       * Cast element: a packed flag byte, name and comment strings, object id, state number, and
       * three references (cast function, source type, target type).
       */
      static final class LightCast extends LightBaseRegularElement implements GPlumCast {
      static BasicMetaObject<GPlumCast> META = new BasicMetaObject<>(
        ObjectKind.CAST,
        GPlumCast.class,
        LightCast::new,
        LightCast::importProperties,
        _PROPERTIES,
        _REFERENCES,
        null
      );

        /**
         * The assertion runs only with assertions enabled; it requires the caller to pass this
         * class's own META.
         */
        LightCast(@NotNull BasicMetaObject<GPlumCast> meta) {
          assert META == meta: "Invalid meta passed";
        }

        @Override
        @Nullable
        public Database getParent() {
          return null;
        }

        @Override
        @Nullable
        public ModNamingIdentifyingFamily<GPlumCast> getParentFamily() {
          return null;
        }

        private int myHashCode;

        protected void setStoredHashCode(int hashCode) {
          myHashCode = hashCode;
        }

        public int getStoredHashCode() {
          return myHashCode;
        }

        @Override
        public GPlumDatabase getDatabase() {
          return null;
        }

        @Override
        public BasicSchema getSchema() {
          return null;
        }

        @Nullable
        public String getRealName() {
          return GPlumGeneratedModelUtil.getRealName((BasicNamedElement) this);
        }

        @Nullable
        public String getNaturalName() {
          return GPlumGeneratedModelUtil.getNaturalName((BasicNamedElement) this);
        }

        /**
         * Predecessors come from GPlumGeneratedModelUtil; a null result is reported as code 1
         * rather than returned.
         */
        @NotNull
        public Iterable<? extends BasicElement> getPredecessors() {
          JBIterable predecessors = GPlumGeneratedModelUtil.getPredecessors((BasicElement) this);
          if (predecessors == null) $$$reportNull$$$0(1);
          return (Iterable) predecessors;
        }

        @NotNull
        public boolean isElementSurrogate() {
          return GPlumGeneratedModelUtil.isElementSurrogate(this);
        }

        /**
         * A non-null other that is not a cast yields 0, so mixed kinds count as equal in display
         * order; casts are compared by the util.
         */
        @NotNull
        public int getDisplayOrder(@NotNull BasicElement other) {
          if (other == null) $$$reportNull$$$0(2);
          if (!(other instanceof GPlumCast)) {
            return 0;
          }
          return GPlumGeneratedModelUtil.getDisplayOrder(this, (GPlumCast) other);
        }

        /**
         * Identity text comes from the util with the three flags passed through unchanged; null is
         * reported as code 3.
         */
        @NotNull
        public String identity(boolean includingSurrogate, boolean forPath, boolean normalize) {
          String result = GPlumGeneratedModelUtil.identity(
            (PgBaseCast) this,
            includingSurrogate,
            forPath,
            normalize
          );
          if (result == null) $$$reportNull$$$0(3);
          return result;
        }

        @NotNull
        public String getDisplayName() {
          String displayName = GPlumGeneratedModelUtil.getDisplayName((PgBaseCast) this);
          if (displayName == null) $$$reportNull$$$0(4);
          return displayName;
        }

        public boolean isAutoCreated() {
          return GPlumGeneratedModelUtil.getAutoCreated(this);
        }

        // Outdated and the name flags take the high bits, context and method the low ones
        private byte _compact0 = (byte)(
          PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 7, 128) |
          PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 6, 64) |
          PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 5, 32) |
          PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 4, 16) |
          PropertyConverter.prepareCompact(PropertyConverter.compactNullableEnum(null), 2, 12) |
          PropertyConverter.prepareCompact(PropertyConverter.compactNullableEnum(null), 0, 3)
        );

        /**
         * Null means no comment; export skips it in that case.
         */
        @Nullable
        private String myComment = null;

        @Override
        @Nullable
        public String getComment() {
          return myComment;
        }

        /**
         * The value passes through deduplicateNullable after checkFrozen, so null stays allowed.
         */
        @Override
        public void setComment(@Nullable String comment) {
          checkFrozen();
          myComment = GPlumGeneratedModelUtil.deduplicateNullable(comment);
        }

        /**
         * Reads bits 2 and 3 (mask 12) and maps the code back through T_PG_CAST_CONTEXT, so the
         * result can be null.
         */
        @Override
        @Nullable
        public PgCastContext getContext() {
          return (PgCastContext)PropertyConverter.extractNullableEnum(PropertyConverter.extractCompact(_compact0, 2, 12), PgBasePropertyConverter.T_PG_CAST_CONTEXT);
        }

        /**
         * Writes only bits 2 and 3, leaving the method bits and the four flag bits as they were.
         */
        @Override
        public void setContext(@Nullable PgCastContext context) {
          checkFrozen();
          _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactNullableEnum(context), 2, 12);
        }

        /**
         * Method lives in bits 0 and 1 (mask 3), decoded through T_PG_CAST_METHOD.
         */
        @Override
        @Nullable
        public PgCastMethod getMethod() {
          return (PgCastMethod)PropertyConverter.extractNullableEnum(PropertyConverter.extractCompact(_compact0, 0, 3), PgBasePropertyConverter.T_PG_CAST_METHOD);
        }

        /**
         * applyCompact replaces only the low two bits; other packed properties are untouched.
         */
        @Override
        public void setMethod(@Nullable PgCastMethod method) {
          checkFrozen();
          _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactNullableEnum(method), 0, 3);
        }

        /**
         * NO_NAME placeholder until setName runs; getName never returns null for it.
         */
        @NotNull
        private String myName = GPlumGeneratedModelUtil.deduplicate(ModelConsts.NO_NAME);

        @Override
        @NotNull
        public String getName() {
          String myName = this.myName;
          if (myName == null) $$$reportNull$$$0(5);
          return myName;
        }

        /**
         * The null check comes before checkFrozen, so a null name throws IllegalArgumentException
         * before the frozen check runs.
         */
        @Override
        public void setName(@NotNull String name) {
          if (name == null) $$$reportNull$$$0(6);
          checkFrozen();
          myName = GPlumGeneratedModelUtil.deduplicate(name);
        }

        /**
         * Flag at bit 4 (mask 16); the other name flags use bits 5 and 6, each its own one-bit
         * slot.
         */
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
         * Long.MIN_VALUE means unset, matching the export check further down.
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

        /**
         * Uses bit 7 (mask 128); after the byte cast, setting it makes the stored byte negative,
         * which is why reads go through extractCompact with the mask.
         */
        @Override
        public boolean isOutdated() {
          return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 7, 128));
        }

        @Override
        public void setOutdated(boolean outdated) {
          checkFrozen();
          _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(outdated), 7, 128);
        }

        /**
         * Zero is the default and is omitted from export.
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
        @Nullable
        public GPlumRoutine getCastFunction() {
          return null;
        }

        /**
         * Wraps the stored reference with this element and the CAST_FUNCTION_REF key; the source
         * and target type variants work the same way.
         */
        @Nullable
        public BasicReferenceInfo<? extends GPlumRoutine> getCastFunctionRefInfo() {
          return BasicReferenceInfo.create(this, CAST_FUNCTION_REF, getCastFunctionRef());
        }

        /**
         * Reference to the cast function, kept separate from getCastFunction.
         */
        private BasicReference myCastFunction = null;

        @Override
        @Nullable
        public BasicReference getCastFunctionRef() {
          return myCastFunction;
        }

        @Override
        public void setCastFunctionRef(@Nullable BasicReference ref) {
          myCastFunction = ref;
        }

        @Override
        @Nullable
        public GPlumDefType getSourceType() {
          return null;
        }

        @Nullable
        public BasicReferenceInfo<? extends GPlumDefType> getSourceTypeRefInfo() {
          return BasicReferenceInfo.create(this, SOURCE_TYPE_REF, getSourceTypeRef());
        }

        private BasicReference mySourceType = null;

        @Override
        @Nullable
        public BasicReference getSourceTypeRef() {
          return mySourceType;
        }

        @Override
        public void setSourceTypeRef(@Nullable BasicReference ref) {
          mySourceType = ref;
        }

        @Override
        @Nullable
        public GPlumDefType getTargetType() {
          return null;
        }

        @Nullable
        public BasicReferenceInfo<? extends GPlumDefType> getTargetTypeRefInfo() {
          return BasicReferenceInfo.create(this, TARGET_TYPE_REF, getTargetTypeRef());
        }

        private BasicReference myTargetType = null;

        @Override
        @Nullable
        public BasicReference getTargetTypeRef() {
          return myTargetType;
        }

        @Override
        public void setTargetTypeRef(@Nullable BasicReference ref) {
          myTargetType = ref;
        }

        public boolean hasChildren() {
          return false;
        }

        /**
         * Emits each property only when it differs from its default: a non-null comment, context
         * or method, a name other than NO_NAME, true flags, an object id other than Long.MIN_VALUE
         * and a non-zero state number. For a freshly built cast, only the reference exports can
         * write anything.
         */
        @Override
        public void exportProperties(@NotNull NameValueConsumer<String> consumer) {
          if (consumer == null) $$$reportNull$$$0(7);
          String comment = getComment();
          if (comment != null) {
            consumer.accept("Comment", PropertyConverter.export(comment));
          }
          PgCastContext context = getContext();
          if (context != null) {
            consumer.accept("Context", PropertyConverter.export(context));
          }
          PgCastMethod method = getMethod();
          if (method != null) {
            consumer.accept("Method", PropertyConverter.export(method));
          }
          String name = getName();
          // Compared with GPlumGeneratedModelUtil.eq so a name equal to the NO_NAME placeholder
          // counts as unset.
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
          // Long.MIN_VALUE is the unset marker, so an id of that value is never exported.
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
          // The three references go through refImporter().exportReference, each with its own key,
          // after the plain properties.
          BasicReference castFunction = getCastFunctionRef();
          GPlumGeneratedModelUtil.refImporter().exportReference(castFunction, CAST_FUNCTION_REF, consumer);
          BasicReference sourceType = getSourceTypeRef();
          GPlumGeneratedModelUtil.refImporter().exportReference(sourceType, SOURCE_TYPE_REF, consumer);
          BasicReference targetType = getTargetTypeRef();
          GPlumGeneratedModelUtil.refImporter().exportReference(targetType, TARGET_TYPE_REF, consumer);
        }

        /**
         * Rejects a null source, then passes it to the two-argument importProperties with this
         * element as the target.
         */
        public void importProperties(@NotNull NameValueGetter<String> _properties) {
          if (_properties == null) $$$reportNull$$$0(8);
          importProperties(this, _properties);
        }
      }
    }
  }
}
