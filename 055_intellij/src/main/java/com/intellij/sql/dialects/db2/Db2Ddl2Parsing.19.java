package com.intellij.sql.dialects.db2;

import com.intellij.lang.PsiBuilder;

import static com.intellij.sql.dialects.SqlGeneratedParserUtil.*;
import static com.intellij.sql.dialects.db2.Db2ElementTypes.Extra.*;
import static com.intellij.sql.dialects.db2.Db2Types.*;
import static com.intellij.sql.psi.SqlCompositeElementTypes.*;

public class Db2Ddl2Parsing {
  /**
   * Pinned once FUNCTION and the name are parsed, so a broken tail still yields a
   * function-definition node with an error. The caller then gets true and does not try other
   * statements.
   */
  public static boolean function_definition(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "function_definition")) return false;
    // Cheap look-ahead so a non-FUNCTION token fails before any marker is opened.
    if (!nextTokenIs(builder_, DB2_FUNCTION)) return false;
    boolean result_ = false, pinned_ = false;
    PsiBuilder.Marker marker_ = enter_section_(builder_, level_, 0, null);
    result_ = consumeToken(builder_, DB2_FUNCTION);
    result_ = result_ && parseReference(builder_, level_ + 1, SQL_FUNCTION_REFERENCE);
    pinned_ = result_;
    // Only the tail after the name is shared with the PL grammar; this rule owns just the keyword
    // and the name.
    result_ = result_ && Db2PlParsing.function_definition_tail(builder_, level_ + 1);
    exit_section_(builder_, level_, marker_, DB2_FUNCTION_DEFINITION, result_, pinned_, null);
    return result_ || pinned_;
  }

  // FUNCTION referenceable_name [argument_type_list] | SPECIFIC FUNCTION referenceable_name
  static boolean function_designator(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "function_designator")) return false;
    // Fails at once unless the next token is FUNCTION or SPECIFIC, the only two first tokens of
    // the alternatives below.
    if (!nextTokenIs(builder_, "", DB2_FUNCTION, DB2_SPECIFIC)) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = enter_section_(builder_);
    result_ = function_designator_0(builder_, level_ + 1);
    // A failed first alternative is rolled back by its own section, so SPECIFIC FUNCTION starts
    // from the same token.
    if (!result_) result_ = function_designator_1(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // function referenceable_name [argument_type_list]
  private static boolean function_designator_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "function_designator_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, DB2_FUNCTION);
    result_ = result_ && parseReference(builder_, level_ + 1, SQL_FUNCTION_REFERENCE);
    result_ = result_ && function_designator_0_2(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // [argument_type_list]
  private static boolean function_designator_0_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "function_designator_0_2")) return false;
    // The argument list is optional. Its result is ignored, and this rule always succeeds once the
    // recursion guard passes.
    argument_type_list(builder_, level_ + 1);
    return true;
  }

  // specific function referenceable_name
  private static boolean function_designator_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "function_designator_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = enter_section_(builder_);
    // SPECIFIC must come before FUNCTION; the reversed order is the first alternative and takes no
    // SPECIFIC.
    result_ = consumeTokens(builder_, 0, DB2_SPECIFIC, DB2_FUNCTION);
    result_ = result_ && parseReference(builder_, level_ + 1, SQL_FUNCTION_REFERENCE);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // function_designator |
  //   function [schema '.'] * | method_designator |
  //   method * for referenceable_name | procedure_designator |
  //   procedure referenceable_name
  static boolean grant_execute_target(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "grant_execute_target")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = enter_section_(builder_);
    // The first alternative that matches wins. For FUNCTION *, the designator fails on the
    // asterisk and rolls back, so the wildcard form below still sees FUNCTION. A form whose prefix
    // is matched by an earlier one will never be reached.
    result_ = function_designator(builder_, level_ + 1);
    if (!result_) result_ = grant_execute_target_1(builder_, level_ + 1);
    if (!result_) result_ = method_designator(builder_, level_ + 1);
    if (!result_) result_ = grant_execute_target_3(builder_, level_ + 1);
    if (!result_) result_ = procedure_designator(builder_, level_ + 1);
    if (!result_) result_ = grant_execute_target_5(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // function [schema '.'] *
  private static boolean grant_execute_target_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "grant_execute_target_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, DB2_FUNCTION);
    result_ = result_ && grant_execute_target_1_1(builder_, level_ + 1);
    result_ = result_ && consumeToken(builder_, DB2_ASTERISK);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // [schema '.']
  private static boolean grant_execute_target_1_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "grant_execute_target_1_1")) return false;
    // Optional schema qualifier. If the reference parses but no dot follows, the section rolls
    // back. The asterisk is then matched right after FUNCTION.
    grant_execute_target_1_1_0(builder_, level_ + 1);
    return true;
  }

  // schema '.'
  private static boolean grant_execute_target_1_1_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "grant_execute_target_1_1_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = enter_section_(builder_);
    result_ = parseReference(builder_, level_ + 1, SQL_SCHEMA_REFERENCE);
    result_ = result_ && consumeToken(builder_, DB2_DOT);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // method * for referenceable_name
  private static boolean grant_execute_target_3(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "grant_execute_target_3")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, DB2_METHOD);
    result_ = result_ && consumeToken(builder_, DB2_ASTERISK);
    result_ = result_ && consumeToken(builder_, DB2_FOR);
    // The name after METHOD * FOR is parsed as a type reference, not a method or function
    // reference.
    result_ = result_ && parseReference(builder_, level_ + 1, SQL_TYPE_REFERENCE);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // procedure referenceable_name
  private static boolean grant_execute_target_5(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "grant_execute_target_5")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, DB2_PROCEDURE);
    result_ = result_ && parseReference(builder_, level_ + 1, SQL_PROCEDURE_REFERENCE);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /* ********************************************************** */
  // GRANT grant_tail
  public static boolean grant_statement(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "grant_statement")) return false;
    // Only GRANT can start this statement; other tokens leave the builder untouched.
    if (!nextTokenIs(builder_, DB2_GRANT)) return false;
    boolean result_ = false, pinned_ = false;
    PsiBuilder.Marker marker_ = enter_section_(builder_, level_, 0, null);
    result_ = consumeToken(builder_, DB2_GRANT);
    // Pinned right after GRANT, so a GRANT with an unrecognised tail still returns true and
    // produces a grant-statement node with an error.
    pinned_ = result_;
    result_ = result_ && grant_tail(builder_, level_ + 1);
    exit_section_(builder_, level_, marker_, DB2_GRANT_STATEMENT, result_, pinned_, null);
    return result_ || pinned_;
  }

  /* ********************************************************** */
  // the GRANT forms grant_tail_0 .. grant_tail_16, tried in order
  static boolean grant_tail(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "grant_tail")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = enter_section_(builder_);
    // Forms are tried in this fixed order, and the first one that matches wins. Each failed form
    // rolls back to the token after GRANT. Put a form before any earlier form that accepts a
    // prefix of it, or it can never match.
    result_ = grant_tail_0(builder_, level_ + 1);
    if (!result_) result_ = grant_tail_1(builder_, level_ + 1);
    if (!result_) result_ = grant_tail_2(builder_, level_ + 1);
    if (!result_) result_ = grant_tail_3(builder_, level_ + 1);
    if (!result_) result_ = grant_tail_4(builder_, level_ + 1);
    if (!result_) result_ = grant_tail_5(builder_, level_ + 1);
    if (!result_) result_ = grant_tail_6(builder_, level_ + 1);
    if (!result_) result_ = grant_tail_7(builder_, level_ + 1);
    if (!result_) result_ = grant_tail_8(builder_, level_ + 1);
    if (!result_) result_ = grant_tail_9(builder_, level_ + 1);
    if (!result_) result_ = grant_tail_10(builder_, level_ + 1);
    if (!result_) result_ = grant_tail_11(builder_, level_ + 1);
    if (!result_) result_ = grant_tail_12(builder_, level_ + 1);
    if (!result_) result_ = grant_tail_13(builder_, level_ + 1);
    if (!result_) result_ = grant_tail_14(builder_, level_ + 1);
    if (!result_) result_ = grant_tail_15(builder_, level_ + 1);
    if (!result_) result_ = grant_tail_16(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // authorities_privilege (, authorities_privilege)* ON DATABASE TO grantee_list
  private static boolean grant_tail_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "grant_tail_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = enter_section_(builder_);
    result_ = authorities_privilege(builder_, level_ + 1);
    result_ = result_ && grant_tail_0_1(builder_, level_ + 1);
    // ON DATABASE TO must appear as this exact keyword sequence; the whole form rolls back if any
    // keyword is missing.
    result_ = result_ && consumeTokens(builder_, 0, DB2_ON, DB2_DATABASE, DB2_TO);
    result_ = result_ && grantee_list(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // (, authorities_privilege)*
  private static boolean grant_tail_0_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "grant_tail_0_1")) return false;
    // Zero or more comma-prefixed privileges. Always returns true, so a list of one privilege is
    // valid.
    while (true) {
      int pos_ = current_position_(builder_);
      if (!grant_tail_0_1_0(builder_, level_ + 1)) break;
      // Stops the loop if an iteration succeeded without consuming input, which would otherwise
      // spin forever.
      if (!empty_element_parsed_guard_(builder_, "grant_tail_0_1", pos_)) break;
    }
    return true;
  }

  // , authorities_privilege
  private static boolean grant_tail_0_1_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "grant_tail_0_1_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, DB2_COMMA);
    result_ = result_ && authorities_privilege(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // EXEMPTION ON RULE exemption_privilege FOR referenceable_name TO grantee_b_list
  private static boolean grant_tail_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "grant_tail_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = enter_section_(builder_);
    result_ = consumeTokens(builder_, 0, DB2_EXEMPTION, DB2_ON, DB2_RULE);
    result_ = result_ && exemption_privilege(builder_, level_ + 1);
    result_ = result_ && consumeToken(builder_, DB2_FOR);
    // The name after FOR is parsed as a policy reference.
    result_ = result_ && parseReference(builder_, level_ + 1, DB2_POLICY_REFERENCE);
    result_ = result_ && consumeToken(builder_, DB2_TO);
    result_ = result_ && grantee_b_list(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // variable_privileges ON VARIABLE referenceable_name TO grantee_list with_grant_option
  private static boolean grant_tail_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "grant_tail_2")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = enter_section_(builder_);
    // The grantee list and the grant option follow the variable name in this fixed order; the
    // option rule must succeed for the form to match.
    result_ = variable_privileges(builder_, level_ + 1);
    result_ = result_ && consumeTokens(builder_, 0, DB2_ON, DB2_VARIABLE);
    result_ = result_ && parseReference(builder_, level_ + 1, SQL_VARIABLE_REFERENCE);
    result_ = result_ && consumeToken(builder_, DB2_TO);
    result_ = result_ && grantee_list(builder_, level_ + 1);
    result_ = result_ && with_grant_option(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // CONTROL ON INDEX referenceable_name TO grantee_list
  private static boolean grant_tail_3(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "grant_tail_3")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = enter_section_(builder_);
    // CONTROL is only accepted together with ON INDEX here. Other CONTROL grants must match a
    // later form.
    result_ = consumeTokens(builder_, 0, DB2_CONTROL, DB2_ON, DB2_INDEX);
    result_ = result_ && parseReference(builder_, level_ + 1, SQL_INDEX_REFERENCE);
    result_ = result_ && consumeToken(builder_, DB2_TO);
    result_ = result_ && grantee_list(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // {EXECUTE|RUN} ON MODULE referenceable_name TO grantee_list with_grant_option
  private static boolean grant_tail_4(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "grant_tail_4")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = enter_section_(builder_);
    // EXECUTE and RUN lead to the same module form.
    result_ = grant_tail_4_0(builder_, level_ + 1);
    result_ = result_ && consumeTokens(builder_, 0, DB2_ON, DB2_MODULE);
    result_ = result_ && parseReference(builder_, level_ + 1, DB2_MODULE_REFERENCE);
    result_ = result_ && consumeToken(builder_, DB2_TO);
    result_ = result_ && grantee_list(builder_, level_ + 1);
    result_ = result_ && with_grant_option(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // EXECUTE|RUN
  private static boolean grant_tail_4_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "grant_tail_4_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, DB2_EXECUTE);
    // RUN is tried only when EXECUTE is absent. Both are single keywords, so the order does not
    // change the result.
    if (!result_) result_ = consumeToken(builder_, DB2_RUN);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // package_privilege (, package_privilege)* ON {PACKAGE|PROGRAM} referenceable_name TO grantee_list with_grant_option
  private static boolean grant_tail_5(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "grant_tail_5")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = enter_section_(builder_);
    result_ = package_privilege(builder_, level_ + 1);
    // Same comma-list rule as for authorities: zero or more extra privileges, and the loop stops
    // on no progress.
    result_ = result_ && grant_tail_5_1(builder_, level_ + 1);
    result_ = result_ && consumeToken(builder_, DB2_ON);
    result_ = result_ && grant_tail_5_3(builder_, level_ + 1);
    // Whether the keyword was PACKAGE or PROGRAM, the name is parsed as a package reference.
    result_ = result_ && parseReference(builder_, level_ + 1, DB2_PACKAGE_REFERENCE);
    result_ = result_ && consumeToken(builder_, DB2_TO);
    result_ = result_ && grantee_list(builder_, level_ + 1);
    result_ = result_ && with_grant_option(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // (, package_privilege)*
  private static boolean grant_tail_5_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "grant_tail_5_1")) return false;
    while (true) {
      int pos_ = current_position_(builder_);
      if (!grant_tail_5_1_0(builder_, level_ + 1)) break;
      // Guards against an iteration that matched without advancing.
      if (!empty_element_parsed_guard_(builder_, "grant_tail_5_1", pos_)) break;
    }
    return true;
  }

  // , package_privilege
  private static boolean grant_tail_5_1_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "grant_tail_5_1_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, DB2_COMMA);
    result_ = result_ && package_privilege(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // PACKAGE|PROGRAM
  private static boolean grant_tail_5_3(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "grant_tail_5_3")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, DB2_PACKAGE);
    if (!result_) result_ = consumeToken(builder_, DB2_PROGRAM);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

}
