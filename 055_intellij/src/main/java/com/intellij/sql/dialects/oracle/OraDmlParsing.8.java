package com.intellij.sql.dialects.oracle;

import com.intellij.lang.PsiBuilder;
import com.intellij.lang.PsiBuilder.Marker;

import static com.intellij.sql.dialects.SqlGeneratedParserUtil.*;
import static com.intellij.sql.dialects.oracle.OraTypes.*;

public class OraDmlParsing {
  /* ********************************************************** */
  // (RULES update_upsert? ((AUTOMATIC | SEQUENTIAL) ORDER)? model_iterate_clause?)?
  private static boolean model_rules_clause_part_0(PsiBuilder b, int l) {
    // Each nested call passes l + 1; the guard stops parsing once that depth grows too large.
    if (!recursion_guard_(b, l, "model_rules_clause_part_0")) return false;
    // The whole RULES group is optional, so this wrapper always succeeds; a failed attempt rolls
    // back to the position before RULES.
    model_rules_clause_part_0_0(b, l + 1);
    return true;
  }

  // RULES update_upsert? ((AUTOMATIC | SEQUENTIAL) ORDER)? model_iterate_clause?
  private static boolean model_rules_clause_part_0_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "model_rules_clause_part_0_0")) return false;
    boolean r = false;
    Marker m = enter_section_(b);
    r = consumeToken(b, ORA_RULES);
    // After RULES every remaining part is optional, so the group fails only when RULES itself is
    // absent.
    r = r && model_rules_clause_part_0_0_1(b, l + 1);
    r = r && model_rules_clause_part_0_0_2(b, l + 1);
    r = r && model_rules_clause_part_0_0_3(b, l + 1);
    exit_section_(b, m, null, r);
    return r;
  }

  // update_upsert?
  private static boolean model_rules_clause_part_0_0_1(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "model_rules_clause_part_0_0_1")) return false;
    update_upsert(b, l + 1);
    return true;
  }

  // ((AUTOMATIC | SEQUENTIAL) ORDER)?
  private static boolean model_rules_clause_part_0_0_2(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "model_rules_clause_part_0_0_2")) return false;
    model_rules_clause_part_0_0_2_0(b, l + 1);
    return true;
  }

  // (AUTOMATIC | SEQUENTIAL) ORDER
  private static boolean model_rules_clause_part_0_0_2_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "model_rules_clause_part_0_0_2_0")) return false;
    boolean r = false;
    Marker m = enter_section_(b);
    // AUTOMATIC or SEQUENTIAL without a following ORDER rolls back this subgroup, leaving that
    // token for model_iterate_clause.
    r = model_rules_clause_part_0_0_2_0_0(b, l + 1);
    r = r && consumeToken(b, ORA_ORDER);
    exit_section_(b, m, null, r);
    return r;
  }

  // AUTOMATIC | SEQUENTIAL
  private static boolean model_rules_clause_part_0_0_2_0_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "model_rules_clause_part_0_0_2_0_0")) return false;
    boolean r = false;
    Marker m = enter_section_(b);
    r = consumeToken(b, ORA_AUTOMATIC);
    if (!r) r = consumeToken(b, ORA_SEQUENTIAL);
    exit_section_(b, m, null, r);
    return r;
  }

  // model_iterate_clause?
  private static boolean model_rules_clause_part_0_0_3(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "model_rules_clause_part_0_0_3")) return false;
    model_iterate_clause(b, l + 1);
    return true;
  }

  /* ********************************************************** */
  // FOR '(' column_list ')' IN '(' (value_paren_expression+ | query_expression) ')'
  static boolean multi_column_for_loop(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "multi_column_for_loop")) return false;
    // Fast exit without opening a section when the loop cannot start, e.g. at any token other than
    // FOR.
    if (!nextTokenIs(b, ORA_FOR)) return false;
    boolean r = false, p = false;
    Marker m = enter_section_(b, l, 0, null);
    r = consumeToken(b, ORA_FOR);
    r = r && consumeToken(b, ORA_LEFT_PAREN);
    // Pin point: once FOR and '(' are consumed, the rule counts as matched, so later failures
    // become reported errors instead of a rollback to the caller.
    p = r; // pin = 2
    r = r && report_error_(b, OraGeneratedParser.column_list(b, l + 1));
    // Each step runs whenever the rule is pinned, even if an earlier step failed, so parsing keeps
    // matching the remaining tokens; the trailing "&& r" keeps any earlier failure in the result.
    r = p && report_error_(b, consumeToken(b, ORA_RIGHT_PAREN)) && r;
    r = p && report_error_(b, consumeToken(b, ORA_IN)) && r;
    r = p && report_error_(b, consumeToken(b, ORA_LEFT_PAREN)) && r;
    r = p && report_error_(b, multi_column_for_loop_6(b, l + 1)) && r;
    r = p && consumeToken(b, ORA_RIGHT_PAREN) && r;
    exit_section_(b, l, m, null, r, p, null);
    // A pinned but incomplete loop still returns true, so callers do not try other alternatives
    // over tokens already consumed.
    return r || p;
  }

  // multi_column_for_loop_6_0 | query_expression
  private static boolean multi_column_for_loop_6(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "multi_column_for_loop_6")) return false;
    Marker m = enter_section_(b);
    // The value list is tried first; query_expression is reached only when not even one
    // value_paren_expression matches at this position.
    boolean r = multi_column_for_loop_6_0(b, l + 1);
    if (!r) r = query_expression(b, l + 1);
    exit_section_(b, m, null, r);
    return r;
  }

  // value_paren_expression+
  private static boolean multi_column_for_loop_6_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "multi_column_for_loop_6_0")) return false;
    Marker m = enter_section_(b);
    boolean r = OraExpressionParsing.value_paren_expression(b, l + 1);
    int p = current_position_(b);
    while (r && OraExpressionParsing.value_paren_expression(b, l + 1)) {
      // Stops the repetition when an iteration consumed no tokens, which would otherwise loop
      // forever at the same position.
      if (!empty_element_parsed_guard_(b, "multi_column_for_loop_6_0", p)) break;
      p = current_position_(b);
    }
    exit_section_(b, m, null, r);
    return r;
  }

  /* ********************************************************** */
  // (when_clause THEN multi_table_insert_dml_instruction+)+ (ELSE multi_table_insert_dml_instruction+)?
  static boolean multi_table_conditional_tail(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "multi_table_conditional_tail")) return false;
    // Both the WHEN ... THEN group and the whole tail need at least one WHEN; ELSE alone is not
    // accepted.
    if (!nextTokenIs(b, ORA_WHEN)) return false;
    boolean r = false;
    Marker m = enter_section_(b);
    r = multi_table_conditional_tail_0(b, l + 1);
    r = r && multi_table_conditional_tail_1(b, l + 1);
    exit_section_(b, m, null, r);
    return r;
  }

  // (when_clause THEN multi_table_insert_dml_instruction+)+
  private static boolean multi_table_conditional_tail_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "multi_table_conditional_tail_0")) return false;
    boolean r = false;
    Marker m = enter_section_(b);
    r = multi_table_conditional_tail_0_0(b, l + 1);
    int p = current_position_(b);
    // Each WHEN needs at least one INTO instruction after THEN; repetition ends at the first group
    // that does not match.
    while (r && multi_table_conditional_tail_0_0(b, l + 1)) {
      if (!empty_element_parsed_guard_(b, "multi_table_conditional_tail_0", p)) break;
      p = current_position_(b);
    }
    exit_section_(b, m, null, r);
    return r;
  }

  // when_clause THEN multi_table_insert_dml_instruction+
  private static boolean multi_table_conditional_tail_0_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "multi_table_conditional_tail_0_0")) return false;
    boolean r = false;
    Marker m = enter_section_(b);
    r = OraPlParsing.when_clause(b, l + 1);
    r = r && consumeToken(b, ORA_THEN);
    r = r && multi_table_conditional_tail_0_0_2(b, l + 1);
    exit_section_(b, m, null, r);
    return r;
  }

  // multi_table_insert_dml_instruction+
  private static boolean multi_table_conditional_tail_0_0_2(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "multi_table_conditional_tail_0_0_2")) return false;
    boolean r = false;
    Marker m = enter_section_(b);
    r = multi_table_insert_dml_instruction(b, l + 1);
    int p = current_position_(b);
    while (r && multi_table_insert_dml_instruction(b, l + 1)) {
      if (!empty_element_parsed_guard_(b, "multi_table_conditional_tail_0_0_2", p)) break;
      p = current_position_(b);
    }
    exit_section_(b, m, null, r);
    return r;
  }

  // (ELSE multi_table_insert_dml_instruction+)?
  private static boolean multi_table_conditional_tail_1(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "multi_table_conditional_tail_1")) return false;
    // The ELSE branch is optional; if ELSE is present but no instruction follows, its section
    // rolls back and ELSE stays unconsumed.
    multi_table_conditional_tail_1_0(b, l + 1);
    return true;
  }

  // ELSE multi_table_insert_dml_instruction+
  private static boolean multi_table_conditional_tail_1_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "multi_table_conditional_tail_1_0")) return false;
    boolean r = false;
    Marker m = enter_section_(b);
    r = consumeToken(b, ORA_ELSE);
    r = r && multi_table_conditional_tail_1_0_1(b, l + 1);
    exit_section_(b, m, null, r);
    return r;
  }

  // multi_table_insert_dml_instruction+
  private static boolean multi_table_conditional_tail_1_0_1(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "multi_table_conditional_tail_1_0_1")) return false;
    boolean r = false;
    Marker m = enter_section_(b);
    r = multi_table_insert_dml_instruction(b, l + 1);
    int p = current_position_(b);
    while (r && multi_table_insert_dml_instruction(b, l + 1)) {
      if (!empty_element_parsed_guard_(b, "multi_table_conditional_tail_1_0_1", p)) break;
      p = current_position_(b);
    }
    exit_section_(b, m, null, r);
    return r;
  }

  /* ********************************************************** */
  // multi_table_insert_target query_expression
  static boolean multi_table_insert(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "multi_table_insert")) return false;
    boolean r = false;
    Marker m = enter_section_(b);
    r = multi_table_insert_target(b, l + 1);
    r = r && query_expression(b, l + 1);
    exit_section_(b, m, null, r);
    return r;
  }

  /* ********************************************************** */
  // insert_into_clause values_expression? error_logging_clause?
  public static boolean multi_table_insert_dml_instruction(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "multi_table_insert_dml_instruction")) return false;
    // Requiring INTO up front also ends the "+" loops over instructions cleanly at the first token
    // that is not INTO.
    if (!nextTokenIs(b, ORA_INTO)) return false;
    boolean r = false, p = false;
    Marker m = enter_section_(b, l, 0, null);
    r = insert_into_clause(b, l + 1);
    // Pinned on the INTO clause: an instruction whose tail is malformed still produces a
    // DML_INSTRUCTION element and returns true.
    p = r; // pin = 1
    r = r && report_error_(b, multi_table_insert_dml_instruction_1(b, l + 1));
    r = p && multi_table_insert_dml_instruction_2(b, l + 1) && r;
    exit_section_(b, l, m, ORA_DML_INSTRUCTION, r, p, null);
    return r || p;
  }

  // values_expression?
  private static boolean multi_table_insert_dml_instruction_1(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "multi_table_insert_dml_instruction_1")) return false;
    values_expression(b, l + 1);
    return true;
  }

  // error_logging_clause?
  private static boolean multi_table_insert_dml_instruction_2(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "multi_table_insert_dml_instruction_2")) return false;
    error_logging_clause(b, l + 1);
    return true;
  }

  /* ********************************************************** */
  // ALL (multi_table_conditional_tail | multi_table_insert_dml_instruction+)
  //     | FIRST? multi_table_conditional_tail
  static boolean multi_table_insert_target(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "multi_table_insert_target")) return false;
    boolean r = false;
    Marker m = enter_section_(b);
    // ALL is tried first; if ALL is followed by neither a WHEN tail nor an INTO instruction, the
    // section rolls back and the FIRST? branch is tried, which then needs WHEN.
    r = multi_table_insert_target_0(b, l + 1);
    if (!r) r = multi_table_insert_target_1(b, l + 1);
    exit_section_(b, m, null, r);
    return r;
  }

  // ALL (multi_table_conditional_tail | multi_table_insert_dml_instruction+)
  private static boolean multi_table_insert_target_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "multi_table_insert_target_0")) return false;
    boolean r = false;
    Marker m = enter_section_(b);
    r = consumeToken(b, ORA_ALL);
    r = r && multi_table_insert_target_0_1(b, l + 1);
    exit_section_(b, m, null, r);
    return r;
  }

  // multi_table_conditional_tail | multi_table_insert_dml_instruction+
  private static boolean multi_table_insert_target_0_1(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "multi_table_insert_target_0_1")) return false;
    boolean r = false;
    Marker m = enter_section_(b);
    // A conditional tail must start with WHEN, so on INTO this fails at once and the plain
    // instruction list is used.
    r = multi_table_conditional_tail(b, l + 1);
    if (!r) r = multi_table_insert_target_0_1_1(b, l + 1);
    exit_section_(b, m, null, r);
    return r;
  }

  // multi_table_insert_dml_instruction+
  private static boolean multi_table_insert_target_0_1_1(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "multi_table_insert_target_0_1_1")) return false;
    boolean r = false;
    Marker m = enter_section_(b);
    r = multi_table_insert_dml_instruction(b, l + 1);
    int p = current_position_(b);
    while (r && multi_table_insert_dml_instruction(b, l + 1)) {
      if (!empty_element_parsed_guard_(b, "multi_table_insert_target_0_1_1", p)) break;
      p = current_position_(b);
    }
    exit_section_(b, m, null, r);
    return r;
  }

  // FIRST? multi_table_conditional_tail
  private static boolean multi_table_insert_target_1(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "multi_table_insert_target_1")) return false;
    boolean r = false;
    Marker m = enter_section_(b);
    r = multi_table_insert_target_1_0(b, l + 1);
    r = r && multi_table_conditional_tail(b, l + 1);
    exit_section_(b, m, null, r);
    return r;
  }

  // FIRST?
  private static boolean multi_table_insert_target_1_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "multi_table_insert_target_1_0")) return false;
    consumeToken(b, ORA_FIRST);
    return true;
  }

  /* ********************************************************** */
  // identifier column_alias_list?
  //                 AS '(' query_expression ')'
  //                 search_clause?
  //                 cycle_clause?
  public static boolean named_query_definition(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "named_query_definition")) return false;
    boolean r = false;
    // Not pinned, so any failed step rolls back the whole definition, identifier included, and the
    // rule returns false.
    Marker m = enter_section_(b, l, 0, "<named query definition>");
    // Steps run in order, and a failure skips every later step.
    r = parseIdentifier(b, l + 1);
    r = r && named_query_definition_1(b, l + 1);
    r = r && consumeToken(b, ORA_AS);
    r = r && consumeToken(b, ORA_LEFT_PAREN);
    r = r && query_expression(b, l + 1);
    r = r && consumeToken(b, ORA_RIGHT_PAREN);
    r = r && named_query_definition_6(b, l + 1);
    r = r && named_query_definition_7(b, l + 1);
    exit_section_(b, l, m, ORA_NAMED_QUERY_DEFINITION, r, false, null);
    return r;
  }

  // column_alias_list?
  private static boolean named_query_definition_1(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "named_query_definition_1")) return false;
    column_alias_list(b, l + 1);
    return true;
  }

  // search_clause?
  private static boolean named_query_definition_6(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "named_query_definition_6")) return false;
    search_clause(b, l + 1);
    return true;
  }

  // cycle_clause?
  private static boolean named_query_definition_7(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "named_query_definition_7")) return false;
    cycle_clause(b, l + 1);
    return true;
  }

  /* ********************************************************** */
  // named_query_definition followed by the rest of the list, pinned on the first definition
  static boolean named_query_definition_list(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "named_query_definition_list")) return false;
    boolean r = false, p = false;
    Marker m = enter_section_(b, l, 0, null);
    r = named_query_definition(b, l + 1);
    // Pinned on the first definition: once it parses, the list returns true even if the remainder
    // fails.
    p = r; // pin = 1
    r = r && named_query_definition_list_1(b, l + 1);
    exit_section_(b, l, m, null, r, p, null);
    return r || p;
  }

}
