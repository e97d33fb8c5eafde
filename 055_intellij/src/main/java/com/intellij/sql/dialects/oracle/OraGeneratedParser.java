/*
 * Parses Oracle SQL and PL/SQL text into an IntelliJ PSI tree, using the Grammar-Kit utility calls
 * wrapped by SqlGeneratedParserUtil. parse picks a start rule from the requested root element type
 * and falls back to parsing a whole script of statements. Each grammar rule is a static method
 * that takes the shared PsiBuilder and a nesting level, opens a marker section, tries its parts in
 * order, and closes the section as a typed node, as a plain group, or by rolling back. Statements
 * are delegated in turn to the DDL, DML, other and PL/SQL parsing classes, with token-skipping
 * recovery after each statement. The remaining rules cover analytic and aggregate clauses,
 * windowing bounds and the parenthesized column and index lists that those classes call back into.
 */
package com.intellij.sql.dialects.oracle;

import com.intellij.lang.ASTNode;
import com.intellij.lang.PsiBuilder;
import com.intellij.lang.PsiParser;
import com.intellij.lang.parser.GeneratedParserUtilBase;
import com.intellij.openapi.diagnostic.Logger;
import com.intellij.psi.tree.IElementType;
import com.intellij.psi.tree.TokenSet;
import com.intellij.sql.dialects.SqlGeneratedParserUtil;
import com.intellij.sql.psi.SqlCompositeElementTypes;

import static com.intellij.sql.dialects.oracle.OraTypes.*;

/**
 * Implements PsiParser, so the platform calls parse once per tree to build. All rule methods are
 * static and keep no state between calls, so the builder passed down each call chain is the only
 * shared state.
 */
public class OraGeneratedParser implements PsiParser {
  public static final Logger LOG_ = Logger.getInstance("com.intellij.sql.dialects.oracle.OraGeneratedParser");
  public ASTNode parse(IElementType root_, PsiBuilder builder_) {
    // The builder is wrapped before any rule runs so that the utility's sections, error reporting
    // and recursion guards all work on the same adapted builder, with EXTENDS_SETS_ attached to
    // it.
    builder_ = SqlGeneratedParserUtil.adapt_builder_(root_, builder_, this, EXTENDS_SETS_);
    // The outer section spans the whole input and is closed at the end under root_, so every node
    // a rule creates ends up under a single root node.
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_, 0, 1, null);
    boolean result_;
      // Only these six root types have a dedicated start rule, which lets a fragment such as a
      // lone expression or statement be reparsed by itself. Any other root, such as a whole file,
      // takes the script path in the final branch.
      if (root_ == OraTypes.ORA_AGGREGATE_CLAUSE) {
        result_ = aggregate_clause(builder_, 0);
      }
      else if (root_ == OraTypes.ORA_ANALYTIC_CLAUSE) {
        result_ = analytic_clause(builder_, 0);
      }
      else if (root_ == OraTypes.ORA_EXPRESSION) {
        result_ = expression(builder_, 0);
      }
      else if (root_ == OraTypes.ORA_KEEP_CLAUSE) {
        result_ = keep_clause(builder_, 0);
      }
      else if (root_ == OraTypes.ORA_STATEMENT) {
        result_ = statement(builder_, 0);
      }
      else if (root_ == OraTypes.ORA_TABLE_COLUMN_LIST) {
        result_ = table_column_list(builder_, 0);
      }
      else {
        // The fallback for every root type not matched above.
        result_ = parse_root_(root_, builder_, 0);
      }
    // TRUE_CONDITION lets the root section take in any tokens the chosen rule left unconsumed, so
    // the built tree still covers the full input even when parsing stopped early.
    SqlGeneratedParserUtil.exit_section_(builder_, 0, marker_, root_, result_, true, SqlGeneratedParserUtil.TRUE_CONDITION);
    // The tree is only available after the outer section has been closed.
    return builder_.getTreeBuilt();
  }

  /**
   * Reads a sequence of statements, handing each one to statement through statement_parser_. It is
   * protected and takes root_ so that a subclass can parse other roots differently. The root_
   * argument is not used here.
   */
  protected boolean parse_root_(final IElementType root_, final PsiBuilder builder_, final int level_) {
    return SqlGeneratedParserUtil.parseScript(builder_, level_+1, statement_parser_);
  }

  /**
   * Groups of element types that are handed to adapt_builder_. The utility uses them to treat
   * types within the same set as related when it closes sections. A type may be in several sets.
   * ORA_PARENTHESIZED_QUERY_EXPRESSION, for example, is in the second, third and fourth. The last
   * set holds ORA_STATEMENT together with every concrete statement type.
   */
  public static final TokenSet[] EXTENDS_SETS_ = new TokenSet[] {
    SqlGeneratedParserUtil.create_token_set_(OraTypes.ORA_CREATE_CLUSTER_STATEMENT, OraTypes.ORA_CREATE_CONTEXT_STATEMENT, OraTypes.ORA_CREATE_CONTROLFILE_STATEMENT, OraTypes.ORA_CREATE_DATABASE_LINK_STATEMENT,
      OraTypes.ORA_CREATE_DATABASE_STATEMENT, OraTypes.ORA_CREATE_DIMENSION_STATEMENT, OraTypes.ORA_CREATE_DIRECTORY_STATEMENT, OraTypes.ORA_CREATE_DISKGROUP_STATEMENT,
      OraTypes.ORA_CREATE_EDITION_STATEMENT, OraTypes.ORA_CREATE_FLASHBACK_ARCHIVE_STATEMENT, OraTypes.ORA_CREATE_FUNCTION_STATEMENT, OraTypes.ORA_CREATE_INDEXTYPE_STATEMENT,
      OraTypes.ORA_CREATE_INDEX_STATEMENT, OraTypes.ORA_CREATE_JAVA_STATEMENT, OraTypes.ORA_CREATE_LIBRARY_STATEMENT, OraTypes.ORA_CREATE_MATERIALIZED_VIEW_STATEMENT,
      OraTypes.ORA_CREATE_OPERATOR_STATEMENT, OraTypes.ORA_CREATE_OUTLINE_STATEMENT, OraTypes.ORA_CREATE_PACKAGE_STATEMENT, OraTypes.ORA_CREATE_PFILE_STATEMENT,
      OraTypes.ORA_CREATE_PROCEDURE_STATEMENT, OraTypes.ORA_CREATE_PROFILE_STATEMENT, OraTypes.ORA_CREATE_RESTORE_POINT_STATEMENT, OraTypes.ORA_CREATE_ROLE_STATEMENT,
      OraTypes.ORA_CREATE_ROLLBACK_SEGMENT_STATEMENT, OraTypes.ORA_CREATE_SCHEMA_STATEMENT, OraTypes.ORA_CREATE_SEQUENCE_STATEMENT, OraTypes.ORA_CREATE_SPFILE_STATEMENT,
      OraTypes.ORA_CREATE_STATEMENT, OraTypes.ORA_CREATE_SYNONYM_STATEMENT, OraTypes.ORA_CREATE_TABLESPACE_STATEMENT, OraTypes.ORA_CREATE_TABLE_STATEMENT,
      OraTypes.ORA_CREATE_TRIGGER_STATEMENT, OraTypes.ORA_CREATE_TYPE_BODY_STATEMENT, OraTypes.ORA_CREATE_TYPE_STATEMENT, OraTypes.ORA_CREATE_USER_STATEMENT,
      OraTypes.ORA_CREATE_VIEW_STATEMENT),
    SqlGeneratedParserUtil.create_token_set_(OraTypes.ORA_AS_ALIAS_DEFINITION, OraTypes.ORA_COLUMN_ALIAS_DEFINITION, OraTypes.ORA_EXPLICIT_TABLE_EXPRESSION, OraTypes.ORA_EXPRESSION,
      OraTypes.ORA_FROM_ALIAS_DEFINITION, OraTypes.ORA_INDEX_FROM_ALIAS_DEFINITION, OraTypes.ORA_INTERSECT_EXPRESSION, OraTypes.ORA_JOIN_EXPRESSION,
      OraTypes.ORA_MODEL_ALIAS_DEFINITION, OraTypes.ORA_MODEL_COLUMN_ALIAS_DEFINITION, OraTypes.ORA_PARENTHESIZED_QUERY_EXPRESSION, OraTypes.ORA_PARENTHESIZED_TABLE_EXPRESSION,
      OraTypes.ORA_PIVOT_CLAUSE, OraTypes.ORA_QUERY_EXPRESSION, OraTypes.ORA_SELECT_ALIAS_DEFINITION, OraTypes.ORA_SIMPLE_QUERY_EXPRESSION,
      OraTypes.ORA_SPECIAL_LITERAL, OraTypes.ORA_TABLE_EXPRESSION, OraTypes.ORA_TABLE_REFERENCE, OraTypes.ORA_TABLE_REFERENCING_EXPRESSION,
      OraTypes.ORA_UNION_EXPRESSION, OraTypes.ORA_UNPIVOT_CLAUSE, OraTypes.ORA_VALUES_EXPRESSION),
    SqlGeneratedParserUtil.create_token_set_(OraTypes.ORA_EXPLICIT_TABLE_EXPRESSION, OraTypes.ORA_FROM_ALIAS_DEFINITION, OraTypes.ORA_INTERSECT_EXPRESSION, OraTypes.ORA_JOIN_EXPRESSION,
      OraTypes.ORA_PARENTHESIZED_QUERY_EXPRESSION, OraTypes.ORA_PARENTHESIZED_TABLE_EXPRESSION, OraTypes.ORA_PIVOT_CLAUSE, OraTypes.ORA_QUERY_EXPRESSION,
      OraTypes.ORA_SIMPLE_QUERY_EXPRESSION, OraTypes.ORA_TABLE_REFERENCE, OraTypes.ORA_TABLE_REFERENCING_EXPRESSION, OraTypes.ORA_UNION_EXPRESSION,
      OraTypes.ORA_UNPIVOT_CLAUSE, OraTypes.ORA_VALUES_EXPRESSION),
    SqlGeneratedParserUtil.create_token_set_(OraTypes.ORA_BETWEEN_EXPRESSION, OraTypes.ORA_BINARY_EXPRESSION, OraTypes.ORA_CASE_EXPRESSION, OraTypes.ORA_PARENTHESIZED_EXPRESSION,
      OraTypes.ORA_PARENTHESIZED_QUERY_EXPRESSION, OraTypes.ORA_SPECIAL_LITERAL, OraTypes.ORA_TYPE_CONSTRUCTOR_EXPRESSION, OraTypes.ORA_UNARY_EXPRESSION),
    SqlGeneratedParserUtil.create_token_set_(OraTypes.ORA_ALTER_CLUSTER_STATEMENT, OraTypes.ORA_ALTER_DATABASE_LINK_STATEMENT, OraTypes.ORA_ALTER_DATABASE_STATEMENT, OraTypes.ORA_ALTER_DIMENSION_STATEMENT,
      OraTypes.ORA_ALTER_DISKGROUP_STATEMENT, OraTypes.ORA_ALTER_FLASHBACK_ARCHIVE_STATEMENT, OraTypes.ORA_ALTER_FUNCTION_STATEMENT, OraTypes.ORA_ALTER_INDEXTYPE_STATEMENT,
      OraTypes.ORA_ALTER_INDEX_STATEMENT, OraTypes.ORA_ALTER_JAVA_STATEMENT, OraTypes.ORA_ALTER_LIBRARY_STATEMENT, OraTypes.ORA_ALTER_MATERIALIZED_VIEW_LOG_STATEMENT,
      OraTypes.ORA_ALTER_MATERIALIZED_VIEW_STATEMENT, OraTypes.ORA_ALTER_OPERATOR_STATEMENT, OraTypes.ORA_ALTER_OUTLINE_STATEMENT, OraTypes.ORA_ALTER_PACKAGE_STATEMENT,
      OraTypes.ORA_ALTER_PROCEDURE_STATEMENT, OraTypes.ORA_ALTER_PROFILE_STATEMENT, OraTypes.ORA_ALTER_RESOURCE_COST_STATEMENT, OraTypes.ORA_ALTER_ROLE_STATEMENT,
      OraTypes.ORA_ALTER_ROLLBACK_SEGMENT_STATEMENT, OraTypes.ORA_ALTER_SEQUENCE_STATEMENT, OraTypes.ORA_ALTER_SESSION_STATEMENT, OraTypes.ORA_ALTER_STATEMENT,
      OraTypes.ORA_ALTER_SYSTEM_STATEMENT, OraTypes.ORA_ALTER_TABLESPACE_STATEMENT, OraTypes.ORA_ALTER_TABLE_STATEMENT, OraTypes.ORA_ALTER_TRIGGER_STATEMENT,
      OraTypes.ORA_ALTER_TYPE_STATEMENT, OraTypes.ORA_ALTER_USER_STATEMENT, OraTypes.ORA_ALTER_VIEW_STATEMENT, OraTypes.ORA_ANALYZE_STATEMENT,
      OraTypes.ORA_ASSIGNMENT_STATEMENT, OraTypes.ORA_ASSOCIATE_STATISTICS_STATEMENT, OraTypes.ORA_AUDIT_STATEMENT, OraTypes.ORA_BLOCK_STATEMENT,
      OraTypes.ORA_CALL_STATEMENT, OraTypes.ORA_CASE_STATEMENT, OraTypes.ORA_CLOSE_STATEMENT, OraTypes.ORA_COMMENT_STATEMENT,
      OraTypes.ORA_COMMIT_STATEMENT, OraTypes.ORA_CONTINUE_STATEMENT, OraTypes.ORA_CREATE_CLUSTER_STATEMENT, OraTypes.ORA_CREATE_CONTEXT_STATEMENT,
      OraTypes.ORA_CREATE_CONTROLFILE_STATEMENT, OraTypes.ORA_CREATE_DATABASE_LINK_STATEMENT, OraTypes.ORA_CREATE_DATABASE_STATEMENT, OraTypes.ORA_CREATE_DIMENSION_STATEMENT,
      OraTypes.ORA_CREATE_DIRECTORY_STATEMENT, OraTypes.ORA_CREATE_DISKGROUP_STATEMENT, OraTypes.ORA_CREATE_EDITION_STATEMENT, OraTypes.ORA_CREATE_FLASHBACK_ARCHIVE_STATEMENT,
      OraTypes.ORA_CREATE_FUNCTION_STATEMENT, OraTypes.ORA_CREATE_INDEXTYPE_STATEMENT, OraTypes.ORA_CREATE_INDEX_STATEMENT, OraTypes.ORA_CREATE_JAVA_STATEMENT,
      OraTypes.ORA_CREATE_LIBRARY_STATEMENT, OraTypes.ORA_CREATE_MATERIALIZED_VIEW_STATEMENT, OraTypes.ORA_CREATE_OPERATOR_STATEMENT, OraTypes.ORA_CREATE_OUTLINE_STATEMENT,
      OraTypes.ORA_CREATE_PACKAGE_STATEMENT, OraTypes.ORA_CREATE_PFILE_STATEMENT, OraTypes.ORA_CREATE_PROCEDURE_STATEMENT, OraTypes.ORA_CREATE_PROFILE_STATEMENT,
      OraTypes.ORA_CREATE_RESTORE_POINT_STATEMENT, OraTypes.ORA_CREATE_ROLE_STATEMENT, OraTypes.ORA_CREATE_ROLLBACK_SEGMENT_STATEMENT, OraTypes.ORA_CREATE_SCHEMA_STATEMENT,
      OraTypes.ORA_CREATE_SEQUENCE_STATEMENT, OraTypes.ORA_CREATE_SPFILE_STATEMENT, OraTypes.ORA_CREATE_STATEMENT, OraTypes.ORA_CREATE_SYNONYM_STATEMENT,
      OraTypes.ORA_CREATE_TABLESPACE_STATEMENT, OraTypes.ORA_CREATE_TABLE_STATEMENT, OraTypes.ORA_CREATE_TRIGGER_STATEMENT, OraTypes.ORA_CREATE_TYPE_BODY_STATEMENT,
      OraTypes.ORA_CREATE_TYPE_STATEMENT, OraTypes.ORA_CREATE_USER_STATEMENT, OraTypes.ORA_CREATE_VIEW_STATEMENT, OraTypes.ORA_DDL_STATEMENT,
      OraTypes.ORA_DELETE_STATEMENT, OraTypes.ORA_DISASSOCIATE_STATISTICS_STATEMENT, OraTypes.ORA_DML_STATEMENT, OraTypes.ORA_DROP_CLUSTER_STATEMENT,
      OraTypes.ORA_DROP_CONTEXT_STATEMENT, OraTypes.ORA_DROP_DATABASE_LINK_STATEMENT, OraTypes.ORA_DROP_DATABASE_STATEMENT, OraTypes.ORA_DROP_DIMENSION_STATEMENT,
      OraTypes.ORA_DROP_DIRECTORY_STATEMENT, OraTypes.ORA_DROP_DISKGROUP_STATEMENT, OraTypes.ORA_DROP_EDITION_STATEMENT, OraTypes.ORA_DROP_FLASHBACK_ARCHIVE_STATEMENT,
      OraTypes.ORA_DROP_FUNCTION_STATEMENT, OraTypes.ORA_DROP_INDEXTYPE_STATEMENT, OraTypes.ORA_DROP_INDEX_STATEMENT, OraTypes.ORA_DROP_JAVA_STATEMENT,
      OraTypes.ORA_DROP_LIBRARY_STATEMENT, OraTypes.ORA_DROP_MATERIALIZED_VIEW_LOG_STATEMENT, OraTypes.ORA_DROP_MATERIALIZED_VIEW_STATEMENT, OraTypes.ORA_DROP_OPERATOR_STATEMENT,
      OraTypes.ORA_DROP_OUTLINE_STATEMENT, OraTypes.ORA_DROP_PACKAGE_STATEMENT, OraTypes.ORA_DROP_PROCEDURE_STATEMENT, OraTypes.ORA_DROP_PROFILE_STATEMENT,
      OraTypes.ORA_DROP_RESTORE_POINT_STATEMENT, OraTypes.ORA_DROP_ROLE_STATEMENT, OraTypes.ORA_DROP_ROLLBACK_SEGMENT_STATEMENT, OraTypes.ORA_DROP_SEQUENCE_STATEMENT,
      OraTypes.ORA_DROP_STATEMENT, OraTypes.ORA_DROP_SYNONYM_STATEMENT, OraTypes.ORA_DROP_TABLESPACE_STATEMENT, OraTypes.ORA_DROP_TABLE_STATEMENT,
      OraTypes.ORA_DROP_TRIGGER_STATEMENT, OraTypes.ORA_DROP_TYPE_BODY_STATEMENT, OraTypes.ORA_DROP_TYPE_STATEMENT, OraTypes.ORA_DROP_USER_STATEMENT,
      OraTypes.ORA_DROP_VIEW_STATEMENT, OraTypes.ORA_EXECUTE_IMMEDIATE_STATEMENT, OraTypes.ORA_EXIT_STATEMENT, OraTypes.ORA_EXPLAIN_STATEMENT,
      OraTypes.ORA_FETCH_STATEMENT, OraTypes.ORA_FLASHBACK_STATEMENT, OraTypes.ORA_FORALL_STATEMENT, OraTypes.ORA_GENERAL_PL_STATEMENT,
      OraTypes.ORA_GOTO_STATEMENT, OraTypes.ORA_GRANT_STATEMENT, OraTypes.ORA_IF_STATEMENT, OraTypes.ORA_INSERT_STATEMENT,
      OraTypes.ORA_LOCK_TABLE_STATEMENT, OraTypes.ORA_LOOP_STATEMENT, OraTypes.ORA_MERGE_STATEMENT, OraTypes.ORA_NOAUDIT_STATEMENT,
      OraTypes.ORA_NODEF_CREATE_DATABASE_STATEMENT, OraTypes.ORA_NODEF_CREATE_MATERIALIZED_VIEW_LOG_STATEMENT, OraTypes.ORA_NULL_STATEMENT, OraTypes.ORA_OPEN_STATEMENT,
      OraTypes.ORA_OTHER_STATEMENT, OraTypes.ORA_PIPE_STATEMENT, OraTypes.ORA_PROCEDURE_CALL_STATEMENT, OraTypes.ORA_PURGE_STATEMENT,
      OraTypes.ORA_RAISE_STATEMENT, OraTypes.ORA_RENAME_STATEMENT, OraTypes.ORA_RETURN_STATEMENT, OraTypes.ORA_REVOKE_STATEMENT,
      OraTypes.ORA_ROLLBACK_STATEMENT, OraTypes.ORA_SAVEPOINT_STATEMENT, OraTypes.ORA_SELECT_STATEMENT, OraTypes.ORA_SET_STATEMENT,
      OraTypes.ORA_STATEMENT, OraTypes.ORA_TRUNCATE_CLUSTER_STATEMENT, OraTypes.ORA_TRUNCATE_TABLE_STATEMENT, OraTypes.ORA_UPDATE_STATEMENT),
  };

  /* ********************************************************** */
  // WITHIN GROUP '(' order_by_clause ')'
  public static boolean aggregate_clause(PsiBuilder builder_, int level_) {
    // Each rule first checks the nesting depth and gives up past the utility's limit, which stops
    // runaway recursion on deeply nested or malformed input.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "aggregate_clause")) return false;
    // This quick look at the next token lets the rule fail before any marker is created when the
    // clause cannot start here.
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, ORA_WITHIN)) return false;
    boolean result_ = false, pinned_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_, level_, 0, null);
    // Matches the keyword pair WITHIN GROUP as a single step. Its success decides the pin below.
    result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 1, ORA_WITHIN, ORA_GROUP);
    // Once the first element has matched, the section is pinned. From then on the clause always
    // produces an ORA_AGGREGATE_CLAUSE node, and any later missing parts are reported as errors
    // instead of rolling back.
    pinned_ = result_; // pin = 1
    // A missing '(' sets result_ to false and reports an error. The next lines are gated on
    // pinned_, not result_, so they still run.
    result_ = result_ && SqlGeneratedParserUtil.report_error_(builder_, SqlGeneratedParserUtil.consumeToken(builder_, ORA_LEFT_PAREN));
    // Because result_ comes last in the condition, order_by_clause is still attempted after an
    // earlier failure. For input WITHIN GROUP ORDER BY x ), the '(' is reported missing, ORDER BY
    // x and ')' are still consumed, and the method returns true through the pin.
    result_ = pinned_ && SqlGeneratedParserUtil.report_error_(builder_, OraDmlParsing.order_by_clause(builder_, level_ + 1)) && result_;
    result_ = pinned_ && SqlGeneratedParserUtil.consumeToken(builder_, ORA_RIGHT_PAREN) && result_;
    // Closes the section as an ORA_AGGREGATE_CLAUSE node. The pinned_ flag tells the utility to
    // keep the node even when result_ is false.
    SqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, ORA_AGGREGATE_CLAUSE, result_, pinned_, null);
    // Callers see success whenever the leading keywords matched, so they do not backtrack over a
    // partly written clause.
    return result_ || pinned_;
  }

  /* ********************************************************** */
  // OVER '(' [ query_partition_clause ] [ order_by_clause [ windowing_clause ] ] ')'
  public static boolean analytic_clause(PsiBuilder builder_, int level_) {
    // Parses OVER ( [partition] [order by [windowing]] ) into an ORA_ANALYTIC_CLAUSE node, pinned
    // on OVER.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "analytic_clause")) return false;
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, ORA_OVER)) return false;
    boolean result_ = false, pinned_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_, level_, 0, null);
    // OVER alone is enough to pin. After it, the node is always built, even if the parentheses are
    // broken.
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, ORA_OVER);
    pinned_ = result_; // pin = 1
    result_ = result_ && SqlGeneratedParserUtil.report_error_(builder_, SqlGeneratedParserUtil.consumeToken(builder_, ORA_LEFT_PAREN));
    // Both optional helpers return true unless the recursion guard stops them, so in practice only
    // a missing '(' or ')' makes the clause fail. For example, OVER () parses with both parts
    // absent and result_ true.
    result_ = pinned_ && SqlGeneratedParserUtil.report_error_(builder_, analytic_clause_2(builder_, level_ + 1)) && result_;
    result_ = pinned_ && SqlGeneratedParserUtil.report_error_(builder_, analytic_clause_3(builder_, level_ + 1)) && result_;
    // The closing parenthesis has no report_error_ wrapper. Its absence still clears result_, and
    // the pinned exit keeps the node.
    result_ = pinned_ && SqlGeneratedParserUtil.consumeToken(builder_, ORA_RIGHT_PAREN) && result_;
    SqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, ORA_ANALYTIC_CLAUSE, result_, pinned_, null);
    return result_ || pinned_;
  }

  /* ********************************************************** */
  // [ query_partition_clause ]
  private static boolean analytic_clause_2(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "analytic_clause_2")) return false;
    // The partition clause is optional, so its result is ignored and this wrapper always reports
    // success.
    OraDmlParsing.query_partition_clause(builder_, level_ + 1);
    return true;
  }

  /* ********************************************************** */
  // [ order_by_clause [ windowing_clause ] ]
  private static boolean analytic_clause_3(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "analytic_clause_3")) return false;
    // Order-by and windowing are grouped in this optional part, so a windowing clause is only
    // looked for after an order-by clause.
    analytic_clause_3_0(builder_, level_ + 1);
    return true;
  }

  /* ********************************************************** */
  // order_by_clause [ windowing_clause ]
  private static boolean analytic_clause_3_0(PsiBuilder builder_, int level_) {
    // This required sequence fails, and its section rolls back, when no ORDER BY is present. The
    // optional wrapper above then simply skips it.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "analytic_clause_3_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = OraDmlParsing.order_by_clause(builder_, level_ + 1);
    // Windowing is only tried after order_by_clause succeeds. Its helper always returns true, so
    // it never turns a parsed ORDER BY into a failure.
    result_ = result_ && analytic_clause_3_0_1(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /* ********************************************************** */
  // [ windowing_clause ]
  private static boolean analytic_clause_3_0_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "analytic_clause_3_0_1")) return false;
    // windowing_clause returns false without consuming anything when neither ROWS nor RANGE comes
    // next, and that result is ignored here.
    windowing_clause(builder_, level_ + 1);
    return true;
  }

  /* ********************************************************** */
  // UNBOUNDED PRECEDING | CURRENT ROW | value_expression [ FOLLOWING | PRECEDING ]
  static boolean bound_expr1(PsiBuilder builder_, int level_) {
    // The lower bound of a BETWEEN window. The first alternative that matches wins, and a failed
    // alternative's tokens are rolled back by its own section before the next one is tried.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "bound_expr1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    // The keyword forms are tried before value_expression so that UNBOUNDED and CURRENT are taken
    // as window keywords rather than as an expression.
    result_ = SqlGeneratedParserUtil.parseTokens(builder_, 0, ORA_UNBOUNDED, ORA_PRECEDING);
    if (!result_) result_ = SqlGeneratedParserUtil.parseTokens(builder_, 0, ORA_CURRENT, ORA_ROW);
    // In the general case, for 2 PRECEDING, both keyword pairs fail, value_expression takes 2, and
    // the optional direction keyword then takes PRECEDING.
    if (!result_) result_ = bound_expr1_2(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /* ********************************************************** */
  // value_expression [ FOLLOWING | PRECEDING ]
  private static boolean bound_expr1_2(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "bound_expr1_2")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    // The bound value is parsed as a full value expression, so arithmetic such as n + 1 is
    // accepted here.
    result_ = OraExpressionParsing.value_expression(builder_, level_ + 1);
    // The direction keyword is optional here, so a bare value is accepted as a bound.
    result_ = result_ && bound_expr1_2_1(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /* ********************************************************** */
  // [ FOLLOWING | PRECEDING ]
  private static boolean bound_expr1_2_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "bound_expr1_2_1")) return false;
    // At most one of FOLLOWING or PRECEDING is consumed. Its absence is not an error.
    bound_expr1_2_1_0(builder_, level_ + 1);
    return true;
  }

  /* ********************************************************** */
  // FOLLOWING | PRECEDING
  private static boolean bound_expr1_2_1_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "bound_expr1_2_1_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    // The two keywords are tried in order. A failure leaves nothing consumed.
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, ORA_FOLLOWING);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, ORA_PRECEDING);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /* ********************************************************** */
  // UNBOUNDED FOLLOWING | CURRENT ROW | value_expression [ FOLLOWING | PRECEDING ]
  static boolean bound_expr2(PsiBuilder builder_, int level_) {
    // The upper bound after AND. It mirrors bound_expr1, but its keyword form is UNBOUNDED
    // FOLLOWING, and UNBOUNDED PRECEDING is not accepted here.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "bound_expr2")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    // With this check order, UNBOUNDED PRECEDING fails both keyword pairs and reaches
    // bound_expr2_2. There value_expression would have to accept UNBOUNDED for the input to parse.
    result_ = SqlGeneratedParserUtil.parseTokens(builder_, 0, ORA_UNBOUNDED, ORA_FOLLOWING);
    if (!result_) result_ = SqlGeneratedParserUtil.parseTokens(builder_, 0, ORA_CURRENT, ORA_ROW);
    // The value form takes the same optional FOLLOWING or PRECEDING as the lower bound.
    if (!result_) result_ = bound_expr2_2(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /* ********************************************************** */
  // value_expression [ FOLLOWING | PRECEDING ]
  private static boolean bound_expr2_2(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "bound_expr2_2")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = OraExpressionParsing.value_expression(builder_, level_ + 1);
    result_ = result_ && bound_expr2_2_1(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /* ********************************************************** */
  // [ FOLLOWING | PRECEDING ]
  private static boolean bound_expr2_2_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "bound_expr2_2_1")) return false;
    bound_expr2_2_1_0(builder_, level_ + 1);
    return true;
  }

  /* ********************************************************** */
  // FOLLOWING | PRECEDING
  private static boolean bound_expr2_2_1_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "bound_expr2_2_1_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, ORA_FOLLOWING);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, ORA_PRECEDING);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /* ********************************************************** */
  // UNBOUNDED PRECEDING | CURRENT ROW | value_expression PRECEDING
  static boolean bound_expr3(PsiBuilder builder_, int level_) {
    // The single-bound form used when there is no BETWEEN. Unlike the other two bound rules, its
    // value form requires PRECEDING.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "bound_expr3")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = SqlGeneratedParserUtil.parseTokens(builder_, 0, ORA_UNBOUNDED, ORA_PRECEDING);
    if (!result_) result_ = SqlGeneratedParserUtil.parseTokens(builder_, 0, ORA_CURRENT, ORA_ROW);
    // For ROWS 3 PRECEDING this path takes 3 and then the mandatory PRECEDING. For ROWS 3 alone,
    // the section fails and rolls back, and windowing_clause is left pinned with an error.
    if (!result_) result_ = bound_expr3_2(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /* ********************************************************** */
  // value_expression PRECEDING
  private static boolean bound_expr3_2(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "bound_expr3_2")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = OraExpressionParsing.value_expression(builder_, level_ + 1);
    // The keyword is required, so a value followed by FOLLOWING fails this alternative.
    result_ = result_ && SqlGeneratedParserUtil.consumeToken(builder_, ORA_PRECEDING);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /* ********************************************************** */
  // charsetRef | string
  static boolean charset_ref(PsiBuilder builder_, int level_) {
    // Accepts either a charset reference or a string literal, trying the reference first.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "charset_ref")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    // On success this creates a reference node of SQL_CHARSET_REFERENCE type.
    result_ = SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_CHARSET_REFERENCE);
    if (!result_) result_ = SqlGeneratedParserUtil.parseString(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /* ********************************************************** */
  // column_short_ref (comma column_short_ref) *
  static boolean column_list(PsiBuilder builder_, int level_) {
    // A comma-separated list of short column references. It creates no node of its own, so the
    // references become children of the caller's node.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "column_list")) return false;
    boolean result_ = false, pinned_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_, level_, 0, null);
    // The first reference pins the list. If it is absent, nothing is consumed and the list fails.
    result_ = SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_COLUMN_SHORT_REFERENCE);
    pinned_ = result_; // pin = 1
    // The repetition helper always returns true, so once the first reference matches the list
    // succeeds.
    result_ = result_ && column_list_1(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  // (comma column_short_ref) *
  private static boolean column_list_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "column_list_1")) return false;
    // Each pass parses one comma-and-reference pair. The loop stops at the first pass that fails
    // or makes no progress.
    while (true) {
      int pos_ = SqlGeneratedParserUtil.current_position_(builder_);
      if (!column_list_1_0(builder_, level_ + 1)) break;
      // This guard breaks the loop when an iteration reported success without advancing, which
      // would otherwise loop forever.
      if (!SqlGeneratedParserUtil.empty_element_parsed_guard_(builder_, "column_list_1", pos_)) break;
    }
    return true;
  }

  // comma column_short_ref
  private static boolean column_list_1_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "column_list_1_0")) return false;
    boolean result_ = false, pinned_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_, level_, 0, null);
    // The comma pins the pair. Input a, ) consumes the comma, reports the missing reference and
    // still returns true, and the next pass then finds no comma and ends the loop.
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, ORA_COMMA);
    pinned_ = result_; // pin = 1
    // Only reached after a comma. A failure here is kept as an error under the pin.
    result_ = result_ && SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_COLUMN_SHORT_REFERENCE);
    SqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    // Returning true through the pin keeps the dangling comma in the tree. This works because the
    // position has moved, which satisfies the empty-element guard.
    return result_ || pinned_;
  }

  /* ********************************************************** */
  // '(' column_long_list ')'
  public static boolean column_list_as_long_ref_list(PsiBuilder builder_, int level_) {
    // Wraps column_long_list in parentheses as an ORA_REFERENCE_LIST node, pinned on '('.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "column_list_as_long_ref_list")) return false;
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, ORA_LEFT_PAREN)) return false;
    boolean result_ = false, pinned_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_, level_, 0, null);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, ORA_LEFT_PAREN);
    pinned_ = result_; // pin = 1
    result_ = result_ && SqlGeneratedParserUtil.report_error_(builder_, column_long_list(builder_, level_ + 1));
    result_ = pinned_ && SqlGeneratedParserUtil.consumeToken(builder_, ORA_RIGHT_PAREN) && result_;
    // This rule, column_list_as_ref_list and index_column_list_as_ref_list all produce the same
    // node type. They differ only in what the list items are.
    SqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, ORA_REFERENCE_LIST, result_, pinned_, null);
    return result_ || pinned_;
  }

  /* ********************************************************** */
  // '(' column_list ')'
  public static boolean column_list_as_ref_list(PsiBuilder builder_, int level_) {
    // The same shape as the rule above, but its items are short column references.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "column_list_as_ref_list")) return false;
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, ORA_LEFT_PAREN)) return false;
    boolean result_ = false, pinned_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_, level_, 0, null);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, ORA_LEFT_PAREN);
    pinned_ = result_; // pin = 1
    // If the list fails, for example ( ) with no column, an error is reported. The closing
    // parenthesis is still looked for because the rule is pinned.
    result_ = result_ && SqlGeneratedParserUtil.report_error_(builder_, column_list(builder_, level_ + 1));
    result_ = pinned_ && SqlGeneratedParserUtil.consumeToken(builder_, ORA_RIGHT_PAREN) && result_;
    SqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, ORA_REFERENCE_LIST, result_, pinned_, null);
    return result_ || pinned_;
  }

  /* ********************************************************** */
  // column_ref (comma column_ref) *
  static boolean column_long_list(PsiBuilder builder_, int level_) {
    // The same list shape as column_list, but each item is a full SQL_COLUMN_REFERENCE instead of
    // a short one.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "column_long_list")) return false;
    boolean result_ = false, pinned_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_, level_, 0, null);
    // The first reference pins the list. The loop helper below then repeats comma-separated
    // references, guarding against no progress in the same way as column_list_1.
    result_ = SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_COLUMN_REFERENCE);
    pinned_ = result_; // pin = 1
    result_ = result_ && column_long_list_1(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  // (comma column_ref) *
  private static boolean column_long_list_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "column_long_list_1")) return false;
    while (true) {
      int pos_ = SqlGeneratedParserUtil.current_position_(builder_);
      if (!column_long_list_1_0(builder_, level_ + 1)) break;
      if (!SqlGeneratedParserUtil.empty_element_parsed_guard_(builder_, "column_long_list_1", pos_)) break;
    }
    return true;
  }

  // comma column_ref
  private static boolean column_long_list_1_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "column_long_list_1_0")) return false;
    boolean result_ = false, pinned_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_, level_, 0, null);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, ORA_COMMA);
    pinned_ = result_; // pin = 1
    result_ = result_ && SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_COLUMN_REFERENCE);
    SqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  /* ********************************************************** */
  // !(')' | comma | ';')
  static boolean comma_paren_semicolon_recover(PsiBuilder builder_, int level_) {
    // A lookahead predicate for error recovery. It is true while the next token is not ')', a
    // comma or a statement separator, so the tokens it skips end just before one of those.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "comma_paren_semicolon_recover")) return false;
    boolean result_ = false;
    // Modifier 16 marks the section as a negated predicate, matching the leading '!' in the
    // grammar line. Whatever the inner rule matches is not kept.
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_, level_, 16, null);
    // The result is inverted. Finding a stop token makes the predicate false, which ends recovery.
    result_ = !comma_paren_semicolon_recover_0(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, null, result_, false, null);
    return result_;
  }

  // ')' | comma | ';'
  private static boolean comma_paren_semicolon_recover_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "comma_paren_semicolon_recover_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    // consumeTokenFast matches without adding the token to the expected list used in error
    // messages, which suits a recovery check.
    result_ = SqlGeneratedParserUtil.consumeTokenFast(builder_, ORA_RIGHT_PAREN);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeTokenFast(builder_, ORA_COMMA);
    // The last argument is false, as in statement_recover_0. The separator form is decided inside
    // the utility class.
    if (!result_) result_ = SqlGeneratedParserUtil.parseStatementSeparator(builder_, level_ + 1, false);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /* ********************************************************** */
  // levelReference
  static boolean dimenstion_attribute_ref(PsiBuilder builder_, int level_) {
    // There is no recursion guard or section. The rule is a single reference of the level
    // reference type from OracleElementTypes.Extra.
    return SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, OracleElementTypes.Extra.ORA_LEVEL_REFERENCE);
  }

  /* ********************************************************** */
  // empty expression node
  public static boolean expression(PsiBuilder builder_, int level_) {
    // Builds an empty ORA_EXPRESSION node at the current position and consumes no tokens. It
    // always succeeds, so parse returns a tree whose only content is this placeholder, plus any
    // tokens the root section takes in.
    builder_.mark().done(ORA_EXPRESSION);
    return true;
  }

  /* ********************************************************** */
  // index_column_ref (comma index_column_ref) *
  static boolean index_column_list(PsiBuilder builder_, int level_) {
    // A comma-separated list of index column entries. Each entry is an expression with an optional
    // sort direction, so items may be function calls as well as plain column names.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "index_column_list")) return false;
    boolean result_ = false, pinned_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_, level_, 0, null);
    // The first entry pins the list. The remaining entries are read by a progress-guarded loop
    // with comma pins, as in column_list.
    result_ = index_column_ref(builder_, level_ + 1);
    pinned_ = result_; // pin = 1
    result_ = result_ && index_column_list_1(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  // (comma index_column_ref) *
  private static boolean index_column_list_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "index_column_list_1")) return false;
    while (true) {
      int pos_ = SqlGeneratedParserUtil.current_position_(builder_);
      if (!index_column_list_1_0(builder_, level_ + 1)) break;
      if (!SqlGeneratedParserUtil.empty_element_parsed_guard_(builder_, "index_column_list_1", pos_)) break;
    }
    return true;
  }

  // comma index_column_ref
  private static boolean index_column_list_1_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "index_column_list_1_0")) return false;
    boolean result_ = false, pinned_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_, level_, 0, null);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, ORA_COMMA);
    pinned_ = result_; // pin = 1
    result_ = result_ && index_column_ref(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  /* ********************************************************** */
  // '(' index_column_list ')'
  public static boolean index_column_list_as_ref_list(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "index_column_list_as_ref_list")) return false;
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, ORA_LEFT_PAREN)) return false;
    boolean result_ = false, pinned_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_, level_, 0, null);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, ORA_LEFT_PAREN);
    pinned_ = result_; // pin = 1
    result_ = result_ && SqlGeneratedParserUtil.report_error_(builder_, index_column_list(builder_, level_ + 1));
    result_ = pinned_ && SqlGeneratedParserUtil.consumeToken(builder_, ORA_RIGHT_PAREN) && result_;
    SqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, ORA_REFERENCE_LIST, result_, pinned_, null);
    return result_ || pinned_;
  }

  /* ********************************************************** */
  // value_expression ( ASC | DESC ) ?
  static boolean index_column_ref(PsiBuilder builder_, int level_) {
    // One index list entry, a value expression and then an optional ASC or DESC. It creates no
    // node of its own.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "index_column_ref")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = OraExpressionParsing.value_expression(builder_, level_ + 1);
    // The optional direction helper always returns true, so the result depends only on the
    // expression.
    result_ = result_ && index_column_ref_1(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // ( ASC | DESC ) ?
  private static boolean index_column_ref_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "index_column_ref_1")) return false;
    // At most one direction keyword is taken. Its absence is not an error.
    index_column_ref_1_0(builder_, level_ + 1);
    return true;
  }

  // ASC | DESC
  private static boolean index_column_ref_1_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "index_column_ref_1_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    // ASC is tried before DESC. A failure leaves nothing consumed.
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, ORA_ASC);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, ORA_DESC);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /* ********************************************************** */
  // Keep '(' Dense_rank (FIRST | LAST) order_by_clause ')'
  public static boolean keep_clause(PsiBuilder builder_, int level_) {
    // Parses KEEP ( DENSE_RANK FIRST|LAST order-by ) into an ORA_KEEP_CLAUSE node, pinned on KEEP.
    // After the pin, every later part is still attempted even when an earlier one is missing.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "keep_clause")) return false;
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, ORA_KEEP)) return false;
    boolean result_ = false, pinned_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_, level_, 0, null);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, ORA_KEEP);
    pinned_ = result_; // pin = 1
    result_ = result_ && SqlGeneratedParserUtil.report_error_(builder_, SqlGeneratedParserUtil.consumeToken(builder_, ORA_LEFT_PAREN));
    // DENSE_RANK is the only ranking keyword accepted here.
    result_ = pinned_ && SqlGeneratedParserUtil.report_error_(builder_, SqlGeneratedParserUtil.consumeToken(builder_, ORA_DENSE_RANK)) && result_;
    // A token other than FIRST or LAST is reported as an error, and the order-by clause is still
    // parsed after it.
    result_ = pinned_ && SqlGeneratedParserUtil.report_error_(builder_, keep_clause_3(builder_, level_ + 1)) && result_;
    result_ = pinned_ && SqlGeneratedParserUtil.report_error_(builder_, OraDmlParsing.order_by_clause(builder_, level_ + 1)) && result_;
    result_ = pinned_ && SqlGeneratedParserUtil.consumeToken(builder_, ORA_RIGHT_PAREN) && result_;
    SqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, ORA_KEEP_CLAUSE, result_, pinned_, null);
    return result_ || pinned_;
  }

  // FIRST | LAST
  private static boolean keep_clause_3(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "keep_clause_3")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    // FIRST is tried before LAST.
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, ORA_FIRST);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, ORA_LAST);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /* ********************************************************** */
  // ddl_statement | dml_statement | other_statement | general_pl_statement
  public static boolean statement(PsiBuilder builder_, int level_) {
    // The statement categories are tried in a fixed order, and the first that succeeds wins. Any
    // input a DDL rule accepts is therefore never offered to the DML, other or PL/SQL rules.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "statement")) return false;
    boolean result_ = false;
    // The frame name "<statement>" is what error messages show as expected when no alternative
    // matches.
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_, level_, 1, "<statement>");
    // Each alternative belongs to a separate parsing class. That class builds the specific
    // statement node, which this section then wraps.
    result_ = OraDdlParsing.ddl_statement(builder_, level_ + 1);
    if (!result_) result_ = OraDmlParsing.dml_statement(builder_, level_ + 1);
    if (!result_) result_ = OraOtherParsing.other_statement(builder_, level_ + 1);
    if (!result_) result_ = OraPlParsing.general_pl_statement(builder_, level_ + 1);
    // The recovery parser runs as this section closes. For input xyz abc; SELECT 1, no alternative
    // matches xyz, so recovery skips xyz and abc as errors and stops at ';', which lets the next
    // statement parse normally.
    SqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, ORA_STATEMENT, result_, false, statement_recover_parser_);
    return result_;
  }

  /* ********************************************************** */
  // !(End_statement | ';' | Create | Drop | Alter | Select | Update | Delete | Begin | End | Declare | Else | Elseif | Elsif | When | Exception)
  static boolean statement_recover(PsiBuilder builder_, int level_) {
    // The recovery predicate for statement. It is true, so skipping goes on, while the next token
    // is not a separator and not a keyword that can begin or end a statement or block.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "statement_recover")) return false;
    boolean result_ = false;
    // Modifier 16 marks a negated predicate, matching the '!' in the grammar line. Tokens matched
    // inside are not kept.
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_, level_, 16, null);
    result_ = !statement_recover_0(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, null, result_, false, null);
    return result_;
  }

  // End_statement | ';' | Create | Drop | Alter | Select | Update | Delete | Begin | End | Declare | Else | Elseif | Elsif | When | Exception
  private static boolean statement_recover_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "statement_recover_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    // The first two checks ask the utility class about statement separators. Every check after
    // them is a single keyword token.
    result_ = SqlGeneratedParserUtil.statementSeparatorParsed(builder_, level_ + 1);
    if (!result_) result_ = SqlGeneratedParserUtil.parseStatementSeparator(builder_, level_ + 1, false);
    // These keywords start common statements or delimit PL/SQL blocks and branches. Stopping
    // before them stops one broken statement from swallowing the next statement or the rest of an
    // enclosing block.
    if (!result_) result_ = SqlGeneratedParserUtil.consumeTokenFast(builder_, ORA_CREATE);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeTokenFast(builder_, ORA_DROP);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeTokenFast(builder_, ORA_ALTER);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeTokenFast(builder_, ORA_SELECT);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeTokenFast(builder_, ORA_UPDATE);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeTokenFast(builder_, ORA_DELETE);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeTokenFast(builder_, ORA_BEGIN);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeTokenFast(builder_, ORA_END);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeTokenFast(builder_, ORA_DECLARE);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeTokenFast(builder_, ORA_ELSE);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeTokenFast(builder_, ORA_ELSEIF);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeTokenFast(builder_, ORA_ELSIF);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeTokenFast(builder_, ORA_WHEN);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeTokenFast(builder_, ORA_EXCEPTION);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /* ********************************************************** */
  // subpartition_reference
  static boolean subpartition_ref(PsiBuilder builder_, int level_) {
    // Subpartitions use the same SQL_PARTITION_REFERENCE type as partitions. No recursion guard or
    // section is used.
    return SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_PARTITION_REFERENCE);
  }

  /* ********************************************************** */
  // tableReference column_list_as_ref_list
  public static boolean table_column_list(PsiBuilder builder_, int level_) {
    // A table reference followed by a required parenthesized column list, built as an
    // ORA_TABLE_COLUMN_LIST node. The frame name is shown as expected when it does not start.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "table_column_list")) return false;
    boolean result_ = false, pinned_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_, level_, 0, "<table column list>");
    result_ = SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_TABLE_REFERENCE);
    pinned_ = result_; // pin = 1
    // The table reference pins the rule. If no '(' follows, the node is still built around the
    // bare table reference.
    result_ = result_ && column_list_as_ref_list(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, ORA_TABLE_COLUMN_LIST, result_, pinned_, null);
    return result_ || pinned_;
  }

  /* ********************************************************** */
  // tableReference (index_from_alias_definition) ? index_column_list_as_ref_list
  public static boolean table_index_column_list(PsiBuilder builder_, int level_) {
    // Like table_column_list, but an optional alias may follow the table, and the list items are
    // index entries. It produces the same ORA_TABLE_COLUMN_LIST type.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "table_index_column_list")) return false;
    boolean result_ = false, pinned_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_, level_, 0, "<table index column list>");
    result_ = SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_TABLE_REFERENCE);
    pinned_ = result_; // pin = 1
    // The optional alias helper always returns true, so report_error_ never fires here in
    // practice.
    result_ = result_ && SqlGeneratedParserUtil.report_error_(builder_, table_index_column_list_1(builder_, level_ + 1));
    // The index list is still attempted after an earlier failure, because only pinned_ gates it.
    result_ = pinned_ && index_column_list_as_ref_list(builder_, level_ + 1) && result_;
    SqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, ORA_TABLE_COLUMN_LIST, result_, pinned_, null);
    return result_ || pinned_;
  }

  /* ********************************************************** */
  // index_from_alias_definition?
  private static boolean table_index_column_list_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "table_index_column_list_1")) return false;
    // The result is discarded, so a missing alias is not an error.
    OraDdlParsing.index_from_alias_definition(builder_, level_ + 1);
    return true;
  }

  /* ********************************************************** */
  // tableReference (column_list_as_ref_list) ?
  public static boolean table_opt_column_list(PsiBuilder builder_, int level_) {
    // A table reference with an optional parenthesized column list. A table name alone is enough,
    // for example t with no columns.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "table_opt_column_list")) return false;
    boolean result_ = false, pinned_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_, level_, 0, "<table opt column list>");
    result_ = SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_TABLE_REFERENCE);
    pinned_ = result_; // pin = 1
    // The optional helper always returns true, so the rule's result depends only on the table
    // reference.
    result_ = result_ && table_opt_column_list_1(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, ORA_TABLE_COLUMN_LIST, result_, pinned_, null);
    return result_ || pinned_;
  }

  /* ********************************************************** */
  // column_list_as_ref_list?
  private static boolean table_opt_column_list_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "table_opt_column_list_1")) return false;
    column_list_as_ref_list(builder_, level_ + 1);
    return true;
  }

  /* ********************************************************** */
  // (ROWS | RANGE) (between bound_expr1 And bound_expr2 | bound_expr3)
  static boolean windowing_clause(PsiBuilder builder_, int level_) {
    // ROWS or RANGE followed by either a BETWEEN pair or a single bound. The rule has no element
    // type, so its tokens become children of the enclosing ORA_ANALYTIC_CLAUSE.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "windowing_clause")) return false;
    // This check lets the optional caller skip the rule cheaply when neither keyword comes next.
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, "", ORA_RANGE, ORA_ROWS)) return false;
    boolean result_ = false, pinned_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_, level_, 0, null);
    // The ROWS or RANGE keyword pins the rule, so a broken bound after it is reported here and
    // does not undo the preceding order-by.
    result_ = windowing_clause_0(builder_, level_ + 1);
    pinned_ = result_; // pin = 1
    // For ROWS BETWEEN 2 PRECEDING AND CURRENT ROW, this takes BETWEEN, 2 PRECEDING through
    // bound_expr1, AND, and then CURRENT ROW through bound_expr2.
    result_ = result_ && windowing_clause_1(builder_, level_ + 1);
    // With the pin set, a failed bound leaves the consumed keyword and an error, and the method
    // still returns true.
    SqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  // ROWS | RANGE
  private static boolean windowing_clause_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "windowing_clause_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, ORA_ROWS);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, ORA_RANGE);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // between bound_expr1 And bound_expr2 | bound_expr3
  private static boolean windowing_clause_1(PsiBuilder builder_, int level_) {
    // The BETWEEN form is tried first. It rolls back completely on failure, so the single-bound
    // form sees the same position.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "windowing_clause_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    // Fails at once when BETWEEN is absent, for example ROWS UNBOUNDED PRECEDING. The single-bound
    // alternative then takes the input.
    result_ = windowing_clause_1_0(builder_, level_ + 1);
    // bound_expr3 accepts only lower-bound forms: UNBOUNDED PRECEDING, CURRENT ROW or a value
    // followed by PRECEDING.
    if (!result_) result_ = bound_expr3(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // between bound_expr1 And bound_expr2
  private static boolean windowing_clause_1_0(PsiBuilder builder_, int level_) {
    // Every part is required. A failure at any point rolls back everything this section consumed,
    // including BETWEEN.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "windowing_clause_1_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    // The BETWEEN keyword token has no pin, unlike the keyword at the start of windowing_clause.
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, ORA_BETWEEN);
    result_ = result_ && bound_expr1(builder_, level_ + 1);
    result_ = result_ && SqlGeneratedParserUtil.consumeToken(builder_, ORA_AND);
    result_ = result_ && bound_expr2(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /**
   * Adapts the static statement rule to the Parser callback type that parseScript takes. It adds
   * one to the nesting level, like a direct rule call.
   */
  final static GeneratedParserUtilBase.Parser statement_parser_ = new GeneratedParserUtilBase.Parser() {
    public boolean parse(PsiBuilder builder_, int level_) {
      return statement(builder_, level_+1);
    }
  };
  /**
   * Adapts statement_recover to the Parser callback type that exit_section_ takes as its recovery
   * argument in statement.
   */
  final static GeneratedParserUtilBase.Parser statement_recover_parser_ = new GeneratedParserUtilBase.Parser() {
    public boolean parse(PsiBuilder builder_, int level_) {
      return statement_recover(builder_, level_+1);
    }
  };
}
