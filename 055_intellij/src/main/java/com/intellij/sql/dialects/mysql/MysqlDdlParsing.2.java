package com.intellij.sql.dialects.mysql;

import com.intellij.lang.PsiBuilder;
import com.intellij.lang.parser.GeneratedParserUtilBase;
import com.intellij.sql.dialects.SqlGeneratedParserUtil;

import static com.intellij.sql.dialects.mysql.MysqlTypes.*;
import static com.intellij.sql.psi.SqlCompositeElementTypes.*;

public class MysqlDdlParsing {

  /**
   * Parses the ALGORITHM clause and wraps it in a MYSQL_ALTER_TABLE_ALGORITHM_OPTION node; the
   * shared algorithm_option rule is handed the value list below as a parser.
   */
  public static boolean alter_table_algorithm_option(PsiBuilder builder_, int level_) {
    // Fails the rule instead of recursing further once the nesting level is too deep.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_table_algorithm_option")) return false;
    // Cheap check, so no marker is created unless the clause starts with ALGORITHM.
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, MYSQL_ALGORITHM)) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = MysqlGeneratedParser.algorithm_option(builder_, level_ + 1, alter_table_algorithm_option_0_0_parser_);
    // The node is made only when result_ is true; otherwise the marker is rolled back and no
    // tokens stay consumed.
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, MYSQL_ALTER_TABLE_ALGORITHM_OPTION, result_);
    return result_;
  }

  // MYSQL_DEFAULT | MYSQL_INPLACE | MYSQL_COPY
  static final GeneratedParserUtilBase.Parser alter_table_algorithm_option_0_0_parser_ = new GeneratedParserUtilBase.Parser() {
    public boolean parse(PsiBuilder builder_, int level_) {
      return alter_table_algorithm_option_0_0(builder_, level_ + 1);
    }
  };

  // recovers an instruction at the next comma or semicolon
  static final GeneratedParserUtilBase.Parser comma_semicolon_recover_parser_ = new GeneratedParserUtilBase.Parser() {
    public boolean parse(PsiBuilder builder_, int level_) {
      return MysqlGeneratedParser.comma_semicolon_recover(builder_, level_ + 1);
    }
  };

  // MYSQL_DEFAULT | MYSQL_INPLACE | MYSQL_COPY
  private static boolean alter_table_algorithm_option_0_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_table_algorithm_option_0_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, MYSQL_DEFAULT);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, MYSQL_INPLACE);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, MYSQL_COPY);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // MYSQL_DROP (((MYSQL_PRIMARY MYSQL_KEY) | ((MYSQL_INDEX | MYSQL_KEY) index_reference) | (MYSQL_FOREIGN MYSQL_KEY constraint_reference) | ((MYSQL_COLUMN)? column_short_reference)))
  static boolean alter_table_drop_clause(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_table_drop_clause")) return false;
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, MYSQL_DROP)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_, level_, 0, null);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, MYSQL_DROP);
    pinned_ = result_;
    result_ = result_ && alter_table_drop_clause_1(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  // (MYSQL_PRIMARY MYSQL_KEY) | ((MYSQL_INDEX | MYSQL_KEY) index_reference) | (MYSQL_FOREIGN MYSQL_KEY constraint_reference) | ((MYSQL_COLUMN)? column_short_reference)
  private static boolean alter_table_drop_clause_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_table_drop_clause_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = SqlGeneratedParserUtil.parseTokens(builder_, 0, MYSQL_PRIMARY, MYSQL_KEY);
    if (!result_) result_ = alter_table_drop_clause_1_1(builder_, level_ + 1);
    if (!result_) result_ = alter_table_drop_clause_1_2(builder_, level_ + 1);
    if (!result_) result_ = alter_table_drop_clause_1_3(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // (MYSQL_INDEX | MYSQL_KEY) index_reference
  private static boolean alter_table_drop_clause_1_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_table_drop_clause_1_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = alter_table_drop_clause_1_1_0(builder_, level_ + 1);
    result_ = result_ && SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, SQL_INDEX_REFERENCE);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // MYSQL_INDEX | MYSQL_KEY
  private static boolean alter_table_drop_clause_1_1_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_table_drop_clause_1_1_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, MYSQL_INDEX);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, MYSQL_KEY);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // MYSQL_FOREIGN MYSQL_KEY constraint_reference
  private static boolean alter_table_drop_clause_1_2(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_table_drop_clause_1_2")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 0, MYSQL_FOREIGN, MYSQL_KEY);
    result_ = result_ && SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, SQL_CONSTRAINT_REFERENCE);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // (MYSQL_COLUMN)? column_short_reference
  private static boolean alter_table_drop_clause_1_3(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_table_drop_clause_1_3")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = alter_table_drop_clause_1_3_0(builder_, level_ + 1);
    result_ = result_ && SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, SQL_COLUMN_SHORT_REFERENCE);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // (MYSQL_COLUMN)?
  private static boolean alter_table_drop_clause_1_3_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_table_drop_clause_1_3_0")) return false;
    SqlGeneratedParserUtil.consumeToken(builder_, MYSQL_COLUMN);
    return true;
  }

  // (table_option+ | partition_instruction | alter_table_drop_clause | alter_table_instruction_3 | alter_table_instruction_4 | alter_table_instruction_5 | alter_table_algorithm_option | alter_table_instruction_7 | alter_table_instruction_8 | alter_table_instruction_9 | (MYSQL_DISABLE MYSQL_KEYS) | (MYSQL_ENABLE MYSQL_KEYS) | alter_table_rename_to_clause | alter_table_instruction_13 | alter_table_instruction_14 | default_collate_option | default_charset_option | (MYSQL_DISCARD MYSQL_TABLESPACE) | (MYSQL_IMPORT MYSQL_TABLESPACE) | MYSQL_FORCE)
  public static boolean alter_table_instruction(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_table_instruction")) return false;
    boolean result_ = false;
    // The frame name is used in error messages when nothing here matches.
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_, level_, 0, "<alter table instruction>");
    result_ = alter_table_instruction_0(builder_, level_ + 1);
    if (!result_) result_ = partition_instruction(builder_, level_ + 1);
    if (!result_) result_ = alter_table_drop_clause(builder_, level_ + 1);
    // Three ADD forms share a prefix and their order matters. Form 3 pins only after seeing INDEX
    // or KEY, and form 4 does not pin, so both fall through on other input. Form 5 pins right
    // after ADD, so it must stay after 4. Otherwise "ADD CONSTRAINT ..." would be claimed as a
    // column definition.
    if (!result_) result_ = alter_table_instruction_3(builder_, level_ + 1);
    if (!result_) result_ = alter_table_instruction_4(builder_, level_ + 1);
    if (!result_) result_ = alter_table_instruction_5(builder_, level_ + 1);
    if (!result_) result_ = alter_table_algorithm_option(builder_, level_ + 1);
    if (!result_) result_ = alter_table_instruction_7(builder_, level_ + 1);
    if (!result_) result_ = alter_table_instruction_8(builder_, level_ + 1);
    if (!result_) result_ = alter_table_instruction_9(builder_, level_ + 1);
    if (!result_) result_ = SqlGeneratedParserUtil.parseTokens(builder_, 2, MYSQL_DISABLE, MYSQL_KEYS);
    if (!result_) result_ = SqlGeneratedParserUtil.parseTokens(builder_, 2, MYSQL_ENABLE, MYSQL_KEYS);
    if (!result_) result_ = alter_table_rename_to_clause(builder_, level_ + 1);
    if (!result_) result_ = alter_table_instruction_13(builder_, level_ + 1);
    if (!result_) result_ = alter_table_instruction_14(builder_, level_ + 1);
    if (!result_) result_ = default_collate_option(builder_, level_ + 1);
    if (!result_) result_ = default_charset_option(builder_, level_ + 1);
    if (!result_) result_ = SqlGeneratedParserUtil.parseTokens(builder_, 2, MYSQL_DISCARD, MYSQL_TABLESPACE);
    if (!result_) result_ = SqlGeneratedParserUtil.parseTokens(builder_, 2, MYSQL_IMPORT, MYSQL_TABLESPACE);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, MYSQL_FORCE);
    // On failure, the recovery parser skips to the next comma or semicolon so that the following
    // instruction can still be parsed.
    SqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, MYSQL_ALTER_TABLE_INSTRUCTION, result_, false, comma_semicolon_recover_parser_);
    return result_;
  }

  // table_option+
  private static boolean alter_table_instruction_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_table_instruction_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = table_option(builder_, level_ + 1);
    int pos_ = SqlGeneratedParserUtil.current_position_(builder_);
    while (result_) {
      if (!table_option(builder_, level_ + 1)) break;
      // Stops the loop if an option succeeded without moving the position; otherwise an option
      // that matches empty input would loop forever.
      if (!SqlGeneratedParserUtil.empty_element_parsed_guard_(builder_, "alter_table_instruction_0", pos_)) break;
      pos_ = SqlGeneratedParserUtil.current_position_(builder_);
    }
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // MYSQL_ADD alter_table_instruction_3_1 index_definition
  private static boolean alter_table_instruction_3(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_table_instruction_3")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_, level_, 0, null);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, MYSQL_ADD);
    result_ = result_ && alter_table_instruction_3_1(builder_, level_ + 1);
    pinned_ = result_;
    result_ = result_ && index_definition(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  // &(MYSQL_INDEX | MYSQL_KEY)
  private static boolean alter_table_instruction_3_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_table_instruction_3_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_, level_, 8, null);
    result_ = alter_table_instruction_3_1_0(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, null, result_, false, null);
    return result_;
  }

  // MYSQL_INDEX | MYSQL_KEY
  private static boolean alter_table_instruction_3_1_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_table_instruction_3_1_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, MYSQL_INDEX);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, MYSQL_KEY);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // MYSQL_ADD table_constraint
  private static boolean alter_table_instruction_4(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_table_instruction_4")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, MYSQL_ADD);
    result_ = result_ && table_constraint(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // MYSQL_ADD alter_table_instruction_5_1 alter_table_instruction_5_2
  private static boolean alter_table_instruction_5(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_table_instruction_5")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_, level_, 0, null);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, MYSQL_ADD);
    result_ = result_ && alter_table_instruction_5_1(builder_, level_ + 1);
    pinned_ = result_;
    result_ = result_ && alter_table_instruction_5_2(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  // MYSQL_COLUMN?
  private static boolean alter_table_instruction_5_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_table_instruction_5_1")) return false;
    SqlGeneratedParserUtil.consumeToken(builder_, MYSQL_COLUMN);
    return true;
  }

  // alter_table_instruction_5_2_0 | alter_table_instruction_5_2_1
  private static boolean alter_table_instruction_5_2(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_table_instruction_5_2")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = alter_table_instruction_5_2_0(builder_, level_ + 1);
    if (!result_) result_ = alter_table_instruction_5_2_1(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // column_definition alter_table_instruction_5_2_0_1
  private static boolean alter_table_instruction_5_2_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_table_instruction_5_2_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = column_definition(builder_, level_ + 1);
    result_ = result_ && alter_table_instruction_5_2_0_1(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // column_anchor_clause?
  private static boolean alter_table_instruction_5_2_0_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_table_instruction_5_2_0_1")) return false;
    column_anchor_clause(builder_, level_ + 1);
    return true;
  }

  // MYSQL_LEFT_PAREN column_definition alter_table_instruction_5_2_1_2 MYSQL_RIGHT_PAREN
  private static boolean alter_table_instruction_5_2_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_table_instruction_5_2_1")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_, level_, 0, null);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, MYSQL_LEFT_PAREN);
    result_ = result_ && column_definition(builder_, level_ + 1);
    pinned_ = result_;
    // report_error_ records an error for a bad tail but lets parsing continue toward the closing
    // parenthesis.
    result_ = result_ && SqlGeneratedParserUtil.report_error_(builder_, alter_table_instruction_5_2_1_2(builder_, level_ + 1));
    // pinned_ is tested first and result_ last, so the closing parenthesis is still consumed even
    // when the tail before it failed.
    result_ = pinned_ && SqlGeneratedParserUtil.consumeToken(builder_, MYSQL_RIGHT_PAREN) && result_;
    SqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  // alter_table_instruction_5_2_1_2_0*
  private static boolean alter_table_instruction_5_2_1_2(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_table_instruction_5_2_1_2")) return false;
    boolean result_ = false;
    int pos_ = SqlGeneratedParserUtil.current_position_(builder_);
    while (true) {
      if (!alter_table_instruction_5_2_1_2_0(builder_, level_ + 1)) break;
      // Guards against a loop that does not advance the position.
      if (!SqlGeneratedParserUtil.empty_element_parsed_guard_(builder_, "alter_table_instruction_5_2_1_2", pos_)) break;
      pos_ = SqlGeneratedParserUtil.current_position_(builder_);
    }
    result_ = true;
    return result_;
  }

  // MYSQL_COMMA column_definition
  private static boolean alter_table_instruction_5_2_1_2_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_table_instruction_5_2_1_2_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, MYSQL_COMMA);
    result_ = result_ && column_definition(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // MYSQL_ALTER alter_table_instruction_7_1 column_short_reference alter_table_instruction_7_3
  private static boolean alter_table_instruction_7(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_table_instruction_7")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_, level_, 0, null);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, MYSQL_ALTER);
    result_ = result_ && alter_table_instruction_7_1(builder_, level_ + 1);
    pinned_ = result_;
    // A missing column reference is reported, but parsing continues.
    result_ = result_ && SqlGeneratedParserUtil.report_error_(builder_, SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, SQL_COLUMN_SHORT_REFERENCE));
    // alter_table_instruction_7_3 is evaluated before result_, so it runs even after a failed
    // reference, and what follows is still parsed into this node.
    result_ = pinned_ && alter_table_instruction_7_3(builder_, level_ + 1) && result_;
    SqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  // MYSQL_COLUMN?
  private static boolean alter_table_instruction_7_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_table_instruction_7_1")) return false;
    SqlGeneratedParserUtil.consumeToken(builder_, MYSQL_COLUMN);
    return true;
  }

}
