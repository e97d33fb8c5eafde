package com.intellij.sql.dialects.sqlite;

/**
 * The keywords of the SQLite lexer: the reserved and the other words of the grammar.
 */
public interface SqliteTokens extends SqliteReservedKeywords, SqliteOptionalKeywords {
}
