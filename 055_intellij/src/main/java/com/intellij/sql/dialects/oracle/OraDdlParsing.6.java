package com.intellij.sql.dialects.oracle;

import com.intellij.lang.PsiBuilder;
import com.intellij.psi.tree.IElementType;
import com.intellij.sql.dialects.SqlGeneratedParserUtil;
import com.intellij.sql.psi.SqlCompositeElementTypes;

public class OraDdlParsing {
  // SHARED?
  private static boolean create_database_link_statement_1(PsiBuilder builder_, int level_) {
    // recursion_guard_ returns false when nesting is too deep. Every rule here starts with it so
    // that runaway recursion fails instead of overflowing the stack.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "create_database_link_statement_1")) return false;
    // The optional keyword's result is ignored, so this always succeeds.
    SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_SHARED);
    return true;
  }

  // PUBLIC?
  private static boolean create_database_link_statement_2(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "create_database_link_statement_2")) return false;
    SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_PUBLIC);
    return true;
  }

  // ((CONNECT TO ...) | dblink_authentication)*
  private static boolean create_database_link_statement_6(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "create_database_link_statement_6")) return false;
    while (true) {
      int pos_ = SqlGeneratedParserUtil.current_position_(builder_);
      if (!create_database_link_statement_6_0(builder_, level_+1)) break;
      // This stops the loop when an iteration succeeds without consuming tokens. Without it, an
      // empty match would repeat forever.
      if (!SqlGeneratedParserUtil.empty_element_parsed_guard_(builder_, "create_database_link_statement_6", pos_)) break;
    }
    // Zero repetitions are allowed, so this always succeeds once past the recursion guard.
    return true;
  }

  // (CONNECT TO ...) | dblink_authentication
  private static boolean create_database_link_statement_6_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "create_database_link_statement_6_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = create_database_link_statement_6_0_0(builder_, level_ + 1);
    // CONNECT TO is tried first. If it fails, its section has rolled back, so
    // dblink_authentication starts from the same token.
    if (!result_) result_ = OraDdl2Parsing.dblink_authentication(builder_, level_ + 1);
    // On failure this rolls back both attempted alternatives.
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // CONNECT TO (CURRENT_USER | user identified_by_clause dblink_authentication?)
  private static boolean create_database_link_statement_6_0_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "create_database_link_statement_6_0_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 0, OraTypes.ORA_CONNECT, OraTypes.ORA_TO);
    result_ = result_ && create_database_link_statement_6_0_0_2(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // CURRENT_USER | user identified_by_clause dblink_authentication?
  private static boolean create_database_link_statement_6_0_0_2(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "create_database_link_statement_6_0_0_2")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_CURRENT_USER);
    // CURRENT_USER is tried before a user reference, so that keyword is not parsed as a user name.
    if (!result_) result_ = create_database_link_statement_6_0_0_2_1(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // user identified_by_clause dblink_authentication?
  private static boolean create_database_link_statement_6_0_0_2_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "create_database_link_statement_6_0_0_2_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_USER_REFERENCE);
    // A user must be followed by identified_by_clause. Otherwise the whole alternative fails and
    // rolls back, including the user reference.
    result_ = result_ && OraOtherParsing.identified_by_clause(builder_, level_ + 1);
    result_ = result_ && create_database_link_statement_6_0_0_2_1_2(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // dblink_authentication?
  private static boolean create_database_link_statement_6_0_0_2_1_2(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "create_database_link_statement_6_0_0_2_1_2")) return false;
    // Authentication is optional here, and its result is ignored.
    OraDdl2Parsing.dblink_authentication(builder_, level_ + 1);
    return true;
  }

  // (USING STRING)?
  private static boolean create_database_link_statement_7(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "create_database_link_statement_7")) return false;
    // The result is ignored. A lone USING without a string rolls back inside _7_0, leaving USING
    // unconsumed.
    create_database_link_statement_7_0(builder_, level_+1);
    return true;
  }

  // USING STRING
  private static boolean create_database_link_statement_7_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "create_database_link_statement_7_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_USING);
    // USING needs a following string literal for the pair to count.
    result_ = result_ && SqlGeneratedParserUtil.parseString(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /**
   * create DATABASE [dbName] (database_option)*
   *
   */
  public static boolean create_database_statement(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "create_database_statement")) return false;
    // This is a cheap check before opening a marker. It returns false without consuming anything
    // when the statement cannot start here.
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, OraTypes.ORA_CREATE)) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 0, OraTypes.ORA_CREATE, OraTypes.ORA_DATABASE);
    result_ = result_ && create_database_statement_2(builder_, level_ + 1);
    result_ = result_ && create_database_statement_3(builder_, level_ + 1);
    // This statement has no pin. Any failure rolls back the whole section and leaves the builder
    // at CREATE.
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, OraTypes.ORA_CREATE_DATABASE_STATEMENT, result_);
    return result_;
  }

  // [dbName]
  private static boolean create_database_statement_2(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "create_database_statement_2")) return false;
    // The database name is optional, so the result is ignored.
    create_database_statement_2_0(builder_, level_ + 1);
    return true;
  }

  // !database_option database_reference
  private static boolean create_database_statement_2_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "create_database_statement_2_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = create_database_statement_2_0_0(builder_, level_ + 1);
    // The reference is parsed only after the lookahead succeeds, and the pair rolls back together.
    result_ = result_ && SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, OracleElementTypes.Extra.ORA_DATABASE_REFERENCE);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // !database_option
  private static boolean create_database_statement_2_0_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "create_database_statement_2_0_0")) return false;
    boolean result_ = false;
    // The extra arguments set up the section that makes the negated database_option check a
    // lookahead, separate from the plain sections used elsewhere.
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_, level_, 16, null);
    // This is a pure lookahead. A database name is taken only when the next tokens do not start a
    // database option, so an option keyword after DATABASE is never read as the name.
    result_ = !database_option(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, null, result_, false, null);
    return result_;
  }

  // (database_option)*
  private static boolean create_database_statement_3(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "create_database_statement_3")) return false;
    while (true) {
      int pos_ = SqlGeneratedParserUtil.current_position_(builder_);
      // Options repeat zero or more times and may follow the name directly.
      if (!database_option(builder_, level_+1)) break;
      if (!SqlGeneratedParserUtil.empty_element_parsed_guard_(builder_, "create_database_statement_3", pos_)) break;
    }
    return true;
  }

  /**
   * create DIMENSION dimension_reference (dimension_option)*
   *
   */
  public static boolean create_dimension_statement(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "create_dimension_statement")) return false;
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, OraTypes.ORA_CREATE)) return false;
    boolean result_ = false, pinned_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_, level_, 0, null);
    result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 0, OraTypes.ORA_CREATE, OraTypes.ORA_DIMENSION);
    result_ = result_ && SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, OracleElementTypes.Extra.ORA_DIMENSION_REFERENCE);
    // The pin is on the dimension reference. The options that follow always succeed, so after the
    // pin result_ equals pinned_.
    pinned_ = result_;
    result_ = result_ && create_dimension_statement_3(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, OraTypes.ORA_CREATE_DIMENSION_STATEMENT, result_, pinned_, null);
    return result_ || pinned_;
  }

  // (dimension_option)*
  private static boolean create_dimension_statement_3(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "create_dimension_statement_3")) return false;
    while (true) {
      int pos_ = SqlGeneratedParserUtil.current_position_(builder_);
      if (!dimension_option(builder_, level_+1)) break;
      if (!SqlGeneratedParserUtil.empty_element_parsed_guard_(builder_, "create_dimension_statement_3", pos_)) break;
    }
    return true;
  }

  /**
   * create or_replace DIRECTORY directory_reference as STRING
   *
   */
  public static boolean create_directory_statement(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "create_directory_statement")) return false;
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, OraTypes.ORA_CREATE)) return false;
    boolean result_ = false, pinned_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_, level_, 0, null);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_CREATE);
    result_ = result_ && or_replace(builder_, level_ + 1);
    result_ = result_ && SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_DIRECTORY);
    result_ = result_ && SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, OracleElementTypes.Extra.ORA_DIRECTORY_REFERENCE);
    // Once CREATE, OR REPLACE, DIRECTORY and the name match, the statement is committed.
    // exit_section_ keeps the element and the method returns true even if a later part fails.
    pinned_ = result_;
    // After the pin, a missing AS is reported through report_error_ and parsing goes on. It does
    // not abandon the statement.
    result_ = result_ && SqlGeneratedParserUtil.report_error_(builder_, SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_AS));
    // Both checks use the same pattern. pinned_ is tested first, so the string is still parsed
    // when AS was missing, and result_ is tested last, so an earlier failure still leaves the
    // method false. For example, "CREATE DIRECTORY d '/x'" without AS reports one error, still
    // parses '/x', and keeps the statement element.
    result_ = pinned_ && SqlGeneratedParserUtil.parseString(builder_, level_ + 1) && result_;
    SqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, OraTypes.ORA_CREATE_DIRECTORY_STATEMENT, result_, pinned_, null);
    // result_ || pinned_ means a pinned but broken statement still counts as parsed. Only a
    // failure before the pin returns false and rolls back.
    return result_ || pinned_;
  }

  /**
   * create DISKGROUP diskgroup_reference
   *   ((HIGH | NORMAL | EXTERNAL) REDUNDANCY)? (disk_clause_part)*
   *
   */
  public static boolean create_diskgroup_statement(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "create_diskgroup_statement")) return false;
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, OraTypes.ORA_CREATE)) return false;
    boolean result_ = false, pinned_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_, level_, 0, null);
    result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 0, OraTypes.ORA_CREATE, OraTypes.ORA_DISKGROUP);
    result_ = result_ && SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, OracleElementTypes.Extra.ORA_DISKGROUP_REFERENCE);
    // The pin is on the diskgroup reference. Redundancy and disk clauses follow in fixed order,
    // and both are optional.
    pinned_ = result_;
    result_ = result_ && SqlGeneratedParserUtil.report_error_(builder_, create_diskgroup_statement_3(builder_, level_ + 1));
    // Disk clauses are still parsed after an earlier failure, because pinned_ is checked first and
    // result_ last.
    result_ = pinned_ && create_diskgroup_statement_4(builder_, level_ + 1) && result_;
    SqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, OraTypes.ORA_CREATE_DISKGROUP_STATEMENT, result_, pinned_, null);
    return result_ || pinned_;
  }

  // ((HIGH | NORMAL | EXTERNAL) REDUNDANCY)?
  private static boolean create_diskgroup_statement_3(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "create_diskgroup_statement_3")) return false;
    create_diskgroup_statement_3_0(builder_, level_+1);
    return true;
  }

  // (HIGH | NORMAL | EXTERNAL) REDUNDANCY
  private static boolean create_diskgroup_statement_3_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "create_diskgroup_statement_3_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    // A redundancy keyword without REDUNDANCY after it fails, and the section rolls back the
    // keyword.
    result_ = create_diskgroup_statement_3_0_0(builder_, level_ + 1);
    result_ = result_ && SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_REDUNDANCY);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // HIGH | NORMAL | EXTERNAL
  private static boolean create_diskgroup_statement_3_0_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "create_diskgroup_statement_3_0_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    // Exactly one of HIGH, NORMAL or EXTERNAL, tried in order. The first match wins.
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_HIGH);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_NORMAL);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_EXTERNAL);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // (disk_clause_part)*
  private static boolean create_diskgroup_statement_4(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "create_diskgroup_statement_4")) return false;
    while (true) {
      int pos_ = SqlGeneratedParserUtil.current_position_(builder_);
      if (!disk_clause_part(builder_, level_+1)) break;
      if (!SqlGeneratedParserUtil.empty_element_parsed_guard_(builder_, "create_diskgroup_statement_4", pos_)) break;
    }
    return true;
  }

  /**
   * create EDITION edition_reference (AS CHILD OF edition_reference)?
   *
   */
  public static boolean create_edition_statement(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "create_edition_statement")) return false;
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, OraTypes.ORA_CREATE)) return false;
    boolean result_ = false, pinned_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_, level_, 0, null);
    result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 0, OraTypes.ORA_CREATE, OraTypes.ORA_EDITION);
    result_ = result_ && SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, OracleElementTypes.Extra.ORA_EDITION_REFERENCE);
    // The pin is on the edition name. The AS CHILD OF part is optional, so a pinned statement
    // always succeeds.
    pinned_ = result_;
    result_ = result_ && create_edition_statement_3(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, OraTypes.ORA_CREATE_EDITION_STATEMENT, result_, pinned_, null);
    return result_ || pinned_;
  }

  // (AS CHILD OF edition_reference)?
  private static boolean create_edition_statement_3(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "create_edition_statement_3")) return false;
    create_edition_statement_3_0(builder_, level_+1);
    return true;
  }

  // AS CHILD OF edition_reference
  private static boolean create_edition_statement_3_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "create_edition_statement_3_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    // AS, CHILD and OF must appear together. A partial match rolls back and the optional wrapper
    // still returns true.
    result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 0, OraTypes.ORA_AS, OraTypes.ORA_CHILD, OraTypes.ORA_OF);
    // The parent uses the same reference type as the edition being created.
    result_ = result_ && SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, OracleElementTypes.Extra.ORA_EDITION_REFERENCE);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /**
   * create FLASHBACK ARCHIVE (DEFAULT)? archive_reference TABLESPACE tablespace_reference flashback_archive_quota? flashback_archive_retention
   *
   */
  public static boolean create_flashback_archive_statement(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "create_flashback_archive_statement")) return false;
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, OraTypes.ORA_CREATE)) return false;
    boolean result_ = false, pinned_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_, level_, 0, null);
    result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 0, OraTypes.ORA_CREATE, OraTypes.ORA_FLASHBACK, OraTypes.ORA_ARCHIVE);
    // DEFAULT may appear only between ARCHIVE and the archive name.
    result_ = result_ && create_flashback_archive_statement_3(builder_, level_ + 1);
    result_ = result_ && SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, OracleElementTypes.Extra.ORA_FLASHBACK_ARCHIVE_REFERENCE);
    pinned_ = result_;
    // The pin is on the archive name, so DEFAULT and the name must both match before the statement
    // is kept. After that, a missing TABLESPACE, tablespace reference or quota is reported without
    // stopping the later parts.
    result_ = result_ && SqlGeneratedParserUtil.report_error_(builder_, SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_TABLESPACE));
    result_ = pinned_ && SqlGeneratedParserUtil.report_error_(builder_, SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_TABLESPACE_REFERENCE)) && result_;
    result_ = pinned_ && SqlGeneratedParserUtil.report_error_(builder_, create_flashback_archive_statement_7(builder_, level_ + 1)) && result_;
    // Retention is required. It is still attempted after earlier failures, and result_ stays false
    // if anything before it failed.
    result_ = pinned_ && OraDdl2Parsing.flashback_archive_retention(builder_, level_ + 1) && result_;
    SqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, OraTypes.ORA_CREATE_FLASHBACK_ARCHIVE_STATEMENT, result_, pinned_, null);
    return result_ || pinned_;
  }

  // (DEFAULT)?
  private static boolean create_flashback_archive_statement_3(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "create_flashback_archive_statement_3")) return false;
    SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_DEFAULT);
    return true;
  }

  // flashback_archive_quota?
  private static boolean create_flashback_archive_statement_7(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "create_flashback_archive_statement_7")) return false;
    // The quota is optional, so report_error_ above never sees false from this call.
    OraDdl2Parsing.flashback_archive_quota(builder_, level_ + 1);
    return true;
  }

  /**
   * create ... index_reference on ...
   *
   */
  public static boolean create_index_statement(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "create_index_statement")) return false;
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, OraTypes.ORA_CREATE)) return false;
    boolean result_ = false, pinned_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_, level_, 0, null);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_CREATE);
    result_ = result_ && create_index_statement_1(builder_, level_ + 1);
    result_ = result_ && SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_INDEX_REFERENCE);
    // The pin is on the index reference. ON and the later parts are attempted after it even when
    // one of them fails.
    pinned_ = result_;
    // A missing ON is reported, and the following parts are still parsed.
    result_ = result_ && SqlGeneratedParserUtil.report_error_(builder_, SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_ON));
    result_ = pinned_ && SqlGeneratedParserUtil.report_error_(builder_, create_index_statement_4(builder_, level_ + 1)) && result_;
    // This is the last part. pinned_ first keeps it running after earlier errors, and result_ last
    // keeps those errors in the result.
    result_ = pinned_ && create_index_statement_5(builder_, level_ + 1) && result_;
    SqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, OraTypes.ORA_CREATE_INDEX_STATEMENT, result_, pinned_, null);
    return result_ || pinned_;
  }
}
