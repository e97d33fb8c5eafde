package com.intellij.sql.dialects.mysql;

import com.intellij.lang.PsiBuilder;
import com.intellij.lang.PsiBuilder.Marker;
import com.intellij.sql.dialects.SqlGeneratedParserUtil;

import static com.intellij.sql.dialects.SqlGeneratedParserUtil.*;

/**
 * Each optional wrapper below, such as join4_op_1, calls its inner rule and returns true whether
 * or not it matched, so an absent optional part never fails the caller.
 */
public class MysqlDmlParsing {

  private static boolean join4_op_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "join4_op_1")) return false;
    join4_op_1_0(builder_, level_ + 1);
    return true;
  }

  private static boolean join4_op_1_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "join4_op_1_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = join4_op_1_0_0(builder_, level_ + 1);
    // LEFT or RIGHT is required, and OUTER may follow: accepts LEFT, RIGHT OUTER, and so on.
    result_ = result_ && join4_op_1_0_1(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  private static boolean join4_op_1_0_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "join4_op_1_0_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, MysqlTypes.MYSQL_LEFT);
    if (!result_) result_ = consumeToken(builder_, MysqlTypes.MYSQL_RIGHT);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  private static boolean join4_op_1_0_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "join4_op_1_0_1")) return false;
    consumeToken(builder_, MysqlTypes.MYSQL_OUTER);
    return true;
  }

  public static boolean join_condition_clause(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "join_condition_clause")) return false;
    // Cheap lookahead so the section is only opened when ON is next; any other token fails without
    // consuming input.
    if (!nextTokenIs(builder_, MysqlTypes.MYSQL_ON)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, 0, null);
    result_ = consumeToken(builder_, MysqlTypes.MYSQL_ON);
    // Once ON is consumed the clause is pinned: a bad or missing expression is reported as an
    // error, but the method still returns true.
    pinned_ = result_; // pin = 1
    result_ = result_ && MysqlExpressionParsing.value_expression(builder_, level_ + 1);
    exit_section_(builder_, level_, marker_, MysqlTypes.MYSQL_JOIN_CONDITION_CLAUSE, result_, pinned_, null);
    return result_ || pinned_;
  }

  /**
   * Alternatives are tried in order and the first match wins. Each one pins on its join operator,
   * so after an operator matches, later alternatives are not tried even if the rest fails.
   */
  public static boolean join_expression(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "join_expression")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_, level_, 2, "<join>");
    result_ = join_expression_0(builder_, level_ + 1);
    if (!result_) result_ = join_expression_1(builder_, level_ + 1);
    if (!result_) result_ = join_expression_2(builder_, level_ + 1);
    if (!result_) result_ = join_expression_3(builder_, level_ + 1);
    exit_section_(builder_, level_, marker_, MysqlTypes.MYSQL_JOIN_EXPRESSION, result_, false, null);
    return result_;
  }

  private static boolean join_expression_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "join_expression_0")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, 0, null);
    result_ = join1_op(builder_, level_ + 1);
    pinned_ = result_; // pin = 1
    result_ = result_ && report_error_(builder_, from_table(builder_, level_ + 1));
    // Written as pinned_ && tail && result_ so the tail is still parsed after from_table fails,
    // letting the parser resync past the error.
    result_ = pinned_ && join_expression_0_2(builder_, level_ + 1) && result_;
    exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  private static boolean join_expression_0_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "join_expression_0_2")) return false;
    join_tail(builder_, level_ + 1);
    return true;
  }

  private static boolean join_expression_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "join_expression_1")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, 0, null);
    result_ = join2_op(builder_, level_ + 1);
    pinned_ = result_; // pin = 1
    result_ = result_ && report_error_(builder_, from_table(builder_, level_ + 1));
    // Unlike join_expression_0, only an optional ON clause may follow here; USING is not accepted.
    result_ = pinned_ && join_expression_1_2(builder_, level_ + 1) && result_;
    exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  private static boolean join_expression_1_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "join_expression_1_2")) return false;
    join_condition_clause(builder_, level_ + 1);
    return true;
  }

  private static boolean join_expression_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "join_expression_2")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, 0, null);
    result_ = join3_op(builder_, level_ + 1);
    pinned_ = result_; // pin = 1
    result_ = result_ && report_error_(builder_, from_table(builder_, level_ + 1));
    // The tail is required here: a join3_op table with neither ON nor USING after it makes this
    // alternative fail, with an error reported.
    result_ = pinned_ && join_tail(builder_, level_ + 1) && result_;
    exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  private static boolean join_expression_3(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "join_expression_3")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, 0, null);
    result_ = join4_op(builder_, level_ + 1);
    pinned_ = result_; // pin = 1
    // No report_error_ and no tail: this form ends right after the table.
    result_ = result_ && from_table(builder_, level_ + 1);
    exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  static boolean join_tail(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "join_tail")) return false;
    // Returns false without consuming when the next token is neither ON nor USING; callers that
    // wrap it as optional ignore that result.
    if (!nextTokenIs(builder_, "", MysqlTypes.MYSQL_ON, MysqlTypes.MYSQL_USING)) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = join_condition_clause(builder_, level_ + 1);
    // join_condition_clause pins on ON, so using_clause is only reached when the next token is
    // USING.
    if (!result_) result_ = using_clause(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  public static boolean limit_clause(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "limit_clause")) return false;
    if (!nextTokenIs(builder_, MysqlTypes.MYSQL_LIMIT)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, 0, null);
    result_ = consumeToken(builder_, MysqlTypes.MYSQL_LIMIT);
    pinned_ = result_; // pin = 1
    // ALLOW_VARIABLES is switched on only for the numbers of this clause.
    result_ = result_ && report_error_(builder_, setOn(builder_, level_ + 1, "ALLOW_VARIABLES"));
    result_ = pinned_ && report_error_(builder_, SqlGeneratedParserUtil.parseNumber(builder_, level_ + 1)) && result_;
    // Optional second number: either ", 20" or "OFFSET 20", as in LIMIT 10, 20 or LIMIT 10 OFFSET
    // 20. In MySQL the comma form puts the offset first and OFFSET puts it last; both parse to the
    // same shape here.
    result_ = pinned_ && report_error_(builder_, limit_clause_3(builder_, level_ + 1)) && result_;
    // clearIfOn is evaluated before result_, so the flag is cleared even when the number or tail
    // failed; without this it would leak into the rest of the statement.
    result_ = pinned_ && clearIfOn(builder_, level_ + 1, "ALLOW_VARIABLES") && result_;
    exit_section_(builder_, level_, marker_, MysqlTypes.MYSQL_LIMIT_CLAUSE, result_, pinned_, null);
    return result_ || pinned_;
  }

  private static boolean limit_clause_3(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "limit_clause_3")) return false;
    limit_clause_3_0(builder_, level_ + 1);
    return true;
  }

  private static boolean limit_clause_3_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "limit_clause_3_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = limit_clause_3_0_0(builder_, level_ + 1);
    if (!result_) result_ = limit_clause_3_0_1(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  private static boolean limit_clause_3_0_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "limit_clause_3_0_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, MysqlTypes.MYSQL_COMMA);
    result_ = result_ && SqlGeneratedParserUtil.parseNumber(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  private static boolean limit_clause_3_0_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "limit_clause_3_0_1")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, MysqlTypes.MYSQL_OFFSET);
    result_ = result_ && SqlGeneratedParserUtil.parseNumber(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  public static boolean load_data_statement(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "load_data_statement")) return false;
    if (!nextTokenIs(builder_, MysqlTypes.MYSQL_LOAD)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, 0, null);
    // Pin is 2, so the statement only commits after both LOAD and DATA. With LOAD alone it fails
    // without pinning, leaving LOAD XML to load_xml_statement.
    result_ = consumeTokens(builder_, 2, MysqlTypes.MYSQL_LOAD, MysqlTypes.MYSQL_DATA);
    pinned_ = result_; // pin = 2
    result_ = result_ && report_error_(builder_, load_data_statement_2(builder_, level_ + 1));
    result_ = pinned_ && report_error_(builder_, load_data_statement_3(builder_, level_ + 1)) && result_;
    // Each step is chained as pinned_ && step && result_ so every later part is still attempted
    // and reported after an earlier one fails.
    result_ = pinned_ && report_error_(builder_, consumeToken(builder_, MysqlTypes.MYSQL_INFILE)) && result_;
    result_ = pinned_ && report_error_(builder_, SqlGeneratedParserUtil.parseString(builder_, level_ + 1)) && result_;
    result_ = pinned_ && report_error_(builder_, load_data_statement_6(builder_, level_ + 1)) && result_;
    // INTO TABLE is matched as a pair with no pin of its own.
    result_ = pinned_ && report_error_(builder_, consumeTokens(builder_, -1, MysqlTypes.MYSQL_INTO, MysqlTypes.MYSQL_TABLE)) && result_;
    result_ = pinned_ && report_error_(builder_, table_ref_with_partition(builder_, level_ + 1)) && result_;
    result_ = pinned_ && report_error_(builder_, load_data_statement_10(builder_, level_ + 1)) && result_;
    result_ = pinned_ && report_error_(builder_, import_export_options(builder_, level_ + 1)) && result_;
    result_ = pinned_ && report_error_(builder_, load_data_statement_12(builder_, level_ + 1)) && result_;
    result_ = pinned_ && report_error_(builder_, columns_and_variables(builder_, level_ + 1)) && result_;
    result_ = pinned_ && load_data_statement_14(builder_, level_ + 1) && result_;
    exit_section_(builder_, level_, marker_, MysqlTypes.MYSQL_LOAD_DATA_STATEMENT, result_, pinned_, null);
    return result_ || pinned_;
  }

  private static boolean load_data_statement_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "load_data_statement_2")) return false;
    load_data_statement_2_0(builder_, level_ + 1);
    return true;
  }

  private static boolean load_data_statement_2_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "load_data_statement_2_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, MysqlTypes.MYSQL_LOW_PRIORITY);
    if (!result_) result_ = consumeToken(builder_, MysqlTypes.MYSQL_CONCURRENT);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  private static boolean load_data_statement_3(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "load_data_statement_3")) return false;
    consumeToken(builder_, MysqlTypes.MYSQL_LOCAL);
    return true;
  }

  private static boolean load_data_statement_6(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "load_data_statement_6")) return false;
    load_data_statement_6_0(builder_, level_ + 1);
    return true;
  }

  private static boolean load_data_statement_6_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "load_data_statement_6_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    // This REPLACE or IGNORE comes right after the file name. It is distinct from the later IGNORE
    // n LINES.
    result_ = consumeToken(builder_, MysqlTypes.MYSQL_REPLACE);
    if (!result_) result_ = consumeToken(builder_, MysqlTypes.MYSQL_IGNORE);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  private static boolean load_data_statement_10(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "load_data_statement_10")) return false;
    MysqlDdlParsing.charset_clause(builder_, level_ + 1);
    return true;
  }

  private static boolean load_data_statement_12(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "load_data_statement_12")) return false;
    load_data_statement_12_0(builder_, level_ + 1);
    return true;
  }

  private static boolean load_data_statement_12_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "load_data_statement_12_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    // IGNORE, a number and LINES must all match, as in IGNORE 1 LINES. A partial match such as
    // IGNORE with no number fails the section and the enclosing optional wrapper still returns
    // true.
    result_ = consumeToken(builder_, MysqlTypes.MYSQL_IGNORE);
    result_ = result_ && SqlGeneratedParserUtil.parseNumber(builder_, level_ + 1);
    result_ = result_ && consumeToken(builder_, MysqlTypes.MYSQL_LINES);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  private static boolean load_data_statement_14(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "load_data_statement_14")) return false;
    set_clause(builder_, level_ + 1);
    return true;
  }

  public static boolean load_xml_statement(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "load_xml_statement")) return false;
    if (!nextTokenIs(builder_, MysqlTypes.MYSQL_LOAD)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, 0, null);
    // Same pin rule as load_data_statement: the statement commits only after both LOAD and XML.
    result_ = consumeTokens(builder_, 2, MysqlTypes.MYSQL_LOAD, MysqlTypes.MYSQL_XML);
    pinned_ = result_; // pin = 2
    result_ = result_ && report_error_(builder_, load_xml_statement_2(builder_, level_ + 1));
    result_ = pinned_ && report_error_(builder_, load_xml_statement_3(builder_, level_ + 1)) && result_;
    result_ = pinned_ && report_error_(builder_, consumeToken(builder_, MysqlTypes.MYSQL_INFILE)) && result_;
    result_ = pinned_ && report_error_(builder_, SqlGeneratedParserUtil.parseString(builder_, level_ + 1)) && result_;
    result_ = pinned_ && report_error_(builder_, load_xml_statement_6(builder_, level_ + 1)) && result_;
    result_ = pinned_ && report_error_(builder_, consumeTokens(builder_, -1, MysqlTypes.MYSQL_INTO, MysqlTypes.MYSQL_TABLE)) && result_;
    result_ = pinned_ && report_error_(builder_, table_ref_with_partition(builder_, level_ + 1)) && result_;
    result_ = pinned_ && report_error_(builder_, load_xml_statement_10(builder_, level_ + 1)) && result_;
    result_ = pinned_ && report_error_(builder_, load_xml_statement_11(builder_, level_ + 1)) && result_;
    result_ = pinned_ && report_error_(builder_, load_xml_statement_12(builder_, level_ + 1)) && result_;
    result_ = pinned_ && report_error_(builder_, load_xml_statement_13(builder_, level_ + 1)) && result_;
    result_ = pinned_ && load_xml_statement_14(builder_, level_ + 1) && result_;
    exit_section_(builder_, level_, marker_, MysqlTypes.MYSQL_LOAD_XML_STATEMENT, result_, pinned_, null);
    return result_ || pinned_;
  }
}
