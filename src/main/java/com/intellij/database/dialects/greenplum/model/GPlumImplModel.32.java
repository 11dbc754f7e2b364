/*
 * Builds the in-memory catalog model for the GREENPLUM dialect as nested element classes, root to
 * database to schema to operator class and operator family, each keeping its properties in fields.
 * Every setter calls checkFrozen before it writes, and small flags share one bit-packed byte per
 * element. Static meta tables pair each property with its default, getter and setter. The
 * operator-class importer turns string name-value pairs into typed values and uses those same
 * defaults when a key is absent. The model-level META at the bottom joins the dialect, the root's
 * meta object and a model constructor, so a model can be created and filled from the top down.
 */
package com.intellij.database.dialects.greenplum.model;

import com.intellij.database.Dbms;
import com.intellij.database.dialects.postgresbase.model.PgBaseCatalogObject;
import com.intellij.database.dialects.postgresbase.model.PgBaseObjectWithOwner;
import com.intellij.database.dialects.postgresgreenplumbase.model.PgGPlumBaseOperatorAmHolder;
import com.intellij.database.dialects.postgresgreenplumbase.model.PgGPlumBaseOperatorClass;
import com.intellij.database.dialects.postgresgreenplumbase.model.properties.PgAmOp;
import com.intellij.database.dialects.postgresgreenplumbase.model.properties.PgAmProc;
import com.intellij.database.dialects.postgresgreenplumbase.model.properties.PgGPlumBasePropertyConverter;
import com.intellij.database.model.BaseModel;
import com.intellij.database.model.ModelConsts;
import com.intellij.database.model.NameValueGetter;
import com.intellij.database.model.ObjectKind;
import com.intellij.database.model.basic.BasicElement;
import com.intellij.database.model.basic.BasicIdentifiedElement;
import com.intellij.database.model.basic.BasicModElement;
import com.intellij.database.model.basic.BasicModIdentifiedElement;
import com.intellij.database.model.basic.BasicModMultiLevelObject;
import com.intellij.database.model.basic.BasicModNamedElement;
import com.intellij.database.model.basic.BasicMultiLevelObject;
import com.intellij.database.model.basic.BasicNamedElement;
import com.intellij.database.model.families.ModNamingIdentifyingFamily;
import com.intellij.database.model.meta.BasicMetaModel;
import com.intellij.database.model.meta.BasicMetaObject;
import com.intellij.database.model.meta.BasicMetaProperty;
import com.intellij.database.model.meta.BasicMetaReference;
import com.intellij.database.model.properties.Level;
import com.intellij.database.model.properties.PropertyConverter;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Model implementation whose nested classes follow the containment chain root, database, schema,
 * then schema-level objects; each level's nested type is the kind of element it holds.
 */
final class GPlumImplModel extends BaseModel implements GPlumModel {

  /**
   * Root element of the model; its own compact byte and reference table are declared at the end of
   * this class, after the nested database type.
   */
  static final class LightRoot extends LightBaseRoot implements GPlumRoot {

    /**
     * Database element under the root; it holds the schema type and its own comment, name and
     * stored hash fields.
     */
    static final class LightDatabase extends LightBaseRegularElement implements GPlumDatabase {

      /**
       * Schema element under a database; it nests the operator class and operator family element
       * types.
       */
      static final class LightSchema extends LightBaseRegularElement implements GPlumSchema {
        /**
         * Operator class element, described to the framework by META together with the property
         * and reference tables declared below.
         */
        static final class LightOperatorClass extends LightBaseRegularElement implements GPlumOperatorClass {
          /**
           * Fills a new operator class from string properties, for example "DefaultClass" becomes
           * a boolean and "ObjectId" a long. An absent key gives the same default as the matching
           * _PROPERTIES entry: an empty list, null, false, NO_DAS_TYPE, NO_NAME, Long.MIN_VALUE or
           * 0L. If a default changes in one place it must change in the other, or imported and
           * newly built objects will disagree.
           */
          static void importProperties(@NotNull GPlumOperatorClass _obj, @NotNull NameValueGetter<String> _properties) {
            final String amOps = _properties.get("AmOps");
            final String amProcs = _properties.get("AmProcs");
            final String comment = _properties.get("Comment");
            final String defaultClass = _properties.get("DefaultClass");
            final String detailsLevel = _properties.get("DetailsLevel");
            final String inStoredType = _properties.get("InStoredType");
            final String keyStoredType = _properties.get("KeyStoredType");
            final String name = _properties.get("Name");
            final String nameQuoted = _properties.get("NameQuoted");
            final String nameScripted = _properties.get("NameScripted");
            final String nameSurrogate = _properties.get("NameSurrogate");
            final String objectId = _properties.get("ObjectId");
            final String outdated = _properties.get("Outdated");
            final String stateNumber = _properties.get("StateNumber");
            _obj.setAmOps(amOps != null ? PgGPlumBasePropertyConverter.importListOfPgAmOp(amOps) : Collections.<PgAmOp>emptyList());
            _obj.setAmProcs(amProcs != null ? PgGPlumBasePropertyConverter.importListOfPgAmProc(amProcs) : Collections.<PgAmProc>emptyList());
            _obj.setComment(comment != null ? PropertyConverter.importString(comment) : null);
            _obj.setDefaultClass(defaultClass != null ? PropertyConverter.importBoolean(defaultClass) : false);
            _obj.setDetailsLevel(detailsLevel != null ? PropertyConverter.importLevel(detailsLevel) : null);
            // Both stored types receive the object being filled as well as the text, so the
            // converter has the element's context when it resolves the type.
            _obj.setInStoredType(inStoredType != null ? PropertyConverter.importDasType(inStoredType, _obj) : ModelConsts.NO_DAS_TYPE);
            _obj.setKeyStoredType(keyStoredType != null ? PropertyConverter.importDasType(keyStoredType, _obj) : ModelConsts.NO_DAS_TYPE);
            _obj.setName(name != null ? PropertyConverter.importString(name) : ModelConsts.NO_NAME);
            _obj.setNameQuoted(nameQuoted != null ? PropertyConverter.importBoolean(nameQuoted) : false);
            _obj.setNameScripted(nameScripted != null ? PropertyConverter.importBoolean(nameScripted) : false);
            _obj.setNameSurrogate(nameSurrogate != null ? PropertyConverter.importBoolean(nameSurrogate) : false);
            _obj.setObjectId(objectId != null ? PropertyConverter.importLong(objectId) : Long.MIN_VALUE);
            _obj.setOutdated(outdated != null ? PropertyConverter.importBoolean(outdated) : false);
            _obj.setStateNumber(stateNumber != null ? PropertyConverter.importLong(stateNumber) : 0L);
            // The three references go through the shared reference importer, keyed by this
            // object's meta object and each reference constant, and it reads from the same
            // property map. These lines come after the scalar setters, although none of them reads
            // those values.
            _obj.setAccessMethodRef(GPlumGeneratedModelUtil.refImporter().importReference(_obj.getMetaObject(), ACCESS_METHOD_REF, _properties));
            _obj.setOperatorFamilyRef(GPlumGeneratedModelUtil.refImporter().importReference(_obj.getMetaObject(), OPERATOR_FAMILY_REF, _properties));
            _obj.setOwnerRef(GPlumGeneratedModelUtil.refImporter().importReference(_obj.getMetaObject(), OWNER_REF, _properties));
          }

          /**
           * One entry per scalar property, giving its key, default, getter and setter; each
           * default must match the fallback in importProperties and the field initializer in the
           * element class.
           */
          static final BasicMetaProperty<GPlumOperatorClass, ?>[] _PROPERTIES = {
            new BasicMetaProperty<>(AM_OPS, Collections.<PgAmOp>emptyList(), PgGPlumBaseOperatorAmHolder::getAmOps, PgGPlumBaseOperatorAmHolder::setAmOps, 0),
            new BasicMetaProperty<>(AM_PROCS, Collections.<PgAmProc>emptyList(), PgGPlumBaseOperatorAmHolder::getAmProcs, PgGPlumBaseOperatorAmHolder::setAmProcs, 0),
            new BasicMetaProperty<>(COMMENT, null, BasicNamedElement::getComment, BasicModNamedElement::setComment, 0),
            new BasicMetaProperty<>(DEFAULT_CLASS, false, PgGPlumBaseOperatorClass::isDefaultClass, PgGPlumBaseOperatorClass::setDefaultClass, 0),
            new BasicMetaProperty<>(DETAILS_LEVEL, null, BasicMultiLevelObject::getDetailsLevel, BasicModMultiLevelObject::setDetailsLevel, 1),
            new BasicMetaProperty<>(IN_STORED_TYPE, ModelConsts.NO_DAS_TYPE, PgGPlumBaseOperatorClass::getInStoredType, PgGPlumBaseOperatorClass::setInStoredType, 0),
            new BasicMetaProperty<>(KEY_STORED_TYPE, ModelConsts.NO_DAS_TYPE, PgGPlumBaseOperatorClass::getKeyStoredType, PgGPlumBaseOperatorClass::setKeyStoredType, 0),
            new BasicMetaProperty<>(NAME, ModelConsts.NO_NAME, BasicNamedElement::getName, BasicModNamedElement::setName, 0),
            new BasicMetaProperty<>(NAME_QUOTED, false, BasicNamedElement::isNameQuoted, BasicModNamedElement::setNameQuoted, 0),
            new BasicMetaProperty<>(NAME_SCRIPTED, false, BasicNamedElement::isNameScripted, BasicModNamedElement::setNameScripted, 0),
            new BasicMetaProperty<>(NAME_SURROGATE, false, BasicNamedElement::isNameSurrogate, BasicModNamedElement::setNameSurrogate, 0),
            new BasicMetaProperty<>(OBJECT_ID, Long.MIN_VALUE, BasicIdentifiedElement::getObjectId, BasicModIdentifiedElement::setObjectId, 1),
            new BasicMetaProperty<>(OUTDATED, false, BasicElement::isOutdated, BasicModElement::setOutdated, 1),
            new BasicMetaProperty<>(STATE_NUMBER, 0L, PgBaseCatalogObject::getStateNumber, PgBaseCatalogObject::setStateNumber, 1),
          };
          /**
           * Reference properties are kept apart from scalar ones; the importer fills these three
           * through the reference importer instead of a PropertyConverter call.
           */
          static final BasicMetaProperty<GPlumOperatorClass, ?>[] _REFERENCES = {
            new BasicMetaReference<>(ACCESS_METHOD_REF, PgGPlumBaseOperatorAmHolder::getAccessMethodRef, PgGPlumBaseOperatorAmHolder::setAccessMethodRef, 0),
            new BasicMetaReference<>(OPERATOR_FAMILY_REF, PgGPlumBaseOperatorClass::getOperatorFamilyRef, PgGPlumBaseOperatorClass::setOperatorFamilyRef, 0),
            new BasicMetaReference<>(OWNER_REF, PgBaseObjectWithOwner::getOwnerRef, PgBaseObjectWithOwner::setOwnerRef, 0),
          };
          /**
           * Binds the OPERATOR_CLASS kind to its interface, its constructor, the importer above
           * and both tables; the null last argument means no child meta objects are listed for
           * this kind.
           */
          static BasicMetaObject<GPlumOperatorClass> META = new BasicMetaObject<GPlumOperatorClass>(ObjectKind.OPERATOR_CLASS, GPlumOperatorClass.class, LightOperatorClass::new, LightOperatorClass::importProperties, _PROPERTIES, _REFERENCES, (BasicMetaObject[]) null);

          @NotNull
          @Override
          public BasicMetaObject<GPlumOperatorClass> getMetaObject() {
            // Every instance returns the one shared static META, which the importer relies on when
            // it imports references through getMetaObject.
            return META;
          }
        }

        /**
         * Operator family element; its fields and accessors follow the same layout as the operator
         * class, with bit-packed flags and deduplicated strings.
         */
        static final class LightOperatorFamily extends LightBaseRegularElement implements GPlumOperatorFamily {
          LightOperatorFamily(@NotNull BasicMetaObject<GPlumOperatorFamily> meta) {
            super();
            // The constructor only accepts this class's own META, so a factory cannot build the
            // family with another kind's meta; the check runs only when assertions are enabled.
            assert META == meta : "Invalid meta passed";
          }

          @Nullable
          @Override
          public Schema getParent() {
            // Callers get null for the parent, the parent family and the schema, so code that
            // walks upward from a family must handle null.
            return null;
          }

          @Nullable
          @Override
          public ModNamingIdentifyingFamily<GPlumOperatorFamily> getParentFamily() {
            return null;
          }

          @Override
          public GPlumSchema getSchema() {
            return null;
          }

          @Nullable
          public String getRealName() {
            // The naming, predecessor, surrogate and display methods all pass the work to
            // GPlumGeneratedModelUtil, casting to the base type each helper overload expects.
            return GPlumGeneratedModelUtil.getRealName((BasicNamedElement)this);
          }

          @Nullable
          public String getNaturalName() {
            return GPlumGeneratedModelUtil.getNaturalName((BasicNamedElement)this);
          }

          @NotNull
          public Iterable<? extends BasicElement> getPredecessors() {
            return GPlumGeneratedModelUtil.getPredecessors((BasicElement)this);
          }

          @NotNull
          public boolean isElementSurrogate() {
            return GPlumGeneratedModelUtil.isElementSurrogate(this);
          }

          @NotNull
          public int getDisplayOrder(@NotNull BasicElement other) {
            // Only another operator family is ranked; any other element gives 0, which leaves the
            // two unordered with respect to each other.
            if (!(other instanceof GPlumOperatorFamily))
              return 0;
            else
              return GPlumGeneratedModelUtil.getDisplayOrder(this, (GPlumOperatorFamily)other);
          }

          @NotNull
          public String identity(boolean includingSurrogate, boolean forPath, boolean normalize) {
            // The cast is valid because this class implements the AmHolder contract through its
            // getAmOps and setAmOps methods.
            return GPlumGeneratedModelUtil.identity((PgGPlumBaseOperatorAmHolder)this, includingSurrogate, forPath, normalize);
          }

          @NotNull
          public String getDisplayName() {
            return GPlumGeneratedModelUtil.getDisplayName((BasicElement)this);
          }

          public boolean isAutoCreated() {
            return GPlumGeneratedModelUtil.getAutoCreated(this);
          }

          // Bit-packed storage: details level in bits 0-1, boolean flags in bits 2-5
          private byte _compact0 = (byte)(PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 5, 32) | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 4, 16) | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 3, 8) | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 2, 4) | PropertyConverter.prepareCompact(PropertyConverter.compactNullableEnum(null), 0, 3));

          @NotNull
          private List<PgAmOp> myAmOps = GPlumGeneratedModelUtil.immutable(Collections.<PgAmOp>emptyList());

          @NotNull
          @Override
          public List<PgAmOp> getAmOps() {
            return myAmOps;
          }

          @Override
          public void setAmOps(@Nullable List<PgAmOp> amOps) {
            // Each setter calls checkFrozen before it writes, so the guard sees the element before
            // any field changes.
            checkFrozen();
            myAmOps = GPlumGeneratedModelUtil.immutable(amOps);
          }

          public void setAmOps(PgAmOp... amOps) {
            // The varargs form wraps its arguments with Arrays.asList and passes them to the list
            // setter, so the frozen check and the immutable wrapping both still apply.
            setAmOps(Arrays.asList(amOps));
          }

          @NotNull
          private List<PgAmProc> myAmProcs = GPlumGeneratedModelUtil.immutable(Collections.<PgAmProc>emptyList());

          @NotNull
          @Override
          public List<PgAmProc> getAmProcs() {
            return myAmProcs;
          }

          @Override
          public void setAmProcs(@Nullable List<PgAmProc> amProcs) {
            checkFrozen();
            myAmProcs = GPlumGeneratedModelUtil.immutable(amProcs);
          }

          public void setAmProcs(PgAmProc... amProcs) {
            // Delegates to the list overload, like the varargs setAmOps.
            setAmProcs(Arrays.asList(amProcs));
          }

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
            // The comment may be null, so it goes through deduplicateNullable, while setName uses
            // deduplicate because the name is NotNull.
            myComment = GPlumGeneratedModelUtil.deduplicateNullable(comment);
          }

          @Nullable
          @Override
          public Level getDetailsLevel() {
            // The details level is read from bits 0-1 of _compact0, using mask 3, and converted
            // back to a Level through the T_LEVEL enum table.
            return (Level)PropertyConverter.extractNullableEnum(PropertyConverter.extractCompact(_compact0, 0, 3), PropertyConverter.T_LEVEL);
          }

          @Override
          public void setDetailsLevel(@Nullable Level detailsLevel) {
            checkFrozen();
            // Only the bits under mask 3 are replaced, so the name flags at bits 3 to 5 stay as
            // they were.
            _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactNullableEnum(detailsLevel), 0, 3);
          }

          @NotNull
          private String myName = GPlumGeneratedModelUtil.deduplicate(ModelConsts.NO_NAME);

          @NotNull
          @Override
          public String getName() {
            return myName;
          }

          @Override
          public void setName(@NotNull String name) {
            checkFrozen();
            myName = GPlumGeneratedModelUtil.deduplicate(name);
          }

          @Override
          public boolean isNameQuoted() {
            // Name quoted uses bit 3, mask 8; scripted uses bit 4, mask 16; surrogate uses bit 5,
            // mask 32. Each setter writes back only its own mask.
            return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 3, 8));
          }

          @Override
          public void setNameQuoted(boolean nameQuoted) {
            checkFrozen();
            _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(nameQuoted), 3, 8);
          }

          @Override
          public boolean isNameScripted() {
            return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 4, 16));
          }

          @Override
          public void setNameScripted(boolean nameScripted) {
            checkFrozen();
            _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(nameScripted), 4, 16);
          }

          @Override
          public boolean isNameSurrogate() {
            return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 5, 32));
          }

          @Override
          public void setNameSurrogate(boolean nameSurrogate) {
            checkFrozen();
            _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(nameSurrogate), 5, 32);
          }

          /**
           * Long.MIN_VALUE is the same object-id default used by the OBJECT_ID entry and by
           * importProperties when ObjectId is missing.
           */
          private long myObjectId = Long.MIN_VALUE;

          /**
           * Holds whatever hash setStoredHashCode last stored, and is 0 until it is set; nothing
           * in this class computes it.
           */
          private int myHashCode;

          protected void setStoredHashCode(int hashCode) {
            myHashCode = hashCode;
          }

          public int getStoredHashCode() {
            return myHashCode;
          }
        }

        /**
         * A schema has a single reference, its owner, declared the same way as OWNER_REF in the
         * operator class.
         */
        static final BasicMetaProperty<GPlumSchema, ?>[] _REFERENCES = {new BasicMetaReference<>(OWNER_REF, PgBaseObjectWithOwner::getOwnerRef, PgBaseObjectWithOwner::setOwnerRef, 0)};

        /**
         * A schema keeps a stored hash, a nullable comment and a deduplicated NO_NAME default, in
         * the same way as the element classes.
         */
        private int myHashCode;

        @Nullable
        private String myComment = null;

        @NotNull
        private String myName = GPlumGeneratedModelUtil.deduplicate(ModelConsts.NO_NAME);
      }

      /**
       * The database keeps the same hash, comment and name fields as the schema.
       */
      private int myHashCode;

      @Nullable
      private String myComment = null;

      @NotNull
      private String myName = GPlumGeneratedModelUtil.deduplicate(ModelConsts.NO_NAME);
    }

    private int myHashCode;

    /**
     * The root's compact byte places a details level at bits 0-1 (mask 3) and one flag at bit 2
     * (mask 4), with both starting from the compacted null and false values.
     */
    private byte _compact0 = (byte)(PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 2, 4) | PropertyConverter.prepareCompact(PropertyConverter.compactNullableEnum(null), 0, 3));
    /**
     * The root has no reference properties, so its reference table is null rather than an array.
     */
    static final BasicMetaProperty<GPlumRoot, ?>[] _REFERENCES = null;
  }

  /**
   * Registers the model for Dbms.GREENPLUM, with the root's meta object as its entry point and
   * GPlumImplModel's constructor as the factory.
   */
  public static final BasicMetaModel<GPlumModel> META = new BasicMetaModel<GPlumModel>(Dbms.GREENPLUM, LightRoot.META, GPlumModel.class, GPlumImplModel::new);
}
