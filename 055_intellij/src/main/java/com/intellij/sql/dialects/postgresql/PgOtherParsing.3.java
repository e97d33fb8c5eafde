package com.intellij.sql.dialects.postgresql;

import com.intellij.lang.PsiBuilder;
import com.intellij.lang.PsiBuilder.Marker;
import com.intellij.lang.parser.GeneratedParserUtilBase.Parser;
import com.intellij.sql.psi.SqlCompositeElementTypes;

import static com.intellij.sql.dialects.postgresql.PgGeneratedParserUtil.*;
import static com.intellij.sql.dialects.postgresql.PgTypes.*;

/**
 * result_ is always set before it is read, so its initial false value is never used.
 */
@SuppressWarnings({"SimplifiableIfStatement", "UnusedAssignment"})
public class PgOtherParsing {

  // Shared adapter that passes copy_option to p_list as a Parser, one level deeper.
  static final Parser copy_option_parser_ = new Parser() {
    public boolean parse(final PsiBuilder builder_, final int level_) {
      return PgOtherParsing.copy_option(builder_, level_ + 1);
    }
  };
  // Passed as force_part by both COPY ... TO paths, so the repeated option form there uses
  // force_part_to.
  static final Parser force_part_to_parser_ = new Parser() {
    public boolean parse(final PsiBuilder builder_, final int level_) {
      return PgOtherParsing.force_part_to(builder_, level_ + 1);
    }
  };

  // PG_TO (PG_STDOUT | PG_PROGRAM? stringLiteral) copy_with_options?
  private static boolean copy_statement_1_0_1_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "copy_statement_1_0_1_1")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    // _NONE_ with a null element type gives pin and error handling without creating a node of its
    // own.
    Marker marker_ = enter_section_(builder_, level_, _NONE_, null);
    result_ = consumeToken(builder_, PG_TO);
    // Once PG_TO is consumed, the section is pinned: it returns true and keeps its tokens even if
    // the target is missing, so the error is reported here and not by a rolled-back caller.
    pinned_ = result_;
    result_ = result_ && report_error_(builder_, copy_statement_1_0_1_1_1(builder_, level_ + 1));
    // The optional options tail always returns true, so only the target above can make this pinned
    // section report a failure.
    result_ = pinned_ && copy_statement_1_0_1_1_2(builder_, level_ + 1) && result_;
    exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  // PG_STDOUT | PG_PROGRAM? stringLiteral
  private static boolean copy_statement_1_0_1_1_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "copy_statement_1_0_1_1_1")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, PG_STDOUT);
    // PG_PROGRAM is optional and always succeeds, so the alternative below is pinned at once and
    // returns true even with no string literal. After PG_STDOUT fails, this branch therefore never
    // fails; a missing literal is reported inside it instead.
    if (!result_) result_ = copy_statement_1_0_1_1_1_1(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // PG_PROGRAM? stringLiteral
  private static boolean copy_statement_1_0_1_1_1_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "copy_statement_1_0_1_1_1_1")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, _NONE_, null);
    result_ = copy_statement_1_0_1_1_1_1_0(builder_, level_ + 1);
    pinned_ = result_;
    // The pin is already set, so a missing literal leaves an error here while the section still
    // returns true.
    result_ = result_ && parseString(builder_, level_ + 1);
    exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  // PG_PROGRAM?
  private static boolean copy_statement_1_0_1_1_1_1_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "copy_statement_1_0_1_1_1_1_0")) return false;
    consumeToken(builder_, PG_PROGRAM);
    return true;
  }

  // copy_with_options?
  private static boolean copy_statement_1_0_1_1_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "copy_statement_1_0_1_1_2")) return false;
    copy_with_options(builder_, level_ + 1, force_part_to_parser_);
    return true;
  }

  // PG_LEFT_PAREN (query_expression | values_expression) PG_RIGHT_PAREN PG_TO (PG_STDOUT | stringLiteral) copy_with_options?
  private static boolean copy_statement_1_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "copy_statement_1_1")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, _NONE_, null);
    result_ = consumeToken(builder_, PG_LEFT_PAREN);
    pinned_ = result_;
    result_ = result_ && report_error_(builder_, copy_statement_1_1_1(builder_, level_ + 1));
    // With the pin set, report_error_ is evaluated before result_ is checked. Each later step is
    // therefore still parsed after an earlier one failed, so one bad token does not hide the rest
    // of the statement.
    result_ = pinned_ && report_error_(builder_, consumeToken(builder_, PG_RIGHT_PAREN)) && result_;
    result_ = pinned_ && report_error_(builder_, consumeToken(builder_, PG_TO)) && result_;
    result_ = pinned_ && report_error_(builder_, copy_statement_1_1_4(builder_, level_ + 1)) && result_;
    result_ = pinned_ && copy_statement_1_1_5(builder_, level_ + 1) && result_;
    exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  // query_expression|values_expression
  private static boolean copy_statement_1_1_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "copy_statement_1_1_1")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = PgDmlParsing.query_expression(builder_, level_ + 1);
    if (!result_) result_ = PgDmlParsing.values_expression(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // PG_STDOUT | stringLiteral
  private static boolean copy_statement_1_1_4(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "copy_statement_1_1_4")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, PG_STDOUT);
    if (!result_) result_ = parseString(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // copy_with_options?
  private static boolean copy_statement_1_1_5(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "copy_statement_1_1_5")) return false;
    copy_with_options(builder_, level_ + 1, force_part_to_parser_);
    return true;
  }

  /*
    copy_with_options ::= (<<clearIfOn "OLD">> | &(PG_USING | PG_DELIMITERS)) (PG_USING? PG_DELIMITERS stringLiteral)? (PG_WITH PG_NULL PG_AS stringLiteral)?
      | PG_WITH? (<<p_list copy_option>> | <<copy_options_prev force_part>>*)
  */
  static boolean copy_with_options(PsiBuilder builder_, int level_, Parser force_part) {
    if (!recursion_guard_(builder_, level_, "copy_with_options")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    // The legacy branch is tried first. When clearIfOn accepts, that branch succeeds even if it
    // consumes nothing, and the WITH/list form is never tried.
    result_ = copy_with_options_0(builder_, level_ + 1);
    if (!result_) result_ = copy_with_options_1(builder_, level_ + 1, force_part);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // (<<clearIfOn "OLD">> | &(PG_USING | PG_DELIMITERS)) (PG_USING? PG_DELIMITERS stringLiteral)? (PG_WITH PG_NULL PG_AS stringLiteral)?
  private static boolean copy_with_options_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "copy_with_options_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = copy_with_options_0_0(builder_, level_ + 1);
    result_ = result_ && copy_with_options_0_1(builder_, level_ + 1);
    result_ = result_ && copy_with_options_0_2(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // <<clearIfOn "OLD">> | &(PG_USING | PG_DELIMITERS)
  private static boolean copy_with_options_0_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "copy_with_options_0_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = clearIfOn(builder_, level_ + 1, "OLD");
    if (!result_) result_ = copy_with_options_0_0_1(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // &(PG_USING | PG_DELIMITERS)
  private static boolean copy_with_options_0_0_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "copy_with_options_0_0_1")) return false;
    boolean result_ = false;
    // _AND_ makes this a lookahead. PG_USING or PG_DELIMITERS is tested but not consumed, so the
    // optional parts after it can read the same token.
    Marker marker_ = enter_section_(builder_, level_, _AND_, null);
    result_ = copy_with_options_0_0_1_0(builder_, level_ + 1);
    exit_section_(builder_, level_, marker_, null, result_, false, null);
    return result_;
  }

  // PG_USING | PG_DELIMITERS
  private static boolean copy_with_options_0_0_1_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "copy_with_options_0_0_1_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, PG_USING);
    if (!result_) result_ = consumeToken(builder_, PG_DELIMITERS);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // (PG_USING? PG_DELIMITERS stringLiteral)?
  private static boolean copy_with_options_0_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "copy_with_options_0_1")) return false;
    // The clause is optional, so its result is ignored and this always succeeds.
    copy_with_options_0_1_0(builder_, level_ + 1);
    return true;
  }

  // PG_USING? PG_DELIMITERS stringLiteral
  private static boolean copy_with_options_0_1_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "copy_with_options_0_1_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = copy_with_options_0_1_0_0(builder_, level_ + 1);
    result_ = result_ && consumeToken(builder_, PG_DELIMITERS);
    result_ = result_ && parseString(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // PG_USING?
  private static boolean copy_with_options_0_1_0_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "copy_with_options_0_1_0_0")) return false;
    consumeToken(builder_, PG_USING);
    return true;
  }

  // (PG_WITH PG_NULL PG_AS stringLiteral)?
  private static boolean copy_with_options_0_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "copy_with_options_0_2")) return false;
    copy_with_options_0_2_0(builder_, level_ + 1);
    return true;
  }

  // PG_WITH PG_NULL PG_AS stringLiteral
  private static boolean copy_with_options_0_2_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "copy_with_options_0_2_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    // All three tokens must match in order. A partial match, such as WITH NULL without AS, makes
    // the section roll back so the clause counts as absent.
    result_ = consumeTokens(builder_, 0, PG_WITH, PG_NULL, PG_AS);
    result_ = result_ && parseString(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // PG_WITH? (<<p_list copy_option>> | <<copy_options_prev force_part>>*)
  private static boolean copy_with_options_1(PsiBuilder builder_, int level_, Parser force_part) {
    if (!recursion_guard_(builder_, level_, "copy_with_options_1")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = copy_with_options_1_0(builder_, level_ + 1);
    result_ = result_ && copy_with_options_1_1(builder_, level_ + 1, force_part);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // PG_WITH?
  private static boolean copy_with_options_1_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "copy_with_options_1_0")) return false;
    consumeToken(builder_, PG_WITH);
    return true;
  }

  // <<p_list copy_option>> | <<copy_options_prev force_part>>*
  private static boolean copy_with_options_1_1(PsiBuilder builder_, int level_, Parser force_part) {
    if (!recursion_guard_(builder_, level_, "copy_with_options_1_1")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    // The list form is tried before the repeated force_part form. If p_list fails, its section is
    // rolled back before the fallback runs.
    result_ = PgGeneratedParser.p_list(builder_, level_ + 1, copy_option_parser_);
    if (!result_) result_ = copy_with_options_1_1_1(builder_, level_ + 1, force_part);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // <<copy_options_prev force_part>>*
  private static boolean copy_with_options_1_1_1(PsiBuilder builder_, int level_, Parser force_part) {
    if (!recursion_guard_(builder_, level_, "copy_with_options_1_1_1")) return false;
    while (true) {
      // The position is taken before each item so the guard below can stop the loop when an item
      // succeeds without consuming input. Otherwise the loop would spin forever.
      int pos_ = current_position_(builder_);
      if (!copy_options_prev(builder_, level_ + 1, force_part)) break;
      if (!empty_element_parsed_guard_(builder_, "copy_with_options_1_1_1", pos_)) break;
    }
    // Zero items is valid, so this always returns true. Together with the optional PG_WITH, the
    // second branch of copy_with_options accepts empty input.
    return true;
  }

  /*
    create_prepared_statement ::= PG_PREPARE statementReference paren_type_element_list? PG_AS prepare_end_statement
  */
  public static boolean create_prepared_statement(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "create_prepared_statement")) return false;
    // Cheap keyword check before any marker is created, so non-PREPARE input leaves no section
    // behind.
    if (!nextTokenIs(builder_, PG_PREPARE)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, _NONE_, null);
    result_ = consumeToken(builder_, PG_PREPARE);
    result_ = result_ && parseReference(builder_, level_ + 1, PostgresqlElementTypes.Extra.PG_STATEMENT_REFERENCE);
    // The pin is set only after both PREPARE and the statement reference parse. A bad reference
    // rolls the whole statement back, and later parts are then reported as errors instead.
    pinned_ = result_;
    result_ = result_ && report_error_(builder_, create_prepared_statement_2(builder_, level_ + 1));
    result_ = pinned_ && report_error_(builder_, consumeToken(builder_, PG_AS)) && result_;
    result_ = pinned_ && prepare_end_statement(builder_, level_ + 1) && result_;
    // Marks the node as PG_CREATE_PREPARED_STATEMENT on success or when pinned, so a partial
    // statement still gets its element type.
    exit_section_(builder_, level_, marker_, PG_CREATE_PREPARED_STATEMENT, result_, pinned_, null);
    return result_ || pinned_;
  }

  // paren_type_element_list?
  private static boolean create_prepared_statement_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "create_prepared_statement_2")) return false;
    PgDdlParsing.paren_type_element_list(builder_, level_ + 1);
    return true;
  }

  /*
    create_savepoint_statement ::= PG_SAVEPOINT savepointReference
  */
  public static boolean create_savepoint_statement(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "create_savepoint_statement")) return false;
    if (!nextTokenIs(builder_, PG_SAVEPOINT)) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, PG_SAVEPOINT);
    result_ = result_ && parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_SAVEPOINT_REFERENCE);
    // Not pinned: a SAVEPOINT keyword without a reference fails and is rolled back as a whole.
    exit_section_(builder_, marker_, PG_CREATE_SAVEPOINT_STATEMENT, result_);
    return result_;
  }

  /*
    cursor_direction ::= PG_NEXT | PG_PRIOR | PG_FIRST | PG_LAST | PG_ABSOLUTE number | PG_RELATIVE number | PG_ALL | PG_FORWARD cursor_direction_7_1_0? | cursor_direction_8 | number
  */
  static boolean cursor_direction(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "cursor_direction")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, PG_NEXT);
    if (!result_) result_ = consumeToken(builder_, PG_PRIOR);
    if (!result_) result_ = consumeToken(builder_, PG_FIRST);
    if (!result_) result_ = consumeToken(builder_, PG_LAST);
    if (!result_) result_ = cursor_direction_4(builder_, level_ + 1);
    if (!result_) result_ = cursor_direction_5(builder_, level_ + 1);
    if (!result_) result_ = consumeToken(builder_, PG_ALL);
    if (!result_) result_ = cursor_direction_7(builder_, level_ + 1);
    if (!result_) result_ = cursor_direction_8(builder_, level_ + 1);
    // A bare number is the last alternative, so every keyword form above is matched before it.
    if (!result_) result_ = parseNumber(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // PG_ABSOLUTE number
  private static boolean cursor_direction_4(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "cursor_direction_4")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, PG_ABSOLUTE);
    result_ = result_ && parseNumber(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // PG_RELATIVE number
  private static boolean cursor_direction_5(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "cursor_direction_5")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, PG_RELATIVE);
    result_ = result_ && parseNumber(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // PG_FORWARD cursor_direction_7_1_0?
  private static boolean cursor_direction_7(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "cursor_direction_7")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, PG_FORWARD);
    // The count after PG_FORWARD is optional, so a bare FORWARD is a full direction.
    result_ = result_ && cursor_direction_7_1(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // cursor_direction_7_1_0?
  private static boolean cursor_direction_7_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "cursor_direction_7_1")) return false;
    cursor_direction_7_1_0(builder_, level_ + 1);
    return true;
  }

}
