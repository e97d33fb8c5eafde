package com.intellij.sql.dialects.db2;

import com.intellij.lang.PsiBuilder;
import com.intellij.lang.parser.GeneratedParserUtilBase;

import static com.intellij.sql.dialects.SqlGeneratedParserUtil.*;
import static com.intellij.sql.dialects.db2.Db2Types.*;
import static com.intellij.sql.psi.SqlCompositeElementTypes.*;

public class Db2Ddl2Parsing {
  /**
   * ALTER TYPE type_reference alter_type_instruction+
   */
  public static boolean alter_type_statement(PsiBuilder builder_, int level_) {
    // This fails once nesting gets too deep, so pathological input ends the parse instead of
    // overflowing the stack.
    if (!recursion_guard_(builder_, level_, "alter_type_statement")) return false;
    // This is a cheap check on the next token that rejects non-ALTER input before a marker is
    // opened.
    if (!nextTokenIs(builder_, DB2_ALTER)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    // The _NONE_ section gets its element type only at exit, when it is done as
    // DB2_ALTER_TYPE_STATEMENT.
    PsiBuilder.Marker marker_ = enter_section_(builder_, level_, _NONE_, null);
    // With pin 2, matching ALTER TYPE commits the parser to this statement. Any later failure is
    // reported as an error inside DB2_ALTER_TYPE_STATEMENT rather than rolled back.
    result_ = consumeTokens(builder_, 2, DB2_ALTER, DB2_TYPE);
    pinned_ = result_; // pin = 2
    result_ = result_ && report_error_(builder_, parseReference(builder_, level_ + 1, SQL_TYPE_REFERENCE));
    // The instruction list is called before result_ is checked, so that after a missing type
    // reference the instructions are still parsed and marked up instead of being skipped. Only
    // pinned_ can stop it here.
    result_ = pinned_ && alter_type_statement_3(builder_, level_ + 1) && result_;
    exit_section_(builder_, level_, marker_, DB2_ALTER_TYPE_STATEMENT, result_, pinned_, null);
    // Once pinned, the statement counts as matched even with errors, so the caller does not
    // backtrack and try another ALTER statement on the same tokens.
    return result_ || pinned_;
  }

  // alter_type_instruction+
  private static boolean alter_type_statement_3(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_type_statement_3")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = enter_section_(builder_);
    result_ = alter_type_instruction(builder_, level_ + 1);
    // The position is taken after the first, required item, so the guard compares each later item
    // against where the previous one ended.
    int pos_ = current_position_(builder_);
    while (true) {
      if (!result_) break;
      if (!alter_type_instruction(builder_, level_ + 1)) break;
      // This stops the loop when an item succeeds without consuming tokens, which would otherwise
      // repeat forever at the same position.
      if (!empty_element_parsed_guard_(builder_, "alter_type_statement_3", pos_)) break;
      pos_ = current_position_(builder_);
    }
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /**
   * ALTER USER MAPPING FOR (USER|PUBLIC|user-name) SERVER server-name WITH (ADD|SET option-name 'value' | DROP option-name)
   */
  public static boolean alter_user_mapping_statement(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_user_mapping_statement")) return false;
    if (!nextTokenIs(builder_, DB2_ALTER)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = enter_section_(builder_, level_, _NONE_, null);
    // Pin 2 commits after ALTER USER, before MAPPING and FOR are seen. Missing MAPPING or FOR is
    // reported as an error in this statement rather than handing the tokens to another rule.
    result_ = consumeTokens(builder_, 2, DB2_ALTER, DB2_USER, DB2_MAPPING, DB2_FOR);
    pinned_ = result_; // pin = 2
    // Here result_ guards the call, so the user part is skipped if the keyword run was incomplete.
    // The later steps still run because they test pinned_.
    result_ = result_ && report_error_(builder_, alter_user_mapping_statement_4(builder_, level_ + 1));
    result_ = pinned_ && report_error_(builder_, consumeToken(builder_, DB2_SERVER)) && result_;
    result_ = pinned_ && report_error_(builder_, parseReference(builder_, level_ + 1, Db2ElementTypes.Extra.DB2_SERVER_REFERENCE)) && result_;
    result_ = pinned_ && Db2GeneratedParser.with_options_clause(builder_, level_ + 1, alter_user_mapping_statement_7_0_parser_) && result_;
    exit_section_(builder_, level_, marker_, DB2_ALTER_USER_MAPPING_STATEMENT, result_, pinned_, null);
    return result_ || pinned_;
  }

  // USER|PUBLIC|user-name
  private static boolean alter_user_mapping_statement_4(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_user_mapping_statement_4")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, DB2_USER);
    // USER and PUBLIC are tried as keywords before the name reference, so they are never parsed as
    // a user name.
    if (!result_) result_ = consumeToken(builder_, DB2_PUBLIC);
    if (!result_) result_ = parseReference(builder_, level_ + 1, SQL_USER_REFERENCE);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /**
   * This wraps the option alternatives so that with_options_clause can call them. It adds one
   * level so the recursion guard keeps counting depth.
   */
  static final GeneratedParserUtilBase.Parser alter_user_mapping_statement_7_0_parser_ = new GeneratedParserUtilBase.Parser() {
    public boolean parse(PsiBuilder builder_, int level_) {
      return alter_user_mapping_statement_7_0(builder_, level_ + 1);
    }
  };

  // alter_user_mapping_statement_7_0_0 | alter_user_mapping_statement_7_0_1
  private static boolean alter_user_mapping_statement_7_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_user_mapping_statement_7_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = enter_section_(builder_);
    // If the first alternative fails, exit_section_ rolls its tokens back, so DROP is tried from
    // the same token.
    result_ = alter_user_mapping_statement_7_0_0(builder_, level_ + 1);
    if (!result_) result_ = alter_user_mapping_statement_7_0_1(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // (add_tk | set_tk)? option-name 'value'
  private static boolean alter_user_mapping_statement_7_0_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_user_mapping_statement_7_0_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = enter_section_(builder_);
    result_ = alter_user_mapping_statement_7_0_0_0(builder_, level_ + 1);
    result_ = result_ && user_option_name(builder_, level_ + 1);
    // The value must be a string literal. An option name on its own matches only the DROP form.
    result_ = result_ && parseString(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // (add_tk | set_tk)?
  private static boolean alter_user_mapping_statement_7_0_0_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_user_mapping_statement_7_0_0_0")) return false;
    // ADD or SET is optional. The result is ignored and success is always returned, so a bare
    // option name followed by a string also matches.
    alter_user_mapping_statement_7_0_0_0_0(builder_, level_ + 1);
    return true;
  }

  // add_tk | set_tk
  private static boolean alter_user_mapping_statement_7_0_0_0_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_user_mapping_statement_7_0_0_0_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, DB2_ADD);
    if (!result_) result_ = consumeToken(builder_, DB2_SET);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // drop_tk option-name
  private static boolean alter_user_mapping_statement_7_0_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_user_mapping_statement_7_0_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, DB2_DROP);
    result_ = result_ && user_option_name(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /**
   * alter_view_add_scope | enable_disable QUERY OPTIMIZATION
   */
  static boolean alter_view_instruction(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_view_instruction")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = enter_section_(builder_);
    result_ = alter_view_instruction_0(builder_, level_ + 1);
    // This is tried only when the ADD SCOPE form fails. Both alternatives start from the same
    // token after the rollback.
    if (!result_) result_ = alter_view_instruction_1(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // alter_tk column_tk? column_reference add_tk scope table_reference (alter_tk column_tk? column_reference add_tk scope table_reference)*
  private static boolean alter_view_instruction_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_view_instruction_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, DB2_ALTER);
    result_ = result_ && alter_view_instruction_0_1(builder_, level_ + 1);
    result_ = result_ && parseReference(builder_, level_ + 1, SQL_COLUMN_SHORT_REFERENCE);
    // Pin 0 means ADD and SCOPE must both match. A partial match fails the section, and it is
    // rolled back.
    result_ = result_ && consumeTokens(builder_, 0, DB2_ADD, DB2_SCOPE);
    result_ = result_ && parseReference(builder_, level_ + 1, SQL_TABLE_REFERENCE);
    // This takes zero or more further ALTER ... ADD SCOPE clauses, so a single clause is enough
    // for success.
    result_ = result_ && alter_view_instruction_0_6(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // column_tk?
  private static boolean alter_view_instruction_0_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_view_instruction_0_1")) return false;
    consumeToken(builder_, DB2_COLUMN);
    return true;
  }

  // (alter_tk column_tk? column_reference add_tk scope table_reference)*
  private static boolean alter_view_instruction_0_6(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_view_instruction_0_6")) return false;
    int pos_ = current_position_(builder_);
    while (true) {
      if (!alter_view_instruction_0_6_0(builder_, level_ + 1)) break;
      if (!empty_element_parsed_guard_(builder_, "alter_view_instruction_0_6", pos_)) break;
      pos_ = current_position_(builder_);
    }
    return true;
  }

  // alter_tk column_tk? column_reference add_tk scope table_reference
  private static boolean alter_view_instruction_0_6_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_view_instruction_0_6_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, DB2_ALTER);
    result_ = result_ && alter_view_instruction_0_6_0_1(builder_, level_ + 1);
    result_ = result_ && parseReference(builder_, level_ + 1, SQL_COLUMN_SHORT_REFERENCE);
    result_ = result_ && consumeTokens(builder_, 0, DB2_ADD, DB2_SCOPE);
    result_ = result_ && parseReference(builder_, level_ + 1, SQL_TABLE_REFERENCE);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // column_tk?
  private static boolean alter_view_instruction_0_6_0_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_view_instruction_0_6_0_1")) return false;
    consumeToken(builder_, DB2_COLUMN);
    return true;
  }

  // enable_disable Query Optimization
  private static boolean alter_view_instruction_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_view_instruction_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = enter_section_(builder_);
    result_ = Db2DdlParsing.enable_disable(builder_, level_ + 1);
    result_ = result_ && consumeTokens(builder_, 0, DB2_QUERY, DB2_OPTIMIZATION);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /**
   * ALTER VIEW table-name alter_view_instruction
   */
  public static boolean alter_view_statement(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_view_statement")) return false;
    if (!nextTokenIs(builder_, DB2_ALTER)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = enter_section_(builder_, level_, _NONE_, null);
    result_ = consumeTokens(builder_, 2, DB2_ALTER, DB2_VIEW);
    pinned_ = result_; // pin = 2
    result_ = result_ && report_error_(builder_, parseReference(builder_, level_ + 1, SQL_TABLE_REFERENCE));
    // The instruction is parsed even when the view reference failed, so errors after the name are
    // still attached to this statement.
    result_ = pinned_ && alter_view_instruction(builder_, level_ + 1) && result_;
    exit_section_(builder_, level_, marker_, DB2_ALTER_VIEW_STATEMENT, result_, pinned_, null);
    return result_ || pinned_;
  }

  /**
   * (WORK ACTION)? work_action_reference alter_work_action_set_alter_item+
   */
  static boolean alter_work_action_set_alter_instruction(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_work_action_set_alter_instruction")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = enter_section_(builder_);
    result_ = alter_work_action_set_alter_instruction_0(builder_, level_ + 1);
    result_ = result_ && parseReference(builder_, level_ + 1, Db2ElementTypes.Extra.DB2_WORK_ACTION_REFERENCE);
    // At least one alter item is required after the work action reference. Without one the whole
    // instruction fails and is rolled back.
    result_ = result_ && alter_work_action_set_alter_instruction_2(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // (work_tk action_tk)?
  private static boolean alter_work_action_set_alter_instruction_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_work_action_set_alter_instruction_0")) return false;
    // The WORK ACTION prefix is optional, and this step always succeeds whether or not those
    // tokens are present.
    parseTokens(builder_, 0, DB2_WORK, DB2_ACTION);
    return true;
  }

  // alter_work_action_set_alter_item alter_work_action_set_alter_item*
  private static boolean alter_work_action_set_alter_instruction_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_work_action_set_alter_instruction_2")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = enter_section_(builder_);
    result_ = alter_work_action_set_alter_item(builder_, level_ + 1);
    int pos_ = current_position_(builder_);
    while (true) {
      if (!result_) break;
      if (!alter_work_action_set_alter_item(builder_, level_ + 1)) break;
      if (!empty_element_parsed_guard_(builder_, "alter_work_action_set_alter_instruction_2", pos_)) break;
      pos_ = current_position_(builder_);
    }
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /**
   * Work Class | Action Types | Histogram Template  | enable_disable
   */
  static boolean alter_work_action_set_alter_item(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_work_action_set_alter_item")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = enter_section_(builder_);
    // SET WORK CLASS is tried first and enable_disable last. Each failed alternative is rolled
    // back before the next one is tried.
    result_ = alter_work_action_set_alter_item_0(builder_, level_ + 1);
    if (!result_) result_ = alter_action_types_clause(builder_, level_ + 1);
    if (!result_) result_ = Db2DdlParsing.histogram_template_activity_option(builder_, level_ + 1);
    if (!result_) result_ = Db2DdlParsing.enable_disable(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // set_tk work_tk class_tk class_reference
  private static boolean alter_work_action_set_alter_item_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_work_action_set_alter_item_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = enter_section_(builder_);
    result_ = consumeTokens(builder_, 0, DB2_SET, DB2_WORK, DB2_CLASS);
    result_ = result_ && parseReference(builder_, level_ + 1, Db2ElementTypes.Extra.DB2_WORK_CLASS_REFERENCE);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /**
   * ADD work_action_definition | ALTER alter_work | DROP drop_work | enable_disable
   */
  static boolean alter_work_action_set_instruction(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_work_action_set_instruction")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = enter_section_(builder_);
    result_ = alter_work_action_set_instruction_0(builder_, level_ + 1);
    if (!result_) result_ = alter_work_action_set_instruction_1(builder_, level_ + 1);
    if (!result_) result_ = alter_work_action_set_instruction_2(builder_, level_ + 1);
    // enable_disable is the fallback after the ADD, ALTER and DROP forms, which each start with
    // their own keyword.
    if (!result_) result_ = Db2DdlParsing.enable_disable(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // add_tk work_action_definition
  private static boolean alter_work_action_set_instruction_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_work_action_set_instruction_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, DB2_ADD);
    result_ = result_ && work_action_definition(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // alter_tk alter_work_action_set_alter_instruction
  private static boolean alter_work_action_set_instruction_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_work_action_set_instruction_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, DB2_ALTER);
    result_ = result_ && alter_work_action_set_alter_instruction(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // drop_tk alter_work_action_set_instruction_2_1 work_action_reference
  private static boolean alter_work_action_set_instruction_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_work_action_set_instruction_2")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, DB2_DROP);
    result_ = result_ && alter_work_action_set_instruction_2_1(builder_, level_ + 1);
    result_ = result_ && parseReference(builder_, level_ + 1, Db2ElementTypes.Extra.DB2_WORK_ACTION_REFERENCE);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

}
