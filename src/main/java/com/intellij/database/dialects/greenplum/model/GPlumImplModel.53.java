/*
 * Defines the in-memory Greenplum model as nested element classes for root, database, foreign
 * server and user mapping, with GPlumImplModel::new registered as the factory in META. Each
 * element holds its properties in plain fields or in bits packed into a byte, and every setter
 * calls checkFrozen before it writes. exportProperties writes each property as a string name-value
 * pair only when it differs from its default. importProperties reads the same keys back and falls
 * back to those same defaults, so a round trip restores the element. The static _PROPERTIES and
 * _REFERENCES tables list each property's key, default, getter and setter for generic access.
 */
package com.intellij.database.dialects.greenplum.model;

import com.intellij.database.Dbms;
import com.intellij.database.dialects.postgresbase.model.PgBaseCatalogObject;
import com.intellij.database.dialects.postgresbase.model.PgBaseObjectWithOwner;
import com.intellij.database.dialects.postgresgreenplumbase.model.PgGPlumBaseForeignServer;
import com.intellij.database.dialects.postgresgreenplumbase.model.PgGPlumBaseUserMapping;
import com.intellij.database.model.BaseModel;
import com.intellij.database.model.ModelConsts;
import com.intellij.database.model.NameValueConsumer;
import com.intellij.database.model.NameValueGetter;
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
import com.intellij.database.model.properties.PropertyConverter;
import com.intellij.database.model.properties.references.BasicRefImporter;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

final class GPlumImplModel extends BaseModel implements GPlumModel {
  /**
   * Links Dbms.GREENPLUM, the root's meta object and the GPlumModel interface to the constructor
   * reference, which serves as the factory for new models of this dialect.
   */
  public static final BasicMetaModel<GPlumModel> META = new BasicMetaModel<>(Dbms.GREENPLUM, LightRoot.META, GPlumModel.class, GPlumImplModel::new);

  static final class LightRoot extends BaseModel.LightBaseRoot implements GPlumRoot {
    /**
     * Holds a hash code stored on the element; in LightUserMapping it is read and written only
     * through getStoredHashCode and setStoredHashCode.
     */
    private int myHashCode;

    /**
     * Packs two root properties into one byte: a boolean at offset 2 with the one-bit mask 1 << 2
     * (value 4), and a nullable enum at offset 0 with mask 3, which spans the two low bits. The
     * initial value encodes false and null. Readers and writers of either property must use the
     * same offset and mask, or the two values overlap.
     */
    private byte _compact0 = (byte)(PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 2, 1 << 2)
                                    | PropertyConverter.prepareCompact(PropertyConverter.compactNullableEnum(null), 0, 3));
    static final BasicMetaProperty<GPlumRoot, ?>[] _REFERENCES = null;

    static final class LightDatabase extends BaseModel.LightBaseRegularElement implements GPlumDatabase {
      private int myHashCode;

      /**
       * Starts as ModelConsts.NO_NAME, passed through deduplicate in the same way setName does for
       * later names.
       */
      private @NotNull String myName = GPlumGeneratedModelUtil.deduplicate(ModelConsts.NO_NAME);

      /**
       * Long.MIN_VALUE means "no object id". Export skips this value and import restores it when
       * the key is absent.
       */
      private long myObjectId = Long.MIN_VALUE;

      static final class LightForeignServer extends BaseModel.LightBaseRegularElement implements GPlumForeignServer {
        private int myHashCode;

        private @NotNull String myName = GPlumGeneratedModelUtil.deduplicate(ModelConsts.NO_NAME);

        private long myObjectId = Long.MIN_VALUE;

        /**
         * Starts as an empty list wrapped by immutable, matching the default that export skips and
         * import falls back to.
         */
        private @NotNull List<String> myOptions = GPlumGeneratedModelUtil.immutable(Collections.emptyList());

        @Override
        public void exportProperties(@NotNull NameValueConsumer<String> consumer) {
          {
            final String comment = getComment();
            if (comment != null) {
              consumer.accept("Comment", PropertyConverter.export(comment));
            }
          }
          {
            final String name = getName();
            // Comparison is against NO_NAME, so the placeholder name is never exported and
            // importProperties puts it back when the "Name" key is missing.
            if (name != null && !GPlumGeneratedModelUtil.eq(name, ModelConsts.NO_NAME)) {
              consumer.accept("Name", PropertyConverter.export(name));
            }
          }
          {
            final boolean nameQuoted = isNameQuoted();
            if (nameQuoted) {
              consumer.accept("NameQuoted", PropertyConverter.export(nameQuoted));
            }
          }
          {
            final boolean nameScripted = isNameScripted();
            if (nameScripted) {
              consumer.accept("NameScripted", PropertyConverter.export(nameScripted));
            }
          }
          {
            final boolean nameSurrogate = isNameSurrogate();
            if (nameSurrogate) {
              consumer.accept("NameSurrogate", PropertyConverter.export(nameSurrogate));
            }
          }
          {
            final long objectId = getObjectId();
            // Long.MIN_VALUE is the sentinel default; for example, an id of 16384 is exported and
            // MIN_VALUE is not.
            if (objectId != Long.MIN_VALUE) {
              consumer.accept("ObjectId", PropertyConverter.export(objectId));
            }
          }
          {
            final List<String> options = getOptions();
            if (!options.isEmpty()) {
              consumer.accept("Options", PropertyConverter.exportListOfString(options));
            }
          }
          {
            final boolean outdated = isOutdated();
            if (outdated) {
              consumer.accept("Outdated", PropertyConverter.export(outdated));
            }
          }
          {
            final long stateNumber = getStateNumber();
            // Zero is the default state number, so a state number of 0 exports no key and import
            // maps the missing key back to 0.
            if (stateNumber != 0) {
              consumer.accept("StateNumber", PropertyConverter.export(stateNumber));
            }
          }
          {
            final String type = getType();
            if (type != null) {
              consumer.accept("Type", PropertyConverter.export(type));
            }
          }
          {
            final String version = getVersion();
            if (version != null) {
              consumer.accept("Version", PropertyConverter.export(version));
            }
          }
          {
            final BasicReference foreignDataWrapper = getForeignDataWrapperRef();
            // References are exported through BasicRefImporter with their meta key, not through a
            // plain string value, so the reference handling decides which entries are written.
            BasicRefImporter.exportReference(foreignDataWrapper, FOREIGN_DATA_WRAPPER_REF, consumer);
          }
          {
            final BasicReference owner = getOwnerRef();
            BasicRefImporter.exportReference(owner, OWNER_REF, consumer);
          }
        }

        /**
         * Delegates to the static overload, which works on any GPlumForeignServer and not only on
         * this light class.
         */
        public void importProperties(@NotNull NameValueGetter<String> _properties) {
          importProperties(this, _properties);
        }

        /**
         * Reads every key first and then calls every setter, so properties missing from the input
         * are reset to their defaults, not left unchanged. The defaults here must stay equal to
         * those in _PROPERTIES and to the skip conditions in exportProperties, or a round trip
         * would change values.
         */
        static void importProperties(@NotNull GPlumForeignServer _obj, @NotNull NameValueGetter<String> _properties) {
          final String comment = _properties.get("Comment");
          final String name = _properties.get("Name");
          final String nameQuoted = _properties.get("NameQuoted");
          final String nameScripted = _properties.get("NameScripted");
          final String nameSurrogate = _properties.get("NameSurrogate");
          final String objectId = _properties.get("ObjectId");
          final String options = _properties.get("Options");
          final String outdated = _properties.get("Outdated");
          final String stateNumber = _properties.get("StateNumber");
          final String type = _properties.get("Type");
          final String version = _properties.get("Version");
          _obj.setComment(comment != null ? PropertyConverter.importString(comment) : null);
          // A missing "Name" becomes NO_NAME, which is the value exportProperties leaves out.
          _obj.setName(name != null ? PropertyConverter.importString(name) : ModelConsts.NO_NAME);
          _obj.setNameQuoted(nameQuoted != null ? PropertyConverter.importBoolean(nameQuoted) : false);
          _obj.setNameScripted(nameScripted != null ? PropertyConverter.importBoolean(nameScripted) : false);
          _obj.setNameSurrogate(nameSurrogate != null ? PropertyConverter.importBoolean(nameSurrogate) : false);
          _obj.setObjectId(objectId != null ? PropertyConverter.importLong(objectId) : Long.MIN_VALUE);
          _obj.setOptions(options != null ? PropertyConverter.importListOfString(options) : Collections.emptyList());
          _obj.setOutdated(outdated != null ? PropertyConverter.importBoolean(outdated) : false);
          _obj.setStateNumber(stateNumber != null ? PropertyConverter.importLong(stateNumber) : 0);
          _obj.setType(type != null ? PropertyConverter.importString(type) : null);
          _obj.setVersion(version != null ? PropertyConverter.importString(version) : null);
          // Both references come from the shared refImporter and are resolved against this
          // object's meta object and the same property map.
          _obj.setForeignDataWrapperRef(GPlumGeneratedModelUtil.refImporter().importReference(_obj.getMetaObject(), FOREIGN_DATA_WRAPPER_REF, _properties));
          _obj.setOwnerRef(GPlumGeneratedModelUtil.refImporter().importReference(_obj.getMetaObject(), OWNER_REF, _properties));
        }

        /**
         * Each entry gives the property key, its default, a getter and a setter taken from the
         * interface that declares the property, and a trailing int flag. OBJECT_ID, OUTDATED and
         * STATE_NUMBER carry 1 and the rest carry 0.
         */
        static final @NotNull BasicMetaProperty<GPlumForeignServer, ?>[] _PROPERTIES = new BasicMetaProperty[]{
          new BasicMetaProperty<GPlumForeignServer, String>(COMMENT, null, BasicNamedElement::getComment, BasicModNamedElement::setComment, 0),
          new BasicMetaProperty<GPlumForeignServer, String>(NAME, ModelConsts.NO_NAME, BasicNamedElement::getName, BasicModNamedElement::setName, 0),
          new BasicMetaProperty<GPlumForeignServer, Boolean>(NAME_QUOTED, false, BasicNamedElement::isNameQuoted, BasicModNamedElement::setNameQuoted, 0),
          new BasicMetaProperty<GPlumForeignServer, Boolean>(NAME_SCRIPTED, false, BasicNamedElement::isNameScripted, BasicModNamedElement::setNameScripted, 0),
          new BasicMetaProperty<GPlumForeignServer, Boolean>(NAME_SURROGATE, false, BasicNamedElement::isNameSurrogate, BasicModNamedElement::setNameSurrogate, 0),
          new BasicMetaProperty<GPlumForeignServer, Long>(OBJECT_ID, Long.MIN_VALUE, BasicIdentifiedElement::getObjectId, BasicModIdentifiedElement::setObjectId, 1),
          new BasicMetaProperty<GPlumForeignServer, List<String>>(OPTIONS, Collections.<String>emptyList(), PgGPlumBaseForeignServer::getOptions, PgGPlumBaseForeignServer::setOptions, 0),
          new BasicMetaProperty<GPlumForeignServer, Boolean>(OUTDATED, false, BasicElement::isOutdated, BasicModElement::setOutdated, 1),
          new BasicMetaProperty<GPlumForeignServer, Long>(STATE_NUMBER, 0L, PgBaseCatalogObject::getStateNumber, PgBaseCatalogObject::setStateNumber, 1),
          new BasicMetaProperty<GPlumForeignServer, String>(TYPE, null, PgGPlumBaseForeignServer::getType, PgGPlumBaseForeignServer::setType, 0),
          new BasicMetaProperty<GPlumForeignServer, String>(VERSION, null, PgGPlumBaseForeignServer::getVersion, PgGPlumBaseForeignServer::setVersion, 0)
        };
        /**
         * The foreign data wrapper and the owning role are held as references, not as plain
         * properties, and are exported and imported by the reference importer.
         */
        static final @NotNull BasicMetaProperty<GPlumForeignServer, ?>[] _REFERENCES = new BasicMetaProperty[]{
          new BasicMetaReference<GPlumForeignServer, GPlumForeignDataWrapper>(FOREIGN_DATA_WRAPPER_REF, PgGPlumBaseForeignServer::getForeignDataWrapperRef, PgGPlumBaseForeignServer::setForeignDataWrapperRef, 0),
          new BasicMetaReference<GPlumForeignServer, GPlumRole>(OWNER_REF, PgBaseObjectWithOwner::getOwnerRef, PgBaseObjectWithOwner::setOwnerRef, 0)
        };

        /**
         * Holds a user mapping. The four name and outdated flags share one packed byte, and the
         * name, object id, options and user are plain fields. The comment is read and written
         * through GPlumGeneratedModelUtil, not through a field.
         */
        static final class LightUserMapping extends BaseModel.LightBaseRegularElement implements GPlumUserMapping {
          private int myHashCode;

          LightUserMapping(@NotNull BasicMetaObject<GPlumUserMapping> meta) {
            super();
            // The check runs only when assertions are enabled. It requires the exact META instance
            // of this class, compared by identity.
            assert META == meta: "Invalid meta passed";
          }

          @Override
          public @Nullable ForeignServer getParent() {
            return null;
          }

          @Override
          public @Nullable ModNamingIdentifyingFamily<GPlumUserMapping> getParentFamily() {
            return null;
          }

          @Override
          public BasicSchema getSchema() {
            return null;
          }

          /**
           * Only stores the value; this class does not compute it.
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

          public boolean isElementSurrogate() {
            return GPlumGeneratedModelUtil.isElementSurrogate(this);
          }

          public int getDisplayOrder(@NotNull BasicElement other) {
            // Elements of any other type get order 0. Only two user mappings are compared through
            // GPlumGeneratedModelUtil.
            return !(other instanceof GPlumUserMapping) ? 0 : GPlumGeneratedModelUtil.getDisplayOrder(this, (GPlumUserMapping)other);
          }

          public @NotNull String identity(boolean includingSurrogate, boolean forPath, boolean normalize) {
            return GPlumGeneratedModelUtil.identity((BasicElement)this, includingSurrogate, forPath, normalize);
          }

          public @NotNull String getDisplayName() {
            return GPlumGeneratedModelUtil.getDisplayName((BasicElement)this);
          }

          @Override
          public @Nullable String getComment() {
            // No field backs the comment; storage is delegated to GPlumGeneratedModelUtil, and
            // exportProperties below writes no "Comment" key.
            return GPlumGeneratedModelUtil.getComment(this);
          }

          @Override
          public void setComment(@Nullable String comment) {
            GPlumGeneratedModelUtil.setComment(this, comment);
          }

          public boolean isAutoCreated() {
            return GPlumGeneratedModelUtil.getAutoCreated(this);
          }

          /**
           * Four booleans share this byte, each with its own offset and one-bit mask: offset 0
           * (mask 1) is outdated, 1 (mask 2) nameQuoted, 2 (mask 4) nameScripted and 3 (mask 8)
           * nameSurrogate. All four start as false. A new packed flag needs an unused offset and
           * mask, and its getter and setter must use the same pair.
           */
          private byte _compact0 = (byte)(PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 3, 1 << 3)
                                          | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 2, 1 << 2)
                                          | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 1, 1 << 1)
                                          | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 0, 1 << 0));
          private @NotNull String myName = GPlumGeneratedModelUtil.deduplicate(ModelConsts.NO_NAME);

          @Override
          public @NotNull String getName() {
            return myName;
          }

          @Override
          public void setName(@NotNull String name) {
            // checkFrozen runs before the field is written, the same order every setter in this
            // class follows.
            checkFrozen();
            // Names pass through deduplicate on every write, matching the initial NO_NAME value.
            myName = GPlumGeneratedModelUtil.deduplicate(name);
          }

          @Override
          public boolean isNameQuoted() {
            return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 1, 1 << 1));
          }

          @Override
          public void setNameQuoted(boolean nameQuoted) {
            checkFrozen();
            // applyCompact is given the current byte, the new flag, its offset and its mask, and
            // its result is narrowed back to a byte.
            _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(nameQuoted), 1, 1 << 1);
          }

          @Override
          public boolean isNameScripted() {
            return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 2, 1 << 2));
          }

          @Override
          public void setNameScripted(boolean nameScripted) {
            checkFrozen();
            _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(nameScripted), 2, 1 << 2);
          }

          @Override
          public boolean isNameSurrogate() {
            return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 3, 1 << 3));
          }

          @Override
          public void setNameSurrogate(boolean nameSurrogate) {
            checkFrozen();
            _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(nameSurrogate), 3, 1 << 3);
          }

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

          private @NotNull List<String> myOptions = GPlumGeneratedModelUtil.immutable(Collections.emptyList());

          @Override
          public @NotNull List<String> getOptions() {
            return myOptions;
          }

          @Override
          public void setOptions(@Nullable List<String> options) {
            checkFrozen();
            // The declared parameter is nullable, and whatever comes in is stored only after
            // immutable wraps it, the same way the initial empty list was stored.
            myOptions = GPlumGeneratedModelUtil.immutable(options);
          }

          /**
           * Varargs convenience: wraps the array with Arrays.asList and then goes through the list
           * setter, so the frozen check and immutable wrapping still apply.
           */
          public void setOptions(String... options) {
            setOptions(Arrays.asList(options));
          }

          @Override
          public boolean isOutdated() {
            return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 0, 1 << 0));
          }

          @Override
          public void setOutdated(boolean outdated) {
            checkFrozen();
            _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(outdated), 0, 1 << 0);
          }

          private @Nullable String myUser = null;

          @Override
          public @Nullable String getUser() {
            return myUser;
          }

          @Override
          public void setUser(@Nullable String user) {
            checkFrozen();
            // Uses the nullable variant so a null user is allowed and stays the default that
            // export skips.
            myUser = GPlumGeneratedModelUtil.deduplicateNullable(user);
          }

          /**
           * Returns a constant false; no child collections are declared in this class.
           */
          public boolean hasChildren() {
            return false;
          }

          @Override
          public void exportProperties(@NotNull NameValueConsumer<String> consumer) {
            {
              final String name = getName();
              if (name != null && !GPlumGeneratedModelUtil.eq(name, ModelConsts.NO_NAME)) {
                consumer.accept("Name", PropertyConverter.export(name));
              }
            }
            {
              final boolean nameQuoted = isNameQuoted();
              if (nameQuoted) {
                consumer.accept("NameQuoted", PropertyConverter.export(nameQuoted));
              }
            }
            {
              final boolean nameScripted = isNameScripted();
              if (nameScripted) {
                consumer.accept("NameScripted", PropertyConverter.export(nameScripted));
              }
            }
            {
              final boolean nameSurrogate = isNameSurrogate();
              if (nameSurrogate) {
                consumer.accept("NameSurrogate", PropertyConverter.export(nameSurrogate));
              }
            }
            {
              final long objectId = getObjectId();
              if (objectId != Long.MIN_VALUE) {
                consumer.accept("ObjectId", PropertyConverter.export(objectId));
              }
            }
            {
              final List<String> options = getOptions();
              if (!options.isEmpty()) {
                consumer.accept("Options", PropertyConverter.exportListOfString(options));
              }
            }
            {
              final boolean outdated = isOutdated();
              if (outdated) {
                consumer.accept("Outdated", PropertyConverter.export(outdated));
              }
            }
            {
              final String user = getUser();
              if (user != null) {
                consumer.accept("User", PropertyConverter.export(user));
              }
            }
          }

          public void importProperties(@NotNull NameValueGetter<String> _properties) {
            importProperties(this, _properties);
          }

          /**
           * As in the foreign server import, every property is set, and a missing key resets it to
           * its default. For example, input without "User" sets the user to null.
           */
          static void importProperties(@NotNull GPlumUserMapping _obj, @NotNull NameValueGetter<String> _properties) {
            final String name = _properties.get("Name");
            final String nameQuoted = _properties.get("NameQuoted");
            final String nameScripted = _properties.get("NameScripted");
            final String nameSurrogate = _properties.get("NameSurrogate");
            final String objectId = _properties.get("ObjectId");
            final String options = _properties.get("Options");
            final String outdated = _properties.get("Outdated");
            final String user = _properties.get("User");
            _obj.setName(name != null ? PropertyConverter.importString(name) : ModelConsts.NO_NAME);
            _obj.setNameQuoted(nameQuoted != null ? PropertyConverter.importBoolean(nameQuoted) : false);
            _obj.setNameScripted(nameScripted != null ? PropertyConverter.importBoolean(nameScripted) : false);
            _obj.setNameSurrogate(nameSurrogate != null ? PropertyConverter.importBoolean(nameSurrogate) : false);
            _obj.setObjectId(objectId != null ? PropertyConverter.importLong(objectId) : Long.MIN_VALUE);
            _obj.setOptions(options != null ? PropertyConverter.importListOfString(options) : Collections.emptyList());
            _obj.setOutdated(outdated != null ? PropertyConverter.importBoolean(outdated) : false);
            _obj.setUser(user != null ? PropertyConverter.importString(user) : null);
          }

          /**
           * COMMENT is listed with flag 2 while every other entry uses 0 or 1. The defaults here
           * match those in importProperties and the skip checks in exportProperties.
           */
          static final @NotNull BasicMetaProperty<GPlumUserMapping, ?>[] _PROPERTIES = new BasicMetaProperty[]{
            new BasicMetaProperty<GPlumUserMapping, String>(COMMENT, null, BasicNamedElement::getComment, BasicModNamedElement::setComment, 2),
            new BasicMetaProperty<GPlumUserMapping, String>(NAME, ModelConsts.NO_NAME, BasicNamedElement::getName, BasicModNamedElement::setName, 0),
            new BasicMetaProperty<GPlumUserMapping, Boolean>(NAME_QUOTED, false, BasicNamedElement::isNameQuoted, BasicModNamedElement::setNameQuoted, 0),
            new BasicMetaProperty<GPlumUserMapping, Boolean>(NAME_SCRIPTED, false, BasicNamedElement::isNameScripted, BasicModNamedElement::setNameScripted, 0),
            new BasicMetaProperty<GPlumUserMapping, Boolean>(NAME_SURROGATE, false, BasicNamedElement::isNameSurrogate, BasicModNamedElement::setNameSurrogate, 0),
            new BasicMetaProperty<GPlumUserMapping, Long>(OBJECT_ID, Long.MIN_VALUE, BasicIdentifiedElement::getObjectId, BasicModIdentifiedElement::setObjectId, 1),
            new BasicMetaProperty<GPlumUserMapping, List<String>>(OPTIONS, Collections.<String>emptyList(), PgGPlumBaseUserMapping::getOptions, PgGPlumBaseUserMapping::setOptions, 0),
            new BasicMetaProperty<GPlumUserMapping, Boolean>(OUTDATED, false, BasicElement::isOutdated, BasicModElement::setOutdated, 1),
            new BasicMetaProperty<GPlumUserMapping, String>(USER, null, PgGPlumBaseUserMapping::getUser, PgGPlumBaseUserMapping::setUser, 0)
          };
          /**
           * The user mapping declares no reference properties, so the table is null.
           */
          static final BasicMetaProperty<GPlumUserMapping, ?>[] _REFERENCES = null;
        }
      }
    }
  }
}
