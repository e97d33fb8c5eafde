package com.intellij.sql.dialects.oracle;

import com.intellij.lang.PsiBuilder;
import com.intellij.lang.PsiBuilder.Marker;

import static com.intellij.sql.dialects.SqlGeneratedParserUtil.*;
import static com.intellij.sql.dialects.oracle.OraTypes.*;
import static com.intellij.sql.psi.SqlCompositeElementTypes.*;

public class OraDdlParsing {

  /* ********************************************************** */
  // physical_attribute | ORA_TABLESPACE sql_tablespace_reference | logging_clause
  static boolean segment_attribute_clause(PsiBuilder builder_, int level_) {
    // The recursion guard fails this rule once level_ gets too deep, so runaway nesting ends as a
    // parse failure rather than a stack overflow. Every call below passes level_ + 1 for that
    // reason.
    if (!recursion_guard_(builder_, level_, "segment_attribute_clause")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    // This is an ordered choice: the first alternative that succeeds wins and the later ones are
    // never tried. Reordering the alternatives can change which one matches when their starts
    // overlap.
    result_ = physical_attribute(builder_, level_ + 1);
    if (!result_) result_ = segment_attribute_clause_1(builder_, level_ + 1);
    if (!result_) result_ = logging_clause(builder_, level_ + 1);
    // The null element type means no node is built here. The section only marks a point the
    // builder rolls back to when result_ is false, so a failed alternative leaves the input where
    // it started.
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // ORA_TABLESPACE sql_tablespace_reference
  private static boolean segment_attribute_clause_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "segment_attribute_clause_1")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, ORA_TABLESPACE);
    result_ = result_ && parseReference(builder_, level_ + 1, SQL_TABLESPACE_REFERENCE);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /* ********************************************************** */
  // ORA_SEGMENT ORA_SPACE ORA_MANAGEMENT (ORA_AUTO | ORA_MANUAL)
  static boolean segment_management_clause(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "segment_management_clause")) return false;
    // A cheap lookahead rejects the rule without opening a marker when the first token cannot
    // start it.
    if (!nextTokenIs(builder_, ORA_SEGMENT)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, _NONE_, null);
    // Once all three keywords are consumed the rule is pinned. From then on a bad AUTO/MANUAL
    // choice is reported as an error instead of making the caller backtrack.
    result_ = consumeTokens(builder_, 1, ORA_SEGMENT, ORA_SPACE, ORA_MANAGEMENT);
    pinned_ = result_;
    result_ = result_ && segment_management_clause_3(builder_, level_ + 1);
    exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    // A pinned rule reports success to its caller even when a later part failed. The error is
    // already recorded inside, and the consumed keywords are kept.
    return result_ || pinned_;
  }

  // ORA_AUTO | ORA_MANUAL
  private static boolean segment_management_clause_3(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "segment_management_clause_3")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, ORA_AUTO);
    if (!result_) result_ = consumeToken(builder_, ORA_MANUAL);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /* ********************************************************** */
  // (ORA_INCREMENT ORA_BY | ORA_START ORA_WITH) sql_number
  // | ORA_MAXVALUE sql_number | ORA_NOMAXVALUE
  // | ORA_MINVALUE sql_number | ORA_NOMINVALUE
  // | ORA_CYCLE | ORA_NOCYCLE
  // | ORA_CACHE sql_number | ORA_NOCACHE
  // | ORA_ORDER | ORA_NOORDER
  static boolean sequence_option(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "sequence_option")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = sequence_option_0(builder_, level_ + 1);
    if (!result_) result_ = sequence_option_1(builder_, level_ + 1);
    if (!result_) result_ = sequence_option_2(builder_, level_ + 1);
    if (!result_) result_ = sequence_option_3(builder_, level_ + 1);
    if (!result_) result_ = sequence_option_4(builder_, level_ + 1);
    if (!result_) result_ = sequence_option_5(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // (ORA_INCREMENT ORA_BY | ORA_START ORA_WITH) sql_number
  private static boolean sequence_option_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "sequence_option_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = sequence_option_0_0(builder_, level_ + 1);
    result_ = result_ && parseNumber(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // ORA_INCREMENT ORA_BY | ORA_START ORA_WITH
  private static boolean sequence_option_0_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "sequence_option_0_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    // Both tokens of each pair are required. If INCREMENT matches but BY does not, this
    // alternative fails, and START WITH is tried from the same position after rollback.
    result_ = parseTokens(builder_, 0, ORA_INCREMENT, ORA_BY);
    if (!result_) result_ = parseTokens(builder_, 0, ORA_START, ORA_WITH);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // ORA_MAXVALUE sql_number
  //                         | ORA_NOMAXVALUE
  private static boolean sequence_option_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "sequence_option_1")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = sequence_option_1_0(builder_, level_ + 1);
    if (!result_) result_ = consumeToken(builder_, ORA_NOMAXVALUE);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // ORA_MAXVALUE sql_number
  private static boolean sequence_option_1_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "sequence_option_1_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, ORA_MAXVALUE);
    result_ = result_ && parseNumber(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // ORA_MINVALUE sql_number
  //                                          | ORA_NOMINVALUE
  private static boolean sequence_option_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "sequence_option_2")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = sequence_option_2_0(builder_, level_ + 1);
    if (!result_) result_ = consumeToken(builder_, ORA_NOMINVALUE);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // ORA_MINVALUE sql_number
  private static boolean sequence_option_2_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "sequence_option_2_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, ORA_MINVALUE);
    result_ = result_ && parseNumber(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // ORA_CYCLE
  //                                          | ORA_NOCYCLE
  private static boolean sequence_option_3(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "sequence_option_3")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, ORA_CYCLE);
    if (!result_) result_ = consumeToken(builder_, ORA_NOCYCLE);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // ORA_CACHE sql_number
  //                                          | ORA_NOCACHE
  private static boolean sequence_option_4(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "sequence_option_4")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = sequence_option_4_0(builder_, level_ + 1);
    if (!result_) result_ = consumeToken(builder_, ORA_NOCACHE);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // ORA_CACHE sql_number
  private static boolean sequence_option_4_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "sequence_option_4_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, ORA_CACHE);
    result_ = result_ && parseNumber(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // ORA_ORDER | ORA_NOORDER
  private static boolean sequence_option_5(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "sequence_option_5")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, ORA_ORDER);
    if (!result_) result_ = consumeToken(builder_, ORA_NOORDER);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /* ********************************************************** */
  // ORA_SET ORA_TIME_ZONE ORA_OP_EQ string_literal
  static boolean set_time_zone_clause(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "set_time_zone_clause")) return false;
    if (!nextTokenIs(builder_, ORA_SET)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, _NONE_, null);
    result_ = consumeTokens(builder_, 1, ORA_SET, ORA_TIME_ZONE);
    pinned_ = result_;
    // report_error_ flags a missing "=" but parsing goes on.
    result_ = result_ && report_error_(builder_, consumeToken(builder_, ORA_OP_EQ));
    // This is guarded by pinned_, not result_, so the string literal is still parsed after a
    // missing "=". The rule only succeeds when every part matched.
    result_ = pinned_ && parseString(builder_, level_ + 1) && result_;
    exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  /* ********************************************************** */
  // ORA_EXTERNAL ORA_NAME (identifier | string_literal) ORA_LANGUAGE ORA_JAVA ORA_USING
  //                                          (ORA_SQLDATA | ORA_CUSTOMDATUM | ORA_ORADATA)
  static boolean sqlj_object_type(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "sqlj_object_type")) return false;
    if (!nextTokenIs(builder_, ORA_EXTERNAL)) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    // Pin 0 means nothing is pinned here. A failure anywhere in this sequence rolls the whole rule
    // back and lets the caller try something else.
    result_ = consumeTokens(builder_, 0, ORA_EXTERNAL, ORA_NAME);
    result_ = result_ && sqlj_object_type_2(builder_, level_ + 1);
    result_ = result_ && consumeTokens(builder_, 0, ORA_LANGUAGE, ORA_JAVA, ORA_USING);
    result_ = result_ && sqlj_object_type_6(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // identifier | string_literal
  private static boolean sqlj_object_type_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "sqlj_object_type_2")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    // An identifier is tried before a string literal, so a name token never reaches parseString.
    result_ = consumeIdentifier(builder_, level_ + 1);
    if (!result_) result_ = parseString(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // ORA_SQLDATA | ORA_CUSTOMDATUM | ORA_ORADATA
  private static boolean sqlj_object_type_6(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "sqlj_object_type_6")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, ORA_SQLDATA);
    if (!result_) result_ = consumeToken(builder_, ORA_CUSTOMDATUM);
    if (!result_) result_ = consumeToken(builder_, ORA_ORADATA);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /* ********************************************************** */
  // ORA_EXTERNAL ORA_NAME string_literal
  static boolean sqlj_object_type_attr(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "sqlj_object_type_attr")) return false;
    if (!nextTokenIs(builder_, ORA_EXTERNAL)) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    // This has the same leading tokens as sqlj_object_type. Which rule applies depends on the
    // caller trying them in a suitable order, because each one backtracks fully on failure.
    result_ = consumeTokens(builder_, 0, ORA_EXTERNAL, ORA_NAME);
    result_ = result_ && parseString(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /* ********************************************************** */
  // (data_type | ORA_SELF ORA_AS ORA_RESULT)
  //                                                 ORA_EXTERNAL ORA_VARIABLE? ORA_NAME string_literal
  static boolean sqlj_object_type_sig(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "sqlj_object_type_sig")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, _NONE_, null);
    result_ = sqlj_object_type_sig_0(builder_, level_ + 1);
    // The rule pins as soon as the data type or SELF AS RESULT is read. Every later piece is then
    // reported individually if missing, and parsing continues to the string literal.
    pinned_ = result_;
    result_ = result_ && report_error_(builder_, consumeToken(builder_, ORA_EXTERNAL));
    // The optional VARIABLE part always succeeds, so report_error_ never fires for it.
    result_ = pinned_ && report_error_(builder_, sqlj_object_type_sig_2(builder_, level_ + 1)) && result_;
    result_ = pinned_ && report_error_(builder_, consumeToken(builder_, ORA_NAME)) && result_;
    result_ = pinned_ && parseString(builder_, level_ + 1) && result_;
    exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  // data_type | ORA_SELF ORA_AS ORA_RESULT
  private static boolean sqlj_object_type_sig_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "sqlj_object_type_sig_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = OraPlParsing.data_type(builder_, level_ + 1);
    // Pin 1 makes AS RESULT required after SELF. A SELF alone is reported in place instead of
    // falling back.
    if (!result_) result_ = parseTokens(builder_, 1, ORA_SELF, ORA_AS, ORA_RESULT);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // ORA_VARIABLE?
  private static boolean sqlj_object_type_sig_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "sqlj_object_type_sig_2")) return false;
    // The result is ignored on purpose. The token is optional, so the rule succeeds whether or not
    // it is present.
    consumeToken(builder_, ORA_VARIABLE);
    return true;
  }

  /* ********************************************************** */
  // ORA_STORAGE ORA_LEFT_PAREN storage_option* ORA_RIGHT_PAREN
  static boolean storage_clause(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "storage_clause")) return false;
    if (!nextTokenIs(builder_, ORA_STORAGE)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, _NONE_, null);
    result_ = consumeToken(builder_, ORA_STORAGE);
    pinned_ = result_;
    // After STORAGE the rule is pinned. A missing "(" is reported, and the option list and ")" are
    // still attempted.
    result_ = result_ && report_error_(builder_, consumeToken(builder_, ORA_LEFT_PAREN));
    result_ = pinned_ && report_error_(builder_, storage_clause_2(builder_, level_ + 1)) && result_;
    // The closing parenthesis is not wrapped in report_error_. When it is missing, result_ becomes
    // false, and the pinned section reports the failure on exit.
    result_ = pinned_ && consumeToken(builder_, ORA_RIGHT_PAREN) && result_;
    exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  // storage_option*
  private static boolean storage_clause_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "storage_clause_2")) return false;
    boolean result_ = false;
    int pos_ = current_position_(builder_);
    while (true) {
      if (!storage_option(builder_, level_ + 1)) break;
      // This stops the loop when storage_option succeeded without consuming anything. Without it
      // an empty match would repeat forever at the same position.
      if (!empty_element_parsed_guard_(builder_, "storage_clause_2", pos_)) break;
      pos_ = current_position_(builder_);
    }
    // Zero options are allowed, so "STORAGE ()" parses, and this list never fails.
    result_ = true;
    return result_;
  }

  /* ********************************************************** */
  // one storage parameter: ORA_INITIAL size_with_measure, maxsize_clause, ORA_ENCRYPT
  // or one of the other storage option alternatives
  static boolean storage_option(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "storage_option")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = storage_option_0(builder_, level_ + 1);
    if (!result_) result_ = storage_option_1(builder_, level_ + 1);
    if (!result_) result_ = storage_option_2(builder_, level_ + 1);
    if (!result_) result_ = storage_option_3(builder_, level_ + 1);
    // maxsize_clause is tried in the middle of the choice. Anything it accepts is never offered to
    // the alternatives after it.
    if (!result_) result_ = OraDdl2Parsing.maxsize_clause(builder_, level_ + 1);
    if (!result_) result_ = storage_option_5(builder_, level_ + 1);
    if (!result_) result_ = storage_option_6(builder_, level_ + 1);
    if (!result_) result_ = storage_option_7(builder_, level_ + 1);
    if (!result_) result_ = storage_option_8(builder_, level_ + 1);
    if (!result_) result_ = storage_option_9(builder_, level_ + 1);
    if (!result_) result_ = storage_option_10(builder_, level_ + 1);
    if (!result_) result_ = storage_option_11(builder_, level_ + 1);
    // ENCRYPT is a bare keyword and the last resort. If it also fails, storage_option returns
    // false, which ends the loop in storage_clause_2.
    if (!result_) result_ = consumeToken(builder_, ORA_ENCRYPT);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // ORA_INITIAL size_with_measure
  private static boolean storage_option_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "storage_option_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, ORA_INITIAL);
    // INITIAL must be followed by a size. Without one this alternative rolls back, and the
    // remaining storage options are tried from INITIAL.
    result_ = result_ && OraDdl2Parsing.size_with_measure(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

}
