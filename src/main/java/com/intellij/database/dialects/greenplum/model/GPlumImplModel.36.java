/*
 * Defines the Greenplum database model as nested lightweight element classes (root, database,
 * schema, routine, routine argument and sequence), each tied to a BasicMetaObject or
 * BasicMetaModel that records its kind, constructor, property importer, property table and child
 * kinds. The routine argument turns its state into string name/value pairs and back:
 * exportProperties skips defaults and importProperties restores them, so both methods must agree
 * on every key and default. Sequences pass naming, identity, display ordering, default expression
 * and not-null handling to GPlumGeneratedModelUtil, passing themselves in. Their own state is a
 * stored hash code, a packed flag byte, the cache size and a comment.
 */
package com.intellij.database.dialects.greenplum.model;

import com.intellij.database.Dbms;
import com.intellij.database.dialects.postgresbase.model.PgBaseObjectWithOwner;
import com.intellij.database.dialects.postgresgreenplumbase.model.PgGPlumBaseArgument;
import com.intellij.database.model.ArgumentDirection;
import com.intellij.database.model.BaseModel;
import com.intellij.database.model.ModelConsts;
import com.intellij.database.model.NameValueConsumer;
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
import com.intellij.database.model.properties.PropertyConverter;
import com.intellij.database.types.DasType;
import com.intellij.util.containers.JBIterable;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

final class GPlumImplModel extends BaseModel implements GPlumModel {
  /**
   * Model-wide descriptor that ties Dbms.GREENPLUM to the root's meta object and uses
   * GPlumImplModel::new as the factory, so the meta layer can build an empty Greenplum model.
   */
  public static final BasicMetaModel<GPlumModel> META = new BasicMetaModel<>(Dbms.GREENPLUM, LightRoot.META, GPlumModel.class, GPlumImplModel::new);

  static final class LightRoot extends BaseModel.LightBaseRoot implements GPlumRoot {
    private int myHashCode;
    /**
     * Null here means the root declares no reference properties, unlike the schema, which declares
     * one.
     */
    static final BasicMetaProperty<GPlumRoot, ?>[] _REFERENCES = null;

    static final class LightDatabase extends BaseModel.LightBaseRegularElement implements GPlumDatabase {
      private int myHashCode;
      private @Nullable String myComment = null;

      static final class LightSchema extends BaseModel.LightBaseRegularElement implements GPlumSchema {
        private int myHashCode;
        private @Nullable String myComment = null;
        /**
         * The schema's single reference property is its owner, read and written through the
         * PgBaseObjectWithOwner accessors.
         */
        static final BasicMetaProperty<GPlumSchema, ?>[] _REFERENCES = new BasicMetaProperty[]{new BasicMetaReference<>(LightSchema.OWNER_REF, PgBaseObjectWithOwner::getOwnerRef, PgBaseObjectWithOwner::setOwnerRef, 0)};

        static final class LightRoutine extends BaseModel.LightBaseRegularElement implements GPlumRoutine {

          static final class LightRoutineArgument extends BaseModel.LightBaseRegularElement implements GPlumRoutineArgument {

            // only values that differ from their defaults are exported
            @Override
            public void exportProperties(@NotNull NameValueConsumer<String> consumer) {
              ArgumentDirection argumentDirection = getArgumentDirection();
              // Direction is written only when it is non-null and not IN. IN is what
              // importProperties assigns when the key is missing, so an omitted entry reads back
              // unchanged. For example, an OUT argument exports "ArgumentDirection", while an IN
              // argument exports nothing for it.
              if (argumentDirection != null && !GPlumGeneratedModelUtil.eq(argumentDirection, ArgumentDirection.IN)) {
                consumer.accept("ArgumentDirection", PropertyConverter.export(argumentDirection));
              }
              String defaultExpression = getDefaultExpression();
              // A null default expression has no entry, and import turns a missing key back into
              // null.
              if (defaultExpression != null) {
                consumer.accept("DefaultExpression", PropertyConverter.export(defaultExpression));
              }
              String name = getName();
              // NO_NAME is the value importProperties assigns when "Name" is absent, so skipping
              // it here keeps a round trip lossless.
              if (name != null && !GPlumGeneratedModelUtil.eq(name, ModelConsts.NO_NAME)) {
                consumer.accept("Name", PropertyConverter.export(name));
              }
              // Boolean flags are written only when true, because importProperties treats any
              // missing boolean key as false.
              boolean nameQuoted = isNameQuoted();
              if (nameQuoted) {
                consumer.accept("NameQuoted", PropertyConverter.export(nameQuoted));
              }
              boolean nameScripted = isNameScripted();
              if (nameScripted) {
                consumer.accept("NameScripted", PropertyConverter.export(nameScripted));
              }
              boolean nameSurrogate = isNameSurrogate();
              if (nameSurrogate) {
                consumer.accept("NameSurrogate", PropertyConverter.export(nameSurrogate));
              }
              boolean outdated = isOutdated();
              if (outdated) {
                consumer.accept("Outdated", PropertyConverter.export(outdated));
              }
              // Position 0 produces no entry and reads back as (short)0. Position 3 is exported as
              // "Position" and restored as 3.
              short position = getPosition();
              if (position != 0) {
                consumer.accept("Position", PropertyConverter.export(position));
              }
              DasType storedType = getStoredType();
              // NO_DAS_TYPE stands in for an unset type on both sides, so it is dropped here and
              // put back by importProperties when "StoredType" is missing.
              if (storedType != null && !GPlumGeneratedModelUtil.eq(storedType, ModelConsts.NO_DAS_TYPE)) {
                consumer.accept("StoredType", PropertyConverter.export(storedType));
              }
              boolean variadic = isVariadic();
              if (variadic) {
                consumer.accept("Variadic", PropertyConverter.export(variadic));
              }
            }

            public void importProperties(@NotNull NameValueGetter<String> _properties) {
              // Delegates to the static overload, the form that META references as
              // LightRoutineArgument::importProperties and that takes the target object
              // explicitly.
              importProperties(this, _properties);
            }

            // missing values fall back to their defaults
            static void importProperties(@NotNull GPlumRoutineArgument _obj, @NotNull NameValueGetter<String> _properties) {
              // All keys are read before any setter runs. Every setter then receives either the
              // converted value or the default, so an import overwrites all ten properties rather
              // than merging with the current state.
              String argumentDirection = _properties.get("ArgumentDirection");
              String defaultExpression = _properties.get("DefaultExpression");
              String name = _properties.get("Name");
              String nameQuoted = _properties.get("NameQuoted");
              String nameScripted = _properties.get("NameScripted");
              String nameSurrogate = _properties.get("NameSurrogate");
              String outdated = _properties.get("Outdated");
              String position = _properties.get("Position");
              String storedType = _properties.get("StoredType");
              String variadic = _properties.get("Variadic");
              // The fallbacks here must match the skip conditions in exportProperties and the
              // defaults in _PROPERTIES. If one is changed without the others, an exported default
              // would read back as a different value.
              _obj.setArgumentDirection(argumentDirection != null ? PropertyConverter.importArgumentDirection(argumentDirection) : ArgumentDirection.IN);
              _obj.setDefaultExpression(defaultExpression != null ? PropertyConverter.importString(defaultExpression) : null);
              _obj.setName(name != null ? PropertyConverter.importString(name) : ModelConsts.NO_NAME);
              _obj.setNameQuoted(nameQuoted != null ? PropertyConverter.importBoolean(nameQuoted) : false);
              _obj.setNameScripted(nameScripted != null ? PropertyConverter.importBoolean(nameScripted) : false);
              _obj.setNameSurrogate(nameSurrogate != null ? PropertyConverter.importBoolean(nameSurrogate) : false);
              _obj.setOutdated(outdated != null ? PropertyConverter.importBoolean(outdated) : false);
              _obj.setPosition(position != null ? PropertyConverter.importShort(position) : (short)0);
              // Unlike the other converters, importDasType also receives the target object, so
              // resolving the type string can depend on the element being filled.
              _obj.setStoredType(storedType != null ? PropertyConverter.importDasType(storedType, _obj) : ModelConsts.NO_DAS_TYPE);
              _obj.setVariadic(variadic != null ? PropertyConverter.importBoolean(variadic) : false);
            }

            /**
             * Property table with one entry per property: key, default, getter, setter and an
             * integer flag of 0, 1 or 2. Its defaults match those used by exportProperties and
             * importProperties. COMMENT and NOT_NULL are listed here but are neither written nor
             * read by those two methods.
             */
            static final BasicMetaProperty<GPlumRoutineArgument, ?>[] _PROPERTIES = new BasicMetaProperty[]{
              new BasicMetaProperty<>(LightRoutineArgument.ARGUMENT_DIRECTION, ArgumentDirection.IN, BasicArgument::getArgumentDirection, BasicModArgument::setArgumentDirection, 0),
              new BasicMetaProperty<>(LightRoutineArgument.COMMENT, null, BasicNamedElement::getComment, BasicModNamedElement::setComment, 2),
              new BasicMetaProperty<>(LightRoutineArgument.DEFAULT_EXPRESSION, null, BasicTypedElement::getDefaultExpression, BasicModTypedElement::setDefaultExpression, 0),
              new BasicMetaProperty<>(LightRoutineArgument.NAME, ModelConsts.NO_NAME, BasicNamedElement::getName, BasicModNamedElement::setName, 0),
              new BasicMetaProperty<>(LightRoutineArgument.NAME_QUOTED, false, BasicNamedElement::isNameQuoted, BasicModNamedElement::setNameQuoted, 0),
              new BasicMetaProperty<>(LightRoutineArgument.NAME_SCRIPTED, false, BasicNamedElement::isNameScripted, BasicModNamedElement::setNameScripted, 0),
              new BasicMetaProperty<>(LightRoutineArgument.NAME_SURROGATE, false, BasicNamedElement::isNameSurrogate, BasicModNamedElement::setNameSurrogate, 0),
              new BasicMetaProperty<>(LightRoutineArgument.NOT_NULL, false, BasicTypedElement::isNotNull, BasicModTypedElement::setNotNull, 2),
              new BasicMetaProperty<>(LightRoutineArgument.OUTDATED, false, BasicElement::isOutdated, BasicModElement::setOutdated, 1),
              new BasicMetaProperty<>(LightRoutineArgument.POSITION, (short)0, BasicArrangedElement::getPosition, BasicModArrangedElement::setPosition, 1),
              new BasicMetaProperty<>(LightRoutineArgument.STORED_TYPE, ModelConsts.NO_DAS_TYPE, BasicTypedElement::getStoredType, BasicModTypedElement::setStoredType, 0),
              new BasicMetaProperty<>(LightRoutineArgument.VARIADIC, false, PgGPlumBaseArgument::isVariadic, PgGPlumBaseArgument::setVariadic, 0)};
            static final BasicMetaProperty<GPlumRoutineArgument, ?>[] _REFERENCES = null;
            /**
             * An argument's meta object combines ObjectKind.ARGUMENT, the constructor, the static
             * importer and the two tables. The null child array means arguments declare no nested
             * element kinds.
             */
            static BasicMetaObject<GPlumRoutineArgument> META = new BasicMetaObject<>(ObjectKind.ARGUMENT, GPlumRoutineArgument.class, LightRoutineArgument::new, LightRoutineArgument::importProperties, LightRoutineArgument._PROPERTIES, LightRoutineArgument._REFERENCES, (BasicMetaObject<?>[])null);

            /**
             * Each instance returns the shared class-level META, so all arguments share one
             * descriptor.
             */
            public @NotNull BasicMetaObject<GPlumRoutineArgument> getMetaObject() {
              return META;
            }
          }

          /**
           * LightRoutineArgument.META is listed as the routine's only child kind, which is what
           * nests arguments under routines in the meta structure.
           */
          static BasicMetaObject<GPlumRoutine> META = new BasicMetaObject<>(ObjectKind.ROUTINE, GPlumRoutine.class, LightRoutine::new, LightRoutine::importProperties, LightRoutine._PROPERTIES, LightRoutine._REFERENCES, new BasicMetaObject<?>[]{LightRoutineArgument.META});

          @Override
          public @NotNull BasicMetaObject<GPlumRoutine> getMetaObject() {
            return META;
          }
        }

        static final class LightSequence extends BaseModel.LightBaseRegularElement implements GPlumSequence {
          private int myHashCode;
          LightSequence(@NotNull BasicMetaObject<GPlumSequence> meta) {
            super();
            // Compares by reference rather than equals, and the check runs only when assertions
            // are enabled. Without them, any meta object is accepted silently.
            assert META == meta : "Invalid meta passed";
          }
          @Override
          public @Nullable Schema getParent() { return null; }
          @Override
          public @Nullable ModNamingIdentifyingFamily<GPlumSequence> getParentFamily() { return null; }
          @Override
          public GPlumSchema getSchema() {
            return null;
          }
          /**
           * The hash code is stored as given, with no computation. getStoredHashCode returns the
           * last value set, or 0 before any call.
           */
          protected void setStoredHashCode(int hashCode) { myHashCode = hashCode; }
          public int getStoredHashCode() { return myHashCode; }
          public @Nullable String getRealName() {
            // Name handling is delegated to the shared util with this element as a
            // BasicNamedElement, so the rules live in one place for all element kinds.
            return GPlumGeneratedModelUtil.getRealName((BasicNamedElement)this);
          }
          public @Nullable String getNaturalName() { return GPlumGeneratedModelUtil.getNaturalName((BasicNamedElement)this); }
          public @NotNull Iterable<? extends BasicElement> getPredecessors() {
            // Predecessors are computed by the util on each call, not cached in a field.
            JBIterable<? extends BasicElement> predecessors = GPlumGeneratedModelUtil.getPredecessors((BasicElement)this);
            return predecessors;
          }
          public @NotNull boolean isElementSurrogate() {
            return GPlumGeneratedModelUtil.isElementSurrogate(this);
          }
          public @NotNull int getDisplayOrder(@NotNull BasicElement other) {
            // Ordering is defined only between sequences. Any other element compares as 0, which
            // means no preference between them.
            if (!(other instanceof GPlumSequence)) return 0;
            return GPlumGeneratedModelUtil.getDisplayOrder(this, (GPlumSequence)other);
          }
          public @NotNull String identity(boolean includingSurrogate, boolean forPath, boolean normalize) {
            // The three flags pass straight through to the util, so identity strings built for
            // paths or with normalization are formed there, not here.
            String identity = GPlumGeneratedModelUtil.identity((BasicElement)this, includingSurrogate, forPath, normalize);
            return identity;
          }
          public @NotNull String getDisplayName() {
            String displayName = GPlumGeneratedModelUtil.getDisplayName((BasicElement)this);
            return displayName;
          }
          @Override
          public @Nullable String getDefaultExpression() { return GPlumGeneratedModelUtil.getDefaultExpression(this); }
          @Override
          public void setDefaultExpression(@Nullable String defaultExpression) { GPlumGeneratedModelUtil.setDefaultExpression(this, defaultExpression); }
          @Override
          public boolean isNotNull() { return GPlumGeneratedModelUtil.isNotNull(this); }
          @Override
          public void setNotNull(boolean notNull) { GPlumGeneratedModelUtil.setNotNull(this, notNull); }
          public boolean isAutoCreated() { return GPlumGeneratedModelUtil.getAutoCreated(this); }
          // packed defaults: booleans in bits 2..6, a nullable enum in bits 0..1
          private byte _compact0 = (byte)(
            PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 6, 64) |
            PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 5, 32) |
            PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 4, 16) |
            PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 3, 8) |
            PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 2, 4) |
            PropertyConverter.prepareCompact(PropertyConverter.compactNullableEnum(null), 0, 3));
          /**
           * A new sequence starts with cache size 1, not 0.
           */
          private long myCacheSize = 1L;
          @Override
          public long getCacheSize() { return myCacheSize; }
          /**
           * checkFrozen runs before the assignment, so whatever it checks happens before
           * myCacheSize changes.
           */
          @Override
          public void setCacheSize(long cacheSize) { checkFrozen(); myCacheSize = cacheSize; }
          /**
           * The comment has a getter but no setter in this class, so it stays null unless it is
           * assigned elsewhere.
           */
          private @Nullable String myComment = null;
          @Override
          public @Nullable String getComment() { return myComment; }
        }
      }
    }
  }
}
