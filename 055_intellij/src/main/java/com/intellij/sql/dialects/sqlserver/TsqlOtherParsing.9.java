package com.intellij.sql.dialects.sqlserver;

import com.intellij.lang.PsiBuilder;
import com.intellij.lang.PsiBuilder.Marker;
import com.intellij.sql.dialects.tsql.TsqlElementTypes;
import com.intellij.sql.psi.SqlCompositeElementTypes;

import static com.intellij.sql.dialects.sqlserver.TsqlTypes.*;

/**
 * Every rule initialises result_ and pinned_ to false and then overwrites them, which is why these
 * warnings are suppressed.
 */
@SuppressWarnings({"SimplifiableIfStatement", "UnusedAssignment"})
public class TsqlOtherParsing {

  // TSQL_WITH TSQL_ERROR TSQL_OP_EQ number TSQL_DESCRIPTION TSQL_OP_EQ string
  private static boolean end_conversation_statement_3_0_0(PsiBuilder builder_, int level_) {
    // Every rule starts with this guard. Nested calls pass level_ + 1, so deep or runaway nesting
    // makes the rule return false instead of recursing further.
    if (!TsqlGeneratedParserUtil.recursion_guard_(builder_, level_,
                                                  "end_conversation_statement_3_0_0")) return false;
    boolean result_ = false;
    // The enter/exit pair brackets the attempt. Passing null as the type means this grouping
    // produces no node of its own.
    Marker marker_ = TsqlGeneratedParserUtil.enter_section_(builder_);
    // All six elements are required with no pin. If any one is missing, the whole WITH ERROR group
    // fails and exit_section_ is told it failed.
    result_ = TsqlGeneratedParserUtil.consumeTokens(builder_, 0, TSQL_WITH, TSQL_ERROR);
    result_ = result_ && TsqlGeneratedParserUtil.consumeToken(builder_, TSQL_OP_EQ);
    result_ = result_ && TsqlGeneratedParserUtil.parseNumber(builder_, level_ + 1);
    result_ = result_ && TsqlGeneratedParserUtil.consumeToken(builder_, TSQL_DESCRIPTION);
    result_ = result_ && TsqlGeneratedParserUtil.consumeToken(builder_, TSQL_OP_EQ);
    result_ = result_ && TsqlGeneratedParserUtil.parseString(builder_, level_ + 1);
    // exit_section_ receives result_, so a failed attempt is closed as a failure before the caller
    // tries another alternative.
    TsqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // (TSQL_WITH TSQL_CLEANUP)?
  private static boolean end_conversation_statement_3_0_1(PsiBuilder builder_, int level_) {
    if (!TsqlGeneratedParserUtil.recursion_guard_(builder_, level_,
                                                  "end_conversation_statement_3_0_1")) return false;
    // The optional clause's result is discarded, so this sub-rule always succeeds whether or not
    // WITH CLEANUP is present.
    TsqlGeneratedParserUtil.parseTokens(builder_, 0, TSQL_WITH, TSQL_CLEANUP);
    return true;
  }

  /* ********************************************************** */
  // TSQL_READ_WRITE_FILEGROUPS | TSQL_FILEGROUP TSQL_OP_EQ filegroup_reference
  static boolean file_group_or_all_clause(PsiBuilder builder_, int level_) {
    if (!TsqlGeneratedParserUtil.recursion_guard_(builder_, level_,
                                                  "file_group_or_all_clause")) return false;
    // This look-ahead fails fast unless the next token is one of the two keywords that can start
    // either alternative.
    if (!TsqlGeneratedParserUtil.nextTokenIs(builder_, "",
                                             TSQL_FILEGROUP, TSQL_READ_WRITE_FILEGROUPS)) return false;
    boolean result_ = false;
    Marker marker_ = TsqlGeneratedParserUtil.enter_section_(builder_);
    // READ_WRITE_FILEGROUPS is a single token and is tried first. The FILEGROUP = reference form
    // is tried only if it is absent.
    result_ = TsqlGeneratedParserUtil.consumeToken(builder_, TSQL_READ_WRITE_FILEGROUPS);
    if (!result_) result_ = file_group_or_all_clause_1(builder_, level_ + 1);
    TsqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // TSQL_FILEGROUP TSQL_OP_EQ filegroup_reference
  private static boolean file_group_or_all_clause_1(PsiBuilder builder_, int level_) {
    if (!TsqlGeneratedParserUtil.recursion_guard_(builder_, level_,
                                                  "file_group_or_all_clause_1")) return false;
    boolean result_ = false;
    Marker marker_ = TsqlGeneratedParserUtil.enter_section_(builder_);
    result_ = TsqlGeneratedParserUtil.consumeToken(builder_, TSQL_FILEGROUP);
    result_ = result_ && TsqlGeneratedParserUtil.consumeToken(builder_, TSQL_OP_EQ);
    result_ = result_ && TsqlGeneratedParserUtil.parseReference(builder_, level_ + 1,
                                                                TsqlElementTypes.Extra.TSQL_FILEGROUP_REFERENCE);
    TsqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /* ********************************************************** */
  // TSQL_FILE TSQL_OP_EQ logical_file_reference | file_group_or_all_clause
  static boolean file_or_filegroup(PsiBuilder builder_, int level_) {
    if (!TsqlGeneratedParserUtil.recursion_guard_(builder_, level_,
                                                  "file_or_filegroup")) return false;
    boolean result_ = false;
    Marker marker_ = TsqlGeneratedParserUtil.enter_section_(builder_);
    // The FILE = form is tried first. file_group_or_all_clause is reached only when FILE =
    // logical_file_reference does not match.
    result_ = file_or_filegroup_0(builder_, level_ + 1);
    if (!result_) result_ = file_group_or_all_clause(builder_, level_ + 1);
    TsqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // TSQL_FILE TSQL_OP_EQ logical_file_reference
  private static boolean file_or_filegroup_0(PsiBuilder builder_, int level_) {
    if (!TsqlGeneratedParserUtil.recursion_guard_(builder_, level_,
                                                  "file_or_filegroup_0")) return false;
    boolean result_ = false;
    Marker marker_ = TsqlGeneratedParserUtil.enter_section_(builder_);
    result_ = TsqlGeneratedParserUtil.consumeToken(builder_, TSQL_FILE);
    result_ = result_ && TsqlGeneratedParserUtil.consumeToken(builder_, TSQL_OP_EQ);
    result_ = result_ && TsqlGeneratedParserUtil.parseReference(builder_, level_ + 1,
                                                                TsqlElementTypes.Extra.TSQL_LOGICAL_FILE_REFERENCE);
    TsqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /* ********************************************************** */
  // TSQL_PAGE TSQL_OP_EQ string | file_or_filegroup
  static boolean file_or_filegroup_or_page(PsiBuilder builder_, int level_) {
    if (!TsqlGeneratedParserUtil.recursion_guard_(builder_, level_,
                                                  "file_or_filegroup_or_page")) return false;
    boolean result_ = false;
    Marker marker_ = TsqlGeneratedParserUtil.enter_section_(builder_);
    // PAGE = string is tried before the file and filegroup forms. The three keywords differ, so at
    // most one alternative can start here.
    result_ = file_or_filegroup_or_page_0(builder_, level_ + 1);
    if (!result_) result_ = file_or_filegroup(builder_, level_ + 1);
    TsqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // TSQL_PAGE TSQL_OP_EQ string
  private static boolean file_or_filegroup_or_page_0(PsiBuilder builder_, int level_) {
    if (!TsqlGeneratedParserUtil.recursion_guard_(builder_, level_,
                                                  "file_or_filegroup_or_page_0")) return false;
    boolean result_ = false;
    Marker marker_ = TsqlGeneratedParserUtil.enter_section_(builder_);
    result_ = TsqlGeneratedParserUtil.consumeToken(builder_, TSQL_PAGE);
    result_ = result_ && TsqlGeneratedParserUtil.consumeToken(builder_, TSQL_OP_EQ);
    result_ = result_ && TsqlGeneratedParserUtil.parseString(builder_, level_ + 1);
    TsqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /* ********************************************************** */
  // filegroup_reference | number
  static boolean filegroup_name_or_id(PsiBuilder builder_, int level_) {
    if (!TsqlGeneratedParserUtil.recursion_guard_(builder_, level_,
                                                  "filegroup_name_or_id")) return false;
    boolean result_ = false;
    Marker marker_ = TsqlGeneratedParserUtil.enter_section_(builder_);
    // A filegroup reference is tried first. A number is accepted only when no reference parses.
    result_ = TsqlGeneratedParserUtil.parseReference(builder_, level_ + 1,
                                                     TsqlElementTypes.Extra.TSQL_FILEGROUP_REFERENCE);
    if (!result_) result_ = TsqlGeneratedParserUtil.parseNumber(builder_, level_ + 1);
    TsqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /* ********************************************************** */
  // TSQL_GET TSQL_CONVERSATION TSQL_GROUP simple_expression TSQL_FROM queue_reference
  public static boolean get_conversation_group_statement(PsiBuilder builder_, int level_) {
    if (!TsqlGeneratedParserUtil.recursion_guard_(builder_, level_,
                                                  "get_conversation_group_statement")) return false;
    if (!TsqlGeneratedParserUtil.nextTokenIs(builder_, TSQL_GET)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    // This section is opened with the level so that exit_section_ can finish it as a pinned
    // statement node.
    Marker marker_ = TsqlGeneratedParserUtil.enter_section_(builder_, level_, 0, null);
    // pinned_ takes this result. Everything after this point is parsed under the pin.
    result_ = TsqlGeneratedParserUtil.consumeTokens(builder_, 2, TSQL_GET, TSQL_CONVERSATION, TSQL_GROUP);
    pinned_ = result_;
    // This is guarded by result_ rather than pinned_, so the expression is only attempted after
    // GET CONVERSATION GROUP has matched.
    result_ = result_ && TsqlGeneratedParserUtil.report_error_(builder_, TsqlGeneratedParserUtil.parseSimpleExpression(builder_,
                                                                                                   level_ + 1, 0));
    // pinned_ comes first and result_ comes last. This way FROM is still attempted after a failed
    // expression, so one missing piece does not stop the rest of the statement from being parsed.
    result_ = pinned_ && TsqlGeneratedParserUtil.report_error_(builder_,
                                                               TsqlGeneratedParserUtil.consumeToken(builder_, TSQL_FROM)) && result_;
    // This last element is not wrapped in report_error_, unlike the steps before it. Its failure
    // only clears result_, and the pinned return above still holds.
    result_ = pinned_ && TsqlGeneratedParserUtil.parseReference(builder_, level_ + 1,
                                                                TsqlElementTypes.Extra.TSQL_QUEUE_REFERENCE) && result_;
    // The statement element type is passed together with both flags, so the node can close in a
    // pinned but incomplete state.
    TsqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, TSQL_GET_CONVERSATION_GROUP_STATEMENT, result_,
                                          pinned_, null);
    // Once the leading keywords have matched, this reports success even if the tail failed. The
    // caller then stops trying other alternatives and keeps the statement node, with errors
    // already reported inside it.
    return result_ || pinned_;
  }

  /* ********************************************************** */
  // TSQL_GET_TRANSMISSION_STATUS TSQL_LEFT_PAREN variable_reference TSQL_RIGHT_PAREN
  public static boolean get_transmission_status_statement(PsiBuilder builder_, int level_) {
    if (!TsqlGeneratedParserUtil.recursion_guard_(builder_, level_,
                                                  "get_transmission_status_statement")) return false;
    if (!TsqlGeneratedParserUtil.nextTokenIs(builder_, TSQL_GET_TRANSMISSION_STATUS)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = TsqlGeneratedParserUtil.enter_section_(builder_, level_, 0, null);
    result_ = TsqlGeneratedParserUtil.consumeToken(builder_, TSQL_GET_TRANSMISSION_STATUS);
    pinned_ = result_;
    result_ = result_ && TsqlGeneratedParserUtil.report_error_(builder_,
                                                               TsqlGeneratedParserUtil.consumeToken(builder_, TSQL_LEFT_PAREN));
    // This is evaluated even when the left parenthesis was missing, as long as the keyword was
    // consumed. A missing parenthesis therefore does not hide errors in the variable reference.
    result_ = pinned_ && TsqlGeneratedParserUtil.report_error_(builder_,
                                                               TsqlGeneratedParserUtil.parseReference(builder_, level_ + 1,
                                                                                                      SqlCompositeElementTypes.SQL_VARIABLE_REFERENCE)) && result_;
    // The closing parenthesis is the last element. Like the final reference in the other pinned
    // rules, it is not passed through report_error_.
    result_ = pinned_ && TsqlGeneratedParserUtil.consumeToken(builder_, TSQL_RIGHT_PAREN) && result_;
    TsqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, TSQL_GET_TRANSMISSION_STATUS_STATEMENT, result_,
                                          pinned_, null);
    // As in the other pinned statements, a matched leading keyword makes this return true even
    // with a broken argument list.
    return result_ || pinned_;
  }

  /* ********************************************************** */
  // '@' variable_reference | identifier
  static boolean ident_token_or_variable(PsiBuilder builder_, int level_) {
    if (!TsqlGeneratedParserUtil.recursion_guard_(builder_, level_,
                                                  "ident_token_or_variable")) return false;
    boolean result_ = false;
    Marker marker_ = TsqlGeneratedParserUtil.enter_section_(builder_);
    // The '@' plus variable form is tried first. A plain identifier is the fallback.
    result_ = ident_token_or_variable_0(builder_, level_ + 1);
    if (!result_) result_ = TsqlGeneratedParserUtil.consumeIdentifier(builder_, level_ + 1);
    TsqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // '@' variable_reference
  private static boolean ident_token_or_variable_0(PsiBuilder builder_, int level_) {
    if (!TsqlGeneratedParserUtil.recursion_guard_(builder_, level_,
                                                  "ident_token_or_variable_0")) return false;
    boolean result_ = false;
    Marker marker_ = TsqlGeneratedParserUtil.enter_section_(builder_);
    // The variable reference is parsed only after a literal '@' has been consumed.
    result_ = ident_token_or_variable_0_0(builder_, level_ + 1);
    result_ = result_ && TsqlGeneratedParserUtil.parseReference(builder_, level_ + 1,
                                                                SqlCompositeElementTypes.SQL_VARIABLE_REFERENCE);
    TsqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // '@'
  private static boolean ident_token_or_variable_0_0(PsiBuilder builder_, int level_) {
    if (!TsqlGeneratedParserUtil.recursion_guard_(builder_, level_,
                                                  "ident_token_or_variable_0_0")) return false;
    boolean result_ = false;
    Marker marker_ = TsqlGeneratedParserUtil.enter_section_(builder_, level_, 8, null);
    // The token is matched by its text, not by an element type constant.
    result_ = TsqlGeneratedParserUtil.consumeToken(builder_, "@");
    // No element type and no pin, so this section adds no node of its own and only records whether
    // '@' was found.
    TsqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, null, result_, false, null);
    return result_;
  }

  /* ********************************************************** */
  // index_reference | number
  static boolean index_name_or_id(PsiBuilder builder_, int level_) {
    if (!TsqlGeneratedParserUtil.recursion_guard_(builder_, level_,
                                                  "index_name_or_id")) return false;
    boolean result_ = false;
    Marker marker_ = TsqlGeneratedParserUtil.enter_section_(builder_);
    // Same order as filegroup_name_or_id: an index reference first, then a numeric id.
    result_ = TsqlGeneratedParserUtil.parseReference(builder_, level_ + 1,
                                                     SqlCompositeElementTypes.SQL_INDEX_REFERENCE);
    if (!result_) result_ = TsqlGeneratedParserUtil.parseNumber(builder_, level_ + 1);
    TsqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /* ********************************************************** */
  // TSQL_KILL (TSQL_QUERY TSQL_NOTIFICATION TSQL_SUBSCRIPTION (TSQL_ALL | simple_expression)
  //      | TSQL_STATS TSQL_JOB number | simple_expression (TSQL_WITH TSQL_STATUSONLY)?)
  public static boolean kill_statement(PsiBuilder builder_, int level_) {
    if (!TsqlGeneratedParserUtil.recursion_guard_(builder_, level_,
                                                  "kill_statement")) return false;
    // Unlike the pinned statements, KILL has no pin. If no form follows the keyword, the whole
    // statement fails and returns false, and no KILL_STATEMENT node is left behind.
    if (!TsqlGeneratedParserUtil.nextTokenIs(builder_, TSQL_KILL)) return false;
    boolean result_ = false;
    Marker marker_ = TsqlGeneratedParserUtil.enter_section_(builder_);
    result_ = TsqlGeneratedParserUtil.consumeToken(builder_, TSQL_KILL);
    result_ = result_ && kill_statement_1(builder_, level_ + 1);
    // The node type is attached only here, so it covers KILL plus whichever form matched.
    TsqlGeneratedParserUtil.exit_section_(builder_, marker_, TSQL_KILL_STATEMENT, result_);
    return result_;
  }

  // TSQL_QUERY TSQL_NOTIFICATION TSQL_SUBSCRIPTION (TSQL_ALL | simple_expression)
  //      | TSQL_STATS TSQL_JOB number | simple_expression (TSQL_WITH TSQL_STATUSONLY)?
  private static boolean kill_statement_1(PsiBuilder builder_, int level_) {
    if (!TsqlGeneratedParserUtil.recursion_guard_(builder_, level_,
                                                  "kill_statement_1")) return false;
    boolean result_ = false;
    Marker marker_ = TsqlGeneratedParserUtil.enter_section_(builder_);
    // This is an ordered choice where the first success wins. The two keyword-led forms are tried
    // before the bare expression form, so reordering changes which alternative gets the first try.
    result_ = kill_statement_1_0(builder_, level_ + 1);
    if (!result_) result_ = kill_statement_1_1(builder_, level_ + 1);
    if (!result_) result_ = kill_statement_1_2(builder_, level_ + 1);
    TsqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // TSQL_QUERY TSQL_NOTIFICATION TSQL_SUBSCRIPTION (TSQL_ALL | simple_expression)
  private static boolean kill_statement_1_0(PsiBuilder builder_, int level_) {
    if (!TsqlGeneratedParserUtil.recursion_guard_(builder_, level_,
                                                  "kill_statement_1_0")) return false;
    boolean result_ = false;
    Marker marker_ = TsqlGeneratedParserUtil.enter_section_(builder_);
    result_ = TsqlGeneratedParserUtil.consumeTokens(builder_, 0, TSQL_QUERY, TSQL_NOTIFICATION, TSQL_SUBSCRIPTION);
    result_ = result_ && kill_statement_1_0_3(builder_, level_ + 1);
    TsqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // TSQL_ALL | simple_expression
  private static boolean kill_statement_1_0_3(PsiBuilder builder_, int level_) {
    if (!TsqlGeneratedParserUtil.recursion_guard_(builder_, level_,
                                                  "kill_statement_1_0_3")) return false;
    boolean result_ = false;
    Marker marker_ = TsqlGeneratedParserUtil.enter_section_(builder_);
    // ALL is checked as a keyword before falling back to an expression.
    result_ = TsqlGeneratedParserUtil.consumeToken(builder_, TSQL_ALL);
    if (!result_) result_ = TsqlGeneratedParserUtil.parseSimpleExpression(builder_, level_ + 1,
                                                                         0);
    TsqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // TSQL_STATS TSQL_JOB number
  private static boolean kill_statement_1_1(PsiBuilder builder_, int level_) {
    if (!TsqlGeneratedParserUtil.recursion_guard_(builder_, level_,
                                                  "kill_statement_1_1")) return false;
    boolean result_ = false;
    Marker marker_ = TsqlGeneratedParserUtil.enter_section_(builder_);
    result_ = TsqlGeneratedParserUtil.consumeTokens(builder_, 0, TSQL_STATS, TSQL_JOB);
    result_ = result_ && TsqlGeneratedParserUtil.parseNumber(builder_, level_ + 1);
    TsqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // simple_expression (TSQL_WITH TSQL_STATUSONLY)?
  private static boolean kill_statement_1_2(PsiBuilder builder_, int level_) {
    if (!TsqlGeneratedParserUtil.recursion_guard_(builder_, level_,
                                                  "kill_statement_1_2")) return false;
    boolean result_ = false;
    Marker marker_ = TsqlGeneratedParserUtil.enter_section_(builder_);
    result_ = TsqlGeneratedParserUtil.parseSimpleExpression(builder_, level_ + 1, 0);
    result_ = result_ && kill_statement_1_2_1(builder_, level_ + 1);
    TsqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // (TSQL_WITH TSQL_STATUSONLY)?
  private static boolean kill_statement_1_2_1(PsiBuilder builder_, int level_) {
    if (!TsqlGeneratedParserUtil.recursion_guard_(builder_, level_,
                                                  "kill_statement_1_2_1")) return false;
    // The result is ignored, so a missing WITH STATUSONLY never fails the surrounding sequence.
    TsqlGeneratedParserUtil.parseTokens(builder_, 0, TSQL_WITH, TSQL_STATUSONLY);
    return true;
  }

  /* ********************************************************** */
  // TSQL_MIRROR TSQL_TO backup_device_list
  public static boolean mirror_to_clause(PsiBuilder builder_, int level_) {
    if (!TsqlGeneratedParserUtil.recursion_guard_(builder_, level_,
                                                  "mirror_to_clause")) return false;
    // This cheap look-ahead rejects the clause before any marker is opened.
    if (!TsqlGeneratedParserUtil.nextTokenIs(builder_, TSQL_MIRROR)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = TsqlGeneratedParserUtil.enter_section_(builder_, level_, 0, null);
    // Pinned on MIRROR TO. A missing or broken device list still yields a mirror_to_clause node
    // and reports success.
    result_ = TsqlGeneratedParserUtil.consumeTokens(builder_, 1, TSQL_MIRROR, TSQL_TO);
    pinned_ = result_;
    result_ = result_ && backup_device_list(builder_, level_ + 1);
    TsqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, TSQL_MIRROR_TO_CLAUSE, result_, pinned_, null);
    return result_ || pinned_;
  }

  /* ********************************************************** */
  // TSQL_MOVE TSQL_CONVERSATION variable_reference TSQL_TO variable_reference
  public static boolean move_conversation_statement(PsiBuilder builder_, int level_) {
    if (!TsqlGeneratedParserUtil.recursion_guard_(builder_, level_,
                                                  "move_conversation_statement")) return false;
    if (!TsqlGeneratedParserUtil.nextTokenIs(builder_, TSQL_MOVE)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = TsqlGeneratedParserUtil.enter_section_(builder_, level_, 0, null);
    result_ = TsqlGeneratedParserUtil.consumeTokens(builder_, 2, TSQL_MOVE, TSQL_CONVERSATION);
    pinned_ = result_;
    result_ = result_ && TsqlGeneratedParserUtil.report_error_(builder_,
                                                               TsqlGeneratedParserUtil.parseReference(builder_, level_ + 1,
                                                                                                      SqlCompositeElementTypes.SQL_VARIABLE_REFERENCE));
    // Same pinned chain: TO and the second variable are still tried after the first reference
    // fails.
    result_ = pinned_ && TsqlGeneratedParserUtil.report_error_(builder_,
                                                               TsqlGeneratedParserUtil.consumeToken(builder_, TSQL_TO)) && result_;
    result_ = pinned_ && TsqlGeneratedParserUtil.parseReference(builder_, level_ + 1,
                                                                SqlCompositeElementTypes.SQL_VARIABLE_REFERENCE) && result_;
    TsqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, TSQL_MOVE_CONVERSATION_STATEMENT, result_, pinned_,
                                          null);
    // A partly written MOVE CONVERSATION still counts as parsed once its two keywords match.
    return result_ || pinned_;
  }

}
