package com.intellij.sql.dialects.tsql;

/**
 * The keywords of the T-SQL lexer: the reserved and the other words of the grammar.
 */
public interface TsqlTokens extends TsqlReservedKeywords, TsqlOptionalKeywords {
}
