package com.intellij.sql.dialects.db2;

import com.intellij.lang.PsiBuilder;
import com.intellij.lang.PsiBuilder.Marker;
import com.intellij.psi.tree.IElementType;
import com.intellij.sql.dialects.SqlGeneratedParserUtil;
import com.intellij.sql.psi.SqlCompositeElementTypes;

import static com.intellij.sql.dialects.SqlGeneratedParserUtil.*;
import static com.intellij.sql.dialects.db2.Db2Types.*;

/**
 * Generated parser rules for the DB2 SET options. Every rule first calls recursion_guard_, which
 * returns false once nesting gets too deep, so deep input fails the rule instead of overflowing
 * the stack. Alternatives are tried in the order written, and the first match wins.
 */
public class Db2OtherParsing {
  // standard_set_2_1_5 ::= LOCALE standard_set_2_1_5_1 eq_opt string {pin=3}
  private static boolean standard_set_2_1_5(PsiBuilder builder_, int level_) {
    // Pinned rule: the pin point is the end of eq_opt. Past that point, a missing string is
    // reported as an error instead of failing the rule.
    if (!recursion_guard_(builder_, level_, "standard_set_2_1_5")) return false;
    boolean r_ = false;
    boolean p_;
    // The level-aware section is needed so exit_section_ can take p_ into account. When the rule
    // fails unpinned, the marker is rolled back and no tokens are consumed.
    Marker m_ = enter_section_(builder_, level_, 0, null);
    r_ = consumeToken(builder_, DB2_LOCALE);
    r_ = r_ && standard_set_2_1_5_1(builder_, level_ + 1);
    r_ = r_ && eq_opt(builder_, level_ + 1);
    p_ = r_; // pin = 3
    r_ = r_ && parseString(builder_, level_ + 1);
    exit_section_(builder_, level_, m_, null, r_, p_, null);
    // Returning p_ as well makes a pinned partial match count as success. The enclosing rule then
    // stops trying other alternatives, and the error stays at the missing value.
    return r_ || p_;
  }

  // standard_set_2_1_5_1 ::= LC_MESSAGES|LC_TIME
  private static boolean standard_set_2_1_5_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "standard_set_2_1_5_1")) return false;
    boolean r_ = false;
    // A plain section: on failure every consumed token is rolled back, so the caller can try its
    // next alternative.
    Marker m_ = enter_section_(builder_);
    r_ = consumeToken(builder_, DB2_LC_MESSAGES);
    if (!r_) r_ = consumeToken(builder_, DB2_LC_TIME);
    exit_section_(builder_, m_, null, r_);
    return r_;
  }

  // standard_set_2_1_6 ::= MAINTAINED TABLE? TYPES (FOR OPTIMIZATION)? eq_opt standard_set_2_1_6_5 {pin=5}
  private static boolean standard_set_2_1_6(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "standard_set_2_1_6")) return false;
    boolean r_ = false;
    boolean p_;
    Marker m_ = enter_section_(builder_, level_, 0, null);
    r_ = consumeToken(builder_, DB2_MAINTAINED);
    r_ = r_ && standard_set_2_1_6_1(builder_, level_ + 1);
    r_ = r_ && consumeToken(builder_, DB2_TYPES);
    r_ = r_ && standard_set_2_1_6_3(builder_, level_ + 1);
    r_ = r_ && eq_opt(builder_, level_ + 1);
    // TABLE and FOR OPTIMIZATION are optional, so this pin point is still just the end of eq_opt,
    // five items in.
    p_ = r_; // pin = 5
    r_ = r_ && standard_set_2_1_6_5(builder_, level_ + 1);
    exit_section_(builder_, level_, m_, null, r_, p_, null);
    return r_ || p_;
  }

  // standard_set_2_1_6_1
  //   : TABLE?
  private static boolean standard_set_2_1_6_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "standard_set_2_1_6_1")) return false;
    // TABLE is optional, so the result is ignored and this always returns true.
    consumeToken(builder_, DB2_TABLE);
    return true;
  }

  // standard_set_2_1_6_3
  //   : (FOR OPTIMIZATION)?
  private static boolean standard_set_2_1_6_3(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "standard_set_2_1_6_3")) return false;
    // Pin index 1: once FOR is read, the pair is committed. A missing OPTIMIZATION is reported as
    // an error instead of FOR being given back.
    parseTokens(builder_, 1, new IElementType[]{DB2_FOR, DB2_OPTIMIZATION});
    return true;
  }

  // standard_set_2_1_6_5
  //   : ALL | NONE | standard_set_2_1_6_5_2 | <<parseReference SQL_VARIABLE_REFERENCE>>
  private static boolean standard_set_2_1_6_5(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "standard_set_2_1_6_5")) return false;
    boolean r_ = false;
    Marker m_ = enter_section_(builder_);
    // ALL and NONE are checked before the list and the variable reference, so they are taken as
    // keywords.
    r_ = consumeToken(builder_, DB2_ALL);
    if (!r_) r_ = consumeToken(builder_, DB2_NONE);
    if (!r_) r_ = standard_set_2_1_6_5_2(builder_, level_ + 1);
    if (!r_) r_ = parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_VARIABLE_REFERENCE);
    exit_section_(builder_, m_, null, r_);
    return r_;
  }

  // standard_set_2_1_6_5_2
  //   : maintained_table_types_value standard_set_2_1_6_5_2_1
  private static boolean standard_set_2_1_6_5_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "standard_set_2_1_6_5_2")) return false;
    boolean r_ = false;
    Marker m_ = enter_section_(builder_);
    r_ = maintained_table_types_value(builder_, level_ + 1);
    r_ = r_ && standard_set_2_1_6_5_2_1(builder_, level_ + 1);
    exit_section_(builder_, m_, null, r_);
    return r_;
  }

  // standard_set_2_1_6_5_2_1
  //   : standard_set_2_1_6_5_2_1_0*
  private static boolean standard_set_2_1_6_5_2_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "standard_set_2_1_6_5_2_1")) return false;
    while (true) {
      int pos_ = current_position_(builder_);
      if (!standard_set_2_1_6_5_2_1_0(builder_, level_ + 1)) break;
      // Stops the loop if an iteration consumed no tokens. Without this check, an element that
      // matches empty input would loop forever.
      if (!empty_element_parsed_guard_(builder_, "standard_set_2_1_6_5_2_1", pos_)) break;
    }
    // Zero repetitions is valid, so this list never fails.
    return true;
  }

  // standard_set_2_1_6_5_2_1_0
  //   : COMMA maintained_table_types_value
  private static boolean standard_set_2_1_6_5_2_1_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "standard_set_2_1_6_5_2_1_0")) return false;
    boolean r_ = false;
    Marker m_ = enter_section_(builder_);
    r_ = consumeToken(builder_, DB2_COMMA);
    r_ = r_ && maintained_table_types_value(builder_, level_ + 1);
    exit_section_(builder_, m_, null, r_);
    return r_;
  }

  // standard_set_2_1_7 ::= MDC ROLLOUT MODE standard_set_2_1_7_3
  private static boolean standard_set_2_1_7(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "standard_set_2_1_7")) return false;
    boolean r_ = false;
    Marker m_ = enter_section_(builder_);
    // Pin 0: any missing keyword fails the whole rule with no error, and the section rolls back
    // the consumed tokens.
    r_ = consumeTokens(builder_, 0, new IElementType[]{DB2_MDC, DB2_ROLLOUT, DB2_MODE});
    r_ = r_ && standard_set_2_1_7_3(builder_, level_ + 1);
    exit_section_(builder_, m_, null, r_);
    return r_;
  }

  // standard_set_2_1_7_3
  //   : NONE | immediate_deferred | <<parseReference SQL_VARIABLE_REFERENCE>>
  private static boolean standard_set_2_1_7_3(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "standard_set_2_1_7_3")) return false;
    boolean r_ = false;
    Marker m_ = enter_section_(builder_);
    r_ = consumeToken(builder_, DB2_NONE);
    // Reached only when NONE did not match.
    if (!r_) r_ = Db2DdlParsing.immediate_deferred(builder_, level_ + 1);
    if (!r_) r_ = parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_VARIABLE_REFERENCE);
    exit_section_(builder_, m_, null, r_);
    return r_;
  }

  // standard_set_2_1_8 ::= OPTIMIZATION PROFILE eq_opt standard_set_2_1_8_3 {pin=3}
  private static boolean standard_set_2_1_8(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "standard_set_2_1_8")) return false;
    boolean r_ = false;
    boolean p_;
    Marker m_ = enter_section_(builder_, level_, 0, null);
    r_ = consumeTokens(builder_, 0, new IElementType[]{DB2_OPTIMIZATION, DB2_PROFILE});
    r_ = r_ && eq_opt(builder_, level_ + 1);
    p_ = r_; // pin = 3
    r_ = r_ && standard_set_2_1_8_3(builder_, level_ + 1);
    exit_section_(builder_, level_, m_, null, r_, p_, null);
    return r_ || p_;
  }

  // standard_set_2_1_8_3
  //   : string | optimization_profile_name
  private static boolean standard_set_2_1_8_3(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "standard_set_2_1_8_3")) return false;
    boolean r_ = false;
    Marker m_ = enter_section_(builder_);
    // A string literal is tried first. Only otherwise is the input read as a profile name.
    r_ = parseString(builder_, level_ + 1);
    if (!r_) r_ = Db2Ddl2Parsing.optimization_profile_name(builder_, level_ + 1);
    exit_section_(builder_, m_, null, r_);
    return r_;
  }

  // standard_set_2_1_9 ::= PACKAGE PATH eq_opt standard_set_2_1_9_3 standard_set_2_1_9_4 {pin=3}
  private static boolean standard_set_2_1_9(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "standard_set_2_1_9")) return false;
    boolean r_ = false;
    boolean p_;
    Marker m_ = enter_section_(builder_, level_, 0, null);
    r_ = consumeTokens(builder_, 0, new IElementType[]{DB2_PACKAGE, DB2_PATH});
    r_ = r_ && eq_opt(builder_, level_ + 1);
    p_ = r_; // pin = 3
    // report_error_ records a failed first path item but does not stop the rule. After the pin,
    // the rest of the list is still parsed.
    r_ = r_ && report_error_(builder_, standard_set_2_1_9_3(builder_, level_ + 1));
    // r_ is placed last so the trailing comma items are parsed even when the first item failed. p_
    // gates this, so an unpinned failure skips it.
    r_ = p_ && standard_set_2_1_9_4(builder_, level_ + 1) && r_;
    exit_section_(builder_, level_, m_, null, r_, p_, null);
    return r_ || p_;
  }

  // standard_set_2_1_9_3
  //   : set_package_path_item
  private static boolean standard_set_2_1_9_3(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "standard_set_2_1_9_3")) return false;
    boolean r_ = false;
    Marker m_ = enter_section_(builder_);
    r_ = set_package_path_item(builder_, level_ + 1);
    exit_section_(builder_, m_, null, r_);
    return r_;
  }

  // standard_set_2_1_9_4
  //   : standard_set_2_1_9_4_0*
  private static boolean standard_set_2_1_9_4(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "standard_set_2_1_9_4")) return false;
    while (true) {
      int pos_ = current_position_(builder_);
      if (!standard_set_2_1_9_4_0(builder_, level_ + 1)) break;
      if (!empty_element_parsed_guard_(builder_, "standard_set_2_1_9_4", pos_)) break;
    }
    return true;
  }

  // standard_set_2_1_9_4_0
  //   : COMMA standard_set_2_1_9_4_0_1
  private static boolean standard_set_2_1_9_4_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "standard_set_2_1_9_4_0")) return false;
    boolean r_ = false;
    Marker m_ = enter_section_(builder_);
    r_ = consumeToken(builder_, DB2_COMMA);
    r_ = r_ && standard_set_2_1_9_4_0_1(builder_, level_ + 1);
    exit_section_(builder_, m_, null, r_);
    return r_;
  }

  // standard_set_2_1_9_4_0_1
  //   : set_package_path_item
  private static boolean standard_set_2_1_9_4_0_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "standard_set_2_1_9_4_0_1")) return false;
    boolean r_ = false;
    Marker m_ = enter_section_(builder_);
    r_ = set_package_path_item(builder_, level_ + 1);
    exit_section_(builder_, m_, null, r_);
    return r_;
  }

  // standard_set_2_1_10 ::= PACKAGESET eq_opt string {pin=2}
  private static boolean standard_set_2_1_10(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "standard_set_2_1_10")) return false;
    boolean r_ = false;
    boolean p_;
    Marker m_ = enter_section_(builder_, level_, 0, null);
    r_ = consumeToken(builder_, DB2_PACKAGESET);
    r_ = r_ && eq_opt(builder_, level_ + 1);
    // Pin 2 here lands in the same place as pin 3 in the two-keyword rules, because PACKAGESET is
    // a single token.
    p_ = r_; // pin = 2
    r_ = r_ && parseString(builder_, level_ + 1);
    exit_section_(builder_, level_, m_, null, r_, p_, null);
    return r_ || p_;
  }

  // standard_set_2_1_11 ::= QUERY OPTIMIZATION eq_opt number {pin=3}
  private static boolean standard_set_2_1_11(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "standard_set_2_1_11")) return false;
    boolean r_ = false;
    boolean p_;
    Marker m_ = enter_section_(builder_, level_, 0, null);
    r_ = consumeTokens(builder_, 0, new IElementType[]{DB2_QUERY, DB2_OPTIMIZATION});
    r_ = r_ && eq_opt(builder_, level_ + 1);
    p_ = r_; // pin = 3
    r_ = r_ && parseNumber(builder_, level_ + 1);
    exit_section_(builder_, level_, m_, null, r_, p_, null);
    return r_ || p_;
  }

  // standard_set_2_1_12 ::= REFRESH AGE eq_opt standard_set_2_1_12_3 {pin=3}
  private static boolean standard_set_2_1_12(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "standard_set_2_1_12")) return false;
    boolean r_ = false;
    boolean p_;
    Marker m_ = enter_section_(builder_, level_, 0, null);
    r_ = consumeTokens(builder_, 0, new IElementType[]{DB2_REFRESH, DB2_AGE});
    r_ = r_ && eq_opt(builder_, level_ + 1);
    p_ = r_; // pin = 3
    r_ = r_ && standard_set_2_1_12_3(builder_, level_ + 1);
    exit_section_(builder_, level_, m_, null, r_, p_, null);
    return r_ || p_;
  }

  // standard_set_2_1_12_3
  //   : ANY | number
  private static boolean standard_set_2_1_12_3(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "standard_set_2_1_12_3")) return false;
    boolean r_ = false;
    Marker m_ = enter_section_(builder_);
    r_ = consumeToken(builder_, DB2_ANY);
    if (!r_) r_ = parseNumber(builder_, level_ + 1);
    exit_section_(builder_, m_, null, r_);
    return r_;
  }

  // standard_set_2_1_13 ::= SQL_CCFLAGS eq_opt string {pin=2}
  private static boolean standard_set_2_1_13(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "standard_set_2_1_13")) return false;
    boolean r_ = false;
    boolean p_;
    Marker m_ = enter_section_(builder_, level_, 0, null);
    r_ = consumeToken(builder_, DB2_SQL_CCFLAGS);
    r_ = r_ && eq_opt(builder_, level_ + 1);
    // As with PACKAGESET, pin 2 is the end of eq_opt after the single keyword.
    p_ = r_; // pin = 2
    r_ = r_ && parseString(builder_, level_ + 1);
    exit_section_(builder_, level_, m_, null, r_, p_, null);
    return r_ || p_;
  }

  // standard_set_4: ENCRYPTION PASSWORD eq_opt string_id {pin=3}
  private static boolean standard_set_4(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "standard_set_4")) return false;
    boolean r_ = false;
    boolean p_;
    Marker m_ = enter_section_(builder_, level_, 0, null);
    r_ = consumeTokens(builder_, 0, new IElementType[]{DB2_ENCRYPTION, DB2_PASSWORD});
    r_ = r_ && eq_opt(builder_, level_ + 1);
    // Past the pin, a missing string_id is reported as an error, and the rule still returns true.
    p_ = r_; // pin = 3
    r_ = r_ && string_id(builder_, level_ + 1);
    exit_section_(builder_, level_, m_, null, r_, p_, null);
    return r_ || p_;
  }

  // standard_set_5: EVENT MONITOR <<parseReference Db2ElementTypes.Extra.DB2_EVENT_MONITOR_REFERENCE>> STATE eq_opt number {pin=5}
  private static boolean standard_set_5(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "standard_set_5")) return false;
    boolean r_ = false;
    boolean p_;
    Marker m_ = enter_section_(builder_, level_, 0, null);
    r_ = consumeTokens(builder_, 0, new IElementType[]{DB2_EVENT, DB2_MONITOR});
    r_ = r_ && parseReference(builder_, level_ + 1, Db2ElementTypes.Extra.DB2_EVENT_MONITOR_REFERENCE);
    r_ = r_ && consumeToken(builder_, DB2_STATE);
    r_ = r_ && eq_opt(builder_, level_ + 1);
    // The pin comes after STATE and eq_opt. A wrong or missing monitor reference or STATE keyword
    // therefore fails the rule without an error, and the tokens are rolled back.
    p_ = r_; // pin = 5
    r_ = r_ && parseNumber(builder_, level_ + 1);
    exit_section_(builder_, level_, m_, null, r_, p_, null);
    return r_ || p_;
  }

  // standard_set_6: INTEGRITY FOR set_integrity_tail {pin=2}
  private static boolean standard_set_6(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "standard_set_6")) return false;
    boolean r_ = false;
    boolean p_;
    Marker m_ = enter_section_(builder_, level_, 0, null);
    // INTEGRITY FOR is followed directly by the pin, with no eq_opt. After both keywords, a bad
    // set_integrity_tail is reported but the rule still succeeds.
    r_ = consumeTokens(builder_, 2, new IElementType[]{DB2_INTEGRITY, DB2_FOR});
    p_ = r_; // pin = 2
    r_ = r_ && set_integrity_tail(builder_, level_ + 1);
    exit_section_(builder_, level_, m_, null, r_, p_, null);
    return r_ || p_;
  }

  // standard_set_7: PASSTHRU standard_set_7_1
  private static boolean standard_set_7(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "standard_set_7")) return false;
    boolean r_ = false;
    Marker m_ = enter_section_(builder_);
    // Unpinned: if standard_set_7_1 fails, PASSTHRU is rolled back as well.
    r_ = consumeToken(builder_, DB2_PASSTHRU);
    r_ = r_ && standard_set_7_1(builder_, level_ + 1);
    exit_section_(builder_, m_, null, r_);
    return r_;
  }

}
