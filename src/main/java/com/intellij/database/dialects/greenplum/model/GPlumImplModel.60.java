/*
 * Wraps two kinds of database-model objects, a language and a cast, as model elements under
 * BaseModel. Most property getters read from the object returned by getDelegate(), and each setter
 * writes back to it only after finding that the value really changes, calling modifying(true)
 * first. Setters that alter how the name is formed capture the old ObjectNamePart beforehand and
 * pass it to GPlumGeneratedModelUtil.handleRename afterwards. Object-id setters move the element's
 * entry in the database index from the old id to the new one. Cast keeps its function and type
 * links as BasicReference values that are simplified on write and resolved to model elements on
 * read.
 */
package com.intellij.database.dialects.greenplum.model;

import com.intellij.database.dialects.postgresbase.model.properties.PgCastMethod;
import com.intellij.database.model.BaseModel;
import com.intellij.database.model.NameValueConsumer;
import com.intellij.database.model.NameValueGetter;
import com.intellij.database.model.ObjectKind;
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
import java.util.Collections;
import java.util.List;
import java.util.Objects;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Enclosing model type for the Language and Cast element classes.
 */
final class GPlumImplModel extends BaseModel implements GPlumModel {

  /**
   * Leaf element of kind LANGUAGE whose parent is a Database. Child queries return empty results
   * and familyOf returns null for every kind.
   */
  static final class Language extends BaseRegularElement<GPlumLanguage> implements GPlumLanguage {
    public @NotNull ObjectKind getKind() {
      return ObjectKind.LANGUAGE;
    }

    /**
     * Private, so only code inside GPlumImplModel creates languages. The family passed here is the
     * one getParentFamily later narrows, and its owner becomes the parent Database.
     */
    private Language(@NotNull BaseFamily<Language> parentFamily, int entityId) {
      super(parentFamily, entityId);
    }

    // Throws the exception for a violated @NotNull contract identified by the given index.
    private static void $$$reportNull$$$0(int i) {
      // Indices 1, 5, 6, 11, 14, 16 and 17 stand for null parameters and raise
      // IllegalArgumentException. Any other index stands for a null return value and raises
      // IllegalStateException. For example, i = 2 from getParent gives "@NotNull method of
      // com/intellij/database/dialects/greenplum/model/GPlumImplModel$Language must not return
      // null (2)".
      boolean argument = i == 1 || i == 5 || i == 6 || i == 11 || i == 14 || i == 16 || i == 17;
      String message = String.format(argument
                                     ? "Argument for @NotNull parameter of %s must not be null (%d)"
                                     : "@NotNull method of %s must not return null (%d)",
                                     "com/intellij/database/dialects/greenplum/model/GPlumImplModel$Language", i);
      throw argument ? new IllegalArgumentException(message) : new IllegalStateException(message);
    }

    @Override
    public @NotNull Database getParent() {
      // The family's owner holds the Database that contains this language; the cast relies on the
      // family having been created under a Database.
      Database owner = (Database)getParentFamily().owner;
      if (owner == null) {
        $$$reportNull$$$0(2);
      }
      return owner;
    }

    @Override
    public @NotNull BaseModel.BaseNamingIdentifyingFamily<Language> getParentFamily() {
      // Narrows the inherited family to the naming-and-identifying family type that languages are
      // stored in.
      BaseNamingIdentifyingFamily family = (BaseNamingIdentifyingFamily)super.getParentFamily();
      if (family == null) {
        $$$reportNull$$$0(3);
      }
      return family;
    }

    @Override
    public @NotNull BasicElement getDasParent() {
      // Returns the same object as getParent(), typed as a plain BasicElement.
      Database parent = getParent();
      if (parent == null) {
        $$$reportNull$$$0(4);
      }
      return parent;
    }

    @Override
    public void exportProperties(@NotNull NameValueConsumer<String> consumer) {
      ((GPlumLanguage)getDelegate()).exportProperties(consumer);
    }

    public void importProperties(@NotNull NameValueGetter<String> _properties) {
      // Reading is handed to the meta object's dataDeserializer, which receives this element and
      // the name/value source. exportProperties takes the opposite path, through the delegate.
      getMetaObject().dataDeserializer.accept(this, _properties);
    }

    public @NotNull JBIterable<@NotNull ? extends BasicModElement> getDasChildren(@Nullable ObjectKind kind) {
      // Lookup by kind is left to GPlumGeneratedModelUtil; a null kind is passed through as given.
      JBIterable<? extends BasicModElement> iterable = GPlumGeneratedModelUtil.getDasChildren((BasicModElement)this, kind);
      if (iterable == null) {
        $$$reportNull$$$0(7);
      }
      return iterable;
    }

    public @NotNull JBIterable<@NotNull ? extends BasicModElement> getChildren() {
      // A language owns nothing, which matches hasChildren() returning false and getFamilies()
      // returning an empty list.
      JBIterable<@NotNull ? extends BasicModElement> iterable = JBIterable.empty();
      if (iterable == null) {
        $$$reportNull$$$0(8);
      }
      return iterable;
    }

    public @NotNull List<? extends ModFamily<? extends BasicModElement>> getFamilies() {
      List<? extends ModFamily<? extends BasicModElement>> families = Collections.emptyList();
      if (families == null) {
        $$$reportNull$$$0(9);
      }
      return families;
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
      JBIterable<? extends BasicElement> iterable = GPlumGeneratedModelUtil.getPredecessors((BasicElement)this);
      if (iterable == null) {
        $$$reportNull$$$0(10);
      }
      return iterable;
    }

    public @NotNull boolean isElementSurrogate() {
      return GPlumGeneratedModelUtil.isElementSurrogate(this);
    }

    public @NotNull int getDisplayOrder(@NotNull BasicElement other) {
      if (other == null) {
        $$$reportNull$$$0(11);
      }
      // Only languages are ordered against each other. Any other element type returns 0, meaning
      // no order between the two.
      if (!(other instanceof GPlumLanguage)) {
        return 0;
      }
      return GPlumGeneratedModelUtil.getDisplayOrder(this, (GPlumLanguage)other);
    }

    public @NotNull String identity(boolean includingSurrogate, boolean forPath, boolean normalize) {
      // The three flags pass straight through, so the same language can give different identity
      // strings depending on surrogate, path and normalization choices.
      String s = GPlumGeneratedModelUtil.identity((BasicElement)this, includingSurrogate, forPath, normalize);
      if (s == null) {
        $$$reportNull$$$0(12);
      }
      return s;
    }

    public @NotNull String getDisplayName() {
      String s = GPlumGeneratedModelUtil.getDisplayName((BasicElement)this);
      if (s == null) {
        $$$reportNull$$$0(13);
      }
      return s;
    }

    public boolean isAutoCreated() {
      return GPlumGeneratedModelUtil.getAutoCreated(this);
    }

    @Override
    public @Nullable BasicSchema getSchema() {
      // A language has no schema of its own, so it reports its database's schema, or null when
      // getDatabase() returns null.
      GPlumDatabase database = getDatabase();
      return database != null ? database.getSchema() : null;
    }

    @Nullable
    @Override
    public BaseFamily<?> familyOf(@NotNull ObjectKind kind) {
      // The null check on kind runs first. After it the answer is null for every kind, because a
      // language holds no child families.
      if (kind == null) {
        $$$reportNull$$$0(14);
      }
      return null;
    }

    @Nullable
    @Override
    public String getComment() {
      return ((GPlumLanguage)getDelegate()).getComment();
    }

    @Override
    public void setComment(@Nullable String comment) {
      // When GPlumGeneratedModelUtil.eq reports the old and new comment equal, the method returns
      // before modifying(true), so a no-op write records no change. The handler, inline-handler
      // and validator setters below use the same guard.
      if (GPlumGeneratedModelUtil.eq(getComment(), comment)) return;
      // modifying(true) always runs before the delegate is written; every setter in this file
      // keeps that order.
      modifying(true);
      ((GPlumLanguage)getDelegate()).setComment(comment);
    }

    @Nullable
    @Override
    public String getHandlerName() {
      return ((GPlumLanguage)getDelegate()).getHandlerName();
    }

    @Override
    public void setHandlerName(@Nullable String handlerName) {
      if (GPlumGeneratedModelUtil.eq(getHandlerName(), handlerName)) return;
      modifying(true);
      ((GPlumLanguage)getDelegate()).setHandlerName(handlerName);
    }

    @Nullable
    @Override
    public String getHandlerSchema() {
      return ((GPlumLanguage)getDelegate()).getHandlerSchema();
    }

    @Override
    public void setHandlerSchema(@Nullable String handlerSchema) {
      if (GPlumGeneratedModelUtil.eq(getHandlerSchema(), handlerSchema)) return;
      modifying(true);
      ((GPlumLanguage)getDelegate()).setHandlerSchema(handlerSchema);
    }

    @Nullable
    @Override
    public String getInlineHandlerName() {
      return ((GPlumLanguage)getDelegate()).getInlineHandlerName();
    }

    @Override
    public void setInlineHandlerName(@Nullable String inlineHandlerName) {
      if (GPlumGeneratedModelUtil.eq(getInlineHandlerName(), inlineHandlerName)) return;
      modifying(true);
      ((GPlumLanguage)getDelegate()).setInlineHandlerName(inlineHandlerName);
    }

    @Nullable
    @Override
    public String getInlineHandlerSchema() {
      return ((GPlumLanguage)getDelegate()).getInlineHandlerSchema();
    }

    @Override
    public void setInlineHandlerSchema(@Nullable String inlineHandlerSchema) {
      if (GPlumGeneratedModelUtil.eq(getInlineHandlerSchema(), inlineHandlerSchema)) return;
      modifying(true);
      ((GPlumLanguage)getDelegate()).setInlineHandlerSchema(inlineHandlerSchema);
    }

    @Override
    public @NotNull String getName() {
      // The name comes from getNameImpl rather than the delegate; a null there is a broken
      // contract and raises IllegalStateException with index 15.
      String s = getNameImpl();
      if (s == null) {
        $$$reportNull$$$0(15);
      }
      return s;
    }

    @Override
    public void setName(@NotNull String name) {
      // A null name fails here with IllegalArgumentException (index 16) before getName().equals is
      // reached.
      if (name == null) {
        $$$reportNull$$$0(16);
      }
      if (getName().equals(name)) return;
      // The old name part must be taken before the delegate changes. handleRename then receives
      // both the previous part and this element, which already carries the new name.
      ObjectNamePart oldName = BaseModel.computeNamePart(this);
      modifying(true);
      ((GPlumLanguage)getDelegate()).setName(name);
      GPlumGeneratedModelUtil.handleRename(this, oldName);
    }

    @Override
    public boolean isNameQuoted() {
      return isNameQuotedImpl();
    }

    @Override
    public void setNameQuoted(boolean nameQuoted) {
      if (isNameQuoted() == nameQuoted) return;
      // Quoting changes the element's name part, so it goes through the same
      // capture-then-handleRename sequence as setName.
      ObjectNamePart oldName = BaseModel.computeNamePart(this);
      modifying(true);
      ((GPlumLanguage)getDelegate()).setNameQuoted(nameQuoted);
      GPlumGeneratedModelUtil.handleRename(this, oldName);
    }

    @Override
    public boolean isNameScripted() {
      return isNameScriptedImpl();
    }

    @Override
    public void setNameScripted(boolean nameScripted) {
      if (isNameScripted() == nameScripted) return;
      // Scripting also changes the name part and is handled the same way as quoting.
      ObjectNamePart oldName = BaseModel.computeNamePart(this);
      modifying(true);
      ((GPlumLanguage)getDelegate()).setNameScripted(nameScripted);
      GPlumGeneratedModelUtil.handleRename(this, oldName);
    }

    @Override
    public boolean isNameSurrogate() {
      return ((GPlumLanguage)getDelegate()).isNameSurrogate();
    }

    @Override
    public void setNameSurrogate(boolean nameSurrogate) {
      // Unlike the quoted and scripted flags, the surrogate flag is stored without calling
      // handleRename.
      if (isNameSurrogate() == nameSurrogate) return;
      modifying(true);
      ((GPlumLanguage)getDelegate()).setNameSurrogate(nameSurrogate);
    }

    @Override
    public long getObjectId() {
      return ((GPlumLanguage)getDelegate()).getObjectId();
    }

    @Override
    public void setObjectId(long objectId) {
      if (getObjectId() == objectId) return;
      Database database = (Database)getDatabase();
      // The element is indexed under its object id. It must be unregistered under the current id
      // before the delegate changes, because afterwards getObjectId() returns the new id and the
      // old entry could no longer be found. For example, going from 100 to 205 unregisters 100,
      // writes 205, then registers 205.
      database.getIndex().unregisterIdentifiedElement(getObjectId(), this);
      modifying(true);
      ((GPlumLanguage)getDelegate()).setObjectId(objectId);
      // Re-reads the id from the delegate after the write, so the index key is exactly what the
      // delegate now stores.
      database.getIndex().registerIdentifiedElement(getObjectId(), this);
    }

    @Override
    public boolean isOutdated() {
      return ((GPlumLanguage)getDelegate()).isOutdated();
    }

    @Override
    public void setOutdated(boolean outdated) {
      if (isOutdated() == outdated) return;
      modifying(true);
      ((GPlumLanguage)getDelegate()).setOutdated(outdated);
    }

    @Override
    public long getStateNumber() {
      return ((GPlumLanguage)getDelegate()).getStateNumber();
    }

    @Override
    public void setStateNumber(long stateNumber) {
      // The state number is compared as a long, so any different value, including a lower one, is
      // written and marks the element modified.
      if (getStateNumber() == stateNumber) return;
      modifying(true);
      ((GPlumLanguage)getDelegate()).setStateNumber(stateNumber);
    }

    @Override
    public boolean isTrusted() {
      return ((GPlumLanguage)getDelegate()).isTrusted();
    }

    @Override
    public void setTrusted(boolean trusted) {
      if (isTrusted() == trusted) return;
      modifying(true);
      ((GPlumLanguage)getDelegate()).setTrusted(trusted);
    }

    @Nullable
    @Override
    public String getValidatorName() {
      return ((GPlumLanguage)getDelegate()).getValidatorName();
    }

    @Override
    public void setValidatorName(@Nullable String validatorName) {
      if (GPlumGeneratedModelUtil.eq(getValidatorName(), validatorName)) return;
      modifying(true);
      ((GPlumLanguage)getDelegate()).setValidatorName(validatorName);
    }

    @Nullable
    @Override
    public String getValidatorSchema() {
      return ((GPlumLanguage)getDelegate()).getValidatorSchema();
    }

    @Override
    public void setValidatorSchema(@Nullable String validatorSchema) {
      if (GPlumGeneratedModelUtil.eq(getValidatorSchema(), validatorSchema)) return;
      modifying(true);
      ((GPlumLanguage)getDelegate()).setValidatorSchema(validatorSchema);
    }

    /**
     * Public entry point for rename handling, for an old name part that the caller has already
     * computed; it rejects null with index 17.
     */
    public void handleRename(@NotNull ObjectNamePart oldName) {
      if (oldName == null) {
        $$$reportNull$$$0(17);
      }
      GPlumGeneratedModelUtil.handleRename(this, oldName);
    }
  }

  /**
   * Model element for a type cast. It holds a PgCastMethod, references to a cast function and to
   * source and target types, and the same name, id, outdated and state-number properties as
   * Language.
   */
  static final class Cast extends BaseRegularElement<GPlumCast> implements GPlumCast {
    @Nullable
    @Override
    public PgCastMethod getMethod() {
      return ((GPlumCast)getDelegate()).getMethod();
    }

    @Override
    public void setMethod(@Nullable PgCastMethod method) {
      // Compares through GPlumGeneratedModelUtil.eq, so setting the method it already has returns
      // without calling modifying.
      if (GPlumGeneratedModelUtil.eq(getMethod(), method)) return;
      modifying(true);
      ((GPlumCast)getDelegate()).setMethod(method);
    }

    @Override
    public @NotNull String getName() {
      String s = getNameImpl();
      if (s == null) {
        $$$reportNull$$$0(15);
      }
      return s;
    }

    @Override
    public void setName(@NotNull String name) {
      if (name == null) {
        $$$reportNull$$$0(16);
      }
      if (getName().equals(name)) return;
      // Captures the name part before renaming, as in Language.setName, so handleRename can relate
      // the old and new names.
      ObjectNamePart oldName = BaseModel.computeNamePart(this);
      modifying(true);
      ((GPlumCast)getDelegate()).setName(name);
      GPlumGeneratedModelUtil.handleRename(this, oldName);
    }

    @Override
    public boolean isNameQuoted() {
      return isNameQuotedImpl();
    }

    @Override
    public void setNameQuoted(boolean nameQuoted) {
      if (isNameQuoted() == nameQuoted) return;
      ObjectNamePart oldName = BaseModel.computeNamePart(this);
      modifying(true);
      ((GPlumCast)getDelegate()).setNameQuoted(nameQuoted);
      GPlumGeneratedModelUtil.handleRename(this, oldName);
    }

    @Override
    public boolean isNameScripted() {
      return isNameScriptedImpl();
    }

    @Override
    public void setNameScripted(boolean nameScripted) {
      if (isNameScripted() == nameScripted) return;
      ObjectNamePart oldName = BaseModel.computeNamePart(this);
      modifying(true);
      ((GPlumCast)getDelegate()).setNameScripted(nameScripted);
      GPlumGeneratedModelUtil.handleRename(this, oldName);
    }

    @Override
    public boolean isNameSurrogate() {
      return ((GPlumCast)getDelegate()).isNameSurrogate();
    }

    @Override
    public void setNameSurrogate(boolean nameSurrogate) {
      if (isNameSurrogate() == nameSurrogate) return;
      modifying(true);
      ((GPlumCast)getDelegate()).setNameSurrogate(nameSurrogate);
    }

    @Override
    public long getObjectId() {
      return ((GPlumCast)getDelegate()).getObjectId();
    }

    @Override
    public void setObjectId(long objectId) {
      if (getObjectId() == objectId) return;
      // Same index move as Language.setObjectId: unregister under the old id, write the delegate,
      // then register under the new id.
      Database database = (Database)getDatabase();
      database.getIndex().unregisterIdentifiedElement(getObjectId(), this);
      modifying(true);
      ((GPlumCast)getDelegate()).setObjectId(objectId);
      database.getIndex().registerIdentifiedElement(getObjectId(), this);
    }

    @Override
    public boolean isOutdated() {
      return ((GPlumCast)getDelegate()).isOutdated();
    }

    @Override
    public void setOutdated(boolean outdated) {
      if (isOutdated() == outdated) return;
      modifying(true);
      ((GPlumCast)getDelegate()).setOutdated(outdated);
    }

    @Override
    public long getStateNumber() {
      return ((GPlumCast)getDelegate()).getStateNumber();
    }

    @Override
    public void setStateNumber(long stateNumber) {
      if (getStateNumber() == stateNumber) return;
      modifying(true);
      ((GPlumCast)getDelegate()).setStateNumber(stateNumber);
    }

    @Nullable
    @Override
    public GPlumRoutine getCastFunction() {
      // Resolves the stored reference under the CAST_FUNCTION_REF key to a model element and casts
      // it to GPlumRoutine. The result is null when resolve finds nothing.
      return (GPlumRoutine)BasicMetaUtils.resolve(this, CAST_FUNCTION_REF, getCastFunctionRef());
    }

    @Nullable
    @Override
    public BasicReference getCastFunctionRef() {
      return ((GPlumCast)getDelegate()).getCastFunctionRef();
    }

    @Nullable
    public BasicReferenceInfo<? extends GPlumRoutine> getCastFunctionRefInfo() {
      // Bundles the same key and stored reference without resolving them, so callers can inspect
      // the link even when its target is absent.
      return BasicReferenceInfo.create(this, CAST_FUNCTION_REF, getCastFunctionRef());
    }

    @Override
    public void setCastFunctionRef(@Nullable BasicReference ref) {
      // The argument is simplified relative to this element before it is compared. A reference
      // that becomes equal to the stored one after simplifying causes no modification, and the
      // simplified form, not the argument, is what gets stored.
      BasicReference sRef = BasicMetaUtils.simplify(this, CAST_FUNCTION_REF, ref);
      if (Objects.equals(sRef, getCastFunctionRef())) return;
      modifying(true);
      ((GPlumCast)getDelegate()).setCastFunctionRef(sRef);
    }

    @Nullable
    @Override
    public GPlumDefType getSourceType() {
      // Resolves the source-type reference the same way the cast function is resolved, then casts
      // the result to GPlumDefType.
      return (GPlumDefType)BasicMetaUtils.resolve(this, SOURCE_TYPE_REF, getSourceTypeRef());
    }

    @Nullable
    @Override
    public BasicReference getSourceTypeRef() {
      return ((GPlumCast)getDelegate()).getSourceTypeRef();
    }

    @Nullable
    public BasicReferenceInfo<? extends GPlumDefType> getSourceTypeRefInfo() {
      return BasicReferenceInfo.create(this, SOURCE_TYPE_REF, getSourceTypeRef());
    }

    @Override
    public void setSourceTypeRef(@Nullable BasicReference ref) {
      // Same simplify-compare-store sequence as setCastFunctionRef, keyed by SOURCE_TYPE_REF.
      BasicReference sRef = BasicMetaUtils.simplify(this, SOURCE_TYPE_REF, ref);
      if (Objects.equals(sRef, getSourceTypeRef())) return;
      modifying(true);
      ((GPlumCast)getDelegate()).setSourceTypeRef(sRef);
    }

    @Nullable
    @Override
    public GPlumDefType getTargetType() {
      // Resolves the target-type reference under TARGET_TYPE_REF, giving null when resolve finds
      // nothing.
      return (GPlumDefType)BasicMetaUtils.resolve(this, TARGET_TYPE_REF, getTargetTypeRef());
    }

    @Nullable
    @Override
    public BasicReference getTargetTypeRef() {
      return ((GPlumCast)getDelegate()).getTargetTypeRef();
    }

    @Nullable
    public BasicReferenceInfo<? extends GPlumDefType> getTargetTypeRefInfo() {
      return BasicReferenceInfo.create(this, TARGET_TYPE_REF, getTargetTypeRef());
    }

    @Override
    public void setTargetTypeRef(@Nullable BasicReference ref) {
      // Same simplify-compare-store sequence, keyed by TARGET_TYPE_REF.
      BasicReference sRef = BasicMetaUtils.simplify(this, TARGET_TYPE_REF, ref);
      if (Objects.equals(sRef, getTargetTypeRef())) return;
      modifying(true);
      ((GPlumCast)getDelegate()).setTargetTypeRef(sRef);
    }

    /**
     * Checks oldName for null (index 17), then hands the old name part to the shared rename
     * handling.
     */
    public void handleRename(@NotNull ObjectNamePart oldName) {
      if (oldName == null) {
        $$$reportNull$$$0(17);
      }
      GPlumGeneratedModelUtil.handleRename(this, oldName);
    }

    // Reports a violated @NotNull contract on a parameter or on a return value.
    private static void $$$reportNull$$$0(int i) {
      boolean argument;
      // Uses the same split of indices as Language's helper: 1, 5, 6, 11, 14, 16 and 17 are
      // parameter failures.
      switch (i) {
        case 1:
        case 5:
        case 6:
        case 11:
        case 14:
        case 16:
        case 17:
          argument = true;
          break;
        default:
          argument = false;
          break;
      }
      // Parameter messages need three values (parameter name, class path, method name) and return
      // messages need two (class path, method name), so the array below is sized to match.
      String format = argument
                      ? "Argument for @NotNull parameter '%s' of %s.%s must not be null"
                      : "@NotNull method %s.%s must not return null";
      Object[] args = new Object[argument ? 3 : 2];
      // For parameter cases args[0] is the parameter name; for return cases it is the class path.
      switch (i) {
        case 1: args[0] = "parentFamily"; break;
        case 5: args[0] = "consumer"; break;
        case 6: args[0] = "_properties"; break;
        case 11: args[0] = "other"; break;
        case 14: args[0] = "kind"; break;
        case 16: args[0] = "name"; break;
        case 17: args[0] = "oldName"; break;
        default: args[0] = "com/intellij/database/dialects/greenplum/model/GPlumImplModel$Cast"; break;
      }
      // For parameter cases args[1] is the class path; for return cases it is the method name, and
      // any index without its own case falls to getKind.
      switch (i) {
        case 1:
        case 5:
        case 6:
        case 11:
        case 14:
        case 16:
        case 17:
          args[1] = "com/intellij/database/dialects/greenplum/model/GPlumImplModel$Cast";
          break;
        case 2: args[1] = "getParent"; break;
        case 3: args[1] = "getParentFamily"; break;
        case 4: args[1] = "getDasParent"; break;
        case 7: args[1] = "getDasChildren"; break;
        case 8: args[1] = "getChildren"; break;
        case 9: args[1] = "getFamilies"; break;
        case 10: args[1] = "getPredecessors"; break;
        case 12: args[1] = "identity"; break;
        case 13: args[1] = "getDisplayName"; break;
        case 15: args[1] = "getName"; break;
        default: args[1] = "getKind"; break;
      }
      // Only parameter cases fill args[2] with the method name. Index 1 refers to the constructor,
      // written as <init>.
      switch (i) {
        case 1: args[2] = "<init>"; break;
        case 5: args[2] = "exportProperties"; break;
        case 6: args[2] = "importProperties"; break;
        case 11: args[2] = "getDisplayOrder"; break;
        case 14: args[2] = "familyOf"; break;
        case 16: args[2] = "setName"; break;
        case 17: args[2] = "handleRename"; break;
        default: break;
      }
      // For i = 16 this produces "Argument for @NotNull parameter 'name' of
      // com/intellij/database/dialects/greenplum/model/GPlumImplModel$Cast.setName must not be
      // null" and throws IllegalArgumentException. For i = 15, args is {class path, "getName"},
      // giving "@NotNull method
      // com/intellij/database/dialects/greenplum/model/GPlumImplModel$Cast.getName must not return
      // null" as an IllegalStateException.
      String message = String.format(format, args);
      throw argument ? new IllegalArgumentException(message) : new IllegalStateException(message);
    }
  }

}
