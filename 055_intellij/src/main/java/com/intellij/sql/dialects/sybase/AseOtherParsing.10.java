package com.intellij.sql.dialects.sybase;

import com.intellij.lang.PsiBuilder;
import com.intellij.lang.parser.GeneratedParserUtilBase;

import static com.intellij.lang.parser.GeneratedParserUtilBase._COLLAPSE_;
import static com.intellij.lang.parser.GeneratedParserUtilBase._NONE_;
import static com.intellij.sql.dialects.sybase.AseGeneratedParserUtil.*;
import static com.intellij.sql.dialects.sybase.AseTypes.*;
import static com.intellij.sql.psi.SqlCompositeElementTypes.*;

public class AseOtherParsing {
  /**
   * Adapter passed to with_options_clause so it can parse each option one level deeper. It is held
   * in a static field so one instance is reused.
   */
  static final GeneratedParserUtilBase.Parser load_transaction_option_parser_ = (builder_, level_) -> load_transaction_option(builder_, level_ + 1);
  private static boolean load_transaction_statement_6(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "load_transaction_statement_6")) return false;
    // [general_dump_option]
    general_dump_option(builder_, level_ + 1);
    return true;
  }

  private static boolean load_transaction_statement_7(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "load_transaction_statement_7")) return false;
    // stripe_on_clause*
    for(int pos_ = AseGeneratedParserUtil.current_position_(builder_); stripe_on_clause(builder_, level_ + 1) && AseGeneratedParserUtil.empty_element_parsed_guard_(builder_, "load_transaction_statement_7", pos_);pos_ = AseGeneratedParserUtil.current_position_(builder_));
    return true;
  }

  private static boolean load_transaction_statement_8(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "load_transaction_statement_8")) return false;
    // with_options_clause[load_transaction_option]
    AseGeneratedParser.with_options_clause(builder_, level_ + 1, load_transaction_option_parser_);
    return true;
  }

  /* ********************************************************** */
  // ASE_LOCK ASE_TABLE table_reference
  //     ASE_IN (SHARE | EXCLUSIVE) ASE_MODE
  //
  //     [ (ASE_WAIT [number] | ASE_NOWAIT) ]
  public static boolean lock_table_statement(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "lock_table_statement")) return false;
    // Cheap look-ahead before creating a marker. A different first token returns false and leaves
    // the builder untouched.
    if (!AseGeneratedParserUtil.nextTokenIs(builder_, ASE_LOCK)) return false;
    boolean result_ = false, pinned_ = false;
    PsiBuilder.Marker marker_ = AseGeneratedParserUtil.enter_section_(builder_, level_, _NONE_, null);
    result_ = AseGeneratedParserUtil.consumeTokens(builder_, 2, ASE_LOCK, ASE_TABLE);
    // The pin is the second token, so pinned_ is set only once both ASE_LOCK and ASE_TABLE match.
    // LOCK alone leaves the section unpinned, it is rolled back, and other_statement moves on to
    // its next alternative.
    pinned_ = result_; // pin = 2
    // report_error_ records an error at the current position when the reference is missing and
    // passes the false result on. Pinned steps after it still run.
    result_ = result_ && AseGeneratedParserUtil.report_error_(builder_, AseGeneratedParserUtil.parseReference(builder_, level_ + 1, SQL_TABLE_REFERENCE));
    // From here on each step is tried even if an earlier one failed, because pinned_ is tested
    // before the call and result_ only after it. This lets the rest of the statement still be
    // consumed and checked. Putting result_ first would skip every later step after the first
    // error.
    result_ = pinned_ && AseGeneratedParserUtil.report_error_(builder_, AseGeneratedParserUtil.consumeToken(builder_, ASE_IN)) && result_;
    result_ = pinned_ && AseGeneratedParserUtil.report_error_(builder_, lock_table_statement_4(builder_, level_ + 1)) && result_;
    result_ = pinned_ && AseGeneratedParserUtil.report_error_(builder_, AseGeneratedParserUtil.consumeToken(builder_, ASE_MODE)) && result_;
    // This step has no report_error_ because the optional WAIT/NOWAIT tail always returns true.
    result_ = pinned_ && lock_table_statement_6(builder_, level_ + 1) && result_;
    AseGeneratedParserUtil.exit_section_(builder_, level_, marker_, ASE_LOCK_TABLE_STATEMENT, result_, pinned_, null);
    // Once pinned, a partly broken statement still returns true. The errors are already recorded
    // and other_statement stops here instead of trying later alternatives.
    return result_ || pinned_;
  }

  // SHARE | EXCLUSIVE
  private static boolean lock_table_statement_4(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "lock_table_statement_4")) return false;
    boolean result_ = false;
    // If neither keyword matches, exit_section_ rolls back to this marker and false is returned.
    PsiBuilder.Marker marker_ = AseGeneratedParserUtil.enter_section_(builder_);
    result_ = AseGeneratedParserUtil.consumeToken(builder_, ASE_SHARE);
    if (!result_) result_ = AseGeneratedParserUtil.consumeToken(builder_, ASE_EXCLUSIVE);
    AseGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // [ (ASE_WAIT [number] | ASE_NOWAIT) ]
  private static boolean lock_table_statement_6(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "lock_table_statement_6")) return false;
    lock_table_statement_6_0(builder_, level_ + 1);
    return true;
  }

  // ASE_WAIT [number] | ASE_NOWAIT
  private static boolean lock_table_statement_6_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "lock_table_statement_6_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = AseGeneratedParserUtil.enter_section_(builder_);
    result_ = lock_table_statement_6_0_0(builder_, level_ + 1);
    // NOWAIT is tried only when WAIT did not match.
    if (!result_) result_ = AseGeneratedParserUtil.consumeToken(builder_, ASE_NOWAIT);
    AseGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // ASE_WAIT [number]
  private static boolean lock_table_statement_6_0_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "lock_table_statement_6_0_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = AseGeneratedParserUtil.enter_section_(builder_);
    result_ = AseGeneratedParserUtil.consumeToken(builder_, ASE_WAIT);
    // The number is optional (the helper always returns true), so WAIT alone succeeds.
    result_ = result_ && lock_table_statement_6_0_0_1(builder_, level_ + 1);
    AseGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // [number]
  private static boolean lock_table_statement_6_0_0_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "lock_table_statement_6_0_0_1")) return false;
    // Result ignored: the count after WAIT may be left out.
    parseNumber(builder_, level_ + 1);
    return true;
  }

  /* ********************************************************** */
  // ASE_MOUNT ASE_DATABASE (ALL | database_mapping [ (',' database_mapping)*])
  //    ASE_FROM string
  //    [ASE_USING device_mapping (',' device_mapping)*]
  //    [ ASE_WITH ASE_LISTONLY ]
  public static boolean mount_statement(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "mount_statement")) return false;
    if (!nextTokenIs(builder_, ASE_MOUNT)) return false;
    boolean result_ = false, pinned_ = false;
    PsiBuilder.Marker marker_ = AseGeneratedParserUtil.enter_section_(builder_, level_, _NONE_, null);
    result_ = AseGeneratedParserUtil.consumeTokens(builder_, 2, ASE_MOUNT, ASE_DATABASE);
    pinned_ = result_; // pin = 2
    // Same pin pattern as lock_table_statement: after MOUNT DATABASE, every later part is
    // attempted and its error recorded.
    result_ = result_ && AseGeneratedParserUtil.report_error_(builder_, mount_statement_2(builder_, level_ + 1));
    result_ = pinned_ && AseGeneratedParserUtil.report_error_(builder_, AseGeneratedParserUtil.consumeToken(builder_, ASE_FROM)) && result_;
    result_ = pinned_ && AseGeneratedParserUtil.report_error_(builder_, AseGeneratedParserUtil.parseString(builder_, level_ + 1)) && result_;
    result_ = pinned_ && AseGeneratedParserUtil.report_error_(builder_, mount_statement_5(builder_, level_ + 1)) && result_;
    // Last step, optional and always true, so it needs no report_error_.
    result_ = pinned_ && mount_statement_6(builder_, level_ + 1) && result_;
    AseGeneratedParserUtil.exit_section_(builder_, level_, marker_, ASE_MOUNT_STATEMENT, result_, pinned_, null);
    return result_ || pinned_;
  }

  // ALL | database_mapping [ (',' database_mapping)*]
  private static boolean mount_statement_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "mount_statement_2")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = AseGeneratedParserUtil.enter_section_(builder_);
    result_ = AseGeneratedParserUtil.consumeToken(builder_, ASE_ALL);
    // ALL is tried before the mapping list; a database_mapping is only attempted when ALL is
    // absent.
    if (!result_) result_ = mount_statement_2_1(builder_, level_ + 1);
    AseGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // database_mapping [ (',' database_mapping)*]
  private static boolean mount_statement_2_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "mount_statement_2_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = AseGeneratedParserUtil.enter_section_(builder_);
    result_ = database_mapping(builder_, level_ + 1);
    // Always true, so a single database_mapping with no comma list is accepted.
    result_ = result_ && mount_statement_2_1_1(builder_, level_ + 1);
    AseGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // (',' database_mapping)*
  private static boolean mount_statement_2_1_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "mount_statement_2_1_1")) return false;
    int pos_ = AseGeneratedParserUtil.current_position_(builder_);
    while (true) {
      if (!mount_statement_2_1_1_0(builder_, level_ + 1)) break;
      // Stops the loop if an element succeeded without advancing, so the loop cannot run forever.
      if (!AseGeneratedParserUtil.empty_element_parsed_guard_(builder_, "mount_statement_2_1_1", pos_)) break;
      pos_ = AseGeneratedParserUtil.current_position_(builder_);
    }
    return true;
  }

  // ',' database_mapping
  private static boolean mount_statement_2_1_1_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "mount_statement_2_1_1_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = AseGeneratedParserUtil.enter_section_(builder_);
    // If a comma is not followed by a database_mapping, this section rolls back and leaves the
    // comma unconsumed. The loop then ends and the ASE_FROM step reports the error at the comma.
    result_ = AseGeneratedParserUtil.consumeToken(builder_, ASE_COMMA);
    result_ = result_ && database_mapping(builder_, level_ + 1);
    AseGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // [ASE_USING device_mapping (',' device_mapping)*]
  private static boolean mount_statement_5(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "mount_statement_5")) return false;
    // The whole USING clause is optional, so this step succeeds whether or not it matched.
    mount_statement_5_0(builder_, level_ + 1);
    return true;
  }

  // ASE_USING device_mapping (',' device_mapping)*
  private static boolean mount_statement_5_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "mount_statement_5_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = AseGeneratedParserUtil.enter_section_(builder_);
    result_ = AseGeneratedParserUtil.consumeToken(builder_, ASE_USING);
    // USING without a device_mapping fails this section and rolls it back, and the optional
    // wrapper still returns true. The later steps then meet USING as an unexpected token.
    result_ = result_ && device_mapping(builder_, level_ + 1);
    result_ = result_ && mount_statement_5_0_2(builder_, level_ + 1);
    AseGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // (',' device_mapping)*
  private static boolean mount_statement_5_0_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "mount_statement_5_0_2")) return false;
    int pos_ = AseGeneratedParserUtil.current_position_(builder_);
    while (true) {
      if (!mount_statement_5_0_2_0(builder_, level_ + 1)) break;
      // Same no-progress guard as in the database_mapping list.
      if (!AseGeneratedParserUtil.empty_element_parsed_guard_(builder_, "mount_statement_5_0_2", pos_)) break;
      pos_ = AseGeneratedParserUtil.current_position_(builder_);
    }
    return true;
  }

  // ','device_mapping
  private static boolean mount_statement_5_0_2_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "mount_statement_5_0_2_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = AseGeneratedParserUtil.enter_section_(builder_);
    // A trailing comma with no device_mapping is rolled back the same way and ends the list.
    result_ = AseGeneratedParserUtil.consumeToken(builder_, ASE_COMMA);
    result_ = result_ && device_mapping(builder_, level_ + 1);
    AseGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // [ ASE_WITH ASE_LISTONLY ]
  private static boolean mount_statement_6(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "mount_statement_6")) return false;
    // Pin 0: WITH LISTONLY is matched as a whole pair or rolled back, so a lone WITH is not
    // consumed. The result is ignored because the clause is optional.
    AseGeneratedParserUtil.parseTokens(builder_, 0, ASE_WITH, ASE_LISTONLY);
    return true;
  }

  /* ********************************************************** */
  // ASE_ON | ASE_OFF
  static boolean on_off(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "on_off")) return false;
    // Look-ahead for either keyword, so no marker is created when neither ON nor OFF is next.
    if (!nextTokenIs(builder_, "", ASE_OFF, ASE_ON)) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = AseGeneratedParserUtil.enter_section_(builder_);
    result_ = consumeToken(builder_, ASE_ON);
    if (!result_) result_ = consumeToken(builder_, ASE_OFF);
    AseGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /* ********************************************************** */
  // ASE_ONLINE ASE_DATABASE catalog_reference
  //   [ASE_FOR ASE_STANDBY_ACCESS]
  public static boolean online_database_statement(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "online_database_statement")) return false;
    if (!nextTokenIs(builder_, ASE_ONLINE)) return false;
    boolean result_ = false, pinned_ = false;
    PsiBuilder.Marker marker_ = AseGeneratedParserUtil.enter_section_(builder_, level_, _NONE_, null);
    result_ = AseGeneratedParserUtil.consumeTokens(builder_, 2, ASE_ONLINE, ASE_DATABASE);
    pinned_ = result_; // pin = 2
    result_ = result_ && AseGeneratedParserUtil.report_error_(builder_, AseGeneratedParserUtil.parseReference(builder_, level_ + 1, SQL_CATALOG_REFERENCE));
    // An optional tail that always returns true, so only a missing catalog reference can make
    // result_ false.
    result_ = pinned_ && online_database_statement_3(builder_, level_ + 1) && result_;
    AseGeneratedParserUtil.exit_section_(builder_, level_, marker_, ASE_ONLINE_DATABASE_STATEMENT, result_, pinned_, null);
    return result_ || pinned_;
  }

  // [ASE_FOR ASE_STANDBY_ACCESS]
  private static boolean online_database_statement_3(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "online_database_statement_3")) return false;
    // Pin 0: FOR STANDBY_ACCESS is taken as a pair or not at all. Ignoring the result keeps the
    // clause optional.
    AseGeneratedParserUtil.parseTokens(builder_, 0, ASE_FOR, ASE_STANDBY_ACCESS);
    return true;
  }

  /* ********************************************************** */
  // ASE_OPEN cursor_reference
  public static boolean open_statement(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "open_statement")) return false;
    if (!nextTokenIs(builder_, ASE_OPEN)) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = AseGeneratedParserUtil.enter_section_(builder_);
    result_ = consumeToken(builder_, ASE_OPEN);
    result_ = result_ && parseReference(builder_, level_ + 1, SQL_CURSOR_REFERENCE);
    // Unpinned, so OPEN without a cursor reference is rolled back and returns false rather than a
    // partial node.
    AseGeneratedParserUtil.exit_section_(builder_, marker_, ASE_OPEN_STATEMENT, result_);
    return result_;
  }

  /* ********************************************************** */
  // begin_transaction_statement
  //     | checkpoint_statement
  //     | close_statement
  //     | commit_statement
  //     | connect_to_statement
  //     | disconnect_statement
  //     | dbcc_statement
  //     | deallocate_locator_statement
  //     | deallocate_cursor_statement
  //     | delete_statistics_statement
  //     | disk_init_statement
  //     | disk_mirror_statement
  //     | disk_refit_statement
  //     | disk_reinit_statement
  //     | disk_remirror_statement
  //     | disk_resize_statement
  //     | disk_unmirror_statement
  //     | dump_database_statement
  //     | dump_transaction_statement
  //     | fetch_statement
  //     | kill_statement
  //     | load_database_statement
  //     | load_transaction_statement
  //     | lock_table_statement
  //     | mount_statement
  //     | unmount_statement
  //     | online_database_statement
  //     | open_statement
  //     | prepare_transaction_statement
  //     | print_statement
  //     | quiesce_database_statement
  //     | raiserror_statement
  //     | readtext_statement
  //     | reconfigure_statement
  //     | reorg_statement
  //     | rollback_trigger_statement
  //     | rollback_statement
  //     | save_transaction_statement
  //     | set_statement
  //     | setuser_statement
  //     | shutdown_statement
  //     | update_statistics_statement
  //     | use_catalog_statement
  //     | waitfor_statement
  //     | writetext_statement
  public static boolean other_statement(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "other_statement")) return false;
    boolean result_ = false;
    // "<other statement>" is the frame name used in the error when no alternative matches.
    PsiBuilder.Marker marker_ = AseGeneratedParserUtil.enter_section_(builder_, level_, _COLLAPSE_, "<other statement>");
    // Ordered choice: the first alternative that returns true wins, including a pinned alternative
    // that only partly matched. An alternative whose leading keywords are also pinned by an
    // earlier one is never reached, so keep more specific forms above general ones that start the
    // same way.
    result_ = begin_transaction_statement(builder_, level_ + 1);
    if (!result_) result_ = checkpoint_statement(builder_, level_ + 1);
    if (!result_) result_ = close_statement(builder_, level_ + 1);
    if (!result_) result_ = commit_statement(builder_, level_ + 1);
    if (!result_) result_ = connect_to_statement(builder_, level_ + 1);
    if (!result_) result_ = disconnect_statement(builder_, level_ + 1);
    if (!result_) result_ = dbcc_statement(builder_, level_ + 1);
    if (!result_) result_ = deallocate_locator_statement(builder_, level_ + 1);
    if (!result_) result_ = deallocate_cursor_statement(builder_, level_ + 1);
    if (!result_) result_ = delete_statistics_statement(builder_, level_ + 1);
    if (!result_) result_ = disk_init_statement(builder_, level_ + 1);
    if (!result_) result_ = disk_mirror_statement(builder_, level_ + 1);
    if (!result_) result_ = disk_refit_statement(builder_, level_ + 1);
    if (!result_) result_ = disk_reinit_statement(builder_, level_ + 1);
    if (!result_) result_ = disk_remirror_statement(builder_, level_ + 1);
    if (!result_) result_ = disk_resize_statement(builder_, level_ + 1);
    if (!result_) result_ = disk_unmirror_statement(builder_, level_ + 1);
    if (!result_) result_ = dump_database_statement(builder_, level_ + 1);
    if (!result_) result_ = dump_transaction_statement(builder_, level_ + 1);
    if (!result_) result_ = fetch_statement(builder_, level_ + 1);
    if (!result_) result_ = kill_statement(builder_, level_ + 1);
    if (!result_) result_ = load_database_statement(builder_, level_ + 1);
    if (!result_) result_ = load_transaction_statement(builder_, level_ + 1);
    if (!result_) result_ = lock_table_statement(builder_, level_ + 1);
    if (!result_) result_ = mount_statement(builder_, level_ + 1);
    if (!result_) result_ = unmount_statement(builder_, level_ + 1);
    if (!result_) result_ = online_database_statement(builder_, level_ + 1);
    if (!result_) result_ = open_statement(builder_, level_ + 1);
    if (!result_) result_ = prepare_transaction_statement(builder_, level_ + 1);
    if (!result_) result_ = print_statement(builder_, level_ + 1);
    if (!result_) result_ = quiesce_database_statement(builder_, level_ + 1);
    if (!result_) result_ = raiserror_statement(builder_, level_ + 1);
    if (!result_) result_ = readtext_statement(builder_, level_ + 1);
    if (!result_) result_ = reconfigure_statement(builder_, level_ + 1);
    if (!result_) result_ = reorg_statement(builder_, level_ + 1);
    if (!result_) result_ = rollback_trigger_statement(builder_, level_ + 1);
    if (!result_) result_ = rollback_statement(builder_, level_ + 1);
    if (!result_) result_ = save_transaction_statement(builder_, level_ + 1);
    if (!result_) result_ = set_statement(builder_, level_ + 1);
    if (!result_) result_ = setuser_statement(builder_, level_ + 1);
    if (!result_) result_ = shutdown_statement(builder_, level_ + 1);
    if (!result_) result_ = update_statistics_statement(builder_, level_ + 1);
    if (!result_) result_ = use_catalog_statement(builder_, level_ + 1);
    if (!result_) result_ = waitfor_statement(builder_, level_ + 1);
    if (!result_) result_ = writetext_statement(builder_, level_ + 1);
    // Passes pinned false: this wrapper never pins itself, so with no match it is rolled back and
    // returns false.
    AseGeneratedParserUtil.exit_section_(builder_, level_, marker_, ASE_OTHER_STATEMENT, result_, false, null);
    return result_;
  }

  /* ********************************************************** */
  // ASE_PARTITION partition_reference
  static boolean partition_clause(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "partition_clause")) return false;
    if (!nextTokenIs(builder_, ASE_PARTITION)) return false;
    boolean result_ = false, pinned_ = false;
    PsiBuilder.Marker marker_ = AseGeneratedParserUtil.enter_section_(builder_, level_, _NONE_, null);
    result_ = consumeToken(builder_, ASE_PARTITION);
    pinned_ = result_; // pin = 1
    // Pin 1: after PARTITION, a missing reference is an error but still returns true. The null
    // element type means this clause adds no node of its own.
    result_ = result_ && parseReference(builder_, level_ + 1, SQL_PARTITION_REFERENCE);
    AseGeneratedParserUtil.exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

}
