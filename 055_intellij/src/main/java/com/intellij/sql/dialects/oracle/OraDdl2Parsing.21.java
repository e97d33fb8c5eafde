package com.intellij.sql.dialects.oracle;

import com.intellij.lang.PsiBuilder;
import com.intellij.sql.dialects.SqlGeneratedParserUtil;

/**
 * Parsing rules for Oracle DDL clauses. Each method takes the builder and the current nesting
 * depth, and passes level_ + 1 to nested rules. A method returns true when its rule matched. A
 * failed section is rolled back so that the next alternative starts from the same token.
 */
public class OraDdl2Parsing {
  // checkpoint_clause: CHECKPOINT (GLOBAL | LOCAL)?
  static boolean checkpoint_clause(PsiBuilder builder_, int level_) {
    // Every rule starts with recursion_guard_, so input nested too deeply makes the rule fail
    // instead of overflowing the stack.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "checkpoint_clause")) return false;
    // This is a cheap first-token check. It returns before any marker is created, so a
    // non-matching token costs nothing and leaves the builder unchanged.
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, OraTypes.ORA_CHECKPOINT)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_, level_, 0, null);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_CHECKPOINT);
    // Once CHECKPOINT is consumed the rule is pinned. It then reports success even if the rest
    // fails, so callers do not backtrack and try other alternatives.
    pinned_ = result_;
    result_ = result_ && checkpoint_clause_1(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  // (GLOBAL | LOCAL)?
  private static boolean checkpoint_clause_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "checkpoint_clause_1")) return false;
    // The result is ignored because the group is optional. If neither GLOBAL nor LOCAL follows,
    // nothing is consumed and the rule still succeeds.
    checkpoint_clause_1_0(builder_, level_ + 1);
    return true;
  }

  // GLOBAL | LOCAL
  private static boolean checkpoint_clause_1_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "checkpoint_clause_1_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_GLOBAL);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_LOCAL);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // coalesce_index_partition: 'COALESCE PARTITION' parallel_clause?
  static boolean coalesce_index_partition(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "coalesce_index_partition")) return false;
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, OraTypes.ORA_COALESCE)) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    // Both tokens are required with no pin. If COALESCE is not followed by PARTITION, the whole
    // rule fails and its section rewinds COALESCE.
    result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 0, OraTypes.ORA_COALESCE, OraTypes.ORA_PARTITION);
    result_ = result_ && coalesce_index_partition_2(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // parallel_clause?
  private static boolean coalesce_index_partition_2(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "coalesce_index_partition_2")) return false;
    OraDdlParsing.parallel_clause(builder_, level_ + 1);
    return true;
  }

  // coalesce_table_partition_tail: 'PARTITION' update_index_clauses? parallel_clause?
  static boolean coalesce_table_partition_tail(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "coalesce_table_partition_tail")) return false;
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, OraTypes.ORA_PARTITION)) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_PARTITION);
    result_ = result_ && coalesce_table_partition_tail_1(builder_, level_ + 1);
    result_ = result_ && coalesce_table_partition_tail_2(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // update_index_clauses?
  private static boolean coalesce_table_partition_tail_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "coalesce_table_partition_tail_1")) return false;
    update_index_clauses(builder_, level_ + 1);
    return true;
  }

  // parallel_clause?
  private static boolean coalesce_table_partition_tail_2(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "coalesce_table_partition_tail_2")) return false;
    OraDdlParsing.parallel_clause(builder_, level_ + 1);
    return true;
  }

  // coalesce_table_subpartition_tail: 'SUBPARTITION' subpartition_ref update_index_clauses? parallel_clause?
  static boolean coalesce_table_subpartition_tail(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "coalesce_table_subpartition_tail")) return false;
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, OraTypes.ORA_SUBPARTITION)) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_SUBPARTITION);
    // subpartition_ref is mandatory and nothing pins this rule. A missing reference fails the
    // tail, and SUBPARTITION is rewound with it.
    result_ = result_ && OraGeneratedParser.subpartition_ref(builder_, level_ + 1);
    result_ = result_ && coalesce_table_subpartition_tail_2(builder_, level_ + 1);
    result_ = result_ && coalesce_table_subpartition_tail_3(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // update_index_clauses?
  private static boolean coalesce_table_subpartition_tail_2(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "coalesce_table_subpartition_tail_2")) return false;
    update_index_clauses(builder_, level_ + 1);
    return true;
  }

  // parallel_clause?
  private static boolean coalesce_table_subpartition_tail_3(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "coalesce_table_subpartition_tail_3")) return false;
    OraDdlParsing.parallel_clause(builder_, level_ + 1);
    return true;
  }

  // column_definition: identifier (&(REFERENCES | (NOT? NULL)? CONSTRAINT) | type_element) default_constraint_definition? column_option* {pin=1}
  public static boolean column_definition(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "column_definition")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ =
      SqlGeneratedParserUtil.enter_section_(builder_, level_, 0, "<column definition>");
    result_ = SqlGeneratedParserUtil.parseIdentifier(builder_, level_ + 1);
    // The identifier pins the definition. A column name followed by something unparsable still
    // yields a column definition node, with the errors inside it.
    pinned_ = result_;
    result_ = result_ && SqlGeneratedParserUtil.report_error_(builder_, column_definition_1(builder_, level_ + 1));
    // pinned_ is tested first and result_ last, so the default clause is still parsed after an
    // earlier failure. Errors are recorded and parsing keeps going instead of the rest of the line
    // being abandoned.
    result_ = pinned_ && SqlGeneratedParserUtil.report_error_(builder_, column_definition_2(builder_, level_ + 1)) && result_;
    // column_option* always succeeds, so no error report is needed here. It runs even when result_
    // is already false.
    result_ = pinned_ && column_definition_3(builder_, level_ + 1) && result_;
    // The node is marked as a column definition whenever the rule is pinned, even if result_ is
    // false.
    SqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, OraTypes.ORA_COLUMN_DEFINITION, result_, pinned_, null);
    return result_ || pinned_;
  }

  // &(REFERENCES | (NOT? NULL)? CONSTRAINT) | type_element
  private static boolean column_definition_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "column_definition_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    // The lookahead is tried before type_element. When REFERENCES or [NOT] NULL CONSTRAINT follows
    // the name, the column is accepted with no type, and those tokens are left for column_option
    // to parse.
    result_ = column_definition_1_0(builder_, level_ + 1);
    if (!result_) result_ = OraDdlParsing.type_element(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // &(REFERENCES | (NOT? NULL)? CONSTRAINT)
  private static boolean column_definition_1_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "column_definition_1_0")) return false;
    boolean result_ = false;
    // Mode 8 makes this section the & predicate from the rule comment. It checks the tokens ahead
    // and then rewinds, so nothing is consumed whether it matches or not.
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_, level_, 8, null);
    result_ = column_definition_1_0_0(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, null, result_, false, null);
    return result_;
  }

  // REFERENCES | (NOT? NULL)? CONSTRAINT
  private static boolean column_definition_1_0_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "column_definition_1_0_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_REFERENCES);
    if (!result_) result_ = column_definition_1_0_0_1(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // (NOT? NULL)? CONSTRAINT
  private static boolean column_definition_1_0_0_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "column_definition_1_0_0_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    // NOT NULL is optional, but CONSTRAINT is required. "NOT NULL CONSTRAINT" and "CONSTRAINT"
    // both match the lookahead. A bare "NOT NULL" does not match it and falls through to
    // type_element.
    result_ = column_definition_1_0_0_1_0(builder_, level_ + 1);
    result_ = result_ && SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_CONSTRAINT);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // (NOT? NULL)?
  private static boolean column_definition_1_0_0_1_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "column_definition_1_0_0_1_0")) return false;
    column_definition_1_0_0_1_0_0(builder_, level_ + 1);
    return true;
  }

  // NOT? NULL
  private static boolean column_definition_1_0_0_1_0_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "column_definition_1_0_0_1_0_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = column_definition_1_0_0_1_0_0_0(builder_, level_ + 1);
    result_ = result_ && SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_NULL);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // NOT?
  private static boolean column_definition_1_0_0_1_0_0_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "column_definition_1_0_0_1_0_0_0")) return false;
    // The optional NOT is consumed if present. A NOT with no NULL after it is rewound by the
    // enclosing section.
    SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_NOT);
    return true;
  }

  // default_constraint_definition?
  private static boolean column_definition_2(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "column_definition_2")) return false;
    OraDdlParsing.default_constraint_definition(builder_, level_ + 1);
    return true;
  }

  // column_option*
  private static boolean column_definition_3(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "column_definition_3")) return false;
    int pos_ = SqlGeneratedParserUtil.current_position_(builder_);
    while (true) {
      if (!column_option(builder_, level_ + 1)) break;
      // This stops the loop if an option succeeded without advancing. Otherwise an option that
      // matches empty input would repeat forever.
      if (!SqlGeneratedParserUtil.empty_element_parsed_guard_(builder_, "column_definition_3", pos_)) break;
      // The position is taken again after each option, so the empty-match check compares against
      // the latest option, not the first.
      pos_ = SqlGeneratedParserUtil.current_position_(builder_);
    }
    return true;
  }

  // column_option: ENCRYPT encryption_spec? | SORT | column_constraint_ex
  static boolean column_option(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "column_option")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = column_option_0(builder_, level_ + 1);
    // The alternatives are tried in order: ENCRYPT, then SORT, then the general column constraint.
    // The first match wins.
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_SORT);
    if (!result_) result_ = OraDdlParsing.column_constraint_ex(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // ENCRYPT encryption_spec?
  private static boolean column_option_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "column_option_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_ENCRYPT);
    // encryption_spec is optional, so ENCRYPT on its own is a complete option.
    result_ = result_ && column_option_0_1(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // encryption_spec?
  private static boolean column_option_0_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "column_option_0_1")) return false;
    OraDdlParsing.encryption_spec(builder_, level_ + 1);
    return true;
  }

  // commit_switchover_clause: (PREPARE | COMMIT) TO SWITCHOVER (TO target | CANCEL)?
  static boolean commit_switchover_clause(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "commit_switchover_clause")) return false;
    // This returns false at once unless the next token is COMMIT or PREPARE.
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, "", OraTypes.ORA_COMMIT, OraTypes.ORA_PREPARE)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_, level_, 0, null);
    result_ = commit_switchover_clause_0(builder_, level_ + 1);
    // PREPARE or COMMIT pins the clause. From then on, a missing TO SWITCHOVER is reported as an
    // error rather than causing a backtrack.
    pinned_ = result_;
    result_ = result_ && SqlGeneratedParserUtil.report_error_(builder_,
      SqlGeneratedParserUtil.consumeTokens(builder_, -1, OraTypes.ORA_TO, OraTypes.ORA_SWITCHOVER));
    // The optional tail is still attempted when TO SWITCHOVER failed, because result_ is checked
    // last.
    result_ = pinned_ && commit_switchover_clause_3(builder_, level_ + 1) && result_;
    SqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  // PREPARE | COMMIT
  private static boolean commit_switchover_clause_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "commit_switchover_clause_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_PREPARE);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_COMMIT);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // (TO target | CANCEL)?
  private static boolean commit_switchover_clause_3(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "commit_switchover_clause_3")) return false;
    commit_switchover_clause_3_0(builder_, level_ + 1);
    return true;
  }

  // TO target | CANCEL
  private static boolean commit_switchover_clause_3_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "commit_switchover_clause_3_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    // If TO is consumed but no target follows, this section rewinds TO, and CANCEL is tried from
    // the original position.
    result_ = commit_switchover_clause_3_0_0(builder_, level_ + 1);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_CANCEL);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // TO target
  private static boolean commit_switchover_clause_3_0_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "commit_switchover_clause_3_0_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_TO);
    result_ = result_ && commit_switchover_clause_3_0_0_1(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // target: role followed by its options | LOGICAL STANDBY
  private static boolean commit_switchover_clause_3_0_0_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "commit_switchover_clause_3_0_0_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    // The role form is tried first. For "LOGICAL STANDBY", the PRIMARY branch consumes LOGICAL,
    // fails on STANDBY and rewinds. The STANDBY branch then fails on LOGICAL, so control reaches
    // the explicit LOGICAL STANDBY pair. "PHYSICAL STANDBY" is matched by the role itself.
    result_ = commit_switchover_clause_3_0_0_1_0(builder_, level_ + 1);
    if (!result_) result_ = SqlGeneratedParserUtil.parseTokens(builder_, 0, OraTypes.ORA_LOGICAL, OraTypes.ORA_STANDBY);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // role followed by its options
  private static boolean commit_switchover_clause_3_0_0_1_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "commit_switchover_clause_3_0_0_1_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = commit_switchover_clause_3_0_0_1_0_0(builder_, level_ + 1);
    // The options after the role are parsed only once a role has matched. If they fail, the role
    // tokens are rewound too.
    result_ = result_ && commit_switchover_clause_3_0_0_1_0_1(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // role: (PHYSICAL | LOGICAL)? PRIMARY | PHYSICAL? STANDBY
  private static boolean commit_switchover_clause_3_0_0_1_0_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "commit_switchover_clause_3_0_0_1_0_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = commit_switchover_clause_3_0_0_1_0_0_0(builder_, level_ + 1);
    // PRIMARY forms are tried before STANDBY forms. A leading PHYSICAL consumed by the first
    // branch is rewound before the second branch re-reads it.
    if (!result_) result_ = commit_switchover_clause_3_0_0_1_0_0_1(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // (PHYSICAL | LOGICAL)? PRIMARY
  private static boolean commit_switchover_clause_3_0_0_1_0_0_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "commit_switchover_clause_3_0_0_1_0_0_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    // The qualifier is optional, so a bare PRIMARY matches. "LOGICAL PRIMARY" and "PHYSICAL
    // PRIMARY" match too.
    result_ = commit_switchover_clause_3_0_0_1_0_0_0_0(builder_, level_ + 1);
    result_ = result_ && SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_PRIMARY);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // (PHYSICAL | LOGICAL)?
  private static boolean commit_switchover_clause_3_0_0_1_0_0_0_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "commit_switchover_clause_3_0_0_1_0_0_0_0")) return false;
    commit_switchover_clause_3_0_0_1_0_0_0_0_0(builder_, level_ + 1);
    return true;
  }

  // PHYSICAL | LOGICAL
  private static boolean commit_switchover_clause_3_0_0_1_0_0_0_0_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "commit_switchover_clause_3_0_0_1_0_0_0_0_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_PHYSICAL);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_LOGICAL);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // PHYSICAL? STANDBY
  private static boolean commit_switchover_clause_3_0_0_1_0_0_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "commit_switchover_clause_3_0_0_1_0_0_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    // Only PHYSICAL may qualify STANDBY in this branch. LOGICAL STANDBY is handled by the separate
    // alternative in the target rule.
    result_ = commit_switchover_clause_3_0_0_1_0_0_1_0(builder_, level_ + 1);
    result_ = result_ && SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_STANDBY);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // PHYSICAL?
  private static boolean commit_switchover_clause_3_0_0_1_0_0_1_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "commit_switchover_clause_3_0_0_1_0_0_1_0")) return false;
    SqlGeneratedParserUtil.consumeToken(builder_, OraTypes.ORA_PHYSICAL);
    return true;
  }

}
