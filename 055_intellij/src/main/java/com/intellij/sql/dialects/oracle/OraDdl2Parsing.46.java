package com.intellij.sql.dialects.oracle;

import com.intellij.lang.PsiBuilder;
import com.intellij.lang.PsiBuilder.Marker;
import com.intellij.sql.psi.SqlCompositeElementTypes;

import static com.intellij.sql.dialects.SqlGeneratedParserUtil.*;
import static com.intellij.sql.dialects.oracle.OraTypes.*;

public class OraDdl2Parsing {
  private static boolean set_parameter_clause_4_0(PsiBuilder builder_, int level_) {
    // The recursion guard returns false once the nesting depth exceeds the parser's limit. This
    // bounds deep or runaway nesting.
    if (!recursion_guard_(builder_, level_, "set_parameter_clause_4_0")) return false;
    boolean r_ = false;
    Marker m_ = enter_section_(builder_);
    // COMMENT must be followed by '=' and a string. If any of the three is missing, the section is
    // rolled back and nothing is consumed.
    r_ = consumeToken(builder_, ORA_COMMENT);
    r_ = r_ && consumeToken(builder_, ORA_OP_EQ);
    r_ = r_ && parseString(builder_, level_ + 1);
    exit_section_(builder_, m_, null, r_);
    return r_;
  }

  private static boolean set_parameter_clause_5(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "set_parameter_clause_5")) return false;
    // DEFERRED is optional. The result is ignored, and the method reports success either way.
    consumeToken(builder_, ORA_DEFERRED);
    return true;
  }

  private static boolean set_parameter_clause_6(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "set_parameter_clause_6")) return false;
    // Repetition with zero matches is valid, so this optional wrapper always returns true.
    set_parameter_clause_6_0(builder_, level_ + 1);
    return true;
  }

  private static boolean set_parameter_clause_6_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "set_parameter_clause_6_0")) return false;
    // SCOPE= and SID= settings may repeat any number of times, in any order, and duplicates are
    // accepted. Example: SCOPE=BOTH SID='*' SCOPE=MEMORY. Zero settings also succeeds.
    while (true) {
      int c_ = current_position_(builder_);
      if (!set_parameter_clause_6_0_0(builder_, level_ + 1)) break;
      // Stops the loop if an iteration succeeded without moving the token position. Without this
      // check, a match that consumes nothing would loop forever.
      if (!empty_element_parsed_guard_(builder_, "set_parameter_clause_6_0", c_)) break;
    }
    return true;
  }

  // scope = (MEMORY | SPFILE | BOTH) | sid = (sid_name | '*')
  private static boolean set_parameter_clause_6_0_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "set_parameter_clause_6_0_0")) return false;
    boolean r_ = false;
    Marker m_ = enter_section_(builder_);
    r_ = set_parameter_clause_6_0_0_0(builder_, level_ + 1);
    // SCOPE= is tried first, then SID=. The two alternatives start with different keywords, so at
    // most one can match.
    if (!r_) r_ = set_parameter_clause_6_0_0_1(builder_, level_ + 1);
    exit_section_(builder_, m_, null, r_);
    return r_;
  }

  // scope = (MEMORY | SPFILE | BOTH)
  private static boolean set_parameter_clause_6_0_0_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "set_parameter_clause_6_0_0_0")) return false;
    boolean r_ = false;
    Marker m_ = enter_section_(builder_);
    r_ = consumeToken(builder_, ORA_SCOPE);
    r_ = r_ && consumeToken(builder_, ORA_OP_EQ);
    r_ = r_ && set_parameter_clause_6_0_0_0_2(builder_, level_ + 1);
    exit_section_(builder_, m_, null, r_);
    return r_;
  }

  // MEMORY | SPFILE | BOTH
  private static boolean set_parameter_clause_6_0_0_0_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "set_parameter_clause_6_0_0_0_2")) return false;
    boolean r_ = false;
    Marker m_ = enter_section_(builder_);
    r_ = consumeToken(builder_, ORA_MEMORY);
    if (!r_) r_ = consumeToken(builder_, ORA_SPFILE);
    if (!r_) r_ = consumeToken(builder_, ORA_BOTH);
    exit_section_(builder_, m_, null, r_);
    return r_;
  }

  // sid = (sid_name | '*')
  private static boolean set_parameter_clause_6_0_0_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "set_parameter_clause_6_0_0_1")) return false;
    boolean r_ = false;
    Marker m_ = enter_section_(builder_);
    r_ = consumeToken(builder_, ORA_SID);
    r_ = r_ && consumeToken(builder_, ORA_OP_EQ);
    r_ = r_ && set_parameter_clause_6_0_0_1_2(builder_, level_ + 1);
    exit_section_(builder_, m_, null, r_);
    return r_;
  }

  // sid_name | '*'
  private static boolean set_parameter_clause_6_0_0_1_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "set_parameter_clause_6_0_0_1_2")) return false;
    boolean r_ = false;
    Marker m_ = enter_section_(builder_);
    // A sid name is tried as a string first, then '*' as the wildcard for all instances.
    r_ = parseString(builder_, level_ + 1);
    if (!r_) r_ = consumeToken(builder_, ORA_OP_MUL);
    exit_section_(builder_, m_, null, r_);
    return r_;
  }

  /* ********************************************************** */
  // SUBPARTITION TEMPLATE ('(' range_subpartition_desc (',' range_subpartition_desc)* ')')
  //                      | ('(' list_subpartition_desc (',' list_subpartition_desc)* ')')
  //                      | hash_subpartition_by_quantity
  static boolean set_subpartition_template_tail(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "set_subpartition_template_tail")) return false;
    // Fails fast without opening a marker when the next token is not SUBPARTITION.
    if (!nextTokenIs(builder_, ORA_SUBPARTITION)) return false;
    boolean r_ = false;
    Marker m_ = enter_section_(builder_);
    // Pin 0 means nothing is pinned. Both SUBPARTITION and TEMPLATE must match, or the whole tail
    // fails and is rolled back.
    r_ = consumeTokens(builder_, 0, ORA_SUBPARTITION, ORA_TEMPLATE);
    r_ = r_ && set_subpartition_template_tail_2(builder_, level_ + 1);
    exit_section_(builder_, m_, null, r_);
    return r_;
  }

  // ('(' range_subpartition_desc (',' range_subpartition_desc)* ')')
  //                      | ('(' list_subpartition_desc (',' list_subpartition_desc)* ')')
  //                      | hash_subpartition_by_quantity
  private static boolean set_subpartition_template_tail_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "set_subpartition_template_tail_2")) return false;
    boolean r_ = false;
    Marker m_ = enter_section_(builder_);
    // The range form is tried before the list form. Both start with '(', so when range fails, the
    // section is rolled back and the list form retries from the same '('.
    r_ = set_subpartition_template_tail_2_0(builder_, level_ + 1);
    if (!r_) r_ = set_subpartition_template_tail_2_1(builder_, level_ + 1);
    if (!r_) r_ = hash_subpartition_by_quantity(builder_, level_ + 1);
    exit_section_(builder_, m_, null, r_);
    return r_;
  }

  // '(' range_subpartition_desc (',' range_subpartition_desc)* ')'
  private static boolean set_subpartition_template_tail_2_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "set_subpartition_template_tail_2_0")) return false;
    boolean r_ = false;
    Marker m_ = enter_section_(builder_);
    r_ = consumeToken(builder_, ORA_LEFT_PAREN);
    r_ = r_ && range_subpartition_desc(builder_, level_ + 1);
    r_ = r_ && set_subpartition_template_tail_2_0_2(builder_, level_ + 1);
    r_ = r_ && consumeToken(builder_, ORA_RIGHT_PAREN);
    exit_section_(builder_, m_, null, r_);
    return r_;
  }

  // (',' range_subpartition_desc)*
  private static boolean set_subpartition_template_tail_2_0_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "set_subpartition_template_tail_2_0_2")) return false;
    while (true) {
      int c_ = current_position_(builder_);
      if (!set_subpartition_template_tail_2_0_2_0(builder_, level_ + 1)) break;
      // The no-progress guard stops the loop, as in the other repetitions. The loop stops at the
      // first token that is not a comma.
      if (!empty_element_parsed_guard_(builder_, "set_subpartition_template_tail_2_0_2", c_)) break;
    }
    return true;
  }

  // ',' range_subpartition_desc
  private static boolean set_subpartition_template_tail_2_0_2_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "set_subpartition_template_tail_2_0_2_0")) return false;
    boolean r_ = false;
    Marker m_ = enter_section_(builder_);
    r_ = consumeToken(builder_, ORA_COMMA);
    r_ = r_ && range_subpartition_desc(builder_, level_ + 1);
    exit_section_(builder_, m_, null, r_);
    return r_;
  }

  // '(' list_subpartition_desc (',' list_subpartition_desc)* ')'
  private static boolean set_subpartition_template_tail_2_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "set_subpartition_template_tail_2_1")) return false;
    boolean r_ = false;
    Marker m_ = enter_section_(builder_);
    r_ = consumeToken(builder_, ORA_LEFT_PAREN);
    r_ = r_ && list_subpartition_desc(builder_, level_ + 1);
    r_ = r_ && set_subpartition_template_tail_2_1_2(builder_, level_ + 1);
    r_ = r_ && consumeToken(builder_, ORA_RIGHT_PAREN);
    exit_section_(builder_, m_, null, r_);
    return r_;
  }

  // (',' list_subpartition_desc)*
  private static boolean set_subpartition_template_tail_2_1_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "set_subpartition_template_tail_2_1_2")) return false;
    while (true) {
      int c_ = current_position_(builder_);
      if (!set_subpartition_template_tail_2_1_2_0(builder_, level_ + 1)) break;
      // The loop ends at the first token that is not a comma. A trailing comma leaves the closing
      // ')' unmatched, so this alternative fails.
      if (!empty_element_parsed_guard_(builder_, "set_subpartition_template_tail_2_1_2", c_)) break;
    }
    return true;
  }

  // ',' list_subpartition_desc
  private static boolean set_subpartition_template_tail_2_1_2_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "set_subpartition_template_tail_2_1_2_0")) return false;
    boolean r_ = false;
    Marker m_ = enter_section_(builder_);
    r_ = consumeToken(builder_, ORA_COMMA);
    r_ = r_ && list_subpartition_desc(builder_, level_ + 1);
    exit_section_(builder_, m_, null, r_);
    return r_;
  }

  /* ********************************************************** */
  // SHRINK SPACE [COMPACT] [CASCADE]
  static boolean shrink_clause(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "shrink_clause")) return false;
    if (!nextTokenIs(builder_, ORA_SHRINK)) return false;
    boolean r_ = false;
    boolean p_ = false;
    Marker m_ = enter_section_(builder_, level_, 0, null);
    r_ = consumeTokens(builder_, 1, ORA_SHRINK, ORA_SPACE);
    // Pins the rule. Once SHRINK SPACE is consumed, p_ is true, so the method returns true even if
    // later parts fail, and exit_section_ keeps the partial node instead of rolling it back.
    p_ = r_;
    r_ = r_ && report_error_(builder_, shrink_clause_2(builder_, level_ + 1));
    // The CASCADE check still runs when the COMPACT step reported an error, as long as SHRINK
    // SPACE matched. This lets the parser keep consuming the clause after a local error.
    // Evaluation order matters: if r_ came first, the short-circuit would skip shrink_clause_3.
    r_ = p_ && shrink_clause_3(builder_, level_ + 1) && r_;
    exit_section_(builder_, level_, m_, null, r_, p_, null);
    return r_ || p_;
  }

  // [COMPACT]
  private static boolean shrink_clause_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "shrink_clause_2")) return false;
    // COMPACT is optional. Its absence is not an error.
    consumeToken(builder_, ORA_COMPACT);
    return true;
  }

  // [CASCADE]
  private static boolean shrink_clause_3(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "shrink_clause_3")) return false;
    // CASCADE is optional and may follow COMPACT or follow SPACE directly.
    consumeToken(builder_, ORA_CASCADE);
    return true;
  }

  /* ********************************************************** */
  // SHUTDOWN [IMMEDIATE] string
  static boolean shutdown_dispatcher_clause(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "shutdown_dispatcher_clause")) return false;
    if (!nextTokenIs(builder_, ORA_SHUTDOWN)) return false;
    boolean r_ = false;
    boolean p_ = false;
    Marker m_ = enter_section_(builder_, level_, 0, null);
    r_ = consumeToken(builder_, ORA_SHUTDOWN);
    // Pins the rule after SHUTDOWN. From here on, a missing string is reported as an error rather
    // than making the whole clause fail.
    p_ = r_;
    r_ = r_ && report_error_(builder_, shutdown_dispatcher_clause_1(builder_, level_ + 1));
    // The string is parsed whenever SHUTDOWN matched, even after an earlier reported error. It is
    // placed before r_ so the short-circuit never skips it.
    r_ = p_ && parseString(builder_, level_ + 1) && r_;
    exit_section_(builder_, level_, m_, null, r_, p_, null);
    return r_ || p_;
  }

  // [IMMEDIATE]
  private static boolean shutdown_dispatcher_clause_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "shutdown_dispatcher_clause_1")) return false;
    // IMMEDIATE is optional. The string after SHUTDOWN is still required.
    consumeToken(builder_, ORA_IMMEDIATE);
    return true;
  }

  /* ********************************************************** */
  // [XMLSCHEMA string] ELEMENT string ['#' string]
  static boolean single_xmlschema_spec(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "single_xmlschema_spec")) return false;
    // This cheap look-ahead rejects anything not starting with ELEMENT or XMLSCHEMA. Those are the
    // only possible first tokens, because the XMLSCHEMA part is optional.
    if (!nextTokenIs(builder_, "", ORA_ELEMENT, ORA_XMLSCHEMA)) return false;
    boolean r_ = false;
    Marker m_ = enter_section_(builder_);
    // Always true: an XMLSCHEMA prefix that does not match is rolled back, and parsing goes on to
    // ELEMENT.
    r_ = single_xmlschema_spec_0(builder_, level_ + 1);
    r_ = r_ && consumeToken(builder_, ORA_ELEMENT);
    r_ = r_ && parseString(builder_, level_ + 1);
    r_ = r_ && single_xmlschema_spec_3(builder_, level_ + 1);
    exit_section_(builder_, m_, null, r_);
    return r_;
  }

  // [XMLSCHEMA string]
  private static boolean single_xmlschema_spec_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "single_xmlschema_spec_0")) return false;
    single_xmlschema_spec_0_0(builder_, level_ + 1);
    return true;
  }

  // XMLSCHEMA string
  private static boolean single_xmlschema_spec_0_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "single_xmlschema_spec_0_0")) return false;
    boolean r_ = false;
    Marker m_ = enter_section_(builder_);
    r_ = consumeToken(builder_, ORA_XMLSCHEMA);
    r_ = r_ && parseString(builder_, level_ + 1);
    exit_section_(builder_, m_, null, r_);
    return r_;
  }

  // ['#' string]
  private static boolean single_xmlschema_spec_3(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "single_xmlschema_spec_3")) return false;
    single_xmlschema_spec_3_0(builder_, level_ + 1);
    return true;
  }

  // '#' string
  private static boolean single_xmlschema_spec_3_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "single_xmlschema_spec_3_0")) return false;
    boolean r_ = false;
    Marker m_ = enter_section_(builder_);
    // The '#' separator is matched by text. Without '#', the trailing string is not consumed.
    r_ = consumeToken(builder_, "#");
    r_ = r_ && parseString(builder_, level_ + 1);
    exit_section_(builder_, m_, null, r_);
    return r_;
  }

  /* ********************************************************** */
  // number [K | M | G | T | P | E]
  static boolean size_with_measure(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "size_with_measure")) return false;
    boolean r_ = false;
    Marker m_ = enter_section_(builder_);
    r_ = parseNumber(builder_, level_ + 1);
    // Never fails, because the unit suffix is optional. The result depends only on the number
    // parse.
    r_ = r_ && size_with_measure_1(builder_, level_ + 1);
    exit_section_(builder_, m_, null, r_);
    return r_;
  }

  // [K | M | G | T | P | E]
  private static boolean size_with_measure_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "size_with_measure_1")) return false;
    size_with_measure_1_0(builder_, level_ + 1);
    return true;
  }

  // K | M | G | T | P | E
  private static boolean size_with_measure_1_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "size_with_measure_1_0")) return false;
    boolean r_ = false;
    Marker m_ = enter_section_(builder_);
    // Unit suffixes are matched by token text, not by token type. Example: "10 M" parses as the
    // number 10 followed by the suffix M. If no suffix letter follows, the number alone is
    // accepted.
    r_ = consumeToken(builder_, "K");
    if (!r_) r_ = consumeToken(builder_, "M");
    if (!r_) r_ = consumeToken(builder_, "G");
    if (!r_) r_ = consumeToken(builder_, "T");
    if (!r_) r_ = consumeToken(builder_, "P");
    if (!r_) r_ = consumeToken(builder_, "E");
    exit_section_(builder_, m_, null, r_);
    return r_;
  }

  /* ********************************************************** */
  // SPLIT PARTITION partition_reference AT value_paren_expression, followed by optional parts
  static boolean split_index_partition(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "split_index_partition")) return false;
    if (!nextTokenIs(builder_, ORA_SPLIT)) return false;
    boolean r_ = false;
    Marker m_ = enter_section_(builder_);
    // This rule has no pin. If any step from SPLIT through the trailing optional parts fails, the
    // whole rule fails and its marker is rolled back.
    r_ = consumeTokens(builder_, 0, ORA_SPLIT, ORA_PARTITION);
    r_ = r_ && parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_PARTITION_REFERENCE);
    r_ = r_ && consumeToken(builder_, ORA_AT);
    // The split point must be a parenthesized value expression, not a bare value.
    r_ = r_ && OraExpressionParsing.value_paren_expression(builder_, level_ + 1);
    r_ = r_ && split_index_partition_5(builder_, level_ + 1);
    r_ = r_ && split_index_partition_6(builder_, level_ + 1);
    exit_section_(builder_, m_, null, r_);
    return r_;
  }

  private static boolean split_index_partition_5(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "split_index_partition_5")) return false;
    // The result is ignored so that this optional part always succeeds.
    split_index_partition_5_0(builder_, level_ + 1);
    return true;
  }

}
