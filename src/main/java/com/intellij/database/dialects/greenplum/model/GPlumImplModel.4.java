/*
 * Model classes for Greenplum indexes and checks, built on BaseModel. LightIndexBase carries a
 * table of index property descriptors (name, default, getter, setter and a trailing number) and a
 * reporter for failed not-null checks. LightCheckBase stores its own check properties: lists and
 * strings in fields, and nine boolean flags packed into one short. Its setters call checkFrozen
 * before writing, and most derived values (identity, display name, predecessors, display order)
 * come from GPlumGeneratedModelUtil. exportProperties writes only non-default values under string
 * keys; importProperties reads the same keys and sets every property, using the default when a key
 * is missing.
 */
package com.intellij.database.dialects.greenplum.model;
import com.intellij.database.dialects.postgresbase.model.PgBaseCatalogObject;
import com.intellij.database.dialects.postgresgreenplumbase.model.PgGPlumBaseIndex;
import com.intellij.database.model.BaseModel;
import com.intellij.database.model.ModelConsts;
import com.intellij.database.model.NameValueConsumer;
import com.intellij.database.model.NameValueGetter;
import com.intellij.database.model.basic.BasicColumniation;
import com.intellij.database.model.basic.BasicElement;
import com.intellij.database.model.basic.BasicIdentifiedElement;
import com.intellij.database.model.basic.BasicIndex;
import com.intellij.database.model.basic.BasicMajorObject;
import com.intellij.database.model.basic.BasicModColumniation;
import com.intellij.database.model.basic.BasicModElement;
import com.intellij.database.model.basic.BasicModIdentifiedElement;
import com.intellij.database.model.basic.BasicModIndex;
import com.intellij.database.model.basic.BasicModNamedElement;
import com.intellij.database.model.basic.BasicModToggleable;
import com.intellij.database.model.basic.BasicNamedElement;
import com.intellij.database.model.basic.BasicToggleable;
import com.intellij.database.model.families.ModNamingIdentifyingFamily;
import com.intellij.database.model.meta.BasicMetaProperty;
import com.intellij.database.model.properties.PropertyConverter;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Holds the light element bases for this model as nested abstract classes; they extend
 * BaseModel.LightBaseRegularElement and implement the Greenplum element interfaces.
 */
final class GPlumImplModel extends BaseModel implements GPlumModel {

  /**
   * Abstract index element that, in the code here, holds only the null-check reporter and the
   * property descriptor table.
   */
  abstract static class LightIndexBase extends BaseModel.LightBaseRegularElement implements GPlumIndex {

    private static void $$$reportNull$$$0(int i) {
      String s;
      switch (i) {
        case 1:
        case 7:
        case 12:
        case 16:
        case 17:
        case 18:
        case 19:
        case 20:
          s = "Argument for @NotNull parameter '%s' of %s.%s must not be null";
          break;
        default:
          s = "@NotNull method %s.%s must not return null";
          break;
      }
      // The argument-case message has three %s slots (parameter, class, method), while the
      // return-case message has two (class, method). The array is sized to match.
      int size;
      switch (i) {
        case 1:
        case 7:
        case 12:
        case 16:
        case 17:
        case 18:
        case 19:
        case 20:
          size = 3;
          break;
        default:
          size = 2;
          break;
      }
      Object[] args = new Object[size];
      // Slot 0 holds the parameter name for argument cases. For return cases the message starts
      // with the class, so the default branch puts the class path there instead.
      switch (i) {
        case 1:
          args[0] = "other";
          break;
        case 7:
          args[0] = "name";
          break;
        case 12:
        case 16:
          args[0] = "ref";
          break;
        case 17:
          args[0] = "consumer";
          break;
        case 18:
        case 20:
          args[0] = "_properties";
          break;
        case 19:
          args[0] = "_obj";
          break;
        default:
          args[0] = "com/intellij/database/dialects/greenplum/model/GPlumImplModel$LightIndexBase";
          break;
      }
      // Slot 1 is the class path for argument cases and the method name for return cases. For
      // example, index 9 yields class plus "getClasses". Index 0 and any other unlisted index fall
      // to getPredecessors.
      switch (i) {
        case 1:
        case 7:
        case 12:
        case 16:
        case 17:
        case 18:
        case 19:
        case 20:
          args[1] = "com/intellij/database/dialects/greenplum/model/GPlumImplModel$LightIndexBase";
          break;
        case 2:
          args[1] = "identity";
          break;
        case 3:
          args[1] = "getDisplayName";
          break;
        case 4:
          args[1] = "getColNames";
          break;
        case 5:
          args[1] = "getIncludedColNames";
          break;
        case 6:
          args[1] = "getName";
          break;
        case 8:
          args[1] = "getReverseColNames";
          break;
        case 9:
          args[1] = "getClasses";
          break;
        case 10:
          args[1] = "getClassRefInfos";
          break;
        case 11:
          args[1] = "getClassRefs";
          break;
        case 13:
          args[1] = "getCollations";
          break;
        case 14:
          args[1] = "getCollationRefInfos";
          break;
        case 15:
          args[1] = "getCollationRefs";
          break;
        default:
          args[1] = "getPredecessors";
          break;
      }
      // Slot 2 exists only in the three-slot arrays, so only argument indices fill it. Return
      // indices reach the empty default branch and leave the array at size 2.
      switch (i) {
        case 1:
          args[2] = "getDisplayOrder";
          break;
        case 7:
          args[2] = "setName";
          break;
        case 12:
          args[2] = "setClassRefs";
          break;
        case 16:
          args[2] = "setCollationRefs";
          break;
        case 17:
          args[2] = "exportProperties";
          break;
        case 18:
        case 19:
        case 20:
          args[2] = "importProperties";
          break;
        default:
          break;
      }
      String message = String.format(s, args);
      RuntimeException e;
      switch (i) {
        case 1:
        case 7:
        case 12:
        case 16:
        case 17:
        case 18:
        case 19:
        case 20:
          e = new IllegalArgumentException(message);
          break;
        default:
          e = new IllegalStateException(message);
          break;
      }
      // Always throws; the method never returns normally.
      throw e;
    }

    /**
     * One descriptor per index property, listed in alphabetical order of the property constant.
     * Each gives the default value, the getter and the setter. The defaults (false, empty list or
     * set, null, NO_NAME, Long.MIN_VALUE, 0L) are the values a fresh element reports.
     */
    static final BasicMetaProperty<GPlumIndex, ?>[] _PROPERTIES = {
      new BasicMetaProperty(CLUSTERING, false, BasicIndex::isClustering, BasicModIndex::setClustering, 2),
      new BasicMetaProperty(COL_NAMES, Collections.emptyList(), BasicColumniation::getColNames, BasicModColumniation::setColNames, 0),
      new BasicMetaProperty(COMMENT, null, BasicNamedElement::getComment, BasicModNamedElement::setComment, 0),
      new BasicMetaProperty(CONDITION, null, BasicIndex::getCondition, BasicModIndex::setCondition, 0),
      new BasicMetaProperty(FUNCTION_BASED, false, BasicIndex::isFunctionBased, BasicModIndex::setFunctionBased, 1),
      new BasicMetaProperty(INCLUDED_COL_NAMES, Collections.emptyList(), PgGPlumBaseIndex::getIncludedColNames, PgGPlumBaseIndex::setIncludedColNames, 0),
      new BasicMetaProperty(NAME, ModelConsts.NO_NAME, BasicNamedElement::getName, BasicModNamedElement::setName, 0),
      new BasicMetaProperty(NAME_QUOTED, false, BasicNamedElement::isNameQuoted, BasicModNamedElement::setNameQuoted, 0),
      new BasicMetaProperty(NAME_SCRIPTED, false, BasicNamedElement::isNameScripted, BasicModNamedElement::setNameScripted, 0),
      new BasicMetaProperty(NAME_SURROGATE, false, BasicNamedElement::isNameSurrogate, BasicModNamedElement::setNameSurrogate, 0),
      new BasicMetaProperty(OBJECT_ID, Long.MIN_VALUE, BasicIdentifiedElement::getObjectId, BasicModIdentifiedElement::setObjectId, 1),
      new BasicMetaProperty(OUTDATED, false, BasicElement::isOutdated, BasicModElement::setOutdated, 1),
      new BasicMetaProperty(PRIMARY, false, PgGPlumBaseIndex::isPrimary, PgGPlumBaseIndex::setPrimary, 1),
      new BasicMetaProperty(REVERSE_COL_NAMES, Collections.emptySet(), BasicIndex::getReverseColNames, BasicModIndex::setReverseColNames, 0),
      new BasicMetaProperty(STATE_NUMBER, 0L, PgBaseCatalogObject::getStateNumber, PgBaseCatalogObject::setStateNumber, 1),
      new BasicMetaProperty(UNIQUE, false, BasicIndex::isUnique, BasicModIndex::setUnique, 0),
    };

  }

  /**
   * Abstract check element that keeps all its scalar and list properties in its own fields and has
   * no parent, schema or children at this level.
   */
  abstract static class LightCheckBase extends BaseModel.LightBaseRegularElement implements GPlumCheck {
    /**
     * Set only through setStoredHashCode and returned as-is; no code in this class computes it.
     */
    private int myHashCode;

    /**
     * Throws for a failed not-null check of this class, picked by index. An index with a parameter
     * name describes a null argument; any other describes a null return value.
     */
    private static void $$$reportNull$$$0(int i) {
      // The two arrays are parallel: the same position gives the method and its parameter. For
      // example, index 6 gives setName with "_val", and index 0 gives getPredecessors with no
      // parameter.
      String cls = "com/intellij/database/dialects/greenplum/model/GPlumImplModel$LightCheckBase";
      String[] methods = {"getPredecessors", "getDisplayOrder", "identity", "getDisplayName", "getColNames", "getName",
        "setName", "exportProperties", "importProperties", "importProperties", "importProperties"};
      String[] params = {null, "other", null, null, null, null, "_val", "consumer", "_properties", "_obj", "_properties"};
      // A non-null parameter entry marks an argument check. Indices 1 and 6 to 10 take this
      // branch; 0 and 2 to 5 fall through to the return-value error.
      if (params[i] != null) {
        throw new IllegalArgumentException(
          String.format("Argument for @NotNull parameter '%s' of %s.%s must not be null", params[i], cls, methods[i]));
      }
      throw new IllegalStateException(String.format("@NotNull method %s.%s must not return null", cls, methods[i]));
    }

    /**
     * getParent, getMajorObject, getParentFamily and getSchema all return null here, so code that
     * walks up from a check gets null at this level.
     */
    @Override
    public @Nullable GPlumTable getParent() {
      return null;
    }

    public @Nullable BasicMajorObject getMajorObject() {
      return null;
    }

    @Override
    public @Nullable ModNamingIdentifyingFamily<GPlumCheck> getParentFamily() {
      return null;
    }

    @Override
    public GPlumSchema getSchema() {
      return null;
    }

    /**
     * Unlike the property setters, this one does not call checkFrozen.
     */
    protected void setStoredHashCode(int hashCode) {
      myHashCode = hashCode;
    }

    public int getStoredHashCode() {
      return myHashCode;
    }

    public @Nullable String getRealName() {
      // Both name helpers take the element viewed as a BasicNamedElement and return a nullable
      // result.
      return GPlumGeneratedModelUtil.getRealName((BasicNamedElement)this);
    }

    public @Nullable String getNaturalName() {
      return GPlumGeneratedModelUtil.getNaturalName((BasicNamedElement)this);
    }

    public @NotNull Iterable<? extends BasicElement> getPredecessors() {
      // The helper result is checked for null; a null triggers index 0, an IllegalStateException
      // naming getPredecessors.
      Iterable<? extends BasicElement> result = GPlumGeneratedModelUtil.getPredecessors((BasicColumniation)this);
      if (result == null) {
        $$$reportNull$$$0(0);
      }

      return result;
    }

    public @NotNull boolean isElementSurrogate() {
      return GPlumGeneratedModelUtil.isElementSurrogate(this);
    }

    /**
     * Orders this check against another element. A null argument fails with index 1. Any element
     * that is not a GPlumCheck gets 0, and only two checks reach the helper comparison.
     */
    public @NotNull int getDisplayOrder(@NotNull BasicElement other) {
      if (other == null) {
        $$$reportNull$$$0(1);
      }

      if (!(other instanceof GPlumCheck)) {
        return 0;
      }
      else {
        return GPlumGeneratedModelUtil.getDisplayOrder(this, (GPlumCheck)other);
      }
    }

    /**
     * The three flags go unchanged to the helper. A null result fails with index 2 rather than
     * returning null.
     */
    public @NotNull String identity(boolean includingSurrogate, boolean forPath, boolean normalize) {
      String result = GPlumGeneratedModelUtil.identity((BasicElement)this, includingSurrogate, forPath, normalize);
      if (result == null) {
        $$$reportNull$$$0(2);
      }

      return result;
    }

    public @NotNull String getDisplayName() {
      String result = GPlumGeneratedModelUtil.getDisplayName((BasicElement)this);
      if (result == null) {
        $$$reportNull$$$0(3);
      }

      return result;
    }

    /**
     * Disabled state has no field in this class; both the read and the write go through the
     * helper. setDisabled is the only property setter here that does not call checkFrozen itself.
     */
    @Override
    public boolean isDisabled() {
      return GPlumGeneratedModelUtil.isDisabled((BasicToggleable)this);
    }

    @Override
    public void setDisabled(boolean _val) {
      GPlumGeneratedModelUtil.setDisabled((BasicModToggleable)this, _val);
    }

    public boolean isAutoCreated() {
      return GPlumGeneratedModelUtil.getAutoCreated(this);
    }

    /**
     * Nine boolean flags packed into bits 0 to 8 of one short: 0 NoInherit, 1 NotValidated, 2
     * NotEnforced, 3 InitiallyDeferred, 4 Deferrable, 5 Outdated, 6 NameQuoted, 7 NameScripted, 8
     * NameSurrogate. Each flag starts from false. Each accessor pair must use the same position
     * and mask as its slot here, or flags would overwrite one another.
     */
    private short _compact0 = (short)(
        PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 8, 1 << 8) |
        PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 7, 1 << 7) |
        PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 6, 1 << 6) |
        PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 5, 1 << 5) |
        PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 4, 1 << 4) |
        PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 3, 1 << 3) |
        PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 2, 1 << 2) |
        PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 1, 1 << 1) |
        PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 0, 1 << 0));

    /**
     * Starts as an immutable empty list. The getter fails with index 4 rather than returning null.
     */
    private @NotNull List<String> myColNames = GPlumGeneratedModelUtil.immutable(Collections.<String>emptyList());
    @Override
    public @NotNull List<String> getColNames() {
      List<String> _value = myColNames;

      if (_value == null) {
        $$$reportNull$$$0(4);
      }

      return _value;
    }

    @Override
    public void setColNames(@Nullable List<String> _val) {
      // Runs checkFrozen before storing, then keeps the list only as the result of
      // GPlumGeneratedModelUtil.immutable.
      checkFrozen();
      myColNames = GPlumGeneratedModelUtil.immutable(_val);
    }

    /**
     * The varargs form wraps the array with Arrays.asList and goes through the list setter, so it
     * gets the same frozen check and immutable wrapping.
     */
    public void setColNames(String... ref) {
      setColNames(Arrays.asList(ref));
    }

    private @Nullable String myComment = null;
    @Override
    public @Nullable String getComment() {
      return myComment;
    }

    @Override
    public void setComment(@Nullable String _val) {
      checkFrozen();
      // Comment and predicate both pass through deduplicateNullable before being stored; the
      // parameter may be null, and null is also the default.
      myComment = GPlumGeneratedModelUtil.deduplicateNullable(_val);
    }

    @Override
    public boolean isDeferrable() {
      // Deferrable lives at position 4 with mask 1 << 4 = 16. The setter rewrites only that slot
      // through applyCompact and casts back to short, so the other eight flags keep their values.
      return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 4, 1 << 4));
    }

    @Override
    public void setDeferrable(boolean _val) {
      checkFrozen();
      _compact0 = (short)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(_val), 4, 1 << 4);
    }

    @Override
    public boolean isInitiallyDeferred() {
      // InitiallyDeferred uses position 3 with mask 1 << 3 = 8.
      return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 3, 1 << 3));
    }

    @Override
    public void setInitiallyDeferred(boolean _val) {
      checkFrozen();
      _compact0 = (short)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(_val), 3, 1 << 3);
    }

    /**
     * The default name is ModelConsts.NO_NAME, stored through deduplicate like every later name.
     */
    private @NotNull String myName = GPlumGeneratedModelUtil.deduplicate(ModelConsts.NO_NAME);
    @Override
    public @NotNull String getName() {
      String _value = myName;

      if (_value == null) {
        $$$reportNull$$$0(5);
      }

      return _value;
    }

    @Override
    public void setName(@NotNull String _val) {
      // A null name is rejected with index 6 before checkFrozen runs, so the field keeps its old
      // value.
      if (_val == null) {
        $$$reportNull$$$0(6);
      }

      checkFrozen();
      myName = GPlumGeneratedModelUtil.deduplicate(_val);
    }

    @Override
    public boolean isNameQuoted() {
      // NameQuoted, NameScripted and NameSurrogate use positions 6, 7 and 8 (masks 64, 128 and
      // 256).
      return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 6, 1 << 6));
    }

    @Override
    public void setNameQuoted(boolean _val) {
      checkFrozen();
      _compact0 = (short)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(_val), 6, 1 << 6);
    }

    @Override
    public boolean isNameScripted() {
      return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 7, 1 << 7));
    }

    @Override
    public void setNameScripted(boolean _val) {
      checkFrozen();
      _compact0 = (short)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(_val), 7, 1 << 7);
    }

    @Override
    public boolean isNameSurrogate() {
      return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 8, 1 << 8));
    }

    @Override
    public void setNameSurrogate(boolean _val) {
      checkFrozen();
      _compact0 = (short)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(_val), 8, 1 << 8);
    }

    @Override
    public boolean isNoInherit() {
      // NoInherit is the lowest bit: position 0, mask 1.
      return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 0, 1 << 0));
    }

    @Override
    public void setNoInherit(boolean _val) {
      checkFrozen();
      _compact0 = (short)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(_val), 0, 1 << 0);
    }

    @Override
    public boolean isNotEnforced() {
      // NotEnforced uses position 2 (mask 4), and NotValidated, below, uses position 1 (mask 2).
      return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 2, 1 << 2));
    }

    @Override
    public void setNotEnforced(boolean _val) {
      checkFrozen();
      _compact0 = (short)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(_val), 2, 1 << 2);
    }

    @Override
    public boolean isNotValidated() {
      return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 1, 1 << 1));
    }

    @Override
    public void setNotValidated(boolean _val) {
      checkFrozen();
      _compact0 = (short)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(_val), 1, 1 << 1);
    }

    /**
     * Long.MIN_VALUE is the default meaning no object id. Export skips it, and import restores it
     * when the key is absent.
     */
    private long myObjectId = Long.MIN_VALUE;
    @Override
    public long getObjectId() {
      return myObjectId;
    }

    @Override
    public void setObjectId(long _val) {
      checkFrozen();
      myObjectId = _val;
    }

    @Override
    public boolean isOutdated() {
      // Outdated uses position 5 with mask 1 << 5 = 32.
      return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 5, 1 << 5));
    }

    @Override
    public void setOutdated(boolean _val) {
      checkFrozen();
      _compact0 = (short)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(_val), 5, 1 << 5);
    }

    private @Nullable String myPredicate = null;
    @Override
    public @Nullable String getPredicate() {
      return myPredicate;
    }

    @Override
    public void setPredicate(@Nullable String _val) {
      checkFrozen();
      myPredicate = GPlumGeneratedModelUtil.deduplicateNullable(_val);
    }

    /**
     * The state number defaults to 0L. Like the object id, the default is left out of export and
     * restored on import.
     */
    private long myStateNumber = 0L;
    @Override
    public long getStateNumber() {
      return myStateNumber;
    }

    @Override
    public void setStateNumber(long _val) {
      checkFrozen();
      myStateNumber = _val;
    }

    /**
     * A check reports no children.
     */
    public boolean hasChildren() {
      return false;
    }

    @Override
    public void exportProperties(@NotNull NameValueConsumer<String> consumer) {
      if (consumer == null) {
        $$$reportNull$$$0(7);
      }

      List<String> colNames = getColNames();
      // An empty column list is skipped, and import turns an absent key back into an empty list.
      if (!colNames.isEmpty()) consumer.accept("ColNames", PropertyConverter.exportListOfString(colNames));
      String comment = getComment();
      if (comment != null) consumer.accept("Comment", PropertyConverter.export(comment));
      // Boolean flags are exported only when true, always as an exported true, so a missing key
      // means false.
      if (isDeferrable()) consumer.accept("Deferrable", PropertyConverter.export(true));
      if (isInitiallyDeferred()) consumer.accept("InitiallyDeferred", PropertyConverter.export(true));
      String name = getName();
      // A name equal to NO_NAME is omitted, because import supplies NO_NAME for a missing "Name".
      if (name != null && !GPlumGeneratedModelUtil.eq(name, ModelConsts.NO_NAME)) consumer.accept("Name", PropertyConverter.export(name));
      if (isNameQuoted()) consumer.accept("NameQuoted", PropertyConverter.export(true));
      if (isNameScripted()) consumer.accept("NameScripted", PropertyConverter.export(true));
      if (isNameSurrogate()) consumer.accept("NameSurrogate", PropertyConverter.export(true));
      if (isNoInherit()) consumer.accept("NoInherit", PropertyConverter.export(true));
      if (isNotEnforced()) consumer.accept("NotEnforced", PropertyConverter.export(true));
      if (isNotValidated()) consumer.accept("NotValidated", PropertyConverter.export(true));
      long objectId = getObjectId();
      // For example, a fresh check with only setObjectId(42) exports just the "ObjectId" entry.
      if (objectId != Long.MIN_VALUE) consumer.accept("ObjectId", PropertyConverter.export(objectId));
      if (isOutdated()) consumer.accept("Outdated", PropertyConverter.export(true));
      String predicate = getPredicate();
      if (predicate != null) consumer.accept("Predicate", PropertyConverter.export(predicate));
      long stateNumber = getStateNumber();
      if (stateNumber != 0L) consumer.accept("StateNumber", PropertyConverter.export(stateNumber));
    }

    /**
     * Delegates to the static form so instance imports and imports onto any GPlumCheck follow the
     * same path. A null getter fails with index 8.
     */
    public void importProperties(@NotNull NameValueGetter<String> _properties) {
      if (_properties == null) {
        $$$reportNull$$$0(8);
      }

      importProperties(this, _properties);
    }

    /**
     * Sets every property of _obj from the getter. A null _obj fails with index 9, and a null
     * getter with index 10.
     */
    static void importProperties(@NotNull GPlumCheck _obj, @NotNull NameValueGetter<String> _properties) {
      if (_obj == null) {
        $$$reportNull$$$0(9);
      }

      if (_properties == null) {
        $$$reportNull$$$0(10);
      }

      // All keys are read before any setter runs, so every value comes from the getter's state
      // before the object changes.
      String tempColNames = _properties.get("ColNames");
      String tempComment = _properties.get("Comment");
      String tempDeferrable = _properties.get("Deferrable");
      String tempInitiallyDeferred = _properties.get("InitiallyDeferred");
      String tempName = _properties.get("Name");
      String tempNameQuoted = _properties.get("NameQuoted");
      String tempNameScripted = _properties.get("NameScripted");
      String tempNameSurrogate = _properties.get("NameSurrogate");
      String tempNoInherit = _properties.get("NoInherit");
      String tempNotEnforced = _properties.get("NotEnforced");
      String tempNotValidated = _properties.get("NotValidated");
      String tempObjectId = _properties.get("ObjectId");
      String tempOutdated = _properties.get("Outdated");
      String tempPredicate = _properties.get("Predicate");
      String tempStateNumber = _properties.get("StateNumber");
      // Each absent key resets its property to the export default rather than leaving the old
      // value. For example, a getter holding only "Name" sets that name, clears the comment and
      // predicate, sets every flag to false, the object id to Long.MIN_VALUE and the state number
      // to 0.
      _obj.setColNames(tempColNames != null ? PropertyConverter.importListOfString(tempColNames) : Collections.emptyList());
      _obj.setComment(tempComment != null ? PropertyConverter.importString(tempComment) : null);
      _obj.setDeferrable(tempDeferrable != null ? PropertyConverter.importBoolean(tempDeferrable) : false);
      _obj.setInitiallyDeferred(tempInitiallyDeferred != null ? PropertyConverter.importBoolean(tempInitiallyDeferred) : false);
      _obj.setName(tempName != null ? PropertyConverter.importString(tempName) : ModelConsts.NO_NAME);
      _obj.setNameQuoted(tempNameQuoted != null ? PropertyConverter.importBoolean(tempNameQuoted) : false);
      _obj.setNameScripted(tempNameScripted != null ? PropertyConverter.importBoolean(tempNameScripted) : false);
      _obj.setNameSurrogate(tempNameSurrogate != null ? PropertyConverter.importBoolean(tempNameSurrogate) : false);
      _obj.setNoInherit(tempNoInherit != null ? PropertyConverter.importBoolean(tempNoInherit) : false);
      _obj.setNotEnforced(tempNotEnforced != null ? PropertyConverter.importBoolean(tempNotEnforced) : false);
      _obj.setNotValidated(tempNotValidated != null ? PropertyConverter.importBoolean(tempNotValidated) : false);
      // The object id and state number are parsed with importLong. Each setter here runs
      // checkFrozen before storing its value.
      _obj.setObjectId(tempObjectId != null ? PropertyConverter.importLong(tempObjectId) : Long.MIN_VALUE);
      _obj.setOutdated(tempOutdated != null ? PropertyConverter.importBoolean(tempOutdated) : false);
      _obj.setPredicate(tempPredicate != null ? PropertyConverter.importString(tempPredicate) : null);
      _obj.setStateNumber(tempStateNumber != null ? PropertyConverter.importLong(tempStateNumber) : 0L);
    }
  }

}
