package com.intellij.sql.dialects.h2;

import com.intellij.sql.psi.impl.SqlTokenType;

/**
 * The keywords of the H2 lexer: the reserved and the other words of the grammar.
 */
public interface H2Tokens extends H2ReservedKeywords, H2OptionalKeywords {
  SqlTokenType SYSTIMESTAMP = H2ReservedKeywords.H2_SYSTIMESTAMP;
}
