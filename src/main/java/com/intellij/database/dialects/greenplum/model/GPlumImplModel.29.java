/*
 * Builds the Greenplum database model as a tree of nested element classes: a root holds databases,
 * a database holds schemas, and a schema holds composite types with their attributes and
 * operators. Each element class keeps static tables of property and reference descriptors, and
 * each descriptor pairs a property constant with its default value, getter, setter and a short
 * flag. A BasicMetaObject wraps those tables together with the constructor, importProperties and
 * the metas of the child elements. The top-level META registers the whole tree for Dbms.GREENPLUM.
 * Naming, identity, ordering and string deduplication are handed off to GPlumGeneratedModelUtil.
 */
package com.intellij.database.dialects.greenplum.model;

import com.intellij.database.Dbms;
import com.intellij.database.dialects.postgresbase.model.PgBaseCatalogObject;
import com.intellij.database.dialects.postgresbase.model.PgBaseObjectWithOwner;
import com.intellij.database.dialects.postgresbase.model.PgBaseOperator;
import com.intellij.database.dialects.postgresbase.model.properties.PgOperatorKind;
import com.intellij.database.dialects.postgresgreenplumbase.model.PgGPlumBaseOperator;
import com.intellij.database.model.BaseModel;
import com.intellij.database.model.ModelConsts;
import com.intellij.database.model.ObjectKind;
import com.intellij.database.model.basic.BasicArrangedElement;
import com.intellij.database.model.basic.BasicElement;
import com.intellij.database.model.basic.BasicIdentifiedElement;
import com.intellij.database.model.basic.BasicModArrangedElement;
import com.intellij.database.model.basic.BasicModElement;
import com.intellij.database.model.basic.BasicModIdentifiedElement;
import com.intellij.database.model.basic.BasicModMultiLevelObject;
import com.intellij.database.model.basic.BasicModNamedElement;
import com.intellij.database.model.basic.BasicModTypedElement;
import com.intellij.database.model.basic.BasicMultiLevelObject;
import com.intellij.database.model.basic.BasicNamedElement;
import com.intellij.database.model.basic.BasicOverloadable;
import com.intellij.database.model.basic.BasicTypedElement;
import com.intellij.database.model.families.ModNamingIdentifyingFamily;
import com.intellij.database.model.meta.BasicMetaModel;
import com.intellij.database.model.meta.BasicMetaObject;
import com.intellij.database.model.meta.BasicMetaProperty;
import com.intellij.database.model.meta.BasicMetaReference;
import com.intellij.database.model.properties.BasicReference;
import com.intellij.database.model.properties.PropertyConverter;
import com.intellij.database.types.DasType;
import com.intellij.util.containers.JBIterable;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Concrete model whose element types are the Light classes nested inside it; new instances come
 * from the GPlumImplModel::new factory given to META.
 */
final class GPlumImplModel extends BaseModel implements GPlumModel {
  /**
   * Root of the element tree; its reference table is null, so the root declares no references of
   * its own.
   */
  static final class LightRoot extends LightBaseRoot implements GPlumRoot {
    private int myHashCode;
    static final BasicMetaProperty<GPlumRoot, ?>[] _REFERENCES = null;

    /**
     * Database element, one level below the root; it stores its comment in its own field.
     */
    final static class LightDatabase extends LightBaseRegularElement implements GPlumDatabase {
      private int myHashCode;

      @Nullable
      private String myComment = null;

      /**
       * Schema element, one level below the database.
       */
      final static class LightSchema extends LightBaseRegularElement implements GPlumSchema {
        private int myHashCode;
        /**
         * The owner is the only reference a schema declares, read and written through the
         * PgBaseObjectWithOwner accessors.
         */
        static final BasicMetaProperty<GPlumSchema, ?>[] _REFERENCES =
        {
          new BasicMetaReference<>(LightSchema.OWNER_REF, PgBaseObjectWithOwner::getOwnerRef, PgBaseObjectWithOwner::setOwnerRef, (short)0)
        };

        @Nullable
        private String myComment = null;

        /**
         * Composite type element; its meta names two kinds of child elements, checks and
         * attributes.
         */
        final static class LightDefType extends LightBaseRegularElement implements GPlumDefType {

          final static class LightDefTypeAttribute extends LightBaseRegularElement implements GPlumDefTypeAttribute {
            /**
             * Descriptor per attribute property, sorted by constant name; each default here
             * (NO_NAME, FALSE, position 0, NO_DAS_TYPE) is what an attribute reports before its
             * setter has run, and the trailing short is handed to BasicMetaProperty unchanged.
             */
            static final BasicMetaProperty<GPlumDefTypeAttribute, ?>[] _PROPERTIES =
            {
              new BasicMetaProperty<>(LightDefTypeAttribute.COMMENT, null, BasicNamedElement::getComment, BasicModNamedElement::setComment, (short)0),
              new BasicMetaProperty<>(LightDefTypeAttribute.DEFAULT_EXPRESSION, null, BasicTypedElement::getDefaultExpression, BasicModTypedElement::setDefaultExpression, (short)2),
              new BasicMetaProperty<>(LightDefTypeAttribute.NAME, ModelConsts.NO_NAME, BasicNamedElement::getName, BasicModNamedElement::setName, (short)0),
              new BasicMetaProperty<>(LightDefTypeAttribute.NAME_QUOTED, Boolean.FALSE, BasicNamedElement::isNameQuoted, BasicModNamedElement::setNameQuoted, (short)0),
              new BasicMetaProperty<>(LightDefTypeAttribute.NAME_SCRIPTED, Boolean.FALSE, BasicNamedElement::isNameScripted, BasicModNamedElement::setNameScripted, (short)0),
              new BasicMetaProperty<>(LightDefTypeAttribute.NAME_SURROGATE, Boolean.FALSE, BasicNamedElement::isNameSurrogate, BasicModNamedElement::setNameSurrogate, (short)0),
              new BasicMetaProperty<>(LightDefTypeAttribute.NOT_NULL, Boolean.FALSE, BasicTypedElement::isNotNull, BasicModTypedElement::setNotNull, (short)2),
              new BasicMetaProperty<>(LightDefTypeAttribute.OUTDATED, Boolean.FALSE, BasicElement::isOutdated, BasicModElement::setOutdated, (short)1),
              new BasicMetaProperty<>(LightDefTypeAttribute.POSITION, Short.valueOf((short)0), BasicArrangedElement::getPosition, BasicModArrangedElement::setPosition, (short)1),
              new BasicMetaProperty<>(LightDefTypeAttribute.STORED_TYPE, ModelConsts.NO_DAS_TYPE, BasicTypedElement::getStoredType, BasicModTypedElement::setStoredType, (short)0)
            };
            /**
             * Null tells the meta object that attributes carry no references.
             */
            static final BasicMetaProperty<GPlumDefTypeAttribute, ?>[] _REFERENCES = null;
  
            /**
             * Attribute meta of kind OBJECT_ATTRIBUTE; the last argument is null, so attributes
             * have no child element kinds and are leaves of the tree.
             */
            static BasicMetaObject<GPlumDefTypeAttribute> META = new BasicMetaObject<>(ObjectKind.OBJECT_ATTRIBUTE,
                GPlumDefTypeAttribute.class, LightDefTypeAttribute::new, LightDefTypeAttribute::importProperties, _PROPERTIES, _REFERENCES, null);
  
            /**
             * Every attribute returns the one shared static META, so descriptors are never copied
             * per instance.
             */
            @NotNull
            public BasicMetaObject<GPlumDefTypeAttribute> getMetaObject() {
              return META;
            }
  
          }

          /**
           * The child array lists check metas before attribute metas; a child kind left out of
           * this array is not among the type's declared children.
           */
          static BasicMetaObject<GPlumDefType> META = new BasicMetaObject<>(ObjectKind.OBJECT_TYPE,
              GPlumDefType.class, LightDefType::new, LightDefType::importProperties, _PROPERTIES, _REFERENCES,
              new BasicMetaObject[] {LightDefTypeCheck.META, LightDefTypeAttribute.META});

          @Override
          @NotNull
          public BasicMetaObject<GPlumDefType> getMetaObject() {
            return META;
          }

        }

        /**
         * Operator element. Its _compact0 field packs six boolean flags and two enums into one
         * short; for each value, the second argument to prepareCompact is a bit position and the
         * third is the mask at that position. For example 9 pairs with 512 = 1<<9, mask 12 =
         * 0b1100 covers bits 2 and 3 for the nullable enum, and mask 3 covers bits 0 and 1 for the
         * operator kind, so all values fit within ten bits.
         */
        final static class LightOperator extends LightBaseRegularElement implements GPlumOperator {
          private int myHashCode;
          /**
           * Defaults here match the field initializers further down (OBJECT_ID Long.MIN_VALUE,
           * STATE_NUMBER 0L, the NO_DAS_TYPE operand and result types), so a fresh operator reads
           * as all-default.
           */
          static final BasicMetaProperty<GPlumOperator, ?>[] _PROPERTIES =
          {
            new BasicMetaProperty<>(LightOperator.COMMENT, null, BasicNamedElement::getComment, BasicModNamedElement::setComment, (short)0),
            new BasicMetaProperty<>(LightOperator.DETAILS_LEVEL, null, BasicMultiLevelObject::getDetailsLevel, BasicModMultiLevelObject::setDetailsLevel, (short)1),
            new BasicMetaProperty<>(LightOperator.HASHES, Boolean.FALSE, PgBaseOperator::isHashes, PgBaseOperator::setHashes, (short)0),
            new BasicMetaProperty<>(LightOperator.LEFT_STORED_TYPE, ModelConsts.NO_DAS_TYPE, PgBaseOperator::getLeftStoredType, PgBaseOperator::setLeftStoredType, (short)0),
            new BasicMetaProperty<>(LightOperator.MERGES, Boolean.FALSE, PgGPlumBaseOperator::isMerges, PgGPlumBaseOperator::setMerges, (short)0),
            new BasicMetaProperty<>(LightOperator.NAME, ModelConsts.NO_NAME, BasicNamedElement::getName, BasicModNamedElement::setName, (short)0),
            new BasicMetaProperty<>(LightOperator.NAME_QUOTED, Boolean.FALSE, BasicNamedElement::isNameQuoted, BasicModNamedElement::setNameQuoted, (short)0),
            new BasicMetaProperty<>(LightOperator.NAME_SCRIPTED, Boolean.FALSE, BasicNamedElement::isNameScripted, BasicModNamedElement::setNameScripted, (short)0),
            new BasicMetaProperty<>(LightOperator.NAME_SURROGATE, Boolean.FALSE, BasicNamedElement::isNameSurrogate, BasicModNamedElement::setNameSurrogate, (short)0),
            new BasicMetaProperty<>(LightOperator.OBJECT_ID, Long.valueOf(Long.MIN_VALUE), BasicIdentifiedElement::getObjectId, BasicModIdentifiedElement::setObjectId, (short)1),
            new BasicMetaProperty<>(LightOperator.OPERATOR_KIND, PgOperatorKind.UNKNOWN, PgBaseOperator::getOperatorKind, PgBaseOperator::setOperatorKind, (short)0),
            new BasicMetaProperty<>(LightOperator.OUTDATED, Boolean.FALSE, BasicElement::isOutdated, BasicModElement::setOutdated, (short)1),
            new BasicMetaProperty<>(LightOperator.RESULT_STORED_TYPE, ModelConsts.NO_DAS_TYPE, PgBaseOperator::getResultStoredType, PgBaseOperator::setResultStoredType, (short)1),
            new BasicMetaProperty<>(LightOperator.RIGHT_STORED_TYPE, ModelConsts.NO_DAS_TYPE, PgBaseOperator::getRightStoredType, PgBaseOperator::setRightStoredType, (short)0),
            new BasicMetaProperty<>(LightOperator.STATE_NUMBER, Long.valueOf(0L), PgBaseCatalogObject::getStateNumber, PgBaseCatalogObject::setStateNumber, (short)1)
          };
          /**
           * Six references: the call, join and restrict routines, the commutator and negator
           * operators, and the owner, each backed by a nullable BasicReference field.
           */
          static final BasicMetaProperty<GPlumOperator, ?>[] _REFERENCES =
          {
            new BasicMetaReference<>(LightOperator.CALL_ROUTINE_REF, PgBaseOperator::getCallRoutineRef, PgBaseOperator::setCallRoutineRef, (short)0),
            new BasicMetaReference<>(LightOperator.COMMUTE_OPERATOR_REF, PgBaseOperator::getCommuteOperatorRef, PgBaseOperator::setCommuteOperatorRef, (short)0),
            new BasicMetaReference<>(LightOperator.JOIN_ROUTINE_REF, PgBaseOperator::getJoinRoutineRef, PgBaseOperator::setJoinRoutineRef, (short)0),
            new BasicMetaReference<>(LightOperator.NEGATE_OPERATOR_REF, PgBaseOperator::getNegateOperatorRef, PgBaseOperator::setNegateOperatorRef, (short)0),
            new BasicMetaReference<>(LightOperator.OWNER_REF, PgBaseObjectWithOwner::getOwnerRef, PgBaseObjectWithOwner::setOwnerRef, (short)0),
            new BasicMetaReference<>(LightOperator.RESTRICT_ROUTINE_REF, PgBaseOperator::getRestrictRoutineRef, PgBaseOperator::setRestrictRoutineRef, (short)0)
          };
          // boolean flags and the operator kind packed into bit fields of one short
          private short _compact0 = (short)(
            PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), (short)9, (short)512) |
            PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), (short)8, (short)256) |
            PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), (short)7, (short)128) |
            PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), (short)6, (short)64) |
            PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), (short)5, (short)32) |
            PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), (short)4, (short)16) |
            PropertyConverter.prepareCompact(PropertyConverter.compactNullableEnum(null), (short)2, (short)12) |
            PropertyConverter.prepareCompact(PropertyConverter.compactEnum(PgOperatorKind.UNKNOWN), (short)0, (short)3)
          );
  
          /**
           * Operator meta of kind OPERATOR with no child element kinds.
           */
          static BasicMetaObject<GPlumOperator> META = new BasicMetaObject<>(ObjectKind.OPERATOR,
              GPlumOperator.class, LightOperator::new, LightOperator::importProperties, _PROPERTIES, _REFERENCES, null);

          /**
           * The assertion only catches a meta other than LightOperator.META when assertions are
           * enabled; otherwise the argument is ignored.
           */
          LightOperator(@NotNull BasicMetaObject<GPlumOperator> meta) {
            super();
            assert META == meta: "Invalid meta passed";
          }

          /**
           * These three accessors return null, so code that walks upward from an operator must
           * handle a null parent, family and schema.
           */
          @Override
          @Nullable
          public Schema getParent() {
            return null;
          }

          @Override
          @Nullable
          public ModNamingIdentifyingFamily<GPlumOperator> getParentFamily() {
            return null;
          }

          @Override
          public GPlumSchema getSchema() {
            return null;
          }

          /**
           * Holds a hash code supplied from outside; getStoredHashCode returns 0 until this is
           * called.
           */
          protected void setStoredHashCode(int hashCode) {
            myHashCode = hashCode;
          }

          public int getStoredHashCode() {
            return myHashCode;
          }

          /**
           * Real and natural names both come from the utility, which receives the operator as a
           * plain named element.
           */
          @Nullable
          public String getRealName() {
            return GPlumGeneratedModelUtil.getRealName((BasicNamedElement) this);
          }

          @Nullable
          public String getNaturalName() {
            return GPlumGeneratedModelUtil.getNaturalName((BasicNamedElement) this);
          }

          /**
           * The utility's JBIterable is returned as a plain Iterable.
           */
          @NotNull
          public Iterable<? extends BasicElement> getPredecessors() {
            JBIterable<? extends BasicElement> result = GPlumGeneratedModelUtil.getPredecessors((BasicElement) this);
            return result;
          }

          @NotNull
          public boolean isElementSurrogate() {
            return GPlumGeneratedModelUtil.isElementSurrogate(this);
          }

          /**
           * Against an element that is not an operator this returns 0, giving no ordering
           * preference; only operator pairs reach the utility.
           */
          @NotNull
          public int getDisplayOrder(@NotNull BasicElement other) {
            if (!(other instanceof GPlumOperator)) return 0;
            return GPlumGeneratedModelUtil.getDisplayOrder(this, (GPlumOperator) other);
          }

          /**
           * Passes itself as BasicOverloadable so the utility's overload-aware identity applies;
           * the three flags are forwarded unchanged.
           */
          @NotNull
          public String identity(boolean includingSurrogate, boolean forPath, boolean normalize) {
            String result = GPlumGeneratedModelUtil.identity((BasicOverloadable) this, includingSurrogate, forPath, normalize);
            return result;
          }

          @NotNull
          public String getDisplayName() {
            String result = GPlumGeneratedModelUtil.getDisplayName((BasicElement) this);
            return result;
          }

          /**
           * Whether the operator counts as auto-created is decided entirely by the utility.
           */
          public boolean isAutoCreated() {
            return GPlumGeneratedModelUtil.getAutoCreated(this);
          }

          /**
           * The left operand type starts as NO_DAS_TYPE, the same default as LEFT_STORED_TYPE in
           * _PROPERTIES.
           */
          @NotNull
          private DasType myLeftStoredType = ModelConsts.NO_DAS_TYPE;

          /**
           * Reference fields start as null, meaning the link has not been set; they are read and
           * written through the accessors named in _REFERENCES.
           */
          @Nullable
          private BasicReference myCallRoutine = null;

          @Nullable
          private BasicReference myCommuteOperator = null;

          @Nullable
          private String myComment = null;

          @Nullable
          private BasicReference myJoinRoutine = null;

          /**
           * The NO_NAME default goes through deduplicate, just as names set later are expected to
           * go through the utility.
           */
          @NotNull
          private String myName = GPlumGeneratedModelUtil.deduplicate(ModelConsts.NO_NAME);

          @Nullable
          private BasicReference myNegateOperator = null;

          @Nullable
          private BasicReference myOwner = null;

          /**
           * Long.MIN_VALUE matches the OBJECT_ID default, so an operator that never received an id
           * reports that sentinel.
           */
          private long myObjectId = Long.MIN_VALUE;

          @NotNull
          private DasType myResultStoredType = ModelConsts.NO_DAS_TYPE;

          @Nullable
          private BasicReference myRestrictRoutine = null;

          @NotNull
          private DasType myRightStoredType = ModelConsts.NO_DAS_TYPE;

          /**
           * Starts at 0L, the STATE_NUMBER default in _PROPERTIES.
           */
          private long myStateNumber = 0L;

          @Override
          @Nullable
          public String getComment() {
            return myComment;
          }

          /**
           * checkFrozen runs before the write, so whatever it enforces takes effect before
           * myComment changes; deduplicateNullable also accepts null, which clears the comment.
           */
          @Override
          public void setComment(@Nullable String value) {
            checkFrozen();
            myComment = GPlumGeneratedModelUtil.deduplicateNullable(value);
          }

        }
      }
    }
  }

  /**
   * Registers the model for Dbms.GREENPLUM, with LightRoot.META as the top of the meta tree and
   * GPlumImplModel::new as the model factory.
   */
  public static final BasicMetaModel<GPlumModel> META = new BasicMetaModel<>(Dbms.GREENPLUM, LightRoot.META,
      GPlumModel.class, GPlumImplModel::new);

}
