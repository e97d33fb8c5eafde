package com.intellij.sql.dialects.oracle.plus;

import com.intellij.lang.PsiBuilder;
import com.intellij.lang.PsiParser;
import com.intellij.lang.parser.GeneratedParserUtilBase;
import com.intellij.sql.psi.SqlCompositeElementTypes;

/**
 * Recursive-descent parser for SQL*Plus script syntax. Each rule method returns whether it matched
 * and leaves the builder after the tokens it consumed. Numbered helper methods hold the
 * sub-expressions of the rule shown in their comment.
 */
public class OrapGeneratedParser implements PsiParser {

  // 'http://' IDENTIFIER ( DOT IDENTIFIER )* ( ':' number )? ( '/' | DOT | IDENTIFIER )*
  public static boolean url(PsiBuilder builder_, int level_) {
    // Returns false when nesting is too deep, which keeps recursion on malformed input bounded.
    if (!OrapGeneratedParserUtil.recursion_guard_(builder_, level_, "url")) return false;
    boolean result_ = false, pinned_ = false;
    PsiBuilder.Marker marker_ = OrapGeneratedParserUtil.enter_section_(builder_, level_, 0, "<url>");
    result_ = OrapGeneratedParserUtil.consumeToken(builder_, "http://");
    pinned_ = result_; // pin = 1
    result_ = result_ && OrapGeneratedParserUtil.report_error_(builder_, OrapGeneratedParserUtil.consumeIdentifier(builder_, level_ + 1));
    result_ = pinned_ && OrapGeneratedParserUtil.report_error_(builder_, url_2(builder_, level_ + 1)) && result_;
    result_ = pinned_ && OrapGeneratedParserUtil.report_error_(builder_, url_3(builder_, level_ + 1)) && result_;
    // The trailing path is not wrapped in report_error_ because zero repetitions are valid.
    result_ = pinned_ && url_4(builder_, level_ + 1) && result_;
    // A matched or pinned section becomes an ORAP_SPECIAL_LITERAL node. An unmatched one is rolled
    // back, and the tokens it consumed are released.
    OrapGeneratedParserUtil.exit_section_(builder_, level_, marker_, OrapTypes.ORAP_SPECIAL_LITERAL, result_, pinned_, null);
    // Pin = 1: a rule that matched its first element reports success even if later parts failed.
    // The caller then keeps the partial node and its errors instead of backtracking.
    return result_ || pinned_;
  }

  // ( DOT IDENTIFIER )*
  private static boolean url_2(PsiBuilder builder_, int level_) {
    if (!OrapGeneratedParserUtil.recursion_guard_(builder_, level_, "url_2")) return false;
    int pos_;
    while (true) {
      pos_ = OrapGeneratedParserUtil.current_position_(builder_);
      if (!url_2_0(builder_, level_ + 1)) break;
      // Stops the loop if an iteration matched without moving the builder forward. Without this,
      // an element that matches nothing would loop forever.
      if (!OrapGeneratedParserUtil.empty_element_parsed_guard_(builder_, "url_2", pos_)) break;
    }
    return true;
  }

  // DOT IDENTIFIER
  private static boolean url_2_0(PsiBuilder builder_, int level_) {
    if (!OrapGeneratedParserUtil.recursion_guard_(builder_, level_, "url_2_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = OrapGeneratedParserUtil.enter_section_(builder_);
    result_ = OrapGeneratedParserUtil.consumeToken(builder_, OrapTypes.ORAP_DOT);
    result_ = result_ && OrapGeneratedParserUtil.consumeIdentifier(builder_, level_ + 1);
    OrapGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // ( ':' number )?
  private static boolean url_3(PsiBuilder builder_, int level_) {
    if (!OrapGeneratedParserUtil.recursion_guard_(builder_, level_, "url_3")) return false;
    // Optional part: the inner result is ignored and this always returns true. If ':' has no
    // number after it, the inner section rolls back, so the colon is left for whatever follows the
    // URL.
    url_3_0(builder_, level_ + 1);
    return true;
  }

  // ':' number
  private static boolean url_3_0(PsiBuilder builder_, int level_) {
    if (!OrapGeneratedParserUtil.recursion_guard_(builder_, level_, "url_3_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = OrapGeneratedParserUtil.enter_section_(builder_);
    result_ = OrapGeneratedParserUtil.consumeToken(builder_, ":");
    result_ = result_ && url_3_0_1(builder_, level_ + 1);
    OrapGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // number
  private static boolean url_3_0_1(PsiBuilder builder_, int level_) {
    if (!OrapGeneratedParserUtil.recursion_guard_(builder_, level_, "url_3_0_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = OrapGeneratedParserUtil.enter_section_(builder_);
    result_ = OrapGeneratedParserUtil.parseNumber(builder_, level_ + 1);
    OrapGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // ( '/' | DOT | IDENTIFIER )*
  private static boolean url_4(PsiBuilder builder_, int level_) {
    if (!OrapGeneratedParserUtil.recursion_guard_(builder_, level_, "url_4")) return false;
    int pos_;
    while (true) {
      pos_ = OrapGeneratedParserUtil.current_position_(builder_);
      if (!url_4_0(builder_, level_ + 1)) break;
      if (!OrapGeneratedParserUtil.empty_element_parsed_guard_(builder_, "url_4", pos_)) break;
    }
    return true;
  }

  // '/' | DOT | IDENTIFIER
  private static boolean url_4_0(PsiBuilder builder_, int level_) {
    if (!OrapGeneratedParserUtil.recursion_guard_(builder_, level_, "url_4_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = OrapGeneratedParserUtil.enter_section_(builder_);
    // '/' is tried before DOT and IDENTIFIER. Each iteration takes exactly one token.
    result_ = OrapGeneratedParserUtil.consumeToken(builder_, "/");
    if (!result_) result_ = OrapGeneratedParserUtil.consumeToken(builder_, OrapTypes.ORAP_DOT);
    if (!result_) result_ = OrapGeneratedParserUtil.consumeIdentifier(builder_, level_ + 1);
    OrapGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // IDENTIFIER | NUMBER | STRING
  static boolean value(PsiBuilder builder_, int level_) {
    if (!OrapGeneratedParserUtil.recursion_guard_(builder_, level_, "value")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = OrapGeneratedParserUtil.enter_section_(builder_);
    // Alternatives are tried in order and the first match wins. A token accepted by more than one
    // of them is parsed as an identifier.
    result_ = OrapGeneratedParserUtil.consumeIdentifier(builder_, level_ + 1);
    if (!result_) result_ = OrapGeneratedParserUtil.parseNumber(builder_, level_ + 1);
    if (!result_) result_ = OrapGeneratedParserUtil.parseString(builder_, level_ + 1);
    OrapGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // variable_reference ( OP_EQ ( number | string | variable_reference ) )?
  public static boolean variable_definition(PsiBuilder builder_, int level_) {
    if (!OrapGeneratedParserUtil.recursion_guard_(builder_, level_, "variable_definition")) return false;
    boolean result_ = false, pinned_ = false;
    PsiBuilder.Marker marker_ = OrapGeneratedParserUtil.enter_section_(builder_, level_, 0, "<variable definition>");
    result_ = OrapGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_VARIABLE_REFERENCE);
    pinned_ = result_; // pin = 1
    result_ = result_ && variable_definition_1(builder_, level_ + 1);
    OrapGeneratedParserUtil.exit_section_(builder_, level_, marker_, OrapTypes.ORAP_VARIABLE_DEFINITION, result_, pinned_, null);
    return result_ || pinned_;
  }

  // ( OP_EQ ( number | string | variable_reference ) )?
  private static boolean variable_definition_1(PsiBuilder builder_, int level_) {
    if (!OrapGeneratedParserUtil.recursion_guard_(builder_, level_, "variable_definition_1")) return false;
    variable_definition_1_0(builder_, level_ + 1);
    return true;
  }

  // OP_EQ ( number | string | variable_reference )
  private static boolean variable_definition_1_0(PsiBuilder builder_, int level_) {
    if (!OrapGeneratedParserUtil.recursion_guard_(builder_, level_, "variable_definition_1_0")) return false;
    boolean result_ = false, pinned_ = false;
    PsiBuilder.Marker marker_ = OrapGeneratedParserUtil.enter_section_(builder_, level_, 0, null);
    result_ = OrapGeneratedParserUtil.consumeToken(builder_, OrapTypes.ORAP_OP_EQ);
    // Pinned on '=': when no value follows, an error is reported but the '=' stays consumed. The
    // section has no element type, so it adds no node of its own.
    pinned_ = result_; // pin = 1
    result_ = result_ && variable_definition_1_0_1(builder_, level_ + 1);
    OrapGeneratedParserUtil.exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  // number | string | variable_reference
  private static boolean variable_definition_1_0_1(PsiBuilder builder_, int level_) {
    if (!OrapGeneratedParserUtil.recursion_guard_(builder_, level_, "variable_definition_1_0_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = OrapGeneratedParserUtil.enter_section_(builder_);
    result_ = OrapGeneratedParserUtil.parseNumber(builder_, level_ + 1);
    if (!result_) result_ = OrapGeneratedParserUtil.parseString(builder_, level_ + 1);
    if (!result_) result_ = OrapGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_VARIABLE_REFERENCE);
    OrapGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // (VARIABLE | VAR) typed_variable_definition?
  public static boolean variable_statement(PsiBuilder builder_, int level_) {
    if (!OrapGeneratedParserUtil.recursion_guard_(builder_, level_, "variable_statement")) return false;
    // Quick check on the next token before opening a section. It also records "<statement>" as
    // what was expected when neither VAR nor VARIABLE is there.
    if (!OrapGeneratedParserUtil.nextTokenIs(builder_, "<statement>", OrapTypes.ORAP_VAR, OrapTypes.ORAP_VARIABLE)) return false;
    boolean result_ = false, pinned_ = false;
    PsiBuilder.Marker marker_ = OrapGeneratedParserUtil.enter_section_(builder_, level_, 0, "<statement>");
    result_ = variable_statement_0(builder_, level_ + 1);
    pinned_ = result_; // pin = 1
    result_ = result_ && variable_statement_1(builder_, level_ + 1);
    OrapGeneratedParserUtil.exit_section_(builder_, level_, marker_, OrapTypes.ORAP_DEFINE_STATEMENT, result_, pinned_, null);
    return result_ || pinned_;
  }

  // VARIABLE | VAR
  private static boolean variable_statement_0(PsiBuilder builder_, int level_) {
    if (!OrapGeneratedParserUtil.recursion_guard_(builder_, level_, "variable_statement_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = OrapGeneratedParserUtil.enter_section_(builder_);
    result_ = OrapGeneratedParserUtil.consumeToken(builder_, OrapTypes.ORAP_VARIABLE);
    if (!result_) result_ = OrapGeneratedParserUtil.consumeToken(builder_, OrapTypes.ORAP_VAR);
    OrapGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // typed_variable_definition?
  private static boolean variable_statement_1(PsiBuilder builder_, int level_) {
    if (!OrapGeneratedParserUtil.recursion_guard_(builder_, level_, "variable_statement_1")) return false;
    // typed_variable_definition is optional, so a bare VAR or VARIABLE is a complete statement.
    typed_variable_definition(builder_, level_ + 1);
    return true;
  }

  // WHENEVER OSERROR error_tail
  public static boolean whenever_oserror_statement(PsiBuilder builder_, int level_) {
    if (!OrapGeneratedParserUtil.recursion_guard_(builder_, level_, "whenever_oserror_statement")) return false;
    if (!OrapGeneratedParserUtil.nextTokenIs(builder_, OrapTypes.ORAP_WHENEVER)) return false;
    boolean result_ = false, pinned_ = false;
    PsiBuilder.Marker marker_ = OrapGeneratedParserUtil.enter_section_(builder_, level_, 0, null);
    // Result is true only when both keywords match. A WHENEVER SQLERROR input therefore fails here
    // without pinning, and the section rolls back. The same input can then be parsed by
    // whenever_sqlerror_statement.
    result_ = OrapGeneratedParserUtil.consumeTokens(builder_, 2, OrapTypes.ORAP_WHENEVER, OrapTypes.ORAP_OSERROR);
    pinned_ = result_; // pin = 1
    result_ = result_ && error_tail(builder_, level_ + 1);
    OrapGeneratedParserUtil.exit_section_(builder_, level_, marker_, OrapTypes.ORAP_WHENEVER_OSERROR_STATEMENT, result_, pinned_, null);
    return result_ || pinned_;
  }

  // WHENEVER SQLERROR error_tail
  public static boolean whenever_sqlerror_statement(PsiBuilder builder_, int level_) {
    if (!OrapGeneratedParserUtil.recursion_guard_(builder_, level_, "whenever_sqlerror_statement")) return false;
    if (!OrapGeneratedParserUtil.nextTokenIs(builder_, OrapTypes.ORAP_WHENEVER)) return false;
    boolean result_ = false, pinned_ = false;
    PsiBuilder.Marker marker_ = OrapGeneratedParserUtil.enter_section_(builder_, level_, 0, null);
    result_ = OrapGeneratedParserUtil.consumeTokens(builder_, 2, OrapTypes.ORAP_WHENEVER, OrapTypes.ORAP_SQLERROR);
    pinned_ = result_; // pin = 1
    result_ = result_ && error_tail(builder_, level_ + 1);
    OrapGeneratedParserUtil.exit_section_(builder_, level_, marker_, OrapTypes.ORAP_WHENEVER_SQLERROR_STATEMENT, result_, pinned_, null);
    return result_ || pinned_;
  }

  // XQUERY followed by all tokens up to a separator
  public static boolean xquery_statement(PsiBuilder builder_, int level_) {
    if (!OrapGeneratedParserUtil.recursion_guard_(builder_, level_, "xquery_statement")) return false;
    if (!OrapGeneratedParserUtil.nextTokenIs(builder_, OrapTypes.ORAP_XQUERY)) return false;
    boolean result_ = false, pinned_ = false;
    PsiBuilder.Marker marker_ = OrapGeneratedParserUtil.enter_section_(builder_, level_, 0, null);
    result_ = OrapGeneratedParserUtil.consumeToken(builder_, OrapTypes.ORAP_XQUERY);
    pinned_ = result_; // pin = 1
    // Pinned on XQUERY, so a statement is built even when nothing follows it. The remaining tokens
    // are taken only while non_separator accepts them.
    result_ = result_ && OrapGeneratedParserUtil.consumeAllTokensUpTo(builder_, level_ + 1, non_separator_parser_);
    OrapGeneratedParserUtil.exit_section_(builder_, level_, marker_, OrapTypes.ORAP_XQUERY_STATEMENT, result_, pinned_, null);
    return result_ || pinned_;
  }

  /**
   * Wraps a rule as a Parser object so helper methods can call it. It adds one nesting level,
   * which the recursion guard counts.
   */
  static final GeneratedParserUtilBase.Parser format_value_1_0_0_parser_ = new GeneratedParserUtilBase.Parser() {
    @Override
    public boolean parse(PsiBuilder builder_, int level_) {
      return format_value_1_0_0(builder_, level_ + 1);
    }
  };
  static final GeneratedParserUtilBase.Parser non_separator_parser_ = new GeneratedParserUtilBase.Parser() {
    @Override
    public boolean parse(PsiBuilder builder_, int level_) {
      return non_separator(builder_, level_ + 1);
    }
  };
}
