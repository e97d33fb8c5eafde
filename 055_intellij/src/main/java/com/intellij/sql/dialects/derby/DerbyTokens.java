package com.intellij.sql.dialects.derby;

/**
 * The keywords of the Derby lexer: the reserved and the other words of the grammar.
 */
public interface DerbyTokens extends DerbyReservedKeywords, DerbyOptionalKeywords {
}
