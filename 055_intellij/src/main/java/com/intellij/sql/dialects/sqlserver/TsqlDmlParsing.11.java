package com.intellij.sql.dialects.sqlserver;

import com.intellij.lang.PsiBuilder;
import com.intellij.lang.PsiBuilder.Marker;
import com.intellij.lang.parser.GeneratedParserUtilBase;
import com.intellij.sql.psi.SqlCompositeElementTypes;

import static com.intellij.sql.dialects.sqlserver.TsqlGeneratedParserUtil.*;
import static com.intellij.sql.dialects.sqlserver.TsqlTypes.*;

public class TsqlDmlParsing {

  /**
   * Matches exactly one limited hint keyword. The first token type that matches wins, and if none
   * matches the section is rolled back with nothing consumed.
   */
  static boolean table_hint_limited(PsiBuilder builder_, int level_) {
    // Every rule checks nesting depth first and fails without consuming input once
    // recursion_guard_ refuses the level.
    if (!recursion_guard_(builder_, level_, "table_hint_limited")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, TSQL_KEEPIDENTITY);
    if (!result_) result_ = consumeToken(builder_, TSQL_KEEPDEFAULTS);
    if (!result_) result_ = consumeToken(builder_, TSQL_FASTFIRSTROW);
    if (!result_) result_ = consumeToken(builder_, TSQL_HOLDLOCK);
    if (!result_) result_ = consumeToken(builder_, TSQL_IGNORE_CONSTRAINTS);
    if (!result_) result_ = consumeToken(builder_, TSQL_IGNORE_TRIGGERS);
    if (!result_) result_ = consumeToken(builder_, TSQL_NOWAIT);
    if (!result_) result_ = consumeToken(builder_, TSQL_PAGLOCK);
    if (!result_) result_ = consumeToken(builder_, TSQL_READCOMMITTEDLOCK);
    if (!result_) result_ = consumeToken(builder_, TSQL_READCOMMITTED);
    if (!result_) result_ = consumeToken(builder_, TSQL_READPAST);
    if (!result_) result_ = consumeToken(builder_, TSQL_REPEATABLEREAD);
    if (!result_) result_ = consumeToken(builder_, TSQL_ROWLOCK);
    if (!result_) result_ = consumeToken(builder_, TSQL_SERIALIZABLE);
    if (!result_) result_ = consumeToken(builder_, TSQL_TABLOCKX);
    if (!result_) result_ = consumeToken(builder_, TSQL_TABLOCK);
    if (!result_) result_ = consumeToken(builder_, TSQL_UPDLOCK);
    if (!result_) result_ = consumeToken(builder_, TSQL_XLOCK);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // table_reference (',' table_hint)*
  static boolean table_hint_list(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "table_hint_list")) return false;
    boolean result_ = false, pinned_ = false;
    // The reference is read with parseReference directly, so unlike table_reference no
    // TSQL_TABLE_REFERENCE node wraps it here.
    Marker marker_ = enter_section_(builder_, level_, 0, null);
    result_ = parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_TABLE_REFERENCE);
    // Once a reference is read the rule is committed. It returns true even if a later hint is
    // malformed, with the error recorded inside.
    pinned_ = result_; // pin = 1
    result_ = result_ && table_hint_list_1(builder_, level_ + 1);
    exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  // (',' table_hint)*
  private static boolean table_hint_list_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "table_hint_list_1")) return false;
    // Zero hints is valid, so this loop always returns true. The guard stops the loop if an
    // iteration succeeded without advancing, which would otherwise loop forever.
    while (true) {
      int pos_ = current_position_(builder_);
      if (!table_hint_list_1_0(builder_, level_ + 1)) break;
      if (!empty_element_parsed_guard_(builder_, "table_hint_list_1", pos_)) break;
    }
    return true;
  }

  // ',' table_hint
  private static boolean table_hint_list_1_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "table_hint_list_1_0")) return false;
    boolean result_ = false, pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, 0, null);
    result_ = consumeToken(builder_, TSQL_COMMA);
    // A comma commits the item. ", <bad hint>" still counts as parsed with an error, so the loop
    // keeps going instead of leaving the comma behind.
    pinned_ = result_; // pin = 1
    result_ = result_ && table_hint(builder_, level_ + 1);
    exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  static boolean table_hints_limited_with_options_clause(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "table_hints_limited_with_options_clause")) return false;
    // Cheap look at the next token so input not starting with WITH fails before any section is
    // opened.
    if (!nextTokenIs(builder_, TSQL_WITH)) return false;
    boolean result_ = false, pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, 0, null);
    result_ = consumeToken(builder_, TSQL_WITH);
    // After WITH, each later element is tried even if an earlier one failed, because the steps
    // test pinned_ rather than result_. A missing '(' is reported but the hint list is still
    // parsed.
    pinned_ = result_; // pin = 1
    result_ = result_ && report_error_(builder_, consumeToken(builder_, TSQL_LEFT_PAREN));
    result_ = pinned_ && report_error_(builder_, TsqlGeneratedParser.comma_list(builder_, level_ + 1, table_hint_limited_parser_)) && result_;
    // The closing ')' has no report_error_ wrapper. If it is missing, result_ turns false, yet the
    // rule still returns true through pinned_.
    result_ = pinned_ && consumeToken(builder_, TSQL_RIGHT_PAREN) && result_;
    exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  /**
   * Adapter so comma_list can call table_hint_limited. It adds one more level so recursion depth
   * keeps growing through the list.
   */
  static final GeneratedParserUtilBase.Parser table_hint_limited_parser_ = new GeneratedParserUtilBase.Parser() {
    @Override
    public boolean parse(PsiBuilder builder_, int level_) {
      return TsqlDmlParsing.table_hint_limited(builder_, level_ + 1);
    }
  };

  static boolean table_hints_with_options_clause(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "table_hints_with_options_clause")) return false;
    // The clause can only begin with '(' or WITH. Anything else fails here with nothing consumed.
    if (!nextTokenIs(builder_, "", TSQL_LEFT_PAREN, TSQL_WITH)) return false;
    boolean result_ = false, pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, 0, null);
    result_ = table_hints_with_options_clause_0(builder_, level_ + 1);
    // Commits as soon as the opening part matches. From then on the rule always returns true, and
    // a broken '(' list ')' tail only produces errors.
    pinned_ = result_; // pin = 1
    result_ = result_ && report_error_(builder_, consumeToken(builder_, TSQL_LEFT_PAREN));
    result_ = pinned_ && report_error_(builder_, TsqlGeneratedParser.comma_list(builder_, level_ + 1, table_hint_parser_)) && result_;
    result_ = pinned_ && consumeToken(builder_, TSQL_RIGHT_PAREN) && result_;
    exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  // WITH | '(' table_hint
  private static boolean table_hints_with_options_clause_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "table_hints_with_options_clause_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, TSQL_WITH);
    if (!result_) result_ = table_hints_with_options_clause_0_1(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // '(' table_hint
  private static boolean table_hints_with_options_clause_0_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "table_hints_with_options_clause_0_1")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_, level_, 8, null);
    result_ = table_hints_with_options_clause_0_1_0(builder_, level_ + 1);
    exit_section_(builder_, level_, marker_, null, result_, false, null);
    return result_;
  }

  // '(' table_hint
  private static boolean table_hints_with_options_clause_0_1_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "table_hints_with_options_clause_0_1_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, TSQL_LEFT_PAREN);
    result_ = result_ && table_hint(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /**
   * Adapter so comma_list can call table_hint, with the same extra level as
   * table_hint_limited_parser_.
   */
  static final GeneratedParserUtilBase.Parser table_hint_parser_ = new GeneratedParserUtilBase.Parser() {
    @Override
    public boolean parse(PsiBuilder builder_, int level_) {
      return TsqlDmlParsing.table_hint(builder_, level_ + 1);
    }
  };

  /**
   * Ordered choice; each failed branch is rolled back before the next is tried. Branch 0
   * (reference followed directly by a hint clause, alias after) comes before branch 2 (reference,
   * alias, tablesample, hints, all optional after the reference). Because branch 2 accepts a bare
   * reference, any alternative placed after it starting with a reference would never be reached.
   */
  static boolean table_primary(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "table_primary")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    // A name followed by WITH or a hint group is taken as a hinted table before a procedure call
    // is tried.
    result_ = table_primary_0(builder_, level_ + 1);
    if (!result_) result_ = table_primary_1(builder_, level_ + 1);
    if (!result_) result_ = table_primary_2(builder_, level_ + 1);
    if (!result_) result_ = table_primary_3(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // table_reference table_hints_with_options_clause simple_table_alias_definition?
  private static boolean table_primary_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "table_primary_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = table_reference(builder_, level_ + 1);
    result_ = result_ && table_hints_with_options_clause(builder_, level_ + 1);
    result_ = result_ && table_primary_0_2(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // simple_table_alias_definition?
  private static boolean table_primary_0_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "table_primary_0_2")) return false;
    // Optional part: the result is ignored and the step always succeeds.
    simple_table_alias_definition(builder_, level_ + 1);
    return true;
  }

  // table_procedure_call_expression simple_table_alias_definition? column_alias_list?
  private static boolean table_primary_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "table_primary_1")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = table_procedure_call_expression(builder_, level_ + 1);
    result_ = result_ && table_primary_1_1(builder_, level_ + 1);
    result_ = result_ && table_primary_1_2(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // simple_table_alias_definition?
  private static boolean table_primary_1_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "table_primary_1_1")) return false;
    simple_table_alias_definition(builder_, level_ + 1);
    return true;
  }

  // column_alias_list?
  private static boolean table_primary_1_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "table_primary_1_2")) return false;
    // The column alias list comes from the DDL rules and is optional here.
    TsqlDdlParsing.column_alias_list(builder_, level_ + 1);
    return true;
  }

  // table_reference simple_table_alias_definition? tablesample_clause? table_hints_with_options_clause?
  private static boolean table_primary_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "table_primary_2")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = table_reference(builder_, level_ + 1);
    result_ = result_ && table_primary_2_1(builder_, level_ + 1);
    result_ = result_ && table_primary_2_2(builder_, level_ + 1);
    result_ = result_ && table_primary_2_3(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // simple_table_alias_definition?
  private static boolean table_primary_2_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "table_primary_2_1")) return false;
    simple_table_alias_definition(builder_, level_ + 1);
    return true;
  }

  // tablesample_clause?
  private static boolean table_primary_2_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "table_primary_2_2")) return false;
    tablesample_clause(builder_, level_ + 1);
    return true;
  }

  // table_hints_with_options_clause?
  private static boolean table_primary_2_3(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "table_primary_2_3")) return false;
    table_hints_with_options_clause(builder_, level_ + 1);
    return true;
  }

  // parenthesized_table_expression table_alias_definition?
  private static boolean table_primary_3(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "table_primary_3")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = parenthesized_table_expression(builder_, level_ + 1);
    result_ = result_ && table_primary_3_1(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // table_alias_definition?
  private static boolean table_primary_3_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "table_primary_3_1")) return false;
    table_alias_definition(builder_, level_ + 1);
    return true;
  }

  /**
   * An optional leading '::' is allowed before the function call. The whole result becomes a
   * TSQL_TABLE_EXPRESSION node.
   */
  public static boolean table_procedure_call_expression(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "table_procedure_call_expression")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_, level_, 1, "<table procedure call expression>");
    result_ = table_procedure_call_expression_0(builder_, level_ + 1);
    result_ = result_ && parseDatabaseFunction(builder_, level_ + 1, false);
    exit_section_(builder_, level_, marker_, TSQL_TABLE_EXPRESSION, result_, false, null);
    return result_;
  }

  // '::'?
  private static boolean table_procedure_call_expression_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "table_procedure_call_expression_0")) return false;
    consumeToken(builder_, TSQL_DOUBLE_COLON);
    return true;
  }

  /**
   * Wraps the generic SQL_TABLE_REFERENCE in a TSQL_TABLE_REFERENCE node. The quoted name is what
   * appears in error messages when no reference is found.
   */
  public static boolean table_reference(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "table_reference")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_, level_, 1, "<table reference>");
    result_ = parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_TABLE_REFERENCE);
    exit_section_(builder_, level_, marker_, TSQL_TABLE_REFERENCE, result_, false, null);
    return result_;
  }

  /**
   * Form: TABLESAMPLE [SYSTEM] ( number [PERCENT | ROWS] ) [REPEATABLE ( number )]. For example,
   * "TABLESAMPLE SYSTEM (10 PERCENT) REPEATABLE (205)" fills every slot, and "TABLESAMPLE (50)"
   * uses only the required ones.
   */
  public static boolean tablesample_clause(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "tablesample_clause")) return false;
    if (!nextTokenIs(builder_, TSQL_TABLESAMPLE)) return false;
    boolean result_ = false, pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, 0, null);
    result_ = consumeToken(builder_, TSQL_TABLESAMPLE);
    // Once TABLESAMPLE is seen, a TSQL_TABLESAMPLE_CLAUSE node is always produced. Each missing
    // '(', number or ')' is reported, and the following elements are still attempted.
    pinned_ = result_; // pin = 1
    result_ = result_ && report_error_(builder_, tablesample_clause_1(builder_, level_ + 1));
    result_ = pinned_ && report_error_(builder_, consumeToken(builder_, TSQL_LEFT_PAREN)) && result_;
    result_ = pinned_ && report_error_(builder_, parseNumber(builder_, level_ + 1)) && result_;
    result_ = pinned_ && report_error_(builder_, tablesample_clause_4(builder_, level_ + 1)) && result_;
    result_ = pinned_ && report_error_(builder_, consumeToken(builder_, TSQL_RIGHT_PAREN)) && result_;
    // The trailing REPEATABLE part is optional and always succeeds, so it never adds an error of
    // its own.
    result_ = pinned_ && tablesample_clause_6(builder_, level_ + 1) && result_;
    exit_section_(builder_, level_, marker_, TSQL_TABLESAMPLE_CLAUSE, result_, pinned_, null);
    return result_ || pinned_;
  }

  // SYSTEM?
  private static boolean tablesample_clause_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "tablesample_clause_1")) return false;
    consumeToken(builder_, TSQL_SYSTEM);
    return true;
  }

  // (PERCENT | ROWS)?
  private static boolean tablesample_clause_4(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "tablesample_clause_4")) return false;
    tablesample_clause_4_0(builder_, level_ + 1);
    return true;
  }

  // PERCENT | ROWS
  private static boolean tablesample_clause_4_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "tablesample_clause_4_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, TSQL_PERCENT);
    if (!result_) result_ = consumeToken(builder_, TSQL_ROWS);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // (REPEATABLE '(' numeric_literal ')')?
  private static boolean tablesample_clause_6(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "tablesample_clause_6")) return false;
    tablesample_clause_6_0(builder_, level_ + 1);
    return true;
  }

  // REPEATABLE '(' numeric_literal ')'
  private static boolean tablesample_clause_6_0(PsiBuilder builder_, int level_) {
    // Not committed on REPEATABLE. "REPEATABLE (" without a number and ')' rolls back completely
    // and leaves REPEATABLE unconsumed for the caller.
    if (!recursion_guard_(builder_, level_, "tablesample_clause_6_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, TSQL_REPEATABLE);
    result_ = result_ && consumeToken(builder_, TSQL_LEFT_PAREN);
    result_ = result_ && parseNumber(builder_, level_ + 1);
    result_ = result_ && consumeToken(builder_, TSQL_RIGHT_PAREN);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }
}
