package com.intellij.sql.dialects.db2;

import com.intellij.lang.PsiBuilder;
import com.intellij.lang.parser.GeneratedParserUtilBase;
import com.intellij.psi.tree.IElementType;
import com.intellij.sql.dialects.SqlGeneratedParserUtil;

import static com.intellij.sql.dialects.SqlGeneratedParserUtil.*;
import static com.intellij.sql.dialects.db2.Db2Types.*;
import static com.intellij.sql.dialects.db2.Db2DdlParsing.connection_attribute;
import static com.intellij.sql.dialects.db2.Db2DdlParsing.enable_disable;
import static com.intellij.sql.dialects.db2.Db2DdlParsing.work_class_definition;
import static com.intellij.sql.dialects.db2.Db2DdlParsing.workload_option;
import static com.intellij.sql.dialects.db2.Db2DdlParsing.wrapper_option_name;
import static com.intellij.sql.dialects.db2.Db2GeneratedParser.with_options_clause;

public class Db2Ddl2Parsing {

  /**
   * Shared parser for one wrapper option, handed to with_options_clause so it can parse each entry
   * of the options list. It adds one to the nesting level like a direct call.
   */
  static final GeneratedParserUtilBase.Parser alter_wrapper_statement_3_0_parser_ = new GeneratedParserUtilBase.Parser() {
    @Override
    public boolean parse(PsiBuilder builder_, int level_) {
      return alter_wrapper_statement_3_0(builder_, level_ + 1);
    }
  };

  // [WORK ACTION]
  private static boolean alter_work_action_set_instruction_2_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_work_action_set_instruction_2_1")) return false;
    // Optional pair: the result is ignored and this always succeeds.
    parseTokens(builder_, 0, new IElementType[]{DB2_WORK, DB2_ACTION});
    return true;
  }

  public static boolean alter_work_action_set_statement(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_work_action_set_statement")) return false;
    // Every ALTER statement starts with ALTER, so this check only skips cheaply. The second
    // keyword pair decides which statement matches.
    if (!nextTokenIs(builder_, DB2_ALTER)) return false;
    boolean result_ = false, pinned_ = false;
    PsiBuilder.Marker marker_ = enter_section_(builder_, level_, _NONE_, null);
    result_ = consumeToken(builder_, DB2_ALTER);
    result_ = result_ && alter_work_action_set_statement_1(builder_, level_ + 1);
    // Pinning after ALTER WORK ACTION commits to this statement. Later failures are reported as
    // errors here instead of letting another ALTER rule try the same input.
    pinned_ = result_;
    // A missing SET clears result_, but the pinned steps below still run so the rest of the
    // statement is parsed and kept in the tree.
    result_ = result_ && report_error_(builder_, consumeToken(builder_, DB2_SET));
    // pinned_ is tested before result_, so the reference is parsed even after an earlier failure.
    // The same holds for the instruction list on the next line.
    result_ = pinned_ && report_error_(builder_, parseReference(builder_, level_ + 1, Db2ElementTypes.Extra.DB2_WORK_ACTION_SET_REFERENCE)) && result_;
    result_ = pinned_ && alter_work_action_set_statement_4(builder_, level_ + 1) && result_;
    exit_section_(builder_, level_, marker_, Db2Types.DB2_ALTER_WORK_ACTION_SET_STATEMENT, result_, pinned_, null);
    // Once pinned, the caller sees success even with errors, so no alternative statement is tried
    // on the same text.
    return result_ || pinned_;
  }

  // WORK ACTION
  private static boolean alter_work_action_set_statement_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_work_action_set_statement_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = enter_section_(builder_);
    // Pin 0 means both keywords must match. On a mismatch the section rolls back, so ALTER WORK
    // CLASS input is left for the work class set rule.
    result_ = consumeTokens(builder_, 0, DB2_WORK, DB2_ACTION);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // alter_work_action_set_instruction+
  private static boolean alter_work_action_set_statement_4(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_work_action_set_statement_4")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = enter_section_(builder_);
    // One or more: the first instruction is required, and only the following ones are looped.
    result_ = alter_work_action_set_instruction(builder_, level_ + 1);
    int pos_ = current_position_(builder_);
    while (result_) {
      if (!alter_work_action_set_instruction(builder_, level_ + 1)) break;
      // Stops the loop when an iteration consumed no tokens, which would otherwise repeat forever
      // at the same position.
      if (!empty_element_parsed_guard_(builder_, "alter_work_action_set_statement_4", pos_)) break;
      pos_ = current_position_(builder_);
    }
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // ADD ( work_class_definition ) | ALTER work_class_alteration | DROP [WORK CLASS] work_class_reference
  static boolean alter_work_class_instruction(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_work_class_instruction")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = enter_section_(builder_);
    // Ordered choice: the first alternative that matches wins, and a failed alternative rolls back
    // before the next is tried.
    result_ = alter_work_class_instruction_0(builder_, level_ + 1);
    if (!result_) result_ = alter_work_class_instruction_1(builder_, level_ + 1);
    if (!result_) result_ = alter_work_class_instruction_2(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // ADD ( work_class_definition )
  private static boolean alter_work_class_instruction_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_work_class_instruction_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, DB2_ADD);
    result_ = result_ && work_class_definition(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // ALTER work_class_alteration
  private static boolean alter_work_class_instruction_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_work_class_instruction_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, DB2_ALTER);
    result_ = result_ && work_class_alteration(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // DROP [WORK CLASS] work_class_reference
  private static boolean alter_work_class_instruction_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_work_class_instruction_2")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, DB2_DROP);
    result_ = result_ && alter_work_class_instruction_2_1(builder_, level_ + 1);
    result_ = result_ && parseReference(builder_, level_ + 1, Db2ElementTypes.Extra.DB2_WORK_CLASS_REFERENCE);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // [WORK CLASS]
  private static boolean alter_work_class_instruction_2_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_work_class_instruction_2_1")) return false;
    // Optional WORK CLASS before the reference. The method returns true whether or not the
    // keywords are present.
    parseTokens(builder_, 0, DB2_WORK, DB2_CLASS);
    return true;
  }

  public static boolean alter_work_class_set_statement(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_work_class_set_statement")) return false;
    if (!nextTokenIs(builder_, DB2_ALTER)) return false;
    boolean result_ = false, pinned_ = false;
    PsiBuilder.Marker marker_ = enter_section_(builder_, level_, _NONE_, null);
    result_ = consumeToken(builder_, DB2_ALTER);
    result_ = result_ && alter_work_class_set_statement_1(builder_, level_ + 1);
    pinned_ = result_;
    result_ = result_ && report_error_(builder_, consumeToken(builder_, DB2_SET));
    result_ = pinned_ && report_error_(builder_, parseReference(builder_, level_ + 1, Db2ElementTypes.Extra.DB2_WORK_CLASS_SET_REFERENCE)) && result_;
    // At least one instruction is required here, unlike ALTER WORKLOAD, which accepts none.
    result_ = pinned_ && alter_work_class_set_statement_4(builder_, level_ + 1) && result_;
    exit_section_(builder_, level_, marker_, Db2Types.DB2_ALTER_WORK_CLASS_SET_STATEMENT, result_, pinned_, null);
    return result_ || pinned_;
  }

  // WORK CLASS
  private static boolean alter_work_class_set_statement_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_work_class_set_statement_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = enter_section_(builder_);
    result_ = consumeTokens(builder_, 0, DB2_WORK, DB2_CLASS);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // alter_work_class_instruction+
  private static boolean alter_work_class_set_statement_4(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_work_class_set_statement_4")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = enter_section_(builder_);
    result_ = alter_work_class_instruction(builder_, level_ + 1);
    int pos_ = current_position_(builder_);
    while (result_) {
      if (!alter_work_class_instruction(builder_, level_ + 1)) break;
      if (!empty_element_parsed_guard_(builder_, "alter_work_class_set_statement_4", pos_)) break;
      pos_ = current_position_(builder_);
    }
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // ( ADD | DROP ) connection_attribute
  //   | workload_option
  static boolean alter_workload_instruction(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_workload_instruction")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = enter_section_(builder_);
    // ADD or DROP with a connection attribute is tried before a plain workload option.
    result_ = alter_workload_instruction_0(builder_, level_ + 1);
    if (!result_) result_ = workload_option(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // ( ADD | DROP ) connection_attribute
  private static boolean alter_workload_instruction_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_workload_instruction_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = enter_section_(builder_);
    result_ = alter_workload_instruction_0_0(builder_, level_ + 1);
    result_ = result_ && connection_attribute(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // ADD | DROP
  private static boolean alter_workload_instruction_0_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_workload_instruction_0_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, DB2_ADD);
    if (!result_) result_ = consumeToken(builder_, DB2_DROP);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  public static boolean alter_workload_statement(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_workload_statement")) return false;
    if (!nextTokenIs(builder_, DB2_ALTER)) return false;
    boolean result_ = false, pinned_ = false;
    PsiBuilder.Marker marker_ = enter_section_(builder_, level_, _NONE_, null);
    // Pin 2 commits once both ALTER and WORKLOAD are consumed. With only two tokens, this pins
    // whenever the sequence matches at all.
    result_ = consumeTokens(builder_, 2, DB2_ALTER, DB2_WORKLOAD);
    pinned_ = result_;
    result_ = result_ && report_error_(builder_, parseReference(builder_, level_ + 1, Db2ElementTypes.Extra.DB2_WORKLOAD_REFERENCE));
    // The instruction list always succeeds, so ALTER WORKLOAD name with no instructions is
    // accepted.
    result_ = pinned_ && alter_workload_statement_3(builder_, level_ + 1) && result_;
    exit_section_(builder_, level_, marker_, Db2Types.DB2_ALTER_WORKLOAD_STATEMENT, result_, pinned_, null);
    return result_ || pinned_;
  }

  // alter_workload_instruction*
  private static boolean alter_workload_statement_3(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_workload_statement_3")) return false;
    // Zero or more: this always returns true. The position check ends the loop if an instruction
    // matched without consuming input.
    int pos_ = current_position_(builder_);
    while (true) {
      if (!alter_workload_instruction(builder_, level_ + 1)) break;
      if (!empty_element_parsed_guard_(builder_, "alter_workload_statement_3", pos_)) break;
      pos_ = current_position_(builder_);
    }
    return true;
  }

  public static boolean alter_wrapper_statement(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_wrapper_statement")) return false;
    if (!nextTokenIs(builder_, DB2_ALTER)) return false;
    boolean result_ = false, pinned_ = false;
    PsiBuilder.Marker marker_ = enter_section_(builder_, level_, _NONE_, null);
    result_ = consumeTokens(builder_, 2, DB2_ALTER, DB2_WRAPPER);
    pinned_ = result_;
    result_ = result_ && report_error_(builder_, parseReference(builder_, level_ + 1, Db2ElementTypes.Extra.DB2_WRAPPER_REFERENCE));
    // Each option inside the clause is parsed by the parser object above, using the ADD/SET/DROP
    // forms below.
    result_ = pinned_ && with_options_clause(builder_, level_ + 1, alter_wrapper_statement_3_0_parser_) && result_;
    exit_section_(builder_, level_, marker_, Db2Types.DB2_ALTER_WRAPPER_STATEMENT, result_, pinned_, null);
    return result_ || pinned_;
  }

  // [ADD | SET] wrapper_option_name string_value | DROP wrapper_option_name
  private static boolean alter_wrapper_statement_3_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_wrapper_statement_3_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = enter_section_(builder_);
    // The form with the optional ADD or SET is tried first. A bare option name followed by a
    // string is parsed by it too.
    result_ = alter_wrapper_statement_3_0_0(builder_, level_ + 1);
    if (!result_) result_ = alter_wrapper_statement_3_0_1(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // [ADD | SET] wrapper_option_name string_value
  private static boolean alter_wrapper_statement_3_0_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_wrapper_statement_3_0_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = enter_section_(builder_);
    result_ = alter_wrapper_statement_3_0_0_0(builder_, level_ + 1);
    result_ = result_ && wrapper_option_name(builder_, level_ + 1);
    // The value must be a string literal.
    result_ = result_ && parseString(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // [ADD | SET]
  private static boolean alter_wrapper_statement_3_0_0_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_wrapper_statement_3_0_0_0")) return false;
    // ADD or SET may be absent, so the result is ignored and this always succeeds.
    alter_wrapper_statement_3_0_0_0_0(builder_, level_ + 1);
    return true;
  }

  // ADD|SET
  private static boolean alter_wrapper_statement_3_0_0_0_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_wrapper_statement_3_0_0_0_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, DB2_ADD);
    if (!result_) result_ = consumeToken(builder_, DB2_SET);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // DROP wrapper_option_name
  private static boolean alter_wrapper_statement_3_0_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_wrapper_statement_3_0_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, DB2_DROP);
    result_ = result_ && wrapper_option_name(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  public static boolean alter_xsrobject_statement(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_xsrobject_statement")) return false;
    if (!nextTokenIs(builder_, DB2_ALTER)) return false;
    boolean result_ = false, pinned_ = false;
    PsiBuilder.Marker marker_ = enter_section_(builder_, level_, _NONE_, null);
    result_ = consumeTokens(builder_, 2, DB2_ALTER, DB2_XSROBJECT);
    pinned_ = result_;
    result_ = result_ && report_error_(builder_, parseReference(builder_, level_ + 1, Db2ElementTypes.Extra.DB2_XSROBJECT_REFERENCE));
    result_ = pinned_ && report_error_(builder_, enable_disable(builder_, level_ + 1)) && result_;
    // DECOMPOSITION is not wrapped in report_error_. A missing keyword only clears result_, and
    // the pinned statement is still returned as parsed.
    result_ = pinned_ && consumeToken(builder_, DB2_DECOMPOSITION) && result_;
    exit_section_(builder_, level_, marker_, Db2Types.DB2_ALTER_XSROBJECT_STATEMENT, result_, pinned_, null);
    return result_ || pinned_;
  }

  // LEFT_PAREN argument_type_list_1_0? RIGHT_PAREN
  static boolean argument_type_list(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "argument_type_list")) return false;
    // An argument type list always starts with an opening parenthesis. Without one, nothing is
    // consumed.
    if (!nextTokenIs(builder_, DB2_LEFT_PAREN)) return false;
    boolean result_ = false, pinned_ = false;
    PsiBuilder.Marker marker_ = enter_section_(builder_, level_, _NONE_, null);
    result_ = consumeToken(builder_, DB2_LEFT_PAREN);
    // After the opening parenthesis the list is committed, so a missing closing parenthesis
    // becomes an error inside this list.
    pinned_ = result_;
    result_ = result_ && report_error_(builder_, argument_type_list_1(builder_, level_ + 1));
    result_ = pinned_ && consumeToken(builder_, DB2_RIGHT_PAREN) && result_;
    // No element type: the list makes no node of its own, and its tokens attach to the caller's
    // node.
    exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  // argument_type_list_1_0?
  private static boolean argument_type_list_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "argument_type_list_1")) return false;
    // The list contents are optional, so an empty pair of parentheses is accepted.
    argument_type_list_1_0(builder_, level_ + 1);
    return true;
  }

}
