package com.intellij.sql.dialects.sybase;

import com.intellij.lang.PsiBuilder;
import com.intellij.lang.PsiBuilder.Marker;
import com.intellij.sql.psi.SqlCompositeElementTypes;

import static com.intellij.sql.dialects.sybase.AseGeneratedParserUtil.*;
import static com.intellij.sql.dialects.sybase.AseTypes.*;

@SuppressWarnings({"UnusedAssignment", "unused"})
public class AseDmlParsing {

  // reservedKeyword|AT|COMPUTE|ELSE|END|FOR|GROUP|HAVING|HOLDLOCK|INNER|LEFT|NOHOLDLOCK|ON|ORDER|PLAN|READPAST|RETURN|RIGHT|SHARED|UNION|WHERE|WITH
  private static boolean from_alias_condition_0_0(PsiBuilder builder_, int level_) {
    // Alternatives are tried in order and the first match wins, so the shared reserved-keyword
    // check runs before the dialect words. Each attempt consumes at most one token, and a miss
    // rolls back to the marker.
    if (!recursion_guard_(builder_, level_, "from_alias_condition_0_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = reservedKeywordCondition(builder_, level_ + 1);
    if (!result_) result_ = consumeTokenFast(builder_, ASE_AT);
    if (!result_) result_ = consumeTokenFast(builder_, ASE_COMPUTE);
    if (!result_) result_ = consumeTokenFast(builder_, ASE_ELSE);
    if (!result_) result_ = consumeTokenFast(builder_, ASE_END);
    if (!result_) result_ = consumeTokenFast(builder_, ASE_FOR);
    if (!result_) result_ = consumeTokenFast(builder_, ASE_GROUP);
    if (!result_) result_ = consumeTokenFast(builder_, ASE_HAVING);
    if (!result_) result_ = consumeTokenFast(builder_, ASE_HOLDLOCK);
    if (!result_) result_ = consumeTokenFast(builder_, ASE_INNER);
    if (!result_) result_ = consumeTokenFast(builder_, ASE_LEFT);
    if (!result_) result_ = consumeTokenFast(builder_, ASE_NOHOLDLOCK);
    if (!result_) result_ = consumeTokenFast(builder_, ASE_ON);
    if (!result_) result_ = consumeTokenFast(builder_, ASE_ORDER);
    if (!result_) result_ = consumeTokenFast(builder_, ASE_PLAN);
    if (!result_) result_ = consumeTokenFast(builder_, ASE_READPAST);
    if (!result_) result_ = consumeTokenFast(builder_, ASE_RETURN);
    if (!result_) result_ = consumeTokenFast(builder_, ASE_RIGHT);
    if (!result_) result_ = consumeTokenFast(builder_, ASE_SHARED);
    if (!result_) result_ = consumeTokenFast(builder_, ASE_UNION);
    if (!result_) result_ = consumeTokenFast(builder_, ASE_WHERE);
    if (!result_) result_ = consumeTokenFast(builder_, ASE_WITH);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // AS? from_alias_condition identifier (!(LEFT_PAREN from_alias_option) column_alias_list)?
  public static boolean from_alias_definition(PsiBuilder builder_, int level_) {
    // The recursion guard returns false once nesting grows too deep, so every rule fails instead
    // of overflowing the stack.
    if (!recursion_guard_(builder_, level_, "from_alias_definition")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_, level_, 2, "<from alias definition>");
    result_ = from_alias_definition_0(builder_, level_ + 1);
    // The alias condition runs after the optional AS and before the identifier.
    result_ = result_ && from_alias_condition(builder_, level_ + 1);
    result_ = result_ && parseIdentifier(builder_, level_ + 1);
    result_ = result_ && from_alias_definition_3(builder_, level_ + 1);
    // The alias node is built only if every required part matched; otherwise the marker is rolled
    // back.
    exit_section_(builder_, level_, marker_, ASE_FROM_ALIAS_DEFINITION, result_, false, null);
    return result_;
  }

  // AS?
  private static boolean from_alias_definition_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "from_alias_definition_0")) return false;
    // AS is optional; its absence is ignored and the step always succeeds.
    consumeToken(builder_, ASE_AS);
    return true;
  }

  // (!(LEFT_PAREN from_alias_option) column_alias_list)?
  private static boolean from_alias_definition_3(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "from_alias_definition_3")) return false;
    from_alias_definition_3_0(builder_, level_ + 1);
    return true;
  }

  // !(LEFT_PAREN from_alias_option) column_alias_list
  private static boolean from_alias_definition_3_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "from_alias_definition_3_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = from_alias_definition_3_0_0(builder_, level_ + 1);
    // The column alias list is reached only after the lookahead above has ruled out a
    // parenthesised option.
    result_ = result_ && AseDdlParsing.column_alias_list(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // !(LEFT_PAREN from_alias_option)
  private static boolean from_alias_definition_3_0_0(PsiBuilder builder_, int level_) {
    // This is a not-predicate. It succeeds only when "(" followed by a from_alias_option does not
    // come next, and it never consumes input either way. Without it, "a (HOLDLOCK)" after an alias
    // would be taken as a column alias list instead of a table option.
    if (!recursion_guard_(builder_, level_, "from_alias_definition_3_0_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_, level_, 16, null);
    // The lookahead is negated, so a successful parse of "( option" makes this step fail.
    result_ = !from_alias_definition_3_0_0_0(builder_, level_ + 1);
    exit_section_(builder_, level_, marker_, null, result_, false, null);
    return result_;
  }

  // LEFT_PAREN from_alias_option
  private static boolean from_alias_definition_3_0_0_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "from_alias_definition_3_0_0_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, ASE_LEFT_PAREN);
    result_ = result_ && from_alias_option(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // (LEFT_PAREN from_index_option* RIGHT_PAREN)|HOLDLOCK|NOHOLDLOCK|READPAST|SHARED
  public static boolean from_alias_option(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "from_alias_option")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_, level_, 0, "<from alias option>");
    // The parenthesised index-option form is tried before the single-keyword options.
    result_ = from_alias_option_0(builder_, level_ + 1);
    if (!result_) result_ = consumeToken(builder_, ASE_HOLDLOCK);
    if (!result_) result_ = consumeToken(builder_, ASE_NOHOLDLOCK);
    if (!result_) result_ = consumeToken(builder_, ASE_READPAST);
    if (!result_) result_ = consumeToken(builder_, ASE_SHARED);
    exit_section_(builder_, level_, marker_, ASE_FROM_ALIAS_OPTION, result_, false, null);
    return result_;
  }

  // LEFT_PAREN from_index_option* RIGHT_PAREN
  private static boolean from_alias_option_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "from_alias_option_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, ASE_LEFT_PAREN);
    result_ = result_ && from_alias_option_0_1(builder_, level_ + 1);
    // The list may be empty, so "()" is accepted as a complete option.
    result_ = result_ && consumeToken(builder_, ASE_RIGHT_PAREN);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // from_index_option*
  private static boolean from_alias_option_0_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "from_alias_option_0_1")) return false;
    int pos_ = current_position_(builder_);
    while (true) {
      if (!from_index_option(builder_, level_ + 1)) break;
      // This stops the loop when an iteration succeeded without moving the position; otherwise an
      // option matching empty input would loop forever.
      if (!empty_element_parsed_guard_(builder_, "from_alias_option_0_1", pos_)) break;
      // The position is refreshed each round so the guard compares against the start of the latest
      // iteration only.
      pos_ = current_position_(builder_);
    }
    return true;
  }

  // from_alias_option*
  static boolean from_alias_options(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "from_alias_options")) return false;
    Marker marker_ = enter_section_(builder_, level_, 4, null);
    int pos_ = current_position_(builder_);
    while (true) {
      if (!from_alias_option(builder_, level_ + 1)) break;
      // The same empty-iteration guard applies here, since a loop over optional options could
      // otherwise spin without consuming.
      if (!empty_element_parsed_guard_(builder_, "from_alias_options", pos_)) break;
      pos_ = current_position_(builder_);
    }
    // Zero options is a valid match, so the section is always closed as a success.
    exit_section_(builder_, level_, marker_, null, true, false, null);
    return true;
  }

  // FROM comma_join_expression
  public static boolean from_clause(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "from_clause")) return false;
    // This cheap first-token check fails before any marker is created. It must stay in step with
    // the first token consumed below.
    if (!nextTokenIs(builder_, ASE_FROM)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, 0, null);
    result_ = consumeToken(builder_, ASE_FROM);
    // Once FROM is consumed the clause is pinned. It then reports success even if the join
    // expression fails, so the error stays inside this clause instead of rolling back to the
    // caller.
    pinned_ = result_; // pin = 1
    result_ = result_ && comma_join_expression(builder_, level_ + 1);
    exit_section_(builder_, level_, marker_, ASE_FROM_CLAUSE, result_, pinned_, null);
    // A failed but pinned clause still returns true, which lets the enclosing statement keep
    // parsing.
    return result_ || pinned_;
  }

  // INDEX index_reference | PARALLEL number? | PREFETCH number | LRU | MRU
  static boolean from_index_option(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "from_index_option")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    // Each alternative opens its own section, so a partial match such as INDEX without a reference
    // rolls back before the next one is tried.
    result_ = from_index_option_0(builder_, level_ + 1);
    if (!result_) result_ = from_index_option_1(builder_, level_ + 1);
    if (!result_) result_ = from_index_option_2(builder_, level_ + 1);
    if (!result_) result_ = consumeToken(builder_, ASE_LRU);
    if (!result_) result_ = consumeToken(builder_, ASE_MRU);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // INDEX index_reference
  private static boolean from_index_option_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "from_index_option_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, ASE_INDEX);
    result_ = result_ && parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_INDEX_REFERENCE);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // PARALLEL number?
  private static boolean from_index_option_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "from_index_option_1")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, ASE_PARALLEL);
    result_ = result_ && from_index_option_1_1(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // number?
  private static boolean from_index_option_1_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "from_index_option_1_1")) return false;
    // The number after PARALLEL is optional, unlike PREFETCH, which requires one.
    parseNumber(builder_, level_ + 1);
    return true;
  }

  // PREFETCH number
  private static boolean from_index_option_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "from_index_option_2")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, ASE_PREFETCH);
    result_ = result_ && parseNumber(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // table_primary from_alias_definition? from_alias_options? join_expression*
  static boolean from_table(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "from_table")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    // Only the table primary is required. The alias, options and joins are optional, so from_table
    // fails only when the primary fails.
    result_ = table_primary(builder_, level_ + 1);
    result_ = result_ && from_table_1(builder_, level_ + 1);
    result_ = result_ && from_table_2(builder_, level_ + 1);
    result_ = result_ && from_table_3(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // from_alias_definition?
  private static boolean from_table_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "from_table_1")) return false;
    from_alias_definition(builder_, level_ + 1);
    return true;
  }

  // from_alias_options?
  private static boolean from_table_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "from_table_2")) return false;
    from_alias_options(builder_, level_ + 1);
    return true;
  }

  // join_expression*
  private static boolean from_table_3(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "from_table_3")) return false;
    int pos_ = current_position_(builder_);
    while (true) {
      // Joins repeat until one fails; a failed join attempt rolls back its own input.
      if (!join_expression(builder_, level_ + 1)) break;
      if (!empty_element_parsed_guard_(builder_, "from_table_3", pos_)) break;
      pos_ = current_position_(builder_);
    }
    return true;
  }

  // GROUP BY (ALL)? simple_expression (',' simple_expression)*
  public static boolean group_by_clause(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "group_by_clause")) return false;
    if (!nextTokenIs(builder_, ASE_GROUP)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, 0, null);
    // GROUP and BY are consumed together. The pin sits on this first step, so text starting with
    // GROUP is always kept as this clause.
    result_ = consumeTokens(builder_, 1, ASE_GROUP, ASE_BY);
    pinned_ = result_; // pin = 1
    // report_error_ records a failure but lets parsing continue. The later steps still run because
    // they test pinned_ rather than result_, and result_ stays false once any step fails.
    result_ = result_ && report_error_(builder_, group_by_clause_2(builder_, level_ + 1));
    result_ = pinned_ && report_error_(builder_, parseSimpleExpression(builder_, level_ + 1, 0)) && result_;
    // The comma-separated tail is not wrapped in report_error_; it is optional and always
    // succeeds.
    result_ = pinned_ && group_by_clause_4(builder_, level_ + 1) && result_;
    exit_section_(builder_, level_, marker_, ASE_GROUP_BY_CLAUSE, result_, pinned_, null);
    return result_ || pinned_;
  }

  // (ALL)?
  private static boolean group_by_clause_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "group_by_clause_2")) return false;
    consumeToken(builder_, ASE_ALL);
    return true;
  }

  // (',' simple_expression)*
  private static boolean group_by_clause_4(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "group_by_clause_4")) return false;
    int pos_ = current_position_(builder_);
    while (true) {
      if (!group_by_clause_4_0(builder_, level_ + 1)) break;
      if (!empty_element_parsed_guard_(builder_, "group_by_clause_4", pos_)) break;
      pos_ = current_position_(builder_);
    }
    return true;
  }

  // ',' simple_expression
  private static boolean group_by_clause_4_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "group_by_clause_4_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    // A comma with no expression after it rolls back, so a trailing comma is left unconsumed for
    // the caller.
    result_ = consumeToken(builder_, ASE_COMMA);
    result_ = result_ && parseSimpleExpression(builder_, level_ + 1, 0);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // HAVING simple_expression
  public static boolean having_clause(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "having_clause")) return false;
    if (!nextTokenIs(builder_, ASE_HAVING)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, 0, null);
    result_ = consumeToken(builder_, ASE_HAVING);
    pinned_ = result_; // pin = 1
    // HAVING takes exactly one expression. A missing expression still yields a pinned HAVING
    // clause node.
    result_ = result_ && parseSimpleExpression(builder_, level_ + 1, 0);
    exit_section_(builder_, level_, marker_, ASE_HAVING_CLAUSE, result_, pinned_, null);
    return result_ || pinned_;
  }

  /* ********************************************************** */
  // order_by_clause? compute_clause* updatability_clause?
  static boolean inner_table_op_tail(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "inner_table_op_tail")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_, level_, 4, null);
    // All three parts are optional and always succeed, so this tail fails only when the recursion
    // guard trips.
    result_ = inner_table_op_tail_0(builder_, level_ + 1);
    result_ = result_ && inner_table_op_tail_1(builder_, level_ + 1);
    result_ = result_ && inner_table_op_tail_2(builder_, level_ + 1);
    exit_section_(builder_, level_, marker_, null, result_, false, null);
    return result_;
  }

  // order_by_clause?
  private static boolean inner_table_op_tail_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "inner_table_op_tail_0")) return false;
    order_by_clause(builder_, level_ + 1);
    return true;
  }

  // compute_clause*
  private static boolean inner_table_op_tail_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "inner_table_op_tail_1")) return false;
    int pos_ = current_position_(builder_);
    while (true) {
      if (!compute_clause(builder_, level_ + 1)) break;
      if (!empty_element_parsed_guard_(builder_, "inner_table_op_tail_1", pos_)) break;
      pos_ = current_position_(builder_);
    }
    return true;
  }

  // updatability_clause?
  private static boolean inner_table_op_tail_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "inner_table_op_tail_2")) return false;
    // The updatability clause is parsed by the PL parser class and is optional here.
    AsePlParsing.updatability_clause(builder_, level_ + 1);
    return true;
  }

  /* ********************************************************** */
  // insert_into_clause followed by the rest of the instruction
  public static boolean insert_dml_instruction(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "insert_dml_instruction")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, 0, "<insert dml instruction>");
    // The statement is pinned as soon as the INSERT INTO part matches. Errors in the rest then
    // stay inside this DML instruction node.
    result_ = insert_into_clause(builder_, level_ + 1);
    pinned_ = result_; // pin = 1
    result_ = result_ && insert_dml_instruction_1(builder_, level_ + 1);
    exit_section_(builder_, level_, marker_, ASE_DML_INSTRUCTION, result_, pinned_, null);
    return result_ || pinned_;
  }
}
