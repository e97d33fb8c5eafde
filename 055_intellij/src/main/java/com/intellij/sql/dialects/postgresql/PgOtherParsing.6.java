package com.intellij.sql.dialects.postgresql;

import com.intellij.lang.PsiBuilder;
import com.intellij.lang.PsiBuilder.Marker;
import com.intellij.sql.psi.SqlCompositeElementTypes;

import static com.intellij.sql.dialects.postgresql.PgGeneratedParserUtil.*;
import static com.intellij.sql.dialects.postgresql.PgTypes.*;

public class PgOtherParsing {
  /* ********************************************************** */
  // SESSION CHARACTERISTICS AS TRANSACTION tx_mode_list
  private static boolean global_set_2(PsiBuilder builder_, int level_) {
    // Every rule starts with the recursion guard and passes level_ + 1 to its children, so deep
    // nesting ends with a plain failure.
    if (!recursion_guard_(builder_, level_, "global_set_2")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    // All four keywords must appear in this exact order before the transaction mode list is
    // parsed.
    result_ = consumeTokens(builder_, 0, PG_SESSION, PG_CHARACTERISTICS, PG_AS, PG_TRANSACTION);
    result_ = result_ && tx_mode_list(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /* ********************************************************** */
  // LISTEN identifier
  public static boolean listen_statement(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "listen_statement")) return false;
    // Cheap lookahead. It returns before a marker is created when the statement keyword is absent.
    if (!nextTokenIs(builder_, PG_LISTEN)) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, PG_LISTEN);
    result_ = result_ && consumeIdentifier(builder_, level_ + 1);
    exit_section_(builder_, marker_, PG_LISTEN_STATEMENT, result_);
    return result_;
  }

  /* ********************************************************** */
  // LOAD string
  public static boolean load_statement(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "load_statement")) return false;
    if (!nextTokenIs(builder_, PG_LOAD)) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, PG_LOAD);
    result_ = result_ && parseString(builder_, level_ + 1);
    exit_section_(builder_, marker_, PG_LOAD_STATEMENT, result_);
    return result_;
  }

  /* ********************************************************** */
  // SQL | C | string_or_token
  static boolean language_spec(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "language_spec")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    // SQL and C are checked before the generic string_or_token, so these two keywords are claimed
    // by their own tokens first.
    result_ = consumeToken(builder_, PG_SQL);
    if (!result_) result_ = consumeToken(builder_, PG_C);
    if (!result_) result_ = PgDdlParsing.string_or_token(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /* ********************************************************** */
  // ACCESS ( SHARE | EXCLUSIVE )
  //                      | ROW ( SHARE | EXCLUSIVE )
  //                      | SHARE ( ROW EXCLUSIVE | UPDATE EXCLUSIVE )?
  //                      | EXCLUSIVE
  static boolean lock_mode(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "lock_mode")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = lock_mode_0(builder_, level_ + 1);
    if (!result_) result_ = lock_mode_1(builder_, level_ + 1);
    if (!result_) result_ = lock_mode_2(builder_, level_ + 1);
    // Bare EXCLUSIVE is tried last. Earlier branches only match it as the second token after
    // ACCESS or ROW.
    if (!result_) result_ = consumeToken(builder_, PG_EXCLUSIVE);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // ACCESS ( SHARE | EXCLUSIVE )
  private static boolean lock_mode_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "lock_mode_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, PG_ACCESS);
    result_ = result_ && lock_mode_0_1(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // SHARE | EXCLUSIVE
  private static boolean lock_mode_0_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "lock_mode_0_1")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, PG_SHARE);
    if (!result_) result_ = consumeToken(builder_, PG_EXCLUSIVE);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // ROW ( SHARE | EXCLUSIVE )
  private static boolean lock_mode_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "lock_mode_1")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, PG_ROW);
    result_ = result_ && lock_mode_1_1(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // SHARE | EXCLUSIVE
  private static boolean lock_mode_1_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "lock_mode_1_1")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, PG_SHARE);
    if (!result_) result_ = consumeToken(builder_, PG_EXCLUSIVE);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // SHARE ( ROW EXCLUSIVE | UPDATE EXCLUSIVE )?
  private static boolean lock_mode_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "lock_mode_2")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    // The SHARE branch must not come before a longer form that starts with SHARE. Here, only the
    // optional suffix extends it.
    result_ = consumeToken(builder_, PG_SHARE);
    result_ = result_ && lock_mode_2_1(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // ( ROW EXCLUSIVE | UPDATE EXCLUSIVE )?
  private static boolean lock_mode_2_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "lock_mode_2_1")) return false;
    // The optional group succeeds even if neither suffix matches. SHARE alone is a valid mode, and
    // both suffixes are taken greedily when present.
    lock_mode_2_1_0(builder_, level_ + 1);
    return true;
  }

  // ROW EXCLUSIVE | UPDATE EXCLUSIVE
  private static boolean lock_mode_2_1_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "lock_mode_2_1_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = parseTokens(builder_, 0, PG_ROW, PG_EXCLUSIVE);
    if (!result_) result_ = parseTokens(builder_, 0, PG_UPDATE, PG_EXCLUSIVE);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /* ********************************************************** */
  // LOCK TABLE? ONLY? table_ref_list (IN lock_mode MODE)? NOWAIT?
  public static boolean lock_statement(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "lock_statement")) return false;
    if (!nextTokenIs(builder_, PG_LOCK)) return false;
    boolean result_ = false, pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, 0, null);
    result_ = consumeToken(builder_, PG_LOCK);
    result_ = result_ && lock_statement_1(builder_, level_ + 1);
    // TABLE? always succeeds, so the rule pins as soon as LOCK is consumed. From here on, later
    // failures are reported but the method still returns true.
    pinned_ = result_;
    // ONLY? always returns true, so this report never fires. The call only moves past an optional
    // ONLY.
    result_ = result_ && report_error_(builder_, lock_statement_2(builder_, level_ + 1));
    // Once pinned, the table list is parsed even if an earlier part failed, and a missing list is
    // reported as an error instead of rejecting the whole LOCK statement.
    result_ = pinned_ && report_error_(builder_, PgDdlParsing.table_ref_list(builder_, level_ + 1)) && result_;
    result_ = pinned_ && report_error_(builder_, lock_statement_4(builder_, level_ + 1)) && result_;
    // NOWAIT? cannot fail, so it needs no error report. It is still placed before result_ so it is
    // tried after an earlier error.
    result_ = pinned_ && lock_statement_5(builder_, level_ + 1) && result_;
    exit_section_(builder_, level_, marker_, PG_LOCK_STATEMENT, result_, pinned_, null);
    // A pinned statement counts as recognised even when result_ is false, so callers never fall
    // back to another statement kind after LOCK.
    return result_ || pinned_;
  }

  // TABLE?
  private static boolean lock_statement_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "lock_statement_1")) return false;
    consumeToken(builder_, PG_TABLE);
    return true;
  }

  // ONLY?
  private static boolean lock_statement_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "lock_statement_2")) return false;
    consumeToken(builder_, PG_ONLY);
    return true;
  }

  // (IN lock_mode MODE)?
  private static boolean lock_statement_4(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "lock_statement_4")) return false;
    // IN not followed by a full "lock_mode MODE" fails this group, but the group as a whole still
    // reports success.
    lock_statement_4_0(builder_, level_ + 1);
    return true;
  }

  // IN lock_mode MODE
  private static boolean lock_statement_4_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "lock_statement_4_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    // All three parts are required in order. For example, "IN SHARE" without MODE does not match.
    result_ = consumeToken(builder_, PG_IN);
    result_ = result_ && lock_mode(builder_, level_ + 1);
    result_ = result_ && consumeToken(builder_, PG_MODE);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // NOWAIT?
  private static boolean lock_statement_5(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "lock_statement_5")) return false;
    consumeToken(builder_, PG_NOWAIT);
    return true;
  }

  /* ********************************************************** */
  // MOVE (cursor_direction (FROM | IN)?)? cursor_reference
  public static boolean move_statement(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "move_statement")) return false;
    if (!nextTokenIs(builder_, PG_MOVE)) return false;
    boolean result_ = false, pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, 0, null);
    result_ = consumeToken(builder_, PG_MOVE);
    result_ = result_ && move_statement_1(builder_, level_ + 1);
    // MOVE plus the optional direction always pins once MOVE is read. A missing cursor reference
    // then yields an error inside a PG_MOVE_STATEMENT node rather than no match.
    pinned_ = result_;
    result_ = result_ && parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_CURSOR_REFERENCE);
    exit_section_(builder_, level_, marker_, PG_MOVE_STATEMENT, result_, pinned_, null);
    return result_ || pinned_;
  }

  // (cursor_direction (FROM | IN)?)?
  private static boolean move_statement_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "move_statement_1")) return false;
    // The direction and its FROM/IN are one optional unit. FROM or IN is only looked for after a
    // direction has matched.
    move_statement_1_0(builder_, level_ + 1);
    return true;
  }

  // cursor_direction (FROM | IN)?
  private static boolean move_statement_1_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "move_statement_1_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = cursor_direction(builder_, level_ + 1);
    result_ = result_ && move_statement_1_0_1(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // (FROM | IN)?
  private static boolean move_statement_1_0_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "move_statement_1_0_1")) return false;
    move_statement_1_0_1_0(builder_, level_ + 1);
    return true;
  }

  // FROM | IN
  private static boolean move_statement_1_0_1_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "move_statement_1_0_1_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, PG_FROM);
    if (!result_) result_ = consumeToken(builder_, PG_IN);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /* ********************************************************** */
  // NOTIFY identifier (COMMA string)?
  public static boolean notify_statement(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "notify_statement")) return false;
    if (!nextTokenIs(builder_, PG_NOTIFY)) return false;
    boolean result_ = false, pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, 0, null);
    result_ = consumeToken(builder_, PG_NOTIFY);
    result_ = result_ && consumeIdentifier(builder_, level_ + 1);
    // Pins only after the channel identifier. A bare NOTIFY with no identifier is not matched at
    // all, while a bad payload after the identifier is kept as an error.
    pinned_ = result_;
    // The payload group is optional, so this never turns result_ false.
    result_ = result_ && notify_statement_2(builder_, level_ + 1);
    exit_section_(builder_, level_, marker_, PG_NOTIFY_STATEMENT, result_, pinned_, null);
    return result_ || pinned_;
  }

  // (COMMA string)?
  private static boolean notify_statement_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "notify_statement_2")) return false;
    // An absent ", string" payload still leaves the statement valid.
    notify_statement_2_0(builder_, level_ + 1);
    return true;
  }

  // COMMA string
  private static boolean notify_statement_2_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "notify_statement_2_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    // A comma must be followed by a string. Otherwise this group fails as a whole.
    result_ = consumeToken(builder_, PG_COMMA);
    result_ = result_ && parseString(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /* ********************************************************** */
  // TABLESPACE tablespace_reference
  //                 | COLUMN column_reference
  //                 | ... (object_ref_2 through object_ref_31, tried in order)
  static boolean object_ref(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "object_ref")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = object_ref_0(builder_, level_ + 1);
    if (!result_) result_ = object_ref_1(builder_, level_ + 1);
    if (!result_) result_ = object_ref_2(builder_, level_ + 1);
    if (!result_) result_ = object_ref_3(builder_, level_ + 1);
    if (!result_) result_ = object_ref_4(builder_, level_ + 1);
    if (!result_) result_ = object_ref_5(builder_, level_ + 1);
    if (!result_) result_ = object_ref_6(builder_, level_ + 1);
    if (!result_) result_ = object_ref_7(builder_, level_ + 1);
    if (!result_) result_ = object_ref_8(builder_, level_ + 1);
    if (!result_) result_ = object_ref_9(builder_, level_ + 1);
    if (!result_) result_ = object_ref_10(builder_, level_ + 1);
    if (!result_) result_ = object_ref_11(builder_, level_ + 1);
    if (!result_) result_ = object_ref_12(builder_, level_ + 1);
    if (!result_) result_ = object_ref_13(builder_, level_ + 1);
    if (!result_) result_ = object_ref_14(builder_, level_ + 1);
    if (!result_) result_ = object_ref_15(builder_, level_ + 1);
    if (!result_) result_ = object_ref_16(builder_, level_ + 1);
    if (!result_) result_ = object_ref_17(builder_, level_ + 1);
    if (!result_) result_ = object_ref_18(builder_, level_ + 1);
    if (!result_) result_ = object_ref_19(builder_, level_ + 1);
    if (!result_) result_ = object_ref_20(builder_, level_ + 1);
    if (!result_) result_ = object_ref_21(builder_, level_ + 1);
    if (!result_) result_ = object_ref_22(builder_, level_ + 1);
    if (!result_) result_ = object_ref_23(builder_, level_ + 1);
    if (!result_) result_ = object_ref_24(builder_, level_ + 1);
    if (!result_) result_ = object_ref_25(builder_, level_ + 1);
    if (!result_) result_ = object_ref_26(builder_, level_ + 1);
    if (!result_) result_ = object_ref_27(builder_, level_ + 1);
    if (!result_) result_ = object_ref_28(builder_, level_ + 1);
    if (!result_) result_ = object_ref_29(builder_, level_ + 1);
    if (!result_) result_ = object_ref_30(builder_, level_ + 1);
    if (!result_) result_ = object_ref_31(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // TABLESPACE tablespace_reference
  private static boolean object_ref_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "object_ref_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, PG_TABLESPACE);
    // The keyword alone is not enough. A tablespace reference must follow for this branch to
    // match.
    result_ = result_ && parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_TABLESPACE_REFERENCE);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // COLUMN column_reference
  private static boolean object_ref_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "object_ref_1")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, PG_COLUMN);
    result_ = result_ && parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_COLUMN_REFERENCE);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }
}
