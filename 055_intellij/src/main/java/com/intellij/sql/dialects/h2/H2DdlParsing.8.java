package com.intellij.sql.dialects.h2;

import com.intellij.lang.PsiBuilder;
import com.intellij.lang.PsiBuilder.Marker;

import static com.intellij.sql.dialects.SqlGeneratedParserUtil.*;
import static com.intellij.sql.dialects.h2.H2Types.*;
import static com.intellij.sql.psi.SqlCompositeElementTypes.*;

public class H2DdlParsing {

  // action_rule_option action_rule_option?
  private static boolean foreign_key_references_clause_2_0(PsiBuilder builder_, int level_) {
    // The recursion guard returns false once the nesting level gets too deep, so a runaway grammar
    // fails this rule instead of overflowing the stack.
    if (!recursion_guard_(builder_, level_, "foreign_key_references_clause_2_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = action_rule_option(builder_, level_ + 1);
    // The second action_rule_option is optional, so one or two options are accepted. With none,
    // this rule fails.
    result_ = result_ && foreign_key_references_clause_2_0_1(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // action_rule_option?
  private static boolean foreign_key_references_clause_2_0_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "foreign_key_references_clause_2_0_1")) return false;
    // The option is optional, so this always succeeds whether or not it matched.
    action_rule_option(builder_, level_ + 1);
    return true;
  }

  /* ********************************************************** */
  // GLOBAL | LOCAL
  static boolean global_local(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "global_local")) return false;
    // The cheap lookahead rejects every token except GLOBAL and LOCAL before any marker is opened.
    if (!nextTokenIs(builder_, "", H2_GLOBAL, H2_LOCAL)) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, H2_GLOBAL);
    if (!result_) result_ = consumeToken(builder_, H2_LOCAL);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /* ********************************************************** */
  // IF EXISTS
  public static boolean if_exists_clause(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "if_exists_clause")) return false;
    if (!nextTokenIs(builder_, H2_IF)) return false;
    boolean result_ = false, pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, _NONE_, null);
    // Pin 1 commits the rule after IF alone. Input like "IF foo" still returns true and builds an
    // IF_EXISTS_CLAUSE node with an error, instead of rolling back.
    result_ = consumeTokens(builder_, 1, H2_IF, H2_EXISTS);
    pinned_ = result_;
    // Passing an element type wraps the consumed tokens in an IF_EXISTS_CLAUSE node. The helper
    // rules in this class that pass null add no node of their own.
    exit_section_(builder_, level_, marker_, H2_IF_EXISTS_CLAUSE, result_, pinned_, null);
    return result_ || pinned_;
  }

  /* ********************************************************** */
  // IF NOT EXISTS
  static boolean if_not_exists(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "if_not_exists")) return false;
    if (!nextTokenIs(builder_, H2_IF)) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    // Pin 0 leaves the sequence unpinned. All three tokens must match, otherwise the section rolls
    // back and nothing is consumed.
    result_ = consumeTokens(builder_, 0, H2_IF, H2_NOT, H2_EXISTS);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /* ********************************************************** */
  // INCREMENT BY number
  static boolean increment_by_clause(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "increment_by_clause")) return false;
    if (!nextTokenIs(builder_, H2_INCREMENT)) return false;
    boolean result_ = false, pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, _NONE_, null);
    // This rule is committed after INCREMENT BY. A missing number is reported, but the rule still
    // returns true.
    result_ = consumeTokens(builder_, 1, H2_INCREMENT, H2_BY);
    pinned_ = result_;
    result_ = result_ && parseNumber(builder_, level_ + 1);
    exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  /* ********************************************************** */
  // '(' number (CHAR)? ')'
  static boolean length_definition(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "length_definition")) return false;
    if (!nextTokenIs(builder_, H2_LEFT_PAREN)) return false;
    boolean result_ = false, pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, _NONE_, null);
    result_ = consumeToken(builder_, H2_LEFT_PAREN);
    pinned_ = result_;
    // report_error_ records an error when the number is missing and lets the pinned rule go on
    // parsing.
    result_ = result_ && report_error_(builder_, parseNumber(builder_, level_ + 1));
    // The order matters here. pinned_ comes first and result_ last, so after '(' the optional CHAR
    // and the closing paren are still tried even if the number failed. If result_ were checked
    // first, the rest would be skipped and recovery lost.
    result_ = pinned_ && report_error_(builder_, length_definition_2(builder_, level_ + 1)) && result_;
    result_ = pinned_ && consumeToken(builder_, H2_RIGHT_PAREN) && result_;
    exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    // Once '(' is consumed the rule reports success, with any errors inside it, so callers never
    // try another branch after a bad length.
    return result_ || pinned_;
  }

  // (CHAR)?
  private static boolean length_definition_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "length_definition_2")) return false;
    // CHAR is optional, so this always returns true.
    consumeToken(builder_, H2_CHAR);
    return true;
  }

  /* ********************************************************** */
  // NOT NULL | NULL
  static boolean not_opt_null(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "not_opt_null")) return false;
    if (!nextTokenIs(builder_, "", H2_NOT, H2_NULL)) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    // parseTokens rewinds when NOT is not followed by NULL, so the NULL alternative below starts
    // from the original position. A plain NOT followed by something else matches neither branch.
    result_ = parseTokens(builder_, 0, H2_NOT, H2_NULL);
    if (!result_) result_ = consumeToken(builder_, H2_NULL);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /* ********************************************************** */
  // COLUMN reference
  //                   | TABLE reference
  //                   | VIEW reference
  //                   | CONSTANT reference
  //                   | CONSTRAINT reference
  //                   | ALIAS reference
  //                   | INDEX reference
  //                   | ROLE reference
  //                   | SCHEMA reference
  //                   | SEQUENCE reference
  //                   | TRIGGER reference
  //                   | USER reference
  //                   | DOMAIN reference
  static boolean object_target(PsiBuilder builder_, int level_) {
    // Alternatives are tried in order, with no lookahead shortcut. Each one opens its own section,
    // so a keyword followed by a bad reference is rolled back before the next keyword is tried.
    if (!recursion_guard_(builder_, level_, "object_target")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = object_target_0(builder_, level_ + 1);
    if (!result_) result_ = object_target_1(builder_, level_ + 1);
    if (!result_) result_ = object_target_2(builder_, level_ + 1);
    if (!result_) result_ = object_target_3(builder_, level_ + 1);
    if (!result_) result_ = object_target_4(builder_, level_ + 1);
    if (!result_) result_ = object_target_5(builder_, level_ + 1);
    if (!result_) result_ = object_target_6(builder_, level_ + 1);
    if (!result_) result_ = object_target_7(builder_, level_ + 1);
    if (!result_) result_ = object_target_8(builder_, level_ + 1);
    if (!result_) result_ = object_target_9(builder_, level_ + 1);
    if (!result_) result_ = object_target_10(builder_, level_ + 1);
    if (!result_) result_ = object_target_11(builder_, level_ + 1);
    if (!result_) result_ = object_target_12(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // COLUMN reference
  private static boolean object_target_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "object_target_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, H2_COLUMN);
    // The reference is parsed only after the COLUMN keyword is consumed. If the reference fails,
    // the section exit rewinds the keyword too.
    result_ = result_ && parseReference(builder_, level_ + 1, SQL_COLUMN_REFERENCE);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // TABLE reference
  private static boolean object_target_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "object_target_1")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, H2_TABLE);
    result_ = result_ && parseReference(builder_, level_ + 1, SQL_TABLE_REFERENCE);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // VIEW reference
  private static boolean object_target_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "object_target_2")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, H2_VIEW);
    // VIEW resolves to a table reference, so views and tables are looked up the same way.
    result_ = result_ && parseReference(builder_, level_ + 1, SQL_TABLE_REFERENCE);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // CONSTANT reference
  private static boolean object_target_3(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "object_target_3")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, H2_CONSTANT);
    // CONSTANT uses an H2-specific reference type rather than a shared SQL one.
    result_ = result_ && parseReference(builder_, level_ + 1, H2ElementTypes.Extra.H2_CONSTANT_REFERENCE);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // CONSTRAINT reference
  private static boolean object_target_4(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "object_target_4")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, H2_CONSTRAINT);
    result_ = result_ && parseReference(builder_, level_ + 1, SQL_CONSTRAINT_REFERENCE);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // ALIAS reference
  private static boolean object_target_5(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "object_target_5")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, H2_ALIAS);
    // ALIAS resolves as a synonym reference.
    result_ = result_ && parseReference(builder_, level_ + 1, SQL_SYNONYM_REFERENCE);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // INDEX reference
  private static boolean object_target_6(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "object_target_6")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, H2_INDEX);
    result_ = result_ && parseReference(builder_, level_ + 1, SQL_INDEX_REFERENCE);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // ROLE reference
  private static boolean object_target_7(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "object_target_7")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, H2_ROLE);
    result_ = result_ && parseReference(builder_, level_ + 1, SQL_ROLE_REFERENCE);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // SCHEMA reference
  private static boolean object_target_8(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "object_target_8")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, H2_SCHEMA);
    result_ = result_ && parseReference(builder_, level_ + 1, SQL_SCHEMA_REFERENCE);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // SEQUENCE reference
  private static boolean object_target_9(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "object_target_9")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, H2_SEQUENCE);
    result_ = result_ && parseReference(builder_, level_ + 1, SQL_SEQUENCE_REFERENCE);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // TRIGGER reference
  private static boolean object_target_10(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "object_target_10")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, H2_TRIGGER);
    result_ = result_ && parseReference(builder_, level_ + 1, SQL_TRIGGER_REFERENCE);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // USER reference
  private static boolean object_target_11(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "object_target_11")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, H2_USER);
    result_ = result_ && parseReference(builder_, level_ + 1, SQL_USER_REFERENCE);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // DOMAIN reference
  private static boolean object_target_12(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "object_target_12")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, H2_DOMAIN);
    result_ = result_ && parseReference(builder_, level_ + 1, SQL_DOMAIN_REFERENCE);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /* ********************************************************** */
  // OR REPLACE
  static boolean or_replace(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "or_replace")) return false;
    if (!nextTokenIs(builder_, H2_OR)) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    // Both OR and REPLACE are required. With pin 0, "OR" alone rolls back and the rule returns
    // false.
    result_ = consumeTokens(builder_, 0, H2_OR, H2_REPLACE);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /* ********************************************************** */
  // constraint_name PRIMARY KEY (HASH)? column_list_as_ref_list
  public static boolean primary_key_definition(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "primary_key_definition")) return false;
    // The lookahead also accepts PRIMARY directly, so constraint_name has to succeed without
    // consuming anything when no name is given. "<constraint>" is the name shown in the
    // expected-token error.
    if (!nextTokenIs(builder_, "<constraint>", H2_CONSTRAINT, H2_PRIMARY)) return false;
    boolean result_ = false, pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, _NONE_, "<constraint>");
    result_ = constraint_name(builder_, level_ + 1);
    // Pin 1 means the rule is committed once PRIMARY is consumed. A missing KEY is reported as an
    // error, but it does not make the rule fail.
    result_ = result_ && consumeTokens(builder_, 1, H2_PRIMARY, H2_KEY);
    pinned_ = result_;
    result_ = result_ && report_error_(builder_, primary_key_definition_3(builder_, level_ + 1));
    // This runs column_list_as_ref_list before checking result_, so the column list is still
    // parsed after a bad HASH part. The PRIMARY KEY pin makes the rule count as matched even when
    // the list is missing.
    result_ = pinned_ && H2GeneratedParser.column_list_as_ref_list(builder_, level_ + 1) && result_;
    exit_section_(builder_, level_, marker_, H2_PRIMARY_KEY_DEFINITION, result_, pinned_, null);
    return result_ || pinned_;
  }

  /* (HASH)? */
  private static boolean primary_key_definition_3(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "primary_key_definition_3")) return false;
    // HASH is optional, so this always returns true.
    consumeToken(builder_, H2_HASH);
    return true;
  }

  /* ********************************************************** */
  // CASCADE | RESTRICT | NO ACTION | SET ...
  static boolean referential_action(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "referential_action")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, H2_CASCADE);
    if (!result_) result_ = consumeToken(builder_, H2_RESTRICT);
    // NO must be followed by ACTION. Otherwise the tokens are rewound and the SET branch is tried
    // from the same position.
    if (!result_) result_ = parseTokens(builder_, 0, H2_NO, H2_ACTION);
    // SET is tried last. This branch consumes SET and then needs the rest of the action; if that
    // fails, the section rewinds SET as well.
    if (!result_) result_ = referential_action_3(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // SET ...
  private static boolean referential_action_3(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "referential_action_3")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, H2_SET);
    result_ = result_ && referential_action_3_1(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

}
