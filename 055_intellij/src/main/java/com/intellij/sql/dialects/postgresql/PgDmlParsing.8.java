package com.intellij.sql.dialects.postgresql;

import com.intellij.lang.PsiBuilder;
import com.intellij.lang.PsiBuilder.Marker;
import com.intellij.lang.parser.GeneratedParserUtilBase.Parser;
import com.intellij.sql.psi.SqlCompositeElementTypes;

import static com.intellij.sql.dialects.postgresql.PgGeneratedParserUtil.*;
import static com.intellij.sql.dialects.postgresql.PgTypes.*;

public class PgDmlParsing {

  /*
  using_clause: USING column_list_as_ref_list
  */
  public static boolean using_clause(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "using_clause")) return false;
    // Fails fast, without opening a section, when the leading keyword is absent.
    if (!nextTokenIs(b, PG_USING)) return false;
    boolean r = false, p = false;
    Marker m = enter_section_(b, l, _NONE_, null);
    r = consumeToken(b, PG_USING);
    // Pin point: once USING is consumed, the clause counts as matched even if the list after it
    // fails, and the error is reported inside this node.
    p = r;
    r = r && PgGeneratedParser.column_list_as_ref_list(b, l + 1);
    exit_section_(b, l, m, PG_USING_CLAUSE, r, p, null);
    // True whenever the pin was reached, so a broken list after USING never makes the caller try
    // another alternative.
    return r || p;
  }

  /*
  using_operator_clause: USING (OP_LT | OP_GT | OP_GE | OP_LE | operator_reference)
  private
  */
  static boolean using_operator_clause(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "using_operator_clause")) return false;
    if (!nextTokenIs(b, PG_USING)) return false;
    boolean r = false, p = false;
    Marker m = enter_section_(b, l, _NONE_, null);
    r = consumeToken(b, PG_USING);
    p = r;
    r = r && using_operator_clause_1(b, l + 1);
    exit_section_(b, l, m, null, r, p, null);
    return r || p;
  }

  // OP_LT | OP_GT | OP_GE | OP_LE | operator_reference
  private static boolean using_operator_clause_1(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "using_operator_clause_1")) return false;
    boolean r = false;
    Marker m = enter_section_(b);
    r = consumeToken(b, PG_OP_LT);
    if (!r) r = consumeToken(b, PG_OP_GT);
    if (!r) r = consumeToken(b, PG_OP_GE);
    if (!r) r = consumeToken(b, PG_OP_LE);
    // The operator tokens are tried before the general operator reference, so a bare comparison
    // token never becomes a reference.
    if (!r) r = parseReference(b, l + 1, SqlCompositeElementTypes.SQL_OPERATOR_REFERENCE);
    exit_section_(b, m, null, r);
    return r;
  }

  /*
  using_table_list_clause: USING comma_join_expression
  */
  public static boolean using_table_list_clause(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "using_table_list_clause")) return false;
    if (!nextTokenIs(b, PG_USING)) return false;
    boolean r = false, p = false;
    Marker m = enter_section_(b, l, _NONE_, null);
    r = consumeToken(b, PG_USING);
    p = r;
    r = r && comma_join_expression(b, l + 1);
    exit_section_(b, l, m, PG_USING_TABLE_LIST_CLAUSE, r, p, null);
    return r || p;
  }

  /*
  values_expression: VALUES row_constructor_list
  */
  public static boolean values_expression(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "values_expression")) return false;
    if (!nextTokenIs(b, PG_VALUES)) return false;
    boolean r = false, p = false;
    Marker m = enter_section_(b, l, _NONE_, null);
    r = consumeToken(b, PG_VALUES);
    p = r;
    r = r && row_constructor_list(b, l + 1);
    exit_section_(b, l, m, PG_VALUES_EXPRESSION, r, p, null);
    return r || p;
  }

  /*
  where_clause: WHERE value_expression
  */
  public static boolean where_clause(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "where_clause")) return false;
    if (!nextTokenIs(b, PG_WHERE)) return false;
    boolean r = false, p = false;
    Marker m = enter_section_(b, l, _NONE_, null);
    r = consumeToken(b, PG_WHERE);
    p = r;
    r = r && PgExpressionParsing.value_expression(b, l + 1);
    exit_section_(b, l, m, PG_WHERE_CLAUSE, r, p, null);
    return r || p;
  }

  /*
  window_body: LEFT_PAREN (window_name_condition window_reference)? partition_by_clause? order_by_clause? frame_clause? RIGHT_PAREN
  private
  */
  static boolean window_body(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "window_body")) return false;
    if (!nextTokenIs(b, PG_LEFT_PAREN)) return false;
    boolean r = false, p = false;
    Marker m = enter_section_(b, l, _NONE_, null);
    r = consumeToken(b, PG_LEFT_PAREN);
    p = r;
    r = r && report_error_(b, window_body_1(b, l + 1));
    // The previous result sits last in the && chain, so each optional part is still parsed after
    // an earlier error and the parser can recover, while report_error_ reports only the first
    // failure.
    r = p && report_error_(b, window_body_2(b, l + 1)) && r;
    r = p && report_error_(b, window_body_3(b, l + 1)) && r;
    r = p && report_error_(b, window_body_4(b, l + 1)) && r;
    // A missing RIGHT_PAREN makes r false, but the pin set after LEFT_PAREN keeps the section, so
    // the caller still gets true.
    r = p && consumeToken(b, PG_RIGHT_PAREN) && r;
    exit_section_(b, l, m, null, r, p, null);
    return r || p;
  }

  // (window_name_condition window_reference)?
  private static boolean window_body_1(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "window_body_1")) return false;
    // The result is ignored because the group is optional; a failed attempt is rolled back by its
    // own section.
    window_body_1_0(b, l + 1);
    return true;
  }

  // window_name_condition window_reference
  private static boolean window_body_1_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "window_body_1_0")) return false;
    boolean r = false;
    Marker m = enter_section_(b);
    // Without this check, PARTITION BY or ORDER BY right after the parenthesis would be read as a
    // window name.
    r = window_name_condition(b, l + 1);
    r = r && parseReference(b, l + 1, PostgresqlElementTypes.Extra.PG_WINDOW_REFERENCE);
    exit_section_(b, m, null, r);
    return r;
  }

  // partition_by_clause?
  private static boolean window_body_2(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "window_body_2")) return false;
    partition_by_clause(b, l + 1);
    return true;
  }

  // order_by_clause?
  private static boolean window_body_3(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "window_body_3")) return false;
    order_by_clause(b, l + 1);
    return true;
  }

  // frame_clause?
  private static boolean window_body_4(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "window_body_4")) return false;
    frame_clause(b, l + 1);
    return true;
  }

  /*
  window_clause: WINDOW window_definition (COMMA window_definition)*
  */
  public static boolean window_clause(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "window_clause")) return false;
    if (!nextTokenIs(b, PG_WINDOW)) return false;
    boolean r = false, p = false;
    Marker m = enter_section_(b, l, _NONE_, null);
    r = consumeToken(b, PG_WINDOW);
    p = r;
    // A bad first definition is reported, but the comma-separated tail is still parsed.
    r = r && report_error_(b, window_definition(b, l + 1));
    r = p && window_clause_2(b, l + 1) && r;
    exit_section_(b, l, m, PG_WINDOW_CLAUSE, r, p, null);
    return r || p;
  }

  // (COMMA window_definition)*
  private static boolean window_clause_2(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "window_clause_2")) return false;
    int c = current_position_(b);
    while (true) {
      if (!window_clause_2_0(b, l + 1)) break;
      // Stops the loop if an iteration consumed nothing, so a zero-length match cannot loop
      // forever.
      if (!empty_element_parsed_guard_(b, "window_clause_2", c)) break;
      c = current_position_(b);
    }
    return true;
  }

  // COMMA window_definition
  private static boolean window_clause_2_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "window_clause_2_0")) return false;
    boolean r = false;
    Marker m = enter_section_(b);
    r = consumeToken(b, PG_COMMA);
    r = r && window_definition(b, l + 1);
    exit_section_(b, m, null, r);
    return r;
  }

  /*
  window_definition: window_reference AS window_body
  */
  public static boolean window_definition(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "window_definition")) return false;
    boolean r = false;
    // Unpinned, so a failed definition rolls back completely and returns false; the label names
    // the element in error messages.
    Marker m = enter_section_(b, l, _NONE_, "<window definition>");
    r = parseReference(b, l + 1, PostgresqlElementTypes.Extra.PG_WINDOW_REFERENCE);
    r = r && consumeToken(b, PG_AS);
    r = r && window_body(b, l + 1);
    exit_section_(b, l, m, PG_WINDOW_DEFINITION, r, false, null);
    return r;
  }

  /*
  private window_name_condition: !(reserved_keyword | PG_BETWEEN | PG_CURRENT | PG_ORDER | PG_PARTITION | PG_RANGE | PG_ROWS | PG_UNBOUNDED)
  private
  */
  static boolean window_name_condition(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "window_name_condition")) return false;
    boolean r = false;
    // _NOT_ makes this a lookahead: tokens matched by the inner rule are rolled back and only the
    // negated answer is kept.
    Marker m = enter_section_(b, l, _NOT_, null);
    r = !window_name_condition_0(b, l + 1);
    exit_section_(b, l, m, null, r, false, null);
    return r;
  }

  // reserved_keyword | PG_BETWEEN | PG_CURRENT | PG_ORDER | PG_PARTITION | PG_RANGE | PG_ROWS | PG_UNBOUNDED
  private static boolean window_name_condition_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "window_name_condition_0")) return false;
    boolean r = false;
    Marker m = enter_section_(b);
    // consumeTokenFast does not add these keywords to the expected-token list, so they never
    // appear in error messages.
    r = reservedKeywordCondition(b, l + 1);
    if (!r) r = consumeTokenFast(b, PG_BETWEEN);
    if (!r) r = consumeTokenFast(b, PG_CURRENT);
    if (!r) r = consumeTokenFast(b, PG_ORDER);
    if (!r) r = consumeTokenFast(b, PG_PARTITION);
    if (!r) r = consumeTokenFast(b, PG_RANGE);
    if (!r) r = consumeTokenFast(b, PG_ROWS);
    if (!r) r = consumeTokenFast(b, PG_UNBOUNDED);
    exit_section_(b, m, null, r);
    return r;
  }

  /*
  with_clause: WITH RECURSIVE? named_query_definition (COMMA named_query_definition)*
  */
  public static boolean with_clause(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "with_clause")) return false;
    if (!nextTokenIs(b, PG_WITH)) return false;
    boolean r = false, p = false;
    Marker m = enter_section_(b, l, _NONE_, null);
    r = consumeToken(b, PG_WITH);
    p = r;
    // RECURSIVE is optional and with_clause_1 always returns true, so this step never fails on its
    // own.
    r = r && report_error_(b, with_clause_1(b, l + 1));
    r = p && report_error_(b, named_query_definition(b, l + 1)) && r;
    r = p && with_clause_3(b, l + 1) && r;
    exit_section_(b, l, m, PG_WITH_CLAUSE, r, p, null);
    return r || p;
  }

  // RECURSIVE?
  private static boolean with_clause_1(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "with_clause_1")) return false;
    consumeToken(b, PG_RECURSIVE);
    return true;
  }

  // (COMMA named_query_definition)*
  private static boolean with_clause_3(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "with_clause_3")) return false;
    int c = current_position_(b);
    while (true) {
      if (!with_clause_3_0(b, l + 1)) break;
      // Same progress check as in window_clause_2, here for the named query list.
      if (!empty_element_parsed_guard_(b, "with_clause_3", c)) break;
      c = current_position_(b);
    }
    return true;
  }

  // COMMA named_query_definition
  private static boolean with_clause_3_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "with_clause_3_0")) return false;
    boolean r = false;
    Marker m = enter_section_(b);
    r = consumeToken(b, PG_COMMA);
    r = r && named_query_definition(b, l + 1);
    exit_section_(b, m, null, r);
    return r;
  }

  /*
  with_dml_statement: with_clause (select_statement_left | insert_statement_left | update_statement_left | delete_statement_left)
  */
  public static boolean with_dml_statement(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "with_dml_statement")) return false;
    if (!nextTokenIs(b, PG_WITH)) return false;
    boolean r = false, p = false;
    // The pin is the whole WITH clause, so a WITH followed by an unknown statement still yields a
    // WITH_DML_STATEMENT node with an error.
    Marker m = enter_section_(b, l, _COLLAPSE_, null);
    r = with_clause(b, l + 1);
    p = r;
    r = r && with_dml_statement_1(b, l + 1);
    exit_section_(b, l, m, PG_WITH_DML_STATEMENT, r, p, null);
    return r || p;
  }

  // select_statement_left | insert_statement_left | update_statement_left | delete_statement_left
  private static boolean with_dml_statement_1(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "with_dml_statement_1")) return false;
    boolean r = false;
    Marker m = enter_section_(b);
    // Alternatives are tried in order; the first one that succeeds wins, and a failed one is
    // rolled back before the next.
    r = select_statement_left(b, l + 1);
    if (!r) r = insert_statement_left(b, l + 1);
    if (!r) r = update_statement_left(b, l + 1);
    if (!r) r = delete_statement_left(b, l + 1);
    exit_section_(b, m, null, r);
    return r;
  }

  /**
   * Each wrapper adds one level before the call so the recursion guard still sees the depth when
   * the rule is passed around as a Parser.
   */
  static final Parser comma_row_constructor_parser_ = new Parser() {
    public boolean parse(PsiBuilder b, int l) {
      return comma_row_constructor(b, l + 1);
    }
  };
  static final Parser into_clause_parser_ = new Parser() {
    public boolean parse(PsiBuilder b, int l) {
      return into_clause(b, l + 1);
    }
  };
  static final Parser pl_into_clause_parser_ = new Parser() {
    public boolean parse(PsiBuilder b, int l) {
      return PgPlParsing.pl_into_clause(b, l + 1);
    }
  };
  static final Parser pl_into_if_available_0_1_parser_ = new Parser() {
    public boolean parse(PsiBuilder b, int l) {
      return pl_into_if_available_0_1(b, l + 1);
    }
  };
  static final Parser select_clause_0_0_parser_ = new Parser() {
    public boolean parse(PsiBuilder b, int l) {
      return select_clause_0_0(b, l + 1);
    }
  };
  /**
   * Unlike the other wrappers, this one consumes a single token directly and does not raise the
   * level.
   */
  static final Parser select_clause_0_1_parser_ = new Parser() {
    public boolean parse(PsiBuilder b, int l) {
      return consumeToken(b, PG_SELECT);
    }
  };
}
