/*
 * Parses SQLite data-manipulation statements (SELECT queries with joins and compound operators,
 * INSERT or REPLACE, UPDATE and DELETE) into a PSI tree through one shared PsiBuilder. Each public
 * or package-level static method matches one grammar rule, quoted in the block comment above it,
 * and its numbered private helpers match that rule's optional, repeated or alternative parts. Most
 * methods open a marker, call sub-rules in grammar order, and close the marker as a typed node
 * when the rule matches, rolling it back otherwise unless the rule is pinned. The builder's
 * position and its open markers are the only shared state; level_ grows by one on every nested
 * call for the recursion guard. Expressions, collate and sort clauses and column lists come from
 * sibling parser classes, and dml_statement is the rule that tries the four statement kinds in
 * turn.
 */
package com.intellij.sql.dialects.sqlite;

import com.intellij.lang.PsiBuilder;
import com.intellij.lang.PsiBuilder.Marker;
import com.intellij.openapi.diagnostic.Logger;

import static com.intellij.sql.dialects.SqlGeneratedParserUtil.*;
import static com.intellij.sql.dialects.sqlite.SqliteDdlParsing.asc_desc_clause;
import static com.intellij.sql.dialects.sqlite.SqliteDdlParsing.collate_clause;
import static com.intellij.sql.dialects.sqlite.SqliteGeneratedParser.column_list_as_ref_list;
import static com.intellij.sql.dialects.sqlite.SqliteTypes.*;
import static com.intellij.sql.psi.SqlCompositeElementTypes.SQL_INDEX_REFERENCE;
import static com.intellij.sql.psi.SqlCompositeElementTypes.SQL_TABLE_REFERENCE;

/**
 * Holds only static rule methods with no state of their own, so each call works purely on the
 * builder it receives and the nesting level it is given; callers may enter at any public rule as
 * long as the builder sits at that rule's first token.
 */
public class SqliteDmlParsing {
  public static final Logger LOG_ = Logger.getInstance("com.intellij.sql.dialects.sqlite.SqliteDmlParsing");

  /*
  comma join expression:
      from table ("," from table)*
  */
  public static boolean comma_join_expression(PsiBuilder builder_, int level_) {
    // Every rule begins with recursion_guard_, fed the depth in level_; each nested call passes
    // level_ + 1, so the guard can refuse to descend when nesting grows too deep. The _COLLAPSE_
    // frame below drops the JOIN_EXPRESSION wrapper when it would hold a single child, so FROM t
    // yields just the table, while FROM a, b keeps one node holding both tables.
    if (!recursion_guard_(builder_, level_, "comma_join_expression")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_, level_, _COLLAPSE_, "<comma join expression>");
    result_ = from_table(builder_, level_ + 1);
    result_ = result_ && comma_join_expression_1(builder_, level_ + 1);
    exit_section_(builder_, level_, marker_, SQLITE_JOIN_EXPRESSION, result_, false, null);
    return result_;
  }

  // ("," from table)*
  private static boolean comma_join_expression_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "comma_join_expression_1")) return false;
    // pos_ records the offset before each pass; empty_element_parsed_guard_ ends the loop when a
    // pass reported success without consuming anything, which would otherwise repeat forever. Zero
    // passes are fine, so this star helper always returns true.
    int pos_ = current_position_(builder_);
    while (true) {
      if (!comma_join_expression_1_0(builder_, level_ + 1)) break;
      if (!empty_element_parsed_guard_(builder_, "comma_join_expression_1", pos_)) break;
      pos_ = current_position_(builder_);
    }
    return true;
  }

  // "," from table
  private static boolean comma_join_expression_1_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "comma_join_expression_1_0")) return false;
    boolean result_ = false;
    // Unpinned section: when a comma is not followed by a table, the comma and any partial table
    // are rolled back together, the loop above stops, and the comma is left for whatever rule
    // comes next.
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, SQLITE_COMMA);
    result_ = result_ && from_table(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /*
  default values clause:
      DEFAULT VALUES
  */
  public static boolean default_values_clause(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "default_values_clause")) return false;
    // Cheap first-token test so the rule returns false before opening a marker when DEFAULT is not
    // next; insert_dml_instruction_1 relies on this to move on to its other alternatives.
    if (!nextTokenIs(builder_, SQLITE_DEFAULT)) return false;
    boolean result_ = false, pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, _NONE_);
    result_ = consumeTokens(builder_, 1, SQLITE_DEFAULT, SQLITE_VALUES);
    // Pinned as soon as the keyword pair matches. Returning result_ || pinned_, the shape of every
    // pinned rule in this class, means a pinned rule tells its caller it matched even when a later
    // part failed and was only marked as an error.
    pinned_ = result_;
    exit_section_(builder_, level_, marker_, SQLITE_DEFAULT_VALUES_CLAUSE, result_, pinned_, null);
    return result_ || pinned_;
  }

  /*
  delete dml instruction:
      delete_from_clause (
          where_clause
      )? (
          order_by_clause
          limit_clause?
      )?
  */
  public static boolean delete_dml_instruction(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "delete_dml_instruction")) return false;
    // Checks for FROM rather than DELETE because delete_statement consumes DELETE before calling
    // this rule.
    if (!nextTokenIs(builder_, SQLITE_FROM)) return false;
    boolean result_ = false, pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, _NONE_);
    result_ = delete_from_clause(builder_, level_ + 1);
    // Pinned once the FROM clause matched. The next step is written pinned_ && ... && result_,
    // with result_ last, so the ORDER BY and LIMIT part is still attempted after an earlier error
    // instead of being skipped by short-circuit evaluation.
    pinned_ = result_;
    result_ = result_ && report_error_(builder_, delete_dml_instruction_1(builder_, level_ + 1));
    result_ = pinned_ && delete_dml_instruction_2(builder_, level_ + 1) && result_;
    // SQLITE_DML_INSTRUCTION is the same node type the insert and update instruction rules
    // produce, so the three statement kinds share one instruction node beneath their statement
    // node.
    exit_section_(builder_, level_, marker_, SQLITE_DML_INSTRUCTION, result_, pinned_, null);
    return result_ || pinned_;
  }

  // where_clause?
  private static boolean delete_dml_instruction_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "delete_dml_instruction_1")) return false;
    // Result ignored: a missing WHERE is fine, and a WHERE present but broken is handled inside
    // where_clause, which is pinned at its keyword.
    where_clause(builder_, level_ + 1);
    return true;
  }

  // (
  //     order_by_clause
  //     limit_clause?
  // )?
  private static boolean delete_dml_instruction_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "delete_dml_instruction_2")) return false;
    // ORDER BY and LIMIT form one optional group that must start with ORDER BY. In DELETE FROM t
    // LIMIT 1 the group fails on LIMIT, is rolled back, and LIMIT stays unread by this rule.
    delete_dml_instruction_2_0(builder_, level_ + 1);
    return true;
  }

  // order_by_clause
  //     limit_clause?
  private static boolean delete_dml_instruction_2_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "delete_dml_instruction_2_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    // LIMIT is tried only after a successful ORDER BY; if the ORDER BY clause fails, the && skips
    // the LIMIT attempt and the marker rolls back.
    result_ = order_by_clause(builder_, level_ + 1);
    result_ = result_ && delete_dml_instruction_2_0_1(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // limit_clause?
  private static boolean delete_dml_instruction_2_0_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "delete_dml_instruction_2_0_1")) return false;
    // Optional LIMIT after ORDER BY; its result is dropped so the group still matches without it.
    limit_clause(builder_, level_ + 1);
    return true;
  }

  /*
  delete from clause:
      FROM
      { pin = 1 }
      table reference
      indexed by clause?
  */
  public static boolean delete_from_clause(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "delete_from_clause")) return false;
    // Guard on FROM so a statement lacking it fails here without creating a node.
    if (!nextTokenIs(builder_, SQLITE_FROM)) return false;
    boolean result_ = false, pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, _NONE_);
    result_ = consumeToken(builder_, SQLITE_FROM);
    // Pinned right after FROM: a missing table name is reported through report_error_ while the
    // optional INDEXED BY part is still tried, since pinned_ precedes result_ in the next
    // condition.
    pinned_ = result_;
    result_ = result_ && report_error_(builder_, parseReference(builder_, level_ + 1, SQL_TABLE_REFERENCE));
    result_ = pinned_ && delete_from_clause_2(builder_, level_ + 1) && result_;
    exit_section_(builder_, level_, marker_, SQLITE_DELETE_FROM_CLAUSE, result_, pinned_, null);
    return result_ || pinned_;
  }

  // indexed by clause?
  private static boolean delete_from_clause_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "delete_from_clause_2")) return false;
    // Optional index hint after the table; either NOT INDEXED or INDEXED BY name may appear, or
    // neither.
    indexed_by_clause(builder_, level_ + 1);
    return true;
  }

  /*
  delete statement:
      DELETE delete dml instruction
  */
  public static boolean delete_statement(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "delete_statement")) return false;
    // Unpinned rule: DELETE followed by anything but FROM makes delete_dml_instruction fail its
    // first-token test, the DELETE token is rolled back and dml_statement returns false; once FROM
    // follows, the pinned instruction always reports success.
    if (!nextTokenIs(builder_, SQLITE_DELETE)) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, SQLITE_DELETE);
    result_ = result_ && delete_dml_instruction(builder_, level_ + 1);
    exit_section_(builder_, marker_, SQLITE_DELETE_STATEMENT, result_);
    return result_;
  }

  /*
  dml statement:
      select_statement
    | insert_statement
    | update_statement
    | delete_statement
  */
  public static boolean dml_statement(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "dml_statement")) return false;
    boolean result_ = false;
    // Ordered choice: the first statement kind that matches wins and later ones are not tried.
    // Each candidate starts with its own first-token test, so failed attempts cost little. The
    // _COLLAPSE_ frame keeps the DML_STATEMENT wrapper from standing alone over one child.
    Marker marker_ = enter_section_(builder_, level_, _COLLAPSE_, "<dml statement>");
    result_ = select_statement(builder_, level_ + 1);
    if (!result_) result_ = insert_statement(builder_, level_ + 1);
    if (!result_) result_ = update_statement(builder_, level_ + 1);
    if (!result_) result_ = delete_statement(builder_, level_ + 1);
    exit_section_(builder_, level_, marker_, SQLITE_DML_STATEMENT, result_, false, null);
    return result_;
  }

  /*
  fallback clause:
      OR (
          ROLLBACK
        | ABORT
        | REPLACE
        | FAIL
        | IGNORE
      )
  */
  public static boolean fallback_clause(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "fallback_clause")) return false;
    // Only OR can start this clause, which update_statement and insert_statement_0_1 take as
    // optional.
    if (!nextTokenIs(builder_, SQLITE_OR)) return false;
    boolean result_ = false, pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, _NONE_);
    result_ = consumeToken(builder_, SQLITE_OR);
    // Pinned after OR: in OR followed by a word outside the five actions, the clause is kept with
    // an error and still reported as matched.
    pinned_ = result_;
    result_ = result_ && fallback_clause_1(builder_, level_ + 1);
    exit_section_(builder_, level_, marker_, SQLITE_FALLBACK_CLAUSE, result_, pinned_, null);
    return result_ || pinned_;
  }

  // ROLLBACK
  //     | ABORT
  //     | REPLACE
  //     | FAIL
  //     | IGNORE
  private static boolean fallback_clause_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "fallback_clause_1")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    // The five conflict actions are tried in order and the first match ends the chain; if none
    // matches the empty section rolls back.
    result_ = consumeToken(builder_, SQLITE_ROLLBACK);
    if (!result_) result_ = consumeToken(builder_, SQLITE_ABORT);
    if (!result_) result_ = consumeToken(builder_, SQLITE_REPLACE);
    if (!result_) result_ = consumeToken(builder_, SQLITE_FAIL);
    if (!result_) result_ = consumeToken(builder_, SQLITE_IGNORE);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /*
  from alias condition:
      !from_alias_condition_0
  */
  static boolean from_alias_condition(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "from_alias_condition")) return false;
    boolean result_ = false;
    // The _NOT_ frame makes this a negative lookahead that leaves no tokens consumed: it succeeds
    // only when none of the listed words is next. In FROM t WHERE x = 1 the WHERE keyword matches
    // an alternative, so the condition fails and WHERE is not read as an alias for t.
    Marker marker_ = enter_section_(builder_, level_, _NOT_, null);
    result_ = !from_alias_condition_0(builder_, level_ + 1);
    exit_section_(builder_, level_, marker_, null, result_, false, null);
    return result_;
  }

  /*
  from_alias_condition_0:
      reservedKeywordCondition
    | CROSS
    | EXCEPT
    | GROUP
    | INNER
    | INTERSECT
    | JOIN
    | LEFT
    | LIMIT
    | NATURAL
    | ON
    | ORDER
    | UNION
    | USING
    | WHERE
  */
  private static boolean from_alias_condition_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "from_alias_condition_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    // The shared reserved-keyword check runs first, then the join and clause keywords that may
    // legally follow a table in a FROM list; any one of them means no alias is present.
    result_ = reservedKeywordCondition(builder_, level_ + 1);
    if (!result_) result_ = consumeTokenFast(builder_, SQLITE_CROSS);
    if (!result_) result_ = consumeTokenFast(builder_, SQLITE_EXCEPT);
    if (!result_) result_ = consumeTokenFast(builder_, SQLITE_GROUP);
    if (!result_) result_ = consumeTokenFast(builder_, SQLITE_INNER);
    if (!result_) result_ = consumeTokenFast(builder_, SQLITE_INTERSECT);
    if (!result_) result_ = consumeTokenFast(builder_, SQLITE_JOIN);
    if (!result_) result_ = consumeTokenFast(builder_, SQLITE_LEFT);
    if (!result_) result_ = consumeTokenFast(builder_, SQLITE_LIMIT);
    if (!result_) result_ = consumeTokenFast(builder_, SQLITE_NATURAL);
    if (!result_) result_ = consumeTokenFast(builder_, SQLITE_ON);
    if (!result_) result_ = consumeTokenFast(builder_, SQLITE_ORDER);
    if (!result_) result_ = consumeTokenFast(builder_, SQLITE_UNION);
    if (!result_) result_ = consumeTokenFast(builder_, SQLITE_USING);
    if (!result_) result_ = consumeTokenFast(builder_, SQLITE_WHERE);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /*
  from alias definition:
      AS? from_alias_condition identifier
  */
  public static boolean from_alias_definition(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "from_alias_definition")) return false;
    boolean result_ = false;
    // The _LEFT_ frame makes the finished alias node enclose the element completed just before it,
    // so in FROM users u the table and its alias sit under one FROM_ALIAS_DEFINITION node. Not
    // pinned: when AS is followed by a listed keyword, the lookahead fails and the consumed AS is
    // rolled back with the rest.
    Marker marker_ = enter_section_(builder_, level_, _LEFT_, "<from alias definition>");
    result_ = from_alias_definition_0(builder_, level_ + 1);
    // The keyword lookahead sits between the optional AS and the identifier, so both the AS form
    // and the bare-word form are screened before an identifier is taken.
    result_ = result_ && from_alias_condition(builder_, level_ + 1);
    result_ = result_ && parseIdentifier(builder_, level_ + 1);
    exit_section_(builder_, level_, marker_, SQLITE_FROM_ALIAS_DEFINITION, result_, false, null);
    return result_;
  }

  // AS?
  private static boolean from_alias_definition_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "from_alias_definition_0")) return false;
    // AS is optional; its absence still counts as success, so aliases may be written with or
    // without it.
    consumeToken(builder_, SQLITE_AS);
    return true;
  }

  /*
  from clause:
      FROM comma_join_expression
  */
  public static boolean from_clause(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "from_clause")) return false;
    // First-token test so table_expression_0 can treat the clause as optional without a marker
    // being opened.
    if (!nextTokenIs(builder_, SQLITE_FROM)) return false;
    boolean result_ = false, pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, _NONE_);
    result_ = consumeToken(builder_, SQLITE_FROM);
    // Pinned after FROM, so a FROM with no table after it still becomes a FROM_CLAUSE node
    // carrying an error rather than rolling back.
    pinned_ = result_;
    result_ = result_ && comma_join_expression(builder_, level_ + 1);
    exit_section_(builder_, level_, marker_, SQLITE_FROM_CLAUSE, result_, pinned_, null);
    return result_ || pinned_;
  }

  /*
  from table:
      table_factor join_expression*
  */
  static boolean from_table(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "from_table")) return false;
    boolean result_ = false;
    // No node type is given: the table and its joins become children of whichever rule called
    // this, such as the comma list or a join expression.
    Marker marker_ = enter_section_(builder_);
    result_ = table_factor(builder_, level_ + 1);
    result_ = result_ && from_table_1(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // join_expression*
  private static boolean from_table_1(PsiBuilder builder_, int level_) {
    // Zero or more joins follow each table; the same empty-pass guard as the other star loops
    // stops a join that consumed nothing.
    if (!recursion_guard_(builder_, level_, "from_table_1")) return false;
    int pos_ = current_position_(builder_);
    while (true) {
      if (!join_expression(builder_, level_ + 1)) break;
      if (!empty_element_parsed_guard_(builder_, "from_table_1", pos_)) break;
      pos_ = current_position_(builder_);
    }
    return true;
  }

  /*
  group by clause:
      GROUP BY
      { pin = 1 }
      value_expression
      ("," value_expression)*
  */
  public static boolean group_by_clause(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "group_by_clause")) return false;
    // Only GROUP can start the clause, so a missing GROUP BY costs one token check.
    if (!nextTokenIs(builder_, SQLITE_GROUP)) return false;
    boolean result_ = false, pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, _NONE_);
    result_ = consumeTokens(builder_, 1, SQLITE_GROUP, SQLITE_BY);
    // Pinned once the keyword pair matched; a missing first expression is reported, and the comma
    // list is still tried because pinned_ comes before result_ in the following step.
    pinned_ = result_;
    result_ = result_ && report_error_(builder_, SqliteExpressionParsing.value_expression(builder_, level_ + 1));
    result_ = pinned_ && group_by_clause_3(builder_, level_ + 1) && result_;
    exit_section_(builder_, level_, marker_, SQLITE_GROUP_BY_CLAUSE, result_, pinned_, null);
    return result_ || pinned_;
  }

  // ("," value_expression)*
  private static boolean group_by_clause_3(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "group_by_clause_3")) return false;
    // Repeats comma-separated expressions until a pass fails or consumes nothing.
    int pos_ = current_position_(builder_);
    while (true) {
      if (!group_by_clause_3_0(builder_, level_ + 1)) break;
      if (!empty_element_parsed_guard_(builder_, "group_by_clause_3", pos_)) break;
      pos_ = current_position_(builder_);
    }
    return true;
  }

  // "," value_expression
  private static boolean group_by_clause_3_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "group_by_clause_3_0")) return false;
    boolean result_ = false;
    // Unpinned: a trailing comma without an expression is rolled back and left unread, ending the
    // list.
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, SQLITE_COMMA);
    result_ = result_ && SqliteExpressionParsing.value_expression(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /*
  having clause:
      HAVING value_expression
  */
  public static boolean having_clause(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "having_clause")) return false;
    // HAVING is reached only through table_expression_2_0, after a GROUP BY clause matched.
    if (!nextTokenIs(builder_, SQLITE_HAVING)) return false;
    boolean result_ = false, pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, _NONE_);
    result_ = consumeToken(builder_, SQLITE_HAVING);
    // Pinned after HAVING, so HAVING with a broken condition still yields a HAVING_CLAUSE node
    // with an error.
    pinned_ = result_;
    result_ = result_ && SqliteExpressionParsing.value_expression(builder_, level_ + 1);
    exit_section_(builder_, level_, marker_, SQLITE_HAVING_CLAUSE, result_, pinned_, null);
    return result_ || pinned_;
  }

  /*
  indexed by clause:
      NOT INDEXED
    | INDEXED BY index reference
  */
  public static boolean indexed_by_clause(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "indexed_by_clause")) return false;
    // The named first-token test lists both INDEXED and NOT, so an error at this point can name
    // the clause as what was expected.
    if (!nextTokenIs(builder_, "<indexed by clause>", SQLITE_INDEXED, SQLITE_NOT)) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_, level_, _NONE_, "<indexed by clause>");
    // NOT INDEXED is tried first; if the next words are not that pair the chain falls through to
    // INDEXED BY with an index reference. NOT followed by anything but INDEXED fails both
    // alternatives and the clause rolls back.
    result_ = parseTokens(builder_, 0, SQLITE_NOT, SQLITE_INDEXED);
    if (!result_) result_ = indexed_by_clause_1(builder_, level_ + 1);
    exit_section_(builder_, level_, marker_, SQLITE_INDEXED_BY_CLAUSE, result_, false, null);
    return result_;
  }

  // INDEXED BY index reference
  private static boolean indexed_by_clause_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "indexed_by_clause_1")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = consumeTokens(builder_, 0, SQLITE_INDEXED, SQLITE_BY);
    // The index name is parsed as an SQL_INDEX_REFERENCE so it can be resolved like any other
    // index reference.
    result_ = result_ && parseReference(builder_, level_ + 1, SQL_INDEX_REFERENCE);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /*
  inner table op tail:
    (
        order_by_clause (
            limit_clause
        )?
      | limit_clause (
            order_by_clause
        )?
    )?
  */
  static boolean inner_table_op_tail(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "inner_table_op_tail")) return false;
    // The whole tail is optional and the rule always returns true, even when no ORDER BY or LIMIT
    // follows. It runs after the compound operators in query_expression, so an ORDER BY after
    // SELECT a FROM t UNION SELECT b FROM u belongs to the whole compound query.
    Marker marker_ = enter_section_(builder_, level_, _LEFT_INNER_, null);
    inner_table_op_tail_0(builder_, level_ + 1);
    exit_section_(builder_, level_, marker_, null, true, false, null);
    return true;
  }

  // order_by_clause (
  //     limit_clause
  // )?
  //   | limit_clause (
  //     order_by_clause
  // )?
  private static boolean inner_table_op_tail_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "inner_table_op_tail_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    // Two orders are accepted: ORDER BY x LIMIT 5 through the first branch and LIMIT 5 ORDER BY x
    // through the second; each allows its second clause to be absent.
    result_ = inner_table_op_tail_0_0(builder_, level_ + 1);
    if (!result_) result_ = inner_table_op_tail_0_1(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // order_by_clause (
  //     limit_clause
  // )?
  private static boolean inner_table_op_tail_0_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "inner_table_op_tail_0_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    // ORDER BY must match before an optional LIMIT is tried; failure rolls back this branch so the
    // LIMIT-first branch gets a chance.
    result_ = order_by_clause(builder_, level_ + 1);
    result_ = result_ && inner_table_op_tail_0_0_1(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // limit_clause?
  private static boolean inner_table_op_tail_0_0_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "inner_table_op_tail_0_0_1")) return false;
    // Optional LIMIT after ORDER BY; its result does not affect the branch.
    limit_clause(builder_, level_ + 1);
    return true;
  }

  // limit_clause (
  //     order_by_clause
  // )?
  private static boolean inner_table_op_tail_0_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "inner_table_op_tail_0_1")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    // LIMIT-first branch, reached only when the ORDER BY branch failed.
    result_ = limit_clause(builder_, level_ + 1);
    result_ = result_ && inner_table_op_tail_0_1_1(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // order_by_clause?
  private static boolean inner_table_op_tail_0_1_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "inner_table_op_tail_0_1_1")) return false;
    // Optional ORDER BY after LIMIT.
    order_by_clause(builder_, level_ + 1);
    return true;
  }

  /*
  insert dml instruction:
      insert_into_clause (
          default_values_clause
          | values_expression
          | simple_query_expression
        )
  */
  public static boolean insert_dml_instruction(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "insert_dml_instruction")) return false;
    // Starts at INTO because insert_statement has already consumed INSERT or REPLACE and any
    // fallback clause.
    if (!nextTokenIs(builder_, SQLITE_INTO)) return false;
    boolean result_ = false, pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, _NONE_);
    result_ = insert_into_clause(builder_, level_ + 1);
    // Pinned once the INTO clause matched, so a missing or unknown data source is reported as an
    // error while the instruction is still returned as matched.
    pinned_ = result_;
    result_ = result_ && insert_dml_instruction_1(builder_, level_ + 1);
    exit_section_(builder_, level_, marker_, SQLITE_DML_INSTRUCTION, result_, pinned_, null);
    return result_ || pinned_;
  }

  // default_values_clause
  //     | values_expression
  //     | simple_query_expression
  private static boolean insert_dml_instruction_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "insert_dml_instruction_1")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    // Sources are tried in order DEFAULT VALUES, VALUES row, then SELECT query; each begins with
    // its own first-token test, so the first that sees its keyword handles the input.
    result_ = default_values_clause(builder_, level_ + 1);
    if (!result_) result_ = values_expression(builder_, level_ + 1);
    if (!result_) result_ = simple_query_expression(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /*
  insert into clause:
      INTO
      insert into target
  */
  static boolean insert_into_clause(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "insert_into_clause")) return false;
    // Only INTO can start the clause.
    if (!nextTokenIs(builder_, SQLITE_INTO)) return false;
    boolean result_ = false, pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, _NONE_);
    result_ = consumeToken(builder_, SQLITE_INTO);
    pinned_ = result_;
    result_ = result_ && insert_into_target(builder_, level_ + 1);
    // No node type is given, so INTO and the target node become direct children of the instruction
    // node.
    exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  /*
  insert into column list condition:
      !insert_into_column_list_condition_0
  */
  static boolean insert_into_column_list_condition(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "insert_into_column_list_condition")) return false;
    // Needs a left parenthesis next at all; without one there is no column list and the condition
    // fails at once.
    if (!nextTokenIsFast(builder_, SQLITE_LEFT_PAREN)) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_, level_, _NOT_, null);
    // Negative lookahead on the pair "(" SELECT: INSERT INTO t (a, b) VALUES (1, 2) reads (a, b)
    // as a column list, while INSERT INTO t (SELECT ...) leaves the parenthesis unread here.
    result_ = !insert_into_column_list_condition_0(builder_, level_ + 1);
    exit_section_(builder_, level_, marker_, null, result_, false, null);
    return result_;
  }

  // "(" SELECT
  private static boolean insert_into_column_list_condition_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "insert_into_column_list_condition_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    // Both tokens must match for the lookahead to fire; a parenthesis followed by anything else
    // makes the pair fail and the outer condition succeed.
    result_ = consumeTokenFast(builder_, SQLITE_LEFT_PAREN);
    result_ = result_ && consumeToken(builder_, SQLITE_SELECT);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /*
  insert into target:
      table reference table column list?
  */
  public static boolean insert_into_target(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "insert_into_target")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_, level_, _NONE_, "<insert into target>");
    // The target node type is TABLE_COLUMN_LIST, covering the table reference plus the optional
    // column list in one node; the name string labels the rule in error messages.
    result_ = parseReference(builder_, level_ + 1, SQL_TABLE_REFERENCE);
    result_ = result_ && insert_into_target_1(builder_, level_ + 1);
    exit_section_(builder_, level_, marker_, SQLITE_TABLE_COLUMN_LIST, result_, false, null);
    return result_;
  }

  // table column list?
  private static boolean insert_into_target_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "insert_into_target_1")) return false;
    // The column list is optional; a target that is only a table name still matches.
    insert_into_target_1_0(builder_, level_ + 1);
    return true;
  }

  // table column list
  private static boolean insert_into_target_1_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "insert_into_target_1_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    // The lookahead must pass before the column list is parsed, keeping a parenthesized SELECT
    // from being taken as column names.
    result_ = insert_into_column_list_condition(builder_, level_ + 1);
    result_ = result_ && column_list_as_ref_list(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /*
  insert statement:
      (
          REPLACE
          | INSERT fallback_clause?
      )
      insert_dml_instruction
  */
  public static boolean insert_statement(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "insert_statement")) return false;
    // Named first-token test over INSERT and REPLACE so dml_statement can move past non-insert
    // input cheaply.
    if (!nextTokenIs(builder_, "<insert statement>", SQLITE_INSERT, SQLITE_REPLACE)) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_, level_, _NONE_, "<insert statement>");
    // Unpinned: INSERT t VALUES (1) fails because the instruction needs INTO, so the INSERT token
    // is rolled back and the statement does not match.
    result_ = insert_statement_0(builder_, level_ + 1);
    result_ = result_ && insert_dml_instruction(builder_, level_ + 1);
    exit_section_(builder_, level_, marker_, SQLITE_INSERT_STATEMENT, result_, false, null);
    return result_;
  }

  // REPLACE
  //     | INSERT fallback_clause?
  private static boolean insert_statement_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "insert_statement_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    // REPLACE alone is its own statement form; otherwise INSERT with an optional OR action
    // follows, as in INSERT OR REPLACE INTO t.
    result_ = consumeToken(builder_, SQLITE_REPLACE);
    if (!result_) result_ = insert_statement_0_1(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // INSERT fallback_clause?
  private static boolean insert_statement_0_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "insert_statement_0_1")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    // The fallback clause is tried only after INSERT matched; REPLACE takes none.
    result_ = consumeToken(builder_, SQLITE_INSERT);
    result_ = result_ && insert_statement_0_1_1(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // fallback_clause?
  private static boolean insert_statement_0_1_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "insert_statement_0_1_1")) return false;
    // Optional OR action; its absence still counts as success.
    fallback_clause(builder_, level_ + 1);
    return true;
  }

  /*
  intersect expression:
      { pin = 1 }
      intersect_op query_primary
  */
  public static boolean intersect_expression(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "intersect_expression")) return false;
    // Guards on INTERSECT so the loop in query_factor_1 stops cheaply when no further intersect
    // follows.
    if (!nextTokenIs(builder_, SQLITE_INTERSECT)) return false;
    boolean result_ = false, pinned_ = false;
    // The _LEFT_ frame wraps the node completed just before, so each pass of query_factor_1 nests
    // the previous result: SELECT a INTERSECT SELECT b INTERSECT SELECT c becomes ((a INTERSECT b)
    // INTERSECT c).
    Marker marker_ = enter_section_(builder_, level_, _LEFT_);
    result_ = intersect_op(builder_, level_ + 1);
    // Pinned after the operator: INTERSECT with no query after it is kept as an
    // INTERSECT_EXPRESSION with an error.
    pinned_ = result_;
    result_ = result_ && query_primary(builder_, level_ + 1);
    exit_section_(builder_, level_, marker_, SQLITE_INTERSECT_EXPRESSION, result_, pinned_, null);
    return result_ || pinned_;
  }

  /*
  intersect op:
      INTERSECT
  */
  static boolean intersect_op(PsiBuilder builder_, int level_) {
    // Single-token rule with no guard or marker; a failed match consumes nothing.
    return consumeToken(builder_, SQLITE_INTERSECT);
  }

  /*
  join condition clause:
      ON value_expression
  */
  public static boolean join_condition_clause(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "join_condition_clause")) return false;
    // Tried before USING by join_expression_2_0, and only ON can start it.
    if (!nextTokenIs(builder_, SQLITE_ON)) return false;
    boolean result_ = false, pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, _NONE_);
    result_ = consumeToken(builder_, SQLITE_ON);
    // Pinned after ON, so ON with a broken condition is still a JOIN_CONDITION_CLAUSE node
    // carrying an error.
    pinned_ = result_;
    result_ = result_ && SqliteExpressionParsing.value_expression(builder_, level_ + 1);
    exit_section_(builder_, level_, marker_, SQLITE_JOIN_CONDITION_CLAUSE, result_, pinned_, null);
    return result_ || pinned_;
  }

  /*
  join expression:
      join_op { pin = 1 }
      from table (
          join_condition_clause
          | using_clause
        )?
  */
  public static boolean join_expression(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "join_expression")) return false;
    // No first-token test: a join may begin with NATURAL, CROSS, INNER, LEFT or JOIN, and join_op
    // sorts those out itself.
    boolean result_ = false, pinned_ = false;
    // The _LEFT_ frame folds the table or join already parsed into this JOIN_EXPRESSION node.
    // Pinned once join_op matched, so a missing right-hand table is reported and the ON or USING
    // part is still tried.
    Marker marker_ = enter_section_(builder_, level_, _LEFT_, "<join>");
    result_ = join_op(builder_, level_ + 1);
    pinned_ = result_;
    // The right side is a full from_table, which runs its own join loop. In a JOIN b JOIN c,
    // parsing b also takes JOIN c, nesting to the right; in a JOIN b ON x JOIN c ON y, b's loop
    // stops at ON, so the second join wraps the first on the left.
    result_ = result_ && report_error_(builder_, from_table(builder_, level_ + 1));
    result_ = pinned_ && join_expression_2(builder_, level_ + 1) && result_;
    exit_section_(builder_, level_, marker_, SQLITE_JOIN_EXPRESSION, result_, pinned_, null);
    return result_ || pinned_;
  }

  // (
  //     join_condition_clause
  //     | using_clause
  // )?
  private static boolean join_expression_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "join_expression_2")) return false;
    // The join condition is optional, so CROSS JOIN and NATURAL JOIN forms with no ON or USING
    // still match.
    join_expression_2_0(builder_, level_ + 1);
    return true;
  }

  // join_condition_clause
  //     | using_clause
  private static boolean join_expression_2_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "join_expression_2_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    // ON is tried first, then USING; neither present leaves the join without a condition.
    result_ = join_condition_clause(builder_, level_ + 1);
    if (!result_) result_ = using_clause(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /*
  join op:
      NATURAL? (
          CROSS
          | INNER
          | LEFT OUTER?
        )? JOIN
  */
  static boolean join_op(PsiBuilder builder_, int level_) {
    // All words before JOIN are optional, so join_op matches JOIN, INNER JOIN, LEFT OUTER JOIN,
    // NATURAL LEFT JOIN and so on.
    if (!recursion_guard_(builder_, level_, "join_op")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    result_ = join_op_0(builder_, level_ + 1);
    result_ = result_ && join_op_1(builder_, level_ + 1);
    // JOIN is required: when LEFT or NATURAL is not followed by JOIN, every token this rule
    // consumed is rolled back and the from_table loop ends.
    result_ = result_ && consumeToken(builder_, SQLITE_JOIN);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // NATURAL?
  private static boolean join_op_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "join_op_0")) return false;
    // Optional NATURAL, kept in the tree when present.
    consumeToken(builder_, SQLITE_NATURAL);
    return true;
  }

  // (
  //     CROSS
  //     | INNER
  //     | LEFT OUTER?
  //   )?
  private static boolean join_op_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "join_op_1")) return false;
    // The join kind is optional; a bare JOIN skips it.
    join_op_1_0(builder_, level_ + 1);
    return true;
  }

  // CROSS
  //     | INNER
  //     | LEFT OUTER?
  private static boolean join_op_1_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "join_op_1_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    // Kinds are tried in order CROSS, INNER, LEFT; only LEFT may take OUTER after it.
    result_ = consumeToken(builder_, SQLITE_CROSS);
    if (!result_) result_ = consumeToken(builder_, SQLITE_INNER);
    if (!result_) result_ = join_op_1_0_2(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // LEFT OUTER?
  private static boolean join_op_1_0_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "join_op_1_0_2")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    // OUTER is tried only after LEFT has matched.
    result_ = consumeToken(builder_, SQLITE_LEFT);
    result_ = result_ && join_op_1_0_2_1(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // OUTER?
  private static boolean join_op_1_0_2_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "join_op_1_0_2_1")) return false;
    // Optional OUTER; its absence still counts as success.
    consumeToken(builder_, SQLITE_OUTER);
    return true;
  }

  /*
  limit clause:
      LIMIT value_expression
      (
          (
              OFFSET
              | COMMA
          )
          value_expression
      )?
  */
  public static boolean limit_clause(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "limit_clause")) return false;
    // Reached from inner_table_op_tail and the delete rule; only LIMIT can start it.
    if (!nextTokenIs(builder_, SQLITE_LIMIT)) return false;
    boolean result_ = false, pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, _NONE_);
    result_ = consumeToken(builder_, SQLITE_LIMIT);
    // Pinned after LIMIT; a missing count is reported and the OFFSET or comma part is still
    // attempted because pinned_ leads the next condition.
    pinned_ = result_;
    result_ = result_ && report_error_(builder_, SqliteExpressionParsing.value_expression(builder_, level_ + 1));
    result_ = pinned_ && limit_clause_2(builder_, level_ + 1) && result_;
    exit_section_(builder_, level_, marker_, SQLITE_LIMIT_CLAUSE, result_, pinned_, null);
    return result_ || pinned_;
  }

  // (
  //             (
  //                 OFFSET
  //                 | COMMA
  //             )
  //             value_expression
  //         )?
  private static boolean limit_clause_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "limit_clause_2")) return false;
    // The second expression is optional, so a plain LIMIT n matches.
    limit_clause_2_0(builder_, level_ + 1);
    return true;
  }

  // (
  //     OFFSET
  //     | COMMA
  // )
  // value_expression
  private static boolean limit_clause_2_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "limit_clause_2_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    // LIMIT 10 OFFSET 5 and LIMIT 5, 10 both pass through here; this rule only parses the two
    // numbers and gives no meaning to which one is which.
    result_ = limit_clause_2_0_0(builder_, level_ + 1);
    result_ = result_ && SqliteExpressionParsing.value_expression(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // OFFSET
  //                 | COMMA
  private static boolean limit_clause_2_0_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "limit_clause_2_0_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    // OFFSET is tried before the comma; either separator must be followed by an expression or the
    // optional part rolls back.
    result_ = consumeToken(builder_, SQLITE_OFFSET);
    if (!result_) result_ = consumeToken(builder_, SQLITE_COMMA);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /*
  order by clause:
      ORDER BY
      { pin = 1 }
      order_expression
      ("," order_expression)*
  */
  public static boolean order_by_clause(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "order_by_clause")) return false;
    // Only ORDER can start the clause.
    if (!nextTokenIs(builder_, SQLITE_ORDER)) return false;
    boolean result_ = false, pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, _NONE_);
    result_ = consumeTokens(builder_, 1, SQLITE_ORDER, SQLITE_BY);
    // Pinned after the keyword pair; a missing first sort item is reported while further
    // comma-separated items are still tried.
    pinned_ = result_;
    result_ = result_ && report_error_(builder_, order_expression(builder_, level_ + 1));
    result_ = pinned_ && order_by_clause_3(builder_, level_ + 1) && result_;
    exit_section_(builder_, level_, marker_, SQLITE_ORDER_BY_CLAUSE, result_, pinned_, null);
    return result_ || pinned_;
  }

  // ("," order_expression)*
  private static boolean order_by_clause_3(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "order_by_clause_3")) return false;
    // Repeats comma-separated sort items until a pass fails or consumes nothing.
    int pos_ = current_position_(builder_);
    while (true) {
      if (!order_by_clause_3_0(builder_, level_ + 1)) break;
      if (!empty_element_parsed_guard_(builder_, "order_by_clause_3", pos_)) break;
      pos_ = current_position_(builder_);
    }
    return true;
  }

  // "," order_expression
  private static boolean order_by_clause_3_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "order_by_clause_3_0")) return false;
    boolean result_ = false;
    // Unpinned: a trailing comma with no sort item after it is rolled back and left unread.
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, SQLITE_COMMA);
    result_ = result_ && order_expression(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /*
  order expression:
      value_expression collate_clause? asc_desc_clause?
  */
  static boolean order_expression(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "order_expression")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    // Expression first, then optional COLLATE and sort direction in that fixed order; name COLLATE
    // NOCASE DESC matches, DESC COLLATE NOCASE does not take the collation. No node type is given,
    // so the parts sit directly under ORDER_BY_CLAUSE.
    result_ = SqliteExpressionParsing.value_expression(builder_, level_ + 1);
    result_ = result_ && order_expression_1(builder_, level_ + 1);
    result_ = result_ && order_expression_2(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // collate_clause?
  private static boolean order_expression_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "order_expression_1")) return false;
    // Optional collation; result ignored.
    collate_clause(builder_, level_ + 1);
    return true;
  }

  // asc_desc_clause?
  private static boolean order_expression_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "order_expression_2")) return false;
    // Optional ASC or DESC; result ignored.
    asc_desc_clause(builder_, level_ + 1);
    return true;
  }

  /*
  parenthesized join expression:
      { pin = 1 }
      "(" (
          query_expression
          | from_table
        ) ")"
  */
  public static boolean parenthesized_join_expression(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "parenthesized_join_expression")) return false;
    // Only a left parenthesis can start it; table_factor tries this form before a plain table
    // reference.
    if (!nextTokenIs(builder_, SQLITE_LEFT_PAREN)) return false;
    boolean result_ = false, pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, _NONE_);
    result_ = consumeToken(builder_, SQLITE_LEFT_PAREN);
    // Pinned after the parenthesis, so an unclosed or empty group is kept with an error; the
    // closing parenthesis is still sought after a broken inner part because result_ comes last in
    // that condition.
    pinned_ = result_;
    result_ = result_ && report_error_(builder_, parenthesized_join_expression_1(builder_, level_ + 1));
    result_ = pinned_ && consumeToken(builder_, SQLITE_RIGHT_PAREN) && result_;
    exit_section_(builder_, level_, marker_, SQLITE_PARENTHESIZED_JOIN_EXPRESSION, result_, pinned_, null);
    return result_ || pinned_;
  }

  // query_expression
  //         | from_table
  private static boolean parenthesized_join_expression_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "parenthesized_join_expression_1")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    // A subquery is tried first, then a table with joins. In (a JOIN b) the next token after the
    // parenthesis is neither SELECT nor another parenthesis, so query_expression fails its
    // first-token test and from_table takes over.
    result_ = query_expression(builder_, level_ + 1);
    if (!result_) result_ = from_table(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /*
  parenthesized query expression:
      { pin = 1 }
      "(" query_expression ")"
  */
  public static boolean parenthesized_query_expression(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "parenthesized_query_expression")) return false;
    // Only a left parenthesis can start it; query_primary tries this before a bare SELECT.
    if (!nextTokenIs(builder_, SQLITE_LEFT_PAREN)) return false;
    boolean result_ = false, pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, _NONE_);
    result_ = consumeToken(builder_, SQLITE_LEFT_PAREN);
    // Pinned after the parenthesis; a broken inner query is reported and the closing parenthesis
    // is still sought.
    pinned_ = result_;
    result_ = result_ && report_error_(builder_, query_expression(builder_, level_ + 1));
    result_ = pinned_ && consumeToken(builder_, SQLITE_RIGHT_PAREN) && result_;
    exit_section_(builder_, level_, marker_, SQLITE_PARENTHESIZED_QUERY_EXPRESSION, result_, pinned_, null);
    return result_ || pinned_;
  }

  /*
  query expression:
      query_factor union_expression* inner table op tail
  */
  public static boolean query_expression(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "query_expression")) return false;
    // Named first-token test on "(" or SELECT, matching what query_primary accepts.
    if (!nextTokenIs(builder_, "<query expression>", SQLITE_LEFT_PAREN, SQLITE_SELECT)) return false;
    boolean result_ = false;
    // Precedence comes from the rule layering: query_factor gathers INTERSECT chains before the
    // UNION/EXCEPT loop runs, so A UNION B INTERSECT C groups as A UNION (B INTERSECT C).
    // _COLLAPSE_ drops this wrapper over a single child.
    Marker marker_ = enter_section_(builder_, level_, _COLLAPSE_, "<query expression>");
    result_ = query_factor(builder_, level_ + 1);
    result_ = result_ && query_expression_1(builder_, level_ + 1);
    // The tail runs last and always succeeds, so ORDER BY and LIMIT after a compound query attach
    // to the whole query expression, not to its final SELECT.
    result_ = result_ && inner_table_op_tail(builder_, level_ + 1);
    exit_section_(builder_, level_, marker_, SQLITE_QUERY_EXPRESSION, result_, false, null);
    return result_;
  }

  // union_expression*
  private static boolean query_expression_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "query_expression_1")) return false;
    // Each pass adds one UNION or EXCEPT operand; union_expression's _LEFT_ frame nests the
    // earlier ones inside the new node.
    int pos_ = current_position_(builder_);
    while (true) {
      if (!union_expression(builder_, level_ + 1)) break;
      if (!empty_element_parsed_guard_(builder_, "query_expression_1", pos_)) break;
      pos_ = current_position_(builder_);
    }
    return true;
  }

  /*
  query factor:
      query_primary intersect_expression*
  */
  static boolean query_factor(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "query_factor")) return false;
    // Same first-token test as query_primary, so failure is detected before a marker is opened.
    if (!nextTokenIs(builder_, "", SQLITE_LEFT_PAREN, SQLITE_SELECT)) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    // No node type: the primary and its intersect chain become children of the caller, with
    // intersect nodes wrapping the primary on their left.
    result_ = query_primary(builder_, level_ + 1);
    result_ = result_ && query_factor_1(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // intersect_expression*
  private static boolean query_factor_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "query_factor_1")) return false;
    // Each pass adds one INTERSECT operand, nested left by intersect_expression.
    int pos_ = current_position_(builder_);
    while (true) {
      if (!intersect_expression(builder_, level_ + 1)) break;
      if (!empty_element_parsed_guard_(builder_, "query_factor_1", pos_)) break;
      pos_ = current_position_(builder_);
    }
    return true;
  }

  /*
  query primary:
      parenthesized_query_expression
      | simple_query_expression
  */
  static boolean query_primary(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "query_primary")) return false;
    // Only "(" or SELECT can start a primary.
    if (!nextTokenIs(builder_, "", SQLITE_LEFT_PAREN, SQLITE_SELECT)) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    // The parenthesized form is tried first; it is pinned at "(", so a leading parenthesis always
    // commits to it and the SELECT alternative is reached only when SELECT is next.
    result_ = parenthesized_query_expression(builder_, level_ + 1);
    if (!result_) result_ = simple_query_expression(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /*
  row constructor:
      value_paren_expression
      | value_expression
  */
  static boolean row_constructor(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "row_constructor")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    // The parenthesized value form is tried before a plain expression. values_expression calls
    // this rule exactly once after VALUES.
    result_ = SqliteExpressionParsing.value_paren_expression(builder_, level_ + 1);
    if (!result_) result_ = SqliteExpressionParsing.value_expression(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /*
  select alias condition:
      !select_alias_condition_0
  */
  static boolean select_alias_condition(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "select_alias_condition")) return false;
    boolean result_ = false;
    // Negative lookahead for select-list aliases, leaving nothing consumed. Its word list differs
    // from the FROM-alias one: it includes FROM and leaves out JOIN, ON and USING. In SELECT a
    // FROM t the word FROM fails the condition, so it is not taken as an alias of a.
    Marker marker_ = enter_section_(builder_, level_, _NOT_, null);
    result_ = !select_alias_condition_0(builder_, level_ + 1);
    exit_section_(builder_, level_, marker_, null, result_, false, null);
    return result_;
  }

  /*
  select_alias_condition_0:
      reservedKeywordCondition
    | EXCEPT
    | FROM
    | GROUP
    | INTERSECT
    | LIMIT
    | ORDER
    | UNION
    | WHERE
  */
  private static boolean select_alias_condition_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "select_alias_condition_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    // The shared reserved-keyword check runs first, then the clause keywords that can follow a
    // select item.
    result_ = reservedKeywordCondition(builder_, level_ + 1);
    if (!result_) result_ = consumeTokenFast(builder_, SQLITE_EXCEPT);
    if (!result_) result_ = consumeTokenFast(builder_, SQLITE_FROM);
    if (!result_) result_ = consumeTokenFast(builder_, SQLITE_GROUP);
    if (!result_) result_ = consumeTokenFast(builder_, SQLITE_INTERSECT);
    if (!result_) result_ = consumeTokenFast(builder_, SQLITE_LIMIT);
    if (!result_) result_ = consumeTokenFast(builder_, SQLITE_ORDER);
    if (!result_) result_ = consumeTokenFast(builder_, SQLITE_UNION);
    if (!result_) result_ = consumeTokenFast(builder_, SQLITE_WHERE);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /*
  select alias definition:
      AS? select_alias_condition identifier
  */
  public static boolean select_alias_definition(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "select_alias_definition")) return false;
    boolean result_ = false;
    // _LEFT_ frame: the alias node encloses the value expression finished just before it, so
    // SELECT price * 2 AS total places expression and alias under one SELECT_ALIAS_DEFINITION
    // node. Unpinned, so AS followed by a listed keyword rolls back completely.
    Marker marker_ = enter_section_(builder_, level_, _LEFT_, "<select alias definition>");
    result_ = select_alias_definition_0(builder_, level_ + 1);
    // The keyword lookahead sits between the optional AS and the identifier, screening both alias
    // forms.
    result_ = result_ && select_alias_condition(builder_, level_ + 1);
    result_ = result_ && parseIdentifier(builder_, level_ + 1);
    exit_section_(builder_, level_, marker_, SQLITE_SELECT_ALIAS_DEFINITION, result_, false, null);
    return result_;
  }

  // AS?
  private static boolean select_alias_definition_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "select_alias_definition_0")) return false;
    // AS is optional; its absence still counts as success.
    consumeToken(builder_, SQLITE_AS);
    return true;
  }

  /*
  select clause:
      SELECT
          { pin = 1 }
          (
            ALL
            | DISTINCT
          )?
          select_target_list
  */
  public static boolean select_clause(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "select_clause")) return false;
    // Only SELECT can start the clause; simple_query_expression runs the same test first.
    if (!nextTokenIs(builder_, SQLITE_SELECT)) return false;
    boolean result_ = false, pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, _NONE_);
    result_ = consumeToken(builder_, SQLITE_SELECT);
    // Pinned after SELECT. The optional ALL or DISTINCT part always returns true, and the target
    // list is still parsed whatever came before because pinned_ leads that condition.
    pinned_ = result_;
    result_ = result_ && report_error_(builder_, select_clause_1(builder_, level_ + 1));
    result_ = pinned_ && select_target_list(builder_, level_ + 1) && result_;
    exit_section_(builder_, level_, marker_, SQLITE_SELECT_CLAUSE, result_, pinned_, null);
    return result_ || pinned_;
  }

  // (
  //             ALL
  //             | DISTINCT
  //         )?
  private static boolean select_clause_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "select_clause_1")) return false;
    // Optional set quantifier; result ignored.
    select_clause_1_0(builder_, level_ + 1);
    return true;
  }

  // ALL
  //             | DISTINCT
  private static boolean select_clause_1_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "select_clause_1_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    // ALL is tried before DISTINCT; at most one is taken.
    result_ = consumeToken(builder_, SQLITE_ALL);
    if (!result_) result_ = consumeToken(builder_, SQLITE_DISTINCT);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /*
  select statement:
      query_expression
  */
  public static boolean select_statement(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "select_statement")) return false;
    // Named first-token test over "(" and SELECT, so dml_statement moves on cheaply for other
    // statements.
    if (!nextTokenIs(builder_, "<select statement>", SQLITE_LEFT_PAREN, SQLITE_SELECT)) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_, level_, _NONE_, "<select statement>");
    // The statement node wraps exactly one query expression, compound operators and tail included.
    result_ = query_expression(builder_, level_ + 1);
    exit_section_(builder_, level_, marker_, SQLITE_SELECT_STATEMENT, result_, false, null);
    return result_;
  }

  /*
  select target:
      value_expression select_alias_definition?
  */
  static boolean select_target(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "select_target")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    // No node type: the expression, or the alias node that wraps it, becomes a direct child of the
    // select clause.
    result_ = SqliteExpressionParsing.value_expression(builder_, level_ + 1);
    result_ = result_ && select_target_1(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // select_alias_definition?
  private static boolean select_target_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "select_target_1")) return false;
    // Optional alias; select_alias_definition's lookahead keeps clause keywords from being
    // swallowed here.
    select_alias_definition(builder_, level_ + 1);
    return true;
  }

  /*
  select target list:
      select_target ("," select_target)*
  */
  static boolean select_target_list(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "select_target_list")) return false;
    boolean result_ = false, pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, _NONE_);
    // Pinned after the first target, so later broken items are reported without undoing the list;
    // the list has no node of its own.
    result_ = select_target(builder_, level_ + 1);
    pinned_ = result_;
    result_ = result_ && select_target_list_1(builder_, level_ + 1);
    exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  // ("," select_target)*
  private static boolean select_target_list_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "select_target_list_1")) return false;
    // Repeats comma-separated targets until a pass fails or consumes nothing.
    int pos_ = current_position_(builder_);
    while (true) {
      if (!select_target_list_1_0(builder_, level_ + 1)) break;
      if (!empty_element_parsed_guard_(builder_, "select_target_list_1", pos_)) break;
      pos_ = current_position_(builder_);
    }
    return true;
  }

  // "," select_target
  private static boolean select_target_list_1_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "select_target_list_1_0")) return false;
    boolean result_ = false, pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, _NONE_);
    // Pinned after the comma: in SELECT a, FROM t, if no target can be read at FROM, the comma
    // stays with an error, the next pass fails on FROM, and the FROM clause is still parsed.
    result_ = consumeToken(builder_, SQLITE_COMMA);
    pinned_ = result_;
    result_ = result_ && select_target(builder_, level_ + 1);
    exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  /*
  set assignment:
      simple_expression { pin = 1 }
      "=" value_expression
  */
  public static boolean set_assignment(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "set_assignment")) return false;
    // No first-token test; the left side is read by parseSimpleExpression with the extra argument
    // 1 as given.
    boolean result_ = false, pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, _NONE_, "<set assignment>");
    result_ = parseSimpleExpression(builder_, level_ + 1, 1);
    // Pinned after the left side: a missing "=" is reported, and the right-hand value is still
    // parsed because pinned_ leads that condition.
    pinned_ = result_;
    result_ = result_ && report_error_(builder_, consumeToken(builder_, SQLITE_OP_EQ));
    result_ = pinned_ && SqliteExpressionParsing.value_expression(builder_, level_ + 1) && result_;
    exit_section_(builder_, level_, marker_, SQLITE_SET_ASSIGNMENT, result_, pinned_, null);
    return result_ || pinned_;
  }

  /*
  set clause:
      SET set_clause_list { pin = 1 }
  */
  public static boolean set_clause(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "set_clause")) return false;
    // Only SET can start the clause; update_dml_instruction reports its absence through
    // report_error_.
    if (!nextTokenIs(builder_, SQLITE_SET)) return false;
    boolean result_ = false, pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, _NONE_);
    result_ = consumeToken(builder_, SQLITE_SET);
    // Pinned after SET, so SET with no valid assignment is still a SET_CLAUSE node carrying an
    // error.
    pinned_ = result_;
    result_ = result_ && set_clause_list(builder_, level_ + 1);
    exit_section_(builder_, level_, marker_, SQLITE_SET_CLAUSE, result_, pinned_, null);
    return result_ || pinned_;
  }

  /*
  set clause list:
      { pin = 1 }
      set_assignment ("," set_assignment)*
  */
  static boolean set_clause_list(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "set_clause_list")) return false;
    boolean result_ = false, pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, _NONE_);
    // Pinned after the first assignment; the list has no node type, so each SET_ASSIGNMENT sits
    // directly under SET_CLAUSE.
    result_ = set_assignment(builder_, level_ + 1);
    pinned_ = result_;
    result_ = result_ && set_clause_list_1(builder_, level_ + 1);
    exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  // ("," set_assignment)*
  private static boolean set_clause_list_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "set_clause_list_1")) return false;
    // Repeats comma-separated assignments until a pass fails or consumes nothing.
    int pos_ = current_position_(builder_);
    while (true) {
      if (!set_clause_list_1_0(builder_, level_ + 1)) break;
      if (!empty_element_parsed_guard_(builder_, "set_clause_list_1", pos_)) break;
      pos_ = current_position_(builder_);
    }
    return true;
  }

  // "," set_assignment
  private static boolean set_clause_list_1_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "set_clause_list_1_0")) return false;
    boolean result_ = false, pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, _NONE_);
    // Pinned after the comma: a trailing comma without an assignment is kept with an error instead
    // of being rolled back.
    result_ = consumeToken(builder_, SQLITE_COMMA);
    pinned_ = result_;
    result_ = result_ && set_assignment(builder_, level_ + 1);
    exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  /*
  simple query expression:
      select_clause table_expression
  */
  public static boolean simple_query_expression(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "simple_query_expression")) return false;
    // First-token test on SELECT; the parenthesized form of a query is handled by query_primary
    // instead.
    if (!nextTokenIs(builder_, SQLITE_SELECT)) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    // select_clause is pinned once SELECT is consumed and table_expression only calls optional
    // parts, so after the SELECT test this rule matches unless a recursion guard refuses.
    result_ = select_clause(builder_, level_ + 1);
    result_ = result_ && table_expression(builder_, level_ + 1);
    exit_section_(builder_, marker_, SQLITE_SIMPLE_QUERY_EXPRESSION, result_);
    return result_;
  }

  /*
  table expression:
      from_clause? where_clause? (
          group_by_clause (
              having_clause
          )?
      )?
  */
  public static boolean table_expression(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "table_expression")) return false;
    boolean result_ = false;
    // _COLLAPSE_ drops the TABLE_EXPRESSION wrapper when it would hold a single child. A bare
    // SELECT 1 has none of the four clauses and still matches, since every part is optional.
    Marker marker_ = enter_section_(builder_, level_, _COLLAPSE_, "<table expression>");
    // Clause order is fixed as FROM, WHERE, then GROUP BY with optional HAVING. HAVING counts only
    // after GROUP BY: in SELECT 1 WHERE x HAVING y, HAVING is left unread by this rule.
    result_ = table_expression_0(builder_, level_ + 1);
    result_ = result_ && table_expression_1(builder_, level_ + 1);
    result_ = result_ && table_expression_2(builder_, level_ + 1);
    exit_section_(builder_, level_, marker_, SQLITE_TABLE_EXPRESSION, result_, false, null);
    return result_;
  }

  // from_clause?
  private static boolean table_expression_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "table_expression_0")) return false;
    // Optional FROM; result ignored.
    from_clause(builder_, level_ + 1);
    return true;
  }

  // where_clause?
  private static boolean table_expression_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "table_expression_1")) return false;
    // Optional WHERE; result ignored.
    where_clause(builder_, level_ + 1);
    return true;
  }

  // (
  //             group_by_clause (
  //                 having_clause
  //             )?
  //         )?
  private static boolean table_expression_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "table_expression_2")) return false;
    // The GROUP BY group is optional as a whole.
    table_expression_2_0(builder_, level_ + 1);
    return true;
  }

  // group_by_clause (
  //     having_clause
  // )?
  private static boolean table_expression_2_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "table_expression_2_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    // HAVING is tried only after GROUP BY matched.
    result_ = group_by_clause(builder_, level_ + 1);
    result_ = result_ && table_expression_2_0_1(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // having_clause?
  private static boolean table_expression_2_0_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "table_expression_2_0_1")) return false;
    // Optional HAVING; result ignored.
    having_clause(builder_, level_ + 1);
    return true;
  }

  /*
  table factor:
      parenthesized_join_expression from_alias_definition?
      | table_reference from_alias_definition? indexed_by_clause?
  */
  static boolean table_factor(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "table_factor")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    // The parenthesized form is tried first and is pinned at "(", so a leading parenthesis always
    // commits to it. That form takes only an alias; INDEXED BY is accepted only after a plain
    // table reference.
    result_ = table_factor_0(builder_, level_ + 1);
    if (!result_) result_ = table_factor_1(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // parenthesized_join_expression from_alias_definition?
  private static boolean table_factor_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "table_factor_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    // An alias may follow the closing parenthesis, as in (SELECT ...) AS s.
    result_ = parenthesized_join_expression(builder_, level_ + 1);
    result_ = result_ && table_factor_0_1(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // from_alias_definition?
  private static boolean table_factor_0_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "table_factor_0_1")) return false;
    // Optional alias; result ignored.
    from_alias_definition(builder_, level_ + 1);
    return true;
  }

  // table_reference from_alias_definition? indexed_by_clause?
  private static boolean table_factor_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "table_factor_1")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    // Table reference, then optional alias, then optional index hint, in that order: t AS x
    // INDEXED BY i matches, t INDEXED BY i AS x leaves the alias unread.
    result_ = table_reference(builder_, level_ + 1);
    result_ = result_ && table_factor_1_1(builder_, level_ + 1);
    result_ = result_ && table_factor_1_2(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // from_alias_definition?
  private static boolean table_factor_1_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "table_factor_1_1")) return false;
    // Optional alias; result ignored.
    from_alias_definition(builder_, level_ + 1);
    return true;
  }

  // indexed_by_clause?
  private static boolean table_factor_1_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "table_factor_1_2")) return false;
    // Optional index hint; result ignored.
    indexed_by_clause(builder_, level_ + 1);
    return true;
  }

  /*
  table reference:
      table reference
  */
  public static boolean table_reference(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "table_reference")) return false;
    boolean result_ = false;
    // Wraps parseReference in a TABLE_REFERENCE node that _COLLAPSE_ may drop over a single child.
    // The delete, insert and update rules call parseReference directly and never pass through this
    // rule.
    Marker marker_ = enter_section_(builder_, level_, _COLLAPSE_, "<table reference>");
    result_ = parseReference(builder_, level_ + 1, SQL_TABLE_REFERENCE);
    exit_section_(builder_, level_, marker_, SQLITE_TABLE_REFERENCE, result_, false, null);
    return result_;
  }

  /*
  union expression:
      { pin = 1 }
      union_op query_factor
  */
  public static boolean union_expression(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "union_expression")) return false;
    // Named first-token test over EXCEPT and UNION so query_expression_1's loop stops cheaply.
    if (!nextTokenIs(builder_, "<union expression>", SQLITE_EXCEPT, SQLITE_UNION)) return false;
    boolean result_ = false, pinned_ = false;
    // The _LEFT_ frame nests the operand already parsed: a UNION b EXCEPT c yields ((a UNION b)
    // EXCEPT c). The right operand is a query_factor, so any INTERSECT chain on that side groups
    // first.
    Marker marker_ = enter_section_(builder_, level_, _LEFT_, "<union expression>");
    result_ = union_op(builder_, level_ + 1);
    // Pinned after the operator, so UNION with no query after it is kept as a UNION_EXPRESSION
    // with an error.
    pinned_ = result_;
    result_ = result_ && query_factor(builder_, level_ + 1);
    exit_section_(builder_, level_, marker_, SQLITE_UNION_EXPRESSION, result_, pinned_, null);
    return result_ || pinned_;
  }

  /*
  union op:
      UNION ALL?
    | EXCEPT
  */
  static boolean union_op(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "union_op")) return false;
    // Only UNION or EXCEPT can start the operator.
    if (!nextTokenIs(builder_, "", SQLITE_EXCEPT, SQLITE_UNION)) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    // UNION, optionally with ALL, is tried before EXCEPT; EXCEPT takes no ALL here.
    result_ = union_op_0(builder_, level_ + 1);
    if (!result_) result_ = consumeToken(builder_, SQLITE_EXCEPT);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // UNION ALL?
  private static boolean union_op_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "union_op_0")) return false;
    boolean result_ = false;
    Marker marker_ = enter_section_(builder_);
    // ALL is tried only after UNION matched.
    result_ = consumeToken(builder_, SQLITE_UNION);
    result_ = result_ && union_op_0_1(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // ALL?
  private static boolean union_op_0_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "union_op_0_1")) return false;
    // Optional ALL; result ignored.
    consumeToken(builder_, SQLITE_ALL);
    return true;
  }

  /*
  update dml instruction:
      { pin = 1 }
      table reference
      indexed by clause?
      set clause
      where_clause?
  */
  public static boolean update_dml_instruction(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "update_dml_instruction")) return false;
    // No first-token test: the instruction begins with the table name, which update_statement has
    // already reached after UPDATE and any OR action.
    boolean result_ = false, pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, _NONE_, "<update dml instruction>");
    result_ = parseReference(builder_, level_ + 1, SQL_TABLE_REFERENCE);
    // Pinned after the table reference. Both the index hint and SET clause go through
    // report_error_, so UPDATE t WHERE x reports the missing SET yet still parses the WHERE
    // clause, since pinned_ leads each later condition.
    pinned_ = result_;
    result_ = result_ && report_error_(builder_, update_dml_instruction_1(builder_, level_ + 1));
    result_ = pinned_ && report_error_(builder_, set_clause(builder_, level_ + 1)) && result_;
    result_ = pinned_ && update_dml_instruction_3(builder_, level_ + 1) && result_;
    exit_section_(builder_, level_, marker_, SQLITE_DML_INSTRUCTION, result_, pinned_, null);
    return result_ || pinned_;
  }

  // indexed by clause?
  private static boolean update_dml_instruction_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "update_dml_instruction_1")) return false;
    // Optional index hint; result ignored.
    indexed_by_clause(builder_, level_ + 1);
    return true;
  }

  // where_clause?
  private static boolean update_dml_instruction_3(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "update_dml_instruction_3")) return false;
    // Optional WHERE; result ignored.
    where_clause(builder_, level_ + 1);
    return true;
  }

  /*
  update statement:
      UPDATE
      fallback_clause?
      update dml instruction
  */
  public static boolean update_statement(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "update_statement")) return false;
    // Only UPDATE can start the statement.
    if (!nextTokenIs(builder_, SQLITE_UPDATE)) return false;
    boolean result_ = false, pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, _NONE_);
    result_ = consumeToken(builder_, SQLITE_UPDATE);
    // The optional OR action always returns true, so pinned_ is in effect set right after UPDATE;
    // UPDATE OR IGNORE t SET a = 1 passes through the fallback clause first.
    result_ = result_ && update_statement_1(builder_, level_ + 1);
    // Pinned here, so UPDATE with a broken instruction is kept as an UPDATE_STATEMENT with errors
    // rather than rolled back.
    pinned_ = result_;
    result_ = result_ && update_dml_instruction(builder_, level_ + 1);
    exit_section_(builder_, level_, marker_, SQLITE_UPDATE_STATEMENT, result_, pinned_, null);
    return result_ || pinned_;
  }

  // fallback_clause?
  private static boolean update_statement_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "update_statement_1")) return false;
    // Optional OR action; result ignored.
    fallback_clause(builder_, level_ + 1);
    return true;
  }

  /*
  using clause:
      USING column list
  */
  public static boolean using_clause(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "using_clause")) return false;
    // Reached only after ON failed in join_expression_2_0; only USING can start it.
    if (!nextTokenIs(builder_, SQLITE_USING)) return false;
    boolean result_ = false, pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, _NONE_);
    result_ = consumeToken(builder_, SQLITE_USING);
    // Pinned after USING; a missing or broken column list is reported while the clause is still
    // returned as matched.
    pinned_ = result_;
    result_ = result_ && column_list_as_ref_list(builder_, level_ + 1);
    exit_section_(builder_, level_, marker_, SQLITE_USING_CLAUSE, result_, pinned_, null);
    return result_ || pinned_;
  }

  /*
  values expression:
      VALUES row_constructor
  */
  public static boolean values_expression(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "values_expression")) return false;
    // Only VALUES can start it, so insert_dml_instruction_1 falls through to the SELECT
    // alternative quickly.
    if (!nextTokenIs(builder_, SQLITE_VALUES)) return false;
    boolean result_ = false;
    // Unpinned: VALUES with no row after it is rolled back entirely, and the next alternative,
    // simple_query_expression, then fails on its SELECT test.
    Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, SQLITE_VALUES);
    result_ = result_ && row_constructor(builder_, level_ + 1);
    exit_section_(builder_, marker_, SQLITE_VALUES_EXPRESSION, result_);
    return result_;
  }

  /*
  where clause:
      WHERE value_expression
  */
  public static boolean where_clause(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "where_clause")) return false;
    // Shared by the delete, update and query rules; only WHERE can start it.
    if (!nextTokenIs(builder_, SQLITE_WHERE)) return false;
    boolean result_ = false, pinned_ = false;
    Marker marker_ = enter_section_(builder_, level_, _NONE_);
    result_ = consumeToken(builder_, SQLITE_WHERE);
    // Pinned after WHERE, so WHERE with a broken condition still yields a WHERE_CLAUSE node
    // carrying an error.
    pinned_ = result_;
    result_ = result_ && SqliteExpressionParsing.value_expression(builder_, level_ + 1);
    exit_section_(builder_, level_, marker_, SQLITE_WHERE_CLAUSE, result_, pinned_, null);
    return result_ || pinned_;
  }

}
