/*
 * Defines the in-memory Greenplum database model as nested element classes (root, database,
 * schema, routine, operator family) plus a model-level META. Elements keep their properties in
 * plain fields or in bit slots of a packed byte, and mutating setters call checkFrozen before
 * writing. The operator family is fully wired: its META ties a constructor, a static importer and
 * descriptor arrays together, so generic code can create, read and write it by property name. Its
 * exportProperties emits only values that differ from the defaults, and importProperties restores
 * those same defaults for absent keys. Each null-guard helper throws an exception whose message
 * names the offending parameter or method.
 */
package com.intellij.database.dialects.greenplum.model;

import com.intellij.database.Dbms;
import com.intellij.database.dialects.postgresbase.model.PgBaseCatalogObject;
import com.intellij.database.dialects.postgresbase.model.PgBaseObjectWithOwner;
import com.intellij.database.dialects.postgresbase.model.PgBaseRoutine;
import com.intellij.database.dialects.postgresbase.model.properties.PgRoutineKind;
import com.intellij.database.dialects.postgresgreenplumbase.model.PgGPlumBaseOperatorAmHolder;
import com.intellij.database.dialects.postgresgreenplumbase.model.properties.PgAmOp;
import com.intellij.database.dialects.postgresgreenplumbase.model.properties.PgAmProc;
import com.intellij.database.dialects.postgresgreenplumbase.model.properties.PgGPlumBasePropertyConverter;
import com.intellij.database.model.BaseModel;
import com.intellij.database.model.DasRoutine;
import com.intellij.database.model.ModelConsts;
import com.intellij.database.model.NameValueConsumer;
import com.intellij.database.model.NameValueGetter;
import com.intellij.database.model.ObjectKind;
import com.intellij.database.model.basic.BasicElement;
import com.intellij.database.model.basic.BasicIdentifiedElement;
import com.intellij.database.model.basic.BasicModElement;
import com.intellij.database.model.basic.BasicModIdentifiedElement;
import com.intellij.database.model.basic.BasicModMultiLevelObject;
import com.intellij.database.model.basic.BasicModNamedElement;
import com.intellij.database.model.basic.BasicMultiLevelObject;
import com.intellij.database.model.basic.BasicNamedElement;
import com.intellij.database.model.basic.BasicOverloadable;
import com.intellij.database.model.families.ModNamingIdentifyingFamily;
import com.intellij.database.model.families.ModPositioningNamingFamily;
import com.intellij.database.model.meta.BasicMetaModel;
import com.intellij.database.model.meta.BasicMetaObject;
import com.intellij.database.model.meta.BasicMetaProperty;
import com.intellij.database.model.meta.BasicMetaReference;
import com.intellij.database.model.properties.BasicReference;
import com.intellij.database.model.properties.BasicReferenceInfo;
import com.intellij.database.model.properties.Level;
import com.intellij.database.model.properties.PropertyConverter;
import java.util.Collections;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Model implementation registered through the static META at the bottom, which pairs
 * Dbms.GREENPLUM with LightRoot.META and a constructor reference to this class.
 */
final class GPlumImplModel extends BaseModel implements GPlumModel {
	static final class LightRoot extends LightBaseRoot implements GPlumRoot {
		/**
		 * Slot for a stored hash value; nothing shown here writes it for the root.
		 */
		private int myHashCode;

		// packed storage: a boolean flag at offset 2 and a nullable enum at offset 0
		private byte _compact0 = (byte)(PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 2, 4)
				| PropertyConverter.prepareCompact(PropertyConverter.compactNullableEnum(null), 0, 3));
		/**
		 * The root declares no reference descriptors, so this array is null rather than empty.
		 */
		static final BasicMetaProperty<GPlumRoot, ?>[] _REFERENCES = null;

		static final class LightDatabase extends LightBaseRegularElement implements GPlumDatabase {
			private int myHashCode;

			/**
			 * Long.MIN_VALUE marks an unassigned id; the operator family uses the same sentinel,
			 * skipping it on export and restoring it on import when the key is absent.
			 */
			private long myObjectId = Long.MIN_VALUE;

			/**
			 * Owner is kept as an unresolved reference and starts as null, meaning no owner
			 * recorded.
			 */
			private BasicReference myOwner = null;

			static final class LightSchema extends LightBaseRegularElement implements GPlumSchema {
				private int myHashCode;

				private long myObjectId = Long.MIN_VALUE;

				/**
				 * Zero is the default state number; the operator family treats 0 as "not set" and
				 * does not export it.
				 */
				private long myStateNumber = 0L;

				private BasicReference myOwner = null;
				/**
				 * Single reference descriptor for the schema's owner, read and written through the
				 * PgBaseObjectWithOwner accessors.
				 */
				static final BasicMetaProperty<GPlumSchema, ?>[] _REFERENCES = {new BasicMetaReference<>(LightSchema.OWNER_REF, PgBaseObjectWithOwner::getOwnerRef,
						PgBaseObjectWithOwner::setOwnerRef, 0)};

				/**
				 * Routine element whose structural accessors return null or an empty family, and
				 * whose naming, ordering, identity and flag logic is delegated to
				 * GPlumGeneratedModelUtil.
				 */
				static final class LightRoutine extends LightBaseRegularElement implements GPlumRoutine {
					private int myHashCode;
					LightRoutine(@NotNull BasicMetaObject<GPlumRoutine> meta) {
						super();
						// Checked only when assertions are enabled; it requires the exact META
						// instance, not an equal one.
						assert META == meta : "Invalid meta passed";
					}

					@Override
					@Nullable
					public Schema getParent() {
						// Always null, so a routine built here reports no parent schema.
						return null;
					}

					@Override
					@Nullable
					public ModNamingIdentifyingFamily<GPlumRoutine> getParentFamily() {
						return null;
					}

					@Override
					public GPlumSchema getSchema() {
						return null;
					}

					protected void setStoredHashCode(int hashCode) {
						// Stored as-is, with no freezing check; getStoredHashCode returns it
						// unchanged.
						myHashCode = hashCode;
					}

					public int getStoredHashCode() {
						return myHashCode;
					}

					@Override
					@NotNull
					public ModPositioningNamingFamily<GPlumRoutineArgument> getArguments() {
						// Returns the shared NullFamily singleton through a raw cast, so every
						// routine reports an argument family typed as ModPositioningNamingFamily
						// regardless of the element type.
						return (ModPositioningNamingFamily)NullFamily.INSTANCE;
					}

					@Nullable
					public String getRealName() {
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
						return GPlumGeneratedModelUtil.isElementSurrogate(this);
					}

					@NotNull
					public int getDisplayOrder(@NotNull BasicElement other) {
						// A null argument goes to code 3, which throws IllegalArgumentException
						// naming 'other' and getDisplayOrder.
						if (other == null) $$$reportNull$$$0(3);
						// Anything that is not a GPlumRoutine compares as 0, so real ordering is
						// decided only between two routines.
						if (!(other instanceof GPlumRoutine)) return 0;
						return GPlumGeneratedModelUtil.getDisplayOrder((BasicOverloadable)this, (BasicOverloadable)(GPlumRoutine)other);
					}

					@NotNull
					public String identity(boolean includingSurrogate, boolean forPath, boolean normalize) {
						return GPlumGeneratedModelUtil.identity((BasicOverloadable)this, includingSurrogate, forPath, normalize);
					}

					@NotNull
					public String getDisplayName() {
						return GPlumGeneratedModelUtil.getDisplayName((BasicElement)this);
					}

					@Override
					public boolean isDeterministic() {
						return GPlumGeneratedModelUtil.isDeterministic(this);
					}

					@Override
					public void setDeterministic(boolean deterministic) {
						GPlumGeneratedModelUtil.setDeterministic(this, deterministic);
					}

					@Override
					public boolean isObfuscated() {
						return GPlumGeneratedModelUtil.isObfuscated(this);
					}

					@Override
					public void setObfuscated(boolean obfuscated) {
						GPlumGeneratedModelUtil.setObfuscated(this, obfuscated);
					}

					@Override
					@NotNull
					public PgRoutineKind getPgRoutineKind() {
						// The kind is fixed: the setter below only null-checks its argument and
						// discards it, so this keeps returning PG_FUNCTION after any call to
						// setPgRoutineKind.
						return PgRoutineKind.PG_FUNCTION;
					}

					@Override
					public void setPgRoutineKind(@NotNull PgRoutineKind pgRoutineKind) {
						// Code 7 produces the message for parameter 'pgRoutineKind' of
						// setPgRoutineKind.
						if (pgRoutineKind == null) $$$reportNull$$$0(7);
					}

					@Override
					@NotNull
					public DasRoutine.Kind getRoutineKind() {
						DasRoutine.Kind kind = GPlumGeneratedModelUtil.getRoutineKind((PgBaseRoutine)this);
						// A null result from the utility is reported as a broken return contract
						// via code 8 (IllegalStateException), not an argument error.
						if (kind == null) $$$reportNull$$$0(8);
						return kind;
					}

					@Override
					public void setRoutineKind(@NotNull DasRoutine.Kind kind) {
						if (kind == null) $$$reportNull$$$0(9);
						// The kind is handed to the utility after the null check; nothing is
						// stored in this class.
						GPlumGeneratedModelUtil.setRoutineKind((PgBaseRoutine)this, kind);
					}

					private static void $$$reportNull$$$0(int i) {
						String cls = "com/intellij/database/dialects/greenplum/model/GPlumImplModel$LightRoot$LightDatabase$LightSchema$LightRoutine";
						if (i == 8) throw new IllegalStateException(String.format("@NotNull method %s.%s must not return null", cls, "getRoutineKind"));
						String param = i == 3 ? "other" : i == 7 ? "pgRoutineKind" : "kind";
						String method = i == 3 ? "getDisplayOrder" : i == 7 ? "setPgRoutineKind" : "setRoutineKind";
						throw new IllegalArgumentException(String.format("Argument for @NotNull parameter '%s' of %s.%s must not be null", param, cls, method));
					}
				}

				/**
				 * Operator family element with real storage for id, flags, state number and two
				 * references, plus string-keyed export and import and its own META.
				 */
				static final class LightOperatorFamily extends LightBaseRegularElement implements GPlumOperatorFamily {
					private long myObjectId = Long.MIN_VALUE;
					@Override
					public long getObjectId() {
						return myObjectId;
					}

					@Override
					public void setObjectId(long objectId) {
						// Checks the frozen state before the write, so the field never changes
						// first.
						checkFrozen();
						myObjectId = objectId;
					}

					@Override
					public boolean isOutdated() {
						// The outdated flag lives in the (2, 4) slot of _compact0, the same slot
						// the initializer fills with false.
						return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 2, 4));
					}

					@Override
					public void setOutdated(boolean outdated) {
						checkFrozen();
						// Writes the boolean into the same (2, 4) slot and narrows the result back
						// to a byte; the enum slot at (0, 3) is not passed here.
						_compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(outdated), 2, 4);
					}

					private long myStateNumber = 0L;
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
					@Nullable
					public GPlumAccessMethod getAccessMethod() {
						// The resolved access method is not looked up here; callers needing the
						// link use getAccessMethodRefInfo or the raw reference.
						return null;
					}

					@Nullable
					public BasicReferenceInfo<? extends GPlumAccessMethod> getAccessMethodRefInfo() {
						// Bundles this element, the ACCESS_METHOD_REF descriptor and the currently
						// stored reference, which may be null.
						return BasicReferenceInfo.create(this, ACCESS_METHOD_REF, getAccessMethodRef());
					}

					private BasicReference myAccessMethod = null;
					@Override
					@Nullable
					public BasicReference getAccessMethodRef() {
						return myAccessMethod;
					}

					@Override
					public void setAccessMethodRef(@Nullable BasicReference ref) {
						myAccessMethod = ref;
					}

					@Override
					@Nullable
					public GPlumRole getOwner() {
						// Like the access method, the owner is not resolved here; only the raw
						// reference and its info wrapper are available.
						return null;
					}

					@Nullable
					public BasicReferenceInfo<? extends GPlumRole> getOwnerRefInfo() {
						return BasicReferenceInfo.create(this, OWNER_REF, getOwnerRef());
					}

					private BasicReference myOwner = null;
					@Override
					@Nullable
					public BasicReference getOwnerRef() {
						return myOwner;
					}

					@Override
					public void setOwnerRef(@Nullable BasicReference ref) {
						myOwner = ref;
					}

					public boolean hasChildren() {
						// Operator families are leaves in this model.
						return false;
					}

					/**
					 * Keys are emitted in alphabetical order, then the two references. An element
					 * with no comment or details level, name NO_NAME, all flags false, empty
					 * lists, id Long.MIN_VALUE and state 0 emits no scalar keys at all.
					 */
					@Override
					public void exportProperties(@NotNull NameValueConsumer<String> consumer) {
						if (consumer == null) $$$reportNull$$$0(9);
						List<PgAmOp> amOps = getAmOps();
						if (!amOps.isEmpty()) {
							consumer.accept("AmOps", PgGPlumBasePropertyConverter.exportListOfPgAmOp(amOps));
						}
						List<PgAmProc> amProcs = getAmProcs();
						if (!amProcs.isEmpty()) {
							consumer.accept("AmProcs", PgGPlumBasePropertyConverter.exportListOfPgAmProc(amProcs));
						}
						String comment = getComment();
						if (comment != null) {
							consumer.accept("Comment", PropertyConverter.export(comment));
						}
						Level detailsLevel = getDetailsLevel();
						if (detailsLevel != null) {
							consumer.accept("DetailsLevel", PropertyConverter.export(detailsLevel));
						}
						String name = getName();
						// Name is skipped both when null and when equal to NO_NAME, matching the
						// NO_NAME default that import applies for a missing key.
						if (name != null && !GPlumGeneratedModelUtil.eq(name, ModelConsts.NO_NAME)) {
							consumer.accept("Name", PropertyConverter.export(name));
						}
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
						long objectId = getObjectId();
						// The unset sentinel is not exported, so a missing ObjectId key reads back
						// as Long.MIN_VALUE.
						if (objectId != Long.MIN_VALUE) {
							consumer.accept("ObjectId", PropertyConverter.export(objectId));
						}
						boolean outdated = isOutdated();
						if (outdated) {
							consumer.accept("Outdated", PropertyConverter.export(outdated));
						}
						long stateNumber = getStateNumber();
						if (stateNumber != 0L) {
							consumer.accept("StateNumber", PropertyConverter.export(stateNumber));
						}
						BasicReference accessMethod = getAccessMethodRef();
						// References are written by the shared reference importer under keys
						// derived from each descriptor; a null reference is passed through to it
						// as well.
						GPlumGeneratedModelUtil.refImporter().exportReference(accessMethod, ACCESS_METHOD_REF, consumer);
						BasicReference owner = getOwnerRef();
						GPlumGeneratedModelUtil.refImporter().exportReference(owner, OWNER_REF, consumer);
					}

					public void importProperties(@NotNull NameValueGetter<String> _properties) {
						if (_properties == null) $$$reportNull$$$0(10);
						// Delegates to the static form so META's importer and this instance method
						// run the same code.
						importProperties(this, _properties);
					}

					/**
					 * Reads every key first, then applies all setters, so each property is
					 * overwritten: a missing key resets the property to its default rather than
					 * leaving the old value. For example, input holding only ObjectId=42 gives id
					 * 42, name NO_NAME, empty lists, all flags false and state number 0.
					 */
					static void importProperties(@NotNull GPlumOperatorFamily _obj, @NotNull NameValueGetter<String> _properties) {
						if (_obj == null) $$$reportNull$$$0(11);
						if (_properties == null) $$$reportNull$$$0(12);
						String amOps = _properties.get("AmOps");
						String amProcs = _properties.get("AmProcs");
						String comment = _properties.get("Comment");
						String detailsLevel = _properties.get("DetailsLevel");
						String name = _properties.get("Name");
						String nameQuoted = _properties.get("NameQuoted");
						String nameScripted = _properties.get("NameScripted");
						String nameSurrogate = _properties.get("NameSurrogate");
						String objectId = _properties.get("ObjectId");
						String outdated = _properties.get("Outdated");
						String stateNumber = _properties.get("StateNumber");
						// An absent key yields an empty list, mirroring export, which omits empty
						// lists.
						_obj.setAmOps(amOps != null ? PgGPlumBasePropertyConverter.importListOfPgAmOp(amOps) : Collections.emptyList());
						_obj.setAmProcs(amProcs != null ? PgGPlumBasePropertyConverter.importListOfPgAmProc(amProcs) : Collections.emptyList());
						_obj.setComment(comment != null ? PropertyConverter.importString(comment) : null);
						_obj.setDetailsLevel(detailsLevel != null ? PropertyConverter.importLevel(detailsLevel) : null);
						_obj.setName(name != null ? PropertyConverter.importString(name) : ModelConsts.NO_NAME);
						_obj.setNameQuoted(nameQuoted != null ? PropertyConverter.importBoolean(nameQuoted) : false);
						_obj.setNameScripted(nameScripted != null ? PropertyConverter.importBoolean(nameScripted) : false);
						_obj.setNameSurrogate(nameSurrogate != null ? PropertyConverter.importBoolean(nameSurrogate) : false);
						// Falls back to the Long.MIN_VALUE sentinel, which export skips, so the id
						// round-trips as unset.
						_obj.setObjectId(objectId != null ? PropertyConverter.importLong(objectId) : Long.MIN_VALUE);
						_obj.setOutdated(outdated != null ? PropertyConverter.importBoolean(outdated) : false);
						_obj.setStateNumber(stateNumber != null ? PropertyConverter.importLong(stateNumber) : 0L);
						// References are rebuilt from the same property source using the element's
						// meta object and descriptor, the inverse of the exportReference calls.
						_obj.setAccessMethodRef(GPlumGeneratedModelUtil.refImporter().importReference(_obj.getMetaObject(), ACCESS_METHOD_REF, _properties));
						_obj.setOwnerRef(GPlumGeneratedModelUtil.refImporter().importReference(_obj.getMetaObject(), OWNER_REF, _properties));
					}

					/**
					 * One descriptor per exported scalar property, each giving its default value,
					 * getter and setter; the defaults (empty list, null, NO_NAME, false,
					 * Long.MIN_VALUE, 0L) are exactly the values export omits and import restores.
					 */
					static final BasicMetaProperty<GPlumOperatorFamily, ?>[] _PROPERTIES = {new BasicMetaProperty<>(LightOperatorFamily.AM_OPS, Collections.emptyList(),
							PgGPlumBaseOperatorAmHolder::getAmOps, PgGPlumBaseOperatorAmHolder::setAmOps, 0), new BasicMetaProperty<>(LightOperatorFamily.AM_PROCS, Collections.emptyList(),
							PgGPlumBaseOperatorAmHolder::getAmProcs, PgGPlumBaseOperatorAmHolder::setAmProcs, 0), new BasicMetaProperty<>(LightOperatorFamily.COMMENT, null,
							BasicNamedElement::getComment, BasicModNamedElement::setComment, 0), new BasicMetaProperty<>(LightOperatorFamily.DETAILS_LEVEL, null,
							BasicMultiLevelObject::getDetailsLevel, BasicModMultiLevelObject::setDetailsLevel, 1), new BasicMetaProperty<>(LightOperatorFamily.NAME, ModelConsts.NO_NAME,
							BasicNamedElement::getName, BasicModNamedElement::setName, 0), new BasicMetaProperty<>(LightOperatorFamily.NAME_QUOTED, false,
							BasicNamedElement::isNameQuoted, BasicModNamedElement::setNameQuoted, 0), new BasicMetaProperty<>(LightOperatorFamily.NAME_SCRIPTED, false,
							BasicNamedElement::isNameScripted, BasicModNamedElement::setNameScripted, 0), new BasicMetaProperty<>(LightOperatorFamily.NAME_SURROGATE, false,
							BasicNamedElement::isNameSurrogate, BasicModNamedElement::setNameSurrogate, 0), new BasicMetaProperty<>(LightOperatorFamily.OBJECT_ID, Long.MIN_VALUE,
							BasicIdentifiedElement::getObjectId, BasicModIdentifiedElement::setObjectId, 1), new BasicMetaProperty<>(LightOperatorFamily.OUTDATED, false,
							BasicElement::isOutdated, BasicModElement::setOutdated, 1), new BasicMetaProperty<>(LightOperatorFamily.STATE_NUMBER, 0L,
							PgBaseCatalogObject::getStateNumber, PgBaseCatalogObject::setStateNumber, 1)};
					/**
					 * Reference descriptors for the access method and owner, accessed through the
					 * operator-holder and owner interfaces.
					 */
					static final BasicMetaProperty<GPlumOperatorFamily, ?>[] _REFERENCES = {new BasicMetaReference<>(LightOperatorFamily.ACCESS_METHOD_REF, PgGPlumBaseOperatorAmHolder::getAccessMethodRef,
							PgGPlumBaseOperatorAmHolder::setAccessMethodRef, 0), new BasicMetaReference<>(LightOperatorFamily.OWNER_REF, PgBaseObjectWithOwner::getOwnerRef,
							PgBaseObjectWithOwner::setOwnerRef, 0)};
					/**
					 * Registers the kind OPERATOR_FAMILY with the constructor, the static importer
					 * and both descriptor arrays, letting generic code instantiate and populate an
					 * operator family without naming this class.
					 */
					static BasicMetaObject<GPlumOperatorFamily> META = new BasicMetaObject<>(ObjectKind.OPERATOR_FAMILY, GPlumOperatorFamily.class, LightOperatorFamily::new, LightOperatorFamily::importProperties, LightOperatorFamily._PROPERTIES, LightOperatorFamily._REFERENCES, null);

					@NotNull
					@Override
					public BasicMetaObject<GPlumOperatorFamily> getMetaObject() {
						BasicMetaObject<GPlumOperatorFamily> object = META;
						// Code 13 reports a null META as a broken return contract
						// (IllegalStateException naming getMetaObject).
						if (object == null) $$$reportNull$$$0(13);
						return object;
					}

					private static void $$$reportNull$$$0(int i) {
						String pattern;
						switch (i) {
							case 1:
							case 3:
							case 4:
							case 5:
							case 6:
							case 7:
							case 13:
								pattern = "@NotNull method %s.%s must not return null";
								break;
							default:
								pattern = "Argument for @NotNull parameter '%s' of %s.%s must not be null";
								break;
						}
						int size;
						switch (i) {
							case 1:
							case 3:
							case 4:
							case 5:
							case 6:
							case 7:
							case 13:
								size = 2;
								break;
							default:
								size = 3;
								break;
						}
						// The array length matches the placeholder count of the chosen pattern: 2
						// for return failures, 3 for parameter failures.
						Object[] objArr = new Object[size];
						switch (i) {
							case 1:
							case 3:
							case 4:
							case 5:
							case 6:
							case 7:
							case 13:
								objArr[0] = "com/intellij/database/dialects/greenplum/model/GPlumImplModel$LightRoot$LightDatabase$LightSchema$LightOperatorFamily";
								break;
							case 2:
								objArr[0] = "other";
								break;
							case 8:
								objArr[0] = "name";
								break;
							case 9:
								objArr[0] = "consumer";
								break;
							case 10:
							case 12:
								objArr[0] = "_properties";
								break;
							case 11:
								objArr[0] = "_obj";
								break;
							default:
								// Codes not listed, such as 0, name the constructor parameter
								// 'meta', paired below with "<init>".
								objArr[0] = "meta";
								break;
						}
						switch (i) {
							case 1:
								objArr[1] = "getPredecessors";
								break;
							case 3:
								objArr[1] = "identity";
								break;
							case 4:
								objArr[1] = "getDisplayName";
								break;
							case 5:
								objArr[1] = "getAmOps";
								break;
							case 6:
								objArr[1] = "getAmProcs";
								break;
							case 7:
								objArr[1] = "getName";
								break;
							case 13:
								objArr[1] = "getMetaObject";
								break;
							default:
								// For parameter failures the class name goes in the second slot,
								// since their pattern puts the parameter name first.
								objArr[1] = "com/intellij/database/dialects/greenplum/model/GPlumImplModel$LightRoot$LightDatabase$LightSchema$LightOperatorFamily";
								break;
						}
						switch (i) {
							case 1:
							case 3:
							case 4:
							case 5:
							case 6:
							case 7:
							case 13:
								// Return failures use only two slots, so the third is left unset.
								break;
							case 2:
								objArr[2] = "getDisplayOrder";
								break;
							case 8:
								objArr[2] = "setName";
								break;
							case 9:
								objArr[2] = "exportProperties";
								break;
							case 10:
							case 11:
							case 12:
								objArr[2] = "importProperties";
								break;
							default:
								objArr[2] = "<init>";
								break;
						}
						String format = String.format(pattern, objArr);
						switch (i) {
							case 1:
							case 3:
							case 4:
							case 5:
							case 6:
							case 7:
							case 13:
								throw new IllegalStateException(format);
							default:
								throw new IllegalArgumentException(format);
						}
					}
				}
			}
		}

	}

	/**
	 * Model-level entry point that links the Greenplum DBMS to the root element's meta object and
	 * to this model's constructor.
	 */
	public static final BasicMetaModel<GPlumModel> META = new BasicMetaModel<>(Dbms.GREENPLUM, LightRoot.META, GPlumModel.class, GPlumImplModel::new);
}
