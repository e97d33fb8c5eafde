package com.intellij.sql.dialects.db2;

/**
 * The keywords of the DB2 lexer: the reserved and the other words of the grammar.
 */
public interface Db2Tokens extends Db2ReservedKeywords, Db2OptionalKeywords {
}
