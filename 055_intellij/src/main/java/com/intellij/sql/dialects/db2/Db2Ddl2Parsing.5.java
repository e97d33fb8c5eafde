package com.intellij.sql.dialects.db2;

import com.intellij.lang.PsiBuilder;
import com.intellij.lang.PsiBuilder.Marker;

import static com.intellij.sql.dialects.SqlGeneratedParserUtil.*;
import static com.intellij.sql.dialects.db2.Db2Types.*;
import static com.intellij.sql.dialects.db2.Db2ElementTypes.Extra.DB2_SECURITY_LABEL_COMPONENT_REFERENCE;
import static com.intellij.sql.psi.SqlCompositeElementTypes.SQL_PARTITION_REFERENCE;

/**
 * Db2 DDL parsing rules for ALTER PACKAGE, ALTER PROCEDURE and ALTER SECURITY LABEL
 * COMPONENT/POLICY. Each method returns true when its rule matched, and every method gives up with
 * false once recursion_guard_ rejects the nesting level.
 */
public class Db2Ddl2Parsing {

  /* alter_package_instruction + */
  private static boolean alter_package_statement_4(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_package_statement_4")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = alter_package_instruction(builder_, level_ + 1);
    int pos_ = current_position_(builder_);
    while (result_) {
      if (!alter_package_instruction(builder_, level_ + 1)) break;
      // Stops the one-or-more loop when an instruction succeeded without consuming input, so a
      // rule that matches empty cannot spin forever.
      if (!empty_element_parsed_guard_(builder_, "alter_package_statement_4", pos_)) break;
      pos_ = current_position_(builder_);
    }
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  static boolean alter_partition_ref(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_partition_ref")) return false;
    // The whole reference is optional, so this rule always returns true, even when nothing
    // matched.
    alter_partition_ref_0(builder_, level_ + 1);
    return true;
  }

  /* !( ENDING | STARTING ) partition_reference */
  private static boolean alter_partition_ref_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_partition_ref_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    // Negative lookahead: a partition name may not start with ENDING or STARTING. Without it those
    // keywords would be read as a partition reference.
    result_ = alter_partition_ref_0_0(builder_, level_ + 1);
    result_ = result_ && parseReference(builder_, level_ + 1, SQL_PARTITION_REFERENCE);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /* !( ENDING | STARTING ) */
  private static boolean alter_partition_ref_0_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_partition_ref_0_0")) return false;
    boolean result_ = false;
    // A _NOT_ section only tests; any ENDING or STARTING it consumes is rolled back, so the
    // reference parse below starts at the same token.
    Marker marker_ = enter_section_(builder_, level_, _NOT_, null);
    result_ = !alter_partition_ref_0_0_0(builder_, level_ + 1);
    exit_section_(builder_, level_, marker_, null, result_, false, null);
    return result_;
  }

  /* ENDING | STARTING */
  private static boolean alter_partition_ref_0_0_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_partition_ref_0_0_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, DB2_ENDING);
    if (!result_) result_ = consumeToken(builder_, DB2_STARTING);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  static boolean alter_procedure_instruction(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_procedure_instruction")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    // Order matters: the EXTERNAL NAME form is tried before EXTERNAL ACTION. When NAME does not
    // follow, the failed section rewinds to EXTERNAL for the later alternatives.
    result_ = alter_procedure_instruction_0(builder_, level_ + 1);
    if (!result_) result_ = consumeToken(builder_, DB2_FENCED);
    if (!result_) result_ = parseTokens(builder_, 0, DB2_EXTERNAL, DB2_ACTION);
    // NO EXTERNAL ACTION needs its own alternative because no other branch starts with NO.
    if (!result_) result_ = parseTokens(builder_, 0, DB2_NO, DB2_EXTERNAL, DB2_ACTION);
    if (!result_) result_ = consumeToken(builder_, DB2_THREADSAFE);
    // NOT FENCED and NOT THREADSAFE share the NOT prefix, so they are grouped under one rule
    // instead of separate token lists.
    if (!result_) result_ = alter_procedure_instruction_5(builder_, level_ + 1);
    if (!result_) result_ = parseTokens(builder_, 0, DB2_NEW, DB2_SAVEPOINT, DB2_LEVEL);
    if (!result_) result_ = alter_procedure_instruction_7(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /* EXTERNAL NAME ( STRING | IDENTIFIER ) */
  private static boolean alter_procedure_instruction_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_procedure_instruction_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeTokens(builder_, 0, DB2_EXTERNAL, DB2_NAME);
    result_ = result_ && alter_procedure_instruction_0_2(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /* STRING | IDENTIFIER */
  private static boolean alter_procedure_instruction_0_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_procedure_instruction_0_2")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    // A string literal is tried before an identifier for the external name.
    result_ = parseString(builder_, level_ + 1);
    if (!result_) result_ = parseIdentifier(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /* NOT ( FENCED | THREADSAFE ) */
  private static boolean alter_procedure_instruction_5(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_procedure_instruction_5")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, DB2_NOT);
    result_ = result_ && alter_procedure_instruction_5_1(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /* FENCED | THREADSAFE */
  private static boolean alter_procedure_instruction_5_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_procedure_instruction_5_1")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, DB2_FENCED);
    if (!result_) result_ = consumeToken(builder_, DB2_THREADSAFE);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /* ALTER PARAMETER IDENTIFIER SET DATA TYPE type_element */
  private static boolean alter_procedure_instruction_7(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_procedure_instruction_7")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeTokens(builder_, 0, DB2_ALTER, DB2_PARAMETER);
    result_ = result_ && parseIdentifier(builder_, level_ + 1);
    result_ = result_ && consumeTokens(builder_, 0, DB2_SET, DB2_DATA, DB2_TYPE);
    result_ = result_ && Db2DdlParsing.type_element(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /* ALTER procedure_designator alter_procedure_instruction + */
  public static boolean alter_procedure_statement(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_procedure_statement")) return false;
    // Cheap first-token check that returns false without opening a marker when the statement
    // cannot start here.
    if (!nextTokenIs(builder_, DB2_ALTER)) return false;
    boolean result_ = false, pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, _NONE_, null);
    result_ = consumeToken(builder_, DB2_ALTER);
    result_ = result_ && procedure_designator(builder_, level_ + 1);
    // The statement is committed once ALTER and the procedure designator match. A missing or bad
    // instruction list then leaves an error inside DB2_ALTER_PROCEDURE_STATEMENT instead of
    // letting other ALTER statements be tried.
    pinned_ = result_; // pin = 2
    result_ = result_ && alter_procedure_statement_2(builder_, level_ + 1);
    exit_section_(builder_, level_, marker_, DB2_ALTER_PROCEDURE_STATEMENT, result_, pinned_, null);
    // Returns true when pinned even if the instructions failed, so the caller treats the input as
    // consumed by this statement.
    return result_ || pinned_;
  }

  /* alter_procedure_instruction + */
  private static boolean alter_procedure_statement_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_procedure_statement_2")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = alter_procedure_instruction(builder_, level_ + 1);
    int pos_ = current_position_(builder_);
    while (result_) {
      if (!alter_procedure_instruction(builder_, level_ + 1)) break;
      // Same no-progress guard as in the package loop.
      if (!empty_element_parsed_guard_(builder_, "alter_procedure_statement_2", pos_)) break;
      pos_ = current_position_(builder_);
    }
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /* ADD ELEMENT STRING ( array_element_clause | tree_element_clause ) ? */
  static boolean alter_security_label_component_instruction(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_security_label_component_instruction")) return false;
    if (!nextTokenIs(builder_, DB2_ADD)) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeTokens(builder_, 0, DB2_ADD, DB2_ELEMENT);
    result_ = result_ && parseString(builder_, level_ + 1);
    // The trailing clause is optional and always succeeds, so ADD ELEMENT plus a string is enough.
    result_ = result_ && alter_security_label_component_instruction_3(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /* ( array_element_clause | tree_element_clause ) ? */
  private static boolean alter_security_label_component_instruction_3(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_security_label_component_instruction_3")) return false;
    alter_security_label_component_instruction_3_0(builder_, level_ + 1);
    return true;
  }

  /* array_element_clause | tree_element_clause */
  private static boolean alter_security_label_component_instruction_3_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_security_label_component_instruction_3_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = array_element_clause(builder_, level_ + 1);
    // The array clause is tried first; the tree clause is used only when it fails.
    if (!result_) result_ = tree_element_clause(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /* ALTER SECURITY LABEL COMPONENT security_label_component_reference alter_security_label_component_instruction */
  public static boolean alter_security_label_component_statement(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_security_label_component_statement")) return false;
    // Both security-label statements and the procedure statement begin with ALTER; this check only
    // filters out non-ALTER input.
    if (!nextTokenIs(builder_, DB2_ALTER)) return false;
    boolean result_ = false, pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, _NONE_, null);
    result_ = consumeToken(builder_, DB2_ALTER);
    result_ = result_ && alter_security_label_component_statement_1(builder_, level_ + 1);
    // Pinned after ALTER SECURITY LABEL. Without COMPONENT, the component name or the instruction,
    // the statement still forms a node and an error is reported for each missing part.
    pinned_ = result_; // pin = 2
    result_ = result_ && report_error_(builder_, consumeToken(builder_, DB2_COMPONENT));
    // pinned_ comes first and result_ last, so the reference is still parsed after COMPONENT
    // failed. Each later part keeps its own error and the overall result stays false.
    result_ = pinned_ && report_error_(builder_, parseReference(builder_, level_ + 1, DB2_SECURITY_LABEL_COMPONENT_REFERENCE)) && result_;
    // There is no report_error_ here because the instruction is the last part; its failure only
    // turns result_ false.
    result_ = pinned_ && alter_security_label_component_instruction(builder_, level_ + 1) && result_;
    exit_section_(builder_, level_, marker_, DB2_ALTER_SECURITY_LABEL_COMPONENT_STATEMENT, result_, pinned_, null);
    return result_ || pinned_;
  }

  /* SECURITY LABEL */
  private static boolean alter_security_label_component_statement_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_security_label_component_statement_1")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeTokens(builder_, 0, DB2_SECURITY, DB2_LABEL);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /* alter_security_policy_instruction_0 | alter_security_policy_instruction_1 | alter_security_policy_instruction_2 */
  static boolean alter_security_policy_instruction(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_security_policy_instruction")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    // The three alternatives start with different keywords (ADD, OVERRIDE or RESTRICT, USE or
    // IGNORE), so their order does not change what matches.
    result_ = alter_security_policy_instruction_0(builder_, level_ + 1);
    if (!result_) result_ = alter_security_policy_instruction_1(builder_, level_ + 1);
    if (!result_) result_ = alter_security_policy_instruction_2(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /* ADD ( SECURITY LABEL ) ? COMPONENT security_label_component_reference */
  private static boolean alter_security_policy_instruction_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_security_policy_instruction_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, DB2_ADD);
    // The optional SECURITY LABEL always succeeds, so ADD COMPONENT name and ADD SECURITY LABEL
    // COMPONENT name both parse.
    result_ = result_ && alter_security_policy_instruction_0_1(builder_, level_ + 1);
    result_ = result_ && consumeToken(builder_, DB2_COMPONENT);
    result_ = result_ && parseReference(builder_, level_ + 1, DB2_SECURITY_LABEL_COMPONENT_REFERENCE);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /* ( SECURITY LABEL ) ? */
  private static boolean alter_security_policy_instruction_0_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_security_policy_instruction_0_1")) return false;
    // The match result is ignored on purpose. Without both tokens the parse goes on to COMPONENT
    // at the same position.
    parseTokens(builder_, 0, DB2_SECURITY, DB2_LABEL);
    return true;
  }

  /* ( OVERRIDE | RESTRICT ) NOT AUTHORIZED WRITE SECURITY LABEL */
  private static boolean alter_security_policy_instruction_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_security_policy_instruction_1")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = alter_security_policy_instruction_1_0(builder_, level_ + 1);
    // After OVERRIDE or RESTRICT, the full five-token tail must follow, or the whole alternative
    // fails and is rolled back.
    result_ = result_ && consumeTokens(builder_, 0, DB2_NOT, DB2_AUTHORIZED, DB2_WRITE, DB2_SECURITY, DB2_LABEL);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /* OVERRIDE | RESTRICT */
  private static boolean alter_security_policy_instruction_1_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_security_policy_instruction_1_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, DB2_OVERRIDE);
    if (!result_) result_ = consumeToken(builder_, DB2_RESTRICT);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /* ( USE | IGNORE ) ( GROUP | ROLE ) AUTHORIZATIONS */
  private static boolean alter_security_policy_instruction_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_security_policy_instruction_2")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = alter_security_policy_instruction_2_0(builder_, level_ + 1);
    result_ = result_ && alter_security_policy_instruction_2_1(builder_, level_ + 1);
    // Both choices must be present: for example USE ROLE AUTHORIZATIONS parses, but USE
    // AUTHORIZATIONS does not.
    result_ = result_ && consumeToken(builder_, DB2_AUTHORIZATIONS);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /* USE | IGNORE */
  private static boolean alter_security_policy_instruction_2_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_security_policy_instruction_2_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, DB2_USE);
    if (!result_) result_ = consumeToken(builder_, DB2_IGNORE);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /* GROUP | ROLE */
  private static boolean alter_security_policy_instruction_2_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_security_policy_instruction_2_1")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, DB2_GROUP);
    if (!result_) result_ = consumeToken(builder_, DB2_ROLE);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

}
