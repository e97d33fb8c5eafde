package com.intellij.sql.dialects.postgresql;

import com.intellij.lang.PsiBuilder;
import com.intellij.lang.PsiBuilder.Marker;
import com.intellij.sql.psi.SqlCompositeElementTypes;

import static com.intellij.sql.dialects.postgresql.PgGeneratedParserUtil.*;
import static com.intellij.sql.dialects.postgresql.PgTypes.*;

@SuppressWarnings({"UnusedAssignment", "SimplifiableIfStatement", "SameParameterValue"})
public class PgDmlParsing {

  // fetch_clause?
  private static boolean table_op_tail_3(PsiBuilder builder_, int level_) {
    // recursion_guard_ fails when nesting is too deep. Otherwise this optional part returns true
    // whether or not fetch_clause matched.
    if (!recursion_guard_(builder_, level_, "table_op_tail_3")) return false;
    fetch_clause(builder_, level_ + 1);
    return true;
  }

  // pl_into_if_available?
  private static boolean table_op_tail_4(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "table_op_tail_4")) return false;
    pl_into_if_available(builder_, level_ + 1);
    return true;
  }

  /* ********************************************************** */
  // values_expression | parenthesized_table_expression | lateral_query_expression | table_procedure_call_expression | simple_table_expression
  static boolean table_primary(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "table_primary")) return false;
    boolean r = false;
    Marker m = enter_section_(builder_);
    // The first alternative that succeeds wins, so order matters. simple_table_expression is the
    // last fallback, and a failed alternative's tokens are rolled back before the next is tried.
    r = values_expression(builder_, level_ + 1);
    if (!r) r = parenthesized_table_expression(builder_, level_ + 1);
    if (!r) r = lateral_query_expression(builder_, level_ + 1);
    if (!r) r = table_procedure_call_expression(builder_, level_ + 1);
    if (!r) r = simple_table_expression(builder_, level_ + 1);
    exit_section_(builder_, m, null, r);
    return r;
  }

  /* ********************************************************** */
  // PG_LATERAL? <<parseDatabaseFunction false>> from_typed_alias_definition?
  static boolean table_procedure_call_expression(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "table_procedure_call_expression")) return false;
    boolean r = false;
    Marker m = enter_section_(builder_);
    r = table_procedure_call_expression_0(builder_, level_ + 1);
    r = r && parseDatabaseFunction(builder_, level_ + 1, false);
    r = r && table_procedure_call_expression_2(builder_, level_ + 1);
    exit_section_(builder_, m, null, r);
    return r;
  }

  // PG_LATERAL?
  private static boolean table_procedure_call_expression_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "table_procedure_call_expression_0")) return false;
    // LATERAL is optional here; the call parses without it.
    consumeToken(builder_, PG_LATERAL);
    return true;
  }

  // from_typed_alias_definition?
  private static boolean table_procedure_call_expression_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "table_procedure_call_expression_2")) return false;
    from_typed_alias_definition(builder_, level_ + 1);
    return true;
  }

  /* ********************************************************** */
  // <<parseReference SQL_TABLE_REFERENCE>>
  public static boolean table_reference(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "table_reference")) return false;
    boolean r = false;
    // "<table reference>" names this position in expected-token errors.
    Marker m = enter_section_(builder_, level_, _COLLAPSE_, "<table reference>");
    r = parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_TABLE_REFERENCE);
    // It is never pinned, so a failed reference leaves no node and consumes nothing.
    exit_section_(builder_, level_, m, PG_TABLE_REFERENCE, r, false, null);
    return r;
  }

  /* ********************************************************** */
  // PG_TRUNCATE PG_TABLE? PG_ONLY? table_ref_list ((PG_RESTART|PG_CONTINUE) PG_IDENTITY)? cascade_restrict?
  public static boolean truncate_statement(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "truncate_statement")) return false;
    // The check fails before a marker is created when the statement does not start with TRUNCATE.
    if (!nextTokenIs(builder_, PG_TRUNCATE)) return false;
    boolean r = false, p = false;
    Marker m = enter_section_(builder_, level_, _NONE_, null);
    r = consumeToken(builder_, PG_TRUNCATE);
    r = r && truncate_statement_1(builder_, level_ + 1);
    // Because PG_TABLE? always succeeds, p becomes true as soon as PG_TRUNCATE is consumed. From
    // then on the statement counts as matched and later gaps are only reported as errors.
    p = r; // pin = 2
    r = r && report_error_(builder_, truncate_statement_2(builder_, level_ + 1));
    // The p check comes first so each remaining part is still parsed after an earlier one failed,
    // which lets it consume its tokens. The trailing && r keeps the earlier failure in the result.
    r = p && report_error_(builder_, PgDdlParsing.table_ref_list(builder_, level_ + 1)) && r;
    r = p && report_error_(builder_, truncate_statement_4(builder_, level_ + 1)) && r;
    r = p && truncate_statement_5(builder_, level_ + 1) && r;
    // With p true, a failed r keeps the PG_TRUNCATE_STATEMENT node and reports the error instead
    // of rolling back.
    exit_section_(builder_, level_, m, PG_TRUNCATE_STATEMENT, r, p, null);
    // A pinned but incomplete statement still returns true, so callers do not backtrack over
    // tokens that begin with TRUNCATE.
    return r || p;
  }

  // PG_TABLE?
  private static boolean truncate_statement_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "truncate_statement_1")) return false;
    consumeToken(builder_, PG_TABLE);
    return true;
  }

  // PG_ONLY?
  private static boolean truncate_statement_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "truncate_statement_2")) return false;
    consumeToken(builder_, PG_ONLY);
    return true;
  }

  // ((PG_RESTART|PG_CONTINUE) PG_IDENTITY)?
  private static boolean truncate_statement_4(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "truncate_statement_4")) return false;
    truncate_statement_4_0(builder_, level_ + 1);
    return true;
  }

  // (PG_RESTART|PG_CONTINUE) PG_IDENTITY
  private static boolean truncate_statement_4_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "truncate_statement_4_0")) return false;
    boolean r = false;
    Marker m = enter_section_(builder_);
    r = truncate_statement_4_0_0(builder_, level_ + 1);
    // PG_IDENTITY is required after RESTART or CONTINUE. If it is absent the section rolls back
    // both tokens, and the optional wrapper still returns true.
    r = r && consumeToken(builder_, PG_IDENTITY);
    exit_section_(builder_, m, null, r);
    return r;
  }

  // PG_RESTART|PG_CONTINUE
  private static boolean truncate_statement_4_0_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "truncate_statement_4_0_0")) return false;
    boolean r = false;
    Marker m = enter_section_(builder_);
    r = consumeToken(builder_, PG_RESTART);
    if (!r) r = consumeToken(builder_, PG_CONTINUE);
    exit_section_(builder_, m, null, r);
    return r;
  }

  // cascade_restrict?
  private static boolean truncate_statement_5(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "truncate_statement_5")) return false;
    PgDdlParsing.cascade_restrict(builder_, level_ + 1);
    return true;
  }

  /* ********************************************************** */
  // union_op query_factor
  public static boolean union_expression(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "union_expression")) return false;
    // This fails fast, before any marker is made, unless the next token is EXCEPT or UNION.
    // "<union expression>" is the name used in the expected-token message.
    if (!nextTokenIs(builder_, "<union expression>", PG_EXCEPT, PG_UNION)) return false;
    boolean r = false, p = false;
    // A _LEFT_ section makes the PG_UNION_EXPRESSION node extend back over the query already
    // parsed to its left, so that query becomes the left operand.
    Marker m = enter_section_(builder_, level_, _LEFT_, "<union expression>");
    r = union_op(builder_, level_ + 1);
    // Once UNION or EXCEPT is consumed the expression is pinned. A missing query_factor becomes an
    // error inside the node rather than a rollback.
    p = r; // pin = 1
    r = r && query_factor(builder_, level_ + 1);
    exit_section_(builder_, level_, m, PG_UNION_EXPRESSION, r, p, null);
    return r || p;
  }

  /* ********************************************************** */
  // (PG_UNION|PG_EXCEPT) (PG_ALL|PG_DISTINCT)?
  static boolean union_op(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "union_op")) return false;
    // The empty name adds nothing to the expected-token message, since union_expression has
    // already named this position.
    if (!nextTokenIs(builder_, "", PG_EXCEPT, PG_UNION)) return false;
    boolean r = false;
    Marker m = enter_section_(builder_);
    r = union_op_0(builder_, level_ + 1);
    r = r && union_op_1(builder_, level_ + 1);
    exit_section_(builder_, m, null, r);
    return r;
  }

  // PG_UNION|PG_EXCEPT
  private static boolean union_op_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "union_op_0")) return false;
    boolean r = false;
    Marker m = enter_section_(builder_);
    r = consumeToken(builder_, PG_UNION);
    if (!r) r = consumeToken(builder_, PG_EXCEPT);
    exit_section_(builder_, m, null, r);
    return r;
  }

  // (PG_ALL|PG_DISTINCT)?
  private static boolean union_op_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "union_op_1")) return false;
    union_op_1_0(builder_, level_ + 1);
    return true;
  }

  // PG_ALL|PG_DISTINCT
  private static boolean union_op_1_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "union_op_1_0")) return false;
    boolean r = false;
    Marker m = enter_section_(builder_);
    r = consumeToken(builder_, PG_ALL);
    if (!r) r = consumeToken(builder_, PG_DISTINCT);
    exit_section_(builder_, m, null, r);
    return r;
  }

  /* ********************************************************** */
  // PG_FOR ((PG_UPDATE|PG_SHARE) (PG_OF table_ref_list)? PG_NOWAIT?)*
  public static boolean updatability_clause(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "updatability_clause")) return false;
    // The check fails early unless the clause starts with FOR; after FOR is consumed the clause is
    // pinned.
    if (!nextTokenIs(builder_, PG_FOR)) return false;
    boolean r = false, p = false;
    Marker m = enter_section_(builder_, level_, _NONE_, null);
    r = consumeToken(builder_, PG_FOR);
    p = r; // pin = 1
    r = r && updatability_clause_1(builder_, level_ + 1);
    exit_section_(builder_, level_, m, PG_UPDATABILITY_CLAUSE, r, p, null);
    return r || p;
  }

  // ((PG_UPDATE|PG_SHARE) (PG_OF table_ref_list)? PG_NOWAIT?)*
  private static boolean updatability_clause_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "updatability_clause_1")) return false;
    // This records the position before each iteration; the guard compares against it.
    int c = current_position_(builder_);
    while (true) {
      if (!updatability_clause_1_0(builder_, level_ + 1)) break;
      // This stops the loop if an iteration consumed no tokens, so a repeated element that matches
      // empty input cannot spin forever.
      if (!empty_element_parsed_guard_(builder_, "updatability_clause_1", c)) break;
      c = current_position_(builder_);
    }
    return true;
  }

  // (PG_UPDATE|PG_SHARE) (PG_OF table_ref_list)? PG_NOWAIT?
  private static boolean updatability_clause_1_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "updatability_clause_1_0")) return false;
    boolean r = false;
    Marker m = enter_section_(builder_);
    r = updatability_clause_1_0_0(builder_, level_ + 1);
    // OF and NOWAIT are tried only after UPDATE or SHARE matched. Each group therefore starts with
    // one of those two and always consumes at least one token.
    r = r && updatability_clause_1_0_1(builder_, level_ + 1);
    r = r && updatability_clause_1_0_2(builder_, level_ + 1);
    exit_section_(builder_, m, null, r);
    return r;
  }

  // PG_UPDATE|PG_SHARE
  private static boolean updatability_clause_1_0_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "updatability_clause_1_0_0")) return false;
    boolean r = false;
    Marker m = enter_section_(builder_);
    r = consumeToken(builder_, PG_UPDATE);
    if (!r) r = consumeToken(builder_, PG_SHARE);
    exit_section_(builder_, m, null, r);
    return r;
  }

  // (PG_OF table_ref_list)?
  private static boolean updatability_clause_1_0_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "updatability_clause_1_0_1")) return false;
    updatability_clause_1_0_1_0(builder_, level_ + 1);
    return true;
  }

  // PG_OF table_ref_list
  private static boolean updatability_clause_1_0_1_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "updatability_clause_1_0_1_0")) return false;
    boolean r = false;
    Marker m = enter_section_(builder_);
    r = consumeToken(builder_, PG_OF);
    // OF without a table list is rolled back together with the OF token.
    r = r && PgDdlParsing.table_ref_list(builder_, level_ + 1);
    exit_section_(builder_, m, null, r);
    return r;
  }

  // PG_NOWAIT?
  private static boolean updatability_clause_1_0_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "updatability_clause_1_0_2")) return false;
    consumeToken(builder_, PG_NOWAIT);
    return true;
  }

  /* ********************************************************** */
  // PG_ONLY? <<parseReference SQL_TABLE_REFERENCE>> table_alias_definition? set_clause from_clause? dml_where_clause? returning_clause?
  public static boolean update_dml_instruction(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "update_dml_instruction")) return false;
    boolean r = false, p = false;
    Marker m = enter_section_(builder_, level_, _NONE_, "<update dml instruction>");
    r = update_dml_instruction_0(builder_, level_ + 1);
    // PG_ONLY? always succeeds, so p is always true and this method never returns false. Every
    // missing part, including the required set_clause, is reported inside the PG_DML_INSTRUCTION
    // node.
    p = r; // pin = 1
    r = r && report_error_(builder_, parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_TABLE_REFERENCE));
    r = p && report_error_(builder_, update_dml_instruction_2(builder_, level_ + 1)) && r;
    r = p && report_error_(builder_, set_clause(builder_, level_ + 1)) && r;
    r = p && report_error_(builder_, update_dml_instruction_4(builder_, level_ + 1)) && r;
    r = p && report_error_(builder_, update_dml_instruction_5(builder_, level_ + 1)) && r;
    // returning_clause is the last part and its wrapper always returns true, so it needs no
    // report_error_.
    r = p && update_dml_instruction_6(builder_, level_ + 1) && r;
    exit_section_(builder_, level_, m, PG_DML_INSTRUCTION, r, p, null);
    return r || p;
  }

  // PG_ONLY?
  private static boolean update_dml_instruction_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "update_dml_instruction_0")) return false;
    consumeToken(builder_, PG_ONLY);
    return true;
  }

  // table_alias_definition?
  private static boolean update_dml_instruction_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "update_dml_instruction_2")) return false;
    table_alias_definition(builder_, level_ + 1);
    return true;
  }

  // from_clause?
  private static boolean update_dml_instruction_4(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "update_dml_instruction_4")) return false;
    from_clause(builder_, level_ + 1);
    return true;
  }

  // dml_where_clause?
  private static boolean update_dml_instruction_5(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "update_dml_instruction_5")) return false;
    dml_where_clause(builder_, level_ + 1);
    return true;
  }

  // returning_clause?
  private static boolean update_dml_instruction_6(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "update_dml_instruction_6")) return false;
    returning_clause(builder_, level_ + 1);
    return true;
  }

  /* ********************************************************** */
  // update_statement_inner
  public static boolean update_statement(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "update_statement")) return false;
    // This fails before entering the shared body and creating a marker when the next token is not
    // UPDATE.
    if (!nextTokenIs(builder_, PG_UPDATE)) return false;
    boolean r = false;
    Marker m = enter_section_(builder_);
    r = update_statement_inner(builder_, level_ + 1);
    // If r is false the marker is rolled back, so no empty PG_UPDATE_STATEMENT is left behind.
    exit_section_(builder_, m, PG_UPDATE_STATEMENT, r);
    return r;
  }

  // PG_UPDATE update_dml_instruction, shared by update_statement and update_statement_left
  static boolean update_statement_inner(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "update_statement_inner")) return false;
    if (!nextTokenIs(builder_, PG_UPDATE)) return false;
    boolean r = false, p = false;
    Marker m = enter_section_(builder_, level_, _NONE_, null);
    r = consumeToken(builder_, PG_UPDATE);
    p = r; // pin = 1
    r = r && update_dml_instruction(builder_, level_ + 1);
    // This section has no element type of its own. update_statement and update_statement_left each
    // supply PG_UPDATE_STATEMENT.
    exit_section_(builder_, level_, m, null, r, p, null);
    return r || p;
  }

  // update_statement_inner in a left-extending section
  public static boolean update_statement_left(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "update_statement_left")) return false;
    if (!nextTokenIs(builder_, PG_UPDATE)) return false;
    boolean r = false;
    // The _LEFT_ section lets the PG_UPDATE_STATEMENT node take in the node parsed just before it.
    Marker m = enter_section_(builder_, level_, _LEFT_, null);
    r = update_statement_inner(builder_, level_ + 1);
    exit_section_(builder_, level_, m, PG_UPDATE_STATEMENT, r, false, null);
    return r;
  }

}
