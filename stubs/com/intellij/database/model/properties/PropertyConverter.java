// Stand-in for the host IDE's property converter: packs model properties into bits and writes
// them to text and back.
package com.intellij.database.model.properties;

import com.intellij.database.Dbms;
import com.intellij.database.model.ArgumentDirection;
import com.intellij.database.model.SequenceIdentity;
import com.intellij.database.model.TrigEvent;
import com.intellij.database.model.TrigTurn;
import com.intellij.database.types.DasType;
import com.intellij.database.util.Version;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import java.math.BigInteger;
import java.time.Instant;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import java.util.function.Function;

/**
 * Compact form: a property takes the bits under {@code mask}, starting at bit {@code shift}. A
 * boolean is 1 or 0, an enum its ordinal, a nullable enum 0 for null and ordinal + 1 otherwise.
 * An enum table ({@code T_...}) lists the constants in ordinal order and turns a code back into
 * its constant.
 * <p>
 * Text form: a list joins its elements with ',', escaping '\' and ',' with '\'; an empty element
 * is written "\0", so that no list has the same text as another.
 */
public class PropertyConverter {
  public static final List<ArgumentDirection> T_ARGUMENT_DIRECTION = List.of(ArgumentDirection.values());
  public static final List<CascadeRule> T_CASCADE_RULE = List.of(CascadeRule.values());
  public static final List<Level> T_LEVEL = List.of(Level.values());
  public static final List<TrigTurn> T_TRIG_TURN = List.of(TrigTurn.values());

  private static final char SEPARATOR = ',';
  private static final char ESCAPE = '\\';
  private static final char EMPTY_MARK = '0';

  protected PropertyConverter() {
  }

  public static int prepareCompact(int value, int shift, int mask) {
    return (value << shift) & mask;
  }

  public static int extractCompact(int compact, int shift, int mask) {
    return (compact & mask) >>> shift;
  }

  public static int applyCompact(int compact, int value, int shift, int mask) {
    return (compact & ~mask) | prepareCompact(value, shift, mask);
  }

  public static int compactBoolean(boolean value) {
    return value ? 1 : 0;
  }

  public static boolean extractBoolean(int compact) {
    return compact != 0;
  }

  public static int compactEnum(@NotNull Enum<?> value) {
    return value.ordinal();
  }

  public static <E extends Enum<E>> @NotNull E extractEnum(int compact, @NotNull List<E> table) {
    return table.get(compact);
  }

  public static int compactNullableEnum(@Nullable Enum<?> value) {
    return value == null ? 0 : value.ordinal() + 1;
  }

  public static <E extends Enum<E>> @Nullable E extractNullableEnum(int compact, @NotNull List<E> table) {
    return compact == 0 ? null : table.get(compact - 1);
  }

  public static @NotNull String export(@NotNull String value) {
    return value;
  }

  public static @NotNull String export(boolean value) {
    return Boolean.toString(value);
  }

  public static @NotNull String export(short value) {
    return Short.toString(value);
  }

  public static @NotNull String export(int value) {
    return Integer.toString(value);
  }

  public static @NotNull String export(long value) {
    return Long.toString(value);
  }

  public static @NotNull String export(float value) {
    return Float.toString(value);
  }

  public static @NotNull String export(@NotNull BigInteger value) {
    return value.toString();
  }

  public static @NotNull String export(@NotNull Instant value) {
    return value.toString();
  }

  public static @NotNull String export(@NotNull Enum<?> value) {
    return value.name();
  }

  public static @NotNull String export(@NotNull DasType value) {
    return value.getSpecification();
  }

  public static @NotNull String export(@NotNull Version value) {
    return value.toString();
  }

  public static @NotNull String export(@NotNull SequenceIdentity value) {
    return value.toString();
  }

  public static @NotNull String export(@NotNull Grants<?> value) {
    return exportList(value.getGrants(), String::valueOf);
  }

  public static @NotNull String importString(@NotNull String text) {
    return text;
  }

  public static boolean importBoolean(@NotNull String text) {
    return Boolean.parseBoolean(text);
  }

  public static short importShort(@NotNull String text) {
    return Short.parseShort(text);
  }

  public static int importInt(@NotNull String text) {
    return Integer.parseInt(text);
  }

  public static long importLong(@NotNull String text) {
    return Long.parseLong(text);
  }

  public static float importFloat(@NotNull String text) {
    return Float.parseFloat(text);
  }

  public static @NotNull BigInteger importBigInteger(@NotNull String text) {
    return new BigInteger(text);
  }

  public static @NotNull Instant importInstant(@NotNull String text) {
    return Instant.parse(text);
  }

  public static @NotNull Level importLevel(@NotNull String text) {
    return Level.valueOf(text);
  }

  public static @NotNull ArgumentDirection importArgumentDirection(@NotNull String text) {
    return ArgumentDirection.valueOf(text);
  }

  public static @NotNull CascadeRule importCascadeRule(@NotNull String text) {
    return CascadeRule.valueOf(text);
  }

  public static @NotNull TrigTurn importTrigTurn(@NotNull String text) {
    return TrigTurn.valueOf(text);
  }

  public static @NotNull Dbms importDbms(@NotNull String text) {
    return Dbms.valueOf(text);
  }

  /**
   * The context is the element that holds the type; a type written as text needs no more than
   * its specification.
   */
  public static @NotNull DasType importDasType(@NotNull String text, @Nullable Object context) {
    return new DasType(text);
  }

  public static @NotNull Version importVersion(@NotNull String text) {
    return Version.parse(text);
  }

  public static @NotNull SequenceIdentity importSequenceIdentity(@NotNull String text) {
    return SequenceIdentity.parse(text);
  }

  public static @NotNull String exportListOfString(@NotNull List<String> value) {
    return exportList(value, Function.identity());
  }

  public static @NotNull List<String> importListOfString(@NotNull String text) {
    return importList(text, Function.identity());
  }

  public static @NotNull String exportSetOfString(@NotNull Set<String> value) {
    return exportList(value, Function.identity());
  }

  public static @NotNull Set<String> importSetOfString(@NotNull String text) {
    return importSet(text, Function.identity());
  }

  public static @NotNull String exportListOfInteger(@NotNull List<Integer> value) {
    return exportList(value, String::valueOf);
  }

  public static @NotNull List<Integer> importListOfInteger(@NotNull String text) {
    return importList(text, Integer::valueOf);
  }

  public static @NotNull String exportListOfLong(@NotNull List<Long> value) {
    return exportList(value, String::valueOf);
  }

  public static @NotNull List<Long> importListOfLong(@NotNull String text) {
    return importList(text, Long::valueOf);
  }

  public static @NotNull String exportSetOfLong(@NotNull Set<Long> value) {
    return exportList(value, String::valueOf);
  }

  public static @NotNull Set<Long> importSetOfLong(@NotNull String text) {
    return importSet(text, Long::valueOf);
  }

  public static @NotNull String exportSetOfTrigEvent(@NotNull Set<TrigEvent> value) {
    return exportList(value, Enum::name);
  }

  public static @NotNull Set<TrigEvent> importSetOfTrigEvent(@NotNull String text) {
    return importSet(text, TrigEvent::valueOf);
  }

  public static @NotNull String exportListOfSourceError(@NotNull List<SourceError> value) {
    return exportList(value, SourceError::toString);
  }

  public static @NotNull List<SourceError> importListOfSourceError(@NotNull String text) {
    return importList(text, SourceError::parse);
  }

  protected static <T> @NotNull String exportList(@NotNull Collection<? extends T> value,
                                                  @NotNull Function<? super T, String> exporter) {
    StringBuilder sb = new StringBuilder();
    for (T element : value) {
      if (sb.length() > 0) sb.append(SEPARATOR);
      String text = exporter.apply(element);
      if (text.isEmpty()) {
        sb.append(ESCAPE).append(EMPTY_MARK);
        continue;
      }
      for (int i = 0; i < text.length(); i++) {
        char c = text.charAt(i);
        if (c == ESCAPE || c == SEPARATOR) sb.append(ESCAPE);
        sb.append(c);
      }
    }
    return sb.toString();
  }

  protected static <T> @NotNull List<T> importList(@NotNull String text,
                                                  @NotNull Function<String, ? extends T> importer) {
    List<T> result = new ArrayList<>();
    if (text.isEmpty()) return Collections.unmodifiableList(result);
    StringBuilder element = new StringBuilder();
    for (int i = 0; i < text.length(); i++) {
      char c = text.charAt(i);
      if (c == ESCAPE && i + 1 < text.length()) {
        char next = text.charAt(++i);
        // "\0" stands for an empty element and adds nothing
        if (next != EMPTY_MARK) element.append(next);
      }
      else if (c == SEPARATOR) {
        result.add(importer.apply(element.toString()));
        element.setLength(0);
      }
      else {
        element.append(c);
      }
    }
    result.add(importer.apply(element.toString()));
    return Collections.unmodifiableList(result);
  }

  protected static <T> @NotNull Set<T> importSet(@NotNull String text,
                                                @NotNull Function<String, ? extends T> importer) {
    return Collections.unmodifiableSet(new LinkedHashSet<>(importList(text, importer)));
  }
}
