package com.intellij.sql.dialects.oracle;

import com.intellij.lang.PsiBuilder;
import com.intellij.lang.PsiBuilder.Marker;

import static com.intellij.sql.dialects.SqlGeneratedParserUtil.*;
import static com.intellij.sql.dialects.oracle.OraTypes.*;
import static com.intellij.sql.psi.SqlCompositeElementTypes.*;

/**
 * The warnings are suppressed because every rule sets result_ to false and then overwrites it, and
 * the alternatives are written as chains of "if (!result_)".
 */
@SuppressWarnings({"UnusedAssignment", "SimplifiableIfStatement"})
public class OraDdl2Parsing {

  // compiler_parameters_clause*
  private static boolean alter_trigger_instruction_2_2(PsiBuilder builder_, int level_) {
    // When the recursion guard refuses, the rule fails like any other non-match. Every rule in
    // this class begins this way.
    if (!recursion_guard_(builder_, level_, "alter_trigger_instruction_2_2")) return false;
    while (true) {
      int pos_ = current_position_(builder_);
      if (!compiler_parameters_clause(builder_, level_ + 1)) break;
      // This stops the loop when a clause matched without consuming input. Without it, an empty
      // match would repeat forever.
      if (!empty_element_parsed_guard_(builder_, "alter_trigger_instruction_2_2", pos_)) break;
    }
    // Zero clauses is a valid match, so this rule never fails once the recursion guard passes.
    return true;
  }

  // (REUSE SETTINGS)?
  private static boolean alter_trigger_instruction_2_3(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_trigger_instruction_2_3")) return false;
    // The result is ignored because the REUSE SETTINGS pair is optional.
    parseTokens(builder_, 0, ORA_REUSE, ORA_SETTINGS);
    return true;
  }

  /* ********************************************************** */
  // ALTER TRIGGER sql_trigger_reference alter_trigger_instruction
  public static boolean alter_trigger_statement(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_trigger_statement")) return false;
    // This checks the first token before a marker is created, so a non-ALTER token fails without
    // any section work.
    if (!nextTokenIs(builder_, ORA_ALTER)) return false;
    boolean result_ = false, pinned_ = false;
    // The section is opened with the level and _NONE_, and exit_section_ gets pinned_ for error
    // reporting. The element type is only given when the section closes.
    Marker marker_ = enter_section_(builder_, level_, _NONE_, null);
    // Pin 2 means the statement commits only when both ALTER and TRIGGER match. Input such as
    // "ALTER TABLE" therefore fails here without an error and stays free for another statement
    // rule.
    result_ = consumeTokens(builder_, 2, ORA_ALTER, ORA_TRIGGER);
    // Once pinned, a later failure is reported inside this statement instead of rolling the input
    // back to ALTER.
    pinned_ = result_; // pin = 2
    result_ = result_ && report_error_(builder_, parseReference(builder_, level_ + 1, SQL_TRIGGER_REFERENCE));
    // pinned_ is tested before result_, so the instruction is still parsed when the trigger
    // reference is missing. For "ALTER TRIGGER ENABLE", the reference fails and result_ becomes
    // false, but parsing continues with the instruction.
    result_ = pinned_ && alter_trigger_instruction(builder_, level_ + 1) && result_;
    exit_section_(builder_, level_, marker_, ORA_ALTER_TRIGGER_STATEMENT, result_, pinned_, null);
    // A pinned statement returns true even if its body failed, so callers do not try another
    // alternative over tokens already consumed here.
    return result_ || pinned_;
  }

  /* ********************************************************** */
  // compile_type_clause
  //   | replace_type_clause
  //   | (alter_method_spec
  //   | alter_attribute_definition
  //   | alter_collection_clauses
  //   | [NOT] (INSTANTIABLE | FINAL)) dependent_handling_clause?
  static boolean alter_type_instruction(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_type_instruction")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    // Ordered choice: the first alternative that succeeds wins, and a failed alternative's section
    // rolls its tokens back before the next is tried.
    result_ = compile_type_clause(builder_, level_ + 1);
    if (!result_) result_ = replace_type_clause(builder_, level_ + 1);
    if (!result_) result_ = alter_type_instruction_2(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // (alter_method_spec | alter_attribute_definition | alter_collection_clauses | [NOT] (INSTANTIABLE | FINAL))
  // dependent_handling_clause?
  private static boolean alter_type_instruction_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_type_instruction_2")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = alter_type_instruction_2_0(builder_, level_ + 1);
    // Always true once reached, because dependent_handling_clause is optional. Only the part
    // before it decides success.
    result_ = result_ && alter_type_instruction_2_1(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // alter_method_spec | alter_attribute_definition | alter_collection_clauses | NOT?
  // (INSTANTIABLE | FINAL)
  private static boolean alter_type_instruction_2_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_type_instruction_2_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = alter_method_spec(builder_, level_ + 1);
    if (!result_) result_ = alter_attribute_definition(builder_, level_ + 1);
    if (!result_) result_ = alter_collection_clauses(builder_, level_ + 1);
    if (!result_) result_ = alter_type_instruction_2_0_3(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // NOT? (INSTANTIABLE | FINAL)
  private static boolean alter_type_instruction_2_0_3(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_type_instruction_2_0_3")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = alter_type_instruction_2_0_3_0(builder_, level_ + 1);
    result_ = result_ && alter_type_instruction_2_0_3_1(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // NOT?
  private static boolean alter_type_instruction_2_0_3_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_type_instruction_2_0_3_0")) return false;
    // The result is ignored, so "INSTANTIABLE", "FINAL", "NOT INSTANTIABLE" and "NOT FINAL" all
    // pass. A lone NOT fails in the next rule, and the enclosing section discards it.
    consumeToken(builder_, ORA_NOT);
    return true;
  }

  // INSTANTIABLE | FINAL
  private static boolean alter_type_instruction_2_0_3_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_type_instruction_2_0_3_1")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, ORA_INSTANTIABLE);
    if (!result_) result_ = consumeToken(builder_, ORA_FINAL);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // dependent_handling_clause?
  private static boolean alter_type_instruction_2_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_type_instruction_2_1")) return false;
    // Its result is deliberately dropped, because the clause may be absent.
    dependent_handling_clause(builder_, level_ + 1);
    return true;
  }

  /* ********************************************************** */
  // ALTER TYPE sql_type_reference alter_type_instruction
  public static boolean alter_type_statement(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_type_statement")) return false;
    if (!nextTokenIs(builder_, ORA_ALTER)) return false;
    boolean result_ = false, pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, _NONE_, null);
    // Pin 2 again requires both ALTER and TYPE before this statement commits.
    result_ = consumeTokens(builder_, 2, ORA_ALTER, ORA_TYPE);
    pinned_ = result_; // pin = 2
    result_ = result_ && report_error_(builder_, parseReference(builder_, level_ + 1, SQL_TYPE_REFERENCE));
    // The pinned ordering matches alter_trigger_statement: after ALTER TYPE, the instruction is
    // attempted even when the type reference is missing.
    result_ = pinned_ && alter_type_instruction(builder_, level_ + 1) && result_;
    exit_section_(builder_, level_, marker_, ORA_ALTER_TYPE_STATEMENT, result_, pinned_, null);
    return result_ || pinned_;
  }

  /* ********************************************************** */
  // IDENTIFIED (BY password_value (REPLACE STRING)? | EXTERNALLY (AS STRING)? | GLOBALLY (AS STRING)?) |
  // DEFAULT TABLESPACE sql_tablespace_reference |
  // (TEMPORARY TABLESPACE (sql_tablespace_reference | tablespace_group_name))|
  // QUOTA (UNLIMITED | size_with_measure) ON sql_tablespace_reference |
  // PROFILE ora_profile_reference |
  // DEFAULT ROLE ... |
  // PASSWORD EXPIRE |
  // alter_user_instruction_7 |
  // alter_user_instruction_8
  static boolean alter_user_instruction(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_user_instruction")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    // Alternatives are tried in order. DEFAULT TABLESPACE and DEFAULT ROLE both begin with
    // DEFAULT. Input such as "DEFAULT ROLE NONE" fails in the first rule, is rolled back, and
    // matches only in alter_user_instruction_5.
    result_ = alter_user_instruction_0(builder_, level_ + 1);
    if (!result_) result_ = alter_user_instruction_1(builder_, level_ + 1);
    if (!result_) result_ = alter_user_instruction_2(builder_, level_ + 1);
    if (!result_) result_ = alter_user_instruction_3(builder_, level_ + 1);
    if (!result_) result_ = alter_user_instruction_4(builder_, level_ + 1);
    if (!result_) result_ = alter_user_instruction_5(builder_, level_ + 1);
    // PASSWORD EXPIRE is matched inline and needs no rule of its own. Its result decides the
    // alternative directly.
    if (!result_) result_ = parseTokens(builder_, 0, ORA_PASSWORD, ORA_EXPIRE);
    if (!result_) result_ = alter_user_instruction_7(builder_, level_ + 1);
    if (!result_) result_ = alter_user_instruction_8(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // IDENTIFIED (BY password_value (REPLACE STRING)? | EXTERNALLY (AS STRING)? | GLOBALLY (AS
  // STRING)?)
  private static boolean alter_user_instruction_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_user_instruction_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, ORA_IDENTIFIED);
    result_ = result_ && alter_user_instruction_0_1(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // BY password_value (REPLACE STRING)? | EXTERNALLY (AS STRING)? | GLOBALLY (AS STRING)?
  private static boolean alter_user_instruction_0_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_user_instruction_0_1")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = alter_user_instruction_0_1_0(builder_, level_ + 1);
    if (!result_) result_ = alter_user_instruction_0_1_1(builder_, level_ + 1);
    if (!result_) result_ = alter_user_instruction_0_1_2(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // BY password_value (REPLACE STRING)?
  private static boolean alter_user_instruction_0_1_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_user_instruction_0_1_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, ORA_BY);
    // The password value is parsed by OraOtherParsing. BY succeeds only if that value follows it.
    result_ = result_ && OraOtherParsing.password_value(builder_, level_ + 1);
    result_ = result_ && alter_user_instruction_0_1_0_2(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // (REPLACE STRING)?
  private static boolean alter_user_instruction_0_1_0_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_user_instruction_0_1_0_2")) return false;
    // Optional REPLACE clause: a bare "BY value" is accepted and the result is discarded.
    alter_user_instruction_0_1_0_2_0(builder_, level_ + 1);
    return true;
  }

  // REPLACE STRING
  private static boolean alter_user_instruction_0_1_0_2_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_user_instruction_0_1_0_2_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, ORA_REPLACE);
    // REPLACE must be followed by a string. Otherwise this section fails, and the optional wrapper
    // drops the lone REPLACE.
    result_ = result_ && parseString(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // EXTERNALLY (AS STRING)?
  private static boolean alter_user_instruction_0_1_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_user_instruction_0_1_1")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, ORA_EXTERNALLY);
    result_ = result_ && alter_user_instruction_0_1_1_1(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // (AS STRING)?
  private static boolean alter_user_instruction_0_1_1_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_user_instruction_0_1_1_1")) return false;
    // Optional AS clause, so EXTERNALLY on its own is a complete match.
    alter_user_instruction_0_1_1_1_0(builder_, level_ + 1);
    return true;
  }

  // AS STRING
  private static boolean alter_user_instruction_0_1_1_1_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_user_instruction_0_1_1_1_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, ORA_AS);
    result_ = result_ && parseString(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // GLOBALLY (AS STRING)?
  private static boolean alter_user_instruction_0_1_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_user_instruction_0_1_2")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, ORA_GLOBALLY);
    result_ = result_ && alter_user_instruction_0_1_2_1(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // (AS STRING)?
  private static boolean alter_user_instruction_0_1_2_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_user_instruction_0_1_2_1")) return false;
    // Same rule as the EXTERNALLY form: GLOBALLY may stand alone or take AS and a string.
    alter_user_instruction_0_1_2_1_0(builder_, level_ + 1);
    return true;
  }

  // AS STRING
  private static boolean alter_user_instruction_0_1_2_1_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_user_instruction_0_1_2_1_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, ORA_AS);
    result_ = result_ && parseString(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // DEFAULT TABLESPACE sql_tablespace_reference
  private static boolean alter_user_instruction_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_user_instruction_1")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeTokens(builder_, 0, ORA_DEFAULT, ORA_TABLESPACE);
    result_ = result_ && parseReference(builder_, level_ + 1, SQL_TABLESPACE_REFERENCE);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // TEMPORARY TABLESPACE (sql_tablespace_reference | tablespace_group_name)
  private static boolean alter_user_instruction_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_user_instruction_2")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeTokens(builder_, 0, ORA_TEMPORARY, ORA_TABLESPACE);
    result_ = result_ && alter_user_instruction_2_2(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // sql_tablespace_reference | tablespace_group_name
  private static boolean alter_user_instruction_2_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_user_instruction_2_2")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    // The tablespace reference is tried first. The group-name rule from OraDdlParsing is reached
    // only when that reference fails to parse.
    result_ = parseReference(builder_, level_ + 1, SQL_TABLESPACE_REFERENCE);
    if (!result_) result_ = OraDdlParsing.tablespace_group_name(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // QUOTA (UNLIMITED | size_with_measure) ON sql_tablespace_reference
  private static boolean alter_user_instruction_3(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_user_instruction_3")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, ORA_QUOTA);
    result_ = result_ && alter_user_instruction_3_1(builder_, level_ + 1);
    // ON is mandatory between the quota amount and the tablespace. "QUOTA 10M" alone fails the
    // whole alternative.
    result_ = result_ && consumeToken(builder_, ORA_ON);
    result_ = result_ && parseReference(builder_, level_ + 1, SQL_TABLESPACE_REFERENCE);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // UNLIMITED | size_with_measure
  private static boolean alter_user_instruction_3_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_user_instruction_3_1")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    // The UNLIMITED keyword is checked before size_with_measure.
    result_ = consumeToken(builder_, ORA_UNLIMITED);
    if (!result_) result_ = size_with_measure(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // PROFILE ora_profile_reference
  private static boolean alter_user_instruction_4(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_user_instruction_4")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, ORA_PROFILE);
    // The profile reference uses a separate element type from OracleElementTypes.Extra rather than
    // one from SqlCompositeElementTypes.
    result_ = result_ && parseReference(builder_, level_ + 1, OracleElementTypes.Extra.ORA_PROFILE_REFERENCE);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // DEFAULT ROLE (NONE | ALL ... | ...)
  private static boolean alter_user_instruction_5(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_user_instruction_5")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeTokens(builder_, 0, ORA_DEFAULT, ORA_ROLE);
    result_ = result_ && alter_user_instruction_5_2(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // NONE | ALL ... | alter_user_instruction_5_2_2
  private static boolean alter_user_instruction_5_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_user_instruction_5_2")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    // NONE is tried first. ALL and the remaining form are attempted only when NONE is absent.
    result_ = consumeToken(builder_, ORA_NONE);
    if (!result_) result_ = alter_user_instruction_5_2_1(builder_, level_ + 1);
    if (!result_) result_ = alter_user_instruction_5_2_2(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // ALL alter_user_instruction_5_2_1_1
  private static boolean alter_user_instruction_5_2_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_user_instruction_5_2_1")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, ORA_ALL);
    // ALL must be followed by a match of alter_user_instruction_5_2_1_1. If that fails, the
    // section discards ALL, and the third alternative is tried from the same position.
    result_ = result_ && alter_user_instruction_5_2_1_1(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }
}
