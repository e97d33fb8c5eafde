package com.intellij.sql.dialects.postgresql;

import com.intellij.lang.PsiBuilder;
import com.intellij.lang.PsiBuilder.Marker;
import com.intellij.sql.psi.SqlCompositeElementTypes;

import static com.intellij.sql.dialects.postgresql.PgGeneratedParserUtil.*;
import static com.intellij.sql.dialects.postgresql.PgTypes.*;

public class PgOtherParsing {

  private static boolean object_ref_28(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "object_ref_28")) return false;
    boolean r = false;
    Marker m = enter_section_(b);
    // TEXT SEARCH TEMPLATE must appear in full before the reference is parsed. There is no pin, so
    // a partial match rolls back.
    r = consumeTokens(b, 0, PG_TEXT, PG_SEARCH, PG_TEMPLATE);
    r = r && parseReference(b, l + 1, PostgresqlElementTypes.Extra.PG_TEXT_SEARCH_TEMPLATE_REFERENCE);
    exit_section_(b, m, null, r);
    return r;
  }

  private static boolean object_ref_29(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "object_ref_29")) return false;
    boolean r = false;
    Marker m = enter_section_(b);
    r = consumeToken(b, PG_TRIGGER);
    r = r && parseReference(b, l + 1, SqlCompositeElementTypes.SQL_TRIGGER_REFERENCE);
    // The trigger name is followed by ON and the owning table, and both references are required.
    r = r && consumeToken(b, PG_ON);
    r = r && parseReference(b, l + 1, SqlCompositeElementTypes.SQL_TABLE_REFERENCE);
    exit_section_(b, m, null, r);
    return r;
  }

  private static boolean object_ref_30(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "object_ref_30")) return false;
    boolean r = false;
    Marker m = enter_section_(b);
    r = consumeToken(b, PG_TYPE);
    r = r && parseReference(b, l + 1, SqlCompositeElementTypes.SQL_TYPE_REFERENCE);
    exit_section_(b, m, null, r);
    return r;
  }

  private static boolean object_ref_31(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "object_ref_31")) return false;
    boolean r = false;
    Marker m = enter_section_(b);
    r = consumeToken(b, PG_VIEW);
    r = r && PgGeneratedParser.view_ref(b, l + 1);
    exit_section_(b, m, null, r);
    return r;
  }

  /* ********************************************************** */
  // commit_statement | rollback_to_savepoint_statement | rollback_prepared_statement | rollback_statement
  //     | set_statement | reset_statement | comment_statement | abort_statement | analyze_statement | begin_statement
  //     | checkpoint_statement | close_statement | cluster_statement
  //     | copy_statement | deallocate_statement | declare_cursor_statement | discard_statement | do_statement
  //     | execute_statement | end_statement | explain_statement | fetch_statement | insert_statement
  //     | listen_statement | load_statement | lock_statement
  //     | move_statement | notify_statement | prepare_transaction_statement | create_prepared_statement | reassign_owned_statement | refresh_materialized_view_statement | reindex_statement | release_savepoint_statement | create_savepoint_statement | security_label_statement
  //     | show_statement | start_transaction_statement | unlisten_statement | vacuum_statement
  public static boolean other_statement(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "other_statement")) return false;
    boolean r = false;
    // Alternatives are tried in order and the first success wins. A pinned alternative returns
    // true once its pin is reached, even on a syntax error, so every later alternative is skipped.
    // This is why prepare_transaction_statement must stay ahead of create_prepared_statement.
    Marker m = enter_section_(b, l, _COLLAPSE_, "<other statement>");
    r = commit_statement(b, l + 1);
    if (!r) r = rollback_to_savepoint_statement(b, l + 1);
    if (!r) r = rollback_prepared_statement(b, l + 1);
    if (!r) r = rollback_statement(b, l + 1);
    if (!r) r = set_statement(b, l + 1);
    if (!r) r = reset_statement(b, l + 1);
    if (!r) r = comment_statement(b, l + 1);
    if (!r) r = abort_statement(b, l + 1);
    if (!r) r = analyze_statement(b, l + 1);
    if (!r) r = begin_statement(b, l + 1);
    if (!r) r = checkpoint_statement(b, l + 1);
    if (!r) r = close_statement(b, l + 1);
    if (!r) r = cluster_statement(b, l + 1);
    if (!r) r = copy_statement(b, l + 1);
    if (!r) r = deallocate_statement(b, l + 1);
    if (!r) r = declare_cursor_statement(b, l + 1);
    if (!r) r = discard_statement(b, l + 1);
    if (!r) r = do_statement(b, l + 1);
    if (!r) r = execute_statement(b, l + 1);
    if (!r) r = end_statement(b, l + 1);
    if (!r) r = explain_statement(b, l + 1);
    if (!r) r = fetch_statement(b, l + 1);
    if (!r) r = PgDmlParsing.insert_statement(b, l + 1);
    if (!r) r = listen_statement(b, l + 1);
    if (!r) r = load_statement(b, l + 1);
    if (!r) r = lock_statement(b, l + 1);
    if (!r) r = move_statement(b, l + 1);
    if (!r) r = notify_statement(b, l + 1);
    if (!r) r = prepare_transaction_statement(b, l + 1);
    if (!r) r = create_prepared_statement(b, l + 1);
    if (!r) r = reassign_owned_statement(b, l + 1);
    if (!r) r = refresh_materialized_view_statement(b, l + 1);
    if (!r) r = reindex_statement(b, l + 1);
    if (!r) r = release_savepoint_statement(b, l + 1);
    if (!r) r = create_savepoint_statement(b, l + 1);
    if (!r) r = security_label_statement(b, l + 1);
    if (!r) r = show_statement(b, l + 1);
    if (!r) r = start_transaction_statement(b, l + 1);
    if (!r) r = unlisten_statement(b, l + 1);
    if (!r) r = vacuum_statement(b, l + 1);
    // The "<other statement>" frame name is what error messages show when none of the alternatives
    // match.
    exit_section_(b, l, m, PG_OTHER_STATEMENT, r, false, null);
    return r;
  }

  /* ********************************************************** */
  // select_statement | insert_statement | update_statement | delete_statement | values_expression
  static boolean prepare_end_statement(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "prepare_end_statement")) return false;
    boolean r = false;
    // The marker carries no element type. It only groups the alternatives so that a failed attempt
    // rolls back as a unit.
    Marker m = enter_section_(b);
    r = PgDmlParsing.select_statement(b, l + 1);
    if (!r) r = PgDmlParsing.insert_statement(b, l + 1);
    if (!r) r = PgDmlParsing.update_statement(b, l + 1);
    if (!r) r = PgDmlParsing.delete_statement(b, l + 1);
    if (!r) r = PgDmlParsing.values_expression(b, l + 1);
    exit_section_(b, m, null, r);
    return r;
  }

  /* ********************************************************** */
  // PREPARE TRANSACTION (string_or_number)
  public static boolean prepare_transaction_statement(PsiBuilder b, int l) {
    // The recursion guard fails the rule once the depth l gets too large. Every sub-rule is passed
    // l + 1 so that nesting is counted.
    if (!recursion_guard_(b, l, "prepare_transaction_statement")) return false;
    // This cheap check on the first token returns before any marker is opened, so statements that
    // do not start with PREPARE are rejected without rollback work.
    if (!nextTokenIs(b, PG_PREPARE)) return false;
    boolean r = false, p = false;
    Marker m = enter_section_(b, l, _NONE_, null);
    r = consumeTokens(b, 2, PG_PREPARE, PG_TRANSACTION);
    // After PREPARE TRANSACTION the statement is committed. A missing or bad string_or_number
    // becomes an error inside this node, and the method still returns true.
    p = r; // pin = 2
    r = r && string_or_number(b, l + 1);
    exit_section_(b, l, m, PG_PREPARE_TRANSACTION_STATEMENT, r, p, null);
    return r || p;
  }

  /* ********************************************************** */
  // REASSIGN OWNED BY role_ref_list TO role_ref
  public static boolean reassign_owned_statement(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "reassign_owned_statement")) return false;
    if (!nextTokenIs(b, PG_REASSIGN)) return false;
    boolean r = false, p = false;
    Marker m = enter_section_(b, l, _NONE_, null);
    r = consumeTokens(b, 2, PG_REASSIGN, PG_OWNED, PG_BY);
    p = r; // pin = 2
    // report_error_ records a failure but parsing carries on. The p && ... && r form below still
    // tries TO and the role reference, so one bad role list does not hide later errors.
    r = r && report_error_(b, PgDdlParsing.role_ref_list(b, l + 1));
    r = p && report_error_(b, consumeToken(b, PG_TO)) && r;
    r = p && parseReference(b, l + 1, SqlCompositeElementTypes.SQL_ROLE_REFERENCE) && r;
    exit_section_(b, l, m, PG_REASSIGN_OWNED_STATEMENT, r, p, null);
    return r || p;
  }

  /* ********************************************************** */
  // REFRESH MATERIALIZED VIEW view_ref (WITH [NO] DATA)?
  public static boolean refresh_materialized_view_statement(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "refresh_materialized_view_statement")) return false;
    if (!nextTokenIs(b, PG_REFRESH)) return false;
    boolean r = false, p = false;
    Marker m = enter_section_(b, l, _NONE_, null);
    r = consumeTokens(b, 1, PG_REFRESH, PG_MATERIALIZED, PG_VIEW);
    // Pin 1 commits as soon as REFRESH is seen. A missing MATERIALIZED VIEW is reported here
    // rather than handing the input to another statement rule.
    p = r; // pin = 1
    r = r && report_error_(b, PgGeneratedParser.view_ref(b, l + 1));
    // The optional WITH [NO] DATA tail is still parsed after view_ref fails. Because r comes last,
    // the earlier failure carries through.
    r = p && refresh_materialized_view_statement_4(b, l + 1) && r;
    exit_section_(b, l, m, PG_REFRESH_MATERIALIZED_VIEW_STATEMENT, r, p, null);
    return r || p;
  }

  // (WITH [NO] DATA)?
  private static boolean refresh_materialized_view_statement_4(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "refresh_materialized_view_statement_4")) return false;
    // An optional part always succeeds. A failed inner attempt rolls back its own marker, so
    // nothing is consumed. For example, WITH followed by something other than [NO] DATA leaves
    // WITH unconsumed.
    refresh_materialized_view_statement_4_0(b, l + 1);
    return true;
  }

  // WITH [NO] DATA
  private static boolean refresh_materialized_view_statement_4_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "refresh_materialized_view_statement_4_0")) return false;
    boolean r = false;
    Marker m = enter_section_(b);
    r = consumeToken(b, PG_WITH);
    r = r && refresh_materialized_view_statement_4_0_1(b, l + 1);
    r = r && consumeToken(b, PG_DATA);
    exit_section_(b, m, null, r);
    return r;
  }

  // [NO]
  private static boolean refresh_materialized_view_statement_4_0_1(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "refresh_materialized_view_statement_4_0_1")) return false;
    // NO is optional, so both WITH DATA and WITH NO DATA match.
    consumeToken(b, PG_NO);
    return true;
  }

  /* ********************************************************** */
  // REINDEX (INDEX index_reference | TABLE table_reference | DATABASE catalog_ref | SYSTEM catalog_ref) (FORCE)?
  public static boolean reindex_statement(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "reindex_statement")) return false;
    if (!nextTokenIs(b, PG_REINDEX)) return false;
    boolean r = false, p = false;
    Marker m = enter_section_(b, l, _NONE_, null);
    r = consumeToken(b, PG_REINDEX);
    r = r && reindex_statement_1(b, l + 1);
    // The pin comes after the object kind and name. REINDEX followed by anything else fails the
    // whole rule with nothing consumed. Once pinned, only the optional FORCE is left to parse.
    p = r; // pin = 2
    r = r && reindex_statement_2(b, l + 1);
    exit_section_(b, l, m, PG_REINDEX_STATEMENT, r, p, null);
    return r || p;
  }

  // INDEX index_reference | TABLE table_reference | DATABASE catalog_ref | SYSTEM catalog_ref
  private static boolean reindex_statement_1(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "reindex_statement_1")) return false;
    boolean r = false;
    Marker m = enter_section_(b);
    r = reindex_statement_1_0(b, l + 1);
    if (!r) r = reindex_statement_1_1(b, l + 1);
    if (!r) r = reindex_statement_1_2(b, l + 1);
    if (!r) r = reindex_statement_1_3(b, l + 1);
    exit_section_(b, m, null, r);
    return r;
  }

  // INDEX index_reference
  private static boolean reindex_statement_1_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "reindex_statement_1_0")) return false;
    boolean r = false;
    Marker m = enter_section_(b);
    r = consumeToken(b, PG_INDEX);
    r = r && parseReference(b, l + 1, SqlCompositeElementTypes.SQL_INDEX_REFERENCE);
    exit_section_(b, m, null, r);
    return r;
  }

  // TABLE table_reference
  private static boolean reindex_statement_1_1(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "reindex_statement_1_1")) return false;
    boolean r = false;
    Marker m = enter_section_(b);
    r = consumeToken(b, PG_TABLE);
    r = r && parseReference(b, l + 1, SqlCompositeElementTypes.SQL_TABLE_REFERENCE);
    exit_section_(b, m, null, r);
    return r;
  }

  // DATABASE catalog_ref
  private static boolean reindex_statement_1_2(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "reindex_statement_1_2")) return false;
    boolean r = false;
    Marker m = enter_section_(b);
    r = consumeToken(b, PG_DATABASE);
    r = r && parseReference(b, l + 1, SqlCompositeElementTypes.SQL_CATALOG_REFERENCE);
    exit_section_(b, m, null, r);
    return r;
  }

  // SYSTEM catalog_ref
  private static boolean reindex_statement_1_3(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "reindex_statement_1_3")) return false;
    boolean r = false;
    Marker m = enter_section_(b);
    r = consumeToken(b, PG_SYSTEM);
    r = r && parseReference(b, l + 1, SqlCompositeElementTypes.SQL_CATALOG_REFERENCE);
    exit_section_(b, m, null, r);
    return r;
  }

  // (FORCE)?
  private static boolean reindex_statement_2(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "reindex_statement_2")) return false;
    consumeToken(b, PG_FORCE);
    return true;
  }

  /* ********************************************************** */
  // RELEASE SAVEPOINT? savepoint_reference
  public static boolean release_savepoint_statement(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "release_savepoint_statement")) return false;
    if (!nextTokenIs(b, PG_RELEASE)) return false;
    boolean r = false, p = false;
    Marker m = enter_section_(b, l, _NONE_, null);
    r = consumeToken(b, PG_RELEASE);
    r = r && release_savepoint_statement_1(b, l + 1);
    // SAVEPOINT is optional and its helper always returns true, so the pin is reached right after
    // RELEASE. A missing savepoint reference then becomes an error inside this statement, and the
    // method returns true.
    p = r; // pin = 2
    r = r && parseReference(b, l + 1, SqlCompositeElementTypes.SQL_SAVEPOINT_REFERENCE);
    exit_section_(b, l, m, PG_RELEASE_SAVEPOINT_STATEMENT, r, p, null);
    return r || p;
  }

  // SAVEPOINT?
  private static boolean release_savepoint_statement_1(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "release_savepoint_statement_1")) return false;
    consumeToken(b, PG_SAVEPOINT);
    return true;
  }

  /* ********************************************************** */
  // RESET (SESSION AUTHORIZATION | configuration_parameter | ALL)
  public static boolean reset_statement(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "reset_statement")) return false;
    if (!nextTokenIs(b, PG_RESET)) return false;
    // This rule has no pin. If nothing valid follows RESET, the whole statement rolls back and
    // returns false, so other_statement moves on to its next alternative.
    boolean r = false;
    Marker m = enter_section_(b);
    r = consumeToken(b, PG_RESET);
    r = r && reset_statement_1(b, l + 1);
    exit_section_(b, m, PG_RESET_STATEMENT, r);
    return r;
  }

  // SESSION AUTHORIZATION | configuration_parameter | ALL
  private static boolean reset_statement_1(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "reset_statement_1")) return false;
    boolean r = false;
    Marker m = enter_section_(b);
    // The two-keyword form is tried before configuration_parameter, and the first success wins.
    r = parseTokens(b, 0, PG_SESSION, PG_AUTHORIZATION);
    if (!r) r = configuration_parameter(b, l + 1);
    if (!r) r = consumeToken(b, PG_ALL);
    exit_section_(b, m, null, r);
    return r;
  }

}
