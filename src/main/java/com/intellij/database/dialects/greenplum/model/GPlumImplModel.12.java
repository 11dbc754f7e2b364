/*
 * Greenplum model elements are kept in memory as light objects. GPlumImplModel registers a
 * BasicMetaModel for Dbms.GREENPLUM, built from LightRoot.META and the GPlumImplModel constructor.
 * The nested light classes keep each property in a plain field, or in one slot of a packed byte,
 * and publish _PROPERTIES, _REFERENCES and META tables so generic code can read, write and default
 * every property. Data enters through importProperties, which reads a string name/value map and
 * falls back to each property's default for a missing key. It leaves through exportProperties,
 * which writes only non-default values, so default values and absent keys map onto each other in
 * both directions. Property setters call checkFrozen before they touch a field, and references are
 * held as BasicReference values that are wrapped in BasicReferenceInfo on demand.
 */
package com.intellij.database.dialects.greenplum.model;

import com.intellij.database.Dbms;
import com.intellij.database.dialects.postgresbase.model.PgBaseCatalogObject;
import com.intellij.database.dialects.postgresgreenplumbase.model.PgGPlumBaseExtension;
import com.intellij.database.model.BaseModel;
import com.intellij.database.model.ModelConsts;
import com.intellij.database.model.NameValueConsumer;
import com.intellij.database.model.NameValueGetter;
import com.intellij.database.model.ObjectKind;
import com.intellij.database.model.basic.BasicElement;
import com.intellij.database.model.basic.BasicExtension;
import com.intellij.database.model.basic.BasicIdentifiedElement;
import com.intellij.database.model.basic.BasicModElement;
import com.intellij.database.model.basic.BasicModExtension;
import com.intellij.database.model.basic.BasicModIdentifiedElement;
import com.intellij.database.model.basic.BasicModNamedElement;
import com.intellij.database.model.basic.BasicNamedElement;
import com.intellij.database.model.basic.BasicSchema;
import com.intellij.database.model.families.ModNamingIdentifyingFamily;
import com.intellij.database.model.meta.BasicMetaModel;
import com.intellij.database.model.meta.BasicMetaObject;
import com.intellij.database.model.meta.BasicMetaProperty;
import com.intellij.database.model.meta.BasicMetaReference;
import com.intellij.database.model.meta.BasicMetaReferenceList;
import com.intellij.database.model.properties.BasicReference;
import com.intellij.database.model.properties.BasicReferenceInfo;
import com.intellij.database.model.properties.PropertyConverter;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Model implementation for Greenplum; the static META below is how the shared model machinery
 * finds this class and constructs it.
 */
final class GPlumImplModel extends BaseModel implements GPlumModel {
  /**
   * Links the Greenplum Dbms to the root's meta object and to a constructor reference, so a new
   * model is always created with a LightRoot root.
   */
  public static final BasicMetaModel<GPlumModel> META = new BasicMetaModel<>(Dbms.GREENPLUM, LightRoot.META, GPlumModel.class,
                                                                            GPlumImplModel::new);

  /**
   * Root element of the light model; it holds no references of its own, since _REFERENCES is null.
   */
  static final class LightRoot extends BaseModel.LightBaseRoot implements GPlumRoot {
    private int myHashCode;

    /**
     * Packs two root properties into one byte: a nullable enum in slot (0,3) and a boolean in slot
     * (2,4); the masks 3 and 4 share no bits, so writing one slot cannot disturb the other.
     */
    private byte _compact0 =
      (byte)(PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 2, 4) |
             PropertyConverter.prepareCompact(PropertyConverter.compactNullableEnum(null), 0, 3));

    static final BasicMetaProperty<GPlumRoot,?>[] _REFERENCES = null;

    /**
     * Light database element; like the other light classes, it starts each field at the default
     * used elsewhere in this file (null comment, NO_NAME, Long.MIN_VALUE id, no owner reference).
     */
    static final class LightDatabase extends BaseModel.LightBaseRegularElement implements GPlumDatabase {
      private int myHashCode;

      @Nullable
      private String myComment = null;

      /**
       * Passes the NO_NAME default through deduplicate, the same call that setName applies to new
       * names, so initial and assigned names go through one path.
       */
      @NotNull
      private String myName = GPlumGeneratedModelUtil.deduplicate(ModelConsts.NO_NAME);

      private long myObjectId = Long.MIN_VALUE;

      private BasicReference myOwner = null;

      static final class LightExtension extends BaseModel.LightBaseRegularElement implements GPlumExtension {

        /**
         * Fills an extension from a string map. Each key is read once, and a missing key maps to
         * the same default that _PROPERTIES lists for that property. For example, a map with only
         * "Name" leaves Comment null, ObjectId Long.MIN_VALUE and StateNumber 0. Only present
         * values go through PropertyConverter.
         */
        static void importProperties(@NotNull GPlumExtension obj, @NotNull NameValueGetter<String> _properties) {
          final String availableUpdates = _properties.get("AvailableUpdates");
          final String comment = _properties.get("Comment");
          final String name = _properties.get("Name");
          final String nameQuoted = _properties.get("NameQuoted");
          final String nameScripted = _properties.get("NameScripted");
          final String nameSurrogate = _properties.get("NameSurrogate");
          final String objectId = _properties.get("ObjectId");
          final String outdated = _properties.get("Outdated");
          final String stateNumber = _properties.get("StateNumber");
          final String version = _properties.get("Version");
          // An absent "AvailableUpdates" key yields an empty list rather than null, which matches
          // the default in _PROPERTIES.
          obj.setAvailableUpdates(availableUpdates == null ? Collections.<String>emptyList() : PropertyConverter.importListOfString(availableUpdates));
          obj.setComment(comment == null ? null : PropertyConverter.importString(comment));
          obj.setName(name == null ? ModelConsts.NO_NAME : PropertyConverter.importString(name));
          obj.setNameQuoted(nameQuoted == null ? false : PropertyConverter.importBoolean(nameQuoted));
          obj.setNameScripted(nameScripted == null ? false : PropertyConverter.importBoolean(nameScripted));
          obj.setNameSurrogate(nameSurrogate == null ? false : PropertyConverter.importBoolean(nameSurrogate));
          // Long.MIN_VALUE stands for "no object id"; an exporter that skips this value produces
          // no "ObjectId" key, and re-import restores Long.MIN_VALUE.
          obj.setObjectId(objectId == null ? Long.MIN_VALUE : PropertyConverter.importLong(objectId));
          obj.setOutdated(outdated == null ? false : PropertyConverter.importBoolean(outdated));
          obj.setStateNumber(stateNumber == null ? 0L : PropertyConverter.importLong(stateNumber));
          obj.setVersion(version == null ? null : PropertyConverter.importString(version));
          // References are not read from a single key here; refImporter resolves them from the
          // whole map, using the element's meta object and the reference key.
          obj.setExtSchemaRef(GPlumGeneratedModelUtil.refImporter().importReference(obj.getMetaObject(), EXT_SCHEMA_REF, _properties));
          obj.setMemberRefs(GPlumGeneratedModelUtil.refImporter().importReference(obj.getMetaObject(), MEMBER_REFS, _properties));
        }

        /**
         * Per-property metadata: key, default value, getter and setter. The defaults must agree
         * with the fallbacks in importProperties, or a missing key and a defaulted property would
         * stop matching.
         */
        static final BasicMetaProperty<GPlumExtension, ?>[] _PROPERTIES = new BasicMetaProperty[]{
          new BasicMetaProperty<>(LightExtension.AVAILABLE_UPDATES, Collections.<String>emptyList(), PgGPlumBaseExtension::getAvailableUpdates, PgGPlumBaseExtension::setAvailableUpdates, 0),
          new BasicMetaProperty<>(LightExtension.COMMENT, null, BasicNamedElement::getComment, BasicModNamedElement::setComment, 0),
          new BasicMetaProperty<>(LightExtension.NAME, ModelConsts.NO_NAME, BasicNamedElement::getName, BasicModNamedElement::setName, 0),
          new BasicMetaProperty<>(LightExtension.NAME_QUOTED, false, BasicNamedElement::isNameQuoted, BasicModNamedElement::setNameQuoted, 0),
          new BasicMetaProperty<>(LightExtension.NAME_SCRIPTED, false, BasicNamedElement::isNameScripted, BasicModNamedElement::setNameScripted, 0),
          new BasicMetaProperty<>(LightExtension.NAME_SURROGATE, false, BasicNamedElement::isNameSurrogate, BasicModNamedElement::setNameSurrogate, 0),
          new BasicMetaProperty<>(LightExtension.OBJECT_ID, Long.MIN_VALUE, BasicIdentifiedElement::getObjectId, BasicModIdentifiedElement::setObjectId, 1),
          new BasicMetaProperty<>(LightExtension.OUTDATED, false, BasicElement::isOutdated, BasicModElement::setOutdated, 1),
          new BasicMetaProperty<>(LightExtension.STATE_NUMBER, 0L, PgBaseCatalogObject::getStateNumber, PgBaseCatalogObject::setStateNumber, 1),
          new BasicMetaProperty<>(LightExtension.VERSION, null, PgGPlumBaseExtension::getVersion, PgGPlumBaseExtension::setVersion, 0),
        };

        /**
         * Reference metadata: the extension schema is a single reference (BasicMetaReference),
         * while members are a list (BasicMetaReferenceList).
         */
        static final BasicMetaProperty<GPlumExtension, ?>[] _REFERENCES = new BasicMetaProperty[]{
          new BasicMetaReference<>(LightExtension.EXT_SCHEMA_REF, PgGPlumBaseExtension::getExtSchemaRef, PgGPlumBaseExtension::setExtSchemaRef, 0),
          new BasicMetaReferenceList<>(LightExtension.MEMBER_REFS, BasicExtension::getMemberRefs, BasicModExtension::setMemberRefs, 0),
        };

        /**
         * Ties the EXTENSION object kind to its interface, constructor, importer and the two
         * tables above; the child array is null, so no child kinds are declared.
         */
        static BasicMetaObject<GPlumExtension> META =
          new BasicMetaObject<>(ObjectKind.EXTENSION, GPlumExtension.class, LightExtension::new,
                                LightExtension::importProperties, _PROPERTIES, _REFERENCES, (BasicMetaObject[])null);

        @Override
        @NotNull
        public BasicMetaObject<GPlumExtension> getMetaObject() {
          return META;
        }
      }

      /**
       * Light foreign data wrapper. Names and ids live in fields, four booleans share one byte,
       * and the handler, owner and validator are kept as raw references.
       */
      static final class LightForeignDataWrapper extends BaseModel.LightBaseRegularElement implements GPlumForeignDataWrapper {
        private int myHashCode;

        /**
         * The constructor accepts only this class's own META; any other meta object fails the
         * assertion when assertions are enabled.
         */
        LightForeignDataWrapper(@NotNull BasicMetaObject<GPlumForeignDataWrapper> meta) {
          super();
          assert META == meta : "Invalid meta passed";
        }

        /**
         * The parent, parent family, database and schema accessors all return null, so upward
         * navigation through these methods finds no container.
         */
        @Nullable
        @Override
        public Database getParent() {
          return null;
        }

        @Nullable
        @Override
        public ModNamingIdentifyingFamily<GPlumForeignDataWrapper> getParentFamily() {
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
         * Holds a hash code computed elsewhere and supplied through this setter; getStoredHashCode
         * returns it unchanged.
         */
        protected void setStoredHashCode(int hashCode) {
          myHashCode = hashCode;
        }

        public int getStoredHashCode() {
          return myHashCode;
        }

        /**
         * Naming, identity, display and auto-created queries are all delegated to
         * GPlumGeneratedModelUtil, with this element passed in.
         */
        @Nullable
        public String getRealName() {
          return GPlumGeneratedModelUtil.getRealName(this);
        }

        @Nullable
        public String getNaturalName() {
          return GPlumGeneratedModelUtil.getNaturalName(this);
        }

        @NotNull
        public Iterable<? extends BasicElement> getPredecessors() {
          return GPlumGeneratedModelUtil.getPredecessors(this);
        }

        public boolean isElementSurrogate() {
          return GPlumGeneratedModelUtil.isElementSurrogate(this);
        }

        /**
         * Elements of any other kind compare as 0 (no ordering); only two foreign data wrappers
         * are ordered by the shared helper.
         */
        public int getDisplayOrder(@NotNull BasicElement other) {
          if (!(other instanceof GPlumForeignDataWrapper)) return 0;
          return GPlumGeneratedModelUtil.getDisplayOrder(this, (GPlumForeignDataWrapper)other);
        }

        @NotNull
        public String identity(boolean includingSurrogate, boolean forPath, boolean normalize) {
          return GPlumGeneratedModelUtil.identity(this, includingSurrogate, forPath, normalize);
        }

        @NotNull
        public String getDisplayName() {
          return GPlumGeneratedModelUtil.getDisplayName(this);
        }

        public boolean isAutoCreated() {
          return GPlumGeneratedModelUtil.getAutoCreated(this);
        }

        /**
         * Four booleans share this byte, all false at first: outdated in slot (0,1), nameQuoted
         * (1,2), nameScripted (2,4) and nameSurrogate (3,8). Each getter and its setter must use
         * the same pair.
         */
        private byte _compact0 = (byte)(PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 3, 8) |
                                        PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 2, 4) |
                                        PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 1, 2) |
                                        PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 0, 1));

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
          // checkFrozen runs before the assignment, so if it throws, the old comment stays in
          // place.
          myComment = GPlumGeneratedModelUtil.deduplicateNullable(comment);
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
          // Reads only the (1,2) slot of _compact0; the other three flags in the byte do not
          // affect the result.
          return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 1, 2));
        }

        @Override
        public void setNameQuoted(boolean nameQuoted) {
          checkFrozen();
          // applyCompact rewrites just the (1,2) slot and keeps the other bits, so setting
          // nameQuoted leaves outdated, nameScripted and nameSurrogate unchanged.
          _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(nameQuoted), 1, 2);
        }

        @Override
        public boolean isNameScripted() {
          return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 2, 4));
        }

        @Override
        public void setNameScripted(boolean nameScripted) {
          checkFrozen();
          _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(nameScripted), 2, 4);
        }

        @Override
        public boolean isNameSurrogate() {
          return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 3, 8));
        }

        @Override
        public void setNameSurrogate(boolean nameSurrogate) {
          checkFrozen();
          _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(nameSurrogate), 3, 8);
        }

        /**
         * Long.MIN_VALUE is the unset id; exportProperties checks for this exact value.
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
         * Options start as an immutable empty list, so getOptions never returns null, and
         * exportProperties can call isEmpty on the result directly.
         */
        @NotNull
        private List<String> myOptions = GPlumGeneratedModelUtil.immutable(Collections.<String>emptyList());

        @NotNull
        @Override
        public List<String> getOptions() {
          return myOptions;
        }

        @Override
        public void setOptions(@Nullable List<String> options) {
          checkFrozen();
          myOptions = GPlumGeneratedModelUtil.immutable(options);
        }

        /**
         * Convenience overload: wraps the varargs array with Arrays.asList and then stores it
         * through the list setter, so the same freeze check and immutable wrapping apply.
         */
        public void setOptions(String... options) {
          setOptions(Arrays.asList(options));
        }

        @Override
        public boolean isOutdated() {
          return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 0, 1));
        }

        @Override
        public void setOutdated(boolean outdated) {
          checkFrozen();
          _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(outdated), 0, 1);
        }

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
        @Override
        public GPlumRoutine getHandler() {
          return null;
        }

        /**
         * Combines this element, the HANDLER_REF key and the stored handler reference into a
         * BasicReferenceInfo. The owner and validator variants below follow the same pattern with
         * their own keys.
         */
        @SuppressWarnings("unchecked")
        @Nullable
        public BasicReferenceInfo<? extends GPlumRoutine> getHandlerRefInfo() {
          return BasicReferenceInfo.create(this, HANDLER_REF, getHandlerRef());
        }

        private BasicReference myHandler = null;

        @Nullable
        @Override
        public BasicReference getHandlerRef() {
          return myHandler;
        }

        @Override
        public void setHandlerRef(@Nullable BasicReference handlerRef) {
          myHandler = handlerRef;
        }

        @Nullable
        @Override
        public GPlumRole getOwner() {
          return null;
        }

        @SuppressWarnings("unchecked")
        @Nullable
        public BasicReferenceInfo<? extends GPlumRole> getOwnerRefInfo() {
          return BasicReferenceInfo.create(this, OWNER_REF, getOwnerRef());
        }

        private BasicReference myOwner = null;

        @Nullable
        @Override
        public BasicReference getOwnerRef() {
          return myOwner;
        }

        @Override
        public void setOwnerRef(@Nullable BasicReference ownerRef) {
          myOwner = ownerRef;
        }

        @Nullable
        @Override
        public GPlumRoutine getValidator() {
          return null;
        }

        @SuppressWarnings("unchecked")
        @Nullable
        public BasicReferenceInfo<? extends GPlumRoutine> getValidatorRefInfo() {
          return BasicReferenceInfo.create(this, VALIDATOR_REF, getValidatorRef());
        }

        private BasicReference myValidator = null;

        @Nullable
        @Override
        public BasicReference getValidatorRef() {
          return myValidator;
        }

        @Override
        public void setValidatorRef(@Nullable BasicReference validatorRef) {
          myValidator = validatorRef;
        }

        /**
         * Always reports no children; this matches the null child array used for the extension's
         * meta object.
         */
        public boolean hasChildren() {
          return false;
        }

        /**
         * Writes each property only when it differs from its default: a non-null comment, a name
         * other than NO_NAME, any true flag, an id other than Long.MIN_VALUE, non-empty options
         * and a non-zero state number. Each block has its own scope so the variable name value can
         * be reused.
         */
        @Override
        public void exportProperties(@NotNull NameValueConsumer<String> consumer) {
          {
            String value = getComment();
            if (value != null) {
              consumer.accept("Comment", PropertyConverter.export(value));
            }
          }
          {
            String value = getName();
            // NO_NAME is compared with GPlumGeneratedModelUtil.eq rather than ==, so an equal but
            // distinct string is also treated as the default and skipped.
            if (value != null && !GPlumGeneratedModelUtil.eq(value, ModelConsts.NO_NAME)) {
              consumer.accept("Name", PropertyConverter.export(value));
            }
          }
          {
            boolean value = isNameQuoted();
            if (value) {
              consumer.accept("NameQuoted", PropertyConverter.export(value));
            }
          }
          {
            boolean value = isNameScripted();
            if (value) {
              consumer.accept("NameScripted", PropertyConverter.export(value));
            }
          }
          {
            boolean value = isNameSurrogate();
            if (value) {
              consumer.accept("NameSurrogate", PropertyConverter.export(value));
            }
          }
          {
            long value = getObjectId();
            // An id of 7 is exported as "ObjectId"; an id of Long.MIN_VALUE writes nothing.
            if (value != Long.MIN_VALUE) {
              consumer.accept("ObjectId", PropertyConverter.export(value));
            }
          }
          {
            List<String> value = getOptions();
            // An empty option list produces no key; the list is exported with exportListOfString,
            // not with the single-value export.
            if (!value.isEmpty()) {
              consumer.accept("Options", PropertyConverter.exportListOfString(value));
            }
          }
          {
            boolean value = isOutdated();
            if (value) {
              consumer.accept("Outdated", PropertyConverter.export(value));
            }
          }
          {
            long value = getStateNumber();
            if (value != 0L) {
              consumer.accept("StateNumber", PropertyConverter.export(value));
            }
          }
          // References are written after the plain properties, through refImporter, each under its
          // own key; a null reference is passed to the exporter as it is.
          GPlumGeneratedModelUtil.refImporter().exportReference(getHandlerRef(), HANDLER_REF, consumer);
          GPlumGeneratedModelUtil.refImporter().exportReference(getOwnerRef(), OWNER_REF, consumer);
          GPlumGeneratedModelUtil.refImporter().exportReference(getValidatorRef(), VALIDATOR_REF, consumer);
        }

        /**
         * Delegates to the two-argument static importProperties, with this element as the target.
         */
        public void importProperties(@NotNull NameValueGetter<String> _properties) {
          importProperties(this, _properties);
        }
      }
    }
  }
}
