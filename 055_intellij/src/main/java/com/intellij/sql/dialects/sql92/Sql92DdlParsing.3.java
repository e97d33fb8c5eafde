package com.intellij.sql.dialects.sql92;

import com.intellij.lang.PsiBuilder;
import com.intellij.psi.tree.IElementType;
import com.intellij.sql.dialects.SqlGeneratedParserUtil;
import com.intellij.sql.psi.SqlCompositeElementTypes;

import static com.intellij.sql.dialects.sql92.Sql92Types.*;
import static com.intellij.sql.psi.SqlCompositeElementTypes.*;

/**
 * Recursive-descent rules for SQL-92 DDL statements. Each rule takes the builder and its nesting
 * depth, returns true on a match, and passes level_ + 1 to sub-rules so the recursion guard can
 * limit depth.
 */
public class Sql92DdlParsing {

  // CONSTRAINT constraint_name_condition constraint_reference
  private static boolean constraint_name_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "constraint_name_0"))
      return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_, level_, 0, null);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, SQL92_CONSTRAINT);
    // Pins on CONSTRAINT. Once that keyword is consumed, the rule reports success even if the name
    // or reference after it is bad, so the caller keeps the partial tree instead of backtracking.
    pinned_ = result_;
    result_ = result_ && constraint_name_condition(builder_, level_ + 1);
    result_ = result_ && SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, SQL_CONSTRAINT_REFERENCE);
    SqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  /* ********************************************************** */
// !(CHECK | FOREIGN | NOT | PRIMARY | REFERENCES | UNIQUE)
  static boolean constraint_name_condition(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "constraint_name_condition"))
      return false;
    boolean result_ = false;
    // 16 marks a negative lookahead section
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_, level_, 16, null);
    // Inverts the keyword match so a constraint-starting keyword after CONSTRAINT is never taken
    // as the constraint name. Being a lookahead, it leaves the token in place whether or not it
    // matches.
    result_ = !constraint_name_condition_0(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, null, result_, false, null);
    return result_;
  }

  // CHECK | FOREIGN | NOT | PRIMARY | REFERENCES | UNIQUE
  private static boolean constraint_name_condition_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "constraint_name_condition_0"))
      return false;
    boolean result_ = false;
    // Each alternative is a single token, so their order does not change which input matches.
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = SqlGeneratedParserUtil.consumeTokenFast(builder_, SQL92_CHECK);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeTokenFast(builder_, SQL92_FOREIGN);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeTokenFast(builder_, SQL92_NOT);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeTokenFast(builder_, SQL92_PRIMARY);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeTokenFast(builder_, SQL92_REFERENCES);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeTokenFast(builder_, SQL92_UNIQUE);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  public static boolean create_assertion_statement(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "create_assertion_statement"))
      return false;
    // Cheap early exit, so the other CREATE rules can be tried without opening a marker.
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, SQL92_CREATE)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_, level_, 0, null);
    result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 0, new IElementType[]{SQL92_CREATE, SQL92_ASSERTION});
    result_ = result_ && SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, SQL_ASSERTION_REFERENCE);
    // Pins only after the assertion name. "CREATE ASSERTION" with no name rolls back and returns
    // false, which leaves the input to other rules.
    pinned_ = result_;
    result_ = result_ && SqlGeneratedParserUtil.report_error_(builder_, SqlGeneratedParserUtil.consumeToken(builder_, SQL92_CHECK));
    // After the pin, each step is written as pinned_ && report_error_(step) && result_. The step
    // therefore still runs after an earlier failure and gets its own error. Putting result_ first
    // would short-circuit and skip the rest. For example, "CREATE ASSERTION a CHECK x > 0" reports
    // both missing parentheses, still parses "x > 0", and returns true.
    result_ = pinned_ && SqlGeneratedParserUtil.report_error_(builder_, SqlGeneratedParserUtil.consumeToken(builder_, SQL92_LEFT_PAREN)) && result_;
    result_ = pinned_ && SqlGeneratedParserUtil.report_error_(builder_, SqlGeneratedParserUtil.parseSimpleExpression(builder_, level_ + 1, 0)) && result_;
    result_ = pinned_ && SqlGeneratedParserUtil.report_error_(builder_, SqlGeneratedParserUtil.consumeToken(builder_, SQL92_RIGHT_PAREN)) && result_;
    result_ = pinned_ && create_assertion_statement_7(builder_, level_ + 1) && result_;
    // The CREATE_ASSERTION element is closed whether or not the pinned tail was fully matched.
    SqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, SQL92_CREATE_ASSERTION_STATEMENT, result_, pinned_, null);
    return result_ || pinned_;
  }

  // constraint_attributes?
  private static boolean create_assertion_statement_7(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "create_assertion_statement_7")) return false;
    // The result is ignored because the attributes are optional, so this step always succeeds.
    constraint_attributes(builder_, level_ + 1);
    return true;
  }

  /* ********************************************************** */
// CREATE CHARACTER SET character_set_reference AS? GET character_set_reference
//     [ collate_clause | COLLATION FROM collation_source ]
  public static boolean create_character_set_statement(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "create_character_set_statement"))
      return false;
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, SQL92_CREATE)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_, level_, 0, null);
    result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 0, new IElementType[]{SQL92_CREATE, SQL92_CHARACTER, SQL92_SET});
    result_ = result_ && SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, SQL_CHARSET_REFERENCE);
    // Pins only after CREATE CHARACTER SET and the first charset reference have all matched.
    pinned_ = result_;
    // AS is optional, so this step always reports success. It is wrapped only to keep the same
    // pattern as the other steps.
    result_ = result_ && SqlGeneratedParserUtil.report_error_(builder_, create_character_set_statement_4(builder_, level_ + 1));
    result_ = pinned_ && SqlGeneratedParserUtil.report_error_(builder_, SqlGeneratedParserUtil.consumeToken(builder_, SQL92_GET)) && result_;
    // The second charset reference, after GET, is required and reports an error if absent.
    result_ = pinned_ && SqlGeneratedParserUtil.report_error_(builder_, SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, SQL_CHARSET_REFERENCE)) && result_;
    result_ = pinned_ && create_character_set_statement_7(builder_, level_ + 1) && result_;
    SqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, SQL92_CREATE_CHARACTER_SET_STATEMENT, result_, pinned_, null);
    return result_ || pinned_;
  }

  // AS?
  private static boolean create_character_set_statement_4(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "create_character_set_statement_4"))
      return false;
    SqlGeneratedParserUtil.consumeToken(builder_, SQL92_AS);
    return true;
  }

  // [ collate_clause | COLLATION FROM collation_source ]
  private static boolean create_character_set_statement_7(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "create_character_set_statement_7"))
      return false;
    // The whole bracketed choice is optional, so a failure of both alternatives still counts as
    // success.
    create_character_set_statement_7_0(builder_, level_ + 1);
    return true;
  }

  // collate_clause | COLLATION FROM collation_source
  private static boolean create_character_set_statement_7_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "create_character_set_statement_7_0"))
      return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    // collate_clause is tried first, and COLLATION FROM is tried only when it fails.
    result_ = collate_clause(builder_, level_ + 1);
    if (!result_) result_ = create_character_set_statement_7_0_1(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // COLLATION FROM collation_source
  private static boolean create_character_set_statement_7_0_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "create_character_set_statement_7_0_1"))
      return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    // COLLATION and FROM must both be present. Otherwise this unpinned section fails and rolls
    // back.
    result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 0, new IElementType[]{SQL92_COLLATION, SQL92_FROM});
    result_ = result_ && collation_source(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /* ********************************************************** */
// CREATE COLLATION collation_reference FOR character_set_reference FROM collation_source [ NO PAD | PAD SPACE ]
  public static boolean create_collation_statement(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "create_collation_statement"))
      return false;
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, SQL92_CREATE)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_, level_, 0, null);
    result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 0, new IElementType[]{SQL92_CREATE, SQL92_COLLATION});
    result_ = result_ && SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, SQL_COLLATION_REFERENCE);
    // Pins after CREATE COLLATION and the collation name, so FOR, the charset, FROM and the source
    // are each reported separately when missing.
    pinned_ = result_;
    result_ = result_ && SqlGeneratedParserUtil.report_error_(builder_, SqlGeneratedParserUtil.consumeToken(builder_, SQL92_FOR));
    result_ = pinned_ && SqlGeneratedParserUtil.report_error_(builder_, SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, SQL_CHARSET_REFERENCE)) && result_;
    result_ = pinned_ && SqlGeneratedParserUtil.report_error_(builder_, SqlGeneratedParserUtil.consumeToken(builder_, SQL92_FROM)) && result_;
    result_ = pinned_ && SqlGeneratedParserUtil.report_error_(builder_, collation_source(builder_, level_ + 1)) && result_;
    result_ = pinned_ && create_collation_statement_7(builder_, level_ + 1) && result_;
    SqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, SQL92_CREATE_COLLATION_STATEMENT, result_, pinned_, null);
    return result_ || pinned_;
  }

  // [ NO PAD | PAD SPACE ]
  private static boolean create_collation_statement_7(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "create_collation_statement_7"))
      return false;
    create_collation_statement_7_0(builder_, level_ + 1);
    return true;
  }

  // NO PAD | PAD SPACE
  private static boolean create_collation_statement_7_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "create_collation_statement_7_0"))
      return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    // Tries NO PAD first, then PAD SPACE. If neither matches, the optional wrapper still succeeds.
    result_ = SqlGeneratedParserUtil.parseTokens(builder_, 0, new IElementType[]{SQL92_NO, SQL92_PAD});
    if (!result_) result_ = SqlGeneratedParserUtil.parseTokens(builder_, 0, new IElementType[]{SQL92_PAD, SQL92_SPACE});
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /* ********************************************************** */
// CREATE DOMAIN domain_reference (AS)? type_element domain_option*
  public static boolean create_domain_statement(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "create_domain_statement"))
      return false;
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, SQL92_CREATE)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_, level_, 0, null);
    result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 0, new IElementType[]{SQL92_CREATE, SQL92_DOMAIN});
    result_ = result_ && SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, SQL_DOMAIN_REFERENCE);
    // Pins after the domain name. A missing type_element is then reported but does not undo the
    // statement.
    pinned_ = result_;
    result_ = result_ && SqlGeneratedParserUtil.report_error_(builder_, create_domain_statement_3(builder_, level_ + 1));
    result_ = pinned_ && SqlGeneratedParserUtil.report_error_(builder_, type_element(builder_, level_ + 1)) && result_;
    result_ = pinned_ && create_domain_statement_5(builder_, level_ + 1) && result_;
    SqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, SQL92_CREATE_DOMAIN_STATEMENT, result_, pinned_, null);
    return result_ || pinned_;
  }

  // (AS)?
  private static boolean create_domain_statement_3(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "create_domain_statement_3"))
      return false;
    SqlGeneratedParserUtil.consumeToken(builder_, SQL92_AS);
    return true;
  }

  // domain_option*
  private static boolean create_domain_statement_5(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "create_domain_statement_5"))
      return false;
    // Repeats until an option fails to parse. The position check also stops the loop when an
    // option matches without consuming input, which would otherwise loop forever.
    while (true) {
      int pos_ = SqlGeneratedParserUtil.current_position_(builder_);
      if (!domain_option(builder_, level_ + 1)) break;
      if (!SqlGeneratedParserUtil.empty_element_parsed_guard_(builder_, "create_domain_statement_5", pos_)) break;
    }
    return true;
  }

  /* ********************************************************** */
// module_name_clause language_clause
//     module_authorization_clause
//     temporary_table_definition*
//     module_contents*
  public static boolean create_module_statement(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "create_module_statement"))
      return false;
    // This statement starts at MODULE, not CREATE, so it is rejected quickly when MODULE is
    // absent.
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, SQL92_MODULE)) return false;
    boolean result_ = false;
    // Has no pin and no report_error_ calls. Any failing clause rolls back the whole statement and
    // returns false, so no partial module element is left in the tree.
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = module_name_clause(builder_, level_ + 1);
    result_ = result_ && language_clause(builder_, level_ + 1);
    result_ = result_ && module_authorization_clause(builder_, level_ + 1);
    // Both repetitions always succeed. Only the three leading clauses can make the statement fail.
    result_ = result_ && create_module_statement_3(builder_, level_ + 1);
    result_ = result_ && create_module_statement_4(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, SQL92_CREATE_MODULE_STATEMENT, result_);
    return result_;
  }

  // temporary_table_definition*
  private static boolean create_module_statement_3(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "create_module_statement_3"))
      return false;
    while (true) {
      int pos_ = SqlGeneratedParserUtil.current_position_(builder_);
      if (!temporary_table_definition(builder_, level_ + 1)) break;
      if (!SqlGeneratedParserUtil.empty_element_parsed_guard_(builder_, "create_module_statement_3", pos_)) break;
    }
    return true;
  }

  // module_contents*
  private static boolean create_module_statement_4(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "create_module_statement_4"))
      return false;
    while (true) {
      int pos_ = SqlGeneratedParserUtil.current_position_(builder_);
      if (!module_contents(builder_, level_ + 1)) break;
      if (!SqlGeneratedParserUtil.empty_element_parsed_guard_(builder_, "create_module_statement_4", pos_)) break;
    }
    return true;
  }

  /* ********************************************************** */
// CREATE SCHEMA schema_name_clause [ DEFAULT character_set_clause ]
//              [ schema_element ]*
  public static boolean create_schema_statement(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "create_schema_statement"))
      return false;
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, SQL92_CREATE)) return false;
    boolean result_ = false;
    // Unpinned like the module rule. A bad schema name makes the whole statement fail and roll
    // back rather than report errors in place.
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 0, new IElementType[]{SQL92_CREATE, SQL92_SCHEMA});
    result_ = result_ && schema_name_clause(builder_, level_ + 1);
    result_ = result_ && create_schema_statement_3(builder_, level_ + 1);
    result_ = result_ && create_schema_statement_4(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, SQL92_CREATE_SCHEMA_STATEMENT, result_);
    return result_;
  }

  // [ DEFAULT character_set_clause ]
  private static boolean create_schema_statement_3(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "create_schema_statement_3"))
      return false;
    // If DEFAULT is present but character_set_clause fails, the inner section rolls back DEFAULT.
    // That token is then left for the schema_element loop or whatever follows the statement.
    create_schema_statement_3_0(builder_, level_ + 1);
    return true;
  }

  // DEFAULT character_set_clause
  private static boolean create_schema_statement_3_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "create_schema_statement_3_0"))
      return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, SQL92_DEFAULT);
    result_ = result_ && character_set_clause(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // [ schema_element ]*
  private static boolean create_schema_statement_4(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "create_schema_statement_4"))
      return false;
    // Each pass must either match a schema_element and move forward, or the loop ends. An empty
    // input therefore yields zero elements and still succeeds.
    while (true) {
      int pos_ = SqlGeneratedParserUtil.current_position_(builder_);
      if (!schema_element(builder_, level_ + 1)) break;
      if (!SqlGeneratedParserUtil.empty_element_parsed_guard_(builder_, "create_schema_statement_4", pos_)) break;
    }
    return true;
  }

}
