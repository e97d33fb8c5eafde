/*
 * Parses HSQLDB query and data-change statements, meaning SELECT-style queries, INSERT, UPDATE,
 * MERGE, DELETE and the two TRUNCATE forms, into PSI nodes through a shared PsiBuilder.
 * dml_statement tries each statement kind in turn, and each kind descends through clause methods
 * that call one another and call expression, reference and identifier helpers in
 * SqlGeneratedParserUtil, HsqlGeneratedParser and HsqlDdlParsing. The only shared state is the
 * builder's token position and markers, plus the nesting level passed down as level_ + 1. Sections
 * opened by enter_section_ are rolled back by exit_section_ when a rule fails, so alternatives can
 * be retried from the same token. A pinned rule commits once its leading part matches: it returns
 * true, reports what is missing, and keeps its node.
 */
package com.intellij.sql.dialects.hsqldb;

import com.intellij.lang.PsiBuilder;
import com.intellij.lang.PsiBuilder.Marker;
import com.intellij.lang.parser.GeneratedParserUtilBase;
import com.intellij.openapi.diagnostic.Logger;
import com.intellij.sql.dialects.SqlGeneratedParserUtil;
import com.intellij.sql.psi.SqlCompositeElementTypes;

import static com.intellij.sql.dialects.SqlGeneratedParserUtil.*;
import static com.intellij.sql.dialects.hsqldb.HsqlTypes.*;

/**
 * Holds only static rule methods that share no fields. Every method takes the builder and the
 * current depth and returns whether its rule matched. A method that returns false has left the
 * builder at the position where it started, unless it is pinned. Most methods begin with
 * recursion_guard_, which makes the rule fail once the depth passed in exceeds the library's
 * limit, so deeply nested input ends with an error instead of overflowing the stack.
 */
public class HsqlDmlParsing {
  public static final Logger LOG_ = Logger.getInstance("com.intellij.sql.dialects.hsqldb.HsqlDmlParsing");
  /**
   * Optional ALL or DISTINCT quantifier used after INTERSECT, UNION and EXCEPT. It succeeds
   * whether or not a quantifier is present, so it fails only when the recursion guard stops it.
   */
  static boolean all_distinct(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "all_distinct")) return false;
    // The result is ignored on purpose because the quantifier is optional, and a failed attempt
    // consumes nothing because all_distinct_0 rolls back its own marker.
    all_distinct_0(builder_, level_ + 1);
    return true;
  }

  // HSQL_ALL | HSQL_DISTINCT
  private static boolean all_distinct_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "all_distinct_0")) return false;
    boolean result_ = false;
    // A plain marker with no node type: on success exit_section_ drops it, leaving the consumed
    // keyword as a bare token, and on failure it rolls back to this point.
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, HSQL_ALL);
    if (!result_) result_ = consumeToken(builder_, HSQL_DISTINCT);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /* ********************************************************** */
  // HSQL_AND HSQL_COMMIT (HSQL_NO HSQL_CHECK)?
  static boolean and_commit_no_check(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "and_commit_no_check")) return false;
    // Cheap check on the current token before any marker is made. Input without AND fails here at
    // once and leaves the builder untouched.
    if (!nextTokenIs(builder_, HSQL_AND)) return false;
    boolean result_ = false, pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, _NONE_, null);
    // With pin 1, consumeTokens counts as matched once AND is consumed. For "AND" followed by
    // anything other than COMMIT it still returns true and reports the missing COMMIT, so the
    // clause is kept rather than rolled back.
    result_ = consumeTokens(builder_, 1, HSQL_AND, HSQL_COMMIT);
    pinned_ = result_; // pin = 1
    result_ = result_ && and_commit_no_check_2(builder_, level_ + 1);
    exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    // Returning true when pinned tells the caller that the clause was present even if its tail was
    // malformed, so optional wrappers do not treat it as absent.
    return result_ || pinned_;
  }

  // (HSQL_NO HSQL_CHECK)?
  private static boolean and_commit_no_check_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "and_commit_no_check_2")) return false;
    // parseTokens with pin 0 is all-or-nothing: for "NO" not followed by CHECK, the marker rolls
    // back and NO is left unconsumed for whatever follows.
    parseTokens(builder_, 0, HSQL_NO, HSQL_CHECK);
    return true;
  }

  /* ********************************************************** */
  // from_table (HSQL_COMMA from_table)*
  public static boolean comma_join_expression(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "comma_join_expression")) return false;
    boolean result_ = false;
    // Opens a section with the collapse mode, which lets the library skip the HSQL_JOIN_EXPRESSION
    // wrapper when the content is a lone compatible child node starting at the same offset. A
    // single table in FROM therefore need not gain an extra join layer, while "a, b" gets one.
    Marker marker_ = enter_section_(builder_, level_, _COLLAPSE_, "<comma join expression>");
    result_ = from_table(builder_, level_ + 1);
    // The comma list is zero or more items, so the second step succeeds even when no comma follows
    // the first table.
    result_ = result_ && comma_join_expression_1(builder_, level_ + 1);
    exit_section_(builder_, level_, marker_, HSQL_JOIN_EXPRESSION, result_, false, null);
    return result_;
  }

  // (HSQL_COMMA from_table)*
  private static boolean comma_join_expression_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "comma_join_expression_1")) return false;
    while (true) {
      int pos_ = current_position_(builder_);
      if (!comma_join_expression_1_0(builder_, level_ + 1)) break;
      // Stops the loop when an iteration succeeded without moving the builder forward, which would
      // otherwise repeat forever on the same token.
      if (!empty_element_parsed_guard_(builder_, "comma_join_expression_1", pos_)) break;
    }
    return true;
  }

  // HSQL_COMMA from_table
  private static boolean comma_join_expression_1_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "comma_join_expression_1_0")) return false;
    boolean result_ = false;
    // The comma and the following table succeed or fail together. For "FROM a," followed by WHERE,
    // the comma is consumed, from_table fails at WHERE, and the marker rolls back so the comma is
    // left in the stream and the loop ends.
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, HSQL_COMMA);
    result_ = result_ && from_table(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /* ********************************************************** */
  // HSQL_COMMA row_constructor
  static boolean comma_row_constructor(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "comma_row_constructor")) return false;
    if (!nextTokenIs(builder_, HSQL_COMMA)) return false;
    boolean result_ = false, pinned_ = false;
    // Unlike the FROM-list comma above, this comma is a pin: once it is consumed, the item is kept
    // even if no row constructor follows.
    Marker marker_ = enter_section_(builder_, level_, _NONE_, null);
    result_ = consumeToken(builder_, HSQL_COMMA);
    pinned_ = result_; // pin = 1
    // report_error_ records a missing row constructor as an error but lets parsing continue from
    // the current position instead of aborting the item.
    result_ = result_ && report_error_(builder_, row_constructor(builder_, level_ + 1));
    // Runs only when the comma matched. clearVariants wipes the expected-token variants collected
    // while trying the row constructor, and it always returns true, so it does not change the
    // result.
    result_ = pinned_ && clearVariants(builder_, level_ + 1) && result_;
    exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  /* ********************************************************** */
  // HSQL_CORRESPONDING (HSQL_BY column_list_as_ref_list)?
  public static boolean corresponding_spec_clause(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "corresponding_spec_clause")) return false;
    if (!nextTokenIs(builder_, HSQL_CORRESPONDING)) return false;
    boolean result_ = false, pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, _NONE_, null);
    // Pinned on CORRESPONDING. The BY column-list tail is optional and corresponding_spec_clause_1
    // always returns true, so the rule succeeds whenever CORRESPONDING is the next token.
    result_ = consumeToken(builder_, HSQL_CORRESPONDING);
    pinned_ = result_; // pin = 1
    result_ = result_ && corresponding_spec_clause_1(builder_, level_ + 1);
    exit_section_(builder_, level_, marker_, HSQL_CORRESPONDING_SPEC_CLAUSE, result_, pinned_, null);
    return result_ || pinned_;
  }

  // (HSQL_BY column_list_as_ref_list)?
  private static boolean corresponding_spec_clause_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "corresponding_spec_clause_1")) return false;
    corresponding_spec_clause_1_0(builder_, level_ + 1);
    return true;
  }

  // HSQL_BY column_list_as_ref_list
  private static boolean corresponding_spec_clause_1_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "corresponding_spec_clause_1_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, HSQL_BY);
    // BY and the column list must both match: for "BY" with no list, the section rolls back and BY
    // is left unconsumed.
    result_ = result_ && HsqlGeneratedParser.column_list_as_ref_list(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /* ********************************************************** */
  // HSQL_DEFAULT HSQL_VALUES
  public static boolean default_values_clause(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "default_values_clause")) return false;
    if (!nextTokenIs(builder_, HSQL_DEFAULT)) return false;
    boolean result_ = false, pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, _NONE_, null);
    // Pin 1 commits after DEFAULT. "DEFAULT" alone still yields an HSQL_DEFAULT_VALUES_CLAUSE
    // node, with VALUES reported as missing.
    result_ = consumeTokens(builder_, 1, HSQL_DEFAULT, HSQL_VALUES);
    pinned_ = result_; // pin = 1
    exit_section_(builder_, level_, marker_, HSQL_DEFAULT_VALUES_CLAUSE, result_, pinned_, null);
    return result_ || pinned_;
  }

  /* ********************************************************** */
  // delete_from_clause where_clause?
  public static boolean delete_dml_instruction(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "delete_dml_instruction")) return false;
    // The prefilter on FROM lets DELETE without FROM fail here, and the failure reaches
    // delete_statement, which rolls back the DELETE keyword.
    if (!nextTokenIs(builder_, HSQL_FROM)) return false;
    boolean result_ = false, pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, _NONE_, null);
    // delete_from_clause is pinned on FROM, so once FROM is seen this step is true and the
    // instruction is committed. A bad table name is reported inside the clause instead of undoing
    // the statement.
    result_ = delete_from_clause(builder_, level_ + 1);
    pinned_ = result_; // pin = 1
    result_ = result_ && delete_dml_instruction_1(builder_, level_ + 1);
    exit_section_(builder_, level_, marker_, HSQL_DML_INSTRUCTION, result_, pinned_, null);
    return result_ || pinned_;
  }

  // where_clause?
  private static boolean delete_dml_instruction_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "delete_dml_instruction_1")) return false;
    // The WHERE clause is optional, so its result is ignored. A following token other than WHERE
    // is left for the caller.
    where_clause(builder_, level_ + 1);
    return true;
  }

  /* ********************************************************** */
  // HSQL_FROM table_or_table_alias
  public static boolean delete_from_clause(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "delete_from_clause")) return false;
    if (!nextTokenIs(builder_, HSQL_FROM)) return false;
    boolean result_ = false, pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, _NONE_, null);
    result_ = consumeToken(builder_, HSQL_FROM);
    pinned_ = result_; // pin = 1
    // table_or_table_alias reads the table reference and then an alias only if the next word
    // passes table_alias_condition. This is why "FROM t WHERE ..." does not take WHERE as an
    // alias.
    result_ = result_ && table_or_table_alias(builder_, level_ + 1);
    exit_section_(builder_, level_, marker_, HSQL_DELETE_FROM_CLAUSE, result_, pinned_, null);
    return result_ || pinned_;
  }

  /* ********************************************************** */
  // HSQL_DELETE delete_dml_instruction
  public static boolean delete_statement(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "delete_statement")) return false;
    if (!nextTokenIs(builder_, HSQL_DELETE)) return false;
    boolean result_ = false;
    // No pin at this level: the DELETE keyword is consumed only if the whole instruction succeeds.
    // Because the instruction is pinned on FROM, "DELETE FROM" with a broken tail still counts as
    // success.
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, HSQL_DELETE);
    result_ = result_ && delete_dml_instruction(builder_, level_ + 1);
    exit_section_(builder_, marker_, HSQL_DELETE_STATEMENT, result_);
    return result_;
  }

  /* ********************************************************** */
  // select_statement | insert_statement | update_statement | merge_into_statement | delete_statement |
  // truncate_table_statement | truncate_schema_statement
  public static boolean dml_statement(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "dml_statement")) return false;
    boolean result_ = false;
    // The alternatives are tried in a fixed order, each from the same starting token because every
    // failed alternative rolls back. The collapse mode lets the HSQL_DML_STATEMENT wrapper be
    // skipped when it would only enclose one compatible statement node.
    Marker marker_ = enter_section_(builder_, level_, _COLLAPSE_, "<dml statement>");
    result_ = select_statement(builder_, level_ + 1);
    if (!result_) result_ = insert_statement(builder_, level_ + 1);
    if (!result_) result_ = update_statement(builder_, level_ + 1);
    if (!result_) result_ = merge_into_statement(builder_, level_ + 1);
    if (!result_) result_ = delete_statement(builder_, level_ + 1);
    // Both TRUNCATE forms start with the same keyword, and the order still works because of their
    // pin 2. For "TRUNCATE SCHEMA s", the table form consumes TRUNCATE, fails on TABLE before the
    // pin point, returns false and rolls back, and then the schema form starts again from
    // TRUNCATE.
    if (!result_) result_ = truncate_table_statement(builder_, level_ + 1);
    if (!result_) result_ = truncate_schema_statement(builder_, level_ + 1);
    exit_section_(builder_, level_, marker_, HSQL_DML_STATEMENT, result_, false, null);
    return result_;
  }

  /* ********************************************************** */
  // HSQL_TABLE reference
  public static boolean explicit_table_expression(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "explicit_table_expression")) return false;
    if (!nextTokenIs(builder_, HSQL_TABLE)) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, HSQL_TABLE);
    // The name is parsed as a table reference node, SQL_TABLE_REFERENCE, not a plain identifier,
    // which is what lets the name resolve to a table.
    result_ = result_ && parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_TABLE_REFERENCE);
    exit_section_(builder_, marker_, HSQL_EXPLICIT_TABLE_EXPRESSION, result_);
    return result_;
  }

  /* ********************************************************** */
  // (simple_query_expression | values_expression | explicit_table_expression) inner_table_op_tail
  public static boolean extended_query_expression(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "extended_query_expression")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_, level_, _COLLAPSE_, "<extended query expression>");
    // The three heads are tried in order, and values_expression and explicit_table_expression each
    // start with their own keyword check.
    result_ = extended_query_expression_0(builder_, level_ + 1);
    // The tail of ORDER BY, OFFSET, FETCH and LIMIT has only optional parts and normally succeeds.
    // An extended query is therefore complete as soon as its head matched.
    result_ = result_ && inner_table_op_tail(builder_, level_ + 1);
    exit_section_(builder_, level_, marker_, HSQL_EXTENDED_QUERY_EXPRESSION, result_, false, null);
    return result_;
  }

  // simple_query_expression | values_expression | explicit_table_expression
  private static boolean extended_query_expression_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "extended_query_expression_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = simple_query_expression(builder_, level_ + 1);
    if (!result_) result_ = values_expression(builder_, level_ + 1);
    if (!result_) result_ = explicit_table_expression(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /* ********************************************************** */
  // HSQL_FETCH (HSQL_FIRST | HSQL_NEXT) integer? row_rows HSQL_ONLY
  public static boolean fetch_first_clause(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "fetch_first_clause")) return false;
    if (!nextTokenIs(builder_, HSQL_FETCH)) return false;
    boolean result_ = false, pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, _NONE_, null);
    // After FETCH is consumed the clause is pinned, and each later part is still attempted even if
    // an earlier one failed.
    result_ = consumeToken(builder_, HSQL_FETCH);
    pinned_ = result_; // pin = 1
    result_ = result_ && report_error_(builder_, fetch_first_clause_1(builder_, level_ + 1));
    // Putting pinned_ first and result_ last makes the parser try the integer even when FIRST/NEXT
    // was missing. In "FETCH 10 ROWS ONLY", fetch_first_clause_1 fails and is reported, but 10,
    // ROWS and ONLY are still consumed and the method returns true.
    result_ = pinned_ && report_error_(builder_, fetch_first_clause_2(builder_, level_ + 1)) && result_;
    result_ = pinned_ && report_error_(builder_, row_rows(builder_, level_ + 1)) && result_;
    result_ = pinned_ && consumeToken(builder_, HSQL_ONLY) && result_;
    exit_section_(builder_, level_, marker_, HSQL_FETCH_FIRST_CLAUSE, result_, pinned_, null);
    return result_ || pinned_;
  }

  // HSQL_FIRST | HSQL_NEXT
  private static boolean fetch_first_clause_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "fetch_first_clause_1")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, HSQL_FIRST);
    if (!result_) result_ = consumeToken(builder_, HSQL_NEXT);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // integer?
  private static boolean fetch_first_clause_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "fetch_first_clause_2")) return false;
    // The number is optional, so "FETCH FIRST ROW ONLY" passes, and the helper's result is not
    // checked.
    SqlGeneratedParserUtil.parseNumber(builder_, level_ + 1);
    return true;
  }

  /* ********************************************************** */
  // !(
  //       reserved_keyword_condition
  //       /* all reserved DQL keywords excluding AS */
  //       | HSQL_CROSS
  //       | HSQL_DO
  //       | HSQL_EXCEPT
  //       | HSQL_FETCH
  //       | HSQL_FOR
  //       | HSQL_FULL
  //       | HSQL_GROUP
  //       | HSQL_HAVING
  //       | HSQL_INNER
  //       | HSQL_INTERSECT
  //       | HSQL_JOIN
  //       | HSQL_LEFT
  //       | HSQL_LIMIT
  //       | HSQL_NATURAL
  //       | HSQL_OFFSET
  //       | HSQL_ON
  //       | HSQL_ORDER
  //       | HSQL_RIGHT
  //       | HSQL_UNION
  //       | HSQL_USING
  //       | HSQL_WHEN
  //       | HSQL_WHERE
  //       | HSQL_WITH
  //   )
  static boolean from_alias_condition(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "from_alias_condition")) return false;
    boolean result_ = false;
    // A negative lookahead section: whatever from_alias_condition_0 consumes is undone when the
    // section closes, so this rule only tests the next token and never advances the builder.
    Marker marker_ = enter_section_(builder_, level_, _NOT_, null);
    // True when the next word is not one of the listed keywords. In "FROM t JOIN u", JOIN matches
    // the list, so the predicate fails and from_alias_definition leaves JOIN for the join parser
    // instead of taking it as an alias.
    result_ = !from_alias_condition_0(builder_, level_ + 1);
    exit_section_(builder_, level_, marker_, null, result_, false, null);
    return result_;
  }

  // reserved_keyword_condition
  //       /* all reserved DQL keywords excluding AS */
  //       | HSQL_CROSS
  //       | HSQL_DO
  //       | HSQL_EXCEPT
  //       | HSQL_FETCH
  //       | HSQL_FOR
  //       | HSQL_FULL
  //       | HSQL_GROUP
  //       | HSQL_HAVING
  //       | HSQL_INNER
  //       | HSQL_INTERSECT
  //       | HSQL_JOIN
  //       | HSQL_LEFT
  //       | HSQL_LIMIT
  //       | HSQL_NATURAL
  //       | HSQL_OFFSET
  //       | HSQL_ON
  //       | HSQL_ORDER
  //       | HSQL_RIGHT
  //       | HSQL_UNION
  //       | HSQL_USING
  //       | HSQL_WHEN
  //       | HSQL_WHERE
  //       | HSQL_WITH
  private static boolean from_alias_condition_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "from_alias_condition_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    // The shared reserved-keyword check is tried first and the dialect keywords after it.
    // consumeTokenFast tests and advances without adding expected-token variants, which suits a
    // lookahead that is rolled back in any case.
    result_ = SqlGeneratedParserUtil.reservedKeywordCondition(builder_, level_ + 1);
    if (!result_) result_ = consumeTokenFast(builder_, HSQL_CROSS);
    if (!result_) result_ = consumeTokenFast(builder_, HSQL_DO);
    if (!result_) result_ = consumeTokenFast(builder_, HSQL_EXCEPT);
    if (!result_) result_ = consumeTokenFast(builder_, HSQL_FETCH);
    if (!result_) result_ = consumeTokenFast(builder_, HSQL_FOR);
    if (!result_) result_ = consumeTokenFast(builder_, HSQL_FULL);
    if (!result_) result_ = consumeTokenFast(builder_, HSQL_GROUP);
    if (!result_) result_ = consumeTokenFast(builder_, HSQL_HAVING);
    if (!result_) result_ = consumeTokenFast(builder_, HSQL_INNER);
    if (!result_) result_ = consumeTokenFast(builder_, HSQL_INTERSECT);
    if (!result_) result_ = consumeTokenFast(builder_, HSQL_JOIN);
    if (!result_) result_ = consumeTokenFast(builder_, HSQL_LEFT);
    if (!result_) result_ = consumeTokenFast(builder_, HSQL_LIMIT);
    if (!result_) result_ = consumeTokenFast(builder_, HSQL_NATURAL);
    if (!result_) result_ = consumeTokenFast(builder_, HSQL_OFFSET);
    if (!result_) result_ = consumeTokenFast(builder_, HSQL_ON);
    if (!result_) result_ = consumeTokenFast(builder_, HSQL_ORDER);
    if (!result_) result_ = consumeTokenFast(builder_, HSQL_RIGHT);
    if (!result_) result_ = consumeTokenFast(builder_, HSQL_UNION);
    if (!result_) result_ = consumeTokenFast(builder_, HSQL_USING);
    if (!result_) result_ = consumeTokenFast(builder_, HSQL_WHEN);
    if (!result_) result_ = consumeTokenFast(builder_, HSQL_WHERE);
    if (!result_) result_ = consumeTokenFast(builder_, HSQL_WITH);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /* ********************************************************** */
  // HSQL_AS? from_alias_condition identifier column_alias_list?
  public static boolean from_alias_definition(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "from_alias_definition")) return false;
    boolean result_ = false;
    // A left section: on success the new HSQL_FROM_ALIAS_DEFINITION node starts where the
    // previously completed node started, so the table or subquery just parsed becomes its first
    // child.
    Marker marker_ = enter_section_(builder_, level_, _LEFT_, "<from alias definition>");
    result_ = from_alias_definition_0(builder_, level_ + 1);
    // AS has already been consumed when the predicate runs. For "t AS WHERE" the predicate fails,
    // the section returns false and its rollback also returns the AS token.
    result_ = result_ && from_alias_condition(builder_, level_ + 1);
    // The alias itself must be an identifier. A keyword that passed the predicate but is not
    // accepted by parseIdentifier also makes the whole alias roll back.
    result_ = result_ && parseIdentifier(builder_, level_ + 1);
    result_ = result_ && from_alias_definition_3(builder_, level_ + 1);
    exit_section_(builder_, level_, marker_, HSQL_FROM_ALIAS_DEFINITION, result_, false, null);
    return result_;
  }

  // HSQL_AS?
  private static boolean from_alias_definition_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "from_alias_definition_0")) return false;
    consumeToken(builder_, HSQL_AS);
    return true;
  }

  // column_alias_list?
  private static boolean from_alias_definition_3(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "from_alias_definition_3")) return false;
    // A column alias list, as in "t AS x(a, b)", is parsed by the DDL parsing class. Its result is
    // ignored because the list is optional.
    HsqlDdlParsing.column_alias_list(builder_, level_ + 1);
    return true;
  }

  /* ********************************************************** */
  // HSQL_FROM comma_join_expression
  public static boolean from_clause(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "from_clause")) return false;
    if (!nextTokenIs(builder_, HSQL_FROM)) return false;
    boolean result_ = false, pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, _NONE_, null);
    result_ = consumeToken(builder_, HSQL_FROM);
    pinned_ = result_; // pin = 1
    // Pinned on FROM: "SELECT a FROM" with nothing usable after it still yields an
    // HSQL_FROM_CLAUSE node with an error, and table_expression goes on to WHERE and the later
    // clauses.
    result_ = result_ && comma_join_expression(builder_, level_ + 1);
    exit_section_(builder_, level_, marker_, HSQL_FROM_CLAUSE, result_, pinned_, null);
    return result_ || pinned_;
  }

  /* ********************************************************** */
  // table_factor join_expression*
  static boolean from_table(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "from_table")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    // A table factor, which is a subquery or table source with an optional alias, must match
    // first. The join loop that follows may then add any number of joins to it.
    result_ = table_factor(builder_, level_ + 1);
    result_ = result_ && from_table_1(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // join_expression*
  private static boolean from_table_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "from_table_1")) return false;
    while (true) {
      int pos_ = current_position_(builder_);
      // Each join_expression is a left section, so the loop nests its nodes to the left: in "a
      // JOIN b JOIN c" the second join node encloses the first.
      if (!join_expression(builder_, level_ + 1)) break;
      if (!empty_element_parsed_guard_(builder_, "from_table_1", pos_)) break;
    }
    return true;
  }

  /* ********************************************************** */
  // unnest_lateral_query_expression| explicit_table_expression | table_reference
  static boolean from_table_inner(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "from_table_inner")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    // The keyword-led forms, LATERAL or UNNEST and then TABLE, are tried before the plain
    // reference, which serves as the fallback for a bare table name.
    result_ = unnest_lateral_query_expression(builder_, level_ + 1);
    if (!result_) result_ = explicit_table_expression(builder_, level_ + 1);
    if (!result_) result_ = table_reference(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /* ********************************************************** */
  // HSQL_GROUP HSQL_BY simple_expression
  public static boolean group_by_clause(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "group_by_clause")) return false;
    if (!nextTokenIs(builder_, HSQL_GROUP)) return false;
    boolean result_ = false, pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, _NONE_, null);
    // GROUP BY is pinned once GROUP is consumed. A missing BY is reported, and the method still
    // returns true.
    result_ = consumeTokens(builder_, 1, HSQL_GROUP, HSQL_BY);
    pinned_ = result_; // pin = 1
    // A single expression is parsed here with argument 0, the same call used for the WHERE and
    // HAVING conditions.
    result_ = result_ && parseSimpleExpression(builder_, level_ + 1, 0);
    exit_section_(builder_, level_, marker_, HSQL_GROUP_BY_CLAUSE, result_, pinned_, null);
    return result_ || pinned_;
  }

  /* ********************************************************** */
  // HSQL_HAVING simple_expression
  public static boolean having_clause(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "having_clause")) return false;
    if (!nextTokenIs(builder_, HSQL_HAVING)) return false;
    boolean result_ = false, pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, _NONE_, null);
    result_ = consumeToken(builder_, HSQL_HAVING);
    pinned_ = result_; // pin = 1
    // HAVING follows the same pinned pattern as WHERE, and a missing condition is reported without
    // undoing the keyword.
    result_ = result_ && parseSimpleExpression(builder_, level_ + 1, 0);
    exit_section_(builder_, level_, marker_, HSQL_HAVING_CLAUSE, result_, pinned_, null);
    return result_ || pinned_;
  }

  /* ********************************************************** */
  // (HSQL_CONTINUE | HSQL_RESTART) HSQL_IDENTITY
  static boolean identity_restast_option(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "identity_restast_option")) return false;
    // Checks for either keyword before creating a marker. The optional wrappers in the TRUNCATE
    // rules call this, and when neither keyword is present it costs only this check.
    if (!nextTokenIs(builder_, "", HSQL_CONTINUE, HSQL_RESTART)) return false;
    boolean result_ = false, pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, _NONE_, null);
    result_ = identity_restast_option_0(builder_, level_ + 1);
    pinned_ = result_; // pin = 1
    // After CONTINUE or RESTART the option is pinned, so a missing IDENTITY is flagged and the
    // option still counts as present.
    result_ = result_ && consumeToken(builder_, HSQL_IDENTITY);
    exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  // HSQL_CONTINUE | HSQL_RESTART
  private static boolean identity_restast_option_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "identity_restast_option_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, HSQL_CONTINUE);
    if (!result_) result_ = consumeToken(builder_, HSQL_RESTART);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /* ********************************************************** */
  // order_by_clause? result_offset_clause? fetch_first_clause? limit_clause?
  static boolean inner_table_op_tail(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "inner_table_op_tail")) return false;
    boolean result_ = false;
    // No element type is passed at exit, so this section creates no node of its own. The
    // left-inner mode ties the tail clauses to the node completed just before it.
    Marker marker_ = enter_section_(builder_, level_, _LEFT_INNER_, null);
    // The clauses are tried in this fixed order only: ORDER BY, then OFFSET, then FETCH, then
    // LIMIT. A LIMIT placed before ORDER BY ends the tail at LIMIT, and ORDER BY is left for the
    // caller.
    result_ = inner_table_op_tail_0(builder_, level_ + 1);
    result_ = result_ && inner_table_op_tail_1(builder_, level_ + 1);
    result_ = result_ && inner_table_op_tail_2(builder_, level_ + 1);
    result_ = result_ && inner_table_op_tail_3(builder_, level_ + 1);
    exit_section_(builder_, level_, marker_, null, result_, false, null);
    return result_;
  }

  // order_by_clause?
  private static boolean inner_table_op_tail_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "inner_table_op_tail_0")) return false;
    order_by_clause(builder_, level_ + 1);
    return true;
  }

  // result_offset_clause?
  private static boolean inner_table_op_tail_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "inner_table_op_tail_1")) return false;
    result_offset_clause(builder_, level_ + 1);
    return true;
  }

  // fetch_first_clause?
  private static boolean inner_table_op_tail_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "inner_table_op_tail_2")) return false;
    fetch_first_clause(builder_, level_ + 1);
    return true;
  }

  // limit_clause?
  private static boolean inner_table_op_tail_3(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "inner_table_op_tail_3")) return false;
    limit_clause(builder_, level_ + 1);
    return true;
  }

  /* ********************************************************** */
  // insert_into_clause override_clause? (default_values_clause | values_expression | query_expression)
  public static boolean insert_dml_instruction(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "insert_dml_instruction")) return false;
    // INTO must be the next token. INSERT without INTO therefore fails here, and insert_statement
    // rolls back its INSERT keyword.
    if (!nextTokenIs(builder_, HSQL_INTO)) return false;
    boolean result_ = false, pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, _NONE_, null);
    // insert_into_clause is itself pinned on INTO, so this pin takes hold as soon as INTO is read.
    // After that the instruction is kept even when the target or the data source is malformed.
    result_ = insert_into_clause(builder_, level_ + 1);
    pinned_ = result_; // pin = 1
    // The OVERRIDING clause is optional and its wrapper always returns true, so report_error_ here
    // never records an error of its own.
    result_ = result_ && report_error_(builder_, insert_dml_instruction_1(builder_, level_ + 1));
    result_ = pinned_ && insert_dml_instruction_2(builder_, level_ + 1) && result_;
    exit_section_(builder_, level_, marker_, HSQL_DML_INSTRUCTION, result_, pinned_, null);
    return result_ || pinned_;
  }

  // override_clause?
  private static boolean insert_dml_instruction_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "insert_dml_instruction_1")) return false;
    override_clause(builder_, level_ + 1);
    return true;
  }

  // default_values_clause | values_expression | query_expression
  private static boolean insert_dml_instruction_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "insert_dml_instruction_2")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    // DEFAULT VALUES and a bare VALUES list are tried before a general query. "INSERT INTO t
    // VALUES (1)" is therefore read by values_expression directly, without a query-expression
    // layer around it.
    result_ = default_values_clause(builder_, level_ + 1);
    if (!result_) result_ = values_expression(builder_, level_ + 1);
    if (!result_) result_ = query_expression(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /* ********************************************************** */
  // HSQL_INTO insert_into_target
  static boolean insert_into_clause(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "insert_into_clause")) return false;
    if (!nextTokenIs(builder_, HSQL_INTO)) return false;
    boolean result_ = false, pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, _NONE_, null);
    result_ = consumeToken(builder_, HSQL_INTO);
    pinned_ = result_; // pin = 1
    // After INTO, the target is required. If it is missing, the pin keeps INTO and the clause
    // still returns true, while the missing target is left to be reported at exit.
    result_ = result_ && insert_into_target(builder_, level_ + 1);
    exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  /* ********************************************************** */
  // !(HSQL_LEFT_PAREN HSQL_SELECT)
  static boolean insert_into_column_list_condition(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "insert_into_column_list_condition")) return false;
    // Without an opening parenthesis the condition fails at once. The optional column list in
    // insert_into_target_1_0 is then skipped and the next token goes to the data-source
    // alternatives.
    if (!nextTokenIsFast(builder_, HSQL_LEFT_PAREN)) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_, level_, _NOT_, null);
    // True for "(a, b)" and false for "(SELECT ...". A parenthesis that starts a subquery is
    // therefore not read as a column list and is left for query_expression.
    result_ = !insert_into_column_list_condition_0(builder_, level_ + 1);
    exit_section_(builder_, level_, marker_, null, result_, false, null);
    return result_;
  }

  // HSQL_LEFT_PAREN HSQL_SELECT
  private static boolean insert_into_column_list_condition_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "insert_into_column_list_condition_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeTokenFast(builder_, HSQL_LEFT_PAREN);
    // SELECT is checked only after the parenthesis was consumed. The enclosing negative section
    // undoes both tokens whatever the outcome.
    result_ = result_ && consumeToken(builder_, HSQL_SELECT);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /* ********************************************************** */
  // reference (insert_into_column_list_condition column_list_as_ref_list)?
  public static boolean insert_into_target(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "insert_into_target")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_, level_, _NONE_, "<insert into target>");
    // The target table is parsed as a table reference. The node closed at exit is
    // HSQL_TABLE_COLUMN_LIST, which covers the reference and any column list.
    result_ = parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_TABLE_REFERENCE);
    result_ = result_ && insert_into_target_1(builder_, level_ + 1);
    exit_section_(builder_, level_, marker_, HSQL_TABLE_COLUMN_LIST, result_, false, null);
    return result_;
  }

  // (insert_into_column_list_condition column_list_as_ref_list)?
  private static boolean insert_into_target_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "insert_into_target_1")) return false;
    insert_into_target_1_0(builder_, level_ + 1);
    return true;
  }

  // insert_into_column_list_condition column_list_as_ref_list
  private static boolean insert_into_target_1_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "insert_into_target_1_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    // The condition and the column list succeed or fail together. If the list fails after the
    // check passed, the rollback leaves the parenthesis for the data source.
    result_ = insert_into_column_list_condition(builder_, level_ + 1);
    result_ = result_ && HsqlGeneratedParser.column_list_as_ref_list(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /* ********************************************************** */
  // HSQL_INSERT insert_dml_instruction
  public static boolean insert_statement(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "insert_statement")) return false;
    if (!nextTokenIs(builder_, HSQL_INSERT)) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, HSQL_INSERT);
    // No pin at the statement level: when the instruction fails before its INTO pin, the INSERT
    // keyword is rolled back and dml_statement can try the next alternative.
    result_ = result_ && insert_dml_instruction(builder_, level_ + 1);
    exit_section_(builder_, marker_, HSQL_INSERT_STATEMENT, result_);
    return result_;
  }

  /* ********************************************************** */
  // intersect_op query_primary
  public static boolean intersect_expression(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "intersect_expression")) return false;
    if (!nextTokenIs(builder_, HSQL_INTERSECT)) return false;
    boolean result_ = false, pinned_ = false;
    // A left section. The HSQL_INTERSECT_EXPRESSION node starts at the previously completed query
    // node, so in "A INTERSECT B INTERSECT C" the loop in query_factor builds (A INTERSECT B)
    // INTERSECT C.
    Marker marker_ = enter_section_(builder_, level_, _LEFT_, null);
    result_ = intersect_op(builder_, level_ + 1);
    pinned_ = result_; // pin = intersect_op
    // Pinned on the operator: "A INTERSECT" with no right-hand query keeps the node and reports
    // the missing operand.
    result_ = result_ && query_primary(builder_, level_ + 1);
    exit_section_(builder_, level_, marker_, HSQL_INTERSECT_EXPRESSION, result_, pinned_, null);
    return result_ || pinned_;
  }

  /* ********************************************************** */
  // HSQL_INTERSECT all_distinct
  static boolean intersect_op(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "intersect_op")) return false;
    if (!nextTokenIs(builder_, HSQL_INTERSECT)) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, HSQL_INTERSECT);
    // all_distinct always succeeds, so this conjunction only adds an optional ALL or DISTINCT
    // after INTERSECT.
    result_ = result_ && all_distinct(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /* ********************************************************** */
  // HSQL_ON  simple_expression
  public static boolean join_condition_clause(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "join_condition_clause")) return false;
    if (!nextTokenIs(builder_, HSQL_ON)) return false;
    boolean result_ = false, pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, _NONE_, null);
    result_ = consumeToken(builder_, HSQL_ON);
    pinned_ = result_; // pin = 1
    // The ON condition is one expression, and a missing one is reported while ON stays consumed
    // because of the pin.
    result_ = result_ && parseSimpleExpression(builder_, level_ + 1, 0);
    exit_section_(builder_, level_, marker_, HSQL_JOIN_CONDITION_CLAUSE, result_, pinned_, null);
    return result_ || pinned_;
  }

  /* ********************************************************** */
  // join_op from_table (join_condition_clause | using_clause)?
  public static boolean join_expression(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "join_expression")) return false;
    boolean result_ = false, pinned_ = false;
    // A left section, so each join node starts at the table factor or earlier join completed just
    // before it. This is how "a JOIN b" becomes one HSQL_JOIN_EXPRESSION containing both sides.
    Marker marker_ = enter_section_(builder_, level_, _LEFT_, "<join>");
    result_ = join_op(builder_, level_ + 1);
    pinned_ = result_; // pin = join_op
    // The right side is a full from_table, which can loop over its own joins before this join
    // looks for ON or USING. In "a JOIN b JOIN c ON q", the inner loop on b takes "JOIN c ON q",
    // and the outer join then finds no condition.
    result_ = result_ && report_error_(builder_, from_table(builder_, level_ + 1));
    // The ON/USING part is optional and its wrapper returns true, so the result of this step
    // depends only on earlier failures.
    result_ = pinned_ && join_expression_2(builder_, level_ + 1) && result_;
    exit_section_(builder_, level_, marker_, HSQL_JOIN_EXPRESSION, result_, pinned_, null);
    return result_ || pinned_;
  }

  // (join_condition_clause | using_clause)?
  private static boolean join_expression_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "join_expression_2")) return false;
    join_expression_2_0(builder_, level_ + 1);
    return true;
  }

  // join_condition_clause | using_clause
  private static boolean join_expression_2_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "join_expression_2_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    // ON is tried before USING. Both check their own keyword first, so at most one of them
    // consumes anything.
    result_ = join_condition_clause(builder_, level_ + 1);
    if (!result_) result_ = using_clause(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /* ********************************************************** */
  // ((HSQL_CROSS | HSQL_UNION | HSQL_NATURAL | HSQL_INNER | (HSQL_LEFT | HSQL_RIGHT | HSQL_FULL) HSQL_OUTER)?
  // HSQL_JOIN)
  static boolean join_op(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "join_op")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    // The prefix is optional and always succeeds. When no prefix keyword matches, JOIN itself must
    // be the next token or the join fails and rolls back.
    result_ = join_op_0(builder_, level_ + 1);
    result_ = result_ && consumeToken(builder_, HSQL_JOIN);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // (HSQL_CROSS | HSQL_UNION | HSQL_NATURAL | HSQL_INNER | (HSQL_LEFT | HSQL_RIGHT | HSQL_FULL) HSQL_OUTER)?
  private static boolean join_op_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "join_op_0")) return false;
    join_op_0_0(builder_, level_ + 1);
    return true;
  }

  // HSQL_CROSS | HSQL_UNION | HSQL_NATURAL | HSQL_INNER | (HSQL_LEFT | HSQL_RIGHT | HSQL_FULL) HSQL_OUTER
  private static boolean join_op_0_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "join_op_0_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, HSQL_CROSS);
    if (!result_) result_ = consumeToken(builder_, HSQL_UNION);
    if (!result_) result_ = consumeToken(builder_, HSQL_NATURAL);
    if (!result_) result_ = consumeToken(builder_, HSQL_INNER);
    // LEFT, RIGHT and FULL are accepted only when OUTER follows. If OUTER is not next,
    // join_op_0_0_4 rolls back the side keyword, the prefix counts as absent, and join_op then
    // expects JOIN at that keyword.
    if (!result_) result_ = join_op_0_0_4(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // (HSQL_LEFT | HSQL_RIGHT | HSQL_FULL) HSQL_OUTER
  private static boolean join_op_0_0_4(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "join_op_0_0_4")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = join_op_0_0_4_0(builder_, level_ + 1);
    result_ = result_ && consumeToken(builder_, HSQL_OUTER);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // HSQL_LEFT | HSQL_RIGHT | HSQL_FULL
  private static boolean join_op_0_0_4_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "join_op_0_0_4_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, HSQL_LEFT);
    if (!result_) result_ = consumeToken(builder_, HSQL_RIGHT);
    if (!result_) result_ = consumeToken(builder_, HSQL_FULL);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /* ********************************************************** */
  // HSQL_LIMIT integer?
  public static boolean limit_clause(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "limit_clause")) return false;
    if (!nextTokenIs(builder_, HSQL_LIMIT)) return false;
    boolean result_ = false, pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, _NONE_, null);
    result_ = consumeToken(builder_, HSQL_LIMIT);
    pinned_ = result_; // pin = 1
    // The count after LIMIT is optional and limit_clause_1 always returns true, so "LIMIT" alone
    // yields an HSQL_LIMIT_CLAUSE node without an error.
    result_ = result_ && limit_clause_1(builder_, level_ + 1);
    exit_section_(builder_, level_, marker_, HSQL_LIMIT_CLAUSE, result_, pinned_, null);
    return result_ || pinned_;
  }

  // integer?
  private static boolean limit_clause_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "limit_clause_1")) return false;
    SqlGeneratedParserUtil.parseNumber(builder_, level_ + 1);
    return true;
  }

  /* ********************************************************** */
  // merge_into_clause merge_using_clause merge_on_clause merge_operation_clause+
  public static boolean merge_dml_instruction(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "merge_dml_instruction")) return false;
    // MERGE is consumed by the caller, so the instruction begins at INTO. When INTO is not next,
    // it fails here without creating a marker.
    if (!nextTokenIs(builder_, HSQL_INTO)) return false;
    boolean result_ = false, pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, _NONE_, null);
    result_ = merge_into_clause(builder_, level_ + 1);
    pinned_ = result_; // pin = 1
    // The clauses are required in the order INTO, USING, IN, and then at least one WHEN clause.
    // After the pin, each one is attempted even if an earlier one failed, so a missing USING is
    // reported and the IN clause is still parsed.
    result_ = result_ && report_error_(builder_, merge_using_clause(builder_, level_ + 1));
    result_ = pinned_ && report_error_(builder_, merge_on_clause(builder_, level_ + 1)) && result_;
    result_ = pinned_ && merge_dml_instruction_3(builder_, level_ + 1) && result_;
    exit_section_(builder_, level_, marker_, HSQL_DML_INSTRUCTION, result_, pinned_, null);
    return result_ || pinned_;
  }

  // merge_operation_clause+
  private static boolean merge_dml_instruction_3(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "merge_dml_instruction_3")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    // The first WHEN clause is required: if none matches, result_ stays false, the loop is skipped
    // and this section rolls back.
    result_ = merge_operation_clause(builder_, level_ + 1);
    while (result_) {
      int pos_ = current_position_(builder_);
      // Further WHEN clauses are optional. The loop stops at the first token that does not begin a
      // matching clause.
      if (!merge_operation_clause(builder_, level_ + 1)) break;
      if (!empty_element_parsed_guard_(builder_, "merge_dml_instruction_3", pos_)) break;
    }
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /* ********************************************************** */
  // HSQL_INTO table_or_table_alias
  static boolean merge_into_clause(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "merge_into_clause")) return false;
    if (!nextTokenIs(builder_, HSQL_INTO)) return false;
    boolean result_ = false, pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, _NONE_, null);
    result_ = consumeToken(builder_, HSQL_INTO);
    pinned_ = result_; // pin = 1
    // The target may carry an alias, and the alias predicate rejects USING, so in "INTO t USING s"
    // the word USING is not read as an alias of t.
    result_ = result_ && table_or_table_alias(builder_, level_ + 1);
    exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  /* ********************************************************** */
  // HSQL_MERGE merge_dml_instruction
  public static boolean merge_into_statement(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "merge_into_statement")) return false;
    if (!nextTokenIs(builder_, HSQL_MERGE)) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, HSQL_MERGE);
    result_ = result_ && merge_dml_instruction(builder_, level_ + 1);
    exit_section_(builder_, marker_, HSQL_MERGE_INTO_STATEMENT, result_);
    return result_;
  }

  /* ********************************************************** */
  // HSQL_IN reference
  public static boolean merge_on_clause(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "merge_on_clause")) return false;
    if (!nextTokenIs(builder_, HSQL_IN)) return false;
    boolean result_ = false, pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, _NONE_, null);
    result_ = consumeToken(builder_, HSQL_IN);
    pinned_ = result_; // pin = 1
    // The source after IN is parsed as a table reference in the same way as the USING source.
    result_ = result_ && parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_TABLE_REFERENCE);
    exit_section_(builder_, level_, marker_, HSQL_MERGE_ON_CLAUSE, result_, pinned_, null);
    return result_ || pinned_;
  }

  /* ********************************************************** */
  // HSQL_WHEN HSQL_MATCHED HSQL_THEN HSQL_UPDATE HSQL_SET set_clause_list
  //       | HSQL_WHEN HSQL_NOT HSQL_MATCHED HSQL_THEN column_list_as_ref_list? override_clause? values_expression
  public static boolean merge_operation_clause(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "merge_operation_clause")) return false;
    if (!nextTokenIs(builder_, HSQL_WHEN)) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    // Both branches start with WHEN and neither is pinned. A failed first branch is rolled back
    // fully before the second branch starts from the same WHEN.
    result_ = merge_operation_clause_0(builder_, level_ + 1);
    if (!result_) result_ = merge_operation_clause_1(builder_, level_ + 1);
    exit_section_(builder_, marker_, HSQL_MERGE_OPERATION_CLAUSE, result_);
    return result_;
  }

  // HSQL_WHEN HSQL_MATCHED HSQL_THEN HSQL_UPDATE HSQL_SET set_clause_list
  private static boolean merge_operation_clause_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "merge_operation_clause_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    // With pin 0, consumeTokens needs all five keywords. For "WHEN NOT MATCHED", WHEN is consumed,
    // MATCHED fails against NOT, and the section rollback returns WHEN so that
    // merge_operation_clause_1 can read it again.
    result_ = consumeTokens(builder_, 0, HSQL_WHEN, HSQL_MATCHED, HSQL_THEN, HSQL_UPDATE, HSQL_SET);
    result_ = result_ && set_clause_list(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // HSQL_WHEN HSQL_NOT HSQL_MATCHED HSQL_THEN column_list_as_ref_list? override_clause? values_expression
  private static boolean merge_operation_clause_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "merge_operation_clause_1")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    // This insert branch needs WHEN NOT MATCHED THEN, then an optional column list and an optional
    // OVERRIDING clause, and always a VALUES list at the end.
    result_ = consumeTokens(builder_, 0, HSQL_WHEN, HSQL_NOT, HSQL_MATCHED, HSQL_THEN);
    result_ = result_ && merge_operation_clause_1_4(builder_, level_ + 1);
    result_ = result_ && merge_operation_clause_1_5(builder_, level_ + 1);
    // values_expression is required here. A branch that lacks VALUES rolls back as a whole, and
    // merge_operation_clause fails if the first branch also failed.
    result_ = result_ && values_expression(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // column_list_as_ref_list?
  private static boolean merge_operation_clause_1_4(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "merge_operation_clause_1_4")) return false;
    // The column list is optional. Its result is ignored, and a failed attempt rolls back inside
    // the called method.
    HsqlGeneratedParser.column_list_as_ref_list(builder_, level_ + 1);
    return true;
  }

  // override_clause?
  private static boolean merge_operation_clause_1_5(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "merge_operation_clause_1_5")) return false;
    override_clause(builder_, level_ + 1);
    return true;
  }

  /* ********************************************************** */
  // HSQL_USING reference
  public static boolean merge_using_clause(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "merge_using_clause")) return false;
    if (!nextTokenIs(builder_, HSQL_USING)) return false;
    boolean result_ = false, pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, _NONE_, null);
    result_ = consumeToken(builder_, HSQL_USING);
    pinned_ = result_; // pin = 1
    // USING takes a table reference here, unlike the USING in joins, which takes a column list.
    result_ = result_ && parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_TABLE_REFERENCE);
    exit_section_(builder_, level_, marker_, HSQL_MERGE_USING_CLAUSE, result_, pinned_, null);
    return result_ || pinned_;
  }

  /* ********************************************************** */
  // HSQL_LEFT_PAREN simple_expression (HSQL_COMMA simple_expression)* HSQL_RIGHT_PAREN
  //         HSQL_OP_EQ HSQL_LEFT_PAREN simple_expression (HSQL_COMMA simple_expression)* HSQL_RIGHT_PAREN
  static boolean multi_valued_set_clause(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "multi_valued_set_clause")) return false;
    // The SET item must start with an opening parenthesis to enter this form. The caller tries
    // this form before the single-valued one.
    if (!nextTokenIs(builder_, HSQL_LEFT_PAREN)) return false;
    boolean result_ = false, pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, _NONE_, null);
    result_ = consumeToken(builder_, HSQL_LEFT_PAREN);
    // Pinned on the parenthesis: once "(" is consumed, this method returns true, so
    // update_set_clause never falls back to single_valued_set_clause for that item even if the
    // rest is malformed.
    pinned_ = result_; // pin = 1
    // The left-hand list parses each item with argument 1 and the right-hand list with argument 0,
    // following the split used by single_valued_set_clause.
    result_ = result_ && report_error_(builder_, parseSimpleExpression(builder_, level_ + 1, 1));
    result_ = pinned_ && report_error_(builder_, multi_valued_set_clause_2(builder_, level_ + 1)) && result_;
    // Each later token or list is attempted after the pin even if something earlier failed. In
    // "(a, b = (1, 2)", the missing ")" is reported and "=" and the right list are still consumed.
    result_ = pinned_ && report_error_(builder_, consumeToken(builder_, HSQL_RIGHT_PAREN)) && result_;
    result_ = pinned_ && report_error_(builder_, consumeToken(builder_, HSQL_OP_EQ)) && result_;
    result_ = pinned_ && report_error_(builder_, consumeToken(builder_, HSQL_LEFT_PAREN)) && result_;
    result_ = pinned_ && report_error_(builder_, parseSimpleExpression(builder_, level_ + 1, 0)) && result_;
    result_ = pinned_ && report_error_(builder_, multi_valued_set_clause_7(builder_, level_ + 1)) && result_;
    result_ = pinned_ && consumeToken(builder_, HSQL_RIGHT_PAREN) && result_;
    exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  // (HSQL_COMMA simple_expression)*
  private static boolean multi_valued_set_clause_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "multi_valued_set_clause_2")) return false;
    while (true) {
      int pos_ = current_position_(builder_);
      if (!multi_valued_set_clause_2_0(builder_, level_ + 1)) break;
      // Zero or more extra items. The position check stops the loop if an iteration matched
      // without consuming input.
      if (!empty_element_parsed_guard_(builder_, "multi_valued_set_clause_2", pos_)) break;
    }
    return true;
  }

  // HSQL_COMMA  simple_expression
  private static boolean multi_valued_set_clause_2_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "multi_valued_set_clause_2_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    // The comma and its expression succeed or fail together. A trailing comma before ")" is rolled
    // back and then left for the closing-parenthesis check to report.
    result_ = consumeToken(builder_, HSQL_COMMA);
    result_ = result_ && parseSimpleExpression(builder_, level_ + 1, 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // (HSQL_COMMA simple_expression)*
  private static boolean multi_valued_set_clause_7(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "multi_valued_set_clause_7")) return false;
    while (true) {
      int pos_ = current_position_(builder_);
      if (!multi_valued_set_clause_7_0(builder_, level_ + 1)) break;
      if (!empty_element_parsed_guard_(builder_, "multi_valued_set_clause_7", pos_)) break;
    }
    return true;
  }

  // HSQL_COMMA  simple_expression
  private static boolean multi_valued_set_clause_7_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "multi_valued_set_clause_7_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, HSQL_COMMA);
    result_ = result_ && parseSimpleExpression(builder_, level_ + 1, 0);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /* ********************************************************** */
  // identifier column_alias_list? HSQL_AS HSQL_LEFT_PAREN query_expression HSQL_RIGHT_PAREN
  public static boolean named_query_definition(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "named_query_definition")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_, level_, _NONE_, "<named query definition>");
    // Every part is required and none is pinned, so any failure rolls the whole definition back.
    // with_clause, which is pinned, then reports it at its own level.
    result_ = parseIdentifier(builder_, level_ + 1);
    result_ = result_ && named_query_definition_1(builder_, level_ + 1);
    // AS and the parenthesized query must follow the name and optional column aliases, as in "q(a)
    // AS (SELECT ...)".
    result_ = result_ && consumeToken(builder_, HSQL_AS);
    result_ = result_ && consumeToken(builder_, HSQL_LEFT_PAREN);
    result_ = result_ && query_expression(builder_, level_ + 1);
    result_ = result_ && consumeToken(builder_, HSQL_RIGHT_PAREN);
    exit_section_(builder_, level_, marker_, HSQL_NAMED_QUERY_DEFINITION, result_, false, null);
    return result_;
  }

  // column_alias_list?
  private static boolean named_query_definition_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "named_query_definition_1")) return false;
    HsqlDdlParsing.column_alias_list(builder_, level_ + 1);
    return true;
  }

  /* ********************************************************** */
  // HSQL_ORDER HSQL_BY order_expression (HSQL_COMMA order_expression)*
  public static boolean order_by_clause(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "order_by_clause")) return false;
    if (!nextTokenIs(builder_, HSQL_ORDER)) return false;
    boolean result_ = false, pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, _NONE_, null);
    // Pinned on ORDER: a missing BY is reported inside consumeTokens, and the method still returns
    // true.
    result_ = consumeTokens(builder_, 1, HSQL_ORDER, HSQL_BY);
    pinned_ = result_; // pin = 1
    // The first sort item is required and is reported if missing. The comma-separated items after
    // it are attempted even when the first one failed.
    result_ = result_ && report_error_(builder_, order_expression(builder_, level_ + 1));
    result_ = pinned_ && order_by_clause_3(builder_, level_ + 1) && result_;
    exit_section_(builder_, level_, marker_, HSQL_ORDER_BY_CLAUSE, result_, pinned_, null);
    return result_ || pinned_;
  }

  // (HSQL_COMMA order_expression)*
  private static boolean order_by_clause_3(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "order_by_clause_3")) return false;
    while (true) {
      int pos_ = current_position_(builder_);
      if (!order_by_clause_3_0(builder_, level_ + 1)) break;
      if (!empty_element_parsed_guard_(builder_, "order_by_clause_3", pos_)) break;
    }
    return true;
  }

  // HSQL_COMMA order_expression
  private static boolean order_by_clause_3_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "order_by_clause_3_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, HSQL_COMMA);
    // A comma without a following sort item rolls back, so "ORDER BY a," leaves the comma in the
    // stream for the caller.
    result_ = result_ && order_expression(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /* ********************************************************** */
  // simple_expression (HSQL_ASC | HSQL_DESC)? (HSQL_NULLS (HSQL_FIRST | HSQL_LAST))?
  static boolean order_expression(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "order_expression")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    // A sort item is an expression optionally followed by ASC or DESC and then optionally by NULLS
    // FIRST or NULLS LAST, always in that order.
    result_ = parseSimpleExpression(builder_, level_ + 1, 0);
    result_ = result_ && order_expression_1(builder_, level_ + 1);
    result_ = result_ && order_expression_2(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // (HSQL_ASC | HSQL_DESC)?
  private static boolean order_expression_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "order_expression_1")) return false;
    order_expression_1_0(builder_, level_ + 1);
    return true;
  }

  // HSQL_ASC | HSQL_DESC
  private static boolean order_expression_1_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "order_expression_1_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, HSQL_ASC);
    if (!result_) result_ = consumeToken(builder_, HSQL_DESC);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // (HSQL_NULLS (HSQL_FIRST | HSQL_LAST))?
  private static boolean order_expression_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "order_expression_2")) return false;
    order_expression_2_0(builder_, level_ + 1);
    return true;
  }

  // HSQL_NULLS (HSQL_FIRST | HSQL_LAST)
  private static boolean order_expression_2_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "order_expression_2_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    // NULLS must be followed by FIRST or LAST. Otherwise the section rolls back, NULLS is left
    // unconsumed, and the optional wrapper still returns true.
    result_ = consumeToken(builder_, HSQL_NULLS);
    result_ = result_ && order_expression_2_0_1(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // HSQL_FIRST | HSQL_LAST
  private static boolean order_expression_2_0_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "order_expression_2_0_1")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, HSQL_FIRST);
    if (!result_) result_ = consumeToken(builder_, HSQL_LAST);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /* ********************************************************** */
  // HSQL_OVERRIDING (HSQL_USER | HSQL_SYSTEM) HSQL_VALUE
  public static boolean override_clause(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "override_clause")) return false;
    if (!nextTokenIs(builder_, HSQL_OVERRIDING)) return false;
    boolean result_ = false, pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, _NONE_, null);
    result_ = consumeToken(builder_, HSQL_OVERRIDING);
    pinned_ = result_; // pin = 1
    // Pinned on OVERRIDING: if neither USER nor SYSTEM follows, the error is recorded and VALUE is
    // still looked for.
    result_ = result_ && report_error_(builder_, override_clause_1(builder_, level_ + 1));
    // VALUE is checked last, so "OVERRIDING SYSTEM" without it yields an HSQL_OVERRIDE_CLAUSE node
    // plus an error, and the method still returns true.
    result_ = pinned_ && consumeToken(builder_, HSQL_VALUE) && result_;
    exit_section_(builder_, level_, marker_, HSQL_OVERRIDE_CLAUSE, result_, pinned_, null);
    return result_ || pinned_;
  }

  // HSQL_USER | HSQL_SYSTEM
  private static boolean override_clause_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "override_clause_1")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, HSQL_USER);
    if (!result_) result_ = consumeToken(builder_, HSQL_SYSTEM);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /* ********************************************************** */
  // HSQL_LEFT_PAREN query_expression HSQL_RIGHT_PAREN
  public static boolean parenthesized_simple_query_expression(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "parenthesized_simple_query_expression")) return false;
    if (!nextTokenIs(builder_, HSQL_LEFT_PAREN)) return false;
    boolean result_ = false, pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, _NONE_, null);
    // Pinned on the opening parenthesis. This form is reached from query_primary, so a
    // parenthesized query operand gets the node type HSQL_PARENTHESIZED_SIMPLE_QUERY_EXPRESSION.
    result_ = consumeToken(builder_, HSQL_LEFT_PAREN);
    pinned_ = result_; // pin = 1
    // The inner query is a full query_expression, so WITH, UNION and INTERSECT may appear inside
    // the parentheses and nest the structure further.
    result_ = result_ && report_error_(builder_, query_expression(builder_, level_ + 1));
    result_ = pinned_ && consumeToken(builder_, HSQL_RIGHT_PAREN) && result_;
    exit_section_(builder_, level_, marker_, HSQL_PARENTHESIZED_SIMPLE_QUERY_EXPRESSION, result_, pinned_, null);
    return result_ || pinned_;
  }

  /* ********************************************************** */
  // HSQL_LEFT_PAREN query_expression HSQL_RIGHT_PAREN
  public static boolean parenthesized_sub_query_expression(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "parenthesized_sub_query_expression")) return false;
    if (!nextTokenIs(builder_, HSQL_LEFT_PAREN)) return false;
    boolean result_ = false, pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, _NONE_, null);
    // Same shape as the simple variant, but it is reached from table_factor and from LATERAL.
    // Subqueries in FROM are therefore typed HSQL_PARENTHESIZED_SUB_QUERY_EXPRESSION.
    result_ = consumeToken(builder_, HSQL_LEFT_PAREN);
    pinned_ = result_; // pin = 1
    // A missing or broken inner query is reported, and the closing parenthesis is still looked
    // for, so "( )" yields the node, one error, and a consumed ")".
    result_ = result_ && report_error_(builder_, query_expression(builder_, level_ + 1));
    result_ = pinned_ && consumeToken(builder_, HSQL_RIGHT_PAREN) && result_;
    exit_section_(builder_, level_, marker_, HSQL_PARENTHESIZED_SUB_QUERY_EXPRESSION, result_, pinned_, null);
    return result_ || pinned_;
  }

  /* ********************************************************** */
  // with_clause? query_factor union_expression*
  public static boolean query_expression(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "query_expression")) return false;
    boolean result_ = false;
    // The collapse mode lets a query with no WITH and no UNION skip this wrapper when its content
    // is a lone compatible child node.
    Marker marker_ = enter_section_(builder_, level_, _COLLAPSE_, "<query expression>");
    result_ = query_expression_0(builder_, level_ + 1);
    // Precedence comes from this layering: query_factor gathers INTERSECT operands before the
    // UNION/EXCEPT loop runs. In "A UNION B INTERSECT C", the union's right operand is the whole
    // "B INTERSECT C".
    result_ = result_ && query_factor(builder_, level_ + 1);
    result_ = result_ && query_expression_2(builder_, level_ + 1);
    exit_section_(builder_, level_, marker_, HSQL_QUERY_EXPRESSION, result_, false, null);
    return result_;
  }

  // with_clause?
  private static boolean query_expression_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "query_expression_0")) return false;
    with_clause(builder_, level_ + 1);
    return true;
  }

  // union_expression*
  private static boolean query_expression_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "query_expression_2")) return false;
    while (true) {
      int pos_ = current_position_(builder_);
      // Each union_expression is a left section, so repeated UNION or EXCEPT operators nest left
      // to right over the query built so far.
      if (!union_expression(builder_, level_ + 1)) break;
      if (!empty_element_parsed_guard_(builder_, "query_expression_2", pos_)) break;
    }
    return true;
  }

  /* ********************************************************** */
  // query_primary intersect_expression*
  static boolean query_factor(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "query_factor")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = query_primary(builder_, level_ + 1);
    result_ = result_ && query_factor_1(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // intersect_expression*
  private static boolean query_factor_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "query_factor_1")) return false;
    while (true) {
      int pos_ = current_position_(builder_);
      // Zero or more INTERSECT parts. Each one starts only if INTERSECT is the next token, so the
      // loop ends at the first other token.
      if (!intersect_expression(builder_, level_ + 1)) break;
      if (!empty_element_parsed_guard_(builder_, "query_factor_1", pos_)) break;
    }
    return true;
  }

  /* ********************************************************** */
  // extended_query_expression | parenthesized_simple_query_expression
  static boolean query_primary(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "query_primary")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    // The unparenthesized forms are tried first. The parenthesized form is reached only when the
    // next token is "(" and none of the SELECT, VALUES or TABLE heads matched.
    result_ = extended_query_expression(builder_, level_ + 1);
    if (!result_) result_ = parenthesized_simple_query_expression(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /* ********************************************************** */
  // HSQL_OFFSET integer row_rows
  public static boolean result_offset_clause(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "result_offset_clause")) return false;
    if (!nextTokenIs(builder_, HSQL_OFFSET)) return false;
    boolean result_ = false, pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, _NONE_, null);
    result_ = consumeToken(builder_, HSQL_OFFSET);
    pinned_ = result_; // pin = 1
    // Pinned on OFFSET: the number and ROW/ROWS are both required, and a missing number is
    // reported while ROW/ROWS is still parsed.
    result_ = result_ && report_error_(builder_, SqlGeneratedParserUtil.parseNumber(builder_, level_ + 1));
    // row_rows is attempted even when the number failed, so "OFFSET ROWS" consumes both tokens and
    // reports only the missing number.
    result_ = pinned_ && row_rows(builder_, level_ + 1) && result_;
    exit_section_(builder_, level_, marker_, HSQL_RESULT_OFFSET_CLAUSE, result_, pinned_, null);
    return result_ || pinned_;
  }

  /* ********************************************************** */
  // simple_expression at priority 3 | simple_expression
  static boolean row_constructor(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "row_constructor")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    // The expression is tried first with argument 3. Only if that fails is it tried with argument
    // 0, which gives that call a second chance at the same position.
    result_ = parseSimpleExpression(builder_, level_ + 1, 3);
    if (!result_) result_ = parseSimpleExpression(builder_, level_ + 1, 0);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /* ********************************************************** */
  // comma_row_constructor sequence, built as a tree
  public static boolean row_constructor_comma_expression(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "row_constructor_comma_expression")) return false;
    boolean result_ = false;
    // A left section with no element type passed at exit, so it adds no node of its own. Its frame
    // name is used when an expected-element error is reported.
    Marker marker_ = enter_section_(builder_, level_, _LEFT_, "<row constructor comma expression>");
    // The comma-led items are parsed by the helper through the comma_row_constructor_parser_
    // object, and each item is pinned on its comma.
    result_ = SqlGeneratedParserUtil.parseAsTree(builder_, level_ + 1, comma_row_constructor_parser_);
    exit_section_(builder_, level_, marker_, null, result_, false, null);
    return result_;
  }

  /* ********************************************************** */
  // row_constructor row_constructor_comma_expression?
  static boolean row_constructor_list(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "row_constructor_list")) return false;
    boolean result_ = false, pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, _NONE_, null);
    // row_constructor_list_0 always returns true, so the list is pinned before any token is read.
    // The method therefore returns true even for "VALUES" followed by nothing, with the missing
    // row reported through report_error_.
    result_ = row_constructor_list_0(builder_, level_ + 1);
    pinned_ = result_; // pin = row_constructor_list_0
    result_ = result_ && report_error_(builder_, row_constructor(builder_, level_ + 1));
    // The comma list is attempted even after a failed first row because of the pin, which lets
    // later rows still be parsed.
    result_ = pinned_ && row_constructor_list_2(builder_, level_ + 1) && result_;
    exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  // empty element that always matches, so the list is pinned from the start
  private static boolean row_constructor_list_0(PsiBuilder builder_, int level_) {
    // No recursion guard here, since nothing is parsed and no recursion can happen.
    return true;
  }

  // row_constructor_comma_expression?
  private static boolean row_constructor_list_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "row_constructor_list_2")) return false;
    row_constructor_comma_expression(builder_, level_ + 1);
    return true;
  }

  /* ********************************************************** */
  // HSQL_ROWS | HSQL_ROW
  static boolean row_rows(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "row_rows")) return false;
    // Checks for either keyword before creating a marker. Without one, the callers in OFFSET and
    // FETCH record the failure through their own pin handling.
    if (!nextTokenIs(builder_, "", HSQL_ROW, HSQL_ROWS)) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    // ROWS is tried before ROW, and they are distinct tokens, so the order does not change which
    // input matches.
    result_ = consumeToken(builder_, HSQL_ROWS);
    if (!result_) result_ = consumeToken(builder_, HSQL_ROW);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /* ********************************************************** */
  // !(
  //         reserved_keyword_condition
  //         /* all reserved DQL keywords from HSQL_DQL_KEYWORD */
  //         | HSQL_DO
  //         | HSQL_EXCEPT
  //         | HSQL_FETCH
  //         | HSQL_FOR
  //         | HSQL_FROM
  //         | HSQL_GROUP
  //         | HSQL_HAVING
  //         | HSQL_INTERSECT
  //         | HSQL_INTO
  //         | HSQL_LIMIT
  //         | HSQL_OFFSET
  //         | HSQL_ON
  //         | HSQL_ORDER
  //         | HSQL_UNION
  //         | HSQL_WHEN
  //         | HSQL_WHERE
  //         | HSQL_WITH
  //   )
  static boolean select_alias_conditino(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "select_alias_conditino")) return false;
    boolean result_ = false;
    // A negative lookahead like the FROM-alias one, but its keyword set includes FROM and INTO and
    // leaves out the join keywords. In "SELECT a FROM t", FROM is not read as an alias of a.
    Marker marker_ = enter_section_(builder_, level_, _NOT_, null);
    // True only when the next token is none of the listed words. In "SELECT a b FROM t", b passes
    // and becomes the alias, and FROM then fails the check for the next target.
    result_ = !select_alias_conditino_0(builder_, level_ + 1);
    exit_section_(builder_, level_, marker_, null, result_, false, null);
    return result_;
  }

  // reserved_keyword_condition
  //         /* all reserved DQL keywords from HSQL_DQL_KEYWORD */
  //         | HSQL_DO
  //         | HSQL_EXCEPT
  //         | HSQL_FETCH
  //         | HSQL_FOR
  //         | HSQL_FROM
  //         | HSQL_GROUP
  //         | HSQL_HAVING
  //         | HSQL_INTERSECT
  //         | HSQL_INTO
  //         | HSQL_LIMIT
  //         | HSQL_OFFSET
  //         | HSQL_ON
  //         | HSQL_ORDER
  //         | HSQL_UNION
  //         | HSQL_WHEN
  //         | HSQL_WHERE
  //         | HSQL_WITH
  private static boolean select_alias_conditino_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "select_alias_conditino_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    // The consumed keyword is always undone by the enclosing negative section, so this method only
    // tells the caller whether a match occurred.
    result_ = SqlGeneratedParserUtil.reservedKeywordCondition(builder_, level_ + 1);
    if (!result_) result_ = consumeToken(builder_, HSQL_DO);
    if (!result_) result_ = consumeToken(builder_, HSQL_EXCEPT);
    if (!result_) result_ = consumeToken(builder_, HSQL_FETCH);
    if (!result_) result_ = consumeToken(builder_, HSQL_FOR);
    if (!result_) result_ = consumeToken(builder_, HSQL_FROM);
    if (!result_) result_ = consumeToken(builder_, HSQL_GROUP);
    if (!result_) result_ = consumeToken(builder_, HSQL_HAVING);
    if (!result_) result_ = consumeToken(builder_, HSQL_INTERSECT);
    if (!result_) result_ = consumeToken(builder_, HSQL_INTO);
    if (!result_) result_ = consumeToken(builder_, HSQL_LIMIT);
    if (!result_) result_ = consumeToken(builder_, HSQL_OFFSET);
    if (!result_) result_ = consumeToken(builder_, HSQL_ON);
    if (!result_) result_ = consumeToken(builder_, HSQL_ORDER);
    if (!result_) result_ = consumeToken(builder_, HSQL_UNION);
    if (!result_) result_ = consumeToken(builder_, HSQL_WHEN);
    if (!result_) result_ = consumeToken(builder_, HSQL_WHERE);
    if (!result_) result_ = consumeToken(builder_, HSQL_WITH);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /* ********************************************************** */
  // HSQL_AS? select_alias_conditino identifier
  public static boolean select_alias_definition(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "select_alias_definition")) return false;
    boolean result_ = false;
    // A left section, so the alias node starts at the select expression just completed and
    // encloses it together with the alias.
    Marker marker_ = enter_section_(builder_, level_, _LEFT_, "<select alias definition>");
    result_ = select_alias_definition_0(builder_, level_ + 1);
    result_ = result_ && select_alias_conditino(builder_, level_ + 1);
    // The alias must be an identifier. If AS was consumed but no identifier follows, the rollback
    // also returns AS.
    result_ = result_ && parseIdentifier(builder_, level_ + 1);
    exit_section_(builder_, level_, marker_, HSQL_SELECT_ALIAS_DEFINITION, result_, false, null);
    return result_;
  }

  // HSQL_AS?
  private static boolean select_alias_definition_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "select_alias_definition_0")) return false;
    consumeToken(builder_, HSQL_AS);
    return true;
  }

  /* ********************************************************** */
  // HSQL_SELECT (HSQL_ALL | HSQL_DISTINCT)? select_target_list
  public static boolean select_clause(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "select_clause")) return false;
    if (!nextTokenIs(builder_, HSQL_SELECT)) return false;
    boolean result_ = false, pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, _NONE_, null);
    result_ = consumeToken(builder_, HSQL_SELECT);
    pinned_ = result_; // pin = 1
    // ALL/DISTINCT is optional and its wrapper always returns true, so report_error_ never fires
    // for it. The target list is then required.
    result_ = result_ && report_error_(builder_, select_clause_1(builder_, level_ + 1));
    // SELECT is pinned, so "SELECT" followed by FROM still yields an HSQL_SELECT_CLAUSE node, and
    // table_expression goes on to parse the FROM clause.
    result_ = pinned_ && select_target_list(builder_, level_ + 1) && result_;
    exit_section_(builder_, level_, marker_, HSQL_SELECT_CLAUSE, result_, pinned_, null);
    return result_ || pinned_;
  }

  // (HSQL_ALL | HSQL_DISTINCT)?
  private static boolean select_clause_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "select_clause_1")) return false;
    select_clause_1_0(builder_, level_ + 1);
    return true;
  }

  // HSQL_ALL | HSQL_DISTINCT
  private static boolean select_clause_1_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "select_clause_1_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, HSQL_ALL);
    if (!result_) result_ = consumeToken(builder_, HSQL_DISTINCT);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /* ********************************************************** */
  // HSQL_INTO (HSQL_CACHED | HSQL_TEMP | HSQL_TEXT)? reference
  public static boolean select_into_clause(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "select_into_clause")) return false;
    if (!nextTokenIs(builder_, HSQL_INTO)) return false;
    boolean result_ = false, pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, _NONE_, null);
    result_ = consumeToken(builder_, HSQL_INTO);
    pinned_ = result_; // pin = 1
    // The table kind is optional, and the destination table reference is required after the pin.
    // "SELECT a INTO FROM t" reports the missing reference and keeps the INTO node.
    result_ = result_ && report_error_(builder_, select_into_clause_1(builder_, level_ + 1));
    result_ = pinned_ && parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_TABLE_REFERENCE) && result_;
    exit_section_(builder_, level_, marker_, HSQL_SELECT_INTO_CLAUSE, result_, pinned_, null);
    return result_ || pinned_;
  }

  // (HSQL_CACHED | HSQL_TEMP | HSQL_TEXT)?
  private static boolean select_into_clause_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "select_into_clause_1")) return false;
    select_into_clause_1_0(builder_, level_ + 1);
    return true;
  }

  // HSQL_CACHED | HSQL_TEMP | HSQL_TEXT
  private static boolean select_into_clause_1_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "select_into_clause_1_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    // Only one of CACHED, TEMP or TEXT may appear before the reference, and when none matches,
    // nothing is consumed.
    result_ = consumeToken(builder_, HSQL_CACHED);
    if (!result_) result_ = consumeToken(builder_, HSQL_TEMP);
    if (!result_) result_ = consumeToken(builder_, HSQL_TEXT);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /* ********************************************************** */
  // query_expression
  public static boolean select_statement(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "select_statement")) return false;
    boolean result_ = false;
    // Wraps any query in an HSQL_SELECT_STATEMENT node. This is the first alternative tried in
    // dml_statement, and the frame name is used in its error messages.
    Marker marker_ = enter_section_(builder_, level_, _NONE_, "<select statement>");
    result_ = query_expression(builder_, level_ + 1);
    exit_section_(builder_, level_, marker_, HSQL_SELECT_STATEMENT, result_, false, null);
    return result_;
  }

  /* ********************************************************** */
  // simple_expression select_alias_definition?
  static boolean select_target(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "select_target")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    // The target expression is parsed with argument 0, and an alias may follow only when
    // select_alias_conditino allows the next word.
    result_ = parseSimpleExpression(builder_, level_ + 1, 0);
    result_ = result_ && select_target_1(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // select_alias_definition?
  private static boolean select_target_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "select_target_1")) return false;
    select_alias_definition(builder_, level_ + 1);
    return true;
  }

  /* ********************************************************** */
  // select_target (HSQL_COMMA select_target)*
  static boolean select_target_list(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "select_target_list")) return false;
    boolean result_ = false, pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, _NONE_, null);
    // Pinned on the first target: after one target is read, the list commits, and a bad target
    // later in the list does not undo the earlier ones.
    result_ = select_target(builder_, level_ + 1);
    pinned_ = result_; // pin = select_target
    result_ = result_ && select_target_list_1(builder_, level_ + 1);
    exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  // (HSQL_COMMA select_target)*
  private static boolean select_target_list_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "select_target_list_1")) return false;
    while (true) {
      int pos_ = current_position_(builder_);
      if (!select_target_list_1_0(builder_, level_ + 1)) break;
      if (!empty_element_parsed_guard_(builder_, "select_target_list_1", pos_)) break;
    }
    return true;
  }

  // HSQL_COMMA select_target
  private static boolean select_target_list_1_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "select_target_list_1_0")) return false;
    boolean result_ = false, pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, _NONE_, null);
    // Each comma is a pin. In "SELECT a, FROM t", the comma is kept with an error for the missing
    // target, the loop advances past the comma, and FROM is left for table_expression.
    result_ = consumeToken(builder_, HSQL_COMMA);
    pinned_ = result_; // pin = 1
    result_ = result_ && select_target(builder_, level_ + 1);
    exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  /* ********************************************************** */
  // update_set_clause (HSQL_COMMA update_set_clause)*
  static boolean set_clause_list(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "set_clause_list")) return false;
    boolean result_ = false, pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, _NONE_, null);
    // The first assignment is required. Once it matches the list is committed, and a malformed
    // later assignment is reported instead of undoing the SET clause.
    result_ = update_set_clause(builder_, level_ + 1);
    pinned_ = result_; // pin = update_set_clause
    result_ = result_ && set_clause_list_1(builder_, level_ + 1);
    exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  // (HSQL_COMMA update_set_clause)*
  private static boolean set_clause_list_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "set_clause_list_1")) return false;
    while (true) {
      int pos_ = current_position_(builder_);
      if (!set_clause_list_1_0(builder_, level_ + 1)) break;
      if (!empty_element_parsed_guard_(builder_, "set_clause_list_1", pos_)) break;
    }
    return true;
  }

  // HSQL_COMMA update_set_clause
  private static boolean set_clause_list_1_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "set_clause_list_1_0")) return false;
    boolean result_ = false, pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, _NONE_, null);
    result_ = consumeToken(builder_, HSQL_COMMA);
    pinned_ = result_; // pin = 1
    // The comma pins the next assignment in the same way as in the select target list, so a
    // trailing comma is reported instead of rolled back.
    result_ = result_ && update_set_clause(builder_, level_ + 1);
    exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  /* ********************************************************** */
  // select_clause select_into_clause? table_expression
  public static boolean simple_query_expression(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "simple_query_expression")) return false;
    if (!nextTokenIs(builder_, HSQL_SELECT)) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    // The SELECT clause comes first, then an optional INTO, then the FROM/WHERE/GROUP BY/HAVING
    // part. That last part has only optional clauses, so "SELECT 1" is a complete query.
    result_ = select_clause(builder_, level_ + 1);
    result_ = result_ && simple_query_expression_1(builder_, level_ + 1);
    result_ = result_ && table_expression(builder_, level_ + 1);
    exit_section_(builder_, marker_, HSQL_SIMPLE_QUERY_EXPRESSION, result_);
    return result_;
  }

  // select_into_clause?
  private static boolean simple_query_expression_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "simple_query_expression_1")) return false;
    select_into_clause(builder_, level_ + 1);
    return true;
  }

  /* ********************************************************** */
  // simple_expression HSQL_OP_EQ simple_expression
  static boolean single_valued_set_clause(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "single_valued_set_clause")) return false;
    boolean result_ = false, pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, _NONE_, null);
    // The left side uses argument 1 and pins the rule, so an item such as "a 1" keeps "a", reports
    // the missing "=", and still parses 1 as the value.
    result_ = parseSimpleExpression(builder_, level_ + 1, 1);
    pinned_ = result_; // pin = 1
    result_ = result_ && report_error_(builder_, consumeToken(builder_, HSQL_OP_EQ));
    result_ = pinned_ && parseSimpleExpression(builder_, level_ + 1, 0) && result_;
    exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  /* ********************************************************** */
  // !(
  //         reserved_keyword_condition
  //         | HSQL_SET
  //         | HSQL_USING
  //         | HSQL_WHERE
  //   )
  static boolean table_alias_condition(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "table_alias_condition")) return false;
    boolean result_ = false;
    // Negative lookahead for aliases after UPDATE, DELETE FROM and MERGE INTO targets. In "UPDATE
    // t SET x = 1", SET fails this check, so t gets no alias and SET stays for
    // update_dml_instruction.
    Marker marker_ = enter_section_(builder_, level_, _NOT_, null);
    result_ = !table_alias_condition_0(builder_, level_ + 1);
    exit_section_(builder_, level_, marker_, null, result_, false, null);
    return result_;
  }

  // reserved_keyword_condition
  //         | HSQL_SET
  //         | HSQL_USING
  //         | HSQL_WHERE
  private static boolean table_alias_condition_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "table_alias_condition_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    // Only SET, USING and WHERE are added to the shared reserved keywords, which covers the words
    // that can follow a target table in these statements.
    result_ = SqlGeneratedParserUtil.reservedKeywordCondition(builder_, level_ + 1);
    if (!result_) result_ = consumeTokenFast(builder_, HSQL_SET);
    if (!result_) result_ = consumeTokenFast(builder_, HSQL_USING);
    if (!result_) result_ = consumeTokenFast(builder_, HSQL_WHERE);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /* ********************************************************** */
  // HSQL_AS? table_alias_condition identifier
  public static boolean table_alias_definition(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "table_alias_definition")) return false;
    boolean result_ = false;
    // A left section, so the alias node starts at the table reference just completed and encloses
    // it.
    Marker marker_ = enter_section_(builder_, level_, _LEFT_, "<table alias definition>");
    result_ = table_alias_definition_0(builder_, level_ + 1);
    result_ = result_ && table_alias_condition(builder_, level_ + 1);
    result_ = result_ && parseIdentifier(builder_, level_ + 1);
    exit_section_(builder_, level_, marker_, HSQL_TABLE_ALIAS_DEFINITION, result_, false, null);
    return result_;
  }

  // HSQL_AS?
  private static boolean table_alias_definition_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "table_alias_definition_0")) return false;
    consumeToken(builder_, HSQL_AS);
    return true;
  }

  /* ********************************************************** */
  // from_clause? where_clause? group_by_clause? having_clause?
  public static boolean table_expression(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "table_expression")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_, level_, _COLLAPSE_, "<table expression>");
    // The four optional clauses are tried in this fixed order only, and each helper returns true.
    // A clause out of order, such as HAVING before WHERE, ends the expression at that clause.
    result_ = table_expression_0(builder_, level_ + 1);
    result_ = result_ && table_expression_1(builder_, level_ + 1);
    result_ = result_ && table_expression_2(builder_, level_ + 1);
    result_ = result_ && table_expression_3(builder_, level_ + 1);
    exit_section_(builder_, level_, marker_, HSQL_TABLE_EXPRESSION, result_, false, null);
    return result_;
  }

  // from_clause?
  private static boolean table_expression_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "table_expression_0")) return false;
    from_clause(builder_, level_ + 1);
    return true;
  }

  // where_clause?
  private static boolean table_expression_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "table_expression_1")) return false;
    where_clause(builder_, level_ + 1);
    return true;
  }

  // group_by_clause?
  private static boolean table_expression_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "table_expression_2")) return false;
    group_by_clause(builder_, level_ + 1);
    return true;
  }

  // having_clause?
  private static boolean table_expression_3(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "table_expression_3")) return false;
    having_clause(builder_, level_ + 1);
    return true;
  }

  /* ********************************************************** */
  // (parenthesized_sub_query_expression | from_table_inner) from_alias_definition?
  static boolean table_factor(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "table_factor")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = table_factor_0(builder_, level_ + 1);
    // The alias is optional and may follow a subquery or any table source. The alias predicate
    // keeps join keywords from being taken as one.
    result_ = result_ && table_factor_1(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // parenthesized_sub_query_expression | from_table_inner
  private static boolean table_factor_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "table_factor_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    // A parenthesized subquery is tried before the other table sources because none of those
    // starts with "(".
    result_ = parenthesized_sub_query_expression(builder_, level_ + 1);
    if (!result_) result_ = from_table_inner(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // from_alias_definition?
  private static boolean table_factor_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "table_factor_1")) return false;
    from_alias_definition(builder_, level_ + 1);
    return true;
  }

  /* ********************************************************** */
  // reference table_alias_definition?
  static boolean table_or_table_alias(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "table_or_table_alias")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    // The table is parsed as a reference. The alias that may follow is screened by
    // table_alias_condition, not by the FROM-clause predicate.
    result_ = parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_TABLE_REFERENCE);
    result_ = result_ && table_or_table_alias_1(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // table_alias_definition?
  private static boolean table_or_table_alias_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "table_or_table_alias_1")) return false;
    table_alias_definition(builder_, level_ + 1);
    return true;
  }

  /* ********************************************************** */
  // reference
  public static boolean table_reference(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "table_reference")) return false;
    boolean result_ = false;
    // The collapse mode lets the HSQL_TABLE_REFERENCE wrapper be skipped when it would only
    // enclose a compatible reference node starting at the same offset.
    Marker marker_ = enter_section_(builder_, level_, _COLLAPSE_, "<table reference>");
    result_ = parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_TABLE_REFERENCE);
    exit_section_(builder_, level_, marker_, HSQL_TABLE_REFERENCE, result_, false, null);
    return result_;
  }

  /* ********************************************************** */
  // HSQL_TRUNCATE HSQL_SCHEMA reference identity_restast_option? and_commit_no_check?
  public static boolean truncate_schema_statement(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "truncate_schema_statement")) return false;
    if (!nextTokenIs(builder_, HSQL_TRUNCATE)) return false;
    boolean result_ = false, pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, _NONE_, null);
    // Pin 2 commits only when both TRUNCATE and SCHEMA matched. A TRUNCATE followed by anything
    // else returns false and rolls back, so another alternative can start from TRUNCATE.
    result_ = consumeTokens(builder_, 2, HSQL_TRUNCATE, HSQL_SCHEMA);
    pinned_ = result_; // pin = 2
    result_ = result_ && report_error_(builder_, parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_SCHEMA_REFERENCE));
    result_ = pinned_ && report_error_(builder_, truncate_schema_statement_3(builder_, level_ + 1)) && result_;
    // Both the identity option and AND COMMIT are optional here, so "TRUNCATE SCHEMA s" alone is
    // complete.
    result_ = pinned_ && truncate_schema_statement_4(builder_, level_ + 1) && result_;
    exit_section_(builder_, level_, marker_, HSQL_TRUNCATE_SCHEMA_STATEMENT, result_, pinned_, null);
    return result_ || pinned_;
  }

  // identity_restast_option?
  private static boolean truncate_schema_statement_3(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "truncate_schema_statement_3")) return false;
    identity_restast_option(builder_, level_ + 1);
    return true;
  }

  // and_commit_no_check?
  private static boolean truncate_schema_statement_4(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "truncate_schema_statement_4")) return false;
    and_commit_no_check(builder_, level_ + 1);
    return true;
  }

  /* ********************************************************** */
  // HSQL_TRUNCATE HSQL_TABLE reference identity_restast_option? and_commit_no_check
  public static boolean truncate_table_statement(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "truncate_table_statement")) return false;
    if (!nextTokenIs(builder_, HSQL_TRUNCATE)) return false;
    boolean result_ = false, pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, _NONE_, null);
    // Pin 2 needs TRUNCATE TABLE before committing. This is why "TRUNCATE SCHEMA" falls through to
    // the schema rule in dml_statement.
    result_ = consumeTokens(builder_, 2, HSQL_TRUNCATE, HSQL_TABLE);
    pinned_ = result_; // pin = 2
    result_ = result_ && report_error_(builder_, parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_TABLE_REFERENCE));
    result_ = pinned_ && report_error_(builder_, truncate_table_statement_3(builder_, level_ + 1)) && result_;
    // and_commit_no_check is called directly, without an optional wrapper. When AND is not next it
    // returns false and result_ turns false, while the pin still makes this method return true
    // with its node.
    result_ = pinned_ && and_commit_no_check(builder_, level_ + 1) && result_;
    exit_section_(builder_, level_, marker_, HSQL_TRUNCATE_TABLE_STATEMENT, result_, pinned_, null);
    return result_ || pinned_;
  }

  // identity_restast_option?
  private static boolean truncate_table_statement_3(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "truncate_table_statement_3")) return false;
    identity_restast_option(builder_, level_ + 1);
    return true;
  }

  /* ********************************************************** */
  // union_op corresponding_spec_clause? query_factor
  public static boolean union_expression(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "union_expression")) return false;
    // The prefilter accepts EXCEPT or UNION as the next token. When neither is present, the loop
    // in query_expression ends here without creating a marker.
    if (!nextTokenIs(builder_, "<union expression>", HSQL_EXCEPT, HSQL_UNION)) return false;
    boolean result_ = false, pinned_ = false;
    // A left section, so each HSQL_UNION_EXPRESSION starts at the query completed before it. "A
    // UNION B EXCEPT C" becomes (A UNION B) EXCEPT C.
    Marker marker_ = enter_section_(builder_, level_, _LEFT_, "<union expression>");
    result_ = union_op(builder_, level_ + 1);
    pinned_ = result_; // pin = union_op
    // The optional CORRESPONDING part comes between the operator and the right operand. The right
    // operand is required and reported if missing.
    result_ = result_ && report_error_(builder_, union_expression_1(builder_, level_ + 1));
    // The right operand is a query_factor, not a query_primary, so it takes any INTERSECT parts
    // first, which gives INTERSECT the higher binding.
    result_ = pinned_ && query_factor(builder_, level_ + 1) && result_;
    exit_section_(builder_, level_, marker_, HSQL_UNION_EXPRESSION, result_, pinned_, null);
    return result_ || pinned_;
  }

  // corresponding_spec_clause?
  private static boolean union_expression_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "union_expression_1")) return false;
    corresponding_spec_clause(builder_, level_ + 1);
    return true;
  }

  /* ********************************************************** */
  // (HSQL_UNION | HSQL_EXCEPT) all_distinct
  static boolean union_op(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "union_op")) return false;
    if (!nextTokenIs(builder_, "", HSQL_EXCEPT, HSQL_UNION)) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = union_op_0(builder_, level_ + 1);
    // all_distinct always succeeds, so only the operator keyword decides whether union_op matches.
    result_ = result_ && all_distinct(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // HSQL_UNION | HSQL_EXCEPT
  private static boolean union_op_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "union_op_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, HSQL_UNION);
    if (!result_) result_ = consumeToken(builder_, HSQL_EXCEPT);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /* ********************************************************** */
  // HSQL_LATERAL parenthesized_sub_query_expression
  // | HSQL_UNNEST HSQL_LEFT_PAREN simple_expression HSQL_RIGHT_PAREN (HSQL_WITH HSQL_ORDINALITY)?
  public static boolean unnest_lateral_query_expression(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "unnest_lateral_query_expression")) return false;
    // Checks for LATERAL or UNNEST before the marker is made, and the frame name is used in the
    // expected-token message when neither is present.
    if (!nextTokenIs(builder_, "<unnest lateral query expression>", HSQL_LATERAL, HSQL_UNNEST)) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_, level_, _COLLAPSE_, "<unnest lateral query expression>");
    // LATERAL is tried first. Each branch starts with its own keyword, so at most one branch can
    // consume the first token.
    result_ = unnest_lateral_query_expression_0(builder_, level_ + 1);
    if (!result_) result_ = unnest_lateral_query_expression_1(builder_, level_ + 1);
    exit_section_(builder_, level_, marker_, HSQL_UNNEST_LATERAL_QUERY_EXPRESSION, result_, false, null);
    return result_;
  }

  // HSQL_LATERAL parenthesized_sub_query_expression
  private static boolean unnest_lateral_query_expression_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "unnest_lateral_query_expression_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, HSQL_LATERAL);
    result_ = result_ && parenthesized_sub_query_expression(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // HSQL_UNNEST HSQL_LEFT_PAREN simple_expression HSQL_RIGHT_PAREN (HSQL_WITH HSQL_ORDINALITY)?
  private static boolean unnest_lateral_query_expression_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "unnest_lateral_query_expression_1")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, HSQL_UNNEST);
    result_ = result_ && consumeToken(builder_, HSQL_LEFT_PAREN);
    // Inside UNNEST the expression is parsed with argument 4, and the closing parenthesis is then
    // required, with no pin. Any failure rolls back the whole UNNEST branch.
    result_ = result_ && parseSimpleExpression(builder_, level_ + 1, 4);
    result_ = result_ && consumeToken(builder_, HSQL_RIGHT_PAREN);
    result_ = result_ && unnest_lateral_query_expression_1_4(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // (HSQL_WITH HSQL_ORDINALITY)?
  private static boolean unnest_lateral_query_expression_1_4(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "unnest_lateral_query_expression_1_4")) return false;
    // WITH ORDINALITY is all-or-nothing. A lone WITH after the closing parenthesis is rolled back
    // and left for the caller.
    parseTokens(builder_, 0, HSQL_WITH, HSQL_ORDINALITY);
    return true;
  }

  /* ********************************************************** */
  // table_or_table_alias HSQL_SET set_clause_list where_clause?
  public static boolean update_dml_instruction(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "update_dml_instruction")) return false;
    boolean result_ = false, pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, _NONE_, "<update dml instruction>");
    // There is no keyword prefilter here. The pin takes hold as soon as a table reference is read,
    // so a broken SET part is reported instead of undoing the UPDATE.
    result_ = table_or_table_alias(builder_, level_ + 1);
    pinned_ = result_; // pin = table_or_table_alias
    // SET is required after the target. The alias predicate keeps SET from being read as an alias,
    // so the word reaches this check.
    result_ = result_ && report_error_(builder_, consumeToken(builder_, HSQL_SET));
    result_ = pinned_ && report_error_(builder_, set_clause_list(builder_, level_ + 1)) && result_;
    result_ = pinned_ && update_dml_instruction_3(builder_, level_ + 1) && result_;
    exit_section_(builder_, level_, marker_, HSQL_DML_INSTRUCTION, result_, pinned_, null);
    return result_ || pinned_;
  }

  // where_clause?
  private static boolean update_dml_instruction_3(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "update_dml_instruction_3")) return false;
    where_clause(builder_, level_ + 1);
    return true;
  }

  /* ********************************************************** */
  // multi_valued_set_clause | single_valued_set_clause
  public static boolean update_set_clause(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "update_set_clause")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_, level_, _NONE_, "<update set clause>");
    // Multi-valued assignment comes first. It pins on "(", so an item starting with "(" never
    // reaches the single-valued form.
    result_ = multi_valued_set_clause(builder_, level_ + 1);
    if (!result_) result_ = single_valued_set_clause(builder_, level_ + 1);
    exit_section_(builder_, level_, marker_, HSQL_UPDATE_SET_CLAUSE, result_, false, null);
    return result_;
  }

  /* ********************************************************** */
  // HSQL_UPDATE update_dml_instruction
  public static boolean update_statement(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "update_statement")) return false;
    if (!nextTokenIs(builder_, HSQL_UPDATE)) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, HSQL_UPDATE);
    // No pin at the statement level, but update_dml_instruction pins on its table reference. The
    // UPDATE keyword is rolled back only when no table reference follows it.
    result_ = result_ && update_dml_instruction(builder_, level_ + 1);
    exit_section_(builder_, marker_, HSQL_UPDATE_STATEMENT, result_);
    return result_;
  }

  /* ********************************************************** */
  // HSQL_USING column_list_as_ref_list
  public static boolean using_clause(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "using_clause")) return false;
    if (!nextTokenIs(builder_, HSQL_USING)) return false;
    boolean result_ = false, pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, _NONE_, null);
    result_ = consumeToken(builder_, HSQL_USING);
    pinned_ = result_; // pin = 1
    // USING in a join takes a parenthesized column list as references. A missing list is reported
    // while the pinned USING stays consumed.
    result_ = result_ && HsqlGeneratedParser.column_list_as_ref_list(builder_, level_ + 1);
    exit_section_(builder_, level_, marker_, HSQL_USING_CLAUSE, result_, pinned_, null);
    return result_ || pinned_;
  }

  /* ********************************************************** */
  // HSQL_VALUES row_constructor_list
  public static boolean values_expression(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "values_expression")) return false;
    if (!nextTokenIs(builder_, HSQL_VALUES)) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, HSQL_VALUES);
    // row_constructor_list always returns true because of its built-in pin, so after VALUES this
    // expression succeeds even when the rows are malformed.
    result_ = result_ && row_constructor_list(builder_, level_ + 1);
    exit_section_(builder_, marker_, HSQL_VALUES_EXPRESSION, result_);
    return result_;
  }

  /* ********************************************************** */
  // HSQL_WHERE simple_expression
  public static boolean where_clause(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "where_clause")) return false;
    if (!nextTokenIs(builder_, HSQL_WHERE)) return false;
    boolean result_ = false, pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, _NONE_, null);
    result_ = consumeToken(builder_, HSQL_WHERE);
    pinned_ = result_; // pin = 1
    // The condition is one expression. A missing condition keeps the WHERE node and reports the
    // error.
    result_ = result_ && parseSimpleExpression(builder_, level_ + 1, 0);
    exit_section_(builder_, level_, marker_, HSQL_WHERE_CLAUSE, result_, pinned_, null);
    return result_ || pinned_;
  }

  /* ********************************************************** */
  // HSQL_WITH HSQL_RECURSIVE? named_query_definition (HSQL_COMMA named_query_definition)*
  public static boolean with_clause(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "with_clause")) return false;
    if (!nextTokenIs(builder_, HSQL_WITH)) return false;
    boolean result_ = false, pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, _NONE_, null);
    result_ = consumeToken(builder_, HSQL_WITH);
    pinned_ = result_; // pin = 1
    // RECURSIVE is optional and its wrapper always returns true, so report_error_ never fires for
    // it. The first named query is then required.
    result_ = result_ && report_error_(builder_, with_clause_1(builder_, level_ + 1));
    result_ = pinned_ && report_error_(builder_, named_query_definition(builder_, level_ + 1)) && result_;
    // Further named queries are attempted even after a failed first one because of the pin. Each
    // comma item, though, is rolled back as a whole if its definition fails.
    result_ = pinned_ && with_clause_3(builder_, level_ + 1) && result_;
    exit_section_(builder_, level_, marker_, HSQL_WITH_CLAUSE, result_, pinned_, null);
    return result_ || pinned_;
  }

  // HSQL_RECURSIVE?
  private static boolean with_clause_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "with_clause_1")) return false;
    consumeToken(builder_, HSQL_RECURSIVE);
    return true;
  }

  // (HSQL_COMMA named_query_definition)*
  private static boolean with_clause_3(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "with_clause_3")) return false;
    while (true) {
      int pos_ = current_position_(builder_);
      if (!with_clause_3_0(builder_, level_ + 1)) break;
      if (!empty_element_parsed_guard_(builder_, "with_clause_3", pos_)) break;
    }
    return true;
  }

  // HSQL_COMMA named_query_definition
  private static boolean with_clause_3_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "with_clause_3_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, HSQL_COMMA);
    // The comma and the definition succeed or fail together, so "WITH q AS (...)," followed by
    // SELECT leaves the comma unconsumed.
    result_ = result_ && named_query_definition(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /**
   * Adapter that exposes comma_row_constructor as a GeneratedParserUtilBase.Parser, so that
   * row_constructor_comma_expression can hand it to the tree-building helper.
   */
  static final GeneratedParserUtilBase.Parser comma_row_constructor_parser_ = new GeneratedParserUtilBase.Parser() {
    @Override
    public boolean parse(PsiBuilder builder_, int level_) {
      // Adds one to the level, matching the depth rule the direct calls follow, so the recursion
      // guard counts nesting the same way on this path.
      return comma_row_constructor(builder_, level_ + 1);
    }
  };
}
