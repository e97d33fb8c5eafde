package com.intellij.sql.dialects.mysql;

import com.intellij.lang.PsiBuilder;
import com.intellij.lang.PsiBuilder.Marker;
import com.intellij.sql.psi.SqlCompositeElementTypes;

import static com.intellij.sql.dialects.SqlGeneratedParserUtil.*;
import static com.intellij.sql.dialects.mysql.MysqlTypes.*;

public class MysqlDmlParsing {

  // index_hint_option (',' index_hint_option)*
  static boolean index_hint_option_list(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "index_hint_option_list")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, 4, null);
    result_ = index_hint_option(builder_, level_ +1);
    // Once the first option is parsed, the list counts as parsed. The tail loop returns true on
    // zero repetitions, so a single option is a complete list.
    pinned_ = result_; // pin = 1
    result_ = result_ && index_hint_option_list_1(builder_, level_ + 1);
    exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  // (',' index_hint_option)*
  private static boolean index_hint_option_list_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "index_hint_option_list_1")) return false;
    while (true) {
      int pos_ = current_position_(builder_);
      if (!index_hint_option_list_1_0(builder_, level_ + 1)) break;
      // pos_ is taken before each iteration, and the loop stops if an iteration succeeded without
      // consuming anything. Otherwise it would spin forever.
      if (!empty_element_parsed_guard_(builder_, "index_hint_option_list_1", pos_)) break;
    }
    return true;
  }

  // ',' index_hint_option
  private static boolean index_hint_option_list_1_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "index_hint_option_list_1_0")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, 0, null);
    result_ = consumeToken(builder_, MYSQL_COMMA);
    // Once a comma is consumed, a missing option after it is reported as an error. The iteration
    // still succeeds, and the position has moved past the comma.
    pinned_ = result_; // pin = MYSQL_COMMA
    result_ = result_ && index_hint_option(builder_, level_ + 1);
    exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  // INDEX | KEY
  static boolean index_key(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "index_key")) return false;
    // Cheap rejection before any marker is opened when neither INDEX nor KEY is next.
    if (!nextTokenIs(builder_, "", MYSQL_INDEX, MYSQL_KEY)) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    // INDEX and KEY are distinct tokens, so the order of the two attempts does not affect the
    // result.
    result_ = consumeToken(builder_, MYSQL_INDEX);
    if (!result_) {
      result_ = consumeToken(builder_, MYSQL_KEY);
    }
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // index_ref (',' index_ref)*
  public static boolean index_ref_list(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "index_ref_list")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = enter_section_(builder_, level_, 0, "<index ref list>");
    result_ = parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_INDEX_REFERENCE);
    pinned_ = result_; // pin = index_ref
    result_ = result_ && index_ref_list_1(builder_, level_ + 1);
    // The result is wrapped as MYSQL_REFERENCE_LIST even when it holds only one index reference.
    exit_section_(builder_, level_, marker_, MYSQL_REFERENCE_LIST, result_, pinned_, null);
    return result_ || pinned_;
  }

  // (',' index_ref)*
  private static boolean index_ref_list_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "index_ref_list_1")) return false;
    while (true) {
      int pos_ = current_position_(builder_);
      if (!index_ref_list_1_0(builder_, level_ + 1)) break;
      if (!empty_element_parsed_guard_(builder_, "index_ref_list_1", pos_)) break;
    }
    return true;
  }

  // ',' index_ref
  private static boolean index_ref_list_1_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "index_ref_list_1_0")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, 0, null);
    result_ = consumeToken(builder_, MYSQL_COMMA);
    // The pin is on the comma here too, so "idx1," yields a list with an error after the comma
    // instead of dropping the comma.
    pinned_ = result_; // pin = 1
    result_ = result_ && parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_INDEX_REFERENCE);
    exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  // table_op_tail
  static boolean inner_table_op_tail(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "inner_table_op_tail")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_, level_, 4, null);
    result_ = table_op_tail(builder_, level_ + 1);
    // This only delegates, with no pin and no node type of its own, so a failed tail fails this
    // rule too.
    exit_section_(builder_, level_, marker_, null, result_, false, null);
    return result_;
  }

  // insert_dml_instruction_base on_duplicate_keys_action_clause?
  public static boolean insert_dml_instruction(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "insert_dml_instruction")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = enter_section_(builder_, level_, 0, "<insert dml instruction>");
    result_ = insert_dml_instruction_base(builder_, level_ + 1);
    result_ = result_ && insert_dml_instruction_1(builder_, level_ + 1);
    // The optional ON DUPLICATE clause sits inside the same MYSQL_DML_INSTRUCTION node as the
    // base.
    exit_section_(builder_, level_, marker_, MYSQL_DML_INSTRUCTION, result_, false, null);
    return result_;
  }

  // on_duplicate_keys_action_clause?
  private static boolean insert_dml_instruction_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "insert_dml_instruction_1")) return false;
    // The clause is optional, so its result is ignored.
    on_duplicate_keys_action_clause(builder_, level_ + 1);
    return true;
  }

  // insert_into_clause insert_dml_instruction_base_1
  static boolean insert_dml_instruction_base(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "insert_dml_instruction_base")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = enter_section_(builder_, level_, 0, null);
    result_ = insert_into_clause(builder_, level_ + 1);
    // Because insert_into_clause is pinned as well, this section is pinned whenever that clause
    // returns true, even if none of SET, query or VALUES follows.
    pinned_ = result_; // pin = 1
    result_ = result_ && insert_dml_instruction_base_1(builder_, level_ + 1);
    exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  // set_clause   /
  // query_expression|
  // values_expression
  private static boolean insert_dml_instruction_base_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "insert_dml_instruction_base_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = enter_section_(builder_);
    // The alternatives are tried in order and the first match wins. SET comes first, then a query,
    // then VALUES.
    result_ = set_clause(builder_, level_ + 1);
    if (!result_) {
      result_ = query_expression(builder_, level_ + 1);
    }
    if (!result_) {
      result_ = values_expression(builder_, level_ + 1);
    }
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // MYSQL_INTO? insert_into_target
  static boolean insert_into_clause(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "insert_into_clause")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, 0, null);
    result_ = insert_into_clause_0(builder_, level_ + 1);
    // insert_into_clause_0 returns true even without INTO, so this section is always pinned. A
    // missing target then becomes a reported error rather than a failed clause.
    pinned_ = result_; // pin = 1
    result_ = result_ && insert_into_target(builder_, level_ + 1);
    exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  // MYSQL_INTO?
  private static boolean insert_into_clause_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "insert_into_clause_0")) return false;
    consumeToken(builder_, MYSQL_INTO);
    return true;
  }

  // !(MYSQL_LEFT_PAREN MYSQL_SELECT)
  static boolean insert_into_column_list_condition(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "insert_into_column_list_condition")) return false;
    // Without a following '(' there can be no column list, so the condition fails at once.
    if (!nextTokenIsFast(builder_, MYSQL_LEFT_PAREN)) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_, level_, 16, null);
    // This is a negative lookahead. It holds for "(a, b)" but not for "(SELECT ...", so a
    // parenthesized query after the table is left for insert_dml_instruction_base_1 instead of
    // being read as a column list.
    result_ = !insert_into_column_list_condition_0(builder_, level_ + 1);
    exit_section_(builder_, level_, marker_, null, result_, false, null);
    return result_;
  }

  // MYSQL_LEFT_PAREN MYSQL_SELECT
  private static boolean insert_into_column_list_condition_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "insert_into_column_list_condition_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeTokenFast(builder_, MYSQL_LEFT_PAREN);
    result_ = result_ && consumeToken(builder_, MYSQL_SELECT);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // table_ref_with_partition insert_into_target_1
  public static boolean insert_into_target(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "insert_into_target")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = enter_section_(builder_, level_, 0, "<insert into target>");
    result_ = table_ref_with_partition(builder_, level_ + 1);
    result_ = result_ && insert_into_target_1(builder_, level_ + 1);
    // The table reference and any column list are wrapped together in a single
    // MYSQL_TABLE_COLUMN_LIST node.
    exit_section_(builder_, level_, marker_, MYSQL_TABLE_COLUMN_LIST, result_, false, null);
    return result_;
  }

  // insert_into_target_1_0?
  private static boolean insert_into_target_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "insert_into_target_1")) return false;
    // The column list is optional, so its result is ignored and the target is the table reference
    // alone when no list follows.
    insert_into_target_1_0(builder_, level_ + 1);
    return true;
  }

  // insert_into_column_list_condition column_list_as_ref_list
  private static boolean insert_into_target_1_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "insert_into_target_1_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = insert_into_column_list_condition(builder_, level_ + 1);
    // The column list is tried only after the lookahead above has succeeded.
    result_ = result_ && MysqlGeneratedParser.column_list_as_ref_list(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // MYSQL_INSERT
  // (
  //     MYSQL_LOW_PRIORITY   /
  //     MYSQL_DELAYED        /
  //     MYSQL_HIGH_PRIORITY
  //   )?
  // MYSQL_IGNORE?
  // insert_dml_instruction
  public static boolean insert_statement(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "insert_statement")) return false;
    // Cheap rejection before any marker is opened when the statement does not start with INSERT.
    if (!nextTokenIs(builder_, MYSQL_INSERT)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, 0, null);
    result_ = consumeToken(builder_, MYSQL_INSERT);
    result_ = result_ && insert_statement_1(builder_, level_ + 1);
    // insert_statement_1 returns true even when no priority keyword follows. So in practice the
    // pin takes hold once INSERT is consumed, and everything after it is reported as an error
    // rather than failing the statement.
    pinned_ = result_; // pin = 2
    result_ = result_ && report_error_(builder_, insert_statement_2(builder_, level_ + 1));
    // insert_dml_instruction is still called when the IGNORE step reported an error, as long as
    // the statement is pinned. Because result_ comes last in the chain, an earlier failure cannot
    // short-circuit the call.
    result_ = pinned_ && insert_dml_instruction(builder_, level_ + 1) && result_;
    exit_section_(builder_, level_, marker_, MYSQL_INSERT_STATEMENT, result_, pinned_, null);
    return result_ || pinned_;
  }

  // (    MYSQL_LOW_PRIORITY   /
  //      MYSQL_DELAYED        /
  //      MYSQL_HIGH_PRIORITY
  //   )?
  private static boolean insert_statement_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "insert_statement_1")) return false;
    insert_statement_1_0(builder_, level_ + 1);
    return true;
  }

  // MYSQL_LOW_PRIORITY   /
  //      MYSQL_DELAYED        /
  //      MYSQL_HIGH_PRIORITY
  private static boolean insert_statement_1_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "insert_statement_1_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    // At most one priority keyword is taken. A second one is left for insert_statement_2 and then
    // insert_dml_instruction to reject.
    result_ = consumeToken(builder_, MYSQL_LOW_PRIORITY);
    if (!result_) {
      result_ = consumeToken(builder_, MYSQL_DELAYED);
    }
    if (!result_) {
      result_ = consumeToken(builder_, MYSQL_HIGH_PRIORITY);
    }
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // MYSQL_IGNORE?
  private static boolean insert_statement_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "insert_statement_2")) return false;
    consumeToken(builder_, MYSQL_IGNORE);
    return true;
  }

  // MYSQL_INTO variable_reference (',' variable_reference)*
  static boolean into_variable_inner(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "into_variable_inner")) return false;
    // This clause has no pin, so a missing reference after INTO fails the whole clause.
    if (!nextTokenIs(builder_, MYSQL_INTO)) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, MYSQL_INTO);
    result_ = result_ && parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_VARIABLE_REFERENCE);
    result_ = result_ && into_variable_inner_2(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // (',' variable_reference)*
  private static boolean into_variable_inner_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "into_variable_inner_2")) return false;
    while (true) {
      int pos_ = current_position_(builder_);
      if (!into_variable_inner_2_0(builder_, level_ + 1)) break;
      if (!empty_element_parsed_guard_(builder_, "into_variable_inner_2", pos_)) break;
    }
    return true;
  }

  // ',' variable_reference
  private static boolean into_variable_inner_2_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "into_variable_inner_2_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    // This step is unpinned, unlike the index lists. A comma with no variable after it ends the
    // loop instead of being reported at this point.
    result_ = consumeToken(builder_, MYSQL_COMMA);
    result_ = result_ && parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_VARIABLE_REFERENCE);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // (MYSQL_CROSS | MYSQL_INNER)? MYSQL_JOIN
  static boolean join1_op(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "join1_op")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = join1_op_0(builder_, level_ + 1);
    // join1_op_0 returns true even when nothing matches, so a bare JOIN is enough. CROSS or INNER
    // alone, with no JOIN, fails.
    result_ = result_ && consumeToken(builder_, MYSQL_JOIN);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // (MYSQL_CROSS | MYSQL_INNER)?
  private static boolean join1_op_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "join1_op_0")) return false;
    join1_op_0_0(builder_, level_ + 1);
    return true;
  }

  // MYSQL_CROSS  /
  // MYSQL_INNER
  private static boolean join1_op_0_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "join1_op_0_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, MYSQL_CROSS);
    if (!result_) {
      result_ = consumeToken(builder_, MYSQL_INNER);
    }
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // MYSQL_STRAIGHT_JOIN
  static boolean join2_op(PsiBuilder builder_, int level_) {
    // This is a single token with nothing to roll back, so there is no recursion guard or marker.
    return consumeToken(builder_, MYSQL_STRAIGHT_JOIN);
  }

  // join3_op_0 join3_op_1 JOIN
  static boolean join3_op(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "join3_op")) return false;
    // Cheap rejection when neither LEFT nor RIGHT is next, before the optional OUTER and the JOIN.
    if (!nextTokenIs(builder_, "", MYSQL_LEFT, MYSQL_RIGHT)) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = join3_op_0(builder_, level_ + 1);
    result_ = result_ && join3_op_1(builder_, level_ + 1);
    result_ = result_ && consumeToken(builder_, MYSQL_JOIN);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // MYSQL_LEFT   /
  // MYSQL_RIGHT
  private static boolean join3_op_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "join3_op_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, MYSQL_LEFT);
    if (!result_) {
      result_ = consumeToken(builder_, MYSQL_RIGHT);
    }
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // MYSQL_OUTER?
  private static boolean join3_op_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "join3_op_1")) return false;
    // OUTER is optional, so both "LEFT JOIN" and "LEFT OUTER JOIN" are accepted.
    consumeToken(builder_, MYSQL_OUTER);
    return true;
  }

  // MYSQL_NATURAL join4_op_1 JOIN
  static boolean join4_op(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "join4_op")) return false;
    // Cheap rejection when NATURAL is not next.
    if (!nextTokenIs(builder_, MYSQL_NATURAL)) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, MYSQL_NATURAL);
    result_ = result_ && join4_op_1(builder_, level_ + 1);
    result_ = result_ && consumeToken(builder_, MYSQL_JOIN);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

}
