/*
 * Implements the Greenplum model's index, access method and key elements as nested classes of the
 * model. Each element keeps its property values in a delegate. Getters read from the delegate.
 * Each setter compares the new value with the current one, returns early if nothing changed, and
 * otherwise calls modifying(true) before writing to the delegate. Setters that affect the name
 * capture the old name part first and call handleRename afterwards. Reference properties are
 * stored as simplified BasicReference values and resolved through BasicMetaUtils on each read.
 */
package com.intellij.database.dialects.greenplum.model;

import com.intellij.database.dialects.postgresgreenplumbase.model.properties.PgAccessMethodType;
import com.intellij.database.model.BaseModel;
import com.intellij.database.model.NameValueConsumer;
import com.intellij.database.model.NameValueGetter;
import com.intellij.database.model.ObjectKind;
import com.intellij.database.model.basic.BasicColumniation;
import com.intellij.database.model.basic.BasicElement;
import com.intellij.database.model.basic.BasicMajorObject;
import com.intellij.database.model.basic.BasicMixinElement;
import com.intellij.database.model.basic.BasicModElement;
import com.intellij.database.model.basic.BasicNamedElement;
import com.intellij.database.model.basic.BasicSchema;
import com.intellij.database.model.families.ModFamily;
import com.intellij.database.model.meta.BasicMetaUtils;
import com.intellij.database.model.properties.BasicReference;
import com.intellij.database.model.properties.BasicReferenceInfo;
import com.intellij.database.util.ObjectNamePart;
import com.intellij.util.containers.JBIterable;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Model class for the Greenplum dialect; its nested classes are the element implementations handed
 * out for the GPlum element interfaces.
 */
final class GPlumImplModel extends BaseModel implements GPlumModel {

  /**
   * Index element; this class only adds the tablespace reference and the rename hook on top of
   * BaseRegularElement.
   */
  static final class Index extends BaseRegularElement<GPlumIndex> implements com.intellij.database.dialects.greenplum.model.GPlumIndex {
    @Override
    public @Nullable GPlumTablespace getTablespace() {return BasicMetaUtils.resolve(this, TABLESPACE_REF, getTablespaceRef());}

    @Override
    public @Nullable BasicReference getTablespaceRef() {return getDelegate().getTablespaceRef();}
    /**
     * Pairs the raw reference with its property descriptor, for callers that need the reference
     * without resolving it.
     */
    public @Nullable BasicReferenceInfo<? extends com.intellij.database.dialects.greenplum.model.GPlumTablespace> getTablespaceRefInfo() {
      return BasicReferenceInfo.create(this, TABLESPACE_REF, getTablespaceRef());
    }

    @Override
    public void setTablespaceRef(@Nullable BasicReference ref) {
      // The stored value and the comparison both use the simplified form, so passing a reference
      // that simplifies to the current one neither writes nor marks the model modified.
      BasicReference sRef = BasicMetaUtils.simplify(this, TABLESPACE_REF, ref);
      if (Objects.equals(sRef, getTablespaceRef())) return;
      modifying(true);
      getDelegate().setTablespaceRef(sRef);
    }

    /**
     * Receives the name part captured before a rename and forwards it to the shared rename
     * handling.
     */
    public void handleRename(@NotNull ObjectNamePart oldName) {
      GPlumGeneratedModelUtil.handleRename(this, oldName);
    }
  }
  /**
   * Access method element owned by a Database. It is a leaf: it reports no children and no
   * families, and familyOf always returns null.
   */
  static final class AccessMethod extends BaseRegularElement<GPlumAccessMethod> implements com.intellij.database.dialects.greenplum.model.GPlumAccessMethod {
    public @NotNull ObjectKind getKind() {return ObjectKind.ACCESS_METHOD;}

    private AccessMethod(@NotNull BaseFamily<AccessMethod> parentFamily, int entityId) {
      super(parentFamily, entityId);
    }

    @Override
    public @NotNull Database getParent() {
      // The owner of the parent family must be a GPlumImplModel.Database; any other owner makes
      // this cast throw ClassCastException.
      return (Database)getParentFamily().owner;
    }

    @Override
    public @NotNull BaseNamingIdentifyingFamily<AccessMethod> getParentFamily() {
      return (BaseNamingIdentifyingFamily<AccessMethod>)super.getParentFamily();
    }

    @Override
    public @NotNull BasicElement getDasParent() {
      return getParent();
    }

    @Override
    public void exportProperties(@NotNull NameValueConsumer<String> consumer) {
      getDelegate().exportProperties(consumer);
    }

    public void importProperties(@NotNull NameValueGetter<String> _properties) {
      // Import goes through the meta object's deserializer, while export writes straight from the
      // delegate.
      getMetaObject().dataDeserializer.accept(this, _properties);
    }

    public @NotNull JBIterable<? extends BasicModElement> getDasChildren(@Nullable ObjectKind kind) {
      return GPlumGeneratedModelUtil.getDasChildren((BasicModElement)this, kind);
    }

    public @NotNull JBIterable<? extends BasicModElement> getChildren() {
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
      // Any element that is not an access method gets 0, meaning no ordering relative to it; two
      // access methods are compared by the shared utility.
      if (!(other instanceof com.intellij.database.dialects.greenplum.model.GPlumAccessMethod)) return 0;
      return GPlumGeneratedModelUtil.getDisplayOrder(this, (com.intellij.database.dialects.greenplum.model.GPlumAccessMethod)other);
    }

    public @NotNull String identity(boolean includingSurrogate, boolean forPath, boolean normalize) {
      return GPlumGeneratedModelUtil.identity((BasicElement)this, includingSurrogate, forPath, normalize);
    }

    public @NotNull String getDisplayName() {
      return GPlumGeneratedModelUtil.getDisplayName((BasicElement)this);
    }

    public boolean isAutoCreated() {
      return GPlumGeneratedModelUtil.getAutoCreated(this);
    }

    @Override
    public @Nullable BasicSchema getSchema() {
      // The schema is taken from the owning database, and null is returned when there is no
      // database.
      GPlumDatabase database = ((com.intellij.database.dialects.greenplum.model.GPlumAccessMethod)this).getDatabase();
      return database != null? database.getSchema() : null;
    }

    @Override
    public @Nullable BaseFamily<?> familyOf(@NotNull ObjectKind kind) {
      return null;
    }

    @Override
    public @Nullable String getComment() {
      return getDelegate().getComment();
    }

    @Override
    public void setComment(@Nullable String comment) {
      // Uses the null-tolerant eq helper because both the old and the new comment may be null.
      if (GPlumGeneratedModelUtil.eq(getComment(), comment)) return;
      modifying(true);
      getDelegate().setComment(comment);
    }

    @Override
    public @NotNull String getName() {
      return getNameImpl();
    }

    @Override
    public void setName(@NotNull String name) {
      if (getName().equals(name)) return;
      // The name part must be computed before the delegate changes; afterwards it would already
      // reflect the new name, and handleRename would get the wrong old name.
      ObjectNamePart oldName = BaseModel.computeNamePart(this);
      modifying(true);
      getDelegate().setName(name);
      handleRename(oldName);
    }

    @Override
    public boolean isNameQuoted() {
      return isNameQuotedImpl();
    }

    @Override
    public void setNameQuoted(boolean nameQuoted) {
      // Quoting changes how the name is identified, so it follows the same
      // capture-then-handleRename sequence as setName.
      if (isNameQuoted() == nameQuoted) return;
      ObjectNamePart oldName = BaseModel.computeNamePart(this);
      modifying(true);
      getDelegate().setNameQuoted(nameQuoted);
      handleRename(oldName);
    }

    @Override
    public boolean isNameScripted() {
      return isNameScriptedImpl();
    }

    @Override
    public void setNameScripted(boolean nameScripted) {
      // Same sequence as setName: capture the old name part, mark modified, write, then call
      // handleRename.
      if (isNameScripted() == nameScripted) return;
      ObjectNamePart oldName = BaseModel.computeNamePart(this);
      modifying(true);
      getDelegate().setNameScripted(nameScripted);
      handleRename(oldName);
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
      // The element is indexed in its database by object id, so the old id must be unregistered
      // before the change and the new one registered after it. For a change from 16384 to 16390:
      // unregister(16384), set the id, register(16390). Doing these steps in another order would
      // leave the entry under a stale id.
      if (getObjectId() == objectId) return;
      GPlumDatabase parent = ((com.intellij.database.dialects.greenplum.model.GPlumAccessMethod)this).getDatabase();
      GPlumImplModel.Database container = (Database)parent;
      // getObjectId() still returns the old id here because the delegate has not been updated yet.
      container.getIndex().unregisterIdentifiedElement(getObjectId(), this);
      modifying(true);
      getDelegate().setObjectId(objectId);
      // At this point getObjectId() returns the new id that was just written.
      container.getIndex().registerIdentifiedElement(getObjectId(), this);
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
    public long getStateNumber() {
      return getDelegate().getStateNumber();
    }

    @Override
    public void setStateNumber(long stateNumber) {
      if (getStateNumber() == stateNumber) return;
      modifying(true);
      getDelegate().setStateNumber(stateNumber);
    }

    @Override
    public @NotNull PgAccessMethodType getType() {
      return getDelegate().getType();
    }

    @Override
    public void setType(@NotNull PgAccessMethodType type) {
      // The type is non-null, so equals can be called directly on the current value.
      if (getType().equals(type)) return;
      modifying(true);
      getDelegate().setType(type);
    }

    @Override
    public @Nullable GPlumRoutine getHandler() {return BasicMetaUtils.resolve(this, HANDLER_REF, getHandlerRef());}

    @Override
    public @Nullable BasicReference getHandlerRef() {return getDelegate().getHandlerRef();}
    public @Nullable BasicReferenceInfo<? extends com.intellij.database.dialects.greenplum.model.GPlumRoutine> getHandlerRefInfo() {
      return BasicReferenceInfo.create(this, HANDLER_REF, getHandlerRef());
    }

    @Override
    public void setHandlerRef(@Nullable BasicReference ref) {
      // Simplified before comparing and storing, the same way as the tablespace reference on
      // Index.
      BasicReference sRef = BasicMetaUtils.simplify(this, HANDLER_REF, ref);
      if (Objects.equals(sRef, getHandlerRef())) return;
      modifying(true);
      getDelegate().setHandlerRef(sRef);
    }

    public void handleRename(@NotNull ObjectNamePart oldName) {
      GPlumGeneratedModelUtil.handleRename(this, oldName);
    }
  }
  /**
   * Key element owned by a LocalTable. It is a leaf with no children or families.
   */
  static final class Key extends BaseRegularElement<GPlumKey> implements com.intellij.database.dialects.greenplum.model.GPlumKey {
    public @NotNull ObjectKind getKind() {return ObjectKind.KEY;}

    private Key(@NotNull BaseFamily<Key> parentFamily, int entityId) {
      super(parentFamily, entityId);
    }

    @Override
    public @NotNull LocalTable getParent() {
      // The owner of the parent family must be a LocalTable; otherwise this cast throws
      // ClassCastException.
      return (LocalTable)getParentFamily().owner;
    }

    @Override
    public @NotNull BaseNamingIdentifyingFamily<Key> getParentFamily() {
      return (BaseNamingIdentifyingFamily<Key>)super.getParentFamily();
    }

    @Override
    public @NotNull BasicElement getDasParent() {
      return getParent();
    }

    @Override
    public void exportProperties(@NotNull NameValueConsumer<String> consumer) {
      getDelegate().exportProperties(consumer);
    }

    public void importProperties(@NotNull NameValueGetter<String> _properties) {
      getMetaObject().dataDeserializer.accept(this, _properties);
    }

    public @NotNull JBIterable<? extends BasicModElement> getDasChildren(@Nullable ObjectKind kind) {
      return GPlumGeneratedModelUtil.getDasChildren((BasicModElement)this, kind);
    }

    public @NotNull JBIterable<? extends BasicModElement> getChildren() {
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
      // The cast selects the BasicColumniation overload of getPredecessors, while AccessMethod
      // uses the BasicElement overload.
      return GPlumGeneratedModelUtil.getPredecessors((BasicColumniation)this);
    }

    public @Nullable BasicMajorObject getMajorObject() {
      // Finds the major object through BasicMixinElement.parentOrNull; the result may be null.
      return BasicMixinElement.parentOrNull(this, BasicMajorObject.class);
    }
  }
}
