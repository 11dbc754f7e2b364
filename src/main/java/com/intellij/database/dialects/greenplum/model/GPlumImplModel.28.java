/*
 * Holds the in-memory Greenplum database model as nested element classes for the root, database,
 * schema and user-defined type, and the type level holds attribute and check elements. Each
 * element keeps its properties in plain fields or in bits of one packed byte. The attribute's
 * field setters call checkFrozen before they write. Elements turn their properties into text
 * name/value pairs through exportProperties and read them back through importProperties; only
 * non-default values are written, and absent keys are filled with the same defaults, so a round
 * trip keeps the state. Null checks on @NotNull arguments and results all end in one throwing
 * report method per class.
 */
package com.intellij.database.dialects.greenplum.model;

import com.intellij.database.Dbms;
import com.intellij.database.dialects.postgresbase.model.PgBaseCatalogObject;
import com.intellij.database.dialects.postgresbase.model.PgBaseObjectWithOwner;
import com.intellij.database.model.BaseModel;
import com.intellij.database.model.ModelConsts;
import com.intellij.database.model.NameValueConsumer;
import com.intellij.database.model.NameValueGetter;
import com.intellij.database.model.ObjectKind;
import com.intellij.database.model.basic.BasicElement;
import com.intellij.database.model.basic.BasicIdentifiedElement;
import com.intellij.database.model.basic.BasicLikeCheck;
import com.intellij.database.model.basic.BasicMajorObject;
import com.intellij.database.model.basic.BasicModElement;
import com.intellij.database.model.basic.BasicModIdentifiedElement;
import com.intellij.database.model.basic.BasicModLikeCheck;
import com.intellij.database.model.basic.BasicModNamedElement;
import com.intellij.database.model.basic.BasicNamedElement;
import com.intellij.database.model.families.ModPositioningNamingFamily;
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
     * The model's meta description: it ties the Greenplum dbms to LightRoot.META for the root
     * element, and GPlumImplModel::new is the factory that builds a fresh model.
     */
    public static final BasicMetaModel<GPlumModel> META = new BasicMetaModel(Dbms.GREENPLUM, LightRoot.META,
            GPlumModel.class, GPlumImplModel::new);

    /**
     * Root element of the model; the classes nested inside it follow the containment order root,
     * database, schema, type, and then attribute and check.
     */
    static final class LightRoot extends LightBaseRoot implements GPlumRoot {
        private int myHashCode;
        /**
         * Packs two root properties into one byte: a nullable enum in the two low bits (mask 3)
         * and a boolean in bit 2 (mask 4). Both start at their empty value, null and false.
         */
        private byte _compact0 = (byte) (PropertyConverter.prepareCompact(PropertyConverter.compactNullableEnum(null), 0, 3) | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 2, 4));
        /**
         * The root declares no references, so its reference table is null rather than an empty
         * array.
         */
        static final BasicMetaProperty<GPlumRoot, ?>[] _REFERENCES = null;

        /**
         * Database element; like the schema, type and attribute below it, it starts with no
         * comment and with the NO_NAME placeholder as its name.
         */
        static final class LightDatabase extends LightBaseRegularElement implements GPlumDatabase {
            private int myHashCode;
            @Nullable
            private String myComment = null;
            @NotNull
            private String myName = GPlumGeneratedModelUtil.deduplicate(ModelConsts.NO_NAME);

            static final class LightSchema extends LightBaseRegularElement implements GPlumSchema {
                private int myHashCode;
                @Nullable
                private String myComment = null;
                @NotNull
                private String myName = GPlumGeneratedModelUtil.deduplicate(ModelConsts.NO_NAME);
                /**
                 * The schema has exactly one reference, its owner role, which is read and written
                 * through the owner-ref accessors of PgBaseObjectWithOwner.
                 */
                static final BasicMetaProperty<GPlumSchema, ?>[] _REFERENCES = {new BasicMetaReference<GPlumSchema, GPlumRole>(OWNER_REF, PgBaseObjectWithOwner::getOwnerRef, PgBaseObjectWithOwner::setOwnerRef, 0)};

                static final class LightDefType extends LightBaseRegularElement implements GPlumDefType {
                    private int myHashCode;
                    @Nullable
                    private String myComment = null;
                    @NotNull
                    private String myName = GPlumGeneratedModelUtil.deduplicate(ModelConsts.NO_NAME);

                    /**
                     * A leaf element for one attribute of a user-defined type. It stores its
                     * comment, name, four flags, position and stored type here, and hands default
                     * expression and not-null to GPlumGeneratedModelUtil.
                     */
                    static final class LightDefTypeAttribute extends LightBaseRegularElement implements GPlumDefTypeAttribute {
                        private int myHashCode;

                        /**
                         * The assert rejects any meta object other than this class's own META, and
                         * it runs only when Java assertions are enabled.
                         */
                        LightDefTypeAttribute(@NotNull BasicMetaObject<GPlumDefTypeAttribute> meta) {
                            assert META == meta : "Invalid meta passed";
                        }

                        @Override
                        public @Nullable DefType getParent() {
                            return null;
                        }

                        /**
                         * Always returns null; the attribute reports no major object.
                         */
                        public @Nullable BasicMajorObject getMajorObject() {
                            return null;
                        }

                        @Override
                        public @Nullable ModPositioningNamingFamily<GPlumDefTypeAttribute> getParentFamily() {
                            return null;
                        }

                        @Override
                        public GPlumSchema getSchema() {
                            return null;
                        }

                        /**
                         * Stores a hash code computed elsewhere; getStoredHashCode just hands it
                         * back and never recomputes it.
                         */
                        protected void setStoredHashCode(int hashCode) {
                            myHashCode = hashCode;
                        }

                        public int getStoredHashCode() {
                            return myHashCode;
                        }

                        /**
                         * Real and natural names are both derived by GPlumGeneratedModelUtil from
                         * this element as a BasicNamedElement, not from a field of their own.
                         */
                        public @Nullable String getRealName() {
                            return GPlumGeneratedModelUtil.getRealName((BasicNamedElement) this);
                        }

                        public @Nullable String getNaturalName() {
                            return GPlumGeneratedModelUtil.getNaturalName((BasicNamedElement) this);
                        }

                        public @NotNull Iterable<? extends BasicElement> getPredecessors() {
                            // The helper's result is checked because the method promises a
                            // non-null iterable; a null result throws IllegalStateException
                            // through report index 1.
                            final JBIterable<? extends BasicElement> jbIterable = GPlumGeneratedModelUtil.getPredecessors((BasicElement) this);
                            if (jbIterable == null) {
                                $$$reportNull$$$0(1);
                            }
                            return (Iterable<? extends BasicElement>) jbIterable;
                        }

                        public boolean isElementSurrogate() {
                            return GPlumGeneratedModelUtil.isElementSurrogate(this);
                        }

                        @NotNull
                        public int getDisplayOrder(@NotNull BasicElement other) {
                            if (other == null) {
                                $$$reportNull$$$0(2);
                            }
                            if (!(other instanceof GPlumDefTypeAttribute)) {
                                return 0;
                            }
                            return GPlumGeneratedModelUtil.getDisplayOrder(this, (GPlumDefTypeAttribute) other);
                        }

                        @NotNull
                        public String identity(final boolean includingSurrogate, final boolean forPath, final boolean normalize) {
                            final String identity = GPlumGeneratedModelUtil.identity((BasicElement) this, includingSurrogate, forPath, normalize);
                            if (identity == null) {
                                $$$reportNull$$$0(3);
                            }
                            return identity;
                        }

                        @NotNull
                        public String getDisplayName() {
                            final String displayName = GPlumGeneratedModelUtil.getDisplayName((BasicElement) this);
                            if (displayName == null) {
                                $$$reportNull$$$0(4);
                            }
                            return displayName;
                        }

                        @Override
                        public @Nullable String getDefaultExpression() {
                            return GPlumGeneratedModelUtil.getDefaultExpression(this);
                        }

                        @Override
                        public void setDefaultExpression(@Nullable String defaultExpression) {
                            GPlumGeneratedModelUtil.setDefaultExpression(this, defaultExpression);
                        }

                        @Override
                        public boolean isNotNull() {
                            return GPlumGeneratedModelUtil.isNotNull(this);
                        }

                        @Override
                        public void setNotNull(boolean notNull) {
                            GPlumGeneratedModelUtil.setNotNull(this, notNull);
                        }

                        /**
                         * The auto-created flag is computed by the helper and has no setter here.
                         */
                        public boolean isAutoCreated() {
                            return GPlumGeneratedModelUtil.getAutoCreated(this);
                        }

                        // Packed flags: outdated (bit 0), nameQuoted (bit 1), nameScripted (bit 2), nameSurrogate (bit 3)
                        private byte _compact0 = (byte) (PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 0, 1) | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 1, 2) | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 2, 4) | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 3, 8));
                        /**
                         * The comment starts as null; exportProperties writes it only when it is
                         * non-null.
                         */
                        @Nullable
                        private String myComment = null;

                        @Override
                        public @Nullable String getComment() {
                            return myComment;
                        }

                        @Override
                        public void setComment(@Nullable String comment) {
                            // checkFrozen runs before the field is written, so whatever it does to
                            // refuse changes to a frozen element happens before anything is
                            // modified.
                            checkFrozen();
                            // The nullable variant of deduplicate is used because a comment may be
                            // cleared to null, which setName never accepts.
                            myComment = GPlumGeneratedModelUtil.deduplicateNullable(comment);
                        }

                        @NotNull
                        private String myName = GPlumGeneratedModelUtil.deduplicate(ModelConsts.NO_NAME);

                        @Override
                        public @NotNull String getName() {
                            // The field is copied to a local before the check, so the value that
                            // is checked is also the value returned; a null name throws
                            // IllegalStateException (index 5).
                            String name = myName;
                            if (name == null) {
                                $$$reportNull$$$0(5);
                            }
                            return name;
                        }

                        @Override
                        public void setName(@NotNull String name) {
                            // A null name throws IllegalArgumentException (index 6) before
                            // checkFrozen is called, so a rejected argument never reaches the
                            // frozen check.
                            if (name == null) {
                                $$$reportNull$$$0(6);
                            }
                            checkFrozen();
                            myName = GPlumGeneratedModelUtil.deduplicate(name);
                        }

                        @Override
                        public boolean isNameQuoted() {
                            // Reads the nameQuoted slot; the pair 1, 2 is bit 1 with mask 2 in the
                            // packed byte.
                            return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 1, 2));
                        }

                        @Override
                        public void setNameQuoted(boolean nameQuoted) {
                            checkFrozen();
                            // applyCompact replaces only the bits under mask 2 and keeps the other
                            // three flags. For example, 0b1001 with nameQuoted set to true becomes
                            // 0b1011.
                            _compact0 = (byte) PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(nameQuoted), 1, 2);
                        }

                        @Override
                        public boolean isNameScripted() {
                            // The pair 2, 4 picks the nameScripted flag, bit 2 with mask 4.
                            return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 2, 4));
                        }

                        @Override
                        public void setNameScripted(boolean nameScripted) {
                            checkFrozen();
                            // The nameScripted write changes bit 2 alone; the cast back to byte is
                            // safe because all four flags fit in the low four bits.
                            _compact0 = (byte) PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(nameScripted), 2, 4);
                        }

                        @Override
                        public boolean isNameSurrogate() {
                            // The pair 3, 8 picks the nameSurrogate flag, bit 3 with mask 8.
                            return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 3, 8));
                        }

                        @Override
                        public void setNameSurrogate(boolean nameSurrogate) {
                            checkFrozen();
                            // The nameSurrogate write changes only bit 3, so a packed value of
                            // 0b0111 becomes 0b1111 when the flag is set.
                            _compact0 = (byte) PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(nameSurrogate), 3, 8);
                        }

                        @Override
                        public boolean isOutdated() {
                            // The outdated flag sits in the lowest bit, selected by the pair 0, 1.
                            return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 0, 1));
                        }

                        @Override
                        public void setOutdated(boolean outdated) {
                            checkFrozen();
                            // The outdated write touches bit 0 only and leaves the three name
                            // flags as they were.
                            _compact0 = (byte) PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(outdated), 0, 1);
                        }

                        /**
                         * The position starts at 0, and 0 is also the value that exportProperties
                         * leaves out.
                         */
                        private short myPosition = 0;

                        @Override
                        public short getPosition() {
                            return myPosition;
                        }

                        @Override
                        public void setPosition(short position) {
                            checkFrozen();
                            myPosition = (short) position;
                        }

                        /**
                         * The stored type starts as the NO_DAS_TYPE placeholder, not null, so
                         * getStoredType can keep its non-null promise.
                         */
                        @NotNull
                        private DasType myStoredType = ModelConsts.NO_DAS_TYPE;

                        @Override
                        public @NotNull DasType getStoredType() {
                            // A null stored type throws IllegalStateException through index 7.
                            DasType myStoredType = this.myStoredType;
                            if (myStoredType == null) {
                                $$$reportNull$$$0(7);
                            }
                            return myStoredType;
                        }

                        @Override
                        public void setStoredType(@NotNull DasType storedType) {
                            // A null type throws IllegalArgumentException (index 8) before
                            // checkFrozen is called.
                            if (storedType == null) {
                                $$$reportNull$$$0(8);
                            }
                            checkFrozen();
                            myStoredType = storedType;
                        }

                        /**
                         * An attribute is a leaf and never reports children.
                         */
                        public boolean hasChildren() {
                            return false;
                        }

                        @Override
                        public void exportProperties(@NotNull NameValueConsumer<String> consumer) {
                            if (consumer == null) {
                                $$$reportNull$$$0(9);
                            }
                            String comment = getComment();
                            if (comment != null) {
                                consumer.accept("Comment", PropertyConverter.export(comment));
                            }
                            String name = getName();
                            // A name equal to the NO_NAME placeholder counts as unset and is
                            // skipped, which matches importProperties putting NO_NAME back when
                            // the key is missing.
                            if (name != null && !GPlumGeneratedModelUtil.eq(name, ModelConsts.NO_NAME)) {
                                consumer.accept("Name", PropertyConverter.export(name));
                            }
                            boolean nameQuoted = isNameQuoted();
                            // Flags are written only when true, since import turns a missing flag
                            // into false.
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
                            short position = getPosition();
                            // A position of 0 is left out because import restores 0 when the key
                            // is absent.
                            if (position != 0) {
                                consumer.accept("Position", PropertyConverter.export(position));
                            }
                            DasType storedType = getStoredType();
                            // The NO_DAS_TYPE placeholder is skipped for the same reason, since
                            // import falls back to it.
                            if (storedType != null && !GPlumGeneratedModelUtil.eq(storedType, ModelConsts.NO_DAS_TYPE)) {
                                consumer.accept("StoredType", PropertyConverter.export(storedType));
                            }
                        }

                        /**
                         * After the null check on the argument, this defers to the static form, so
                         * an instance and any GPlumDefTypeAttribute share one import path.
                         */
                        public void importProperties(@NotNull NameValueGetter<String> _properties) {
                            if (_properties == null) {
                                $$$reportNull$$$0(10);
                            }
                            importProperties((LightDefTypeAttribute) this, _properties);
                        }

                        static void importProperties(@NotNull GPlumDefTypeAttribute _obj, @NotNull NameValueGetter<String> _properties) {
                            if (_obj == null) {
                                $$$reportNull$$$0(11);
                            }
                            if (_properties == null) {
                                $$$reportNull$$$0(12);
                            }
                            // All eight values are read before any setter runs. A key that is
                            // absent reads as null and selects the default in the matching setter
                            // call below.
                            final String value_comment = _properties.get("Comment");
                            final String value_name = _properties.get("Name");
                            final String value_nameQuoted = _properties.get("NameQuoted");
                            final String value_nameScripted = _properties.get("NameScripted");
                            final String value_nameSurrogate = _properties.get("NameSurrogate");
                            final String value_outdated = _properties.get("Outdated");
                            final String value_position = _properties.get("Position");
                            final String value_storedType = _properties.get("StoredType");
                            // Each property is set even when its key is missing, so import resets
                            // stale values to defaults. For example, an empty getter leaves
                            // comment null, name NO_NAME, every flag false, position 0 and type
                            // NO_DAS_TYPE.
                            _obj.setComment(value_comment != null ? PropertyConverter.importString(value_comment) : null);
                            _obj.setName(value_name != null ? PropertyConverter.importString(value_name) : ModelConsts.NO_NAME);
                            _obj.setNameQuoted(value_nameQuoted != null ? PropertyConverter.importBoolean(value_nameQuoted) : false);
                            _obj.setNameScripted(value_nameScripted != null ? PropertyConverter.importBoolean(value_nameScripted) : false);
                            _obj.setNameSurrogate(value_nameSurrogate != null ? PropertyConverter.importBoolean(value_nameSurrogate) : false);
                            _obj.setOutdated(value_outdated != null ? PropertyConverter.importBoolean(value_outdated) : false);
                            _obj.setPosition(value_position != null ? PropertyConverter.importShort(value_position) : (short) 0);
                            // importDasType receives the element itself along with the text, so
                            // the type is parsed in the context of its owner.
                            _obj.setStoredType(value_storedType != null ? PropertyConverter.importDasType(value_storedType, _obj) : ModelConsts.NO_DAS_TYPE);
                        }

                        /**
                         * Turns a failed null check into an exception tagged with the class path
                         * and the index number.
                         */
                        private static void $$$reportNull$$$0(int index) {
                            String cls = "com/intellij/database/dialects/greenplum/model/GPlumImplModel$LightRoot$LightDatabase$LightSchema$LightDefType$LightDefTypeAttribute";
                            switch (index) {
                                case 1:
                                case 3:
                                case 4:
                                case 5:
                                case 7:
                                    // Indexes 1, 3, 4, 5 and 7 belong to results of
                                    // getPredecessors, identity, getDisplayName, getName and
                                    // getStoredType, so they throw IllegalStateException.
                                    throw new IllegalStateException(String.format("@NotNull method of %s must not return null (%d)", cls, index));
                                default:
                                    // Every other index is a null argument, such as 6 for setName
                                    // or 9 for exportProperties, and throws
                                    // IllegalArgumentException; for example, setName(null) reports
                                    // "... must not be null (6)".
                                    throw new IllegalArgumentException(String.format("Argument for @NotNull parameter of %s must not be null (%d)", cls, index));
                            }
                        }
                    }

                    /**
                     * Check element of a user-defined type. Its properties are driven by the
                     * _PROPERTIES table and by importProperties, not by per-class export code.
                     */
                    static final class LightDefTypeCheck extends LightBaseRegularElement implements GPlumDefTypeCheck {

                        /**
                         * The importer that META registers. Like the attribute's, it reads every
                         * key first and then sets all nine properties, using the defaults from
                         * _PROPERTIES for keys that are absent.
                         */
                        static void importProperties(@NotNull GPlumDefTypeCheck _obj, @NotNull NameValueGetter<String> _properties) {
                            if (_obj == null) {
                                $$$reportNull$$$0(9);
                            }
                            if (_properties == null) {
                                $$$reportNull$$$0(10);
                            }
                            final String value_comment = _properties.get("Comment");
                            final String value_name = _properties.get("Name");
                            final String value_nameQuoted = _properties.get("NameQuoted");
                            final String value_nameScripted = _properties.get("NameScripted");
                            final String value_nameSurrogate = _properties.get("NameSurrogate");
                            final String value_objectId = _properties.get("ObjectId");
                            final String value_outdated = _properties.get("Outdated");
                            final String value_predicate = _properties.get("Predicate");
                            final String value_stateNumber = _properties.get("StateNumber");
                            _obj.setComment(value_comment != null ? PropertyConverter.importString(value_comment) : null);
                            _obj.setName(value_name != null ? PropertyConverter.importString(value_name) : ModelConsts.NO_NAME);
                            _obj.setNameQuoted(value_nameQuoted != null ? PropertyConverter.importBoolean(value_nameQuoted) : false);
                            _obj.setNameScripted(value_nameScripted != null ? PropertyConverter.importBoolean(value_nameScripted) : false);
                            _obj.setNameSurrogate(value_nameSurrogate != null ? PropertyConverter.importBoolean(value_nameSurrogate) : false);
                            // A missing ObjectId becomes Long.MIN_VALUE and a missing StateNumber
                            // becomes 0L, the same defaults the property table lists.
                            _obj.setObjectId(value_objectId != null ? PropertyConverter.importLong(value_objectId) : Long.MIN_VALUE);
                            _obj.setOutdated(value_outdated != null ? PropertyConverter.importBoolean(value_outdated) : false);
                            // A missing predicate stays null rather than an empty string.
                            _obj.setPredicate(value_predicate != null ? PropertyConverter.importString(value_predicate) : null);
                            _obj.setStateNumber(value_stateNumber != null ? PropertyConverter.importLong(value_stateNumber) : 0L);
                        }

                        /**
                         * One entry per stored property: its kind, its default value, its getter
                         * and its setter. The defaults here must match the fallbacks in
                         * importProperties, or imported and default-built checks would differ.
                         */
                        static final BasicMetaProperty<GPlumDefTypeCheck, ?>[] _PROPERTIES = new BasicMetaProperty[]{
                                new BasicMetaProperty<GPlumDefTypeCheck, String>(COMMENT, null, BasicNamedElement::getComment, BasicModNamedElement::setComment, 0),
                                new BasicMetaProperty<GPlumDefTypeCheck, String>(NAME, ModelConsts.NO_NAME, BasicNamedElement::getName, BasicModNamedElement::setName, 0),
                                new BasicMetaProperty<GPlumDefTypeCheck, Boolean>(NAME_QUOTED, false, BasicNamedElement::isNameQuoted, BasicModNamedElement::setNameQuoted, 0),
                                new BasicMetaProperty<GPlumDefTypeCheck, Boolean>(NAME_SCRIPTED, false, BasicNamedElement::isNameScripted, BasicModNamedElement::setNameScripted, 0),
                                new BasicMetaProperty<GPlumDefTypeCheck, Boolean>(NAME_SURROGATE, false, BasicNamedElement::isNameSurrogate, BasicModNamedElement::setNameSurrogate, 0),
                                new BasicMetaProperty<GPlumDefTypeCheck, Long>(OBJECT_ID, Long.MIN_VALUE, BasicIdentifiedElement::getObjectId, BasicModIdentifiedElement::setObjectId, 1),
                                new BasicMetaProperty<GPlumDefTypeCheck, Boolean>(OUTDATED, false, BasicElement::isOutdated, BasicModElement::setOutdated, 1),
                                new BasicMetaProperty<GPlumDefTypeCheck, String>(PREDICATE, null, BasicLikeCheck::getPredicate, BasicModLikeCheck::setPredicate, 0),
                                new BasicMetaProperty<GPlumDefTypeCheck, Long>(STATE_NUMBER, 0L, PgBaseCatalogObject::getStateNumber, PgBaseCatalogObject::setStateNumber, 1),
                        };
                        /**
                         * Checks declare no references.
                         */
                        static final BasicMetaProperty<GPlumDefTypeCheck, ?>[] _REFERENCES = null;
                        /**
                         * Binds the CHECK kind to the constructor, the static importer and the two
                         * tables. The null array means no child meta objects are registered under
                         * a check.
                         */
                        static BasicMetaObject<GPlumDefTypeCheck> META = new BasicMetaObject(ObjectKind.CHECK, GPlumDefTypeCheck.class, LightDefTypeCheck::new, LightDefTypeCheck::importProperties, LightDefType.LightDefTypeCheck._PROPERTIES, LightDefType.LightDefTypeCheck._REFERENCES,
                                (BasicMetaObject[]) null);

                        public @NotNull BasicMetaObject<GPlumDefTypeCheck> getMetaObject() {
                            // The static field is read into a local and checked, so a null META
                            // throws IllegalStateException through index 11.
                            final BasicMetaObject<GPlumDefTypeCheck> meta = LightDefTypeCheck.META;
                            if (meta == null) {
                                $$$reportNull$$$0(11);
                            }
                            return meta;
                        }

                        /**
                         * Builds the message in stages: it picks a template, sizes the argument
                         * array, fills in the parameter or class name, the method name, and then
                         * chooses the exception type.
                         */
                        private static void $$$reportNull$$$0(int index) {
                            String message;
                            switch (index) {
                                case 1:
                                case 3:
                                case 4:
                                case 5:
                                case 11:
                                    // Indexes 1, 3, 4, 5 and 11 are return-value failures and use
                                    // the two-slot template; all others name a parameter and use
                                    // the three-slot template.
                                    message = "@NotNull method %s.%s must not return null";
                                    break;
                                default:
                                    message = "Argument for @NotNull parameter '%s' of %s.%s must not be null";
                                    break;
                            }
                            int argCount;
                            switch (index) {
                                case 1:
                                case 3:
                                case 4:
                                case 5:
                                case 11:
                                    // Return failures need only the class and the method, while
                                    // argument failures also need the parameter name, hence two
                                    // slots against three.
                                    argCount = 2;
                                    break;
                                default:
                                    argCount = 3;
                                    break;
                            }
                            Object[] args = new Object[argCount];
                            switch (index) {
                                case 1:
                                case 3:
                                case 4:
                                case 5:
                                case 11:
                                    // For return failures the first slot holds the class path, and
                                    // for argument failures it holds the parameter name.
                                    args[0] = "com/intellij/database/dialects/greenplum/model/GPlumImplModel$LightRoot$LightDatabase$LightSchema$LightDefType$LightDefTypeCheck";
                                    break;
                                case 2:
                                    // Index 2 is "other" from getDisplayOrder, index 6 "name" from
                                    // setName, index 7 "consumer" from exportProperties, and 8
                                    // through 10 belong to importProperties.
                                    args[0] = "other";
                                    break;
                                case 6:
                                    args[0] = "name";
                                    break;
                                case 7:
                                    args[0] = "consumer";
                                    break;
                                case 8:
                                case 10:
                                    args[0] = "_properties";
                                    break;
                                case 9:
                                    args[0] = "_obj";
                                    break;
                                default:
                                    // Any index not listed, such as 0, falls through to "meta"
                                    // and, in the third slot, to "<init>", the constructor.
                                    args[0] = "meta";
                                    break;
                            }
                            // In the second slot, return failures get the method name and argument
                            // failures get the class path.
                            switch (index) {
                                case 1:
                                    args[1] = "getPredecessors";
                                    break;
                                case 3:
                                    args[1] = "identity";
                                    break;
                                case 4:
                                    args[1] = "getDisplayName";
                                    break;
                                case 5:
                                    args[1] = "getName";
                                    break;
                                case 11:
                                    args[1] = "getMetaObject";
                                    break;
                                default:
                                    args[1] = "com/intellij/database/dialects/greenplum/model/GPlumImplModel$LightRoot$LightDatabase$LightSchema$LightDefType$LightDefTypeCheck";
                                    break;
                            }
                            // Return failures leave the third slot alone because their array has
                            // only two entries.
                            switch (index) {
                                case 1:
                                case 3:
                                case 4:
                                case 5:
                                case 11:
                                    break;
                                case 2:
                                    args[2] = "getDisplayOrder";
                                    break;
                                case 6:
                                    args[2] = "setName";
                                    break;
                                case 7:
                                    args[2] = "exportProperties";
                                    break;
                                case 8:
                                case 9:
                                case 10:
                                    // Indexes 8, 9 and 10 all point to importProperties. For
                                    // example, index 9 gives "Argument for @NotNull parameter
                                    // '_obj' of ...LightDefTypeCheck.importProperties must not be
                                    // null".
                                    args[2] = "importProperties";
                                    break;
                                default:
                                    args[2] = "<init>";
                                    break;
                            }
                            String text = String.format(message, args);
                            RuntimeException exception;
                            // The same index split picks the exception type: IllegalStateException
                            // for bad results, IllegalArgumentException for bad arguments.
                            switch (index) {
                                case 1:
                                case 3:
                                case 4:
                                case 5:
                                case 11:
                                    exception = new IllegalStateException(text);
                                    break;
                                default:
                                    exception = new IllegalArgumentException(text);
                                    break;
                            }
                            // The method always throws, so a caller's null check never continues
                            // past a failure.
                            throw exception;
                        }
                    }
                }
            }
        }
    }
}
