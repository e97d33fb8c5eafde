/*
 * Declares H2's reserved words as SqlTokenType constants. Each constant is fetched from
 * SqlTokenRegistry.getType under the word's upper-case spelling when the interface is initialised,
 * and its name carries an H2_ prefix. H2Tokens extends this interface together with the optional
 * keywords, so the H2 lexer reaches these constants through it.
 */
package com.intellij.sql.dialects.h2;

import com.intellij.sql.psi.impl.SqlTokenType;
import com.intellij.sql.util.SqlTokenRegistry;

/**
 * H2's reserved words: the lexer reads them as keywords, and they name nothing unless quoted.
 */
public interface H2ReservedKeywords {
  /**
   * The constants are in alphabetical order of their words. The H2_ prefix keeps them apart from
   * the DERBY_ and HSQL_ constants of the other dialects' token interfaces.
   */
  SqlTokenType H2_CROSS = SqlTokenRegistry.getType("CROSS");
  SqlTokenType H2_CURRENT_DATE = SqlTokenRegistry.getType("CURRENT_DATE");
  SqlTokenType H2_CURRENT_TIME = SqlTokenRegistry.getType("CURRENT_TIME");
  SqlTokenType H2_CURRENT_TIMESTAMP = SqlTokenRegistry.getType("CURRENT_TIMESTAMP");
  SqlTokenType H2_DISTINCT = SqlTokenRegistry.getType("DISTINCT");
  SqlTokenType H2_EXCEPT = SqlTokenRegistry.getType("EXCEPT");
  SqlTokenType H2_EXISTS = SqlTokenRegistry.getType("EXISTS");
  /**
   * TRUE, FALSE and NULL are among the reserved words, so these literal words reach the parser as
   * keyword tokens rather than names.
   */
  SqlTokenType H2_FALSE = SqlTokenRegistry.getType("FALSE");
  SqlTokenType H2_FETCH = SqlTokenRegistry.getType("FETCH");
  SqlTokenType H2_FOR = SqlTokenRegistry.getType("FOR");
  SqlTokenType H2_FROM = SqlTokenRegistry.getType("FROM");
  SqlTokenType H2_FULL = SqlTokenRegistry.getType("FULL");
  SqlTokenType H2_GROUP = SqlTokenRegistry.getType("GROUP");
  SqlTokenType H2_HAVING = SqlTokenRegistry.getType("HAVING");
  SqlTokenType H2_INNER = SqlTokenRegistry.getType("INNER");
  SqlTokenType H2_INTERSECT = SqlTokenRegistry.getType("INTERSECT");
  SqlTokenType H2_IS = SqlTokenRegistry.getType("IS");
  SqlTokenType H2_JOIN = SqlTokenRegistry.getType("JOIN");
  SqlTokenType H2_LIKE = SqlTokenRegistry.getType("LIKE");
  SqlTokenType H2_LIMIT = SqlTokenRegistry.getType("LIMIT");
  SqlTokenType H2_MINUS = SqlTokenRegistry.getType("MINUS");
  SqlTokenType H2_NATURAL = SqlTokenRegistry.getType("NATURAL");
  SqlTokenType H2_NOT = SqlTokenRegistry.getType("NOT");
  SqlTokenType H2_NULL = SqlTokenRegistry.getType("NULL");
  SqlTokenType H2_ON = SqlTokenRegistry.getType("ON");
  SqlTokenType H2_ORDER = SqlTokenRegistry.getType("ORDER");
  SqlTokenType H2_PRIMARY = SqlTokenRegistry.getType("PRIMARY");
  SqlTokenType H2_ROWNUM = SqlTokenRegistry.getType("ROWNUM");
  SqlTokenType H2_SELECT = SqlTokenRegistry.getType("SELECT");
  SqlTokenType H2_SYSDATE = SqlTokenRegistry.getType("SYSDATE");
  SqlTokenType H2_SYSTIME = SqlTokenRegistry.getType("SYSTIME");
  /**
   * SYSTIMESTAMP is also reachable without the prefix as H2Tokens.SYSTIMESTAMP, which refers to
   * this same constant.
   */
  SqlTokenType H2_SYSTIMESTAMP = SqlTokenRegistry.getType("SYSTIMESTAMP");
  SqlTokenType H2_TODAY = SqlTokenRegistry.getType("TODAY");
  SqlTokenType H2_TRUE = SqlTokenRegistry.getType("TRUE");
  SqlTokenType H2_UNION = SqlTokenRegistry.getType("UNION");
  SqlTokenType H2_UNIQUE = SqlTokenRegistry.getType("UNIQUE");
  SqlTokenType H2_WHERE = SqlTokenRegistry.getType("WHERE");
}
