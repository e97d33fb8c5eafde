package com.intellij.sql.dialects.sqlserver;

import com.intellij.lang.PsiBuilder;
import com.intellij.lang.PsiBuilder.Marker;
import com.intellij.sql.dialects.tsql.TsqlElementTypes;

import static com.intellij.sql.dialects.sqlserver.TsqlGeneratedParserUtil.*;
import static com.intellij.sql.dialects.sqlserver.TsqlTypes.*;

// Parser rules for file options, filegroup definitions and file specifications in DDL statements.
public class TsqlDdlParsing {

  // file_option ::= (FILEPATH EQ string) |
  //                 (MAXSIZE EQ (UNLIMITED | (number (MB | GB | TB)))) |
  //                 (MAX_ROLLOVER_FILES EQ (UNLIMITED | number)) |
  //                 (RESERVE_DISK_SPACE EQ on_off)
  public static boolean file_option(PsiBuilder builder_, int level_) {
    // Every rule first checks the nesting depth and gives up without consuming anything when it is
    // too deep.
    if (!recursion_guard_(builder_, level_, "file_option")) return false;
    boolean result_ = false;
    // Alternatives are tried in order, and the first that succeeds wins. On failure each sub-rule
    // rolls back its own tokens, so every alternative starts from the same position.
    Marker marker_ = enter_section_(builder_, level_, 0, "< file option>");
    result_ = file_option_0(builder_, level_ + 1);
    if (!result_) result_ = file_option_1(builder_, level_ + 1);
    if (!result_) result_ = file_option_2(builder_, level_ + 1);
    if (!result_) result_ = file_option_3(builder_, level_ + 1);
    // Only this outer rule builds a TSQL_FILE_OPTION node. The sub-rules pass a null type, so they
    // leave no nodes of their own.
    exit_section_(builder_, level_, marker_, TSQL_FILE_OPTION, result_, false, null);
    return result_;
  }

  // FILEPATH EQ string
  private static boolean file_option_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "file_option_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, TSQL_FILEPATH);
    result_ = result_ && consumeToken(builder_, TSQL_OP_EQ);
    result_ = result_ && parseString(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // MAXSIZE EQ (UNLIMITED | (number (MB | GB | TB)))
  private static boolean file_option_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "file_option_1")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, TSQL_MAXSIZE);
    result_ = result_ && consumeToken(builder_, TSQL_OP_EQ);
    // Unlike MAXSIZE in filespec_base_option, this form requires a unit. "MAXSIZE = 10 GB"
    // matches, but a bare "MAXSIZE = 10" fails this alternative.
    result_ = result_ && file_option_1_2(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // UNLIMITED | (number (MB | GB | TB))
  private static boolean file_option_1_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "file_option_1_2")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, TSQL_UNLIMITED);
    if (!result_) result_ = file_option_1_2_1(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // number (MB | GB | TB)
  private static boolean file_option_1_2_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "file_option_1_2_1")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = parseNumber(builder_, level_ + 1);
    result_ = result_ && file_option_1_2_1_1(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // MB | GB | TB
  private static boolean file_option_1_2_1_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "file_option_1_2_1_1")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, TSQL_MB);
    if (!result_) result_ = consumeToken(builder_, TSQL_GB);
    // KB is not accepted here, though it is accepted in the filespec size options.
    if (!result_) result_ = consumeToken(builder_, TSQL_TB);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // MAX_ROLLOVER_FILES EQ (UNLIMITED | number)
  private static boolean file_option_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "file_option_2")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, TSQL_MAX_ROLLOVER_FILES);
    result_ = result_ && consumeToken(builder_, TSQL_OP_EQ);
    result_ = result_ && file_option_2_2(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // UNLIMITED | number
  private static boolean file_option_2_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "file_option_2_2")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, TSQL_UNLIMITED);
    if (!result_) result_ = parseNumber(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // RESERVE_DISK_SPACE EQ on_off
  private static boolean file_option_3(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "file_option_3")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, TSQL_RESERVE_DISK_SPACE);
    result_ = result_ && consumeToken(builder_, TSQL_OP_EQ);
    result_ = result_ && on_off(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // FILEGROUP filegroup_reference (CONTAINS FILESTREAM)? DEFAULT? filespec_list
  public static boolean filegroup_definition(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "filegroup_definition")) return false;
    // Checks the first token before opening a marker, so a statement that does not start with
    // FILEGROUP fails at once without building a section.
    if (!nextTokenIs(builder_, TSQL_FILEGROUP)) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, TSQL_FILEGROUP);
    result_ = result_ && parseReference(builder_, level_ + 1, TsqlElementTypes.Extra.TSQL_FILEGROUP_REFERENCE);
    // Fixed order: CONTAINS FILESTREAM must come before DEFAULT. Both optional parts always return
    // true, so only the reference or filespec_list can make this rule fail.
    result_ = result_ && filegroup_definition_2(builder_, level_ + 1);
    result_ = result_ && filegroup_definition_3(builder_, level_ + 1);
    result_ = result_ && filespec_list(builder_, level_ + 1);
    // On failure, exit_section_ rolls the marker back, so a partial FILEGROUP clause leaves no
    // node and the caller can try another rule from the same position.
    exit_section_(builder_, marker_, TSQL_FILEGROUP_DEFINITION, result_);
    return result_;
  }

  // (CONTAINS FILESTREAM)?
  private static boolean filegroup_definition_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "filegroup_definition_2")) return false;
    // With pin 0, CONTAINS and FILESTREAM are taken together or not at all; a lone CONTAINS is
    // left for the following rules.
    parseTokens(builder_, 0, TSQL_CONTAINS, TSQL_FILESTREAM);
    // This optional part always succeeds, whether or not the tokens were there.
    return true;
  }

  // DEFAULT?
  private static boolean filegroup_definition_3(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "filegroup_definition_3")) return false;
    consumeToken(builder_, TSQL_DEFAULT);
    return true;
  }

  // filespec_base_option | (NEWNAME EQ string) | OFFLINE
  static boolean filespec_alter_option(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "filespec_alter_option")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    // The three alternatives start with different keywords, so the order only decides which one is
    // tried first, not which one matches.
    result_ = filespec_base_option(builder_, level_ + 1);
    if (!result_) result_ = filespec_alter_option_1(builder_, level_ + 1);
    if (!result_) result_ = consumeToken(builder_, TSQL_OFFLINE);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // NEWNAME EQ string
  private static boolean filespec_alter_option_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "filespec_alter_option_1")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, TSQL_NEWNAME);
    result_ = result_ && consumeToken(builder_, TSQL_OP_EQ);
    result_ = result_ && parseString(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // (FILENAME EQ string) |
  // (SIZE EQ number (KB | MB | GB | TB)?) |
  // (MAXSIZE EQ ((number (KB | MB | GB | TB)?) | UNLIMITED)) |
  // (FILEGROWTH EQ number (KB | MB | GB | TB | '%')?)
  static boolean filespec_base_option(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "filespec_base_option")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = filespec_base_option_0(builder_, level_ + 1);
    if (!result_) result_ = filespec_base_option_1(builder_, level_ + 1);
    if (!result_) result_ = filespec_base_option_2(builder_, level_ + 1);
    if (!result_) result_ = filespec_base_option_3(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // FILENAME EQ string
  private static boolean filespec_base_option_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "filespec_base_option_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, TSQL_FILENAME);
    result_ = result_ && consumeToken(builder_, TSQL_OP_EQ);
    result_ = result_ && parseString(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // SIZE EQ number (KB | MB | GB | TB)?
  private static boolean filespec_base_option_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "filespec_base_option_1")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, TSQL_SIZE);
    result_ = result_ && consumeToken(builder_, TSQL_OP_EQ);
    result_ = result_ && parseNumber(builder_, level_ + 1);
    // The unit is optional, so "SIZE = 10" and "SIZE = 10 MB" both match. An unknown word after
    // the number is left unconsumed instead of failing the option.
    result_ = result_ && filespec_base_option_1_3(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // (KB | MB | GB | TB)?
  private static boolean filespec_base_option_1_3(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "filespec_base_option_1_3")) return false;
    filespec_base_option_1_3_0(builder_, level_ + 1);
    return true;
  }

  // KB | MB | GB | TB
  private static boolean filespec_base_option_1_3_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "filespec_base_option_1_3_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, TSQL_KB);
    if (!result_) result_ = consumeToken(builder_, TSQL_MB);
    if (!result_) result_ = consumeToken(builder_, TSQL_GB);
    if (!result_) result_ = consumeToken(builder_, TSQL_TB);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // MAXSIZE EQ ((number (KB | MB | GB | TB)?) | UNLIMITED)
  private static boolean filespec_base_option_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "filespec_base_option_2")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, TSQL_MAXSIZE);
    result_ = result_ && consumeToken(builder_, TSQL_OP_EQ);
    result_ = result_ && filespec_base_option_2_2(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // (number (KB | MB | GB | TB)?) | UNLIMITED
  private static boolean filespec_base_option_2_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "filespec_base_option_2_2")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    // The number form is tried before UNLIMITED. Because they begin with different tokens,
    // swapping them would not change what is accepted.
    result_ = filespec_base_option_2_2_0(builder_, level_ + 1);
    if (!result_) result_ = consumeToken(builder_, TSQL_UNLIMITED);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // number (KB | MB | GB | TB)?
  private static boolean filespec_base_option_2_2_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "filespec_base_option_2_2_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = parseNumber(builder_, level_ + 1);
    result_ = result_ && filespec_base_option_2_2_0_1(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // (KB | MB | GB | TB)?
  private static boolean filespec_base_option_2_2_0_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "filespec_base_option_2_2_0_1")) return false;
    filespec_base_option_2_2_0_1_0(builder_, level_ + 1);
    return true;
  }

  // KB | MB | GB | TB
  private static boolean filespec_base_option_2_2_0_1_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "filespec_base_option_2_2_0_1_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, TSQL_KB);
    if (!result_) result_ = consumeToken(builder_, TSQL_MB);
    if (!result_) result_ = consumeToken(builder_, TSQL_GB);
    if (!result_) result_ = consumeToken(builder_, TSQL_TB);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // FILEGROWTH EQ number (KB | MB | GB | TB | '%')?
  private static boolean filespec_base_option_3(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "filespec_base_option_3")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, TSQL_FILEGROWTH);
    result_ = result_ && consumeToken(builder_, TSQL_OP_EQ);
    result_ = result_ && parseNumber(builder_, level_ + 1);
    // The suffix may be a size unit or '%', so "FILEGROWTH = 10 %" and "FILEGROWTH = 10 MB" both
    // match.
    result_ = result_ && filespec_base_option_3_3(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // (KB | MB | GB | TB | '%')?
  private static boolean filespec_base_option_3_3(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "filespec_base_option_3_3")) return false;
    filespec_base_option_3_3_0(builder_, level_ + 1);
    return true;
  }

  // KB | MB | GB | TB | '%'
  private static boolean filespec_base_option_3_3_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "filespec_base_option_3_3_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, TSQL_KB);
    if (!result_) result_ = consumeToken(builder_, TSQL_MB);
    if (!result_) result_ = consumeToken(builder_, TSQL_GB);
    if (!result_) result_ = consumeToken(builder_, TSQL_TB);
    // The percent sign is matched by its token text rather than by an element type, so any token
    // whose text is "%" satisfies it.
    if (!result_) result_ = consumeToken(builder_, "%");
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // LEFT_PAREN filespec_option (COMMA filespec_option)* RIGHT_PAREN
  public static boolean filespec_definition(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "filespec_definition")) return false;
    // Fails fast when there is no opening parenthesis. At least one option is required, so "()"
    // fails the whole definition.
    if (!nextTokenIs(builder_, TSQL_LEFT_PAREN)) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, TSQL_LEFT_PAREN);
    result_ = result_ && filespec_option(builder_, level_ + 1);
    result_ = result_ && filespec_definition_2(builder_, level_ + 1);
    // A trailing comma makes this fail: the last loop pass rolls back its comma, which is then
    // found here in place of RIGHT_PAREN.
    result_ = result_ && consumeToken(builder_, TSQL_RIGHT_PAREN);
    exit_section_(builder_, marker_, TSQL_FILESPEC_DEFINITION, result_);
    return result_;
  }

  // (COMMA filespec_option)*
  private static boolean filespec_definition_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "filespec_definition_2")) return false;
    while (true) {
      // The position is saved so the guard below can tell whether this pass consumed anything.
      int pos_ = current_position_(builder_);
      if (!filespec_definition_2_0(builder_, level_ + 1)) break;
      // Stops the loop if a pass succeeded without moving forward, which would otherwise repeat
      // forever. A successful pass always consumes a COMMA, so in practice this does not trigger.
      if (!empty_element_parsed_guard_(builder_, "filespec_definition_2", pos_)) break;
    }
    // Zero or more repetitions, so the list always succeeds. Failures show up in the caller's
    // RIGHT_PAREN check.
    return true;
  }

  // COMMA filespec_option
  private static boolean filespec_definition_2_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "filespec_definition_2_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    // A comma with no valid option after it is rolled back together with that option, which ends
    // the list at the comma.
    result_ = consumeToken(builder_, TSQL_COMMA);
    result_ = result_ && filespec_option(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

}
