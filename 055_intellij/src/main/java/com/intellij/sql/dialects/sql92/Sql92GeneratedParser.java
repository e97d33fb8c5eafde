/*
 * Builds a PSI tree for SQL-92 text from a PsiBuilder token stream. parse adapts the builder,
 * opens a root section and dispatches on the requested root type: a lone expression, a single
 * statement, a table column list, or, for any other root, a whole script of statements fed through
 * statement_parser_. statement tries the DDL, DML, other and PL rule sets of sibling classes in
 * that order, and falls back to statement_recover when none matches. Every rule shares the one
 * builder and a level_ depth counter that each nested call raises by one and that recursion_guard_
 * checks. The column list rules pin on their first token, so a partly written list still counts as
 * matched.
 */
package com.intellij.sql.dialects.sql92;

import com.intellij.lang.ASTNode;
import com.intellij.lang.PsiBuilder;
import com.intellij.lang.PsiParser;
import com.intellij.lang.parser.GeneratedParserUtilBase;
import com.intellij.openapi.diagnostic.Logger;
import com.intellij.psi.tree.IElementType;
import com.intellij.psi.tree.TokenSet;
import com.intellij.sql.dialects.SqlGeneratedParserUtil;
import com.intellij.sql.psi.SqlCompositeElementTypes;

import static com.intellij.sql.dialects.sql92.Sql92Types.*;

public class Sql92GeneratedParser implements PsiParser {

  public static final Logger LOG_ = Logger.getInstance("com.intellij.sql.dialects.sql92.Sql92GeneratedParser");

  @Override
  public ASTNode parse(IElementType root_, PsiBuilder builder_) {
    // The returned builder replaces the argument and is the one every rule below works on, so this
    // adaptation has to happen before any section is entered; it also hands this parser and
    // EXTENDS_SETS_ to the builder.
    builder_ = SqlGeneratedParserUtil.adapt_builder_(root_, builder_, this, EXTENDS_SETS_);
    // The root section opens at level 0 and is closed after dispatch with root_ as its element
    // type, so the whole parse result hangs under one node of the requested type.
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_, 0, SqlGeneratedParserUtil._COLLAPSE_, null);
    boolean result_;
    // Only these three root types get their own rule; any other root falls through to parse_root_,
    // which parses a sequence of statements.
    if (root_ == SQL92_EXPRESSION) {
      result_ = expression(builder_, 0);
    }
    else if (root_ == SQL92_STATEMENT) {
      result_ = statement(builder_, 0);
    }
    else if (root_ == SQL92_TABLE_COLUMN_LIST) {
      result_ = table_column_list(builder_, 0);
    }
    else {
      result_ = parse_root_(root_, builder_, 0);
    }
    // The pinned flag is passed as true with TRUE_CONDITION as recovery, so leftover tokens are
    // taken into the root and the built tree covers the whole input even when the chosen rule
    // stops early.
    SqlGeneratedParserUtil.exit_section_(builder_, 0, marker_, root_, result_, true, SqlGeneratedParserUtil.TRUE_CONDITION);
    return builder_.getTreeBuilt();
  }

  /**
   * Protected so a subclass can change how an unrecognised root is parsed; level_ is raised by one
   * before the script loop calls statement for each statement.
   */
  protected boolean parse_root_(final IElementType root_, final PsiBuilder builder_, final int level_) {
    return SqlGeneratedParserUtil.parseScript(builder_, level_ + 1, statement_parser_);
  }

  /**
   * Four sets of element types that the builder treats as kinds of one another: CREATE statements,
   * query and table expression types with aliases, a narrower group of table expression types, and
   * every statement type together with SQL92_STATEMENT itself. Sql92Parser returns the same array,
   * so the two parsers agree on these groups.
   */
  public static final TokenSet[] EXTENDS_SETS_ = new TokenSet[]{
    SqlGeneratedParserUtil.create_token_set_(SQL92_CREATE_ASSERTION_STATEMENT, SQL92_CREATE_CHARACTER_SET_STATEMENT, SQL92_CREATE_COLLATION_STATEMENT, SQL92_CREATE_DOMAIN_STATEMENT,
                                             SQL92_CREATE_MODULE_STATEMENT, SQL92_CREATE_SCHEMA_STATEMENT, SQL92_CREATE_STATEMENT, SQL92_CREATE_TABLE_STATEMENT, SQL92_CREATE_TRANSACTION_STATEMENT,
                                             SQL92_CREATE_VIEW_STATEMENT),
    SqlGeneratedParserUtil.create_token_set_(SQL92_COLUMN_ALIAS_DEFINITION, SQL92_EXPLICIT_TABLE_EXPRESSION, SQL92_EXPRESSION, SQL92_FROM_ALIAS_DEFINITION, SQL92_INTERSECT_EXPRESSION,
                                             SQL92_JOIN_EXPRESSION, SQL92_PARENTHESIZED_QUERY_EXPRESSION, SQL92_PARENTHESIZED_TABLE_EXPRESSION, SQL92_QUERY_EXPRESSION,
                                             SQL92_SELECT_ALIAS_DEFINITION, SQL92_SIMPLE_QUERY_EXPRESSION, SQL92_TABLE_ALIAS_DEFINITION, SQL92_TABLE_EXPRESSION, SQL92_TABLE_REFERENCE,
                                             SQL92_UNION_EXPRESSION, SQL92_VALUES_EXPRESSION),
    SqlGeneratedParserUtil.create_token_set_(SQL92_FROM_ALIAS_DEFINITION, SQL92_INTERSECT_EXPRESSION, SQL92_JOIN_EXPRESSION, SQL92_PARENTHESIZED_TABLE_EXPRESSION, SQL92_QUERY_EXPRESSION,
                                             SQL92_SIMPLE_QUERY_EXPRESSION, SQL92_TABLE_REFERENCE, SQL92_UNION_EXPRESSION, SQL92_VALUES_EXPRESSION),
    SqlGeneratedParserUtil.create_token_set_(SQL92_ALLOCATE_CURSOR_STATEMENT, SQL92_ALLOCATE_DESCRIPTOR_STATEMENT, SQL92_ALTER_DOMAIN_STATEMENT, SQL92_ALTER_STATEMENT,
                                             SQL92_ALTER_TABLE_STATEMENT, SQL92_CLOSE_CURSOR_STATEMENT, SQL92_COMMIT_STATEMENT, SQL92_CONNECT_STATEMENT,
                                             SQL92_CREATE_ASSERTION_STATEMENT, SQL92_CREATE_CHARACTER_SET_STATEMENT, SQL92_CREATE_COLLATION_STATEMENT, SQL92_CREATE_DOMAIN_STATEMENT,
                                             SQL92_CREATE_MODULE_STATEMENT, SQL92_CREATE_SCHEMA_STATEMENT, SQL92_CREATE_STATEMENT, SQL92_CREATE_TABLE_STATEMENT,
                                             SQL92_CREATE_TRANSACTION_STATEMENT, SQL92_CREATE_VIEW_STATEMENT, SQL92_DDL_STATEMENT, SQL92_DEALLOCATE_DESCRIPTOR_STATEMENT,
                                             SQL92_DEALLOCATE_PREPARED_STATEMENT, SQL92_DELETE_STATEMENT, SQL92_DESCRIBE_STATEMENT, SQL92_DISCONNECT_STATEMENT, SQL92_DML_STATEMENT,
                                             SQL92_DROP_ASSERTION_STATEMENT, SQL92_DROP_CHARACTER_SET_STATEMENT, SQL92_DROP_COLLATION_STATEMENT, SQL92_DROP_DOMAIN_STATEMENT,
                                             SQL92_DROP_SCHEMA_STATEMENT, SQL92_DROP_STATEMENT, SQL92_DROP_TABLE_STATEMENT, SQL92_DROP_TRANSLATION_STATEMENT, SQL92_DROP_VIEW_STATEMENT,
                                             SQL92_EXECUTE_IMMEDIATE_STATEMENT, SQL92_EXECUTE_STATEMENT, SQL92_FETCH_CURSOR_STATEMENT, SQL92_GENERAL_PL_STATEMENT, SQL92_GET_DESCRIPTOR_STATEMENT,
                                             SQL92_GET_DIAGNOSTICS_STATEMENT, SQL92_GRANT_STATEMENT, SQL92_INSERT_STATEMENT, SQL92_OPEN_CURSOR_STATEMENT, SQL92_OTHER_STATEMENT,
                                             SQL92_PREPARE_STATEMENT, SQL92_REVOKE_STATEMENT, SQL92_ROLLBACK_STATEMENT, SQL92_SELECT_STATEMENT, SQL92_SET_STATEMENT, SQL92_STATEMENT,
                                             SQL92_UPDATE_STATEMENT)
  };

  /* ********************************************************** */
  // column_reference (COMMA column_reference)*
  static boolean column_list(PsiBuilder builder_, int level_) {
    // When level_ is too deep the guard makes the rule fail instead of recursing further.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "column_list")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_, level_, SqlGeneratedParserUtil._NONE_, null);
    // The first entry is parsed as a short column reference; if it fails, nothing is pinned and
    // the rule fails.
    result_ = SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_COLUMN_SHORT_REFERENCE);
    // Once the first column is read, the rule counts as matched, even if a later part is broken.
    pinned_ = result_; // pin = 1
    result_ = result_ && column_list_1(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    // Example: for "a, b" the first reference pins, the loop takes ", b", and the rule returns
    // true; for "a, )" the comma pins the inner step, whose missing reference goes to
    // exit_section_ as a failure while the rule still returns true.
    return result_ || pinned_;
  }

  // (COMMA column_reference)*
  private static boolean column_list_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "column_list_1")) return false;
    while (true) {
      // The position before each pass lets the guard below tell whether that pass consumed
      // anything.
      int pos_ = SqlGeneratedParserUtil.current_position_(builder_);
      if (!column_list_1_0(builder_, level_ + 1)) break;
      // A pass that succeeds without advancing would loop forever, so the guard stops the loop in
      // that case.
      if (!SqlGeneratedParserUtil.empty_element_parsed_guard_(builder_, "column_list_1", pos_)) break;
    }
    // Zero repetitions are allowed, so after the recursion guard this loop always reports success.
    return true;
  }

  // COMMA column_reference
  private static boolean column_list_1_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "column_list_1_0")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_, level_, SqlGeneratedParserUtil._NONE_, null);
    // A comma alone is enough to pin, so "a," is kept as a list with a missing second reference
    // rather than dropped.
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, SQL92_COMMA);
    pinned_ = result_; // pin = 1
    result_ = result_ && SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_COLUMN_SHORT_REFERENCE);
    SqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  /* ********************************************************** */
  // LEFT_PAREN column_list RIGHT_PAREN
  public static boolean column_list_as_ref_list(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "column_list_as_ref_list")) return false;
    // A cheap lookahead: without an opening parenthesis the rule fails before any section or error
    // is created.
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, SQL92_LEFT_PAREN)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_, level_, SqlGeneratedParserUtil._NONE_, null);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, SQL92_LEFT_PAREN);
    pinned_ = result_; // pin = 1
    // report_error_ lets a broken column list be reported while the closing parenthesis is still
    // tried next.
    result_ = result_ && SqlGeneratedParserUtil.report_error_(builder_, column_list(builder_, level_ + 1));
    // The closing parenthesis is tried whenever the opening one matched, even if the list failed,
    // so in "( )" the ")" is still consumed; the rule's own result needs both parts.
    result_ = pinned_ && SqlGeneratedParserUtil.consumeToken(builder_, SQL92_RIGHT_PAREN) && result_;
    // Example: "(a, b)" becomes one SQL92_REFERENCE_LIST node holding two short column references.
    SqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, SQL92_REFERENCE_LIST, result_, pinned_, null);
    return result_ || pinned_;
  }

  /* ********************************************************** */
  // !(RIGHT_PAREN | COMMA | SEMICOLON)
  static boolean comma_paren_semicolon_recover(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "comma_paren_semicolon_recover")) return false;
    boolean result_ = false;
    // A _NOT_ section acts as a negative lookahead: it is true when the next token is none of a
    // right parenthesis, comma or semicolon.
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_, level_, SqlGeneratedParserUtil._NOT_, null);
    result_ = !comma_paren_semicolon_recover_0(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, null, result_, false, null);
    return result_;
  }

  // RIGHT_PAREN | COMMA | SEMICOLON
  private static boolean comma_paren_semicolon_recover_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "comma_paren_semicolon_recover_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    // The three tokens are tried in turn, and the first one that matches makes the alternative
    // true.
    result_ = SqlGeneratedParserUtil.consumeTokenFast(builder_, SQL92_RIGHT_PAREN);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeTokenFast(builder_, SQL92_COMMA);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeTokenFast(builder_, SQL92_SEMICOLON);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /* ********************************************************** */
  // Only marks an empty expression node.
  public static boolean expression(PsiBuilder builder_, int level_) {
    // There is no recursion guard here, and level_ is ignored; the rule consumes no tokens and
    // always reports success.
    builder_.mark().done(SQL92_EXPRESSION);
    return true;
  }

  /* ********************************************************** */
  // ddl_statement
  //   | dml_statement
  //   | other_statement
  //   | general_pl_statement
  public static boolean statement(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "statement")) return false;
    boolean result_ = false;
    // _COLLAPSE_ lets this wrapper fold into the child statement node, since every concrete
    // statement type shares an extends set with SQL92_STATEMENT; "<statement>" names the rule in
    // error messages.
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_, level_, SqlGeneratedParserUtil._COLLAPSE_, "<statement>");
    // The order matters: the first group that accepts the tokens wins, so input that parses as DDL
    // is never tried as DML, other or PL.
    result_ = Sql92DdlParsing.ddl_statement(builder_, level_ + 1);
    if (!result_) result_ = Sql92DmlParsing.dml_statement(builder_, level_ + 1);
    if (!result_) result_ = Sql92OtherParsing.other_statement(builder_, level_ + 1);
    if (!result_) result_ = Sql92PlParsing.general_pl_statement(builder_, level_ + 1);
    // When no group matches, statement_recover_parser_ steers recovery: tokens are skipped while
    // the next one is none of the listed statement boundary tokens.
    SqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, SQL92_STATEMENT, result_, false, statement_recover_parser_);
    return result_;
  }

  /* ********************************************************** */
  // !(SEMICOLON
  // | CREATE
  // | DROP
  // | ALTER
  // | SELECT
  // | UPDATE
  // | DELETE
  // | BEGIN
  // | END
  // | DECLARE)
  static boolean statement_recover(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "statement_recover")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_, level_, SqlGeneratedParserUtil._NOT_, null);
    // True as long as the next token is not one of the listed tokens, so recovery stops before a
    // semicolon or a keyword such as CREATE, SELECT, BEGIN, END or DECLARE.
    result_ = !statement_recover_0(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, null, result_, false, null);
    return result_;
  }

  // SEMICOLON
  // | CREATE
  // | DROP
  // | ALTER
  // | SELECT
  // | UPDATE
  // | DELETE
  // | BEGIN
  // | END
  // | DECLARE
  private static boolean statement_recover_0(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "statement_recover_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    // Each check tests a distinct token, so their order does not change the result.
    result_ = SqlGeneratedParserUtil.consumeTokenFast(builder_, SQL92_SEMICOLON);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeTokenFast(builder_, SQL92_CREATE);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeTokenFast(builder_, SQL92_DROP);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeTokenFast(builder_, SQL92_ALTER);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeTokenFast(builder_, SQL92_SELECT);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeTokenFast(builder_, SQL92_UPDATE);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeTokenFast(builder_, SQL92_DELETE);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeTokenFast(builder_, SQL92_BEGIN);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeTokenFast(builder_, SQL92_END);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeTokenFast(builder_, SQL92_DECLARE);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /* ********************************************************** */
  // table_reference column_list_as_ref_list
  public static boolean table_column_list(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "table_column_list")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_, level_, SqlGeneratedParserUtil._NONE_, "<table column list>");
    // Nothing is pinned here, so both the table reference and the parenthesised list are required:
    // "t(a, b)" gives a SQL92_TABLE_COLUMN_LIST node, while "t" alone makes the rule fail.
    result_ = SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_TABLE_REFERENCE);
    result_ = result_ && column_list_as_ref_list(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, SQL92_TABLE_COLUMN_LIST, result_, false, null);
    return result_;
  }

  /* ********************************************************** */
  // table_reference column_list_as_ref_list?
  public static boolean table_opt_column_list(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "table_opt_column_list")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_, level_, SqlGeneratedParserUtil._NONE_, "<table opt column list>");
    // Same node type as table_column_list, but the list is optional, so "t" alone already yields a
    // SQL92_TABLE_COLUMN_LIST node.
    result_ = SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_TABLE_REFERENCE);
    result_ = result_ && table_opt_column_list_1(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, SQL92_TABLE_COLUMN_LIST, result_, false, null);
    return result_;
  }

  // column_list_as_ref_list?
  private static boolean table_opt_column_list_1(PsiBuilder builder_, int level_) {
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "table_opt_column_list_1")) return false;
    // The result is ignored on purpose of the ? operator: a missing list leaves the enclosing rule
    // successful.
    column_list_as_ref_list(builder_, level_ + 1);
    return true;
  }

  /**
   * Adapts statement to the Parser interface so that parseScript in parse_root_ can call it once
   * per statement, one level deeper.
   */
  final static GeneratedParserUtilBase.Parser statement_parser_ = new GeneratedParserUtilBase.Parser() {
    @Override
    public boolean parse(PsiBuilder builder_, int level_) {
      return statement(builder_, level_ + 1);
    }
  };

  /**
   * Adapts statement_recover to the Parser interface as the recovery predicate that statement
   * passes to exit_section_.
   */
  final static GeneratedParserUtilBase.Parser statement_recover_parser_ = new GeneratedParserUtilBase.Parser() {
    @Override
    public boolean parse(PsiBuilder builder_, int level_) {
      return statement_recover(builder_, level_ + 1);
    }
  };
}
