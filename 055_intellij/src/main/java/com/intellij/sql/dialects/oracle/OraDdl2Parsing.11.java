package com.intellij.sql.dialects.oracle;

import com.intellij.lang.PsiBuilder;
import com.intellij.sql.dialects.SqlGeneratedParserUtil;

import static com.intellij.sql.dialects.SqlGeneratedParserUtil.*;
import static com.intellij.sql.dialects.oracle.OraTypes.*;
import static com.intellij.sql.psi.SqlCompositeElementTypes.*;

/**
 * Static recursive-descent rules for Oracle ALTER statements, one method per grammar rule or
 * sub-rule. Each takes the builder and the current nesting level, and passes level_ + 1 to every
 * rule it calls so the recursion guard can count depth.
 */
public class OraDdl2Parsing {

  // ALTER OPERATOR operator alter_operator_instruction
  public static boolean alter_operator_statement(PsiBuilder builder_, int level_) {
    // Returns false without consuming anything once nesting is too deep, so a pathological input
    // cannot overflow the stack.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_operator_statement")) return false;
    // Cheap check on the first token before a marker is opened, so statements that don't start
    // with ALTER cost almost nothing.
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, ORA_ALTER)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_, level_, 0, null);
    // With pin 2, the statement is committed once ALTER and OPERATOR have both matched.
    result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 2, ORA_ALTER, ORA_OPERATOR);
    // From here on the statement is pinned. Later failures are reported as errors, but the node is
    // still built and the caller still sees success, so it does not try other ALTER statement
    // kinds.
    pinned_ = result_;
    // report_error_ records a missing operator name as an error but lets parsing go on to the
    // instruction part.
    result_ = result_ && SqlGeneratedParserUtil.report_error_(builder_, SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, SQL_OPERATOR_REFERENCE));
    // pinned_ comes first and result_ last, so the instruction part is still parsed after an
    // earlier failure. Moving result_ to the front would skip it and lose recovery.
    result_ = pinned_ && alter_operator_instruction(builder_, level_ + 1) && result_;
    // Builds ORA_ALTER_OPERATOR_STATEMENT when the rule matched or was pinned. Otherwise it rolls
    // the builder back to where the section started.
    SqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, ORA_ALTER_OPERATOR_STATEMENT, result_, pinned_, null);
    // A pinned but incomplete statement still returns true; its errors are already in the tree.
    return result_ || pinned_;
  }

  // REBUILD | rename_to_clause | CHANGE CATEGORY TO category_name | enable_disable
  static boolean alter_outline_instruction(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_outline_instruction")) return false;
    boolean result_ = false;
    // A plain section with no node type. On failure, exit_section_ rolls back to the start, so
    // each alternative below begins at the same token.
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    // Alternatives are tried in order and the first match wins.
    result_ = consumeToken(builder_, ORA_REBUILD);
    if (!result_) result_ = rename_to_clause(builder_, level_ + 1);
    if (!result_) result_ = alter_outline_instruction_2(builder_, level_ + 1);
    if (!result_) result_ = OraDdlParsing.enable_disable(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // CHANGE CATEGORY TO category_name
  private static boolean alter_outline_instruction_2(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_outline_instruction_2")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    // With pin 0, all three keywords must match; a partial match is undone by the section
    // rollback.
    result_ = consumeTokens(builder_, 0, ORA_CHANGE, ORA_CATEGORY, ORA_TO);
    result_ = result_ && OraPlParsing.category_name(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /*
    ALTER OUTLINE [ PUBLIC | PRIVATE ] outline
     { ENABLE | DISABLE
     | RENAME TO new_name
     | REBUILD
     | CHANGE CATEGORY TO category_name
     }...
 */
  public static boolean alter_outline_statement(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_outline_statement")) return false;
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, ORA_ALTER)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_, level_, 0, null);
    // Pinned once ALTER OUTLINE has matched.
    result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 2, ORA_ALTER, ORA_OUTLINE);
    pinned_ = result_;
    // The PUBLIC/PRIVATE part always returns true unless the recursion guard trips, so it only
    // adds an error in that case.
    result_ = result_ && SqlGeneratedParserUtil.report_error_(builder_, alter_outline_statement_2(builder_, level_ + 1));
    // The outline name is required. A missing name is reported, but the instructions after it are
    // still parsed.
    result_ = pinned_ && SqlGeneratedParserUtil.report_error_(builder_, SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, OracleElementTypes.Extra.ORA_OUTLINE_REFERENCE)) && result_;
    result_ = pinned_ && alter_outline_statement_4(builder_, level_ + 1) && result_;
    SqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, ORA_ALTER_OUTLINE_STATEMENT, result_, pinned_, null);
    return result_ || pinned_;
  }

  // [ PUBLIC | PRIVATE ]
  private static boolean alter_outline_statement_2(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_outline_statement_2")) return false;
    // The result is ignored because the keyword is optional. The rule reports success whether or
    // not PUBLIC or PRIVATE was present.
    alter_outline_statement_2_0(builder_, level_ + 1);
    return true;
  }

  // PUBLIC | PRIVATE
  private static boolean alter_outline_statement_2_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_outline_statement_2_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = consumeToken(builder_, ORA_PUBLIC);
    if (!result_) result_ = consumeToken(builder_, ORA_PRIVATE);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // alter_outline_instruction*
  private static boolean alter_outline_statement_4(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_outline_statement_4")) return false;
    // Zero-or-more loop. It stops at the first instruction that doesn't match, and always returns
    // true.
    int pos_ = current_position_(builder_);
    while (true) {
      if (!alter_outline_instruction(builder_, level_ + 1)) break;
      // Stops the loop if an iteration succeeded without moving the builder. This guards against
      // looping forever on an element that matches empty input.
      if (!empty_element_parsed_guard_(builder_, "alter_outline_statement_4", pos_)) break;
      pos_ = current_position_(builder_);
    }
    return true;
  }

  /*
    ALTER PACKAGE package COMPILE [ DEBUG ] [ PACKAGE | SPECIFICATION | BODY ]
    compiler_parameters_clause* [ REUSE SETTINGS ]
  */
  public static boolean alter_package_statement(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_package_statement")) return false;
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, ORA_ALTER)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_, level_, 0, null);
    // Pinned once ALTER PACKAGE has matched.
    result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 2, ORA_ALTER, ORA_PACKAGE);
    pinned_ = result_;
    result_ = result_ && SqlGeneratedParserUtil.report_error_(builder_, SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, OracleElementTypes.Extra.ORA_PACKAGE_REFERENCE));
    // COMPILE is required. Its absence is only reported, so DEBUG, the unit kind and the
    // parameters that follow are still parsed.
    result_ = pinned_ && SqlGeneratedParserUtil.report_error_(builder_, consumeToken(builder_, ORA_COMPILE)) && result_;
    result_ = pinned_ && SqlGeneratedParserUtil.report_error_(builder_, alter_package_statement_4(builder_, level_ + 1)) && result_;
    result_ = pinned_ && SqlGeneratedParserUtil.report_error_(builder_, alter_package_statement_5(builder_, level_ + 1)) && result_;
    result_ = pinned_ && SqlGeneratedParserUtil.report_error_(builder_, alter_package_statement_6(builder_, level_ + 1)) && result_;
    result_ = pinned_ && alter_package_statement_7(builder_, level_ + 1) && result_;
    SqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, ORA_ALTER_PACKAGE_STATEMENT, result_, pinned_, null);
    return result_ || pinned_;
  }

  // [ DEBUG ]
  private static boolean alter_package_statement_4(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_package_statement_4")) return false;
    consumeToken(builder_, ORA_DEBUG);
    return true;
  }

  // [ PACKAGE | SPECIFICATION | BODY ]
  private static boolean alter_package_statement_5(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_package_statement_5")) return false;
    alter_package_statement_5_0(builder_, level_ + 1);
    return true;
  }

  // PACKAGE | SPECIFICATION | BODY
  private static boolean alter_package_statement_5_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_package_statement_5_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    // This PACKAGE keyword comes after COMPILE and is optional. It is separate from the
    // ORA_PACKAGE matched at the start of the statement.
    result_ = consumeToken(builder_, ORA_PACKAGE);
    if (!result_) result_ = consumeToken(builder_, ORA_SPECIFICATION);
    if (!result_) result_ = consumeToken(builder_, ORA_BODY);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // compiler_parameters_clause*
  private static boolean alter_package_statement_6(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_package_statement_6")) return false;
    int pos_ = current_position_(builder_);
    while (true) {
      if (!compiler_parameters_clause(builder_, level_ + 1)) break;
      if (!empty_element_parsed_guard_(builder_, "alter_package_statement_6", pos_)) break;
      pos_ = current_position_(builder_);
    }
    return true;
  }

  // [ REUSE SETTINGS ]
  private static boolean alter_package_statement_7(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_package_statement_7")) return false;
    // With pin 0, REUSE and SETTINGS must appear together. A lone REUSE is left unconsumed rather
    // than reported here.
    parseTokens(builder_, 0, ORA_REUSE, ORA_SETTINGS);
    return true;
  }

  /*
     ALTER PROCEDURE procedure COMPILE [ DEBUG ] compiler_parameters_clause*
         [ REUSE SETTINGS ]
  */
  public static boolean alter_procedure_statement(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_procedure_statement")) return false;
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, ORA_ALTER)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_, level_, 0, null);
    // Pinned once ALTER PROCEDURE has matched. The remaining steps mirror ALTER PACKAGE, without
    // the unit-kind choice.
    result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 2, ORA_ALTER, ORA_PROCEDURE);
    pinned_ = result_;
    result_ = result_ && SqlGeneratedParserUtil.report_error_(builder_, SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, SQL_PROCEDURE_REFERENCE));
    // COMPILE is required but only reported when missing, so the optional parts after it are still
    // parsed.
    result_ = pinned_ && SqlGeneratedParserUtil.report_error_(builder_, consumeToken(builder_, ORA_COMPILE)) && result_;
    result_ = pinned_ && SqlGeneratedParserUtil.report_error_(builder_, alter_procedure_statement_4(builder_, level_ + 1)) && result_;
    result_ = pinned_ && SqlGeneratedParserUtil.report_error_(builder_, alter_procedure_statement_5(builder_, level_ + 1)) && result_;
    result_ = pinned_ && alter_procedure_statement_6(builder_, level_ + 1) && result_;
    SqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, ORA_ALTER_PROCEDURE_STATEMENT, result_, pinned_, null);
    return result_ || pinned_;
  }

  // [ DEBUG ]
  private static boolean alter_procedure_statement_4(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_procedure_statement_4")) return false;
    consumeToken(builder_, ORA_DEBUG);
    return true;
  }

  // compiler_parameters_clause*
  private static boolean alter_procedure_statement_5(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_procedure_statement_5")) return false;
    int pos_ = current_position_(builder_);
    while (true) {
      if (!compiler_parameters_clause(builder_, level_ + 1)) break;
      if (!empty_element_parsed_guard_(builder_, "alter_procedure_statement_5", pos_)) break;
      pos_ = current_position_(builder_);
    }
    return true;
  }

  // [ REUSE SETTINGS ]
  private static boolean alter_procedure_statement_6(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_procedure_statement_6")) return false;
    parseTokens(builder_, 0, ORA_REUSE, ORA_SETTINGS);
    return true;
  }

  // ALTER PROFILE profile profile_options
  public static boolean alter_profile_statement(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_profile_statement")) return false;
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, ORA_ALTER)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_, level_, 0, null);
    result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 2, ORA_ALTER, ORA_PROFILE);
    pinned_ = result_;
    result_ = result_ && SqlGeneratedParserUtil.report_error_(builder_, SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, OracleElementTypes.Extra.ORA_PROFILE_REFERENCE));
    // profile_options is parsed even when the profile name was missing, so its contents get a tree
    // after an error.
    result_ = pinned_ && OraDdlParsing.profile_options(builder_, level_ + 1) && result_;
    SqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, ORA_ALTER_PROFILE_STATEMENT, result_, pinned_, null);
    return result_ || pinned_;
  }

  /*
   ALTER RESOURCE COST
   { CPU_PER_SESSION integer
   | CONNECT_TIME integer
   | LOGICAL_READS_PER_SESSION integer
   | PRIVATE_SGA integer
   }*
*/
  public static boolean alter_resource_cost_statement(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_resource_cost_statement")) return false;
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, ORA_ALTER)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_, level_, 0, null);
    // Three keywords with pin 2: once ALTER RESOURCE has matched, the statement counts as
    // committed even if COST is missing.
    result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 2, ORA_ALTER, ORA_RESOURCE, ORA_COST);
    pinned_ = result_;
    // The instruction loop itself always succeeds unless the recursion guard trips, so an empty
    // instruction list is accepted.
    result_ = result_ && alter_resource_cost_statement_3(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, ORA_ALTER_RESOURCE_COST_STATEMENT, result_, pinned_, null);
    return result_ || pinned_;
  }

  // alter_resource_instruction*
  private static boolean alter_resource_cost_statement_3(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_resource_cost_statement_3")) return false;
    int pos_ = current_position_(builder_);
    while (true) {
      if (!alter_resource_instruction(builder_, level_ + 1)) break;
      if (!empty_element_parsed_guard_(builder_, "alter_resource_cost_statement_3", pos_)) break;
      pos_ = current_position_(builder_);
    }
    return true;
  }

  // ( CPU_PER_SESSION | CONNECT_TIME | LOGICAL_READS_PER_SESSION | PRIVATE_SGA ) integer
  static boolean alter_resource_instruction(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_resource_instruction")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    // Each keyword must be followed by a number. If the number is missing, the section rollback
    // also gives back the keyword, and the loop above ends.
    result_ = alter_resource_instruction_0(builder_, level_ + 1);
    // Example: "CPU_PER_SESSION 100" consumes two tokens. "CPU_PER_SESSION" alone consumes none.
    result_ = result_ && parseNumber(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // CPU_PER_SESSION | CONNECT_TIME | LOGICAL_READS_PER_SESSION | PRIVATE_SGA
  private static boolean alter_resource_instruction_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_resource_instruction_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = consumeToken(builder_, ORA_CPU_PER_SESSION);
    if (!result_) result_ = consumeToken(builder_, ORA_CONNECT_TIME);
    if (!result_) result_ = consumeToken(builder_, ORA_LOGICAL_READS_PER_SESSION);
    if (!result_) result_ = consumeToken(builder_, ORA_PRIVATE_SGA);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // ALTER ROLE role { NOT IDENTIFIED | IDENTIFIED identification }
  public static boolean alter_role_statement(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_role_statement")) return false;
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, ORA_ALTER)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_, level_, 0, null);
    result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 2, ORA_ALTER, ORA_ROLE);
    pinned_ = result_;
    // The role name is required but only reported when missing, so the identification clause is
    // still parsed.
    result_ = result_ && SqlGeneratedParserUtil.report_error_(builder_, SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, SQL_ROLE_REFERENCE));
    // Exactly one identification clause is required. Unlike the reference before it, a failure
    // here makes result_ false, but the pinned statement node is still built.
    result_ = pinned_ && alter_role_statement_3(builder_, level_ + 1) && result_;
    SqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, ORA_ALTER_ROLE_STATEMENT, result_, pinned_, null);
    return result_ || pinned_;
  }

  // NOT IDENTIFIED | IDENTIFIED identification
  private static boolean alter_role_statement_3(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_role_statement_3")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    // NOT IDENTIFIED must match as a pair. A lone NOT is undone here before the IDENTIFIED
    // alternative is tried.
    result_ = parseTokens(builder_, 0, ORA_NOT, ORA_IDENTIFIED);
    if (!result_) result_ = alter_role_statement_3_1(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // IDENTIFIED identification
  private static boolean alter_role_statement_3_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_role_statement_3_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    // IDENTIFIED must be followed by one of the identification forms. Otherwise the IDENTIFIED
    // token is rolled back with the section.
    result_ = consumeToken(builder_, ORA_IDENTIFIED);
    result_ = result_ && alter_role_statement_3_1_1(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // BY password | alter_role_statement_3_1_1_1 | EXTERNALLY | GLOBALLY
  private static boolean alter_role_statement_3_1_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_role_statement_3_1_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    // Alternatives are tried in order. BY is checked first, and each alternative starts from the
    // same token because a failed one is rolled back.
    result_ = alter_role_statement_3_1_1_0(builder_, level_ + 1);
    if (!result_) result_ = alter_role_statement_3_1_1_1(builder_, level_ + 1);
    if (!result_) result_ = consumeToken(builder_, ORA_EXTERNALLY);
    if (!result_) result_ = consumeToken(builder_, ORA_GLOBALLY);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // BY password
  private static boolean alter_role_statement_3_1_1_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_role_statement_3_1_1_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = consumeToken(builder_, ORA_BY);
    // The password must follow BY. Without it, BY is rolled back and the next alternative is
    // tried.
    result_ = result_ && OraOtherParsing.password_value(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

}
