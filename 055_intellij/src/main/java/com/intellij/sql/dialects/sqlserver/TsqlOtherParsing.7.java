package com.intellij.sql.dialects.sqlserver;

import com.intellij.lang.PsiBuilder;
import com.intellij.lang.PsiBuilder.Marker;
import com.intellij.lang.parser.GeneratedParserUtilBase.Parser;
import com.intellij.sql.dialects.tsql.TsqlElementTypes;

import static com.intellij.sql.dialects.sqlserver.TsqlGeneratedParser.comma_list;
import static com.intellij.sql.dialects.sqlserver.TsqlGeneratedParserUtil.*;
import static com.intellij.sql.dialects.sqlserver.TsqlTypes.*;

// Parser helpers for DBCC statements: their WITH option lists, trace flags, and the tails of
// the individual DBCC forms.
@SuppressWarnings({"SimplifiableIfStatement", "UnusedAssignment"})
public class TsqlOtherParsing {
  // Optional second index argument. The wrapper returns true whether or not the inner rule
  // matched; a failed match is rolled back by its own section.
  private static boolean dbcc_tail_23_3_0_2(PsiBuilder builder_, int level_) {
    // recursion_guard_ makes the rule fail instead of descending further once level_ grows too
    // deep. Every rule here passes level_ + 1 to the rules it calls so the depth keeps counting.
    if (!recursion_guard_(builder_, level_, "dbcc_tail_23_3_0_2")) return false;
    dbcc_tail_23_3_0_2_0(builder_, level_ + 1);
    return true;
  }

  // ',' index_name_or_id
  private static boolean dbcc_tail_23_3_0_2_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "dbcc_tail_23_3_0_2_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, TSQL_COMMA);
    result_ = result_ && index_name_or_id(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // Optional WITH clause using the ninth option set; absence is not an error.
  private static boolean dbcc_tail_23_5(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "dbcc_tail_23_5")) return false;
    dbcc_with_options9(builder_, level_ + 1);
    return true;
  }

  // HELP '(' expression ')' [ WITH NO_INFOMSGS ]
  private static boolean dbcc_tail_24(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "dbcc_tail_24")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, TSQL_HELP);
    result_ = result_ && consumeToken(builder_, TSQL_LEFT_PAREN);
    // The parenthesised argument is a general expression, not only a literal.
    result_ = result_ && parseSimpleExpression(builder_, level_ + 1, 0);
    result_ = result_ && consumeToken(builder_, TSQL_RIGHT_PAREN);
    result_ = result_ && dbcc_tail_24_4(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // Optional trailing WITH NO_INFOMSGS; always succeeds.
  private static boolean dbcc_tail_24_4(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "dbcc_tail_24_4")) return false;
    dbcc_with_no_infomsg(builder_, level_ + 1);
    return true;
  }

  // FREESESSIONCACHE [ WITH NO_INFOMSGS ]
  private static boolean dbcc_tail_25(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "dbcc_tail_25")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, TSQL_FREESESSIONCACHE);
    result_ = result_ && dbcc_tail_25_1(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  private static boolean dbcc_tail_25_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "dbcc_tail_25_1")) return false;
    dbcc_with_no_infomsg(builder_, level_ + 1);
    return true;
  }

  // TRACEOFF followed by the same flag list and options as TRACEON.
  private static boolean dbcc_tail_26(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "dbcc_tail_26")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, TSQL_TRACEOFF);
    result_ = result_ && dbcc_trace_tail(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // FREESYSTEMCACHE '(' ALL [ ',' resource_pool_name ] ')' [ dbcc_with_options5 ]
  private static boolean dbcc_tail_27(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "dbcc_tail_27")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    // ALL is matched as a keyword token here, not as a quoted string.
    result_ = consumeToken(builder_, TSQL_FREESYSTEMCACHE);
    result_ = result_ && consumeToken(builder_, TSQL_LEFT_PAREN);
    result_ = result_ && consumeToken(builder_, TSQL_ALL);
    result_ = result_ && dbcc_tail_27_3(builder_, level_ + 1);
    result_ = result_ && consumeToken(builder_, TSQL_RIGHT_PAREN);
    result_ = result_ && dbcc_tail_27_5(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // Optional pool name inside the parentheses; the call always returns true.
  private static boolean dbcc_tail_27_3(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "dbcc_tail_27_3")) return false;
    dbcc_tail_27_3_0(builder_, level_ + 1);
    return true;
  }

  // ',' resource_pool_name
  private static boolean dbcc_tail_27_3_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "dbcc_tail_27_3_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, TSQL_COMMA);
    // The pool name is parsed as a resource pool reference, so it becomes a reference element and
    // not a plain identifier.
    result_ = result_ && parseReference(builder_, level_ + 1, TsqlElementTypes.Extra.TSQL_RESOURCE_POOL_REFERENCE);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // Optional WITH clause using the fifth option set.
  private static boolean dbcc_tail_27_5(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "dbcc_tail_27_5")) return false;
    dbcc_with_options5(builder_, level_ + 1);
    return true;
  }

  // TRACEON followed by a parenthesised list of trace flag numbers.
  private static boolean dbcc_tail_28(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "dbcc_tail_28")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, TSQL_TRACEON);
    result_ = result_ && dbcc_trace_tail(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // identifier '(' FREE ')' [ WITH NO_INFOMSGS ]. Any identifier is accepted before the
  // parentheses; only FREE is checked.
  private static boolean dbcc_tail_29(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "dbcc_tail_29")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeIdentifier(builder_, level_ + 1);
    result_ = result_ && consumeToken(builder_, TSQL_LEFT_PAREN);
    result_ = result_ && consumeToken(builder_, TSQL_FREE);
    result_ = result_ && consumeToken(builder_, TSQL_RIGHT_PAREN);
    result_ = result_ && dbcc_tail_29_4(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // Optional trailing WITH NO_INFOMSGS; always succeeds.
  private static boolean dbcc_tail_29_4(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "dbcc_tail_29_4")) return false;
    dbcc_with_no_infomsg(builder_, level_ + 1);
    return true;
  }

  // '(' [ literal_number ( ',' literal_number )* ] ')' [ dbcc_with_no_infomsg ]
  static boolean dbcc_trace_tail(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "dbcc_trace_tail")) return false;
    // Cheap lookahead before opening a section: without '(' this returns false with nothing
    // consumed and no marker created.
    if (!nextTokenIs(builder_, TSQL_LEFT_PAREN)) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, TSQL_LEFT_PAREN);
    result_ = result_ && dbcc_trace_tail_1(builder_, level_ + 1);
    result_ = result_ && consumeToken(builder_, TSQL_RIGHT_PAREN);
    result_ = result_ && dbcc_trace_tail_3(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // Always succeeds, so the flag list is optional. "()" is accepted, and so are "(3604)" and
  // "(3604, 1222)". A trailing comma such as "(1,)" rolls back the last pair, leaves the ',' in
  // place of ')' and makes the whole tail fail.
  private static boolean dbcc_trace_tail_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "dbcc_trace_tail_1")) return false;
    dbcc_trace_tail_1_0(builder_, level_ + 1);
    return true;
  }

  // literal_number ( ',' literal_number )*
  private static boolean dbcc_trace_tail_1_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "dbcc_trace_tail_1_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = parseNumber(builder_, level_ + 1);
    result_ = result_ && dbcc_trace_tail_1_0_1(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // ( ',' literal_number )*
  private static boolean dbcc_trace_tail_1_0_1(PsiBuilder builder_, int level_) {
    // Zero or more ", number" pairs. The loop stops at the first pair that fails to parse, and
    // that pair's section is rolled back. empty_element_parsed_guard_ also stops it if an
    // iteration consumed nothing, so a match that makes no progress cannot loop forever. pos_ is
    // refreshed after each pair so that check compares against the latest position.
    if (!recursion_guard_(builder_, level_, "dbcc_trace_tail_1_0_1")) return false;
    int pos_ = current_position_(builder_);
    while (true) {
      if (!dbcc_trace_tail_1_0_1_0(builder_, level_ + 1)) break;
      if (!empty_element_parsed_guard_(builder_, "dbcc_trace_tail_1_0_1", pos_)) break;
      pos_ = current_position_(builder_);
    }
    return true;
  }

  // ',' literal_number
  private static boolean dbcc_trace_tail_1_0_1_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "dbcc_trace_tail_1_0_1_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, TSQL_COMMA);
    result_ = result_ && parseNumber(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // Optional WITH NO_INFOMSGS after the closing parenthesis.
  private static boolean dbcc_trace_tail_3(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "dbcc_trace_tail_3")) return false;
    dbcc_with_no_infomsg(builder_, level_ + 1);
    return true;
  }

  // WITH NO_INFOMSGS
  static boolean dbcc_with_no_infomsg(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "dbcc_with_no_infomsg")) return false;
    // Returns false without consuming when the next token is not WITH. The optional wrappers that
    // call this rely on that to leave the builder untouched.
    if (!nextTokenIs(builder_, TSQL_WITH)) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    // Both keywords must follow in order. WITH followed by anything other than NO_INFOMSGS makes
    // this false, and exit_section_ rolls back the consumed WITH.
    result_ = consumeTokens(builder_, 0, TSQL_WITH, TSQL_NO_INFOMSGS);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // ( WITH dbcc_with_options1_1_0 ( ',' dbcc_with_options1_1_0 )* )
  static boolean dbcc_with_options1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "dbcc_with_options1")) return false;
    if (!nextTokenIs(builder_, TSQL_WITH)) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, TSQL_WITH);
    result_ = result_ && comma_list(builder_, level_ + 1, dbcc_with_options1_1_0_parser_);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // ALL_ERRORMSGS  | NO_INFOMSGS  | TABLOCK  | ESTIMATEONLY
  private static boolean dbcc_with_options1_1_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "dbcc_with_options1_1_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, TSQL_ALL_ERRORMSGS);
    if (!result_) result_ = consumeToken(builder_, TSQL_NO_INFOMSGS);
    if (!result_) result_ = consumeToken(builder_, TSQL_TABLOCK);
    if (!result_) result_ = consumeToken(builder_, TSQL_ESTIMATEONLY);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // ( WITH dbcc_with_options2_1_0 ( ',' dbcc_with_options2_1_0 )* )
  static boolean dbcc_with_options2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "dbcc_with_options2")) return false;
    if (!nextTokenIs(builder_, TSQL_WITH)) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, TSQL_WITH);
    result_ = result_ && comma_list(builder_, level_ + 1, dbcc_with_options2_1_0_parser_);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // ALL_ERRORMSGS  | NO_INFOMSGS  | TABLOCK  | ESTIMATEONLY  | PHYSICAL_ONLY
  private static boolean dbcc_with_options2_1_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "dbcc_with_options2_1_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, TSQL_ALL_ERRORMSGS);
    if (!result_) result_ = consumeToken(builder_, TSQL_NO_INFOMSGS);
    if (!result_) result_ = consumeToken(builder_, TSQL_TABLOCK);
    if (!result_) result_ = consumeToken(builder_, TSQL_ESTIMATEONLY);
    if (!result_) result_ = consumeToken(builder_, TSQL_PHYSICAL_ONLY);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // ( WITH dbcc_with_options3_1_0 ( ',' dbcc_with_options3_1_0 )* )
  static boolean dbcc_with_options3(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "dbcc_with_options3")) return false;
    if (!nextTokenIs(builder_, TSQL_WITH)) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, TSQL_WITH);
    result_ = result_ && comma_list(builder_, level_ + 1, dbcc_with_options3_1_0_parser_);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // ALL_ERRORMSGS  | ALL_CONSTRAINTS  | NO_INFOMSGS
  private static boolean dbcc_with_options3_1_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "dbcc_with_options3_1_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, TSQL_ALL_ERRORMSGS);
    if (!result_) result_ = consumeToken(builder_, TSQL_ALL_CONSTRAINTS);
    if (!result_) result_ = consumeToken(builder_, TSQL_NO_INFOMSGS);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // ( WITH dbcc_with_options4_1_0 ( ',' dbcc_with_options4_1_0 )* )
  static boolean dbcc_with_options4(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "dbcc_with_options4")) return false;
    if (!nextTokenIs(builder_, TSQL_WITH)) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, TSQL_WITH);
    result_ = result_ && comma_list(builder_, level_ + 1, dbcc_with_options4_1_0_parser_);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // Shared stateless instances that hand the element rules to comma_list. Each one adds a level so
  // the recursion guard still counts depth through the list.
  final static Parser dbcc_with_options1_1_0_parser_ = new Parser() {
    @Override
    public boolean parse(PsiBuilder builder_, int level_) {
      return dbcc_with_options1_1_0(builder_, level_ + 1);
    }
  };
  final static Parser dbcc_with_options2_1_0_parser_ = new Parser() {
    @Override
    public boolean parse(PsiBuilder builder_, int level_) {
      return dbcc_with_options2_1_0(builder_, level_ + 1);
    }
  };
  final static Parser dbcc_with_options3_1_0_parser_ = new Parser() {
    @Override
    public boolean parse(PsiBuilder builder_, int level_) {
      return dbcc_with_options3_1_0(builder_, level_ + 1);
    }
  };
  final static Parser dbcc_with_options4_1_0_parser_ = new Parser() {
    @Override
    public boolean parse(PsiBuilder builder_, int level_) {
      return dbcc_with_options4_1_0(builder_, level_ + 1);
    }
  };
}
