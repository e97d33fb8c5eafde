package com.intellij.sql.dialects.sqlserver;

import com.intellij.lang.PsiBuilder;
import com.intellij.lang.PsiBuilder.Marker;
import com.intellij.sql.dialects.tsql.TsqlElementTypes;
import com.intellij.sql.psi.SqlCompositeElementTypes;

import static com.intellij.sql.dialects.sqlserver.TsqlGeneratedParserUtil.*;
import static com.intellij.sql.dialects.sqlserver.TsqlTypes.*;
import static com.intellij.sql.dialects.tsql.TsqlElementTypes.Extra.TSQL_FILEGROUP_REFERENCE;
import static com.intellij.sql.dialects.tsql.TsqlElementTypes.Extra.TSQL_PARTITION_SCHEME_REFERENCE;
import static com.intellij.sql.psi.SqlCompositeElementTypes.SQL_CONSTRAINT_REFERENCE;
import static com.intellij.sql.psi.SqlCompositeElementTypes.SQL_TABLE_REFERENCE;
import static com.intellij.sql.psi.SqlCompositeElementTypes.SQL_TRIGGER_REFERENCE;

/**
 * Parsing rules for parts of T-SQL ALTER TABLE instructions. Each method matches one grammar
 * fragment, given in the comment above it, and reports success as a boolean. Optional and repeated
 * fragments always return true.
 */
public class TsqlDdlParsing {

  // (',' alter_table_drop_clause)*
  private static boolean alter_table_instruction_2_2(PsiBuilder builder_, int level_) {
    // Each rule returns false without consuming anything when the recursion guard refuses the
    // current depth, and every child call passes level_ + 1 so the guard sees nesting depth.
    if (!recursion_guard_(builder_, level_, "alter_table_instruction_2_2")) return false;
    int currentPos;
    while (true) {
      // Taken before each attempt so the progress guard can compare against where this iteration
      // started.
      currentPos = current_position_(builder_);
      if (!alter_table_instruction_2_2_0(builder_, level_ + 1)) break;
      // Ends the loop when an item fails or when the guard finds the builder has not moved past
      // currentPos, so an item that matches without consuming tokens cannot loop forever.
      if (!empty_element_parsed_guard_(builder_, "alter_table_instruction_2_2", currentPos)) break;
    }
    return true;
  }

  // ',' alter_table_drop_clause
  private static boolean alter_table_instruction_2_2_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_table_instruction_2_2_0")) return false;
    boolean result = false;
    // Sections opened here are closed by exit_section_ with the final result. A false result rolls
    // the builder back to this marker, so callers can try another alternative from the same token.
    Marker marker = enter_section_(builder_);
    result = consumeToken(builder_, TSQL_COMMA);
    result = result && alter_table_drop_clause(builder_, level_ + 1);
    // A failed section is rolled back, so a lone trailing comma is left unconsumed and the
    // enclosing list still succeeds with the items already read.
    exit_section_(builder_, marker, null, result);
    return result;
  }

  // [ WITH ( CHECK | NOCHECK ) ] ( CHECK | NOCHECK ) CONSTRAINT { ALL | constraint_name [ ,...n ] }
  private static boolean alter_table_instruction_3(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_table_instruction_3")) return false;
    boolean result = false;
    Marker marker = enter_section_(builder_);
    // The optional WITH prefix comes before the required CHECK or NOCHECK, so "NOCHECK CONSTRAINT
    // ALL" and "WITH CHECK CHECK CONSTRAINT c1, c2" both parse. A failed WITH attempt is rolled
    // back before the required keyword is read.
    result = alter_table_instruction_3_0(builder_, level_ + 1);
    result = result && alter_table_instruction_3_1(builder_, level_ + 1);
    result = result && consumeToken(builder_, TSQL_CONSTRAINT);
    result = result && alter_table_instruction_3_3(builder_, level_ + 1);
    exit_section_(builder_, marker, null, result);
    return result;
  }

  // [ WITH ( CHECK | NOCHECK ) ]
  private static boolean alter_table_instruction_3_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_table_instruction_3_0")) return false;
    // The inner result is ignored on purpose: the clause is optional, so this wrapper returns true
    // whether or not WITH CHECK or WITH NOCHECK was present.
    alter_table_instruction_3_0_0(builder_, level_ + 1);
    return true;
  }

  // WITH ( CHECK | NOCHECK )
  private static boolean alter_table_instruction_3_0_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_table_instruction_3_0_0")) return false;
    boolean result = false;
    Marker marker = enter_section_(builder_);
    result = consumeToken(builder_, TSQL_WITH);
    result = result && alter_table_instruction_3_0_0_1(builder_, level_ + 1);
    exit_section_(builder_, marker, null, result);
    return result;
  }

  // CHECK | NOCHECK
  private static boolean alter_table_instruction_3_0_0_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_table_instruction_3_0_0_1")) return false;
    boolean result = false;
    Marker marker = enter_section_(builder_);
    result = consumeToken(builder_, TSQL_CHECK);
    // CHECK is tried before NOCHECK. The two keywords are distinct tokens, so the order does not
    // change what matches.
    if (!result) result = consumeToken(builder_, TSQL_NOCHECK);
    exit_section_(builder_, marker, null, result);
    return result;
  }

  // CHECK | NOCHECK
  private static boolean alter_table_instruction_3_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_table_instruction_3_1")) return false;
    boolean result = false;
    Marker marker = enter_section_(builder_);
    result = consumeToken(builder_, TSQL_CHECK);
    if (!result) result = consumeToken(builder_, TSQL_NOCHECK);
    exit_section_(builder_, marker, null, result);
    return result;
  }

  // ALL | { constraint_name } [ ,...n ]
  private static boolean alter_table_instruction_3_3(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_table_instruction_3_3")) return false;
    boolean result = false;
    Marker marker = enter_section_(builder_);
    // ALL is tried before a constraint name, so the ALL keyword is always taken as the keyword.
    result = consumeToken(builder_, TSQL_ALL);
    if (!result) result = alter_table_instruction_3_3_1(builder_, level_ + 1);
    exit_section_(builder_, marker, null, result);
    return result;
  }

  // { constraint_name } [ ,...n ]
  private static boolean alter_table_instruction_3_3_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_table_instruction_3_3_1")) return false;
    boolean result = false;
    Marker marker = enter_section_(builder_);
    result = parseReference(builder_, level_ + 1, SQL_CONSTRAINT_REFERENCE);
    // At least one constraint name is required. Further names each need a leading comma, so "c1,
    // c2, c3" gives three constraint references.
    result = result && alter_table_instruction_3_3_1_1(builder_, level_ + 1);
    exit_section_(builder_, marker, null, result);
    return result;
  }

  // [ ,...n ]
  private static boolean alter_table_instruction_3_3_1_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_table_instruction_3_3_1_1")) return false;
    int currentPos;
    while (true) {
      currentPos = current_position_(builder_);
      if (!alter_table_instruction_3_3_1_1_0(builder_, level_ + 1)) break;
      if (!empty_element_parsed_guard_(builder_, "alter_table_instruction_3_3_1_1", currentPos)) break;
    }
    return true;
  }

  // ,...n
  private static boolean alter_table_instruction_3_3_1_1_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_table_instruction_3_3_1_1_0")) return false;
    boolean result = false;
    Marker marker = enter_section_(builder_);
    result = consumeToken(builder_, TSQL_COMMA);
    result = result && parseReference(builder_, level_ + 1, SQL_CONSTRAINT_REFERENCE);
    exit_section_(builder_, marker, null, result);
    return result;
  }

  // ( ENABLE | DISABLE ) TRIGGER { ALL | trigger_name [ ,...n ] }
  //   | CHANGE_TRACKING [ WITH ( TRACK_COLUMNS_UPDATED = {ON | OFF} ) ]
  private static boolean alter_table_instruction_4(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_table_instruction_4")) return false;
    boolean result = false;
    Marker marker = enter_section_(builder_);
    // Both branches of this instruction need the ENABLE or DISABLE keyword from enable_disable
    // first.
    result = enable_disable(builder_, level_ + 1);
    result = result && alter_table_instruction_4_1(builder_, level_ + 1);
    exit_section_(builder_, marker, null, result);
    return result;
  }

  // TRIGGER { ALL | trigger_name [ ,...n ] }
  //   | CHANGE_TRACKING [ WITH ( TRACK_COLUMNS_UPDATED = {ON | OFF} ) ]
  private static boolean alter_table_instruction_4_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_table_instruction_4_1")) return false;
    boolean result = false;
    Marker marker = enter_section_(builder_);
    // TRIGGER is tried first. CHANGE_TRACKING is tried only when the TRIGGER branch fails,
    // starting from the same position.
    result = alter_table_instruction_4_1_0(builder_, level_ + 1);
    if (!result) result = alter_table_instruction_4_1_1(builder_, level_ + 1);
    exit_section_(builder_, marker, null, result);
    return result;
  }

  // TRIGGER { ALL | trigger_name [ ,...n ] }
  private static boolean alter_table_instruction_4_1_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_table_instruction_4_1_0")) return false;
    boolean result = false;
    Marker marker = enter_section_(builder_);
    result = consumeToken(builder_, TSQL_TRIGGER);
    result = result && alter_table_instruction_4_1_0_1(builder_, level_ + 1);
    exit_section_(builder_, marker, null, result);
    return result;
  }

  // ALL | trigger_name [ ,...n ]
  private static boolean alter_table_instruction_4_1_0_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_table_instruction_4_1_0_1")) return false;
    boolean result = false;
    Marker marker = enter_section_(builder_);
    result = consumeToken(builder_, TSQL_ALL);
    if (!result) result = alter_table_instruction_4_1_0_1_1(builder_, level_ + 1);
    exit_section_(builder_, marker, null, result);
    return result;
  }

  // trigger_name [ ,...n ]
  private static boolean alter_table_instruction_4_1_0_1_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_table_instruction_4_1_0_1_1")) return false;
    boolean result = false;
    Marker marker = enter_section_(builder_);
    // Same list shape as the constraint list: one required trigger name, then zero or more
    // comma-prefixed names, or the ALL keyword instead.
    result = parseReference(builder_, level_ + 1, SQL_TRIGGER_REFERENCE);
    result = result && alter_table_instruction_4_1_0_1_1_1(builder_, level_ + 1);
    exit_section_(builder_, marker, null, result);
    return result;
  }

  // [ ,...n ]
  private static boolean alter_table_instruction_4_1_0_1_1_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_table_instruction_4_1_0_1_1_1")) return false;
    int currentPos;
    while (true) {
      currentPos = current_position_(builder_);
      if (!alter_table_instruction_4_1_0_1_1_1_0(builder_, level_ + 1)) break;
      if (!empty_element_parsed_guard_(builder_, "alter_table_instruction_4_1_0_1_1_1", currentPos)) break;
    }
    return true;
  }

  // ,...n
  private static boolean alter_table_instruction_4_1_0_1_1_1_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_table_instruction_4_1_0_1_1_1_0")) return false;
    boolean result = false;
    Marker marker = enter_section_(builder_);
    result = consumeToken(builder_, TSQL_COMMA);
    result = result && parseReference(builder_, level_ + 1, SQL_TRIGGER_REFERENCE);
    exit_section_(builder_, marker, null, result);
    return result;
  }

  // CHANGE_TRACKING [ WITH ( TRACK_COLUMNS_UPDATED = {ON | OFF} ) ]
  private static boolean alter_table_instruction_4_1_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_table_instruction_4_1_1")) return false;
    boolean result = false;
    Marker marker = enter_section_(builder_);
    result = consumeToken(builder_, TSQL_CHANGE_TRACKING);
    result = result && alter_table_instruction_4_1_1_1(builder_, level_ + 1);
    exit_section_(builder_, marker, null, result);
    return result;
  }

  // [ WITH ( TRACK_COLUMNS_UPDATED = {ON | OFF} ) ]
  private static boolean alter_table_instruction_4_1_1_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_table_instruction_4_1_1_1")) return false;
    // If any of the six tokens of the WITH clause is missing, that clause is rolled back and
    // CHANGE_TRACKING alone still succeeds. The unread tokens are left for the caller.
    alter_table_instruction_4_1_1_1_0(builder_, level_ + 1);
    return true;
  }

  // WITH ( TRACK_COLUMNS_UPDATED = {ON | OFF} )
  private static boolean alter_table_instruction_4_1_1_1_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_table_instruction_4_1_1_1_0")) return false;
    boolean result = false;
    Marker marker = enter_section_(builder_);
    result = consumeToken(builder_, TSQL_WITH);
    result = result && consumeToken(builder_, TSQL_LEFT_PAREN);
    result = result && consumeToken(builder_, TSQL_TRACK_COLUMNS_UPDATED);
    result = result && consumeToken(builder_, TSQL_OP_EQ);
    result = result && on_off(builder_, level_ + 1);
    result = result && consumeToken(builder_, TSQL_RIGHT_PAREN);
    exit_section_(builder_, marker, null, result);
    return result;
  }

  // SWITCH [ PARTITION source_partition_number ] TO target_table [ PARTITION target_partition_number ]
  private static boolean alter_table_instruction_5(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_table_instruction_5")) return false;
    boolean result = false;
    Marker marker = enter_section_(builder_);
    result = consumeToken(builder_, TSQL_SWITCH);
    // Both partition clauses are optional and read numbers only. For example, "SWITCH PARTITION 2
    // TO t PARTITION 5" and "SWITCH TO t" both parse, with t read as a table reference.
    result = result && alter_table_instruction_5_1(builder_, level_ + 1);
    result = result && consumeToken(builder_, TSQL_TO);
    result = result && parseReference(builder_, level_ + 1, SQL_TABLE_REFERENCE);
    result = result && alter_table_instruction_5_4(builder_, level_ + 1);
    exit_section_(builder_, marker, null, result);
    return result;
  }

  // [ PARTITION source_partition_number ]
  private static boolean alter_table_instruction_5_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_table_instruction_5_1")) return false;
    alter_table_instruction_5_1_0(builder_, level_ + 1);
    return true;
  }

  // PARTITION source_partition_number
  private static boolean alter_table_instruction_5_1_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_table_instruction_5_1_0")) return false;
    boolean result = false;
    Marker marker = enter_section_(builder_);
    result = consumeToken(builder_, TSQL_PARTITION);
    // The PARTITION keyword alone does not match: without a number the whole clause is rolled back
    // and the wrapper still returns true.
    result = result && parseNumber(builder_, level_ + 1);
    exit_section_(builder_, marker, null, result);
    return result;
  }

  // [ PARTITION target_partition_number ]
  private static boolean alter_table_instruction_5_4(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_table_instruction_5_4")) return false;
    alter_table_instruction_5_4_0(builder_, level_ + 1);
    return true;
  }

  // PARTITION target_partition_number
  private static boolean alter_table_instruction_5_4_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_table_instruction_5_4_0")) return false;
    boolean result = false;
    Marker marker = enter_section_(builder_);
    result = consumeToken(builder_, TSQL_PARTITION);
    result = result && parseNumber(builder_, level_ + 1);
    exit_section_(builder_, marker, null, result);
    return result;
  }

  // SET ( table_option )
  private static boolean alter_table_instruction_6(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_table_instruction_6")) return false;
    boolean result = false;
    Marker marker = enter_section_(builder_);
    result = consumeToken(builder_, TSQL_SET);
    result = result && consumeToken(builder_, TSQL_LEFT_PAREN);
    // Exactly one option is read between the required parentheses. A second comma-separated option
    // is not accepted here.
    result = result && alter_table_instruction_6_2(builder_, level_ + 1);
    result = result && consumeToken(builder_, TSQL_RIGHT_PAREN);
    exit_section_(builder_, marker, null, result);
    return result;
  }

  // FILESTREAM_ON = ...
  //   | LOCK_ESCALATION = ...
  //   | alter_table_instruction_6_2_2
  private static boolean alter_table_instruction_6_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_table_instruction_6_2")) return false;
    boolean result = false;
    Marker marker = enter_section_(builder_);
    result = alter_table_instruction_6_2_0(builder_, level_ + 1);
    if (!result) result = alter_table_instruction_6_2_1(builder_, level_ + 1);
    // Tried in order: FILESTREAM_ON, then LOCK_ESCALATION, then the remaining form. The first
    // branch that succeeds decides the option.
    if (!result) result = alter_table_instruction_6_2_2(builder_, level_ + 1);
    exit_section_(builder_, marker, null, result);
    return result;
  }

  // FILESTREAM_ON = { partition_scheme_name | filegroup | DEFAULT | NULL }
  private static boolean alter_table_instruction_6_2_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_table_instruction_6_2_0")) return false;
    boolean result = false;
    Marker marker = enter_section_(builder_);
    result = consumeToken(builder_, TSQL_FILESTREAM_ON);
    // The equals sign is required right after the option keyword. Without it the section is rolled
    // back and the next alternative starts from the keyword again.
    result = result && consumeToken(builder_, TSQL_OP_EQ);
    result = result && alter_table_instruction_6_2_0_2(builder_, level_ + 1);
    exit_section_(builder_, marker, null, result);
    return result;
  }

  // { partition_scheme_name | filegroup | DEFAULT | NULL }
  private static boolean alter_table_instruction_6_2_0_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_table_instruction_6_2_0_2")) return false;
    boolean result = false;
    Marker marker = enter_section_(builder_);
    result = parseReference(builder_, level_ + 1, TSQL_PARTITION_SCHEME_REFERENCE);
    if (!result) result = parseReference(builder_, level_ + 1, TSQL_FILEGROUP_REFERENCE);
    if (!result) result = consumeToken(builder_, TSQL_DEFAULT);
    // Alternatives are tried in order and the first match wins: a name accepted as a partition
    // scheme reference is never tried as a filegroup reference, and DEFAULT or NULL are reached
    // only when neither reference parses.
    if (!result) result = consumeToken(builder_, TSQL_NULL);
    exit_section_(builder_, marker, null, result);
    return result;
  }

  // LOCK_ESCALATION = ...
  private static boolean alter_table_instruction_6_2_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "alter_table_instruction_6_2_1")) return false;
    boolean result = false;
    Marker marker = enter_section_(builder_);
    result = consumeToken(builder_, TSQL_LOCK_ESCALATION);
    result = result && consumeToken(builder_, TSQL_OP_EQ);
    result = result && alter_table_instruction_6_2_1_2(builder_, level_ + 1);
    exit_section_(builder_, marker, null, result);
    return result;
  }
}
