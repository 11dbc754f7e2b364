/*
 * Defines the Greenplum model: a descriptor tying the Greenplum Dbms to a root meta-object, a
 * lightweight root with a tablespace element, and a full Root that holds child objects in three
 * families. The lightweight tablespace lists each property with its default, getter and setter,
 * and its export and import use those same defaults. Export writes a property only when it differs
 * from its default, and import puts the default back for any missing key, so a round trip keeps
 * the values. The full Root holds its databases, roles and tablespaces in families bound to
 * itself. It passes serialization to its delegate and to the registered deserializer, and passes
 * naming and display queries to GPlumGeneratedModelUtil.
 */
package com.intellij.database.dialects.greenplum.model;

import com.intellij.database.Dbms;
import com.intellij.database.dialects.postgresbase.model.PgBaseCatalogObject;
import com.intellij.database.dialects.postgresbase.model.PgBaseObjectWithOwner;
import com.intellij.database.dialects.postgresgreenplumbase.model.PgGPlumBaseTablespace;
import com.intellij.database.model.BaseModel;
import com.intellij.database.model.ModelConsts;
import com.intellij.database.model.NameValueConsumer;
import com.intellij.database.model.NameValueGetter;
import com.intellij.database.model.ObjectKind;
import com.intellij.database.model.basic.BasicDatabase;
import com.intellij.database.model.basic.BasicElement;
import com.intellij.database.model.basic.BasicIdentifiedElement;
import com.intellij.database.model.basic.BasicModElement;
import com.intellij.database.model.basic.BasicModIdentifiedElement;
import com.intellij.database.model.basic.BasicModNamedElement;
import com.intellij.database.model.basic.BasicNamedElement;
import com.intellij.database.model.basic.BasicNamespace;
import com.intellij.database.model.basic.BasicRoot;
import com.intellij.database.model.families.ModFamily;
import com.intellij.database.model.families.ModNamingIdentifyingFamily;
import com.intellij.database.model.meta.BasicMetaModel;
import com.intellij.database.model.meta.BasicMetaObject;
import com.intellij.database.model.meta.BasicMetaProperty;
import com.intellij.database.model.meta.BasicMetaReference;
import com.intellij.database.model.properties.BasicReference;
import com.intellij.database.model.properties.PropertyConverter;
import com.intellij.database.util.Casing;
import com.intellij.util.Functions;
import com.intellij.util.containers.JBIterable;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

final class GPlumImplModel extends BaseModel implements GPlumModel {
  /**
   * Registers the model with Greenplum, with LightRoot.META as the root type and a constructor
   * reference used to create model instances.
   */
  public static final BasicMetaModel<GPlumModel> META = new BasicMetaModel<>(
    Dbms.GREENPLUM,
    LightRoot.META,
    GPlumModel.class,
    GPlumImplModel::new);

  /**
   * Lightweight root; its META declares databases, roles and tablespaces as the child kinds.
   */
  static final class LightRoot extends LightBaseRoot implements GPlumRoot {

    /**
     * The root declares no reference properties; this null is passed straight into LightRoot.META.
     */
    static final BasicMetaProperty<GPlumRoot, ?>[] _REFERENCES = null;

    static final class LightTablespace extends LightBaseRegularElement implements GPlumTablespace {
      /**
       * Each entry gives a property key, its default value, a getter, a setter and a trailing flag
       * of 0 or 1; the defaults here must match those tested in exportProperties and substituted
       * in importProperties, or a round trip would change values.
       */
      static final BasicMetaProperty<GPlumTablespace, ?>[] _PROPERTIES = {
        new BasicMetaProperty<>(
          LightTablespace.COMMENT,
          null,
          BasicNamedElement::getComment,
          BasicModNamedElement::setComment,
          0),
        new BasicMetaProperty<>(
          LightTablespace.LOCATION,
          null,
          PgGPlumBaseTablespace::getLocation,
          PgGPlumBaseTablespace::setLocation,
          0),
        new BasicMetaProperty<>(
          LightTablespace.NAME,
          ModelConsts.NO_NAME,
          BasicNamedElement::getName,
          BasicModNamedElement::setName,
          0),
        new BasicMetaProperty<>(
          LightTablespace.NAME_QUOTED,
          false,
          BasicNamedElement::isNameQuoted,
          BasicModNamedElement::setNameQuoted,
          0),
        new BasicMetaProperty<>(
          LightTablespace.NAME_SCRIPTED,
          false,
          BasicNamedElement::isNameScripted,
          BasicModNamedElement::setNameScripted,
          0),
        new BasicMetaProperty<>(
          LightTablespace.NAME_SURROGATE,
          false,
          BasicNamedElement::isNameSurrogate,
          BasicModNamedElement::setNameSurrogate,
          0),
        new BasicMetaProperty<>(
          LightTablespace.OBJECT_ID,
          Long.MIN_VALUE,
          BasicIdentifiedElement::getObjectId,
          BasicModIdentifiedElement::setObjectId,
          1),
        new BasicMetaProperty<>(
          LightTablespace.OPTIONS,
          Collections.emptyList(),
          PgGPlumBaseTablespace::getOptions,
          PgGPlumBaseTablespace::setOptions,
          0),
        new BasicMetaProperty<>(
          LightTablespace.OUTDATED,
          false,
          BasicElement::isOutdated,
          BasicModElement::setOutdated,
          1),
        new BasicMetaProperty<>(
          LightTablespace.STATE_NUMBER,
          0L,
          PgBaseCatalogObject::getStateNumber,
          PgBaseCatalogObject::setStateNumber,
          1),
      };

      /**
       * The single reference property, the owner, is read and written through myOwner.
       */
      static final BasicMetaProperty<GPlumTablespace, ?>[] _REFERENCES = {
        new BasicMetaReference<>(
          LightTablespace.OWNER_REF,
          PgBaseObjectWithOwner::getOwnerRef,
          PgBaseObjectWithOwner::setOwnerRef,
          0),
      };

      /**
       * Null means no owner is set; the shared reference importer decides how a null owner is
       * exported.
       */
      private BasicReference myOwner = null;

      @Override
      public @Nullable BasicReference getOwnerRef() {
        return myOwner;
      }

      @Override
      public void setOwnerRef(@Nullable BasicReference ref) {
        myOwner = ref;
      }

      @Override
      public boolean hasChildren() {
        // Tablespaces are leaves, which matches the null child meta-object array in META.
        return false;
      }

      @Override
      public void exportProperties(@NotNull NameValueConsumer<String> consumer) {
        String comment = getComment();
        if (comment != null) consumer.accept("Comment", PropertyConverter.export(comment));
        String location = getLocation();
        if (location != null) consumer.accept("Location", PropertyConverter.export(location));
        String name = getName();
        // A name equal to ModelConsts.NO_NAME counts as unset and is left out, just as a missing
        // "Name" becomes NO_NAME on import.
        if (name != null && !GPlumGeneratedModelUtil.eq(name, ModelConsts.NO_NAME)) consumer.accept("Name", PropertyConverter.export(name));
        boolean nameQuoted = isNameQuoted();
        if (nameQuoted) consumer.accept("NameQuoted", PropertyConverter.export(nameQuoted));
        boolean nameScripted = isNameScripted();
        if (nameScripted) consumer.accept("NameScripted", PropertyConverter.export(nameScripted));
        boolean nameSurrogate = isNameSurrogate();
        if (nameSurrogate) consumer.accept("NameSurrogate", PropertyConverter.export(nameSurrogate));
        long objectId = getObjectId();
        if (objectId != Long.MIN_VALUE) consumer.accept("ObjectId", PropertyConverter.export(objectId));
        List<String> options = getOptions();
        // getOptions is used without a null check; importProperties sets an empty list when the
        // "Options" key is absent.
        if (!options.isEmpty()) consumer.accept("Options", PropertyConverter.exportListOfString(options));
        boolean outdated = isOutdated();
        if (outdated) consumer.accept("Outdated", PropertyConverter.export(outdated));
        long stateNumber = getStateNumber();
        if (stateNumber != 0) consumer.accept("StateNumber", PropertyConverter.export(stateNumber));

        BasicReference owner = getOwnerRef();
        // The owner goes through the shared reference importer under OWNER_REF, the key
        // importProperties reads it back from.
        GPlumGeneratedModelUtil.refImporter().exportReference(owner, OWNER_REF, consumer);
      }

      @Override
      public void importProperties(@NotNull NameValueGetter<String> _properties) {
        // Delegates to the static form so META can register the same routine as its deserializer
        // without needing an instance.
        importProperties(this, _properties);
      }

      /**
       * Every setter is called, so a key absent from the input resets that property to its default
       * instead of keeping the old value; for example a missing "StateNumber" sets 0 and a missing
       * "Outdated" sets false.
       */
      static void importProperties(@NotNull GPlumTablespace _obj, @NotNull NameValueGetter<String> _properties) {
        String comment = _properties.get("Comment");
        String location = _properties.get("Location");
        String name = _properties.get("Name");
        String nameQuoted = _properties.get("NameQuoted");
        String nameScripted = _properties.get("NameScripted");
        String nameSurrogate = _properties.get("NameSurrogate");
        String objectId = _properties.get("ObjectId");
        String options = _properties.get("Options");
        String outdated = _properties.get("Outdated");
        String stateNumber = _properties.get("StateNumber");

        _obj.setComment(comment != null ? PropertyConverter.importString(comment): null);
        _obj.setLocation(location != null ? PropertyConverter.importString(location): null);
        // A missing name becomes NO_NAME rather than null, which keeps the name property non-null
        // after import.
        _obj.setName(name != null ? PropertyConverter.importString(name): ModelConsts.NO_NAME);
        _obj.setNameQuoted(nameQuoted != null ? PropertyConverter.importBoolean(nameQuoted): false);
        _obj.setNameScripted(nameScripted != null ? PropertyConverter.importBoolean(nameScripted): false);
        _obj.setNameSurrogate(nameSurrogate != null ? PropertyConverter.importBoolean(nameSurrogate): false);
        _obj.setObjectId(objectId != null ? PropertyConverter.importLong(objectId): Long.MIN_VALUE);
        _obj.setOptions(options != null ? PropertyConverter.importListOfString(options): Collections.emptyList());
        _obj.setOutdated(outdated != null ? PropertyConverter.importBoolean(outdated): false);
        _obj.setStateNumber(stateNumber != null ? PropertyConverter.importLong(stateNumber): 0);
        // The owner is resolved from the same properties by way of this object's meta-object, so
        // it is imported after the plain values.
        _obj.setOwnerRef(
          GPlumGeneratedModelUtil.refImporter().importReference(_obj.getMetaObject(), OWNER_REF, _properties));
      }

      /**
       * Binds the tablespace kind to its factory, its static deserializer and both property
       * tables; the null array means tablespaces have no child kinds.
       */
      static BasicMetaObject<GPlumTablespace> META = new BasicMetaObject<>(
        ObjectKind.TABLESPACE,
        GPlumTablespace.class,
        LightTablespace::new,
        LightTablespace::importProperties,
        _PROPERTIES,
        _REFERENCES,
        (BasicMetaObject[])null);

      @Override
      public @NotNull BasicMetaObject<GPlumTablespace> getMetaObject() {
        return META;
      }
    }

    /**
     * Lists the child meta-objects in the order database, role, tablespace, the same order as
     * Root.getFamilies.
     */
    static BasicMetaObject<GPlumRoot> META = new BasicMetaObject<>(
      ObjectKind.ROOT,
      GPlumRoot.class,
      GPlumImplModel.LightRoot::new,
      GPlumImplModel.LightRoot::importProperties,
      _PROPERTIES,
      _REFERENCES,
      new BasicMetaObject[]{
        LightDatabase.META,
        LightRole.META,
        LightTablespace.META
      });

    @Override
    public @NotNull BasicMetaObject<GPlumRoot> getMetaObject() {
      return META;
    }
  }

  /**
   * Full root element; its child families are created once in the constructor and never replaced.
   */
  static final class Root
    extends BaseRoot<GPlumRoot>
    implements GPlumRoot {
    private final BaseNamingIdentifyingFamily<Database> myDatabases;
    private final BaseNamingIdentifyingFamily<Role> myRoles;
    private final BaseNamingIdentifyingFamily<Tablespace> myTablespaces;

    /**
     * Each family is bound to this root with its object kind and element constructor; the
     * constructor is private, so only the enclosing model class can create a Root.
     */
    private Root(@NotNull GPlumImplModel model) {
      super(model);
      myDatabases = new BaseNamingIdentifyingFamily<>(this, ObjectKind.DATABASE, Database::new);
      myRoles = new BaseNamingIdentifyingFamily<>(this, ObjectKind.ROLE, Role::new);
      myTablespaces = new BaseNamingIdentifyingFamily<>(this, ObjectKind.TABLESPACE, Tablespace::new);
    }

    @Override
    public @Nullable BasicElement getDasParent() {
      return getParent();
    }

    @Override
    public void exportProperties(@NotNull NameValueConsumer<String> consumer) {
      // Export is handled by the delegate, not by per-property code here.
      getDelegate().exportProperties(consumer);
    }

    @Override
    public void importProperties(@NotNull NameValueGetter<String> _properties) {
      // Import runs the deserializer registered in the meta-object, which for LightRoot.META is
      // LightRoot::importProperties.
      getMetaObject().dataDeserializer.accept(this, _properties);
    }

    @Override
    public @NotNull JBIterable<@NotNull ? extends BasicModElement> getDasChildren(@Nullable ObjectKind kind) {
      return GPlumGeneratedModelUtil.getDasChildren(this, kind);
    }

    @Override
    public @NotNull ObjectKind getKind() {
      return ObjectKind.ROOT;
    }

    @Override
    public @NotNull JBIterable<@NotNull ? extends BasicModElement> getChildren() {
      // Flattens the families in getFamilies order, so databases come first, then roles, then
      // tablespaces.
      return JBIterable.from(getFamilies()).flatten(Functions.id());
    }

    @Override
    public @NotNull List<? extends ModFamily<? extends BasicModElement>> getFamilies() {
      // Builds a new fixed-size list on each call; the families inside are the shared fields.
      return Arrays.asList(
        myDatabases,
        myRoles,
        myTablespaces
      );
    }

    @Override
    public boolean hasChildren() {
      // True as soon as any one of the three families has an element.
      return !myDatabases.isEmpty() || !myRoles.isEmpty() || !myTablespaces.isEmpty();
    }

    @Override
    public @Nullable String getRealName() {
      return GPlumGeneratedModelUtil.getRealName(this);
    }

    @Override
    public @Nullable String getNaturalName() {
      return GPlumGeneratedModelUtil.getNaturalName(this);
    }

    @Override
    public @NotNull Iterable<? extends BasicElement> getPredecessors() {
      return GPlumGeneratedModelUtil.getPredecessors(this);
    }

    @Override
    public boolean isElementSurrogate() {
      return GPlumGeneratedModelUtil.isElementSurrogate(this);
    }

    @Override
    public int getDisplayOrder(@NotNull BasicElement other) {
      // Non-root elements get 0, meaning no order relative to this root.
      if (!(other instanceof GPlumRoot)) return 0;
      return GPlumGeneratedModelUtil.getDisplayOrder(this, (GPlumRoot)other);
    }

    @Override
    public @NotNull String identity(boolean includingSurrogate, boolean forPath, boolean normalize) {
      return GPlumGeneratedModelUtil.identity((BasicRoot)this, includingSurrogate, forPath, normalize);
    }

    @Override
    public @NotNull String getDisplayName() {
      return GPlumGeneratedModelUtil.getDisplayName(this);
    }

    @Override
    public @NotNull Casing getDefaultCasing() {
      return BasicNamespace.PLAIN_LOWER_CASING;
    }

    /**
     * The argument is not stored; getDefaultCasing always returns
     * BasicNamespace.PLAIN_LOWER_CASING.
     */
    @Override
    public void setDefaultCasing(@NotNull Casing defaultCasing) {
    }

    @Override
    public boolean isAutoCreated() {
      return GPlumGeneratedModelUtil.getAutoCreated(this);
    }

    @Override
    public @Nullable BasicDatabase getDatabase() {
      // A root reports its parent's database, or null when it has no parent.
      BasicElement parent = getParent();
      return parent != null ? parent.getDatabase() : null;
    }

    @Override
    public @NotNull BasicMetaObject getMetaObject() {
      // Returns the light root's descriptor, so both root forms share one set of property tables
      // and child kinds.
      return LightRoot.META;
    }
    @Override
    public @NotNull ModNamingIdentifyingFamily<? extends GPlumDatabase> getDatabases() {
      return myDatabases;
    }

    @Override
    public @NotNull ModNamingIdentifyingFamily<? extends GPlumRole> getRoles() {
      return myRoles;
    }

    @Override
    public @NotNull ModNamingIdentifyingFamily<? extends GPlumTablespace> getTablespaces() {
      return myTablespaces;
    }

    @Override
    public @Nullable BaseModel.BaseFamily<?> familyOf(@NotNull ObjectKind kind) {
      if (kind == ObjectKind.DATABASE) return myDatabases;
      if (kind == ObjectKind.ROLE) return myRoles;
      if (kind == ObjectKind.TABLESPACE) return myTablespaces;

      return null;
    }

  }
}
