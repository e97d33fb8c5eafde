package com.intellij.sql.dialects.postgresql;

import com.intellij.lang.PsiBuilder;
import com.intellij.lang.PsiBuilder.Marker;

import static com.intellij.sql.dialects.postgresql.PgGeneratedParserUtil.*;
import static com.intellij.sql.dialects.postgresql.PgTypes.*;
import static com.intellij.sql.psi.SqlCompositeElementTypes.*;

public class PgDdlParsing {
  // PG_DEFAULT value_expression
  private static boolean alter_table_instruction_2_3_2_1_1(PsiBuilder builder_, final int level_) {
    // Past the depth limit this returns false without consuming input; the name string labels the
    // rule in the error.
    if (!recursion_guard_(builder_, level_, "alter_table_instruction_2_3_2_1_1")) return false;
    boolean result_ = false, pinned_ = false;
    // This section frame records the pin and errors; a failure before the pin rolls back to the
    // marker, so nothing is consumed.
    Marker marker_ = enter_section_(builder_, level_, 0, null);
    result_ = consumeToken(builder_, PG_DEFAULT);
    pinned_ = result_;
    result_ = result_ && PgExpressionParsing.value_expression(builder_, level_ + 1);
    exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    // Once PG_DEFAULT is consumed this returns true even if the expression failed, so the caller's
    // choice stops here and keeps the error inside this rule.
    return result_ || pinned_;
  }

  // PG_STATISTICS PG_NUMBER_LITERAL
  private static boolean alter_table_instruction_2_3_2_1_3(PsiBuilder builder_, final int level_) {
    if (!recursion_guard_(builder_, level_, "alter_table_instruction_2_3_2_1_3")) return false;
    boolean result_ = false, pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, 0, null);
    result_ = consumeToken(builder_, PG_STATISTICS);
    pinned_ = result_;
    result_ = result_ && parseNumber(builder_, level_ + 1);
    exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  // PG_LEFT_PAREN attribute_option PG_OP_EQ value_expression (PG_COMMA attribute_option PG_OP_EQ value_expression)* PG_RIGHT_PAREN
  private static boolean alter_table_instruction_2_3_2_1_4(PsiBuilder builder_, final int level_) {
    if (!recursion_guard_(builder_, level_, "alter_table_instruction_2_3_2_1_4")) return false;
    boolean result_ = false, pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, 0, null);
    result_ = consumeToken(builder_, PG_LEFT_PAREN);
    pinned_ = result_;
    result_ = result_ && report_error_(builder_, attribute_option(builder_, level_ + 1));
    // The call stays before "&& result_" so it still runs after an earlier failure while pinned. A
    // missing "=" is reported and parsing goes on to the value.
    result_ = pinned_ && report_error_(builder_, consumeToken(builder_, PG_OP_EQ)) && result_;
    result_ = pinned_ && report_error_(builder_, PgExpressionParsing.value_expression(builder_, level_ + 1)) && result_;
    result_ = pinned_ && report_error_(builder_, alter_table_instruction_2_3_2_1_4_4(builder_, level_ + 1)) && result_;
    // The closing paren is not wrapped in report_error_, unlike the steps before it; any failure
    // reaches exit_section_ through result_.
    result_ = pinned_ && consumeToken(builder_, PG_RIGHT_PAREN) && result_;
    exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  // (PG_COMMA attribute_option PG_OP_EQ value_expression)*
  private static boolean alter_table_instruction_2_3_2_1_4_4(PsiBuilder builder_, final int level_) {
    if (!recursion_guard_(builder_, level_, "alter_table_instruction_2_3_2_1_4_4")) return false;
    while (true) {
      int pos_ = current_position_(builder_);
      if (!alter_table_instruction_2_3_2_1_4_4_0(builder_, level_ + 1)) break;
      // Stops the loop if an iteration consumed nothing, so a non-advancing element cannot spin
      // forever.
      if (!empty_element_parsed_guard_(builder_, "alter_table_instruction_2_3_2_1_4_4", pos_)) break;
    }
    // Zero repetitions is valid, so this always succeeds; a missing or broken item shows up in the
    // pinned element, not here.
    return true;
  }

  // PG_COMMA attribute_option PG_OP_EQ value_expression
  private static boolean alter_table_instruction_2_3_2_1_4_4_0(PsiBuilder builder_, final int level_) {
    if (!recursion_guard_(builder_, level_, "alter_table_instruction_2_3_2_1_4_4_0")) return false;
    boolean result_ = false, pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, 0, null);
    result_ = consumeToken(builder_, PG_COMMA);
    pinned_ = result_;
    result_ = result_ && report_error_(builder_, attribute_option(builder_, level_ + 1));
    result_ = pinned_ && report_error_(builder_, consumeToken(builder_, PG_OP_EQ)) && result_;
    // The value is the last element here and is not wrapped in report_error_; its failure only
    // clears result_, and the pin still keeps the comma branch taken.
    result_ = pinned_ && PgExpressionParsing.value_expression(builder_, level_ + 1) && result_;
    exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  /**
   * PG_STORAGE followed by exactly one of PG_PLAIN, PG_EXTERNAL, PG_EXTENDED or PG_MAIN. Pinned on
   * PG_STORAGE, so a bad mode keyword is an error, not a fallback.
   */
  private static boolean alter_table_instruction_2_3_2_1_5(PsiBuilder builder_, final int level_) {
    if (!recursion_guard_(builder_, level_, "alter_table_instruction_2_3_2_1_5")) return false;
    boolean result_ = false, pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, 0, null);
    result_ = consumeToken(builder_, PG_STORAGE);
    pinned_ = result_;
    result_ = result_ && alter_table_instruction_2_3_2_1_5_1(builder_, level_ + 1);
    exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  // PG_PLAIN|PG_EXTERNAL|PG_EXTENDED|PG_MAIN
  private static boolean alter_table_instruction_2_3_2_1_5_1(PsiBuilder builder_, final int level_) {
    if (!recursion_guard_(builder_, level_, "alter_table_instruction_2_3_2_1_5_1")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, PG_PLAIN);
    if (!result_) result_ = consumeToken(builder_, PG_EXTERNAL);
    if (!result_) result_ = consumeToken(builder_, PG_EXTENDED);
    if (!result_) result_ = consumeToken(builder_, PG_MAIN);
    // With no pin, a miss rolls back to the marker and returns false, leaving the caller free to
    // try other branches.
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // PG_RESET PG_LEFT_PAREN attribute_option (PG_COMMA attribute_option)* PG_RIGHT_PAREN
  private static boolean alter_table_instruction_2_3_3(PsiBuilder builder_, final int level_) {
    if (!recursion_guard_(builder_, level_, "alter_table_instruction_2_3_3")) return false;
    boolean result_ = false, pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, 0, null);
    result_ = consumeToken(builder_, PG_RESET);
    pinned_ = result_;
    // Pinned on PG_RESET, so "RESET" without "(" still counts as this instruction, and the error
    // is reported here.
    result_ = result_ && report_error_(builder_, consumeToken(builder_, PG_LEFT_PAREN));
    result_ = pinned_ && report_error_(builder_, attribute_option(builder_, level_ + 1)) && result_;
    result_ = pinned_ && report_error_(builder_, alter_table_instruction_2_3_3_3(builder_, level_ + 1)) && result_;
    result_ = pinned_ && consumeToken(builder_, PG_RIGHT_PAREN) && result_;
    exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  // (PG_COMMA attribute_option)*
  private static boolean alter_table_instruction_2_3_3_3(PsiBuilder builder_, final int level_) {
    if (!recursion_guard_(builder_, level_, "alter_table_instruction_2_3_3_3")) return false;
    while (true) {
      int pos_ = current_position_(builder_);
      if (!alter_table_instruction_2_3_3_3_0(builder_, level_ + 1)) break;
      if (!empty_element_parsed_guard_(builder_, "alter_table_instruction_2_3_3_3", pos_)) break;
    }
    return true;
  }

  // PG_COMMA attribute_option
  private static boolean alter_table_instruction_2_3_3_3_0(PsiBuilder builder_, final int level_) {
    if (!recursion_guard_(builder_, level_, "alter_table_instruction_2_3_3_3_0")) return false;
    boolean result_ = false, pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, 0, null);
    result_ = consumeToken(builder_, PG_COMMA);
    pinned_ = result_;
    // A comma followed by anything other than an attribute option still counts as matched because
    // of the pin, so the loop goes on and the error stays here.
    result_ = result_ && attribute_option(builder_, level_ + 1);
    exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  // PG_VALIDATE PG_CONSTRAINT reference[TOKEN_CONSTRAINT]
  private static boolean alter_table_instruction_3(PsiBuilder builder_, final int level_) {
    if (!recursion_guard_(builder_, level_, "alter_table_instruction_3")) return false;
    boolean result_ = false, pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, 0, null);
    // With pin 1, consuming PG_VALIDATE alone commits the rule. A missing PG_CONSTRAINT is then an
    // error here, not a reason to try other instructions.
    result_ = consumeTokens(builder_, 1, PG_VALIDATE, PG_CONSTRAINT);
    pinned_ = result_;
    result_ = result_ && parseReference(builder_, level_ + 1, SQL_CONSTRAINT_REFERENCE);
    exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  // enable_always (PG_TRIGGER trigger_reference | PG_RULE rule_reference)
  private static boolean alter_table_instruction_4(PsiBuilder builder_, final int level_) {
    if (!recursion_guard_(builder_, level_, "alter_table_instruction_4")) return false;
    boolean result_ = false, pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, 0, null);
    result_ = enable_always(builder_, level_ + 1);
    pinned_ = result_;
    // Both alternatives start with a distinct keyword and each pins on it. Once PG_TRIGGER
    // matches, the PG_RULE branch is never tried.
    result_ = result_ && alter_table_instruction_4_1(builder_, level_ + 1);
    exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  // PG_TRIGGER trigger_reference | PG_RULE rule_reference
  private static boolean alter_table_instruction_4_1(PsiBuilder builder_, final int level_) {
    if (!recursion_guard_(builder_, level_, "alter_table_instruction_4_1")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = alter_table_instruction_4_1_0(builder_, level_ + 1);
    if (!result_) result_ = alter_table_instruction_4_1_1(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // PG_TRIGGER trigger_reference
  private static boolean alter_table_instruction_4_1_0(PsiBuilder builder_, final int level_) {
    if (!recursion_guard_(builder_, level_, "alter_table_instruction_4_1_0")) return false;
    boolean result_ = false, pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, 0, null);
    result_ = consumeToken(builder_, PG_TRIGGER);
    pinned_ = result_;
    result_ = result_ && parseReference(builder_, level_ + 1, SQL_TRIGGER_REFERENCE);
    exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  // PG_RULE rule_reference
  private static boolean alter_table_instruction_4_1_1(PsiBuilder builder_, final int level_) {
    if (!recursion_guard_(builder_, level_, "alter_table_instruction_4_1_1")) return false;
    boolean result_ = false, pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, 0, null);
    result_ = consumeToken(builder_, PG_RULE);
    pinned_ = result_;
    result_ = result_ && parseReference(builder_, level_ + 1, PostgresqlElementTypes.Extra.PG_RULE_REFERENCE);
    exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  // enable_disable PG_REPLICA? (PG_TRIGGER  (PG_ALL | PG_USER | trigger_reference)?)|PG_RULE reference[Extra.PG_RULE]
  private static boolean alter_table_instruction_5(PsiBuilder builder_, final int level_) {
    if (!recursion_guard_(builder_, level_, "alter_table_instruction_5")) return false;
    boolean result_ = false, pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, 0, null);
    result_ = enable_disable(builder_, level_ + 1);
    pinned_ = result_;
    // alter_table_instruction_5_1 always returns true, so this report_error_ never fires; it only
    // keeps the chain uniform.
    result_ = result_ && report_error_(builder_, alter_table_instruction_5_1(builder_, level_ + 1));
    // Not wrapped in report_error_: when neither TRIGGER nor RULE follows, the failure reaches
    // exit_section_ through result_, and the pin keeps the instruction committed.
    result_ = pinned_ && alter_table_instruction_5_2(builder_, level_ + 1) && result_;
    exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  // PG_REPLICA?
  private static boolean alter_table_instruction_5_1(PsiBuilder builder_, final int level_) {
    if (!recursion_guard_(builder_, level_, "alter_table_instruction_5_1")) return false;
    // Optional keyword: whether or not PG_REPLICA is present, the rule succeeds and the next step
    // runs.
    consumeToken(builder_, PG_REPLICA);
    return true;
  }

  // (PG_TRIGGER  (PG_ALL | PG_USER | trigger_reference)?)|PG_RULE reference[Extra.PG_RULE]
  private static boolean alter_table_instruction_5_2(PsiBuilder builder_, final int level_) {
    if (!recursion_guard_(builder_, level_, "alter_table_instruction_5_2")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = alter_table_instruction_5_2_0(builder_, level_ + 1);
    if (!result_) result_ = alter_table_instruction_5_2_1(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // PG_TRIGGER  (PG_ALL | PG_USER | trigger_reference)?
  private static boolean alter_table_instruction_5_2_0(PsiBuilder builder_, final int level_) {
    if (!recursion_guard_(builder_, level_, "alter_table_instruction_5_2_0")) return false;
    boolean result_ = false, pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, 0, null);
    result_ = consumeToken(builder_, PG_TRIGGER);
    pinned_ = result_;
    // The target after PG_TRIGGER is optional, so "TRIGGER" alone is complete.
    result_ = result_ && alter_table_instruction_5_2_0_1(builder_, level_ + 1);
    exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  // (PG_ALL | PG_USER | trigger_reference)?
  private static boolean alter_table_instruction_5_2_0_1(PsiBuilder builder_, final int level_) {
    if (!recursion_guard_(builder_, level_, "alter_table_instruction_5_2_0_1")) return false;
    // The result is ignored: no target is valid, and a failed choice has already rolled back.
    alter_table_instruction_5_2_0_1_0(builder_, level_ + 1);
    return true;
  }

  // PG_ALL | PG_USER | trigger_reference
  private static boolean alter_table_instruction_5_2_0_1_0(PsiBuilder builder_, final int level_) {
    if (!recursion_guard_(builder_, level_, "alter_table_instruction_5_2_0_1_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, PG_ALL);
    if (!result_) result_ = consumeToken(builder_, PG_USER);
    // PG_ALL and PG_USER are tried before the reference, so those keywords are never taken as
    // trigger names.
    if (!result_) result_ = parseReference(builder_, level_ + 1, SQL_TRIGGER_REFERENCE);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // PG_RULE reference[Extra.PG_RULE]
  private static boolean alter_table_instruction_5_2_1(PsiBuilder builder_, final int level_) {
    if (!recursion_guard_(builder_, level_, "alter_table_instruction_5_2_1")) return false;
    boolean result_ = false, pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, 0, null);
    result_ = consumeToken(builder_, PG_RULE);
    pinned_ = result_;
    result_ = result_ && parseReference(builder_, level_ + 1, PostgresqlElementTypes.Extra.PG_RULE_REFERENCE);
    exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  // PG_SET alter_table_instruction_6_1
  private static boolean alter_table_instruction_6(PsiBuilder builder_, final int level_) {
    if (!recursion_guard_(builder_, level_, "alter_table_instruction_6")) return false;
    boolean result_ = false, pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, 0, null);
    result_ = consumeToken(builder_, PG_SET);
    pinned_ = result_;
    result_ = result_ && alter_table_instruction_6_1(builder_, level_ + 1);
    exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  // PG_TABLESPACE reference[TOKEN_TABLESPACE]
  //                                                   | PG_SCHEMA reference[TOKEN_SCHEMA]
  //                                                   | alter_table_instruction_6_1_2
  //                                                   | PG_WITH PG_OIDS
  //                                                   | alter_table_parameters
  private static boolean alter_table_instruction_6_1(PsiBuilder builder_, final int level_) {
    if (!recursion_guard_(builder_, level_, "alter_table_instruction_6_1")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    // Order matters: the first branch that returns true wins. Each keyword branch pins on its
    // first token, so later branches are not tried once it matches.
    result_ = alter_table_instruction_6_1_0(builder_, level_ + 1);
    if (!result_) result_ = alter_table_instruction_6_1_1(builder_, level_ + 1);
    if (!result_) result_ = alter_table_instruction_6_1_2(builder_, level_ + 1);
    // With pin 1, a PG_WITH not followed by PG_OIDS still takes this branch and reports the error,
    // so alter_table_parameters is never tried for input starting with WITH.
    if (!result_) result_ = parseTokens(builder_, 1, PG_WITH, PG_OIDS);
    if (!result_) result_ = alter_table_parameters(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // PG_TABLESPACE reference[TOKEN_TABLESPACE]
  private static boolean alter_table_instruction_6_1_0(PsiBuilder builder_, final int level_) {
    if (!recursion_guard_(builder_, level_, "alter_table_instruction_6_1_0")) return false;
    boolean result_ = false, pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, 0, null);
    result_ = consumeToken(builder_, PG_TABLESPACE);
    pinned_ = result_;
    result_ = result_ && parseReference(builder_, level_ + 1, SQL_TABLESPACE_REFERENCE);
    exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  // PG_SCHEMA reference[TOKEN_SCHEMA]
  private static boolean alter_table_instruction_6_1_1(PsiBuilder builder_, final int level_) {
    if (!recursion_guard_(builder_, level_, "alter_table_instruction_6_1_1")) return false;
    boolean result_ = false, pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, 0, null);
    result_ = consumeToken(builder_, PG_SCHEMA);
    pinned_ = result_;
    result_ = result_ && parseReference(builder_, level_ + 1, SQL_SCHEMA_REFERENCE);
    exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }
}
