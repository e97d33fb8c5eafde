package com.intellij.sql.dialects.sqlserver;

import com.intellij.lang.PsiBuilder;
import com.intellij.lang.PsiBuilder.Marker;
import com.intellij.sql.dialects.tsql.TsqlElementTypes;
import com.intellij.sql.psi.SqlCompositeElementTypes;

import static com.intellij.sql.dialects.sqlserver.TsqlGeneratedParserUtil.*;
import static com.intellij.sql.dialects.sqlserver.TsqlPlParsing.external_method_clause;
import static com.intellij.sql.dialects.sqlserver.TsqlPlParsing.pl_statement;
import static com.intellij.sql.dialects.sqlserver.TsqlTypes.*;

/**
 * Scratch values like result_ = false are overwritten before use, and the nested ifs mirror the
 * alternatives one by one, so these inspections are silenced.
 */
@SuppressWarnings({"SimplifiableIfStatement", "UnusedAssignment"})
public class TsqlDdlParsing {

  /* ********************************************************** */
  // 'ON' | 'OFF'
  static boolean on_off(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "on_off")) return false;
    // A quick lookahead on ON or OFF returns false before any marker is opened, so other
    // alternatives pay nothing for a miss.
    if (!nextTokenIs(builder_, "", TSQL_OFF, TSQL_ON)) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, TSQL_ON);
    if (!result_) result_ = consumeToken(builder_, TSQL_OFF);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /* ********************************************************** */
  // 'ON' partition_scheme_or_filegroup
  public static boolean on_partition_scheme_clause(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "on_partition_scheme_clause")) return false;
    if (!nextTokenIs(builder_, TSQL_ON)) return false;
    boolean result_ = false, pinned_ = false;
    // This section form takes the level and pin flag, so a pinned failure can still close as a
    // node with an error instead of rolling back.
    Marker marker_ = enter_section_(builder_, level_, 0, null);
    result_ = consumeToken(builder_, TSQL_ON);
    // Pinned after ON alone: any input starting with ON is claimed here, and a missing target
    // becomes an error inside this clause.
    pinned_ = result_; // pin = 1
    result_ = result_ && partition_scheme_or_filegroup(builder_, level_ + 1);
    exit_section_(builder_, level_, marker_, TSQL_ON_PARTITION_SCHEME_CLAUSE, result_, pinned_, null);
    // Once pinned this returns true even if the target failed, so callers cannot use a false
    // result to try another ON clause.
    return result_ || pinned_;
  }

  /* ********************************************************** */
  // 'ON' securable_ref
  static boolean on_securable_clause(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "on_securable_clause")) return false;
    if (!nextTokenIs(builder_, TSQL_ON)) return false;
    boolean result_ = false, pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, 0, null);
    result_ = consumeToken(builder_, TSQL_ON);
    pinned_ = result_; // pin = 1
    result_ = result_ && securable_ref(builder_, level_ + 1);
    // A null element type leaves no node of its own; the ON token and securable_ref become
    // children of the caller's node.
    exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  /* ********************************************************** */
  // 'OPEN' 'MASTER' 'KEY' decryption_by_password_clause
  public static boolean open_master_key_statement(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "open_master_key_statement")) return false;
    if (!nextTokenIs(builder_, TSQL_OPEN)) return false;
    boolean result_ = false, pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, 0, null);
    // Pin 2 inside consumeTokens means "OPEN SYMMETRIC" fails quietly here before MASTER, so the
    // whole section rolls back and the symmetric key statement can be tried on the same OPEN.
    result_ = consumeTokens(builder_, 2, TSQL_OPEN, TSQL_MASTER, TSQL_KEY);
    pinned_ = result_; // pin = 2
    result_ = result_ && decryption_by_password_clause(builder_, level_ + 1);
    exit_section_(builder_, level_, marker_, TSQL_OPEN_MASTER_KEY_STATEMENT, result_, pinned_, null);
    return result_ || pinned_;
  }

  /* ********************************************************** */
  // 'OPEN' ('SYMMETRIC' 'KEY') key_reference
  //   'DECRYPTION' 'BY' symmetric_key_decryption_mechanism
  public static boolean open_symmetric_key_statement(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "open_symmetric_key_statement")) return false;
    if (!nextTokenIs(builder_, TSQL_OPEN)) return false;
    boolean result_ = false, pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, 0, null);
    result_ = consumeToken(builder_, TSQL_OPEN);
    result_ = result_ && open_symmetric_key_statement_1(builder_, level_ + 1);
    // The pin comes after OPEN SYMMETRIC KEY, not after OPEN, because both statements start with
    // OPEN and only the second keyword tells them apart.
    pinned_ = result_; // pin = 2
    // A missing key reference clears result_ but pinned_ stays true, so the steps below still run
    // and record their own errors.
    result_ = result_ && report_error_(builder_, parseReference(builder_, level_ + 1, TsqlElementTypes.Extra.TSQL_KEY_REFERENCE));
    // pinned_ is tested first and result_ last, so DECRYPTION BY is still consumed after an
    // earlier failure; with result_ first, one missing name would stop all recovery.
    result_ = pinned_ && report_error_(builder_, consumeTokens(builder_, -1, TSQL_DECRYPTION, TSQL_BY)) && result_;
    result_ = pinned_ && symmetric_key_decryption_mechanism(builder_, level_ + 1) && result_;
    exit_section_(builder_, level_, marker_, TSQL_OPEN_SYMMETRIC_KEY_STATEMENT, result_, pinned_, null);
    return result_ || pinned_;
  }

  // 'SYMMETRIC' 'KEY'
  private static boolean open_symmetric_key_statement_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "open_symmetric_key_statement_1")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    // Pin 0 makes this all or nothing: both tokens or none, with no error reported, so the
    // caller's pin decides.
    result_ = consumeTokens(builder_, 0, TSQL_SYMMETRIC, TSQL_KEY);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /* ********************************************************** */
  // ('ALL' 'SERVER' | 'DATABASE') trigger_with_options_clause? ('FOR' | 'AFTER')
  //   ('LOGON' | event_type_or_group_list) 'AS' (external_method_clause | pl_statement)
  static boolean other_trigger_tail(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "other_trigger_tail")) return false;
    // Only ALL or DATABASE can start this tail; anything else is rejected before a marker is
    // opened.
    if (!nextTokenIs(builder_, "", TSQL_ALL, TSQL_DATABASE)) return false;
    boolean result_ = false, pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, 0, null);
    result_ = other_trigger_tail_0(builder_, level_ + 1);
    // Pinned after the scope, so "DATABASE FOR" with no event list is kept as a trigger tail
    // carrying an error.
    pinned_ = result_; // pin = 1
    result_ = result_ && report_error_(builder_, other_trigger_tail_1(builder_, level_ + 1));
    result_ = pinned_ && report_error_(builder_, other_trigger_tail_2(builder_, level_ + 1)) && result_;
    result_ = pinned_ && report_error_(builder_, other_trigger_tail_3(builder_, level_ + 1)) && result_;
    result_ = pinned_ && report_error_(builder_, consumeToken(builder_, TSQL_AS)) && result_;
    result_ = pinned_ && other_trigger_tail_5(builder_, level_ + 1) && result_;
    exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  // 'ALL' 'SERVER' | 'DATABASE'
  private static boolean other_trigger_tail_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "other_trigger_tail_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    // ALL must be followed by SERVER; "ALL" alone rolls back here and only then is DATABASE tried.
    result_ = parseTokens(builder_, 0, TSQL_ALL, TSQL_SERVER);
    if (!result_) result_ = consumeToken(builder_, TSQL_DATABASE);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // trigger_with_options_clause?
  private static boolean other_trigger_tail_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "other_trigger_tail_1")) return false;
    // Optional part: its result is ignored and this step always succeeds, consuming nothing when
    // the options clause is absent.
    trigger_with_options_clause(builder_, level_ + 1);
    return true;
  }

  // 'FOR' | 'AFTER'
  private static boolean other_trigger_tail_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "other_trigger_tail_2")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, TSQL_FOR);
    if (!result_) result_ = consumeToken(builder_, TSQL_AFTER);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // 'LOGON' | event_type_or_group_list
  private static boolean other_trigger_tail_3(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "other_trigger_tail_3")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, TSQL_LOGON);
    if (!result_) result_ = event_type_or_group_list(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // external_method_clause | pl_statement
  private static boolean other_trigger_tail_5(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "other_trigger_tail_5")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    // The first matching alternative wins, so external_method_clause is given priority over
    // pl_statement.
    result_ = external_method_clause(builder_, level_ + 1);
    if (!result_) result_ = pl_statement(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /* ********************************************************** */
  // 'DEFAULT' | partition_scheme_reference '(' column_short_reference ')' | filegroup_reference
  static boolean partition_scheme_or_filegroup(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "partition_scheme_or_filegroup")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, TSQL_DEFAULT);
    // The partition scheme form is tried before the plain filegroup reference; the other way
    // round, a name followed by "(" would match as a filegroup and leave "(col)" unparsed.
    if (!result_) result_ = partition_scheme_or_filegroup_1(builder_, level_ + 1);
    // Reached only if the parenthesised form failed and was rolled back, so the name is parsed
    // again as a filegroup.
    if (!result_) result_ = parseReference(builder_, level_ + 1, TsqlElementTypes.Extra.TSQL_FILEGROUP_REFERENCE);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // partition_scheme_reference '(' column_short_reference ')'
  private static boolean partition_scheme_or_filegroup_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "partition_scheme_or_filegroup_1")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = parseReference(builder_, level_ + 1, TsqlElementTypes.Extra.TSQL_PARTITION_SCHEME_REFERENCE);
    // Without the parentheses and column this branch fails as a whole, and "ON fg" falls through
    // to the filegroup reference.
    result_ = result_ && consumeToken(builder_, TSQL_LEFT_PAREN);
    result_ = result_ && parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_COLUMN_SHORT_REFERENCE);
    result_ = result_ && consumeToken(builder_, TSQL_RIGHT_PAREN);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /* ********************************************************** */
  // 'CONTROL' 'SERVER'?
  // | 'AUTHENTICATE' 'SERVER'?
  // | 'TAKE' 'OWNERSHIP'
  // | 'ALTER'
  // | 'REFERENCES'
  // | 'VIEW' ('ANY'? ('DEFINITION' | 'DATABASE') | 'CHANGE' 'TRACKING' | 'SERVER' 'STATE')
  // | 'IMPERSONATE'
  // | 'CONNECT' 'SQL'?
  // | ...
  // | 'EXTERNAL' 'ACCESS' 'ASSEMBLY'
  // | 'SHUTDOWN'
  // | 'DELETE'
  // | 'EXECUTE'
  // | 'INSERT'
  // | 'RECEIVE'
  // | 'SELECT'
  // | 'UPDATE'
  // | 'SEND'
  // | 'SUBSCRIBE' 'QUERY' 'NOTIFICATIONS'
  // | ...
  static boolean permission(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "permission")) return false;
    boolean result_ = false;
    // The frame name "<permission>" is the text shown as expected when none of the alternatives
    // matches.
    Marker marker_ = enter_section_(builder_, level_, 0, "<permission>");
    result_ = permission_0(builder_, level_ + 1);
    if (!result_) result_ = permission_1(builder_, level_ + 1);
    // Multi-word permissions are matched as whole sequences; "TAKE" without OWNERSHIP rolls back
    // and tries the next alternative.
    if (!result_) result_ = parseTokens(builder_, 0, TSQL_TAKE, TSQL_OWNERSHIP);
    if (!result_) result_ = consumeToken(builder_, TSQL_ALTER);
    if (!result_) result_ = consumeToken(builder_, TSQL_REFERENCES);
    if (!result_) result_ = permission_5(builder_, level_ + 1);
    if (!result_) result_ = consumeToken(builder_, TSQL_IMPERSONATE);
    if (!result_) result_ = permission_7(builder_, level_ + 1);
    if (!result_) result_ = permission_8(builder_, level_ + 1);
    if (!result_) result_ = parseTokens(builder_, 0, TSQL_EXTERNAL, TSQL_ACCESS, TSQL_ASSEMBLY);
    if (!result_) result_ = consumeToken(builder_, TSQL_SHUTDOWN);
    if (!result_) result_ = consumeToken(builder_, TSQL_DELETE);
    if (!result_) result_ = consumeToken(builder_, TSQL_EXECUTE);
    if (!result_) result_ = consumeToken(builder_, TSQL_INSERT);
    if (!result_) result_ = consumeToken(builder_, TSQL_RECEIVE);
    if (!result_) result_ = consumeToken(builder_, TSQL_SELECT);
    if (!result_) result_ = consumeToken(builder_, TSQL_UPDATE);
    if (!result_) result_ = consumeToken(builder_, TSQL_SEND);
    if (!result_) result_ = parseTokens(builder_, 0, TSQL_SUBSCRIBE, TSQL_QUERY, TSQL_NOTIFICATIONS);
    if (!result_) result_ = permission_19(builder_, level_ + 1);
    // Never pinned and untyped: on failure every token consumed by a partial match is rolled back
    // and no node is left.
    exit_section_(builder_, level_, marker_, null, result_, false, null);
    return result_;
  }

  // 'CONTROL' 'SERVER'?
  private static boolean permission_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "permission_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, TSQL_CONTROL);
    // Always true since SERVER is optional, so both "CONTROL" and "CONTROL SERVER" match.
    result_ = result_ && permission_0_1(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // 'SERVER'?
  private static boolean permission_0_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "permission_0_1")) return false;
    consumeToken(builder_, TSQL_SERVER);
    return true;
  }

  // 'AUTHENTICATE' 'SERVER'?
  private static boolean permission_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "permission_1")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, TSQL_AUTHENTICATE);
    result_ = result_ && permission_1_1(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // 'SERVER'?
  private static boolean permission_1_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "permission_1_1")) return false;
    consumeToken(builder_, TSQL_SERVER);
    return true;
  }

  // 'VIEW' ('ANY'? ('DEFINITION' | 'DATABASE') | 'CHANGE' 'TRACKING' | 'SERVER' 'STATE')
  private static boolean permission_5(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "permission_5")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, TSQL_VIEW);
    result_ = result_ && permission_5_1(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // 'ANY'? ('DEFINITION' | 'DATABASE') | 'CHANGE' 'TRACKING' | 'SERVER' 'STATE'
  private static boolean permission_5_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "permission_5_1")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    // For "VIEW ANY" followed by neither DEFINITION nor DATABASE, this branch fails and rolls back
    // ANY, then CHANGE TRACKING and SERVER STATE are tried, and finally the whole VIEW alternative
    // is rolled back.
    result_ = permission_5_1_0(builder_, level_ + 1);
    if (!result_) result_ = parseTokens(builder_, 0, TSQL_CHANGE, TSQL_TRACKING);
    if (!result_) result_ = parseTokens(builder_, 0, TSQL_SERVER, TSQL_STATE);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // 'ANY'? ('DEFINITION' | 'DATABASE')
  private static boolean permission_5_1_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "permission_5_1_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = permission_5_1_0_0(builder_, level_ + 1);
    result_ = result_ && permission_5_1_0_1(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // 'ANY'?
  private static boolean permission_5_1_0_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "permission_5_1_0_0")) return false;
    // Optional; missing ANY still lets DEFINITION or DATABASE match on their own.
    consumeToken(builder_, TSQL_ANY);
    return true;
  }

  // 'DEFINITION' | 'DATABASE'
  private static boolean permission_5_1_0_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "permission_5_1_0_1")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, TSQL_DEFINITION);
    if (!result_) result_ = consumeToken(builder_, TSQL_DATABASE);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // 'CONNECT' 'SQL'?
  private static boolean permission_7(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "permission_7")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, TSQL_CONNECT);
    result_ = result_ && permission_7_1(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // 'SQL'?
  private static boolean permission_7_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "permission_7_1")) return false;
    // Optional; "CONNECT" and "CONNECT SQL" are both accepted.
    consumeToken(builder_, TSQL_SQL);
    return true;
  }

}
