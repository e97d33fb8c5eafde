package com.intellij.sql.dialects.h2;

import com.intellij.lang.PsiBuilder;
import com.intellij.lang.PsiBuilder.Marker;
import com.intellij.psi.tree.IElementType;
import com.intellij.sql.psi.SqlCompositeElementTypes;

import static com.intellij.sql.dialects.SqlGeneratedParserUtil.*;

public class H2DdlParsing {

  // if_exists?
  private static boolean drop_constant_statement_2(PsiBuilder builder_, int level_) {
    // Refuses to parse once level_ passes the nesting limit; each call passes level_ + 1 so the
    // depth grows with the call chain.
    if (!recursion_guard_(builder_, level_, "drop_constant_statement_2")) return false;
    if_exists_clause(builder_, level_ + 1);
    return true;
  }

  /* ********************************************************** */
  // K_DROP K_DOMAIN if_exists? domain_reference
  public static boolean drop_domain_statement(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "drop_domain_statement")) return false;
    if (!nextTokenIs(builder_, H2Types.H2_DROP)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, _NONE_, null);
    // With pin 2, a DROP followed by any keyword other than DOMAIN fails unpinned, the section is
    // rolled back, and drop_statement can try the next alternative.
    result_ = consumeTokens(builder_, 2, H2Types.H2_DROP, H2Types.H2_DOMAIN);
    pinned_ = result_; // pin = 2
    result_ = result_ && report_error_(builder_, drop_domain_statement_2(builder_, level_ + 1));
    // Not wrapped in report_error_ because it is the last part; a missing reference still leaves a
    // DROP DOMAIN node, since pinned_ is true.
    result_ = pinned_ && parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_DOMAIN_REFERENCE) && result_;
    exit_section_(builder_, level_, marker_, H2Types.H2_DROP_DOMAIN_STATEMENT, result_, pinned_, null);
    return result_ || pinned_;
  }

  // if_exists?
  private static boolean drop_domain_statement_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "drop_domain_statement_2")) return false;
    if_exists_clause(builder_, level_ + 1);
    return true;
  }

  /* ********************************************************** */
  // K_DROP K_INDEX if_exists? index_reference
  public static boolean drop_index_statement(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "drop_index_statement")) return false;
    if (!nextTokenIs(builder_, H2Types.H2_DROP)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, _NONE_, null);
    result_ = consumeTokens(builder_, 2, H2Types.H2_DROP, H2Types.H2_INDEX);
    pinned_ = result_; // pin = 2
    result_ = result_ && report_error_(builder_, drop_index_statement_2(builder_, level_ + 1));
    result_ = pinned_ && parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_INDEX_REFERENCE) && result_;
    exit_section_(builder_, level_, marker_, H2Types.H2_DROP_INDEX_STATEMENT, result_, pinned_, null);
    return result_ || pinned_;
  }

  // if_exists?
  private static boolean drop_index_statement_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "drop_index_statement_2")) return false;
    if_exists_clause(builder_, level_ + 1);
    return true;
  }

  /* ********************************************************** */
  // K_DROP K_ROLE if_exists? role_reference
  public static boolean drop_role_statement(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "drop_role_statement")) return false;
    if (!nextTokenIs(builder_, H2Types.H2_DROP)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, _NONE_, null);
    result_ = consumeTokens(builder_, 2, H2Types.H2_DROP, H2Types.H2_ROLE);
    pinned_ = result_; // pin = 2
    result_ = result_ && report_error_(builder_, drop_role_statement_2(builder_, level_ + 1));
    result_ = pinned_ && parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_ROLE_REFERENCE) && result_;
    exit_section_(builder_, level_, marker_, H2Types.H2_DROP_ROLE_STATEMENT, result_, pinned_, null);
    return result_ || pinned_;
  }

  // if_exists?
  private static boolean drop_role_statement_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "drop_role_statement_2")) return false;
    if_exists_clause(builder_, level_ + 1);
    return true;
  }

  /* ********************************************************** */
  // K_DROP K_SCHEMA if_exists? schema_reference
  public static boolean drop_schema_statement(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "drop_schema_statement")) return false;
    if (!nextTokenIs(builder_, H2Types.H2_DROP)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, _NONE_, null);
    result_ = consumeTokens(builder_, 2, H2Types.H2_DROP, H2Types.H2_SCHEMA);
    pinned_ = result_; // pin = 2
    result_ = result_ && report_error_(builder_, drop_schema_statement_2(builder_, level_ + 1));
    result_ = pinned_ && parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_SCHEMA_REFERENCE) && result_;
    exit_section_(builder_, level_, marker_, H2Types.H2_DROP_SCHEMA_STATEMENT, result_, pinned_, null);
    return result_ || pinned_;
  }

  // if_exists?
  private static boolean drop_schema_statement_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "drop_schema_statement_2")) return false;
    if_exists_clause(builder_, level_ + 1);
    return true;
  }

  /* ********************************************************** */
  // K_DROP K_SEQUENCE if_exists? sequence_reference
  public static boolean drop_sequence_statement(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "drop_sequence_statement")) return false;
    if (!nextTokenIs(builder_, H2Types.H2_DROP)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, _NONE_, null);
    result_ = consumeTokens(builder_, 2, H2Types.H2_DROP, H2Types.H2_SEQUENCE);
    pinned_ = result_; // pin = 2
    result_ = result_ && report_error_(builder_, drop_sequence_statement_2(builder_, level_ + 1));
    result_ = pinned_ && parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_SEQUENCE_REFERENCE) && result_;
    exit_section_(builder_, level_, marker_, H2Types.H2_DROP_SEQUENCE_STATEMENT, result_, pinned_, null);
    return result_ || pinned_;
  }

  // if_exists?
  private static boolean drop_sequence_statement_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "drop_sequence_statement_2")) return false;
    if_exists_clause(builder_, level_ + 1);
    return true;
  }

  /* ********************************************************** */
  // drop_aggregate_statement
  //   | drop_alias_statement
  //   | drop_all_objects_statement
  //   | drop_constant_statement
  //   | drop_domain_statement
  //   | drop_index_statement
  //   | drop_role_statement
  //   | drop_schema_statement
  //   | drop_sequence_statement
  //   | drop_table_statement
  //   | drop_trigger_statement
  //   | drop_user_statement
  //   | drop_view_statement
  public static boolean drop_statement(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "drop_statement")) return false;
    // Early exit, since every alternative below needs DROP first; without it each alternative
    // would be entered only to fail.
    if (!nextTokenIs(builder_, H2Types.H2_DROP)) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_, level_, _COLLAPSE_, null);
    // Alternatives are tried in this order and the first that returns true wins. A pinned
    // alternative returns true even on a broken statement, so none after it is tried once its two
    // keywords match.
    result_ = drop_aggregate_statement(builder_, level_ + 1);
    if (!result_) result_ = drop_alias_statement(builder_, level_ + 1);
    if (!result_) result_ = drop_all_objects_statement(builder_, level_ + 1);
    if (!result_) result_ = drop_constant_statement(builder_, level_ + 1);
    if (!result_) result_ = drop_domain_statement(builder_, level_ + 1);
    if (!result_) result_ = drop_index_statement(builder_, level_ + 1);
    if (!result_) result_ = drop_role_statement(builder_, level_ + 1);
    if (!result_) result_ = drop_schema_statement(builder_, level_ + 1);
    if (!result_) result_ = drop_sequence_statement(builder_, level_ + 1);
    if (!result_) result_ = drop_table_statement(builder_, level_ + 1);
    if (!result_) result_ = drop_trigger_statement(builder_, level_ + 1);
    if (!result_) result_ = drop_user_statement(builder_, level_ + 1);
    if (!result_) result_ = drop_view_statement(builder_, level_ + 1);
    exit_section_(builder_, level_, marker_, H2Types.H2_DROP_STATEMENT, result_, false, null);
    return result_;
  }

  /* ********************************************************** */
  // K_DROP K_TABLE if_exists? table_reference ("," table_reference)* cascade_restrict?
  public static boolean drop_table_statement(PsiBuilder builder_, int level_) {
    // Every step after the pin runs before "&& result_" is tested, so the rest of the statement is
    // still parsed after an earlier part fails. Swapping the operands would skip the remaining
    // parts.
    if (!recursion_guard_(builder_, level_, "drop_table_statement")) return false;
    if (!nextTokenIs(builder_, H2Types.H2_DROP)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, _NONE_, null);
    result_ = consumeTokens(builder_, 2, H2Types.H2_DROP, H2Types.H2_TABLE);
    pinned_ = result_; // pin = 2
    result_ = result_ && report_error_(builder_, drop_table_statement_2(builder_, level_ + 1));
    // Wrapped in report_error_ because parts follow it; an error here is reported and parsing
    // continues with the comma list and cascade_restrict.
    result_ = pinned_ && report_error_(builder_, parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_TABLE_REFERENCE)) && result_;
    result_ = pinned_ && report_error_(builder_, drop_table_statement_4(builder_, level_ + 1)) && result_;
    // The last part is not wrapped; exit_section_ receives the failure with pinned_ set and still
    // closes the node as H2_DROP_TABLE_STATEMENT.
    result_ = pinned_ && drop_table_statement_5(builder_, level_ + 1) && result_;
    exit_section_(builder_, level_, marker_, H2Types.H2_DROP_TABLE_STATEMENT, result_, pinned_, null);
    // A pinned statement returns true even when incomplete, so drop_statement stops trying
    // alternatives once DROP TABLE has matched.
    return result_ || pinned_;
  }

  // if_exists?
  private static boolean drop_table_statement_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "drop_table_statement_2")) return false;
    if_exists_clause(builder_, level_ + 1);
    return true;
  }

  // ("," table_reference)*
  private static boolean drop_table_statement_4(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "drop_table_statement_4")) return false;
    int pos_ = current_position_(builder_);
    while (true) {
      if (!drop_table_statement_4_0(builder_, level_ + 1)) break;
      // Stops the loop if an iteration consumed no tokens, which would otherwise spin forever at
      // the same position.
      if (!empty_element_parsed_guard_(builder_, "drop_table_statement_4", pos_)) break;
      pos_ = current_position_(builder_);
    }
    return true;
  }

  // "," table_reference
  private static boolean drop_table_statement_4_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "drop_table_statement_4_0")) return false;
    boolean result_ = false;
    // Unpinned section: for "DROP TABLE a," with no name after the comma, the comma is rolled back
    // and the loop ends, leaving the comma unconsumed by this rule.
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, H2Types.H2_COMMA);
    result_ = result_ && parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_TABLE_REFERENCE);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // cascade_restrict?
  private static boolean drop_table_statement_5(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "drop_table_statement_5")) return false;
    cascade_restrict(builder_, level_ + 1);
    return true;
  }

  /* ********************************************************** */
  // K_DROP K_TRIGGER if_exists? trigger_reference
  public static boolean drop_trigger_statement(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "drop_trigger_statement")) return false;
    if (!nextTokenIs(builder_, H2Types.H2_DROP)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, _NONE_, null);
    result_ = consumeTokens(builder_, 2, H2Types.H2_DROP, H2Types.H2_TRIGGER);
    pinned_ = result_; // pin = 2
    result_ = result_ && report_error_(builder_, drop_trigger_statement_2(builder_, level_ + 1));
    result_ = pinned_ && parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_TRIGGER_REFERENCE) && result_;
    exit_section_(builder_, level_, marker_, H2Types.H2_DROP_TRIGGER_STATEMENT, result_, pinned_, null);
    return result_ || pinned_;
  }

  // if_exists?
  private static boolean drop_trigger_statement_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "drop_trigger_statement_2")) return false;
    if_exists_clause(builder_, level_ + 1);
    return true;
  }

  /* ********************************************************** */
  // K_DROP K_USER if_exists? user_reference
  public static boolean drop_user_statement(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "drop_user_statement")) return false;
    if (!nextTokenIs(builder_, H2Types.H2_DROP)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, _NONE_, null);
    result_ = consumeTokens(builder_, 2, H2Types.H2_DROP, H2Types.H2_USER);
    pinned_ = result_; // pin = 2
    result_ = result_ && report_error_(builder_, drop_user_statement_2(builder_, level_ + 1));
    result_ = pinned_ && parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_USER_REFERENCE) && result_;
    exit_section_(builder_, level_, marker_, H2Types.H2_DROP_USER_STATEMENT, result_, pinned_, null);
    return result_ || pinned_;
  }

  // if_exists?
  private static boolean drop_user_statement_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "drop_user_statement_2")) return false;
    if_exists_clause(builder_, level_ + 1);
    return true;
  }

  /* ********************************************************** */
  // K_DROP K_VIEW if_exists? table_reference cascade_restrict?
  public static boolean drop_view_statement(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "drop_view_statement")) return false;
    if (!nextTokenIs(builder_, H2Types.H2_DROP)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, _NONE_, null);
    result_ = consumeTokens(builder_, 2, H2Types.H2_DROP, H2Types.H2_VIEW);
    pinned_ = result_; // pin = 2
    result_ = result_ && report_error_(builder_, drop_view_statement_2(builder_, level_ + 1));
    // The view name is parsed as a table reference, the same element type drop_table_statement
    // uses.
    result_ = pinned_ && report_error_(builder_, parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_TABLE_REFERENCE)) && result_;
    result_ = pinned_ && drop_view_statement_4(builder_, level_ + 1) && result_;
    exit_section_(builder_, level_, marker_, H2Types.H2_DROP_VIEW_STATEMENT, result_, pinned_, null);
    return result_ || pinned_;
  }

  // if_exists?
  private static boolean drop_view_statement_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "drop_view_statement_2")) return false;
    if_exists_clause(builder_, level_ + 1);
    return true;
  }

  // cascade_restrict?
  private static boolean drop_view_statement_4(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "drop_view_statement_4")) return false;
    cascade_restrict(builder_, level_ + 1);
    return true;
  }

  /* ********************************************************** */
  // constraint_name K_FOREIGN K_KEY column_list_as_ref_list foreign_key_references_clause constraint_characteristic_clause?
  public static boolean foreign_key_definition(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "foreign_key_definition")) return false;
    // The definition may begin with CONSTRAINT or directly with FOREIGN; "<constraint>" is the
    // name shown in the expected-token error when neither is present.
    if (!nextTokenIs(builder_, "<constraint>", H2Types.H2_CONSTRAINT, H2Types.H2_FOREIGN)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, _NONE_, "<constraint>");
    result_ = constraint_name(builder_, level_ + 1);
    // constraint_name, FOREIGN and KEY make up the first three parts, so pin 3 takes effect only
    // after KEY is consumed.
    result_ = result_ && consumeTokens(builder_, 1, H2Types.H2_FOREIGN, H2Types.H2_KEY);
    // Before the pin, a failure rolls back the whole section so another definition kind can be
    // tried at the same position.
    pinned_ = result_; // pin = 3
    result_ = result_ && report_error_(builder_, H2GeneratedParser.column_list_as_ref_list(builder_, level_ + 1));
    result_ = pinned_ && report_error_(builder_, foreign_key_references_clause(builder_, level_ + 1)) && result_;
    // The characteristic clause is optional; its wrapper always returns true, so only the earlier
    // parts can make result_ false.
    result_ = pinned_ && foreign_key_definition_5(builder_, level_ + 1) && result_;
    exit_section_(builder_, level_, marker_, H2Types.H2_FOREIGN_KEY_DEFINITION, result_, pinned_, null);
    return result_ || pinned_;
  }

  // constraint_characteristic_clause?
  private static boolean foreign_key_definition_5(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "foreign_key_definition_5")) return false;
    constraint_characteristic_clause(builder_, level_ + 1);
    return true;
  }

  /* ********************************************************** */
  // K_REFERENCES table_opt_column_opt_list? foreign_key_references_clause_2_0?
  static boolean foreign_key_references_clause(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "foreign_key_references_clause")) return false;
    if (!nextTokenIs(builder_, H2Types.H2_REFERENCES)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, _NONE_, null);
    result_ = consumeToken(builder_, H2Types.H2_REFERENCES);
    // Pinned on REFERENCES alone: once that keyword is consumed the clause counts as matched, and
    // missing parts are reported as errors instead of backtracking.
    pinned_ = result_; // pin = 1
    result_ = result_ && report_error_(builder_, foreign_key_references_clause_1(builder_, level_ + 1));
    // Both parts after REFERENCES are optional wrappers that always return true, so a bare
    // REFERENCES keyword yields result_ true.
    result_ = pinned_ && foreign_key_references_clause_2(builder_, level_ + 1) && result_;
    exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  // table_opt_column_opt_list?
  private static boolean foreign_key_references_clause_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "foreign_key_references_clause_1")) return false;
    // The result is ignored on purpose; an absent table and column list is allowed here.
    H2GeneratedParser.table_opt_column_opt_list(builder_, level_ + 1);
    return true;
  }

  // foreign_key_references_clause_2_0?
  private static boolean foreign_key_references_clause_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "foreign_key_references_clause_2")) return false;
    foreign_key_references_clause_2_0(builder_, level_ + 1);
    return true;
  }

}
