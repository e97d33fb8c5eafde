package com.intellij.sql.dialects.hsqldb;

import com.intellij.lang.PsiBuilder;
import com.intellij.lang.parser.GeneratedParserUtilBase;
import com.intellij.sql.dialects.SqlGeneratedParserUtil;
import com.intellij.sql.psi.SqlCompositeElementTypes;

public class HsqlDdlParsing {
  /**
   * Each parser field wraps one rule as a callback and adds 1 to level_, so the recursion guard
   * counts the callback as a nesting step.
   */
  static final GeneratedParserUtilBase.Parser comma_paren_semicolon_recover_parser_ = new GeneratedParserUtilBase.Parser() {
    @Override
    public boolean parse(PsiBuilder builder_, int level_) {
      return HsqlGeneratedParser.comma_paren_semicolon_recover(builder_, level_ + 1);
    }
  };

  static final GeneratedParserUtilBase.Parser index_ref_parser_ = new GeneratedParserUtilBase.Parser() {
    @Override
    public boolean parse(PsiBuilder builder_, int level_) {
      return SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_INDEX_REFERENCE);
    }
  };

  static final GeneratedParserUtilBase.Parser schema_element_parser_ = new GeneratedParserUtilBase.Parser() {
    @Override
    public boolean parse(PsiBuilder builder_, int level_) {
      return schema_element(builder_, level_ + 1);
    }
  };

  static final GeneratedParserUtilBase.Parser schema_ref_parser_ = new GeneratedParserUtilBase.Parser() {
    @Override
    public boolean parse(PsiBuilder builder_, int level_) {
      return SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_SCHEMA_REFERENCE);
    }
  };

  static final GeneratedParserUtilBase.Parser sequence_ref_parser_ = new GeneratedParserUtilBase.Parser() {
    @Override
    public boolean parse(PsiBuilder builder_, int level_) {
      return SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_SEQUENCE_REFERENCE);
    }
  };

  static final GeneratedParserUtilBase.Parser table_ref_parser_ = new GeneratedParserUtilBase.Parser() {
    @Override
    public boolean parse(PsiBuilder builder_, int level_) {
      return SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_TABLE_REFERENCE);
    }
  };

  /**
   * Views reuse the table reference parser, so a view name is built as SQL_TABLE_REFERENCE and
   * there is no separate view reference node.
   */
  static final GeneratedParserUtilBase.Parser view_ref_parser_ = table_ref_parser_;

/* ********************************************************** */
  // hsql_large hsql_object lob_length_definition?
  private static boolean type_element_general_6_1_1(PsiBuilder builder_, int level_) {
    // The recursion guard returns false when the nesting level is too deep, so a runaway nesting
    // fails the rule instead of overflowing the stack.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "type_element_general_6_1_1")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_, level_, 0, null);
    // The 1 pins after the first token. LARGE followed by anything other than OBJECT still commits
    // this branch, and the missing OBJECT is reported as an error.
    result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 1, HsqlTypes.HSQL_LARGE, HsqlTypes.HSQL_OBJECT);
    pinned_ = result_; // pin = 1
    result_ = result_ && type_element_general_6_1_1_2(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    // Once pinned, the rule returns true even if a later part failed. The caller takes the branch
    // and the error stays in the tree, with no backtracking to other alternatives.
    return result_ || pinned_;
  }

  // ( lob_length_definition )?
  private static boolean type_element_general_6_1_1_2(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "type_element_general_6_1_1_2")) return false;
    // The result is ignored on purpose. An absent length is legal, so this optional part always
    // succeeds and consumes nothing when no length follows.
    lob_length_definition(builder_, level_ + 1);
    return true;
  }

  /* ********************************************************** */
  // char_length_definition?
  private static boolean type_element_general_6_1_2(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "type_element_general_6_1_2")) return false;
    char_length_definition(builder_, level_ + 1);
    return true;
  }

  /* ********************************************************** */
  // (  hsql_varchar | hsql_longvarchar | hsql_varchar_ignorecase ) char_length_definition?
  private static boolean type_element_general_7(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "type_element_general_7")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_, level_, 0, null);
    result_ = type_element_general_7_0(builder_, level_ + 1);
    pinned_ = result_; // pin = 1
    result_ = result_ && type_element_general_7_1(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  // hsql_varchar | hsql_longvarchar | hsql_varchar_ignorecase
  private static boolean type_element_general_7_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "type_element_general_7_0")) return false;
    boolean result_ = false;
    // This plain section rolls back whatever was consumed if no alternative matches. The token
    // types are distinct, so the order of the checks does not change the outcome.
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, HsqlTypes.HSQL_VARCHAR);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, HsqlTypes.HSQL_LONGVARCHAR);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, HsqlTypes.HSQL_VARCHAR_IGNORECASE);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // char_length_definition?
  private static boolean type_element_general_7_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "type_element_general_7_1")) return false;
    char_length_definition(builder_, level_ + 1);
    return true;
  }

  /* ********************************************************** */
  // hsql_clob ( lob_length_definition )?
  private static boolean type_element_general_8(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "type_element_general_8")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_, level_, 0, null);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, HsqlTypes.HSQL_CLOB);
    pinned_ = result_; // pin = 1
    result_ = result_ && type_element_general_8_1(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  // ( lob_length_definition )?
  private static boolean type_element_general_8_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "type_element_general_8_1")) return false;
    lob_length_definition(builder_, level_ + 1);
    return true;
  }

  /* ********************************************************** */
  // (  hsql_binary | hsql_varbinary ) (  hsql_varying length_definition | hsql_large hsql_object ( lob_length_definition )? | length_definition? )
  private static boolean type_element_general_9(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "type_element_general_9")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_, level_, 0, null);
    result_ = type_element_general_9_0(builder_, level_ + 1);
    pinned_ = result_; // pin = 1
    result_ = result_ && type_element_general_9_1(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  // hsql_binary | hsql_varbinary
  private static boolean type_element_general_9_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "type_element_general_9_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, HsqlTypes.HSQL_BINARY);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, HsqlTypes.HSQL_VARBINARY);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // type_element_general_9_1_0 | type_element_general_9_1_1 | type_element_general_9_1_2
  private static boolean type_element_general_9_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "type_element_general_9_1")) return false;
    boolean result_ = false;
    // Order matters here: the third alternative is optional and always succeeds. Moving it earlier
    // would stop VARYING or LARGE OBJECT from ever being tried, leaving those tokens unconsumed.
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = type_element_general_9_1_0(builder_, level_ + 1);
    if (!result_) result_ = type_element_general_9_1_1(builder_, level_ + 1);
    if (!result_) result_ = type_element_general_9_1_2(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // hsql_varying length_definition
  private static boolean type_element_general_9_1_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "type_element_general_9_1_0")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_, level_, 0, null);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, HsqlTypes.HSQL_VARYING);
    pinned_ = result_; // pin = 1
    // After VARYING the length is required. VARYING without a length still returns true through
    // the pin, with an error recorded.
    result_ = result_ && length_definition(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  // hsql_large hsql_object ( lob_length_definition )?
  private static boolean type_element_general_9_1_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "type_element_general_9_1_1")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_, level_, 0, null);
    result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 1, HsqlTypes.HSQL_LARGE, HsqlTypes.HSQL_OBJECT);
    pinned_ = result_; // pin = 1
    result_ = result_ && type_element_general_9_1_1_2(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  // ( lob_length_definition )?
  private static boolean type_element_general_9_1_1_2(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "type_element_general_9_1_1_2")) return false;
    lob_length_definition(builder_, level_ + 1);
    return true;
  }

  // length_definition?
  private static boolean type_element_general_9_1_2(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "type_element_general_9_1_2")) return false;
    length_definition(builder_, level_ + 1);
    return true;
  }

  /* ********************************************************** */
  // hsql_longvarbinary length_definition?
  private static boolean type_element_general_10(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "type_element_general_10")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_, level_, 0, null);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, HsqlTypes.HSQL_LONGVARBINARY);
    pinned_ = result_; // pin = 1
    result_ = result_ && type_element_general_10_1(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  // length_definition?
  private static boolean type_element_general_10_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "type_element_general_10_1")) return false;
    length_definition(builder_, level_ + 1);
    return true;
  }

  /* ********************************************************** */
  // hsql_blob lob_length_definition
  private static boolean type_element_general_11(PsiBuilder builder_, int level_) {
    // Unlike CLOB, the length after BLOB is not optional. A bare BLOB is still accepted as this
    // type through the pin, but it gets an error.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "type_element_general_11")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_, level_, 0, null);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, HsqlTypes.HSQL_BLOB);
    pinned_ = result_; // pin = 1
    result_ = result_ && lob_length_definition(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  /* ********************************************************** */
  // hsql_bit ( type_element_general_12_1_0 | type_element_general_12_1_1 )
  private static boolean type_element_general_12(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "type_element_general_12")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_, level_, 0, null);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, HsqlTypes.HSQL_BIT);
    pinned_ = result_; // pin = 1
    // A bare BIT with no suffix succeeds, because the second alternative is an optional length
    // that always matches.
    result_ = result_ && type_element_general_12_1(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  // type_element_general_12_1_0 | type_element_general_12_1_1
  private static boolean type_element_general_12_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "type_element_general_12_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    // VARYING must be tried first; the optional length alternative below it would otherwise match
    // empty input and win.
    result_ = type_element_general_12_1_0(builder_, level_ + 1);
    if (!result_) result_ = type_element_general_12_1_1(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // hsql_varying length_definition
  private static boolean type_element_general_12_1_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "type_element_general_12_1_0")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_, level_, 0, null);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, HsqlTypes.HSQL_VARYING);
    pinned_ = result_; // pin = 1
    result_ = result_ && length_definition(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  // length_definition?
  private static boolean type_element_general_12_1_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "type_element_general_12_1_1")) return false;
    length_definition(builder_, level_ + 1);
    return true;
  }

  /* ********************************************************** */
  // ( hsql_timestamp | hsql_datetime | hsql_time ) ( length_definition )? ( (  hsql_without | hsql_with ) hsql_time hsql_zone )?
  private static boolean type_element_general_15(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "type_element_general_15")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_, level_, 0, null);
    result_ = type_element_general_15_0(builder_, level_ + 1);
    pinned_ = result_; // pin = 1
    // report_error_ records a failure without stopping. The optional length always returns true
    // here, so this line only fails if the recursion guard trips.
    result_ = result_ && SqlGeneratedParserUtil.report_error_(builder_, type_element_general_15_1(builder_, level_ + 1));
    // The sub-rule is called before result_ is tested, so the time zone clause is still parsed
    // after an earlier failure, as long as the rule is pinned.
    result_ = pinned_ && type_element_general_15_2(builder_, level_ + 1) && result_;
    SqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  // hsql_timestamp | hsql_datetime | hsql_time
  private static boolean type_element_general_15_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "type_element_general_15_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, HsqlTypes.HSQL_TIMESTAMP);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, HsqlTypes.HSQL_DATETIME);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, HsqlTypes.HSQL_TIME);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // length_definition?
  private static boolean type_element_general_15_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "type_element_general_15_1")) return false;
    length_definition(builder_, level_ + 1);
    return true;
  }

  // type_element_general_15_2_0?
  private static boolean type_element_general_15_2(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "type_element_general_15_2")) return false;
    // The whole WITH/WITHOUT TIME ZONE clause is optional. TIMESTAMP(6) with nothing after it is
    // complete.
    type_element_general_15_2_0(builder_, level_ + 1);
    return true;
  }

  // (  hsql_without | hsql_with ) hsql_time hsql_zone
  private static boolean type_element_general_15_2_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "type_element_general_15_2_0")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_, level_, 0, null);
    result_ = type_element_general_15_2_0_0(builder_, level_ + 1);
    pinned_ = result_; // pin = 1
    // The -1 means no pin inside the token run. Each missing token is reported, so WITH followed
    // by anything but TIME ZONE is flagged while the clause stays committed by WITH.
    result_ = result_ && SqlGeneratedParserUtil.report_error_(builder_, SqlGeneratedParserUtil.consumeTokens(builder_, -1, HsqlTypes.HSQL_TIME, HsqlTypes.HSQL_ZONE));
    SqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  // hsql_without | hsql_with
  private static boolean type_element_general_15_2_0_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "type_element_general_15_2_0_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, HsqlTypes.HSQL_WITHOUT);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, HsqlTypes.HSQL_WITH);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /* ********************************************************** */
  // hsql_interval interval_qualifier
  private static boolean type_element_general_16(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "type_element_general_16")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_, level_, 0, null);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, HsqlTypes.HSQL_INTERVAL);
    pinned_ = result_; // pin = 1
    result_ = result_ && interval_qualifier(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  /* ********************************************************** */
  // constraint_name hsql_unique hsql_left_paren column_list hsql_right_paren constraint_characteristic_clause
  public static boolean unique_constraint_definition(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "unique_constraint_definition")) return false;
    // A quick look-ahead rejects the rule unless the next token is CONSTRAINT or UNIQUE, before
    // any marker is created. "<constraint>" is the label shown in the expected-token error
    // message.
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, "<constraint>", HsqlTypes.HSQL_CONSTRAINT, HsqlTypes.HSQL_UNIQUE)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    // The section carries the "<constraint>" label, so a failure before the pin is reported
    // against that name rather than against a single token.
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_, level_, 0, "<constraint>");
    result_ = constraint_name(builder_, level_ + 1);
    result_ = result_ && SqlGeneratedParserUtil.consumeToken(builder_, HsqlTypes.HSQL_UNIQUE);
    // The pin is on UNIQUE, the second element. If the constraint name parses but UNIQUE does not
    // follow, everything is rolled back and other constraint forms can still be tried.
    pinned_ = result_; // pin = 2
    result_ = result_ && SqlGeneratedParserUtil.report_error_(builder_, SqlGeneratedParserUtil.consumeToken(builder_, HsqlTypes.HSQL_LEFT_PAREN));
    // From here on each piece is parsed even if the previous one failed: pinned_ is tested first
    // and result_ last. For example, UNIQUE (a, b with no closing paren still yields a
    // UNIQUE_CONSTRAINT_DEFINITION node, with an error at the missing paren.
    result_ = pinned_ && SqlGeneratedParserUtil.report_error_(builder_, HsqlGeneratedParser.column_list(builder_, level_ + 1)) && result_;
    result_ = pinned_ && SqlGeneratedParserUtil.report_error_(builder_, SqlGeneratedParserUtil.consumeToken(builder_, HsqlTypes.HSQL_RIGHT_PAREN)) && result_;
    // The characteristic clause is still parsed after a failed column list or paren, so any
    // deferrable-style suffix ends up inside this node.
    result_ = pinned_ && constraint_characteristic_clause(builder_, level_ + 1) && result_;
    // After the pin the node is closed with its element type even when result_ is false. Tools
    // that walk the tree see a unique constraint with errors inside it.
    SqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, HsqlTypes.HSQL_UNIQUE_CONSTRAINT_DEFINITION, result_, pinned_, null);
    return result_ || pinned_;
  }
}
