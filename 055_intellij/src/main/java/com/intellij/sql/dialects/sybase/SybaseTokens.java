package com.intellij.sql.dialects.sybase;

/**
 * The keywords of the Sybase ASE lexer: the reserved and the other words of the grammar.
 */
public interface SybaseTokens extends SybaseReservedKeywords, SybaseOptionalKeywords {
}
