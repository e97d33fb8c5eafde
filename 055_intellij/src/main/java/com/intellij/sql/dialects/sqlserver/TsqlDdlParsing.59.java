package com.intellij.sql.dialects.sqlserver;

import com.intellij.lang.PsiBuilder;
import com.intellij.lang.PsiBuilder.Marker;
import com.intellij.lang.parser.GeneratedParserUtilBase;

import static com.intellij.sql.dialects.sqlserver.TsqlGeneratedParserUtil.*;
import static com.intellij.sql.dialects.sqlserver.TsqlTypes.*;

/**
 * Parsing rules for T-SQL workload WITH options and XML index options. Every method takes the
 * builder and current depth, and returns whether its construct matched at the current token.
 */
public class TsqlDdlParsing {

  /* ********************************************************** */
  // (TSQL_IMPORTANCE TSQL_OP_EQ (TSQL_LOW | TSQL_MEDIUM | TSQL_HIGH))|
  //     (TSQL_REQUEST_MAX_MEMORY_GRANT_PERCENT TSQL_OP_EQ number)|
  //     (TSQL_REQUEST_MAX_CPU_TIME_SEC TSQL_OP_EQ number)|
  //     (TSQL_REQUEST_MEMORY_GRANT_TIMEOUT_SEC TSQL_OP_EQ number)|
  //     (TSQL_MAX_DOP TSQL_OP_EQ number)|
  //     (TSQL_GROUP_MAX_REQUESTS TSQL_OP_EQ number)
  static boolean workload_option(PsiBuilder builder_, int level_) {
    // Returns false once nesting is too deep, so the rule fails instead of overflowing the stack.
    if (!recursion_guard_(builder_, level_, "workload_option")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    // Ordered choice: the first alternative that matches wins. Each starts with a different
    // keyword token, so at most one can match.
    result_ = workload_option_0(builder_, level_ + 1);
    if (!result_) result_ = workload_option_1(builder_, level_ + 1);
    if (!result_) result_ = workload_option_2(builder_, level_ + 1);
    if (!result_) result_ = workload_option_3(builder_, level_ + 1);
    if (!result_) result_ = workload_option_4(builder_, level_ + 1);
    if (!result_) result_ = workload_option_5(builder_, level_ + 1);
    // The null type means no node of its own. The matched tokens stay under the caller's node, and
    // a failed attempt rolls back to where it began.
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // TSQL_IMPORTANCE TSQL_OP_EQ (TSQL_LOW | TSQL_MEDIUM | TSQL_HIGH)
  private static boolean workload_option_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "workload_option_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, TSQL_IMPORTANCE);
    result_ = result_ && consumeToken(builder_, TSQL_OP_EQ);
    // Importance takes only the keywords LOW, MEDIUM or HIGH, never a number.
    result_ = result_ && workload_option_0_2(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // TSQL_LOW | TSQL_MEDIUM | TSQL_HIGH
  private static boolean workload_option_0_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "workload_option_0_2")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, TSQL_LOW);
    if (!result_) result_ = consumeToken(builder_, TSQL_MEDIUM);
    if (!result_) result_ = consumeToken(builder_, TSQL_HIGH);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // TSQL_REQUEST_MAX_MEMORY_GRANT_PERCENT TSQL_OP_EQ number
  private static boolean workload_option_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "workload_option_1")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, TSQL_REQUEST_MAX_MEMORY_GRANT_PERCENT);
    result_ = result_ && consumeToken(builder_, TSQL_OP_EQ);
    result_ = result_ && parseNumber(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // TSQL_REQUEST_MAX_CPU_TIME_SEC TSQL_OP_EQ number
  private static boolean workload_option_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "workload_option_2")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, TSQL_REQUEST_MAX_CPU_TIME_SEC);
    result_ = result_ && consumeToken(builder_, TSQL_OP_EQ);
    result_ = result_ && parseNumber(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // TSQL_REQUEST_MEMORY_GRANT_TIMEOUT_SEC TSQL_OP_EQ number
  private static boolean workload_option_3(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "workload_option_3")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, TSQL_REQUEST_MEMORY_GRANT_TIMEOUT_SEC);
    result_ = result_ && consumeToken(builder_, TSQL_OP_EQ);
    result_ = result_ && parseNumber(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // TSQL_MAX_DOP TSQL_OP_EQ number
  private static boolean workload_option_4(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "workload_option_4")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    // TSQL_MAX_DOP, not the TSQL_MAXDOP token that xml_index_option_8 uses.
    result_ = consumeToken(builder_, TSQL_MAX_DOP);
    result_ = result_ && consumeToken(builder_, TSQL_OP_EQ);
    result_ = result_ && parseNumber(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // TSQL_GROUP_MAX_REQUESTS TSQL_OP_EQ number
  private static boolean workload_option_5(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "workload_option_5")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, TSQL_GROUP_MAX_REQUESTS);
    result_ = result_ && consumeToken(builder_, TSQL_OP_EQ);
    result_ = result_ && parseNumber(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /* ********************************************************** */
  // TSQL_WITH TSQL_LEFT_PAREN workload_option (TSQL_COMMA workload_option)* TSQL_RIGHT_PAREN
  static boolean workload_with_options_clause(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "workload_with_options_clause")) return false;
    // Rejects early without a marker unless the next token is WITH, so absence of the clause costs
    // nothing.
    if (!nextTokenIs(builder_, TSQL_WITH)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, _NONE_, null);
    result_ = consumeToken(builder_, TSQL_WITH);
    // Pin 1: once WITH is consumed the clause counts as matched. A later missing part is reported
    // as an error in place, and the parser does not roll back to try other alternatives.
    pinned_ = result_; // pin = 1
    result_ = result_ && report_error_(builder_, consumeToken(builder_, TSQL_LEFT_PAREN));
    // result_ stays last in the && chain, so the option list is still parsed after a missing left
    // paren. One error is reported and parsing continues, rather than everything after it failing
    // at once.
    result_ = pinned_ && report_error_(builder_, workload_option(builder_, level_ + 1)) && result_;
    result_ = pinned_ && report_error_(builder_, workload_with_options_clause_3(builder_, level_ + 1)) && result_;
    // A missing right paren is not wrapped in report_error_. The pinned exit_section_ deals with
    // the failed result instead.
    result_ = pinned_ && consumeToken(builder_, TSQL_RIGHT_PAREN) && result_;
    exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    // This returns true even when the clause is incomplete, as long as WITH was consumed. Callers
    // then treat it as present, with errors, instead of rejecting it.
    return result_ || pinned_;
  }

  // (TSQL_COMMA workload_option)*
  private static boolean workload_with_options_clause_3(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "workload_with_options_clause_3")) return false;
    while (true) {
      int pos_ = current_position_(builder_);
      if (!workload_with_options_clause_3_0(builder_, level_ + 1)) break;
      // Stops the loop if an iteration consumed no tokens, which would otherwise repeat forever at
      // the same position.
      if (!empty_element_parsed_guard_(builder_, "workload_with_options_clause_3", pos_)) break;
    }
    // Zero repetitions is valid, so a single option with no commas succeeds.
    return true;
  }

  // TSQL_COMMA workload_option
  private static boolean workload_with_options_clause_3_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "workload_with_options_clause_3_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, TSQL_COMMA);
    // The comma and the option form one unit. A trailing comma with no option fails this iteration
    // and rolls back the comma, leaving it for the closing-paren check.
    result_ = result_ && workload_option(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /* ********************************************************** */
  // TSQL_XML TSQL_COLUMN_SET TSQL_FOR TSQL_ALL_SPARSE_COLUMNS
  static boolean xml_columnset_column_tail(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "xml_columnset_column_tail")) return false;
    // Cheap lookahead that rejects the rule before any marker is opened.
    if (!nextTokenIs(builder_, TSQL_XML)) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    // All four tokens must follow in this order. A partial match such as XML COLUMN_SET without
    // FOR fails, and the section rolls back.
    result_ = consumeTokens(builder_, 0, TSQL_XML, TSQL_COLUMN_SET, TSQL_FOR, TSQL_ALL_SPARSE_COLUMNS);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /* ********************************************************** */
  // (TSQL_PAD_INDEX TSQL_OP_EQ on_off)|
  //     (TSQL_FILLFACTOR TSQL_OP_EQ number)|
  //     (TSQL_SORT_IN_TEMPDB TSQL_OP_EQ on_off)|
  //     (TSQL_IGNORE_DUP_KEY TSQL_OP_EQ TSQL_OFF)|
  //     (TSQL_DROP_EXISTING TSQL_OP_EQ on_off)|
  //     (TSQL_ONLINE TSQL_OP_EQ TSQL_OFF)|
  //     (TSQL_ALLOW_ROW_LOCK TSQL_OP_EQ on_off)|
  //     (TSQL_ALLOW_PAGE_LOCKS TSQL_OP_EQ on_off)|
  //     (TSQL_MAXDOP TSQL_OP_EQ number)
  public static boolean xml_index_option(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "xml_index_option")) return false;
    boolean result_ = false;
    // The frame name is what error messages show as the expected item when no option matches.
    Marker marker_ = enter_section_(builder_, level_, _NONE_, "<xml index option>");
    result_ = xml_index_option_0(builder_, level_ + 1);
    if (!result_) result_ = xml_index_option_1(builder_, level_ + 1);
    if (!result_) result_ = xml_index_option_2(builder_, level_ + 1);
    if (!result_) result_ = xml_index_option_3(builder_, level_ + 1);
    if (!result_) result_ = xml_index_option_4(builder_, level_ + 1);
    if (!result_) result_ = xml_index_option_5(builder_, level_ + 1);
    if (!result_) result_ = xml_index_option_6(builder_, level_ + 1);
    if (!result_) result_ = xml_index_option_7(builder_, level_ + 1);
    if (!result_) result_ = xml_index_option_8(builder_, level_ + 1);
    // Unlike workload_option, a match here is wrapped in a TSQL_XML_INDEX_OPTION node.
    exit_section_(builder_, level_, marker_, TSQL_XML_INDEX_OPTION, result_, false, null);
    return result_;
  }

  // TSQL_PAD_INDEX TSQL_OP_EQ on_off
  private static boolean xml_index_option_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "xml_index_option_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, TSQL_PAD_INDEX);
    result_ = result_ && consumeToken(builder_, TSQL_OP_EQ);
    result_ = result_ && on_off(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // TSQL_FILLFACTOR TSQL_OP_EQ number
  private static boolean xml_index_option_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "xml_index_option_1")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, TSQL_FILLFACTOR);
    result_ = result_ && consumeToken(builder_, TSQL_OP_EQ);
    result_ = result_ && parseNumber(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // TSQL_SORT_IN_TEMPDB TSQL_OP_EQ on_off
  private static boolean xml_index_option_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "xml_index_option_2")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, TSQL_SORT_IN_TEMPDB);
    result_ = result_ && consumeToken(builder_, TSQL_OP_EQ);
    result_ = result_ && on_off(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // TSQL_IGNORE_DUP_KEY TSQL_OP_EQ TSQL_OFF
  private static boolean xml_index_option_3(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "xml_index_option_3")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, TSQL_IGNORE_DUP_KEY);
    result_ = result_ && consumeToken(builder_, TSQL_OP_EQ);
    // Only OFF is accepted here, not on_off; IGNORE_DUP_KEY = ON does not match this rule.
    result_ = result_ && consumeToken(builder_, TSQL_OFF);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // TSQL_DROP_EXISTING TSQL_OP_EQ on_off
  private static boolean xml_index_option_4(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "xml_index_option_4")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, TSQL_DROP_EXISTING);
    result_ = result_ && consumeToken(builder_, TSQL_OP_EQ);
    result_ = result_ && on_off(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // TSQL_ONLINE TSQL_OP_EQ TSQL_OFF
  private static boolean xml_index_option_5(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "xml_index_option_5")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, TSQL_ONLINE);
    result_ = result_ && consumeToken(builder_, TSQL_OP_EQ);
    // Only OFF is accepted for ONLINE, as with IGNORE_DUP_KEY.
    result_ = result_ && consumeToken(builder_, TSQL_OFF);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // TSQL_ALLOW_ROW_LOCK TSQL_OP_EQ on_off
  private static boolean xml_index_option_6(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "xml_index_option_6")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, TSQL_ALLOW_ROW_LOCK);
    result_ = result_ && consumeToken(builder_, TSQL_OP_EQ);
    result_ = result_ && on_off(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // TSQL_ALLOW_PAGE_LOCKS TSQL_OP_EQ on_off
  private static boolean xml_index_option_7(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "xml_index_option_7")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, TSQL_ALLOW_PAGE_LOCKS);
    result_ = result_ && consumeToken(builder_, TSQL_OP_EQ);
    result_ = result_ && on_off(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // TSQL_MAXDOP TSQL_OP_EQ number
  private static boolean xml_index_option_8(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "xml_index_option_8")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    // TSQL_MAXDOP is a different token type from TSQL_MAX_DOP used in workload_option_4. They are
    // not interchangeable.
    result_ = consumeToken(builder_, TSQL_MAXDOP);
    result_ = result_ && consumeToken(builder_, TSQL_OP_EQ);
    result_ = result_ && parseNumber(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /* ********************************************************** */
  // TSQL_WITH TSQL_LEFT_PAREN xml_index_option (TSQL_COMMA xml_index_option)* TSQL_RIGHT_PAREN
  public static boolean xml_index_with_option_clause(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "xml_index_with_option_clause")) return false;
    if (!nextTokenIs(builder_, TSQL_WITH)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, _NONE_, null);
    result_ = consumeToken(builder_, TSQL_WITH);
    pinned_ = result_; // pin = 1
    result_ = result_ && report_error_(builder_, consumeToken(builder_, TSQL_LEFT_PAREN));
    // Same pin rule as workload_with_options_clause. After WITH, each part is attempted and
    // reported on its own even if an earlier part failed.
    result_ = pinned_ && report_error_(builder_, xml_index_option(builder_, level_ + 1)) && result_;
    result_ = pinned_ && report_error_(builder_, xml_index_with_option_clause_3(builder_, level_ + 1)) && result_;
    result_ = pinned_ && consumeToken(builder_, TSQL_RIGHT_PAREN) && result_;
    exit_section_(builder_, level_, marker_, TSQL_XML_INDEX_WITH_OPTION_CLAUSE, result_, pinned_, null);
    // true when pinned, so a malformed WITH (...) still becomes a
    // TSQL_XML_INDEX_WITH_OPTION_CLAUSE node with errors.
    return result_ || pinned_;
  }

  // (TSQL_COMMA xml_index_option)*
  private static boolean xml_index_with_option_clause_3(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "xml_index_with_option_clause_3")) return false;
    while (true) {
      int pos_ = current_position_(builder_);
      if (!xml_index_with_option_clause_3_0(builder_, level_ + 1)) break;
      if (!empty_element_parsed_guard_(builder_, "xml_index_with_option_clause_3", pos_)) break;
    }
    return true;
  }

  // TSQL_COMMA xml_index_option
  private static boolean xml_index_with_option_clause_3_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "xml_index_with_option_clause_3_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, TSQL_COMMA);
    result_ = result_ && xml_index_option(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /**
   * Wraps the static recovery rule in a Parser object, so it can be passed where a recovery
   * callback is expected. The level goes one deeper, like a normal nested call.
   */
  final static GeneratedParserUtilBase.Parser comma_paren_semicolon_recover_parser_ = new GeneratedParserUtilBase.Parser() {
    public boolean parse(PsiBuilder builder_, int level_) {
      return TsqlGeneratedParser.comma_paren_semicolon_recover(builder_, level_ + 1);
    }
  };
}
