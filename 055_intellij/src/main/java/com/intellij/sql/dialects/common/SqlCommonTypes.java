/*
 * Holds the node types and punctuation tokens that the rules shared by every dialect build and
 * match. They are interface constants, so each is created once, when the interface is first used.
 */
package com.intellij.sql.dialects.common;

import com.intellij.psi.tree.IElementType;
import com.intellij.sql.psi.impl.SqlTokenType;
import com.intellij.sql.psi.impl.parser.SqlElementFactory;
import com.intellij.sql.util.SqlTokenRegistry;

/**
 * The node types and tokens of the rules every dialect shares (SqlGeneratedParser).
 */
public interface SqlCommonTypes {
  /**
   * Each composite type comes from SqlElementFactory, given its full name and the SQL_ prefix that
   * all eight share.
   */
  IElementType SQL_ANY_CALLABLE_REFERENCE = SqlElementFactory.getCompositeType("SQL_ANY_CALLABLE_REFERENCE", "SQL_");
  IElementType SQL_BINARY_EXPRESSION = SqlElementFactory.getCompositeType("SQL_BINARY_EXPRESSION", "SQL_");
  IElementType SQL_EXPRESSION = SqlElementFactory.getCompositeType("SQL_EXPRESSION", "SQL_");
  IElementType SQL_EXPRESSION_LIST = SqlElementFactory.getCompositeType("SQL_EXPRESSION_LIST", "SQL_");
  IElementType SQL_FUNCTION_CALL = SqlElementFactory.getCompositeType("SQL_FUNCTION_CALL", "SQL_");
  IElementType SQL_GENERIC_AT_REFERENCE = SqlElementFactory.getCompositeType("SQL_GENERIC_AT_REFERENCE", "SQL_");
  IElementType SQL_PRIMARY_EXPRESSION = SqlElementFactory.getCompositeType("SQL_PRIMARY_EXPRESSION", "SQL_");
  IElementType SQL_REFERENCE = SqlElementFactory.getCompositeType("SQL_REFERENCE", "SQL_");

  /**
   * The tokens are looked up in SqlTokenRegistry by their text, so a rule that tests for SQL_COMMA
   * tests for the type the registry keeps for ','.
   */
  SqlTokenType SQL_AT = SqlTokenRegistry.getType("@");
  SqlTokenType SQL_COLON = SqlTokenRegistry.getType(":");
  SqlTokenType SQL_COMMA = SqlTokenRegistry.getType(",");
  SqlTokenType SQL_LEFT_BRACKET = SqlTokenRegistry.getType("[");
  SqlTokenType SQL_LEFT_PAREN = SqlTokenRegistry.getType("(");
  SqlTokenType SQL_PERIOD = SqlTokenRegistry.getType(".");
  SqlTokenType SQL_RIGHT_BRACKET = SqlTokenRegistry.getType("]");
  SqlTokenType SQL_RIGHT_PAREN = SqlTokenRegistry.getType(")");
  SqlTokenType SQL_SEMICOLON = SqlTokenRegistry.getType(";");
}
