/*
 * Models a Greenplum database schema: GPlumImplModel is a BaseModel that owns one Root, and
 * LightIndexBase is an abstract index element that keeps its own property values in fields. Every
 * setter except the four reference setters calls checkFrozen before changing state. Strings pass
 * through deduplicate helpers, lists and sets through an immutable helper, and seven boolean flags
 * share one byte. exportProperties writes each property under a fixed key only when it differs
 * from its default. The static importProperties reads the same keys and falls back to those same
 * defaults, so an exported index can be rebuilt from its name/value pairs. Navigation methods
 * (parent, schema, resolved references) return null or empty; only raw BasicReference values are
 * held.
 */
package com.intellij.database.dialects.greenplum.model;
import com.intellij.database.model.BaseModel;
import com.intellij.database.model.ModelConsts;
import com.intellij.database.model.NameValueConsumer;
import com.intellij.database.model.NameValueGetter;
import com.intellij.database.model.basic.BasicColumniation;
import com.intellij.database.model.basic.BasicElement;
import com.intellij.database.model.basic.BasicMajorObject;
import com.intellij.database.model.basic.BasicNamedElement;
import com.intellij.database.model.families.ModNamingIdentifyingFamily;
import com.intellij.database.model.properties.BasicReference;
import com.intellij.database.model.properties.BasicReferenceInfo;
import com.intellij.database.model.properties.PropertyConverter;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Set;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Model entry point whose only state is the root element; everything else is reached through that
 * root.
 */
final class GPlumImplModel extends BaseModel implements GPlumModel {
  /**
   * Created once with this model as its owner, so every getRoot call returns the same instance.
   */
  private final @NotNull Root myRoot = new Root(this);

  @Override
  public @NotNull GPlumRoot getRoot() {
    return myRoot;
  }

  /**
   * Abstract light index that answers every structural query (parent, major object, family,
   * schema, children) with null, false or empty. It therefore stands apart from the model tree and
   * only carries index properties and unresolved references.
   */
  abstract static class LightIndexBase extends LightBaseRegularElement implements GPlumIndex {
    /**
     * Not derived from the fields below; it only holds whatever setStoredHashCode last set, and
     * starts at 0.
     */
    private int myHashCode;

    @Override
    public @Nullable GPlumLikeStoredTable getParent() {
      return null;
    }

    public @Nullable BasicMajorObject getMajorObject() {
      return null;
    }

    @Override
    public @Nullable ModNamingIdentifyingFamily<GPlumIndex> getParentFamily() {
      return null;
    }

    @Override
    public GPlumSchema getSchema() {
      return null;
    }

    protected void setStoredHashCode(int hashCode) {
      myHashCode = hashCode;
    }

    public int getStoredHashCode() {
      return myHashCode;
    }

    public @Nullable String getRealName() {
      // Name, predecessor, surrogate and identity logic is not computed here; each of these
      // methods hands this element to GPlumGeneratedModelUtil.
      return GPlumGeneratedModelUtil.getRealName((BasicNamedElement)this);
    }

    public @Nullable String getNaturalName() {
      return GPlumGeneratedModelUtil.getNaturalName((BasicNamedElement)this);
    }

    public @NotNull Iterable<? extends BasicElement> getPredecessors() {
      return GPlumGeneratedModelUtil.getPredecessors((BasicColumniation)this);
    }

    public boolean isElementSurrogate() {
      return GPlumGeneratedModelUtil.isElementSurrogate(this);
    }

    public int getDisplayOrder(@NotNull BasicElement re) {
      // Only another GPlumIndex gets a real ordering from the helper; any other element kind
      // compares as 0, meaning no preference.
      return re instanceof GPlumIndex ? GPlumGeneratedModelUtil.getDisplayOrder(this, (GPlumIndex)re) : 0;
    }

    public @NotNull String identity(boolean includingSurrogate, boolean forPath, boolean normalize) {
      return GPlumGeneratedModelUtil.identity((BasicElement)this, includingSurrogate, forPath, normalize);
    }

    public @NotNull String getDisplayName() {
      return GPlumGeneratedModelUtil.getDisplayName((BasicElement)this);
    }

    @Override
    public boolean isClustering() {
      return GPlumGeneratedModelUtil.isClustering(this);
    }

    @Override
    public void setClustering(boolean clustering) {
      GPlumGeneratedModelUtil.setClustering(this, clustering);
    }

    public boolean isAutoCreated() {
      // Backed by the helper's getAutoCreated, not by a field of this class.
      return GPlumGeneratedModelUtil.getAutoCreated(this);
    }

    // Boolean flags packed into one byte: bit 0 functionBased, 1 primary, 2 unique,
    // 3 outdated, 4 nameQuoted, 5 nameScripted, 6 nameSurrogate
    private byte _compact0 = (byte)(
      PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 6, 64) |
      PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 5, 32) |
      PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 4, 16) |
      PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 3, 8) |
      PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 2, 4) |
      PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 1, 2) |
      PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 0, 1));

    /**
     * Starts as an immutable empty list so getColNames has a non-null value before any setter or
     * import runs.
     */
    private @NotNull List<String> myColNames = GPlumGeneratedModelUtil.immutable(Collections.emptyList());

    @Override
    public @NotNull List<String> getColNames() {
      return myColNames;
    }

    @Override
    public void setColNames(@Nullable List<String> colNames) {
      // The frozen check runs before the assignment, so a rejected call leaves the old list in
      // place.
      checkFrozen();
      myColNames = GPlumGeneratedModelUtil.immutable(colNames);
    }

    public void setColNames(String... colNames) {
      // The varargs form goes through the List setter, so it gets the same frozen check and
      // immutable wrapping.
      setColNames(Arrays.asList(colNames));
    }

    private @Nullable String myComment = null;

    @Override
    public @Nullable String getComment() {
      return myComment;
    }

    @Override
    public void setComment(@Nullable String comment) {
      checkFrozen();
      // Null is kept as null; non-null text goes through deduplicateNullable before it is stored.
      myComment = GPlumGeneratedModelUtil.deduplicateNullable(comment);
    }

    private @Nullable String myCondition = null;

    @Override
    public @Nullable String getCondition() {
      return myCondition;
    }

    @Override
    public void setCondition(@Nullable String condition) {
      checkFrozen();
      myCondition = GPlumGeneratedModelUtil.deduplicateNullable(condition);
    }

    @Override
    public boolean isFunctionBased() {
      // Reads bit 0 (mask 1) of _compact0. For example, a byte value of 5 has bits 0 and 2 set, so
      // isFunctionBased and isUnique both report true and the other five flags report false.
      return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 0, 1));
    }

    @Override
    public void setFunctionBased(boolean functionBased) {
      checkFrozen();
      // Rewrites only the bit for mask 1. The result is cast back to byte because the packed flags
      // use only seven bits.
      _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(functionBased), 0, 1);
    }

    private @NotNull List<String> myIncludedColNames = GPlumGeneratedModelUtil.immutable(Collections.emptyList());

    @Override
    public @NotNull List<String> getIncludedColNames() {
      return myIncludedColNames;
    }

    @Override
    public void setIncludedColNames(@Nullable List<String> includedColNames) {
      checkFrozen();
      myIncludedColNames = GPlumGeneratedModelUtil.immutable(includedColNames);
    }

    public void setIncludedColNames(String... includedColNames) {
      setIncludedColNames(Arrays.asList(includedColNames));
    }

    /**
     * Defaults to ModelConsts.NO_NAME instead of null. exportProperties treats that value as "no
     * name" and leaves the Name key out.
     */
    private @NotNull String myName = GPlumGeneratedModelUtil.deduplicate(ModelConsts.NO_NAME);

    @Override
    public @NotNull String getName() {
      return myName;
    }

    @Override
    public void setName(@NotNull String name) {
      checkFrozen();
      myName = GPlumGeneratedModelUtil.deduplicate(name);
    }

    @Override
    public boolean isNameQuoted() {
      // The flag getters and setters share one pattern, a bit position plus its mask: 4/16
      // nameQuoted, 5/32 nameScripted, 6/64 nameSurrogate, 3/8 outdated, 1/2 primary, 2/4 unique.
      return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 4, 16));
    }

    @Override
    public void setNameQuoted(boolean nameQuoted) {
      checkFrozen();
      _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(nameQuoted), 4, 16);
    }

    @Override
    public boolean isNameScripted() {
      return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 5, 32));
    }

    @Override
    public void setNameScripted(boolean nameScripted) {
      checkFrozen();
      _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(nameScripted), 5, 32);
    }

    @Override
    public boolean isNameSurrogate() {
      return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 6, 64));
    }

    @Override
    public void setNameSurrogate(boolean nameSurrogate) {
      checkFrozen();
      _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(nameSurrogate), 6, 64);
    }

    /**
     * Long.MIN_VALUE marks "no object id". Export skips it and import puts it back when the
     * ObjectId key is absent, so that value never appears in the exported properties.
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
      return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 3, 8));
    }

    @Override
    public void setOutdated(boolean outdated) {
      checkFrozen();
      _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(outdated), 3, 8);
    }

    @Override
    public boolean isPrimary() {
      return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 1, 2));
    }

    @Override
    public void setPrimary(boolean primary) {
      checkFrozen();
      _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(primary), 1, 2);
    }

    /**
     * A set rather than a list, so duplicate names collapse on assignment, and the order of the
     * given set is not part of the contract.
     */
    private @NotNull Set<String> myReverseColNames = GPlumGeneratedModelUtil.immutable(Collections.emptySet());

    @Override
    public @NotNull Set<String> getReverseColNames() {
      return myReverseColNames;
    }

    @Override
    public void setReverseColNames(@Nullable Set<String> reverseColNames) {
      checkFrozen();
      myReverseColNames = GPlumGeneratedModelUtil.immutable(reverseColNames);
    }

    /**
     * Zero is the default state number, and export omits it.
     */
    private long myStateNumber = 0;

    @Override
    public long getStateNumber() {
      return myStateNumber;
    }

    @Override
    public void setStateNumber(long stateNumber) {
      checkFrozen();
      myStateNumber = stateNumber;
    }

    @Override
    public boolean isUnique() {
      return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 2, 4));
    }

    @Override
    public void setUnique(boolean unique) {
      checkFrozen();
      _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(unique), 2, 4);
    }

    @Override
    public @Nullable GPlumAccessMethod getAccessMethod() {
      // The access method is never resolved here. Only the raw reference below is held, and
      // getAccessMethodRefInfo pairs it with ACCESS_METHOD_REF for callers that resolve it.
      return null;
    }

    public @Nullable BasicReferenceInfo<? extends GPlumAccessMethod> getAccessMethodRefInfo() {
      return BasicReferenceInfo.create(this, ACCESS_METHOD_REF, getAccessMethodRef());
    }

    private BasicReference myAccessMethod = null;

    @Override
    public @Nullable BasicReference getAccessMethodRef() {
      return myAccessMethod;
    }

    @Override
    public void setAccessMethodRef(@Nullable BasicReference ref) {
      // No checkFrozen call is made in this or the other reference setters, and the reference is
      // stored as given.
      myAccessMethod = ref;
    }

    public @NotNull List<? extends GPlumOperatorClass> getClasses() {
      return Collections.emptyList();
    }

    public @NotNull List<? extends BasicReferenceInfo<? extends GPlumOperatorClass>> getClassRefInfos() {
      return BasicReferenceInfo.create(this, CLASS_REFS, getClassRefs());
    }

    /**
     * Starts as an empty list. setClassRefs stores the caller's list directly without the
     * immutable wrapping that the column-name setters use.
     */
    private List<BasicReference> myClasses = Collections.emptyList();

    @Override
    public @NotNull List<BasicReference> getClassRefs() {
      return myClasses;
    }

    @Override
    public void setClassRefs(@NotNull List<BasicReference> ref) {
      myClasses = ref;
    }

    public @NotNull List<? extends GPlumCollation> getCollations() {
      return Collections.emptyList();
    }

    public @NotNull List<? extends BasicReferenceInfo<? extends GPlumCollation>> getCollationRefInfos() {
      return BasicReferenceInfo.create(this, COLLATION_REFS, getCollationRefs());
    }

    private List<BasicReference> myCollations = Collections.emptyList();

    @Override
    public @NotNull List<BasicReference> getCollationRefs() {
      return myCollations;
    }

    @Override
    public void setCollationRefs(@NotNull List<BasicReference> ref) {
      myCollations = ref;
    }

    @Override
    public @Nullable GPlumTablespace getTablespace() {
      return null;
    }

    public @Nullable BasicReferenceInfo<? extends GPlumTablespace> getTablespaceRefInfo() {
      return BasicReferenceInfo.create(this, TABLESPACE_REF, getTablespaceRef());
    }

    private BasicReference myTablespace = null;

    @Override
    public @Nullable BasicReference getTablespaceRef() {
      return myTablespace;
    }

    @Override
    public void setTablespaceRef(@Nullable BasicReference ref) {
      myTablespace = ref;
    }

    /**
     * Always false, matching the null parent and family: this light index has no child elements.
     */
    public boolean hasChildren() {
      return false;
    }

    @Override
    public void exportProperties(@NotNull NameValueConsumer<String> _consumer) {
      List<String> colNames = getColNames();
      if (!colNames.isEmpty()) _consumer.accept("ColNames", PropertyConverter.exportListOfString(colNames));
      String comment = getComment();
      if (comment != null) _consumer.accept("Comment", PropertyConverter.export(comment));
      String condition = getCondition();
      if (condition != null) _consumer.accept("Condition", PropertyConverter.export(condition));
      boolean functionBased = isFunctionBased();
      if (functionBased) _consumer.accept("FunctionBased", PropertyConverter.export(functionBased));
      List<String> includedColNames = getIncludedColNames();
      if (!includedColNames.isEmpty()) {
        _consumer.accept("IncludedColNames", PropertyConverter.exportListOfString(includedColNames));
      }
      String name = getName();
      // The null test guards the NotNull getter; a name equal to NO_NAME is treated as absent,
      // just like a null one.
      if (name != null && !GPlumGeneratedModelUtil.eq(name, ModelConsts.NO_NAME)) _consumer.accept("Name", PropertyConverter.export(name));
      boolean nameQuoted = isNameQuoted();
      if (nameQuoted) _consumer.accept("NameQuoted", PropertyConverter.export(nameQuoted));
      boolean nameScripted = isNameScripted();
      if (nameScripted) _consumer.accept("NameScripted", PropertyConverter.export(nameScripted));
      boolean nameSurrogate = isNameSurrogate();
      if (nameSurrogate) _consumer.accept("NameSurrogate", PropertyConverter.export(nameSurrogate));
      long objectId = getObjectId();
      // Compared against the same Long.MIN_VALUE sentinel the field starts with, so an id that was
      // never set is never written.
      if (objectId != Long.MIN_VALUE) _consumer.accept("ObjectId", PropertyConverter.export(objectId));
      boolean outdated = isOutdated();
      if (outdated) _consumer.accept("Outdated", PropertyConverter.export(outdated));
      boolean primary = isPrimary();
      if (primary) _consumer.accept("Primary", PropertyConverter.export(primary));
      Set<String> reverseColNames = getReverseColNames();
      if (!reverseColNames.isEmpty()) _consumer.accept("ReverseColNames", PropertyConverter.exportSetOfString(reverseColNames));
      long stateNumber = getStateNumber();
      if (stateNumber != 0) _consumer.accept("StateNumber", PropertyConverter.export(stateNumber));
      boolean unique = isUnique();
      if (unique) _consumer.accept("Unique", PropertyConverter.export(unique));
      // The reference exporter gets each reference together with its key constant. Classes and
      // collations are passed as whole lists, while access method and tablespace are single
      // values.
      GPlumGeneratedModelUtil.refImporter().exportReference(getAccessMethodRef(), ACCESS_METHOD_REF, _consumer);
      GPlumGeneratedModelUtil.refImporter().exportReference(getClassRefs(), CLASS_REFS, _consumer); // <- multi /collection
      GPlumGeneratedModelUtil.refImporter().exportReference(getCollationRefs(), COLLATION_REFS, _consumer); // <- multi /collection
      GPlumGeneratedModelUtil.refImporter().exportReference(getTablespaceRef(), TABLESPACE_REF, _consumer);
    }

    public void importProperties(@NotNull NameValueGetter<String> _properties) {
      // The instance method passes this to the static form, which works on any GPlumIndex,
      // including ones that do not extend this class.
      importProperties(this, _properties);
    }

    static void importProperties(@NotNull GPlumIndex _obj, @NotNull NameValueGetter<String> _properties) {
      // All raw strings are read first and applied afterwards, so every setter sees properties
      // taken from the same getter.
      String colNames = _properties.get("ColNames");
      String comment = _properties.get("Comment");
      String condition = _properties.get("Condition");
      String functionBased = _properties.get("FunctionBased");
      String includedColNames = _properties.get("IncludedColNames");
      String name = _properties.get("Name");
      String nameQuoted = _properties.get("NameQuoted");
      String nameScripted = _properties.get("NameScripted");
      String nameSurrogate = _properties.get("NameSurrogate");
      String objectId = _properties.get("ObjectId");
      String outdated = _properties.get("Outdated");
      String primary = _properties.get("Primary");
      String reverseColNames = _properties.get("ReverseColNames");
      String stateNumber = _properties.get("StateNumber");
      String unique = _properties.get("Unique");
      // Every property is set even when its key is missing, and a missing key resets it to the
      // default. Importing only Name therefore leaves empty column lists, all flags false,
      // objectId at Long.MIN_VALUE and stateNumber at 0, overwriting any earlier values.
      _obj.setColNames(colNames != null ? PropertyConverter.importListOfString(colNames) : Collections.emptyList());
      _obj.setComment(comment != null ? PropertyConverter.importString(comment) : null);
      _obj.setCondition(condition != null ? PropertyConverter.importString(condition) : null);
      // Each boolean is parsed only when its key is present, so a missing flag becomes false, the
      // same default the constructor packs into _compact0.
      _obj.setFunctionBased(functionBased != null ? PropertyConverter.importBoolean(functionBased) : false);
      _obj.setIncludedColNames(includedColNames != null ? PropertyConverter.importListOfString(includedColNames) : Collections.emptyList());
      _obj.setName(name != null ? PropertyConverter.importString(name) : ModelConsts.NO_NAME);
      _obj.setNameQuoted(nameQuoted != null ? PropertyConverter.importBoolean(nameQuoted) : false);
      _obj.setNameScripted(nameScripted != null ? PropertyConverter.importBoolean(nameScripted) : false);
      _obj.setNameSurrogate(nameSurrogate != null ? PropertyConverter.importBoolean(nameSurrogate) : false);
      _obj.setObjectId(objectId != null ? PropertyConverter.importLong(objectId) : Long.MIN_VALUE);
      _obj.setOutdated(outdated != null ? PropertyConverter.importBoolean(outdated) : false);
      _obj.setPrimary(primary != null ? PropertyConverter.importBoolean(primary) : false);
      _obj.setReverseColNames(reverseColNames != null ? PropertyConverter.importSetOfString(reverseColNames) : Collections.emptySet());
      _obj.setStateNumber(stateNumber != null ? PropertyConverter.importLong(stateNumber) : 0);
      _obj.setUnique(unique != null ? PropertyConverter.importBoolean(unique) : false);
      // References are rebuilt from the element's meta object and the same properties; the
      // importer's return value is passed straight to the matching single or list setter.
      _obj.setAccessMethodRef(GPlumGeneratedModelUtil.refImporter().importReference(_obj.getMetaObject(), ACCESS_METHOD_REF, _properties)); // !!! single !!!
      _obj.setClassRefs(GPlumGeneratedModelUtil.refImporter().importReference(_obj.getMetaObject(), CLASS_REFS, _properties)); // !!! multi !!!
      _obj.setCollationRefs(GPlumGeneratedModelUtil.refImporter().importReference(_obj.getMetaObject(), COLLATION_REFS, _properties)); // !!! multi !!!
      _obj.setTablespaceRef(GPlumGeneratedModelUtil.refImporter().importReference(_obj.getMetaObject(), TABLESPACE_REF, _properties)); // !!! single !!!
    }
  }
}
