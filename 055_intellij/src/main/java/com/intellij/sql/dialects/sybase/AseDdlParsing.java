package com.intellij.sql.dialects.sybase;

import com.intellij.lang.PsiBuilder.Marker;
import com.intellij.lang.PsiBuilder;
import com.intellij.lang.parser.GeneratedParserUtilBase.Parser;
import com.intellij.lang.parser.GeneratedParserUtilBase;
import com.intellij.openapi.diagnostic.Logger;
import com.intellij.psi.tree.IElementType;
import com.intellij.sql.dialects.sybase.AseElementTypes.Extra;
import com.intellij.sql.psi.SqlCompositeElementTypes;

import static com.intellij.sql.dialects.sybase.AseGeneratedParser.column_list_as_ref_list;
import static com.intellij.sql.dialects.sybase.AseGeneratedParser.number_string;
import static com.intellij.sql.dialects.sybase.AseGeneratedParserUtil.*;
import static com.intellij.sql.dialects.sybase.AseOtherParsing.true_false;
import static com.intellij.sql.dialects.sybase.AseTypes.*;
import static com.intellij.sql.psi.SqlCompositeElementTypes.*;
import static com.intellij.sql.psi.SqlCompositeElementTypes.SQL_CATALOG_REFERENCE;
import static com.intellij.sql.psi.SqlCompositeElementTypes.SQL_COLUMN_SHORT_REFERENCE;
import static com.intellij.sql.psi.SqlCompositeElementTypes.SQL_CONSTRAINT_REFERENCE;
import static com.intellij.sql.psi.SqlCompositeElementTypes.SQL_PARTITION_REFERENCE;
import static com.intellij.sql.psi.SqlCompositeElementTypes.SQL_ROLE_REFERENCE;
import static com.intellij.sql.psi.SqlCompositeElementTypes.SQL_TYPE_REFERENCE;
import static com.intellij.sql.psi.SqlCompositeElementTypes.SQL_USER_REFERENCE;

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


  // [dual]
  private static boolean alter_encryption_key_tail_0_0(PsiBuilder builder_, int level_) {
    // Every rule starts with this guard. Once nesting grows too deep, the rule fails instead of
    // recursing further.
    if (!recursion_guard_(builder_, level_, "alter_encryption_key_tail_0_0")) return false;
    // The result is ignored because the token is optional, so this rule always succeeds.
    consumeToken(builder_, ASE_DUAL);
    return true;
  }

  // master
  private static boolean alter_encryption_key_tail_0_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_encryption_key_tail_0_1")) return false;
    boolean result_ = false;
    // Unlike the plain enter_section_ calls, this one carries the level and a modifier value, and
    // the matching exit_section_ below receives the level too.
    Marker marker_ = enter_section_(builder_, level_, 8, null);
    // The keyword is given as a String, so it is matched by its text rather than by an element
    // type.
    result_ = consumeToken(builder_, "master");
    exit_section_(builder_, level_, marker_, null, result_, false, null);
    return result_;
  }

  // syb_extpasswdkey key_reference [with_static_master_key] (regenerate key [with_static_master_key] | modify encryption [with_static_master_key])
  private static boolean alter_encryption_key_tail_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_encryption_key_tail_1")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    // The parts are chained with &&, so the first failure skips the rest. exit_section_ then rolls
    // the marker back, and nothing consumed here is kept.
    result_ = alter_encryption_key_tail_1_0(builder_, level_ + 1);
    result_ = result_ && parseReference(builder_, level_ + 1, Extra.ASE_KEY_REFERENCE);
    result_ = result_ && alter_encryption_key_tail_1_2(builder_, level_ + 1);
    result_ = result_ && alter_encryption_key_tail_1_3(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // syb_extpasswdkey
  private static boolean alter_encryption_key_tail_1_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_encryption_key_tail_1_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_, level_, 8, null);
    result_ = consumeToken(builder_, "syb_extpasswdkey");
    exit_section_(builder_, level_, marker_, null, result_, false, null);
    return result_;
  }

  // with_static_master_key?
  private static boolean alter_encryption_key_tail_1_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_encryption_key_tail_1_2")) return false;
    // The result is ignored because the clause is optional, so the rule succeeds whether or not it
    // matched.
    with_static_master_key(builder_, level_ + 1);
    return true;
  }

  // regenerate key [with_static_master_key] | modify encryption [with_static_master_key]
  private static boolean alter_encryption_key_tail_1_3(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_encryption_key_tail_1_3")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    // The two branches begin with different keywords, so at most one can match and their order
    // does not change the outcome.
    result_ = alter_encryption_key_tail_1_3_0(builder_, level_ + 1);
    if (!result_) result_ = alter_encryption_key_tail_1_3_1(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // regenerate key [with_static_master_key]
  private static boolean alter_encryption_key_tail_1_3_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_encryption_key_tail_1_3_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    // Both keywords are required, in order. "regenerate" without "key" fails the section, and the
    // consumed token is rolled back.
    result_ = consumeTokens(builder_, 0, ASE_REGENERATE, ASE_KEY);
    result_ = result_ && alter_encryption_key_tail_1_3_0_2(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // [with_static_master_key]
  private static boolean alter_encryption_key_tail_1_3_0_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_encryption_key_tail_1_3_0_2")) return false;
    with_static_master_key(builder_, level_ + 1);
    return true;
  }

  // modify encryption [with_static_master_key]
  private static boolean alter_encryption_key_tail_1_3_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_encryption_key_tail_1_3_1")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeTokens(builder_, 0, ASE_MODIFY, ASE_ENCRYPTION);
    result_ = result_ && alter_encryption_key_tail_1_3_1_2(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // [with_static_master_key]
  private static boolean alter_encryption_key_tail_1_3_1_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_encryption_key_tail_1_3_1_2")) return false;
    with_static_master_key(builder_, level_ + 1);
    return true;
  }

  // key_reference alter_key_instruction
  private static boolean alter_encryption_key_tail_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_encryption_key_tail_2")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    // The reference comes first, then the instruction. A reference with no valid instruction after
    // it makes the whole tail fail.
    result_ = parseReference(builder_, level_ + 1, Extra.ASE_KEY_REFERENCE);
    result_ = result_ && alter_key_instruction(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /**
   * Package-private, so other parsers in this package can call it. It consumes nothing when no
   * alternative matches.
   */
  static boolean alter_key_instruction(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_key_instruction")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    // Alternatives are tried in order, and the first that matches wins. Each failing one is rolled
    // back by its own section, so the next starts at the same token.
    result_ = alter_key_instruction_0(builder_, level_ + 1);
    if (!result_) result_ = alter_key_instruction_1(builder_, level_ + 1);
    if (!result_) result_ = alter_key_instruction_2(builder_, level_ + 1);
    if (!result_) result_ = alter_key_instruction_3(builder_, level_ + 1);
    if (!result_) result_ = alter_key_instruction_4(builder_, level_ + 1);
    if (!result_) result_ = alter_key_instruction_5(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // As [Not] Default
  private static boolean alter_key_instruction_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_key_instruction_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    // This matches "as default" and "as not default". "as" without "default" fails and is undone.
    result_ = consumeToken(builder_, ASE_AS);
    result_ = result_ && alter_key_instruction_0_1(builder_, level_ + 1);
    result_ = result_ && consumeToken(builder_, ASE_DEFAULT);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // [Not]
  private static boolean alter_key_instruction_0_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_key_instruction_0_1")) return false;
    consumeToken(builder_, ASE_NOT);
    return true;
  }

  // [dual] master [with_static_master_key]
  private static boolean alter_key_instruction_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_key_instruction_1")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    // With "dual" absent, this accepts "master" alone. If "dual" is followed by anything but
    // "master", the branch fails and the consumed "dual" is rolled back.
    result_ = alter_key_instruction_1_0(builder_, level_ + 1);
    result_ = result_ && alter_key_instruction_1_1(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // [dual] master
  private static boolean alter_key_instruction_1_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_key_instruction_1_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = alter_key_instruction_1_0_0(builder_, level_ + 1);
    result_ = result_ && consumeToken(builder_, ASE_MASTER);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // [dual]
  private static boolean alter_key_instruction_1_0_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_key_instruction_1_0_0")) return false;
    consumeToken(builder_, ASE_DUAL);
    return true;
  }

  // [with_static_master_key]
  private static boolean alter_key_instruction_1_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_key_instruction_1_1")) return false;
    with_static_master_key(builder_, level_ + 1);
    return true;
  }

  // regenerate key [with (static key | master key [[no] dual_control])]
  private static boolean alter_key_instruction_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_key_instruction_2")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    // "regenerate key" alone is a full match, because the with-clause after it is optional.
    result_ = consumeTokens(builder_, 0, ASE_REGENERATE, ASE_KEY);
    result_ = result_ && alter_key_instruction_2_2(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // [with (static key | master key [[no] dual_control])]
  private static boolean alter_key_instruction_2_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_key_instruction_2_2")) return false;
    // If "with" is followed by neither choice, the inner section fails and rolls back "with". This
    // rule still succeeds and leaves "with" for the caller.
    alter_key_instruction_2_2_0(builder_, level_ + 1);
    return true;
  }

  // with (static key | master key [[no] dual_control])
  private static boolean alter_key_instruction_2_2_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_key_instruction_2_2_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, ASE_WITH);
    result_ = result_ && alter_key_instruction_2_2_0_1(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // static key | master key [[no] dual_control]
  private static boolean alter_key_instruction_2_2_0_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_key_instruction_2_2_0_1")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    // "static key" is tried first. When it fails, the "master key" branch starts from the same
    // position.
    result_ = parseTokens(builder_, 0, ASE_STATIC, ASE_KEY);
    if (!result_) result_ = alter_key_instruction_2_2_0_1_1(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // master key [[no] dual_control]
  private static boolean alter_key_instruction_2_2_0_1_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_key_instruction_2_2_0_1_1")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeTokens(builder_, 0, ASE_MASTER, ASE_KEY);
    result_ = result_ && alter_key_instruction_2_2_0_1_1_2(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // [[no] dual_control]
  private static boolean alter_key_instruction_2_2_0_1_1_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_key_instruction_2_2_0_1_1_2")) return false;
    // This accepts "dual_control" or "no dual_control". A lone "no" is rolled back, and the
    // optional wrapper still succeeds.
    alter_key_instruction_2_2_0_1_1_2_0(builder_, level_ + 1);
    return true;
  }

  // [no] dual_control
  private static boolean alter_key_instruction_2_2_0_1_1_2_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_key_instruction_2_2_0_1_1_2_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = alter_key_instruction_2_2_0_1_1_2_0_0(builder_, level_ + 1);
    result_ = result_ && consumeToken(builder_, ASE_DUAL_CONTROL);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // [no]
  private static boolean alter_key_instruction_2_2_0_1_1_2_0_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_key_instruction_2_2_0_1_1_2_0_0")) return false;
    consumeToken(builder_, ASE_NO);
    return true;
  }

  // [with_passwd_clause] followed by one of the key modifications
  private static boolean alter_key_instruction_3(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_key_instruction_3")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    // The password clause is optional, so this branch also matches a bare key modification.
    result_ = alter_key_instruction_3_0(builder_, level_ + 1);
    result_ = result_ && alter_key_instruction_3_1(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // [with_passwd_clause]
  private static boolean alter_key_instruction_3_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_key_instruction_3_0")) return false;
    with_passwd_clause(builder_, level_ + 1);
    return true;
  }

  // modify encryption [...] or one of the other key modifications
  private static boolean alter_key_instruction_3_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_key_instruction_3_1")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    // The first matching modification wins, the same ordering rule as in alter_key_instruction.
    result_ = alter_key_instruction_3_1_0(builder_, level_ + 1);
    if (!result_) result_ = alter_key_instruction_3_1_1(builder_, level_ + 1);
    if (!result_) result_ = alter_key_instruction_3_1_2(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // modify encryption [with (passwd_clause | master key [[no] dual_control]) | for automatic_startup]
  private static boolean alter_key_instruction_3_1_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_key_instruction_3_1_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeTokens(builder_, 0, ASE_MODIFY, ASE_ENCRYPTION);
    result_ = result_ && alter_key_instruction_3_1_0_2(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // [with (passwd_clause | master key [[no] dual_control]) | for automatic_startup]
  private static boolean alter_key_instruction_3_1_0_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_key_instruction_3_1_0_2")) return false;
    // "modify encryption with" followed by neither a password clause nor "master key" leaves
    // "with" unconsumed, and this rule still succeeds.
    alter_key_instruction_3_1_0_2_0(builder_, level_ + 1);
    return true;
  }

  // with (passwd_clause | master key [[no] dual_control]) | for automatic_startup
  private static boolean alter_key_instruction_3_1_0_2_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_key_instruction_3_1_0_2_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    // The with-clause is tried before "for automatic_startup". They start with different tokens,
    // so only one can apply.
    result_ = alter_key_instruction_3_1_0_2_0_0(builder_, level_ + 1);
    if (!result_) result_ = parseTokens(builder_, 0, ASE_FOR, ASE_AUTOMATIC_STARTUP);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // with (passwd_clause | master key [[no] dual_control])
  private static boolean alter_key_instruction_3_1_0_2_0_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_key_instruction_3_1_0_2_0_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, ASE_WITH);
    result_ = result_ && alter_key_instruction_3_1_0_2_0_0_1(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // passwd_clause | master key [[no] dual_control]
  private static boolean alter_key_instruction_3_1_0_2_0_0_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_key_instruction_3_1_0_2_0_0_1")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    // passwd_clause is tried before "master key", and the first to match wins.
    result_ = passwd_clause(builder_, level_ + 1);
    if (!result_) result_ = alter_key_instruction_3_1_0_2_0_0_1_1(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // master key [[no] dual_control]
  private static boolean alter_key_instruction_3_1_0_2_0_0_1_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_key_instruction_3_1_0_2_0_0_1_1")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeTokens(builder_, 0, ASE_MASTER, ASE_KEY);
    result_ = result_ && alter_key_instruction_3_1_0_2_0_0_1_1_2(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // [[no] dual_control]
  private static boolean alter_key_instruction_3_1_0_2_0_0_1_1_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_key_instruction_3_1_0_2_0_0_1_1_2")) return false;
    alter_key_instruction_3_1_0_2_0_0_1_1_2_0(builder_, level_ + 1);
    return true;
  }

  // [no] dual_control
  private static boolean alter_key_instruction_3_1_0_2_0_0_1_1_2_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_key_instruction_3_1_0_2_0_0_1_1_2_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = alter_key_instruction_3_1_0_2_0_0_1_1_2_0_0(builder_, level_ + 1);
    result_ = result_ && consumeToken(builder_, ASE_DUAL_CONTROL);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // [no]
  private static boolean alter_key_instruction_3_1_0_2_0_0_1_1_2_0_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_key_instruction_3_1_0_2_0_0_1_1_2_0_0")) return false;
    consumeToken(builder_, ASE_NO);
    return true;
  }


  // ADD ENCRYPTION [with_passwd_clause] FOR USER user_reference [alter_key_instruction_3_1_1_6_0]
  private static boolean alter_key_instruction_3_1_1(PsiBuilder builder_,
                                                     int level_) {
    // The guard is checked against level_, and every nested call passes level_ + 1. When the guard
    // refuses, the rule fails before it opens a section or consumes anything.
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_key_instruction_3_1_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = AseGeneratedParserUtil.enter_section_(builder_);
    result_ = AseGeneratedParserUtil.consumeTokens(builder_, 0, ASE_ADD, ASE_ENCRYPTION);
    // This optional password clause always returns true, so the chain goes on to FOR USER whether
    // or not a password clause was present.
    result_ = result_ && alter_key_instruction_3_1_1_2(builder_, level_ + 1);
    result_ = result_ && AseGeneratedParserUtil.consumeTokens(builder_, 0, ASE_FOR, ASE_USER);
    result_ = result_ && AseGeneratedParserUtil.parseReference(builder_, level_ + 1, SQL_USER_REFERENCE);
    // The trailing FOR part is optional as well, so the rule succeeds as soon as the user
    // reference has been parsed.
    result_ = result_ && alter_key_instruction_3_1_1_6(builder_, level_ + 1);
    // A null element type closes the section without giving it a node type of its own; result_
    // decides how the section ends.
    AseGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // [with_passwd_clause]
  private static boolean alter_key_instruction_3_1_1_2(PsiBuilder builder_,
                                                       int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_key_instruction_3_1_1_2")) return false;
    with_passwd_clause(builder_, level_ + 1);
    return true;
  }

  // [alter_key_instruction_3_1_1_6_0]
  private static boolean alter_key_instruction_3_1_1_6(PsiBuilder builder_,
                                                       int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_key_instruction_3_1_1_6")) return false;
    alter_key_instruction_3_1_1_6_0(builder_, level_ + 1);
    return true;
  }

  // FOR [alter_key_instruction_3_1_1_6_0_1_0]
  private static boolean alter_key_instruction_3_1_1_6_0(PsiBuilder builder_,
                                                         int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_key_instruction_3_1_1_6_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = AseGeneratedParserUtil.enter_section_(builder_);
    // FOR alone is enough here. The keyword after it is optional, so FOR followed by some other
    // token still counts as a match.
    result_ = AseGeneratedParserUtil.consumeToken(builder_, ASE_FOR);
    result_ = result_ && alter_key_instruction_3_1_1_6_0_1(builder_, level_ + 1);
    AseGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // [alter_key_instruction_3_1_1_6_0_1_0]
  private static boolean alter_key_instruction_3_1_1_6_0_1(PsiBuilder builder_,
                                                           int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_key_instruction_3_1_1_6_0_1")) return false;
    alter_key_instruction_3_1_1_6_0_1_0(builder_, level_ + 1);
    return true;
  }

  // LOGIN_ASSOCIATION | RECOVERY | AUTOMATIC_STARTUP
  private static boolean alter_key_instruction_3_1_1_6_0_1_0(PsiBuilder builder_,
                                                             int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_key_instruction_3_1_1_6_0_1_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = AseGeneratedParserUtil.enter_section_(builder_);
    // The keywords are tried in this order and the first one consumed wins. If none fits, this
    // rule fails, and its optional caller ignores that.
    result_ = AseGeneratedParserUtil.consumeToken(builder_, ASE_LOGIN_ASSOCIATION);
    if (!result_) result_ = AseGeneratedParserUtil.consumeToken(builder_, ASE_RECOVERY);
    if (!result_) result_ = AseGeneratedParserUtil.consumeToken(builder_, ASE_AUTOMATIC_STARTUP);
    AseGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // DROP ENCRYPTION FOR alter_key_instruction_3_1_2_3 [with_passwd_clause]
  private static boolean alter_key_instruction_3_1_2(PsiBuilder builder_,
                                                     int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_key_instruction_3_1_2")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = AseGeneratedParserUtil.enter_section_(builder_);
    // All three keywords must be present before the target of the DROP is tried.
    result_ = AseGeneratedParserUtil.consumeTokens(builder_, 0, ASE_DROP, ASE_ENCRYPTION, ASE_FOR);
    // This choice cannot fail, because its last alternative is optional and always returns true.
    // After DROP ENCRYPTION FOR, the rule therefore reaches the password clause even when no
    // target follows.
    result_ = result_ && alter_key_instruction_3_1_2_3(builder_, level_ + 1);
    result_ = result_ && alter_key_instruction_3_1_2_4(builder_, level_ + 1);
    AseGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // alter_key_instruction_3_1_2_3_0
  // | alter_key_instruction_3_1_2_3_1
  // | alter_key_instruction_3_1_2_3_2
  private static boolean alter_key_instruction_3_1_2_3(PsiBuilder builder_,
                                                       int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_key_instruction_3_1_2_3")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = AseGeneratedParserUtil.enter_section_(builder_);
    // Order matters. USER and RECOVERY are tried first; the third branch is reached only if both
    // fail, and being optional it ends the choice with success.
    result_ = alter_key_instruction_3_1_2_3_0(builder_, level_ + 1);
    if (!result_) result_ = alter_key_instruction_3_1_2_3_1(builder_, level_ + 1);
    if (!result_) result_ = alter_key_instruction_3_1_2_3_2(builder_, level_ + 1);
    AseGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // USER user_reference
  private static boolean alter_key_instruction_3_1_2_3_0(PsiBuilder builder_,
                                                         int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_key_instruction_3_1_2_3_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = AseGeneratedParserUtil.enter_section_(builder_);
    result_ = AseGeneratedParserUtil.consumeToken(builder_, ASE_USER);
    result_ = result_ && AseGeneratedParserUtil.parseReference(builder_, level_ + 1, SQL_USER_REFERENCE);
    AseGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // RECOVERY [FOR RECOVERY]
  private static boolean alter_key_instruction_3_1_2_3_1(PsiBuilder builder_,
                                                         int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_key_instruction_3_1_2_3_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = AseGeneratedParserUtil.enter_section_(builder_);
    result_ = AseGeneratedParserUtil.consumeToken(builder_, ASE_RECOVERY);
    result_ = result_ && alter_key_instruction_3_1_2_3_1_1(builder_, level_ + 1);
    AseGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // [FOR RECOVERY]
  private static boolean alter_key_instruction_3_1_2_3_1_1(PsiBuilder builder_,
                                                           int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_key_instruction_3_1_2_3_1_1")) return false;
    // The trailing FOR RECOVERY is optional. The result of parseTokens is dropped and true is
    // returned either way.
    AseGeneratedParserUtil.parseTokens(builder_, 0, ASE_FOR, ASE_RECOVERY);
    return true;
  }

  // [FOR AUTOMATIC_STARTUP]
  private static boolean alter_key_instruction_3_1_2_3_2(PsiBuilder builder_,
                                                         int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_key_instruction_3_1_2_3_2")) return false;
    AseGeneratedParserUtil.parseTokens(builder_, 0, ASE_FOR, ASE_AUTOMATIC_STARTUP);
    return true;
  }

  // [with_passwd_clause]
  private static boolean alter_key_instruction_3_1_2_4(PsiBuilder builder_,
                                                       int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_key_instruction_3_1_2_4")) return false;
    with_passwd_clause(builder_, level_ + 1);
    return true;
  }

  // RECOVER ENCRYPTION with_passwd_clause
  private static boolean alter_key_instruction_4(PsiBuilder builder_,
                                                 int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_key_instruction_4")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = AseGeneratedParserUtil.enter_section_(builder_);
    result_ = AseGeneratedParserUtil.consumeTokens(builder_, 0, ASE_RECOVER, ASE_ENCRYPTION);
    // Unlike the ADD and DROP forms, the password clause is required here. Without it the whole
    // RECOVER ENCRYPTION form fails.
    result_ = result_ && with_passwd_clause(builder_, level_ + 1);
    AseGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // MODIFY OWNER user_reference
  private static boolean alter_key_instruction_5(PsiBuilder builder_,
                                                 int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_key_instruction_5")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = AseGeneratedParserUtil.enter_section_(builder_);
    result_ = AseGeneratedParserUtil.consumeTokens(builder_, 0, ASE_MODIFY, ASE_OWNER);
    result_ = result_ && AseGeneratedParserUtil.parseReference(builder_, level_ + 1, SQL_USER_REFERENCE);
    AseGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /**
   * ALTER LOGIN alternatives are tried in this order: MODIFY options, ADD AUTO ACTIVATED ROLES,
   * DROP, then WITH PASSWORD ... MODIFY PASSWORD. The first to succeed wins, and if none does the
   * rule returns false.
   */
  static boolean alter_login_instruction(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_login_instruction")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = AseGeneratedParserUtil.enter_section_(builder_);
    result_ = alter_login_instruction_0(builder_, level_ + 1);
    if (!result_) result_ = alter_login_instruction_1(builder_, level_ + 1);
    if (!result_) result_ = alter_login_instruction_2(builder_, level_ + 1);
    if (!result_) result_ = alter_login_instruction_3(builder_, level_ + 1);
    AseGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // MODIFY login_option+
  private static boolean alter_login_instruction_0(PsiBuilder builder_,
                                                   int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_login_instruction_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = AseGeneratedParserUtil.enter_section_(builder_);
    result_ = AseGeneratedParserUtil.consumeToken(builder_, ASE_MODIFY);
    result_ = result_ && alter_login_instruction_0_1(builder_, level_ + 1);
    AseGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // login_option+
  private static boolean alter_login_instruction_0_1(PsiBuilder builder_,
                                                     int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_login_instruction_0_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = AseGeneratedParserUtil.enter_section_(builder_);
    // This is a one-or-more list. The first login_option is required, and if it fails the list
    // fails.
    result_ = login_option(builder_, level_ + 1);
    int pos_ = AseGeneratedParserUtil.current_position_(builder_);
    // Further options are read until one fails. The position guard also stops the loop when an
    // option reports success without moving past pos_, which would otherwise repeat forever on the
    // same token.
    while (result_) {
      if (!login_option(builder_, level_ + 1)) break;
      if (!AseGeneratedParserUtil.empty_element_parsed_guard_(builder_, "alter_login_instruction_0_1", pos_)) break;
      // The reference position moves forward so the next round is compared with the end of the
      // option just read.
      pos_ = AseGeneratedParserUtil.current_position_(builder_);
    }
    AseGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // ADD AUTO ACTIVATED ROLES role_ref_list
  private static boolean alter_login_instruction_1(PsiBuilder builder_,
                                                   int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_login_instruction_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = AseGeneratedParserUtil.enter_section_(builder_);
    result_ = AseGeneratedParserUtil.consumeTokens(builder_, 0, ASE_ADD, ASE_AUTO, ASE_ACTIVATED, ASE_ROLES);
    result_ = result_ && role_ref_list(builder_, level_ + 1);
    AseGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // DROP alter_login_instruction_2_1
  private static boolean alter_login_instruction_2(PsiBuilder builder_,
                                                   int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_login_instruction_2")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = AseGeneratedParserUtil.enter_section_(builder_);
    result_ = AseGeneratedParserUtil.consumeToken(builder_, ASE_DROP);
    result_ = result_ && alter_login_instruction_2_1(builder_, level_ + 1);
    AseGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // alter_login_instruction_2_1_0
  // | login_option+
  private static boolean alter_login_instruction_2_1(PsiBuilder builder_,
                                                     int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_login_instruction_2_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = AseGeneratedParserUtil.enter_section_(builder_);
    // The AUTO ACTIVATED ROLES form is tried first. Only if it fails is the input after DROP read
    // as a list of login options.
    result_ = alter_login_instruction_2_1_0(builder_, level_ + 1);
    if (!result_) result_ = alter_login_instruction_2_1_1(builder_, level_ + 1);
    AseGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // AUTO ACTIVATED ROLES alter_login_instruction_2_1_0_3
  private static boolean alter_login_instruction_2_1_0(PsiBuilder builder_,
                                                       int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_login_instruction_2_1_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = AseGeneratedParserUtil.enter_section_(builder_);
    result_ = AseGeneratedParserUtil.consumeTokens(builder_, 0, ASE_AUTO, ASE_ACTIVATED, ASE_ROLES);
    result_ = result_ && alter_login_instruction_2_1_0_3(builder_, level_ + 1);
    AseGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // ALL
  // | role_ref_list
  private static boolean alter_login_instruction_2_1_0_3(PsiBuilder builder_,
                                                         int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_login_instruction_2_1_0_3")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = AseGeneratedParserUtil.enter_section_(builder_);
    // ALL is checked before the role list, so the keyword ALL is never read as a role reference.
    result_ = AseGeneratedParserUtil.consumeToken(builder_, ASE_ALL);
    if (!result_) result_ = role_ref_list(builder_, level_ + 1);
    AseGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // login_option+
  private static boolean alter_login_instruction_2_1_1(PsiBuilder builder_,
                                                       int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_login_instruction_2_1_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = AseGeneratedParserUtil.enter_section_(builder_);
    // This is the same one-or-more pattern as the MODIFY list: one option is required, then the
    // loop runs until an option fails or stops making progress.
    result_ = login_option(builder_, level_ + 1);
    int pos_ = AseGeneratedParserUtil.current_position_(builder_);
    while (result_) {
      if (!login_option(builder_, level_ + 1)) break;
      if (!AseGeneratedParserUtil.empty_element_parsed_guard_(builder_, "alter_login_instruction_2_1_1", pos_)) break;
      pos_ = AseGeneratedParserUtil.current_position_(builder_);
    }
    AseGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /**
   * WITH PASSWORD password MODIFY PASSWORD [IMMEDIATELY] password
   */
  private static boolean alter_login_instruction_3(PsiBuilder builder_,
                                                   int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_login_instruction_3")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = AseGeneratedParserUtil.enter_section_(builder_);
    result_ = AseGeneratedParserUtil.consumeTokens(builder_, 0, ASE_WITH, ASE_PASSWORD);
    // The two password operands come in a fixed order: the one after WITH PASSWORD, then the one
    // after MODIFY PASSWORD [IMMEDIATELY]. Both are required.
    result_ = result_ && password(builder_, level_ + 1);
    result_ = result_ && AseGeneratedParserUtil.consumeTokens(builder_, 0, ASE_MODIFY, ASE_PASSWORD);
    // IMMEDIATELY is optional and never fails this step, so the new password may follow MODIFY
    // PASSWORD directly.
    result_ = result_ && alter_login_instruction_3_5(builder_, level_ + 1);
    result_ = result_ && password(builder_, level_ + 1);
    AseGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // [IMMEDIATELY]
  private static boolean alter_login_instruction_3_5(PsiBuilder builder_,
                                                     int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_login_instruction_3_5")) return false;
    AseGeneratedParserUtil.consumeToken(builder_, ASE_IMMEDIATELY);
    return true;
  }

  /**
   * ALTER LOGIN PROFILE alternatives are tried in this order: AS [NOT] DEFAULT, MODIFY options,
   * ADD AUTO ACTIVATED ROLES, then DROP. The first to succeed wins.
   */
  static boolean alter_login_profile_instruction(PsiBuilder builder_,
                                                 int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_login_profile_instruction")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = AseGeneratedParserUtil.enter_section_(builder_);
    result_ = alter_login_profile_instruction_0(builder_, level_ + 1);
    if (!result_) result_ = alter_login_profile_instruction_1(builder_, level_ + 1);
    if (!result_) result_ = alter_login_profile_instruction_2(builder_, level_ + 1);
    if (!result_) result_ = alter_login_profile_instruction_3(builder_, level_ + 1);
    AseGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // AS NOT? DEFAULT
  private static boolean alter_login_profile_instruction_0(PsiBuilder builder_,
                                                           int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_login_profile_instruction_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = AseGeneratedParserUtil.enter_section_(builder_);
    result_ = AseGeneratedParserUtil.consumeToken(builder_, ASE_AS);
    // NOT is optional, so both AS DEFAULT and AS NOT DEFAULT match; DEFAULT is required either
    // way.
    result_ = result_ && alter_login_profile_instruction_0_1(builder_, level_ + 1);
    result_ = result_ && AseGeneratedParserUtil.consumeToken(builder_, ASE_DEFAULT);
    AseGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // NOT?
  private static boolean alter_login_profile_instruction_0_1(PsiBuilder builder_,
                                                             int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_login_profile_instruction_0_1")) return false;
    AseGeneratedParserUtil.consumeToken(builder_, ASE_NOT);
    return true;
  }

  // MODIFY login_profile_option+
  private static boolean alter_login_profile_instruction_1(PsiBuilder builder_,
                                                           int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_login_profile_instruction_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = AseGeneratedParserUtil.enter_section_(builder_);
    result_ = AseGeneratedParserUtil.consumeToken(builder_, ASE_MODIFY);
    result_ = result_ && alter_login_profile_instruction_1_1(builder_, level_ + 1);
    AseGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // login_profile_option+
  private static boolean alter_login_profile_instruction_1_1(PsiBuilder builder_,
                                                             int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_login_profile_instruction_1_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = AseGeneratedParserUtil.enter_section_(builder_);
    // One login_profile_option is required. The loop below then reads more until one fails, and
    // the position guard ends it if an option succeeds without consuming input.
    result_ = login_profile_option(builder_, level_ + 1);
    int pos_ = AseGeneratedParserUtil.current_position_(builder_);
    while (result_) {
      if (!login_profile_option(builder_, level_ + 1)) break;
      if (!AseGeneratedParserUtil.empty_element_parsed_guard_(builder_, "alter_login_profile_instruction_1_1", pos_)) break;
      pos_ = AseGeneratedParserUtil.current_position_(builder_);
    }
    AseGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // ADD AUTO ACTIVATED ROLES role_ref_list
  private static boolean alter_login_profile_instruction_2(PsiBuilder builder_,
                                                           int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_login_profile_instruction_2")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = AseGeneratedParserUtil.enter_section_(builder_);
    result_ = AseGeneratedParserUtil.consumeTokens(builder_, 0, ASE_ADD, ASE_AUTO, ASE_ACTIVATED, ASE_ROLES);
    result_ = result_ && role_ref_list(builder_, level_ + 1);
    AseGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // DROP alter_login_profile_instruction_3_1
  private static boolean alter_login_profile_instruction_3(PsiBuilder builder_,
                                                           int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_login_profile_instruction_3")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = AseGeneratedParserUtil.enter_section_(builder_);
    result_ = AseGeneratedParserUtil.consumeToken(builder_, ASE_DROP);
    result_ = result_ && alter_login_profile_instruction_3_1(builder_, level_ + 1);
    AseGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }


  // AUTO ACTIVATED ROLES (ALL | role_ref_list) | login_profile_option+
  private static boolean alter_login_profile_instruction_3_1(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "alter_login_profile_instruction_3_1")) return false;
    boolean r;
    Marker m = enter_section_(b);
    // AUTO ACTIVATED ROLES is tried before the option list. If it fails, its section rolls back so
    // the options start from the same token.
    r = alter_login_profile_instruction_3_1_0(b, l + 1);
    if (!r) r = alter_login_profile_instruction_3_1_1(b, l + 1);
    exit_section_(b, m, null, r);
    return r;
  }

  // AUTO ACTIVATED ROLES (ALL | role_ref_list)
  private static boolean alter_login_profile_instruction_3_1_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "alter_login_profile_instruction_3_1_0")) return false;
    boolean r;
    Marker m = enter_section_(b);
    r = consumeTokens(b, 0, ASE_AUTO, ASE_ACTIVATED, ASE_ROLES);
    r = r && alter_login_profile_instruction_3_1_0_3(b, l + 1);
    exit_section_(b, m, null, r);
    return r;
  }

  // ALL | role_ref_list
  private static boolean alter_login_profile_instruction_3_1_0_3(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "alter_login_profile_instruction_3_1_0_3")) return false;
    boolean r;
    Marker m = enter_section_(b);
    r = consumeToken(b, ASE_ALL);
    if (!r) r = role_ref_list(b, l + 1);
    exit_section_(b, m, null, r);
    return r;
  }

  // login_profile_option+
  private static boolean alter_login_profile_instruction_3_1_1(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "alter_login_profile_instruction_3_1_1")) return false;
    boolean r;
    Marker m = enter_section_(b);
    r = login_profile_option(b, l + 1);
    // At least one option is required (the first call); further options repeat until one fails.
    while (r) {
      int c = current_position_(b);
      if (!login_profile_option(b, l + 1)) break;
      // Stops the loop when an option succeeds without consuming input; otherwise the loop would
      // never end.
      if (!empty_element_parsed_guard_(b, "alter_login_profile_instruction_3_1_1", c)) break;
    }
    exit_section_(b, m, null, r);
    return r;
  }

  /* ********************************************************** */
  // ALTER (LOGIN PROFILE) login_profile_reference alter_login_profile_instruction
  public static boolean alter_login_profile_statement(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "alter_login_profile_statement")) return false;
    // A cheap first-token check that fails before any marker is opened; every ALTER form shares
    // this token.
    if (!nextTokenIs(b, ASE_ALTER)) return false;
    boolean r, p;
    Marker m = enter_section_(b, l, _NONE_, null);
    r = consumeToken(b, ASE_ALTER);
    r = r && alter_login_profile_statement_1(b, l + 1);
    // Pin point: once ALTER LOGIN PROFILE has matched, the statement is committed. Later failures
    // are reported as errors instead of rolling back, and the method returns true through "r ||
    // p".
    p = r; // pin = 2
    // report_error_ records a missing profile reference but keeps its result in r, so parsing goes
    // on to the instruction.
    r = r && report_error_(b, parseReference(b, l + 1, AseElementTypes.Extra.ASE_LOGIN_PROFILE_REFERENCE));
    // The instruction is parsed whenever the statement is pinned, even if the reference failed,
    // because the call comes before "&& r". Swapping the operands would skip it after a bad
    // reference and leave the rest unparsed.
    r = p && alter_login_profile_instruction(b, l + 1) && r;
    exit_section_(b, l, m, ASE_ALTER_LOGIN_PROFILE_STATEMENT, r, p, null);
    // A pinned but incomplete statement still counts as parsed, so callers do not try another
    // ALTER form on the same tokens.
    return r || p;
  }

  // ASE_LOGIN ASE_PROFILE
  private static boolean alter_login_profile_statement_1(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "alter_login_profile_statement_1")) return false;
    boolean r;
    Marker m = enter_section_(b);
    r = consumeTokens(b, 0, ASE_LOGIN, ASE_PROFILE);
    exit_section_(b, m, null, r);
    return r;
  }

  /* ********************************************************** */
  // ALTER LOGIN login_reference alter_login_instruction
  public static boolean alter_login_statement(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "alter_login_statement")) return false;
    if (!nextTokenIs(b, ASE_ALTER)) return false;
    boolean r, p;
    Marker m = enter_section_(b, l, _NONE_, null);
    // Both ALTER and LOGIN must match before p is set, so "ALTER" followed by something else is
    // free to be tried as another ALTER statement.
    r = consumeTokens(b, 2, ASE_ALTER, ASE_LOGIN);
    p = r; // pin = 2
    r = r && report_error_(b, parseReference(b, l + 1, AseElementTypes.Extra.ASE_LOGIN_REFERENCE));
    // Same ordering as the login profile statement: the instruction runs after a failed reference
    // as long as the statement is pinned.
    r = p && alter_login_instruction(b, l + 1) && r;
    exit_section_(b, l, m, ASE_ALTER_LOGIN_STATEMENT, r, p, null);
    return r || p;
  }

  /* ********************************************************** */
  // ADD ENCRYPTION ... | MODIFY ENCRYPTION ... | DROP ENCRYPTION ...
  // | REGENERATE KEY with_passwd_clause? | RECOVERY ENCRYPTION with_passwd_clause
  // | MODIFY OWNER user_reference
  static boolean alter_master_key_instruction(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "alter_master_key_instruction")) return false;
    boolean r;
    Marker m = enter_section_(b);
    // Alternatives are tried in order, each rolled back on failure. MODIFY ENCRYPTION (_1) must
    // stay ahead of MODIFY OWNER (_5), because each is tried from the same MODIFY token after the
    // other fails.
    r = alter_master_key_instruction_0(b, l + 1);
    if (!r) r = alter_master_key_instruction_1(b, l + 1);
    if (!r) r = alter_master_key_instruction_2(b, l + 1);
    if (!r) r = alter_master_key_instruction_3(b, l + 1);
    if (!r) r = alter_master_key_instruction_4(b, l + 1);
    if (!r) r = alter_master_key_instruction_5(b, l + 1);
    exit_section_(b, m, null, r);
    return r;
  }

  // ADD ENCRYPTION (with_passwd_clause FOR USER user_reference (FOR RECOVERY)? | FOR AUTOMATIC_STARTUP)
  private static boolean alter_master_key_instruction_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "alter_master_key_instruction_0")) return false;
    boolean r;
    Marker m = enter_section_(b);
    r = consumeTokens(b, 0, ASE_ADD, ASE_ENCRYPTION);
    r = r && alter_master_key_instruction_0_2(b, l + 1);
    exit_section_(b, m, null, r);
    return r;
  }

  // with_passwd_clause FOR USER user_reference (FOR RECOVERY)? | FOR AUTOMATIC_STARTUP
  private static boolean alter_master_key_instruction_0_2(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "alter_master_key_instruction_0_2")) return false;
    boolean r;
    Marker m = enter_section_(b);
    r = alter_master_key_instruction_0_2_0(b, l + 1);
    // parseTokens rolls back a partial match such as a lone FOR, so the enclosing section fails
    // cleanly.
    if (!r) r = parseTokens(b, 0, ASE_FOR, ASE_AUTOMATIC_STARTUP);
    exit_section_(b, m, null, r);
    return r;
  }

  // with_passwd_clause FOR USER user_reference (FOR RECOVERY)?
  private static boolean alter_master_key_instruction_0_2_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "alter_master_key_instruction_0_2_0")) return false;
    boolean r;
    Marker m = enter_section_(b);
    r = with_passwd_clause(b, l + 1);
    r = r && consumeTokens(b, 0, ASE_FOR, ASE_USER);
    r = r && parseReference(b, l + 1, SqlCompositeElementTypes.SQL_USER_REFERENCE);
    // Optional tail; it always succeeds unless the recursion guard trips.
    r = r && alter_master_key_instruction_0_2_0_4(b, l + 1);
    exit_section_(b, m, null, r);
    return r;
  }

  // (FOR RECOVERY)?
  private static boolean alter_master_key_instruction_0_2_0_4(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "alter_master_key_instruction_0_2_0_4")) return false;
    // Result ignored on purpose: the clause is optional, so a missing or partial FOR RECOVERY
    // still leaves this method true.
    parseTokens(b, 0, ASE_FOR, ASE_RECOVERY);
    return true;
  }

  // MODIFY ENCRYPTION (with_passwd_clause (FOR RECOVERY)? | FOR AUTOMATIC_STARTUP)
  private static boolean alter_master_key_instruction_1(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "alter_master_key_instruction_1")) return false;
    boolean r;
    Marker m = enter_section_(b);
    r = consumeTokens(b, 0, ASE_MODIFY, ASE_ENCRYPTION);
    r = r && alter_master_key_instruction_1_2(b, l + 1);
    exit_section_(b, m, null, r);
    return r;
  }

  // with_passwd_clause (FOR RECOVERY)? | FOR AUTOMATIC_STARTUP
  private static boolean alter_master_key_instruction_1_2(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "alter_master_key_instruction_1_2")) return false;
    boolean r;
    Marker m = enter_section_(b);
    r = alter_master_key_instruction_1_2_0(b, l + 1);
    if (!r) r = parseTokens(b, 0, ASE_FOR, ASE_AUTOMATIC_STARTUP);
    exit_section_(b, m, null, r);
    return r;
  }

  // with_passwd_clause (FOR RECOVERY)?
  private static boolean alter_master_key_instruction_1_2_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "alter_master_key_instruction_1_2_0")) return false;
    boolean r;
    Marker m = enter_section_(b);
    r = with_passwd_clause(b, l + 1);
    r = r && alter_master_key_instruction_1_2_0_1(b, l + 1);
    exit_section_(b, m, null, r);
    return r;
  }

  // (FOR RECOVERY)?
  private static boolean alter_master_key_instruction_1_2_0_1(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "alter_master_key_instruction_1_2_0_1")) return false;
    parseTokens(b, 0, ASE_FOR, ASE_RECOVERY);
    return true;
  }

  // DROP ENCRYPTION (FOR USER user_reference | FOR RECOVERY | FOR AUTOMATIC_STARTUP)
  private static boolean alter_master_key_instruction_2(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "alter_master_key_instruction_2")) return false;
    boolean r;
    Marker m = enter_section_(b);
    r = consumeTokens(b, 0, ASE_DROP, ASE_ENCRYPTION);
    r = r && alter_master_key_instruction_2_2(b, l + 1);
    exit_section_(b, m, null, r);
    return r;
  }

  // FOR USER user_reference | FOR RECOVERY | FOR AUTOMATIC_STARTUP
  private static boolean alter_master_key_instruction_2_2(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "alter_master_key_instruction_2_2")) return false;
    boolean r;
    Marker m = enter_section_(b);
    // FOR USER is tried first. On failure its section rolls back the consumed FOR, so the FOR
    // RECOVERY and FOR AUTOMATIC_STARTUP alternatives start from FOR again.
    r = alter_master_key_instruction_2_2_0(b, l + 1);
    if (!r) r = parseTokens(b, 0, ASE_FOR, ASE_RECOVERY);
    if (!r) r = parseTokens(b, 0, ASE_FOR, ASE_AUTOMATIC_STARTUP);
    exit_section_(b, m, null, r);
    return r;
  }

  // FOR USER user_reference
  private static boolean alter_master_key_instruction_2_2_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "alter_master_key_instruction_2_2_0")) return false;
    boolean r;
    Marker m = enter_section_(b);
    r = consumeTokens(b, 0, ASE_FOR, ASE_USER);
    r = r && parseReference(b, l + 1, SqlCompositeElementTypes.SQL_USER_REFERENCE);
    exit_section_(b, m, null, r);
    return r;
  }

  // REGENERATE KEY with_passwd_clause?
  private static boolean alter_master_key_instruction_3(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "alter_master_key_instruction_3")) return false;
    boolean r;
    Marker m = enter_section_(b);
    r = consumeTokens(b, 0, ASE_REGENERATE, ASE_KEY);
    r = r && alter_master_key_instruction_3_2(b, l + 1);
    exit_section_(b, m, null, r);
    return r;
  }

  // with_passwd_clause?
  private static boolean alter_master_key_instruction_3_2(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "alter_master_key_instruction_3_2")) return false;
    // Optional password clause: REGENERATE KEY alone is accepted.
    with_passwd_clause(b, l + 1);
    return true;
  }

  // RECOVERY ENCRYPTION with_passwd_clause
  private static boolean alter_master_key_instruction_4(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "alter_master_key_instruction_4")) return false;
    boolean r;
    Marker m = enter_section_(b);
    r = consumeTokens(b, 0, ASE_RECOVERY, ASE_ENCRYPTION);
    // Unlike REGENERATE KEY, the password clause is required here.
    r = r && with_passwd_clause(b, l + 1);
    exit_section_(b, m, null, r);
    return r;
  }

  // MODIFY OWNER user_reference
  private static boolean alter_master_key_instruction_5(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "alter_master_key_instruction_5")) return false;
    boolean r;
    Marker m = enter_section_(b);
    r = consumeTokens(b, 0, ASE_MODIFY, ASE_OWNER);
    r = r && parseReference(b, l + 1, SqlCompositeElementTypes.SQL_USER_REFERENCE);
    exit_section_(b, m, null, r);
    return r;
  }

  /* ********************************************************** */
  // ASE_ALTER alter_target_clause MODIFY modify_owner_clause
  public static boolean alter_modify_owner_statement(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "alter_modify_owner_statement")) return false;
    if (!nextTokenIs(b, ASE_ALTER)) return false;
    boolean r, p;
    Marker m = enter_section_(b, l, _NONE_, null);
    r = consumeToken(b, ASE_ALTER);
    r = r && alter_target_clause(b, l + 1);
    // Pinned only after the target clause matched, so an ALTER with an unrecognised target is left
    // for other ALTER forms.
    p = r; // pin = 2
    // A missing MODIFY is reported, but modify_owner_clause is still attempted on the next tokens.
    r = r && report_error_(b, consumeToken(b, ASE_MODIFY));
    r = p && modify_owner_clause(b, l + 1) && r;
    exit_section_(b, l, m, ASE_ALTER_MODIFY_OWNER_STATEMENT, r, p, null);
    return r || p;
  }

  /* ********************************************************** */
  // ADD (exclusive_membership | passwd_clause lock_unlock?) | alter_role_instruction_1 | alter_role_instruction_2 | lock_unlock
  static boolean alter_role_instruction(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "alter_role_instruction")) return false;
    boolean r;
    Marker m = enter_section_(b);
    // Ordered choice: an ADD form is tried first and lock_unlock last, each starting from the same
    // position after rollback.
    r = alter_role_instruction_0(b, l + 1);
    if (!r) r = alter_role_instruction_1(b, l + 1);
    if (!r) r = alter_role_instruction_2(b, l + 1);
    if (!r) r = lock_unlock(b, l + 1);
    exit_section_(b, m, null, r);
    return r;
  }

  // ADD (exclusive_membership | passwd_clause lock_unlock?)
  private static boolean alter_role_instruction_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "alter_role_instruction_0")) return false;
    boolean r;
    Marker m = enter_section_(b);
    r = consumeToken(b, ASE_ADD);
    r = r && alter_role_instruction_0_1(b, l + 1);
    exit_section_(b, m, null, r);
    return r;
  }

  // exclusive_membership | passwd_clause lock_unlock?
  private static boolean alter_role_instruction_0_1(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "alter_role_instruction_0_1")) return false;
    boolean r;
    Marker m = enter_section_(b);
    // exclusive_membership is tried before passwd_clause, so input matching both is parsed as
    // exclusive membership.
    r = exclusive_membership(b, l + 1);
    if (!r) r = alter_role_instruction_0_1_1(b, l + 1);
    exit_section_(b, m, null, r);
    return r;
  }

  // passwd_clause lock_unlock?
  private static boolean alter_role_instruction_0_1_1(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "alter_role_instruction_0_1_1")) return false;
    boolean r;
    Marker m = enter_section_(b);
    r = passwd_clause(b, l + 1);
    r = r && alter_role_instruction_0_1_1_1(b, l + 1);
    exit_section_(b, m, null, r);
    return r;
  }

  // lock_unlock?
  private static boolean alter_role_instruction_0_1_1_1(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "alter_role_instruction_0_1_1_1")) return false;
    // Optional: ADD with a password clause succeeds with or without a following lock_unlock.
    lock_unlock(b, l + 1);
    return true;
  }

  // Adapter so that with_options_clause can parse each option with table_option, one nesting level
  // deeper than the caller.
  static final GeneratedParserUtilBase.Parser table_option_parser_ = new GeneratedParserUtilBase.Parser() {
    @Override
    public boolean parse(final PsiBuilder builder_, final int level_) {
      return table_option(builder_, level_ + 1);
    }
  };

  @SuppressWarnings({"SimplifiableIfStatement", "UnusedAssignment"})
  private static boolean alter_role_instruction_1(PsiBuilder builder_, int level_) {
    // Returns false without consuming anything once nesting passes the guard's depth limit, so
    // deeply nested input cannot overflow the stack.
    if (!recursion_guard_(builder_, level_, "alter_role_instruction_1")) return false;
    boolean result_ = false;
    // This section has no pin, so if DROP matches but nothing valid follows, the DROP token is
    // rolled back and the caller can try another alternative.
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, ASE_DROP);
    result_ = result_ && alter_role_instruction_1_1(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  @SuppressWarnings({"SimplifiableIfStatement", "UnusedAssignment"})
  private static boolean alter_role_instruction_1_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_role_instruction_1_1")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = exclusive_membership(builder_, level_ + 1);
    if (!result_) result_ = alter_role_instruction_1_1_1(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  @SuppressWarnings({"SimplifiableIfStatement", "UnusedAssignment"})
  private static boolean alter_role_instruction_1_1_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_role_instruction_1_1_1")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, ASE_PASSWD);
    result_ = result_ && alter_role_instruction_1_1_1_1(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  @SuppressWarnings({"SimplifiableIfStatement", "UnusedAssignment"})
  private static boolean alter_role_instruction_1_1_1_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_role_instruction_1_1_1_1")) return false;
    // The lock/unlock part is optional: its result is ignored, and the method succeeds even when
    // it matches nothing.
    lock_unlock(builder_, level_ + 1);
    return true;
  }

  @SuppressWarnings({"SimplifiableIfStatement", "UnusedAssignment"})
  private static boolean alter_role_instruction_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_role_instruction_2")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, ASE_SET);
    result_ = result_ && alter_role_instruction_2_1(builder_, level_ + 1);
    // Every one of the three SET forms must be followed by a number. For example, SET MAX
    // FAILED_LOGINS 5 parses, but SET MAX FAILED_LOGINS on its own fails the whole branch.
    result_ = result_ && parseNumber(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  @SuppressWarnings({"SimplifiableIfStatement", "UnusedAssignment"})
  private static boolean alter_role_instruction_2_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_role_instruction_2_1")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    // Pin 0 means none of these sequences commits early. Every token of a sequence must match, and
    // a partial match is rolled back before the next sequence is tried.
    result_ = parseTokens(builder_, 0, ASE_PASSWD, ASE_EXPIRATION);
    if (!result_) result_ = parseTokens(builder_, 0, ASE_MIN, ASE_PASSWD, ASE_LENGTH);
    if (!result_) result_ = parseTokens(builder_, 0, ASE_MAX, ASE_FAILED_LOGINS);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // ALTER ROLE <role> <instruction>. The statement commits as soon as both keywords match.
  public static boolean alter_role_statement(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_role_statement")) return false;
    // Cheap early exit that avoids creating a marker when the statement cannot start here.
    if (!nextTokenIs(builder_, ASE_ALTER)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, _NONE_, null);
    // With pin 2, both ALTER and ROLE must match before the section is pinned. ALTER alone leaves
    // the tokens for the other alter_statement alternatives.
    result_ = consumeTokens(builder_, 2, ASE_ALTER, ASE_ROLE);
    pinned_ = result_;
    // A missing role name is reported as an error, but parsing goes on so the instruction after it
    // can still be recognised.
    result_ = result_ && report_error_(builder_, parseReference(builder_, level_ + 1, SQL_ROLE_REFERENCE));
    // The instruction call is placed before "&& result_" on purpose, so it still runs when the
    // role reference failed. Swapping the operands would skip it and leave the instruction
    // unparsed.
    result_ = pinned_ && alter_role_instruction(builder_, level_ + 1) && result_;
    exit_section_(builder_, level_, marker_, ASE_ALTER_ROLE_STATEMENT, result_, pinned_, null);
    // A pinned statement reports success even when incomplete. The caller keeps the partial
    // ASE_ALTER_ROLE_STATEMENT node with its errors and does not backtrack to other alternatives.
    return result_ || pinned_;
  }

  public static boolean alter_statement(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_statement")) return false;
    if (!nextTokenIs(builder_, ASE_ALTER)) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_, level_, 1, null);
    // The first alternative that succeeds wins, and alternatives that pin return true even when
    // incomplete. Reordering these calls can change which statement type claims an input.
    result_ = alter_database_statement(builder_, level_ + 1);
    if (!result_) result_ = alter_encryption_key_statement(builder_, level_ + 1);
    if (!result_) result_ = alter_login_profile_statement(builder_, level_ + 1);
    if (!result_) result_ = alter_login_statement(builder_, level_ + 1);
    if (!result_) result_ = alter_modify_owner_statement(builder_, level_ + 1);
    if (!result_) result_ = alter_role_statement(builder_, level_ + 1);
    if (!result_) result_ = alter_table_statement(builder_, level_ + 1);
    if (!result_) result_ = alter_thread_pool_statement(builder_, level_ + 1);
    exit_section_(builder_, level_, marker_, ASE_ALTER_STATEMENT, result_, false, null);
    return result_;
  }

  public static boolean alter_table_instruction(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_table_instruction")) return false;
    boolean result_ = false;
    // The frame name is the text used in "expected" error messages when no instruction matches.
    Marker marker_ = enter_section_(builder_, level_, _NONE_, "<alter table instruction>");
    result_ = alter_table_instruction_0(builder_, level_ + 1);
    if (!result_) result_ = alter_table_instruction_1(builder_, level_ + 1);
    if (!result_) result_ = alter_table_instruction_2(builder_, level_ + 1);
    if (!result_) result_ = alter_table_instruction_3(builder_, level_ + 1);
    if (!result_) result_ = alter_table_instruction_4(builder_, level_ + 1);
    if (!result_) result_ = alter_table_instruction_5(builder_, level_ + 1);
    if (!result_) result_ = AseGeneratedParser.with_options_clause(builder_, level_ + 1, table_option_parser_);
    if (!result_) result_ = alter_table_partition_instruction(builder_, level_ + 1);
    // A bare UNPARTITION keyword is a complete instruction on its own.
    if (!result_) result_ = consumeToken(builder_, ASE_UNPARTITION);
    if (!result_) result_ = partitioning_clause(builder_, level_ + 1);
    exit_section_(builder_, level_, marker_, ASE_ALTER_TABLE_INSTRUCTION, result_, false, null);
    return result_;
  }

  @SuppressWarnings({"SimplifiableIfStatement", "UnusedAssignment"})
  private static boolean alter_table_instruction_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_table_instruction_0")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, _NONE_, null);
    // ADD pins the branch: after it, a failed constraint, partition or column definition is
    // reported as an error instead of letting later instruction kinds try the input.
    result_ = consumeToken(builder_, ASE_ADD);
    pinned_ = result_;
    result_ = result_ && alter_table_instruction_0_1(builder_, level_ + 1);
    exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  @SuppressWarnings({"SimplifiableIfStatement", "UnusedAssignment"})
  private static boolean alter_table_instruction_0_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_table_instruction_0_1")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    // A table constraint is tried before the partition and column forms, so input it accepts never
    // reaches them.
    result_ = table_constraint(builder_, level_ + 1);
    if (!result_) result_ = alter_table_instruction_0_1_1(builder_, level_ + 1);
    if (!result_) result_ = alter_table_instruction_0_1_2(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  @SuppressWarnings({"SimplifiableIfStatement", "UnusedAssignment"})
  private static boolean alter_table_instruction_0_1_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_table_instruction_0_1_1")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, _NONE_, null);
    result_ = consumeToken(builder_, ASE_PARTITION);
    pinned_ = result_;
    result_ = result_ && list_or_range_partition_list(builder_, level_ + 1);
    exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  @SuppressWarnings({"SimplifiableIfStatement", "UnusedAssignment"})
  private static boolean alter_table_instruction_0_1_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_table_instruction_0_1_2")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, _NONE_, null);
    // The branch pins on the first column definition. After that, any "," column list is consumed
    // under this branch.
    result_ = column_definition(builder_, level_ + 1);
    pinned_ = result_;
    result_ = result_ && alter_table_instruction_0_1_2_1(builder_, level_ + 1);
    exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  @SuppressWarnings({"SimplifiableIfStatement", "UnusedAssignment"})
  private static boolean alter_table_instruction_0_1_2_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_table_instruction_0_1_2_1")) return false;
    // Zero or more ", column_definition" items. The loop ends at the first item that does not
    // start with a comma.
    while (true) {
      int pos_ = current_position_(builder_);
      if (!alter_table_instruction_0_1_2_1_0(builder_, level_ + 1)) break;
      // Stops the loop if an iteration succeeded without advancing the position; without this, a
      // zero-width match would loop forever.
      if (!empty_element_parsed_guard_(builder_, "alter_table_instruction_0_1_2_1", pos_)) break;
    }
    return true;
  }

  @SuppressWarnings({"SimplifiableIfStatement", "UnusedAssignment"})
  private static boolean alter_table_instruction_0_1_2_1_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_table_instruction_0_1_2_1_0")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, _NONE_, null);
    // The comma pins the item, so "ADD a int," with no column after it is reported as an error at
    // that point instead of leaving the comma unparsed.
    result_ = consumeToken(builder_, ASE_COMMA);
    pinned_ = result_;
    result_ = result_ && column_definition(builder_, level_ + 1);
    exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  @SuppressWarnings({"SimplifiableIfStatement", "UnusedAssignment"})
  private static boolean alter_table_instruction_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_table_instruction_1")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, _NONE_, null);
    result_ = consumeToken(builder_, ASE_DROP);
    pinned_ = result_;
    result_ = result_ && alter_table_instruction_1_1(builder_, level_ + 1);
    exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  @SuppressWarnings({"SimplifiableIfStatement", "UnusedAssignment"})
  private static boolean alter_table_instruction_1_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_table_instruction_1_1")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    // The keyword-led forms CONSTRAINT and PARTITION are tried first. A plain column reference
    // list is the last DROP form.
    result_ = alter_table_instruction_1_1_0(builder_, level_ + 1);
    if (!result_) result_ = alter_table_instruction_1_1_1(builder_, level_ + 1);
    if (!result_) result_ = alter_table_instruction_1_1_2(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  @SuppressWarnings({"SimplifiableIfStatement", "UnusedAssignment"})
  private static boolean alter_table_instruction_1_1_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_table_instruction_1_1_0")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, _NONE_, null);
    result_ = consumeToken(builder_, ASE_CONSTRAINT);
    pinned_ = result_;
    result_ = result_ && parseReference(builder_, level_ + 1, SQL_CONSTRAINT_REFERENCE);
    exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  @SuppressWarnings({"SimplifiableIfStatement", "UnusedAssignment"})
  private static boolean alter_table_instruction_1_1_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_table_instruction_1_1_1")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, _NONE_, null);
    result_ = consumeToken(builder_, ASE_PARTITION);
    pinned_ = result_;
    // As in alter_role_statement, a missing partition name is reported but the following comma
    // list is still parsed.
    result_ = result_ && report_error_(builder_, parseReference(builder_, level_ + 1, SQL_PARTITION_REFERENCE));
    result_ = pinned_ && alter_table_instruction_1_1_1_2(builder_, level_ + 1) && result_;
    exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  @SuppressWarnings({"SimplifiableIfStatement", "UnusedAssignment"})
  private static boolean alter_table_instruction_1_1_1_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_table_instruction_1_1_1_2")) return false;
    while (true) {
      int pos_ = current_position_(builder_);
      if (!alter_table_instruction_1_1_1_2_0(builder_, level_ + 1)) break;
      if (!empty_element_parsed_guard_(builder_, "alter_table_instruction_1_1_1_2", pos_)) break;
    }
    return true;
  }

  @SuppressWarnings({"SimplifiableIfStatement", "UnusedAssignment"})
  private static boolean alter_table_instruction_1_1_1_2_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_table_instruction_1_1_1_2_0")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, _NONE_, null);
    result_ = consumeToken(builder_, ASE_COMMA);
    pinned_ = result_;
    result_ = result_ && parseReference(builder_, level_ + 1, SQL_PARTITION_REFERENCE);
    exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  @SuppressWarnings({"SimplifiableIfStatement", "UnusedAssignment"})
  private static boolean alter_table_instruction_1_1_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_table_instruction_1_1_2")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, _NONE_, null);
    // The first column reference pins the branch, so a trailing comma without a name becomes an
    // error inside DROP.
    result_ = parseReference(builder_, level_ + 1, SQL_COLUMN_SHORT_REFERENCE);
    pinned_ = result_;
    result_ = result_ && alter_table_instruction_1_1_2_1(builder_, level_ + 1);
    exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  @SuppressWarnings({"SimplifiableIfStatement", "UnusedAssignment"})
  private static boolean alter_table_instruction_1_1_2_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_table_instruction_1_1_2_1")) return false;
    while (true) {
      int pos_ = current_position_(builder_);
      if (!alter_table_instruction_1_1_2_1_0(builder_, level_ + 1)) break;
      if (!empty_element_parsed_guard_(builder_, "alter_table_instruction_1_1_2_1", pos_)) break;
    }
    return true;
  }

  @SuppressWarnings({"SimplifiableIfStatement", "UnusedAssignment"})
  private static boolean alter_table_instruction_1_1_2_1_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_table_instruction_1_1_2_1_0")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, _NONE_, null);
    result_ = consumeToken(builder_, ASE_COMMA);
    pinned_ = result_;
    result_ = result_ && parseReference(builder_, level_ + 1, SQL_COLUMN_SHORT_REFERENCE);
    exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  @SuppressWarnings({"SimplifiableIfStatement", "UnusedAssignment"})
  private static boolean alter_table_instruction_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_table_instruction_2")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, _NONE_, null);
    result_ = consumeToken(builder_, ASE_MODIFY);
    pinned_ = result_;
    result_ = result_ && alter_table_instruction_2_1(builder_, level_ + 1);
    exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  @SuppressWarnings({"SimplifiableIfStatement", "UnusedAssignment"})
  private static boolean alter_table_instruction_2_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_table_instruction_2_1")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    // Owner modification is tried before the other MODIFY forms. Whichever of the three matches
    // first takes the input.
    result_ = modify_owner_clause(builder_, level_ + 1);
    if (!result_) result_ = alter_table_instruction_2_1_1(builder_, level_ + 1);
    if (!result_) result_ = alter_table_instruction_2_1_2(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }


  // ASE_PARTITION partition_reference (',' partition_reference)* ASE_SET ASE_COMPRESSION ['=' (ASE_NONE | ASE_PAGE | ASE_ROW)]
  private static boolean alter_table_instruction_2_1_1(PsiBuilder builder_, int level_) {
    // Returns false when nesting is too deep, so pathological input fails the rule instead of
    // overflowing the stack.
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_table_instruction_2_1_1")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    // Opens a section that exit_section_ closes. On failure without a pin the consumed tokens are
    // rolled back; with a pin they stay and errors are attached.
    PsiBuilder.Marker marker_ = AseGeneratedParserUtil.enter_section_(builder_, level_, 0, null);
    result_ = AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_PARTITION);
    pinned_ = result_;
    result_ = result_ && AseGeneratedParserUtil.report_error_(builder_, AseGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_PARTITION_REFERENCE));
    // The sub-parse comes before "&& result_" so it still runs after an earlier part has failed;
    // with result_ first, short-circuiting would skip the list, SET COMPRESSION and the level, and
    // one bad reference would leave the rest unparsed.
    result_ = pinned_ && AseGeneratedParserUtil.report_error_(builder_, alter_table_instruction_2_1_1_2(builder_, level_ + 1)) && result_;
    // SET and COMPRESSION are read as one unit, and a mismatch is reported here without dropping
    // the already pinned PARTITION part.
    result_ = pinned_ && AseGeneratedParserUtil.report_error_(builder_, AseGeneratedParserUtil.consumeTokens(builder_, -1, new IElementType[]{AseTypes.ASE_SET, AseTypes.ASE_COMPRESSION})) && result_;
    result_ = pinned_ && alter_table_instruction_2_1_1_5(builder_, level_ + 1) && result_;
    AseGeneratedParserUtil.exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    // Once PARTITION is consumed the section is pinned, so this returns true even when later parts
    // failed. The caller then takes this branch with its errors rather than trying other
    // alternatives on the same tokens.
    return result_ || pinned_;
  }

  // (',' partition_reference)*
  private static boolean alter_table_instruction_2_1_1_2(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_table_instruction_2_1_1_2")) return false;
    while (true) {
      int pos_ = AseGeneratedParserUtil.current_position_(builder_);
      if (!alter_table_instruction_2_1_1_2_0(builder_, level_ + 1)) break;
      // Stops the loop when an iteration succeeded but the position did not move, which would
      // otherwise spin forever on a rule that can match nothing.
      if (!AseGeneratedParserUtil.empty_element_parsed_guard_(builder_, "alter_table_instruction_2_1_1_2", pos_)) break;
    }
    // Zero repetitions are valid, so this always succeeds unless the recursion guard trips.
    return true;
  }

  // ',' partition_reference
  private static boolean alter_table_instruction_2_1_1_2_0(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_table_instruction_2_1_1_2_0")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = AseGeneratedParserUtil.enter_section_(builder_, level_, 0, null);
    result_ = AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_COMMA);
    // After a comma the item is pinned. ", <bad>" still returns true with an error, the consumed
    // comma counts as progress, and the loop moves on to look for the next comma.
    pinned_ = result_;
    result_ = result_ && AseGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_PARTITION_REFERENCE);
    AseGeneratedParserUtil.exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  // ['=' (ASE_NONE | ASE_PAGE | ASE_ROW)]
  private static boolean alter_table_instruction_2_1_1_5(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_table_instruction_2_1_1_5")) return false;
    // The result is ignored because the "= level" part is optional. A bare "=" is still kept with
    // an error, since the inner rule pins on it.
    alter_table_instruction_2_1_1_5_0(builder_, level_ + 1);
    return true;
  }

  // '=' (ASE_NONE | ASE_PAGE | ASE_ROW)
  private static boolean alter_table_instruction_2_1_1_5_0(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_table_instruction_2_1_1_5_0")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = AseGeneratedParserUtil.enter_section_(builder_, level_, 0, null);
    result_ = AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_OP_EQ);
    pinned_ = result_;
    result_ = result_ && alter_table_instruction_2_1_1_5_0_1(builder_, level_ + 1);
    AseGeneratedParserUtil.exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  // ASE_NONE | ASE_PAGE | ASE_ROW
  private static boolean alter_table_instruction_2_1_1_5_0_1(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_table_instruction_2_1_1_5_0_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = AseGeneratedParserUtil.enter_section_(builder_);
    result_ = AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_NONE);
    if (!result_) result_ = AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_PAGE);
    if (!result_) result_ = AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_ROW);
    AseGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // column_short_reference (type_element|column_option|computed_column_option|ASE_DECRYPT)+
  private static boolean alter_table_instruction_2_1_2(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_table_instruction_2_1_2")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = AseGeneratedParserUtil.enter_section_(builder_, level_, 0, null);
    result_ = AseGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_COLUMN_SHORT_REFERENCE);
    pinned_ = result_;
    result_ = result_ && alter_table_instruction_2_1_2_1(builder_, level_ + 1);
    AseGeneratedParserUtil.exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  // (type_element|column_option|computed_column_option|ASE_DECRYPT)+
  private static boolean alter_table_instruction_2_1_2_1(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_table_instruction_2_1_2_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = AseGeneratedParserUtil.enter_section_(builder_);
    // One-or-more: the first option is required, and the loop below only runs if it matched.
    result_ = alter_table_instruction_2_1_2_1_0(builder_, level_ + 1);
    while (result_) {
      int pos_ = AseGeneratedParserUtil.current_position_(builder_);
      if (!alter_table_instruction_2_1_2_1_0(builder_, level_ + 1)) break;
      if (!AseGeneratedParserUtil.empty_element_parsed_guard_(builder_, "alter_table_instruction_2_1_2_1", pos_)) break;
    }
    AseGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // type_element|column_option|computed_column_option|ASE_DECRYPT
  private static boolean alter_table_instruction_2_1_2_1_0(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_table_instruction_2_1_2_1_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = AseGeneratedParserUtil.enter_section_(builder_);
    // Alternatives are tried in order and the first match wins, so a token sequence that fits both
    // type_element and a later option is always parsed as type_element.
    result_ = type_element(builder_, level_ + 1);
    if (!result_) result_ = column_option(builder_, level_ + 1);
    if (!result_) result_ = computed_column_option(builder_, level_ + 1);
    // DECRYPT is tried last, as a bare keyword.
    if (!result_) result_ = AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_DECRYPT);
    AseGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // ASE_REPLACE column_short_reference (default_constraint_definition|decrypt_default|ASE_DROP ASE_DECRYPT_DEFAULT)
  private static boolean alter_table_instruction_3(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_table_instruction_3")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = AseGeneratedParserUtil.enter_section_(builder_, level_, 0, null);
    result_ = AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_REPLACE);
    pinned_ = result_;
    result_ = result_ && AseGeneratedParserUtil.report_error_(builder_, AseGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_COLUMN_SHORT_REFERENCE));
    // Runs even when the column reference failed, so the DEFAULT / DECRYPT_DEFAULT / DROP part is
    // still parsed and checked after a missing name.
    result_ = pinned_ && alter_table_instruction_3_2(builder_, level_ + 1) && result_;
    AseGeneratedParserUtil.exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  // default_constraint_definition|decrypt_default|ASE_DROP ASE_DECRYPT_DEFAULT
  private static boolean alter_table_instruction_3_2(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_table_instruction_3_2")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = AseGeneratedParserUtil.enter_section_(builder_);
    result_ = default_constraint_definition(builder_, level_ + 1);
    if (!result_) result_ = decrypt_default(builder_, level_ + 1);
    // DROP DECRYPT_DEFAULT is one alternative, tried only after both clause rules have failed.
    if (!result_) result_ = AseGeneratedParserUtil.parseTokens(builder_, 1, new IElementType[]{AseTypes.ASE_DROP, AseTypes.ASE_DECRYPT_DEFAULT});
    AseGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // ASE_LOCK (ASE_ALLPAGES | ASE_DATAROWS | ASE_DATAPAGES)
  private static boolean alter_table_instruction_4(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_table_instruction_4")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = AseGeneratedParserUtil.enter_section_(builder_, level_, 0, null);
    result_ = AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_LOCK);
    pinned_ = result_;
    // LOCK pins the rule, so a missing or unknown lock scheme is reported as an error here and
    // does not fall through to other instructions.
    result_ = result_ && alter_table_instruction_4_1(builder_, level_ + 1);
    AseGeneratedParserUtil.exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  // ASE_ALLPAGES | ASE_DATAROWS | ASE_DATAPAGES
  private static boolean alter_table_instruction_4_1(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_table_instruction_4_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = AseGeneratedParserUtil.enter_section_(builder_);
    result_ = AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_ALLPAGES);
    if (!result_) result_ = AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_DATAROWS);
    if (!result_) result_ = AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_DATAPAGES);
    AseGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // ASE_SET table_option (',' table_option)*
  private static boolean alter_table_instruction_5(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_table_instruction_5")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = AseGeneratedParserUtil.enter_section_(builder_, level_, 0, null);
    result_ = AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_SET);
    pinned_ = result_;
    result_ = result_ && AseGeneratedParserUtil.report_error_(builder_, table_option(builder_, level_ + 1));
    // As in the partition list, the trailing ", table_option" items are still parsed when the
    // first option failed.
    result_ = pinned_ && alter_table_instruction_5_2(builder_, level_ + 1) && result_;
    AseGeneratedParserUtil.exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  // (',' table_option)*
  private static boolean alter_table_instruction_5_2(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_table_instruction_5_2")) return false;
    while (true) {
      int pos_ = AseGeneratedParserUtil.current_position_(builder_);
      if (!alter_table_instruction_5_2_0(builder_, level_ + 1)) break;
      if (!AseGeneratedParserUtil.empty_element_parsed_guard_(builder_, "alter_table_instruction_5_2", pos_)) break;
    }
    return true;
  }

  // ',' table_option
  private static boolean alter_table_instruction_5_2_0(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_table_instruction_5_2_0")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = AseGeneratedParserUtil.enter_section_(builder_, level_, 0, null);
    result_ = AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_COMMA);
    pinned_ = result_;
    result_ = result_ && table_option(builder_, level_ + 1);
    AseGeneratedParserUtil.exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  /* ********************************************************** */
  // 'ASE_PARTITION' number
  static boolean alter_table_partition_instruction(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_table_partition_instruction")) return false;
    // Quick rejection before opening a section, so non-matching input costs no marker.
    if (!AseGeneratedParserUtil.nextTokenIs(builder_, AseTypes.ASE_PARTITION)) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = AseGeneratedParserUtil.enter_section_(builder_);
    // No pin here: PARTITION without a following number is rolled back entirely, leaving the
    // tokens for another rule that starts with PARTITION.
    result_ = AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_PARTITION);
    result_ = result_ && AseGeneratedParserUtil.parseNumber(builder_, level_ + 1);
    AseGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /* ********************************************************** */
  // ASE_ALTER ASE_TABLE table_reference alter_table_instruction+
  public static boolean alter_table_statement(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_table_statement")) return false;
    if (!AseGeneratedParserUtil.nextTokenIs(builder_, AseTypes.ASE_ALTER)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = AseGeneratedParserUtil.enter_section_(builder_, level_, 0, null);
    // The statement pins only after both ALTER and TABLE match, so ALTER followed by another
    // keyword fails cleanly and other ALTER forms can be tried.
    result_ = AseGeneratedParserUtil.consumeTokens(builder_, 2, new IElementType[]{AseTypes.ASE_ALTER, AseTypes.ASE_TABLE});
    pinned_ = result_;
    result_ = result_ && AseGeneratedParserUtil.report_error_(builder_, AseGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_TABLE_REFERENCE));
    result_ = pinned_ && alter_table_statement_3(builder_, level_ + 1) && result_;
    // Only this rule names a node type. The helper rules pass null, so their tokens become direct
    // children of the ALTER TABLE statement node.
    AseGeneratedParserUtil.exit_section_(builder_, level_, marker_, AseTypes.ASE_ALTER_TABLE_STATEMENT, result_, pinned_, null);
    return result_ || pinned_;
  }

  // alter_table_instruction+
  private static boolean alter_table_statement_3(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_table_statement_3")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = AseGeneratedParserUtil.enter_section_(builder_);
    // At least one instruction is required; "ALTER TABLE t" alone fails this part, and the error
    // is reported under the pinned statement.
    result_ = alter_table_instruction(builder_, level_ + 1);
    while (result_) {
      int pos_ = AseGeneratedParserUtil.current_position_(builder_);
      if (!alter_table_instruction(builder_, level_ + 1)) break;
      if (!AseGeneratedParserUtil.empty_element_parsed_guard_(builder_, "alter_table_statement_3", pos_)) break;
    }
    AseGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /* ********************************************************** */
  // 'ASE_VIEW' SQL_REFERENCE
  //   |'ASE_PROCEDURE' SQL_REFERENCE
  //   |'ASE_FUNCTION' SQL_REFERENCE
  //   |'ASE_DEFAULT' ASE_DEFAULT_REFERENCE
  //   |'ASE_RULE' ASE_RULE_REFERENCE
  //   |'ASE_TYPE' SQL_REFERENCE
  //   |'ASE_ALL' SQL_REFERENCE
  static boolean alter_target_clause(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_target_clause")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = AseGeneratedParserUtil.enter_section_(builder_);
    result_ = alter_target_clause_0(builder_, level_ + 1);
    if (!result_) result_ = alter_target_clause_1(builder_, level_ + 1);
    if (!result_) result_ = alter_target_clause_2(builder_, level_ + 1);
    if (!result_) result_ = alter_target_clause_3(builder_, level_ + 1);
    if (!result_) result_ = alter_target_clause_4(builder_, level_ + 1);
    if (!result_) result_ = alter_target_clause_5(builder_, level_ + 1);
    if (!result_) result_ = alter_target_clause_6(builder_, level_ + 1);
    AseGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // 'ASE_VIEW' SQL_REFERENCE
  private static boolean alter_target_clause_0(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_target_clause_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = AseGeneratedParserUtil.enter_section_(builder_);
    result_ = AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_VIEW);
    // A view name is resolved as a table reference.
    result_ = result_ && AseGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_TABLE_REFERENCE);
    AseGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // 'ASE_PROCEDURE' SQL_REFERENCE
  private static boolean alter_target_clause_1(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_target_clause_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = AseGeneratedParserUtil.enter_section_(builder_);
    result_ = AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_PROCEDURE);
    result_ = result_ && AseGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_PROCEDURE_REFERENCE);
    AseGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // 'ASE_FUNCTION' SQL_REFERENCE
  private static boolean alter_target_clause_2(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_target_clause_2")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = AseGeneratedParserUtil.enter_section_(builder_);
    result_ = AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_FUNCTION);
    result_ = result_ && AseGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_FUNCTION_REFERENCE);
    AseGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // 'ASE_DEFAULT' ASE_DEFAULT_REFERENCE
  private static boolean alter_target_clause_3(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_target_clause_3")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = AseGeneratedParserUtil.enter_section_(builder_);
    result_ = AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_DEFAULT);
    // DEFAULT and RULE names use ASE-specific reference types, not the shared SQL ones.
    result_ = result_ && AseGeneratedParserUtil.parseReference(builder_, level_ + 1, AseElementTypes.Extra.ASE_DEFAULT_REFERENCE);
    AseGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // 'ASE_RULE' ASE_RULE_REFERENCE
  private static boolean alter_target_clause_4(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_target_clause_4")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = AseGeneratedParserUtil.enter_section_(builder_);
    result_ = AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_RULE);
    result_ = result_ && AseGeneratedParserUtil.parseReference(builder_, level_ + 1, AseElementTypes.Extra.ASE_RULE_REFERENCE);
    AseGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // 'ASE_TYPE' SQL_REFERENCE
  private static boolean alter_target_clause_5(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_target_clause_5")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = AseGeneratedParserUtil.enter_section_(builder_);
    result_ = AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_TYPE);
    result_ = result_ && AseGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_TYPE_REFERENCE);
    AseGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // 'ASE_ALL' SQL_REFERENCE
  private static boolean alter_target_clause_6(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_target_clause_6")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = AseGeneratedParserUtil.enter_section_(builder_);
    result_ = AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_ALL);
    // ALL takes a plain reference with no kind, so it is not tied to any one object type.
    result_ = result_ && AseGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_REFERENCE);
    AseGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }


  // ALTER THREAD POOL thread_pool_reference with_options_clause
  public static boolean alter_thread_pool_statement(PsiBuilder builder_, int level_) {
    // Each nested call passes level_ + 1. The guard stops parsing when nesting gets too deep
    // instead of overflowing the stack.
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_thread_pool_statement")) return false;
    // This cheap look-ahead rejects input before a marker is opened. It must agree with the first
    // token that line 17 consumes.
    if (!AseGeneratedParserUtil.nextTokenIs(builder_, AseTypes.ASE_ALTER)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = AseGeneratedParserUtil.enter_section_(builder_, level_, GeneratedParserUtilBase._NONE_, null);
    // Pin 2 commits the statement once ALTER THREAD has matched. A missing POOL is then reported
    // as an error instead of failing the rule, so other statement alternatives are not tried.
    result_ = AseGeneratedParserUtil.consumeTokens(builder_, 2, AseTypes.ASE_ALTER, AseTypes.ASE_THREAD, AseTypes.ASE_POOL);
    pinned_ = result_; // pin = 2
    result_ = result_ && AseGeneratedParserUtil.report_error_(builder_, AseGeneratedParserUtil.parseReference(builder_, level_ + 1, AseElementTypes.Extra.ASE_THREAD_POOL_REFERENCE));
    // pinned_ is tested first and result_ last, so the WITH options are still parsed after a bad
    // reference. This lets the rest of the statement be recovered instead of skipped.
    result_ = pinned_ && AseGeneratedParser.with_options_clause(builder_, level_ + 1, alter_thread_pool_statement_4_0_parser_) && result_;
    // Because pinned_ is passed in, the ALTER THREAD POOL node is kept even when result_ is false,
    // with the errors inside it.
    AseGeneratedParserUtil.exit_section_(builder_, level_, marker_, AseTypes.ASE_ALTER_THREAD_POOL_STATEMENT, result_, pinned_, null);
    // A pinned partial parse counts as success, so callers do not backtrack over tokens that were
    // already reported.
    return result_ || pinned_;
  }

  /**
   * with_options_clause is handed this parser so that each entry inside WITH is parsed by the
   * alternative below.
   */
  static final GeneratedParserUtilBase.Parser alter_thread_pool_statement_4_0_parser_ = new GeneratedParserUtilBase.Parser() {
    public boolean parse(PsiBuilder builder_, int level_) {
      return alter_thread_pool_statement_4_0(builder_, level_ + 1);
    }
  };

  // POOL NAME = STRING | thread_pool_option
  private static boolean alter_thread_pool_statement_4_0(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_thread_pool_statement_4_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = AseGeneratedParserUtil.enter_section_(builder_);
    // POOL NAME = STRING is tried before thread_pool_option. Its section rolls back on failure, so
    // the second alternative starts from the same token.
    result_ = alter_thread_pool_statement_4_0_0(builder_, level_ + 1);
    if (!result_) result_ = thread_pool_option(builder_, level_ + 1);
    AseGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // POOL NAME = STRING
  private static boolean alter_thread_pool_statement_4_0_0(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_thread_pool_statement_4_0_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = AseGeneratedParserUtil.enter_section_(builder_);
    // Pin 0 means nothing is committed: all four pieces must match, or the whole alternative is
    // undone.
    result_ = AseGeneratedParserUtil.consumeTokens(builder_, 0, AseTypes.ASE_POOL, AseTypes.ASE_NAME);
    result_ = result_ && AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_OP_EQ);
    result_ = result_ && AseGeneratedParserUtil.parseString(builder_, level_ + 1);
    AseGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // AS IDENTIFIER
  static boolean as_predicate_clause(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "as_predicate_clause")) return false;
    if (!AseGeneratedParserUtil.nextTokenIs(builder_, AseTypes.ASE_AS)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = AseGeneratedParserUtil.enter_section_(builder_, level_, GeneratedParserUtilBase._NONE_, null);
    result_ = AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_AS);
    // Pinned on AS: a bare AS with no identifier still returns true, with the missing name
    // reported.
    pinned_ = result_; // pin = 1
    result_ = result_ && AseGeneratedParserUtil.consumeIdentifier(builder_, level_ + 1);
    AseGeneratedParserUtil.exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  // AUTHORIZATION user
  static boolean authorization_clause(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "authorization_clause")) return false;
    if (!AseGeneratedParserUtil.nextTokenIs(builder_, AseTypes.ASE_AUTHORIZATION)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = AseGeneratedParserUtil.enter_section_(builder_, level_, GeneratedParserUtilBase._NONE_, null);
    result_ = AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_AUTHORIZATION);
    // Pinned on AUTHORIZATION: a missing user reference is reported, but the clause still counts
    // as parsed.
    pinned_ = result_; // pin = 1
    result_ = result_ && AseGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_USER_REFERENCE);
    AseGeneratedParserUtil.exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  // CHECK '(' expression ')'
  static boolean check_clause(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "check_clause")) return false;
    if (!AseGeneratedParserUtil.nextTokenIs(builder_, AseTypes.ASE_CHECK)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = AseGeneratedParserUtil.enter_section_(builder_, level_, GeneratedParserUtilBase._NONE_, null);
    result_ = AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_CHECK);
    pinned_ = result_; // pin = 1
    // Once CHECK is seen, a missing '(' is reported. The expression and ')' are still attempted
    // because the rule is pinned.
    result_ = result_ && AseGeneratedParserUtil.report_error_(builder_, AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_LEFT_PAREN));
    result_ = pinned_ && AseGeneratedParserUtil.report_error_(builder_, AseGeneratedParserUtil.parseSimpleExpression(builder_, level_ + 1, 0)) && result_;
    result_ = pinned_ && AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_RIGHT_PAREN) && result_;
    AseGeneratedParserUtil.exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }
  /** constraint_name check_clause */
  public static boolean check_constraint_definition(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "check_constraint_definition")) return false;
    // The rule may begin with either CHECK or CONSTRAINT. "<constraint>" is the name shown in the
    // expected-token message.
    if (!AseGeneratedParserUtil.nextTokenIs(builder_, "<constraint>", AseTypes.ASE_CHECK, AseTypes.ASE_CONSTRAINT)) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = AseGeneratedParserUtil.enter_section_(builder_, level_, GeneratedParserUtilBase._NONE_, "<constraint>");
    result_ = constraint_name(builder_, level_ + 1);
    result_ = result_ && check_clause(builder_, level_ + 1);
    // Not pinned, so a CONSTRAINT prefix followed by something other than CHECK is rolled back.
    // column_constraint can then try the next alternative from the same position.
    AseGeneratedParserUtil.exit_section_(builder_, level_, marker_, AseTypes.ASE_CHECK_CONSTRAINT_DEFINITION, result_, false, null);
    return result_;
  }
  /** IDENTIFIER */
  public static boolean column_alias_definition(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "column_alias_definition")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = AseGeneratedParserUtil.enter_section_(builder_, level_, GeneratedParserUtilBase._COLLAPSE_, "<column alias definition>");
    result_ = AseGeneratedParserUtil.parseIdentifier(builder_, level_ + 1);
    AseGeneratedParserUtil.exit_section_(builder_, level_, marker_, AseTypes.ASE_COLUMN_ALIAS_DEFINITION, result_, false, null);
    return result_;
  }

  // '(' column_alias_definition column_alias_list_2 ')'
  static boolean column_alias_list(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "column_alias_list")) return false;
    if (!AseGeneratedParserUtil.nextTokenIs(builder_, AseTypes.ASE_LEFT_PAREN)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = AseGeneratedParserUtil.enter_section_(builder_, level_, GeneratedParserUtilBase._NONE_, null);
    result_ = AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_LEFT_PAREN);
    pinned_ = result_; // pin = 1
    result_ = result_ && AseGeneratedParserUtil.report_error_(builder_, column_alias_definition(builder_, level_ + 1));
    // Runs even if the first alias failed, as long as '(' was seen. Later aliases and ')' are
    // still recovered.
    result_ = pinned_ && AseGeneratedParserUtil.report_error_(builder_, column_alias_list_2(builder_, level_ + 1)) && result_;
    result_ = pinned_ && AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_RIGHT_PAREN) && result_;
    AseGeneratedParserUtil.exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  // column_alias_list_2_0*
  private static boolean column_alias_list_2(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "column_alias_list_2")) return false;
    int pos_ = AseGeneratedParserUtil.current_position_(builder_);
    while (true) {
      if (!column_alias_list_2_0(builder_, level_ + 1)) break;
      // Stops the loop if an iteration consumed no tokens. Without this, a repetition that
      // succeeds without moving the builder would loop forever.
      if (!AseGeneratedParserUtil.empty_element_parsed_guard_(builder_, "column_alias_list_2", pos_)) break;
      pos_ = AseGeneratedParserUtil.current_position_(builder_);
    }
    // Zero repetitions are allowed, so this always succeeds.
    return true;
  }

  // ',' column_alias_definition
  private static boolean column_alias_list_2_0(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "column_alias_list_2_0")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = AseGeneratedParserUtil.enter_section_(builder_, level_, GeneratedParserUtilBase._NONE_, null);
    result_ = AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_COMMA);
    // Pinned on the comma. In "(a, )" the comma commits the item and the missing alias is
    // reported, while the list keeps its parsed entries.
    pinned_ = result_; // pin = 1
    result_ = result_ && column_alias_definition(builder_, level_ + 1);
    AseGeneratedParserUtil.exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  // default | identity | null | not null | check | unique | primary key | foreign key
  static boolean column_constraint(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "column_constraint")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = AseGeneratedParserUtil.enter_section_(builder_);
    // The first alternative that matches wins. Several alternatives can start with CONSTRAINT, and
    // each one rolls back when it fails, so their order decides which one claims a given input.
    result_ = default_constraint_definition(builder_, level_ + 1);
    if (!result_) result_ = identity_constraint_definition(builder_, level_ + 1);
    if (!result_) result_ = column_nullable_constraint_definition(builder_, level_ + 1);
    if (!result_) result_ = column_not_null_constraint_definition(builder_, level_ + 1);
    if (!result_) result_ = check_constraint_definition(builder_, level_ + 1);
    if (!result_) result_ = column_unique_constraint_definition(builder_, level_ + 1);
    if (!result_) result_ = column_primary_key_definition(builder_, level_ + 1);
    if (!result_) result_ = column_foreign_key_definition(builder_, level_ + 1);
    AseGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // IDENTIFIER (computed_column_clause | type column_option*)
  public static boolean column_definition(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "column_definition")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = AseGeneratedParserUtil.enter_section_(builder_, level_, GeneratedParserUtilBase._NONE_, "<column definition>");
    result_ = AseGeneratedParserUtil.parseIdentifier(builder_, level_ + 1);
    result_ = result_ && column_definition_1(builder_, level_ + 1);
    AseGeneratedParserUtil.exit_section_(builder_, level_, marker_, AseTypes.ASE_COLUMN_DEFINITION, result_, false, null);
    return result_;
  }

  // computed_column_clause | type column_option*
  private static boolean column_definition_1(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "column_definition_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = AseGeneratedParserUtil.enter_section_(builder_);
    // A computed column is tried before a plain type. If it fails, the tokens after the identifier
    // are re-read as a type.
    result_ = computed_column_clause(builder_, level_ + 1);
    if (!result_) result_ = column_definition_1_1(builder_, level_ + 1);
    AseGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // type column_option*
  private static boolean column_definition_1_1(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "column_definition_1_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = AseGeneratedParserUtil.enter_section_(builder_);
    result_ = type_element(builder_, level_ + 1);
    result_ = result_ && column_definition_1_1_1(builder_, level_ + 1);
    AseGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // column_option*
  private static boolean column_definition_1_1_1(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "column_definition_1_1_1")) return false;
    int pos_ = AseGeneratedParserUtil.current_position_(builder_);
    while (true) {
      if (!column_option(builder_, level_ + 1)) break;
      // Same guard as in the alias list: an option that consumes nothing ends the loop.
      if (!AseGeneratedParserUtil.empty_element_parsed_guard_(builder_, "column_definition_1_1_1", pos_)) break;
      pos_ = AseGeneratedParserUtil.current_position_(builder_);
    }
    // A type with no column options is valid.
    return true;
  }
  /** constraint_name foreign_key_references_clause */
  public static boolean column_foreign_key_definition(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "column_foreign_key_definition")) return false;
    if (!AseGeneratedParserUtil.nextTokenIs(builder_, "<constraint>", AseTypes.ASE_CONSTRAINT, AseTypes.ASE_REFERENCES)) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = AseGeneratedParserUtil.enter_section_(builder_, level_, GeneratedParserUtilBase._NONE_, "<constraint>");
    result_ = constraint_name(builder_, level_ + 1);
    result_ = result_ && foreign_key_references_clause(builder_, level_ + 1);
    AseGeneratedParserUtil.exit_section_(builder_, level_, marker_, AseTypes.ASE_COLUMN_FOREIGN_KEY_DEFINITION, result_, false, null);
    return result_;
  }

  // [CLUSTERED | NONCLUSTERED] [ASC | DESC] [with_options_clause]
  static boolean column_key_definition_tail(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "column_key_definition_tail")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = AseGeneratedParserUtil.enter_section_(builder_);
    // Every part of the tail is optional, so the whole tail matches even when none of the parts
    // are present.
    result_ = column_key_definition_tail_0(builder_, level_ + 1);
    result_ = result_ && column_key_definition_tail_1(builder_, level_ + 1);
    result_ = result_ && column_key_definition_tail_2(builder_, level_ + 1);
    AseGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // [CLUSTERED | NONCLUSTERED]
  private static boolean column_key_definition_tail_0(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "column_key_definition_tail_0")) return false;
    // The result is ignored on purpose: having neither CLUSTERED nor NONCLUSTERED is allowed.
    column_key_definition_tail_0_0(builder_, level_ + 1);
    return true;
  }

  // CLUSTERED | NONCLUSTERED
  private static boolean column_key_definition_tail_0_0(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "column_key_definition_tail_0_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = AseGeneratedParserUtil.enter_section_(builder_);
    result_ = AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_CLUSTERED);
    if (!result_) result_ = AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_NONCLUSTERED);
    AseGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // [ASC | DESC]
  private static boolean column_key_definition_tail_1(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "column_key_definition_tail_1")) return false;
    column_key_definition_tail_1_0(builder_, level_ + 1);
    return true;
  }

  // ASC | DESC
  private static boolean column_key_definition_tail_1_0(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "column_key_definition_tail_1_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = AseGeneratedParserUtil.enter_section_(builder_);
    result_ = AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_ASC);
    if (!result_) result_ = AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_DESC);
    AseGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }
  /**
   * Shared parser used for each entry of a key's WITH clause.
   */
  static final GeneratedParserUtilBase.Parser key_option_parser_ = new GeneratedParserUtilBase.Parser() {
    public boolean parse(PsiBuilder builder_, int level_) {
      return key_option(builder_, level_ + 1);
    }
  };

  // [with_options_clause]
  private static boolean column_key_definition_tail_2(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "column_key_definition_tail_2")) return false;
    // The result is ignored, so a missing WITH clause is allowed. A partly parsed one still leaves
    // its tokens and errors in place.
    AseGeneratedParser.with_options_clause(builder_, level_ + 1, key_option_parser_);
    return true;
  }

  // ENCRYPT [with_key_call] | OFF ROW | IN ROW length_definition? | NOT COMPRESSED | column_limited_option_4
  public static boolean column_limited_option(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "column_limited_option")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = AseGeneratedParserUtil.enter_section_(builder_, level_, GeneratedParserUtilBase._COLLAPSE_, "<column limited option>");
    result_ = column_limited_option_0(builder_, level_ + 1);
    // parseTokens undoes its own work when it fails. So OFF without ROW does not leave OFF
    // consumed before the IN ROW and NOT COMPRESSED alternatives are tried.
    if (!result_) result_ = AseGeneratedParserUtil.parseTokens(builder_, 0, AseTypes.ASE_OFF, AseTypes.ASE_ROW);
    if (!result_) result_ = column_limited_option_2(builder_, level_ + 1);
    if (!result_) result_ = AseGeneratedParserUtil.parseTokens(builder_, 0, AseTypes.ASE_NOT, AseTypes.ASE_COMPRESSED);
    if (!result_) result_ = column_limited_option_4(builder_, level_ + 1);
    AseGeneratedParserUtil.exit_section_(builder_, level_, marker_, AseTypes.ASE_COLUMN_LIMITED_OPTION, result_, false, null);
    return result_;
  }

  // ENCRYPT [with_key_call]
  private static boolean column_limited_option_0(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "column_limited_option_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = AseGeneratedParserUtil.enter_section_(builder_);
    // ENCRYPT alone is enough; the WITH key part is optional.
    result_ = AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_ENCRYPT);
    result_ = result_ && column_limited_option_0_1(builder_, level_ + 1);
    AseGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // [with_key_call]
  private static boolean column_limited_option_0_1(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "column_limited_option_0_1")) return false;
    // The result is ignored, so ENCRYPT with no key clause still matches.
    column_limited_option_0_1_0(builder_, level_ + 1);
    return true;
  }

  // WITH key_reference
  private static boolean column_limited_option_0_1_0(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "column_limited_option_0_1_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = AseGeneratedParserUtil.enter_section_(builder_);
    result_ = AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_WITH);
    // WITH must be followed by a key reference. Otherwise the section rolls back and WITH is left
    // for a later clause.
    result_ = result_ && AseGeneratedParserUtil.parseReference(builder_, level_ + 1, AseElementTypes.Extra.ASE_KEY_REFERENCE);
    AseGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // IN ROW length_definition?
  private static boolean column_limited_option_2(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "column_limited_option_2")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = AseGeneratedParserUtil.enter_section_(builder_);
    // IN ROW must match both tokens. The length that follows is optional.
    result_ = AseGeneratedParserUtil.consumeTokens(builder_, 0, AseTypes.ASE_IN, AseTypes.ASE_ROW);
    result_ = result_ && column_limited_option_2_2(builder_, level_ + 1);
    AseGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // length_definition?
  private static boolean column_limited_option_2_2(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "column_limited_option_2_2")) return false;
    // The result is ignored: IN ROW with no length is valid.
    length_definition(builder_, level_ + 1);
    return true;
  }


  // compressed '=' <number>
  private static boolean column_limited_option_4(PsiBuilder builder_, int level_) {
    // Every rule returns false instead of recursing once the nesting level limit is hit.
    if (!recursion_guard_(builder_, level_, "column_limited_option_4")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, ASE_COMPRESSED);
    result_ = result_ && consumeToken(builder_, ASE_OP_EQ);
    result_ = result_ && parseNumber(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  public static boolean column_not_null_constraint_definition(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "column_not_null_constraint_definition")) return false;
    // Only NOT can start this rule, so other tokens are rejected before a marker is made.
    if (!nextTokenIs(builder_, ASE_NOT)) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    // Both tokens must match. NOT followed by anything else fails, and the section rewinds,
    // leaving NOT for other rules.
    result_ = consumeTokens(builder_, 2, ASE_NOT, ASE_NULL);
    exit_section_(builder_, marker_, ASE_COLUMN_NOT_NULL_CONSTRAINT_DEFINITION, result_);
    return result_;
  }

  public static boolean column_nullable_constraint_definition(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "column_nullable_constraint_definition")) return false;
    if (!nextTokenIs(builder_, ASE_NULL)) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, ASE_NULL);
    exit_section_(builder_, marker_, ASE_COLUMN_NULLABLE_CONSTRAINT_DEFINITION, result_);
    return result_;
  }

  // <column constraint> | <decrypt default> | <column limited option>
  static boolean column_option(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "column_option")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    // Alternatives are tried in order, and the first that succeeds wins.
    result_ = column_constraint(builder_, level_ + 1);
    if (!result_) result_ = decrypt_default(builder_, level_ + 1);
    if (!result_) result_ = column_limited_option(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // <constraint>? PRIMARY KEY <column key definition tail>
  public static boolean column_primary_key_definition(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "column_primary_key_definition")) return false;
    // Cheap rejection before any marker is created. The rule can only start with CONSTRAINT (the
    // optional name) or PRIMARY, and "<constraint>" is the text used in the expected-token
    // message.
    if (!nextTokenIs(builder_, "<constraint>", ASE_CONSTRAINT, ASE_PRIMARY)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, _NONE_, "<constraint>");
    // constraint_name is optional and always returns true, so the check above is what keeps this
    // rule from matching at an arbitrary token.
    result_ = constraint_name(builder_, level_ + 1);
    result_ = result_ && consumeTokens(builder_, 1, ASE_PRIMARY, ASE_KEY);
    // Pinning after PRIMARY KEY means a missing or broken key tail no longer fails the rule. The
    // partial definition is kept with an error, and the method still returns true.
    pinned_ = result_;
    result_ = result_ && column_key_definition_tail(builder_, level_ + 1);
    exit_section_(builder_, level_, marker_, ASE_COLUMN_PRIMARY_KEY_DEFINITION, result_, pinned_, null);
    // Returning true when pinned stops callers from backtracking and trying other alternatives
    // once PRIMARY KEY has been seen.
    return result_ || pinned_;
  }

  // <constraint>? UNIQUE <column key definition tail>
  public static boolean column_unique_constraint_definition(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "column_unique_constraint_definition")) return false;
    if (!nextTokenIs(builder_, "<constraint>", ASE_CONSTRAINT, ASE_UNIQUE)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, _NONE_, "<constraint>");
    result_ = constraint_name(builder_, level_ + 1);
    result_ = result_ && consumeToken(builder_, ASE_UNIQUE);
    pinned_ = result_; // pin = 2
    result_ = result_ && column_key_definition_tail(builder_, level_ + 1);
    exit_section_(builder_, level_, marker_, ASE_COLUMN_UNIQUE_CONSTRAINT_DEFINITION, result_, pinned_, null);
    return result_ || pinned_;
  }

  // create (DEFAULT|TABLE|PROCEDURE|RULE|VIEW|encryption key|database) |
  //         set (PROXY|TRACING|session authorization) |
  //         dbcc <dbcc command> <dbcc command target option>?
  static boolean command(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "command")) return false;
    boolean result_ = false;
    // "<command>" is the expected-item text reported when none of the three forms match.
    Marker marker_ = enter_section_(builder_, level_, _NONE_, "<command>");
    result_ = command_0(builder_, level_ + 1);
    if (!result_) result_ = command_1(builder_, level_ + 1);
    if (!result_) result_ = command_2(builder_, level_ + 1);
    exit_section_(builder_, level_, marker_, null, result_, false, null);
    return result_;
  }

  // create (DEFAULT|TABLE|PROCEDURE|RULE|VIEW|encryption key|database)
  private static boolean command_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "command_0")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, _NONE_, null);
    result_ = consumeToken(builder_, ASE_CREATE);
    // A bare CREATE commits to this form, and an unknown object kind after it is reported.
    pinned_ = result_; // pin = 1
    result_ = result_ && command_0_1(builder_, level_ + 1);
    exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  // DEFAULT|TABLE|PROCEDURE|RULE|VIEW|encryption key|database
  private static boolean command_0_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "command_0_1")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, ASE_DATABASE);
    if (!result_) result_ = consumeToken(builder_, ASE_DEFAULT);
    if (!result_) result_ = consumeToken(builder_, ASE_PROCEDURE);
    if (!result_) result_ = consumeToken(builder_, ASE_RULE);
    if (!result_) result_ = consumeToken(builder_, ASE_TABLE);
    if (!result_) result_ = consumeToken(builder_, ASE_VIEW);
    // After ENCRYPTION is matched, a missing KEY is reported as an error rather than failing the
    // alternative.
    if (!result_) result_ = parseTokens(builder_, 1, ASE_ENCRYPTION, ASE_KEY);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // set (PROXY|TRACING|session authorization)
  private static boolean command_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "command_1")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, _NONE_, null);
    result_ = consumeToken(builder_, ASE_SET);
    pinned_ = result_; // pin = 1
    result_ = result_ && command_1_1(builder_, level_ + 1);
    exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  // PROXY|TRACING|session authorization
  private static boolean command_1_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "command_1_1")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, ASE_PROXY);
    if (!result_) result_ = consumeToken(builder_, ASE_TRACING);
    // After SESSION, a missing AUTHORIZATION is reported, not silently backtracked.
    if (!result_) result_ = parseTokens(builder_, 1, ASE_SESSION, ASE_AUTHORIZATION);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // dbcc <dbcc command> <dbcc command target option>?
  private static boolean command_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "command_2")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, _NONE_, null);
    result_ = consumeToken(builder_, ASE_DBCC);
    pinned_ = result_; // pin = 1
    // report_error_ records the missing dbcc command but lets the pinned sequence continue.
    result_ = result_ && report_error_(builder_, dbcc_command(builder_, level_ + 1));
    // pinned_ comes first so the optional target option is still tried after a failed dbcc
    // command, letting parsing continue past the error. result_ stays false in that case.
    result_ = pinned_ && command_2_2(builder_, level_ + 1) && result_;
    exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  // <dbcc command target option>?
  private static boolean command_2_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "command_2_2")) return false;
    // Optional element. Its result is ignored and the method always succeeds.
    dbcc_command_target_option(builder_, level_ + 1);
    return true;
  }

  // <command> (',' <command>)*
  static boolean command_list(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "command_list")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, _NONE_, null);
    result_ = command(builder_, level_ + 1);
    // The list commits once its first command parses, and trailing errors are then reported inside
    // it.
    pinned_ = result_; // pin = 1
    result_ = result_ && command_list_1(builder_, level_ + 1);
    exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  // (',' <command>)*
  private static boolean command_list_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "command_list_1")) return false;
    while (true) {
      int pos_ = current_position_(builder_);
      if (!command_list_1_0(builder_, level_ + 1)) break;
      // Stops the loop if an iteration succeeded without advancing, which would otherwise repeat
      // forever.
      if (!empty_element_parsed_guard_(builder_, "command_list_1", pos_)) break;
    }
    return true;
  }

  // ',' <command>
  private static boolean command_list_1_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "command_list_1_0")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, _NONE_, null);
    result_ = consumeToken(builder_, ASE_COMMA);
    pinned_ = result_; // pin = 1
    // After a comma the element is pinned, so a missing command is reported without undoing the
    // comma, and the loop keeps going.
    result_ = result_ && command(builder_, level_ + 1);
    exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  // (compute|AS) <<parseSimpleExpression>> <computed column option>*
  static boolean computed_column_clause(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "computed_column_clause")) return false;
    // Early exit avoids creating a marker when the clause cannot start here, with an empty
    // description so no expected-token text is added.
    if (!nextTokenIs(builder_, "", ASE_AS, ASE_COMPUTE)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, _NONE_, null);
    result_ = computed_column_clause_0(builder_, level_ + 1);
    // Once COMPUTE or AS is consumed, a bad expression is reported, and the trailing options are
    // still parsed.
    pinned_ = result_; // pin = 1
    result_ = result_ && report_error_(builder_, parseSimpleExpression(builder_, level_ + 1, 0));
    result_ = pinned_ && computed_column_clause_2(builder_, level_ + 1) && result_;
    exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  // compute|AS
  private static boolean computed_column_clause_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "computed_column_clause_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, ASE_COMPUTE);
    if (!result_) result_ = consumeToken(builder_, ASE_AS);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // <computed column option>*
  private static boolean computed_column_clause_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "computed_column_clause_2")) return false;
    while (true) {
      int pos_ = current_position_(builder_);
      if (!computed_column_option(builder_, level_ + 1)) break;
      if (!empty_element_parsed_guard_(builder_, "computed_column_clause_2", pos_)) break;
    }
    return true;
  }

  // materialized | not (compressed|materialized)
  static boolean computed_column_option(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "computed_column_option")) return false;
    if (!nextTokenIs(builder_, "", ASE_MATERIALIZED, ASE_NOT)) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, ASE_MATERIALIZED);
    if (!result_) result_ = computed_column_option_1(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // not (compressed|materialized)
  private static boolean computed_column_option_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "computed_column_option_1")) return false;
    boolean result_ = false;
    // If NOT is not followed by COMPRESSED or MATERIALIZED, this section rewinds the NOT. The
    // option loop then stops with the token still unconsumed for whoever follows.
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, ASE_NOT);
    result_ = result_ && computed_column_option_1_1(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // compressed|materialized
  private static boolean computed_column_option_1_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "computed_column_option_1_1")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, ASE_COMPRESSED);
    if (!result_) result_ = consumeToken(builder_, ASE_MATERIALIZED);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // (constraint constraint_name_condition constraint_reference)?
  static boolean constraint_name(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "constraint_name")) return false;
    // Optional name. This rule never fails, even when no CONSTRAINT keyword is present.
    constraint_name_0(builder_, level_ + 1);
    return true;
  }

  // constraint constraint_name_condition constraint_reference
  private static boolean constraint_name_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "constraint_name_0")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, _NONE_, null);
    result_ = consumeToken(builder_, ASE_CONSTRAINT);
    pinned_ = result_; // pin = 1
    result_ = result_ && constraint_name_condition(builder_, level_ + 1);
    result_ = result_ && parseReference(builder_, level_ + 1, SQL_CONSTRAINT_REFERENCE);
    exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  // !(check|foreign|primary|references|unique)
  static boolean constraint_name_condition(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "constraint_name_condition")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_, level_, _NOT_, null);
    // Negative lookahead in a _NOT_ section. It consumes nothing and only succeeds when the next
    // token is none of these keywords, so in "constraint primary key" the keyword is not taken as
    // the constraint name.
    result_ = !constraint_name_condition_0(builder_, level_ + 1);
    exit_section_(builder_, level_, marker_, null, result_, false, null);
    return result_;
  }

  // check|foreign|primary|references|unique
  private static boolean constraint_name_condition_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "constraint_name_condition_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    // The fast variant is used inside the lookahead so these keywords are not added to the
    // expected-token list shown in error messages.
    result_ = consumeTokenFast(builder_, ASE_CHECK);
    if (!result_) result_ = consumeTokenFast(builder_, ASE_FOREIGN);
    if (!result_) result_ = consumeTokenFast(builder_, ASE_PRIMARY);
    if (!result_) result_ = consumeTokenFast(builder_, ASE_REFERENCES);
    if (!result_) result_ = consumeTokenFast(builder_, ASE_UNIQUE);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // create archive database <catalog reference> <option>? with scratch_database '=' <catalog reference>
  public static boolean create_archive_database_statement(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "create_archive_database_statement")) return false;
    if (!nextTokenIs(builder_, ASE_CREATE)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, _NONE_, null);
    // The three leading tokens are not pinned, so a CREATE that is not followed by ARCHIVE
    // DATABASE rewinds and leaves the input for other create statements.
    result_ = consumeTokens(builder_, 0, ASE_CREATE, ASE_ARCHIVE, ASE_DATABASE);
    result_ = result_ && parseReference(builder_, level_ + 1, SQL_CATALOG_REFERENCE);
    // Pin is placed only after the catalog reference, the fourth element. From here on the
    // statement is committed even if the remainder is malformed.
    pinned_ = result_; // pin = 4
    result_ = result_ && report_error_(builder_, create_archive_database_statement_4(builder_, level_ + 1));
    // Each tail step runs while pinned, even after an earlier one failed, so every missing piece
    // is reported and the tree stays as complete as possible.
    result_ = pinned_ && report_error_(builder_, consumeTokens(builder_, -1, ASE_WITH, ASE_SCRATCH_DATABASE)) && result_;
    result_ = pinned_ && report_error_(builder_, consumeToken(builder_, ASE_OP_EQ)) && result_;
    result_ = pinned_ && parseReference(builder_, level_ + 1, SQL_CATALOG_REFERENCE) && result_;
    exit_section_(builder_, level_, marker_, ASE_CREATE_ARCHIVE_DATABASE_STATEMENT, result_, pinned_, null);
    return result_ || pinned_;
  }

  private static boolean create_archive_database_statement_4(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "create_archive_database_statement_4")) return false;
    // Optional option clause, always successful whether or not it matched.
    create_archive_database_statement_4_0(builder_, level_ + 1);
    return true;
  }


  /**
   * Parses "ON device size" followed by any number of ", device size" entries. One device is
   * required and more are optional. The section is closed with the final result, so a partial
   * match is rolled back as a whole.
   */
  private static boolean create_archive_database_statement_4_0(PsiBuilder builder_, int level_) {
    // Past the depth limit the guard returns false, so runaway nesting ends as a plain parse
    // failure instead of a stack overflow.
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "create_archive_database_statement_4_0")) {
      return false;
    }
    boolean result_ = false;
    PsiBuilder.Marker marker_ = AseGeneratedParserUtil.enter_section_(builder_);
    result_ = AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_ON);
    result_ = result_ && AseGeneratedParserUtil.parseReference(builder_, level_ + 1, AseElementTypes.Extra.ASE_DATABASE_DEVICE_REFERENCE);
    result_ = result_ && opt_size_clause(builder_, level_ + 1);
    result_ = result_ && create_archive_database_statement_4_0_3(builder_, level_ + 1);
    AseGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // ( ASE_COMMA database_device opt_size_clause )*
  private static boolean create_archive_database_statement_4_0_3(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "create_archive_database_statement_4_0_3")) {
      return false;
    }
    // The position is remembered so the guard below can tell whether an iteration advanced.
    int pos_ = AseGeneratedParserUtil.current_position_(builder_);
    while (true) {
      if (!create_archive_database_statement_4_0_3_0(builder_, level_ + 1)) {
        break;
      }
      // If an element reports success without consuming input, the loop would spin forever. The
      // guard stops it instead.
      if (!AseGeneratedParserUtil.empty_element_parsed_guard_(
        builder_,
        "create_archive_database_statement_4_0_3",
        pos_
      )) {
        break;
      }
      pos_ = AseGeneratedParserUtil.current_position_(builder_);
    }
    // A zero-or-more group never fails. No trailing entries is a valid match.
    return true;
  }

  // ASE_COMMA database_device opt_size_clause
  private static boolean create_archive_database_statement_4_0_3_0(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "create_archive_database_statement_4_0_3_0")) {
      return false;
    }
    boolean result_ = false;
    PsiBuilder.Marker marker_ = AseGeneratedParserUtil.enter_section_(builder_);
    // The comma is required per entry. Without one the iteration fails, is rolled back, and ends
    // the list.
    result_ = AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_COMMA);
    result_ = result_ && AseGeneratedParserUtil.parseReference(builder_, level_ + 1, AseElementTypes.Extra.ASE_DATABASE_DEVICE_REFERENCE);
    result_ = result_ && opt_size_clause(builder_, level_ + 1);
    AseGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

/* ********************************************************** */
  // ASE_CREATE database_flag* DATABASE catalog_reference database_option*
  public static boolean create_database_statement(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "create_database_statement")) {
      return false;
    }
    // Cheap first-token check. It fails before any marker is opened when the statement cannot
    // start here.
    if (!AseGeneratedParserUtil.nextTokenIs(builder_, AseTypes.ASE_CREATE)) {
      return false;
    }
    boolean result_ = false, pinned_ = false;
    PsiBuilder.Marker marker_ = AseGeneratedParserUtil.enter_section_(builder_, level_, 0, null);
    result_ = AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_CREATE);
    result_ = result_ && create_database_statement_1(builder_, level_ + 1);
    result_ = result_ && AseGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_CATALOG_REFERENCE);
    // Pinned once CREATE, the DATABASE part and the catalog name have matched. From here the node
    // is kept even if the options fail.
    pinned_ = result_;
    result_ = result_ && create_database_statement_3(builder_, level_ + 1);
    AseGeneratedParserUtil.exit_section_(builder_, level_, marker_, AseTypes.ASE_CREATE_DATABASE_STATEMENT, result_, pinned_, null);
    // A pinned but incomplete statement still counts as consumed, so callers do not try other
    // rules on the same text.
    return result_ || pinned_;
  }

  // database_flag* DATABASE
  private static boolean create_database_statement_1(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "create_database_statement_1")) {
      return false;
    }
    boolean result_ = false;
    PsiBuilder.Marker marker_ = AseGeneratedParserUtil.enter_section_(builder_);
    // This step only fails on the depth guard, because the flag loop accepts zero flags. Success
    // here depends on the DATABASE token.
    result_ = create_database_statement_1_0(builder_, level_ + 1);
    result_ = result_ && AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_DATABASE);
    AseGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // database_flag*
  private static boolean create_database_statement_1_0(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "create_database_statement_1_0")) {
      return false;
    }
    int pos_ = AseGeneratedParserUtil.current_position_(builder_);
    while (true) {
      if (!database_flag(builder_, level_ + 1)) {
        break;
      }
      if (!AseGeneratedParserUtil.empty_element_parsed_guard_(
        builder_,
        "create_database_statement_1_0",
        pos_
      )) {
        break;
      }
      pos_ = AseGeneratedParserUtil.current_position_(builder_);
    }
    // Zero flags is valid.
    return true;
  }

  // database_option*
  private static boolean create_database_statement_3(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "create_database_statement_3")) {
      return false;
    }
    int pos_ = AseGeneratedParserUtil.current_position_(builder_);
    while (true) {
      if (!database_option(builder_, level_ + 1)) {
        break;
      }
      if (!AseGeneratedParserUtil.empty_element_parsed_guard_(
        builder_,
        "create_database_statement_3",
        pos_
      )) {
        break;
      }
      pos_ = AseGeneratedParserUtil.current_position_(builder_);
    }
    // Zero options is valid, so the pinned statement never fails on this step.
    return true;
  }

  /**
   * CREATE DEFAULT default AS simpleExpression
   */
  public static boolean create_default_statement(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "create_default_statement")) {
      return false;
    }
    if (!AseGeneratedParserUtil.nextTokenIs(builder_, AseTypes.ASE_CREATE)) {
      return false;
    }
    boolean result_ = false, pinned_ = false;
    PsiBuilder.Marker marker_ = AseGeneratedParserUtil.enter_section_(builder_, level_, 0, null);
    result_ = AseGeneratedParserUtil.consumeTokens(builder_, 0, AseTypes.ASE_CREATE, AseTypes.ASE_DEFAULT);
    result_ = result_ && AseGeneratedParserUtil.parseReference(builder_, level_ + 1, AseElementTypes.Extra.ASE_DEFAULT_REFERENCE);
    // Pinned after the default name. A missing AS still leaves a CREATE DEFAULT node.
    pinned_ = result_;
    // report_error_ records the missing AS without stopping. The pinned_ test on the next line
    // then still runs the expression parse.
    result_ = result_ && AseGeneratedParserUtil.report_error_(builder_, AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_AS));
    // The order puts the parse before "&& result_", so the expression is consumed even when AS was
    // absent. Recovery continues past the gap.
    result_ = pinned_ && AseGeneratedParserUtil.parseSimpleExpression(builder_, level_ + 1, 0) && result_;
    AseGeneratedParserUtil.exit_section_(builder_, level_, marker_, AseTypes.ASE_CREATE_DEFAULT_STATEMENT, result_, pinned_, null);
    return result_ || pinned_;
  }

  // ASE_CREATE ASE_ENCRYPTION ASE_KEY ( master_key | system_key | key_reference encryption_key_option* )
  public static boolean create_encryption_key_statement(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "create_encryption_key_statement")) {
      return false;
    }
    if (!AseGeneratedParserUtil.nextTokenIs(builder_, AseTypes.ASE_CREATE)) {
      return false;
    }
    boolean result_ = false;
    // There is no pin here. If the key part fails, the whole statement, CREATE included, is rolled
    // back so other CREATE rules can try the same tokens.
    PsiBuilder.Marker marker_ = AseGeneratedParserUtil.enter_section_(builder_);
    result_ = AseGeneratedParserUtil.consumeTokens(builder_, 0, AseTypes.ASE_CREATE, AseTypes.ASE_ENCRYPTION, AseTypes.ASE_KEY);
    result_ = result_ && create_encryption_key_statement_3(builder_, level_ + 1);
    AseGeneratedParserUtil.exit_section_(builder_, marker_, AseTypes.ASE_CREATE_ENCRYPTION_KEY_STATEMENT, result_);
    return result_;
  }

  // ASE_DUAL? &master key_reference ( ASE_FOR ASE_AES )? with_passwd_clause
  //     | &( syb_extpasswdkey | syb_syscommkey ) key_reference with_static_master_key?
  //     | key_reference encryption_key_option*
  private static boolean create_encryption_key_statement_3(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "create_encryption_key_statement_3")) {
      return false;
    }
    boolean result_ = false;
    PsiBuilder.Marker marker_ = AseGeneratedParserUtil.enter_section_(builder_);
    // Alternatives are tried in order, and the generic key_reference form comes last. Placed
    // earlier, it would also match the "master" and "syb_…" names and hide their stricter forms.
    result_ = create_encryption_key_statement_3_0(builder_, level_ + 1);
    if (!result_) result_ = create_encryption_key_statement_3_1(builder_, level_ + 1);
    if (!result_) result_ = create_encryption_key_statement_3_2(builder_, level_ + 1);
    // A failed alternative is closed with false, so each one starts from the same token.
    AseGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // ASE_DUAL? &master key_reference ( ASE_FOR ASE_AES )? with_passwd_clause
  private static boolean create_encryption_key_statement_3_0(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "create_encryption_key_statement_3_0")) {
      return false;
    }
    boolean result_ = false;
    PsiBuilder.Marker marker_ = AseGeneratedParserUtil.enter_section_(builder_);
    result_ = create_encryption_key_statement_3_0_0(builder_, level_ + 1);
    result_ = result_ && create_encryption_key_statement_3_0_1(builder_, level_ + 1);
    // The lookahead above only checks for "master". This reference is what consumes the name into
    // the tree.
    result_ = result_ && AseGeneratedParserUtil.parseReference(builder_, level_ + 1, AseElementTypes.Extra.ASE_KEY_REFERENCE);
    result_ = result_ && create_encryption_key_statement_3_0_3(builder_, level_ + 1);
    result_ = result_ && with_passwd_clause(builder_, level_ + 1);
    AseGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // ASE_DUAL?
  private static boolean create_encryption_key_statement_3_0_0(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "create_encryption_key_statement_3_0_0")) {
      return false;
    }
    // The result is ignored. DUAL is optional and its absence never fails the branch.
    AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_DUAL);
    return true;
  }

  // &master
  private static boolean create_encryption_key_statement_3_0_1(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "create_encryption_key_statement_3_0_1")) {
      return false;
    }
    boolean result_ = false;
    PsiBuilder.Marker marker_ = AseGeneratedParserUtil.enter_section_(builder_, level_, 8, null);
    // This matches by token text, not by a token type.
    result_ = AseGeneratedParserUtil.consumeToken(builder_, "master");
    AseGeneratedParserUtil.exit_section_(builder_, level_, marker_, null, result_, false, null);
    return result_;
  }

  // ( ASE_FOR ASE_AES )?
  private static boolean create_encryption_key_statement_3_0_3(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "create_encryption_key_statement_3_0_3")) {
      return false;
    }
    // Both FOR and AES must be present to count. Either way the optional group reports success.
    AseGeneratedParserUtil.parseTokens(builder_, 0, AseTypes.ASE_FOR, AseTypes.ASE_AES);
    return true;
  }

  // &( syb_extpasswdkey | syb_syscommkey ) key_reference with_static_master_key?
  private static boolean create_encryption_key_statement_3_1(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "create_encryption_key_statement_3_1")) {
      return false;
    }
    boolean result_ = false;
    PsiBuilder.Marker marker_ = AseGeneratedParserUtil.enter_section_(builder_);
    // This branch applies only when the key name is one of the two listed texts. The reference on
    // the next line then consumes it.
    result_ = create_encryption_key_statement_3_1_0(builder_, level_ + 1);
    result_ = result_ && AseGeneratedParserUtil.parseReference(builder_, level_ + 1, AseElementTypes.Extra.ASE_KEY_REFERENCE);
    result_ = result_ && create_encryption_key_statement_3_1_2(builder_, level_ + 1);
    AseGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // &( syb_extpasswdkey | syb_syscommkey )
  private static boolean create_encryption_key_statement_3_1_0(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "create_encryption_key_statement_3_1_0")) {
      return false;
    }
    boolean result_ = false;
    PsiBuilder.Marker marker_ = AseGeneratedParserUtil.enter_section_(builder_, level_, 8, null);
    result_ = create_encryption_key_statement_3_1_0_0(builder_, level_ + 1);
    AseGeneratedParserUtil.exit_section_(builder_, level_, marker_, null, result_, false, null);
    return result_;
  }

  // syb_extpasswdkey | syb_syscommkey
  private static boolean create_encryption_key_statement_3_1_0_0(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "create_encryption_key_statement_3_1_0_0")) {
      return false;
    }
    boolean result_ = false;
    PsiBuilder.Marker marker_ = AseGeneratedParserUtil.enter_section_(builder_);
    // Compared by text, in the listed order.
    result_ = AseGeneratedParserUtil.consumeToken(builder_, "syb_extpasswdkey");
    if (!result_) result_ = AseGeneratedParserUtil.consumeToken(builder_, "syb_syscommkey");
    AseGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // with_static_master_key?
  private static boolean create_encryption_key_statement_3_1_2(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "create_encryption_key_statement_3_1_2")) {
      return false;
    }
    // The result is ignored because the static master key clause is optional.
    with_static_master_key(builder_, level_ + 1);
    return true;
  }

  // key_reference encryption_key_option*
  private static boolean create_encryption_key_statement_3_2(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "create_encryption_key_statement_3_2")) {
      return false;
    }
    boolean result_ = false;
    PsiBuilder.Marker marker_ = AseGeneratedParserUtil.enter_section_(builder_);
    result_ = AseGeneratedParserUtil.parseReference(builder_, level_ + 1, AseElementTypes.Extra.ASE_KEY_REFERENCE);
    result_ = result_ && create_encryption_key_statement_3_2_1(builder_, level_ + 1);
    AseGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // encryption_key_option*
  private static boolean create_encryption_key_statement_3_2_1(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "create_encryption_key_statement_3_2_1")) {
      return false;
    }
    int pos_ = AseGeneratedParserUtil.current_position_(builder_);
    while (true) {
      // Zero key options is valid.
      if (!encryption_key_option(builder_, level_ + 1)) break;
      if (!AseGeneratedParserUtil.empty_element_parsed_guard_(builder_, "create_encryption_key_statement_3_2_1", pos_)) break;
      pos_ = AseGeneratedParserUtil.current_position_(builder_);
    }
    return true;
  }

  // ASE_CREATE ASE_EXISTING ASE_TABLE table_reference table_element_list ( ASE_ON identifier )? ( external_clause? ASE_AT pathname )? column_delimiter_clause?
  public static boolean create_existing_table_statement(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "create_existing_table_statement")) {
      return false;
    }
    if (!AseGeneratedParserUtil.nextTokenIs(builder_, AseTypes.ASE_CREATE)) {
      return false;
    }
    boolean result_ = false, pinned_ = false;
    PsiBuilder.Marker marker_ = AseGeneratedParserUtil.enter_section_(builder_, level_, 0, null);
    result_ = AseGeneratedParserUtil.consumeTokens(builder_, 0, AseTypes.ASE_CREATE, AseTypes.ASE_EXISTING, AseTypes.ASE_TABLE);
    result_ = result_ && AseGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_TABLE_REFERENCE);
    // Pinned after the table name. The column list and later clauses are then error-reported
    // rather than rolling back the statement.
    pinned_ = result_;
    result_ = result_ && AseGeneratedParserUtil.report_error_(builder_, table_element_list(builder_, level_ + 1));
    // Each pinned step runs even after an earlier one failed, so the parser keeps consuming
    // trailing clauses for recovery.
    result_ = pinned_ && AseGeneratedParserUtil.report_error_(builder_, create_existing_table_statement_5(builder_, level_ + 1)) && result_;
    result_ = pinned_ && AseGeneratedParserUtil.report_error_(builder_, create_existing_table_statement_6(builder_, level_ + 1)) && result_;
    // The last optional clause is not wrapped in report_error_. Its result only feeds result_, and
    // this wrapper always returns true.
    result_ = pinned_ && create_existing_table_statement_7(builder_, level_ + 1) && result_;
    AseGeneratedParserUtil.exit_section_(builder_, level_, marker_, AseTypes.ASE_CREATE_EXISTING_TABLE_STATEMENT, result_, pinned_, null);
    return result_ || pinned_;
  }

  // ( ASE_ON identifier )?
  private static boolean create_existing_table_statement_5(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "create_existing_table_statement_5")) {
      return false;
    }
    // If ON is present without an identifier, the group is rolled back and counts as absent. ON is
    // then left for the steps after it.
    create_existing_table_statement_5_0(builder_, level_ + 1);
    return true;
  }

  // ASE_ON identifier
  private static boolean create_existing_table_statement_5_0(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "create_existing_table_statement_5_0")) {
      return false;
    }
    boolean result_ = false;
    PsiBuilder.Marker marker_ = AseGeneratedParserUtil.enter_section_(builder_);
    result_ = AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_ON);
    result_ = result_ && AseGeneratedParserUtil.parseIdentifier(builder_, level_ + 1);
    AseGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // ( external_clause? ASE_AT pathname )?
  private static boolean create_existing_table_statement_6(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "create_existing_table_statement_6")) {
      return false;
    }
    // If the AT pathname part fails, any EXTERNAL words consumed before it are rolled back with
    // it. The whole group then counts as absent.
    create_existing_table_statement_6_0(builder_, level_ + 1);
    return true;
  }

  // external_clause? ASE_AT pathname
  private static boolean create_existing_table_statement_6_0(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "create_existing_table_statement_6_0")) {
      return false;
    }
    boolean result_ = false;
    PsiBuilder.Marker marker_ = AseGeneratedParserUtil.enter_section_(builder_);
    // Always true because the EXTERNAL clause is optional. Success here rests on AT and the
    // pathname.
    result_ = create_existing_table_statement_6_0_0(builder_, level_ + 1);
    result_ = result_ && AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_AT);
    result_ = result_ && pathname(builder_, level_ + 1);
    AseGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // ( ASE_EXTERNAL ( ASE_TABLE | ASE_PROCEDURE | ASE_FILE | ASE_NON_TRANSACTIONAL | ASE_TRANSACTIONAL ) )?
  private static boolean create_existing_table_statement_6_0_0(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "create_existing_table_statement_6_0_0")) {
      return false;
    }
    create_existing_table_statement_6_0_0_0(builder_, level_ + 1);
    return true;
  }

  // ASE_EXTERNAL ( ASE_TABLE | ASE_PROCEDURE | ASE_FILE | ASE_NON_TRANSACTIONAL | ASE_TRANSACTIONAL )
  private static boolean create_existing_table_statement_6_0_0_0(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "create_existing_table_statement_6_0_0_0")) {
      return false;
    }
    boolean result_ = false;
    PsiBuilder.Marker marker_ = AseGeneratedParserUtil.enter_section_(builder_);
    result_ = AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_EXTERNAL);
    // EXTERNAL alone is not enough. One of the listed kinds must follow, or the clause is rolled
    // back.
    result_ = result_ && create_existing_table_statement_6_0_0_0_1(builder_, level_ + 1);
    AseGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // ASE_TABLE | ASE_PROCEDURE | ASE_FILE | ASE_NON_TRANSACTIONAL | ASE_TRANSACTIONAL
  private static boolean create_existing_table_statement_6_0_0_0_1(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "create_existing_table_statement_6_0_0_0_1")) {
      return false;
    }
    boolean result_ = false;
    PsiBuilder.Marker marker_ = AseGeneratedParserUtil.enter_section_(builder_);
    // Tried in the listed order, and the first match wins.
    result_ = AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_TABLE);
    if (!result_) result_ = AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_PROCEDURE);
    if (!result_) result_ = AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_FILE);
    if (!result_) result_ = AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_NON_TRANSACTIONAL);
    if (!result_) result_ = AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_TRANSACTIONAL);
    AseGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // column_delimiter_clause?
  private static boolean create_existing_table_statement_7(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "create_existing_table_statement_7")) {
      return false;
    }
    // The result is ignored. A missing delimiter clause is not an error.
    AseDmlParsing.column_delimiter_clause(builder_, level_ + 1);
    return true;
  }

  /**
   * CREATE, the index head, the index name, then ON and the column list, followed by three
   * trailing clauses. Once the name has matched, the node is kept even if later parts fail.
   */
  public static boolean create_index_statement(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "create_index_statement")) {
      return false;
    }
    if (!AseGeneratedParserUtil.nextTokenIs(builder_, AseTypes.ASE_CREATE)) {
      return false;
    }
    boolean result_ = false, pinned_ = false;
    PsiBuilder.Marker marker_ = AseGeneratedParserUtil.enter_section_(builder_, level_, 0, null);
    result_ = AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_CREATE);
    result_ = result_ && create_index_statement_1(builder_, level_ + 1);
    result_ = result_ && AseGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_INDEX_REFERENCE);
    pinned_ = result_; // pin = 3
    // A missing ON is recorded, and the column list is still parsed on the following line.
    result_ = result_ && AseGeneratedParserUtil.report_error_(builder_, AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_ON));
    // Parsing here is gated on pinned_, not result_. The column list is attempted even after a
    // missing ON.
    result_ = pinned_ && AseGeneratedParserUtil.report_error_(builder_, AseGeneratedParser.table_index_column_list(builder_, level_ + 1)) && result_;
    result_ = pinned_ && AseGeneratedParserUtil.report_error_(builder_, create_index_statement_5(builder_, level_ + 1)) && result_;
    result_ = pinned_ && AseGeneratedParserUtil.report_error_(builder_, create_index_statement_6(builder_, level_ + 1)) && result_;
    // As in the other pinned rules, this last step has no report_error_ wrapper. Its failure only
    // clears result_, and the node is still returned as pinned.
    result_ = pinned_ && create_index_statement_7(builder_, level_ + 1) && result_;
    AseGeneratedParserUtil.exit_section_(builder_, level_, marker_, AseTypes.ASE_CREATE_INDEX_STATEMENT, result_, pinned_, null);
    return result_ || pinned_;
  }

  // UNIQUE? (CLUSTERED | NONCLUSTERED)? INDEX
  private static boolean create_index_statement_1(PsiBuilder builder_, int level_) {
    // When the recursion guard refuses the current depth, the rule fails before taking a marker,
    // so no input is consumed.
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "create_index_statement_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = AseGeneratedParserUtil.enter_section_(builder_);
    result_ = create_index_statement_1_0(builder_, level_ + 1);
    // Both optional parts always return true, so only the INDEX token decides whether this group
    // matches.
    result_ = result_ && create_index_statement_1_1(builder_, level_ + 1);
    // INDEX is required. If it is missing, exit_section_ with a false result rolls back any UNIQUE
    // or CLUSTERED that was already consumed.
    result_ = result_ && AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_INDEX);
    AseGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // UNIQUE?
  private static boolean create_index_statement_1_0(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "create_index_statement_1_0")) return false;
    AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_UNIQUE);
    return true;
  }

  // (CLUSTERED | NONCLUSTERED)?
  private static boolean create_index_statement_1_1(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "create_index_statement_1_1")) return false;
    // The result is ignored on purpose. When neither keyword is present, nothing is consumed and
    // the optional group still succeeds.
    create_index_statement_1_1_0(builder_, level_ + 1);
    return true;
  }

  // CLUSTERED | NONCLUSTERED
  private static boolean create_index_statement_1_1_0(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "create_index_statement_1_1_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = AseGeneratedParserUtil.enter_section_(builder_);
    result_ = AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_CLUSTERED);
    // Alternation: NONCLUSTERED is tried only when CLUSTERED did not match. Neither is required,
    // because the caller wraps this group as optional.
    if (!result_) result_ = AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_NONCLUSTERED);
    AseGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // with_options_clause(index_option)?
  private static boolean create_index_statement_5(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "create_index_statement_5")) return false;
    // Passes index_option_parser_ as the per-option parser. Returning true makes the whole WITH
    // clause optional.
    AseGeneratedParser.with_options_clause(builder_, level_ + 1, index_option_parser_);
    return true;
  }

  // on_segment_clause?
  private static boolean create_index_statement_6(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "create_index_statement_6")) return false;
    on_segment_clause(builder_, level_ + 1);
    return true;
  }

  // index_partition_clause?
  private static boolean create_index_statement_7(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "create_index_statement_7")) return false;
    index_partition_clause(builder_, level_ + 1);
    return true;
  }

  /* ********************************************************** */
  // CREATE LOGIN PROFILE login_profile_reference (AS DEFAULT)? create_login_profile_statement_4?
  public static boolean create_login_profile_statement(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "create_login_profile_statement")) return false;
    if (!AseGeneratedParserUtil.nextTokenIs(builder_, AseTypes.ASE_CREATE)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    // This section form takes the level, so the pinned exit below can keep a partial node and
    // attach error markers.
    PsiBuilder.Marker marker_ = AseGeneratedParserUtil.enter_section_(builder_, level_, 0, null);
    result_ = AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_CREATE);
    result_ = result_ && create_login_profile_statement_1(builder_, level_ + 1);
    result_ = result_ && AseGeneratedParserUtil.parseReference(builder_, level_ + 1, AseElementTypes.Extra.ASE_LOGIN_PROFILE_REFERENCE);
    // Pin point: once CREATE, LOGIN PROFILE and the profile reference have matched, the statement
    // is committed. Later failures are reported as errors inside this node instead of undoing it.
    pinned_ = result_; // pin = 3
    result_ = result_ && AseGeneratedParserUtil.report_error_(builder_, create_login_profile_statement_3(builder_, level_ + 1));
    // pinned_ comes first and result_ last, so the WITH clause is still parsed after AS DEFAULT
    // failed. That keeps recovery going across the rest of the statement.
    result_ = pinned_ && create_login_profile_statement_4(builder_, level_ + 1) && result_;
    // Uses the pinned_ flag so a partly matched statement still gets the
    // ASE_CREATE_LOGIN_PROFILE_STATEMENT type rather than being rolled back.
    AseGeneratedParserUtil.exit_section_(builder_, level_, marker_, AseTypes.ASE_CREATE_LOGIN_PROFILE_STATEMENT, result_, pinned_, null);
    // A pinned statement reports success even when it has errors, so callers keep this node and do
    // not try another CREATE form on the same tokens.
    return result_ || pinned_;
  }

  // LOGIN PROFILE
  private static boolean create_login_profile_statement_1(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "create_login_profile_statement_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = AseGeneratedParserUtil.enter_section_(builder_);
    // LOGIN and PROFILE must both be present in that order for the group to match. A failure rolls
    // back to the marker.
    result_ = AseGeneratedParserUtil.consumeTokens(builder_, 0, AseTypes.ASE_LOGIN, AseTypes.ASE_PROFILE);
    AseGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // (AS DEFAULT)?
  private static boolean create_login_profile_statement_3(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "create_login_profile_statement_3")) return false;
    // AS DEFAULT is optional. The wrapper returns true whether or not the tokens are there.
    AseGeneratedParserUtil.parseTokens(builder_, 0, AseTypes.ASE_AS, AseTypes.ASE_DEFAULT);
    return true;
  }

  // create_login_profile_statement_4_0?
  private static boolean create_login_profile_statement_4(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "create_login_profile_statement_4")) return false;
    create_login_profile_statement_4_0(builder_, level_ + 1);
    return true;
  }

  // WITH (ATTRIBUTES FROM login_reference | login_profile_option*)
  private static boolean create_login_profile_statement_4_0(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "create_login_profile_statement_4_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = AseGeneratedParserUtil.enter_section_(builder_);
    result_ = AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_WITH);
    result_ = result_ && create_login_profile_statement_4_0_1(builder_, level_ + 1);
    AseGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // ATTRIBUTES FROM login_reference | login_profile_option*
  private static boolean create_login_profile_statement_4_0_1(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "create_login_profile_statement_4_0_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = AseGeneratedParserUtil.enter_section_(builder_);
    result_ = create_login_profile_statement_4_0_1_0(builder_, level_ + 1);
    // The ATTRIBUTES FROM branch must be tried first. login_profile_option* always succeeds, even
    // on zero options, so if it came first the other branch could never be reached. A bare WITH is
    // also accepted through this second branch.
    if (!result_) result_ = create_login_profile_statement_4_0_1_1(builder_, level_ + 1);
    AseGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // ATTRIBUTES FROM login_reference
  private static boolean create_login_profile_statement_4_0_1_0(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "create_login_profile_statement_4_0_1_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = AseGeneratedParserUtil.enter_section_(builder_);
    // ATTRIBUTES FROM must be followed by a login reference. Otherwise the section rolls back, and
    // the option-list branch is tried from WITH onward.
    result_ = AseGeneratedParserUtil.consumeTokens(builder_, 0, AseTypes.ASE_ATTRIBUTES, AseTypes.ASE_FROM);
    result_ = result_ && AseGeneratedParserUtil.parseReference(builder_, level_ + 1, AseElementTypes.Extra.ASE_LOGIN_REFERENCE);
    AseGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // login_profile_option*
  private static boolean create_login_profile_statement_4_0_1_1(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "create_login_profile_statement_4_0_1_1")) return false;
    int pos_ = AseGeneratedParserUtil.current_position_(builder_);
    while (true) {
      if (!login_profile_option(builder_, level_ + 1)) break;
      // Stops the loop when an option succeeded without advancing the position. Without this check
      // an option that matches empty input would loop forever.
      if (!AseGeneratedParserUtil.empty_element_parsed_guard_(builder_, "create_login_profile_statement_4_0_1_1", pos_)) break;
      // Moves the baseline forward, so the empty-match check compares each iteration only against
      // the one before it.
      pos_ = AseGeneratedParserUtil.current_position_(builder_);
    }
    return true;
  }

  /* ********************************************************** */
  // CREATE LOGIN login_reference WITH ENCRYPTED? PASSWORD password login_option*
  public static boolean create_login_statement(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "create_login_statement")) return false;
    if (!AseGeneratedParserUtil.nextTokenIs(builder_, AseTypes.ASE_CREATE)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = AseGeneratedParserUtil.enter_section_(builder_, level_, 0, null);
    result_ = AseGeneratedParserUtil.consumeTokens(builder_, 0, AseTypes.ASE_CREATE, AseTypes.ASE_LOGIN);
    result_ = result_ && AseGeneratedParserUtil.parseReference(builder_, level_ + 1, AseElementTypes.Extra.ASE_LOGIN_REFERENCE);
    pinned_ = result_; // pin = 3
    // WITH is the first item after the pin, so it is chained on result_. Its absence is reported
    // and the remaining items are still attempted.
    result_ = result_ && AseGeneratedParserUtil.report_error_(builder_, AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_WITH));
    // create_login_statement_4 always returns true, so report_error_ never fires here. ENCRYPTED
    // may be absent.
    result_ = pinned_ && AseGeneratedParserUtil.report_error_(builder_, create_login_statement_4(builder_, level_ + 1)) && result_;
    result_ = pinned_ && AseGeneratedParserUtil.report_error_(builder_, AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_PASSWORD)) && result_;
    result_ = pinned_ && AseGeneratedParserUtil.report_error_(builder_, password(builder_, level_ + 1)) && result_;
    // login_option* cannot fail, so the final result depends only on the required items before it.
    result_ = pinned_ && create_login_statement_7(builder_, level_ + 1) && result_;
    AseGeneratedParserUtil.exit_section_(builder_, level_, marker_, AseTypes.ASE_CREATE_LOGIN_STATEMENT, result_, pinned_, null);
    return result_ || pinned_;
  }

  // ENCRYPTED?
  private static boolean create_login_statement_4(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "create_login_statement_4")) return false;
    AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_ENCRYPTED);
    return true;
  }

  // login_option*
  private static boolean create_login_statement_7(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "create_login_statement_7")) return false;
    int pos_ = AseGeneratedParserUtil.current_position_(builder_);
    while (true) {
      if (!login_option(builder_, level_ + 1)) break;
      // The same no-progress check as in the login profile options: a zero-length login_option
      // ends the loop instead of spinning.
      if (!AseGeneratedParserUtil.empty_element_parsed_guard_(builder_, "create_login_statement_7", pos_)) break;
      pos_ = AseGeneratedParserUtil.current_position_(builder_);
    }
    return true;
  }

  /* ********************************************************** */
  // CREATE PROXY_TABLE table_reference (EXTERNAL (TABLE | DIRECTORY | FILE)?)? AT pathname column_delimiter_clause?
  public static boolean create_proxy_table_statement(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "create_proxy_table_statement")) return false;
    if (!AseGeneratedParserUtil.nextTokenIs(builder_, AseTypes.ASE_CREATE)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = AseGeneratedParserUtil.enter_section_(builder_, level_, 0, null);
    result_ = AseGeneratedParserUtil.consumeTokens(builder_, 0, AseTypes.ASE_CREATE, AseTypes.ASE_PROXY_TABLE);
    result_ = result_ && AseGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_TABLE_REFERENCE);
    pinned_ = result_; // pin = 3
    // The EXTERNAL wrapper always returns true, so this report_error_ cannot add an error. A
    // missing AT is reported on the next line.
    result_ = result_ && AseGeneratedParserUtil.report_error_(builder_, create_proxy_table_statement_3(builder_, level_ + 1));
    result_ = pinned_ && AseGeneratedParserUtil.report_error_(builder_, AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_AT)) && result_;
    result_ = pinned_ && AseGeneratedParserUtil.report_error_(builder_, pathname(builder_, level_ + 1)) && result_;
    result_ = pinned_ && create_proxy_table_statement_6(builder_, level_ + 1) && result_;
    AseGeneratedParserUtil.exit_section_(builder_, level_, marker_, AseTypes.ASE_CREATE_PROXY_TABLE_STATEMENT, result_, pinned_, null);
    return result_ || pinned_;
  }

  // (EXTERNAL (TABLE | DIRECTORY | FILE)?)?
  private static boolean create_proxy_table_statement_3(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "create_proxy_table_statement_3")) return false;
    create_proxy_table_statement_3_0(builder_, level_ + 1);
    return true;
  }

  // EXTERNAL (TABLE | DIRECTORY | FILE)?
  private static boolean create_proxy_table_statement_3_0(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "create_proxy_table_statement_3_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = AseGeneratedParserUtil.enter_section_(builder_);
    result_ = AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_EXTERNAL);
    // The kind keyword after EXTERNAL is optional, so EXTERNAL alone is accepted.
    result_ = result_ && create_proxy_table_statement_3_0_1(builder_, level_ + 1);
    AseGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // (TABLE | DIRECTORY | FILE)?
  private static boolean create_proxy_table_statement_3_0_1(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "create_proxy_table_statement_3_0_1")) return false;
    create_proxy_table_statement_3_0_1_0(builder_, level_ + 1);
    return true;
  }

  // TABLE | DIRECTORY | FILE
  private static boolean create_proxy_table_statement_3_0_1_0(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "create_proxy_table_statement_3_0_1_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = AseGeneratedParserUtil.enter_section_(builder_);
    result_ = AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_TABLE);
    if (!result_) result_ = AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_DIRECTORY);
    if (!result_) result_ = AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_FILE);
    AseGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // column_delimiter_clause?
  private static boolean create_proxy_table_statement_6(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "create_proxy_table_statement_6")) return false;
    AseDmlParsing.column_delimiter_clause(builder_, level_ + 1);
    return true;
  }

  /* ********************************************************** */
  // CREATE ROLE role_reference with_options_clause(role_option)?
  public static boolean create_role_statement(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "create_role_statement")) return false;
    if (!AseGeneratedParserUtil.nextTokenIs(builder_, AseTypes.ASE_CREATE)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = AseGeneratedParserUtil.enter_section_(builder_, level_, 0, null);
    result_ = AseGeneratedParserUtil.consumeTokens(builder_, 0, AseTypes.ASE_CREATE, AseTypes.ASE_ROLE);
    result_ = result_ && AseGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_ROLE_REFERENCE);
    pinned_ = result_; // pin = 3
    // with_options_clause is optional and always returns true. Once the role reference has
    // matched, the statement succeeds.
    result_ = result_ && create_role_statement_3(builder_, level_ + 1);
    AseGeneratedParserUtil.exit_section_(builder_, level_, marker_, AseTypes.ASE_CREATE_ROLE_STATEMENT, result_, pinned_, null);
    return result_ || pinned_;
  }

  // with_options_clause(role_option)?
  private static boolean create_role_statement_3(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "create_role_statement_3")) return false;
    AseGeneratedParser.with_options_clause(builder_, level_ + 1, role_option_parser_);
    return true;
  }

  /* ********************************************************** */
  // CREATE ((AND | OR)? ACCESS)? RULE rule_reference AS expression
  public static boolean create_rule_statement(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "create_rule_statement")) return false;
    if (!AseGeneratedParserUtil.nextTokenIs(builder_, AseTypes.ASE_CREATE)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = AseGeneratedParserUtil.enter_section_(builder_, level_, 0, null);
    result_ = AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_CREATE);
    result_ = result_ && create_rule_statement_1(builder_, level_ + 1);
    result_ = result_ && AseGeneratedParserUtil.parseReference(builder_, level_ + 1, AseElementTypes.Extra.ASE_RULE_REFERENCE);
    pinned_ = result_; // pin = 3
    result_ = result_ && AseGeneratedParserUtil.report_error_(builder_, AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_AS));
    // The expression is the last item, so it is not wrapped in report_error_. A failure here just
    // leaves result_ false while the pinned node is kept.
    result_ = pinned_ && AseGeneratedParserUtil.parseSimpleExpression(builder_, level_ + 1, 0) && result_;
    AseGeneratedParserUtil.exit_section_(builder_, level_, marker_, AseTypes.ASE_CREATE_RULE_STATEMENT, result_, pinned_, null);
    return result_ || pinned_;
  }

  // ((AND | OR)? ACCESS)? RULE
  private static boolean create_rule_statement_1(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "create_rule_statement_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = AseGeneratedParserUtil.enter_section_(builder_);
    result_ = create_rule_statement_1_0(builder_, level_ + 1);
    // RULE is required even after the optional AND/OR ACCESS prefix. Without it the prefix is
    // rolled back and the statement fails before the pin.
    result_ = result_ && AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_RULE);
    AseGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // ((AND | OR)? ACCESS)?
  private static boolean create_rule_statement_1_0(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "create_rule_statement_1_0")) return false;
    create_rule_statement_1_0_0(builder_, level_ + 1);
    return true;
  }

  // (AND | OR)? ACCESS
  private static boolean create_rule_statement_1_0_0(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "create_rule_statement_1_0_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = AseGeneratedParserUtil.enter_section_(builder_);
    result_ = create_rule_statement_1_0_0_0(builder_, level_ + 1);
    // ACCESS is required once AND or OR is present. A lone AND or OR is rolled back by this
    // section.
    result_ = result_ && AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_ACCESS);
    AseGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // (AND | OR)?
  private static boolean create_rule_statement_1_0_0_0(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "create_rule_statement_1_0_0_0")) return false;
    create_rule_statement_1_0_0_0_0(builder_, level_ + 1);
    return true;
  }

  // AND | OR
  private static boolean create_rule_statement_1_0_0_0_0(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "create_rule_statement_1_0_0_0_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = AseGeneratedParserUtil.enter_section_(builder_);
    result_ = AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_AND);
    if (!result_) result_ = AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_OR);
    AseGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /* ********************************************************** */
  // CREATE SCHEMA authorization_clause create_schema_statement_3
  public static boolean create_schema_statement(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "create_schema_statement")) return false;
    // A quick lookahead check rejects the rule before any marker is created when the next token is
    // not CREATE.
    if (!AseGeneratedParserUtil.nextTokenIs(builder_, AseTypes.ASE_CREATE)) return false;
    boolean result_ = false;
    // This rule has no pin. If the authorization clause or the tail fails, the whole section is
    // rolled back and false is returned, so nothing is consumed.
    PsiBuilder.Marker marker_ = AseGeneratedParserUtil.enter_section_(builder_);
    result_ = AseGeneratedParserUtil.consumeTokens(builder_, 0, AseTypes.ASE_CREATE, AseTypes.ASE_SCHEMA);
    result_ = result_ && authorization_clause(builder_, level_ + 1);
    result_ = result_ && create_schema_statement_3(builder_, level_ + 1);
    AseGeneratedParserUtil.exit_section_(builder_, marker_, AseTypes.ASE_CREATE_SCHEMA_STATEMENT, result_);
    return result_;
  }

  /**
   * Adapts index_option to the Parser callback that with_options_clause expects. The level is
   * raised by one, as it is for any nested rule.
   */
  static final GeneratedParserUtilBase.Parser index_option_parser_ = new GeneratedParserUtilBase.Parser() {
    @Override
    public boolean parse(PsiBuilder builder_, int level_) {
      return index_option(builder_, level_ + 1);
    }
  };
  /**
   * Adapts role_option to the same callback shape for CREATE ROLE's WITH clause.
   */
  static final GeneratedParserUtilBase.Parser role_option_parser_ = new GeneratedParserUtilBase.Parser() {
    @Override
    public boolean parse(PsiBuilder builder_, int level_) {
      return role_option(builder_, level_ + 1);
    }
  };

  /**
   * Shared parser object handed to with_options_clause so it parses each table option; the level
   * is raised by one to keep the recursion guard counting depth.
   */

  /**
   * Same role as table_option_parser_, but for thread pool options in
   * create_thread_pool_statement.
   */
  static final GeneratedParserUtilBase.Parser thread_pool_option_parser_ = new GeneratedParserUtilBase.Parser() {
    public boolean parse(PsiBuilder builder_, int level_) {
      return thread_pool_option(builder_, level_ + 1);
    }
  };

  /**
   * Zero schema elements is accepted, so this always returns true once past the recursion guard.
   */
  private static boolean create_schema_statement_3(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "create_schema_statement_3")) return false;
    while (true) {
      int pos_ = AseGeneratedParserUtil.current_position_(builder_);
      if (!schema_element(builder_, level_ + 1)) break;
      // Stops the loop when schema_element succeeds without consuming a token, which would
      // otherwise repeat forever at the same position.
      if (!AseGeneratedParserUtil.empty_element_parsed_guard_(builder_, "create_schema_statement_3", pos_)) break;
    }
    return true;
  }

  /* ********************************************************** */
  // CREATE SERVICE service_reference (service_option (',' service_option)*)? TYPE (XML | RAW | SOAP) service_parameter_list? AS statement_block
  public static boolean create_service_statement(PsiBuilder builder_, int level_) {
    // Quick rejection on the first token, before any marker is opened, keeps create_statement
    // cheap as it tries each alternative in turn.
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "create_service_statement")) return false;
    if (!AseGeneratedParserUtil.nextTokenIs(builder_, AseTypes.ASE_CREATE)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = AseGeneratedParserUtil.enter_section_(builder_, level_, 0, null);
    result_ = AseGeneratedParserUtil.consumeTokens(builder_, 0, AseTypes.ASE_CREATE, AseTypes.ASE_SERVICE);
    result_ = result_ && AseGeneratedParserUtil.parseReference(builder_, level_ + 1, AseElementTypes.Extra.ASE_SERVICE_REFERENCE);
    // Pin point: once CREATE SERVICE and the reference match, the statement is committed and later
    // failures only add error marks.
    pinned_ = result_;
    result_ = result_ && AseGeneratedParserUtil.report_error_(builder_, create_service_statement_3(builder_, level_ + 1));
    // The call is placed before "&& result_" so that it still runs after an earlier part failed;
    // this lets parsing carry on and report each missing part instead of stopping at the first
    // one.
    result_ = pinned_ && AseGeneratedParserUtil.report_error_(builder_, AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_TYPE))&& result_;
    result_ = pinned_ && AseGeneratedParserUtil.report_error_(builder_, create_service_statement_5(builder_, level_ + 1))&& result_;
    result_ = pinned_ && AseGeneratedParserUtil.report_error_(builder_, create_service_statement_6(builder_, level_ + 1))&& result_;
    result_ = pinned_ && AseGeneratedParserUtil.report_error_(builder_, AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_AS))&& result_;
    // The last element is not wrapped in report_error_; its failure reaches exit_section_ through
    // result_.
    result_ = pinned_ && AsePlParsing.statement_block(builder_, level_ + 1)&& result_;
    AseGeneratedParserUtil.exit_section_(builder_, level_, marker_, AseTypes.ASE_CREATE_SERVICE_STATEMENT, result_, pinned_, null);
    // A pinned statement reports success even when its body failed, so the caller does not try
    // other CREATE alternatives on this input.
    return result_ || pinned_;
  }

  // (service_option (',' service_option)*)?
  private static boolean create_service_statement_3(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "create_service_statement_3")) return false;
    // The result is ignored: the option list is optional, and a failed attempt is rolled back by
    // its own section.
    create_service_statement_3_0(builder_, level_ + 1);
    return true;
  }

  // service_option (',' service_option)*
  private static boolean create_service_statement_3_0(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "create_service_statement_3_0")) return false;
    boolean result_ = false;
    // On failure exit_section_ rolls back, so a partly matched option list leaves no consumed
    // tokens.
    PsiBuilder.Marker marker_ = AseGeneratedParserUtil.enter_section_(builder_);
    result_ = service_option(builder_, level_ + 1);
    result_ = result_ && create_service_statement_3_0_1(builder_, level_ + 1);
    AseGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // (',' service_option)*
  private static boolean create_service_statement_3_0_1(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "create_service_statement_3_0_1")) return false;
    while (true) {
      int pos_ = AseGeneratedParserUtil.current_position_(builder_);
      if (!create_service_statement_3_0_1_0(builder_, level_ + 1)) break;
      // Ends the loop if an iteration consumed nothing, guarding against an endless loop.
      if (!AseGeneratedParserUtil.empty_element_parsed_guard_(builder_, "create_service_statement_3_0_1", pos_)) break;
    }
    return true;
  }

  // ',' service_option
  private static boolean create_service_statement_3_0_1_0(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "create_service_statement_3_0_1_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = AseGeneratedParserUtil.enter_section_(builder_);
    // A comma not followed by a service option fails this section and is rolled back, which ends
    // the loop and leaves the comma for the caller.
    result_ = AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_COMMA);
    result_ = result_ && service_option(builder_, level_ + 1);
    AseGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // XML | RAW | SOAP
  private static boolean create_service_statement_5(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "create_service_statement_5")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = AseGeneratedParserUtil.enter_section_(builder_);
    // Exactly one of XML, RAW or SOAP is needed; the first token that matches wins.
    result_ = AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_XML);
    if (!result_) result_ = AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_RAW);
    if (!result_) result_ = AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_SOAP);
    AseGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // service_parameter_list?
  private static boolean create_service_statement_6(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "create_service_statement_6")) return false;
    // The list is optional, so its result does not matter.
    service_parameter_list(builder_, level_ + 1);
    return true;
  }

  /* ********************************************************** */
  // create_archive_database_statement
  //                     | create_database_statement
  //                     | create_default_statement
  //                     | create_encryption_key_statement
  //                     | create_existing_table_statement
  //                     | create_function_statement
  //                     | create_index_statement
  //                     | create_login_profile_statement
  //                     | create_login_statement
  //                     | nodef_create_plan_statement
  //                     | create_procedure_statement
  //                     | create_proxy_table_statement
  //                     | create_role_statement
  //                     | create_rule_statement
  //                     | create_schema_statement
  //                     | create_service_statement
  //                     | create_table_statement
  //                     | create_thread_pool_statement
  //                     | create_trigger_statement
  //                     | create_view_statement
  public static boolean create_statement(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "create_statement")) return false;
    if (!AseGeneratedParserUtil.nextTokenIs(builder_, AseTypes.ASE_CREATE)) return false;
    boolean result_ = false;
    // This rule is never pinned; if no alternative matches, exit_section_ gets false and the chain
    // leaves no tree behind.
    PsiBuilder.Marker marker_ = AseGeneratedParserUtil.enter_section_(builder_, level_, 1, null);
    // The first alternative that succeeds, or that pins and so reports success, ends the chain, so
    // the order decides which statement claims input that several of them could start on.
    result_ = create_archive_database_statement(builder_, level_ + 1);
    if (!result_) result_ = create_database_statement(builder_, level_ + 1);
    if (!result_) result_ = create_default_statement(builder_, level_ + 1);
    if (!result_) result_ = create_encryption_key_statement(builder_, level_ + 1);
    if (!result_) result_ = create_existing_table_statement(builder_, level_ + 1);
    if (!result_) result_ = AsePlParsing.create_function_statement(builder_, level_ + 1);
    if (!result_) result_ = create_index_statement(builder_, level_ + 1);
    if (!result_) result_ = create_login_profile_statement(builder_, level_ + 1);
    if (!result_) result_ = create_login_statement(builder_, level_ + 1);
    if (!result_) result_ = nodef_create_plan_statement(builder_, level_ + 1);
    if (!result_) result_ = AsePlParsing.create_procedure_statement(builder_, level_ + 1);
    if (!result_) result_ = create_proxy_table_statement(builder_, level_ + 1);
    if (!result_) result_ = create_role_statement(builder_, level_ + 1);
    if (!result_) result_ = create_rule_statement(builder_, level_ + 1);
    if (!result_) result_ = create_schema_statement(builder_, level_ + 1);
    // create_service_statement returns true once CREATE SERVICE and its reference are parsed, so
    // nothing after it is tried for that input.
    if (!result_) result_ = create_service_statement(builder_, level_ + 1);
    if (!result_) result_ = create_table_statement(builder_, level_ + 1);
    if (!result_) result_ = create_thread_pool_statement(builder_, level_ + 1);
    if (!result_) result_ = create_trigger_statement(builder_, level_ + 1);
    if (!result_) result_ = create_view_statement(builder_, level_ + 1);
    AseGeneratedParserUtil.exit_section_(builder_, level_, marker_, AseTypes.ASE_CREATE_STATEMENT, result_, false, null);
    return result_;
  }

  /* ********************************************************** */
  // CREATE TABLE table_reference table_element_list (LOCK (DATAROWS | DATAPAGES | ALLPAGES))? with_options_clause? on_segment_clause? partitioning_clause? ((EXTERNAL TABLE)? AT pathname)? (FOR LOAD)?
  public static boolean create_table_statement(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "create_table_statement")) return false;
    if (!AseGeneratedParserUtil.nextTokenIs(builder_, AseTypes.ASE_CREATE)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = AseGeneratedParserUtil.enter_section_(builder_, level_, 0, null);
    result_ = AseGeneratedParserUtil.consumeTokens(builder_, 0, AseTypes.ASE_CREATE, AseTypes.ASE_TABLE);
    result_ = result_ && AseGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_TABLE_REFERENCE);
    // Pin point: after CREATE TABLE and the table reference, every later clause is parsed under
    // error recovery.
    pinned_ = result_;
    // At this point result_ equals pinned_, so this line acts like the following ones when pinned.
    result_ = result_ && AseGeneratedParserUtil.report_error_(builder_, table_element_list(builder_, level_ + 1));
    // Each optional clause below returns true when absent; only the recursion guard can make it
    // fail.
    result_ = pinned_ && AseGeneratedParserUtil.report_error_(builder_, create_table_statement_4(builder_, level_ + 1))&& result_;
    result_ = pinned_ && AseGeneratedParserUtil.report_error_(builder_, create_table_statement_5(builder_, level_ + 1))&& result_;
    result_ = pinned_ && AseGeneratedParserUtil.report_error_(builder_, create_table_statement_6(builder_, level_ + 1))&& result_;
    result_ = pinned_ && AseGeneratedParserUtil.report_error_(builder_, create_table_statement_7(builder_, level_ + 1))&& result_;
    result_ = pinned_ && AseGeneratedParserUtil.report_error_(builder_, create_table_statement_8(builder_, level_ + 1))&& result_;
    // Last element, so it is not wrapped in report_error_.
    result_ = pinned_ && create_table_statement_9(builder_, level_ + 1)&& result_;
    AseGeneratedParserUtil.exit_section_(builder_, level_, marker_, AseTypes.ASE_CREATE_TABLE_STATEMENT, result_, pinned_, null);
    return result_ || pinned_;
  }

  // (LOCK (DATAROWS | DATAPAGES | ALLPAGES))?
  private static boolean create_table_statement_4(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "create_table_statement_4")) return false;
    // Result ignored: a LOCK without a valid mode is rolled back by the inner section and the
    // clause counts as absent.
    create_table_statement_4_0(builder_, level_ + 1);
    return true;
  }

  // LOCK (DATAROWS | DATAPAGES | ALLPAGES)
  private static boolean create_table_statement_4_0(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "create_table_statement_4_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = AseGeneratedParserUtil.enter_section_(builder_);
    // LOCK must be followed by DATAROWS, DATAPAGES or ALLPAGES, or the whole group fails.
    result_ = AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_LOCK);
    result_ = result_ && create_table_statement_4_0_1(builder_, level_ + 1);
    AseGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // DATAROWS | DATAPAGES | ALLPAGES
  private static boolean create_table_statement_4_0_1(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "create_table_statement_4_0_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = AseGeneratedParserUtil.enter_section_(builder_);
    result_ = AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_DATAROWS);
    if (!result_) result_ = AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_DATAPAGES);
    if (!result_) result_ = AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_ALLPAGES);
    AseGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // with_options_clause?
  private static boolean create_table_statement_5(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "create_table_statement_5")) return false;
    // The table option parser is passed in so the shared WITH clause parses table options here.
    AseGeneratedParser.with_options_clause(builder_, level_ + 1, table_option_parser_);
    return true;
  }

  // on_segment_clause?
  private static boolean create_table_statement_6(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "create_table_statement_6")) return false;
    on_segment_clause(builder_, level_ + 1);
    return true;
  }

  // partitioning_clause?
  private static boolean create_table_statement_7(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "create_table_statement_7")) return false;
    partitioning_clause(builder_, level_ + 1);
    return true;
  }

  // ((EXTERNAL TABLE)? AT pathname)?
  private static boolean create_table_statement_8(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "create_table_statement_8")) return false;
    create_table_statement_8_0(builder_, level_ + 1);
    return true;
  }

  // (EXTERNAL TABLE)? AT pathname
  private static boolean create_table_statement_8_0(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "create_table_statement_8_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = AseGeneratedParserUtil.enter_section_(builder_);
    // Always true, so the group depends only on AT and a pathname; EXTERNAL TABLE without a
    // following AT pathname fails, and the section rolls back to before EXTERNAL.
    result_ = create_table_statement_8_0_0(builder_, level_ + 1);
    result_ = result_ && AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_AT);
    result_ = result_ && pathname(builder_, level_ + 1);
    AseGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // (EXTERNAL TABLE)?
  private static boolean create_table_statement_8_0_0(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "create_table_statement_8_0_0")) return false;
    // Both tokens are needed for this optional prefix; the return value is ignored.
    AseGeneratedParserUtil.parseTokens(builder_, 0, AseTypes.ASE_EXTERNAL, AseTypes.ASE_TABLE);
    return true;
  }

  // (FOR LOAD)?
  private static boolean create_table_statement_9(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "create_table_statement_9")) return false;
    // FOR LOAD is optional; the return value is ignored.
    AseGeneratedParserUtil.parseTokens(builder_, 0, AseTypes.ASE_FOR, AseTypes.ASE_LOAD);
    return true;
  }

  /* ********************************************************** */
  // CREATE THREAD POOL thread_pool_reference with_options_clause
  public static boolean create_thread_pool_statement(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "create_thread_pool_statement")) return false;
    if (!AseGeneratedParserUtil.nextTokenIs(builder_, AseTypes.ASE_CREATE)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = AseGeneratedParserUtil.enter_section_(builder_, level_, 0, null);
    // Three keywords must match in order before the reference is tried.
    result_ = AseGeneratedParserUtil.consumeTokens(builder_, 0, AseTypes.ASE_CREATE, AseTypes.ASE_THREAD, AseTypes.ASE_POOL);
    result_ = result_ && AseGeneratedParserUtil.parseReference(builder_, level_ + 1, AseElementTypes.Extra.ASE_THREAD_POOL_REFERENCE);
    // Pinned after the reference, so a missing or malformed WITH clause still yields a CREATE
    // THREAD POOL node, flagged as an error.
    pinned_ = result_;
    // The WITH clause is required here, unlike in CREATE TABLE, and uses the thread pool option
    // parser.
    result_ = result_ && AseGeneratedParser.with_options_clause(builder_, level_ + 1, thread_pool_option_parser_);
    AseGeneratedParserUtil.exit_section_(builder_, level_, marker_, AseTypes.ASE_CREATE_THREAD_POOL_STATEMENT, result_, pinned_, null);
    return result_ || pinned_;
  }

  /* ********************************************************** */
  // create ASE_TRIGGER trigger_reference ASE_ON table_reference (for | instead ASE_OF) dml_action (',' dml_action)* ASE_AS trigger_body
  public static boolean create_trigger_statement(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "create_trigger_statement")) return false;
    if (!AseGeneratedParserUtil.nextTokenIs(builder_, AseTypes.ASE_CREATE)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = AseGeneratedParserUtil.enter_section_(builder_, level_, 0, null);
    result_ = AseGeneratedParserUtil.consumeTokens(builder_, 0, AseTypes.ASE_CREATE, AseTypes.ASE_TRIGGER);
    result_ = result_ && AseGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_TRIGGER_REFERENCE);
    // Pin point: from here on the trigger statement is committed even when ON, the table or the
    // body is missing.
    pinned_ = result_;
    result_ = result_ && AseGeneratedParserUtil.report_error_(builder_, AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_ON));
    result_ = pinned_ && AseGeneratedParserUtil.report_error_(builder_, AseGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_TABLE_REFERENCE)) && result_;
    result_ = pinned_ && AseGeneratedParserUtil.report_error_(builder_, create_trigger_statement_5(builder_, level_ + 1))&& result_;
    // At least one dml_action is required; any others come after it, each preceded by a comma.
    result_ = pinned_ && AseGeneratedParserUtil.report_error_(builder_, dml_action(builder_, level_ + 1))&& result_;
    result_ = pinned_ && AseGeneratedParserUtil.report_error_(builder_, create_trigger_statement_7(builder_, level_ + 1))&& result_;
    result_ = pinned_ && AseGeneratedParserUtil.report_error_(builder_, AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_AS))&& result_;
    // Last element, so it is not wrapped in report_error_; its failure reaches exit_section_
    // through result_.
    result_ = pinned_ && trigger_body(builder_, level_ + 1)&& result_;
    AseGeneratedParserUtil.exit_section_(builder_, level_, marker_, AseTypes.ASE_CREATE_TRIGGER_STATEMENT, result_, pinned_, null);
    return result_ || pinned_;
  }

  // for | instead ASE_OF
  private static boolean create_trigger_statement_5(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "create_trigger_statement_5")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = AseGeneratedParserUtil.enter_section_(builder_);
    result_ = AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_FOR);
    // INSTEAD must be followed by OF; if OF is missing this fails and the section rolls back the
    // INSTEAD token.
    if (!result_) result_ = AseGeneratedParserUtil.parseTokens(builder_, 0, AseTypes.ASE_INSTEAD, AseTypes.ASE_OF);
    AseGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // (',' dml_action)*
  private static boolean create_trigger_statement_7(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "create_trigger_statement_7")) return false;
    while (true) {
      int pos_ = AseGeneratedParserUtil.current_position_(builder_);
      if (!create_trigger_statement_7_0(builder_, level_ + 1)) break;
      // Stops if an iteration consumed no tokens.
      if (!AseGeneratedParserUtil.empty_element_parsed_guard_(builder_, "create_trigger_statement_7", pos_)) break;
    }
    return true;
  }

  // ',' dml_action
  private static boolean create_trigger_statement_7_0(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "create_trigger_statement_7_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = AseGeneratedParserUtil.enter_section_(builder_);
    // A trailing comma with no dml_action after it is rolled back and ends the list.
    result_ = AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_COMMA);
    result_ = result_ && dml_action(builder_, level_ + 1);
    AseGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /* ********************************************************** */
  // CREATE VIEW table_reference create_view_statement_3 AS query_expression create_view_statement_6
  public static boolean create_view_statement(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "create_view_statement")) return false;
    if (!AseGeneratedParserUtil.nextTokenIs(builder_, AseTypes.ASE_CREATE)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = AseGeneratedParserUtil.enter_section_(builder_, level_, 0, null);
    result_ = AseGeneratedParserUtil.consumeTokens(builder_, 0, AseTypes.ASE_CREATE, AseTypes.ASE_VIEW);
    result_ = result_ && AseGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_TABLE_REFERENCE);
    // Pinned after CREATE VIEW and the view name; the column list, AS, the query and the tail are
    // then parsed with error recovery.
    pinned_ = result_;
    result_ = result_ && AseGeneratedParserUtil.report_error_(builder_, create_view_statement_3(builder_, level_ + 1));
    result_ = pinned_ && AseGeneratedParserUtil.report_error_(builder_, AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_AS))&& result_;
    // The view body is parsed as a query_expression from AseDmlParsing.
    result_ = pinned_ && AseGeneratedParserUtil.report_error_(builder_, AseDmlParsing.query_expression(builder_, level_ + 1))&& result_;
    // Last element, so it is not wrapped in report_error_.
    result_ = pinned_ && create_view_statement_6(builder_, level_ + 1)&& result_;
    AseGeneratedParserUtil.exit_section_(builder_, level_, marker_, AseTypes.ASE_CREATE_VIEW_STATEMENT, result_, pinned_, null);
    return result_ || pinned_;
  }


  /**
   * The column alias list is optional. Its result is ignored and the rule always succeeds.
   */
  private static boolean create_view_statement_3(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "create_view_statement_3")) return false;
    column_alias_list(b, l + 1);
    return true;
  }

  /**
   * WITH CHECK OPTION is optional. The parse result is dropped, so a view without it still
   * matches.
   */
  private static boolean create_view_statement_6(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "create_view_statement_6")) return false;
    parseTokens(b, 0, ASE_WITH, ASE_CHECK, ASE_OPTION);
    return true;
  }

  /**
   * Each flag is a single keyword. Only one is consumed per call, and null is returned on no
   * match.
   */
  static boolean database_flag(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "database_flag")) return false;
    boolean r = false;
    Marker marker_ = enter_section_(b);
    r = consumeToken(b, ASE_INMEMORY);
    if (!r) r = consumeToken(b, ASE_TEMPORARY);
    if (!r) r = consumeToken(b, ASE_GLOBAL);
    if (!r) r = consumeToken(b, ASE_SYSTEM);
    exit_section_(b, marker_, null, r);
    return r;
  }

  /**
   * Alternatives are tried in order and the first match wins. A failed alternative's section is
   * rolled back, so FOR LOAD / FOR PROXY_UPDATE can fail and FOR INSTANCE is still tried from the
   * same FOR token.
   */
  static boolean database_option(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "database_option")) return false;
    boolean r = false;
    Marker marker_ = enter_section_(b);
    r = database_option_0(b, l + 1);
    if (!r) r = database_option_1(b, l + 1);
    if (!r) r = database_option_2(b, l + 1);
    if (!r) r = database_option_3(b, l + 1);
    if (!r) r = AseGeneratedParser.with_options_clause(b, l + 1, database_with_option_parser_);
    if (!r) r = database_option_5(b, l + 1);
    exit_section_(b, marker_, null, r);
    return r;
  }

  /**
   * USE reference AS TEMPLATE. All three parts are required; if any is missing the section rolls
   * back to before USE.
   */
  private static boolean database_option_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "database_option_0")) return false;
    boolean r = false;
    Marker marker_ = enter_section_(b);
    r = consumeToken(b, ASE_USE);
    r = r && AseGeneratedParserUtil.parseReference(b, l + 1, SqlCompositeElementTypes.SQL_CATALOG_REFERENCE);
    r = r && consumeTokens(b, 0, ASE_AS, ASE_TEMPLATE);
    exit_section_(b, marker_, null, r);
    return r;
  }

  /**
   * ON must be followed by DEFAULT or a device reference, then opt_size_clause, then the optional
   * comma list. If a step fails, this alternative is abandoned.
   */
  private static boolean database_option_1(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "database_option_1")) return false;
    boolean r = false;
    Marker marker_ = enter_section_(b);
    r = consumeToken(b, ASE_ON);
    r = r && database_option_1_1(b, l + 1);
    r = r && opt_size_clause(b, l + 1);
    r = r && database_option_1_3(b, l + 1);
    exit_section_(b, marker_, null, r);
    return r;
  }

  /**
   * DEFAULT is tried before the device reference, so the DEFAULT keyword is never read as a device
   * name.
   */
  private static boolean database_option_1_1(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "database_option_1_1")) return false;
    boolean r = false;
    Marker marker_ = enter_section_(b);
    r = consumeToken(b, ASE_DEFAULT);
    if (!r) r = AseGeneratedParserUtil.parseReference(b, l + 1, Extra.ASE_DATABASE_DEVICE_REFERENCE);
    exit_section_(b, marker_, null, r);
    return r;
  }

  /**
   * Zero or more ", device [size]" items; always returns true, so an ON clause with one device is
   * complete. The empty-element guard ends the loop if an item succeeds without moving the
   * position, which would otherwise repeat forever at the same token.
   */
  private static boolean database_option_1_3(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "database_option_1_3")) return false;
    int c = current_position_(b);
    while (true) {
      if (!database_option_1_3_0(b, l + 1)) break;
      if (!empty_element_parsed_guard_(b, "database_option_1_3", c)) break;
      c = current_position_(b);
    }
    return true;
  }

  private static boolean database_option_1_3_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "database_option_1_3_0")) return false;
    boolean r = false;
    Marker marker_ = enter_section_(b);
    r = consumeToken(b, ASE_COMMA);
    r = r && AseGeneratedParserUtil.parseReference(b, l + 1, Extra.ASE_DATABASE_DEVICE_REFERENCE);
    r = r && opt_size_clause(b, l + 1);
    exit_section_(b, marker_, null, r);
    return r;
  }

  /**
   * LOG ON needs both tokens, which keeps it apart from the bare ON alternative.
   */
  private static boolean database_option_2(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "database_option_2")) return false;
    boolean r = false;
    Marker marker_ = enter_section_(b);
    r = consumeTokens(b, 0, ASE_LOG, ASE_ON);
    r = r && AseGeneratedParserUtil.parseReference(b, l + 1, Extra.ASE_DATABASE_DEVICE_REFERENCE);
    r = r && opt_size_clause(b, l + 1);
    r = r && database_option_2_4(b, l + 1);
    exit_section_(b, marker_, null, r);
    return r;
  }

  /**
   * Same repeat rule as the ON device list, for the LOG ON devices: zero or more items, and it
   * stops when an item consumes nothing.
   */
  private static boolean database_option_2_4(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "database_option_2_4")) return false;
    int c = current_position_(b);
    while (true) {
      if (!database_option_2_4_0(b, l + 1)) break;
      if (!empty_element_parsed_guard_(b, "database_option_2_4", c)) break;
      c = current_position_(b);
    }
    return true;
  }

  private static boolean database_option_2_4_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "database_option_2_4_0")) return false;
    boolean r = false;
    Marker marker_ = enter_section_(b);
    r = consumeToken(b, ASE_COMMA);
    r = r && AseGeneratedParserUtil.parseReference(b, l + 1, Extra.ASE_DATABASE_DEVICE_REFERENCE);
    r = r && opt_size_clause(b, l + 1);
    exit_section_(b, marker_, null, r);
    return r;
  }

  private static boolean database_option_3(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "database_option_3")) return false;
    boolean r = false;
    Marker marker_ = enter_section_(b);
    r = consumeToken(b, ASE_FOR);
    r = r && database_option_3_1(b, l + 1);
    exit_section_(b, marker_, null, r);
    return r;
  }

  private static boolean database_option_3_1(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "database_option_3_1")) return false;
    boolean r = false;
    Marker marker_ = enter_section_(b);
    r = consumeToken(b, ASE_LOAD);
    if (!r) r = consumeToken(b, ASE_PROXY_UPDATE);
    exit_section_(b, marker_, null, r);
    return r;
  }

  /**
   * Tried after with_options_clause. It shares the leading FOR with database_option_3 and only
   * matches FOR INSTANCE followed by a string_id.
   */
  private static boolean database_option_5(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "database_option_5")) return false;
    boolean r = false;
    Marker marker_ = enter_section_(b);
    r = consumeTokens(b, 0, ASE_FOR, ASE_INSTANCE);
    r = r && AseGeneratedParser.string_id(b, l + 1);
    exit_section_(b, marker_, null, r);
    return r;
  }

  /**
   * Adapter that lets with_options_clause call back into database_with_option for each item,
   * adding one recursion level per call.
   */
  static final GeneratedParserUtilBase.Parser database_with_option_parser_ = (b, l) -> database_with_option(b, l + 1);
  /**
   * OVERRIDE is the only option with no value. Every other option is keyword, opt_eq, then a
   * value.
   */
  static boolean database_with_option(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "database_with_option")) return false;
    boolean r = false;
    Marker marker_ = enter_section_(b);
    r = database_with_option_0(b, l + 1);
    if (!r) r = database_with_option_1(b, l + 1);
    if (!r) r = consumeToken(b, ASE_OVERRIDE);
    if (!r) r = database_with_option_3(b, l + 1);
    if (!r) r = database_with_option_4(b, l + 1);
    if (!r) r = database_with_option_5(b, l + 1);
    if (!r) r = database_with_option_6(b, l + 1);
    exit_section_(b, marker_, null, r);
    return r;
  }

  private static boolean database_with_option_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "database_with_option_0")) return false;
    boolean r = false;
    Marker marker_ = enter_section_(b);
    r = consumeToken(b, ASE_DBID);
    r = r && opt_eq(b, l + 1);
    r = r && parseNumber(b, l + 1);
    exit_section_(b, marker_, null, r);
    return r;
  }

  private static boolean database_with_option_1(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "database_with_option_1")) return false;
    boolean r = false;
    Marker marker_ = enter_section_(b);
    r = consumeToken(b, ASE_DEFAULT_LOCATION);
    r = r && opt_eq(b, l + 1);
    r = r && parseString(b, l + 1);
    exit_section_(b, marker_, null, r);
    return r;
  }

  private static boolean database_with_option_3(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "database_with_option_3")) return false;
    boolean r = false;
    Marker marker_ = enter_section_(b);
    r = consumeToken(b, ASE_DURABILITY);
    r = r && opt_eq(b, l + 1);
    r = r && database_with_option_3_2(b, l + 1);
    exit_section_(b, marker_, null, r);
    return r;
  }

  private static boolean database_with_option_3_2(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "database_with_option_3_2")) return false;
    boolean r = false;
    Marker marker_ = enter_section_(b);
    r = consumeToken(b, ASE_NO_RECOVERY);
    if (!r) r = consumeToken(b, ASE_AT_SHUTDOWN);
    if (!r) r = consumeToken(b, ASE_FULL);
    exit_section_(b, marker_, null, r);
    return r;
  }

  private static boolean database_with_option_4(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "database_with_option_4")) return false;
    boolean r = false;
    Marker marker_ = enter_section_(b);
    r = consumeToken(b, ASE_COMPRESSION);
    r = r && opt_eq(b, l + 1);
    r = r && database_with_option_4_2(b, l + 1);
    exit_section_(b, marker_, null, r);
    return r;
  }

  private static boolean database_with_option_4_2(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "database_with_option_4_2")) return false;
    boolean r = false;
    Marker marker_ = enter_section_(b);
    r = consumeToken(b, ASE_NONE);
    if (!r) r = consumeToken(b, ASE_ROW);
    if (!r) r = consumeToken(b, ASE_PAGE);
    exit_section_(b, marker_, null, r);
    return r;
  }

  private static boolean database_with_option_5(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "database_with_option_5")) return false;
    boolean r = false;
    Marker marker_ = enter_section_(b);
    r = consumeToken(b, ASE_LOB_COMPRESSION);
    r = r && opt_eq(b, l + 1);
    r = r && database_with_option_5_2(b, l + 1);
    exit_section_(b, marker_, null, r);
    return r;
  }

  /**
   * LOB_COMPRESSION accepts either OFF or a number, e.g. "lob_compression = 100" or
   * "lob_compression off".
   */
  private static boolean database_with_option_5_2(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "database_with_option_5_2")) return false;
    boolean r = false;
    Marker marker_ = enter_section_(b);
    r = consumeToken(b, ASE_OFF);
    if (!r) r = parseNumber(b, l + 1);
    exit_section_(b, marker_, null, r);
    return r;
  }

  private static boolean database_with_option_6(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "database_with_option_6")) return false;
    boolean r = false;
    Marker marker_ = enter_section_(b);
    r = consumeToken(b, ASE_INROW_LOB_LENGTH);
    r = r && opt_eq(b, l + 1);
    r = r && parseNumber(b, l + 1);
    exit_section_(b, marker_, null, r);
    return r;
  }

  static boolean dbcc_command(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "dbcc_command")) return false;
    boolean r = false;
    // The named frame makes a failure report "<dbcc command>" as the expected item instead of
    // listing all thirteen keywords.
    Marker marker_ = enter_section_(b, l, _NONE_, "<dbcc command>");
    r = consumeToken(b, ASE_CHECKALLOC);
    if (!r) r = consumeToken(b, ASE_CHECKCATALOG);
    if (!r) r = consumeToken(b, ASE_CHECKDB);
    if (!r) r = consumeToken(b, ASE_CHECKINDEX);
    if (!r) r = consumeToken(b, ASE_CHECKSTORAGE);
    if (!r) r = consumeToken(b, ASE_CHECKTABLE);
    if (!r) r = consumeToken(b, ASE_CHECKVERIFY);
    if (!r) r = consumeToken(b, ASE_FIX_TEXT);
    if (!r) r = consumeToken(b, ASE_INDEXALLOC);
    if (!r) r = consumeToken(b, ASE_REINDEX);
    if (!r) r = consumeToken(b, ASE_TABLEALLOC);
    if (!r) r = consumeToken(b, ASE_TEXTALLOC);
    if (!r) r = consumeToken(b, ASE_TUNE);
    exit_section_(b, l, marker_, null, r, false, null);
    return r;
  }

  static boolean dbcc_command_target_option(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "dbcc_command_target_option")) return false;
    // Cheap look-ahead: any token other than ON returns false before a section is opened or
    // anything is consumed.
    if (!nextTokenIs(b, ASE_ON)) return false;
    boolean r = false;
    Marker marker_ = enter_section_(b);
    r = consumeToken(b, ASE_ON);
    r = r && dbcc_command_target_option_1(b, l + 1);
    exit_section_(b, marker_, null, r);
    return r;
  }

  /**
   * ALL is tried first, and the second alternative only runs if ALL is absent.
   */
  private static boolean dbcc_command_target_option_1(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "dbcc_command_target_option_1")) return false;
    boolean r = false;
    Marker marker_ = enter_section_(b);
    r = consumeToken(b, ASE_ALL);
    if (!r) r = dbcc_command_target_option_1_1(b, l + 1);
    exit_section_(b, marker_, null, r);
    return r;
  }


  // sql_catalog_reference dbcc_command_target_option_1_1_1
  private static boolean dbcc_command_target_option_1_1(PsiBuilder builder_, int level_) {
    // Matches a catalog reference followed by any number of ", reference" items. The loop stops
    // before a comma that starts a command.
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "dbcc_command_target_option_1_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = AseGeneratedParserUtil.enter_section_(builder_);
    // Without the first reference nothing else is tried, and exit_section_ rewinds to the marker.
    result_ = AseGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_CATALOG_REFERENCE);
    result_ = result_ && dbcc_command_target_option_1_1_1(builder_, level_ + 1);
    AseGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // dbcc_command_target_option_1_1_1_0*
  private static boolean dbcc_command_target_option_1_1_1(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "dbcc_command_target_option_1_1_1")) return false;
    // Zero items is allowed, so this method always returns true and never fails the enclosing
    // sequence.
    while (true) {
      int pos_ = AseGeneratedParserUtil.current_position_(builder_);
      if (!dbcc_command_target_option_1_1_1_0(builder_, level_ + 1)) break;
      // Stops when an iteration succeeded without moving the position. Without this, an item that
      // matches empty input would loop forever.
      if (!AseGeneratedParserUtil.empty_element_parsed_guard_(builder_, "dbcc_command_target_option_1_1_1", pos_)) break;
    }
    return true;
  }

  // ASE_COMMA !command sql_catalog_reference
  private static boolean dbcc_command_target_option_1_1_1_0(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "dbcc_command_target_option_1_1_1_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = AseGeneratedParserUtil.enter_section_(builder_);
    result_ = AseGeneratedParserUtil.consumeToken(builder_, ASE_COMMA);
    // The comma is consumed first, so a failed lookahead here makes the whole item fail and
    // rewinds the comma too.
    result_ = result_ && dbcc_command_target_option_1_1_1_0_1(builder_, level_ + 1);
    result_ = result_ && AseGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_CATALOG_REFERENCE);
    AseGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // !command
  private static boolean dbcc_command_target_option_1_1_1_0_1(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "dbcc_command_target_option_1_1_1_0_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = AseGeneratedParserUtil.enter_section_(builder_, level_, 16, null);
    // Negated: this succeeds only when no command can be parsed at this point. A comma followed by
    // a command keyword is therefore left to the caller.
    result_ = !command(builder_, level_ + 1);
    AseGeneratedParserUtil.exit_section_(builder_, level_, marker_, null, result_, false, null);
    return result_;
  }

  /* ********************************************************** */
  // create_statement | drop_statement | alter_statement | grant_statement | revoke_statement
  public static boolean ddl_statement(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "ddl_statement")) return false;
    boolean result_ = false;
    // Alternatives are tried in order and the first one that succeeds wins, so reordering them
    // changes which rule claims a shared prefix.
    PsiBuilder.Marker marker_ = AseGeneratedParserUtil.enter_section_(builder_, level_, 1, "<ddl statement>");
    result_ = create_statement(builder_, level_ + 1);
    if (!result_) result_ = drop_statement(builder_, level_ + 1);
    if (!result_) result_ = alter_statement(builder_, level_ + 1);
    if (!result_) result_ = grant_statement(builder_, level_ + 1);
    if (!result_) result_ = revoke_statement(builder_, level_ + 1);
    AseGeneratedParserUtil.exit_section_(builder_, level_, marker_, ASE_DDL_STATEMENT, result_, false, null);
    return result_;
  }

  /* ********************************************************** */
  // ASE_DECRYPT_DEFAULT expression
  static boolean decrypt_default(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "decrypt_default")) return false;
    // Checks the leading keyword before opening a section, so a non-matching token costs no
    // marker.
    if (!AseGeneratedParserUtil.nextTokenIs(builder_, ASE_DECRYPT_DEFAULT)) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = AseGeneratedParserUtil.enter_section_(builder_);
    result_ = AseGeneratedParserUtil.consumeToken(builder_, ASE_DECRYPT_DEFAULT);
    result_ = result_ && AseGeneratedParserUtil.parseSimpleExpression(builder_, level_ + 1, 0);
    AseGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /* ********************************************************** */
  // ASE_DEFAULT ((ASE_USER)|expression)
  public static boolean default_constraint_definition(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "default_constraint_definition")) return false;
    if (!AseGeneratedParserUtil.nextTokenIs(builder_, ASE_DEFAULT)) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = AseGeneratedParserUtil.enter_section_(builder_);
    result_ = AseGeneratedParserUtil.consumeToken(builder_, ASE_DEFAULT);
    result_ = result_ && default_constraint_definition_1(builder_, level_ + 1);
    AseGeneratedParserUtil.exit_section_(builder_, marker_, ASE_DEFAULT_CONSTRAINT_DEFINITION, result_);
    return result_;
  }

  // (ASE_USER)|expression
  private static boolean default_constraint_definition_1(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "default_constraint_definition_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = AseGeneratedParserUtil.enter_section_(builder_);
    // USER is tried before expression, so a bare USER becomes the keyword and not an expression
    // operand.
    result_ = AseGeneratedParserUtil.consumeToken(builder_, ASE_USER);
    if (!result_) result_ = AseGeneratedParserUtil.parseSimpleExpression(builder_, level_ + 1, 0);
    AseGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /* ********************************************************** */
  // ASE_DEFAULT ASE_PERMISSIONS ASE_ON ASE_SYSTEM ASE_TABLES
  static boolean default_permissions_clause(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "default_permissions_clause")) return false;
    if (!AseGeneratedParserUtil.nextTokenIs(builder_, ASE_DEFAULT)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = AseGeneratedParserUtil.enter_section_(builder_, level_, 0, null);
    // All five keywords form one sequence. The 1 passed here matches the "pin = 1" note below.
    result_ = AseGeneratedParserUtil.consumeTokens(builder_, 1, ASE_DEFAULT, ASE_PERMISSIONS, ASE_ON, ASE_SYSTEM, ASE_TABLES);
    // Once pinned_, the rule reports success to callers even if later tokens were missing. Errors
    // are left in the tree rather than backtracking.
    pinned_ = result_; // pin = 1
    AseGeneratedParserUtil.exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    // Returns true when pinned even if result_ is false. Callers then stop trying other
    // alternatives for this input.
    return result_ || pinned_;
  }

  /* ********************************************************** */
  // ASE_INSERT | ASE_UPDATE | ASE_DELETE
  static boolean dml_action(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "dml_action")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = AseGeneratedParserUtil.enter_section_(builder_);
    // Exactly one of the three DML keywords. The first that matches is consumed.
    result_ = AseGeneratedParserUtil.consumeToken(builder_, ASE_INSERT);
    if (!result_) result_ = AseGeneratedParserUtil.consumeToken(builder_, ASE_UPDATE);
    if (!result_) result_ = AseGeneratedParserUtil.consumeToken(builder_, ASE_DELETE);
    AseGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /* ********************************************************** */
  // ASE_DML_LOGGING "=" full_minimal
  static boolean dml_logging_option(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "dml_logging_option")) return false;
    if (!AseGeneratedParserUtil.nextTokenIs(builder_, ASE_DML_LOGGING)) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = AseGeneratedParserUtil.enter_section_(builder_);
    result_ = AseGeneratedParserUtil.consumeToken(builder_, ASE_DML_LOGGING);
    // The "=" is required between the keyword and the full/minimal choice. Without it the section
    // rewinds to before ASE_DML_LOGGING.
    result_ = result_ && AseGeneratedParserUtil.consumeToken(builder_, ASE_OP_EQ);
    result_ = result_ && full_minimal(builder_, level_ + 1);
    AseGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /* ********************************************************** */
  // ASE_DROP ASE_DATABASE sql_catalog_reference (ASE_COMMA sql_catalog_reference)*
  public static boolean drop_database_statement(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "drop_database_statement")) return false;
    // Every drop_* rule starts with this same check. A pin placed after the second token leaves
    // DROP alone uncommitted, so sibling drop rules can still be tried.
    if (!AseGeneratedParserUtil.nextTokenIs(builder_, ASE_DROP)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = AseGeneratedParserUtil.enter_section_(builder_, level_, 0, null);
    result_ = AseGeneratedParserUtil.consumeTokens(builder_, 2, ASE_DROP, ASE_DATABASE);
    // Committed after DROP DATABASE. From here a missing name is reported as an error instead of
    // letting another rule claim the input.
    pinned_ = result_; // pin = 2
    // report_error_ records a missing reference but parsing continues, so the comma list is still
    // consumed.
    result_ = result_ && AseGeneratedParserUtil.report_error_(builder_, AseGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_CATALOG_REFERENCE));
    // result_ is placed last so the list is parsed even when the first reference failed. Swapping
    // the operands would skip the list after an error.
    result_ = pinned_ && drop_database_statement_3(builder_, level_ + 1) && result_;
    AseGeneratedParserUtil.exit_section_(builder_, level_, marker_, ASE_DROP_DATABASE_STATEMENT, result_, pinned_, null);
    // DROP DATABASE with a broken tail still yields an ASE_DROP_DATABASE_STATEMENT node, because
    // pinned_ is passed to exit_section_ above.
    return result_ || pinned_;
  }

  // drop_database_statement_3_0*
  private static boolean drop_database_statement_3(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "drop_database_statement_3")) return false;
    while (true) {
      int pos_ = AseGeneratedParserUtil.current_position_(builder_);
      if (!drop_database_statement_3_0(builder_, level_ + 1)) break;
      // Guards against an iteration that consumed nothing, which would otherwise spin forever.
      if (!AseGeneratedParserUtil.empty_element_parsed_guard_(builder_, "drop_database_statement_3", pos_)) break;
    }
    return true;
  }

  // ASE_COMMA sql_catalog_reference
  private static boolean drop_database_statement_3_0(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "drop_database_statement_3_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = AseGeneratedParserUtil.enter_section_(builder_);
    result_ = AseGeneratedParserUtil.consumeToken(builder_, ASE_COMMA);
    result_ = result_ && AseGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_CATALOG_REFERENCE);
    AseGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /* ********************************************************** */
  // ASE_DROP ASE_DEFAULT default_reference (ASE_COMMA default_reference)*
  public static boolean drop_default_statement(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "drop_default_statement")) return false;
    if (!AseGeneratedParserUtil.nextTokenIs(builder_, ASE_DROP)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = AseGeneratedParserUtil.enter_section_(builder_, level_, 0, null);
    result_ = AseGeneratedParserUtil.consumeTokens(builder_, 2, ASE_DROP, ASE_DEFAULT);
    pinned_ = result_; // pin = 2
    // Same pattern as drop database: the reference error is recorded, and the comma list is still
    // parsed.
    result_ = result_ && AseGeneratedParserUtil.report_error_(builder_, AseGeneratedParserUtil.parseReference(builder_, level_ + 1, AseElementTypes.Extra.ASE_DEFAULT_REFERENCE));
    // The loop runs before result_ is checked, so trailing ", name" items are consumed after an
    // error.
    result_ = pinned_ && drop_default_statement_3(builder_, level_ + 1) && result_;
    AseGeneratedParserUtil.exit_section_(builder_, level_, marker_, ASE_DROP_DEFAULT_STATEMENT, result_, pinned_, null);
    return result_ || pinned_;
  }

  // drop_default_statement_3_0*
  private static boolean drop_default_statement_3(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "drop_default_statement_3")) return false;
    while (true) {
      int pos_ = AseGeneratedParserUtil.current_position_(builder_);
      if (!drop_default_statement_3_0(builder_, level_ + 1)) break;
      if (!AseGeneratedParserUtil.empty_element_parsed_guard_(builder_, "drop_default_statement_3", pos_)) break;
    }
    return true;
  }

  // ASE_COMMA default_reference
  private static boolean drop_default_statement_3_0(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "drop_default_statement_3_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = AseGeneratedParserUtil.enter_section_(builder_);
    result_ = AseGeneratedParserUtil.consumeToken(builder_, ASE_COMMA);
    result_ = result_ && AseGeneratedParserUtil.parseReference(builder_, level_ + 1, AseElementTypes.Extra.ASE_DEFAULT_REFERENCE);
    AseGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /* ********************************************************** */
  // ASE_DROP ASE_ENCRYPTION ASE_KEY key_reference
  public static boolean drop_encryption_key_statement(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "drop_encryption_key_statement")) return false;
    if (!AseGeneratedParserUtil.nextTokenIs(builder_, ASE_DROP)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = AseGeneratedParserUtil.enter_section_(builder_, level_, 0, null);
    // The pin value 2 commits after DROP ENCRYPTION. A missing KEY is then reported inside the
    // committed rule.
    result_ = AseGeneratedParserUtil.consumeTokens(builder_, 2, ASE_DROP, ASE_ENCRYPTION, ASE_KEY);
    pinned_ = result_; // pin = 2
    // The reference has no report_error_ wrapper and no tail follows it. A missing key name only
    // makes result_ false, while the pinned rule still returns true.
    result_ = result_ && AseGeneratedParserUtil.parseReference(builder_, level_ + 1, AseElementTypes.Extra.ASE_KEY_REFERENCE);
    AseGeneratedParserUtil.exit_section_(builder_, level_, marker_, ASE_DROP_ENCRYPTION_KEY_STATEMENT, result_, pinned_, null);
    return result_ || pinned_;
  }

  /* ********************************************************** */
  // ASE_DROP func_or_function sql_function_reference (ASE_COMMA sql_function_reference)*
  public static boolean drop_function_statement(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "drop_function_statement")) return false;
    if (!AseGeneratedParserUtil.nextTokenIs(builder_, ASE_DROP)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = AseGeneratedParserUtil.enter_section_(builder_, level_, 0, null);
    result_ = AseGeneratedParserUtil.consumeToken(builder_, ASE_DROP);
    // Here the pin falls on func_or_function, the second element. If what follows DROP is not
    // FUNC/FUNCTION, the rule fails unpinned and other drop rules are tried.
    result_ = result_ && func_or_function(builder_, level_ + 1);
    pinned_ = result_; // pin = 2
    result_ = result_ && AseGeneratedParserUtil.report_error_(builder_, AseGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_FUNCTION_REFERENCE));
    // result_ comes last so the comma list is parsed even after a bad first function reference.
    result_ = pinned_ && drop_function_statement_3(builder_, level_ + 1) && result_;
    AseGeneratedParserUtil.exit_section_(builder_, level_, marker_, ASE_DROP_FUNCTION_STATEMENT, result_, pinned_, null);
    return result_ || pinned_;
  }

  // drop_function_statement_3_0*
  private static boolean drop_function_statement_3(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "drop_function_statement_3")) return false;
    while (true) {
      int pos_ = AseGeneratedParserUtil.current_position_(builder_);
      if (!drop_function_statement_3_0(builder_, level_ + 1)) break;
      // Stops on an iteration that made no progress.
      if (!AseGeneratedParserUtil.empty_element_parsed_guard_(builder_, "drop_function_statement_3", pos_)) break;
    }
    return true;
  }

  // ASE_COMMA sql_function_reference
  private static boolean drop_function_statement_3_0(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "drop_function_statement_3_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = AseGeneratedParserUtil.enter_section_(builder_);
    result_ = AseGeneratedParserUtil.consumeToken(builder_, ASE_COMMA);
    result_ = result_ && AseGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_FUNCTION_REFERENCE);
    AseGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /* ********************************************************** */
  // ASE_DROP ASE_INDEX sql_index_reference (ASE_COMMA sql_index_reference)*
  public static boolean drop_index_statement(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "drop_index_statement")) return false;
    if (!AseGeneratedParserUtil.nextTokenIs(builder_, ASE_DROP)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = AseGeneratedParserUtil.enter_section_(builder_, level_, 0, null);
    result_ = AseGeneratedParserUtil.consumeTokens(builder_, 2, ASE_DROP, ASE_INDEX);
    pinned_ = result_; // pin = 2
    result_ = result_ && AseGeneratedParserUtil.report_error_(builder_, AseGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_INDEX_REFERENCE));
    // The comma list of index references is parsed even if the first reference failed, because
    // result_ is evaluated last.
    result_ = pinned_ && drop_index_statement_3(builder_, level_ + 1) && result_;
    AseGeneratedParserUtil.exit_section_(builder_, level_, marker_, ASE_DROP_INDEX_STATEMENT, result_, pinned_, null);
    return result_ || pinned_;
  }

  // drop_index_statement_3_0*
  private static boolean drop_index_statement_3(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "drop_index_statement_3")) return false;
    while (true) {
      int pos_ = AseGeneratedParserUtil.current_position_(builder_);
      if (!drop_index_statement_3_0(builder_, level_ + 1)) break;
      // Stops on an iteration that made no progress.
      if (!AseGeneratedParserUtil.empty_element_parsed_guard_(builder_, "drop_index_statement_3", pos_)) break;
    }
    return true;
  }

  // ASE_COMMA sql_index_reference
  private static boolean drop_index_statement_3_0(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "drop_index_statement_3_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = AseGeneratedParserUtil.enter_section_(builder_);
    result_ = AseGeneratedParserUtil.consumeToken(builder_, ASE_COMMA);
    result_ = result_ && AseGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_INDEX_REFERENCE);
    AseGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /* ********************************************************** */
  // ASE_DROP (ASE_LOGIN ASE_PROFILE) login_profile_reference drop_login_profile_statement_3 drop_login_profile_statement_4
  public static boolean drop_login_profile_statement(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "drop_login_profile_statement")) return false;
    if (!AseGeneratedParserUtil.nextTokenIs(builder_, ASE_DROP)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = AseGeneratedParserUtil.enter_section_(builder_, level_, 0, null);
    result_ = AseGeneratedParserUtil.consumeToken(builder_, ASE_DROP);
    // The pin covers the LOGIN PROFILE pair, so DROP LOGIN without PROFILE does not commit this
    // rule.
    result_ = result_ && drop_login_profile_statement_1(builder_, level_ + 1);
    pinned_ = result_; // pin = 2
    // A missing profile name is reported, but the two trailing parts are still attempted.
    result_ = result_ && AseGeneratedParserUtil.report_error_(builder_, AseGeneratedParserUtil.parseReference(builder_, level_ + 1, AseElementTypes.Extra.ASE_LOGIN_PROFILE_REFERENCE));
    // Wrapped in report_error_, so a failure of part 3 is flagged while part 4 still runs.
    result_ = pinned_ && AseGeneratedParserUtil.report_error_(builder_, drop_login_profile_statement_3(builder_, level_ + 1)) && result_;
    // Part 4 is not wrapped in report_error_. A failure here only clears result_, and the pinned
    // rule still returns true.
    result_ = pinned_ && drop_login_profile_statement_4(builder_, level_ + 1) && result_;
    AseGeneratedParserUtil.exit_section_(builder_, level_, marker_, ASE_DROP_LOGIN_PROFILE_STATEMENT, result_, pinned_, null);
    return result_ || pinned_;
  }

  // ASE_LOGIN ASE_PROFILE
  private static boolean drop_login_profile_statement_1(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "drop_login_profile_statement_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = AseGeneratedParserUtil.enter_section_(builder_);
    // Pin 0: both tokens must match, or the section rewinds and the caller sees failure with
    // nothing consumed.
    result_ = AseGeneratedParserUtil.consumeTokens(builder_, 0, ASE_LOGIN, ASE_PROFILE);
    AseGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  private static boolean drop_login_profile_statement_3(PsiBuilder builder_, int level_) {
    // Returns false once nesting is too deep. Every nested call passes level_ + 1 for this check.
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "drop_login_profile_statement_3")) return false;
    int pos_ = AseGeneratedParserUtil.current_position_(builder_);
    // Zero or more ", profile" items. True is returned even when there are none.
    while (true) {
      if (!drop_login_profile_statement_3_0(builder_, level_ + 1)) break;
      // Ends the loop when an item succeeded without moving the position, which would otherwise
      // repeat forever.
      if (!AseGeneratedParserUtil.empty_element_parsed_guard_(builder_, "drop_login_profile_statement_3", pos_)) break;
      pos_ = AseGeneratedParserUtil.current_position_(builder_);
    }
    return true;
  }

  private static boolean drop_login_profile_statement_3_0(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "drop_login_profile_statement_3_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = AseGeneratedParserUtil.enter_section_(builder_);
    result_ = AseGeneratedParserUtil.consumeToken(builder_, ASE_COMMA);
    result_ = result_ && AseGeneratedParserUtil.parseReference(builder_, level_ + 1, AseElementTypes.Extra.ASE_LOGIN_PROFILE_REFERENCE);
    // On failure the section is rolled back, so a trailing comma with no reference after it is not
    // consumed into the list.
    AseGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  private static boolean drop_login_profile_statement_4(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "drop_login_profile_statement_4")) return false;
    // Optional WITH OVERRIDE. True whether or not the clause is present.
    AseGeneratedParserUtil.parseTokens(builder_, 0, ASE_WITH, ASE_OVERRIDE);
    return true;
  }

  public static boolean drop_login_statement(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "drop_login_statement")) return false;
    // Checks the first token before a marker is opened. Every rule in this class starts with DROP.
    if (!AseGeneratedParserUtil.nextTokenIs(builder_, ASE_DROP)) return false;
    boolean result_ = false, pinned_ = false;
    PsiBuilder.Marker marker_ = AseGeneratedParserUtil.enter_section_(builder_, level_, 0, null);
    // The statement pins only if consumeTokens reports success for DROP LOGIN. A lone DROP leaves
    // pinned_ false, so drop_statement can go on to the next rule.
    result_ = AseGeneratedParserUtil.consumeTokens(builder_, 2, ASE_DROP, ASE_LOGIN);
    pinned_ = result_;
    // A missing login name is reported here but does not stop the parse, since the statement is
    // already pinned.
    result_ = result_ && AseGeneratedParserUtil.report_error_(builder_, AseGeneratedParserUtil.parseReference(builder_, level_ + 1, AseElementTypes.Extra.ASE_LOGIN_REFERENCE));
    // The tail is parsed whenever the statement is pinned, even after the login reference failed,
    // because pinned_ is tested first and result_ last. Putting result_ first would skip the rest
    // of a broken statement.
    result_ = pinned_ && AseGeneratedParserUtil.report_error_(builder_, drop_login_statement_3(builder_, level_ + 1)) && result_;
    result_ = pinned_ && drop_login_statement_4(builder_, level_ + 1) && result_;
    AseGeneratedParserUtil.exit_section_(builder_, level_, marker_, ASE_DROP_LOGIN_STATEMENT, result_, pinned_, null);
    // After DROP LOGIN has matched, this returns true even with errors inside, so drop_statement
    // tries no further alternative. False means nothing was pinned.
    return result_ || pinned_;
  }

  private static boolean drop_login_statement_3(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "drop_login_statement_3")) return false;
    int pos_ = AseGeneratedParserUtil.current_position_(builder_);
    while (true) {
      if (!drop_login_statement_3_0(builder_, level_ + 1)) break;
      if (!AseGeneratedParserUtil.empty_element_parsed_guard_(builder_, "drop_login_statement_3", pos_)) break;
      pos_ = AseGeneratedParserUtil.current_position_(builder_);
    }
    return true;
  }

  private static boolean drop_login_statement_3_0(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "drop_login_statement_3_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = AseGeneratedParserUtil.enter_section_(builder_);
    result_ = AseGeneratedParserUtil.consumeToken(builder_, ASE_COMMA);
    result_ = result_ && AseGeneratedParserUtil.parseReference(builder_, level_ + 1, AseElementTypes.Extra.ASE_LOGIN_REFERENCE);
    AseGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  private static boolean drop_login_statement_4(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "drop_login_statement_4")) return false;
    // Optional WITH OVERRIDE after the login list. True whether or not it is present.
    AseGeneratedParserUtil.parseTokens(builder_, 0, ASE_WITH, ASE_OVERRIDE);
    return true;
  }

  public static boolean drop_procedure_statement(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "drop_procedure_statement")) return false;
    if (!AseGeneratedParserUtil.nextTokenIs(builder_, ASE_DROP)) return false;
    boolean result_ = false, pinned_ = false;
    PsiBuilder.Marker marker_ = AseGeneratedParserUtil.enter_section_(builder_, level_, 0, null);
    result_ = AseGeneratedParserUtil.consumeToken(builder_, ASE_DROP);
    // The statement pins only after both DROP and proc_or_procedure succeed. If the second fails,
    // the alternative returns false for the next rule to try.
    result_ = result_ && proc_or_procedure(builder_, level_ + 1);
    pinned_ = result_;
    result_ = result_ && AseGeneratedParserUtil.report_error_(builder_, AseGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_PROCEDURE_REFERENCE));
    // Further procedure names after commas. Because pinned_ is tested first, this still runs when
    // the first reference failed.
    result_ = pinned_ && drop_procedure_statement_3(builder_, level_ + 1) && result_;
    AseGeneratedParserUtil.exit_section_(builder_, level_, marker_, ASE_DROP_PROCEDURE_STATEMENT, result_, pinned_, null);
    return result_ || pinned_;
  }

  private static boolean drop_procedure_statement_3(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "drop_procedure_statement_3")) return false;
    int pos_ = AseGeneratedParserUtil.current_position_(builder_);
    while (true) {
      if (!drop_procedure_statement_3_0(builder_, level_ + 1)) break;
      if (!AseGeneratedParserUtil.empty_element_parsed_guard_(builder_, "drop_procedure_statement_3", pos_)) break;
      pos_ = AseGeneratedParserUtil.current_position_(builder_);
    }
    return true;
  }

  private static boolean drop_procedure_statement_3_0(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "drop_procedure_statement_3_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = AseGeneratedParserUtil.enter_section_(builder_);
    result_ = AseGeneratedParserUtil.consumeToken(builder_, ASE_COMMA);
    result_ = result_ && AseGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_PROCEDURE_REFERENCE);
    AseGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  public static boolean drop_role_statement(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "drop_role_statement")) return false;
    if (!AseGeneratedParserUtil.nextTokenIs(builder_, ASE_DROP)) return false;
    boolean result_ = false, pinned_ = false;
    PsiBuilder.Marker marker_ = AseGeneratedParserUtil.enter_section_(builder_, level_, 0, null);
    result_ = AseGeneratedParserUtil.consumeTokens(builder_, 2, ASE_DROP, ASE_ROLE);
    pinned_ = result_;
    // Only one role name is taken. No comma list follows, just the optional WITH OVERRIDE.
    result_ = result_ && AseGeneratedParserUtil.report_error_(builder_, AseGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_ROLE_REFERENCE));
    result_ = pinned_ && drop_role_statement_3(builder_, level_ + 1) && result_;
    AseGeneratedParserUtil.exit_section_(builder_, level_, marker_, ASE_DROP_ROLE_STATEMENT, result_, pinned_, null);
    return result_ || pinned_;
  }

  private static boolean drop_role_statement_3(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "drop_role_statement_3")) return false;
    AseGeneratedParserUtil.parseTokens(builder_, 0, ASE_WITH, ASE_OVERRIDE);
    return true;
  }

  public static boolean drop_rule_statement(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "drop_rule_statement")) return false;
    if (!AseGeneratedParserUtil.nextTokenIs(builder_, ASE_DROP)) return false;
    boolean result_ = false, pinned_ = false;
    PsiBuilder.Marker marker_ = AseGeneratedParserUtil.enter_section_(builder_, level_, 0, null);
    result_ = AseGeneratedParserUtil.consumeTokens(builder_, 2, ASE_DROP, ASE_RULE);
    pinned_ = result_;
    result_ = result_ && AseGeneratedParserUtil.report_error_(builder_, AseGeneratedParserUtil.parseReference(builder_, level_ + 1, AseElementTypes.Extra.ASE_RULE_REFERENCE));
    // Further rule names after commas, parsed even if the first name failed.
    result_ = pinned_ && drop_rule_statement_3(builder_, level_ + 1) && result_;
    AseGeneratedParserUtil.exit_section_(builder_, level_, marker_, ASE_DROP_RULE_STATEMENT, result_, pinned_, null);
    return result_ || pinned_;
  }

  private static boolean drop_rule_statement_3(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "drop_rule_statement_3")) return false;
    int pos_ = AseGeneratedParserUtil.current_position_(builder_);
    while (true) {
      if (!drop_rule_statement_3_0(builder_, level_ + 1)) break;
      if (!AseGeneratedParserUtil.empty_element_parsed_guard_(builder_, "drop_rule_statement_3", pos_)) break;
      pos_ = AseGeneratedParserUtil.current_position_(builder_);
    }
    return true;
  }

  private static boolean drop_rule_statement_3_0(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "drop_rule_statement_3_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = AseGeneratedParserUtil.enter_section_(builder_);
    result_ = AseGeneratedParserUtil.consumeToken(builder_, ASE_COMMA);
    result_ = result_ && AseGeneratedParserUtil.parseReference(builder_, level_ + 1, AseElementTypes.Extra.ASE_RULE_REFERENCE);
    AseGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  public static boolean drop_service_statement(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "drop_service_statement")) return false;
    if (!AseGeneratedParserUtil.nextTokenIs(builder_, ASE_DROP)) return false;
    boolean result_ = false, pinned_ = false;
    PsiBuilder.Marker marker_ = AseGeneratedParserUtil.enter_section_(builder_, level_, 0, null);
    result_ = AseGeneratedParserUtil.consumeTokens(builder_, 2, ASE_DROP, ASE_SERVICE);
    pinned_ = result_;
    // Exactly one service name with no list. A missing name still leaves the statement pinned and
    // returned as true.
    result_ = result_ && AseGeneratedParserUtil.parseReference(builder_, level_ + 1, AseElementTypes.Extra.ASE_SERVICE_REFERENCE);
    AseGeneratedParserUtil.exit_section_(builder_, level_, marker_, ASE_DROP_SERVICE_STATEMENT, result_, pinned_, null);
    return result_ || pinned_;
  }

  public static boolean drop_statement(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "drop_statement")) return false;
    if (!AseGeneratedParserUtil.nextTokenIs(builder_, ASE_DROP)) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = AseGeneratedParserUtil.enter_section_(builder_, level_, 1, null);
    // Alternatives are tried in order and the first that returns true wins, which happens as soon
    // as its leading keywords match. A rule whose keywords begin with another rule's keywords must
    // come earlier, or the shorter one pins first.
    result_ = drop_database_statement(builder_, level_ + 1);
    if (!result_) result_ = drop_default_statement(builder_, level_ + 1);
    if (!result_) result_ = drop_encryption_key_statement(builder_, level_ + 1);
    if (!result_) result_ = drop_function_statement(builder_, level_ + 1);
    if (!result_) result_ = drop_index_statement(builder_, level_ + 1);
    if (!result_) result_ = drop_login_profile_statement(builder_, level_ + 1);
    if (!result_) result_ = drop_login_statement(builder_, level_ + 1);
    if (!result_) result_ = drop_procedure_statement(builder_, level_ + 1);
    if (!result_) result_ = drop_role_statement(builder_, level_ + 1);
    if (!result_) result_ = drop_rule_statement(builder_, level_ + 1);
    if (!result_) result_ = drop_service_statement(builder_, level_ + 1);
    if (!result_) result_ = drop_thread_pool_statement(builder_, level_ + 1);
    if (!result_) result_ = drop_table_statement(builder_, level_ + 1);
    if (!result_) result_ = drop_trigger_statement(builder_, level_ + 1);
    if (!result_) result_ = drop_view_statement(builder_, level_ + 1);
    // Passed false for pinning. This wrapper only records whether some alternative returned true.
    AseGeneratedParserUtil.exit_section_(builder_, level_, marker_, ASE_DROP_STATEMENT, result_, false, null);
    return result_;
  }

  public static boolean drop_table_statement(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "drop_table_statement")) return false;
    if (!AseGeneratedParserUtil.nextTokenIs(builder_, ASE_DROP)) return false;
    boolean result_ = false, pinned_ = false;
    PsiBuilder.Marker marker_ = AseGeneratedParserUtil.enter_section_(builder_, level_, 0, null);
    result_ = AseGeneratedParserUtil.consumeTokens(builder_, 2, ASE_DROP, ASE_TABLE);
    pinned_ = result_;
    // A missing table name is reported, and the comma list is still parsed afterwards.
    result_ = result_ && AseGeneratedParserUtil.report_error_(builder_, AseGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_TABLE_REFERENCE));
    result_ = pinned_ && drop_table_statement_3(builder_, level_ + 1) && result_;
    AseGeneratedParserUtil.exit_section_(builder_, level_, marker_, ASE_DROP_TABLE_STATEMENT, result_, pinned_, null);
    return result_ || pinned_;
  }

  private static boolean drop_table_statement_3(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "drop_table_statement_3")) return false;
    int pos_ = AseGeneratedParserUtil.current_position_(builder_);
    while (true) {
      if (!drop_table_statement_3_0(builder_, level_ + 1)) break;
      if (!AseGeneratedParserUtil.empty_element_parsed_guard_(builder_, "drop_table_statement_3", pos_)) break;
      pos_ = AseGeneratedParserUtil.current_position_(builder_);
    }
    return true;
  }

  private static boolean drop_table_statement_3_0(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "drop_table_statement_3_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = AseGeneratedParserUtil.enter_section_(builder_);
    result_ = AseGeneratedParserUtil.consumeToken(builder_, ASE_COMMA);
    result_ = result_ && AseGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_TABLE_REFERENCE);
    AseGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  public static boolean drop_thread_pool_statement(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "drop_thread_pool_statement")) return false;
    if (!AseGeneratedParserUtil.nextTokenIs(builder_, ASE_DROP)) return false;
    boolean result_ = false, pinned_ = false;
    PsiBuilder.Marker marker_ = AseGeneratedParserUtil.enter_section_(builder_, level_, 0, null);
    // Three keywords are matched in one call. Pinning follows whatever consumeTokens reports for
    // them.
    result_ = AseGeneratedParserUtil.consumeTokens(builder_, 2, ASE_DROP, ASE_THREAD, ASE_POOL);
    pinned_ = result_;
    // One thread pool name with no list. A missing name keeps the statement pinned.
    result_ = result_ && AseGeneratedParserUtil.parseReference(builder_, level_ + 1, AseElementTypes.Extra.ASE_THREAD_POOL_REFERENCE);
    AseGeneratedParserUtil.exit_section_(builder_, level_, marker_, ASE_DROP_THREAD_POOL_STATEMENT, result_, pinned_, null);
    return result_ || pinned_;
  }

  public static boolean drop_trigger_statement(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "drop_trigger_statement")) return false;
    if (!AseGeneratedParserUtil.nextTokenIs(builder_, ASE_DROP)) return false;
    boolean result_ = false, pinned_ = false;
    PsiBuilder.Marker marker_ = AseGeneratedParserUtil.enter_section_(builder_, level_, 0, null);
    result_ = AseGeneratedParserUtil.consumeTokens(builder_, 2, ASE_DROP, ASE_TRIGGER);
    pinned_ = result_;
    // Same pattern as for tables: report a missing trigger name, then parse any further names.
    result_ = result_ && AseGeneratedParserUtil.report_error_(builder_, AseGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_TRIGGER_REFERENCE));
    result_ = pinned_ && drop_trigger_statement_3(builder_, level_ + 1) && result_;
    AseGeneratedParserUtil.exit_section_(builder_, level_, marker_, ASE_DROP_TRIGGER_STATEMENT, result_, pinned_, null);
    return result_ || pinned_;
  }

  private static boolean drop_trigger_statement_3(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "drop_trigger_statement_3")) return false;
    int pos_ = AseGeneratedParserUtil.current_position_(builder_);
    while (true) {
      if (!drop_trigger_statement_3_0(builder_, level_ + 1)) break;
      if (!AseGeneratedParserUtil.empty_element_parsed_guard_(builder_, "drop_trigger_statement_3", pos_)) break;
      pos_ = AseGeneratedParserUtil.current_position_(builder_);
    }
    return true;
  }

  private static boolean drop_trigger_statement_3_0(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "drop_trigger_statement_3_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = AseGeneratedParserUtil.enter_section_(builder_);
    result_ = AseGeneratedParserUtil.consumeToken(builder_, ASE_COMMA);
    result_ = result_ && AseGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_TRIGGER_REFERENCE);
    AseGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  public static boolean drop_view_statement(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "drop_view_statement")) return false;
    if (!AseGeneratedParserUtil.nextTokenIs(builder_, ASE_DROP)) return false;
    boolean result_ = false, pinned_ = false;
    PsiBuilder.Marker marker_ = AseGeneratedParserUtil.enter_section_(builder_, level_, 0, null);
    result_ = AseGeneratedParserUtil.consumeTokens(builder_, 2, ASE_DROP, ASE_VIEW);
    pinned_ = result_;
    // View names are parsed as SQL table references.
    result_ = result_ && AseGeneratedParserUtil.report_error_(builder_, AseGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_TABLE_REFERENCE));
    // Runs whenever pinned, so later parts are still parsed after a bad view name.
    result_ = pinned_ && drop_view_statement_3(builder_, level_ + 1) && result_;
    AseGeneratedParserUtil.exit_section_(builder_, level_, marker_, ASE_DROP_VIEW_STATEMENT, result_, pinned_, null);
    return result_ || pinned_;
  }


  // (comma table_name)*
  private static boolean drop_view_statement_3(PsiBuilder builder_, int level_) {
    // Every rule fails at once when the nesting depth passes the guard's limit, instead of
    // overflowing the stack on deeply nested input.
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "drop_view_statement_3")) return false;
    while (true) {
      int pos_ = AseGeneratedParserUtil.current_position_(builder_);
      if (!drop_view_statement_3_0(builder_, level_ + 1)) break;
      // Stops the loop if an iteration succeeded without moving the position, which would
      // otherwise repeat forever. A comma not followed by a table reference makes the iteration
      // fail, and that comma is left for the caller.
      if (!AseGeneratedParserUtil.empty_element_parsed_guard_(builder_, "drop_view_statement_3", pos_)) break;
    }
    return true;
  }

  // comma table_name
  private static boolean drop_view_statement_3_0(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "drop_view_statement_3_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = AseGeneratedParserUtil.enter_section_(builder_);
    result_ = AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_COMMA);
    result_ = result_ && AseGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_TABLE_REFERENCE);
    // On failure this rolls back to the marker, so a consumed comma is returned to the input. On
    // success no node is created because the type is null.
    AseGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // as default | for aes | with encryption_key_with_option*
  static boolean encryption_key_option(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "encryption_key_option")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = AseGeneratedParserUtil.enter_section_(builder_);
    // Pin 0 means both tokens must match or nothing is consumed. A lone AS is given back, so the
    // FOR and WITH alternatives see the original position.
    result_ = AseGeneratedParserUtil.parseTokens(builder_, 0, AseTypes.ASE_AS, AseTypes.ASE_DEFAULT);
    if (!result_) result_ = AseGeneratedParserUtil.parseTokens(builder_, 0, AseTypes.ASE_FOR, AseTypes.ASE_AES);
    // "with" followed by no options at all is accepted, because encryption_key_option_2_1 returns
    // true on zero matches.
    if (!result_) result_ = encryption_key_option_2(builder_, level_ + 1);
    AseGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // with encryption_key_option_2_1
  private static boolean encryption_key_option_2(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "encryption_key_option_2")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = AseGeneratedParserUtil.enter_section_(builder_);
    result_ = AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_WITH);
    result_ = result_ && encryption_key_option_2_1(builder_, level_ + 1);
    AseGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // encryption_key_with_option*
  private static boolean encryption_key_option_2_1(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "encryption_key_option_2_1")) return false;
    while (true) {
      int pos_ = AseGeneratedParserUtil.current_position_(builder_);
      // Zero options is a valid match, so this loop always returns true.
      if (!encryption_key_with_option(builder_, level_ + 1)) break;
      if (!AseGeneratedParserUtil.empty_element_parsed_guard_(builder_, "encryption_key_option_2_1", pos_)) break;
    }
    return true;
  }

  // passwd_clause | master key | keylength number | init_vector (null | random) | pad (null | random) | [no] dual_control
  static boolean encryption_key_with_option(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "encryption_key_with_option")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = AseGeneratedParserUtil.enter_section_(builder_);
    // Alternatives are tried in this order. passwd_clause gets the first chance at the current
    // token before the fixed keyword forms.
    result_ = passwd_clause(builder_, level_ + 1);
    if (!result_) result_ = AseGeneratedParserUtil.parseTokens(builder_, 0, AseTypes.ASE_MASTER, AseTypes.ASE_KEY);
    if (!result_) result_ = encryption_key_with_option_2(builder_, level_ + 1);
    if (!result_) result_ = encryption_key_with_option_3(builder_, level_ + 1);
    if (!result_) result_ = encryption_key_with_option_4(builder_, level_ + 1);
    if (!result_) result_ = encryption_key_with_option_5(builder_, level_ + 1);
    AseGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // keylength number
  private static boolean encryption_key_with_option_2(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "encryption_key_with_option_2")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = AseGeneratedParserUtil.enter_section_(builder_);
    result_ = AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_KEYLENGTH);
    // KEYLENGTH with no number after it fails and is rolled back, so the remaining alternatives
    // can try the same position.
    result_ = result_ && AseGeneratedParserUtil.parseNumber(builder_, level_ + 1);
    AseGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // init_vector (null | random)
  private static boolean encryption_key_with_option_3(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "encryption_key_with_option_3")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = AseGeneratedParserUtil.enter_section_(builder_);
    result_ = AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_INIT_VECTOR);
    // init_vector must be followed by NULL or RANDOM. Otherwise the whole option is rolled back.
    result_ = result_ && encryption_key_with_option_3_1(builder_, level_ + 1);
    AseGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // null | random
  private static boolean encryption_key_with_option_3_1(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "encryption_key_with_option_3_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = AseGeneratedParserUtil.enter_section_(builder_);
    result_ = AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_NULL);
    if (!result_) result_ = AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_RANDOM);
    AseGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // pad (null | random)
  private static boolean encryption_key_with_option_4(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "encryption_key_with_option_4")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = AseGeneratedParserUtil.enter_section_(builder_);
    result_ = AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_PAD);
    // This uses the same NULL or RANDOM choice as init_vector, kept as its own rule.
    result_ = result_ && encryption_key_with_option_4_1(builder_, level_ + 1);
    AseGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // null | random
  private static boolean encryption_key_with_option_4_1(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "encryption_key_with_option_4_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = AseGeneratedParserUtil.enter_section_(builder_);
    result_ = AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_NULL);
    if (!result_) result_ = AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_RANDOM);
    AseGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // [no] dual_control
  private static boolean encryption_key_with_option_5(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "encryption_key_with_option_5")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = AseGeneratedParserUtil.enter_section_(builder_);
    // This always succeeds because NO is optional, so the alternative only depends on DUAL_CONTROL
    // being present.
    result_ = encryption_key_with_option_5_0(builder_, level_ + 1);
    result_ = result_ && AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_DUAL_CONTROL);
    AseGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // [no]
  private static boolean encryption_key_with_option_5_0(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "encryption_key_with_option_5_0")) return false;
    // The result is ignored on purpose: a missing NO is not a failure.
    AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_NO);
    return true;
  }

  // exclusive (membership | activation) role_name
  static boolean exclusive_membership(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "exclusive_membership")) return false;
    // This quick check avoids opening a marker when the statement does not start with EXCLUSIVE.
    if (!AseGeneratedParserUtil.nextTokenIs(builder_, AseTypes.ASE_EXCLUSIVE)) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = AseGeneratedParserUtil.enter_section_(builder_);
    result_ = AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_EXCLUSIVE);
    result_ = result_ && exclusive_membership_1(builder_, level_ + 1);
    // The role reference is required: EXCLUSIVE MEMBERSHIP with no role name fails as a whole.
    result_ = result_ && AseGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_ROLE_REFERENCE);
    AseGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // membership | activation
  private static boolean exclusive_membership_1(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "exclusive_membership_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = AseGeneratedParserUtil.enter_section_(builder_);
    result_ = AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_MEMBERSHIP);
    if (!result_) result_ = AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_ACTIVATION);
    AseGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // constraint_name foreign key column_list_as_ref_list foreign_key_references_clause
  public static boolean foreign_key_definition(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "foreign_key_definition")) return false;
    // The rule may start with CONSTRAINT or FOREIGN. Any other token fails here before a marker is
    // opened. "<constraint>" names the expected element in error messages.
    if (!AseGeneratedParserUtil.nextTokenIs(builder_, "<constraint>", AseTypes.ASE_CONSTRAINT, AseTypes.ASE_FOREIGN)) return false;
    boolean result_ = false, pinned_ = false;
    // A frame section is needed so that pinned_ can keep the partial node on failure.
    PsiBuilder.Marker marker_ = AseGeneratedParserUtil.enter_section_(builder_, level_, 0, "<constraint>");
    result_ = constraint_name(builder_, level_ + 1);
    result_ = result_ && AseGeneratedParserUtil.consumeTokens(builder_, 1, AseTypes.ASE_FOREIGN, AseTypes.ASE_KEY);
    pinned_ = result_;
    // Once FOREIGN KEY has been consumed the rule is pinned. Every remaining part is still
    // attempted, each failure is reported as an error, and the method returns true, so a
    // FOREIGN_KEY_DEFINITION node always appears even when the column list or the references
    // clause is missing.
    result_ = result_ && AseGeneratedParserUtil.report_error_(builder_, AseGeneratedParser.column_list_as_ref_list(builder_, level_ + 1));
    // The sub-call comes before the "&& result_" so that the references clause is still parsed
    // after the column list has failed.
    result_ = pinned_ && foreign_key_references_clause(builder_, level_ + 1) && result_;
    AseGeneratedParserUtil.exit_section_(builder_, level_, marker_, AseTypes.ASE_FOREIGN_KEY_DEFINITION, result_, pinned_, null);
    return result_ || pinned_;
  }

  // references table_opt_column_list [match full]
  static boolean foreign_key_references_clause(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "foreign_key_references_clause")) return false;
    if (!AseGeneratedParserUtil.nextTokenIs(builder_, AseTypes.ASE_REFERENCES)) return false;
    boolean result_ = false, pinned_ = false;
    PsiBuilder.Marker marker_ = AseGeneratedParserUtil.enter_section_(builder_, level_, 0, null);
    result_ = AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_REFERENCES);
    // Pinned on REFERENCES, so a missing table or column list is reported as an error and the
    // clause still returns true.
    pinned_ = result_;
    result_ = result_ && AseGeneratedParserUtil.report_error_(builder_, AseGeneratedParser.table_opt_column_list(builder_, level_ + 1));
    result_ = pinned_ && foreign_key_references_clause_2(builder_, level_ + 1) && result_;
    AseGeneratedParserUtil.exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  // [match full]
  private static boolean foreign_key_references_clause_2(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "foreign_key_references_clause_2")) return false;
    // MATCH must be followed by FULL. A lone MATCH is not consumed and the clause still succeeds.
    AseGeneratedParserUtil.parseTokens(builder_, 0, AseTypes.ASE_MATCH, AseTypes.ASE_FULL);
    return true;
  }

  // full | minimal
  static boolean full_minimal(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "full_minimal")) return false;
    if (!AseGeneratedParserUtil.nextTokenIs(builder_, "", AseTypes.ASE_FULL, AseTypes.ASE_MINIMAL)) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = AseGeneratedParserUtil.enter_section_(builder_);
    result_ = AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_FULL);
    if (!result_) result_ = AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_MINIMAL);
    AseGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // function | func
  static boolean func_or_function(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "func_or_function")) return false;
    if (!AseGeneratedParserUtil.nextTokenIs(builder_, "", AseTypes.ASE_FUNC, AseTypes.ASE_FUNCTION)) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = AseGeneratedParserUtil.enter_section_(builder_);
    // FUNCTION and FUNC are separate tokens, so the order of these two checks does not change the
    // result.
    result_ = AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_FUNCTION);
    if (!result_) result_ = AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_FUNC);
    AseGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // grant grant_statement_1
  public static boolean grant_statement(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "grant_statement")) return false;
    if (!AseGeneratedParserUtil.nextTokenIs(builder_, AseTypes.ASE_GRANT)) return false;
    boolean result_ = false, pinned_ = false;
    PsiBuilder.Marker marker_ = AseGeneratedParserUtil.enter_section_(builder_, level_, 0, null);
    result_ = AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_GRANT);
    // Pinned on GRANT, so any text after GRANT yields a GRANT_STATEMENT node with errors rather
    // than no node.
    pinned_ = result_;
    result_ = result_ && grant_statement_1(builder_, level_ + 1);
    AseGeneratedParserUtil.exit_section_(builder_, level_, marker_, AseTypes.ASE_GRANT_STATEMENT, result_, pinned_, null);
    return result_ || pinned_;
  }

  // grant_statement_1_0 | grant_statement_1_1 | grant_statement_1_2 | grant_statement_1_3 | default_permissions_clause
  private static boolean grant_statement_1(PsiBuilder builder_, int level_) {
    // Alternatives are tried in order and the first success wins. default_permissions_clause is
    // only reached when none of the four forms above matches.
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "grant_statement_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = AseGeneratedParserUtil.enter_section_(builder_);
    result_ = grant_statement_1_0(builder_, level_ + 1);
    if (!result_) result_ = grant_statement_1_1(builder_, level_ + 1);
    if (!result_) result_ = grant_statement_1_2(builder_, level_ + 1);
    if (!result_) result_ = grant_statement_1_3(builder_, level_ + 1);
    if (!result_) result_ = default_permissions_clause(builder_, level_ + 1);
    AseGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // all [privileges] [securable [where_clause] [as_predicate_clause]] grant_to_clause [with grant option]
  private static boolean grant_statement_1_0(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "grant_statement_1_0")) return false;
    boolean result_ = false, pinned_ = false;
    PsiBuilder.Marker marker_ = AseGeneratedParserUtil.enter_section_(builder_, level_, 0, null);
    // Pinned on ALL. Once ALL is consumed this alternative always returns true, so
    // grant_statement_1 never tries the alternatives after it for that input.
    result_ = AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_ALL);
    pinned_ = result_;
    result_ = result_ && AseGeneratedParserUtil.report_error_(builder_, grant_statement_1_0_1(builder_, level_ + 1));
    // With pinned_ true, each later part runs even if an earlier one failed. This lets a statement
    // such as "grant all to x" parse past a bad securable and still reach grant_to_clause.
    result_ = pinned_ && AseGeneratedParserUtil.report_error_(builder_, grant_statement_1_0_2(builder_, level_ + 1)) && result_;
    result_ = pinned_ && AseGeneratedParserUtil.report_error_(builder_, grant_to_clause(builder_, level_ + 1)) && result_;
    result_ = pinned_ && grant_statement_1_0_4(builder_, level_ + 1) && result_;
    AseGeneratedParserUtil.exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  // [privileges]
  private static boolean grant_statement_1_0_1(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "grant_statement_1_0_1")) return false;
    AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_PRIVILEGES);
    return true;
  }

  // [securable [where_clause] [as_predicate_clause]]
  private static boolean grant_statement_1_0_2(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "grant_statement_1_0_2")) return false;
    // The securable part is optional in the ALL form: its result is ignored and the method always
    // returns true.
    grant_statement_1_0_2_0(builder_, level_ + 1);
    return true;
  }

  // securable [where_clause] [as_predicate_clause]
  private static boolean grant_statement_1_0_2_0(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "grant_statement_1_0_2_0")) return false;
    boolean result_ = false, pinned_ = false;
    PsiBuilder.Marker marker_ = AseGeneratedParserUtil.enter_section_(builder_, level_, 0, null);
    result_ = securable(builder_, level_ + 1);
    pinned_ = result_;
    // The where and as-predicate parts are optional, so a pinned securable on its own is a full
    // match.
    result_ = result_ && AseGeneratedParserUtil.report_error_(builder_, grant_statement_1_0_2_0_1(builder_, level_ + 1));
    result_ = pinned_ && grant_statement_1_0_2_0_2(builder_, level_ + 1) && result_;
    AseGeneratedParserUtil.exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  // [where_clause]
  private static boolean grant_statement_1_0_2_0_1(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "grant_statement_1_0_2_0_1")) return false;
    // Only the call is made. A missing WHERE clause never counts as a failure here.
    AseDmlParsing.where_clause(builder_, level_ + 1);
    return true;
  }

  // [as_predicate_clause]
  private static boolean grant_statement_1_0_2_0_2(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "grant_statement_1_0_2_0_2")) return false;
    as_predicate_clause(builder_, level_ + 1);
    return true;
  }

  // [with grant option]
  private static boolean grant_statement_1_0_4(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "grant_statement_1_0_4")) return false;
    // Pin 1 means that after WITH is matched a missing GRANT or OPTION is reported as an error and
    // WITH is not given back. Without WITH nothing is consumed and the method still returns true.
    AseGeneratedParserUtil.parseTokens(builder_,1, AseTypes.ASE_WITH, AseTypes.ASE_GRANT, AseTypes.ASE_OPTION);
    return true;
  }

  // privilege_list securable [where_clause] [as_predicate_clause] grant_to_clause grant_statement_1_1_5
  private static boolean grant_statement_1_1(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "grant_statement_1_1")) return false;
    boolean result_ = false, pinned_ = false;
    PsiBuilder.Marker marker_ = AseGeneratedParserUtil.enter_section_(builder_, level_, 0, null);
    // Pinned on privilege_list. Unlike the ALL form, the securable here is required, and its
    // absence is reported as an error.
    result_ = privilege_list(builder_, level_ + 1);
    pinned_ = result_;
    result_ = result_ && AseGeneratedParserUtil.report_error_(builder_, securable(builder_, level_ + 1));
    result_ = pinned_ && AseGeneratedParserUtil.report_error_(builder_, grant_statement_1_1_2(builder_, level_ + 1)) && result_;
    result_ = pinned_ && AseGeneratedParserUtil.report_error_(builder_, grant_statement_1_1_3(builder_, level_ + 1)) && result_;
    result_ = pinned_ && AseGeneratedParserUtil.report_error_(builder_, grant_to_clause(builder_, level_ + 1)) && result_;
    result_ = pinned_ && grant_statement_1_1_5(builder_, level_ + 1) && result_;
    AseGeneratedParserUtil.exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  // [where_clause]
  private static boolean grant_statement_1_1_2(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "grant_statement_1_1_2")) return false;
    AseDmlParsing.where_clause(builder_, level_ + 1);
    return true;
  }

  // [as_predicate_clause]
  private static boolean grant_statement_1_1_3(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "grant_statement_1_1_3")) return false;
    as_predicate_clause(builder_, level_ + 1);
    return true;
  }

  /* ********************************************************** */
  // [WITH GRANT OPTION]
  private static boolean grant_statement_1_1_5(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "grant_statement_1_1_5")) return false;
    // The pin of 1 commits once WITH is consumed, so a missing GRANT or OPTION is reported rather
    // than backtracked. The rule returns true either way, because the whole clause is optional.
    parseTokens(builder_, 1, ASE_WITH, ASE_GRANT, ASE_OPTION);
    return true;
  }

  /* ********************************************************** */
  // command_list grant_to_clause grant_statement_1_2_2 grant_statement_1_2_3
  private static boolean grant_statement_1_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "grant_statement_1_2")) return false;
    boolean result_ = false, pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, 0, null);
    result_ = command_list(builder_, level_+1);
    pinned_ = result_; // pin = 1
    // This differs from the lines below: if command_list failed, nothing is pinned,
    // grant_to_clause is skipped, and the section is discarded.
    result_ = result_ && report_error_(builder_, grant_to_clause(builder_, level_+1));
    // Once command_list has matched, each later part is still tried even if an earlier one failed.
    // The pinned_ check comes first so the call always runs, and result_ comes last so a failure
    // is kept. With result_ first, one missing piece would skip everything after it.
    result_ = pinned_ && report_error_(builder_, grant_statement_1_2_2(builder_, level_+1)) && result_;
    result_ = pinned_ && grant_statement_1_2_3(builder_, level_+1) && result_;
    exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    // Returning true when pinned means callers treat a partial GRANT as this alternative and do
    // not backtrack into another. The missing parts show up as reported errors.
    return result_ || pinned_;
  }

  /* ********************************************************** */
  // (RESTRICT ROLE role_ref_list | ALL | SYSTEM)?
  private static boolean grant_statement_1_2_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "grant_statement_1_2_2")) return false;
    grant_statement_1_2_2_0(builder_, level_+1);
    return true;
  }

  // RESTRICT ROLE role_ref_list | ALL | SYSTEM
  private static boolean grant_statement_1_2_2_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "grant_statement_1_2_2_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = grant_statement_1_2_2_0_0(builder_, level_+1);
    // Alternatives are tried in order and the first match wins. Each begins with a distinct
    // keyword, so reordering changes only speed, not results.
    if (!result_) result_ = consumeToken(builder_, ASE_ALL);
    if (!result_) result_ = consumeToken(builder_, ASE_SYSTEM);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // RESTRICT ROLE role_ref_list
  private static boolean grant_statement_1_2_2_0_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "grant_statement_1_2_2_0_0")) return false;
    boolean result_ = false, pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, 0, null);
    // Once RESTRICT is consumed, this alternative is committed. A missing ROLE or role list is
    // reported, and ALL and SYSTEM are not tried.
    result_ = consumeTokens(builder_, 1, ASE_RESTRICT, ASE_ROLE);
    pinned_ = result_; // pin = 1
    result_ = result_ && role_ref_list(builder_, level_+1);
    exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  /* ********************************************************** */
  // [WITH GRANT OPTION]
  private static boolean grant_statement_1_2_3(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "grant_statement_1_2_3")) return false;
    parseTokens(builder_, 1, ASE_WITH, ASE_GRANT, ASE_OPTION);
    return true;
  }

  /* ********************************************************** */
  // ROLE role_ref_list TO role_ref_list
  private static boolean grant_statement_1_3(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "grant_statement_1_3")) return false;
    boolean result_ = false, pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, 0, null);
    result_ = consumeToken(builder_, ASE_ROLE);
    pinned_ = result_; // pin = 1
    result_ = result_ && report_error_(builder_, role_ref_list(builder_, level_+1));
    result_ = pinned_ && report_error_(builder_, consumeToken(builder_, ASE_TO)) && result_;
    // The second role list is parsed even after a missing TO, so role names after the error still
    // become references.
    result_ = pinned_ && role_ref_list(builder_, level_+1) && result_;
    exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  /* ********************************************************** */
  // TO (PUBLIC | user_ref_list)
  static boolean grant_to_clause(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "grant_to_clause")) return false;
    // This cheap look-ahead fails without opening a section or consuming anything, so callers can
    // try other alternatives at no cost.
    if (!nextTokenIs(builder_, ASE_TO)) return false;
    boolean result_ = false, pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, 0, null);
    result_ = consumeToken(builder_, ASE_TO);
    pinned_ = result_; // pin = 1
    result_ = result_ && grant_to_clause_1(builder_, level_+1);
    exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  // PUBLIC | user_ref_list
  private static boolean grant_to_clause_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "grant_to_clause_1")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, ASE_PUBLIC);
    if (!result_) result_ = user_ref_list(builder_, level_+1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /* ********************************************************** */
  // identifier with_compression_clause? on_segment_clause?
  public static boolean hash_partition_definition(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "hash_partition_definition")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_, level_, 0, "<hash partition definition>");
    result_ = parseIdentifier(builder_, level_+1);
    result_ = result_ && hash_partition_definition_1(builder_, level_+1);
    result_ = result_ && hash_partition_definition_2(builder_, level_+1);
    // The node is typed ASE_PARTITION_DEFINITION only on success. The frame name is used in error
    // messages when no identifier is found.
    exit_section_(builder_, level_, marker_, ASE_PARTITION_DEFINITION, result_, false, null);
    return result_;
  }

  // with_compression_clause?
  private static boolean hash_partition_definition_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "hash_partition_definition_1")) return false;
    // The result is ignored because the compression and segment clauses are optional. Each one
    // consumes nothing when absent.
    with_compression_clause(builder_, level_+1);
    return true;
  }

  // on_segment_clause?
  private static boolean hash_partition_definition_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "hash_partition_definition_2")) return false;
    on_segment_clause(builder_, level_+1);
    return true;
  }

  /* ********************************************************** */
  // '(' hash_partition_definition hash_partition_list_2* ')'
  static boolean hash_partition_list(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "hash_partition_list")) return false;
    if (!nextTokenIs(builder_, ASE_LEFT_PAREN)) return false;
    boolean result_ = false, pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, 0, null);
    result_ = consumeToken(builder_, ASE_LEFT_PAREN);
    pinned_ = result_; // pin = 1
    result_ = result_ && report_error_(builder_, hash_partition_definition(builder_, level_+1));
    result_ = pinned_ && report_error_(builder_, hash_partition_list_2(builder_, level_+1)) && result_;
    // The closing parenthesis is checked even after a bad definition. Parsing can then
    // resynchronise on it instead of leaving the list open.
    result_ = pinned_ && consumeToken(builder_, ASE_RIGHT_PAREN) && result_;
    exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  // hash_partition_list_2*
  private static boolean hash_partition_list_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "hash_partition_list_2")) return false;
    while (true) {
      int pos_ = current_position_(builder_);
      if (!hash_partition_list_2_0(builder_, level_+1)) break;
      // This stops the loop when an iteration consumed no tokens. Without it, a repeated element
      // that can match empty input would spin forever at the same position.
      if (!empty_element_parsed_guard_(builder_, "hash_partition_list_2", pos_)) break;
    }
    return true;
  }

  // ',' hash_partition_definition
  private static boolean hash_partition_list_2_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "hash_partition_list_2_0")) return false;
    boolean result_ = false, pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, 0, null);
    result_ = consumeToken(builder_, ASE_COMMA);
    pinned_ = result_; // pin = 1
    // The comma is pinned here but not in index_partition_clause_2_0_1_0. A trailing comma in a
    // hash partition list commits and reports a missing definition. There, the comma is rolled
    // back and the loop ends.
    result_ = result_ && hash_partition_definition(builder_, level_+1);
    exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  /* ********************************************************** */
  // HASH column_list_as_ref_list (hash_partitions_clause_2_0 | hash_partition_list)
  static boolean hash_partitions_clause(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "hash_partitions_clause")) return false;
    if (!nextTokenIs(builder_, ASE_HASH)) return false;
    boolean result_ = false, pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, 0, null);
    result_ = consumeToken(builder_, ASE_HASH);
    pinned_ = result_; // pin = 1
    result_ = result_ && report_error_(builder_, column_list_as_ref_list(builder_, level_+1));
    // This runs even when the column list was reported missing, so the partition count or list
    // after it is still parsed.
    result_ = pinned_ && hash_partitions_clause_2(builder_, level_+1) && result_;
    exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  // hash_partitions_clause_2_0 | hash_partition_list
  private static boolean hash_partitions_clause_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "hash_partitions_clause_2")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    // The count form is tried first. It must start with a number, while hash_partition_list must
    // start with '(', so at most one of them can match.
    result_ = hash_partitions_clause_2_0(builder_, level_+1);
    if (!result_) result_ = hash_partition_list(builder_, level_+1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // number on_segment_list_clause?
  private static boolean hash_partitions_clause_2_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "hash_partitions_clause_2_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    // If no number is present, the section rolls back and the parenthesised list is tried instead.
    result_ = parseNumber(builder_, level_+1);
    result_ = result_ && hash_partitions_clause_2_0_1(builder_, level_+1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // on_segment_list_clause?
  private static boolean hash_partitions_clause_2_0_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "hash_partitions_clause_2_0_1")) return false;
    on_segment_list_clause(builder_, level_+1);
    return true;
  }

  /* ********************************************************** */
  // IDENTITY
  static boolean identity_constraint_definition(PsiBuilder builder_, int level_) {
    // A single token with no nesting, so no recursion guard or section is needed. On a mismatch,
    // nothing is consumed.
    return consumeToken(builder_, ASE_IDENTITY);
  }

  /* ********************************************************** */
  // FILLFACTOR OP_EQ number_string
  //| MAX_ROWS_PER_PAGE OP_EQ number_string
  //| RESERVEPAGEGAP OP_EQ number_string
  //| CONSUMERS OP_EQ number_string
  //| IGNORE_DUP_KEY
  //| SORTED_DATA
  //| IGNORE_DUP_ROW
  //| ALLOW_DUP_ROW
  //| STATISTICS USING number VALUES
  static boolean index_option(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "index_option")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    // The four KEYWORD = value options are all-or-nothing. For example, FILLFACTOR without '=' or
    // a number consumes nothing, and the remaining options are tried from the same position.
    result_ = index_option_0(builder_, level_+1);
    if (!result_) result_ = index_option_1(builder_, level_+1);
    if (!result_) result_ = index_option_2(builder_, level_+1);
    if (!result_) result_ = index_option_3(builder_, level_+1);
    if (!result_) result_ = consumeToken(builder_, ASE_IGNORE_DUP_KEY);
    if (!result_) result_ = consumeToken(builder_, ASE_SORTED_DATA);
    if (!result_) result_ = consumeToken(builder_, ASE_IGNORE_DUP_ROW);
    if (!result_) result_ = consumeToken(builder_, ASE_ALLOW_DUP_ROW);
    if (!result_) result_ = index_option_8(builder_, level_+1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // FILLFACTOR OP_EQ number_string
  private static boolean index_option_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "index_option_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, ASE_FILLFACTOR);
    result_ = result_ && consumeToken(builder_, ASE_OP_EQ);
    result_ = result_ && number_string(builder_, level_+1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // MAX_ROWS_PER_PAGE OP_EQ number_string
  private static boolean index_option_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "index_option_1")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, ASE_MAX_ROWS_PER_PAGE);
    result_ = result_ && consumeToken(builder_, ASE_OP_EQ);
    result_ = result_ && number_string(builder_, level_+1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // RESERVEPAGEGAP OP_EQ number_string
  private static boolean index_option_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "index_option_2")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, ASE_RESERVEPAGEGAP);
    result_ = result_ && consumeToken(builder_, ASE_OP_EQ);
    result_ = result_ && number_string(builder_, level_+1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // CONSUMERS OP_EQ number_string
  private static boolean index_option_3(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "index_option_3")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, ASE_CONSUMERS);
    result_ = result_ && consumeToken(builder_, ASE_OP_EQ);
    result_ = result_ && number_string(builder_, level_+1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // STATISTICS USING number VALUES
  private static boolean index_option_8(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "index_option_8")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    // Pin 0 means no partial commit: STATISTICS without USING, a number and VALUES leaves the
    // input untouched, and index_option fails.
    result_ = consumeTokens(builder_, 0, ASE_STATISTICS, ASE_USING);
    result_ = result_ && parseNumber(builder_, level_+1);
    result_ = result_ && consumeToken(builder_, ASE_VALUES);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /* ********************************************************** */
  // LOCAL INDEX [index_partition_clause_2_0]
  static boolean index_partition_clause(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "index_partition_clause")) return false;
    if (!nextTokenIs(builder_, ASE_LOCAL)) return false;
    boolean result_ = false, pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, 0, null);
    // Once LOCAL is consumed, the clause is committed. A missing INDEX is reported, not
    // backtracked, and the partition tails that follow stay optional.
    result_ = consumeTokens(builder_, 1, ASE_LOCAL, ASE_INDEX);
    pinned_ = result_; // pin = 1
    result_ = result_ && index_partition_clause_2(builder_, level_+1);
    exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  // [index_partition_clause_2_0]
  private static boolean index_partition_clause_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "index_partition_clause_2")) return false;
    // The result is ignored: LOCAL INDEX alone is complete, so a missing or failed tail list is
    // not an error here.
    index_partition_clause_2_0(builder_, level_+1);
    return true;
  }

  // index_partition_tail index_partition_clause_2_0_1
  private static boolean index_partition_clause_2_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "index_partition_clause_2_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = index_partition_tail(builder_, level_+1);
    result_ = result_ && index_partition_clause_2_0_1(builder_, level_+1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // (',' index_partition_tail)*
  private static boolean index_partition_clause_2_0_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "index_partition_clause_2_0_1")) return false;
    while (true) {
      int pos_ = current_position_(builder_);
      if (!index_partition_clause_2_0_1_0(builder_, level_+1)) break;
      if (!empty_element_parsed_guard_(builder_, "index_partition_clause_2_0_1", pos_)) break;
    }
    return true;
  }

  // ',' index_partition_tail
  private static boolean index_partition_clause_2_0_1_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "index_partition_clause_2_0_1_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, ASE_COMMA);
    // Not pinned: if no tail follows the comma, the section rolls back the comma. The stray comma
    // is then left for the enclosing rule.
    result_ = result_ && index_partition_tail(builder_, level_+1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /* ********************************************************** */
  // (index_partition_tail_0_0
  //| index_partition_tail_0_1) index_partition_tail_1
  static boolean index_partition_tail(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "index_partition_tail")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = index_partition_tail_0(builder_, level_+1);
    result_ = result_ && index_partition_tail_1(builder_, level_+1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // index_partition_tail_0_0
  //| index_partition_tail_0_1
  private static boolean index_partition_tail_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "index_partition_tail_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = index_partition_tail_0_0(builder_, level_+1);
    // The first alternative wins. The second is tried only after the first has been fully rolled
    // back by its own section.
    if (!result_) result_ = index_partition_tail_0_1(builder_, level_+1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }


  /**
   * Passed to with_options_clause as a callback so each entry inside the WITH list is parsed by
   * key_option, one level deeper than the caller.
   */

  // partition_reference &ON
  private static boolean index_partition_tail_0_0(PsiBuilder builder_, int level_) {
    // Every rule starts with this guard; it fails the rule when nesting gets too deep, and each
    // nested call passes level_ + 1 so the depth keeps growing.
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "index_partition_tail_0_0")) return false;
    boolean r_ = false;
    Marker m_ = AseGeneratedParserUtil.enter_section_(builder_);
    r_ = AseGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_PARTITION_REFERENCE);
    r_ = r_ && index_partition_tail_0_0_1(builder_, level_ + 1);
    // On failure the section rolls the builder back to its marker, so a later alternative starts
    // from the same token.
    AseGeneratedParserUtil.exit_section_(builder_, m_, null, r_);
    return r_;
  }

  // &ON
  private static boolean index_partition_tail_0_0_1(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "index_partition_tail_0_0_1")) return false;
    boolean r_ = false;
    // The ON token is only looked ahead at: the section is rolled back afterwards, so ON is left
    // for the caller's on_segment_clause while still deciding that this branch matches.
    Marker m_ = AseGeneratedParserUtil.enter_section_(builder_, level_, 8, null);
    r_ = AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_ON);
    AseGeneratedParserUtil.exit_section_(builder_, level_, m_, null, r_, false, null);
    return r_;
  }

  // statement_recover index_reference
  private static boolean index_partition_tail_0_1(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "index_partition_tail_0_1")) return false;
    boolean r_ = false;
    Marker m_ = AseGeneratedParserUtil.enter_section_(builder_);
    r_ = AseGeneratedParser.statement_recover(builder_, level_ + 1);
    r_ = r_ && AseGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_INDEX_REFERENCE);
    AseGeneratedParserUtil.exit_section_(builder_, m_, null, r_);
    return r_;
  }

  // on_segment_clause?
  private static boolean index_partition_tail_1(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "index_partition_tail_1")) return false;
    // Optional: the result is discarded and the rule always returns true.
    on_segment_clause(builder_, level_ + 1);
    return true;
  }

  /* ********************************************************** */
  // USING CLUSTERED index_column_list_as_ref_list '=' expr WITH MAX number KEY
  //   | (CLUSTERED | NONCLUSTERED)? index_column_list_as_ref_list with_options_clause? on_segment_clause?
  static boolean key_definition_tail(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "key_definition_tail")) return false;
    boolean r_ = false;
    Marker m_ = AseGeneratedParserUtil.enter_section_(builder_);
    // The USING CLUSTERED form is tried first and needs every token down to KEY, or it rolls back
    // entirely. Only then is the plain column-list form tried from the same position.
    r_ = key_definition_tail_0(builder_, level_ + 1);
    if (!r_) r_ = key_definition_tail_1(builder_, level_ + 1);
    AseGeneratedParserUtil.exit_section_(builder_, m_, null, r_);
    return r_;
  }

  // using clustered index_column_list_as_ref_list = expr with max number key
  private static boolean key_definition_tail_0(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "key_definition_tail_0")) return false;
    boolean r_ = false;
    Marker m_ = AseGeneratedParserUtil.enter_section_(builder_);
    // USING and CLUSTERED must appear as an adjacent pair. A lone CLUSTERED falls through to the
    // second alternative.
    r_ = AseGeneratedParserUtil.consumeTokens(builder_, 0, AseTypes.ASE_USING, AseTypes.ASE_CLUSTERED);
    r_ = r_ && AseGeneratedParser.index_column_list_as_ref_list(builder_, level_ + 1);
    r_ = r_ && AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_OP_EQ);
    r_ = r_ && AseGeneratedParserUtil.parseSimpleExpression(builder_, level_ + 1, 3);
    r_ = r_ && AseGeneratedParserUtil.consumeTokens(builder_, 0, AseTypes.ASE_WITH, AseTypes.ASE_MAX);
    r_ = r_ && AseGeneratedParserUtil.parseNumber(builder_, level_ + 1);
    r_ = r_ && AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_KEY);
    AseGeneratedParserUtil.exit_section_(builder_, m_, null, r_);
    return r_;
  }

  // (clustered | nonclustered)? index_column_list_as_ref_list with_options_clause? on_segment_clause?
  private static boolean key_definition_tail_1(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "key_definition_tail_1")) return false;
    boolean r_ = false;
    Marker m_ = AseGeneratedParserUtil.enter_section_(builder_);
    // Always succeeds: the CLUSTERED/NONCLUSTERED prefix is optional, so a bare column list is
    // accepted.
    r_ = key_definition_tail_1_0(builder_, level_ + 1);
    r_ = r_ && AseGeneratedParser.index_column_list_as_ref_list(builder_, level_ + 1);
    r_ = r_ && key_definition_tail_1_2(builder_, level_ + 1);
    r_ = r_ && key_definition_tail_1_3(builder_, level_ + 1);
    AseGeneratedParserUtil.exit_section_(builder_, m_, null, r_);
    return r_;
  }

  // (clustered | nonclustered)?
  private static boolean key_definition_tail_1_0(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "key_definition_tail_1_0")) return false;
    // The result is ignored on purpose: an absent keyword is allowed, and the inner section has
    // already rolled back.
    key_definition_tail_1_0_0(builder_, level_ + 1);
    return true;
  }

  // clustered | nonclustered
  private static boolean key_definition_tail_1_0_0(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "key_definition_tail_1_0_0")) return false;
    boolean r_ = false;
    Marker m_ = AseGeneratedParserUtil.enter_section_(builder_);
    r_ = AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_CLUSTERED);
    if (!r_) r_ = AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_NONCLUSTERED);
    AseGeneratedParserUtil.exit_section_(builder_, m_, null, r_);
    return r_;
  }

  // with_options_clause?
  private static boolean key_definition_tail_1_2(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "key_definition_tail_1_2")) return false;
    // Optional clause. Its result is dropped so that a missing WITH never fails the key
    // definition.
    AseGeneratedParser.with_options_clause(builder_, level_ + 1, key_option_parser_);
    return true;
  }

  // on_segment_clause?
  private static boolean key_definition_tail_1_3(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "key_definition_tail_1_3")) return false;
    on_segment_clause(builder_, level_ + 1);
    return true;
  }

  /* ********************************************************** */
  // FILLFACTOR '=' number_string | MAX_ROWS_PER_PAGE '=' number_string | RESERVEPAGEGAP '=' number_string | dml_logging_option
  static boolean key_option(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "key_option")) return false;
    boolean r_ = false;
    Marker m_ = AseGeneratedParserUtil.enter_section_(builder_);
    // The alternatives are tried in order. The three keyword forms each begin with a different
    // token, so at most one of them can match before dml_logging_option is tried.
    r_ = key_option_0(builder_, level_ + 1);
    if (!r_) r_ = key_option_1(builder_, level_ + 1);
    if (!r_) r_ = key_option_2(builder_, level_ + 1);
    if (!r_) r_ = dml_logging_option(builder_, level_ + 1);
    AseGeneratedParserUtil.exit_section_(builder_, m_, null, r_);
    return r_;
  }

  // FILLFACTOR '=' number_string
  private static boolean key_option_0(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "key_option_0")) return false;
    boolean r_ = false;
    Marker m_ = AseGeneratedParserUtil.enter_section_(builder_);
    // Requires the full "FILLFACTOR = n" triple. If the number is missing, the section rolls back
    // and the next alternative is tried.
    r_ = AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_FILLFACTOR);
    r_ = r_ && AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_OP_EQ);
    r_ = r_ && AseGeneratedParser.number_string(builder_, level_ + 1);
    AseGeneratedParserUtil.exit_section_(builder_, m_, null, r_);
    return r_;
  }

  // MAX_ROWS_PER_PAGE '=' number_string
  private static boolean key_option_1(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "key_option_1")) return false;
    boolean r_ = false;
    Marker m_ = AseGeneratedParserUtil.enter_section_(builder_);
    r_ = AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_MAX_ROWS_PER_PAGE);
    r_ = r_ && AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_OP_EQ);
    r_ = r_ && AseGeneratedParser.number_string(builder_, level_ + 1);
    AseGeneratedParserUtil.exit_section_(builder_, m_, null, r_);
    return r_;
  }

  // RESERVEPAGEGAP '=' number_string
  private static boolean key_option_2(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "key_option_2")) return false;
    boolean r_ = false;
    Marker m_ = AseGeneratedParserUtil.enter_section_(builder_);
    r_ = AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_RESERVEPAGEGAP);
    r_ = r_ && AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_OP_EQ);
    r_ = r_ && AseGeneratedParser.number_string(builder_, level_ + 1);
    AseGeneratedParserUtil.exit_section_(builder_, m_, null, r_);
    return r_;
  }

  /* ********************************************************** */
  // '(' number_literal (',' number_literal)? ')'
  static boolean length_and_precision_definition(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "length_and_precision_definition")) return false;
    // Fails fast without a marker or error message when the clause doesn't open with '('. This
    // keeps the clause usable as an optional part of a caller.
    if (!AseGeneratedParserUtil.nextTokenIs(builder_, AseTypes.ASE_LEFT_PAREN)) return false;
    boolean r_ = false;
    boolean p_ = false;
    // Pinned section: once '(' is consumed, p_ stays true and the rule reports success even if
    // later parts fail. Their errors are reported in place instead of being rolled back.
    Marker m_ = AseGeneratedParserUtil.enter_section_(builder_, level_, 0, null);
    r_ = AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_LEFT_PAREN);
    p_ = r_;
    r_ = r_ && AseGeneratedParserUtil.report_error_(builder_, AseGeneratedParserUtil.parseNumber(builder_, level_ + 1));
    // The sub-rule call comes before "&& r_", so it still runs after an earlier failure and the
    // parser keeps consuming the rest of the clause. For "(10, 2)" both numbers and ')' match. For
    // "(10" an error is reported at the missing ')', yet the rule returns true.
    r_ = p_ && AseGeneratedParserUtil.report_error_(builder_, length_and_precision_definition_2(builder_, level_ + 1)) && r_;
    r_ = p_ && AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_RIGHT_PAREN) && r_;
    AseGeneratedParserUtil.exit_section_(builder_, level_, m_, null, r_, p_, null);
    return r_ || p_;
  }

  // (',' number_literal)?
  private static boolean length_and_precision_definition_2(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "length_and_precision_definition_2")) return false;
    length_and_precision_definition_2_0(builder_, level_ + 1);
    return true;
  }

  // ',' number_literal
  private static boolean length_and_precision_definition_2_0(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "length_and_precision_definition_2_0")) return false;
    boolean r_ = false;
    Marker m_ = AseGeneratedParserUtil.enter_section_(builder_);
    r_ = AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_COMMA);
    r_ = r_ && AseGeneratedParserUtil.parseNumber(builder_, level_ + 1);
    AseGeneratedParserUtil.exit_section_(builder_, m_, null, r_);
    return r_;
  }

  /* ********************************************************** */
  // '(' number_literal ')'
  static boolean length_definition(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "length_definition")) return false;
    // Same pinning scheme as length_and_precision_definition, but only one number is allowed
    // between the parentheses.
    if (!AseGeneratedParserUtil.nextTokenIs(builder_, AseTypes.ASE_LEFT_PAREN)) return false;
    boolean r_ = false;
    boolean p_ = false;
    Marker m_ = AseGeneratedParserUtil.enter_section_(builder_, level_, 0, null);
    r_ = AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_LEFT_PAREN);
    p_ = r_;
    r_ = r_ && AseGeneratedParserUtil.report_error_(builder_, AseGeneratedParserUtil.parseNumber(builder_, level_ + 1));
    r_ = p_ && AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_RIGHT_PAREN) && r_;
    AseGeneratedParserUtil.exit_section_(builder_, level_, m_, null, r_, p_, null);
    return r_ || p_;
  }

  /* ********************************************************** */
  // '(' (list_partition_list | range_partition_definition) (',' (list_partition_list | range_partition_definition))* ')'
  static boolean list_or_range_partition_list(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "list_or_range_partition_list")) return false;
    if (!AseGeneratedParserUtil.nextTokenIs(builder_, AseTypes.ASE_LEFT_PAREN)) return false;
    boolean r_ = false;
    boolean p_ = false;
    Marker m_ = AseGeneratedParserUtil.enter_section_(builder_, level_, 0, null);
    r_ = AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_LEFT_PAREN);
    p_ = r_;
    r_ = r_ && AseGeneratedParserUtil.report_error_(builder_, list_or_range_partition_list_1(builder_, level_ + 1));
    r_ = p_ && AseGeneratedParserUtil.report_error_(builder_, list_or_range_partition_list_2(builder_, level_ + 1)) && r_;
    r_ = p_ && AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_RIGHT_PAREN) && r_;
    AseGeneratedParserUtil.exit_section_(builder_, level_, m_, null, r_, p_, null);
    return r_ || p_;
  }

  // list_partition_list | range_partition_definition
  private static boolean list_or_range_partition_list_1(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "list_or_range_partition_list_1")) return false;
    boolean r_ = false;
    Marker m_ = AseGeneratedParserUtil.enter_section_(builder_);
    // list_partition_list opens with '(' and is tried first. The range alternative is only
    // attempted after the list attempt has been rolled back.
    r_ = list_partition_list(builder_, level_ + 1);
    if (!r_) r_ = range_partition_definition(builder_, level_ + 1);
    AseGeneratedParserUtil.exit_section_(builder_, m_, null, r_);
    return r_;
  }

  // (',' (list_partition_list | range_partition_definition))*
  private static boolean list_or_range_partition_list_2(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "list_or_range_partition_list_2")) return false;
    // Same empty-iteration protection as in list_partition_list_2.
    int p_ = AseGeneratedParserUtil.current_position_(builder_);
    // Zero or more ", element" repeats. The loop ends on the first iteration that fails, and the
    // rule itself always succeeds.
    while (true) {
      if (!list_or_range_partition_list_2_0(builder_, level_ + 1)) break;
      // Stops the loop if an iteration succeeded without moving the builder, which would otherwise
      // repeat forever.
      if (!AseGeneratedParserUtil.empty_element_parsed_guard_(builder_, "list_or_range_partition_list_2", p_)) break;
      p_ = AseGeneratedParserUtil.current_position_(builder_);
    }
    return true;
  }

  // ',' (list_partition_list | range_partition_definition)
  private static boolean list_or_range_partition_list_2_0(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "list_or_range_partition_list_2_0")) return false;
    boolean r_ = false;
    boolean p_ = false;
    // Pinned on the comma: after ", " the repeat counts as matched even if no partition follows,
    // so an error is reported there and the enclosing list keeps going.
    Marker m_ = AseGeneratedParserUtil.enter_section_(builder_, level_, 0, null);
    r_ = AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_COMMA);
    p_ = r_;
    r_ = r_ && list_or_range_partition_list_2_0_1(builder_, level_ + 1);
    AseGeneratedParserUtil.exit_section_(builder_, level_, m_, null, r_, p_, null);
    return r_ || p_;
  }

  // list_partition_list | range_partition_definition
  private static boolean list_or_range_partition_list_2_0_1(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "list_or_range_partition_list_2_0_1")) return false;
    boolean r_ = false;
    Marker m_ = AseGeneratedParserUtil.enter_section_(builder_);
    r_ = list_partition_list(builder_, level_ + 1);
    if (!r_) r_ = range_partition_definition(builder_, level_ + 1);
    AseGeneratedParserUtil.exit_section_(builder_, m_, null, r_);
    return r_;
  }

  /* ********************************************************** */
  // (!VALUES identifier)? VALUES expr with_compression_clause? on_segment_clause?
  public static boolean list_partition_definition(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "list_partition_definition")) return false;
    boolean r_ = false;
    // The frame name is used when reporting what was expected at this point. The definition node
    // is only completed as ASE_PARTITION_DEFINITION when the whole sequence matched.
    Marker m_ = AseGeneratedParserUtil.enter_section_(builder_, level_, 0, "<list partition definition>");
    r_ = list_partition_definition_0(builder_, level_ + 1);
    r_ = r_ && AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_VALUES);
    r_ = r_ && AseGeneratedParserUtil.parseSimpleExpression(builder_, level_ + 1, 3);
    r_ = r_ && list_partition_definition_3(builder_, level_ + 1);
    r_ = r_ && list_partition_definition_4(builder_, level_ + 1);
    AseGeneratedParserUtil.exit_section_(builder_, level_, m_, AseTypes.ASE_PARTITION_DEFINITION, r_, false, null);
    return r_;
  }

  // (!VALUES identifier)?
  private static boolean list_partition_definition_0(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "list_partition_definition_0")) return false;
    list_partition_definition_0_0(builder_, level_ + 1);
    return true;
  }

  // !VALUES identifier
  private static boolean list_partition_definition_0_0(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "list_partition_definition_0_0")) return false;
    boolean r_ = false;
    Marker m_ = AseGeneratedParserUtil.enter_section_(builder_);
    r_ = list_partition_definition_0_0_0(builder_, level_ + 1);
    // If no identifier follows, the enclosing section rolls back and the optional wrapper still
    // returns true, so an unnamed definition such as "VALUES (1)" parses.
    r_ = r_ && AseGeneratedParserUtil.parseIdentifier(builder_, level_ + 1);
    AseGeneratedParserUtil.exit_section_(builder_, m_, null, r_);
    return r_;
  }

  // !VALUES
  private static boolean list_partition_definition_0_0_0(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "list_partition_definition_0_0_0")) return false;
    boolean r_ = false;
    // A negative lookahead: it succeeds only when the next token is not VALUES, and nothing is
    // consumed either way. Without it, the keyword VALUES could be taken as the optional partition
    // name, and the required VALUES would then be missing.
    Marker m_ = AseGeneratedParserUtil.enter_section_(builder_, level_, 16, null);
    r_ = !AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_VALUES);
    AseGeneratedParserUtil.exit_section_(builder_, level_, m_, null, r_, false, null);
    return r_;
  }

  // with_compression_clause?
  private static boolean list_partition_definition_3(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "list_partition_definition_3")) return false;
    with_compression_clause(builder_, level_ + 1);
    return true;
  }

  // on_segment_clause?
  private static boolean list_partition_definition_4(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "list_partition_definition_4")) return false;
    on_segment_clause(builder_, level_ + 1);
    return true;
  }

  /* ********************************************************** */
  // '(' list_partition_definition list_partition_list_2_0* ')'
  static boolean list_partition_list(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "list_partition_list")) return false;
    if (!AseGeneratedParserUtil.nextTokenIs(builder_, AseTypes.ASE_LEFT_PAREN)) return false;
    boolean r_ = false;
    boolean p_ = false;
    Marker m_ = AseGeneratedParserUtil.enter_section_(builder_, level_, 0, null);
    r_ = AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_LEFT_PAREN);
    p_ = r_;
    // At least one definition is required after '('. A failure here is reported, but because '('
    // pinned the rule, parsing still continues to the repeats and ')'.
    r_ = r_ && AseGeneratedParserUtil.report_error_(builder_, list_partition_definition(builder_, level_ + 1));
    r_ = p_ && AseGeneratedParserUtil.report_error_(builder_, list_partition_list_2(builder_, level_ + 1)) && r_;
    r_ = p_ && AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_RIGHT_PAREN) && r_;
    AseGeneratedParserUtil.exit_section_(builder_, level_, m_, null, r_, p_, null);
    return r_ || p_;
  }

  // list_partition_list_2_0*
  private static boolean list_partition_list_2(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "list_partition_list_2")) return false;
    // Records the position so the guard below can detect an iteration that consumed nothing.
    int p_ = AseGeneratedParserUtil.current_position_(builder_);
    while (true) {
      if (!list_partition_list_2_0(builder_, level_ + 1)) break;
      if (!AseGeneratedParserUtil.empty_element_parsed_guard_(builder_, "list_partition_list_2", p_)) break;
      p_ = AseGeneratedParserUtil.current_position_(builder_);
    }
    return true;
  }

  /**
   * Parses one ", list_partition_definition" tail item. It is pinned at the comma, so once a comma
   * is consumed the item counts as taken even if the definition after it fails.
   */
  private static boolean list_partition_list_2_0(PsiBuilder builder_, int level_) {
    // Refuses to parse past the allowed nesting depth; the level_ + 1 passed down is what this
    // guard counts.
    if (!recursion_guard_(builder_, level_, "list_partition_list_2_0")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, 0, null);
    result_ = consumeToken(builder_, ASE_COMMA);
    pinned_ = result_; // pin = 1
    result_ = result_ && list_partition_definition(builder_, level_ + 1);
    exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    // Returning pinned_ as well as result_ tells the caller the comma was consumed. The caller
    // then keeps the partial item rather than treating the list as ended before that comma.
    return result_ || pinned_;
  }

  /* ********************************************************** */
  // LIST column_list_as_ref_list list_partition_list
  static boolean list_partitions_clause(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "list_partitions_clause")) return false;
    // Cheap look-ahead: without LIST as the next token, return before any section is opened.
    if (!nextTokenIs(builder_, ASE_LIST)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, 0, null);
    result_ = consumeToken(builder_, ASE_LIST);
    // Pinned at LIST: from here on the clause is committed and errors are kept inside it rather
    // than rolled back.
    pinned_ = result_; // pin = 1
    result_ = result_ && report_error_(builder_,
      column_list_as_ref_list(builder_, level_ + 1));
    // pinned_ comes first so list_partition_list is still attempted after a failed column list, as
    // long as LIST was consumed. The trailing result_ keeps the overall result false in that case.
    result_ = pinned_ && list_partition_list(builder_, level_ + 1) && result_;
    exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    // A pinned but incomplete clause still returns true, so callers do not try other alternatives
    // over the consumed LIST.
    return result_ || pinned_;
  }

  /* ********************************************************** */
  // LOCK | UNLOCK
  static boolean lock_unlock(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "lock_unlock")) return false;
    // Fast exit unless the next token is LOCK or UNLOCK.
    if (!nextTokenIs(builder_, "", ASE_LOCK, ASE_UNLOCK)) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, ASE_LOCK);
    if (!result_) result_ = consumeToken(builder_, ASE_UNLOCK);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /* ********************************************************** */
  // LOGIN (PROFILE (IGNORE | login_profile_reference) | SCRIPT string)
  // | SUID number
  // | FULLNAME string
  // | PASSWORD EXPIRATION number
  // | MIN PASSWORD LENGTH number
  // | MAX FAILED ATTEMPTS number
  // | DEFAULT (DATABASE sql_catalog_reference | LANGUAGE ID)
  // | AUTHENTICATE WITH (ASE | LDAP | PAM | KERBEROS | ANY)
  // | EXEMPT INACTIVE LOCK true_false
  static boolean login_option(PsiBuilder builder_, int level_) {
    // Alternatives are tried in order and the first match wins. Each starts with a different
    // leading keyword, so reordering does not change which one matches.
    if (!recursion_guard_(builder_, level_, "login_option")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = login_option_0(builder_, level_ + 1);
    if (!result_) result_ = login_option_1(builder_, level_ + 1);
    if (!result_) result_ = login_option_2(builder_, level_ + 1);
    if (!result_) result_ = login_option_3(builder_, level_ + 1);
    if (!result_) result_ = login_option_4(builder_, level_ + 1);
    if (!result_) result_ = login_option_5(builder_, level_ + 1);
    if (!result_) result_ = login_option_6(builder_, level_ + 1);
    if (!result_) result_ = login_option_7(builder_, level_ + 1);
    if (!result_) result_ = login_option_8(builder_, level_ + 1);
    // With a false result the section is closed as failed, so a login_option that matches nothing
    // leaves the builder where it started.
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // LOGIN (PROFILE (IGNORE | login_profile_reference) | SCRIPT string)
  private static boolean login_option_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "login_option_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    // LOGIN alone is not enough; PROFILE or SCRIPT must follow or the whole alternative fails.
    result_ = consumeToken(builder_, ASE_LOGIN);
    result_ = result_ && login_option_0_1(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // PROFILE (IGNORE | login_profile_reference) | SCRIPT string
  private static boolean login_option_0_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "login_option_0_1")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = login_option_0_1_0(builder_, level_ + 1);
    if (!result_) result_ = login_option_0_1_1(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // PROFILE (IGNORE | login_profile_reference)
  private static boolean login_option_0_1_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "login_option_0_1_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, ASE_PROFILE);
    result_ = result_ && login_option_0_1_0_1(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // IGNORE | login_profile_reference
  private static boolean login_option_0_1_0_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "login_option_0_1_0_1")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    // IGNORE is tried before the reference, so that keyword is read as IGNORE rather than as a
    // profile name.
    result_ = consumeToken(builder_, ASE_IGNORE);
    // Any other operand is parsed as a login profile reference.
    if (!result_) result_ = parseReference(builder_, level_ + 1, AseElementTypes.Extra.ASE_LOGIN_PROFILE_REFERENCE);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // SCRIPT string
  private static boolean login_option_0_1_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "login_option_0_1_1")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, ASE_SCRIPT);
    result_ = result_ && parseString(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // SUID number
  private static boolean login_option_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "login_option_1")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, ASE_SUID);
    result_ = result_ && parseNumber(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // FULLNAME string
  private static boolean login_option_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "login_option_2")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, ASE_FULLNAME);
    result_ = result_ && parseString(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // PASSWORD EXPIRATION number
  private static boolean login_option_3(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "login_option_3")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    // Pin 0 commits to no prefix. PASSWORD without EXPIRATION fails this alternative, and
    // login_option moves on to the next one.
    result_ = consumeTokens(builder_, 0, ASE_PASSWORD, ASE_EXPIRATION);
    result_ = result_ && parseNumber(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // MIN PASSWORD LENGTH number
  private static boolean login_option_4(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "login_option_4")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    // All three keywords must appear in this order before the number.
    result_ = consumeTokens(builder_, 0, ASE_MIN, ASE_PASSWORD, ASE_LENGTH);
    result_ = result_ && parseNumber(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // MAX FAILED ATTEMPTS number
  private static boolean login_option_5(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "login_option_5")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeTokens(builder_, 0, ASE_MAX, ASE_FAILED, ASE_ATTEMPTS);
    result_ = result_ && parseNumber(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // DEFAULT (DATABASE sql_catalog_reference | LANGUAGE ID)
  private static boolean login_option_6(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "login_option_6")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    // DEFAULT must be followed by DATABASE or LANGUAGE, otherwise this alternative fails as a
    // whole.
    result_ = consumeToken(builder_, ASE_DEFAULT);
    result_ = result_ && login_option_6_1(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // DATABASE sql_catalog_reference | LANGUAGE ID
  private static boolean login_option_6_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "login_option_6_1")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = login_option_6_1_0(builder_, level_ + 1);
    if (!result_) result_ = login_option_6_1_1(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // DATABASE sql_catalog_reference
  private static boolean login_option_6_1_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "login_option_6_1_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, ASE_DATABASE);
    // The database name is parsed as a catalog reference, not as a plain identifier.
    result_ = result_ && parseReference(builder_, level_ + 1, SQL_CATALOG_REFERENCE);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // LANGUAGE ID
  private static boolean login_option_6_1_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "login_option_6_1_1")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, ASE_LANGUAGE);
    // The language is taken as a bare identifier, with no reference element type attached.
    result_ = result_ && consumeIdentifier(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // AUTHENTICATE WITH (ASE | LDAP | PAM | KERBEROS | ANY)
  private static boolean login_option_7(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "login_option_7")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    // AUTHENTICATE and WITH must both match before the mechanism keyword is tried.
    result_ = consumeTokens(builder_, 0, ASE_AUTHENTICATE, ASE_WITH);
    result_ = result_ && login_option_7_2(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // ASE | LDAP | PAM | KERBEROS | ANY
  private static boolean login_option_7_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "login_option_7_2")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    // Exactly one mechanism keyword is accepted; a list of several is not parsed here.
    result_ = consumeToken(builder_, ASE_ASE);
    if (!result_) result_ = consumeToken(builder_, ASE_LDAP);
    if (!result_) result_ = consumeToken(builder_, ASE_PAM);
    if (!result_) result_ = consumeToken(builder_, ASE_KERBEROS);
    if (!result_) result_ = consumeToken(builder_, ASE_ANY);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // EXEMPT INACTIVE LOCK true_false
  private static boolean login_option_8(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "login_option_8")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    // LOCK here is only the third keyword of this sequence. A leading LOCK does not start this
    // alternative, because EXEMPT must come first.
    result_ = consumeTokens(builder_, 0, ASE_EXEMPT, ASE_INACTIVE, ASE_LOCK);
    result_ = result_ && true_false(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /* ********************************************************** */
  static boolean login_profile_option(PsiBuilder builder_, int level_) {
    // Alternatives are tried in order and the first match wins.
    if (!recursion_guard_(builder_, level_, "login_profile_option")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = login_profile_option_0(builder_, level_ + 1);
    if (!result_) result_ = login_profile_option_1(builder_, level_ + 1);
    if (!result_) result_ = login_profile_option_2(builder_, level_ + 1);
    if (!result_) result_ = login_profile_option_3(builder_, level_ + 1);
    if (!result_) result_ = login_profile_option_4(builder_, level_ + 1);
    if (!result_) result_ = login_profile_option_5(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // DEFAULT (DATABASE sql_catalog_reference | LANGUAGE ID)
  private static boolean login_profile_option_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "login_profile_option_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    // Same DEFAULT form as in login_option, but parsed by its own methods, so a change to one rule
    // leaves the other as it is.
    result_ = consumeToken(builder_, ASE_DEFAULT);
    result_ = result_ && login_profile_option_0_1(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // DATABASE sql_catalog_reference | LANGUAGE ID
  private static boolean login_profile_option_0_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "login_profile_option_0_1")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = login_profile_option_0_1_0(builder_, level_ + 1);
    if (!result_) result_ = login_profile_option_0_1_1(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // DATABASE sql_catalog_reference
  private static boolean login_profile_option_0_1_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "login_profile_option_0_1_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, ASE_DATABASE);
    // As in login_option, the database name becomes a catalog reference.
    result_ = result_ && parseReference(builder_, level_ + 1, SQL_CATALOG_REFERENCE);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // LANGUAGE ID
  private static boolean login_profile_option_0_1_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "login_profile_option_0_1_1")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, ASE_LANGUAGE);
    result_ = result_ && consumeIdentifier(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // LOGIN SCRIPT string
  private static boolean login_profile_option_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "login_profile_option_1")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    // Unlike login_option, a profile only accepts LOGIN SCRIPT; LOGIN PROFILE is not part of this
    // rule.
    result_ = consumeTokens(builder_, 0, ASE_LOGIN, ASE_SCRIPT);
    result_ = result_ && parseString(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // AUTHENTICATE WITH (ASE | LDAP | PAM | KERBEROS | ANY)
  private static boolean login_profile_option_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "login_profile_option_2")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    // Mirrors the AUTHENTICATE WITH form of login_option through separate methods; keep both in
    // step if the mechanism list changes.
    result_ = consumeTokens(builder_, 0, ASE_AUTHENTICATE, ASE_WITH);
    result_ = result_ && login_profile_option_2_2(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // ASE | LDAP | PAM | KERBEROS | ANY
  private static boolean login_profile_option_2_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "login_profile_option_2_2")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, ASE_ASE);
    if (!result_) result_ = consumeToken(builder_, ASE_LDAP);
    if (!result_) result_ = consumeToken(builder_, ASE_PAM);
    if (!result_) result_ = consumeToken(builder_, ASE_KERBEROS);
    if (!result_) result_ = consumeToken(builder_, ASE_ANY);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // TRACK LASTLOGIN true_false
  private static boolean login_profile_option_3(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "login_profile_option_3")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    // TRACK LASTLOGIN takes a true_false value.
    result_ = consumeTokens(builder_, 0, ASE_TRACK, ASE_LASTLOGIN);
    result_ = result_ && true_false(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }


  /**
   * Parses STALE PERIOD, a number and an optional unit letter, e.g. "STALE PERIOD 30 d"; a bare
   * number with no unit is also accepted.
   */
  private static boolean login_profile_option_4(PsiBuilder b, int l) {
    // Every rule checks nesting depth first and returns false past the limit; callers pass l + 1
    // to go one level down.
    if (!AseGeneratedParserUtil.recursion_guard_(b, l, "login_profile_option_4")) return false;
    boolean r = false;
    PsiBuilder.Marker m = AseGeneratedParserUtil.enter_section_(b);
    r = AseGeneratedParserUtil.consumeTokens(b, 0, ASE_STALE, ASE_PERIOD);
    r = r && AseGeneratedParserUtil.parseNumber(b, l + 1);
    r = r && login_profile_option_4_3(b, l + 1);
    AseGeneratedParserUtil.exit_section_(b, m, null, r);
    return r;
  }

  // (d | D | w | W | m | M | y | Y)?
  private static boolean login_profile_option_4_3(PsiBuilder b, int l) {
    if (!AseGeneratedParserUtil.recursion_guard_(b, l, "login_profile_option_4_3")) return false;
    // The result is ignored: the unit letter is optional, so this always succeeds.
    login_profile_option_4_3_0(b, l + 1);
    return true;
  }

  // d | D | w | W | m | M | y | Y
  private static boolean login_profile_option_4_3_0(PsiBuilder b, int l) {
    if (!AseGeneratedParserUtil.recursion_guard_(b, l, "login_profile_option_4_3_0")) return false;
    boolean r = false;
    PsiBuilder.Marker m = AseGeneratedParserUtil.enter_section_(b);
    // Lower and upper case unit letters are listed as separate alternatives; any other letter ends
    // the option before it.
    r = AseGeneratedParserUtil.consumeToken(b, "d");
    if (!r) r = AseGeneratedParserUtil.consumeToken(b, "D");
    if (!r) r = AseGeneratedParserUtil.consumeToken(b, "w");
    if (!r) r = AseGeneratedParserUtil.consumeToken(b, "W");
    if (!r) r = AseGeneratedParserUtil.consumeToken(b, "m");
    if (!r) r = AseGeneratedParserUtil.consumeToken(b, "M");
    if (!r) r = AseGeneratedParserUtil.consumeToken(b, "y");
    if (!r) r = AseGeneratedParserUtil.consumeToken(b, "Y");
    AseGeneratedParserUtil.exit_section_(b, m, null, r);
    return r;
  }

  /**
   * Parses PROFILE ID followed by a number; all three are required and nothing is pinned, so a
   * partial match fails as a whole.
   */
  private static boolean login_profile_option_5(PsiBuilder b, int l) {
    if (!AseGeneratedParserUtil.recursion_guard_(b, l, "login_profile_option_5")) return false;
    boolean r = false;
    PsiBuilder.Marker m = AseGeneratedParserUtil.enter_section_(b);
    r = AseGeneratedParserUtil.consumeTokens(b, 0, ASE_PROFILE, ASE_ID);
    r = r && AseGeneratedParserUtil.parseNumber(b, l + 1);
    AseGeneratedParserUtil.exit_section_(b, m, null, r);
    return r;
  }

  /*
  modify_owner_clause
  ::= OWNER
  (ASE_LOGINAME ASE_ONLY <<reference ASE_LOGIN_REFERENCE>>
  | <<reference SQL_USER_REFERENCE>>)
  (ASE_PRESERVE ASE_PERMISSIONS)?
*/
  static boolean modify_owner_clause(PsiBuilder b, int l) {
    if (!AseGeneratedParserUtil.recursion_guard_(b, l, "modify_owner_clause")) return false;
    // Fast check on the first token avoids opening a section when OWNER is absent.
    if (!AseGeneratedParserUtil.nextTokenIs(b, ASE_OWNER)) return false;
    boolean r = false;
    boolean p = false;
    PsiBuilder.Marker m = AseGeneratedParserUtil.enter_section_(b, l, 0, null);
    r = AseGeneratedParserUtil.consumeToken(b, ASE_OWNER);
    p = r; // pin = 1
    r = r && AseGeneratedParserUtil.report_error_(b, modify_owner_clause_1(b, l + 1));
    // The optional PRESERVE PERMISSIONS part is parsed even if the owner reference failed, keeping
    // recovery going after OWNER.
    r = p && modify_owner_clause_2(b, l + 1) && r;
    AseGeneratedParserUtil.exit_section_(b, l, m, null, r, p, null);
    return r || p;
  }

  // ASE_LOGINAME ASE_ONLY <<reference ASE_LOGIN_REFERENCE>> | <<reference SQL_USER_REFERENCE>>
  private static boolean modify_owner_clause_1(PsiBuilder b, int l) {
    if (!AseGeneratedParserUtil.recursion_guard_(b, l, "modify_owner_clause_1")) return false;
    boolean r = false;
    PsiBuilder.Marker m = AseGeneratedParserUtil.enter_section_(b);
    // The LOGINAME ONLY form is tried before a plain user reference, so the keyword form wins when
    // both could start here.
    r = modify_owner_clause_1_0(b, l + 1);
    if (!r) r = AseGeneratedParserUtil.parseReference(b, l + 1, SQL_USER_REFERENCE);
    AseGeneratedParserUtil.exit_section_(b, m, null, r);
    return r;
  }

  // ASE_LOGINAME ASE_ONLY <<reference ASE_LOGIN_REFERENCE>>
  private static boolean modify_owner_clause_1_0(PsiBuilder b, int l) {
    if (!AseGeneratedParserUtil.recursion_guard_(b, l, "modify_owner_clause_1_0")) return false;
    boolean r = false;
    PsiBuilder.Marker m = AseGeneratedParserUtil.enter_section_(b);
    r = AseGeneratedParserUtil.consumeTokens(b, 0, ASE_LOGINAME, ASE_ONLY);
    r = r && AseGeneratedParserUtil.parseReference(b, l + 1, AseElementTypes.Extra.ASE_LOGIN_REFERENCE);
    AseGeneratedParserUtil.exit_section_(b, m, null, r);
    return r;
  }

  // (ASE_PRESERVE ASE_PERMISSIONS)?
  private static boolean modify_owner_clause_2(PsiBuilder b, int l) {
    if (!AseGeneratedParserUtil.recursion_guard_(b, l, "modify_owner_clause_2")) return false;
    // Result ignored: PRESERVE PERMISSIONS is optional, and a partial match is not kept.
    AseGeneratedParserUtil.parseTokens(b, 0, ASE_PRESERVE, ASE_PERMISSIONS);
    return true;
  }

  /*
  nodef_create_plan_statement
  ::= CREATE
  PLAN
  string
  string
  nodef_create_plan_statement_4?
  nodef_create_plan_statement_5?
*/
  public static boolean nodef_create_plan_statement(PsiBuilder b, int l) {
    if (!AseGeneratedParserUtil.recursion_guard_(b, l, "nodef_create_plan_statement")) return false;
    if (!AseGeneratedParserUtil.nextTokenIs(b, ASE_CREATE)) return false;
    boolean r = false;
    boolean p = false;
    PsiBuilder.Marker m = enter_section_(b, l, 0, null);
    // CREATE alone does not commit, so other CREATE statements can still be tried; only CREATE
    // PLAN makes this rule report errors instead of backtracking.
    r = consumeTokens(b, 2, ASE_CREATE, ASE_PLAN);
    p = r; // pin = 2
    r = r && report_error_(b, parseString(b, l + 1));
    // After the pin, each later element is still attempted even if an earlier one failed (p && ...
    // && r), so the parser can recover and mark every missing part in one pass.
    r = p && report_error_(b, parseString(b, l + 1)) && r;
    r = p && report_error_(b, nodef_create_plan_statement_4(b, l + 1)) && r;
    r = p && nodef_create_plan_statement_5(b, l + 1) && r;
    exit_section_(b, l, m, ASE_NODEF_CREATE_PLAN_STATEMENT, r, p, null);
    // Once pinned, true is returned even when the rest failed; the caller sees a committed,
    // error-marked statement rather than trying other alternatives.
    return r || p;
  }

  // (INTO ID)?
  private static boolean nodef_create_plan_statement_4(PsiBuilder b, int l) {
    if (!AseGeneratedParserUtil.recursion_guard_(b, l, "nodef_create_plan_statement_4")) return false;
    nodef_create_plan_statement_4_0(b, l + 1);
    return true;
  }

  // INTO ID
  private static boolean nodef_create_plan_statement_4_0(PsiBuilder b, int l) {
    // INTO and the identifier must both match, or the optional part is skipped with nothing
    // consumed.
    if (!AseGeneratedParserUtil.recursion_guard_(b, l, "nodef_create_plan_statement_4_0")) return false;
    boolean r = false;
    PsiBuilder.Marker m = AseGeneratedParserUtil.enter_section_(b);
    r = AseGeneratedParserUtil.consumeToken(b, ASE_INTO);
    r = r && AseGeneratedParserUtil.consumeIdentifier(b, l + 1);
    AseGeneratedParserUtil.exit_section_(b, m, null, r);
    return r;
  }

  // (AND SET <<reference SQL_VARIABLE_REFERENCE>>)?
  private static boolean nodef_create_plan_statement_5(PsiBuilder b, int l) {
    if (!AseGeneratedParserUtil.recursion_guard_(b, l, "nodef_create_plan_statement_5")) return false;
    nodef_create_plan_statement_5_0(b, l + 1);
    return true;
  }

  // AND SET <<reference SQL_VARIABLE_REFERENCE>>
  private static boolean nodef_create_plan_statement_5_0(PsiBuilder b, int l) {
    if (!AseGeneratedParserUtil.recursion_guard_(b, l, "nodef_create_plan_statement_5_0")) return false;
    boolean r = false;
    PsiBuilder.Marker m = AseGeneratedParserUtil.enter_section_(b);
    // AND SET and the variable reference must all be present for this optional tail to count.
    r = AseGeneratedParserUtil.consumeTokens(b, 0, ASE_AND, ASE_SET);
    r = r && AseGeneratedParserUtil.parseReference(b, l + 1, SQL_VARIABLE_REFERENCE);
    AseGeneratedParserUtil.exit_section_(b, m, null, r);
    return r;
  }

  /*
  on_segment_clause
  ::= ON ID
*/
  static boolean on_segment_clause(PsiBuilder b, int l) {
    if (!AseGeneratedParserUtil.recursion_guard_(b, l, "on_segment_clause")) return false;
    if (!AseGeneratedParserUtil.nextTokenIs(b, ASE_ON)) return false;
    boolean r = false;
    boolean p = false;
    PsiBuilder.Marker m = AseGeneratedParserUtil.enter_section_(b, l, 0, null);
    r = AseGeneratedParserUtil.consumeToken(b, ASE_ON);
    p = r; // pin = 1
    // ON commits; a missing segment name is reported rather than undoing ON.
    r = r && AseGeneratedParserUtil.consumeIdentifier(b, l + 1);
    AseGeneratedParserUtil.exit_section_(b, l, m, null, r, p, null);
    return r || p;
  }

  /*
  on_segment_list_clause
  ::= ON ASE_LEFT_PAREN ID on_segment_list_clause_3 ASE_RIGHT_PAREN
*/
  static boolean on_segment_list_clause(PsiBuilder b, int l) {
    if (!AseGeneratedParserUtil.recursion_guard_(b, l, "on_segment_list_clause")) return false;
    if (!AseGeneratedParserUtil.nextTokenIs(b, ASE_ON)) return false;
    boolean r = false;
    boolean p = false;
    PsiBuilder.Marker m = AseGeneratedParserUtil.enter_section_(b, l, 0, null);
    r = AseGeneratedParserUtil.consumeToken(b, ASE_ON);
    p = r; // pin = 1
    // Every element after ON is required; missing ones are reported but parsing continues up to
    // the closing parenthesis.
    r = r && report_error_(b, AseGeneratedParserUtil.consumeToken(b, ASE_LEFT_PAREN));
    r = p && report_error_(b, AseGeneratedParserUtil.consumeIdentifier(b, l + 1)) && r;
    r = p && report_error_(b, on_segment_list_clause_3(b, l + 1)) && r;
    r = p && AseGeneratedParserUtil.consumeToken(b, ASE_RIGHT_PAREN) && r;
    AseGeneratedParserUtil.exit_section_(b, l, m, null, r, p, null);
    return r || p;
  }

  // (COMMA ID)*
  private static boolean on_segment_list_clause_3(PsiBuilder b, int l) {
    if (!AseGeneratedParserUtil.recursion_guard_(b, l, "on_segment_list_clause_3")) return false;
    int c = AseGeneratedParserUtil.current_position_(b);
    while (true) {
      if (!on_segment_list_clause_3_0(b, l + 1)) break;
      // Stops the loop if an iteration consumed no tokens, which would otherwise repeat forever at
      // the same position.
      if (!AseGeneratedParserUtil.empty_element_parsed_guard_(b, "on_segment_list_clause_3", c)) break;
      c = AseGeneratedParserUtil.current_position_(b);
    }
    return true;
  }

  // COMMA ID
  private static boolean on_segment_list_clause_3_0(PsiBuilder b, int l) {
    if (!AseGeneratedParserUtil.recursion_guard_(b, l, "on_segment_list_clause_3_0")) return false;
    boolean r = false;
    PsiBuilder.Marker m = AseGeneratedParserUtil.enter_section_(b);
    r = AseGeneratedParserUtil.consumeToken(b, ASE_COMMA);
    r = r && AseGeneratedParserUtil.consumeIdentifier(b, l + 1);
    AseGeneratedParserUtil.exit_section_(b, m, null, r);
    return r;
  }

  // ASE_OP_EQ?
  static boolean opt_eq(PsiBuilder b, int l) {
    if (!AseGeneratedParserUtil.recursion_guard_(b, l, "opt_eq")) return false;
    // Always succeeds; a missing equals sign is allowed.
    AseGeneratedParserUtil.consumeToken(b, ASE_OP_EQ);
    return true;
  }

  /*
  opt_size_clause
  ::= size_clause?
*/
  static boolean opt_size_clause(PsiBuilder b, int l) {
    if (!AseGeneratedParserUtil.recursion_guard_(b, l, "opt_size_clause")) return false;
    // Always succeeds, whether or not a size clause is present.
    size_clause(b, l + 1);
    return true;
  }

  // PARTITION BY partitioning_clause_2
  public static boolean partitioning_clause(PsiBuilder b, int l) {
    if (!AseGeneratedParserUtil.recursion_guard_(b, l, "partitioning_clause")) return false;
    if (!AseGeneratedParserUtil.nextTokenIs(b, ASE_PARTITION)) return false;
    boolean r = false;
    boolean p = false;
    PsiBuilder.Marker m = AseGeneratedParserUtil.enter_section_(b, l, 0, null);
    // PARTITION alone commits; a missing BY is reported, then a partitioning method is still
    // sought.
    r = AseGeneratedParserUtil.consumeTokens(b, 1, ASE_PARTITION, ASE_BY);
    p = r; // pin = 1
    r = r && partitioning_clause_2(b, l + 1);
    AseGeneratedParserUtil.exit_section_(b, l, m, ASE_PARTITIONING_CLAUSE, r, p, null);
    return r || p;
  }

  // range_partitions_clause | hash_partitions_clause | list_partitions_clause | roundrobin_partitions_clause
  private static boolean partitioning_clause_2(PsiBuilder b, int l) {
    if (!AseGeneratedParserUtil.recursion_guard_(b, l, "partitioning_clause_2")) return false;
    boolean r = false;
    PsiBuilder.Marker m = AseGeneratedParserUtil.enter_section_(b);
    // Alternatives are tried in this order, and the first match wins; each failed one leaves the
    // position unchanged.
    r = range_partitions_clause(b, l + 1);
    if (!r) r = hash_partitions_clause(b, l + 1);
    if (!r) r = list_partitions_clause(b, l + 1);
    if (!r) r = roundrobin_partitions_clause(b, l + 1);
    AseGeneratedParserUtil.exit_section_(b, m, null, r);
    return r;
  }

  /*
  passwd_clause
  ::= PASSWD
  password
*/
  static boolean passwd_clause(PsiBuilder b, int l) {
    if (!AseGeneratedParserUtil.recursion_guard_(b, l, "passwd_clause")) return false;
    if (!AseGeneratedParserUtil.nextTokenIs(b, ASE_PASSWD)) return false;
    boolean r = false;
    boolean p = false;
    PsiBuilder.Marker m = AseGeneratedParserUtil.enter_section_(b, l, 0, null);
    // PASSWD commits, so a missing or malformed password becomes an error inside this clause.
    r = AseGeneratedParserUtil.consumeToken(b, ASE_PASSWD);
    p = r; // pin = 1
    r = r && password(b, l + 1);
    AseGeneratedParserUtil.exit_section_(b, l, m, null, r, p, null);
    return r || p;
  }

  /*
  password
  ::= id
  | sconst
*/
  static boolean password(PsiBuilder b, int l) {
    if (!AseGeneratedParserUtil.recursion_guard_(b, l, "password")) return false;
    boolean r = false;
    PsiBuilder.Marker m = AseGeneratedParserUtil.enter_section_(b);
    // An identifier is tried before a string literal; either form is accepted as the password.
    r = AseGeneratedParserUtil.consumeIdentifier(b, l + 1);
    if (!r) r = AseGeneratedParserUtil.parseString(b, l + 1);
    AseGeneratedParserUtil.exit_section_(b, m, null, r);
    return r;
  }

  /*
  pathname
  ::= <<reference SQL_REFERENCE>>
*/
  static boolean pathname(PsiBuilder b, int l) {
    // No recursion guard here: this only delegates to the reference parser, one level deeper.
    return AseGeneratedParserUtil.parseReference(b, l + 1, SQL_REFERENCE);
  }

  /*
  primary_key_definition
  ::= constraint_name PRIMARY KEY key_definition_tail
*/
  public static boolean primary_key_definition(PsiBuilder b, int l) {
    if (!AseGeneratedParserUtil.recursion_guard_(b, l, "primary_key_definition")) return false;
    // Either CONSTRAINT or PRIMARY may start this rule; "<constraint>" is the name shown when
    // neither is present.
    if (!AseGeneratedParserUtil.nextTokenIs(b, "<constraint>", ASE_CONSTRAINT, ASE_PRIMARY)) return false;
    boolean r = false;
    boolean p = false;
    PsiBuilder.Marker m = AseGeneratedParserUtil.enter_section_(b, l, 0, "<constraint>");
    r = constraint_name(b, l + 1);
    // Both the constraint name and PRIMARY must match before p is set; failing there leaves
    // nothing pinned, so the whole definition is rolled back.
    r = r && AseGeneratedParserUtil.consumeTokens(b, 1, ASE_PRIMARY, ASE_KEY);
    p = r; // pin = 1
    r = r && key_definition_tail(b, l + 1);
    AseGeneratedParserUtil.exit_section_(b, l, m, ASE_PRIMARY_KEY_DEFINITION, r, p, null);
    return r || p;
  }

  /*
  privilege
  ::= ASE_UPDATE ASE_STATISTICS
  | ASE_DELETE ASE_STATISTICS
  | ASE_SELECT
  | ASE_INSERT
  | ASE_DELETE
  | ASE_UPDATE
  | ASE_REFERENCES
  | ASE_TRUNCATE ASE_TABLE
  | ASE_DECRYPT
  | ASE_EXECUTE
  | ASE_TRANSFER ASE_TABLE
*/
  static boolean privilege(PsiBuilder b, int l) {
    if (!AseGeneratedParserUtil.recursion_guard_(b, l, "privilege")) return false;
    boolean r = false;
    PsiBuilder.Marker m = enter_section_(b, l, 0, "<privilege>");
    // Two-keyword forms must be tried before their one-keyword prefixes; if UPDATE or DELETE alone
    // came first, it would match and leave STATISTICS unconsumed, failing the enclosing list.
    r = AseGeneratedParserUtil.parseTokens(b, 0, ASE_UPDATE, ASE_STATISTICS);
    if (!r) r = AseGeneratedParserUtil.parseTokens(b, 0, ASE_DELETE, ASE_STATISTICS);
    if (!r) r = consumeToken(b, ASE_SELECT);
    if (!r) r = consumeToken(b, ASE_INSERT);
    if (!r) r = consumeToken(b, ASE_DELETE);
    if (!r) r = consumeToken(b, ASE_UPDATE);
    if (!r) r = consumeToken(b, ASE_REFERENCES);
    if (!r) r = AseGeneratedParserUtil.parseTokens(b, 0, ASE_TRUNCATE, ASE_TABLE);
    if (!r) r = consumeToken(b, ASE_DECRYPT);
    if (!r) r = consumeToken(b, ASE_EXECUTE);
    if (!r) r = AseGeneratedParserUtil.parseTokens(b, 0, ASE_TRANSFER, ASE_TABLE);
    // Never pinned: a failure leaves nothing consumed, so the caller can try other input.
    exit_section_(b, l, m, null, r, false, null);
    return r;
  }

  /*
  privilege_list
  ::= privilege privilege_list_1
*/
  static boolean privilege_list(PsiBuilder b, int l) {
    if (!AseGeneratedParserUtil.recursion_guard_(b, l, "privilege_list")) return false;
    boolean r = false;
    boolean p = false;
    PsiBuilder.Marker m = AseGeneratedParserUtil.enter_section_(b, l, 0, null);
    // The first privilege commits the list; later ones each need a leading comma.
    r = privilege(b, l + 1);
    p = r; // pin = 1
    r = r && privilege_list_1(b, l + 1);
    AseGeneratedParserUtil.exit_section_(b, l, m, null, r, p, null);
    return r || p;
  }

  // (COMMA privilege)*
  private static boolean privilege_list_1(PsiBuilder b, int l) {
    if (!AseGeneratedParserUtil.recursion_guard_(b, l, "privilege_list_1")) return false;
    int c = AseGeneratedParserUtil.current_position_(b);
    while (true) {
      if (!privilege_list_1_0(b, l + 1)) break;
      // Same no-progress check as in the segment list; position c is refreshed after every
      // successful element.
      if (!AseGeneratedParserUtil.empty_element_parsed_guard_(b, "privilege_list_1", c)) break;
      c = AseGeneratedParserUtil.current_position_(b);
    }
    return true;
  }

  // COMMA privilege
  private static boolean privilege_list_1_0(PsiBuilder b, int l) {
    if (!AseGeneratedParserUtil.recursion_guard_(b, l, "privilege_list_1_0")) return false;
    boolean r = false;
    boolean p = false;
    PsiBuilder.Marker m = AseGeneratedParserUtil.enter_section_(b, l, 0, null);
    r = AseGeneratedParserUtil.consumeToken(b, ASE_COMMA);
    // The comma commits, so a trailing comma with no privilege after it is reported as an error
    // instead of being silently left for the caller.
    p = r; // pin = 1
    r = r && privilege(b, l + 1);
    AseGeneratedParserUtil.exit_section_(b, l, m, null, r, p, null);
    return r || p;
  }


  /* ********************************************************** */
  // proc | procedure
  static boolean proc_or_procedure(PsiBuilder builder_, int level_) {
    // Like every rule here, this returns false once level_ goes past the guard's depth limit,
    // which bounds recursion on deeply nested input.
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "proc_or_procedure")) return false;
    // This is a cheap check that fails at once unless the next token is PROC or PROCEDURE, before
    // any section is opened.
    if (!AseGeneratedParserUtil.nextTokenIs(builder_, "", new IElementType[]{ASE_PROC, ASE_PROCEDURE})) return false;
    boolean result_ = false;
    Marker marker_ = AseGeneratedParserUtil.enter_section_(builder_);
    // The two keywords are distinct tokens, so the order of these attempts does not change which
    // input matches.
    result_ = AseGeneratedParserUtil.consumeToken(builder_, ASE_PROCEDURE);
    if (!result_) result_ = AseGeneratedParserUtil.consumeToken(builder_, ASE_PROC);
    AseGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /* ********************************************************** */
  // [!VALUES identifier] VALUES '<=' '(' ( MAX | simple_expression ) (',' (MAX| values_expression))* ')' [ with_compression_clause ] [ on_segment_clause ]
  public static boolean range_partition_definition(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "range_partition_definition")) return false;
    boolean result_ = false;
    // This rule has no nextTokenIs precheck because it may begin with an identifier, not only with
    // VALUES.
    Marker marker_ = AseGeneratedParserUtil.enter_section_(builder_, level_, 0, "<range partition definition>");
    result_ = range_partition_definition_0(builder_, level_ + 1);
    result_ = result_ && AseGeneratedParserUtil.consumeToken(builder_, ASE_VALUES);
    result_ = result_ && AseGeneratedParserUtil.consumeToken(builder_, "<=");
    result_ = result_ && AseGeneratedParserUtil.consumeToken(builder_, ASE_LEFT_PAREN);
    result_ = result_ && range_partition_definition_4(builder_, level_ + 1);
    result_ = result_ && range_partition_definition_5(builder_, level_ + 1);
    result_ = result_ && AseGeneratedParserUtil.consumeToken(builder_, ASE_RIGHT_PAREN);
    result_ = result_ && range_partition_definition_7(builder_, level_ + 1);
    result_ = result_ && range_partition_definition_8(builder_, level_ + 1);
    // There is no pin here, so the definition is all-or-nothing. If any required step fails, no
    // ASE_PARTITION_DEFINITION element is made, and the label given on entry is used in the error
    // message.
    AseGeneratedParserUtil.exit_section_(builder_, level_, marker_, ASE_PARTITION_DEFINITION, result_, false, null);
    return result_;
  }

  // [!VALUES identifier]
  private static boolean range_partition_definition_0(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "range_partition_definition_0")) return false;
    // The group is optional, so its result is ignored and this always returns true after the
    // guard.
    range_partition_definition_0_0(builder_, level_ + 1);
    return true;
  }

  // !VALUES identifier
  private static boolean range_partition_definition_0_0(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "range_partition_definition_0_0")) return false;
    boolean result_ = false;
    Marker marker_ = AseGeneratedParserUtil.enter_section_(builder_);
    result_ = range_partition_definition_0_0_0(builder_, level_ + 1);
    result_ = result_ && AseGeneratedParserUtil.parseIdentifier(builder_, level_ + 1);
    AseGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // !VALUES
  private static boolean range_partition_definition_0_0_0(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "range_partition_definition_0_0_0")) return false;
    boolean result_ = false;
    Marker marker_ = AseGeneratedParserUtil.enter_section_(builder_, level_, 16, null);
    // This is a negative lookahead: it succeeds only when VALUES cannot be consumed. If VALUES is
    // next, the optional name group fails and is rolled back, so a definition that starts straight
    // with VALUES is never read as having a name.
    result_ = !AseGeneratedParserUtil.consumeToken(builder_, ASE_VALUES);
    AseGeneratedParserUtil.exit_section_(builder_, level_, marker_, null, result_, false, null);
    return result_;
  }

  // MAX | simple_expression
  private static boolean range_partition_definition_4(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "range_partition_definition_4")) return false;
    boolean result_ = false;
    Marker marker_ = AseGeneratedParserUtil.enter_section_(builder_);
    result_ = AseGeneratedParserUtil.consumeToken(builder_, ASE_MAX);
    // MAX is tried before the expression so that it is taken as the keyword. The first bound uses
    // parseSimpleExpression, while later bounds use values_expression.
    if (!result_) result_ = AseGeneratedParserUtil.parseSimpleExpression(builder_, level_ + 1, 0);
    AseGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // (',' (MAX| values_expression))*
  private static boolean range_partition_definition_5(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "range_partition_definition_5")) return false;
    while (true) {
      int pos_ = AseGeneratedParserUtil.current_position_(builder_);
      if (!range_partition_definition_5_0(builder_, level_ + 1)) break;
      // This stops the loop when an iteration consumed nothing, so a repetition that matches empty
      // input cannot spin forever.
      if (!AseGeneratedParserUtil.empty_element_parsed_guard_(builder_, "range_partition_definition_5", pos_)) break;
    }
    return true;
  }

  // ',' (MAX| values_expression)
  private static boolean range_partition_definition_5_0(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "range_partition_definition_5_0")) return false;
    boolean result_ = false;
    Marker marker_ = AseGeneratedParserUtil.enter_section_(builder_);
    result_ = AseGeneratedParserUtil.consumeToken(builder_, ASE_COMMA);
    result_ = result_ && range_partition_definition_5_0_1(builder_, level_ + 1);
    AseGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // MAX| values_expression
  private static boolean range_partition_definition_5_0_1(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "range_partition_definition_5_0_1")) return false;
    boolean result_ = false;
    Marker marker_ = AseGeneratedParserUtil.enter_section_(builder_);
    result_ = AseGeneratedParserUtil.consumeToken(builder_, ASE_MAX);
    // This tries MAX first, as for the first bound, and then falls back to values_expression.
    if (!result_) result_ = AseDmlParsing.values_expression(builder_, level_ + 1);
    AseGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // [ with_compression_clause ]
  private static boolean range_partition_definition_7(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "range_partition_definition_7")) return false;
    // The clause is optional, so a missing WITH compression clause never fails the definition.
    with_compression_clause(builder_, level_ + 1);
    return true;
  }

  // [ on_segment_clause ]
  private static boolean range_partition_definition_8(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "range_partition_definition_8")) return false;
    // The clause is optional, so a missing segment clause never fails the definition.
    on_segment_clause(builder_, level_ + 1);
    return true;
  }

  /* ********************************************************** */
  // '(' range_partition_definition (',' range_partition_definition)* ')'
  static boolean range_partition_list(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "range_partition_list")) return false;
    if (!AseGeneratedParserUtil.nextTokenIs(builder_, ASE_LEFT_PAREN)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = AseGeneratedParserUtil.enter_section_(builder_, level_, 0, null);
    result_ = AseGeneratedParserUtil.consumeToken(builder_, ASE_LEFT_PAREN);
    pinned_ = result_;
    result_ = result_ && AseGeneratedParserUtil.report_error_(builder_, range_partition_definition(builder_, level_ + 1));
    // The result_ comes last in the conjunction so that, once '(' is pinned, the remaining parts
    // are still attempted after an earlier failure and each reports its own error instead of being
    // skipped.
    result_ = pinned_ && AseGeneratedParserUtil.report_error_(builder_, range_partition_list_2(builder_, level_ + 1)) && result_;
    result_ = pinned_ && AseGeneratedParserUtil.consumeToken(builder_, ASE_RIGHT_PAREN) && result_;
    AseGeneratedParserUtil.exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    // Once '(' is consumed, this returns true even if the rest failed, so callers treat the list
    // as matched and the errors stay inside it.
    return result_ || pinned_;
  }

  // (',' range_partition_definition)*
  private static boolean range_partition_list_2(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "range_partition_list_2")) return false;
    while (true) {
      int pos_ = AseGeneratedParserUtil.current_position_(builder_);
      if (!range_partition_list_2_0(builder_, level_ + 1)) break;
      // This stops the loop when an iteration consumed nothing, so a repetition that matches empty
      // input cannot spin forever.
      if (!AseGeneratedParserUtil.empty_element_parsed_guard_(builder_, "range_partition_list_2", pos_)) break;
    }
    return true;
  }

  // ',' range_partition_definition
  private static boolean range_partition_list_2_0(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "range_partition_list_2_0")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = AseGeneratedParserUtil.enter_section_(builder_, level_, 0, null);
    result_ = AseGeneratedParserUtil.consumeToken(builder_, ASE_COMMA);
    pinned_ = result_;
    result_ = result_ && range_partition_definition(builder_, level_ + 1);
    AseGeneratedParserUtil.exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    // This is pinned on the comma. A comma not followed by a valid definition still returns true
    // after reporting an error, and the loop goes on because the comma counts as progress.
    return result_ || pinned_;
  }

  /* ********************************************************** */
  // RANGE column_list_as_ref_list range_partition_list
  static boolean range_partitions_clause(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "range_partitions_clause")) return false;
    if (!AseGeneratedParserUtil.nextTokenIs(builder_, ASE_RANGE)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = AseGeneratedParserUtil.enter_section_(builder_, level_, 0, null);
    result_ = AseGeneratedParserUtil.consumeToken(builder_, ASE_RANGE);
    pinned_ = result_;
    result_ = result_ && AseGeneratedParserUtil.report_error_(builder_, AseGeneratedParser.column_list_as_ref_list(builder_, level_ + 1));
    // The column list is checked with report_error_, but range_partition_list is not. A missing
    // '(' makes that call fail at its precheck, and this clause still returns true because RANGE
    // is pinned.
    result_ = pinned_ && range_partition_list(builder_, level_ + 1) && result_;
    AseGeneratedParserUtil.exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  /* ********************************************************** */
  // FROM ( PUBLIC | user_ref_list )
  static boolean revoke_from_clause(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "revoke_from_clause")) return false;
    if (!AseGeneratedParserUtil.nextTokenIs(builder_, ASE_FROM)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = AseGeneratedParserUtil.enter_section_(builder_, level_, 0, null);
    result_ = AseGeneratedParserUtil.consumeToken(builder_, ASE_FROM);
    pinned_ = result_;
    // This is pinned on FROM, so a FROM with no grantee still returns true and reports the error
    // here.
    result_ = result_ && revoke_from_clause_1(builder_, level_ + 1);
    AseGeneratedParserUtil.exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  // PUBLIC | user_ref_list
  private static boolean revoke_from_clause_1(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "revoke_from_clause_1")) return false;
    boolean result_ = false;
    Marker marker_ = AseGeneratedParserUtil.enter_section_(builder_);
    // PUBLIC is tried before user_ref_list so that the keyword is not parsed as a user reference.
    result_ = AseGeneratedParserUtil.consumeToken(builder_, ASE_PUBLIC);
    if (!result_) result_ = user_ref_list(builder_, level_ + 1);
    AseGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /* ********************************************************** */
  // REVOKE (GRANT OPTION FOR)?
  //     (
  //          ( ALL~PRIVILEGES? [securable] revoke_from_clause CASCADE? )
  //        | ( privilege_list  securable [with_predicates_clause] revoke_from_clause CASCADE? )
  //        | ( command_list revoke_from_clause )
  //        | ( ROLE role_ref_list FROM role_ref_list )
  //        | default_permissions_clause
  //     )
  public static boolean revoke_statement(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "revoke_statement")) return false;
    if (!AseGeneratedParserUtil.nextTokenIs(builder_, ASE_REVOKE)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = AseGeneratedParserUtil.enter_section_(builder_, level_, 0, null);
    result_ = AseGeneratedParserUtil.consumeToken(builder_, ASE_REVOKE);
    pinned_ = result_;
    result_ = result_ && AseGeneratedParserUtil.report_error_(builder_, revoke_statement_1(builder_, level_ + 1));
    result_ = pinned_ && revoke_statement_2(builder_, level_ + 1) && result_;
    // Because REVOKE is pinned, an ASE_REVOKE_STATEMENT element is produced even when the rest is
    // malformed, and the errors are reported inside it.
    AseGeneratedParserUtil.exit_section_(builder_, level_, marker_, ASE_REVOKE_STATEMENT, result_, pinned_, null);
    return result_ || pinned_;
  }

  // (GRANT OPTION FOR)?
  private static boolean revoke_statement_1(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "revoke_statement_1")) return false;
    // The result is ignored because the whole GRANT OPTION FOR group is optional.
    AseGeneratedParserUtil.parseTokens(builder_, 1, new IElementType[]{ASE_GRANT, ASE_OPTION, ASE_FOR});
    return true;
  }

  // ( ALL~PRIVILEGES? [securable] revoke_from_clause CASCADE? )
  //     | ( privilege_list  securable [with_predicates_clause] revoke_from_clause CASCADE? )
  //     | ( command_list revoke_from_clause )
  //     | ( ROLE role_ref_list FROM role_ref_list )
  //     | default_permissions_clause
  private static boolean revoke_statement_2(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "revoke_statement_2")) return false;
    boolean result_ = false;
    Marker marker_ = AseGeneratedParserUtil.enter_section_(builder_);
    // The branches are tried in this order, and each pinned branch returns true once its first
    // element matches. The first branch whose leading part matches wins, and later branches are
    // not tried, so reordering changes which branch a shared leading token goes to.
    result_ = revoke_statement_2_0(builder_, level_ + 1);
    if (!result_) result_ = revoke_statement_2_1(builder_, level_ + 1);
    if (!result_) result_ = revoke_statement_2_2(builder_, level_ + 1);
    if (!result_) result_ = revoke_statement_2_3(builder_, level_ + 1);
    if (!result_) result_ = default_permissions_clause(builder_, level_ + 1);
    AseGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // ALL~PRIVILEGES? [securable] revoke_from_clause CASCADE?
  private static boolean revoke_statement_2_0(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "revoke_statement_2_0")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = AseGeneratedParserUtil.enter_section_(builder_, level_, 0, null);
    result_ = AseGeneratedParserUtil.consumeToken(builder_, ASE_ALL);
    pinned_ = result_;
    // ALL is the pin. After it, PRIVILEGES, the securable, FROM and CASCADE are all still
    // attempted so that each gap gets its own error.
    result_ = result_ && AseGeneratedParserUtil.report_error_(builder_, revoke_statement_2_0_1(builder_, level_ + 1));
    result_ = pinned_ && AseGeneratedParserUtil.report_error_(builder_, revoke_statement_2_0_2(builder_, level_ + 1)) && result_;
    result_ = pinned_ && AseGeneratedParserUtil.report_error_(builder_, revoke_from_clause(builder_, level_ + 1)) && result_;
    result_ = pinned_ && revoke_statement_2_0_4(builder_, level_ + 1) && result_;
    AseGeneratedParserUtil.exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  // PRIVILEGES?
  private static boolean revoke_statement_2_0_1(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "revoke_statement_2_0_1")) return false;
    AseGeneratedParserUtil.consumeToken(builder_, ASE_PRIVILEGES);
    return true;
  }

  // [securable]
  private static boolean revoke_statement_2_0_2(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "revoke_statement_2_0_2")) return false;
    // The securable is optional after ALL, unlike in the privilege_list branch.
    securable(builder_, level_ + 1);
    return true;
  }

  // CASCADE?
  private static boolean revoke_statement_2_0_4(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "revoke_statement_2_0_4")) return false;
    AseGeneratedParserUtil.consumeToken(builder_, ASE_CASCADE);
    return true;
  }

  // privilege_list  securable [with_predicates_clause] revoke_from_clause CASCADE?
  private static boolean revoke_statement_2_1(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "revoke_statement_2_1")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = AseGeneratedParserUtil.enter_section_(builder_, level_, 0, null);
    // This branch pins on a parsed privilege_list. Once that matches, the securable and FROM
    // clause are required and reported when missing, and the branches after this one are not
    // tried.
    result_ = privilege_list(builder_, level_ + 1);
    pinned_ = result_;
    result_ = result_ && AseGeneratedParserUtil.report_error_(builder_, securable(builder_, level_ + 1));
    result_ = pinned_ && AseGeneratedParserUtil.report_error_(builder_, revoke_statement_2_1_2(builder_, level_ + 1)) && result_;
    result_ = pinned_ && AseGeneratedParserUtil.report_error_(builder_, revoke_from_clause(builder_, level_ + 1)) && result_;
    result_ = pinned_ && revoke_statement_2_1_4(builder_, level_ + 1) && result_;
    AseGeneratedParserUtil.exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  // [with_predicates_clause]
  private static boolean revoke_statement_2_1_2(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "revoke_statement_2_1_2")) return false;
    with_predicates_clause(builder_, level_ + 1);
    return true;
  }

  // CASCADE?
  private static boolean revoke_statement_2_1_4(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "revoke_statement_2_1_4")) return false;
    AseGeneratedParserUtil.consumeToken(builder_, ASE_CASCADE);
    return true;
  }

  // command_list revoke_from_clause
  private static boolean revoke_statement_2_2(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "revoke_statement_2_2")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = AseGeneratedParserUtil.enter_section_(builder_, level_, 0, null);
    // This is pinned on command_list. A missing FROM clause then yields true with an error instead
    // of falling through to the ROLE branch.
    result_ = command_list(builder_, level_ + 1);
    pinned_ = result_;
    result_ = result_ && revoke_from_clause(builder_, level_ + 1);
    AseGeneratedParserUtil.exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  // ROLE role_ref_list FROM role_ref_list
  private static boolean revoke_statement_2_3(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "revoke_statement_2_3")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = AseGeneratedParserUtil.enter_section_(builder_, level_, 0, null);
    result_ = AseGeneratedParserUtil.consumeToken(builder_, ASE_ROLE);
    pinned_ = result_;
    result_ = result_ && AseGeneratedParserUtil.report_error_(builder_, role_ref_list(builder_, level_ + 1));
    // FROM is consumed directly here rather than through revoke_from_clause, because the grantee
    // is a role list, not PUBLIC or users.
    result_ = pinned_ && AseGeneratedParserUtil.report_error_(builder_, AseGeneratedParserUtil.consumeToken(builder_, ASE_FROM)) && result_;
    result_ = pinned_ && role_ref_list(builder_, level_ + 1) && result_;
    AseGeneratedParserUtil.exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  /* ********************************************************** */
  // PASSWD ( <string_literal> | EXPIRATION <integer> ), or one of the other role options
  static boolean role_option(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "role_option")) return false;
    boolean result_ = false;
    Marker marker_ = AseGeneratedParserUtil.enter_section_(builder_);
    // These alternatives are tried in order, and the first one that matches wins.
    result_ = role_option_0(builder_, level_ + 1);
    if (!result_) result_ = role_option_1(builder_, level_ + 1);
    if (!result_) result_ = role_option_2(builder_, level_ + 1);
    AseGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // PASSWD ( <string_literal> | EXPIRATION <integer> )
  private static boolean role_option_0(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "role_option_0")) return false;
    boolean result_ = false;
    Marker marker_ = AseGeneratedParserUtil.enter_section_(builder_);
    // PASSWD is not pinned. If neither a string nor EXPIRATION follows, this whole alternative
    // fails and rolls back, so role_option can try its next alternative.
    result_ = AseGeneratedParserUtil.consumeToken(builder_, ASE_PASSWD);
    result_ = result_ && role_option_0_1(builder_, level_ + 1);
    AseGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // <string_literal> | EXPIRATION <integer>
  private static boolean role_option_0_1(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "role_option_0_1")) return false;
    boolean result_ = false;
    Marker marker_ = AseGeneratedParserUtil.enter_section_(builder_);
    // A string literal is tried before EXPIRATION.
    result_ = AseGeneratedParserUtil.parseString(builder_, level_ + 1);
    if (!result_) result_ = role_option_0_1_1(builder_, level_ + 1);
    AseGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // EXPIRATION <integer>
  private static boolean role_option_0_1_1(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "role_option_0_1_1")) return false;
    boolean result_ = false;
    Marker marker_ = AseGeneratedParserUtil.enter_section_(builder_);
    result_ = AseGeneratedParserUtil.consumeToken(builder_, ASE_EXPIRATION);
    // EXPIRATION must be followed by a number, or this alternative fails as a whole.
    result_ = result_ && AseGeneratedParserUtil.parseNumber(builder_, level_ + 1);
    AseGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // MIN PASSWD LENGTH number
  private static boolean role_option_1(PsiBuilder builder_, int level_) {
    // Fails the rule instead of recursing once level_ passes the guard's limit. Every rule here
    // starts with this check.
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "role_option_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = AseGeneratedParserUtil.enter_section_(builder_);
    // All three keywords must appear in this order. With no pin, a partial match such as "MIN
    // PASSWD" fails the whole option.
    result_ = AseGeneratedParserUtil.consumeTokens(builder_, 0, AseTypes.ASE_MIN, AseTypes.ASE_PASSWD, AseTypes.ASE_LENGTH);
    result_ = result_ && AseGeneratedParserUtil.parseNumber(builder_, level_ + 1);
    AseGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // MAX FAILED_LOGINS number
  private static boolean role_option_2(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "role_option_2")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = AseGeneratedParserUtil.enter_section_(builder_);
    // Same shape as role_option_1: both keywords and then a number, all or nothing.
    result_ = AseGeneratedParserUtil.consumeTokens(builder_, 0, AseTypes.ASE_MAX, AseTypes.ASE_FAILED_LOGINS);
    result_ = result_ && AseGeneratedParserUtil.parseNumber(builder_, level_ + 1);
    AseGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /* ********************************************************** */
  // reference (COMMA reference)*
  static boolean role_ref_list(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "role_ref_list")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = AseGeneratedParserUtil.enter_section_(builder_, level_, 0, null);
    result_ = AseGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_ROLE_REFERENCE);
    // After the first reference the rule is committed. Later failures are reported here instead of
    // making the caller try other alternatives.
    pinned_ = result_; // pin = 1
    result_ = result_ && role_ref_list_1(builder_, level_ + 1);
    AseGeneratedParserUtil.exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    // True once pinned, even if the trailing part failed, so the caller doesn't rewind a partly
    // parsed list.
    return result_ || pinned_;
  }

  // (COMMA reference)*
  private static boolean role_ref_list_1(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "role_ref_list_1")) return false;
    while (true) {
      int pos_ = AseGeneratedParserUtil.current_position_(builder_);
      if (!role_ref_list_1_0(builder_, level_ + 1)) break;
      // Stops the loop when an iteration consumed nothing, so a success that doesn't advance can't
      // spin forever.
      if (!AseGeneratedParserUtil.empty_element_parsed_guard_(builder_, "role_ref_list_1", pos_)) break;
    }
    // Zero repetitions are valid, so this always succeeds and a single reference is a complete
    // list.
    return true;
  }

  // COMMA reference
  private static boolean role_ref_list_1_0(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "role_ref_list_1_0")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = AseGeneratedParserUtil.enter_section_(builder_, level_, 0, null);
    result_ = AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_COMMA);
    // Pinning on the comma means "a," with no reference after it is an error in the list. It is
    // not treated as the end of the list.
    pinned_ = result_; // pin = 1
    result_ = result_ && AseGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_ROLE_REFERENCE);
    AseGeneratedParserUtil.exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  /* ********************************************************** */
  // identifier [with_compression_clause] [on_segment_clause]
  public static boolean roundrobin_partition_definition(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "roundrobin_partition_definition")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = AseGeneratedParserUtil.enter_section_(builder_, level_, 0, "<roundrobin partition definition>");
    result_ = AseGeneratedParserUtil.parseIdentifier(builder_, level_ + 1);
    result_ = result_ && roundrobin_partition_definition_1(builder_, level_ + 1);
    result_ = result_ && roundrobin_partition_definition_2(builder_, level_ + 1);
    // No pin, so a failed identifier leaves no node. On success the definition is wrapped as
    // ASE_PARTITION_DEFINITION.
    AseGeneratedParserUtil.exit_section_(builder_, level_, marker_, AseTypes.ASE_PARTITION_DEFINITION, result_, false, null);
    return result_;
  }

  // [with_compression_clause]
  private static boolean roundrobin_partition_definition_1(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "roundrobin_partition_definition_1")) return false;
    // The result is ignored because the clause is optional. Absence still succeeds.
    with_compression_clause(builder_, level_ + 1);
    return true;
  }

  // [on_segment_clause]
  private static boolean roundrobin_partition_definition_2(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "roundrobin_partition_definition_2")) return false;
    // Optional as well. The segment clause may follow the compression clause but never comes
    // before it.
    on_segment_clause(builder_, level_ + 1);
    return true;
  }

  /* ********************************************************** */
  // LEFT_PAREN roundrobin_partition_definition (COMMA roundrobin_partition_definition)* RIGHT_PAREN
  static boolean roundrobin_partition_list(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "roundrobin_partition_list")) return false;
    // Quick reject before a marker is created: the list must open with LEFT_PAREN.
    if (!AseGeneratedParserUtil.nextTokenIs(builder_, AseTypes.ASE_LEFT_PAREN)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = AseGeneratedParserUtil.enter_section_(builder_, level_, 0, null);
    result_ = AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_LEFT_PAREN);
    pinned_ = result_; // pin = 1
    result_ = result_ && AseGeneratedParserUtil.report_error_(builder_, roundrobin_partition_definition(builder_, level_ + 1));
    // The pinned_ && ... && result_ order keeps the tail parsing after a broken first definition,
    // so the remaining definitions and the closing paren are still consumed. report_error_ runs
    // before result_ is checked.
    result_ = pinned_ && AseGeneratedParserUtil.report_error_(builder_, roundrobin_partition_list_2(builder_, level_ + 1)) && result_;
    // The closing paren is still consumed after an earlier failure, so one bad definition doesn't
    // spill over the parenthesis.
    result_ = pinned_ && AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_RIGHT_PAREN) && result_;
    AseGeneratedParserUtil.exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    // Once LEFT_PAREN is consumed, the list counts as matched even if its contents failed, so
    // callers don't backtrack past the paren.
    return result_ || pinned_;
  }

  // (COMMA roundrobin_partition_definition)*
  private static boolean roundrobin_partition_list_2(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "roundrobin_partition_list_2")) return false;
    while (true) {
      int pos_ = AseGeneratedParserUtil.current_position_(builder_);
      if (!roundrobin_partition_list_2_0(builder_, level_ + 1)) break;
      // Same no-progress guard as the role list, so a non-advancing iteration ends the repetition.
      if (!AseGeneratedParserUtil.empty_element_parsed_guard_(builder_, "roundrobin_partition_list_2", pos_)) break;
    }
    return true;
  }

  // COMMA roundrobin_partition_definition
  private static boolean roundrobin_partition_list_2_0(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "roundrobin_partition_list_2_0")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = AseGeneratedParserUtil.enter_section_(builder_, level_, 0, null);
    result_ = AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_COMMA);
    // A trailing comma commits to another definition, so a missing one is reported instead of
    // silently ending the list.
    pinned_ = result_; // pin = 1
    result_ = result_ && roundrobin_partition_definition(builder_, level_ + 1);
    AseGeneratedParserUtil.exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  /* ********************************************************** */
  // ROUNDROBIN (number [on_segment_list_clause] | roundrobin_partition_list)
  static boolean roundrobin_partitions_clause(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "roundrobin_partitions_clause")) return false;
    // Quick reject: the clause is entered only at the ROUNDROBIN keyword.
    if (!AseGeneratedParserUtil.nextTokenIs(builder_, AseTypes.ASE_ROUNDROBIN)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = AseGeneratedParserUtil.enter_section_(builder_, level_, 0, null);
    result_ = AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_ROUNDROBIN);
    // After ROUNDROBIN the clause is committed. A bad count or list is reported here.
    pinned_ = result_; // pin = 1
    result_ = result_ && roundrobin_partitions_clause_1(builder_, level_ + 1);
    AseGeneratedParserUtil.exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  // number [on_segment_list_clause] | roundrobin_partition_list
  private static boolean roundrobin_partitions_clause_1(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "roundrobin_partitions_clause_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = AseGeneratedParserUtil.enter_section_(builder_);
    // The count form is tried first. If no number follows, the parenthesised list is tried. The
    // two start with different tokens, so at most one can match.
    result_ = roundrobin_partitions_clause_1_0(builder_, level_ + 1);
    if (!result_) result_ = roundrobin_partition_list(builder_, level_ + 1);
    AseGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // number [on_segment_list_clause]
  private static boolean roundrobin_partitions_clause_1_0(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "roundrobin_partitions_clause_1_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = AseGeneratedParserUtil.enter_section_(builder_);
    result_ = AseGeneratedParserUtil.parseNumber(builder_, level_ + 1);
    result_ = result_ && roundrobin_partitions_clause_1_0_1(builder_, level_ + 1);
    AseGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // [on_segment_list_clause]
  private static boolean roundrobin_partitions_clause_1_0_1(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "roundrobin_partitions_clause_1_0_1")) return false;
    // The segment list is optional after the count, for example "ROUNDROBIN 4" alone is accepted.
    on_segment_list_clause(builder_, level_ + 1);
    return true;
  }

  /* ********************************************************** */
  // create_table_statement | create_view_statement | grant_statement | revoke_statement
  static boolean schema_element(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "schema_element")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = AseGeneratedParserUtil.enter_section_(builder_);
    // The first matching statement wins. Any alternative added later is only tried after all four
    // of these have failed.
    result_ = create_table_statement(builder_, level_ + 1);
    if (!result_) result_ = create_view_statement(builder_, level_ + 1);
    if (!result_) result_ = grant_statement(builder_, level_ + 1);
    if (!result_) result_ = revoke_statement(builder_, level_ + 1);
    AseGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /* ********************************************************** */
  // securable_alt_clause | securable_clause
  static boolean securable(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "securable")) return false;
    // Quick reject: a securable can only start with LEFT_PAREN (the alternative form) or ON.
    if (!AseGeneratedParserUtil.nextTokenIs(builder_, "", AseTypes.ASE_LEFT_PAREN, AseTypes.ASE_ON)) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = AseGeneratedParserUtil.enter_section_(builder_);
    // The alternative form goes first. It needs LEFT_PAREN, which securable_clause never starts
    // with, so the order only saves a failed attempt.
    result_ = securable_alt_clause(builder_, level_ + 1);
    if (!result_) result_ = securable_clause(builder_, level_ + 1);
    AseGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /* ********************************************************** */
  // column_list_as_ref_list ON reference
  public static boolean securable_alt_clause(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "securable_alt_clause")) return false;
    if (!AseGeneratedParserUtil.nextTokenIs(builder_, AseTypes.ASE_LEFT_PAREN)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = AseGeneratedParserUtil.enter_section_(builder_, level_, 0, null);
    result_ = AseGeneratedParser.column_list_as_ref_list(builder_, level_ + 1);
    pinned_ = result_; // pin = 1
    // A missing ON is recorded as an error but doesn't stop the parse. The pin on line 216 commits
    // to this alternative.
    result_ = result_ && AseGeneratedParserUtil.report_error_(builder_, AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_ON));
    // The table reference is still attempted when ON was missing, because only pinned_ gates it.
    // result_ comes last so the call always runs.
    result_ = pinned_ && AseGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_TABLE_REFERENCE) && result_;
    // The whole "(cols) ON table" form becomes one ASE_TABLE_COLUMN_LIST node.
    AseGeneratedParserUtil.exit_section_(builder_, level_, marker_, AseTypes.ASE_TABLE_COLUMN_LIST, result_, pinned_, null);
    return result_ || pinned_;
  }

  /* ********************************************************** */
  // ON (BUILTIN reference | reference !LEFT_PAREN | table_column_list)
  static boolean securable_clause(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "securable_clause")) return false;
    if (!AseGeneratedParserUtil.nextTokenIs(builder_, AseTypes.ASE_ON)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = AseGeneratedParserUtil.enter_section_(builder_, level_, 0, null);
    result_ = AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_ON);
    pinned_ = result_; // pin = 1
    result_ = result_ && securable_clause_1(builder_, level_ + 1);
    AseGeneratedParserUtil.exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  // BUILTIN reference | reference !LEFT_PAREN | table_column_list
  private static boolean securable_clause_1(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "securable_clause_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = AseGeneratedParserUtil.enter_section_(builder_);
    // BUILTIN is tried before the plain reference. Otherwise the keyword could be read as the
    // start of a generic reference.
    result_ = securable_clause_1_0(builder_, level_ + 1);
    if (!result_) result_ = securable_clause_1_1(builder_, level_ + 1);
    // Tried last, because the branch on line 244 would otherwise claim the leading reference of a
    // column list.
    if (!result_) result_ = AseGeneratedParser.table_column_list(builder_, level_ + 1);
    AseGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // BUILTIN reference
  private static boolean securable_clause_1_0(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "securable_clause_1_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = AseGeneratedParserUtil.enter_section_(builder_);
    result_ = AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_BUILTIN);
    // After BUILTIN the name resolves as a function reference, not a table or generic one.
    result_ = result_ && AseGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_FUNCTION_REFERENCE);
    AseGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // reference !LEFT_PAREN
  private static boolean securable_clause_1_1(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "securable_clause_1_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = AseGeneratedParserUtil.enter_section_(builder_);
    result_ = AseGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_REFERENCE);
    result_ = result_ && securable_clause_1_1_1(builder_, level_ + 1);
    AseGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // !LEFT_PAREN
  private static boolean securable_clause_1_1_1(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "securable_clause_1_1_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = AseGeneratedParserUtil.enter_section_(builder_, level_, 16, null);
    // Succeeds only when no LEFT_PAREN follows the reference. That makes this branch fail for "ON
    // name (", so the input is left for table_column_list on line 245 rather than taken as a bare
    // reference.
    result_ = !AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_LEFT_PAREN);
    AseGeneratedParserUtil.exit_section_(builder_, level_, marker_, null, result_, false, null);
    return result_;
  }

  /* ********************************************************** */
  // ALIAS identifier
  public static boolean service_alias_definition(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "service_alias_definition")) return false;
    if (!AseGeneratedParserUtil.nextTokenIs(builder_, AseTypes.ASE_ALIAS)) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = AseGeneratedParserUtil.enter_section_(builder_);
    result_ = AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_ALIAS);
    result_ = result_ && AseGeneratedParserUtil.parseIdentifier(builder_, level_ + 1);
    // ALIAS identifier is wrapped as an ASE_RENAME_TO_CLAUSE node, not as a node of its own kind.
    AseGeneratedParserUtil.exit_section_(builder_, marker_, AseTypes.ASE_RENAME_TO_CLAUSE, result_);
    return result_;
  }

  /* ********************************************************** */
  // SECURE LEFT_PAREN service_security_option [service_security_option] RIGHT_PAREN | USERPATH string | service_alias_definition
  static boolean service_option(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "service_option")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = AseGeneratedParserUtil.enter_section_(builder_);
    // SECURE, USERPATH and ALIAS forms are tried in that order. Each starts with its own keyword,
    // so at most one matches.
    result_ = service_option_0(builder_, level_ + 1);
    if (!result_) result_ = service_option_1(builder_, level_ + 1);
    if (!result_) result_ = service_alias_definition(builder_, level_ + 1);
    AseGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // SECURE LEFT_PAREN service_security_option [service_security_option] RIGHT_PAREN
  private static boolean service_option_0(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "service_option_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = AseGeneratedParserUtil.enter_section_(builder_);
    result_ = AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_SECURE);
    result_ = result_ && AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_LEFT_PAREN);
    result_ = result_ && service_security_option(builder_, level_ + 1);
    // A second security option may follow the first, so the parentheses hold one or two options,
    // never zero.
    result_ = result_ && service_option_0_3(builder_, level_ + 1);
    // The closing paren is required. Without a pin, a missing one fails the whole SECURE option.
    result_ = result_ && AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_RIGHT_PAREN);
    AseGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // [service_security_option]
  private static boolean service_option_0_3(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "service_option_0_3")) return false;
    service_security_option(builder_, level_ + 1);
    return true;
  }

  // USERPATH string
  private static boolean service_option_1(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "service_option_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = AseGeneratedParserUtil.enter_section_(builder_);
    result_ = AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_USERPATH);
    // USERPATH must be followed by a string. A bare keyword fails the option.
    result_ = result_ && AseGeneratedParserUtil.parseString(builder_, level_ + 1);
    AseGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /* ********************************************************** */
  // service_parameter_definition (COMMA service_parameter_definition)*
  static boolean service_param_definition_list(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "service_param_definition_list")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = AseGeneratedParserUtil.enter_section_(builder_, level_, 0, null);
    result_ = service_parameter_definition(builder_, level_ + 1);
    // Committed after the first parameter, so errors in later parameters stay inside this list.
    pinned_ = result_; // pin = 1
    result_ = result_ && service_param_definition_list_1(builder_, level_ + 1);
    AseGeneratedParserUtil.exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  // (COMMA service_parameter_definition)*
  private static boolean service_param_definition_list_1(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "service_param_definition_list_1")) return false;
    while (true) {
      int pos_ = AseGeneratedParserUtil.current_position_(builder_);
      if (!service_param_definition_list_1_0(builder_, level_ + 1)) break;
      // No-progress guard, as in the other comma-separated lists.
      if (!AseGeneratedParserUtil.empty_element_parsed_guard_(builder_, "service_param_definition_list_1", pos_)) break;
    }
    return true;
  }

  // COMMA service_parameter_definition
  private static boolean service_param_definition_list_1_0(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "service_param_definition_list_1_0")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = AseGeneratedParserUtil.enter_section_(builder_, level_, 0, null);
    result_ = AseGeneratedParserUtil.consumeToken(builder_, AseTypes.ASE_COMMA);
    // A comma commits to another parameter definition. "p int," reports the missing parameter.
    pinned_ = result_; // pin = 1
    result_ = result_ && service_parameter_definition(builder_, level_ + 1);
    AseGeneratedParserUtil.exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  /* ********************************************************** */
  // identifier type_element service_parameter_definition_2 service_parameter_definition_3
  public static boolean service_parameter_definition(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "service_parameter_definition")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = AseGeneratedParserUtil.enter_section_(builder_, level_, 0, "<service parameter definition>");
    result_ = AseGeneratedParserUtil.parseIdentifier(builder_, level_ + 1);
    // A type is required after the parameter name. A bare name is not a parameter definition.
    result_ = result_ && type_element(builder_, level_ + 1);
    result_ = result_ && service_parameter_definition_2(builder_, level_ + 1);
    result_ = result_ && service_parameter_definition_3(builder_, level_ + 1);
    // No pin, so a partial definition leaves no ASE_PARAMETER_DEFINITION node behind.
    AseGeneratedParserUtil.exit_section_(builder_, level_, marker_, AseTypes.ASE_PARAMETER_DEFINITION, result_, false, null);
    return result_;
  }

  /**
   * Wraps comma_paren_semicolon_recover as a Parser object so exit_section_ can run it as the
   * recovery step after a failed table_element.
   */
  static final GeneratedParserUtilBase.Parser comma_paren_semicolon_recover_parser_ = new GeneratedParserUtilBase.Parser() {
    @Override
    public boolean parse(PsiBuilder builder_, int level_) {
      return AseGeneratedParser.comma_paren_semicolon_recover(builder_, level_ + 1);
    }
  };

  // ('=' simple_expression)?
  private static boolean service_parameter_definition_2(PsiBuilder builder_, int level_) {
    // Optional part: the inner result is ignored, so this returns true whether or not '=' follows.
    if (!recursion_guard_(builder_, level_, "service_parameter_definition_2")) return false;
    service_parameter_definition_2_0(builder_, level_ + 1);
    return true;
  }

  // '=' simple_expression
  private static boolean service_parameter_definition_2_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "service_parameter_definition_2_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, ASE_OP_EQ);
    // Nothing is parsed after a missing '='; exit_section_ then rolls the marker back, so a failed
    // default consumes no tokens.
    result_ = result_ && parseSimpleExpression(builder_, level_ + 1, 0);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // 'output'?
  private static boolean service_parameter_definition_3(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "service_parameter_definition_3")) return false;
    // Optional keyword: a missing 'output' is not an error, and the method still returns true.
    consumeToken(builder_, ASE_OUTPUT);
    return true;
  }

  /* ********************************************************** */
  // '(' service_param_definition_list ')' | !'as' service_param_definition_list
  static boolean service_parameter_list(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "service_parameter_list")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = service_parameter_list_0(builder_, level_ + 1);
    // The bare list is tried only when no '(' opens a parenthesised list.
    if (!result_) result_ = service_parameter_list_1(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // '(' service_param_definition_list ')'
  private static boolean service_parameter_list_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "service_parameter_list_0")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, _NONE_, null);
    result_ = consumeToken(builder_, ASE_LEFT_PAREN);
    // Once '(' is consumed the branch is committed: later failures are reported as errors instead
    // of letting service_parameter_list try the unparenthesised form.
    pinned_ = result_; // pin = 1
    result_ = result_ && report_error_(builder_, service_param_definition_list(builder_, level_ + 1));
    // pinned_ is tested first so ')' is still looked for after a broken inner list, letting the
    // closing paren be matched and the error stay inside the parens.
    result_ = pinned_ && consumeToken(builder_, ASE_RIGHT_PAREN) && result_;
    exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    // A pinned branch returns true even if the list or ')' failed, so callers keep going instead
    // of backtracking.
    return result_ || pinned_;
  }

  // !'as' service_param_definition_list
  private static boolean service_parameter_list_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "service_parameter_list_1")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, _NONE_, null);
    result_ = service_parameter_list_1_0(builder_, level_ + 1);
    // The pin sits on a lookahead that consumes nothing, so any token other than 'as' commits this
    // branch and it returns true even if the list fails.
    pinned_ = result_; // pin = 1
    result_ = result_ && service_param_definition_list(builder_, level_ + 1);
    exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  // !'as'
  private static boolean service_parameter_list_1_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "service_parameter_list_1_0")) return false;
    boolean result_ = false;
    // The _NOT_ section makes this a pure lookahead: a matched 'as' is rolled back and the result
    // is inverted, so 'as' stays for the caller.
    Marker marker_ = enter_section_(builder_, level_, _NOT_, null);
    result_ = !consumeToken(builder_, ASE_AS);
    exit_section_(builder_, level_, marker_, null, result_, false, null);
    return result_;
  }

  /* ********************************************************** */
  // 'CLEAR' | 'SSL'
  static boolean service_security_option(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "service_security_option")) return false;
    // Returns false before opening a marker when neither keyword is next.
    if (!nextTokenIs(builder_, "", ASE_CLEAR, ASE_SSL)) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, ASE_CLEAR);
    if (!result_) result_ = consumeToken(builder_, ASE_SSL);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /* ********************************************************** */
  // '='  number_string
  static boolean size_clause(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "size_clause")) return false;
    if (!nextTokenIs(builder_, ASE_OP_EQ)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, _NONE_, null);
    result_ = consumeToken(builder_, ASE_OP_EQ);
    // After '=' the clause is committed, so a missing number is reported here and the method still
    // returns true.
    pinned_ = result_; // pin = 1
    result_ = result_ && AseGeneratedParser.number_string(builder_, level_ + 1);
    exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  /* ********************************************************** */
  // '=' (number_literal | string_literal) | 'FROM' number_literal ('TO' number_literal)? | ('TO' number_literal)?
  static boolean size_or_from_to_opt_clause(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "size_or_from_to_opt_clause")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    // '=' and 'FROM' must be tried before the third alternative, which can match nothing and would
    // otherwise always win.
    result_ = size_or_from_to_opt_clause_0(builder_, level_ + 1);
    if (!result_) result_ = size_or_from_to_opt_clause_1(builder_, level_ + 1);
    // This alternative is optional and always succeeds, so the whole clause never fails; an absent
    // clause parses as empty.
    if (!result_) result_ = size_or_from_to_opt_clause_2(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // '=' (number_literal | string_literal)
  private static boolean size_or_from_to_opt_clause_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "size_or_from_to_opt_clause_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, ASE_OP_EQ);
    // A number is tried before a string after '='.
    result_ = result_ && size_or_from_to_opt_clause_0_1(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // number_literal | string_literal
  private static boolean size_or_from_to_opt_clause_0_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "size_or_from_to_opt_clause_0_1")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = parseNumber(builder_, level_ + 1);
    if (!result_) result_ = parseString(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // 'FROM' number_literal ('TO' number_literal)?
  private static boolean size_or_from_to_opt_clause_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "size_or_from_to_opt_clause_1")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, ASE_FROM);
    result_ = result_ && parseNumber(builder_, level_ + 1);
    // The trailing 'TO' part is optional, so 'FROM n' alone is accepted.
    result_ = result_ && size_or_from_to_opt_clause_1_2(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // ('TO' number_literal)?
  private static boolean size_or_from_to_opt_clause_1_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "size_or_from_to_opt_clause_1_2")) return false;
    // The inner result is ignored; an incomplete 'TO' is rolled back by its own section and this
    // still returns true.
    size_or_from_to_opt_clause_1_2_0(builder_, level_ + 1);
    return true;
  }

  // 'TO' number_literal
  private static boolean size_or_from_to_opt_clause_1_2_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "size_or_from_to_opt_clause_1_2_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, ASE_TO);
    result_ = result_ && parseNumber(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // ('TO' number_literal)?
  private static boolean size_or_from_to_opt_clause_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "size_or_from_to_opt_clause_2")) return false;
    // Always true: with no 'TO' this consumes nothing and the enclosing clause still succeeds.
    size_or_from_to_opt_clause_2_0(builder_, level_ + 1);
    return true;
  }

  // 'TO' number_literal
  private static boolean size_or_from_to_opt_clause_2_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "size_or_from_to_opt_clause_2_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, ASE_TO);
    result_ = result_ && parseNumber(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /* ********************************************************** */
  // check_constraint_definition
  // | unique_constraint_definition
  // | primary_key_definition
  // | foreign_key_definition
  static boolean table_constraint(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "table_constraint")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    // The four constraint forms are tried in this order, and the first that matches is kept.
    result_ = check_constraint_definition(builder_, level_ + 1);
    if (!result_) result_ = unique_constraint_definition(builder_, level_ + 1);
    if (!result_) result_ = primary_key_definition(builder_, level_ + 1);
    if (!result_) result_ = foreign_key_definition(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /* ********************************************************** */
  // table_constraint | column_definition
  static boolean table_element(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "table_element")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_, level_, _NONE_, null);
    // Constraints are tried before column_definition, so input matching a constraint form is never
    // read as a column.
    result_ = table_constraint(builder_, level_ + 1);
    if (!result_) result_ = column_definition(builder_, level_ + 1);
    // If neither form matches, the recovery parser skips input so one bad element does not stop
    // parsing of the rest of the list.
    exit_section_(builder_, level_, marker_, null, result_, false, comma_paren_semicolon_recover_parser_);
    return result_;
  }

  /* ********************************************************** */
  // '(' table_element (',' table_element)* ')'
  static boolean table_element_list(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "table_element_list")) return false;
    // Returns false before opening a marker when the next token is not '('.
    if (!nextTokenIs(builder_, ASE_LEFT_PAREN)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, _NONE_, null);
    result_ = consumeToken(builder_, ASE_LEFT_PAREN);
    pinned_ = result_; // pin = 1
    // report_error_ records a missing first element but lets parsing continue with the ','
    // elements and ')'.
    result_ = result_ && report_error_(builder_, table_element(builder_, level_ + 1));
    // result_ is ANDed last so the rest of the list is still parsed after an earlier failure.
    result_ = pinned_ && report_error_(builder_, table_element_list_2(builder_, level_ + 1)) && result_;
    result_ = pinned_ && consumeToken(builder_, ASE_RIGHT_PAREN) && result_;
    exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  // (',' table_element)*
  private static boolean table_element_list_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "table_element_list_2")) return false;
    while (true) {
      int pos_ = current_position_(builder_);
      if (!table_element_list_2_0(builder_, level_ + 1)) break;
      // Stops the loop if an iteration consumed no tokens, which keeps a non-advancing element
      // from looping forever.
      if (!empty_element_parsed_guard_(builder_, "table_element_list_2", pos_)) break;
    }
    return true;
  }

  // ',' table_element
  private static boolean table_element_list_2_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "table_element_list_2_0")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, _NONE_, null);
    result_ = consumeToken(builder_, ASE_COMMA);
    // After a ',' an element is required; a missing one is reported and the loop still advances
    // past the comma.
    pinned_ = result_; // pin = 1
    result_ = result_ && table_element(builder_, level_ + 1);
    exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  /* ********************************************************** */
  // max_rows_per_page | exp_row_size | reservepagegap | identity_gap | transfer_table | dml_logging_option | compression | lob_compression
  static boolean table_option(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "table_option")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    // Each option begins with its own keyword, so at most one alternative can match the next
    // token.
    result_ = table_option_0(builder_, level_ + 1);
    if (!result_) result_ = table_option_1(builder_, level_ + 1);
    if (!result_) result_ = table_option_2(builder_, level_ + 1);
    if (!result_) result_ = table_option_3(builder_, level_ + 1);
    if (!result_) result_ = table_option_4(builder_, level_ + 1);
    if (!result_) result_ = dml_logging_option(builder_, level_ + 1);
    if (!result_) result_ = table_option_6(builder_, level_ + 1);
    if (!result_) result_ = table_option_7(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // max_rows_per_page
  private static boolean table_option_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "table_option_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, ASE_MAX_ROWS_PER_PAGE);
    result_ = result_ && consumeToken(builder_, ASE_OP_EQ);
    // Takes a number_string after '=', which table_option_3 does not use; identity_gap takes a
    // simple expression instead.
    result_ = result_ && AseGeneratedParser.number_string(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // exp_row_size
  private static boolean table_option_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "table_option_1")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, ASE_EXP_ROW_SIZE);
    result_ = result_ && consumeToken(builder_, ASE_OP_EQ);
    result_ = result_ && AseGeneratedParser.number_string(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // reservepagegap
  private static boolean table_option_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "table_option_2")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, ASE_RESERVEPAGEGAP);
    result_ = result_ && consumeToken(builder_, ASE_OP_EQ);
    result_ = result_ && AseGeneratedParser.number_string(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // identity_gap
  private static boolean table_option_3(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "table_option_3")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, ASE_IDENTITY_GAP);
    result_ = result_ && consumeToken(builder_, ASE_OP_EQ);
    result_ = result_ && parseSimpleExpression(builder_, level_ + 1, 0);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // transfer_table
  private static boolean table_option_4(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "table_option_4")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    // Both 'TRANSFER' and 'TABLE' must follow in this order before the on/off value is read.
    result_ = consumeTokens(builder_, 0, ASE_TRANSFER, ASE_TABLE);
    result_ = result_ && AseOtherParsing.on_off(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // compression
  private static boolean table_option_6(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "table_option_6")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, ASE_COMPRESSION);
    result_ = result_ && consumeToken(builder_, ASE_OP_EQ);
    result_ = result_ && table_option_6_2(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // 'NONE' | 'PAGE' | 'ROW'
  private static boolean table_option_6_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "table_option_6_2")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    // Only 'NONE', 'PAGE' or 'ROW' are accepted as the compression value.
    result_ = consumeToken(builder_, ASE_NONE);
    if (!result_) result_ = consumeToken(builder_, ASE_PAGE);
    if (!result_) result_ = consumeToken(builder_, ASE_ROW);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // lob_compression
  private static boolean table_option_7(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "table_option_7")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, ASE_LOB_COMPRESSION);
    result_ = result_ && consumeToken(builder_, ASE_OP_EQ);
    result_ = result_ && table_option_7_2(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /**
   * Either the OFF keyword or a number. OFF is checked first, so it is never handed to
   * number_string.
   */
  private static boolean table_option_7_2(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "table_option_7_2")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = AseGeneratedParserUtil.enter_section_(builder_);
    result_ = AseGeneratedParserUtil.consumeToken(builder_, ASE_OFF);
    if (!result_) result_ = AseGeneratedParser.number_string(builder_, level_ + 1);
    AseGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /**
   * These alternatives each start with a different keyword pair. Because of that, at most one of
   * them can consume tokens for a given input, and their order does not change the result.
   */
  static boolean thread_pool_option(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "thread_pool_option")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = AseGeneratedParserUtil.enter_section_(builder_);
    result_ = thread_pool_option_0(builder_, level_ + 1);
    if (!result_) result_ = thread_pool_option_1(builder_, level_ + 1);
    if (!result_) result_ = thread_pool_option_2(builder_, level_ + 1);
    AseGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /**
   * THREAD COUNT = number. consumeTokens with pin 0 requires both keywords, and the && chain then
   * requires "=" and the number. A partial match fails and is rolled back.
   */
  private static boolean thread_pool_option_0(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "thread_pool_option_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = AseGeneratedParserUtil.enter_section_(builder_);
    result_ = AseGeneratedParserUtil.consumeTokens(builder_, 0, ASE_THREAD, ASE_COUNT);
    result_ = result_ && AseGeneratedParserUtil.consumeToken(builder_, ASE_OP_EQ);
    result_ = result_ && AseGeneratedParser.number_string(builder_, level_ + 1);
    AseGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /**
   * POOL DESCRIPTION = string. Unlike the other two options, the value here is a string literal,
   * not a number.
   */
  private static boolean thread_pool_option_1(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "thread_pool_option_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = AseGeneratedParserUtil.enter_section_(builder_);
    result_ = AseGeneratedParserUtil.consumeTokens(builder_, 0, ASE_POOL, ASE_DESCRIPTION);
    result_ = result_ && AseGeneratedParserUtil.consumeToken(builder_, ASE_OP_EQ);
    result_ = result_ && AseGeneratedParserUtil.parseString(builder_, level_ + 1);
    AseGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /**
   * IDLE TIMEOUT = number. Any mismatch fails the whole option, as with THREAD COUNT.
   */
  private static boolean thread_pool_option_2(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "thread_pool_option_2")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = AseGeneratedParserUtil.enter_section_(builder_);
    result_ = AseGeneratedParserUtil.consumeTokens(builder_, 0, ASE_IDLE, ASE_TIMEOUT);
    result_ = result_ && AseGeneratedParserUtil.consumeToken(builder_, ASE_OP_EQ);
    result_ = result_ && AseGeneratedParser.number_string(builder_, level_ + 1);
    AseGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /**
   * Alternatives are tried in order, and a failed section rolls the builder back. So an IF that is
   * not followed by UPDATE falls through to the plain statement alternative and is parsed there as
   * an ordinary IF statement.
   */
  static boolean trigger_body(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "trigger_body")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = AseGeneratedParserUtil.enter_section_(builder_);
    result_ = trigger_body_0(builder_, level_ + 1);
    if (!result_) result_ = AseGeneratedParser.statement(builder_, level_ + 1);
    AseGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /**
   * This is one or more "IF UPDATE(col) ... statement" blocks in a row. The first block is
   * required, and it alone decides the result. Each further block is optional.
   */
  private static boolean trigger_body_0(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "trigger_body_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = AseGeneratedParserUtil.enter_section_(builder_);
    result_ = trigger_body_0_0(builder_, level_ + 1);
    int pos_ = AseGeneratedParserUtil.current_position_(builder_);
    // empty_element_parsed_guard_ ends the loop when an iteration consumed no tokens. Without it,
    // a block that matches nothing would loop here forever.
    while (result_) {
      if (!trigger_body_0_0(builder_, level_ + 1)) break;
      if (!AseGeneratedParserUtil.empty_element_parsed_guard_(builder_, "trigger_body_0", pos_)) break;
      pos_ = AseGeneratedParserUtil.current_position_(builder_);
    }
    AseGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /**
   * The grammar is: IF UPDATE ( column ) { AND|OR condition } statement. Every step is chained
   * with &&, so a mismatch anywhere fails the whole block and the section is rolled back.
   */
  private static boolean trigger_body_0_0(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "trigger_body_0_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = AseGeneratedParserUtil.enter_section_(builder_);
    result_ = AseGeneratedParserUtil.consumeTokens(builder_, 0, ASE_IF, ASE_UPDATE);
    result_ = result_ && AseGeneratedParserUtil.consumeToken(builder_, ASE_LEFT_PAREN);
    result_ = result_ && AseGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_COLUMN_SHORT_REFERENCE);
    result_ = result_ && AseGeneratedParserUtil.consumeToken(builder_, ASE_RIGHT_PAREN);
    result_ = result_ && trigger_body_0_0_5(builder_, level_ + 1);
    result_ = result_ && AseGeneratedParser.statement(builder_, level_ + 1);
    AseGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /**
   * Zero or more AND/OR conditions. This always returns true, so an IF UPDATE(col) with no extra
   * conditions is still accepted.
   */
  private static boolean trigger_body_0_0_5(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "trigger_body_0_0_5")) return false;
    int pos_ = AseGeneratedParserUtil.current_position_(builder_);
    while (true) {
      if (!trigger_body_0_0_5_0(builder_, level_ + 1)) break;
      if (!AseGeneratedParserUtil.empty_element_parsed_guard_(builder_, "trigger_body_0_0_5", pos_)) break;
      pos_ = AseGeneratedParserUtil.current_position_(builder_);
    }
    return true;
  }

  /**
   * One condition is AND or OR followed by an operand. Both parts are required, so a trailing AND
   * or OR with nothing after it fails and is rolled back, which ends the repetition in the caller.
   */
  private static boolean trigger_body_0_0_5_0(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "trigger_body_0_0_5_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = AseGeneratedParserUtil.enter_section_(builder_);
    result_ = trigger_body_0_0_5_0_0(builder_, level_ + 1);
    result_ = result_ && trigger_body_0_0_5_0_1(builder_, level_ + 1);
    AseGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  private static boolean trigger_body_0_0_5_0_0(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "trigger_body_0_0_5_0_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = AseGeneratedParserUtil.enter_section_(builder_);
    result_ = AseGeneratedParserUtil.consumeToken(builder_, ASE_AND);
    if (!result_) result_ = AseGeneratedParserUtil.consumeToken(builder_, ASE_OR);
    AseGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /**
   * UPDATE(col) is tried before the general expression so that a column-update test is parsed as a
   * reference to a column. The expression parser never sees it.
   */
  private static boolean trigger_body_0_0_5_0_1(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "trigger_body_0_0_5_0_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = AseGeneratedParserUtil.enter_section_(builder_);
    result_ = trigger_body_0_0_5_0_1_0(builder_, level_ + 1);
    if (!result_) result_ = AseGeneratedParserUtil.parseSimpleExpression(builder_, level_ + 1, 0);
    AseGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  private static boolean trigger_body_0_0_5_0_1_0(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "trigger_body_0_0_5_0_1_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = AseGeneratedParserUtil.enter_section_(builder_);
    result_ = AseGeneratedParserUtil.consumeToken(builder_, ASE_UPDATE);
    result_ = result_ && AseGeneratedParserUtil.consumeToken(builder_, ASE_LEFT_PAREN);
    result_ = result_ && AseGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_COLUMN_SHORT_REFERENCE);
    result_ = result_ && AseGeneratedParserUtil.consumeToken(builder_, ASE_RIGHT_PAREN);
    AseGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /**
   * The first matching alternative wins. user_type comes last, so that a type keyword is taken as
   * a built-in type before any user-defined type name is tried. The "<type>" frame name is what
   * error messages show when nothing matches.
   */
  public static boolean type_element(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "type_element")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = AseGeneratedParserUtil.enter_section_(builder_, level_, 0, "<type>");
    result_ = AseGeneratedParserUtil.consumeToken(builder_, ASE_BIGINT);
    if (!result_) result_ = AseGeneratedParserUtil.consumeToken(builder_, ASE_INTEGER);
    if (!result_) result_ = AseGeneratedParserUtil.consumeToken(builder_, ASE_INT);
    if (!result_) result_ = AseGeneratedParserUtil.consumeToken(builder_, ASE_SMALLINT);
    if (!result_) result_ = AseGeneratedParserUtil.consumeToken(builder_, ASE_TINYINT);
    if (!result_) result_ = AseGeneratedParserUtil.parseTokens(builder_, 0, ASE_UNSIGNED, ASE_BIGINT);
    if (!result_) result_ = AseGeneratedParserUtil.parseTokens(builder_, 0, ASE_UNSIGNED, ASE_INT);
    if (!result_) result_ = AseGeneratedParserUtil.parseTokens(builder_, 1, ASE_UNSIGNED, ASE_SMALLINT);
    if (!result_) result_ = type_element_8(builder_, level_ + 1);
    if (!result_) result_ = type_element_9(builder_, level_ + 1);
    if (!result_) result_ = type_element_10(builder_, level_ + 1);
    if (!result_) result_ = type_element_11(builder_, level_ + 1);
    if (!result_) result_ = AseGeneratedParserUtil.parseTokens(builder_, 1, ASE_DOUBLE, ASE_PRECISION);
    if (!result_) result_ = AseGeneratedParserUtil.consumeToken(builder_, ASE_REAL);
    if (!result_) result_ = AseGeneratedParserUtil.consumeToken(builder_, ASE_SMALLMONEY);
    if (!result_) result_ = AseGeneratedParserUtil.consumeToken(builder_, ASE_MONEY);
    if (!result_) result_ = AseGeneratedParserUtil.consumeToken(builder_, ASE_SMALLDATETIME);
    if (!result_) result_ = AseGeneratedParserUtil.consumeToken(builder_, ASE_DATETIME);
    if (!result_) result_ = AseGeneratedParserUtil.consumeToken(builder_, ASE_DATE);
    if (!result_) result_ = AseGeneratedParserUtil.consumeToken(builder_, ASE_TIME);
    if (!result_) result_ = type_element_23(builder_, level_ + 1);
    if (!result_) result_ = type_element_24(builder_, level_ + 1);
    if (!result_) result_ = type_element_20(builder_, level_ + 1);
    if (!result_) result_ = type_element_21(builder_, level_ + 1);
    if (!result_) result_ = type_element_22(builder_, level_ + 1);
    if (!result_) result_ = AseGeneratedParserUtil.consumeToken(builder_, ASE_UNICHAR);
    if (!result_) result_ = type_element_30(builder_, level_ + 1);
    if (!result_) result_ = type_element_26(builder_, level_ + 1);
    if (!result_) result_ = type_element_31(builder_, level_ + 1);
    if (!result_) result_ = type_element_32(builder_, level_ + 1);
    if (!result_) result_ = type_element_27(builder_, level_ + 1);
    if (!result_) result_ = type_element_28(builder_, level_ + 1);
    if (!result_) result_ = type_element_29(builder_, level_ + 1);
    if (!result_) result_ = AseGeneratedParserUtil.consumeToken(builder_, ASE_TEXT);
    if (!result_) result_ = AseGeneratedParserUtil.consumeToken(builder_, ASE_UNITEXT);
    if (!result_) result_ = type_element_35(builder_, level_ + 1);
    if (!result_) result_ = type_element_36(builder_, level_ + 1);
    if (!result_) result_ = AseGeneratedParserUtil.consumeToken(builder_, ASE_IMAGE);
    if (!result_) result_ = AseGeneratedParserUtil.consumeToken(builder_, ASE_BIT);
    if (!result_) result_ = user_type(builder_, level_ + 1);
    AseGeneratedParserUtil.exit_section_(builder_, level_, marker_, ASE_TYPE_ELEMENT, result_, false, null);
    return result_;
  }

  /**
   * Pinned on NUMERIC: once the keyword is consumed, this alternative counts as matched and no
   * later alternative of type_element is tried. The length and precision part is optional, so
   * NUMERIC and NUMERIC(10,2) both succeed.
   */
  private static boolean type_element_8(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "type_element_8")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = AseGeneratedParserUtil.enter_section_(builder_, level_, 0, null);
    result_ = AseGeneratedParserUtil.consumeToken(builder_, ASE_NUMERIC);
    pinned_ = result_;
    result_ = result_ && type_element_8_1(builder_, level_ + 1);
    AseGeneratedParserUtil.exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  /**
   * Optional part. The result of length_and_precision_definition is ignored, so a missing or
   * malformed "(p,s)" never fails the type.
   */
  private static boolean type_element_8_1(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "type_element_8_1")) return false;
    length_and_precision_definition(builder_, level_ + 1);
    return true;
  }

  /**
   * Same shape as the NUMERIC alternative. DECIMAL alone or with length and precision.
   */
  private static boolean type_element_9(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "type_element_9")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = AseGeneratedParserUtil.enter_section_(builder_, level_, 0, null);
    result_ = AseGeneratedParserUtil.consumeToken(builder_, ASE_DECIMAL);
    pinned_ = result_;
    result_ = result_ && type_element_9_1(builder_, level_ + 1);
    AseGeneratedParserUtil.exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  private static boolean type_element_9_1(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "type_element_9_1")) return false;
    length_and_precision_definition(builder_, level_ + 1);
    return true;
  }

  /**
   * Same shape as the NUMERIC alternative. DEC alone or with length and precision.
   */
  private static boolean type_element_10(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "type_element_10")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = AseGeneratedParserUtil.enter_section_(builder_, level_, 0, null);
    result_ = AseGeneratedParserUtil.consumeToken(builder_, ASE_DEC);
    pinned_ = result_;
    result_ = result_ && type_element_10_1(builder_, level_ + 1);
    AseGeneratedParserUtil.exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  private static boolean type_element_10_1(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "type_element_10_1")) return false;
    length_and_precision_definition(builder_, level_ + 1);
    return true;
  }

  /**
   * FLOAT takes only an optional single length, with no scale.
   */
  private static boolean type_element_11(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "type_element_11")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = AseGeneratedParserUtil.enter_section_(builder_, level_, 0, null);
    result_ = AseGeneratedParserUtil.consumeToken(builder_, ASE_FLOAT);
    pinned_ = result_;
    result_ = result_ && type_element_11_1(builder_, level_ + 1);
    AseGeneratedParserUtil.exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  private static boolean type_element_11_1(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "type_element_11_1")) return false;
    length_definition(builder_, level_ + 1);
    return true;
  }

  /**
   * Pinned on the keyword, but here the length is not optional. When it is absent, result_ is
   * false while pinned_ is true. The method still returns true, so type_element stops at this
   * alternative instead of trying the ones after it.
   */
  private static boolean type_element_20(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "type_element_20")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = AseGeneratedParserUtil.enter_section_(builder_, level_, 0, null);
    result_ = AseGeneratedParserUtil.consumeToken(builder_, ASE_CHARACTER);
    pinned_ = result_;
    result_ = result_ && length_definition(builder_, level_ + 1);
    AseGeneratedParserUtil.exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  /**
   * Same rule as the CHARACTER alternative: the keyword pins, and the length is required.
   */
  private static boolean type_element_21(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "type_element_21")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = AseGeneratedParserUtil.enter_section_(builder_, level_, 0, null);
    result_ = AseGeneratedParserUtil.consumeToken(builder_, ASE_CHAR);
    pinned_ = result_;
    result_ = result_ && length_definition(builder_, level_ + 1);
    AseGeneratedParserUtil.exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  /**
   * Same rule as the CHARACTER alternative: the keyword pins, and the length is required.
   */
  private static boolean type_element_22(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "type_element_22")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = AseGeneratedParserUtil.enter_section_(builder_, level_, 0, null);
    result_ = AseGeneratedParserUtil.consumeToken(builder_, ASE_VARCHAR);
    pinned_ = result_;
    result_ = result_ && length_definition(builder_, level_ + 1);
    AseGeneratedParserUtil.exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  private static boolean type_element_23(PsiBuilder builder_, int level_) {
    if (!AseGeneratedParserUtil.recursion_guard_(builder_, level_, "type_element_23")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = AseGeneratedParserUtil.enter_section_(builder_, level_, 0, null);
    result_ = AseGeneratedParserUtil.consumeTokens(builder_, 2, ASE_CHARACTER, ASE_VARYING);
    pinned_ = result_;
    result_ = result_ && length_definition(builder_, level_ + 1);
    AseGeneratedParserUtil.exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }


  /* ********************************************************** */
  // ASE_CHAR ASE_VARYING length_definition
  private static boolean type_element_24(PsiBuilder builder_, int level_) {
    // The 2 passed to consumeTokens pins the sequence only once ASE_VARYING matches too, so a
    // missing ASE_VARYING fails the rule and the caller goes on to the plain ASE_CHAR alternative.
    if (!recursion_guard_(builder_, level_, "type_element_24")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, _NONE_, null);
    result_ = consumeTokens(builder_, 2, ASE_CHAR, ASE_VARYING);
    pinned_ = result_;
    result_ = result_ && length_definition(builder_, level_ + 1);
    // Because pinned_ is set after the keywords, a missing length_definition still returns true.
    // The error stays inside this section, and the parse continues after it.
    exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  /* ********************************************************** */
  // ASE_NCHAR length_definition
  private static boolean type_element_26(PsiBuilder builder_, int level_) {
    // Pins on ASE_NCHAR alone, so "NCHAR VARYING(10)" would commit here and report VARYING as an
    // error. type_element_30 must be tried before this rule.
    if (!recursion_guard_(builder_, level_, "type_element_26")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, _NONE_, null);
    result_ = consumeToken(builder_, ASE_NCHAR);
    pinned_ = result_;
    result_ = result_ && length_definition(builder_, level_ + 1);
    exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  /* ********************************************************** */
  // ASE_NATIONAL ASE_CHARACTER length_definition
  private static boolean type_element_27(PsiBuilder builder_, int level_) {
    // With pin 2, this rule commits once ASE_NATIONAL ASE_CHARACTER matches. type_element_32, the
    // VARYING form, must be tried before it.
    if (!recursion_guard_(builder_, level_, "type_element_27")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, _NONE_, null);
    result_ = consumeTokens(builder_, 2, ASE_NATIONAL, ASE_CHARACTER);
    pinned_ = result_;
    result_ = result_ && length_definition(builder_, level_ + 1);
    exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  /* ********************************************************** */
  // ASE_NATIONAL ASE_CHAR length_definition
  private static boolean type_element_28(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "type_element_28")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, _NONE_, null);
    result_ = consumeTokens(builder_, 2, ASE_NATIONAL, ASE_CHAR);
    pinned_ = result_;
    result_ = result_ && length_definition(builder_, level_ + 1);
    exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  /* ********************************************************** */
  // ASE_NVARCHAR length_definition
  private static boolean type_element_29(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "type_element_29")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, _NONE_, null);
    result_ = consumeToken(builder_, ASE_NVARCHAR);
    pinned_ = result_;
    result_ = result_ && length_definition(builder_, level_ + 1);
    exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  /* ********************************************************** */
  // ASE_NCHAR ASE_VARYING length_definition
  private static boolean type_element_30(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "type_element_30")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, _NONE_, null);
    result_ = consumeTokens(builder_, 2, ASE_NCHAR, ASE_VARYING);
    pinned_ = result_;
    result_ = result_ && length_definition(builder_, level_ + 1);
    exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  /* ********************************************************** */
  // ASE_NATIONAL ASE_CHAR ASE_VARYING length_definition
  private static boolean type_element_31(PsiBuilder builder_, int level_) {
    // Pins only after ASE_VARYING, so NATIONAL CHAR without VARYING falls through to
    // type_element_28.
    if (!recursion_guard_(builder_, level_, "type_element_31")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, _NONE_, null);
    result_ = consumeTokens(builder_, 3, ASE_NATIONAL, ASE_CHAR, ASE_VARYING);
    pinned_ = result_;
    result_ = result_ && length_definition(builder_, level_ + 1);
    exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  /* ********************************************************** */
  // ASE_NATIONAL ASE_CHARACTER ASE_VARYING length_definition
  private static boolean type_element_32(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "type_element_32")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, _NONE_, null);
    result_ = consumeTokens(builder_, 3, ASE_NATIONAL, ASE_CHARACTER, ASE_VARYING);
    pinned_ = result_;
    result_ = result_ && length_definition(builder_, level_ + 1);
    exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  /* ********************************************************** */
  // ASE_BINARY length_definition
  private static boolean type_element_35(PsiBuilder builder_, int level_) {
    // Pins on ASE_BINARY, so a missing length is reported rather than retried as another type.
    if (!recursion_guard_(builder_, level_, "type_element_35")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, _NONE_, null);
    result_ = consumeToken(builder_, ASE_BINARY);
    pinned_ = result_;
    result_ = result_ && length_definition(builder_, level_ + 1);
    exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  /* ********************************************************** */
  // ASE_VARBINARY length_definition
  private static boolean type_element_36(PsiBuilder builder_, int level_) {
    // Pins on ASE_VARBINARY, so a missing length is reported rather than retried as another type.
    if (!recursion_guard_(builder_, level_, "type_element_36")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, _NONE_, null);
    result_ = consumeToken(builder_, ASE_VARBINARY);
    pinned_ = result_;
    result_ = result_ && length_definition(builder_, level_ + 1);
    exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  /* ********************************************************** */
  // (constraint_name ASE_UNIQUE) key_definition_tail
  public static boolean unique_constraint_definition(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "unique_constraint_definition")) return false;
    // This is a cheap lookahead: either ASE_CONSTRAINT or ASE_UNIQUE passes, and any other token
    // fails before a marker is created. "<constraint>" names the expected item in error messages.
    if (!nextTokenIs(builder_, "<constraint>", ASE_CONSTRAINT, ASE_UNIQUE)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, _NONE_, "<constraint>");
    result_ = constraint_name(builder_, level_ + 1);
    result_ = result_ && consumeToken(builder_, ASE_UNIQUE);
    // The pin is placed after ASE_UNIQUE, not after the name. A failed constraint_name, or a name
    // without UNIQUE, rolls back completely.
    pinned_ = result_;
    result_ = result_ && key_definition_tail(builder_, level_ + 1);
    // After the pin, a missing key_definition_tail still produces an
    // ASE_UNIQUE_CONSTRAINT_DEFINITION node with an error inside, and returns true.
    exit_section_(builder_, level_, marker_, ASE_UNIQUE_CONSTRAINT_DEFINITION, result_, pinned_, null);
    return result_ || pinned_;
  }

  /* ********************************************************** */
  // user_reference (ASE_COMMA user_reference)*
  static boolean user_ref_list(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "user_ref_list")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, _NONE_, null);
    result_ = parseReference(builder_, level_ + 1, SQL_USER_REFERENCE);
    pinned_ = result_;
    result_ = result_ && user_ref_list_1(builder_, level_ + 1);
    exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  // (ASE_COMMA user_reference)*
  private static boolean user_ref_list_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "user_ref_list_1")) return false;
    // Zero or more ", user_reference" items are read, so the rule always succeeds.
    while (true) {
      int pos_ = current_position_(builder_);
      if (!user_ref_list_1_0(builder_, level_ + 1)) break;
      // Stops the loop if an iteration consumed no tokens, which would otherwise repeat forever.
      if (!empty_element_parsed_guard_(builder_, "user_ref_list_1", pos_)) break;
    }
    return true;
  }

  // (ASE_COMMA user_reference)
  private static boolean user_ref_list_1_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "user_ref_list_1_0")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, _NONE_, null);
    result_ = consumeToken(builder_, ASE_COMMA);
    // Pins on the comma. A trailing "a," reports the missing reference and returns true, and the
    // next iteration ends the loop because no comma follows.
    pinned_ = result_;
    result_ = result_ && parseReference(builder_, level_ + 1, SQL_USER_REFERENCE);
    exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  /* ********************************************************** */
  // !reserved_keyword_condition type_reference length_and_precision_definition?
  static boolean user_type(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "user_type")) return false;
    boolean result_ = false;
    // Nothing here is pinned, so any failure rolls the whole type back and leaves the tokens for
    // other alternatives.
    Marker marker_ = enter_section_(builder_);
    result_ = user_type_0(builder_, level_ + 1);
    result_ = result_ && parseReference(builder_, level_ + 1, SQL_TYPE_REFERENCE);
    result_ = result_ && user_type_2(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // !reserved_keyword_condition
  private static boolean user_type_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "user_type_0")) return false;
    boolean result_ = false;
    // _NOT_ is a negative lookahead. It never consumes tokens, and it rejects a reserved keyword
    // as a type name before parseReference sees it.
    Marker marker_ = enter_section_(builder_, level_, _NOT_, null);
    result_ = !reservedKeywordCondition(builder_, level_ + 1);
    exit_section_(builder_, level_, marker_, null, result_, false, null);
    return result_;
  }

  // length_and_precision_definition?
  private static boolean user_type_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "user_type_2")) return false;
    // The precision part is optional, so its result is ignored and this step always succeeds.
    length_and_precision_definition(builder_, level_ + 1);
    return true;
  }

  /* ********************************************************** */
  // ASE_WITH ASE_COMPRESSION ASE_OP_EQ (ASE_NONE|ASE_PAGE|ASE_ROW)
  static boolean with_compression_clause(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "with_compression_clause")) return false;
    if (!nextTokenIs(builder_, ASE_WITH)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, _NONE_, null);
    result_ = consumeTokens(builder_, 1, ASE_WITH, ASE_COMPRESSION);
    pinned_ = result_;
    // A missing ASE_OP_EQ is only reported. Parsing goes on without it.
    result_ = result_ && report_error_(builder_, consumeToken(builder_, ASE_OP_EQ));
    // with_compression_clause_3 is evaluated before "&& result_", so the value is still consumed
    // when '=' is missing. For "WITH COMPRESSION PAGE", the error is at '=' and PAGE is kept.
    result_ = pinned_ && with_compression_clause_3(builder_, level_ + 1) && result_;
    exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  // ASE_NONE|ASE_PAGE|ASE_ROW
  private static boolean with_compression_clause_3(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "with_compression_clause_3")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, ASE_NONE);
    if (!result_) result_ = consumeToken(builder_, ASE_PAGE);
    if (!result_) result_ = consumeToken(builder_, ASE_ROW);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /* ********************************************************** */
  // ASE_WITH passwd_clause
  static boolean with_passwd_clause(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "with_passwd_clause")) return false;
    // Several WITH clauses share this first token. The pin after ASE_WITH means this clause claims
    // WITH once it is tried.
    if (!nextTokenIs(builder_, ASE_WITH)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, _NONE_, null);
    result_ = consumeToken(builder_, ASE_WITH);
    pinned_ = result_;
    result_ = result_ && passwd_clause(builder_, level_ + 1);
    exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  /* ********************************************************** */
  // ASE_WITH ((ASE_ALL|ASE_NO) ASE_PREDICATES | identifier)
  static boolean with_predicates_clause(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "with_predicates_clause")) return false;
    if (!nextTokenIs(builder_, ASE_WITH)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, _NONE_, null);
    result_ = consumeToken(builder_, ASE_WITH);
    pinned_ = result_;
    result_ = result_ && with_predicates_clause_1(builder_, level_ + 1);
    exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  // (ASE_ALL|ASE_NO) ASE_PREDICATES | identifier
  private static boolean with_predicates_clause_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "with_predicates_clause_1")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    // The keyword pair is tried first. If ALL or NO is not followed by ASE_PREDICATES, that branch
    // rolls back and the identifier form is tried from the same position.
    result_ = with_predicates_clause_1_0(builder_, level_ + 1);
    if (!result_) result_ = consumeIdentifier(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // (ASE_ALL|ASE_NO) ASE_PREDICATES
  private static boolean with_predicates_clause_1_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "with_predicates_clause_1_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = with_predicates_clause_1_0_0(builder_, level_ + 1);
    result_ = result_ && consumeToken(builder_, ASE_PREDICATES);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // (ASE_ALL|ASE_NO)
  private static boolean with_predicates_clause_1_0_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "with_predicates_clause_1_0_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, ASE_ALL);
    if (!result_) result_ = consumeToken(builder_, ASE_NO);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /* ********************************************************** */
  // ASE_WITH with_static_master_key_1 ASE_KEY
  static boolean with_static_master_key(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "with_static_master_key")) return false;
    if (!nextTokenIs(builder_, ASE_WITH)) return false;
    boolean result_ = false;
    // This rule has no pin. If ASE_KEY or the STATIC/MASTER word is missing, ASE_WITH is given
    // back so other WITH clauses can still match.
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, ASE_WITH);
    result_ = result_ && with_static_master_key_1(builder_, level_ + 1);
    result_ = result_ && consumeToken(builder_, ASE_KEY);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // ASE_STATIC|ASE_MASTER
  private static boolean with_static_master_key_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "with_static_master_key_1")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, ASE_STATIC);
    if (!result_) result_ = consumeToken(builder_, ASE_MASTER);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /**
   * These adapters let rules be passed as Parser callbacks to helpers such as list parsers and
   * error recovery. Each adds one nesting level, matching direct calls.
   */
  /**
   * Recovery predicate: it decides where skipping stops after an error, at a comma, parenthesis or
   * semicolon by its name. It lives in AseGeneratedParser, not in this class.
   */
}
