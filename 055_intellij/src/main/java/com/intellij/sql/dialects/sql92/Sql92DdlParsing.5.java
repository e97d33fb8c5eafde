package com.intellij.sql.dialects.sql92;

import com.intellij.lang.PsiBuilder;
import com.intellij.sql.dialects.SqlGeneratedParserUtil;

import static com.intellij.sql.dialects.sql92.Sql92Types.*;
import static com.intellij.sql.psi.SqlCompositeElementTypes.*;

/**
 * Recursive-descent parsing of SQL-92 DDL and GRANT statements, one static method per grammar
 * rule. Each method gets the nesting depth in level_ and passes level_+1 to the rules it calls, so
 * recursion_guard_ can refuse input that nests too deeply. A true result means the rule claimed
 * the input; with pinning, that can happen even when later parts were missing.
 */
public class Sql92DdlParsing {

  /**
   * drop_character_set_statement: 'DROP' 'CHARACTER' 'SET' charset_reference
   */
  public static boolean drop_character_set_statement(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "drop_character_set_statement")) return false;
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, SQL92_DROP)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_, level_, 0, null);
    result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 2, SQL92_DROP, SQL92_CHARACTER, SQL92_SET);
    // Once DROP and the object keyword are consumed, the statement is committed. A missing
    // reference still leaves pinned_ true, so the method returns true and drop_statement stops
    // trying other DROP forms.
    pinned_ = result_; // pin = 2
    // There is no report_error_ wrapper here, unlike the cascade_restrict forms, so a missing
    // reference only shows up as a false result_ inside the pinned section.
    result_ = result_ && SqlGeneratedParserUtil.parseReference(builder_, level_+1, SQL_CHARSET_REFERENCE);
    SqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, SQL92_DROP_CHARACTER_SET_STATEMENT, result_, pinned_, null);
    return result_ || pinned_;
  }

  /**
   * drop_collation_statement: 'DROP' 'COLLATION' collation_reference
   */
  public static boolean drop_collation_statement(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "drop_collation_statement")) return false;
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, SQL92_DROP)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_, level_, 0, null);
    result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 2, SQL92_DROP, SQL92_COLLATION);
    pinned_ = result_; // pin = 2
    result_ = result_ && SqlGeneratedParserUtil.parseReference(builder_, level_+1, SQL_COLLATION_REFERENCE);
    SqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, SQL92_DROP_COLLATION_STATEMENT, result_, pinned_, null);
    return result_ || pinned_;
  }

  /**
   * drop_domain_statement: 'DROP' 'DOMAIN' domain_reference cascade_restrict
   */
  public static boolean drop_domain_statement(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "drop_domain_statement")) return false;
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, SQL92_DROP)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_, level_, 0, null);
    result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 2, SQL92_DROP, SQL92_DOMAIN);
    pinned_ = result_; // pin = 2
    result_ = result_ && SqlGeneratedParserUtil.report_error_(builder_, SqlGeneratedParserUtil.parseReference(builder_, level_+1, SQL_DOMAIN_REFERENCE));
    // The test is pinned_, not result_, and result_ comes last. This way cascade_restrict is still
    // parsed after a bad or missing reference, and a failed reference keeps the whole statement
    // false.
    result_ = pinned_ && cascade_restrict(builder_, level_+1) && result_;
    SqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, SQL92_DROP_DOMAIN_STATEMENT, result_, pinned_, null);
    return result_ || pinned_;
  }

  /**
   * drop_schema_statement: 'DROP' 'SCHEMA' schema_reference cascade_restrict
   */
  public static boolean drop_schema_statement(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "drop_schema_statement")) return false;
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, SQL92_DROP)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_, level_, 0, null);
    result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 2, SQL92_DROP, SQL92_SCHEMA);
    pinned_ = result_; // pin = 2
    result_ = result_ && SqlGeneratedParserUtil.report_error_(builder_, SqlGeneratedParserUtil.parseReference(builder_, level_+1, SQL_SCHEMA_REFERENCE));
    result_ = pinned_ && cascade_restrict(builder_, level_+1) && result_;
    SqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, SQL92_DROP_SCHEMA_STATEMENT, result_, pinned_, null);
    return result_ || pinned_;
  }

  /**
   * drop_statement: drop_schema_statement | drop_table_statement | drop_view_statement | drop_domain_statement | drop_character_set_statement | drop_collation_statement | drop_translation_statement | drop_assertion_statement
   */
  public static boolean drop_statement(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "drop_statement")) return false;
    // Every alternative below begins with DROP, so this check rejects other input before any
    // marker is opened.
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, SQL92_DROP)) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_, level_, 1, null);
    // All alternatives share DROP and differ only in the second keyword. The first one that
    // consumes its keywords returns true through its pin, even if the rest of it is malformed, and
    // that ends the chain.
    result_ = drop_schema_statement(builder_, level_+1);
    if (!result_) result_ = drop_table_statement(builder_, level_+1);
    // The view form parses its name as SQL_TABLE_REFERENCE, the same reference type as DROP TABLE.
    if (!result_) result_ = drop_view_statement(builder_, level_+1);
    if (!result_) result_ = drop_domain_statement(builder_, level_+1);
    if (!result_) result_ = drop_character_set_statement(builder_, level_+1);
    if (!result_) result_ = drop_collation_statement(builder_, level_+1);
    if (!result_) result_ = drop_translation_statement(builder_, level_+1);
    if (!result_) result_ = drop_assertion_statement(builder_, level_+1);
    SqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, SQL92_DROP_STATEMENT, result_, false, null);
    return result_;
  }

  /**
   * drop_table_statement: 'DROP' 'TABLE' table_reference cascade_restrict
   */
  public static boolean drop_table_statement(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "drop_table_statement")) return false;
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, SQL92_DROP)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_, level_, 0, null);
    result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 2, SQL92_DROP, SQL92_TABLE);
    pinned_ = result_; // pin = 2
    result_ = result_ && SqlGeneratedParserUtil.report_error_(builder_, SqlGeneratedParserUtil.parseReference(builder_, level_+1, SQL_TABLE_REFERENCE));
    result_ = pinned_ && cascade_restrict(builder_, level_+1) && result_;
    SqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, SQL92_DROP_TABLE_STATEMENT, result_, pinned_, null);
    return result_ || pinned_;
  }

  /**
   * drop_translation_statement: 'DROP' 'TRANSLATION' translation_reference
   */
  public static boolean drop_translation_statement(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "drop_translation_statement")) return false;
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, SQL92_DROP)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_, level_, 0, null);
    result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 2, SQL92_DROP, SQL92_TRANSLATION);
    pinned_ = result_; // pin = 2
    result_ = result_ && SqlGeneratedParserUtil.parseReference(builder_, level_+1, SQL_TRANSLATION_REFERENCE);
    SqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, SQL92_DROP_TRANSLATION_STATEMENT, result_, pinned_, null);
    return result_ || pinned_;
  }

  /**
   * drop_view_statement: 'DROP' 'VIEW' table_reference cascade_restrict
   */
  public static boolean drop_view_statement(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "drop_view_statement")) return false;
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, SQL92_DROP)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_, level_, 0, null);
    result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 2, SQL92_DROP, SQL92_VIEW);
    pinned_ = result_; // pin = 2
    result_ = result_ && SqlGeneratedParserUtil.report_error_(builder_, SqlGeneratedParserUtil.parseReference(builder_, level_+1, SQL_TABLE_REFERENCE));
    result_ = pinned_ && cascade_restrict(builder_, level_+1) && result_;
    SqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, SQL92_DROP_VIEW_STATEMENT, result_, pinned_, null);
    return result_ || pinned_;
  }

  /**
   * end_field: time_period | 'SECOND' length_definition
   */
  static boolean end_field(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "end_field")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    // time_period is tried first. SECOND with a length is only tried when it fails.
    result_ = time_period(builder_, level_+1);
    if (!result_) result_ = end_field_1(builder_, level_+1);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // 'SECOND' length_definition
  private static boolean end_field_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "end_field_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, SQL92_SECOND);
    result_ = result_ && length_definition(builder_, level_+1);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /**
   * foreign_key_definition: constraint_name 'FOREIGN' 'KEY' column_list_as_ref_list foreign_key_references_clause table_constraint_attribute?
   */
  public static boolean foreign_key_definition(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "foreign_key_definition")) return false;
    // FOREIGN is accepted as well as CONSTRAINT, so a definition that starts directly with FOREIGN
    // KEY gets past this check.
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, "<constraint>", SQL92_CONSTRAINT, SQL92_FOREIGN)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_, level_, 0, "<constraint>");
    result_ = constraint_name(builder_, level_+1);
    result_ = result_ && SqlGeneratedParserUtil.consumeTokens(builder_, 1, SQL92_FOREIGN, SQL92_KEY);
    // The commit point is after the constraint name and FOREIGN KEY. Before it, a failure returns
    // false so other constraint forms can be tried. After it, missing columns or references are
    // reported but the node is kept.
    pinned_ = result_;
    result_ = result_ && SqlGeneratedParserUtil.report_error_(builder_, Sql92GeneratedParser.column_list_as_ref_list(builder_, level_+1));
    result_ = pinned_ && SqlGeneratedParserUtil.report_error_(builder_, foreign_key_references_clause(builder_, level_+1)) && result_;
    // The optional attribute is parsed last and never turns result_ false by itself.
    result_ = pinned_ && foreign_key_definition_5(builder_, level_+1) && result_;
    SqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, SQL92_FOREIGN_KEY_DEFINITION, result_, pinned_, null);
    return result_ || pinned_;
  }

  // table_constraint_attribute?
  private static boolean foreign_key_definition_5(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "foreign_key_definition_5")) return false;
    // The result is ignored on purpose: the attribute is optional, so this returns true whenever
    // the guard allows it.
    table_constraint_attribute(builder_, level_+1);
    return true;
  }

  /**
   * foreign_key_references_clause: 'REFERENCES' table_opt_column_list ('MATCH' ('FULL' | 'PARTIAL'))? (triggered_action triggered_action?)?
   */
  static boolean foreign_key_references_clause(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "foreign_key_references_clause")) return false;
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, SQL92_REFERENCES)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_, level_, 0, null);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, SQL92_REFERENCES);
    // Committed as soon as REFERENCES is consumed. Errors in the table or column list, MATCH or
    // actions are reported, but the method still returns true.
    pinned_ = result_; // pin = 1
    result_ = result_ && SqlGeneratedParserUtil.report_error_(builder_, Sql92GeneratedParser.table_opt_column_list(builder_, level_+1));
    result_ = pinned_ && SqlGeneratedParserUtil.report_error_(builder_, foreign_key_references_clause_2(builder_, level_+1)) && result_;
    result_ = pinned_ && foreign_key_references_clause_3(builder_, level_+1) && result_;
    // No element type is passed, so the clause gets no node of its own. Its tokens end up under
    // the enclosing foreign key node.
    SqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  // ('MATCH' ('FULL' | 'PARTIAL'))?
  private static boolean foreign_key_references_clause_2(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "foreign_key_references_clause_2")) return false;
    // MATCH is optional. If it is absent this still returns true. A MATCH without FULL or PARTIAL
    // fails the inner section, which rejects the partial match.
    foreign_key_references_clause_2_0(builder_, level_+1);
    return true;
  }

  // 'MATCH' ('FULL' | 'PARTIAL')
  private static boolean foreign_key_references_clause_2_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "foreign_key_references_clause_2_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, SQL92_MATCH);
    result_ = result_ && foreign_key_references_clause_2_0_1(builder_, level_+1);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // 'FULL' | 'PARTIAL'
  private static boolean foreign_key_references_clause_2_0_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "foreign_key_references_clause_2_0_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, SQL92_FULL);
    // PARTIAL is tried only when FULL is not the next token.
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, SQL92_PARTIAL);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // (triggered_action triggered_action?)?
  private static boolean foreign_key_references_clause_3(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "foreign_key_references_clause_3")) return false;
    // Actions are optional, so the inner result is ignored.
    foreign_key_references_clause_3_0(builder_, level_+1);
    return true;
  }

  // triggered_action triggered_action?
  private static boolean foreign_key_references_clause_3_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "foreign_key_references_clause_3_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = triggered_action(builder_, level_+1);
    // At most two triggered actions are read. A third one is left for whatever follows the clause.
    result_ = result_ && foreign_key_references_clause_3_0_1(builder_, level_+1);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // triggered_action?
  private static boolean foreign_key_references_clause_3_0_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "foreign_key_references_clause_3_0_1")) return false;
    // The second action is optional, so its result is ignored.
    triggered_action(builder_, level_+1);
    return true;
  }

  /**
   * global_local: 'GLOBAL' | 'LOCAL'
   */
  static boolean global_local(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "global_local")) return false;
    // Quick rejection before a marker is opened when the next token is neither GLOBAL nor LOCAL.
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, "", SQL92_GLOBAL, SQL92_LOCAL)) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, SQL92_GLOBAL);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, SQL92_LOCAL);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /**
   * grant_statement: 'GRANT' privileges 'ON' object_ref 'TO' grantees ('WITH' 'GRANT' 'OPTION')?
   */
  public static boolean grant_statement(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "grant_statement")) return false;
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, SQL92_GRANT)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_, level_, 0, null);
    // GRANT and privileges must both match before the statement commits. If privileges fail, the
    // method returns false.
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, SQL92_GRANT);
    result_ = result_ && privileges(builder_, level_+1);
    // From here on, ON, object_ref, TO and grantees are each reported on their own when missing.
    // Each step tests pinned_, not result_, so a missing ON does not stop the parser from reading
    // the object and grantees.
    pinned_ = result_;
    result_ = result_ && SqlGeneratedParserUtil.report_error_(builder_, SqlGeneratedParserUtil.consumeToken(builder_, SQL92_ON));
    result_ = pinned_ && SqlGeneratedParserUtil.report_error_(builder_, object_ref(builder_, level_+1)) && result_;
    result_ = pinned_ && SqlGeneratedParserUtil.report_error_(builder_, SqlGeneratedParserUtil.consumeToken(builder_, SQL92_TO)) && result_;
    result_ = pinned_ && SqlGeneratedParserUtil.report_error_(builder_, grantees(builder_, level_+1)) && result_;
    // The WITH GRANT OPTION tail is optional and is always attempted once the statement is pinned.
    result_ = pinned_ && grant_statement_6(builder_, level_+1) && result_;
    SqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, SQL92_GRANT_STATEMENT, result_, pinned_, null);
    return result_ || pinned_;
  }

  // ('WITH' 'GRANT' 'OPTION')?
  private static boolean grant_statement_6(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "grant_statement_6")) return false;
    // The result is ignored, so a statement without WITH GRANT OPTION is still complete.
    SqlGeneratedParserUtil.parseTokens(builder_, 0, SQL92_WITH, SQL92_GRANT, SQL92_OPTION);
    return true;
  }

}
