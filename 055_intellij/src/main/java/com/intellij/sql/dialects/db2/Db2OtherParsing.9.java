package com.intellij.sql.dialects.db2;

import com.intellij.lang.PsiBuilder;
import com.intellij.lang.PsiBuilder.Marker;
import com.intellij.sql.dialects.SqlGeneratedParserUtil;

import static com.intellij.sql.dialects.db2.Db2Types.*;
import static com.intellij.sql.psi.SqlCompositeElementTypes.*;

public class Db2OtherParsing {

  // [signal_information]
  private static boolean resignal_statement_1_0_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "resignal_statement_1_0_1")) return false;
    signal_information(builder_, level_ + 1);
    return true;
  }

  /*
    rollback_statement ::= 'ROLLBACK' ['WORK'] ['TO' 'SAVEPOINT' [savepoint_reference]]
  */
  public static boolean rollback_statement(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "rollback_statement")) return false;
    // Quick exit before a section is opened, so a non-ROLLBACK token costs no marker and leaves
    // nothing to roll back.
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, DB2_ROLLBACK)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_, level_, 0, null);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, DB2_ROLLBACK);
    // The rule pins on ROLLBACK. From here on the statement node is always built and the method
    // returns true, even if later parts fail.
    pinned_ = result_;
    result_ = result_ && SqlGeneratedParserUtil.report_error_(builder_, rollback_statement_1(builder_, level_ + 1));
    // pinned_ is tested first, so the optional TO SAVEPOINT tail is still parsed after an earlier
    // reported error instead of being skipped.
    result_ = pinned_ && rollback_statement_2(builder_, level_ + 1) && result_;
    SqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, DB2_ROLLBACK_STATEMENT, result_, pinned_, null);
    return result_ || pinned_;
  }

  // ['WORK']
  private static boolean rollback_statement_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "rollback_statement_1")) return false;
    SqlGeneratedParserUtil.consumeToken(builder_, DB2_WORK);
    return true;
  }

  // ['TO' 'SAVEPOINT' [savepoint_reference]]
  private static boolean rollback_statement_2(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "rollback_statement_2")) return false;
    // The inner result is ignored. If TO appears without SAVEPOINT, the inner section rolls TO
    // back and this part still succeeds, leaving TO unconsumed.
    rollback_statement_2_0(builder_, level_ + 1);
    return true;
  }

  // 'TO' 'SAVEPOINT' [savepoint_reference]
  private static boolean rollback_statement_2_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "rollback_statement_2_0")) return false;
    boolean result_ = false;
    Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 0, DB2_TO, DB2_SAVEPOINT);
    result_ = result_ && rollback_statement_2_0_2(builder_, level_ + 1);
    // On failure this section rewinds to where it started. A lone TO is therefore never kept
    // half-parsed.
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // [savepoint_reference]
  private static boolean rollback_statement_2_0_2(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "rollback_statement_2_0_2")) return false;
    // The reference is optional, so TO SAVEPOINT with no name still succeeds.
    SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, SQL_SAVEPOINT_REFERENCE);
    return true;
  }

  /* ********************************************************** */
  // variable_reference
  static boolean rs_locator_variable(PsiBuilder builder_, int level_) {
    // This is a plain variable reference with no recursion guard of its own. Any guard comes from
    // the called parser.
    return SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, SQL_VARIABLE_REFERENCE);
  }

  /*
    savepoint_statement ::= 'SAVEPOINT' savepoint_reference ['UNIQUE'] 'ON' 'ROLLBACK' 'RETAIN' 'CURSORS' ['ON' 'ROLLBACK' 'RETAIN' 'LOCKS']
  */
  public static boolean savepoint_statement(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "savepoint_statement")) return false;
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, DB2_SAVEPOINT)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_, level_, 0, null);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, DB2_SAVEPOINT);
    // The savepoint name is required before pinning. SAVEPOINT followed by a non-reference makes
    // the whole rule fail and rewind, instead of producing a broken statement node.
    result_ = result_ && SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, SQL_SAVEPOINT_REFERENCE);
    // The pin comes after the reference, unlike rollback_statement, which pins on its first
    // keyword.
    pinned_ = result_;
    result_ = result_ && SqlGeneratedParserUtil.report_error_(builder_, savepoint_statement_2(builder_, level_ + 1));
    // ON ROLLBACK RETAIN CURSORS is mandatory. A missing part is reported, but because pinned_ is
    // true parsing continues to the optional LOCKS clause.
    result_ = pinned_ && SqlGeneratedParserUtil.report_error_(builder_, SqlGeneratedParserUtil.consumeTokens(builder_, -1, DB2_ON, DB2_ROLLBACK, DB2_RETAIN, DB2_CURSORS)) && result_;
    result_ = pinned_ && savepoint_statement_7(builder_, level_ + 1) && result_;
    SqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, DB2_SAVEPOINT_STATEMENT, result_, pinned_, null);
    return result_ || pinned_;
  }

  // ['UNIQUE']
  private static boolean savepoint_statement_2(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "savepoint_statement_2")) return false;
    SqlGeneratedParserUtil.consumeToken(builder_, DB2_UNIQUE);
    return true;
  }

  // ['ON' 'ROLLBACK' 'RETAIN' 'LOCKS']
  private static boolean savepoint_statement_7(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "savepoint_statement_7")) return false;
    // This uses parseTokens rather than consumeTokens, so a partial ON ROLLBACK without RETAIN
    // LOCKS is not kept. The result is ignored because the clause is optional.
    SqlGeneratedParserUtil.parseTokens(builder_, 0, DB2_ON, DB2_ROLLBACK, DB2_RETAIN, DB2_LOCKS);
    return true;
  }

  /* ******* set integrity ************* */

  // set_integrity_tail_0 | set_integrity_tail_1 | set_integrity_tail_2
  static boolean set_integrity_tail(PsiBuilder builder_, int level_) {
    // Ordered choice in which the first alternative that matches wins. All three alternatives
    // begin with table_reference, so each failed attempt rewinds and the table list is parsed
    // again by the next one.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "set_integrity_tail")) return false;
    boolean result_ = false;
    Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    // This alternative must come first. It accepts only bare references before OFF, FULL ACCESS or
    // PRUNE. Lists with table_checked_options or the IMMEDIATE keywords fail here and fall
    // through.
    result_ = set_integrity_tail_0(builder_, level_ + 1);
    if (!result_) result_ = set_integrity_tail_1(builder_, level_ + 1);
    if (!result_) result_ = set_integrity_tail_2(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // table_reference (COMMA table_reference)* ('OFF' access_mode_clause cascade_clause | 'FULL' 'ACCESS' | 'PRUNE')
  private static boolean set_integrity_tail_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "set_integrity_tail_0")) return false;
    boolean result_ = false;
    Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, SQL_TABLE_REFERENCE);
    result_ = result_ && set_integrity_tail_0_1(builder_, level_ + 1);
    result_ = result_ && set_integrity_tail_0_2(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // (COMMA table_reference)*
  private static boolean set_integrity_tail_0_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "set_integrity_tail_0_1")) return false;
    int pos_ = SqlGeneratedParserUtil.current_position_(builder_);
    while (true) {
      if (!set_integrity_tail_0_1_0(builder_, level_ + 1)) break;
      // Stops the loop when an iteration consumed no tokens, so a zero-width match cannot spin
      // forever.
      if (!SqlGeneratedParserUtil.empty_element_parsed_guard_(builder_, "set_integrity_tail_0_1", pos_)) break;
      // The start position is reset every pass, so the empty-element check compares against the
      // latest iteration only.
      pos_ = SqlGeneratedParserUtil.current_position_(builder_);
    }
    return true;
  }

  // COMMA table_reference
  private static boolean set_integrity_tail_0_1_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "set_integrity_tail_0_1_0")) return false;
    boolean result_ = false;
    Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, DB2_COMMA);
    result_ = result_ && SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, SQL_TABLE_REFERENCE);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // 'OFF' access_mode_clause cascade_clause | 'FULL' 'ACCESS' | 'PRUNE'
  private static boolean set_integrity_tail_0_2(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "set_integrity_tail_0_2")) return false;
    boolean result_ = false;
    Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = set_integrity_tail_0_2_0(builder_, level_ + 1);
    // parseTokens keeps FULL only when ACCESS follows. Otherwise FULL is rewound before PRUNE is
    // tried.
    if (!result_) result_ = SqlGeneratedParserUtil.parseTokens(builder_, 0, DB2_FULL, DB2_ACCESS);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, DB2_PRUNE);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // 'OFF' access_mode_clause cascade_clause
  private static boolean set_integrity_tail_0_2_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "set_integrity_tail_0_2_0")) return false;
    boolean result_ = false;
    Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    // OFF must be followed by both access_mode_clause and cascade_clause. If either fails, OFF is
    // rewound with the rest of the section.
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, DB2_OFF);
    result_ = result_ && access_mode_clause(builder_, level_ + 1);
    result_ = result_ && cascade_clause(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // table_reference [table_checked_options] (COMMA table_reference [table_checked_options])* 'IMMEDIATE' 'CHECKED' check_option*
  private static boolean set_integrity_tail_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "set_integrity_tail_1")) return false;
    boolean result_ = false;
    Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, SQL_TABLE_REFERENCE);
    result_ = result_ && set_integrity_tail_1_1(builder_, level_ + 1);
    // The list loop runs before the required IMMEDIATE CHECKED. A missing keyword pair makes this
    // alternative fail so that set_integrity_tail_2 can try the same tables.
    result_ = result_ && set_integrity_tail_1_2(builder_, level_ + 1);
    result_ = result_ && SqlGeneratedParserUtil.consumeTokens(builder_, 0, DB2_IMMEDIATE, DB2_CHECKED);
    // Zero or more check options follow CHECKED, so an empty run still succeeds.
    result_ = result_ && set_integrity_tail_1_5(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // [table_checked_options]
  private static boolean set_integrity_tail_1_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "set_integrity_tail_1_1")) return false;
    table_checked_options(builder_, level_ + 1);
    return true;
  }

  // (COMMA table_reference [table_checked_options])*
  private static boolean set_integrity_tail_1_2(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "set_integrity_tail_1_2")) return false;
    int pos_ = SqlGeneratedParserUtil.current_position_(builder_);
    while (true) {
      if (!set_integrity_tail_1_2_0(builder_, level_ + 1)) break;
      if (!SqlGeneratedParserUtil.empty_element_parsed_guard_(builder_, "set_integrity_tail_1_2", pos_)) break;
      pos_ = SqlGeneratedParserUtil.current_position_(builder_);
    }
    return true;
  }

  // COMMA table_reference [table_checked_options]
  private static boolean set_integrity_tail_1_2_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "set_integrity_tail_1_2_0")) return false;
    boolean result_ = false;
    Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, DB2_COMMA);
    result_ = result_ && SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, SQL_TABLE_REFERENCE);
    result_ = result_ && set_integrity_tail_1_2_0_2(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // [table_checked_options]
  private static boolean set_integrity_tail_1_2_0_2(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "set_integrity_tail_1_2_0_2")) return false;
    table_checked_options(builder_, level_ + 1);
    return true;
  }

  // check_option*
  private static boolean set_integrity_tail_1_5(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "set_integrity_tail_1_5")) return false;
    int pos_ = SqlGeneratedParserUtil.current_position_(builder_);
    while (true) {
      if (!check_option(builder_, level_ + 1)) break;
      if (!SqlGeneratedParserUtil.empty_element_parsed_guard_(builder_, "set_integrity_tail_1_5", pos_)) break;
      pos_ = SqlGeneratedParserUtil.current_position_(builder_);
    }
    return true;
  }

  // table_reference table_unchecked_options (COMMA table_reference table_unchecked_options)* 'IMMEDIATE' 'UNCHECKED'
  private static boolean set_integrity_tail_2(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "set_integrity_tail_2")) return false;
    boolean result_ = false;
    Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, SQL_TABLE_REFERENCE);
    // Unlike set_integrity_tail_1, each table here requires table_unchecked_options rather than
    // allowing optional ones.
    result_ = result_ && table_unchecked_options(builder_, level_ + 1);
    result_ = result_ && set_integrity_tail_2_2(builder_, level_ + 1);
    result_ = result_ && SqlGeneratedParserUtil.consumeTokens(builder_, 0, DB2_IMMEDIATE, DB2_UNCHECKED);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // (COMMA table_reference table_unchecked_options)*
  private static boolean set_integrity_tail_2_2(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "set_integrity_tail_2_2")) return false;
    int pos_ = SqlGeneratedParserUtil.current_position_(builder_);
    while (true) {
      if (!set_integrity_tail_2_2_0(builder_, level_ + 1)) break;
      if (!SqlGeneratedParserUtil.empty_element_parsed_guard_(builder_, "set_integrity_tail_2_2", pos_)) break;
      pos_ = SqlGeneratedParserUtil.current_position_(builder_);
    }
    return true;
  }

  // COMMA table_reference table_unchecked_options
  private static boolean set_integrity_tail_2_2_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "set_integrity_tail_2_2_0")) return false;
    boolean result_ = false;
    Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, DB2_COMMA);
    result_ = result_ && SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, SQL_TABLE_REFERENCE);
    result_ = result_ && table_unchecked_options(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /* ********************************************************** */
  // 'CURRENT' (['PACKAGE'] 'PATH' | 'USER') | 'CURRENT_PATH' | 'CURRENT_USER' | 'SESSION_USER' | 'SYSTEM_USER' | 'USER' | schema_reference | string
  static boolean set_package_path_item(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "set_package_path_item")) return false;
    boolean result_ = false;
    Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    // The CURRENT forms are tried before the single keywords and before schema_reference. This
    // keeps CURRENT from ever being read as a schema name when PATH or USER follows it.
    result_ = set_package_path_item_0(builder_, level_ + 1);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, DB2_CURRENT_PATH);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, DB2_CURRENT_USER);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, DB2_SESSION_USER);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, DB2_SYSTEM_USER);
    // USER is taken as a keyword before schema_reference is tried, so it is never parsed as a
    // schema reference here.
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, DB2_USER);
    if (!result_) result_ = SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, SQL_SCHEMA_REFERENCE);
    // A string is the last resort, tried only after every keyword and the schema reference fail.
    if (!result_) result_ = SqlGeneratedParserUtil.parseString(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // 'CURRENT' (['PACKAGE'] 'PATH' | 'USER')
  private static boolean set_package_path_item_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "set_package_path_item_0")) return false;
    boolean result_ = false;
    Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, DB2_CURRENT);
    // If neither PATH nor USER follows, CURRENT is rewound and the later alternatives start again
    // at the CURRENT token.
    result_ = result_ && set_package_path_item_0_1(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // ['PACKAGE'] 'PATH' | 'USER'
  private static boolean set_package_path_item_0_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "set_package_path_item_0_1")) return false;
    boolean result_ = false;
    Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    // Example: in CURRENT PACKAGE USER, PACKAGE is consumed but PATH is missing, so that section
    // rewinds PACKAGE. USER is then tried against PACKAGE and fails, and the whole CURRENT form
    // fails.
    result_ = set_package_path_item_0_1_0(builder_, level_ + 1);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, DB2_USER);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // ['PACKAGE'] 'PATH'
  private static boolean set_package_path_item_0_1_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "set_package_path_item_0_1_0")) return false;
    boolean result_ = false;
    Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = set_package_path_item_0_1_0_0(builder_, level_ + 1);
    result_ = result_ && SqlGeneratedParserUtil.consumeToken(builder_, DB2_PATH);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // ['PACKAGE']
  private static boolean set_package_path_item_0_1_0_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "set_package_path_item_0_1_0_0")) return false;
    // PACKAGE is optional, so CURRENT PATH and CURRENT PACKAGE PATH are both accepted.
    SqlGeneratedParserUtil.consumeToken(builder_, DB2_PACKAGE);
    return true;
  }

  /* ********************************************************** */
  // 'SYSTEM' 'PATH'| 'USER' | set_path_item_2 |  'CURRENT_PATH' | schema_reference | string
  static boolean set_path_item(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "set_path_item")) return false;
    boolean result_ = false;
    Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    // SYSTEM is kept only when PATH follows. A lone SYSTEM is rewound and handed to the remaining
    // alternatives.
    result_ = SqlGeneratedParserUtil.parseTokens(builder_, 0, DB2_SYSTEM, DB2_PATH);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, DB2_USER);
    // set_path_item_2 is tried after USER and before CURRENT_PATH. Changing this order changes
    // which alternative claims an ambiguous token first.
    if (!result_) result_ = set_path_item_2(builder_, level_ + 1);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, DB2_CURRENT_PATH);
    // schema_reference comes before string, and both come after every keyword form, so reserved
    // forms are matched as keywords first.
    if (!result_) result_ = SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, SQL_SCHEMA_REFERENCE);
    if (!result_) result_ = SqlGeneratedParserUtil.parseString(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

}
