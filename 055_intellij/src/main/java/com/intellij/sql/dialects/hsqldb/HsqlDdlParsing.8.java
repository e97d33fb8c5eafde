package com.intellij.sql.dialects.hsqldb;

import com.intellij.lang.PsiBuilder;
import com.intellij.sql.dialects.SqlGeneratedParserUtil;

import static com.intellij.lang.parser.GeneratedParserUtilBase.*;
import static com.intellij.sql.dialects.hsqldb.HsqlTypes.*;
import static com.intellij.sql.psi.SqlCompositeElementTypes.*;

public class HsqlDdlParsing {
  /**
   * Parses DROP TABLE. Once both keywords match, the statement is committed: it returns true and
   * builds HSQL_DROP_TABLE_STATEMENT even if the rest is malformed, so callers stop trying other
   * DROP forms.
   */
  public static boolean drop_table_statement(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "drop_table_statement")) return false;
    // Cheap look-ahead that rejects before any marker is opened. Every DROP statement below
    // repeats it, and only the second keyword tells them apart.
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, HSQL_DROP)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_, level_, _NONE_, null);
    result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 2, HSQL_DROP, HSQL_TABLE);
    pinned_ = result_; // pin = 2
    // A missing or bad reference is reported as an error, not a rollback, because the section is
    // already pinned.
    result_ = result_ && SqlGeneratedParserUtil.report_error_(builder_,
            if_exists_with_ref(builder_, level_ + 1, table_ref_parser_));
    // pinned_ comes first and result_ last, so drop_behavior is still parsed after an earlier
    // error. Moving result_ to the front would skip it and leave its tokens unconsumed.
    result_ = pinned_ && drop_behavior(builder_, level_ + 1) && result_;
    SqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, HSQL_DROP_TABLE_STATEMENT, result_, pinned_, null);
    return result_ || pinned_;
  }

  /**
   * Parses a table name as SQL_TABLE_REFERENCE. It is shared by DROP TABLE and DROP VIEW.
   */
  final static Parser table_ref_parser_ = new Parser() {
    @Override
    public boolean parse(PsiBuilder b, int l) {
      return SqlGeneratedParserUtil.parseReference(b, l + 1, SQL_TABLE_REFERENCE);
    }
  };

  /**
   * Commits after DROP COLLATION. The name that follows is parsed as SQL_TRANSLATION_REFERENCE.
   */
  public static boolean drop_translation_statement(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "drop_translation_statement")) return false;
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, HSQL_DROP)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_, level_, _NONE_, null);
    result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 2, HSQL_DROP, HSQL_COLLATION);
    pinned_ = result_; // pin = 2
    result_ = result_ && SqlGeneratedParserUtil.parseReference(builder_, level_ + 1,
            SQL_TRANSLATION_REFERENCE);
    SqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, HSQL_DROP_TRANSLATION_STATEMENT, result_, pinned_, null);
    return result_ || pinned_;
  }

  /**
   * Commits after DROP TRIGGER. A missing trigger name still yields HSQL_DROP_TRIGGER_STATEMENT,
   * with an error.
   */
  public static boolean drop_trigger_statement(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "drop_trigger_statement")) return false;
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, HSQL_DROP)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_, level_, _NONE_, null);
    result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 2, HSQL_DROP, HSQL_TRIGGER);
    pinned_ = result_; // pin = 2
    result_ = result_ && SqlGeneratedParserUtil.parseReference(builder_, level_ + 1,
            SQL_TRIGGER_REFERENCE);
    SqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, HSQL_DROP_TRIGGER_STATEMENT, result_, pinned_, null);
    return result_ || pinned_;
  }

  /**
   * Same shape as drop_table_statement. It differs only in the second keyword and the element
   * type.
   */
  public static boolean drop_view_statement(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "drop_view_statement")) return false;
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, HSQL_DROP)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_, level_, _NONE_, null);
    result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 2, HSQL_DROP, HSQL_VIEW);
    pinned_ = result_; // pin = 2
    result_ = result_ && SqlGeneratedParserUtil.report_error_(builder_,
            if_exists_with_ref(builder_, level_ + 1, view_ref_parser_));
    result_ = pinned_ && drop_behavior(builder_, level_ + 1) && result_;
    SqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, HSQL_DROP_VIEW_STATEMENT, result_, pinned_, null);
    return result_ || pinned_;
  }

  /**
   * View names resolve as table references, so any change to table_ref_parser_ also changes DROP
   * VIEW.
   */
  final static Parser view_ref_parser_ = table_ref_parser_;

  /**
   * Starts with CONSTRAINT or FOREIGN. "<constraint>" is the name shown in the "expected" error
   * when neither is present.
   */
  public static boolean foreign_key_definition(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "foreign_key_definition")) return false;
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, "<constraint>", HSQL_CONSTRAINT, HSQL_FOREIGN)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_, level_, _NONE_, "<constraint>");
    result_ = constraint_name(builder_, level_ + 1);
    result_ = result_ && SqlGeneratedParserUtil.consumeTokens(builder_, 1, HSQL_FOREIGN, HSQL_KEY);
    // Commits once FOREIGN KEY is consumed. Everything after it is reported as an error, not
    // rolled back, because every later step is guarded by pinned_ and not by result_.
    pinned_ = result_;
    result_ = result_ && SqlGeneratedParserUtil.report_error_(builder_,
            SqlGeneratedParserUtil.consumeToken(builder_, HSQL_LEFT_PAREN));
    // The column list, the closing paren, REFERENCES, MATCH and the action rules are each tried
    // even if an earlier one failed. This lets the tree recover after a single typo.
    result_ = pinned_ && SqlGeneratedParserUtil.report_error_(builder_, HsqlGeneratedParser.column_list(builder_, level_ + 1)) && result_;
    result_ = pinned_ && SqlGeneratedParserUtil.report_error_(builder_,
            SqlGeneratedParserUtil.consumeToken(builder_, HSQL_RIGHT_PAREN)) && result_;
    result_ = pinned_ && SqlGeneratedParserUtil.report_error_(builder_, foreign_key_references_clause(builder_, level_ + 1)) && result_;
    result_ = pinned_ && SqlGeneratedParserUtil.report_error_(builder_, foreign_key_definition_7(builder_, level_ + 1)) && result_;
    result_ = pinned_ && SqlGeneratedParserUtil.report_error_(builder_, foreign_key_definition_8(builder_, level_ + 1)) && result_;
    result_ = pinned_ && constraint_characteristic_clause(builder_, level_ + 1) && result_;
    SqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, HSQL_FOREIGN_KEY_DEFINITION, result_, pinned_, null);
    return result_ || pinned_;
  }

  // match_type_clause?
  private static boolean foreign_key_definition_7(PsiBuilder builder_, int level_) {
    // MATCH is optional, so this always succeeds unless the recursion depth is exceeded.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "foreign_key_definition_7")) return false;
    match_type_clause(builder_, level_ + 1);
    return true;
  }

  // (action_rule_option action_rule_option?)?
  private static boolean foreign_key_definition_8(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "foreign_key_definition_8")) return false;
    foreign_key_definition_8_0(builder_, level_ + 1);
    return true;
  }

  // action_rule_option action_rule_option?
  private static boolean foreign_key_definition_8_0(PsiBuilder builder_, int level_) {
    // At most two action rules are accepted. A third is left for the caller.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "foreign_key_definition_8_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = action_rule_option(builder_, level_ + 1);
    result_ = result_ && foreign_key_definition_8_0_1(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // action_rule_option?
  private static boolean foreign_key_definition_8_0_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "foreign_key_definition_8_0_1")) return false;
    action_rule_option(builder_, level_ + 1);
    return true;
  }

  /**
   * Passing null to exit_section_ creates no node of its own, so the table and columns attach
   * directly under the foreign key definition.
   */
  static boolean foreign_key_references_clause(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "foreign_key_references_clause")) return false;
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, HSQL_REFERENCES)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_, level_, _NONE_, null);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, HSQL_REFERENCES);
    // After REFERENCES the clause is committed. A missing table still returns true, with an error.
    pinned_ = result_; // pin = 1
    result_ = result_ && HsqlGeneratedParser.table_opt_column_list(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  static boolean generated_clause(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "generated_clause")) return false;
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, HSQL_GENERATED)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_, level_, _NONE_, null);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, HSQL_GENERATED);
    // GENERATED commits the clause. A missing ALWAYS/BY DEFAULT or AS is reported, and parsing
    // continues to the generator part.
    pinned_ = result_; // pin = 1
    result_ = result_ && SqlGeneratedParserUtil.report_error_(builder_, generated_clause_1(builder_, level_ + 1));
    result_ = pinned_ && SqlGeneratedParserUtil.report_error_(builder_,
            SqlGeneratedParserUtil.consumeToken(builder_, HSQL_AS)) && result_;
    result_ = pinned_ && generated_clause_3(builder_, level_ + 1) && result_;
    SqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  // ALWAYS | BY DEFAULT
  private static boolean generated_clause_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "generated_clause_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, HSQL_ALWAYS);
    // Pin 0 means BY and DEFAULT must both be present. BY alone fails and is rolled back by the
    // marker.
    if (!result_) result_ = SqlGeneratedParserUtil.parseTokens(builder_, 0, HSQL_BY, HSQL_DEFAULT);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // IDENTITY [`(` common_sequence_generator_option* `)`] | SEQUENCE sequence_ref | `(` value_expr `)`
  private static boolean generated_clause_3(PsiBuilder builder_, int level_) {
    // The alternatives are tried in order, and each opens its own marker, so a failed one consumes
    // nothing before the next is tried.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "generated_clause_3")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = generated_clause_3_0(builder_, level_ + 1);
    if (!result_) result_ = generated_clause_3_1(builder_, level_ + 1);
    if (!result_) result_ = generated_clause_3_2(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // IDENTITY [`(` common_sequence_generator_option* `)`]
  private static boolean generated_clause_3_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "generated_clause_3_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, HSQL_IDENTITY);
    // The parenthesised option list is optional. IDENTITY alone succeeds.
    result_ = result_ && generated_clause_3_0_1(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // [`(` common_sequence_generator_option* `)`]
  private static boolean generated_clause_3_0_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "generated_clause_3_0_1")) return false;
    generated_clause_3_0_1_0(builder_, level_ + 1);
    return true;
  }

  // `(` common_sequence_generator_option* `)`
  private static boolean generated_clause_3_0_1_0(PsiBuilder builder_, int level_) {
    // "()" with no options is accepted. If "(" is not closed, the whole group rolls back and
    // IDENTITY succeeds without it, leaving "(" to the caller.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "generated_clause_3_0_1_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, HSQL_LEFT_PAREN);
    result_ = result_ && generated_clause_3_0_1_0_1(builder_, level_ + 1);
    result_ = result_ && SqlGeneratedParserUtil.consumeToken(builder_, HSQL_RIGHT_PAREN);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // common_sequence_generator_option*
  private static boolean generated_clause_3_0_1_0_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "generated_clause_3_0_1_0_1")) return false;
    while (true) {
      int pos_ = SqlGeneratedParserUtil.current_position_(builder_);
      if (!common_sequence_generator_option(builder_, level_ + 1)) break;
      // Stops the loop if an option matched without consuming input. Without this check the loop
      // would never end.
      if (!SqlGeneratedParserUtil.empty_element_parsed_guard_(builder_, "generated_clause_3_0_1_0_1", pos_)) break;
    }
    return true;
  }

  // SEQUENCE sequence_ref
  private static boolean generated_clause_3_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "generated_clause_3_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, HSQL_SEQUENCE);
    result_ = result_ && SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, SQL_SEQUENCE_REFERENCE);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // `(` value_expr `)`
  private static boolean generated_clause_3_2(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "generated_clause_3_2")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, HSQL_LEFT_PAREN);
    // Only a simple expression is parsed here, starting at priority 0.
    result_ = result_ && SqlGeneratedParserUtil.parseSimpleExpression(builder_, level_ + 1, 0);
    result_ = result_ && SqlGeneratedParserUtil.consumeToken(builder_, HSQL_RIGHT_PAREN);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /**
   * Commits after the first role. An empty list fails with nothing consumed.
   */
  static boolean grant_role_list(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "grant_role_list")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_, level_, _NONE_, null);
    result_ = SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, SQL_ROLE_REFERENCE);
    pinned_ = result_; // pin = 1
    result_ = result_ && grant_role_list_1(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  // (`,` role_ref)*
  private static boolean grant_role_list_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "grant_role_list_1")) return false;
    while (true) {
      int pos_ = SqlGeneratedParserUtil.current_position_(builder_);
      if (!grant_role_list_1_0(builder_, level_ + 1)) break;
      if (!SqlGeneratedParserUtil.empty_element_parsed_guard_(builder_, "grant_role_list_1", pos_)) break;
    }
    return true;
  }

  // , role_ref
  private static boolean grant_role_list_1_0(PsiBuilder builder_, int level_) {
    // Pinned on the comma. A trailing comma such as "r1," reports a missing role but still returns
    // true, which ends the list.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "grant_role_list_1_0")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_, level_, _NONE_, null);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, HSQL_COMMA);
    pinned_ = result_; // pin = 1
    result_ = result_ && SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, SQL_ROLE_REFERENCE);
    SqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  public static boolean grant_statement(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "grant_statement")) return false;
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, HSQL_GRANT)) return false;
    boolean result_ = false;
    // Both forms begin with GRANT. The privilege form is tried first. If it fails, its marker
    // rolls back to before GRANT and the role form is tried from the same point.
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = grant_statement_0(builder_, level_ + 1);
    if (!result_) result_ = grant_statement_1(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, HSQL_GRANT_STATEMENT, result_);
    return result_;
  }

  // GRANT privilege_list grant_target_clause TO (role_ref)
  private static boolean grant_statement_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "grant_statement_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, HSQL_GRANT);
    result_ = result_ && privilege_list(builder_, level_ + 1);
    result_ = result_ && grant_target_clause(builder_, level_ + 1);
    result_ = result_ && SqlGeneratedParserUtil.consumeToken(builder_, HSQL_TO);
    // The grantee is a single role reference. A list of grantees is not accepted here.
    result_ = result_ && SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, SQL_ROLE_REFERENCE);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // GRANT grant_role_list TO (role_ref)
  private static boolean grant_statement_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "grant_statement_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, HSQL_GRANT);
    result_ = result_ && grant_role_list(builder_, level_ + 1);
    result_ = result_ && SqlGeneratedParserUtil.consumeToken(builder_, HSQL_TO);
    result_ = result_ && SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, SQL_ROLE_REFERENCE);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

}
