package com.intellij.sql.dialects.hsqldb;

import com.intellij.lang.PsiBuilder;
import com.intellij.lang.parser.GeneratedParserUtilBase;
import com.intellij.sql.dialects.SqlGeneratedParserUtil;
import com.intellij.sql.psi.SqlCompositeElementTypes;

import static com.intellij.lang.parser.GeneratedParserUtilBase._NONE_;
import static com.intellij.sql.dialects.hsqldb.HsqlTypes.*;

/**
 * Each method below returns true only when its rule matched or was pinned, and passes level_ + 1
 * down so recursion_guard_ can cap nesting depth.
 */
@SuppressWarnings("ALL")
public class HsqlDdlParsing {
  /**
   * Wraps the recovery rule as a Parser object so exit_section_ can take it as a recovery
   * predicate for table_element.
   */
  static final GeneratedParserUtilBase.Parser comma_paren_semicolon_recover_parser_ = new GeneratedParserUtilBase.Parser() {
    public boolean parse(PsiBuilder builder_, int level_) {
      return HsqlGeneratedParser.comma_paren_semicolon_recover(builder_, level_ + 1);
    }
  };
  /**
   * Wraps schema_element as a Parser object so parseAsTree can call it.
   */
  static final GeneratedParserUtilBase.Parser schema_element_parser_ = new GeneratedParserUtilBase.Parser() {
    public boolean parse(PsiBuilder builder_, int level_) {
      return schema_element(builder_, level_ + 1);
    }
  };

  /**
   * RENAME TO identifier
   */
  public static boolean rename_to_clause(PsiBuilder builder_, int level_) {
    // Each rule starts with a depth check; past the limit it fails without consuming input.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "rename_to_clause")) return false;
    // Cheap first-token check, so no marker is opened when RENAME is absent.
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, HSQL_RENAME)) return false;
    boolean result_ = false, pinned_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_, level_, _NONE_, null);
    // The 1 is the pin position among RENAME and TO, matching the pin = 1 below.
    result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 1, HSQL_RENAME, HSQL_TO);
    pinned_ = result_; // pin = 1
    result_ = result_ && SqlGeneratedParserUtil.parseIdentifier(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, HSQL_RENAME_TO_CLAUSE, result_, pinned_, null);
    // A pinned but incomplete clause still returns true, so the caller keeps the partial node with
    // its errors instead of backtracking into other alternatives.
    return result_ || pinned_;
  }

  /**
   * REVOKE privilege_list grant_target_clause FROM role_reference
   */
  public static boolean revoke_statement(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "revoke_statement")) return false;
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, HSQL_REVOKE)) return false;
    boolean result_ = false, pinned_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_, level_, _NONE_, null);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, HSQL_REVOKE);
    result_ = result_ && privilege_list(builder_, level_ + 1);
    // The pin comes after privilege_list, so a bare REVOKE with no valid privilege list fails and
    // is rolled back, leaving callers free to try other statements.
    pinned_ = result_; // pin = 2
    // report_error_ records a missing grant_target_clause but lets parsing continue.
    result_ = result_ && SqlGeneratedParserUtil.report_error_(builder_, grant_target_clause(builder_, level_ + 1));
    // pinned_ comes first so nothing is tried if the pin was never reached. result_ comes last so
    // FROM is still consumed after an earlier failure.
    result_ = pinned_ && SqlGeneratedParserUtil.report_error_(builder_, SqlGeneratedParserUtil.consumeToken(builder_, HSQL_FROM)) && result_;
    // The role reference is still parsed after a missing FROM, and any earlier failure carries
    // through in result_.
    result_ = pinned_ && SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_ROLE_REFERENCE) && result_;
    SqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, HSQL_REVOKE_STATEMENT, result_, pinned_, null);
    return result_ || pinned_;
  }

  /**
   * ['(' number [',' number] ')']
   */
  static boolean scale_and_precision(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "scale_and_precision")) return false;
    // The whole group is optional: its result is ignored and the rule always succeeds, even with
    // no parenthesis present.
    scale_and_precision_0(builder_, level_ + 1);
    return true;
  }

  // '(' number [',' number] ')'
  private static boolean scale_and_precision_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "scale_and_precision_0")) return false;
    boolean result_ = false, pinned_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_, level_, _NONE_, null);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, HSQL_LEFT_PAREN);
    pinned_ = result_; // pin = 1
    // After '(' the clause is pinned. A missing first number is reported, and the optional second
    // number and ')' are still attempted.
    result_ = result_ && SqlGeneratedParserUtil.report_error_(builder_, SqlGeneratedParserUtil.parseNumber(builder_, level_ + 1));
    result_ = pinned_ && SqlGeneratedParserUtil.report_error_(builder_, scale_and_precision_0_2(builder_, level_ + 1)) && result_;
    // Only the closing ')' is not wrapped in report_error_. Its absence reaches exit_section_
    // through result_ and pinned_.
    result_ = pinned_ && SqlGeneratedParserUtil.consumeToken(builder_, HSQL_RIGHT_PAREN) && result_;
    SqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  // [',' number]
  private static boolean scale_and_precision_0_2(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "scale_and_precision_0_2")) return false;
    // An absent ", number" is not an error. The single-number form '(' number ')' is accepted.
    scale_and_precision_0_2_0(builder_, level_ + 1);
    return true;
  }

  // ',' number
  private static boolean scale_and_precision_0_2_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "scale_and_precision_0_2_0")) return false;
    boolean result_ = false, pinned_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_, level_, _NONE_, null);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, HSQL_COMMA);
    pinned_ = result_; // pin = 1
    // Once the comma is consumed the part is pinned. A missing number makes it report failure but
    // still return true.
    result_ = result_ && SqlGeneratedParserUtil.parseNumber(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  /**
   * schema_element, parsed as a tree
   */
  static boolean schema_body(PsiBuilder builder_, int level_) {
    boolean result_ = false;
    // The depth check is done in schema_element, which parseAsTree calls through
    // schema_element_parser_.
    result_ = SqlGeneratedParserUtil.parseAsTree(builder_, level_ + 1, schema_element_parser_);
    return result_;
  }

  /**
   * create_statement | grant_statement
   */
  static boolean schema_element(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "schema_element")) return false;
    // Fails fast unless the next token is CREATE or GRANT, the only tokens the two alternatives
    // can start with.
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, "", HSQL_CREATE, HSQL_GRANT)) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = create_statement(builder_, level_ + 1);
    // Ordered choice: GRANT is tried only when create_statement does not match.
    if (!result_) result_ = grant_statement(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /**
   * AS type_element | common_sequence_generator_option
   */
  public static boolean sequence_generator_option(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "sequence_generator_option")) return false;
    boolean result_ = false;
    // The label names the expected construct in the error when neither alternative matches.
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_, level_, _NONE_, "<sequence generator option>");
    result_ = sequence_generator_option_0(builder_, level_ + 1);
    // A failed AS branch is rolled back by its own section, so the common options start from the
    // same token.
    if (!result_) result_ = common_sequence_generator_option(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, HSQL_SEQUENCE_GENERATOR_OPTION, result_, false, null);
    return result_;
  }

  // AS type_element
  private static boolean sequence_generator_option_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "sequence_generator_option_0")) return false;
    boolean result_ = false;
    // Not pinned: if AS is consumed but type_element fails, this section is undone so the other
    // alternative can run.
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, HSQL_AS);
    result_ = result_ && type_element(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /**
   * SET INITIAL SCHEMA schema_reference
   */
  public static boolean set_initial_schema_clause(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "set_initial_schema_clause")) return false;
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, HSQL_SET)) return false;
    boolean result_ = false, pinned_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_, level_, _NONE_, null);
    // SET is shared with set_password_clause. Both rules are pinned at SET, so whichever caller
    // tries first decides which one SET ... is read as.
    result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 1, HSQL_SET, HSQL_INITIAL, HSQL_SCHEMA);
    pinned_ = result_; // pin = 1
    result_ = result_ && SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_SCHEMA_REFERENCE);
    SqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, HSQL_SET_INITIAL_SCHEMA_CLAUSE, result_, pinned_, null);
    return result_ || pinned_;
  }

  /**
   * SET PASSWORD string
   */
  public static boolean set_password_clause(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "set_password_clause")) return false;
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, HSQL_SET)) return false;
    boolean result_ = false, pinned_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_, level_, _NONE_, null);
    result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 1, HSQL_SET, HSQL_PASSWORD);
    pinned_ = result_; // pin = 1
    result_ = result_ && SqlGeneratedParserUtil.parseString(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, HSQL_SET_PASSWORD_CLAUSE, result_, pinned_, null);
    return result_ || pinned_;
  }

  /**
   * SPECIFIC (ROUTINE | FUNCTION | PROCEDURE) identifier
   */
  public static boolean specific_ref_clause(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "specific_ref_clause")) return false;
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, HSQL_SPECIFIC)) return false;
    boolean result_ = false, pinned_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_, level_, _NONE_, null);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, HSQL_SPECIFIC);
    pinned_ = result_; // pin = 1
    // A missing ROUTINE, FUNCTION or PROCEDURE is reported, but the identifier after it is still
    // parsed.
    result_ = result_ && SqlGeneratedParserUtil.report_error_(builder_, specific_ref_clause_1(builder_, level_ + 1));
    result_ = pinned_ && SqlGeneratedParserUtil.parseIdentifier(builder_, level_ + 1) && result_;
    SqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, HSQL_SPECIFIC_REF_CLAUSE, result_, pinned_, null);
    return result_ || pinned_;
  }

  // ROUTINE | FUNCTION | PROCEDURE
  private static boolean specific_ref_clause_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "specific_ref_clause_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, HSQL_ROUTINE);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, HSQL_FUNCTION);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, HSQL_PROCEDURE);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /**
   * check_constraint_definition | unique_constraint_definition | primary_key_definition | foreign_key_definition
   */
  static boolean table_constraint(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "table_constraint")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    // Alternatives are tried in this order and the first match wins. Each failed branch is rolled
    // back before the next one runs.
    result_ = check_constraint_definition(builder_, level_ + 1);
    if (!result_) result_ = unique_constraint_definition(builder_, level_ + 1);
    if (!result_) result_ = primary_key_definition(builder_, level_ + 1);
    if (!result_) result_ = foreign_key_definition(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /**
   * table_constraint | create_table_like_clause | column_definition, recovering at ',', ')' or ';'
   */
  static boolean table_element(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "table_element")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_, level_, _NONE_, null);
    result_ = table_constraint(builder_, level_ + 1);
    if (!result_) result_ = create_table_like_clause(builder_, level_ + 1);
    // column_definition is tried last, so input that matches a constraint or a LIKE clause is
    // never read as a column.
    if (!result_) result_ = column_definition(builder_, level_ + 1);
    // Not pinned. On failure the recovery predicate lets the parser skip ahead so the rest of the
    // element list can still be read.
    SqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, null, result_, false, comma_paren_semicolon_recover_parser_);
    return result_;
  }

  /**
   * '(' table_element (',' table_element)* ')'
   */
  static boolean table_element_list(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "table_element_list")) return false;
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, HSQL_LEFT_PAREN)) return false;
    boolean result_ = false, pinned_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_, level_, _NONE_, null);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, HSQL_LEFT_PAREN);
    pinned_ = result_; // pin = 1
    // At least one element is required after '('. A missing one is reported and the ", element"
    // tail is still attempted.
    result_ = result_ && SqlGeneratedParserUtil.report_error_(builder_, table_element(builder_, level_ + 1));
    result_ = pinned_ && SqlGeneratedParserUtil.report_error_(builder_, table_element_list_2(builder_, level_ + 1)) && result_;
    result_ = pinned_ && SqlGeneratedParserUtil.consumeToken(builder_, HSQL_RIGHT_PAREN) && result_;
    SqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  // (',' table_element)*
  private static boolean table_element_list_2(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "table_element_list_2")) return false;
    while (true) {
      // Records the start position so the guard below can detect an iteration that consumed
      // nothing.
      int pos_ = SqlGeneratedParserUtil.current_position_(builder_);
      if (!table_element_list_2_0(builder_, level_ + 1)) break;
      // Stops the loop when an iteration made no progress, which would otherwise spin forever.
      if (!SqlGeneratedParserUtil.empty_element_parsed_guard_(builder_, "table_element_list_2", pos_)) break;
    }
    // Zero repetitions are valid, so this always succeeds.
    return true;
  }

  // ',' table_element
  private static boolean table_element_list_2_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "table_element_list_2_0")) return false;
    boolean result_ = false, pinned_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_, level_, _NONE_, null);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, HSQL_COMMA);
    pinned_ = result_; // pin = 1
    // Once the comma is consumed the iteration is pinned, so a bad element after a comma is
    // reported rather than ending the list silently.
    result_ = result_ && table_element(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  /**
   * ON COMMIT (DELETE | PRESERVE) ROWS
   */
  static boolean table_option_clause(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "table_option_clause")) return false;
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, HSQL_ON)) return false;
    boolean result_ = false, pinned_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_, level_, _NONE_, null);
    result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 1, HSQL_ON, HSQL_COMMIT);
    pinned_ = result_; // pin = 1
    // A missing DELETE or PRESERVE is reported, and ROWS is still expected after it.
    result_ = result_ && SqlGeneratedParserUtil.report_error_(builder_, table_option_clause_2(builder_, level_ + 1));
    result_ = pinned_ && SqlGeneratedParserUtil.consumeToken(builder_, HSQL_ROWS) && result_;
    SqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  // DELETE | PRESERVE
  private static boolean table_option_clause_2(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "table_option_clause_2")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, HSQL_DELETE);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, HSQL_PRESERVE);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /**
   * YEAR | MONTH | DAY | HOUR | MINUTE
   */
  static boolean time_field(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "time_field")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, HSQL_YEAR);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, HSQL_MONTH);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, HSQL_DAY);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, HSQL_HOUR);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, HSQL_MINUTE);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /**
   * BEFORE trigger_reference
   */
  public static boolean trigger_before_clause(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "trigger_before_clause")) return false;
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, HSQL_BEFORE)) return false;
    boolean result_ = false, pinned_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_, level_, _NONE_, null);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, HSQL_BEFORE);
    pinned_ = result_; // pin = 1
    result_ = result_ && SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_TRIGGER_REFERENCE);
    SqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, HSQL_TRIGGER_BEFORE_CLAUSE, result_, pinned_, null);
    return result_ || pinned_;
  }

  /**
   * trigger_body_statement_0 | pl_statement
   */
  static boolean trigger_body_statement(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "trigger_body_statement")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = trigger_body_statement_0(builder_, level_ + 1);
    // pl_statement is the fallback, tried only after trigger_body_statement_0 fails and is rolled
    // back.
    if (!result_) result_ = HsqlPlParsing.pl_statement(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

}
