package com.intellij.sql.dialects.postgresql;

import com.intellij.lang.PsiBuilder;
import com.intellij.lang.PsiBuilder.Marker;

import static com.intellij.sql.dialects.postgresql.PgGeneratedParserUtil.*;
import static com.intellij.sql.dialects.postgresql.PgTypes.*;

public class PgDdlParsing {
  // of column_list
  private static boolean trigger_event_1_1_0(PsiBuilder builder_, int level_) {
    // Returns false once nesting grows too deep, so a runaway recursion fails this rule instead of
    // overflowing the stack.
    if (!recursion_guard_(builder_, level_, "trigger_event_1_1_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    // Not pinned: OF without a valid column list fails the whole section, leaving the caller free
    // to try other input.
    result_ = consumeToken(builder_, PG_OF);
    result_ = result_ && PgGeneratedParser.column_list(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /* ********************************************************** */
  // trigger_event (or trigger_event)*
  static boolean trigger_event_list(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "trigger_event_list")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, 0, (String)null);
    result_ = trigger_event(builder_, level_ + 1);
    // Pinned on the first event: once one event parses, the list reports success even if a later
    // "or" part is broken.
    pinned_ = result_;
    result_ = result_ && trigger_event_list_1(builder_, level_ + 1);
    exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  // (or trigger_event)*
  private static boolean trigger_event_list_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "trigger_event_list_1")) return false;
    while (true) {
      int pos_ = current_position_(builder_);
      // An OR followed by a bad event still returns true through its pin, so the loop keeps going
      // after reporting the error.
      if (!trigger_event_list_1_0(builder_, level_ + 1)) break;
      // Stops the loop if an iteration consumed nothing, which would otherwise repeat at the same
      // position forever.
      if (!empty_element_parsed_guard_(builder_, "trigger_event_list_1", pos_)) break;
    }
    // Zero "or" parts is valid, so this always succeeds unless the depth guard trips.
    return true;
  }

  // or trigger_event
  private static boolean trigger_event_list_1_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "trigger_event_list_1_0")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, 0, (String)null);
    // Pinned on OR, so a dangling "or" is kept and flagged instead of being rolled back.
    result_ = consumeToken(builder_, PG_OR);
    pinned_ = result_;
    result_ = result_ && trigger_event(builder_, level_ + 1);
    exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  /* ********************************************************** */
  // when lparen value_expression rparen
  static boolean trigger_when_clause(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "trigger_when_clause")) return false;
    if (!nextTokenIs(builder_, PG_WHEN)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, 0, (String)null);
    result_ = consumeToken(builder_, PG_WHEN);
    pinned_ = result_;
    // After WHEN is pinned, a missing left paren is reported but parsing goes on to the
    // expression.
    result_ = result_ && report_error_(builder_, consumeToken(builder_, PG_LEFT_PAREN));
    // Keeping result_ last makes the expression and the right paren still get parsed after an
    // earlier part failed.
    result_ = pinned_ && report_error_(builder_, PgExpressionParsing.value_expression(builder_, level_ + 1)) && result_;
    result_ = pinned_ && consumeToken(builder_, PG_RIGHT_PAREN) && result_;
    exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  /* ********************************************************** */
  // on (update|delete) (CASCADE|RESTRICT|SET NULL|SET DEFAULT|NO ACTION)
  static boolean triggered_action(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "triggered_action")) return false;
    // Quick reject when the next token is not ON, before any marker is opened.
    if (!nextTokenIs(builder_, PG_ON)) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    // No pin, so ON followed by anything other than a complete action makes the whole rule fail.
    result_ = consumeToken(builder_, PG_ON);
    result_ = result_ && triggered_action_1(builder_, level_ + 1);
    result_ = result_ && triggered_action_2(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // update|delete
  private static boolean triggered_action_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "triggered_action_1")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, PG_UPDATE);
    if (!result_) result_ = consumeToken(builder_, PG_DELETE);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // CASCADE|RESTRICT|SET NULL|SET DEFAULT|NO ACTION
  private static boolean triggered_action_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "triggered_action_2")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, PG_CASCADE);
    if (!result_) result_ = consumeToken(builder_, PG_RESTRICT);
    // Pin 0 means a lone SET with no NULL after it is taken back, so the SET DEFAULT branch below
    // can still match.
    if (!result_) result_ = parseTokens(builder_, 0, PG_SET, PG_NULL);
    if (!result_) result_ = parseTokens(builder_, 0, PG_SET, PG_DEFAULT);
    if (!result_) result_ = parseTokens(builder_, 0, PG_NO, PG_ACTION);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /* ********************************************************** */
  // identifier with options column_constraint*
  public static boolean type_column_definition(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "type_column_definition")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_, level_, 0, "<type column definition>");
    result_ = parseIdentifier(builder_, level_ + 1);
    // Both WITH and OPTIONS must be present; pin 0 means a lone WITH does not count as a partial
    // match.
    result_ = result_ && consumeTokens(builder_, 0, PG_WITH, PG_OPTIONS);
    result_ = result_ && type_column_definition_3(builder_, level_ + 1);
    // The PG_COLUMN_DEFINITION node is only produced on a full match, since nothing here is
    // pinned.
    exit_section_(builder_, level_, marker_, PG_COLUMN_DEFINITION, result_, false, null);
    return result_;
  }

  // column_constraint*
  private static boolean type_column_definition_3(PsiBuilder builder_, int level_) {
    // Zero constraints is allowed; this loop always returns true unless the depth guard trips.
    if (!recursion_guard_(builder_, level_, "type_column_definition_3")) return false;
    while (true) {
      int pos_ = current_position_(builder_);
      if (!column_constraint(builder_, level_ + 1)) break;
      if (!empty_element_parsed_guard_(builder_, "type_column_definition_3", pos_)) break;
    }
    return true;
  }

  /* ********************************************************** */
  // (type_element_general | user_type) type_element_array*
  static boolean type_element(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "type_element")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, 0, "<type>");
    // Pinned on the base type: "int" with a broken array suffix still counts as a type.
    result_ = type_element_0(builder_, level_ + 1);
    pinned_ = result_;
    result_ = result_ && type_element_1(builder_, level_ + 1);
    exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  // type_element_general | user_type
  private static boolean type_element_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "type_element_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    // Built-in type keywords are tried before user_type, so a name that is also a built-in type
    // parses as the built-in.
    result_ = type_element_general(builder_, level_ + 1);
    if (!result_) result_ = user_type(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // type_element_array*
  private static boolean type_element_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "type_element_1")) return false;
    while (true) {
      int pos_ = current_position_(builder_);
      if (!type_element_array(builder_, level_ + 1)) break;
      if (!empty_element_parsed_guard_(builder_, "type_element_1", pos_)) break;
    }
    return true;
  }

  /* ********************************************************** */
  // ( array_cardinality | array (array_cardinality )? )
  public static boolean type_element_array(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "type_element_array")) return false;
    // The cheap look-ahead on a left bracket or ARRAY skips building a marker when no array suffix
    // can start here; the "<type>" name is what the error message reports as expected.
    if (!nextTokenIs(builder_, "<type>", PG_LEFT_BRACKET, PG_ARRAY)) return false;
    boolean result_ = false;
    // Only one suffix is read per call; repetition comes from the loop in type_element_1.
    Marker marker_ = enter_section_(builder_, level_, 2, "<type>");
    result_ = array_cardinality(builder_, level_ + 1);
    if (!result_) result_ = type_element_array_1(builder_, level_ + 1);
    // Each matched suffix closes its own PG_TYPE_ELEMENT node, so "int[][]" yields one node per
    // bracket pair.
    exit_section_(builder_, level_, marker_, PG_TYPE_ELEMENT, result_, false, null);
    return result_;
  }

  // array (array_cardinality )?
  private static boolean type_element_array_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "type_element_array_1")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, 0, (String)null);
    // Pinned on ARRAY: once the keyword is consumed the suffix counts as parsed, and the
    // cardinality after it is optional.
    result_ = consumeToken(builder_, PG_ARRAY);
    pinned_ = result_;
    result_ = result_ && type_element_array_1_1(builder_, level_ + 1);
    exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  // (array_cardinality )?
  private static boolean type_element_array_1_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "type_element_array_1_1")) return false;
    // The result is ignored because the cardinality is optional; this always succeeds unless the
    // depth guard trips.
    array_cardinality(builder_, level_ + 1);
    return true;
  }

  /* ********************************************************** */
  // one of the built-in type names, tried in order
  public static boolean type_element_general(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "type_element_general")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_, level_, 0, "<type>");
    result_ = consumeToken(builder_, PG_BIGINT);
    if (!result_) result_ = consumeToken(builder_, PG_INT8);
    if (!result_) result_ = consumeToken(builder_, PG_BIGSERIAL);
    if (!result_) result_ = consumeToken(builder_, PG_SERIAL8);
    // BIT is pinned, so "bit" followed by a bad or missing length still returns true with an error
    // rather than falling through to VARBIT.
    if (!result_) result_ = type_element_general_4(builder_, level_ + 1);
    if (!result_) result_ = consumeToken(builder_, PG_VARBIT);
    if (!result_) result_ = consumeToken(builder_, PG_BOOLEAN);
    if (!result_) result_ = consumeToken(builder_, PG_BOOL);
    if (!result_) result_ = consumeToken(builder_, PG_BOX);
    if (!result_) result_ = consumeToken(builder_, PG_BYTEA);
    if (!result_) result_ = type_element_general_10(builder_, level_ + 1);
    if (!result_) result_ = consumeToken(builder_, PG_CIDR);
    if (!result_) result_ = consumeToken(builder_, PG_CIRCLE);
    if (!result_) result_ = consumeToken(builder_, PG_DATE);
    // Pin 1 keeps DOUBLE consumed even if PRECISION is missing, reporting an error instead of
    // trying the later alternatives.
    if (!result_) result_ = parseTokens(builder_, 1, PG_DOUBLE, PG_PRECISION);
    if (!result_) result_ = consumeToken(builder_, PG_FLOAT8);
    if (!result_) result_ = consumeToken(builder_, PG_INET);
    if (!result_) result_ = consumeToken(builder_, PG_INTEGER);
    if (!result_) result_ = consumeToken(builder_, PG_INT2);
    if (!result_) result_ = consumeToken(builder_, PG_INT4);
    if (!result_) result_ = type_element_general_20(builder_, level_ + 1);
    if (!result_) result_ = consumeToken(builder_, PG_LINE);
    if (!result_) result_ = consumeToken(builder_, PG_LSEG);
    if (!result_) result_ = consumeToken(builder_, PG_MACADDR);
    if (!result_) result_ = consumeToken(builder_, PG_MONEY);
    if (!result_) result_ = type_element_general_25(builder_, level_ + 1);
    if (!result_) result_ = consumeToken(builder_, PG_PATH);
    if (!result_) result_ = consumeToken(builder_, PG_POINT);
    if (!result_) result_ = consumeToken(builder_, PG_POLYGON);
    if (!result_) result_ = consumeToken(builder_, PG_REAL);
    if (!result_) result_ = consumeToken(builder_, PG_FLOAT4);
    if (!result_) result_ = type_element_general_31(builder_, level_ + 1);
    if (!result_) result_ = consumeToken(builder_, PG_SMALLINT);
    if (!result_) result_ = consumeToken(builder_, PG_INT);
    if (!result_) result_ = consumeToken(builder_, PG_SERIAL4);
    if (!result_) result_ = consumeToken(builder_, PG_SERIAL);
    if (!result_) result_ = consumeToken(builder_, PG_TEXT);
    if (!result_) result_ = type_element_general_37(builder_, level_ + 1);
    if (!result_) result_ = consumeToken(builder_, PG_TIMETZ);
    if (!result_) result_ = type_element_general_39(builder_, level_ + 1);
    if (!result_) result_ = consumeToken(builder_, PG_TIMESTAMPTZ);
    if (!result_) result_ = consumeToken(builder_, PG_TSQUERY);
    if (!result_) result_ = consumeToken(builder_, PG_TSVECTOR);
    if (!result_) result_ = consumeToken(builder_, PG_TXID_SNAPSHOT);
    if (!result_) result_ = consumeToken(builder_, PG_UUID);
    if (!result_) result_ = consumeToken(builder_, PG_XML);
    if (!result_) result_ = consumeToken(builder_, PG_ABSTIME);
    if (!result_) result_ = consumeToken(builder_, PG_RELTIME);
    if (!result_) result_ = consumeToken(builder_, PG_NAME);
    if (!result_) result_ = consumeToken(builder_, PG_INT4RANGE);
    if (!result_) result_ = consumeToken(builder_, PG_INT8RANGE);
    if (!result_) result_ = consumeToken(builder_, PG_NUMRANGE);
    if (!result_) result_ = consumeToken(builder_, PG_TSRANGE);
    if (!result_) result_ = consumeToken(builder_, PG_TSTZRANGE);
    if (!result_) result_ = consumeToken(builder_, PG_DATERANGE);
    if (!result_) result_ = consumeToken(builder_, PG_JSON);
    if (!result_) result_ = consumeToken(builder_, PG_OID);
    if (!result_) result_ = consumeToken(builder_, PG_REGPROC);
    if (!result_) result_ = consumeToken(builder_, PG_REGPROCEDURE);
    if (!result_) result_ = consumeToken(builder_, PG_REGOPER);
    if (!result_) result_ = consumeToken(builder_, PG_REGOPERATOR);
    if (!result_) result_ = consumeToken(builder_, PG_REGCLASS);
    if (!result_) result_ = consumeToken(builder_, PG_REGTYPE);
    if (!result_) result_ = consumeToken(builder_, PG_REGCONFIG);
    if (!result_) result_ = consumeToken(builder_, PG_REGDICTIONARY);
    exit_section_(builder_, level_, marker_, PG_TYPE_ELEMENT, result_, false, null);
    return result_;
  }

  // BIT (VARYING)? length_definition
  private static boolean type_element_general_4(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "type_element_general_4")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, 0, (String)null);
    result_ = consumeToken(builder_, PG_BIT);
    pinned_ = result_;
    result_ = result_ && report_error_(builder_, type_element_general_4_1(builder_, level_ + 1));
    result_ = pinned_ && length_definition(builder_, level_ + 1) && result_;
    exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  // (VARYING)?
  private static boolean type_element_general_4_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "type_element_general_4_1")) return false;
    // VARYING is optional, so its absence is not an error.
    consumeToken(builder_, PG_VARYING);
    return true;
  }
}
