/*
 * Defines the in-memory model for the dialect identified by Dbms.GREENPLUM: a meta model that
 * builds GPlumImplModel instances, plus nested element classes for the root, databases, casts and
 * extensions. Each element keeps its properties in plain fields, with boolean flags packed into a
 * single byte. Most setters call checkFrozen before they write. Casts are filled from a
 * name-to-string property map by importProperties, which falls back to fixed defaults when a key
 * is absent. Extensions write back only non-default values through exportProperties. In each
 * class, a private reportNull helper turns a broken @NotNull contract into
 * IllegalArgumentException for a parameter or IllegalStateException for a return value.
 */
package com.intellij.database.dialects.greenplum.model;

import com.intellij.database.Dbms;
import com.intellij.database.dialects.postgresbase.model.PgBaseCast;
import com.intellij.database.dialects.postgresbase.model.PgBaseCatalogObject;
import com.intellij.database.dialects.postgresbase.model.properties.PgBasePropertyConverter;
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
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Model implementation that BasicMetaModel creates through the GPlumImplModel::new constructor
 * reference passed in META.
 */
final class GPlumImplModel extends BaseModel implements GPlumModel {

  /**
   * Links the dialect, the root element's meta object and the model interface to the factory that
   * creates new models of this kind.
   */
  public static final BasicMetaModel<GPlumModel> META = new BasicMetaModel<>(Dbms.GREENPLUM, LightRoot.META, GPlumModel.class, GPlumImplModel::new);

  /**
   * Root element of the model; the elements below are nested inside it.
   */
  static final class LightRoot extends LightBaseRoot implements GPlumRoot {
    private int myHashCode;
    // Bit-packed properties; each one occupies its own bit range
    private byte _compact0 = (byte)(PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 2, 4)
        | PropertyConverter.prepareCompact(PropertyConverter.compactNullableEnum(null), 0, 3));

    /**
     * The root declares no reference properties, so this table is null rather than an empty array.
     */
    static final BasicMetaProperty<GPlumRoot, ?>[] _REFERENCES = null;

    /**
     * Database element whose name starts as the deduplicated NO_NAME constant and whose object id
     * starts at Long.MIN_VALUE, the same value used elsewhere in this file to mean that no id is
     * set.
     */
    static final class LightDatabase extends LightBaseRegularElement implements GPlumDatabase {
      private int myHashCode;
      @Nullable
      private String myComment = null;

      @NotNull
      private String myName = GPlumGeneratedModelUtil.deduplicate(ModelConsts.NO_NAME);

      private long myObjectId = Long.MIN_VALUE;

      static final class LightCast extends LightBaseRegularElement implements GPlumCast {

        /**
         * Fills a cast from string properties. Every key is read first, and only then are the
         * setters called, so an absent key maps to the same default that _PROPERTIES lists. For
         * example, a map holding only "Name" gives a cast with that name, null comment, context
         * and method, all flags false, object id Long.MIN_VALUE and state number 0.
         */
        static void importProperties(@NotNull GPlumCast _obj, @NotNull NameValueGetter<String> _properties) {
          // Both arguments are checked first, so a null argument fails with index 9 or 10 before
          // any setter runs.
          if (_obj == null) {
            $$$reportNull$$$0(9);
          }
          if (_properties == null) {
            $$$reportNull$$$0(10);
          }
          String comment = _properties.get("Comment");
          String context = _properties.get("Context");
          String method = _properties.get("Method");
          String name = _properties.get("Name");
          String nameQuoted = _properties.get("NameQuoted");
          String nameScripted = _properties.get("NameScripted");
          String nameSurrogate = _properties.get("NameSurrogate");
          String objectId = _properties.get("ObjectId");
          String outdated = _properties.get("Outdated");
          String stateNumber = _properties.get("StateNumber");
          // Nullable properties stay null when absent; the context and method strings are parsed
          // by the Postgres-base converter into their typed values.
          _obj.setComment(comment != null ? PropertyConverter.importString(comment) : null);
          _obj.setContext(context != null ? PgBasePropertyConverter.importPgCastContext(context) : null);
          _obj.setMethod(method != null ? PgBasePropertyConverter.importPgCastMethod(method) : null);
          // An absent name falls back to NO_NAME and not to null, so getName always has a non-null
          // value to return.
          _obj.setName(name != null ? PropertyConverter.importString(name) : ModelConsts.NO_NAME);
          _obj.setNameQuoted(nameQuoted != null ? PropertyConverter.importBoolean(nameQuoted) : false);
          _obj.setNameScripted(nameScripted != null ? PropertyConverter.importBoolean(nameScripted) : false);
          _obj.setNameSurrogate(nameSurrogate != null ? PropertyConverter.importBoolean(nameSurrogate) : false);
          // Long.MIN_VALUE marks an object id that was never read, which keeps it apart from any
          // real id such as 0.
          _obj.setObjectId(objectId != null ? PropertyConverter.importLong(objectId) : Long.MIN_VALUE);
          _obj.setOutdated(outdated != null ? PropertyConverter.importBoolean(outdated) : false);
          _obj.setStateNumber(stateNumber != null ? PropertyConverter.importLong(stateNumber) : 0L);
          // The three references are read from the same property map by the shared reference
          // importer, keyed by each reference's meta constant and this cast's meta object.
          _obj.setCastFunctionRef(GPlumGeneratedModelUtil.refImporter().importReference(_obj.getMetaObject(), CAST_FUNCTION_REF, _properties));
          _obj.setSourceTypeRef(GPlumGeneratedModelUtil.refImporter().importReference(_obj.getMetaObject(), SOURCE_TYPE_REF, _properties));
          _obj.setTargetTypeRef(GPlumGeneratedModelUtil.refImporter().importReference(_obj.getMetaObject(), TARGET_TYPE_REF, _properties));
        }

        /**
         * Property table for casts, in the same key order that importProperties reads. Each entry
         * pairs a property constant with its default value, getter and setter; the defaults here
         * must match the fallbacks used in importProperties.
         */
        static final BasicMetaProperty<GPlumCast, ?>[] _PROPERTIES = {
          new BasicMetaProperty<>(COMMENT, null, BasicNamedElement::getComment, BasicModNamedElement::setComment, 0),
          new BasicMetaProperty<>(CONTEXT, null, PgBaseCast::getContext, PgBaseCast::setContext, 0),
          new BasicMetaProperty<>(METHOD, null, PgBaseCast::getMethod, PgBaseCast::setMethod, 0),
          new BasicMetaProperty<>(NAME, ModelConsts.NO_NAME, BasicNamedElement::getName, BasicModNamedElement::setName, 0),
          new BasicMetaProperty<>(NAME_QUOTED, false, BasicNamedElement::isNameQuoted, BasicModNamedElement::setNameQuoted, 0),
          new BasicMetaProperty<>(NAME_SCRIPTED, false, BasicNamedElement::isNameScripted, BasicModNamedElement::setNameScripted, 0),
          new BasicMetaProperty<>(NAME_SURROGATE, false, BasicNamedElement::isNameSurrogate, BasicModNamedElement::setNameSurrogate, 0),
          new BasicMetaProperty<>(OBJECT_ID, Long.MIN_VALUE, BasicIdentifiedElement::getObjectId, BasicModIdentifiedElement::setObjectId, 1),
          new BasicMetaProperty<>(OUTDATED, false, BasicElement::isOutdated, BasicModElement::setOutdated, 1),
          new BasicMetaProperty<>(STATE_NUMBER, 0L, PgBaseCatalogObject::getStateNumber, PgBaseCatalogObject::setStateNumber, 1),
        };

        /**
         * Reference table for casts: each entry pairs a reference constant with the getter and
         * setter of its BasicReference.
         */
        static final BasicMetaProperty<GPlumCast, ?>[] _REFERENCES = {
          new BasicMetaReference<>(CAST_FUNCTION_REF, PgBaseCast::getCastFunctionRef, PgBaseCast::setCastFunctionRef, 0),
          new BasicMetaReference<>(SOURCE_TYPE_REF, PgBaseCast::getSourceTypeRef, PgBaseCast::setSourceTypeRef, 0),
          new BasicMetaReference<>(TARGET_TYPE_REF, PgBaseCast::getTargetTypeRef, PgBaseCast::setTargetTypeRef, 0),
        };

        /**
         * Meta object for casts: it ties ObjectKind.CAST to the constructor, the static importer
         * and the two tables above, so generic code can create and fill casts without knowing this
         * class.
         */
        static BasicMetaObject<GPlumCast> META = new BasicMetaObject<>(
            ObjectKind.CAST,
            GPlumCast.class,
            LightCast::new,
            LightCast::importProperties,
            _PROPERTIES,
            _REFERENCES,
            null
        );

        @NotNull
        @Override
        public BasicMetaObject<GPlumCast> getMetaObject() {
          // META is a non-final static, so it is read into a local and checked; a null value fails
          // through index 11 as a broken return contract.
          BasicMetaObject object = META;
          if (object == null) {
            $$$reportNull$$$0(11);
          }
          return object;
        }

        // Throws the error for a violated @NotNull contract; the index selects the parameter or return value
        private static void $$$reportNull$$$0(int i) {
          // Indexes 1, 3, 4, 5 and 11 describe return values and need two format arguments (class
          // and method); every other index describes a parameter and needs three (parameter, class
          // and method).
          String format;
          switch (i) {
            case 1:
            case 3:
            case 4:
            case 5:
            case 11:
              format = "@NotNull method %s.%s must not return null";
              break;
            default:
              format = "Argument for @NotNull parameter '%s' of %s.%s must not be null";
              break;
          }
          int argCount;
          switch (i) {
            case 1:
            case 3:
            case 4:
            case 5:
            case 11:
              argCount = 2;
              break;
            default:
              argCount = 3;
              break;
          }
          // For a return case, args[0] is the class and args[1] the method. For a parameter case,
          // args[0] is the parameter, args[1] the class and args[2] the method. For example, index
          // 9 gives "_obj" in importProperties.
          Object[] args = new Object[argCount];
          switch (i) {
            case 1:
            case 3:
            case 4:
            case 5:
            case 11:
              args[0] = "com/intellij/database/dialects/greenplum/model/GPlumImplModel$LightRoot$LightDatabase$LightCast";
              break;
            case 2:
              args[0] = "other";
              break;
            case 6:
              args[0] = "name";
              break;
            case 7:
              args[0] = "consumer";
              break;
            case 8:
            case 10:
              args[0] = "_properties";
              break;
            case 9:
              args[0] = "_obj";
              break;
            default:
              args[0] = "meta";
              break;
          }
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
            case 11:
              args[1] = "getMetaObject";
              break;
            default:
              args[1] = "com/intellij/database/dialects/greenplum/model/GPlumImplModel$LightRoot$LightDatabase$LightCast";
              break;
          }
          // Return cases leave the array at its two slots, so nothing is written to args[2] for
          // them.
          switch (i) {
            case 1:
            case 3:
            case 4:
            case 5:
            case 11:
              break;
            case 2:
              args[2] = "getDisplayOrder";
              break;
            case 6:
              args[2] = "setName";
              break;
            case 7:
              args[2] = "exportProperties";
              break;
            case 8:
            case 9:
            case 10:
              args[2] = "importProperties";
              break;
            default:
              args[2] = "<init>";
              break;
          }
          String message = String.format(format, args);
          RuntimeException exception;
          // Index 11, raised by getMetaObject, becomes IllegalStateException with the message
          // "@NotNull method …LightCast.getMetaObject must not return null"; index 10 becomes
          // IllegalArgumentException naming "_properties" in importProperties.
          switch (i) {
            case 1:
            case 3:
            case 4:
            case 5:
            case 11:
              exception = new IllegalStateException(message);
              break;
            default:
              exception = new IllegalArgumentException(message);
              break;
          }
          throw exception;
        }
      }

      static final class LightExtension extends LightBaseRegularElement implements GPlumExtension {
        private int myHashCode;

        /**
         * Constructor that checks its meta argument for null and then, with assertions enabled
         * only, checks that it is the same instance as META.
         */
        LightExtension(@NotNull BasicMetaObject<GPlumExtension> meta) {
          super();
          if (meta == null) {
            $$$reportNull$$$0(0);
          }
          assert META == meta : "Invalid meta passed";
        }

        /**
         * These four accessors return null whatever the element holds, so an extension reports no
         * parent, parent family, database or schema.
         */
        @Override
        @Nullable
        public Database getParent() {
          return null;
        }

        @Override
        @Nullable
        public ModNamingIdentifyingFamily<GPlumExtension> getParentFamily() {
          return null;
        }

        @Override
        public GPlumDatabase getDatabase() {
          return null;
        }

        @Override
        public BasicSchema getSchema() {
          return null;
        }

        /**
         * Holds a hash code value for the base class; it is 0 until set.
         */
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
          JBIterable<? extends BasicElement> predecessors = GPlumGeneratedModelUtil.getPredecessors((BasicElement)this);
          if (predecessors == null) {
            $$$reportNull$$$0(1);
          }
          return predecessors;
        }

        @NotNull
        public boolean isElementSurrogate() {
          return GPlumGeneratedModelUtil.isElementSurrogate(this);
        }

        /**
         * Any element that is not an extension gets 0, which places it level with this one; two
         * extensions are ordered by the shared utility.
         */
        @NotNull
        public int getDisplayOrder(@NotNull BasicElement other) {
          if (other == null) {
            $$$reportNull$$$0(2);
          }
          if (!(other instanceof GPlumExtension)) {
            return 0;
          }
          return GPlumGeneratedModelUtil.getDisplayOrder(this, (GPlumExtension)other);
        }

        @NotNull
        public String identity(boolean includingSurrogate, boolean forPath, boolean normalize) {
          String result = GPlumGeneratedModelUtil.identity((BasicElement)this, includingSurrogate, forPath, normalize);
          if (result == null) {
            $$$reportNull$$$0(3);
          }
          return result;
        }

        @NotNull
        public String getDisplayName() {
          String displayName = GPlumGeneratedModelUtil.getDisplayName((BasicElement)this);
          if (displayName == null) {
            $$$reportNull$$$0(4);
          }
          return displayName;
        }

        public boolean isAutoCreated() {
          return GPlumGeneratedModelUtil.getAutoCreated(this);
        }

        // Bit-packed flags: outdated (bit 0), name quoted (bit 1), name scripted (bit 2), name surrogate (bit 3)
        private byte _compact0 = (byte)(PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 3, 8)
            | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 2, 4)
            | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 1, 2)
            | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 0, 1));

        /**
         * Starts as an empty list passed through immutable, so the getter has a non-null list to
         * return before any setter runs.
         */
        @NotNull
        private List<String> myAvailableUpdates = GPlumGeneratedModelUtil.immutable(Collections.emptyList());

        @Override
        @NotNull
        public List<String> getAvailableUpdates() {
          List myAvailableUpdates = this.myAvailableUpdates;
          if (myAvailableUpdates == null) {
            $$$reportNull$$$0(5);
          }
          return myAvailableUpdates;
        }

        @Override
        public void setAvailableUpdates(@Nullable List<String> availableUpdates) {
          // checkFrozen runs before the field changes, so a rejected call leaves the old list in
          // place.
          checkFrozen();
          myAvailableUpdates = GPlumGeneratedModelUtil.immutable(availableUpdates);
        }

        /**
         * Varargs convenience: the array is wrapped with Arrays.asList and passed to the List
         * overload, which runs the frozen check and the immutable wrapping.
         */
        public void setAvailableUpdates(String... availableUpdates) {
          setAvailableUpdates(Arrays.asList(availableUpdates));
        }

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
          // Comments go through deduplicateNullable, so null stays allowed, while names below go
          // through deduplicate.
          myComment = GPlumGeneratedModelUtil.deduplicateNullable(comment);
        }

        @NotNull
        private String myName = GPlumGeneratedModelUtil.deduplicate(ModelConsts.NO_NAME);

        @Override
        @NotNull
        public String getName() {
          String myName = this.myName;
          if (myName == null) {
            $$$reportNull$$$0(6);
          }
          return myName;
        }

        @Override
        public void setName(@NotNull String name) {
          // The null check comes before checkFrozen, so a null name fails with
          // IllegalArgumentException even on a frozen element.
          if (name == null) {
            $$$reportNull$$$0(7);
          }
          checkFrozen();
          myName = GPlumGeneratedModelUtil.deduplicate(name);
        }

        /**
         * Each flag reads and writes its own bit with a shift and a single-bit mask (1 and 2 for
         * this one), so changing one flag leaves the other three bits unchanged.
         */
        @Override
        public boolean isNameQuoted() {
          return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 1, 2));
        }

        @Override
        public void setNameQuoted(boolean nameQuoted) {
          checkFrozen();
          this._compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(nameQuoted), 1, 2);
        }

        @Override
        public boolean isNameScripted() {
          return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 2, 4));
        }

        @Override
        public void setNameScripted(boolean nameScripted) {
          checkFrozen();
          this._compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(nameScripted), 2, 4);
        }

        @Override
        public boolean isNameSurrogate() {
          return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 3, 8));
        }

        @Override
        public void setNameSurrogate(boolean nameSurrogate) {
          checkFrozen();
          this._compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(nameSurrogate), 3, 8);
        }

        /**
         * Long.MIN_VALUE means no id has been set; exportProperties leaves the key out for this
         * value.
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
          return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 0, 1));
        }

        @Override
        public void setOutdated(boolean outdated) {
          checkFrozen();
          this._compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(outdated), 0, 1);
        }

        /**
         * 0 is the default state number, and exportProperties writes the key only when the value
         * differs from it.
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

        @Nullable
        private String myVersion = null;

        @Override
        @Nullable
        public String getVersion() {
          return myVersion;
        }

        @Override
        public void setVersion(@Nullable String version) {
          checkFrozen();
          myVersion = GPlumGeneratedModelUtil.deduplicateNullable(version);
        }

        /**
         * Always returns null; the schema is only reachable as a reference, through
         * getExtSchemaRef and getExtSchemaRefInfo.
         */
        @Override
        @Nullable
        public GPlumSchema getExtSchema() {
          return null;
        }

        /**
         * Wraps the stored schema reference together with EXT_SCHEMA_REF into a reference info for
         * this element.
         */
        @Nullable
        public BasicReferenceInfo<? extends GPlumSchema> getExtSchemaRefInfo() {
          return BasicReferenceInfo.create(this, EXT_SCHEMA_REF, getExtSchemaRef());
        }

        private BasicReference myExtSchema = null;

        @Override
        @Nullable
        public BasicReference getExtSchemaRef() {
          return myExtSchema;
        }

        /**
         * Stores the given reference as it is; null is allowed and clears it.
         */
        @Override
        public void setExtSchemaRef(@Nullable BasicReference ref) {
          myExtSchema = ref;
        }

        /**
         * Members are kept only as references, so this resolved list is always empty; use
         * getMemberRefs or getMemberRefInfos instead.
         */
        @NotNull
        public List<? extends BasicModElement> getMembers() {
          List list = Collections.emptyList();
          if (list == null) {
            $$$reportNull$$$0(8);
          }
          return list;
        }

        @NotNull
        public List<? extends BasicReferenceInfo<? extends BasicModElement>> getMemberRefInfos() {
          List list = BasicReferenceInfo.create(this, MEMBER_REFS, getMemberRefs());
          if (list == null) {
            $$$reportNull$$$0(9);
          }
          return list;
        }

        /**
         * Starts as an empty list so that getMemberRefs never returns null before setMemberRefs is
         * called.
         */
        private List<BasicReference> myMembers = Collections.emptyList();

        @Override
        @NotNull
        public List<BasicReference> getMemberRefs() {
          List myMembers = this.myMembers;
          if (myMembers == null) {
            $$$reportNull$$$0(10);
          }
          return myMembers;
        }

        @Override
        public void setMemberRefs(@NotNull List<BasicReference> ref) {
          if (ref == null) {
            $$$reportNull$$$0(11);
          }
          // Keeps the caller's list object itself, so later changes the caller makes to that list
          // show up in getMemberRefs.
          myMembers = ref;
        }

        /**
         * Extensions never report children.
         */
        public boolean hasChildren() {
          return false;
        }

        /**
         * Writes properties under fixed key names in alphabetical order, skipping each one that
         * still has its default value. For example, an extension with name "ext1", object id 42
         * and every other value at its default sends only "Name" and "ObjectId" before the two
         * references.
         */
        @Override
        public void exportProperties(@NotNull NameValueConsumer<String> consumer) {
          if (consumer == null) {
            $$$reportNull$$$0(12);
          }
          List<String> availableUpdates = getAvailableUpdates();
          if (!availableUpdates.isEmpty()) {
            consumer.accept("AvailableUpdates", PropertyConverter.exportListOfString(availableUpdates));
          }
          String comment = getComment();
          if (comment != null) {
            consumer.accept("Comment", PropertyConverter.export(comment));
          }
          String name = getName();
          // The name is skipped when it equals NO_NAME, the same default that import falls back
          // to.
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
          String version = getVersion();
          if (version != null) {
            consumer.accept("Version", PropertyConverter.export(version));
          }
          // References are always handed to the shared reference importer, which decides what a
          // null schema or an empty member list writes.
          BasicReference extSchema = getExtSchemaRef();
          GPlumGeneratedModelUtil.refImporter().exportReference(extSchema, EXT_SCHEMA_REF, consumer);
          List<BasicReference> members = getMemberRefs();
          GPlumGeneratedModelUtil.refImporter().exportReference(members, MEMBER_REFS, consumer);
        }

        /**
         * Checks its argument for null and then forwards it to the two-argument importProperties,
         * with this element as the target.
         */
        public void importProperties(@NotNull NameValueGetter<String> _properties) {
          if (_properties == null) {
            $$$reportNull$$$0(13);
          }
          importProperties(this, _properties);
        }

        // Throws the error for a violated @NotNull contract; the index selects the parameter or return value
        private static void $$$reportNull$$$0(int i) {
          // Table-driven version of the null reporter: each index selects one entry in methods and
          // one in params.
          String cls = "com/intellij/database/dialects/greenplum/model/GPlumImplModel$LightRoot$LightDatabase$LightExtension";
          String[] methods = {"<init>", "getPredecessors", "getDisplayOrder", "identity", "getDisplayName", "getAvailableUpdates", "getName",
            "setName", "getMembers", "getMemberRefInfos", "getMemberRefs", "setMemberRefs", "exportProperties", "importProperties"};
          // A null entry means the index belongs to a return value. For example, index 5 is the
          // getAvailableUpdates return, while index 12 is the "consumer" parameter of
          // exportProperties.
          String[] params = {"meta", null, "other", null, null, null, null, "name", null, null, null, "ref", "consumer", "_properties"};
          // Return-value indexes throw IllegalStateException with two format arguments; parameter
          // indexes fall through to IllegalArgumentException with three.
          if (params[i] == null) {
            throw new IllegalStateException(String.format("@NotNull method %s.%s must not return null", cls, methods[i]));
          }
          throw new IllegalArgumentException(String.format("Argument for @NotNull parameter '%s' of %s.%s must not be null", params[i], cls, methods[i]));
        }
      }
    }
  }
}
