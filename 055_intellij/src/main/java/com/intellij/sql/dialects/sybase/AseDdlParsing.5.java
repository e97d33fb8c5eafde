package com.intellij.sql.dialects.sybase;

import com.intellij.lang.PsiBuilder;
import com.intellij.lang.PsiBuilder.Marker;
import com.intellij.lang.parser.GeneratedParserUtilBase;

import static com.intellij.sql.dialects.sybase.AseGeneratedParserUtil.*;
import static com.intellij.sql.dialects.sybase.AseTypes.*;
import static com.intellij.sql.psi.SqlCompositeElementTypes.SQL_COLUMN_SHORT_REFERENCE;
import static com.intellij.sql.psi.SqlCompositeElementTypes.SQL_CONSTRAINT_REFERENCE;
import static com.intellij.sql.psi.SqlCompositeElementTypes.SQL_PARTITION_REFERENCE;
import static com.intellij.sql.psi.SqlCompositeElementTypes.SQL_ROLE_REFERENCE;

/**
 * Parser rules for Sybase ASE DDL statements.
 */
@SuppressWarnings({
  "SimplifiableIfStatement", "UnusedAssignment"
})
public class AseDdlParsing {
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

}
