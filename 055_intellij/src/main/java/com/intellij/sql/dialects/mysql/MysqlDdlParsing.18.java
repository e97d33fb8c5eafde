package com.intellij.sql.dialects.mysql;

import com.intellij.lang.PsiBuilder;
import com.intellij.sql.dialects.SqlGeneratedParserUtil;

/**
 * Parser rules of the MySQL DDL grammar.
 */
public class MysqlDdlParsing {

  // DATETIME [length]
  private static boolean type_element_7(PsiBuilder builder_, int level_) {
    // Stops the descent once level_ passes the guard's limit, so deep nesting fails this rule
    // instead of overflowing the stack. Every rule below starts the same way and passes level_ + 1
    // to the rules it calls.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "type_element_7")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_, level_, 0, null);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, MysqlTypes.MYSQL_DATETIME);
    // The pin is set right after the keyword. From here on the rule returns true even if the
    // length part fails, so callers do not try other type alternatives once DATETIME has been
    // seen.
    pinned_ = result_;
    result_ = result_ && type_element_7_1(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    // result_ || pinned_ means false only when the leading keyword was absent. A broken tail is
    // left for exit_section_ to report, not for the caller to backtrack.
    return result_ || pinned_;
  }

  // [length]
  private static boolean type_element_7_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "type_element_7_1")) return false;
    // The result is ignored on purpose: the length is optional, so "DATETIME" alone and
    // "DATETIME(6)" both succeed.
    length_definition(builder_, level_ + 1);
    return true;
  }

  // TIMESTAMP [length]
  private static boolean type_element_9(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "type_element_9")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_, level_, 0, null);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, MysqlTypes.MYSQL_TIMESTAMP);
    pinned_ = result_;
    result_ = result_ && type_element_9_1(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  // [length]
  private static boolean type_element_9_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "type_element_9_1")) return false;
    length_definition(builder_, level_ + 1);
    return true;
  }

  // TIME [length]
  private static boolean type_element_10(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "type_element_10")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_, level_, 0, null);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, MysqlTypes.MYSQL_TIME);
    pinned_ = result_;
    result_ = result_ && type_element_10_1(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  /**
   * Optional length after TIME; always returns true, like the other [length] wrappers.
   */
  private static boolean type_element_10_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "type_element_10_1")) return false;
    length_definition(builder_, level_ + 1);
    return true;
  }

  // YEAR [(2 | 4)]
  private static boolean type_element_11(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "type_element_11")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_, level_, 0, null);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, MysqlTypes.MYSQL_YEAR);
    pinned_ = result_;
    result_ = result_ && type_element_11_1(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  /**
   * Optional "(2 | 4)" after YEAR; always returns true, so a bare YEAR is accepted.
   */
  private static boolean type_element_11_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "type_element_11_1")) return false;
    type_element_11_1_0(builder_, level_ + 1);
    return true;
  }

  private static boolean type_element_11_1_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "type_element_11_1_0")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_, level_, 0, null);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, MysqlTypes.MYSQL_LEFT_PAREN);
    pinned_ = result_;
    // A bad value inside the parentheses is reported here, but parsing goes on to the closing
    // parenthesis below.
    result_ = result_ && SqlGeneratedParserUtil.report_error_(builder_, type_element_11_1_0_1(builder_, level_ + 1));
    // pinned_ comes first and result_ last, so the right parenthesis is still consumed after a bad
    // inner value. For example, "YEAR(3)" reports the 3 but still takes ")" and the section stays
    // pinned.
    result_ = pinned_ && SqlGeneratedParserUtil.consumeToken(builder_, MysqlTypes.MYSQL_RIGHT_PAREN) && result_;
    SqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  /**
   * Matches by token text, not token type, so only the literal 2 or 4 is accepted. Any other
   * number fails.
   */
  private static boolean type_element_11_1_0_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "type_element_11_1_0_1")) return false;
    boolean result_ = false;
    // The plain section has no pin: if neither literal matches, the section is rolled back and no
    // token is consumed.
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, "2");
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, "4");
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /**
   * Character type with optional suffixes: type_element_char [BINARY | BYTE] [UNICODE]
   * [charset_clause] [collate_clause].
   */
  private static boolean type_element_12(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "type_element_12")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_, level_, 0, null);
    result_ = type_element_char(builder_, level_ + 1);
    // Pinned once the base character type parses, so the optional suffixes that follow cannot make
    // the whole element backtrack.
    pinned_ = result_;
    result_ = result_ && SqlGeneratedParserUtil.report_error_(builder_, type_element_12_1(builder_, level_ + 1));
    // pinned_ is tested before the part and result_ after it, so each later suffix is still parsed
    // even if an earlier one failed. The same holds for the two lines below.
    result_ = pinned_ && SqlGeneratedParserUtil.report_error_(builder_, type_element_12_2(builder_, level_ + 1)) && result_;
    result_ = pinned_ && SqlGeneratedParserUtil.report_error_(builder_, type_element_12_3(builder_, level_ + 1)) && result_;
    // The suffixes are taken only in this order. A COLLATE written before CHARACTER SET is not
    // matched by these slots.
    result_ = pinned_ && type_element_12_4(builder_, level_ + 1) && result_;
    SqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  // [BINARY | BYTE]
  private static boolean type_element_12_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "type_element_12_1")) return false;
    type_element_12_1_0(builder_, level_ + 1);
    return true;
  }

  // BINARY | BYTE
  private static boolean type_element_12_1_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "type_element_12_1_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, MysqlTypes.MYSQL_BINARY);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, MysqlTypes.MYSQL_BYTE);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // [UNICODE]
  private static boolean type_element_12_2(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "type_element_12_2")) return false;
    unicode_clause(builder_, level_ + 1);
    return true;
  }

  // [charset_clause]
  private static boolean type_element_12_3(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "type_element_12_3")) return false;
    charset_clause(builder_, level_ + 1);
    return true;
  }

  // [collate_clause]
  private static boolean type_element_12_4(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "type_element_12_4")) return false;
    collate_clause(builder_, level_ + 1);
    return true;
  }

  // BINARY [length]
  private static boolean type_element_13(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "type_element_13")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_, level_, 0, null);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, MysqlTypes.MYSQL_BINARY);
    pinned_ = result_;
    result_ = result_ && type_element_13_1(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  // [length]
  private static boolean type_element_13_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "type_element_13_1")) return false;
    length_definition(builder_, level_ + 1);
    return true;
  }

  /**
   * VARBINARY length_definition; the length is required here, unlike BINARY.
   */
  private static boolean type_element_14(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "type_element_14")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_, level_, 0, null);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, MysqlTypes.MYSQL_VARBINARY);
    pinned_ = result_;
    // Not wrapped as optional, so a missing length makes result_ false. The pin still makes the
    // rule return true and leaves the error to exit_section_.
    result_ = result_ && length_definition(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  /**
   * BLOB [length]
   */
  private static boolean type_element_18(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "type_element_18")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_, level_, 0, null);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, MysqlTypes.MYSQL_BLOB);
    pinned_ = result_;
    result_ = result_ && type_element_18_1(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  // [length]
  private static boolean type_element_18_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "type_element_18_1")) return false;
    length_definition(builder_, level_ + 1);
    return true;
  }

  // general_type_element_char
  //   | NCHAR [VARYING] [length]
  //   | ((ENUM | SET) value_paren_expression)
  static boolean type_element_char(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "type_element_char")) return false;
    boolean result_ = false;
    // "<type>" names what was expected when none of the alternatives match.
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_, level_, 0, "<type>");
    // Alternatives are tried in order and the first success wins. Since the later two are pinned
    // on their keywords, a sequence that begins with one of those keywords commits to that branch
    // even if the rest is malformed.
    result_ = general_type_element_char(builder_, level_ + 1);
    if (!result_) result_ = type_element_char_1(builder_, level_ + 1);
    if (!result_) result_ = type_element_char_2(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, null, result_, false, null);
    return result_;
  }

  // NCHAR [VARYING] [length]
  private static boolean type_element_char_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "type_element_char_1")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_, level_, 0, null);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, MysqlTypes.MYSQL_NCHAR);
    pinned_ = result_;
    result_ = result_ && SqlGeneratedParserUtil.report_error_(builder_, type_element_char_1_1(builder_, level_ + 1));
    result_ = pinned_ && type_element_char_1_2(builder_, level_ + 1) && result_;
    SqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  // [VARYING]
  private static boolean type_element_char_1_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "type_element_char_1_1")) return false;
    SqlGeneratedParserUtil.consumeToken(builder_, MysqlTypes.MYSQL_VARYING);
    return true;
  }

  // [length]
  private static boolean type_element_char_1_2(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "type_element_char_1_2")) return false;
    length_definition(builder_, level_ + 1);
    return true;
  }

  // (ENUM | SET) value_paren_expression
  private static boolean type_element_char_2(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "type_element_char_2")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_, level_, 0, null);
    result_ = type_element_char_2_0(builder_, level_ + 1);
    pinned_ = result_;
    // The value list is required. "ENUM" without a parenthesized list is reported as an error
    // after the pin, not backtracked.
    result_ = result_ && MysqlExpressionParsing.value_paren_expression(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  // ENUM | SET
  private static boolean type_element_char_2_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "type_element_char_2_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, MysqlTypes.MYSQL_ENUM);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, MysqlTypes.MYSQL_SET);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // (CHARACTER | CHAR) [VARYING] [length]
  //   | VARCHAR length_definition
  //   | TINYTEXT
  //   | MEDIUMTEXT
  //   | LONGTEXT
  //   | LONG
  //   | TEXT [length]
  static boolean type_element_national(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "type_element_national")) return false;
    boolean result_ = false;
    // Alternatives are tried in the order listed in the comment above; each branch begins with a
    // different keyword token.
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_, level_, 0, "<type>");
    result_ = type_element_national_0(builder_, level_ + 1);
    if (!result_) result_ = type_element_national_1(builder_, level_ + 1);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, MysqlTypes.MYSQL_TINYTEXT);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, MysqlTypes.MYSQL_MEDIUMTEXT);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, MysqlTypes.MYSQL_LONGTEXT);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, MysqlTypes.MYSQL_LONG);
    if (!result_) result_ = type_element_national_6(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, null, result_, false, null);
    return result_;
  }

  // (CHARACTER | CHAR) [VARYING] [length]
  private static boolean type_element_national_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "type_element_national_0")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_, level_, 0, null);
    result_ = type_element_national_0_0(builder_, level_ + 1);
    pinned_ = result_;
    result_ = result_ && SqlGeneratedParserUtil.report_error_(builder_, type_element_national_0_1(builder_, level_ + 1));
    result_ = pinned_ && type_element_national_0_2(builder_, level_ + 1) && result_;
    SqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  // CHARACTER | CHAR
  private static boolean type_element_national_0_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "type_element_national_0_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, MysqlTypes.MYSQL_CHARACTER);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, MysqlTypes.MYSQL_CHAR);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // [VARYING]
  private static boolean type_element_national_0_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "type_element_national_0_1")) return false;
    SqlGeneratedParserUtil.consumeToken(builder_, MysqlTypes.MYSQL_VARYING);
    return true;
  }

  // [length]
  private static boolean type_element_national_0_2(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "type_element_national_0_2")) return false;
    length_definition(builder_, level_ + 1);
    return true;
  }

  // VARCHAR length_definition
  private static boolean type_element_national_1(PsiBuilder builder_, int level_) {
    // Unlike CHAR, VARCHAR requires its length: "VARCHAR" alone is reported as an error after the
    // pin.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "type_element_national_1")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_, level_, 0, null);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, MysqlTypes.MYSQL_VARCHAR);
    pinned_ = result_;
    result_ = result_ && length_definition(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  // TEXT [length]
  private static boolean type_element_national_6(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "type_element_national_6")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_, level_, 0, null);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, MysqlTypes.MYSQL_TEXT);
    pinned_ = result_;
    result_ = result_ && type_element_national_6_1(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  // [length]
  private static boolean type_element_national_6_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "type_element_national_6_1")) return false;
    length_definition(builder_, level_ + 1);
    return true;
  }

  // UNICODE
  static boolean unicode_clause(PsiBuilder builder_, int level_) {
    // A single-token rule needs no recursion guard or section marker, because consumeToken either
    // takes the token or leaves the input unchanged.
    return SqlGeneratedParserUtil.consumeToken(builder_, MysqlTypes.MYSQL_UNICODE);
  }

  // constraint_name UNIQUE unique_constraint_definition_2 index_definition
  public static boolean unique_constraint_definition(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "unique_constraint_definition")) return false;
    // Quick exit before opening a marker: the rule can only begin with CONSTRAINT or UNIQUE, which
    // means constraint_name must either start with CONSTRAINT or match nothing. "<constraint>" is
    // the label used for the expected-token message.
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, "<constraint>", MysqlTypes.MYSQL_CONSTRAINT, MysqlTypes.MYSQL_UNIQUE)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_, level_, 0, "<constraint>");
    result_ = constraint_name(builder_, level_ + 1);
    result_ = result_ && SqlGeneratedParserUtil.consumeToken(builder_, MysqlTypes.MYSQL_UNIQUE);
    // The pin is set only after UNIQUE, so "CONSTRAINT name" not followed by UNIQUE rolls back
    // completely and leaves the tokens to other constraint rules.
    pinned_ = result_;
    // These steps are chained with result_, not pinned_. If unique_constraint_definition_2 fails,
    // index_definition is skipped, and the rule still returns true through the pin.
    result_ = result_ && unique_constraint_definition_2(builder_, level_ + 1);
    result_ = result_ && index_definition(builder_, level_ + 1);
    // On success the marker is closed as a MYSQL_UNIQUE_CONSTRAINT_DEFINITION node that covers the
    // optional name as well.
    SqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, MysqlTypes.MYSQL_UNIQUE_CONSTRAINT_DEFINITION, result_, pinned_, null);
    return result_ || pinned_;
  }

}
