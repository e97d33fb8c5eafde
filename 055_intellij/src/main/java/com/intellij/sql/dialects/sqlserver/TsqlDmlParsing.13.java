package com.intellij.sql.dialects.sqlserver;

import com.intellij.lang.PsiBuilder;
import com.intellij.lang.PsiBuilder.Marker;
import com.intellij.lang.parser.GeneratedParserUtilBase.Parser;
import com.intellij.psi.tree.IElementType;

import static com.intellij.sql.dialects.sqlserver.TsqlGeneratedParserUtil.*;
import static com.intellij.sql.dialects.sqlserver.TsqlTypes.*;

/**
 * Recursive-descent parse functions for T-SQL DML fragments. Each returns true when its rule
 * matched; level_ is the nesting depth that every function passes to recursion_guard_, and each
 * nested call passes level_ + 1.
 */
public class TsqlDmlParsing {

  /* ********************************************************** */
  // WHERE expression
  public static boolean where_clause(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "where_clause")) return false;
    // Cheap lookahead check that rejects before any marker is created.
    if (!nextTokenIs(builder_, TSQL_WHERE)) return false;
    boolean result_ = false, pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, 0, null);
    result_ = consumeToken(builder_, TSQL_WHERE);
    // pin = 1: from here on, a failure after the WHERE keyword is reported as an error and does
    // not backtrack.
    pinned_ = result_; // pin = 1
    result_ = result_ && parseSimpleExpression(builder_, level_ + 1, 0);
    exit_section_(builder_, level_, marker_, TSQL_WHERE_CLAUSE, result_, pinned_, null);
    // Once WHERE is consumed the clause is pinned, so it reports success even when the expression
    // fails. The error stays inside this element instead of the WHERE token being rolled back.
    return result_ || pinned_;
  }

  /* ********************************************************** */
  // WITH named_query_definition (COMMA named_query_definition)*
  public static boolean with_clause(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "with_clause")) return false;
    if (!nextTokenIs(builder_, TSQL_WITH)) return false;
    boolean result_ = false, pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, 0, null);
    result_ = consumeToken(builder_, TSQL_WITH);
    pinned_ = result_; // pin = 1
    // report_error_ records a missing first definition but lets parsing go on, so the following
    // comma-separated definitions are still parsed.
    result_ = result_ && report_error_(builder_, named_query_definition(builder_, level_ + 1));
    // pinned_ is tested first and result_ last, so the repetition runs even after the first
    // definition failed.
    result_ = pinned_ && with_clause_2(builder_, level_ + 1) && result_;
    exit_section_(builder_, level_, marker_, TSQL_WITH_CLAUSE, result_, pinned_, null);
    return result_ || pinned_;
  }

  // (COMMA named_query_definition)*
  private static boolean with_clause_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "with_clause_2")) return false;
    while (true) {
      int pos_ = current_position_(builder_);
      if (!with_clause_2_0(builder_, level_ + 1)) break;
      // Stops the loop when an iteration consumed no tokens, which would otherwise repeat forever.
      if (!empty_element_parsed_guard_(builder_, "with_clause_2", pos_)) break;
    }
    // Zero repetitions is a valid match, so this always succeeds.
    return true;
  }

  // COMMA named_query_definition
  private static boolean with_clause_2_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "with_clause_2_0")) return false;
    boolean result_ = false;
    // This section has no pin, so a COMMA without a definition after it is rolled back and left
    // for the caller.
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, TSQL_COMMA);
    result_ = result_ && named_query_definition(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /* ********************************************************** */
  // with_clause <<setOn WITH>> ( select_statement_left | insert_statement_left | merge_statement_left | update_statement_left | delete_statement_left ) <<clearOn WITH>>
  public static boolean with_dml_statement(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "with_dml_statement")) return false;
    if (!nextTokenIs(builder_, TSQL_WITH)) return false;
    boolean result_ = false, pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, 1, null);
    result_ = with_clause(builder_, level_ + 1);
    pinned_ = result_; // pin = 1
    result_ = result_ && report_error_(builder_, setOn(builder_, level_ + 1, "WITH"));
    // The statement body is parsed even if setOn reported a failure, because result_ is tested
    // last.
    result_ = pinned_ && report_error_(builder_, with_dml_statement_2(builder_, level_ + 1)) && result_;
    // clearOn runs whenever the WITH clause matched, whatever the body returned, so every setOn
    // here is paired with a clearOn. If the clause did not match, setOn never ran and nothing
    // needs clearing.
    result_ = pinned_ && clearOn(builder_, level_ + 1, "WITH") && result_;
    exit_section_(builder_, level_, marker_, TSQL_WITH_DML_STATEMENT, result_, pinned_, null);
    return result_ || pinned_;
  }

  // select_statement_left | insert_statement_left | merge_statement_left | update_statement_left | delete_statement_left
  private static boolean with_dml_statement_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "with_dml_statement_2")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    // Ordered choice: the first alternative that matches wins, and later ones are not tried.
    result_ = select_statement_left(builder_, level_ + 1);
    if (!result_) result_ = insert_statement_left(builder_, level_ + 1);
    if (!result_) result_ = merge_statement_left(builder_, level_ + 1);
    if (!result_) result_ = update_statement_left(builder_, level_ + 1);
    if (!result_) result_ = delete_statement_left(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /* ********************************************************** */
  // raw_directive
  //   | explicit_directive
  //   | path_directive
  static boolean xml_clause_content(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "xml_clause_content")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    // Each alternative starts with a different keyword (RAW or AUTO, EXPLICIT, PATH), so at most
    // one can match.
    result_ = xml_clause_content_0(builder_, level_ + 1);
    if (!result_) result_ = xml_clause_content_1(builder_, level_ + 1);
    if (!result_) result_ = xml_clause_content_2(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // (RAW string? | AUTO) comma_list(xml_raw_directive)?
  private static boolean xml_clause_content_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "xml_clause_content_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = xml_clause_content_0_0(builder_, level_ + 1);
    result_ = result_ && xml_clause_content_0_1(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // RAW string? | AUTO
  private static boolean xml_clause_content_0_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "xml_clause_content_0_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = xml_clause_content_0_0_0(builder_, level_ + 1);
    if (!result_) result_ = consumeToken(builder_, TSQL_AUTO);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // RAW string?
  private static boolean xml_clause_content_0_0_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "xml_clause_content_0_0_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, TSQL_RAW);
    result_ = result_ && opt_string(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // comma_list(xml_raw_directive)?
  private static boolean xml_clause_content_0_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "xml_clause_content_0_1")) return false;
    // The directive list is optional, so its result is ignored and the rule always succeeds.
    TsqlGeneratedParser.comma_list(builder_, level_ + 1, xml_raw_directive_parser_);
    return true;
  }

  // EXPLICIT xml_clause_content_1_1
  private static boolean xml_clause_content_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "xml_clause_content_1")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, TSQL_EXPLICIT);
    result_ = result_ && xml_clause_content_1_1(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // comma_list(xml_common_directive | XMLDATA)?
  private static boolean xml_clause_content_1_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "xml_clause_content_1_1")) return false;
    // Optional list, so the result is ignored here as well.
    TsqlGeneratedParser.comma_list(builder_, level_ + 1, xml_clause_content_1_1_0_0_parser_);
    return true;
  }

  // xml_common_directive | XMLDATA
  private static boolean xml_clause_content_1_1_0_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "xml_clause_content_1_1_0_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    // Shared directives are tried before XMLDATA.
    result_ = xml_common_directive(builder_, level_ + 1);
    if (!result_) result_ = consumeToken(builder_, TSQL_XMLDATA);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // PATH string? xml_clause_content_2_2
  private static boolean xml_clause_content_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "xml_clause_content_2")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, TSQL_PATH);
    result_ = result_ && opt_string(builder_, level_ + 1);
    result_ = result_ && xml_clause_content_2_2(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // xml_clause_content_2_2_0?
  private static boolean xml_clause_content_2_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "xml_clause_content_2_2")) return false;
    // The trailing ", directives" part is optional, so the result is ignored.
    xml_clause_content_2_2_0(builder_, level_ + 1);
    return true;
  }

  // COMMA comma_list(xml_common_directive | ELEMENTS (XSINIL | ABSENT)?)
  private static boolean xml_clause_content_2_2_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "xml_clause_content_2_2_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    // A comma must be followed by a valid directive list. If the list fails, the section rolls
    // back and the comma is left unconsumed.
    result_ = consumeToken(builder_, TSQL_COMMA);
    result_ = result_ && TsqlGeneratedParser.comma_list(builder_, level_ + 1, xml_clause_content_2_2_0_1_0_parser_);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // xml_common_directive | ELEMENTS (XSINIL | ABSENT)?
  private static boolean xml_clause_content_2_2_0_1_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "xml_clause_content_2_2_0_1_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = xml_common_directive(builder_, level_ + 1);
    // Unlike the RAW list, this list accepts ELEMENTS but not XMLDATA or XMLSCHEMA.
    if (!result_) result_ = xml_clause_content_2_2_0_1_0_1(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // ELEMENTS xml_clause_content_2_2_0_1_0_1_1
  private static boolean xml_clause_content_2_2_0_1_0_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "xml_clause_content_2_2_0_1_0_1")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, TSQL_ELEMENTS);
    result_ = result_ && xml_clause_content_2_2_0_1_0_1_1(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // (XSINIL | ABSENT)?
  private static boolean xml_clause_content_2_2_0_1_0_1_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "xml_clause_content_2_2_0_1_0_1_1")) return false;
    // XSINIL or ABSENT is optional after ELEMENTS, so a bare ELEMENTS still matches.
    xml_clause_content_2_2_0_1_0_1_1_0(builder_, level_ + 1);
    return true;
  }

  // XSINIL | ABSENT
  private static boolean xml_clause_content_2_2_0_1_0_1_1_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "xml_clause_content_2_2_0_1_0_1_1_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, TSQL_XSINIL);
    if (!result_) result_ = consumeToken(builder_, TSQL_ABSENT);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /* ********************************************************** */
  // BINARY BASE64 | TYPE | xml_common_directive_2
  static boolean xml_common_directive(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "xml_common_directive")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    // BINARY must be followed by BASE64. If only BINARY is present, the failed section rolls it
    // back, and then TYPE and ROOT are tried.
    result_ = parseTokens(builder_, 0, new IElementType[]{TSQL_BINARY, TSQL_BASE64});
    if (!result_) result_ = consumeToken(builder_, TSQL_TYPE);
    if (!result_) result_ = xml_common_directive_2(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // ROOT string?
  private static boolean xml_common_directive_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "xml_common_directive_2")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, TSQL_ROOT);
    result_ = result_ && opt_string(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /* ********************************************************** */
  // xml_common_directive
  //   | XMLDATA
  //   | XMLSCHEMA string?
  //   | ELEMENTS ( XSINIL | ABSENT )?
  static boolean xml_raw_directive(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "xml_raw_directive")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    // Shared directives are tried first. After that come the RAW-only forms XMLDATA, XMLSCHEMA and
    // ELEMENTS.
    result_ = xml_common_directive(builder_, level_ + 1);
    if (!result_) result_ = consumeToken(builder_, TSQL_XMLDATA);
    if (!result_) result_ = xml_raw_directive_2(builder_, level_ + 1);
    if (!result_) result_ = xml_raw_directive_3(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // XMLSCHEMA string?
  private static boolean xml_raw_directive_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "xml_raw_directive_2")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, TSQL_XMLSCHEMA);
    result_ = result_ && opt_string(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // ELEMENTS xml_raw_directive_3_1
  private static boolean xml_raw_directive_3(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "xml_raw_directive_3")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, TSQL_ELEMENTS);
    result_ = result_ && xml_raw_directive_3_1(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // (XSINIL | ABSENT)?
  private static boolean xml_raw_directive_3_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "xml_raw_directive_3_1")) return false;
    // The optional modifier's result is ignored, so ELEMENTS on its own is accepted.
    xml_raw_directive_3_1_0(builder_, level_ + 1);
    return true;
  }

  // XSINIL | ABSENT
  private static boolean xml_raw_directive_3_1_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "xml_raw_directive_3_1_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, TSQL_XSINIL);
    if (!result_) result_ = consumeToken(builder_, TSQL_ABSENT);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /**
   * Parser adapters passed to list helpers such as comma_list. Each one adds 1 to level_, so the
   * recursion guard counts the indirect call.
   */
  static final Parser bulk_insert_option_parser_ = (builder_, level_) -> bulk_insert_option(builder_, level_ + 1);
  static final Parser comma_row_constructor_parser_ = (builder_, level_) -> comma_row_constructor(builder_, level_ + 1);
  static final Parser merge_hints_0_0_parser_ = (builder_, level_) -> merge_hints_0_0(builder_, level_ + 1);
  static final Parser query_hint_parser_ = (builder_, level_) -> query_hint(builder_, level_ + 1);
  static final Parser table_hint_limited_parser_ = (builder_, level_) -> table_hint_limited(builder_, level_ + 1);
  static final Parser table_hint_parser_ = (builder_, level_) -> table_hint(builder_, level_ + 1);
  static final Parser xml_clause_content_1_1_0_0_parser_ = (builder_, level_) -> xml_clause_content_1_1_0_0(builder_, level_ + 1);
  static final Parser xml_clause_content_2_2_0_1_0_parser_ = (builder_, level_) -> xml_clause_content_2_2_0_1_0(builder_, level_ + 1);
  static final Parser xml_raw_directive_parser_ = (builder_, level_) -> xml_raw_directive(builder_, level_ + 1);
}
