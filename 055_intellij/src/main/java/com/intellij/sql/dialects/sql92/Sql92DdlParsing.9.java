package com.intellij.sql.dialects.sql92;

import com.intellij.lang.PsiBuilder;
import com.intellij.lang.parser.GeneratedParserUtilBase;
import com.intellij.psi.tree.IElementType;
import com.intellij.sql.dialects.SqlGeneratedParserUtil;
import com.intellij.sql.psi.SqlCompositeElementTypes;

/**
 * SQL-92 DDL parser rules for data type elements, unique constraints,
 * updatability clauses and user-defined types.
 */
public class Sql92DdlParsing {
  // CHARACTER VARYING? length_definition
  private static boolean type_element_0_0_0(PsiBuilder builder_, int level_) {
    // recursion_guard_ fails the rule when nesting gets too deep. Every nested call in this class
    // passes level_ + 1 so that the depth keeps growing.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "type_element_0_0_0")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    final PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_, level_, 0, null);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, Sql92Types.SQL92_CHARACTER);
    // Pinning on the first token commits this alternative once CHARACTER is consumed. Later
    // failures are reported as errors inside this section and are not rewound, so type_element
    // does not go on to try CHAR or VARCHAR for the same input.
    pinned_ = result_; // pin = 1
    // report_error_ records an error for a failed sub-rule but passes its result on. VARYING?
    // always returns true, so no error can arise at this step.
    result_ = result_ && SqlGeneratedParserUtil.report_error_(builder_, type_element_0_0_0_1(builder_, level_ + 1));
    // The order pinned_ && length_definition(...) && result_ matters. length_definition still runs
    // after an earlier part has failed, so the remaining tokens land in this section. Writing
    // result_ first would short-circuit and skip the length.
    result_ = pinned_ && length_definition(builder_, level_ + 1) && result_;
    SqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    // The rule returns false only when CHARACTER itself is absent. Once pinned, a broken form such
    // as "CHARACTER (" still counts as matched for the caller.
    return result_ || pinned_;
  }

  // VARYING?
  private static boolean type_element_0_0_0_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "type_element_0_0_0_1")) return false;
    // The consumeToken result is ignored on purpose. The optional VARYING always succeeds, whether
    // or not it is present.
    SqlGeneratedParserUtil.consumeToken(builder_, Sql92Types.SQL92_VARYING);
    return true;
  }

  // CHAR VARYING? length_definition
  private static boolean type_element_0_0_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "type_element_0_0_1")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    final PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_, level_, 0, null);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, Sql92Types.SQL92_CHAR);
    pinned_ = result_; // pin = 1
    result_ = result_ && SqlGeneratedParserUtil.report_error_(builder_, type_element_0_0_1_1(builder_, level_ + 1));
    result_ = pinned_ && length_definition(builder_, level_ + 1) && result_;
    SqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  // VARYING?
  private static boolean type_element_0_0_1_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "type_element_0_0_1_1")) return false;
    SqlGeneratedParserUtil.consumeToken(builder_, Sql92Types.SQL92_VARYING);
    return true;
  }

  // VARCHAR length_definition
  private static boolean type_element_0_0_2(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "type_element_0_0_2")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    final PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_, level_, 0, null);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, Sql92Types.SQL92_VARCHAR);
    pinned_ = result_; // pin = 1
    // length_definition is the last element here, so a plain result_ && is enough. A missing
    // length still leaves the rule pinned and returning true.
    result_ = result_ && length_definition(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  // character_set_clause?
  private static boolean type_element_0_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "type_element_0_1")) return false;
    // The clause is optional, so its result does not affect the return value.
    character_set_clause(builder_, level_ + 1);
    return true;
  }

  // NATIONAL (CHARACTER | CHAR) VARYING? length_definition
  private static boolean type_element_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "type_element_1")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    final PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_, level_, 0, null);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, Sql92Types.SQL92_NATIONAL);
    pinned_ = result_; // pin = 1
    result_ = result_ && SqlGeneratedParserUtil.report_error_(builder_, type_element_1_1(builder_, level_ + 1));
    // The same ordering lets VARYING? and length_definition run even when NATIONAL is followed by
    // neither CHARACTER nor CHAR. For example, "NATIONAL VARYING (10)" yields one error for the
    // missing type word and still consumes the remaining tokens.
    result_ = pinned_ && SqlGeneratedParserUtil.report_error_(builder_, type_element_1_2(builder_, level_ + 1)) && result_;
    result_ = pinned_ && length_definition(builder_, level_ + 1) && result_;
    SqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  // CHARACTER | CHAR
  private static boolean type_element_1_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "type_element_1_1")) return false;
    boolean result_ = false;
    final PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, Sql92Types.SQL92_CHARACTER);
    // CHAR is tried only when CHARACTER did not match. If neither matches, the result is false,
    // and type_element_1 reports that through report_error_.
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, Sql92Types.SQL92_CHAR);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // VARYING?
  private static boolean type_element_1_2(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "type_element_1_2")) return false;
    SqlGeneratedParserUtil.consumeToken(builder_, Sql92Types.SQL92_VARYING);
    return true;
  }

  // NCHAR VARYING? length_definition
  private static boolean type_element_2(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "type_element_2")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    final PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_, level_, 0, null);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, Sql92Types.SQL92_NCHAR);
    pinned_ = result_; // pin = 1
    result_ = result_ && SqlGeneratedParserUtil.report_error_(builder_, type_element_2_1(builder_, level_ + 1));
    result_ = pinned_ && length_definition(builder_, level_ + 1) && result_;
    SqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  // VARYING?
  private static boolean type_element_2_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "type_element_2_1")) return false;
    SqlGeneratedParserUtil.consumeToken(builder_, Sql92Types.SQL92_VARYING);
    return true;
  }

  // BIT VARYING? length_definition
  private static boolean type_element_3(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "type_element_3")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    final PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_, level_, 0, null);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, Sql92Types.SQL92_BIT);
    pinned_ = result_; // pin = 1
    result_ = result_ && SqlGeneratedParserUtil.report_error_(builder_, type_element_3_1(builder_, level_ + 1));
    result_ = pinned_ && length_definition(builder_, level_ + 1) && result_;
    SqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  // VARYING?
  private static boolean type_element_3_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "type_element_3_1")) return false;
    SqlGeneratedParserUtil.consumeToken(builder_, Sql92Types.SQL92_VARYING);
    return true;
  }

  // NUMERIC scale_and_precision
  private static boolean type_element_4(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "type_element_4")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    final PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_, level_, 0, null);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, Sql92Types.SQL92_NUMERIC);
    pinned_ = result_; // pin = 1
    result_ = result_ && scale_and_precision(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  // DECIMAL scale_and_precision
  private static boolean type_element_5(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "type_element_5")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    final PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_, level_, 0, null);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, Sql92Types.SQL92_DECIMAL);
    pinned_ = result_; // pin = 1
    result_ = result_ && scale_and_precision(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  // DEC scale_and_precision
  private static boolean type_element_6(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "type_element_6")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    final PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_, level_, 0, null);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, Sql92Types.SQL92_DEC);
    pinned_ = result_; // pin = 1
    result_ = result_ && scale_and_precision(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  // INTERVAL interval_type_tail
  private static boolean type_element_8(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "type_element_8")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    final PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_, level_, 0, null);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, Sql92Types.SQL92_INTERVAL);
    pinned_ = result_; // pin = 1
    result_ = result_ && interval_type_tail(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  // FLOAT length_definition
  private static boolean type_element_10(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "type_element_10")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    final PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_, level_, 0, null);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, Sql92Types.SQL92_FLOAT);
    pinned_ = result_; // pin = 1
    result_ = result_ && length_definition(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  // (TIMESTAMP | TIME) length_definition (WITH TIME ZONE)?
  private static boolean type_element_14(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "type_element_14")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    final PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_, level_, 0, null);
    result_ = type_element_14_0(builder_, level_ + 1);
    pinned_ = result_; // pin = 1
    // The TIMESTAMP or TIME choice supplies the pin. A missing length is reported, and parsing
    // still goes on to the optional time-zone suffix.
    result_ = result_ && SqlGeneratedParserUtil.report_error_(builder_, length_definition(builder_, level_ + 1));
    result_ = pinned_ && type_element_14_2(builder_, level_ + 1) && result_;
    SqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  // TIMESTAMP | TIME
  private static boolean type_element_14_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "type_element_14_0")) return false;
    boolean result_ = false;
    final PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, Sql92Types.SQL92_TIMESTAMP);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, Sql92Types.SQL92_TIME);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // (WITH TIME ZONE)?
  private static boolean type_element_14_2(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "type_element_14_2")) return false;
    // With pin 1, WITH alone commits the group, so "WITH TIME" without ZONE is reported instead of
    // undone. The result is ignored because the whole group is optional.
    SqlGeneratedParserUtil.parseTokens(builder_, 1,
        new IElementType[]{Sql92Types.SQL92_WITH, Sql92Types.SQL92_TIME, Sql92Types.SQL92_ZONE});
    return true;
  }

  /* ********************************************************** */
  // constraint_name UNIQUE column_list_as_ref_list table_constraint_attribute?
  public static boolean unique_constraint_definition(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "unique_constraint_definition")) return false;
    // This lookahead rejects any first token other than CONSTRAINT or UNIQUE before a marker is
    // created. "<constraint>" names the expectation used when reporting that mismatch.
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, "<constraint>",
        new IElementType[]{Sql92Types.SQL92_CONSTRAINT, Sql92Types.SQL92_UNIQUE})) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    final PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_, level_, 0, "<constraint>");
    result_ = constraint_name(builder_, level_ + 1);
    result_ = result_ && SqlGeneratedParserUtil.consumeToken(builder_, Sql92Types.SQL92_UNIQUE);
    // Pin 2 commits only after UNIQUE is consumed. A constraint name followed by anything else
    // makes this rule return false, so the caller can try other constraint kinds on the same
    // tokens.
    pinned_ = result_; // pin = 2
    result_ = result_ && SqlGeneratedParserUtil.report_error_(builder_,
        Sql92GeneratedParser.column_list_as_ref_list(builder_, level_ + 1));
    result_ = pinned_ && unique_constraint_definition_3(builder_, level_ + 1) && result_;
    // The node type is attached here, so the node spans the whole constraint. This includes a
    // partly broken one that was kept because it was pinned.
    SqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, Sql92Types.SQL92_UNIQUE_CONSTRAINT_DEFINITION,
        result_, pinned_, null);
    return result_ || pinned_;
  }

  // table_constraint_attribute?
  private static boolean unique_constraint_definition_3(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "unique_constraint_definition_3")) return false;
    table_constraint_attribute(builder_, level_ + 1);
    return true;
  }

  /* ********************************************************** */
  // FOR (READ ONLY | UPDATE (OF column_list)?)
  public static boolean updatability_clause(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "updatability_clause")) return false;
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, Sql92Types.SQL92_FOR)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    final PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_, level_, 0, null);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, Sql92Types.SQL92_FOR);
    pinned_ = result_; // pin = 1
    // After FOR is consumed, input matching neither READ ONLY nor UPDATE becomes an error inside
    // the updatability clause. The method still returns true because FOR pinned it.
    result_ = result_ && updatability_clause_1(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, Sql92Types.SQL92_UPDATABILITY_CLAUSE, result_,
        pinned_, null);
    return result_ || pinned_;
  }

  // READ ONLY | UPDATE (OF column_list)?
  private static boolean updatability_clause_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "updatability_clause_1")) return false;
    boolean result_ = false;
    final PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    // Pin 0 makes READ ONLY all-or-nothing. A READ not followed by ONLY does not commit this
    // branch, and the UPDATE branch is tried next.
    result_ = SqlGeneratedParserUtil.parseTokens(builder_, 0,
        new IElementType[]{Sql92Types.SQL92_READ, Sql92Types.SQL92_ONLY});
    if (!result_) result_ = updatability_clause_1_1(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // UPDATE (OF column_list)?
  private static boolean updatability_clause_1_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "updatability_clause_1_1")) return false;
    boolean result_ = false;
    final PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, Sql92Types.SQL92_UPDATE);
    result_ = result_ && updatability_clause_1_1_1(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // (OF column_list)?
  private static boolean updatability_clause_1_1_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "updatability_clause_1_1_1")) return false;
    // The result is ignored, so UPDATE without an OF list succeeds. If OF is not followed by a
    // valid column_list, this section fails and the OF token is left for whatever parses next.
    updatability_clause_1_1_1_0(builder_, level_ + 1);
    return true;
  }

  // OF column_list
  private static boolean updatability_clause_1_1_1_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "updatability_clause_1_1_1_0")) return false;
    boolean result_ = false;
    final PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, Sql92Types.SQL92_OF);
    result_ = result_ && Sql92GeneratedParser.column_list(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /* ********************************************************** */
  // domain reference that does not start with a reserved keyword
  static boolean user_type(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "user_type")) return false;
    boolean result_ = false;
    final PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = user_type_0(builder_, level_ + 1);
    // parseReference runs only after the lookahead has passed and creates the SQL_DOMAIN_REFERENCE
    // element.
    result_ = result_ && SqlGeneratedParserUtil.parseReference(builder_, level_ + 1,
        SqlCompositeElementTypes.SQL_DOMAIN_REFERENCE);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // negative lookahead: next token is not a reserved keyword
  private static boolean user_type_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "user_type_0")) return false;
    boolean result_ = false;
    final PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_, level_, 16, null);
    // The result is the negation of reservedKeywordCondition. A reserved keyword at the cursor
    // therefore makes user_type fail before parseReference can take it as a domain name.
    result_ = !SqlGeneratedParserUtil.reservedKeywordCondition(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, null, result_, false, null);
    return result_;
  }

  /**
   * This single static instance is shared by every caller. It is safe to share because it holds no
   * state. It adds one level before delegating, in the same way as direct rule calls.
   */
  final static GeneratedParserUtilBase.Parser comma_paren_semicolon_recover_parser_ = new GeneratedParserUtilBase.Parser() {
    @Override
    public boolean parse(PsiBuilder builder_, int level_) {
      return Sql92GeneratedParser.comma_paren_semicolon_recover(builder_, level_ + 1);
    }
  };
}
