package com.intellij.sql.dialects.sybase;

import com.intellij.lang.PsiBuilder;
import com.intellij.openapi.diagnostic.Logger;
import com.intellij.sql.psi.SqlCompositeElementTypes;

import static com.intellij.sql.dialects.sybase.AseGeneratedParserUtil.*;
import static com.intellij.sql.dialects.sybase.AseTypes.*;

/**
 * The comma-list helpers repeat the same shape for each rule, for example the _0_3 and _1_4 device
 * lists.
 */
@SuppressWarnings("Duplicates")
public class AseDdlParsing {
  public static final Logger LOG_ = Logger.getInstance("com.intellij.sql.dialects.sybase.AseDdlParsing");

  // alter_database_statement
  // : ASE_ALTER ASE_DATABASE SQL_CATALOG_REFERENCE alter_database_instruction*
  // ;
  public static boolean alter_database_statement(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_database_statement")) return false;
    // This is a cheap reject before any marker is opened. Every form of this statement starts with
    // ALTER.
    if (!nextTokenIs(builder_, ASE_ALTER)) return false;
    boolean result_ = false, pinned_ = false;
    PsiBuilder.Marker marker_ = enter_section_(builder_, level_, 0, null);
    result_ = consumeTokens(builder_, 2, ASE_ALTER, ASE_DATABASE);
    // Once ALTER DATABASE has matched, the statement is committed. Later failures are reported as
    // errors inside this node and do not reject the whole statement.
    pinned_ = result_; // pin = 2
    // report_error_ records a missing or bad catalog reference as an error at this point. The
    // statement is already pinned, so parsing carries on instead of backing out.
    result_ = result_ && report_error_(builder_, parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_CATALOG_REFERENCE));
    // pinned_ is checked first, so the instruction loop still runs after a bad catalog reference.
    // Reordering the operands to put result_ first would skip the instructions and leave them
    // unparsed.
    result_ = pinned_ && alter_database_statement_3(builder_, level_ + 1) && result_;
    exit_section_(builder_, level_, marker_, ASE_ALTER_DATABASE_STATEMENT, result_, pinned_, null);
    // A pinned statement reports success even when its tail failed, so callers never retry other
    // statements over the same ALTER DATABASE tokens.
    return result_ || pinned_;
  }

  // alter_database_instruction*
  private static boolean alter_database_statement_3(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_database_statement_3")) return false;
    int pos_ = current_position_(builder_);
    while (true) {
      if (!alter_database_instruction(builder_, level_ + 1)) break;
      // This stops the loop when an iteration succeeded without consuming input. Without it, an
      // empty match would loop forever at the same position.
      if (!empty_element_parsed_guard_(builder_, "alter_database_statement_3", pos_)) break;
      pos_ = current_position_(builder_);
    }
    // Zero instructions is valid, so this list never fails the caller.
    return true;
  }

  // ASE_ON (ASE_DEFAULT | DATABASE_DEVICE_REFERENCE) size_or_from_to_opt_clause (COMMA DATABASE_DEVICE_REFERENCE size_or_from_to_opt_clause)*
  //   | ASE_LOG on_off DATABASE_DEVICE_REFERENCE size_or_from_to_opt_clause (COMMA DATABASE_DEVICE_REFERENCE size_or_from_to_opt_clause)*
  //   | ASE_WITH ASE_OVERRIDE
  //   | ASE_FOR (ASE_LOAD | ASE_PROXY_UPDATE)
  //   | ASE_SET alter_database_option (COMMA alter_database_option)*
  // ;
  static boolean alter_database_instruction(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_database_instruction")) return false;
    boolean result_ = false;
    // The section has no element type, so a success adds no node of its own. A failure rewinds the
    // builder to this marker.
    PsiBuilder.Marker marker_ = enter_section_(builder_);
    result_ = alter_database_instruction_0(builder_, level_ + 1);
    // The alternatives are tried in order and the first success wins. Each failed alternative
    // rolls back inside its own section, so the next one starts at the same token.
    if (!result_) result_ = alter_database_instruction_1(builder_, level_ + 1);
    // With pin 0, both WITH and OVERRIDE must match. A lone WITH fails this branch and falls
    // through to the remaining alternatives.
    if (!result_) result_ = parseTokens(builder_, 0, ASE_WITH, ASE_OVERRIDE);
    if (!result_) result_ = alter_database_instruction_3(builder_, level_ + 1);
    if (!result_) result_ = alter_database_instruction_4(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // ASE_ON (ASE_DEFAULT | DATABASE_DEVICE_REFERENCE) size_or_from_to_opt_clause (COMMA DATABASE_DEVICE_REFERENCE size_or_from_to_opt_clause)*
  private static boolean alter_database_instruction_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_database_instruction_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, ASE_ON);
    result_ = result_ && alter_database_instruction_0_1(builder_, level_ + 1);
    result_ = result_ && size_or_from_to_opt_clause(builder_, level_ + 1);
    result_ = result_ && alter_database_instruction_0_3(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // ASE_DEFAULT | DATABASE_DEVICE_REFERENCE
  private static boolean alter_database_instruction_0_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_database_instruction_0_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = enter_section_(builder_);
    // DEFAULT is tried before a device reference, so when that keyword is present it is consumed
    // as the keyword.
    result_ = consumeToken(builder_, ASE_DEFAULT);
    if (!result_) result_ = parseReference(builder_, level_ + 1, AseElementTypes.Extra.ASE_DATABASE_DEVICE_REFERENCE);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // (COMMA DATABASE_DEVICE_REFERENCE size_or_from_to_opt_clause)*
  private static boolean alter_database_instruction_0_3(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_database_instruction_0_3")) return false;
    int pos_ = current_position_(builder_);
    while (true) {
      if (!alter_database_instruction_0_3_0(builder_, level_ + 1)) break;
      // This guards against an endless loop in the same way as the ALTER DATABASE instruction
      // list.
      if (!empty_element_parsed_guard_(builder_, "alter_database_instruction_0_3", pos_)) break;
      pos_ = current_position_(builder_);
    }
    // The comma-separated tail is optional, so a single device with no commas still matches.
    return true;
  }

  // COMMA DATABASE_DEVICE_REFERENCE size_or_from_to_opt_clause
  private static boolean alter_database_instruction_0_3_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_database_instruction_0_3_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = enter_section_(builder_);
    // Any failure after the comma rewinds past the comma as well. The trailing comma is then left
    // for the enclosing rule.
    result_ = consumeToken(builder_, ASE_COMMA);
    result_ = result_ && parseReference(builder_, level_ + 1, AseElementTypes.Extra.ASE_DATABASE_DEVICE_REFERENCE);
    result_ = result_ && size_or_from_to_opt_clause(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // ASE_LOG on_off DATABASE_DEVICE_REFERENCE size_or_from_to_opt_clause (COMMA DATABASE_DEVICE_REFERENCE size_or_from_to_opt_clause)*
  private static boolean alter_database_instruction_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_database_instruction_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, ASE_LOG);
    // ON or OFF must come directly after LOG and before the device. The device has no DEFAULT
    // alternative in this branch.
    result_ = result_ && AseOtherParsing.on_off(builder_, level_ + 1);
    result_ = result_ && parseReference(builder_, level_ + 1, AseElementTypes.Extra.ASE_DATABASE_DEVICE_REFERENCE);
    result_ = result_ && size_or_from_to_opt_clause(builder_, level_ + 1);
    result_ = result_ && alter_database_instruction_1_4(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // (COMMA DATABASE_DEVICE_REFERENCE size_or_from_to_opt_clause)*
  private static boolean alter_database_instruction_1_4(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_database_instruction_1_4")) return false;
    int pos_ = current_position_(builder_);
    while (true) {
      if (!alter_database_instruction_1_4_0(builder_, level_ + 1)) break;
      if (!empty_element_parsed_guard_(builder_, "alter_database_instruction_1_4", pos_)) break;
      pos_ = current_position_(builder_);
    }
    return true;
  }

  // COMMA DATABASE_DEVICE_REFERENCE size_or_from_to_opt_clause
  private static boolean alter_database_instruction_1_4_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_database_instruction_1_4_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, ASE_COMMA);
    result_ = result_ && parseReference(builder_, level_ + 1, AseElementTypes.Extra.ASE_DATABASE_DEVICE_REFERENCE);
    result_ = result_ && size_or_from_to_opt_clause(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // ASE_FOR (ASE_LOAD | ASE_PROXY_UPDATE)
  private static boolean alter_database_instruction_3(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_database_instruction_3")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, ASE_FOR);
    result_ = result_ && alter_database_instruction_3_1(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // ASE_LOAD | ASE_PROXY_UPDATE
  private static boolean alter_database_instruction_3_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_database_instruction_3_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, ASE_LOAD);
    // Either keyword must follow FOR. FOR on its own fails this branch and rewinds.
    if (!result_) result_ = consumeToken(builder_, ASE_PROXY_UPDATE);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // ASE_SET alter_database_option (COMMA alter_database_option)*
  private static boolean alter_database_instruction_4(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_database_instruction_4")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, ASE_SET);
    // SET needs at least one option. The comma list that follows adds zero or more further
    // options.
    result_ = result_ && alter_database_option(builder_, level_ + 1);
    result_ = result_ && alter_database_instruction_4_2(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // (COMMA alter_database_option)*
  private static boolean alter_database_instruction_4_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_database_instruction_4_2")) return false;
    int pos_ = current_position_(builder_);
    while (true) {
      if (!alter_database_instruction_4_2_0(builder_, level_ + 1)) break;
      if (!empty_element_parsed_guard_(builder_, "alter_database_instruction_4_2", pos_)) break;
      pos_ = current_position_(builder_);
    }
    return true;
  }

  // COMMA alter_database_option
  private static boolean alter_database_instruction_4_2_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_database_instruction_4_2_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = enter_section_(builder_);
    // A failed option after the comma rewinds to before the comma.
    result_ = consumeToken(builder_, ASE_COMMA);
    result_ = result_ && alter_database_option(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // ASE_DURABILITY ASE_OP_EQ (ASE_NO_RECOVERY | ASE_AT_SHUTDOWN | ASE_FULL)
  //   | dml_logging_option
  //   | ASE_TEMPLATE ASE_OP_EQ (SQL_CATALOG_REFERENCE | ASE_NULL)
  //   | ASE_COMPRESSION ASE_OP_EQ (ASE_NONE | ASE_ROW | ASE_PAGE)
  //   | ASE_LOB_COMPRESSION ASE_OP_EQ (ASE_OFF | number_string)
  //   | ASE_INROW_LOB_LENGTH ASE_OP_EQ number_string
  // ;
  static boolean alter_database_option(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_database_option")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = enter_section_(builder_);
    result_ = alter_database_option_0(builder_, level_ + 1);
    // The options are tried in order and the first success wins. dml_logging_option is tried
    // between the DURABILITY and TEMPLATE forms.
    if (!result_) result_ = dml_logging_option(builder_, level_ + 1);
    if (!result_) result_ = alter_database_option_2(builder_, level_ + 1);
    if (!result_) result_ = alter_database_option_3(builder_, level_ + 1);
    if (!result_) result_ = alter_database_option_4(builder_, level_ + 1);
    if (!result_) result_ = alter_database_option_5(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // ASE_DURABILITY ASE_OP_EQ (ASE_NO_RECOVERY | ASE_AT_SHUTDOWN | ASE_FULL)
  private static boolean alter_database_option_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_database_option_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, ASE_DURABILITY);
    // The keyword and the equals sign must both be present. A partial match rewinds and lets the
    // next option try.
    result_ = result_ && consumeToken(builder_, ASE_OP_EQ);
    result_ = result_ && alter_database_option_0_2(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // ASE_NO_RECOVERY | ASE_AT_SHUTDOWN | ASE_FULL
  private static boolean alter_database_option_0_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_database_option_0_2")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, ASE_NO_RECOVERY);
    if (!result_) result_ = consumeToken(builder_, ASE_AT_SHUTDOWN);
    if (!result_) result_ = consumeToken(builder_, ASE_FULL);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // ASE_TEMPLATE ASE_OP_EQ (SQL_CATALOG_REFERENCE | ASE_NULL)
  private static boolean alter_database_option_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_database_option_2")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, ASE_TEMPLATE);
    result_ = result_ && consumeToken(builder_, ASE_OP_EQ);
    result_ = result_ && alter_database_option_2_2(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // SQL_CATALOG_REFERENCE | ASE_NULL
  private static boolean alter_database_option_2_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_database_option_2_2")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = enter_section_(builder_);
    // A catalog reference is tried before the NULL keyword.
    result_ = parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_CATALOG_REFERENCE);
    if (!result_) result_ = consumeToken(builder_, ASE_NULL);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // ASE_COMPRESSION ASE_OP_EQ (ASE_NONE | ASE_ROW | ASE_PAGE)
  private static boolean alter_database_option_3(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_database_option_3")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, ASE_COMPRESSION);
    result_ = result_ && consumeToken(builder_, ASE_OP_EQ);
    result_ = result_ && alter_database_option_3_2(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // ASE_NONE | ASE_ROW | ASE_PAGE
  private static boolean alter_database_option_3_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_database_option_3_2")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, ASE_NONE);
    if (!result_) result_ = consumeToken(builder_, ASE_ROW);
    if (!result_) result_ = consumeToken(builder_, ASE_PAGE);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // ASE_LOB_COMPRESSION ASE_OP_EQ (ASE_OFF | number_string)
  private static boolean alter_database_option_4(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_database_option_4")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, ASE_LOB_COMPRESSION);
    result_ = result_ && consumeToken(builder_, ASE_OP_EQ);
    result_ = result_ && alter_database_option_4_2(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // ASE_OFF | number_string
  private static boolean alter_database_option_4_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_database_option_4_2")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, ASE_OFF);
    // The numeric form is parsed by the shared number_string rule, not as a single token.
    if (!result_) result_ = AseGeneratedParser.number_string(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // ASE_INROW_LOB_LENGTH ASE_OP_EQ number_string
  private static boolean alter_database_option_5(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_database_option_5")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, ASE_INROW_LOB_LENGTH);
    result_ = result_ && consumeToken(builder_, ASE_OP_EQ);
    // The value must be a number_string. There is no OFF form here, unlike LOB_COMPRESSION.
    result_ = result_ && AseGeneratedParser.number_string(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // alter_encryption_key_statement
  // : ASE_ALTER ASE_ENCRYPTION ASE_KEY alter_encryption_key_tail
  // ;
  public static boolean alter_encryption_key_statement(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_encryption_key_statement")) return false;
    if (!nextTokenIs(builder_, ASE_ALTER)) return false;
    boolean result_ = false, pinned_ = false;
    PsiBuilder.Marker marker_ = enter_section_(builder_, level_, 0, null);
    // With pin index 2, consumeTokens reports success once ALTER ENCRYPTION has matched. A missing
    // KEY is then flagged as an error instead of failing the statement.
    result_ = consumeTokens(builder_, 2, ASE_ALTER, ASE_ENCRYPTION, ASE_KEY);
    pinned_ = result_; // pin = 2
    // The tail is not wrapped in report_error_. If it fails, result_ becomes false while pinned_
    // stays true, so the node is still kept, and marked with an error on exit.
    result_ = result_ && alter_encryption_key_tail(builder_, level_ + 1);
    exit_section_(builder_, level_, marker_, ASE_ALTER_ENCRYPTION_KEY_STATEMENT, result_, pinned_, null);
    // This returns true for any pinned prefix, even when the tail did not parse.
    return result_ || pinned_;
  }

  // alter_encryption_key_tail
  // : alter_encryption_key_tail_0 | alter_encryption_key_tail_1 | alter_encryption_key_tail_2
  // ;
  static boolean alter_encryption_key_tail(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_encryption_key_tail")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = enter_section_(builder_);
    // The three tail forms are tried in order and the first success wins. A failed form rewinds
    // before the next is tried.
    result_ = alter_encryption_key_tail_0(builder_, level_ + 1);
    if (!result_) result_ = alter_encryption_key_tail_1(builder_, level_ + 1);
    if (!result_) result_ = alter_encryption_key_tail_2(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // alter_encryption_key_tail_0_0 alter_encryption_key_tail_0_1 KEY_REFERENCE ASE_WITH password alter_master_key_instruction
  private static boolean alter_encryption_key_tail_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_encryption_key_tail_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = enter_section_(builder_);
    // Every part is required in sequence. The tail must end with alter_master_key_instruction
    // after the WITH password clause, or this whole form rewinds.
    result_ = alter_encryption_key_tail_0_0(builder_, level_ + 1);
    result_ = result_ && alter_encryption_key_tail_0_1(builder_, level_ + 1);
    result_ = result_ && parseReference(builder_, level_ + 1, AseElementTypes.Extra.ASE_KEY_REFERENCE);
    result_ = result_ && consumeToken(builder_, ASE_WITH);
    result_ = result_ && password(builder_, level_ + 1);
    result_ = result_ && alter_master_key_instruction(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

}
