package com.intellij.sql.dialects.db2;

import com.intellij.lang.PsiBuilder;
import com.intellij.lang.PsiBuilder.Marker;
import com.intellij.sql.psi.SqlCompositeElementTypes;

import static com.intellij.sql.dialects.SqlGeneratedParserUtil.*;
import static com.intellij.sql.dialects.db2.Db2Types.*;

/**
 * Recursive-descent rules for DB2 SET statements and GET DIAGNOSTICS items; each method takes the
 * builder and a nesting depth, returns whether it matched, and rolls back its marker on failure.
 */
public class Db2OtherParsing {
  // RESET | DB2_SERVER_REFERENCE
  private static boolean standard_set_7_1(PsiBuilder b, int l) {
    // Stops the descent once the nesting depth grows too deep, so malformed input cannot overflow
    // the stack.
    if (!recursion_guard_(b, l, "standard_set_7_1")) return false;
    boolean r = false;
    Marker m = enter_section_(b);
    r = consumeToken(b, Db2Types.DB2_RESET);
    if (!r) r = parseReference(b, l + 1, Db2ElementTypes.Extra.DB2_SERVER_REFERENCE);
    exit_section_(b, m, null, r);
    return r;
  }

  /* ********************************************************** */
  // CURRENT_PATH eq_opt set_path_item (COMMA set_path_item)*
  private static boolean standard_set_8(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "standard_set_8")) return false;
    boolean r = false, p = false;
    Marker m = enter_section_(b, l, _NONE_, null); r = consumeToken(b, DB2_CURRENT_PATH);
    r = r && eq_opt(b, l + 1);
    // Pinned once CURRENT_PATH and the optional '=' match: from here the rule reports errors
    // instead of failing, so the caller keeps this partial tree.
    p = r; // pin = 2
    // report_error_ records a missing path item but parsing still goes on to the comma list, so
    // later items still get a tree.
    r = r && report_error_(b, set_path_item(b, l + 1));
    // The comma list runs whenever the rule is pinned, even after a bad first item; the result
    // stays false if any part failed.
    r = p && standard_set_8_3(b, l + 1) && r;
    exit_section_(b, l, m, null, r, p, null);
    // A pinned rule reports success even with errors, so callers do not backtrack and try other
    // alternatives.
    return r || p;
  }

  private static boolean standard_set_8_3(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "standard_set_8_3")) return false;
    int pos_ = current_position_(b);
    while (true) {
      if (!standard_set_8_3_0(b, l + 1)) break;
      // Leaves the loop if an iteration consumed nothing, so an empty match cannot repeat forever.
      if (!empty_element_parsed_guard_(b, "standard_set_8_3", pos_)) break;
      pos_ = current_position_(b);
    }
    return true;
  }

  private static boolean standard_set_8_3_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "standard_set_8_3_0")) return false;
    boolean r = false;
    Marker m = enter_section_(b);
    r = consumeToken(b, DB2_COMMA);
    r = r && set_path_item(b, l + 1);
    exit_section_(b, m, null, r);
    return r;
  }

  /* ********************************************************** */
  // ROLE eq_opt SQL_ROLE
  private static boolean standard_set_9(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "standard_set_9")) return false;
    boolean r = false, p = false;
    Marker m = enter_section_(b, l, _NONE_, null); r = consumeToken(b, DB2_ROLE);
    r = r && eq_opt(b, l + 1);
    p = r; // pin = 2
    r = r && parseReference(b, l + 1, SqlCompositeElementTypes.SQL_ROLE_REFERENCE);
    exit_section_(b, l, m, null, r, p, null);
    return r || p;
  }

  /* ********************************************************** */
  // SERVER OPTION server_option_name TO DB2_STRING_LITERAL 'FOR' 'SERVER' DB2_SERVER_REFERENCE
  private static boolean standard_set_10(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "standard_set_10")) return false;
    boolean r = false, p = false;
    Marker m = enter_section_(b, l, _NONE_, null); r = consumeTokens(b, 0, DB2_SERVER, DB2_OPTION);
    r = r && Db2DdlParsing.server_option_name(b, l + 1);
    r = r && consumeToken(b, DB2_TO);
    // The pin is not reached until SERVER OPTION, the option name and TO all match; before that a
    // mismatch rolls back the whole rule.
    p = r; // pin = 4
    r = r && report_error_(b, parseString(b, l + 1));
    // FOR SERVER and the reference are still tried after a bad string literal, so their errors are
    // reported at their own place.
    r = p && report_error_(b, consumeTokens(b, -1, DB2_FOR, DB2_SERVER)) && r;
    r = p && parseReference(b, l + 1, Db2ElementTypes.Extra.DB2_SERVER_REFERENCE) && r;
    exit_section_(b, l, m, null, r, p, null);
    return r || p;
  }

  /* ********************************************************** */
  // (SESSION AUTHORIZATION | SESSION_USER) eq_opt session_authorization (ALLOW ADMINISTRATION)?
  private static boolean standard_set_11(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "standard_set_11")) return false;
    boolean r = false, p = false;
    Marker m = enter_section_(b, l, _NONE_, null); r = standard_set_11_0(b, l + 1);
    r = r && eq_opt(b, l + 1);
    p = r; // pin = 2
    // A bad authorization value is reported but ALLOW ADMINISTRATION is still parsed.
    r = r && report_error_(b, standard_set_11_2(b, l + 1));
    r = p && standard_set_11_3(b, l + 1) && r;
    exit_section_(b, l, m, null, r, p, null);
    return r || p;
  }

  // SESSION AUTHORIZATION | SESSION_USER
  private static boolean standard_set_11_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "standard_set_11_0")) return false;
    boolean r = false;
    Marker m = enter_section_(b);
    r = parseTokens(b, 0, DB2_SESSION, DB2_AUTHORIZATION);
    if (!r) r = consumeToken(b, DB2_SESSION_USER);
    exit_section_(b, m, null, r);
    return r;
  }

  // USER | CURRENT_USER | SYSTEM_USER | SQL_USER | DB2_STRING_LITERAL
  private static boolean standard_set_11_2(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "standard_set_11_2")) return false;
    boolean r = false;
    Marker m = enter_section_(b);
    r = consumeToken(b, DB2_USER);
    if (!r) r = consumeToken(b, DB2_CURRENT_USER);
    if (!r) r = consumeToken(b, DB2_SYSTEM_USER);
    // Keywords are tried before the user reference, so if both could match, the keyword is taken.
    if (!r) r = parseReference(b, l + 1, SqlCompositeElementTypes.SQL_USER_REFERENCE);
    if (!r) r = parseString(b, l + 1);
    exit_section_(b, m, null, r);
    return r;
  }

  // (ALLOW ADMINISTRATION)?
  private static boolean standard_set_11_3(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "standard_set_11_3")) return false;
    // Optional tail: the result is ignored and the rule always succeeds, with or without ALLOW
    // ADMINISTRATION.
    parseTokens(b, 0, DB2_ALLOW, DB2_ADMINISTRATION);
    return true;
  }

  /* ********************************************************** */
  // DEFAULT TRANSFORM GROUP eq_opt DB2_TRANSFORM_REFERENCE
  //                   | ISOLATION eq_opt isolation_level
  //                   | LOCK TIMEOUT eq_opt timeout_level
  //                   | SCHEMA eq_opt schema_item
  //                   | PATH eq_opt path_item (COMMA path_item)*
  static boolean standard_set_current_tail(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "standard_set_current_tail")) return false;
    boolean r = false;
    Marker m = enter_section_(b);
    // Alternatives are tried in order; each is pinned after its keywords and '=', so once one gets
    // that far the later ones are never tried.
    r = standard_set_current_tail_0(b, l + 1);
    if (!r) r = standard_set_current_tail_1(b, l + 1);
    if (!r) r = standard_set_current_tail_2(b, l + 1);
    if (!r) r = standard_set_current_tail_3(b, l + 1);
    if (!r) r = standard_set_current_tail_4(b, l + 1);
    exit_section_(b, m, null, r);
    return r;
  }

  // DEFAULT TRANSFORM GROUP eq_opt DB2_TRANSFORM_REFERENCE
  private static boolean standard_set_current_tail_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "standard_set_current_tail_0")) return false;
    boolean r = false, p = false;
    Marker m = enter_section_(b, l, _NONE_, null); r = consumeTokens(b, 0, DB2_DEFAULT, DB2_TRANSFORM, DB2_GROUP);
    r = r && eq_opt(b, l + 1);
    // Pin counts DEFAULT, TRANSFORM, GROUP and eq_opt, so a missing transform reference is an
    // error rather than a mismatch.
    p = r; // pin = 4
    r = r && parseReference(b, l + 1, Db2ElementTypes.Extra.DB2_TRANSFORM_REFERENCE);
    exit_section_(b, l, m, null, r, p, null);
    return r || p;
  }

  // ISOLATION eq_opt isolation_level
  private static boolean standard_set_current_tail_1(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "standard_set_current_tail_1")) return false;
    boolean r = false, p = false;
    Marker m = enter_section_(b, l, _NONE_, null); r = consumeToken(b, DB2_ISOLATION);
    r = r && eq_opt(b, l + 1);
    p = r; // pin = 2
    r = r && standard_set_current_tail_1_2(b, l + 1);
    exit_section_(b, l, m, null, r, p, null);
    return r || p;
  }

  // UR | CS | RR | RS | RESET
  private static boolean standard_set_current_tail_1_2(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "standard_set_current_tail_1_2")) return false;
    boolean r = false;
    Marker m = enter_section_(b);
    r = consumeToken(b, DB2_UR);
    if (!r) r = consumeToken(b, DB2_CS);
    if (!r) r = consumeToken(b, DB2_RR);
    if (!r) r = consumeToken(b, DB2_RS);
    if (!r) r = consumeToken(b, DB2_RESET);
    exit_section_(b, m, null, r);
    return r;
  }

  // LOCK TIMEOUT eq_opt timeout_level
  private static boolean standard_set_current_tail_2(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "standard_set_current_tail_2")) return false;
    boolean r = false, p = false;
    Marker m = enter_section_(b, l, _NONE_, null); r = consumeTokens(b, 0, DB2_LOCK, DB2_TIMEOUT);
    r = r && eq_opt(b, l + 1);
    p = r; // pin = 2
    r = r && standard_set_current_tail_2_3(b, l + 1);
    exit_section_(b, l, m, null, r, p, null);
    return r || p;
  }

  // WAIT (DB2_NUMERIC_LITERAL)?
  //                   | NOT WAIT
  //                   | NULL
  //                   | DB2_NUMERIC_LITERAL
  private static boolean standard_set_current_tail_2_3(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "standard_set_current_tail_2_3")) return false;
    boolean r = false;
    Marker m = enter_section_(b);
    // WAIT with its optional number is tried first; a bare number is tried last, after NOT WAIT
    // and NULL.
    r = standard_set_current_tail_2_3_0(b, l + 1);
    if (!r) r = parseTokens(b, 0, DB2_NOT, DB2_WAIT);
    if (!r) r = consumeToken(b, DB2_NULL);
    if (!r) r = parseNumber(b, l + 1);
    exit_section_(b, m, null, r);
    return r;
  }

  // WAIT (DB2_NUMERIC_LITERAL)?
  private static boolean standard_set_current_tail_2_3_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "standard_set_current_tail_2_3_0")) return false;
    boolean r = false;
    Marker m = enter_section_(b);
    r = consumeToken(b, DB2_WAIT);
    r = r && standard_set_current_tail_2_3_0_1(b, l + 1);
    exit_section_(b, m, null, r);
    return r;
  }

  // (DB2_NUMERIC_LITERAL)?
  private static boolean standard_set_current_tail_2_3_0_1(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "standard_set_current_tail_2_3_0_1")) return false;
    // The number is optional, so a lone WAIT is accepted.
    parseNumber(b, l + 1);
    return true;
  }

  // SCHEMA eq_opt schema_item
  private static boolean standard_set_current_tail_3(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "standard_set_current_tail_3")) return false;
    boolean r = false, p = false;
    Marker m = enter_section_(b, l, _NONE_, null); r = consumeToken(b, DB2_SCHEMA);
    r = r && eq_opt(b, l + 1);
    p = r; // pin = 2
    r = r && standard_set_current_tail_3_2(b, l + 1);
    exit_section_(b, l, m, null, r, p, null);
    return r || p;
  }

  // USER | SESSION_USER | SYSTEM_USER | CURRENT_USER | SQL_SCHEMA | DB2_STRING_LITERAL
  private static boolean standard_set_current_tail_3_2(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "standard_set_current_tail_3_2")) return false;
    boolean r = false;
    Marker m = enter_section_(b);
    r = consumeToken(b, DB2_USER);
    if (!r) r = consumeToken(b, DB2_SESSION_USER);
    if (!r) r = consumeToken(b, DB2_SYSTEM_USER);
    if (!r) r = consumeToken(b, DB2_CURRENT_USER);
    // As with the user value, the session-user keywords win over a schema reference that could
    // also match them.
    if (!r) r = parseReference(b, l + 1, SqlCompositeElementTypes.SQL_SCHEMA_REFERENCE);
    if (!r) r = parseString(b, l + 1);
    exit_section_(b, m, null, r);
    return r;
  }

  // PATH eq_opt path_item (COMMA path_item)*
  private static boolean standard_set_current_tail_4(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "standard_set_current_tail_4")) return false;
    boolean r = false, p = false;
    Marker m = enter_section_(b, l, _NONE_, null); r = consumeToken(b, DB2_PATH);
    r = r && eq_opt(b, l + 1);
    p = r; // pin = 2
    r = r && report_error_(b, set_path_item(b, l + 1));
    // The comma list runs whenever the rule is pinned, even after a bad first path item.
    r = p && standard_set_current_tail_4_3(b, l + 1) && r;
    exit_section_(b, l, m, null, r, p, null);
    return r || p;
  }

  // (COMMA path_item)*
  private static boolean standard_set_current_tail_4_3(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "standard_set_current_tail_4_3")) return false;
    int pos_ = current_position_(b);
    while (true) {
      if (!standard_set_current_tail_4_3_0(b, l + 1)) break;
      // Same no-progress check as the SET PATH list, so an empty match cannot loop forever.
      if (!empty_element_parsed_guard_(b, "standard_set_current_tail_4_3", pos_)) break;
      pos_ = current_position_(b);
    }
    return true;
  }

  // COMMA path_item
  private static boolean standard_set_current_tail_4_3_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "standard_set_current_tail_4_3_0")) return false;
    boolean r = false;
    Marker m = enter_section_(b);
    r = consumeToken(b, DB2_COMMA);
    r = r && set_path_item(b, l + 1);
    exit_section_(b, m, null, r);
    return r;
  }

  /* ********************************************************** */
  // IDENT eq_op (DB2_RETURN_STATUS | DB2_SQL_NESTING_LEVEL | ROW_COUNT)
  static boolean statement_information(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "statement_information")) return false;
    boolean r = false;
    Marker m = enter_section_(b);
    // Any identifier is accepted as the target; only the right-hand side is limited to the three
    // listed items.
    r = consumeIdentifier(b, l + 1);
    r = r && Db2DmlParsing.eq_op(b, l + 1);
    r = r && statement_information_2(b, l + 1);
    exit_section_(b, m, null, r);
    return r;
  }

  // DB2_RETURN_STATUS | DB2_SQL_NESTING_LEVEL | ROW_COUNT
  private static boolean statement_information_2(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "statement_information_2")) return false;
    boolean r = false;
    Marker m = enter_section_(b);
    r = consumeToken(b, DB2_DB2_RETURN_STATUS);
    if (!r) r = consumeToken(b, DB2_DB2_SQL_NESTING_LEVEL);
    if (!r) r = consumeToken(b, DB2_ROW_COUNT);
    exit_section_(b, m, null, r);
    return r;
  }

}
