package com.intellij.database.dialects.greenplum.model;
import com.intellij.database.model.BaseModel;
import com.intellij.database.model.NameValueConsumer;
import com.intellij.database.model.NameValueGetter;
import com.intellij.database.model.ObjectKind;
import com.intellij.database.model.basic.BasicDatabase;
import com.intellij.database.model.basic.BasicElement;
import com.intellij.database.model.basic.BasicModElement;
import com.intellij.database.model.basic.BasicNamedElement;
import com.intellij.database.model.basic.BasicSchema;
import com.intellij.database.model.families.ModFamily;
import com.intellij.database.model.meta.BasicMetaUtils;
import com.intellij.database.model.properties.BasicReference;
import com.intellij.database.model.properties.BasicReferenceInfo;
import com.intellij.database.util.ObjectNamePart;
import com.intellij.util.containers.JBIterable;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

final class GPlumImplModel extends BaseModel implements GPlumModel {

  static final class ForeignServer extends BaseRegularElement<GPlumForeignServer> implements GPlumForeignServer {

    @Override
    public @Nullable BasicReference getForeignDataWrapperRef() {
      return ((GPlumForeignServer)getDelegate()).getForeignDataWrapperRef();
    }

    public @Nullable BasicReferenceInfo<? extends GPlumForeignDataWrapper> getForeignDataWrapperRefInfo() {
      return BasicReferenceInfo.create(this, FOREIGN_DATA_WRAPPER_REF, getForeignDataWrapperRef());
    }

    @Override
    public void setForeignDataWrapperRef(@Nullable BasicReference ref) {
      // The reference is simplified before the comparison, so an equivalent reference counts as
      // unchanged and records no modification.
      BasicReference sRef = BasicMetaUtils.simplify(this, FOREIGN_DATA_WRAPPER_REF, ref);
      if (Objects.equals(sRef, getForeignDataWrapperRef())) return;

      // modifying(true) comes after the equality check, so writing the same value never marks the
      // element modified.
      modifying(true);
      ((GPlumForeignServer)getDelegate()).setForeignDataWrapperRef(sRef);
    }

    @Override
    public @Nullable GPlumRole getOwner() {
      return (GPlumRole)BasicMetaUtils.resolve(this, OWNER_REF, getOwnerRef());
    }

    @Override
    public @Nullable BasicReference getOwnerRef() {
      return ((GPlumForeignServer)getDelegate()).getOwnerRef();
    }

    public @Nullable BasicReferenceInfo<? extends GPlumRole> getOwnerRefInfo() {
      return BasicReferenceInfo.create(this, OWNER_REF, getOwnerRef());
    }

    @Override
    public void setOwnerRef(@Nullable BasicReference ref) {
      // Simplified first for the same reason as the foreign data wrapper reference.
      BasicReference sRef = BasicMetaUtils.simplify(this, OWNER_REF, ref);
      if (Objects.equals(sRef, getOwnerRef())) return;

      modifying(true);
      ((GPlumForeignServer)getDelegate()).setOwnerRef(sRef);
    }

    public void handleRename(@NotNull ObjectNamePart oldName) {
      GPlumGeneratedModelUtil.handleRename(this, oldName);
    }
  }

  /**
   * A user mapping is a leaf: it has no children or families, and familyOf returns null for every
   * kind.
   */
  static final class UserMapping extends BaseRegularElement<GPlumUserMapping> implements GPlumUserMapping {

    public @NotNull ObjectKind getKind() {
      return ObjectKind.USER_MAPPING;
    }

    @Override
    public void exportProperties(@NotNull NameValueConsumer<String> consumer) {
      ((GPlumUserMapping)getDelegate()).exportProperties(consumer);
    }

    private UserMapping(@NotNull BaseFamily<UserMapping> parentFamily, int index) {
      super(parentFamily, index);
    }

    public void importProperties(@NotNull NameValueGetter<String> _properties) {
      // Properties are read by the meta object's deserializer, not set field by field here.
      getMetaObject().dataDeserializer.accept(this, _properties);
    }

    public @NotNull JBIterable<@NotNull ? extends BasicModElement> getDasChildren(@Nullable ObjectKind kind) {
      return GPlumGeneratedModelUtil.getDasChildren((BasicModElement)this, kind);
    }

    public @NotNull JBIterable<@NotNull ? extends BasicModElement> getChildren() {
      return JBIterable.empty();
    }

    public @NotNull List<? extends ModFamily<? extends BasicModElement>> getFamilies() {
      return Collections.emptyList();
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
      return GPlumGeneratedModelUtil.getPredecessors((BasicElement)this);
    }

    public @NotNull boolean isElementSurrogate() {
      return GPlumGeneratedModelUtil.isElementSurrogate(this);
    }

    public @NotNull int getDisplayOrder(@NotNull BasicElement other) {
      // Elements of other kinds get 0 here, so they have no order relative to a user mapping.
      if (!(other instanceof GPlumUserMapping)) return 0;
      return GPlumGeneratedModelUtil.getDisplayOrder(this, (GPlumUserMapping)other);
    }

    public @NotNull String identity(boolean includingSurrogate, boolean forPath, boolean normalize) {
      return GPlumGeneratedModelUtil.identity((BasicElement)this, includingSurrogate, forPath, normalize);
    }

    public @NotNull String getDisplayName() {
      return GPlumGeneratedModelUtil.getDisplayName((BasicElement)this);
    }

    @Override
    public @Nullable String getComment() {
      return GPlumGeneratedModelUtil.getComment(this);
    }

    @Override
    public void setComment(@Nullable String comment) {
      GPlumGeneratedModelUtil.setComment(this, comment);
    }

    public boolean isAutoCreated() {
      return GPlumGeneratedModelUtil.getAutoCreated(this);
    }

    @Override
    public BasicDatabase getDatabase() {
      BasicElement parent = getParent();
      return parent != null ? parent.getDatabase() : null;
    }

    @Override
    public @Nullable BasicSchema getSchema() {
      // The schema comes from the foreign server, and is null when there is no foreign server.
      GPlumForeignServer foreignServer = getForeignServer();
      return foreignServer != null ? foreignServer.getSchema() : null;
    }

    @Override
    public @Nullable BaseFamily<?> familyOf(@NotNull ObjectKind kind) {
      return null;
    }

    @Override
    public @NotNull ForeignServer getParent() {
      // The owner of this parent family is always a ForeignServer, so a user mapping is always
      // nested under a foreign server.
      return (ForeignServer)getParentFamily().owner;
    }

    @Override
    public @NotNull BaseNamingIdentifyingFamily<UserMapping> getParentFamily() {
      return (BaseNamingIdentifyingFamily<UserMapping>)super.getParentFamily();
    }

    @Override
    public @NotNull BasicElement getDasParent() {
      return getParent();
    }

    @Override
    public boolean isNameQuoted() {
      return isNameQuotedImpl();
    }

    @Override
    public @NotNull String getName() {
      return getNameImpl();
    }

    @Override
    public void setName(@NotNull String name) {
      if (getName().equals(name)) return;
      // The old name part is captured before the delegate changes, so handleRename still gets the
      // name the element had before the change.
      ObjectNamePart oldName = computeNamePart(this);
      modifying(true);
      ((GPlumUserMapping)getDelegate()).setName(name);
      GPlumGeneratedModelUtil.handleRename(this, oldName);
    }

    @Override
    public void setNameQuoted(boolean nameQuoted) {
      if (isNameQuoted() == nameQuoted) return;
      // As in setName, the old name part must be taken before the quoting flag changes, because
      // quoting is part of the name passed to handleRename.
      ObjectNamePart oldName = computeNamePart(this);
      modifying(true);
      ((GPlumUserMapping)getDelegate()).setNameQuoted(nameQuoted);
      GPlumGeneratedModelUtil.handleRename(this, oldName);
    }

    @Override
    public boolean isNameScripted() {
      return isNameScriptedImpl();
    }

    @Override
    public void setNameScripted(boolean nameScripted) {
      if (isNameScripted() == nameScripted) return;
      // Taken before the change for the same reason as in setName.
      ObjectNamePart oldName = computeNamePart(this);
      modifying(true);
      ((GPlumUserMapping)getDelegate()).setNameScripted(nameScripted);
      GPlumGeneratedModelUtil.handleRename(this, oldName);
    }

    @Override
    public boolean isNameSurrogate() {
      return ((GPlumUserMapping)getDelegate()).isNameSurrogate();
    }

    @Override
    public void setNameSurrogate(boolean nameSurrogate) {
      // Unlike the other name flags, the surrogate flag triggers no rename handling.
      if (isNameSurrogate() == nameSurrogate) return;
      modifying(true);
      ((GPlumUserMapping)getDelegate()).setNameSurrogate(nameSurrogate);
    }

    @Override
    public long getObjectId() {
      return ((GPlumUserMapping)getDelegate()).getObjectId();
    }

    /**
     * The id is the key in the database index, so the element is unregistered under its old id
     * before the write and registered again under the new one; either order alone would leave a
     * stale or missing entry.
     */
    @Override
    public void setObjectId(long objectId) {
      if (getObjectId() == objectId) return;
      Database database = (Database)getDatabase();
      database.getIndex().unregisterIdentifiedElement(getObjectId(), this);
      modifying(true);
      ((GPlumUserMapping)getDelegate()).setObjectId(objectId);
      database.getIndex().registerIdentifiedElement(getObjectId(), this);
    }

    @Override
    public @NotNull List<String> getOptions() {
      return ((GPlumUserMapping)getDelegate()).getOptions();
    }

    @Override
    public void setOptions(@Nullable List<String> options) {
      // Only the case where both lists are empty is skipped; a non-empty list is always written
      // and marks the element modified, even if it equals the current options.
      if (options.isEmpty() && getOptions().isEmpty()) return;
      modifying(true);
      ((GPlumUserMapping)getDelegate()).setOptions(options);
    }

    public void setOptions(String... options) {
      setOptions(Arrays.asList(options));
    }

    @Override
    public boolean isOutdated() {
      return ((GPlumUserMapping)getDelegate()).isOutdated();
    }

    @Override
    public void setOutdated(boolean outdated) {
      if (isOutdated() == outdated) return;
      modifying(true);
      ((GPlumUserMapping)getDelegate()).setOutdated(outdated);
    }

    @Override
    public @Nullable String getUser() {
      return ((GPlumUserMapping)getDelegate()).getUser();
    }

    @Override
    public void setUser(@Nullable String user) {
      // The delegate and the modified mark are left alone when the eq check finds the new user
      // equal to the current one.
      if (GPlumGeneratedModelUtil.eq(getUser(), user)) return;
      modifying(true);
      ((GPlumUserMapping)getDelegate()).setUser(user);
    }

    public void handleRename(@NotNull ObjectNamePart oldName) {
      GPlumGeneratedModelUtil.handleRename(this, oldName);
    }

  }
}
