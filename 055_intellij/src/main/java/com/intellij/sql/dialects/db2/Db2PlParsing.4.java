package com.intellij.sql.dialects.db2;

import com.intellij.lang.PsiBuilder;
import com.intellij.sql.dialects.SqlGeneratedParserUtil;
import com.intellij.sql.psi.SqlCompositeElementTypes;

/**
 * Recursive-descent rules for Db2 procedural syntax. Every rule takes the builder and the current
 * depth, and passes level_ + 1 to the rules it calls. A rule returns false when its text is
 * absent, and true when it matched or matched nothing optional. A false rule leaves the token
 * position where it found it, so the caller can try another alternative.
 */
public class Db2PlParsing {

  private static boolean external_and_sql_procedure_option_5(PsiBuilder builder_, int level_) {
    // Each rule checks the depth guard first, so deeply nested input fails the rule instead of
    // overflowing the stack.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "external_and_sql_procedure_option_5")) return false;
    boolean result_ = false;
    // The unnamed section only lets exit_section_ roll back. If MODIFIES or READS matches but SQL
    // DATA does not follow, that token is restored.
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = external_and_sql_procedure_option_5_0(builder_, level_ + 1);
    // A 0 pin means a partial SQL DATA is a plain failure here, not a reported error.
    result_ = result_ && SqlGeneratedParserUtil.consumeTokens(builder_, 0, Db2Types.DB2_SQL, Db2Types.DB2_DATA);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  private static boolean external_and_sql_procedure_option_5_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "external_and_sql_procedure_option_5_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    // MODIFIES is tried before READS. Both are single tokens, so the order does not change what
    // matches.
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, Db2Types.DB2_MODIFIES);
    if (!result_) {
      result_ = SqlGeneratedParserUtil.consumeToken(builder_, Db2Types.DB2_READS);
    }
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  private static boolean external_and_sql_procedure_option_6(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "external_and_sql_procedure_option_6")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, Db2Types.DB2_NOT);
    // Accepts NOT DETERMINISTIC or NOT FENCED, with optional THREADSAFE after FENCED. A NOT with
    // neither is rolled back.
    result_ = result_ && external_and_sql_procedure_option_6_1(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  private static boolean external_and_sql_procedure_option_6_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "external_and_sql_procedure_option_6_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, Db2Types.DB2_DETERMINISTIC);
    if (!result_) {
      result_ = external_and_sql_procedure_option_6_1_1(builder_, level_ + 1);
    }
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  private static boolean external_and_sql_procedure_option_6_1_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "external_and_sql_procedure_option_6_1_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, Db2Types.DB2_FENCED);
    result_ = result_ && external_and_sql_procedure_option_6_1_1_1(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  private static boolean external_and_sql_procedure_option_6_1_1_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "external_and_sql_procedure_option_6_1_1_1")) return false;
    // THREADSAFE is optional, so this rule always succeeds after the guard, even when nothing is
    // consumed.
    SqlGeneratedParserUtil.consumeToken(builder_, Db2Types.DB2_THREADSAFE);
    return true;
  }

  private static boolean external_and_sql_procedure_option_9(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "external_and_sql_procedure_option_9")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 0, Db2Types.DB2_COMMIT, Db2Types.DB2_ON, Db2Types.DB2_RETURN);
    // Only COMMIT ON RETURN followed by what yes_no accepts forms this option. Any shorter run is
    // rolled back.
    result_ = result_ && Db2DdlParsing.yes_no(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  private static boolean external_and_sql_procedure_option_12(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "external_and_sql_procedure_option_12")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = external_and_sql_procedure_option_12_0(builder_, level_ + 1);
    result_ = result_ && SqlGeneratedParserUtil.consumeTokens(builder_, 0, Db2Types.DB2_SAVEPOINT, Db2Types.DB2_LEVEL);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  private static boolean external_and_sql_procedure_option_12_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "external_and_sql_procedure_option_12_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, Db2Types.DB2_OLD);
    if (!result_) {
      result_ = SqlGeneratedParserUtil.consumeToken(builder_, Db2Types.DB2_NEW);
    }
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  private static boolean external_and_sql_procedure_option_14(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "external_and_sql_procedure_option_14")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, Db2Types.DB2_NO);
    // NO must be followed by SQL, EXTERNAL ACTION or DBINFO. A bare NO is not an option here.
    result_ = result_ && external_and_sql_procedure_option_14_1(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  private static boolean external_and_sql_procedure_option_14_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "external_and_sql_procedure_option_14_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, Db2Types.DB2_SQL);
    if (!result_) {
      // parseTokens is used because EXTERNAL may match and ACTION may not. The partial EXTERNAL
      // must be undone before DBINFO is tried.
      result_ = SqlGeneratedParserUtil.parseTokens(builder_, 0, Db2Types.DB2_EXTERNAL, Db2Types.DB2_ACTION);
    }
    if (!result_) {
      result_ = SqlGeneratedParserUtil.consumeToken(builder_, Db2Types.DB2_DBINFO);
    }
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  private static boolean external_and_sql_procedure_option_15(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "external_and_sql_procedure_option_15")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, Db2Types.DB2_PARAMETER);
    // PARAMETER followed by the CCSID form is tried as a separate rule from PARAMETER STYLE.
    result_ = result_ && Db2DdlParsing.ccsid_table_option(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  private static boolean external_and_sql_procedure_option_16(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "external_and_sql_procedure_option_16")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 0, Db2Types.DB2_PARAMETER, Db2Types.DB2_STYLE);
    result_ = result_ && external_and_sql_procedure_option_16_2(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  private static boolean external_and_sql_procedure_option_16_2(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "external_and_sql_procedure_option_16_2")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    // Alternatives are tried in the listed order, and the first that matches ends the choice.
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, Db2Types.DB2_DB2GENERAL);
    if (!result_) {
      result_ = SqlGeneratedParserUtil.consumeToken(builder_, Db2Types.DB2_DB2SQL);
    }
    if (!result_) {
      result_ = SqlGeneratedParserUtil.consumeToken(builder_, Db2Types.DB2_GENERAL);
    }
    if (!result_) {
      // Three tokens are taken as one unit, rolled back together if any is missing.
      result_ = SqlGeneratedParserUtil.parseTokens(builder_, 0, Db2Types.DB2_GENERAL, Db2Types.DB2_WITH, Db2Types.DB2_NULLS);
    }
    if (!result_) {
      result_ = SqlGeneratedParserUtil.consumeToken(builder_, Db2Types.DB2_JAVA);
    }
    if (!result_) {
      result_ = SqlGeneratedParserUtil.consumeToken(builder_, Db2Types.DB2_SQL);
    }
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  private static boolean external_and_sql_procedure_option_17(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "external_and_sql_procedure_option_17")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, Db2Types.DB2_EXTERNAL);
    result_ = result_ && external_and_sql_procedure_option_17_1(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  private static boolean external_and_sql_procedure_option_17_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "external_and_sql_procedure_option_17_1")) return false;
    // The NAME clause is optional, so a bare EXTERNAL is accepted. A NAME without a following
    // string or identifier is rolled back and still counts as success.
    external_and_sql_procedure_option_17_1_0(builder_, level_ + 1);
    return true;
  }

  private static boolean external_and_sql_procedure_option_17_1_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "external_and_sql_procedure_option_17_1_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, Db2Types.DB2_NAME);
    result_ = result_ && external_and_sql_procedure_option_17_1_0_1(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  private static boolean external_and_sql_procedure_option_17_1_0_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "external_and_sql_procedure_option_17_1_0_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    // A quoted string is tried before an identifier, so a string literal never reaches identifier
    // parsing.
    result_ = SqlGeneratedParserUtil.parseString(builder_, level_ + 1);
    if (!result_) {
      result_ = SqlGeneratedParserUtil.parseIdentifier(builder_, level_ + 1);
    }
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  private static boolean external_and_sql_procedure_option_18(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "external_and_sql_procedure_option_18")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, Db2Types.DB2_FENCED);
    result_ = result_ && external_and_sql_procedure_option_18_1(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  private static boolean external_and_sql_procedure_option_18_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "external_and_sql_procedure_option_18_1")) return false;
    // FENCED alone is accepted, and the THREADSAFE / NOT THREADSAFE suffix is optional.
    external_and_sql_procedure_option_18_1_0(builder_, level_ + 1);
    return true;
  }

  private static boolean external_and_sql_procedure_option_18_1_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "external_and_sql_procedure_option_18_1_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, Db2Types.DB2_THREADSAFE);
    if (!result_) {
      // NOT THREADSAFE is matched as a pair so that a NOT followed by something else is left for
      // other rules.
      result_ = SqlGeneratedParserUtil.parseTokens(builder_, 0, Db2Types.DB2_NOT, Db2Types.DB2_THREADSAFE);
    }
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  private static boolean external_and_sql_procedure_option_19(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "external_and_sql_procedure_option_19")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    // PROGRAM TYPE must be followed by SUB or MAIN, or the whole option is undone.
    result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 0, Db2Types.DB2_PROGRAM, Db2Types.DB2_TYPE);
    result_ = result_ && external_and_sql_procedure_option_19_2(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  private static boolean external_and_sql_procedure_option_19_2(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "external_and_sql_procedure_option_19_2")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, Db2Types.DB2_SUB);
    if (!result_) {
      result_ = SqlGeneratedParserUtil.consumeToken(builder_, Db2Types.DB2_MAIN);
    }
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  public static boolean field_definition(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "field_definition")) return false;
    boolean result_ = false;
    // The "<field definition>" frame name is what error messages use for this rule. The section is
    // closed as a DB2_FIELD_DEFINITION node only on success.
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_, level_, 0, "<field definition>");
    // The field name is parsed as a DB2_FIELD_REFERENCE, then a type must follow.
    result_ = SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, Db2ElementTypes.Extra.DB2_FIELD_REFERENCE);
    result_ = result_ && Db2DdlParsing.type_element(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, Db2Types.DB2_FIELD_DEFINITION, result_, false, null);
    return result_;
  }

  /* ********************************************************** */
  // DO block_statement_list
  static boolean for_loop_body(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "for_loop_body")) return false;
    // Quick exit: without DO ahead, no marker is opened and nothing is consumed.
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, Db2Types.DB2_DO)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_, level_, 0, null);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, Db2Types.DB2_DO);
    // Once DO is consumed the rule is pinned. A broken statement list then yields errors inside
    // the body rather than failing the enclosing FOR.
    pinned_ = result_; // pin = 1
    result_ = result_ && block_statement_list(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    // Returns true when pinned even if the list failed, so callers keep going after a DO.
    return result_ || pinned_;
  }

  /* ********************************************************** */
  // FOR for_loop_variable_definition for_loop_body END FOR label_reference?
  public static boolean for_loop_statement(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "for_loop_statement")) return false;
    // Without FOR ahead the rule fails at once, leaving FOR-starting input to other statements.
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, Db2Types.DB2_FOR)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_, level_, 0, null);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, Db2Types.DB2_FOR);
    // After FOR, the statement is committed. Every later part is attempted, and the node is built
    // even if parts are missing.
    pinned_ = result_; // pin = 1
    result_ = result_ && SqlGeneratedParserUtil.report_error_(builder_, for_loop_variable_definition(builder_, level_ + 1));
    // pinned_ comes first and result_ last in each step. A failed earlier part therefore never
    // stops the later ones from being parsed, which keeps END FOR aligned for recovery.
    result_ = pinned_ && SqlGeneratedParserUtil.report_error_(builder_, for_loop_body(builder_, level_ + 1)) && result_;
    // END FOR uses a -1 pin unlike the 0 used elsewhere. A missing END FOR is reported while the
    // statement is still closed as a loop node.
    result_ = pinned_ && SqlGeneratedParserUtil.report_error_(builder_, SqlGeneratedParserUtil.consumeTokens(builder_, -1, Db2Types.DB2_END, Db2Types.DB2_FOR)) && result_;
    result_ = pinned_ && for_loop_statement_5(builder_, level_ + 1) && result_;
    // The node is DB2_LOOP_STATEMENT, the same type used for other loops, not a FOR-specific type.
    SqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, Db2Types.DB2_LOOP_STATEMENT, result_, pinned_, null);
    return result_ || pinned_;
  }

  // label_reference?
  private static boolean for_loop_statement_5(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "for_loop_statement_5")) return false;
    // The trailing label is optional, and its result is ignored.
    SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_LABEL_REFERENCE);
    return true;
  }

  /* ********************************************************** */
  // optional cursor declaration followed by query_expression
  static boolean for_loop_target(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "for_loop_target")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    // The cursor prefix always succeeds, so only the query expression can make the target fail.
    result_ = for_loop_target_0(builder_, level_ + 1);
    result_ = result_ && Db2DmlParsing.query_expression(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // optional cursor declaration
  private static boolean for_loop_target_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "for_loop_target_0")) return false;
    // A partial cursor prefix is rolled back inside the called rule. The query expression then
    // starts from the original position.
    for_loop_target_0_0(builder_, level_ + 1);
    return true;
  }

  // cursor reference, optional sensitivity, CURSOR, further option, FOR
  private static boolean for_loop_target_0_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "for_loop_target_0_0")) return false;
    boolean result_ = false;
    // All five parts must match. For example, a name followed by something other than CURSOR is
    // rolled back, so a query starting with that name still parses.
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_CURSOR_REFERENCE);
    result_ = result_ && for_loop_target_0_0_1(builder_, level_ + 1);
    result_ = result_ && SqlGeneratedParserUtil.consumeToken(builder_, Db2Types.DB2_CURSOR);
    result_ = result_ && for_loop_target_0_0_3(builder_, level_ + 1);
    result_ = result_ && SqlGeneratedParserUtil.consumeToken(builder_, Db2Types.DB2_FOR);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // asensitive_insensitive?
  private static boolean for_loop_target_0_0_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "for_loop_target_0_0_1")) return false;
    // The sensitivity keyword is optional, and its result is ignored.
    Db2DdlParsing.asensitive_insensitive(builder_, level_ + 1);
    return true;
  }

}
