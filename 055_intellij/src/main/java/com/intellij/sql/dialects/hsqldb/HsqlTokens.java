package com.intellij.sql.dialects.hsqldb;

import com.intellij.psi.tree.IElementType;

/**
 * The keywords of the HSQLDB lexer, the reserved and the other words of the grammar; and the node type of NEXT VALUE FOR.
 */
public interface HsqlTokens extends HsqlReservedKeywords, HsqlOptionalKeywords {
  IElementType HSQL_SEQUENCE_VALUE_EXPRESSION = HsqlElementFactory.getCompositeType("HSQL_SEQUENCE_VALUE_EXPRESSION");
}
