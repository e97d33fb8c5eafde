package com.intellij.sql.dialects.oracle;

import com.intellij.lang.PsiBuilder;
import com.intellij.psi.tree.IElementType;
import com.intellij.sql.dialects.SqlGeneratedParserUtil;

import static com.intellij.sql.dialects.oracle.OraTypes.*;

/**
 * Recursive-descent rules for Oracle DDL: trigger headers, trigger declarations, type bodies and
 * data types. Each rule checks recursion_guard_ first and fails at once if it refuses, and each
 * child rule is called with level_ + 1. Alternatives are tried in order and the first one that
 * succeeds wins, so reordering them changes which syntax is recognised.
 */
public class OraDdlParsing {

  // trigger_declare_section_0+
  static boolean trigger_declare_section(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "trigger_declare_section")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = trigger_declare_section_0(builder_, level_ + 1);
    // One or more declarations. The first is required, and the rule fails if it is missing. The
    // loop then repeats until a declaration fails.
    for (int pos_ = SqlGeneratedParserUtil.current_position_(builder_); result_; pos_ = SqlGeneratedParserUtil.current_position_(builder_)) {
      if (!trigger_declare_section_0(builder_, level_ + 1)) break;
      // Stops the loop if an iteration consumed no tokens, so a zero-width match cannot repeat
      // forever.
      if (!SqlGeneratedParserUtil.empty_element_parsed_guard_(builder_, "trigger_declare_section", pos_)) break;
    }
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // !(BEGIN | END | BEFORE | AFTER) declare_element SEMI
  private static boolean trigger_declare_section_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "trigger_declare_section_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    // A declaration may not start at BEGIN, END, BEFORE or AFTER, so the section ends before those
    // keywords instead of trying to read them as declarations.
    result_ = trigger_declare_section_0_0(builder_, level_ + 1);
    result_ = result_ && OraPlParsing.declare_element(builder_, level_ + 1);
    result_ = result_ && SqlGeneratedParserUtil.consumeToken(builder_, ORA_SEMICOLON);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // !(BEGIN | END | BEFORE | AFTER)
  private static boolean trigger_declare_section_0_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "trigger_declare_section_0_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_, level_, 16, null);
    // Succeeds only when none of the four keywords matches. It acts as a guard before
    // declare_element.
    result_ = !trigger_declare_section_0_0_0(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, null, result_, false, null);
    return result_;
  }

  // BEGIN | END | BEFORE | AFTER
  private static boolean trigger_declare_section_0_0_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "trigger_declare_section_0_0_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, ORA_BEGIN);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, ORA_END);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, ORA_BEFORE);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, ORA_AFTER);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // trigger_header_0 | trigger_header_1 | trigger_header_2
  static boolean trigger_header(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "trigger_header")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    // The first pinned alternative to match its opening keyword decides the header. Once BEFORE or
    // AFTER is read, trigger_header_0 reports success even if its tail fails, so INSTEAD OF and
    // FOR are never tried after it.
    result_ = trigger_header_0(builder_, level_ + 1);
    if (!result_) result_ = trigger_header_1(builder_, level_ + 1);
    if (!result_) result_ = trigger_header_2(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // (BEFORE | AFTER) ((dml_trigger_tail for_each_row_opt) | non_dml_trigger_tail)
  private static boolean trigger_header_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "trigger_header_0")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_, level_, 0, null);
    result_ = trigger_header_0_0(builder_, level_ + 1);
    // Pinned after BEFORE or AFTER, so a malformed tail leaves a partial header with an error
    // instead of a failed rule.
    pinned_ = result_; // pin = 1
    result_ = result_ && trigger_header_0_1(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  // BEFORE | AFTER
  private static boolean trigger_header_0_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "trigger_header_0_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, ORA_BEFORE);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, ORA_AFTER);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // (dml_trigger_tail for_each_row_opt) | non_dml_trigger_tail
  private static boolean trigger_header_0_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "trigger_header_0_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    // The DML tail is tried first. Its sequence is pinned on dml_trigger_tail, so once that
    // matches, non_dml_trigger_tail is not tried even if for_each_row_opt fails.
    result_ = trigger_header_0_1_0(builder_, level_ + 1);
    if (!result_) result_ = non_dml_trigger_tail(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // dml_trigger_tail for_each_row_opt
  private static boolean trigger_header_0_1_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "trigger_header_0_1_0")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_, level_, 0, null);
    result_ = dml_trigger_tail(builder_, level_ + 1);
    // Once dml_trigger_tail matches, this sequence returns true even when for_each_row_opt fails.
    pinned_ = result_; // pin = 1
    result_ = result_ && for_each_row_opt(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  // INSTEAD OF dml_trigger_tail for_each_row_opt
  private static boolean trigger_header_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "trigger_header_1")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_, level_, 0, null);
    result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 1, ORA_INSTEAD, ORA_OF);
    pinned_ = result_; // pin = 1
    // A failed dml_trigger_tail is recorded as an error but does not stop the rule, because
    // INSTEAD OF is already pinned.
    result_ = result_ && SqlGeneratedParserUtil.report_error_(builder_, dml_trigger_tail(builder_, level_ + 1));
    // pinned_ is tested instead of result_, so for_each_row_opt is still parsed after an error in
    // the tail. result_ is placed last so that this call is not skipped.
    result_ = pinned_ && for_each_row_opt(builder_, level_ + 1) && result_;
    SqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  // FOR dml_trigger_tail
  private static boolean trigger_header_2(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "trigger_header_2")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_, level_, 0, null);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, ORA_FOR);
    // FOR alone pins the rule. A missing dml_trigger_tail is then reported here, and the rule
    // still returns true.
    pinned_ = result_; // pin = 1
    result_ = result_ && dml_trigger_tail(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  // (OLD | NEW | PARENT) [AS] identifier
  public static boolean trigger_variable_definition(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "trigger_variable_definition")) return false;
    boolean result_ = false;
    // Not pinned: if the keyword, the optional AS or the identifier fails, the whole definition
    // fails. The label describes the expected element in error messages.
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_, level_, 0, "<trigger variable definition>");
    result_ = trigger_variable_definition_0(builder_, level_ + 1);
    result_ = result_ && trigger_variable_definition_1(builder_, level_ + 1);
    result_ = result_ && SqlGeneratedParserUtil.parseIdentifier(builder_, level_ + 1);
    // A successful definition is marked as ORA_VARIABLE_DEFINITION, for example OLD AS o or NEW n.
    SqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, ORA_VARIABLE_DEFINITION, result_, false, null);
    return result_;
  }

  // OLD | NEW | PARENT
  private static boolean trigger_variable_definition_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "trigger_variable_definition_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, ORA_OLD);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, ORA_NEW);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, ORA_PARENT);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // [AS]
  private static boolean trigger_variable_definition_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "trigger_variable_definition_1")) return false;
    // AS is optional, so this rule always succeeds whether or not the token is present.
    SqlGeneratedParserUtil.consumeToken(builder_, ORA_AS);
    return true;
  }

  // inheritance_option* (subprogram_declaration | map_order_func_declaration)
  static boolean type_body_element(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "type_body_element")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    // Zero or more inheritance options come first. This step always succeeds, so the element is
    // decided by the subprogram or map/order declaration that follows.
    result_ = type_body_element_0(builder_, level_ + 1);
    result_ = result_ && type_body_element_1(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // inheritance_option*
  private static boolean type_body_element_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "type_body_element_0")) return false;
    // Stops when an option fails, or when an option consumed no tokens.
    for (int pos_ = SqlGeneratedParserUtil.current_position_(builder_); true; pos_ = SqlGeneratedParserUtil.current_position_(builder_)) {
      if (!inheritance_option(builder_, level_ + 1)) break;
      if (!SqlGeneratedParserUtil.empty_element_parsed_guard_(builder_, "type_body_element_0", pos_)) break;
    }
    return true;
  }

  // subprogram_declaration | map_order_func_declaration
  private static boolean type_body_element_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "type_body_element_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    // A subprogram declaration is tried before a map/order function declaration.
    result_ = subprogram_declaration(builder_, level_ + 1);
    if (!result_) result_ = map_order_func_declaration(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // type_body_element ((SEMI | COMMA) type_body_element)* [SEMI]
  static boolean type_body_element_list(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "type_body_element_list")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_, level_, 0, null);
    result_ = type_body_element(builder_, level_ + 1);
    // Pinned on the first element, so a broken separator or later element is reported as an error
    // while the list as a whole still succeeds.
    pinned_ = result_; // pin = 1
    result_ = result_ && SqlGeneratedParserUtil.report_error_(builder_, type_body_element_list_1(builder_, level_ + 1));
    // The optional trailing SEMI is still read after an error in the repeated part, because
    // pinned_ is tested here instead of result_.
    result_ = pinned_ && type_body_element_list_2(builder_, level_ + 1) && result_;
    SqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  // ((SEMI | COMMA) type_body_element)*
  private static boolean type_body_element_list_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "type_body_element_list_1")) return false;
    // Zero or more repetitions. A separator with no element after it fails the iteration and ends
    // the loop. In "a; b, c;" this reads ", b" and ", c". The final SEMI is then taken by
    // type_body_element_list_2.
    for (int pos_ = SqlGeneratedParserUtil.current_position_(builder_); true; pos_ = SqlGeneratedParserUtil.current_position_(builder_)) {
      if (!type_body_element_list_1_0(builder_, level_ + 1)) break;
      if (!SqlGeneratedParserUtil.empty_element_parsed_guard_(builder_, "type_body_element_list_1", pos_)) break;
    }
    return true;
  }

  // (SEMI | COMMA) type_body_element
  private static boolean type_body_element_list_1_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "type_body_element_list_1_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    // SEMI and COMMA are both accepted between elements and may be mixed.
    result_ = type_body_element_list_1_0_0(builder_, level_ + 1);
    result_ = result_ && type_body_element(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // SEMI | COMMA
  private static boolean type_body_element_list_1_0_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "type_body_element_list_1_0_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, ORA_SEMICOLON);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, ORA_COMMA);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // [SEMI]
  private static boolean type_body_element_list_2(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "type_body_element_list_2")) return false;
    // A trailing SEMI is optional, and this rule always succeeds.
    SqlGeneratedParserUtil.consumeToken(builder_, ORA_SEMICOLON);
    return true;
  }

  // type_element_inner_with_length | type_element_inner_other
  public static boolean type_element(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "type_element")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_, level_, 0, "<type>");
    // The length-taking form is tried before the other type forms, so a type that accepts a length
    // is matched with its length when one follows.
    result_ = type_element_inner_with_length(builder_, level_ + 1);
    if (!result_) result_ = type_element_inner_other(builder_, level_ + 1);
    // Only this outer rule marks the node as ORA_TYPE_ELEMENT. type_element_inner_other passes no
    // element type of its own.
    SqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, ORA_TYPE_ELEMENT, result_, false, null);
    return result_;
  }

  // type_element_inner_other_0
  //                  |type_element_inner_other_1
  //                  |BINARY_FLOAT
  //                  |BINARY_DOUBLE
  //                  |type_element_inner_other_4
  //                  |DATE
  //                  |type_element_inner_other_6
  //                  |type_element_inner_other_7
  //                  |BLOB
  //                  |type_element_inner_other_9
  //                  |NCLOB
  //                  |BFILE
  //                  |ROWID
  //                  |type_element_inner_other_13
  //                  |type_element_inner_other_14
  //                  |type_element_inner_other_15
  //                  |DOUBLE PRECISION
  //                  |REAL
  //                  |type_element_inner_other_18
  //                  |XMLTYPE
  //                  |URITYPE
  //                  |HTTPURITYPE
  //                  |XDBURITYPE
  //                  |DBURITYPE
  //                  |SDO_GEOMETRY
  //                  |SDO_TOPO_GEOMETRY
  //                  |SDO_GEORASTER
  //                  |ORDAUDIO
  //                  |ORDIMAGE
  //                  |ORDVIDEO
  //                  |ORDDOC
  //                  |ORDDICOM
  //                  |SI_STILLIMAGE
  //                  |SI_AVERAGECOLOR
  //                  |SI_POSITIONALCOLOR
  //                  |SI_COLORHISTOGRAM
  //                  |SI_TEXTURE
  //                  |SI_FEATURELIST
  //                  |SI_COLOR
  //                  |EXPRESSION_TOKEN
  //                  |any_data_type
  //                  |user_type
  static boolean type_element_inner_other(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "type_element_inner_other")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_, level_, 0, "<type>");
    // The order matters: keyword types are tried before any_data_type and user_type. The general
    // forms at the end only see input that no built-in type keyword matched.
    result_ = type_element_inner_other_0(builder_, level_ + 1);
    if (!result_) result_ = type_element_inner_other_1(builder_, level_ + 1);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, ORA_BINARY_FLOAT);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, ORA_BINARY_DOUBLE);
    if (!result_) result_ = type_element_inner_other_4(builder_, level_ + 1);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, ORA_DATE);
    if (!result_) result_ = type_element_inner_other_6(builder_, level_ + 1);
    if (!result_) result_ = type_element_inner_other_7(builder_, level_ + 1);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, ORA_BLOB);
    if (!result_) result_ = type_element_inner_other_9(builder_, level_ + 1);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, ORA_NCLOB);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, ORA_BFILE);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, ORA_ROWID);
    if (!result_) result_ = type_element_inner_other_13(builder_, level_ + 1);
    if (!result_) result_ = type_element_inner_other_14(builder_, level_ + 1);
    if (!result_) result_ = type_element_inner_other_15(builder_, level_ + 1);
    // DOUBLE PRECISION is a two-token type. Alternatives before this one cannot consume DOUBLE on
    // its own.
    if (!result_) result_ = SqlGeneratedParserUtil.parseTokens(builder_, 1, ORA_DOUBLE, ORA_PRECISION);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, ORA_REAL);
    if (!result_) result_ = type_element_inner_other_18(builder_, level_ + 1);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, ORA_XMLTYPE);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, ORA_URITYPE);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, ORA_HTTPURITYPE);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, ORA_XDBURITYPE);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, ORA_DBURITYPE);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, ORA_SDO_GEOMETRY);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, ORA_SDO_TOPO_GEOMETRY);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, ORA_SDO_GEORASTER);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, ORA_ORDAUDIO);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, ORA_ORDIMAGE);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, ORA_ORDVIDEO);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, ORA_ORDDOC);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, ORA_ORDDICOM);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, ORA_SI_STILLIMAGE);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, ORA_SI_AVERAGECOLOR);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, ORA_SI_POSITIONALCOLOR);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, ORA_SI_COLORHISTOGRAM);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, ORA_SI_TEXTURE);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, ORA_SI_FEATURELIST);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, ORA_SI_COLOR);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, ORA_EXPRESSION_TOKEN);
    // any_data_type and user_type are the fallbacks. Placing anything after user_type makes it
    // reachable only when user_type fails.
    if (!result_) result_ = any_data_type(builder_, level_ + 1);
    if (!result_) result_ = user_type(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, null, result_, false, null);
    return result_;
  }

}
