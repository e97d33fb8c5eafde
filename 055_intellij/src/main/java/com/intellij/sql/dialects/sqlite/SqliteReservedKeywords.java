/*
 * Declares one token type for each SQLite reserved word, each fetched from the shared token
 * registry by the word's upper-case spelling. The constants are implicitly public, static and
 * final, so they are set once, when the interface is first initialized. SqliteTokens inherits them
 * along with the optional keywords, and SqliteLexer passes this interface to
 * initTokensAndFunctions as the reserved set. Every constant's name is SQLITE_ followed by the
 * exact text given to getType, and the words run alphabetically from ALL to WHERE.
 */
package com.intellij.sql.dialects.sqlite;

import com.intellij.sql.psi.impl.SqlTokenType;
import com.intellij.sql.util.SqlTokenRegistry;

/**
 * SQLite's reserved words: the lexer reads them as keywords, and they name nothing unless quoted.
 */
public interface SqliteReservedKeywords {
  /**
   * A word's spelling here must match the text the lexer sees, because the registry looks the type
   * up by this string.
   */
  SqlTokenType SQLITE_ALL = SqlTokenRegistry.getType("ALL");
  SqlTokenType SQLITE_AND = SqlTokenRegistry.getType("AND");
  SqlTokenType SQLITE_AS = SqlTokenRegistry.getType("AS");
  SqlTokenType SQLITE_AUTOINCREMENT = SqlTokenRegistry.getType("AUTOINCREMENT");
  SqlTokenType SQLITE_BETWEEN = SqlTokenRegistry.getType("BETWEEN");
  SqlTokenType SQLITE_CASE = SqlTokenRegistry.getType("CASE");
  SqlTokenType SQLITE_CHECK = SqlTokenRegistry.getType("CHECK");
  SqlTokenType SQLITE_COLLATE = SqlTokenRegistry.getType("COLLATE");
  SqlTokenType SQLITE_COMMIT = SqlTokenRegistry.getType("COMMIT");
  SqlTokenType SQLITE_CONSTRAINT = SqlTokenRegistry.getType("CONSTRAINT");
  SqlTokenType SQLITE_CREATE = SqlTokenRegistry.getType("CREATE");
  SqlTokenType SQLITE_CROSS = SqlTokenRegistry.getType("CROSS");
  /**
   * Each of the three CURRENT_ words, underscore included, is a single token type, not CURRENT
   * followed by another word.
   */
  SqlTokenType SQLITE_CURRENT_DATE = SqlTokenRegistry.getType("CURRENT_DATE");
  SqlTokenType SQLITE_CURRENT_TIME = SqlTokenRegistry.getType("CURRENT_TIME");
  SqlTokenType SQLITE_CURRENT_TIMESTAMP = SqlTokenRegistry.getType("CURRENT_TIMESTAMP");
  SqlTokenType SQLITE_DEFAULT = SqlTokenRegistry.getType("DEFAULT");
  SqlTokenType SQLITE_DEFERRABLE = SqlTokenRegistry.getType("DEFERRABLE");
  SqlTokenType SQLITE_DELETE = SqlTokenRegistry.getType("DELETE");
  SqlTokenType SQLITE_DISTINCT = SqlTokenRegistry.getType("DISTINCT");
  SqlTokenType SQLITE_DROP = SqlTokenRegistry.getType("DROP");
  SqlTokenType SQLITE_ELSE = SqlTokenRegistry.getType("ELSE");
  SqlTokenType SQLITE_ESCAPE = SqlTokenRegistry.getType("ESCAPE");
  SqlTokenType SQLITE_EXCEPT = SqlTokenRegistry.getType("EXCEPT");
  SqlTokenType SQLITE_EXISTS = SqlTokenRegistry.getType("EXISTS");
  SqlTokenType SQLITE_FOREIGN = SqlTokenRegistry.getType("FOREIGN");
  SqlTokenType SQLITE_FROM = SqlTokenRegistry.getType("FROM");
  SqlTokenType SQLITE_FULL = SqlTokenRegistry.getType("FULL");
  SqlTokenType SQLITE_GROUP = SqlTokenRegistry.getType("GROUP");
  SqlTokenType SQLITE_HAVING = SqlTokenRegistry.getType("HAVING");
  SqlTokenType SQLITE_IN = SqlTokenRegistry.getType("IN");
  SqlTokenType SQLITE_INDEX = SqlTokenRegistry.getType("INDEX");
  SqlTokenType SQLITE_INNER = SqlTokenRegistry.getType("INNER");
  SqlTokenType SQLITE_INSERT = SqlTokenRegistry.getType("INSERT");
  SqlTokenType SQLITE_INTERSECT = SqlTokenRegistry.getType("INTERSECT");
  SqlTokenType SQLITE_INTO = SqlTokenRegistry.getType("INTO");
  SqlTokenType SQLITE_IS = SqlTokenRegistry.getType("IS");
  /**
   * ISNULL and NOTNULL are single words with their own token types, separate from the IS, NOT and
   * NULL tokens.
   */
  SqlTokenType SQLITE_ISNULL = SqlTokenRegistry.getType("ISNULL");
  SqlTokenType SQLITE_JOIN = SqlTokenRegistry.getType("JOIN");
  SqlTokenType SQLITE_LEFT = SqlTokenRegistry.getType("LEFT");
  SqlTokenType SQLITE_LIMIT = SqlTokenRegistry.getType("LIMIT");
  SqlTokenType SQLITE_NATURAL = SqlTokenRegistry.getType("NATURAL");
  SqlTokenType SQLITE_NOT = SqlTokenRegistry.getType("NOT");
  SqlTokenType SQLITE_NOTNULL = SqlTokenRegistry.getType("NOTNULL");
  SqlTokenType SQLITE_NULL = SqlTokenRegistry.getType("NULL");
  SqlTokenType SQLITE_ON = SqlTokenRegistry.getType("ON");
  SqlTokenType SQLITE_OR = SqlTokenRegistry.getType("OR");
  SqlTokenType SQLITE_ORDER = SqlTokenRegistry.getType("ORDER");
  SqlTokenType SQLITE_OUTER = SqlTokenRegistry.getType("OUTER");
  SqlTokenType SQLITE_PRIMARY = SqlTokenRegistry.getType("PRIMARY");
  SqlTokenType SQLITE_REFERENCES = SqlTokenRegistry.getType("REFERENCES");
  SqlTokenType SQLITE_RIGHT = SqlTokenRegistry.getType("RIGHT");
  SqlTokenType SQLITE_SELECT = SqlTokenRegistry.getType("SELECT");
  SqlTokenType SQLITE_SET = SqlTokenRegistry.getType("SET");
  SqlTokenType SQLITE_TABLE = SqlTokenRegistry.getType("TABLE");
  SqlTokenType SQLITE_THEN = SqlTokenRegistry.getType("THEN");
  SqlTokenType SQLITE_TO = SqlTokenRegistry.getType("TO");
  SqlTokenType SQLITE_TRANSACTION = SqlTokenRegistry.getType("TRANSACTION");
  SqlTokenType SQLITE_UNION = SqlTokenRegistry.getType("UNION");
  SqlTokenType SQLITE_UNIQUE = SqlTokenRegistry.getType("UNIQUE");
  SqlTokenType SQLITE_UPDATE = SqlTokenRegistry.getType("UPDATE");
  SqlTokenType SQLITE_USING = SqlTokenRegistry.getType("USING");
  SqlTokenType SQLITE_VALUES = SqlTokenRegistry.getType("VALUES");
  SqlTokenType SQLITE_WHEN = SqlTokenRegistry.getType("WHEN");
  SqlTokenType SQLITE_WHERE = SqlTokenRegistry.getType("WHERE");
}
