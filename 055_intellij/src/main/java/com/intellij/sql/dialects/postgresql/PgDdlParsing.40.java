package com.intellij.sql.dialects.postgresql;

import com.intellij.lang.PsiBuilder;
import com.intellij.lang.PsiBuilder.Marker;

import static com.intellij.sql.dialects.postgresql.PgTypes.*;
import static com.intellij.sql.psi.SqlCompositeElementTypes.*;

public class PgDdlParsing {

  // '(' table_ref_list ')', pinned on the opening paren
  public static boolean table_ref_list_as_ref_list(PsiBuilder b, int l) {
    if (!PgGeneratedParserUtil.recursion_guard_(b, l, "table_ref_list_as_ref_list")) return false;
    // Without a leading '(' this returns false before any section is opened. Nothing is consumed
    // and no error is recorded.
    if (!PgGeneratedParserUtil.nextTokenIs(b, PG_LEFT_PAREN)) return false;
    boolean r = false;
    boolean pinned = false;
    Marker m = PgGeneratedParserUtil.enter_section_(b, l, 0, null);
    r = PgGeneratedParserUtil.consumeToken(b, PG_LEFT_PAREN);
    pinned = r;
    // A failed table_ref_list is reported at this point. r carries its result on to the ')' step,
    // so the paren is still attempted.
    r = r && PgGeneratedParserUtil.report_error_(b, table_ref_list(b, l + 1));
    // The ')' is consumed before "&& r" is applied. So after an '(', a closing paren is still
    // taken here even when the inner list failed, and it is not left for the caller.
    r = pinned && PgGeneratedParserUtil.consumeToken(b, PG_RIGHT_PAREN) && r;
    PgGeneratedParserUtil.exit_section_(b, l, m, PG_REFERENCE_LIST, r, pinned, null);
    // Once '(' is consumed, the rule reports success even if its body failed. exit_section_ gets
    // pinned=true, so the error stays inside this PG_REFERENCE_LIST and the caller sees a match.
    return r || pinned;
  }

  // STORAGE PARAMETERS PART 1 {{
  /*
  TABLE option

  autovacuum_enabled (boolean)
  toast.autovacuum_enabled (boolean)
  autovacuum_vacuum_threshold (integer)
  toast.autovacuum_vacuum_threshold (integer)
  autovacuum_vacuum_scale_factor (floating point)
  toast.autovacuum_vacuum_scale_factor (floating point)
  autovacuum_analyze_threshold (integer)
  autovacuum_analyze_scale_factor (floating point)
  autovacuum_vacuum_cost_delay (integer)
  toast.autovacuum_vacuum_cost_delay (integer)
  autovacuum_vacuum_cost_limit (integer)
  toast.autovacuum_vacuum_cost_limit (integer)
  autovacuum_freeze_min_age (integer)
  toast.autovacuum_freeze_min_age (integer)
  autovacuum_freeze_max_age (integer)
  toast.autovacuum_freeze_max_age (integer)
  autovacuum_freeze_table_age (integer)
  toast.autovacuum_freeze_table_age (integer)
   */

  static boolean table_storage_option(PsiBuilder b, int l) {
    if (!PgGeneratedParserUtil.recursion_guard_(b, l, "table_storage_option")) return false;
    boolean r = false;
    Marker m = PgGeneratedParserUtil.enter_section_(b);
    r = table_storage_option_0(b, l + 1);

    // The option name must be followed by opt_value. If either fails, the whole section is rolled
    // back and nothing is consumed.
    r = r && opt_value(b, l + 1);
    PgGeneratedParserUtil.exit_section_(b, m, null, r);
    return r;
  }

  private static boolean table_storage_option_0(PsiBuilder b, int l) {
      boolean r = false;

      if (!PgGeneratedParserUtil.recursion_guard_(b, l, "table_storage_option_0")) return false;
      Marker m = PgGeneratedParserUtil.enter_section_(b);
      // OIDS is tried before alter_table_parameter. The first to match decides the option name.
      r = PgGeneratedParserUtil.consumeToken(b, PG_OIDS);
      if (!r) r = alter_table_parameter(b, l + 1);
      PgGeneratedParserUtil.exit_section_(b, m, null, r);
      return r;
  }

  static boolean table_storage_parameter(PsiBuilder b, int l) {
    boolean r = false;
    if (!PgGeneratedParserUtil.recursion_guard_(b, l, "table_storage_parameter")) return false;

    Marker m = PgGeneratedParserUtil.enter_section_(b);
    // Alternatives are tried in order and the first match wins. Each runs in its own section, so a
    // partial match is rolled back before the next one starts at the same token. An example is
    // "toast." followed by a different keyword.
    r = table_storage_parameter_0(b, l + 1);
    if (!r) r = table_storage_parameter_1(b, l + 1);
    if (!r) r = table_storage_parameter_2(b, l + 1);
    if (!r) r = table_storage_parameter_3(b, l + 1);
    if (!r) r = table_storage_parameter_4(b, l + 1);
    if (!r) r = table_storage_parameter_5(b, l + 1);
    if (!r) r = table_storage_parameter_6(b, l + 1);
    if (!r) r = table_storage_parameter_7(b, l + 1);
    if (!r) r = table_storage_parameter_8(b, l + 1);
    if (!r) r = table_storage_parameter_9(b, l + 1);
    if (!r) r = table_storage_parameter_10(b, l + 1);
    PgGeneratedParserUtil.exit_section_(b, m, null, r);
    return r;
  }

  private static boolean table_storage_parameter_0(PsiBuilder b, int l) {
      boolean r = false;

      if (!PgGeneratedParserUtil.recursion_guard_(b, l, "table_storage_parameter_0")) return false;
      Marker m = PgGeneratedParserUtil.enter_section_(b);
      r = PgGeneratedParserUtil.consumeToken(b, PG_FILLFACTOR);
      r = r && PgGeneratedParserUtil.consumeToken(b, PG_LEFT_PAREN);
      // FILLFACTOR takes no "toast." prefix and requires a number in parentheses.
      r = r && PgGeneratedParserUtil.parseNumber(b, l + 1);
      r = r && PgGeneratedParserUtil.consumeToken(b, PG_RIGHT_PAREN);
      PgGeneratedParserUtil.exit_section_(b, m, null, r);
      return r;
  }

  private static boolean table_storage_parameter_1(PsiBuilder b, int l) {
    boolean r = false;

    if (!PgGeneratedParserUtil.recursion_guard_(b, l, "table_storage_parameter_1")) return false;
    Marker m = PgGeneratedParserUtil.enter_section_(b);
    // toast_opt_prefix always returns true, so r is true here. The keyword after it is accepted
    // with or without "toast.".
    r = toast_opt_prefix(b, l + 1);
    r = r && PgGeneratedParserUtil.consumeToken(b, PG_AUTOVACUUM_ENABLED);
    r = r && PgGeneratedParserUtil.consumeToken(b, PG_LEFT_PAREN);
    // autovacuum_enabled takes a boolean literal in parentheses, not a number.
    r = r && PgGeneratedParser.boolean_literal(b, l + 1);
    r = r && PgGeneratedParserUtil.consumeToken(b, PG_RIGHT_PAREN);
    PgGeneratedParserUtil.exit_section_(b, m, null, r);
    return r;
  }

  private static boolean table_storage_parameter_2(PsiBuilder b, int l) {
      boolean r = false;

      if (!PgGeneratedParserUtil.recursion_guard_(b, l, "table_storage_parameter_2")) return false;
      Marker m = PgGeneratedParserUtil.enter_section_(b);
      r = toast_opt_prefix(b, l + 1);
      r = r && PgGeneratedParserUtil.consumeToken(b, PG_AUTOVACUUM_VACUUM_THRESHOLD);
      r = r && PgGeneratedParserUtil.consumeToken(b, PG_LEFT_PAREN);
      r = r && PgGeneratedParserUtil.parseNumber(b, l + 1);
      r = r && PgGeneratedParserUtil.consumeToken(b, PG_RIGHT_PAREN);
      PgGeneratedParserUtil.exit_section_(b, m, null, r);
      return r;
  }

  private static boolean table_storage_parameter_3(PsiBuilder b, int l) {
      boolean r = false;

      if (!PgGeneratedParserUtil.recursion_guard_(b, l, "table_storage_parameter_3")) return false;
      Marker m = PgGeneratedParserUtil.enter_section_(b);

      r = toast_opt_prefix(b, l + 1);
      r = r && PgGeneratedParserUtil.consumeToken(b, PG_AUTOVACUUM_VACUUM_SCALE_FACTOR);
      r = r && PgGeneratedParserUtil.consumeToken(b, PG_LEFT_PAREN);
      // Scale factors use the same parseNumber as the integer parameters. This rule does not tell
      // floating point values from integers.
      r = r && PgGeneratedParserUtil.parseNumber(b, l + 1);
      r = r && PgGeneratedParserUtil.consumeToken(b, PG_RIGHT_PAREN);
      PgGeneratedParserUtil.exit_section_(b, m, null, r);
      return r;
  }

  private static boolean table_storage_parameter_4(PsiBuilder b, int l) {
      boolean r = false;

      if (!PgGeneratedParserUtil.recursion_guard_(b, l, "table_storage_parameter_4")) return false;
      Marker m = PgGeneratedParserUtil.enter_section_(b);

      // There is no toast_opt_prefix in this alternative or in table_storage_parameter_5. So
      // "toast.autovacuum_analyze_threshold" and "toast.autovacuum_analyze_scale_factor" are not
      // accepted, matching the option list above.
      r = PgGeneratedParserUtil.consumeToken(b, PG_AUTOVACUUM_ANALYZE_THRESHOLD);
      r = r && PgGeneratedParserUtil.consumeToken(b, PG_LEFT_PAREN);
      r = r && PgGeneratedParserUtil.parseNumber(b, l + 1);
      r = r && PgGeneratedParserUtil.consumeToken(b, PG_RIGHT_PAREN);
      PgGeneratedParserUtil.exit_section_(b, m, null, r);
      return r;
  }

  private static boolean table_storage_parameter_5(PsiBuilder b, int l) {
      boolean r = false;

      if (!PgGeneratedParserUtil.recursion_guard_(b, l, "table_storage_parameter_5")) return false;
      Marker m = PgGeneratedParserUtil.enter_section_(b);

      r = PgGeneratedParserUtil.consumeToken(b, PG_AUTOVACUUM_ANALYZE_SCALE_FACTOR);
      r = r && PgGeneratedParserUtil.consumeToken(b, PG_LEFT_PAREN);
      r = r && PgGeneratedParserUtil.parseNumber(b, l + 1);
      r = r && PgGeneratedParserUtil.consumeToken(b, PG_RIGHT_PAREN);
      PgGeneratedParserUtil.exit_section_(b, m, null, r);
      return r;
  }

  private static boolean table_storage_parameter_6(PsiBuilder b, int l) {
      boolean r = false;

      if (!PgGeneratedParserUtil.recursion_guard_(b, l, "table_storage_parameter_6")) return false;
      Marker m = PgGeneratedParserUtil.enter_section_(b);

      r = toast_opt_prefix(b, l + 1);
      r = r && PgGeneratedParserUtil.consumeToken(b, PG_AUTOVACUUM_VACUUM_COST_DELAY);
      r = r && PgGeneratedParserUtil.consumeToken(b, PG_LEFT_PAREN);
      r = r && PgGeneratedParserUtil.parseNumber(b, l + 1);
      r = r && PgGeneratedParserUtil.consumeToken(b, PG_RIGHT_PAREN);
      PgGeneratedParserUtil.exit_section_(b, m, null, r);
      return r;
  }

  private static boolean table_storage_parameter_7(PsiBuilder b, int l) {
      boolean r = false;

      if (!PgGeneratedParserUtil.recursion_guard_(b, l, "table_storage_parameter_7")) return false;
      Marker m = PgGeneratedParserUtil.enter_section_(b);

      r = toast_opt_prefix(b, l + 1);
      r = r && PgGeneratedParserUtil.consumeToken(b, PG_AUTOVACUUM_VACUUM_COST_LIMIT);
      r = r && PgGeneratedParserUtil.consumeToken(b, PG_LEFT_PAREN);
      r = r && PgGeneratedParserUtil.parseNumber(b, l + 1);
      r = r && PgGeneratedParserUtil.consumeToken(b, PG_RIGHT_PAREN);
      PgGeneratedParserUtil.exit_section_(b, m, null, r);
      return r;
  }

  private static boolean table_storage_parameter_8(PsiBuilder b, int l) {
      boolean r = false;

      if (!PgGeneratedParserUtil.recursion_guard_(b, l, "table_storage_parameter_8")) return false;
      Marker m = PgGeneratedParserUtil.enter_section_(b);

      r = toast_opt_prefix(b, l + 1);
      r = r && PgGeneratedParserUtil.consumeToken(b, PG_AUTOVACUUM_FREEZE_MIN_AGE);
      r = r && PgGeneratedParserUtil.consumeToken(b, PG_LEFT_PAREN);
      r = r && PgGeneratedParserUtil.parseNumber(b, l + 1);
      r = r && PgGeneratedParserUtil.consumeToken(b, PG_RIGHT_PAREN);
      PgGeneratedParserUtil.exit_section_(b, m, null, r);
      return r;
  }

  private static boolean table_storage_parameter_9(PsiBuilder b, int l) {
      boolean r = false;

      if (!PgGeneratedParserUtil.recursion_guard_(b, l, "table_storage_parameter_9")) return false;
      Marker m = PgGeneratedParserUtil.enter_section_(b);

      r = toast_opt_prefix(b, l + 1);
      r = r && PgGeneratedParserUtil.consumeToken(b, PG_AUTOVACUUM_FREEZE_MAX_AGE);
      r = r && PgGeneratedParserUtil.consumeToken(b, PG_LEFT_PAREN);
      r = r && PgGeneratedParserUtil.parseNumber(b, l + 1);
      r = r && PgGeneratedParserUtil.consumeToken(b, PG_RIGHT_PAREN);
      PgGeneratedParserUtil.exit_section_(b, m, null, r);
      return r;
  }

  private static boolean table_storage_parameter_10(PsiBuilder b, int l) {
      boolean r = false;

      if (!PgGeneratedParserUtil.recursion_guard_(b, l, "table_storage_parameter_10")) return false;
      Marker m = PgGeneratedParserUtil.enter_section_(b);

      r = toast_opt_prefix(b, l + 1);
      r = r && PgGeneratedParserUtil.consumeToken(b, PG_AUTOVACUUM_FREEZE_TABLE_AGE);
      r = r && PgGeneratedParserUtil.consumeToken(b, PG_LEFT_PAREN);
      r = r && PgGeneratedParserUtil.parseNumber(b, l + 1);
      r = r && PgGeneratedParserUtil.consumeToken(b, PG_RIGHT_PAREN);
      PgGeneratedParserUtil.exit_section_(b, m, null, r);
      return r;
  }

  static boolean tablespace_option(final PsiBuilder b, final int l) {
    if (!PgGeneratedParserUtil.recursion_guard_(b, l, "tablespace_option")) return false;
    // This is a fast rejection before a section is opened. Both accepted tokens are listed, so the
    // order of the consumeToken calls below only picks which one is checked first.
    if (!PgGeneratedParserUtil.nextTokenIs(b, "", PG_RANDOM_PAGE_COST, PG_SEQ_PAGE_COST)) return false;

    boolean r = false;
    Marker m = PgGeneratedParserUtil.enter_section_(b);
    r = PgGeneratedParserUtil.consumeToken(b, PG_SEQ_PAGE_COST);

    if (!r) r = PgGeneratedParserUtil.consumeToken(b, PG_RANDOM_PAGE_COST);
    PgGeneratedParserUtil.exit_section_(b, m, null, r);
    return r;

  }
  // }} STORAGE PARAMETERS PART 1

  static boolean tablespace_ref_list(PsiBuilder b, int l) {
    boolean r = false;
    if (!PgGeneratedParserUtil.recursion_guard_(b, l, "tablespace_ref_list")) return false;

    boolean pinned;
    Marker m = PgGeneratedParserUtil.enter_section_(b, l, 0, null);

    // The first reference pins the list. Without it nothing is consumed and false is returned;
    // after it, the rule counts as matched even if later parts fail.
    r = PgGeneratedParserUtil.parseReference(b, l + 1, SQL_TABLESPACE_REFERENCE);
    pinned = r;
    // tablespace_ref_list_1 always returns true, so r here ends up equal to pinned.
    r = r && tablespace_ref_list_1(b, l + 1);
    PgGeneratedParserUtil.exit_section_(b, l, m, null, r, pinned, null);
    return r || pinned;
  }

  // zero or more ", tablespace" tails
  private static boolean tablespace_ref_list_1(PsiBuilder b, int l) {
      if (!PgGeneratedParserUtil.recursion_guard_(b, l, "tablespace_ref_list_1")) return false;
      int c = PgGeneratedParserUtil.current_position_(b);
      while (true) {
          if (!tablespace_ref_list_1_0(b, l + 1)) break;
          // This stops the loop if an iteration left the position unchanged since c, so a tail
          // that consumes nothing cannot repeat forever.
          if (!PgGeneratedParserUtil.empty_element_parsed_guard_(b, "tablespace_ref_list_1", c))
              break;
          c = PgGeneratedParserUtil.current_position_(b);
      }
      // Zero tails is valid, so a single tablespace reference is a complete list.
      return true;
  }

  private static boolean tablespace_ref_list_1_0(PsiBuilder b, int l) {
      boolean r = false;

      if (!PgGeneratedParserUtil.recursion_guard_(b, l, "tablespace_ref_list_1_0")) return false;
      boolean pinned;
      Marker m = PgGeneratedParserUtil.enter_section_(b, l, 0, null);

      // The comma pins each tail. "a," with no reference after it reports an error but still
      // returns true, and the loop then stops at the next token that is not a comma.
      r = PgGeneratedParserUtil.consumeToken(b, PG_COMMA);
      pinned = r;
      r = r && PgGeneratedParserUtil.parseReference(b, l + 1, SQL_TABLESPACE_REFERENCE);
      PgGeneratedParserUtil.exit_section_(b, l, m, null, r, pinned, null);
      return r || pinned;
  }


  static boolean temporary_or_temp(PsiBuilder b, int l) {
      boolean r = false;

      if (!PgGeneratedParserUtil.recursion_guard_(b, l, "temporary_or_temp")) return false;
      Marker m = PgGeneratedParserUtil.enter_section_(b);
      r = PgGeneratedParserUtil.consumeToken(b, PG_TEMPORARY);
      if (!r) r = PgGeneratedParserUtil.consumeToken(b, PG_TEMP);
      // UNLOGGED is accepted here as well as TEMPORARY and TEMP.
      if (!r) r = PgGeneratedParserUtil.consumeToken(b, PG_UNLOGGED);
      PgGeneratedParserUtil.exit_section_(b, m, null, r);
      return r;
  }

  static boolean to_or_eq(final PsiBuilder b, final int l) {
    if (!PgGeneratedParserUtil.recursion_guard_(b, l, "to_or_eq")) return false;
    // Only TO or '=' can pass. Anything else returns false without consuming.
    if (!PgGeneratedParserUtil.nextTokenIs(b, "", PG_OP_EQ, PG_TO)) return false;

    boolean r = false;
    Marker m = PgGeneratedParserUtil.enter_section_(b);
    r = PgGeneratedParserUtil.consumeToken(b, PG_TO);

    if (!r) r = PgGeneratedParserUtil.consumeToken(b, PG_OP_EQ);
    PgGeneratedParserUtil.exit_section_(b, m, null, r);
    return r;
  }


  // optional "toast." prefix of a storage parameter
  static boolean toast_opt_prefix(PsiBuilder b, int l) {
      if (!PgGeneratedParserUtil.recursion_guard_(b, l, "toast_opt_prefix")) return false;
      // The result is ignored because the prefix is optional. This rule never fails except on the
      // recursion guard.
      toast_opt_prefix_0(b, l + 1);
      return true;
  }

  private static boolean toast_opt_prefix_0(PsiBuilder b, int l) {
      boolean r = false;
      if (!PgGeneratedParserUtil.recursion_guard_(b, l, "toast_opt_prefix_0")) return false;
      Marker m = PgGeneratedParserUtil.enter_section_(b);
      r = PgGeneratedParserUtil.consumeToken(b, PG_TOAST);
      // TOAST without a following DOT fails this section, and the section rolls back the TOAST
      // token. The prefix is consumed only as the pair "toast.".
      r = r && PgGeneratedParserUtil.consumeToken(b, PG_DOT);
      PgGeneratedParserUtil.exit_section_(b, m, null, r);
      return r;
  }

  static boolean trigger_event(PsiBuilder b, int l) {
    boolean r = false;

    if (!PgGeneratedParserUtil.recursion_guard_(b, l, "trigger_event")) return false;
    Marker m = PgGeneratedParserUtil.enter_section_(b);
    r = PgGeneratedParserUtil.consumeToken(b, PG_INSERT);

    // The UPDATE branch is tried after INSERT and before DELETE and TRUNCATE. Each alternative
    // starts at the same token because failed sections roll back.
    if (!r) r = trigger_event_1(b, l + 1);

    if (!r) r = PgGeneratedParserUtil.consumeToken(b, PG_DELETE);

    if (!r) r = PgGeneratedParserUtil.consumeToken(b, PG_TRUNCATE);
    PgGeneratedParserUtil.exit_section_(b, m, null, r);
    return r;
  }

  private static boolean trigger_event_1(PsiBuilder b, int l) {
      boolean r = false;

      if (!PgGeneratedParserUtil.recursion_guard_(b, l, "trigger_event_1")) return false;
      Marker m = PgGeneratedParserUtil.enter_section_(b);

      r = PgGeneratedParserUtil.consumeToken(b, PG_UPDATE);
      // After UPDATE, trigger_event_1_1 always returns true. A bare UPDATE therefore matches, and
      // whatever trigger_event_1_1_0 parses is optional.
      r = r && trigger_event_1_1(b, l + 1);
      PgGeneratedParserUtil.exit_section_(b, m, null, r);
      return r;
  }

  private static boolean trigger_event_1_1(PsiBuilder b, int l) {

      if (!PgGeneratedParserUtil.recursion_guard_(b, l, "trigger_event_1_1")) return false;
      // The result is ignored, which makes this tail optional.
      trigger_event_1_1_0(b, l + 1);
      return true;
  }
}
