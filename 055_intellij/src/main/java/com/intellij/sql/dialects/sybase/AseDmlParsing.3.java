package com.intellij.sql.dialects.sybase;

import com.intellij.lang.PsiBuilder;
import com.intellij.lang.parser.GeneratedParserUtilBase;
import com.intellij.sql.psi.SqlCompositeElementTypes;

import static com.intellij.lang.parser.GeneratedParserUtilBase._NONE_;
import static com.intellij.sql.dialects.sybase.AseTypes.*;

/**
 * Suppresses warnings for initial result_ values that are always overwritten and for the chained
 * if-statements.
 */
@SuppressWarnings({ "SimplifiableIfStatement", "UnusedAssignment" })
public class AseDmlParsing {

  static final GeneratedParserUtilBase.Parser into_option_parser_ = new GeneratedParserUtilBase.Parser() {
    @Override
    public boolean parse(PsiBuilder builder_, int level_) {
      // Adapter that lets with_options_clause parse each WITH entry through into_option, one
      // nesting level deeper.
      return AseDmlParsing.into_option(builder_, level_ + 1);
    }
  };

  // values_expression | query_expression plan_clause?
  private static boolean insert_dml_instruction_1(PsiBuilder builder_, int level_) {
    // The guard returns false once nesting passes the builder's depth limit, so deeply nested
    // input fails the rule instead of overflowing the stack. Every rule below starts with the same
    // check.
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "insert_dml_instruction_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = AseGeneratedParserUtil.enter_section_(builder_);
    // The VALUES form is tried first. Only if it fails is a query with an optional plan tried,
    // from the same position.
    result_ = values_expression(builder_, level_ + 1);
    if (!result_) result_ = insert_dml_instruction_1_1(builder_, level_ + 1);
    AseGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // query_expression plan_clause?
  private static boolean insert_dml_instruction_1_1(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "insert_dml_instruction_1_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = AseGeneratedParserUtil.enter_section_(builder_);
    result_ = query_expression(builder_, level_ + 1);
    result_ = result_ && insert_dml_instruction_1_1_1(builder_, level_ + 1);
    AseGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // plan_clause?
  private static boolean insert_dml_instruction_1_1_1(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "insert_dml_instruction_1_1_1")) return false;
    // The result is ignored because the plan clause is optional and its absence is not an error.
    plan_clause(builder_, level_ + 1);
    return true;
  }

  /* ********************************************************** */
  // ASE_INTO? insert_into_target
  static boolean insert_into_clause(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "insert_into_clause")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = AseGeneratedParserUtil.enter_section_(builder_, level_, _NONE_, null);
    result_ = insert_into_clause_0(builder_, level_ + 1);
    // The section is pinned on its first element. ASE_INTO is optional and insert_into_clause_0
    // always returns true, so this pin always holds. The clause therefore succeeds even when
    // insert_into_target fails, leaving an error mark rather than backtracking, and it can fail
    // only through the recursion guard.
    pinned_ = result_; // pin = 1
    result_ = result_ && insert_into_target(builder_, level_ + 1);
    AseGeneratedParserUtil.exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  // ASE_INTO?
  private static boolean insert_into_clause_0(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "insert_into_clause_0")) return false;
    AseGeneratedParserUtil.consumeToken(builder_, ASE_INTO);
    return true;
  }

  /* ********************************************************** */
  // !(ASE_LEFT_PAREN ASE_SELECT)
  static boolean insert_into_column_list_condition(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "insert_into_column_list_condition")) return false;
    // With no '(' next there is no column list to check. The condition fails, and the optional
    // list in insert_into_target_1 is skipped.
    if (!AseGeneratedParserUtil.nextTokenIsFast(builder_, ASE_LEFT_PAREN)) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = AseGeneratedParserUtil.enter_section_(builder_, level_, 16, null);
    // This is a negated lookahead. It succeeds only when '(' is not followed by SELECT. That way
    // `INSERT t (SELECT ...)` leaves the parenthesis to the query instead of reading it as a
    // column list.
    result_ = !insert_into_column_list_condition_0(builder_, level_ + 1);
    AseGeneratedParserUtil.exit_section_(builder_, level_, marker_, null, result_, false, null);
    return result_;
  }

  // ASE_LEFT_PAREN ASE_SELECT
  private static boolean insert_into_column_list_condition_0(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "insert_into_column_list_condition_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = AseGeneratedParserUtil.enter_section_(builder_);
    result_ = AseGeneratedParserUtil.consumeTokenFast(builder_, ASE_LEFT_PAREN);
    result_ = result_ && AseGeneratedParserUtil.consumeToken(builder_, ASE_SELECT);
    AseGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /* ********************************************************** */
  // SQL_TABLE_REFERENCE (insert_into_column_list_condition column_list_as_ref_list)?
  public static boolean insert_into_target(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "insert_into_target")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = AseGeneratedParserUtil.enter_section_(builder_, level_, _NONE_, "<insert into target>");
    // The table reference must match first. The column list is tried only after it.
    result_ = AseGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_TABLE_REFERENCE);
    result_ = result_ && insert_into_target_1(builder_, level_ + 1);
    // The whole target is closed as ASE_TABLE_COLUMN_LIST, with or without a column list. The name
    // "<insert into target>" labels the rule in error messages.
    AseGeneratedParserUtil.exit_section_(builder_, level_, marker_, ASE_TABLE_COLUMN_LIST, result_, false, null);
    return result_;
  }

  // (insert_into_column_list_condition column_list_as_ref_list)?
  private static boolean insert_into_target_1(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "insert_into_target_1")) return false;
    // The result is ignored because the column list is optional. When it does not match, the
    // target still succeeds with only the table reference.
    insert_into_target_1_0(builder_, level_ + 1);
    return true;
  }

  // insert_into_column_list_condition column_list_as_ref_list
  private static boolean insert_into_target_1_0(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "insert_into_target_1_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = AseGeneratedParserUtil.enter_section_(builder_);
    result_ = insert_into_column_list_condition(builder_, level_ + 1);
    result_ = result_ && AseGeneratedParser.column_list_as_ref_list(builder_, level_ + 1);
    AseGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /* ********************************************************** */
  // ASE_INSERT insert_dml_instruction
  public static boolean insert_statement(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "insert_statement")) return false;
    // Rejects early without opening a marker when the statement does not start with INSERT.
    if (!AseGeneratedParserUtil.nextTokenIs(builder_, ASE_INSERT)) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = AseGeneratedParserUtil.enter_section_(builder_);
    result_ = AseGeneratedParserUtil.consumeToken(builder_, ASE_INSERT);
    result_ = result_ && insert_dml_instruction(builder_, level_ + 1);
    // The node becomes ASE_INSERT_STATEMENT only on success. Otherwise the section is rolled back
    // and INSERT is left unconsumed.
    AseGeneratedParserUtil.exit_section_(builder_, marker_, ASE_INSERT_STATEMENT, result_);
    return result_;
  }

  /* ********************************************************** */
  // ASE_INTO (ASE_STRING |
  //            ASE_EXTERNAL (ASE_TABLE | ASE_DIRECTORY | ASE_FILE) ASE_AT ASE_STRING column_delimiter_clause? |
  //            ASE_EXISTING ASE_TABLE SQL_TABLE_REFERENCE |
  //            into_table_column_list
  //           ) on_segment_clause? partitioning_clause? (ASE_LOCK (ASE_DATAROWS | ASE_DATAPAGES | ASE_ALLPAGES))?
  // <<with_options_clause into_option>>?
  public static boolean into_clause(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "into_clause")) return false;
    if (!AseGeneratedParserUtil.nextTokenIs(builder_, ASE_INTO)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = AseGeneratedParserUtil.enter_section_(builder_, level_, _NONE_, null);
    result_ = AseGeneratedParserUtil.consumeToken(builder_, ASE_INTO);
    pinned_ = result_; // pin = 1
    result_ = result_ && AseGeneratedParserUtil.report_error_(builder_, into_clause_1(builder_, level_ + 1));
    // Each later part is evaluated with pinned_ first and result_ last, so a bad target after INTO
    // still lets the segment, partitioning, lock and WITH parts be parsed. result_ stays false
    // once any earlier part has failed.
    result_ = pinned_ && AseGeneratedParserUtil.report_error_(builder_, into_clause_2(builder_, level_ + 1)) && result_;
    result_ = pinned_ && AseGeneratedParserUtil.report_error_(builder_, into_clause_3(builder_, level_ + 1)) && result_;
    result_ = pinned_ && AseGeneratedParserUtil.report_error_(builder_, into_clause_4(builder_, level_ + 1)) && result_;
    // into_clause_5 can only fail through the recursion guard, so it is not wrapped in
    // report_error_ like the parts above.
    result_ = pinned_ && into_clause_5(builder_, level_ + 1) && result_;
    AseGeneratedParserUtil.exit_section_(builder_, level_, marker_, ASE_INTO_CLAUSE, result_, pinned_, null);
    // This returns true whenever INTO was consumed, even if errors were reported inside. Callers
    // therefore do not try another rule over the same tokens.
    return result_ || pinned_;
  }

  // ASE_STRING |
  //            ASE_EXTERNAL (ASE_TABLE | ASE_DIRECTORY | ASE_FILE) ASE_AT ASE_STRING column_delimiter_clause? |
  //            ASE_EXISTING ASE_TABLE SQL_TABLE_REFERENCE |
  //            into_table_column_list
  private static boolean into_clause_1(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "into_clause_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = AseGeneratedParserUtil.enter_section_(builder_);
    // A plain string target is tried first, and the first alternative that matches wins.
    // into_table_column_list is the last fallback, so EXTERNAL and EXISTING forms are checked
    // before it.
    result_ = AseGeneratedParserUtil.parseString(builder_, level_ + 1);
    if (!result_) result_ = into_clause_1_1(builder_, level_ + 1);
    if (!result_) result_ = into_clause_1_2(builder_, level_ + 1);
    if (!result_) result_ = into_table_column_list(builder_, level_ + 1);
    AseGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // ASE_EXTERNAL (ASE_TABLE | ASE_DIRECTORY | ASE_FILE) ASE_AT ASE_STRING column_delimiter_clause?
  private static boolean into_clause_1_1(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "into_clause_1_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = AseGeneratedParserUtil.enter_section_(builder_);
    result_ = AseGeneratedParserUtil.consumeToken(builder_, ASE_EXTERNAL);
    result_ = result_ && into_clause_1_1_1(builder_, level_ + 1);
    result_ = result_ && AseGeneratedParserUtil.consumeToken(builder_, ASE_AT);
    result_ = result_ && AseGeneratedParserUtil.parseString(builder_, level_ + 1);
    result_ = result_ && into_clause_1_1_4(builder_, level_ + 1);
    AseGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // ASE_TABLE | ASE_DIRECTORY | ASE_FILE
  private static boolean into_clause_1_1_1(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "into_clause_1_1_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = AseGeneratedParserUtil.enter_section_(builder_);
    result_ = AseGeneratedParserUtil.consumeToken(builder_, ASE_TABLE);
    if (!result_) result_ = AseGeneratedParserUtil.consumeToken(builder_, ASE_DIRECTORY);
    // Exactly one of the three object kinds must follow EXTERNAL, or the whole EXTERNAL
    // alternative fails.
    if (!result_) result_ = AseGeneratedParserUtil.consumeToken(builder_, ASE_FILE);
    AseGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // column_delimiter_clause?
  private static boolean into_clause_1_1_4(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "into_clause_1_1_4")) return false;
    // The delimiter clause is optional, and its result is ignored.
    column_delimiter_clause(builder_, level_ + 1);
    return true;
  }

  // ASE_EXISTING ASE_TABLE SQL_TABLE_REFERENCE
  private static boolean into_clause_1_2(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "into_clause_1_2")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = AseGeneratedParserUtil.enter_section_(builder_);
    // Both EXISTING and TABLE must match, and 0 means no pin. A lone EXISTING therefore fails this
    // alternative, and the parser falls through to into_table_column_list.
    result_ = AseGeneratedParserUtil.consumeTokens(builder_, 0, ASE_EXISTING, ASE_TABLE);
    result_ = result_ && AseGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_TABLE_REFERENCE);
    AseGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // on_segment_clause?
  private static boolean into_clause_2(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "into_clause_2")) return false;
    AseDdlParsing.on_segment_clause(builder_, level_ + 1);
    return true;
  }

  // partitioning_clause?
  private static boolean into_clause_3(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "into_clause_3")) return false;
    AseDdlParsing.partitioning_clause(builder_, level_ + 1);
    return true;
  }

  // (ASE_LOCK (ASE_DATAROWS | ASE_DATAPAGES | ASE_ALLPAGES))?
  private static boolean into_clause_4(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "into_clause_4")) return false;
    // The LOCK part is optional. LOCK without one of the three schemes fails only this inner
    // section, and the wrapper still returns true.
    into_clause_4_0(builder_, level_ + 1);
    return true;
  }

  // ASE_LOCK (ASE_DATAROWS | ASE_DATAPAGES | ASE_ALLPAGES)
  private static boolean into_clause_4_0(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "into_clause_4_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = AseGeneratedParserUtil.enter_section_(builder_);
    result_ = AseGeneratedParserUtil.consumeToken(builder_, ASE_LOCK);
    result_ = result_ && into_clause_4_0_1(builder_, level_ + 1);
    AseGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // ASE_DATAROWS | ASE_DATAPAGES | ASE_ALLPAGES
  private static boolean into_clause_4_0_1(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "into_clause_4_0_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = AseGeneratedParserUtil.enter_section_(builder_);
    result_ = AseGeneratedParserUtil.consumeToken(builder_, ASE_DATAROWS);
    if (!result_) result_ = AseGeneratedParserUtil.consumeToken(builder_, ASE_DATAPAGES);
    if (!result_) result_ = AseGeneratedParserUtil.consumeToken(builder_, ASE_ALLPAGES);
    AseGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // <<with_options_clause into_option>>?
  private static boolean into_clause_5(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "into_clause_5")) return false;
    AseGeneratedParser.with_options_clause(builder_, level_ + 1, into_option_parser_);
    return true;
  }

  /* ********************************************************** */
  // ASE_LEFT_PAREN SQL_COLUMN_SHORT_REFERENCE column_limited_option* (ASE_COMMA SQL_COLUMN_SHORT_REFERENCE column_limited_option*)* ASE_RIGHT_PAREN
  public static boolean into_column_list(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "into_column_list")) return false;
    if (!AseGeneratedParserUtil.nextTokenIs(builder_, ASE_LEFT_PAREN)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = AseGeneratedParserUtil.enter_section_(builder_, level_, _NONE_, null);
    result_ = AseGeneratedParserUtil.consumeToken(builder_, ASE_LEFT_PAREN);
    // The list is pinned on '('. A missing column name or ')' is reported as an error, but the
    // ASE_REFERENCE_LIST node is kept and the rule still returns true.
    pinned_ = result_; // pin = 1
    result_ = result_ && AseGeneratedParserUtil.report_error_(builder_,
      AseGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_COLUMN_SHORT_REFERENCE));
    // The option and comma loops are still run after a bad first column, so the rest of the list
    // is parsed.
    result_ = pinned_ && AseGeneratedParserUtil.report_error_(builder_, into_column_list_2(builder_, level_ + 1)) && result_;
    result_ = pinned_ && AseGeneratedParserUtil.report_error_(builder_, into_column_list_3(builder_, level_ + 1)) && result_;
    result_ = pinned_ && AseGeneratedParserUtil.consumeToken(builder_, ASE_RIGHT_PAREN) && result_;
    AseGeneratedParserUtil.exit_section_(builder_, level_, marker_, ASE_REFERENCE_LIST, result_, pinned_, null);
    return result_ || pinned_;
  }

  // (column_limited_option)*
  private static boolean into_column_list_2(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "into_column_list_2")) return false;
    int pos_ = AseGeneratedParserUtil.current_position_(builder_);
    while (true) {
      if (!AseDdlParsing.column_limited_option(builder_, level_ + 1)) break;
      // Stops the loop when an iteration succeeded without consuming input, which would otherwise
      // repeat forever.
      if (!AseGeneratedParserUtil.empty_element_parsed_guard_(builder_, "into_column_list_2", pos_)) break;
      pos_ = AseGeneratedParserUtil.current_position_(builder_);
    }
    return true;
  }

  // (ASE_COMMA SQL_COLUMN_SHORT_REFERENCE (column_limited_option)*)*
  private static boolean into_column_list_3(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "into_column_list_3")) return false;
    int pos_ = AseGeneratedParserUtil.current_position_(builder_);
    while (true) {
      if (!into_column_list_3_0(builder_, level_ + 1)) break;
      if (!AseGeneratedParserUtil.empty_element_parsed_guard_(builder_, "into_column_list_3", pos_)) break;
      pos_ = AseGeneratedParserUtil.current_position_(builder_);
    }
    return true;
  }

  // ASE_COMMA SQL_COLUMN_SHORT_REFERENCE (column_limited_option)*
  private static boolean into_column_list_3_0(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "into_column_list_3_0")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = AseGeneratedParserUtil.enter_section_(builder_, level_, _NONE_, null);
    result_ = AseGeneratedParserUtil.consumeToken(builder_, ASE_COMMA);
    // Pinned on the comma. For input like "a," followed by a missing name, an error is reported
    // but true is returned. Since the comma was consumed, the loop in into_column_list_3
    // continues.
    pinned_ = result_; // pin = 1
    result_ = result_ && AseGeneratedParserUtil.report_error_(builder_,
      AseGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_COLUMN_SHORT_REFERENCE));
    // Options after each column are zero or more, and this loop always returns true.
    result_ = pinned_ && into_column_list_3_0_2(builder_, level_ + 1) && result_;
    AseGeneratedParserUtil.exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  // (column_limited_option)*
  private static boolean into_column_list_3_0_2(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "into_column_list_3_0_2")) return false;
    int pos_ = AseGeneratedParserUtil.current_position_(builder_);
    while (true) {
      if (!AseDdlParsing.column_limited_option(builder_, level_ + 1)) break;
      if (!AseGeneratedParserUtil.empty_element_parsed_guard_(builder_, "into_column_list_3_0_2", pos_)) break;
      pos_ = AseGeneratedParserUtil.current_position_(builder_);
    }
    return true;
  }

  /* ********************************************************** */
  // into_option_0 |
  //                    into_option_1 |
  //                    into_option_2 |
  //                    into_option_3 |
  //                    into_option_4 |
  //                    into_option_5 |
  //                    dml_logging_option
  static boolean into_option(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "into_option")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = AseGeneratedParserUtil.enter_section_(builder_);
    // Options are tried in order and the first match wins. dml_logging_option is the last
    // fallback.
    result_ = into_option_0(builder_, level_ + 1);
    if (!result_) result_ = into_option_1(builder_, level_ + 1);
    if (!result_) result_ = into_option_2(builder_, level_ + 1);
    if (!result_) result_ = into_option_3(builder_, level_ + 1);
    if (!result_) result_ = into_option_4(builder_, level_ + 1);
    if (!result_) result_ = into_option_5(builder_, level_ + 1);
    if (!result_) result_ = AseDdlParsing.dml_logging_option(builder_, level_ + 1);
    AseGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // ASE_MAX_ROWS_PER_PAGE ASE_OP_EQ number_string
  private static boolean into_option_0(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "into_option_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = AseGeneratedParserUtil.enter_section_(builder_);
    // The keyword, '=' and a number must all match in order. Otherwise this alternative fails, and
    // into_option tries the next one from the same position.
    result_ = AseGeneratedParserUtil.consumeToken(builder_, ASE_MAX_ROWS_PER_PAGE);
    result_ = result_ && AseGeneratedParserUtil.consumeToken(builder_, ASE_OP_EQ);
    result_ = result_ && AseGeneratedParser.number_string(builder_, level_ + 1);
    AseGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // ASE_EXP_ROW_SIZE ASE_OP_EQ number_string
  private static boolean into_option_1(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "into_option_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = AseGeneratedParserUtil.enter_section_(builder_);
    result_ = AseGeneratedParserUtil.consumeToken(builder_, ASE_EXP_ROW_SIZE);
    result_ = result_ && AseGeneratedParserUtil.consumeToken(builder_, ASE_OP_EQ);
    result_ = result_ && AseGeneratedParser.number_string(builder_, level_ + 1);
    AseGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // ASE_RESERVEPAGEGAP ASE_OP_EQ number_string
  private static boolean into_option_2(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "into_option_2")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = AseGeneratedParserUtil.enter_section_(builder_);
    result_ = AseGeneratedParserUtil.consumeToken(builder_, ASE_RESERVEPAGEGAP);
    result_ = result_ && AseGeneratedParserUtil.consumeToken(builder_, ASE_OP_EQ);
    result_ = result_ && AseGeneratedParser.number_string(builder_, level_ + 1);
    AseGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

}
