/*
 * Parses Derby's LOCK TABLE and SET statements into PSI markers through a chain of
 * recursive-descent functions that share one PsiBuilder and pass a recursion level that grows by
 * one per call. other_statement is the entry point: it tries lock_table_statement, then
 * set_statement, which dispatches through set_statement_body to the ROLE, CURRENT SQLID and
 * [CURRENT] ISOLATION/SCHEMA forms. Each function opens a section marker before consuming and
 * closes it with its result, so a failed alternative rolls the builder back and the next one
 * starts from the same token. Optional "=" and CURRENT are handled by helpers that consume the
 * token if present and always return true.
 */
package com.intellij.sql.dialects.derby;

import com.intellij.lang.PsiBuilder;
import com.intellij.lang.PsiBuilder.Marker;
import com.intellij.openapi.diagnostic.Logger;

import static com.intellij.sql.dialects.SqlGeneratedParserUtil.*;
import static com.intellij.sql.dialects.derby.DerbyTypes.*;
import static com.intellij.sql.psi.SqlCompositeElementTypes.*;

public class DerbyOtherParsing {
    public static final Logger LOG_ = Logger.getInstance("com.intellij.sql.dialects.derby.DerbyOtherParsing");

  /**
   * Accepts one isolation level by trying each spelling in order, the first match winning; short
   * codes such as UR, CS, RS and RR sit beside their long forms. Two-word forms go through
   * parseTokens, so for input READ COMMITTED the READ UNCOMMITTED attempt fails on its second word
   * without keeping READ, and the later READ COMMITTED alternative then matches.
   */
  static boolean isolation_type(PsiBuilder builder, int recursion_level) {
    if (!recursion_guard_(builder, recursion_level, "isolation_type")) return false;
    boolean result = false;
    Marker collapse = enter_section_(builder);
    result = consumeToken(builder, DERBY_UR);
    if (!result) result = parseTokens(builder, 0, DERBY_DIRTY, DERBY_READ);
    if (!result) result = parseTokens(builder, 0, DERBY_READ, DERBY_UNCOMMITTED);
    if (!result) result = consumeToken(builder, DERBY_CS);
    if (!result) result = parseTokens(builder, 0, DERBY_READ, DERBY_COMMITTED);
    if (!result) result = parseTokens(builder, 0, DERBY_CURSOR, DERBY_STABILITY);
    if (!result) result = consumeToken(builder, DERBY_RS);
    if (!result) result = consumeToken(builder, DERBY_RR);
    if (!result) result = parseTokens(builder, 0, DERBY_REPEATABLE, DERBY_READ);
    if (!result) result = consumeToken(builder, DERBY_SERIALIZABLE);
    if (!result) result = consumeToken(builder, DERBY_RESET);
    exit_section_(builder, collapse, null, result);
    return result;
  }
  
  /*
  * LOCK TABLE table-name IN { SHARE | EXCLUSIVE } MODE
  */
  public static boolean lock_table_statement(PsiBuilder builder, int recursion_level) {
    if (!recursion_guard_(builder, recursion_level, "lock_table_statement")) return false;
    // Rejects cheaply, before any marker is opened, when the statement does not start with LOCK.
    if (!nextTokenIs(builder, DERBY_LOCK)) return false;
    boolean result = false, pinned = false;
    Marker marker = enter_section_(builder, recursion_level, _NONE_, null);
    result = consumeTokens(builder, 2, DERBY_LOCK, DERBY_TABLE);
    // Once LOCK TABLE has matched, the statement is committed: later gaps become reported errors
    // instead of a rollback.
    pinned = result; // pin = 2
    result = result && report_error_(builder, parseReference(builder, recursion_level + 1, SQL_TABLE_REFERENCE));
    // pinned is tested first and the earlier result last, so IN, the mode and MODE are still
    // attempted after an earlier piece fails; for LOCK TABLE IN SHARE MODE with no table name,
    // result is already false but IN, SHARE and MODE are still consumed into the node.
    result = pinned && report_error_(builder, consumeToken(builder, DERBY_IN)) && result;
    result = pinned && report_error_(builder, lock_table_statement_4(builder, recursion_level + 1)) && result;
    result = pinned && consumeToken(builder, DERBY_MODE) && result;
    exit_section_(builder, recursion_level, marker, DERBY_LOCK_TABLE_STATEMENT, result, pinned, null);
    // Returning pinned as well means a broken statement such as LOCK TABLE t with nothing after it
    // still counts as parsed, with its errors attached, rather than letting other_statement try
    // SET.
    return result || pinned;
  }

  /**
   * The SHARE or EXCLUSIVE choice, numbered by its position in the rule: LOCK 0, TABLE 1, table
   * name 2, IN 3, this group 4.
   */
  private static boolean lock_table_statement_4(PsiBuilder builder, int recursion_level) {
    if (!recursion_guard_(builder, recursion_level, "lock_table_statement_4")) return false;
    boolean result = false;
    Marker marker = enter_section_(builder);
    result = consumeToken(builder, DERBY_SHARE);
    if (!result) result = consumeToken(builder, DERBY_EXCLUSIVE);
    exit_section_(builder, marker, null, result);
    return result;
  }

  public static boolean other_statement(PsiBuilder builder, int recursion_level) {
    if (!recursion_guard_(builder, recursion_level, "other_statement")) return false;
    // The label is what an error reports as expected when neither LOCK nor SET is next.
    if (!nextTokenIs(builder, "<other statement>", DERBY_LOCK, DERBY_SET)) return false;
    boolean result = false;
    Marker marker = enter_section_(builder, recursion_level, _COLLAPSE_, "<other statement>");
    result = lock_table_statement(builder, recursion_level + 1);
    if (!result) result = set_statement(builder, recursion_level + 1);
    exit_section_(builder, recursion_level, marker, DERBY_OTHER_STATEMENT, result, false, null);
    return result;
  }

  /**
   * USER is tried before the schema reference, so the word USER is taken as the keyword and never
   * as a schema named USER; a string literal is tried next, then a schema reference.
   */
  static boolean schema_or_string(PsiBuilder builder, int recursion_level) {
    if (!recursion_guard_(builder, recursion_level, "schema_or_string")) return false;
    boolean result = false;
    Marker collapse = enter_section_(builder);
    result = consumeToken(builder, DERBY_USER);
    if (!result) result = parseString(builder, recursion_level + 1);
    if (!result) result = parseReference(builder, recursion_level + 1, SQL_SCHEMA_REFERENCE);
    exit_section_(builder, collapse, null, result);
    return result;
  }

  /**
   * There is no pin, so SET followed by a body that no alternative accepts fails as a whole and
   * the section rolls back to before SET.
   */
  public static boolean set_statement(PsiBuilder builder, int recursion_level) {
    if (!recursion_guard_(builder, recursion_level, "set_statement")) return false;
    if (!nextTokenIs(builder, DERBY_SET)) return false;
    boolean result = false;
    Marker marker = enter_section_(builder);
    result = consumeToken(builder, DERBY_SET);
    result = result && set_statement_body(builder, recursion_level + 1);
    exit_section_(builder, marker, DERBY_SET_STATEMENT, result);
    return result;
  }

  /**
   * Alternatives in order: ROLE, CURRENT SQLID, then an optional CURRENT with ISOLATION or SCHEMA.
   */
  static boolean set_statement_body(PsiBuilder builder, int recursion_level) {
    if (!recursion_guard_(builder, recursion_level, "set_statement_body")) return false;
    boolean result = false;
    Marker collapse = enter_section_(builder);
    result = set_statement_body_0(builder, recursion_level + 1);
    if (!result) result = set_statement_body_1(builder, recursion_level + 1);
    if (!result) result = set_statement_body_2(builder, recursion_level + 1);
    exit_section_(builder, collapse, null, result);
    return result;
  }

  // SET ROLE { NONE | rolename }
  private static boolean set_statement_body_0(PsiBuilder builder, int recursion_level) {
    if (!recursion_guard_(builder, recursion_level, "set_statement_body_0")) return false;
    boolean result = false;
    Marker collapse = enter_section_(builder);
    result = consumeToken(builder, DERBY_ROLE);
    result = result && set_statement_body_0_1(builder, recursion_level + 1);
    exit_section_(builder, collapse, null, result);
    return result;
  }
  
  /**
   * NONE is checked before the role name, so it is read as the keyword; then a string literal,
   * then a role reference.
   */
  private static boolean set_statement_body_0_1(PsiBuilder builder, int recursion_level) {
    if (!recursion_guard_(builder, recursion_level, "set_statement_body_0_1")) return false;
    boolean result = false;
    Marker collapse = enter_section_(builder);
    result = consumeToken(builder, DERBY_NONE);
    if (!result) result = parseString(builder, recursion_level + 1);
    if (!result) result = parseReference(builder, recursion_level + 1, SQL_ROLE_REFERENCE);
    exit_section_(builder, collapse, null, result);
    return result;
  }

  // SET CURRENT SQLID [ = ] authorization-identifier
  private static boolean set_statement_body_1(PsiBuilder builder, int recursion_level) {
    if (!recursion_guard_(builder, recursion_level, "set_statement_body_1")) return false;
    boolean result = false;
    Marker collapse = enter_section_(builder);
    // Tried before set_statement_body_2, which also accepts a leading CURRENT; for SET CURRENT
    // SCHEMA x this sequence fails at SCHEMA, the section marker rolls CURRENT back, and body_2
    // reads it again as its optional CURRENT.
    result = consumeTokens(builder, 0, DERBY_CURRENT, DERBY_SQLID);
    result = result && set_statement_body_1_2(builder, recursion_level + 1);
    result = result && schema_or_string(builder, recursion_level + 1);
    exit_section_(builder, collapse, null, result);
    return result;
  }

  private static boolean set_statement_body_1_2(PsiBuilder builder, int recursion_level) {
    if (!recursion_guard_(builder, recursion_level, "set_statement_body_1_2")) return false;
    // The "=" is optional, so the result of consumeToken is ignored and the helper always
    // succeeds.
    consumeToken(builder, DERBY_OP_EQ);
    return true;
  }

  // SET [ CURRENT ] { ISOLATION ... | SCHEMA ... }
  private static boolean set_statement_body_2(PsiBuilder builder, int recursion_level) {
    if (!recursion_guard_(builder, recursion_level, "set_statement_body_2")) return false;
    boolean result = false;
    Marker collapse = enter_section_(builder);
    result = set_statement_body_2_0(builder, recursion_level + 1);
    result = result && set_statement_body_2_1(builder, recursion_level + 1);
    exit_section_(builder, collapse, null, result);
    return result;
  }

  // optional CURRENT
  private static boolean set_statement_body_2_0(PsiBuilder builder, int recursion_level) {
    if (!recursion_guard_(builder, recursion_level, "set_statement_body_2_0")) return false;
    // Always succeeds, whether CURRENT was present or not, so the ISOLATION or SCHEMA choice alone
    // decides the match.
    consumeToken(builder, DERBY_CURRENT);
    return true;
  }

  private static boolean set_statement_body_2_1(PsiBuilder builder, int recursion_level) {
    if (!recursion_guard_(builder, recursion_level, "set_statement_body_2_1")) return false;
    boolean result = false;
    Marker collapse = enter_section_(builder);
    result = set_statement_body_2_1_0(builder, recursion_level + 1);
    if (!result) result = set_statement_body_2_1_1(builder, recursion_level + 1);
    exit_section_(builder, collapse, null, result);
    return result;
  }
  
  // ISOLATION [ = ] isolation-level
  private static boolean set_statement_body_2_1_0(PsiBuilder builder, int recursion_level) {
    if (!recursion_guard_(builder, recursion_level, "set_statement_body_2_1_0")) return false;
    boolean result = false;
    Marker collapse = enter_section_(builder);
    result = consumeToken(builder, DERBY_ISOLATION);
    result = result && set_statement_body_2_1_0_1(builder, recursion_level + 1);
    // Requires a valid level after the optional "="; SET ISOLATION = with nothing valid after it
    // fails and rolls back the whole form.
    result = result && isolation_type(builder, recursion_level + 1);
    exit_section_(builder, collapse, null, result);
    return result;
  }

  private static boolean set_statement_body_2_1_0_1(PsiBuilder builder, int recursion_level) {
    if (!recursion_guard_(builder, recursion_level, "set_statement_body_2_1_0_1")) return false;
    consumeToken(builder, DERBY_OP_EQ);
    return true;
  }

  // SCHEMA [ = ] authorization-identifier
  private static boolean set_statement_body_2_1_1(PsiBuilder builder, int recursion_level) {
    if (!recursion_guard_(builder, recursion_level, "set_statement_body_2_1_1")) return false;
    boolean result = false;
    Marker collapse = enter_section_(builder);
    result = consumeToken(builder, DERBY_SCHEMA);
    result = result && set_statement_body_2_1_1_1(builder, recursion_level + 1);
    // Shares schema_or_string with the CURRENT SQLID form, so both accept USER, a string literal
    // or a schema reference.
    result = result && schema_or_string(builder, recursion_level + 1);
    exit_section_(builder, collapse, null, result);
    return result;
  }

  private static boolean set_statement_body_2_1_1_1(PsiBuilder builder, int recursion_level) {
    if (!recursion_guard_(builder, recursion_level, "set_statement_body_2_1_1_1")) return false;
    consumeToken(builder, DERBY_OP_EQ);
    return true;
  }
}
