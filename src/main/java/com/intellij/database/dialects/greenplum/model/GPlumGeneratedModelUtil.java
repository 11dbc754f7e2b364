/*
 * Static helpers shared by the Greenplum element kinds. At the centre is STORED, a side table that
 * maps each element's data object to a name-to-value map. The stored and store methods read and
 * write that map, and each typed getter falls back to a default when no value is present.
 * exportStored and importStored move these values to and from text, but only for properties whose
 * meta flags include bit 2. They convert with exportValue and importValue, matching on the
 * property name. Separate helpers derive display names, display order, dotted identities,
 * predecessors, children by kind and rename filing.
 */
package com.intellij.database.dialects.greenplum.model;

import com.intellij.database.model.BaseModel;
import com.intellij.database.model.DasRoutine;
import com.intellij.database.model.NameValueConsumer;
import com.intellij.database.model.NameValueGetter;
import com.intellij.database.model.ObjectKind;
import com.intellij.database.model.SequenceIdentity;
import com.intellij.database.model.basic.BasicArrangedElement;
import com.intellij.database.model.basic.BasicColumniation;
import com.intellij.database.model.basic.BasicElement;
import com.intellij.database.model.basic.BasicModColumniation;
import com.intellij.database.model.basic.BasicModElement;
import com.intellij.database.model.basic.BasicModRoutine;
import com.intellij.database.model.basic.BasicModToggleable;
import com.intellij.database.model.basic.BasicNamedElement;
import com.intellij.database.model.basic.BasicRoutine;
import com.intellij.database.model.basic.BasicToggleable;
import com.intellij.database.model.families.ModFamily;
import com.intellij.database.model.meta.BasicMetaObject;
import com.intellij.database.model.meta.BasicMetaProperty;
import com.intellij.database.model.meta.BasicMetaReference;
import com.intellij.database.model.properties.CompositeText;
import com.intellij.database.model.properties.PropertyConverter;
import com.intellij.database.model.properties.SourceError;
import com.intellij.database.model.properties.references.BasicRefImporter;
import com.intellij.database.util.ObjectNamePart;
import com.intellij.util.containers.JBIterable;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.WeakHashMap;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Shared logic of the generated Greenplum model: value helpers, names and identity, children by
 * kind, reference binding, rename handling, and the properties that an element kind does not store
 * in its own fields: kept here per data object (an element and its delegate share one value), and
 * read back as the property's default until they are set.
 */
final class GPlumGeneratedModelUtil {
  /**
   * One importer instance is shared by every caller of refImporter.
   */
  private static final BasicRefImporter REF_IMPORTER = new BasicRefImporter();
  /**
   * Weak keys let an entry go once its data object is no longer strongly reachable. Keys are
   * matched with equals and hashCode, so data objects that are equal share one value map. Only
   * calls on this outer map are synchronized; the inner maps are plain HashMaps.
   */
  private static final Map<Object, Map<String, Object>> STORED = Collections.synchronizedMap(new WeakHashMap<>());

  private GPlumGeneratedModelUtil() {
  }

  /**
   * Null-safe equality: two nulls are equal, and one null with one non-null is not.
   */
  static boolean eq(@Nullable Object a, @Nullable Object b) {
    return Objects.equals(a, b);
  }

  /**
   * intern returns the canonical instance, so equal strings read from the model share one object.
   */
  static @NotNull String deduplicate(@NotNull String value) {
    return value.intern();
  }

  static @Nullable String deduplicateNullable(@Nullable String value) {
    return value == null ? null : value.intern();
  }

  /**
   * The list is copied before it is wrapped, so later changes to the argument do not show through.
   * Null and empty input both give the shared empty list; for example setColNames(null) keeps
   * Collections.emptyList().
   */
  static <T> @NotNull List<T> immutable(@Nullable List<T> list) {
    return list == null || list.isEmpty() ? Collections.emptyList() : Collections.unmodifiableList(new ArrayList<>(list));
  }

  /**
   * LinkedHashSet keeps the source's iteration order in the copy; the map variant below does the
   * same with LinkedHashMap.
   */
  static <T> @NotNull Set<T> immutable(@Nullable Set<T> set) {
    return set == null || set.isEmpty() ? Collections.emptySet() : Collections.unmodifiableSet(new java.util.LinkedHashSet<>(set));
  }

  static <K, V> @NotNull Map<K, V> immutable(@Nullable Map<K, V> map) {
    return map == null || map.isEmpty() ? Collections.emptyMap() : Collections.unmodifiableMap(new java.util.LinkedHashMap<>(map));
  }

  /**
   * Binds a reference property to where it resolves (under the nearest ancestor of a kind, or under
   * the target of another reference of the same element) and the kinds it may name.
   */
  static void bind(@NotNull BasicMetaReference<?, ?> reference, boolean optional, @NotNull Object scope, @NotNull BasicMetaObject<?> @NotNull [] targets) {
    reference.bind(scope, targets);
  }

  static @NotNull BasicRefImporter refImporter() {
    return REF_IMPORTER;
  }

  // names, identity and order

  static @Nullable String getRealName(@NotNull BasicElement element) {
    // Surrogate names are hidden here, so a surrogate or unnamed element gives null;
    // getNaturalName below keeps surrogate names.
    return element instanceof BasicNamedElement && !isElementSurrogate(element) ? ((BasicNamedElement)element).getName() : null;
  }

  static @Nullable String getNaturalName(@NotNull BasicElement element) {
    return element instanceof BasicNamedElement ? ((BasicNamedElement)element).getName() : null;
  }

  static boolean isElementSurrogate(@NotNull BasicElement element) {
    return element instanceof BasicNamedElement && ((BasicNamedElement)element).isNameSurrogate();
  }

  static boolean getAutoCreated(@NotNull BasicElement element) {
    return false;
  }

  static @NotNull String getDisplayName(@NotNull BasicElement element) {
    // Unnamed elements show the text of their kind instead of a name.
    return element instanceof BasicNamedElement ? ((BasicNamedElement)element).getName() : element.getKind().toString();
  }

  /** Arranged elements (columns, arguments) by position, other elements by name. */
  static int getDisplayOrder(@NotNull BasicElement element, @NotNull BasicElement other) {
    // Position order applies only when both elements are arranged; a mixed pair falls back to
    // names. For example, positions 3 and 5 give a negative result.
    if (element instanceof BasicArrangedElement && other instanceof BasicArrangedElement) {
      return Short.compare(((BasicArrangedElement)element).getPosition(), ((BasicArrangedElement)other).getPosition());
    }
    // The name comparison ignores case, so "id" and "ID" compare as 0.
    return getDisplayName(element).compareToIgnoreCase(getDisplayName(other));
  }

  /**
   * The names from the top element down to this one, joined by '.'; a surrogate name counts only
   * when asked for, a path part is prefixed with its kind, and a normalized identity is lower-case.
   */
  static @NotNull String identity(@NotNull BasicElement element, boolean includingSurrogate, boolean forPath, boolean normalize) {
    List<String> parts = new ArrayList<>();
    // The walk stops at the element whose parent is null, so the top element's own name is never
    // included.
    for (BasicElement e = element; e != null && e.getParent() != null; e = e.getParent()) {
      // A skipped surrogate still adds an empty part. For a root, then schema S, table T and
      // column Id, with T a surrogate, the result is "S..Id".
      String name = includingSurrogate || !isElementSurrogate(e) ? getDisplayName(e) : "";
      // Because the walk goes upward, each part is inserted at index 0 to keep the top-down order.
      parts.add(0, forPath ? e.getKind() + ":" + name : name);
    }
    String result = String.join(".", parts);
    // Lower-casing uses Locale.ROOT, so a normalized identity does not depend on the default
    // locale.
    return normalize ? result.toLowerCase(Locale.ROOT) : result;
  }

  /** The elements before this one in its family. */
  static @NotNull JBIterable<? extends BasicElement> getPredecessors(@NotNull BasicElement element) {
    ModFamily<? extends BasicModElement> family = element instanceof BasicModElement ? ((BasicModElement)element).getParentFamily() : null;
    // An element that is not modifiable, or that has no family, has no predecessors.
    if (family == null) return JBIterable.empty();
    List<BasicElement> result = new ArrayList<>();
    for (BasicModElement e : family) {
      // Members are matched by reference. If the element is not found in its family, every member
      // is returned.
      if (e == element) break;
      result.add(e);
    }
    // The result is a snapshot copy, so later changes to the family are not reflected in it.
    return JBIterable.from(result);
  }

  /** Children of the given kind; a null or NONE kind means every child. */
  static @NotNull JBIterable<? extends BasicModElement> getDasChildren(@NotNull BasicModElement element, @Nullable ObjectKind kind) {
    JBIterable<? extends BasicModElement> children = element.getChildren();
    // Kinds are compared by reference, as enum constants.
    return kind == null || kind == ObjectKind.NONE ? children : children.filter(child -> child.getKind() == kind);
  }

  /** Files a renamed element under its new name in its family. */
  @SuppressWarnings({"unchecked", "rawtypes"})
  static void handleRename(@NotNull BasicModElement element, @NotNull ObjectNamePart oldName) {
    ModFamily<? extends BasicModElement> family = element.getParentFamily();
    // Only naming families re-file under the new name; for any other family this does nothing. In
    // the naming case the element must be a BaseModel.BaseRegularElement, or the cast throws
    // ClassCastException.
    if (family instanceof BaseModel.BaseNamingFamily) {
      ((BaseModel.BaseNamingFamily)family).handleRename((BaseModel.BaseRegularElement<?>)element, oldName);
    }
  }

  /** Substitution is kept on the element alone. */
  static void setSubstituted(@NotNull BasicElement element) {
  }

  // properties that an element kind does not store in its own fields

  /** The data object that keeps the element's properties: an element's delegate, or the element itself. */
  private static @NotNull Object dataOf(@NotNull BasicElement element) {
    return element instanceof BaseModel.BaseElement ? ((BaseModel.BaseElement<?>)element).getDelegate() : element;
  }

  @SuppressWarnings("unchecked")
  private static <T> T stored(@NotNull BasicElement element, @NotNull String property, T defaultValue) {
    // containsKey tells an absent entry from one stored as null. After setComment(e, null), for
    // example, the getter returns null even if the default differs. The cast is unchecked, so a
    // value of the wrong type only fails where the caller uses it.
    Map<String, Object> values = STORED.get(dataOf(element));
    return values != null && values.containsKey(property) ? (T)values.get(property) : defaultValue;
  }

  private static void store(@NotNull BasicElement element, @NotNull String property, @Nullable Object value) {
    // The inner map is created on the first write for a data object; later writes reuse it.
    STORED.computeIfAbsent(dataOf(element), data -> new java.util.HashMap<>()).put(property, value);
  }

  /**
   * Writes the kept values that the element kind's own export leaves out (the properties marked 2
   * in its property table), each unless it is the property's default.
   */
  static void exportStored(@NotNull BasicElement element, @NotNull NameValueConsumer<String> consumer) {
    Map<String, Object> values = STORED.get(dataOf(element));
    // A data object that has never been stored to exports nothing.
    if (values == null) return;
    // Only properties declared by the element's meta object are visited, so kept entries under
    // other names are never written.
    for (BasicMetaProperty<?, ?> property : element.getMetaObject().getProperties()) {
      String name = property.id.getName();
      Object value = values.get(name);
      // Null values and values equal to the property's default are skipped. For example, Disabled
      // kept as false is not written when its default is false.
      if ((property.flags & 2) != 0 && value != null && !value.equals(property.defaultValue)) {
        consumer.accept(name, exportValue(name, value));
      }
    }
  }

  /** Reads back what {@link #exportStored} writes; a property that is absent goes back to its default. */
  static void importStored(@NotNull BasicElement element, @NotNull NameValueGetter<String> properties) {
    for (BasicMetaProperty<?, ?> property : element.getMetaObject().getProperties()) {
      // Properties without flag bit 2 are left to the element kind's own import.
      if ((property.flags & 2) == 0) continue;
      String name = property.id.getName();
      String text = properties.get(name);
      // A missing name clears the kept value, so its getter returns the default again. An import
      // without "Comment" drops a comment set earlier.
      if (text == null) {
        Map<String, Object> values = STORED.get(dataOf(element));
        if (values != null) values.remove(name);
        continue;
      }
      Object value = importValue(name, text);
      // When importValue gives null, as it does for a flagged name it does not list, any earlier
      // kept value stays in place.
      if (value != null) store(element, name, value);
    }
  }

  private static @NotNull String exportValue(@NotNull String name, @NotNull Object value) {
    // The checks run in a fixed order. "Errors" is written as a list of SourceError, and any other
    // list as a list of strings. Everything else goes through String.valueOf, so Boolean true
    // becomes "true".
    if (value instanceof CompositeText) return ((CompositeText)value).getText();
    if (value instanceof SequenceIdentity) return PropertyConverter.export((SequenceIdentity)value);
    if (value instanceof Enum) return PropertyConverter.export((Enum<?>)value);
    if (value instanceof List) {
      //noinspection unchecked
      return "Errors".equals(name) ? PropertyConverter.exportListOfSourceError((List<SourceError>)value)
                                   : PropertyConverter.exportListOfString((List<String>)value);
    }
    return String.valueOf(value);
  }

  /** The value of a property that this class keeps; null for one that it doesn't. */
  private static @Nullable Object importValue(@NotNull String name, @NotNull String text) {
    // Every name here must match both a getter's key and the export path in exportValue.
    switch (name) {
      case "Comment", "Condition", "DefaultExpression": return PropertyConverter.importString(text);
      case "ColNames", "RefColNames": return PropertyConverter.importListOfString(text);
      case "Errors": return PropertyConverter.importListOfSourceError(text);
      case "SourceText": return new CompositeText(text);
      case "SequenceIdentity": return PropertyConverter.importSequenceIdentity(text);
      // Enum.valueOf needs the exact constant name and throws IllegalArgumentException for any
      // other text.
      case "RoutineKind": return DasRoutine.Kind.valueOf(text);
      case "Disabled", "NotNull", "Temporary", "Clustering", "AutoInc", "Computed", "Deterministic", "Invalid", "Obfuscated",
           "WithDebugInfo": return PropertyConverter.importBoolean(text);
      default: return null;
    }
  }

  /**
   * Each getter and setter pair below must use the same key string, and that string must equal the
   * meta-property name for exportStored and importStored to reach it.
   */
  static @Nullable String getComment(@NotNull BasicElement element) {
    return stored(element, "Comment", null);
  }

  static void setComment(@NotNull BasicElement element, @Nullable String comment) {
    store(element, "Comment", comment);
  }

  static @Nullable String getCondition(@NotNull BasicElement element) {
    return stored(element, "Condition", null);
  }

  static void setCondition(@NotNull BasicElement element, @Nullable String condition) {
    store(element, "Condition", condition);
  }

  static @Nullable String getDefaultExpression(@NotNull BasicElement element) {
    return stored(element, "DefaultExpression", null);
  }

  static void setDefaultExpression(@NotNull BasicElement element, @Nullable String defaultExpression) {
    store(element, "DefaultExpression", defaultExpression);
  }

  static @NotNull List<String> getColNames(@NotNull BasicColumniation element) {
    // Until it is set this reads as the empty list. The setter stores an immutable copy, so a null
    // argument stores an empty list.
    return stored(element, "ColNames", Collections.emptyList());
  }

  static void setColNames(@NotNull BasicModColumniation element, @Nullable List<String> colNames) {
    store(element, "ColNames", immutable(colNames));
  }

  static @NotNull List<String> getRefColNames(@NotNull BasicElement element) {
    return stored(element, "RefColNames", Collections.emptyList());
  }

  static void setRefColNames(@NotNull BasicElement element, @Nullable List<String> refColNames) {
    store(element, "RefColNames", immutable(refColNames));
  }

  static @NotNull List<SourceError> getErrors(@NotNull BasicElement element) {
    // Errors use the same empty-list default and the same copy on set; they are exported and
    // imported as a list of SourceError.
    return stored(element, "Errors", Collections.emptyList());
  }

  static void setErrors(@NotNull BasicElement element, @Nullable List<SourceError> errors) {
    store(element, "Errors", immutable(errors));
  }

  static @Nullable CompositeText getSourceText(@NotNull BasicElement element) {
    // Exported through getText and imported with new CompositeText(text).
    return stored(element, "SourceText", null);
  }

  static void setSourceText(@NotNull BasicElement element, @Nullable CompositeText sourceText) {
    store(element, "SourceText", sourceText);
  }

  static @Nullable SequenceIdentity getSequenceIdentity(@NotNull BasicElement element) {
    return stored(element, "SequenceIdentity", null);
  }

  static void setSequenceIdentity(@NotNull BasicElement element, @Nullable SequenceIdentity sequenceIdentity) {
    store(element, "SequenceIdentity", sequenceIdentity);
  }

  static @NotNull DasRoutine.Kind getRoutineKind(@NotNull BasicRoutine routine) {
    // Until it is set, the default comes from the element kind: AGGREGATE gives Kind.AGGREGATE,
    // and any other kind gives Kind.FUNCTION.
    return stored(routine, "RoutineKind", routine.getKind() == ObjectKind.AGGREGATE ? DasRoutine.Kind.AGGREGATE : DasRoutine.Kind.FUNCTION);
  }

  static void setRoutineKind(@NotNull BasicModRoutine routine, @NotNull DasRoutine.Kind routineKind) {
    store(routine, "RoutineKind", routineKind);
  }

  static boolean isDisabled(@NotNull BasicToggleable element) {
    // The boolean flags from here to the end all default to false, and the setters store them
    // boxed. Their names are the Boolean group that importValue reads with importBoolean.
    return stored(element, "Disabled", false);
  }

  static void setDisabled(@NotNull BasicModToggleable element, boolean disabled) {
    store(element, "Disabled", disabled);
  }

  static boolean isNotNull(@NotNull BasicElement element) {
    // Uses the same key as the "NotNull" property id declared on the column interfaces.
    return stored(element, "NotNull", false);
  }

  static void setNotNull(@NotNull BasicElement element, boolean notNull) {
    store(element, "NotNull", notNull);
  }

  static boolean isTemporary(@NotNull BasicElement element) {
    return stored(element, "Temporary", false);
  }

  static void setTemporary(@NotNull BasicElement element, boolean temporary) {
    store(element, "Temporary", temporary);
  }

  static boolean isClustering(@NotNull BasicElement element) {
    return stored(element, "Clustering", false);
  }

  static void setClustering(@NotNull BasicElement element, boolean clustering) {
    store(element, "Clustering", clustering);
  }

  static boolean isAutoInc(@NotNull BasicElement element) {
    return stored(element, "AutoInc", false);
  }

  static void setAutoInc(@NotNull BasicElement element, boolean autoInc) {
    store(element, "AutoInc", autoInc);
  }

  static boolean isComputed(@NotNull BasicElement element) {
    return stored(element, "Computed", false);
  }

  static void setComputed(@NotNull BasicElement element, boolean computed) {
    store(element, "Computed", computed);
  }

  static boolean isDeterministic(@NotNull BasicElement element) {
    return stored(element, "Deterministic", false);
  }

  static void setDeterministic(@NotNull BasicElement element, boolean deterministic) {
    store(element, "Deterministic", deterministic);
  }

  static boolean isInvalid(@NotNull BasicElement element) {
    return stored(element, "Invalid", false);
  }

  static void setInvalid(@NotNull BasicElement element, boolean invalid) {
    store(element, "Invalid", invalid);
  }

  static boolean isObfuscated(@NotNull BasicElement element) {
    return stored(element, "Obfuscated", false);
  }

  static void setObfuscated(@NotNull BasicElement element, boolean obfuscated) {
    store(element, "Obfuscated", obfuscated);
  }

  static boolean isWithDebugInfo(@NotNull BasicElement element) {
    // Like the other flags, WithDebugInfo is exported only when it is set to a value other than
    // its property default.
    return stored(element, "WithDebugInfo", false);
  }

  static void setWithDebugInfo(@NotNull BasicElement element, boolean withDebugInfo) {
    store(element, "WithDebugInfo", withDebugInfo);
  }
}
