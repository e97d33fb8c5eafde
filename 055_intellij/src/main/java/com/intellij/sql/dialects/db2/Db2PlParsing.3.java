package com.intellij.sql.dialects.db2;

import com.intellij.lang.PsiBuilder;

import static com.intellij.sql.dialects.SqlGeneratedParserUtil.*;
import static com.intellij.sql.dialects.db2.Db2Types.*;

public class Db2PlParsing {

  // with_without (RETURN [TO CALLER | TO CLIENT] | HOLD)
  static boolean cursor_option(PsiBuilder builder_, int level_) {
    // Each rule first checks nesting depth, and it fails without consuming input once the limit is
    // reached.
    if (!recursion_guard_(builder_, level_, "cursor_option")) return false;
    // This is a cheap lookahead on the first token before a marker is opened. It rejects non-WITH
    // input without any rollback work.
    if (!nextTokenIs(builder_, "", DB2_WITH, DB2_WITHOUT)) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = enter_section_(builder_);
    result_ = Db2DdlParsing.with_without(builder_, level_ + 1);
    result_ = result_ && cursor_option_1(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  private static boolean cursor_option_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "cursor_option_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = enter_section_(builder_);
    result_ = cursor_option_1_0(builder_, level_ + 1);
    // RETURN is tried before HOLD. A failed RETURN attempt has already rolled back in its own
    // section, so HOLD starts from the same position.
    if (!result_) result_ = consumeToken(builder_, DB2_HOLD);
    exit_section_(builder_, marker_, null, result_);
    return result_;

  }

  // RETURN [TO CALLER | TO CLIENT]
  private static boolean cursor_option_1_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "cursor_option_1_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, DB2_RETURN);
    result_ = result_ && cursor_option_1_0_1(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  private static boolean cursor_option_1_0_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "cursor_option_1_0_1")) return false;
    // The TO CALLER / TO CLIENT suffix is optional, so its result is ignored and this always
    // succeeds. A bare RETURN is accepted.
    cursor_option_1_0_1_0(builder_, level_ + 1);
    return true;
  }

  private static boolean cursor_option_1_0_1_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "cursor_option_1_0_1_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = enter_section_(builder_);
    result_ = parseTokens(builder_, 0, DB2_TO, DB2_CALLER);
    // parseTokens with pin 0 rolls back a partial "TO", so the CLIENT alternative can start again
    // at TO.
    if (!result_) result_ = parseTokens(builder_, 0, DB2_TO, DB2_CLIENT);
    exit_section_(builder_, marker_, null, result_);
    return result_;

  }

  /* ********************************************************** */
  // FILTER USING (database_function | simple_expression)
  static boolean data_filter(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "data_filter")) return false;
    if (!nextTokenIs(builder_, DB2_FILTER)) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = enter_section_(builder_);
    result_ = consumeTokens(builder_, 0, DB2_FILTER, DB2_USING);
    result_ = result_ && data_filter_2(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  private static boolean data_filter_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "data_filter_2")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = enter_section_(builder_);
    result_ = parseDatabaseFunction(builder_, level_ + 1, false);
    // A database function is tried first, and a general expression is tried only if it fails.
    // Reordering could let the expression rule claim input meant for the function form.
    if (!result_) result_ = parseSimpleExpression(builder_, level_ + 1, 0);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /* ********************************************************** */
  // DECLARE (global_temporary_table_definition
  //                 | cursor_definition
  //                 | handler_definition
  //                 | condition_definition
  //                 | return_codes_declaration
  //                 | statement_declarations
  //                 | simple_variable_definition (COMMA simple_variable_definition)*
  //                   (RESULT_SET_LOCATOR VARYING | variable_definition_tail))
  public static boolean declare_statement(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "declare_statement")) return false;
    if (!nextTokenIs(builder_, DB2_DECLARE)) return false;
    boolean result_ = false, pinned_ = false;
    PsiBuilder.Marker marker_ = enter_section_(builder_, level_, 0, null);
    result_ = consumeToken(builder_, DB2_DECLARE);
    pinned_ = result_;
    result_ = result_ && declare_statement_1(builder_, level_ + 1);
    exit_section_(builder_, level_, marker_, DB2_DECLARE_STATEMENT, result_, pinned_, null);
    // Once DECLARE is consumed the statement is pinned, so this returns true even if the body
    // fails. The caller then keeps the partial DECLARE_STATEMENT node with an error instead of
    // backtracking to other statement kinds.
    return result_ || pinned_;
  }

  private static boolean declare_statement_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "declare_statement_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = enter_section_(builder_);
    result_ = global_temporary_table_definition(builder_, level_ + 1);
    if (!result_) result_ = cursor_definition(builder_, level_ + 1);
    if (!result_) result_ = handler_definition(builder_, level_ + 1);
    if (!result_) result_ = condition_definition(builder_, level_ + 1);
    if (!result_) result_ = return_codes_declaration(builder_, level_ + 1);
    if (!result_) result_ = statement_declarations(builder_, level_ + 1);
    // The variable-list form is tried last, as the fallback once every keyword-led declaration has
    // failed. The first alternative that succeeds wins, so order decides ambiguous input.
    if (!result_) result_ = declare_statement_1_6(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  private static boolean declare_statement_1_6(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "declare_statement_1_6")) return false;
    boolean result_ = false, pinned_ = false;
    PsiBuilder.Marker marker_ = enter_section_(builder_, level_, 0, null);
    result_ = simple_variable_definition(builder_, level_ + 1);
    pinned_ = result_;
    // report_error_ records a diagnostic when the comma list fails. The list loop always returns
    // true, so this only matters once the loop itself is cut short by the recursion guard.
    result_ = result_ && report_error_(builder_, declare_statement_1_6_1(builder_, level_ + 1));
    // The tail is parsed even when the comma list reported an error, because result_ comes last in
    // the chain. Swapping the operands would skip the tail after any broken list item.
    result_ = pinned_ && declare_statement_1_6_2(builder_, level_ + 1) && result_;
    exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  private static boolean declare_statement_1_6_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "declare_statement_1_6_1")) return false;
    while (true) {
      int pos_ = current_position_(builder_);
      if (!declare_statement_1_6_1_0(builder_, level_ + 1)) break;
      // This stops the loop when an iteration returned true without consuming tokens. Without it,
      // a pinned item that matched nothing would spin forever.
      if (!empty_element_parsed_guard_(builder_, "declare_statement_1_6_1", pos_)) break;
    }
    return true;
  }

  private static boolean declare_statement_1_6_1_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "declare_statement_1_6_1_0")) return false;
    boolean result_ = false, pinned_ = false;
    PsiBuilder.Marker marker_ = enter_section_(builder_, level_, 0, null);
    result_ = consumeToken(builder_, DB2_COMMA);
    pinned_ = result_;
    result_ = result_ && simple_variable_definition(builder_, level_ + 1);
    exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    // The comma pins the item, so "a, " with no second variable is an error inside the list rather
    // than a rollback of the comma.
    return result_ || pinned_;
  }

  private static boolean declare_statement_1_6_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "declare_statement_1_6_2")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = enter_section_(builder_);
    // With pin 1, RESULT_SET_LOCATOR alone commits this branch, and a missing VARYING is reported
    // here instead of falling through to variable_definition_tail.
    result_ = parseTokens(builder_, 1, DB2_RESULT_SET_LOCATOR, DB2_VARYING);
    if (!result_) result_ = Db2DdlParsing.variable_definition_tail(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /* ********************************************************** */
  // ELSE block_statement_list
  public static boolean else_clause(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "else_clause")) return false;
    if (!nextTokenIs(builder_, DB2_ELSE)) return false;
    boolean result_ = false, pinned_ = false;
    PsiBuilder.Marker marker_ = enter_section_(builder_, level_, 0, null);
    result_ = consumeToken(builder_, DB2_ELSE);
    pinned_ = result_;
    result_ = result_ && block_statement_list(builder_, level_ + 1);
    exit_section_(builder_, level_, marker_, DB2_ELSE_CLAUSE, result_, pinned_, null);
    return result_ || pinned_;
  }

  /* ********************************************************** */
  // (sql_statement_embedded SEMICOLON)*
  static boolean embedded_statement_list(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "embedded_statement_list")) return false;
    while (true) {
      int pos_ = current_position_(builder_);
      if (!embedded_statement_list_0(builder_, level_ + 1)) break;
      if (!empty_element_parsed_guard_(builder_, "embedded_statement_list", pos_)) break;
    }
    return true;
  }

  // sql_statement_embedded SEMICOLON
  private static boolean embedded_statement_list_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "embedded_statement_list_0")) return false;
    boolean result_ = false, pinned_ = false;
    PsiBuilder.Marker marker_ = enter_section_(builder_, level_, 0, null);
    result_ = sql_statement_embedded(builder_, level_ + 1);
    pinned_ = result_;
    result_ = result_ && consumeToken(builder_, DB2_SEMICOLON);
    exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    // A statement without its SEMICOLON still counts as parsed, because it is pinned after the
    // statement. The loop reports the gap and moves on to the next statement.
    return result_ || pinned_;
  }

  /* ********************************************************** */
  // END DECLARE SECTION
  public static boolean end_declare_section_statement(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "end_declare_section_statement")) return false;
    if (!nextTokenIs(builder_, DB2_END)) return false;
    boolean result_ = false, pinned_ = false;
    PsiBuilder.Marker marker_ = enter_section_(builder_, level_, 0, null);
    // With pin 2, END DECLARE is enough to commit, and a missing SECTION becomes an error on this
    // node. A lone END that does not match rolls back so other END-led statements can try.
    result_ = consumeTokens(builder_, 2, DB2_END, DB2_DECLARE, DB2_SECTION);
    pinned_ = result_;
    exit_section_(builder_, level_, marker_, DB2_END_DECLARE_SECTION_STATEMENT, result_, pinned_, null);
    return result_ || pinned_;
  }

  /* ********************************************************** */
  // WHEN KEY LEFT_PAREN IDENTIFIER RIGHT_PAREN USE method_reference LEFT_PAREN IDENTIFIER (COMMA IDENTIFIER)* RIGHT_PAREN
  static boolean exploitation_rule(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "exploitation_rule")) return false;
    if (!nextTokenIs(builder_, DB2_WHEN)) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = enter_section_(builder_);
    result_ = consumeTokens(builder_, 0, DB2_WHEN, DB2_KEY);
    result_ = result_ && consumeToken(builder_, DB2_LEFT_PAREN);
    result_ = result_ && parseIdentifier(builder_, level_ + 1);
    result_ = result_ && consumeToken(builder_, DB2_RIGHT_PAREN);
    result_ = result_ && consumeToken(builder_, DB2_USE);
    result_ = result_ && parseReference(builder_, level_ + 1, Db2ElementTypes.Extra.DB2_METHOD_REFERENCE);
    result_ = result_ && consumeToken(builder_, DB2_LEFT_PAREN);
    result_ = result_ && parseIdentifier(builder_, level_ + 1);
    result_ = result_ && exploitation_rule_9(builder_, level_ + 1);
    result_ = result_ && consumeToken(builder_, DB2_RIGHT_PAREN);
    // This rule is not pinned, so any missing token rolls back the whole WHEN ... USE clause and
    // returns false, leaving no partial node.
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // (COMMA IDENTIFIER)*
  private static boolean exploitation_rule_9(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "exploitation_rule_9")) return false;
    while (true) {
      int pos_ = current_position_(builder_);
      if (!exploitation_rule_9_0(builder_, level_ + 1)) break;
      if (!empty_element_parsed_guard_(builder_, "exploitation_rule_9", pos_)) break;
    }
    return true;
  }

  // COMMA IDENTIFIER
  private static boolean exploitation_rule_9_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "exploitation_rule_9_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, DB2_COMMA);
    result_ = result_ && parseIdentifier(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;

  }

  /* ********************************************************** */
  // A single procedure option; the alternatives are tried in order.
  static boolean external_and_sql_procedure_option(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "external_and_sql_procedure_option")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = enter_section_(builder_);
    // Alternatives are tried in order and the first success wins. "LANGUAGE SQL" is matched here
    // before the bare SQL option further down can see it.
    result_ = external_and_sql_procedure_option_0(builder_, level_ + 1);
    if (!result_) result_ = specific_synonym_definition(builder_, level_ + 1);
    if (!result_) result_ = external_and_sql_procedure_option_2(builder_, level_ + 1);
    if (!result_) result_ = consumeToken(builder_, DB2_SQL);
    // CONTAINS SQL rolls back as a unit if SQL does not follow, so later options still get the
    // CONTAINS token.
    if (!result_) result_ = parseTokens(builder_, 0, DB2_CONTAINS, DB2_SQL);
    if (!result_) result_ = external_and_sql_procedure_option_5(builder_, level_ + 1);
    if (!result_) result_ = external_and_sql_procedure_option_6(builder_, level_ + 1);
    if (!result_) result_ = consumeToken(builder_, DB2_DETERMINISTIC);
    if (!result_) result_ = parseTokens(builder_, 0, DB2_CALLED, DB2_ON, DB2_NULL, DB2_INPUT);
    if (!result_) result_ = external_and_sql_procedure_option_9(builder_, level_ + 1);
    if (!result_) result_ = consumeToken(builder_, DB2_AUTONOMOUS);
    if (!result_) result_ = parseTokens(builder_, 0, DB2_INHERIT, DB2_SPECIAL, DB2_REGISTERS);
    if (!result_) result_ = external_and_sql_procedure_option_12(builder_, level_ + 1);
    if (!result_) result_ = parseTokens(builder_, 0, DB2_EXTERNAL, DB2_ACTION);
    if (!result_) result_ = external_and_sql_procedure_option_14(builder_, level_ + 1);
    if (!result_) result_ = external_and_sql_procedure_option_15(builder_, level_ + 1);
    if (!result_) result_ = external_and_sql_procedure_option_16(builder_, level_ + 1);
    if (!result_) result_ = external_and_sql_procedure_option_17(builder_, level_ + 1);
    if (!result_) result_ = external_and_sql_procedure_option_18(builder_, level_ + 1);
    if (!result_) result_ = external_and_sql_procedure_option_19(builder_, level_ + 1);
    if (!result_) result_ = consumeToken(builder_, DB2_DBINFO);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // LANGUAGE (SQL | C | JAVA | COBOL | CLR | OLE)
  private static boolean external_and_sql_procedure_option_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "external_and_sql_procedure_option_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, DB2_LANGUAGE);
    result_ = result_ && external_and_sql_procedure_option_0_1(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // SQL | C | JAVA | COBOL | CLR | OLE
  private static boolean external_and_sql_procedure_option_0_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "external_and_sql_procedure_option_0_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, DB2_SQL);
    if (!result_) result_ = consumeToken(builder_, DB2_C);
    if (!result_) result_ = consumeToken(builder_, DB2_JAVA);
    if (!result_) result_ = consumeToken(builder_, DB2_COBOL);
    if (!result_) result_ = consumeToken(builder_, DB2_CLR);
    if (!result_) result_ = consumeToken(builder_, DB2_OLE);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // DYNAMIC? RESULT SETS number
  private static boolean external_and_sql_procedure_option_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "external_and_sql_procedure_option_2")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = enter_section_(builder_);
    // DYNAMIC is optional. If it is present but RESULT SETS does not follow, the enclosing section
    // rolls back the DYNAMIC token as well.
    result_ = external_and_sql_procedure_option_2_0(builder_, level_ + 1);
    result_ = result_ && consumeTokens(builder_, 0, DB2_RESULT, DB2_SETS);
    // A missing count after RESULT SETS fails the whole option rather than leaving a partial
    // clause.
    result_ = result_ && parseNumber(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // DYNAMIC?
  private static boolean external_and_sql_procedure_option_2_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "external_and_sql_procedure_option_2_0")) return false;
    // The result is ignored on purpose: with or without DYNAMIC this step succeeds.
    consumeToken(builder_, DB2_DYNAMIC);
    return true;
  }

}
