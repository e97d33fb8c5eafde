package com.intellij.sql.dialects.sqlserver;

import com.intellij.lang.PsiBuilder;
import com.intellij.lang.PsiBuilder.Marker;
import com.intellij.lang.parser.GeneratedParserUtilBase.Parser;

import static com.intellij.sql.dialects.sqlserver.TsqlGeneratedParserUtil.*;
import static com.intellij.sql.dialects.sqlserver.TsqlTypes.*;

/**
 * Recursive-descent rules for T-SQL joins, MERGE statements and their hints. Each method returns
 * true when its rule matched. The level argument is passed one deeper on every nested call so that
 * recursion_guard_ can stop runaway recursion by failing the rule.
 */
public class TsqlDmlParsing {
  /* ********************************************************** */
  // CROSS (JOIN | APPLY) | OUTER APPLY
  static boolean join2_op(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "join2_op")) return false;
    // Cheap rejection: only CROSS or OUTER can start this rule, so nothing is entered for any
    // other token.
    if (!nextTokenIs(builder_, "", TSQL_CROSS, TSQL_OUTER)) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = join2_op_0(builder_, level_ + 1);
    if (!result_) {
      // Reached when the CROSS branch failed. Its section has already rolled back, so OUTER is
      // read from the same starting token.
      result_ = parseTokens(builder_, 0, TSQL_OUTER, TSQL_APPLY);
    }
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // CROSS (JOIN | APPLY)
  private static boolean join2_op_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "join2_op_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, TSQL_CROSS);
    result_ = result_ && join2_op_0_1(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // JOIN | APPLY
  private static boolean join2_op_0_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "join2_op_0_1")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, TSQL_JOIN);
    if (!result_) {
      result_ = consumeToken(builder_, TSQL_APPLY);
    }
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /* ********************************************************** */
  // ON simple_expression
  public static boolean join_condition_clause(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "join_condition_clause")) return false;
    // When ON is absent this returns false without marking anything, so callers see a missing
    // clause rather than a broken one.
    if (!nextTokenIs(builder_, TSQL_ON)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, _NONE_, null);
    result_ = consumeToken(builder_, TSQL_ON);
    // Once ON is consumed the clause is committed. A bad or missing expression after it becomes an
    // error inside TSQL_JOIN_CONDITION_CLAUSE, and the method still returns true so callers do not
    // backtrack over ON.
    pinned_ = result_; // pin = 1
    result_ = result_ && parseSimpleExpression(builder_, level_ + 1, 0);
    exit_section_(builder_, level_, marker_, TSQL_JOIN_CONDITION_CLAUSE, result_, pinned_, null);
    return result_ || pinned_;
  }

  /* ********************************************************** */
  // join_op from_table join_condition_clause | join2_op from_table
  public static boolean join_expression(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "join_expression")) return false;
    boolean result_ = false;
    // Both join forms produce one TSQL_JOIN_EXPRESSION node. "<join>" is the name used when
    // reporting what was expected here.
    Marker marker_ = enter_section_(builder_, level_, 2, "<join>");
    result_ = join_expression_0(builder_, level_ + 1);
    if (!result_) {
      result_ = join_expression_1(builder_, level_ + 1);
    }
    exit_section_(builder_, level_, marker_, TSQL_JOIN_EXPRESSION, result_, false, null);
    return result_;
  }

  // join_op from_table join_condition_clause
  private static boolean join_expression_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "join_expression_0")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, _NONE_, null);
    result_ = join_op(builder_, level_ + 1);
    pinned_ = result_; // pin = 1
    // report_error_ records a missing table but lets parsing go on, so "JOIN ON x = y" still gets
    // its ON clause parsed.
    result_ = result_ && report_error_(builder_, from_table(builder_, level_ + 1));
    // pinned_ is tested first so that join_condition_clause runs even when from_table failed.
    // result_ last keeps any earlier failure in the outcome.
    result_ = pinned_ && join_condition_clause(builder_, level_ + 1) && result_;
    exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  // join2_op from_table
  private static boolean join_expression_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "join_expression_1")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, _NONE_, null);
    result_ = join2_op(builder_, level_ + 1);
    pinned_ = result_; // pin = 1
    // Unlike the ON form, a missing table after CROSS or OUTER APPLY is not passed through
    // report_error_. Because of the pin, the rule still reports success to its caller.
    result_ = result_ && from_table(builder_, level_ + 1);
    exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  /* ********************************************************** */
  // LOOP | HASH | MERGE | REMOTE
  static boolean join_hint(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "join_hint")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, TSQL_LOOP);
    if (!result_) {
      result_ = consumeToken(builder_, TSQL_HASH);
    }
    if (!result_) {
      result_ = consumeToken(builder_, TSQL_MERGE);
    }
    if (!result_) {
      result_ = consumeToken(builder_, TSQL_REMOTE);
    }
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /* ********************************************************** */
  // [(INNER | (LEFT | RIGHT | FULL) OUTER?) join_hint?] JOIN
  static boolean join_op(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "join_op")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = join_op_0(builder_, level_ + 1);
    result_ = result_ && consumeToken(builder_, TSQL_JOIN);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // [(INNER | (LEFT | RIGHT | FULL) OUTER?) join_hint?]
  private static boolean join_op_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "join_op_0")) return false;
    // Optional part. Its result is ignored, and a failed attempt rolls back inside join_op_0_0, so
    // the JOIN token is still checked from the same start.
    join_op_0_0(builder_, level_ + 1);
    return true;
  }

  // (INNER | (LEFT | RIGHT | FULL) OUTER?) join_hint?
  private static boolean join_op_0_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "join_op_0_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = join_op_0_0_0(builder_, level_ + 1);
    result_ = result_ && join_op_0_0_1(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // INNER | (LEFT | RIGHT | FULL) OUTER?
  private static boolean join_op_0_0_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "join_op_0_0_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, TSQL_INNER);
    if (!result_) {
      result_ = join_op_0_0_0_1(builder_, level_ + 1);
    }
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // (LEFT | RIGHT | FULL) OUTER?
  private static boolean join_op_0_0_0_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "join_op_0_0_0_1")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = join_op_0_0_0_1_0(builder_, level_ + 1);
    result_ = result_ && join_op_0_0_0_1_1(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // LEFT | RIGHT | FULL
  private static boolean join_op_0_0_0_1_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "join_op_0_0_0_1_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, TSQL_LEFT);
    if (!result_) {
      result_ = consumeToken(builder_, TSQL_RIGHT);
    }
    if (!result_) {
      result_ = consumeToken(builder_, TSQL_FULL);
    }
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // OUTER?
  private static boolean join_op_0_0_0_1_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "join_op_0_0_0_1_1")) return false;
    consumeToken(builder_, TSQL_OUTER);
    return true;
  }

  // join_hint?
  private static boolean join_op_0_0_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "join_op_0_0_1")) return false;
    join_hint(builder_, level_ + 1);
    return true;
  }

  /* ********************************************************** */
  // !(<<reservedKeywordCondition>> | USING)
  static boolean merge_alias_condition(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "merge_alias_condition")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_, level_, _NOT_, null);
    result_ = !merge_alias_condition_0(builder_, level_ + 1);
    exit_section_(builder_, level_, marker_, null, result_, false, null);
    return result_;
  }

  // <<reservedKeywordCondition>> | USING
  private static boolean merge_alias_condition_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "merge_alias_condition_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = reservedKeywordCondition(builder_, level_ + 1);
    if (!result_) {
      // The fast variant suffices because this runs inside a _NOT_ section, whose consumed tokens
      // are always discarded.
      result_ = consumeTokenFast(builder_, TSQL_USING);
    }
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /* ********************************************************** */
  // AS? !(<<reservedKeywordCondition>> | USING) id
  public static boolean merge_alias_definition(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "merge_alias_definition")) return false;
    boolean result_ = false;
    // If AS is read but no identifier follows, the rule fails and its section rolls back.
    // merge_into_clause_2 then treats the alias as absent.
    Marker marker_ = enter_section_(builder_, level_, 2, "<merge alias definition>");
    result_ = merge_alias_definition_0(builder_, level_ + 1);
    result_ = result_ && merge_alias_condition(builder_, level_ + 1);
    result_ = result_ && parseIdentifier(builder_, level_ + 1);
    exit_section_(builder_, level_, marker_, TSQL_MERGE_ALIAS_DEFINITION, result_, false, null);
    return result_;
  }

  // AS?
  private static boolean merge_alias_definition_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "merge_alias_definition_0")) return false;
    consumeToken(builder_, TSQL_AS);
    return true;
  }

  /* ********************************************************** */
  // merge_into_clause using_on_clause merge_when_clause* output_clause? query_hints_options_clause?
  public static boolean merge_dml_instruction(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "merge_dml_instruction")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, _NONE_, "<merge dml instruction>");
    result_ = merge_into_clause(builder_, level_ + 1);
    // Because merge_into_clause always succeeds (see merge_into_clause_0), the statement is
    // committed as soon as this rule is entered.
    pinned_ = result_; // pin = 1
    // Each later part is still tried after an earlier one failed. The statement therefore keeps
    // its structure, and each gap is reported at its own place.
    result_ = result_ && report_error_(builder_, using_on_clause(builder_, level_ + 1));
    result_ = pinned_ && report_error_(builder_, merge_dml_instruction_2(builder_, level_ + 1)) && result_;
    result_ = pinned_ && report_error_(builder_, merge_dml_instruction_3(builder_, level_ + 1)) && result_;
    result_ = pinned_ && merge_dml_instruction_4(builder_, level_ + 1) && result_;
    exit_section_(builder_, level_, marker_, TSQL_DML_INSTRUCTION, result_, pinned_, null);
    return result_ || pinned_;
  }

  // merge_when_clause*
  private static boolean merge_dml_instruction_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "merge_dml_instruction_2")) return false;
    int pos_ = current_position_(builder_);
    while (true) {
      if (!merge_when_clause(builder_, level_ + 1)) break;
      // Ends the loop if a WHEN clause matched without consuming input, which would otherwise
      // repeat forever at the same position.
      if (!empty_element_parsed_guard_(builder_, "merge_dml_instruction_2", pos_)) break;
      pos_ = current_position_(builder_);
    }
    return true;
  }

  // output_clause?
  private static boolean merge_dml_instruction_3(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "merge_dml_instruction_3")) return false;
    output_clause(builder_, level_ + 1);
    return true;
  }

  // query_hints_options_clause?
  private static boolean merge_dml_instruction_4(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "merge_dml_instruction_4")) return false;
    query_hints_options_clause(builder_, level_ + 1);
    return true;
  }

  /* ********************************************************** */
  // merge_hint (COMMA merge_hint)*
  static boolean merge_hints(PsiBuilder builder_, int level_) {
    // One or more merge_hint items separated by commas. The list mechanics live in comma_list, and
    // the items are parsed through merge_hints_0_0_parser_.
    return TsqlGeneratedParser.comma_list(builder_, level_ + 1, merge_hints_0_0_parser_);
  }

  // merge_hint
  static final Parser merge_hints_0_0_parser_ = new Parser() {
    @Override
    public boolean parse(PsiBuilder builder_, int level_) {
      return merge_hints_0_0(builder_, level_ + 1);
    }
  };

  // table_hint_limited | INDEX LEFT_PAREN index_name_or_id (COMMA index_name_or_id)* RIGHT_PAREN
  private static boolean merge_hints_0_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "merge_hints_0_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    // table_hint_limited is tried first. The INDEX (...) form is only tried after it fails,
    // starting again from the same token.
    result_ = table_hint_limited(builder_, level_ + 1);
    if (!result_) {
      result_ = merge_hints_0_0_1(builder_, level_ + 1);
    }
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // INDEX LEFT_PAREN index_name_or_id (COMMA index_name_or_id)* RIGHT_PAREN
  private static boolean merge_hints_0_0_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "merge_hints_0_0_1")) return false;
    boolean result_ = false;
    // A plain section with no pin: if any step fails, including a missing RIGHT_PAREN, the whole
    // INDEX hint rolls back and the hint counts as unmatched.
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, TSQL_INDEX);
    result_ = result_ && consumeToken(builder_, TSQL_LEFT_PAREN);
    result_ = result_ && TsqlOtherParsing.index_name_or_id(builder_, level_ + 1);
    result_ = result_ && merge_hints_0_0_1_3(builder_, level_ + 1);
    result_ = result_ && consumeToken(builder_, TSQL_RIGHT_PAREN);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // (COMMA index_name_or_id)*
  private static boolean merge_hints_0_0_1_3(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "merge_hints_0_0_1_3")) return false;
    int pos_ = current_position_(builder_);
    while (true) {
      if (!merge_hints_0_0_1_3_0(builder_, level_ + 1)) break;
      if (!empty_element_parsed_guard_(builder_, "merge_hints_0_0_1_3", pos_)) break;
      pos_ = current_position_(builder_);
    }
    return true;
  }

  // COMMA index_name_or_id
  private static boolean merge_hints_0_0_1_3_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "merge_hints_0_0_1_3_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, TSQL_COMMA);
    result_ = result_ && TsqlOtherParsing.index_name_or_id(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /* ********************************************************** */
  // INTO? merge_table_reference merge_alias_definition?
  public static boolean merge_into_clause(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "merge_into_clause")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, _NONE_, "<merge into clause>");
    // INTO is optional, so this step always succeeds and the pin is set on entry. This clause
    // therefore never reports failure to its caller; a missing table reference shows up as an
    // error node instead.
    result_ = merge_into_clause_0(builder_, level_ + 1);
    pinned_ = result_; // pin = 1
    result_ = result_ && report_error_(builder_, merge_table_reference(builder_, level_ + 1));
    // The alias is optional, so this step always succeeds. result_ carries any failure of the
    // table reference.
    result_ = pinned_ && merge_into_clause_2(builder_, level_ + 1) && result_;
    exit_section_(builder_, level_, marker_, TSQL_MERGE_INTO_CLAUSE, result_, pinned_, null);
    return result_ || pinned_;
  }

  // INTO?
  private static boolean merge_into_clause_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "merge_into_clause_0")) return false;
    consumeToken(builder_, TSQL_INTO);
    return true;
  }

  // merge_alias_definition?
  private static boolean merge_into_clause_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "merge_into_clause_2")) return false;
    merge_alias_definition(builder_, level_ + 1);
    return true;
  }

  /* ********************************************************** */
  // UPDATE set_clause | DELETE
  public static boolean merge_matched_action_clause(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "merge_matched_action_clause")) return false;
    // Only UPDATE or DELETE can start this clause. The frame name supplies the "expected" text
    // when neither is present.
    if (!nextTokenIs(builder_, "<merge matched action clause>", TSQL_DELETE, TSQL_UPDATE)) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_, level_, _NONE_, "<merge matched action clause>");
    result_ = merge_matched_action_clause_0(builder_, level_ + 1);
    if (!result_) {
      // DELETE takes nothing more. UPDATE has to be followed by a set_clause, or that branch rolls
      // back and DELETE is tried at the UPDATE token, which also fails.
      result_ = consumeToken(builder_, TSQL_DELETE);
    }
    exit_section_(builder_, level_, marker_, TSQL_MERGE_MATCHED_ACTION_CLAUSE, result_, false, null);
    return result_;
  }

  // UPDATE set_clause
  private static boolean merge_matched_action_clause_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "merge_matched_action_clause_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, TSQL_UPDATE);
    result_ = result_ && set_clause(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

}
