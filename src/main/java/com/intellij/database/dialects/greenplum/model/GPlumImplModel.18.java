/*
 * Defines the Greenplum in-memory model as nested lightweight element classes: root, database,
 * schema, aggregate with its arguments, and collation. Each element keeps its properties in plain
 * fields, except that booleans and the nullable details level are packed into one byte, _compact0,
 * at separate bit positions through the PropertyConverter prepare, apply and extract helpers.
 * Setters call checkFrozen before any write and pass strings through the deduplicate helpers.
 * Static BasicMetaObject and BasicMetaProperty tables describe each kind by default value, getter,
 * setter and child kinds. importProperties fills an argument from name/value strings, using the
 * same defaults its property table declares.
 */
package com.intellij.database.dialects.greenplum.model;

import com.intellij.database.Dbms;
import com.intellij.database.dialects.postgresbase.model.PgBaseObjectWithOwner;
import com.intellij.database.model.ArgumentDirection;
import com.intellij.database.model.BaseModel;
import com.intellij.database.model.ModelConsts;
import com.intellij.database.model.NameValueGetter;
import com.intellij.database.model.ObjectKind;
import com.intellij.database.model.basic.BasicArgument;
import com.intellij.database.model.basic.BasicArrangedElement;
import com.intellij.database.model.basic.BasicElement;
import com.intellij.database.model.basic.BasicModArgument;
import com.intellij.database.model.basic.BasicModArrangedElement;
import com.intellij.database.model.basic.BasicModElement;
import com.intellij.database.model.basic.BasicModNamedElement;
import com.intellij.database.model.basic.BasicModTypedElement;
import com.intellij.database.model.basic.BasicNamedElement;
import com.intellij.database.model.basic.BasicTypedElement;
import com.intellij.database.model.families.ModNamingIdentifyingFamily;
import com.intellij.database.model.meta.BasicMetaModel;
import com.intellij.database.model.meta.BasicMetaObject;
import com.intellij.database.model.meta.BasicMetaProperty;
import com.intellij.database.model.meta.BasicMetaReference;
import com.intellij.database.model.properties.Level;
import com.intellij.database.model.properties.PropertyConverter;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

final class GPlumImplModel extends BaseModel implements GPlumModel {

  /**
   * Binds Dbms.GREENPLUM to the root meta, the model interface and GPlumImplModel::new as the
   * factory the meta model uses to create a model.
   */
  public static final BasicMetaModel<GPlumModel> META = new BasicMetaModel<>(Dbms.GREENPLUM, LightRoot.META, GPlumModel.class, GPlumImplModel::new);

  static final class LightRoot extends BaseModel.LightBaseRoot implements GPlumRoot {

    private int myHashCode;

    /**
     * The root packs a boolean at bit 2 (initially false) and a nullable enum in bits 0 and 1
     * (mask 3, initially null), the same positions the collation uses for its unnamed flag and
     * detailsLevel.
     */
    private byte _compact0 = (byte)(
      PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 2, 1 << 2)
        | PropertyConverter.prepareCompact(PropertyConverter.compactNullableEnum(null), 0, 3)
      );

    /**
     * The root declares its reference table as null, not as an empty array.
     */
    static final BasicMetaProperty<GPlumRoot, ?>[] _REFERENCES = null;

    static final class LightDatabase extends BaseModel.LightBaseRegularElement implements GPlumDatabase {

      private int myHashCode;

      @Nullable
      private String myComment = null;

      @NotNull
      private String myName = GPlumGeneratedModelUtil.deduplicate(ModelConsts.NO_NAME);

      /**
       * The object id starts at Long.MIN_VALUE, not 0.
       */
      private long myObjectId = Long.MIN_VALUE;

      static final class LightSchema extends BaseModel.LightBaseRegularElement implements GPlumSchema {

        private int myHashCode;

        @Nullable
        private String myComment = null;

        @NotNull
        private String myName = GPlumGeneratedModelUtil.deduplicate(ModelConsts.NO_NAME);

        private long myObjectId = Long.MIN_VALUE;

        /**
         * The schema's only reference is its owner, read and written through the
         * PgBaseObjectWithOwner accessors.
         */
        static final BasicMetaProperty<GPlumSchema, ?>[] _REFERENCES = {
          new BasicMetaReference<>(LightSchema.OWNER_REF, PgBaseObjectWithOwner::getOwnerRef, PgBaseObjectWithOwner::setOwnerRef, 0)
        };

        static final class LightAggregate extends BaseModel.LightBaseRegularElement implements GPlumAggregate {

          static final class LightAggregateArgument extends BaseModel.LightBaseRegularElement implements GPlumAggregateArgument {

            /**
             * Each entry pairs a property key with its default, getter, setter and a trailing int;
             * entries are sorted by key. importProperties reads only the entries whose trailing
             * int is 0 or 1, while COMMENT, DEFAULT_EXPRESSION and NOT_NULL, marked 2, are not
             * read there.
             */
            static final BasicMetaProperty<GPlumAggregateArgument, ?>[] _PROPERTIES = {
              new BasicMetaProperty<>(ARGUMENT_DIRECTION, ArgumentDirection.IN, BasicArgument::getArgumentDirection, BasicModArgument::setArgumentDirection, 0),
              new BasicMetaProperty<>(COMMENT, null, BasicNamedElement::getComment, BasicModNamedElement::setComment, 2),
              new BasicMetaProperty<>(DEFAULT_EXPRESSION, null, BasicTypedElement::getDefaultExpression, BasicModTypedElement::setDefaultExpression, 2),
              new BasicMetaProperty<>(NAME, ModelConsts.NO_NAME, BasicNamedElement::getName, BasicModNamedElement::setName, 0),
              new BasicMetaProperty<>(NAME_QUOTED, false, BasicNamedElement::isNameQuoted, BasicModNamedElement::setNameQuoted, 0),
              new BasicMetaProperty<>(NAME_SCRIPTED, false, BasicNamedElement::isNameScripted, BasicModNamedElement::setNameScripted, 0),
              new BasicMetaProperty<>(NAME_SURROGATE, false, BasicNamedElement::isNameSurrogate, BasicModNamedElement::setNameSurrogate, 0),
              new BasicMetaProperty<>(NOT_NULL, false, BasicTypedElement::isNotNull, BasicModTypedElement::setNotNull, 2),
              new BasicMetaProperty<>(OUTDATED, false, BasicElement::isOutdated, BasicModElement::setOutdated, 1),
              new BasicMetaProperty<>(POSITION, (short)0, BasicArrangedElement::getPosition, BasicModArrangedElement::setPosition, 1),
              new BasicMetaProperty<>(STORED_TYPE, ModelConsts.NO_DAS_TYPE, BasicTypedElement::getStoredType, BasicModTypedElement::setStoredType, 0)
            };

            /**
             * Arguments declare no reference properties.
             */
            static final BasicMetaProperty<GPlumAggregateArgument, ?>[] _REFERENCES = null;

            /**
             * Every key read here is always written back: a key missing from the getter (null)
             * resets the property to its table default instead of keeping the current value.
             * Example: with only "Position" = "3" present, position becomes 3, direction IN, name
             * NO_NAME and every flag false.
             */
            static void importProperties(@NotNull GPlumAggregateArgument _obj, @NotNull NameValueGetter<String> _properties) {
              // All raw strings are fetched before any setter runs, so the setters see none of the
              // getter's later state.
              String argumentDirection = _properties.get("ArgumentDirection");
              String name = _properties.get("Name");
              String nameQuoted = _properties.get("NameQuoted");
              String nameScripted = _properties.get("NameScripted");
              String nameSurrogate = _properties.get("NameSurrogate");
              String outdated = _properties.get("Outdated");
              String position = _properties.get("Position");
              String storedType = _properties.get("StoredType");
              _obj.setArgumentDirection(argumentDirection != null ? PropertyConverter.importArgumentDirection(argumentDirection) : ArgumentDirection.IN);
              _obj.setName(name != null ? PropertyConverter.importString(name) : ModelConsts.NO_NAME);
              _obj.setNameQuoted(nameQuoted != null ? PropertyConverter.importBoolean(nameQuoted) : false);
              _obj.setNameScripted(nameScripted != null ? PropertyConverter.importBoolean(nameScripted) : false);
              _obj.setNameSurrogate(nameSurrogate != null ? PropertyConverter.importBoolean(nameSurrogate) : false);
              _obj.setOutdated(outdated != null ? PropertyConverter.importBoolean(outdated) : false);
              _obj.setPosition(position != null ? PropertyConverter.importShort(position) : (short)0);
              // Unlike the other conversions, importDasType also receives the target object, so
              // the stored type is parsed with the argument as context.
              _obj.setStoredType(storedType != null ? PropertyConverter.importDasType(storedType, _obj) : ModelConsts.NO_DAS_TYPE);
            }

            /**
             * Arguments have kind ARGUMENT and pass a null child array because they have no child
             * kinds.
             */
            static BasicMetaObject<GPlumAggregateArgument> META = new BasicMetaObject<>(ObjectKind.ARGUMENT, GPlumAggregateArgument.class, LightAggregateArgument::new, LightAggregateArgument::importProperties, _PROPERTIES, _REFERENCES, (BasicMetaObject[])null);

            /**
             * Every argument instance returns the same shared static META.
             */
            @NotNull
            public BasicMetaObject<GPlumAggregateArgument> getMetaObject() {
              return META;
            }

          }

          /**
           * The child array holds only the argument META, which makes arguments the single child
           * kind of aggregates.
           */
          static BasicMetaObject<GPlumAggregate> META = new BasicMetaObject<>(ObjectKind.AGGREGATE, GPlumAggregate.class, LightAggregate::new, LightAggregate::importProperties, _PROPERTIES, _REFERENCES, new BasicMetaObject[]{LightAggregateArgument.META});

          @NotNull
          @Override
          public BasicMetaObject<GPlumAggregate> getMetaObject() {
            return META;
          }

        }

        static final class LightCollation extends BaseModel.LightBaseRegularElement implements GPlumCollation {

          /**
           * A collation returns null here and from getParentFamily and getSchema, so callers must
           * handle a collation with no parent link.
           */
          @Nullable
          @Override
          public Schema getParent() {
            return null;
          }

          @Nullable
          @Override
          public ModNamingIdentifyingFamily<GPlumCollation> getParentFamily() {
            return null;
          }

          @Override
          public GPlumSchema getSchema() {
            return null;
          }

          /**
           * The meta argument is only checked by the assert; with assertions disabled any meta is
           * accepted and then ignored.
           */
          LightCollation(@NotNull BasicMetaObject<GPlumCollation> meta) {
            super();
            assert META == meta : "Invalid meta passed";
          }

          @Nullable
          private String myCType = null;

          @Nullable
          @Override
          public String getCType() {
            return myCType;
          }

          @Override
          public void setCType(@Nullable String cType) {
            checkFrozen();
            // deduplicateNullable accepts null, so clearing the C type goes through the same path
            // as setting it.
            myCType = GPlumGeneratedModelUtil.deduplicateNullable(cType);
          }

          /**
           * Bit layout: 5 nameSurrogate, 4 nameScripted, 3 nameQuoted, 2 an unnamed flag, 0 and 1
           * detailsLevel. Masks must not overlap; bits 6 and 7 are still free for new flags.
           */
          private byte _compact0 = (byte)(
            PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 5, 1 << 5 ) // nameSurrogate
              | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 4, 1 << 4 ) // nameScripted
              | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 3, 1 << 3 ) // nameQuoted
              | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 2, 1 << 2 )
              | PropertyConverter.prepareCompact(PropertyConverter.compactNullableEnum(null), 0, 3) // detailsLevel
            );

          @Nullable
          @Override
          public Level getDetailsLevel() {
            // Bits 0 and 1 are extracted as a small code that T_LEVEL maps back to a Level, or to
            // null.
            return PropertyConverter.extractNullableEnum(PropertyConverter.extractCompact(_compact0, 0, 3), PropertyConverter.T_LEVEL);
          }

          @Override
          public void setDetailsLevel(@Nullable Level detailsLevel) {
            checkFrozen();
            // applyCompact replaces only the bits under mask 3, so the name flags above survive;
            // casting back to byte keeps the low eight bits, where every packed field lives.
            _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactNullableEnum(detailsLevel), 0, 3);
          }

          @Nullable
          private String myCollate = null;

          @Nullable
          @Override
          public String getCollate() {
            return myCollate;
          }

          @Override
          public void setCollate(@Nullable String collate) {
            checkFrozen();
            // Collate follows the same frozen check and nullable deduplication as the C type.
            myCollate = GPlumGeneratedModelUtil.deduplicateNullable(collate);
          }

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
            myComment = GPlumGeneratedModelUtil.deduplicateNullable(comment);
          }

          @NotNull
          private String myName = GPlumGeneratedModelUtil.deduplicate(ModelConsts.NO_NAME);

          @Override
          @NotNull
          public String getName() {
            return myName;
          }

          @Override
          public void setName(@NotNull String name) {
            checkFrozen();
            // deduplicate is the non-null variant, matching the @NotNull name field.
            myName = GPlumGeneratedModelUtil.deduplicate(name);
          }

          @Override
          public boolean isNameQuoted() {
            // Reads bit 3 (value 8). Example: _compact0 = 40 (binary 101000) gives nameQuoted
            // true, nameScripted false and nameSurrogate true.
            return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 3, 1 << 3));
          }

          @Override
          public void setNameQuoted(boolean nameQuoted) {
            checkFrozen();
            // Only bit 3 is rewritten; setting true on 40 leaves it 40, setting false gives 32.
            _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(nameQuoted), 3, 1 << 3);
          }

          @Override
          public boolean isNameScripted() {
            return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 4, 1 << 4));
          }

          @Override
          public void setNameScripted(boolean nameScripted) {
            checkFrozen();
            // Same pattern at bit 4 (value 16); the other packed fields keep their bits.
            _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(nameScripted), 4, 1 << 4);
          }

          @Override
          public boolean isNameSurrogate() {
            return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 5, 1 << 5));
          }

          @Override
          public void setNameSurrogate(boolean nameSurrogate) {
            checkFrozen();
            // Same pattern at bit 5 (value 32).
            _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(nameSurrogate), 5, 1 << 5);
          }

          /**
           * The collation class itself declares no setter for the object id.
           */
          private long myObjectId = Long.MIN_VALUE;

          @Override
          public long getObjectId() {
            return myObjectId;
          }

          private int myHashCode;

          protected void setStoredHashCode(int hashCode) {
            // The hash code is stored and returned exactly as given; nothing here computes it.
            myHashCode = hashCode;
          }

          public int getStoredHashCode() {
            return myHashCode;
          }

          @Nullable
          public String getRealName() {
            // The real name, like the natural name, predecessors and display name below, comes
            // from GPlumGeneratedModelUtil with this element as argument.
            return GPlumGeneratedModelUtil.getRealName((BasicNamedElement)this);
          }

          @Nullable
          public String getNaturalName() {
            return GPlumGeneratedModelUtil.getNaturalName((BasicNamedElement)this);
          }

          @NotNull
          public Iterable<? extends BasicElement> getPredecessors() {
            return GPlumGeneratedModelUtil.getPredecessors((BasicElement)this);
          }

          @NotNull
          public boolean isElementSurrogate() {
            // Surrogate status is decided by the shared utility, not by reading the nameSurrogate
            // bit directly.
            return GPlumGeneratedModelUtil.isElementSurrogate(this);
          }

          @NotNull
          public int getDisplayOrder(@NotNull BasicElement other) {
            // Any element that is not a collation gets order 0, so only collation pairs reach the
            // utility's ordering rule.
            return !(other instanceof GPlumCollation) ? 0 : GPlumGeneratedModelUtil.getDisplayOrder(this, (GPlumCollation)other);
          }

          @NotNull
          public String identity(boolean includingSurrogate, boolean forPath, boolean normalize) {
            // The three flags pass unchanged to the shared identity builder, so collations build
            // identities the same way as other elements.
            return GPlumGeneratedModelUtil.identity((BasicElement)this, includingSurrogate, forPath, normalize);
          }

          @NotNull
          public String getDisplayName() {
            return GPlumGeneratedModelUtil.getDisplayName((BasicElement)this);
          }

          public boolean isAutoCreated() {
            // Auto-creation is decided by GPlumGeneratedModelUtil; the collation keeps no flag of
            // its own for it.
            return GPlumGeneratedModelUtil.getAutoCreated(this);
          }

        }

      }

    }

  }

}
