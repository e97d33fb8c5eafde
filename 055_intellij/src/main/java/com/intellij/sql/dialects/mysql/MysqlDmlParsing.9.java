package com.intellij.sql.dialects.mysql;

import com.intellij.lang.PsiBuilder;
import com.intellij.lang.parser.GeneratedParserUtilBase;
import com.intellij.psi.tree.IElementType;
import com.intellij.sql.dialects.SqlGeneratedParserUtil;
import com.intellij.sql.psi.SqlCompositeElementTypes;

/**
 * Parsing rules for MySQL DML fragments, one static method per grammar rule. Each takes the
 * builder and the current nesting depth, and returns true when the rule matched. Every nested call
 * passes level_ + 1, so recursion_guard_ can stop runaway recursion by returning false.
 */
public class MysqlDmlParsing {

  // <table expression> ::=
  //   <from clause>
  //   [ <where clause> ]
  //   [ <group by clause> ]
  //   [ <having clause> ]
  public static boolean table_expression(final PsiBuilder builder_, final int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "table_expression")) return false;
    // A cheap look-ahead on FROM rejects the rule before a marker is opened, so non-matching input
    // costs no rollback.
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, MysqlTypes.MYSQL_FROM)) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = from_clause(builder_, level_ + 1);
    // Each step runs only if the previous one succeeded. The optional WHERE, GROUP BY and HAVING
    // wrappers return true even when their clause is absent, so only FROM or the recursion guard
    // can fail this rule.
    result_ = result_ && table_expression_1(builder_, level_ + 1);
    result_ = result_ && table_expression_2(builder_, level_ + 1);
    result_ = result_ && table_expression_3(builder_, level_ + 1);
    // On success the whole span becomes a MYSQL_TABLE_EXPRESSION node. On failure the builder
    // rolls back to the marker.
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, MysqlTypes.MYSQL_TABLE_EXPRESSION, result_);
    return result_;
  }

  /**
   * Optional wrapper: the result of where_clause is ignored, so a missing WHERE is not a failure.
   */
  private static boolean table_expression_1(final PsiBuilder builder_, final int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "table_expression_1")) return false;
    where_clause(builder_, level_ + 1);
    return true;
  }

  private static boolean table_expression_2(final PsiBuilder builder_, final int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "table_expression_2")) return false;
    group_by_clause(builder_, level_ + 1);
    return true;
  }

  private static boolean table_expression_3(final PsiBuilder builder_, final int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "table_expression_3")) return false;
    having_clause(builder_, level_ + 1);
    return true;
  }

  /**
   *   <table_factor>   ::=
   *       <simple table expression> [ <from alias> ] [ <index_hint_list> ]
   *     | <parenthesized table expression> [ <from alias> ]
   */
  static boolean table_factor(final PsiBuilder builder_, final int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "table_factor")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    // The simple form is tried first. If it fails, the rollback in exit_section_ puts the builder
    // back on the same token for the parenthesized form.
    result_ = table_factor_0(builder_, level_ + 1);
    if (!result_) result_ = table_factor_1(builder_, level_ + 1);
    // With a null element type, this section adds no node of its own. It only groups the
    // alternatives for rollback.
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // <simple table expression> [ <from alias> ] [ <index_hint_list> ]
  private static boolean table_factor_0(final PsiBuilder builder_, final int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "table_factor_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = simple_table_expression(builder_, level_ + 1);
    // Alias and index hints are both optional, so once a simple table expression matches, this
    // branch succeeds.
    result_ = result_ && table_factor_0_1(builder_, level_ + 1);
    result_ = result_ && table_factor_0_2(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  private static boolean table_factor_0_1(final PsiBuilder builder_, final int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "table_factor_0_1")) return false;
    from_alias_definition(builder_, level_ + 1);
    return true;
  }

  private static boolean table_factor_0_2(final PsiBuilder builder_, final int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "table_factor_0_2")) return false;
    index_hint_option_list(builder_, level_ + 1);
    return true;
  }

  // <parenthesized table expression> [ <from alias> ]
  private static boolean table_factor_1(final PsiBuilder builder_, final int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "table_factor_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    // Only the alias may follow a parenthesized table expression here, not an index hint list.
    result_ = parenthesized_table_expression(builder_, level_ + 1);
    result_ = result_ && table_factor_1_1(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  private static boolean table_factor_1_1(final PsiBuilder builder_, final int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "table_factor_1_1")) return false;
    from_alias_definition(builder_, level_ + 1);
    return true;
  }

  /**
   *   <table_op_tail>  :: [ order_by_clause [ limit_clause ] | limit_clause [ order_by_clause ] ]
   */
  static boolean table_op_tail(final PsiBuilder builder_, final int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "table_op_tail")) return false;
    // The result is ignored, so the tail is fully optional and this rule succeeds even on an empty
    // tail.
    table_op_tail_0(builder_, level_ + 1);
    return true;
  }

  private static boolean table_op_tail_0(final PsiBuilder builder_, final int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "table_op_tail_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    // Both orders are accepted: ORDER BY then an optional LIMIT, or LIMIT then an optional ORDER
    // BY. Each clause appears at most once.
    result_ = table_op_tail_0_0(builder_, level_ + 1);
    if (!result_) result_ = table_op_tail_0_1(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  private static boolean table_op_tail_0_0(final PsiBuilder builder_, final int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "table_op_tail_0_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = order_by_clause(builder_, level_ + 1);
    result_ = result_ && table_op_tail_0_0_1(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  private static boolean table_op_tail_0_0_1(final PsiBuilder builder_, final int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "table_op_tail_0_0_1")) return false;
    limit_clause(builder_, level_ + 1);
    return true;
  }

  private static boolean table_op_tail_0_1(final PsiBuilder builder_, final int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "table_op_tail_0_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = limit_clause(builder_, level_ + 1);
    result_ = result_ && table_op_tail_0_1_1(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  private static boolean table_op_tail_0_1_1(final PsiBuilder builder_, final int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "table_op_tail_0_1_1")) return false;
    order_by_clause(builder_, level_ + 1);
    return true;
  }

  /**
   * <table_reference> [ <table_alias> ]
   */
  static boolean table_or_table_alias(final PsiBuilder builder_, final int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "table_or_table_alias")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    // This succeeds or fails with the table reference alone, because the alias wrapper always
    // returns true.
    result_ = SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_TABLE_REFERENCE);
    result_ = result_ && table_or_table_alias_1(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  private static boolean table_or_table_alias_1(final PsiBuilder builder_, final int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "table_or_table_alias_1")) return false;
    table_alias_definition(builder_, level_ + 1);
    return true;
  }

  static boolean table_ref_with_partition(final PsiBuilder builder_, final int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "table_ref_with_partition")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    // Same shape as table_or_table_alias, with an optional partition clause after the table name
    // instead of an alias.
    result_ = SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_TABLE_REFERENCE);
    result_ = result_ && table_ref_with_partition_1(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  private static boolean table_ref_with_partition_1(final PsiBuilder builder_, final int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "table_ref_with_partition_1")) return false;
    partition_clause(builder_, level_ + 1);
    return true;
  }

  public static boolean table_reference(final PsiBuilder builder_, final int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "table_reference")) return false;
    boolean result_ = false;
    // The section is marked collapsible, and "<table reference>" is the name shown in
    // expected-token error messages.
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_, level_, GeneratedParserUtilBase._COLLAPSE_, "<table reference>");
    result_ = SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_TABLE_REFERENCE);
    SqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, MysqlTypes.MYSQL_TABLE_REFERENCE, result_, false, null);
    return result_;
  }

  // <table_references> ::= <comma join expression>
  static boolean table_references(final PsiBuilder builder_, final int level_) {
    // There is no recursion guard here because this rule only delegates. The guard in
    // comma_join_expression still sees the deeper level.
    return comma_join_expression(builder_, level_ + 1);
  }

  public static boolean truncate_table_statement(final PsiBuilder builder_, final int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "truncate_table_statement")) return false;
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, MysqlTypes.MYSQL_TRUNCATE)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    // _NONE_ gives the section its own marker with no special placement, so the pin can take
    // effect at exit.
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_, level_, GeneratedParserUtilBase._NONE_, null);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, MysqlTypes.MYSQL_TRUNCATE);
    result_ = result_ && truncate_table_statement_1(builder_, level_ + 1);
    // The pin is set after TRUNCATE and the optional TABLE. From then on, a missing table
    // reference still leaves a MYSQL_TRUNCATE_TABLE_STATEMENT node, and the rule reports success
    // so callers do not backtrack.
    pinned_ = result_;
    result_ = result_ && SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_TABLE_REFERENCE);
    SqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, MysqlTypes.MYSQL_TRUNCATE_TABLE_STATEMENT, result_, pinned_, null);
    // When pinned, the method returns true even if the table reference failed.
    return result_ || pinned_;
  }

  private static boolean truncate_table_statement_1(final PsiBuilder builder_, final int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "truncate_table_statement_1")) return false;
    // TABLE is optional: the consumeToken result is ignored.
    SqlGeneratedParserUtil.consumeToken(builder_, MysqlTypes.MYSQL_TABLE);
    return true;
  }

  public static boolean union_expression(final PsiBuilder builder_, final int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "union_expression")) return false;
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, MysqlTypes.MYSQL_UNION)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    // _LEFT_ makes the section reach back over the element already built before UNION. The
    // resulting MYSQL_UNION_EXPRESSION holds the left operand, the operator and the right query.
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_, level_, GeneratedParserUtilBase._LEFT_, null);
    result_ = union_op(builder_, level_ + 1);
    // Pinned on the union operator, so a missing right-hand query still keeps the node and returns
    // true.
    pinned_ = result_;
    result_ = result_ && query_primary(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, MysqlTypes.MYSQL_UNION_EXPRESSION, result_, pinned_, null);
    return result_ || pinned_;
  }

  // <union op>
  static boolean union_op(final PsiBuilder builder_, final int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "union_op")) return false;
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, MysqlTypes.MYSQL_UNION)) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, MysqlTypes.MYSQL_UNION);
    // Runs only after UNION was consumed, for the optional ALL or DISTINCT.
    result_ = result_ && all_distinct(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  public static boolean update_dml_instruction(final PsiBuilder builder_, final int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "update_dml_instruction")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    // This rule has no look-ahead check. table_references decides whether it starts at all, and
    // the node type is MYSQL_DML_INSTRUCTION.
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_, level_, GeneratedParserUtilBase._NONE_, "<update dml instruction>");
    result_ = table_references(builder_, level_ + 1);
    pinned_ = result_;
    // report_error_ lets a missing SET clause be reported while parsing goes on.
    result_ = result_ && SqlGeneratedParserUtil.report_error_(builder_, set_clause(builder_, level_ + 1));
    // pinned_ comes first so WHERE and the tail are still tried after a failed SET clause. result_
    // comes last so an earlier failure is not overwritten.
    result_ = pinned_ && SqlGeneratedParserUtil.report_error_(builder_, update_dml_instruction_2(builder_, level_ + 1)) && result_;
    // table_op_tail returns true unless the recursion guard trips, so this step rarely changes the
    // result.
    result_ = pinned_ && table_op_tail(builder_, level_ + 1) && result_;
    SqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, MysqlTypes.MYSQL_DML_INSTRUCTION, result_, pinned_, null);
    return result_ || pinned_;
  }

  private static boolean update_dml_instruction_2(final PsiBuilder builder_, final int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "update_dml_instruction_2")) return false;
    where_clause(builder_, level_ + 1);
    return true;
  }

  public static boolean update_statement(final PsiBuilder builder_, final int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "update_statement")) return false;
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, MysqlTypes.MYSQL_UPDATE)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_, level_, GeneratedParserUtilBase._NONE_, null);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, MysqlTypes.MYSQL_UPDATE);
    result_ = result_ && update_statement_1(builder_, level_ + 1);
    // The pin is set after UPDATE and the optional LOW_PRIORITY. From here on, the UPDATE
    // statement node is kept even if what follows is malformed.
    pinned_ = result_;
    result_ = result_ && SqlGeneratedParserUtil.report_error_(builder_, update_statement_2(builder_, level_ + 1));
    // pinned_ comes first, so the instruction part is parsed even when an earlier step set result_
    // to false.
    result_ = pinned_ && update_dml_instruction(builder_, level_ + 1) && result_;
    SqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, MysqlTypes.MYSQL_UPDATE_STATEMENT, result_, pinned_, null);
    return result_ || pinned_;
  }

  private static boolean update_statement_1(final PsiBuilder builder_, final int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "update_statement_1")) return false;
    SqlGeneratedParserUtil.consumeToken(builder_, MysqlTypes.MYSQL_LOW_PRIORITY);
    return true;
  }

  private static boolean update_statement_2(final PsiBuilder builder_, final int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "update_statement_2")) return false;
    SqlGeneratedParserUtil.consumeToken(builder_, MysqlTypes.MYSQL_IGNORE);
    return true;
  }

  // <using clause> :: USING column_list
  public static boolean using_clause(final PsiBuilder builder_, final int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "using_clause")) return false;
    // The look-ahead on USING avoids opening a section for other tokens.
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, MysqlTypes.MYSQL_USING)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_, level_, GeneratedParserUtilBase._NONE_, null);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, MysqlTypes.MYSQL_USING);
    // Pinned on USING: a missing column list still yields a MYSQL_USING_CLAUSE node and a true
    // result.
    pinned_ = result_;
    result_ = result_ && MysqlGeneratedParser.column_list_as_ref_list(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, MysqlTypes.MYSQL_USING_CLAUSE, result_, pinned_, null);
    return result_ || pinned_;
  }

  // { VALUES | VALUE } <row constructor list>
  public static boolean values_expression(final PsiBuilder builder_, final int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "values_expression")) return false;
    // The look-ahead accepts either keyword and uses "<values expression>" as the expected-token
    // name in errors.
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, "<values expression>", new IElementType[]{MysqlTypes.MYSQL_VALUE, MysqlTypes.MYSQL_VALUES})) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_, level_, GeneratedParserUtilBase._COLLAPSE_, "<values expression>");
    result_ = values_expression_0(builder_, level_ + 1);
    // Pinned on the keyword, so a missing row constructor list keeps the node and returns true.
    pinned_ = result_;
    result_ = result_ && row_constructor_list(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, MysqlTypes.MYSQL_VALUES_EXPRESSION, result_, pinned_, null);
    return result_ || pinned_;
  }

  private static boolean values_expression_0(final PsiBuilder builder_, final int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "values_expression_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    // VALUES and VALUE are separate tokens, so at most one of them can match here.
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, MysqlTypes.MYSQL_VALUES);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, MysqlTypes.MYSQL_VALUE);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  public static boolean where_clause(final PsiBuilder builder_, final int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "where_clause")) return false;
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, MysqlTypes.MYSQL_WHERE)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_, level_, GeneratedParserUtilBase._NONE_, null);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, MysqlTypes.MYSQL_WHERE);
    // Pinned on WHERE: a missing or broken condition still produces a MYSQL_WHERE_CLAUSE node.
    pinned_ = result_;
    result_ = result_ && MysqlExpressionParsing.value_expression(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, MysqlTypes.MYSQL_WHERE_CLAUSE, result_, pinned_, null);
    return result_ || pinned_;
  }

  /**
   * These Parser objects wrap rule methods so the rules can be passed where a Parser is expected.
   * Each wrapper adds one nesting level before delegating.
   */
  static final GeneratedParserUtilBase.Parser comma_row_constructor_parser_ = new GeneratedParserUtilBase.Parser() {
    @Override
    public boolean parse(final PsiBuilder builder_, final int level_) {
      return MysqlDmlParsing.comma_row_constructor(builder_, level_ + 1);
    }
  };

  static final GeneratedParserUtilBase.Parser parenthesized_table_expression_1_1_parser_ = new GeneratedParserUtilBase.Parser() {
    @Override
    public boolean parse(final PsiBuilder builder_, final int level_) {
      return MysqlDmlParsing.parenthesized_table_expression_1_1(builder_, level_ + 1);
    }
  };

  static final GeneratedParserUtilBase.Parser parenthesized_table_expression_1_2_parser_ = new GeneratedParserUtilBase.Parser() {
    @Override
    public boolean parse(final PsiBuilder builder_, final int level_) {
      return MysqlDmlParsing.parenthesized_table_expression_1_2(builder_, level_ + 1);
    }
  };

  static final GeneratedParserUtilBase.Parser table_references_parser_ = new GeneratedParserUtilBase.Parser() {
    @Override
    public boolean parse(final PsiBuilder builder_, final int level_) {
      return MysqlDmlParsing.table_references(builder_, level_ + 1);
    }
  };
}
