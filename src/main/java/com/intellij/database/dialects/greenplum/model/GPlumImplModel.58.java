/*
 * Models Greenplum catalog objects as in-memory elements: a Database node owns seven child
 * families (access methods, casts, extensions, foreign data wrappers, languages, schemas, foreign
 * servers) that its constructor creates, and a Role node is a leaf with no children that exposes
 * role attributes. Both classes read and write attribute values through getDelegate(), and both
 * hand naming, display, identity and ordering queries to GPlumGeneratedModelUtil. A Role setter
 * returns early when nothing would change (for lists, only when old and new are both empty);
 * otherwise it calls modifying(true) before writing to the delegate. The name-affecting setters
 * also capture the old name part first and pass it to handleRename afterwards. Null violations on
 * checked parameters and results are raised by a per-class reporting method as
 * IllegalArgumentException or IllegalStateException.
 */
package com.intellij.database.dialects.greenplum.model;

import com.intellij.database.dialects.postgresgreenplumbase.model.properties.PgRoleGrant;
import com.intellij.database.model.BaseModel;
import com.intellij.database.model.ModelIdIndex;
import com.intellij.database.model.NameValueConsumer;
import com.intellij.database.model.NameValueGetter;
import com.intellij.database.model.ObjectKind;
import com.intellij.database.model.basic.BasicDatabase;
import com.intellij.database.model.basic.BasicElement;
import com.intellij.database.model.basic.BasicModElement;
import com.intellij.database.model.basic.BasicModNamespace;
import com.intellij.database.model.basic.BasicNamedElement;
import com.intellij.database.model.basic.BasicSchema;
import com.intellij.database.model.families.ModFamily;
import com.intellij.database.model.families.ModNamingIdentifyingFamily;
import com.intellij.database.util.ObjectNamePart;
import com.intellij.util.Functions;
import com.intellij.util.containers.JBIterable;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Holds the concrete element classes as nested types; each has a private constructor that takes
 * its owning family and an entity id.
 */
final class GPlumImplModel extends BaseModel implements GPlumModel {

  /**
   * Database element whose children are grouped by ObjectKind into families that it owns; it also
   * acts as a ModelIdIndex.Provider.
   */
  static final class Database extends BaseRegularElement<GPlumDatabase> implements GPlumDatabase, ModelIdIndex.Provider {
    private boolean mySubstituted = false;
    /**
     * Each family field is assigned once in the constructor, and getFamilies lists the fields in
     * this declaration order, which also fixes the order in which getChildren yields children.
     */
    private final BaseNamingIdentifyingFamily<AccessMethod> myAccessMethods;
    private final BaseNamingIdentifyingFamily<Cast> myCasts;
    private final BaseNamingIdentifyingFamily<Extension> myExtensions;
    private final BaseNamingIdentifyingFamily<ForeignDataWrapper> myForeignDataWrappers;
    private final BaseNamingIdentifyingFamily<Language> myLanguages;
    private final BaseNamingIdentifyingFamily<Schema> mySchemas;
    private final BaseNamingIdentifyingFamily<ForeignServer> myForeignServers;

    /**
     * A database element always reports ObjectKind.DATABASE, whatever its families contain.
     */
    @NotNull
    public ObjectKind getKind() {
      ObjectKind kind = ObjectKind.DATABASE;
      if (kind == null) {
        $$$reportNull$$$0(0);
      }

      return kind;
    }

    /**
     * Each family receives this database as its owner, the ObjectKind it holds and a constructor
     * reference for its element type; kinds pair one to one with fields, for example schemas use
     * ObjectKind.SCHEMA and foreign servers use ObjectKind.SERVER.
     */
    private Database(@NotNull BaseFamily<Database> parentFamily, int entityId) {
      if (parentFamily == null) {
        $$$reportNull$$$0(1);
      }

      super(parentFamily, entityId);
      myAccessMethods = new BaseNamingIdentifyingFamily<AccessMethod>(this, ObjectKind.ACCESS_METHOD, AccessMethod::new);
      myCasts = new BaseNamingIdentifyingFamily<Cast>(this, ObjectKind.CAST, Cast::new);
      myExtensions = new BaseNamingIdentifyingFamily<Extension>(this, ObjectKind.EXTENSION, Extension::new);
      myForeignDataWrappers = new BaseNamingIdentifyingFamily<ForeignDataWrapper>(this, ObjectKind.FOREIGN_DATA_WRAPPER, ForeignDataWrapper::new);
      myLanguages = new BaseNamingIdentifyingFamily<Language>(this, ObjectKind.LANGUAGE, Language::new);
      mySchemas = new BaseNamingIdentifyingFamily<Schema>(this, ObjectKind.SCHEMA, Schema::new);
      myForeignServers = new BaseNamingIdentifyingFamily<ForeignServer>(this, ObjectKind.SERVER, ForeignServer::new);
    }

    /**
     * The parent is the owner of the family this database sits in, cast to Root, so a family owned
     * by anything other than a Root would fail here with a ClassCastException.
     */
    @Override
    @NotNull
    public Root getParent() {
      Root owner = (Root)getParentFamily().owner;
      if (owner == null) {
        $$$reportNull$$$0(2);
      }

      return owner;
    }

    /**
     * Narrows the family kept by the base class to the naming-identifying kind that databases are
     * stored in; the cast fails if the element was placed in another family type.
     */
    @Override
    @NotNull
    public BaseNamingIdentifyingFamily<Database> getParentFamily() {
      BaseNamingIdentifyingFamily parentFamily = (BaseNamingIdentifyingFamily)super.getParentFamily();
      if (parentFamily == null) {
        $$$reportNull$$$0(3);
      }

      return parentFamily;
    }

    /**
     * Returns the same Root as getParent, only typed as a BasicElement for the generic tree API.
     */
    @Override
    @NotNull
    public BasicElement getDasParent() {
      Root parent = getParent();
      if (parent == null) {
        $$$reportNull$$$0(4);
      }

      return parent;
    }

    /**
     * Forwards the consumer to the delegate, so the exported names and values are exactly those
     * the delegate reports.
     */
    @Override
    public void exportProperties(@NotNull NameValueConsumer<String> consumer) {
      if (consumer == null) {
        $$$reportNull$$$0(5);
      }

      getDelegate().exportProperties(consumer);
    }

    /**
     * Passes this element and the getter to the deserializer of this element's meta object, the
     * counterpart of exportProperties.
     */
    public void importProperties(@NotNull NameValueGetter<String> _properties) {
      if (_properties == null) {
        $$$reportNull$$$0(6);
      }

      getMetaObject().dataDeserializer.accept(this, _properties);
    }

    /**
     * Casts itself to a namespace for the util lookup; a null kind is allowed and is forwarded
     * unchanged.
     */
    @NotNull
    public JBIterable<? extends @NotNull BasicModElement> getDasChildren(@Nullable ObjectKind kind) {
      JBIterable dasChildren = GPlumGeneratedModelUtil.getDasChildren((BasicModNamespace)this, kind);
      if (dasChildren == null) {
        $$$reportNull$$$0(7);
      }

      return dasChildren;
    }

    /**
     * Flattens the list of families into one sequence with the identity function, so children come
     * grouped family by family: every access method comes before any cast, and every schema comes
     * before any foreign server.
     */
    @NotNull
    public JBIterable<? extends BasicModElement> getChildren() {
      JBIterable iterable = JBIterable.from(getFamilies()).flatten(Functions.id());
      if (iterable == null) {
        $$$reportNull$$$0(8);
      }

      return iterable;
    }

    @NotNull
    public List<? extends ModFamily<? extends BasicModElement>> getFamilies() {
      // Arrays.asList gives a fixed-size list built anew on each call, so callers cannot add or
      // remove families through it.
      List list = Arrays.asList(myAccessMethods, myCasts, myExtensions, myForeignDataWrappers, myLanguages, mySchemas, myForeignServers);
      if (list == null) {
        $$$reportNull$$$0(9);
      }

      return list;
    }

    /**
     * Checks emptiness family by family and stops at the first non-empty one, so it never builds
     * the flattened sequence that getChildren creates.
     */
    public boolean hasChildren() {
      return !myAccessMethods.isEmpty() ||
             !myCasts.isEmpty() ||
             !myExtensions.isEmpty() ||
             !myForeignDataWrappers.isEmpty() ||
             !myLanguages.isEmpty() ||
             !mySchemas.isEmpty() ||
             !myForeignServers.isEmpty();
    }

    public @Nullable String getRealName() {
      return GPlumGeneratedModelUtil.getRealName((BasicNamedElement)this);
    }

    public @Nullable String getNaturalName() {
      return GPlumGeneratedModelUtil.getNaturalName((BasicNamedElement)this);
    }

    public @NotNull Iterable<? extends BasicElement> getPredecessors() {
      JBIterable predecessors = GPlumGeneratedModelUtil.getPredecessors((BasicElement)this);
      if (predecessors == null) {
        $$$reportNull$$$0(10);
      }

      return predecessors;
    }

    public @NotNull boolean isElementSurrogate() {
      return GPlumGeneratedModelUtil.isElementSurrogate(this);
    }

    /**
     * An element that is not a database ranks equal (0) to this one; only two databases are handed
     * to the util for an actual ordering.
     */
    public @NotNull int getDisplayOrder(@NotNull BasicElement other) {
      if (other == null) {
        $$$reportNull$$$0(11);
      }

      if (!(other instanceof GPlumDatabase)) {
        return 0;
      }

      return GPlumGeneratedModelUtil.getDisplayOrder(this, (GPlumDatabase)other);
    }

    /**
     * The three flags are forwarded unchanged to the util, which builds the identity string.
     */
    public @NotNull String identity(boolean includingSurrogate, boolean forPath, boolean normalize) {
      String s = GPlumGeneratedModelUtil.identity((BasicElement)this, includingSurrogate, forPath, normalize);
      if (s == null) {
        $$$reportNull$$$0(12);
      }

      return s;
    }

    public @NotNull String getDisplayName() {
      String displayName = GPlumGeneratedModelUtil.getDisplayName((BasicElement)this);
      if (displayName == null) {
        $$$reportNull$$$0(13);
      }

      return displayName;
    }

    public boolean isAutoCreated() {
      return GPlumGeneratedModelUtil.getAutoCreated(this);
    }

    /**
     * A database sits above schemas in the tree, so it never has one of its own.
     */
    @Override
    @Nullable
    public BasicSchema getSchema() {
      return null;
    }

    /**
     * Returns itself, so any lookup that walks up to find the owning database ends at this
     * element.
     */
    @NotNull
    @Override
    public Database getDatabase() {
      if (this == null) {
        $$$reportNull$$$0(14);
      }

      return this;
    }

    @NotNull
    @Override
    public ModNamingIdentifyingFamily<? extends GPlumAccessMethod> getAccessMethods() {
      // Returns the live family field itself, so changes made through it land directly in this
      // database's children.
      BaseNamingIdentifyingFamily myAccessMethods = this.myAccessMethods;
      if (myAccessMethods == null) {
        $$$reportNull$$$0(15);
      }

      return myAccessMethods;
    }

    // Throws the exception for a violated @NotNull contract identified by the given index.
    private static void $$$reportNull$$$0(int i) {
      // Ids 1, 5, 6 and 11 come from parameter checks (constructor, exportProperties,
      // importProperties, getDisplayOrder) and become IllegalArgumentException; any other id is a
      // return check. The message names the class and the id but not the member, for example id 9
      // yields "...GPlumImplModel$Database must not return null (9)".
      boolean argument = i == 1 || i == 5 || i == 6 || i == 11;
      String message = String.format(argument
                                     ? "Argument for @NotNull parameter of %s must not be null (%d)"
                                     : "@NotNull method of %s must not return null (%d)",
                                     "com/intellij/database/dialects/greenplum/model/GPlumImplModel$Database", i);
      throw argument ? new IllegalArgumentException(message) : new IllegalStateException(message);
    }
  }

  /**
   * Role element: a leaf with no families and no children, whose attributes live in the delegate
   * and are changed through guarded setters.
   */
  static final class Role extends BaseRegularElement<GPlumRole> implements GPlumRole {
    /**
     * Unlike Database, the constructor creates no families, which keeps getFamilies, getChildren
     * and hasChildren consistently empty.
     */
    private Role(@NotNull BaseFamily<Role> parentFamily, int entityId) {
      if (parentFamily == null) {
        $$$reportNull$$$0(1);
      }

      super(parentFamily, entityId);
    }

    @Override
    @NotNull
    public Root getParent() {
      // Same lookup as for databases: the owner of the containing family, cast to Root.
      Root owner = (Root)getParentFamily().owner;
      if (owner == null) {
        $$$reportNull$$$0(2);
      }

      return owner;
    }

    @Override
    @NotNull
    public BaseNamingIdentifyingFamily<Role> getParentFamily() {
      BaseNamingIdentifyingFamily parentFamily = (BaseNamingIdentifyingFamily)super.getParentFamily();
      if (parentFamily == null) {
        $$$reportNull$$$0(3);
      }

      return parentFamily;
    }

    @Override
    @NotNull
    public BasicElement getDasParent() {
      Root parent = getParent();
      if (parent == null) {
        $$$reportNull$$$0(4);
      }

      return parent;
    }

    @Override
    public void exportProperties(@NotNull NameValueConsumer<String> consumer) {
      if (consumer == null) {
        $$$reportNull$$$0(5);
      }

      getDelegate().exportProperties(consumer);
    }

    public void importProperties(@NotNull NameValueGetter<String> _properties) {
      if (_properties == null) {
        $$$reportNull$$$0(6);
      }

      getMetaObject().dataDeserializer.accept(this, _properties);
    }

    @NotNull
    public JBIterable<? extends BasicModElement> getDasChildren(@Nullable ObjectKind kind) {
      // Unlike Database, the role passes itself as a plain BasicModElement rather than as a
      // namespace.
      JBIterable dasChildren = GPlumGeneratedModelUtil.getDasChildren((BasicModElement)this, kind);
      if (dasChildren == null) {
        $$$reportNull$$$0(7);
      }

      return dasChildren;
    }

    public @NotNull JBIterable<? extends BasicModElement> getChildren() {
      // A role never has children, matching the empty family list and hasChildren returning false.
      JBIterable iterable = JBIterable.empty();
      if (iterable == null) {
        $$$reportNull$$$0(8);
      }

      return iterable;
    }

    public @NotNull List<? extends ModFamily<? extends BasicModElement>> getFamilies() {
      List list = Collections.emptyList();
      if (list == null) {
        $$$reportNull$$$0(9);
      }

      return list;
    }

    public boolean hasChildren() {
      return false;
    }

    public @Nullable String getRealName() {
      return GPlumGeneratedModelUtil.getRealName((BasicNamedElement)this);
    }

    public @Nullable String getNaturalName() {
      return GPlumGeneratedModelUtil.getNaturalName((BasicNamedElement)this);
    }

    public @NotNull Iterable<? extends BasicElement> getPredecessors() {
      JBIterable predecessors = GPlumGeneratedModelUtil.getPredecessors((BasicElement)this);
      if (predecessors == null) {
        $$$reportNull$$$0(10);
      }

      return predecessors;
    }

    public @NotNull boolean isElementSurrogate() {
      return GPlumGeneratedModelUtil.isElementSurrogate(this);
    }

    public @NotNull int getDisplayOrder(@NotNull BasicElement other) {
      if (other == null) {
        $$$reportNull$$$0(11);
      }

      // Non-role elements rank equal to a role; only two roles are compared by the util.
      if (!(other instanceof GPlumRole)) {
        return 0;
      }

      return GPlumGeneratedModelUtil.getDisplayOrder(this, (GPlumRole)other);
    }

    public @NotNull String identity(boolean includingSurrogate, boolean forPath, boolean normalize) {
      String s = GPlumGeneratedModelUtil.identity((BasicElement)this, includingSurrogate, forPath, normalize);
      if (s == null) {
        $$$reportNull$$$0(12);
      }

      return s;
    }

    public @NotNull String getDisplayName() {
      String displayName = GPlumGeneratedModelUtil.getDisplayName((BasicElement)this);
      if (displayName == null) {
        $$$reportNull$$$0(13);
      }

      return displayName;
    }

    public boolean isAutoCreated() {
      return GPlumGeneratedModelUtil.getAutoCreated(this);
    }

    /**
     * Resolves the database by asking the parent, and returns null when there is no parent.
     */
    @Override
    public BasicDatabase getDatabase() {
      BasicElement parent = getParent();
      return parent != null ? parent.getDatabase() : null;
    }

    /**
     * Goes through getRoot() rather than getParent(), and yields null when no root is found.
     */
    @Override
    @Nullable
    public BasicSchema getSchema() {
      GPlumRoot root = getRoot();
      return root != null ? root.getSchema() : null;
    }

    /**
     * No kind maps to a family on a role, so every lookup returns null; a null kind is still
     * rejected first.
     */
    @Override
    @Nullable
    public BaseFamily<?> familyOf(@NotNull ObjectKind kind) {
      if (kind == null) {
        $$$reportNull$$$0(14);
      }

      return null;
    }

    @Override
    public boolean isCanLogin() {
      return getDelegate().isCanLogin();
    }

    /**
     * The early return keeps an assignment that changes nothing from calling modifying(true); when
     * the value does differ, modifying(true) runs before the delegate is written.
     */
    @Override
    public void setCanLogin(boolean canLogin) {
      if (isCanLogin() == canLogin) return;
      modifying(true);
      getDelegate().setCanLogin(canLogin);
    }

    @Override
    public @Nullable String getComment() {
      return getDelegate().getComment();
    }

    @Override
    public void setComment(@Nullable String comment) {
      // Uses the util's eq instead of String.equals because the current and the new comment may
      // each be null.
      if (GPlumGeneratedModelUtil.eq(getComment(), comment)) return;
      modifying(true);
      getDelegate().setComment(comment);
    }

    @Override
    public @NotNull List<String> getConfig() {
      List config = getDelegate().getConfig();
      if (config == null) {
        $$$reportNull$$$0(15);
      }

      return config;
    }

    @Override
    public void setConfig(@Nullable List<String> config) {
      // The shortcut covers only the both-empty case: a null or empty list while the current
      // config is already empty. A non-empty list is always written, so setting ["a"] when the
      // config already holds ["a"] still calls modifying(true), and a null argument over a
      // non-empty config is passed on as null.
      if ((config == null || config.isEmpty()) && getConfig().isEmpty()) return;
      modifying(true);
      getDelegate().setConfig(config);
    }

    /**
     * Wraps the arguments with Arrays.asList; calling it with no arguments gives an empty list,
     * which takes the both-empty shortcut when the config is already empty.
     */
    public void setConfig(String... config) {
      setConfig(Arrays.asList(config));
    }

    @Override
    public long getConnectionLimit() {
      return getDelegate().getConnectionLimit();
    }

    @Override
    public void setConnectionLimit(long connectionLimit) {
      // Numeric compare with ==; e.g. setting 10 when the limit is already 10 returns without
      // marking a change.
      if (getConnectionLimit() == connectionLimit) return;
      modifying(true);
      getDelegate().setConnectionLimit(connectionLimit);
    }

    @Override
    public boolean isCreateDb() {
      return getDelegate().isCreateDb();
    }

    @Override
    public void setCreateDb(boolean createDb) {
      if (isCreateDb() == createDb) return;
      modifying(true);
      getDelegate().setCreateDb(createDb);
    }

    @Override
    public boolean isCreateRole() {
      return getDelegate().isCreateRole();
    }

    @Override
    public void setCreateRole(boolean createRole) {
      if (isCreateRole() == createRole) return;
      modifying(true);
      getDelegate().setCreateRole(createRole);
    }

    @Override
    public boolean isInherit() {
      return getDelegate().isInherit();
    }

    @Override
    public void setInherit(boolean inherit) {
      if (isInherit() == inherit) return;
      modifying(true);
      getDelegate().setInherit(inherit);
    }

    @Override
    public @NotNull String getName() {
      // The name comes from getNameImpl rather than straight from the delegate, unlike the other
      // getters.
      String nameImpl = getNameImpl();
      if (nameImpl == null) {
        $$$reportNull$$$0(16);
      }

      return nameImpl;
    }

    @Override
    public void setName(@NotNull String name) {
      if (name == null) {
        $$$reportNull$$$0(17);
      }

      // Order matters: the old name part is computed before the delegate changes, so renaming "a"
      // to "b" hands handleRename the part for "a". Calling it after the write would pass the new
      // name twice.
      if (getName().equals(name)) return;
      ObjectNamePart oldName = computeNamePart(this);
      modifying(true);
      getDelegate().setName(name);
      GPlumGeneratedModelUtil.handleRename(this, oldName);
    }

    @Override
    public boolean isNameQuoted() {
      return isNameQuotedImpl();
    }

    @Override
    public void setNameQuoted(boolean nameQuoted) {
      // Quoting counts as part of the name, so toggling it runs the same capture, modify, write
      // and rename-handling sequence as setName.
      if (isNameQuoted() == nameQuoted) return;
      ObjectNamePart oldName = computeNamePart(this);
      modifying(true);
      getDelegate().setNameQuoted(nameQuoted);
      GPlumGeneratedModelUtil.handleRename(this, oldName);
    }

    @Override
    public boolean isNameScripted() {
      return isNameScriptedImpl();
    }

    @Override
    public void setNameScripted(boolean nameScripted) {
      // Scripted state is treated like quoting: the old name part is captured first and rename
      // handling runs after the write.
      if (isNameScripted() == nameScripted) return;
      ObjectNamePart oldName = computeNamePart(this);
      modifying(true);
      getDelegate().setNameScripted(nameScripted);
      GPlumGeneratedModelUtil.handleRename(this, oldName);
    }

    @Override
    public boolean isNameSurrogate() {
      return getDelegate().isNameSurrogate();
    }

    @Override
    public void setNameSurrogate(boolean nameSurrogate) {
      // Unlike the other name flags, changing the surrogate flag triggers no rename handling.
      if (isNameSurrogate() == nameSurrogate) return;
      modifying(true);
      getDelegate().setNameSurrogate(nameSurrogate);
    }

    @Override
    public long getObjectId() {
      return getDelegate().getObjectId();
    }

    @Override
    public void setObjectId(long objectId) {
      // Compared as a long; an unchanged object id is not written again.
      if (getObjectId() == objectId) return;
      modifying(true);
      getDelegate().setObjectId(objectId);
    }

    @Override
    public boolean isOutdated() {
      return getDelegate().isOutdated();
    }

    @Override
    public void setOutdated(boolean outdated) {
      if (isOutdated() == outdated) return;
      modifying(true);
      getDelegate().setOutdated(outdated);
    }

    @Override
    public @NotNull List<PgRoleGrant> getRoleGrants() {
      // The list returned is whatever the delegate holds; nothing here wraps or copies it.
      List roleGrants = getDelegate().getRoleGrants();
      if (roleGrants == null) {
        $$$reportNull$$$0(18);
      }

      return roleGrants;
    }

    @Override
    public void setRoleGrants(@Nullable List<PgRoleGrant> roleGrants) {
      // Same rule as setConfig: only a null or empty list over an already empty grant list is
      // skipped; any non-empty list is written even if it equals the current one.
      if ((roleGrants == null || roleGrants.isEmpty()) && getRoleGrants().isEmpty()) return;
      modifying(true);
      getDelegate().setRoleGrants(roleGrants);
    }

    public void setRoleGrants(PgRoleGrant... roleGrants) {
      // Array overload; an empty call produces an empty list and so hits the both-empty shortcut
      // when there are no grants.
      setRoleGrants(Arrays.asList(roleGrants));
    }

    @Override
    public boolean isSuperRole() {
      return getDelegate().isSuperRole();
    }

    @Override
    public void setSuperRole(boolean superRole) {
      if (isSuperRole() == superRole) return;
      modifying(true);
      getDelegate().setSuperRole(superRole);
    }

    @Override
    public @Nullable String getValidUntil() {
      return getDelegate().getValidUntil();
    }

    @Override
    public void setValidUntil(@Nullable String validUntil) {
      // The expiry value is kept as a nullable string and compared with the util's eq, with no
      // parsing of its contents.
      if (GPlumGeneratedModelUtil.eq(getValidUntil(), validUntil)) return;
      modifying(true);
      getDelegate().setValidUntil(validUntil);
    }

    /**
     * Public entry point for reporting a rename whose old name part was captured earlier; the
     * setters above call the util directly instead.
     */
    public void handleRename(@NotNull ObjectNamePart oldName) {
      if (oldName == null) {
        $$$reportNull$$$0(19);
      }

      GPlumGeneratedModelUtil.handleRename(this, oldName);
    }

    // Builds and throws the error for a violated @NotNull contract; odd-listed ids are parameters, the rest return values.
    private static void $$$reportNull$$$0(int i) {
      boolean argument;
      // These ids come from parameter checks and produce a three-slot message; all other ids come
      // from return checks and produce a two-slot one.
      switch (i) {
        case 1:
        case 5:
        case 6:
        case 11:
        case 14:
        case 17:
        case 19:
          argument = true;
          break;
        default:
          argument = false;
          break;
      }

      String s = argument
                 ? "Argument for @NotNull parameter '%s' of %s.%s must not be null"
                 : "@NotNull method %s.%s must not return null";
      // Sized to match the chosen template: three slots fill parameter name, class and method; two
      // slots fill class and method.
      Object[] os = new Object[argument ? 3 : 2];
      // First slot: the parameter name for argument ids, otherwise the class name.
      switch (i) {
        case 1:
          os[0] = "parentFamily";
          break;
        case 5:
          os[0] = "consumer";
          break;
        case 6:
          os[0] = "_properties";
          break;
        case 11:
          os[0] = "other";
          break;
        case 14:
          os[0] = "kind";
          break;
        case 17:
          os[0] = "name";
          break;
        case 19:
          os[0] = "oldName";
          break;
        default:
          os[0] = "com/intellij/database/dialects/greenplum/model/GPlumImplModel$Role";
          break;
      }

      // Second slot: the class name for argument ids, otherwise the method that returned null;
      // e.g. id 18 gives "@NotNull method ...GPlumImplModel$Role.getRoleGrants must not return
      // null".
      switch (i) {
        case 1:
        case 5:
        case 6:
        case 11:
        case 14:
        case 17:
        case 19:
          os[1] = "com/intellij/database/dialects/greenplum/model/GPlumImplModel$Role";
          break;
        case 2:
          os[1] = "getParent";
          break;
        case 3:
          os[1] = "getParentFamily";
          break;
        case 4:
          os[1] = "getDasParent";
          break;
        case 7:
          os[1] = "getDasChildren";
          break;
        case 8:
          os[1] = "getChildren";
          break;
        case 9:
          os[1] = "getFamilies";
          break;
        case 10:
          os[1] = "getPredecessors";
          break;
        case 12:
          os[1] = "identity";
          break;
        case 13:
          os[1] = "getDisplayName";
          break;
        case 15:
          os[1] = "getConfig";
          break;
        case 16:
          os[1] = "getName";
          break;
        case 18:
          os[1] = "getRoleGrants";
          break;
        default:
          os[1] = "getKind";
          break;
      }

      // Third slot is filled only for argument ids, with the checked method, and the constructor
      // appears as "<init>"; e.g. id 17 gives "Argument for @NotNull parameter 'name' of
      // ...GPlumImplModel$Role.setName must not be null".
      switch (i) {
        case 1:
          os[2] = "<init>";
          break;
        case 5:
          os[2] = "exportProperties";
          break;
        case 6:
          os[2] = "importProperties";
          break;
        case 11:
          os[2] = "getDisplayOrder";
          break;
        case 14:
          os[2] = "familyOf";
          break;
        case 17:
          os[2] = "setName";
          break;
        case 19:
          os[2] = "handleRename";
          break;
        default:
          break;
      }

      String message = String.format(s, os);
      throw argument ? new IllegalArgumentException(message) : new IllegalStateException(message);
    }
  }
}
