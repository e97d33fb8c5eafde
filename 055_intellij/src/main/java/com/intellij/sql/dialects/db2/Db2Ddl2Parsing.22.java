package com.intellij.sql.dialects.db2;

import com.intellij.lang.PsiBuilder;
import com.intellij.psi.tree.IElementType;
import com.intellij.sql.dialects.SqlGeneratedParserUtil;
import com.intellij.sql.psi.SqlCompositeElementTypes;

/**
 * Parsing rules for part of the Db2 DDL grammar, written as recursive-descent methods over a
 * PsiBuilder. Each method returns true when its rule matched. Each passes level_ + 1 to the rules
 * it calls, so recursion_guard_ can track nesting depth and refuse to go deeper.
 */
public class Db2Ddl2Parsing {

  // (FOR (SQLSTATE VALUE?)? string)?
  private static boolean module_condition_definition_2(PsiBuilder builder_, int level_) {
    // Wraps an optional group, so it returns true whether or not the FOR clause is present. It
    // returns false only when the recursion guard refuses.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "module_condition_definition_2")) return false;
    module_condition_definition_2_0(builder_, level_ + 1);
    return true;
  }

  // FOR (SQLSTATE VALUE?)? string
  private static boolean module_condition_definition_2_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "module_condition_definition_2_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, Db2Types.DB2_FOR);
    result_ = result_ && module_condition_definition_2_0_1(builder_, level_ + 1);
    result_ = result_ && SqlGeneratedParserUtil.parseString(builder_, level_ + 1);
    // When result_ is false, the section is closed as failed, so a partly matched FOR clause does
    // not count as a match.
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // (SQLSTATE VALUE?)?
  private static boolean module_condition_definition_2_0_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "module_condition_definition_2_0_1")) return false;
    module_condition_definition_2_0_1_0(builder_, level_ + 1);
    return true;
  }

  // SQLSTATE VALUE?
  private static boolean module_condition_definition_2_0_1_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "module_condition_definition_2_0_1_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, Db2Types.DB2_SQLSTATE);
    result_ = result_ && module_condition_definition_2_0_1_0_1(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // VALUE?
  private static boolean module_condition_definition_2_0_1_0_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "module_condition_definition_2_0_1_0_1")) return false;
    SqlGeneratedParserUtil.consumeToken(builder_, Db2Types.DB2_VALUE);
    return true;
  }

  /* ********************************************************** */
  // module_condition_definition | function_definition | procedure_definition | type_definition | variable_definition
  static boolean module_element(PsiBuilder builder_, int level_) {
    // Alternatives are tried in this order and the first match wins. Each one is given the same
    // starting position through the shared section.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "module_element")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    // If this rule has pinned, it returns true even when its tail failed. A pinned match therefore
    // stops the chain here instead of falling through to the later alternatives.
    result_ = module_condition_definition(builder_, level_ + 1);
    if (!result_) result_ = function_definition(builder_, level_ + 1);
    if (!result_) result_ = procedure_definition(builder_, level_ + 1);
    if (!result_) result_ = type_definition(builder_, level_ + 1);
    if (!result_) result_ = variable_definition(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /* ********************************************************** */
  // function_designator | procedure_designator | CONDITION <<referenceExpression condition_name>> | TYPE <<referenceExpression type_name>> | VARIABLE <<referenceExpression variable_name>>
  static boolean module_object_identification(PsiBuilder builder_, int level_) {
    // Designator forms come first. The CONDITION, TYPE and VARIABLE forms need their keyword and
    // then a reference, tagged with the element type that matches the keyword.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "module_object_identification")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = function_designator(builder_, level_ + 1);
    if (!result_) result_ = procedure_designator(builder_, level_ + 1);
    if (!result_) result_ = module_object_identification_2(builder_, level_ + 1);
    if (!result_) result_ = module_object_identification_3(builder_, level_ + 1);
    if (!result_) result_ = module_object_identification_4(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // CONDITION <<referenceExpression condition_name>>
  private static boolean module_object_identification_2(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "module_object_identification_2")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, Db2Types.DB2_CONDITION);
    result_ = result_ && SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, Db2ElementTypes.Extra.DB2_CONDITION_REFERENCE);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // TYPE <<referenceExpression type_name>>
  private static boolean module_object_identification_3(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "module_object_identification_3")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, Db2Types.DB2_TYPE);
    result_ = result_ && SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_TYPE_REFERENCE);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // VARIABLE <<referenceExpression variable_name>>
  private static boolean module_object_identification_4(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "module_object_identification_4")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, Db2Types.DB2_VARIABLE);
    result_ = result_ && SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_VARIABLE_REFERENCE);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /* ********************************************************** */
  // identifier (DOT identifier)?
  static boolean optimization_profile_name(PsiBuilder builder_, int level_) {
    // Accepts one name or a qualified pair, for example a or a.b. With a.b.c only a.b is taken
    // here, and .c is left to the caller.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "optimization_profile_name")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = SqlGeneratedParserUtil.consumeIdentifier(builder_, level_ + 1);
    result_ = result_ && optimization_profile_name_1(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // (DOT identifier)?
  private static boolean optimization_profile_name_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "optimization_profile_name_1")) return false;
    optimization_profile_name_1_0(builder_, level_ + 1);
    return true;
  }

  // DOT identifier
  private static boolean optimization_profile_name_1_0(PsiBuilder builder_, int level_) {
    // If DOT is followed by something other than an identifier, this section fails. The optional
    // wrapper still succeeds, so a trailing dot is left unconsumed.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "optimization_profile_name_1_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, Db2Types.DB2_DOT);
    result_ = result_ && SqlGeneratedParserUtil.consumeIdentifier(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /* ********************************************************** */
  // BIND | CONTROL | EXECUTE | RUN
  static boolean package_privilege(PsiBuilder builder_, int level_) {
    // Matches exactly one of these keywords. It fails without a match if the next token is none of
    // them.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "package_privilege")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, Db2Types.DB2_BIND);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, Db2Types.DB2_CONTROL);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, Db2Types.DB2_EXECUTE);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, Db2Types.DB2_RUN);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /* ********************************************************** */
  // PROCEDURE procedure_reference procedure_definition_tail
  public static boolean procedure_definition(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "procedure_definition")) return false;
    // Returns false before opening a section when the next token is not PROCEDURE. That keeps this
    // alternative cheap inside module_element.
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, Db2Types.DB2_PROCEDURE)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_, level_, 0, null);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, Db2Types.DB2_PROCEDURE);
    result_ = result_ && SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_PROCEDURE_REFERENCE);
    // Pinned once PROCEDURE and the name have both parsed. From then on the caller gets true and a
    // DB2_PROCEDURE_DEFINITION node even if the tail fails, and the tail's errors stay inside that
    // node.
    pinned_ = result_; // pin = 2
    result_ = result_ && Db2PlParsing.procedure_definition_tail(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, Db2Types.DB2_PROCEDURE_DEFINITION, result_, pinned_, null);
    return result_ || pinned_;
  }

  /* ********************************************************** */
  // PROCEDURE <<referenceExpression procedure_name>> argument_type_list?
  //                     | SPECIFIC PROCEDURE <<referenceExpression specific_procedure_name>>
  static boolean procedure_designator(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "procedure_designator")) return false;
    // Returns false at once unless the next token is PROCEDURE or SPECIFIC, the only tokens either
    // form can start with.
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, "", new IElementType[]{Db2Types.DB2_PROCEDURE, Db2Types.DB2_SPECIFIC})) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = procedure_designator_0(builder_, level_ + 1);
    if (!result_) result_ = procedure_designator_1(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // PROCEDURE <<referenceExpression procedure_name>> argument_type_list?
  private static boolean procedure_designator_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "procedure_designator_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, Db2Types.DB2_PROCEDURE);
    result_ = result_ && SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_PROCEDURE_REFERENCE);
    result_ = result_ && procedure_designator_0_2(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // argument_type_list?
  private static boolean procedure_designator_0_2(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "procedure_designator_0_2")) return false;
    argument_type_list(builder_, level_ + 1);
    return true;
  }

  // SPECIFIC PROCEDURE <<referenceExpression specific_procedure_name>>
  private static boolean procedure_designator_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "procedure_designator_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    // SPECIFIC must be followed directly by PROCEDURE. The specific name is also recorded as a
    // procedure reference.
    result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 0, new IElementType[]{Db2Types.DB2_SPECIFIC, Db2Types.DB2_PROCEDURE});
    result_ = result_ && SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_PROCEDURE_REFERENCE);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /* ********************************************************** */
  // column_reference TO IDENT
  public static boolean rename_to_clause(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "rename_to_clause")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    // Pinned as soon as the column reference parses. From then on a missing TO or target name is
    // reported inside a DB2_RENAME_TO_CLAUSE node instead of failing the clause.
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_, level_, 0, "<rename to clause>");
    result_ = SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_COLUMN_SHORT_REFERENCE);
    pinned_ = result_; // pin = 1
    // report_error_ records a missing TO without stopping the parse, and result_ still becomes
    // false.
    result_ = result_ && SqlGeneratedParserUtil.report_error_(builder_, SqlGeneratedParserUtil.consumeToken(builder_, Db2Types.DB2_TO));
    // pinned_ is tested first and result_ last, so the new name is still parsed after a missing
    // TO. For example, in "col newname" the identifier is consumed and only TO is reported.
    result_ = pinned_ && SqlGeneratedParserUtil.parseIdentifier(builder_, level_ + 1) && result_;
    SqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, Db2Types.DB2_RENAME_TO_CLAUSE, result_, pinned_, null);
    return result_ || pinned_;
  }

  /* ********************************************************** */
  // REVOKE revoke_tail
  public static boolean revoke_statement(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "revoke_statement")) return false;
    // Returns false at once unless the statement starts with REVOKE.
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, Db2Types.DB2_REVOKE)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_, level_, 0, null);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, Db2Types.DB2_REVOKE);
    // Pinned right after REVOKE. Any REVOKE yields a DB2_REVOKE_STATEMENT node, even when none of
    // the tail forms match.
    pinned_ = result_; // pin = 1
    result_ = result_ && revoke_tail(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, Db2Types.DB2_REVOKE_STATEMENT, result_, pinned_, null);
    return result_ || pinned_;
  }

  /* ********************************************************** */
  // one of the REVOKE forms, tried in order
  static boolean revoke_tail(PsiBuilder builder_, int level_) {
    // The first form that matches wins, so the order of these alternatives decides which form is
    // chosen when their starts overlap.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "revoke_tail")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = revoke_tail_0(builder_, level_ + 1);
    if (!result_) result_ = revoke_tail_1(builder_, level_ + 1);
    if (!result_) result_ = revoke_tail_2(builder_, level_ + 1);
    if (!result_) result_ = revoke_tail_3(builder_, level_ + 1);
    if (!result_) result_ = revoke_tail_4(builder_, level_ + 1);
    if (!result_) result_ = revoke_tail_5(builder_, level_ + 1);
    if (!result_) result_ = revoke_tail_6(builder_, level_ + 1);
    if (!result_) result_ = revoke_tail_7(builder_, level_ + 1);
    if (!result_) result_ = revoke_tail_8(builder_, level_ + 1);
    if (!result_) result_ = revoke_tail_9(builder_, level_ + 1);
    if (!result_) result_ = revoke_tail_10(builder_, level_ + 1);
    if (!result_) result_ = revoke_tail_11(builder_, level_ + 1);
    if (!result_) result_ = revoke_tail_12(builder_, level_ + 1);
    if (!result_) result_ = revoke_tail_13(builder_, level_ + 1);
    if (!result_) result_ = revoke_tail_14(builder_, level_ + 1);
    if (!result_) result_ = revoke_tail_15(builder_, level_ + 1);
    if (!result_) result_ = revoke_tail_16(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // authorities_privilege (COMMA authorities_privilege)* ON DATABASE FROM grantee_list by_all
  private static boolean revoke_tail_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "revoke_tail_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = authorities_privilege(builder_, level_ + 1);
    result_ = result_ && revoke_tail_0_1(builder_, level_ + 1);
    // ON, DATABASE and FROM must appear consecutively in this order.
    result_ = result_ && SqlGeneratedParserUtil.consumeTokens(builder_, 0, new IElementType[]{Db2Types.DB2_ON, Db2Types.DB2_DATABASE, Db2Types.DB2_FROM});
    result_ = result_ && grantee_list(builder_, level_ + 1);
    result_ = result_ && by_all(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // (COMMA authorities_privilege)*
  private static boolean revoke_tail_0_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "revoke_tail_0_1")) return false;
    // pos_ holds the position before each iteration so that progress can be checked.
    int pos_ = SqlGeneratedParserUtil.current_position_(builder_);
    while (true) {
      if (!revoke_tail_0_1_0(builder_, level_ + 1)) break;
      // Stops the loop when an iteration consumed no tokens, which would otherwise repeat forever.
      // The list may be empty, and the rule still succeeds.
      if (!SqlGeneratedParserUtil.empty_element_parsed_guard_(builder_, "revoke_tail_0_1", pos_)) break;
      pos_ = SqlGeneratedParserUtil.current_position_(builder_);
    }
    return true;
  }

  // COMMA authorities_privilege
  private static boolean revoke_tail_0_1_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "revoke_tail_0_1_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, Db2Types.DB2_COMMA);
    result_ = result_ && authorities_privilege(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // EXEMPTION ON RULE exemption_privilege FOR <<referenceExpression policy_name>> FROM grantee_b_list
  private static boolean revoke_tail_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "revoke_tail_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    // Unlike the other forms, this one ends with grantee_b_list and has no by_all after it.
    result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 0, new IElementType[]{Db2Types.DB2_EXEMPTION, Db2Types.DB2_ON, Db2Types.DB2_RULE});
    result_ = result_ && exemption_privilege(builder_, level_ + 1);
    result_ = result_ && SqlGeneratedParserUtil.consumeToken(builder_, Db2Types.DB2_FOR);
    result_ = result_ && SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, Db2ElementTypes.Extra.DB2_POLICY_REFERENCE);
    result_ = result_ && SqlGeneratedParserUtil.consumeToken(builder_, Db2Types.DB2_FROM);
    result_ = result_ && grantee_b_list(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // variable_privileges ON VARIABLE <<referenceExpression variable_name>> FROM grantee_list by_all RESTRICT?
  private static boolean revoke_tail_2(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "revoke_tail_2")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = variable_privileges(builder_, level_ + 1);
    result_ = result_ && SqlGeneratedParserUtil.consumeTokens(builder_, 0, new IElementType[]{Db2Types.DB2_ON, Db2Types.DB2_VARIABLE});
    result_ = result_ && SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_VARIABLE_REFERENCE);
    result_ = result_ && SqlGeneratedParserUtil.consumeToken(builder_, Db2Types.DB2_FROM);
    result_ = result_ && grantee_list(builder_, level_ + 1);
    result_ = result_ && by_all(builder_, level_ + 1);
    // The optional trailing RESTRICT is the last step of this form. Without it the form still
    // matches.
    result_ = result_ && revoke_tail_2_7(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // RESTRICT?
  private static boolean revoke_tail_2_7(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "revoke_tail_2_7")) return false;
    SqlGeneratedParserUtil.consumeToken(builder_, Db2Types.DB2_RESTRICT);
    return true;
  }
}
