// Stand-in for the host IDE's SQL token types: the dialect-neutral leaves of a SQL syntax tree
// (keywords that no code tells apart, identifiers, literal tokens, punctuation).
package com.intellij.sql.psi;

import com.intellij.psi.tree.IElementType;

public interface SqlTokens {
  IElementType SQL_KEYWORD = new IElementType("SQL_KEYWORD");
  IElementType SQL_IDENT = new IElementType("SQL_IDENT");
  IElementType SQL_STRING_TOKEN = new IElementType("SQL_STRING_TOKEN");
  IElementType SQL_NUMBER_TOKEN = new IElementType("SQL_NUMBER_TOKEN");
  IElementType SQL_PUNCTUATION = new IElementType("SQL_PUNCTUATION");
}
