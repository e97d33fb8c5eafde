package com.intellij.sql.dialects.oracle;

import com.intellij.sql.psi.SqlTokens;

/**
 * The tokens of Oracle text: the shared SQL tokens, the keywords the Oracle grammar reads (OraTypes) and the reserved
 * and optional keywords; the lexer turns a word into the keyword of this holder with its text.
 */
public interface OracleTokens extends SqlTokens, OraTypes, OracleReservedKeywords, OraclePlReservedKeywords, OracleOptionalKeywords {
}
