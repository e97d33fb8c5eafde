package com.intellij.sql.dialects.sqlserver;

import com.intellij.lang.PsiBuilder;
import com.intellij.psi.tree.IElementType;
import com.intellij.sql.psi.SqlCompositeElementTypes;

/**
 * Recursive-descent rules for T-SQL DDL fragments, written over PsiBuilder. Each rule reports
 * success as a boolean and passes level_ + 1 to its sub-rules so that recursion_guard_ can stop
 * overly deep nesting by failing the rule.
 */
public class TsqlDdlParsing {

  /**
   * Ordered choice: the first alternative that matches wins and the rest are skipped. Each
   * alternative opens and closes its own section, so a failed attempt leaves the builder where it
   * was before the next one is tried. The "<relational index option>" frame names the expected
   * construct in the error when none match. On success the matched tokens are wrapped in a
   * TSQL_RELATIONAL_INDEX_OPTION node.
   */
  public static boolean relational_index_option(PsiBuilder builder_, int level_) {
    if (!TsqlGeneratedParserUtil.recursion_guard_(builder_, level_, "relational_index_option")) {
      return false;
    }
    boolean result_ = false;
    PsiBuilder.Marker marker_ = TsqlGeneratedParserUtil.enter_section_(builder_, level_, 0, "<relational index option>");
    result_ = relational_index_option_0(builder_, level_ + 1);
    if (!result_) {
      result_ = relational_index_option_1(builder_, level_ + 1);
    }
    if (!result_) {
      result_ = relational_index_option_2(builder_, level_ + 1);
    }
    if (!result_) {
      result_ = relational_index_option_3(builder_, level_ + 1);
    }
    if (!result_) {
      result_ = relational_index_option_4(builder_, level_ + 1);
    }
    if (!result_) {
      result_ = relational_index_option_5(builder_, level_ + 1);
    }
    if (!result_) {
      result_ = relational_index_option_6(builder_, level_ + 1);
    }
    if (!result_) {
      result_ = relational_index_option_7(builder_, level_ + 1);
    }
    if (!result_) {
      result_ = relational_index_option_8(builder_, level_ + 1);
    }
    if (!result_) {
      result_ = relational_index_option_9(builder_, level_ + 1);
    }
    // data_compression_option is the last fallback and is tried only after every keyword option
    // above has failed.
    if (!result_) {
      result_ = data_compression_option(builder_, level_ + 1);
    }
    TsqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, TsqlTypes.TSQL_RELATIONAL_INDEX_OPTION, result_, false, null);
    return result_;
  }

  // TSQL_PAD_INDEX (TSQL_OP_EQ on_off)?
  private static boolean relational_index_option_0(PsiBuilder builder_, int level_) {
    if (!TsqlGeneratedParserUtil.recursion_guard_(builder_, level_, "relational_index_option_0")) {
      return false;
    }
    boolean result_ = false;
    PsiBuilder.Marker marker_ = TsqlGeneratedParserUtil.enter_section_(builder_);
    result_ = TsqlGeneratedParserUtil.consumeToken(builder_, TsqlTypes.TSQL_PAD_INDEX);
    result_ = result_ && relational_index_option_0_1(builder_, level_ + 1);
    TsqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // (TSQL_OP_EQ on_off)?
  private static boolean relational_index_option_0_1(PsiBuilder builder_, int level_) {
    if (!TsqlGeneratedParserUtil.recursion_guard_(builder_, level_, "relational_index_option_0_1")) {
      return false;
    }
    // The result is ignored on purpose, because the whole group is optional. A bare PAD_INDEX is
    // accepted. If "=" is present without a valid on_off, the inner section fails and rolls back,
    // so the "=" stays unconsumed for the caller.
    relational_index_option_0_1_0(builder_, level_ + 1);
    return true;
  }

  // TSQL_OP_EQ on_off
  private static boolean relational_index_option_0_1_0(PsiBuilder builder_, int level_) {
    if (!TsqlGeneratedParserUtil.recursion_guard_(builder_, level_, "relational_index_option_0_1_0")) {
      return false;
    }
    boolean result_ = false;
    PsiBuilder.Marker marker_ = TsqlGeneratedParserUtil.enter_section_(builder_);
    result_ = TsqlGeneratedParserUtil.consumeToken(builder_, TsqlTypes.TSQL_OP_EQ);
    result_ = result_ && on_off(builder_, level_ + 1);
    TsqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // TSQL_FILLFACTOR TSQL_OP_EQ number
  private static boolean relational_index_option_1(PsiBuilder builder_, int level_) {
    if (!TsqlGeneratedParserUtil.recursion_guard_(builder_, level_, "relational_index_option_1")) {
      return false;
    }
    boolean result_ = false;
    PsiBuilder.Marker marker_ = TsqlGeneratedParserUtil.enter_section_(builder_);
    result_ = TsqlGeneratedParserUtil.consumeToken(builder_, TsqlTypes.TSQL_FILLFACTOR);
    result_ = result_ && TsqlGeneratedParserUtil.consumeToken(builder_, TsqlTypes.TSQL_OP_EQ);
    result_ = result_ && TsqlGeneratedParserUtil.parseNumber(builder_, level_ + 1);
    TsqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // TSQL_SORT_IN_TEMPDB (TSQL_OP_EQ on_off)?
  private static boolean relational_index_option_2(PsiBuilder builder_, int level_) {
    if (!TsqlGeneratedParserUtil.recursion_guard_(builder_, level_, "relational_index_option_2")) {
      return false;
    }
    boolean result_ = false;
    PsiBuilder.Marker marker_ = TsqlGeneratedParserUtil.enter_section_(builder_);
    result_ = TsqlGeneratedParserUtil.consumeToken(builder_, TsqlTypes.TSQL_SORT_IN_TEMPDB);
    result_ = result_ && relational_index_option_2_1(builder_, level_ + 1);
    TsqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // (TSQL_OP_EQ on_off)?
  private static boolean relational_index_option_2_1(PsiBuilder builder_, int level_) {
    if (!TsqlGeneratedParserUtil.recursion_guard_(builder_, level_, "relational_index_option_2_1")) {
      return false;
    }
    relational_index_option_2_1_0(builder_, level_ + 1);
    return true;
  }

  // TSQL_OP_EQ on_off
  private static boolean relational_index_option_2_1_0(PsiBuilder builder_, int level_) {
    if (!TsqlGeneratedParserUtil.recursion_guard_(builder_, level_, "relational_index_option_2_1_0")) {
      return false;
    }
    boolean result_ = false;
    PsiBuilder.Marker marker_ = TsqlGeneratedParserUtil.enter_section_(builder_);
    result_ = TsqlGeneratedParserUtil.consumeToken(builder_, TsqlTypes.TSQL_OP_EQ);
    result_ = result_ && on_off(builder_, level_ + 1);
    TsqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // TSQL_IGNORE_DUP_KEY (TSQL_OP_EQ on_off)?
  private static boolean relational_index_option_3(PsiBuilder builder_, int level_) {
    if (!TsqlGeneratedParserUtil.recursion_guard_(builder_, level_, "relational_index_option_3")) {
      return false;
    }
    boolean result_ = false;
    PsiBuilder.Marker marker_ = TsqlGeneratedParserUtil.enter_section_(builder_);
    result_ = TsqlGeneratedParserUtil.consumeToken(builder_, TsqlTypes.TSQL_IGNORE_DUP_KEY);
    result_ = result_ && relational_index_option_3_1(builder_, level_ + 1);
    TsqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // (TSQL_OP_EQ on_off)?
  private static boolean relational_index_option_3_1(PsiBuilder builder_, int level_) {
    if (!TsqlGeneratedParserUtil.recursion_guard_(builder_, level_, "relational_index_option_3_1")) {
      return false;
    }
    relational_index_option_3_1_0(builder_, level_ + 1);
    return true;
  }

  // TSQL_OP_EQ on_off
  private static boolean relational_index_option_3_1_0(PsiBuilder builder_, int level_) {
    if (!TsqlGeneratedParserUtil.recursion_guard_(builder_, level_, "relational_index_option_3_1_0")) {
      return false;
    }
    boolean result_ = false;
    PsiBuilder.Marker marker_ = TsqlGeneratedParserUtil.enter_section_(builder_);
    result_ = TsqlGeneratedParserUtil.consumeToken(builder_, TsqlTypes.TSQL_OP_EQ);
    result_ = result_ && on_off(builder_, level_ + 1);
    TsqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // TSQL_STATISTICS_NORECOMPUTE (TSQL_OP_EQ on_off)?
  private static boolean relational_index_option_4(PsiBuilder builder_, int level_) {
    if (!TsqlGeneratedParserUtil.recursion_guard_(builder_, level_, "relational_index_option_4")) {
      return false;
    }
    boolean result_ = false;
    PsiBuilder.Marker marker_ = TsqlGeneratedParserUtil.enter_section_(builder_);
    result_ = TsqlGeneratedParserUtil.consumeToken(builder_, TsqlTypes.TSQL_STATISTICS_NORECOMPUTE);
    result_ = result_ && relational_index_option_4_1(builder_, level_ + 1);
    TsqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // (TSQL_OP_EQ on_off)?
  private static boolean relational_index_option_4_1(PsiBuilder builder_, int level_) {
    if (!TsqlGeneratedParserUtil.recursion_guard_(builder_, level_, "relational_index_option_4_1")) {
      return false;
    }
    relational_index_option_4_1_0(builder_, level_ + 1);
    return true;
  }

  // TSQL_OP_EQ on_off
  private static boolean relational_index_option_4_1_0(PsiBuilder builder_, int level_) {
    if (!TsqlGeneratedParserUtil.recursion_guard_(builder_, level_, "relational_index_option_4_1_0")) {
      return false;
    }
    boolean result_ = false;
    PsiBuilder.Marker marker_ = TsqlGeneratedParserUtil.enter_section_(builder_);
    result_ = TsqlGeneratedParserUtil.consumeToken(builder_, TsqlTypes.TSQL_OP_EQ);
    result_ = result_ && on_off(builder_, level_ + 1);
    TsqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // TSQL_DROP_EXISTING (TSQL_OP_EQ on_off)?
  private static boolean relational_index_option_5(PsiBuilder builder_, int level_) {
    if (!TsqlGeneratedParserUtil.recursion_guard_(builder_, level_, "relational_index_option_5")) {
      return false;
    }
    boolean result_ = false;
    PsiBuilder.Marker marker_ = TsqlGeneratedParserUtil.enter_section_(builder_);
    result_ = TsqlGeneratedParserUtil.consumeToken(builder_, TsqlTypes.TSQL_DROP_EXISTING);
    result_ = result_ && relational_index_option_5_1(builder_, level_ + 1);
    TsqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // (TSQL_OP_EQ on_off)?
  private static boolean relational_index_option_5_1(PsiBuilder builder_, int level_) {
    if (!TsqlGeneratedParserUtil.recursion_guard_(builder_, level_, "relational_index_option_5_1")) {
      return false;
    }
    relational_index_option_5_1_0(builder_, level_ + 1);
    return true;
  }

  // TSQL_OP_EQ on_off
  private static boolean relational_index_option_5_1_0(PsiBuilder builder_, int level_) {
    if (!TsqlGeneratedParserUtil.recursion_guard_(builder_, level_, "relational_index_option_5_1_0")) {
      return false;
    }
    boolean result_ = false;
    PsiBuilder.Marker marker_ = TsqlGeneratedParserUtil.enter_section_(builder_);
    result_ = TsqlGeneratedParserUtil.consumeToken(builder_, TsqlTypes.TSQL_OP_EQ);
    result_ = result_ && on_off(builder_, level_ + 1);
    TsqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // TSQL_ONLINE TSQL_OP_EQ on_off
  private static boolean relational_index_option_6(PsiBuilder builder_, int level_) {
    if (!TsqlGeneratedParserUtil.recursion_guard_(builder_, level_, "relational_index_option_6")) {
      return false;
    }
    boolean result_ = false;
    PsiBuilder.Marker marker_ = TsqlGeneratedParserUtil.enter_section_(builder_);
    result_ = TsqlGeneratedParserUtil.consumeToken(builder_, TsqlTypes.TSQL_ONLINE);
    result_ = result_ && TsqlGeneratedParserUtil.consumeToken(builder_, TsqlTypes.TSQL_OP_EQ);
    result_ = result_ && on_off(builder_, level_ + 1);
    TsqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // TSQL_ALLOW_ROW_LOCKS TSQL_OP_EQ on_off
  private static boolean relational_index_option_7(PsiBuilder builder_, int level_) {
    if (!TsqlGeneratedParserUtil.recursion_guard_(builder_, level_, "relational_index_option_7")) {
      return false;
    }
    boolean result_ = false;
    PsiBuilder.Marker marker_ = TsqlGeneratedParserUtil.enter_section_(builder_);
    result_ = TsqlGeneratedParserUtil.consumeToken(builder_, TsqlTypes.TSQL_ALLOW_ROW_LOCKS);
    result_ = result_ && TsqlGeneratedParserUtil.consumeToken(builder_, TsqlTypes.TSQL_OP_EQ);
    result_ = result_ && on_off(builder_, level_ + 1);
    TsqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // TSQL_ALLOW_PAGE_LOCKS TSQL_OP_EQ on_off
  private static boolean relational_index_option_8(PsiBuilder builder_, int level_) {
    if (!TsqlGeneratedParserUtil.recursion_guard_(builder_, level_, "relational_index_option_8")) {
      return false;
    }
    boolean result_ = false;
    PsiBuilder.Marker marker_ = TsqlGeneratedParserUtil.enter_section_(builder_);
    result_ = TsqlGeneratedParserUtil.consumeToken(builder_, TsqlTypes.TSQL_ALLOW_PAGE_LOCKS);
    result_ = result_ && TsqlGeneratedParserUtil.consumeToken(builder_, TsqlTypes.TSQL_OP_EQ);
    result_ = result_ && on_off(builder_, level_ + 1);
    TsqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // TSQL_MAXDOP TSQL_OP_EQ number
  private static boolean relational_index_option_9(PsiBuilder builder_, int level_) {
    if (!TsqlGeneratedParserUtil.recursion_guard_(builder_, level_, "relational_index_option_9")) {
      return false;
    }
    boolean result_ = false;
    PsiBuilder.Marker marker_ = TsqlGeneratedParserUtil.enter_section_(builder_);
    result_ = TsqlGeneratedParserUtil.consumeToken(builder_, TsqlTypes.TSQL_MAXDOP);
    result_ = result_ && TsqlGeneratedParserUtil.consumeToken(builder_, TsqlTypes.TSQL_OP_EQ);
    result_ = result_ && TsqlGeneratedParserUtil.parseNumber(builder_, level_ + 1);
    TsqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // TSQL_RENAME TSQL_TO identifier
  public static boolean rename_to_clause(PsiBuilder builder_, int level_) {
    if (!TsqlGeneratedParserUtil.recursion_guard_(builder_, level_, "rename_to_clause")) {
      return false;
    }
    // Cheap lookahead that fails before any marker is created when the clause cannot start here.
    if (!TsqlGeneratedParserUtil.nextTokenIs(builder_, TsqlTypes.TSQL_RENAME)) {
      return false;
    }
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = TsqlGeneratedParserUtil.enter_section_(builder_, level_, 0, null);
    result_ = TsqlGeneratedParserUtil.consumeTokens(builder_, 1, new IElementType[]{TsqlTypes.TSQL_RENAME, TsqlTypes.TSQL_TO});
    // The rule is pinned once the RENAME TO pair is matched. After that, a missing identifier
    // still returns true, and exit_section_ keeps a TSQL_RENAME_TO_CLAUSE node that carries the
    // error instead of rolling back.
    pinned_ = result_;
    result_ = result_ && TsqlGeneratedParserUtil.parseIdentifier(builder_, level_ + 1);
    TsqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, TsqlTypes.TSQL_RENAME_TO_CLAUSE, result_, pinned_, null);
    return result_ || pinned_;
  }

  // TSQL_WITH TSQL_LEFT_PAREN pool_option (TSQL_COMMA pool_option)* TSQL_RIGHT_PAREN
  static boolean resource_pool_with_options_clause(PsiBuilder builder_, int level_) {
    if (!TsqlGeneratedParserUtil.recursion_guard_(builder_, level_, "resource_pool_with_options_clause")) {
      return false;
    }
    if (!TsqlGeneratedParserUtil.nextTokenIs(builder_, TsqlTypes.TSQL_WITH)) {
      return false;
    }
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = TsqlGeneratedParserUtil.enter_section_(builder_, level_, 0, null);
    result_ = TsqlGeneratedParserUtil.consumeToken(builder_, TsqlTypes.TSQL_WITH);
    // Pinned as soon as WITH is consumed, so the whole clause counts as matched from then on.
    pinned_ = result_;
    result_ = result_ && TsqlGeneratedParserUtil.report_error_(builder_, TsqlGeneratedParserUtil.consumeToken(builder_, TsqlTypes.TSQL_LEFT_PAREN));
    // The sub-rule call is placed before "&& result_" so that it still runs after an earlier part
    // has failed. Swapping the operands would short-circuit, and after a missing "(" the options
    // and ")" would no longer be parsed for recovery. report_error_ records a failure without
    // halting the chain.
    result_ = pinned_ && TsqlGeneratedParserUtil.report_error_(builder_, pool_option(builder_, level_ + 1)) && result_;
    result_ = pinned_ && TsqlGeneratedParserUtil.report_error_(builder_, resource_pool_with_options_clause_3(builder_, level_ + 1)) && result_;
    // The closing parenthesis is consumed as the last step, whatever happened to the earlier
    // parts, as long as the rule is pinned.
    result_ = pinned_ && TsqlGeneratedParserUtil.consumeToken(builder_, TsqlTypes.TSQL_RIGHT_PAREN) && result_;
    TsqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  // (TSQL_COMMA pool_option)*
  private static boolean resource_pool_with_options_clause_3(PsiBuilder builder_, int level_) {
    if (!TsqlGeneratedParserUtil.recursion_guard_(builder_, level_, "resource_pool_with_options_clause_3")) {
      return false;
    }
    // Zero repetitions are allowed, because the loop always returns true. Example: "WITH (a)"
    // exits on the first pass when no comma follows.
    while (true) {
      int pos_ = TsqlGeneratedParserUtil.current_position_(builder_);
      if (!resource_pool_with_options_clause_3_0(builder_, level_ + 1)) {
        break;
      }
      // Stops the loop if an iteration succeeded without advancing past pos_. Without this check
      // an element that matches empty input would loop forever.
      if (!TsqlGeneratedParserUtil.empty_element_parsed_guard_(builder_, "resource_pool_with_options_clause_3", pos_)) {
        break;
      }
    }
    return true;
  }

  // TSQL_COMMA pool_option
  private static boolean resource_pool_with_options_clause_3_0(PsiBuilder builder_, int level_) {
    if (!TsqlGeneratedParserUtil.recursion_guard_(builder_, level_, "resource_pool_with_options_clause_3_0")) {
      return false;
    }
    boolean result_ = false;
    PsiBuilder.Marker marker_ = TsqlGeneratedParserUtil.enter_section_(builder_);
    result_ = TsqlGeneratedParserUtil.consumeToken(builder_, TsqlTypes.TSQL_COMMA);
    // If no pool_option follows the comma, the section rolls back and the comma is left
    // unconsumed. The ")" check in the caller then reports the error.
    result_ = result_ && pool_option(builder_, level_ + 1);
    TsqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // TSQL_REVERT (TSQL_WITH TSQL_COOKIE TSQL_OP_EQ variable_reference)?
  public static boolean revert_statement(PsiBuilder builder_, int level_) {
    if (!TsqlGeneratedParserUtil.recursion_guard_(builder_, level_, "revert_statement")) {
      return false;
    }
    if (!TsqlGeneratedParserUtil.nextTokenIs(builder_, TsqlTypes.TSQL_REVERT)) {
      return false;
    }
    boolean result_ = false;
    PsiBuilder.Marker marker_ = TsqlGeneratedParserUtil.enter_section_(builder_);
    result_ = TsqlGeneratedParserUtil.consumeToken(builder_, TsqlTypes.TSQL_REVERT);
    // Always true once REVERT is consumed, because the cookie group is optional. A bare REVERT
    // forms a complete TSQL_REVERT_STATEMENT.
    result_ = result_ && revert_statement_1(builder_, level_ + 1);
    TsqlGeneratedParserUtil.exit_section_(builder_, marker_, TsqlTypes.TSQL_REVERT_STATEMENT, result_);
    return result_;
  }

  // (TSQL_WITH TSQL_COOKIE TSQL_OP_EQ variable_reference)?
  private static boolean revert_statement_1(PsiBuilder builder_, int level_) {
    if (!TsqlGeneratedParserUtil.recursion_guard_(builder_, level_, "revert_statement_1")) {
      return false;
    }
    revert_statement_1_0(builder_, level_ + 1);
    return true;
  }

  // TSQL_WITH TSQL_COOKIE TSQL_OP_EQ variable_reference
  private static boolean revert_statement_1_0(PsiBuilder builder_, int level_) {
    if (!TsqlGeneratedParserUtil.recursion_guard_(builder_, level_, "revert_statement_1_0")) {
      return false;
    }
    boolean result_ = false;
    PsiBuilder.Marker marker_ = TsqlGeneratedParserUtil.enter_section_(builder_);
    // Pin 0 means there is no partial match. WITH COOKIE "=" and the variable reference are kept
    // only if all of them parse; otherwise the group rolls back and only REVERT remains.
    result_ = TsqlGeneratedParserUtil.consumeTokens(builder_, 0, new IElementType[]{TsqlTypes.TSQL_WITH, TsqlTypes.TSQL_COOKIE});
    result_ = result_ && TsqlGeneratedParserUtil.consumeToken(builder_, TsqlTypes.TSQL_OP_EQ);
    result_ = result_ && TsqlGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_VARIABLE_REFERENCE);
    TsqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // TSQL_REVOKE (TSQL_GRANT TSQL_OPTION TSQL_FOR)? revoke_tail
  public static boolean revoke_statement(PsiBuilder builder_, int level_) {
    if (!TsqlGeneratedParserUtil.recursion_guard_(builder_, level_, "revoke_statement")) {
      return false;
    }
    if (!TsqlGeneratedParserUtil.nextTokenIs(builder_, TsqlTypes.TSQL_REVOKE)) {
      return false;
    }
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = TsqlGeneratedParserUtil.enter_section_(builder_, level_, 0, null);
    result_ = TsqlGeneratedParserUtil.consumeToken(builder_, TsqlTypes.TSQL_REVOKE);
    // revoke_statement_1 never fails, so the pin below is effectively set whenever REVOKE itself
    // is consumed.
    result_ = result_ && revoke_statement_1(builder_, level_ + 1);
    // Pinning here keeps a TSQL_REVOKE_STATEMENT node, with an error, even when revoke_tail fails.
    // The return value then stays true, so enclosing rules do not try other alternatives.
    pinned_ = result_;
    result_ = result_ && revoke_tail(builder_, level_ + 1);
    TsqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, TsqlTypes.TSQL_REVOKE_STATEMENT, result_, pinned_, null);
    return result_ || pinned_;
  }

  // (TSQL_GRANT TSQL_OPTION TSQL_FOR)?
  private static boolean revoke_statement_1(PsiBuilder builder_, int level_) {
    if (!TsqlGeneratedParserUtil.recursion_guard_(builder_, level_, "revoke_statement_1")) {
      return false;
    }
    // The GRANT OPTION FOR phrase is optional and its result is discarded. If it is absent,
    // parsing goes straight on to revoke_tail.
    TsqlGeneratedParserUtil.parseTokens(builder_, 0, new IElementType[]{TsqlTypes.TSQL_GRANT, TsqlTypes.TSQL_OPTION, TsqlTypes.TSQL_FOR});
    return true;
  }

  // privilege_clause (on_securable_clause)?, then a user reference between the remaining sub-rules
  static boolean revoke_tail(PsiBuilder builder_, int level_) {
    if (!TsqlGeneratedParserUtil.recursion_guard_(builder_, level_, "revoke_tail")) {
      return false;
    }
    boolean result_ = false;
    PsiBuilder.Marker marker_ = TsqlGeneratedParserUtil.enter_section_(builder_);
    result_ = privilege_clause(builder_, level_ + 1);
    result_ = result_ && revoke_tail_1(builder_, level_ + 1);
    result_ = result_ && revoke_tail_2(builder_, level_ + 1);
    // The grantee is parsed as a user reference and must come directly after revoke_tail_2. It is
    // the only mandatory step after the privileges apart from the unshown sub-rules, whose results
    // still decide the outcome.
    result_ = result_ && TsqlGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_USER_REFERENCE);
    result_ = result_ && revoke_tail_4(builder_, level_ + 1);
    result_ = result_ && revoke_tail_5(builder_, level_ + 1);
    result_ = result_ && revoke_tail_6(builder_, level_ + 1);
    TsqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // (on_securable_clause)?
  private static boolean revoke_tail_1(PsiBuilder builder_, int level_) {
    if (!TsqlGeneratedParserUtil.recursion_guard_(builder_, level_, "revoke_tail_1")) {
      return false;
    }
    // The result is ignored, so a REVOKE without an ON securable clause still reaches the
    // following steps.
    on_securable_clause(builder_, level_ + 1);
    return true;
  }

}
