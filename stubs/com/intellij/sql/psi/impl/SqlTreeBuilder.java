// Stand-in for the host IDE's SQL parser: no SQL text is parsed here; a caller builds the syntax
// tree that the parser would give, node by node, and each node gets the PSI class of its type.
package com.intellij.sql.psi.impl;

import com.intellij.lang.ASTNode;
import com.intellij.psi.PsiElement;
import com.intellij.psi.impl.PsiElementBase;
import com.intellij.psi.impl.source.tree.TreeElement;
import com.intellij.psi.tree.IElementType;
import com.intellij.sql.psi.SqlCompositeElementType;
import com.intellij.sql.psi.SqlCompositeElementTypes;
import com.intellij.sql.psi.SqlTokens;
import org.jetbrains.annotations.NotNull;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.function.Function;

public final class SqlTreeBuilder {
  private SqlTreeBuilder() {
  }

  /**
   * A composite node of that type. Each part is a node; a token type, which becomes a keyword leaf of
   * that type, its text the type's name after the first '_' in lower case (GPLUM_RANGE: "range");
   * or a text, whose words (split at whitespace) become keyword leaves and other pieces punctuation.
   */
  public static @NotNull TreeElement node(@NotNull IElementType type, Object @NotNull ... parts) {
    List<TreeElement> children = new ArrayList<>();
    for (Object part : parts) {
      if (part instanceof TreeElement node) {
        children.add(node);
      }
      else if (part instanceof IElementType token) {
        String name = token.toString();
        children.add(leaf(token, name.substring(name.indexOf('_') + 1).toLowerCase(Locale.ROOT)));
      }
      else {
        for (String word : part.toString().trim().split("\\s+")) {
          if (!word.isEmpty()) children.add(leaf(word.matches("\\w+") ? SqlTokens.SQL_KEYWORD : SqlTokens.SQL_PUNCTUATION, word));
        }
      }
    }
    return new TreeElement(type, null, children, psiFactory(type));
  }

  public static @NotNull TreeElement leaf(@NotNull IElementType type, @NotNull String text) {
    return new TreeElement(type, text, List.of(), psiFactory(type));
  }

  public static @NotNull TreeElement clause(Object @NotNull ... parts) {
    return node(SqlCompositeElementTypes.SQL_CLAUSE, parts);
  }

  public static @NotNull TreeElement ident(@NotNull String name) {
    return leaf(SqlTokens.SQL_IDENT, name);
  }

  public static @NotNull TreeElement reference(@NotNull String name) {
    return node(SqlCompositeElementTypes.SQL_REFERENCE_EXPRESSION, ident(name));
  }

  public static @NotNull TreeElement string(@NotNull String value) {
    return node(SqlCompositeElementTypes.SQL_STRING_LITERAL, leaf(SqlTokens.SQL_STRING_TOKEN, "'" + value.replace("'", "''") + "'"));
  }

  public static @NotNull TreeElement number(long value) {
    return node(SqlCompositeElementTypes.SQL_NUMERIC_LITERAL, leaf(SqlTokens.SQL_NUMBER_TOKEN, String.valueOf(value)));
  }

  /** The parenthesized column list of a table; each definition is a name and its type words, e.g. "id int". */
  public static @NotNull TreeElement columns(String @NotNull ... definitions) {
    List<Object> parts = new ArrayList<>();
    parts.add("(");
    for (String definition : definitions) {
      if (parts.size() > 1) parts.add(",");
      String[] words = definition.trim().split("\\s+", 2);
      parts.add(node(SqlCompositeElementTypes.SQL_COLUMN_DEFINITION, ident(words[0]), words.length > 1 ? words[1] : ""));
    }
    parts.add(")");
    return node(SqlCompositeElementTypes.SQL_TABLE_ELEMENT_LIST, parts.toArray());
  }

  private static @NotNull Function<ASTNode, ? extends PsiElement> psiFactory(@NotNull IElementType type) {
    Function<ASTNode, ? extends PsiElement> factory = type instanceof SqlCompositeElementType composite ? composite.getPsiFactory() : null;
    return factory != null ? factory : PsiElementBase::new;
  }
}
