package com.intellij.sql.dialects.sqlserver;

import com.intellij.lang.PsiBuilder;
import com.intellij.lang.parser.GeneratedParserUtilBase;

import static com.intellij.sql.dialects.sqlserver.TsqlGeneratedParserUtil.*;
import static com.intellij.sql.dialects.sqlserver.TsqlTypes.*;

/**
 * Recursive-descent rules for the RESTORE FILELISTONLY, HEADERONLY and LABELONLY statements and
 * their WITH options. Each rule returns true when it matched, and a failed unpinned rule rolls
 * back to where it started.
 */
public class TsqlOtherParsing {
  /**
   * Adapters so comma_list can call an option rule once per list element. Each call passes
   * level_+1 so recursion_guard_ still sees the depth.
   */
  static final GeneratedParserUtilBase.Parser restore_database_with_option_parser_ = new GeneratedParserUtilBase.Parser() {
    public boolean parse(PsiBuilder builder_, int level_) {
      return restore_database_with_option(builder_, level_+1);
    }
  };
  static final GeneratedParserUtilBase.Parser restore_headeronly_option_parser_ = new GeneratedParserUtilBase.Parser() {
    public boolean parse(PsiBuilder builder_, int level_) {
      return restore_headeronly_option(builder_, level_+1);
    }
  };
  static final GeneratedParserUtilBase.Parser restore_labelonly_option_parser_ = new GeneratedParserUtilBase.Parser() {
    public boolean parse(PsiBuilder builder_, int level_) {
      return restore_labelonly_option(builder_, level_+1);
    }
  };

  static boolean restore_database_with_options_clause(PsiBuilder builder_, int level_) {
    // recursion_guard_ fails the rule once nesting gets too deep, so runaway recursion ends as a
    // parse failure rather than a stack overflow.
    if (!recursion_guard_(builder_, level_, "restore_database_with_options_clause")) return false;
    // Quick exit before any marker is opened, so input without WITH costs nothing and leaves no
    // trace.
    if (!nextTokenIs(builder_, TSQL_WITH)) return false;
    boolean result_= false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = enter_section_(builder_, level_, 0, null);
    result_ = consumeToken(builder_, TSQL_WITH);
    // Pin on WITH: once WITH is consumed, the clause counts as present even if the option list is
    // missing or malformed. The errors are reported in place instead of rolling back.
    pinned_ = result_; // pin = 1
    result_ = result_ && TsqlGeneratedParser.comma_list(builder_, level_ + 1, restore_database_with_option_parser_);
    exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    // A pinned clause returns true even when result_ is false, so callers keep what was consumed.
    return result_ || pinned_;
  }

  static boolean restore_datatransfer_option(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "restore_datatransfer_option")) return false;
    // Bails out unless the next token is BUFFERCOUNT or MAXTRANSFERSIZE, before trying either
    // branch.
    if (!nextTokenIs(builder_, "", TSQL_BUFFERCOUNT, TSQL_MAXTRANSFERSIZE)) return false;
    boolean result_=false;
    // This plain section only rolls back the consumed tokens on failure. It creates no node of its
    // own.
    PsiBuilder.Marker marker_ = enter_section_(builder_);
    result_ = restore_datatransfer_option_0(builder_, level_ + 1);
    if (!result_) result_ = restore_datatransfer_option_1(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // BUFFERCOUNT = number
  private static boolean restore_datatransfer_option_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "restore_datatransfer_option_0")) return false;
    boolean result_=false;
    PsiBuilder.Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, TSQL_BUFFERCOUNT);
    result_ = result_ && consumeToken(builder_, TSQL_OP_EQ);
    result_ = result_ && parseNumber(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // MAXTRANSFERSIZE = number
  private static boolean restore_datatransfer_option_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "restore_datatransfer_option_1")) return false;
    boolean result_=false;
    PsiBuilder.Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, TSQL_MAXTRANSFERSIZE);
    result_ = result_ && consumeToken(builder_, TSQL_OP_EQ);
    result_ = result_ && parseNumber(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /**
   * The two alternatives are tried in order, and the first match wins. No token pre-check is done
   * here.
   */
  static boolean restore_error_management_option(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "restore_error_management_option")) return false;
    boolean result_=false;
    PsiBuilder.Marker marker_ = enter_section_(builder_);
    result_ = restore_error_management_option_0(builder_, level_ + 1);
    if (!result_) result_ = restore_error_management_option_1(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // CHECKSUM | NO_CHECKSUM
  private static boolean restore_error_management_option_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "restore_error_management_option_0")) return false;
    boolean result_=false;
    PsiBuilder.Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, TSQL_CHECKSUM);
    if (!result_) result_ = consumeToken(builder_, TSQL_NO_CHECKSUM);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // STOP_ON_ERROR | CONTINUE_AFTER_ERROR
  private static boolean restore_error_management_option_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "restore_error_management_option_1")) return false;
    boolean result_=false;
    PsiBuilder.Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, TSQL_STOP_ON_ERROR);
    if (!result_) result_ = consumeToken(builder_, TSQL_CONTINUE_AFTER_ERROR);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /**
   * This rule has no node type of its own, unlike the headeronly and labelonly options, so the
   * matched option nodes attach directly to the enclosing clause.
   */
  static boolean restore_filelistonly_option(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "restore_filelistonly_option")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = enter_section_(builder_);
    result_ = restore_backupset_option(builder_, level_ + 1);
    if (!result_) result_ = restore_mediaset_option(builder_, level_ + 1);
    if (!result_) result_ = restore_error_management_option(builder_, level_ + 1);
    if (!result_) result_ = restore_tape_option(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  public static boolean restore_filelistonly_statement(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "restore_filelistonly_statement")) return false;
    if (!nextTokenIs(builder_, TSQL_RESTORE)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = enter_section_(builder_, level_, 0, null);
    // pin = 2: once RESTORE and FILELISTONLY both match, the statement is kept and a missing FROM
    // is reported as an error. "RESTORE HEADERONLY" fails this rule early and leaves the input for
    // the next statement rule.
    result_ = consumeTokens(builder_, 2, TSQL_RESTORE, TSQL_FILELISTONLY, TSQL_FROM);
    pinned_ = result_; // pin = 2
    // report_error_ records an error when no backup device follows. Parsing still continues.
    result_ = result_ && report_error_(builder_, backup_device(builder_, level_ + 1));
    // The optional WITH clause is evaluated before result_, so the options are still parsed after
    // a bad device. The statement result stays false in that case.
    result_ = pinned_ && restore_filelistonly_statement_4(builder_, level_ + 1) && result_;
    exit_section_(builder_, level_, marker_, TSQL_RESTORE_FILELISTONLY_STATEMENT, result_, pinned_, null);
    // Pinned statements always report success, so the surrounding statement list does not retry
    // other rules on this text.
    return result_ || pinned_;
  }

  // (WITH restore_filelistonly_option (COMMA restore_filelistonly_option)*)?
  private static boolean restore_filelistonly_statement_4(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "restore_filelistonly_statement_4")) return false;
    // The result is ignored because the WITH clause is optional. Absence is not an error.
    restore_filelistonly_with_options_clause(builder_, level_ + 1);
    return true;
  }

  // WITH restore_filelistonly_option (COMMA restore_filelistonly_option)*
  static boolean restore_filelistonly_with_options_clause(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "restore_filelistonly_with_options_clause")) return false;
    if (!nextTokenIs(builder_, TSQL_WITH)) return false;
    boolean result_= false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = enter_section_(builder_, level_, 0, null);
    result_ = consumeToken(builder_, TSQL_WITH);
    pinned_ = result_; // pin = 1
    // report_error_ flags "WITH" followed by no valid option, but the loop below still runs to
    // pick up ", option" pairs.
    result_ = result_ && report_error_(builder_, restore_filelistonly_option(builder_, level_ + 1));
    result_ = pinned_ && restore_filelistonly_with_options_clause_2(builder_, level_ + 1) && result_;
    exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  // (COMMA restore_filelistonly_option)*
  private static boolean restore_filelistonly_with_options_clause_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "restore_filelistonly_with_options_clause_2")) return false;
    int pos_ = current_position_(builder_);
    while (true) {
      if (!restore_filelistonly_with_options_clause_2_0(builder_, level_ + 1)) break;
      // Stops the loop if an iteration consumed no tokens, which would otherwise repeat forever at
      // the same position.
      if (!empty_element_parsed_guard_(builder_, "restore_filelistonly_with_options_clause_2", pos_)) break;
      pos_ = current_position_(builder_);
    }
    return true;
  }

  // COMMA restore_filelistonly_option
  private static boolean restore_filelistonly_with_options_clause_2_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "restore_filelistonly_with_options_clause_2_0")) return false;
    boolean result_=false;
    PsiBuilder.Marker marker_ = enter_section_(builder_);
    // COMMA and the option are consumed together. A trailing comma without an option rolls back,
    // leaving the comma for the caller.
    result_ = consumeToken(builder_, TSQL_COMMA);
    result_ = result_ && restore_filelistonly_option(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  public static boolean restore_general_option(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "restore_general_option")) return false;
    boolean result_ = false;
    // The frame name is the expected-item text in errors when no alternative matches. The node
    // TSQL_RESTORE_GENERAL_OPTION is created only on success.
    PsiBuilder.Marker marker_ = enter_section_(builder_, level_, 0, "<restore general option>");
    // The order matters because the first matching alternative wins. Rules that share a leading
    // keyword must keep the longer form first.
    result_ = restore_operation_option(builder_, level_ + 1);
    if (!result_) result_ = consumeToken(builder_, TSQL_REPLACE);
    if (!result_) result_ = consumeToken(builder_, TSQL_RESTART);
    if (!result_) result_ = consumeToken(builder_, TSQL_RESTRICTED_USER);
    if (!result_) result_ = restore_backupset_option(builder_, level_ + 1);
    if (!result_) result_ = restore_mediaset_option(builder_, level_ + 1);
    if (!result_) result_ = restore_general_option_6(builder_, level_ + 1);
    if (!result_) result_ = restore_datatransfer_option(builder_, level_ + 1);
    if (!result_) result_ = restore_error_management_option(builder_, level_ + 1);
    if (!result_) result_ = restore_monitoring_option(builder_, level_ + 1);
    if (!result_) result_ = restore_tape_option(builder_, level_ + 1);
    // Option rules never pin. A failed option leaves no partial node.
    exit_section_(builder_, level_, marker_, TSQL_RESTORE_GENERAL_OPTION, result_, false, null);
    return result_;
  }

  // BLOCKSIZE = number
  private static boolean restore_general_option_6(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "restore_general_option_6")) return false;
    boolean result_=false;
    PsiBuilder.Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, TSQL_BLOCKSIZE);
    result_ = result_ && consumeToken(builder_, TSQL_OP_EQ);
    result_ = result_ && parseNumber(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  public static boolean restore_headeronly_option(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "restore_headeronly_option")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = enter_section_(builder_, level_, 0, "<restore headeronly option>");
    result_ = restore_backupset_option(builder_, level_ + 1);
    if (!result_) result_ = restore_mediaset_option(builder_, level_ + 1);
    if (!result_) result_ = restore_error_management_option(builder_, level_ + 1);
    if (!result_) result_ = restore_tape_option(builder_, level_ + 1);
    exit_section_(builder_, level_, marker_, TSQL_RESTORE_HEADERONLY_OPTION, result_, false, null);
    return result_;
  }

  public static boolean restore_headeronly_statement(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "restore_headeronly_statement")) return false;
    if (!nextTokenIs(builder_, TSQL_RESTORE)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = enter_section_(builder_, level_, 0, null);
    result_ = consumeTokens(builder_, 2, TSQL_RESTORE, TSQL_HEADERONLY, TSQL_FROM);
    pinned_ = result_; // pin = 2
    result_ = result_ && report_error_(builder_, backup_device(builder_, level_ + 1));
    result_ = pinned_ && restore_headeronly_statement_4(builder_, level_ + 1) && result_;
    exit_section_(builder_, level_, marker_, TSQL_RESTORE_HEADERONLY_STATEMENT, result_, pinned_, null);
    return result_ || pinned_;
  }

  // (WITH restore_headeronly_option (COMMA restore_headeronly_option)*)?
  private static boolean restore_headeronly_statement_4(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "restore_headeronly_statement_4")) return false;
    restore_headeronly_with_options_clause(builder_, level_ + 1);
    return true;
  }

  // WITH restore_headeronly_option (COMMA restore_headeronly_option)*
  static boolean restore_headeronly_with_options_clause(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "restore_headeronly_with_options_clause")) return false;
    if (!nextTokenIs(builder_, TSQL_WITH)) return false;
    boolean result_= false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = enter_section_(builder_, level_, 0, null);
    result_ = consumeToken(builder_, TSQL_WITH);
    pinned_ = result_; // pin = 1
    // Uses the shared comma_list helper, whereas the filelistonly clause spells out its COMMA
    // loop.
    result_ = result_ && TsqlGeneratedParser.comma_list(builder_, level_ + 1, restore_headeronly_option_parser_);
    exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  /**
   * Unlike the headeronly options, backup-set options are not accepted here. Only media-set,
   * error-management and tape options are.
   */
  public static boolean restore_labelonly_option(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "restore_labelonly_option")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = enter_section_(builder_, level_, 0, "<restore labelonly option>");
    result_ = restore_mediaset_option(builder_, level_ + 1);
    if (!result_) result_ = restore_error_management_option(builder_, level_ + 1);
    if (!result_) result_ = restore_tape_option(builder_, level_ + 1);
    exit_section_(builder_, level_, marker_, TSQL_RESTORE_LABELONLY_OPTION, result_, false, null);
    return result_;
  }

  public static boolean restore_labelonly_statement(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "restore_labelonly_statement")) return false;
    if (!nextTokenIs(builder_, TSQL_RESTORE)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = enter_section_(builder_, level_, 0, null);
    // pin = 2 as in the FILELISTONLY rule: RESTORE LABELONLY commits the statement, and FROM
    // onward is error-reported.
    result_ = consumeTokens(builder_, 2, TSQL_RESTORE, TSQL_LABELONLY, TSQL_FROM);
    pinned_ = result_; // pin = 2
    result_ = result_ && report_error_(builder_, backup_device(builder_, level_ + 1));
    result_ = pinned_ && restore_labelonly_statement_4(builder_, level_ + 1) && result_;
    exit_section_(builder_, level_, marker_, TSQL_RESTORE_LABELONLY_STATEMENT, result_, pinned_, null);
    return result_ || pinned_;
  }

  // (WITH restore_labelonly_option (COMMA restore_labelonly_option)*)?
  private static boolean restore_labelonly_statement_4(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "restore_labelonly_statement_4")) return false;
    restore_labelonly_with_options_clause(builder_, level_ + 1);
    return true;
  }

  // WITH restore_labelonly_option (COMMA restore_labelonly_option)*
  static boolean restore_labelonly_with_options_clause(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "restore_labelonly_with_options_clause")) return false;
    if (!nextTokenIs(builder_, TSQL_WITH)) return false;
    boolean result_= false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = enter_section_(builder_, level_, 0, null);
    result_ = consumeToken(builder_, TSQL_WITH);
    pinned_ = result_; // pin = 1
    result_ = result_ && TsqlGeneratedParser.comma_list(builder_, level_ + 1, restore_labelonly_option_parser_);
    exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

}
