package com.intellij.sql.dialects.postgresql;

import com.intellij.lang.PsiBuilder;
import com.intellij.sql.psi.SqlCompositeElementTypes;

import static com.intellij.sql.dialects.postgresql.PgTypes.*;

/**
 * Each method parses the grammar rule quoted above it. A numeric suffix marks a sub-part of the
 * rule with the same prefix, so like_option_1 is the second part of like_option. Every method
 * starts with recursion_guard_ and passes level_ + 1 down, so input nested too deeply fails
 * instead of overflowing the stack. The suppressions cover the generated pattern of setting
 * result_ to false and then overwriting it.
 */
@SuppressWarnings({"SimplifiableIfStatement", "UnusedAssignment"})
public class PgDdlParsing {

  // PG_COMMA language_reference
  private static boolean language_ref_list_1_0(PsiBuilder builder_, int level_) {
    if (!PgGeneratedParserUtil.recursion_guard_(builder_, level_, "language_ref_list_1_0")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = PgGeneratedParserUtil.enter_section_(builder_, level_, 0, null);
    result_ = PgGeneratedParserUtil.consumeToken(builder_, PG_COMMA);
    pinned_ = result_; // pin = 1
    result_ = result_ && PgGeneratedParserUtil.parseReference(builder_, level_ + 1, PostgresqlElementTypes.Extra.PG_LANGUAGE_REFERENCE);
    // Passing pinned_ keeps the comma in the tree when the reference fails. An unpinned failure
    // would roll the marker back to before the comma.
    PgGeneratedParserUtil.exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    // Once the comma has been consumed, this returns true even if no language reference follows. A
    // dangling comma becomes an error inside this section, and callers do not back off and retry
    // another branch.
    return result_ || pinned_;
  }

  // [PG_LEFT_PAREN number PG_RIGHT_PAREN]
  static boolean length_definition(PsiBuilder builder_, int level_) {
    if (!PgGeneratedParserUtil.recursion_guard_(builder_, level_, "length_definition")) return false;
    // The bracketed part is optional, so its result is ignored. This rule returns true even when
    // no paren follows and nothing is consumed; it returns false only from the recursion guard.
    length_definition_0(builder_, level_ + 1);
    return true;
  }

  // PG_LEFT_PAREN number PG_RIGHT_PAREN
  private static boolean length_definition_0(PsiBuilder builder_, int level_) {
    if (!PgGeneratedParserUtil.recursion_guard_(builder_, level_, "length_definition_0")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = PgGeneratedParserUtil.enter_section_(builder_, level_, 0, null);
    result_ = PgGeneratedParserUtil.consumeToken(builder_, PG_LEFT_PAREN);
    pinned_ = result_; // pin = 1
    // report_error_ flags a missing number without stopping the section. The pinned sequence then
    // goes on to the closing paren.
    result_ = result_ && PgGeneratedParserUtil.report_error_(builder_, PgGeneratedParserUtil.parseNumber(builder_, level_ + 1));
    // The test is pinned_ rather than result_, so the closing paren is still looked for after a
    // missing or bad number. Because result_ is checked last, the paren is consumed even when the
    // number failed.
    result_ = pinned_ && PgGeneratedParserUtil.consumeToken(builder_, PG_RIGHT_PAREN) && result_;
    PgGeneratedParserUtil.exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  // (PG_INCLUDING | PG_EXCLUDING) (PG_DEFAULTS | PG_CONSTRAINTS | PG_INDEXES | PG_STORAGE | PG_COMMENTS | PG_ALL)
  static boolean like_option(PsiBuilder builder_, int level_) {
    if (!PgGeneratedParserUtil.recursion_guard_(builder_, level_, "like_option")) return false;
    // This cheap look-ahead rejects any other token before a marker is opened.
    if (!PgGeneratedParserUtil.nextTokenIs(builder_, "", PG_EXCLUDING, PG_INCLUDING)) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = PgGeneratedParserUtil.enter_section_(builder_);
    result_ = like_option_0(builder_, level_ + 1);
    // Neither part is pinned. INCLUDING or EXCLUDING followed by an unknown word is rolled back
    // and the rule fails, which ends the options loop in like_table_clause_2.
    result_ = result_ && like_option_1(builder_, level_ + 1);
    PgGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // PG_INCLUDING | PG_EXCLUDING
  private static boolean like_option_0(PsiBuilder builder_, int level_) {
    if (!PgGeneratedParserUtil.recursion_guard_(builder_, level_, "like_option_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = PgGeneratedParserUtil.enter_section_(builder_);
    result_ = PgGeneratedParserUtil.consumeToken(builder_, PG_INCLUDING);
    if (!result_) result_ = PgGeneratedParserUtil.consumeToken(builder_, PG_EXCLUDING);
    PgGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // PG_DEFAULTS | PG_CONSTRAINTS | PG_INDEXES | PG_STORAGE | PG_COMMENTS | PG_ALL
  private static boolean like_option_1(PsiBuilder builder_, int level_) {
    if (!PgGeneratedParserUtil.recursion_guard_(builder_, level_, "like_option_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = PgGeneratedParserUtil.enter_section_(builder_);
    result_ = PgGeneratedParserUtil.consumeToken(builder_, PG_DEFAULTS);
    if (!result_) result_ = PgGeneratedParserUtil.consumeToken(builder_, PG_CONSTRAINTS);
    if (!result_) result_ = PgGeneratedParserUtil.consumeToken(builder_, PG_INDEXES);
    if (!result_) result_ = PgGeneratedParserUtil.consumeToken(builder_, PG_STORAGE);
    if (!result_) result_ = PgGeneratedParserUtil.consumeToken(builder_, PG_COMMENTS);
    if (!result_) result_ = PgGeneratedParserUtil.consumeToken(builder_, PG_ALL);
    PgGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /* ********************************************************** */
  // PG_LIKE table_reference (like_option)*
  public static boolean like_table_clause(PsiBuilder builder_, int level_) {
    if (!PgGeneratedParserUtil.recursion_guard_(builder_, level_, "like_table_clause")) return false;
    if (!PgGeneratedParserUtil.nextTokenIs(builder_, PG_LIKE)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = PgGeneratedParserUtil.enter_section_(builder_, level_, 0, null);
    result_ = PgGeneratedParserUtil.consumeToken(builder_, PG_LIKE);
    pinned_ = result_; // pin = 1
    result_ = result_ && PgGeneratedParserUtil.report_error_(builder_, PgGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_TABLE_REFERENCE));
    // The same pin pattern as in length_definition_0. The options loop runs once PG_LIKE has been
    // consumed, even if the table reference failed, and it comes before result_ so it is never
    // skipped.
    result_ = pinned_ && like_table_clause_2(builder_, level_ + 1) && result_;
    // The PG_LIKE_TABLE_CLAUSE node is built here. It is kept whenever PG_LIKE was consumed,
    // because the section is pinned.
    PgGeneratedParserUtil.exit_section_(builder_, level_, marker_, PG_LIKE_TABLE_CLAUSE, result_, pinned_, null);
    return result_ || pinned_;
  }

  // (like_option)*
  private static boolean like_table_clause_2(PsiBuilder builder_, int level_) {
    if (!PgGeneratedParserUtil.recursion_guard_(builder_, level_, "like_table_clause_2")) return false;
    int pos_ = PgGeneratedParserUtil.current_position_(builder_);
    while (true) {
      if (!like_option(builder_, level_ + 1)) break;
      // The loop stops if like_option reports success without moving the position. Without this
      // check, a rule that matches empty input would loop forever.
      if (!PgGeneratedParserUtil.empty_element_parsed_guard_(builder_, "like_table_clause_2", pos_)) break;
      pos_ = PgGeneratedParserUtil.current_position_(builder_);
    }
    // Zero options is valid, so this returns true even when no option matched.
    return true;
  }

  /* ********************************************************** */
  // PG_MATCH PG_FULL | PG_MATCH PG_PARTIAL | PG_MATCH PG_SIMPLE
  static boolean match_type(PsiBuilder builder_, int level_) {
    if (!PgGeneratedParserUtil.recursion_guard_(builder_, level_, "match_type")) return false;
    if (!PgGeneratedParserUtil.nextTokenIs(builder_, PG_MATCH)) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = PgGeneratedParserUtil.enter_section_(builder_);
    // Each alternative re-reads PG_MATCH from the same start. MATCH followed by anything other
    // than FULL, PARTIAL or SIMPLE fails all three, and the section is rolled back.
    result_ = PgGeneratedParserUtil.parseTokens(builder_, 0, PG_MATCH, PG_FULL);
    if (!result_) result_ = PgGeneratedParserUtil.parseTokens(builder_, 0, PG_MATCH, PG_PARTIAL);
    if (!result_) result_ = PgGeneratedParserUtil.parseTokens(builder_, 0, PG_MATCH, PG_SIMPLE);
    PgGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /* ********************************************************** */
  // PG_AGGREGATE identifier PG_LEFT_PAREN identifier_token_list PG_RIGHT_PAREN
  //  | PG_CAST PG_LEFT_PAREN identifier PG_AS identifier PG_RIGHT_PAREN
  //  | PG_COLLATION identifier
  //  | PG_CONVERSION identifier
  //  | PG_DOMAIN identifier
  //  | PG_FOREIGN PG_DATA PG_WRAPPER identifier
  //  | PG_FOREIGN PG_TABLE identifier
  //  | PG_FUNCTION identifier PG_LEFT_PAREN [argmode? identifier_token_list] PG_RIGHT_PAREN
  //  | PG_OPERATOR identifier PG_LEFT_PAREN identifier PG_COMMA identifier PG_RIGHT_PAREN
  //  | PG_OPERATOR PG_CLASS identifier PG_USING index_method
  //  | PG_OPERATOR PG_FAMILY identifier PG_USING index_method
  //  | PG_PROCEDURAL? PG_LANGUAGE identifier
  //  | PG_SCHEMA identifier
  //  | ... (further alternatives member_object_13 to member_object_21)
  static boolean member_object(PsiBuilder builder_, int level_) {
    if (!PgGeneratedParserUtil.recursion_guard_(builder_, level_, "member_object")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = PgGeneratedParserUtil.enter_section_(builder_);
    // This is an ordered choice where the first alternative that matches wins. Alternatives share
    // a leading token (PG_FOREIGN in 5 and 6, PG_OPERATOR in 8, 9 and 10). Each unpinned
    // alternative rolls back on failure, so the next one starts from the same token. Reordering
    // can change which alternative wins when input fits more than one.
    result_ = member_object_0(builder_, level_ + 1);
    if (!result_) result_ = member_object_1(builder_, level_ + 1);
    if (!result_) result_ = member_object_2(builder_, level_ + 1);
    if (!result_) result_ = member_object_3(builder_, level_ + 1);
    if (!result_) result_ = member_object_4(builder_, level_ + 1);
    if (!result_) result_ = member_object_5(builder_, level_ + 1);
    if (!result_) result_ = member_object_6(builder_, level_ + 1);
    if (!result_) result_ = member_object_7(builder_, level_ + 1);
    if (!result_) result_ = member_object_8(builder_, level_ + 1);
    // OPERATOR CLASS and OPERATOR FAMILY are tried only after the OPERATOR name(left, right) form
    // has failed and rolled back.
    if (!result_) result_ = member_object_9(builder_, level_ + 1);
    if (!result_) result_ = member_object_10(builder_, level_ + 1);
    if (!result_) result_ = member_object_11(builder_, level_ + 1);
    if (!result_) result_ = member_object_12(builder_, level_ + 1);
    if (!result_) result_ = member_object_13(builder_, level_ + 1);
    if (!result_) result_ = member_object_14(builder_, level_ + 1);
    if (!result_) result_ = member_object_15(builder_, level_ + 1);
    if (!result_) result_ = member_object_16(builder_, level_ + 1);
    if (!result_) result_ = member_object_17(builder_, level_ + 1);
    if (!result_) result_ = member_object_18(builder_, level_ + 1);
    if (!result_) result_ = member_object_19(builder_, level_ + 1);
    if (!result_) result_ = member_object_20(builder_, level_ + 1);
    if (!result_) result_ = member_object_21(builder_, level_ + 1);
    // If no alternative matched, the marker is rolled back and nothing is consumed.
    PgGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // PG_AGGREGATE identifier PG_LEFT_PAREN identifier_token_list PG_RIGHT_PAREN
  private static boolean member_object_0(PsiBuilder builder_, int level_) {
    if (!PgGeneratedParserUtil.recursion_guard_(builder_, level_, "member_object_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = PgGeneratedParserUtil.enter_section_(builder_);
    result_ = PgGeneratedParserUtil.consumeToken(builder_, PG_AGGREGATE);
    result_ = result_ && PgGeneratedParserUtil.consumeIdentifier(builder_, level_ + 1);
    result_ = result_ && PgGeneratedParserUtil.consumeToken(builder_, PG_LEFT_PAREN);
    // Here, unlike the FUNCTION form, the argument list is not wrapped in an optional part, so
    // identifier_token_list must succeed.
    result_ = result_ && identifier_token_list(builder_, level_ + 1);
    result_ = result_ && PgGeneratedParserUtil.consumeToken(builder_, PG_RIGHT_PAREN);
    PgGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // PG_CAST PG_LEFT_PAREN identifier PG_AS identifier PG_RIGHT_PAREN
  private static boolean member_object_1(PsiBuilder builder_, int level_) {
    if (!PgGeneratedParserUtil.recursion_guard_(builder_, level_, "member_object_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = PgGeneratedParserUtil.enter_section_(builder_);
    result_ = PgGeneratedParserUtil.consumeToken(builder_, PG_CAST);
    result_ = result_ && PgGeneratedParserUtil.consumeToken(builder_, PG_LEFT_PAREN);
    result_ = result_ && PgGeneratedParserUtil.consumeIdentifier(builder_, level_ + 1);
    result_ = result_ && PgGeneratedParserUtil.consumeToken(builder_, PG_AS);
    result_ = result_ && PgGeneratedParserUtil.consumeIdentifier(builder_, level_ + 1);
    result_ = result_ && PgGeneratedParserUtil.consumeToken(builder_, PG_RIGHT_PAREN);
    PgGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // PG_COLLATION identifier
  private static boolean member_object_2(PsiBuilder builder_, int level_) {
    if (!PgGeneratedParserUtil.recursion_guard_(builder_, level_, "member_object_2")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = PgGeneratedParserUtil.enter_section_(builder_);
    result_ = PgGeneratedParserUtil.consumeToken(builder_, PG_COLLATION);
    result_ = result_ && PgGeneratedParserUtil.consumeIdentifier(builder_, level_ + 1);
    PgGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // PG_CONVERSION identifier
  private static boolean member_object_3(PsiBuilder builder_, int level_) {
    if (!PgGeneratedParserUtil.recursion_guard_(builder_, level_, "member_object_3")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = PgGeneratedParserUtil.enter_section_(builder_);
    result_ = PgGeneratedParserUtil.consumeToken(builder_, PG_CONVERSION);
    result_ = result_ && PgGeneratedParserUtil.consumeIdentifier(builder_, level_ + 1);
    PgGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // PG_DOMAIN identifier
  private static boolean member_object_4(PsiBuilder builder_, int level_) {
    if (!PgGeneratedParserUtil.recursion_guard_(builder_, level_, "member_object_4")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = PgGeneratedParserUtil.enter_section_(builder_);
    result_ = PgGeneratedParserUtil.consumeToken(builder_, PG_DOMAIN);
    result_ = result_ && PgGeneratedParserUtil.consumeIdentifier(builder_, level_ + 1);
    PgGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // PG_FOREIGN PG_DATA PG_WRAPPER identifier
  private static boolean member_object_5(PsiBuilder builder_, int level_) {
    if (!PgGeneratedParserUtil.recursion_guard_(builder_, level_, "member_object_5")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = PgGeneratedParserUtil.enter_section_(builder_);
    // All three keywords must appear in order. If any is missing, the section fails and the next
    // alternative (PG_FOREIGN PG_TABLE) is tried from the same token.
    result_ = PgGeneratedParserUtil.consumeTokens(builder_, 0, PG_FOREIGN, PG_DATA, PG_WRAPPER);
    result_ = result_ && PgGeneratedParserUtil.consumeIdentifier(builder_, level_ + 1);
    PgGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // PG_FOREIGN PG_TABLE identifier
  private static boolean member_object_6(PsiBuilder builder_, int level_) {
    if (!PgGeneratedParserUtil.recursion_guard_(builder_, level_, "member_object_6")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = PgGeneratedParserUtil.enter_section_(builder_);
    result_ = PgGeneratedParserUtil.consumeTokens(builder_, 0, PG_FOREIGN, PG_TABLE);
    result_ = result_ && PgGeneratedParserUtil.consumeIdentifier(builder_, level_ + 1);
    PgGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // PG_FUNCTION identifier PG_LEFT_PAREN [argmode? identifier_token_list] PG_RIGHT_PAREN
  private static boolean member_object_7(PsiBuilder builder_, int level_) {
    if (!PgGeneratedParserUtil.recursion_guard_(builder_, level_, "member_object_7")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = PgGeneratedParserUtil.enter_section_(builder_);
    result_ = PgGeneratedParserUtil.consumeToken(builder_, PG_FUNCTION);
    result_ = result_ && PgGeneratedParserUtil.consumeIdentifier(builder_, level_ + 1);
    result_ = result_ && PgGeneratedParserUtil.consumeToken(builder_, PG_LEFT_PAREN);
    // member_object_7_3 always returns true, so FUNCTION name() with an empty list is accepted.
    // The parentheses themselves are still required.
    result_ = result_ && member_object_7_3(builder_, level_ + 1);
    result_ = result_ && PgGeneratedParserUtil.consumeToken(builder_, PG_RIGHT_PAREN);
    PgGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // [argmode? identifier_token_list]
  private static boolean member_object_7_3(PsiBuilder builder_, int level_) {
    if (!PgGeneratedParserUtil.recursion_guard_(builder_, level_, "member_object_7_3")) return false;
    member_object_7_3_0(builder_, level_ + 1);
    return true;
  }

  // argmode? identifier_token_list
  private static boolean member_object_7_3_0(PsiBuilder builder_, int level_) {
    if (!PgGeneratedParserUtil.recursion_guard_(builder_, level_, "member_object_7_3_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = PgGeneratedParserUtil.enter_section_(builder_);
    // argmode is optional, but if it matches and identifier_token_list then fails, the whole
    // section rolls back, argmode included. The optional bracket then consumes nothing.
    result_ = member_object_7_3_0_0(builder_, level_ + 1);
    result_ = result_ && identifier_token_list(builder_, level_ + 1);
    PgGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // argmode?
  private static boolean member_object_7_3_0_0(PsiBuilder builder_, int level_) {
    if (!PgGeneratedParserUtil.recursion_guard_(builder_, level_, "member_object_7_3_0_0")) return false;
    // The result is ignored because argmode may be absent.
    argmode(builder_, level_ + 1);
    return true;
  }

  // PG_OPERATOR identifier PG_LEFT_PAREN identifier PG_COMMA identifier PG_RIGHT_PAREN
  private static boolean member_object_8(PsiBuilder builder_, int level_) {
    if (!PgGeneratedParserUtil.recursion_guard_(builder_, level_, "member_object_8")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = PgGeneratedParserUtil.enter_section_(builder_);
    result_ = PgGeneratedParserUtil.consumeToken(builder_, PG_OPERATOR);
    result_ = result_ && PgGeneratedParserUtil.consumeIdentifier(builder_, level_ + 1);
    result_ = result_ && PgGeneratedParserUtil.consumeToken(builder_, PG_LEFT_PAREN);
    result_ = result_ && PgGeneratedParserUtil.consumeIdentifier(builder_, level_ + 1);
    result_ = result_ && PgGeneratedParserUtil.consumeToken(builder_, PG_COMMA);
    result_ = result_ && PgGeneratedParserUtil.consumeIdentifier(builder_, level_ + 1);
    result_ = result_ && PgGeneratedParserUtil.consumeToken(builder_, PG_RIGHT_PAREN);
    PgGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // PG_OPERATOR PG_CLASS identifier PG_USING index_method
  private static boolean member_object_9(PsiBuilder builder_, int level_) {
    if (!PgGeneratedParserUtil.recursion_guard_(builder_, level_, "member_object_9")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = PgGeneratedParserUtil.enter_section_(builder_);
    // PG_OPERATOR and PG_CLASS are read as one sequence, so a plain operator name does not match
    // here.
    result_ = PgGeneratedParserUtil.consumeTokens(builder_, 0, PG_OPERATOR, PG_CLASS);
    result_ = result_ && PgGeneratedParserUtil.consumeIdentifier(builder_, level_ + 1);
    result_ = result_ && PgGeneratedParserUtil.consumeToken(builder_, PG_USING);
    result_ = result_ && index_method(builder_, level_ + 1);
    PgGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // PG_OPERATOR PG_FAMILY identifier PG_USING index_method
  private static boolean member_object_10(PsiBuilder builder_, int level_) {
    if (!PgGeneratedParserUtil.recursion_guard_(builder_, level_, "member_object_10")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = PgGeneratedParserUtil.enter_section_(builder_);
    result_ = PgGeneratedParserUtil.consumeTokens(builder_, 0, PG_OPERATOR, PG_FAMILY);
    result_ = result_ && PgGeneratedParserUtil.consumeIdentifier(builder_, level_ + 1);
    result_ = result_ && PgGeneratedParserUtil.consumeToken(builder_, PG_USING);
    result_ = result_ && index_method(builder_, level_ + 1);
    PgGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // PG_PROCEDURAL? PG_LANGUAGE identifier
  private static boolean member_object_11(PsiBuilder builder_, int level_) {
    if (!PgGeneratedParserUtil.recursion_guard_(builder_, level_, "member_object_11")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = PgGeneratedParserUtil.enter_section_(builder_);
    // member_object_11_0 always succeeds, so this alternative in effect starts at PG_LANGUAGE when
    // PG_PROCEDURAL is absent.
    result_ = member_object_11_0(builder_, level_ + 1);
    result_ = result_ && PgGeneratedParserUtil.consumeToken(builder_, PG_LANGUAGE);
    result_ = result_ && PgGeneratedParserUtil.consumeIdentifier(builder_, level_ + 1);
    PgGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // PG_PROCEDURAL?
  private static boolean member_object_11_0(PsiBuilder builder_, int level_) {
    if (!PgGeneratedParserUtil.recursion_guard_(builder_, level_, "member_object_11_0")) return false;
    // Whether PG_PROCEDURAL is present or not, parsing goes on to PG_LANGUAGE.
    PgGeneratedParserUtil.consumeToken(builder_, PG_PROCEDURAL);
    return true;
  }

  // PG_SCHEMA identifier
  private static boolean member_object_12(PsiBuilder builder_, int level_) {
    if (!PgGeneratedParserUtil.recursion_guard_(builder_, level_, "member_object_12")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = PgGeneratedParserUtil.enter_section_(builder_);
    result_ = PgGeneratedParserUtil.consumeToken(builder_, PG_SCHEMA);
    result_ = result_ && PgGeneratedParserUtil.consumeIdentifier(builder_, level_ + 1);
    PgGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

}
