package com.intellij.sql.dialects.oracle;

import com.intellij.sql.psi.impl.SqlTokenType;
import com.intellij.sql.util.SqlTokenRegistry;

/**
 * Oracle keywords that are no reserved words, beyond those the grammar names (OraTypes); the lexer adds the words
 * of the dialect's function definitions.
 */
public interface OracleOptionalKeywords {
  SqlTokenType ORA_LIKEC = SqlTokenRegistry.getType("LIKEC");
  SqlTokenType ORA_LIKE2 = SqlTokenRegistry.getType("LIKE2");
  SqlTokenType ORA_LIKE4 = SqlTokenRegistry.getType("LIKE4");
  SqlTokenType ORA_MULTISET = SqlTokenRegistry.getType("MULTISET");
}
