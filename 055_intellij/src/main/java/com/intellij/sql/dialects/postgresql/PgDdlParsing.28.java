package com.intellij.sql.dialects.postgresql;

import com.intellij.lang.PsiBuilder;
import com.intellij.lang.parser.GeneratedParserUtilBase;

@SuppressWarnings({"UnusedAssignment", "unused"})
public class PgDdlParsing {
  // Shared, stateless callback handed to parameter_prototype so it reads names as plain
  // identifiers; it adds one to the level so the recursion guard still counts depth.
  final static GeneratedParserUtilBase.Parser identifier_token_parser_ = new GeneratedParserUtilBase.Parser() {
    public boolean parse(PsiBuilder builder_, int level_) {
      return PgGeneratedParserUtil.consumeIdentifier(builder_, level_ + 1);
    }
  };

  /* ********************************************************** */
  // PG_EXECUTE PG_PROCEDURE DatabaseFunction
  static boolean execute_procedure(PsiBuilder builder_, int level_) {
    // Every rule starts with this check; it returns false once nesting gets too deep, and each
    // nested call passes level_ + 1 so the depth keeps growing.
    if (!PgGeneratedParserUtil.recursion_guard_(builder_, level_, "execute_procedure")) return false;
    if (!PgGeneratedParserUtil.nextTokenIs(builder_, PgTypes.PG_EXECUTE)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = PgGeneratedParserUtil.enter_section_(builder_, level_, 0, null);
    result_ = PgGeneratedParserUtil.consumeTokens(builder_, 1, PgTypes.PG_EXECUTE, PgTypes.PG_PROCEDURE);
    // Pinned as soon as the leading token sequence was accepted by consumeTokens.
    pinned_ = result_; // pin = 1
    result_ = result_ && PgGeneratedParserUtil.parseDatabaseFunction(builder_, level_ + 1, false);
    PgGeneratedParserUtil.exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    // With pin = 1, a bare EXECUTE (or EXECUTE PROCEDURE without a function) still counts as
    // consumed; the error is left inside this rule.
    return result_ || pinned_;
  }

  /* ********************************************************** */
  // string
  static boolean filter_value(PsiBuilder builder_, int level_) {
    return PgGeneratedParserUtil.parseString(builder_, level_ + 1);
  }

  /* ********************************************************** */
  // PG_TAG
  static boolean filter_variable(PsiBuilder builder_, int level_) {
    return PgGeneratedParserUtil.consumeToken(builder_, PgTypes.PG_TAG);
  }

  /* ********************************************************** */
  // IDENT type_element options_clause? (not null)?
  public static boolean fk_column_definition(PsiBuilder builder_, int level_) {
    if (!PgGeneratedParserUtil.recursion_guard_(builder_, level_, "fk_column_definition")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = PgGeneratedParserUtil.enter_section_(builder_, level_, 0, "<fk column definition>");
    result_ = PgGeneratedParserUtil.parseIdentifier(builder_, level_ + 1);
    result_ = result_ && type_element(builder_, level_ + 1);
    result_ = result_ && fk_column_definition_2(builder_, level_ + 1);
    result_ = result_ && fk_column_definition_3(builder_, level_ + 1);
    // A successful match is tagged PG_COLUMN_DEFINITION, the same node type as an ordinary column;
    // the string is only the name used in error messages.
    PgGeneratedParserUtil.exit_section_(builder_, level_, marker_, PgTypes.PG_COLUMN_DEFINITION, result_, false, null);
    return result_;
  }

  // options_clause?
  private static boolean fk_column_definition_2(PsiBuilder builder_, int level_) {
    if (!PgGeneratedParserUtil.recursion_guard_(builder_, level_, "fk_column_definition_2")) return false;
    // The optional part's result is ignored; if it fails, its own section has already rolled back,
    // so no input is lost.
    options_clause(builder_, level_ + 1);
    return true;
  }

  // (not null)?
  private static boolean fk_column_definition_3(PsiBuilder builder_, int level_) {
    if (!PgGeneratedParserUtil.recursion_guard_(builder_, level_, "fk_column_definition_3")) return false;
    fk_column_definition_3_0(builder_, level_ + 1);
    return true;
  }

  // not null
  private static boolean fk_column_definition_3_0(PsiBuilder builder_, int level_) {
    if (!PgGeneratedParserUtil.recursion_guard_(builder_, level_, "fk_column_definition_3_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = PgGeneratedParserUtil.enter_section_(builder_);
    result_ = fk_column_definition_3_0_0(builder_, level_ + 1);
    // Without NULL the section is rolled back, which also undoes a NOT that was already consumed.
    result_ = result_ && PgGeneratedParserUtil.consumeToken(builder_, PgTypes.PG_NULL);
    PgGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // not
  private static boolean fk_column_definition_3_0_0(PsiBuilder builder_, int level_) {
    if (!PgGeneratedParserUtil.recursion_guard_(builder_, level_, "fk_column_definition_3_0_0")) return false;
    // NOT is optional, so a bare NULL also matches this group, not only NOT NULL.
    PgGeneratedParserUtil.consumeToken(builder_, PgTypes.PG_NOT);
    return true;
  }

  /* ********************************************************** */
  // constraint_name? FOREIGN KEY column_list_as_ref_list foreign_key_references_clause constraint_attributes?
  public static boolean foreign_key_definition(PsiBuilder builder_, int level_) {
    if (!PgGeneratedParserUtil.recursion_guard_(builder_, level_, "foreign_key_definition")) return false;
    // Cheap look-ahead: only CONSTRAINT or FOREIGN can start this rule; "<constraint>" is the name
    // shown in the expected-token error.
    if (!PgGeneratedParserUtil.nextTokenIs(builder_, "<constraint>", PgTypes.PG_CONSTRAINT, PgTypes.PG_FOREIGN)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = PgGeneratedParserUtil.enter_section_(builder_, level_, 0, "<constraint>");
    result_ = constraint_name(builder_, level_ + 1);
    // The 1 is the pin index given to consumeTokens. The grammar marks constraint_name optional,
    // but its result is required here, so without a CONSTRAINT token the rule goes on only if
    // constraint_name returns true.
    result_ = result_ && PgGeneratedParserUtil.consumeTokens(builder_, 1, PgTypes.PG_FOREIGN, PgTypes.PG_KEY);
    // Pin is reached as soon as the FOREIGN/KEY step succeeds; from here failures are reported but
    // no longer undo the section.
    pinned_ = result_; // pin = 1
    result_ = result_ && PgGeneratedParserUtil.report_error_(builder_, PgGeneratedParser.column_list_as_ref_list(builder_, level_ + 1));
    // The call sits left of "&& result_" so it still runs after a failed reference list; once
    // pinned, every later part is parsed and reported rather than skipped.
    result_ = pinned_ && PgGeneratedParserUtil.report_error_(builder_, foreign_key_references_clause(builder_, level_ + 1)) && result_;
    result_ = pinned_ && foreign_key_definition_5(builder_, level_ + 1) && result_;
    PgGeneratedParserUtil.exit_section_(builder_, level_, marker_, PgTypes.PG_FOREIGN_KEY_DEFINITION, result_, pinned_, null);
    // Returning true once pinned tells the caller the rule matched, so the partial FOREIGN KEY
    // text stays here with its errors instead of being backtracked into another alternative.
    return result_ || pinned_;
  }

  // constraint_attributes?
  private static boolean foreign_key_definition_5(PsiBuilder builder_, int level_) {
    if (!PgGeneratedParserUtil.recursion_guard_(builder_, level_, "foreign_key_definition_5")) return false;
    constraint_attributes(builder_, level_ + 1);
    return true;
  }

  /* ********************************************************** */
  // REFERENCES table_opt_column_list match_type? (triggered_action (triggered_action)?)?
  static boolean foreign_key_references_clause(PsiBuilder builder_, int level_) {
    if (!PgGeneratedParserUtil.recursion_guard_(builder_, level_, "foreign_key_references_clause")) return false;
    if (!PgGeneratedParserUtil.nextTokenIs(builder_, PgTypes.PG_REFERENCES)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = PgGeneratedParserUtil.enter_section_(builder_, level_, 0, null);
    result_ = PgGeneratedParserUtil.consumeToken(builder_, PgTypes.PG_REFERENCES);
    pinned_ = result_; // pin = 1
    result_ = result_ && PgGeneratedParserUtil.report_error_(builder_, PgGeneratedParser.table_opt_column_list(builder_, level_ + 1));
    // match_type is optional and this helper always returns true, so report_error_ never fires
    // here; the ordering only keeps result_ from the table list.
    result_ = pinned_ && PgGeneratedParserUtil.report_error_(builder_, foreign_key_references_clause_2(builder_, level_ + 1)) && result_;
    result_ = pinned_ && foreign_key_references_clause_3(builder_, level_ + 1) && result_;
    PgGeneratedParserUtil.exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    // Same pin contract as execute_procedure: after REFERENCES the clause is kept even if the
    // table or later parts fail.
    return result_ || pinned_;
  }

  // match_type?
  private static boolean foreign_key_references_clause_2(PsiBuilder builder_, int level_) {
    if (!PgGeneratedParserUtil.recursion_guard_(builder_, level_, "foreign_key_references_clause_2")) return false;
    match_type(builder_, level_ + 1);
    return true;
  }

  // (triggered_action (triggered_action)?)?
  private static boolean foreign_key_references_clause_3(PsiBuilder builder_, int level_) {
    if (!PgGeneratedParserUtil.recursion_guard_(builder_, level_, "foreign_key_references_clause_3")) return false;
    foreign_key_references_clause_3_0(builder_, level_ + 1);
    return true;
  }

  // triggered_action (triggered_action)?
  private static boolean foreign_key_references_clause_3_0(PsiBuilder builder_, int level_) {
    if (!PgGeneratedParserUtil.recursion_guard_(builder_, level_, "foreign_key_references_clause_3_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = PgGeneratedParserUtil.enter_section_(builder_);
    // At most two actions are taken here; a third is left for the caller.
    result_ = triggered_action(builder_, level_ + 1);
    result_ = result_ && foreign_key_references_clause_3_0_1(builder_, level_ + 1);
    PgGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // (triggered_action)?
  private static boolean foreign_key_references_clause_3_0_1(PsiBuilder builder_, int level_) {
    if (!PgGeneratedParserUtil.recursion_guard_(builder_, level_, "foreign_key_references_clause_3_0_1")) return false;
    triggered_action(builder_, level_ + 1);
    return true;
  }

  /* ********************************************************** */
  // CALLED ON NULL INPUT
  //                   | RETURNS NULL ON NULL INPUT
  //                   | STRICT
  //                   | IMMUTABLE | STABLE | VOLATILE
  //                   | EXTERNAL? SECURITY (INVOKER | DEFINER)
  //                   | COST number
  //                   | ROWS number
  //                   | SET set_configuration_parameter_clause
  //                   | RESET (ALL | configuration_parameter)
  static boolean function_action(PsiBuilder builder_, int level_) {
    if (!PgGeneratedParserUtil.recursion_guard_(builder_, level_, "function_action")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = PgGeneratedParserUtil.enter_section_(builder_);
    // With pin 0 the token run is all-or-nothing: "CALLED ON" without "NULL INPUT" is rolled back
    // and the next alternative starts from CALLED.
    result_ = PgGeneratedParserUtil.parseTokens(builder_, 0, PgTypes.PG_CALLED, PgTypes.PG_ON, PgTypes.PG_NULL, PgTypes.PG_INPUT);
    if (!result_) result_ = PgGeneratedParserUtil.parseTokens(builder_, 0, PgTypes.PG_RETURNS, PgTypes.PG_NULL, PgTypes.PG_ON, PgTypes.PG_NULL, PgTypes.PG_INPUT);
    if (!result_) result_ = PgGeneratedParserUtil.consumeToken(builder_, PgTypes.PG_STRICT);
    if (!result_) result_ = PgGeneratedParserUtil.consumeToken(builder_, PgTypes.PG_IMMUTABLE);
    if (!result_) result_ = PgGeneratedParserUtil.consumeToken(builder_, PgTypes.PG_STABLE);
    if (!result_) result_ = PgGeneratedParserUtil.consumeToken(builder_, PgTypes.PG_VOLATILE);
    // The remaining alternatives each open their own section, so a partial match (for example
    // EXTERNAL without SECURITY) is undone before the next one is tried.
    if (!result_) result_ = function_action_6(builder_, level_ + 1);
    if (!result_) result_ = function_action_7(builder_, level_ + 1);
    if (!result_) result_ = function_action_8(builder_, level_ + 1);
    if (!result_) result_ = function_action_9(builder_, level_ + 1);
    if (!result_) result_ = function_action_10(builder_, level_ + 1);
    PgGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // EXTERNAL? SECURITY (INVOKER | DEFINER)
  private static boolean function_action_6(PsiBuilder builder_, int level_) {
    if (!PgGeneratedParserUtil.recursion_guard_(builder_, level_, "function_action_6")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = PgGeneratedParserUtil.enter_section_(builder_);
    result_ = function_action_6_0(builder_, level_ + 1);
    result_ = result_ && PgGeneratedParserUtil.consumeToken(builder_, PgTypes.PG_SECURITY);
    result_ = result_ && function_action_6_2(builder_, level_ + 1);
    // On failure this rolls back the optional EXTERNAL too, so it is not left consumed.
    PgGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // EXTERNAL?
  private static boolean function_action_6_0(PsiBuilder builder_, int level_) {
    if (!PgGeneratedParserUtil.recursion_guard_(builder_, level_, "function_action_6_0")) return false;
    PgGeneratedParserUtil.consumeToken(builder_, PgTypes.PG_EXTERNAL);
    return true;
  }

  // INVOKER | DEFINER
  private static boolean function_action_6_2(PsiBuilder builder_, int level_) {
    if (!PgGeneratedParserUtil.recursion_guard_(builder_, level_, "function_action_6_2")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = PgGeneratedParserUtil.enter_section_(builder_);
    result_ = PgGeneratedParserUtil.consumeToken(builder_, PgTypes.PG_INVOKER);
    if (!result_) result_ = PgGeneratedParserUtil.consumeToken(builder_, PgTypes.PG_DEFINER);
    PgGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // COST number
  private static boolean function_action_7(PsiBuilder builder_, int level_) {
    if (!PgGeneratedParserUtil.recursion_guard_(builder_, level_, "function_action_7")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = PgGeneratedParserUtil.enter_section_(builder_);
    result_ = PgGeneratedParserUtil.consumeToken(builder_, PgTypes.PG_COST);
    // COST or ROWS without a following number fails the alternative and gives the keyword back.
    result_ = result_ && PgGeneratedParserUtil.parseNumber(builder_, level_ + 1);
    PgGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // ROWS number
  private static boolean function_action_8(PsiBuilder builder_, int level_) {
    if (!PgGeneratedParserUtil.recursion_guard_(builder_, level_, "function_action_8")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = PgGeneratedParserUtil.enter_section_(builder_);
    result_ = PgGeneratedParserUtil.consumeToken(builder_, PgTypes.PG_ROWS);
    result_ = result_ && PgGeneratedParserUtil.parseNumber(builder_, level_ + 1);
    PgGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // SET set_configuration_parameter_clause
  private static boolean function_action_9(PsiBuilder builder_, int level_) {
    if (!PgGeneratedParserUtil.recursion_guard_(builder_, level_, "function_action_9")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = PgGeneratedParserUtil.enter_section_(builder_);
    result_ = PgGeneratedParserUtil.consumeToken(builder_, PgTypes.PG_SET);
    result_ = result_ && set_configuration_parameter_clause(builder_, level_ + 1);
    PgGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // RESET (ALL|configuration_parameter)
  private static boolean function_action_10(PsiBuilder builder_, int level_) {
    if (!PgGeneratedParserUtil.recursion_guard_(builder_, level_, "function_action_10")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = PgGeneratedParserUtil.enter_section_(builder_);
    result_ = PgGeneratedParserUtil.consumeToken(builder_, PgTypes.PG_RESET);
    result_ = result_ && function_action_10_1(builder_, level_ + 1);
    PgGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // ALL|configuration_parameter
  private static boolean function_action_10_1(PsiBuilder builder_, int level_) {
    if (!PgGeneratedParserUtil.recursion_guard_(builder_, level_, "function_action_10_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = PgGeneratedParserUtil.enter_section_(builder_);
    result_ = PgGeneratedParserUtil.consumeToken(builder_, PgTypes.PG_ALL);
    // ALL is tried first; anything else after RESET must parse as a configuration parameter.
    if (!result_) result_ = PgOtherParsing.configuration_parameter(builder_, level_ + 1);
    PgGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /* ********************************************************** */
  // left_paren (parameter_prototype (comma parameter_prototype)*)? right_paren
  static boolean function_prototype(PsiBuilder builder_, int level_) {
    if (!PgGeneratedParserUtil.recursion_guard_(builder_, level_, "function_prototype")) return false;
    if (!PgGeneratedParserUtil.nextTokenIs(builder_, PgTypes.PG_LEFT_PAREN)) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = PgGeneratedParserUtil.enter_section_(builder_);
    result_ = PgGeneratedParserUtil.consumeToken(builder_, PgTypes.PG_LEFT_PAREN);
    // Always succeeds, so "()" with no parameters is accepted.
    result_ = result_ && function_prototype_1(builder_, level_ + 1);
    // No pin in this rule: a missing right parenthesis fails it and rolls back everything from the
    // left parenthesis on.
    result_ = result_ && PgGeneratedParserUtil.consumeToken(builder_, PgTypes.PG_RIGHT_PAREN);
    PgGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // (parameter_prototype (comma parameter_prototype)*)?
  private static boolean function_prototype_1(PsiBuilder builder_, int level_) {
    if (!PgGeneratedParserUtil.recursion_guard_(builder_, level_, "function_prototype_1")) return false;
    function_prototype_1_0(builder_, level_ + 1);
    return true;
  }

  // parameter_prototype (comma parameter_prototype)*
  private static boolean function_prototype_1_0(PsiBuilder builder_, int level_) {
    if (!PgGeneratedParserUtil.recursion_guard_(builder_, level_, "function_prototype_1_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = PgGeneratedParserUtil.enter_section_(builder_);
    // The first parameter is required inside the optional group; a leading comma fails the group
    // and leaves "(" followed directly by ")" as the only match.
    result_ = PgPlParsing.parameter_prototype(builder_, level_ + 1, identifier_token_parser_);
    result_ = result_ && function_prototype_1_0_1(builder_, level_ + 1);
    PgGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // (comma parameter_prototype)*
  private static boolean function_prototype_1_0_1(PsiBuilder builder_, int level_) {
    if (!PgGeneratedParserUtil.recursion_guard_(builder_, level_, "function_prototype_1_0_1")) return false;
    // Position is refreshed after each item so the guard compares against the start of the latest
    // iteration.
    int pos_ = PgGeneratedParserUtil.current_position_(builder_);
    while (true) {
      if (!function_prototype_1_0_1_0(builder_, level_ + 1)) break;
      // Stops the loop when an iteration consumed nothing, which would otherwise repeat forever on
      // the same position.
      if (!PgGeneratedParserUtil.empty_element_parsed_guard_(builder_, "function_prototype_1_0_1", pos_)) break;
      pos_ = PgGeneratedParserUtil.current_position_(builder_);
    }
    // Zero repetitions are fine: "(a)" with one parameter ends the loop at once.
    return true;
  }

  // comma parameter_prototype
  private static boolean function_prototype_1_0_1_0(PsiBuilder builder_, int level_) {
    if (!PgGeneratedParserUtil.recursion_guard_(builder_, level_, "function_prototype_1_0_1_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = PgGeneratedParserUtil.enter_section_(builder_);
    result_ = PgGeneratedParserUtil.consumeToken(builder_, PgTypes.PG_COMMA);
    result_ = result_ && PgPlParsing.parameter_prototype(builder_, level_ + 1, identifier_token_parser_);
    PgGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /* ********************************************************** */
  // GLOBAL | LOCAL
  static boolean global_local(PsiBuilder builder_, int level_) {
    if (!PgGeneratedParserUtil.recursion_guard_(builder_, level_, "global_local")) return false;
    if (!PgGeneratedParserUtil.nextTokenIs(builder_, "", PgTypes.PG_GLOBAL, PgTypes.PG_LOCAL)) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = PgGeneratedParserUtil.enter_section_(builder_);
    result_ = PgGeneratedParserUtil.consumeToken(builder_, PgTypes.PG_GLOBAL);
    if (!result_) result_ = PgGeneratedParserUtil.consumeToken(builder_, PgTypes.PG_LOCAL);
    PgGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /* ********************************************************** */
  // first matching of the alternatives grant_body_0 .. grant_body_12
  static boolean grant_body(PsiBuilder builder_, int level_) {
    // Ordered choice: the first alternative that succeeds wins, so reordering can change which
    // form a statement parses as. Each failed alternative rolls itself back before the next is
    // tried.
    if (!PgGeneratedParserUtil.recursion_guard_(builder_, level_, "grant_body")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = PgGeneratedParserUtil.enter_section_(builder_);
    result_ = grant_body_0(builder_, level_ + 1);
    if (!result_) result_ = grant_body_1(builder_, level_ + 1);
    if (!result_) result_ = grant_body_2(builder_, level_ + 1);
    if (!result_) result_ = grant_body_3(builder_, level_ + 1);
    if (!result_) result_ = grant_body_4(builder_, level_ + 1);
    if (!result_) result_ = grant_body_5(builder_, level_ + 1);
    if (!result_) result_ = grant_body_6(builder_, level_ + 1);
    if (!result_) result_ = grant_body_7(builder_, level_ + 1);
    if (!result_) result_ = grant_body_8(builder_, level_ + 1);
    if (!result_) result_ = grant_body_9(builder_, level_ + 1);
    if (!result_) result_ = grant_body_10(builder_, level_ + 1);
    if (!result_) result_ = grant_body_11(builder_, level_ + 1);
    if (!result_) result_ = grant_body_12(builder_, level_ + 1);
    PgGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // column_privileges ON TABLE? table_ref_list
  private static boolean grant_body_0(PsiBuilder builder_, int level_) {
    if (!PgGeneratedParserUtil.recursion_guard_(builder_, level_, "grant_body_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = PgGeneratedParserUtil.enter_section_(builder_);
    result_ = column_privileges(builder_, level_ + 1);
    result_ = result_ && PgGeneratedParserUtil.consumeToken(builder_, PgTypes.PG_ON);
    result_ = result_ && grant_body_0_2(builder_, level_ + 1);
    // No pin: if the table list fails, this whole alternative rolls back and grant_body_1 retries
    // from the same token.
    result_ = result_ && table_ref_list(builder_, level_ + 1);
    PgGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // TABLE?
  private static boolean grant_body_0_2(PsiBuilder builder_, int level_) {
    if (!PgGeneratedParserUtil.recursion_guard_(builder_, level_, "grant_body_0_2")) return false;
    PgGeneratedParserUtil.consumeToken(builder_, PgTypes.PG_TABLE);
    return true;
  }

  // privileges ON grant_body_1_2
  private static boolean grant_body_1(PsiBuilder builder_, int level_) {
    if (!PgGeneratedParserUtil.recursion_guard_(builder_, level_, "grant_body_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = PgGeneratedParserUtil.enter_section_(builder_);
    result_ = privileges(builder_, level_ + 1);
    result_ = result_ && PgGeneratedParserUtil.consumeToken(builder_, PgTypes.PG_ON);
    result_ = result_ && grant_body_1_2(builder_, level_ + 1);
    PgGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

}
