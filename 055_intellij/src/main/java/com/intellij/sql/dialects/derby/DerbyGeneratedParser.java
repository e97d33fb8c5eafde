/*
 * Parses Derby SQL into a PSI tree through a PsiBuilder, using rule methods that each open a
 * marker section, consume tokens or call other rules, then close the section with a node type or
 * roll it back. parse chooses an entry rule from the requested root element type; any other root
 * type goes to a script parse that calls statement repeatedly through statement_parser_. statement
 * tries the DDL, DML, other and PL rule classes in that order, and uses statement_recover to skip
 * bad tokens up to a semicolon or a statement keyword. Pinned rules keep a partial node with
 * errors once their first element matches, instead of failing. EXTENDS_SETS_ groups node types and
 * is handed to the builder adapter before any rule runs.
 */
package com.intellij.sql.dialects.derby;

import com.intellij.lang.ASTNode;
import com.intellij.lang.PsiBuilder;
import com.intellij.lang.PsiParser;
import com.intellij.openapi.diagnostic.Logger;
import com.intellij.psi.tree.IElementType;
import com.intellij.psi.tree.TokenSet;
import com.intellij.sql.dialects.SqlGeneratedParserUtil;

import static com.intellij.lang.parser.GeneratedParserUtilBase.*;
import static com.intellij.sql.dialects.SqlGeneratedParserUtil.*;
import static com.intellij.sql.dialects.derby.DerbyTypes.*;
import static com.intellij.sql.psi.SqlCompositeElementTypes.*;

/**
 * Entry point for Derby parsing: parse runs a single entry rule or a whole script, and the static
 * rule methods are shared by the sibling Ddl, Dml, Other and Pl parsing classes through statement.
 */
public class DerbyGeneratedParser implements PsiParser {

  public static final Logger LOG_ = Logger.getInstance("com.intellij.sql.dialects.derby.DerbyGeneratedParser");

  /**
   * Builds the tree for root_ in one pass. The adapted builder wraps every rule call in one root
   * section, so the returned tree always has root_ at the top.
   */
  public ASTNode parse(IElementType root_, PsiBuilder builder_) {
    // The reassigned builder is the one that every rule and every exit_section_ call below
    // receives, so this adaptation must come before the root section opens.
    builder_ = SqlGeneratedParserUtil.adapt_builder_(root_, builder_, this, EXTENDS_SETS_);
    // Level 0 root section; each rule called below starts at level 0 and nests its own sections
    // one level deeper.
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_, 0, _COLLAPSE_, null);
    boolean result_;
    // Only five root types get a dedicated rule; for example DERBY_TABLE_COLUMN_LIST parses a
    // single "t (a, b)" rather than a script.
    if (root_ == DERBY_ANALYTIC_CLAUSE) {
      result_ = analytic_clause(builder_, 0);
    }
    else if (root_ == DERBY_EXPRESSION) {
      result_ = expression(builder_, 0);
    }
    else if (root_ == DERBY_SEQUENCE_VALUE_EXPRESSION) {
      result_ = sequence_value_expression(builder_, 0);
    }
    else if (root_ == DERBY_STATEMENT) {
      result_ = statement(builder_, 0);
    }
    else if (root_ == DERBY_TABLE_COLUMN_LIST) {
      result_ = table_column_list(builder_, 0);
    }
    else {
      // Every other root type, the file root included, is parsed as a sequence of statements.
      result_ = parse_root_(root_, builder_, 0);
    }
    // Passes pinned as true, so a false result_ from the chosen rule does not discard the root
    // section before getTreeBuilt runs.
    SqlGeneratedParserUtil.exit_section_(builder_, 0, marker_, root_, result_, true, TRUE_CONDITION);
    return builder_.getTreeBuilt();
  }

  /**
   * Handles every root type without its own branch in parse; the level is raised so each statement
   * sits below the root section.
   */
  protected boolean parse_root_(final IElementType root_, final PsiBuilder builder_, final int level_) {
    return SqlGeneratedParserUtil.parseScript(builder_, level_ + 1, statement_parser_);
  }

  /**
   * Five groups of node types registered with the builder adapter in parse. A type may appear in
   * several groups: DERBY_JOIN_EXPRESSION is in both the second and third, and every CREATE
   * statement type from the first is also in the fourth. The last group holds only
   * DERBY_TYPE_ELEMENT.
   */
  public static final TokenSet[] EXTENDS_SETS_ = new TokenSet[] {
    create_token_set_(DERBY_CREATE_FUNCTION_STATEMENT, DERBY_CREATE_INDEX_STATEMENT, DERBY_CREATE_PROCEDURE_STATEMENT, DERBY_CREATE_ROLE_STATEMENT,
      DERBY_CREATE_SCHEMA_STATEMENT, DERBY_CREATE_SEQUENCE_STATEMENT, DERBY_CREATE_STATEMENT, DERBY_CREATE_SYNONYM_STATEMENT,
      DERBY_CREATE_TABLE_STATEMENT, DERBY_CREATE_TRIGGER_STATEMENT, DERBY_CREATE_TYPE_STATEMENT, DERBY_CREATE_VIEW_STATEMENT),
    create_token_set_(DERBY_COLUMN_ALIAS_DEFINITION, DERBY_EXPLICIT_TABLE_EXPRESSION, DERBY_EXPRESSION, DERBY_FROM_ALIAS_DEFINITION,
      DERBY_INTERSECT_EXPRESSION, DERBY_JOIN_EXPRESSION, DERBY_PARENTHESIZED_QUERY_EXPRESSION, DERBY_PARENTHESIZED_TABLE_EXPRESSION,
      DERBY_QUERY_EXPRESSION, DERBY_SELECT_ALIAS_DEFINITION, DERBY_SEQUENCE_VALUE_EXPRESSION, DERBY_SIMPLE_QUERY_EXPRESSION,
      DERBY_TABLE_ALIAS_DEFINITION, DERBY_TABLE_EXPRESSION, DERBY_TABLE_REFERENCE, DERBY_UNION_EXPRESSION, DERBY_VALUES_EXPRESSION),
    create_token_set_(DERBY_EXPLICIT_TABLE_EXPRESSION, DERBY_FROM_ALIAS_DEFINITION, DERBY_INTERSECT_EXPRESSION, DERBY_JOIN_EXPRESSION,
      DERBY_PARENTHESIZED_QUERY_EXPRESSION, DERBY_PARENTHESIZED_TABLE_EXPRESSION, DERBY_QUERY_EXPRESSION, DERBY_SIMPLE_QUERY_EXPRESSION,
      DERBY_TABLE_REFERENCE, DERBY_UNION_EXPRESSION, DERBY_VALUES_EXPRESSION),
    create_token_set_(DERBY_ALTER_STATEMENT, DERBY_ALTER_TABLE_STATEMENT, DERBY_CALL_PROCEDURE_STATEMENT, DERBY_CREATE_FUNCTION_STATEMENT,
      DERBY_CREATE_INDEX_STATEMENT, DERBY_CREATE_PROCEDURE_STATEMENT, DERBY_CREATE_ROLE_STATEMENT, DERBY_CREATE_SCHEMA_STATEMENT,
      DERBY_CREATE_SEQUENCE_STATEMENT, DERBY_CREATE_STATEMENT, DERBY_CREATE_SYNONYM_STATEMENT, DERBY_CREATE_TABLE_STATEMENT,
      DERBY_CREATE_TRIGGER_STATEMENT, DERBY_CREATE_TYPE_STATEMENT, DERBY_CREATE_VIEW_STATEMENT, DERBY_DDL_STATEMENT,
      DERBY_DECLARE_STATEMENT, DERBY_DELETE_STATEMENT, DERBY_DML_STATEMENT, DERBY_DROP_FUNCTION_STATEMENT, DERBY_DROP_INDEX_STATEMENT,
      DERBY_DROP_PROCEDURE_STATEMENT, DERBY_DROP_ROLE_STATEMENT, DERBY_DROP_SCHEMA_STATEMENT, DERBY_DROP_SEQUENCE_STATEMENT,
      DERBY_DROP_STATEMENT, DERBY_DROP_SYNONYM_STATEMENT, DERBY_DROP_TABLE_STATEMENT, DERBY_DROP_TRIGGER_STATEMENT, DERBY_DROP_TYPE_STATEMENT,
      DERBY_DROP_VIEW_STATEMENT, DERBY_GENERAL_PL_STATEMENT, DERBY_GRANT_STATEMENT, DERBY_INSERT_STATEMENT, DERBY_LOCK_TABLE_STATEMENT,
      DERBY_OTHER_STATEMENT, DERBY_REVOKE_STATEMENT, DERBY_SELECT_STATEMENT, DERBY_SET_STATEMENT, DERBY_STATEMENT, DERBY_TRUNCATE_TABLE_STATEMENT,
      DERBY_UPDATE_STATEMENT),
    create_token_set_(DERBY_TYPE_ELEMENT),
  };

  /* ********************************************************** */
  // not_reserved_keyword
  static boolean alias_condition(final PsiBuilder builder_, final int level_) {
    // Succeeds only when the next token is not a reserved keyword, and consumes nothing either
    // way; depth checking happens inside not_reserved_keyword.
    return not_reserved_keyword(builder_, level_ + 1);
  }

  /* ********************************************************** */
  // OVER LEFT_PAREN RIGHT_PAREN
  public static boolean analytic_clause(final PsiBuilder builder_, final int level_) {
    // Every rule begins with this depth check and fails, consuming nothing, when level_ is too
    // deep; this bounds runaway recursion on malformed input.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "analytic_clause")) return false;
    // Cheap lookahead that fails at once, with no section opened, unless OVER is next.
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, DERBY_OVER)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_, level_, _NONE_, null);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, DERBY_OVER);
    // Pins on OVER: from here the DERBY_ANALYTIC_CLAUSE node is kept even if the parentheses are
    // wrong.
    pinned_ = result_;
    // report_error_ records a missing LEFT_PAREN as an error while parsing still goes on to the
    // closing parenthesis.
    result_ = result_ && SqlGeneratedParserUtil.report_error_(builder_, SqlGeneratedParserUtil.consumeToken(builder_, DERBY_LEFT_PAREN));
    // Tries RIGHT_PAREN whenever OVER matched, before checking result_. For "OVER )" the missing
    // LEFT_PAREN is reported, ")" is still consumed, result_ ends false and the method returns
    // true because it is pinned.
    result_ = pinned_ && SqlGeneratedParserUtil.consumeToken(builder_, DERBY_RIGHT_PAREN) && result_;
    SqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, DERBY_ANALYTIC_CLAUSE, result_, pinned_, null);
    return result_ || pinned_;
  }

  /* ********************************************************** */
  // short_reference (COMMA short_reference)*
  static boolean column_list(final PsiBuilder builder_, final int level_) {
    // Pins after the first short reference. With no reference at all the section rolls back and
    // the list fails, so an empty list is never accepted here.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "column_list")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_, level_, _NONE_, null);
    result_ = SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, SQL_COLUMN_SHORT_REFERENCE);
    pinned_ = result_;
    result_ = result_ && column_list_1(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  // (COMMA short_reference)*
  private static boolean column_list_1(final PsiBuilder builder_, final int level_) {
    // Zero or more ", ref" repetitions; this loop never makes the list fail.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "column_list_1")) return false;
    int pos_ = SqlGeneratedParserUtil.current_position_(builder_);
    while (true) {
      if (!column_list_1_0(builder_, level_ + 1)) break;
      // Stops the loop when an iteration succeeded without moving the position, which would
      // otherwise repeat forever.
      if (!SqlGeneratedParserUtil.empty_element_parsed_guard_(builder_, "column_list_1", pos_)) break;
      pos_ = SqlGeneratedParserUtil.current_position_(builder_);
    }
    // Always true, since zero repetitions is valid.
    return true;
  }

  // COMMA short_reference
  private static boolean column_list_1_0(final PsiBuilder builder_, final int level_) {
    // Pins on the comma, so "a," with nothing after it keeps the comma and an error and still
    // returns true; the next iteration finds no comma and ends the loop.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "column_list_1_0")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_, level_, _NONE_, null);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, DERBY_COMMA);
    pinned_ = result_;
    result_ = result_ && SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, SQL_COLUMN_SHORT_REFERENCE);
    SqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  /* ********************************************************** */
  // LEFT_PAREN column_list RIGHT_PAREN
  public static boolean column_list_as_ref_list(final PsiBuilder builder_, final int level_) {
    // Wraps "(a, b)" in a DERBY_REFERENCE_LIST node; it is pinned on LEFT_PAREN, so "(a" without a
    // closing parenthesis still yields the node with an error.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "column_list_as_ref_list")) return false;
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, DERBY_LEFT_PAREN)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_, level_, _NONE_, null);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, DERBY_LEFT_PAREN);
    pinned_ = result_;
    // An empty "()" fails column_list, which is reported as an error, but RIGHT_PAREN is still
    // consumed on the next line.
    result_ = result_ && SqlGeneratedParserUtil.report_error_(builder_, column_list(builder_, level_ + 1));
    result_ = pinned_ && SqlGeneratedParserUtil.consumeToken(builder_, DERBY_RIGHT_PAREN) && result_;
    SqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, DERBY_REFERENCE_LIST, result_, pinned_, null);
    return result_ || pinned_;
  }

  /* ********************************************************** */
  // column_reference (COMMA column_reference)*
  static boolean column_long_list(final PsiBuilder builder_, final int level_) {
    // Same shape as column_list, but each item is parsed as SQL_COLUMN_REFERENCE instead of
    // SQL_COLUMN_SHORT_REFERENCE.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "column_long_list")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_, level_, _NONE_, null);
    result_ = SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, SQL_COLUMN_REFERENCE);
    pinned_ = result_;
    result_ = result_ && column_long_list_1(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  // (COMMA column_reference)*
  private static boolean column_long_list_1(final PsiBuilder builder_, final int level_) {
    // Same loop and progress guard as column_list_1.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "column_long_list_1")) return false;
    int pos_ = SqlGeneratedParserUtil.current_position_(builder_);
    while (true) {
      if (!column_long_list_1_0(builder_, level_ + 1)) break;
      if (!SqlGeneratedParserUtil.empty_element_parsed_guard_(builder_, "column_long_list_1", pos_)) break;
      pos_ = SqlGeneratedParserUtil.current_position_(builder_);
    }
    return true;
  }

  // COMMA column_reference
  private static boolean column_long_list_1_0(final PsiBuilder builder_, final int level_) {
    // Pinned on the comma, like column_list_1_0.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "column_long_list_1_0")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_, level_, _NONE_, null);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, DERBY_COMMA);
    pinned_ = result_;
    result_ = result_ && SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, SQL_COLUMN_REFERENCE);
    SqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  /* ********************************************************** */
  // !(RIGHT_PAREN | COMMA | SEMICOLON)
  static boolean comma_paren_semicolon_recover(final PsiBuilder builder_, final int level_) {
    // Negated lookahead: it is true while the next token is anything other than ")", "," or ";".
    // The _NOT_ section restores the position, so no token is ever consumed.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "comma_paren_semicolon_recover")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_, level_, _NOT_, null);
    result_ = !comma_paren_semicolon_recover_0(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, null, result_, false, null);
    return result_;
  }

  // RIGHT_PAREN | COMMA | SEMICOLON
  private static boolean comma_paren_semicolon_recover_0(final PsiBuilder builder_, final int level_) {
    // Tries the three stop tokens in turn; the surrounding _NOT_ section undoes any match.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "comma_paren_semicolon_recover_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = SqlGeneratedParserUtil.consumeTokenFast(builder_, DERBY_RIGHT_PAREN);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeTokenFast(builder_, DERBY_COMMA);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeTokenFast(builder_, DERBY_SEMICOLON);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /* ********************************************************** */
  // marks an empty expression node without consuming tokens
  public static boolean expression(final PsiBuilder builder_, final int level_) {
    // Completes an empty DERBY_EXPRESSION node at the current position without consuming tokens or
    // checking depth; always succeeds, which makes the DERBY_EXPRESSION root in parse produce an
    // empty expression node.
    builder_.mark().done(DERBY_EXPRESSION);
    return true;
  }

  /* ********************************************************** */
  // index_column_ref (COMMA index_column_ref)*
  static boolean index_column_list(final PsiBuilder builder_, final int level_) {
    // Same list shape as column_list, but each item may carry ASC or DESC through
    // index_column_ref.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "index_column_list")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_, level_, _NONE_, null);
    result_ = index_column_ref(builder_, level_ + 1);
    pinned_ = result_;
    result_ = result_ && index_column_list_1(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  // (COMMA index_column_ref)*
  private static boolean index_column_list_1(final PsiBuilder builder_, final int level_) {
    // Repeats ", item" with the same progress guard as the other list loops.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "index_column_list_1")) return false;
    int pos_ = SqlGeneratedParserUtil.current_position_(builder_);
    while (true) {
      if (!index_column_list_1_0(builder_, level_ + 1)) break;
      if (!SqlGeneratedParserUtil.empty_element_parsed_guard_(builder_, "index_column_list_1", pos_)) break;
      pos_ = SqlGeneratedParserUtil.current_position_(builder_);
    }
    return true;
  }

  // COMMA index_column_ref
  private static boolean index_column_list_1_0(final PsiBuilder builder_, final int level_) {
    // Pinned on the comma, so a trailing comma keeps an error instead of failing the list.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "index_column_list_1_0")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_, level_, _NONE_, null);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, DERBY_COMMA);
    pinned_ = result_;
    result_ = result_ && index_column_ref(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, null, result_, pinned_, null);
    return result_ || pinned_;
  }

  /* ********************************************************** */
  // LEFT_PAREN index_column_list RIGHT_PAREN
  public static boolean index_column_list_as_ref_list(final PsiBuilder builder_, final int level_) {
    // Produces the same DERBY_REFERENCE_LIST node type as column_list_as_ref_list, so later code
    // sees both kinds of list as one type.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "index_column_list_as_ref_list")) return false;
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, DERBY_LEFT_PAREN)) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_, level_, _NONE_, null);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, DERBY_LEFT_PAREN);
    pinned_ = result_;
    result_ = result_ && SqlGeneratedParserUtil.report_error_(builder_, index_column_list(builder_, level_ + 1));
    result_ = pinned_ && SqlGeneratedParserUtil.consumeToken(builder_, DERBY_RIGHT_PAREN) && result_;
    SqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, DERBY_REFERENCE_LIST, result_, pinned_, null);
    return result_ || pinned_;
  }

  /* ********************************************************** */
  // short_reference index_sorting?
  static boolean index_column_ref(final PsiBuilder builder_, final int level_) {
    // Not pinned: without a leading short reference the whole item fails and rolls back.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "index_column_ref")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, SQL_COLUMN_SHORT_REFERENCE);
    result_ = result_ && index_column_ref_1(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // index_sorting?
  private static boolean index_column_ref_1(final PsiBuilder builder_, final int level_) {
    // Optional part: the result of the inner call is ignored, so "a" and "a DESC" both succeed.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "index_column_ref_1")) return false;
    index_column_ref_1_0(builder_, level_ + 1);
    return true;
  }

  // ASC | DESC
  private static boolean index_column_ref_1_0(final PsiBuilder builder_, final int level_) {
    // Accepts exactly one of ASC or DESC.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "index_column_ref_1_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, DERBY_ASC);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, DERBY_DESC);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /* ********************************************************** */
  // !reservedKeywordCondition
  static boolean not_reserved_keyword(final PsiBuilder builder_, final int level_) {
    // _NOT_ section: the keyword check's result is inverted and the position is restored, so this
    // only looks ahead.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "not_reserved_keyword")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_, level_, _NOT_, null);
    result_ = !SqlGeneratedParserUtil.reservedKeywordCondition(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, null, result_, false, null);
    return result_;
  }

  /* ********************************************************** */
  // NEXT VALUE FOR sequence_reference
  public static boolean sequence_value_expression(final PsiBuilder builder_, final int level_) {
    // Requires the keyword NEXT up front; otherwise it fails at once with nothing consumed.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "sequence_value_expression")) return false;
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, DERBY_NEXT)) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    // Pin index 0 means no pin: "NEXT VALUE" without FOR fails, the section rolls back, and the
    // caller can try another alternative.
    result_ = SqlGeneratedParserUtil.consumeTokens(builder_, 0, DERBY_NEXT, DERBY_VALUE, DERBY_FOR);
    // The sequence name becomes an SQL_SEQUENCE_REFERENCE child of the
    // DERBY_SEQUENCE_VALUE_EXPRESSION node.
    result_ = result_ && SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, SQL_SEQUENCE_REFERENCE);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, DERBY_SEQUENCE_VALUE_EXPRESSION, result_);
    return result_;
  }

  /* ********************************************************** */
  // CURRENT (DATE | ISOLATION | SCHEMA | TIMESTAMP | TIME)
  static boolean special_literals(final PsiBuilder builder_, final int level_) {
    // Matches two-token forms such as "CURRENT DATE" or "CURRENT SCHEMA"; a bare CURRENT fails and
    // rolls back.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "special_literals")) return false;
    if (!SqlGeneratedParserUtil.nextTokenIs(builder_, DERBY_CURRENT)) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, DERBY_CURRENT);
    result_ = result_ && special_literals_1(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // DATE | ISOLATION | SCHEMA | TIMESTAMP | TIME
  private static boolean special_literals_1(final PsiBuilder builder_, final int level_) {
    // Each of the five keywords is a separate token type, so at most one of these calls can match.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "special_literals_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = SqlGeneratedParserUtil.consumeToken(builder_, DERBY_DATE);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, DERBY_ISOLATION);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, DERBY_SCHEMA);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, DERBY_TIMESTAMP);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeToken(builder_, DERBY_TIME);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /* ********************************************************** */
  // ddl_statement | dml_statement | other_statement | general_pl_statement, recovering with statement_recover
  public static boolean statement(final PsiBuilder builder_, final int level_) {
    // The four alternatives are tried in order and the first success wins, so a statement that DDL
    // parsing accepts is never offered to DML, other or PL parsing.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "statement")) return false;
    boolean result_ = false;
    // The "<statement>" name identifies this frame in error messages, and _COLLAPSE_ applies to
    // the section that becomes DERBY_STATEMENT.
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_, level_, _COLLAPSE_, "<statement>");
    result_ = DerbyDdlParsing.ddl_statement(builder_, level_ + 1);
    if (!result_) result_ = DerbyDmlParsing.dml_statement(builder_, level_ + 1);
    if (!result_) result_ = DerbyOtherParsing.other_statement(builder_, level_ + 1);
    if (!result_) result_ = DerbyPlParsing.general_pl_statement(builder_, level_ + 1);
    // statement_recover_parser_ is passed as the recovery rule. For input "FOO BAR; SELECT ..."
    // every alternative fails and the tokens are skipped while statement_recover holds, stopping
    // before ";".
    SqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, DERBY_STATEMENT, result_, false, statement_recover_parser_);
    return result_;
  }

  /* ********************************************************** */
  // !(SEMICOLON | CREATE | DROP | ALTER | SELECT | UPDATE | DELETE | DECLARE | SET)
  static boolean statement_recover(final PsiBuilder builder_, final int level_) {
    // True means keep skipping: it holds for every token except ";" and the eight keywords below,
    // and consumes nothing because of the _NOT_ section.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "statement_recover")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_, level_, _NOT_, null);
    result_ = !statement_recover_0(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, null, result_, false, null);
    return result_;
  }

  // SEMICOLON | CREATE | DROP | ALTER | SELECT | UPDATE | DELETE | DECLARE | SET
  private static boolean statement_recover_0(final PsiBuilder builder_, final int level_) {
    // The stop set is nine tokens; a new statement keyword added to the grammar but left out here
    // gets swallowed during recovery after a broken statement.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "statement_recover_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_);
    result_ = SqlGeneratedParserUtil.consumeTokenFast(builder_, DERBY_SEMICOLON);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeTokenFast(builder_, DERBY_CREATE);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeTokenFast(builder_, DERBY_DROP);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeTokenFast(builder_, DERBY_ALTER);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeTokenFast(builder_, DERBY_SELECT);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeTokenFast(builder_, DERBY_UPDATE);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeTokenFast(builder_, DERBY_DELETE);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeTokenFast(builder_, DERBY_DECLARE);
    if (!result_) result_ = SqlGeneratedParserUtil.consumeTokenFast(builder_, DERBY_SET);
    SqlGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /* ********************************************************** */
  // table_reference column_list_as_ref_list
  public static boolean table_column_list(final PsiBuilder builder_, final int level_) {
    // Pins after the table reference: a bare "t" with no "(" still returns true and keeps the
    // DERBY_TABLE_COLUMN_LIST node, with the missing column list as an error.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "table_column_list")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_, level_, _NONE_, "<table column list>");
    result_ = SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, SQL_TABLE_REFERENCE);
    pinned_ = result_;
    result_ = result_ && column_list_as_ref_list(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, DERBY_TABLE_COLUMN_LIST, result_, pinned_, null);
    return result_ || pinned_;
  }

  /* ********************************************************** */
  // table_reference index_column_list_as_ref_list
  public static boolean table_index_column_list(final PsiBuilder builder_, final int level_) {
    // Same as table_column_list but with index column items, and it builds the same
    // DERBY_TABLE_COLUMN_LIST node type.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "table_index_column_list")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_, level_, _NONE_, "<table index column list>");
    result_ = SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, SQL_TABLE_REFERENCE);
    pinned_ = result_;
    result_ = result_ && index_column_list_as_ref_list(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, DERBY_TABLE_COLUMN_LIST, result_, pinned_, null);
    return result_ || pinned_;
  }

  /* ********************************************************** */
  // table_reference column_list_as_ref_list?
  public static boolean table_opt_column_list(final PsiBuilder builder_, final int level_) {
    // Column list is optional here, so a bare "t" is a complete DERBY_TABLE_COLUMN_LIST with no
    // error.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "table_opt_column_list")) return false;
    boolean result_ = false;
    boolean pinned_ = false;
    PsiBuilder.Marker marker_ = SqlGeneratedParserUtil.enter_section_(builder_, level_, _NONE_, "<table opt column list>");
    result_ = SqlGeneratedParserUtil.parseReference(builder_, level_ + 1, SQL_TABLE_REFERENCE);
    pinned_ = result_;
    result_ = result_ && table_opt_column_list_1(builder_, level_ + 1);
    SqlGeneratedParserUtil.exit_section_(builder_, level_, marker_, DERBY_TABLE_COLUMN_LIST, result_, pinned_, null);
    return result_ || pinned_;
  }

  // column_list_as_ref_list?
  private static boolean table_opt_column_list_1(final PsiBuilder builder_, final int level_) {
    // Ignores the result of the list parse, so the optional list never makes this rule fail.
    if (!SqlGeneratedParserUtil.recursion_guard_(builder_, level_, "table_opt_column_list_1")) return false;
    column_list_as_ref_list(builder_, level_ + 1);
    return true;
  }

  /**
   * Wraps statement as a Parser object so parse_root_ can hand it to parseScript, which calls it
   * once per statement.
   */
  static final Parser statement_parser_ = new Parser() {
    public boolean parse(final PsiBuilder builder_, final int level_) {
      return statement(builder_, level_ + 1);
    }
  };
  /**
   * Wraps statement_recover as the Parser that exit_section_ in statement uses to decide which
   * tokens to skip.
   */
  static final Parser statement_recover_parser_ = new Parser() {
    public boolean parse(final PsiBuilder builder_, final int level_) {
      return statement_recover(builder_, level_ + 1);
    }
  };
}
