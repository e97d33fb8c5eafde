package com.intellij.sql.dialects.oracle.plus;
import com.intellij.lang.PsiBuilder;
import com.intellij.lang.PsiParser;

import static com.intellij.sql.dialects.oracle.plus.OrapTypes.*;

/**
 * Recursive-descent parser. Each rule method takes the builder and a nesting level, returns
 * whether it matched, and opens a marker that exit_section_ either keeps or rolls back.
 */
public class OrapGeneratedParser implements PsiParser {

  // row | report | column_ref_or_expr
  static boolean report_element(PsiBuilder builder_, int level_) {
    // Every rule starts with this guard, and each call passes level_ + 1. The guard returns false
    // when the nesting depth is too deep.
    if (!OrapGeneratedParserUtil.recursion_guard_(builder_, level_, "report_element")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = OrapGeneratedParserUtil.enter_section_(builder_);
    // First match wins: row, then report, then column_ref_or_expr as the fallback. A bare row or
    // report token is matched before it can be read as an expression.
    result_ = OrapGeneratedParserUtil.consumeToken(builder_, ORAP_ROW);
    if (!result_) result_ = OrapGeneratedParserUtil.consumeToken(builder_, ORAP_REPORT);
    if (!result_) result_ = column_ref_or_expr(builder_, level_ + 1);
    OrapGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /* ********************************************************** */
  // dot_statement | os_command_statement | at_statement | accept_statement | append_statement |
  //   archive_statement | attribute_statement | break_statement | btitle_statement | change_statement |
  //   clear_statement | column_statement | compute_statement | connect_statement | copy_statement |
  //   del_statement | define_statement | describe_statement | disconnect_statement | edit_statement |
  //   execute_statement | exit_statement | get_statement | help_statement | host_statement | input_statement |
  //   list_statement | password_statement | pause_statement | print_statement | promt_statement | recover_statement |
  //   remark_statement | repfooter_statement | repheader_statement | run_statement | save_statement |
  //   set_statement | show_statement | shutdown_statement | spool_statement | start_statement |
  //   startup_statement | store_statement | timing_statement | ttitle_statement | undefine_statement |
  //   variable_statement | whenever_oserror_statement | whenever_sqlerror_statement | xquery_statement
  static boolean root_statement(PsiBuilder builder_, int level_) {
    if (!OrapGeneratedParserUtil.recursion_guard_(builder_, level_, "root_statement")) return false;
    boolean result_ = false;
    // Opened with a level and the "<statement>" label, unlike the plain sections in the helpers.
    // The null type at exit means root_statement adds no node of its own around the statement that
    // matched.
    PsiBuilder.Marker marker_ = OrapGeneratedParserUtil.enter_section_(builder_, level_, 0, "<statement>");
    // The first alternative that matches wins. Reordering these calls changes which statement
    // claims input that more than one of them could start.
    result_ = dot_statement(builder_, level_ + 1);
    if (!result_) result_ = os_command_statement(builder_, level_ + 1);
    if (!result_) result_ = at_statement(builder_, level_ + 1);
    if (!result_) result_ = accept_statement(builder_, level_ + 1);
    if (!result_) result_ = append_statement(builder_, level_ + 1);
    if (!result_) result_ = archive_statement(builder_, level_ + 1);
    if (!result_) result_ = attribute_statement(builder_, level_ + 1);
    if (!result_) result_ = break_statement(builder_, level_ + 1);
    if (!result_) result_ = btitle_statement(builder_, level_ + 1);
    if (!result_) result_ = change_statement(builder_, level_ + 1);
    if (!result_) result_ = clear_statement(builder_, level_ + 1);
    if (!result_) result_ = column_statement(builder_, level_ + 1);
    if (!result_) result_ = compute_statement(builder_, level_ + 1);
    if (!result_) result_ = connect_statement(builder_, level_ + 1);
    if (!result_) result_ = copy_statement(builder_, level_ + 1);
    if (!result_) result_ = del_statement(builder_, level_ + 1);
    if (!result_) result_ = define_statement(builder_, level_ + 1);
    if (!result_) result_ = describe_statement(builder_, level_ + 1);
    if (!result_) result_ = disconnect_statement(builder_, level_ + 1);
    if (!result_) result_ = edit_statement(builder_, level_ + 1);
    if (!result_) result_ = execute_statement(builder_, level_ + 1);
    if (!result_) result_ = exit_statement(builder_, level_ + 1);
    if (!result_) result_ = get_statement(builder_, level_ + 1);
    if (!result_) result_ = help_statement(builder_, level_ + 1);
    if (!result_) result_ = host_statement(builder_, level_ + 1);
    if (!result_) result_ = input_statement(builder_, level_ + 1);
    if (!result_) result_ = list_statement(builder_, level_ + 1);
    if (!result_) result_ = password_statement(builder_, level_ + 1);
    if (!result_) result_ = pause_statement(builder_, level_ + 1);
    if (!result_) result_ = print_statement(builder_, level_ + 1);
    if (!result_) result_ = promt_statement(builder_, level_ + 1);
    if (!result_) result_ = recover_statement(builder_, level_ + 1);
    if (!result_) result_ = remark_statement(builder_, level_ + 1);
    if (!result_) result_ = repfooter_statement(builder_, level_ + 1);
    if (!result_) result_ = repheader_statement(builder_, level_ + 1);
    if (!result_) result_ = run_statement(builder_, level_ + 1);
    if (!result_) result_ = save_statement(builder_, level_ + 1);
    if (!result_) result_ = set_statement(builder_, level_ + 1);
    if (!result_) result_ = show_statement(builder_, level_ + 1);
    if (!result_) result_ = shutdown_statement(builder_, level_ + 1);
    if (!result_) result_ = spool_statement(builder_, level_ + 1);
    if (!result_) result_ = start_statement(builder_, level_ + 1);
    if (!result_) result_ = startup_statement(builder_, level_ + 1);
    if (!result_) result_ = store_statement(builder_, level_ + 1);
    if (!result_) result_ = timing_statement(builder_, level_ + 1);
    if (!result_) result_ = ttitle_statement(builder_, level_ + 1);
    if (!result_) result_ = undefine_statement(builder_, level_ + 1);
    if (!result_) result_ = variable_statement(builder_, level_ + 1);
    if (!result_) result_ = whenever_oserror_statement(builder_, level_ + 1);
    if (!result_) result_ = whenever_sqlerror_statement(builder_, level_ + 1);
    if (!result_) result_ = xquery_statement(builder_, level_ + 1);
    OrapGeneratedParserUtil.exit_section_(builder_, level_, marker_, null, result_, false, null);
    return result_;
  }

  /* ********************************************************** */
  // root_statement*
  static boolean roots(PsiBuilder builder_, int level_) {
    if (!OrapGeneratedParserUtil.recursion_guard_(builder_, level_, "roots")) return false;
    int pos_ = OrapGeneratedParserUtil.current_position_(builder_);
    while (true) {
      if (!root_statement(builder_, level_ + 1)) break;
      // Stops the loop when a root_statement succeeded without moving the position; without this
      // check an alternative that matches empty input would loop forever.
      if (!OrapGeneratedParserUtil.empty_element_parsed_guard_(builder_, "roots", pos_)) break;
      pos_ = OrapGeneratedParserUtil.current_position_(builder_);
    }
    // Always true: zero statements is a valid result, and input left over after the last statement
    // is for the caller to handle.
    return true;
  }

  /* ********************************************************** */
  // run|r
  public static boolean run_statement(PsiBuilder builder_, int level_) {
    if (!OrapGeneratedParserUtil.recursion_guard_(builder_, level_, "run_statement")) return false;
    // A quick check of the next token, made before any marker is opened. Input that cannot start a
    // run statement returns false without opening a section. "<statement>" is the label this check
    // is given.
    if (!OrapGeneratedParserUtil.nextTokenIs(builder_, "<statement>", ORAP_R, ORAP_RUN)) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = OrapGeneratedParserUtil.enter_section_(builder_, level_, 0, "<statement>");
    // run is tried before r, so the longer keyword is matched first when both could apply.
    result_ = OrapGeneratedParserUtil.consumeToken(builder_, ORAP_RUN);
    if (!result_) result_ = OrapGeneratedParserUtil.consumeToken(builder_, ORAP_R);
    OrapGeneratedParserUtil.exit_section_(builder_, level_, marker_, ORAP_RUN_STATEMENT, result_, false, null);
    return result_;
  }

  /* ********************************************************** */
  // (save|sav) (file)? file_name_ext (create|cre|replace|rep|append|app)?
  public static boolean save_statement(PsiBuilder builder_, int level_) {
    if (!OrapGeneratedParserUtil.recursion_guard_(builder_, level_, "save_statement")) return false;
    // The same early exit as in run_statement. Only save or sav can start this statement.
    if (!OrapGeneratedParserUtil.nextTokenIs(builder_, "<statement>", ORAP_SAV, ORAP_SAVE)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = OrapGeneratedParserUtil.enter_section_(builder_, level_, 0, "<statement>");
    result_ = save_statement_0(builder_, level_ + 1);
    // Pin on the first element: once save or sav is consumed, the statement is committed and this
    // method returns true even if the file name or option is missing, so the parse keeps going
    // instead of backing out.
    pinned_ = result_;
    result_ = result_ && OrapGeneratedParserUtil.report_error_(builder_, save_statement_1(builder_, level_ + 1));
    // The trailing "&& result_" keeps file_name_ext from being skipped when an earlier step
    // failed, so a pinned statement still parses as much of its tail as it can.
    result_ = pinned_ && OrapGeneratedParserUtil.report_error_(builder_, file_name_ext(builder_, level_ + 1)) && result_;
    result_ = pinned_ && save_statement_3(builder_, level_ + 1) && result_;
    OrapGeneratedParserUtil.exit_section_(builder_, level_, marker_, ORAP_SAVE_STATEMENT, result_, pinned_, null);
    // Returning pinned_ makes an incomplete "save" still count as a statement for the caller, so
    // root_statement does not go on to try the alternatives after save_statement.
    return result_ || pinned_;
  }

  // save|sav
  private static boolean save_statement_0(PsiBuilder builder_, int level_) {
    if (!OrapGeneratedParserUtil.recursion_guard_(builder_, level_, "save_statement_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = OrapGeneratedParserUtil.enter_section_(builder_);
    result_ = OrapGeneratedParserUtil.consumeToken(builder_, ORAP_SAVE);
    if (!result_) result_ = OrapGeneratedParserUtil.consumeToken(builder_, ORAP_SAV);
    OrapGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // (file)?
  private static boolean save_statement_1(PsiBuilder builder_, int level_) {
    if (!OrapGeneratedParserUtil.recursion_guard_(builder_, level_, "save_statement_1")) return false;
    // Optional keyword. The result of consumeToken is ignored on purpose, and the rule is always
    // true.
    OrapGeneratedParserUtil.consumeToken(builder_, ORAP_FILE);
    return true;
  }

  // (create|cre|replace|rep|append|app)?
  private static boolean save_statement_3(PsiBuilder builder_, int level_) {
    if (!OrapGeneratedParserUtil.recursion_guard_(builder_, level_, "save_statement_3")) return false;
    // Optional trailing mode. A missing or unknown mode leaves the input untouched and still
    // succeeds.
    save_statement_3_0(builder_, level_ + 1);
    return true;
  }

  // create|cre|replace|rep|append|app
  private static boolean save_statement_3_0(PsiBuilder builder_, int level_) {
    if (!OrapGeneratedParserUtil.recursion_guard_(builder_, level_, "save_statement_3_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = OrapGeneratedParserUtil.enter_section_(builder_);
    // Only one of create, replace or append is accepted. Each group tries its full keyword before
    // the short form.
    result_ = save_statement_3_0_0(builder_, level_ + 1);
    if (!result_) result_ = save_statement_3_0_1(builder_, level_ + 1);
    if (!result_) result_ = save_statement_3_0_2(builder_, level_ + 1);
    OrapGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // create|cre
  private static boolean save_statement_3_0_0(PsiBuilder builder_, int level_) {
    if (!OrapGeneratedParserUtil.recursion_guard_(builder_, level_, "save_statement_3_0_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = OrapGeneratedParserUtil.enter_section_(builder_);
    result_ = OrapGeneratedParserUtil.consumeToken(builder_, ORAP_CREATE);
    if (!result_) result_ = OrapGeneratedParserUtil.consumeToken(builder_, ORAP_CRE);
    OrapGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // replace|rep
  private static boolean save_statement_3_0_1(PsiBuilder builder_, int level_) {
    if (!OrapGeneratedParserUtil.recursion_guard_(builder_, level_, "save_statement_3_0_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = OrapGeneratedParserUtil.enter_section_(builder_);
    result_ = OrapGeneratedParserUtil.consumeToken(builder_, ORAP_REPLACE);
    if (!result_) result_ = OrapGeneratedParserUtil.consumeToken(builder_, ORAP_REP);
    OrapGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // append|app
  private static boolean save_statement_3_0_2(PsiBuilder builder_, int level_) {
    if (!OrapGeneratedParserUtil.recursion_guard_(builder_, level_, "save_statement_3_0_2")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = OrapGeneratedParserUtil.enter_section_(builder_);
    result_ = OrapGeneratedParserUtil.consumeToken(builder_, ORAP_APPEND);
    if (!result_) result_ = OrapGeneratedParserUtil.consumeToken(builder_, ORAP_APP);
    OrapGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /* ********************************************************** */
  // DELIMETER_TOKEN
  static boolean separator(PsiBuilder builder_, int level_) {
    // A single token with no recursion guard or marker, since nothing nested is parsed here.
    return OrapGeneratedParserUtil.consumeToken(builder_, ORAP_DELIMETER_TOKEN);
  }

  /* ********************************************************** */
  // set set_variable
  public static boolean set_statement(PsiBuilder builder_, int level_) {
    if (!OrapGeneratedParserUtil.recursion_guard_(builder_, level_, "set_statement")) return false;
    // Only a leading set can start this statement. Any other token returns false before a marker
    // is opened.
    if (!OrapGeneratedParserUtil.nextTokenIs(builder_, ORAP_SET)) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = OrapGeneratedParserUtil.enter_section_(builder_);
    result_ = OrapGeneratedParserUtil.consumeToken(builder_, ORAP_SET);
    // set_statement has no pin of its own, so a "set" followed by no alternative of set_variable
    // fails as a whole and the "set" token is not kept in a statement node.
    result_ = result_ && set_variable(builder_, level_ + 1);
    OrapGeneratedParserUtil.exit_section_(builder_, marker_, ORAP_SET_STATEMENT, result_);
    return result_;
  }

  /* ********************************************************** */
  // first matching alternative of set_variable_0 .. set_variable_68
  static boolean set_variable(PsiBuilder builder_, int level_) {
    if (!OrapGeneratedParserUtil.recursion_guard_(builder_, level_, "set_variable")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = OrapGeneratedParserUtil.enter_section_(builder_);
    // Alternatives are tried in numeric order. A pinned alternative that has taken its keyword
    // ends the choice even when its value is missing.
    result_ = set_variable_0(builder_, level_ + 1);
    if (!result_) result_ = set_variable_1(builder_, level_ + 1);
    if (!result_) result_ = set_variable_2(builder_, level_ + 1);
    if (!result_) result_ = set_variable_3(builder_, level_ + 1);
    if (!result_) result_ = set_variable_4(builder_, level_ + 1);
    if (!result_) result_ = set_variable_5(builder_, level_ + 1);
    if (!result_) result_ = set_variable_6(builder_, level_ + 1);
    if (!result_) result_ = set_variable_7(builder_, level_ + 1);
    if (!result_) result_ = set_variable_8(builder_, level_ + 1);
    if (!result_) result_ = set_variable_9(builder_, level_ + 1);
    if (!result_) result_ = set_variable_10(builder_, level_ + 1);
    if (!result_) result_ = set_variable_11(builder_, level_ + 1);
    if (!result_) result_ = set_variable_12(builder_, level_ + 1);
    if (!result_) result_ = set_variable_13(builder_, level_ + 1);
    if (!result_) result_ = set_variable_14(builder_, level_ + 1);
    if (!result_) result_ = set_variable_15(builder_, level_ + 1);
    if (!result_) result_ = set_variable_16(builder_, level_ + 1);
    if (!result_) result_ = set_variable_17(builder_, level_ + 1);
    if (!result_) result_ = set_variable_18(builder_, level_ + 1);
    if (!result_) result_ = set_variable_19(builder_, level_ + 1);
    if (!result_) result_ = set_variable_20(builder_, level_ + 1);
    if (!result_) result_ = set_variable_21(builder_, level_ + 1);
    if (!result_) result_ = set_variable_22(builder_, level_ + 1);
    if (!result_) result_ = set_variable_23(builder_, level_ + 1);
    if (!result_) result_ = set_variable_24(builder_, level_ + 1);
    if (!result_) result_ = set_variable_25(builder_, level_ + 1);
    if (!result_) result_ = set_variable_26(builder_, level_ + 1);
    if (!result_) result_ = set_variable_27(builder_, level_ + 1);
    if (!result_) result_ = set_variable_28(builder_, level_ + 1);
    if (!result_) result_ = set_variable_29(builder_, level_ + 1);
    if (!result_) result_ = set_variable_30(builder_, level_ + 1);
    if (!result_) result_ = set_variable_31(builder_, level_ + 1);
    if (!result_) result_ = set_variable_32(builder_, level_ + 1);
    if (!result_) result_ = set_variable_33(builder_, level_ + 1);
    if (!result_) result_ = set_variable_34(builder_, level_ + 1);
    if (!result_) result_ = set_variable_35(builder_, level_ + 1);
    if (!result_) result_ = set_variable_36(builder_, level_ + 1);
    if (!result_) result_ = set_variable_37(builder_, level_ + 1);
    if (!result_) result_ = set_variable_38(builder_, level_ + 1);
    if (!result_) result_ = set_variable_39(builder_, level_ + 1);
    if (!result_) result_ = set_variable_40(builder_, level_ + 1);
    if (!result_) result_ = set_variable_41(builder_, level_ + 1);
    if (!result_) result_ = set_variable_42(builder_, level_ + 1);
    if (!result_) result_ = set_variable_43(builder_, level_ + 1);
    if (!result_) result_ = set_variable_44(builder_, level_ + 1);
    if (!result_) result_ = set_variable_45(builder_, level_ + 1);
    if (!result_) result_ = set_variable_46(builder_, level_ + 1);
    if (!result_) result_ = set_variable_47(builder_, level_ + 1);
    if (!result_) result_ = set_variable_48(builder_, level_ + 1);
    if (!result_) result_ = set_variable_49(builder_, level_ + 1);
    if (!result_) result_ = set_variable_50(builder_, level_ + 1);
    if (!result_) result_ = set_variable_51(builder_, level_ + 1);
    if (!result_) result_ = set_variable_52(builder_, level_ + 1);
    if (!result_) result_ = set_variable_53(builder_, level_ + 1);
    if (!result_) result_ = set_variable_54(builder_, level_ + 1);
    if (!result_) result_ = set_variable_55(builder_, level_ + 1);
    if (!result_) result_ = set_variable_56(builder_, level_ + 1);
    if (!result_) result_ = set_variable_57(builder_, level_ + 1);
    if (!result_) result_ = set_variable_58(builder_, level_ + 1);
    if (!result_) result_ = set_variable_59(builder_, level_ + 1);
    if (!result_) result_ = set_variable_60(builder_, level_ + 1);
    if (!result_) result_ = set_variable_61(builder_, level_ + 1);
    if (!result_) result_ = set_variable_62(builder_, level_ + 1);
    if (!result_) result_ = set_variable_63(builder_, level_ + 1);
    if (!result_) result_ = set_variable_64(builder_, level_ + 1);
    if (!result_) result_ = set_variable_65(builder_, level_ + 1);
    if (!result_) result_ = set_variable_66(builder_, level_ + 1);
    if (!result_) result_ = set_variable_67(builder_, level_ + 1);
    if (!result_) result_ = set_variable_68(builder_, level_ + 1);
    OrapGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // (appinfo|appi) (on_off|value)
  private static boolean set_variable_0(PsiBuilder builder_, int level_) {
    if (!OrapGeneratedParserUtil.recursion_guard_(builder_, level_, "set_variable_0")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = OrapGeneratedParserUtil.enter_section_(builder_, level_, 0, null);
    result_ = set_variable_0_0(builder_, level_ + 1);
    // Once appinfo or appi is consumed, this alternative returns true even without a value, so
    // set_variable stops here and never tries set_variable_1 to set_variable_68 for the same
    // input.
    pinned_ = result_; // pin = 1
    result_ = result_ && set_variable_0_1(builder_, level_ + 1);
    OrapGeneratedParserUtil.exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    // Because of the pin, "set appinfo" with no value still counts as a whole set_statement.
    return result_ || pinned_;
  }

  // appinfo|appi
  private static boolean set_variable_0_0(PsiBuilder builder_, int level_) {
    if (!OrapGeneratedParserUtil.recursion_guard_(builder_, level_, "set_variable_0_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = OrapGeneratedParserUtil.enter_section_(builder_);
    result_ = OrapGeneratedParserUtil.consumeToken(builder_, ORAP_APPINFO);
    if (!result_) result_ = OrapGeneratedParserUtil.consumeToken(builder_, ORAP_APPI);
    OrapGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // on_off|value
  private static boolean set_variable_0_1(PsiBuilder builder_, int level_) {
    if (!OrapGeneratedParserUtil.recursion_guard_(builder_, level_, "set_variable_0_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = OrapGeneratedParserUtil.enter_section_(builder_);
    // on_off is tried before the generic value, so an on or off word is matched as on_off and not
    // as a value.
    result_ = on_off(builder_, level_ + 1);
    if (!result_) result_ = value(builder_, level_ + 1);
    OrapGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }
}
