package com.intellij.sql.dialects.sybase;

import com.intellij.lang.PsiBuilder;
import com.intellij.lang.parser.GeneratedParserUtilBase;
import com.intellij.sql.psi.SqlCompositeElementTypes;

/**
 * Parsing rules for the ASE statements DISK REMIRROR, DISK RESIZE, DISK UNMIRROR and DUMP
 * DATABASE. Each rule returns true when it matched, and a public statement rule also returns true
 * once it is pinned after a partial match.
 */
public class AseOtherParsing {

  //region Statements
  public static boolean disk_remirror_statement(PsiBuilder builder_, int level_) {
    // recursion_guard_ fails the rule once level_ passes the allowed nesting depth, which bounds
    // recursion on deeply nested input.
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "disk_remirror_statement")) return false;
    // This is a cheap first-token check. Input not starting with DISK fails before any section is
    // opened or any token consumed.
    if (!AseGeneratedParserUtil.nextTokenIs(builder_, AseTypes.ASE_DISK)) return false;
    boolean pinned_;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = AseGeneratedParserUtil.enter_section_(builder_, level_, 0, null);
    // With pin 2, matching DISK and REMIRROR commits the parser to this statement. From there a
    // missing NAME is reported as an error instead of failing the rule, and the call still returns
    // true.
    result_ = AseGeneratedParserUtil.consumeTokens(builder_, 2, AseTypes.ASE_DISK, AseTypes.ASE_REMIRROR, AseTypes.ASE_NAME);
    pinned_ = result_;
    result_ = result_ && AseGeneratedParserUtil.report_error_(builder_, AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_OP_EQ));
    result_ = pinned_ && AseGeneratedParserUtil.parseString(builder_, level_ + 1) && result_;
    // An unpinned failure rolls the marker back, so DISK followed by anything but REMIRROR leaves
    // the input untouched for the other DISK statements.
    AseGeneratedParserUtil.exit_section_(builder_, level_, marker_, AseTypes.ASE_DISK_REMIRROR_STATEMENT, result_, pinned_, null);
    // A pinned statement returns true even when later parts failed, so the caller does not try
    // another statement kind on the same tokens.
    return result_ || pinned_;
  }

  public static boolean disk_resize_statement(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "disk_resize_statement")) return false;
    if (!AseGeneratedParserUtil.nextTokenIs(builder_, AseTypes.ASE_DISK)) return false;
    boolean pinned_;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = AseGeneratedParserUtil.enter_section_(builder_, level_, 0, null);
    result_ = AseGeneratedParserUtil.consumeTokens(builder_, 2, AseTypes.ASE_DISK, AseTypes.ASE_RESIZE, AseTypes.ASE_NAME);
    pinned_ = result_;
    result_ = result_ && AseGeneratedParserUtil.report_error_(builder_, AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_OP_EQ));
    // Each part runs only while pinned_, and result_ comes last so that an earlier failure does
    // not short-circuit this call. Every remaining part is still parsed and reports its own error.
    // For example, "DISK RESIZE NAME = dev SIZE = 10" without the comma reports the comma but
    // still consumes SIZE = 10.
    result_ = pinned_ && AseGeneratedParserUtil.report_error_(builder_, AseGeneratedParserUtil.parseReference(builder_, level_ + 1, AseElementTypes.Extra.ASE_DATABASE_DEVICE_REFERENCE)) && result_;
    result_ = pinned_ && AseGeneratedParserUtil.report_error_(builder_, AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_COMMA)) && result_;
    result_ = pinned_ && AseGeneratedParserUtil.report_error_(builder_, AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_SIZE)) && result_;
    result_ = pinned_ && AseGeneratedParserUtil.report_error_(builder_, AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_OP_EQ)) && result_;
    result_ = pinned_ && AseGeneratedParser.number_string(builder_, level_ + 1) && result_;
    AseGeneratedParserUtil.exit_section_(builder_, level_, marker_, AseTypes.ASE_DISK_RESIZE_STATEMENT, result_, pinned_, null);
    return result_ || pinned_;
  }

  // (ASE_SIDE ASE_OP_EQ (ASE_PRIMARY | ASE_SECONDARY)) | (ASE_MODE ASE_OP_EQ (ASE_RETAIN | ASE_REMOVE))
  static boolean disk_unmirror_option(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "disk_unmirror_option")) return false;
    // Rejects input that starts with neither MODE nor SIDE before any marker is opened.
    if (!AseGeneratedParserUtil.nextTokenIs(builder_, "", AseTypes.ASE_MODE, AseTypes.ASE_SIDE)) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = AseGeneratedParserUtil.enter_section_(builder_);
    result_ = disk_unmirror_option_0(builder_, level_ + 1);
    if (!result_) result_ = disk_unmirror_option_1(builder_, level_ + 1);
    AseGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // ASE_SIDE ASE_OP_EQ (ASE_PRIMARY | ASE_SECONDARY)
  private static boolean disk_unmirror_option_0(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "disk_unmirror_option_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = AseGeneratedParserUtil.enter_section_(builder_);
    result_ = AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_SIDE);
    result_ = result_ && AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_OP_EQ);
    result_ = result_ && disk_unmirror_option_0_2(builder_, level_ + 1);
    AseGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // ASE_PRIMARY | ASE_SECONDARY
  private static boolean disk_unmirror_option_0_2(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "disk_unmirror_option_0_2")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = AseGeneratedParserUtil.enter_section_(builder_);
    result_ = AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_PRIMARY);
    if (!result_) result_ = AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_SECONDARY);
    AseGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // ASE_MODE ASE_OP_EQ (ASE_RETAIN | ASE_REMOVE)
  private static boolean disk_unmirror_option_1(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "disk_unmirror_option_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = AseGeneratedParserUtil.enter_section_(builder_);
    result_ = AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_MODE);
    result_ = result_ && AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_OP_EQ);
    result_ = result_ && disk_unmirror_option_1_2(builder_, level_ + 1);
    AseGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // ASE_RETAIN | ASE_REMOVE
  private static boolean disk_unmirror_option_1_2(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "disk_unmirror_option_1_2")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = AseGeneratedParserUtil.enter_section_(builder_);
    result_ = AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_RETAIN);
    if (!result_) result_ = AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_REMOVE);
    AseGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // ASE_DISK ASE_UNMIRROR ASE_NAME ASE_OP_EQ STRING (COMMA disk_unmirror_option)*
  public static boolean disk_unmirror_statement(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "disk_unmirror_statement")) return false;
    if (!AseGeneratedParserUtil.nextTokenIs(builder_, AseTypes.ASE_DISK)) return false;
    boolean pinned_;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = AseGeneratedParserUtil.enter_section_(builder_, level_, 0, null);
    result_ = AseGeneratedParserUtil.consumeTokens(builder_, 2, AseTypes.ASE_DISK, AseTypes.ASE_UNMIRROR, AseTypes.ASE_NAME);
    pinned_ = result_;
    result_ = result_ && AseGeneratedParserUtil.report_error_(builder_, AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_OP_EQ));
    result_ = pinned_ && AseGeneratedParserUtil.report_error_(builder_, AseGeneratedParserUtil.parseString(builder_, level_ + 1)) && result_;
    result_ = pinned_ && disk_unmirror_statement_5(builder_, level_ + 1) && result_;
    AseGeneratedParserUtil.exit_section_(builder_, level_, marker_, AseTypes.ASE_DISK_UNMIRROR_STATEMENT, result_, pinned_, null);
    return result_ || pinned_;
  }

  // (COMMA disk_unmirror_option)*
  private static boolean disk_unmirror_statement_5(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "disk_unmirror_statement_5")) return false;
    int pos_ = AseGeneratedParserUtil.current_position_(builder_);
    while (true) {
      if (!disk_unmirror_statement_5_0(builder_, level_ + 1)) break;
      // Stops the loop when an iteration succeeded without advancing, so a zero-width match cannot
      // repeat forever.
      if (!AseGeneratedParserUtil.empty_element_parsed_guard_(builder_, "disk_unmirror_statement_5", pos_)) break;
      pos_ = AseGeneratedParserUtil.current_position_(builder_);
    }
    // Zero repetitions are valid, so this returns true unless the recursion guard stopped it.
    return true;
  }

  // COMMA disk_unmirror_option
  private static boolean disk_unmirror_statement_5_0(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "disk_unmirror_statement_5_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = AseGeneratedParserUtil.enter_section_(builder_);
    result_ = AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_COMMA);
    // A comma with no valid option after it fails this section, which rolls the comma back. The
    // loop then ends and leaves the comma unconsumed.
    result_ = result_ && disk_unmirror_option(builder_, level_ + 1);
    AseGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // general_dump_option | dismount | nodismount | nounload | unload | retaindays | noinit | init | notify | passwd
  //   | shrink_log | verify
  static boolean dump_database_option(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "dump_database_option")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = AseGeneratedParserUtil.enter_section_(builder_);
    // The first match wins. general_dump_option is tried before the single-keyword options, so any
    // token it accepts never reaches them.
    result_ = general_dump_option(builder_, level_ + 1);
    if (!result_) result_ = AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_DISMOUNT);
    if (!result_) result_ = AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_NODISMOUNT);
    if (!result_) result_ = AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_NOUNLOAD);
    if (!result_) result_ = AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_UNLOAD);
    if (!result_) result_ = dump_database_option_5(builder_, level_ + 1);
    if (!result_) result_ = AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_NOINIT);
    if (!result_) result_ = AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_INIT);
    if (!result_) result_ = dump_database_option_8(builder_, level_ + 1);
    if (!result_) result_ = dump_database_option_9(builder_, level_ + 1);
    if (!result_) result_ = AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_SHRINK_LOG);
    if (!result_) result_ = dump_database_option_11(builder_, level_ + 1);
    AseGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // RETAINDAYS OP_EQ NUMBER
  private static boolean dump_database_option_5(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "dump_database_option_5")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = AseGeneratedParserUtil.enter_section_(builder_);
    result_ = AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_RETAINDAYS);
    result_ = result_ && AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_OP_EQ);
    // The RETAINDAYS value goes through number_string rather than a single number token.
    result_ = result_ && AseGeneratedParser.number_string(builder_, level_ + 1);
    AseGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // NOTIFY OP_EQ (CLIENT | OPERATOR_CONSOLE)
  private static boolean dump_database_option_8(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "dump_database_option_8")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = AseGeneratedParserUtil.enter_section_(builder_);
    result_ = AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_NOTIFY);
    result_ = result_ && AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_OP_EQ);
    result_ = result_ && dump_database_option_8_2(builder_, level_ + 1);
    AseGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // CLIENT | OPERATOR_CONSOLE
  private static boolean dump_database_option_8_2(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "dump_database_option_8_2")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = AseGeneratedParserUtil.enter_section_(builder_);
    result_ = AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_CLIENT);
    if (!result_) result_ = AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_OPERATOR_CONSOLE);
    AseGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // PASSWD OP_EQ STRING
  private static boolean dump_database_option_9(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "dump_database_option_9")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = AseGeneratedParserUtil.enter_section_(builder_);
    result_ = AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_PASSWD);
    result_ = result_ && AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_OP_EQ);
    result_ = result_ && AseGeneratedParserUtil.parseString(builder_, level_ + 1);
    AseGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // VERIFY dump_database_option_11_1
  private static boolean dump_database_option_11(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "dump_database_option_11")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = AseGeneratedParserUtil.enter_section_(builder_);
    result_ = AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_VERIFY);
    result_ = result_ && dump_database_option_11_1(builder_, level_ + 1);
    AseGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // dump_database_option_11_1_0?
  private static boolean dump_database_option_11_1(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "dump_database_option_11_1")) return false;
    // The result is ignored, so a bare VERIFY with neither = HEADER nor FULL is accepted.
    dump_database_option_11_1_0(builder_, level_ + 1);
    return true;
  }

  // (OP_EQ HEADER) | FULL
  private static boolean dump_database_option_11_1_0(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "dump_database_option_11_1_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = AseGeneratedParserUtil.enter_section_(builder_);
    // If = is not followed by HEADER, this section rewinds the = before FULL is tried.
    result_ = dump_database_option_11_1_0_0(builder_, level_ + 1);
    if (!result_) result_ = AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_FULL);
    AseGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // OP_EQ HEADER
  private static boolean dump_database_option_11_1_0_0(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "dump_database_option_11_1_0_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = AseGeneratedParserUtil.enter_section_(builder_);
    result_ = AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_OP_EQ);
    result_ = result_ && AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_HEADER);
    AseGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // DUMP DATABASE sql_catalog_reference TO dump_device at_server_clause? general_dump_option_list? stripe_on_clause*
  //   with_options_clause?
  public static boolean dump_database_statement(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "dump_database_statement")) return false;
    if (!AseGeneratedParserUtil.nextTokenIs(builder_, AseTypes.ASE_DUMP)) return false;
    boolean pinned_;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = AseGeneratedParserUtil.enter_section_(builder_, level_, 0, null);
    result_ = AseGeneratedParserUtil.consumeTokens(builder_, 2, AseTypes.ASE_DUMP, AseTypes.ASE_DATABASE);
    pinned_ = result_;
    // After DUMP DATABASE pins, a missing catalog reference is reported and parsing still goes on
    // with TO and the device.
    result_ = result_ && AseGeneratedParserUtil.report_error_(builder_, AseGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_CATALOG_REFERENCE));
    result_ = pinned_ && AseGeneratedParserUtil.report_error_(builder_, AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_TO)) && result_;
    result_ = pinned_ && AseGeneratedParserUtil.report_error_(builder_, dump_device(builder_, level_ + 1)) && result_;
    // The optional and repeated wrappers return true unless the recursion guard stops them, so
    // report_error_ normally reports nothing here.
    result_ = pinned_ && AseGeneratedParserUtil.report_error_(builder_, dump_database_statement_5(builder_, level_ + 1)) && result_;
    result_ = pinned_ && AseGeneratedParserUtil.report_error_(builder_, dump_database_statement_6(builder_, level_ + 1)) && result_;
    result_ = pinned_ && AseGeneratedParserUtil.report_error_(builder_, dump_database_statement_7(builder_, level_ + 1)) && result_;
    // The final optional part is not wrapped in report_error_, and its wrapper returns true unless
    // the recursion guard fails.
    result_ = pinned_ && dump_database_statement_8(builder_, level_ + 1) && result_;
    AseGeneratedParserUtil.exit_section_(builder_, level_, marker_, AseTypes.ASE_DUMP_DATABASE_STATEMENT, result_, pinned_, null);
    return result_ || pinned_;
  }

  // at_server_clause?
  private static boolean dump_database_statement_5(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "dump_database_statement_5")) return false;
    // The clause is optional. Its result is ignored and the method returns true.
    at_server_clause(builder_, level_ + 1);
    return true;
  }

  // general_dump_option_list?
  private static boolean dump_database_statement_6(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "dump_database_statement_6")) return false;
    // The list is optional. Its result is ignored and the method returns true.
    general_dump_option_list(builder_, level_ + 1);
    return true;
  }

  // stripe_on_clause*
  private static boolean dump_database_statement_7(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "dump_database_statement_7")) return false;
    int pos_ = AseGeneratedParserUtil.current_position_(builder_);
    while (true) {
      if (!stripe_on_clause(builder_, level_ + 1)) break;
      // Stops the loop when a stripe clause matched without advancing, so a zero-width match
      // cannot repeat forever.
      if (!AseGeneratedParserUtil.empty_element_parsed_guard_(builder_, "dump_database_statement_7", pos_)) break;
      pos_ = AseGeneratedParserUtil.current_position_(builder_);
    }
    return true;
  }

  // with_options_clause?
  private static boolean dump_database_statement_8(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "dump_database_statement_8")) return false;
    // Passing the option rule as a Parser lets with_options_clause parse the option list that
    // belongs to DUMP DATABASE.
    AseGeneratedParser.with_options_clause(builder_, level_ + 1, dump_database_option_parser_);
    return true;
  }

  // string_id
  static boolean dump_device(PsiBuilder builder_, int level_) {
    // There is no recursion guard here. The call delegates directly and adds one nesting level.
    return AseGeneratedParser.string_id(builder_, level_ + 1);
  }
  //endregion

  //region Routines

  static final GeneratedParserUtilBase.Parser dump_database_option_parser_ = new GeneratedParserUtilBase.Parser() {
    @Override
    public boolean parse(PsiBuilder builder_, int level_) {
      return dump_database_option(builder_, level_ + 1);
    }
  };

  //endregion
}
