// Stand-in for the host IDE's reference importer: writes stored references as text properties
// and reads them back. A reference is its names joined by '.', a list of references is joined by
// ','; a name holding '.', ',' or '"' is written in double quotes with '"' doubled.
package com.intellij.database.model.properties.references;

import com.intellij.database.model.NameValueConsumer;
import com.intellij.database.model.NameValueGetter;
import com.intellij.database.model.meta.BasicMetaObject;
import com.intellij.database.model.meta.BasicMetaPropertyId;
import com.intellij.database.model.meta.BasicMetaReferenceList;
import com.intellij.database.model.properties.BasicReference;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class BasicRefImporter {
  public static void exportReference(@Nullable Object reference, @NotNull BasicMetaPropertyId<?> id, @NotNull NameValueConsumer<String> consumer) {
    if (reference instanceof BasicReference) {
      consumer.accept(id.getName(), text((BasicReference)reference));
    }
    else if (reference instanceof List<?> && !((List<?>)reference).isEmpty()) {
      List<String> texts = new ArrayList<>();
      for (Object r : (List<?>)reference) texts.add(text((BasicReference)r));
      consumer.accept(id.getName(), String.join(",", texts));
    }
  }

  @SuppressWarnings("unchecked")
  public <T> T importReference(@NotNull BasicMetaObject<?> meta, @NotNull BasicMetaPropertyId<T> id, @NotNull NameValueGetter<String> properties) {
    boolean list = meta.getReference(id) instanceof BasicMetaReferenceList;
    String text = properties.get(id.getName());
    if (text == null) return list ? (T)Collections.emptyList() : null;
    List<BasicReference> references = new ArrayList<>();
    List<String> names = new ArrayList<>();
    StringBuilder name = new StringBuilder();
    boolean quoted = false;
    for (int i = 0; i <= text.length(); i++) {
      char c = i < text.length() ? text.charAt(i) : ',';
      if (quoted) {
        if (c == '"' && i + 1 < text.length() && text.charAt(i + 1) == '"') name.append(text.charAt(++i));
        else if (c == '"') quoted = false;
        else name.append(c);
      }
      else if (c == '"') quoted = true;
      else if (c == '.' || c == ',') {
        names.add(name.toString());
        name.setLength(0);
        if (c == ',') {
          references.add(BasicReference.create(names.toArray(String[]::new)));
          names.clear();
        }
      }
      else name.append(c);
    }
    return list ? (T)references : (T)references.get(0);
  }

  private static @NotNull String text(@NotNull BasicReference reference) {
    List<String> names = new ArrayList<>();
    for (String name : reference.getNames()) {
      boolean quote = name.isEmpty() || name.indexOf('.') >= 0 || name.indexOf(',') >= 0 || name.indexOf('"') >= 0;
      names.add(quote ? '"' + name.replace("\"", "\"\"") + '"' : name);
    }
    return String.join(".", names);
  }
}
