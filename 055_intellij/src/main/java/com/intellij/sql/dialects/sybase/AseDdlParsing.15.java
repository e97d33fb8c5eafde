package com.intellij.sql.dialects.sybase;

import com.intellij.lang.PsiBuilder;
import com.intellij.sql.psi.SqlCompositeElementTypes;

public class AseDdlParsing {

  // (comma table_name)*
  private static boolean drop_view_statement_3(PsiBuilder builder_, int level_) {
    // Every rule fails at once when the nesting depth passes the guard's limit, instead of
    // overflowing the stack on deeply nested input.
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "drop_view_statement_3")) return false;
    while (true) {
      int pos_ = AseGeneratedParserUtil.current_position_(builder_);
      if (!drop_view_statement_3_0(builder_, level_ + 1)) break;
      // Stops the loop if an iteration succeeded without moving the position, which would
      // otherwise repeat forever. A comma not followed by a table reference makes the iteration
      // fail, and that comma is left for the caller.
      if (!AseGeneratedParserUtil.empty_element_parsed_guard_(builder_, "drop_view_statement_3", pos_)) break;
    }
    return true;
  }

  // comma table_name
  private static boolean drop_view_statement_3_0(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "drop_view_statement_3_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = AseGeneratedParserUtil.enter_section_(builder_);
    result_ = AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_COMMA);
    result_ = result_ && AseGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_TABLE_REFERENCE);
    // On failure this rolls back to the marker, so a consumed comma is returned to the input. On
    // success no node is created because the type is null.
    AseGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // as default | for aes | with encryption_key_with_option*
  static boolean encryption_key_option(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "encryption_key_option")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = AseGeneratedParserUtil.enter_section_(builder_);
    // Pin 0 means both tokens must match or nothing is consumed. A lone AS is given back, so the
    // FOR and WITH alternatives see the original position.
    result_ = AseGeneratedParserUtil.parseTokens(builder_, 0, AseTypes.ASE_AS, AseTypes.ASE_DEFAULT);
    if (!result_) result_ = AseGeneratedParserUtil.parseTokens(builder_, 0, AseTypes.ASE_FOR, AseTypes.ASE_AES);
    // "with" followed by no options at all is accepted, because encryption_key_option_2_1 returns
    // true on zero matches.
    if (!result_) result_ = encryption_key_option_2(builder_, level_ + 1);
    AseGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // with encryption_key_option_2_1
  private static boolean encryption_key_option_2(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "encryption_key_option_2")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = AseGeneratedParserUtil.enter_section_(builder_);
    result_ = AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_WITH);
    result_ = result_ && encryption_key_option_2_1(builder_, level_ + 1);
    AseGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // encryption_key_with_option*
  private static boolean encryption_key_option_2_1(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "encryption_key_option_2_1")) return false;
    while (true) {
      int pos_ = AseGeneratedParserUtil.current_position_(builder_);
      // Zero options is a valid match, so this loop always returns true.
      if (!encryption_key_with_option(builder_, level_ + 1)) break;
      if (!AseGeneratedParserUtil.empty_element_parsed_guard_(builder_, "encryption_key_option_2_1", pos_)) break;
    }
    return true;
  }

  // passwd_clause | master key | keylength number | init_vector (null | random) | pad (null | random) | [no] dual_control
  static boolean encryption_key_with_option(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "encryption_key_with_option")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = AseGeneratedParserUtil.enter_section_(builder_);
    // Alternatives are tried in this order. passwd_clause gets the first chance at the current
    // token before the fixed keyword forms.
    result_ = passwd_clause(builder_, level_ + 1);
    if (!result_) result_ = AseGeneratedParserUtil.parseTokens(builder_, 0, AseTypes.ASE_MASTER, AseTypes.ASE_KEY);
    if (!result_) result_ = encryption_key_with_option_2(builder_, level_ + 1);
    if (!result_) result_ = encryption_key_with_option_3(builder_, level_ + 1);
    if (!result_) result_ = encryption_key_with_option_4(builder_, level_ + 1);
    if (!result_) result_ = encryption_key_with_option_5(builder_, level_ + 1);
    AseGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // keylength number
  private static boolean encryption_key_with_option_2(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "encryption_key_with_option_2")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = AseGeneratedParserUtil.enter_section_(builder_);
    result_ = AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_KEYLENGTH);
    // KEYLENGTH with no number after it fails and is rolled back, so the remaining alternatives
    // can try the same position.
    result_ = result_ && AseGeneratedParserUtil.parseNumber(builder_, level_ + 1);
    AseGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // init_vector (null | random)
  private static boolean encryption_key_with_option_3(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "encryption_key_with_option_3")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = AseGeneratedParserUtil.enter_section_(builder_);
    result_ = AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_INIT_VECTOR);
    // init_vector must be followed by NULL or RANDOM. Otherwise the whole option is rolled back.
    result_ = result_ && encryption_key_with_option_3_1(builder_, level_ + 1);
    AseGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // null | random
  private static boolean encryption_key_with_option_3_1(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "encryption_key_with_option_3_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = AseGeneratedParserUtil.enter_section_(builder_);
    result_ = AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_NULL);
    if (!result_) result_ = AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_RANDOM);
    AseGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // pad (null | random)
  private static boolean encryption_key_with_option_4(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "encryption_key_with_option_4")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = AseGeneratedParserUtil.enter_section_(builder_);
    result_ = AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_PAD);
    // This uses the same NULL or RANDOM choice as init_vector, kept as its own rule.
    result_ = result_ && encryption_key_with_option_4_1(builder_, level_ + 1);
    AseGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // null | random
  private static boolean encryption_key_with_option_4_1(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "encryption_key_with_option_4_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = AseGeneratedParserUtil.enter_section_(builder_);
    result_ = AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_NULL);
    if (!result_) result_ = AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_RANDOM);
    AseGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // [no] dual_control
  private static boolean encryption_key_with_option_5(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "encryption_key_with_option_5")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = AseGeneratedParserUtil.enter_section_(builder_);
    // This always succeeds because NO is optional, so the alternative only depends on DUAL_CONTROL
    // being present.
    result_ = encryption_key_with_option_5_0(builder_, level_ + 1);
    result_ = result_ && AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_DUAL_CONTROL);
    AseGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // [no]
  private static boolean encryption_key_with_option_5_0(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "encryption_key_with_option_5_0")) return false;
    // The result is ignored on purpose: a missing NO is not a failure.
    AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_NO);
    return true;
  }

  // exclusive (membership | activation) role_name
  static boolean exclusive_membership(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "exclusive_membership")) return false;
    // This quick check avoids opening a marker when the statement does not start with EXCLUSIVE.
    if (!AseGeneratedParserUtil.nextTokenIs(builder_, AseTypes.ASE_EXCLUSIVE)) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = AseGeneratedParserUtil.enter_section_(builder_);
    result_ = AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_EXCLUSIVE);
    result_ = result_ && exclusive_membership_1(builder_, level_ + 1);
    // The role reference is required: EXCLUSIVE MEMBERSHIP with no role name fails as a whole.
    result_ = result_ && AseGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_ROLE_REFERENCE);
    AseGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // membership | activation
  private static boolean exclusive_membership_1(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "exclusive_membership_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = AseGeneratedParserUtil.enter_section_(builder_);
    result_ = AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_MEMBERSHIP);
    if (!result_) result_ = AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_ACTIVATION);
    AseGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // constraint_name foreign key column_list_as_ref_list foreign_key_references_clause
  public static boolean foreign_key_definition(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "foreign_key_definition")) return false;
    // The rule may start with CONSTRAINT or FOREIGN. Any other token fails here before a marker is
    // opened. "<constraint>" names the expected element in error messages.
    if (!AseGeneratedParserUtil.nextTokenIs(builder_, "<constraint>", AseTypes.ASE_CONSTRAINT, AseTypes.ASE_FOREIGN)) return false;
    boolean result_ = false, pinned_ = false;
    // A frame section is needed so that pinned_ can keep the partial node on failure.
    PsiBuilder.Marker marker_ = AseGeneratedParserUtil.enter_section_(builder_, level_, 0, "<constraint>");
    result_ = constraint_name(builder_, level_ + 1);
    result_ = result_ && AseGeneratedParserUtil.consumeTokens(builder_, 1, AseTypes.ASE_FOREIGN, AseTypes.ASE_KEY);
    pinned_ = result_;
    // Once FOREIGN KEY has been consumed the rule is pinned. Every remaining part is still
    // attempted, each failure is reported as an error, and the method returns true, so a
    // FOREIGN_KEY_DEFINITION node always appears even when the column list or the references
    // clause is missing.
    result_ = result_ && AseGeneratedParserUtil.report_error_(builder_, AseGeneratedParser.column_list_as_ref_list(builder_, level_ + 1));
    // The sub-call comes before the "&& result_" so that the references clause is still parsed
    // after the column list has failed.
    result_ = pinned_ && foreign_key_references_clause(builder_, level_ + 1) && result_;
    AseGeneratedParserUtil.exit_section_(builder_, level_, marker_, AseTypes.ASE_FOREIGN_KEY_DEFINITION, result_, pinned_, null);
    return result_ || pinned_;
  }

  // references table_opt_column_list [match full]
  static boolean foreign_key_references_clause(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "foreign_key_references_clause")) return false;
    if (!AseGeneratedParserUtil.nextTokenIs(builder_, AseTypes.ASE_REFERENCES)) return false;
    boolean result_ = false, pinned_ = false;
    PsiBuilder.Marker marker_ = AseGeneratedParserUtil.enter_section_(builder_, level_, 0, null);
    result_ = AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_REFERENCES);
    // Pinned on REFERENCES, so a missing table or column list is reported as an error and the
    // clause still returns true.
    pinned_ = result_;
    result_ = result_ && AseGeneratedParserUtil.report_error_(builder_, AseGeneratedParser.table_opt_column_list(builder_, level_ + 1));
    result_ = pinned_ && foreign_key_references_clause_2(builder_, level_ + 1) && result_;
    AseGeneratedParserUtil.exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  // [match full]
  private static boolean foreign_key_references_clause_2(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "foreign_key_references_clause_2")) return false;
    // MATCH must be followed by FULL. A lone MATCH is not consumed and the clause still succeeds.
    AseGeneratedParserUtil.parseTokens(builder_, 0, AseTypes.ASE_MATCH, AseTypes.ASE_FULL);
    return true;
  }

  // full | minimal
  static boolean full_minimal(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "full_minimal")) return false;
    if (!AseGeneratedParserUtil.nextTokenIs(builder_, "", AseTypes.ASE_FULL, AseTypes.ASE_MINIMAL)) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = AseGeneratedParserUtil.enter_section_(builder_);
    result_ = AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_FULL);
    if (!result_) result_ = AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_MINIMAL);
    AseGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // function | func
  static boolean func_or_function(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "func_or_function")) return false;
    if (!AseGeneratedParserUtil.nextTokenIs(builder_, "", AseTypes.ASE_FUNC, AseTypes.ASE_FUNCTION)) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = AseGeneratedParserUtil.enter_section_(builder_);
    // FUNCTION and FUNC are separate tokens, so the order of these two checks does not change the
    // result.
    result_ = AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_FUNCTION);
    if (!result_) result_ = AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_FUNC);
    AseGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // grant grant_statement_1
  public static boolean grant_statement(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "grant_statement")) return false;
    if (!AseGeneratedParserUtil.nextTokenIs(builder_, AseTypes.ASE_GRANT)) return false;
    boolean result_ = false, pinned_ = false;
    PsiBuilder.Marker marker_ = AseGeneratedParserUtil.enter_section_(builder_, level_, 0, null);
    result_ = AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_GRANT);
    // Pinned on GRANT, so any text after GRANT yields a GRANT_STATEMENT node with errors rather
    // than no node.
    pinned_ = result_;
    result_ = result_ && grant_statement_1(builder_, level_ + 1);
    AseGeneratedParserUtil.exit_section_(builder_, level_, marker_, AseTypes.ASE_GRANT_STATEMENT, result_, pinned_, null);
    return result_ || pinned_;
  }

  // grant_statement_1_0 | grant_statement_1_1 | grant_statement_1_2 | grant_statement_1_3 | default_permissions_clause
  private static boolean grant_statement_1(PsiBuilder builder_, int level_) {
    // Alternatives are tried in order and the first success wins. default_permissions_clause is
    // only reached when none of the four forms above matches.
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "grant_statement_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = AseGeneratedParserUtil.enter_section_(builder_);
    result_ = grant_statement_1_0(builder_, level_ + 1);
    if (!result_) result_ = grant_statement_1_1(builder_, level_ + 1);
    if (!result_) result_ = grant_statement_1_2(builder_, level_ + 1);
    if (!result_) result_ = grant_statement_1_3(builder_, level_ + 1);
    if (!result_) result_ = default_permissions_clause(builder_, level_ + 1);
    AseGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // all [privileges] [securable [where_clause] [as_predicate_clause]] grant_to_clause [with grant option]
  private static boolean grant_statement_1_0(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "grant_statement_1_0")) return false;
    boolean result_ = false, pinned_ = false;
    PsiBuilder.Marker marker_ = AseGeneratedParserUtil.enter_section_(builder_, level_, 0, null);
    // Pinned on ALL. Once ALL is consumed this alternative always returns true, so
    // grant_statement_1 never tries the alternatives after it for that input.
    result_ = AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_ALL);
    pinned_ = result_;
    result_ = result_ && AseGeneratedParserUtil.report_error_(builder_, grant_statement_1_0_1(builder_, level_ + 1));
    // With pinned_ true, each later part runs even if an earlier one failed. This lets a statement
    // such as "grant all to x" parse past a bad securable and still reach grant_to_clause.
    result_ = pinned_ && AseGeneratedParserUtil.report_error_(builder_, grant_statement_1_0_2(builder_, level_ + 1)) && result_;
    result_ = pinned_ && AseGeneratedParserUtil.report_error_(builder_, grant_to_clause(builder_, level_ + 1)) && result_;
    result_ = pinned_ && grant_statement_1_0_4(builder_, level_ + 1) && result_;
    AseGeneratedParserUtil.exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  // [privileges]
  private static boolean grant_statement_1_0_1(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "grant_statement_1_0_1")) return false;
    AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_PRIVILEGES);
    return true;
  }

  // [securable [where_clause] [as_predicate_clause]]
  private static boolean grant_statement_1_0_2(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "grant_statement_1_0_2")) return false;
    // The securable part is optional in the ALL form: its result is ignored and the method always
    // returns true.
    grant_statement_1_0_2_0(builder_, level_ + 1);
    return true;
  }

  // securable [where_clause] [as_predicate_clause]
  private static boolean grant_statement_1_0_2_0(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "grant_statement_1_0_2_0")) return false;
    boolean result_ = false, pinned_ = false;
    PsiBuilder.Marker marker_ = AseGeneratedParserUtil.enter_section_(builder_, level_, 0, null);
    result_ = securable(builder_, level_ + 1);
    pinned_ = result_;
    // The where and as-predicate parts are optional, so a pinned securable on its own is a full
    // match.
    result_ = result_ && AseGeneratedParserUtil.report_error_(builder_, grant_statement_1_0_2_0_1(builder_, level_ + 1));
    result_ = pinned_ && grant_statement_1_0_2_0_2(builder_, level_ + 1) && result_;
    AseGeneratedParserUtil.exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  // [where_clause]
  private static boolean grant_statement_1_0_2_0_1(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "grant_statement_1_0_2_0_1")) return false;
    // Only the call is made. A missing WHERE clause never counts as a failure here.
    AseDmlParsing.where_clause(builder_, level_ + 1);
    return true;
  }

  // [as_predicate_clause]
  private static boolean grant_statement_1_0_2_0_2(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "grant_statement_1_0_2_0_2")) return false;
    as_predicate_clause(builder_, level_ + 1);
    return true;
  }

  // [with grant option]
  private static boolean grant_statement_1_0_4(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "grant_statement_1_0_4")) return false;
    // Pin 1 means that after WITH is matched a missing GRANT or OPTION is reported as an error and
    // WITH is not given back. Without WITH nothing is consumed and the method still returns true.
    AseGeneratedParserUtil.parseTokens(builder_,1, AseTypes.ASE_WITH, AseTypes.ASE_GRANT, AseTypes.ASE_OPTION);
    return true;
  }

  // privilege_list securable [where_clause] [as_predicate_clause] grant_to_clause grant_statement_1_1_5
  private static boolean grant_statement_1_1(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "grant_statement_1_1")) return false;
    boolean result_ = false, pinned_ = false;
    PsiBuilder.Marker marker_ = AseGeneratedParserUtil.enter_section_(builder_, level_, 0, null);
    // Pinned on privilege_list. Unlike the ALL form, the securable here is required, and its
    // absence is reported as an error.
    result_ = privilege_list(builder_, level_ + 1);
    pinned_ = result_;
    result_ = result_ && AseGeneratedParserUtil.report_error_(builder_, securable(builder_, level_ + 1));
    result_ = pinned_ && AseGeneratedParserUtil.report_error_(builder_, grant_statement_1_1_2(builder_, level_ + 1)) && result_;
    result_ = pinned_ && AseGeneratedParserUtil.report_error_(builder_, grant_statement_1_1_3(builder_, level_ + 1)) && result_;
    result_ = pinned_ && AseGeneratedParserUtil.report_error_(builder_, grant_to_clause(builder_, level_ + 1)) && result_;
    result_ = pinned_ && grant_statement_1_1_5(builder_, level_ + 1) && result_;
    AseGeneratedParserUtil.exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  // [where_clause]
  private static boolean grant_statement_1_1_2(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "grant_statement_1_1_2")) return false;
    AseDmlParsing.where_clause(builder_, level_ + 1);
    return true;
  }

  // [as_predicate_clause]
  private static boolean grant_statement_1_1_3(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "grant_statement_1_1_3")) return false;
    as_predicate_clause(builder_, level_ + 1);
    return true;
  }

}
