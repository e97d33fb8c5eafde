package com.intellij.sql.dialects.oracle;

import com.intellij.lang.PsiBuilder;
import com.intellij.sql.dialects.SqlGeneratedParserUtil;
import com.intellij.sql.psi.SqlCompositeElementTypes;

/**
 * Parsing rules for Oracle ALTER DIMENSION, DISKGROUP, FLASHBACK ARCHIVE and FUNCTION statements.
 * Each private helper matches the grammar fragment in the comment above it and returns whether it
 * matched. level_ is the nesting depth, and every call passes level_+1 to its children so
 * recursion_guard_ can stop runaway nesting by returning false.
 */
public class OraDdl2Parsing {

  // COLUMN SQL_COLUMN_SHORT_REFERENCE (',' COLUMN SQL_COLUMN_SHORT_REFERENCE)*
  private static boolean alter_dimension_instruction_2_1_2_2_0_2_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_dimension_instruction_2_1_2_2_0_2_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_COLUMN);
    result_ = result_ && SqlGeneratedParserUtil.parseReference(builder_, level_+1, SqlCompositeElementTypes.SQL_COLUMN_SHORT_REFERENCE);
    result_ = result_ && alter_dimension_instruction_2_1_2_2_0_2_0_2(builder_, level_+1);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // (',' COLUMN SQL_COLUMN_SHORT_REFERENCE)*
  private static boolean alter_dimension_instruction_2_1_2_2_0_2_0_2(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_dimension_instruction_2_1_2_2_0_2_0_2")) return false;
    // Zero or more repetitions, so this returns true even when no ", COLUMN" follows.
    while (true) {
      int pos_ = SqlGeneratedParserUtil.current_position_(builder_);
      if (!alter_dimension_instruction_2_1_2_2_0_2_0_2_0(builder_, level_+1)) break;
      // Ends the loop when an iteration consumed nothing since pos_, which prevents an endless
      // loop on an empty match.
      if (!SqlGeneratedParserUtil.empty_element_parsed_guard_(builder_, "alter_dimension_instruction_2_1_2_2_0_2_0_2", pos_)) break;
    }
    return true;
  }

  // ',' COLUMN SQL_COLUMN_SHORT_REFERENCE
  private static boolean alter_dimension_instruction_2_1_2_2_0_2_0_2_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_dimension_instruction_2_1_2_2_0_2_0_2_0")) return false;
    boolean result_ = false;
    // If the comma is read but COLUMN or the reference is not, the whole section is undone. The
    // trailing comma is then left for the caller.
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_COMMA);
    result_ = result_ && SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_COLUMN);
    result_ = result_ && SqlGeneratedParserUtil.parseReference(builder_, level_+1, SqlCompositeElementTypes.SQL_COLUMN_SHORT_REFERENCE);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /* ********************************************************** */
  // ALTER DIMENSION DIMENSION_REFERENCE alter_dimension_instruction+
  public static boolean alter_dimension_statement(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_dimension_statement")) return false;
    // Fails fast without opening a marker when the next token is not ALTER. Several statement
    // rules share this first keyword.
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, OraTypes.ORA_ALTER)) return false;
    boolean result_ = false, pinned_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_, level_, 0, null);
    result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 2, OraTypes.ORA_ALTER, OraTypes.ORA_DIMENSION);
    // Once ALTER DIMENSION is consumed, the statement is pinned. Later failures become reported
    // errors inside this node instead of a rollback that would let another ALTER rule claim the
    // tokens.
    pinned_ = result_;
    // report_error_ records an error when the reference is missing but does not undo the pin.
    result_ = result_ && SqlGeneratedParserUtil.report_error_(builder_, SqlGeneratedParserUtil.parseReference(builder_, level_+1, OracleElementTypes.Extra.ORA_DIMENSION_REFERENCE));
    // pinned_ comes first and result_ comes last. This makes the instruction list parse even when
    // the reference before it failed, so parsing continues past a bad name instead of stopping.
    result_ = pinned_ && alter_dimension_statement_3(builder_, level_+1) && result_;
    // exit_section_ builds the statement node. Because pinned_ is passed, the node is built even
    // when result_ is false.
    SqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, OraTypes.ORA_ALTER_DIMENSION_STATEMENT, result_, pinned_, null);
    // A pinned statement reports success even when incomplete, so the caller keeps the partial
    // node and tries no other statement.
    return result_ || pinned_;
  }

  // alter_dimension_instruction+
  private static boolean alter_dimension_statement_3(PsiBuilder builder_, int level_) {
    // One or more instructions. The first is required, and the loop only tries more when that
    // first one matched.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_dimension_statement_3")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = alter_dimension_instruction(builder_, level_+1);
    while (true) {
      int pos_ = SqlGeneratedParserUtil.current_position_(builder_);
      // result_ is false only if the first instruction failed, in which case no further
      // instruction is tried.
      if (!(result_ && alter_dimension_instruction(builder_, level_+1))) break;
      // Stops the loop if an iteration matched without moving past pos_. Otherwise an instruction
      // that matches empty input would loop forever.
      if (!SqlGeneratedParserUtil.empty_element_parsed_guard_(builder_, "alter_dimension_statement_3", pos_)) break;
    }
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /* ********************************************************** */
  // ALTER DISKGROUP
  //  (DISKGROUP_REFERENCE (
  //  ((add_disk_clause|drop_disk_clause) (COMMA (add_disk_clause|drop_disk_clause))* | resize_disk_clauses)
  //  rebalance_diskgroup_clause?
  // ) | (disk_online_clause
  // | disk_offline_clause
  // | rebalance_diskgroup_clause
  // | check_diskgroup_clause
  // | diskgroup_template_clauses
  // | diskgroup_directory_clauses
  // | diskgroup_alias_clauses
  // | diskgroup_volume_clauses
  // | diskgroup_attributes
  // | modify_diskgroup_file
  // | drop_diskgroup_file_clause
  // | usergroup_clauses
  // | user_clauses
  // | file_permissions_clause
  // | file_owner_clause))
  // | ((DISKGROUP_REFERENCE (COMMA DISKGROUP_REFERENCE)* | ALL)
  //  (undrop_disk_clause
  // | diskgroup_availability
  // | enable_disable_volume))
  public static boolean alter_diskgroup_statement(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_diskgroup_statement")) return false;
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, OraTypes.ORA_ALTER)) return false;
    boolean result_ = false, pinned_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_, level_, 0, null);
    result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 2, OraTypes.ORA_ALTER, OraTypes.ORA_DISKGROUP);
    pinned_ = result_;
    result_ = result_ && alter_diskgroup_statement_2(builder_, level_+1);
    SqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, OraTypes.ORA_ALTER_DISKGROUP_STATEMENT, result_, pinned_, null);
    return result_ || pinned_;
  }

  // (DISKGROUP_REFERENCE (
  //   ((add_disk_clause|drop_disk_clause) (COMMA (add_disk_clause|drop_disk_clause))* | resize_disk_clauses)
  //   rebalance_diskgroup_clause?
  // ) | (disk_online_clause
  // | disk_offline_clause
  // | rebalance_diskgroup_clause
  // | check_diskgroup_clause
  // | diskgroup_template_clauses
  // | diskgroup_directory_clauses
  // | diskgroup_alias_clauses
  // | diskgroup_volume_clauses
  // | diskgroup_attributes
  // | modify_diskgroup_file
  // | drop_diskgroup_file_clause
  // | usergroup_clauses
  // | user_clauses
  // | file_permissions_clause
  // | file_owner_clause))
  // | ((DISKGROUP_REFERENCE (COMMA DISKGROUP_REFERENCE)* | ALL)
  //   (undrop_disk_clause
  // | diskgroup_availability
  // | enable_disable_volume))
  private static boolean alter_diskgroup_statement_2(PsiBuilder builder_, int level_) {
    // Ordered choice where both branches can begin with a diskgroup reference. For "ALTER
    // DISKGROUP dg1, dg2 ...", branch 2_0 reads dg1 and then fails at the comma. Its section is
    // rolled back, so branch 2_1 starts again at dg1 and reads the whole list.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_diskgroup_statement_2")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    // Must stay ahead of 2_1. Otherwise a single name followed by an add, drop or resize clause
    // would be taken by the list-or-ALL branch, which only accepts undrop, availability or volume
    // clauses.
    result_ = alter_diskgroup_statement_2_0(builder_, level_+1);
    if (!result_) result_ = alter_diskgroup_statement_2_1(builder_, level_+1);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // DISKGROUP_REFERENCE (
  //   ((add_disk_clause|drop_disk_clause) (COMMA (add_disk_clause|drop_disk_clause))* | resize_disk_clauses)
  //   rebalance_diskgroup_clause?
  // ) | (disk_online_clause
  // | disk_offline_clause
  // | rebalance_diskgroup_clause
  // | check_diskgroup_clause
  // | diskgroup_template_clauses
  // | diskgroup_directory_clauses
  // | diskgroup_alias_clauses
  // | diskgroup_volume_clauses
  // | diskgroup_attributes
  // | modify_diskgroup_file
  // | drop_diskgroup_file_clause
  // | usergroup_clauses
  // | user_clauses
  // | file_permissions_clause
  // | file_owner_clause)
  private static boolean alter_diskgroup_statement_2_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_diskgroup_statement_2_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    // The reference-led form is tried first. Its alternatives in 2_0_1 begin without a diskgroup
    // reference.
    result_ = alter_diskgroup_statement_2_0_0(builder_, level_+1);
    if (!result_) result_ = alter_diskgroup_statement_2_0_1(builder_, level_+1);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // DISKGROUP_REFERENCE (
  //   ((add_disk_clause|drop_disk_clause) (COMMA (add_disk_clause|drop_disk_clause))* | resize_disk_clauses)
  //   rebalance_diskgroup_clause?
  // )
  private static boolean alter_diskgroup_statement_2_0_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_diskgroup_statement_2_0_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = SqlGeneratedParserUtil.parseReference(builder_, level_+1, OracleElementTypes.Extra.ORA_DISKGROUP_REFERENCE);
    result_ = result_ && alter_diskgroup_statement_2_0_0_1(builder_, level_+1);
    // The optional rebalance clause comes after the disk clause list or resize clause, and it
    // cannot replace them.
    result_ = result_ && alter_diskgroup_statement_2_0_0_2(builder_, level_+1);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // (add_disk_clause|drop_disk_clause) (COMMA (add_disk_clause|drop_disk_clause))* | resize_disk_clauses
  private static boolean alter_diskgroup_statement_2_0_0_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_diskgroup_statement_2_0_0_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = alter_diskgroup_statement_2_0_0_1_0(builder_, level_+1);
    // Tried only when neither add_disk_clause nor drop_disk_clause starts here.
    if (!result_) result_ = resize_disk_clauses(builder_, level_+1);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // (add_disk_clause|drop_disk_clause) (COMMA (add_disk_clause|drop_disk_clause))*
  private static boolean alter_diskgroup_statement_2_0_0_1_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_diskgroup_statement_2_0_0_1_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = alter_diskgroup_statement_2_0_0_1_0_0(builder_, level_+1);
    result_ = result_ && alter_diskgroup_statement_2_0_0_1_0_1(builder_, level_+1);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // add_disk_clause|drop_disk_clause
  private static boolean alter_diskgroup_statement_2_0_0_1_0_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_diskgroup_statement_2_0_0_1_0_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    // add_disk_clause wins when both could match the same tokens, so this order decides the parse
    // of ambiguous input.
    result_ = add_disk_clause(builder_, level_+1);
    if (!result_) result_ = drop_disk_clause(builder_, level_+1);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // (COMMA (add_disk_clause|drop_disk_clause))*
  private static boolean alter_diskgroup_statement_2_0_0_1_0_1(PsiBuilder builder_, int level_) {
    // Repeats ", clause" pairs. Returns true when there are none, so a single add or drop clause
    // is enough.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_diskgroup_statement_2_0_0_1_0_1")) return false;
    while (true) {
      int pos_ = SqlGeneratedParserUtil.current_position_(builder_);
      if (!alter_diskgroup_statement_2_0_0_1_0_1_0(builder_, level_+1)) break;
      if (!SqlGeneratedParserUtil.empty_element_parsed_guard_(builder_, "alter_diskgroup_statement_2_0_0_1_0_1", pos_)) break;
    }
    return true;
  }

  // COMMA (add_disk_clause|drop_disk_clause)
  private static boolean alter_diskgroup_statement_2_0_0_1_0_1_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_diskgroup_statement_2_0_0_1_0_1_0")) return false;
    boolean result_ = false;
    // A comma that is not followed by an add or drop clause is rolled back here, and the list ends
    // before it.
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_COMMA);
    result_ = result_ && alter_diskgroup_statement_2_0_0_1_0_1_0_1(builder_, level_+1);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // add_disk_clause|drop_disk_clause
  private static boolean alter_diskgroup_statement_2_0_0_1_0_1_0_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_diskgroup_statement_2_0_0_1_0_1_0_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = add_disk_clause(builder_, level_+1);
    if (!result_) result_ = drop_disk_clause(builder_, level_+1);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // rebalance_diskgroup_clause?
  private static boolean alter_diskgroup_statement_2_0_0_2(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_diskgroup_statement_2_0_0_2")) return false;
    // The result is ignored because the clause is optional. Any tokens it consumed stay consumed.
    rebalance_diskgroup_clause(builder_, level_+1);
    return true;
  }

  // disk_online_clause
  // | disk_offline_clause
  // | rebalance_diskgroup_clause
  // | check_diskgroup_clause
  // | diskgroup_template_clauses
  // | diskgroup_directory_clauses
  // | diskgroup_alias_clauses
  // | diskgroup_volume_clauses
  // | diskgroup_attributes
  // | modify_diskgroup_file
  // | drop_diskgroup_file_clause
  // | usergroup_clauses
  // | user_clauses
  // | file_permissions_clause
  // | file_owner_clause
  private static boolean alter_diskgroup_statement_2_0_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_diskgroup_statement_2_0_1")) return false;
    boolean result_ = false;
    // Ordered choice: the first alternative that matches wins, and later ones are tried only after
    // earlier ones fail and roll back. Reordering changes the result wherever two clauses share
    // leading tokens.
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = disk_online_clause(builder_, level_+1);
    if (!result_) result_ = disk_offline_clause(builder_, level_+1);
    // rebalance_diskgroup_clause also appears as the optional tail in 2_0_0_2. Here it stands
    // alone, with no disk clause before it.
    if (!result_) result_ = rebalance_diskgroup_clause(builder_, level_+1);
    if (!result_) result_ = check_diskgroup_clause(builder_, level_+1);
    if (!result_) result_ = diskgroup_template_clauses(builder_, level_+1);
    if (!result_) result_ = diskgroup_directory_clauses(builder_, level_+1);
    if (!result_) result_ = diskgroup_alias_clauses(builder_, level_+1);
    if (!result_) result_ = diskgroup_volume_clauses(builder_, level_+1);
    if (!result_) result_ = diskgroup_attributes(builder_, level_+1);
    if (!result_) result_ = modify_diskgroup_file(builder_, level_+1);
    if (!result_) result_ = drop_diskgroup_file_clause(builder_, level_+1);
    if (!result_) result_ = usergroup_clauses(builder_, level_+1);
    if (!result_) result_ = user_clauses(builder_, level_+1);
    if (!result_) result_ = file_permissions_clause(builder_, level_+1);
    if (!result_) result_ = file_owner_clause(builder_, level_+1);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // (DISKGROUP_REFERENCE (COMMA DISKGROUP_REFERENCE)* | ALL)
  // (undrop_disk_clause
  // | diskgroup_availability
  // | enable_disable_volume)
  private static boolean alter_diskgroup_statement_2_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_diskgroup_statement_2_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = alter_diskgroup_statement_2_1_0(builder_, level_+1);
    // The target list or ALL must be followed by one of the three clauses. Otherwise the whole
    // branch fails and rolls back.
    result_ = result_ && alter_diskgroup_statement_2_1_1(builder_, level_+1);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // DISKGROUP_REFERENCE (COMMA DISKGROUP_REFERENCE)* | ALL
  private static boolean alter_diskgroup_statement_2_1_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_diskgroup_statement_2_1_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = alter_diskgroup_statement_2_1_0_0(builder_, level_+1);
    // ALL is tried only when no diskgroup reference is present.
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_ALL);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // DISKGROUP_REFERENCE (COMMA DISKGROUP_REFERENCE)*
  private static boolean alter_diskgroup_statement_2_1_0_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_diskgroup_statement_2_1_0_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = SqlGeneratedParserUtil.parseReference(builder_, level_+1, OracleElementTypes.Extra.ORA_DISKGROUP_REFERENCE);
    result_ = result_ && alter_diskgroup_statement_2_1_0_0_1(builder_, level_+1);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // (COMMA DISKGROUP_REFERENCE)*
  private static boolean alter_diskgroup_statement_2_1_0_0_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_diskgroup_statement_2_1_0_0_1")) return false;
    while (true) {
      int pos_ = SqlGeneratedParserUtil.current_position_(builder_);
      // Extra ", name" pairs are optional, so a single diskgroup reference is accepted.
      if (!alter_diskgroup_statement_2_1_0_0_1_0(builder_, level_+1)) break;
      if (!SqlGeneratedParserUtil.empty_element_parsed_guard_(builder_, "alter_diskgroup_statement_2_1_0_0_1", pos_)) break;
    }
    return true;
  }

  // COMMA DISKGROUP_REFERENCE
  private static boolean alter_diskgroup_statement_2_1_0_0_1_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_diskgroup_statement_2_1_0_0_1_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    // A comma that is not followed by a reference is undone, which ends the list.
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_COMMA);
    result_ = result_ && SqlGeneratedParserUtil.parseReference(builder_, level_+1, OracleElementTypes.Extra.ORA_DISKGROUP_REFERENCE);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // undrop_disk_clause
  // | diskgroup_availability
  // | enable_disable_volume
  private static boolean alter_diskgroup_statement_2_1_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_diskgroup_statement_2_1_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    // undrop_disk_clause is tried first, and later alternatives run only after it fails.
    result_ = undrop_disk_clause(builder_, level_+1);
    if (!result_) result_ = diskgroup_availability(builder_, level_+1);
    if (!result_) result_ = enable_disable_volume(builder_, level_+1);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /* ********************************************************** */
  // ALTER FLASHBACK ARCHIVE FLASHBACK_ARCHIVE_REFERENCE flashback_archive_option
  public static boolean alter_flashback_archive_statement(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_flashback_archive_statement")) return false;
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, OraTypes.ORA_ALTER)) return false;
    boolean result_ = false, pinned_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_, level_, 0, null);
    // The three keywords ALTER FLASHBACK ARCHIVE must all be read before the reference is tried.
    // pinned_ takes the outcome of this call.
    result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 2, OraTypes.ORA_ALTER, OraTypes.ORA_FLASHBACK, OraTypes.ORA_ARCHIVE);
    pinned_ = result_;
    result_ = result_ && SqlGeneratedParserUtil.report_error_(builder_, SqlGeneratedParserUtil.parseReference(builder_, level_+1, OracleElementTypes.Extra.ORA_FLASHBACK_ARCHIVE_REFERENCE));
    // The archive option is parsed even if the reference failed, because result_ is evaluated
    // last.
    result_ = pinned_ && flashback_archive_option(builder_, level_+1) && result_;
    SqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, OraTypes.ORA_ALTER_FLASHBACK_ARCHIVE_STATEMENT, result_, pinned_, null);
    return result_ || pinned_;
  }

  /* ********************************************************** */
  // ALTER FUNCTION function_reference COMPILE DEBUG? followed by the parts of alter_function_statement_5 and _6
  public static boolean alter_function_statement(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_function_statement")) return false;
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, OraTypes.ORA_ALTER)) return false;
    boolean result_ = false, pinned_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_, level_, 0, null);
    result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 2, OraTypes.ORA_ALTER, OraTypes.ORA_FUNCTION);
    pinned_ = result_;
    // From here on, each missing part is reported through report_error_ while parsing continues
    // under the pin.
    result_ = result_ && SqlGeneratedParserUtil.report_error_(builder_, SqlGeneratedParserUtil.parseReference(builder_, level_+1, SqlCompositeElementTypes.SQL_FUNCTION_REFERENCE));
    // COMPILE is required. If it is absent, an error is reported but the later parts are still
    // attempted.
    result_ = pinned_ && SqlGeneratedParserUtil.report_error_(builder_, SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_COMPILE)) && result_;
    result_ = pinned_ && SqlGeneratedParserUtil.report_error_(builder_, alter_function_statement_4(builder_, level_+1)) && result_;
    result_ = pinned_ && SqlGeneratedParserUtil.report_error_(builder_, alter_function_statement_5(builder_, level_+1)) && result_;
    result_ = pinned_ && alter_function_statement_6(builder_, level_+1) && result_;
    SqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, OraTypes.ORA_ALTER_FUNCTION_STATEMENT, result_, pinned_, null);
    return result_ || pinned_;
  }

  // DEBUG?
  private static boolean alter_function_statement_4(PsiBuilder builder_, int level_) {
    // Optional keyword: DEBUG is consumed if present, and the rule succeeds either way.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "alter_function_statement_4")) return false;
    SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_DEBUG);
    return true;
  }

}
